/*
 * Runs a three-slot photo frame whose slot views, bitmaps, Uris and selection flags are static
 * fields, so the editor and other classes can act on the slot the user last tapped by calling
 * static methods. Tapping an empty slot opens the gallery picker. Tapping a slot that already has
 * a picked Uri highlights it and marks it pending. onActivityResult decodes the picked full-size
 * bitmap into the slot's BitmapBlender source and loads a 700x700 Picasso copy into the view.
 * Long-pressing one slot and dropping it on another swaps their pictures, tags, bitmaps and Uris.
 * Filters, overlays, flips, rotation, crops and stickers then work on the selected slot or on all
 * three, and onResume reloads the selected slot once EditphotoActivity raises its update flags.
 */
package app.photo.frame;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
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

public class FrameFragment3_1 extends Fragment implements OnClickListener, OnDragListener {
    /**
     * These are the cache-file names for the crop output of slots 1, 2 and 3, so each slot's crop
     * overwrites only its own earlier result.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    /**
     * Set in onCreateView and cleared in onDestroyView; static methods use it for toasts, the
     * picker and cropping, so they need a live view.
     */
    public static Activity activity;
    /**
     * A slot's Uri is null until a pick succeeds, and clearUris sets it back to null. onClick
     * reads null here as "not picked yet", and a drop swaps these Uris along with the pictures.
     */
    public static Uri uri1 = null;
    public static Uri uri2 = null;
    public static Uri uri3 = null;
    /**
     * These hold the full-size decoded pictures; every load also copies them into BitmapBlender's
     * matching first, second or third bitmap.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    /**
     * These are the three slot views. A tag of "" means the slot is empty; otherwise the tag holds
     * the picked Uri or a restored path string, and other code only reads it through toString().
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    /**
     * These distinct codes let onActivityResult tell which slot a pick belongs to.
     * pickSelectedImage uses codes 8 to 10 on the activity instead, so the activity receives those
     * results, not this fragment.
     */
    public static int pickRequest1 = 1;
    public static int pickRequest2 = 512;
    public static int pickRequest3 = 111;
    public static RelativeLayout stickerContainer;
    public static StickerImageView stickerView;
    /**
     * hideStickerControls casts each non-null entry in the first list to StickerImageView and each
     * one in the second to StickerTextView, so each list must hold only views of that type.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * onClick sets at most one of these to true, and only for a slot that has a picked Uri.
     * refreshImages reads them when filterMode is not 0.
     */
    public static boolean pending1 = false;
    public static boolean pending2 = false;
    public static boolean pending3 = false;
    /**
     * These are one-element arrays so the final reference can be written from the anonymous
     * pre-draw listener. They hold imageView1's measured size, which refreshImages uses for all
     * three slots; both stay 0 until the first pre-draw, and createScaledBitmap rejects a size of
     * 0.
     */
    public static final int[] viewHeight = new int[1];
    public static final int[] viewWidth = new int[1];
    /**
     * onClick sets exactly one of these. Every static slot method checks them in the order 1, 2, 3
     * and acts only on the first one that is true.
     */
    public static boolean selected1 = false;
    public static boolean selected2 = false;
    public static boolean selected3 = false;

    public Drawable highlightDrawable;
    public View rootView;

    /**
     * Returning true consumes the long press, so the click listener does not also fire. The
     * DragData local state lets onDrag find the source view.
     */
    public final class DragStarter implements OnLongClickListener {
        public DragStarter() {
        }

        public boolean onLongClick(View v) {
            v.startDrag(ClipData.newPlainText("", ""), new DragShadowBuilder(v), new DragData(v), 0);
            return true;
        }
    }

    /**
     * onDrag reads this back through DragEvent.getLocalState to learn which slot was dragged.
     */
    public class DragData {
        public View view;

        public DragData(View v) {
            view = v;
        }
    }

    /**
     * In filterMode 0 the filter is applied to all three slots, from the full-size BitmapBlender
     * sources. In any other mode it is applied only to the pending slot, and nothing changes if no
     * slot is pending.
     */
    public static void refreshImages(BitmapFilter bFilter) {
        if (EditphotoActivity.filterMode == 0) {
            // The toast appears only when all three slots are empty; if any slot has a tag, all
            // three are still filtered.
            if (imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("") && imageView3.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // Each source is scaled to imageView1's measured size, so all slots show the same
                // dimensions no matter how big the picked pictures are.
                imageView1.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, viewWidth[0], viewHeight[0], false)));
                imageView2.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, viewWidth[0], viewHeight[0], false)));
                imageView3.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, viewWidth[0], viewHeight[0], false)));
            }
        } else if (pending1) {
            imageView1.getTag().toString().equals("");
            imageView1.setImageBitmap(null);
            imageView1.setImageResource(0);
            imageView1.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, viewWidth[0], viewHeight[0], false)));
        } else if (pending2) {
            // The warning toast does not stop the filter; the slot is still cleared and
            // refiltered.
            if (imageView2.getTag().toString().equals("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            imageView2.setImageBitmap(null);
            imageView2.setImageResource(0);
            imageView2.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, viewWidth[0], viewHeight[0], false)));
        } else if (pending3) {
            if (imageView3.getTag().toString().equals("")) {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            imageView3.setImageBitmap(null);
            imageView3.setImageResource(0);
            imageView3.setImageBitmap(bFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, viewWidth[0], viewHeight[0], false)));
        }
    }

    // Maps a 0..100 slider value to a rotation of -180..180 degrees.
    public static void rotateSelectedView(int val) {
        if (selected1) {
            // For example, val 25 gives 180*25/-50 = -90 degrees and val 75 gives 90. The integer
            // division truncates, so val 1 gives 8820/-50 = -176, not -176.4.
            if (val <= 50) {
                imageView1.setRotation((float) ((180 * (50 - val)) / -50));
            } else {
                imageView1.setRotation((float) ((180 * (val - 50)) / 50));
            }
        } else if (selected2) {
            if (val <= 50) {
                imageView2.setRotation((float) ((180 * (50 - val)) / -50));
            } else {
                imageView2.setRotation((float) ((180 * (val - 50)) / 50));
            }
        } else if (selected3) {
            if (val <= 50) {
                imageView3.setRotation((float) ((180 * (50 - val)) / -50));
            } else {
                imageView3.setRotation((float) ((180 * (val - 50)) / 50));
            }
        }
    }

    /**
     * Crop request codes 2, 3 and 4 go to the activity, with output to the slot's cache file. Any
     * exception while starting the crop is printed and otherwise ignored.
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
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (selected3) {
            try {
                startCrop(uri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picker is launched from the activity, so its result goes to the activity's
     * onActivityResult, not to this fragment's.
     */
    public static void pickSelectedImage() {
        if (selected1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), 8);
        } else if (selected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), 9);
        } else if (selected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), 10);
        }
    }

    /**
     * A new ImageTouchListener replaces whatever touch listener the selected slot had before.
     */
    public static void enableTouch() {
        if (selected1) {
            imageView1.setOnTouchListener(new ImageTouchListener());
        } else if (selected2) {
            imageView2.setOnTouchListener(new ImageTouchListener());
        } else if (selected3) {
            imageView3.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * With the Uris gone, onClick decides by the tag alone, so a slot that still has a tag is
     * selected without being highlighted or reopening the picker.
     */
    public static void clearUris() {
        uri1 = null;
        uri2 = null;
        uri3 = null;
    }

    /**
     * Only the drawable is removed. The tag, Uri and BitmapBlender source stay, so the slot still
     * counts as filled.
     */
    public static void clearSelectedImage() {
        if (selected1) {
            imageView1.setImageResource(0);
        } else if (selected2) {
            imageView2.setImageResource(0);
        } else if (selected3) {
            imageView3.setImageResource(0);
        }
    }

    /**
     * The flip works on the bitmap currently shown, which may be the 700x700 Picasso copy or a
     * filtered result. Flips therefore stack with earlier edits, and the BitmapBlender source is
     * not touched.
     */
    public static void flipSelectedHorizontal() {
        if (selected1) {
            // A view that holds no BitmapDrawable, such as a cleared one, is left as it is.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        } else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        } else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        }
    }

    public static void flipSelectedVertical() {
        if (selected1) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        } else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        } else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Sets the control items of every sticker and text sticker to hidden.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < textViews.size(); i2++) {
            if (textViews.get(i2) != null) {
                ((StickerTextView) textViews.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Starting the picker from the fragment sends the result back to this fragment's
     * onActivityResult with code 1.
     */
    public final void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), pickRequest1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes 1, 512 and 111 tell the three slots apart.
        if (requestCode == pickRequest1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            try {
                // The full-size bitmap becomes the BitmapBlender source for filters and overlays.
                // If loading fails, the slot keeps its previous Uri, bitmap and tag, and nothing
                // below runs.
                bitmap1 = Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after decoding succeeds, so a failed pick leaves uri1 null
            // and the slot still opens the picker on the next tap.
            uri1 = pickedUri;
            BitmapBlender.firstBitmap = bitmap1;
            EditphotoActivity.selectedSlot = 1;
            // The tag becomes the Uri object itself, and its toString() matches the string in
            // editImage. Each pick appends to selectedImagePaths, even when the same slot is
            // picked again.
            EditphotoActivity.editImage = uri1.toString();
            imageView1.setTag(uri1);
            EditphotoActivity.selectedImagePaths.add(uri1.toString());
            // The view shows a 700x700 copy for display, while filters and overlays work from the
            // full-size bitmap decoded above. The launcher icon appears while loading and on
            // failure.
            RequestCreator request = Picasso.get().load(uri1.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            // Returning here keeps the slot-1 result from also being checked against the other two
            // codes, which are tested in one else-if chain.
            return;
        }
        if (requestCode == pickRequest2 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap2 = Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            uri2 = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = uri2.toString();
            imageView2.setTag(uri2);
            EditphotoActivity.selectedImagePaths.add(uri2.toString());
            RequestCreator request2 = Picasso.get().load(uri2.toString());
            request2.resize(700, 700);
            request2.placeholder(R.mipmap.ic_launcher);
            request2.error(R.mipmap.ic_launcher);
            request2.into(imageView2);
        } else if (requestCode == pickRequest3 && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = data.getData();
            try {
                bitmap3 = Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri3 = pickedUri;
            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = uri3.toString();
            imageView3.setTag(uri3);
            EditphotoActivity.selectedImagePaths.add(uri3.toString());
            RequestCreator request3 = Picasso.get().load(uri3.toString());
            request3.resize(700, 700);
            request3.placeholder(R.mipmap.ic_launcher);
            request3.error(R.mipmap.ic_launcher);
            request3.into(imageView3);
        }
    }

    /**
     * The selection flags are set before highlightSelected runs, because it reads them to choose
     * which slot gets the highlight.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selected2 = false;
                selected3 = false;
                selected1 = true;
                EditphotoActivity.selectedSlot = 1;
                // onSlotSelected runs on every tap, before the decision to open the picker.
                EditphotoActivity.onSlotSelected();
                BitmapBlender.selectedIndex = 1;
                // The picker opens only when a slot has neither a picked URI nor a tag. A slot
                // with a tag but no URI is selected, but it is not highlighted or marked pending.
                if (uri1 == null) {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        pickImage();
                        return;
                    } else {
                        BitmapBlender.selectedIndex = 1;
                        return;
                    }
                }
                // Only a slot with a picked Uri gets here, and it becomes the only pending slot
                // for refreshImages.
                highlightSelected();
                pending1 = true;
                pending2 = false;
                pending3 = false;
                return;
            case R.id.image2:
                selected3 = false;
                selected1 = false;
                selected2 = true;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                BitmapBlender.selectedIndex = 1;
                if (uri2 == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 and 3 start the picker directly with their own codes, instead of
                        // through pickImage.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), pickRequest2);
                    } else {
                        BitmapBlender.selectedIndex = 1;
                    }
                    return;
                }
                highlightSelected();
                pending2 = true;
                pending1 = false;
                pending3 = false;
                return;
            case R.id.image3:
                selected1 = false;
                selected2 = false;
                selected3 = true;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                BitmapBlender.selectedIndex = 1;
                if (uri3 == null) {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, Media.EXTERNAL_CONTENT_URI), pickRequest3);
                    } else {
                        BitmapBlender.selectedIndex = 1;
                    }
                    return;
                }
                highlightSelected();
                pending2 = false;
                pending1 = false;
                pending3 = true;
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each new view replaces the static slot views and the activity, so static calls always reach
     * the newest view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_frag_3_1, container, false);
        activity = getActivity();
        LinearLayout containerLayout = this.rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView backgroundImage = this.rootView.findViewById(R.id.image_bg);
        stickerContainer = this.rootView.findViewById(R.id.sticker_add);
        imageView1 = this.rootView.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2 = this.rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3 = this.rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        // Every tag starts as "", so other code can call getTag().toString() without a null tag. A
        // slot with an editImage string from EditphotoActivity is then reloaded and tagged with
        // that string.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageView1);
            imageView1.setTag(EditphotoActivity.editImage);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageView2);
            imageView2.setTag(EditphotoActivity.editImage2);
        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageView3);
            imageView3.setTag(EditphotoActivity.editImage3);
        }
        // The listener removes itself, so it runs only once, on the first pre-draw. It then fixes
        // imageView1's layout size to its measured size, so later bitmaps of other sizes do not
        // resize the slot. Returning true lets that frame draw.
        imageView1.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
            public boolean onPreDraw() {
                imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight[0] = imageView1.getMeasuredHeight();
                viewWidth[0] = imageView1.getMeasuredWidth();
                imageView1.getLayoutParams().width = viewWidth[0];
                imageView1.getLayoutParams().height = viewHeight[0];
                return true;
            }
        });
        // This is a placeholder sticker; addSticker replaces it with each new sticker.
        stickerView = new StickerImageView(getActivity());
        flipSelectedHorizontal();
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }

    // On drop, swaps the images and tags of the dragged view and the drop target.
    public boolean onDrag(View dropView, DragEvent event) {
        // Only the final drop swaps anything.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Both casts work because each slot view is an ImageView and every drag starts from
            // DragStarter, which supplies a DragData.
            ImageView dropImageView = (ImageView) dropView;
            ImageView dragImageView = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable dragDrawable = dragImageView.getDrawable();
            dragImageView.setImageDrawable(dropImageView.getDrawable());
            dropImageView.setImageDrawable(dragDrawable);
            // The drop target's tag is read as a String before it is overwritten, so the dragged
            // view always gets a String tag back, even when the target held a Uri. A slot dropped
            // on itself swaps with itself, and swapSlotSources returns early.
            String dropTag = dropView.getTag().toString();
            dropView.setTag(dragImageView.getTag());
            dragImageView.setTag(dropTag);
            swapSlotSources(dropView, dragImageView);
        }
        // Returning true on every event, including ACTION_DRAG_STARTED, is what makes the
        // framework keep sending this view events up to ACTION_DROP.
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf finds a view by equals, which for views is identity, so a view that is not one
        // of the three slots gives -1 and nothing is swapped.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The static fields are copied into arrays so they can be swapped by index and then
        // written back. For example, a = 0 and b = 2 exchange bitmap1 with bitmap3 and uri1 with
        // uri3.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3};
        Uri[] uris = {uri1, uri2, uri3};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        bitmap1 = bitmaps[0];
        bitmap2 = bitmaps[1];
        bitmap3 = bitmaps[2];
        uri1 = uris[0];
        uri2 = uris[1];
        uri3 = uris[2];
        // The zero-based slot indices are passed on so EditphotoActivity's per-slot state can
        // follow the pictures too.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Only the selected slot reloads, from EditphotoActivity's edited Uri for that slot: a
     * full-size decode into BitmapBlender and a 700x700 Picasso copy into the view. Each flag is
     * cleared once handled, so a later resume does not reload again.
     */
    public void onResume() {
        super.onResume();
        if (EditphotoActivity.slotImageUpdated && selected1) {
            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            bitmap1 = null;
            try {
                bitmap1 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && selected2) {
            bitmap2 = null;
            try {
                bitmap2 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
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
        } else if (EditphotoActivity.slotImageUpdated && selected3) {
            bitmap3 = null;
            try {
                bitmap3 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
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
        }
        // slotImageReplaced is checked on its own. When both flags are set for the same slot, that
        // slot reloads twice.
        if (EditphotoActivity.slotImageReplaced && selected1) {
            bitmap1 = null;
            try {
                bitmap1 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(imageView1);
            EditphotoActivity.slotImageReplaced = false;

        } else if (EditphotoActivity.slotImageReplaced && selected2) {
            bitmap2 = null;
            try {
                bitmap2 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request2 = Picasso.get().load(EditphotoActivity.editedUri2);
            request2.resize(700, 700);
            request2.placeholder(R.mipmap.ic_launcher);
            request2.error(R.mipmap.ic_launcher);
            request2.into(imageView2);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && selected3) {
            bitmap3 = null;
            try {
                bitmap3 = Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request3 = Picasso.get().load(EditphotoActivity.editedUri3);
            request3.resize(700, 700);
            request3.placeholder(R.mipmap.ic_launcher);
            request3.error(R.mipmap.ic_launcher);
            request3.into(imageView3);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The stickers in these lists belonged to the container of the view being destroyed.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == this.rootView.findViewById(R.id.image1)) {
            imageView1 = imageView2 = imageView3 = null;
            stickerContainer = null;
            stickerView = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Every sticker is added to stickerViews and to the container. stickerViews is emptied when
     * the fragment's view is destroyed.
     */
    public static void addSticker(Context con, Bitmap stickerBitmap) {
        stickerView = new StickerImageView(con);
        stickerView.setImageBitmap(stickerBitmap);
        stickerViews.add(stickerView);
        stickerContainer.addView(stickerView);
    }

    /**
     * Each slot shows the overlay blended with its full-size BitmapBlender source, which replaces
     * any filter, flip or rotation shown before.
     */
    public static void applyOverlay(Bitmap overlay) {
        imageView1.setImageBitmap(BitmapBlender.blend(overlay, BitmapBlender.firstBitmap, Mode.OVERLAY));
        imageView2.setImageBitmap(BitmapBlender.blend(overlay, BitmapBlender.secondBitmap, Mode.OVERLAY));
        imageView3.setImageBitmap(BitmapBlender.blend(overlay, BitmapBlender.thirdBitmap, Mode.OVERLAY));
    }

    /**
     * Unlike rotateSelectedView, which only sets the view's rotation property, this writes a
     * rotation of val degrees into the displayed bitmap.
     */
    public static void rotateSelectedBitmap(int val) {
        if (selected1) {
            rotateImageView(imageView1, val);
        } else if (selected2) {
            rotateImageView(imageView2, val);
        } else if (selected3) {
            rotateImageView(imageView3, val);
        }
    }

    // 22 mirrors horizontally, 23 vertically; any other type yields null.
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // preScale with -1 mirrors across one axis, and createBitmap with filtering on returns a
        // new bitmap of the same width and height.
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
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * This rotates the view's rendered drawing cache, taken without its foreground, and replaces
     * the image with the result.
     * Repeated calls therefore compound. Angles that are not multiples of 90 enlarge the bitmap:
     * 100x100 at 45 degrees becomes about 142x142.
     */
    public static void rotateImageView(ImageView imageView, int val) {
        // Taking the foreground off and destroying the old cache before getDrawingCache forces a
        // fresh capture without the highlight in it; the foreground is put back after the new
        // image is set.
        imageView.setDrawingCacheEnabled(true);
        Matrix mat = new Matrix();
        mat.postRotate(val);
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true));
        imageView.setForeground(foreground);
    }

    /**
     * UCrop writes the result to the named file in the app's cache directory and returns to the
     * activity with reqCode.
     */
    public static void startCrop(Uri sourceUri, int reqCode, String sampleCroppedImageName) {
        UCrop.of(sourceUri, Uri.fromFile(new File(activity.getCacheDir(), sampleCroppedImageName))).start(activity, reqCode);
    }

    /**
     * At most one slot keeps the highlight as its foreground; if no slot is selected, no
     * foreground changes.
     */
    public void highlightSelected() {
        if (selected1) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
        } else if (selected2) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
        } else if (selected3) {
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView3.setForeground(highlightDrawable);
        }
    }
}
