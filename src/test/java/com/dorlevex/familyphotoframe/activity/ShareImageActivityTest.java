/*
 * Runs the share screen under Robolectric in one test. It puts a bitmap into
 * BitmapBlender.editedBitmap before the screen starts, lets the main looper run, and then checks,
 * in order, the saved file, the intents from two share buttons and the viewer launch. The order of
 * steps matters because each getNextStartedActivity call takes the next started intent, so each
 * check reads the intent from the click just before it.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dorlevex.familyphotoframe.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.effects.BitmapBlender;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    @Test
    public void savesSharesAndOpensTheViewer() {
        // A small 40x30 bitmap is enough, since the test checks only that a non-empty file appears
        // and never looks at its pixels.
        BitmapBlender.editedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class).putExtra("id", "share");
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, start).setup().get();
        // Three seconds on the paused main looper lets delayed main-thread work run before the
        // folder is listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // listFiles returns null if the folder was never created, so a missing save fails here
        // with an exception rather than at the count check.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Familyphotoframe").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("photo.jpg") && saved[0].length() > 0);

        activity.findViewById(R.id.what_app_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dorlevex.familyphotoframe.provider", stream.getAuthority());
        // The stream is a content URI under the app's provider authority, backed by a PNG copy in
        // the external cache.
        assertTrue(new File(activity.getExternalCacheDir(), "my_images/Image_123.png").length() > 0);

        // an app shared to by package gets the image only when it is installed
        activity.findViewById(R.id.face_book_btn).performClick();
        // No launcher entry is registered for that package yet, so the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.LoginActivity";
        // Registering a launcher activity for the package makes the package manager report it as
        // installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana"), facebook);
        activity.findViewById(R.id.face_book_btn).performClick();
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, direct.getAction());
        assertEquals("com.facebook.katana", direct.getPackage());
        assertNotNull(direct.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.click_next).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeImageActivity.class.getName(), viewer.getComponent().getClassName());
        // A content URI sends SeeImageActivity down its branch that passes the URI straight to
        // setImageURI.
        assertTrue(viewer.getStringExtra("image").startsWith("content://media/"));
    }
}
