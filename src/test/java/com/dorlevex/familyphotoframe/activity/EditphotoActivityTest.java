/*
 * Robolectric tests that drive the collage editor end to end. Each test writes small PNG photos to
 * the cache directory and starts the editor with their paths in the intent. It then advances the
 * main looper while Picasso loads on its own threads, presses buttons and list items, and checks
 * the slot bitmaps, tags, sizes and started intents that result. The helpers build on one another:
 * open writes and launches, settle and await advance time, slot and shown read a slot, and click
 * and clickItem press views. Several checks read static fields, so a test nulls any field it
 * compares against before acting.
 */
package com.dorlevex.familyphotoframe.activity;

import static com.dorlevex.familyphotoframe.activity.CollageEditors.matrix;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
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
import java.util.function.BooleanSupplier;

import app.effects.BitmapBlender;
import app.filter.EffectFilter;
import app.photo.frame.FrameFragment3_1;
import app.photo.frame.FrameFragment3_2;
import app.photo.frame.FrameFragment4_1;
import app.photo.frame.FrameFragment4_2;
import app.photo.frame.FrameFragment4_3;
import app.photo.frame.FrameFragment4_4;
import app.photo.frame.FrameFragment4_5;
import app.photo.frame.FrameFragment4_6;
import app.photo.frame.FrameFragment4_7;
import app.photo.frame.FrameFragment5_1;
import app.photo.frame.FrameFragment5_2;
import app.photo.frame.FrameFragment5_3;
import app.photo.frame.FrameFragment5_4;
import app.photo.frame.FrameFragment5_5;
import app.photo.frame.FrameFragment5_6;
import app.photo.frame.FrameFragment5_7;
import app.photo.frame.FrameFragment6_1;
import app.photo.frame.FrameFragment6_2;
import app.photo.frame.FrameFragment6_3;
import app.photo.frame.FrameFragment8_1;

/**
 * Native graphics mode gives real pixel storage, so setPixel, getPixel, PNG encoding and decoding
 * keep the exact colours that the pixel assertions compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditphotoActivityTest {

    /**
     * Set by each open call and replaced by the next one. Tests that open more than once destroy
     * the old controller before reopening.
     */
    ActivityController<EditphotoActivity> controller;
    EditphotoActivity activity;

    @Before
    public void setUp() {
        // Registers Picasso's provider so Picasso has an application context before the editor
        // asks it to load photos.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Writes a w x h photo, left half in the given colour and right half blue, and returns its path. */
    static String photo(String name, int w, int h, int left) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Fills the whole bitmap with the left colour first, then overwrites columns from w / 2
        // onward. For w = 64, columns 0 to 31 keep the given colour and 32 to 63 become blue, so
        // column 0 always shows the left colour.
        b.eraseColor(left);
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so a decoded pixel equals Color.RED or Color.BLUE exactly. The quality
        // argument has no effect for PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    void open(int count) throws Exception {
        // With the default, every photo's left half is red.
        open(count, Color.RED);
    }

    /** Opens count photos as the picker hands them over; photo 2's left half is in colour second. */
    void open(int count, int second) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every photo is 64 x 64. Only index 1, the second photo, takes the colour second.
            // Names repeat between calls, so reopening overwrites the same files.
            paths.add(photo("photo" + i + ".png", 64, 64, i == 1 ? second : Color.RED));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditphotoActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        // setup() takes the activity through create, start, resume and visible before the first
        // settle.
        controller = Robolectric.buildActivity(EditphotoActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    /** Lets Picasso's background loads reach the slots. */
    void settle() throws Exception {
        // Each round advances the looper by 20 ms of virtual time, then sleeps 5 ms of real time
        // so Picasso's threads can post their results. One call gives 100 ms virtual and 25 ms
        // real.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until done holds, for at most 5 s (Picasso loads on its own threads). */
    void await(BooleanSupplier done) throws Exception {
        // Stops after 250 settle rounds without failing. A load that never finishes is reported by
        // the caller's following assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    boolean loaded(int n) {
        // A loaded slot holds a BitmapDrawable 700 pixels wide. Other tests tell a changed slot by
        // width instead: the frame's view width after a filter, or 64 after a blend.
        return slot(n).getDrawable() instanceof BitmapDrawable && shown(n).getWidth() == 700;
    }

    ImageView slot(int n) {
        // Looks the id up by name, so one helper serves every frame layout. If n is beyond the
        // current frame's slots, the lookup finds no view and callers fail with a null.
        return (ImageView) activity.frame.getView().findViewById(
                activity.getResources().getIdentifier("image" + n, "id", activity.getPackageName()));
    }

    Bitmap shown(int n) {
        // Fails with a cast or null error if the slot is empty or holds another drawable, which is
        // why tests await loaded() first.
        return ((BitmapDrawable) slot(n).getDrawable()).getBitmap();
    }

    void click(int id) throws Exception {
        // performClick runs the listener at once. The settle lets any work it posted or started on
        // Picasso's threads reach the views.
        activity.findViewById(id).performClick();
        settle();
    }

    void clickItem(int recycler, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(recycler);
        // Scrolling first makes the adapter bind a holder for the position.
        // findViewHolderForAdapterPosition returns null for unbound positions.
        list.scrollToPosition(position);
        settle();
        ViewGroup item = (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
        // Clicks the item's first child, not the item view itself.
        item.getChildAt(0).performClick();
        settle();
    }

    @Test
    public void everyCountListsItsFramesAndChoosingOneShowsIt() throws Exception {
        // Each row holds a photo count followed by that count's frame classes in list order, so
        // list position i must show count[i + 1].
        Object[][] frames = {
                {3, FrameFragment3_1.class, FrameFragment3_2.class},
                {4, FrameFragment4_1.class, FrameFragment4_2.class, FrameFragment4_3.class,
                        FrameFragment4_4.class, FrameFragment4_5.class, FrameFragment4_6.class, FrameFragment4_7.class},
                {5, FrameFragment5_1.class, FrameFragment5_2.class, FrameFragment5_3.class,
                        FrameFragment5_4.class, FrameFragment5_5.class, FrameFragment5_6.class, FrameFragment5_7.class},
                {6, FrameFragment6_1.class, FrameFragment6_2.class, FrameFragment6_3.class},
                {8, FrameFragment8_1.class}};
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
            // Destroyed before the per-class checks and before the next row's open replaces
            // controller and activity.
            controller.pause().stop().destroy();
            for (int i = 1; i < count.length; i++) {
                CollageEditors.assertLetGo((Class<?>) count[i]);
            }
        }
    }

    /** Opens three photos (FrameFragment3_1, frame 1) and waits until they are shown. */
    void openThree() throws Exception {
        open(3);
        await(() -> loaded(1) && loaded(2) && loaded(3));
    }

    /** Opens three photos and selects slot 1. */
    void openAndSelect() throws Exception {
        openThree();
        // The visibility assertion makes sure the later steps act on a selected slot.
        slot(1).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_tools).getVisibility());
    }

    /** Gives slot 1 a photo picked by the fragment itself, as the gallery would return it. */
    void pickInFrame() throws Exception {
        // Delivers the result straight to the fragment under its own request code. The 32 x 32
        // photo can be told apart from the 64-wide handed-in photos by its width.
        activity.frame.onActivityResult(FrameFragment3_1.pickRequest1, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo("picked.png", 32, 32, Color.RED)))));
        settle();
    }

    ShadowActivity.IntentForResult started() {
        // Each call consumes one recorded startActivityForResult and returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void filterGoesToEveryPhoto() throws Exception {
        openThree();
        click(R.id.filter_btn);
        clickItem(R.id.filter_recycle, 2);
        for (int n = 1; n <= 3; n++) {
            // A filtered slot's bitmap takes the frame's view width instead of 700. Every slot
            // changing width shows the filter reached all three.
            assertEquals(FrameFragment3_1.viewWidth[0], shown(n).getWidth());
            // black and white: the red half turns grey
            assertNotEquals(Color.RED, shown(n).getPixel(0, shown(n).getHeight() / 2));
        }
    }

    @Test
    public void filterGoesToEveryPhotoOfFramesWithTheirOwnChecks() throws Exception {
        // frames 4_5, 4_6 and 5_5 filter every slot once a slot holds a photo; 6_3 scales to slot 1
        for (int[] frame : new int[][]{{4, 4}, {4, 5}, {5, 4}, {6, 2}}) {
            open(frame[0]);
            clickItem(R.id.frame_recycle, frame[1]);
            await(() -> loaded(1) && loaded(2) && loaded(3));
            click(R.id.filter_btn);
            clickItem(R.id.filter_recycle, 2);
            for (int n = 1; n <= 3; n++) {
                assertNotEquals(Color.RED, shown(n).getPixel(0, shown(n).getHeight() / 2));
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void filterGoesToTheSelectedPhotoOfAFrameThatChecksItsTag() throws Exception {
        open(4);
        // Position 5 among four-photo frames is FrameFragment4_6.
        clickItem(R.id.frame_recycle, 5);
        await(() -> loaded(1) && loaded(2));
        // frame 4_6 filters one photo only once the user picked it there
        activity.frame.onActivityResult(FrameFragment4_6.requestCode1, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo("picked.png", 32, 32, Color.GREEN)))));
        // Column 0 is in the picked photo's left half, and row 350 is the middle of a
        // 700-pixel-high slot bitmap.
        await(() -> loaded(1) && shown(1).getPixel(0, 350) == Color.GREEN);
        slot(1).performClick();
        click(R.id.filters_btn);
        clickItem(R.id.filter_recycle, 1);
        // Only slot 1 takes the frame's measured width. Slot 2 staying 700 wide shows it was left
        // unfiltered.
        assertEquals(FrameFragment4_6.measuredWidth[0], shown(1).getWidth());
        assertEquals(700, shown(2).getWidth());
    }

    @Test
    public void filterGoesToTheSelectedPhotoOnly() throws Exception {
        openThree();
        pickInFrame();
        slot(1).performClick();
        click(R.id.filters_btn);
        clickItem(R.id.filter_recycle, 1);
        assertEquals(FrameFragment3_1.viewWidth[0], shown(1).getWidth());
        assertEquals(700, shown(2).getWidth());
    }

    @Test
    public void blendOverlaysEveryPhoto() throws Exception {
        openThree();
        click(R.id.blend);
        clickItem(R.id.blend_recycle, 0);
        for (int n = 1; n <= 3; n++) {
            // After a blend each slot holds a 64-pixel-wide bitmap, the width of the handed-in
            // photos.
            assertEquals(64, shown(n).getWidth());
        }
    }

    @Test
    public void blendKeepsEachPhotoOfFrames6_2And4_5() throws Exception {
        // Position 1 among six-photo frames is 6_2, and position 4 among four-photo frames is 4_5.
        // The second photo is green on the left, so its blend should differ from slot 1's.
        for (int[] frame : new int[][]{{6, 1}, {4, 4}}) {
            open(frame[0], Color.GREEN);
            clickItem(R.id.frame_recycle, frame[1]);
            await(() -> loaded(1) && loaded(2));
            click(R.id.blend);
            clickItem(R.id.blend_recycle, 0);
            // photo 1's left half is red, photo 2's green: the blends differ
            assertNotEquals(shown(1).getPixel(0, 32), shown(2).getPixel(0, 32));
            // Blends again with slot 2 selected to check the photos stay distinct in that path
            // too.
            slot(2).performClick();
            clickItem(R.id.blend_recycle, 0);
            assertNotEquals(shown(1).getPixel(0, 32), shown(2).getPixel(0, 32));
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void sliderTurnsTheSelectedPhoto() throws Exception {
        openAndSelect();
        ((SeekBar) activity.findViewById(R.id.roted_img_seek)).setProgress(100);
        assertEquals(180f, slot(1).getRotation(), 0f);
        assertEquals(0f, slot(2).getRotation(), 0f);
    }

    @Test
    public void rotateTurnsTheSelectedPhotoByNinetyDegrees() throws Exception {
        openAndSelect();
        click(R.id.roted_img);
        // Width and height swap places between the slot and its new bitmap, which shows a quarter
        // turn.
        assertEquals(slot(1).getHeight(), shown(1).getWidth());
        assertEquals(slot(1).getWidth(), shown(1).getHeight());
        // the selected slot's highlight outline is not turned into the photo
        assertNotEquals(0xFFFF9800, shown(1).getPixel(1, 1));
    }

    @Test
    public void cropReloadsTheSelectedPhotoFromTheCrop() throws Exception {
        openThree();
        pickInFrame();
        slot(1).performClick();
        click(R.id.crop_btn);
        ShadowActivity.IntentForResult crop = started();
        // The test expects request code 2 for a crop of slot 1.
        assertEquals(2, crop.requestCode);
        // Runs the real crop screen on the editor's intent and feeds its result intent back to the
        // editor.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        cropScreen.saveCrop();
        Intent result = shadowOf(cropScreen).getResultIntent();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertEquals(UCrop.getOutput(result), EditphotoActivity.editedUri1);
        // Nulled so the assertion after resume proves the reload set it again.
        BitmapBlender.firstBitmap = null;
        // Pausing and resuming makes the editor take up the cropped photo. The static flag must be
        // cleared afterwards.
        controller.pause().resume();
        settle();
        assertFalse(EditphotoActivity.slotImageUpdated);
        assertNotNull(BitmapBlender.firstBitmap);
    }

    /** Opens the crop screen the editor started and returns the photo it shows (null: none). */
    Bitmap cropSource(ShadowActivity.IntentForResult crop) {
        // Builds a fresh crop screen for each call, so every call reads the photo the intent
        // names.
        return Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get().source;
    }

    @Test
    public void aNewEditorCropsItsOwnPhotoNotOnePickedInAnEarlierOne() throws Exception {
        openThree();
        pickInFrame();
        // Opens a second editor over the first without destroying it. Its crop must still use its
        // own 64-wide photo.
        openAndSelect();
        click(R.id.crop_btn);
        // the photo picked in the earlier editor is 32 wide, the one handed in now 64
        assertEquals(64, cropSource(started()).getWidth());
    }

    @Test
    public void replaceLoadsAPhotoFromTheGallery() throws Exception {
        openAndSelect();
        click(R.id.change_btn);
        ShadowActivity.IntentForResult pick = started();
        // The test expects request code 8 for Change, sent as a standard gallery pick.
        assertEquals(8, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo("replacement.png", 40, 40, Color.GREEN)))));
        BitmapBlender.firstBitmap = null;
        // Nulled before the resume for the same reason as in the crop test.
        controller.pause().resume();
        await(() -> loaded(1) && shown(1).getPixel(0, 350) == Color.GREEN);
        assertFalse(EditphotoActivity.slotImageReplaced);
        assertNotNull(BitmapBlender.firstBitmap);
        assertEquals(Color.GREEN, shown(1).getPixel(0, 350));
        // a frame chosen after the Change shows the new photo too
        clickItem(R.id.frame_recycle, 1);
        await(() -> loaded(1) && shown(1).getPixel(0, 350) == Color.GREEN);
        assertEquals(Color.GREEN, shown(1).getPixel(0, 350));
    }

    @Test
    public void deleteEmptiesTheSelectedSlot() throws Exception {
        openAndSelect();
        click(R.id.del_btn);
        assertNull(slot(1).getDrawable());
        assertNotNull(slot(2).getDrawable());
    }

    @Test
    public void flipMirrorsTheSelectedPhoto() throws Exception {
        openAndSelect();
        // Before the flip, column 0 shows the red left half.
        assertEquals(Color.RED, shown(1).getPixel(0, 350));
        click(R.id.horizontal_btn);
        // A horizontal flip moves the blue right half to column 0.
        assertEquals(Color.BLUE, shown(1).getPixel(0, 350));
        click(R.id.vertical_btn);
        // The halves split only left and right, so after the vertical flip row 0 at column 0 stays
        // blue.
        assertEquals(Color.BLUE, shown(1).getPixel(0, 0));
    }

    @Test
    public void moveLetsTheSelectedPhotoBeDragged() throws Exception {
        openAndSelect();
        click(R.id.swap_btn);
        touch(slot(1), MotionEvent.ACTION_DOWN, 50, 50);
        // Read after the down event, so only the move's change is measured. Moving from (50, 50)
        // to (80, 90) should shift the translation by 30 and 40.
        float[] before = matrix(slot(1));
        touch(slot(1), MotionEvent.ACTION_MOVE, 80, 90);
        float[] after = matrix(slot(1));
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.01f);
    }

    ViewGroup stickerLayer() {
        return (ViewGroup) activity.frame.getView().findViewById(R.id.sticker_add);
    }

    @Test
    public void stickerIsAddedToTheFrame() throws Exception {
        openThree();
        click(R.id.sticker_btn);
        clickItem(R.id.sticker_recycle, 0);
        // The chosen sticker becomes the layer's single child.
        assertEquals(1, stickerLayer().getChildCount());
    }

    @Test
    public void textFromTheTextScreenIsAddedToTheFrame() throws Exception {
        openThree();
        click(R.id.text_btn);
        ShadowActivity.IntentForResult text = started();
        assertEquals(SetTextActivity.class.getName(), text.intent.getComponent().getClassName());
        // SetTextActivity hands the rendered text over in BitmapBlender.blendedBitmap.
        BitmapBlender.blendedBitmap = null;
        // Returning the text screen's result must put a sticker whose bitmap is the very object
        // left in BitmapBlender.blendedBitmap.
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, CollageEditors.typeText(text.intent, "Hello"));
        // The sticker image is the first child of the layer's first child.
        ImageView sticker = (ImageView) ((ViewGroup) stickerLayer().getChildAt(0)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        assertNotNull(shown);
        assertSame(BitmapBlender.blendedBitmap, shown);
    }

    @Test
    public void saveHandsTheFrameToTheShareScreen() throws Exception {
        openThree();
        click(R.id.save_img);
        // Saving starts the share screen, which takes the frame through BitmapBlender.editedBitmap
        // at the frame layout's size.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        View frame = activity.findViewById(R.id.frameLayout);
        assertEquals(frame.getWidth(), BitmapBlender.editedBitmap.getWidth());
        assertEquals(frame.getHeight(), BitmapBlender.editedBitmap.getHeight());
    }

    @Test
    public void everyFrameKeepsItsSlotWidthsAfterTheFirstDraw() throws Exception {
        // slots 1 and 2 have equal weights in every frame; slot 1's size is pinned on its first draw
        for (int[] count : new int[][]{{3, 2}, {4, 7}, {5, 7}, {6, 3}, {8, 1}}) {
            open(count[0]);
            for (int i = count[1] - 1; i >= 0; i--) {
                clickItem(R.id.frame_recycle, i);
                await(() -> loaded(1) && loaded(2));
                // The message names the frame, for example count 4 at i = 6 gives "frame 4_7".
                assertEquals("frame " + count[0] + "_" + (i + 1), slot(2).getWidth(), slot(1).getWidth());
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void filterAndCropTakeTheHandedInPhotoOfTheSelectedSlotInEveryFrame() throws Exception {
        for (int[] count : new int[][]{{3, 2}, {4, 7}, {5, 7}, {6, 3}, {8, 1}}) {
            open(count[0], Color.GREEN);
            // The expected value is filter 2 applied to the handed-in second photo, read at column
            // 0 of its middle row (32 of 64).
            int filtered = new EffectFilter(2).apply(BitmapFactory.decodeFile(activity.photoPaths.get(1))).getPixel(0, 32);
            for (int i = 0; i < count[1]; i++) {
                clickItem(R.id.frame_recycle, i);
                await(() -> loaded(1) && loaded(2));
                slot(2).performClick();
                click(R.id.filters_btn);
                clickItem(R.id.filter_recycle, 2);
                // Compared at the slot bitmap's own middle row, so the match holds even though the
                // slot was resized.
                assertEquals(filtered, shown(2).getPixel(0, shown(2).getHeight() / 2));
                assertEquals(700, shown(1).getWidth());
                click(R.id.crop_btn);
                ShadowActivity.IntentForResult crop = started();
                // The test expects request code 3 when slot 2 is cropped, where slot 1's crop used
                // 2. The crop must show the green handed-in photo.
                assertEquals(3, crop.requestCode);
                assertEquals(Color.GREEN, cropSource(crop).getPixel(0, 32));
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void afterChangeFilterAndCropTakeTheNewPhoto() throws Exception {
        openAndSelect();
        click(R.id.change_btn);
        shadowOf(activity).receiveResult(started().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo("replacement.png", 40, 40, Color.GREEN)))));
        controller.pause().resume();
        await(() -> loaded(1) && shown(1).getPixel(0, 350) == Color.GREEN);
        click(R.id.filters_btn);
        clickItem(R.id.filter_recycle, 2);
        // the frame loads the new photo with getBitmap (blank under Robolectric), not the red one
        int oldFiltered = new EffectFilter(2).apply(BitmapFactory.decodeFile(activity.photoPaths.get(0))).getPixel(0, 32);
        assertEquals(FrameFragment3_1.viewWidth[0], shown(1).getWidth());
        assertNotEquals(oldFiltered, shown(1).getPixel(0, shown(1).getHeight() / 2));
        click(R.id.crop_btn);
        // The 40-wide replacement, not the 64-wide original, must be what the crop screen shows.
        assertEquals(40, cropSource(started()).getWidth());
    }

    @Test
    public void filterAndBlendChangeEveryPhotoInFrames5_2_5_7And8_1() throws Exception {
        // 5_2 scales to slot 1's size, 8_1 filters its own bitmaps, 5_7 checks and blends its own
        for (int[] frame : new int[][]{{5, 1}, {5, 6}, {8, 0}}) {
            open(frame[0]);
            clickItem(R.id.frame_recycle, frame[1]);
            await(() -> loaded(1) && loaded(2) && loaded(3));
            click(R.id.filter_btn);
            clickItem(R.id.filter_recycle, 2);
            for (int n = 1; n <= frame[0]; n++) {
                assertNotEquals(Color.RED, shown(n).getPixel(0, shown(n).getHeight() / 2));
            }
            click(R.id.blend);
            clickItem(R.id.blend_recycle, 0);
            for (int n = 1; n <= frame[0]; n++) {
                assertEquals(64, shown(n).getWidth());
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void choosingAFrameHidesThePhotoToolsAndLeavesNoSlotSelected() throws Exception {
        openAndSelect();
        // Choosing a new frame must close the photo tools.
        clickItem(R.id.frame_recycle, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.photo_tools).getVisibility());
        // frame 3_1 mirrors its selected slot when it is shown again
        assertFalse(FrameFragment3_1.selected1);
    }

    @Test
    public void slot1OfFrame6_3OpensThePhotoTools() throws Exception {
        open(6);
        // Position 2 among six-photo frames is FrameFragment6_3. The slot is clicked without
        // waiting for the photos to load.
        clickItem(R.id.frame_recycle, 2);
        slot(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_tools).getVisibility());
    }
}
