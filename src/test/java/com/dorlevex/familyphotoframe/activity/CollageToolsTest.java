package com.dorlevex.familyphotoframe.activity;

import static com.dorlevex.familyphotoframe.activity.CollageEditors.click;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.clickItem;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.open;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.photoColor;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.shownColor;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.topLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.collage.CollageFragment8;
import app.collage.CollageFragment9;
import app.effects.BitmapBlender;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCropActivity;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageToolsTest {

    /** The editor's hand-over fields are static: leave them as a fresh app has them. */
    @After
    public void resetStatics() {
        CollagePhotoEditActivity.imagePicked = false;
        CollagePhotoEditActivity.imageCropped = false;
        BitmapBlender.collageLayout = 0;
    }

    /** Opens the editor with count photos, waits for them and taps the photo in slot. */
    private static CollagePhotoEditActivity openAndSelect(ActivityController<CollagePhotoEditActivity> controller,
                                                          int count, int slot) throws Exception {
        CollagePhotoEditActivity activity = controller.get();
        for (int i = 0; i < count; i++) {
            shownColor(slot(activity, i + 1));
        }
        slot(activity, slot).performClick();
        return activity;
    }

    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};

    private static ImageView slot(CollagePhotoEditActivity activity, int number) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView()
                .findViewById(SLOTS[number - 1]);
    }

    private static ViewGroup stickers(CollagePhotoEditActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView()
                .findViewById(R.id.addSticker);
    }

    @Test
    public void layoutListSetsTheTwoPhotoLayout() throws Exception {
        CollagePhotoEditActivity activity = open(2).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.layout_btn);
        clickItem(activity, R.id.recycle_layout_view, 2);
        assertEquals(2, BitmapBlender.collageLayout);
        // the next two-photo collage is built from the third layout (two photos over two more slots)
        assertNotNull(open(2).get().findViewById(R.id.image4));
    }

    @Test
    public void ratioResizesTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.ratio_btn);
        clickItem(activity, R.id.recycle_ratio_view, 4);
        assertEquals(1000, activity.photoFrame.getLayoutParams().height);
        assertEquals(700, activity.photoFrame.getLayoutParams().width);
    }

    @Test
    public void borderSeekBarOutlinesThePhotos() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(4), 4, 2);
        click(activity, R.id.frame_btn);
        click(activity, R.id.border_btn);
        ((SeekBar) activity.findViewById(R.id.seekbar_border)).setProgress(12);
        for (int i = 1; i <= 4; i++) {
            assertSame(CollageFragment9.borderDrawable, slot(activity, i).getForeground());
        }
    }

    @Test
    public void backgroundColourFillsTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.background_btn);
        clickItem(activity, R.id.recycle_bg_view, 1);
        clickItem(activity, R.id.bg_recycle, 2);
        assertEquals(BitmapBlender.colors[2], ((ColorDrawable) activity.photoFrame.getBackground()).getColor());
    }

    @Test
    public void backgroundGradientFillsTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.background_btn);
        clickItem(activity, R.id.recycle_bg_view, 0);
        clickItem(activity, R.id.bg_recycle, 1);
        int[] colors = ((GradientDrawable) activity.photoFrame.getBackground()).getColors();
        assertEquals(activity.otherColors[1], colors[0]);
        assertEquals(activity.thirdColors[1], colors[2]);
    }

    @Test
    public void backgroundTextureFillsTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.background_btn);
        clickItem(activity, R.id.recycle_bg_view, 5);
        clickItem(activity, R.id.bg_recycle, 1);
        assertTrue(activity.photoFrame.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void filterTabChangesEveryPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 1);
        click(activity, R.id.close);
        click(activity, R.id.filter_btn);
        clickItem(activity, R.id.filter_recycle, 7);
        for (int i = 1; i <= 3; i++) {
            assertNotEquals(photoColor(i - 1), topLeft(slot(activity, i)));
        }
    }

    @Test
    public void photoFilterChangesOnlyTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 2);
        click(activity, R.id.filters_btn);
        clickItem(activity, R.id.filter_recycle, 7);
        assertEquals(photoColor(0), topLeft(slot(activity, 1)));
        assertNotEquals(photoColor(1), topLeft(slot(activity, 2)));
        assertEquals(photoColor(2), topLeft(slot(activity, 3)));
    }

    @Test
    public void blendOverlaysEveryPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(5), 5, 1);
        click(activity, R.id.close);
        click(activity, R.id.blend);
        clickItem(activity, R.id.blend_recycle, 0);
        for (int i = 1; i <= 5; i++) {
            assertNotEquals(photoColor(i - 1), topLeft(slot(activity, i)));
        }
    }

    @Test
    public void stickerIsAddedOverTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.sticker_btn);
        clickItem(activity, R.id.sticker_recycle, 1);
        assertTrue(stickers(activity).getChildAt(0) instanceof StickerImageView);
    }

    @Test
    public void textFromTheTextScreenIsAddedOverTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.text_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetTextActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra("pass", "Hello").putExtra("color", Color.RED)
                .putExtra("fonts", "fonts/Arvo-Regular.ttf");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(stickers(activity).getChildAt(0) instanceof StickerTextView);
    }

    @Test
    public void rotateTurnsTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 1);
        click(activity, R.id.roted_btn);
        click(activity, R.id.roted_img);
        // a quarter turn clockwise brings the green bottom-left quarter to the top left
        assertEquals(Color.GREEN, topLeft(slot(activity, 1)));
    }

    @Test
    public void flipHorizontalMirrorsTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 3);
        click(activity, R.id.horizontal_btn);
        assertEquals(Color.BLUE, topLeft(slot(activity, 3)));
        assertEquals(photoColor(0), topLeft(slot(activity, 1)));
    }

    @Test
    public void flipVerticalMirrorsTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 2);
        click(activity, R.id.vertical_btn);
        assertEquals(Color.GREEN, topLeft(slot(activity, 2)));
    }

    @Test
    public void cropReplacesTheSelectedPhotoWithTheCroppedPart() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 2);
        click(activity, R.id.crop_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(19, started.requestCode);
        controller.pause();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        crop.cropView.crop.set(32, 32, 64, 64);
        crop.saveCrop();
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        controller.resume();
        // the slot shows what MediaStore decodes from the crop's output: the yellow bottom-right quarter
        assertEquals(crop.destination, CollagePhotoEditActivity.pickUri4);
        assertSame(CollageFragment8.bitmap2, ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap());
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(crop.destination.getPath()));
        assertEquals(32, cropped.getWidth());
        // the output is a JPEG, so allow for its rounding
        int pixel = cropped.getPixel(16, 16);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) < 16);
    }

    @Test
    public void replacePutsTheGalleryPhotoInTheSelectedSlot() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 1);
        click(activity, R.id.change_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        controller.pause();
        Uri picked = Uri.fromFile(CollageEditors.writePhoto("picked.png", Color.MAGENTA));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        assertEquals(Color.MAGENTA, shownColor(slot(activity, 1)));
    }

    @Test
    public void deleteEmptiesTheSelectedSlot() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 3);
        click(activity, R.id.del_btn);
        assertNull(slot(activity, 3).getDrawable());
        assertEquals(2, CollagePhotoEditActivity.photoPaths.size());
    }

    @Test
    public void saveHandsTheCollageToTheShareScreen() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        activity.findViewById(R.id.save_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("share", started.getStringExtra("id"));
        assertSame(activity.photoFrame.getDrawingCache(), BitmapBlender.editedBitmap);
        assertEquals(activity.photoFrame.getWidth(), BitmapBlender.editedBitmap.getWidth());
    }
}
