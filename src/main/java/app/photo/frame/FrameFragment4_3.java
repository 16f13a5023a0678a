/*
 * Runs a four-slot photo frame screen. Each slot is an ImageView. An empty slot opens the gallery
 * picker, a long-press drag onto another slot swaps their pictures, and a selected slot receives
 * the edits that other screens start through the static methods. Picks arrive in onActivityResult,
 * which decodes the full image into the slot's bitmap, shares it with BitmapBlender and the
 * EditphotoActivity fields, and shows a 700x700 Picasso load in the slot. The views, Uris, bitmaps
 * and the selectedN and editingN flags are static, so the edit methods act on the slot the last
 * click chose, and they need onCreateView to have run. Filters and overlays start from the
 * BitmapBlender bitmaps, while flips and rotations work on what the slot currently shows.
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
 * The fragment is its own drag and click listener, so all four slots share the one onDrag and
 * onClick below, which tell the slots apart by the view passed in.
 */
public class FrameFragment4_3 extends Fragment implements View.OnDragListener, View.OnClickListener {

    /**
     * Cache-dir file names for the crop output of slot 1 and, with NAME1, slot 2. cropSelected
     * passes the selected slot's name to startCrop, so each crop of a slot writes to the same
     * path.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    /**
     * Request code for the slot 1 picker. Slots 2, 3 and 4 use 512, 111 and 112 below, and
     * onActivityResult tells the four picks apart only by these values, so they must stay
     * distinct.
     */
    public static int requestCode1 = 1;
    /**
     * Static so the static edit methods can reach the current screen. stickerContainer and
     * activity are set in onCreateView, currentSticker in addSticker, and onDestroyView nulls
     * them.
     */
    public static FrameLayout stickerContainer;
    public static StickerImageView currentSticker;
    public static Activity activity;
    public int requestCode2 = 512;
    public int requestCode3 = 111;
    public int requestCode4 = 112;
    /**
     * Stickers placed over the frame. hideStickerControls walks both lists, and onDestroyView
     * empties them.
     */
    public static ArrayList<View> stickers = new ArrayList<>();
    public static ArrayList<View> textStickers = new ArrayList<>();
    /**
     * Crop destination names for slots 3 and 4.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    /**
     * The four frame slots. A slot's tag is its picture source: an empty String when empty, the
     * editor's String when restored in onCreateView, or the picked Uri after onActivityResult.
     * Every emptiness check compares the tag's toString with the empty string.
     */
    public static ImageView image1, image2, image3, image4;
    /**
     * Uri picked into each slot in this fragment. onCreateView does not set these for restored
     * slots, and onClick chooses between the picker and the highlight by whether the Uri is null.
     */
    public static Uri uri1, uri2, uri3, uri4;
    /**
     * Full-resolution decodes of each slot's picture. They are mirrored into BitmapBlender's first
     * to fourth bitmaps whenever a slot is picked or reloaded.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
    /**
     * Which slot the last click selected. onClick sets one to true and the other three to false.
     * The selection methods test them in order 1 to 4 and act only on the first true one.
     */
    public static boolean selected1 = false;
    public static boolean selected2 = false;
    public static boolean selected3 = false;
    public static boolean selected4 = false;
    /**
     * Which slot filters and overlays go to. A click sets one of these only when the slot has a
     * Uri. applyFilter and applyOverlay test them in order 1 to 4 and use the first true one.
     */
    public static boolean editing1;
    public static boolean editing2;
    public static boolean editing3;
    public static boolean editing4;
    /**
     * Size of slot 1 as first measured, written by the pre-draw listener in onCreateView; both
     * stay 0 until then. applyFilter scales every slot's bitmap to this size, so all slots are
     * taken to match slot 1.
     */
    public static final int[] slotWidth = new int[1];
    public static final int[] slotHeight = new int[1];
    /**
     * Foreground that highlightSelected puts on the selected slot. It is loaded at the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;
    public View rootView;

    public FrameFragment4_3() {
    }

    /**
     * Opens the gallery picker from the fragment itself, so the result returns to this fragment's
     * onActivityResult under requestCode1. replaceSelectedImage differs: its result goes to the
     * activity.
     */
    public final void pickFirstImage() {
        Intent photoPickerIntent;
        photoPickerIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, requestCode1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The references set below are the ones the static methods use, so each new view takes
        // them over from any earlier one.
        rootView = inflater.inflate(R.layout.fragment_frag_4_3, container, false);
        LinearLayout image_container = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView image_bg = rootView.findViewById(R.id.image_bg);



        // Kept static so the static methods can show toasts and start the picker and crop screens
        // without a fragment instance.
        activity = getActivity();

        stickerContainer = rootView.findViewById(R.id.sticker_add);


        //Layer 1
        image1 = rootView.findViewById(R.id.image1);
        // A long press starts a drag that carries this view, a click selects or fills the slot,
        // and a drop onto it swaps pictures with the dragged slot. All four slots are wired the
        // same way.
        image1.setOnLongClickListener(new DragStarter());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips the slot's drawing to its outline, which by default comes from its background, so
        // pictures stay inside that shape.
        image1.setClipToOutline(true);
        //Layer 2
        image2 = rootView.findViewById(R.id.image2);
        image2.setOnLongClickListener(new DragStarter());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);
        //Layer 3
        image3 = rootView.findViewById(R.id.image3);
        image3.setOnLongClickListener(new DragStarter());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);
        //Layer 4
        image4 = rootView.findViewById(R.id.image4);
        image4.setOnLongClickListener(new DragStarter());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);


        // An empty tag marks an empty slot. The editor's saved sources below overwrite it for
        // slots that already had a picture.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
                        //Restores the images already chosen in the editor
                        //Layer 1
                        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
                            // Only the tag is set here, not uri1. Unless uri1 already holds a
                            // value, clicking this slot takes the tag-only branch in onClick.
                            image1.setTag(EditphotoActivity.editImage);
                            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), image1);
                        }
                        //Layer 2
                        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {

                            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), image2);
                            image2.setTag(EditphotoActivity.editImage2);
                        }
                        //Layer 3
                        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {

                            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), image3);
                            image3.setTag(EditphotoActivity.editImage3);
                        }
                        //Layer 4
                        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
                            image4.setTag(EditphotoActivity.editImage4);
                            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), image4);
                        }
        //Fixes the slot size once it has been measured
                image1.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first, so the size is recorded once,
                                // from the first pre-draw after layout.
                                image1.getViewTreeObserver().removeOnPreDrawListener(this);
                                slotHeight[0] = image1.getMeasuredHeight();
                                slotWidth[0] = image1.getMeasuredWidth();

                                // Writing the measured pixels into the layout params fixes slot 1
                                // at that size for later layout passes, whatever picture it shows.
                                image1.getLayoutParams().width = slotWidth[0];
                                image1.getLayoutParams().height = slotHeight[0];

                                // Returning true lets the current frame draw.
                                return true;
                            }
                        });
                // Registered the same way as the listener above. Each removes itself on its first
                // pre-draw and writes the same measured size.
                image1.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                image1.getViewTreeObserver().removeOnPreDrawListener(this);
                                slotHeight[0] = image1.getMeasuredHeight();
                                slotWidth[0] = image1.getMeasuredWidth();

                                image1.getLayoutParams().width = slotWidth[0];
                                image1.getLayoutParams().height = slotHeight[0];

                                return true;
                            }
                        });

        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    /**
     * Adds a sticker bitmap over the frame and makes it currentSticker. It needs stickerContainer,
     * so it works only after onCreateView has run. Each call adds a new view, so passing the same
     * bitmap twice gives two stickers.
     */
    public static void addSticker(Context context, Bitmap bitmap) {


        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickers.add(currentSticker);
        stickerContainer.addView(currentSticker);

    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returns true for every event, ACTION_DRAG_STARTED included. That keeps each slot
        // receiving events for the rest of the drag, so it can get the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Only slots carry this listener, and DragStarter puts a DragData in the local state,
            // so both casts hold for drags started in this fragment. Dropping a slot onto itself
            // leaves its picture as it was.
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) ((DragData) event.getLocalState()).dragView;
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);
            // The target's tag is handed over in its String form, so a Uri tag arrives on the
            // source slot as a String. The emptiness checks use only toString, so they see the
            // same value.
            String temp1 = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(temp1);
            // Keeps the bitmaps and Uris in step with the swapped pictures. Without it, bitmapN
            // and uriN would still describe the picture each slot held before the drop.
            swapSlotSources(v, source);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // A slot's position in this list is its 0-based index into the arrays below, so image3 is
        // 2.
        java.util.List<ImageView> views = Arrays.asList(image1, image2, image3, image4);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // Returns unchanged for a view that is not one of the four slots, or for a drop onto the
        // same slot.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so one swap helper can move them, then written back,
        // because swapping the arrays alone leaves the fields untouched. A drag between slot 1 and
        // slot 3 gives indexes 2 and 0, so bitmap1 and bitmap3 trade values.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4};
        Uri[] uris = {uri1, uri2, uri3, uri4};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        bitmap4 = bitmaps[3];
        uri1 = uris[0];
        uri2 = uris[1];
        uri3 = uris[2];
        uri4 = uris[3];
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onClick(View v) {
        // Each branch first makes its slot the only selected one and reports it to the editor as
        // slot 1 to 4. This happens before any picker opens, so the selection holds even if the
        // pick is cancelled.
        switch (v.getId()) {
            case R.id.image1:
                selected1 = true;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();

                // Three cases for each slot. No Uri and an empty tag opens the picker. No Uri but
                // a tag sets BitmapBlender.bitmapMode to 1. A Uri, picked here or handed in by the
                // editor, highlights the slot and marks it for editing.
                if (uri1 == null) {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        pickFirstImage();
                    } else {
                        // This branch leaves the slot unhighlighted and the editing flags
                        // unchanged.
                        BitmapBlender.bitmapMode = 1;

                    }
                } else {
                    // This runs after selected1 is set above, because highlightSelected reads
                    // those flags to decide which slot to mark.
                    highlightSelected();
                    editing1 = true;
                    editing2 = false;
                }
                break;
            case R.id.image2:
                selected2 = true;
                selected1 = false;
                selected3 = false;
                selected4 = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();

                if (uri2 == null) {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The result arrives under requestCode2 (512) and is handled by the second
                        // branch of onActivityResult.
                        startActivityForResult(photoPickerIntent2, requestCode2);
                    } else {
                        BitmapBlender.bitmapMode = 1;

                    }
                } else {
                    highlightSelected();
                    editing2 = true;
                    editing1 = false;
                }
                break;
            case R.id.image3:
                selected3 = true;
                selected1 = false;
                selected2 = false;
                selected4 = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (uri3 == null) {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent3 = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent3, requestCode3);
                    } else {
                        BitmapBlender.bitmapMode = 1;
                    }
                } else {
                    highlightSelected();
                    editing2 = false;
                    editing1 = false;
                    editing3 = true;
                }
                break;
            case R.id.image4:
                selected4 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (uri4 == null) {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent photoPickerIntent4 = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent4, requestCode4);
                    } else {
                        BitmapBlender.bitmapMode = 1;
                    }
                } else {
                    highlightSelected();
                    editing2 = false;
                    editing1 = false;
                    editing3 = false;
                    editing4 = true;
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result is handled. A cancelled pick leaves the slot and its fields as they
        // were.
        if (requestCode == FrameFragment4_3.requestCode1 && resultCode == Activity.RESULT_OK && data != null) {
                Uri pickedUri = data.getData();
                // Load the image filepath into a Bitmap for processing...
                try {
                    // Decodes the picked image at full resolution. Filters and overlays later
                    // scale this bitmap, not the 700x700 display load below.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    // On a failed decode the method returns before any field changes, so the slot
                    // keeps its previous picture and Uri.
                    return;
                }
                uri1 = pickedUri;

                // Makes the decoded bitmap slot 1's source for filters and overlays.
                BitmapBlender.firstBitmap = bitmap1;
                EditphotoActivity.selectedSlot = 1;
                // Recording the pick in the editor lets a recreated view restore this slot in
                // onCreateView.
                EditphotoActivity.editImage = uri1.toString();
                // Every successful pick appends to selectedImagePaths, so picking the same slot again adds
                // a second entry.
                EditphotoActivity.selectedImagePaths.add(uri1.toString());
                // Picasso loads its own display copy, resized to 700x700, and shows the launcher
                // icon while loading and if the load fails.
                RequestCreator request1 = Picasso.get().load(uri1.toString());
                request1.resize(700, 700);
                request1.placeholder(R.mipmap.ic_launcher);
                request1.error(R.mipmap.ic_launcher);
                request1.into(image1);


                // The tag holds the Uri object here, unlike the String set in onCreateView. The
                // checks compare its toString.
                image1.setTag(uri1);
        } else if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            // Same steps as the slot 1 branch, filling uri2, bitmap2, BitmapBlender.secondBitmap
            // and editImage2.
            Uri pickedUri = data.getData();
            // Load the image filepath into a Bitmap for processing...
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return;
            }
            uri2 = pickedUri;

            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = uri2.toString();
            RequestCreator request1 = Picasso.get().load(uri2.toString());
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image2);


            image2.setTag(uri2);

            EditphotoActivity.selectedImagePaths.add(uri2.toString());

        } else if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            // Same steps for slot 3, filling its Uri, bitmap, BitmapBlender.thirdBitmap and
            // editImage3.
            Uri pickedUri = data.getData();
            // Load the image filepath into a Bitmap for processing...
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return;
            }
            uri3 = pickedUri;

            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = uri3.toString();

            RequestCreator request1 = Picasso.get().load(uri3.toString());
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image3);


            image3.setTag(uri3);
            EditphotoActivity.selectedImagePaths.add(uri3.toString());

        } else if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            // Same steps for slot 4, filling its Uri, bitmap, BitmapBlender.fourthBitmap and
            // editImage4.
            Uri pickedUri = data.getData();
            // Load the image filepath into a Bitmap for processing...
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                return;
            }
            uri4 = pickedUri;

            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = uri4.toString();

            RequestCreator request1 = Picasso.get().load(uri4.toString());
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image4);

            image4.setTag(uri4);

            EditphotoActivity.selectedImagePaths.add(uri4.toString());
        }
    }

    /**
     * Clears only the Uris; tags, bitmaps and pictures stay. A filled slot clicked afterwards
     * takes the tag-only branch of onClick instead of being highlighted.
     */
    public static void clearUris() {
        uri1 = null;
        uri2 = null;
        uri3 = null;
        uri4 = null;
    }

    /**
     * Gives the selected slot a new ImageTouchListener. Nothing here removes one, so a slot given
     * a listener earlier keeps it when the selection moves.
     */
    public static void attachTouchListener() {
        if (selected1) {
            image1.setOnTouchListener(new ImageTouchListener());
        } else if (selected2) {
            image2.setOnTouchListener(new ImageTouchListener());
        } else if (selected3) {
            image3.setOnTouchListener(new ImageTouchListener());
        } else if (selected4) {
            image4.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Opens the picker through the activity, not the fragment. The result goes to the activity's
     * onActivityResult under 8, 9, 10 or 13, and this fragment's onActivityResult handles none of
     * these codes. Does nothing when no slot is selected.
     */
    public static void replaceSelectedImage() {
        if (selected1) {

            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (selected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (selected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (selected4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        }

    }

    /**
     * Starts a crop of the selected slot's Uri, with request codes 2 to 5 for slots 1 to 4 and the
     * matching cache file name. Any exception is printed and no crop starts. Does nothing when no
     * slot is selected.
     */
    public static void cropSelected() {

        if (selected1) {
            try {
                startCrop(uri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (selected2) {
            try {
                startCrop(uri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (selected3) {
            try {
                startCrop(uri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (selected4) {
            try {
                startCrop(uri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Each slot is redrawn from its BitmapBlender bitmap, not from what it shows. Filters
     * therefore replace each other instead of stacking, and they also replace flips,
     * rotateSelected turns and overlays. The scale ignores aspect ratio and skips bilinear
     * filtering: a 4000x3000 bitmap in a 500x500 slot becomes 500x500.
     */
    public static void applyFilter(BitmapFilter filter) {
        // Scope 0 filters every slot, otherwise only the one being edited
        if (EditphotoActivity.filterMode == 0) {
            // The Toast shows only when all four slots are empty. One filled slot is enough for
            // the filter to run on all four.
            if (image1.getTag().toString().equalsIgnoreCase("") &&
                    image2.getTag().toString().equalsIgnoreCase("") &&
                    image3.getTag().toString().equalsIgnoreCase("") &&
                    image4.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                image1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                        BitmapBlender.firstBitmap, slotWidth[0], slotHeight[0],
                        false)));
                image2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                        BitmapBlender.secondBitmap, slotWidth[0], slotHeight[0],
                        false)));
                image3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                        BitmapBlender.thirdBitmap, slotWidth[0], slotHeight[0],
                        false)));
                image4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                        BitmapBlender.fourthBitmap, slotWidth[0], slotHeight[0],
                        false)));
            }
        } else {
            // Only the first true editing flag, checked from 1 to 4, is filtered. With none set,
            // nothing happens.
            if (editing1) {
                if (image1.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    image1.setImageBitmap(null);
                    image1.setImageResource(0);
                    image1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                            BitmapBlender.firstBitmap, slotWidth[0], slotHeight[0],
                            false)));
                }

            } else if (editing2) {
                if (image2.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {

                    image2.setImageBitmap(null);
                    image2.setImageResource(0);
                    image2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                            BitmapBlender.secondBitmap, slotWidth[0], slotHeight[0],
                            false)));
                }

            } else if (editing3) {
                if (image3.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    image3.setImageBitmap(null);
                    image3.setImageResource(0);
                    image3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                            BitmapBlender.thirdBitmap, slotWidth[0], slotHeight[0],
                            false)));
                }


            } else if (editing4) {
                if (image4.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    image4.setImageBitmap(null);
                    image4.setImageResource(0);
                    image4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(
                            BitmapBlender.fourthBitmap, slotWidth[0], slotHeight[0],
                            false)));
                }


            }

        }
    }


    /**
     * Blends the overlay with the slot's BitmapBlender bitmap in OVERLAY mode. Each call starts
     * from the source, so it replaces the previous overlay or filter on that slot. With no editing
     * flag set, all four slots get the overlay.
     */
    public static void applyOverlay(Bitmap bitmap) {
        if (editing1) {
            image1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (editing2) {
            image2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (editing3) {
            image3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (editing4) {
            image4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            image1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            image2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            image3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            image4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // On return from the editor, the selected slot is reloaded from its edited Uri.
        // slotImageUpdated is reset right after, so the reload happens once per edit.
        if ((EditphotoActivity.slotImageUpdated && selected1)) {
            // The slot is reloaded from editedUri1, while uri1 and the tag keep the picture that
            // was picked before the edit.
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                // If the edited image cannot be decoded, the previous source bitmap is kept as
                // slot 1's BitmapBlender source.
                bitmap1 = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap = bitmap1;

            // Empties the slot so the old picture does not stay on screen while Picasso loads the
            // edited one.
            image1.setImageResource(0);

            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri1);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image1);
            // Reset only in the branch that ran. When no slot is selected, slotImageUpdated stays
            // true until a later resume that has a selection.
            EditphotoActivity.slotImageUpdated = false;
        } else if ((EditphotoActivity.slotImageUpdated && selected2)) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }

            BitmapBlender.secondBitmap = bitmap2;

            image2.setImageResource(0);

            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri2);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image2);
            EditphotoActivity.slotImageUpdated = false;
        } else if ((EditphotoActivity.slotImageUpdated && selected3)) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            image3.setImageResource(0);
            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri3);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image3);
            EditphotoActivity.slotImageUpdated = false;
        } else if ((EditphotoActivity.slotImageUpdated && selected4)) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            image4.setImageResource(0);
            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri4);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image4);
            EditphotoActivity.slotImageUpdated = false;
        }

        // slotImageReplaced is handled separately from slotImageUpdated. If both are set, the same edited
        // Uri is decoded twice in one resume.
        if ((EditphotoActivity.slotImageReplaced && selected1)) {
            // Same reload as the first block, this time cleared through slotImageReplaced.
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap = bitmap1;

            image1.setImageResource(0);

            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri1);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image1);
            EditphotoActivity.slotImageReplaced = false;
        } else if ((EditphotoActivity.slotImageReplaced && selected2)) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }

            BitmapBlender.secondBitmap = bitmap2;

            image2.setImageResource(0);

            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri2);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image2);
            EditphotoActivity.slotImageReplaced = false;
        } else if ((EditphotoActivity.slotImageReplaced && selected3)) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            image3.setImageResource(0);
            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri3);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image3);
            EditphotoActivity.slotImageReplaced = false;
        } else if ((EditphotoActivity.slotImageReplaced && selected4)) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException ioe) {
                ioe.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            image4.setImageResource(0);
            RequestCreator request1 = Picasso.get().load(EditphotoActivity.editedUri4);
            request1.resize(700, 700);
            request1.placeholder(R.mipmap.ic_launcher);
            request1.error(R.mipmap.ic_launcher);
            request1.into(image4);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Emptied on every view teardown. The lists are static and shared by every instance of
        // this fragment.
        stickers.clear();
        textStickers.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (image1 == rootView.findViewById(R.id.image1)) {
            image1 = image2 = image3 = image4 = null;
            stickerContainer = null;
            currentSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts a drag with an empty ClipData and the pressed view, wrapped in DragData, as local
     * state. onDrag reads only the local state, which the platform passes only to views in the
     * same activity. Returning true consumes the long press, so no click follows it.
     */
    public final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }

    /**
     * Carries the dragged slot as the drag's local state, so onDrag can find it on drop.
     */
    public class DragData {
        public View dragView;

        public DragData(View dragView) {
            super();
            this.dragView = dragView;
        }
    }

    /**
     * Puts the highlight on the first selected slot, tested from 1 to 4, and clears it from the
     * other three. With no slot selected, no foreground changes. This is an instance method
     * because highlightDrawable belongs to the fragment.
     */
    public void highlightSelected() {

        if (selected1) {
            image1.setForeground(highlightDrawable);
            image2.setForeground(null);
            image3.setForeground(null);
            image4.setForeground(null);
        } else if (selected2) {
            image2.setForeground(highlightDrawable);
            image1.setForeground(null);
            image3.setForeground(null);
            image4.setForeground(null);
        } else if (selected3) {
            image3.setForeground(highlightDrawable);
            image2.setForeground(null);
            image1.setForeground(null);
            image4.setForeground(null);
        } else if (selected4) {
            image4.setForeground(highlightDrawable);
            image3.setForeground(null);
            image2.setForeground(null);
            image1.setForeground(null);
        }
    }

    /**
     * Mirrors the bitmap into a new one: 22 negates x for a left-right flip, 23 negates y for an
     * upside-down flip, and any other type returns null. Only the sign of the scale changes, so a
     * 400x300 bitmap stays 400x300.
     */
    public static Bitmap flipBitmap(Bitmap source, int type) {
        Matrix matrix = new Matrix();

        switch (type) {
            case 22:
                matrix.preScale(-1.0f, 1.0f);
                break;
            case 23:
                matrix.preScale(1.0f, -1.0f);
                break;
            default:
                return null;
        }

        Bitmap flippedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
        return flippedBitmap;
    }

    /**
     * Rotates the first selected slot's rendered picture by the given degrees. Turns add up, so
     * two calls with 90 give 180.
     */
    public static void rotateSelected(int degrees) {
        if (selected1)
            rotateImageView(image1, degrees);
        else if (selected2)
            rotateImageView(image2, degrees);
        else if (selected3)
            rotateImageView(image3, degrees);
        else if (selected4)
            rotateImageView(image4, degrees);
    }

    /**
     * Maps progress 0 to 100 onto a view rotation of -180 to 180 degrees, with 50 upright. Integer
     * division truncates toward zero: 25 gives -90, 49 gives -3 (from -3.6) and 51 gives 3. It
     * sets the view's rotation property, so it replaces the last value instead of adding to it,
     * and leaves the pixels alone.
     */
    public static void setSelectedRotation(int progress) {

        if (selected1) {
            if (progress <= 50)
                image1.setRotation(((50 - progress) * -180) / 50);
            else
                image1.setRotation(((progress - 50) * 180) / 50);

        } else if (selected2) {
            if (progress <= 50)
                image2.setRotation(((50 - progress) * -180) / 50);
            else
                image2.setRotation(((progress - 50) * 180) / 50);

        } else if (selected3) {
            if (progress <= 50)
                image3.setRotation(((50 - progress) * -180) / 50);
            else
                image3.setRotation(((progress - 50) * 180) / 50);

        } else if (selected4) {
            if (progress <= 50)
                image4.setRotation(((50 - progress) * -180) / 50);
            else
                image4.setRotation(((progress - 50) * 180) / 50);
        }

    }
    /**
     * Removes only the picture shown. The tag, Uri and bitmaps stay, so onClick and applyFilter
     * still treat the slot as filled, and a filter redraws it from its source bitmap.
     */
    public static void clearSelectedImage() {

        if (selected1) {
            image1.setImageResource(0);
        } else if (selected2) {
            image2.setImageResource(0);
        } else if (selected3) {
            image3.setImageResource(0);
        } else if (selected4) {
            image4.setImageResource(0);
        }
    }

    /**
     * Flips the pixels the slot shows, not its BitmapBlender bitmap, so a later filter or overlay
     * redraws the slot unflipped. Two flips restore the original orientation.
     */
    public static void flipSelectedHorizontal() {
        if (selected1) {
            // A slot that shows no BitmapDrawable, such as an empty one, is left as it is.
            if (!(image1.getDrawable() instanceof BitmapDrawable)) return;
            image1.setImageBitmap(flipBitmap(((BitmapDrawable) image1.getDrawable()).getBitmap(), 22));
        } else if (selected2) {
            if (!(image2.getDrawable() instanceof BitmapDrawable)) return;
            image2.setImageBitmap(flipBitmap(((BitmapDrawable) image2.getDrawable()).getBitmap(), 22));
        } else if (selected3) {
            if (!(image3.getDrawable() instanceof BitmapDrawable)) return;
            image3.setImageBitmap(flipBitmap(((BitmapDrawable) image3.getDrawable()).getBitmap(), 22));
        } else if (selected4) {
            if (!(image4.getDrawable() instanceof BitmapDrawable)) return;
            image4.setImageBitmap(flipBitmap(((BitmapDrawable) image4.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as the horizontal flip but with type 23, turning the shown picture upside down. It has
     * the same check for a slot without a BitmapDrawable.
     */
    public static void flipSelectedVertical() {
        if (selected1) {
            if (!(image1.getDrawable() instanceof BitmapDrawable)) return;
            image1.setImageBitmap(flipBitmap(((BitmapDrawable) image1.getDrawable()).getBitmap(), 23));
        } else if (selected2) {
            if (!(image2.getDrawable() instanceof BitmapDrawable)) return;
            image2.setImageBitmap(flipBitmap(((BitmapDrawable) image2.getDrawable()).getBitmap(), 23));
        } else if (selected3) {
            if (!(image3.getDrawable() instanceof BitmapDrawable)) return;
            image3.setImageBitmap(flipBitmap(((BitmapDrawable) image3.getDrawable()).getBitmap(), 23));
        } else if (selected4) {
            if (!(image4.getDrawable() instanceof BitmapDrawable)) return;
            image4.setImageBitmap(flipBitmap(((BitmapDrawable) image4.getDrawable()).getBitmap(), 23));
        }
    }


    /**
     * Hides the control items on every image and text sticker. The casts need stickers to hold
     * only StickerImageView and textStickers only StickerTextView.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickers.size(); i++) {
            // Null entries are skipped.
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
     * Launches the crop screen with the activity as the caller, so the result goes to the
     * activity's onActivityResult under the given code. The output path is in the activity's cache
     * directory under the given name. Needs activity, so it works only after onCreateView has run.
     */
    public static void startCrop(Uri source, int requestcode, String destination) {
        Uri source1 = source;
        Uri destination1 = Uri.fromFile(new File(activity.getCacheDir(), destination));
        UCrop.of(source1, destination1).start(activity, requestcode);
    }

    /**
     * Rotates the view's current rendered snapshot without its foreground, not the source bitmap,
     * so repeated calls build on each other. createBitmap sizes the result to the rotated bounds:
     * a 400x300 snapshot rotated 90 degrees gives 300x400.
     */
    public static void rotateImageView(ImageView img, int degrees) {
        // Enables the drawing cache so that getDrawingCache below returns a snapshot of the view.
        img.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The foreground is removed for the snapshot so the highlight is not baked into the
        // pixels, then restored at the end.
        Drawable foreground = img.getForeground();
        img.setForeground(null);
        // Dropping the old cache makes getDrawingCache render the view as it is now, without the
        // foreground, instead of returning an earlier snapshot.
        img.destroyDrawingCache();
        Bitmap bmp = img.getDrawingCache();
        // The snapshot has the view's size, not the source image's, so every turn works at slot
        // resolution. Angles that are not multiples of 90 enlarge the result: 400x300 at 45
        // degrees gives about 495x495.
        Bitmap btm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
        img.setImageBitmap(btm);
        img.setForeground(foreground);
    }
}
