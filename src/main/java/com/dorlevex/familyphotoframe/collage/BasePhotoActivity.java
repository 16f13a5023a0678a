/*
 * Abstract base for photo-editing screens. It writes a flipped, rotated, blended or filtered image
 * to a temporary JPEG in app-private storage, passes its file URI to the subclass through
 * onImageReady, and then deletes the file. Because of that save, notify, delete order, a subclass
 * must read or copy the image before onImageReady returns. pickImage starts a gallery picker whose
 * result comes back through onActivityResult. capturedImageUri is kept in the saved-instance
 * bundle across recreation.
 */
package com.dorlevex.familyphotoframe.collage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import app.effects.BitmapBlender;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import app.filter.BitmapFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BasePhotoActivity extends AdsFragmentActivity {

    /**
     * Bundle key under which capturedImageUri is saved and restored.
     */
    private static final String STATE_CAPTURED_IMAGE_URI = "mCapturedImageUri";
    /**
     * Request codes that onActivityResult uses to tell results apart. In this class, only
     * GALLERY_INTENT_CALLED is issued, by pickImage.
     */
    private static final int FILE_SAVE_REQ_CODE = 9920;
    private static final int CAMERA_CAPTURE_REQ_CODE = 9930;
    private static final int GALLERY_KITKAT_INTENT_CALLED = 9940;
    private static final int INTENT_IMAGE_PICKER_NAVIGATE = 9950;
    private static final int INTENT_IMAGE_PICKER_SHARE = 9960;
    private static final int INTENT_CAMERA_INTENT_CALLED = 9970;
    private static final int GALLERY_INTENT_CALLED = 9980;
    private static final int GALLERY_INTENT_ACTION_DOCUMENT = 9990;
    /**
     * type 23 mirrors vertically and 22 horizontally; any other value returns null. For 22,
     * preScale(-1, 1) maps x to -x, and createBitmap shifts the mirrored content back into a
     * bitmap of the same width and height. The last argument, true, turns on filtering.
     */
    public static Bitmap flipBitmap(Bitmap src, int type) {

        // create new matrix for transformation
        Matrix matrix = new Matrix();

        // if vertical
        if (type == 23) {

            // y = y * -1f
            matrix.preScale(1f, -1f);
        }

        // if horizonal
        else if (type == 22) {

            // x = x * -1f
            matrix.preScale(-1f, 1f);

        }

        // unknown type
        else {
            return null;
        }

        // return flipped bitmap
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    /**
     * Kept across recreation by onSaveInstanceState and onCreate.
     */
    public Uri capturedImageUri;

    /**
     * Hook for subclasses; the default does nothing. The URI is null after removeImage or when
     * saving failed, and a temporary file it points to is deleted as soon as this returns.
     */
    public void onImageReady(Uri imageUri) {
    }

    /**
     * Called only for GALLERY_KITKAT_INTENT_CALLED results, unlike the other picker codes, which
     * go to onImageReady.
     */
    public void onImageChosen(Uri imageUri) {
    }

    /**
     * Rotates a snapshot of the view by angle degrees. createBitmap sizes the result to the
     * rotated bounds, so a 300x200 snapshot turned 90 degrees becomes 200x300.
     */
    public void saveRotatedView(FrameImageView imageView, int angle) {
        // The drawing cache must be enabled before getDrawingCache can return a snapshot.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap cache = imageView.getDrawingCache();
        Bitmap rotated = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight(), matrix, true);
        Uri imageUri = saveBitmapToUri(BasePhotoActivity.this, rotated);
        onImageReady(imageUri);
        deleteFile(imageUri);
    }

    public void flipHorizontal(Uri imageUri) {
        try {
            Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            // 22 selects the horizontal mirror in flipBitmap.
            Uri resultUri = saveBitmapToUri(BasePhotoActivity.this, flipBitmap(source, 22));
            onImageReady(resultUri);
            deleteFile(resultUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pickImage() {
        try {
            // ACTION_PICK is tried first. If starting it throws, for example when no app handles
            // it, ACTION_GET_CONTENT is tried with the same request code, and a toast shows the
            // error if that also fails.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, GALLERY_INTENT_CALLED);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY_INTENT_CALLED);
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(BasePhotoActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // These codes are accepted but do nothing.
                case (FILE_SAVE_REQ_CODE):
                    break;

                case (CAMERA_CAPTURE_REQ_CODE):
                    break;

                case (INTENT_CAMERA_INTENT_CALLED):
                    break;

                case (INTENT_IMAGE_PICKER_NAVIGATE):
                    break;

                case (INTENT_IMAGE_PICKER_SHARE):
                    break;

                case (GALLERY_KITKAT_INTENT_CALLED):
                    onImageChosen(data.getData());
                    break;

                case (GALLERY_INTENT_CALLED):
                    // Only this branch checks for a missing result intent or URI before passing it
                    // on.
                    if (data != null && data.getData() != null) {
                        onImageReady(data.getData());
                    }
                    break;

                case (GALLERY_INTENT_ACTION_DOCUMENT):
                    onImageReady(data.getData());
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start has no bundle, so capturedImageUri stays null.
        if (savedInstanceState != null) {
            capturedImageUri = savedInstanceState.getParcelable(STATE_CAPTURED_IMAGE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURED_IMAGE_URI, capturedImageUri);
    }

    /**
     * Deletes the file and then reports null, which tells the subclass there is no image.
     */
    public void removeImage(Uri imageUri) {
        deleteFile(imageUri);
        onImageReady(null);
    }

    /**
     * If the overlay cannot be read, the error is logged and nothing is blended.
     */
    public void saveOverlayImage(Uri overlay, Bitmap source) {
        Bitmap overlayBitmap = null;
        try {
            overlayBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), overlay);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // OVERLAY combines the source with the overlay image read from the URI.
        Bitmap blended = BitmapBlender.blend(source, overlayBitmap, PorterDuff.Mode.OVERLAY);
        // The same save, notify, delete order as the flip methods.
        Uri resultUri = saveBitmapToUri(BasePhotoActivity.this, blended);
        onImageReady(resultUri);
        deleteFile(resultUri);
    }

    public void flipVertical(Uri imageUri) {
        try {
            Bitmap source = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            Uri resultUri = saveBitmapToUri(BasePhotoActivity.this, flipBitmap(source, 23));
            onImageReady(resultUri);
            deleteFile(resultUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the decoded image to frameWidth[0] x frameHeight[0] from EditphotoActivity without
     * keeping the aspect ratio. For example, a 4000x3000 photo into a 1080x1080 frame is squeezed
     * square. The result then goes to filter.apply.
     */
    public void saveFilteredImage(Uri filteredImageUri, BitmapFilter filter) {
        Bitmap source = null;
        try {
            source = MediaStore.Images.Media.getBitmap(getContentResolver(), filteredImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // filter=false uses nearest-neighbour sampling. frameWidth[0] and frameHeight[0] must both
        // be positive, or createScaledBitmap throws.
        Uri resultUri = saveBitmapToUri(BasePhotoActivity.this, filter.apply(Bitmap.createScaledBitmap(source, EditphotoActivity.frameWidth[0], EditphotoActivity.frameHeight[0], false)));
        onImageReady(resultUri);
        deleteFile(resultUri);
    }


    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        Uri savedImage = null;
        File imageFile = createImageFile(context);
        String val = "" + imageFile;
        if (imageFile != null) {
            try {
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                try {
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    // Closing in finally releases the file handle even when compress or flush
                    // throws.
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                imageFile.delete();
                return null;
            }
            savedImage = Uri.fromFile(imageFile);
        }
        return savedImage;
    }


    /**
     * Creates an empty, uniquely named .jpg in the app-private "ImageFolder" directory under
     * "Img". The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp and "_". createTempFile then adds
     * digits of its own, so two calls in the same second still get different files. Returns null
     * if creation fails.
     */
    public File createImageFile(Context context) {
        // Create an image file name
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        String storageDir = context.getDir("ImageFolder", MODE_PRIVATE).getAbsolutePath();
        File dir = new File(storageDir + "/" + "Img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", dir.getAbsoluteFile());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageFile;
    }

    public void deleteFile(Uri imageUri) {
        File fdelete = new File(String.valueOf(imageUri == null ? null : imageUri.getPath()));
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                String data = "file Deleted :" + imageUri;

            } else {
                String data = "file not Deleted :" + imageUri;

            }
        }
    }
}
