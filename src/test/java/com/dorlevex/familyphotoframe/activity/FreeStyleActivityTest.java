/*
 * Drives the free-style editor activity under Robolectric with native graphics. Each test writes
 * real PNG photos to the cache directory and passes their paths in the intent's "KEY_DATA_RESULT"
 * list. The open helper builds and sets up the activity and drains the main looper. slot and shown
 * then find each photo view by its resource name image1 to imageN inside the board container and
 * read back the bitmap it shows. The shared controller and activity fields are replaced by every
 * open, so the loops destroy the old controller before opening the next count. Results from the
 * picker, crop and text screens are injected with receiveResult, and several tests then pause and
 * resume the controller before reading the slots.
 */
package com.dorlevex.familyphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.effects.BitmapBlender;
import app.freestyle.FreeStyleFragment;
import app.freestyle.FreeStyleFragment10;
import app.freestyle.FreeStyleFragment11;
import app.freestyle.FreeStyleFragment12;
import app.freestyle.FreeStyleFragment13;
import app.freestyle.FreeStyleFragment14;
import app.freestyle.FreeStyleFragment15;
import app.freestyle.FreeStyleFragment2;
import app.freestyle.FreeStyleFragment3;
import app.freestyle.FreeStyleFragment4;
import app.freestyle.FreeStyleFragment5;
import app.freestyle.FreeStyleFragment6;
import app.freestyle.FreeStyleFragment7;
import app.freestyle.FreeStyleFragment8;
import app.freestyle.FreeStyleFragment9;

/** The free-style editor opened with real 64x64 photos whose top-left pixel is red, the rest blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FreeStyleActivityTest.DecodingMedia.class)
public class FreeStyleActivityTest {

    /** Robolectric's MediaStore shadow returns a blank 100x100 bitmap; this decodes the file as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream even when decoding fails. An IOException from
            // opening the uri propagates to the caller.
            try (InputStream in = resolver.openInputStream(uri)) {
                // decodeStream returns null for data it cannot decode, so a bad file gives a null
                // bitmap rather than an exception.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Indexed by photo count: BOARDS[n] is the fragment class expected for n photos. Index 0 is an
     * unused null so that the indices 1 to 15 line up with the loop bounds in the tests.
     */
    static final Class<?>[] BOARDS = {null, FreeStyleFragment.class, FreeStyleFragment2.class,
            FreeStyleFragment3.class, FreeStyleFragment4.class, FreeStyleFragment5.class,
            FreeStyleFragment6.class, FreeStyleFragment7.class, FreeStyleFragment8.class,
            FreeStyleFragment9.class, FreeStyleFragment10.class, FreeStyleFragment11.class,
            FreeStyleFragment12.class, FreeStyleFragment13.class, FreeStyleFragment14.class,
            FreeStyleFragment15.class};

    /**
     * Set by open and read by slot, shown and the tests; each open overwrites both fields.
     */
    ActivityController<FreeStyleActivity> controller;
    FreeStyleActivity activity;

    @Test
    public void eachCountShowsItsBoardWithThePhotos() throws Exception {
        // Covers every supported count from 1 to 15, so each board class in BOARDS is built once
        // with its own number of photos.
        for (int count = 1; count <= 15; count++) {
            open(count);
            Fragment board = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            // The fragment placed in the frameLayout container must be exactly the class for this
            // count, not a subclass.
            assertEquals(BOARDS[count], board.getClass());
            for (int k = 1; k <= count; k++) {
                // A red pixel at (0,0) in every slot shows that the real photo was decoded in its
                // own orientation. Robolectric's default blank bitmap would fail this check.
                assertEquals(Color.RED, shown(k).getPixel(0, 0));
            }
            // Destroyed before the next open replaces controller and activity, and before the
            // board class is handed to CollageEditors.assertLetGo.
            controller.destroy();
            CollageEditors.assertLetGo(BOARDS[count]);
        }
        // the collage tools no board has are not shown
        for (int id : new int[]{R.id.swap_btn, R.id.roted_btn, R.id.del_btn, R.id.blend, R.id.layout_btn}) {
            // Reads the activity left from the final iteration, the one opened with 15 photos,
            // after its destroy call.
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theLastTappedPhotoIsTheOneDragged() throws Exception {
        // Starts at 2 because the test needs two different photos: tapping slot 1 and then the
        // last slot leaves the last one as the photo that is dragged.
        for (int count = 2; count <= 15; count++) {
            open(count);
            slot(1).performClick();
            ImageView photo = slot(count);
            photo.performClick();
            CollageEditors.touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
            float[] before = CollageEditors.matrix(photo);
            CollageEditors.touch(photo, MotionEvent.ACTION_MOVE, 80, 90);
            // A touch down at (50,50) followed by a move to (80,90) must add exactly 30 to
            // MTRANS_X and 40 to MTRANS_Y of the tapped photo's matrix, within 0.01.
            assertEquals(before[Matrix.MTRANS_X] + 30, CollageEditors.matrix(photo)[Matrix.MTRANS_X], 0.01f);
            assertEquals(before[Matrix.MTRANS_Y] + 40, CollageEditors.matrix(photo)[Matrix.MTRANS_Y], 0.01f);
            controller.destroy();
        }
    }

    @Test
    public void borderSeekBarOutlinesThePhoto() throws Exception {
        open(1);
        ImageView photo = slot(1);
        photo.performClick();
        // Holds whatever foreground the tap left as the selection look, possibly null. The test
        // compares identity, not content.
        Object highlight = photo.getForeground();
        ((SeekBar) activity.findViewById(R.id.seekbar_border)).setProgress(12);
        // Setting the border seek bar to 12 must swap in a new drawable, and that drawable must be
        // a GradientDrawable outline.
        assertNotSame(highlight, photo.getForeground());
        assertTrue(photo.getForeground() instanceof GradientDrawable);
    }

    @Test
    public void filterFromThePhotoToolsRecoloursTheSelectedPhoto() throws Exception {
        open(2);
        slot(2).performClick();
        activity.findViewById(R.id.filters_btn).performClick();
        // Picks the item at adapter position 1 after selecting slot 2 and opening the photo tools'
        // filter list.
        pickFilter(1);
        // The pixel at (40,40) is blue in every source photo. It must change in the selected slot
        // 2 and stay blue in the untouched slot 1.
        assertTrue(shown(2).getPixel(40, 40) != Color.BLUE);
        assertEquals(Color.BLUE, shown(1).getPixel(40, 40));
    }

    @Test
    public void filterFromTheMainToolsRecoloursEveryPhoto() throws Exception {
        open(3);
        slot(1).performClick();
        // Close is tapped after selecting a photo and before the main toolbar's filter button,
        // whose filter at position 7 must recolour all three photos.
        activity.findViewById(R.id.close).performClick();
        activity.findViewById(R.id.filter_btn).performClick();
        pickFilter(7);
        for (int k = 1; k <= 3; k++) {
            assertTrue(shown(k).getPixel(40, 40) != Color.BLUE);
        }
    }

    @Test
    public void cropWritesTheCroppedPhotoBackIntoItsSlot() throws Exception {
        open(5);
        slot(2).performClick();
        activity.findViewById(R.id.crop_btn).performClick();
        // The crop screen is a real UCropActivity built from the intent the editor started for a
        // result.
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // The rectangle is given as left, top, right and bottom, so this asks for a region 32 wide
        // and 16 high from the 64x64 photo.
        crop.cropView.crop.set(0, 0, 32, 16);
        crop.saveCrop();
        ShadowActivity cropShadow = shadowOf(crop);
        // saveCrop filled the crop activity's result code and intent; these are handed back to the
        // editor as the answer to its request.
        shadowOf(activity).receiveResult(cropRequest, cropShadow.getResultCode(), cropShadow.getResultIntent());
        controller.pause().resume();
        // After pause and resume, slot 2 must show a 32x16 bitmap, the size of the crop rectangle.
        assertEquals(32, shown(2).getWidth());
        assertEquals(16, shown(2).getHeight());
    }

    @Test
    public void replaceLoadsThePickedGalleryPhotoIntoTheFirstSlot() throws Exception {
        open(6);
        slot(1).performClick();
        activity.findViewById(R.id.change_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Replace must ask the system picker with ACTION_PICK; the test answers it with a 48x48
        // file uri.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.fromFile(writePhoto("picked.png", 48));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        controller.pause().resume();
        assertEquals(48, shown(1).getWidth());
        // a crop then starts from the picked photo
        activity.findViewById(R.id.crop_btn).performClick();
        Intent cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop request built after the replace must load a source 48 wide, not the original
        // 64.
        assertEquals(48, Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get().source.getWidth());
    }

    @Test
    public void aChangedPhotoIsNotLoadedAgainIntoAnotherSlot() throws Exception {
        open(5);
        slot(2).performClick();
        activity.findViewById(R.id.change_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is delivered while paused, which matches Android delivering onActivityResult
        // before onResume.
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(writePhoto("picked.png", 48))));
        controller.resume();
        // photo 1 was never changed: the text screen and back leaves both photos as they are
        slot(1).performClick();
        activity.findViewById(R.id.text_btn).performClick();
        Intent textRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(activity).receiveResult(textRequest, Activity.RESULT_CANCELED, null);
        controller.resume();
        // Slot 1 keeps its original 64 and slot 2 its picked 48, so the changed picture is not
        // copied into slot 1 by the text round trip.
        assertEquals(64, shown(1).getWidth());
        assertEquals(48, shown(2).getWidth());
    }

    @Test
    public void aNewEditorShowsItsOwnPhotosAfterAPickInAnEarlierOne() throws Exception {
        open(5);
        // Slot 5 is selected in a first free-style editor that is destroyed right after.
        slot(5).performClick();
        controller.destroy();
        // a collage editor with 5 photos replaces photo 5
        ActivityController<CollagePhotoEditActivity> collage = CollageEditors.open(5);
        Fragment layout = collage.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        layout.getView().findViewById(R.id.image5).performClick();
        collage.get().findViewById(R.id.change_btn).performClick();
        Intent pick = shadowOf(collage.get()).getNextStartedActivityForResult().intent;
        collage.pause();
        shadowOf(collage.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(writePhoto("replaced.png", 40))));
        // The result is followed by resume, as in the earlier tests, and then the controller runs
        // the rest of the lifecycle down to destroy before the next open.
        collage.resume().pause().stop().destroy();
        // open rewrites photo5.png at 64x64, so slot 5 must show 64. A width of 40 would mean the
        // collage editor's pick leaked into the new free-style editor.
        open(5);
        assertEquals(64, shown(5).getWidth());
    }

    @Test
    public void flipButtonsMirrorTheSelectedPhoto() throws Exception {
        open(7);
        slot(3).performClick();
        activity.findViewById(R.id.horizontal_btn).performClick();
        // Only the top-left pixel is red, so a horizontal flip must move it to (63,0).
        assertEquals(Color.RED, shown(3).getPixel(63, 0));
        activity.findViewById(R.id.vertical_btn).performClick();
        // The vertical flip works on the already flipped photo, moving the red pixel from (63,0)
        // to (63,63), so the two flips add up.
        assertEquals(Color.RED, shown(3).getPixel(63, 63));
    }

    @Test
    public void addButtonPutsTheGalleryPictureOnTheBoardAsASticker() throws Exception {
        open(8);
        // Add is used without selecting a photo first.
        activity.findViewById(R.id.add_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.fromFile(writePhoto("sticker.png", 20));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ViewGroup stickers = activity.findViewById(R.id.addSticker);
        // The picked 20x20 picture must become the last child of the sticker layer and must be a
        // StickerImageView.
        assertTrue(stickers.getChildAt(stickers.getChildCount() - 1) instanceof StickerImageView);
    }

    @Test
    public void textFromTheTextScreenIsAddedToTheBoard() throws Exception {
        open(9);
        activity.findViewById(R.id.text_btn).performClick();
        Intent textRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The text button must start SetTextActivity for a result.
        assertEquals(SetTextActivity.class.getName(), textRequest.getComponent().getClassName());
        // Asset paths are relative to the assets root, so the name from list("fonts") needs the
        // fonts/ prefix. Indexing [0] throws if that folder is empty.
        String font = "fonts/" + activity.getAssets().list("fonts")[0];
        shadowOf(activity).receiveResult(textRequest, Activity.RESULT_OK, new Intent()
                .putExtra("pass", "Hello").putExtra("color", Color.GREEN).putExtra("fonts", font));
        ViewGroup stickers = activity.findViewById(R.id.addSticker);
        // A result carrying "pass", "color" and "fonts" extras must add a StickerTextView as the
        // last child of the sticker layer.
        assertTrue(stickers.getChildAt(stickers.getChildCount() - 1) instanceof StickerTextView);
    }

    @Test
    public void saveHandsTheBoardImageToTheShareScreen() throws Exception {
        open(15);
        activity.findViewById(R.id.save_img).performClick();
        // Save must use a plain startActivity, not one for a result, to open ShareImageActivity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // BitmapBlender.editedBitmap is static, so a value set here stays for later tests in the
        // same process.
        assertNotNull(BitmapBlender.editedBitmap);
    }

    void pickFilter(int position) {
        RecyclerView filters = activity.findViewById(R.id.filter_recycle);
        // The list is measured and laid out by hand at 1000x100 so that the adapter's items are
        // bound into view holders. findViewHolderForAdapterPosition returns null for a position
        // with no bound holder, and the itemView access would then throw.
        filters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1000, 100);
        // The click goes to the effect_name view inside the item, not to the item itself.
        filters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.effect_name).performClick();
    }

    void open(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int k = 1; k <= count; k++) {
            // Writes count photos named photo1.png to photoN.png; a file with the same name from
            // an earlier call is overwritten.
            paths.add(writePhoto("photo" + k + ".png", 64).getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity.class)
                .putStringArrayListExtra("KEY_DATA_RESULT", paths);
        // setup runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(FreeStyleActivity.class, intent).setup();
        activity = controller.get();
        // Runs any work posted to the main looper before the tests read the slots.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File writePhoto(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The blue field with one red pixel at (0,0) is the marker the tests use to check
        // orientation, flips, filters and crops.
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so every pixel, including the red one, compares exactly after decoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    ImageView slot(int k) {
        View board = activity.findViewById(R.id.frameLayout);
        // Resolves the id named image<k> at run time and searches only inside the board container,
        // so k is 1-based like the photo names.
        return board.findViewById(activity.getResources().getIdentifier("image" + k, "id", activity.getPackageName()));
    }

    Bitmap shown(int k) {
        // The cast assumes the slot shows a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) slot(k).getDrawable()).getBitmap();
    }
}
