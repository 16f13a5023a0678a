package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;
import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.effects.BitmapBlender;
import app.photo.frame.CollageFragment;
import app.photo.frame.CollageFragment2;
import app.photo.frame.CollageFragment3;
import app.photo.frame.EditFragment;
import app.photo.frame.FrameEditorFragment;
import app.photo.frame.FrameEditorFragment2;
import app.photo.frame.PhotoCollageFragment;
import app.photo.frame.PhotoCollageFragment2;
import app.photo.frame.PhotoEditFragment;
import app.photo.frame.PhotoEditFragment2;
import app.photo.frame.PhotoEditFragment3;
import app.photo.frame.PhotoEditFragment4;
import app.photo.frame.PhotoEditFragment5;
import app.photo.frame.PhotoFragment;
import app.photo.frame.PhotoFragment2;
import app.photo.frame.PhotoFrameFragment;
import app.photo.frame.PhotoFrameFragment2;
import app.photo.frame.PhotoFrameFragment3;
import app.photo.frame.PhotoSlotFragment;
import app.photo.frame.PhotoSlotFragment2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditphotoActivityTest {

    ActivityController<EditphotoActivity> controller;
    EditphotoActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Writes a w x h photo, left half red and right half blue, and returns its path. */
    static String photo(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    void open(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(photo("photo" + i + ".png", 64, 64));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditphotoActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        controller = Robolectric.buildActivity(EditphotoActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    /** Lets Picasso's background loads reach the slots. */
    void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    ImageView slot(int n) {
        return (ImageView) activity.frame.getView().findViewById(
                new int[]{R.id.image1, R.id.image2, R.id.image3}[n - 1]);
    }

    Bitmap shown(int n) {
        return ((BitmapDrawable) slot(n).getDrawable()).getBitmap();
    }

    void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    void clickItem(int recycler, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(recycler);
        list.scrollToPosition(position);
        settle();
        ViewGroup item = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        item.getChildAt(0).performClick();
        settle();
    }

    @Test
    public void everyCountListsItsFramesAndChoosingOneShowsIt() throws Exception {
        Object[][] frames = {
                {3, PhotoFragment.class, PhotoSlotFragment.class},
                {4, PhotoCollageFragment.class, PhotoEditFragment.class, PhotoFrameFragment.class,
                        PhotoEditFragment2.class, PhotoFrameFragment2.class, EditFragment.class, PhotoEditFragment3.class},
                {5, FrameEditorFragment.class, PhotoFrameFragment3.class, PhotoEditFragment4.class,
                        PhotoCollageFragment2.class, PhotoSlotFragment2.class, CollageFragment.class, PhotoEditFragment5.class},
                {6, FrameEditorFragment2.class, PhotoFragment2.class, CollageFragment2.class},
                {8, CollageFragment3.class}};
        for (Object[] count : frames) {
            open((Integer) count[0]);
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.frame_recycle);
            assertEquals(count.length - 1, list.getAdapter().getItemCount());
            for (int i = count.length - 2; i >= 0; i--) {
                clickItem(R.id.frame_recycle, i);
                assertEquals(count[i + 1], activity.frame.getClass());
                ImageView last = (ImageView) activity.frame.getView().findViewById(
                        activity.getResources().getIdentifier("image" + count[0], "id", activity.getPackageName()));
                assertEquals(Uri.fromFile(new File(activity.photoPaths.get((Integer) count[0] - 1))).toString(),
                        last.getTag().toString());
                assertNotNull(last.getDrawable());
            }
            controller.pause().stop().destroy();
        }
    }
}
