/*
 * Checks, for each photo count from 1 to 15, that the collage editor puts the layout fragment at
 * index count - 1 of LAYOUTS into its frame and that slot i shows photo i, told apart by its
 * top-left quarter colour. After each count the editor is paused, stopped and destroyed, and the
 * fragment class is checked for static fields still holding a view or a context, so a leftover
 * reference from one count fails the test.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.collage.CollageFragment1;
import app.collage.CollageFragment10;
import app.collage.CollageFragment11;
import app.collage.CollageFragment12;
import app.collage.CollageFragment13;
import app.collage.CollageFragment14;
import app.collage.CollageFragment15;
import app.collage.CollageFragment2;
import app.collage.CollageFragment3;
import app.collage.CollageFragment4;
import app.collage.CollageFragment5;
import app.collage.CollageFragment6;
import app.collage.CollageFragment7;
import app.collage.CollageFragment8;
import app.collage.CollageFragment9;

import com.dorlevex.familyphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageLayoutsTest {

    /**
     * Indexed by photo count minus one: two photos expect CollageFragment2, fifteen expect
     * CollageFragment15.
     */
    private static final Class<?>[] LAYOUTS = {CollageFragment1.class, CollageFragment2.class,
            CollageFragment3.class, CollageFragment4.class, CollageFragment5.class, CollageFragment6.class,
            CollageFragment7.class, CollageFragment8.class, CollageFragment9.class, CollageFragment10.class,
            CollageFragment11.class, CollageFragment12.class, CollageFragment13.class, CollageFragment14.class,
            CollageFragment15.class};

    /**
     * Slot ids in photo order; SLOTS[i] is where photo i is expected to appear.
     */
    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10, R.id.image11, R.id.image12,
            R.id.image13, R.id.image14, R.id.image15};

    @Test
    public void eachPhotoCountShowsItsLayoutWithThePhotos() throws Exception {
        // Each count opens a new editor on freshly written PNG files, one per photo.
        for (int count = 1; count <= 15; count++) {
            ActivityController<CollagePhotoEditActivity> controller = CollageEditors.open(count);
            CollagePhotoEditActivity activity = controller.get();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            // Compares exact classes, so a subclass or any other layout fragment fails.
            assertEquals(LAYOUTS[count - 1], fragment.getClass());
            for (int i = 0; i < count; i++) {
                ImageView slot = fragment.getView().findViewById(SLOTS[i]);
                // shownColor returns 0 when the loaded bitmap does not arrive within its wait,
                // which fails this comparison instead of hanging.
                assertEquals("photo " + i + " of " + count, CollageEditors.photoColor(i),
                        CollageEditors.shownColor(slot));
            }
            // The full teardown runs before assertLetGo, because the static fields are only
            // expected to be empty once the editor is destroyed.
            controller.pause().stop().destroy();
            CollageEditors.assertLetGo(LAYOUTS[count - 1]);
        }
    }
}
