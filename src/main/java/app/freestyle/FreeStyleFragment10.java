/*
 * Runs a ten-frame photo editor screen: onCreateView inflates the layout, stores its views in
 * static fields and decodes each path from FreeStyleActivity.photoPaths into the matching frame. A
 * tap on a frame makes it the only selected one, shows a highlight for five seconds and gives that
 * frame alone a touch listener. Static methods then act on the selected frame or on every frame:
 * filters, a white border, mirroring, stickers, a gallery pick with request codes 3 to 12, and a
 * UCrop crop with codes 18 to 27. onResume loads a pick or crop result from FreeStyleActivity's
 * static imagePicked, imageCropped and pickUri fields. onDestroyView releases the views, so the
 * static methods must not run again until the next onCreateView.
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

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor fragment for a layout of ten photo frames. Almost all state is static, so static methods
 * reach the frames without a fragment instance. That state belongs to whichever instance ran
 * onCreateView last and outlives the fragment, except the views and activity, which its
 * onDestroyView sets to null.
 */
public class FreeStyleFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Name of the output file that startCrop creates in the activity's cache directory. Every
     * frame's crop uses this one name, so each crop targets the same destination Uri and a new
     * crop writes over the output of the previous one.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Last bitmap decoded for each frame. A failed decode in onResume leaves the previous value in
     * place; a failed decode in onCreateView sets it to null.
     */
    public static Bitmap photo1Bitmap, photo2Bitmap, photo3Bitmap, photo4Bitmap, photo5Bitmap, photo6Bitmap, photo7Bitmap, photo8Bitmap, photo9Bitmap, photo10Bitmap;
    /**
     * Host activity captured in onCreateView and set to null by onDestroyView of the instance that
     * owns the views. pickPhotoForSelected and startCrop dereference it directly, so between a
     * destroy and the next create they throw NullPointerException; cropSelected hides that throw
     * behind its catch.
     */
    public static Activity activity;

    /**
     * Instance field, unlike the frame views below. onDestroyView looks up image1 inside this root
     * to learn whether the static frame fields still point at this fragment's own views before it
     * sets them to null.
     */
    public View rootView;
    /**
     * Frame N is imageViewN, found by R.id.imageN. Every static method reaches a frame through
     * these fields, so they refer to the views of whichever instance ran onCreateView most
     * recently; onDestroyView of that instance sets all ten to null.
     */
    public static ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10;
    /**
     * Found by R.id.remove_border in onCreateView, where it receives a click listener with an
     * empty body. Setting any click listener makes a view clickable, so taps landing on it are
     * handled by it rather than passed to views beneath it.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Parent for every sticker: addStickerImage and addStickerText both add their new view here as
     * the last child. Later children draw above earlier ones, so the newest sticker sits on top.
     * It is found again on each inflation, so stickers placed in a destroyed view's container do
     * not appear in the new one.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Points at the newest image sticker from addStickerImage. onCreateView seeds it with a
     * StickerImageView that is placed in no list and no container, so until the first
     * addStickerImage it refers to a view that is never on screen.
     */
    public static StickerImageView currentStickerImage;
    /**
     * Newest text sticker from addStickerText. Nothing in this class gives it a value before the
     * first addStickerText call, and onDestroyView sets it back to null.
     */
    public static StickerTextView currentTextSticker;
    /**
     * Border drawable that applyStroke copies onto the foreground of all ten frames.
     */
    public static GradientDrawable strokeDrawable;
    /**
     * Image stickers in the order addStickerImage created them. hideStickerControls casts each
     * non-null entry to StickerImageView, so any other view type placed here would throw
     * ClassCastException there. The list is emptied in onDestroyView, while the sticker views stay
     * in their container.
     */
    public static ArrayList<View> stickerViews = new ArrayList<View>();
    /**
     * Text stickers in creation order. hideStickerControls casts each non-null entry to
     * StickerTextView, so only that type may be added. Emptied in onDestroyView together with
     * stickerViews.
     */
    public static ArrayList<View> textStickerViews = new ArrayList<View>();

    /**
     * Selection flags for frames 1 to 10. After any onClick exactly one is true; before the first
     * tap all are false and every selection-driven method does nothing. Methods built as else-if
     * chains (cropSelected, pickPhotoForSelected, both flips, updateHighlight,
     * updateTouchListeners, onResume) act only on the lowest-numbered true flag, while
     * applyEffect's per-frame branch tests each flag on its own. Being static, the flags outlive a
     * view, so a new view starts with the old selection but with no highlight and no touch
     * listener.
     */
    public static boolean selected1 = false;
    public static boolean selected2 = false;
    public static boolean selected3 = false;
    public static boolean selected4 = false;
    public static boolean selected5 = false;
    public static boolean selected6 = false;
    public static boolean selected7 = false;
    public static boolean selected8 = false;
    public static boolean selected9 = false;
    public static boolean selected10 = false;

    /**
     * Loaded from R.drawable.highlight in onCreateView. updateHighlight sets this single instance
     * as the foreground of the selected frame and null on the other nine, so it is never attached
     * to two frames at once.
     */
    public Drawable highlightDrawable;

    /**
     * Static and bound to the main looper, so all instances share it and its runnables run on the
     * UI thread. Every use calls removeCallbacksAndMessages(null), which drops everything pending
     * on this handler, so at most one delayed clear is queued at any moment.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Draws a white border of width pixels on all ten frames through their foreground slot.
     * Each frame gets its own copy of strokeDrawable, so the last width applies to every frame.
     * Needs onCreateView to have run first, or strokeDrawable and the image views are null.
     */
    public static void applyStroke(int width) {
        // The foregrounds set below replace whatever the frames held, including the highlight on
        // the selected frame, so the highlight disappears as soon as a border is applied.
        highlightHandler.removeCallbacksAndMessages(null);
        // Changes only the template. Frames already showing a border keep their old width until
        // the copies made below replace them.
        strokeDrawable.setStroke(width, Color.WHITE);
        // newDrawable builds a drawable from the template's shared state and mutate gives it
        // private state, so this frame's border stops tracking strokeDrawable. A new width
        // therefore reaches the frames only through another applyStroke call, which replaces all
        // ten copies.
        imageView1.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView2.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView3.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView4.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView5.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView6.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView7.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView8.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView9.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView10.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
    }

    // Mode 0 applies the filter to every frame, otherwise only to the selected one
    public static void applyEffect(int effect) {
        // filterMode is a static field of FreeStyleActivity read anew on every call, so changing
        // it between calls switches between all-frames mode and selected-frame mode without any
        // change in this class.
        if (FreeStyleActivity.filterMode == 0) {
            // effect picks ImageEffects.applyFilterN with N equal to effect, for 0 to 22; any
            // other value matches no case and nothing changes. Example: effect 5 calls
            // applyFilter5 on imageView1 through imageView10 in that order.
            switch (effect) {
                case 0:
                    ImageEffects.applyFilter0(imageView1);
                    ImageEffects.applyFilter0(imageView2);
                    ImageEffects.applyFilter0(imageView3);
                    ImageEffects.applyFilter0(imageView4);
                    ImageEffects.applyFilter0(imageView5);
                    ImageEffects.applyFilter0(imageView6);
                    ImageEffects.applyFilter0(imageView7);
                    ImageEffects.applyFilter0(imageView8);
                    ImageEffects.applyFilter0(imageView9);
                    ImageEffects.applyFilter0(imageView10);
                    // Each case ends in break, so a call runs exactly one filter per frame and
                    // never falls into the next filter's calls.
                    break;
                case 1:
                    ImageEffects.applyFilter1(imageView1);
                    ImageEffects.applyFilter1(imageView2);
                    ImageEffects.applyFilter1(imageView3);
                    ImageEffects.applyFilter1(imageView4);
                    ImageEffects.applyFilter1(imageView5);
                    ImageEffects.applyFilter1(imageView6);
                    ImageEffects.applyFilter1(imageView7);
                    ImageEffects.applyFilter1(imageView8);
                    ImageEffects.applyFilter1(imageView9);
                    ImageEffects.applyFilter1(imageView10);
                    break;
                case 2:
                    ImageEffects.applyFilter2(imageView1);
                    ImageEffects.applyFilter2(imageView2);
                    ImageEffects.applyFilter2(imageView3);
                    ImageEffects.applyFilter2(imageView4);
                    ImageEffects.applyFilter2(imageView5);
                    ImageEffects.applyFilter2(imageView6);
                    ImageEffects.applyFilter2(imageView7);
                    ImageEffects.applyFilter2(imageView8);
                    ImageEffects.applyFilter2(imageView9);
                    ImageEffects.applyFilter2(imageView10);
                    break;
                case 3:
                    ImageEffects.applyFilter3(imageView1);
                    ImageEffects.applyFilter3(imageView2);
                    ImageEffects.applyFilter3(imageView3);
                    ImageEffects.applyFilter3(imageView4);
                    ImageEffects.applyFilter3(imageView5);
                    ImageEffects.applyFilter3(imageView6);
                    ImageEffects.applyFilter3(imageView7);
                    ImageEffects.applyFilter3(imageView8);
                    ImageEffects.applyFilter3(imageView9);
                    ImageEffects.applyFilter3(imageView10);
                    break;
                case 4:
                    ImageEffects.applyFilter4(imageView1);
                    ImageEffects.applyFilter4(imageView2);
                    ImageEffects.applyFilter4(imageView3);
                    ImageEffects.applyFilter4(imageView4);
                    ImageEffects.applyFilter4(imageView5);
                    ImageEffects.applyFilter4(imageView6);
                    ImageEffects.applyFilter4(imageView7);
                    ImageEffects.applyFilter4(imageView8);
                    ImageEffects.applyFilter4(imageView9);
                    ImageEffects.applyFilter4(imageView10);
                    break;
                case 5:
                    ImageEffects.applyFilter5(imageView1);
                    ImageEffects.applyFilter5(imageView2);
                    ImageEffects.applyFilter5(imageView3);
                    ImageEffects.applyFilter5(imageView4);
                    ImageEffects.applyFilter5(imageView5);
                    ImageEffects.applyFilter5(imageView6);
                    ImageEffects.applyFilter5(imageView7);
                    ImageEffects.applyFilter5(imageView8);
                    ImageEffects.applyFilter5(imageView9);
                    ImageEffects.applyFilter5(imageView10);
                    break;
                case 6:
                    ImageEffects.applyFilter6(imageView1);
                    ImageEffects.applyFilter6(imageView2);
                    ImageEffects.applyFilter6(imageView3);
                    ImageEffects.applyFilter6(imageView4);
                    ImageEffects.applyFilter6(imageView5);
                    ImageEffects.applyFilter6(imageView6);
                    ImageEffects.applyFilter6(imageView7);
                    ImageEffects.applyFilter6(imageView8);
                    ImageEffects.applyFilter6(imageView9);
                    ImageEffects.applyFilter6(imageView10);
                    break;
                case 7:
                    ImageEffects.applyFilter7(imageView1);
                    ImageEffects.applyFilter7(imageView2);
                    ImageEffects.applyFilter7(imageView3);
                    ImageEffects.applyFilter7(imageView4);
                    ImageEffects.applyFilter7(imageView5);
                    ImageEffects.applyFilter7(imageView6);
                    ImageEffects.applyFilter7(imageView7);
                    ImageEffects.applyFilter7(imageView8);
                    ImageEffects.applyFilter7(imageView9);
                    ImageEffects.applyFilter7(imageView10);
                    break;
                case 8:
                    ImageEffects.applyFilter8(imageView1);
                    ImageEffects.applyFilter8(imageView2);
                    ImageEffects.applyFilter8(imageView3);
                    ImageEffects.applyFilter8(imageView4);
                    ImageEffects.applyFilter8(imageView5);
                    ImageEffects.applyFilter8(imageView6);
                    ImageEffects.applyFilter8(imageView7);
                    ImageEffects.applyFilter8(imageView8);
                    ImageEffects.applyFilter8(imageView9);
                    ImageEffects.applyFilter8(imageView10);
                    break;
                case 9:
                    ImageEffects.applyFilter9(imageView1);
                    ImageEffects.applyFilter9(imageView2);
                    ImageEffects.applyFilter9(imageView3);
                    ImageEffects.applyFilter9(imageView4);
                    ImageEffects.applyFilter9(imageView5);
                    ImageEffects.applyFilter9(imageView6);
                    ImageEffects.applyFilter9(imageView7);
                    ImageEffects.applyFilter9(imageView8);
                    ImageEffects.applyFilter9(imageView9);
                    ImageEffects.applyFilter9(imageView10);
                    break;
                case 10:
                    ImageEffects.applyFilter10(imageView1);
                    ImageEffects.applyFilter10(imageView2);
                    ImageEffects.applyFilter10(imageView3);
                    ImageEffects.applyFilter10(imageView4);
                    ImageEffects.applyFilter10(imageView5);
                    ImageEffects.applyFilter10(imageView6);
                    ImageEffects.applyFilter10(imageView7);
                    ImageEffects.applyFilter10(imageView8);
                    ImageEffects.applyFilter10(imageView9);
                    ImageEffects.applyFilter10(imageView10);
                    break;
                case 11:
                    ImageEffects.applyFilter11(imageView1);
                    ImageEffects.applyFilter11(imageView2);
                    ImageEffects.applyFilter11(imageView3);
                    ImageEffects.applyFilter11(imageView4);
                    ImageEffects.applyFilter11(imageView5);
                    ImageEffects.applyFilter11(imageView6);
                    ImageEffects.applyFilter11(imageView7);
                    ImageEffects.applyFilter11(imageView8);
                    ImageEffects.applyFilter11(imageView9);
                    ImageEffects.applyFilter11(imageView10);
                    break;
                case 12:
                    ImageEffects.applyFilter12(imageView1);
                    ImageEffects.applyFilter12(imageView2);
                    ImageEffects.applyFilter12(imageView3);
                    ImageEffects.applyFilter12(imageView4);
                    ImageEffects.applyFilter12(imageView5);
                    ImageEffects.applyFilter12(imageView6);
                    ImageEffects.applyFilter12(imageView7);
                    ImageEffects.applyFilter12(imageView8);
                    ImageEffects.applyFilter12(imageView9);
                    ImageEffects.applyFilter12(imageView10);
                    break;
                case 13:
                    ImageEffects.applyFilter13(imageView1);
                    ImageEffects.applyFilter13(imageView2);
                    ImageEffects.applyFilter13(imageView3);
                    ImageEffects.applyFilter13(imageView4);
                    ImageEffects.applyFilter13(imageView5);
                    ImageEffects.applyFilter13(imageView6);
                    ImageEffects.applyFilter13(imageView7);
                    ImageEffects.applyFilter13(imageView8);
                    ImageEffects.applyFilter13(imageView9);
                    ImageEffects.applyFilter13(imageView10);
                    break;
                case 14:
                    ImageEffects.applyFilter14(imageView1);
                    ImageEffects.applyFilter14(imageView2);
                    ImageEffects.applyFilter14(imageView3);
                    ImageEffects.applyFilter14(imageView4);
                    ImageEffects.applyFilter14(imageView5);
                    ImageEffects.applyFilter14(imageView6);
                    ImageEffects.applyFilter14(imageView7);
                    ImageEffects.applyFilter14(imageView8);
                    ImageEffects.applyFilter14(imageView9);
                    ImageEffects.applyFilter14(imageView10);
                    break;
                case 15:
                    ImageEffects.applyFilter15(imageView1);
                    ImageEffects.applyFilter15(imageView2);
                    ImageEffects.applyFilter15(imageView3);
                    ImageEffects.applyFilter15(imageView4);
                    ImageEffects.applyFilter15(imageView5);
                    ImageEffects.applyFilter15(imageView6);
                    ImageEffects.applyFilter15(imageView7);
                    ImageEffects.applyFilter15(imageView8);
                    ImageEffects.applyFilter15(imageView9);
                    ImageEffects.applyFilter15(imageView10);
                    break;
                case 16:
                    ImageEffects.applyFilter16(imageView1);
                    ImageEffects.applyFilter16(imageView2);
                    ImageEffects.applyFilter16(imageView3);
                    ImageEffects.applyFilter16(imageView4);
                    ImageEffects.applyFilter16(imageView5);
                    ImageEffects.applyFilter16(imageView6);
                    ImageEffects.applyFilter16(imageView7);
                    ImageEffects.applyFilter16(imageView8);
                    ImageEffects.applyFilter16(imageView9);
                    ImageEffects.applyFilter16(imageView10);
                    break;
                case 17:
                    ImageEffects.applyFilter17(imageView1);
                    ImageEffects.applyFilter17(imageView2);
                    ImageEffects.applyFilter17(imageView3);
                    ImageEffects.applyFilter17(imageView4);
                    ImageEffects.applyFilter17(imageView5);
                    ImageEffects.applyFilter17(imageView6);
                    ImageEffects.applyFilter17(imageView7);
                    ImageEffects.applyFilter17(imageView8);
                    ImageEffects.applyFilter17(imageView9);
                    ImageEffects.applyFilter17(imageView10);
                    break;
                case 18:
                    ImageEffects.applyFilter18(imageView1);
                    ImageEffects.applyFilter18(imageView2);
                    ImageEffects.applyFilter18(imageView3);
                    ImageEffects.applyFilter18(imageView4);
                    ImageEffects.applyFilter18(imageView5);
                    ImageEffects.applyFilter18(imageView6);
                    ImageEffects.applyFilter18(imageView7);
                    ImageEffects.applyFilter18(imageView8);
                    ImageEffects.applyFilter18(imageView9);
                    ImageEffects.applyFilter18(imageView10);
                    break;
                case 19:
                    ImageEffects.applyFilter19(imageView1);
                    ImageEffects.applyFilter19(imageView2);
                    ImageEffects.applyFilter19(imageView3);
                    ImageEffects.applyFilter19(imageView4);
                    ImageEffects.applyFilter19(imageView5);
                    ImageEffects.applyFilter19(imageView6);
                    ImageEffects.applyFilter19(imageView7);
                    ImageEffects.applyFilter19(imageView8);
                    ImageEffects.applyFilter19(imageView9);
                    ImageEffects.applyFilter19(imageView10);
                    break;
                case 20:
                    ImageEffects.applyFilter20(imageView1);
                    ImageEffects.applyFilter20(imageView2);
                    ImageEffects.applyFilter20(imageView3);
                    ImageEffects.applyFilter20(imageView4);
                    ImageEffects.applyFilter20(imageView5);
                    ImageEffects.applyFilter20(imageView6);
                    ImageEffects.applyFilter20(imageView7);
                    ImageEffects.applyFilter20(imageView8);
                    ImageEffects.applyFilter20(imageView9);
                    ImageEffects.applyFilter20(imageView10);
                    break;
                case 21:
                    ImageEffects.applyFilter21(imageView1);
                    ImageEffects.applyFilter21(imageView2);
                    ImageEffects.applyFilter21(imageView3);
                    ImageEffects.applyFilter21(imageView4);
                    ImageEffects.applyFilter21(imageView5);
                    ImageEffects.applyFilter21(imageView6);
                    ImageEffects.applyFilter21(imageView7);
                    ImageEffects.applyFilter21(imageView8);
                    ImageEffects.applyFilter21(imageView9);
                    ImageEffects.applyFilter21(imageView10);
                    break;
                case 22:
                    ImageEffects.applyFilter22(imageView1);
                    ImageEffects.applyFilter22(imageView2);
                    ImageEffects.applyFilter22(imageView3);
                    ImageEffects.applyFilter22(imageView4);
                    ImageEffects.applyFilter22(imageView5);
                    ImageEffects.applyFilter22(imageView6);
                    ImageEffects.applyFilter22(imageView7);
                    ImageEffects.applyFilter22(imageView8);
                    ImageEffects.applyFilter22(imageView9);
                    ImageEffects.applyFilter22(imageView10);
                    break;
            }
        } else {
            // Each frame's flag is tested with its own if, not else-if, so every frame whose flag
            // is true is filtered. With the one-flag rule that onClick keeps, only the tapped
            // frame changes; before any tap, nothing does.
            if (selected1)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView1);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView1);
                        break;
                }
            // Same effect-to-filter mapping as frame 1: effect n calls applyFilter n, here on
            // imageView2, and values outside 0 to 22 leave the frame as it is.
            if (selected2)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView2);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView2);
                        break;
                }
            if (selected3)

                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView3);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView3);
                        break;
                }

            if (selected4)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView4);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView4);
                        break;
                }

            if (selected5)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView5);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView5);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView5);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView5);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView5);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView5);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView5);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView5);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView5);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView5);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView5);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView5);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView5);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView5);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView5);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView5);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView5);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView5);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView5);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView5);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView5);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView5);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView5);
                        break;
                }

            if (selected6)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView6);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView6);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView6);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView6);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView6);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView6);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView6);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView6);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView6);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView6);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView6);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView6);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView6);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView6);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView6);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView6);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView6);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView6);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView6);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView6);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView6);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView6);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView6);
                        break;
                }

            if (selected7)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView7);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView7);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView7);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView7);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView7);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView7);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView7);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView7);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView7);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView7);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView7);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView7);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView7);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView7);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView7);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView7);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView7);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView7);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView7);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView7);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView7);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView7);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView7);
                        break;
                }

            if (selected8)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView8);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView8);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView8);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView8);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView8);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView8);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView8);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView8);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView8);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView8);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView8);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView8);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView8);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView8);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView8);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView8);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView8);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView8);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView8);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView8);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView8);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView8);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView8);
                        break;
                }

            if (selected9)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView9);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView9);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView9);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView9);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView9);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView9);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView9);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView9);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView9);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView9);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView9);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView9);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView9);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView9);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView9);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView9);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView9);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView9);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView9);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView9);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView9);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView9);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView9);
                        break;
                }

            // Last frame; like the nine above, it is filtered only when its own flag is set,
            // independently of the other flags.
            if (selected10)
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView10);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView10);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView10);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView10);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView10);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView10);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView10);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView10);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView10);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView10);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView10);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView10);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView10);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView10);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView10);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView10);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView10);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView10);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView10);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView10);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView10);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView10);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView10);
                        break;
                }
        }
    }

    /**
     * Opens UCrop for the lowest-numbered selected frame. Frame N crops photoPaths.get(N-1) with
     * request code N+17, so codes run 18 to 27; frame 3, for example, crops index 2 with code 20.
     * The source is the file in photoPaths, so a flip shown in the frame is not part of what gets
     * cropped. With no frame selected nothing happens.
     */
    public static void cropSelected() {
        if (selected1)
            try {
                // Any exception here, such as IndexOutOfBoundsException when photoPaths has no
                // entry at index 0 or NullPointerException when activity is null, is printed and
                // swallowed, so the caller gets no sign that no crop started.
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected2)
            try {
                // Frame 2 crops index 1 with code 19; each following branch adds one to both
                // numbers.
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected3)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected4)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected5)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected6)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected7)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected8)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected9)
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if (selected10)
            try {
                // Frame 10 needs at least ten entries in photoPaths; with fewer, get(9) throws and
                // the catch below only prints it.
                startCrop(Uri.parse("file://" + photoPaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Starts the system image picker for the lowest-numbered selected frame with request code N+2
     * for frame N, so codes run 3 to 12; frame 7 asks with code 9. onResume reads the pickUri
     * field with that same number. Unlike cropSelected there is no try/catch, so a null activity
     * throws to the caller. With no frame selected no picker opens.
     */
    public static void pickPhotoForSelected() {
        // Each branch builds its own ACTION_PICK intent on MediaStore's external images; only the
        // request code differs between frames.
        if (selected1)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        else if (selected2)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        else if (selected3)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        else if (selected4)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        else if (selected5)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        else if (selected6)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        else if (selected7)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        else if (selected8)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        else if (selected9)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        else if (selected10)
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
    }

    /**
     * Replaces the selected frame's picture with a horizontal mirror of what it shows now, so two
     * calls restore the original. A frame that does not hold a BitmapDrawable, such as an empty
     * one, is left as it is. The mirrored bitmap is not stored in photo1Bitmap to photo10Bitmap, which keep
     * the unflipped image.
     */
    public static void flipSelectedHorizontal() {
        if (selected1) {
            // The checks guard the casts below: an empty frame has a null drawable, which fails
            // instanceof, and a BitmapDrawable with no bitmap would make flipBitmap throw on
            // getWidth. Either case returns from the whole method, so no other frame is tried.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            // Direction 22 selects the left-to-right mirror in flipBitmap. setImageBitmap wraps
            // the new bitmap in a fresh BitmapDrawable, so the next flip of this frame starts from
            // this mirrored copy.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        } else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        } else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        } else if (selected4) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        } else if (selected5) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        } else if (selected6) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22));
        } else if (selected7) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 22));
        } else if (selected8) {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView8.getDrawable()).getBitmap() == null) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 22));
        } else if (selected9) {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView9.getDrawable()).getBitmap() == null) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 22));
        } else if (selected10) {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView10.getDrawable()).getBitmap() == null) return;
            // Frame 10 is the last branch; when no flag is true the method ends without changing
            // any frame.
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the selected frame's current picture top to bottom with direction 23, using the same
     * guards and else-if order as flipSelectedHorizontal. The mirrored bitmap is not copied into
     * photo1Bitmap to photo10Bitmap either, and two calls give back the starting picture.
     */
    public static void flipSelectedVertical() {
        if (selected1) {
            // Returns without a change when the frame has no drawable, a drawable that is not a
            // BitmapDrawable, or a BitmapDrawable whose bitmap is null.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            // Example: for a 300 by 200 bitmap, a pixel in row 0 lands in row 199 of a new 300 by
            // 200 bitmap, and its column stays the same.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        } else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        } else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        } else if (selected4) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        } else if (selected5) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        } else if (selected6) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23));
        } else if (selected7) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 23));
        } else if (selected8) {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView8.getDrawable()).getBitmap() == null) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 23));
        } else if (selected9) {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView9.getDrawable()).getBitmap() == null) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 23));
        } else if (selected10) {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView10.getDrawable()).getBitmap() == null) return;
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Walks both sticker lists by index and tells each non-null sticker to hide its control items;
     * the entries stay in the lists and in stickerContainer. With both lists empty it does
     * nothing.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            // Null entries are skipped; the cast needs every non-null entry in stickerViews to be
            // a StickerImageView.
            if (stickerViews.get(i) != null)
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
        }
        for (int i = 0; i < textStickerViews.size(); i++) {
            if (textStickerViews.get(i) != null)
                ((StickerTextView) textStickerViews.get(i)).setControlItemsHidden(true);
        }
    }

    /**
     * highlightHandler runs on the main thread. Each call cancels the pending runnable, if any,
     * and posts its own. When a runnable runs, it clears the foreground of all ten frames, not
     * only the highlighted one; applyStroke cancels it while pending, so a border set after a tap
     * stays.
     */
    public void clearHighlightAfterDelay() {
        // Without this step a runnable left from an older tap would fire first and clear a newer
        // highlight early. Example: taps at 0 s and 3 s give one clear at 8 s, not one at 5 s.
        highlightHandler.removeCallbacksAndMessages(null);
        // The runnable reads the static frame fields when it runs, not when it is posted, so it
        // clears whatever frames are current at that moment. onDestroyView removes it before
        // nulling those fields, since running afterwards would throw NullPointerException.
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView1.setForeground(null);
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
                imageView6.setForeground(null);
                imageView7.setForeground(null);
                imageView8.setForeground(null);
                imageView9.setForeground(null);
                imageView10.setForeground(null);
            }
        }, 5000); // 5000 milliseconds = 5 seconds
    }

    /**
     * Gives the selected frame a new ImageTouchListener and removes the listener from the other
     * nine, so only that frame gets touch callbacks. A fresh listener object is made on each call,
     * so any state a listener keeps starts over with each tap. With no frame selected the
     * listeners stay as they were.
     */
    public void updateTouchListeners() {
        // All ten changes happen in one call on the main thread, so no touch event is delivered
        // between adding the new listener and removing the old ones.
        if (selected1) {
            imageView1.setOnTouchListener(new ImageTouchListener());
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected2) {
            imageView2.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected3) {
            imageView3.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected4) {
            imageView4.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected5) {
            imageView5.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected6) {
            imageView6.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected7) {
            imageView7.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected8) {
            imageView8.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected9) {
            imageView9.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView10.setOnTouchListener(null);
        } else if (selected10) {
            imageView10.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);
            imageView6.setOnTouchListener(null);
            imageView7.setOnTouchListener(null);
            imageView8.setOnTouchListener(null);
            imageView9.setOnTouchListener(null);
        }
    }


    /**
     * Registered on all ten frames in onCreateView. Each case calls
     * FreeStyleActivity.showToolsPanel, then sets its own flag and clears the nine others, so
     * exactly one flag is true afterwards. The flags must be written before updateHighlight and
     * updateTouchListeners run, because both choose their frame from them. A view whose id is not
     * image1 to image10 matches no case and changes nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // Tapping a frame that is already selected runs the whole case again: the tools
                // panel is shown, the highlight returns, its five-second clear restarts, and the
                // frame gets a new touch listener.
                FreeStyleActivity.showToolsPanel();
                selected1 = true;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                selected2 = true;
                selected1 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                selected3 = true;
                selected1 = false;
                selected2 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                selected4 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                selected5 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                selected6 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected7 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                selected7 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected8 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image8:
                FreeStyleActivity.showToolsPanel();
                selected8 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected9 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            case R.id.image9:
                FreeStyleActivity.showToolsPanel();
                selected9 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                selected10 = false;
                updateHighlight();
                updateTouchListeners();
                break;
            // Flags 9 and 8 are cleared in the opposite order from the other cases; nothing reads
            // them before updateHighlight, so the order has no effect.
            case R.id.image10:
                FreeStyleActivity.showToolsPanel();
                selected10 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected9 = false;
                selected8 = false;
                updateHighlight();
                updateTouchListeners();
                break;
        }
    }

    /**
     * Fills the static fields that every static method here relies on, so none of those methods
     * may run before this has run, nor after onDestroyView until it runs again. Each new inflation
     * points those fields at the newest views. Bitmaps and selection flags, being static, keep
     * their earlier values; the sticker lists are emptied in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; adding it here as well would give the view two parents.
        rootView = inflater.inflate(R.layout.fragment_freestyle10, container, false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // Stored in a static field so the static methods, which have no fragment instance, can
        // start activities and build stickers.
        activity = getActivity();

        imageView1 = rootView.findViewById(R.id.image1);
        // This fragment handles the click, so onClick decides the selection for all ten frames.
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
        imageView8 = rootView.findViewById(R.id.image8);
        imageView8.setOnClickListener(this);
        imageView9 = rootView.findViewById(R.id.image9);
        imageView9.setOnClickListener(this);
        imageView10 = rootView.findViewById(R.id.image10);
        imageView10.setOnClickListener(this);

        // R.id.addSticker is the parent that addStickerImage and addStickerText add to; it is
        // looked up anew on each inflation.
        stickerContainer = rootView.findViewById(R.id.addSticker);
        // applyStroke gives each of the ten frames its own copy of this GradientDrawable, so it
        // changes every border at once.
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);

        // Takes the list object itself, not a copy, so later changes to
        // FreeStyleActivity.photoPaths show up here and in cropSelected.
        photoPaths = FreeStyleActivity.photoPaths;

        // Kept in an instance field, unlike the frames; onClick and updateHighlight are instance
        // methods, so they use the drawable loaded by the instance whose frame was tapped.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        // Replaces any sticker left from an earlier view with a blank one on this activity; it
        // shows nowhere until something adds it to a container.
        currentStickerImage = new StickerImageView(getActivity());

        // Frame i gets photoPaths entry i-1. The loop runs once per entry, so with four paths
        // frames 1 to 4 are decoded and frames 5 to 10 keep what the layout gives them. With an
        // empty list no frame is touched.
        for (int i = 1; i <= photoPaths.size(); i++) {
            switch (i) {
                case 1:
                    try {
                        // getBitmap opens the file Uri through the content resolver and decodes
                        // the whole image at full size on the calling thread, which here is the
                        // main thread. Only IOException is caught; both the stored bitmap and the
                        // frame are set either way.
                        photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo1Bitmap = null;
                    }
                    // This runs even after a failed decode. photo1Bitmap is then null, which leaves
                    // the frame empty.
                    imageView1.setImageBitmap(photo1Bitmap);
                    break;
                case 2:
                    try {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo2Bitmap = null;
                    }
                    imageView2.setImageBitmap(photo2Bitmap);
                    break;
                case 3:
                    try {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo3Bitmap = null;
                    }
                    imageView3.setImageBitmap(photo3Bitmap);
                    break;
                case 4:
                    try {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(3)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo4Bitmap = null;
                    }
                    imageView4.setImageBitmap(photo4Bitmap);
                    break;
                case 5:
                    try {
                        photo5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(4)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo5Bitmap = null;
                    }
                    imageView5.setImageBitmap(photo5Bitmap);
                    break;
                case 6:
                    try {
                        photo6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(5)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo6Bitmap = null;
                    }
                    imageView6.setImageBitmap(photo6Bitmap);
                    break;
                case 7:
                    try {
                        photo7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(6)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo7Bitmap = null;
                    }
                    imageView7.setImageBitmap(photo7Bitmap);
                    break;
                case 8:
                    try {
                        photo8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(7)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo8Bitmap = null;
                    }
                    imageView8.setImageBitmap(photo8Bitmap);
                    break;
                case 9:
                    try {
                        photo9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(8)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo9Bitmap = null;
                    }
                    imageView9.setImageBitmap(photo9Bitmap);
                    break;
                // Frame 10 is the last case; a path at index 10 or later never reaches any case.
                case 10:
                    try {
                        photo10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(9)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        photo10Bitmap = null;
                    }
                    imageView10.setImageBitmap(photo10Bitmap);
                    break;
                // Reached only for i above 10, when photoPaths holds more than ten entries; those
                // extra paths are not shown anywhere.
                default:
                    break;
            }
        }
        // The listener body is empty, so a tap on this layout changes no state in this class.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Hides the controls of any stickers already in the static lists.
        hideStickerControls();
        // From here on every static method acts on the views of this root until another
        // onCreateView or this fragment's onDestroyView.
        return rootView;
    }

    /**
     * Loads the result of a pick or a crop for the selected frame. Frame N reads pickUri(N+2),
     * matching the pick request code N+2. For example, frame 4 asked with code 6 and reads
     * pickUri6. Every pick branch is tested before any crop branch, so when both flags are set
     * the pick result is loaded and imageCropped stays set for a later resume. Only the
     * lowest-numbered selected frame is updated.
     */
    @Override
    public void onResume() {
        // A branch runs only when a flag is set and a frame is selected. When no frame is
        // selected, both flags stay set and are checked again on the next resume.
        if (FreeStyleActivity.imagePicked && selected1) {
            try {
                // If decoding throws IOException, photo1Bitmap keeps its earlier value and the
                // frame is set back to it, which drops any flip shown since that bitmap was
                // decoded, because flips are never stored in these fields.
                photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared whether or not the decode worked, so a failed pick is not tried
            // again on a later resume.
            FreeStyleActivity.imagePicked = false;
            imageView1.setImageBitmap(photo1Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected2) {
            try {
                photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView2.setImageBitmap(photo2Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected3) {
            try {
                photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView3.setImageBitmap(photo3Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected4) {
            try {
                photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView4.setImageBitmap(photo4Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected5) {
            try {
                photo5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView5.setImageBitmap(photo5Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected6) {
            try {
                photo6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView6.setImageBitmap(photo6Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected7) {
            try {
                photo7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView7.setImageBitmap(photo7Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected8) {
            try {
                photo8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView8.setImageBitmap(photo8Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected9) {
            try {
                photo9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView9.setImageBitmap(photo9Bitmap);
        } else if (FreeStyleActivity.imagePicked && selected10) {
            try {
                photo10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            // Frame 10 reads pickUri12, the highest of the ten pick request codes.
            imageView10.setImageBitmap(photo10Bitmap);
        } else if (FreeStyleActivity.imageCropped && selected1) {
            // A crop result is read from the same pickUri field as a pick result for this frame.
            // The cropped image only shows here if it was stored in that field.
            try {
                // On IOException the earlier bitmap is kept and shown again, and imageCropped is
                // still cleared below, so the crop result is not retried.
                photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView1.setImageBitmap(photo1Bitmap);
            // Cleared after the frame is updated; nothing runs in between, so the order makes no
            // difference to the result.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected2) {
            try {
                photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(photo2Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected3) {
            try {
                photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(photo3Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected4) {
            try {
                photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(photo4Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected5) {
            try {
                photo5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(photo5Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected6) {
            try {
                photo6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(photo6Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected7) {
            try {
                photo7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(photo7Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected8) {
            try {
                photo8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(photo8Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected9) {
            try {
                photo9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(photo9Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && selected10) {
            try {
                photo10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView10.setImageBitmap(photo10Bitmap);
            FreeStyleActivity.imageCropped = false;
        }
        // All decoding above happens on the main thread before super.onResume is called.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both sticker lists are emptied on every destroy, even when a newer view already owns the
        // static fields; the sticker views themselves stay in whatever container holds them.
        stickerViews.clear();
        textStickerViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // Chained assignment sets all ten frame fields to null in one statement. Bitmaps,
            // selection flags, strokeDrawable and photoPaths keep their values.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = imageView8 = imageView9 = imageView10 = null;
            currentStickerImage = null;
            currentTextSticker = null;
            stickerContainer = null;
            removeBorderLayout = null;
            activity = null;
        }
        // The base class is called only after the static fields have been released.
        super.onDestroyView();
    }

    /**
     * Makes a new image sticker on the host activity, shows bitmap in it, records it in
     * stickerViews so hideStickerControls can reach it, and adds it as the top child of
     * stickerContainer; it also becomes currentStickerImage. stickerContainer must be set, so this
     * needs a view created by onCreateView and not yet destroyed.
     */
    public static void addStickerImage(Bitmap bitmap) {
        currentStickerImage = new StickerImageView(activity);
        currentStickerImage.setImageBitmap(bitmap);
        stickerViews.add(currentStickerImage);
        stickerContainer.addView(currentStickerImage);
    }

    /**
     * Builds a text sticker with the caller's context, text and colour, and a typeface loaded from
     * the asset path typefacePath. Typeface.createFromAsset throws RuntimeException when that
     * asset is missing; that happens after currentTextSticker has been replaced but before the
     * sticker is listed or added, so nothing appears.
     */
    public static void addStickerText(Context context, String text, int color, String typefacePath) {
        currentTextSticker = new StickerTextView(context);
        currentTextSticker.setText(text);
        currentTextSticker.setColor(color);
        currentTextSticker.setTypeFace(Typeface.createFromAsset(context.getAssets(), typefacePath));
        // Listed before it is added to the container, so if addView throws because
        // stickerContainer is null, hideStickerControls still reaches this sticker.
        textStickerViews.add(currentTextSticker);
        stickerContainer.addView(currentTextSticker);
    }

    // 22 mirrors horizontally, 23 vertically; any other value gives null
    public static Bitmap flipBitmap(Bitmap bitmapToFlip, int direction) {
        // preScale with -1 on one axis mirrors about the origin, so every pixel lands at a
        // negative coordinate; createBitmap maps the source rectangle through the matrix and
        // shifts the result back to start at 0, so the output keeps the same width and height.
        // Example: for a 200-pixel-wide bitmap, horizontal mirroring moves column 0 to column 199.
        Matrix matrix = new Matrix();
        if (direction == 23)
            matrix.preScale(1, -1);
        else if (direction == 22)
            matrix.preScale(-1, 1);
        else
            return null;
        // Uses the whole source, from 0,0 at full width and height, and leaves bitmapToFlip
        // untouched. bitmapToFlip must not be null, or getWidth throws; both flip methods check
        // that before calling.
        return Bitmap.createBitmap(bitmapToFlip, 0, 0, bitmapToFlip.getWidth(), bitmapToFlip.getHeight(), matrix, true);
    }

    /**
     * Launches UCrop from activity with request code code, writing the crop to a file named
     * imageName in the app cache directory; the result returns to that activity through its
     * activity-result callback with the same code. activity must be non-null, or getCacheDir
     * throws before UCrop is reached.
     */
    public static void startCrop(Uri imgUri, int code, String imageName) {
        UCrop.of(imgUri, Uri.fromFile(new File(activity.getCacheDir(), imageName)))
                .start(activity, code);
    }

    /**
     * Shows highlightDrawable on the selected frame and clears the foreground of the other nine,
     * which also removes any border from applyStroke on those frames, then schedules the
     * five-second clear. With no frame selected nothing changes and no clear is scheduled.
     */
    public void updateHighlight() {
        if (selected1) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected2) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected3) {
            imageView3.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected4) {
            imageView4.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected5) {
            imageView5.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected6) {
            imageView6.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected7) {
            imageView7.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected8) {
            imageView8.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected9) {
            imageView9.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView10.setForeground(null);
            clearHighlightAfterDelay();
        } else if (selected10) {
            imageView10.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            // Frame 10 is the last branch; like the others it clears the border from every other
            // frame and restarts the timer.
            clearHighlightAfterDelay();
        }
    }
}
