/*
 * Shows six photo slots in a frame and lets the tapped slot be filled from the gallery, then
 * rotated, flipped, cropped, filtered, blended or swapped with another slot by drag and drop.
 * onCreateView puts the six views, the sticker layout and the activity into static fields, so the
 * static methods can act on them without an instance. A tap marks one slot active and either opens
 * the picker or, once the slot holds a picked Uri, highlights it and marks it selected. The picker
 * result is decoded into bitmapN and the matching BitmapBlender bitmap, shown through Picasso, and
 * recorded as the view's tag and in EditphotoActivity's static fields. onResume reloads the active
 * slot after an edit, and onDestroyView releases the static views; the rotate, flip, crop and pick
 * methods read the active flags, while applyOverlayBitmap and applyFilter read the selected flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.Arrays;

/**
 * A fragment showing a frame with six photo slots. Views, bitmaps, Uris and flags are all static,
 * so the static methods always act on the views of the most recently created instance. Calling
 * them before onCreateView has run, or after onDestroyView has set the views and activity to null
 * again, throws a NullPointerException.
 */
public class FrameFragment6_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Holds imageView1's measured height, written once by the pre-draw listener in onCreateView.
     * applyFilter scales every slot's source bitmap to this height, and it stays 0 until that
     * first pre-draw pass.
     */
    public static final int[] heightHolder = new int[1];
    /**
     * Width counterpart of heightHolder, also measured from imageView1, so all six filtered images
     * take slot 1's size; a 320x240 slot 1 makes every filtered bitmap 320x240.
     */
    public static final int[] widthHolder = new int[1];
    /**
     * Cache file name for slot 1's crop output. The five names below serve slots 2 to 6, so
     * repeated crops of one slot overwrite that slot's file in the cache directory.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    public static final String SAMPLE_CROPPED_IMAGE_NAME5 = "SampleCropImage5";
    /**
     * Host activity saved by onCreateView. The static methods use it for toasts, the picker and
     * the crop screen, and onDestroyView sets it back to null.
     */
    public static Activity activity;
    /**
     * Full-size picture decoded from slot 1's picked or edited Uri, kept alongside the 700x700
     * copy that Picasso shows. bitmap2 to bitmap6 serve the other slots and move with their
     * pictures on a drop.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    public static Bitmap bitmap5;
    public static Bitmap bitmap6;
    /**
     * Container that addSticker adds sticker views to; onCreateView must have set it before
     * addSticker runs.
     */
    public static RelativeLayout stickerLayout;
    /**
     * Marks slot 1 as the last one tapped. onClick sets one of the six active flags true and the
     * rest false, and the static slot methods check them in order 1 to 6 and act on the first that
     * is set.
     */
    public static boolean slot1Active = false;
    public static boolean slot2Active = false;
    public static boolean slot3Active = false;
    public static boolean slot4Active = false;
    public static boolean slot5Active = false;
    public static boolean slot6Active = false;
    /**
     * Set when slot 1 is tapped while it has a picked Uri. applyOverlayBitmap and applyFilter read
     * these selected flags instead of the active ones, so a slot tapped before any picture was
     * picked is not selected.
     */
    public static boolean slot1Selected = false;
    public static boolean slot2Selected = false;
    public static boolean slot3Selected = false;
    public static boolean slot4Selected = false;
    public static boolean slot5Selected = false;
    public static boolean slot6Selected = false;
    /**
     * Slot views in layout order; swapSlotSources relies on imageView1 to imageView6 mapping to
     * indices 0 to 5.
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;
    public static ImageView imageView6;
    /**
     * Last sticker created by addSticker; it is also held in stickerImages.
     */
    public static StickerImageView currentSticker;
    /**
     * Foreground drawn over the highlighted slot. highlightSelected moves this one instance
     * between views, and rotateImageView takes it off before capturing a view.
     */
    public Drawable highlightDrawable;
    /**
     * Request code onClick uses when slot 2 is empty. onActivityResult matches it to route the
     * picked image to slot 2, as imageRequest3 to imageRequest6 do for slots 3 to 6.
     */
    public int imageRequest2 = 512;
    public int imageRequest3 = 111;
    public int imageRequest4 = 112;
    public int imageRequest5 = 113;
    public int imageRequest6 = 114;
    /**
     * Uri picked for slot 1, stored only after its bitmap has decoded. While it is null, tapping
     * the slot opens the picker or sets the blend mode instead of highlighting it.
     */
    public static Uri photoUri1;
    public static Uri photoUri2;
    public static Uri photoUri3;
    public static Uri photoUri4;
    public static Uri photoUri5;
    public static Uri photoUri6;
    /**
     * Static lists of sticker views on stickerLayout. hideStickerControls casts their entries, so
     * stickerImages must hold StickerImageView and stickerTexts StickerTextView; onDestroyView
     * empties both.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();

    /**
     * Removes the drawable from the first active slot's view. Its tag, Uri and bitmaps stay, so
     * applyFilter still counts the slot as filled and can put a filtered picture back.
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
        } else if(slot6Active){
            imageView6.setImageResource(0);
        }
    }

    /**
     * Rotates the first active slot's picture by degree through rotateImageView; with no active
     * slot nothing happens.
     */
    public static void rotateSelectedImage(int degree) {
        if (slot1Active) {
            rotateImageView(imageView1, degree);
        } else if (slot2Active) {
            rotateImageView(imageView2, degree);
        } else if (slot3Active) {
            rotateImageView(imageView3, degree);
        } else if (slot4Active) {
            rotateImageView(imageView4, degree);
        } else if (slot5Active) {
            rotateImageView(imageView5, degree);
        } else if (slot6Active) {
            rotateImageView(imageView6, degree);
        }
    }

    /**
     * Maps a seek-bar style progress centred on 50 to a rotation of the active slot's view in
     * degrees. Progress 25 gives (50 - 25) * -180 / 50 = -90, progress 75 gives 90, and progress
     * 50 gives 0.
     */
    public static void setSelectedRotation(int progress) {
        if (slot1Active) {

            // Integer division truncates toward zero, so progress 1 gives 49 * -180 / 50 = -8820 /
            // 50 = -176, not -176.4. Values 0 and 100 reach -180 and 180; values outside 0 to 100
            // go beyond those angles.
            if (progress <= 50) {
                // setRotation only turns the view and sets an absolute angle, unlike
                // rotateImageView, which redraws the bitmap and adds to the earlier rotation.
                imageView1.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView1.setRotation((progress - 50) * 180 / 50);
            }

        } else if (slot2Active) {
            if (progress <= 50) {
                imageView2.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView2.setRotation((progress - 50) * 180 / 50);
            }

        } else if (slot3Active) {
            if (progress <= 50) {
                imageView3.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView3.setRotation((progress - 50) * 180 / 50);
            }

        } else if (slot4Active) {
            if (progress <= 50) {
                imageView4.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView4.setRotation((progress - 50) * 180 / 50);
            }

        } else if (slot5Active) {
            if (progress <= 50) {
                imageView5.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView5.setRotation((progress - 50) * 180 / 50);
            }

        } else if (slot6Active) {
            if (progress <= 50) {
                imageView6.setRotation((50 - progress) * (-180) / 50);
            } else {
                imageView6.setRotation((progress - 50) * 180 / 50);
            }

        }
    }

    /**
     * Starts a crop of the active slot's picked Uri with that slot's request code, 2 to 7, and its
     * own cache file name. Any exception from building or starting the crop is printed and
     * swallowed, so the slot is left unchanged.
     */
    public static void cropSelected() {
        if (slot1Active) {
            try {
                cropImage(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slot2Active) {
            try {
                cropImage(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Active) {
            try {
                cropImage(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Active) {
            try {
                cropImage(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Active) {
            try {
                cropImage(photoUri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(slot6Active){
            try {
                cropImage(photoUri6, 7, SAMPLE_CROPPED_IMAGE_NAME5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens the gallery picker for the active slot through the activity, not the fragment. The
     * result, with code 8, 9, 10, 13, 14 or 15, therefore reaches the activity's onActivityResult
     * rather than this fragment's.
     */
    public static void pickSelectedImage() {
        if (slot1Active) {

            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);

        } else if (slot2Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot4Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot5Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        } else if (slot6Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 15);
        }
    }

    /**
     * Gives the active slot's view a new ImageTouchListener, which replaces any listener set on it
     * before.
     */
    public static void setSelectedTouchListener() {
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
        } else if (slot6Active) {
            imageView6.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * With no slot selected, the same blend is applied to all six slots. Each slot is blended with
     * its own BitmapBlender bitmap.
     */
    public static void applyOverlayBitmap(Bitmap src) {

        // The selected flags are checked in slot order, so if more than one is set, the
        // lowest-numbered slot is blended.
        if (slot1Selected) {
            imageView1.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Selected) {
            imageView2.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Selected) {
            imageView3.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot4Selected) {
            imageView4.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot5Selected) {
            imageView5.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot6Selected) {
            imageView6.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            imageView1.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageView2.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageView3.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            imageView4.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            imageView5.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
            imageView6.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Works from the BitmapBlender source bitmaps scaled to widthHolder by heightHolder, not from
     * what the view shows, so each call starts again from the decoded picture and earlier filters,
     * flips and rotations do not stack. The pre-draw measurement must have run first, because
     * createScaledBitmap rejects a width or height of 0.
     */
    public static void applyFilter(BitmapFilter filter) {

        // a filter scope of 0 applies the filter to every slot at once
        if(EditphotoActivity.filterMode == 0)
        {   if (imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("")
                && imageView3.getTag().toString().equalsIgnoreCase("") && imageView4.getTag().toString().equalsIgnoreCase("")
                && imageView5.getTag().toString().equalsIgnoreCase("") && imageView6.getTag().toString().equalsIgnoreCase("")) {
                   // Shown when all six tags are empty, meaning no slot holds a picture.
                   Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
               } else
               {
                // The false argument turns off bilinear filtering while scaling.
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, widthHolder[0], heightHolder[0], false)));
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, widthHolder[0], heightHolder[0], false)));
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, widthHolder[0], heightHolder[0], false)));
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, widthHolder[0], heightHolder[0], false)));
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, widthHolder[0], heightHolder[0], false)));
                imageView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, widthHolder[0], heightHolder[0], false)));
               }


        }
       else if (slot1Selected) {
            // A slot counts as empty while its tag prints as empty. onCreateView sets that value,
            // and a pick or restore replaces it with the Uri or path.
            if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // The old bitmap and resource are cleared before the filtered bitmap is set.
                imageView1.setImageBitmap(null);
                imageView1.setImageResource(0);
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, widthHolder[0], heightHolder[0], false)));
            }
        } else if (slot2Selected) {
            if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView2.setImageBitmap(null);
                imageView2.setImageResource(0);
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, widthHolder[0], heightHolder[0], false)));
            }
        } else if (slot3Selected) {
            if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView3.setImageBitmap(null);
                imageView3.setImageResource(0);
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, widthHolder[0], heightHolder[0], false)));
            }
        } else if (slot4Selected) {
            if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView4.setImageBitmap(null);
                imageView4.setImageResource(0);
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, widthHolder[0], heightHolder[0], false)));
            }
        } else if (slot5Selected) {
            if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                imageView5.setImageBitmap(null);
                imageView5.setImageResource(0);
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, widthHolder[0], heightHolder[0], false)));
            }
        } else if (slot6Selected && !imageView6.getTag().toString().equalsIgnoreCase("")) {
            imageView6.setImageBitmap(null);
            imageView6.setImageResource(0);
            imageView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, widthHolder[0], heightHolder[0], false)));
        }
    }

    /**
     * An active slot that shows no BitmapDrawable, such as an empty one, is left as it is.
     */
    public static void flipSelectedHorizontal() {
        // Mirrors the active slot's current bitmap left to right and sets the copy back, so two
        // calls give the original orientation again.
        if (slot1Active) {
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
        } else if (slot6Active) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Works like flipSelectedHorizontal but passes type 23, which mirrors top to bottom.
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
        } else if (slot6Active) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23));
        }
    }

    // flip type 23 mirrors vertically, 22 horizontally; any other type yields null
    public static Bitmap flipBitmap(Bitmap source, int flipType) {
        // A scale of -1 on one axis mirrors across that axis. createBitmap then moves the flipped
        // bounds back to the origin, so a 300x200 source gives a 300x200 result.
        Matrix matrix = new Matrix();
        switch (flipType) {
            case 23:
                matrix.preScale(1f, -1f);
                break;
            case 22:
                matrix.preScale(-1f, 1f);
                break;
            default:
                return null;
        }
        // The true argument filters pixels during the transform; a pure mirror keeps the source's
        // width and height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The crop is written to a file named imageName in the cache directory. UCrop opens its crop
     * screen from the activity, so the result arrives at the activity with requestCode.
     */
    public static void cropImage(Uri sourceUri, int requestCode, String imageName) {
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), imageName));
        UCrop.of(sourceUri, destinationUri).start(activity, requestCode);
    }

    /**
     * Rotates whatever the view currently draws without its foreground and sets the result back
     * as its image, so each call adds to the previous rotation. The rotated bitmap takes the
     * transformed bounds, so at 90 degrees a 300x200 cache becomes 200x300. Other angles give a
     * larger bitmap that contains the tilted image.
     */
    public static void rotateImageView(ImageView imgView, int angle) {
        // The drawing cache must be enabled for getDrawingCache to build a bitmap of the view.
        imgView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Drawable foreground = imgView.getForeground();
        // The foreground is taken off before the capture so the highlight is not baked into the
        // rotated bitmap; it is put back at the end.
        imgView.setForeground(null);
        // Discarding the old cache forces getDrawingCache to redraw the view now, without the
        // foreground and with the current image.
        imgView.destroyDrawingCache();
        Bitmap imgCache = imgView.getDrawingCache();
        imgCache = Bitmap.createBitmap(imgCache, 0, 0, imgCache.getWidth(), imgCache.getHeight(), matrix, true);
        // The view now shows the rotated snapshot as its image, so any scaling the view had
        // applied becomes part of the new bitmap.
        imgView.setImageBitmap(imgCache);
        imgView.setForeground(foreground);

    }

    /**
     * Forgets only the picked Uris; bitmaps, tags and flags stay. A later tap on a slot whose tag
     * is still set therefore sets the blend mode instead of opening the picker.
     */
    public static void clearPhotoUris() {
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
        photoUri5 = null;
        photoUri6 = null;
    }



    /**
     * Wraps bitmap in a new StickerImageView, keeps it as currentSticker and in stickerImages, and
     * adds it to stickerLayout.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickerImages.add(currentSticker);
        stickerLayout.addView(currentSticker);
    }

    /**
     * Hides the control items on every sticker view in both lists, skipping null entries.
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

    @Override
    public void onClick(View v) {
        // Only the six slot ids are handled; any other view reaches default and changes nothing.
        switch (v.getId()) {
            case R.id.image1:

                // After a tap only the tapped slot's active flag is true, which the static slot
                // methods depend on.
                slot1Active = true;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                slot6Active = false;

                // Tells the editor which slot, numbered 1 to 6, is now being edited before its
                // onSlotSelected runs.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();

                // There are three cases. No Uri and an empty tag means the slot is empty, so the
                // picker opens. No Uri but a tag, such as a picture restored in onCreateView, sets
                // the blend mode to 1. A Uri means a picked picture, which is highlighted and
                // selected.
                if (photoUri1 == null) {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        // Slot 1 uses launchPicker and PICK_CODE, while slots 2 to 6 call
                        // startActivityForResult directly with their imageRequest codes.
                        launchPicker();
                    } else {
                        BitmapBlender.blendMode = 1;
                    }


                } else {
                    // highlightSelected reads the active flags just set, so the tapped slot gets
                    // the highlight.
                    highlightSelected();
                    // Clears only slot2Selected; the flags of slots 3 to 6 keep their values, and
                    // applyOverlayBitmap and applyFilter act on the lowest set flag.
                    slot1Selected = true;
                    slot2Selected = false;
                }
                break;
            case R.id.image2:
                slot1Active = false;
                slot2Active = true;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                slot6Active = false;

                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();


                if (photoUri2 == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // Started on the fragment, so the result comes back to this fragment's
                        // onActivityResult with imageRequest2.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), imageRequest2);
                    } else {
                        BitmapBlender.blendMode = 1;
                    }

                } else {
                    highlightSelected();
                    slot2Selected = true;
                    slot1Selected = false;

                }
                break;
            case R.id.image3:
                slot1Active = false;
                slot2Active = false;
                slot3Active = true;
                slot4Active = false;
                slot5Active = false;
                slot6Active = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();

                if(photoUri3 == null){
                    if(imageView3.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), imageRequest3);
                    }
                    else {
                        BitmapBlender.blendMode = 1;
                    }
                }
                else {
                    // Slots 1 to 3 are reset here and slot 3 is set; each later case resets every
                    // lower slot before setting its own.
                    highlightSelected();
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = true;
                }
                break;
            case R.id.image4:
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = true;
                slot5Active = false;
                slot6Active = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();

                if(photoUri4 == null){
                    if(imageView4.getTag().toString().equalsIgnoreCase("")){
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), imageRequest4);
                    }
                    else {
                        BitmapBlender.blendMode = 1;
                    }
                }
                else {
                    highlightSelected();
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected =  false;
                    slot4Selected = true;
                }
                break;
            case R.id.image5:
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = true;
                slot6Active = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();

                if(photoUri5 == null){
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), imageRequest5);
                    } else {
                        BitmapBlender.blendMode = 1;
                    }

                }
                else {
                    highlightSelected();
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected =  false;
                    slot4Selected = false;
                    slot5Selected = true;
                }
                break;
            case R.id.image6:
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                slot6Active = true;
                EditphotoActivity.selectedSlot = 6;
                EditphotoActivity.onSlotSelected();

                if(photoUri6 == null){
                    if (imageView6.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), imageRequest6);
                    } else {
                        BitmapBlender.blendMode = 1;
                    }

                }
                else {
                    highlightSelected();
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected =  false;
                    slot4Selected = false;
                    slot5Selected = false;
                    slot6Selected = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts the shared highlight drawable on the first active slot and clears the foreground of the
     * other five; with no active slot, no foreground changes.
     */
    public void highlightSelected() {
        if (slot1Active) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);

        } else if (slot2Active) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);

        } else if (slot3Active) {
            imageView3.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);

        } else if (slot4Active) {
            imageView4.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);

        } else if (slot5Active) {
            imageView5.setForeground(highlightDrawable);
            imageView4.setForeground(null);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView6.setForeground(null);

        } else if (slot6Active) {
            imageView6.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
            imageView4.setForeground(null);

        }
    }

    /**
     * Request code for slot 1's picker, compared with requestCode in onActivityResult. It is a
     * mutable static, so changing it affects both the launch and the match.
     */
    public static int PICK_CODE = 1;

    /**
     * Opens the gallery for slot 1 from the fragment, so this fragment's onActivityResult receives
     * the picked image.
     */
    public final void launchPicker() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base Fragment still sees the result.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns a result other than RESULT_OK, which no branch accepts, so
        // the slot stays unchanged.
        if (requestCode == PICK_CODE && resultCode == Activity.RESULT_OK && data != null) {

            Uri pickedUri = data.getData();
            try {
                // If decoding throws, the slot keeps its previous Uri, bitmap and tag, and nothing
                // below runs.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after decoding succeeds, so a failed decode leaves the
            // previous Uri in place.
            photoUri1 = pickedUri;

            // The full-size decode becomes the source that applyFilter and applyOverlayBitmap read
            // for slot 1.
            BitmapBlender.firstBitmap = bitmap1;


            EditphotoActivity.selectedSlot = 1;

            // Saved as text so onCreateView can restore slot 1 when the view is rebuilt.
            EditphotoActivity.editImage = photoUri1.toString();
            // Appended on every successful pick, so picking twice for one slot adds two entries.
            EditphotoActivity.selectedImagePaths.add(photoUri1.toString());

            // load the picked image into the slot, resized to 700x700
            RequestCreator request = Picasso.get().load(photoUri1.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            // Picasso loads asynchronously. The placeholder shows until the 700x700 copy arrives,
            // and the launcher icon is shown if loading fails.
            request.into(imageView1);

            // The tag is set at once, before Picasso finishes, so the slot counts as filled right
            // away; its text form is the picked Uri.
            imageView1.setTag(photoUri1);

        } else if (requestCode == imageRequest2 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;

            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;

            EditphotoActivity.editImage2 = photoUri2.toString();

            RequestCreator request2 = Picasso.get().load(photoUri2.toString());
            request2.resize(700, 700);
            request2.placeholder(R.mipmap.ic_launcher);
            request2.error(R.mipmap.ic_launcher);
            request2.into(imageView2);

            imageView2.setTag(photoUri2);
            EditphotoActivity.selectedImagePaths.add(photoUri2.toString());

        } else if (requestCode == imageRequest3 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;

            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;

            EditphotoActivity.editImage3 = photoUri3.toString();

            RequestCreator request3 = Picasso.get().load(photoUri3.toString());
            request3.resize(700, 700);
            request3.placeholder(R.mipmap.ic_launcher);
            request3.error(R.mipmap.ic_launcher);
            request3.into(imageView3);

            imageView3.setTag(photoUri3);
            EditphotoActivity.selectedImagePaths.add(photoUri3.toString());

        } else if (requestCode == imageRequest4 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;

            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;

            EditphotoActivity.editImage4 = photoUri4.toString();

            RequestCreator request4 = Picasso.get().load(photoUri4.toString());
            request4.resize(700, 700);
            request4.placeholder(R.mipmap.ic_launcher);
            request4.error(R.mipmap.ic_launcher);
            request4.into(imageView4);
            imageView4.setTag(photoUri4);
            EditphotoActivity.selectedImagePaths.add(photoUri4.toString());

        } else if (requestCode == imageRequest5 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri5 = pickedUri;

            BitmapBlender.fifthBitmap = bitmap5;
            EditphotoActivity.selectedSlot = 5;

            EditphotoActivity.editImage5 = photoUri5.toString();

            RequestCreator request5 = Picasso.get().load(photoUri5.toString());
            request5.resize(700, 700);
            request5.placeholder(R.mipmap.ic_launcher);
            request5.error(R.mipmap.ic_launcher);
            request5.into(imageView5);

            imageView5.setTag(photoUri5);
            EditphotoActivity.selectedImagePaths.add(photoUri5.toString());
        }

        else if (requestCode == imageRequest6 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri6 = pickedUri;

            BitmapBlender.sixthBitmap = bitmap6;
            EditphotoActivity.selectedSlot = 6;

            EditphotoActivity.editImage6 = photoUri6.toString();

            RequestCreator request6 = Picasso.get().load(photoUri6.toString());
            request6.resize(700, 700);
            request6.placeholder(R.mipmap.ic_launcher);
            request6.error(R.mipmap.ic_launcher);
            request6.into(imageView6);

            imageView6.setTag(photoUri6);
            EditphotoActivity.selectedImagePaths.add(photoUri6.toString());
        }
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_frag_6_2, container, false);
        LinearLayout lLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        // Stored statically so addSticker can reach it.
        stickerLayout = rootView.findViewById(R.id.sticker_add);
        activity = getActivity();

        ImageView frameChanger = rootView.findViewById(R.id.image_bg);
        imageView1 = rootView.findViewById(R.id.image1);
        // Each slot gets its own DragStarter for long presses and uses this fragment as click and
        // drop handler; outline clipping keeps the picture inside the view's outline shape.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);

        imageView1.setClipToOutline(true);

        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);

        imageView2.setClipToOutline(true);

        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);

        imageView4.setClipToOutline(true);

        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        imageView6 = rootView.findViewById(R.id.image6);
        imageView6.setOnLongClickListener(new DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setClipToOutline(true);

        // Every tag starts empty, so the empty-slot checks in onClick and applyFilter hold until a
        // picture is loaded.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");

        // When the editor has a saved, non-empty path for a slot, the picture and tag are restored
        // from it. The recreated view then shows the earlier pick without a Uri, so onClick sets
        // the blend mode for that slot instead of highlighting it.
        if(!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(EditphotoActivity.editImage);

            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageView1);
        }

        if(!EditphotoActivity.editImage2.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageView2);
               imageView2.setTag(EditphotoActivity.editImage2);
        }

        if(!EditphotoActivity.editImage3.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageView3);
              imageView3.setTag(EditphotoActivity.editImage3);
        }

        if(!EditphotoActivity.editImage4.equalsIgnoreCase("")){
            imageView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), imageView4);
        }

        if(!EditphotoActivity.editImage5.equalsIgnoreCase("")){
            imageView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), imageView5);
        }

        if(!EditphotoActivity.editImage6.equalsIgnoreCase("")){
            imageView6.setTag(EditphotoActivity.editImage6);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage6.toString(), imageView6);
        }

        // Measures slot 1 once, just before its first draw, after layout has given it a size.
        ViewTreeObserver vto = imageView1.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Removing the listener first makes this run only once instead of before every
                // frame.
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                heightHolder[0] = imageView1.getMeasuredHeight();
                widthHolder[0] = imageView1.getMeasuredWidth();

                // Writes the measured size into slot 1's layout params as fixed pixel values.
                imageView1.getLayoutParams().width = widthHolder[0];
                imageView1.getLayoutParams().height = heightHolder[0];



               // Returning true lets the pending draw go ahead.
               return true;
            }
        });

        // One drawable instance serves as the highlight; highlightSelected moves it between views.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Every slot view uses this listener as a drop target, and only ACTION_DROP does any work.
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:

                break;
            case DragEvent.ACTION_DRAG_ENTERED:

                break;
            case DragEvent.ACTION_DRAG_EXITED:

                break;
            case DragEvent.ACTION_DRAG_ENDED:

                break;
            case DragEvent.ACTION_DROP:
                // swap images and tags between the dragged slot and the drop target
                ImageView targetView = (ImageView) v;
                // The dragged view comes from the DragPayload that DragStarter attached as local
                // state; a drag carrying other local state would fail this cast.
                ImageView draggedView = (ImageView) ((DragPayload) event.getLocalState()).view;
                // The dragged drawable is saved before it is overwritten so the two pictures can
                // be exchanged.
                Drawable draggedDrawable = draggedView.getDrawable();
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);
                // The tags, photoUriN, bitmapN, the BitmapBlender bitmaps and the editor images
                // move with the drawables. Dropping a slot onto itself swaps it with itself and
                // leaves it unchanged.
                String targetTag = v.getTag().toString();
                // The target's tag is read as text first, so a Uri tag moves as its string. The
                // empty checks still read it correctly through toString.
                v.setTag(draggedView.getTag());
                draggedView.setTag(targetTag);
                // v is the drop target and draggedView the source; swapSlotSources finds their
                // slot numbers by identity.
                swapSlotSources(v, draggedView);

            // ACTION_DROP has no break and reaches this default, which only breaks.
            default:
                break;

        }
        // Returning true for every action, ACTION_DRAG_STARTED included, keeps the view receiving
        // the rest of the drag, including the drop.
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares with equals, which for views is identity, and gives 0 to 5. Dropping
        // imageView2 onto imageView5 gives a = 4 and b = 1.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A view that is not one of the six gives -1, and a drop onto itself gives a == b; in both
        // cases all state stays as it is.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The six fields are copied into arrays so EditphotoActivity.swap can work on them by
        // index; they are then written back field by field.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        bitmap4 = bitmaps[3];
        bitmap5 = bitmaps[4];
        bitmap6 = bitmaps[5];
        photoUri1 = uris[0];
        photoUri2 = uris[1];
        photoUri3 = uris[2];
        photoUri4 = uris[3];
        photoUri5 = uris[4];
        photoUri6 = uris[5];
        // The editor's own per-slot state is swapped with the same zero-based indices.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Starts a drag of the long-pressed slot carrying a DragPayload that names the view, which
     * onDrag reads back. Returning true consumes the long press, so no click follows it.
     */
    public final class DragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The ClipData carries no content; onDrag reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            DragPayload payload = new DragPayload(v);
            // The local state payload is visible only to views in the same activity, which here
            // are the six slots.
            v.startDrag(data, shadowBuilder, payload, 0);

            return true;
        }
    }

    /**
     * Carries the source view of a drag from DragStarter to onDrag as the drag's local state.
     */
    public class DragPayload {

        public View view;

        public DragPayload(View view) {
            this.view = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the active slot from its editedUriN. slotImageUpdated and slotImageReplaced go through
        // separate chains, so when both are set the same Uri loads twice. Each flag is cleared
        // only when some slot is active. With none active, the flag stays set until a later
        // resume. Tags and photoUriN are not changed here.
        if(EditphotoActivity.slotImageUpdated == true && slot1Active == true)
        {
            // bitmap1 becomes the decode of the edited Uri. If decoding throws, it falls back to
            // the current BitmapBlender bitmap, so a failed reload leaves the blend source as it
            // was.
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            // Clearing the view first shows the placeholder while Picasso loads the edited file,
            // instead of the old picture.
            imageView1.setImageResource(0);

            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            // The flag is cleared only inside the branch that handled the active slot.
            EditphotoActivity.slotImageUpdated = false;
        }
        else if(EditphotoActivity.slotImageUpdated == true && slot2Active == true){
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView2);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if(EditphotoActivity.slotImageUpdated == true && slot3Active == true){
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView3);
            EditphotoActivity.slotImageUpdated = false;
        }

        else if(EditphotoActivity.slotImageUpdated == true && slot4Active == true){
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView4);
            EditphotoActivity.slotImageUpdated = false;
        }

        else if(EditphotoActivity.slotImageUpdated == true && slot5Active == true){
            bitmap5 = null;
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = bitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView5);
            EditphotoActivity.slotImageUpdated = false;
        }

        else if(EditphotoActivity.slotImageUpdated == true && slot6Active == true){
            bitmap6 = null;
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = bitmap6;
            imageView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView6);
            EditphotoActivity.slotImageUpdated = false;
        }

        // Repeats the same reload steps for slotImageReplaced and clears that flag instead.
        if(EditphotoActivity.slotImageReplaced == true && slot1Active == true)
        {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            imageView1.setImageResource(0);

            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if(EditphotoActivity.slotImageReplaced == true && slot2Active == true){
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView2);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if(EditphotoActivity.slotImageReplaced == true && slot3Active == true){
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView3);
            EditphotoActivity.slotImageReplaced = false;
        }

        else if(EditphotoActivity.slotImageReplaced == true && slot4Active == true){
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView4);
            EditphotoActivity.slotImageReplaced = false;
        }

        else if(EditphotoActivity.slotImageReplaced == true && slot5Active == true){
            bitmap5 = null;
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = bitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView5);
            EditphotoActivity.slotImageReplaced = false;
        }

        else if(EditphotoActivity.slotImageReplaced == true && slot6Active == true){
            bitmap6 = null;
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = bitmap6;
            imageView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView6);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are static and hold views of this layout, so they are emptied even
        // when a newer view owns the slot fields.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = null;
            currentSticker = null;
            stickerLayout = null;
            activity = null;
        }
        // super runs last, after the static references have been handled.
        super.onDestroyView();
    }
}
