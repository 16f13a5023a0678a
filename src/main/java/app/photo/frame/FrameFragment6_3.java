/*
 * Runs a six-slot photo collage. Each slot is an ImageView that opens the gallery when tapped
 * empty, is highlighted and selected when tapped again, and swaps its picture with another slot
 * when long-pressed and dropped there. A tap sets one activeSlotN flag, plus applyingSlotN when
 * the slot holds a picked URI. Static helpers called from outside then act on the first flagged
 * slot: clear, re-pick, crop, flip, rotate, touch, filter or overlay. onActivityResult reads each
 * picked image into photoBitmapN and the matching BitmapBlender field, and shows a 700×700 copy
 * through Picasso. onResume reloads the active slot from EditphotoActivity's edited URIs.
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
 * A six-slot collage screen. Slot views, selection flags, URIs and bitmaps are static, so static
 * methods can act on them without an instance. The flags, URIs and bitmaps outlive this fragment;
 * the slot views point to the views of the most recent onCreateView until its onDestroyView sets
 * them to null again.
 */
public class FrameFragment6_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Inflated layout of this instance. onDestroyView compares it with the static slot views to
     * decide whether they still belong to this view.
     */
    public View rootView;
    /**
     * Foreground drawn over the highlighted slot. It is loaded last in onCreateView and stays null
     * until then.
     */
    public Drawable highlightDrawable;
    /**
     * Request code for the slot 1 pick from pickImage. The instance codes 512 and 111 to 114 serve
     * slots 2 to 6 from onClick. onActivityResult matches a result against all six to find the
     * slot that asked for it.
     */
    public static int requestCode1 = 1;
    public int requestCode2 = 512,
            requestCode3 = 111, requestCode4 = 112, requestCode5 = 113, requestCode6 = 114;
    /**
     * Set only after a pick has been read in onActivityResult. They are cleared by
     * clearPendingUris and exchanged by swapSlotSources. In onClick a non-null URI makes a tap
     * highlight the slot rather than open the gallery, and cropSelected uses it as the crop
     * source.
     */
    public static Uri photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6;
    /**
     * One cache file name per slot. cropSelected pairs slot N with the name ending in N-1, or with
     * no digit for slot 1.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage",
            SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1",
            SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2",
            SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3",
            SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4",
            SAMPLE_CROPPED_IMAGE_NAME5 = "SampleCropImage5";
    /**
     * Full-resolution bitmaps read from the picked URIs. The view shows a downscaled Picasso copy
     * instead, so these and the BitmapBlender fields stay the untouched sources.
     */
    public static Bitmap photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4
            , photoBitmap5, photoBitmap6;
    /**
     * Slot views of the latest onCreateView. Every static helper dereferences them, so a helper
     * only works while a view is alive.
     */
    public static ImageView slotView1, slotView2, slotView3, slotView4, slotView5, slotView6;
    public static Activity hostActivity;
    /**
     * One-element arrays, so their contents can change while the reference stays final.
     * applyFilter stores slot 1's measured width and height here and scales every source to that
     * size.
     */
    public static final int targetHeight[] = new int[1], targetWidth[] = new int[1];
    /**
     * Sticker views held as plain View, so hideStickerControls casts each one back to its sticker
     * type. onDestroyView empties both lists.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<>(),
            stickerTextViews = new ArrayList<>();
    /**
     * Each onClick case sets its own flag and clears the other five, so after a tap at most one is
     * true. Every helper checks them in order 1 to 6, acts on the first true one, and does nothing
     * when all are false.
     */
    public static boolean activeSlot1 = false, activeSlot2 = false, activeSlot3 = false,
            activeSlot4 = false, activeSlot5 = false, activeSlot6 = false;
    /**
     * Target for applyFilter and applyOverlay, set only when the tapped slot already has a URI. A
     * tap on slot N clears the flags of slots below N only. Since the readers test 1 to 6 in
     * order, the tapped slot still wins over any higher flag left set.
     */
    public static boolean applyingSlot1, applyingSlot2, applyingSlot3, applyingSlot4,
            applyingSlot5, applyingSlot6;
    /**
     * FrameLayout that addSticker puts new stickers into. It is set in onCreateView and nulled in
     * onDestroyView.
     */
    public static FrameLayout stickerContainer;
    public static StickerImageView currentSticker;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = layoutInflater.inflate(R.layout.fragment_frag_6_3, viewGroup, false);
        rootView = v;
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        LinearLayout ll_ContainerFragment = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView image_bg = rootView.findViewById(R.id.image_bg);
        // Kept statically so static helpers can launch pickers and crops and show toasts. It
        // refers to the activity of the latest onCreateView, until that view is destroyed.
        hostActivity = getActivity();
        // Each slot gets the same four settings. A long press starts a drag, a tap selects, the
        // slot accepts drops, and the image is clipped to the view's outline.
        slotView1 = v.findViewById(R.id.image1);
        slotView1.setOnLongClickListener(new LongPressDragStarter());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        slotView1.setClipToOutline(true);

        slotView2 = v.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new LongPressDragStarter());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);

        slotView3 = v.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new LongPressDragStarter());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);
        slotView3.setClipToOutline(true);

        slotView4 = v.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new LongPressDragStarter());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);

        slotView5 = v.findViewById(R.id.image5);
        slotView5.setOnLongClickListener(new LongPressDragStarter());
        slotView5.setOnClickListener(this);
        slotView5.setOnDragListener(this);
        slotView5.setClipToOutline(true);

        slotView6 = v.findViewById(R.id.image6);
        slotView6.setOnLongClickListener(new LongPressDragStarter());
        slotView6.setOnClickListener(this);
        slotView6.setOnDragListener(this);
        slotView6.setClipToOutline(true);

        // An empty-string tag marks a slot without an image. onClick and applyFilter test the
        // tag's string form against "" to choose between picking, highlighting and the "Please
        // Select Image" toast.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        slotView5.setTag("");
        slotView6.setTag("");

        // Restores images the editor already holds for each slot, so a recreated view shows them
        // again. The tag then holds that string. If photoUriN is null at that point, a tap takes
        // the existing-image branch and no picker opens.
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

        if (!EditphotoActivity.editImage6.equalsIgnoreCase("")) {
            slotView6.setTag(EditphotoActivity.editImage6);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage6.toString(), slotView6);

        }

        // Taps can only arrive after this method returns, so highlightSelected always finds the
        // drawable loaded.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return v;
    }

    /**
     * Marks the tapped slot as selected; an empty slot opens the gallery,
     * a slot with a picked image gets highlighted.
     */
    @Override
    public void onClick(View v) {
        // Only the six slot views register this listener, so the switch covers every click it can
        // receive.
        switch (v.getId()) {
            case R.id.image1:
                activeSlot1 = true;
                activeSlot2 = false;
                activeSlot3 = false;
                activeSlot4 = false;
                activeSlot5 = false;
                activeSlot6 = false;
                // Tells the editor which slot is selected before the slot is highlighted or the
                // picker opens.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                // Three cases. A URI highlights the slot and makes it the target for filters and
                // overlays. An empty tag opens the gallery. A tag without a URI only sets the
                // blender flag.
                if (photoUri1 == null) {
                    if (slotView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                    } else {
                        // The slot already shows an image, so no picker opens and no applying
                        // flag is set.
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    highlightSelected();
                    // Only the flag below this slot is cleared. The higher ones lose to slot 1
                    // anyway, because applyFilter and applyOverlay test slot 1 first.
                    applyingSlot1 = true;
                    applyingSlot2 = false;
                }
                break;
            case R.id.image2:
                activeSlot2 = true;
                activeSlot1 = false;
                activeSlot3 = false;
                activeSlot4 = false;
                activeSlot5 = false;
                activeSlot6 = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (photoUri2 == null) {
                    if (slotView2.getTag().toString().equalsIgnoreCase("")) {
                        // Same as pickImage except for the request code. 512 routes the result to
                        // the requestCode2 branch of onActivityResult.
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, requestCode2);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }

                } else {
                    // After this, applyFilter and applyOverlay aim at slot 2, because slot 1's
                    // flag has just been cleared.
                    highlightSelected();
                    applyingSlot2 = true;
                    applyingSlot1 = false;
                }
                break;
            case R.id.image3:
                activeSlot3 = true;
                activeSlot1 = false;
                activeSlot2 = false;
                activeSlot4 = false;
                activeSlot5 = false;
                activeSlot6 = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (photoUri3 == null) {
                    if (slotView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, requestCode3);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    // Flags 1 and 2 are cleared so the readers, testing in order, land on slot 3.
                    // Any flags 4 to 6 left set lose to it.
                    highlightSelected();
                    applyingSlot2 = false;
                    applyingSlot1 = false;
                    applyingSlot3 = true;
                }
                break;
            case R.id.image4:
                activeSlot4 = true;
                activeSlot1 = false;
                activeSlot2 = false;
                activeSlot3 = false;
                activeSlot5 = false;
                activeSlot6 = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (photoUri4 == null) {
                    if (slotView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, requestCode4);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    // Flags 1 to 3 are cleared, so slot 4 is the first true applying flag.
                    highlightSelected();
                    applyingSlot2 = false;
                    applyingSlot1 = false;
                    applyingSlot3 = false;
                    applyingSlot4 = true;
                }
                break;
            case R.id.image5:
                activeSlot5 = true;
                activeSlot1 = false;
                activeSlot2 = false;
                activeSlot3 = false;
                activeSlot4 = false;
                activeSlot6 = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (photoUri5 == null) {
                    if (slotView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, requestCode5);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    // Flags 1 to 4 are cleared, so slot 5 is the first true applying flag.
                    highlightSelected();
                    applyingSlot2 = false;
                    applyingSlot1 = false;
                    applyingSlot3 = false;
                    applyingSlot4 = false;
                    applyingSlot5 = true;
                }
                break;
            case R.id.image6:
                activeSlot6 = true;
                activeSlot1 = false;
                activeSlot2 = false;
                activeSlot3 = false;
                activeSlot4 = false;
                activeSlot5 = false;
                EditphotoActivity.selectedSlot = 6;
                EditphotoActivity.onSlotSelected();
                if (photoUri6 == null) {
                    if (slotView6.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, requestCode6);
                    } else {
                        BitmapBlender.existingImageFlag = 1;
                    }
                } else {
                    // All five other flags are cleared, so slot 6 is the sole target.
                    highlightSelected();
                    applyingSlot2 = false;
                    applyingSlot1 = false;
                    applyingSlot3 = false;
                    applyingSlot4 = false;
                    applyingSlot5 = false;
                    applyingSlot6 = true;
                }
                break;
        }
    }

    /**
     * Puts the highlight on the first active slot and removes the foreground from the other five.
     * With no slot active, nothing changes.
     */
    public void highlightSelected() {
        if (activeSlot1) {
            slotView1.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
        } else if (activeSlot2) {
            slotView2.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
        } else if (activeSlot3) {
            slotView3.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
        } else if (activeSlot4) {
            slotView4.setForeground(highlightDrawable);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
        } else if (activeSlot5) {
            slotView5.setForeground(highlightDrawable);
            slotView4.setForeground(null);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView6.setForeground(null);
        } else if (activeSlot6) {
            slotView6.setForeground(highlightDrawable);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView5.setForeground(null);
            slotView4.setForeground(null);
        }
    }

    /**
     * setImageResource(0) removes the shown picture only. The tag, URI and bitmaps stay, so a
     * later tap still highlights or blends instead of opening the gallery.
     */
    public static void clearSelectedImage() {
        if (activeSlot1) {
            slotView1.setImageResource(0);
        } else if (activeSlot2) {
            slotView2.setImageResource(0);
        } else if (activeSlot3) {
            slotView3.setImageResource(0);
        } else if (activeSlot4) {
            slotView4.setImageResource(0);
        } else if (activeSlot5) {
            slotView5.setImageResource(0);
        } else if (activeSlot6) {
            slotView6.setImageResource(0);
        }
    }

    /**
     * Launches the gallery from hostActivity with codes 8, 9, 10, 13, 14 and 15 for slots 1 to 6.
     * The result therefore goes to the activity's onActivityResult, not this fragment's. With no
     * slot selected, nothing launches.
     */
    public static void pickImageForSelected() {
        if (activeSlot1) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 8);
        } else if (activeSlot2) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 9);
        } else if (activeSlot3) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 10);
        } else if (activeSlot4) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 13);
        } else if (activeSlot5) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 14);
        } else if (activeSlot6) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(intent1, 15);
        }
    }

    /**
     * After this, a tap on a slot with a non-empty tag takes the existing-image branch instead of
     * highlighting. The applying flags, tags and bitmaps are left as they are.
     */
    public static void clearPendingUris() {
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
        photoUri5 = null;
        photoUri6 = null;
    }

    /**
     * Slot N crops photoUriN under request code N+1. For example, slot 4 uses code 5 and writes to
     * SampleCropImage3 in the cache directory. The result goes to hostActivity. An exception while
     * starting the crop is printed, and the selection stays as it was.
     */
    public static void cropSelected() {
        if (activeSlot1) {
            try {
                startCrop(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSlot2) {
            try {
                startCrop(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSlot3) {
            try {
                startCrop(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSlot4) {
            try {
                startCrop(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSlot5) {
            try {
                startCrop(photoUri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSlot6) {
            try {
                startCrop(photoUri6, 7, SAMPLE_CROPPED_IMAGE_NAME5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the control handles of all image and text stickers.
     */
    public static void hideStickerControls() {
        // Null entries are skipped. Every other entry is cast, so each list may hold only its own
        // sticker type.
        for (int i = 0; i < stickerImageViews.size(); i++) {
            if (stickerImageViews.get(i) != null) {
                ((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < stickerTextViews.size(); i2++) {
            if (stickerTextViews.get(i2) != null) {
                ((StickerTextView) stickerTextViews.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Opens the gallery with requestCode1, so the pick lands in the slot 1 branch of
     * onActivityResult.
     */
    public final void pickImage() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, requestCode1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs its own request code and RESULT_OK. A cancelled pick, or one with
        // another code, changes nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCode1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Content URI of the chosen image, taken from the returned intent.
                Uri pickedUri = data.getData();
                try {


                    // If reading the bitmap throws, the pick is dropped and the slot keeps its
                    // previous image, URI and bitmap.
                    photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The URI is kept only after a successful read. From now on a tap on slot 1
                // highlights the slot instead of opening the gallery.
                photoUri1 = pickedUri;
                // The blender copy is the source for later filters and overlays. They always start
                // again from this unedited bitmap.
                BitmapBlender.firstBitmap = photoBitmap1;

                EditphotoActivity.selectedSlot = 1;
                // The editor's record of slot 1. onCreateView reads it back to refill the slot
                // when the view is rebuilt.
                EditphotoActivity.editImage = photoUri1.toString();
                EditphotoActivity.selectedImagePaths.add(photoUri1.toString());

                // The view gets a 700×700 resized copy loaded asynchronously, with the launcher
                // icon as placeholder and error image. photoBitmap1 still holds the full-size
                // decode.
                RequestCreator request = Picasso.get().load(photoUri1.toString());
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView1);
                // The tag now holds the Uri itself. Its string form is non-empty, so the
                // empty-slot tests treat the slot as filled.
                slotView1.setTag(photoUri1);
            }
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {

            // Same steps as the slot 1 branch, with slot 2's fields, BitmapBlender.secondBitmap
            // and editImage2.
            Uri pickedUri = data.getData();
            try {

                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = photoBitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = photoUri2.toString();
            RequestCreator request = Picasso.get().load(photoUri2.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView2);
            slotView2.setTag(photoUri2);

            EditphotoActivity.selectedImagePaths.add(photoUri2.toString());
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {

            // Slot 3 version of the same steps, writing thirdBitmap and editImage3.
            Uri pickedUri = data.getData();
            try {

                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;
            BitmapBlender.thirdBitmap = photoBitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = photoUri3.toString();


            RequestCreator request = Picasso.get().load(photoUri3.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView3);
            slotView3.setTag(photoUri3);

            EditphotoActivity.selectedImagePaths.add(photoUri3.toString());
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {

            // Slot 4 version of the same steps, writing fourthBitmap and editImage4.
            Uri pickedUri = data.getData();
            try {

                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;
            BitmapBlender.fourthBitmap = photoBitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = photoUri4.toString();


            RequestCreator request = Picasso.get().load(photoUri4.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView4);
            slotView4.setTag(photoUri4);
            EditphotoActivity.selectedImagePaths.add(photoUri4.toString());
        } else if (requestCode == requestCode5 && resultCode == Activity.RESULT_OK) {

            // Slot 5 version of the same steps, writing fifthBitmap and editImage5.
            Uri pickedUri = data.getData();
            try {

                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri5 = pickedUri;
            BitmapBlender.fifthBitmap = photoBitmap5;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = photoUri5.toString();


            RequestCreator request = Picasso.get().load(photoUri5.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView5);
            slotView5.setTag(photoUri5);
            EditphotoActivity.selectedImagePaths.add(photoUri5.toString());
        } else if (requestCode == requestCode6 && resultCode == Activity.RESULT_OK) {

            // Slot 6 version of the same steps, writing sixthBitmap and editImage6.
            Uri pickedUri = data.getData();
            try {

                photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri6 = pickedUri;
            BitmapBlender.sixthBitmap = photoBitmap6;
            EditphotoActivity.selectedSlot = 6;
            EditphotoActivity.editImage6 = photoUri6.toString();

            RequestCreator request = Picasso.get().load(photoUri6.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView6);
            slotView6.setTag(photoUri6);
            EditphotoActivity.selectedImagePaths.add(photoUri6.toString());
        }
    }

    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        // 23 mirrors vertically, 22 horizontally; any other type gives null
        switch (type) {
            case 23:
                // Negating y mirrors top to bottom.
                matrix.preScale(1.0f, -1.0f);
                break;
            case 22:
                // Negating x mirrors left to right.
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }
        // The result keeps the source's width and height, and filtering is on. source must be
        // non-null.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A slot whose drawable is not a BitmapDrawable is left as it is. The flipped bitmap exists
     * only in the view; the BitmapBlender copy is unflipped, so a later filter or overlay shows
     * the unflipped image.
     */
    public static void flipSelectedHorizontal() {
        if (activeSlot1) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            // The view's current bitmap is flipped, so any earlier flip, filter or overlay stays
            // in the result. Flipping twice gives back the original orientation.
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 22));
        } else if (activeSlot2) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 22));

        } else if (activeSlot3) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 22));

        } else if (activeSlot4) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 22));

        } else if (activeSlot5) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 22));

        } else if (activeSlot6) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 22));

        }
    }

    /**
     * Same as flipSelectedHorizontal but with type 23, which mirrors top to bottom. The same
     * BitmapDrawable check and view-only result apply.
     */
    public static void flipSelectedVertical() {
        if (activeSlot1) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 23));
        } else if (activeSlot2) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 23));

        } else if (activeSlot3) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 23));

        } else if (activeSlot4) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 23));

        } else if (activeSlot5) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 23));

        } else if (activeSlot6) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * setOnTouchListener replaces any listener the slot had. Each call installs a new
     * ImageTouchListener on the first active slot only.
     */
    public static void enableTouchOnSelected() {
        if (activeSlot1) {
            slotView1.setOnTouchListener(new ImageTouchListener());
        } else if (activeSlot2) {
            slotView2.setOnTouchListener(new ImageTouchListener());
        } else if (activeSlot3) {
            slotView3.setOnTouchListener(new ImageTouchListener());
        } else if (activeSlot4) {
            slotView4.setOnTouchListener(new ImageTouchListener());
        } else if (activeSlot5) {
            slotView5.setOnTouchListener(new ImageTouchListener());
        } else if (activeSlot6) {
            slotView6.setOnTouchListener(new ImageTouchListener());
        }
    }


    /**
     * turn is in degrees and goes to rotateImageView, which bakes it into the view's bitmap. The
     * first active slot is the only one changed.
     */
    public static void rotateSelectedBy(int turn) {
        if (activeSlot1) {
            rotateImageView(slotView1, turn);
        } else if (activeSlot2) {
            rotateImageView(slotView2, turn);
        } else if (activeSlot3) {
            rotateImageView(slotView3, turn);
        } else if (activeSlot4) {
            rotateImageView(slotView4, turn);
        } else if (activeSlot5) {
            rotateImageView(slotView5, turn);
        } else if (activeSlot6) {
            rotateImageView(slotView6, turn);
        }
    }

    public static void startCrop(Uri uri, int requestCode, String fileName) {
        // Each slot reuses one destination file in the cache directory, so a second crop of the
        // same slot targets the same file. hostActivity must be set, so this needs a live view.
        UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName))).start(hostActivity, requestCode);
    }

    /**
     * Unlike setSelectedRotation, this bakes the turn into a new bitmap built from what the view
     * currently draws without its foreground, not from the source bitmap. Calls therefore add up:
     * 90 twice gives 180. For
     * 90, a w×h snapshot becomes h×w. The result is limited to the view's rendered size.
     */
    public static void rotateImageView(ImageView imageView, int turn) {
        // The drawing cache captures what the view renders, including any view-level scaling, not
        // the source bitmap.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(turn);
        // The highlight is taken off for the capture so it is not baked into the pixels, and it is
        // put back after the new bitmap is set.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Destroying the cache first makes getDrawingCache take a fresh capture. Otherwise an
        // older snapshot from before the last change would be rotated.
        imageView.destroyDrawingCache();
        Bitmap temp = imageView.getDrawingCache();
        // With filtering on, angles that are not multiples of 90 enlarge the output to the rotated
        // bounds, with transparent corners.
        imageView.setImageBitmap(Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    /**
     * Maps a progress of 0 to 100 to an absolute view rotation of -180 to 180 degrees, with 50 as
     * level. Integer division truncates toward zero: 30 gives 20×-180/50 = -72, 51 gives 180/50 =
     * 3, and 49 gives -3. Each call replaces the previous angle, and the pixels are never changed.
     */
    public static void setSelectedRotation(int progress) {

        if (activeSlot1) {
            if (progress <= 50) {
                // For progress 0 this gives -180. The branch boundary at 50 gives 0 in either
                // formula.
                slotView1.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView1.setRotation((progress - 50) * 180 / 50);
            }
        } else if (activeSlot2) {
            if (progress <= 50) {
                slotView2.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView2.setRotation((progress - 50) * 180 / 50);
            }
        } else if (activeSlot3) {
            if (progress <= 50) {
                slotView3.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView3.setRotation((progress - 50) * 180 / 50);
            }
        } else if (activeSlot4) {
            if (progress <= 50) {
                slotView4.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView4.setRotation((progress - 50) * 180 / 50);
            }
        } else if (activeSlot5) {
            if (progress <= 50) {
                slotView5.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView5.setRotation((progress - 50) * 180 / 50);
            }
        } else if (activeSlot6) {
            if (progress <= 50) {
                slotView6.setRotation((50 - progress) * -180 / 50);
            } else {
                slotView6.setRotation((progress - 50) * 180 / 50);
            }
        }
    }

    /**
     * Blends overlayBitmap with a slot's stored source bitmap in PorterDuff OVERLAY mode. The
     * first true applying flag picks the slot. Because the source is the BitmapBlender copy, the
     * result does not keep earlier flips, view-bitmap rotations or filters.
     */
    public static void applyOverlay(Bitmap overlayBitmap) {
        if (applyingSlot1) {
            slotView1.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (applyingSlot2) {
            slotView2.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (applyingSlot3) {
            slotView3.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (applyingSlot4) {
            slotView4.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (applyingSlot5) {
            slotView5.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (applyingSlot6) {
            slotView6.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            slotView1.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            slotView2.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            slotView3.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            slotView4.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            slotView5.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
            slotView6.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    public static void applyFilter(BitmapFilter filter) {
        // The target size is slot 1's, as the other frames measure it.
        targetWidth[0] = slotView1.getWidth();
        targetHeight[0] = slotView1.getHeight();
        // Filter mode 0 filters all six slots at once. Any other mode filters only the targeted
        // slot, and does nothing when no applying flag is set.
        if (EditphotoActivity.filterMode == 0) {
            // The toast appears only when every tag is empty. One filled slot is enough to go on
            // and filter all six sources.
            if (slotView1.getTag().toString().equalsIgnoreCase("") && slotView2.getTag().toString().equalsIgnoreCase("") &&
                    slotView3.getTag().toString().equalsIgnoreCase("") && slotView4.getTag().toString().equalsIgnoreCase("") &&
                    slotView5.getTag().toString().equalsIgnoreCase("") && slotView6.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // Each source is scaled to slot 1's size with filtering off, then passed to the
                // filter. The slot shows the result in place of the Picasso copy.
                slotView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, targetWidth[0], targetHeight[0], false)));
                slotView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, targetWidth[0], targetHeight[0], false)));
                slotView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, targetWidth[0], targetHeight[0], false)));
                slotView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, targetWidth[0], targetHeight[0], false)));
                slotView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, targetWidth[0], targetHeight[0], false)));
                slotView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot1) {
            // A targeted slot with an empty tag gets the toast and keeps its picture.
            if (slotView1.getTag().toString().equalsIgnoreCase("")) {

                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // The old picture is removed before the filtered bitmap is set.
                slotView1.setImageBitmap(null);
                slotView1.setImageResource(0);
                slotView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot2) {
            if (slotView2.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView2.setImageBitmap(null);
                slotView2.setImageResource(0);
                slotView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot3) {
            if (slotView3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView3.setImageBitmap(null);
                slotView3.setImageResource(0);
                slotView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot4) {
            if (slotView4.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView4.setImageBitmap(null);
                slotView4.setImageResource(0);
                slotView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot5) {
            if (slotView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView5.setImageBitmap(null);
                slotView5.setImageResource(0);
                slotView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, targetWidth[0], targetHeight[0], false)));
            }
        } else if (applyingSlot6) {
            if (slotView6.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                slotView6.setImageBitmap(null);
                slotView6.setImageResource(0);
                slotView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, targetWidth[0], targetHeight[0], false)));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The editor raises slotImageUpdated after editing the selected slot. Only the active slot
        // is reloaded from editedUri1 to editedUri6. The flag is lowered only when an active slot
        // handles it; with no slot active it stays raised for a later resume.
        if (EditphotoActivity.slotImageUpdated && activeSlot1) {
            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            photoBitmap1 = null;
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap1 = BitmapBlender.firstBitmap;
            }
            // On success the blender source becomes the edited image, so later filters and
            // overlays start from it. photoUri1 and the tag keep the earlier pick.
            BitmapBlender.firstBitmap = photoBitmap1;


            // The old picture is removed before the asynchronous Picasso load starts.
            slotView1.setImageResource(0);

            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
            // Lowering the flag keeps the next resume from loading the same edit again.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && activeSlot2) {
            // Slot 2 version of the reload, reading editedUri2 into secondBitmap.
            photoBitmap2 = null;
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = photoBitmap2;

            slotView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView2);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && activeSlot3) {
            // Slot 3 version of the reload, reading editedUri3 into thirdBitmap.
            photoBitmap3 = null;
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = photoBitmap3;

            slotView3.setImageResource(0);

            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView3);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && activeSlot4) {
            // Slot 4 version of the reload, reading editedUri4 into fourthBitmap.
            photoBitmap4 = null;
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = photoBitmap4;
            slotView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView4);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && activeSlot5) {
            // Slot 5 version of the reload, reading editedUri5 into fifthBitmap.
            photoBitmap5 = null;
            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = photoBitmap5;

            slotView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView5);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && activeSlot6) {
            // Slot 6 version of the reload, reading editedUri6 into sixthBitmap.
            photoBitmap6 = null;
            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = photoBitmap6;

            slotView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView6);
            EditphotoActivity.slotImageUpdated = false;
        }

        // This block is independent of the one above. If both slotImageUpdated and
        // slotImageReplaced are set, the same slot is reloaded twice from the same editedUriN.
        if (EditphotoActivity.slotImageReplaced && activeSlot1) {
            // Same steps as the slotImageUpdated block, driven by slotImageReplaced.
            photoBitmap1 = null;
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = photoBitmap1;

            slotView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
            // Lowered only here, after the active slot has been reloaded.
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && activeSlot2) {
            // Slot 2 version of the replace reload.
            photoBitmap2 = null;
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = photoBitmap2;

            slotView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && activeSlot3) {
            // Slot 3 version of the replace reload.
            photoBitmap3 = null;
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap3 = BitmapBlender.thirdBitmap;
            }

            BitmapBlender.thirdBitmap = photoBitmap3;

            slotView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView3);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && activeSlot4) {
            // Slot 4 version of the replace reload.
            photoBitmap4 = null;

            try {

                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap4 = BitmapBlender.fourthBitmap;
            }

            BitmapBlender.fourthBitmap = photoBitmap4;
            slotView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView4);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && activeSlot5) {
            // Slot 5 version of the replace reload.
            photoBitmap5 = null;
            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = photoBitmap5;

            slotView5.setImageResource(0);

            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView5);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && activeSlot6) {
            // Slot 6 version of the replace reload.
            photoBitmap6 = null;
            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = photoBitmap6;
            slotView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView6);

            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Only the lists are emptied. The sticker views stay children of the container until that
        // container goes away with this view.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (slotView1 == rootView.findViewById(R.id.image1)) {
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = slotView6 = null;
            stickerContainer = null;
            currentSticker = null;
            hostActivity = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    /**
     * Starts a drag of the pressed slot. The slot itself is the shadow and a DragItem is the local
     * state. The ClipData is empty, because onDrag reads only the local state.
     */
    public final class LongPressDragStarter implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new DragItem(v), 0);
            // Returning true consumes the long press, so no click, and so no gallery pick or
            // highlight, follows the drag.
            return true;
        }
    }

    /**
     * Carries the dragged view to onDrag through the drag's local state. Local state is seen only
     * inside this process, so drags from elsewhere carry none.
     */
    public class DragItem {
        public View view;

        public DragItem(View view) {
            this.view = view;
        }
    }

    /**
     * On a drop (action 3) swaps image and tag between the target slot and the dragged slot.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Returning true for every other event, including the start of the drag, keeps this view
        // receiving events until the drop.
        if (event.getAction() != DragEvent.ACTION_DROP) {
            return true;
        }
        ImageView container = (ImageView) view;
        // The source slot, read from the local state that LongPressDragStarter attached. A drop on
        // the slot it came from swaps it with itself and changes nothing.
        ImageView droppedImage = (ImageView) ((DragItem) event.getLocalState()).view;
        // The drawables trade places, so neither slot reloads. Each keeps the exact picture the
        // other showed, with any filter or flip.
        Drawable tempImage = droppedImage.getDrawable();
        droppedImage.setImageDrawable(container.getDrawable());
        container.setImageDrawable(tempImage);
        // Tags move with the images, so the empty-tag test still follows the picture, and so do
        // photoUriN, photoBitmapN, the BitmapBlender bitmaps and the editImage strings.
        String tempTag = view.getTag().toString();
        view.setTag(droppedImage.getTag());
        droppedImage.setTag(tempTag);
        swapSlotSources(droppedImage, container);
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares views by identity here, so a and b are the positions 0 to 5 of the two
        // views among the current slots.
        java.util.List<ImageView> views = Arrays.asList(slotView1, slotView2, slotView3, slotView4, slotView5, slotView6);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A view outside the current six, or a drop on the same slot, leaves the fields unchanged.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The arrays copy the static references. The swap happens in the arrays, and the results
        // are written back into the six fields below.
        Bitmap[] bitmaps = {photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4, photoBitmap5, photoBitmap6};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        photoBitmap1 = bitmaps[0]; photoBitmap2 = bitmaps[1]; photoBitmap3 = bitmaps[2];
        photoBitmap4 = bitmaps[3]; photoBitmap5 = bitmaps[4]; photoBitmap6 = bitmaps[5];
        photoUri1 = uris[0]; photoUri2 = uris[1]; photoUri3 = uris[2]; photoUri4 = uris[3]; photoUri5 = uris[4]; photoUri6 = uris[5];
        // Finally the editor exchanges its own per-slot photo and blend sources for positions a
        // and b, matching the Javadoc above.
        EditphotoActivity.swapSlots(a, b);
    }


    /**
     * The sticker becomes currentSticker and is recorded in the static list so hideStickerControls
     * can reach it. onDestroyView empties the list.
     */
    public static void addSticker(Context context, Bitmap img) {
        // A new sticker replaces currentSticker. Earlier stickers stay in the list and in the
        // container.
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(img);
        stickerImageViews.add(currentSticker);
        // stickerContainer must be set, so stickers can only be added while this fragment's view
        // exists.
        stickerContainer.addView(currentSticker);
    }

}
