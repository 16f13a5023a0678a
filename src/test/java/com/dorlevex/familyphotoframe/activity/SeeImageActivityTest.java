/*
 * Checks that the image viewer loads its "image" extra both as a plain file path and as a
 * MediaStore content uri string. Each case is confirmed by the intrinsic width of the drawable in
 * photoView.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeeImageActivityTest {

    /**
     * Encodes a blank bitmap as PNG bytes, so the file test has real image data of a known size.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * Builds and sets up the viewer with the given string and returns what photoView ended up
     * showing.
     */
    private Drawable show(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeImageActivity.class).putExtra("image", image);
        return Robolectric.buildActivity(SeeImageActivity.class, intent).setup().get().photoView.getDrawable();
    }

    @Test
    public void showsAFilePath() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(30, 20));
        }
        // The file is 30 wide, so a width of 30 shows the path was decoded.
        assertEquals(30, show(file.getAbsolutePath()).getIntrinsicWidth());
    }

    @Test
    public void showsAContentUri() {
        String uri = MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(),
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), "Title", null);
        assertEquals(40, show(uri).getIntrinsicWidth());
    }
}
