package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    @Test
    public void picksPhotosAndOpensEachEditor() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(app.getContentResolver(),
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "photo" + i, null));
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths.add(cursor.getString(0));
            }
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        int[] buttons = {R.id.collage_btn, R.id.freestyle_btn, R.id.frame_btn};
        String[] editors = {MainActivity.COLLAGE_EDITOR, MainActivity.FREE_STYLE_EDITOR, MainActivity.FRAME_EDITOR};
        for (int b = 0; b < buttons.length; b++) {
            main.findViewById(buttons[b]).performClick();
            Intent pickerIntent = shadowOf(main).getNextStartedActivity();
            PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickerIntent).setup().get();
            GridView grid = picker.findViewById(R.id.photo_grid);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) grid.getChildAt(i).performClick();
            picker.findViewById(R.id.next_btn).performClick();

            Intent editor = shadowOf(picker).getNextStartedActivity();
            assertEquals(editors[b], editor.getComponent().getClassName());
            ArrayList<String> picked = editor.getStringArrayListExtra("KEY_DATA_RESULT");
            assertEquals(3, picked.size());
            assertTrue(picked.containsAll(paths));
            // The editor opens with them.
            Robolectric.buildActivity(Class.forName(editors[b]).asSubclass(Activity.class), editor).setup();
        }
    }
}
