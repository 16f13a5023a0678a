/*
 * Runs a four-slot photo frame screen: each slot is an ImageView that is filled from the gallery,
 * restored from EditphotoActivity's saved strings, or swapped with another slot by long-press drag
 * and drop. Almost all state is static and shared with EditphotoActivity and BitmapBlender, so the
 * static editing tools (filter, overlay, rotate, flip, crop, pick, stickers) can be called from
 * outside without a fragment instance. The static tools work on slot views set in onCreateView,
 * which onDestroyView sets back to null, so they need a live view. A click selects a slot; tools
 * then act on the first selected or ready slot, checked in order 1 to 4. A slot's tag is "" while
 * it is empty and a Uri or string once it holds a picture.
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

import app.effects.BitmapBlender;
import app.filter.BitmapFilter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.touch.ImageTouchListener;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FrameFragment4_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Cache file names for crop output used by cropSelectedImage for slots 2, 3 and 4; slot 1 uses
     * SAMPLE_CROPPED_IMAGE_NAME below.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";

    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Request code of slot 1's picker in pickImage, matched again in onActivityResult; slots 2 to
     * 4 use requestCode2 to requestCode4.
     */
    public static int pickRequestCode = 1;
    /**
     * Ready flags choose the slot for applyOverlay and applyFilter. They are set only when a
     * filled slot is clicked, and all four start false, the first three by Java's default.
     */
    public static boolean slot1Ready, slot2Ready, slot3Ready, slot4Ready = false;
    /**
     * Static so the static tools can reach the slots; set in onCreateView and set to null in
     * onDestroyView.
     */
    public static ImageView slotView1, slotView2, slotView3, slotView4;
    /**
     * Set only after a picked image decodes. A null Uri with a non-empty tag means the slot shows
     * a picture restored from an EditphotoActivity string.
     */
    public static Uri photoUri1, photoUri2, photoUri3, photoUri4;
    /**
     * Full-size decodes of the picked or edited images; each is also stored in the matching
     * BitmapBlender field.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
    /**
     * Lets the static tools show toasts and start the picker and cropper.
     */
    public static Activity activity;
    /**
     * Filled from slot 1's measured size by the pre-draw listener in onCreateView, and used by
     * applyFilter as the target size for every slot. Both hold 0 until that first pre-draw, so
     * applyFilter needs the view to have been laid out.
     */
    public static final int[] measuredHeight = new int[1], measuredWidth = new int[1];
    /**
     * hideStickerControls casts every entry of stickers to StickerImageView and every entry of
     * textStickers to StickerTextView, so each list must hold only that type.
     */
    public static ArrayList<View> stickers = new ArrayList<>();
    public static ArrayList<View> textStickers = new ArrayList<>();

    /**
     * onClick leaves exactly one of these true. Rotate, crop, pick, flip, touch and clear act on
     * the first true flag in order 1 to 4, and do nothing while all are false.
     */
    public static boolean slot1Selected = false, slot2Selected = false, slot3Selected= false, slot4Selected = false;
    /**
     * The last sticker created by addSticker.
     */
    public static StickerImageView ivSticker;

    /**
     * Picker request codes for slots 2, 3 and 4, compared in onActivityResult.
     */
    public int requestCode2 = 512, requestCode3 = 111, requestCode4 = 112;
    /**
     * Kept so onDestroyView can tell whether the static slot views still belong to this view.
     */
    public View rootView;
    /**
     * Container that addSticker adds new stickers to.
     */
    public static FrameLayout stickerLayer;
    /**
     * Set as the foreground of the highlighted slot by updateHighlight; loaded at the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;

    /**
     * Receives this fragment's four picker results. For a matching code with RESULT_OK it decodes
     * the image, stores the Uri and bitmap, publishes the bitmap to BitmapBlender, records the
     * slot in EditphotoActivity.selectedSlot and as an editImage string, shows it and tags the
     * view with the Uri. Any other code or result is ignored. Selection flags and the highlight
     * are not changed here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            try {
                // If getBitmap throws IOException, the slot keeps its previous Uri, bitmap and
                // tag, and nothing below runs.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri1 = pickedUri;
            // BitmapBlender.firstBitmap is the source that applyOverlay and applyFilter read for
            // slot 1, so a new pick also becomes the base for later filters.
            BitmapBlender.firstBitmap = bitmap1;
            EditphotoActivity.selectedSlot = 1;
            // onCreateView reloads slot 1 from this string when the view is created again.
            EditphotoActivity.editImage = photoUri1.toString();
            slotView1.setImageBitmap(bitmap1);
            // The tag is no longer "", so later clicks and applyFilter treat slot 1 as filled.
            slotView1.setTag(photoUri1);
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;

            EditphotoActivity.editImage2 = photoUri2.toString();
            slotView2.setImageBitmap(bitmap2);
            slotView2.setTag(photoUri2);
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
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

            slotView3.setImageBitmap(bitmap3);
            slotView3.setTag(photoUri3);
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;
            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = photoUri4.toString();
            slotView4.setImageBitmap(bitmap4);
            slotView4.setTag(photoUri4);
        }
    }

    /**
     * Makes the clicked slot the only selected one and reports it to EditphotoActivity. An empty
     * slot, with no Uri and an empty tag, opens the picker. A slot with a Uri is highlighted and
     * marked ready. Clicking an empty slot leaves the previous highlight in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                EditphotoActivity.selectedSlot = 1;
                // Runs before the picker opens, so onSlotSelected already sees the new
                // selectedSlot even when the slot is empty.
                EditphotoActivity.onSlotSelected();
                // With no Uri and an empty tag, the slot is empty and the picker opens. With no
                // Uri but a tag, only the blend mode changes and the highlight stays as it was.
                if (photoUri1 == null){
                    if (slotView1.getTag().toString().equalsIgnoreCase("")) {

                        pickImage();
                    }else{
                        BitmapBlender.blendMode=1;
                    }
                } else {
                    updateHighlight();
                    slot1Ready = true;
                    // Ready flags are checked from slot 1 upward, so after this click applyOverlay
                    // and applyFilter target slot 1 whatever the other flags hold.
                    slot2Ready = false;
                }
                break;

            case R.id.image2:
                slot2Selected = true;
                slot3Selected = false;
                slot4Selected = false;
                slot1Selected = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (photoUri2 == null) {
                    if (slotView2.getTag().toString().equalsIgnoreCase("")) {
                        // Uses requestCode2 rather than pickImage, whose code belongs to slot 1,
                        // so the result updates slot 2's fields.
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode2);


                    }else{

                        BitmapBlender.blendMode=1;
                    }
                } else {
                    updateHighlight();
                    slot2Ready = true;
                    // slot1Ready, the only flag checked before slot2Ready, is cleared, so slot 2
                    // becomes the target of applyOverlay and applyFilter.
                    slot1Ready = false;
                }
                break;
            case R.id.image3:
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (photoUri3 == null) {
                    if (slotView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode3);



                    }else{
                        BitmapBlender.blendMode=1;
                    }
                } else {
                    updateHighlight();
                    // Flags 1 and 2, the ones checked before slot3Ready, are cleared so slot 3 is
                    // chosen.
                    slot2Ready = false;
                    slot1Ready = false;
                    slot3Ready = true;
                }
                break;

            case R.id.image4:

                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (photoUri4 == null) {
                    if (slotView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode4);


                    }else{
                        BitmapBlender.blendMode=1;
                    }
                } else {
                    updateHighlight();
                    // All four ready flags are written, leaving slot 4 as the only ready slot.
                    slot1Ready = false;
                    slot2Ready = false;
                    slot3Ready = false;
                    slot4Ready = true;

                }
                break;
        }
    }

    /**
     * Builds the view and points the static fields at it. Each slot gets the same long-press,
     * click and drag handlers, starts with an empty tag, and is then filled from any saved
     * EditphotoActivity string. The order matters: the tags must be reset before restoring, or a
     * restored slot would be marked empty again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_frag_4_1, container, false);
        LinearLayout ll_ContainerFragment = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView background = rootView.findViewById(R.id.image_bg);
        // Stored statically so the static tools can show toasts and start activities.
        activity = getActivity();
        stickerLayer = rootView.findViewById(R.id.sticker_add);
        slotView1 = rootView.findViewById(R.id.image1);
        slotView1.setOnLongClickListener(new LongPressDragStarter());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        // Clips the slot's drawing to its outline, so the image cannot spill outside the view's
        // shape.
        slotView1.setClipToOutline(true);

        slotView2 = rootView.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new LongPressDragStarter());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);
        slotView3 = rootView.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new LongPressDragStarter());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);

        slotView3.setClipToOutline(true);
        slotView4 = rootView.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new LongPressDragStarter());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);
        // "" marks an empty slot. onClick and applyFilter call getTag().toString() on these views,
        // which needs the tag to be non-null.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        // Each non-empty saved string restores its slot and becomes its tag, so the slot counts as
        // filled; photoUri1 is left as it was.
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
        // A pre-draw listener runs after layout, when the measured size is known. It removes
        // itself so it runs once, then writes that size into the layout params, fixing slot 1 at
        // its first measured size.
        slotView1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        slotView1.getViewTreeObserver().removeOnPreDrawListener(this);
                        measuredHeight[0] = slotView1.getMeasuredHeight();
                        measuredWidth[0] = slotView1.getMeasuredWidth();
                        slotView1.getLayoutParams().width = measuredWidth[0];
                        slotView1.getLayoutParams().height = measuredHeight[0];
                        // Returning true lets this frame draw.
                        return true;
                    }
                });

        // Loaded after the slots are wired; updateHighlight uses it only once a filled slot is
        // clicked.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Opens the gallery for slot 1; the result comes back to onActivityResult under
     * pickRequestCode.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
    }

    /**
     * Handles drops on a slot. Returning true for every event, including ACTION_DRAG_STARTED,
     * keeps the view registered for the rest of the drag, so ACTION_DROP reaches it. Dropping a
     * slot on itself swaps it with itself and changes nothing.
     */
    @Override
    public boolean onDrag(View imageView, DragEvent event) {
        // get the state of the drag
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // swap drawables and tags between the dragged and the receiving slot
                ImageView receivingImageView = (ImageView) imageView;
                // The local state is the DragPayload made in LongPressDragStarter, so dragView is
                // the long-pressed slot.
                ImageView draggedImageView = (ImageView) ((DragPayload) event.getLocalState()).dragView;

                final Drawable tempDrawable = draggedImageView.getDrawable();
                draggedImageView.setImageDrawable(receivingImageView.getDrawable());
                receivingImageView.setImageDrawable(tempDrawable);
                // Tags are swapped along with the drawables so the empty-slot marker follows the
                // image, and so are photoUriN, bitmapN, the BitmapBlender fields and the editImage
                // strings.
                String receivingTag = imageView.getTag().toString();
                imageView.setTag(draggedImageView.getTag());
                draggedImageView.setTag(receivingTag);
                // The views already show the swapped pictures; this moves the matching data to the
                // new positions.
                swapSlotSources(draggedImageView, receivingImageView);
                break;
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares with equals, which for a View is identity, so a and b are zero-based
        // slot positions. Example: dragging slot 1 onto slot 3 gives a = 0 and b = 2, so bitmap1
        // and bitmap3 trade places, as do photoUri1 and photoUri3.
        java.util.List<ImageView> views = Arrays.asList(slotView1, slotView2, slotView3, slotView4);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // Returns when either view is not one of the four slots, or both are the same slot.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        // The fields are rebuilt from the arrays after the swap calls, because swapping array
        // elements cannot change the fields themselves.
        bitmap1 = bitmaps[0]; bitmap2 = bitmaps[1]; bitmap3 = bitmaps[2]; bitmap4 = bitmaps[3];
        photoUri1 = uris[0]; photoUri2 = uris[1]; photoUri3 = uris[2]; photoUri4 = uris[3];
        // swapSlots receives the same zero-based positions.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Reloads the selected slot after editing returns, from EditphotoActivity.editedUriN. Only the
     * first selected slot in order 1 to 4 is reloaded, because the branches are an else-if chain.
     */
    @Override
    public void onResume() {
        super.onResume();
        // slotImageUpdated and slotImageReplaced are set outside this class. Only the selected slot is
        // reloaded, and the flag is cleared so the reload happens once per resume.
        if (EditphotoActivity.slotImageUpdated&&slot1Selected) {
            bitmap1 = null;
            try {
                // The full-resolution bitmap goes to BitmapBlender. The view is filled separately
                // through Picasso at 700x700.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                // On a decode failure the previous BitmapBlender bitmap is kept, so the blend
                // source is not left null.
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            // Clears the old picture before Picasso loads the new one into the slot.
            slotView1.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            // The launcher icon shows while the image loads and if the load fails.
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView1);
            EditphotoActivity.slotImageUpdated = false;


        } else if (EditphotoActivity.slotImageUpdated&&slot2Selected) {

            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            slotView2.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView2);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated&&slot3Selected) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            slotView3.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView3);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated&&slot4Selected) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            slotView4.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView4);
            EditphotoActivity.slotImageUpdated = false;

        }

        // The same reload as above, triggered by slotImageReplaced. The flag is also cleared after
        // one use.
        if (EditphotoActivity.slotImageReplaced&&slot1Selected) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            slotView1.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView1);
            EditphotoActivity.slotImageReplaced = false;


        } else if (EditphotoActivity.slotImageReplaced&&slot2Selected) {

            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            slotView2.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced&&slot3Selected) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            slotView3.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView3);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced&&slot4Selected) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            slotView4.setImageResource(0);
            RequestCreator  imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(slotView4);
            EditphotoActivity.slotImageReplaced = false;



        }
    }

    /**
     * Empties both sticker lists. The static views and the activity are set to null only while
     * they still belong to this view. After that, any static tool that touches them fails with a
     * NullPointerException.
     */
    @Override
    public void onDestroyView() {
        stickers.clear();
        textStickers.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (slotView1 == rootView.findViewById(R.id.image1)) {
            slotView1 = slotView2 = slotView3 = slotView4 = null;
            stickerLayer = null;
            ivSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts a drag from a slot. The clip data is empty, and the slot travels as the DragPayload
     * local state that onDrag reads back. Returning true consumes the long press.
     */
    public final class LongPressDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View imageView) {
            imageView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(
                    imageView), new DragPayload(imageView), 0);
            return true;
        }
    }
    /**
     * Rotates the rendered drawing cache, i.e. what is on screen after scaling without the
     * foreground, not the source
     * bitmap. Repeated calls compound, and a 90-degree turn swaps width and height. The angle is
     * in degrees.
     */
    public static void rotateImageView(ImageView imageView, int degrees) {

        // Example: a 300x200 drawing cache rotated by 90 becomes a 200x300 bitmap, which then
        // replaces the slot's image.
        imageView.setDrawingCacheEnabled(true);

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The foreground, such as the selection highlight, is removed before capture so it is not
        // drawn into the rotated bitmap, and is put back afterwards.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Destroying the cache makes getDrawingCache draw the view again, so the capture reflects
        // the current image.
        imageView.destroyDrawingCache();
        Bitmap drawingCache = imageView.getDrawingCache();

        Bitmap resultBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);

        imageView.setImageBitmap(resultBitmap);
        imageView.setForeground(foreground);
    }

    /**
     * Carries the dragged slot view; onDrag casts it to ImageView.
     */
    public class DragPayload {
        public View dragView;
        public DragPayload(View dragView) {
            this.dragView = dragView;
        }
    }
    /**
     * Adds the sticker to stickers so hideStickerControls reaches it, and shows it on
     * stickerLayer, which exists only while the view is live.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        ivSticker = new StickerImageView(context);
        ivSticker.setImageBitmap(bitmap);
        stickers.add(ivSticker);
        stickerLayer.addView(ivSticker);
    }
    /**
     * Blends the given bitmap with the ready slot's BitmapBlender source using PorterDuff OVERLAY
     * and shows the result. The source is not replaced, so repeated overlays do not stack; each
     * one starts from the same source.
     */
    public static void applyOverlay(Bitmap bitmap) {
        if (slot1Ready) {
            slotView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Ready) {
            slotView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Ready) {
            slotView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if(slot4Ready){
            slotView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));

        }else{
            // With no ready flag set, all four slots get the overlay.
            slotView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));

            slotView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));

            slotView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));

            slotView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));


        }

    }

    /**
     * filterMode 0 filters every slot. Any other value filters only the first ready slot.
     */
    public static void applyFilter(BitmapFilter bitmapFilter) {
        if(EditphotoActivity.filterMode==0){
        // The toast appears only when all four tags are empty; if any slot is filled, every slot
        // is filtered.
        if (slotView1.getTag().toString().equalsIgnoreCase("")&& slotView2.getTag().toString().equalsIgnoreCase("") && slotView3.getTag().toString().equalsIgnoreCase("")&& slotView4.getTag().toString().equalsIgnoreCase("")){
            Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();

        }else{
            // Each source is scaled to slot 1's measured size without bilinear filtering, then
            // filtered. Example: a measured size of 540x720 scales every source to 540x720. The
            // filter always starts from the BitmapBlender source, so a new filter replaces the
            // previous one.
            slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
            slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
            slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
            slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));

        }
        }else{
                // Only the first ready slot is filtered; with no ready flag set, nothing happens.
                if(slot1Ready){
                    if (slotView1.getTag().toString().equalsIgnoreCase("")){
                        Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();

                    }else{
                        // The current image is cleared before the filtered bitmap is set.
                        slotView1.setImageBitmap(null);
                        slotView1.setImageResource(0);
                        slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));

                    }


                }else if(slot2Ready){
                    if (slotView2.getTag().toString().equalsIgnoreCase("")){
                        Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();

                    }else{
                     slotView2.setImageBitmap(null);
                        slotView2.setImageResource(0);
                        slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));

                    }

                }else if(slot3Ready){
                    if (slotView3.getTag().toString().equalsIgnoreCase("")){
                        Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();

                    }else{
                        slotView3.setImageBitmap(null);
                        slotView3.setImageResource(0);
                        slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));

                    }


                }else if(slot4Ready){
                    if (slotView4.getTag().toString().equalsIgnoreCase("")){
                        Toast.makeText(activity,"Please Select Image",Toast.LENGTH_SHORT).show();

                    }else{
                        slotView4.setImageBitmap(null);
                        slotView4.setImageResource(0);
                        slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));

                    }


                }
        }

    }
    /**
     * Rotates the first selected slot's drawn image through rotateImageView; does nothing when no
     * slot is selected.
     */
    public static void rotateSelectedBy(int degrees) {
        if(slot1Selected)
            rotateImageView(slotView1, degrees);
        else if(slot2Selected)
            rotateImageView(slotView2, degrees);
        else if(slot3Selected)
            rotateImageView(slotView3, degrees);
        else if(slot4Selected)
            rotateImageView(slotView4, degrees);
    }

    /**
     * Starts UCrop for the selected slot. Slots 1 to 4 use request codes 2 to 5 and their own
     * cache file names, so crops of different slots go to different files. Any exception is
     * printed and otherwise ignored.
     */
    public static void cropSelectedImage(){
        if(slot1Selected){
            try {
                cropImage(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if(slot2Selected){
            try {
                cropImage(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if(slot3Selected){
            try {
                cropImage(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(slot4Selected){
            try {
                cropImage(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The picker is started from the activity, so the result goes to the activity's
     * onActivityResult, not this fragment's. Slots 1 to 4 use request codes 8, 9, 10 and 13.
     */
    public static void pickSelectedImage(){
        if(slot1Selected){

           activity.startActivityForResult( new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI),8);
        }

        else if(slot2Selected){
            activity.startActivityForResult( new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI),9);
        }

        else if(slot3Selected){
            activity.startActivityForResult( new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI),10);
        }
        else if(slot4Selected){
            activity.startActivityForResult( new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI),13);
        }
    }
    /**
     * The crop output goes to the named file in the activity's cache directory. The request code
     * arrives in the activity's onActivityResult.
     */
    public static void cropImage(Uri source, int requestCode, String sampleCropImageName) {
        UCrop.of(source, Uri.fromFile(new File(activity.getCacheDir(), sampleCropImageName)))
                .start(activity,requestCode);
    }
    /**
     * Gives the selected slot a new ImageTouchListener, replacing any it had; the other slots keep
     * theirs.
     */
    public static void enableTouchOnSelected() {
        if(slot1Selected)
            slotView1.setOnTouchListener(new ImageTouchListener());
        else if(slot2Selected)
            slotView2.setOnTouchListener(new ImageTouchListener());
        else if(slot3Selected)
            slotView3.setOnTouchListener(new ImageTouchListener());
        else if(slot4Selected)
            slotView4.setOnTouchListener(new ImageTouchListener());
    }
    /**
     * Maps progress 0 to 100 linearly onto -180 to 180 degrees, with 50 as 0, using integer
     * arithmetic. Example: 25 gives (25)*(-180)/50 = -90, 75 gives 180*25/50 = 90, and 1 gives
     * -8820/50, which truncates to -176. setRotation sets an absolute angle, so unlike
     * rotateSelectedBy, repeated calls do not add up.
     */
    public static void setRotationProgress(int progress) {

        if(slot1Selected){
            if (progress<=50) {
                int i = (50 - progress) * (-180) / 50;
                slotView1.setRotation(i);
            } else {
                int a = 180 * (progress - 50) / 50;
                slotView1.setRotation(a);
            }
        }else if(slot2Selected){
            if (progress<=50) {
                int i = (50 - progress) * (-180) / 50;
                slotView2.setRotation(i);
            } else {
                int a = 180 * (progress - 50) / 50;
                slotView2.setRotation(a);
            }
        }else if(slot3Selected){
            if (progress<=50) {
                int i = (50 - progress) * (-180) / 50;
                slotView3.setRotation(i);
            } else {
                int a = 180 * (progress - 50) / 50;
                slotView3.setRotation(a);
            }
        }else if(slot4Selected){
            if (progress<=50) {
                int i = (50 - progress) * (-180) / 50;
                slotView4.setRotation(i);
            } else {
                int a = 180 * (progress - 50) / 50;
                slotView4.setRotation(a);
            }
        }

    }
    /**
     * Removes only the shown drawable; the tag, Uri, bitmap and BitmapBlender source stay, so the
     * slot still counts as filled.
     */
    public static void clearSelectedImage() {
        if(slot1Selected)
            slotView1.setImageResource(0);
        else if(slot2Selected)
            slotView2.setImageResource(0);
        else if(slot3Selected)
            slotView3.setImageResource(0);
        else if(slot4Selected)
            slotView4.setImageResource(0);
    }
    /**
     * With the Uris null, a later click on a slot goes to the tag check in onClick: an empty tag
     * opens the picker and any other tag sets blendMode.
     */
    public static void clearUris() {
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
    }
    /**
     * A selected slot that does not currently show a BitmapDrawable is left as it is.
     */
    public static void flipSelectedVertical() {
        // Flips the bitmap on screen, which may already be filtered, not the BitmapBlender source,
        // so the next filter or overlay drops the flip.
        if(slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 23));
        } else if(slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 23));
        } else if(slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 23));
        } else if(slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Same as flipSelectedVertical, mirroring left to right with code 22, and skipping a slot
     * whose drawable is not a BitmapDrawable.
     */
    public static void flipSelectedHorizontal() {
        if(slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 22));
        } else if(slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 22));
        } else if(slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 22));
        } else if(slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 22));
        }
    }
    // 23 flips vertically, 22 horizontally; any other value yields null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        // preScale with -1 on one axis mirrors across the bitmap's centre line, and the result
        // keeps the source's width and height.
        if (23 == type) {
            matrix.preScale(1.0f, -1.0f);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);

        } else if (22 == type) {
            matrix.preScale(-1.0f, 1.0f);
            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);


        }
        return bitmap;
    }
    /**
     * Hides the control handles of every sticker and text sticker, skipping null entries.
     */
    public static void hideStickerControls() {
        int size = stickers.size();
        for (int i=0; i<size; i++) {
            if (stickers.get(i) != null) {
                ((StickerImageView)stickers.get(i)).setControlItemsHidden(true);
            }
        }
        int textSize = textStickers.size();
        for (int i=0; i<textSize; i++) {
            if (textStickers.get(i) != null) {
                ((StickerTextView)textStickers.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the first selected slot the highlight and clears the foreground of the other three;
     * with no slot selected, nothing changes.
     */
    public void updateHighlight() {
        if (slot1Selected) {
            slotView1.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
        } else if (slot2Selected) {
            slotView2.setForeground(highlightDrawable);
            slotView1.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
        }
        else if (slot3Selected) {
            slotView3.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView4.setForeground(null);
        }
        else if (slot4Selected) {
            slotView4.setForeground(highlightDrawable);
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);
        }
    }
}
