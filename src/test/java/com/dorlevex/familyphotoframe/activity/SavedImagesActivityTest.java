/*
 * Opens the saved-images screen as the home screen does, from the intent its saved button starts,
 * and checks the list against files in the Familyphotoframe folder of external storage.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesActivityTest {

    private SavedImagesActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.saved_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SavedImagesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTwoSavedImagesAndOpensTheViewer() throws Exception {
        // Two empty files are enough, since the test checks only the item count and the path
        // passed on, not image content.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Familyphotoframe/");
        dir.mkdirs();
        for (String name : new String[]{"1photo.jpg", "2photo.jpg"}) {
            new FileOutputStream(new File(dir, name)).close();
        }
        SavedImagesActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.saved_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());

        // Tapping the first item's image button must open SeeImageActivity.
        list.getChildAt(0).findViewById(R.id.image_btn).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The expected path is taken from the activity's own savedImages list, so the test does
        // not assume which file sorts first.
        assertEquals(activity.savedImages.get(0).getPath(), viewer.getStringExtra("image"));
    }

    @Test
    public void showsEmptyTextWithNoSavedImages() {
        SavedImagesActivity activity = openFromHome();
        // With no files written, the adapter must hold no items and the empty_text view must be
        // visible.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.saved_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }
}
