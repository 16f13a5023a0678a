/*
 * Shows seven photo slots filled from the host activity's list of file paths, and lets a tap
 * select one slot. The host activity then works on that selection through this class's static
 * methods: effects, flips, cropping, re-picking, borders and stickers. A tap in onClick raises one
 * of seven static flags, highlights that slot for 5000 ms and binds a touch listener to it, and
 * the static operations read those flags to choose their target. Pick and crop screens are
 * launched from the activity, which reports back through its static imagePicked, imageCropped and
 * pickUri fields; onResume reads these to reload the slot. Every static method needs onCreateView
 * to have run first, because it fills the view fields, highlightBorder, activity and
 * stickerContainer that those methods use.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import android.support.percent.PercentRelativeLayout;

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment that shows up to seven photos in fixed slots, image1 to image7, with a sticker layer
 * above them. Almost all state is static, so other classes can drive it without an instance. Each
 * onCreateView overwrites the statics, so they refer to the most recently created view until its
 * onDestroyView sets the views and activity to null again. The static methods assume that view is
 * still there.
 */
public class FreeStyleFragment7 extends Fragment  implements View.OnClickListener {

    /**
     * All seven slots crop into this one cache file name. Cropping slot 3 therefore writes over
     * the file left by an earlier crop of slot 1, and only the latest crop output is kept on disk.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Slot N ties together imageViewN, imagePaths index N-1, the Nth selection flag, pick request
     * code N+2, crop request code N+17 and FreeStyleActivity.pickUri(N+2). For slot 3 that is
     * imagePaths.get(2), request code 5 for a pick, 20 for a crop, and pickUri5 in onResume. A
     * pick or crop result lands in the slot it was started from only while these offsets stay in
     * step across pickImage, cropSelectedImage and onResume.
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;
    public static ImageView imageView6;
    public static ImageView imageView7;
    /**
     * Layout found under R.id.remove_border. onCreateView gives it a click handler that does
     * nothing, and onDestroyView sets it to null when this view owns the statics.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Set from getActivity() in onCreateView, and used to launch the pick and crop screens and as
     * the context for image stickers. pickImage calls the activity's own startActivityForResult,
     * and UCrop is started with the activity. Results therefore reach the activity's
     * onActivityResult, not this fragment's. The field is null once the owning view is destroyed,
     * so those calls need a live view.
     */
    public static Activity activity; //declare activity
    /**
     * Index 0 to 6 holds the file path for slots 1 to 7. onCreateView replaces this with the
     * activity's photoPaths reference itself. Changes made through either name are therefore
     * seen by both.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Selection flags for slots 1 to 7. All start false. While all are false, the single-slot
     * operations (crop, pick, flips, highlight, touch binding) do nothing, and applyEffect outside
     * mode 0 touches no slot. After any tap on a slot, onClick leaves exactly one flag true.
     * onDestroyView does not reset the flags, so a selection survives into the next view of this
     * fragment.
     */
    public static boolean firstSelected = false;
    public static boolean secondSelected = false;
    public static boolean thirdSelected = false;
    public static boolean fourthSelected = false;
    public static boolean fifthSelected = false;
    public static boolean sixthSelected = false;
    public static boolean seventhSelected = false;
    /**
     * Drawable that setBorderWidth copies onto each of the seven slots. It is null until
     * onCreateView creates it.
     */
    public static GradientDrawable highlightBorder;
    /**
     * RelativeLayout under R.id.addSticker. addStickerImage and addStickerText append their views
     * to it, and later children are drawn over earlier ones, so the newest sticker sits on top
     * where stickers overlap.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Every sticker added through addStickerImage or addStickerText, in insertion order. The lists
     * are static and are emptied in onDestroyView, so hideStickerControls walks only stickers of
     * the current view.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Last sticker created by addStickerImage. onCreateView replaces it with a new
     * StickerImageView that is added neither to stickerContainer nor to stickerImages. Until the
     * next addStickerImage, it therefore names a view that is not on screen.
     */
    public static StickerImageView currentSticker;
    /**
     * Last text sticker created by addStickerText. It is null until the first one is added, and
     * null again after onDestroyView of the view that owns the statics.
     */
    public static StickerTextView currentText;

    /**
     * Last bitmap decoded for each slot. Flips change the image view without updating these
     * fields. If a decode in onResume throws, the field keeps its previous value, which may be
     * null or may be left over from an earlier view. In onCreateView a failed decode sets it null.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7;

    /**
     * Per-instance root of the inflated layout. onDestroyView looks up image1 in it and compares
     * that with the static imageView1 to decide whether this instance still owns the static
     * fields.
     */
    public View rootView;
    /**
     * Loaded from R.drawable.highlight in onCreateView. highlightSelected sets this same object on
     * the tapped slot, unlike setBorderWidth, which gives each slot a separate copy of its border.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so every instance shares it and its runnables run on
     * the UI thread. The only thing posted here is the delayed foreground clear. Any
     * removeCallbacksAndMessages(null) on it cancels whatever any instance has queued.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Applies one white stroke to all seven slots. Each view gets its own copy of the
     * GradientDrawable as foreground, and a later call replaces all the borders at once. Width is
     * in pixels, and 0 leaves no visible stroke. highlightBorder is created in onCreateView, so this
     * must run after it.
     */
    public static void setBorderWidth(int width) {
        // Worked case: a tap at t=0 queues a clear for t=5000. A call here at t=2000 cancels it,
        // so the seven borders set below are still shown after t=5000.
        highlightHandler.removeCallbacksAndMessages(null);
        // The colour is fixed, so callers can vary only the stroke width.
        int borderColor = Color.WHITE;

        // setStroke changes highlightBorder itself. The slots see the new width only through the
        // copies made below, not through highlightBorder directly.
        highlightBorder.setStroke(width, borderColor);

        // Set a copy of the border as the foreground of every image view
        imageView1.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView2.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView3.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView4.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView5.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView6.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView7.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
    }

    /**
     * Applies one of effects 0 to 22 from ImageEffects, either to every slot or only to selected
     * slots. FreeStyleActivity.filterMode 0 means all seven; any other value means each slot whose
     * flag is true. An effect outside 0 to 22 matches no case and changes nothing. Example: with
     * filterMode 1, thirdSelected true and effect 5, only applyEffect5(imageView3) runs. In mode 0
     * all seven views are passed as they stand, so a created view is needed.
     */
    public static void applyEffect(int effect){
        // filterMode is read from FreeStyleActivity's static field at call time. Changing the mode
        // there changes the target of the next call without any notice to this class.
        if(FreeStyleActivity.filterMode == 0) {
            // Effect number N calls ImageEffects.applyEffectN on each of the seven views in slot
            // order. There is no default branch.
            switch (effect) {
                case 0:
                    ImageEffects.applyEffect0(imageView1);
                    ImageEffects.applyEffect0(imageView2);
                    ImageEffects.applyEffect0(imageView3);
                    ImageEffects.applyEffect0(imageView4);
                    ImageEffects.applyEffect0(imageView5);
                    ImageEffects.applyEffect0(imageView6);
                    ImageEffects.applyEffect0(imageView7);
                    break;
                case 1:
                    ImageEffects.applyEffect1(imageView1);
                    ImageEffects.applyEffect1(imageView2);
                    ImageEffects.applyEffect1(imageView3);
                    ImageEffects.applyEffect1(imageView4);
                    ImageEffects.applyEffect1(imageView5);
                    ImageEffects.applyEffect1(imageView6);
                    ImageEffects.applyEffect1(imageView7);
                    break;
                case 2:
                    ImageEffects.applyEffect2(imageView1);
                    ImageEffects.applyEffect2(imageView2);
                    ImageEffects.applyEffect2(imageView3);
                    ImageEffects.applyEffect2(imageView4);
                    ImageEffects.applyEffect2(imageView5);
                    ImageEffects.applyEffect2(imageView6);
                    ImageEffects.applyEffect2(imageView7);
                    break;
                case 3:
                    ImageEffects.applyEffect3(imageView1);
                    ImageEffects.applyEffect3(imageView2);
                    ImageEffects.applyEffect3(imageView3);
                    ImageEffects.applyEffect3(imageView4);
                    ImageEffects.applyEffect3(imageView5);
                    ImageEffects.applyEffect3(imageView6);
                    ImageEffects.applyEffect3(imageView7);
                    break;
                case 4:
                    ImageEffects.applyEffect4(imageView1);
                    ImageEffects.applyEffect4(imageView2);
                    ImageEffects.applyEffect4(imageView3);
                    ImageEffects.applyEffect4(imageView4);
                    ImageEffects.applyEffect4(imageView5);
                    ImageEffects.applyEffect4(imageView6);
                    ImageEffects.applyEffect4(imageView7);
                    break;
                case 5:
                    ImageEffects.applyEffect5(imageView1);
                    ImageEffects.applyEffect5(imageView2);
                    ImageEffects.applyEffect5(imageView3);
                    ImageEffects.applyEffect5(imageView4);
                    ImageEffects.applyEffect5(imageView5);
                    ImageEffects.applyEffect5(imageView6);
                    ImageEffects.applyEffect5(imageView7);
                    break;
                case 6:
                    ImageEffects.applyEffect6(imageView1);
                    ImageEffects.applyEffect6(imageView2);
                    ImageEffects.applyEffect6(imageView3);
                    ImageEffects.applyEffect6(imageView4);
                    ImageEffects.applyEffect6(imageView5);
                    ImageEffects.applyEffect6(imageView6);
                    ImageEffects.applyEffect6(imageView7);
                    break;
                case 7:
                    ImageEffects.applyEffect7(imageView1);
                    ImageEffects.applyEffect7(imageView2);
                    ImageEffects.applyEffect7(imageView3);
                    ImageEffects.applyEffect7(imageView4);
                    ImageEffects.applyEffect7(imageView5);
                    ImageEffects.applyEffect7(imageView6);
                    ImageEffects.applyEffect7(imageView7);
                    break;
                case 8:
                    ImageEffects.applyEffect8(imageView1);
                    ImageEffects.applyEffect8(imageView2);
                    ImageEffects.applyEffect8(imageView3);
                    ImageEffects.applyEffect8(imageView4);
                    ImageEffects.applyEffect8(imageView5);
                    ImageEffects.applyEffect8(imageView6);
                    ImageEffects.applyEffect8(imageView7);
                    break;
                case 9:
                    ImageEffects.applyEffect9(imageView1);
                    ImageEffects.applyEffect9(imageView2);
                    ImageEffects.applyEffect9(imageView3);
                    ImageEffects.applyEffect9(imageView4);
                    ImageEffects.applyEffect9(imageView5);
                    ImageEffects.applyEffect9(imageView6);
                    ImageEffects.applyEffect9(imageView7);
                    break;
                case 10:
                    ImageEffects.applyEffect10(imageView1);
                    ImageEffects.applyEffect10(imageView2);
                    ImageEffects.applyEffect10(imageView3);
                    ImageEffects.applyEffect10(imageView4);
                    ImageEffects.applyEffect10(imageView5);
                    ImageEffects.applyEffect10(imageView6);
                    ImageEffects.applyEffect10(imageView7);
                    break;
                case 11:
                    ImageEffects.applyEffect11(imageView1);
                    ImageEffects.applyEffect11(imageView2);
                    ImageEffects.applyEffect11(imageView3);
                    ImageEffects.applyEffect11(imageView4);
                    ImageEffects.applyEffect11(imageView5);
                    ImageEffects.applyEffect11(imageView6);
                    ImageEffects.applyEffect11(imageView7);
                    break;
                case 12:
                    ImageEffects.applyEffect12(imageView1);
                    ImageEffects.applyEffect12(imageView2);
                    ImageEffects.applyEffect12(imageView3);
                    ImageEffects.applyEffect12(imageView4);
                    ImageEffects.applyEffect12(imageView5);
                    ImageEffects.applyEffect12(imageView6);
                    ImageEffects.applyEffect12(imageView7);
                    break;
                case 13:
                    ImageEffects.applyEffect13(imageView1);
                    ImageEffects.applyEffect13(imageView2);
                    ImageEffects.applyEffect13(imageView3);
                    ImageEffects.applyEffect13(imageView4);
                    ImageEffects.applyEffect13(imageView5);
                    ImageEffects.applyEffect13(imageView6);
                    ImageEffects.applyEffect13(imageView7);
                    break;
                case 14:
                    ImageEffects.applyEffect14(imageView1);
                    ImageEffects.applyEffect14(imageView2);
                    ImageEffects.applyEffect14(imageView3);
                    ImageEffects.applyEffect14(imageView4);
                    ImageEffects.applyEffect14(imageView5);
                    ImageEffects.applyEffect14(imageView6);
                    ImageEffects.applyEffect14(imageView7);
                    break;
                case 15:
                    ImageEffects.applyEffect15(imageView1);
                    ImageEffects.applyEffect15(imageView2);
                    ImageEffects.applyEffect15(imageView3);
                    ImageEffects.applyEffect15(imageView4);
                    ImageEffects.applyEffect15(imageView5);
                    ImageEffects.applyEffect15(imageView6);
                    ImageEffects.applyEffect15(imageView7);
                    break;
                case 16:
                    ImageEffects.applyEffect16(imageView1);
                    ImageEffects.applyEffect16(imageView2);
                    ImageEffects.applyEffect16(imageView3);
                    ImageEffects.applyEffect16(imageView4);
                    ImageEffects.applyEffect16(imageView5);
                    ImageEffects.applyEffect16(imageView6);
                    ImageEffects.applyEffect16(imageView7);
                    break;
                case 17:
                    ImageEffects.applyEffect17(imageView1);
                    ImageEffects.applyEffect17(imageView2);
                    ImageEffects.applyEffect17(imageView3);
                    ImageEffects.applyEffect17(imageView4);
                    ImageEffects.applyEffect17(imageView5);
                    ImageEffects.applyEffect17(imageView6);
                    ImageEffects.applyEffect17(imageView7);
                    break;
                case 18:
                    ImageEffects.applyEffect18(imageView1);
                    ImageEffects.applyEffect18(imageView2);
                    ImageEffects.applyEffect18(imageView3);
                    ImageEffects.applyEffect18(imageView4);
                    ImageEffects.applyEffect18(imageView5);
                    ImageEffects.applyEffect18(imageView6);
                    ImageEffects.applyEffect18(imageView7);
                    break;
                case 19:
                    ImageEffects.applyEffect19(imageView1);
                    ImageEffects.applyEffect19(imageView2);
                    ImageEffects.applyEffect19(imageView3);
                    ImageEffects.applyEffect19(imageView4);
                    ImageEffects.applyEffect19(imageView5);
                    ImageEffects.applyEffect19(imageView6);
                    ImageEffects.applyEffect19(imageView7);
                    break;
                case 20:
                    ImageEffects.applyEffect20(imageView1);
                    ImageEffects.applyEffect20(imageView2);
                    ImageEffects.applyEffect20(imageView3);
                    ImageEffects.applyEffect20(imageView4);
                    ImageEffects.applyEffect20(imageView5);
                    ImageEffects.applyEffect20(imageView6);
                    ImageEffects.applyEffect20(imageView7);
                    break;
                case 21:
                    ImageEffects.applyEffect21(imageView1);
                    ImageEffects.applyEffect21(imageView2);
                    ImageEffects.applyEffect21(imageView3);
                    ImageEffects.applyEffect21(imageView4);
                    ImageEffects.applyEffect21(imageView5);
                    ImageEffects.applyEffect21(imageView6);
                    ImageEffects.applyEffect21(imageView7);
                    break;
                case 22:
                    ImageEffects.applyEffect22(imageView1);
                    ImageEffects.applyEffect22(imageView2);
                    ImageEffects.applyEffect22(imageView3);
                    ImageEffects.applyEffect22(imageView4);
                    ImageEffects.applyEffect22(imageView5);
                    ImageEffects.applyEffect22(imageView6);
                    ImageEffects.applyEffect22(imageView7);
                    break;
            }
        }else{
            // Per-slot mode uses seven separate if blocks rather than an else-if chain. If more
            // than one flag were true, each flagged slot would get the effect. onClick leaves only
            // one flag true, so after a tap exactly one slot changes.
            if (firstSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView1);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView1);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView1);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView1);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView1);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView1);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView1);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView1);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView1);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView1);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView1);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView1);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView1);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView1);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView1);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView1);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView1);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView1);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView1);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView1);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView1);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView1);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView1);
                        break;
                }
            }
            // Same effect numbering as slot 1, applied to imageView2 only when the second flag is
            // set.
            if (secondSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView2);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView2);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView2);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView2);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView2);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView2);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView2);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView2);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView2);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView2);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView2);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView2);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView2);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView2);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView2);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView2);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView2);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView2);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView2);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView2);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView2);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView2);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView2);
                        break;
                }
            }
            if (thirdSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView3);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView3);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView3);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView3);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView3);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView3);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView3);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView3);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView3);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView3);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView3);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView3);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView3);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView3);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView3);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView3);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView3);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView3);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView3);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView3);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView3);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView3);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView3);
                        break;
                }
            }
            if (fourthSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView4);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView4);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView4);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView4);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView4);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView4);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView4);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView4);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView4);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView4);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView4);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView4);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView4);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView4);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView4);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView4);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView4);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView4);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView4);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView4);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView4);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView4);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView4);
                        break;
                }
            }
            if (fifthSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView5);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView5);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView5);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView5);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView5);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView5);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView5);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView5);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView5);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView5);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView5);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView5);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView5);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView5);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView5);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView5);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView5);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView5);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView5);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView5);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView5);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView5);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView5);
                        break;
                }
            }
            if (sixthSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView6);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView6);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView6);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView6);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView6);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView6);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView6);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView6);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView6);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView6);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView6);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView6);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView6);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView6);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView6);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView6);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView6);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView6);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView6);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView6);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView6);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView6);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView6);
                        break;
                }
            }
            // Last of the seven blocks. Their order does not matter, because each block touches
            // only its own view.
            if (seventhSelected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(imageView7);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView7);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView7);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView7);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView7);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView7);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView7);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView7);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView7);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView7);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView7);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView7);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView7);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView7);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView7);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView7);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView7);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView7);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView7);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView7);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView7);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView7);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView7);
                        break;
                }
            }
        }
    }

    /**
     * Opens the UCrop screen on the file behind the first selected slot. Flags are checked in
     * order 1 to 7, stopping at the first true one. The source is the path at imagePaths index
     * slot minus 1, and the request code is 17 plus the slot number. Slot 4, for example, uses
     * imagePaths.get(3) and code 21. The output always goes to the shared
     * SAMPLE_CROPPED_IMAGE_NAME file. With no flag set nothing happens.
     */
    public static void cropSelectedImage(){
        if(firstSelected){
            // The try covers both the list lookup and startCrop. A path list shorter than the slot
            // number, or a null activity, only prints a stack trace, and no crop screen opens.
            try {
                // The list holds plain file paths, so the scheme is added here. A null entry
                // becomes the text "null" after the prefix, because Java string concatenation
                // writes null that way.
                Uri uri = Uri.parse("file://" + imagePaths.get(0));
                startCrop(uri, 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(secondSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(1));
                startCrop(uri, 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(thirdSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(2));
                startCrop(uri, 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(fourthSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(3));
                startCrop(uri, 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(fifthSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(4));
                startCrop(uri, 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(sixthSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(5));
                startCrop(uri, 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(seventhSelected){
            try {
                Uri uri = Uri.parse("file://" + imagePaths.get(6));
                startCrop(uri, 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery picker (ACTION_PICK on the external images table) for the first selected
     * slot, with request code slot number plus 2: 3 for slot 1 up to 9 for slot 7. The result goes
     * to the activity's onActivityResult. This class sees it only later, when onResume finds
     * FreeStyleActivity.imagePicked set. Unlike cropSelectedImage there is no try, so a null
     * activity throws a NullPointerException here.
     */
    public static void pickImage() {
        if(firstSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Started from the activity rather than the fragment, so the request code arrives
            // unchanged in the activity's onActivityResult and can be matched against 3 to 9
            // there.
            activity.startActivityForResult(pickIntent, 3);
        }else if(secondSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 4);
        }else if(thirdSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 5);
        }else if(fourthSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 6);
        }else if(fifthSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 7);
        }else if(sixthSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 8);
        }else if(seventhSelected){
            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickIntent, 9);
        }
    }

    /**
     * Mirrors the first selected slot left to right with type 22. A slot whose drawable is not a
     * BitmapDrawable, such as an empty one, is left as it is.
     */
    public static void flipHorizontal(){
        if(firstSelected){
            // A null or non-bitmap drawable fails the instanceof test, so an empty slot returns
            // here unchanged. Returning ends the whole method, which matters to no other slot
            // because only one branch runs.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            // Reads the bitmap currently shown, not bitmap1, so flips stack. A horizontal flip
            // followed by a vertical flip leaves the slot rotated 180 degrees.
            Bitmap bitmap = ((BitmapDrawable) imageView1.getDrawable()).getBitmap();
            // flipBitmap returns a new bitmap of the same size, so a 1200 by 800 image stays 1200
            // by 800, and the slot shows that copy. The bitmap shown before is not recycled here.
            imageView1.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(secondSelected){
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView2.getDrawable()).getBitmap();
            imageView2.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(thirdSelected){
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView3.getDrawable()).getBitmap();
            imageView3.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(fourthSelected){
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView4.getDrawable()).getBitmap();
            imageView4.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(fifthSelected){
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView5.getDrawable()).getBitmap();
            imageView5.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(sixthSelected){
            if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView6.getDrawable()).getBitmap();
            imageView6.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(seventhSelected){
            if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView7.getDrawable()).getBitmap();
            imageView7.setImageBitmap(flipBitmap(bitmap, 22));
        }
    }

    /**
     * Mirrors the first selected slot top to bottom with type 23. The BitmapDrawable check is the
     * same as in flipHorizontal.
     */
    public static void flipVertical(){
        if(firstSelected){
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView1.getDrawable()).getBitmap();
            // Type 23 scales y by -1, so the top row of pixels becomes the bottom row. Two
            // vertical flips in a row restore the original orientation.
            imageView1.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(secondSelected){
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView2.getDrawable()).getBitmap();
            imageView2.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(thirdSelected){
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView3.getDrawable()).getBitmap();
            imageView3.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(fourthSelected){
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView4.getDrawable()).getBitmap();
            imageView4.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(fifthSelected){
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView5.getDrawable()).getBitmap();
            imageView5.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(sixthSelected){
            if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView6.getDrawable()).getBitmap();
            imageView6.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(seventhSelected){
            if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
            Bitmap bitmap = ((BitmapDrawable) imageView7.getDrawable()).getBitmap();
            imageView7.setImageBitmap(flipBitmap(bitmap, 23));
        }
    }

    /**
     * Removes the foreground of every slot 5000 ms after the call, on the main thread. Each call
     * first cancels the removal still pending from an earlier call, so a new highlight stays the
     * full 5000 ms. setBorderWidth cancels a pending removal as well, so a border set after a tap
     * stays.
     */
    public void clearForegroundLater() {
        // setBorderWidth, clearForegroundLater and onDestroyView cancel through this same static
        // handler, so one call here supersedes any earlier schedule from any instance.
        Handler h = highlightHandler;
        h.removeCallbacksAndMessages(null);
        // Fixed at 5000 ms. A highlight lasts that long after the most recent tap, not after the
        // first.
        long delayInMilliseconds = 5000;

        // The runnable reads the static view fields when it fires, not when it is posted, so it
        // clears whichever slots are current then. onDestroyView cancels it before it sets those
        // fields to null.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                // All seven are cleared rather than the highlighted one alone. The runnable
                // therefore does not need the flags, which may have changed during the 5000 ms.
                imageView1.setForeground(null);
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
                imageView6.setForeground(null);
                imageView7.setForeground(null);

            }
        }, delayInMilliseconds);

    }

    /**
     * Hides the control handles of every sticker added since the lists were last cleared. Entries
     * are cast back to their sticker types, so the image list must hold only StickerImageView and
     * the text list only StickerTextView; addStickerImage and addStickerText keep that true. Null
     * entries are skipped, and empty lists do nothing.
     */
    public static void hideStickerControls(){
        // Nothing in the loop adds to or removes from the lists, so the bound read from size()
        // stays fixed for the whole walk.
        for(int i=0 ; i < stickerImages.size(); i++){
            if(stickerImages.get(i) != null){
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for(int i=0 ; i < stickerTexts.size(); i++){
            if(stickerTexts.get(i) != null){
                ((StickerTextView) stickerTexts.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the selected slot a new ImageTouchListener and removes the touch listeners from the
     * other six, so touch handling follows the selection. A fresh listener is built on each call,
     * so instance state in an earlier listener for the same slot does not carry over. With no flag
     * set, every slot keeps its current listener.
     */
    public void setTouchListeners() {
        if(firstSelected){
            imageView1.setOnTouchListener(new ImageTouchListener());
            // Setting null on the other slots means a slot selected earlier no longer routes
            // touches to its old ImageTouchListener.
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(secondSelected){
            imageView2.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(thirdSelected){
            imageView3.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(fourthSelected){
            imageView4.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(fifthSelected){
            imageView5.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(sixthSelected){
            imageView6.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
        } else if(seventhSelected){
            imageView7.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case shows FreeStyleActivity's tools panel, raises the tapped slot's flag, lowers
        // the other six flags, then highlights the slot and binds touch to it. After any
        // case exactly one selection flag is true. A click on a view with any other id changes
        // nothing.
        switch (v.getId()) {
            // R.id.image1 to R.id.image7 map to slots 1 to 7. The fragment is registered as click
            // listener in onCreateView for those seven views only.
            case R.id.image1:
                // Runs on every tap, including a repeated tap on the slot that is already
                // selected.
                FreeStyleActivity.showToolsPanel();
                firstSelected = true;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                sixthSelected = false;
                seventhSelected = false;
                // highlightSelected and setTouchListeners both read the flags, so they must follow
                // the assignments. Called earlier, they would act on the previous selection.
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                secondSelected = true;
                firstSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                sixthSelected = false;
                seventhSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                thirdSelected = true;
                firstSelected = false;
                secondSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                sixthSelected = false;
                seventhSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                fourthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fifthSelected = false;
                sixthSelected = false;
                seventhSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                fifthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                sixthSelected = false;
                seventhSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                sixthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                seventhSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                seventhSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                sixthSelected = false;
                highlightSelected();
                setTouchListeners();
                break;
        }
    }

    /**
     * Puts highlightDrawable on the selected slot's foreground, clears the other six, and
     * schedules all seven to clear in 5000 ms. Clearing the others also removes borders that
     * setBorderWidth put on them. Example: tap slot 2 at t=0 and slot 5 at t=3000. Slot 2 clears
     * at once, the clear queued for t=5000 is cancelled, and slot 5's highlight clears at t=8000.
     * With no flag set, nothing changes and nothing is scheduled.
     */
    public void highlightSelected(){
        if(firstSelected){
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            // Scheduled only after the foregrounds are set, so the timer always starts from the
            // highlight just shown.
            clearForegroundLater();
        } else if(secondSelected){
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearForegroundLater();
        } else if(thirdSelected){
            imageView3.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearForegroundLater();
        } else if(fourthSelected){
            imageView4.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearForegroundLater();
        } else if(fifthSelected){
            imageView5.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearForegroundLater();
        } else if(sixthSelected){
            imageView6.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView7.setForeground(null);
            clearForegroundLater();
        } else if(seventhSelected){
            imageView7.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            clearForegroundLater();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle7, container, false);
        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // From here on, activity and the slot fields point at this instance's view. Static calls
        // from other classes then target it, even if an older view of this fragment still exists.
        activity = getActivity();
        imageView1 = rootView.findViewById(R.id.image1);
        // The fragment itself handles clicks on all seven slots, and onClick tells them apart by
        // view id.
        imageView1.setOnClickListener(this);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnClickListener(this);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnClickListener(this);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnClickListener(this);
        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnClickListener(this);
        imageView6 = rootView.findViewById(R.id.image6);
        imageView6.setOnClickListener(this);

        imageView7 = rootView.findViewById(R.id.image7);
        imageView7.setOnClickListener(this);
        // Must be set before any sticker is added, because addStickerImage and addStickerText add
        // to it without a null check.
        stickerContainer = rootView.findViewById(R.id.addSticker);

        //Define a Highlight Border
        highlightBorder = new GradientDrawable();
        // Rectangle with no fill or stroke yet. The drawable is new, so a width set by
        // setBorderWidth on an earlier view is not carried over; borders appear only after the
        // next setBorderWidth call.
        highlightBorder.setShape(GradientDrawable.RECTANGLE);

        // Must run before the load loop below, which reads the slot paths from this list.
        imagePaths = FreeStyleActivity.photoPaths;

        // Load the highlight drawable
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        currentSticker = new StickerImageView(getActivity());

        // Walks the path list by 1-based slot number. Only 1 to 7 match a branch, so paths beyond
        // the seventh are ignored, and with fewer paths the remaining slots keep whatever the
        // layout gives them. Example: four paths fill slots 1 to 4 and leave 5 to 7 untouched.
        // Each decode reads the full-size image synchronously on the main thread while the view is
        // being created.
        for (int i=1 ; i<=imagePaths.size(); i++) {
            if (i == 1) {
                try {
                // Only IOException is caught. On that failure the slot is set empty just below;
                // other exception types propagate out of onCreateView.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        Uri.parse("file://" + imagePaths.get(0)));
              } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = null;
            }
            // Runs even when decoding threw. In that case bitmap1 is null and the view is
            // emptied.
            imageView1.setImageBitmap(bitmap1);
            } else if (i == 2) {
                // Slots 2 to 7 follow the same pattern as slot 1, each reading index slot minus 1
                // and emptying its view if decoding fails.
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }
                imageView2.setImageBitmap(bitmap2);
            } else if (i == 3) {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }
                imageView3.setImageBitmap(bitmap3);
            } else if (i == 4) {
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                imageView4.setImageBitmap(bitmap4);
            } else if (i == 5) {
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }
                imageView5.setImageBitmap(bitmap5);
            } else if (i == 6) {
                try {
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap6 = null;
                }
                imageView6.setImageBitmap(bitmap6);
            }  else if (i == 7) {
                try {
                    bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap7 = null;
                }
                imageView7.setImageBitmap(bitmap7);
            }
        }


        // Setting any click listener makes the layout clickable, which is what lets it consume
        // taps that land on it.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Intentionally empty: the layout only swallows the click.
            }
        });

        // Stickers already in the static lists start with their handles hidden.
        hideStickerControls();

        return rootView;
    }

    @Override
    public void onResume(){
        // Loads a pick or crop result into the first selected slot when the activity has flagged
        // one as waiting. All seven pick branches are tested before any crop branch, so if both
        // flags are set the picked image is loaded. Decoding runs synchronously on the calling
        // thread, before super.onResume(). pickUri3 to pickUri9 line up with slots 1 to 7, the
        // same way pick request codes 3 to 9 do.
        if(FreeStyleActivity.imagePicked && firstSelected) {
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared whether or not decoding worked, so a failed pick is not retried
            // on a later resume. After a failure, bitmap1 still holds its earlier value, and that
            // value is shown again.
            FreeStyleActivity.imagePicked = false;
            imageView1.setImageBitmap(bitmap1);
        }else if(FreeStyleActivity.imagePicked && secondSelected){
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView2.setImageBitmap(bitmap2);
        }else if(FreeStyleActivity.imagePicked && thirdSelected){
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView3.setImageBitmap(bitmap3);
        }else if(FreeStyleActivity.imagePicked && fourthSelected){
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView4.setImageBitmap(bitmap4);
        }else if(FreeStyleActivity.imagePicked && fifthSelected){
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView5.setImageBitmap(bitmap5);
        }else if(FreeStyleActivity.imagePicked && sixthSelected){
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView6.setImageBitmap(bitmap6);
        }else if(FreeStyleActivity.imagePicked && seventhSelected){
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView7.setImageBitmap(bitmap7);
        } else if(FreeStyleActivity.imageCropped && firstSelected) {
            // The crop branch decodes the same pickUri field as the pick branch for that slot. The
            // cropped image appears only if the activity has stored the crop output in that field.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView1.setImageBitmap(bitmap1);
            // Here the flag is cleared after the view is updated, the reverse of the pick
            // branches. Both steps run on this thread in one pass, so the order has no visible
            // effect.
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && secondSelected){
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(bitmap2);
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && thirdSelected){
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && fourthSelected){
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && fifthSelected){
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && sixthSelected){
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            FreeStyleActivity.imageCropped = false;
        }else if(FreeStyleActivity.imageCropped && seventhSelected){
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            FreeStyleActivity.imageCropped = false;
        }
        // Reached whether or not a branch ran. If a flag is set but no slot is selected, it stays
        // set until a later resume finds a selection, and that resume loads the image into
        // whichever slot is selected then.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are emptied for every destroyed view, before the ownership check below
        // and whatever its result.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // The selection flags, bitmaps, highlightBorder and imagePaths are not reset here, so
            // they carry over to the next view of this fragment.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = null;
            // The current sticker references are dropped together with the container that held
            // them.
            currentSticker = null;
            currentText = null;
            stickerContainer = null;
            removeBorderLayout = null;
            // After this, pickImage, startCrop and addStickerImage have no activity to use until
            // the next onCreateView sets it.
            activity = null;
        }
        // Called last, after the statics that point into this view have been released.
        super.onDestroyView();
    }

    /**
     * Creates a StickerImageView that shows bitmap, using the static activity as context. It
     * records the sticker in stickerImages, where hideStickerControls can reach it, and adds it
     * over earlier stickers in stickerContainer. Other stickers keep their handles, so call
     * hideStickerControls to hide them. Needs both activity and stickerContainer, so it only works
     * while a view exists.
     */
    public static void addStickerImage(Bitmap bitmap) {

        currentSticker = new StickerImageView(activity);
        currentSticker.setImageBitmap(bitmap);
        // Listing it matters as much as adding it to the container, because hideStickerControls
        // walks the list and not the container's children.
        stickerImages.add(currentSticker);
        stickerContainer.addView(currentSticker);
    }

    /**
     * Builds a text sticker with the caller's context instead of the static activity. It sets the
     * text, the colour and the typeface loaded from fontPath, then records and adds it the same
     * way addStickerImage does. The typeface is loaded again on every call, even for a fontPath
     * used before.
     */
    public static void addStickerText(Context context, String text, int textColor, String fontPath) {
        currentText = new StickerTextView(context);
        currentText.setText(text);
        currentText.setColor(textColor);
        // Typeface.createFromAsset looks fontPath up inside the assets of the package that context
        // belongs to, so the path is relative to the assets folder.
        currentText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontPath));
        stickerTexts.add(currentText);
        stickerContainer.addView(currentText);
    }

    // type 23 flips vertically, 22 horizontally; any other value yields null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // preScale by -1 mirrors around the origin. Bitmap.createBitmap then shifts the
        // transformed result so it starts at 0,0, so a 400 by 300 source gives a 400 by 300
        // mirrored bitmap.
        Matrix matrix = new Matrix();
        switch (type) {
            case 23:
                // y becomes -y, so the top and bottom swap.
                matrix.preScale(1.0f, -1.0f);
                break;
            case 22:
                // x becomes -x, so the left and right swap.
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                // The flip methods in this class pass only 22 or 23, so they never reach this
                // branch.
                return null;
        }
        // The matrix is never the identity here, so a new bitmap is always returned and source
        // itself is left as it is.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Crops uri into cacheDir/destinationFileName and launches the UCrop screen. The result returns
     * to activity's onActivityResult with requestCode. The name is used exactly as given, so
     * repeated calls with the same name overwrite the same file. Requires activity to be set.
     */
    public static void startCrop(Uri uri, int requestCode, String destinationFileName) {
        // UCrop.of takes the source first and the destination second. The destination is a file
        // URI inside the app's own cache directory.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
        uCrop.start(activity, requestCode);
    }

}
