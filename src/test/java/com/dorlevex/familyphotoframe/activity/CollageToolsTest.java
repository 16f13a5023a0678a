/*
 * Exercises the collage editor's tools one by one under Robolectric with native graphics. Each
 * test opens the editor on real PNG photos through CollageEditors, then taps buttons and list rows
 * as a user would. It checks the result on the views, on drawn pixels, on started intents, or on
 * the static fields through which the editor hands state to its fragments and the next screen.
 * Photos are told apart by their four coloured quarters, so a rotation, flip or crop shows up as a
 * different top-left colour.
 */
package com.dorlevex.familyphotoframe.activity;

import static com.dorlevex.familyphotoframe.activity.CollageEditors.click;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.clickItem;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.matrix;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.open;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.photoColor;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.shownColor;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.topLeft;
import static com.dorlevex.familyphotoframe.activity.CollageEditors.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.CollageFragment3;
import app.collage.CollageFragment4;
import app.effects.BitmapBlender;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCropActivity;

import java.io.FileInputStream;
import java.time.Duration;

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
        // layoutListSetsTheTwoPhotoLayout leaves this at 2, and static state like this can carry
        // over into later tests run in the same process.
        BitmapBlender.collageLayout = 0;
    }

    /** Opens the editor with count photos, waits for them and taps the photo in slot. */
    private static CollagePhotoEditActivity openAndSelect(ActivityController<CollagePhotoEditActivity> controller,
                                                          int count, int slot) throws Exception {
        CollagePhotoEditActivity activity = controller.get();
        // Waits on every slot first so the tap lands on a loaded photo; count may not exceed five,
        // the length of SLOTS.
        for (int i = 0; i < count; i++) {
            shownColor(slot(activity, i + 1));
        }
        // Slot numbers start at 1; this tap selects the photo and starts its highlight.
        slot(activity, slot).performClick();
        return activity;
    }

    /**
     * Only the first five slot ids are listed; the eleven-photo test looks up image11 directly.
     */
    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};

    /**
     * number is 1-based, so slot(activity, 1) is R.id.image1; it searches the fragment currently
     * in the frame, so after a layout change it finds the new fragment's views.
     */
    private static ImageView slot(CollagePhotoEditActivity activity, int number) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView()
                .findViewById(SLOTS[number - 1]);
    }

    /**
     * The sticker container sits inside the layout fragment's view, and each added sticker becomes
     * one of its children.
     */
    private static ViewGroup stickers(CollagePhotoEditActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView()
                .findViewById(R.id.addSticker);
    }

    @Test
    public void layoutListSetsTheTwoPhotoLayout() throws Exception {
        CollagePhotoEditActivity activity = open(2).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.layout_btn);
        // Row position 2 is the third layout in the list.
        clickItem(activity, R.id.recycle_layout_view, 2);
        // The chosen layout index is kept in the static BitmapBlender.collageLayout.
        assertEquals(2, BitmapBlender.collageLayout);
        // the collage is built again at once from the third layout (two photos over two more slots)
        assertNotNull(activity.findViewById(R.id.image4));
        // Photo index 1 still shows in slot 2 of the rebuilt layout.
        assertEquals(photoColor(1), shownColor(activity.findViewById(R.id.image2)));
    }

    @Test
    public void ratioResizesTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.frame_btn);
        click(activity, R.id.ratio_btn);
        // Row 4 of the ratio list; the expected size is read from the frame's layout params, so no
        // layout pass is needed to see it.
        clickItem(activity, R.id.recycle_ratio_view, 4);
        assertEquals(1000, activity.photoFrame.getLayoutParams().height);
        assertEquals(700, activity.photoFrame.getLayoutParams().width);
    }

    /**
     * Advances the paused main looper by millis and runs every task that comes due, such as the
     * delayed highlight clear.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theTappedPhotoStaysHighlightedForFiveSeconds() throws Exception {
        // Photo 1 is tapped at 0 s, so its own highlight clear is due at 5 s.
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 1);
        idle(3000);
        // At 3 s a second tap moves the highlight to photo 2 and must take it off photo 1 at once.
        slot(activity, 2).performClick();
        assertNull(slot(activity, 1).getForeground());
        assertNotNull(slot(activity, 2).getForeground());
        // the first tap's clear would have come 2 s after the second tap
        idle(3000);
        // At 6 s photo 2, tapped at 3 s, must still carry its foreground.
        assertNotNull(slot(activity, 2).getForeground());
        idle(2500);
        // At 8.5 s, 5.5 s after the second tap, that tap's own clear has run.
        assertNull(slot(activity, 2).getForeground());
    }

    @Test
    public void borderSeekBarOutlinesThePhotos() throws Exception {
        // Photo 2 is selected, so its highlight clear is still pending when the border is set.
        CollagePhotoEditActivity activity = openAndSelect(open(4), 4, 2);
        click(activity, R.id.frame_btn);
        click(activity, R.id.border_btn);
        ((SeekBar) activity.findViewById(R.id.seekbar_border)).setProgress(12);
        // each photo has its own outline, which the tap's pending highlight clear leaves
        idle(6000);
        // After 6 s every highlight clear has come due; each of the four slots must still show a
        // GradientDrawable outline.
        for (int i = 1; i <= 4; i++) {
            assertTrue(slot(activity, i).getForeground() instanceof GradientDrawable);
            // Each slot carries its own drawable rather than the fragment's shared static one.
            assertNotSame(CollageFragment4.borderDrawable, slot(activity, i).getForeground());
        }
    }

    /** Picks the item of the background tool's category; returns the collage's background. */
    private static Drawable background(CollagePhotoEditActivity activity, int category, int item) {
        click(activity, R.id.frame_btn);
        click(activity, R.id.background_btn);
        // The first list picks the category by row, which fills the second list; the item is
        // chosen from that second list.
        clickItem(activity, R.id.recycle_bg_view, category);
        clickItem(activity, R.id.bg_recycle, item);
        return activity.photoFrame.getBackground();
    }

    @Test
    public void backgroundColourFillsTheCollage() throws Exception {
        // Category 1, item 2 must fill with exactly BitmapBlender.colors[2]; any other drawable
        // type fails here with ClassCastException.
        assertEquals(BitmapBlender.colors[2], ((ColorDrawable) background(open(3).get(), 1, 2)).getColor());
    }

    @Test
    public void backgroundGradientFillsTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        // Category 0, item 1 is a gradient of at least three colours, starting with otherColors[1]
        // and with thirdColors[1] at index 2.
        int[] colors = ((GradientDrawable) background(activity, 0, 1)).getColors();
        assertEquals(activity.otherColors[1], colors[0]);
        assertEquals(activity.thirdColors[1], colors[2]);
        // the swatches are listed once
        assertEquals(activity.otherColors.length, ((RecyclerView) activity.findViewById(R.id.bg_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void backgroundTextureFillsTheCollage() throws Exception {
        // Category 5, item 1 gives a bitmap background; only its type is checked.
        assertTrue(background(open(3).get(), 5, 1) instanceof BitmapDrawable);
    }

    /** Uses the item of the tool's list on all count photos; each must change. */
    private static void assertToolChangesEveryPhoto(int count, int tool, int list, int item) throws Exception {
        // Selects photo 1 first, then taps close before opening the tool.
        CollagePhotoEditActivity activity = openAndSelect(open(count), count, 1);
        click(activity, R.id.close);
        click(activity, tool);
        clickItem(activity, list, item);
        for (int i = 1; i <= count; i++) {
            // Slot i holds photo i - 1, so any slot the tool skips still shows that photo's own
            // colour and fails.
            assertNotEquals(photoColor(i - 1), topLeft(slot(activity, i)));
        }
    }

    @Test
    public void filterTabChangesEveryPhoto() throws Exception {
        // Item 7 of the filter list, applied over three photos.
        assertToolChangesEveryPhoto(3, R.id.filter_btn, R.id.filter_recycle, 7);
    }

    @Test
    public void photoFilterChangesOnlyTheSelectedPhoto() throws Exception {
        // Photo 2 is selected, so filters_btn must change it alone.
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 2);
        Bitmap before = ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap();
        click(activity, R.id.filters_btn);
        clickItem(activity, R.id.filter_recycle, 7);
        // Slot 1 keeps photo index 0's colour.
        assertEquals(photoColor(0), topLeft(slot(activity, 1)));
        assertNotEquals(photoColor(1), topLeft(slot(activity, 2)));
        Bitmap after = ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap();
        // The filtered bitmap keeps the original's width and height.
        assertEquals(before.getWidth(), after.getWidth());
        assertEquals(before.getHeight(), after.getHeight());
        assertEquals(photoColor(2), topLeft(slot(activity, 3)));
    }

    @Test
    public void blendOverlaysEveryPhoto() throws Exception {
        // Blend item 0 over five photos: every slot must change.
        assertToolChangesEveryPhoto(5, R.id.blend, R.id.blend_recycle, 0);
    }

    /** Adds the second sticker of the sticker tool over the collage. */
    private static View addSticker(CollagePhotoEditActivity activity) {
        // Row 1 of the sticker list adds a sticker; getChildAt(0) returns the first sticker ever
        // added, so a second call returns that same one.
        click(activity, R.id.sticker_btn);
        clickItem(activity, R.id.sticker_recycle, 1);
        return stickers(activity).getChildAt(0);
    }

    @Test
    public void stickerIsAddedOverTheCollageAndMovesByDrag() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        View sticker = addSticker(activity);
        // Row 1 of the sticker list gives an image sticker.
        assertTrue(sticker instanceof StickerImageView);
        float x = sticker.getX() + sticker.getWidth() / 2f;
        float y = sticker.getY() + sticker.getHeight() / 2f;
        // The centre lies away from both corner handles, so the sticker starts a move rather than
        // a resize or a delete.
        touch(stickers(activity), MotionEvent.ACTION_DOWN, x, y);
        touch(stickers(activity), MotionEvent.ACTION_MOVE, x + 50, y + 30);
        touch(stickers(activity), MotionEvent.ACTION_UP, x + 50, y + 30);
        // A move adds the raw x and y deltas to the sticker's position, so its centre follows the
        // finger by exactly (50, 30).
        assertEquals(x + 50, sticker.getX() + sticker.getWidth() / 2f, 0.01f);
        assertEquals(y + 30, sticker.getY() + sticker.getHeight() / 2f, 0.01f);
    }

    @Test
    public void aSecondStickerIsAddedBesideTheFirst() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        View first = addSticker(activity);
        addSticker(activity);
        // The second tap adds a new sticker beside the first rather than reusing it.
        assertEquals(2, stickers(activity).getChildCount());
        assertNotSame(first, stickers(activity).getChildAt(1));
    }

    @Test
    public void saveHidesTheStickerControls() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        View sticker = addSticker(activity);
        // the delete handle is drawn in the margin left of the sticker's picture
        int inset = ((ViewGroup) sticker).getChildAt(0).getLeft();
        // inset is the handle radius in whole pixels; (inset / 2, inset) lies within the delete
        // handle's circle centred at (inset, inset), where the handle paint is drawn.
        assertNotEquals(Color.TRANSPARENT, drawn(sticker).getPixel(inset / 2, inset));
        click(activity, R.id.save_img);
        // With the controls hidden, only the transparent margin is left at that point.
        assertEquals(Color.TRANSPARENT, drawn(sticker).getPixel(inset / 2, inset));
    }

    @Test
    public void onePhotoTapMasksThePhoto() throws Exception {
        // A single photo, tapped, brings up the mask layer.
        CollagePhotoEditActivity activity = openAndSelect(open(1), 1, 1);
        View mask = activity.findViewById(R.id.mask_lay);
        Bitmap shown = drawn(mask);
        // The corner pixel stays transparent while the centre is painted.
        assertEquals(Color.TRANSPARENT, shown.getPixel(1, 1));
        assertNotEquals(Color.TRANSPARENT, shown.getPixel(mask.getWidth() / 2, mask.getHeight() / 2));
    }

    @Test
    public void swapLetsTheSelectedPhotoBeDraggedAndPinched() throws Exception {
        // three photos sit in PhotoViews, five in plain ImageViews
        for (int count : new int[]{3, 5}) {
            CollagePhotoEditActivity activity = openAndSelect(open(count), count, 1);
            // Swap puts the selected photo into a drag-and-pinch mode.
            click(activity, R.id.swap_btn);
            ImageView photo = slot(activity, 1);
            touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
            // Read after the DOWN, so before holds the matrix the drag starts from.
            float[] before = matrix(photo);
            touch(photo, MotionEvent.ACTION_MOVE, 80, 90);
            touch(photo, MotionEvent.ACTION_UP, 80, 90);
            // A drag of (30, 40) moves the image matrix by the same translation.
            assertEquals(before[Matrix.MTRANS_X] + 30, matrix(photo)[Matrix.MTRANS_X], 0.01f);
            assertEquals(before[Matrix.MTRANS_Y] + 40, matrix(photo)[Matrix.MTRANS_Y], 0.01f);
            // two fingers 40 px apart spread to 80 px: the photo is twice as large
            touch(photo, MotionEvent.ACTION_DOWN, 80, 100);
            // The action carries pointer index 1 in its index bits, as a second finger going down
            // does.
            pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 120);
            pinch(photo, MotionEvent.ACTION_MOVE, 60, 140);
            // Scale is compared with before's scale; the drag only translated the matrix.
            assertEquals(2 * before[Matrix.MSCALE_X], matrix(photo)[Matrix.MSCALE_X], 0.01f);
            // an unselected slot has no listener: the same drag leaves its photo where it was
            // (a PhotoView slot pans by itself, so this is checked on the plain slots)
            if (count == 3) continue;
            ImageView other = slot(activity, 2);
            float[] otherBefore = matrix(other);
            touch(other, MotionEvent.ACTION_DOWN, 50, 50);
            touch(other, MotionEvent.ACTION_MOVE, 80, 90);
            touch(other, MotionEvent.ACTION_UP, 80, 90);
            // All nine values of the unselected slot's matrix stay within 0.01 of where they were.
            assertArrayEquals(otherBefore, matrix(other), 0.01f);
        }
    }

    /** Two fingers at (x, 100) and (x2, 100). */
    private static void pinch(View view, int action, float x, float x2) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second finger gets id 1 while the first keeps 0; both sit at y = 100, so only the
        // gap in x sets their distance.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = 100;
        coords[1].x = x2;
        coords[1].y = 100;
        // Two pointers, no meta state or buttons, precision 1 on both axes, and zero device, edge
        // flags, source and flags.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void textFromTheTextScreenIsAddedOverTheCollage() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        click(activity, R.id.text_btn);
        // The text button starts SetTextActivity for a result rather than adding the text itself.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetTextActivity.class.getName(), started.intent.getComponent().getClassName());
        // typeText runs that screen; its result is fed back as RESULT_OK, as on a real return.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, CollageEditors.typeText(started.intent, "Hello"));
        StickerTextView sticker = (StickerTextView) stickers(activity).getChildAt(0);
        // The sticker's first child is its text view, holding the typed text.
        assertEquals("Hello", ((TextView) sticker.getChildAt(0)).getText().toString());
    }

    @Test
    public void rotateTurnsTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 1);
        // roted_btn opens the rotate tool; each roted_img tap turns the selected photo again.
        click(activity, R.id.roted_btn);
        click(activity, R.id.roted_img);
        // a quarter turn clockwise brings the green bottom-left quarter to the top left
        assertEquals(Color.GREEN, topLeft(slot(activity, 1)));
        // the tap's highlight outline is not turned into the photo
        Bitmap turned = ((BitmapDrawable) slot(activity, 1).getDrawable()).getBitmap();
        // The corner of the turned bitmap must not carry the highlight colour, which would mean
        // the outline was turned with the photo.
        assertNotEquals(0xFFFF9800, turned.getPixel(1, 1));
        // each tap turns it one more quarter: the yellow bottom-right quarter comes to the top left
        click(activity, R.id.roted_img);
        assertEquals(Color.YELLOW, topLeft(slot(activity, 1)));
        click(activity, R.id.roted_img);
        // Three quarter turns bring the blue top-right quarter to the top left.
        assertEquals(Color.BLUE, topLeft(slot(activity, 1)));
    }

    @Test
    public void flipHorizontalMirrorsTheSelectedPhoto() throws Exception {
        // Photo index 2 is selected; a horizontal flip brings its blue top-right quarter to the
        // top left, while slot 1 keeps photo index 0.
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 3);
        click(activity, R.id.horizontal_btn);
        assertEquals(Color.BLUE, topLeft(slot(activity, 3)));
        assertEquals(photoColor(0), topLeft(slot(activity, 1)));
    }

    @Test
    public void flipOfADeletedPhotoLeavesTheSlotEmpty() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 2);
        click(activity, R.id.del_btn);
        // Both flips run on the emptied slot; they must not throw, and the slot must stay without
        // a drawable.
        click(activity, R.id.horizontal_btn);
        click(activity, R.id.vertical_btn);
        assertNull(slot(activity, 2).getDrawable());
    }

    @Test
    public void flipVerticalMirrorsTheSelectedPhoto() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 2);
        click(activity, R.id.vertical_btn);
        // A vertical flip brings photo 2's green bottom-left quarter to the top left.
        assertEquals(Color.GREEN, topLeft(slot(activity, 2)));
    }

    @Test
    public void cropReplacesTheSelectedPhotoWithTheCroppedPart() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 2);
        click(activity, R.id.crop_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The crop is started with request code 19.
        assertEquals(19, started.requestCode);
        // Paused while the crop screen runs, as the editor is behind it.
        controller.pause();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        // The rectangle (32, 32)-(64, 64) of the 64-pixel photo is its bottom-right quarter.
        crop.cropView.crop.set(32, 32, 64, 64);
        crop.saveCrop();
        // The crop screen's own result code and intent are handed back, as on a real return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        controller.resume();
        // the slot shows what MediaStore decodes from the crop's output: the yellow bottom-right quarter
        assertEquals(crop.destination, CollagePhotoEditActivity.pickUri4);
        // The slot shows the very bitmap held in CollageFragment3's static bitmap2.
        assertSame(CollageFragment3.bitmap2, ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap());
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(crop.destination.getPath()));
        // 32 pixels wide, the width of one quarter.
        assertEquals(32, cropped.getWidth());
        // the output is a JPEG, so allow for its rounding
        int pixel = cropped.getPixel(16, 16);
        // Near yellow within JPEG rounding: red and green above 240, blue below 16.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) < 16);
    }

    @Test
    public void cancelledCropOrPickLeavesTheSelectedPhoto() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 2);
        Bitmap shown = ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap();
        click(activity, R.id.crop_btn);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        controller.pause();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Back on the crop screen gives a cancelled result, which is then handed to the editor.
        cropScreen.onBackPressed();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        click(activity, R.id.change_btn);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.fromFile(CollageEditors.writePhoto("picked.png", Color.MAGENTA));
        // RESULT_CANCELED comes with a photo uri attached, and the uri must still be ignored.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(picked));
        controller.resume();
        // The very same bitmap object remains, so neither result replaced the photo.
        assertSame(shown, ((BitmapDrawable) slot(activity, 2).getDrawable()).getBitmap());
    }

    @Test
    public void replacePutsTheGalleryPhotoInTheSelectedSlot() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 1);
        click(activity, R.id.change_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Replace opens the gallery picker with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        controller.pause();
        Uri picked = Uri.fromFile(CollageEditors.writePhoto("picked.png", Color.MAGENTA));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        // shownColor waits until the picked magenta photo is loaded into slot 1.
        assertEquals(Color.MAGENTA, shownColor(slot(activity, 1)));
        // the other slots keep their own photos: after a delete, slot 3 still crops photo 3
        slot(activity, 2).performClick();
        // Deletes photo 2 before cropping slot 3.
        click(activity, R.id.del_btn);
        slot(activity, 3).performClick();
        click(activity, R.id.crop_btn);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // uCrop receives its source through the InputUri extra.
        Uri source = crop.getParcelableExtra("com.yalantis.ucrop.InputUri");
        // photo2.png is the third file written, so deleting slot 2 did not shift the later paths.
        assertTrue(source.getPath().endsWith("photo2.png"));
        // and slot 1 crops the photo picked for it
        slot(activity, 1).performClick();
        click(activity, R.id.crop_btn);
        crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Slot 1's crop source is the path of the file picked for it.
        assertEquals(picked.getPath(), crop.<Uri>getParcelableExtra("com.yalantis.ucrop.InputUri").getPath());
    }

    @Test
    public void deleteEmptiesTheSelectedSlot() throws Exception {
        CollagePhotoEditActivity activity = openAndSelect(open(3), 3, 3);
        // Deleting slot 3 clears its drawable.
        click(activity, R.id.del_btn);
        assertNull(slot(activity, 3).getDrawable());
        // photoPaths keeps three entries, with an empty string in the third place, so later slots
        // keep their indices.
        assertEquals(3, CollagePhotoEditActivity.photoPaths.size());
        assertEquals("", CollagePhotoEditActivity.photoPaths.get(2));
    }

    @Test
    public void saveHandsTheCollageToTheShareScreen() throws Exception {
        CollagePhotoEditActivity activity = open(3).get();
        // After the click, the next started activity is expected to be the share screen.
        activity.findViewById(R.id.save_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("share", started.getStringExtra("id"));
        // The static editedBitmap is the frame's drawing cache itself, not a copy.
        assertSame(activity.photoFrame.getDrawingCache(), BitmapBlender.editedBitmap);
        assertEquals(activity.photoFrame.getWidth(), BitmapBlender.editedBitmap.getWidth());
    }

    @Test
    public void replacedPhotoStaysAfterAnotherPhotoIsTappedAndTheTextScreenClosed() throws Exception {
        ActivityController<CollagePhotoEditActivity> controller = open(3);
        CollagePhotoEditActivity activity = openAndSelect(controller, 3, 3);
        // Photo 3 is selected and replaced by a picked magenta photo.
        click(activity, R.id.change_btn);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause();
        Uri picked = Uri.fromFile(CollageEditors.writePhoto("picked.png", Color.MAGENTA));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        // CollageFragment3's static bitmap3 now holds the replacement.
        Bitmap replaced = CollageFragment3.bitmap3;
        slot(activity, 2).performClick();
        click(activity, R.id.text_btn);
        // The pause and resume stand for leaving for the text screen and coming back.
        controller.pause();
        controller.resume();
        // Slot 3 still shows the replacement and slot 2 still shows its own photo.
        assertSame(replaced, ((BitmapDrawable) slot(activity, 3).getDrawable()).getBitmap());
        assertEquals(photoColor(1), topLeft(slot(activity, 2)));
    }

    @Test
    public void photoFilterChangesTheEleventhOfElevenPhotos() throws Exception {
        CollagePhotoEditActivity activity = open(11).get();
        // Looked up directly, since SLOTS covers only five slots.
        ImageView eleventh = activity.findViewById(R.id.image11);
        assertEquals(photoColor(10), shownColor(eleventh));
        // Tapping the eleventh photo selects it for filters_btn.
        eleventh.performClick();
        click(activity, R.id.filters_btn);
        clickItem(activity, R.id.filter_recycle, 7);
        // Photo index 10 must change once the filter is applied.
        assertNotEquals(photoColor(10), topLeft(eleventh));
    }
}
