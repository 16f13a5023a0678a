/*
 * Runs a five-slot photo collage screen. A click fills a slot from the gallery, a long press drags
 * a slot so its picture swaps with another, and static helpers rotate, flip, crop, filter or blend
 * the slot that a flag marks. Picked photos are decoded at full size into the slot bitmaps and the
 * matching BitmapBlender sources. Picasso shows a separate 700x700 copy, and the view tag records
 * the Uri. The helpers read the slotNSelected or slotNApplied flags in order 1 to 5, so onClick
 * has to set one first. The helpers that touch views need onCreateView to have bound the static
 * views.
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
 * A collage of five photo slots. All slot state lives in static fields so the static methods can
 * work without an instance, and each onCreateView overwrites the views, the container and the
 * activity held there. onDestroyView sets them to null again.
 */
@SuppressWarnings("deprecation")
public class FrameFragment5_4 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * The sticker most recently made by addSticker. onDestroyView sets it back to null when the
     * view being destroyed is still the current one.
     */
    public static StickerImageView currentSticker;

    /**
     * Every sticker image added through addSticker. hideStickerControls casts each non-null entry
     * to StickerImageView, so only that type may be stored here. onDestroyView empties it.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<>();

    /**
     * Text stickers walked by hideStickerControls, which casts each non-null entry to
     * StickerTextView. onDestroyView empties it.
     */
    public static ArrayList<View> stickerTextViews = new ArrayList<>();
    /**
     * One-element holders for slot 1's measured size. The pre-draw listener in onCreateView writes
     * them once, and applyEffect reads them as the target size for every slot. Both stay 0 until
     * the view has drawn.
     */
    public static final int[] viewHeight = new int[1];
    public static final int[] viewWidth = new int[1];

    /**
     * Parent that addSticker adds sticker views to. It is bound in onCreateView and set to null in
     * onDestroyView.
     */
    public static FrameLayout stickerContainer;
    /**
     * Cache file names for crops, one per slot in order. cropSelectedPhoto passes each slot its
     * own name, so a slot's new crop overwrites only its own earlier file.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";

    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    /**
     * Full-size decodes of each slot's photo. They are written by onActivityResult and onResume
     * and swapped by swapSlotSources. Each is copied into the matching BitmapBlender field, which
     * is what the effect and blend methods read.
     */
    public static Bitmap firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap;
    /**
     * Set from getActivity in each onCreateView. startCrop, pickImageForSelected and the toasts in
     * applyEffect go through it, so they need a live view.
     */
    public static Activity activity;
    /**
     * Which slot the edit commands act on. Every method that reads these flags takes the first
     * true one in order 1 to 5 and does nothing when none is set.
     */
    public static boolean slot1Selected = false, slot2Selected = false,slot3Selected = false, slot4Selected = false, slot5Selected = false;
    /**
     * Which slot applyEffect and applyOverlayBlend target. onClick sets one only when that slot
     * already holds a Uri.
     */
    public static boolean slot1Applied = false, slot2Applied = false,slot3Applied = false, slot4Applied = false, slot5Applied = false;
    /**
     * Uri of the photo picked into each slot, or null. onClick opens the picker only while the
     * slot's Uri is null, and cropSelectedPhoto hands it to the cropper.
     */
    public static Uri photoUri1, photoUri2, photoUri3, photoUri4, photoUri5;
    public static ImageView photoView1,photoView2,photoView3,photoView4,photoView5;
    /**
     * Request codes for picks started from this fragment. Their results come back to this
     * fragment's onActivityResult, which matches on these values.
     */
    public static int pickRequestCode1 = 1;
    public int pickRequestCode2 = 512;
    public int pickRequestCode3 = 111,pickRequestCode4 = 112,pickRequestCode5 = 113;

    /**
     * The inflated layout. onDestroyView looks up slot 1 in it to tell whether the static views
     * still belong to this instance.
     */
    public View view;
    /**
     * Highlight that updateHighlight draws as the foreground of the selected slot. It is loaded in
     * onCreateView.
     */
    public Drawable drawableBorder;

    /**
     * Maps a seek position to a rotation of the selected slot's view. Position 50 is upright, 0 is
     * -180 degrees and 100 is +180, in steps of 3.6 degrees truncated by integer division. For
     * example, 25 gives -180*25/50 = -90 and 49 gives -180/50 = -3. Values outside 0 to 100 are
     * not clamped, so 150 gives 360. Only the view's rotation property changes; the bitmap is
     * untouched.
     */
    public static void setRotationProgress(int pro) {

        int rotateprogress = 0;
        int progress = pro;
        if (slot1Selected) {
            if (progress <= 50) {

                rotateprogress = (-180) * ((50 - progress)) / 50;
                photoView1.setRotation(rotateprogress);

            } else {

                // Above 50 the angle turns positive: 60 gives 180*10/50 = 36 degrees.
                rotateprogress = (180) * ((progress - 50)) / 50;
                photoView1.setRotation(rotateprogress);

            }
        } else if (slot2Selected) {
            if (progress <= 50) {

                rotateprogress = (-180) * ((50 - progress)) / 50;
                photoView2.setRotation(rotateprogress);

            } else {

                rotateprogress = (180) * ((progress - 50)) / 50;
                photoView2.setRotation(rotateprogress);

            }
        } else if (slot3Selected) {
            if (progress <= 50) {

                rotateprogress = (-180) * ((50 - progress)) / 50;
                photoView3.setRotation(rotateprogress);

            } else {

                rotateprogress = (180) * ((progress - 50)) / 50;
                photoView3.setRotation(rotateprogress);

            }
        } else if (slot4Selected) {
            if (progress <= 50) {

                rotateprogress = (-180) * ((50 - progress)) / 50;
                photoView4.setRotation(rotateprogress);

            } else {

                rotateprogress = (180) * ((progress - 50)) / 50;
                photoView4.setRotation(rotateprogress);

            }
        } else if (slot5Selected) {
            if (progress <= 50) {

                rotateprogress = (-180) * ((50 - progress)) / 50;
                photoView5.setRotation(rotateprogress);

            } else {

                rotateprogress = (180) * ((progress - 50)) / 50;
                photoView5.setRotation(rotateprogress);

            }
        }
    }

    /**
     * Opens the cropper on the selected slot's Uri. Any exception is printed and dropped,
     * including the NullPointerException that startCrop hits when activity is null, and the slot
     * then stays unchanged.
     */
    public static void cropSelectedPhoto() {
        if (slot1Selected) {
            try {
                // Slot 1 crops under request code 2 and the first file name. Each later slot uses
                // the next code and the next name, so results and files stay apart per slot.
                startCrop(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                startCrop(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (slot4Selected) {
            try {
                startCrop(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (slot5Selected) {
            try {
                startCrop(photoUri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the gallery picker for the selected slot through the activity rather than this
     * fragment, so the result goes to the activity. None of these request codes matches a branch
     * of this fragment's onActivityResult.
     */
    public static void pickImageForSelected() {
        if (slot1Selected) {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickImage, 8);
        } else if (slot2Selected) {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickImage, 9);
        } else if (slot3Selected) {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickImage, 10);
        }
        else if (slot4Selected) {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickImage, 13);
        }
        else if (slot5Selected) {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickImage, 14);
        }
    }
    /**
     * Gives the selected slot's view a new ImageTouchListener, replacing whatever listener it had.
     * The other slots keep theirs.
     */
    public static  void setTouchListenerOnSelected(){
        if (slot1Selected) {
            photoView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Selected) {
            photoView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Selected) {
            photoView3.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot4Selected) {
            photoView4.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot5Selected) {
            photoView5.setOnTouchListener(new ImageTouchListener());
        }
        }

    // filterMode 0 applies the effect to every slot, otherwise only to the applied slot
    public static void applyEffect(BitmapFilter effect) {

        // In mode 0 the toast appears only when all five tags are empty. Otherwise all five
        // BitmapBlender sources are scaled to slot 1's measured size and filtered. This has to run
        // after the first pre-draw, because Bitmap.createScaledBitmap rejects a width or height of
        // 0.
        if (EditphotoActivity.filterMode == 0) {
            if (photoView1.getTag().toString().equalsIgnoreCase("") && photoView2.getTag().toString().equalsIgnoreCase("") && photoView3.getTag().toString().equalsIgnoreCase("") && photoView4.getTag().toString().equalsIgnoreCase("")&& photoView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {

                // Each slot is rescaled from its full-size source on every call, not from what the
                // view shows, so a new effect replaces the previous one rather than stacking on
                // it.
                photoView1.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, viewWidth[0], viewHeight[0], false)));
                photoView2.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, viewWidth[0], viewHeight[0], false)));
                photoView3.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, viewWidth[0], viewHeight[0], false)));
                photoView4.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, viewWidth[0], viewHeight[0], false)));
                photoView5.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, viewWidth[0], viewHeight[0], false)));

            }
        } else if (FrameFragment5_4.slot1Applied) {
            // Outside mode 0 only the first applied slot, in order 1 to 5, is filtered. A slot
            // whose tag is still empty gets a toast instead.
            if (photoView1.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // The view is emptied before the filtered bitmap, scaled from the full-size source
                // as in mode 0, is set.
                photoView1.setImageBitmap(null);
                photoView1.setImageResource(0);
                photoView1.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, viewWidth[0], viewHeight[0], false)));
            }
        } else if (FrameFragment5_4.slot2Applied) {
            if (photoView2.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                photoView2.setImageBitmap(null);
                photoView2.setImageResource(0);
                photoView2.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, viewWidth[0], viewHeight[0], false)));
            }
        } else if (FrameFragment5_4.slot3Applied) {
            if (photoView3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                photoView3.setImageBitmap(null);
                photoView3.setImageResource(0);
                photoView3.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, viewWidth[0], viewHeight[0], false)));
            }
        } else if (FrameFragment5_4.slot4Applied) {
            if (photoView4.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                photoView4.setImageBitmap(null);
                photoView4.setImageResource(0);
                photoView4.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, viewWidth[0], viewHeight[0], false)));
            }
        }else if (FrameFragment5_4.slot5Applied) {
            if (photoView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                photoView5.setImageBitmap(null);
                photoView5.setImageResource(0);
                photoView5.setImageBitmap(effect.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, viewWidth[0], viewHeight[0], false)));
            }
        }

    }

    /**
     * Forgets every slot's Uri but keeps the views' tags and drawables. A later click on a slot
     * whose tag is still set therefore takes onClick's pickState branch instead of reopening the
     * picker.
     */
    public static void clearPhotoUris() {
        photoUri1 = null;

        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
        photoUri5 = null;
    }

    /**
     * Empties only the selected slot's view. Its tag, Uri and bitmaps stay, so applyEffect still
     * counts the slot as filled.
     */
    public static void clearSelectedImage() {
        if (slot1Selected) {
            photoView1.setImageResource(0);
        } else if (slot2Selected) {
            photoView2.setImageResource(0);
        } else if (slot3Selected) {
            photoView3.setImageResource(0);
        }else if (slot4Selected) {
            photoView4.setImageResource(0);
        }else if (slot5Selected) {
            photoView5.setImageResource(0);
        }
    }

    /**
     * Mirrors the selected slot left to right by replacing its bitmap with a flipped copy.
     * Flipping twice restores the original orientation.
     */
    public static void flipSelectedHorizontal() {
        if (slot1Selected) {
            // A view that does not hold a BitmapDrawable is left as it is. 22 flips
            // horizontally and 23 flips vertically. The flipped copy replaces the view's bitmap,
            // while the BitmapBlender source stays as it was.
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 22));
        }else if (slot4Selected) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 22));
        }else if (slot5Selected) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
            photoView5.setImageBitmap(flipBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the selected slot top to bottom, with the same drawable check as
     * flipSelectedHorizontal.
     */
    public static void flipSelectedVertical() {
        if (slot1Selected) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 23));
        }else if (slot4Selected) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 23));
        }else if (slot5Selected) {
            if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
            photoView5.setImageBitmap(flipBitmap(((BitmapDrawable) photoView5.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the handles of every listed sticker and skips null entries. Stickers stay in the
     * lists, so they can be reached again.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImageViews.size(); i++) {
            if (stickerImageViews.get(i) != null) {
                ((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
            }
        }

        for (int i = 0; i < stickerTextViews.size(); i++) {
            if (stickerTextViews.get(i) != null) {
                ((StickerTextView) stickerTextViews.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Launches the gallery picker for slot 1 from this fragment, so the result returns here under
     * pickRequestCode1.
     */
    public final void pickImageFromGallery() {
        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImage, pickRequestCode1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches are matched by request code. A cancelled pick fails the RESULT_OK test and
        // changes nothing.
        if (requestCode == pickRequestCode1 && resultCode == Activity.RESULT_OK && null != data) {
            Uri pickedUri = data.getData();

            try {
                // If decoding throws, the pick is dropped and the slot keeps its previous Uri,
                // bitmap and tag.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri1 = pickedUri;
            // The decoded bitmap becomes the effect and blend source, while the view shows
            // Picasso's separate 700x700 copy loaded from the same Uri.
            BitmapBlender.firstBitmap = firstBitmap;
            EditphotoActivity.selectedSlot = 1;
            // editImage keeps the Uri string so that onCreateView can restore this slot when the
            // view is recreated.
            EditphotoActivity.editImage = photoUri1.toString();
            EditphotoActivity.selectedImagePaths.add(photoUri1.toString());

            // Picasso loads asynchronously, so the launcher icon shows as a placeholder until the
            // photo arrives, and stays if loading fails.
            RequestCreator req = Picasso.get().load(photoUri1.toString());
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView1);

            // The tag becomes the Uri object. The empty-tag checks elsewhere compare its toString,
            // which is no longer empty.
            photoView1.setTag(photoUri1);
        } else if (requestCode == pickRequestCode2 && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 5 repeat slot 1's steps with their own fields, editImage strings and
            // request codes.
            Uri pickedUri = data.getData();

            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = secondBitmap;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = photoUri2.toString();

            RequestCreator req = Picasso.get().load(photoUri2.toString());
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView2);
            photoView2.setTag(photoUri2);
            EditphotoActivity.selectedImagePaths.add(photoUri2.toString());
        } else if (requestCode == pickRequestCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;
            BitmapBlender.thirdBitmap = thirdBitmap;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = photoUri3.toString();

            RequestCreator req = Picasso.get().load(photoUri3.toString());
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView3);
            photoView3.setTag(photoUri3);
            EditphotoActivity.selectedImagePaths.add(photoUri3.toString());
        } else if (requestCode == pickRequestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;
            BitmapBlender.fourthBitmap = fourthBitmap;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = photoUri4.toString();

            RequestCreator req = Picasso.get().load(photoUri4.toString());
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView4);
            photoView4.setTag(photoUri4);
            EditphotoActivity.selectedImagePaths.add(photoUri4.toString());
        } else if (requestCode == pickRequestCode5 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri5 = pickedUri;
            BitmapBlender.fifthBitmap = fifthBitmap;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = photoUri5.toString();

            RequestCreator req = Picasso.get().load(photoUri5.toString());
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView5);
            photoView5.setTag(photoUri5);
            EditphotoActivity.selectedImagePaths.add(photoUri5.toString());
        }
    }

    /**
     * Overlays blendBitmap onto the first applied slot's full-size source, in order 1 to 5. When
     * no slot is applied, it overlays all five. Each call starts from the source, so successive
     * blends replace one another.
     */
    public static void applyOverlayBlend(Bitmap blendBitmap) {

        if (slot1Applied) {
            photoView1.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Applied) {
            photoView2.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Applied) {
            photoView3.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot4Applied) {
            photoView4.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot5Applied) {
            photoView5.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            photoView1.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            photoView2.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            photoView3.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            photoView4.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            photoView5.setImageBitmap(BitmapBlender.blend(blendBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Bakes a rotation of angle degrees into the selected slot's image. Unlike
     * setRotationProgress, the result replaces the bitmap, so repeated calls add up: two calls
     * with 90 give 180.
     */
    public static void rotateSelectedPhoto(int angle) {
        if (slot1Selected) {
            rotateImageView(photoView1, angle);
        } else if (slot2Selected) {
            rotateImageView(photoView2, angle);
        } else if (slot3Selected) {
            rotateImageView(photoView3, angle);
        } else if (slot4Selected) {
            rotateImageView(photoView4, angle);
        } else if (slot5Selected) {
            rotateImageView(photoView5, angle);
        }
    }

    /**
     * A click selects exactly one slot and clears the other selected flags. A slot with no Uri
     * opens the picker when its tag is empty. When its tag is set, the click sets pickState to 1
     * instead. The applied flag and the highlight
     * change only once the slot has a Uri.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                // The activity is told about the new selection before the Uri check, so it learns
                // of it even when the picker opens.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                // A set tag with a null Uri can arise after clearPhotoUris, which leaves the tags
                // as they were.
                if (photoUri1 == null) {
                    if (photoView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImageFromGallery();
                    } else {
                        BitmapBlender.pickState = 1;
                    }
                    break;
                } else {
                    updateHighlight();
                    slot1Applied = true;
                    slot2Applied = false;
                }
                break;
            case R.id.image2:
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                // Slots 2 to 5 follow slot 1's pattern, starting the picker with their own request
                // codes.
                if (photoUri2 == null) {
                    if (photoView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickImage, pickRequestCode2);
                    } else {
                        BitmapBlender.pickState = 1;
                    }
                    break;
                } else {
                    updateHighlight();
                    slot2Applied = true;
                    slot1Applied = false;
                }
                break;
            case R.id.image3:
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (photoUri3 == null) {
                    if (photoView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickImage, pickRequestCode3);
                    } else {
                        BitmapBlender.pickState = 1;
                    }
                    break;
                } else {
                    updateHighlight();
                    slot2Applied = false;
                    slot1Applied = false;
                    slot3Applied = true;
                }
                break;
            case R.id.image4:
                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (photoUri4 == null) {
                    if (photoView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickImage, pickRequestCode4);
                    } else {
                        BitmapBlender.pickState = 1;
                    }
                    break;
                } else {
                    updateHighlight();
                    slot2Applied = false;
                    slot1Applied = false;
                    slot3Applied = false;
                    slot4Applied = true;
                }
                break;
            case R.id.image5:
                slot5Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (photoUri5 == null) {
                    if (photoView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickImage, pickRequestCode5);
                    } else {
                        BitmapBlender.pickState = 1;
                    }
                    break;
                } else {
                    updateHighlight();
                    slot2Applied = false;
                    slot1Applied = false;
                    slot3Applied = false;
                    slot4Applied = false;
                    slot5Applied = true;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_frag_5_4, container, false);
        // Each creation rebinds the static container and activity, so the static helpers act on
        // the newest view.
        stickerContainer=view.findViewById(R.id.sticker_add);
        activity = getActivity();
        LinearLayout container1 = view.findViewById(R.id.ll_ContainerFragment);
        ImageView image_bg = view.findViewById(R.id.image_bg);

        // Every slot view is wired the same way. A long press starts a drag, a click selects,
        // onDrag handles drops, and drawing is clipped to the view's outline.
        photoView1 = view.findViewById(R.id.image1);
        photoView1.setOnLongClickListener(new DragStartListener());
        photoView1.setOnClickListener(this);
        photoView1.setOnDragListener(this);
        photoView1.setClipToOutline(true);

        photoView2 = view.findViewById(R.id.image2);
        photoView2.setOnLongClickListener(new DragStartListener());
        photoView2.setOnClickListener(this);
        photoView2.setOnDragListener(this);
        photoView2.setClipToOutline(true);

        photoView3 = view.findViewById(R.id.image3);
        photoView3.setOnLongClickListener(new DragStartListener());
        photoView3.setOnClickListener(this);
        photoView3.setOnDragListener(this);
        photoView3.setClipToOutline(true);

        photoView4 = view.findViewById(R.id.image4);
        photoView4.setOnLongClickListener(new DragStartListener());
        photoView4.setOnClickListener(this);
        photoView4.setOnDragListener(this);
        photoView4.setClipToOutline(true);

        photoView5= view.findViewById(R.id.image5);
        photoView5.setOnLongClickListener(new DragStartListener());
        photoView5.setOnClickListener(this);
        photoView5.setOnDragListener(this);
        photoView5.setClipToOutline(true);

        // Tags start empty, meaning no image. They are then restored from the editor's saved image
        // strings, so a recreated view shows the earlier picks.
        photoView1.setTag("");
        photoView2.setTag("");
        photoView3.setTag("");
        photoView4.setTag("");
        photoView5.setTag("");
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            photoView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage.toString(), photoView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage2.toString(), photoView2);
            photoView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage3.toString(), photoView3);
            photoView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            photoView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage4.toString(), photoView4);
        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            photoView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage5.toString(), photoView5);
        }

        // The size is read in a pre-draw listener because measured sizes are still 0 while
        // onCreateView runs.
        ViewTreeObserver vto = photoView1.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so that it runs only once.
                photoView1.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight[0] = photoView1.getMeasuredHeight(); //height is ready
                viewWidth[0] = photoView1.getMeasuredWidth();
                // The layout params are pinned to the measured size so that later image changes
                // cannot resize slot 1. Returning true lets this frame draw.
                photoView1.getLayoutParams().width = viewWidth[0];
                photoView1.getLayoutParams().height = viewHeight[0];
                return true;
            }
        });
        // Loaded once per view. The deprecated Resources.getDrawable call falls under the class's
        // deprecation suppression.
        drawableBorder = getActivity().getResources().getDrawable(R.drawable.highlight);


        return view;
    }

    /**
     * Starts a drag on long press. The clip data is empty because the dragged view travels as
     * local state, which only the activity that started the drag can read. Returning true consumes
     * the long press, so no click follows it.
     */
    public final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragLocalState(v), 0);
            return true;
        }
    }

    /**
     * Wraps the view being dragged so onDrag can find where a drop came from.
     */
    public class DragLocalState {

        public View view;

        public DragLocalState(View view) {
            this.view = view;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does work, but true is returned for every action. Returning true on
        // ACTION_DRAG_STARTED is what keeps this view receiving the rest of the drag, including
        // the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap image and tag between the dragged view and the drop target
                ImageView dropTarget = (ImageView) v;
                // The cast assumes the drag began in DragStartListener, whose local state is a
                // DragLocalState wrapping an ImageView.
                ImageView dragView = (ImageView) ((DragLocalState) event.getLocalState()).view;

                // The drawable and the tag change places, and swapSlotSources swaps photoUriN, the
                // slot bitmaps, the BitmapBlender sources and the editImage strings with them.
                // Dropping a view on itself leaves it unchanged.
                Drawable tempDrawable = dragView.getDrawable();
                dragView.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(tempDrawable);

                // The target's tag is read as a string before it is overwritten. A Uri tag
                // therefore crosses over as its string form, while the dragged view's tag moves as
                // the original object.
                String tempTag = v.getTag().toString();
                v.setTag(dragView.getTag());
                dragView.setTag(tempTag);
                swapSlotSources(dragView, dropTarget);

                break;

        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // A view's position in this list is its slot index, 0 to 4. indexOf compares with equals,
        // which for views is identity.
        java.util.List<ImageView> views = Arrays.asList(photoView1, photoView2, photoView3, photoView4, photoView5);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A view that is not one of the five slots, or a drop onto its own slot, changes nothing.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so one swap helper can exchange any pair, and are then
        // written back. Dragging slot 2 onto slot 4 gives a = 1 and b = 3, so secondBitmap and
        // fourthBitmap trade places, as do photoUri2 and photoUri4.
        Bitmap[] bitmaps = {firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4, photoUri5};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        firstBitmap = bitmaps[0]; secondBitmap = bitmaps[1]; thirdBitmap = bitmaps[2]; fourthBitmap = bitmaps[3]; fifthBitmap = bitmaps[4];
        photoUri1 = uris[0]; photoUri2 = uris[1]; photoUri3 = uris[2]; photoUri4 = uris[3]; photoUri5 = uris[4];
        // The editor's per-slot state is swapped with the same two indexes.
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the selected slot, from the matching editedUri, and clears the flag so the
        // reload happens once. The replaced branch below is checked independently, so both can run
        // in the same resume.
        if (EditphotoActivity.slotImageUpdated && slot1Selected) {
            // The field is cleared first. If decoding fails, the catch puts back the previous
            // BitmapBlender source, so the slot bitmap never stays null.
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            // The view is emptied, and Picasso then loads the edited Uri at the same 700x700 size
            // used for picks.
            photoView1.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri1);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView1);
            // The flag is reset only inside a branch. If no slot is selected, the flag stays set
            // and a later resume can still apply it.
            EditphotoActivity.slotImageUpdated = false;

        }
        else if (EditphotoActivity.slotImageUpdated && FrameFragment5_4.slot2Selected) {
            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            photoView2.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri2);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView2);
            EditphotoActivity.slotImageUpdated = false;

        }
        else if (EditphotoActivity.slotImageUpdated && FrameFragment5_4.slot3Selected) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            photoView3.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri3);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView3);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if (EditphotoActivity.slotImageUpdated && slot4Selected) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            photoView4.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri4);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView4);
            EditphotoActivity.slotImageUpdated = false;
        }else if (EditphotoActivity.slotImageUpdated && slot5Selected) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            photoView5.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri5);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView5);
            EditphotoActivity.slotImageUpdated = false;
        }
        // The replaced flag triggers the same reload from the same editedUri fields. It is cleared
        // only when a selected slot handles it.
        if (EditphotoActivity.slotImageReplaced && slot1Selected) {
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            photoView1.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri1);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView1);
            EditphotoActivity.slotImageReplaced = false;

        }
        else if (EditphotoActivity.slotImageReplaced && FrameFragment5_4.slot2Selected) {
            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            photoView2.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri2);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView2);
            EditphotoActivity.slotImageReplaced = false;

        }
        else if (EditphotoActivity.slotImageReplaced && FrameFragment5_4.slot3Selected) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            photoView3.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri3);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView3);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if (EditphotoActivity.slotImageReplaced && slot4Selected) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            photoView4.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri4);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView4);
            EditphotoActivity.slotImageReplaced = false;
        }else if (EditphotoActivity.slotImageReplaced && slot5Selected) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            photoView5.setImageResource(0);

            RequestCreator req = Picasso.get().load(EditphotoActivity.editedUri5);
            req.resize(700, 700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoView5);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Both sticker lists are emptied on every destroy, even when a newer view has already
        // taken over the static views.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (photoView1 == view.findViewById(R.id.image1)) {
            photoView1 = photoView2 = photoView3 = photoView4 = photoView5 = null;
            stickerContainer = null;
            currentSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Every sticker is added to stickerImageViews so that hideStickerControls can reach it.
     * currentSticker refers to the most recently added one, until the view that holds it is
     * destroyed.
     */
    public static void addSticker(Context context, Bitmap stickerBitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(stickerBitmap);
        stickerImageViews.add(currentSticker);
        // stickerContainer has to be bound, so this works only while a view made by onCreateView
        // is alive. Once onDestroyView sets it to null, this line throws a NullPointerException.
        stickerContainer.addView(currentSticker);
    }

    // type 23 flips vertically, 22 horizontally; any other type gives null
    public static Bitmap flipBitmap(Bitmap src, int type) {
        // A scale of -1 on one axis mirrors the image along that axis. preScale on a new identity
        // matrix leaves just that scale.
        Matrix matrix = new Matrix();

        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        // The whole source is mapped through the matrix, and a mirror keeps the size, so a 300x200
        // bitmap stays 300x200. The final true turns on filtering. src must not be null.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

    }

    /**
     * The crop result is written to the cache directory under the given name, replacing an earlier
     * crop for the same slot. The result reaches the activity under the given request code.
     */
    public static void startCrop(Uri uri, int requestCode, String filename) {
        // The output goes to a file in the activity's cache directory. activity must be non-null,
        // because getCacheDir is called on it before the cropper starts.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), filename)));
        // The cropper is started from the activity, so its result reaches the activity, not this
        // fragment's onActivityResult.
        uCrop.start(activity, requestCode);
    }

    /**
     * Rotates what the view currently renders without its foreground, taken from its drawing cache,
     * and not the source
     * bitmap. The output takes the rotated bounds: a 300x200 view at 90 degrees gives 200x300, and
     * at 45 degrees about 354x354.
     */
    public static void rotateImageView(ImageView imgView, int angle) {
        // The drawing cache must be enabled for getDrawingCache to return a capture.
        imgView.setDrawingCacheEnabled(true);

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // The foreground holds the selection highlight. It is taken off before the capture so the
        // border does not end up inside the rotated image, and is put back afterwards.
        Drawable foreground = imgView.getForeground();
        imgView.setForeground(null);
        // Destroying the old cache forces getDrawingCache to capture the view as it looks now,
        // without the foreground.
        imgView.destroyDrawingCache();
        Bitmap tempBitmap = imgView.getDrawingCache();

        // A new bitmap is built from the cache with filtering on. It replaces the view's image, so
        // a later rotate starts from this result.
        imgView.setImageBitmap(Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true));
        imgView.setForeground(foreground);
    }

    /**
     * Puts the highlight on the first selected slot, in order 1 to 5, and removes it from the
     * other four, so at most one slot shows it. With no flag set, nothing changes. It reads
     * drawableBorder, so this instance's onCreateView must have run.
     */
    public void updateHighlight() {
        if (slot1Selected) {
            photoView1.setForeground(drawableBorder);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
        } else if (slot2Selected) {
            photoView2.setForeground(drawableBorder);
            photoView1.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
        } else if (slot3Selected) {
            photoView3.setForeground(drawableBorder);
            photoView2.setForeground(null);
            photoView1.setForeground(null);
            photoView4.setForeground(null);
            photoView5.setForeground(null);
        } else if (slot4Selected) {
            photoView4.setForeground(drawableBorder);
            photoView3.setForeground(null);
            photoView2.setForeground(null);
            photoView1.setForeground(null);
            photoView5.setForeground(null);
        } else if (slot5Selected) {
            photoView5.setForeground(drawableBorder);
            photoView4.setForeground(null);
            photoView3.setForeground(null);
            photoView2.setForeground(null);
            photoView1.setForeground(null);
        }
    }

}
