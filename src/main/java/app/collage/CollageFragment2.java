/*
 * Shows two photo slots of a collage and lets other screens edit whichever slot is selected.
 * onCreateView inflates one of three layouts chosen by BitmapBlender.collageLayout, loads the
 * first two entries of the activity's shared photoPaths list into photoView1 and photoView2, and
 * stores views, bitmaps and the activity in static fields. Tapping a slot sets isFirstSelected or
 * isSecondSelected, shows the activity's tools panel and highlights that slot for five seconds.
 * The static methods then rotate, flip, crop, replace or clear the selected slot, or apply effects
 * and overlays, and they work only while those static views are set. Pick and crop results come
 * back through the activity's imagePicked and imageCropped flags and pickUri3 and pickUri4, which
 * onResume reads and then resets.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.touch.ImageTouchListener;
import app.effects.BitmapBlender;
import app.effects.ImageEffects;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.comman.MaskableFrameLayout;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import uk.co.senab.photoview.PhotoView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * onCreateView registers this fragment as the click listener of both photo views, so onClick
 * receives taps on either slot.
 */
public class CollageFragment2 extends Fragment implements View.OnClickListener {
    /**
     * onDestroyView looks up image1 in this view to tell whether the static views still belong to
     * this instance.
     */
    public View rootView;
    /**
     * Static so the activity and the static helpers can reach the slots: photoView1 shows path 0
     * and photoView2 shows path 1.
     */
    public static PhotoView photoView1, photoView2;
    /**
     * These hold the views and bitmaps of the most recently created instance, so every static
     * method acts on whichever fragment last ran onCreateView. bitmap1 and bitmap2 keep the images
     * as loaded from disk. onDestroyView sets the views and activity to null again.
     */
    public static Bitmap bitmap1, bitmap2;
    /**
     * Holds every StickerTextView that addTextSticker creates. It is typed as View, so
     * hideStickerControls casts each entry back.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<View>();
    /**
     * onCreateView replaces this with the activity's list. cropSelected and clearSelected index it
     * directly, so it needs an entry for each slot they touch.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Used to start the picker and the cropper and to find the cache directory for crop output.
     */
    public static Activity activity;
    /**
     * onClick sets one flag and clears the other. While both flags are false, every single-slot
     * action does nothing.
     */
    public static boolean isFirstSelected = false;
    public static boolean isSecondSelected = false;
    /**
     * Rebuilt in each onCreateView as a plain rectangle with no stroke. setHighlightStroke gives
     * it a white stroke and hands copies to both views.
     */
    public static GradientDrawable highlightBorder;
    /**
     * Loaded per instance from R.drawable.highlight, which is why highlightSelected is an instance
     * method.
     */
    public Drawable highlightDrawable;
    /**
     * Uses the main looper, so the delayed clears run on the UI thread. It is static so that
     * setHighlightStroke and onDestroyView can cancel whatever is pending.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the most recently created sticker is kept here. Each add replaces the reference, while
     * the lists keep all stickers.
     */
    public static StickerImageView stickerImage;
    public static StickerTextView stickerText;
    public static ArrayList<View> stickerImages = new ArrayList<View>();
    /**
     * The addSticker layout from the inflated view. Both add methods attach stickers to it, so
     * they work only after onCreateView.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Name of the file in the cache directory that startCrop writes to. Both slots share it, so
     * each crop overwrites the output of the one before.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";


    /**
     * Blends the overlay into the images as loaded, not into what the views show. A flip or
     * rotation visible in a view is therefore replaced, not stacked. A slot whose bitmap is null,
     * for example after clearSelected, is left unchanged.
     */
    public static void applyOverlay(Bitmap overlayBitmap)
    {
        if (bitmap1 != null)
            photoView1.setImageBitmap(BitmapBlender.blend(overlayBitmap,bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            photoView2.setImageBitmap(BitmapBlender.blend(overlayBitmap,bitmap2, PorterDuff.Mode.OVERLAY));
    }

    /**
     * index selects one of ImageEffects.effect0 to effect22, and any other index does nothing.
     * When filterMode is 0, the effect goes to both slots whatever is selected.
     */
    public static void applyEffect(int index)
    {
        if(CollagePhotoEditActivity.filterMode == 0)
        {
            switch (index)
            {
                case 0:
                    ImageEffects.effect0(photoView1);
                    ImageEffects.effect0(photoView2);
                    break;
                case 1:ImageEffects.effect1(photoView1);
                    ImageEffects.effect1(photoView2);
                    break;
                case 2:ImageEffects.effect2(photoView1);
                    ImageEffects.effect2(photoView2);
                    break;
                case 3:ImageEffects.effect3(photoView1);
                    ImageEffects.effect3(photoView2);
                    break;
                case 4:ImageEffects.effect4(photoView1);
                    ImageEffects.effect4(photoView2);
                    break;
                case 5:ImageEffects.effect5(photoView1);
                    ImageEffects.effect5(photoView2);
                    break;
                case 6:ImageEffects.effect6(photoView1);
                    ImageEffects.effect6(photoView2);
                    break;
                case 7:ImageEffects.effect7(photoView1);
                    ImageEffects.effect7(photoView2);
                    break;
                case 8:ImageEffects.effect8(photoView1);
                    ImageEffects.effect8(photoView2);
                    break;
                case 9:ImageEffects.effect9(photoView1);
                    ImageEffects.effect9(photoView2);
                    break;
                case 10:ImageEffects.effect10(photoView1);
                    ImageEffects.effect10(photoView2);
                    break;
                case 11:ImageEffects.effect11(photoView1);
                    ImageEffects.effect11(photoView2);
                    break;
                case 12:ImageEffects.effect12(photoView1);
                    ImageEffects.effect12(photoView2);
                    break;
                case 13:ImageEffects.effect13(photoView1);
                    ImageEffects.effect13(photoView2);
                    break;
                case 14:ImageEffects.effect14(photoView1);
                    ImageEffects.effect14(photoView2);
                    break;
                case 15:ImageEffects.effect15(photoView1);
                    ImageEffects.effect15(photoView2);
                    break;
                case 16:ImageEffects.effect16(photoView1);
                    ImageEffects.effect16(photoView2);
                    break;
                case 17:ImageEffects.effect17(photoView1);
                    ImageEffects.effect17(photoView2);
                    break;
                case 18:ImageEffects.effect18(photoView1);
                    ImageEffects.effect18(photoView2);
                    break;
                case 19:ImageEffects.effect19(photoView1);
                    ImageEffects.effect19(photoView2);
                    break;
                case 20:ImageEffects.effect20(photoView1);
                    ImageEffects.effect20(photoView2);
                    break;
                case 21:ImageEffects.effect21(photoView1);
                    ImageEffects.effect21(photoView2);
                    break;
                case 22:ImageEffects.effect22(photoView1);
                    ImageEffects.effect22(photoView2);
                    break;
            }

        }
        else
        {
            // Outside filterMode 0, each slot whose flag is set gets the effect. For example,
            // index 5 with only isSecondSelected true runs effect5 on photoView2 alone.
            if (isFirstSelected) {
                switch (index)
                {
                    case 0:ImageEffects.effect0(photoView1);
                        break;
                    case 1:ImageEffects.effect1(photoView1);
                        break;
                    case 2:ImageEffects.effect2(photoView1);
                        break;
                    case 3:ImageEffects.effect3(photoView1);
                        break;
                    case 4:ImageEffects.effect4(photoView1);
                        break;
                    case 5:ImageEffects.effect5(photoView1);
                        break;
                    case 6:ImageEffects.effect6(photoView1);
                        break;
                    case 7:ImageEffects.effect7(photoView1);
                        break;
                    case 8:ImageEffects.effect8(photoView1);
                        break;
                    case 9:ImageEffects.effect9(photoView1);
                        break;
                    case 10:ImageEffects.effect10(photoView1);
                        break;
                    case 11:ImageEffects.effect11(photoView1);
                        break;
                    case 12:ImageEffects.effect12(photoView1);
                        break;
                    case 13:ImageEffects.effect13(photoView1);
                        break;
                    case 14:ImageEffects.effect14(photoView1);
                        break;
                    case 15:ImageEffects.effect15(photoView1);
                        break;
                    case 16:ImageEffects.effect16(photoView1);
                        break;
                    case 17:ImageEffects.effect17(photoView1);
                        break;
                    case 18:ImageEffects.effect18(photoView1);
                        break;
                    case 19:ImageEffects.effect19(photoView1);
                        break;
                    case 20:ImageEffects.effect20(photoView1);
                        break;
                    case 21:ImageEffects.effect21(photoView1);
                        break;
                    case 22:ImageEffects.effect22(photoView1);
                        break;
                }
            }

            // This is a separate if, not an else-if, so unlike rotate, crop or flip it reaches the
            // second slot even when the first flag is also set.
            if (isSecondSelected) {
                switch (index)
                {
                    case 0:ImageEffects.effect0(photoView2);
                        break;
                    case 1:ImageEffects.effect1(photoView2);
                        break;
                    case 2:ImageEffects.effect2(photoView2);
                        break;
                    case 3:ImageEffects.effect3(photoView2);
                        break;
                    case 4:ImageEffects.effect4(photoView2);
                        break;
                    case 5:ImageEffects.effect5(photoView2);
                        break;
                    case 6:ImageEffects.effect6(photoView2);
                        break;
                    case 7:ImageEffects.effect7(photoView2);
                        break;
                    case 8:ImageEffects.effect8(photoView2);
                        break;
                    case 9:ImageEffects.effect9(photoView2);
                        break;
                    case 10:ImageEffects.effect10(photoView2);
                        break;
                    case 11:ImageEffects.effect11(photoView2);
                        break;
                    case 12:ImageEffects.effect12(photoView2);
                        break;
                    case 13:ImageEffects.effect13(photoView2);
                        break;
                    case 14:ImageEffects.effect14(photoView2);
                        break;
                    case 15:ImageEffects.effect15(photoView2);
                        break;
                    case 16:ImageEffects.effect16(photoView2);
                        break;
                    case 17:ImageEffects.effect17(photoView2);
                        break;
                    case 18:ImageEffects.effect18(photoView2);
                        break;
                    case 19:ImageEffects.effect19(photoView2);
                        break;
                    case 20:ImageEffects.effect20(photoView2);
                        break;
                    case 21:ImageEffects.effect21(photoView2);
                        break;
                    case 22:ImageEffects.effect22(photoView2);
                        break;
                }
            }
        }
    }

    /**
     * Only one slot turns, and the first wins if both flags are set. angle is in degrees and goes
     * to Matrix.postRotate.
     */
    public static void rotateSelected(int angle)
    {
        if (isFirstSelected)
            rotateImageView(photoView1, angle);
        else if (isSecondSelected)
            rotateImageView(photoView2, angle);
    }

    /**
     * Crops the slot's original file from photoPaths, not what the view shows, so flips, rotations
     * and effects are not carried into the crop. Request codes 18 and 19 tell the two slots apart
     * in the result.
     */
    public static void cropSelected()
    {
        if (isFirstSelected) {
            try {
                // photoPaths holds plain file paths, so the file scheme is added to form a URI. An
                // error, such as no entry at this index, is printed and no crop starts.
                startCrop(Uri.parse("file://"+photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (isSecondSelected) {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery picker. Request codes 3 and 4 tell the result handler which slot to fill,
     * and nothing opens when no slot is selected.
     */
    public static void pickImage()
    {
        if (isFirstSelected) {
            //we will handle the returned data in onActivityResult
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 3);
        } else if (isSecondSelected) {
            //we will handle the returned data in onActivityResult
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 4);
        }
    }

    public static void clearSelected()
    {
        // The first slot takes precedence when both flags are set, as in the other single-target
        // actions. Blanking an entry keeps every other path at its index.
        if (isFirstSelected) {
            // Resource id 0 empties the view. Nulling bitmap1 makes applyOverlay skip this slot
            // until a new image is loaded.
            photoView1.setImageResource(0);
            photoPaths.set(0, "");
            bitmap1 = null;
        } else if (isSecondSelected) {
            photoView2.setImageResource(0);
            photoPaths.set(1, "");
            bitmap2 = null;
        }
    }

    /**
     * Flips the bitmap the view currently shows, so earlier rotations stay, while bitmap1 and
     * bitmap2 keep the unflipped image. Kind 22 mirrors left to right.
     */
    public static void flipHorizontal()
    {
        if(isFirstSelected) {
            // An empty slot has a null drawable and fails this test, as does any other drawable
            // type, so the method returns without flipping.
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(),22));
        } else if (isSecondSelected) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(),22));
        }
    }
    /**
     * Works like flipHorizontal but passes kind 23, which mirrors top to bottom.
     */
    public static void flipVertical()
    {
        if(isFirstSelected) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(),23));
        } else if (isSecondSelected) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(),23));
        }
    }


    /**
     * Hides the control handles of every listed sticker and skips null entries. The casts rely on
     * each list holding only its own sticker type, which the two add methods keep true.
     */
    public static void hideStickerControls()
    {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                StickerImageView image = (StickerImageView) stickerImages.get(i);
                image.setControlItemsHidden(true);
            }
        }

        for (int i = 0; i < stickerTexts.size(); i++) {
            if (stickerTexts.get(i) != null) {
                StickerTextView text = (StickerTextView) stickerTexts.get(i);
                text.setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the selected slot a new ImageTouchListener, which replaces any touch listener already
     * on that view. The other slot is not touched.
     */
    public static void setTouchListenerSelected()
    {
        if (isFirstSelected)
            photoView1.setOnTouchListener(new ImageTouchListener());
        else if(isSecondSelected)
            photoView2.setOnTouchListener(new ImageTouchListener());
    }

    /**
     * Each call cancels the runnable still pending from an earlier call before posting its own, so
     * a new highlight stays the full 5 seconds. It clears both views whichever was highlighted.
     */
    public void removeHighlightDelayed() {
        Handler handler = highlightHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                // Both views are cleared, so it does not matter which one highlightSelected or
                // setHighlightStroke decorated.
                photoView1.setForeground(null);
                photoView2.setForeground(null);
            }
        }, 5000);
    }


    /**
     * Rotates the view's rendered pixels, not its source bitmap. The drawing cache captures the
     * image at its current on-screen size and scaling, and repeated calls add up: two calls of 90
     * turn the content 180 degrees.
     */
    public static void rotateImageView(ImageView view, int angle) {

        view.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The foreground is removed before the capture so the highlight is not baked into the
        // rotated bitmap, then restored once the new image is set.
        Drawable foreground = view.getForeground();
        view.setForeground(null);
        // Destroying the cache first makes getDrawingCache redraw now without the foreground,
        // instead of returning an older capture.
        view.destroyDrawingCache();
        Bitmap source = view.getDrawingCache();
        // createBitmap fits the rotated bounds, so a 100 by 50 capture turned 90 degrees becomes
        // 50 by 100, and odd angles give a larger bitmap. filter true smooths the resampling.
        Bitmap bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        view.setImageBitmap(bmp);
        view.setForeground(foreground);
    }

    /**
     * Returns a new bitmap of the same size, or null for any kind other than 22 or 23. The flip
     * methods pass only those two kinds.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int flip_kind) {
        Matrix matrix = new Matrix();
        // preScale(1, -1) negates y, moving the top row to the bottom. preScale(-1, 1) negates x,
        // moving the first column to the last.
        if (flip_kind == 23)
            matrix.preScale(1.0f, -1.0f);
        else if (flip_kind == 22)
            matrix.preScale(-1.0f, 1.0f);
        else return null;

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * UCrop writes the cropped image to the named file in the activity's cache directory. The
     * result comes back to that activity with the given request code.
     */
    public static void startCrop(Uri uri, int request_code, String sample_image_name) {
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), sample_image_name)))
                .start(activity, request_code);
    }

    /**
     * Puts highlightDrawable on the selected slot, removes any foreground from the other slot and
     * schedules both to clear. With no slot selected, nothing changes and no clear is scheduled.
     */
    public void highlightSelected() {
        if (isFirstSelected) {
            photoView1.setForeground(highlightDrawable);
            photoView2.setForeground(null);
            removeHighlightDelayed();
        } else if (isSecondSelected) {
            photoView1.setForeground(null);
            photoView2.setForeground(highlightDrawable);
            removeHighlightDelayed();
        }
    }

    @Override
    public void onClick(View v) {

        // Any id other than image1 or image2 is ignored. A tap always clears the other flag, so
        // afterwards exactly one slot is selected.
        switch (v.getId()) {

            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                isFirstSelected = true;
                isSecondSelected = false;
                highlightSelected();
                break;

            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                isFirstSelected = false;
                isSecondSelected = true;
                highlightSelected();
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Values 0, 1 and 2 pick the layout. The lookups below expect each of these layouts to
        // contain image1, image2 and addSticker.
        if(BitmapBlender.collageLayout == 0)
            rootView = inflater.inflate(R.layout.fragment_fragment_collage_2, container, false);
        else if(BitmapBlender.collageLayout == 1)
            rootView = inflater.inflate(R.layout.fragment_fragment_collage_3, container, false);
        else if(BitmapBlender.collageLayout == 2)
            rootView = inflater.inflate(R.layout.fragment_fragment_collage_4, container, false);

        // Overwriting the static fields here hands every static method over to the newest
        // instance.
        activity = getActivity();
        photoView1 = rootView.findViewById(R.id.image1);
        photoView1.setOnClickListener(this);
        photoView2 = rootView.findViewById(R.id.image2);
        photoView2.setOnClickListener(this);

        MaskableFrameLayout maskLayout1 = rootView.findViewById(R.id.mask_lay1);
        MaskableFrameLayout maskLayout2 = rootView.findViewById(R.id.mask_lay2);

        FrameLayout frame1 = rootView.findViewById(R.id.frame1);
        FrameLayout frame2 = rootView.findViewById(R.id.frame2);


        stickerContainer = rootView.findViewById(R.id.addSticker);
        stickerImage = new StickerImageView(getContext());


        // This is the same list object the activity holds, not a copy, so clearSelected blanking
        // an entry also changes the activity's list.
        photoPaths = CollagePhotoEditActivity.photoPaths;

        // Only the first two paths are used; with fewer, the missing slot keeps no image and no
        // bitmap. If loading fails, the static bitmap is set to null.
        bitmap1 = bitmap2 = null;
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0) {
                try {
                    // The full-size image is decoded synchronously for bitmap1, while Picasso
                    // loads a copy scaled to 700 by 700 pixels for display. The view and bitmap1
                    // therefore differ in size.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(0)));
                imageRequest.resize(700,700);
                // The launcher icon shows while the image loads and stays there if loading fails.
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);

                // into loads asynchronously, so the image arrives after onCreateView returns.
                // Until then, the flip methods see the placeholder drawable.
                imageRequest.into(photoView1);
            }
            else if (i == 1) {
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }

                RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(1)));
                imageRequest.resize(700,700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);

                imageRequest.into(photoView2);
            }
        }



        // A pick that finished before this view existed is shown here. imagePicked stays set, so
        // onResume loads the pick again and then clears the flag.
        if (CollagePhotoEditActivity.imagePicked && isFirstSelected) {
            bitmap1 = null;
            photoView1.setImageResource(0);
            String pick_uri3Str = CollagePhotoEditActivity.pickUri3 + "";
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The decoded bitmap shows at once, and Picasso replaces it with the 700 by 700 copy
            // when done. If decoding failed, bitmap1 is still null from above and the view stays
            // empty until Picasso delivers.
            photoView1.setImageBitmap(bitmap1);

            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700,700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);

            imageRequest.into(photoView1);
        }



        // Starts with no stroke, so a highlight built from it shows nothing until
        // setHighlightStroke runs.
        highlightBorder = new GradientDrawable();
        highlightBorder.setShape(GradientDrawable.RECTANGLE);

        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    @Override
    public void onResume() {
        // The picked image is applied only to the slot that was selected when the pick started.
        if (CollagePhotoEditActivity.imagePicked && isFirstSelected) {

            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700,700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);

            imageRequest.into(photoView1);

            try {
                // bitmap1 is updated so later overlays blend the new photo. If decoding fails, it
                // keeps its previous value.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Resetting the flag makes the pick apply once; later resumes skip this block.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSecondSelected) {
            try {
                // The second slot reads pickUri4 and shows the full-size decode directly, without
                // the 700 by 700 Picasso copy the first slot gets. If decoding fails, bitmap2
                // keeps its old value and that value is shown again.
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        }

        // A crop result is read from the same pickUri3 and pickUri4 fields as a pick, so the
        // cropped image reaches a slot only through them. This block runs after the pick block, so
        // the crop wins if both flags are set.
        if (CollagePhotoEditActivity.imageCropped && isFirstSelected) {
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView1.setImageBitmap(bitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSecondSelected) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView2.setImageBitmap(bitmap2);

            CollagePhotoEditActivity.imageCropped = false;
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both sticker lists are emptied on every teardown. The sticker views themselves leave
        // with the container.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            photoView1 = photoView2 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * fontName is a path inside the app assets. This works only while stickerContainer is set,
     * between onCreateView and onDestroyView.
     */
    public static void addTextSticker(Context context, String text, final int color, final String fontName) {
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        // If the font asset cannot be loaded, createFromAsset throws here, so the sticker is never
        // listed or added to the container.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontName));
        // Listing the sticker lets hideStickerControls reach it later.
        stickerTexts.add(stickerText);

        stickerContainer.addView(stickerText);
    }

    /**
     * Takes its Context from the container, so it needs no context argument but does need a live
     * container.
     */
    public static void addStickerImage(Bitmap stickerBitmap) {
        stickerImage = new StickerImageView(stickerContainer.getContext());
        stickerImage.setImageBitmap(stickerBitmap);
        stickerImages.add(stickerImage);

        stickerContainer.addView(stickerImage);
    }

    public static void setHighlightStroke(int strokeSize) {
        // Cancels any pending clear first, so this border stays until another highlight or clear
        // replaces it.
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke width is in pixels. Each view gets its own copy of one drawable, which
        // replaces any highlight currently shown.
        highlightBorder.setStroke(strokeSize, Color.WHITE);

        // Each copy is mutated, so its state is its own and later changes to one copy do not reach
        // the other copy or highlightBorder.
        photoView1.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        photoView2.setForeground(highlightBorder.getConstantState().newDrawable().mutate());

    }
}
