/*
 * Runs a photo frame screen with five image slots, each an ImageView the user fills from the
 * system image picker, selects by tapping, and swaps with another slot by long-press dragging. A
 * picked image flows from onActivityResult into per-slot static bitmaps, Uris and view tags, into
 * BitmapBlender's per-slot bitmaps, and into EditphotoActivity's static image strings, which
 * onCreateView reads back to restore the slots. Five boolean selection flags, which onClick keeps
 * mutually exclusive, steer the static editing helpers; each helper tests the flags in slot order
 * and acts on the first true one. The helpers dereference the static slot views and hostActivity,
 * so they work only between onCreateView and onDestroyView. When the editor raises its update
 * flags, onResume reloads the selected slot from the editor's edited Uri.
 */
package app.photo.frame;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.touch.ImageTouchListener;
import app.effects.BitmapBlender;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.filter.BitmapFilter;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment holding five image slots (image1 to image5) for one frame layout. Slot views, bitmaps,
 * Uris and selection flags are static so EditphotoActivity and the static helpers here can act on
 * them. The static view fields point to the views of the most recently created instance, until
 * its onDestroyView sets them and hostActivity to null again.
 */
public class FrameFragment5_3 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Loaded from resources in onCreateView. updateForeground puts it on the selected slot and
     * clears the others, so a call before onCreateView would set null foregrounds on every slot.
     */
    public Drawable highlightDrawable;
    /**
     * Full-resolution bitmaps read from the picked Uris. Each is also stored in the matching
     * BitmapBlender field, which the filter and overlay code read. A drag-and-drop swaps these
     * between slots.
     */
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;
    public static Bitmap fourthBitmap;
    public static Bitmap fifthBitmap;
    /**
     * Layout that addSticker appends new sticker views to. It is replaced on each onCreateView and
     * set to null when that view is destroyed.
     */
    public static FrameLayout stickerContainer;
    public static StickerImageView latestSticker;
    /**
     * Used for toasts, as the directory owner for crop output, and to start the crop and gallery
     * screens. Results of those starts arrive at this activity, not at this fragment's
     * onActivityResult.
     */
    public static Activity hostActivity;
    /**
     * Cache file names for crop output, one per slot, so cropping one slot never overwrites the
     * crop of another.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    /**
     * Request code of the first slot's picker, compared in onActivityResult. It must differ from
     * the other four slot codes, or a result would be routed to the first branch that matches.
     */
    public static int pickRequestCode = 1;
    public View rootView;
    /**
     * At most one flag is true after any tap, because onClick sets its own slot's flag and clears
     * the other four. All start false, so every selection-based helper does nothing until a slot
     * has been tapped.
     */
    public static boolean firstSelected = false;
    public static boolean secondSelected = false;
    public static boolean thirdSelected = false;
    public static boolean fourthSelected = false;
    public static boolean fifthSelected = false;
    /**
     * Set when a slot that already has a picked Uri is tapped, and read by overlayBitmap and
     * applyFilterToSlots in slot order. Tapping slot n clears only the flags of lower-numbered
     * slots, but because the readers take the first true flag, slot n still wins. For example,
     * after taps on 5 and then 3, flags three and five are both true, and the readers act on slot
     * three.
     */
    public static boolean firstSlotReady;
    public static boolean secondSlotReady;
    public static boolean thirdSlotReady;
    public static boolean fourthSlotReady;
    public static boolean fifthSlotReady;
    /**
     * Request codes of slots two to five, passed to this fragment's startActivityForResult in
     * onClick. onActivityResult routes on them, so they must stay distinct from each other and
     * from pickRequestCode.
     */
    public int secondRequestCode = 512;
    public int thirdRequestCode = 111;
    public int fourthRequestCode = 112;
    public int fifthRequestCode = 113;
    /**
     * Point at the views of the most recently created instance, so a static helper always acts on
     * the current screen.
     */
    public static ImageView firstSlotView;
    public static ImageView secondSlotView;
    public static ImageView thirdSlotView;
    public static ImageView fourthSlotView;
    public static ImageView fifthSlotView;
    /**
     * Null until a picture is picked for the slot or moved in by a drag. onClick uses null to
     * decide whether to open the picker or select the slot, and clearImageUris resets all five.
     */
    public static Uri firstImageUri;
    public static Uri secondImageUri;
    public static Uri thirdImageUri;
    public static Uri fourthImageUri;
    public static Uri fifthImageUri;
    /**
     * One-element arrays holding the measured size of the first slot, written once by the pre-draw
     * listener in onCreateView. They stay 0 until that first draw, and Bitmap.createScaledBitmap
     * throws IllegalArgumentException for a zero width or height, so filtering must wait until the
     * frame has been drawn.
     */
    public static final int[] heightHolder = new int[1];
    public static final int[] widthHolder = new int[1];
    /**
     * hideAllControls casts these entries, so stickerViews must hold only StickerImageView and
     * textViews only StickerTextView. Both lists are cleared in onDestroyView.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    public static ArrayList<View> textViews = new ArrayList<>();

    // Maps a 0..100 progress value to a rotation of -180..180 degrees, 50 being upright.
    public static void applyRotation(int progress) {
        if (FrameFragment5_3.firstSelected) {
            // Integer arithmetic truncates toward zero. Progress 25 gives (50 - 25) * -180 / 50 =
            // -90, progress 75 gives 90, and progress 1 gives -8820 / 50 = -176 rather than
            // -176.4.
            if (progress <= 50) {
                FrameFragment5_3.firstSlotView.setRotation((50 - progress) * -180 / 50);
            } else {
                FrameFragment5_3.firstSlotView.setRotation((progress - 50) * 180 / 50);
            }
        } else if (FrameFragment5_3.secondSelected) {
            if (progress <= 50) {
                FrameFragment5_3.secondSlotView.setRotation((50 - progress) * -180 / 50);
            } else {
                FrameFragment5_3.secondSlotView.setRotation((progress - 50) * 180 / 50);
            }
        } else if (FrameFragment5_3.thirdSelected) {
            if (progress <= 50) {
                FrameFragment5_3.thirdSlotView.setRotation((50 - progress) * -180 / 50);
            } else {
                FrameFragment5_3.thirdSlotView.setRotation((progress - 50) * 180 / 50);
            }
        } else if (FrameFragment5_3.fourthSelected) {
            if (progress <= 50) {
                FrameFragment5_3.fourthSlotView.setRotation((50 - progress) * -180 / 50);
            } else {
                FrameFragment5_3.fourthSlotView.setRotation((progress - 50) * 180 / 50);
            }
        } else if (FrameFragment5_3.fifthSelected) {
            if (progress <= 50) {
                FrameFragment5_3.fifthSlotView.setRotation((50 - progress) * -180 / 50);
            } else {
                FrameFragment5_3.fifthSlotView.setRotation((progress - 50) * 180 / 50);
            }
        }
    }

    public static void addSticker(Context context, Bitmap bitmap) {
        // Each call creates a new sticker, keeps it as latestSticker, and records it in
        // stickerViews so hideAllControls can reach it. stickerContainer must be set, so this
        // works only while a view exists.
        latestSticker = new StickerImageView(context);
        latestSticker.setImageBitmap(bitmap);
        stickerViews.add(latestSticker);
        stickerContainer.addView(latestSticker);
    }

    public static void overlayBitmap(Bitmap bitmap) {
        // The blend reads the stored BitmapBlender source of each slot, not what the view
        // currently shows, so any filter, flip or rotation shown in a slot is replaced by the
        // overlay of its original picture.
        firstSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        secondSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        thirdSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        fourthSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        fifthSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        if (firstSlotReady) {
            firstSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (secondSlotReady) {
            secondSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (thirdSlotReady) {
            thirdSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (fourthSlotReady) {
            fourthSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (fifthSlotReady) {
            fifthSlotView.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    // A filter scope of 0 applies the filter to every slot, otherwise only to the selected one.
    public static void applyFilterToSlots(BitmapFilter filter) {
        if (EditphotoActivity.filterMode == 0) {
            // Tags are "" from onCreateView until a picture is set. Filtering stops here only when
            // all five are empty; if any one slot is filled, all five are filtered from their
            // stored sources.
            if (firstSlotView.getTag().toString().equalsIgnoreCase("") && secondSlotView.getTag().toString().equalsIgnoreCase("") && thirdSlotView.getTag().toString().equalsIgnoreCase("") && fourthSlotView.getTag().toString().equalsIgnoreCase("") && fifthSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every slot is scaled to the first slot's measured size, whatever its own size.
            // Because each filter starts from a scaled copy of the stored source, filters do not
            // stack: applying one filter after another shows only the last.
            firstSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, widthHolder[0], heightHolder[0], false)));
            secondSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, widthHolder[0], heightHolder[0], false)));
            thirdSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, widthHolder[0], heightHolder[0], false)));
            fourthSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, widthHolder[0], heightHolder[0], false)));
            fifthSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, widthHolder[0], heightHolder[0], false)));
        } else if (firstSlotReady) {
            if (firstSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            firstSlotView.setImageBitmap(null);
            firstSlotView.setImageResource(0);
            firstSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, widthHolder[0], heightHolder[0], false)));
        } else if (secondSlotReady) {
            if (secondSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            secondSlotView.setImageBitmap(null);
            secondSlotView.setImageResource(0);
            secondSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, widthHolder[0], heightHolder[0], false)));
        } else if (thirdSlotReady) {
            if (thirdSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            thirdSlotView.setImageBitmap(null);
            thirdSlotView.setImageResource(0);
            thirdSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, widthHolder[0], heightHolder[0], false)));
        } else if (fourthSlotReady) {
            if (fourthSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            fourthSlotView.setImageBitmap(null);
            fourthSlotView.setImageResource(0);
            fourthSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, widthHolder[0], heightHolder[0], false)));
        } else if (fifthSlotReady) {
            if (fifthSlotView.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            fifthSlotView.setImageBitmap(null);
            fifthSlotView.setImageResource(0);
            fifthSlotView.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, widthHolder[0], heightHolder[0], false)));
        }
    }

    /**
     * If no selection flag is set, no foreground changes. Otherwise the selected slot gets the
     * highlight and the other four lose theirs.
     */
    public void updateForeground() {
        if (firstSelected) {
            firstSlotView.setForeground(highlightDrawable);
            secondSlotView.setForeground(null);
            thirdSlotView.setForeground(null);
            fourthSlotView.setForeground(null);
            fifthSlotView.setForeground(null);
        } else if (secondSelected) {
            secondSlotView.setForeground(highlightDrawable);
            firstSlotView.setForeground(null);
            thirdSlotView.setForeground(null);
            fourthSlotView.setForeground(null);
            fifthSlotView.setForeground(null);
        } else if (thirdSelected) {
            thirdSlotView.setForeground(highlightDrawable);
            secondSlotView.setForeground(null);
            firstSlotView.setForeground(null);
            fourthSlotView.setForeground(null);
            fifthSlotView.setForeground(null);
        } else if (fourthSelected) {
            fourthSlotView.setForeground(highlightDrawable);
            thirdSlotView.setForeground(null);
            secondSlotView.setForeground(null);
            firstSlotView.setForeground(null);
            fifthSlotView.setForeground(null);
        } else if (fifthSelected) {
            fifthSlotView.setForeground(highlightDrawable);
            fourthSlotView.setForeground(null);
            thirdSlotView.setForeground(null);
            secondSlotView.setForeground(null);
            firstSlotView.setForeground(null);
        }
    }

    public final void pickImage() {
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // under pickRequestCode.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, requestCode, data);
        // A cancelled picker returns another code and leaves the slot unchanged.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            try {
                // On IOException the slot keeps its previous Uri, bitmap and tag, and nothing
                // below runs.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri, shared state and view change only after the bitmap read has succeeded.
            firstImageUri = pickedUri;
            // Mirroring the bitmap into BitmapBlender makes the filter and overlay helpers use the
            // new picture.
            BitmapBlender.firstBitmap = firstBitmap;
            EditphotoActivity.selectedSlot = 1;
            // onCreateView reads this string to restore the slot when the view is created again.
            EditphotoActivity.editImage = firstImageUri.toString();
            // Each pick appends an entry, so picking a slot twice leaves both paths in the list.
            EditphotoActivity.selectedImagePaths.add(firstImageUri.toString());
            // Picasso decodes a 700 x 700 copy for display, while the full bitmap stays in
            // firstBitmap for editing. The launcher icon is shown while loading and on a load
            // error.
            RequestCreator request = Picasso.get().load(firstImageUri.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.firstSlotView);
            // The tag now holds the Uri, so applyFilterToSlots counts this slot as filled.
            firstSlotView.setTag(firstImageUri);
        } else if (requestCode == secondRequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            secondImageUri = pickedUri;
            BitmapBlender.secondBitmap = secondBitmap;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = secondImageUri.toString();
            RequestCreator request = Picasso.get().load(secondImageUri.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.secondSlotView);
            secondSlotView.setTag(secondImageUri);
            EditphotoActivity.selectedImagePaths.add(secondImageUri.toString());
        } else if (requestCode == thirdRequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            thirdImageUri = pickedUri;
            BitmapBlender.thirdBitmap = thirdBitmap;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = thirdImageUri.toString();
            RequestCreator request = Picasso.get().load(thirdImageUri.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.thirdSlotView);
            thirdSlotView.setTag(thirdImageUri);
            EditphotoActivity.selectedImagePaths.add(thirdImageUri.toString());
        } else if (requestCode == fourthRequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            fourthImageUri = pickedUri;
            BitmapBlender.fourthBitmap = fourthBitmap;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = fourthImageUri.toString();
            RequestCreator request = Picasso.get().load(fourthImageUri.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fourthSlotView);
            fourthSlotView.setTag(fourthImageUri);
            EditphotoActivity.selectedImagePaths.add(fourthImageUri.toString());
        } else if (requestCode == fifthRequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            fifthImageUri = pickedUri;
            BitmapBlender.fifthBitmap = fifthBitmap;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = fifthImageUri.toString();
            RequestCreator request = Picasso.get().load(fifthImageUri.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fifthSlotView);
            fifthSlotView.setTag(fifthImageUri);
            EditphotoActivity.selectedImagePaths.add(fifthImageUri.toString());
        }
    }

    public static void startCrop(Uri uri, int requestCode, String fileName) {
        // UCrop writes the result to a file of the given name in the activity's cache directory,
        // and it is started from hostActivity, so the result arrives at that activity under the
        // given request code. Cropping the same slot again overwrites the previous file.
        UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName))).start(hostActivity, requestCode);
    }

    public static void cropSelectedImage() {
        // Each slot has its own request code and output file. Any exception while starting the
        // crop, including the NullPointerException from a null hostActivity, is printed and
        // swallowed, so the call then has no visible effect.
        if (firstSelected) {
            try {
                startCrop(firstImageUri, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (secondSelected) {
            try {
                startCrop(secondImageUri, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (thirdSelected) {
            try {
                startCrop(thirdImageUri, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fourthSelected) {
            try {
                startCrop(fourthImageUri, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fifthSelected) {
            try {
                startCrop(fifthImageUri, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openGalleryForSelected() {
        // Started from hostActivity, so the picked image is delivered to the activity under these
        // codes and never reaches this fragment's onActivityResult.
        if (firstSelected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (secondSelected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (thirdSelected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (fourthSelected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (fifthSelected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }

    /**
     * Only the Uris are cleared; bitmaps, tags and views keep their values. After this, tapping a
     * slot whose tag is still set only records the slot in BitmapBlender and does not highlight
     * it.
     */
    public static void clearImageUris() {
        firstImageUri = null;
        secondImageUri = null;
        thirdImageUri = null;
        fourthImageUri = null;
        fifthImageUri = null;
    }

    /**
     * A new ImageTouchListener replaces whatever touch listener the selected view had. The other
     * slots keep their listeners.
     */
    public static void enableDragTouch() {
        if (firstSelected) {
            firstSlotView.setOnTouchListener(new ImageTouchListener());
        } else if (secondSelected) {
            secondSlotView.setOnTouchListener(new ImageTouchListener());
        } else if (thirdSelected) {
            thirdSlotView.setOnTouchListener(new ImageTouchListener());
        } else if (fourthSelected) {
            fourthSlotView.setOnTouchListener(new ImageTouchListener());
        } else if (fifthSelected) {
            fifthSlotView.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Only the drawable is removed. The tag, Uri and stored bitmaps remain, so a later filter
     * counts the slot as filled and brings its picture back from the stored source.
     */
    public static void clearSelectedImage() {
        if (firstSelected) {
            firstSlotView.setImageResource(0);
        } else if (secondSelected) {
            secondSlotView.setImageResource(0);
        } else if (thirdSelected) {
            thirdSlotView.setImageResource(0);
        } else if (fourthSelected) {
            fourthSlotView.setImageResource(0);
        } else if (fifthSelected) {
            fifthSlotView.setImageResource(0);
        }
    }

    /**
     * The degree is passed through unchanged, and each call rotates the current rendering, so two
     * calls with 90 give a total of 180.
     */
    public static void rotateSelectedView(int degree) {
        if (firstSelected) {
            rotateImageView(firstSlotView, degree);
        } else if (secondSelected) {
            rotateImageView(secondSlotView, degree);
        } else if (thirdSelected) {
            rotateImageView(thirdSlotView, degree);
        } else if (fourthSelected) {
            rotateImageView(fourthSlotView, degree);
        } else if (fifthSelected) {
            rotateImageView(fifthSlotView, degree);
        }
    }

    public static void rotateImageView(ImageView imageView, int degree) {
        // This rotates what the view currently renders without its foreground, taken from its
        // drawing cache, not the source bitmap, so successive rotations build on each other. The
        // view must already have a non-zero size, or the cache can be null. The result is the
        // rotated bounding box: a 400 x 300 cache turned by 90 degrees becomes 300 x 400.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Drawable foreground = imageView.getForeground();
        // The foreground is removed so the highlight is not baked into the rotated bitmap, and it
        // is put back afterwards.
        imageView.setForeground(null);
        // Destroying the cache forces getDrawingCache to rebuild it after the foreground change,
        // instead of returning an older cache that may still include the highlight.
        imageView.destroyDrawingCache();
        Bitmap cache = imageView.getDrawingCache();
        // For angles that are not multiples of 90 the box grows: a 400 x 300 cache turned by 45
        // degrees becomes about 495 x 495, since 400 cos 45 + 300 sin 45 is about 495.
        imageView.setImageBitmap(Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    public static void flipSelectedHorizontal() {
        if (firstSelected) {
            // A slot that shows no BitmapDrawable, such as an empty one, is left as it is.
            if (!(firstSlotView.getDrawable() instanceof BitmapDrawable)) return;
            // The flip works on the bitmap currently shown, so it stacks with earlier edits; two
            // horizontal flips bring back the earlier image.
            firstSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) firstSlotView.getDrawable()).getBitmap(), 22));
        } else if (secondSelected) {
            if (!(secondSlotView.getDrawable() instanceof BitmapDrawable)) return;
            secondSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) secondSlotView.getDrawable()).getBitmap(), 22));
        } else if (thirdSelected) {
            if (!(thirdSlotView.getDrawable() instanceof BitmapDrawable)) return;
            thirdSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) thirdSlotView.getDrawable()).getBitmap(), 22));
        } else if (fourthSelected) {
            if (!(fourthSlotView.getDrawable() instanceof BitmapDrawable)) return;
            fourthSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) fourthSlotView.getDrawable()).getBitmap(), 22));
        } else if (fifthSelected) {
            if (!(fifthSlotView.getDrawable() instanceof BitmapDrawable)) return;
            fifthSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) fifthSlotView.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Works like the horizontal flip, with type 23 instead of 22.
     */
    public static void flipSelectedVertical() {
        if (firstSelected) {
            if (!(firstSlotView.getDrawable() instanceof BitmapDrawable)) return;
            firstSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) firstSlotView.getDrawable()).getBitmap(), 23));
        } else if (secondSelected) {
            if (!(secondSlotView.getDrawable() instanceof BitmapDrawable)) return;
            secondSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) secondSlotView.getDrawable()).getBitmap(), 23));
        } else if (thirdSelected) {
            if (!(thirdSlotView.getDrawable() instanceof BitmapDrawable)) return;
            thirdSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) thirdSlotView.getDrawable()).getBitmap(), 23));
        } else if (fourthSelected) {
            if (!(fourthSlotView.getDrawable() instanceof BitmapDrawable)) return;
            fourthSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) fourthSlotView.getDrawable()).getBitmap(), 23));
        } else if (fifthSelected) {
            if (!(fifthSlotView.getDrawable() instanceof BitmapDrawable)) return;
            fifthSlotView.setImageBitmap(flipBitmap(((BitmapDrawable) fifthSlotView.getDrawable()).getBitmap(), 23));
        }
    }

    // Type 23 mirrors vertically, type 22 horizontally; any other type yields null.
    public static Bitmap flipBitmap(Bitmap src, int type) {
        // createBitmap shifts the mirrored content back into positive coordinates, so the result
        // has the source's size. For a 300 x 200 source flipped horizontally, the pixel at x = 0
        // ends up at x = 299.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static void hideAllControls() {
        // Null entries are skipped. Each other entry has its control items hidden, which leaves
        // the stickers themselves on screen.
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int j = 0; j < textViews.size(); j++) {
            if (textViews.get(j) != null) {
                ((StickerTextView) textViews.get(j)).setControlItemsHidden(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same steps: select the slot, tell the editor, then either open the
        // picker, note the slot in BitmapBlender, or highlight the slot and mark it ready.
        switch (v.getId()) {
            case R.id.image1:
                firstSelected = true;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                // The editor learns of the tap before the image check, so even a tap that opens
                // the picker updates EditphotoActivity's selected slot.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                // With no picked Uri, an empty tag opens the picker. A tag without a Uri instead
                // only records the slot in BitmapBlender and returns, so the slot is neither
                // highlighted nor marked ready.
                if (firstImageUri == null) {
                    if (firstSlotView.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                        return;
                    } else {
                        BitmapBlender.selectedSlot = 1;
                        return;
                    }
                }
                updateForeground();
                // The readers take the first ready flag in slot order, so clearing the
                // lower-numbered flags is enough to make this slot the one they act on.
                firstSlotReady = true;
                secondSlotReady = false;
                return;
            case R.id.image2:
                secondSelected = true;
                firstSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (secondImageUri == null) {
                    if (secondSlotView.getTag().toString().equalsIgnoreCase("")) {
                        // Slots two to five start the picker directly from the fragment with their
                        // own request code, which onActivityResult routes to that slot.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), secondRequestCode);
                        return;
                    } else {
                        BitmapBlender.selectedSlot = 1;
                        return;
                    }
                }
                updateForeground();
                secondSlotReady = true;
                firstSlotReady = false;
                return;
            case R.id.image3:
                thirdSelected = true;
                firstSelected = false;
                secondSelected = false;
                fourthSelected = false;
                fifthSelected = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (thirdImageUri == null) {
                    if (thirdSlotView.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), thirdRequestCode);
                        return;
                    } else {
                        BitmapBlender.selectedSlot = 1;
                        return;
                    }
                }
                updateForeground();
                secondSlotReady = false;
                firstSlotReady = false;
                thirdSlotReady = true;
                return;
            case R.id.image4:
                fourthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fifthSelected = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (fourthImageUri == null) {
                    if (fourthSlotView.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), fourthRequestCode);
                        return;
                    } else {
                        BitmapBlender.selectedSlot = 1;
                        return;
                    }
                }
                updateForeground();
                secondSlotReady = false;
                firstSlotReady = false;
                thirdSlotReady = false;
                fourthSlotReady = true;
                return;
            case R.id.image5:
                fifthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (fifthImageUri == null) {
                    if (fifthSlotView.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), fifthRequestCode);
                        return;
                    } else {
                        BitmapBlender.selectedSlot = 1;
                        return;
                    }
                }
                updateForeground();
                secondSlotReady = false;
                firstSlotReady = false;
                thirdSlotReady = false;
                fourthSlotReady = false;
                fifthSlotReady = true;
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_frag_5_3, container, false);
        // The static fields are reassigned on every create, so after it the static helpers act on
        // this instance's views.
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        hostActivity = getActivity();
        LinearLayout containerLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView imageView = rootView.findViewById(R.id.image_bg);
        firstSlotView = rootView.findViewById(R.id.image1);
        // On each slot, a long press starts a drag, a tap selects it, it accepts drops, and it is
        // clipped to its outline.
        firstSlotView.setOnLongClickListener(new DragStartListener());
        firstSlotView.setOnClickListener(this);
        firstSlotView.setOnDragListener(this);
        firstSlotView.setClipToOutline(true);
        secondSlotView = rootView.findViewById(R.id.image2);
        secondSlotView.setOnLongClickListener(new DragStartListener());
        secondSlotView.setOnClickListener(this);
        secondSlotView.setOnDragListener(this);
        secondSlotView.setClipToOutline(true);
        thirdSlotView = rootView.findViewById(R.id.image3);
        thirdSlotView.setOnLongClickListener(new DragStartListener());
        thirdSlotView.setOnClickListener(this);
        thirdSlotView.setOnDragListener(this);
        thirdSlotView.setClipToOutline(true);
        fourthSlotView = rootView.findViewById(R.id.image4);
        fourthSlotView.setOnLongClickListener(new DragStartListener());
        fourthSlotView.setOnClickListener(this);
        fourthSlotView.setOnDragListener(this);
        fourthSlotView.setClipToOutline(true);
        fifthSlotView = rootView.findViewById(R.id.image5);
        fifthSlotView.setOnLongClickListener(new DragStartListener());
        fifthSlotView.setOnClickListener(this);
        fifthSlotView.setOnDragListener(this);
        fifthSlotView.setClipToOutline(true);
        // Every tag starts empty, meaning no picture. This must come before the restore below,
        // which overwrites the tags of slots the editor already has pictures for.
        firstSlotView.setTag("");
        secondSlotView.setTag("");
        thirdSlotView.setTag("");
        fourthSlotView.setTag("");
        fifthSlotView.setTag("");
        // The editor strings must be non-null, since equalsIgnoreCase is called on them. A
        // restored slot's tag is a String rather than a Uri, and the empty-tag checks give the
        // same result for both because they go through toString.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            firstSlotView.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), firstSlotView);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), secondSlotView);
            secondSlotView.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), thirdSlotView);
            thirdSlotView.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            fourthSlotView.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), fourthSlotView);
        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            fifthSlotView.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), fifthSlotView);
        }
        // Records the measured size of the first slot once, used later to scale filtered bitmaps.
        firstSlotView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run only once, on the first draw.
                FrameFragment5_3.firstSlotView.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameFragment5_3.heightHolder[0] = FrameFragment5_3.firstSlotView.getMeasuredHeight();
                FrameFragment5_3.widthHolder[0] = FrameFragment5_3.firstSlotView.getMeasuredWidth();
                // Fixing the layout params to the measured size keeps the first slot at that size
                // when a picture with another aspect ratio is loaded later.
                FrameFragment5_3.firstSlotView.getLayoutParams().width = FrameFragment5_3.widthHolder[0];
                FrameFragment5_3.firstSlotView.getLayoutParams().height = FrameFragment5_3.heightHolder[0];
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // True is returned for every event. The platform sends later drag events, including the
        // drop, only to views that returned true for ACTION_DRAG_STARTED, so returning false there
        // would disable dropping.
        switch (dragEvent.getAction()) {
            // ACTION_DROP: swap images and tags between the dragged slot and the drop target.
            case DragEvent.ACTION_DROP:
                // The local state is the DragData that DragStartListener attached when the drag
                // began. Dropping a slot onto itself swaps its drawable and tag with themselves,
                // and swapSlotSources returns without changes.
                ImageView targetView = (ImageView) view;
                ImageView sourceView = (ImageView) ((DragData) dragEvent.getLocalState()).view;
                Drawable drawable = sourceView.getDrawable();
                sourceView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(drawable);
                // The tags, and then the per-slot Uris, bitmaps, BitmapBlender bitmaps and editor
                // images, move with the drawables. The target tag is captured as a String before it
                // is overwritten, so after a swap the source holds a String even if the target held
                // a Uri.
                String targetTag = view.getTag().toString();
                view.setTag(sourceView.getTag());
                sourceView.setTag(targetTag);
                swapSlotSources(view, sourceView);
                break;
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // Java cannot swap two static fields through references, so the fields are copied into
        // arrays, swapped there, and written back. indexOf compares views by identity, so a view
        // that is not one of the five slots returns -1 and nothing is swapped. For example,
        // dropping slot one onto slot four gives a = 3 and b = 0.
        java.util.List<ImageView> views = Arrays.asList(firstSlotView, secondSlotView, thirdSlotView, fourthSlotView, fifthSlotView);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        Bitmap[] bitmaps = {firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap};
        Uri[] uris = {firstImageUri, secondImageUri, thirdImageUri, fourthImageUri, fifthImageUri};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        firstBitmap = bitmaps[0];
        secondBitmap = bitmaps[1];
        thirdBitmap = bitmaps[2];
        fourthBitmap = bitmaps[3];
        fifthBitmap = bitmaps[4];
        firstImageUri = uris[0];
        secondImageUri = uris[1];
        thirdImageUri = uris[2];
        fourthImageUri = uris[3];
        fifthImageUri = uris[4];
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the selected slot reloads, from the editor's edited Uri for that slot.
        if (EditphotoActivity.slotImageUpdated && firstSelected) {
            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            // The current drawable is cleared before Picasso loads the edited image at 700 x 700
            // for display.
            firstSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.firstSlotView);
            // Resetting the flag consumes the update, so a later resume does not load the same
            // result again. The slotImageReplaced block below is checked independently, so both can
            // reload the selected slot in one resume.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && secondSelected) {
            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            secondSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.secondSlotView);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && thirdSelected) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            thirdSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.thirdSlotView);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && fourthSelected) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            fourthSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fourthSlotView);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && fifthSelected) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            fifthSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fifthSlotView);
            EditphotoActivity.slotImageUpdated = false;
        }
        // Replacing a slot's image runs the same reload as an update and then consumes its own
        // flag.
        if (EditphotoActivity.slotImageReplaced && firstSelected) {
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            firstSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.firstSlotView);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && secondSelected) {
            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            secondSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.secondSlotView);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && thirdSelected) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            thirdSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.thirdSlotView);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && fourthSelected) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            fourthSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fourthSlotView);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && fifthSelected) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            fifthSlotView.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(FrameFragment5_3.fifthSlotView);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the lists keeps hideAllControls from reaching stickers of the old view.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (firstSlotView == rootView.findViewById(R.id.image1)) {
            firstSlotView = secondSlotView = thirdSlotView = fourthSlotView = fifthSlotView = null;
            stickerContainer = null;
            latestSticker = null;
            hostActivity = null;
        }
        // The static fields are handled before the framework finishes tearing down the view.
        super.onDestroyView();
    }

    /**
     * One instance is attached to each slot in onCreateView.
     */
    public final class DragStartListener implements View.OnLongClickListener {
        public DragStartListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            // The ClipData is empty because the slot travels in the DragData local state, which
            // the platform delivers only to views in the same activity. The shadow is drawn from
            // the slot view itself, and flag 0 keeps the drag inside this app window.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragData(view), 0);
            return true;
        }
    }

    // Local state carried by a drag, holding the slot the drag started from.
    public class DragData {
        /**
         * The slot view the drag started from, which onDrag reads as the swap source.
         */
        public View view;

        public DragData(View view) {
            this.view = view;
        }
    }
}
