package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Opens the collage editor as the picker does, on real PNG files. Photo i has four quarters: top
 * left photoColor(i), top right blue, bottom left green, bottom right yellow.
 */
final class CollageEditors {

    static int photoColor(int index) {
        return Color.rgb(20 + 15 * index, 200 - 10 * index, 90);
    }

    static File writePhoto(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                bitmap.setPixel(x, y, x < 32 ? color : Color.BLUE);
                if (x < 32) {
                    bitmap.setPixel(x, y + 32, Color.GREEN);
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ActivityController<CollagePhotoEditActivity> open(int count) throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(writePhoto("photo" + i + ".png", photoColor(i)).getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoEditActivity.class);
        intent.putStringArrayListExtra("KEY_DATA_RESULT", paths);
        ActivityController<CollagePhotoEditActivity> controller =
                Robolectric.buildActivity(CollagePhotoEditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Checks that, with its editor closed, no static field of the fragment class holds a view or an activity. */
    static void assertLetGo(Class<?> fragment) throws IllegalAccessException {
        for (Field field : fragment.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                    || Context.class.isAssignableFrom(field.getType()))) {
                field.setAccessible(true);
                assertNull(fragment.getSimpleName() + "." + field.getName(), field.get(null));
            }
        }
    }

    /** Top-left quarter colour of the photo Picasso put in the view (waits up to 5 s). */
    static int shownColor(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Picasso hands finished loads over in batches 200 ms apart (on the paused clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 700) {
                // and lets its 200 ms fade-in end, so a view drawn now shows the photo alone
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                return topLeft(view);
            }
            Thread.sleep(10);
        }
        return 0;
    }

    static int topLeft(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 4);
    }

    /** Clicks what listens for clicks in the list's row at position. */
    static void clickItem(CollagePhotoEditActivity activity, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(CollagePhotoEditActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the text screen started by request: types the texts in turn, taps done, says yes; returns its result. */
    static Intent typeText(Intent request, String... texts) {
        SetTextActivity screen = Robolectric.buildActivity(SetTextActivity.class, request).setup().get();
        for (String text : texts) {
            ((TextView) screen.findViewById(R.id.edttext)).setText(text);
        }
        screen.findViewById(R.id.imgdone).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getResultIntent();
    }

    /** Sends one single-finger touch event at (x, y) to the view. */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }
}
