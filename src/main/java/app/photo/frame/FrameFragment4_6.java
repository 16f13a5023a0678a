/*
 * Lays out four photo slots in a frame, fills each one from the device gallery, and lets the user
 * swap, filter, overlay, flip, rotate and crop them and add stickers on top. Views, bitmaps, Uris
 * and slot flags live in static fields, so the public static methods can act on the current layout
 * without a fragment reference. Those methods work only after onCreateView has set the views and
 * before onDestroyView clears them. onClick marks one slot active and, when it holds a picked Uri,
 * selected; the static editors read those flags in order 1 to 4 and act on the first one set. A
 * gallery pick stores the full bitmap as BitmapBlender's source for that slot and shows a 700 by
 * 700 copy, so filters and overlays redraw from the source while flips and rotations change only
 * what is shown.
 */
package app.photo.frame;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
 * The fragment is both the drag listener and the click listener for all four slot views, so onDrag
 * and onClick receive the slot view itself as their argument.
 */
public class FrameFragment4_6 extends Fragment implements View.OnDragListener,View.OnClickListener {
    /**
     * Active-slot flags set by onClick, which turns one on and the other three off. The editors
     * below that test these flags check them in order 1 to 4 and use the first that is true. All
     * four are false until a slot is clicked, so those editors do nothing before that.
     */
    public static boolean slot1Active = false;
    public static boolean slot2Active = false;
    public static boolean slot3Active = false;
    public static boolean slot4Active = false;
    /**
     * Selected flags, set by onClick only for a slot that holds a picked Uri; applyFilterToSlots
     * and setOverlayBitmap read them in order 1 to 4. onClick clears only some of the other flags,
     * so an earlier flag can stay true: after clicking filled slot 3 and then filled slot 2,
     * image2Selected and image3Selected are both true, and slot 2 wins the ordered test.
     */
    public static boolean image1Selected;
    public static boolean image2Selected;
    public static boolean image3Selected;
    public static boolean image4Selected;
    /**
     * Full-size bitmaps decoded from each slot's picked or edited Uri; swapSlotSources keeps them
     * matched to their slot after a drop.
     */
    public static Bitmap photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4;
    /**
     * Uris of each slot's gallery pick, null until a pick succeeds and again after clearUris;
     * onClick treats a non-null Uri as a filled slot that only needs selecting.
     */
    public static Uri photoUri1, photoUri2, photoUri3, photoUri4;
    /**
     * Slot views of the most recently created layout; onDestroyView sets them back to null.
     */
    public static ImageView photoView1, photoView2, photoView3, photoView4;
    /**
     * The sticker last added by addSticker.
     */
    public static StickerImageView currentSticker;
    /**
     * Sticker views shown over the frame; hideStickerControls hides the controls of each entry,
     * and onDestroyView empties both lists.
     */
    public static ArrayList<View> stickerTexts = new ArrayList();
    public static ArrayList<View> stickerImages = new ArrayList();
    /**
     * Container that addSticker places new stickers in.
     */
    public static FrameLayout stickerLayer;
    /**
     * Host activity, used by the static methods for toasts, crops and gallery picks, since they
     * have no fragment to start from.
     */
    public static Activity activity;
    /**
     * Output file names in the cache directory for crops of slots 1 to 4, in that order, passed by
     * cropSelected to startCrop.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";

    /**
     * Request codes for the gallery picks this fragment starts for slots 1 to 4; onActivityResult
     * matches on them to decide which slot the picked image fills.
     */
    public static int requestCode1 = 1;
    public int requestCode2 = 512;
    public int requestCode3 = 111;
    public int requestCode4 = 112;
    /**
     * Slot 1's measured size in pixels, filled once in its first pre-draw pass. applyFilterToSlots
     * scales every slot's source to this size, so it needs that pass to have run first; until then
     * both values are 0.
     */
    public static final int[] measuredHeight = new int[1];
    public static final int[] measuredWidth = new int[1];
    /**
     * Foreground that updateHighlight draws over the active slot, loaded at the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;
    public View rootView;

    /**
     * A long press starts a drag of the pressed slot; the DragSource passed as local state is how
     * onDrag later finds the view the drag came from.
     */
    public final class DragStarter implements View.OnLongClickListener {
        public DragStarter() {
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View view) {
            // The clip data is left empty because the drop reads only the local state, not the
            // clip.
            ClipData newPlainText = ClipData.newPlainText("", "");
            // The local state reaches drag listeners only within the same activity, and the drag
            // shadow is drawn from the pressed view itself.
            view.startDrag(newPlainText, new View.DragShadowBuilder(view), new DragSource(view), 0);
            // Returning true consumes the long press, so a click is not also performed when the
            // finger lifts.
            return true;
        }
    }

    /** Holds the view a drag was started from. */
    public class DragSource {
        /**
         * The drag origin; onDrag casts it back to an ImageView.
         */
        public View view;

        public DragSource(View view2) {
            this.view = view2;
        }
    }

    /**
     * Inflates the frame layout, publishes its views through the static fields, restores any slot
     * paths kept in EditphotoActivity, and records slot 1's size on the first draw.
     */
    @SuppressLint("ResourceType")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_frag_4_6, container, false);
        LinearLayout linearLayout = this.rootView.findViewById(R.id.ll_ContainerFragment);
        // stickerLayer and activity are static, so each new view replaces the previous ones for
        // every static method.
        stickerLayer = rootView.findViewById(R.id.sticker_add);
        activity = getActivity();

        ImageView view = this.rootView.findViewById(R.id.image_bg);

        // Each slot gets the same setup: a long press starts a drag, a click selects or fills it,
        // it accepts drops, and its drawing is clipped to its outline so the image stays inside
        // the slot's shape.
        photoView1 = this.rootView.findViewById(R.id.image1);
        photoView1.setOnLongClickListener(new DragStarter());
        photoView1.setOnClickListener(this);
        photoView1.setOnDragListener(this);
        photoView1.setClipToOutline(true);

        photoView2 = this.rootView.findViewById(R.id.image2);
        photoView2.setOnLongClickListener(new DragStarter());
        photoView2.setOnClickListener(this);
        photoView2.setOnDragListener(this);
        photoView2.setClipToOutline(true);

        photoView3 = this.rootView.findViewById(R.id.image3);
        photoView3.setOnLongClickListener(new DragStarter());
        photoView3.setOnClickListener(this);
        photoView3.setOnDragListener(this);
        photoView3.setClipToOutline(true);

        photoView4 = this.rootView.findViewById(R.id.image4);
        photoView4.setOnLongClickListener(new DragStarter());
        photoView4.setOnClickListener(this);
        photoView4.setOnDragListener(this);
        photoView4.setClipToOutline(true);

        // An empty-string tag marks a slot as empty; onClick and applyFilterToSlots test for it,
        // and a gallery pick replaces it with the Uri.
        photoView1.setTag("");
        photoView2.setTag("");
        photoView3.setTag("");
        photoView4.setTag("");

        // A slot whose path in EditphotoActivity is non-empty is restored from it and tagged with
        // that path, so recreating the view keeps earlier picks; each path is set by its slot's
        // gallery pick in onActivityResult.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            photoView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), photoView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), photoView2);
            photoView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), photoView3);
            photoView3.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            photoView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), photoView4);
        }
        // Runs just before slot 1 first draws, after layout, so the measured size is real rather
        // than 0.
        photoView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first keeps this block from running again on every later
                // frame.
                photoView1.getViewTreeObserver().removeOnPreDrawListener(this);
                measuredHeight[0] = photoView1.getMeasuredHeight();
                measuredWidth[0] = photoView1.getMeasuredWidth();
                // Writing the measured pixels into the layout params fixes slot 1's size at these
                // values for later layouts, in place of what the layout file asked for.
                photoView1.getLayoutParams().width = measuredWidth[0];
                photoView1.getLayoutParams().height = measuredHeight[0];

                // Returning true lets this frame draw.
                return true;
            }
        });
        // Loaded after the slot listeners are set, but before any click can reach updateHighlight,
        // because the view is not shown until it is returned.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }


    /**
     * Only a drop (DragEvent.ACTION_DROP) changes anything. It swaps both the drawables and
     * the tags of the target and the view the drag began on, so each slot's tag keeps following
     * its picture. Dropping a slot onto itself leaves it unchanged.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Drag events other than the drop still return true below; returning true for
        // ACTION_DRAG_STARTED is what makes Android deliver the later drop to this view.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView imageView = (ImageView) v;
            // The local state is the DragSource that DragStarter made when the slot was
            // long-pressed.
            DragSource dragSource = (DragSource) event.getLocalState();
            ImageView view = (ImageView) dragSource.view;
            // The source's drawable is held in a local before that view is overwritten, so the two
            // images trade places instead of both ending up with the target's.
            Drawable drawable = view.getDrawable();
            view.setImageDrawable(imageView.getDrawable());
            imageView.setImageDrawable(drawable);
            // The target's tag is turned into a string, while the source's tag moves as it is, so
            // a Uri tag on the source arrives as a Uri and a Uri tag on the target leaves as its
            // string form.
            String obj = v.getTag().toString();
            v.setTag(view.getTag());
            view.setTag(obj);
            // The fields read by onClick and the editors must follow the swap too, so they match
            // what each slot now shows.
            swapSlotSources(view, imageView);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // Finds each view's slot index by identity among the four slot views; slot 3 dropped on
        // slot 1 gives a = 2 and b = 0.
        java.util.List<ImageView> views = Arrays.asList(photoView1, photoView2, photoView3, photoView4);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // A view outside the four slots gives -1, and a drop on its own slot makes a equal b; both
        // cases leave the fields untouched.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The four fields are copied into arrays so one indexed call handles any pair, then every
        // element is written back, so the fields hold whatever order EditphotoActivity.swap leaves
        // in the arrays.
        Bitmap[] bitmaps = {photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        photoBitmap1 = bitmaps[0];
        photoBitmap2 = bitmaps[1];
        photoBitmap3 = bitmaps[2];
        photoBitmap4 = bitmaps[3];
        photoUri1 = uris[0];
        photoUri2 = uris[1];
        photoUri3 = uris[2];
        photoUri4 = uris[3];
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Rebuilds slot images from BitmapBlender's stored sources, never from what is shown, so a new
     * filter replaces the last one instead of stacking, and any flip or rotation on screen is
     * lost. Each source is first scaled to slot 1's measured size, with filtering off in
     * createScaledBitmap.
     */
    @SuppressLint("WrongConstant")
    public static void applyFilterToSlots(BitmapFilter bitmapFilter) {
        // filterMode 0 filters all four slots; any other value filters only the first slot whose
        // imageNSelected flag is set, in order 1 to 4, and does nothing when none is set.
        if (EditphotoActivity.filterMode == 0) {
            // The toast appears only when all four tags are empty; one tagged slot is enough for
            // all four to be rebuilt.
            if (!(photoView1.getTag().toString().equalsIgnoreCase("") && photoView2.getTag().toString().equalsIgnoreCase("") && photoView3.getTag().toString().equalsIgnoreCase("") && photoView4.getTag().toString().equalsIgnoreCase(""))) {
                // Every slot is scaled to slot 1's width and height, so all four are filtered at
                // the same size.
                photoView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
                photoView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
                photoView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
                photoView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));

            } else {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } else if (image1Selected) {
            if (!photoView1.getTag().toString().equalsIgnoreCase("")) {
                photoView1.setImageBitmap(null);
                photoView1.setImageResource(0);
                photoView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
            } else {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } else if (image2Selected) {
            if (!photoView2.getTag().toString().equalsIgnoreCase("")) {
                photoView2.setImageBitmap(null);
                photoView2.setImageResource(0);
                photoView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
            } else {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } else if (image3Selected) {
            if (!photoView3.getTag().toString().equalsIgnoreCase("")) {
                photoView3.setImageBitmap(null);
                photoView3.setImageResource(0);
                photoView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
            } else {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } else if (image4Selected) {
            if (!photoView4.getTag().toString().equalsIgnoreCase("")) {
                photoView4.setImageBitmap(null);
                photoView4.setImageResource(0);
                photoView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
            } else {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the system image picker on the external media store; the result arrives in
     * onActivityResult under requestCode1 and fills slot 1.
     */
    public final void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick is not RESULT_OK and leaves the slot as it was. Each branch
        // stores the full bitmap in BitmapBlender as the source for filters and overlays, marks
        // the slot as EditphotoActivity's selected slot, records the Uri string, and tags the view
        // with the Uri so the slot no longer counts as empty. If getBitmap throws IOException,
        // the pick is dropped and the slot keeps its earlier Uri, bitmap and tag.
        if (requestCode == requestCode1 && resultCode == Activity.RESULT_OK && data != null) {
            // getBitmap decodes the whole image, which becomes the full-size source; the view gets
            // a separate, smaller copy below.
            Uri pickedUri = data.getData();
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri1 = pickedUri;
            BitmapBlender.firstBitmap = photoBitmap1;
            EditphotoActivity.selectedSlot = 1;
            // Storing the Uri string in editImage lets onCreateView restore slot 1 when the view
            // is recreated.
            EditphotoActivity.editImage = photoUri1.toString();
            // Each successful pick appends to selectedImagePaths, so picking the same slot twice
            // leaves both Uris in the list.
            EditphotoActivity.selectedImagePaths.add(photoUri1.toString());

            // Picasso decodes its own 700 by 700 copy for display, with the launcher icon shown
            // while loading and on failure; the full bitmap above stays the source for edits.
            RequestCreator imageRequest = Picasso.get().load(photoUri1.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView1);
            // The tag holds the Uri object; readers call toString on it, which yields the
            // non-empty Uri string.
            photoView1.setTag(photoUri1);

        } else if (requestCode == this.requestCode2 && resultCode == Activity.RESULT_OK) {
            // Slots 2 to 4 follow the same steps with their own request code, fields, editImage
            // path and BitmapBlender source.
            Uri pickedUri = data.getData();
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = photoBitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = photoUri2.toString();

            RequestCreator imageRequest = Picasso.get().load(photoUri2.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView2);
            photoView2.setTag(photoUri2);
            EditphotoActivity.selectedImagePaths.add(photoUri2.toString());

        } else if (requestCode == this.requestCode3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e3) {
                e3.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;
            BitmapBlender.thirdBitmap = photoBitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = photoUri3.toString();

            RequestCreator imageRequest = Picasso.get().load(photoUri3.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView3);
            photoView3.setTag(photoUri3);
            EditphotoActivity.selectedImagePaths.add(photoUri3.toString());

        } else if (requestCode == this.requestCode4 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e4) {
                e4.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;
            BitmapBlender.fourthBitmap = photoBitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = photoUri4.toString();

            RequestCreator imageRequest = Picasso.get().load(photoUri4.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView4);
            photoView4.setTag(photoUri4);
            EditphotoActivity.selectedImagePaths.add(photoUri4.toString());
        }
    }

    /**
     * Clicking a slot makes it the only active slot and reports it to EditphotoActivity. A slot
     * holding a picked Uri just becomes the edit target. An empty slot (empty tag) opens the
     * gallery. A slot with a tag but no Uri sets
     * BitmapBlender.existingImage instead. Slot 1 refreshes the highlight whether or not it holds
     * an image; slots 2 to 4 do so only when they hold a picked Uri.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // txt holds the clicked slot's tag string in whichever case runs; ids other than the four
        // slots match no case and do nothing.
        String txt;
        switch (view.getId()) {
            case R.id.image1:
                // Slot 1 sets its flag before updateHighlight runs, and because updateHighlight
                // tests slot 1 first, the highlight moves to slot 1 even while another flag is
                // still true.
                slot1Active = true;
                this.updateHighlight();
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                EditphotoActivity.selectedSlot = 1;
                // EditphotoActivity learns the selected slot on every path through this case,
                // including the one that opens the gallery.
                EditphotoActivity.onSlotSelected();
                if (photoUri1 != null) {
                    // Only image2Selected is cleared here, so image3Selected or image4Selected may
                    // stay true; slot 1 still wins because it is tested first.
                    image1Selected = true;
                    image2Selected = false;
                    return;
                }
                // Reached only when the Uri is null: an empty tag means nothing is in the slot
                // yet, while a non-empty tag, such as a path restored in onCreateView or one left
                // after clearUris, marks an existing image.
                txt = photoView1.getTag().toString();
                if (txt.equalsIgnoreCase("")) {
                    openGallery();
                    return;
                } else {
                    BitmapBlender.existingImage = 1;
                    return;
                }
            case R.id.image2:
                // Slots 2 to 4 clear the other flags before any updateHighlight call and call it
                // only when the slot holds a picked Uri, so clicking an empty slot leaves the old
                // highlight on another slot.
                slot2Active = true;
                slot1Active = false;
                slot3Active = false;
                slot4Active = false;

                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (photoUri2 != null) {
                    this.updateHighlight();
                    image2Selected = true;
                    image1Selected = false;
                    return;
                }
                txt = photoView2.getTag().toString();
                if (txt.equalsIgnoreCase("")) {
                    // Opens the gallery through the fragment with requestCode2, so
                    // onActivityResult fills slot 2.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.requestCode2);
                    return;
                } else {
                    BitmapBlender.existingImage = 1;
                    return;
                }
            case R.id.image3:
                slot3Active = true;
                slot1Active = false;
                slot2Active = false;
                slot4Active = false;

                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (photoUri3 != null) {
                    this.updateHighlight();
                    image3Selected = true;
                    image2Selected = false;
                    image1Selected = false;
                    return;
                }
                txt = photoView3.getTag().toString();
                if (txt.equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.requestCode3);
                    return;
                } else {
                    BitmapBlender.existingImage = 1;
                    return;
                }
            case R.id.image4:
                slot4Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;

                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();

                if (photoUri4 != null) {
                    this.updateHighlight();
                    // Slot 4 clears all three other selected flags, so afterwards only
                    // image4Selected is true.
                    image4Selected = true;
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    return;
                }
                txt = photoView4.getTag().toString();
                if (txt.equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.requestCode4);
                    return;
                } else {
                    BitmapBlender.existingImage = 1;
                    return;
                }
        }
    }

    /**
     * After returning from an edit screen, reloads the active slot from EditphotoActivity's result
     * Uri when slotImageUpdated or slotImageReplaced is set. Each flag is cleared once used, so each
     * reload happens once. If both flags are set, the slot is loaded twice.
     */
    public void onResume() {
        super.onResume();

        // Only the first active slot in order 1 to 4 is reloaded; with no slot active, the flag
        // stays set until a later resume finds one.
        if (EditphotoActivity.slotImageUpdated && slot1Active){
            photoBitmap1 = null;
            // On IOException the slot's earlier BitmapBlender source is kept instead of being
            // replaced.
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = photoBitmap1;

            photoView1.setImageResource(0);
            // Display and source both come from the same edited Uri, so filters applied afterwards
            // start from the edited picture.
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView1);
            EditphotoActivity.slotImageUpdated = false;

        }else if (EditphotoActivity.slotImageUpdated && slot2Active){
            photoBitmap2 = null;
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = photoBitmap2;

            photoView2.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView2);
            EditphotoActivity.slotImageUpdated = false;

        }else if (EditphotoActivity.slotImageUpdated && slot3Active){
            photoBitmap3 = null;
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = photoBitmap3;

            photoView3.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView3);
            EditphotoActivity.slotImageUpdated = false;

        }else if (EditphotoActivity.slotImageUpdated && slot4Active){
            photoBitmap4 = null;
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = photoBitmap4;

            photoView4.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView4);
            EditphotoActivity.slotImageUpdated = false;

        }

        // The second flag is checked on its own, independent of the first, with the same steps and
        // the same editedUriN for each slot.
        if (EditphotoActivity.slotImageReplaced && slot1Active){
            photoBitmap1 = null;
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = photoBitmap1;

            photoView1.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView1);
            EditphotoActivity.slotImageReplaced = false;

        }else if (EditphotoActivity.slotImageReplaced && slot2Active){
            photoBitmap2 = null;
            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = photoBitmap2;

            photoView2.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView2);
            EditphotoActivity.slotImageReplaced = false;

        }else if (EditphotoActivity.slotImageReplaced && slot3Active){
            photoBitmap3 = null;
            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = photoBitmap3;

            photoView3.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView3);
            EditphotoActivity.slotImageReplaced = false;

        }else if (EditphotoActivity.slotImageReplaced && slot4Active){
            photoBitmap4 = null;
            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                photoBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = photoBitmap4;

            photoView4.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(photoView4);
            EditphotoActivity.slotImageReplaced = false;

        }
    }

    @Override
    public void onDestroyView() {
        // The lists are emptied before the views go, so hideStickerControls cannot reach stickers
        // of the destroyed layer.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (photoView1 == this.rootView.findViewById(R.id.image1)) {
            photoView1 = photoView2 = photoView3 = photoView4 = null;
            stickerLayer = null;
            currentSticker = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Needs stickerLayer from a created view. The new sticker becomes currentSticker and joins
     * stickerImages so hideStickerControls can reach it; earlier stickers stay in the layer.
     */
    public static void addSticker(Context mContext, Bitmap bitmap) {
        currentSticker = new StickerImageView(mContext);
        currentSticker.setImageBitmap(bitmap);
        stickerImages.add(currentSticker);
        stickerLayer.addView(currentSticker);
    }


    /**
     * Blends the given bitmap with each target slot's stored BitmapBlender source in PorterDuff
     * OVERLAY mode and shows the result, so repeated overlays replace each other and any filter on
     * screen is dropped. The target is the first slot whose imageNSelected flag is set, in order 1
     * to 4; with none set, all four are blended.
     */
    public static void setOverlayBitmap(Bitmap bitmap) {
        if (image1Selected) {
            photoView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image2Selected) {
            photoView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image3Selected) {
            photoView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (image4Selected) {
            photoView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else {
            photoView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            photoView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            photoView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            photoView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Rotates only the first active slot, baking the turn into its shown bitmap through
     * rotateImageView; BitmapBlender's sources stay unrotated.
     */
    public static void rotateSelected(int degrees) {
        if (slot1Active) {
            rotateImageView(photoView1,degrees);
        } else if (slot2Active) {
            rotateImageView(photoView2,degrees);
        } else if (slot3Active) {
            rotateImageView(photoView3,degrees);
        } else if (slot4Active) {
            rotateImageView(photoView4,degrees);
        }
    }

    /**
     * Returns a mirrored copy of the same size: type 22 scales x by -1 and mirrors left to right,
     * type 23 scales y by -1 and turns the image upside down, and any other type returns null
     * without touching the bitmap. Filtering is on in createBitmap.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type != 22) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * An active slot whose drawable is not a BitmapDrawable is left as it is. Only the first
     * active slot flag, tested in order 1 to 4, is acted on.
     */
    public static void flipHorizontal() {
        if (slot1Active) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            // The flip reads the bitmap currently shown, so it keeps earlier filters and
            // rotations, while the stored source stays unflipped and a later filter redraws the
            // unflipped picture.
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Active) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Active) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Active) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as flipHorizontal but with type 23, mirroring top to bottom instead.
     */
    public static void flipVertical() {
        if (slot1Active) {
            if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
            photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Active) {
            if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
            photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Active) {
            if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
            photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Active) {
            if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
            photoView4.setImageBitmap(flipBitmap(((BitmapDrawable) photoView4.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Starts a crop of the first active slot's picked Uri, with request codes 2 to 5 and output
     * names SAMPLE_CROPPED_IMAGE_NAME to SAMPLE_CROPPED_IMAGE_NAME3 for slots 1 to 4; each branch
     * returns, so only one crop starts. Any exception thrown while starting is printed and
     * swallowed.
     */
    public static void cropSelected() {
        if (slot1Active) {
            try {
                startCrop(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        if (slot2Active) {
            try {
                startCrop(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        if (slot3Active) {
            try {
                startCrop(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        if (slot4Active) {
            try {
                startCrop(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cropped output is written to a file named by fileName in the activity's cache directory.
     */
    public static void startCrop(Uri uri, int requestCode, String fileName) {
        // The crop screen is started from the activity, so its result returns to the activity's
        // onActivityResult with requestCode rather than to this fragment; the fixed file name per
        // slot means a new crop of that slot overwrites the last one.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), fileName))).start(activity, requestCode);
    }

    /**
     * Opens the gallery for the first active slot with request code 8, 9, 10 or 13 for slots 1 to
     * 4; because it is started from the activity, the result goes to the activity's
     * onActivityResult, not this fragment's.
     */
    public static void pickSelectedImage() {
        if (slot1Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot2Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot4Active) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        }
    }

    /**
     * Removes only the shown image of the first active slot; its tag, Uri, bitmap and
     * BitmapBlender source stay, so the slot still counts as filled and a filter or overlay brings
     * the picture back.
     */
    public static void clearSelectedImage() {
        if (slot1Active) {
            photoView1.setImageResource(0);
        } else if (slot2Active) {
            photoView2.setImageResource(0);
        } else if (slot3Active) {
            photoView3.setImageResource(0);
        } else if (slot4Active) {
            photoView4.setImageResource(0);
        }
    }

    /**
     * Gives the first active slot a new ImageTouchListener, replacing any touch listener it had;
     * slots enabled earlier keep theirs.
     */
    public static void enableTouchListeners() {
        if (slot1Active) {
            photoView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Active) {
            photoView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Active) {
            photoView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Active) {
            photoView4.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Only the Uris are reset; tags and bitmaps stay, so clicking a tagged slot afterwards takes
     * onClick's existingImage branch instead of just selecting it, and clicking an untagged one
     * opens the gallery.
     */
    public static void clearUris() {
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
    }

    /**
     * Maps progress from 0 to 100 onto a view rotation of -180 to 180 degrees, with 50 upright,
     * using integer arithmetic: 25 gives (25 * -180) / 50 = -90, 100 gives 180, and 51 gives 180 /
     * 50 = 3 because the fraction is dropped. The whole view turns while its bitmap is unchanged,
     * and only the first active slot is affected.
     */
    public static void setRotationAngle(int progress) {
        if (slot1Active) {
            if (progress <= 50) {
                photoView1.setRotation((float) (((50 - progress) * -180) / 50));
            } else {
                photoView1.setRotation((float) (((progress - 50) * 180) / 50));
            }
        } else if (slot2Active) {
            if (progress <= 50) {
                photoView2.setRotation((float) (((50 - progress) * -180) / 50));
            } else {
                photoView2.setRotation((float) (((progress - 50) * 180) / 50));
            }
        } else if (slot3Active) {
            if (progress <= 50) {
                photoView3.setRotation((float) (((50 - progress) * -180) / 50));
            } else {
                photoView3.setRotation((float) (((progress - 50) * 180) / 50));
            }
        } else if (slot4Active) {
            if (progress <= 50) {
                photoView4.setRotation((float) (((50 - progress) * -180) / 50));
            } else {
                photoView4.setRotation((float) (((progress - 50) * 180) / 50));
            }
        }
    }

    /**
     * Hides the control items of every listed sticker and skips null entries; entries of
     * stickerImages are cast to StickerImageView and entries of stickerTexts to StickerTextView.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < stickerTexts.size(); i2++) {
            if (stickerTexts.get(i2) != null) {
                ((StickerTextView) stickerTexts.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Rotates the view's rendered drawing cache, without its foreground, rather than its source
     * bitmap, so the result
     * already includes the view's scaling and any earlier edits, and repeated calls compound. At
     * 90 or 270 degrees the output's width and height are swapped relative to the cache. The
     * drawing cache is left enabled afterwards.
     */
    public static void rotateImageView(ImageView imageView, int degrees) {
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Drawable foreground = imageView.getForeground();
        // The foreground is the highlight from updateHighlight; it is removed before the cache is
        // rebuilt so it is not baked into the rotated bitmap, then put back at the end.
        imageView.setForeground(null);
        // Destroying the cache makes getDrawingCache render the view again, without the foreground
        // and with its current image.
        imageView.destroyDrawingCache();
        Bitmap drawingCache = imageView.getDrawingCache();
        // createBitmap sizes the output to the rotated bounds, so a 400 by 300 cache turned 90
        // degrees becomes 300 by 400; filtering is on.
        imageView.setImageBitmap(Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    /**
     * Puts the highlight on the first active slot in order 1 to 4 and clears the other three
     * foregrounds; with no slot active, nothing changes. View.setForeground exists from API 23,
     * which the annotation marks.
     */
    @TargetApi(23)
    public void updateHighlight() {
        if (slot1Active) {
            photoView1.setForeground(this.highlightDrawable);
            photoView2.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
        } else if (slot2Active) {
            photoView2.setForeground(this.highlightDrawable);
            photoView1.setForeground(null);
            photoView3.setForeground(null);
            photoView4.setForeground(null);
        } else if (slot3Active) {
            photoView3.setForeground(this.highlightDrawable);
            photoView2.setForeground(null);
            photoView1.setForeground(null);
            photoView4.setForeground(null);
        } else if (slot4Active) {
            photoView4.setForeground(this.highlightDrawable);
            photoView3.setForeground(null);
            photoView2.setForeground(null);
            photoView1.setForeground(null);
        }
    }
}
