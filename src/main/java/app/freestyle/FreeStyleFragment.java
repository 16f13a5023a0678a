/*
 * Runs a photo editing screen. onCreateView decodes the first path from
 * FreeStyleActivity.photoPaths into an ImageView and stores that view, its sticker container and
 * the host activity in static fields, so the static helpers here can act on the current screen.
 * Tapping the photo sets isPhotoLoaded, which unlocks cropping, gallery picking, flipping,
 * highlighting, touch handling and, outside filterMode 0, filters. onResume reads the picked or
 * cropped image back from FreeStyleActivity.pickUri3 when the activity's flags say one is waiting.
 * Sticker additions and setBorderWidth need a created view, because they use the static fields
 * without any null check.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.support.percent.PercentRelativeLayout;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Views, host activity and sticker lists are static, so every static helper acts on whatever the
 * most recent onCreateView assigned, and sticker lists are emptied when the fragment view is destroyed.
 * onDestroyView also sets the views and host activity to null again.
 */
public class FreeStyleFragment extends Fragment implements View.OnClickListener {
    /**
     * The view that every static helper draws on. onCreateView assigns it, and onDestroyView
     * clears it only if it still belongs to the view being destroyed.
     */
    public static ImageView photoView;
    public static Activity hostActivity;
    /**
     * A new rectangle is made on each view creation. It has no stroke until setBorderWidth gives
     * it one and installs it as the photo's foreground.
     */
    public static GradientDrawable borderDrawable;
    public static RelativeLayout stickerContainer;
    public static StickerImageView stickerImage;
    public static StickerTextView stickerText;
    /**
     * onCreateView replaces this with the activity's own list object rather than a copy, and only
     * index 0 is ever read.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Declared as View but filled only with StickerImageView objects, and stickerTexts only with
     * StickerTextView objects, which hideControlItems casts back.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Kept so onDestroyView can tell whether the static photoView still came from this fragment's
     * layout.
     */
    public View rootView;
    /**
     * The delayed clear compares the foreground against this exact instance, so it tells the
     * highlight apart from borderDrawable by identity.
     */
    public Drawable highlightDrawable;
    /**
     * One handler on the main looper is shared by all instances, so removing its callbacks cancels
     * any pending highlight clear, whichever fragment posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * The last bitmap decoded from a path or from pickUri3. Flips set new bitmaps on the view
     * without updating this field.
     */
    public static Bitmap currentBitmap;

    /**
     * Stays false until the photo is first tapped, and nothing in this class sets it back to
     * false. Because it is static, it carries over to later fragment views.
     */
    public static boolean isPhotoLoaded = false;

    /**
     * The file name in the cache directory that receives the cropped output.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle, container, false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);

        hostActivity = getActivity();
        photoView = rootView.findViewById(R.id.image1);
        photoView.setOnClickListener(this);
        stickerContainer = rootView.findViewById(R.id.addSticker);

        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);

        // Because the list object is shared, paths the activity adds later show up here without
        // another assignment.
        imagePaths = FreeStyleActivity.photoPaths;

        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        stickerImage = new StickerImageView(getActivity());

        // Only the i == 1 pass does any work. Three paths cause one decode of index 0, and an
        // empty list skips the load entirely, leaving currentBitmap unchanged.
        for(int i=1;i<=imagePaths.size();i++){

            if(i==1) {
                try {
                    currentBitmap =
                            MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                                    Uri.parse("file://" + imagePaths.get(0)));
                } catch (IOException e) {
                    // On failure currentBitmap is cleared, so the next line leaves photoView
                    // without an image.
                    e.printStackTrace();
                    currentBitmap = null;
                }
                photoView.setImageBitmap(currentBitmap);
            }
        }

        // Registering a listener makes the layout clickable, so taps on it are taken here and do
        // nothing.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs on every view creation so that any stickers already in the lists are shown
        // without their controls.
        hideControlItems();

        return rootView;
    }

    /**
     * The picked branch is checked first. If both flags are set, only imagePicked is cleared, and
     * the next resume loads pickUri3 again through the cropped branch. Neither branch runs before
     * the photo has been tapped.
     */
    @Override
    public void onResume() {
        //If user has selected a new image
        if (FreeStyleActivity.imagePicked && isPhotoLoaded) {

            // If decoding throws, currentBitmap keeps its previous value, so the view is given the
            // previous bitmap again.
            try {
                currentBitmap =
                        MediaStore.Images.Media.getBitmap(
                                getActivity().getContentResolver(),
                                FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared even after a failed decode, so later resumes do not retry the
            // same URI.
            FreeStyleActivity.imagePicked = false;
            photoView.setImageBitmap(currentBitmap);

            //If user has cropped some image
        } else if (FreeStyleActivity.imageCropped && isPhotoLoaded) {

            try {
                currentBitmap =
                        MediaStore.Images.Media.getBitmap(
                                getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            photoView.setImageBitmap(currentBitmap);
            FreeStyleActivity.imageCropped = false;
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // These stickers were added to the container of the view being destroyed, so keeping them
        // would let hideControlItems reach views that are no longer on screen.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and host activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (photoView == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            photoView = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            removeBorderLayout = null;
            hostActivity = null;
        }
        super.onDestroyView();
    }

    //Add new StickerImageView object to RelativeLayout
    public static void addStickerImage(Bitmap srcBitmap) {
        stickerImage = new StickerImageView(hostActivity);
        stickerImage.setImageBitmap(srcBitmap);

        stickerImages.add(stickerImage);

        stickerContainer.addView(stickerImage);
    }

    //Add new StickerTextView object to RelativeLayout
    public static void addStickerText(Context context, String text, int txtColor, String fontPath) {
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(txtColor);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontPath));
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    //Flip image either horizontally or vertically
    public static Bitmap flipBitmap(Bitmap bitmap, int flipMode) {
        Matrix matrix = new Matrix();
        if (flipMode == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (flipMode == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    //Start UCrop activity
    public static void startUCrop(Uri uri, int requestCode, String fileName) {
        // The output goes to a fixed name in the cache directory, so each crop overwrites the
        // previous file; the result arrives in hostActivity's onActivityResult under requestCode.
        UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName)))
                .start(hostActivity, requestCode);
    }

    //select whole photo view
    public void showHighlight() {
        if (isPhotoLoaded) {
            photoView.setForeground(highlightDrawable);
            clearHighlightDelayed();
        }
    }

    //remove select highlight from photo view
    public void clearHighlightDelayed() {
        // The shared handler runs on the UI thread. A clear still pending from an earlier tap is
        // cancelled, so it cannot remove this highlight early.
        Handler h = highlightHandler;
        h.removeCallbacksAndMessages(null);
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the foreground only if it is still the highlight, so a border applied
                // by setBorderWidth within those 5000 ms stays.
                if (photoView.getForeground() == highlightDrawable)
                    photoView.setForeground(null);
            }
        }, 5000);
    }

    //Apply photo effects to the photo view
    public static void applyFilter(int filterNo) {
        if (FreeStyleActivity.filterMode == 0) {

            switch (filterNo) {
                case 0:
                    ImageEffects.applyEffect0(photoView);
                    break;
                case 1:
                    ImageEffects.applyEffect1(photoView);
                    break;
                case 2:
                    ImageEffects.applyEffect2(photoView);
                    break;
                case 3:
                    ImageEffects.applyEffect3(photoView);
                    break;
                case 4:
                    ImageEffects.applyEffect4(photoView);
                    break;
                case 5:
                    ImageEffects.applyEffect5(photoView);
                    break;
                case 6:
                    ImageEffects.applyEffect6(photoView);
                    break;
                case 7:
                    ImageEffects.applyEffect7(photoView);
                    break;
                case 8:
                    ImageEffects.applyEffect8(photoView);
                    break;
                case 9:
                    ImageEffects.applyEffect9(photoView);
                    break;
                case 10:
                    ImageEffects.applyEffect10(photoView);
                    break;
                case 11:
                    ImageEffects.applyEffect11(photoView);
                    break;
                case 12:
                    ImageEffects.applyEffect12(photoView);
                    break;
                case 13:
                    ImageEffects.applyEffect13(photoView);
                    break;
                case 14:
                    ImageEffects.applyEffect14(photoView);
                    break;
                case 15:
                    ImageEffects.applyEffect15(photoView);
                    break;
                case 16:
                    ImageEffects.applyEffect16(photoView);
                    break;
                case 17:
                    ImageEffects.applyEffect17(photoView);
                    break;
                case 18:
                    ImageEffects.applyEffect18(photoView);
                    break;
                case 19:
                    ImageEffects.applyEffect19(photoView);
                    break;
                case 20:
                    ImageEffects.applyEffect20(photoView);
                    break;
                case 21:
                    ImageEffects.applyEffect21(photoView);
                    break;
                case 22:
                    ImageEffects.applyEffect22(photoView);
                    break;
            }
        } else {
            if (isPhotoLoaded) {
                switch (filterNo) {
                    case 0:
                        ImageEffects.applyEffect0(photoView);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(photoView);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(photoView);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(photoView);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(photoView);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(photoView);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(photoView);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(photoView);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(photoView);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(photoView);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(photoView);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(photoView);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(photoView);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(photoView);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(photoView);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(photoView);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(photoView);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(photoView);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(photoView);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(photoView);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(photoView);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(photoView);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(photoView);
                        break;
                }
            }
        }
    }

    //crop photo using UCrop Library
    public static void cropSampleImage() {
        // An empty imagePaths throws IndexOutOfBoundsException inside the try, so it is printed
        // instead of crashing. The result comes back to the host activity under request code 18.
        if(isPhotoLoaded){
            try {
                // Crops the file at the first path, which a picked photo replaces, not the image as shown.
                startUCrop(Uri.parse("file://" + "" + imagePaths.get(0)),
                        18, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //Import new photo from device
    public static void pickImageFromGallery() {
        // The pick result goes to the host activity under request code 3. This fragment sees the
        // picked image only when onResume finds imagePicked set and loads pickUri3.
        if (isPhotoLoaded) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent, 3);
        }
    }

    //Flip selected image horizontally
    public static void flipHorizontal() {
        if (isPhotoLoaded) {
            // Returns early when the view holds no bitmap. For example, after a failed decode the
            // drawable is null, so instanceof is false.
            if (!(photoView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView.getDrawable()).getBitmap() == null) return;
            // Flipping 22 twice restores the original orientation, and each flip makes a new
            // full-size bitmap.
            photoView.setImageBitmap(
                    flipBitmap(((BitmapDrawable) photoView.getDrawable()).getBitmap(), 22));
        }
    }

    //Flip selected image vertically
    public static void flipVertical() {
        if (isPhotoLoaded) {
            if (!(photoView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView.getDrawable()).getBitmap() == null) return;
            photoView.setImageBitmap(
                    flipBitmap(((BitmapDrawable) photoView.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Not gated by isPhotoLoaded. The same drawable is reused, so each call changes the width of
     * the single border rather than adding another one.
     */
    public static void setBorderWidth(int thickness) {
        // The stroke is opaque white; this replaces any highlight foreground.
        borderDrawable.setStroke(thickness, Color.WHITE);
        photoView.setForeground(borderDrawable);
    }

    /**
     * Each tap attaches a new ImageTouchListener, which replaces the previous one, so any state
     * the old instance held is dropped.
     */
    public void enableTouchListener(){
        if(isPhotoLoaded){
            photoView.setOnTouchListener(new ImageTouchListener());
        }
    }

    public static  void hideControlItems(){
        // These lists hold the stickers added since the current fragment view was created; the
        // casts rely on addStickerImage and addStickerText adding only their own types.
        for(int i=0;i<stickerImages.size();i++){
            // Null entries are skipped, so a list that holds nulls does not cause a
            // NullPointerException here.
            if(stickerImages.get(i) != null)
                (((StickerImageView) stickerImages.get(i))).setControlItemsHidden(true);
        }
        for(int i=0;i<stickerTexts.size();i++){
            if(stickerTexts.get(i) != null)
                (((StickerTextView) stickerTexts.get(i))).setControlItemsHidden(true);
        }
    }

    /**
     * The order matters: isPhotoLoaded is set before showHighlight and enableTouchListener because
     * both check it. Setting it later would make the first tap skip the highlight and the touch
     * handling.
     */
    @Override
    public void onClick(View v) {
        // Only photoView registers this fragment as its listener, so image1 is the only case that
        // can arrive.
        switch (v.getId()) {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                isPhotoLoaded = true;
                showHighlight();
                enableTouchListener();
                break;
        }
    }
}
