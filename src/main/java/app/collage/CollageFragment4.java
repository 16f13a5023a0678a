/*
 * Runs a four-photo collage page. onCreateView takes up to four file paths from the hosting
 * CollagePhotoEditActivity and fills four image views, each through a full-size decode and a 700
 * by 700 Picasso load. Its public static methods apply filters, overlays, rotations, flips, crops,
 * picks, borders and stickers to the slot chosen by four selection flags. A tap on a slot sets
 * those flags, highlights the slot and starts a 5000 ms timer that clears all four foregrounds.
 * Pick and crop requests go out through the stored activity with per-slot request codes. onResume
 * reads the activity's static flags and URIs for the results and resets the flags.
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
 * Four-slot collage page. All state is static, so it is shared by every instance and read directly
 * by the hosting activity. None of the static members are usable until onCreateView has run. Slot
 * N (1 to 4) pairs with photoPaths index N-1, pick request code N+2, crop request code N+17 and
 * CollagePhotoEditActivity.pickUri(N+2). onDestroyView sets the views and activity to null again.
 */
public class CollageFragment4 extends Fragment implements View.OnClickListener
{
    /**
     * File name of the crop output inside the activity's cache directory. startCrop gets this same
     * name for every slot, so each crop writes to the same file and replaces the previous output.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Root of this instance's inflated layout. onDestroyView looks up image1 inside it and
     * compares that view with photoSlot1 to tell whether the static views still belong to this
     * instance.
     */
    public View rootView;
    /**
     * Highlight for the selected slot, loaded per instance in onCreateView from
     * R.drawable.highlight. updateHighlight places this one Drawable object on a single slot at a
     * time and clears the other three.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so every instance posts to and clears the same queue.
     * removeCallbacksAndMessages(null) on it drops runnables posted by any instance, not just the
     * caller's.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an own empty list, but onCreateView replaces it with the activity's list. Index
     * N-1 then holds slot N's file path, which cropSelectedPhoto reads and clearSelectedPhoto
     * overwrites.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Set in onCreateView from R.id.image1 to R.id.image4 and set back to null in onDestroyView.
     * The static methods use them directly, so they only work while a view of this class exists.
     */
    public static ImageView photoSlot1;
    public static ImageView photoSlot2;
    public static ImageView photoSlot3;
    public static ImageView photoSlot4;
    /**
     * Full-size decodes of each slot's photo, kept apart from what the view shows. applyOverlay
     * blends from these, while filters, flips and rotations work on the view's current content.
     * null means no photo or a failed decode.
     */
    public static Bitmap photoBitmap1;
    public static Bitmap photoBitmap2;
    public static Bitmap photoBitmap3;
    public static Bitmap photoBitmap4;
    /**
     * Selection flags, all four written together by onClick. The methods that act on one slot test
     * them in order 1 to 4 and use the first true one. With none true, those methods do nothing.
     */
    public static boolean slot1Selected = false;
    public static boolean slot2Selected = false;
    public static boolean slot3Selected = false;
    public static boolean slot4Selected = false;
    /**
     * Most recently created image sticker. addStickerImage replaces this reference on each call,
     * and onDestroyView sets it to null.
     */
    public static StickerImageView stickerImage;
    public static StickerTextView stickerText;
    /**
     * Parent for all sticker views, found as R.id.addSticker in onCreateView. addStickerImage
     * takes its Context from this view, so it must be set before any image sticker is added.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Hold every sticker view added since the last onDestroyView, which clears both lists.
     * hideStickerControls walks them in the order the stickers were added.
     */
    public static ArrayList<View> stickerImages = new ArrayList<View>();
    public static ArrayList<View> stickerTexts = new ArrayList<View>();
    /**
     * Template for the slot border. onCreateView creates it without a stroke, setBorderWidth gives
     * it a stroke and then hands each slot its own copy.
     */
    public static GradientDrawable borderDrawable;
    /**
     * Host activity, stored in onCreateView. pickPhoto and startCrop launch their requests through
     * it, so the activity's onActivityResult receives the results, not this fragment.
     */
    public static Activity activity;


    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment. All
     * setup happens in onCreateView.
     */
    public CollageFragment4()
    {
    }

    /**
     * Blends against the stored photoBitmap1 to photoBitmap4, not against what each slot currently
     * shows. Any filter, flip or rotation applied to a slot's view is replaced by this result.
     * Every slot with a stored photoBitmapN is overwritten, whatever the selection.
     */
    public static void applyOverlay(Bitmap overlay)
    {
        // Slots whose photoBitmapN is null are skipped, so an empty or cleared slot keeps its
        // current view. Each blend gets the overlay first and the stored full-size photo second,
        // with PorterDuff.Mode.OVERLAY.
        if (photoBitmap1 != null)
            photoSlot1.setImageBitmap(BitmapBlender.blend(overlay, photoBitmap1, PorterDuff.Mode.OVERLAY));
        if (photoBitmap2 != null)
            photoSlot2.setImageBitmap(BitmapBlender.blend(overlay, photoBitmap2, PorterDuff.Mode.OVERLAY));
        if (photoBitmap3 != null)
            photoSlot3.setImageBitmap(BitmapBlender.blend(overlay, photoBitmap3, PorterDuff.Mode.OVERLAY));
        if (photoBitmap4 != null)
            photoSlot4.setImageBitmap(BitmapBlender.blend(overlay, photoBitmap4, PorterDuff.Mode.OVERLAY));
    }

    // Filter mode 0 applies the filter to every slot, otherwise only to the selected slot
    public static void applyFilter(int index)
    {
        // filterMode is read from the activity at each call. In mode 0 the selection flags are
        // ignored, so all four views go to ImageEffects, including a slot that currently shows no
        // photo.
        if (CollagePhotoEditActivity.filterMode == 0){
            // Only indexes 0 to 22 have a case. Any other index matches nothing and no slot
            // changes. Example: index 5 in mode 0 calls applyFilter5 on photoSlot1, photoSlot2,
            // photoSlot3 and photoSlot4, in that order.
            switch (index){
                case 0:
                    ImageEffects.applyFilter0(photoSlot1);
                    ImageEffects.applyFilter0(photoSlot2);
                    ImageEffects.applyFilter0(photoSlot3);
                    ImageEffects.applyFilter0(photoSlot4);
                    break;
                case 1:
                    ImageEffects.applyFilter1(photoSlot1);
                    ImageEffects.applyFilter1(photoSlot2);
                    ImageEffects.applyFilter1(photoSlot3);
                    ImageEffects.applyFilter1(photoSlot4);
                    break;
                case 2:
                    ImageEffects.applyFilter2(photoSlot1);
                    ImageEffects.applyFilter2(photoSlot2);
                    ImageEffects.applyFilter2(photoSlot3);
                    ImageEffects.applyFilter2(photoSlot4);
                    break;
                case 3:
                    ImageEffects.applyFilter3(photoSlot1);
                    ImageEffects.applyFilter3(photoSlot2);
                    ImageEffects.applyFilter3(photoSlot3);
                    ImageEffects.applyFilter3(photoSlot4);
                    break;
                case 4:
                    ImageEffects.applyFilter4(photoSlot1);
                    ImageEffects.applyFilter4(photoSlot2);
                    ImageEffects.applyFilter4(photoSlot3);
                    ImageEffects.applyFilter4(photoSlot4);
                    break;
                case 5:
                    ImageEffects.applyFilter5(photoSlot1);
                    ImageEffects.applyFilter5(photoSlot2);
                    ImageEffects.applyFilter5(photoSlot3);
                    ImageEffects.applyFilter5(photoSlot4);
                    break;
                case 6:
                    ImageEffects.applyFilter6(photoSlot1);
                    ImageEffects.applyFilter6(photoSlot2);
                    ImageEffects.applyFilter6(photoSlot3);
                    ImageEffects.applyFilter6(photoSlot4);
                    break;
                case 7:
                    ImageEffects.applyFilter7(photoSlot1);
                    ImageEffects.applyFilter7(photoSlot2);
                    ImageEffects.applyFilter7(photoSlot3);
                    ImageEffects.applyFilter7(photoSlot4);
                    break;
                case 8:
                    ImageEffects.applyFilter8(photoSlot1);
                    ImageEffects.applyFilter8(photoSlot2);
                    ImageEffects.applyFilter8(photoSlot3);
                    ImageEffects.applyFilter8(photoSlot4);
                    break;
                case 9:
                    ImageEffects.applyFilter9(photoSlot1);
                    ImageEffects.applyFilter9(photoSlot2);
                    ImageEffects.applyFilter9(photoSlot3);
                    ImageEffects.applyFilter9(photoSlot4);
                    break;
                case 10:
                    ImageEffects.applyFilter10(photoSlot1);
                    ImageEffects.applyFilter10(photoSlot2);
                    ImageEffects.applyFilter10(photoSlot3);
                    ImageEffects.applyFilter10(photoSlot4);
                    break;
                case 11:
                    ImageEffects.applyFilter11(photoSlot1);
                    ImageEffects.applyFilter11(photoSlot2);
                    ImageEffects.applyFilter11(photoSlot3);
                    ImageEffects.applyFilter11(photoSlot4);
                    break;
                case 12:
                    ImageEffects.applyFilter12(photoSlot1);
                    ImageEffects.applyFilter12(photoSlot2);
                    ImageEffects.applyFilter12(photoSlot3);
                    ImageEffects.applyFilter12(photoSlot4);
                    break;
                case 13:
                    ImageEffects.applyFilter13(photoSlot1);
                    ImageEffects.applyFilter13(photoSlot2);
                    ImageEffects.applyFilter13(photoSlot3);
                    ImageEffects.applyFilter13(photoSlot4);
                    break;
                case 14:
                    ImageEffects.applyFilter14(photoSlot1);
                    ImageEffects.applyFilter14(photoSlot2);
                    ImageEffects.applyFilter14(photoSlot3);
                    ImageEffects.applyFilter14(photoSlot4);
                    break;
                case 15:
                    ImageEffects.applyFilter15(photoSlot1);
                    ImageEffects.applyFilter15(photoSlot2);
                    ImageEffects.applyFilter15(photoSlot3);
                    ImageEffects.applyFilter15(photoSlot4);
                    break;
                case 16:
                    ImageEffects.applyFilter16(photoSlot1);
                    ImageEffects.applyFilter16(photoSlot2);
                    ImageEffects.applyFilter16(photoSlot3);
                    ImageEffects.applyFilter16(photoSlot4);
                    break;
                case 17:
                    ImageEffects.applyFilter17(photoSlot1);
                    ImageEffects.applyFilter17(photoSlot2);
                    ImageEffects.applyFilter17(photoSlot3);
                    ImageEffects.applyFilter17(photoSlot4);
                    break;
                case 18:
                    ImageEffects.applyFilter18(photoSlot1);
                    ImageEffects.applyFilter18(photoSlot2);
                    ImageEffects.applyFilter18(photoSlot3);
                    ImageEffects.applyFilter18(photoSlot4);
                    break;
                case 19:
                    ImageEffects.applyFilter19(photoSlot1);
                    ImageEffects.applyFilter19(photoSlot2);
                    ImageEffects.applyFilter19(photoSlot3);
                    ImageEffects.applyFilter19(photoSlot4);
                    break;
                case 20:
                    ImageEffects.applyFilter20(photoSlot1);
                    ImageEffects.applyFilter20(photoSlot2);
                    ImageEffects.applyFilter20(photoSlot3);
                    ImageEffects.applyFilter20(photoSlot4);
                    break;
                case 21:
                    ImageEffects.applyFilter21(photoSlot1);
                    ImageEffects.applyFilter21(photoSlot2);
                    ImageEffects.applyFilter21(photoSlot3);
                    ImageEffects.applyFilter21(photoSlot4);
                    break;
                case 22:
                    ImageEffects.applyFilter22(photoSlot1);
                    ImageEffects.applyFilter22(photoSlot2);
                    ImageEffects.applyFilter22(photoSlot3);
                    ImageEffects.applyFilter22(photoSlot4);
                    break;
            }
        }else{
            // Unlike the else-if chains in the other methods, these four checks are separate ifs,
            // so every slot whose flag is true gets the filter, not just the first. Example: index
            // 3 with only slot3Selected true calls applyFilter3 on photoSlot3 alone.
            if (slot1Selected)
            {
                switch (index){
                    case 0:
                        ImageEffects.applyFilter0(photoSlot1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(photoSlot1);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(photoSlot1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(photoSlot1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(photoSlot1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(photoSlot1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(photoSlot1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(photoSlot1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(photoSlot1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(photoSlot1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(photoSlot1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(photoSlot1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(photoSlot1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(photoSlot1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(photoSlot1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(photoSlot1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(photoSlot1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(photoSlot1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(photoSlot1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(photoSlot1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(photoSlot1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(photoSlot1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(photoSlot1);
                        break;
                }
            }
            if (slot2Selected)
            {
                switch (index){
                    case 0:
                        ImageEffects.applyFilter0(photoSlot2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(photoSlot2);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(photoSlot2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(photoSlot2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(photoSlot2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(photoSlot2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(photoSlot2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(photoSlot2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(photoSlot2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(photoSlot2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(photoSlot2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(photoSlot2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(photoSlot2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(photoSlot2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(photoSlot2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(photoSlot2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(photoSlot2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(photoSlot2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(photoSlot2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(photoSlot2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(photoSlot2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(photoSlot2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(photoSlot2);
                        break;
                }
            }
            if (slot3Selected)
            {
                switch (index){
                    case 0:
                        ImageEffects.applyFilter0(photoSlot3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(photoSlot3);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(photoSlot3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(photoSlot3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(photoSlot3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(photoSlot3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(photoSlot3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(photoSlot3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(photoSlot3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(photoSlot3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(photoSlot3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(photoSlot3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(photoSlot3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(photoSlot3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(photoSlot3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(photoSlot3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(photoSlot3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(photoSlot3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(photoSlot3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(photoSlot3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(photoSlot3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(photoSlot3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(photoSlot3);
                        break;
                }
            }
            // Same index mapping as the other three slots. If no flag is true in this mode, no
            // view is filtered and the call has no effect.
            if (slot4Selected)
            {
                switch (index){
                    case 0:
                        ImageEffects.applyFilter0(photoSlot4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(photoSlot4);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(photoSlot4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(photoSlot4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(photoSlot4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(photoSlot4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(photoSlot4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(photoSlot4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(photoSlot4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(photoSlot4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(photoSlot4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(photoSlot4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(photoSlot4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(photoSlot4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(photoSlot4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(photoSlot4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(photoSlot4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(photoSlot4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(photoSlot4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(photoSlot4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(photoSlot4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(photoSlot4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(photoSlot4);
                        break;
                }
            }
        }
    }

    /**
     * Rotates only the first selected slot, checked from 1 to 4, by rotation degrees through
     * rotateImage. With no slot selected nothing happens. Example: 90 with slot2Selected true
     * turns photoSlot2's current rendering a quarter turn clockwise.
     */
    public static void rotateSelected(int rotation)
    {
        if (slot1Selected){
            rotateImage(photoSlot1, rotation);
        }
        else if (slot2Selected){
            rotateImage(photoSlot2, rotation);
        }
        else if (slot3Selected){
            rotateImage(photoSlot3, rotation);
        }
        else if (slot4Selected){
            rotateImage(photoSlot4, rotation);
        }
    }

    /**
     * Sends the selected slot's file from photoPaths, not the view's content, to the crop screen,
     * with request code 18 to 21 for slots 1 to 4. Filters, flips or rotations shown in the view
     * are therefore not part of what is cropped. The cropped result reaches the activity's
     * onActivityResult, not this method.
     */
    public static void cropSelectedPhoto(){
        if (slot1Selected)
        {
            try
            {
                // photoPaths.get throws IndexOutOfBoundsException when the list is shorter than
                // the slot number. The catch below absorbs that and any exception from startCrop,
                // so the crop screen simply does not open.
                startCrop(Uri.parse("file://"+photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (slot2Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (slot3Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (slot4Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system image picker for the first selected slot, with request code 3 to 6 for
     * slots 1 to 4. The chosen image is not read here. onResume later picks it up through
     * imagePicked and pickUri3 to pickUri6.
     */
    public static void pickPhoto()
    {
        if (slot1Selected)
        {
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // activity is non-null only between onCreateView and onDestroyView, so the picker can
            // open only while a view of this class exists.
            activity.startActivityForResult(pickPhotoIntent, 3);
        }
        else if (slot2Selected)
        {
            Intent pickPhotoIntent2 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhotoIntent2, 4);
        }
        else if (slot3Selected)
        {
            Intent pickPhotoIntent3 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhotoIntent3, 5);
        }
        else if (slot4Selected)
        {
            Intent pickPhotoIntent4 = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhotoIntent4, 6);
        }
    }

    /**
     * Empties only the first selected slot, resetting its view, its path entry and its stored
     * bitmap together, so later overlay, crop and flip calls all see the slot as empty.
     */
    public static void clearSelectedPhoto()
    {
        if (slot1Selected)
        {
            // Resource id 0 leaves the view with no drawable until a later pick or a new
            // onCreateView fills it again.
            photoSlot1.setImageResource(0);
            // ArrayList.set(int, E) keeps every later entry at its index. It throws
            // IndexOutOfBoundsException, uncaught here, when the list is shorter than the slot
            // number. photoBitmapN is set to null, so applyOverlay skips this slot.
            photoPaths.set(0, "");
            photoBitmap1 = null;
        }
        else if (slot2Selected)
        {
            photoSlot2.setImageResource(0);
            photoPaths.set(1, "");
            photoBitmap2 = null;
        }
        else if (slot3Selected)
        {
            photoSlot3.setImageResource(0);
            photoPaths.set(2, "");
            photoBitmap3 = null;
        }
        else if (slot4Selected)
        {
            photoSlot4.setImageResource(0);
            photoPaths.set(3, "");
            photoBitmap4 = null;
        }
    }

    /**
     * Mirrors the first selected slot left to right by passing mode 22 to flipBitmap and showing
     * the new bitmap in place of the old one.
     */
    public static void mirrorSelectedHorizontal()
    {
        if (slot1Selected)
        {
            // The slot's drawable must be a BitmapDrawable. After clearSelectedPhoto,
            // getDrawable() returns null and nothing is flipped. The flip works on what the slot
            // shows, and photoBitmap1 keeps the unflipped picture.
            if (!(photoSlot1.getDrawable() instanceof BitmapDrawable)) return;
            // The bitmap read back is the one the view currently shows, so a second call restores
            // the first orientation. After a Picasso load, that bitmap is 700 by 700 pixels, not
            // the size of photoBitmap1.
            photoSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot1.getDrawable()).getBitmap(), 22));
        }
        else if (slot2Selected)
        {
            if (!(photoSlot2.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot2.getDrawable()).getBitmap(), 22));
        }
        else if (slot3Selected)
        {
            if (!(photoSlot3.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot3.getDrawable()).getBitmap(), 22));
        }
        else if (slot4Selected)
        {
            if (!(photoSlot4.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot4.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Turns the first selected slot upside down with mode 23. It uses the same drawable check and
     * read-back as mirrorSelectedHorizontal, so two calls restore the shown image.
     */
    public static void flipSelectedVertical()
    {
        if (slot1Selected)
        {
            if (!(photoSlot1.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot1.getDrawable()).getBitmap(), 23));
        }
        else if (slot2Selected)
        {
            if (!(photoSlot2.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot2.getDrawable()).getBitmap(), 23));
        }
        else if (slot3Selected)
        {
            if (!(photoSlot3.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot3.getDrawable()).getBitmap(), 23));
        }
        else if (slot4Selected)
        {
            if (!(photoSlot4.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot4.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the controls of every sticker in both lists. Entries are cast to StickerImageView and
     * StickerTextView, which matches what addStickerImage and addTextSticker put into each list.
     */
    public static void hideStickerControls()
    {
        for(int i = 0; i < stickerImages.size(); i++)
        {
            if(stickerImages.get(i) != null)
            {
                ((StickerImageView)stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for(int i = 0; i < stickerTexts.size(); i++)
        {
            if(stickerTexts.get(i) != null)
            {
                ((StickerTextView)stickerTexts.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives only the first selected slot a new ImageTouchListener, which replaces any touch
     * listener that view had. The other slots keep theirs, and with no slot selected nothing
     * happens.
     */
    public static void enableTouchSelection()
    {
        if (slot1Selected)
        {
            photoSlot1.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot2Selected)
        {
            photoSlot2.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot3Selected)
        {
            photoSlot3.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot4Selected)
        {
            photoSlot4.setOnTouchListener(new ImageTouchListener());
        }
    }

    public void clearHighlightAfterDelay()
    {
        // The shared handler runs the runnable on the main thread.
        Handler handler = highlightHandler;
        // Each call cancels the runnable still pending from an earlier call, so a new highlight
        // stays the full 5000 ms.
        handler.removeCallbacksAndMessages(null);
        // After 5000 ms all four foregrounds are cleared, whichever slot was highlighted, so any
        // foreground present then is removed as well.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The highlight and the border share the foreground slot. setBorderWidth cancels
                // this runnable while it is pending, so a border set after a tap stays.
                photoSlot1.setForeground(null);
                photoSlot2.setForeground(null);
                photoSlot3.setForeground(null);
                photoSlot4.setForeground(null);
            }
        }, 5000);
    }

    @Override
    public void onClick(View v)
    {
        // Only one handler runs per click, and after it at most one slot flag is true. The if /
        // else-if chains elsewhere therefore act on a single slot. For image1 to image4,
        // updateHighlight runs after the flags are assigned.
        switch (v.getId())
        {
            case R.id.image1:
                // showToolsPanel is a static call on the activity, made before the flags change.
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                updateHighlight();
                break;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = true;
                slot3Selected = false;
                slot4Selected = false;
                updateHighlight();
                break;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = true;
                slot4Selected = false;
                updateHighlight();
                break;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = true;
                updateHighlight();
                break;
            // For image5 to image13, updateHighlight runs before the flags are cleared. It
            // re-highlights whichever slot was selected before and restarts the 5000 ms timer.
            // Afterwards no slot is selected, so the selection-based methods do nothing until a
            // slot is tapped again.
            case R.id.image5:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image6:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image7:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image8:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image9:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image10:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image11:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image12:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
            case R.id.image13:
                updateHighlight();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_4, container,
                false);
        // Stored statically so the static pick and crop methods can reach the host. getActivity()
        // returns the activity this fragment is attached to at this point.
        activity = getActivity();
        photoSlot1 = rootView.findViewById(R.id.image1);
        // Each slot's click goes to onClick on this instance, which sets the flags and shows the
        // highlight with this instance's highlightDrawable.
        photoSlot1.setOnClickListener(this);
        photoSlot2 = rootView.findViewById(R.id.image2);
        photoSlot2.setOnClickListener(this);
        photoSlot3 = rootView.findViewById(R.id.image3);
        photoSlot3.setOnClickListener(this);
        photoSlot4 = rootView.findViewById(R.id.image4);
        photoSlot4.setOnClickListener(this);
        stickerContainer = rootView.findViewById(R.id.addSticker);
        stickerImage = new StickerImageView(getContext());
        // This is a reference assignment. From here on, changes through this class change the
        // activity's own list.
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Only indexes 0 to 3 are used. Extra paths are ignored. With fewer paths, the remaining
        // slots stay empty and their photoBitmapN are null.
        photoBitmap1 = photoBitmap2 = photoBitmap3 = photoBitmap4 = null;
        // Each iteration loads the same file twice: a synchronous full-size decode on the main
        // thread into photoBitmapN, and an asynchronous Picasso load into the view.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0) {
                try {
                    // Paths are plain filesystem paths, so they are given the file scheme before
                    // decoding. This decodes the full-size image. On IOException photoBitmap1 is
                    // set to null.
                    photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap1 = null;
                }
                // Picasso reads the file off the main thread and shows ic_launcher while loading
                // and on failure. It scales the image to exactly 700 by 700 pixels before setting
                // it on photoSlot1, so the view never shows photoBitmap1 itself.
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(0)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoSlot1);
            } else if (i == 1) {
                try {
                    photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(1)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(photoSlot2);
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
                imageRequest.into(photoSlot3);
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
                imageRequest.into(photoSlot4);
            }
        }
        // slot1Selected is static and survives view recreation, so a slot 1 pick still flagged
        // here is applied to the new view. imagePicked is not reset in this method. onResume,
        // which runs after onCreateView, loads pickUri3 again and then clears the flag.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected) {
            // photoBitmap1 is cleared first, so if getBitmap throws it stays null and
            // setImageBitmap empties the view until the Picasso request below fills it.
            photoBitmap1 = null;
            photoSlot1.setImageResource(0);
            String uri3Path = CollagePhotoEditActivity.pickUri3 + "";
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoSlot1.setImageBitmap(photoBitmap1);
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoSlot1);
        }
        // A new drawable with no stroke, so a stroke from an earlier setBorderWidth call does not
        // carry over to this view until setBorderWidth runs again.
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    @Override
    public void onResume()
    {
        // The pick branch and the crop branch below are separate chains, so both can run in one
        // resume.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected) {
            // For slot 1, Picasso fills the view at 700 by 700 while photoBitmap1 gets the
            // full-size decode. Slots 2 to 4 instead show the full-size decode directly.
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoSlot1);
            try {
                // On IOException photoBitmap1 keeps its earlier value, unlike the reset to null in
                // onCreateView.
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared even if decoding failed, so a failed pick is not tried again on
            // the next resume.
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot2Selected)
        {

            try
            {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // If getBitmap threw, photoBitmap2 still holds the previous photo, and that bitmap is
            // set on the view again.
            photoSlot2.setImageBitmap(photoBitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot3Selected)
        {
            try
            {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot3.setImageBitmap(photoBitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot4Selected)
        {
            try
            {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot4.setImageBitmap(photoBitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        }
        // The crop branch reads the same pickUri3 to pickUri6 fields as the pick branch, so it
        // shows whatever the activity stored there last. Example: slot4Selected with imageCropped
        // true decodes pickUri6 into photoBitmap4, shows it and clears imageCropped.
        if (CollagePhotoEditActivity.imageCropped && slot1Selected)
        {
            try
            {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot1.setImageBitmap(photoBitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot2Selected)
        {
            try
            {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot2.setImageBitmap(photoBitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot3Selected)
        {
            try
            {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot3.setImageBitmap(photoBitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot4Selected)
        {
            try
            {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            photoSlot4.setImageBitmap(photoBitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        }
        // super.onResume runs only after the slot updates above.
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        // The lists are static and shared, so this drops the sticker references for every
        // instance, even when a newer view already owns the other static fields.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoSlot1 == rootView.findViewById(R.id.image1))
        {
            highlightHandler.removeCallbacksAndMessages(null);
            photoSlot1 = photoSlot2 = photoSlot3 = photoSlot4 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Each call creates a new view in stickerImage, sets its bitmap and adds it to stickerImages.
     */
    public static void addStickerImage(Bitmap addbmp)
    {
        // The Context comes from stickerContainer, so onCreateView must have run first. The new
        // view is appended to stickerImages and added last to the container, which draws it above
        // earlier stickers.
        stickerImage = new StickerImageView(stickerContainer.getContext());
        stickerImage.setImageBitmap(addbmp);
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

    /**
     * Each call creates a new view. fontName is a path inside the app's assets, and
     * createFromAsset throws if no asset has that name. stickerText holds the most recent text
     * sticker until onDestroyView sets it to null.
     */
    public static void addTextSticker(Context context, String text, int color, String fontName)
    {
        // Unlike addStickerImage, this builds the view with the caller's context rather than
        // stickerContainer's.
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontName));
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    /**
     * Rotates what the view currently renders by angle degrees and shows the result as a new
     * bitmap. The foreground is taken off for the snapshot and put back afterwards.
     */
    public static void rotateImage(ImageView imageView, int angle)
    {
        // Enabling the cache lets getDrawingCache below produce a bitmap snapshot of the view. The
        // cache is left enabled when the method returns.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Drawable foreground = imageView.getForeground();
        // Removing the foreground first keeps the highlight or border from being drawn into the
        // rotated bitmap.
        imageView.setForeground(null);
        // Destroying the cache makes the next getDrawingCache render the view again, now without
        // the foreground, instead of returning an older snapshot.
        imageView.destroyDrawingCache();
        // The drawing cache is the view as rendered without its foreground, at view size, not
        // photoBitmapN. Rotating by 90 turns a 300x200 snapshot into a 200x300 bitmap. Each
        // rotation starts from the current on-screen result, so two calls of 90 give 180.
        // getDrawingCache returns null for a view that has not been laid out, and createBitmap
        // then fails.
        Bitmap orignalBitmap = imageView.getDrawingCache();
        // With a matrix, createBitmap sizes the result to the rotated bounds, and filter true
        // smooths the resampling. Example: 45 degrees on 300x200 gives bounds of about 353.6 by
        // 353.6, rounded to 354x354, with the corners outside the turned picture transparent.
        Bitmap rotatedBitmap = Bitmap.createBitmap(orignalBitmap, 0, 0, orignalBitmap.getWidth(), orignalBitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(rotatedBitmap);
        // The saved foreground goes back on, so a highlight or border stays in place over the
        // rotated picture.
        imageView.setForeground(foreground);
    }

    // Mode 23 flips vertically, mode 22 mirrors horizontally; any other mode yields null
    public static Bitmap flipBitmap(Bitmap source, int flipMode)
    {

        // preScale with -1 on one axis mirrors the picture. createBitmap shifts the result back
        // into positive coordinates, so a 300x200 source gives a 300x200 result.
        Matrix matrix = new Matrix();
        if (flipMode == 23)
        {
            matrix.preScale(1.0f, -1.0f);
        }
        else if (flipMode == 22)
        {
            matrix.preScale(-1.0f, 1.0f);
        }
        else
        {
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void startCrop(Uri uri, int requestCode, String name)
    {
        // UCrop writes the cropped image to the cache directory under name and delivers the
        // outcome to activity's onActivityResult with requestCode. With activity null this throws
        // NullPointerException, which cropSelectedPhoto catches.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), name))).start(activity, requestCode);
    }

    /**
     * Puts highlightDrawable on the first selected slot and clears the other three foregrounds,
     * which removes any border from them too. With no slot selected nothing changes and no timer
     * starts.
     */
    public void updateHighlight()
    {
        if (slot1Selected)
        {
            photoSlot1.setForeground(highlightDrawable);
            photoSlot2.setForeground(null);
            photoSlot3.setForeground(null);
            photoSlot4.setForeground(null);
            // Restarts the 5000 ms timer, so the highlight disappears five seconds after the
            // latest tap rather than the first one.
            clearHighlightAfterDelay();
        }
        else if (slot2Selected)
        {
            photoSlot1.setForeground(null);
            photoSlot2.setForeground(highlightDrawable);
            photoSlot3.setForeground(null);
            photoSlot4.setForeground(null);
            clearHighlightAfterDelay();
        }
        else if (slot3Selected)
        {
            photoSlot1.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot3.setForeground(highlightDrawable);
            photoSlot4.setForeground(null);
            clearHighlightAfterDelay();
        }
        else if (slot4Selected)
        {
            photoSlot1.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot3.setForeground(null);
            photoSlot4.setForeground(highlightDrawable);
            clearHighlightAfterDelay();
        }
    }

    /**
     * Each of the four slots gets its own copy of one GradientDrawable, so a single call shows the
     * stroke on every slot. The width is in pixels. The border occupies the foreground, the same
     * slot the selection highlight uses.
     */
    public static void setBorderWidth(int width)
    {
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke is set on the template before copying, so each copy carries it. Example:
        // width 6 gives a 6 pixel white rectangle outline over every slot, and a later call with
        // another width replaces all four copies.
        borderDrawable.setStroke(width, Color.WHITE);
        // newDrawable().mutate() gives each slot a drawable whose state is not shared, so changing
        // one slot's border later does not change the others.
        photoSlot1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        photoSlot2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        photoSlot3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        photoSlot4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }
}
