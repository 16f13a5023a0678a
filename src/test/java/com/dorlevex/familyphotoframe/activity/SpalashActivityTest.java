/*
 * Checks that tapping the start button on the splash screen opens the home activity and finishes
 * the splash screen.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlevex.familyphotoframe.MainActivity;
import com.dorlevex.familyphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpalashActivityTest {

    @Test
    public void startOpensTheHomeScreen() {
        SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
        splash.findViewById(R.id.getstart).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing becomes true as soon as finish() is called, without running the rest of the
        // lifecycle.
        assertTrue(splash.isFinishing());
    }
}
