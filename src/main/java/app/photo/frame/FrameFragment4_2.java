/*
 * Lays out a four-slot photo frame, fills each slot from the gallery picker, and applies editing
 * actions to one slot or to all four. Clicks set which slot is focused and active. Static methods
 * such as setRotate, applyFilter and blendImage are called without an instance and act on the
 * views and bitmaps that onCreateView stored in static fields, so onCreateView must run first. A
 * picked image is read at full size into selectedImageN and the matching BitmapBlender bitmap,
 * while Picasso shows a 700x700 decode in the slot. A long press and drop swaps two slots' images,
 * tags and slot state.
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

/**
 * Slot state is held in static fields, so the static helpers act on whichever instance last ran
 * onCreateView. Slot N is imageSlotN, slotUriN, selectedImageN and the matching BitmapBlender bitmap (firstBitmap..fourthBitmap), with
 * slot 1 using the unnumbered names.
 */
public class FrameFragment4_2 extends Fragment implements View.OnDragListener, View.OnClickListener {
    /**
     * Cache file names for cropped output. Slot 1 uses SAMPLE_CROPPED_IMAGE_NAME and slots 2 to 4
     * use suffixes 1 to 3, so each slot crops into its own file and one slot's crop never
     * overwrites another's.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Set by addSticker to the sticker it just created, and cleared by onDestroyView.
     */
    public static StickerImageView curSticker;
    /**
     * Host activity, set in onCreateView. The static helpers use it for the cache directory,
     * toasts and starting the picker or cropper. It is null after onDestroyView, so those helpers
     * need a live view.
     */
    public static Activity activity;
    /**
     * Container that addSticker puts each new StickerImageView into.
     */
    public static FrameLayout ll_Sticker_image;
    // Slot that received the last click
    public static boolean slot1Focused = false;
    public static boolean slot2Focused = false;
    public static boolean slot3Focused = false;
    public static boolean slot4Focused = false;
    /**
     * The four slot views. A slot's tag is the empty string while it has no image, and the picked
     * Uri or path string once it has one.
     */
    public static ImageView imageSlot1;
    public static ImageView imageSlot2;
    public static ImageView imageSlot3;
    public static ImageView imageSlot4;
    /**
     * Uri picked for each slot, stored by this fragment's onActivityResult. It is null until then,
     * and again after clearImageUris. Drag-and-drop moves it along with its image.
     */
    public static Uri slotUri1;
    public static Uri slotUri2;
    public static Uri slotUri3;
    public static Uri slotUri4;
    /**
     * Full-size bitmap read from each slot's Uri. onActivityResult and onResume also copy it into
     * the matching BitmapBlender bitmap, and onDrag swaps these along with the Uris.
     */
    public static Bitmap selectedImage;
    public static Bitmap selectedImage2;
    public static Bitmap selectedImage3;
    public static Bitmap selectedImage4;
    /**
     * Text stickers whose controls hideStickerControls hides. Every non-null entry must be a
     * StickerTextView, since it is cast without a check.
     */
    public static ArrayList<View> addstickerTexts = new ArrayList<>();
    // Slot that a single-slot filter or blend is applied to
    public static boolean slot1Active;
    public static boolean slot2Active;
    public static boolean slot3Active;
    public static boolean slot4Active;

    /**
     * Image stickers added by addSticker, cleared in onDestroyView together with addstickerTexts.
     */
    public static ArrayList<View> addstickerImages = new ArrayList<>();
    /**
     * Measured height and width of slot 1 in pixels, written once by the pre-draw listener that
     * onCreateView sets up. Both stay 0 until the first layout pass, and applyFilter scales every
     * slot to this size.
     */
    public static final int[] slotHeight = new int[1];
    public static final int[] slotWidth = new int[1];
    /**
     * All request codes here must stay distinct: 1, 512, 111 and 112 for picking, 2 to 5 for
     * cropping, and 8, 9, 10 and 13 for pickSelectedImage.
     */
    public static int PICK_IMAGE_REQUEST = 1;
    /**
     * Inflated layout from onCreateView. onDestroyView looks up its image1 to tell whether the
     * statics still belong to this view.
     */
    public View rootView;
    /**
     * Highlight drawable loaded in onCreateView and set as the foreground of the focused slot.
     */
    public Drawable customHighlight1;
    /**
     * Picker request codes for slots 2 to 4; slot 1 uses PICK_IMAGE_REQUEST.
     */
    public int PICK_IMAGE_REQUEST2 = 512;
    public int PICK_IMAGE_REQUEST3 = 111;
    public int PICK_IMAGE_REQUEST4 = 112;


    /**
     * Bakes the rotation into a new bitmap taken from the view's drawing cache, without its
     * foreground. Each call starts
     * from what is shown, so rotations add up. The result is the bounding box of the rotated
     * image: 90° turns 100x50 into 50x100, and 45° gives about 106x106.
     */
    public static void setActiveImgView(ImageView img, int deg) {
        // Lets getDrawingCache render the view's current content into a bitmap that can then be
        // rotated.
        img.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();

        matrix.postRotate(deg);
        // The highlight is taken off before capture so it isn't baked into the new bitmap, and is
        // put back once the bitmap is set.
        Drawable foreground = img.getForeground();
        img.setForeground(null);
        // Dropping the old cache forces getDrawingCache to render again. Without this it could
        // return the capture from an earlier call, and the rotation would be applied to stale
        // pixels.
        img.destroyDrawingCache();
        Bitmap reset = img.getDrawingCache();
        // filter=true smooths the resampled pixels. The new bitmap replaces the drawable, so a
        // later flip, which reads the BitmapDrawable, works on the rotated image.
        img.setImageBitmap(Bitmap.createBitmap(reset, 0, 0, reset.getWidth(), reset.getHeight(), matrix, true));
        img.setForeground(foreground);
    }

    // Maps a 0..100 progress to a rotation of -180..180 degrees
    public static void setRotate(int progress) {
        // Only the first focused slot in order 1 to 4 is turned, and nothing happens if none is
        // focused. setRotation sets an absolute view rotation and leaves the bitmap unchanged, so,
        // unlike rotateSelected, repeated calls don't add up.
        if (slot1Focused)
            if (progress <= 50) {
                // Progress 25 gives (50 - 25) * -180 / 50 = -90, progress 0 gives -180 and 50
                // gives 0. Integer division truncates toward zero, so progress 49 gives -3 rather
                // than -3.6.
                int deg = (50 - progress) * -180 / 50;
                imageSlot1.setRotation(deg);


            } else {
                // Progress 75 gives (75 - 50) * 180 / 50 = 90, and 100 gives 180. Progress 51
                // gives 180 / 50 = 3.
                int deg = (progress - 50) * 180 / 50;
                imageSlot1.setRotation(deg);


            }
        else if (slot2Focused)
            if (progress <= 50) {
                int deg = (50 - progress) * -180 / 50;
                imageSlot2.setRotation(deg);


            } else {
                int deg = (progress - 50) * 180 / 50;
                imageSlot2.setRotation(deg);


            }
        else if (slot3Focused)
            if (progress <= 50) {
                int deg = (50 - progress) * -180 / 50;
                imageSlot3.setRotation(deg);


            } else {
                int deg = (progress - 50) * 180 / 50;
                imageSlot3.setRotation(deg);


            }
        else if (slot4Focused)
            if (progress <= 50) {
                int deg = (50 - progress) * -180 / 50;
                imageSlot4.setRotation(deg);


            } else {
                int deg = (progress - 50) * 180 / 50;
                imageSlot4.setRotation(deg);


            }


    }

    /**
     * Starts a crop of the focused slot's picked Uri with request code 2 to 5 for slots 1 to 4.
     * Nothing starts when no slot is focused, and any exception from launching is printed and
     * swallowed.
     */
    public static void cropSelected() {
        if (slot1Focused) {
            try {
                startCrop(slotUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Focused) {
            try {
                startCrop(slotUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Focused) {
            try {
                startCrop(slotUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Focused) {
            try {
                startCrop(slotUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cropped image is written to a file named fileName in the activity's cache directory. The
     * crop is started on the activity, so the result arrives in the activity's onActivityResult
     * with requestCode, not in this fragment's.
     */
    public static void startCrop(Uri uri, int requestCode, String fileName) {
        File cacheDirectory = new File(activity.getCacheDir(), fileName);
        UCrop.of(uri, Uri.fromFile(cacheDirectory)).start(activity, requestCode);
    }

    /**
     * curSticker refers to the sticker added last, until the view is destroyed. Requires
     * ll_Sticker_image, which onCreateView sets.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        // Each call makes a new sticker; earlier ones stay in the container and in
        // addstickerImages.
        curSticker = new StickerImageView(context);

        curSticker.setImageBitmap(bitmap);
        addstickerImages.add(curSticker);
        ll_Sticker_image.addView(curSticker);
    }

    /**
     * Gives the focused slot a fresh ImageTouchListener, replacing whatever touch listener it had.
     * Other slots keep theirs, and nothing changes when no slot is focused.
     */
    public static void enableTouchOnSelected() {

        if (slot1Focused) {

            imageSlot1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Focused) {

            imageSlot2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Focused) {

            imageSlot3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Focused) {

            imageSlot4.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Overlays bitmap with the stored BitmapBlender bitmap of the first active slot in order 1 to
     * 4. The slot's side of the blend is read from BitmapBlender rather than from the drawable on
     * screen.
     */
    public static void blendImage(Bitmap bitmap) {

        if (slot1Active) {

            imageSlot1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Active) {

            imageSlot2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Active) {

            imageSlot3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot4Active) {

            imageSlot4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else {

            imageSlot1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageSlot2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageSlot3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            imageSlot4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Bakes a rotation of i degrees into the focused slot's bitmap through setActiveImgView.
     * Calling it with 90 twice leaves the image turned 180 degrees.
     */
    public static void rotateSelected(int i) {
        if (slot1Focused) {

            setActiveImgView(imageSlot1, i);
        } else if (slot2Focused) {

            setActiveImgView(imageSlot2, i);
        } else if (slot3Focused) {

            setActiveImgView(imageSlot3, i);
        } else if (slot4Focused) {

            setActiveImgView(imageSlot4, i);
        }
    }

    // 22 mirrors horizontally, 23 vertically
    public static Bitmap flip(Bitmap bit, int type) {
        // preScale with -1 on one axis mirrors the image, and createBitmap keeps the size. For
        // type 22, a pixel at x = 0 in a 100-pixel-wide bitmap ends up at x = 99.
        Matrix matrix = new Matrix();
        if (type == 23) {

            matrix.preScale(1, -1);
        } else if (type == 22) {

            matrix.preScale(-1, 1);
        } else {
            // Any type other than 22 or 23 returns null without touching bit.
            return null;
        }

        return Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
    }

    /**
     * A focused slot that does not hold a BitmapDrawable, such as an empty slot, is left as it is.
     */
    public static void flipLeftToRight() {
        // Only the first focused slot in order 1 to 4 is mirrored. The bitmap on screen is used,
        // so flips stack with earlier rotations and filters there; the BitmapBlender bitmap is not
        // changed here.
        if (slot1Focused) {

            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(flip(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 22));
        } else if (slot2Focused) {

            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(flip(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 22));
        } else if (slot3Focused) {

            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(flip(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 22));
        } else if (slot4Focused) {

            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot4.setImageBitmap(flip(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the focused slot top to bottom with type 23, under the same rules as
     * flipLeftToRight.
     */
    public static void flipTopToBottom() {
        if (slot1Focused) {

            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(flip(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 23));
        } else if (slot2Focused) {

            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(flip(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 23));
        } else if (slot3Focused) {

            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(flip(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 23));
        } else if (slot4Focused) {

            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot4.setImageBitmap(flip(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the control items of every image and text sticker, skipping null entries. Entries are
     * cast, so addstickerImages must hold only StickerImageView views.
     */
    public static void hideStickerControls(){
        for (int i = 0; i < addstickerImages.size(); i++) {
            if (addstickerImages.get(i) != null) {
                StickerImageView stickerImageView = (StickerImageView) addstickerImages.get(i);
                stickerImageView.setControlItemsHidden(true);
            }
        }
        for (int j = 0; j < addstickerTexts.size(); j++) {
            if (addstickerTexts.get(j) != null) {
                StickerTextView stickerTextView = (StickerTextView) addstickerTexts.get(j);
                stickerTextView.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Opens the gallery picker for the focused slot through the activity. The result therefore
     * goes to the activity's onActivityResult with code 8, 9, 10 or 13, rather than to this
     * fragment's, which handles 1, 512, 111 and 112. Nothing opens when no slot is focused.
     */
    public static void pickSelectedImage(){
        if(slot1Focused){
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(pickIntent, 8);


        }else if(slot2Focused){
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(pickIntent, 9);


        }else if(slot3Focused){
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(pickIntent, 10);


        }else if(slot4Focused){
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(pickIntent, 13);


        }
    }

    /**
     * Only the Uris are cleared; images, tags and bitmaps stay. A later click on a slot whose tag
     * is set then takes the branch that sets BitmapBlender.slotSelected instead of highlighting
     * it.
     */
    public static void clearImageUris(){
        slotUri1 = null;
        slotUri2 = null;
        slotUri3 = null;
        slotUri4 = null;
    }

    /**
     * The filter input is always the slot's BitmapBlender bitmap scaled to slot 1's measured size, never
     * the drawable currently shown. If slotWidth or slotHeight is still 0, createScaledBitmap
     * rejects the size.
     */
    public static void applyFilter(BitmapFilter filter){
        // filterMode 0 filters every slot; any other value filters only the active slot.
        if(EditphotoActivity.filterMode==0){
            // In mode 0 the filter runs on all four slots as soon as any one has a non-empty tag.
            // A slot whose BitmapBlender bitmap is null is skipped.
            if(imageSlot1.getTag().toString().equalsIgnoreCase("") && imageSlot2.getTag().toString().equalsIgnoreCase("") && imageSlot3.getTag().toString().equalsIgnoreCase("") && imageSlot4.getTag().toString().equalsIgnoreCase("")){
                Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();
            }
            else{
                // Example: if slot 1 measured 300x400, a 1200x900 source is stretched to 300x400
                // before filtering. The false flag skips bilinear filtering in the scale.
                Bitmap bitmap;
                if (BitmapBlender.firstBitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot1.setImageBitmap(filter.apply(bitmap));
                }
                if (BitmapBlender.secondBitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot2.setImageBitmap(filter.apply(bitmap));
                }
                if (BitmapBlender.thirdBitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot3.setImageBitmap(filter.apply(bitmap));
                }
                if (BitmapBlender.fourthBitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot4.setImageBitmap(filter.apply(bitmap));
                }
            }

        }else{
            // With no slot active, nothing is filtered and no message shows. A slot with an empty
            // tag or no stored bitmap shows the Please Select Image toast instead.
            if(slot1Active){
                if(imageSlot1.getTag().toString().equalsIgnoreCase("") || BitmapBlender.firstBitmap == null){
                    Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
                else{
                    imageSlot1.setImageBitmap(null);
                    imageSlot1.setImageResource(0);
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot1.setImageBitmap(filter.apply(bitmap));

                }
            }else if(slot2Active){
                if(imageSlot2.getTag().toString().equalsIgnoreCase("") || BitmapBlender.secondBitmap == null){
                    Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
                else{
                    imageSlot2.setImageBitmap(null);
                    imageSlot2.setImageResource(0);
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot2.setImageBitmap(filter.apply(bitmap));
                }

            }else if(slot3Active){
                if(imageSlot3.getTag().toString().equalsIgnoreCase("") || BitmapBlender.thirdBitmap == null){
                    Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
                else {
                    imageSlot3.setImageBitmap(null);
                    imageSlot3.setImageResource(0);
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot3.setImageBitmap(filter.apply(bitmap));
                }

            }else if(slot4Active){
                if(imageSlot4.getTag().toString().equalsIgnoreCase("") || BitmapBlender.fourthBitmap == null){
                    Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();
                }
                else{
                    imageSlot4.setImageBitmap(null);
                    imageSlot4.setImageResource(0);
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, slotWidth[0], slotHeight[0], false);
                    imageSlot4.setImageBitmap(filter.apply(bitmap));
                }

            }
        }



    }

    /**
     * Removes only the focused slot's drawable. Its tag, Uri and BitmapBlender bitmap are left, so
     * onClick still treats the slot as filled and applyFilter can draw it again.
     */
    public static void clearImg(){
        if(slot1Focused){
            imageSlot1.setImageResource(0);
        }
        else if(slot2Focused) {
            imageSlot2.setImageResource(0);
        }
        else if(slot3Focused) {
            imageSlot3.setImageResource(0);
        }
        else if(slot4Focused) {
            imageSlot4.setImageResource(0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Everything stored in static fields below is replaced on each call, so the static helpers
        // act on the newest view.
        rootView = inflater.inflate(R.layout.fragment_frag_4_2, container, false);
        LinearLayout l1 = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView image0 = rootView.findViewById(R.id.image_bg);
        activity = getActivity();

        ll_Sticker_image = rootView.findViewById(R.id.sticker_add);
        imageSlot1 = rootView.findViewById(R.id.image1);
        // Each slot gets a long-press drag starter, this fragment as click and drag listener, and
        // clipping to its outline so images don't draw outside the slot's shape.
        imageSlot1.setOnLongClickListener(new LongClickDragStarter());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);
        imageSlot2 = rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new LongClickDragStarter());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new LongClickDragStarter());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);
        imageSlot4 = rootView.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new LongClickDragStarter());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);

        // Empty tags mark slots with no image; onClick and applyFilter test for this. They also
        // keep getTag().toString() from failing on a null tag.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        imageSlot4.setTag("");

        // Slots are refilled from the paths EditphotoActivity kept, so a recreated view shows the
        // images picked before. loadImage is given the slot view to load into.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            imageSlot1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageSlot1);

        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageSlot2);
            imageSlot2.setTag(EditphotoActivity.editImage2);

        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageSlot3);
            imageSlot3.setTag(EditphotoActivity.editImage3);

        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            imageSlot4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), imageSlot4);

        }

        // Fix the slot size once it has been measured
        imageSlot1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once, so later size changes
                // don't alter the recorded size.
                imageSlot1.getViewTreeObserver().removeOnPreDrawListener(this);
                slotHeight[0] = imageSlot1.getMeasuredHeight();
                slotWidth[0] = imageSlot1.getMeasuredWidth();

                // Pinning the layout params to the measured pixels keeps the slot from resizing
                // when an image of a different size is set. Returning true lets this frame draw.
                imageSlot1.getLayoutParams().width = slotWidth[0];
                imageSlot1.getLayoutParams().height = slotHeight[0];
                return true;
            }
        });
        // Must run before highLightActiveImage, which sets this drawable as a foreground.
        customHighlight1 = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Gives the first focused slot in order 1 to 4 the highlight and clears the others'
     * foreground, so at most one slot is highlighted. With none focused, all foregrounds stay as
     * they were.
     */
    public void highLightActiveImage() {
        if (slot1Focused) {
            imageSlot1.setForeground(customHighlight1);

            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
        } else if (slot2Focused) {
            imageSlot2.setForeground(customHighlight1);
            imageSlot1.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
        } else if (slot3Focused) {
            imageSlot3.setForeground(customHighlight1);
            imageSlot2.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot4.setForeground(null);
        } else if (slot4Focused) {
            imageSlot4.setForeground(customHighlight1);
            imageSlot3.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot1.setForeground(null);
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every other drag event falls through to return true. Returning true for
        // ACTION_DRAG_STARTED is what keeps a view receiving the later events, including the drop.
        if(event.getAction() == DragEvent.ACTION_DROP) {
            // The user has lifted their finger, so accept the drop.
            ImageView target = (ImageView) v;
            // The payload set by LongClickDragStarter holds the view the drag began on. Dropping a
            // slot on itself swaps each drawable and tag with itself.
            ImageView source = (ImageView) ((DragPayload) event.getLocalState()).view;

            // Swap their drawables.
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);

            // Swap tags.
            String oTemp = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(oTemp);

            // Swap the slot state that goes with each image.
            swapSlotState(source, target);
        }
        return true;
    }
    /**
     * Maps a slot view to 0 to 3. Any view that is not one of the first three slots, including
     * slot 4, maps to 3.
     */
    private static int slotIndex(View v) {
        return v == imageSlot1 ? 0 : v == imageSlot2 ? 1 : v == imageSlot3 ? 2 : 3;
    }

    /**
     * The static per-slot Uris and bitmaps are copied into arrays indexed like slotIndex, swapped
     * there and written back. A drop from slot 2 onto slot 4 exchanges slotUri2 with slotUri4 and
     * selectedImage2 with selectedImage4, and EditphotoActivity.swapSlots then gets the same two
     * indexes.
     */
    private static void swapSlotState(View a, View b) {
        int i = slotIndex(a);
        int j = slotIndex(b);
        Uri[] uris = {slotUri1, slotUri2, slotUri3, slotUri4};
        Bitmap[] images = {selectedImage, selectedImage2, selectedImage3, selectedImage4};
        EditphotoActivity.swap(uris, i, j);
        EditphotoActivity.swap(images, i, j);
        slotUri1 = uris[0]; slotUri2 = uris[1]; slotUri3 = uris[2]; slotUri4 = uris[3];
        selectedImage = images[0]; selectedImage2 = images[1]; selectedImage3 = images[2]; selectedImage4 = images[3];
        EditphotoActivity.swapSlots(i, j);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after an edit screen returns. When slotImageUpdated is set, the focused slot's
        // edited Uri is read into its full bitmap and BitmapBlender copy, and then shown. Only the
        // first focused slot in order 1 to 4 is handled, and with none focused the flag stays set.
        if(EditphotoActivity.slotImageUpdated && slot1Focused){
            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            selectedImage = null;
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = selectedImage;
            // Clearing the old drawable first means the earlier image isn't left visible while
            // Picasso loads. The launcher icon is shown during the load and on error.
            imageSlot1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot1);
            // Clearing the flag keeps a later resume from reloading the same edit.
            EditphotoActivity.slotImageUpdated = false;
        }
        else if(EditphotoActivity.slotImageUpdated && slot2Focused){
            selectedImage2 = null;
            try {
                selectedImage2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = selectedImage2;
            imageSlot2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot2);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if(EditphotoActivity.slotImageUpdated && slot3Focused){
            selectedImage3 = null;
            try {
                selectedImage3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = selectedImage3;
            imageSlot3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot3);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if(EditphotoActivity.slotImageUpdated && slot4Focused){
            selectedImage4 = null;
            try {
                selectedImage4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = selectedImage4;
            imageSlot4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot4);
            EditphotoActivity.slotImageUpdated = false;

        }

        // The same reload runs again for slotImageReplaced, reading the same editedUri fields. If
        // both flags are set, the focused slot is loaded twice and both flags end cleared.
        if(EditphotoActivity.slotImageReplaced && slot1Focused){
            selectedImage = null;
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = selectedImage;
            imageSlot1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot1);
            EditphotoActivity.slotImageReplaced = false;
        }else if(EditphotoActivity.slotImageReplaced && slot2Focused){
            selectedImage2 = null;
            try {
                selectedImage2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = selectedImage2;
            imageSlot2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot2);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if(EditphotoActivity.slotImageReplaced && slot3Focused){
            selectedImage3 = null;
            try {
                selectedImage3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = selectedImage3;
            imageSlot3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot3);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if(EditphotoActivity.slotImageReplaced && slot4Focused){
            selectedImage4 = null;
            try {
                selectedImage4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                selectedImage4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = selectedImage4;
            imageSlot4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);

            request.into(imageSlot4);
            EditphotoActivity.slotImageReplaced = false;

        }

    }

    @Override
    public void onDestroyView() {
        // The static sticker lists are cleared on every call, whichever view filled them.
        addstickerImages.clear();
        addstickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageSlot1 == rootView.findViewById(R.id.image1)) {
            imageSlot1 = imageSlot2 = imageSlot3 = imageSlot4 = null;
            ll_Sticker_image = null;
            curSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult with
     * code 1.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null) {
            // The picked Uri is stored in slotUri1, BitmapBlender.firstBitmap,
            // EditphotoActivity.editImage and selectedImagePaths. A later onCreateView reloads the slot
            // from editImage.
            Uri pickedUri = data.getData();
            // A failed read returns before any state changes, so the slot keeps its old Uri,
            // bitmap and tag.
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri1 = pickedUri;
            BitmapBlender.firstBitmap = selectedImage;
            // selectedSlot follows the slot just filled, matching what onClick set for it.
            EditphotoActivity.selectedSlot = 1;
            EditphotoActivity.editImage = slotUri1.toString();
            EditphotoActivity.selectedImagePaths.add(slotUri1.toString());
            RequestCreator request = Picasso.get().load(slotUri1.toString());

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);
            request.into(imageSlot1);
            // The tag becomes the Uri itself. Its toString is non-empty, so later checks treat the
            // slot as filled.
            imageSlot1.setTag(slotUri1);

        } else if (requestCode == PICK_IMAGE_REQUEST2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                selectedImage2 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri2 = pickedUri;
            BitmapBlender.secondBitmap = selectedImage2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = slotUri2.toString();
            RequestCreator request = Picasso.get().load(slotUri2.toString());

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);
            request.into(imageSlot2);
            imageSlot2.setTag(slotUri2);
            EditphotoActivity.selectedImagePaths.add(slotUri2.toString());


        } else if (requestCode == PICK_IMAGE_REQUEST3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                selectedImage3 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri3 = pickedUri;
            BitmapBlender.thirdBitmap = selectedImage3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = slotUri3.toString();
            RequestCreator request = Picasso.get().load(slotUri3.toString());

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);
            request.into(imageSlot3);
            imageSlot3.setTag(slotUri3);
            EditphotoActivity.selectedImagePaths.add(slotUri3.toString());

        } else if (requestCode == PICK_IMAGE_REQUEST4 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                selectedImage4 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri4 = pickedUri;
            BitmapBlender.fourthBitmap = selectedImage4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = slotUri4.toString();
            RequestCreator request = Picasso.get().load(slotUri4.toString());

            request.resize(700, 700);

            request.placeholder(R.mipmap.ic_launcher);

            request.error(R.mipmap.ic_launcher);
            request.into(imageSlot4);
            imageSlot4.setTag(slotUri4);
            EditphotoActivity.selectedImagePaths.add(slotUri4.toString());
        }

    }

    @Override
    public void onClick(View v) {

        // Exactly one focus flag ends true for a slot click. selectedSlot and onSlotSelected are
        // updated before the slot's own picker or highlight step.
        switch (v.getId()) {
            case R.id.image1:
                slot1Focused = true;
                slot2Focused = false;
                slot3Focused = false;
                slot4Focused = false;
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                // A slot with neither a picked Uri nor a tag opens the picker. A slot with a tag
                // but no Uri only sets BitmapBlender.slotSelected. Only a slot with a Uri gets
                // highlighted and made active.
                if ((slotUri1 == null)) {
                    if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        // Picks through PICK_IMAGE_REQUEST, so the result arrives in this
                        // fragment's onActivityResult.
                        pickImage();
                    } else {
                        BitmapBlender.slotSelected = 1;
                    }


                } else {
                    highLightActiveImage();

                    slot1Active = true;
                    slot2Active = false;
                }
                break;

            case R.id.image2:
                slot2Focused = true;
                slot1Focused = false;
                slot3Focused = false;
                slot4Focused = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();

                if ((slotUri2 == null)) {
                    if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 4 start the picker from the fragment directly, each with its
                        // own request code.
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(pickIntent, PICK_IMAGE_REQUEST2);


                    } else {
                        BitmapBlender.slotSelected = 1;
                    }

                } else {
                    highLightActiveImage();

                    slot2Active = true;
                    slot1Active = false;

                }
                break;
            case R.id.image3:
                slot3Focused = true;
                slot1Focused = false;
                slot2Focused = false;
                slot4Focused = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if ((slotUri3 == null)) {
                    if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(pickIntent, PICK_IMAGE_REQUEST3);


                    } else {
                        BitmapBlender.slotSelected = 1;
                    }

                } else {
                    highLightActiveImage();

                    slot2Active = false;
                    slot1Active = false;
                    slot3Active = true;

                }
                break;
            case R.id.image4:
                slot4Focused = true;
                slot1Focused = false;
                slot2Focused = false;
                slot3Focused = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if ((slotUri4 == null)) {
                    if (imageSlot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(pickIntent, PICK_IMAGE_REQUEST4);


                    } else {
                        BitmapBlender.slotSelected = 1;
                    }

                } else {
                    highLightActiveImage();

                    slot2Active = false;
                    slot1Active = false;
                    slot3Active = false;
                    slot4Active = true;

                }
                break;
            default:
                break;
        }

    }


    /**
     * Starts dragging the long-pressed slot so it can be swapped with another slot.
     */
    public final class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View dragView) {
            // The clip data is empty because the dragged view travels in the local state, which
            // only this app's drag listeners can read.
            ClipData clipData = ClipData.newPlainText("", "");

            // The local state carries the dragged view to the drop target.
            dragView.startDrag(clipData, new View.DragShadowBuilder(dragView), new DragPayload(dragView), 0);

            // Returning true consumes the long press, so the click handler doesn't also run when
            // the finger lifts.
            return true;
        }
    }

    /**
     * Passed to startDrag so the drop target knows which view is being dragged.
     */
    public class DragPayload {
        /**
         * The view the drag started on; onDrag reads it as the swap source.
         */
        public View view;

        public DragPayload(View view) {
            this.view = view;
        }
    }

}
