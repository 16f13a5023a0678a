/*
 * Runs a fifteen-slot photo collage screen. onCreateView binds the slot views to static fields,
 * loads each slot's bitmap from the activity's path list and makes every slot clickable. A tap
 * goes through onClick, which records that slot as the only selected one, briefly highlights it
 * and gives it the touch listener. The static helpers for filters, mirroring, cropping, picking
 * and stickers then act on whichever slot the flags mark, whoever calls them. The picker and the
 * crop screen are launched through the stored activity with per-slot request codes, and onResume
 * reloads the selected slot from FreeStyleActivity's imagePicked, imageCropped and pickUri fields.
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
 * Free-style layout with fifteen photo slots, image1 to image15 in fragment_freestyle15. Views,
 * bitmaps and selection flags are static, so code without a reference to this fragment can call
 * the helpers. Those fields point at the views of whichever instance last ran onCreateView, until
 * its onDestroyView sets the views and activity to null.
 */
public class FreeStyleFragment15 extends Fragment implements View.OnClickListener {

    /**
     * photoViewN is slot N in every method, even though the fields are not declared in numeric
     * order.
     */
    public static ImageView photoView1, photoView2, photoView3;
    /**
     * Slots 4 to 6. Like every photoViewN, these stay null until onCreateView binds them, so any
     * static helper that touches them throws NullPointerException if it is called before the first
     * view exists or after onDestroyView clears them.
     */
    public static ImageView photoView4, photoView5, photoView6;
    /**
     * Bound to R.id.remove_border in onCreateView, which gives it an empty click listener.
     * onDestroyView nulls it along with the slot views, and no other method here reads it.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Slots 10 to 12. onDestroyView decides whether to null these by comparing photoView1 with
     * image1 in its own view, so all fifteen are released or kept together.
     */
    public static ImageView photoView10, photoView11, photoView12;
    /**
     * The remaining slots, declared out of order. The number in each name, not its position in
     * this list, ties the view to its flag, its bitmap field, its photoPaths index and its request
     * codes.
     */
    public static ImageView photoView7, photoView13, photoView14, photoView15, photoView9, photoView8;
    /**
     * Instance field that holds the layout inflated in onCreateView. onDestroyView looks up image1
     * in it to tell whether the static views still belong to this instance or have been replaced
     * by a newer one.
     */
    public View rootView;
    /**
     * Static copy of the host activity, set in onCreateView and nulled in onDestroyView.
     * pickPhotoForSlot, startCrop and addStickerImage read it, so those calls need a live view of
     * this fragment.
     */
    public static Activity activity;
    /**
     * Loaded from R.drawable.highlight in onCreateView. updateSelectionHighlight sets this one
     * instance as the foreground of the marked slot and never copies it, so it sits on at most one
     * view at a time.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so it outlives any one instance. Every
     * removeCallbacksAndMessages(null) on it drops all pending runnables, so at most one delayed
     * clear is pending at any moment, whichever instance posted it.
     */
    private static final Handler clearSelectionHandler = new Handler(Looper.getMainLooper());
    /**
     * Template for the per-slot border. It is created in onCreateView and is never set on a view
     * itself; setSelectionBorderWidth only copies it.
     */
    public static GradientDrawable selectionBorder;
    /**
     * photoBitmapN holds the last bitmap decoded for slot N. Flips replace only the view's image
     * and do not update these fields.
     */
    public static Bitmap photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4, photoBitmap5, photoBitmap6, photoBitmap7, photoBitmap8, photoBitmap9, photoBitmap10, photoBitmap11, photoBitmap12, photoBitmap13, photoBitmap14, photoBitmap15;
    /**
     * Replaced by FreeStyleActivity.photoPaths in onCreateView. Entry k is the file path for
     * slot k + 1.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Hold every sticker view added through addStickerImage and addStickerText;
     * hideStickerControls walks both lists.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<View>();
    /**
     * Holds StickerTextView objects for hideStickerControls. onDestroyView empties both lists
     * whichever instance added the entries.
     */
    public static ArrayList<View> stickerTextViews = new ArrayList<View>();


    /**
     * The last image sticker created. onCreateView also stores a fresh StickerImageView here that
     * goes into neither the list nor the layout, and the first addStickerImage call replaces it.
     */
    public static StickerImageView stickerImage;
    /**
     * The last text sticker made by addStickerText. onDestroyView nulls it when this instance owns
     * the statics.
     */
    public static StickerTextView stickerText;
    /**
     * Container from R.id.addSticker that receives every sticker view. Both sticker methods throw
     * NullPointerException while it is null, that is, before onCreateView or after onDestroyView
     * releases it.
     */
    public static RelativeLayout addStickerLayout;
    /**
     * One fixed output name is used for all slots, so each crop overwrites the file from the
     * previous one.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";


    /**
     * All flags are false before the first click, and onClick leaves exactly one true. Methods
     * that act on the selected slot test the flags in order 1 to 15 and use the first one that is
     * true.
     */
    public static boolean slot1Selected = false;
    /**
     * The flags are static and onCreateView does not reset them, so a newer instance starts with
     * the previous instance's selection until the first tap changes it.
     */
    public static boolean slot2Selected = false;
    public static boolean slot3Selected = false;
    public static boolean slot4Selected = false;
    public static boolean slot5Selected = false;
    public static boolean slot6Selected = false;
    public static boolean slot7Selected = false;
    public static boolean slot8Selected = false;
    public static boolean slot9Selected = false;
    public static boolean slot10Selected = false;
    public static boolean slot11Selected = false;
    public static boolean slot12Selected = false;
    public static boolean slot13Selected = false;
    public static boolean slot14Selected = false;
    public static boolean slot15Selected = false;

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them.
     */
    public FreeStyleFragment15() {
    }


    /**
     * Each of the fifteen slots gets its own copy of one GradientDrawable, so a new stroke width
     * shows on every slot at once and replaces any highlight on them. A pending
     * clearSelectionAfterDelay is cancelled so the border stays. The width is in pixels.
     * selectionBorder is created in onCreateView, so calling this earlier throws
     * NullPointerException.
     */
    public static void setSelectionBorderWidth(int width) {
        // removeCallbacksAndMessages(null) drops every pending message on the shared handler, not
        // only the delayed clear posted from this class.
        clearSelectionHandler.removeCallbacksAndMessages(null);
        // The stroke is set on the template before any copy is made, so all fifteen copies get the
        // same width. The colour is always white, and a width of 0 hands out copies with a
        // zero-width stroke.
        selectionBorder.setStroke(width, Color.WHITE);
        // newDrawable builds a drawable from the template's constant state, and mutate gives that
        // drawable its own state. The fifteen foregrounds are therefore separate objects, and a
        // later setStroke on the template does not reach copies already on views. That is why each
        // call hands out fresh copies.
        photoView1.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView2.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView3.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView4.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView5.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView6.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView7.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        // Slot 8 gets its copy right after slot 7, following slot numbers rather than field
        // declaration order. The order has no effect on the result.
        photoView8.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView9.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView10.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView11.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView12.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView13.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        photoView14.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        // After this last copy all fifteen foregrounds show the border. A later tap replaces them
        // through updateSelectionHighlight, which puts the highlight on one slot and null on the
        // rest.
        photoView15.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
    }

    // In filter mode 0 the filter goes to every photo, otherwise only to the selected slot.
    public static void applyFilterToAllPhotos(int type) {
        // Any filterMode other than 0 goes to the per-slot branch. A type outside 0 to 22 matches
        // no case and leaves every photo unchanged.
        if (FreeStyleActivity.filterMode == 0) {

            // Each case passes every view, slot 1 to 15, to the ImageEffects method whose number
            // equals type. For example, type 4 calls applyFilter4 fifteen times.
            switch (type) {
                case 0:
                    // Only the view is passed, so the effect method receives neither a slot number
                    // nor a photoBitmapN field from this code.
                    ImageEffects.applyFilter0(photoView1);
                    ImageEffects.applyFilter0(photoView2);
                    ImageEffects.applyFilter0(photoView3);
                    ImageEffects.applyFilter0(photoView4);
                    ImageEffects.applyFilter0(photoView5);
                    ImageEffects.applyFilter0(photoView6);
                    ImageEffects.applyFilter0(photoView7);
                    ImageEffects.applyFilter0(photoView8);
                    ImageEffects.applyFilter0(photoView9);
                    ImageEffects.applyFilter0(photoView10);
                    ImageEffects.applyFilter0(photoView11);
                    ImageEffects.applyFilter0(photoView12);
                    ImageEffects.applyFilter0(photoView13);
                    ImageEffects.applyFilter0(photoView14);
                    ImageEffects.applyFilter0(photoView15);

                    // Each case ends with break. Without it, control would fall into the next case
                    // and apply the next numbered filter to all fifteen views as well.
                    break;

                // type 1 maps to applyFilter1. Types match method numbers one to one, so the
                // caller's list of types and the ImageEffects method numbers must stay in step.
                case 1:
                    ImageEffects.applyFilter1(photoView1);
                    ImageEffects.applyFilter1(photoView2);
                    ImageEffects.applyFilter1(photoView3);
                    ImageEffects.applyFilter1(photoView4);
                    ImageEffects.applyFilter1(photoView5);
                    ImageEffects.applyFilter1(photoView6);
                    ImageEffects.applyFilter1(photoView7);
                    ImageEffects.applyFilter1(photoView8);
                    ImageEffects.applyFilter1(photoView9);
                    ImageEffects.applyFilter1(photoView10);
                    ImageEffects.applyFilter1(photoView11);
                    ImageEffects.applyFilter1(photoView12);
                    ImageEffects.applyFilter1(photoView13);
                    ImageEffects.applyFilter1(photoView14);
                    ImageEffects.applyFilter1(photoView15);

                    break;

                // type 2 runs applyFilter2 on all fifteen slots. Slots that hold no image still
                // get the call, because nothing here checks for a drawable.
                case 2:
                    ImageEffects.applyFilter2(photoView1);
                    ImageEffects.applyFilter2(photoView2);
                    ImageEffects.applyFilter2(photoView3);
                    ImageEffects.applyFilter2(photoView4);
                    ImageEffects.applyFilter2(photoView5);
                    ImageEffects.applyFilter2(photoView6);
                    ImageEffects.applyFilter2(photoView7);
                    ImageEffects.applyFilter2(photoView8);
                    ImageEffects.applyFilter2(photoView9);
                    ImageEffects.applyFilter2(photoView10);
                    ImageEffects.applyFilter2(photoView11);
                    ImageEffects.applyFilter2(photoView12);
                    ImageEffects.applyFilter2(photoView13);
                    ImageEffects.applyFilter2(photoView14);
                    ImageEffects.applyFilter2(photoView15);

                    break;

                case 3:
                    ImageEffects.applyFilter3(photoView1);
                    ImageEffects.applyFilter3(photoView2);
                    ImageEffects.applyFilter3(photoView3);
                    ImageEffects.applyFilter3(photoView4);
                    ImageEffects.applyFilter3(photoView5);
                    ImageEffects.applyFilter3(photoView6);
                    ImageEffects.applyFilter3(photoView7);
                    ImageEffects.applyFilter3(photoView8);
                    ImageEffects.applyFilter3(photoView9);
                    ImageEffects.applyFilter3(photoView10);
                    ImageEffects.applyFilter3(photoView11);
                    ImageEffects.applyFilter3(photoView12);
                    ImageEffects.applyFilter3(photoView13);
                    ImageEffects.applyFilter3(photoView14);
                    ImageEffects.applyFilter3(photoView15);

                    break;

                case 4:
                    ImageEffects.applyFilter4(photoView1);
                    ImageEffects.applyFilter4(photoView2);
                    ImageEffects.applyFilter4(photoView3);
                    ImageEffects.applyFilter4(photoView4);
                    ImageEffects.applyFilter4(photoView5);
                    ImageEffects.applyFilter4(photoView6);
                    ImageEffects.applyFilter4(photoView7);
                    ImageEffects.applyFilter4(photoView8);
                    ImageEffects.applyFilter4(photoView9);
                    ImageEffects.applyFilter4(photoView10);
                    ImageEffects.applyFilter4(photoView11);
                    ImageEffects.applyFilter4(photoView12);
                    ImageEffects.applyFilter4(photoView13);
                    ImageEffects.applyFilter4(photoView14);
                    ImageEffects.applyFilter4(photoView15);

                    break;

                case 5:
                    ImageEffects.applyFilter5(photoView1);
                    ImageEffects.applyFilter5(photoView2);
                    ImageEffects.applyFilter5(photoView3);
                    ImageEffects.applyFilter5(photoView4);
                    ImageEffects.applyFilter5(photoView5);
                    ImageEffects.applyFilter5(photoView6);
                    ImageEffects.applyFilter5(photoView7);
                    ImageEffects.applyFilter5(photoView8);
                    ImageEffects.applyFilter5(photoView9);
                    ImageEffects.applyFilter5(photoView10);
                    ImageEffects.applyFilter5(photoView11);
                    ImageEffects.applyFilter5(photoView12);
                    ImageEffects.applyFilter5(photoView13);
                    ImageEffects.applyFilter5(photoView14);
                    ImageEffects.applyFilter5(photoView15);

                    break;

                case 6:
                    ImageEffects.applyFilter6(photoView1);
                    ImageEffects.applyFilter6(photoView2);
                    ImageEffects.applyFilter6(photoView3);
                    ImageEffects.applyFilter6(photoView4);
                    ImageEffects.applyFilter6(photoView5);
                    ImageEffects.applyFilter6(photoView6);
                    ImageEffects.applyFilter6(photoView7);
                    ImageEffects.applyFilter6(photoView8);
                    ImageEffects.applyFilter6(photoView9);
                    ImageEffects.applyFilter6(photoView10);
                    ImageEffects.applyFilter6(photoView11);
                    ImageEffects.applyFilter6(photoView12);
                    ImageEffects.applyFilter6(photoView13);
                    ImageEffects.applyFilter6(photoView14);
                    ImageEffects.applyFilter6(photoView15);

                    break;

                case 7:
                    ImageEffects.applyFilter7(photoView1);
                    ImageEffects.applyFilter7(photoView2);
                    ImageEffects.applyFilter7(photoView3);
                    ImageEffects.applyFilter7(photoView4);
                    ImageEffects.applyFilter7(photoView5);
                    ImageEffects.applyFilter7(photoView6);
                    ImageEffects.applyFilter7(photoView7);
                    ImageEffects.applyFilter7(photoView8);
                    ImageEffects.applyFilter7(photoView9);
                    ImageEffects.applyFilter7(photoView10);
                    ImageEffects.applyFilter7(photoView11);
                    ImageEffects.applyFilter7(photoView12);
                    ImageEffects.applyFilter7(photoView13);
                    ImageEffects.applyFilter7(photoView14);
                    ImageEffects.applyFilter7(photoView15);

                    break;

                // type 8. Worked case: filterMode 0 and type 8 reach this case and call
                // applyFilter8 once per slot, fifteen calls in all, whatever the selection flags
                // are.
                case 8:
                    ImageEffects.applyFilter8(photoView1);
                    ImageEffects.applyFilter8(photoView2);
                    ImageEffects.applyFilter8(photoView3);
                    ImageEffects.applyFilter8(photoView4);
                    ImageEffects.applyFilter8(photoView5);
                    ImageEffects.applyFilter8(photoView6);
                    ImageEffects.applyFilter8(photoView7);
                    ImageEffects.applyFilter8(photoView8);
                    ImageEffects.applyFilter8(photoView9);
                    ImageEffects.applyFilter8(photoView10);
                    ImageEffects.applyFilter8(photoView11);
                    ImageEffects.applyFilter8(photoView12);
                    ImageEffects.applyFilter8(photoView13);
                    ImageEffects.applyFilter8(photoView14);
                    ImageEffects.applyFilter8(photoView15);

                    break;

                case 9:
                    ImageEffects.applyFilter9(photoView1);
                    ImageEffects.applyFilter9(photoView2);
                    ImageEffects.applyFilter9(photoView3);
                    ImageEffects.applyFilter9(photoView4);
                    ImageEffects.applyFilter9(photoView5);
                    ImageEffects.applyFilter9(photoView6);
                    ImageEffects.applyFilter9(photoView7);
                    ImageEffects.applyFilter9(photoView8);
                    ImageEffects.applyFilter9(photoView9);
                    ImageEffects.applyFilter9(photoView10);
                    ImageEffects.applyFilter9(photoView11);
                    ImageEffects.applyFilter9(photoView12);
                    ImageEffects.applyFilter9(photoView13);
                    ImageEffects.applyFilter9(photoView14);
                    ImageEffects.applyFilter9(photoView15);

                    break;

                case 10:
                    ImageEffects.applyFilter10(photoView1);
                    ImageEffects.applyFilter10(photoView2);
                    ImageEffects.applyFilter10(photoView3);
                    ImageEffects.applyFilter10(photoView4);
                    ImageEffects.applyFilter10(photoView5);
                    ImageEffects.applyFilter10(photoView6);
                    ImageEffects.applyFilter10(photoView7);
                    ImageEffects.applyFilter10(photoView8);
                    ImageEffects.applyFilter10(photoView9);
                    ImageEffects.applyFilter10(photoView10);
                    ImageEffects.applyFilter10(photoView11);
                    ImageEffects.applyFilter10(photoView12);
                    ImageEffects.applyFilter10(photoView13);
                    ImageEffects.applyFilter10(photoView14);
                    ImageEffects.applyFilter10(photoView15);

                    break;

                case 11:
                    ImageEffects.applyFilter11(photoView1);
                    ImageEffects.applyFilter11(photoView2);
                    ImageEffects.applyFilter11(photoView3);
                    ImageEffects.applyFilter11(photoView4);
                    ImageEffects.applyFilter11(photoView5);
                    ImageEffects.applyFilter11(photoView6);
                    ImageEffects.applyFilter11(photoView7);
                    ImageEffects.applyFilter11(photoView8);
                    ImageEffects.applyFilter11(photoView9);
                    ImageEffects.applyFilter11(photoView10);
                    ImageEffects.applyFilter11(photoView11);
                    ImageEffects.applyFilter11(photoView12);
                    ImageEffects.applyFilter11(photoView13);
                    ImageEffects.applyFilter11(photoView14);
                    ImageEffects.applyFilter11(photoView15);

                    break;

                case 12:
                    ImageEffects.applyFilter12(photoView1);
                    ImageEffects.applyFilter12(photoView2);
                    ImageEffects.applyFilter12(photoView3);
                    ImageEffects.applyFilter12(photoView4);
                    ImageEffects.applyFilter12(photoView5);
                    ImageEffects.applyFilter12(photoView6);
                    ImageEffects.applyFilter12(photoView7);
                    ImageEffects.applyFilter12(photoView8);
                    ImageEffects.applyFilter12(photoView9);
                    ImageEffects.applyFilter12(photoView10);
                    ImageEffects.applyFilter12(photoView11);
                    ImageEffects.applyFilter12(photoView12);
                    ImageEffects.applyFilter12(photoView13);
                    ImageEffects.applyFilter12(photoView14);
                    ImageEffects.applyFilter12(photoView15);

                    break;

                case 13:
                    ImageEffects.applyFilter13(photoView1);
                    ImageEffects.applyFilter13(photoView2);
                    ImageEffects.applyFilter13(photoView3);
                    ImageEffects.applyFilter13(photoView4);
                    ImageEffects.applyFilter13(photoView5);
                    ImageEffects.applyFilter13(photoView6);
                    ImageEffects.applyFilter13(photoView7);
                    ImageEffects.applyFilter13(photoView8);
                    ImageEffects.applyFilter13(photoView9);
                    ImageEffects.applyFilter13(photoView10);
                    ImageEffects.applyFilter13(photoView11);
                    ImageEffects.applyFilter13(photoView12);
                    ImageEffects.applyFilter13(photoView13);
                    ImageEffects.applyFilter13(photoView14);
                    ImageEffects.applyFilter13(photoView15);

                    break;

                case 14:
                    ImageEffects.applyFilter14(photoView1);
                    ImageEffects.applyFilter14(photoView2);
                    ImageEffects.applyFilter14(photoView3);
                    ImageEffects.applyFilter14(photoView4);
                    ImageEffects.applyFilter14(photoView5);
                    ImageEffects.applyFilter14(photoView6);
                    ImageEffects.applyFilter14(photoView7);
                    ImageEffects.applyFilter14(photoView8);
                    ImageEffects.applyFilter14(photoView9);
                    ImageEffects.applyFilter14(photoView10);
                    ImageEffects.applyFilter14(photoView11);
                    ImageEffects.applyFilter14(photoView12);
                    ImageEffects.applyFilter14(photoView13);
                    ImageEffects.applyFilter14(photoView14);
                    ImageEffects.applyFilter14(photoView15);

                    break;

                case 15:
                    ImageEffects.applyFilter15(photoView1);
                    ImageEffects.applyFilter15(photoView2);
                    ImageEffects.applyFilter15(photoView3);
                    ImageEffects.applyFilter15(photoView4);
                    ImageEffects.applyFilter15(photoView5);
                    ImageEffects.applyFilter15(photoView6);
                    ImageEffects.applyFilter15(photoView7);
                    ImageEffects.applyFilter15(photoView8);
                    ImageEffects.applyFilter15(photoView9);
                    ImageEffects.applyFilter15(photoView10);
                    ImageEffects.applyFilter15(photoView11);
                    ImageEffects.applyFilter15(photoView12);
                    ImageEffects.applyFilter15(photoView13);
                    ImageEffects.applyFilter15(photoView14);
                    ImageEffects.applyFilter15(photoView15);

                    break;

                case 16:
                    ImageEffects.applyFilter16(photoView1);
                    ImageEffects.applyFilter16(photoView2);
                    ImageEffects.applyFilter16(photoView3);
                    ImageEffects.applyFilter16(photoView4);
                    ImageEffects.applyFilter16(photoView5);
                    ImageEffects.applyFilter16(photoView6);
                    ImageEffects.applyFilter16(photoView7);
                    ImageEffects.applyFilter16(photoView8);
                    ImageEffects.applyFilter16(photoView9);
                    ImageEffects.applyFilter16(photoView10);
                    ImageEffects.applyFilter16(photoView11);
                    ImageEffects.applyFilter16(photoView12);
                    ImageEffects.applyFilter16(photoView13);
                    ImageEffects.applyFilter16(photoView14);
                    ImageEffects.applyFilter16(photoView15);

                    break;

                case 17:
                    ImageEffects.applyFilter17(photoView1);
                    ImageEffects.applyFilter17(photoView2);
                    ImageEffects.applyFilter17(photoView3);
                    ImageEffects.applyFilter17(photoView4);
                    ImageEffects.applyFilter17(photoView5);
                    ImageEffects.applyFilter17(photoView6);
                    ImageEffects.applyFilter17(photoView7);
                    ImageEffects.applyFilter17(photoView8);
                    ImageEffects.applyFilter17(photoView9);
                    ImageEffects.applyFilter17(photoView10);
                    ImageEffects.applyFilter17(photoView11);
                    ImageEffects.applyFilter17(photoView12);
                    ImageEffects.applyFilter17(photoView13);
                    ImageEffects.applyFilter17(photoView14);
                    ImageEffects.applyFilter17(photoView15);

                    break;

                case 18:
                    ImageEffects.applyFilter18(photoView1);
                    ImageEffects.applyFilter18(photoView2);
                    ImageEffects.applyFilter18(photoView3);
                    ImageEffects.applyFilter18(photoView4);
                    ImageEffects.applyFilter18(photoView5);
                    ImageEffects.applyFilter18(photoView6);
                    ImageEffects.applyFilter18(photoView7);
                    ImageEffects.applyFilter18(photoView8);
                    ImageEffects.applyFilter18(photoView9);
                    ImageEffects.applyFilter18(photoView10);
                    ImageEffects.applyFilter18(photoView11);
                    ImageEffects.applyFilter18(photoView12);
                    ImageEffects.applyFilter18(photoView13);
                    ImageEffects.applyFilter18(photoView14);
                    ImageEffects.applyFilter18(photoView15);

                    break;

                case 19:
                    ImageEffects.applyFilter19(photoView1);
                    ImageEffects.applyFilter19(photoView2);
                    ImageEffects.applyFilter19(photoView3);
                    ImageEffects.applyFilter19(photoView4);
                    ImageEffects.applyFilter19(photoView5);
                    ImageEffects.applyFilter19(photoView6);
                    ImageEffects.applyFilter19(photoView7);
                    ImageEffects.applyFilter19(photoView8);
                    ImageEffects.applyFilter19(photoView9);
                    ImageEffects.applyFilter19(photoView10);
                    ImageEffects.applyFilter19(photoView11);
                    ImageEffects.applyFilter19(photoView12);
                    ImageEffects.applyFilter19(photoView13);
                    ImageEffects.applyFilter19(photoView14);
                    ImageEffects.applyFilter19(photoView15);

                    break;


                // Cases 20 to 22 follow the same pattern as the cases above: one call per slot
                // view, then break.
                case 20:
                    ImageEffects.applyFilter20(photoView1);
                    ImageEffects.applyFilter20(photoView2);
                    ImageEffects.applyFilter20(photoView3);
                    ImageEffects.applyFilter20(photoView4);
                    ImageEffects.applyFilter20(photoView5);
                    ImageEffects.applyFilter20(photoView6);
                    ImageEffects.applyFilter20(photoView7);
                    ImageEffects.applyFilter20(photoView8);
                    ImageEffects.applyFilter20(photoView9);
                    ImageEffects.applyFilter20(photoView10);
                    ImageEffects.applyFilter20(photoView11);
                    ImageEffects.applyFilter20(photoView12);
                    ImageEffects.applyFilter20(photoView13);
                    ImageEffects.applyFilter20(photoView14);
                    ImageEffects.applyFilter20(photoView15);

                    break;

                case 21:
                    ImageEffects.applyFilter21(photoView1);
                    ImageEffects.applyFilter21(photoView2);
                    ImageEffects.applyFilter21(photoView3);
                    ImageEffects.applyFilter21(photoView4);
                    ImageEffects.applyFilter21(photoView5);
                    ImageEffects.applyFilter21(photoView6);
                    ImageEffects.applyFilter21(photoView7);
                    ImageEffects.applyFilter21(photoView8);
                    ImageEffects.applyFilter21(photoView9);
                    ImageEffects.applyFilter21(photoView10);
                    ImageEffects.applyFilter21(photoView11);
                    ImageEffects.applyFilter21(photoView12);
                    ImageEffects.applyFilter21(photoView13);
                    ImageEffects.applyFilter21(photoView14);
                    ImageEffects.applyFilter21(photoView15);

                    break;

                // 22 is the highest type handled. A type of 23 or more, or any negative type,
                // passes the switch untouched and the method returns with no view changed.
                case 22:
                    ImageEffects.applyFilter22(photoView1);
                    ImageEffects.applyFilter22(photoView2);
                    ImageEffects.applyFilter22(photoView3);
                    ImageEffects.applyFilter22(photoView4);
                    ImageEffects.applyFilter22(photoView5);
                    ImageEffects.applyFilter22(photoView6);
                    ImageEffects.applyFilter22(photoView7);
                    ImageEffects.applyFilter22(photoView8);
                    ImageEffects.applyFilter22(photoView9);
                    ImageEffects.applyFilter22(photoView10);
                    ImageEffects.applyFilter22(photoView11);
                    ImageEffects.applyFilter22(photoView12);
                    ImageEffects.applyFilter22(photoView13);
                    ImageEffects.applyFilter22(photoView14);
                    ImageEffects.applyFilter22(photoView15);

                    break;
            }
        } else {
            // Each slot is tested with its own if, not else-if, so every slot whose flag is true
            // gets the filter. onClick leaves at most one flag true, so this reaches the single
            // selected slot. With no slot selected, nothing changes.
            if (slot1Selected) {
                // Inside a slot block the switch has the same cases as the all-slots switch but
                // passes only photoView1, so type 0 calls applyFilter0 once instead of fifteen
                // times.
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView1);
                        // Each break ends only this inner switch. Control then goes on to the next
                        // slot's if, which is why a second true flag would also get the filter.
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView1);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView1);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView1);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView1);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView1);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView1);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView1);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView1);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView1);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView1);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView1);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView1);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView1);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView1);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView1);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView1);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView1);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView1);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView1);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView1);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView1);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView1);
                        // With a type above 22 this inner switch does nothing, and slot 1 is left
                        // as it was.
                        break;
                }
            }

            // Slot 2 block, which passes only photoView2. Worked case: filterMode 1, slot2Selected
            // true and type 5 skip slot 1's block, call applyFilter5 on photoView2, and then find
            // every later flag false.
            if (slot2Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView2);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView2);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView2);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView2);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView2);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView2);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView2);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView2);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView2);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView2);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView2);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView2);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView2);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView2);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView2);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView2);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView2);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView2);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView2);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView2);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView2);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView2);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView2);
                        break;
                }
            }

            // Slot 3 block. photoView3 gets the filter whenever slot3Selected is true, whatever
            // the earlier blocks did.
            if (slot3Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView3);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView3);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView3);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView3);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView3);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView3);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView3);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView3);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView3);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView3);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView3);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView3);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView3);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView3);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView3);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView3);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView3);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView3);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView3);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView3);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView3);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView3);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView3);
                        break;
                }
            }

            // Slot 4 block. Worked case: type 22 with slot4Selected true reaches the last case
            // below and calls applyFilter22 on photoView4 only.
            if (slot4Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView4);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView4);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView4);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView4);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView4);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView4);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView4);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView4);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView4);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView4);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView4);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView4);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView4);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView4);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView4);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView4);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView4);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView4);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView4);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView4);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView4);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView4);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView4);
                        break;
                }
            }

            // Slot 5 block, with the same 23 cases applied to photoView5.
            if (slot5Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView5);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView5);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView5);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView5);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView5);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView5);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView5);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView5);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView5);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView5);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView5);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView5);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView5);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView5);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView5);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView5);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView5);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView5);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView5);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView5);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView5);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView5);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView5);
                        break;
                }
            }

            // Slot 6 block. A type outside 0 to 22 leaves photoView6 unchanged, as in every other
            // block.
            if (slot6Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView6);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView6);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView6);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView6);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView6);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView6);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView6);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView6);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView6);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView6);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView6);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView6);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView6);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView6);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView6);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView6);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView6);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView6);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView6);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView6);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView6);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView6);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView6);
                        break;
                }
            }

            // Slot 7 block. Worked case: type 0 with slot7Selected true calls applyFilter0 on
            // photoView7 once, and the blocks for slots 8 to 15 are then tested and skipped.
            if (slot7Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView7);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView7);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView7);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView7);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView7);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView7);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView7);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView7);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView7);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView7);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView7);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView7);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView7);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView7);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView7);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView7);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView7);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView7);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView7);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView7);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView7);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView7);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView7);
                        break;
                }
            }

            // Slot 8 block, which passes photoView8, the field declared last among the views but
            // tested eighth here.
            if (slot8Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView8);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView8);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView8);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView8);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView8);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView8);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView8);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView8);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView8);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView8);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView8);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView8);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView8);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView8);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView8);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView8);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView8);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView8);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView8);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView8);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView8);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView8);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView8);
                        break;
                }
            }

            // Slot 9 block, applied to photoView9.
            if (slot9Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView9);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView9);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView9);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView9);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView9);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView9);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView9);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView9);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView9);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView9);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView9);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView9);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView9);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView9);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView9);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView9);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView9);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView9);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView9);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView9);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView9);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView9);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView9);
                        break;
                }
            }

            // Slot 10 block. Its flag and its view share the number 10, and that pairing is the
            // only link between them.
            if (slot10Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView10);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView10);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView10);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView10);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView10);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView10);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView10);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView10);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView10);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView10);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView10);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView10);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView10);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView10);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView10);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView10);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView10);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView10);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView10);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView10);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView10);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView10);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView10);
                        break;
                }
            }

            // Slot 11 block, applied to photoView11.
            if (slot11Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView11);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView11);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView11);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView11);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView11);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView11);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView11);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView11);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView11);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView11);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView11);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView11);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView11);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView11);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView11);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView11);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView11);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView11);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView11);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView11);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView11);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView11);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView11);
                        break;
                }
            }

            // Slot 12 block. Worked case: type 12 with slot12Selected true calls applyFilter12 on
            // photoView12, so here the slot number and the filter number happen to be equal.
            if (slot12Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView12);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView12);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView12);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView12);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView12);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView12);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView12);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView12);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView12);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView12);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView12);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView12);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView12);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView12);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView12);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView12);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView12);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView12);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView12);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView12);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView12);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView12);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView12);
                        break;
                }
            }

            // Slot 13 block, applied to photoView13.
            if (slot13Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView13);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView13);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView13);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView13);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView13);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView13);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView13);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView13);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView13);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView13);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView13);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView13);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView13);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView13);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView13);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView13);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView13);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView13);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView13);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView13);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView13);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView13);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView13);
                        break;
                }
            }

            // Slot 14 block, applied to photoView14.
            if (slot14Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView14);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView14);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView14);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView14);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView14);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView14);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView14);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView14);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView14);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView14);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView14);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView14);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView14);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView14);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView14);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView14);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView14);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView14);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView14);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView14);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView14);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView14);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView14);
                        break;
                }
            }

            // Slot 15 block and the last test. If every flag is false, as before the first tap,
            // none of the fifteen blocks runs and the method returns.
            if (slot15Selected) {
                switch (type) {
                    case 0:
                        ImageEffects.applyFilter0(photoView15);
                        break;

                    case 1:
                        ImageEffects.applyFilter1(photoView15);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(photoView15);
                        break;

                    case 3:
                        ImageEffects.applyFilter3(photoView15);
                        break;

                    case 4:
                        ImageEffects.applyFilter4(photoView15);
                        break;

                    case 5:
                        ImageEffects.applyFilter5(photoView15);
                        break;

                    case 6:
                        ImageEffects.applyFilter6(photoView15);
                        break;

                    case 7:
                        ImageEffects.applyFilter7(photoView15);
                        break;

                    case 8:
                        ImageEffects.applyFilter8(photoView15);
                        break;

                    case 9:
                        ImageEffects.applyFilter9(photoView15);
                        break;

                    case 10:
                        ImageEffects.applyFilter10(photoView15);
                        break;

                    case 11:
                        ImageEffects.applyFilter11(photoView15);
                        break;

                    case 12:
                        ImageEffects.applyFilter12(photoView15);
                        break;

                    case 13:
                        ImageEffects.applyFilter13(photoView15);
                        break;

                    case 14:
                        ImageEffects.applyFilter14(photoView15);
                        break;

                    case 15:
                        ImageEffects.applyFilter15(photoView15);
                        break;

                    case 16:
                        ImageEffects.applyFilter16(photoView15);
                        break;

                    case 17:
                        ImageEffects.applyFilter17(photoView15);
                        break;

                    case 18:
                        ImageEffects.applyFilter18(photoView15);
                        break;

                    case 19:
                        ImageEffects.applyFilter19(photoView15);
                        break;

                    case 20:
                        ImageEffects.applyFilter20(photoView15);
                        break;

                    case 21:
                        ImageEffects.applyFilter21(photoView15);
                        break;

                    case 22:
                        ImageEffects.applyFilter22(photoView15);
                        break;
                }
            }
        }
    }

    /**
     * Acts only on the first selected slot, tested in order 1 to 15, and does nothing when no slot
     * is selected. Slot n crops photoPaths entry n - 1 with request code n + 17. For example, slot
     * 5 reads index 4 and uses code 22. Crop codes run from 18 to 32 and so never overlap the pick
     * codes 3 to 17.
     */
    public static void cropSelectedPhoto() {
        if (slot1Selected) {
            // The try covers both the path lookup and startCrop. A null activity inside startCrop,
            // or a null path that makes new File throw NullPointerException, also lands in the
            // catch and is only printed.
            try {
                // photoPaths stores plain file paths, so each one is turned into a file URI.
                Uri uri = Uri.fromFile(new File(photoPaths.get(0)));
                // 18 is slot 1's crop code. It comes back with the crop result in the activity,
                // and onResume's crop branch then reloads slot 1 from pickUri3.
                startCrop(uri, 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                // If photoPaths holds fewer than n entries, get throws IndexOutOfBoundsException
                // and ends up here. The stack trace is printed and no crop screen is started.
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                // Slot 2 reads index 1 and passes 19, following index n - 1 and code n + 17.
                Uri uri = Uri.fromFile(new File(photoPaths.get(1)));
                startCrop(uri, 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                // Slot 3 uses index 2 and code 20. Uri.fromFile does not check that the file
                // exists, so a path to a missing file is not caught here.
                Uri uri = Uri.fromFile(new File(photoPaths.get(2)));
                startCrop(uri, 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(3)));
                startCrop(uri, 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(4)));
                startCrop(uri, 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                // Slot 6 uses index 5 and code 23. The same number is the vertical flip code for
                // flipBitmap, but the two never meet: here it is a request code, there a flip
                // argument.
                Uri uri = Uri.fromFile(new File(photoPaths.get(5)));
                startCrop(uri, 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7Selected) {
            try {
                // Slot 7 uses index 6 and code 24.
                Uri uri = Uri.fromFile(new File(photoPaths.get(6)));
                startCrop(uri, 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot8Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(7)));
                startCrop(uri, 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot9Selected) {
            try {
                // Slot 9 uses index 8 and code 26. A photoPaths list of eight entries or fewer
                // throws here, and the catch prints the error.
                Uri uri = Uri.fromFile(new File(photoPaths.get(8)));
                startCrop(uri, 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot10Selected) {
            try {
                // Slot 10 uses index 9 and code 27.
                Uri uri = Uri.fromFile(new File(photoPaths.get(9)));
                startCrop(uri, 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot11Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(10)));
                startCrop(uri, 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot12Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(11)));
                startCrop(uri, 29, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot13Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(12)));
                startCrop(uri, 30, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot14Selected) {
            try {
                Uri uri = Uri.fromFile(new File(photoPaths.get(13)));
                startCrop(uri, 31, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot15Selected) {
            try {
                // Slot 15 is the last branch: index 14 and code 32, the top of the crop code
                // range.
                Uri uri = Uri.fromFile(new File(photoPaths.get(14)));
                startCrop(uri, 32, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system image picker for the first selected slot and does nothing when no slot is
     * selected. Slot n uses request code n + 2, so slot 1 gets 3 and slot 15 gets 17. onResume
     * later reads the pickUri field with that same number, so slot 1 reads pickUri3.
     */
    public static void pickPhotoForSlot() {
        // Unlike cropSelectedPhoto there is no try here, so a null activity, as after
        // onDestroyView, throws NullPointerException straight to the caller.
        if (slot1Selected) {
            // ACTION_PICK on the external images content URI asks a gallery app to let the user
            // choose one image and return its content URI.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Because startActivityForResult is called on the stored activity, the result goes to
            // that activity's onActivityResult and not to this fragment's. activity must already
            // have been set by onCreateView.
            activity.startActivityForResult(photoPickerIntent, 3);
        } else if (slot2Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 2 uses 4, and onResume later loads slot 2 from pickUri4.
            activity.startActivityForResult(photoPickerIntent, 4);
        } else if (slot3Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 3 uses 5. Worked case: after a pick for slot 3, onResume reads pickUri5 into
            // photoBitmap3.
            activity.startActivityForResult(photoPickerIntent, 5);
        } else if (slot4Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 6);
        } else if (slot5Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 7);
        } else if (slot6Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 6 uses 8, which matches pickUri8 in onResume.
            activity.startActivityForResult(photoPickerIntent, 8);
        } else if (slot7Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 9);
        } else if (slot8Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 10);
        } else if (slot9Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 11);
        } else if (slot10Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 10 uses 12.
            activity.startActivityForResult(photoPickerIntent, 12);
        } else if (slot11Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 13);
        } else if (slot12Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 14);
        } else if (slot13Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 15);
        } else if (slot14Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 16);
        } else if (slot15Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 15 uses 17, the last pick code and one below 18, where the crop codes begin.
            activity.startActivityForResult(photoPickerIntent, 17);
        }
    }

    /**
     * Mirrors the first selected slot left to right by replacing the view's image with a new
     * bitmap. Mirroring twice restores the original orientation. Does nothing unless the slot
     * shows a BitmapDrawable with a bitmap, so an empty slot is left as it is. photoBitmapN is not
     * updated, so it still holds the unflipped image.
     */
    public static void mirrorSelectedPhoto() {
        // selectedSlotHasBitmap checks the same first-selected slot that the chain below picks, so
        // the BitmapDrawable cast and a non-null bitmap are already confirmed for that slot.
        if (!selectedSlotHasBitmap()) {
            // This return also covers the case where no slot is selected.
            return;
        }
        // The chain order, 1 to 15, matches the order of the conditional in selectedSlotHasBitmap.
        // If the two orders ever differed, one slot could be checked while another is cast.
        if (slot1Selected) {
            ImageView photoView = photoView1;
            // getBitmap returns the bitmap now shown. After an earlier flip that is the flip's
            // output, so repeated flips build on each other.
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // 22 selects the horizontal mirror in flipBitmap. Any other code except 23 would make
            // flipBitmap return null, and the view would be cleared.
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot2Selected) {
            ImageView photoView = photoView2;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // Slot 2. After setImageBitmap the view holds the new bitmap. The one it replaced is
            // still referenced by photoBitmap2 if it was the originally loaded image.
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot3Selected) {
            ImageView photoView = photoView3;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot4Selected) {
            ImageView photoView = photoView4;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot5Selected) {
            ImageView photoView = photoView5;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot6Selected) {
            ImageView photoView = photoView6;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot7Selected) {
            ImageView photoView = photoView7;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot8Selected) {
            ImageView photoView = photoView8;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot9Selected) {
            ImageView photoView = photoView9;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot10Selected) {
            ImageView photoView = photoView10;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot11Selected) {
            ImageView photoView = photoView11;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot12Selected) {
            ImageView photoView = photoView12;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot13Selected) {
            ImageView photoView = photoView13;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot14Selected) {
            ImageView photoView = photoView14;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        } else if (slot15Selected) {
            ImageView photoView = photoView15;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // Slot 15. The flipped bitmap has the same size as the one shown, so a 400 x 300 image
            // stays 400 x 300, only mirrored.
            photoView.setImageBitmap(flipBitmap(bmp, 22));
        }
    }

    /**
     * Works the same way as mirrorSelectedPhoto but passes 23, which flips the image top to
     * bottom. Like mirrorSelectedPhoto, it does nothing unless the slot shows a BitmapDrawable
     * with a bitmap.
     */
    public static void flipSelectedPhotoVertical() {
        // An empty slot, or one whose drawable is not a BitmapDrawable, returns here without
        // error, as in mirrorSelectedPhoto.
        if (!selectedSlotHasBitmap()) {
            return;
        }
        if (slot1Selected) {
            ImageView photoView = photoView1;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // 23 makes flipBitmap scale y by -1. Worked case: in a 300-pixel-high image the top
            // row 0 ends up as row 299.
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot2Selected) {
            ImageView photoView = photoView2;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot3Selected) {
            ImageView photoView = photoView3;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot4Selected) {
            ImageView photoView = photoView4;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot5Selected) {
            ImageView photoView = photoView5;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot6Selected) {
            ImageView photoView = photoView6;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot7Selected) {
            ImageView photoView = photoView7;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot8Selected) {
            ImageView photoView = photoView8;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot9Selected) {
            ImageView photoView = photoView9;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot10Selected) {
            ImageView photoView = photoView10;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot11Selected) {
            ImageView photoView = photoView11;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot12Selected) {
            ImageView photoView = photoView12;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot13Selected) {
            ImageView photoView = photoView13;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot14Selected) {
            ImageView photoView = photoView14;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        } else if (slot15Selected) {
            ImageView photoView = photoView15;
            Bitmap bmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            // Slot 15, the last branch. With no slot selected the check at the top has already
            // returned, so this chain never runs without a match.
            photoView.setImageBitmap(flipBitmap(bmp, 23));
        }
    }

    /**
     * Both lists are typed as View, so each non-null entry is cast. An entry of the wrong type in
     * either list throws ClassCastException. Null entries are skipped.
     */
    public static void hideStickerControls() {
        // Loops by index over the static list, so every image sticker added by any instance since
        // the last onDestroyView is visited.
        for (int i = 0; i < stickerImageViews.size(); i++) {
            // The entry is fetched twice. The null check guards only the cast and call on the next
            // line.
            if (stickerImageViews.get(i) != null) {
                ((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
            }
        }
        // Same walk over the text stickers, with each entry cast to StickerTextView.
        for (int i = 0; i < stickerTextViews.size(); i++) {
            // Null entries are skipped here too, so a list holding only nulls does nothing.
            if (stickerTextViews.get(i) != null) {
                ((StickerTextView) stickerTextViews.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Needs activity and addStickerLayout from onCreateView. The new view becomes stickerImage and
     * is also appended to the static stickerImageViews list, which onDestroyView empties.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // The static activity, not a passed context, builds the view, so onCreateView must have
        // run first. The new sticker replaces the previous one in stickerImage, and the previous
        // one stays in the list and in the layout.
        stickerImage = new StickerImageView(FreeStyleFragment15.activity);
        stickerImage.setImageBitmap(bitmap);
        // Listed before it goes into the layout, so later calls to hideStickerControls reach it.
        stickerImageViews.add(stickerImage);
        // addView without layout params appends the sticker as the last child, so it is drawn
        // above the container's earlier children.
        addStickerLayout.addView(stickerImage);
    }

    /**
     * font is a path inside the app's assets. createFromAsset throws a RuntimeException if no such
     * asset exists, and that happens before the sticker is added to the list or the layout.
     */
    public static void addStickerText(Context context, String text, int color, String font) {
        // Unlike addStickerImage, this method uses the caller's context, so it does not depend on
        // the static activity.
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        // A new Typeface is created from the asset on every call; nothing here caches it.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        stickerTextViews.add(stickerText);
        // addStickerLayout must be non-null here. If it is null, the sticker is already in
        // stickerTextViews when the NullPointerException is thrown.
        addStickerLayout.addView(stickerText);
    }

    /**
     * Returns true only when the first selected slot, tested in order 1 to 15, shows a
     * BitmapDrawable whose bitmap is not null. mirrorSelectedPhoto and flipSelectedPhotoVertical
     * call it before they cast.
     */
    private static boolean selectedSlotHasBitmap() {
        // The nested conditional yields the view for the lowest-numbered true flag, or null when
        // no flag is set.
        ImageView v = slot1Selected ? photoView1 : slot2Selected ? photoView2
                : slot3Selected ? photoView3 : slot4Selected ? photoView4
                : slot5Selected ? photoView5 : slot6Selected ? photoView6
                : slot7Selected ? photoView7 : slot8Selected ? photoView8
                : slot9Selected ? photoView9 : slot10Selected ? photoView10
                : slot11Selected ? photoView11 : slot12Selected ? photoView12
                : slot13Selected ? photoView13 : slot14Selected ? photoView14
                : slot15Selected ? photoView15 : null;
        // instanceof is also false for a null drawable, so a view whose image was set to null, as
        // after a failed decode, returns false.
        if (v == null || !(v.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        // getDrawable is read a second time; nothing between the two reads changes the view, so it
        // is the drawable just tested.
        return ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
    }

    // 22 mirrors horizontally, 23 flips vertically; any other type yields null.
    public static Bitmap flipBitmap(Bitmap src, int type) {
        // Scaling one axis by -1 mirrors the image about the origin. createBitmap maps the bounds
        // through the matrix and shifts the result back so it starts at 0,0. A 400 x 300 source
        // therefore gives a 400 x 300 result.
        Matrix matrix = new Matrix();

        // The matrix starts as the identity, so preScale leaves a pure scale of (1, -1).
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // (-1, 1) negates x, so the leftmost pixel column becomes the rightmost.
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // The callers in this class pass only 22 or 23, so only other callers reach this
            // branch.
            return null;
        }


        // The matrix is never the identity here, so createBitmap returns a new bitmap and leaves
        // src unchanged.
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);


        // The returned bitmap is a new object. Whether to keep src is up to the caller; the flip
        // methods here drop it from the view but not from photoBitmapN.
        return dst;

    }

    /**
     * Every crop writes to the same file name in the app cache directory, so each crop overwrites
     * the output of the previous one. requestCode comes back in the activity's
     * onActivityResult; cropSelectedPhoto passes 18 to 32, one code per slot.
     */
    public static void startCrop(Uri uri, int requestCode, String destinationFileName) {
        // The output is a file named destinationFileName in activity.getCacheDir(). activity must
        // be non-null, or this line throws NullPointerException before UCrop is started.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));

        // Starting UCrop with the activity sends the crop result to that activity, not to this
        // fragment.
        uCrop.start(activity, requestCode);
    }

    /**
     * Each image case shows the tools panel, marks its own slot, clears the other fourteen flags,
     * and then refreshes the highlight and touch listener. After any case exactly one slot flag is
     * true. A click from any view other than image1 to image15 matches no case and changes
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // Switching on the view id lets this fragment serve as the one click listener for all
        // fifteen slots registered in onCreateView.
        switch (v.getId()) {
            case R.id.image1:
                // The tools panel is shown before the flags change, and it is shown even when the
                // tapped slot was already selected.
                FreeStyleActivity.showToolsPanel();
                // The clicked slot's flag is set before updateSelectionHighlight and
                // setTouchListenerForSelected run, because both decide what to do by reading the
                // flags.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                // Tapping the slot that is already selected runs this again, which re-applies the
                // highlight and restarts its 5000 ms timer.
                updateSelectionHighlight();
                // A fresh ImageTouchListener replaces the previous one here, even when the same
                // slot is tapped twice.
                setTouchListenerForSelected();

                break;


            // Worked case: slot 1 is selected and image2 is tapped. slot2Selected becomes true and
            // slot1Selected false, the highlight moves to photoView2, and only photoView2 keeps a
            // touch listener.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();

                break;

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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();

                break;

            case R.id.image4:

                // Slot 4 case. The blank line before the tools call has no effect, and the steps
                // match every other case.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 5 case. After it, slot5Selected is the only true flag, so the helpers that walk
            // the flags in order 1 to 15 all stop at slot 5.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();

                break;

            // Slot 6 case, with the same sequence of steps.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();

                break;


            // Slot 7 case. Worked case: after this tap, pickPhotoForSlot uses code 9 and
            // cropSelectedPhoto uses index 6 with code 24.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();

                break;

            // Slot 8 case.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 9 case. The crop code becomes 26 and the pick code 11.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 10 case. The false assignments list slot 9 before slot 8, which makes no
            // difference because all of them run before the highlight update.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 11 case. Slot 8 is cleared late in the list here as well, with the same result.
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 12 case. All fourteen other flags are cleared, including slot 8 near the end.
            case R.id.image12:
                FreeStyleActivity.showToolsPanel();
                slot12Selected = true;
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
                slot8Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 13 case.
            case R.id.image13:
                FreeStyleActivity.showToolsPanel();
                slot13Selected = true;
                slot1Selected = false;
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
                slot12Selected = false;
                slot14Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 14 case.
            case R.id.image14:
                FreeStyleActivity.showToolsPanel();
                slot14Selected = true;
                slot1Selected = false;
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
                slot12Selected = false;
                slot13Selected = false;
                slot15Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;

            // Slot 15 case, the last id handled. Its pick code is 17 and its crop code 32.
            case R.id.image15:
                FreeStyleActivity.showToolsPanel();
                slot15Selected = true;
                slot1Selected = false;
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                updateSelectionHighlight();
                setTouchListenerForSelected();
                break;
        }
    }

    /**
     * Fills the static view, bitmap and path fields that all the static helpers use, so none of
     * those helpers may be called before this has run. Because the fields are static, a newer
     * instance of this fragment overwrites the references held for an older one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // container.
        rootView = inflater.inflate(R.layout.fragment_freestyle15, container, false);
        // The layout must contain remove_border; if it does not, findViewById returns null and the
        // setOnClickListener call near the end throws.
        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // Stored so that the static methods can launch the picker and the crop screen and create
        // sticker views without a fragment reference.
        activity = getActivity();
        // Each slot view is stored and given this fragment as its click listener, so taps reach
        // onClick. If an id were missing from the layout, findViewById would return null and the
        // next call would throw.
        photoView1 = rootView.findViewById(R.id.image1);
        photoView1.setOnClickListener(this);
        photoView2 = rootView.findViewById(R.id.image2);
        photoView2.setOnClickListener(this);
        photoView3 = rootView.findViewById(R.id.image3);
        photoView3.setOnClickListener(this);
        photoView4 = rootView.findViewById(R.id.image4);
        photoView4.setOnClickListener(this);
        photoView5 = rootView.findViewById(R.id.image5);
        photoView5.setOnClickListener(this);
        photoView6 = rootView.findViewById(R.id.image6);
        photoView6.setOnClickListener(this);
        photoView7 = rootView.findViewById(R.id.image7);
        photoView7.setOnClickListener(this);
        photoView8 = rootView.findViewById(R.id.image8);
        photoView8.setOnClickListener(this);
        photoView9 = rootView.findViewById(R.id.image9);
        photoView9.setOnClickListener(this);
        photoView10 = rootView.findViewById(R.id.image10);
        photoView10.setOnClickListener(this);
        photoView11 = rootView.findViewById(R.id.image11);
        photoView11.setOnClickListener(this);
        photoView12 = rootView.findViewById(R.id.image12);
        photoView12.setOnClickListener(this);
        photoView13 = rootView.findViewById(R.id.image13);
        photoView13.setOnClickListener(this);
        photoView14 = rootView.findViewById(R.id.image14);
        photoView14.setOnClickListener(this);
        photoView15 = rootView.findViewById(R.id.image15);
        photoView15.setOnClickListener(this);
        // The sticker container is bound last among the views. Stickers added later go into this
        // layout, not into the slot views.
        addStickerLayout = rootView.findViewById(R.id.addSticker);

        // A new template replaces any earlier one. Border copies already on views are not
        // affected.
        selectionBorder = new GradientDrawable();
        // RECTANGLE makes the stroke follow the edges of each slot's bounds once copies are set as
        // foregrounds.
        selectionBorder.setShape(GradientDrawable.RECTANGLE);

        // This assigns the activity's own list, not a copy, so a change made through either
        // reference is seen through both.
        photoPaths = FreeStyleActivity.photoPaths;

        // Resolved from the activity's resources each time the view is built, and kept per
        // instance in highlightDrawable.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        // This placeholder is built from getActivity and is added neither to addStickerLayout nor
        // to stickerImageViews.
        stickerImage = new StickerImageView(FreeStyleFragment15.this.getActivity());

        // Slot i is filled from photoPaths entry i - 1. Entries after the fifteenth match no
        // branch and are ignored. With fewer than fifteen paths the remaining slots keep what the
        // layout gives them, and an empty list loads nothing.
        for (int i = 1; i <= photoPaths.size(); i++) {
            // The loop index starts at 1 to match slot numbers, so i == 1 reads get(0). Worked
            // case: three paths give i = 1, 2 and 3 and fill slots 1 to 3 only.
            if (i == 1) {
                try {
                    photoBitmap1 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    // On IOException the bitmap field is cleared, so the view gets no image
                    // rather than a bitmap left by an earlier instance.
                    e.printStackTrace();
                    photoBitmap1 = null;
                }

                // When the decode failed, photoBitmap1 is null here, and setImageBitmap(null)
                // leaves the view with no image.
                photoView1.setImageBitmap(photoBitmap1);

            } else if (i == 2) {
                // Slot 2 decodes path index 1; its failure handling matches slot 1's.
                try {
                    photoBitmap2 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }

                // The view shows photoBitmap2 whether the decode worked or was cleared to null.
                photoView2.setImageBitmap(photoBitmap2);

            } else if (i == 3) {
                try {
                    photoBitmap3 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap3 = null;
                }

                photoView3.setImageBitmap(photoBitmap3);

            } else if (i == 4) {
                try {
                    photoBitmap4 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap4 = null;
                }

                // Slot 4 is set from path index 3.
                photoView4.setImageBitmap(photoBitmap4);

            } else if (i == 5) {
                try {
                    photoBitmap5 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap5 = null;
                }

                photoView5.setImageBitmap(photoBitmap5);

            } else if (i == 6) {
                try {
                    photoBitmap6 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap6 = null;
                }

                photoView6.setImageBitmap(photoBitmap6);

            } else if (i == 7) {
                try {
                    photoBitmap7 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap7 = null;
                }

                photoView7.setImageBitmap(photoBitmap7);

            } else if (i == 8) {
                try {
                    photoBitmap8 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap8 = null;
                }

                // Slot 8 is set from path index 7.
                photoView8.setImageBitmap(photoBitmap8);

            } else if (i == 9) {
                try {
                    photoBitmap9 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap9 = null;
                }

                photoView9.setImageBitmap(photoBitmap9);

            } else if (i == 10) {
                try {
                    photoBitmap10 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap10 = null;
                }

                photoView10.setImageBitmap(photoBitmap10);

            } else if (i == 11) {
                try {
                    photoBitmap11 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap11 = null;
                }

                photoView11.setImageBitmap(photoBitmap11);

            } else if (i == 12) {
                try {
                    photoBitmap12 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(11)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap12 = null;
                }

                photoView12.setImageBitmap(photoBitmap12);

            } else if (i == 13) {
                try {
                    photoBitmap13 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(12)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap13 = null;
                }

                photoView13.setImageBitmap(photoBitmap13);

            } else if (i == 14) {
                try {
                    photoBitmap14 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(13)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap14 = null;
                }

                photoView14.setImageBitmap(photoBitmap14);

            } else if (i == 15) {
                try {
                    photoBitmap15 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + photoPaths.get(14)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap15 = null;
                }

                // Slot 15, the last branch. Paths from the sixteenth onward match nothing.
                photoView15.setImageBitmap(photoBitmap15);

            }
        }

        // Registering even an empty listener makes the layout clickable, so taps on it are
        // consumed there instead of reaching views behind it.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            // An empty onClick is enough; the listener exists only so that the layout takes the
            // tap.
            @Override
            public void onClick(View v) {
            }
        });

        // Hides the control handles of every sticker in the static lists whenever the view is
        // built.
        hideStickerControls();

        // Handing rootView back lets the framework attach it to container.
        return rootView;
    }

    /**
     * Highlights only the first selected slot, tested in order 1 to 15, and sets every other
     * slot's foreground to null. That also removes the selection border from those slots.
     * Does nothing when no slot is selected. The slot flags are static, so reading them through
     * this reads the class fields.
     */
    public void updateSelectionHighlight() {
        // else-if chain, so at most one branch runs even if several flags were true; the
        // lowest-numbered one wins.
        if (FreeStyleFragment15.this.slot1Selected) {
            // This single highlightDrawable instance is set here only after it has left every
            // other view, because each branch clears all the others in the same call.
            photoView1.setForeground(highlightDrawable);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            // Every branch schedules removal of the highlight after 5000 ms, so the highlight only
            // lasts that long.
            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot2Selected) {
            // Slot 2 branch. Worked case: the highlight goes on photoView2 and photoView1 is
            // cleared, so moving from slot 1 to slot 2 leaves no leftover highlight on slot 1.
            photoView2.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot3Selected) {
            photoView3.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot4Selected) {
            photoView4.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            // Slot 4 branch. clearSelectionAfterDelay is called after the foregrounds are set, so
            // the timer runs from this moment.
            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot5Selected) {
            photoView5.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot6Selected) {
            photoView6.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot7Selected) {
            photoView7.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot8Selected) {
            photoView8.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            // Slot 8 branch.
            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot9Selected) {
            photoView9.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot10Selected) {
            photoView10.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            // Slot 10 branch. Clearing the other views also removes any border copies from
            // setSelectionBorderWidth, as in every branch.
            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot11Selected) {
            photoView11.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot12Selected) {
            photoView12.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot13Selected) {
            photoView13.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView14.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot14Selected) {
            photoView14.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView15.setForeground(null);

            clearSelectionAfterDelay();
        } else if (FreeStyleFragment15.this.slot15Selected) {
            photoView15.setForeground(highlightDrawable);
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            photoView6.setForeground(null);
            photoView7.setForeground(null);
            photoView8.setForeground(null);
            photoView9.setForeground(null);
            photoView10.setForeground(null);
            photoView11.setForeground(null);
            photoView12.setForeground(null);
            photoView13.setForeground(null);
            photoView14.setForeground(null);

            // Slot 15 branch, the last. When no flag is set, none of the branches runs and no
            // clear is scheduled.
            clearSelectionAfterDelay();
        }
    }

    /**
     * clearSelectionHandler runs the runnable on the main thread. Each call cancels the runnable
     * posted by the previous call before posting its own.
     */
    public void clearSelectionAfterDelay() {
        // Every call uses the one shared static handler, so calls from any instance cancel each
        // other's pending clear.
        Handler handler = clearSelectionHandler;
        // Cancelling first keeps a single pending clear, so the 5000 ms are always counted from
        // the latest call.
        handler.removeCallbacksAndMessages(null);
        // The anonymous Runnable is created in an instance method, so it keeps this fragment
        // reachable until it runs or is removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears every slot, not only the highlighted one. setSelectionBorderWidth
                // cancels this runnable while it is pending, so a border set after it stays.
                photoView1.setForeground(null);
                // The fields are read when the runnable runs, not when it is posted, so it acts on
                // whichever views are stored at that time. onDestroyView removes it before it
                // nulls them.
                photoView2.setForeground(null);
                photoView3.setForeground(null);
                photoView4.setForeground(null);
                photoView5.setForeground(null);
                photoView6.setForeground(null);
                photoView7.setForeground(null);
                photoView8.setForeground(null);
                photoView9.setForeground(null);
                photoView10.setForeground(null);
                photoView11.setForeground(null);
                photoView12.setForeground(null);
                photoView13.setForeground(null);
                photoView14.setForeground(null);
                // After the last clear, no slot shows a highlight or a border until the next tap
                // or border call.
                photoView15.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Only the first selected slot gets a touch listener. Every other slot is set to null, so
     * touches there are not handled by an ImageTouchListener. A new listener instance is created
     * on each call, so nothing is shared with the listener from an earlier selection. Does nothing
     * when no slot is selected.
     */
    public void setTouchListenerForSelected() {
        // else-if chain in order 1 to 15, matching updateSelectionHighlight, so the highlighted
        // slot and the touchable slot are the same.
        if (slot1Selected) {
            // A new listener per call means any state it keeps starts fresh on each selection.
            photoView1.setOnTouchListener(new ImageTouchListener());
            // Passing null removes any earlier listener, so only the slot chosen in this call
            // responds to touch through ImageTouchListener.
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);
        } else if (slot2Selected) {
            // Slot 2 branch. Worked case: moving from slot 1 to slot 2 sets a new listener on
            // photoView2 and sets photoView1's to null.
            photoView2.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);
        } else if (slot3Selected) {
            photoView3.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);
        } else if (slot4Selected) {
            // Slot 4 branch, with the same pattern.
            photoView4.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot5Selected) {
            photoView5.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot6Selected) {
            photoView6.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot7Selected) {
            photoView7.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot8Selected) {
            // Slot 8 branch.
            photoView8.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot9Selected) {
            photoView9.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot10Selected) {
            photoView10.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot11Selected) {
            photoView11.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot12Selected) {
            // Slot 12 branch.
            photoView12.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot13Selected) {
            photoView13.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot14Selected) {
            photoView14.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView15.setOnTouchListener(null);

        } else if (slot15Selected) {
            // Slot 15 branch, the last. With every flag false no branch runs and existing
            // listeners stay as they were.
            photoView15.setOnTouchListener(new ImageTouchListener());
            photoView1.setOnTouchListener(null);
            photoView2.setOnTouchListener(null);
            photoView3.setOnTouchListener(null);
            photoView4.setOnTouchListener(null);
            photoView5.setOnTouchListener(null);
            photoView6.setOnTouchListener(null);
            photoView7.setOnTouchListener(null);
            photoView8.setOnTouchListener(null);
            photoView9.setOnTouchListener(null);
            photoView10.setOnTouchListener(null);
            photoView11.setOnTouchListener(null);
            photoView12.setOnTouchListener(null);
            photoView13.setOnTouchListener(null);
            photoView14.setOnTouchListener(null);

        }

    }


    /**
     * Runs when returning from the picker or the crop screen. The picked-image branches are tested
     * before the cropped-image ones, and the chain stops at the first match, so at most one slot
     * is reloaded per resume. Slot n reads the pickUri field numbered n + 2, the same number as
     * its pick request code; for example, slot 4 reads pickUri6.
     */
    @Override
    public void onResume() {
        // Pick branches come first. If imagePicked is true but no slot is selected, no branch
        // matches and imagePicked stays true for the next resume.
        if (FreeStyleActivity.imagePicked && slot1Selected) {
            try {
                // If decoding throws IOException, photoBitmap1 keeps its earlier value, and that
                // earlier value is what the view receives.
                photoBitmap1 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(),
                                FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Resetting the flag makes a later resume without a new pick skip this branch.
            FreeStyleActivity.imagePicked = false;
            // The view receives photoBitmap1 even after a failed decode, so it shows the bitmap
            // that field held before.
            photoView1.setImageBitmap(photoBitmap1);
        } else if (FreeStyleActivity.imagePicked && slot2Selected) {
            // Slot 2 decodes pickUri4, matching pick code 4 from pickPhotoForSlot.
            try {
                photoBitmap2 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared before the view update. Either way this resume has already matched, so the
            // order has no effect on later branches.
            FreeStyleActivity.imagePicked = false;
            photoView2.setImageBitmap(photoBitmap2);

        } else if (FreeStyleActivity.imagePicked && slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView3.setImageBitmap(photoBitmap3);
        } else if (FreeStyleActivity.imagePicked && slot4Selected) {
            try {
                photoBitmap4 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView4.setImageBitmap(photoBitmap4);
        } else if (FreeStyleActivity.imagePicked && slot5Selected) {
            try {
                photoBitmap5 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView5.setImageBitmap(photoBitmap5);
        } else if (FreeStyleActivity.imagePicked && slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView6.setImageBitmap(photoBitmap6);
        } else if (FreeStyleActivity.imagePicked && slot7Selected) {
            try {
                // Slot 7 reads pickUri9, since slot n reads the field numbered n + 2.
                photoBitmap7 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView7.setImageBitmap(photoBitmap7);

        } else if (FreeStyleActivity.imagePicked && slot8Selected) {
            try {
                // Slot 8 reads pickUri10.
                photoBitmap8 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView8.setImageBitmap(photoBitmap8);

        } else if (FreeStyleActivity.imagePicked && slot9Selected) {
            try {
                photoBitmap9 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView9.setImageBitmap(photoBitmap9);

        } else if (FreeStyleActivity.imagePicked && slot10Selected) {
            try {
                photoBitmap10 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView10.setImageBitmap(photoBitmap10);

        } else if (FreeStyleActivity.imagePicked && slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView11.setImageBitmap(photoBitmap11);

        } else if (FreeStyleActivity.imagePicked && slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView12.setImageBitmap(photoBitmap12);

        } else if (FreeStyleActivity.imagePicked && slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView13.setImageBitmap(photoBitmap13);

        } else if (FreeStyleActivity.imagePicked && slot14Selected) {
            try {
                photoBitmap14 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView14.setImageBitmap(photoBitmap14);

        } else if (FreeStyleActivity.imagePicked && slot15Selected) {
            try {
                // Slot 15 reads pickUri17, the last pick field.
                photoBitmap15 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri17);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView15.setImageBitmap(photoBitmap15);

        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot1Selected) {
            // The crop branch reads the same pickUri field as the pick branch for this slot.
            try {
                // The flags are static, so FreeStyleFragment15.this.slot1Selected reads the class
                // field. Worked case: if imagePicked and imageCropped are both true with slot 1
                // selected, the pick branch above runs and imageCropped stays true for the next
                // resume.
                photoBitmap1 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed decode leaves photoBitmap1 as it was, so the view shows its previous bitmap
            // again.
            photoView1.setImageBitmap(photoBitmap1);

            // Cleared after loading so that the next resume does not apply the same crop result
            // again.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot2Selected) {
            // Slot 2 crop reload reads pickUri4.
            try {
                photoBitmap2 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(photoBitmap2);
            // imageCropped is cleared after the view is updated, while the pick branches clear
            // imagePicked before it. Both orders run inside one resume, so the outcome is the
            // same.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView3.setImageBitmap(photoBitmap3);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot4Selected) {
            try {
                photoBitmap4 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView4.setImageBitmap(photoBitmap4);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot5Selected) {
            try {
                photoBitmap5 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView5.setImageBitmap(photoBitmap5);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView6.setImageBitmap(photoBitmap6);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot7Selected) {
            try {
                photoBitmap7 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView7.setImageBitmap(photoBitmap7);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot8Selected) {
            try {
                photoBitmap8 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView8.setImageBitmap(photoBitmap8);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot9Selected) {
            try {
                photoBitmap9 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView9.setImageBitmap(photoBitmap9);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot10Selected) {
            try {
                // Slot 10 crop reload reads pickUri12.
                photoBitmap10 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView10.setImageBitmap(photoBitmap10);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView11.setImageBitmap(photoBitmap11);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView12.setImageBitmap(photoBitmap12);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView13.setImageBitmap(photoBitmap13);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot14Selected) {
            try {
                photoBitmap14 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView14.setImageBitmap(photoBitmap14);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && FreeStyleFragment15.this.slot15Selected) {
            try {
                photoBitmap15 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri17);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView15.setImageBitmap(photoBitmap15);
            // Last crop branch. With no matching flag pair, the method goes straight to
            // super.onResume.
            FreeStyleActivity.imageCropped = false;
        }
        // super.onResume runs after the reload, so the base fragment resumes with the new bitmap
        // already set.
        super.onResume();
    }

    /**
     * Empties the static sticker lists and, when this instance's view is the one the statics point
     * to, cancels the pending highlight clear and nulls the static views, the sticker fields and
     * the activity.
     */
    @Override
    public void onDestroyView() {
        // The lists are cleared outside the ownership test, so this runs even when a newer
        // instance has added stickers.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView1 == rootView.findViewById(R.id.image1)) {
            clearSelectionHandler.removeCallbacksAndMessages(null);
            // The chained assignment nulls all fifteen slot views in one statement. Testing
            // photoView1 alone is enough because onCreateView assigns the whole set together.
            photoView1 = photoView2 = photoView3 = photoView4 = photoView5 = photoView6 = photoView7 = photoView8 = photoView9 = photoView10 = photoView11 = photoView12 = photoView13 = photoView14 = photoView15 = null;
            // The sticker fields are released together with the views so they do not keep this
            // layout reachable.
            stickerImage = null;
            stickerText = null;
            addStickerLayout = null;
            removeBorderLayout = null;
            // With activity null, pickPhotoForSlot, startCrop and addStickerImage cannot be used
            // until a new view is created.
            activity = null;
        }
        // super.onDestroyView runs last, after the statics are released.
        super.onDestroyView();
    }
}
