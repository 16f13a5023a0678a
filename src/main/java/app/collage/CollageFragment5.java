/*
 * Shows the five photo slots of a collage, loads each slot from the activity's shared path list,
 * and carries out the edits the edit activity requests through static calls: filters, overlay
 * blends, rotation, flips, crops, new picks, clearing, stickers and a highlight stroke.
 * onCreateView stores the inflated slot views, the activity and the path list in static fields and
 * starts each slot's load. A tap on slots 1 to 5 sets exactly one selected flag and draws a
 * highlight, which a main-thread handler removes 5 s later. Most one-slot actions act on the first
 * flag set, checked in order 1 to 5. Gallery picks and crops run as separate activities; when
 * CollagePhotoEditActivity's imagePicked or imageCropped flag is set, onResume reloads the
 * selected slot from the matching pickUri field and resets the flag.
 */
package app.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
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

import app.effects.BitmapBlender;
import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the five photo slots of one collage layout. Nearly all state is static, so the activity's
 * static calls act on whatever the last onCreateView stored. Those calls need the slot views and
 * the activity set first, or they throw NullPointerException. onDestroyView sets the views and
 * activity to null again.
 */
public class CollageFragment5 extends Fragment implements View.OnClickListener {

    /**
     * The crop output file name inside the activity's cache directory. cropSelected passes it for
     * every slot, so every crop writes to the same file, cacheDir/SampleCropImage.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * These are the full-size bitmaps for slots 1 to 5, and applyOverlay uses them as its base.
     * They are static, so a slot whose pick or crop reload fails keeps whatever an earlier load
     * left there, or null. A failed load in onCreateView sets it to null.
     */
    public static Bitmap photoBitmap1;
    public static Bitmap photoBitmap2;
    public static Bitmap photoBitmap3;
    public static Bitmap photoBitmap4;
    public static Bitmap photoBitmap5;
    /**
     * The slot views for R.id.image1 to R.id.image5, set in onCreateView and set back to null in
     * onDestroyView. The static methods use them without null checks (applyOverlay checks only the
     * bitmaps), so those methods need a live view.
     */
    public static ImageView photoView1;
    public static ImageView photoView2;
    public static ImageView photoView3;
    public static ImageView photoView4;
    public static ImageView photoView5;
    /**
     * A tap on image1 to image5 makes onClick set exactly one of these, and a tap on the other ids
     * clears all five. The one-slot methods test them in order 1 to 5 with else-if and act on the
     * first true one, while the per-slot filter branch tests each one separately. onDestroyView
     * leaves them as they are, so a selection carries into the next view, and onCreateView and
     * onResume read it.
     */
    public static boolean selected1;
    public static boolean selected2;
    public static boolean selected3;
    public static boolean selected4;
    public static boolean selected5;
    /**
     * The parent for the sticker views. addStickerText and addStickerImage attach each new sticker
     * here, so both need onCreateView to have run.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Holds the latest image sticker. onCreateView puts a fresh StickerImageView here that is not
     * attached to any parent, and addStickerImage replaces it with the one it attaches.
     */
    public static StickerImageView stickerImage;
    /**
     * Holds the latest text sticker created by addStickerText; earlier ones stay reachable through
     * stickerTexts.
     */
    public static StickerTextView stickerText;
    /**
     * A rectangle shape built in onCreateView. setHighlightStroke gives it a white stroke and
     * hands each slot a copy, so this object is a template and is not set on a view itself.
     */
    public static GradientDrawable strokeDrawable;
    /**
     * One handler for the whole class, tied to the main looper so its runnables touch the views on
     * the UI thread. It is cleared with removeCallbacksAndMessages(null), so a call from any
     * instance cancels the pending clear of every instance.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The host activity from the latest onCreateView. pickImageForSelected, startCrop and
     * addStickerImage use it to launch activities, find the cache directory and create views.
     */
    public static Activity activity;
    /**
     * Every image sticker added through addStickerImage, kept so hideStickerControls can reach
     * them. The list is declared as View, so each entry is cast back to StickerImageView.
     * onDestroyView empties it.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * The text stickers added through addStickerText. hideStickerControls casts them back to
     * StickerTextView, and onDestroyView empties the list.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * The layout this instance inflated. onDestroyView looks up image1 in it to see whether the
     * static views still belong to this instance.
     */
    public View rootView;
    /**
     * R.drawable.highlight, loaded in onCreateView. highlightSelected sets this same instance as
     * the foreground of whichever slot it marks and clears the other four, so that method leaves
     * at most one slot showing it.
     */
    public Drawable highlightDrawable;
    /**
     * Index 0 to 4 holds the path for slot 1 to 5. onCreateView points this field at the
     * activity's own list, so a change here also changes the activity's list.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Each slot that has a stored bitmap shows the blend of the given bitmap with it, not with what
     * the view currently shows; a slot without one is left as it is. A flip or rotation done on the
     * view is therefore not carried into the result.
     */
    public static void applyOverlay(Bitmap bitmap) {
        // Each blend call gets the shared bitmap as its first argument and the slot's stored
        // bitmap as its second, with PorterDuff.Mode.OVERLAY. The field is not reassigned, so a
        // second call blends with the stored bitmap again rather than with the first result.
        if (photoBitmap1 != null)
            photoView1.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap1, PorterDuff.Mode.OVERLAY));
        // Slots 2 to 5 follow the same pattern. A slot emptied by clearSelected has a null bitmap
        // and keeps its empty view.
        if (photoBitmap2 != null)
            photoView2.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap2, PorterDuff.Mode.OVERLAY));
        if (photoBitmap3 != null)
            photoView3.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap3, PorterDuff.Mode.OVERLAY));
        if (photoBitmap4 != null)
            photoView4.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap4, PorterDuff.Mode.OVERLAY));
        if (photoBitmap5 != null)
            photoView5.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap5, PorterDuff.Mode.OVERLAY));
    }

    // Filter mode 0 applies the filter to every photo, otherwise only to the selected ones
    public static void applyFilter(int index) {
        // An index outside 0 to 22 matches no case in either branch, so nothing happens. No branch
        // reassigns photoBitmap1 to photoBitmap5, so the stored bitmaps that applyOverlay uses are
        // the same before and after a filter.
        if (CollagePhotoEditActivity.filterMode == 0) {
            // In this branch every case passes the five views, slot 1 first, to the same numbered
            // ImageEffects method. For example, index 3 calls applyFilter3 five times, once per
            // view.
            switch (index) {
                case 0:
                    ImageEffects.applyFilter0(photoView1);
                    ImageEffects.applyFilter0(photoView2);
                    ImageEffects.applyFilter0(photoView3);
                    ImageEffects.applyFilter0(photoView4);
                    ImageEffects.applyFilter0(photoView5);
                    break;
                case 1:
                    ImageEffects.applyFilter1(photoView1);
                    ImageEffects.applyFilter1(photoView2);
                    ImageEffects.applyFilter1(photoView3);
                    ImageEffects.applyFilter1(photoView4);
                    ImageEffects.applyFilter1(photoView5);
                    break;
                case 2:
                    ImageEffects.applyFilter2(photoView1);
                    ImageEffects.applyFilter2(photoView2);
                    ImageEffects.applyFilter2(photoView3);
                    ImageEffects.applyFilter2(photoView4);
                    ImageEffects.applyFilter2(photoView5);
                    break;
                case 3:
                    ImageEffects.applyFilter3(photoView1);
                    ImageEffects.applyFilter3(photoView2);
                    ImageEffects.applyFilter3(photoView3);
                    ImageEffects.applyFilter3(photoView4);
                    ImageEffects.applyFilter3(photoView5);
                    break;
                case 4:
                    ImageEffects.applyFilter4(photoView1);
                    ImageEffects.applyFilter4(photoView2);
                    ImageEffects.applyFilter4(photoView3);
                    ImageEffects.applyFilter4(photoView4);
                    ImageEffects.applyFilter4(photoView5);
                    break;
                case 5:
                    ImageEffects.applyFilter5(photoView1);
                    ImageEffects.applyFilter5(photoView2);
                    ImageEffects.applyFilter5(photoView3);
                    ImageEffects.applyFilter5(photoView4);
                    ImageEffects.applyFilter5(photoView5);
                    break;
                case 6:
                    ImageEffects.applyFilter6(photoView1);
                    ImageEffects.applyFilter6(photoView2);
                    ImageEffects.applyFilter6(photoView3);
                    ImageEffects.applyFilter6(photoView4);
                    ImageEffects.applyFilter6(photoView5);
                    break;
                case 7:
                    ImageEffects.applyFilter7(photoView1);
                    ImageEffects.applyFilter7(photoView2);
                    ImageEffects.applyFilter7(photoView3);
                    ImageEffects.applyFilter7(photoView4);
                    ImageEffects.applyFilter7(photoView5);
                    break;
                case 8:
                    ImageEffects.applyFilter8(photoView1);
                    ImageEffects.applyFilter8(photoView2);
                    ImageEffects.applyFilter8(photoView3);
                    ImageEffects.applyFilter8(photoView4);
                    ImageEffects.applyFilter8(photoView5);
                    break;
                case 9:
                    ImageEffects.applyFilter9(photoView1);
                    ImageEffects.applyFilter9(photoView2);
                    ImageEffects.applyFilter9(photoView3);
                    ImageEffects.applyFilter9(photoView4);
                    ImageEffects.applyFilter9(photoView5);
                    break;
                case 10:
                    ImageEffects.applyFilter10(photoView1);
                    ImageEffects.applyFilter10(photoView2);
                    ImageEffects.applyFilter10(photoView3);
                    ImageEffects.applyFilter10(photoView4);
                    ImageEffects.applyFilter10(photoView5);
                    break;
                case 11:
                    ImageEffects.applyFilter11(photoView1);
                    ImageEffects.applyFilter11(photoView2);
                    ImageEffects.applyFilter11(photoView3);
                    ImageEffects.applyFilter11(photoView4);
                    ImageEffects.applyFilter11(photoView5);
                    break;
                case 12:
                    ImageEffects.applyFilter12(photoView1);
                    ImageEffects.applyFilter12(photoView2);
                    ImageEffects.applyFilter12(photoView3);
                    ImageEffects.applyFilter12(photoView4);
                    ImageEffects.applyFilter12(photoView5);
                    break;
                case 13:
                    ImageEffects.applyFilter13(photoView1);
                    ImageEffects.applyFilter13(photoView2);
                    ImageEffects.applyFilter13(photoView3);
                    ImageEffects.applyFilter13(photoView4);
                    ImageEffects.applyFilter13(photoView5);
                    break;
                case 14:
                    ImageEffects.applyFilter14(photoView1);
                    ImageEffects.applyFilter14(photoView2);
                    ImageEffects.applyFilter14(photoView3);
                    ImageEffects.applyFilter14(photoView4);
                    ImageEffects.applyFilter14(photoView5);
                    break;
                case 15:
                    ImageEffects.applyFilter15(photoView1);
                    ImageEffects.applyFilter15(photoView2);
                    ImageEffects.applyFilter15(photoView3);
                    ImageEffects.applyFilter15(photoView4);
                    ImageEffects.applyFilter15(photoView5);
                    break;
                case 16:
                    ImageEffects.applyFilter16(photoView1);
                    ImageEffects.applyFilter16(photoView2);
                    ImageEffects.applyFilter16(photoView3);
                    ImageEffects.applyFilter16(photoView4);
                    ImageEffects.applyFilter16(photoView5);
                    break;
                case 17:
                    ImageEffects.applyFilter17(photoView1);
                    ImageEffects.applyFilter17(photoView2);
                    ImageEffects.applyFilter17(photoView3);
                    ImageEffects.applyFilter17(photoView4);
                    ImageEffects.applyFilter17(photoView5);
                    break;
                case 18:
                    ImageEffects.applyFilter18(photoView1);
                    ImageEffects.applyFilter18(photoView2);
                    ImageEffects.applyFilter18(photoView3);
                    ImageEffects.applyFilter18(photoView4);
                    ImageEffects.applyFilter18(photoView5);
                    break;
                case 19:
                    ImageEffects.applyFilter19(photoView1);
                    ImageEffects.applyFilter19(photoView2);
                    ImageEffects.applyFilter19(photoView3);
                    ImageEffects.applyFilter19(photoView4);
                    ImageEffects.applyFilter19(photoView5);
                    break;
                case 20:
                    ImageEffects.applyFilter20(photoView1);
                    ImageEffects.applyFilter20(photoView2);
                    ImageEffects.applyFilter20(photoView3);
                    ImageEffects.applyFilter20(photoView4);
                    ImageEffects.applyFilter20(photoView5);
                    break;
                case 21:
                    ImageEffects.applyFilter21(photoView1);
                    ImageEffects.applyFilter21(photoView2);
                    ImageEffects.applyFilter21(photoView3);
                    ImageEffects.applyFilter21(photoView4);
                    ImageEffects.applyFilter21(photoView5);
                    break;
                case 22:
                    ImageEffects.applyFilter22(photoView1);
                    ImageEffects.applyFilter22(photoView2);
                    ImageEffects.applyFilter22(photoView3);
                    ImageEffects.applyFilter22(photoView4);
                    ImageEffects.applyFilter22(photoView5);
                    break;
            }
        } else {
            // In per-slot mode each flag has its own if instead of else-if, so every slot whose
            // flag is true gets the filter. With the flags as onClick leaves them, that is one
            // slot after a tap on image1 to image5 and none after a tap on the other ids. For
            // example, with selected3 true, index 5 calls applyFilter5 on photoView3 alone.
            if (selected1) {
                switch (index) {
                    case 0:
                        ImageEffects.applyFilter0(photoView1);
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
                        break;
                }
            }
            // Slot 2 uses the same mapping: the index picks the ImageEffects method, and
            // photoView2 is its only argument.
            if (selected2) {
                switch (index) {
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
            if (selected3) {
                switch (index) {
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
            if (selected4) {
                switch (index) {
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
            // Slot 5 is the last block. All five per-slot blocks list cases 0 to 22, the same as
            // the all-slots branch, so both modes accept the same indexes.
            if (selected5) {
                switch (index) {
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
        }
    }

    /**
     * Only the first selected slot is rotated, by angle degrees. Each rotation starts from the view's
     * rendered image, so repeated calls add up.
     */
    public static void rotateSelected(int angle) {
        // The flags are tested in order 1 to 5 with else-if, so if several were set, slot 1 would
        // win, and with none set the call does nothing. Matrix.postRotate turns a positive angle
        // clockwise on screen, so two calls with 90 leave the image upside down.
        if (selected1) {
            rotateView(photoView1, angle);
        } else if (selected2) {
            rotateView(photoView2, angle);
        } else if (selected3) {
            rotateView(photoView3, angle);
        } else if (selected4) {
            rotateView(photoView4, angle);
        } else if (selected5) {
            rotateView(photoView5, angle);
        }
    }

    /**
     * Crops the file at the selected slot's path index 0 to 4 and launches the crop screen with
     * request code 18 to 22 for slots 1 to 5, so that code comes back with the result to the
     * activity. Each call has its own try, so an IndexOutOfBoundsException from a short path list,
     * or a NullPointerException from startCrop when activity is null, is printed and swallowed
     * instead of thrown.
     */
    public static void cropSelected() {
        if (selected1) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected2) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected3) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected4) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected5) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker for images in external storage, with request codes 3 to 7 for slots
     * 1 to 5. There is no try here, unlike cropSelected, so a null activity throws. When
     * CollagePhotoEditActivity.imagePicked is true, onResume reads pickUri3 for slot 1 up to
     * pickUri7 for slot 5, the same numbers as these codes.
     */
    public static void pickImageForSelected() {
        if (selected1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (selected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (selected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (selected4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (selected5) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        }
    }

    /**
     * setImageResource(0) leaves the slot with no drawable. The path at the slot's index is
     * blanked, and an uncaught IndexOutOfBoundsException follows if the list is shorter than that.
     */
    public static void clearSelected() {
        // Only the first selected slot is cleared. Its path entry becomes the empty string instead
        // of being removed, so the other slots keep their indexes 0 to 4. With the stored bitmap
        // at null, applyOverlay skips the slot afterwards.
        if (selected1) {
            photoView1.setImageResource(0);
            photoPaths.set(0, "");
            photoBitmap1 = null;
        } else if (selected2) {
            photoView2.setImageResource(0);
            photoPaths.set(1, "");
            photoBitmap2 = null;
        } else if (selected3) {
            photoView3.setImageResource(0);
            photoPaths.set(2, "");
            photoBitmap3 = null;
        } else if (selected4) {
            photoView4.setImageResource(0);
            photoPaths.set(3, "");
            photoBitmap4 = null;
        } else if (selected5) {
            photoView5.setImageResource(0);
            photoPaths.set(4, "");
            photoBitmap5 = null;
        }
    }

    /**
     * Code 22 gives a left-right mirror. A slot whose drawable is not a BitmapDrawable, such as a
     * cleared slot with no drawable, is left as it is.
     */
    public static void flipSelectedHorizontally() {
        // The mirror is made from the bitmap the view shows now, so a rotated or blended image is
        // flipped as it stands, and two horizontal flips in a row restore how it looked.
        // photoBitmap1 to photoBitmap5 are left as loaded, and only the first selected slot is
        // flipped.
        if (selected1) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 22));
        } else if (selected2) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 22));
        } else if (selected3) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 22));
        } else if (selected4) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 22));
        } else if (selected5) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
            photoView5.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Code 23 gives an upside-down mirror. The same BitmapDrawable check as the horizontal flip
     * applies.
     */
    public static void flipSelectedVertically() {
        // Same steps as the horizontal flip, with the vertical code. The view gets a new bitmap of
        // the same size, and the stored bitmap is not touched.
        if (selected1) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 23));
        } else if (selected2) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 23));
        } else if (selected3) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 23));
        } else if (selected4) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 23));
        } else if (selected5) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
            photoView5.setImageBitmap(mirrorBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the control items of every recorded sticker, image stickers first and then text
     * stickers. Null entries are skipped. The casts rely on stickerImages holding only
     * StickerImageView and stickerTexts only StickerTextView, which is what the two add methods
     * put there.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < stickerTexts.size(); i++) {
            if (stickerTexts.get(i) != null) {
                ((StickerTextView) stickerTexts.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Installs a new ImageTouchListener on the first selected slot, replacing any listener set
     * there before, so each call starts with a fresh listener object. The other slots keep theirs,
     * and with no flag set nothing changes.
     */
    public static void enableTouchOnSelected() {
        if (selected1) {
            photoView1.setOnTouchListener(new ImageTouchListener());
        } else if (selected2) {
            photoView2.setOnTouchListener(new ImageTouchListener());
        } else if (selected3) {
            photoView3.setOnTouchListener(new ImageTouchListener());
        } else if (selected4) {
            photoView4.setOnTouchListener(new ImageTouchListener());
        } else if (selected5) {
            photoView5.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Clears the foreground of all five slots after 5000 ms on the main thread. Each call cancels
     * the runnable still pending from an earlier call, so a new highlight stays the full 5 s, and
     * setHighlightStroke cancels it too, so a stroke set after a tap stays.
     */
    public void clearHighlightDelayed() {
        // Passing null removes every pending runnable and message on the handler, not only the one
        // posted below. Within this class, only this method posts to the handler.
        highlightHandler.removeCallbacksAndMessages(null);
        // The runnable reads the five static views when it runs, not when it is posted, so it acts
        // on whatever views are stored 5 s later; onDestroyView removes it before setting those
        // fields to null. Setting the foreground to null removes the highlight and any stroke copy
        // alike.
        highlightHandler.postDelayed(new Runnable() {
            public void run() {
                photoView1.setForeground(null);
                photoView2.setForeground(null);
                photoView3.setForeground(null);
                photoView4.setForeground(null);
                photoView5.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Taps on image1 to image5 reach here through the listeners set in onCreateView. Each of those
     * cases shows the tools panel, sets exactly one flag, and then calls highlightSelected, which
     * has to come after the flags because it reads them.
     */
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = true;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                highlightSelected();
                return;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = true;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                highlightSelected();
                return;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = true;
                selected4 = false;
                selected5 = false;
                highlightSelected();
                return;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = true;
                selected5 = false;
                highlightSelected();
                return;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = true;
                highlightSelected();
                return;
            // For image6 to image13 the order is reversed. highlightSelected runs while the old
            // flags are still set, so the previously chosen slot is highlighted again and its 5 s
            // timer restarts; only then are all five flags cleared. After that, the one-slot
            // methods and the per-slot filter do nothing until one of slots 1 to 5 is tapped.
            case R.id.image6:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image7:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image8:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image9:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image10:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image11:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image12:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            case R.id.image13:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                return;
            // Any other id is ignored.
            default:
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment framework adds the
        // returned view to the container itself. The result is kept in rootView for the ownership
        // check in onDestroyView.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_5, container, false);
        // The activity is stored before any static call can act on this view;
        // pickImageForSelected, startCrop and addStickerImage depend on it.
        activity = getActivity();
        photoView1 = rootView.findViewById(R.id.image1);
        // Each slot sends its taps to onClick on this instance, which is why highlightSelected can
        // use this instance's highlightDrawable.
        photoView1.setOnClickListener(this);
        photoView2 = rootView.findViewById(R.id.image2);
        photoView2.setOnClickListener(this);
        photoView3 = rootView.findViewById(R.id.image3);
        photoView3.setOnClickListener(this);
        photoView4 = rootView.findViewById(R.id.image4);
        photoView4.setOnClickListener(this);
        photoView5 = rootView.findViewById(R.id.image5);
        photoView5.setOnClickListener(this);
        stickerContainer = rootView.findViewById(R.id.addSticker);
        // This sticker view is made with the fragment's context and is not added to
        // stickerContainer; addStickerImage later replaces the field with a view of its own.
        stickerImage = new StickerImageView(getContext());
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // The loop index picks the slot: index 0 loads slot 1 and so on up to index 4 for slot 5,
        // and entries past index 4 match no branch. With three paths, slots 1 to 3 load, and slots
        // 4 and 5 keep their earlier stored bitmaps and whatever the layout gives their views.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0) {
                try {
                    // The full-size decode is kept for applyOverlay, apart from the image the view
                    // displays. On IOException the stored bitmap is set to null.
                    photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap1 = null;
                }
                // Picasso loads the same file a second time for display, resized to exactly 700 by
                // 700 pixels. It shows the launcher icon while loading and if the load fails. The
                // load finishes asynchronously, so the view may still show the placeholder when
                // onCreateView returns.
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(0)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoView1);
            } else if (i == 1) {
                try {
                    // The full-size decode runs on the calling thread during view creation, before
                    // the display request is queued.
                    photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(1)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoView2);
            } else if (i == 2) {
                try {
                    photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap3 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(2)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoView3);
            } else if (i == 3) {
                try {
                    photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap4 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(3)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoView4);
            } else if (i == 4) {
                try {
                    photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap5 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(4)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoView5);
            }
        }
        // A pending gallery pick for slot 1 replaces the file loaded above. The view and the
        // bitmap are cleared first, so if the decode below throws, photoBitmap1 stays null and the
        // view holds nothing until Picasso sets its placeholder or result.
        if (CollagePhotoEditActivity.imagePicked && selected1) {
            photoBitmap1 = null;
            photoView1.setImageResource(0);
            String str = CollagePhotoEditActivity.pickUri3 + "";
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The decoded bitmap is shown at once, and the Picasso request then loads the same URI
            // at 700 by 700 and replaces it when done. imagePicked is not reset here, so onResume,
            // which runs after onCreateView, handles slot 1 again and resets the flag.
            photoView1.setImageBitmap(photoBitmap1);
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView1);
        }
        // setHighlightStroke adds the stroke to this shape later.
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        // Loaded here, so highlightSelected and onClick on this instance need onCreateView to have
        // run. The one drawable is shared, not copied for each slot.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    /**
     * The pick result is handled first and the crop result second, each for the first selected
     * slot. Each flag is set back to false once used, so the reload happens once, and both blocks
     * run in the same call when both flags are true.
     */
    public void onResume() {
        if (CollagePhotoEditActivity.imagePicked && selected1) {
            // Slot 1 is handled differently from slots 2 to 5: Picasso loads pickUri3 resized to
            // 700 by 700 for display, and a separate full-size decode fills photoBitmap1, which
            // this branch does not set on the view.
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView1);
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset here so that a later onResume, after returning from any other screen, does not
            // reload slot 1 again.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected2) {
            // For slots 2 to 5 the full-size decode is set on the view straight away, without
            // Picasso's resize. If the decode throws, photoBitmap2 keeps its earlier value and the
            // view is given that bitmap again.
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(photoBitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected3) {
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView3.setImageBitmap(photoBitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected4) {
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView4.setImageBitmap(photoBitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected5) {
            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView5.setImageBitmap(photoBitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        }
        // The crop branch reloads from the same pickUri field that the pick branch uses for the
        // slot, pickUri3 for slot 1 through pickUri7 for slot 5, and shows the full-size decode
        // without resizing.
        if (CollagePhotoEditActivity.imageCropped && selected1) {
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView1.setImageBitmap(photoBitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else {
            if (CollagePhotoEditActivity.imageCropped && selected2) {
                try {
                    photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoView2.setImageBitmap(photoBitmap2);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && selected3) {
                try {
                    photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoView3.setImageBitmap(photoBitmap3);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && selected4) {
                try {
                    photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoView4.setImageBitmap(photoBitmap4);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && selected5) {
                try {
                    photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoView5.setImageBitmap(photoBitmap5);
                CollagePhotoEditActivity.imageCropped = false;
            }
        }
        // Fragment requires this call; leaving it out throws SuperNotCalledException.
        super.onResume();
    }

    public void onDestroyView() {
        // The sticker lists are emptied before the ownership check below and regardless of it, so
        // hideStickerControls has no stickers to reach until new ones are added.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // The chained assignment sets all five slot views to null in one statement. The
            // selected flags, the stored bitmaps and photoPaths are left as they are.
            photoView1 = photoView2 = photoView3 = photoView4 = photoView5 = null;
            stickerContainer = null;
            stickerImage = null;
            stickerText = null;
            activity = null;
        }
        super.onDestroyView();
    }

    public static void addStickerText(Context context, String text, int color, String fontName) {
        // Each call builds a new text sticker. The font comes from Typeface.createFromAsset, so
        // fontName is a path inside the app's assets. stickerContainer must already be set by
        // onCreateView.
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontName));
        // The sticker is recorded before it is attached, so hideStickerControls can reach it.
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    /**
     * The rotation works on the view's rendered drawing cache, so the result has the view's size
     * and scaling, not the source bitmap's. A view with zero width or height yields no cache. The
     * corners of the rotated image stay inside the new bitmap. The foreground is left out of it.
     */
    public static void rotateView(ImageView imageView, int angle) {
        // The steps have to run in this order. The foreground is taken off and the old cache
        // destroyed before getDrawingCache, so the fresh render holds only the image, without
        // highlight or stroke; the foreground is put back afterwards. The drawing cache is left
        // enabled.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        Bitmap drawingCache = imageView.getDrawingCache();
        // createBitmap returns the bounding box of the rotated cache, with filtering on. For
        // example, a 300 by 200 view turned 90 degrees gives a 200 by 300 bitmap, and turned 45
        // degrees gives about 354 by 354, since 300·cos45 + 200·sin45 ≈ 212 + 141.
        imageView.setImageBitmap(Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    // 22 mirrors horizontally, 23 vertically; any other value yields null
    public static Bitmap mirrorBitmap(Bitmap bitmap, int mirror) {
        // Scaling one axis by -1 turns the picture over along that axis. createBitmap applies the
        // matrix and moves the result back into positive coordinates, so the output has the
        // input's size. For example, in a 100 by 50 bitmap, pixel column 0 ends up at column 99
        // for code 22, and row 0 at row 49 for code 23.
        Matrix matrix = new Matrix();
        if (mirror == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (mirror == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // The callers in this class pass 22 or 23 only, so none of them reaches this return.
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void startCrop(Uri uri, int code, String name) {
        // The crop result is written to a file with the given name in the activity's cache
        // directory. UCrop starts its crop screen from the activity with code as the request code,
        // so the result returns to that activity's onActivityResult. A null activity throws
        // NullPointerException here.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), name))).start(activity, code);
    }

    /**
     * Only the first selected slot gets highlightDrawable. The other four foregrounds are set to
     * null, which also removes stroke copies from setHighlightStroke. If no flag is set, nothing
     * changes and no clear is scheduled.
     */
    public void highlightSelected() {

        if (selected1) {
            photoView1.setForeground(highlightDrawable);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            // Each branch restarts the 5 s clear after drawing, so the highlight goes away 5 s
            // after the latest tap.
            clearHighlightDelayed();
        } else if (selected2) {
            photoView1.setForeground(null);
            photoView2.setForeground(highlightDrawable);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected3) {
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(highlightDrawable);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected4) {
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(highlightDrawable);
            photoView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected5) {
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(highlightDrawable);
            clearHighlightDelayed();
        }
    }

    /**
     * Called with 4, for example, the shared shape gets a 4-pixel white stroke, and each of the
     * five slots replaces its foreground, including any highlight, with a copy. Calling again with
     * 8 swaps every copy for an 8-pixel one.
     */
    public static void setHighlightStroke(int strokeWidth) {
        highlightHandler.removeCallbacksAndMessages(null);
        // The width is in pixels.
        strokeDrawable.setStroke(strokeWidth, Color.WHITE);
        // Each of the five slots gets its own copy of this drawable, so a new width shows on every
        // slot. A later highlight replaces it.
        photoView1.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        // mutate gives each copy its own state, so a later change to one slot's foreground
        // drawable does not reach the other slots or strokeDrawable.
        photoView2.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        photoView3.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        photoView4.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        photoView5.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * The bitmap goes into a new sticker view, which is then recorded and attached to the sticker
     * container.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Uses the static activity as the context, while addStickerText takes one as an argument;
        // both need onCreateView to have run so that stickerContainer is set.
        stickerImage = new StickerImageView(activity);
        stickerImage.setImageBitmap(bitmap);
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

}
