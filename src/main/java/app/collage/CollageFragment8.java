/*
 * Runs an eight-slot photo collage screen. onCreateView binds eight ImageViews, fills them from
 * the host activity's path list, and keeps a full-size decode of each photo beside the resized
 * picture it shows. Tapping a slot opens the activity's tools panel, sets that slot's selection
 * flag and highlights the slot for five seconds. The static pick, crop, flip, rotate, filter,
 * clear and touch methods then act on the flagged slot. Pick and crop start activities with
 * per-slot request codes, and onResume reloads the flagged slot once the activity sets imagePicked
 * or imageCropped.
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
 * Fragment for the eight-slot collage layout. Views, bitmaps, selection flags and sticker lists
 * are static so CollagePhotoEditActivity can call the editing methods without an instance. Each
 * onCreateView overwrites them, so the static methods always act on the views of the most recently
 * created instance. onDestroyView sets the views and activity to null again.
 */
public class CollageFragment8 extends Fragment implements View.OnClickListener {
    /**
     * Bound in onCreateView to image1 through image8 of the inflated layout, each with this
     * fragment as its click listener. None of the static methods below checks these for null. They
     * therefore work only between an instance's onCreateView and the onDestroyView that releases
     * them; a call outside that window throws a NullPointerException on the first slot it touches.
     */
    public static ImageView slot1View;
    public static ImageView slot2View;
    public static ImageView slot3View;
    public static ImageView slot4View;
    public static ImageView slot5View;
    public static ImageView slot6View;
    public static ImageView slot7View;
    public static ImageView slot8View;
    /**
     * Selection state read by every per-slot method. For image1 to image8, onClick sets one flag
     * true and the other seven false. Most methods test the flags in an else-if chain from 1 to 8,
     * so if several were true the lowest-numbered slot would win. The non-zero filter mode of
     * applyEffect tests each flag on its own instead. With all eight false, the per-slot methods
     * do nothing.
     */
    public static boolean selected1 = false;
    public static boolean selected2 = false;
    public static boolean selected3 = false;
    public static boolean selected4 = false;
    public static boolean selected5 = false;
    public static boolean selected6 = false;
    public static boolean selected7 = false;
    public static boolean selected8 = false;
    /**
     * The view inflated by this instance's onCreateView. onDestroyView looks up image1 in it to
     * tell whether the static slot views still belong to this instance.
     */
    public View rootView;
    /**
     * Output file name used by all eight crop requests, so every crop writes the same file in the
     * activity's cache directory and replaces the output of the crop before it.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Container taken from the layout's addSticker view. addTextSticker and addImageSticker attach
     * new stickers to it, and addImageSticker also takes its context from it, so both need a
     * created view.
     */
    public static RelativeLayout stickerLayout;
    /**
     * Points at the newest StickerImageView made by addImageSticker. Before any is added, it
     * points at the one onCreateView creates, which is never put into stickerImages or
     * stickerLayout.
     */
    public static StickerImageView stickerImage;
    /**
     * Newest StickerTextView made by addTextSticker; earlier ones stay reachable only through
     * stickerTexts and stickerLayout.
     */
    public static StickerTextView lastTextSticker;
    /**
     * Decoded originals per slot, filled in onCreateView and onResume. A failed decode in onResume
     * keeps the previous value, which may come from an earlier instance because these fields are
     * static. A failed decode in onCreateView sets the field to null.
     * applyOverlays blends from these, not from what the slot currently shows.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    public static Bitmap bitmap5;
    public static Bitmap bitmap6;
    public static Bitmap bitmap7;
    public static Bitmap bitmap8;
    /**
     * Every image sticker made by addImageSticker, in creation order. hideStickerControls casts
     * each non-null entry to StickerImageView, so nothing else may be added here. onDestroyView
     * empties the list.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Every text sticker made by addTextSticker, in creation order. hideStickerControls casts each
     * non-null entry to StickerTextView, so this list must hold only that type. It is emptied in
     * onDestroyView together with stickerImages.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Index n holds the path for slot n+1, for example index 0 for slot 1 and index 7 for slot 8.
     * onCreateView points this at the activity's own list, so changes here also change
     * CollagePhotoEditActivity.photoPaths.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Activity this fragment is attached to when its view is created. startCrop and pickImage
     * start activities through it, so their results are delivered to the activity's
     * onActivityResult and not to this fragment.
     */
    public static Activity activity;
    /**
     * Template drawable whose copies are the foregrounds of all eight slots. setHighlightStroke
     * changes its stroke and gives every slot a fresh copy.
     */
    public static GradientDrawable highlightBorder;
    /**
     * Main-thread handler shared by every instance. Each use first calls
     * removeCallbacksAndMessages(null), which drops everything pending on it. As a result, at most
     * one delayed clear from clearHighlightLater is ever waiting.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Loaded from R.drawable.highlight in each onCreateView. highlightSelected puts this single
     * object on the tapped slot and nulls the other seven foregrounds, so it never appears on two
     * slots at once.
     */
    public Drawable highlightDrawable;

    /**
     * Empty public no-argument constructor, which the fragment framework needs to re-create the
     * fragment; all setup happens in onCreateView.
     */
    public CollageFragment8() {
    }

    /**
     * Opens the crop screen for uri and writes the result to imageName in the app cache directory.
     * The activity receives the result back under requestCode: 18..25 for slots 1..8.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // The destination is a File in the activity's cache directory, turned into a file Uri.
        // activity must be non-null here, so this works only while a view of this fragment exists.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName)));
        uCrop.start(activity, requestCode);
    }

    /**
     * Starts the system image picker for the selected slot, with request codes 3 to 10 for slots 1
     * to 8; slot 5, for example, uses 7. The chosen image is delivered to the activity's
     * onActivityResult. When imagePicked is set, onResume later reads pickUri3 to pickUri10, whose
     * numbers match these codes. With no slot selected, nothing is started.
     */
    public static void pickImage() {
        if (selected1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (selected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (selected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (selected4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (selected5) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (selected6) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (selected7) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (selected8) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        }
    }

    /**
     * Mirrors the selected slot left to right (mode 22 of flipBitmap). A slot that holds no
     * BitmapDrawable, for example after clearSelectedImage, is left as it is.
     */
    public static void flipSelectedHorizontal() {
        if (selected1) {
            if (!(slot1View.getDrawable() instanceof BitmapDrawable)) return;
            // The flip starts from the bitmap the slot shows now, which after loading is the
            // resized Picasso result, so it stacks on earlier flips, rotations and filters.
            // bitmap1 is not touched, so a later applyOverlays blends the unflipped original.
            slot1View.setImageBitmap(flipBitmap(((BitmapDrawable) slot1View.getDrawable()).getBitmap(), 22));
        } else if (selected2) {
            if (!(slot2View.getDrawable() instanceof BitmapDrawable)) return;
            slot2View.setImageBitmap(flipBitmap(((BitmapDrawable) slot2View.getDrawable()).getBitmap(), 22));
        } else if (selected3) {
            if (!(slot3View.getDrawable() instanceof BitmapDrawable)) return;
            slot3View.setImageBitmap(flipBitmap(((BitmapDrawable) slot3View.getDrawable()).getBitmap(), 22));
        } else if (selected4) {
            if (!(slot4View.getDrawable() instanceof BitmapDrawable)) return;
            slot4View.setImageBitmap(flipBitmap(((BitmapDrawable) slot4View.getDrawable()).getBitmap(), 22));
        } else if (selected5) {
            if (!(slot5View.getDrawable() instanceof BitmapDrawable)) return;
            slot5View.setImageBitmap(flipBitmap(((BitmapDrawable) slot5View.getDrawable()).getBitmap(), 22));
        } else if (selected6) {
            if (!(slot6View.getDrawable() instanceof BitmapDrawable)) return;
            slot6View.setImageBitmap(flipBitmap(((BitmapDrawable) slot6View.getDrawable()).getBitmap(), 22));
        } else if (selected7) {
            if (!(slot7View.getDrawable() instanceof BitmapDrawable)) return;
            slot7View.setImageBitmap(flipBitmap(((BitmapDrawable) slot7View.getDrawable()).getBitmap(), 22));
        } else if (selected8) {
            if (!(slot8View.getDrawable() instanceof BitmapDrawable)) return;
            slot8View.setImageBitmap(flipBitmap(((BitmapDrawable) slot8View.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the selected slot top to bottom (mode 23 of flipBitmap). It has the same
     * BitmapDrawable check as the horizontal flip.
     */
    public static void flipSelectedVertical() {
        if (selected1) {
            if (!(slot1View.getDrawable() instanceof BitmapDrawable)) return;
            // Same steps as the horizontal flip, but mode 23 mirrors rows instead of columns, so
            // the top row of the shown bitmap becomes the bottom row. The slot's bitmapN stays as
            // it was.
            slot1View.setImageBitmap(flipBitmap(((BitmapDrawable) slot1View.getDrawable()).getBitmap(), 23));
        } else if (selected2) {
            if (!(slot2View.getDrawable() instanceof BitmapDrawable)) return;
            slot2View.setImageBitmap(flipBitmap(((BitmapDrawable) slot2View.getDrawable()).getBitmap(), 23));
        } else if (selected3) {
            if (!(slot3View.getDrawable() instanceof BitmapDrawable)) return;
            slot3View.setImageBitmap(flipBitmap(((BitmapDrawable) slot3View.getDrawable()).getBitmap(), 23));
        } else if (selected4) {
            if (!(slot4View.getDrawable() instanceof BitmapDrawable)) return;
            slot4View.setImageBitmap(flipBitmap(((BitmapDrawable) slot4View.getDrawable()).getBitmap(), 23));
        } else if (selected5) {
            if (!(slot5View.getDrawable() instanceof BitmapDrawable)) return;
            slot5View.setImageBitmap(flipBitmap(((BitmapDrawable) slot5View.getDrawable()).getBitmap(), 23));
        } else if (selected6) {
            if (!(slot6View.getDrawable() instanceof BitmapDrawable)) return;
            slot6View.setImageBitmap(flipBitmap(((BitmapDrawable) slot6View.getDrawable()).getBitmap(), 23));
        } else if (selected7) {
            if (!(slot7View.getDrawable() instanceof BitmapDrawable)) return;
            slot7View.setImageBitmap(flipBitmap(((BitmapDrawable) slot7View.getDrawable()).getBitmap(), 23));
        } else if (selected8) {
            if (!(slot8View.getDrawable() instanceof BitmapDrawable)) return;
            slot8View.setImageBitmap(flipBitmap(((BitmapDrawable) slot8View.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Builds a mirrored copy of source: mode 23 scales y by -1 and mode 22 scales x by -1, both
     * around the origin. Any other mode returns null without reading source; the flip methods here
     * pass only 22 or 23. source must be non-null, since its width and height are read.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Bitmap resultBitmap = null;
        Matrix matrix = new Matrix();
        if (type == 23) {
            // flip vertical
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // flip horizontal
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return resultBitmap;
        }
        // createBitmap maps the source bounds through the matrix and shifts the drawing back to
        // the origin. A 700 by 500 source therefore gives a 700 by 500 mirror, not a picture drawn
        // at negative coordinates. The final true asks for filtering, which only matters when the
        // matrix scales by something other than plus or minus one.
        resultBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return resultBitmap;
    }

    /**
     * Rotates the selected slot's current picture by rotationAngle degrees through rotateView;
     * positive values turn clockwise on screen. With no slot selected, nothing happens.
     */
    public static void rotateSelected(int rotationAngle) {
        if (selected1) {
            rotateView(slot1View, rotationAngle);
        } else if (selected2) {
            rotateView(slot2View, rotationAngle);
        } else if (selected3) {
            rotateView(slot3View, rotationAngle);
        } else if (selected4) {
            rotateView(slot4View, rotationAngle);
        } else if (selected5) {
            rotateView(slot5View, rotationAngle);
        } else if (selected6) {
            rotateView(slot6View, rotationAngle);
        } else if (selected7) {
            rotateView(slot7View, rotationAngle);
        } else if (selected8) {
            rotateView(slot8View, rotationAngle);
        }
    }

    /**
     * Rotates what the view currently draws, not the source bitmap. The result therefore has the
     * view's on-screen size and any scaling already applied. The view must be laid out with a
     * nonzero size, or the drawing cache is null and getWidth throws. The foreground is left out
     * of the rotated image.
     */
    public static void rotateView(ImageView mImageView, int rotationAngle) {
        // Enabling the cache lets getDrawingCache below render the view into a bitmap.
        mImageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        // For a right angle the output swaps width and height, so a 300 by 200 view turned by 90
        // gives a 200 by 300 bitmap. Other angles give the rotated bounding box, for example about
        // 141 by 141 for a 100 by 100 view at 45 degrees.
        matrix.postRotate(rotationAngle);
        Drawable foreground = mImageView.getForeground();
        // The foreground has to be removed before the cache is destroyed and rebuilt, because
        // getDrawingCache draws the view as it is at that moment. It is restored only after the
        // rotated bitmap is in place.
        mImageView.setForeground(null);
        // Dropping the old cache forces getDrawingCache to redraw now, so it cannot return a
        // picture cached before an earlier rotation.
        mImageView.destroyDrawingCache();
        Bitmap mBitmap = mImageView.getDrawingCache();
        Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        // The rotated bitmap becomes the slot's drawable, so the next rotation starts from this
        // result. bitmapN keeps the unrotated original, and applyOverlays uses that original.
        mImageView.setImageBitmap(rotatedBitmap);
        mImageView.setForeground(foreground);
    }

    /**
     * Opens the crop screen for the selected slot's stored path, with request codes 18 to 25 for
     * slots 1 to 8; slot 3, for example, reads index 2 and uses code 20. Each call sits in its own
     * try-catch, so an index past the end of imagePaths or a null activity is printed and not
     * thrown. The crop result goes to the activity.
     */
    public static void cropSelectedImage() {
        if (selected1) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected2) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected3) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected4) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected5) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected6) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected7) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected8) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the selected slot and blanks its path. imagePaths must hold an entry at the slot's
     * index. Unlike cropSelectedImage there is no catch, so a short list throws here.
     */
    public static void clearSelectedImage() {
        // setImageResource(0) leaves the slot with no drawable. The flip methods therefore return
        // early for it, and applyOverlays skips it because bitmap1 is now null. The selection flag
        // is left alone, so the emptied slot stays selected.
        if (selected1) {
            slot1View.setImageResource(0);
            imagePaths.set(0, "");
            bitmap1 = null;
        } else if (selected2) {
            slot2View.setImageResource(0);
            imagePaths.set(1, "");
            bitmap2 = null;
        } else if (selected3) {
            slot3View.setImageResource(0);
            imagePaths.set(2, "");
            bitmap3 = null;
        } else if (selected4) {
            slot4View.setImageResource(0);
            imagePaths.set(3, "");
            bitmap4 = null;
        } else if (selected5) {
            slot5View.setImageResource(0);
            imagePaths.set(4, "");
            bitmap5 = null;
        } else if (selected6) {
            slot6View.setImageResource(0);
            imagePaths.set(5, "");
            bitmap6 = null;
        } else if (selected7) {
            slot7View.setImageResource(0);
            imagePaths.set(6, "");
            bitmap7 = null;
        } else if (selected8) {
            slot8View.setImageResource(0);
            imagePaths.set(7, "");
            bitmap8 = null;
        }
    }

    /**
     * Hides the controls of every tracked sticker, image stickers first and then text ones; null
     * entries are skipped. Each entry is cast to its sticker type, so a view of another type in
     * either list throws ClassCastException. Stickers dropped from the lists by onDestroyView are
     * no longer reached.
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
     * Gives the selected slot a new ImageTouchListener, replacing any touch listener it had; the
     * other slots keep theirs. Each call makes a new listener object, even when the same slot is
     * chosen again.
     */
    public static void attachTouchListener() {
        if (selected1) {
            slot1View.setOnTouchListener(new ImageTouchListener());
        } else if (selected2) {
            slot2View.setOnTouchListener(new ImageTouchListener());
        } else if (selected3) {
            slot3View.setOnTouchListener(new ImageTouchListener());
        } else if (selected4) {
            slot4View.setOnTouchListener(new ImageTouchListener());
        } else if (selected5) {
            slot5View.setOnTouchListener(new ImageTouchListener());
        } else if (selected6) {
            slot6View.setOnTouchListener(new ImageTouchListener());
        } else if (selected7) {
            slot7View.setOnTouchListener(new ImageTouchListener());
        } else if (selected8) {
            slot8View.setOnTouchListener(new ImageTouchListener());
        }
    }

    // filter mode 0 applies the filter to every slot, any other mode only to the selected slot
    public static void applyEffect(int what) {
        if (CollagePhotoEditActivity.filterMode == 0) {
            switch (what) {
                // The case number picks the ImageEffects.applyFilter method with the same number,
                // from 0 to 22. Any other value matches no case and changes nothing. This branch
                // never reads the selection flags, so all eight views are passed to the filter
                // whether or not they hold an image.
                case 0:
                    ImageEffects.applyFilter0(slot1View);
                    ImageEffects.applyFilter0(slot2View);
                    ImageEffects.applyFilter0(slot3View);
                    ImageEffects.applyFilter0(slot4View);
                    ImageEffects.applyFilter0(slot5View);
                    ImageEffects.applyFilter0(slot6View);
                    ImageEffects.applyFilter0(slot7View);
                    ImageEffects.applyFilter0(slot8View);
                    break;
                case 1:
                    ImageEffects.applyFilter1(slot1View);
                    ImageEffects.applyFilter1(slot2View);
                    ImageEffects.applyFilter1(slot3View);
                    ImageEffects.applyFilter1(slot4View);
                    ImageEffects.applyFilter1(slot5View);
                    ImageEffects.applyFilter1(slot6View);
                    ImageEffects.applyFilter1(slot7View);
                    ImageEffects.applyFilter1(slot8View);
                    break;
                case 2:
                    ImageEffects.applyFilter2(slot1View);
                    ImageEffects.applyFilter2(slot2View);
                    ImageEffects.applyFilter2(slot3View);
                    ImageEffects.applyFilter2(slot4View);
                    ImageEffects.applyFilter2(slot5View);
                    ImageEffects.applyFilter2(slot6View);
                    ImageEffects.applyFilter2(slot7View);
                    ImageEffects.applyFilter2(slot8View);
                    break;
                case 3:
                    ImageEffects.applyFilter3(slot1View);
                    ImageEffects.applyFilter3(slot2View);
                    ImageEffects.applyFilter3(slot3View);
                    ImageEffects.applyFilter3(slot4View);
                    ImageEffects.applyFilter3(slot5View);
                    ImageEffects.applyFilter3(slot6View);
                    ImageEffects.applyFilter3(slot7View);
                    ImageEffects.applyFilter3(slot8View);
                    break;
                case 4:
                    ImageEffects.applyFilter4(slot1View);
                    ImageEffects.applyFilter4(slot2View);
                    ImageEffects.applyFilter4(slot3View);
                    ImageEffects.applyFilter4(slot4View);
                    ImageEffects.applyFilter4(slot5View);
                    ImageEffects.applyFilter4(slot6View);
                    ImageEffects.applyFilter4(slot7View);
                    ImageEffects.applyFilter4(slot8View);
                    break;
                case 5:
                    ImageEffects.applyFilter5(slot1View);
                    ImageEffects.applyFilter5(slot2View);
                    ImageEffects.applyFilter5(slot3View);
                    ImageEffects.applyFilter5(slot4View);
                    ImageEffects.applyFilter5(slot5View);
                    ImageEffects.applyFilter5(slot6View);
                    ImageEffects.applyFilter5(slot7View);
                    ImageEffects.applyFilter5(slot8View);
                    break;
                case 6:
                    ImageEffects.applyFilter6(slot1View);
                    ImageEffects.applyFilter6(slot2View);
                    ImageEffects.applyFilter6(slot3View);
                    ImageEffects.applyFilter6(slot4View);
                    ImageEffects.applyFilter6(slot5View);
                    ImageEffects.applyFilter6(slot6View);
                    ImageEffects.applyFilter6(slot7View);
                    ImageEffects.applyFilter6(slot8View);
                    break;
                case 7:
                    ImageEffects.applyFilter7(slot1View);
                    ImageEffects.applyFilter7(slot2View);
                    ImageEffects.applyFilter7(slot3View);
                    ImageEffects.applyFilter7(slot4View);
                    ImageEffects.applyFilter7(slot5View);
                    ImageEffects.applyFilter7(slot6View);
                    ImageEffects.applyFilter7(slot7View);
                    ImageEffects.applyFilter7(slot8View);
                    break;
                case 8:
                    ImageEffects.applyFilter8(slot1View);
                    ImageEffects.applyFilter8(slot2View);
                    ImageEffects.applyFilter8(slot3View);
                    ImageEffects.applyFilter8(slot4View);
                    ImageEffects.applyFilter8(slot5View);
                    ImageEffects.applyFilter8(slot6View);
                    ImageEffects.applyFilter8(slot7View);
                    ImageEffects.applyFilter8(slot8View);
                    break;
                case 9:
                    ImageEffects.applyFilter9(slot1View);
                    ImageEffects.applyFilter9(slot2View);
                    ImageEffects.applyFilter9(slot3View);
                    ImageEffects.applyFilter9(slot4View);
                    ImageEffects.applyFilter9(slot5View);
                    ImageEffects.applyFilter9(slot6View);
                    ImageEffects.applyFilter9(slot7View);
                    ImageEffects.applyFilter9(slot8View);
                    break;
                case 10:
                    ImageEffects.applyFilter10(slot1View);
                    ImageEffects.applyFilter10(slot2View);
                    ImageEffects.applyFilter10(slot3View);
                    ImageEffects.applyFilter10(slot4View);
                    ImageEffects.applyFilter10(slot5View);
                    ImageEffects.applyFilter10(slot6View);
                    ImageEffects.applyFilter10(slot7View);
                    ImageEffects.applyFilter10(slot8View);
                    break;
                case 11:
                    ImageEffects.applyFilter11(slot1View);
                    ImageEffects.applyFilter11(slot2View);
                    ImageEffects.applyFilter11(slot3View);
                    ImageEffects.applyFilter11(slot4View);
                    ImageEffects.applyFilter11(slot5View);
                    ImageEffects.applyFilter11(slot6View);
                    ImageEffects.applyFilter11(slot7View);
                    ImageEffects.applyFilter11(slot8View);
                    break;
                case 12:
                    ImageEffects.applyFilter12(slot1View);
                    ImageEffects.applyFilter12(slot2View);
                    ImageEffects.applyFilter12(slot3View);
                    ImageEffects.applyFilter12(slot4View);
                    ImageEffects.applyFilter12(slot5View);
                    ImageEffects.applyFilter12(slot6View);
                    ImageEffects.applyFilter12(slot7View);
                    ImageEffects.applyFilter12(slot8View);
                    break;
                case 13:
                    ImageEffects.applyFilter13(slot1View);
                    ImageEffects.applyFilter13(slot2View);
                    ImageEffects.applyFilter13(slot3View);
                    ImageEffects.applyFilter13(slot4View);
                    ImageEffects.applyFilter13(slot5View);
                    ImageEffects.applyFilter13(slot6View);
                    ImageEffects.applyFilter13(slot7View);
                    ImageEffects.applyFilter13(slot8View);
                    break;
                case 14:
                    ImageEffects.applyFilter14(slot1View);
                    ImageEffects.applyFilter14(slot2View);
                    ImageEffects.applyFilter14(slot3View);
                    ImageEffects.applyFilter14(slot4View);
                    ImageEffects.applyFilter14(slot5View);
                    ImageEffects.applyFilter14(slot6View);
                    ImageEffects.applyFilter14(slot7View);
                    ImageEffects.applyFilter14(slot8View);
                    break;
                case 15:
                    ImageEffects.applyFilter15(slot1View);
                    ImageEffects.applyFilter15(slot2View);
                    ImageEffects.applyFilter15(slot3View);
                    ImageEffects.applyFilter15(slot4View);
                    ImageEffects.applyFilter15(slot5View);
                    ImageEffects.applyFilter15(slot6View);
                    ImageEffects.applyFilter15(slot7View);
                    ImageEffects.applyFilter15(slot8View);
                    break;
                case 16:
                    ImageEffects.applyFilter16(slot1View);
                    ImageEffects.applyFilter16(slot2View);
                    ImageEffects.applyFilter16(slot3View);
                    ImageEffects.applyFilter16(slot4View);
                    ImageEffects.applyFilter16(slot5View);
                    ImageEffects.applyFilter16(slot6View);
                    ImageEffects.applyFilter16(slot7View);
                    ImageEffects.applyFilter16(slot8View);
                    break;
                case 17:
                    ImageEffects.applyFilter17(slot1View);
                    ImageEffects.applyFilter17(slot2View);
                    ImageEffects.applyFilter17(slot3View);
                    ImageEffects.applyFilter17(slot4View);
                    ImageEffects.applyFilter17(slot5View);
                    ImageEffects.applyFilter17(slot6View);
                    ImageEffects.applyFilter17(slot7View);
                    ImageEffects.applyFilter17(slot8View);
                    break;
                case 18:
                    ImageEffects.applyFilter18(slot1View);
                    ImageEffects.applyFilter18(slot2View);
                    ImageEffects.applyFilter18(slot3View);
                    ImageEffects.applyFilter18(slot4View);
                    ImageEffects.applyFilter18(slot5View);
                    ImageEffects.applyFilter18(slot6View);
                    ImageEffects.applyFilter18(slot7View);
                    ImageEffects.applyFilter18(slot8View);
                    break;
                case 19:
                    ImageEffects.applyFilter19(slot1View);
                    ImageEffects.applyFilter19(slot2View);
                    ImageEffects.applyFilter19(slot3View);
                    ImageEffects.applyFilter19(slot4View);
                    ImageEffects.applyFilter19(slot5View);
                    ImageEffects.applyFilter19(slot6View);
                    ImageEffects.applyFilter19(slot7View);
                    ImageEffects.applyFilter19(slot8View);
                    break;
                case 20:
                    ImageEffects.applyFilter20(slot1View);
                    ImageEffects.applyFilter20(slot2View);
                    ImageEffects.applyFilter20(slot3View);
                    ImageEffects.applyFilter20(slot4View);
                    ImageEffects.applyFilter20(slot5View);
                    ImageEffects.applyFilter20(slot6View);
                    ImageEffects.applyFilter20(slot7View);
                    ImageEffects.applyFilter20(slot8View);
                    break;
                case 21:
                    ImageEffects.applyFilter21(slot1View);
                    ImageEffects.applyFilter21(slot2View);
                    ImageEffects.applyFilter21(slot3View);
                    ImageEffects.applyFilter21(slot4View);
                    ImageEffects.applyFilter21(slot5View);
                    ImageEffects.applyFilter21(slot6View);
                    ImageEffects.applyFilter21(slot7View);
                    ImageEffects.applyFilter21(slot8View);
                    break;
                case 22:
                    ImageEffects.applyFilter22(slot1View);
                    ImageEffects.applyFilter22(slot2View);
                    ImageEffects.applyFilter22(slot3View);
                    ImageEffects.applyFilter22(slot4View);
                    ImageEffects.applyFilter22(slot5View);
                    ImageEffects.applyFilter22(slot6View);
                    ImageEffects.applyFilter22(slot7View);
                    ImageEffects.applyFilter22(slot8View);
                    break;
            }
        } else {
            // Unlike the other per-slot methods, these are separate ifs and not an else-if chain,
            // so every true flag gets the filter. onClick leaves at most one flag true, so after
            // taps one slot changes at most. The same 0 to 22 mapping applies, and other values do
            // nothing.
            if (selected1) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot1View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot1View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot1View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot1View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot1View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot1View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot1View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot1View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot1View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot1View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot1View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot1View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot1View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot1View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot1View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot1View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot1View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot1View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot1View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot1View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot1View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot1View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot1View);
                        break;
                }
            }
            if (selected2) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot2View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot2View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot2View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot2View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot2View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot2View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot2View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot2View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot2View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot2View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot2View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot2View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot2View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot2View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot2View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot2View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot2View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot2View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot2View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot2View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot2View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot2View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot2View);
                        break;
                }
            }
            if (selected3) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot3View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot3View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot3View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot3View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot3View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot3View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot3View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot3View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot3View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot3View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot3View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot3View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot3View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot3View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot3View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot3View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot3View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot3View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot3View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot3View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot3View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot3View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot3View);
                        break;
                }
            }
            if (selected4) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot4View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot4View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot4View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot4View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot4View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot4View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot4View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot4View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot4View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot4View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot4View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot4View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot4View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot4View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot4View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot4View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot4View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot4View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot4View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot4View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot4View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot4View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot4View);
                        break;
                }
            }
            if (selected5) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot5View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot5View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot5View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot5View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot5View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot5View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot5View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot5View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot5View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot5View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot5View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot5View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot5View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot5View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot5View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot5View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot5View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot5View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot5View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot5View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot5View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot5View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot5View);
                        break;
                }
            }
            if (selected6) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot6View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot6View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot6View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot6View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot6View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot6View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot6View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot6View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot6View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot6View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot6View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot6View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot6View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot6View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot6View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot6View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot6View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot6View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot6View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot6View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot6View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot6View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot6View);
                        break;
                }
            }
            if (selected7) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot7View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot7View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot7View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot7View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot7View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot7View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot7View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot7View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot7View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot7View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot7View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot7View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot7View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot7View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot7View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot7View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot7View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot7View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot7View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot7View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot7View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot7View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot7View);
                        break;
                }
            }
            // Last of the eight checks. When no flag is true, none of the switches runs and no
            // slot is filtered.
            if (selected8) {
                switch (what) {
                    case 0:
                        ImageEffects.applyFilter0(slot8View);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slot8View);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slot8View);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slot8View);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slot8View);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slot8View);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slot8View);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slot8View);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slot8View);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slot8View);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slot8View);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slot8View);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slot8View);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slot8View);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slot8View);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slot8View);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slot8View);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slot8View);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slot8View);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slot8View);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slot8View);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slot8View);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slot8View);
                        break;
                }
            }
        }
    }

    /**
     * Creates a text sticker with the given text, color and font, records it in stickerTexts and
     * attaches it to stickerLayout. typeFace is an asset path read through context's assets.
     * Typeface.createFromAsset throws a RuntimeException when the font cannot be made; the sticker
     * is then neither listed nor attached, though lastTextSticker already points at it.
     * stickerLayout must be non-null.
     */
    public static void addTextSticker(Context context, String text, int textColor, String typeFace) {
        lastTextSticker = new StickerTextView(context);
        lastTextSticker.setText(text);
        lastTextSticker.setColor(textColor);
        lastTextSticker.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFace));
        stickerTexts.add(lastTextSticker);
        stickerLayout.addView(lastTextSticker);
    }

    /**
     * Shows bitmap through a new stickerImage and attaches it to stickerLayout. It also records
     * it in stickerImages so hideStickerControls can reach it.
     */
    public static void addImageSticker(Bitmap bitmap) {
        // The sticker takes stickerLayout's context, so stickerLayout must be set. Each call makes
        // a new view, so adding the same bitmap twice gives two separate stickers.
        stickerImage = new StickerImageView(stickerLayout.getContext());
        stickerImage.setImageBitmap(bitmap);
        stickerImages.add(stickerImage);
        stickerLayout.addView(stickerImage);
    }

    /**
     * Replaces each slot that has a kept original with BitmapBlender.blend of overlay and that
     * original in PorterDuff OVERLAY mode. Slots whose bitmapN is null keep what they show.
     * Because the originals are used, flips, rotations and filters shown in a slot are lost. Two
     * calls with different overlays leave only the second blend, not both stacked.
     */
    public static void applyOverlays(Bitmap overlay) {
        if (bitmap1 != null)
            slot1View.setImageBitmap(BitmapBlender.blend(overlay, bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            slot2View.setImageBitmap(BitmapBlender.blend(overlay, bitmap2, PorterDuff.Mode.OVERLAY));
        if (bitmap3 != null)
            slot3View.setImageBitmap(BitmapBlender.blend(overlay, bitmap3, PorterDuff.Mode.OVERLAY));
        if (bitmap4 != null)
            slot4View.setImageBitmap(BitmapBlender.blend(overlay, bitmap4, PorterDuff.Mode.OVERLAY));
        if (bitmap5 != null)
            slot5View.setImageBitmap(BitmapBlender.blend(overlay, bitmap5, PorterDuff.Mode.OVERLAY));
        if (bitmap6 != null)
            slot6View.setImageBitmap(BitmapBlender.blend(overlay, bitmap6, PorterDuff.Mode.OVERLAY));
        if (bitmap7 != null)
            slot7View.setImageBitmap(BitmapBlender.blend(overlay, bitmap7, PorterDuff.Mode.OVERLAY));
        if (bitmap8 != null)
            slot8View.setImageBitmap(BitmapBlender.blend(overlay, bitmap8, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Cancels any pending highlight clear, gives the template a white stroke highlightWidth pixels
     * wide, and puts a separate copy on each of the eight slots, replacing a shown
     * highlightDrawable. highlightBorder is created in onCreateView, so a view must exist. A later
     * tap removes the borders from the other seven slots at once, because highlightSelected nulls
     * their foregrounds.
     */
    public static void setHighlightStroke(int highlightWidth) {
        highlightHandler.removeCallbacksAndMessages(null);
        highlightBorder.setStroke(highlightWidth, Color.WHITE);
        slot1View.setForeground(borderCopy());
        slot2View.setForeground(borderCopy());
        slot3View.setForeground(borderCopy());
        slot4View.setForeground(borderCopy());
        slot5View.setForeground(borderCopy());
        slot6View.setForeground(borderCopy());
        slot7View.setForeground(borderCopy());
        slot8View.setForeground(borderCopy());
    }

    /**
     * newDrawable builds a drawable from the template's shared state, and mutate gives that
     * drawable its own copy of the state. A stroke set on highlightBorder afterwards therefore
     * does not reach borders already placed, and changing one slot's border does not change the
     * others.
     */
    private static Drawable borderCopy() {
        return highlightBorder.getConstantState().newDrawable().mutate();
    }

    /**
     * Marks the selected slot by giving it highlightDrawable and nulling the foreground of the
     * other seven, which also removes borders set by setHighlightStroke. It then schedules the
     * five-second clear. With no flag true, nothing changes and no clear is scheduled. It reads
     * the selection flags, so onClick must set them before calling it.
     */
    public void highlightSelected() {
        if (selected1) {
            slot1View.setForeground(highlightDrawable);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected2) {
            slot1View.setForeground(null);
            slot2View.setForeground(highlightDrawable);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected3) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(highlightDrawable);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected4) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(highlightDrawable);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected5) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(highlightDrawable);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected6) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(highlightDrawable);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected7) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(highlightDrawable);
            slot8View.setForeground(null);
            clearHighlightLater();
        } else if (selected8) {
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(highlightDrawable);
            clearHighlightLater();
        }
    }

    /**
     * After 5000 ms it removes the foreground from all eight slots. A clear pending from an
     * earlier tap is cancelled first, so a newer highlight stays its own five seconds, and
     * setHighlightStroke cancels a pending clear so its border stays.
     */
    public void clearHighlightLater() {
        // The shared handler runs on the main thread.
        Handler handler = highlightHandler;
        // Example: with taps two seconds apart and no cancel, the first tap's clear would still
        // run five seconds after that tap and wipe the second highlight after only three seconds.
        handler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reads the static slot fields when it runs, not when it is posted,
                // so it clears whatever views are current then. The onDestroyView of the instance
                // that owns those views removes it before nulling them.
                slot1View.setForeground(null);
                slot2View.setForeground(null);
                slot3View.setForeground(null);
                slot4View.setForeground(null);
                slot5View.setForeground(null);
                slot6View.setForeground(null);
                slot7View.setForeground(null);
                slot8View.setForeground(null);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onClick(View view) {
        // image1 to image8 each open the tools panel, set their own flag and clear the other
        // seven, then call highlightSelected, which depends on the new flags and so must come
        // after them. An id not listed matches no case and changes nothing.
        switch (view.getId()) {
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = true;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = true;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = true;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = true;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = true;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = true;
                selected7 = false;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = true;
                selected8 = false;
                highlightSelected();
                break;
            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = true;
                highlightSelected();
                break;
            case R.id.image9:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                selected6 = false;
                selected7 = false;
                selected8 = false;
                break;
        }
    }

    /**
     * Inflates the layout without attaching it to container, which the framework does itself, then
     * rebinds every static view, listener, path list and bitmap to this instance. After filling
     * the slots from imagePaths, it applies a pending pick to slot 1 and creates the highlight
     * template. Each full-size decode runs synchronously on the calling thread, while Picasso
     * fills the views asynchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_8, container, false);
        // Stored for the static pick and crop methods, which start activities through it.
        activity = getActivity();
        slot1View = rootView.findViewById(R.id.image1);
        // Every slot reports taps to this instance's onClick, which keeps the static selection
        // flags up to date.
        slot1View.setOnClickListener(this);
        slot2View = rootView.findViewById(R.id.image2);
        slot2View.setOnClickListener(this);
        slot3View = rootView.findViewById(R.id.image3);
        slot3View.setOnClickListener(this);
        slot4View = rootView.findViewById(R.id.image4);
        slot4View.setOnClickListener(this);
        slot5View = rootView.findViewById(R.id.image5);
        slot5View.setOnClickListener(this);
        slot6View = rootView.findViewById(R.id.image6);
        slot6View.setOnClickListener(this);
        slot7View = rootView.findViewById(R.id.image7);
        slot7View.setOnClickListener(this);
        slot8View = rootView.findViewById(R.id.image8);
        slot8View.setOnClickListener(this);
        // New stickers from addTextSticker and addImageSticker go into this instance's layout from
        // here on.
        stickerLayout = rootView.findViewById(R.id.addSticker);
        // A new sticker view per view creation. addImageSticker creates a fresh one per sticker.
        stickerImage = new StickerImageView(getContext());
        // get selected image list
        imagePaths = CollagePhotoEditActivity.photoPaths;
        // Entry i fills slot i+1. Entries past index 7 match no branch and are skipped. With fewer
        // than eight paths, the remaining slots keep no image and no bitmap.
        bitmap1 = bitmap2 = bitmap3 = bitmap4 = bitmap5 = bitmap6 = bitmap7 = bitmap8 = null;
        // The chain breaks into separate ifs at i == 5 and i == 7, but each value of i passes
        // exactly one test, so each pass still fills one slot.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == 0) {
                try {
                    // A full-size decode kept in bitmap1 for applyOverlays. On IOException the
                    // field is set to null.
                    bitmap1 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }
                // The view gets its own Picasso load of the file, resized to 700 by 700, which is
                // separate from bitmap1, so the slot shows a different size from the bitmap
                // applyOverlays blends. The launcher icon shows until the load arrives, and again
                // if the load fails.
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(0)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot1View);
            } else if (i == 1) {
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(1)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot2View);
            } else if (i == 2) {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(2)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot3View);
            } else if (i == 3) {
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(3)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot4View);
            }else if (i == 4) {
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(4)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot5View);
            }
            if (i == 5){
                try{
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(5)));
                }catch (IOException e){
                    e.printStackTrace();
                    bitmap6 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(5)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot6View);
            }else if (i == 6){
                try{
                    bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(6)));
                }catch (IOException e){
                    e.printStackTrace();
                    bitmap7 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(6)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot7View);
            }
            if (i == 7){
                try{
                    bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + imagePaths.get(7)));
                }catch (IOException e){
                    e.printStackTrace();
                    bitmap8 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(7)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot8View);
            }
        }
        // get replace image
        if (CollagePhotoEditActivity.imagePicked) {
            // Applies only to slot 1. With imagePicked set and slot 1 selected, the slot is
            // emptied and bitmap1 is decoded from pickUri3; a failed decode leaves bitmap1 null
            // here. imagePicked is not cleared in this method. onResume, which runs after
            // onCreateView, clears it in its slot 1 branch.
            if (selected1) {
                bitmap1 = null;
                slot1View.setImageResource(0);
                String replaceImagePath = CollagePhotoEditActivity.pickUri3 + "";
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The decode is shown first, and then the Picasso request below takes over the
                // view. Picasso puts up the launcher placeholder unless the image is already in
                // its memory cache, and finally shows the resized load.
                slot1View.setImageBitmap(bitmap1);
                RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(slot1View);
            }
        }
        // A fresh template for each created view, with no stroke until setHighlightStroke sets
        // one. borderCopy and setHighlightStroke both dereference it.
        highlightBorder = new GradientDrawable();
        highlightBorder.setShape(GradientDrawable.RECTANGLE);
        // Loaded from the activity's resources each time the view is created. highlightSelected
        // uses this instance's copy.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    /**
     * Reloads the selected slot after the pick or crop screen returns, driven by the activity's
     * imagePicked and imageCropped flags. Each chain handles the first selected slot and clears
     * its flag. With no slot selected, a set flag stays set for a later resume. Both chains can
     * run in one call when both flags are set, with the crop second.
     */
    @Override
    public void onResume() {
        // Slot 1 shows the pick through a resized Picasso load, while slots 2 to 8 show their
        // full-size decode directly. Slots 1 to 8 read pickUri3 to pickUri10; slot 4, for example,
        // reads pickUri6.
        if (CollagePhotoEditActivity.imagePicked && selected1) {
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slot1View);
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared only inside a branch, after the load has started, so the next resume does
            // not load the same pick again.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected2) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After a failed decode this shows the previous bitmap2, or an empty picture when
            // bitmap2 is null.
            slot2View.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected3) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot3View.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected4) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot4View.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected5){
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot5View.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected6){
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot6View.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected7){
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot7View.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && selected8){
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot8View.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        }
        // Reloads the selected slot once. The flag is cleared right after, so later resumes leave
        // the slot alone until imageCropped is set again.
        if (CollagePhotoEditActivity.imageCropped && selected1) {
            // The crop result is read from the same pickUri fields as a pick, pickUri3 for slot 1
            // up to pickUri10 for slot 8. Here every slot, slot 1 included, shows the full-size
            // decode through setImageBitmap.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot1View.setImageBitmap(bitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && selected2) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot2View.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && selected3) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot3View.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        }else if (CollagePhotoEditActivity.imageCropped && selected4) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot4View.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        }else if (CollagePhotoEditActivity.imageCropped && selected5) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot5View.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        }else if (CollagePhotoEditActivity.imageCropped && selected6) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot6View.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        }else if (CollagePhotoEditActivity.imageCropped && selected7) {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot7View.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        }else if (CollagePhotoEditActivity.imageCropped && selected8) {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot8View.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imageCropped = false;
        }
        // super.onResume runs after the reloads. The Fragment base class requires this call and
        // throws if an override skips it.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both lists are emptied on every call, before the ownership check below, whichever
        // instance added the stickers. After this, hideStickerControls reaches only stickers added
        // later.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (slot1View == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            slot1View = slot2View = slot3View = slot4View = slot5View = slot6View = slot7View = slot8View = null;
            stickerLayout = null;
            stickerImage = null;
            lastTextSticker = null;
            activity = null;
        }
        // Called last, after the static references have been handled.
        super.onDestroyView();
    }
}
