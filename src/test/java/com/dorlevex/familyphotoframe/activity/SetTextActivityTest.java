/*
 * Drives the text screen: typing text, choosing a colour and a font from their lists, confirming,
 * and then reading the result the activity set. The second test goes through
 * CollageEditors.typeText with "Hello" and then an empty string, and its returned intent's "pass"
 * extra must be empty.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.effects.BitmapBlender;

@RunWith(RobolectricTestRunner.class)
public class SetTextActivityTest {

    @Test
    public void typedTextColorAndFontComeBack() throws Exception {
        SetTextActivity activity = Robolectric.buildActivity(SetTextActivity.class).setup().get();
        activity.findViewById(R.id.llAddText).performClick();
        ((TextView) activity.findViewById(R.id.edttext)).setText("Hello");
        activity.findViewById(R.id.llTextColor).performClick();
        // Idled so the colour list binds its items and getChildAt(2) finds the third swatch.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.Rvcolorlist)).getChildAt(2).performClick();
        activity.findViewById(R.id.llTextstyle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.RvFontlist)).getChildAt(1).performClick();

        activity.findViewById(R.id.imgdone).performClick();
        // Done opens a confirmation dialog; its positive button is pressed and the looper is idled
        // before the result is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello", result.getStringExtra("pass"));
        assertEquals(BitmapBlender.presetColors[2], result.getIntExtra("color", 0));
        assertEquals("fonts/" + activity.getAssets().list("fonts")[1], result.getStringExtra("fonts"));
        // Opening the returned path proves it names a real asset, not just the expected string.
        assertNotNull(activity.getAssets().open(result.getStringExtra("fonts")));
    }

    @Test
    public void clearedTextComesBackEmpty() {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), SetTextActivity.class);
        assertEquals("", CollageEditors.typeText(request, "Hello", "").getStringExtra("pass"));
    }
}
