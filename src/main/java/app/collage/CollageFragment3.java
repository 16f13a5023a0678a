/*
 * Shows a three-slot photo collage and gives the editing activity static operations that act on
 * it. onCreateView binds the static views, reads the paths in CollagePhotoEditActivity.photoPaths,
 * keeps full-size decodes for overlays and shows Picasso-resized copies. A tap in onClick selects
 * a slot, shows the tools panel and highlights it for five seconds; the activity then calls the
 * static methods (effects, rotate, flip, crop, pick, clear, stickers, border), and each one reads
 * the selection flags. Pick and crop results come back through the activity's imagePicked and
 * imageCropped flags and its pickUri3 to pickUri5, which onResume reads. The static tool methods
 * expect onCreateView to have run and onDestroyView not yet to have released the views.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import app.effects.BitmapBlender;
import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Collage page with three photo slots. The fields are static, so the static tool methods act on
 * the views of whichever instance last ran onCreateView. onClick leaves at most one of selected1,
 * selected2 and selected3 true, and the tool methods act on the first true one. onDestroyView sets
 * the views and activity to null again.
 */
public class CollageFragment3 extends Fragment implements View.OnClickListener {

    /**
     * Name of the crop output file in the activity's cache directory; startCrop uses it for every
     * slot, so each crop writes to the same file.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Parent that addStickerImage and addStickerText add sticker views to; set in onCreateView and
     * set to null again in onDestroyView.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Full-size decodes of each slot, used only by applyOverlay; null for an empty slot, a failed
     * decode or after clearSelected.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3;
    /**
     * Host used by pickImage and startCrop to launch activities for a result.
     */
    public static Activity activity;
    /**
     * Only onClick sets these flags. onDestroyView does not reset them, so a selection carries
     * over to a view created later.
     */
    public static boolean selected1, selected2, selected3;
    /**
     * Loaded in onCreateView and put on the selected view by highlightSelected; each instance has
     * its own copy.
     */
    public Drawable highlightDrawable;
    /**
     * One handler shared by all instances. Each removeCallbacksAndMessages(null) on it drops every
     * pending clear, whichever instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The sticker added most recently by addStickerImage; onCreateView also sets a fresh one that
     * is not added to the container.
     */
    public static StickerImageView stickerImage;
    public static ImageView photoView1, photoView2, photoView3;
    public static StickerTextView stickerText;
    /**
     * Every sticker view added by addStickerImage, so hideStickerControls can reach them; the
     * entries are cast back to StickerImageView there.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Every text sticker added by addStickerText, kept for hideStickerControls and cast back to
     * StickerTextView there.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Index 0, 1 and 2 belong to slots 1, 2 and 3; clearSelected writes an empty string into the
     * slot's index instead of removing it, so the indexes keep matching.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Template for the white border; setHighlightStroke sets its stroke and puts copies of it on
     * the views.
     */
    public static GradientDrawable highlightBorder;
    /**
     * Kept so onDestroyView can tell whether the static views still belong to this instance.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_3, container, false);

        // Static, so pickImage and startCrop launch from whichever activity hosted the latest
        // view.
        activity = getActivity();

        // All three slots send taps to onClick, which tells them apart by id.
        photoView1 = rootView.findViewById(R.id.image1);
        photoView1.setOnClickListener(this);
        photoView2 = rootView.findViewById(R.id.image2);
        photoView2.setOnClickListener(this);
        photoView3 = rootView.findViewById(R.id.image3);
        photoView3.setOnClickListener(this);

        // Must be set before addStickerImage or addStickerText is called, as both add to it
        // without a check.
        stickerContainer = rootView.findViewById(R.id.addSticker);

        // addStickerImage replaces this object with a new one on each call.
        stickerImage = new StickerImageView(getContext());

        // This assigns a reference, not a copy, so changes through photoPaths in clearSelected
        // also change CollagePhotoEditActivity.photoPaths.
        photoPaths = CollagePhotoEditActivity.photoPaths;

        // Only the first three paths are used. With fewer paths the remaining views stay empty and
        // their bitmaps are null.
        bitmap1 = bitmap2 = bitmap3 = null;
        // The index picks the slot: 0, 1 and 2 fill photoView1, photoView2 and photoView3. With
        // five paths, i = 3 and i = 4 match no branch and do nothing.
        for (int i = 0; i < photoPaths.size(); i++) {

            if (i == 0) {
                try {
                    // The full-size decode is kept for applyOverlay, while the view shows
                    // Picasso's resized copy. On IOException the static bitmap is set to null.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }

                // Picasso decodes off the main thread and sets the 700x700 pixel result on the
                // view later; the launcher icon shows until then, and again if the file can't be
                // loaded.
                RequestCreator imageRequest1 = Picasso.get().load(new File(photoPaths.get(0)));
                imageRequest1.resize(700, 700);
                imageRequest1.placeholder(R.mipmap.ic_launcher);
                imageRequest1.error(R.mipmap.ic_launcher);
                imageRequest1.into(photoView1);
            } else if (i == 1) {
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }

                RequestCreator imageRequest2 = Picasso.get().load(new File(photoPaths.get(1)));
                imageRequest2.resize(700, 700);
                imageRequest2.placeholder(R.mipmap.ic_launcher);
                imageRequest2.error(R.mipmap.ic_launcher);
                imageRequest2.into(photoView2);
            } else if (i == 2) {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }

                RequestCreator imageRequest3 = Picasso.get().load(new File(photoPaths.get(2)));
                imageRequest3.resize(700, 700);
                imageRequest3.placeholder(R.mipmap.ic_launcher);
                imageRequest3.error(R.mipmap.ic_launcher);
                imageRequest3.into(photoView3);
            }


        }

        // Replaces slot 1 with the photo picked for it. imagePicked is not reset here; onResume,
        // which runs after this, loads the same URI again and resets it.
        if(CollagePhotoEditActivity.imagePicked && selected1) {
            bitmap1 = null;
            // Resource id 0 removes the current drawable, so the old photo is gone while the new
            // one loads.
            photoView1.setImageResource(0);
            String str = "" + CollagePhotoEditActivity.pickUri3;

            try {
                // On IOException bitmap1 stays null from the line above, so applyOverlay skips
                // slot 1.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Shows the full-size decode at once; the Picasso request below later replaces it with
            // the 700x700 copy.
            photoView1.setImageBitmap(bitmap1);

            RequestCreator imageRequest4 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest4.resize(700, 700);
            imageRequest4.placeholder(R.mipmap.ic_launcher);
            imageRequest4.error(R.mipmap.ic_launcher);
            imageRequest4.into(photoView1);
        }

        // A new border template on every onCreateView; it has no stroke until setHighlightStroke
        // sets one.
        highlightBorder = new GradientDrawable();
        highlightBorder.setShape(GradientDrawable.RECTANGLE);
        // Used by highlightSelected only; the resource is read once per created view.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        // The fragment manager attaches this view; the static fields set above now point into it.
        return rootView;
    }

    /**
     * Reads the stored full-size bitmaps, not what the views show, so a flip or rotation done on a
     * view does not carry into the result, and the blend replaces it. A slot whose bitmap is null
     * keeps its current image.
     */
    public static void applyOverlay(Bitmap templateBitmap) {
        if (bitmap1 != null)
            photoView1.setImageBitmap(BitmapBlender.blend(templateBitmap, bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            photoView2.setImageBitmap(BitmapBlender.blend(templateBitmap, bitmap2, PorterDuff.Mode.OVERLAY));
        if (bitmap3 != null)
            photoView3.setImageBitmap(BitmapBlender.blend(templateBitmap, bitmap3, PorterDuff.Mode.OVERLAY));
    }

    // Effects 0..22; with filter mode 0 all three photos are changed, else only the selected ones
    public static void applyEffect(int effectId) {
        // An effectId outside 0..22 matches no case, so nothing changes; for example 7 with filter
        // mode 0 turns all three views black and white.
        if (CollagePhotoEditActivity.filterMode == 0) {
            switch (effectId) {
                case 0:
                    ImageEffects.applyNone(photoView1);
                    ImageEffects.applyNone(photoView2);
                    ImageEffects.applyNone(photoView3);
                    break;
                case 1:
                    ImageEffects.applyBlur(photoView1);
                    ImageEffects.applyBlur(photoView2);
                    ImageEffects.applyBlur(photoView3);
                    break;
                case 2:
                    ImageEffects.applyHue(photoView1);
                    ImageEffects.applyHue(photoView2);
                    ImageEffects.applyHue(photoView3);
                    break;
                case 3:
                    ImageEffects.applyContrast(photoView1);
                    ImageEffects.applyContrast(photoView2);
                    ImageEffects.applyContrast(photoView3);
                    break;
                case 4:
                    ImageEffects.applySaturation(photoView1);
                    ImageEffects.applySaturation(photoView2);
                    ImageEffects.applySaturation(photoView3);
                    break;
                case 5:
                    ImageEffects.applyBrightness(photoView1);
                    ImageEffects.applyBrightness(photoView2);
                    ImageEffects.applyBrightness(photoView3);
                    break;
                case 6:
                    ImageEffects.applyGamma(photoView1);
                    ImageEffects.applyGamma(photoView2);
                    ImageEffects.applyGamma(photoView3);
                    break;
                case 7:
                    ImageEffects.applyBlackWhite(photoView1);
                    ImageEffects.applyBlackWhite(photoView2);
                    ImageEffects.applyBlackWhite(photoView3);
                    break;
                case 8:
                    ImageEffects.applyValentine(photoView1);
                    ImageEffects.applyValentine(photoView2);
                    ImageEffects.applyValentine(photoView3);
                    break;
                case 9:
                    ImageEffects.applyColorInvert(photoView1);
                    ImageEffects.applyColorInvert(photoView2);
                    ImageEffects.applyColorInvert(photoView3);
                    break;
                case 10:
                    ImageEffects.applyBloodRed(photoView1);
                    ImageEffects.applyBloodRed(photoView2);
                    ImageEffects.applyBloodRed(photoView3);
                    break;
                case 11:
                    ImageEffects.applyGreen(photoView1);
                    ImageEffects.applyGreen(photoView2);
                    ImageEffects.applyGreen(photoView3);
                    break;
                case 12:
                    ImageEffects.applyBlue(photoView1);
                    ImageEffects.applyBlue(photoView2);
                    ImageEffects.applyBlue(photoView3);
                    break;
                case 13:
                    ImageEffects.applyTeal(photoView1);
                    ImageEffects.applyTeal(photoView2);
                    ImageEffects.applyTeal(photoView3);
                    break;
                case 14:
                    ImageEffects.applyYellow(photoView1);
                    ImageEffects.applyYellow(photoView2);
                    ImageEffects.applyYellow(photoView3);
                    break;
                case 15:
                    ImageEffects.applyRotateRed(photoView1);
                    ImageEffects.applyRotateRed(photoView2);
                    ImageEffects.applyRotateRed(photoView3);
                    break;
                case 16:
                    ImageEffects.applyRotateGreen(photoView1);
                    ImageEffects.applyRotateGreen(photoView2);
                    ImageEffects.applyRotateGreen(photoView3);
                    break;
                case 17:
                    ImageEffects.applyRotateBlue(photoView1);
                    ImageEffects.applyRotateBlue(photoView2);
                    ImageEffects.applyRotateBlue(photoView3);
                    break;
                case 18:
                    ImageEffects.applyRotateTeal(photoView1);
                    ImageEffects.applyRotateTeal(photoView2);
                    ImageEffects.applyRotateTeal(photoView3);
                    break;
                case 19:
                    ImageEffects.applyRotateYellow(photoView1);
                    ImageEffects.applyRotateYellow(photoView2);
                    ImageEffects.applyRotateYellow(photoView3);
                    break;
                case 20:
                    ImageEffects.applyChannelR(photoView1);
                    ImageEffects.applyChannelR(photoView2);
                    ImageEffects.applyChannelR(photoView3);
                    break;
                case 21:
                    ImageEffects.applyChannelG(photoView1);
                    ImageEffects.applyChannelG(photoView2);
                    ImageEffects.applyChannelG(photoView3);
                    break;
                case 22:
                    ImageEffects.applyChannelB(photoView1);
                    ImageEffects.applyChannelB(photoView2);
                    ImageEffects.applyChannelB(photoView3);
                    break;
            }
        } else {
            // The three checks below are separate ifs, but onClick leaves at most one flag true,
            // so at most one view changes; for example 7 with only selected2 true calls
            // applyBlackWhite on photoView2 alone.
            if (selected1) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyNone(photoView1);
                        break;
                    case 1:
                        ImageEffects.applyBlur(photoView1);
                        break;
                    case 2:
                        ImageEffects.applyHue(photoView1);
                        break;
                    case 3:
                        ImageEffects.applyContrast(photoView1);
                        break;
                    case 4:
                        ImageEffects.applySaturation(photoView1);
                        break;
                    case 5:
                        ImageEffects.applyBrightness(photoView1);
                        break;
                    case 6:
                        ImageEffects.applyGamma(photoView1);
                        break;
                    case 7:
                        ImageEffects.applyBlackWhite(photoView1);
                        break;
                    case 8:
                        ImageEffects.applyValentine(photoView1);
                        break;
                    case 9:
                        ImageEffects.applyColorInvert(photoView1);
                        break;
                    case 10:
                        ImageEffects.applyBloodRed(photoView1);
                        break;
                    case 11:
                        ImageEffects.applyGreen(photoView1);
                        break;
                    case 12:
                        ImageEffects.applyBlue(photoView1);
                        break;
                    case 13:
                        ImageEffects.applyTeal(photoView1);
                        break;
                    case 14:
                        ImageEffects.applyYellow(photoView1);
                        break;
                    case 15:
                        ImageEffects.applyRotateRed(photoView1);
                        break;
                    case 16:
                        ImageEffects.applyRotateGreen(photoView1);
                        break;
                    case 17:
                        ImageEffects.applyRotateBlue(photoView1);
                        break;
                    case 18:
                        ImageEffects.applyRotateTeal(photoView1);
                        break;
                    case 19:
                        ImageEffects.applyRotateYellow(photoView1);
                        break;
                    case 20:
                        ImageEffects.applyChannelR(photoView1);
                        break;
                    case 21:
                        ImageEffects.applyChannelG(photoView1);
                        break;
                    case 22:
                        ImageEffects.applyChannelB(photoView1);
                        break;
                }
            }
            if (selected2) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyNone(photoView2);
                        break;
                    case 1:
                        ImageEffects.applyBlur(photoView2);
                        break;
                    case 2:
                        ImageEffects.applyHue(photoView2);
                        break;
                    case 3:
                        ImageEffects.applyContrast(photoView2);
                        break;
                    case 4:
                        ImageEffects.applySaturation(photoView2);
                        break;
                    case 5:
                        ImageEffects.applyBrightness(photoView2);
                        break;
                    case 6:
                        ImageEffects.applyGamma(photoView2);
                        break;
                    case 7:
                        ImageEffects.applyBlackWhite(photoView2);
                        break;
                    case 8:
                        ImageEffects.applyValentine(photoView2);
                        break;
                    case 9:
                        ImageEffects.applyColorInvert(photoView2);
                        break;
                    case 10:
                        ImageEffects.applyBloodRed(photoView2);
                        break;
                    case 11:
                        ImageEffects.applyGreen(photoView2);
                        break;
                    case 12:
                        ImageEffects.applyBlue(photoView2);
                        break;
                    case 13:
                        ImageEffects.applyTeal(photoView2);
                        break;
                    case 14:
                        ImageEffects.applyYellow(photoView2);
                        break;
                    case 15:
                        ImageEffects.applyRotateRed(photoView2);
                        break;
                    case 16:
                        ImageEffects.applyRotateGreen(photoView2);
                        break;
                    case 17:
                        ImageEffects.applyRotateBlue(photoView2);
                        break;
                    case 18:
                        ImageEffects.applyRotateTeal(photoView2);
                        break;
                    case 19:
                        ImageEffects.applyRotateYellow(photoView2);
                        break;
                    case 20:
                        ImageEffects.applyChannelR(photoView2);
                        break;
                    case 21:
                        ImageEffects.applyChannelG(photoView2);
                        break;
                    case 22:
                        ImageEffects.applyChannelB(photoView2);
                        break;
                }
            }
            if (selected3) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyNone(photoView3);
                        break;
                    case 1:
                        ImageEffects.applyBlur(photoView3);
                        break;
                    case 2:
                        ImageEffects.applyHue(photoView3);
                        break;
                    case 3:
                        ImageEffects.applyContrast(photoView3);
                        break;
                    case 4:
                        ImageEffects.applySaturation(photoView3);
                        break;
                    case 5:
                        ImageEffects.applyBrightness(photoView3);
                        break;
                    case 6:
                        ImageEffects.applyGamma(photoView3);
                        break;
                    case 7:
                        ImageEffects.applyBlackWhite(photoView3);
                        break;
                    case 8:
                        ImageEffects.applyValentine(photoView3);
                        break;
                    case 9:
                        ImageEffects.applyColorInvert(photoView3);
                        break;
                    case 10:
                        ImageEffects.applyBloodRed(photoView3);
                        break;
                    case 11:
                        ImageEffects.applyGreen(photoView3);
                        break;
                    case 12:
                        ImageEffects.applyBlue(photoView3);
                        break;
                    case 13:
                        ImageEffects.applyTeal(photoView3);
                        break;
                    case 14:
                        ImageEffects.applyYellow(photoView3);
                        break;
                    case 15:
                        ImageEffects.applyRotateRed(photoView3);
                        break;
                    case 16:
                        ImageEffects.applyRotateGreen(photoView3);
                        break;
                    case 17:
                        ImageEffects.applyRotateBlue(photoView3);
                        break;
                    case 18:
                        ImageEffects.applyRotateTeal(photoView3);
                        break;
                    case 19:
                        ImageEffects.applyRotateYellow(photoView3);
                        break;
                    case 20:
                        ImageEffects.applyChannelR(photoView3);
                        break;
                    case 21:
                        ImageEffects.applyChannelG(photoView3);
                        break;
                    case 22:
                        ImageEffects.applyChannelB(photoView3);
                        break;
                }
            }
        }
    }

    /**
     * Rotates what the view draws on screen, not the stored bitmap, so bitmap1 to bitmap3 and
     * applyOverlay do not see the rotation.
     */
    public static void rotateBitmap(ImageView view, int degrees) {
        // The drawing cache captures the view's rendered pixels, so the result has the view's
        // size, not the photo's.
        view.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        // The matrix turns by this many degrees about the origin; Bitmap.createBitmap moves the
        // mapped bounds back to the origin, so the result is not offset. A 90-degree turn of a
        // 300x200 capture gives a 200x300 bitmap.
        matrix.postRotate(degrees);
        Drawable foreground = view.getForeground();
        // The highlight or border is removed before the capture so it is not baked into the
        // rotated image, and it is put back after.
        view.setForeground(null);
        // Throws away any earlier capture so the next call renders the view's current state
        // instead of returning a stale bitmap.
        view.destroyDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        // filter = true smooths the pixels when the angle is not a multiple of 90.
        Bitmap rotatedBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);
        // The rotated capture becomes the view's content, so each later rotation starts from this
        // one; two 90-degree calls give a 180-degree turn.
        view.setImageBitmap(rotatedBitmap);
        view.setForeground(foreground);
    }

    // 22 mirrors horizontally, 23 vertically; any other value gives null
    public static Bitmap flipTheBitmap(Bitmap bitmap, int flip) {
        switch (flip) {
            case 22:
                Matrix matrix = new Matrix();
                // A scale of -1 on x mirrors left to right; Bitmap.createBitmap shifts the
                // mirrored bounds back so the image stays in frame.
                matrix.preScale(-1, 1);

                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);

            case 23:
                Matrix matrix1 = new Matrix();
                // A scale of -1 on y mirrors top to bottom.
                matrix1.preScale(1, -1);

                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix1, true);
        }
        // The flip methods in this class pass only 22 or 23, so they never get this null.
        return null;
    }

    /**
     * Puts the highlight on the selected view and removes the foreground from the other two, which
     * also removes any border set by setHighlightStroke. With no slot selected nothing changes and
     * no clear is scheduled.
     */
    public void highlightSelected() {
        if(selected1) {
            photoView1.setForeground(highlightDrawable);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            scheduleForegroundClear();
        } else if(selected2) {
            photoView1.setForeground(null);
            photoView2.setForeground(highlightDrawable);
            photoView3.setForeground(null);
            scheduleForegroundClear();
        } else if(selected3) {
            photoView1.setForeground(null);
            photoView2.setForeground(null);
            photoView3.setForeground(highlightDrawable);
            scheduleForegroundClear();
        }
    }

    /**
     * Called after every highlight; removes the foreground of all three views 5000 ms later unless
     * cancelled first.
     */
    public void scheduleForegroundClear() {
        // The shared handler runs on the main thread. Each call cancels the clear still pending
        // from an earlier tap, so a newer highlight stays the full 5 s. setHighlightStroke also
        // cancels it, so a border set after a tap stays.
        Handler handler = highlightHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the static fields when it runs, so it clears whichever views
                // are current at that time; onDestroyView cancels it before setting them to null.
                photoView1.setForeground(null);
                photoView2.setForeground(null);
                photoView3.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Acts on the first true flag only; with none true it does nothing.
     */
    public static void rotateSelectedView(int degree) {
        if(selected1) {
            rotateBitmap(photoView1, degree);
        } else if(selected2) {
            rotateBitmap(photoView2, degree);
        } else if(selected3) {
            rotateBitmap(photoView3, degree);
        }
    }

    /**
     * Crops the slot's original file, not the image the view shows, so earlier flips, rotations or
     * effects are not in the source.
     */
    public static void cropSelected() {
        if(selected1) {
            try {
                // The request code 18, 19 or 20 comes back with UCrop's result and tells which
                // slot was cropped.
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(selected2) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(selected3) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the system picker for images in external storage; onResume later reads
     * CollagePhotoEditActivity.imagePicked and pickUri3, pickUri4 or pickUri5 for the selected
     * slot.
     */
    public static void pickImage() {
        if(selected1) {
            // Request codes 3, 4 and 5 tell the activity which slot the picked image is for.
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if(selected2) {
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if(selected3) {
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        }
    }

    /**
     * Empties the selected slot on screen, in photoPaths and in its stored bitmap, so applyOverlay
     * skips it afterwards.
     */
    public static void clearSelected() {
        if(selected1) {
            photoView1.setImageResource(0);
            // Needs a path at this index: set throws IndexOutOfBoundsException on a shorter list,
            // and nothing here catches it.
            photoPaths.set(0, "");
            bitmap1 = null;
        } else if(selected2) {
            photoView2.setImageResource(0);
            photoPaths.set(1, "");
            bitmap2 = null;
        } else if(selected3) {
            photoView3.setImageResource(0);
            photoPaths.set(2, "");
            bitmap3 = null;
        }
    }

    /**
     * Flips the image the view shows now, so it stacks with earlier rotations and flips, and two
     * calls bring back the first orientation. The stored bitmap is not changed.
     */
    public static void flipSelectedHorizontal() {
        if(selected1) {
            // Leaves when the view has no bitmap drawable, for instance after clearSelected
            // removed it; instanceof is false for null. The return exits the whole method.
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView1.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 22);
            photoView1.setImageBitmap(flippedBitmap);
        } else if(selected2) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView2.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 22);
            photoView2.setImageBitmap(flippedBitmap);
        } else if(selected3) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView3.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 22);
            photoView3.setImageBitmap(flippedBitmap);
        }
    }

    /**
     * Same as flipSelectedHorizontal with code 23, so the view's current image is mirrored top to
     * bottom.
     */
    public static void flipSelectedVertical() {
        if(selected1) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView1.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 23);
            photoView1.setImageBitmap(flippedBitmap);
        } else if(selected2) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView2.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 23);
            photoView2.setImageBitmap(flippedBitmap);
        } else if(selected3) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            BitmapDrawable draw = (BitmapDrawable) photoView3.getDrawable();
            Bitmap bmp = draw.getBitmap();
            Bitmap flippedBitmap = flipTheBitmap(bmp, 23);
            photoView3.setImageBitmap(flippedBitmap);
        }
    }

    /**
     * Hides the controls of every sticker added since the last onDestroyView; the casts hold
     * because only addStickerImage and addStickerText fill these lists.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for (int j = 0; j < stickerTexts.size(); j++) {
            if (stickerTexts.get(j) != null) {
                ((StickerTextView) stickerTexts.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the selected view a new ImageTouchListener, replacing any listener set before on that
     * view; the other views keep theirs.
     */
    public static void enableTouchDrag() {
        if(selected1) {
            photoView1.setOnTouchListener(new ImageTouchListener());
        } else if(selected2) {
            photoView2.setOnTouchListener(new ImageTouchListener());
        } else if(selected3) {
            photoView3.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Ignores views other than the three slots, as their ids match no case.
     */
    @Override
    public void onClick(View v) {
        // For each slot the panel is shown first; the flags must then be set before
        // highlightSelected, which reads them.
        switch (v.getId()) {
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = true;
                selected2 = false;
                selected3 = false;
                highlightSelected();
                break;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = true;
                selected3 = false;
                highlightSelected();
                break;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                selected1 = false;
                selected2 = false;
                selected3 = true;
                highlightSelected();
                break;
        }
    }

    /**
     * The cropped output goes to the fixed cache file named by imgName; code comes back with the
     * result so the caller can tell the slots apart.
     */
    public static void startCrop(Uri uri, int code, String imgName) {
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imgName)))
                .start(activity, code);
    }

    /**
     * Needs stickerContainer set by onCreateView.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Makes a new StickerImageView on each call, as addStickerText does.
        stickerImage = new StickerImageView(stickerContainer.getContext());
        stickerImage.setImageBitmap(bitmap);
        // Listed so hideStickerControls can hide its controls later.
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

    /**
     * typeface is a path inside the app's assets and is loaded again on each call; the sticker is
     * built with the given context, not the container's.
     */
    public static void addStickerText(Context context, String text, int color, String typeface) {
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeface));
        // Listed so hideStickerControls can reach it; stickerText keeps only the latest one.
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    /**
     * Puts the same white border on all three views; for example 8 gives each an 8-pixel border.
     * It replaces any highlight on them.
     */
    public static void setHighlightStroke(int highlightWidth) {
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke width is in pixels. Each view gets its own copy of one drawable, so a call
        // changes every border at once. A pending clear is cancelled above, so the next
        // highlightSelected removes it.
        highlightBorder.setStroke(highlightWidth, Color.WHITE);
        photoView1.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        photoView2.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        photoView3.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
    }

    /**
     * Takes in a picked or cropped image for the selected slot, then resets the flag, so a later
     * resume does not load it again. Both blocks can run in one call when both flags are set.
     */
    @Override
    public void onResume() {
        if(CollagePhotoEditActivity.imagePicked && selected1) {
            // Slot 1 is shown through Picasso at 700x700, while slots 2 and 3 below show the
            // full-size decode directly.
            RequestCreator imageRequest7 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest7.resize(700, 700);
            imageRequest7.placeholder(R.mipmap.ic_launcher);
            imageRequest7.error(R.mipmap.ic_launcher);
            imageRequest7.into(photoView1);

            try {
                // On IOException bitmap1 keeps its previous value and imagePicked is still reset.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            CollagePhotoEditActivity.imagePicked = false;
        } else if(CollagePhotoEditActivity.imagePicked && selected2) {
            try {
                // On IOException bitmap2 keeps its previous value, and the next line shows that
                // old bitmap again.
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if(CollagePhotoEditActivity.imagePicked && selected3) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        }
        // The crop branch reads the same pickUri3, pickUri4 or pickUri5 as the pick branch.
        if (CollagePhotoEditActivity.imageCropped && selected1) {
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView1.setImageBitmap(bitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && selected2) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && selected3) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are static and are cleared whether or not this instance still owns the
        // views, so stickers of a newer view also drop out of hideStickerControls.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            photoView1 = photoView2 = photoView3 = null;
            stickerContainer = null;
            stickerImage = null;
            stickerText = null;
            activity = null;
        }
        super.onDestroyView();
    }
}
