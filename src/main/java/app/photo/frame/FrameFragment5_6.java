/*
 * Runs a photo frame screen with five image slots: each slot shows one picked photo, and static
 * methods let the editing activity filter, blend, flip, rotate, crop or re-pick the chosen slot. A
 * tap in onClick makes exactly one slot active and then highlights it, opens the gallery picker,
 * or sets a reselect flag. The pick returns to onActivityResult, which keeps the full-size bitmap
 * in pickedBitmapN and BitmapBlender and shows a 700x700 copy through Picasso. Long-press dragging
 * one slot onto another swaps their pictures and every piece of per-slot state. Filter and blend
 * choose their slot through the slotNEdited flags, while crop, pick, flip and rotate use
 * slotNActive. Almost all state is static and shared with EditphotoActivity and BitmapBlender, so
 * the static methods rely on the views that onCreateView sets and that onDestroyView sets back to
 * null.
 */
package app.photo.frame;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.effects.BitmapBlender;
import app.touch.ImageTouchListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.filter.BitmapFilter;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles slot clicks and drops itself; long presses go to DragStartListener. Static members let
 * code without a fragment reference act on the slots of the view created last.
 */
public class FrameFragment5_6 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Cache file names for crops, one per slot: slot 1 uses the unnumbered name and slots 2 to 5
     * use the suffixes 1 to 4.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    /**
     * Set by addStickerView to the sticker added most recently.
     */
    public static StickerImageView stickerView;
    /**
     * The layout that addStickerView adds stickers to; it is null before onCreateView and after
     * onDestroyView of the view that set it.
     */
    public static FrameLayout stickerContainer;
    /**
     * Lets static methods start activities and show toasts without a fragment instance.
     */
    public static Activity activity;
    /**
     * Request codes for picks started from this fragment, one per slot; onActivityResult tells the
     * slots apart only by these values, so they must stay distinct.
     */
    public static int pickRequestCode = 1;
    public int pickRequestCode2 = 512;
    public int pickRequestCode3 = 111;
    public int pickRequestCode4 = 112;
    public int pickRequestCode5 = 113;
    /**
     * Set by onClick when a slot with a known uri is tapped. applyFilter and blendBitmap use these
     * flags to find their target, and both test them in order from 1 to 5.
     */
    public static boolean slot1Edited;
    public static boolean slot2Edited;
    public static boolean slot3Edited;
    public static boolean slot4Edited;
    public static boolean slot5Edited;
    /**
     * Each slot's tag is "" when empty, a Uri after a pick, or a String restored in onCreateView.
     * Code here tests emptiness through getTag().toString(), so the tags must never be null.
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;
    /**
     * Full-size bitmaps decoded from the picked or edited image, kept in step with BitmapBlender's
     * first to fifth bitmaps; the views show Picasso's resized copies instead.
     */
    public static Bitmap pickedBitmap1,pickedBitmap2,pickedBitmap3,pickedBitmap4,pickedBitmap5;
    /**
     * Content uris of the picks. A null uri with a non-empty tag sends a click down the reselect
     * path.
     */
    public static Uri uri1,uri2,uri3,uri4,uri5;
    /**
     * Loaded at the end of onCreateView; highlightSelected sets it as the active slot's
     * foreground.
     */
    public Drawable highlightDrawable;
    /**
     * One-element arrays, so the anonymous pre-draw listener in onCreateView can write the size of
     * slot 1 into these final fields. They stay 0 until that first pre-draw.
     */
    public static final int[] measuredHeight = new int[1];
    public static final int[] measuredWidth = new int[1];
    /**
     * Inflated layout; onDestroyView uses it to check whether the static views still belong to
     * this fragment.
     */
    public View rootView;
    /**
     * Static lists, emptied when the fragment's view is destroyed.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * onClick sets exactly one of these to true. Every other selected-slot method tests them in
     * order from 1 to 5 and acts only on the first true one.
     */
    public static boolean slot1Active = false, slot2Active = false, slot3Active = false, slot4Active = false, slot5Active = false;

    // filterMode 0 applies the filter to every slot, otherwise only to the edited one
    public static void applyFilter(BitmapFilter filter) {
        // Every path below scales the source to the size of slot 1 measured at the first pre-draw.
        // createScaledBitmap rejects a width or height of 0, so this needs slot 1 to have been
        // laid out.
        if (EditphotoActivity.filterMode == 0) {
            // All five tags must be empty for the toast; if any slot holds an image, the filter is
            // applied to all five.
            if (imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("")
                    && imageView3.getTag().toString().equalsIgnoreCase("") && imageView4.getTag().toString().equalsIgnoreCase("")
                    && imageView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // The filter is always fed BitmapBlender's bitmap, not the view's current
                // drawable. Nothing in this file writes filter output back, so a second filter
                // replaces the first instead of stacking on it.
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        } else if (slot1Edited) {
            if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // The view is emptied first, then given a fresh copy scaled to the measured size
                // and filtered.
                imageView1.setImageBitmap(null);
                imageView1.setImageResource(0);
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        } else if (slot2Edited) {
            if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView2.setImageBitmap(null);
                imageView2.setImageResource(0);
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        } else if (slot3Edited) {
            if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView3.setImageBitmap(null);
                imageView3.setImageResource(0);
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        } else if (slot4Edited) {
            if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView4.setImageBitmap(null);
                imageView4.setImageResource(0);
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        } else if (slot5Edited) {
            if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView5.setImageBitmap(null);
                imageView5.setImageResource(0);
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
    }

    /**
     * Starts a UCrop session for the first active slot. The request codes 2 to 6 and the file
     * names differ per slot, so the activity can tell the results apart. With no active slot
     * nothing happens.
     */
    public static void cropSelectedImage() {
        if (slot1Active) {
            try {
                startCrop(uri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (slot2Active) {
            try {
                startCrop(uri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (slot3Active) {
            try {
                startCrop(uri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (slot4Active) {
            try {
                startCrop(uri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (slot5Active) {
            try {
                startCrop(uri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launches the gallery through the activity rather than the fragment, so these results, with
     * codes 8, 9, 10, 13 and 14, go to the activity's own result handler and not to
     * onActivityResult below.
     */
    public static void pickSelectedImage() {
        if (slot1Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
            return;
        }
        if (slot2Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
            return;
        }
        if (slot3Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
            return;
        }
        if (slot4Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
            return;
        }
        if (slot5Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }

    }

    /**
     * A new ImageTouchListener replaces any touch listener the active slot already had; the other
     * slots keep theirs.
     */
    public static void enableTouchSelected() {
        if (slot1Active) {
            imageView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Active) {
            imageView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Active) {
            imageView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Active) {
            imageView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Active) {
            imageView5.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Only the uris are cleared; tags, bitmaps and drawables stay. A later click on a filled slot
     * then takes the reselect path in onClick.
     */
    public static void clearUris() {
        uri1 = null;
        uri2 = null;
        uri3 = null;
        uri4 = null;
        uri5 = null;

    }

    /**
     * Removes only the displayed drawable of the active slot; its tag, uri, pickedBitmapN and
     * BitmapBlender bitmap are kept, so applyFilter and blendBitmap can still draw that slot
     * again.
     */
    public static void clearSelectedImage() {
        if (slot1Active) {
            imageView1.setImageResource(0);
        } else if (slot2Active) {
            imageView2.setImageResource(0);
        } else if (slot3Active) {
            imageView3.setImageResource(0);
        } else if (slot4Active) {
            imageView4.setImageResource(0);
        } else if (slot5Active) {
            imageView5.setImageResource(0);
        }
    }

    /**
     * An active slot whose drawable is not a BitmapDrawable, such as an empty slot, is left as it
     * is.
     */
    public static void flipSelectedHorizontal() {
        if (slot1Active) {
            // Flips what the view currently shows, which may already be filtered, blended or
            // rotated, so repeated flips do stack up; the source bitmaps are not changed.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Active) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Active) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Active) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Active) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as flipSelectedHorizontal, but with type 23, which flips top to bottom. A slot whose
     * drawable is not a BitmapDrawable is left as it is.
     */
    public static void flipSelectedVertical() {
        if (slot1Active) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Active) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Active) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Active) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Active) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the edit handles of every image and text sticker. The casts need each non-null entry
     * of stickerViews to be a StickerImageView and each of textViews to be a StickerTextView.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < textViews.size(); i2++) {
            if (textViews.get(i2) != null) {
                ((StickerTextView) textViews.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Uses the fragment's startActivityForResult, so the result comes back to this fragment's
     * onActivityResult with code 1.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot as it was. Only codes started from this fragment
        // arrive here: 1, 512, 111, 112 and 113.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The full-size bitmap is decoded first; everything after it runs only if decoding
            // succeeded.
            Uri pickedUri = data.getData();
            try {

                // If loading fails, the pick is dropped and the slot keeps its previous image, uri
                // and bitmap.
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The uri, the shared blend source and the activity's selection and path list are
            // updated together so they describe the same image; the tag is set last, after the
            // display load has been queued.
            uri1 = pickedUri;
            BitmapBlender.firstBitmap = pickedBitmap1;
            EditphotoActivity.selectedSlot = 1;
            EditphotoActivity.editImage = uri1.toString();
            EditphotoActivity.selectedImagePaths.add(uri1.toString());
            // Picasso decodes a 700x700 copy for display asynchronously, showing the launcher icon
            // while loading and on error, while BitmapBlender keeps the full-size bitmap.
            RequestCreator request = Picasso.get().load(uri1.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            // Stores the Uri itself as the tag; its toString is non-empty, so later emptiness
            // checks treat the slot as filled.
            imageView1.setTag(uri1);

        } else if (requestCode == pickRequestCode2 && resultCode == Activity.RESULT_OK) {
            // Unlike slot 1, this branch and the three below it do not test data for null before
            // reading it.
            Uri pickedUri = data.getData();
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            }
            uri2 = pickedUri;

            // Slots 2 to 5 follow the same order as slot 1, but each appends to selectedImagePaths
            // after the display load rather than before it.
            BitmapBlender.secondBitmap = pickedBitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = uri2.toString();

            RequestCreator request = Picasso.get().load(uri2.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView2);
            imageView2.setTag(uri2);
            EditphotoActivity.selectedImagePaths.add(uri2.toString());

        } else if (requestCode == pickRequestCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            uri3 = pickedUri;
            BitmapBlender.thirdBitmap = pickedBitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = uri3.toString();
            RequestCreator request = Picasso.get().load(uri3.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView3);
            imageView3.setTag(uri3);
            EditphotoActivity.selectedImagePaths.add(uri3.toString());

        } else if (requestCode == pickRequestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e3) {
                e3.printStackTrace();
                return;
            }
            uri4 = pickedUri;
            BitmapBlender.fourthBitmap = pickedBitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = uri4.toString();
            RequestCreator request = Picasso.get().load(uri4.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView4);
            imageView4.setTag(uri4);
            EditphotoActivity.selectedImagePaths.add(uri4.toString());

        } else if (requestCode == pickRequestCode5 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e4) {
                e4.printStackTrace();
                return;
            }
            uri5 = pickedUri;
            BitmapBlender.fifthBitmap = pickedBitmap5;
            EditphotoActivity.selectedSlot = 5;

            EditphotoActivity.editImage5 = uri5.toString();

            RequestCreator request = Picasso.get().load(uri5.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView5);
            imageView5.setTag(uri5);
            EditphotoActivity.selectedImagePaths.add(uri5.toString());

        }
    }

    /**
     * Each case works in this order: mark one slot active, tell the activity, then branch. A known
     * uri highlights the slot and marks it edited. An empty tag opens the picker. A tag without a
     * uri sets reselectFlag; this happens when the uris were cleared.
     */
    @Override
    public void onClick(View v) {
        // Only the five slot ids are handled; any other view falls through to default and nothing
        // changes.
        switch (v.getId()) {
            case R.id.image1:
                slot1Active = true;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                if (uri1 != null) {
                    highlightSelected();
                    slot1Edited = true;
                    slot2Edited = false;
                    return;
                } else if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                    // Slot 1 picks through pickImage with request code 1; slots 2 to 5 start the
                    // picker directly with their own codes.
                    pickImage();
                    return;
                } else {
                    BitmapBlender.reselectFlag = 1;
                    return;
                }
            case R.id.image2:
                slot2Active = true;
                slot1Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (uri2 != null) {
                    highlightSelected();
                    slot2Edited = true;
                    slot1Edited = false;
                    return;
                } else if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode2);
                    return;
                } else {
                    BitmapBlender.reselectFlag = 1;
                    return;
                }
            case R.id.image3:
                slot3Active = true;
                slot1Active = false;
                slot2Active = false;
                slot4Active = false;
                slot5Active = false;
                // Slot 3 highlights before checking its uri, so it is highlighted even when the
                // picker opens or the reselect path runs; the other slots highlight only when
                // their uri is known.
                highlightSelected();
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (uri3 != null) {
                    highlightSelected();
                    slot2Edited = false;
                    slot1Edited = false;
                    slot3Edited = true;
                    return;
                } else if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode3);
                    return;
                } else {
                    BitmapBlender.reselectFlag = 1;
                    return;
                }
            case R.id.image4:
                slot4Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (uri4 != null) {
                    highlightSelected();
                    slot2Edited = false;
                    slot1Edited = false;
                    slot3Edited = false;
                    slot4Edited = true;
                    return;
                } else if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode4);
                    return;
                } else {
                    BitmapBlender.reselectFlag = 1;
                    return;
                }
            case R.id.image5:
                slot5Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (uri5 != null) {
                    highlightSelected();
                    slot2Edited = false;
                    slot1Edited = false;
                    slot3Edited = false;
                    slot4Edited = false;
                    slot5Edited = true;
                    return;
                } else if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode5);
                    return;
                } else {
                    BitmapBlender.reselectFlag = 1;
                    return;
                }
            default:
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without attaching (false), since the fragment manager adds the
        // returned view to the container itself.
        this.rootView = inflater.inflate(R.layout.fragment_frag_5_6, container, false);
        LinearLayout containerLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        // The static views, container and activity set here are what the static methods act on
        // until onDestroyView releases them.
        activity = getActivity();
        ImageView colellag_bg = rootView.findViewById(R.id.image_bg);
        imageView1 = rootView.findViewById(R.id.image1);
        // Each slot gets the same three handlers: a long press starts a drag, a tap goes to
        // onClick, and a drop lands in onDrag. Clipping to the outline keeps the image inside the
        // view's outline shape.
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new DragStartListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        // Every tag starts as "" so the toString checks elsewhere never see null; the restores
        // below overwrite it for slots that already have an image.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");

        // A non-empty editImage string restores that slot after the view is recreated. The tag
        // becomes the String, but uriN is not set here, so unless uriN still holds an earlier
        // value, a click on this slot takes the reselect path.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageView1);
        }

        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageView2);
            imageView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageView3);
            imageView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), imageView4);
        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), imageView5);
        }

        // Runs once: the listener removes itself on the first pre-draw, then records slot 1's
        // measured size for applyFilter and fixes that size into its layout params so later image
        // changes do not resize it. Returning true lets that frame draw.
        imageView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                measuredHeight[0] = imageView1.getMeasuredHeight();
                measuredWidth[0] = imageView1.getMeasuredWidth();
                imageView1.getLayoutParams().width = measuredWidth[0];
                imageView1.getLayoutParams().height = measuredHeight[0];
                return true;
            }
        });
        // Loaded after the views are wired; highlightSelected needs it, and taps can arrive only
        // once the view has been returned and shown.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }

    /**
     * Starts a drag on long press, with an empty plain-text clip, a shadow that copies the view,
     * and a DragData holding the source view as local state for onDrag. Returning true consumes
     * the long press.
     */
    public final class DragStartListener implements View.OnLongClickListener {
        public DragStartListener() {
        }

        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }

    /**
     * Returning true for every other action keeps this view receiving the drag's later events,
     * including the drop. A drop swaps the drawables and tags of the two views, and their uriN,
     * pickedBitmapN, BitmapBlender bitmaps and editImage strings. Dropping a slot onto itself
     * changes nothing.
     */
    public boolean onDrag(View v, DragEvent event) {
        // On ACTION_DROP, swap images and tags of the two slots
        if (event.getAction() != DragEvent.ACTION_DROP) {
            return true;
        }
        // The casts assume the drop target is an ImageView and that the drag was started by
        // DragStartListener, which puts a DragData into the local state.
        ImageView droppedPicView = (ImageView) v;
        ImageView draggedView = (ImageView) ((DragData) event.getLocalState()).view;
        // The drawable is held in temp before the dragged view is overwritten, and the target's
        // tag is read the same way; setting either view first without the temporary would copy one
        // picture into both slots.
        Drawable temp = draggedView.getDrawable();
        draggedView.setImageDrawable(droppedPicView.getDrawable());
        droppedPicView.setImageDrawable(temp);
        String targetTag = v.getTag().toString();
        v.setTag(draggedView.getTag());
        draggedView.setTag(targetTag);
        // Without this step, uriN, the bitmaps and the activity's per-slot data would still
        // describe each slot's old picture after the swap.
        swapSlotSources(draggedView, droppedPicView);
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares with equals, which for views means identity, so the indexes are slot
        // numbers minus 1. Dragging slot 2 onto slot 5 gives a = 1 and b = 4. A view that is not
        // one of the five gives -1 and ends the method.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The static fields are copied into arrays so the shared swap helper can exchange them by
        // index; the swapped values are then written back field by field.
        Bitmap[] bitmaps = {pickedBitmap1, pickedBitmap2, pickedBitmap3, pickedBitmap4, pickedBitmap5};
        Uri[] uris = {uri1, uri2, uri3, uri4, uri5};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        pickedBitmap1 = bitmaps[0]; pickedBitmap2 = bitmaps[1]; pickedBitmap3 = bitmaps[2]; pickedBitmap4 = bitmaps[3]; pickedBitmap5 = bitmaps[4];
        uri1 = uris[0]; uri2 = uris[1]; uri3 = uris[2]; uri4 = uris[3]; uri5 = uris[4];
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Local state carried by a drag from DragStartListener to onDrag, naming the view the drag
     * began on.
     */
    public class DragData {
        public View view;

        public DragData(View view) {
            this.view = view;
        }
    }

    /**
     * Both passes reload the active slot from EditphotoActivity.editedUriN and then clear their
     * own pending flag. The flag is cleared only if some slot is active; with none active it stays
     * set until a later resume. A failed load keeps the slot's previous BitmapBlender bitmap. The
     * tag and uriN are not updated.
     */
    public void onResume() {
        super.onResume();
        // Only the first active slot is reloaded. Decoding is retried from editedUriN; on failure
        // pickedBitmapN falls back to the current BitmapBlender bitmap, so the assignment after it
        // leaves the blend source unchanged.
        if (EditphotoActivity.slotImageUpdated && slot1Active) {
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = pickedBitmap1;
            // The old drawable is removed before Picasso queues the edited image, so the slot
            // shows only the placeholder until the new copy arrives.
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot2Active) {
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);

            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView2);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot3Active) {
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e2) {
                e2.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView3);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot4Active) {
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e3) {
                e3.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView4);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot5Active) {
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e4) {
                e4.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView5);
            EditphotoActivity.slotImageUpdated = false;
        }
        // This second pass is separate from the first, so if both flags are set, the active slot
        // is decoded and loaded twice in the same resume.
        if (EditphotoActivity.slotImageReplaced && slot1Active) {
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e5) {
                e5.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = pickedBitmap1;
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot2Active) {
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e6) {
                e6.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot3Active) {
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e7) {
                e7.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView3);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot4Active) {
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e8) {
                e8.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView4);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot5Active) {
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e9) {
                e9.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView5);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are static, so without clearing they would keep the views of this
        // destroyed layout and hand them to the next instance.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = null;
            stickerView = null;
            stickerContainer = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * stickerView refers only to the most recent sticker, until the view that holds it is
     * destroyed. Every sticker stays in the container and, until the view is destroyed, in
     * stickerViews.
     */
    public static void addStickerView(Context context, Bitmap bitmap) {
        // Each call makes a new sticker. The container must be non-null, which holds only between
        // onCreateView and onDestroyView of the view that set it.
        stickerView = new StickerImageView(context);
        stickerView.setImageBitmap(bitmap);
        stickerViews.add(stickerView);
        stickerContainer.addView(stickerView);
    }

    /**
     * Blends the mask over the unscaled BitmapBlender source with OVERLAY and shows the result. It
     * picks its target through the same edited-flag order as applyFilter, and with no flag set it
     * blends all five slots.
     */
    public static void blendBitmap(Bitmap mask) {
        if (slot1Edited) {
            imageView1.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Edited) {
            imageView2.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Edited) {
            imageView3.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot4Edited) {
            imageView4.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot5Edited) {
            imageView5.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            imageView1.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageView2.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageView3.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            imageView4.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            imageView5.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Rotates the first active slot's rendered pixels by value degrees through rotateImageView;
     * with no active slot nothing happens.
     */
    public static void rotateSelectedBy(int value) {
        if (slot1Active) {
            rotateImageView(imageView1, value);
        } else if (slot2Active) {
            rotateImageView(imageView2, value);
        } else if (slot3Active) {
            rotateImageView(imageView3, value);
        } else if (slot4Active) {
            rotateImageView(imageView4, value);
        } else if (slot5Active) {
            rotateImageView(imageView5, value);
        }
    }

    /**
     * Maps a progress value to a view rotation: 0 gives -180, 50 gives 0 and 100 gives 180.
     * Integer division runs before the float cast, so the result is whole degrees; value 1 gives
     * 49 * -180 / 50 = -176.4, truncated to -176. Unlike rotateSelectedBy, this sets the view's
     * rotation property and leaves its bitmap alone, so calls replace each other rather than add
     * up.
     */
    public static void rotateByProgress(int value) {
        if (slot1Active) {
            if (value <= 50) {
                imageView1.setRotation((float) (((50 - value) * -180) / 50));
            } else {
                imageView1.setRotation((float) (((value - 50) * 180) / 50));
            }
        } else if (slot2Active) {
            if (value <= 50) {
                imageView2.setRotation((float) (((50 - value) * -180) / 50));
            } else {
                imageView2.setRotation((float) (((value - 50) * 180) / 50));
            }
        } else if (slot3Active) {
            if (value <= 50) {
                imageView3.setRotation((float) (((50 - value) * -180) / 50));
            } else {
                imageView3.setRotation((float) (((value - 50) * 180) / 50));
            }
        } else if (slot4Active) {
            if (value <= 50) {
                imageView4.setRotation((float) (((50 - value) * -180) / 50));
            } else {
                imageView4.setRotation((float) (((value - 50) * 180) / 50));
            }
        } else if (slot5Active) {
            if (value <= 50) {
                imageView5.setRotation((float) (((50 - value) * -180) / 50));
            } else {
                imageView5.setRotation((float) (((value - 50) * 180) / 50));
            }
        }
    }

    // type 23 flips vertically, 22 mirrors horizontally, anything else yields null
    public static Bitmap flipBitmap(Bitmap src, int type) {
        // Both flips keep the source's size; createBitmap with filter true smooths the transformed
        // pixels, and preScale with -1 mirrors that axis.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } else if (type != 22) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
    }

    /**
     * The cropped result is written to a file named fileName in the activity's cache directory.
     */
    public static void startCrop(Uri uri, int requestCode, String fileName) {
        // The uri may be null if the slot was never picked or clearUris ran; any exception it
        // causes is caught in cropSelectedImage. Each slot always passes the same file name, so a
        // slot's new crop goes to the same file as its last one.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), fileName))).start(activity, requestCode);
    }

    /**
     * Rotates the view's rendered pixels without its foreground, not the slot's source bitmap.
     * Repeated calls compound,
     * and BitmapBlender's copy stays unrotated. A non-right angle enlarges the result to the
     * rotated bounding box; 45 degrees on 100x100 gives about 142x142.
     */
    public static void rotateImageView(ImageView view, int angle) {
        // Turning on the drawing cache lets getDrawingCache return a bitmap of the view as it is
        // drawn now.
        view.setDrawingCacheEnabled(true);
        Matrix mMatrix = new Matrix();
        mMatrix.postRotate(angle);
        // The foreground, such as the selection highlight, is taken off before the capture so it
        // is not baked into the rotated pixels, and it is put back at the end.
        Drawable foreground = view.getForeground();
        view.setForeground(null);
        // Dropping the old cache makes getDrawingCache capture afresh, without the removed
        // foreground, instead of returning an earlier capture.
        view.destroyDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        // A 90-degree turn of a 200x100 capture gives a 100x200 bitmap; the view then scales it
        // into its own bounds.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mMatrix, true);
        view.setImageBitmap(rotatedBitmap);
        view.setForeground(foreground);
    }

    /**
     * Gives the highlight foreground to the first active slot and clears it on the other four, so
     * at most one slot is highlighted; with no active slot the foregrounds stay as they are.
     */
    public void highlightSelected() {
        if (slot1Active) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot2Active) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot3Active) {
            imageView3.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot4Active) {
            imageView4.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot5Active) {
            imageView5.setForeground(highlightDrawable);
            imageView4.setForeground(null);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
        }
    }
}
