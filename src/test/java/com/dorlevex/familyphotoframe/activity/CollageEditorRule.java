package com.dorlevex.familyphotoframe.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Opens the collage editor as the picker does, on real PNG files, one colour per photo. */
final class CollageEditorRule {

    static int photoColor(int index) {
        return Color.rgb(20 + 15 * index, 200 - 10 * index, 90);
    }

    static File writePhoto(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static CollagePhotoEditActivity open(int count) throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(writePhoto("photo" + i + ".png", photoColor(i)).getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoEditActivity.class);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        CollagePhotoEditActivity activity =
                Robolectric.buildActivity(CollagePhotoEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Centre pixel of what the view shows, once Picasso has put the photo in (waits up to 5 s). */
    static int shownColor(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Picasso hands finished loads over in batches 200 ms apart (on the paused clock)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 700) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            Thread.sleep(10);
        }
        return 0;
    }
}
