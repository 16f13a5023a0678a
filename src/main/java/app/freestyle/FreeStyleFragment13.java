/*
 * Shows up to 13 photos in a fixed layout under a layer of image and text stickers, and lets the
 * rest of the app edit whichever photo was tapped last. onCreateView binds the views into static
 * fields, loads each path from FreeStyleActivity.photoPaths into its slot, and makes this fragment
 * the click listener of every photo. onClick sets exactly one slotNSelected flag, then
 * highlightSelected and attachTouchListeners act on it. The public static helpers for effects,
 * borders, crop, gallery pick and flip read the same flags and views. onResume reloads the
 * selected slot when FreeStyleActivity.imagePicked or imageCropped is set, and onDestroyView
 * empties the sticker lists and releases the static views that belong to its own view.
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
 * Holds a 13-photo layout plus a sticker layer. Its state lives in static fields so that static
 * helpers called from the host activity can reach the views. Each onCreateView overwrites those
 * fields, so they always refer to the most recently created view, until its onDestroyView sets
 * the views and hostActivity to null.
 */
public class FreeStyleFragment13 extends Fragment implements View.OnClickListener {
    //Member variables
    // Setting up views on the layout
    public static Activity hostActivity;
    /**
     * Slot n is photoViewN, bound to R.id.imageN in onCreateView. Every helper here assumes all 13
     * are non-null, so none of them may run before onCreateView.
     */
    public static ImageView photoView1, photoView2, photoView3, photoView4;
    /**
     * Slots 5 to 13 follow the same rule as slots 1 to 4. All thirteen are assigned together in
     * onCreateView and set to null together in a single statement in onDestroyView, so code that
     * needs one of them needs the same lifecycle window as the rest.
     */
    public static ImageView photoView5, photoView6, photoView7, photoView8;
    public static ImageView photoView9;
    /**
     * The slot number ties six things together: view R.id.imageN, bitmap photoBitmapN, flag
     * slotNSelected, photoPaths index N-1, gallery request code N+2 and crop request code N+17.
     * For slot 13 these are image13, photoBitmap13, slot13Selected, index 12, code 15 and code 30.
     * Changing a slot means changing every one of these places, because each method spells them
     * out by hand.
     */
    public static ImageView photoView10, photoView11, photoView12, photoView13;
    /**
     * rootView is an instance field, unlike the views above, and always refers to the root
     * inflated by this fragment's own onCreateView. onDestroyView finds R.id.image1 under it and
     * compares that with the static photoView1 to tell whether the statics still refer to this
     * fragment's views or to a newer one.
     */
    public View rootView;

    // To add new photos via gallery
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Bitmap fields keep the last successfully loaded image for each slot. A failed reload after a
     * pick or crop leaves the previous value in place; a failed load in onCreateView clears it.
     */
    public static Bitmap photoBitmap1;
    /**
     * Slot n's bitmap field is written in onCreateView from photoPaths index n-1 and in onResume
     * from the FreeStyleActivity pickUri field numbered n+2. For slot 7 that is index 6 and
     * pickUri9. The flip helpers change only the bitmap shown by the view, so after a flip the
     * field and the screen differ.
     */
    public static Bitmap photoBitmap2;
    public static Bitmap photoBitmap3;
    public static Bitmap photoBitmap4;
    public static Bitmap photoBitmap5;
    public static Bitmap photoBitmap6;
    public static Bitmap photoBitmap7;
    public static Bitmap photoBitmap8;
    public static Bitmap photoBitmap9;
    public static Bitmap photoBitmap10;
    public static Bitmap photoBitmap11;
    public static Bitmap photoBitmap12;
    /**
     * Slot 13's field is filled in onCreateView only when photoPaths has at least 13 entries. With
     * fewer paths it keeps whatever an earlier view or an earlier pick left in it, since static
     * fields outlive the fragment's views.
     */
    public static Bitmap photoBitmap13;

    // Image positioning for stickers
    public static RelativeLayout stickerLayer;

    // Highlight and border drawables
    public Drawable highlightDrawable;
    // Posts the delayed highlight reset on the main thread; only the latest reset stays pending.
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * One GradientDrawable holds the border settings for every photo. Each photo is given its own
     * copy of it when the border is applied.
     */
    public static GradientDrawable frameBorder;
    /**
     * Bound in onCreateView to R.id.remove_border and given a click listener with an empty body.
     * onDestroyView sets it back to null together with the photo views, but only when those views
     * still belong to the fragment being torn down.
     */
    public static PercentRelativeLayout removeBorderLayout;

    // Cropping
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    // Adding text or stickers
    public static StickerImageView stickerImage;
    /**
     * Like stickerImage, this field points only at the text sticker made by the latest
     * addStickerText call. Earlier text stickers stay reachable only through stickerTexts.
     */
    public static StickerTextView stickerText;
    /**
     * The lists are typed as View, so hideStickerControls casts entries back to StickerImageView
     * and StickerTextView. Only those types belong in the matching list.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Both sticker lists are static and outlive any one view. addStickerImage and addStickerText
     * are the only methods here that append to them, hideStickerControls walks them, and
     * onDestroyView clears both on every teardown.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();

    // selection flags for each photo slot, used for highlighting, touch listeners and applying effects
    public static boolean
            slot1Selected = false, slot2Selected = false, slot3Selected = false, slot4Selected = false, slot5Selected = false,
            slot6Selected = false, slot7Selected = false, slot8Selected = false, slot9Selected = false, slot10Selected = false,
            slot11Selected = false, slot12Selected = false, slot13Selected = false;

    // Highlighting (Helper methods)
    public void highlightSelected() {
        // The else-if chain gives priority to the lowest-numbered true flag. If several flags are
        // true, only the first in slot order 1..13 is highlighted.
        if (slot1Selected) {
            // The single highlightDrawable instance is handed to whichever view is selected.
            // Because every other view is set to null in the same branch, at most one view holds
            // it at a time, which matters because a Drawable keeps only one bounds rectangle and
            // one callback.
            photoView1.setForeground(highlightDrawable);
            // Setting the others' foreground to null also drops any frame border on them. Only the
            // selected photo keeps a foreground, until clearHighlightDelayed fires.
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
            // Every branch ends by scheduling the reset. A highlight never stays longer than 5000
            // ms after the last call.
            clearHighlightDelayed();
        } else if (slot2Selected) {
            // Reached only when slot1Selected is false. After onClick exactly one flag is true, so
            // the photo that was just clicked is the one that lands in its own branch and gets the
            // highlight.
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
            clearHighlightDelayed();
        } else if (slot3Selected) {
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
            clearHighlightDelayed();
        } else if (slot4Selected) {
            // Slot 4 branch. As in every branch, the twelve other views lose their foreground
            // here, so a border applied earlier with applyBorderWidth disappears from all of them
            // as soon as any photo is tapped.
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
            clearHighlightDelayed();
        } else if (slot5Selected) {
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
            clearHighlightDelayed();
        } else if (slot6Selected) {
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
            clearHighlightDelayed();
        } else if (slot7Selected) {
            // Slot 7 branch. The order inside a branch does not matter, since each call touches a
            // different view and none of them reads the flags.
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
            clearHighlightDelayed();
        } else if (slot8Selected) {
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
            clearHighlightDelayed();
        } else if (slot9Selected) {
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
            clearHighlightDelayed();
        } else if (slot10Selected) {
            // Slot 10 branch, reached only when flags 1 to 9 are all false.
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
            clearHighlightDelayed();
        } else if (slot11Selected) {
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
            clearHighlightDelayed();
        } else if (slot12Selected) {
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
            clearHighlightDelayed();
        } else if (slot13Selected) {
            // Last branch. If every flag is false, as before the first click, no branch runs: no
            // foreground is changed and no reset is scheduled.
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
            clearHighlightDelayed();
        }
    }

    // clear the highlight 5s after image is pressed
    public void clearHighlightDelayed() {
        // highlightHandler is bound to the main looper, so the runnable runs on the main thread,
        // where touching views is allowed. An earlier pending reset is dropped first.
        highlightHandler.removeCallbacksAndMessages(null);
        // The 5000 ms are counted from this call. Since any earlier pending reset was removed just
        // above, two taps 3000 ms apart clear the highlight 8000 ms after the first tap, not 5000
        // ms after it.
        highlightHandler.postDelayed(
                new Runnable() {
                    // The runnable reads the static photoView fields when it fires, not when it is
                    // posted. onDestroyView removes it before setting those fields to null, so it
                    // does not run against views that teardown has released.
                    @Override
                    public void run() {
                        // Highlight and border share each view's foreground, but applyBorderWidth
                        // cancels this reset while it is pending, so its border stays.
                        photoView1.setForeground(null);
                        // No flag is read here, so all 13 foregrounds are cleared whichever slot
                        // was selected when the reset was posted.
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
                    }
                }, 5000);
    }

    // Photo touch listeners (only 1 image can be applied a listener at a time)
    public void attachTouchListeners() {
        // Same priority rule as highlightSelected: only the first true flag in slot order gets a
        // listener. If no flag is true, no listener is changed.
        if (slot1Selected) {
            // A fresh ImageTouchListener is made on every selection. Any state it kept for an
            // earlier selection of this photo is not carried over.
            photoView1.setOnTouchListener(new ImageTouchListener());

            // Passing null removes the listener. Only the selected photo reacts to touch gestures
            // handled by ImageTouchListener.
            photoView2.setOnTouchListener(null);
            // Calling setOnTouchListener(null) on a view that had no listener leaves it without
            // one, so these calls hold no matter which photo was selected before.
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
        } else if (slot2Selected) {
            // Slot 2 branch. A view holds at most one OnTouchListener, so this call replaces
            // whatever listener photoView2 kept from an earlier selection.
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
        } else if (slot3Selected) {
            // Slot 3 branch, reached only when slots 1 and 2 are not selected.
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
        } else if (slot4Selected) {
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
        } else if (slot7Selected) {
            // Slot 7 branch. As in all branches, the listener goes only to the chosen view and
            // twelve calls with null remove it from the rest.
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
        } else if (slot8Selected) {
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
        } else if (slot10Selected) {
            // Slot 10 branch. The click listener set in onCreateView is a separate listener and is
            // not touched by any of these calls.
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
        } else if (slot12Selected) {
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
        } else if (slot13Selected) {
            // Last branch. When no flag is true, none of the branches run, and any touch listener
            // attached earlier stays in place.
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
        }
    }

    // Draws a white border of the given width around every photo
    public static void applyBorderWidth(int borderWidth) {
        // Clearing the handler first keeps a pending highlight reset from replacing the border.
        // For example, a tap followed 2000 ms later by a border change would otherwise see every
        // foreground set to null 3000 ms after the border appeared.
        highlightHandler.removeCallbacksAndMessages(null);
        // frameBorder holds the border settings and each of the 13 views gets its own copy, so
        // this single setStroke sets the border on every photo. The width is in pixels, and
        // frameBorder must already exist from onCreateView.
        frameBorder.setStroke(borderWidth, Color.WHITE);
        // The border takes the foreground slot. A later highlight or its delayed reset replaces it
        // with the highlight drawable or null.
        photoView1.setForeground(frameBorder.getConstantState().newDrawable());
        // Each view is given its own Drawable made from frameBorder's constant state. A single
        // instance cannot serve all thirteen, because a Drawable keeps one bounds rectangle and
        // the photos differ in size.
        photoView2.setForeground(frameBorder.getConstantState().newDrawable());
        photoView3.setForeground(frameBorder.getConstantState().newDrawable());
        photoView4.setForeground(frameBorder.getConstantState().newDrawable());
        photoView5.setForeground(frameBorder.getConstantState().newDrawable());
        photoView6.setForeground(frameBorder.getConstantState().newDrawable());
        photoView7.setForeground(frameBorder.getConstantState().newDrawable());
        photoView8.setForeground(frameBorder.getConstantState().newDrawable());
        photoView9.setForeground(frameBorder.getConstantState().newDrawable());
        photoView10.setForeground(frameBorder.getConstantState().newDrawable());
        photoView11.setForeground(frameBorder.getConstantState().newDrawable());
        photoView12.setForeground(frameBorder.getConstantState().newDrawable());
        // No flag is read here, so the border goes on all 13 photos whatever is selected. Each
        // further call makes thirteen new copies, and they replace the previous ones in the
        // foreground slot.
        photoView13.setForeground(frameBorder.getConstantState().newDrawable());
    }

    /**
     * Applies effect number whichEffect, 0..22, mapped to ImageEffects.effect0..effect22. Any
     * other value matches no case and changes nothing.
     */
    public static void applyEffect(int whichEffect) {
        // With filterMode 0 the effect goes to all 13 photos whatever is selected. Any other
        // filterMode value restricts it to the selected slots below.
        if (FreeStyleActivity.filterMode == 0) {
            // whichEffect picks one ImageEffects method, which is then called on the views in slot
            // order 1 to 13.
            switch (whichEffect) {
                case 0:
                    // Each effect method receives the ImageView itself. The photoBitmapN fields
                    // are not passed to it.
                    ImageEffects.effect0(photoView1);
                    // The calls run one after another, so an exception from one of them stops the
                    // rest. For example, if photoView2's call throws, photoView1 has the effect
                    // and photos 3 to 13 do not.
                    ImageEffects.effect0(photoView2);
                    ImageEffects.effect0(photoView3);
                    ImageEffects.effect0(photoView4);
                    ImageEffects.effect0(photoView5);
                    ImageEffects.effect0(photoView6);
                    ImageEffects.effect0(photoView7);
                    ImageEffects.effect0(photoView8);
                    ImageEffects.effect0(photoView9);
                    ImageEffects.effect0(photoView10);
                    ImageEffects.effect0(photoView11);
                    ImageEffects.effect0(photoView12);
                    ImageEffects.effect0(photoView13);
                    break;

                // Case 1 has the same shape as case 0: one method, thirteen views, then break.
                case 1:
                    ImageEffects.effect1(photoView1);
                    ImageEffects.effect1(photoView2);
                    ImageEffects.effect1(photoView3);
                    ImageEffects.effect1(photoView4);
                    ImageEffects.effect1(photoView5);
                    ImageEffects.effect1(photoView6);
                    ImageEffects.effect1(photoView7);
                    ImageEffects.effect1(photoView8);
                    ImageEffects.effect1(photoView9);
                    ImageEffects.effect1(photoView10);
                    ImageEffects.effect1(photoView11);
                    ImageEffects.effect1(photoView12);
                    ImageEffects.effect1(photoView13);
                    break;

                case 2:
                    ImageEffects.effect2(photoView1);
                    ImageEffects.effect2(photoView2);
                    ImageEffects.effect2(photoView3);
                    ImageEffects.effect2(photoView4);
                    ImageEffects.effect2(photoView5);
                    ImageEffects.effect2(photoView6);
                    ImageEffects.effect2(photoView7);
                    ImageEffects.effect2(photoView8);
                    ImageEffects.effect2(photoView9);
                    ImageEffects.effect2(photoView10);
                    ImageEffects.effect2(photoView11);
                    ImageEffects.effect2(photoView12);
                    ImageEffects.effect2(photoView13);
                    break;

                case 3:
                    ImageEffects.effect3(photoView1);
                    ImageEffects.effect3(photoView2);
                    ImageEffects.effect3(photoView3);
                    ImageEffects.effect3(photoView4);
                    ImageEffects.effect3(photoView5);
                    ImageEffects.effect3(photoView6);
                    ImageEffects.effect3(photoView7);
                    ImageEffects.effect3(photoView8);
                    ImageEffects.effect3(photoView9);
                    ImageEffects.effect3(photoView10);
                    ImageEffects.effect3(photoView11);
                    ImageEffects.effect3(photoView12);
                    ImageEffects.effect3(photoView13);
                    break;

                case 4:
                    ImageEffects.effect4(photoView1);
                    ImageEffects.effect4(photoView2);
                    ImageEffects.effect4(photoView3);
                    ImageEffects.effect4(photoView4);
                    ImageEffects.effect4(photoView5);
                    ImageEffects.effect4(photoView6);
                    ImageEffects.effect4(photoView7);
                    ImageEffects.effect4(photoView8);
                    ImageEffects.effect4(photoView9);
                    ImageEffects.effect4(photoView10);
                    ImageEffects.effect4(photoView11);
                    ImageEffects.effect4(photoView12);
                    ImageEffects.effect4(photoView13);
                    break;

                case 5:
                    ImageEffects.effect5(photoView1);
                    ImageEffects.effect5(photoView2);
                    ImageEffects.effect5(photoView3);
                    ImageEffects.effect5(photoView4);
                    ImageEffects.effect5(photoView5);
                    ImageEffects.effect5(photoView6);
                    ImageEffects.effect5(photoView7);
                    ImageEffects.effect5(photoView8);
                    ImageEffects.effect5(photoView9);
                    ImageEffects.effect5(photoView10);
                    ImageEffects.effect5(photoView11);
                    ImageEffects.effect5(photoView12);
                    ImageEffects.effect5(photoView13);
                    break;

                case 6:
                    ImageEffects.effect6(photoView1);
                    ImageEffects.effect6(photoView2);
                    ImageEffects.effect6(photoView3);
                    ImageEffects.effect6(photoView4);
                    ImageEffects.effect6(photoView5);
                    ImageEffects.effect6(photoView6);
                    ImageEffects.effect6(photoView7);
                    ImageEffects.effect6(photoView8);
                    ImageEffects.effect6(photoView9);
                    ImageEffects.effect6(photoView10);
                    ImageEffects.effect6(photoView11);
                    ImageEffects.effect6(photoView12);
                    ImageEffects.effect6(photoView13);
                    break;

                case 7:
                    ImageEffects.effect7(photoView1);
                    ImageEffects.effect7(photoView2);
                    ImageEffects.effect7(photoView3);
                    ImageEffects.effect7(photoView4);
                    ImageEffects.effect7(photoView5);
                    ImageEffects.effect7(photoView6);
                    ImageEffects.effect7(photoView7);
                    ImageEffects.effect7(photoView8);
                    ImageEffects.effect7(photoView9);
                    ImageEffects.effect7(photoView10);
                    ImageEffects.effect7(photoView11);
                    ImageEffects.effect7(photoView12);
                    ImageEffects.effect7(photoView13);
                    break;

                case 8:
                    ImageEffects.effect8(photoView1);
                    ImageEffects.effect8(photoView2);
                    ImageEffects.effect8(photoView3);
                    ImageEffects.effect8(photoView4);
                    ImageEffects.effect8(photoView5);
                    ImageEffects.effect8(photoView6);
                    ImageEffects.effect8(photoView7);
                    ImageEffects.effect8(photoView8);
                    ImageEffects.effect8(photoView9);
                    ImageEffects.effect8(photoView10);
                    ImageEffects.effect8(photoView11);
                    ImageEffects.effect8(photoView12);
                    ImageEffects.effect8(photoView13);
                    break;

                case 9:
                    ImageEffects.effect9(photoView1);
                    ImageEffects.effect9(photoView2);
                    ImageEffects.effect9(photoView3);
                    ImageEffects.effect9(photoView4);
                    ImageEffects.effect9(photoView5);
                    ImageEffects.effect9(photoView6);
                    ImageEffects.effect9(photoView7);
                    ImageEffects.effect9(photoView8);
                    ImageEffects.effect9(photoView9);
                    ImageEffects.effect9(photoView10);
                    ImageEffects.effect9(photoView11);
                    ImageEffects.effect9(photoView12);
                    ImageEffects.effect9(photoView13);
                    break;

                // Case 10, again applied to all thirteen views in slot order.
                case 10:
                    ImageEffects.effect10(photoView1);
                    ImageEffects.effect10(photoView2);
                    ImageEffects.effect10(photoView3);
                    ImageEffects.effect10(photoView4);
                    ImageEffects.effect10(photoView5);
                    ImageEffects.effect10(photoView6);
                    ImageEffects.effect10(photoView7);
                    ImageEffects.effect10(photoView8);
                    ImageEffects.effect10(photoView9);
                    ImageEffects.effect10(photoView10);
                    ImageEffects.effect10(photoView11);
                    ImageEffects.effect10(photoView12);
                    ImageEffects.effect10(photoView13);
                    break;

                case 11:
                    ImageEffects.effect11(photoView1);
                    ImageEffects.effect11(photoView2);
                    ImageEffects.effect11(photoView3);
                    ImageEffects.effect11(photoView4);
                    ImageEffects.effect11(photoView5);
                    ImageEffects.effect11(photoView6);
                    ImageEffects.effect11(photoView7);
                    ImageEffects.effect11(photoView8);
                    ImageEffects.effect11(photoView9);
                    ImageEffects.effect11(photoView10);
                    ImageEffects.effect11(photoView11);
                    ImageEffects.effect11(photoView12);
                    ImageEffects.effect11(photoView13);
                    break;

                case 12:
                    ImageEffects.effect12(photoView1);
                    ImageEffects.effect12(photoView2);
                    ImageEffects.effect12(photoView3);
                    ImageEffects.effect12(photoView4);
                    ImageEffects.effect12(photoView5);
                    ImageEffects.effect12(photoView6);
                    ImageEffects.effect12(photoView7);
                    ImageEffects.effect12(photoView8);
                    ImageEffects.effect12(photoView9);
                    ImageEffects.effect12(photoView10);
                    ImageEffects.effect12(photoView11);
                    ImageEffects.effect12(photoView12);
                    ImageEffects.effect12(photoView13);
                    break;

                case 13:
                    ImageEffects.effect13(photoView1);
                    ImageEffects.effect13(photoView2);
                    ImageEffects.effect13(photoView3);
                    ImageEffects.effect13(photoView4);
                    ImageEffects.effect13(photoView5);
                    ImageEffects.effect13(photoView6);
                    ImageEffects.effect13(photoView7);
                    ImageEffects.effect13(photoView8);
                    ImageEffects.effect13(photoView9);
                    ImageEffects.effect13(photoView10);
                    ImageEffects.effect13(photoView11);
                    ImageEffects.effect13(photoView12);
                    ImageEffects.effect13(photoView13);
                    break;

                case 14:
                    ImageEffects.effect14(photoView1);
                    ImageEffects.effect14(photoView2);
                    ImageEffects.effect14(photoView3);
                    ImageEffects.effect14(photoView4);
                    ImageEffects.effect14(photoView5);
                    ImageEffects.effect14(photoView6);
                    ImageEffects.effect14(photoView7);
                    ImageEffects.effect14(photoView8);
                    ImageEffects.effect14(photoView9);
                    ImageEffects.effect14(photoView10);
                    ImageEffects.effect14(photoView11);
                    ImageEffects.effect14(photoView12);
                    ImageEffects.effect14(photoView13);
                    break;

                case 15:
                    ImageEffects.effect15(photoView1);
                    ImageEffects.effect15(photoView2);
                    ImageEffects.effect15(photoView3);
                    ImageEffects.effect15(photoView4);
                    ImageEffects.effect15(photoView5);
                    ImageEffects.effect15(photoView6);
                    ImageEffects.effect15(photoView7);
                    ImageEffects.effect15(photoView8);
                    ImageEffects.effect15(photoView9);
                    ImageEffects.effect15(photoView10);
                    ImageEffects.effect15(photoView11);
                    ImageEffects.effect15(photoView12);
                    ImageEffects.effect15(photoView13);
                    break;

                case 16:
                    ImageEffects.effect16(photoView1);
                    ImageEffects.effect16(photoView2);
                    ImageEffects.effect16(photoView3);
                    ImageEffects.effect16(photoView4);
                    ImageEffects.effect16(photoView5);
                    ImageEffects.effect16(photoView6);
                    ImageEffects.effect16(photoView7);
                    ImageEffects.effect16(photoView8);
                    ImageEffects.effect16(photoView9);
                    ImageEffects.effect16(photoView10);
                    ImageEffects.effect16(photoView11);
                    ImageEffects.effect16(photoView12);
                    ImageEffects.effect16(photoView13);
                    break;

                case 17:
                    ImageEffects.effect17(photoView1);
                    ImageEffects.effect17(photoView2);
                    ImageEffects.effect17(photoView3);
                    ImageEffects.effect17(photoView4);
                    ImageEffects.effect17(photoView5);
                    ImageEffects.effect17(photoView6);
                    ImageEffects.effect17(photoView7);
                    ImageEffects.effect17(photoView8);
                    ImageEffects.effect17(photoView9);
                    ImageEffects.effect17(photoView10);
                    ImageEffects.effect17(photoView11);
                    ImageEffects.effect17(photoView12);
                    ImageEffects.effect17(photoView13);
                    break;

                case 18:
                    ImageEffects.effect18(photoView1);
                    ImageEffects.effect18(photoView2);
                    ImageEffects.effect18(photoView3);
                    ImageEffects.effect18(photoView4);
                    ImageEffects.effect18(photoView5);
                    ImageEffects.effect18(photoView6);
                    ImageEffects.effect18(photoView7);
                    ImageEffects.effect18(photoView8);
                    ImageEffects.effect18(photoView9);
                    ImageEffects.effect18(photoView10);
                    ImageEffects.effect18(photoView11);
                    ImageEffects.effect18(photoView12);
                    ImageEffects.effect18(photoView13);
                    break;

                case 19:
                    ImageEffects.effect19(photoView1);
                    ImageEffects.effect19(photoView2);
                    ImageEffects.effect19(photoView3);
                    ImageEffects.effect19(photoView4);
                    ImageEffects.effect19(photoView5);
                    ImageEffects.effect19(photoView6);
                    ImageEffects.effect19(photoView7);
                    ImageEffects.effect19(photoView8);
                    ImageEffects.effect19(photoView9);
                    ImageEffects.effect19(photoView10);
                    ImageEffects.effect19(photoView11);
                    ImageEffects.effect19(photoView12);
                    ImageEffects.effect19(photoView13);
                    break;

                case 20:
                    ImageEffects.effect20(photoView1);
                    ImageEffects.effect20(photoView2);
                    ImageEffects.effect20(photoView3);
                    ImageEffects.effect20(photoView4);
                    ImageEffects.effect20(photoView5);
                    ImageEffects.effect20(photoView6);
                    ImageEffects.effect20(photoView7);
                    ImageEffects.effect20(photoView8);
                    ImageEffects.effect20(photoView9);
                    ImageEffects.effect20(photoView10);
                    ImageEffects.effect20(photoView11);
                    ImageEffects.effect20(photoView12);
                    ImageEffects.effect20(photoView13);
                    break;

                case 21:
                    ImageEffects.effect21(photoView1);
                    ImageEffects.effect21(photoView2);
                    ImageEffects.effect21(photoView3);
                    ImageEffects.effect21(photoView4);
                    ImageEffects.effect21(photoView5);
                    ImageEffects.effect21(photoView6);
                    ImageEffects.effect21(photoView7);
                    ImageEffects.effect21(photoView8);
                    ImageEffects.effect21(photoView9);
                    ImageEffects.effect21(photoView10);
                    ImageEffects.effect21(photoView11);
                    ImageEffects.effect21(photoView12);
                    ImageEffects.effect21(photoView13);
                    break;

                // Case 22 is the highest index handled, and its break ends the all-photos path.
                case 22:
                    ImageEffects.effect22(photoView1);
                    ImageEffects.effect22(photoView2);
                    ImageEffects.effect22(photoView3);
                    ImageEffects.effect22(photoView4);
                    ImageEffects.effect22(photoView5);
                    ImageEffects.effect22(photoView6);
                    ImageEffects.effect22(photoView7);
                    ImageEffects.effect22(photoView8);
                    ImageEffects.effect22(photoView9);
                    ImageEffects.effect22(photoView10);
                    ImageEffects.effect22(photoView11);
                    ImageEffects.effect22(photoView12);
                    ImageEffects.effect22(photoView13);
                    break;
            }
        } else {
            // if user chooses single photo to apply filter
            if (slot1Selected) {
                // Same whichEffect mapping as the filterMode 0 branch, but only photoView1
                // receives the call.
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView1);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView1);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView1);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView1);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView1);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView1);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView1);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView1);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView1);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView1);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView1);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView1);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView1);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView1);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView1);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView1);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView1);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView1);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView1);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView1);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView1);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView1);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView1);
                        break;
                }
            }
            // These are separate ifs, not an else-if chain as in highlightSelected, so every true
            // flag gets the effect. After onClick only one flag is true, so one photo changes per
            // call.
            if (slot2Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView2);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView2);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView2);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView2);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView2);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView2);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView2);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView2);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView2);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView2);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView2);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView2);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView2);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView2);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView2);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView2);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView2);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView2);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView2);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView2);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView2);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView2);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView2);
                        break;
                }
            }
            // Slot 3 is handled only through slot3Selected; the other flags have no effect on this
            // block.
            if (slot3Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView3);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView3);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView3);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView3);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView3);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView3);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView3);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView3);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView3);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView3);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView3);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView3);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView3);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView3);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView3);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView3);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView3);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView3);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView3);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView3);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView3);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView3);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView3);
                        break;
                }
            }
            if (slot4Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView4);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView4);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView4);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView4);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView4);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView4);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView4);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView4);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView4);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView4);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView4);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView4);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView4);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView4);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView4);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView4);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView4);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView4);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView4);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView4);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView4);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView4);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView4);
                        break;
                }
            }
            if (slot5Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView5);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView5);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView5);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView5);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView5);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView5);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView5);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView5);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView5);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView5);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView5);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView5);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView5);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView5);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView5);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView5);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView5);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView5);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView5);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView5);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView5);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView5);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView5);
                        break;
                }
            }
            if (slot6Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView6);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView6);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView6);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView6);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView6);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView6);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView6);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView6);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView6);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView6);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView6);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView6);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView6);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView6);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView6);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView6);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView6);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView6);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView6);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView6);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView6);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView6);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView6);
                        break;
                }
            }
            // Slot 7 receives the effect only when slot7Selected is true.
            if (slot7Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView7);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView7);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView7);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView7);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView7);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView7);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView7);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView7);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView7);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView7);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView7);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView7);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView7);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView7);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView7);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView7);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView7);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView7);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView7);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView7);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView7);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView7);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView7);
                        break;
                }
            }
            if (slot8Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView8);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView8);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView8);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView8);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView8);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView8);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView8);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView8);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView8);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView8);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView8);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView8);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView8);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView8);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView8);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView8);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView8);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView8);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView8);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView8);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView8);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView8);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView8);
                        break;
                }
            }
            if (slot9Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView9);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView9);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView9);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView9);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView9);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView9);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView9);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView9);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView9);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView9);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView9);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView9);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView9);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView9);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView9);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView9);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView9);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView9);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView9);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView9);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView9);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView9);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView9);
                        break;
                }
            }
            if (slot10Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView10);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView10);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView10);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView10);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView10);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView10);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView10);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView10);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView10);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView10);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView10);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView10);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView10);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView10);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView10);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView10);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView10);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView10);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView10);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView10);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView10);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView10);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView10);
                        break;
                }
            }
            // Slot 11's block follows the same pattern.
            if (slot11Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView11);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView11);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView11);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView11);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView11);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView11);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView11);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView11);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView11);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView11);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView11);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView11);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView11);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView11);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView11);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView11);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView11);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView11);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView11);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView11);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView11);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView11);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView11);
                        break;
                }
            }
            if (slot12Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView12);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView12);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView12);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView12);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView12);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView12);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView12);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView12);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView12);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView12);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView12);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView12);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView12);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView12);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView12);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView12);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView12);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView12);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView12);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView12);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView12);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView12);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView12);
                        break;
                }
            }
            // This is the last check. If filterMode is not 0 and no flag is true, none of the
            // thirteen ifs runs and the method returns with no view changed.
            if (slot13Selected) {
                switch (whichEffect) {
                    case 0:
                        ImageEffects.effect0(photoView13);
                        break;

                    case 1:
                        ImageEffects.effect1(photoView13);
                        break;

                    case 2:
                        ImageEffects.effect2(photoView13);
                        break;

                    case 3:
                        ImageEffects.effect3(photoView13);
                        break;

                    case 4:
                        ImageEffects.effect4(photoView13);
                        break;

                    case 5:
                        ImageEffects.effect5(photoView13);
                        break;

                    case 6:
                        ImageEffects.effect6(photoView13);
                        break;

                    case 7:
                        ImageEffects.effect7(photoView13);
                        break;

                    case 8:
                        ImageEffects.effect8(photoView13);
                        break;

                    case 9:
                        ImageEffects.effect9(photoView13);
                        break;

                    case 10:
                        ImageEffects.effect10(photoView13);
                        break;

                    case 11:
                        ImageEffects.effect11(photoView13);
                        break;

                    case 12:
                        ImageEffects.effect12(photoView13);
                        break;

                    case 13:
                        ImageEffects.effect13(photoView13);
                        break;

                    case 14:
                        ImageEffects.effect14(photoView13);
                        break;

                    case 15:
                        ImageEffects.effect15(photoView13);
                        break;

                    case 16:
                        ImageEffects.effect16(photoView13);
                        break;

                    case 17:
                        ImageEffects.effect17(photoView13);
                        break;

                    case 18:
                        ImageEffects.effect18(photoView13);
                        break;

                    case 19:
                        ImageEffects.effect19(photoView13);
                        break;

                    case 20:
                        ImageEffects.effect20(photoView13);
                        break;

                    case 21:
                        ImageEffects.effect21(photoView13);
                        break;

                    case 22:
                        ImageEffects.effect22(photoView13);
                        break;
                }
            }
        }
    }

    // For crop buttons: crops the selected photo with UCrop, started from the host activity
    public static void cropSelectedPhoto() {
        // Slot n crops photoPaths entry n-1 and starts UCrop with request code 17+n. For example,
        // slot 5 uses index 4 and code 22. The host activity tells crops apart by these codes
        // 18..30.
        if (slot1Selected) {
            // The try covers only this slot's startCrop. If it throws, the trace is printed and
            // the method ends, because the remaining branches belong to the same else-if chain and
            // are not tried.
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                // Only a stack trace is printed. No message is shown, and the slot keeps its
                // current image.
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                // With one path in photoPaths, selecting slot 2 makes get(1) throw, so no crop
                // starts for it.
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot8Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot9Selected) {
            try {
                // Slot 9 uses index 8 and code 26, the same n-1 and 17+n rule with n = 9.
                startCrop(Uri.parse("file://" + photoPaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot10Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot11Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot12Selected) {
            try {
                // Slot 12 uses index 11 and code 29.
                startCrop(Uri.parse("file://" + photoPaths.get(11)), 29, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot13Selected) {
            try {
                // Slot 13 is the last slot, with index 12 and code 30.
                startCrop(Uri.parse("file://" + photoPaths.get(12)), 30, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Opens the gallery for the selected slot; request codes 3..15 stand for slots 1..13
    public static void pickPhotoFromGallery() {
        // The pick is started from the host activity, so the result goes to the activity's
        // onActivityResult. These codes 3..15 do not overlap the crop codes 18..30.
        if (slot1Selected) {
            // ACTION_PICK on the external images collection lets the user choose one image.
            // Nothing happens here when no slot is selected.
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot2Selected) {
            // Slot 2 asks for code 4. onResume reads slot 2's new image from
            // FreeStyleActivity.pickUri4, the field with the same number as this code.
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot3Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot4Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot5Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot6Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot7Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot8Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot9Selected) {
            // Slot 9 asks for code 11, and onResume reads pickUri11 for slot 9.
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        } else if (slot10Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        } else if (slot11Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot12Selected) {
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        } else if (slot13Selected) {
            // hostActivity must not be null here. Once onDestroyView has released it, any branch
            // of this method would throw NullPointerException.
            hostActivity.startActivityForResult(new Intent(
                    Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 15);
        }
    }

    // flip the selected photo horizontally or vertically
    public static void flipSelectedHorizontal() {
        // Only the first true flag in slot order is flipped. An image that cannot be flipped ends
        // the whole method through return, not only its branch.
        if (slot1Selected) {
            // The view gets the flipped copy but photoBitmap1 is not changed. It still holds the
            // unflipped bitmap from loading or reloading.
            if (!(photoView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView1.getDrawable()).getBitmap() == null) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            // instanceof is false for a null drawable, so a slot with no image is skipped just as
            // one whose BitmapDrawable holds no bitmap.
            if (!(photoView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView2.getDrawable()).getBitmap() == null) return;
            // Each flip starts from the bitmap currently shown, so two horizontal flips in a row
            // give back the original orientation, each time as a newly made bitmap.
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView3.getDrawable()).getBitmap() == null) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView4.getDrawable()).getBitmap() == null) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView5.getDrawable()).getBitmap() == null) return;
            photoView5.setImageBitmap(flipBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 22));
        } else if (slot6Selected) {
            if (!(photoView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView6.getDrawable()).getBitmap() == null) return;
            photoView6.setImageBitmap(flipBitmap(((BitmapDrawable) photoView6.getDrawable()).getBitmap(), 22));
        } else if (slot7Selected) {
            if (!(photoView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView7.getDrawable()).getBitmap() == null) return;
            photoView7.setImageBitmap(flipBitmap(((BitmapDrawable) photoView7.getDrawable()).getBitmap(), 22));
        } else if (slot8Selected) {
            if (!(photoView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView8.getDrawable()).getBitmap() == null) return;
            photoView8.setImageBitmap(flipBitmap(((BitmapDrawable) photoView8.getDrawable()).getBitmap(), 22));
        } else if (slot9Selected) {
            if (!(photoView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView9.getDrawable()).getBitmap() == null) return;
            photoView9.setImageBitmap(flipBitmap(((BitmapDrawable) photoView9.getDrawable()).getBitmap(), 22));
        } else if (slot10Selected) {
            if (!(photoView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView10.getDrawable()).getBitmap() == null) return;
            photoView10.setImageBitmap(flipBitmap(((BitmapDrawable) photoView10.getDrawable()).getBitmap(), 22));
        } else if (slot11Selected) {
            if (!(photoView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView11.getDrawable()).getBitmap() == null) return;
            photoView11.setImageBitmap(flipBitmap(((BitmapDrawable) photoView11.getDrawable()).getBitmap(), 22));
        } else if (slot12Selected) {
            if (!(photoView12.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView12.getDrawable()).getBitmap() == null) return;
            photoView12.setImageBitmap(flipBitmap(((BitmapDrawable) photoView12.getDrawable()).getBitmap(), 22));
        } else if (slot13Selected) {
            if (!(photoView13.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView13.getDrawable()).getBitmap() == null) return;
            // Slot 13 is flipped only when no lower-numbered flag is true.
            photoView13.setImageBitmap(flipBitmap(((BitmapDrawable) photoView13.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same rules as flipSelectedHorizontal, with type 23 so each selected image is mirrored top to
     * bottom.
     */
    public static void flipSelectedVertical() {
        // The checks match flipSelectedHorizontal: a view with no drawable, a drawable that is not
        // a BitmapDrawable, or a null bitmap ends the method with nothing changed.
        if (slot1Selected) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView1.getDrawable()).getBitmap() == null) return;
            // A vertical and then a horizontal flip give the image turned by 180 degrees. The
            // photoBitmap field keeps the unflipped version.
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView2.getDrawable()).getBitmap() == null) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView3.getDrawable()).getBitmap() == null) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView4.getDrawable()).getBitmap() == null) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView5.getDrawable()).getBitmap() == null) return;
            photoView5.setImageBitmap(flipBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 23));
        } else if (slot6Selected) {
            if (!(photoView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView6.getDrawable()).getBitmap() == null) return;
            photoView6.setImageBitmap(flipBitmap(((BitmapDrawable) photoView6.getDrawable()).getBitmap(), 23));
        } else if (slot7Selected) {
            if (!(photoView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView7.getDrawable()).getBitmap() == null) return;
            photoView7.setImageBitmap(flipBitmap(((BitmapDrawable) photoView7.getDrawable()).getBitmap(), 23));
        } else if (slot8Selected) {
            if (!(photoView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView8.getDrawable()).getBitmap() == null) return;
            photoView8.setImageBitmap(flipBitmap(((BitmapDrawable) photoView8.getDrawable()).getBitmap(), 23));
        } else if (slot9Selected) {
            if (!(photoView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView9.getDrawable()).getBitmap() == null) return;
            photoView9.setImageBitmap(flipBitmap(((BitmapDrawable) photoView9.getDrawable()).getBitmap(), 23));
        } else if (slot10Selected) {
            if (!(photoView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView10.getDrawable()).getBitmap() == null) return;
            photoView10.setImageBitmap(flipBitmap(((BitmapDrawable) photoView10.getDrawable()).getBitmap(), 23));
        } else if (slot11Selected) {
            if (!(photoView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView11.getDrawable()).getBitmap() == null) return;
            photoView11.setImageBitmap(flipBitmap(((BitmapDrawable) photoView11.getDrawable()).getBitmap(), 23));
        } else if (slot12Selected) {
            if (!(photoView12.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView12.getDrawable()).getBitmap() == null) return;
            photoView12.setImageBitmap(flipBitmap(((BitmapDrawable) photoView12.getDrawable()).getBitmap(), 23));
        } else if (slot13Selected) {
            if (!(photoView13.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView13.getDrawable()).getBitmap() == null) return;
            // The last branch, taken only when slots 1 to 12 are all unselected.
            photoView13.setImageBitmap(flipBitmap(((BitmapDrawable) photoView13.getDrawable()).getBitmap(), 23));
        }
    }

    // hide the controls of every sticker and text sticker
    public static void hideStickerControls() {
        // Null entries are skipped. Any other entry must be a StickerImageView or the cast throws.
        for (int i = 0; i < stickerImages.size(); i++) {
            // Controls are hidden on every sticker, not only the newest one.
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }

        // Same rule for text stickers: null entries are skipped, and any other entry must be a
        // StickerTextView.
        for (int j = 0; j < stickerTexts.size(); j++) {
            // Walked with an index, not an iterator, so the loop does not rely on iterator checks
            // for changes to the list. Each entry is cast back from View.
            if (stickerTexts.get(j) != null) {
                ((StickerTextView) stickerTexts.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Must run after onCreateView: hostActivity gives the Context for the new view, and
     * stickerLayer receives it. This method makes no copy of bitmap, so the caller's bitmap is the
     * one the sticker shows.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // stickerImage only ever refers to the most recent sticker. The full set is kept in
        // stickerImages, which hideStickerControls walks.
        stickerImage = new StickerImageView(hostActivity);
        stickerImage.setImageBitmap(bitmap);
        // The sticker is listed before it is added to the layer. If addView then throws,
        // hideStickerControls can still reach it through the list.
        stickerImages.add(stickerImage);
        // get(size - 1) is the sticker added on the line above. stickerLayer must exist from
        // onCreateView.
        stickerLayer.addView(stickerImages.get(stickerImages.size() - 1));
    }

    /**
     * color is an ARGB color int. font is a path inside the app's assets folder;
     * Typeface.createFromAsset throws a RuntimeException when the asset cannot be found.
     */
    public static void addStickerText(Context context, String text, int color, String font) {
        // The Context comes from the caller instead of hostActivity, so this method does not need
        // hostActivity; stickerLayer must still be non-null when the view is added below.
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        // color is passed through as it is. For example, 0xFFFF0000 is opaque red with alpha FF.
        stickerText.setColor(color);
        // The typeface is set after the text and color. If createFromAsset throws, stickerText
        // already refers to the new view, but that view is neither listed nor added to
        // stickerLayer.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        // Appended before addView, so the list index of each text sticker matches the order in
        // which the stickers were created.
        stickerTexts.add(stickerText);
        // get(size - 1) is the text sticker just added on the line above.
        stickerLayer.addView(stickerTexts.get(stickerTexts.size() - 1));
    }

    // Flip bitmap - 2 types of flipping - 23 vertical / 22 horizontal; any other type gives null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // source must not be null, or getWidth below throws. Both flip helpers check for a null
        // bitmap before they call this method.
        Matrix matrix = new Matrix();
        switch (type) {
            case 23:
                // Scaling y by -1 mirrors rows. createBitmap moves the mapped result back into
                // positive coordinates, so in a 50-row image row 0 becomes row 49.
                matrix.preScale(1, -1);
                break;
            case 22:
                // Scaling x by -1 mirrors columns. In a 100-pixel-wide image, column 0 becomes
                // column 99 and column 99 becomes column 0.
                matrix.preScale(-1, 1);
                break;
            // A null result would reach setImageBitmap in the flip helpers, but both of them pass
            // only 22 or 23, so this branch is not taken from here.
            default:
                // Any other type returns before any bitmap is made. The flip methods here pass
                // only 22 or 23.
                return null;
        }
        // A new bitmap is returned and the source is left as it was. filter true smooths the
        // sampling under the matrix.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // Cropping
    public static void startCrop(Uri sourceUri, int code, String imgName) {
        // The crop result is written to a file named imgName in the host activity's cache
        // directory. Every slot passes the same name, so each crop replaces the file from the
        // previous one.
        UCrop.of(sourceUri, Uri.fromFile(new File(hostActivity.getCacheDir(), imgName))).start(hostActivity, code);
    }

    // Click listeners for each slot view
    @Override
    public void onClick(View view) {
        // The switch compares against R.id constants. This needs them to be compile-time
        // constants, as they are in an application module.
        switch (view.getId()) {
            // Tapping the photo that is already selected runs this block again: the flags stay the
            // same, the highlight is shown again with a new 5000 ms timer, and a new
            // ImageTouchListener replaces the old one.
            case R.id.image1:
                // This runs before any flag of this click changes. It therefore sees the selection
                // left by the previous click.
                FreeStyleActivity.showToolsPanel();
                // The flag is set before highlightSelected and attachTouchListeners because both
                // decide which photo to act on by reading these flags.
                slot1Selected = true;
                // After this block slot 1 is the only selected slot. Crop, gallery pick and flip
                // act on that slot until another photo is clicked.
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
                // highlightSelected uses this instance's highlightDrawable, so the tap must reach
                // the fragment whose onCreateView built these views, which is the case because
                // that call registered this fragment as listener.
                highlightSelected();
                // Called last, so the touch listener goes to the slot whose flag was just set. If
                // it ran before the flags changed, it would attach to the previous selection.
                attachTouchListeners();
                break;

            // Slot 2 goes through the same four steps in the same order: tools panel, flags,
            // highlight, touch listener.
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
                highlightSelected();
                attachTouchListeners();
                break;

            // Slot 3: the flag is set to true first, and the twelve others are then set to false.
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
                highlightSelected();
                attachTouchListeners();
                break;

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
                slot12Selected = false;
                slot13Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;

            // Slot 5 follows the same pattern; only the index of the true flag differs.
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
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

            // Slot 10. After this block, applyEffect with a non-zero filterMode, crop, pick and
            // flip all act on photo 10.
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
                // Slot 9 is cleared before slot 8 here. The order of these assignments has no
                // effect, since nothing reads the flags until highlightSelected below.
                slot9Selected = false;
                slot8Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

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
                highlightSelected();
                attachTouchListeners();
                break;

            // Slot 13, the last case. A click from a view whose id matches none of these cases
            // falls through the switch and changes nothing.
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
                // With slot 13 selected, highlightSelected reaches its last branch, and both
                // helpers check all twelve lower flags first.
                highlightSelected();
                attachTouchListeners();
                break;
        }
    }

    /**
     * Runs each time the fragment builds its view. Every static view field, hostActivity and
     * frameBorder are replaced with fresh objects here, and the slot flags are left as they were,
     * so a selection from an earlier view still counts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle13, container, false);
        // removeBorderLayout is found under the new root, so it always refers to this view's copy
        // of R.id.remove_border.
        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // hostActivity is the context and launcher for the static helpers: gallery pick, crop and
        // image stickers. Those helpers rely on onCreateView having run first.
        hostActivity = getActivity();

        //layout photo setups: click listeners
        photoView1 = rootView.findViewById(R.id.image1);
        // All 13 photos share this fragment as click listener. onClick tells them apart by view
        // id.
        photoView1.setOnClickListener(this);

        // findViewById returns null if the layout has no R.id.image2, and setOnClickListener on
        // the next line would then throw. The layout must declare image1 to image13.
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

        // Slot 13 is the last view bound. From here on, all thirteen static fields refer to this
        // view.
        photoView13 = rootView.findViewById(R.id.image13);
        photoView13.setOnClickListener(this);

        //adding textviews and imageviews on top of the layout
        stickerLayer = rootView.findViewById(R.id.addSticker);

        //freestyle image borders
        frameBorder = new GradientDrawable();
        // The stroke width and color are set only by applyBorderWidth. Until then no stroke has
        // been given to this drawable.
        frameBorder.setShape(GradientDrawable.RECTANGLE);

        //retrieve paths to work with photos
        photoPaths = FreeStyleActivity.photoPaths;

        //setting up highlight drawable's image
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        //initialize image view placement objects
        stickerImage = new StickerImageView(getActivity());

        //load each chosen photo into its slot
        for (int i = 1; i <= photoPaths.size(); i++) {
            // photoPaths now refers to the activity's list itself, not a copy. The loop runs i
            // from 1 to its size, so with 4 paths only slots 1 to 4 load, and photoView5 to 13
            // show whatever the layout gives them; entries past the thirteenth match no branch.
            if (i == 1) {
                try {
                    // MediaStore.Images.Media.getBitmap opens the Uri through the content resolver
                    // and decodes the whole image on the calling thread, which here is the main
                    // thread, before the view is returned.
                    photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap1 = null;
                }
                // If decoding failed, photoBitmap1 is cleared and the view shows nothing, rather
                // than a bitmap left from an earlier view of this fragment.
                photoView1.setImageBitmap(photoBitmap1);
            } else if (i == 2) {
                try {
                    // Slot 2 reads index 1. A decode failure here leaves slot 2 empty and does not
                    // stop the loop for the later slots.
                    photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }
                photoView2.setImageBitmap(photoBitmap2);
            } else if (i == 3) {
                try {
                    photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap3 = null;
                }
                photoView3.setImageBitmap(photoBitmap3);
            } else if (i == 4) {
                try {
                    photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap4 = null;
                }
                photoView4.setImageBitmap(photoBitmap4);
            } else if (i == 5) {
                try {
                    photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap5 = null;
                }
                photoView5.setImageBitmap(photoBitmap5);
            } else if (i == 6) {
                try {
                    photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap6 = null;
                }
                photoView6.setImageBitmap(photoBitmap6);
            } else if (i == 7) {
                try {
                    photoBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap7 = null;
                }
                photoView7.setImageBitmap(photoBitmap7);
            } else if (i == 8) {
                try {
                    photoBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap8 = null;
                }
                photoView8.setImageBitmap(photoBitmap8);
            } else if (i == 9) {
                try {
                    photoBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap9 = null;
                }
                photoView9.setImageBitmap(photoBitmap9);
            } else if (i == 10) {
                try {
                    photoBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap10 = null;
                }
                photoView10.setImageBitmap(photoBitmap10);
            } else if (i == 11) {
                try {
                    photoBitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap11 = null;
                }
                photoView11.setImageBitmap(photoBitmap11);
            } else if (i == 12) {
                try {
                    photoBitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(11)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap12 = null;
                }
                // Slot 12 is shown from index 11, or is cleared if its decode failed.
                photoView12.setImageBitmap(photoBitmap12);
            } else if (i == 13) {
                try {
                    photoBitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(12)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap13 = null;
                }
                // The last slot. Once the loop ends, every slot up to photoPaths.size(), capped at
                // 13, has either a bitmap or null.
                photoView13.setImageBitmap(photoBitmap13);
            }
        }

        // The listener has an empty body. Clicks on the remove-border layout are taken by it and
        // do nothing.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            // The empty body still makes the layout clickable. Taps on it go to this listener and
            // do not reach views underneath it.
            public void onClick(View view) {
            }
        });

        // hide the controls of the stickers
        hideStickerControls();
        // hideStickerControls above walks the static sticker lists.
        return rootView;
    }

    // reload when returning from 1 image picked from gallery,
    // or 1 cropped image from gallery
    @Override
    public void onResume() {
        // Each slot reads the pickUri field whose number is its gallery request code plus
        // nothing: slot 1 uses pickUri3, slot 2 pickUri4, up to slot 13 with pickUri15. Keep
        // these in step with the codes 3..15 in pickPhotoFromGallery.
        if (FreeStyleActivity.imagePicked && slot1Selected) {
            // On IOException the trace is printed and photoBitmap1 keeps its earlier value. The
            // view below then shows that earlier bitmap, or nothing if the field was still null.
            try {
                // pickUri3 belongs to slot 1. If the pick failed to decode, the IOException is
                // caught, and the lines below still run.
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset so that a later resume without a new pick does not reload slot 1 again.
            FreeStyleActivity.imagePicked = false;
            // Runs after imagePicked is cleared, so even a failed load counts as handled and is
            // not tried again.
            photoView1.setImageBitmap(photoBitmap1);
        } else if (FreeStyleActivity.imagePicked && slot2Selected) {
            try {
                // Slot 2 reads pickUri4. Because the flags are static and onCreateView keeps them,
                // a selection left from an earlier view also picks which slot is reloaded here.
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            // Each picked-image branch shows the new bitmap right after the load attempt, whether
            // or not the load succeeded.
            photoView2.setImageBitmap(photoBitmap2);
        } else if (FreeStyleActivity.imagePicked && slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView3.setImageBitmap(photoBitmap3);
        } else if (FreeStyleActivity.imagePicked && slot4Selected) {
            try {
                // Slot 4 reads pickUri6, two above its slot number, as in every branch.
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView4.setImageBitmap(photoBitmap4);
        } else if (FreeStyleActivity.imagePicked && slot5Selected) {
            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView5.setImageBitmap(photoBitmap5);
        } else if (FreeStyleActivity.imagePicked && slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView6.setImageBitmap(photoBitmap6);
        } else if (FreeStyleActivity.imagePicked && slot7Selected) {
            try {
                photoBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView7.setImageBitmap(photoBitmap7);
        } else if (FreeStyleActivity.imagePicked && slot8Selected) {
            try {
                photoBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView8.setImageBitmap(photoBitmap8);
        } else if (FreeStyleActivity.imagePicked && slot9Selected) {
            try {
                photoBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView9.setImageBitmap(photoBitmap9);
        } else if (FreeStyleActivity.imagePicked && slot10Selected) {
            try {
                photoBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView10.setImageBitmap(photoBitmap10);
        } else if (FreeStyleActivity.imagePicked && slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView11.setImageBitmap(photoBitmap11);
        } else if (FreeStyleActivity.imagePicked && slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            photoView12.setImageBitmap(photoBitmap12);
        } else if (FreeStyleActivity.imagePicked && slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            // This is the last picked-image branch. If imagePicked is true but no flag is set,
            // none of the picked-image branches runs and imagePicked stays true.
            photoView13.setImageBitmap(photoBitmap13);
        } else if (FreeStyleActivity.imageCropped && slot1Selected) {
            try {
                // The crop branch loads from the same pickUri3 field as the pick branch, so slot 1
                // shows whatever Uri FreeStyleActivity holds in that field at this moment.
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reset so that a later resume without a new crop does not reload slot 1 again.
            FreeStyleActivity.imageCropped = false;
            // Shown right after the flag is cleared; if the load failed, slot 1 keeps displaying
            // its previous photoBitmap1.
            photoView1.setImageBitmap(photoBitmap1);
        } else if (FreeStyleActivity.imageCropped && slot2Selected) {
            try {
                // Slot 2 after a crop reads pickUri4, the same field as its pick branch.
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView2.setImageBitmap(photoBitmap2);
        } else if (FreeStyleActivity.imageCropped && slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView3.setImageBitmap(photoBitmap3);
        } else if (FreeStyleActivity.imageCropped && slot4Selected) {
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView4.setImageBitmap(photoBitmap4);
        } else if (FreeStyleActivity.imageCropped && slot5Selected) {
            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView5.setImageBitmap(photoBitmap5);
        } else if (FreeStyleActivity.imageCropped && slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView6.setImageBitmap(photoBitmap6);
        } else if (FreeStyleActivity.imageCropped && slot7Selected) {
            try {
                photoBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView7.setImageBitmap(photoBitmap7);
        } else if (FreeStyleActivity.imageCropped && slot8Selected) {
            try {
                photoBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView8.setImageBitmap(photoBitmap8);
        } else if (FreeStyleActivity.imageCropped && slot9Selected) {
            try {
                photoBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView9.setImageBitmap(photoBitmap9);
        } else if (FreeStyleActivity.imageCropped && slot10Selected) {
            try {
                photoBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView10.setImageBitmap(photoBitmap10);
        } else if (FreeStyleActivity.imageCropped && slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView11.setImageBitmap(photoBitmap11);
        } else if (FreeStyleActivity.imageCropped && slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            photoView12.setImageBitmap(photoBitmap12);
        } else if (FreeStyleActivity.imageCropped && slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imageCropped = false;
            // Last crop branch. When neither flag is set, or no slot flag is true, onResume
            // reloads nothing and goes straight to super.
            photoView13.setImageBitmap(photoBitmap13);
        }
        // Fragment requires super.onResume to be called, or the fragment manager throws
        // SuperNotCalledException. Here it runs after the slot has been reloaded.
        super.onResume();
    }

    /**
     * Runs when the fragment's view is torn down. The static state that this fragment set up is
     * released here, and the slot flags and bitmaps are kept.
     */
    @Override
    public void onDestroyView() {
        // The lists are cleared whether or not the check below passes. Until new stickers are
        // added, hideStickerControls walks empty lists.
        stickerImages.clear();
        // The sticker views themselves are not removed here; they belong to stickerLayer's
        // hierarchy under rootView.
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView1 == rootView.findViewById(R.id.image1)) {
            // The pending reset would read the photo fields that are about to become null, so it
            // is removed first.
            highlightHandler.removeCallbacksAndMessages(null);
            // The chain runs from right to left, so all thirteen fields end as null in one
            // statement.
            photoView1 = photoView2 = photoView3 = photoView4 = photoView5 = photoView6 = photoView7 = photoView8 = photoView9 = photoView10 = photoView11 = photoView12 = photoView13 = null;
            stickerImage = null;
            stickerText = null;
            stickerLayer = null;
            removeBorderLayout = null;
            // Once hostActivity is null, the static helpers that use it, such as gallery pick,
            // crop and addStickerImage, throw until the next onCreateView sets it again.
            hostActivity = null;
        }
        // super.onDestroyView runs last, after the static references have been cleared.
        super.onDestroyView();
    }
}
