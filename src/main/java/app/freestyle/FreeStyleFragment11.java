/*
 * Drives an eleven-photo collage screen. onCreateView inflates the layout, publishes its slot
 * ImageViews, the sticker container and the host Activity into static fields, and decodes up to
 * eleven photos from the path list into the slots. Tapping a slot in onClick makes its flag the
 * only one set, highlights it and moves the touch listener to it, and the static edit helpers
 * (filter, flip, crop, gallery pick) then act on that flagged slot. Gallery and crop results come
 * back through flags and URIs on FreeStyleActivity, which onResume reads to reload the selected
 * slot. Border and highlight share each view's foreground and are coordinated through one
 * main-thread Handler, and onDestroyView releases the static views.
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
import android.provider.MediaStore.Images.Media;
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
 * Fragment with eleven photo slots (R.id.image1 to R.id.image11) plus a sticker layer. Views,
 * bitmaps and selection flags are static so FreeStyleActivity and the static helpers below can
 * reach them without an instance. Each onCreateView overwrites them, so only the most recently
 * built view is reachable through these fields. onDestroyView sets the views and activity to null
 * again.
 */
public class FreeStyleFragment11 extends Fragment implements View.OnClickListener {
    /**
     * Output file name for every crop. All eleven slots pass this same name to startCrop, so each
     * crop writes to the same file in the cache directory and replaces the file from the previous
     * crop.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Root of the inflated layout, found by R.id.remove_border in onCreateView. It gets an empty
     * click listener there and is set back to null in onDestroyView.
     */
    public static PercentRelativeLayout percentLayout;
    /**
     * slotViewN is bound to R.id.imageN in onCreateView. Until that has run, and again after
     * onDestroyView, these are null, and every static method that touches them throws
     * NullPointerException.
     */
    public static ImageView slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7, slotView8, slotView9, slotView10, slotView11;
    /**
     * Host Activity captured in onCreateView. pickImageFromGallery and startCrop call methods on
     * it, so both throw NullPointerException while it is null. cropSelectedPhoto catches that
     * exception and only prints the trace.
     */
    public static Activity activity;
    /**
     * Decoded photo per slot, filled in onCreateView and replaced in onResume after a pick or
     * crop. The flip helpers put a new bitmap into the view without writing it back here, so these
     * fields keep the bitmap as last decoded.
     */
    public static Bitmap slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4, slotBitmap5, slotBitmap6, slotBitmap7, slotBitmap8, slotBitmap9, slotBitmap10, slotBitmap11;
    /**
     * Parent for every sticker view. addStickerImage and addStickerText add children to it, and it
     * is nulled in onDestroyView, after which addView on it throws NullPointerException.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Last text sticker made by addStickerText; earlier ones stay reachable only through
     * textViews.
     */
    public static StickerTextView stickerText;
    /**
     * Last image sticker made by addStickerImage; earlier ones stay reachable only through
     * stickerViews.
     */
    public static StickerImageView stickerImage;
    /**
     * Source paths for the slots, where element n-1 belongs to slot n. onCreateView replaces this
     * list with the activity's own list object, so afterwards both names refer to one list and a
     * change made through either is seen by both.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * May hold only StickerImageView instances. hideAllControlItems casts every non-null entry, so
     * any other View type added here throws ClassCastException there. Entries are appended in this
     * class and cleared in onDestroyView.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Text stickers added by addStickerText, kept so hideAllControlItems can hide their controls.
     * Every non-null entry is cast to StickerTextView there, and the list is cleared in
     * onDestroyView.
     */
    public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * Holds the border settings. Each of the eleven slots gets its own copy of it as foreground.
     * A new instance is created on each onCreateView.
     */
    public static GradientDrawable borderDrawable;
    /**
     * One selection flag per slot. onClick sets exactly one to true and the rest to false. Most
     * helpers read the flags through else-if chains that act on the lowest-numbered true flag, but
     * applyEffectToViews uses separate ifs and acts on every true flag. slot5Selected has no
     * initializer and starts false, as any static boolean does. The flags are never reset in
     * onCreateView, so a slot chosen in an earlier view stays selected in a new one.
     */
    public static boolean
            slot5Selected,
            slot1Selected = false,
            slot2Selected = false,
            slot3Selected = false,
            slot4Selected = false,
            slot6Selected = false,
            slot7Selected = false,
            slot8Selected = false,
            slot9Selected = false,
            slot10Selected = false,
            slot11Selected = false;
    /**
     * Inflated layout for this instance. onDestroyView compares its image1 view with the static
     * slotView1 to tell whether the statics still belong to this view.
     */
    public View rootView;
    /**
     * Loaded from R.drawable.highlight in onCreateView. highlightSelectedPhoto puts this one
     * instance on the selected slot and null on the other ten, so through that method it sits on
     * at most one slot at a time.
     */
    public Drawable highlightDrawable;
    /**
     * One Handler on the main Looper, shared by every instance of the class. Only
     * clearHighlightAfterDelay posts to it, and it removes everything first, so at most one clear
     * is pending. That lets setBorderWidth, clearHighlightAfterDelay and onDestroyView cancel with
     * removeCallbacksAndMessages(null) without holding the Runnable.
     */
    private static final Handler clearHandler = new Handler(Looper.getMainLooper());

    /**
     * Stroke width is in pixels, as GradientDrawable.setStroke takes it, and the colour is fixed
     * to white. Border and selection highlight both use the view foreground, so whichever is set
     * last is the one shown. A later highlightSelectedPhoto covers this border while its highlight
     * is shown, and the delayed clear puts it back. A clear still pending is cancelled first.
     */
    public static void setBorderWidth(int width) {
        clearHandler.removeCallbacksAndMessages(null);
        // borderDrawable is null until the first onCreateView, so a call before that throws here.
        // The stroke is set on the drawable whose state later copies come from, so restoreBorder
        // copies made afterwards carry the same width. Example: setBorderWidth(6) gives each slot,
        // and each border restored later, a 6-pixel white outline.
        borderDrawable.setStroke(width, Color.WHITE);
        // Each slot needs its own drawable. newDrawable builds from the shared constant state, and
        // mutate() detaches the copy, so later changes to one slot's foreground leave the other
        // slots and borderDrawable as they are.
        slotView1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // FreeStyleFragment11.slotView3 is the same static field as the plain slotView3 used in
        // other methods; the class prefix changes nothing.
        FreeStyleFragment11.slotView3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView5.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView6.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView7.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView8.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView9.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView10.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // Only the eleven slot views get a border copy; the root layout and the sticker container
        // keep their own foregrounds.
        slotView11.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }


    // Filter mode 0 applies the filter to every photo, otherwise only to the selected one.
    public static void applyEffectToViews(int filter) {
        // The mode lives on FreeStyleActivity and is read again on each call, so switching between
        // all photos and the selected photo needs no call into this class.
        int filterMode = FreeStyleActivity.filterMode;
        // The filter index runs from 0 to 22. Any other value matches no case, and no slot changes
        // in either mode.
        if (filterMode == 0) {
            // This branch ignores the selection flags entirely, so it works even before any slot
            // has been tapped. Each case passes the eleven views in slot order 1 to 11.
            switch (filter) {
                case 0:
                    // Slot views with no photo are passed too. Unlike the flip helpers, this
                    // branch does not check getDrawable before handing a view to ImageEffects.
                    ImageEffects.applyFilter0(slotView1);
                    ImageEffects.applyFilter0(slotView2);
                    ImageEffects.applyFilter0(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter0(slotView4);
                    ImageEffects.applyFilter0(slotView5);
                    ImageEffects.applyFilter0(slotView6);
                    ImageEffects.applyFilter0(slotView7);
                    ImageEffects.applyFilter0(slotView8);
                    ImageEffects.applyFilter0(slotView9);
                    ImageEffects.applyFilter0(slotView10);
                    ImageEffects.applyFilter0(slotView11);
                    break;
                case 1:
                    ImageEffects.applyFilter1(slotView1);
                    ImageEffects.applyFilter1(slotView2);
                    ImageEffects.applyFilter1(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter1(slotView4);
                    ImageEffects.applyFilter1(slotView5);
                    ImageEffects.applyFilter1(slotView6);
                    ImageEffects.applyFilter1(slotView7);
                    ImageEffects.applyFilter1(slotView8);
                    ImageEffects.applyFilter1(slotView9);
                    ImageEffects.applyFilter1(slotView10);
                    ImageEffects.applyFilter1(slotView11);
                    break;
                case 2:
                    ImageEffects.applyFilter2(slotView1);
                    ImageEffects.applyFilter2(slotView2);
                    ImageEffects.applyFilter2(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter2(slotView4);
                    ImageEffects.applyFilter2(slotView5);
                    ImageEffects.applyFilter2(slotView6);
                    ImageEffects.applyFilter2(slotView7);
                    ImageEffects.applyFilter2(slotView8);
                    ImageEffects.applyFilter2(slotView9);
                    ImageEffects.applyFilter2(slotView10);
                    ImageEffects.applyFilter2(slotView11);
                    break;
                case 3:
                    ImageEffects.applyFilter3(slotView1);
                    ImageEffects.applyFilter3(slotView2);
                    ImageEffects.applyFilter3(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter3(slotView4);
                    ImageEffects.applyFilter3(slotView5);
                    ImageEffects.applyFilter3(slotView6);
                    ImageEffects.applyFilter3(slotView7);
                    ImageEffects.applyFilter3(slotView8);
                    ImageEffects.applyFilter3(slotView9);
                    ImageEffects.applyFilter3(slotView10);
                    ImageEffects.applyFilter3(slotView11);
                    break;
                case 4:
                    ImageEffects.applyFilter4(slotView1);
                    ImageEffects.applyFilter4(slotView2);
                    ImageEffects.applyFilter4(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter4(slotView4);
                    ImageEffects.applyFilter4(slotView5);
                    ImageEffects.applyFilter4(slotView6);
                    ImageEffects.applyFilter4(slotView7);
                    ImageEffects.applyFilter4(slotView8);
                    ImageEffects.applyFilter4(slotView9);
                    ImageEffects.applyFilter4(slotView10);
                    ImageEffects.applyFilter4(slotView11);
                    break;
                case 5:
                    ImageEffects.applyFilter5(slotView1);
                    ImageEffects.applyFilter5(slotView2);
                    ImageEffects.applyFilter5(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter5(slotView4);
                    ImageEffects.applyFilter5(slotView5);
                    ImageEffects.applyFilter5(slotView6);
                    ImageEffects.applyFilter5(slotView7);
                    ImageEffects.applyFilter5(slotView8);
                    ImageEffects.applyFilter5(slotView9);
                    ImageEffects.applyFilter5(slotView10);
                    ImageEffects.applyFilter5(slotView11);
                    break;
                case 6:
                    ImageEffects.applyFilter6(slotView1);
                    ImageEffects.applyFilter6(slotView2);
                    ImageEffects.applyFilter6(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter6(slotView4);
                    ImageEffects.applyFilter6(slotView5);
                    ImageEffects.applyFilter6(slotView6);
                    ImageEffects.applyFilter6(slotView7);
                    ImageEffects.applyFilter6(slotView8);
                    ImageEffects.applyFilter6(slotView9);
                    ImageEffects.applyFilter6(slotView10);
                    ImageEffects.applyFilter6(slotView11);
                    break;
                case 7:
                    ImageEffects.applyFilter7(slotView1);
                    ImageEffects.applyFilter7(slotView2);
                    ImageEffects.applyFilter7(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter7(slotView4);
                    ImageEffects.applyFilter7(slotView5);
                    ImageEffects.applyFilter7(slotView6);
                    ImageEffects.applyFilter7(slotView7);
                    ImageEffects.applyFilter7(slotView8);
                    ImageEffects.applyFilter7(slotView9);
                    ImageEffects.applyFilter7(slotView10);
                    ImageEffects.applyFilter7(slotView11);
                    break;
                // Example: filter 8 with filterMode 0 calls applyFilter8 eleven times, once per
                // slot, and then leaves through this case's break.
                case 8:
                    ImageEffects.applyFilter8(slotView1);
                    ImageEffects.applyFilter8(slotView2);
                    ImageEffects.applyFilter8(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter8(slotView4);
                    ImageEffects.applyFilter8(slotView5);
                    ImageEffects.applyFilter8(slotView6);
                    ImageEffects.applyFilter8(slotView7);
                    ImageEffects.applyFilter8(slotView8);
                    ImageEffects.applyFilter8(slotView9);
                    ImageEffects.applyFilter8(slotView10);
                    ImageEffects.applyFilter8(slotView11);
                    break;
                case 9:
                    ImageEffects.applyFilter9(slotView1);
                    ImageEffects.applyFilter9(slotView2);
                    ImageEffects.applyFilter9(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter9(slotView4);
                    ImageEffects.applyFilter9(slotView5);
                    ImageEffects.applyFilter9(slotView6);
                    ImageEffects.applyFilter9(slotView7);
                    ImageEffects.applyFilter9(slotView8);
                    ImageEffects.applyFilter9(slotView9);
                    ImageEffects.applyFilter9(slotView10);
                    ImageEffects.applyFilter9(slotView11);
                    break;
                case 10:
                    ImageEffects.applyFilter10(slotView1);
                    ImageEffects.applyFilter10(slotView2);
                    ImageEffects.applyFilter10(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter10(slotView4);
                    ImageEffects.applyFilter10(slotView5);
                    ImageEffects.applyFilter10(slotView6);
                    ImageEffects.applyFilter10(slotView7);
                    ImageEffects.applyFilter10(slotView8);
                    ImageEffects.applyFilter10(slotView9);
                    ImageEffects.applyFilter10(slotView10);
                    ImageEffects.applyFilter10(slotView11);
                    break;
                case 11:
                    ImageEffects.applyFilter11(slotView1);
                    ImageEffects.applyFilter11(slotView2);
                    ImageEffects.applyFilter11(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter11(slotView4);
                    ImageEffects.applyFilter11(slotView5);
                    ImageEffects.applyFilter11(slotView6);
                    ImageEffects.applyFilter11(slotView7);
                    ImageEffects.applyFilter11(slotView8);
                    ImageEffects.applyFilter11(slotView9);
                    ImageEffects.applyFilter11(slotView10);
                    ImageEffects.applyFilter11(slotView11);
                    break;
                case 12:
                    ImageEffects.applyFilter12(slotView1);
                    ImageEffects.applyFilter12(slotView2);
                    ImageEffects.applyFilter12(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter12(slotView4);
                    ImageEffects.applyFilter12(slotView5);
                    ImageEffects.applyFilter12(slotView6);
                    ImageEffects.applyFilter12(slotView7);
                    ImageEffects.applyFilter12(slotView8);
                    ImageEffects.applyFilter12(slotView9);
                    ImageEffects.applyFilter12(slotView10);
                    ImageEffects.applyFilter12(slotView11);
                    break;
                case 13:
                    ImageEffects.applyFilter13(slotView1);
                    ImageEffects.applyFilter13(slotView2);
                    ImageEffects.applyFilter13(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter13(slotView4);
                    ImageEffects.applyFilter13(slotView5);
                    ImageEffects.applyFilter13(slotView6);
                    ImageEffects.applyFilter13(slotView7);
                    ImageEffects.applyFilter13(slotView8);
                    ImageEffects.applyFilter13(slotView9);
                    ImageEffects.applyFilter13(slotView10);
                    ImageEffects.applyFilter13(slotView11);
                    break;
                case 14:
                    ImageEffects.applyFilter14(slotView1);
                    ImageEffects.applyFilter14(slotView2);
                    ImageEffects.applyFilter14(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter14(slotView4);
                    ImageEffects.applyFilter14(slotView5);
                    ImageEffects.applyFilter14(slotView6);
                    ImageEffects.applyFilter14(slotView7);
                    ImageEffects.applyFilter14(slotView8);
                    ImageEffects.applyFilter14(slotView9);
                    ImageEffects.applyFilter14(slotView10);
                    ImageEffects.applyFilter14(slotView11);
                    break;
                case 15:
                    ImageEffects.applyFilter15(slotView1);
                    ImageEffects.applyFilter15(slotView2);
                    ImageEffects.applyFilter15(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter15(slotView4);
                    ImageEffects.applyFilter15(slotView5);
                    ImageEffects.applyFilter15(slotView6);
                    ImageEffects.applyFilter15(slotView7);
                    ImageEffects.applyFilter15(slotView8);
                    ImageEffects.applyFilter15(slotView9);
                    ImageEffects.applyFilter15(slotView10);
                    ImageEffects.applyFilter15(slotView11);
                    break;
                case 16:
                    ImageEffects.applyFilter16(slotView1);
                    ImageEffects.applyFilter16(slotView2);
                    ImageEffects.applyFilter16(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter16(slotView4);
                    ImageEffects.applyFilter16(slotView5);
                    ImageEffects.applyFilter16(slotView6);
                    ImageEffects.applyFilter16(slotView7);
                    ImageEffects.applyFilter16(slotView8);
                    ImageEffects.applyFilter16(slotView9);
                    ImageEffects.applyFilter16(slotView10);
                    ImageEffects.applyFilter16(slotView11);
                    break;
                case 17:
                    ImageEffects.applyFilter17(slotView1);
                    ImageEffects.applyFilter17(slotView2);
                    ImageEffects.applyFilter17(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter17(slotView4);
                    ImageEffects.applyFilter17(slotView5);
                    ImageEffects.applyFilter17(slotView6);
                    ImageEffects.applyFilter17(slotView7);
                    ImageEffects.applyFilter17(slotView8);
                    ImageEffects.applyFilter17(slotView9);
                    ImageEffects.applyFilter17(slotView10);
                    ImageEffects.applyFilter17(slotView11);
                    break;
                case 18:
                    ImageEffects.applyFilter18(slotView1);
                    ImageEffects.applyFilter18(slotView2);
                    ImageEffects.applyFilter18(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter18(slotView4);
                    ImageEffects.applyFilter18(slotView5);
                    ImageEffects.applyFilter18(slotView6);
                    ImageEffects.applyFilter18(slotView7);
                    ImageEffects.applyFilter18(slotView8);
                    ImageEffects.applyFilter18(slotView9);
                    ImageEffects.applyFilter18(slotView10);
                    ImageEffects.applyFilter18(slotView11);
                    break;
                case 19:
                    ImageEffects.applyFilter19(slotView1);
                    ImageEffects.applyFilter19(slotView2);
                    ImageEffects.applyFilter19(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter19(slotView4);
                    ImageEffects.applyFilter19(slotView5);
                    ImageEffects.applyFilter19(slotView6);
                    ImageEffects.applyFilter19(slotView7);
                    ImageEffects.applyFilter19(slotView8);
                    ImageEffects.applyFilter19(slotView9);
                    ImageEffects.applyFilter19(slotView10);
                    ImageEffects.applyFilter19(slotView11);
                    break;
                case 20:
                    ImageEffects.applyFilter20(slotView1);
                    ImageEffects.applyFilter20(slotView2);
                    ImageEffects.applyFilter20(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter20(slotView4);
                    ImageEffects.applyFilter20(slotView5);
                    ImageEffects.applyFilter20(slotView6);
                    ImageEffects.applyFilter20(slotView7);
                    ImageEffects.applyFilter20(slotView8);
                    ImageEffects.applyFilter20(slotView9);
                    ImageEffects.applyFilter20(slotView10);
                    ImageEffects.applyFilter20(slotView11);
                    break;
                case 21:
                    ImageEffects.applyFilter21(slotView1);
                    ImageEffects.applyFilter21(slotView2);
                    ImageEffects.applyFilter21(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter21(slotView4);
                    ImageEffects.applyFilter21(slotView5);
                    ImageEffects.applyFilter21(slotView6);
                    ImageEffects.applyFilter21(slotView7);
                    ImageEffects.applyFilter21(slotView8);
                    ImageEffects.applyFilter21(slotView9);
                    ImageEffects.applyFilter21(slotView10);
                    ImageEffects.applyFilter21(slotView11);
                    break;
                // 22 is the highest index handled. Filter 23 or a negative value matches no case
                // in this switch and falls through with no effect.
                case 22:
                    ImageEffects.applyFilter22(slotView1);
                    ImageEffects.applyFilter22(slotView2);
                    ImageEffects.applyFilter22(FreeStyleFragment11.slotView3);
                    ImageEffects.applyFilter22(slotView4);
                    ImageEffects.applyFilter22(slotView5);
                    ImageEffects.applyFilter22(slotView6);
                    ImageEffects.applyFilter22(slotView7);
                    ImageEffects.applyFilter22(slotView8);
                    ImageEffects.applyFilter22(slotView9);
                    ImageEffects.applyFilter22(slotView10);
                    ImageEffects.applyFilter22(slotView11);
                    break;
            }
        } else {
            // Each slot has its own if, not an else-if, so when several flags are true every
            // flagged slot gets the filter. Example: flags 2 and 7 true with filter 5 calls
            // applyFilter5 on slotView2 and then on slotView7. With no flag true, no view changes.
            if (slot1Selected) {
                // The same 0 to 22 mapping as the all-slots branch, applied to slotView1 alone.
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView1);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView1);
                        break;
                }
            }
            // Checked whether or not slot 1 matched above, since this is a separate if.
            if (slot2Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView2);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView2);
                        break;
                }
            }
            // Slot 3's view is reached through the class name here; it is the same field as in
            // every other method.
            if (slot3Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(FreeStyleFragment11.slotView3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(FreeStyleFragment11.slotView3);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(FreeStyleFragment11.slotView3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(FreeStyleFragment11.slotView3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(FreeStyleFragment11.slotView3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(FreeStyleFragment11.slotView3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(FreeStyleFragment11.slotView3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(FreeStyleFragment11.slotView3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(FreeStyleFragment11.slotView3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(FreeStyleFragment11.slotView3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(FreeStyleFragment11.slotView3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(FreeStyleFragment11.slotView3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(FreeStyleFragment11.slotView3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(FreeStyleFragment11.slotView3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(FreeStyleFragment11.slotView3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(FreeStyleFragment11.slotView3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(FreeStyleFragment11.slotView3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(FreeStyleFragment11.slotView3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(FreeStyleFragment11.slotView3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(FreeStyleFragment11.slotView3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(FreeStyleFragment11.slotView3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(FreeStyleFragment11.slotView3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(FreeStyleFragment11.slotView3);
                        break;
                }
            }
            if (slot4Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView4);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView4);
                        break;
                }
            }
            // slot5Selected relies on the default false for a static boolean, so this block is
            // skipped until slot 5 has been tapped.
            if (slot5Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView5);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView5);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView5);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView5);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView5);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView5);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView5);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView5);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView5);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView5);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView5);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView5);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView5);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView5);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView5);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView5);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView5);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView5);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView5);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView5);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView5);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView5);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView5);
                        break;
                }
            }
            if (slot6Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView6);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView6);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView6);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView6);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView6);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView6);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView6);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView6);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView6);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView6);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView6);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView6);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView6);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView6);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView6);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView6);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView6);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView6);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView6);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView6);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView6);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView6);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView6);
                        break;
                }
            }
            // Example: with only slot7Selected true and filter 0, this is the one block that runs,
            // calling applyFilter0 on slotView7.
            if (slot7Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView7);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView7);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView7);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView7);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView7);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView7);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView7);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView7);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView7);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView7);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView7);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView7);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView7);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView7);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView7);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView7);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView7);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView7);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView7);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView7);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView7);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView7);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView7);
                        break;
                }
            }
            if (slot8Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView8);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView8);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView8);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView8);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView8);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView8);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView8);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView8);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView8);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView8);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView8);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView8);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView8);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView8);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView8);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView8);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView8);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView8);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView8);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView8);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView8);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView8);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView8);
                        break;
                }
            }
            if (slot9Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView9);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView9);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView9);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView9);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView9);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView9);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView9);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView9);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView9);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView9);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView9);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView9);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView9);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView9);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView9);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView9);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView9);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView9);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView9);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView9);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView9);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView9);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView9);
                        break;
                }
            }
            if (slot10Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView10);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView10);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView10);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView10);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView10);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView10);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView10);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView10);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView10);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView10);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView10);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView10);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView10);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView10);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView10);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView10);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView10);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView10);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView10);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView10);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView10);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView10);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView10);
                        break;
                }
            }
            // Last check. No flag is cleared afterwards, so the same slot stays selected for the
            // next tool.
            if (slot11Selected) {
                switch (filter) {
                    case 0:
                        ImageEffects.applyFilter0(slotView11);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView11);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView11);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView11);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView11);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView11);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView11);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView11);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView11);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView11);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView11);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView11);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView11);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView11);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView11);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView11);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView11);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView11);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView11);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView11);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView11);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView11);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView11);
                        break;
                }
            }
        }
    }

    // Request codes 18..28 belong to slots 1..11.
    public static void cropSelectedPhoto() {
        // Else-if chain, so only the lowest-numbered true flag is cropped, and nothing happens
        // when no flag is set. The crop source is always the photoPaths entry for the slot, even
        // after a gallery pick has replaced that slot's image.
        if (slot1Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(18 - 18)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                // The catch covers any Exception. A list shorter than the slot number
                // (IndexOutOfBoundsException) or a null activity inside startCrop only prints a
                // stack trace, and no crop screen opens.
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                // Slot 2 passes request 19 and index 19 - 18 = 1.
                startCrop(Uri.parse("file://" + photoPaths.get(19 - 18)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(20 - 18)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(21 - 18)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                // Slot 5 passes request 22 and index 4.
                startCrop(Uri.parse("file://" + photoPaths.get(22 - 18)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(23 - 18)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(24 - 18)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot8Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(25 - 18)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot9Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(26 - 18)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot10Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(27 - 18)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot11Selected) {
            try {
                // Slot 11 passes request 28 and index 10, so photoPaths needs at least eleven
                // entries for this crop to start.
                startCrop(Uri.parse("file://" + photoPaths.get(28 - 18)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Request codes 3..13 belong to slots 1..11.
    public static void pickImageFromGallery() {
        // Else-if chain, so the lowest-numbered true flag decides the request code, and with no
        // flag set no intent is sent. ACTION_PICK on EXTERNAL_CONTENT_URI asks for an image from
        // the media store. The result goes to the host Activity's onActivityResult with this code,
        // not to this fragment. A null activity throws here and is not caught.
        if (slot1Selected) {
            // Slot 1 uses request 3. onResume later reads FreeStyleActivity.pickUri3 for the same
            // slot.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot3Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot4Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot5Selected) {
            // Media is the imported MediaStore.Images.Media, so this is the same
            // EXTERNAL_CONTENT_URI as the fully qualified form in the branches above.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot6Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot7Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot8Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot9Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 11);
        } else if (slot10Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 12);
        } else if (slot11Selected) {
            // Slot 11 uses request 13, the highest pick code. Pick codes 3 to 13 and crop codes 18
            // to 28 do not overlap, so each request code belongs to one slot and one kind of
            // request.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    Media.EXTERNAL_CONTENT_URI), 13);
        }
    }

    /**
     * Acts on the lowest-numbered flagged slot through an else-if chain; with no flag true the
     * method does nothing.
     */
    public static void flipSelectedPhotoHorizontally() {
        // Type 22 is the horizontal mirror in flipBitmap. A slot whose drawable is not a
        // BitmapDrawable, such as an empty one, is left as it is.
        if (slot1Selected) {
            // The return leaves the whole method, which here is the same as skipping this slot,
            // since no later branch would run anyway. instanceof is false for null, so a view with
            // no drawable is rejected before the cast.
            if (!(slotView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView1.getDrawable()).getBitmap() == null) return;
            // flipBitmap returns a new bitmap. slotBitmap1 still holds the unflipped decode, and
            // flipping twice gives back the original orientation in the view.
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            // Same guard and flip for slot 2; the chain stops at the first true flag.
            if (!(slotView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView2.getDrawable()).getBitmap() == null) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(FreeStyleFragment11.slotView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) FreeStyleFragment11.slotView3.getDrawable()).getBitmap() == null) return;
            FreeStyleFragment11.slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) FreeStyleFragment11.slotView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView4.getDrawable()).getBitmap() == null) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView5.getDrawable()).getBitmap() == null) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 22));
        } else if (slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView6.getDrawable()).getBitmap() == null) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 22));
        } else if (slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView7.getDrawable()).getBitmap() == null) return;
            slotView7.setImageBitmap(flipBitmap(((BitmapDrawable) slotView7.getDrawable()).getBitmap(), 22));
        } else if (slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView8.getDrawable()).getBitmap() == null) return;
            slotView8.setImageBitmap(flipBitmap(((BitmapDrawable) slotView8.getDrawable()).getBitmap(), 22));
        } else if (slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView9.getDrawable()).getBitmap() == null) return;
            slotView9.setImageBitmap(flipBitmap(((BitmapDrawable) slotView9.getDrawable()).getBitmap(), 22));
        } else if (slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView10.getDrawable()).getBitmap() == null) return;
            slotView10.setImageBitmap(flipBitmap(((BitmapDrawable) slotView10.getDrawable()).getBitmap(), 22));
        } else if (slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView11.getDrawable()).getBitmap() == null) return;
            // Slot 11 is last in the chain; if no flag is true, no branch runs and every view is
            // left as it is.
            slotView11.setImageBitmap(flipBitmap(((BitmapDrawable) slotView11.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same structure as flipSelectedPhotoHorizontally but with type 23, which flips top to bottom.
     * Each branch applies the same BitmapDrawable and null-bitmap guard.
     */
    public static void flipSelectedPhotoVertically() {
        if (slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView1.getDrawable()).getBitmap() == null) return;
            // Example: a 400x300 bitmap comes back as a new 400x300 bitmap with pixel row 0 moved
            // to row 299.
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView2.getDrawable()).getBitmap() == null) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(FreeStyleFragment11.slotView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) FreeStyleFragment11.slotView3.getDrawable()).getBitmap() == null) return;
            FreeStyleFragment11.slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) FreeStyleFragment11.slotView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView4.getDrawable()).getBitmap() == null) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView5.getDrawable()).getBitmap() == null) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 23));
        } else if (slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView6.getDrawable()).getBitmap() == null) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 23));
        } else if (slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView7.getDrawable()).getBitmap() == null) return;
            slotView7.setImageBitmap(flipBitmap(((BitmapDrawable) slotView7.getDrawable()).getBitmap(), 23));
        } else if (slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView8.getDrawable()).getBitmap() == null) return;
            slotView8.setImageBitmap(flipBitmap(((BitmapDrawable) slotView8.getDrawable()).getBitmap(), 23));
        } else if (slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView9.getDrawable()).getBitmap() == null) return;
            slotView9.setImageBitmap(flipBitmap(((BitmapDrawable) slotView9.getDrawable()).getBitmap(), 23));
        } else if (slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView10.getDrawable()).getBitmap() == null) return;
            slotView10.setImageBitmap(flipBitmap(((BitmapDrawable) slotView10.getDrawable()).getBitmap(), 23));
        } else if (slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) slotView11.getDrawable()).getBitmap() == null) return;
            // Vertical and horizontal flips can be combined in either order; both together equal a
            // 180-degree turn of the displayed bitmap.
            slotView11.setImageBitmap(flipBitmap(((BitmapDrawable) slotView11.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the controls of every listed sticker, image stickers first and then text stickers,
     * skipping null entries. onCreateView calls it as its last step, and with both lists empty it
     * does nothing.
     */
    public static void hideAllControlItems() {
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        // Same pass over the text stickers; each non-null entry is cast to StickerTextView.
        for (int i = 0; i < textViews.size(); i++) {
            if (textViews.get(i) != null) {
                ((StickerTextView) textViews.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Puts the border back at once on every slot without a foreground, and clears the
     * highlight 5000 ms after the call, so any border from setBorderWidth stays. The clear is
     * posted to the main thread's Looper.
     */
    public void clearHighlightAfterDelay() {
        // Runs before the post so that the ten slots whose foreground highlightSelectedPhoto just
        // set to null get their border back at once, while the highlighted slot is skipped because
        // its foreground is not null. Example: after a tap on slot 4, slots 1 to 3 and 5 to 11 get
        // border copies and slot 4 keeps the highlight.
        restoreBorder(slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7, slotView8, slotView9, slotView10, slotView11);
        // Earlier posts are cancelled, so each tap gets its own full 5 s before the clear.
        clearHandler.removeCallbacksAndMessages(null);
        // The Runnable reads the static views when it runs, not when it is posted, so it acts on
        // whatever views are bound then. onDestroyView therefore removes it when it releases them.
        clearHandler.postDelayed(new Runnable() {
            public void run() {
                // All eleven foregrounds are set to null first because restoreBorder only fills a
                // null foreground; without this the highlighted slot would keep its highlight.
                slotView1.setForeground(null);
                slotView2.setForeground(null);
                FreeStyleFragment11.slotView3.setForeground(null);
                slotView4.setForeground(null);
                slotView5.setForeground(null);
                slotView6.setForeground(null);
                slotView7.setForeground(null);
                slotView8.setForeground(null);
                slotView9.setForeground(null);
                slotView10.setForeground(null);
                slotView11.setForeground(null);
                // Gives every slot a fresh copy made from borderDrawable as it is when this runs,
                // so a width set meanwhile by setBorderWidth is used.
                restoreBorder(slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7, slotView8, slotView9, slotView10, slotView11);
            }
        }, 5000);
    }

    /**
     * Fills in the border only where the foreground is null, so a highlight or an existing border
     * copy stays as it is. Each view that gets a border receives its own mutated copy. A null view
     * among the arguments throws NullPointerException at getForeground.
     */
    private static void restoreBorder(ImageView... views) {
        for (ImageView view : views) {
            if (view.getForeground() == null) {
                view.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
            }
        }
    }

    /**
     * Moves touch handling to the selected slot. The lowest-numbered true flag gets a new
     * ImageTouchListener and the other ten have theirs removed; with no flag set, no listener
     * changes. onClick sets exactly one flag just before calling this, so only the tapped slot
     * takes touch gestures afterwards.
     */
    public void updateTouchListeners() {
        if (slot1Selected) {
            // A new listener object is made on each call, so a second tap on the same slot
            // replaces its listener with a new one rather than keeping the old one.
            slotView1.setOnTouchListener(new ImageTouchListener());
            // Passing null removes whatever touch listener the view had.
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot2Selected) {
            slotView2.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot3Selected) {
            slotView3.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot4Selected) {
            slotView4.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot5Selected) {
            slotView5.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot6Selected) {
            slotView6.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot7Selected) {
            slotView7.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot8Selected) {
            slotView8.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot9Selected) {
            slotView9.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot10Selected) {
            slotView10.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView11.setOnTouchListener(null);
        } else if (slot11Selected) {
            slotView11.setOnTouchListener(new ImageTouchListener());
            slotView1.setOnTouchListener(null);
            slotView2.setOnTouchListener(null);
            slotView3.setOnTouchListener(null);
            slotView4.setOnTouchListener(null);
            slotView5.setOnTouchListener(null);
            slotView6.setOnTouchListener(null);
            slotView7.setOnTouchListener(null);
            slotView8.setOnTouchListener(null);
            slotView9.setOnTouchListener(null);
            slotView10.setOnTouchListener(null);
        }
    }

    /**
     * Handles taps on the eleven slot views registered in onCreateView. For a slot it shows the
     * activity's tools panel, makes that slot's flag the only true one, then highlights it and
     * moves the touch listener to it. The flags must be set before highlightSelectedPhoto and
     * updateTouchListeners run, because both choose the slot from them.
     */
    public void onClick(View view) {
        // Case order in the switch does not matter; each id matches one case.
        switch (view.getId()) {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                // return instead of break; nothing follows the switch, so the effect is the same.
                return;
            // Slot 10 clears slot9Selected before slot8Selected. The order of the false
            // assignments has no effect; what matters is that all ten others end false.
            case R.id.image10:
                FreeStyleActivity.showToolsPanel();
                slot10Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot9Selected = false;
                slot8Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            // The slot 11 case, like slot 10's, relies on every other flag being set false
            // explicitly, because the helpers stop at the lowest true flag and a stale lower flag
            // would win.
            case R.id.image11:
                FreeStyleActivity.showToolsPanel();
                slot11Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot8Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                slot5Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                slot6Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                slot7Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image8:
                FreeStyleActivity.showToolsPanel();
                slot8Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            case R.id.image9:
                FreeStyleActivity.showToolsPanel();
                slot9Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                highlightSelectedPhoto();
                updateTouchListeners();
                return;
            // No slot id matched, so the flags, highlight and touch listeners stay as they were.
            default:
                return;
        }
    }

    /**
     * Builds the collage view and points every static view field at it. Slot views are bound
     * before the photo loop sets their bitmaps, and borderDrawable is replaced before this method
     * returns, so setBorderWidth sees the new one. The selection flags are not reset here.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to container itself.
        this.rootView = inflater.inflate(R.layout.fragment_freestyle11, container, false);
        percentLayout = this.rootView.findViewById(R.id.remove_border);
        // getActivity() returns the host while the fragment is attached, as it is during
        // onCreateView; the value stays in the static field until onDestroyView clears it.
        activity = getActivity();
        FreeStyleFragment11.slotView1 = this.rootView.findViewById(R.id.image1);
        // The fragment itself is the click listener for all eleven slots, and onClick tells them
        // apart by view id.
        FreeStyleFragment11.slotView1.setOnClickListener(this);
        FreeStyleFragment11.slotView2 = this.rootView.findViewById(R.id.image2);
        FreeStyleFragment11.slotView2.setOnClickListener(this);
        FreeStyleFragment11.slotView3 = this.rootView.findViewById(R.id.image3);
        FreeStyleFragment11.slotView3.setOnClickListener(this);
        FreeStyleFragment11.slotView4 = this.rootView.findViewById(R.id.image4);
        FreeStyleFragment11.slotView4.setOnClickListener(this);
        FreeStyleFragment11.slotView5 = this.rootView.findViewById(R.id.image5);
        FreeStyleFragment11.slotView5.setOnClickListener(this);
        FreeStyleFragment11.slotView6 = this.rootView.findViewById(R.id.image6);
        FreeStyleFragment11.slotView6.setOnClickListener(this);
        FreeStyleFragment11.slotView7 = this.rootView.findViewById(R.id.image7);
        FreeStyleFragment11.slotView7.setOnClickListener(this);
        FreeStyleFragment11.slotView8 = this.rootView.findViewById(R.id.image8);
        FreeStyleFragment11.slotView8.setOnClickListener(this);
        FreeStyleFragment11.slotView9 = this.rootView.findViewById(R.id.image9);
        FreeStyleFragment11.slotView9.setOnClickListener(this);
        FreeStyleFragment11.slotView10 = this.rootView.findViewById(R.id.image10);
        FreeStyleFragment11.slotView10.setOnClickListener(this);
        FreeStyleFragment11.slotView11 = this.rootView.findViewById(R.id.image11);
        FreeStyleFragment11.slotView11.setOnClickListener(this);
        // Sticker views go into this container, not onto the slot views.
        FreeStyleFragment11.stickerContainer = this.rootView.findViewById(R.id.addSticker);
        // A new border drawable replaces any earlier one. setBorderWidth must not run
        // before this point.
        FreeStyleFragment11.borderDrawable = new GradientDrawable();
        // No stroke is set here; each slot's border takes the width from the latest setBorderWidth
        // call on this drawable.
        FreeStyleFragment11.borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // Reference assignment, not a copy: later changes to FreeStyleActivity.photoPaths appear
        // here, and the number of paths decides how many slots the loop below fills.
        FreeStyleFragment11.photoPaths = FreeStyleActivity.photoPaths;
        // Loaded once per view; highlightSelectedPhoto reuses this one drawable for whichever slot
        // is selected.
        this.highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        // This instance is never added to stickerContainer or stickerViews; addStickerImage
        // replaces it before any image sticker is shown.
        FreeStyleFragment11.stickerImage = new StickerImageView(getActivity());
        // i runs from 1 to the list size, and branch i fills slot i from index i-1. Paths beyond
        // the eleventh match no branch and are skipped, and with fewer paths the later slots are
        // not touched. Example: 3 paths fill slots 1 to 3 only.
        for (int i = 1; i <= FreeStyleFragment11.photoPaths.size(); i++) {
            if (i == 1) {
                try {
                    // Each photo is decoded at full size on the calling thread before the view is
                    // returned.
                    FreeStyleFragment11.slotBitmap1 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed decode stores null, so this field never keeps a bitmap from an
                    // earlier view, and the next line sets that null on the view. Only IOException
                    // is caught; any other exception from the decode leaves onCreateView.
                    FreeStyleFragment11.slotBitmap1 = null;
                }
                FreeStyleFragment11.slotView1.setImageBitmap(FreeStyleFragment11.slotBitmap1);
            } else if (i == 2) {
                try {
                    FreeStyleFragment11.slotBitmap2 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap2 = null;
                }
                FreeStyleFragment11.slotView2.setImageBitmap(FreeStyleFragment11.slotBitmap2);
            } else if (i == 3) {
                try {
                    FreeStyleFragment11.slotBitmap3 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap3 = null;
                }
                FreeStyleFragment11.slotView3.setImageBitmap(FreeStyleFragment11.slotBitmap3);
            } else if (i == 4) {
                try {
                    FreeStyleFragment11.slotBitmap4 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap4 = null;
                }
                FreeStyleFragment11.slotView4.setImageBitmap(FreeStyleFragment11.slotBitmap4);
            } else if (i == 5) {
                try {
                    FreeStyleFragment11.slotBitmap5 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap5 = null;
                }
                FreeStyleFragment11.slotView5.setImageBitmap(FreeStyleFragment11.slotBitmap5);
            } else if (i == 6) {
                try {
                    FreeStyleFragment11.slotBitmap6 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap6 = null;
                }
                FreeStyleFragment11.slotView6.setImageBitmap(FreeStyleFragment11.slotBitmap6);
            } else if (i == 7) {
                try {
                    FreeStyleFragment11.slotBitmap7 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap7 = null;
                }
                FreeStyleFragment11.slotView7.setImageBitmap(FreeStyleFragment11.slotBitmap7);
            } else if (i == 8) {
                try {
                    FreeStyleFragment11.slotBitmap8 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap8 = null;
                }
                FreeStyleFragment11.slotView8.setImageBitmap(FreeStyleFragment11.slotBitmap8);
            } else if (i == 9) {
                try {
                    FreeStyleFragment11.slotBitmap9 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap9 = null;
                }
                FreeStyleFragment11.slotView9.setImageBitmap(FreeStyleFragment11.slotBitmap9);
            } else if (i == 10) {
                try {
                    FreeStyleFragment11.slotBitmap10 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap10 = null;
                }
                FreeStyleFragment11.slotView10.setImageBitmap(FreeStyleFragment11.slotBitmap10);
            } else if (i == 11) {
                try {
                    // Slot 11 reads index 10, the last path this loop uses.
                    FreeStyleFragment11.slotBitmap11 = Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + FreeStyleFragment11.photoPaths.get(i - 1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    FreeStyleFragment11.slotBitmap11 = null;
                }
                FreeStyleFragment11.slotView11.setImageBitmap(FreeStyleFragment11.slotBitmap11);
            }
        }
        // Setting a listener makes the root clickable, so taps on it outside the slots reach this
        // empty handler and change nothing.
        percentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        // Hides the controls of stickers still listed from earlier calls; after onDestroyView has
        // cleared both lists this finds nothing.
        hideAllControlItems();
        return this.rootView;
    }

    public void onResume() {
        // Branch order matters. All pick branches are tested before any crop branch, so when both
        // activity flags are true, the pick result is handled and imageCropped stays set for a
        // later resume. Within each group, the lowest-numbered selected slot is the only one
        // updated.
        if (FreeStyleActivity.imagePicked && slot1Selected) {
            try {
                // Slot n reads FreeStyleActivity.pickUri(n+2). The suffix matches the gallery
                // request code that slot used in pickImageFromGallery.
                slotBitmap1 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);

            } catch (IOException e) {
                // On a failed decode slotBitmap1 keeps its previous bitmap, the view is set to
                // that bitmap again, and imagePicked is still cleared, so the pick is not retried.
                e.printStackTrace();
            }
            // Cleared before the view is updated, so a later resume does not decode the same pick
            // again.
            FreeStyleActivity.imagePicked = false;
            slotView1.setImageBitmap(slotBitmap1);
        } else if (FreeStyleActivity.imagePicked && slot2Selected) {
            try {
                slotBitmap2 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            // Slot 2 reads pickUri4, matching request 4 from pickImageFromGallery.
            slotView2.setImageBitmap(FreeStyleFragment11.slotBitmap2);
        } else if (FreeStyleActivity.imagePicked && slot3Selected) {
            try {
                FreeStyleFragment11.slotBitmap3 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            FreeStyleFragment11.slotView3.setImageBitmap(FreeStyleFragment11.slotBitmap3);
        } else if (FreeStyleActivity.imagePicked && slot4Selected) {
            try {
                slotBitmap4 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            slotView4.setImageBitmap(slotBitmap4);
        } else if (FreeStyleActivity.imagePicked && slot5Selected) {
            try {
                slotBitmap5 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            slotView5.setImageBitmap(slotBitmap5);
        } else if (FreeStyleActivity.imagePicked && slot6Selected) {
            try {
                FreeStyleFragment11.slotBitmap6 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            slotView6.setImageBitmap(FreeStyleFragment11.slotBitmap6);
        } else if (FreeStyleActivity.imagePicked && slot7Selected) {
            try {
                FreeStyleFragment11.slotBitmap7 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            slotView7.setImageBitmap(FreeStyleFragment11.slotBitmap7);
        } else if (FreeStyleActivity.imagePicked && slot8Selected) {
            try {
                FreeStyleFragment11.slotBitmap8 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            slotView8.setImageBitmap(FreeStyleFragment11.slotBitmap8);
        } else if (FreeStyleActivity.imagePicked && slot9Selected) {
            try {
                FreeStyleFragment11.slotBitmap9 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            FreeStyleFragment11.slotView9.setImageBitmap(FreeStyleFragment11.slotBitmap9);
        } else if (FreeStyleActivity.imagePicked && slot10Selected) {
            try {
                FreeStyleFragment11.slotBitmap10 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            FreeStyleFragment11.slotView10.setImageBitmap(FreeStyleFragment11.slotBitmap10);
        } else if (FreeStyleActivity.imagePicked && slot11Selected) {
            try {
                FreeStyleFragment11.slotBitmap11 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            // Slot 11 reads pickUri13, the last of the pick branches; below come the crop
            // branches, reached only when imagePicked is false or no slot flag is set.
            FreeStyleFragment11.slotView11.setImageBitmap(FreeStyleFragment11.slotBitmap11);
        } else if (FreeStyleActivity.imageCropped && slot1Selected) {
            try {
                slotBitmap1 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView1.setImageBitmap(slotBitmap1);
            // Here the flag is cleared after the view update, the reverse of the pick branches.
            // Because a decode failure is caught, imageCropped is cleared either way.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot2Selected) {
            try {
                slotBitmap2 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView2.setImageBitmap(slotBitmap2);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot3Selected) {
            try {
                FreeStyleFragment11.slotBitmap3 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleFragment11.slotView3.setImageBitmap(FreeStyleFragment11.slotBitmap3);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot4Selected) {
            try {
                slotBitmap4 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView4.setImageBitmap(slotBitmap4);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot5Selected) {
            try {
                slotBitmap5 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView5.setImageBitmap(slotBitmap5);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot6Selected) {
            try {
                FreeStyleFragment11.slotBitmap6 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView6.setImageBitmap(FreeStyleFragment11.slotBitmap6);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot7Selected) {
            try {
                FreeStyleFragment11.slotBitmap7 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView7.setImageBitmap(FreeStyleFragment11.slotBitmap7);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot8Selected) {
            try {
                FreeStyleFragment11.slotBitmap8 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView8.setImageBitmap(FreeStyleFragment11.slotBitmap8);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot9Selected) {
            try {
                FreeStyleFragment11.slotBitmap9 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleFragment11.slotView9.setImageBitmap(FreeStyleFragment11.slotBitmap9);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot10Selected) {
            try {
                FreeStyleFragment11.slotBitmap10 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleFragment11.slotView10.setImageBitmap(FreeStyleFragment11.slotBitmap10);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot11Selected) {
            try {
                FreeStyleFragment11.slotBitmap11 = Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleFragment11.slotView11.setImageBitmap(FreeStyleFragment11.slotBitmap11);
            FreeStyleActivity.imageCropped = false;
        }
        // Fragment requires super.onResume() to be called. Calling it last means the slot updates
        // above finish before the base class completes resuming.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both sticker lists are cleared whether or not the static views below still belong to
        // this view.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (slotView1 == this.rootView.findViewById(R.id.image1)) {
            clearHandler.removeCallbacksAndMessages(null);
            // slotBitmapN, borderDrawable, photoPaths and the selection flags are left as they
            // are, so they outlive the view.
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = slotView6 = slotView7 = slotView8 = slotView9 = slotView10 = slotView11 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            percentLayout = null;
            activity = null;
        }
        // super.onDestroyView is required by Fragment and runs after the static fields are
        // released.
        super.onDestroyView();
    }

    /**
     * Creates an image sticker with the static activity as context, records it in stickerViews so
     * hideAllControlItems can reach it, and adds it to stickerContainer. stickerContainer must be
     * set, which holds only between onCreateView and onDestroyView.
     */
    public static void addStickerImage(Bitmap bitmap) {
        FreeStyleFragment11.stickerImage = new StickerImageView(activity);
        FreeStyleFragment11.stickerImage.setImageBitmap(bitmap);
        FreeStyleFragment11.stickerViews.add(FreeStyleFragment11.stickerImage);
        stickerContainer.addView(FreeStyleFragment11.stickerImage);
    }

    /**
     * Builds a text sticker with the given text, colour and a typeface loaded from font, appends
     * it to textViews and adds it to stickerContainer. Unlike addStickerImage, it takes its
     * context as a parameter instead of using the static activity.
     */
    public static void addStickerText(Context context, String text, int color, String font) {
        FreeStyleFragment11.stickerText = new StickerTextView(context);
        FreeStyleFragment11.stickerText.setText(text);
        FreeStyleFragment11.stickerText.setColor(color);
        // font is a path inside the app's assets, because createFromAsset reads it through
        // context.getAssets().
        FreeStyleFragment11.stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        FreeStyleFragment11.textViews.add(FreeStyleFragment11.stickerText);
        stickerContainer.addView(FreeStyleFragment11.stickerText);
    }

    // Type 22 mirrors horizontally, 23 vertically; any other type yields null.
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        // A new Matrix on each call, so one flip never carries into the next except through the
        // bitmap itself.
        Matrix matrix = new Matrix();
        if (type == 23) {
            // Scaling y by -1 mirrors top to bottom; with the whole bitmap as the source
            // rectangle, createBitmap returns a result of the same size.
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // Scaling x by -1 mirrors left to right. Example: in a 200x100 bitmap, the pixel in
            // column 0 ends up in column 199.
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        // filter true asks for bilinear filtering while drawing through the matrix. A pure mirror
        // keeps the size, so the result is width by height like the source. A null bitmap throws
        // NullPointerException at getWidth.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * outputName is the file name inside the cache directory.
     */
    public static void startCrop(Uri uri, int requestCode, String outputName) {
        // UCrop.of takes the source and destination URIs, and start(activity, requestCode) opens
        // the crop screen under that code, with the result going to the activity's
        // onActivityResult. The output path is getCacheDir() joined with outputName, so equal
        // names share one file.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), outputName)))
                .start(activity, requestCode);
    }

    /**
     * Puts the highlight on the lowest-numbered selected slot and clears the foreground of the
     * other ten, before clearHighlightAfterDelay puts the border back on them. Nothing changes and no clear is
     * scheduled if no flag is true.
     */
    public void highlightSelectedPhoto() {
        if (slot1Selected) {
            // Puts the shared highlight on slot 1; the ten nulls that follow remove any border or
            // earlier highlight from the other slots.
            slotView1.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            // Called after all eleven foregrounds are set, because its restoreBorder fills exactly
            // the null foregrounds left here.
            clearHighlightAfterDelay();
        } else if (slot2Selected) {
            slotView2.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot3Selected) {
            FreeStyleFragment11.slotView3.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot4Selected) {
            slotView4.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            // From slot 4 on, slot 3 is written through the class name; it is the same field the
            // earlier branches use.
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot5Selected) {
            slotView5.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot6Selected) {
            slotView6.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot7Selected) {
            slotView7.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot8Selected) {
            slotView8.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot9Selected) {
            slotView9.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot10Selected) {
            slotView10.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView11.setForeground(null);
            clearHighlightAfterDelay();
        } else if (slot11Selected) {
            slotView11.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            FreeStyleFragment11.slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            // Slot 11 is the last branch; with no flag true the method ends without changing any
            // foreground or scheduling a clear.
            clearHighlightAfterDelay();
        }
    }
}
