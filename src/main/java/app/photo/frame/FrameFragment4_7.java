/*
 * Runs a four-slot photo frame screen in which each slot is an ImageView that opens the gallery
 * picker while empty, shows the picked photo through Picasso, and records its Uri, full bitmap and
 * tag in static fields shared with EditphotoActivity and BitmapBlender. A click makes one slot the
 * active one. The static helpers for rotate, flip, crop, filter, overlay and clear then act on the
 * active or selected slot. A long press starts a drag, and a drop on another slot swaps pictures,
 * tags, bitmaps and Uris between the two. onResume reloads the active slot from the editor's
 * edited Uri after the editor raises a flag. onCreateView sets the static views and onDestroyView
 * releases them, so the static helpers work only while a view of this fragment exists.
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
import app.filter.BitmapFilter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FrameFragment4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Filled with slot 1's measured size by the pre-draw listener, and read by
     * applyFilterToImages, which scales every slot's bitmap to this size. Both hold 0 until the
     * first pre-draw pass after onCreateView.
     */
    public static final int[] measuredHeight = new int[1];
    public static final int[] measuredWidth = new int[1];
    /**
     * The host activity, kept static so the static helpers can show toasts and start the picker
     * and the cropper. It is nulled in onDestroyView.
     */
    public static Activity activity;
    /**
     * Set by onClick only when the clicked slot already has a picked Uri. overlayBitmap and
     * applyFilterToImages test these in order 1 to 4 and use the first that is true, and a click
     * does not reset every one of them.
     */
    public static boolean image1Selected;
    public static boolean image2Selected;
    public static boolean image3Selected;
    public static boolean image4Selected;
    /**
     * hideStickerControls walks both lists, addSticker appends to stickerViews, and onDestroyView
     * empties both.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    public static ArrayList<View> textViews = new ArrayList<>();
    public View rootView;
    /**
     * Foreground drawable that updateSelectionHighlight puts over the active slot. It is loaded in
     * onCreateView.
     */
    public Drawable dhighlight;
    /**
     * Request codes for the four slot pickers, matched in onActivityResult. Their values 1, 512,
     * 111 and 112 are all different, so each result maps to exactly one slot.
     */
    public static int intPik1 = 1;
    public int intPik3 = 111;
    public int intPik4 = 112;
    public int intPik2 = 512;

    /**
     * onClick sets exactly one of these to true. The static helpers branch in order 1 to 4 and act
     * on the first true slot only, and before any click all four are false, so those helpers do
     * nothing.
     */
    public static boolean isImage1Active = false;
    public static boolean isImage2Active = false;
    public static boolean isImage3Active = false;
    public static boolean isImage4Active = false;

    /**
     * The sticker created by the latest addSticker call.
     */
    public static StickerImageView sticker;
    public static FrameLayout stickerAddLayer;
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    /**
     * Cache-directory file names that cropSelectedImage uses as UCrop destinations, one per slot,
     * so crops of different slots land in different files.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    /**
     * Uri picked into each slot. onClick treats non-null as "already picked", a drop swaps these
     * with the bitmaps, and clearImageUris resets all four.
     */
    public static Uri imageUri1;
    public static Uri imageUri2;
    public static Uri imageUri3;
    public static Uri imageUri4;
    /**
     * Full-resolution bitmap decoded from the picked or edited Uri. Each is mirrored into
     * BitmapBlender's field for the same slot.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;

    /**
     * Launches the system picker for slot 1 with intPik1, so the result comes back to this
     * fragment's onActivityResult.
     */
    public final void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, intPik1);
    }

	/**
	 * Each branch first decodes the full bitmap and returns on failure. Only after a successful
	 * decode does it store the Uri, publish the bitmap to BitmapBlender, make the slot the
	 * editor's selected slot and photo, record the path, load a 700x700 preview and tag the view.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick is not RESULT_OK, so it changes nothing. If getBitmap throws,
        // the slot keeps its previous Uri, bitmap and tag, and nothing below runs.
        if (requestCode == intPik1 && resultCode == Activity.RESULT_OK && data != null) {

            Uri pickedUri = data.getData();
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            imageUri1 = pickedUri;
            BitmapBlender.firstBitmap = bitmap1;
            EditphotoActivity.selectedSlot = 1;
            EditphotoActivity.editImage = imageUri1.toString();
            // Each successful pick appends to selectedImagePaths. Picking the same photo twice adds it
            // twice.
            EditphotoActivity.selectedImagePaths.add(imageUri1.toString());
            // The 700x700 resize applies only to the displayed preview. Filters and blends read
            // bitmapN through BitmapBlender, which keeps the full decoded size.
            RequestCreator request = Picasso.get().load(imageUri1.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            // The tag becomes the Uri object rather than a String. Later checks call toString(),
            // so a non-empty tag marks the slot as filled.
            imageView1.setTag(imageUri1);
        } else if (requestCode == this.intPik2 && resultCode == Activity.RESULT_OK) {

            // Slots 2 to 4 follow slot 1's steps, writing editImageN and BitmapBlender's matching
            // field, and record the path after tagging the view.
            Uri pickedUri = data.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            imageUri2 = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;

            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = imageUri2.toString();
            RequestCreator request2 = Picasso.get().load(imageUri2.toString());
            request2.resize(700, 700);
            request2.placeholder(R.mipmap.ic_launcher);
            request2.error(R.mipmap.ic_launcher);
            request2.into(imageView2);
            imageView2.setTag(imageUri2);
            EditphotoActivity.selectedImagePaths.add(imageUri2.toString());

        } else if (requestCode == this.intPik3 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            imageUri3 = pickedUri;
            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = imageUri3.toString();
            RequestCreator request3 = Picasso.get().load(imageUri3.toString());
            request3.resize(700, 700);
            request3.placeholder(R.mipmap.ic_launcher);
            request3.error(R.mipmap.ic_launcher);
            request3.into(imageView3);
            imageView3.setTag(imageUri3);
            EditphotoActivity.selectedImagePaths.add(imageUri3.toString());
        } else if (requestCode == this.intPik4 && resultCode == Activity.RESULT_OK) {

            Uri pickedUri = data.getData();
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            imageUri4 = pickedUri;
            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = imageUri4.toString();
            RequestCreator request4 = Picasso.get().load(imageUri4.toString());
            request4.resize(700, 700);
            request4.placeholder(R.mipmap.ic_launcher);
            request4.error(R.mipmap.ic_launcher);
            request4.into(imageView4);
            imageView4.setTag(imageUri4);
            EditphotoActivity.selectedImagePaths.add(imageUri4.toString());
        }
    }

	/**
	 * Each slot case makes the clicked slot the only active one and passes its number to the
	 * editor through selectedSlot and onSlotSelected before the highlight, picker or flag branch
	 * runs.
	 */
	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:

                isImage1Active = true;
                isImage2Active = false;
                isImage3Active = false;
                isImage4Active = false;
                EditphotoActivity.selectedSlot = 1;
                EditphotoActivity.onSlotSelected();
                // If the slot already holds a picked URI, the click only selects it. If the tag is
                // still empty, it opens the picker. If the tag is set but there is no URI, it
                // only sets imageFlag.
                if (imageUri1 != null) {
                    // Runs after the active flags are set, so the highlight lands on this slot and
                    // is removed from the other three.
                    updateSelectionHighlight();
					image1Selected = true;
					image2Selected = false;
                } else if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();
                } else {
                    // A slot restored in onCreateView from EditphotoActivity.editImage has that
                    // path as its tag while imageUri1 can still be null, so clicking it comes here
                    // instead of reopening the picker.
                    BitmapBlender.imageFlag = 1;
                }
                return;
            case R.id.image2:
                isImage2Active = true;
                isImage1Active = false;
                isImage3Active = false;
                isImage4Active = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (imageUri2 != null) {
                    updateSelectionHighlight();
					image2Selected = true;
					image1Selected = false;
                } else if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                    // The picker for slot 2 is started inline with intPik2, so onActivityResult
                    // routes the result to slot 2.
                    Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent2, this.intPik2);
                } else {
                    BitmapBlender.imageFlag = 1;
                }
                return;
            case R.id.image3:
                isImage3Active = true;
                isImage1Active = false;
                isImage2Active = false;
                isImage4Active = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (imageUri3 != null) {
                    updateSelectionHighlight();
					// Clicking slot 3 clears image1Selected and image2Selected and leaves
					// image4Selected as it was.
					image2Selected = false;
					image1Selected = false;
					image3Selected = true;
                } else if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                    Intent pickIntent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent3, this.intPik3);
                } else {
                    BitmapBlender.imageFlag = 1;
                }
                return;
            case R.id.image4:
                isImage4Active = true;
                isImage1Active = false;
                isImage2Active = false;
                isImage3Active = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (imageUri4 != null) {
                    updateSelectionHighlight();
					image2Selected = false;
					image1Selected = false;
					image3Selected = false;
					image4Selected = true;
                } else if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                    Intent pickIntent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent4, this.intPik4);
                } else {
                    BitmapBlender.imageFlag = 1;
                }
                return;
            // Clicks from any view other than the four slots are ignored.
            default:
                return;

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        // The four slots get the same wiring: long press starts a drag, a click selects or picks,
        // a drop swaps, and clipToOutline clips the photo to the view's outline.
        rootView = layoutInflater.inflate(R.layout.fragment_frag_4_7, viewGroup, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        activity = getActivity();
        stickerAddLayer = rootView.findViewById(R.id.sticker_add);
        imageView1 = rootView.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new DragStartListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStartListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStartListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new DragStartListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);
        ImageView backgroundView = rootView.findViewById(R.id.image_bg);

        // Every slot gets a non-null tag here because onClick, onDrag and applyFilterToImages call
        // getTag().toString(). An empty string means no photo yet.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        // A non-empty editor path is reloaded into its slot and becomes the tag, which marks the
        // slot as filled for filters and clicks. imageUriN is left as it was.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {

            imageView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage.toString(), imageView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage2.toString(), imageView2);
            imageView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage3.toString(), imageView3);
            imageView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {

            imageView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(),EditphotoActivity.editImage4.toString(), imageView4);
        }

        // Remember the measured size of the first image and fix its layout size to it
        imageView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once per registration, and returning
                // true lets the pending frame draw. Slot 1's layout width and height become its
                // measured pixel size.
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] heights = measuredHeight;
                heights[0] = imageView1.getMeasuredHeight();
                int[] widths = measuredWidth;
                widths[0] = imageView1.getMeasuredWidth();
                imageView1.getLayoutParams().width = widths[0];
                imageView1.getLayoutParams().height = heights[0];
                return true;
            }
        });

        // The highlight is a foreground, so it draws over the photo and goes away when the
        // foreground is set to null.
        this.dhighlight = getActivity().getResources().getDrawable(R.drawable.highlight);


        return rootView;
    }

    /**
     * Called for every drag event on each slot, but only ACTION_DROP changes anything. Returning
     * true for every event keeps the slot accepting the drag after ACTION_DRAG_STARTED, so it goes
     * on to receive the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // On drop, swap drawables and tags between the dragged view and the target view
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // The local state is the DragItem built by DragStartListener. A drop onto the dragged
            // slot itself swaps the view with itself, and swapSlotSources then returns without
            // changes.
            ImageView imageView = (ImageView) ((DragItem) dragEvent.getLocalState()).view;
            ImageView targetView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            imageView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(drawable);

            // Swapping tags makes the filled or empty marker follow the picture. The dragged view
            // gets the target's tag back as a String, even if the target had a Uri tag.
            String tag = view.getTag().toString();
            view.setTag(imageView.getTag());
            imageView.setTag(tag);
            // Runs after the views are swapped, so bitmaps, Uris and editor state end up matching
            // what each slot shows.
            swapSlotSources(view, imageView);
        }
        // A new listener is added on every drag event, not only on drops. Each one removes itself
        // at its next pre-draw after re-reading slot 1's measured size.
        imageView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] heights = measuredHeight;
                heights[0] = imageView1.getMeasuredHeight();
                int[] widths = measuredWidth;
                widths[0] = imageView1.getMeasuredWidth();
                imageView1.getLayoutParams().width = widths[0];
                imageView1.getLayoutParams().height = heights[0];
                return true;
            }
        });
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares views by identity here, giving the zero-based slot index 0 to 3.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3, imageView4);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A view that is not one of the current slot views gives -1, and a drop onto the same slot
        // gives equal indexes. In both cases all state stays as it is.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so they can be swapped by index and then written back
        // in slot order. For example, dropping slot 1's picture on slot 3 gives a = 2 and b = 0,
        // after which bitmap1 holds the old bitmap3 and bitmap3 holds the old bitmap1.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4};
        Uri[] uris = {imageUri1, imageUri2, imageUri3, imageUri4};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        bitmap4 = bitmaps[3];
        imageUri1 = uris[0];
        imageUri2 = uris[1];
        imageUri3 = uris[2];
        imageUri4 = uris[3];
        EditphotoActivity.swapSlots(a, b);
    }

    @Override
    public void onResume() {
        super.onResume();
        // slotImageUpdated and slotImageReplaced are handled separately and both reload from editedUriN.
        // Each block clears its flag so the reload happens once per edit, and only the active slot
        // is refreshed.
        if (EditphotoActivity.slotImageUpdated && isImage1Active) {
            // If the edited file cannot be read, the slot keeps BitmapBlender's previous bitmap,
            // but the Picasso reload still runs.
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            // Drops whatever the view showed, such as a filtered, flipped or rotated bitmap,
            // before Picasso loads the edited image.
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && isImage2Active) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e2) {
                e2.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request2 = Picasso.get().load(EditphotoActivity.editedUri2);
            request2.resize(700, 700);
            request2.placeholder(R.mipmap.ic_launcher);
            request2.error(R.mipmap.ic_launcher);
            request2.into(imageView2);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && isImage3Active) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e3) {
                e3.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request3 = Picasso.get().load(EditphotoActivity.editedUri3);
            request3.resize(700, 700);
            request3.placeholder(R.mipmap.ic_launcher);
            request3.error(R.mipmap.ic_launcher);
            request3.into(imageView3);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && isImage4Active) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e4) {
                e4.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request4 = Picasso.get().load(EditphotoActivity.editedUri4);
            request4.resize(700, 700);
            request4.placeholder(R.mipmap.ic_launcher);
            request4.error(R.mipmap.ic_launcher);
            request4.into(imageView4);
            EditphotoActivity.slotImageUpdated = false;
        }
        // If both flags are set, the active slot is decoded and reloaded twice, once by each
        // block.
        if (EditphotoActivity.slotImageReplaced && isImage1Active) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e5) {
                e5.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            imageView1.setImageResource(0);
            RequestCreator request5 = Picasso.get().load(EditphotoActivity.editedUri1);
            request5.resize(700, 700);
            request5.placeholder(R.mipmap.ic_launcher);
            request5.error(R.mipmap.ic_launcher);
            request5.into(imageView1);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && isImage2Active) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e6) {
                e6.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request6 = Picasso.get().load(EditphotoActivity.editedUri2);
            request6.resize(700, 700);
            request6.placeholder(R.mipmap.ic_launcher);
            request6.error(R.mipmap.ic_launcher);
            request6.into(imageView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && isImage3Active) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e7) {
                e7.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request7 = Picasso.get().load(EditphotoActivity.editedUri3);
            request7.resize(700, 700);
            request7.placeholder(R.mipmap.ic_launcher);
            request7.error(R.mipmap.ic_launcher);
            request7.into(imageView3);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && isImage4Active) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e8) {
                e8.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request8 = Picasso.get().load(EditphotoActivity.editedUri4);
            request8.resize(700, 700);
            request8.placeholder(R.mipmap.ic_launcher);
            request8.error(R.mipmap.ic_launcher);
            request8.into(imageView4);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the lists drops references to the sticker and text views of the layer being
        // torn down.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            imageView1 = imageView2 = imageView3 = imageView4 = null;
            stickerAddLayer = null;
            sticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    // 22 mirrors horizontally, 23 vertically; any other value gives null
    public static Bitmap flipBitmap(Bitmap bitmap, int orientation) {
        // preScale by -1 on one axis mirrors the bitmap. createBitmap maps the transformed bounds
        // back to positive coordinates, so the result keeps the source's width and height.
        Matrix matrix = new Matrix();
        if (orientation == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (orientation == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Callers that pass 22 or 23 never reach this null.
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A long press on a slot starts a system drag with the view as its own shadow. The empty
     * ClipData is only the argument the call requires.
     */
    public final class DragStartListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no click follows it.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragItem(view), 0);
            return true;
        }
    }

    /**
     * Carries the dragged slot view as the drag's local state, which onDrag casts back to find the
     * source.
     */
    public class DragItem {

        public View view;

        public DragItem(View view) {
            this.view = view;
        }
    }


    /**
     * Attaches a new ImageTouchListener to the active slot only. Listeners attached to slots that
     * were active earlier stay attached.
     */
    public static void setSelectedTouchListener(){
	    if(isImage1Active){
			imageView1.setOnTouchListener(new ImageTouchListener());
		}else if(isImage2Active){
			imageView2.setOnTouchListener(new ImageTouchListener());
		}else if(isImage3Active){
			imageView3.setOnTouchListener(new ImageTouchListener());
		}else if(isImage4Active){
			imageView4.setOnTouchListener(new ImageTouchListener());
		}

    }

	/**
	 * The picker is started from the host activity, not from this fragment, so results with codes
	 * 8, 9, 10 or 13 go to the activity's onActivityResult and never reach this fragment's
	 * handler.
	 */
	public static void launchGalleryPick(){
		if(isImage1Active){
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
		}else if(isImage2Active){
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
		}else if(isImage3Active){
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
		}else if(isImage4Active){
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
		}

    }

	/**
	 * Blends src with the selected slot's stored BitmapBlender bitmap in OVERLAY mode, or with all
	 * four when no selected flag is set. It reads the stored bitmap, not the view's current image,
	 * and does not write the result back, so repeated overlays replace each other rather than
	 * stack.
	 */
	public static void overlayBitmap(Bitmap src){
	    if(image1Selected){
			imageView1.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.firstBitmap,PorterDuff.Mode.OVERLAY));
		}else if(image2Selected) {
			imageView2.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.secondBitmap,PorterDuff.Mode.OVERLAY));
		}else if(image3Selected) {
			imageView3.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.thirdBitmap,PorterDuff.Mode.OVERLAY));
		}else if(image4Selected) {
			imageView4.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fourthBitmap,PorterDuff.Mode.OVERLAY));
		}else {
			imageView1.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.firstBitmap,PorterDuff.Mode.OVERLAY));
			imageView2.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
			imageView3.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
			imageView4.setImageBitmap(BitmapBlender.blend(src, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
		}
    }

    /**
     * After this, onClick treats every slot as not picked. A slot with a non-empty tag goes to the
     * imageFlag branch, and an empty one reopens the picker.
     */
    public static void clearImageUris(){
	imageUri1 = null;
	imageUri2 = null;
	imageUri3 = null;
	imageUri4 = null;
	}
	public static void applyFilterToImages(BitmapFilter filter){
		// In filterMode 0 the filter is applied to all four slots. This needs every BitmapBlender
		// bitmap to be non-null as soon as any one slot is filled. Otherwise only the first
		// selected slot is filtered.
		if (EditphotoActivity.filterMode == 0) {
			// One filled tag is enough to skip the toast. Each source is scaled to slot 1's
			// measured size without keeping its aspect ratio, so a 3000x2000 photo in a 350x350
			// slot becomes 350x350 before filtering.
			if (imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("") && imageView3.getTag().toString().equalsIgnoreCase("") && imageView4.getTag().toString().equalsIgnoreCase("")) {
				Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
			} else {
				imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
				imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
				imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
				imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
			}
		}else{
			// Outside mode 0 the imageNSelected flags decide, not isImageNActive. When none is
			// set, nothing happens.
			if (image1Selected) {
				if (imageView1.getTag().toString().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
				} else {
					// The filtered bitmap is built from the stored full bitmap, so an earlier
					// filter on this slot is replaced, not stacked.
					imageView1.setImageBitmap(null);
					imageView1.setImageResource(0);
					imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
				}
			} else if (image2Selected) {
				if (imageView2.getTag().toString().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
				} else {
					imageView2.setImageBitmap(null);
					imageView2.setImageResource(0);
					imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
				}
			} else if (image3Selected) {
				if (imageView3.getTag().toString().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
				} else {
					imageView3.setImageBitmap(null);
					imageView3.setImageResource(0);
					imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
				}
			} else if (image4Selected) {
				if (imageView4.getTag().toString().equalsIgnoreCase("")) {
					Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
				} else {
					imageView4.setImageBitmap(null);
					imageView4.setImageResource(0);
					imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
				}
			}
	    }

		}

		/**
		 * Each call creates a new sticker on top of earlier ones, stores it in sticker and
		 * stickerViews, and needs stickerAddLayer from a live view.
		 */
		public static void addSticker(Context context, Bitmap bitmap){
		sticker = new StickerImageView(context);
		sticker.setImageBitmap(bitmap);
        stickerViews.add(sticker);
		stickerAddLayer.addView(sticker);
	}

	/**
	 * Hides the control handles of every sticker and text view and skips null entries. Each entry
	 * is cast to StickerImageView or StickerTextView.
	 */
	public static void hideStickerControls(){
		int i = 0;
		while (i < stickerViews.size()) {
			if (stickerViews.get(i) != null) {
				((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
			}
			i++;
		}
		int j = 0;
		while (j < textViews.size()) {
			if (textViews.get(j) != null) {
				((StickerTextView) textViews.get(j)).setControlItemsHidden(true);
			}
			j++;
		}
	}

	/**
	 * Delegates to rotateImageView, which turns the active slot's rendered bitmap by angle
	 * degrees.
	 */
	public static void rotateSelectedImage(int angle){
		if(isImage1Active){
			rotateImageView(imageView1, angle);
		}else if(isImage2Active){
			rotateImageView(imageView2, angle);
		}else if(isImage3Active){
			rotateImageView(imageView3, angle);
		}else if(isImage4Active){
			rotateImageView(imageView4,angle);
		}
	}

	/**
	 * Crops the active slot's picked Uri with UCrop, using request codes 2 to 5 and a separate
	 * cache file per slot. cropImage starts UCrop from the host activity, so the result returns
	 * there. Any exception is printed and the call does nothing more.
	 */
	public static void cropSelectedImage(){
		if(isImage1Active){
			try {
				cropImage(imageUri1,2,SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(isImage2Active){
			try {
				cropImage(imageUri2,3,SAMPLE_CROPPED_IMAGE_NAME1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(isImage3Active){
			try {
				cropImage(imageUri3,4,SAMPLE_CROPPED_IMAGE_NAME2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(isImage4Active){
			try {
				cropImage(imageUri4,5,SAMPLE_CROPPED_IMAGE_NAME3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A slot that holds no BitmapDrawable, such as a cleared one, is left as it is.
	 */
	public static void flipSelectedHorizontal(){
		if(isImage1Active){
			if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
			// Flipping reads the view's current bitmap, so earlier filters, rotations and flips
			// are kept. Two horizontal flips restore the original orientation.
			imageView1.setImageBitmap(flipBitmap(((BitmapDrawable)imageView1.getDrawable()).getBitmap(), 22));
		}else if(isImage2Active){
			if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
			imageView2.setImageBitmap(flipBitmap(((BitmapDrawable)imageView2.getDrawable()).getBitmap(), 22));
		}else if(isImage3Active){
			if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
			imageView3.setImageBitmap(flipBitmap(((BitmapDrawable)imageView3.getDrawable()).getBitmap(), 22));
		}else if(isImage4Active){
			if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
			imageView4.setImageBitmap(flipBitmap(((BitmapDrawable)imageView4.getDrawable()).getBitmap(), 22));
		}
	}

	/**
	 * Same as flipSelectedHorizontal but with code 23, which mirrors top to bottom.
	 */
	public static void flipSelectedVertical(){
		if(isImage1Active){
			if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
			imageView1.setImageBitmap(flipBitmap(((BitmapDrawable)imageView1.getDrawable()).getBitmap(), 23));
		}else if(isImage2Active){
			if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
			imageView2.setImageBitmap(flipBitmap(((BitmapDrawable)imageView2.getDrawable()).getBitmap(), 23));
		}else if(isImage3Active){
			if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
			imageView3.setImageBitmap(flipBitmap(((BitmapDrawable)imageView3.getDrawable()).getBitmap(), 23));
		}else if(isImage4Active){
			if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
			imageView4.setImageBitmap(flipBitmap(((BitmapDrawable)imageView4.getDrawable()).getBitmap(), 23));
		}
	}


	// Maps a progress of 0..100 to a rotation of -180..180 degrees
	public static void setSelectedRotation(int progress){
		if(isImage1Active){
			if(progress <=50){
				// In integer math, progress 0 gives -180, 50 gives 0, 75 gives -180*(-25)/50 = 90
				// and 100 gives 180. Both branches compute the same value. This sets the view's
				// rotation property and leaves the bitmap unchanged, unlike rotateImageView.
				imageView1.setRotation(-180 *(50 - progress) / 50);
			}else {
				imageView1.setRotation(-180 *(50 - progress) / 50);
			}

		}else if(isImage2Active){
			if(progress <=50){
				imageView2.setRotation(-180 *(50 - progress) / 50);
			}else {
				imageView2.setRotation(-180 *(50 - progress) / 50);
			}
		}else if(isImage3Active){
			if(progress <=50){
				imageView3.setRotation(-180 *(50 - progress) / 50);
			}else {
				imageView3.setRotation(-180 *(50 - progress) / 50);
			}

		}else if(isImage4Active){
			if(progress <=50){
				imageView4.setRotation(-180 *(50 - progress) / 50);
			}else {
				imageView4.setRotation(-180 *(50 - progress) / 50);
			}
		}
	}

	/**
	 * Only the drawable is removed. The tag, Uri and bitmaps stay, so the slot still counts as
	 * filled for clicks and filters.
	 */
	public static void clearSelectedImage(){
		if(isImage1Active){
			imageView1.setImageResource(0);
		}else if(isImage2Active){
			imageView2.setImageResource(0);
		}else if(isImage3Active){
			imageView3.setImageResource(0);
		}else if(isImage4Active){
			imageView4.setImageResource(0);
		}
	}

	/**
	 * The destination is a fixed file in the app cache directory, so each new crop of the same
	 * slot overwrites the previous file. The static activity must be set when this runs.
	 */
	public static void cropImage(Uri sourceUri, int reqCode, String fileName) {
		//Destination file path
		File directory = activity.getCacheDir();
		Uri destinationUri = Uri.fromFile(new File(directory, fileName));
		//Start cropping
		UCrop.of(sourceUri, destinationUri)
				.start(activity, reqCode);
	}

	/**
	 * This rotates what the view currently renders without its foreground, read from the drawing
	 * cache, and not the source bitmap. A rotation that is not a multiple of 90 degrees enlarges
	 * the result to the bounding box. For example, 100x100 turned 45 degrees gives about 141x141.
	 */
	public static void rotateImageView(ImageView imageView, int angle) {
		imageView.setDrawingCacheEnabled(true);
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Drawable foreground = imageView.getForeground();
		// The foreground is removed and the cache destroyed before reading, so the selection
		// highlight is not baked into the rotated bitmap and the cache is rebuilt from the current
		// image.
		imageView.setForeground(null);
		imageView.destroyDrawingCache();
		// The cache has the view's own size, so the current scaling and any empty area around the
		// photo become part of the new bitmap.
		Bitmap originalBitmap = imageView.getDrawingCache();
		imageView.setImageBitmap(Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true));
		// Restores the highlight that was set aside. Drawing cache stays enabled afterwards.
		imageView.setForeground(foreground);

	}
	/**
	 * Puts dhighlight on the active slot and clears the other three. When no slot is active, every
	 * foreground is left unchanged.
	 */
	public void updateSelectionHighlight() {
		if (isImage1Active) {
			imageView1.setForeground(dhighlight);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
		} else if (isImage2Active) {
			imageView2.setForeground(dhighlight);
			imageView1.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
		} else if (isImage3Active) {
			imageView3.setForeground(dhighlight);
			imageView2.setForeground(null);
			imageView1.setForeground(null);
			imageView4.setForeground(null);
		} else if (isImage4Active) {
			imageView4.setForeground(dhighlight);
			imageView3.setForeground(null);
			imageView2.setForeground(null);
			imageView1.setForeground(null);
		}

	}

}
