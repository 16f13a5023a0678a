/*
 * Runs a three-photo frame editor screen in which each of three image slots can be filled from the
 * gallery, rearranged by drag and drop, and edited by filters, overlays, rotation, mirroring and
 * cropping. Most state lives in static fields, so the host activity and other classes call the
 * static methods without holding the fragment. Tapping a slot sets the active flag that rotate,
 * crop, pick and flip read, and, once the slot has a Uri, also the selected flag that filters and
 * overlays read. Picked images arrive in onActivityResult, which stores the full-size bitmap, the
 * Uri and the slot tag, and hands the bitmap to BitmapBlender as the source for later filters,
 * while the view shows a 700x700 Picasso load. onCreateView must run before the static methods
 * that touch views, since it assigns the slot views and host activity, and onDestroyView clears
 * them when they still belong to its own view.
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
 * Implements the click and drag listeners itself; both are registered on each of the three slot
 * views in onCreateView.
 */
public class FrameFragment3_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the slot 1 gallery pick started by pickImage; static unlike pickCode2 and
     * pickCode3, but matched the same way in onActivityResult.
     */
    public static int pickCode1 = 1;
    /**
     * Single-entry holder for the laid-out height of slot 1, written once by the pre-draw listener
     * in onCreateView; applyFilter scales every slot's source to this and measuredWidths[0], so
     * both read 0 until that layout has happened.
     */
    public static final int[] measuredHeights = new int[1];
    public static final int[] measuredWidths = new int[1];
    /**
     * File names in the host's cache directory that cropImage writes to; cropSelected uses the
     * first three for slots 1, 2 and 3.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    /**
     * Most recent sticker made by onCreateView or addSticker.
     */
    public static StickerImageView currentSticker;
    /**
     * Set in onCreateView; used as the context for toasts and as the starter for gallery and crop
     * requests whose results go to the activity.
     */
    public static Activity hostActivity;
    /**
     * The three slot views, looked up in onCreateView; most static methods dereference them, so
     * those must not run before the view exists.
     */
    public static ImageView imageSlot1;
    public static ImageView imageSlot2;
    public static ImageView imageSlot3;
    /**
     * Container that addSticker places sticker views into.
     */
    public static RelativeLayout stickerLayout;
    /**
     * onClick sets the tapped slot's flag and clears the other two; the rotation, crop, pick,
     * touch, clear, flip and highlight methods act on the first active slot in the order 1, 2, 3.
     */
    public static boolean slot1Active = false;
    /**
     * Selected flags are set true only when a tap lands on a slot that already has a Uri;
     * applyFilter and applyOverlay read these rather than the active flags.
     */
    public static boolean slot1Selected;
    public static boolean slot2Active = false;
    public static boolean slot2Selected;
    public static boolean slot3Active = false;
    public static boolean slot3Selected;
    /**
     * Foreground drawn over the highlighted slot, loaded at the end of onCreateView.
     */
    public Drawable highlightDrawable;
    /**
     * Request codes for the slot 2 and slot 3 picks started from onClick through the fragment.
     */
    public int pickCode2 = 512;
    public int pickCode3 = 111;
    /**
     * Uris of images picked here or moved by a drag; null tells onClick to choose between opening
     * the gallery and setting the applyToFourth flag instead of highlighting.
     */
    public static Uri photoUri1;
    public static Uri photoUri2;
    public static Uri photoUri3;
    /**
     * Full-size bitmaps decoded from the picked Uris; at pick time the same objects are handed to
     * BitmapBlender as filter and overlay sources.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public View rootView;
    /**
     * Sticker views added through addSticker, kept so hideStickerControls can reach them; emptied
     * in onDestroyView.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Entries are treated as StickerTextView by hideStickerControls; emptied in onDestroyView.
     */
    public static ArrayList<View> textViews = new ArrayList<>();

    /**
     * Each result starts from the BitmapBlender source bitmap, not from the view's current image,
     * so filters do not stack: applying one filter and then another shows only the second. Sources
     * are scaled to the measured size of slot 1, so slot 1 must have been laid out first.
     */
    public static void applyFilter(BitmapFilter filter) {
        // When EditphotoActivity.filterMode is 0, the filter goes to all three slots at once. The toast
        // shows only when all three tags are empty; otherwise all three BitmapBlender bitmaps are
        // used.
        if (EditphotoActivity.filterMode == 0) {
            if (imageSlot1.getTag().toString().equalsIgnoreCase("") && imageSlot2.getTag().toString().equalsIgnoreCase("") && imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            } else {
                imageSlot1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidths[0], measuredHeights[0], false)));
                imageSlot2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidths[0], measuredHeights[0], false)));
                imageSlot3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidths[0], measuredHeights[0], false)));
                return;
            }
        }
        // Outside the all-slots mode only one slot is filtered, chosen by the selected flags in
        // the order 1, 2, 3; with none selected nothing happens.
        if (slot1Selected) {
            if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            } else {
                imageSlot1.setImageBitmap(null);
                imageSlot1.setImageResource(0);
                imageSlot1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidths[0], measuredHeights[0], false)));
            }
        } else if (slot2Selected) {
            if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            } else {
                imageSlot2.setImageBitmap(null);
                imageSlot2.setImageResource(0);
                imageSlot2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidths[0], measuredHeights[0], false)));
            }
        } else if (slot3Selected) {
            if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }
            imageSlot3.setImageBitmap(null);
            imageSlot3.setImageResource(0);
            imageSlot3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidths[0], measuredHeights[0], false)));
        }
    }

    /**
     * Maps progress from 0 to 100 onto a view rotation from -180 to 180 degrees, with 50 as no
     * rotation, on the first active slot. The integer arithmetic truncates: progress 25 gives 25 *
     * -180 / 50 = -90, progress 1 gives -8820 / 50 = -176, and progress 75 gives 90. Unlike
     * rotateView, this changes only the view's rotation property, not its bitmap.
     */
    public static void setRotationProgress(int progress) {
        if (slot1Active) {
            if (progress <= 50) {
                imageSlot1.setRotation((float) ((50 - progress) * -180 / 50));
            } else {
                imageSlot1.setRotation((float) ((progress - 50) * 180 / 50));
            }
        } else if (slot2Active) {
            if (progress <= 50) {
                imageSlot2.setRotation((float) ((50 - progress) * -180 / 50));
            } else {
                imageSlot2.setRotation((float) ((progress - 50) * 180 / 50));
            }
        } else if (slot3Active) {
            if (progress <= 50) {
                imageSlot3.setRotation((float) ((50 - progress) * -180 / 50));
            } else {
                imageSlot3.setRotation((float) ((progress - 50) * 180 / 50));
            }
        }
    }

    /**
     * Starts the crop tool on the active slot's picked Uri, with request codes 2, 3 and 4 for
     * slots 1 to 3 and a separate cache file per slot. Any exception while building or starting
     * the crop is printed and dropped, so the call then has no visible effect.
     */
    public static void cropSelected() {
        if (slot1Active) {
            try {
                cropImage(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Active) {
            try {
                cropImage(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (slot3Active) {
            try {
                cropImage(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }


    /**
     * Opens the gallery for the active slot with request codes 8, 9 and 10, none of which this
     * fragment's onActivityResult matches.
     */
    public static void pickImageForSlot() {
        if (slot1Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot2Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        }
    }

    /**
     * Gives the active slot a new ImageTouchListener, replacing whatever touch listener that view
     * had; with no slot active nothing changes.
     */
    public static void enableTouchOnSelected() {
        if (slot1Active) {
            imageSlot1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Active) {
            imageSlot2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Active) {
            imageSlot3.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Started through the fragment, so the result with pickCode1 comes back to onActivityResult
     * below.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickCode1);
    }

    /**
     * Forgets the picked Uris without touching views, bitmaps or tags; afterwards a tap on a slot
     * whose tag is still set takes the applyToFourth branch in onClick rather than highlighting.
     */
    public static void clearUris() {
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this branch is reached from pickImage(); the other codes come from onClick.
        // Requests started through the fragment report back here, while those started on
        // hostActivity do not.
        if (requestCode == pickCode1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri1 = pickedUri;
            // Reached only when getBitmap succeeded. If it throws, the slot keeps its previous Uri,
            // bitmap and tag.
            BitmapBlender.firstBitmap = bitmap1;
            EditphotoActivity.selectedSlot = 1;
            // onCreateView reads editImage back to reload slot 1 when the view is created again.
            EditphotoActivity.editImage = photoUri1.toString();
            EditphotoActivity.selectedImagePaths.add(photoUri1.toString());

            // The view gets a 700x700 Picasso load for display while bitmap1 stays at full size as
            // the filter source; the launcher icon shows while loading and on failure.
            RequestCreator imageRequest = Picasso.get().load(photoUri1.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot1);

            // A Uri tag makes the slot's tag string non-empty, which the empty-slot checks in
            // applyFilter and onClick rely on.
            imageSlot1.setTag(photoUri1);
            return;
        }
        // Slot 2 follows the same steps with pickCode2; editImage2 is what onCreateView reloads
        // into slot 2.
        if (requestCode == this.pickCode2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = photoUri2.toString();

            RequestCreator imageRequest = Picasso.get().load(photoUri2.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot2);
            imageSlot2.setTag(photoUri2);
            EditphotoActivity.selectedImagePaths.add(photoUri2.toString());

            return;
        }
        // Slot 3 repeats the same steps with pickCode3 and editImage3.
        if (requestCode == this.pickCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;
            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = photoUri3.toString();

            RequestCreator imageRequest = Picasso.get().load(photoUri3.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot3);
            imageSlot3.setTag(photoUri3);

            EditphotoActivity.selectedImagePaths.add(photoUri3.toString());
        }
    }

    /**
     * Empties only the active slot's view; its Uri, tag, bitmap and blend source are kept, so
     * applyFilter still finds an image for that slot.
     */
    public static void clearSelectedImage() {
        if (slot1Active) {
            imageSlot1.setImageResource(0);
            return;
        } else if (slot2Active) {
            imageSlot2.setImageResource(0);
            return;
        } else if (slot3Active) {
            imageSlot3.setImageResource(0);
            return;
        } else {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // A tap makes the tapped slot the only active one and reports it to the editor before
        // deciding what else to do.
        switch (view.getId()) {
            case R.id.image1:
                slot1Active = true;
                slot2Active = false;
                slot3Active = false;
                EditphotoActivity.selectedSlot = 1;
                // Only a slot with a Uri (picked here or handed in by EditphotoActivity) is
                // highlighted and marked selected. A slot with a tag but no Uri takes the
                // applyToFourth branch instead and returns without highlighting.
                EditphotoActivity.onSlotSelected();
                // An empty slot, with no Uri and an empty tag, opens the gallery and returns
                // before highlighting, so the highlight appears on the first tap after a
                // successful pick.
                if (photoUri1 == null) {
                    if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                        return;
                    } else {
                        BitmapBlender.applyToFourth = 1;
                        return;
                    }
                }
                // Highlighting reads the active flags set above, so it has to come after them.
                updateHighlight();
                slot1Selected = true;
                slot2Selected = false;
                return;
            case R.id.image2:
                slot2Active = true;
                slot1Active = false;
                slot3Active = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                // Slot 2 takes the same three paths, picking with pickCode2 through the fragment.
                if (photoUri2 == null) {
                    if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickCode2);
                        return;
                    } else {
                        BitmapBlender.applyToFourth = 1;
                        return;
                    }
                }
                updateHighlight();
                slot2Selected = true;
                slot1Selected = false;
                return;
            case R.id.image3:
                slot3Active = true;
                slot1Active = false;
                slot2Active = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                // Slot 3 takes the same three paths, picking with pickCode3.
                if (photoUri3 == null) {
                    if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickCode3);
                        return;
                    } else {
                        BitmapBlender.applyToFourth = 1;
                        return;
                    }
                }
                updateHighlight();
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_frag_3_2, viewGroup, false);
        LinearLayout linearLayout = this.rootView.findViewById(R.id.ll_ContainerFragment);
        // The statics are reassigned on every creation, so they point at the newest view.
        hostActivity = getActivity();
        ImageView backgroundView = this.rootView.findViewById(R.id.image_bg);
        stickerLayout = this.rootView.findViewById(R.id.sticker_add);
        imageSlot1 = this.rootView.findViewById(R.id.image1);
        // Each slot gets its own DragStarter for long presses, this fragment for taps and drops,
        // and clipping to its outline.
        imageSlot1.setOnLongClickListener(new DragStarter());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        imageSlot1.setClipToOutline(true);
        imageSlot2 = this.rootView.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new DragStarter());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = this.rootView.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new DragStarter());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);

        // Every slot starts with an empty tag, the marker for an empty slot, which a non-empty
        // editor image then replaces; the editor strings must be non-null, since equalsIgnoreCase
        // is called on them.
        imageSlot1.setTag("");
        imageSlot2.setTag("");
        imageSlot3.setTag("");
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            imageSlot1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageSlot1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageSlot2);
            imageSlot2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageSlot3);
            imageSlot3.setTag(EditphotoActivity.editImage3);
        }
        // Remember the slot's measured size once it is laid out; filters scale to it
        imageSlot1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the sizes are captured once, on the first
                // draw after layout.
                FrameFragment3_2.imageSlot1.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameFragment3_2.measuredHeights[0] = FrameFragment3_2.imageSlot1.getMeasuredHeight();
                FrameFragment3_2.measuredWidths[0] = FrameFragment3_2.imageSlot1.getMeasuredWidth();
                // Writing the measured size into the layout params keeps the slot at that size
                // from the next layout pass on; returning true lets the current draw go ahead.
                FrameFragment3_2.imageSlot1.getLayoutParams().width = FrameFragment3_2.measuredWidths[0];
                FrameFragment3_2.imageSlot1.getLayoutParams().height = FrameFragment3_2.measuredHeights[0];
                return true;
            }
        });
        // A sticker object is made even before any sticker is added, so currentSticker is non-null
        // once the view exists.
        currentSticker = new StickerImageView(getActivity());
        // The slot flags are static and may still name a slot from an earlier view; with no slot
        // active, or an active slot without a BitmapDrawable, this call changes nothing.
        flipHorizontal();
        // Loaded last, so updateHighlight has a drawable by the time the first tap arrives.
        this.highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // On drop, swap images and tags between the target and the dragged slot
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // The target is the view this listener is attached to; the source comes from the
            // DragItem that DragStarter passed as local state.
            ImageView imageView = (ImageView) view;
            ImageView imageView2 = (ImageView) ((DragItem) dragEvent.getLocalState()).view;
            Drawable drawable = imageView2.getDrawable();
            imageView2.setImageDrawable(imageView.getDrawable());
            imageView.setImageDrawable(drawable);
            // The tags move with the images, so the empty-slot check ("" tag) follows the picture
            // to its new slot. The Uri fields, bitmaps and editor images move with them too.
            String tag = view.getTag().toString();
            view.setTag(imageView2.getTag());
            imageView2.setTag(tag);
            swapSlotSources(view, imageView2);
        }
        // Returning true for every event, including the drag-start event, keeps this view
        // receiving the rest of the drag up to the drop.
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // Maps each view to its slot index 0 to 2; a view that is not a slot, or a drop onto the
        // same slot, leaves everything as it is.
        java.util.List<ImageView> views = Arrays.asList(imageSlot1, imageSlot2, imageSlot3);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into local arrays so one indexed swap serves all three slots, and
        // written back because swapping the arrays cannot change the fields. For example, dropping
        // slot 3 onto slot 1 gives a = 0 and b = 2, so bitmap1 and photoUri1 take slot 3's values
        // and slot 3 takes slot 1's.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3};
        Uri[] uris = {photoUri1, photoUri2, photoUri3};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        photoUri1 = uris[0];
        photoUri2 = uris[1];
        photoUri3 = uris[2];
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onResume() {
        // EditphotoActivity.slotImageUpdated and slotImageReplaced are one-shot flags. Each is cleared after its reload, so the
        // active slot reloads once per flag. If both are set, both blocks run in the same resume.
        // Slot 1 reads editedUri1, slot 2 editedUri2 and slot 3 editedUri3.
        super.onResume();
        // Slot 1 reloads its edited image: the freshly decoded bitmap becomes the blend source,
        // falling back to the current blend source if decoding fails, and the view is cleared and
        // given a 700x700 Picasso load.
        if (EditphotoActivity.slotImageUpdated && slot1Active) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;

            imageSlot1.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot1);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot2Active) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e2) {
                e2.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;

            imageSlot2.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot2);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot3Active) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e3) {
                e3.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;

            imageSlot3.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot3);

            EditphotoActivity.slotImageUpdated = false;
        }

        // This block repeats the reload for the replaced flag; neither block changes the Uri
        // fields or the slot tags.
        if (EditphotoActivity.slotImageReplaced && slot1Active) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e4) {
                e4.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;

            imageSlot1.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot1);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot2Active) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e5) {
                e5.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;

            imageSlot2.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot2);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot3Active) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e6) {
                e6.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;

            imageSlot3.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot3);

            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are static, so they are emptied here to drop views belonging to the
        // view being destroyed.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageSlot1 == this.rootView.findViewById(R.id.image1)) {
            imageSlot1 = imageSlot2 = imageSlot3 = null;
            stickerLayout = null;
            currentSticker = null;
            hostActivity = null;
        }
        // super is called last, after the statics have been checked against this fragment's own
        // root view.
        super.onDestroyView();
    }

    /**
     * The crop tool writes its result to a file in the host's cache directory named by fileName. Any
     * existing file of that name is the target.
     */
    public static void cropImage(Uri uri, int requestCode, String fileName) {
        // Starting on hostActivity sends the crop result to the activity with requestCode;
        // hostActivity is set by onCreateView, so this works only while a view of this fragment
        // exists.
        UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName))).start(hostActivity, requestCode);
    }


    /**
     * Long-press handler that starts a drag of the pressed slot.
     */
    public final class DragStarter implements View.OnLongClickListener {
        public DragStarter() {
        }

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the slot itself travels as the DragItem local state, which
            // onDrag reads on drop. Returning true consumes the long press, so no click follows
            // it.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragItem(view), 0);
            return true;
        }
    }

    /**
     * Holds the view a drag started from, passed along as the drag's local state.
     */
    public class DragItem {
        public View view;

        public DragItem(View view) {
            this.view = view;
        }
    }

    /**
     * Each call makes a new sticker view, records it in stickerViews for hideStickerControls and
     * adds it to stickerLayout, so stickerLayout must already exist.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickerViews.add(currentSticker);
        stickerLayout.addView(currentSticker);
    }

    /**
     * Blends the given bitmap over the slot's BitmapBlender source in OVERLAY mode, so, as in
     * applyFilter, an earlier filter or overlay on the view is replaced rather than built on. With
     * no slot selected all three slots get the overlay; otherwise only the first selected slot in
     * the order 1, 2, 3 does.
     */
    public static void applyOverlay(Bitmap bitmap) {
        if (slot1Selected) {
            imageSlot1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Selected) {
            imageSlot2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Selected) {
            imageSlot3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            imageSlot1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageSlot2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageSlot3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Rotates the active slot's shown image by the given degrees through rotateView; successive
     * calls add up, since each starts from what the view shows.
     */
    public static void rotateSelectedView(int degrees) {
        if (slot1Active) {
            rotateView(imageSlot1, degrees);
        } else if (slot2Active) {
            rotateView(imageSlot2, degrees);
        } else if (slot3Active) {
            rotateView(imageSlot3, degrees);
        }
    }

    // 23 mirrors vertically, 22 horizontally; any other type gives null
    public static Bitmap mirrorBitmap(Bitmap bitmap, int type) {
        // preScale(-1, 1) maps x to -x and preScale(1, -1) maps y to -y; createBitmap shifts the
        // mirrored result back into place, so the output keeps the source's size and the source is
        // left unchanged.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates whatever the view last rendered without its foreground, taken from the drawing
     * cache, not the source bitmap. With filtering on, the result grows to fit. For example, a
     * 400x300 cache turned 90 degrees gives 300x400, and turned 45 degrees it is larger in both
     * directions.
     */
    public static void rotateView(ImageView imageView, int degrees) {
        // The drawing cache has to be on for getDrawingCache to return the view's rendering.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The highlight foreground is taken off and the cache destroyed so the rebuilt cache holds
        // only the image; the foreground is put back after the new bitmap is set.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        Bitmap drawingCache = imageView.getDrawingCache();
        // The last argument turns on filtering, which smooths the pixels of a rotation that is not
        // a multiple of 90 degrees.
        imageView.setImageBitmap(Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    /**
     * An active slot that holds no BitmapDrawable, such as an empty one, is left as it is.
     */
    public static void flipVertical() {
        if (slot1Active) {
            // Each flip mirrors what the view currently shows, so two vertical flips in a row
            // restore the picture.
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 23));
        } else if (slot2Active) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 23));
        } else if (slot3Active) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Mirrors the active slot left to right with type 22; like flipVertical, it skips a slot
     * without a BitmapDrawable and works on the shown image, not on the blend source.
     */
    public static void flipHorizontal() {
        if (slot1Active) {
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 22));
        } else if (slot2Active) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 22));
        } else if (slot3Active) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Hides the control handles on every recorded sticker and text sticker, skipping null entries;
     * the two lists are walked with separate counters.
     */
    public static void hideStickerControls() {
        int i = 0;
        for (int i2 = 0; i2 < stickerViews.size(); i2++) {
            if (stickerViews.get(i2) != null) {
                ((StickerImageView) stickerViews.get(i2)).setControlItemsHidden(true);
            }
        }
        while (i < textViews.size()) {
            if (textViews.get(i) != null) {
                ((StickerTextView) textViews.get(i)).setControlItemsHidden(true);
            }
            i++;
        }
    }

    /**
     * Puts the highlight foreground on the active slot and removes it from the other two; with no
     * slot active nothing changes. It reads the instance field highlightDrawable, so unlike most
     * methods here it is not static.
     */
    public void updateHighlight() {
        if (slot1Active) {
            imageSlot1.setForeground(this.highlightDrawable);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
        } else if (slot2Active) {
            imageSlot2.setForeground(this.highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot3.setForeground(null);
        } else if (slot3Active) {
            imageSlot3.setForeground(this.highlightDrawable);
            imageSlot2.setForeground(null);
            imageSlot1.setForeground(null);
        }
    }
}
