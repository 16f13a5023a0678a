/*
 * Shows the first path of the activity's shared photo list in a masked slot and gives the editing
 * activity static helpers that filter, rotate, flip, crop, replace or clear that photo and add
 * image or text stickers to an overlay container. Most helpers act only after photoChosen is set,
 * which happens when the user taps image1; that tap also applies the heart mask, opens the tools
 * panel and highlights the slot. onCreateView must run before any helper, since it fills the
 * static views, the activity reference and the shared path list. onResume reloads the photo once
 * the activity has set imagePicked or imageCropped and pickUri3. One main-thread handler holds the
 * pending highlight clear for clearHighlightDelayed, setHighlightStroke and onDestroyView.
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
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment for one collage slot: a single photo (image1) inside a maskable frame, plus a layer for
 * stickers. Nearly all state is static, so the activity can call these helpers without a fragment
 * instance. They always act on the views from the most recent onCreateView. onDestroyView sets the
 * views and activity to null again.
 */
public class CollageFragment1 extends Fragment implements View.OnClickListener {


    /**
     * Slot photo view that every photo helper works on; the helpers need it set by onCreateView
     * and not yet released by onDestroyView.
     */
    public static ImageView imageView;
    public static RelativeLayout stickerContainer;
    public static StickerImageView stickerImage;
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Set to true by tapping image1 and never set back to false in this class; it gates rotate,
     * crop, pick, clear, flip, touch and highlight, and the filters when filterMode is not 0.
     */
    public static boolean photoChosen;
    public static StickerTextView stickerText;
    public static Activity activity;
    /**
     * Full-size decode of the current photo, used by applyOverlay as the unblended base; null
     * after clearPhoto or a failed decode in onCreateView.
     */
    public static Bitmap bitmap;
    /**
     * Every image sticker added, kept so hideStickerControls can reach them; both sticker lists
     * are emptied in onDestroyView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * After onCreateView this is the same list object as CollagePhotoEditActivity.photoPaths, so
     * changes here also change the activity's list.
     */
    public static ArrayList<String> photoPaths=new ArrayList<>();
    /**
     * Rectangle created in onCreateView; setHighlightStroke gives it a stroke and shows it, so it
     * needs onCreateView to have run first.
     */
    public static GradientDrawable strokeDrawable;
    /**
     * Per-instance drawable loaded in onCreateView; showHighlight puts it on the photo as a
     * foreground.
     */
    public Drawable highlightDrawable;
    /**
     * Single static handler, so each cancel by null token drops the pending clear no matter which
     * instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    public static MaskableFrameLayout maskLayout;
    public View rootView;

    /**
     * Blends into a new bitmap built from the stored decode, so the stored photo is never changed
     * and a second overlay replaces the first instead of stacking on it. The parameter shadows the
     * field, hence the class-qualified name. With no decoded photo nothing happens.
     */
    public static void applyOverlay(Bitmap bitmap) {
        if (CollageFragment1.bitmap != null)
            imageView.setImageBitmap(BitmapBlender.blend(bitmap, CollageFragment1.bitmap, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Filter mode 0 filters the view whether or not the slot was tapped; any other mode waits for
     * photoChosen. An effect outside 0 to 22 matches no case and does nothing.
     */
    public static void applyEffect(int effect) {
        if (CollagePhotoEditActivity.filterMode == 0) {
            switch (effect) {
                case 0:
                    ImageEffects.applyFilter0(imageView);
                    break;
                case 1:
                    ImageEffects.applyFilter1(imageView);
                    break;
                case 2:
                    ImageEffects.applyFilter2(imageView);
                    break;
                case 3:
                    ImageEffects.applyFilter3(imageView);
                    break;
                case 4:
                    ImageEffects.applyFilter4(imageView);
                    break;
                case 5:
                    ImageEffects.applyFilter5(imageView);
                    break;
                case 6:
                    ImageEffects.applyFilter6(imageView);
                    break;
                case 7:
                    ImageEffects.applyFilter7(imageView);
                    break;
                case 8:
                    ImageEffects.applyFilter8(imageView);
                    break;
                case 9:
                    ImageEffects.applyFilter9(imageView);
                    break;
                case 10:
                    ImageEffects.applyFilter10(imageView);
                    break;
                case 11:
                    ImageEffects.applyFilter11(imageView);
                    break;
                case 12:
                    ImageEffects.applyFilter12(imageView);
                    break;
                case 13:
                    ImageEffects.applyFilter13(imageView);
                    break;
                case 14:
                    ImageEffects.applyFilter14(imageView);
                    break;
                case 15:
                    ImageEffects.applyFilter15(imageView);
                    break;
                case 16:
                    ImageEffects.applyFilter16(imageView);
                    break;
                case 17:
                    ImageEffects.applyFilter17(imageView);
                    break;
                case 18:
                    ImageEffects.applyFilter18(imageView);
                    break;
                case 19:
                    ImageEffects.applyFilter19(imageView);
                    break;
                case 20:
                    ImageEffects.applyFilter20(imageView);
                    break;
                case 21:
                    ImageEffects.applyFilter21(imageView);
                    break;
                case 22:
                    ImageEffects.applyFilter22(imageView);
                    break;

            }
        } else {
            // Same table as above, reached only in the non-zero filter mode.
            if (photoChosen) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(imageView);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView);
                        break;

                }
            }
        }
    }

    /**
     * Angle is in degrees, e.g. 90 turns the displayed picture a quarter turn clockwise.
     */
    public static void rotatePhoto(int angle) {
        if (photoChosen) {
            rotateView(imageView, angle);
        }
    }

    public static void cropPhoto() {
        if (photoChosen) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The gallery result comes back to the activity's onActivityResult with request code 3.
     */
    public static void pickImage() {
        if (photoChosen) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            activity.startActivityForResult(i, 3);
        }
    }

    /**
     * Slot 0 keeps its place but holds an empty string, so the list size is unchanged; since the
     * list is the activity's own, the activity sees the empty path too.
     */
    public static void clearPhoto() {
        if (photoChosen) {
            // Once the view is empty, the flip helpers do nothing until an image is reloaded.
            imageView.setImageResource(0);
            photoPaths.set(0, "");
            bitmap = null;
        }
    }

    /**
     * Works on the bitmap currently displayed (the 700 px Picasso copy, or a filtered or rotated
     * result), not on the stored full-size decode, so a later applyOverlay starts from the
     * unflipped photo.
     */
    public static void flipHorizontal() {
        if (photoChosen) {
            if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageBitmap(flipBitmap(bitmap, 22));
        }
    }

    /**
     * Same path as flipHorizontal, with type 23 for a vertical mirror.
     */
    public static void flipVertical() {
        if (photoChosen) {
            if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageBitmap(flipBitmap(bitmap, 23));
        }
    }

    /**
     * Runs whether or not a photo is chosen; the casts hold because addStickerImage and
     * addTextSticker only add those two view types to these lists.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i))
                        .setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < stickerTexts.size(); i++) {
            if (stickerTexts.get(i)
                    != null) {
                ((StickerTextView) stickerTexts.get(i))
                        .setControlItemsHidden(true);
            }
        }

    }

    /**
     * Each call sets a new listener; the old one's matrix state is dropped, and the new one reads
     * the view's current matrix on its first touch.
     */
    public static void enableImageTouch() {
        if (photoChosen) {
            imageView.setOnTouchListener(new ImageTouchListener());
        }
    }

    public void clearHighlightDelayed() {
        // The shared handler runs on the UI thread. Each call cancels the clear still pending from
        // an earlier call, so a new highlight stays the full 5 s.
        highlightHandler.removeCallbacksAndMessages(null);
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // setHighlightStroke cancels this clear, so a stroke set during the 5 s wait stays.
                imageView.setForeground(null);
            }
        }, 5000);
    }

    @Override
    public void onClick(View view) {
        // Only image1 is handled. photoChosen must be set before showHighlight, which checks it.
        switch (view.getId()) {
            case R.id.image1:
                maskLayout.setMask(R.drawable.mask_heart);
                CollagePhotoEditActivity.showToolsPanel();
                photoChosen = true;
                showHighlight();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_1, container, false);
        // Kept statically so startCrop and pickImage can start activities without a fragment
        // instance.
        activity = getActivity();
        imageView = rootView.findViewById(R.id.image1);
        maskLayout = rootView.findViewById(R.id.mask_lay);
        imageView.setOnClickListener(this);
        stickerContainer = rootView.findViewById(R.id.addSticker);
        stickerImage = new StickerImageView(getContext());
        photoPaths= CollagePhotoEditActivity.photoPaths;
        RequestCreator imageRequest;

        // Only index 0 does any work. With an empty list nothing is loaded, and the static bitmap
        // keeps whatever an earlier view stored.
        for (int i=0;i<photoPaths.size();i++){
            if (i == 0) {
                try {
                    // Full-size decode kept in bitmap for applyOverlay. On IOException bitmap
                    // is set to null.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // Picasso loads asynchronously, scaled to 700 by 700, showing the launcher icon
                // while loading and on error; the displayed image and the stored decode are
                // therefore two separate bitmaps.
                imageRequest =
                        Picasso.get()
                                .load(new File(photoPaths.get(0)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageView);
            }
        }

        // A replacement photo from pickUri3 is shown at once from the full decode, then swapped
        // for the 700 px Picasso copy when it arrives. If decoding throws, bitmap stays null and
        // the view is empty until Picasso finishes.
        if (CollagePhotoEditActivity.imagePicked) {
            if (photoChosen) {
                bitmap = null;
                imageView.setImageResource(0);
                String filePath=""+CollagePhotoEditActivity.pickUri3;

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();                }

                imageView.setImageBitmap(bitmap);
                imageRequest =
                        Picasso.get()
                        .load(CollagePhotoEditActivity.pickUri3);
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageView);
            }
        }
        // Shape only; setHighlightStroke adds the stroke later.
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        // Loaded per view, so showHighlight uses the drawable of the instance that was tapped.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    @Override
    public void onResume() {
       int imagePosition= CollagePhotoEditActivity.selectedIndex;
        // imagePicked is reset only when photoChosen is true; otherwise the flag stays set and is
        // seen again on the next onCreateView or onResume. onCreateView also loads pickUri3, and
        // this reset happens after it in the lifecycle.
        if (CollagePhotoEditActivity.imagePicked) {
            if (photoChosen) {

                RequestCreator  imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageView);
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();                }
                CollagePhotoEditActivity.imagePicked = false;
            }
        }

        // Reads the decode from pickUri3 and shows it at full size without Picasso. A failed
        // decode leaves bitmap with its earlier value, which is then shown.
        if (CollagePhotoEditActivity.imageCropped) {
            if (photoChosen) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageView.setImageBitmap(bitmap);
                CollagePhotoEditActivity.imageCropped = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both sticker lists are emptied on every destroy, whether or not this view still owns the
        // static fields.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            imageView = null;
            stickerContainer = null;
            stickerImage = null;
            stickerText = null;
            maskLayout = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * font is a path inside the app's assets, passed to Typeface.createFromAsset, which throws if
     * the asset cannot be read. stickerText ends up pointing at the newest sticker, while the list
     * keeps all of them.
     */
    public static void addTextSticker(Context context, String text, int color, String font) {

        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), font);
        stickerText.setTypeFace(myTypeface);
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);

    }

    /**
     * The foreground is removed so the highlight or stroke is not drawn into the snapshot, then
     * put back. destroyDrawingCache before getDrawingCache forces a fresh capture instead of an
     * older cached one. Example: 90 degrees on a 700 by 500 view gives a 500 by 700 bitmap.
     */
    public static void rotateView(ImageView photoView, int degrees) {
        // Rotates a snapshot of the view as drawn without its foreground, not the original bitmap,
        // so repeated rotations compound on screen-sized copies.
        photoView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Drawable foreground = photoView.getForeground();
        photoView.setForeground(null);
        photoView.destroyDrawingCache();
        Bitmap bitmap = photoView.getDrawingCache();
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        photoView.setImageBitmap(bitmap);
        photoView.setForeground(foreground);
    }

    // Type 22 mirrors horizontally, 23 vertically; any other type yields null.
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // The scale by -1 mirrors about the origin; createBitmap moves the result back into place,
        // so a 700 by 500 source stays 700 by 500.
        Matrix matrix = new Matrix();
        switch (type) {
            case 22:
                matrix.preScale(-1.0f, 1.0f);
                break;
            case 23:
                matrix.preScale(1.0f, -1.0f);
                break;
            default:
                return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The cropped file is written to imageName inside the activity's cache dir, and UCrop returns
     * its result to that activity's onActivityResult with requestCode. activity must be non-null,
     * i.e. onCreateView has run.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName)));
        uCrop.start(activity, requestCode);
    }

    /**
     * An instance method because highlightDrawable belongs to the instance; the delayed clear
     * removes it after 5 s.
     */
    public void showHighlight() {
        if (photoChosen) {
            imageView.setForeground(highlightDrawable);
            clearHighlightDelayed();
        }

    }

    /**
     * Cancels any pending highlight clear first so the stroke stays. The same drawable object is
     * reused, so a new width replaces the old one: 8 gives an 8 px white border.
     */
    public static void setHighlightStroke(int strokeWidth) {
        highlightHandler.removeCallbacksAndMessages(null);
        strokeDrawable.setStroke(strokeWidth, Color.WHITE);
        imageView.setForeground(strokeDrawable);
    }

    /**
     * Makes a new StickerImageView on each call, as addTextSticker does.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Uses the container's context, so only stickerContainer has to be set, not activity.
        stickerImage = new StickerImageView(stickerContainer.getContext());
        stickerImage.setImageBitmap(bitmap);
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }
}
