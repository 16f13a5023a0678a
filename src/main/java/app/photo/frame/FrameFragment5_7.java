/*
 * Runs a photo frame editor with five image slots and a sticker layer. onCreateView publishes the
 * slot views, the activity and the sticker container into static fields, so the static methods act
 * on the newest view. Each slot has two selection flags. slotNActive drives crop, pick, rotate,
 * flip and clear, while firstSlotActive and the flags after it drive filter and overlay. Picked
 * images arrive through onActivityResult, and edited ones through onResume once EditphotoActivity
 * raises its update flags. A long press drags a slot, and a drop onto another slot swaps their
 * images, tags, Uris and bitmaps.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.effects.BitmapBlender;
import app.touch.ImageTouchListener;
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
 * Editor for a frame with five image slots. Views, URIs and bitmaps are static fields so the
 * static methods can reach them. Each onCreateView overwrites them, so they always refer to the
 * views of the most recently created instance, until its onDestroyView sets the views and activity
 * to null again.
 */
public class FrameFragment5_7 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Output file names for crops in the activity's cache directory. cropSelected pairs them as
     * follows: SAMPLE_CROPPED_IMAGE_NAME for slot 1, NAME1 for slot 2, NAME2 for slot 3, NAME3 for
     * slot 4 and NAME4 for slot 5.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    /**
     * One-element arrays, so the anonymous OnPreDrawListener in onCreateView can write them while
     * the fields stay final. They hold slot 1's measured size, and applyFilterToAll scales every
     * slot's bitmap to that size. They stay 0 until slot 1 has been laid out once.
     */
    public static final int[] previewHeight = new int[1];
    public static final int[] previewWidth = new int[1];
    /**
     * A second set of selection flags, read only by applyFilterToAll and applyOverlay. These test
     * them in order from first to fifth and act on the first that is true. onClick sets them only
     * when the tapped slot already has a Uri, so they can differ from slotNActive.
     */
    public static boolean firstSlotActive, secondSlotActive, thirdSlotActive, fourthSlotActive, fifthSlotActive;
    public static ImageView slotView1;
    public static ImageView slotView2;
    public static ImageView slotView3;
    public static ImageView slotView4;
    public static ImageView slotView5;
    /**
     * onClick makes exactly one of these true. The static slot methods test them in an if-else
     * chain from slot 1 to slot 5, so with none set they do nothing.
     */
    public static boolean slot1Active = false, slot2Active = false, slot3Active = false, slot4Active = false, slot5Active = false;
    /**
     * Used by the static methods to start the picker and UCrop, to reach the cache directory and
     * to show toasts. It is null once the newest view has been destroyed.
     */
    public static Activity activity;
    /**
     * Set only after a picked image decodes in onActivityResult, and swapped by swapSlotSources. A
     * null Uri tells onClick that no picked image is recorded for that slot.
     */
    public static Uri uri1;
    public static Uri uri2;
    public static Uri uri3;
    public static Uri uri4;
    public static Uri uri5;
    /**
     * Request codes for the pickers this fragment starts itself: 1 for slot 1 and 512, 111, 112
     * and 113 for slots 2 to 5. onActivityResult matches results against them.
     */
    public static int requestCode1 = 1;
    public int requestCode2 = 512;
    public int requestCode3 = 111;
    public int requestCode4 = 112;
    public int requestCode5 = 113;
    /**
     * Full-size bitmaps decoded from each slot's source. applyFilterToAll checks them to decide
     * whether a slot has an image, while filters and overlays read BitmapBlender's copies, which
     * are assigned together with these.
     */
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;
    public static Bitmap fourthBitmap;
    public static Bitmap fifthBitmap;
    /**
     * Drawn as the foreground of the selected slot by updateSelectionHighlight. rotateView removes
     * it while capturing so it does not end up in the rotated bitmap.
     */
    public Drawable highlightDrawable;
    /**
     * onDestroyView compares its image1 view with slotView1 to tell whether the static views still
     * belong to this instance.
     */
    public View rootView;
    /**
     * Static, and emptied when this fragment's view is destroyed. stickers must hold only
     * StickerImageView and textStickers only StickerTextView, because hideStickerControls casts
     * by list.
     */
    public static ArrayList<View> stickers = new ArrayList<>();
    public static ArrayList<View> textStickers = new ArrayList<>();
    /**
     * The sticker most recently created by addSticker.
     */
    public static StickerImageView currentSticker;
    /**
     * addSticker places new stickers in this container; it comes from the sticker_add view of the
     * inflated layout.
     */
    public static RelativeLayout stickerContainer;

    /**
     * For a successful pick, the slot's full bitmap is decoded first. The Uri is then recorded,
     * the bitmap is handed to BitmapBlender and selectedSlot is set. Next the Uri string is stored
     * as the slot's editor image and appended to selectedImagePaths. Finally Picasso loads the
     * picture into the slot and the tag is set to the Uri. A cancelled pick matches no branch and
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCode1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            // If getBitmap throws, the slot keeps its previous Uri, bitmap and tag, and nothing
            // below runs.
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri1 = pickedUri;
            BitmapBlender.firstBitmap = firstBitmap;
            // selectedSlot counts from 1, matching the slot number rather than an array index.
            EditphotoActivity.selectedSlot = 1;

            EditphotoActivity.editImage = uri1.toString();
            EditphotoActivity.selectedImagePaths.add(uri1.toString());
            // Picasso decodes the picture at 700 by 700 for display, apart from the full-size
            // firstBitmap. It shows the launcher icon while loading and also when the load fails.
            RequestCreator load = Picasso.get().load(uri1.toString());
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView1);
            // Once the tag is a non-empty Uri, a later tap on slot 1 no longer opens the picker.
            // onDrag reads tags through toString, so a tag may be either a Uri or a String.
            slotView1.setTag(uri1);
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri2 = pickedUri;
            BitmapBlender.secondBitmap = secondBitmap;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = uri2.toString();
            RequestCreator load = Picasso.get().load(uri2.toString());
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView2);
            slotView2.setTag(uri2);
            EditphotoActivity.selectedImagePaths.add(uri2.toString());
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri3 = pickedUri;
            BitmapBlender.thirdBitmap = thirdBitmap;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = uri3.toString();
            RequestCreator load = Picasso.get().load(uri3.toString());
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView3);
            slotView3.setTag(uri3);
            EditphotoActivity.selectedImagePaths.add(uri3.toString());
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri4 = pickedUri;
            BitmapBlender.fourthBitmap = fourthBitmap;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = uri4.toString();
            RequestCreator load = Picasso.get().load(uri4.toString());
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView4);
            slotView4.setTag(uri4);
            EditphotoActivity.selectedImagePaths.add(uri4.toString());
        } else if (requestCode == requestCode5 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri5 = pickedUri;
            BitmapBlender.fifthBitmap = fifthBitmap;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = uri5.toString();
            RequestCreator load = Picasso.get().load(uri5.toString());
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView5);
            slotView5.setTag(uri5);
            EditphotoActivity.selectedImagePaths.add(uri5.toString());
        }
    }

    /**
     * Crops the first flagged slot, using request codes 2 to 6 for slots 1 to 5. For example, slot
     * 3 crops uri3 into the cache file SampleCropImage2 with request code 4, and the result goes
     * to the activity that startCrop passes to UCrop. Any exception from startCrop is printed and
     * swallowed, for example the NullPointerException thrown when activity is null.
     */
    public static void cropSelected() {
        if (slot1Active) {
            try {
                startCrop(uri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Active) {
            try {
                startCrop(uri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Active) {
            try {
                startCrop(uri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Active) {
            try {
                startCrop(uri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Active) {
            try {
                startCrop(uri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the gallery picker through the activity rather than the fragment, with codes 8, 9,
     * 10, 13 and 14 for slots 1 to 5. The result therefore comes back to the activity, not to this
     * fragment's onActivityResult. With no slot flagged, nothing starts.
     */
    public static void pickImageForSelected() {
        if (slot1Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot2Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot4Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot5Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }

    /**
     * Each call attaches a new ImageTouchListener to the first flagged slot. A View holds only one
     * OnTouchListener, so this replaces any earlier listener on that slot.
     */
    public static void enableTouchOnSelected() {
        if (slot1Active) {
            slotView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Active) {
            slotView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Active) {
            slotView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Active) {
            slotView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Active) {
            slotView5.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Tags, bitmaps and displayed images are left alone. A slot whose tag is still non-empty
     * therefore takes onClick's existingImageFlag path on its next tap, not the picker path.
     */
    public static void clearUris() {
        uri1 = null;
        uri2 = null;
        uri3 = null;
        uri4 = null;
        uri5 = null;
    }

    /**
     * Resource id 0 removes the drawable from the view. The tag, Uri and bitmaps stay, so onClick
     * and the filters still treat the slot as filled.
     */
    public static void clearSelectedImage() {
        if (slot1Active) {
            slotView1.setImageResource(0);
        } else if (slot2Active) {
            slotView2.setImageResource(0);
        } else if (slot3Active) {
            slotView3.setImageResource(0);
        } else if (slot4Active) {
            slotView4.setImageResource(0);
        } else if (slot5Active) {
            slotView5.setImageResource(0);
        }
    }

    /**
     * A selected slot that holds no BitmapDrawable, such as one with no image, is left as it is.
     * Only the displayed bitmap is flipped. BitmapBlender's copy is untouched, so a later filter
     * or overlay starts again from the unflipped image.
     */
    public static void flipHorizontal() {
        if (slot1Active) {

            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            // Type 22 makes flipBitmap mirror left to right. The result is a new bitmap that
            // replaces the view's drawable, so flipping twice restores the original picture.
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 22));

        } else if (slot2Active) {

            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 22));

        } else if (slot3Active) {

            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 22));

        } else if (slot4Active) {

            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 22));

        } else if (slot5Active) {

            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 22));

        }
    }

    /**
     * Mirrors the flagged slot top to bottom with flipBitmap type 23. It has the same early return
     * as flipHorizontal when the drawable is not a BitmapDrawable, and it also leaves
     * BitmapBlender's bitmap unchanged.
     */
    public static void flipVertical() {
        if (slot1Active) {

            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 23));

        } else if (slot2Active) {

            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 23));

        } else if (slot3Active) {

            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 23));

        } else if (slot4Active) {

            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 23));

        } else if (slot5Active) {

            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 23));

        }
    }

    /**
     * Calls setControlItemsHidden(true) on every image and text sticker, skipping null entries, so
     * no sticker shows its control items.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) != null) {
                ((StickerImageView) stickers.get(i)).setControlItemsHidden(true);
            }
        }
        for (int j = 0; j < textStickers.size(); j++) {
            if (textStickers.get(j) != null) {
                ((StickerTextView) textStickers.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Starts slot 1's picker from the fragment with requestCode1, so the result comes back to this
     * fragment's onActivityResult. onClick starts the pickers for slots 2 to 5 inline with their
     * own codes.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode1);
    }

    /**
     * Example: on a freshly created view, a tap on slot 2 finds tag "" and uri2 null, so it opens
     * the picker with code 512. After a successful result, uri2 and the tag are both set, so the
     * next tap highlights slot 2 and sets secondSlotActive. A slot restored in onCreateView from
     * editImage2 has a non-empty tag and possibly a null uri2, so it only sets existingImageFlag.
     */
    @Override
    public void onClick(View view) {

        // Tag and URI together decide the action. An empty tag opens the picker. A non-empty tag
        // with a null URI sets existingImageFlag. A known URI moves the highlight.
        switch (view.getId()) {
            case R.id.image1:
                slot1Active = true;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                // selectedSlot already holds the new slot number when onSlotSelected() runs.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();

                if (uri1 == null) {
                    // an empty tag means the slot has no image yet
                    if (slotView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    // updateSelectionHighlight reads slotNActive, so the flags set at the top of
                    // this case must already be in place when it runs.
                    updateSelectionHighlight();
                    firstSlotActive = true;
                    secondSlotActive = false;
                }
                break;
            // Cases 2 to 5 repeat slot 1's steps, but they start their pickers inline. Each branch
            // also resets a different number of the firstSlotActive flags.
            case R.id.image2:
                slot2Active = true;
                slot1Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (uri2 == null) {
                    if (slotView2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode2);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    updateSelectionHighlight();
                    secondSlotActive = true;
                    firstSlotActive = false;
                }
                break;
            case R.id.image3:
                slot3Active = true;
                slot1Active = false;
                slot2Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (uri3 == null) {
                    if (slotView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode3);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    updateSelectionHighlight();
                    secondSlotActive = false;
                    firstSlotActive = false;
                    thirdSlotActive = true;
                }
                break;
            case R.id.image4:
                slot4Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (uri4 == null) {
                    if (slotView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode4);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {

                    updateSelectionHighlight();
                    secondSlotActive = false;
                    firstSlotActive = false;
                    thirdSlotActive = false;
                    fourthSlotActive = true;
                }
                break;
            case R.id.image5:
                slot5Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (uri5 == null) {
                    if (slotView5.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode5);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    updateSelectionHighlight();
                    secondSlotActive = false;
                    firstSlotActive = false;
                    thirdSlotActive = false;
                    fourthSlotActive = false;
                    fifthSlotActive = true;
                }
                break;
        }
    }

    /**
     * Inflates the layout and republishes its views and the activity into the static fields,
     * replacing those of any earlier instance. Each slot gets a long-press drag starter, this
     * fragment as its click and drag listener, and clipping to its outline. The slots are then
     * refilled from EditphotoActivity's stored editImage strings, so their pictures come back when
     * the view is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_frag_5_7, container, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        activity = getActivity();
        ImageView imageView = rootView.findViewById(R.id.image_bg);
        slotView1 = rootView.findViewById(R.id.image1);
        slotView1.setOnLongClickListener(new DragStarter());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        slotView1.setClipToOutline(true);
        slotView2 = rootView.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new DragStarter());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);
        slotView3 = rootView.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new DragStarter());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);
        slotView3.setClipToOutline(true);
        slotView4 = rootView.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new DragStarter());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);
        slotView5 = rootView.findViewById(R.id.image5);
        slotView5.setOnLongClickListener(new DragStarter());
        slotView5.setOnClickListener(this);
        slotView5.setOnDragListener(this);
        slotView5.setClipToOutline(true);
        // Each tag is reset to "" before the restore below. A slot with no stored editImage
        // therefore reads as empty and opens the picker when tapped.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        slotView5.setTag("");
        // A non-empty stored string marks the slot as filled: the string becomes the tag and
        // loadImage shows it. The uriN fields are not set here, so they keep whatever value they
        // held before.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            slotView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), slotView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), slotView2);
            slotView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), slotView3);
            slotView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            slotView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), slotView4);
        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            slotView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), slotView5);
        }
        // remember the measured size of the first slot as the preview size
        slotView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the size is taken once per
                // view. Returning true lets that frame draw.
                slotView1.getViewTreeObserver().removeOnPreDrawListener(this);
                previewHeight[0] = slotView1.getMeasuredHeight();
                previewWidth[0] = slotView1.getMeasuredWidth();
                // Replaces slot 1's layout width and height, whatever they were in the layout,
                // with the measured pixel size.
                slotView1.getLayoutParams().width = previewWidth[0];
                slotView1.getLayoutParams().height = previewHeight[0];
                return true;
            }
        });

        // Instance state, so the non-static updateSelectionHighlight uses the drawable of the
        // fragment that received the click.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * requestCode is passed to UCrop; the cropped image is written to the cache file named
     * outputImageName.
     */
    public static void startCrop(Uri uri, int requestCode, String outputImageName) {
        // Each slot has a fixed file name, so cropping the same slot again writes to the same
        // cache file.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), outputImageName))).start(activity, requestCode);
    }

    // maps a 0..100 progress value onto -180..180 degrees
    public static void setRotationPreview(int progress) {
        // Integer arithmetic, traced: progress 25 gives -180*25/50 = -90, 50 gives 0, 75 gives 90
        // and 1 gives -8820/50 = -176, truncated. Only the view's rotation property changes, so
        // the bitmap itself is untouched, unlike rotateSelectedView.
        if (slot1Active) {
            if (progress <= 50) {
                slotView1.setRotation((-180 * (50 - progress)) / 50);
            } else {
                slotView1.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (slot2Active) {
            if (progress <= 50) {
                slotView2.setRotation((-180 * (50 - progress)) / 50);
            } else {
                slotView2.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (slot3Active) {
            if (progress <= 50) {
                slotView3.setRotation((-180 * (50 - progress)) / 50);
            } else {
                slotView3.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (slot4Active) {
            if (progress <= 50) {
                slotView4.setRotation((-180 * (50 - progress)) / 50);
            } else {
                slotView4.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (slot5Active) {
            if (progress <= 50) {
                slotView5.setRotation((-180 * (50 - progress)) / 50);
            } else {
                slotView5.setRotation((180 * (progress - 50)) / 50);
            }
        }

    }

    /**
     * Every event returns true, including ACTION_DRAG_STARTED. Android sends later events, the
     * drop among them, only to views that accepted the start, so this lets every slot receive
     * drops.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // swap images and tags between the dragged slot and the drop target
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) v;
            // The local state is the DragData that DragStarter attached when the long press began,
            // and it names the slot being dragged.
            ImageView sourceView = (ImageView) ((DragData) event.getLocalState()).view;

            // The source drawable is held in a local first so neither image is lost. Dropping a
            // slot onto itself puts its own drawable back.
            Drawable drawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(drawable);

            // The tags move with the images, so an empty slot stays marked empty wherever it ends
            // up. The uriN fields, bitmaps and editor images move with them too.
            String targetTag = v.getTag().toString();
            v.setTag(sourceView.getTag());
            sourceView.setTag(targetTag);
            swapSlotSources(v, sourceView);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // Views do not override equals, so indexOf matches by identity. A view that is not among
        // the current static slots gives -1, for example one from an older instance, and the
        // method then changes nothing.
        java.util.List<ImageView> views = Arrays.asList(slotView1, slotView2, slotView3, slotView4, slotView5);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays, swapped by index and written back. For a=0 and b=3,
        // firstBitmap and fourthBitmap trade places, and uri1 and uri4 do too.
        Bitmap[] bitmaps = {firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap};
        Uri[] uris = {uri1, uri2, uri3, uri4, uri5};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        firstBitmap = bitmaps[0];
        secondBitmap = bitmaps[1];
        thirdBitmap = bitmaps[2];
        fourthBitmap = bitmaps[3];
        fifthBitmap = bitmaps[4];
        uri1 = uris[0];
        uri2 = uris[1];
        uri3 = uris[2];
        uri4 = uris[3];
        uri5 = uris[4];
        // Receives 0-based indexes, one less than the slot numbers used by selectedSlot.
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onResume() {
        // Each reload runs only when its flag is set, and the flag is cleared afterwards, so a
        // later resume does not repeat it. Slots 1 to 5 read editedUri1, editedUri2, editedUri3, editedUri4 and editedUri5 respectively.
        super.onResume();

        // Only the first flagged slot is reloaded. If slotImageUpdated is set while no slot is
        // flagged, it stays set until a resume that has a flagged slot. Whether the read succeeds
        // or falls back, the local field and BitmapBlender end up holding the same bitmap.
        if (EditphotoActivity.slotImageUpdated && slot1Active) {

            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            // The view is emptied before Picasso starts. Picasso shows the launcher icon until the
            // edited image decodes, and also if decoding fails.
            slotView1.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri1));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView1);

            EditphotoActivity.slotImageUpdated = false;

        } else if (EditphotoActivity.slotImageUpdated && slot2Active) {

            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            slotView2.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri2));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView2);

            EditphotoActivity.slotImageUpdated = false;

        } else if (EditphotoActivity.slotImageUpdated && slot3Active) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            slotView3.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri3));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView3);

            EditphotoActivity.slotImageUpdated = false;

        } else if (EditphotoActivity.slotImageUpdated && slot4Active) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            slotView4.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri4));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView4);

            EditphotoActivity.slotImageUpdated = false;

        } else if (EditphotoActivity.slotImageUpdated && slot5Active) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            slotView5.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri5));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView5);

            EditphotoActivity.slotImageUpdated = false;

        }

        // Independent of the slotImageUpdated block above, so if both flags are set the selected slot is loaded
        // twice.
        if (EditphotoActivity.slotImageReplaced && slot1Active) {
            firstBitmap = null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            slotView1.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri1));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView1);

            EditphotoActivity.slotImageReplaced = false;

        } else if (EditphotoActivity.slotImageReplaced && slot2Active) {

            secondBitmap = null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            slotView2.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri2));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView2);

            EditphotoActivity.slotImageReplaced = false;

        } else if (EditphotoActivity.slotImageReplaced && slot3Active) {
            thirdBitmap = null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            slotView3.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri3));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView3);

            EditphotoActivity.slotImageReplaced = false;

        } else if (EditphotoActivity.slotImageReplaced && slot4Active) {
            fourthBitmap = null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            slotView4.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri4));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView4);

            EditphotoActivity.slotImageReplaced = false;

        } else if (EditphotoActivity.slotImageReplaced && slot5Active) {
            fifthBitmap = null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = fifthBitmap;
            slotView5.setImageResource(0);
            RequestCreator load = Picasso.get().load((EditphotoActivity.editedUri5));
            load.resize(700, 700);
            load.placeholder(R.mipmap.ic_launcher);
            load.error(R.mipmap.ic_launcher);
            load.into(FrameFragment5_7.slotView5);

            EditphotoActivity.slotImageReplaced = false;

        }
    }

    /**
     * The sticker lists are emptied whichever instance is destroyed. Uris, bitmaps and flags are
     * static and not reset here, so they carry over to the next view.
     */
    @Override
    public void onDestroyView() {
        stickers.clear();
        textStickers.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (slotView1 == rootView.findViewById(R.id.image1)) {
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = null;
            currentSticker = null;
            stickerContainer = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Rotates whatever the view currently draws without its foreground, taken from its drawing
     * cache at view size, into a new bitmap. Rotations that are not a multiple of 90 enlarge the
     * bounds; 45 degrees on a 100 px square gives about 141 px.
     */
    public static void rotateView(ImageView imageView, int angle) {
        Matrix matrix = null;
        Bitmap cache = null;
        // The foreground is removed and the old cache destroyed before capturing. That way the new
        // cache is drawn from the current image without the highlight, and the highlight is set
        // back afterwards.
        imageView.setDrawingCacheEnabled(true);
        matrix = new Matrix();
        matrix.postRotate(angle);
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        cache = imageView.getDrawingCache();
        // The filter flag smooths the rotated pixels. Each capture starts from what the view shows
        // now, so repeated calls add up, and the angle may be negative.
        imageView.setImageBitmap(Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    /**
     * Returns a new bitmap of the same size and leaves the source unchanged. createBitmap moves
     * the mirrored area back to start at 0, so no translation is needed.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();

        // 23 flips vertically, 22 flips horizontally; any other type gives no bitmap
        if (type == 23)
            matrix.preScale(1.0f, -1.0f);
        else if (type == 22)
            matrix.preScale(-1.0f, 1.0f);
        else
            return null;

        // 2 params -> left one for horizontal, right one for vertical.
        // 1.0f for same, -1.0f for opposite

        return Bitmap.createBitmap(
                source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * When filterMode is 0, all five slots need a bitmap; otherwise only the slot chosen by the slotActive
     * flags is filtered. Each call starts from BitmapBlender's bitmap, so filters replace each
     * other instead of stacking.
     */
    public static void applyFilterToAll(BitmapFilter bitmapFilter) {
        // In mode 0 a single missing bitmap shows the toast and leaves every slot unfiltered. Each
        // slot is scaled to slot 1's preview size without smoothing, ignoring aspect ratio; for
        // example, a 3000 by 2000 image shown in a 500 by 500 slot becomes 500 by 500.
        if (EditphotoActivity.filterMode == 0) {

            if (firstBitmap == null || secondBitmap == null || thirdBitmap == null || fourthBitmap == null || fifthBitmap == null) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, previewWidth[0], previewHeight[0], false)));
                slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, previewWidth[0], previewHeight[0], false)));
                slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, previewWidth[0], previewHeight[0], false)));
                slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, previewWidth[0], previewHeight[0], false)));
                slotView5.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, previewWidth[0], previewHeight[0], false)));
            }
        } else {

            // This branch uses the firstSlotActive flags, not slotNActive. The null check reads
            // this class's bitmap while the filter reads BitmapBlender's, and the two are assigned
            // together in onActivityResult and onResume.
            if (firstSlotActive) {
                if (firstBitmap == null) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    slotView1.setImageBitmap(null);
                    slotView1.setImageResource(0);
                    slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, previewWidth[0], previewHeight[0], false)));
                }
            } else if (secondSlotActive) {
                if (secondBitmap == null) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    slotView2.setImageBitmap(null);
                    slotView2.setImageResource(0);
                    slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, previewWidth[0], previewHeight[0], false)));
                }
            } else if (thirdSlotActive) {
                if (thirdBitmap == null) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    slotView3.setImageBitmap(null);
                    slotView3.setImageResource(0);
                    slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, previewWidth[0], previewHeight[0], false)));
                }
            } else if (fourthSlotActive) {
                if (fourthBitmap == null) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    slotView4.setImageBitmap(null);
                    slotView4.setImageResource(0);
                    slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, previewWidth[0], previewHeight[0], false)));
                }
            } else if (fifthSlotActive) {
                if (fifthBitmap == null) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    slotView5.setImageBitmap(null);
                    slotView5.setImageResource(0);
                    slotView5.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, previewWidth[0], previewHeight[0], false)));
                }
            }
        }
    }

    /**
     * Adding the sticker to stickers lets hideStickerControls and onDestroyView reach it. The
     * context is used only to build the view.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickers.add(currentSticker);
        stickerContainer.addView(currentSticker);
    }

    /**
     * The given bitmap is blended with PorterDuff OVERLAY over the selected slot's BitmapBlender
     * source, so a new overlay replaces the last one instead of stacking. When none of the
     * firstSlotActive flags is set, all five slots are blended, using this class's bitmap fields
     * as sources.
     */
    public static void applyOverlay(Bitmap bitmap) {

        if (firstSlotActive) {
            slotView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (secondSlotActive) {
            slotView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (thirdSlotActive) {
            slotView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (fourthSlotActive) {
            slotView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (fifthSlotActive) {
            slotView5.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            slotView1.setImageBitmap(BitmapBlender.blend(bitmap, firstBitmap, PorterDuff.Mode.OVERLAY));
            slotView2.setImageBitmap(BitmapBlender.blend(bitmap, secondBitmap, PorterDuff.Mode.OVERLAY));
            slotView3.setImageBitmap(BitmapBlender.blend(bitmap, thirdBitmap, PorterDuff.Mode.OVERLAY));
            slotView4.setImageBitmap(BitmapBlender.blend(bitmap, fourthBitmap, PorterDuff.Mode.OVERLAY));
            slotView5.setImageBitmap(BitmapBlender.blend(bitmap, fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Bakes the angle into a new bitmap through rotateView, unlike setRotationPreview, which only
     * turns the view. Two calls with 90 therefore give 180 in total.
     */
    public static void rotateSelectedView(int angle) {
        if (slot1Active) {
            rotateView(slotView1, angle);
        } else if (slot2Active) {
            rotateView(slotView2, angle);
        } else if (slot3Active) {
            rotateView(slotView3, angle);
        } else if (slot4Active) {
            rotateView(slotView4, angle);
        } else if (slot5Active) {
            rotateView(slotView5, angle);
        }
    }

    /**
     * Only the first flagged slot gets the highlight, and the other four lose theirs. With no slot
     * flagged, the foregrounds stay as they were.
     */
    public void updateSelectionHighlight() {
        if (slot1Active) {
            slotView1.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
        } else if (slot2Active) {
            slotView2.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
        } else if (slot3Active) {
            slotView3.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
        } else if (slot4Active) {
            slotView4.setForeground(highlightDrawable);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView5.setForeground(null);
        } else if (slot5Active) {
            slotView5.setForeground(highlightDrawable);
            slotView4.setForeground(null);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
        }
    }

    /**
     * Starts a drag with empty plain-text ClipData, a shadow drawn from the pressed view and a
     * DragData carrying that view. Returning true consumes the long press, so the click listener
     * does not also fire.
     */
    public final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData clipData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, dragShadowBuilder, new DragData(v), 0);
            return true;
        }
    }

    /**
     * Drag local state is visible only inside the activity that started the drag. onDrag reads
     * view from it to find the source slot.
     */
    public class DragData {
        public View view;

        public DragData(View view) {
            this.view = view;
        }
    }
}
