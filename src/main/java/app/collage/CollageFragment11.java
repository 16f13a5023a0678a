/*
 * Runs an eleven-photo collage screen whose slot views, images and selection live in public static
 * fields. onCreateView binds the views and takes the activity's path list. It shows each file
 * through Picasso and decodes a full-size copy for blending; a tap then selects one slot and
 * highlights it for five seconds. Static tools act on the first selected slot (crop, pick, clear,
 * flip, rotate, touch), on every slot (overlay, border), or on either depending on filterMode
 * (effects), and stickers go into a separate overlay layout. Crop and pick start other activities
 * with per-slot request codes, and onResume decodes the slot's pickUri field when
 * CollagePhotoEditActivity has set imagePicked or imageCropped. onCreateView must run before any
 * tool is used, and onDestroyView releases the views again.
 */
package app.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.effects.BitmapBlender;
import app.effects.ImageEffects;
import app.touch.ImageTouchListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment for the eleven-slot collage layout. Slot n (0 to 10) is the view with id image(n + 1);
 * its decoded bitmap is slotBitmapN and its selection flag is slotSelectedN. Almost all state is
 * static, so it is shared by every instance and outlives the view. Each onCreateView overwrites
 * the view references, and the static methods act on whichever view hierarchy was created last.
 * onDestroyView sets the view references and activity to null again.
 */
public class CollageFragment11 extends Fragment implements View.OnClickListener {

    /**
     * After onClick at most one flag is true, because each slot tap sets its own flag and clears
     * the other ten, and taps on image12 or image13 clear all eleven. The selected-slot tools test
     * the flags in order 0 to 10 and act on the first true one, so with two flags true the lower
     * slot wins; applyEffectToSlots in selected mode is the exception and handles every true flag.
     * The flags survive onDestroyView, so a slot selected before the view is recreated is still
     * selected afterwards.
     */
    public static boolean slotSelected0 = false, slotSelected1 = false, slotSelected2 = false, slotSelected3 = false,
            slotSelected4 = false, slotSelected5 = false, slotSelected6 = false, slotSelected7 = false,
            slotSelected8 = false, slotSelected9 = false, slotSelected10 = false;

    /**
     * Host activity from the latest onCreateView. startCrop and pickPhoto launch their activities
     * through it, so the results come back to that activity. It is null before the first
     * onCreateView and again after onDestroyView of the view that set it.
     */
    public static Activity activity;
    /**
     * Views for slots 0 to 10, overwritten by each onCreateView and set to null by onDestroyView
     * of the view that owns them. The static tools dereference them without null checks, so every
     * tool needs a live view.
     */
    public static ImageView imageSlot0, imageSlot1, imageSlot2, imageSlot3, imageSlot4,
            imageSlot5, imageSlot6, imageSlot7, imageSlot8, imageSlot9, imageSlot10;
    /**
     * Bitmaps decoded from each slot's source file or picked URI. applyOverlay blends from these,
     * not from what the view shows. Rotate, flip and the effects change only the views, so an
     * overlay starts again from the last decoded image. A slot with no path, or a cleared slot,
     * holds null.
     */
    public static Bitmap slotBitmap0, slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4,
            slotBitmap5, slotBitmap6, slotBitmap7, slotBitmap8, slotBitmap9, slotBitmap10;
    /**
     * Most recently created image sticker. addSticker replaces it on each call, so earlier
     * stickers stay reachable only through stickerImages and the layout that holds them.
     */
    public static StickerImageView stickerImage;
    /**
     * Most recently created text sticker, replaced by each addStickerText call and null until the
     * first one.
     */
    public static StickerTextView stickerText;
    /**
     * Container in the collage layout that receives every sticker view. Both add methods
     * dereference it, so they need onCreateView to have run.
     */
    public static RelativeLayout addStickerLayout;
    /**
     * Image stickers added since the last onDestroyView, in order of creation. hideControlItems
     * walks this list and casts each non-null entry to StickerImageView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Text stickers added since the last onDestroyView. hideControlItems casts each non-null entry
     * to StickerTextView.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Replaced in onCreateView by the activity's own photoPaths list. It is the same object, not a
     * copy, so index n holds the file path for slot n and every change made here also changes the
     * activity's list. Clearing blanks a path in place, so no later path moves.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Root of this instance's inflated layout. onDestroyView looks up image1 in it and compares
     * the result with the static slot view to tell whether this instance still owns the static
     * references.
     */
    public View rootView;
    /**
     * Output file name that cropSelected passes to startCrop for every slot. All crops therefore
     * write to one file in the activity's cache directory, and each new crop replaces the previous
     * output.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * A single drawable that setBorderWidth copies as the foreground of each of the eleven slots.
     * It is created in onCreateView and is null before that.
     */
    public static GradientDrawable selectionBorder;
    /**
     * Loaded per instance in onCreateView. highlightSelected puts this single drawable object on
     * the selected slot and removes it from the other ten in the same pass.
     */
    public Drawable highlightDrawable;
    /**
     * One main-thread handler shared by all instances. clearHighlightLater and setBorderWidth both
     * cancel everything queued on it, which is how a newer highlight or a border cancels an older
     * pending clear.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());


    /**
     * Selects the tapped slot. Each of the eleven slot ids shows the tools panel, sets its own
     * flag and clears the other ten. image12 and image13 also show the panel but clear all eleven
     * flags, and any other id leaves the flags as they were. highlightSelected runs after every
     * click and marks the one selected slot; when no flag is true it changes no foreground and
     * schedules no clear.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = true;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = true;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = true;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = true;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = true;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = true;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = true;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = true;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image9:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = true;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image10:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = true;
                slotSelected10 = false;
                break;

            case R.id.image11:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = true;
                break;
            // image12 and image13 are not among the views onCreateView binds to this listener. A
            // click that arrives here with either id still shows the tools panel but leaves no
            // slot selected, so the selected-slot tools then do nothing.
            case R.id.image12:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;

            case R.id.image13:
                CollagePhotoEditActivity.showToolsPanel();
                slotSelected0 = false;
                slotSelected1 = false;
                slotSelected2 = false;
                slotSelected3 = false;
                slotSelected4 = false;
                slotSelected5 = false;
                slotSelected6 = false;
                slotSelected7 = false;
                slotSelected8 = false;
                slotSelected9 = false;
                slotSelected10 = false;
                break;
        }
        // Runs after the switch so the highlight follows the flags just set. A click that cleared
        // every flag leaves the current foregrounds in place until a pending clear removes them.
        highlightSelected();
    }

    /**
     * Builds the view, rebinds every static view reference to it and fills the slots from
     * imagePaths. Each path feeds two loaders: Picasso puts a 700 x 700 request into the view
     * asynchronously, while MediaStore decodes the full file synchronously into slotBitmapN for
     * applyOverlay. The bitmap kept for blending can therefore be much larger than the one on
     * screen. A pending pick for slot 0 is applied here too, and the border and highlight
     * drawables are created last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_11, container, false);

        // Stored statically so that the static startCrop and pickPhoto can launch activities
        // without a fragment instance.
        activity = getActivity();

        // Each lookup is dereferenced at once to set the listener, so the layout must contain
        // every id from image1 to image11 or this throws NullPointerException.
        imageSlot0 = rootView.findViewById(R.id.image1);
        imageSlot0.setOnClickListener(this);
        imageSlot1 = rootView.findViewById(R.id.image2);
        imageSlot1.setOnClickListener(this);
        imageSlot2 = rootView.findViewById(R.id.image3);
        imageSlot2.setOnClickListener(this);
        imageSlot3 = rootView.findViewById(R.id.image4);
        imageSlot3.setOnClickListener(this);
        imageSlot4 = rootView.findViewById(R.id.image5);
        imageSlot4.setOnClickListener(this);
        imageSlot5 = rootView.findViewById(R.id.image6);
        imageSlot5.setOnClickListener(this);
        imageSlot6 = rootView.findViewById(R.id.image7);
        imageSlot6.setOnClickListener(this);
        imageSlot7 = rootView.findViewById(R.id.image8);
        imageSlot7.setOnClickListener(this);
        imageSlot8 = rootView.findViewById(R.id.image9);
        imageSlot8.setOnClickListener(this);
        imageSlot9 = rootView.findViewById(R.id.image10);
        imageSlot9.setOnClickListener(this);
        // image11 is slot 10, the last slot bound. No view is looked up for image12 or image13,
        // although onClick has cases for both.
        imageSlot10 = rootView.findViewById(R.id.image11);
        imageSlot10.setOnClickListener(this);

        addStickerLayout = rootView.findViewById(R.id.addSticker);
        // Initial StickerImageView. addSticker creates a new instance on every call.
        stickerImage = new StickerImageView(getContext());

        imagePaths = CollagePhotoEditActivity.photoPaths;

        // Paths past index 10 match no branch and are ignored. With fewer than eleven paths, the
        // remaining slots show no image and have no bitmap. The branches are split into separate
        // if groups, but each index matches exactly one of them.
        slotBitmap0 = slotBitmap1 = slotBitmap2 = slotBitmap3 = slotBitmap4 = slotBitmap5 = slotBitmap6 =
                slotBitmap7 = slotBitmap8 = slotBitmap9 = slotBitmap10 = null;
        // Only indexes 0 to 10 reach a branch, and the index alone decides the slot. A blank entry
        // left by clearSelected still reaches its branch, and both loaders then run with an empty
        // path.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == 0) {
                try {
                    // Decodes the full-size image for later blending. On IOException the stack
                    // trace is printed and slotBitmap0 is set to null.
                    slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap0 = null;
                }
                // Picasso works asynchronously. The placeholder shows at once and the loaded image
                // replaces it later, so a tool used right after onCreateView can still see the
                // placeholder in the view.
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(0)));
                // Requests a 700 x 700 pixel result regardless of the view's size and of the
                // full-size slotBitmap0 decoded above.
                imageRequest.resize(700, 700);
                // The launcher icon is shown while loading and again on failure. For a missing
                // file slotBitmap0 is also null after the failed decode, so applyOverlay skips the
                // slot while the icon stays visible.
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot0);
            } else if (i == 1) {
                try {
                    // Same decode and Picasso steps as slot 0 with index 1. Each slot catches its
                    // own IOException, so one unreadable file does not stop the other slots from
                    // loading.
                    slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap1 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(1)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot1);
            } else if (i == 2) {
                try {
                    slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap2 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(2)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot2);
            } else if (i == 3) {
                try {
                    slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap3 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(3)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot3);
            } else if (i == 4) {
                try {
                    slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap4 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(4)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot4);
            }
            if (i == 5) {
                try {
                    slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap5 = null;
                }
                // Picasso requests run independently, so the slots can finish loading in any
                // order, not in index order.
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(5)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot5);
            } else if (i == 6) {
                try {
                    slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap6 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(6)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot6);
            }
            if (i == 7) {
                try {
                    slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap7 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(7)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot7);
            } else if (i == 8) {
                try {
                    slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap8 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(8)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot8);
            }
            if (i == 9) {
                try {
                    slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap9 = null;
                }
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(9)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot9);
            } else if (i == 10) {
                try {
                    slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap10 = null;
                }
                // Slot 10 gets the same 700 x 700 request; with eleven or more paths this is the
                // last request started.
                RequestCreator imageRequest = Picasso.get().load(new File(imagePaths.get(10)));
                imageRequest.resize(700, 700);
                imageRequest.placeholder(R.mipmap.ic_launcher);
                imageRequest.error(R.mipmap.ic_launcher);
                imageRequest.into(imageSlot10);
            }
        }

        // A photo picked for slot 0 replaces the file from imagePaths in this new view. The old
        // bitmap and drawable are dropped first, so a failed decode leaves slotBitmap0 null and
        // the view empty until Picasso shows its placeholder. imagePicked is not reset here:
        // onResume, which follows view creation, decodes the same URI again and then clears the
        // flag. Only slot 0 is handled at this point; the other slots wait for onResume.
        if (CollagePhotoEditActivity.imagePicked && slotSelected0) {
            slotBitmap0 = null;
            imageSlot0.setImageResource(0);
            String path = "" + CollagePhotoEditActivity.pickUri3;
            try {
                slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Shows the decoded bitmap at once. The Picasso request that follows puts its
            // placeholder in the view if the image is not in Picasso's memory cache, and then the
            // 700 x 700 version.
            imageSlot0.setImageBitmap(slotBitmap0);
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot0);
        }

        // Created fresh on each onCreateView as a plain rectangle with no stroke. setBorderWidth
        // adds the white stroke and copies the drawable onto each slot.
        selectionBorder = new GradientDrawable();
        selectionBorder.setShape(GradientDrawable.RECTANGLE);
        // Kept on this instance for highlightSelected. getActivity is non-null here because
        // onCreateView runs while the fragment is attached.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Applies a result that CollagePhotoEditActivity has flagged to the selected slot. The pick
     * block and the crop block are checked separately, so both run in one call when both flags are
     * set. Each block handles only the first selected slot and resets its flag only inside a
     * matching branch. With no slot selected, imagePicked or imageCropped stays true and is
     * applied on a later resume once a slot is selected. Slot n reads pickUri(n + 3), the same
     * number as its pickPhoto request code; for example, slot 4 reads pickUri7 after a pick with
     * request code 7.
     */
    @Override
    public void onResume() {

        // Slot 0 differs from the others. It shows the image through Picasso at 700 x 700 and
        // decodes the full bitmap only for blending, while slots 1 to 10 show the full decoded
        // bitmap directly.
        if (CollagePhotoEditActivity.imagePicked && slotSelected0) {
            RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(imageSlot0);
            try {
                // If this decode throws, slotBitmap0 keeps whatever it held before, while the view
                // shows the picked image through Picasso.
                slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset only after the slot was updated, so the pick is applied once and a later
            // resume does not load it again.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected1) {
            try {
                // On IOException slotBitmap1 keeps its previous bitmap, and the view below is set
                // to that old bitmap. A failed read therefore shows the earlier image, and the
                // only trace is the printed stack trace.
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Shows the full decode immediately. No Picasso request is made for this slot, so the
            // displayed bitmap is not reduced to 700 x 700.
            imageSlot1.setImageBitmap(slotBitmap1);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected2) {
            try {
                slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot2.setImageBitmap(slotBitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected3) {
            try {
                slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot3.setImageBitmap(slotBitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected4) {
            try {
                slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // slotBitmap4 now holds the picked image, so applyOverlay blends it from here on.
            // imagePaths still names the old file, so a later cropSelected on this slot opens that
            // file, not the pick.
            imageSlot4.setImageBitmap(slotBitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected5) {
            try {
                slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot5.setImageBitmap(slotBitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected6) {
            try {
                slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot6.setImageBitmap(slotBitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected7) {
            try {
                slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot7.setImageBitmap(slotBitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected8) {
            try {
                slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot8.setImageBitmap(slotBitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected9) {
            try {
                slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot9.setImageBitmap(slotBitmap9);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slotSelected10) {
            try {
                slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when slots 0 to 9 are all unselected; slot 10 reads pickUri13, matching
            // request code 13 in pickPhoto.
            imageSlot10.setImageBitmap(slotBitmap10);
            CollagePhotoEditActivity.imagePicked = false;
        }

        // The crop block reads the same pickUri fields as the pick block, not the cache file named
        // in startCrop. Every slot, slot 0 included, shows the result straight from the decode
        // with no Picasso request.
        if (CollagePhotoEditActivity.imageCropped && slotSelected0) {
            try {
                // If this decode throws, slotBitmap0 keeps its previous value and the view below
                // is set to that old bitmap.
                slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot0.setImageBitmap(slotBitmap0);
            // Reset inside the branch, so a crop flag raised while no slot is selected stays
            // pending for a later resume.
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected1) {
            try {
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot1.setImageBitmap(slotBitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected2) {
            try {
                slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot2.setImageBitmap(slotBitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected3) {
            try {
                slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // As with a pick, imagePaths is left unchanged, so a later onCreateView loads the
            // slot's original file again rather than this result.
            imageSlot3.setImageBitmap(slotBitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected4) {
            try {
                slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot4.setImageBitmap(slotBitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected5) {
            try {
                slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot5.setImageBitmap(slotBitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected6) {
            try {
                slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot6.setImageBitmap(slotBitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected7) {
            try {
                slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot7.setImageBitmap(slotBitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected8) {
            try {
                slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot8.setImageBitmap(slotBitmap8);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected9) {
            try {
                slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot9.setImageBitmap(slotBitmap9);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slotSelected10) {
            try {
                slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageSlot10.setImageBitmap(slotBitmap10);
            CollagePhotoEditActivity.imageCropped = false;
        }
        // Called after the slot updates. The base Fragment class requires the call somewhere in
        // this method and throws if it is missing.
        super.onResume();
    }

    /**
     * Drops the sticker lists and, when this instance still owns the static views, every view and
     * activity reference. Bitmaps, flags and imagePaths are kept. A later onCreateView reloads the
     * bitmaps from imagePaths but keeps the previous selection flags.
     */
    @Override
    public void onDestroyView() {
        // The lists are static, so this also empties them when a newer view has already added
        // stickers of its own. The sticker views themselves are not removed from any layout here;
        // only the references are dropped.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageSlot0 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            imageSlot0 = imageSlot1 = imageSlot2 = imageSlot3 = imageSlot4 = imageSlot5 = imageSlot6 = imageSlot7 =
                    imageSlot8 = imageSlot9 = imageSlot10 = null;
            stickerImage = null;
            stickerText = null;
            addStickerLayout = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows bitmap as an image sticker on the overlay layout. A new stickerImage instance is
     * created on every call and is added to stickerImages each time. Requires onCreateView to have
     * set addStickerLayout.
     */
    public static void addSticker(Bitmap bitmap) {
        // Uses the layout's context, since this static method has no fragment or activity of its
        // own to take one from.
        stickerImage = new StickerImageView(addStickerLayout.getContext());
        stickerImage.setImageBitmap(bitmap);
        stickerImages.add(stickerImage);
        // Each call stacks one more sticker on the layout. Nothing here removes earlier stickers;
        // onDestroyView only clears the list.
        addStickerLayout.addView(stickerImage);

    }

    /**
     * Adds a text sticker with the given text, color and font to the sticker layout and records it
     * in stickerTexts. font is an asset path for Typeface.createFromAsset, which throws a
     * RuntimeException when the asset cannot be loaded. In that case stickerText has already been
     * replaced, but the new view is added neither to the list nor to the layout. addStickerLayout
     * must have been set by onCreateView.
     */
    public static void addStickerText(Context context, String text, int color, String font) {
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        stickerTexts.add(stickerText);
        addStickerLayout.addView(stickerText);
    }

    /**
     * Blends bm over every slot's stored bitmap with PorterDuff OVERLAY and shows the result in
     * that slot. It reads slotBitmapN, not the view, so a rotation, flip or effect shown on a slot
     * is replaced by the blend of the last decoded image. Every slot with a stored bitmap is
     * processed regardless of selection or filterMode; the others are left as they are.
     */
    public static void applyOverlay(Bitmap bm) {

        // Each slot is tested on its own rather than in an else chain, so one call can blend all
        // eleven, and the same bm is the first argument every time. The null test guards only the
        // bitmap; the view must still exist, because onDestroyView nulls the views but leaves the
        // bitmaps until the next onCreateView.
        if (slotBitmap0 != null)
            imageSlot0.setImageBitmap(BitmapBlender.blend(bm, slotBitmap0, PorterDuff.Mode.OVERLAY));
        if (slotBitmap1 != null)
            imageSlot1.setImageBitmap(BitmapBlender.blend(bm, slotBitmap1, PorterDuff.Mode.OVERLAY));
        if (slotBitmap2 != null)
            imageSlot2.setImageBitmap(BitmapBlender.blend(bm, slotBitmap2, PorterDuff.Mode.OVERLAY));
        if (slotBitmap3 != null)
            imageSlot3.setImageBitmap(BitmapBlender.blend(bm, slotBitmap3, PorterDuff.Mode.OVERLAY));
        if (slotBitmap4 != null)
            imageSlot4.setImageBitmap(BitmapBlender.blend(bm, slotBitmap4, PorterDuff.Mode.OVERLAY));
        // Slots past the last loaded path, and slots whose file failed to decode, hold null from
        // onCreateView and are skipped here.
        if (slotBitmap5 != null)
            imageSlot5.setImageBitmap(BitmapBlender.blend(bm, slotBitmap5, PorterDuff.Mode.OVERLAY));
        if (slotBitmap6 != null)
            imageSlot6.setImageBitmap(BitmapBlender.blend(bm, slotBitmap6, PorterDuff.Mode.OVERLAY));
        if (slotBitmap7 != null)
            imageSlot7.setImageBitmap(BitmapBlender.blend(bm, slotBitmap7, PorterDuff.Mode.OVERLAY));
        if (slotBitmap8 != null)
            imageSlot8.setImageBitmap(BitmapBlender.blend(bm, slotBitmap8, PorterDuff.Mode.OVERLAY));
        if (slotBitmap9 != null)
            imageSlot9.setImageBitmap(BitmapBlender.blend(bm, slotBitmap9, PorterDuff.Mode.OVERLAY));
        // bm and the blended results are never stored back into slotBitmapN. A second call
        // therefore blends from the decoded bitmaps again instead of stacking on the first result.
        if (slotBitmap10 != null)
            imageSlot10.setImageBitmap(BitmapBlender.blend(bm, slotBitmap10, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Applies one numbered ImageEffects call to slot views. Any filterMode other than 0, not only
     * 1, takes the selected-slot path. For example, filterMode 0 with effect 5 calls red on all
     * eleven views, while filterMode 1 with slot 3 selected and effect 5 calls red on imageSlot3
     * only.
     */
    public static void applyEffectToSlots(int effect) {

        // Mode 0 applies the effect to every slot, otherwise only to the selected one
        if (CollagePhotoEditActivity.filterMode == 0) {
            // Mapping of effect values: 0, 1, 2 and 10 to 22 call the effect with that number. 3
            // calls pot, 4 post, 5 red, 6 green, 7 blue, 8 cyan and 9 magenta. Any other value
            // matches no case and changes nothing.
            switch (effect) {

                // Mode 0 passes every slot view to the effect in order 0 to 10, whether or not the
                // slot holds an image or is selected.
                case 1:
                    ImageEffects.effect1(imageSlot0);
                    ImageEffects.effect1(imageSlot1);
                    ImageEffects.effect1(imageSlot2);
                    ImageEffects.effect1(imageSlot3);
                    ImageEffects.effect1(imageSlot4);
                    ImageEffects.effect1(imageSlot5);
                    ImageEffects.effect1(imageSlot6);
                    ImageEffects.effect1(imageSlot7);
                    ImageEffects.effect1(imageSlot8);
                    ImageEffects.effect1(imageSlot9);
                    ImageEffects.effect1(imageSlot10);
                    break;

                case 2:
                    ImageEffects.effect2(imageSlot0);
                    ImageEffects.effect2(imageSlot1);
                    ImageEffects.effect2(imageSlot2);
                    ImageEffects.effect2(imageSlot3);
                    ImageEffects.effect2(imageSlot4);
                    ImageEffects.effect2(imageSlot5);
                    ImageEffects.effect2(imageSlot6);
                    ImageEffects.effect2(imageSlot7);
                    ImageEffects.effect2(imageSlot8);
                    ImageEffects.effect2(imageSlot9);
                    ImageEffects.effect2(imageSlot10);
                    break;

                case 3:
                    ImageEffects.pot(imageSlot0);
                    ImageEffects.pot(imageSlot1);
                    ImageEffects.pot(imageSlot2);
                    ImageEffects.pot(imageSlot3);
                    ImageEffects.pot(imageSlot4);
                    ImageEffects.pot(imageSlot5);
                    ImageEffects.pot(imageSlot6);
                    ImageEffects.pot(imageSlot7);
                    ImageEffects.pot(imageSlot8);
                    ImageEffects.pot(imageSlot9);
                    ImageEffects.pot(imageSlot10);
                    break;

                case 4:
                    ImageEffects.post(imageSlot0);
                    ImageEffects.post(imageSlot1);
                    ImageEffects.post(imageSlot2);
                    ImageEffects.post(imageSlot3);
                    ImageEffects.post(imageSlot4);
                    ImageEffects.post(imageSlot5);
                    ImageEffects.post(imageSlot6);
                    ImageEffects.post(imageSlot7);
                    ImageEffects.post(imageSlot8);
                    ImageEffects.post(imageSlot9);
                    ImageEffects.post(imageSlot10);
                    break;

                case 5:
                    ImageEffects.red(imageSlot0);
                    ImageEffects.red(imageSlot1);
                    ImageEffects.red(imageSlot2);
                    ImageEffects.red(imageSlot3);
                    ImageEffects.red(imageSlot4);
                    ImageEffects.red(imageSlot5);
                    ImageEffects.red(imageSlot6);
                    ImageEffects.red(imageSlot7);
                    ImageEffects.red(imageSlot8);
                    ImageEffects.red(imageSlot9);
                    ImageEffects.red(imageSlot10);
                    break;

                case 6:
                    ImageEffects.green(imageSlot0);
                    ImageEffects.green(imageSlot1);
                    ImageEffects.green(imageSlot2);
                    ImageEffects.green(imageSlot3);
                    ImageEffects.green(imageSlot4);
                    ImageEffects.green(imageSlot5);
                    ImageEffects.green(imageSlot6);
                    ImageEffects.green(imageSlot7);
                    ImageEffects.green(imageSlot8);
                    ImageEffects.green(imageSlot9);
                    ImageEffects.green(imageSlot10);
                    break;

                case 7:
                    ImageEffects.blue(imageSlot0);
                    ImageEffects.blue(imageSlot1);
                    ImageEffects.blue(imageSlot2);
                    ImageEffects.blue(imageSlot3);
                    ImageEffects.blue(imageSlot4);
                    ImageEffects.blue(imageSlot5);
                    ImageEffects.blue(imageSlot6);
                    ImageEffects.blue(imageSlot7);
                    ImageEffects.blue(imageSlot8);
                    ImageEffects.blue(imageSlot9);
                    ImageEffects.blue(imageSlot10);
                    break;

                case 8:
                    ImageEffects.cyan(imageSlot0);
                    ImageEffects.cyan(imageSlot1);
                    ImageEffects.cyan(imageSlot2);
                    ImageEffects.cyan(imageSlot3);
                    ImageEffects.cyan(imageSlot4);
                    ImageEffects.cyan(imageSlot5);
                    ImageEffects.cyan(imageSlot6);
                    ImageEffects.cyan(imageSlot7);
                    ImageEffects.cyan(imageSlot8);
                    ImageEffects.cyan(imageSlot9);
                    ImageEffects.cyan(imageSlot10);
                    break;

                case 9:
                    ImageEffects.magenta(imageSlot0);
                    ImageEffects.magenta(imageSlot1);
                    ImageEffects.magenta(imageSlot2);
                    ImageEffects.magenta(imageSlot3);
                    ImageEffects.magenta(imageSlot4);
                    ImageEffects.magenta(imageSlot5);
                    ImageEffects.magenta(imageSlot6);
                    ImageEffects.magenta(imageSlot7);
                    ImageEffects.magenta(imageSlot8);
                    ImageEffects.magenta(imageSlot9);
                    ImageEffects.magenta(imageSlot10);
                    break;

                case 10:
                    ImageEffects.effect10(imageSlot0);
                    ImageEffects.effect10(imageSlot1);
                    ImageEffects.effect10(imageSlot2);
                    ImageEffects.effect10(imageSlot3);
                    ImageEffects.effect10(imageSlot4);
                    ImageEffects.effect10(imageSlot5);
                    ImageEffects.effect10(imageSlot6);
                    ImageEffects.effect10(imageSlot7);
                    ImageEffects.effect10(imageSlot8);
                    ImageEffects.effect10(imageSlot9);
                    ImageEffects.effect10(imageSlot10);
                    break;

                case 11:
                    ImageEffects.effect11(imageSlot0);
                    ImageEffects.effect11(imageSlot1);
                    ImageEffects.effect11(imageSlot2);
                    ImageEffects.effect11(imageSlot3);
                    ImageEffects.effect11(imageSlot4);
                    ImageEffects.effect11(imageSlot5);
                    ImageEffects.effect11(imageSlot6);
                    ImageEffects.effect11(imageSlot7);
                    ImageEffects.effect11(imageSlot8);
                    ImageEffects.effect11(imageSlot9);
                    ImageEffects.effect11(imageSlot10);
                    break;

                case 12:
                    ImageEffects.effect12(imageSlot0);
                    ImageEffects.effect12(imageSlot1);
                    ImageEffects.effect12(imageSlot2);
                    ImageEffects.effect12(imageSlot3);
                    ImageEffects.effect12(imageSlot4);
                    ImageEffects.effect12(imageSlot5);
                    ImageEffects.effect12(imageSlot6);
                    ImageEffects.effect12(imageSlot7);
                    ImageEffects.effect12(imageSlot8);
                    ImageEffects.effect12(imageSlot9);
                    ImageEffects.effect12(imageSlot10);
                    break;

                case 13:
                    ImageEffects.effect13(imageSlot0);
                    ImageEffects.effect13(imageSlot1);
                    ImageEffects.effect13(imageSlot2);
                    ImageEffects.effect13(imageSlot3);
                    ImageEffects.effect13(imageSlot4);
                    ImageEffects.effect13(imageSlot5);
                    ImageEffects.effect13(imageSlot6);
                    ImageEffects.effect13(imageSlot7);
                    ImageEffects.effect13(imageSlot8);
                    ImageEffects.effect13(imageSlot9);
                    ImageEffects.effect13(imageSlot10);
                    break;

                case 14:
                    ImageEffects.effect14(imageSlot0);
                    ImageEffects.effect14(imageSlot1);
                    ImageEffects.effect14(imageSlot2);
                    ImageEffects.effect14(imageSlot3);
                    ImageEffects.effect14(imageSlot4);
                    ImageEffects.effect14(imageSlot5);
                    ImageEffects.effect14(imageSlot6);
                    ImageEffects.effect14(imageSlot7);
                    ImageEffects.effect14(imageSlot8);
                    ImageEffects.effect14(imageSlot9);
                    ImageEffects.effect14(imageSlot10);
                    break;

                case 15:
                    ImageEffects.effect15(imageSlot0);
                    ImageEffects.effect15(imageSlot1);
                    ImageEffects.effect15(imageSlot2);
                    ImageEffects.effect15(imageSlot3);
                    ImageEffects.effect15(imageSlot4);
                    ImageEffects.effect15(imageSlot5);
                    ImageEffects.effect15(imageSlot6);
                    ImageEffects.effect15(imageSlot7);
                    ImageEffects.effect15(imageSlot8);
                    ImageEffects.effect15(imageSlot9);
                    ImageEffects.effect15(imageSlot10);
                    break;

                case 16:
                    ImageEffects.effect16(imageSlot0);
                    ImageEffects.effect16(imageSlot1);
                    ImageEffects.effect16(imageSlot2);
                    ImageEffects.effect16(imageSlot3);
                    ImageEffects.effect16(imageSlot4);
                    ImageEffects.effect16(imageSlot5);
                    ImageEffects.effect16(imageSlot6);
                    ImageEffects.effect16(imageSlot7);
                    ImageEffects.effect16(imageSlot8);
                    ImageEffects.effect16(imageSlot9);
                    ImageEffects.effect16(imageSlot10);
                    break;

                case 17:
                    ImageEffects.effect17(imageSlot0);
                    ImageEffects.effect17(imageSlot1);
                    ImageEffects.effect17(imageSlot2);
                    ImageEffects.effect17(imageSlot3);
                    ImageEffects.effect17(imageSlot4);
                    ImageEffects.effect17(imageSlot5);
                    ImageEffects.effect17(imageSlot6);
                    ImageEffects.effect17(imageSlot7);
                    ImageEffects.effect17(imageSlot8);
                    ImageEffects.effect17(imageSlot9);
                    ImageEffects.effect17(imageSlot10);
                    break;

                case 18:
                    ImageEffects.effect18(imageSlot0);
                    ImageEffects.effect18(imageSlot1);
                    ImageEffects.effect18(imageSlot2);
                    ImageEffects.effect18(imageSlot3);
                    ImageEffects.effect18(imageSlot4);
                    ImageEffects.effect18(imageSlot5);
                    ImageEffects.effect18(imageSlot6);
                    ImageEffects.effect18(imageSlot7);
                    ImageEffects.effect18(imageSlot8);
                    ImageEffects.effect18(imageSlot9);
                    ImageEffects.effect18(imageSlot10);
                    break;

                case 19:
                    ImageEffects.effect19(imageSlot0);
                    ImageEffects.effect19(imageSlot1);
                    ImageEffects.effect19(imageSlot2);
                    ImageEffects.effect19(imageSlot3);
                    ImageEffects.effect19(imageSlot4);
                    ImageEffects.effect19(imageSlot5);
                    ImageEffects.effect19(imageSlot6);
                    ImageEffects.effect19(imageSlot7);
                    ImageEffects.effect19(imageSlot8);
                    ImageEffects.effect19(imageSlot9);
                    ImageEffects.effect19(imageSlot10);
                    break;

                case 20:
                    ImageEffects.effect20(imageSlot0);
                    ImageEffects.effect20(imageSlot1);
                    ImageEffects.effect20(imageSlot2);
                    ImageEffects.effect20(imageSlot3);
                    ImageEffects.effect20(imageSlot4);
                    ImageEffects.effect20(imageSlot5);
                    ImageEffects.effect20(imageSlot6);
                    ImageEffects.effect20(imageSlot7);
                    ImageEffects.effect20(imageSlot8);
                    ImageEffects.effect20(imageSlot9);
                    ImageEffects.effect20(imageSlot10);
                    break;

                case 21:
                    ImageEffects.effect21(imageSlot0);
                    ImageEffects.effect21(imageSlot1);
                    ImageEffects.effect21(imageSlot2);
                    ImageEffects.effect21(imageSlot3);
                    ImageEffects.effect21(imageSlot4);
                    ImageEffects.effect21(imageSlot5);
                    ImageEffects.effect21(imageSlot6);
                    ImageEffects.effect21(imageSlot7);
                    ImageEffects.effect21(imageSlot8);
                    ImageEffects.effect21(imageSlot9);
                    ImageEffects.effect21(imageSlot10);
                    break;

                case 22:
                    ImageEffects.effect22(imageSlot0);
                    ImageEffects.effect22(imageSlot1);
                    ImageEffects.effect22(imageSlot2);
                    ImageEffects.effect22(imageSlot3);
                    ImageEffects.effect22(imageSlot4);
                    ImageEffects.effect22(imageSlot5);
                    ImageEffects.effect22(imageSlot6);
                    ImageEffects.effect22(imageSlot7);
                    ImageEffects.effect22(imageSlot8);
                    ImageEffects.effect22(imageSlot9);
                    ImageEffects.effect22(imageSlot10);
                    break;

                // Case 0 comes last here and first in the per-slot switches. The order of case
                // labels does not change which case runs.
                case 0:
                    ImageEffects.effect0(imageSlot0);
                    ImageEffects.effect0(imageSlot1);
                    ImageEffects.effect0(imageSlot2);
                    ImageEffects.effect0(imageSlot3);
                    ImageEffects.effect0(imageSlot4);
                    ImageEffects.effect0(imageSlot5);
                    ImageEffects.effect0(imageSlot6);
                    ImageEffects.effect0(imageSlot7);
                    ImageEffects.effect0(imageSlot8);
                    ImageEffects.effect0(imageSlot9);
                    ImageEffects.effect0(imageSlot10);
                    break;
            }
        } else {

            // Each flag gets its own if rather than an else chain, so every true flag receives the
            // effect. onClick leaves at most one true, and with none true the call changes
            // nothing.
            if (slotSelected0) {
                // Same value mapping as the mode 0 switch, applied to imageSlot0 alone.
                switch (effect) {
                    case 0:
                        ImageEffects.effect0(imageSlot0);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot0);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot0);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot0);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot0);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot0);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot0);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot0);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot0);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot0);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot0);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot0);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot0);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot0);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot0);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot0);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot0);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot0);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot0);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot0);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot0);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot0);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot0);
                        break;
                }
            }
            // Slots 1 to 10 repeat the slot 0 switch against their own view. Each is checked even
            // when an earlier slot has already been processed.
            if (slotSelected1) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot1);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot1);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot1);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot1);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot1);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot1);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot1);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot1);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot1);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot1);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot1);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot1);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot1);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot1);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot1);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot1);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot1);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot1);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot1);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot1);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot1);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot1);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot1);
                        break;
                }
            }
            if (slotSelected2) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot2);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot2);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot2);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot2);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot2);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot2);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot2);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot2);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot2);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot2);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot2);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot2);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot2);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot2);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot2);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot2);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot2);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot2);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot2);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot2);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot2);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot2);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot2);
                        break;
                }
            }
            if (slotSelected3) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot3);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot3);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot3);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot3);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot3);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot3);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot3);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot3);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot3);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot3);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot3);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot3);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot3);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot3);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot3);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot3);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot3);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot3);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot3);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot3);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot3);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot3);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot3);
                        break;
                }
            }
            if (slotSelected4) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot4);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot4);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot4);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot4);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot4);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot4);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot4);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot4);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot4);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot4);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot4);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot4);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot4);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot4);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot4);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot4);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot4);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot4);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot4);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot4);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot4);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot4);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot4);
                        break;
                }
            }
            if (slotSelected5) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot5);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot5);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot5);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot5);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot5);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot5);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot5);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot5);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot5);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot5);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot5);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot5);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot5);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot5);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot5);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot5);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot5);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot5);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot5);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot5);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot5);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot5);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot5);
                        break;
                }
            }
            if (slotSelected6) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot6);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot6);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot6);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot6);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot6);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot6);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot6);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot6);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot6);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot6);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot6);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot6);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot6);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot6);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot6);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot6);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot6);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot6);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot6);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot6);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot6);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot6);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot6);
                        break;
                }
            }
            if (slotSelected7) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot7);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot7);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot7);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot7);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot7);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot7);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot7);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot7);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot7);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot7);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot7);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot7);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot7);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot7);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot7);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot7);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot7);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot7);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot7);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot7);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot7);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot7);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot7);
                        break;
                }
            }
            if (slotSelected8) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot8);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot8);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot8);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot8);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot8);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot8);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot8);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot8);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot8);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot8);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot8);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot8);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot8);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot8);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot8);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot8);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot8);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot8);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot8);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot8);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot8);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot8);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot8);
                        break;
                }
            }
            if (slotSelected9) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot9);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot9);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot9);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot9);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot9);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot9);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot9);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot9);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot9);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot9);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot9);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot9);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot9);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot9);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot9);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot9);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot9);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot9);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot9);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot9);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot9);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot9);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot9);
                        break;
                }
            }
            // Slot 10 is the last flag checked. A value outside the mapped range matches no case
            // in any of these switches, so no slot is touched.
            if (slotSelected10) {

                switch (effect) {

                    case 0:
                        ImageEffects.effect0(imageSlot10);
                        break;

                    case 1:
                        ImageEffects.effect1(imageSlot10);
                        break;

                    case 2:
                        ImageEffects.effect2(imageSlot10);
                        break;

                    case 3:
                        ImageEffects.pot(imageSlot10);
                        break;

                    case 4:
                        ImageEffects.post(imageSlot10);
                        break;

                    case 5:
                        ImageEffects.red(imageSlot10);
                        break;

                    case 6:
                        ImageEffects.green(imageSlot10);
                        break;

                    case 7:
                        ImageEffects.blue(imageSlot10);
                        break;

                    case 8:
                        ImageEffects.cyan(imageSlot10);
                        break;

                    case 9:
                        ImageEffects.magenta(imageSlot10);
                        break;

                    case 10:
                        ImageEffects.effect10(imageSlot10);
                        break;

                    case 11:
                        ImageEffects.effect11(imageSlot10);
                        break;

                    case 12:
                        ImageEffects.effect12(imageSlot10);
                        break;

                    case 13:
                        ImageEffects.effect13(imageSlot10);
                        break;

                    case 14:
                        ImageEffects.effect14(imageSlot10);
                        break;

                    case 15:
                        ImageEffects.effect15(imageSlot10);
                        break;

                    case 16:
                        ImageEffects.effect16(imageSlot10);
                        break;

                    case 17:
                        ImageEffects.effect17(imageSlot10);
                        break;

                    case 18:
                        ImageEffects.effect18(imageSlot10);
                        break;

                    case 19:
                        ImageEffects.effect19(imageSlot10);
                        break;

                    case 20:
                        ImageEffects.effect20(imageSlot10);
                        break;

                    case 21:
                        ImageEffects.effect21(imageSlot10);
                        break;

                    case 22:
                        ImageEffects.effect22(imageSlot10);
                        break;
                }
            }
        }
    }

    /**
     * Rotates the first selected slot through rotateImage; with no slot selected nothing happens.
     * r goes straight to Matrix.postRotate, so negative values turn the other way. For example, r
     * = 90 with slot 2 selected captures imageSlot2 as drawn and shows it turned by 90 degrees.
     */
    public static void rotateSelected(int r) {
        if (slotSelected0) {
            rotateImage(imageSlot0, r);
        } else if (slotSelected1) {
            rotateImage(imageSlot1, r);
        } else if (slotSelected2) {
            rotateImage(imageSlot2, r);
        } else if (slotSelected3) {
            rotateImage(imageSlot3, r);
        } else if (slotSelected4) {
            rotateImage(imageSlot4, r);
        } else if (slotSelected5) {
            rotateImage(imageSlot5, r);
        } else if (slotSelected6) {
            rotateImage(imageSlot6, r);
        } else if (slotSelected7) {
            rotateImage(imageSlot7, r);
        } else if (slotSelected8) {
            rotateImage(imageSlot8, r);
        } else if (slotSelected9) {
            rotateImage(imageSlot9, r);
        } else if (slotSelected10) {
            rotateImage(imageSlot10, r);
        }
    }

    /**
     * Rotates what the view currently draws without its foreground, taken from its drawing cache,
     * not the source bitmap.
     * The result is at view size and already includes any scaling and earlier edits. For 90 degrees a
     * 400 x 300 cache becomes 300 x 400. For 45 degrees the output grows to the rotated bounding box,
     * about 495 x 495 (400 x 0.707 + 300 x 0.707). getDrawingCache returns null when the view
     * cannot be drawn, for example at zero size, and the getWidth call then throws
     * NullPointerException.
     */
    public static void rotateImage(ImageView imageView, int degrees) {
        // With the cache enabled, getDrawingCache builds a bitmap on demand; the cache stays
        // enabled after this call.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        // postRotate turns around the origin. createBitmap below moves the rotated result back
        // into positive coordinates, so no translation is needed here.
        matrix.postRotate(degrees);
        // The foreground, such as a highlight or border, is taken off before capture so it is not
        // baked into the rotated image, then restored at the end.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Discards any cache built earlier, for example while the foreground was still on or
        // before a previous rotation, so the capture reflects the view as it is now.
        imageView.destroyDrawingCache();
        Bitmap bit = imageView.getDrawingCache();
        // filter set to true smooths the resampling, which matters most for angles that are not
        // multiples of 90.
        Bitmap rotated = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(),
                matrix, true);
        // The rotated bitmap replaces the drawable at view-cache size, so later flips and
        // rotations work on this bitmap, not on the file's resolution. Each pass starts from the
        // previous result as drawn, so repeated rotations resample again every time.
        imageView.setImageBitmap(rotated);
        // Restores the saved foreground, even when it was null, so a highlight or border survives
        // the rotation.
        imageView.setForeground(foreground);
    }

    /**
     * Starts a crop of the first selected slot's file from imagePaths, with request code slot +
     * 18: slot 0 uses 18 and slot 10 uses 28. It reads the path, not the view, so effects,
     * rotations and flips shown in the slot are not part of the crop. Every Exception is caught
     * and printed; a list shorter than the slot index, or a null activity inside startCrop, ends
     * the call with only a stack trace.
     */
    public static void cropSelected() {
        if (slotSelected0) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected1) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected2) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected3) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected4) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected5) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected6) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected7) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected8) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected9) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (slotSelected10) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens the UCrop screen for picUri through the static activity, so the result is delivered to
     * that activity with request code req. The output URI points at a file called name in the
     * activity's cache directory. activity must be set; otherwise this throws
     * NullPointerException, which cropSelected catches.
     */
    public static void startCrop(Uri picUri, int req, String name) {

        String destinationFileName = name;

        UCrop uCrop = UCrop.of(picUri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
        uCrop.start(activity, req);
    }

    /**
     * Opens an image picker through ACTION_PICK on the external images collection for the first
     * selected slot, with request code slot + 3: slot 0 uses 3 and slot 10 uses 13. These are the
     * numbers in the pickUri field names that onResume reads for each slot. With no selection
     * nothing happens, and a null activity throws NullPointerException, which nothing here
     * catches.
     */
    public static void pickPhoto() {
        if (slotSelected0) {
            // Example: with slot 0 selected the request code is 3, and on resume slot 0 reads
            // pickUri3.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slotSelected1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slotSelected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slotSelected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slotSelected4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slotSelected5) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slotSelected6) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slotSelected7) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slotSelected8) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        } else if (slotSelected9) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        } else if (slotSelected10) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        }
    }

    /**
     * Empties the first selected slot's view and blanks that slot's path by index, so later
     * paths keep their places. It throws IndexOutOfBoundsException when the list has no entry at that index, and
     * nothing here catches it. slotBitmapN is set to null, so applyOverlay skips the slot.
     */
    public static void clearSelected() {
        // The selection flag and any foreground are left as they are, so the emptied slot stays
        // selected for a following pick or crop.
        if (slotSelected0) {
            // Resource id 0 removes the drawable and leaves the view empty.
            imageSlot0.setImageResource(0);
            imagePaths.set(0, "");
            slotBitmap0 = null;
        } else if (slotSelected1) {
            imageSlot1.setImageResource(0);
            imagePaths.set(1, "");
            slotBitmap1 = null;
        } else if (slotSelected2) {
            imageSlot2.setImageResource(0);
            imagePaths.set(2, "");
            slotBitmap2 = null;
        } else if (slotSelected3) {
            imageSlot3.setImageResource(0);
            imagePaths.set(3, "");
            slotBitmap3 = null;
        } else if (slotSelected4) {
            imageSlot4.setImageResource(0);
            imagePaths.set(4, "");
            slotBitmap4 = null;
        } else if (slotSelected5) {
            imageSlot5.setImageResource(0);
            imagePaths.set(5, "");
            slotBitmap5 = null;
        } else if (slotSelected6) {
            imageSlot6.setImageResource(0);
            imagePaths.set(6, "");
            slotBitmap6 = null;
        } else if (slotSelected7) {
            imageSlot7.setImageResource(0);
            imagePaths.set(7, "");
            slotBitmap7 = null;
        } else if (slotSelected8) {
            imageSlot8.setImageResource(0);
            imagePaths.set(8, "");
            slotBitmap8 = null;
        } else if (slotSelected9) {
            imageSlot9.setImageResource(0);
            imagePaths.set(9, "");
            slotBitmap9 = null;
        } else if (slotSelected10) {
            imageSlot10.setImageResource(0);
            imagePaths.set(10, "");
            slotBitmap10 = null;
        }
    }

    /**
     * Mirrors the first selected slot left to right using flipBitmap type 22. Does nothing unless
     * the view holds a BitmapDrawable, so an empty slot is left as it is. It works on the view's
     * current bitmap, so two flips restore the image and earlier edits are kept.
     */
    public static void flipSelectedHorizontal() {
        if (slotSelected0) {
            // return leaves the whole method, not just this branch; since only one branch runs, no
            // other slot would have been affected anyway.
            if (!(imageSlot0.getDrawable() instanceof BitmapDrawable)) return;
            // The bitmap keeps the drawable's own size, not the view's size, and neither the
            // drawing cache nor the foreground plays a part, unlike in rotateImage.
            imageSlot0.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot0.getDrawable()).getBitmap(), 22));
        } else if (slotSelected1) {
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 22));
        } else if (slotSelected2) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 22));
        } else if (slotSelected3) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 22));
        } else if (slotSelected4) {
            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 22));
        } else if (slotSelected5) {
            if (!(imageSlot5.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot5.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot5.getDrawable()).getBitmap(), 22));
        } else if (slotSelected6) {
            if (!(imageSlot6.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot6.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot6.getDrawable()).getBitmap(), 22));
        } else if (slotSelected7) {
            if (!(imageSlot7.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot7.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot7.getDrawable()).getBitmap(), 22));
        } else if (slotSelected8) {
            if (!(imageSlot8.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot8.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot8.getDrawable()).getBitmap(), 22));
        } else if (slotSelected9) {
            if (!(imageSlot9.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot9.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot9.getDrawable()).getBitmap(), 22));
        } else if (slotSelected10) {
            if (!(imageSlot10.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot10.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot10.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the first selected slot top to bottom with flipBitmap type 23, on the same terms as
     * the horizontal flip. For example, a 700 x 700 bitmap in the slot becomes a 700 x 700 bitmap
     * with its top row at the bottom.
     */
    public static void flipSelectedVertical() {
        if (slotSelected0) {
            if (!(imageSlot0.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot0.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot0.getDrawable()).getBitmap(), 23));
        } else if (slotSelected1) {
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 23));
        } else if (slotSelected2) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 23));
        } else if (slotSelected3) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 23));
        } else if (slotSelected4) {
            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 23));
        } else if (slotSelected5) {
            if (!(imageSlot5.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot5.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot5.getDrawable()).getBitmap(), 23));
        } else if (slotSelected6) {
            if (!(imageSlot6.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot6.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot6.getDrawable()).getBitmap(), 23));
        } else if (slotSelected7) {
            if (!(imageSlot7.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot7.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot7.getDrawable()).getBitmap(), 23));
        } else if (slotSelected8) {
            if (!(imageSlot8.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot8.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot8.getDrawable()).getBitmap(), 23));
        } else if (slotSelected9) {
            if (!(imageSlot9.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot9.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot9.getDrawable()).getBitmap(), 23));
        } else if (slotSelected10) {
            if (!(imageSlot10.getDrawable() instanceof BitmapDrawable)) return;
            imageSlot10.setImageBitmap(flipBitmap(((BitmapDrawable) imageSlot10.getDrawable()).getBitmap(), 23));
        }
    }

    // 23 flips vertically, 22 flips horizontally, anything else yields null
    public static Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if (type == 23) {
            // Scaling y by -1 mirrors around the origin. createBitmap shifts the result back into
            // positive coordinates, so a 640 x 480 source gives a 640 x 480 mirror.
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // Scaling x by -1 mirrors left to right, with the same shift back into place.
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Returns before any bitmap is created. The callers in this class pass only 22 or 23,
            // so they never get null from here.
            return null;
        }

        // Covers the whole source, so the result keeps the source's width and height.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

    }

    /**
     * Hides the control items of every sticker recorded in the two lists; this method never shows
     * them again. Null entries are skipped. addSticker and addStickerText add only views of the
     * types cast to here, and a view of any other type put into a list would throw
     * ClassCastException. Stickers whose references onDestroyView cleared are no longer reached.
     */
    public static void hideControlItems() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        for (int j = 0; j < stickerTexts.size(); j++) {
            if (stickerTexts.get(j) != null) {
                ((StickerTextView) stickerTexts.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the first selected slot a new ImageTouchListener, replacing any listener that slot
     * had, together with whatever state an earlier listener held. Other slots keep their
     * listeners, so calling this for several selections in turn leaves several slots listening.
     * The click listener set in onCreateView is separate and stays attached.
     */
    public static void attachTouchListeners() {
        if (slotSelected0) {
            imageSlot0.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected1) {
            imageSlot1.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected2) {
            imageSlot2.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected3) {
            imageSlot3.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected4) {
            imageSlot4.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected5) {
            imageSlot5.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected6) {
            imageSlot6.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected7) {
            imageSlot7.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected8) {
            imageSlot8.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected9) {
            imageSlot9.setOnTouchListener(new ImageTouchListener());
        } else if (slotSelected10) {
            imageSlot10.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Instance method because it needs this fragment's highlightDrawable. It puts that drawable on
     * the first selected slot, clears the other ten foregrounds, including a border from
     * setBorderWidth, and schedules the delayed clear. With no slot selected no foreground changes
     * and nothing is scheduled.
     */
    public void highlightSelected() {
        if (slotSelected0) {
            // The same drawable object goes on one slot at a time. The other slots are cleared in
            // the same pass, so it is never shown on two views at once.
            imageSlot0.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            // Called in every branch, so each highlight ends on its own after the delay.
            clearHighlightLater();
        } else if (slotSelected1) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(highlightDrawable);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected2) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(highlightDrawable);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected3) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(highlightDrawable);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected4) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(highlightDrawable);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected5) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(highlightDrawable);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected6) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(highlightDrawable);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected7) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(highlightDrawable);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected8) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(highlightDrawable);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected9) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(highlightDrawable);
            imageSlot10.setForeground(null);
            clearHighlightLater();
        } else if (slotSelected10) {
            imageSlot0.setForeground(null);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            imageSlot7.setForeground(null);
            imageSlot8.setForeground(null);
            imageSlot9.setForeground(null);
            imageSlot10.setForeground(highlightDrawable);
            clearHighlightLater();
        }
    }

    /**
     * Clears every slot's foreground 5000 ms after the call. A runnable still pending from an
     * earlier call is cancelled first, so a new highlight stays the full 5 s. setBorderWidth
     * cancels it too, so a border set after a tap stays. The shared handler runs on the main
     * thread.
     */
    public void clearHighlightLater() {
        // The handler is static, so a call from any instance cancels the pending clear of every
        // instance.
        Handler handler = highlightHandler;
        // The anonymous runnable holds a reference to this fragment until it runs or is removed
        // from the handler.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reads the static slot fields when it runs, so it clears whichever views are
                // current at that moment.
                imageSlot0.setForeground(null);
                imageSlot1.setForeground(null);
                imageSlot2.setForeground(null);
                imageSlot3.setForeground(null);
                imageSlot4.setForeground(null);
                imageSlot5.setForeground(null);
                imageSlot6.setForeground(null);
                imageSlot7.setForeground(null);
                imageSlot8.setForeground(null);
                imageSlot9.setForeground(null);
                imageSlot10.setForeground(null);
            }
        };
        // Passing null as the token removes everything queued on this handler, not only earlier
        // runnables of this kind.
        handler.removeCallbacksAndMessages(null);
        // Example: taps at 0 s and 3 s keep the second highlight until 8 s, because the clear
        // posted by the first tap was removed.
        handler.postDelayed(runnable, 5000);
    }

    /**
     * width is in pixels, as GradientDrawable.setStroke expects. Each slot gets its own copy of
     * the one drawable as foreground, replacing any highlight. A later highlightSelected, or its
     * delayed clear, removes the border again. Requires onCreateView to have created
     * selectionBorder. View.setForeground needs API level 23 or later.
     */
    public static void setBorderWidth(int width) {
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke is set on the template before copying, so every copy below carries this
        // width. For example, width 6 gives each slot a 6 pixel white outline.
        selectionBorder.setStroke(width, Color.WHITE);
        // newDrawable builds a separate drawable from the shared state, and mutate gives that copy
        // its own state. A later change to one slot's copy therefore reaches neither the other
        // slots nor the template.
        imageSlot0.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot1.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot2.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot3.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot4.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot5.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot6.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot7.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot8.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        imageSlot9.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
        // The slots keep their own copies. Calling again with another width replaces all eleven
        // foregrounds rather than changing the old copies.
        imageSlot10.setForeground(selectionBorder.getConstantState().newDrawable().mutate());
    }


}
