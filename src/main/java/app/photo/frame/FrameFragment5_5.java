/*
 * Shows five photo slots and a sticker layer, and lets the user pick, select, swap and edit the
 * photos in them. A click selects a slot and, if it is empty, opens the gallery. The pick returns
 * through onActivityResult, which decodes the full-size bitmap into static fields shared with
 * BitmapBlender and EditphotoActivity, shows a 700x700 copy through Picasso and tags the view as
 * filled. A long press starts a drag, and a drop on another slot swaps the two slots' pictures,
 * tags, Uris and bitmaps. The static helpers for filter, overlay, rotation, flip, crop and
 * clearing need onCreateView to have run first, and the ones that read the selected flags do
 * nothing until a slot has been clicked.
 */
package app.photo.frame;

import android.annotation.SuppressLint;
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
 * One layout with five image slots, plus a sticker layer on top. Views and slot state are static,
 * so each onCreateView replaces them and the static helpers act on the most recently created view.
 * onDestroyView sets the views and hostActivity to null again.
 */
public class FrameFragment5_5 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Cache file names for crop output, one per slot, used by cropSelectedImage.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";

    /**
     * Each slot has its own request code, and onActivityResult matches on these. They must stay
     * distinct from each other.
     */
    public static int pickRequestCode = 1;
    /**
     * Slot 1 uses the static pickRequestCode and slots 2 to 5 use these four fields. The crop
     * codes 2 to 6 and the codes in pickImageForSelected are started on hostActivity, so they do
     * not arrive in this fragment's onActivityResult.
     */
    public int requestCode2 = 512;
    public int requestCode3 = 111;
    public int requestCode4 = 112;
    public int requestCode5 = 113;

    /**
     * At most one flag is set per click, for a slot that already has a Uri. Filter and overlay act
     * on the first set flag in slot order.
     */
    public static boolean slot1Ready, slot2Ready, slot3Ready, slot4Ready, slot5Ready;

    /**
     * onClick keeps exactly one flag true. While all are false, rotate, flip, crop, pick, touch
     * and clear do nothing.
     */
    public static boolean slot1Selected = false, slot2Selected = false, slot3Selected = false, slot4Selected = false, slot5Selected = false;

    /**
     * Full-size bitmaps decoded from MediaStore on each pick and also copied into BitmapBlender's
     * first to fifth bitmap. Each stays null until its slot's first pick, and onResume replaces
     * the selected one with the edited image.
     */
    public static Bitmap pickedBitmap1, pickedBitmap2, pickedBitmap3, pickedBitmap4, pickedBitmap5;
    /**
     * hideStickerControls casts these: stickerViews must hold only StickerImageView and textViews
     * only StickerTextView.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>(), textViews = new ArrayList<>();

    /**
     * The FrameLayout that addSticker adds every sticker to. It is looked up again in each new
     * view, so stickers go into the layout that was created last.
     */
    public static FrameLayout stickerLayer;
    /**
     * The sticker most recently made by addSticker.
     */
    public static StickerImageView lastSticker;

    /**
     * One-element arrays so the anonymous pre-draw listener can write them while the fields stay
     * final. Both hold 0 until slot 1 has passed its first pre-draw. applyFilterToSlots scales
     * every slot to this size, and Bitmap.createScaledBitmap throws for a width or height of 0.
     */
    public static final int[] measuredHeight = new int[1], measuredWidth = new int[1];

    /**
     * The slot views in slot order. swapSlotSources relies on this order to turn a view into an
     * index, 0 for imageView1 up to 4 for imageView5.
     */
    public static ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Content Uris of the picked images, set in onActivityResult only after a successful decode.
     * onClick treats a null Uri as an empty slot and a set one as a slot to highlight, and
     * cropSelectedImage hands the selected slot's Uri to UCrop.
     */
    public static Uri slot1Uri, slot2Uri, slot3Uri, slot4Uri, slot5Uri;
    /**
     * Loaded in onCreateView and used as the foreground of whichever slot highlightSelected marks.
     * It is null until then.
     */
    public Drawable highlightDrawable;
    /**
     * This instance's own inflated view. onDestroyView compares it with the static views to learn
     * whether they still belong to this instance.
     */
    public View rootView;

    /**
     * Set in onCreateView. The static crop, pick and toast helpers need it.
     */
    public static Activity hostActivity;


    /**
     * All five cases follow the same steps, each with its own slot's fields, view and request
     * code.
     */
    @Override
    public void onClick(View v) {
        // The clicked slot becomes the only selected one. With no Uri, an empty tag opens the
        // gallery and a set tag raises restoredImageFlag. With a Uri, the slot is highlighted and
        // marked ready.
        switch (v.getId()) {
            // Slot 1 opens the gallery through launchPicker, which uses pickRequestCode. Slots 2
            // to 5 start the same pick intent directly with their own codes.
            case R.id.image1:
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                // selectedSlot is written before onSlotSelected is called, so anything that reads
                // it during that call sees 1.
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                if (slot1Uri == null) {
                    // A set tag with a null Uri means the slot shows an image whose Uri is not
                    // held here, as after clearUris. Such a slot is not sent to the picker again.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        launchPicker();
                    } else {
                        BitmapBlender.restoredImageFlag = 1;
                    }
                } else {
                    // highlightSelected reads the selected flags written just above, so slot 1
                    // gets the highlight and the other four lose theirs.
                    highlightSelected();
                    slot1Ready = true;
                    slot2Ready = false;
                }
                break;
            case R.id.image2:
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (slot2Uri == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // The result comes back with requestCode2 and is handled by the second
                        // branch of onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode2);
                    } else {
                        BitmapBlender.restoredImageFlag = 1;
                    }
                } else {
                    highlightSelected();
                    slot2Ready = true;
                    slot1Ready = false;
                }
                break;
            case R.id.image3:
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (slot3Uri == null) {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        // Handled by the requestCode3 branch of onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode3);
                    } else {
                        BitmapBlender.restoredImageFlag = 1;
                    }
                } else {
                    highlightSelected();
                    slot2Ready = false;
                    slot1Ready = false;
                    // This flag lets applyFilterToSlots and overlayBitmap act on slot 3.
                    slot3Ready = true;
                }
                break;
            case R.id.image4:
                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (slot4Uri == null) {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        // Handled by the requestCode4 branch of onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode4);
                    } else {
                        BitmapBlender.restoredImageFlag = 1;
                    }
                } else {
                    highlightSelected();
                    slot2Ready = false;
                    slot1Ready = false;
                    slot3Ready = false;
                    slot4Ready = true;
                }
                break;
            case R.id.image5:
                slot5Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (slot5Uri == null) {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        // Handled by the requestCode5 branch of onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode5);
                    } else {
                        BitmapBlender.restoredImageFlag = 1;
                    }
                } else {
                    highlightSelected();
                    slot2Ready = false;
                    slot1Ready = false;
                    slot3Ready = false;
                    slot4Ready = false;
                    slot5Ready = true;
                }
                break;
        }
    }

    /**
     * Each branch needs its slot's request code and RESULT_OK. A cancelled pick, or a code started
     * elsewhere, matches no branch and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pickRequestCode is set to 1 above, so this branch fills slot 1.
        if (requestCode == FrameFragment5_5.pickRequestCode && resultCode == Activity.RESULT_OK) {
            // A null Intent leaves slot 1 as it was.
            if (data != null) {
                // getData holds the content Uri of the chosen image.
                Uri pickedUri = data.getData();
                try {
                    // On IOException the slot keeps its previous Uri, bitmap and tag, and nothing
                    // below runs.
                    pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                slot1Uri = pickedUri;
                // The full-size bitmap goes to BitmapBlender, which applyFilterToSlots and
                // overlayBitmap start from. The view itself shows only the Picasso copy.
                BitmapBlender.firstBitmap = pickedBitmap1;
                EditphotoActivity.selectedSlot = 1;
                // editImage is what onCreateView reads to restore slot 1 when the layout is built
                // again.
                EditphotoActivity.editImage = slot1Uri.toString();
                // One entry is appended per successful pick. Re-picking a slot adds another entry,
                // and duplicates are kept.
                EditphotoActivity.selectedImagePaths.add(slot1Uri.toString());

                // Picasso decodes a separate 700x700 copy for display and loads it asynchronously.
                // The launcher icon shows until the copy arrives and stays if the load fails.
                RequestCreator imageRequest = Picasso.get().load(slot1Uri.toString());
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageView1);
                // A non-empty tag marks the slot as filled. onClick and applyFilterToSlots test
                // the tag, not the Uri.
                imageView1.setTag(slot1Uri);
            }
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                // getBitmap decodes the whole image at full size, so a large camera photo becomes
                // a large bitmap held in this static field and in BitmapBlender. As in slot 1, a
                // failed decode returns before any slot field changes.
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after the decode succeeded.
            slot2Uri = pickedUri;
            BitmapBlender.secondBitmap = pickedBitmap2;
            EditphotoActivity.selectedSlot = 2;
            // editImage2 lets onCreateView restore slot 2 later.
            EditphotoActivity.editImage2 = slot2Uri.toString();

            RequestCreator imageRequest = Picasso.get().load(slot2Uri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView2);
            imageView2.setTag(slot2Uri);
            EditphotoActivity.selectedImagePaths.add(slot2Uri.toString());
        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slot3Uri = pickedUri;
            BitmapBlender.thirdBitmap = pickedBitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = slot3Uri.toString();

            RequestCreator imageRequest = Picasso.get().load(slot3Uri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView3);
            imageView3.setTag(slot3Uri);
            EditphotoActivity.selectedImagePaths.add(slot3Uri.toString());
        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slot4Uri = pickedUri;
            BitmapBlender.fourthBitmap = pickedBitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = slot4Uri.toString();
            RequestCreator imageRequest = Picasso.get().load(slot4Uri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView4);
            imageView4.setTag(slot4Uri);
            EditphotoActivity.selectedImagePaths.add(slot4Uri.toString());
        } else if (requestCode == requestCode5 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slot5Uri = pickedUri;
            BitmapBlender.fifthBitmap = pickedBitmap5;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = slot5Uri.toString();
            RequestCreator imageRequest = Picasso.get().load(slot5Uri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView5);
            imageView5.setTag(slot5Uri);
            EditphotoActivity.selectedImagePaths.add(slot5Uri.toString());
        }
    }

    /**
     * Uses pickRequestCode so the result lands in the slot 1 branch of onActivityResult.
     */
    public final void launchPicker() {
        // The fragment's own startActivityForResult is used, so the result is routed to this
        // fragment's onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_frag_5_5, container, false);
        stickerLayer = rootView.findViewById(R.id.sticker_add);
        LinearLayout mContainerFragment = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView frameDrawableView = rootView.findViewById(R.id.image_bg);
        hostActivity = getActivity();

        // Each slot gets its own LongClickDragListener to start drags, and this fragment as its
        // click and drop handler. setClipToOutline(true) keeps the picture inside the view's
        // outline, which by default follows its background shape.
        imageView1 = rootView.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new LongClickDragListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new LongClickDragListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new LongClickDragListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new LongClickDragListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);
        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new LongClickDragListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

            // Every tag is reset to "" before any restore. This makes getTag() non-null for the
            // toString() calls in onClick and applyFilterToSlots, and makes "" mean no image.
            imageView1.setTag("");
            imageView2.setTag("");
            imageView3.setTag("");
            imageView4.setTag("");
            imageView5.setTag("");
        // editImage through editImage5 must be non-null here. A non-empty value restores that
        // slot's image and tag; its slotNUri is set by EditphotoActivity.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(EditphotoActivity.editImage);
            // loadImage receives the stored string. The tag holds the same string, so onClick and
            // applyFilterToSlots treat the slot as filled.
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageView2);
            imageView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageView3);
            imageView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), imageView4);
        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), imageView5);
        }
        // Remembers the first slot's measured size and pins its layout to it
        final ViewTreeObserver observer = imageView1.getViewTreeObserver();
        // The listener removes itself first, so it runs once per view tree. Returning true lets
        // the frame draw.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                // The size comes from the first measure pass. With slot 1 measured at 540x720,
                // measuredWidth[0] becomes 540 and measuredHeight[0] becomes 720.
                measuredHeight[0] = imageView1.getMeasuredHeight();
                measuredWidth[0] = imageView1.getMeasuredWidth();
                // Writing the measured pixels into the layout params fixes slot 1 at that size
                // from the next layout on, whatever image it later shows.
                imageView1.getLayoutParams().width = measuredWidth[0];
                imageView1.getLayoutParams().height = measuredHeight[0];
                return true;
            }
        });
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Returning true for every action, ACTION_DRAG_STARTED included, tells the system that each
     * slot wants this drag, which a view needs in order to be sent the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            // Only the drop is acted on. Enter, exit and end events just return true.
            case DragEvent.ACTION_DROP:

                // Swap images and tags between the dragged slot and the drop target
                ImageView destination = (ImageView) v;

                // The local state is the DragPayload built in LongClickDragListener. Dropping a
                // slot onto itself swaps it with itself and changes nothing.
                DragPayload payload = (DragPayload) event.getLocalState();
                ImageView source = (ImageView) payload.view;
                // The drawables are exchanged through temp. Without it, the source's drawable
                // would be overwritten before the destination received it.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(destination.getDrawable());
                destination.setImageDrawable(temp);

                // Tags move with the drawables so "tag empty means no image" stays true for each
                // slot position. slotNUri, pickedBitmapN, the BitmapBlender bitmaps and the editor
                // images move with them too.
                String targetTag = destination.getTag().toString();
                destination.setTag(source.getTag());
                source.setTag(targetTag);
                // The order of the two views does not matter, since swapSlotSources exchanges both
                // ways.
                swapSlotSources(destination, source);

                break;
        }

        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf uses equals, which for views compares identity, so a view from an older layout
        // gives -1.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A drop onto the same slot gives a equal to b and returns here without touching anything.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so the shared swap can exchange them by index, and
        // then they are written back. With a at 0 and b at 3, slots 1 and 4 trade bitmaps and
        // Uris.
        Bitmap[] bitmaps = {pickedBitmap1, pickedBitmap2, pickedBitmap3, pickedBitmap4, pickedBitmap5};
        Uri[] uris = {slot1Uri, slot2Uri, slot3Uri, slot4Uri, slot5Uri};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        pickedBitmap1 = bitmaps[0];
        pickedBitmap2 = bitmaps[1];
        pickedBitmap3 = bitmaps[2];
        pickedBitmap4 = bitmaps[3];
        pickedBitmap5 = bitmaps[4];
        slot1Uri = uris[0];
        slot2Uri = uris[1];
        slot3Uri = uris[2];
        slot4Uri = uris[3];
        slot5Uri = uris[4];
        // swapSlots gets the same zero-based indices, 0 for slot 1 up to 4 for slot 5.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * The first selected flag wins. With none selected, the foregrounds are left as they are.
     */
    public void highlightSelected() {
        // The foreground draws over the image without changing its bitmap. The other four are set
        // to null, so only this slot shows the highlight.
        if (slot1Selected){
            imageView1.setForeground(highlightDrawable);

            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot2Selected){
            imageView2.setForeground(highlightDrawable);

            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot3Selected){
            imageView3.setForeground(highlightDrawable);

            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot4Selected){
            imageView4.setForeground(highlightDrawable);

            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
        } else if (slot5Selected){
            imageView5.setForeground(highlightDrawable);

            imageView4.setForeground(null);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
        }
    }

    /**
     * filter.apply receives the scaled bitmap, and its result is what the view shows.
     */
    public static void applyFilterToSlots(BitmapFilter filter){
        // With filterMode at 0, all five slots are filtered, unless every tag is empty.
        // Otherwise only the first slot whose ready flag is set is filtered, in order 1 to 5. All
        // five BitmapBlender bitmaps must be non-null on the first path.
        if (EditphotoActivity.filterMode == 0) {
            // Any non-empty tag counts as filled, whether it is a Uri from a pick or a string
            // restored in onCreateView.
            if (!(imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("") && imageView3.getTag().toString().equalsIgnoreCase("") &&
                    imageView4.getTag().toString().equalsIgnoreCase("") && imageView5.getTag().toString().equalsIgnoreCase(""))) {
                // Every slot is scaled to slot 1's measured size, not its own. With slot 1 at
                // 540x540, a 300x600 slot also gets a 540x540 bitmap. The filter starts from
                // BitmapBlender's stored bitmap, so earlier changes shown in the view are
                // replaced.
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measuredWidth[0], measuredHeight[0], false)));
            } else {
                // Shown only when all five tags are empty.
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no ready flag set, this path does nothing and shows no toast. onClick sets a
            // ready flag only for a slot that has a Uri.
            if (slot1Ready) {
                if (!imageView1.getTag().toString().equalsIgnoreCase("")) {
                    imageView1.setImageBitmap(null);
                    imageView1.setImageResource(0);
                    // Slot 1 is also rescaled to its own measured size here. A 3000x2000 photo
                    // becomes 540x540 when slot 1 measures 540x540, and only then does the filter
                    // run.
                    imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
                } else {
                    Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            } else if (slot2Ready) {
                if (!imageView2.getTag().toString().equalsIgnoreCase("")) {
                    imageView2.setImageBitmap(null);
                    imageView2.setImageResource(0);
                    imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
                } else {
                    Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            } else if (slot3Ready) {
                if (!imageView3.getTag().toString().equalsIgnoreCase("")) {
                    imageView3.setImageBitmap(null);
                    imageView3.setImageResource(0);
                    imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
                } else {
                    Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            } else if (slot4Ready) {
                if (!imageView4.getTag().toString().equalsIgnoreCase("")) {
                    imageView4.setImageBitmap(null);
                    imageView4.setImageResource(0);
                    imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
                } else {
                    Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            } else if (slot5Ready) {
                if (!imageView5.getTag().toString().equalsIgnoreCase("")) {
                    imageView5.setImageBitmap(null);
                    imageView5.setImageResource(0);
                    imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measuredWidth[0], measuredHeight[0], false)));
                } else {
                    Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Carries the dragged view as the drag's local state, which onDrag casts back. As an inner
     * class, each payload also holds a reference to this fragment.
     */
    public class DragPayload {
        public View view;

        public DragPayload(View v) {
            view = v;
        }
    }

    /**
     * Attached to each slot in onCreateView. A long press hands the pressed view to the drag
     * system.
     */
    public final class LongClickDragListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty because the drop handler reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            // The shadow is drawn from the view itself, so the user drags an image of the slot as
            // it currently looks.
            @SuppressLint("NewApi") View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);

            // With flags 0 the drag is not global, so only views in this app's windows receive it.
            v.startDrag(data, shadow, new DragPayload(v), 0);
            // Returning true consumes the long press, so the slot's click does not also fire on
            // release.
            return true;
        }
    }

    /**
     * Runs on every resume, for example when an activity started from here returns. It makes two
     * passes, first for slotImageUpdated and then for slotImageReplaced. Each pass reloads only
     * the selected slot from its editedUri and clears its own flag. With no slot selected, both
     * flags stay set for a later resume. With both set, the slot is loaded twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (EditphotoActivity.slotImageUpdated && slot1Selected) {
            // Nulling first and falling back in the catch means a failed decode leaves
            // BitmapBlender's previous bitmap in place rather than null.
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            // From here on, filters and overlays for slot 1 start from the edited image.
            BitmapBlender.firstBitmap = pickedBitmap1;

            // The old drawable is removed before the asynchronous Picasso load starts.
            imageView1.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView1);
            // The flag is cleared only in the branch that ran, so the next resume does not reload
            // the slot again.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot2Selected) {
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;

            imageView2.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView2);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot3Selected) {
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            imageView3.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView3);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot4Selected) {
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            imageView4.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView4);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot5Selected) {
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            imageView5.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri5);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView5);
            EditphotoActivity.slotImageUpdated = false;
        }
        // The second pass repeats the same reload for slotImageReplaced, after slotImageUpdated
        // may already have reloaded the same slot.
        if (EditphotoActivity.slotImageReplaced && slot1Selected) {
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = pickedBitmap1;
            imageView1.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView1);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot2Selected) {
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;
            imageView2.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot3Selected) {
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            imageView3.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView3);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot4Selected) {
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            imageView4.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView4);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot5Selected) {
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            imageView5.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri5);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageView5);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The static sticker lists are emptied on every view teardown, before the ownership check
        // below.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = null;
            stickerLayer = null;
            lastSticker = null;
            hostActivity = null;
        }
        // super is called last, after the static references have been handled.
        super.onDestroyView();
    }

    /**
     * stickerLayer must already exist from onCreateView. Each sticker is also kept in
     * stickerViews.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        // Every call creates a new sticker. Earlier ones stay in both the layer and stickerViews.
        lastSticker = new StickerImageView(context);
        lastSticker.setImageBitmap(bitmap);

        stickerViews.add(lastSticker);
        // FrameLayout draws its children in the order they were added, so the newest sticker sits
        // above the earlier ones.
        stickerLayer.addView(lastSticker);
    }

    /**
     * Acts on the first ready slot in order 1 to 5. With no ready slot, all five are blended. Each
     * call blends against BitmapBlender's stored bitmap rather than the view's current image, so
     * repeated overlays do not pile up.
     */
    public static void overlayBitmap(Bitmap bitmap) {
        if (slot1Ready) {
            // The overlay bitmap is the first argument and the slot's stored bitmap the second.
            // PorterDuff OVERLAY is not symmetric, so swapping them changes the result.
            imageView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot2Ready) {
            imageView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot3Ready) {
            imageView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot4Ready) {
            imageView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else if (slot5Ready) {
            imageView5.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            // With no ready slot, each of the five stored bitmaps is blended with the same overlay
            // bitmap.
            imageView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            imageView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            imageView5.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Null entries are skipped.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < textViews.size(); i++) {
            if (textViews.get(i) != null) {
                ((StickerTextView) textViews.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * degree goes to rotateImageView unchanged. Matrix.postRotate with a positive value such as 90
     * turns the picture clockwise on screen.
     */
    public static void rotateSelectedImage(int degree) {
        if (slot1Selected) {
            rotateImageView(imageView1, degree);
        } else if (slot2Selected) {
            rotateImageView(imageView2, degree);
        } else if (slot3Selected) {
            rotateImageView(imageView3, degree);
        } else if (slot4Selected) {
            rotateImageView(imageView4, degree);
        } else if (slot5Selected) {
            rotateImageView(imageView5, degree);
        }
    }

    /**
     * Rotates what the view currently draws without its foreground, at the view's size, and
     * leaves the drawing cache enabled. The result's bounds grow to fit. A 90-degree turn of
     * 400x300 gives 300x400, and 45 degrees of 100x100 gives about 142x142.
     */
    public static void rotateImageView(ImageView imageView, int degree) {
        // getDrawingCache returns the view's rendered image only while the cache is enabled.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The highlight foreground is taken off before the cache is rebuilt and put back
        // afterwards, so it is not baked into the rotated bitmap.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Destroying the cache makes getDrawingCache render afresh, now without the foreground,
        // instead of returning an older cached image.
        imageView.destroyDrawingCache();
        Bitmap bmp1 = imageView.getDrawingCache();
        // The cache holds the whole view, background and empty space included, so those are
        // rotated too. A filter value of true smooths the turned edges.
        imageView.setImageBitmap(Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    // Maps a 0..100 progress to a rotation of -180..180 degrees, 50 being upright
    public static void setSelectedRotation(int progress) {
        if (slot1Selected) {
            // Integer arithmetic: progress 25 gives 25 * -180 / 50 = -90, 75 gives 90, 0 gives
            // -180 and 100 gives 180. Multiplying before dividing keeps small steps, so 51 gives
            // 180 / 50 = 3 degrees.
            if (progress <= 50) {
                imageView1.setRotation((50 - progress) * -180 / 50);
            } else {
                // setRotation turns the whole view around its centre, highlight included, and
                // leaves the bitmap untouched, unlike rotateImageView.
                imageView1.setRotation((progress - 50) * 180 / 50);
            }
        } else if (slot2Selected) {
            if (progress <= 50) {
                imageView2.setRotation((50 - progress) * -180 / 50);
            } else {
                imageView2.setRotation((progress - 50) * 180 / 50);
            }
        } else if (slot3Selected) {
            if (progress <= 50) {
                imageView3.setRotation((50 - progress) * -180 / 50);
            } else {
                imageView3.setRotation((progress - 50) * 180 / 50);
            }
        } else if (slot4Selected) {
            if (progress <= 50) {
                imageView4.setRotation((50 - progress) * -180 / 50);
            } else {
                imageView4.setRotation((progress - 50) * 180 / 50);
            }
        } else if (slot5Selected) {
            if (progress <= 50) {
                imageView5.setRotation((50 - progress) * -180 / 50);
            } else {
                imageView5.setRotation((progress - 50) * 180 / 50);
            }
        }
    }

    /**
     * A selected slot that shows no BitmapDrawable, such as one cleared with setImageResource(0),
     * is left as it is.
     */
    public static void flipSelectedHorizontal() {
        if (slot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // 22 mirrors left to right. The flipped bitmap has the size of the drawable's bitmap,
            // not the size of the view.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        }
    }

    public static void flipSelectedVertical() {
        if (slot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // 23 mirrors top to bottom, behind the same BitmapDrawable guard.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        }
    }

    // 23 flips vertically, 22 horizontally; any other value gives null
    public static Bitmap flipBitmap(Bitmap source, int flipDirection) {
        Matrix matrix = new Matrix();
        if (flipDirection == 23) {
            // preScale(1, -1) negates y, and createBitmap shifts the result back into place. A
            // 400x300 bitmap comes out 400x300, mirrored.
            matrix.preScale(1.0f, -1.0f);
        } else if (flipDirection == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Every caller in this class passes 22 or 23, so this branch is not reached from here.
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Each slot has its own request code and cache file name. This keeps the results apart and
     * stops one slot's crop output from overwriting another's. Any exception from startCrop is
     * printed and swallowed.
     */
    public static void cropSelectedImage() {
        if (slot1Selected) {
            try {
                // Slots 1 to 5 use crop codes 2 to 6, with the unsuffixed cache name for slot 1
                // and suffixes 1 to 4 for the others.
                startCrop(slot1Uri, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                startCrop(slot2Uri, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(slot3Uri, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                startCrop(slot4Uri, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                startCrop(slot5Uri, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is delivered to hostActivity with this request code. The output file is reused
     * per slot name, so cropping the same slot again overwrites it.
     */
    public static void startCrop(Uri uri, int requestCode, String filename) {
        // The output Uri is a file in the app's cache directory, such as
        // getCacheDir()/SampleCropImage2 for slot 3.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), filename)));

        uCrop.start(hostActivity, requestCode);
    }

    /**
     * Started on hostActivity, so the result reaches the activity's onActivityResult, not this
     * fragment's. Each slot has its own code so the result can be matched to its slot.
     */
    public static void pickImageForSelected() {
        if (slot1Selected) {
            // Slots 1 to 5 use 8, 9, 10, 13 and 14. These differ from this fragment's own pick
            // codes and from the crop codes 2 to 6.
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot2Selected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Selected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot4Selected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot5Selected) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }

    /**
     * Each call installs a new ImageTouchListener, replacing the slot's previous one.
     */
    public static void setTouchListenerOnSelected() {
        if (slot1Selected) {
            // The touch listener sits beside the click and long-click listeners. An event that it
            // returns true for does not reach the view's own click and long-press handling.
            imageView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Selected) {
            imageView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Selected) {
            imageView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Selected) {
            imageView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Selected) {
            imageView5.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Only the Uris are cleared, not the tags or bitmaps. After this, a click on a slot whose tag
     * is set raises restoredImageFlag instead of opening the picker.
     */
    public static void clearUris() {
        // The editImage strings, selectedImagePaths and the bitmaps keep their values.
        slot1Uri = null;
        slot2Uri = null;
        slot3Uri = null;
        slot4Uri = null;
        slot5Uri = null;
    }

    /**
     * Only the drawable is removed. The tag, Uri and bitmaps stay, so the slot still counts as
     * filled.
     */
    public static void clearSelectedImage() {
        if (slot1Selected) {
            // Afterwards getDrawable is null, so flipSelectedHorizontal and flipSelectedVertical
            // skip this slot until a new image is set.
            imageView1.setImageResource(0);
        } else if (slot2Selected) {
            imageView2.setImageResource(0);
        } else if (slot3Selected) {
            imageView3.setImageResource(0);
        } else if (slot4Selected) {
            imageView4.setImageResource(0);
        } else if (slot5Selected) {
            imageView5.setImageResource(0);
        }
    }
}
