/*
 * Checks the photo picker end to end. insertPhotos puts small bitmaps into Robolectric's
 * MediaStore and reads back their data paths. pickAndNext opens the picker from a given intent,
 * taps grid cells and then Next. The tests then check what the picker started: either an editor
 * intent carrying the picked paths in "KEY_DATA_RESULT", or nothing plus a toast when the count is
 * refused.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** Puts count photos in MediaStore and returns their paths. */
    private static ArrayList<String> insertPhotos(int count) {
        ArrayList<String> paths = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < count; i++) {
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(app.getContentResolver(),
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "photo" + i, null));
            // Reading the DATA column of the new row gives the file path, so picked entries can be
            // compared with what the picker passes on by path.
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths.add(cursor.getString(0));
            }
        }
        // Sets up Picasso's provider so Picasso has a context when the grid loads images. The
        // image read permission is granted so the picker is allowed to query MediaStore.
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return paths;
    }

    /** Opens the picker as intent asks, taps the grid cells given and then Next. */
    private static PhotoPickerActivity pickAndNext(Intent intent, int... cells) {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_grid);
        // Idled after setup so queued main-thread work runs before the grid children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cells are tapped in the order given, and a repeated index taps the same cell again.
        for (int cell : cells) grid.getChildAt(cell).performClick();
        picker.findViewById(R.id.next_btn).performClick();
        return picker;
    }

    @Test
    public void picksPhotosAndOpensEachEditor() throws Exception {
        ArrayList<String> paths = insertPhotos(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        int[] buttons = {R.id.collage_btn, R.id.freestyle_btn, R.id.frame_btn};
        String[] editors = {MainActivity.COLLAGE_EDITOR, MainActivity.FREE_STYLE_EDITOR, MainActivity.FRAME_EDITOR};
        for (int b = 0; b < buttons.length; b++) {
            main.findViewById(buttons[b]).performClick();
            // All three cells are tapped, and the started intent from the home button is used as
            // the picker's own intent.
            PhotoPickerActivity picker = pickAndNext(shadowOf(main).getNextStartedActivity(), 0, 1, 2);

            Intent editor = shadowOf(picker).getNextStartedActivity();
            assertEquals(editors[b], editor.getComponent().getClassName());
            ArrayList<String> picked = editor.getStringArrayListExtra("KEY_DATA_RESULT");
            // Exactly three paths must arrive; containsAll makes the check independent of order.
            assertEquals(3, picked.size());
            assertTrue(picked.containsAll(paths));
            // The editor opens with them.
            Robolectric.buildActivity(Class.forName(editors[b]).asSubclass(Activity.class), editor).setup();
        }
    }

    @Test
    public void refusesACountTheEditorCannotTake() {
        insertPhotos(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        // no frame holds two photos
        PhotoPickerActivity picker = pickAndNext(intent.putExtra(PhotoPickerActivity.KEY_EDITOR, MainActivity.FRAME_EDITOR), 0, 1);
        assertNull(shadowOf(picker).getNextStartedActivity());
        // The toast must be pick_count filled with the frame range text.
        assertEquals(picker.getString(R.string.pick_count, picker.getString(R.string.range_frame)), ShadowToast.getTextOfLatestToast());
        // a second tap puts the photo back, and the collage editor needs at least one
        picker = pickAndNext(intent.putExtra(PhotoPickerActivity.KEY_EDITOR, MainActivity.COLLAGE_EDITOR), 1, 1);
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
