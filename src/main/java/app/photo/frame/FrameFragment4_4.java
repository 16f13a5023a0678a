/*
 * Builds a four-slot photo frame screen in which each ImageView slot gets a gallery photo, and
 * static methods let the editor activity filter, overlay, rotate, flip, crop, clear or re-pick
 * whichever slot is selected. Views, URIs, bitmaps, selection and pending flags and the measured
 * slot size are static fields shared with EditphotoActivity and BitmapBlender, so the static
 * methods work only after onCreateView has bound the views and activity and before onDestroyView
 * nulls them. A tap in onClick makes one slot selected, then opens the picker, sets
 * BitmapBlender.pendingState or highlights the slot. onActivityResult stores a picked photo in
 * this class and in BitmapBlender, and onResume reloads a slot that the editor changed. A long
 * press dragged onto another slot swaps the two slots' drawables, tags, URIs and bitmaps.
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

import app.touch.ImageTouchListener;
import app.effects.BitmapBlender;
import app.filter.BitmapFilter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One instance serves as click listener and drag listener for all four slot views, so onClick
 * dispatches on the view id and onDrag works from the view identities it is given.
 */
public class FrameFragment4_4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Cache file names for crop output, one per slot.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    /**
     * Parent view that addSticker adds stickers to; it is bound in onCreateView and set back to
     * null in onDestroyView.
     */
    public static FrameLayout stickerLayer;
    /**
     * Used by the static methods for toasts, crop starts and pick requests; it is null between
     * onDestroyView and the next onCreateView, so those methods need a live view.
     */
    public static Activity activity;
    /**
     * The four pick request codes (1, 512, 111 and 112) differ, which is how onActivityResult
     * tells which slot a fragment-started pick was for.
     */
    public static int image1RequestCode = 1;
    public int image2RequestCode = 512;
    public int image3RequestCode = 111;
    public int image4RequestCode = 112;
    /**
     * Marks the slot that the single-slot filter and overlay paths apply to.
     */
    public static boolean image1Pending;
    /**
     * onClick sets these. applyFilter and applyOverlay test them in slot order, so when several
     * are set the lowest-numbered one wins.
     */
    public static boolean image2Pending;
    public static boolean image3Pending;
    public static boolean image4Pending;
    /**
     * Bound in onCreateView, where each tag is set to an empty String meaning no image; the tag
     * later holds the picked Uri or a restored path string.
     */
    public static ImageView image1View;
    public static ImageView image2View;
    public static ImageView image3View;
    public static ImageView image4View;
    /**
     * Non-null only after this fragment handled a pick for the slot. onClick uses null to choose
     * between opening the picker and highlighting.
     */
    public static Uri image1Uri;
    public static Uri image2Uri;
    public static Uri image3Uri;
    public static Uri image4Uri;
    /**
     * Full-size bitmaps read from MediaStore. Each successful pick or reload also assigns the same
     * bitmap to the matching BitmapBlender field, which the filter and overlay paths read.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    /**
     * Single-element holders for the measured size of the first slot, written once in onPreDraw.
     */
    public static final int[] targetHeight = new int[1];
    public static final int[] targetWidth = new int[1];
    public static StickerImageView currentSticker;
    /**
     * Sticker lists are static and are emptied in onDestroyView, so hideControlItems reaches the
     * stickers added since the current view was created.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<>();
    public static ArrayList<View> stickerTextViews = new ArrayList<>();
    /**
     * Kept so onDestroyView can check whether the static view references still belong to this
     * instance.
     */
    public View rootView;
    /**
     * After onClick, exactly one of these is true; the per-slot edit methods act on the first true
     * one.
     */
    public static boolean selectedImage1 = false;
    public static boolean selectedImage2 = false;
    public static boolean selectedImage3 = false;
    public static boolean selectedImage4 = false;
    /**
     * Foreground that updateHighlight puts on the selected slot; it stays null until the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;

    /**
     * Carries the dragged view from the long press to the drop target.
     */
    public class DragItem {
        public View view;

        public DragItem(View view) {
            this.view = view;
        }
    }

    /**
     * Starts a drag with the pressed view as local state, so onDrag can find the source view.
     * Returning true consumes the long press so no click follows.
     */
    public final class ImageLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View dragView) {
            // startDrag requires ClipData, but the empty text is never read. onDrag finds the
            // source view through the DragItem local state instead.
            dragView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(dragView), new DragItem(dragView), 0);
            return true;
        }
    }

    /**
     * With filterMode 0 all four slots are filtered; otherwise only the first slot whose pending
     * flag is set. Each call scales the original BitmapBlender bitmap to the measured slot size
     * before filtering. So a second filter replaces the first rather than stacking on it.
     */
    public static void applyFilter(BitmapFilter filter) {
        if (EditphotoActivity.filterMode == 0) {
            // getTag() must not return null here, and onCreateView sets every tag to at least an
            // empty String. Only when all four tags are empty does the method stop; if any slot
            // has an image, all four go on to be scaled and filtered.
            if (image1View.getTag().toString().equalsIgnoreCase("") && image2View.getTag().toString().equalsIgnoreCase("") && image3View.getTag().toString().equalsIgnoreCase("") && image4View.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Slot 1's measured size is used for every slot, e.g. a slot measured at 360 x 480
            // gives four 360 x 480 inputs. createScaledBitmap rejects a zero width or height, so
            // the first pre-draw must already have run. filter false means no bilinear smoothing.
            image1View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, targetWidth[0], targetHeight[0], false)));
            image2View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, targetWidth[0], targetHeight[0], false)));
            image3View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, targetWidth[0], targetHeight[0], false)));
            image4View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, targetWidth[0], targetHeight[0], false)));
        } else if (image1Pending) {
            if (image1View.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            // The view is cleared before the filtered bitmap is set.
            image1View.setImageBitmap(null);
            image1View.setImageResource(0);
            image1View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, targetWidth[0], targetHeight[0], false)));
        } else if (image2Pending) {
            if (image2View.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            image2View.setImageBitmap(null);
            image2View.setImageResource(0);
            image2View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, targetWidth[0], targetHeight[0], false)));
        } else if (image3Pending) {
            if (image3View.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            image3View.setImageBitmap(null);
            image3View.setImageResource(0);
            image3View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, targetWidth[0], targetHeight[0], false)));
        } else if (image4Pending) {
            if (image4View.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            image4View.setImageBitmap(null);
            image4View.setImageResource(0);
            image4View.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, targetWidth[0], targetHeight[0], false)));
        }
    }

    // Maps a 0..100 progress to a rotation of -180..180 degrees
    public static void rotateSelectedImage(int progress) {
        if (selectedImage1) {
            // Integer division truncates toward zero: progress 25 gives (25 * -180) / 50 = -90,
            // progress 50 gives 0, progress 75 gives 90, and progress 1 gives -8820 / 50 = -176.
            // Only the view's rotation property changes; the bitmap stays as it is.
            if (progress <= 50) {
                image1View.setRotation(((50 - progress) * -180) / 50);
            } else {
                image1View.setRotation(((progress - 50) * 180) / 50);
            }
        } else if (selectedImage2) {
            if (progress <= 50) {
                image2View.setRotation(((50 - progress) * -180) / 50);
            } else {
                image2View.setRotation(((progress - 50) * 180) / 50);
            }
        } else if (selectedImage3) {
            if (progress <= 50) {
                image3View.setRotation(((50 - progress) * -180) / 50);
            } else {
                image3View.setRotation(((progress - 50) * 180) / 50);
            }
        } else if (selectedImage4) {
            if (progress <= 50) {
                image4View.setRotation(((50 - progress) * -180) / 50);
            } else {
                image4View.setRotation(((progress - 50) * 180) / 50);
            }
        }
    }

    /**
     * Each slot writes to its own cache file name, so crops of different slots do not overwrite
     * each other. The crop is started from the activity, so its result goes to the activity with
     * request codes 2 to 5. Any exception is logged and the crop is skipped.
     */
    public static void cropSelectedImage() {
        if (selectedImage1) {
            try {
                // Slot 1 pairs request code 2 with the unsuffixed file name; slots 2 to 4 use
                // codes 3 to 5 with suffixes 1 to 3. The slot's URI is passed as it stands,
                // including null after clearImageUris.
                cropImage(image1Uri, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selectedImage2) {
            try {
                cropImage(image2Uri, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (selectedImage3) {
            try {
                cropImage(image3Uri, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (selectedImage4) {
            try {
                cropImage(image4Uri, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * These requests go through the activity, so results arrive there with codes 8, 9, 10 and 13,
     * not in this fragment's onActivityResult.
     */
    public static void pickSelectedImage() {
        // Only the first selected flag in slot order is acted on; with no slot selected, no picker
        // opens.
        if (selectedImage1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (selectedImage2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (selectedImage3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (selectedImage4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        }
    }

    /**
     * A new listener is attached on every call and replaces any earlier one on that view.
     */
    public static void setSelectedTouchListener() {
        if (selectedImage1) {
            image1View.setOnTouchListener(new ImageTouchListener());
        } else if (selectedImage2) {
            image2View.setOnTouchListener(new ImageTouchListener());
        } else if (selectedImage3) {
            image3View.setOnTouchListener(new ImageTouchListener());
        } else if (selectedImage4) {
            image4View.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * In this class only onClick, for slot 1, calls this. Slots 2 to 4 start their pick inline
     * with their own request codes.
     */
    public final void startPickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), image1RequestCode);
    }

    /**
     * With the URIs cleared, the next tap on a slot goes back through the pick-or-pendingState
     * path in onClick.
     */
    public static void clearImageUris() {
        image1Uri = null;
        image2Uri = null;
        image3Uri = null;
        image4Uri = null;
    }

    /**
     * Only the drawable is cleared; the tag, URI and stored bitmaps stay as they are.
     */
    public static void clearSelectedImage() {
        if (selectedImage1) {
            // setImageResource(0) leaves the view with no drawable, so a later flip on this slot
            // does nothing until a new image is set.
            image1View.setImageResource(0);
        } else if (selectedImage2) {
            image2View.setImageResource(0);
        } else if (selectedImage3) {
            image3View.setImageResource(0);
        } else if (selectedImage4) {
            image4View.setImageResource(0);
        }
    }

    /**
     * Mirrors the selected slot's current drawable left to right, so repeated calls toggle the
     * flip.
     */
    public static void flipSelectedHorizontal() {
        if (selectedImage1) {
            // The drawable must be a BitmapDrawable or the cast throws ClassCastException. Type 22
            // selects the left-right mirror in flipBitmap, and the mirrored copy replaces the
            // shown bitmap.
            if (image1View.getDrawable() != null) image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 22));
        } else if (selectedImage2) {
            if (image2View.getDrawable() != null) image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 22));
        } else if (selectedImage3) {
            if (image3View.getDrawable() != null) image3View.setImageBitmap(flipBitmap(((BitmapDrawable) image3View.getDrawable()).getBitmap(), 22));
        } else if (selectedImage4) {
            if (image4View.getDrawable() != null) image4View.setImageBitmap(flipBitmap(((BitmapDrawable) image4View.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the selected slot's current drawable top to bottom; repeated calls toggle it.
     */
    public static void flipSelectedVertical() {
        if (selectedImage1) {
            // Type 23 selects the top-bottom mirror. The same BitmapDrawable requirement and the
            // same null-drawable skip apply.
            if (image1View.getDrawable() != null) image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 23));
        } else if (selectedImage2) {
            if (image2View.getDrawable() != null) image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 23));
        } else if (selectedImage3) {
            if (image3View.getDrawable() != null) image3View.setImageBitmap(flipBitmap(((BitmapDrawable) image3View.getDrawable()).getBitmap(), 23));
        } else if (selectedImage4) {
            if (image4View.getDrawable() != null) image4View.setImageBitmap(flipBitmap(((BitmapDrawable) image4View.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Null entries are skipped. Every entry must be the matching sticker type, or the cast throws.
     */
    public static void hideControlItems() {
        // Each list holds only stickers of its own kind: addSticker fills stickerImageViews, and
        // stickerTextViews is emptied together with it in onDestroyView.
        for (int i = 0; i < stickerImageViews.size(); i++) {
            if (stickerImageViews.get(i) != null) {
                ((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int k = 0; k < stickerTextViews.size(); k++) {
            if (stickerTextViews.get(k) != null) {
                ((StickerTextView) stickerTextViews.get(k)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Handles only the picks this fragment starts: slot 1 from startPickImage and slots 2 to 4
     * from onClick. A result with another code, or one that is not RESULT_OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only slot 1's branch also requires non-null data; the other branches read data.getData()
        // directly.
        if (requestCode == image1RequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            try {
                // The bitmap is read before any state changes, so a failed read returns with the
                // slot's URI, bitmap, tag and the editor fields untouched.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // BitmapBlender gets the unscaled bitmap as the source for later filters and overlays.
            // editImage keeps the URI string, which onCreateView reloads when the view is
            // recreated. selectedImagePaths grows on every successful pick, so picking the same
            // slot twice adds two entries.
            image1Uri = pickedUri;
            BitmapBlender.firstBitmap = bitmap1;
            EditphotoActivity.selectedSlot = 1;
            EditphotoActivity.editImage = image1Uri.toString();
            EditphotoActivity.selectedImagePaths.add(image1Uri.toString());
            RequestCreator imageRequest = Picasso.get().load(image1Uri.toString());
            // resize(700, 700) limits only the displayed copy; bitmap1 and BitmapBlender keep the
            // full-size image. The launcher icon shows while loading and if loading fails.
            imageRequest.resize(700, 700);
            imageRequest.placeholder( R.mipmap.ic_launcher);
            imageRequest.error( R.mipmap.ic_launcher);
            imageRequest.into(image1View);
            // Slot 1 is tagged with the Uri object, while restored slots carry String tags.
            // Callers only use toString() on the tag, so both forms work.
            image1View.setTag(image1Uri);
        } else if (requestCode == image2RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            image2Uri = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = image2Uri.toString();
            RequestCreator imageRequest2 = Picasso.get().load(image2Uri.toString());
            imageRequest2.resize(700, 700);
            imageRequest2.placeholder( R.mipmap.ic_launcher);
            imageRequest2.error( R.mipmap.ic_launcher);
            imageRequest2.into(image2View);
            image2View.setTag(image2Uri);
            EditphotoActivity.selectedImagePaths.add(image2Uri.toString());
        } else if (requestCode == image3RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            image3Uri = pickedUri;
            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = image3Uri.toString();
            RequestCreator imageRequest3 = Picasso.get().load(image3Uri.toString());
            imageRequest3.resize(700, 700);
            imageRequest3.placeholder( R.mipmap.ic_launcher);
            imageRequest3.error( R.mipmap.ic_launcher);
            imageRequest3.into(image3View);
            image3View.setTag(image3Uri);
            EditphotoActivity.selectedImagePaths.add(image3Uri.toString());
        } else if (requestCode == image4RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            image4Uri = pickedUri;
            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = image4Uri.toString();
            RequestCreator imageRequest4 = Picasso.get().load(image4Uri.toString());
            imageRequest4.resize(700, 700);
            imageRequest4.placeholder( R.mipmap.ic_launcher);
            imageRequest4.error( R.mipmap.ic_launcher);
            imageRequest4.into(image4View);
            image4View.setTag(image4Uri);
            EditphotoActivity.selectedImagePaths.add(image4Uri.toString());
        }
    }

    /**
     * Each tap makes the tapped slot the only selected one and calls
     * EditphotoActivity.onSlotSelected. What follows depends on whether the slot has a URI from
     * this fragment and whether its tag is empty.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Slot 1 is handled after the switch. The switch covers slots 2 to 4, and its default case
        // returns for any other id.
        if (id != R.id.image1) {
            switch (id) {
                case R.id.image2:
                    selectedImage2 = true;
                    selectedImage1 = false;
                    selectedImage3 = false;
                    selectedImage4 = false;
                    EditphotoActivity.selectedSlot = 2;
                    EditphotoActivity.onSlotSelected();
                    // No URI and an empty tag means nothing is loaded, so the picker opens. No URI
                    // but a non-empty tag means a restored image, so only pendingState is set; the
                    // slot is neither highlighted nor marked pending.
                    if (image2Uri == null) {
                        if (image2View.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), image2RequestCode);
                        } else {
                            BitmapBlender.pendingState = 1;
                        }
                        return;
                    }
                    // Only image1Pending is cleared besides setting this slot's flag. Slots 3 and
                    // 4 keep their earlier flags, but since they are tested after slot 2, slot 2
                    // still wins.
                    updateHighlight();
                    image2Pending = true;
                    image1Pending = false;
                    return;
                case R.id.image3:
                    selectedImage3 = true;
                    selectedImage1 = false;
                    selectedImage2 = false;
                    selectedImage4 = false;
                    EditphotoActivity.selectedSlot = 3;
                    EditphotoActivity.onSlotSelected();
                    if (image3Uri == null) {
                        if (image3View.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), image3RequestCode);
                        } else {
                            BitmapBlender.pendingState = 1;
                        }
                        return;
                    }
                    // Slots 1 and 2 are cleared and slot 4's flag is left alone. Slot 3 is tested
                    // before slot 4, so it wins.
                    updateHighlight();
                    image2Pending = false;
                    image1Pending = false;
                    image3Pending = true;
                    return;
                case R.id.image4:
                    selectedImage4 = true;
                    selectedImage1 = false;
                    selectedImage2 = false;
                    selectedImage3 = false;
                    EditphotoActivity.selectedSlot = 4;
                    EditphotoActivity.onSlotSelected();
                    if (image4Uri == null) {
                        if (image4View.getTag().toString().equalsIgnoreCase("")) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), image4RequestCode);
                        } else {
                            BitmapBlender.pendingState = 1;
                        }
                        return;
                    }
                    // Slot 4 is tested last, so every other pending flag must be cleared for it to
                    // win, and all three are.
                    updateHighlight();
                    image2Pending = false;
                    image1Pending = false;
                    image3Pending = false;
                    image4Pending = true;
                    return;
                default:
                    return;
            }
        }
        selectedImage1 = true;
        selectedImage2 = false;
        selectedImage3 = false;
        selectedImage4 = false;
        EditphotoActivity.selectedSlot = 1;
        EditphotoActivity.onSlotSelected();
        // The empty tag set in onCreateView marks a slot with no image yet.
        if (image1Uri == null) {
            if (image1View.getTag().toString().equalsIgnoreCase("")) {
                // Started from the fragment, so the result reaches this fragment's
                // onActivityResult with image1RequestCode.
                startPickImage();
            } else {
                BitmapBlender.pendingState = 1;
            }
            return;
        }
        // Slot 1's flag is tested first, so setting it makes slot 1 win whatever the flags of
        // slots 3 and 4 hold.
        updateHighlight();
        image1Pending = true;
        image2Pending = false;
    }

    /**
     * Rebinds every static view reference to this instance's layout, so static methods called
     * afterwards act on the newest view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_frag_4_4, container, false);
        LinearLayout rl_ContainerFragment = this.rootView.findViewById(R.id.ll_ContainerFragment);
        activity = getActivity();
        stickerLayer = this.rootView.findViewById(R.id.sticker_add);
        ImageView image123 = this.rootView.findViewById(R.id.image_bg);
        image1View = this.rootView.findViewById(R.id.image1);
        // Each slot gets the same three listeners. setClipToOutline clips the slot's drawing to
        // its view outline.
        image1View.setOnLongClickListener(new ImageLongClickListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        image1View.setClipToOutline(true);
        image2View = this.rootView.findViewById(R.id.image2);
        image2View.setOnLongClickListener(new ImageLongClickListener());
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image2View.setClipToOutline(true);
        image3View = this.rootView.findViewById(R.id.image3);
        image3View.setOnLongClickListener(new ImageLongClickListener());
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image3View.setClipToOutline(true);
        image4View = this.rootView.findViewById(R.id.image4);
        image4View.setOnLongClickListener(new ImageLongClickListener());
        image4View.setOnClickListener(this);
        image4View.setOnDragListener(this);
        image4View.setClipToOutline(true);
        // The tags must be set before any getTag().toString() call in onClick or applyFilter,
        // which would throw on a null tag.
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        // A non-empty editImage string from EditphotoActivity restores the slot. The tag gets that
        // string, so onClick treats the slot as filled; the static URI field is left unchanged.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            image1View.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), image1View);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), image2View);
            image2View.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), image3View);
            image3View.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            image4View.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), image4View);
        }
        // Remember the measured size of the first image once it is laid out
        image1View.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the size is stored once per view. Fixing
                // the layout params to the measured size, e.g. 360 x 480, keeps the slot that size
                // when its content changes. Returning true lets this frame draw.
                FrameFragment4_4.image1View.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameFragment4_4.targetHeight[0] = FrameFragment4_4.image1View.getMeasuredHeight();
                FrameFragment4_4.targetWidth[0] = FrameFragment4_4.image1View.getMeasuredWidth();
                FrameFragment4_4.image1View.getLayoutParams().width = FrameFragment4_4.targetWidth[0];
                FrameFragment4_4.image1View.getLayoutParams().height = FrameFragment4_4.targetHeight[0];
                return true;
            }
        });
        // Loaded after the views are bound, so updateHighlight has a drawable only once
        // onCreateView has run.
        this.highlightDrawable = getActivity().getResources().getDrawable( R.drawable.highlight);
        return this.rootView;
    }

    // On drop, swaps drawables and tags between the dragged view and the target view
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Every other drag event also returns true; returning true for the start event is what
        // keeps this view receiving the drag until the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView v1 = (ImageView) view;
            // v1 is the drop target and v2 is the dragged view from the DragItem set in
            // onLongClick. Dropping a slot on itself leaves its drawable and tag as they were.
            ImageView v2 = (ImageView) ((DragItem) event.getLocalState()).view;
            // dr1 keeps the dragged view's drawable before it is overwritten; without it, both
            // views would end up showing the target's drawable.
            Drawable dr1 = v2.getDrawable();
            v2.setImageDrawable(v1.getDrawable());
            v1.setImageDrawable(dr1);
            // Tags move with the drawables, so onClick's empty-tag test still matches what each
            // slot shows.
            String tag = view.getTag().toString();
            view.setTag(v2.getTag());
            v2.setTag(tag);
            swapSlotSources(v1, v2);
        }
        return true;
    }

    // Swaps the URIs and bitmaps of the two slots, and the editor's photo and blend source of the
    // two slots, so they follow the swapped drawables
    private static void swapSlotSources(View a, View b) {
        // Views are matched by identity to get indices 0 to 3; a view that is none of the four
        // leaves its index at 0.
        ImageView[] views = {image1View, image2View, image3View, image4View};
        Uri[] uris = {image1Uri, image2Uri, image3Uri, image4Uri};
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4};
        int i = 0;
        int j = 0;
        for (int k = 0; k < views.length; k++) {
            if (views[k] == a) {
                i = k;
            }
            if (views[k] == b) {
                j = k;
            }
        }
        // The arrays hold the static references, so any change EditphotoActivity.swap makes
        // reaches the fields only through the write-back below. Dragging slot 3 onto slot 1 gives
        // i = 0 and j = 2.
        EditphotoActivity.swap(uris, i, j);
        EditphotoActivity.swap(bitmaps, i, j);
        image1Uri = uris[0];
        image2Uri = uris[1];
        image3Uri = uris[2];
        image4Uri = uris[3];
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        bitmap4 = bitmaps[3];
        // Called with the same 0-based indices used for the array swaps.
        EditphotoActivity.swapSlots(i, j);
    }

    /**
     * Reloads only the selected slot, and only when EditphotoActivity has set slotImageUpdated or
     * slotImageReplaced. Each flag is reset once handled, so each setting causes one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If the edited image cannot be read, the slot falls back to its current BitmapBlender
        // bitmap, so bitmap1 and the blend source stay equal either way; Picasso still loads
        // editedUri1 into the view.
        if (EditphotoActivity.slotImageUpdated && selectedImage1) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            image1View.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder( R.mipmap.ic_launcher);
            imageRequest.error( R.mipmap.ic_launcher);
            imageRequest.into(image1View);
            // The flag is reset even when the read failed. The tag and image1Uri keep their
            // earlier values, so onClick's tests give the same result after the reload.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && selectedImage2) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            image2View.setImageResource(0);
            RequestCreator imageRequest2 = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest2.resize(700, 700);
            imageRequest2.placeholder( R.mipmap.ic_launcher);
            imageRequest2.error( R.mipmap.ic_launcher);
            imageRequest2.into(image2View);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && selectedImage3) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            image3View.setImageResource(0);
            RequestCreator imageRequest3 = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest3.resize(700, 700);
            imageRequest3.placeholder( R.mipmap.ic_launcher);
            imageRequest3.error( R.mipmap.ic_launcher);
            imageRequest3.into(image3View);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && selectedImage4) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            image4View.setImageResource(0);
            RequestCreator imageRequest4 = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest4.resize(700, 700);
            imageRequest4.placeholder( R.mipmap.ic_launcher);
            imageRequest4.error( R.mipmap.ic_launcher);
            imageRequest4.into(image4View);
            EditphotoActivity.slotImageUpdated = false;
        }
        // Handled the same way as slotImageUpdated. If both flags are set, the selected slot is loaded
        // twice.
        if (EditphotoActivity.slotImageReplaced && selectedImage1) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            image1View.setImageResource(0);
            RequestCreator imageRequest5 = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest5.resize(700, 700);
            imageRequest5.placeholder( R.mipmap.ic_launcher);
            imageRequest5.error( R.mipmap.ic_launcher);
            imageRequest5.into(image1View);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && selectedImage2) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            image2View.setImageResource(0);
            RequestCreator imageRequest6 = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest6.resize(700, 700);
            imageRequest6.placeholder( R.mipmap.ic_launcher);
            imageRequest6.error( R.mipmap.ic_launcher);
            imageRequest6.into(image2View);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && selectedImage3) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            image3View.setImageResource(0);
            RequestCreator imageRequest7 = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest7.resize(700, 700);
            imageRequest7.placeholder( R.mipmap.ic_launcher);
            imageRequest7.error( R.mipmap.ic_launcher);
            imageRequest7.into(image3View);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && selectedImage4) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            image4View.setImageResource(0);
            RequestCreator imageRequest8 = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest8.resize(700, 700);
            imageRequest8.placeholder( R.mipmap.ic_launcher);
            imageRequest8.error( R.mipmap.ic_launcher);
            imageRequest8.into(image4View);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The stickers lived in the layout being torn down, so the lists are emptied first; a
        // later hideControlItems then finds none of them.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (image1View == this.rootView.findViewById(R.id.image1)) {
            image1View = image2View = image3View = image4View = null;
            stickerLayer = null;
            currentSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * stickerLayer is set in onCreateView, so this needs that to have run. currentSticker refers
     * to the most recently added image sticker, until the view is destroyed.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        // Listed before being shown, so hideControlItems reaches it. stickerLayer must be bound,
        // or addView throws.
        stickerImageViews.add(currentSticker);
        stickerLayer.addView(currentSticker);
    }

    public static void applyOverlay(Bitmap overlayBitmap) {
        // The pending flag picks a single slot; when none is set, all four are blended. Each blend
        // starts from the original BitmapBlender bitmap, so overlays replace each other instead of
        // accumulating.
        if (image1Pending) {
            // blend gets the overlay first and the slot's unscaled source second; unlike
            // applyFilter, nothing is scaled to the measured slot size, and filterMode is not
            // consulted.
            image1View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image2Pending) {
            image2View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image3Pending) {
            image3View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image4Pending) {
            image4View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            image1View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            image2View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            image3View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            image4View.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Unlike rotateSelectedImage, this replaces the slot's bitmap with a rotated capture, so
     * repeated calls turn the already rotated content again: two calls with 90 show it turned 180
     * degrees.
     */
    public static void rotateSelectedBitmap(int rotate) {
        if (selectedImage1) {
            rotateBitmap(image1View, rotate);
        } else if (selectedImage2) {
            rotateBitmap(image2View, rotate);
        } else if (selectedImage3) {
            rotateBitmap(image3View, rotate);
        } else if (selectedImage4) {
            rotateBitmap(image4View, rotate);
        }
    }

    // 22 mirrors horizontally, 23 vertically; any other type gives null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        switch (type) {
            case 22:
                // preScale(-1, 1) negates x. createBitmap applies the matrix and moves the result
                // back to the origin, so a 700 x 500 source gives a 700 x 500 mirror. filter true
                // smooths the sampling.
                matrix.preScale(-1.0f, 1.0f);
                return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            case 23:
                matrix.preScale(1.0f, -1.0f);
                return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            default:
                return null;
        }
    }

    /**
     * The crop output goes to the app cache directory under the given name, replacing any earlier
     * file with that name.
     */
    public static void cropImage(Uri sourceUri, int requestCode, String fileName) {
        // activity must be non-null, so this works only between onCreateView and onDestroyView.
        // start(activity, requestCode) sends the result to that activity's onActivityResult.
        UCrop.of(sourceUri, Uri.fromFile(new File(activity.getCacheDir(), fileName))).start(activity, requestCode);
    }

    /**
     * Rotates whatever the view currently draws without its foreground (its drawing cache), not the
     * source bitmap. Angles
     * that are not multiples of 90 enlarge the result: a 100 x 100 capture turned 45 degrees is
     * about 141 px on each side.
     */
    public static void rotateBitmap(ImageView mImageView, int rotate) {
        // The foreground is removed and the old cache destroyed before getDrawingCache, so the
        // capture is rebuilt without the highlight; the saved foreground is put back afterwards.
        mImageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Drawable foreground = mImageView.getForeground();
        mImageView.setForeground(null);
        mImageView.destroyDrawingCache();
        Bitmap bmImageResource = mImageView.getDrawingCache();
        // The rotated copy is sized to the rotated bounds and smoothed by filter true; it then
        // becomes the view's bitmap, replacing whatever was shown.
        mImageView.setImageBitmap(Bitmap.createBitmap(bmImageResource, 0, 0, bmImageResource.getWidth(), bmImageResource.getHeight(), matrix, true));
        mImageView.setForeground(foreground);
    }

    /**
     * highlightDrawable is loaded in onCreateView. It is called only once the tapped slot has a
     * URI. With no slot selected nothing changes.
     */
    public void updateHighlight() {
        if (selectedImage1) {
            // Exactly one slot ends with the highlight, and the other three have their foreground
            // cleared, so a slot highlighted earlier loses it.
            image1View.setForeground(this.highlightDrawable);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
        } else if (selectedImage2) {
            image2View.setForeground(this.highlightDrawable);
            image1View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
        } else if (selectedImage3) {
            image3View.setForeground(this.highlightDrawable);
            image2View.setForeground(null);
            image1View.setForeground(null);
            image4View.setForeground(null);
        } else if (selectedImage4) {
            image4View.setForeground(this.highlightDrawable);
            image3View.setForeground(null);
            image2View.setForeground(null);
            image1View.setForeground(null);
        }
    }
}
