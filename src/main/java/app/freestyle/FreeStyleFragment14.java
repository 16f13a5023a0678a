/*
 * Drives a fourteen-slot photo frame screen: onCreateView binds each slot view, decodes the stored
 * file paths into the slots at a size bounded by the screen, and sends taps to onClick. A tap
 * marks one slot as selected in static flags, outlines it for five seconds and gives it the touch
 * listener. The host activity then calls static actions that read those flags to open the gallery,
 * start a crop, flip, filter, add stickers or draw borders on that slot or on all slots. Picker
 * and cropper replies go to the activity. onResume then reads the activity's imagePicked,
 * imageCropped and pickUri fields to reload the selected slot.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.support.percent.PercentRelativeLayout;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Fragment that shows up to fourteen picture slots from the fragment_freestyle14 layout. Almost
 * all state is static so the host activity can call the static actions below without holding this
 * instance. Each onCreateView overwrites those fields, so they always refer to the most recently
 * created view tree. The static actions need onCreateView to have run first; before that the view
 * fields and hostActivity are null, and onDestroyView sets them to null again.
 */
public class FreeStyleFragment14 extends Fragment implements View.OnClickListener {
    /**
     * File name in the activity's cache directory that every crop writes to. All fourteen slots
     * share this one name, so each crop output replaces the previous one.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    // UI elements
    public static ImageView image1View, image2View, image3View;
    /**
     * Slots 1 to 14 map to image1View through image14View. Every chain below, from
     * launchGalleryPicker to attachTouchListeners, uses the same numbering, so slot n is
     * imageNView, imageNBitmap and imageNSelected together.
     */
    public static ImageView image4View;
    /**
     * Each of these is replaced on every onCreateView. onDestroyView sets them to null only when
     * they still belong to the view being destroyed.
     */
    public static ImageView image5View, image6View, image7View, image8View;
    public static ImageView image9View, image10View, image11View, image12View;
    /**
     * Slot 14 is the highest. Request codes, list indexes and crop codes are all worked out from
     * the slot number; for example, slot 14 uses list index 13, pick code 16 and crop code 31.
     */
    public static ImageView image13View, image14View;
    /**
     * Container that receives sticker views. The stickers are added as its children, not as
     * children of the picture slots.
     */
    public static RelativeLayout addStickerLayout;
    /**
     * Bound to R.id.remove_border in onCreateView, which gives it an empty click listener. Apart
     * from onCreateView and onDestroyView, which sets it to null, no method here reads it.
     */
    public static PercentRelativeLayout borderLayout;

    // Root view inflated in onCreateView
    public View rootView;

    /**
     * Activity used to launch the picker and the cropper. Those results therefore arrive in the
     * activity's onActivityResult, not in this fragment.
     */
    public static Activity hostActivity;

    /**
     * After onCreateView this holds the activity's list object itself, not a copy. Index n-1 holds
     * the file-system path for slot n.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * These two static lists are emptied when the fragment's view is destroyed.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Only addStickerText adds to this list, and it adds only StickerTextView objects. The cast in
     * hideStickerControls relies on that.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Holds the border settings. Each slot's foreground gets its own copy, so a single setStroke
     * call in applyBorderWidth sets the border on all fourteen slots at once.
     */
    public static GradientDrawable borderDrawable;

    // Bitmaps
    public static Bitmap image1Bitmap, image2Bitmap, image3Bitmap;
    /**
     * Bitmaps last decoded for each slot. If a decode in onResume fails, the field keeps whatever
     * value it held before; a failed decode in onCreateView sets it to null.
     */
    public static Bitmap image4Bitmap, image5Bitmap, image6Bitmap;
    /**
     * Slot n's decoded bitmap lives in imageNBitmap. The flip methods work on the view's current
     * drawable, so after a flip the field no longer matches what the slot shows.
     */
    public static Bitmap image7Bitmap, image8Bitmap, image9Bitmap;
    public static Bitmap image10Bitmap, image11Bitmap, image12Bitmap;
    public static Bitmap image13Bitmap, image14Bitmap;

    /**
     * Replaced by each addStickerImage call, so it refers only to the newest image sticker.
     */
    public static StickerImageView stickerImage;
    /**
     * Replaced by each addStickerText call, so it refers only to the newest text sticker. Older
     * text stickers can still be reached through stickerTexts.
     */
    public static StickerTextView stickerText;
    /**
     * Instance field, unlike most state here, so highlightSelected is an instance method and only
     * works on a fragment that has run onCreateView.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so the clears it runs happen on the UI thread and
     * outlive the fragment instance that posted them. clearHighlightDelayed, applyBorderWidth and
     * onDestroyView each remove everything queued on it, and no caller removes just one callback.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Selection flags. onClick leaves exactly one of them true. Before the first tap all are
     * false, and then every selection-based action below does nothing. The if/else chains act on
     * the lowest-numbered true flag.
     */
    public static boolean image1Selected, image2Selected, image3Selected;
    /**
     * Like the views, the flags are static and onDestroyView does not reset them. A newly created
     * view therefore starts with the previous selection still set, and onResume or the static
     * actions act on that slot before any new tap.
     */
    public static boolean image4Selected, image5Selected, image6Selected;
    public static boolean image7Selected, image8Selected, image9Selected;
    public static boolean image10Selected, image11Selected, image12Selected;
    public static boolean image13Selected, image14Selected;

    /**
     * Builds the view tree and points every static view field at it. It then decodes each stored
     * path into its slot, attaches the empty border listener and hides sticker handles. When the
     * fragment is created again, this runs again and the static fields move from the old tree to
     * the new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle14, container, false);
        // Looked up on rootView rather than on the activity, so the field refers to this
        // inflation's copy even while an older tree is still attached.
        borderLayout = rootView.findViewById(R.id.remove_border);
        // Stored before any static action can run, since launchGalleryPicker, startCrop and
        // addStickerImage all go through it.
        hostActivity = getActivity();
        // Each slot is bound and given this fragment as its click listener. Every tap on a slot
        // therefore reaches onClick, which tells the slots apart by view id.
        image1View = rootView.findViewById(R.id.image1);
        image1View.setOnClickListener(this);
        image2View = rootView.findViewById(R.id.image2);
        image2View.setOnClickListener(this);
        image3View = rootView.findViewById(R.id.image3);
        image3View.setOnClickListener(this);
        // Slot 4 is bound the same way. The order of binding does not matter, because nothing
        // reads a slot field until after the loop below.
        image4View = rootView.findViewById(R.id.image4);
        image4View.setOnClickListener(this);
        image5View = rootView.findViewById(R.id.image5);
        image5View.setOnClickListener(this);
        image6View = rootView.findViewById(R.id.image6);
        image6View.setOnClickListener(this);
        image7View = rootView.findViewById(R.id.image7);
        image7View.setOnClickListener(this);
        image8View = rootView.findViewById(R.id.image8);
        image8View.setOnClickListener(this);
        image9View = rootView.findViewById(R.id.image9);
        image9View.setOnClickListener(this);
        image10View = rootView.findViewById(R.id.image10);
        image10View.setOnClickListener(this);
        image11View = rootView.findViewById(R.id.image11);
        image11View.setOnClickListener(this);
        image12View = rootView.findViewById(R.id.image12);
        image12View.setOnClickListener(this);
        image13View = rootView.findViewById(R.id.image13);
        image13View.setOnClickListener(this);
        // Slot 14 is bound last. From here every slot field refers into rootView, and
        // onDestroyView later checks that through image1View.
        image14View = rootView.findViewById(R.id.image14);
        image14View.setOnClickListener(this);
        // The sticker container comes from the same tree. addStickerImage and addStickerText add
        // their views here, so they need this line to have run.
        addStickerLayout = rootView.findViewById(R.id.addSticker);
        // No fill colour is ever set on this drawable, so the stroke set in applyBorderWidth is
        // its only visible part.
        borderDrawable = new GradientDrawable();
        // The rectangle shape makes each copy's stroke follow the slot's bounds when
        // applyBorderWidth sets it as a foreground.
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // The list is shared by reference, so changes made to it by the activity are seen here,
        // and the reverse.
        imagePaths = FreeStyleActivity.photoPaths;
        // One highlight drawable instance is reused as the foreground of whichever slot is
        // selected.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        // Built with the activity but never added to addStickerLayout or to stickerImages. The
        // next addStickerImage call replaces this field with a sticker that is shown.
        stickerImage = new StickerImageView(getActivity());
        // Load one picked image into each frame slot
        for (int i = 1; i <= imagePaths.size(); i++) {
            // Loop index i maps to slot i and to list index i-1; for example, i = 3 loads
            // imagePaths.get(2) into image3View. An empty list loads nothing, so every slot keeps
            // its layout default. Entries after the fourteenth match no branch and are ignored.
            if (i == 1) {
                try { image1Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(0))); } catch (IOException e) { e.printStackTrace(); image1Bitmap = null; }
                // Runs even after a failed decode, so a failed slot shows no picture at all
                // instead of whatever its layout gave it.
                image1View.setImageBitmap(image1Bitmap);
            } else if (i == 2) {
                // Slot 2 reads index 1. If the list holds exactly two entries, the loop ends after
                // this branch and slots 3 to 14 keep their layout content.
                try { image2Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(1))); } catch (IOException e) { e.printStackTrace(); image2Bitmap = null; }
                image2View.setImageBitmap(image2Bitmap);
            } else if (i == 3) {
                try { image3Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(2))); } catch (IOException e) { e.printStackTrace(); image3Bitmap = null; }
                image3View.setImageBitmap(image3Bitmap);
            } else if (i == 4) {
                // Slot 4 reads index 3. It uses the same decode-then-display pair as slot 1, and
                // each slot writes only its own bitmap field.
                try { image4Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(3))); } catch (IOException e) { e.printStackTrace(); image4Bitmap = null; }
                image4View.setImageBitmap(image4Bitmap);
            } else if (i == 5) {
                try { image5Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(4))); } catch (IOException e) { e.printStackTrace(); image5Bitmap = null; }
                image5View.setImageBitmap(image5Bitmap);
            } else if (i == 6) {
                try { image6Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(5))); } catch (IOException e) { e.printStackTrace(); image6Bitmap = null; }
                image6View.setImageBitmap(image6Bitmap);
            } else if (i == 7) {
                try { image7Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(6))); } catch (IOException e) { e.printStackTrace(); image7Bitmap = null; }
                image7View.setImageBitmap(image7Bitmap);
            } else if (i == 8) {
                // Slot 8 reads index 7. Each decode opens its file twice, once for bounds and once
                // for pixels, so fourteen entries mean twenty-eight stream opens while the view is
                // created.
                try { image8Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(7))); } catch (IOException e) { e.printStackTrace(); image8Bitmap = null; }
                image8View.setImageBitmap(image8Bitmap);
            } else if (i == 9) {
                try { image9Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(8))); } catch (IOException e) { e.printStackTrace(); image9Bitmap = null; }
                image9View.setImageBitmap(image9Bitmap);
            } else if (i == 10) {
                // Slot 10 reads index 9. From here on, the list index is still the slot number
                // minus one, even though the slot number now has two digits.
                try { image10Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(9))); } catch (IOException e) { e.printStackTrace(); image10Bitmap = null; }
                image10View.setImageBitmap(image10Bitmap);
            } else if (i == 11) {
                try { image11Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(10))); } catch (IOException e) { e.printStackTrace(); image11Bitmap = null; }
                image11View.setImageBitmap(image11Bitmap);
            } else if (i == 12) {
                try { image12Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(11))); } catch (IOException e) { e.printStackTrace(); image12Bitmap = null; }
                image12View.setImageBitmap(image12Bitmap);
            } else if (i == 13) {
                try { image13Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(12))); } catch (IOException e) { e.printStackTrace(); image13Bitmap = null; }
                image13View.setImageBitmap(image13Bitmap);
            } else if (i == 14) {
                // Slot 14 reads index 13, the last index any branch uses. With fifteen entries, i
                // = 15 matches no branch and the extra path is skipped.
                try { image14Bitmap = decodeScaled(Uri.parse("file://" + imagePaths.get(13))); } catch (IOException e) { e.printStackTrace(); image14Bitmap = null; }
                image14View.setImageBitmap(image14Bitmap);
            }
        }
        // Empty click handler on the border layout
        borderLayout.setOnClickListener(new View.OnClickListener() {
            // The empty handler still makes the layout clickable. Taps on it are consumed there
            // and do not reach views behind it.
            @Override
            public void onClick(View view) {
            }
        });

        // Hides the handles of any listed stickers so the new view starts with none of them
        // showing.
        hideStickerControls();

        // At this point the static view fields, hostActivity and imagePaths all belong to this
        // tree, which is the state that launchGalleryPicker, cropSelectedImage and the other
        // static actions expect.
        return rootView;
    }

    // Decodes uri subsampled so its longest side is no larger than the screen's shorter side
    private Bitmap decodeScaled(Uri uri) throws IOException {
        // One Options object serves both passes. The bounds pass fills in outWidth and outHeight,
        // which the size loop then reads before the pixel pass uses the same object.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds true, the first decodeStream allocates no pixels and returns
        // null. Only the image dimensions are filled in.
        options.inJustDecodeBounds = true;
        // openInputStream handles both file and content URIs. A missing file throws
        // FileNotFoundException, a subclass of IOException, which the caller in onCreateView
        // catches.
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        // The stream is closed in finally because a stream that has been read once cannot be
        // rewound. The pixel pass below opens a fresh stream on the same URI.
        try { BitmapFactory.decodeStream(in, null, options); } finally { in.close(); }
        // target is the screen's shorter side in pixels. For example, a 1080x2340 screen gives
        // 1080, so even a portrait image is bounded by the width.
        int target = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // The longest side of the stored image decides the scale. A failed bounds pass sets both
        // dimensions to -1, so longest is -1 and the loop below does not run.
        int longest = Math.max(options.outWidth, options.outHeight);
        // Starts at 1, meaning no subsampling, and only doubles. BitmapFactory rounds inSampleSize
        // down to a power of two in any case.
        options.inSampleSize = 1;
        // Integer division. For a 4000x3000 image and target 1080: 4000/1 > 1080 gives 2, 2000 >
        // 1080 gives 4, then 1000 stops the loop, and the image decodes at about 1000x750. An
        // image already at or below the target keeps a sample size of 1.
        while (longest / options.inSampleSize > target) {
            options.inSampleSize *= 2;
        }
        // Switched back off so the second pass decodes real pixels, using the inSampleSize just
        // chosen.
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        in = getActivity().getContentResolver().openInputStream(uri);
        // A second stream is needed because the first one was consumed and closed by the bounds
        // pass.
        try { bitmap = BitmapFactory.decodeStream(in, null, options); } finally { in.close(); }
        // decodeStream returns null rather than throwing for data it cannot decode. Turning that
        // into an IOException sends it to the same catch in onCreateView as a missing file.
        if (bitmap == null) {
            throw new IOException("Unable to decode " + uri);
        }
        // The caller stores the result in the slot's static bitmap field and shows it in the
        // slot's view.
        return bitmap;
    }

    // Reloads the selected image after picking or cropping
    @Override
    public void onResume() {
        // Runs after returning from the gallery or the cropper. Only one branch runs per resume: a
        // pending pick is checked for every slot before any pending crop. Slot n reads
        // pickUri(n+2), which matches its pick request code; for example, slot 4 uses pickUri6
        // and code 6.
        if (FreeStyleActivity.imagePicked && image1Selected) {
            // Slot 1 reads pickUri3. MediaStore getBitmap decodes the whole image at full size,
            // without the subsampling that decodeScaled applies in onCreateView.
            try { image1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3); } catch (IOException e) { e.printStackTrace(); }
            // Cleared even when the decode threw, so one failed pick is not tried again on the
            // next resume.
            FreeStyleActivity.imagePicked = false;
            // After a failed decode, image1Bitmap still holds its previous value, so the slot
            // shows its earlier picture again.
            image1View.setImageBitmap(image1Bitmap);
        } else if (FreeStyleActivity.imagePicked && image2Selected) {
            // Slot 2 reads pickUri4. With no slot selected, every branch is skipped, so
            // imagePicked and imageCropped stay set until a resume that has a selection.
            try { image2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image2View.setImageBitmap(image2Bitmap);
        } else if (FreeStyleActivity.imagePicked && image3Selected) {
            // Slot 3 reads pickUri5. If imagePicked and imageCropped are both true, this pick
            // branch wins and imageCropped stays true, so the next resume also reloads from the
            // same pickUri field.
            try { image3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image3View.setImageBitmap(image3Bitmap);
        } else if (FreeStyleActivity.imagePicked && image4Selected) {
            // Slot 4 reads pickUri6: 4 + 2 = 6, the code launchGalleryPicker passed for this slot.
            try { image4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image4View.setImageBitmap(image4Bitmap);
        } else if (FreeStyleActivity.imagePicked && image5Selected) {
            // Slot 5 reads pickUri7. Only this slot's bitmap field and view change; the other
            // thirteen slots are left as they were.
            try { image5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image5View.setImageBitmap(image5Bitmap);
        } else if (FreeStyleActivity.imagePicked && image6Selected) {
            // Slot 6 reads pickUri8. The new bitmap is full size, so a later flip of this slot
            // works on the full-size pixels.
            try { image6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image6View.setImageBitmap(image6Bitmap);
        } else if (FreeStyleActivity.imagePicked && image7Selected) {
            // Slot 7 reads pickUri9. The decode runs during resume on the main thread, before
            // super.onResume is reached.
            try { image7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image7View.setImageBitmap(image7Bitmap);
        } else if (FreeStyleActivity.imagePicked && image8Selected) {
            // Slot 8 reads pickUri10. imagePaths is not touched here, so this slot's list entry
            // still names the file loaded in onCreateView.
            try { image8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image8View.setImageBitmap(image8Bitmap);
        } else if (FreeStyleActivity.imagePicked && image9Selected) {
            // Slot 9 reads pickUri11, matching pick code 11.
            try { image9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image9View.setImageBitmap(image9Bitmap);
        } else if (FreeStyleActivity.imagePicked && image10Selected) {
            // Slot 10 reads pickUri12. With two-digit slot numbers the field is still two above
            // the slot number.
            try { image10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image10View.setImageBitmap(image10Bitmap);
        } else if (FreeStyleActivity.imagePicked && image11Selected) {
            // Slot 11 reads pickUri13, matching pick code 13.
            try { image11Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image11View.setImageBitmap(image11Bitmap);
        } else if (FreeStyleActivity.imagePicked && image12Selected) {
            // Slot 12 reads pickUri14, matching pick code 14.
            try { image12Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image12View.setImageBitmap(image12Bitmap);
        } else if (FreeStyleActivity.imagePicked && image13Selected) {
            // Slot 13 reads pickUri15, matching pick code 15.
            try { image13Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image13View.setImageBitmap(image13Bitmap);
        } else if (FreeStyleActivity.imagePicked && image14Selected) {
            // Slot 14 reads pickUri16, the highest pick field. The crop branches that follow run
            // only when no pick branch matched.
            try { image14Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri16); } catch (IOException e) { e.printStackTrace(); }
            FreeStyleActivity.imagePicked = false;
            image14View.setImageBitmap(image14Bitmap);
        } else if (FreeStyleActivity.imageCropped && image1Selected) {
            // Crop for slot 1. cropSelectedImage started it under code 18, yet this branch reads
            // pickUri3, the same field as slot 1's pick branch. Whatever that field holds at
            // resume is what the slot shows.
            try { image1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3); } catch (IOException e) { e.printStackTrace(); }
            // After a failed decode image1Bitmap is unchanged, so the slot is set back to what it
            // showed before the crop.
            image1View.setImageBitmap(image1Bitmap);
            // Cleared after loading so that a later resume, such as returning from another screen,
            // does not decode the crop again.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image2Selected) {
            // Crop for slot 2, started under code 19, reloads from pickUri4.
            try { image2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4); } catch (IOException e) { e.printStackTrace(); }
            image2View.setImageBitmap(image2Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image3Selected) {
            // Crop for slot 3 uses crop code 20 and reads pickUri5.
            try { image3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5); } catch (IOException e) { e.printStackTrace(); }
            image3View.setImageBitmap(image3Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image4Selected) {
            // Crop for slot 4 uses crop code 21 and reads pickUri6. For every slot the crop code
            // is 15 above the pick code.
            try { image4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6); } catch (IOException e) { e.printStackTrace(); }
            image4View.setImageBitmap(image4Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image5Selected) {
            // Crop for slot 5 uses crop code 22 and reads pickUri7.
            try { image5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7); } catch (IOException e) { e.printStackTrace(); }
            image5View.setImageBitmap(image5Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image6Selected) {
            // Crop for slot 6 uses crop code 23 and reads pickUri8.
            try { image6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8); } catch (IOException e) { e.printStackTrace(); }
            image6View.setImageBitmap(image6Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image7Selected) {
            // Crop for slot 7 uses crop code 24 and reads pickUri9.
            try { image7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9); } catch (IOException e) { e.printStackTrace(); }
            image7View.setImageBitmap(image7Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image8Selected) {
            // Crop for slot 8 uses crop code 25 and reads pickUri10.
            try { image8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10); } catch (IOException e) { e.printStackTrace(); }
            image8View.setImageBitmap(image8Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image9Selected) {
            // Crop for slot 9 uses crop code 26 and reads pickUri11.
            try { image9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11); } catch (IOException e) { e.printStackTrace(); }
            image9View.setImageBitmap(image9Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image10Selected) {
            // Crop for slot 10 uses crop code 27 and reads pickUri12.
            try { image10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12); } catch (IOException e) { e.printStackTrace(); }
            image10View.setImageBitmap(image10Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image11Selected) {
            // Crop for slot 11 uses crop code 28 and reads pickUri13.
            try { image11Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13); } catch (IOException e) { e.printStackTrace(); }
            image11View.setImageBitmap(image11Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image12Selected) {
            // Crop for slot 12 uses crop code 29 and reads pickUri14.
            try { image12Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14); } catch (IOException e) { e.printStackTrace(); }
            image12View.setImageBitmap(image12Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image13Selected) {
            // Crop for slot 13 uses crop code 30 and reads pickUri15.
            try { image13Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri15); } catch (IOException e) { e.printStackTrace(); }
            image13View.setImageBitmap(image13Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && image14Selected) {
            // Crop for slot 14 uses crop code 31 and reads pickUri16. When neither activity flag
            // is set, none of the twenty-eight branches runs and resume only calls super.
            try { image14Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri16); } catch (IOException e) { e.printStackTrace(); }
            image14View.setImageBitmap(image14Bitmap);
            FreeStyleActivity.imageCropped = false;
        }
        // Fragment requires super.onResume to be called. Here it runs after the slot has been
        // reloaded.
        super.onResume();
    }

    /**
     * Lets go of this view's hold on the shared static state, but leaves untouched the fields that
     * a newer view already owns.
     */
    @Override
    public void onDestroyView() {
        // The sticker lists are emptied before the ownership check, so they are cleared even when
        // a newer view has already set the static fields.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (image1View == rootView.findViewById(R.id.image1)) {
            // A null token removes every callback and message on the shared handler, not only
            // those this instance posted.
            highlightHandler.removeCallbacksAndMessages(null);
            // The chained assignment sets all fourteen slot views to null in one statement. The
            // bitmaps, flags, imagePaths and borderDrawable are left as they are and carry over to
            // the next onCreateView.
            image1View = image2View = image3View = image4View = image5View = image6View = image7View = image8View = image9View = image10View = image11View = image12View = image13View = image14View = null;
            stickerImage = null;
            stickerText = null;
            addStickerLayout = null;
            borderLayout = null;
            // Last of the references released. Until the next onCreateView, static actions that go
            // through hostActivity or the slot views have nothing to act on.
            hostActivity = null;
        }
        // The base class runs last, after the static references have been released.
        super.onDestroyView();
    }

    // Opens the gallery for the selected slot; request codes 3..16
    public static void launchGalleryPicker() {
        // Request code = slot number + 2, giving 3 for slot 1 and 16 for slot 14. The activity
        // maps that code back to the pickUri field that onResume reads. With no slot selected,
        // nothing is launched.
        if (image1Selected) {
            // ACTION_PICK over the external image collection lets the user choose from the device
            // gallery.
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Started from the activity rather than the fragment, so the request code reaches the
            // activity unchanged.
            hostActivity.startActivityForResult(photoPickerIntent2, 3);
        } else if (image2Selected) {
            // Slot 2 gets code 4. Every branch builds the same ACTION_PICK intent; only the
            // request code tells the activity which slot the reply belongs to.
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent2, 4);
        } else if (image3Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 3 gets code 5, which onResume pairs with pickUri5.
            hostActivity.startActivityForResult(photoPickerIntent2, 5);
        } else if (image4Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 4 gets code 6. A new intent is built per call and is not kept, so repeated
            // launches do not share state.
            hostActivity.startActivityForResult(photoPickerIntent2, 6);
        } else if (image5Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 5 gets code 7.
            hostActivity.startActivityForResult(photoPickerIntent2, 7);
        } else if (image6Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 6 gets code 8.
            hostActivity.startActivityForResult(photoPickerIntent2, 8);
        } else if (image7Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 7 gets code 9.
            hostActivity.startActivityForResult(photoPickerIntent2, 9);
        } else if (image8Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 8 gets code 10.
            hostActivity.startActivityForResult(photoPickerIntent2, 10);
        } else if (image9Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 9 gets code 11.
            hostActivity.startActivityForResult(photoPickerIntent2, 11);
        } else if (image10Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 10 gets code 12.
            hostActivity.startActivityForResult(photoPickerIntent2, 12);
        } else if (image11Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 11 gets code 13.
            hostActivity.startActivityForResult(photoPickerIntent2, 13);
        } else if (image12Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 12 gets code 14.
            hostActivity.startActivityForResult(photoPickerIntent2, 14);
        } else if (image13Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 13 gets code 15.
            hostActivity.startActivityForResult(photoPickerIntent2, 15);
        } else if (image14Selected) {
            Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 14 gets code 16, the top of the pick range. Crops use 18 to 31, so the two
            // ranges do not overlap and the activity can tell a pick from a crop by code alone.
            hostActivity.startActivityForResult(photoPickerIntent2, 16);
        }
    }

    // Starts cropping the selected slot's photo file; request codes 18..31
    public static void cropSelectedImage() {
        // Crop request code = slot number + 17, giving 18 for slot 1 and 31 for slot 14. The
        // source is the slot's path in imagePaths, which a photo picked for the slot replaces.
        if (image1Selected) {
            // When the selected slot has no entry in imagePaths, get throws
            // IndexOutOfBoundsException. That is caught here, so the crop simply does not start.
            try { startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image2Selected) {
            // Slot 2 crops list index 1 under code 2 + 17 = 19. All branches pass the same output
            // name, so each crop writes over the previous output file.
            try { startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image3Selected) {
            // Slot 3 crops index 2 under code 20.
            try { startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image4Selected) {
            // Slot 4 crops index 3 under code 21. The broad catch also covers failures inside
            // startCrop, such as a null hostActivity, so none of them escape to the caller.
            try { startCrop(Uri.parse("file://" + imagePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image5Selected) {
            // Slot 5 crops index 4 under code 22.
            try { startCrop(Uri.parse("file://" + imagePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image6Selected) {
            // Slot 6 crops index 5 under code 23.
            try { startCrop(Uri.parse("file://" + imagePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image7Selected) {
            // Slot 7 crops index 6 under code 24.
            try { startCrop(Uri.parse("file://" + imagePaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image8Selected) {
            // Slot 8 crops index 7 under code 25.
            try { startCrop(Uri.parse("file://" + imagePaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image9Selected) {
            // Slot 9 crops index 8 under code 26.
            try { startCrop(Uri.parse("file://" + imagePaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image10Selected) {
            // Slot 10 crops index 9 under code 27.
            try { startCrop(Uri.parse("file://" + imagePaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image11Selected) {
            // Slot 11 crops index 10 under code 28.
            try { startCrop(Uri.parse("file://" + imagePaths.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image12Selected) {
            // Slot 12 crops index 11 under code 29.
            try { startCrop(Uri.parse("file://" + imagePaths.get(11)), 29, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image13Selected) {
            // Slot 13 crops index 12 under code 30.
            try { startCrop(Uri.parse("file://" + imagePaths.get(12)), 30, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        } else if (image14Selected) {
            // Slot 14 crops index 13 under code 31, the highest crop code. An imagePaths list
            // shorter than fourteen entries makes this branch throw and be caught.
            try { startCrop(Uri.parse("file://" + imagePaths.get(13)), 31, SAMPLE_CROPPED_IMAGE_NAME); } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Writes the crop to outputName inside the activity's cache directory and reports back to the
     * activity under requestCode.
     */
    public static void startCrop(Uri source, int requestCode, String outputName) {
        // uCrop reads source and writes the destination as file URIs. Because outputName is the
        // same for every slot, each crop overwrites the last output file.
        UCrop.of(source, Uri.fromFile(new File(hostActivity.getCacheDir(), outputName))).start(hostActivity, requestCode);
    }

    /**
     * value is the stroke width in pixels, drawn in white. Every slot gets its own copy of
     * borderDrawable, so this applies one width to all fourteen.
     */
    public static void applyBorderWidth(int value) {
        // Cancelling first stops a clear still pending from an earlier tap from wiping the new
        // borders up to five seconds later. It also drops anything else queued on the shared
        // handler.
        highlightHandler.removeCallbacksAndMessages(null);
        // Only the template drawable gets the stroke; it is never shown itself. value is in
        // pixels, so 8 draws an 8-pixel white line around each slot.
        borderDrawable.setStroke(value, Color.WHITE);
        // Foreground is also where highlightSelected and clearHighlightDelayed write. A later tap
        // replaces this border on the tapped slot, clears it on the others, and five seconds later
        // clears it on all of them.
        image1View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // newDrawable builds a drawable that shares borderDrawable's state, and mutate gives it a
        // private copy of that state. A later setStroke with another width therefore does not
        // change borders already applied.
        image2View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image3View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image4View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image5View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image6View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image7View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // Slot 8 gets its own copy too. Each copy replaces the slot's current foreground,
        // including the selection outline if this slot had it.
        image8View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image9View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image10View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image11View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image12View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image13View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // Slot 14 is the last. The borders stay until highlightSelected clears foregrounds or a
        // newly posted delayed clear fires.
        image14View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * Each call creates a new sticker view. Earlier stickers stay in the layout and in
     * stickerImages.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Built with hostActivity, so onCreateView must have run before any sticker is added.
        stickerImage = new StickerImageView(hostActivity);
        // The bitmap is set before the sticker joins the layout, so its first drawing already
        // shows the picture.
        stickerImage.setImageBitmap(bitmap);
        // Recorded before it is shown so hideStickerControls can reach it later.
        stickerImages.add(stickerImage);
        // addView without layout params uses the sticker's own params if it already has them;
        // otherwise RelativeLayout's defaults apply, which are wrap_content in both directions.
        addStickerLayout.addView(stickerImage);
    }

    /**
     * font is a path inside the app's assets folder. fontColor is a packed colour int passed
     * straight to the sticker.
     */
    public static void addStickerText(Context context, String text, int fontColor, String font) {
        // Built with the caller's context rather than hostActivity. addStickerLayout must still be
        // set by onCreateView, since the sticker is added to it below.
        stickerText = new StickerTextView(context);
        // The text is set before the typeface and colour; all three are in place before the
        // sticker is added to the layout.
        stickerText.setText(text);
        // fontColor is passed unchanged. For example, 0xFFFF0000 gives opaque red, while a value
        // with a zero alpha byte gives invisible text.
        stickerText.setColor(fontColor);
        // A new Typeface is loaded from assets on every call; nothing here caches it.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        // Listed so hideStickerControls can find it. The cast there relies on this list holding
        // only StickerTextView items.
        stickerTexts.add(stickerText);
        // Added last, after the list entry, so the sticker is already in stickerTexts when it
        // first appears. The same default layout rules as for image stickers apply.
        addStickerLayout.addView(stickerText);
    }

    /**
     * Hides the control handles of every listed sticker while leaving the stickers themselves
     * visible.
     */
    public static void hideStickerControls() {
        // Walks the list as it is now. An empty list, as right after onDestroyView, makes this
        // loop and the next one do nothing.
        for (int i = 0; i < stickerImages.size(); i++) {
            // The cast assumes stickerImages only ever receives StickerImageView items, which
            // addStickerImage guarantees. Null entries are skipped.
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        // Same pass for text stickers. It uses a separate loop because the list and cast type
        // differ.
        for (int i2 = 0; i2 < stickerTexts.size(); i2++) {
            // A null entry is skipped here in the same way as in the image loop.
            if (stickerTexts.get(i2) != null) {
                ((StickerTextView) stickerTexts.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    // Mode 22 mirrors horizontally, mode 23 vertically, anything else returns null
    public static Bitmap flipBitmap(Bitmap bitmap, int mode) {
        // preScale applies the mirror before any other transform. createBitmap then builds a new
        // bitmap of the same size; for example, an 800x600 input gives an 800x600 output. The
        // input bitmap is not modified.
        Matrix matrix = new Matrix();
        // A y scale of -1 mirrors top to bottom.
        if (mode == 23) {
            // Only the y axis is negated. For example, the top row of a 100-pixel-high bitmap ends
            // up as row 99.
            matrix.preScale(1.0f, -1.0f);
        } else if (mode != 22) {
            // Any mode other than 22 or 23 returns null, and a caller that passes it to
            // setImageBitmap would clear the slot.
            return null;
        } else {
            // Only the x axis is negated, so the left column becomes the right one. createBitmap
            // shifts the mirrored result back to the origin, so no extra translate is needed.
            matrix.preScale(-1.0f, 1.0f);
        }
        // The filter flag smooths sampling while the matrix is applied.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Flips whatever bitmap the selected slot shows right now, so repeated calls build on each
     * other and two flips restore the original. The slot's imageNBitmap field is not updated.
     */
    public static void flipSelectedHorizontally() {
        // Checks the flags in slot order and stops at the first true one. With no flag set, the
        // method returns without touching any view.
        if (image1Selected) {
            // A slot that is not showing a BitmapDrawable, such as an empty one, is left as it
            // is.
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            // Passes mode 22. A crop started afterwards reads the slot's file path rather than
            // this bitmap, so it starts from the unflipped picture.
            image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 22));
        } else if (image2Selected) {
            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            // Slot 2 gets the same guard and flip. A new bitmap is produced on every call, and the
            // one it replaces is no longer shown by the view.
            image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 22));
        } else if (image3Selected) {
            if (!(image3View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image3View.getDrawable()).getBitmap() == null) return;
            image3View.setImageBitmap(flipBitmap(((BitmapDrawable) image3View.getDrawable()).getBitmap(), 22));
        } else if (image4Selected) {
            if (!(image4View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image4View.getDrawable()).getBitmap() == null) return;
            // Slot 4 flips whatever bitmap it shows now, which may come from onCreateView, from
            // onResume or from an earlier flip.
            image4View.setImageBitmap(flipBitmap(((BitmapDrawable) image4View.getDrawable()).getBitmap(), 22));
        } else if (image5Selected) {
            if (!(image5View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image5View.getDrawable()).getBitmap() == null) return;
            image5View.setImageBitmap(flipBitmap(((BitmapDrawable) image5View.getDrawable()).getBitmap(), 22));
        } else if (image6Selected) {
            if (!(image6View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image6View.getDrawable()).getBitmap() == null) return;
            image6View.setImageBitmap(flipBitmap(((BitmapDrawable) image6View.getDrawable()).getBitmap(), 22));
        } else if (image7Selected) {
            if (!(image7View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image7View.getDrawable()).getBitmap() == null) return;
            image7View.setImageBitmap(flipBitmap(((BitmapDrawable) image7View.getDrawable()).getBitmap(), 22));
        } else if (image8Selected) {
            if (!(image8View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image8View.getDrawable()).getBitmap() == null) return;
            image8View.setImageBitmap(flipBitmap(((BitmapDrawable) image8View.getDrawable()).getBitmap(), 22));
        } else if (image9Selected) {
            if (!(image9View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image9View.getDrawable()).getBitmap() == null) return;
            image9View.setImageBitmap(flipBitmap(((BitmapDrawable) image9View.getDrawable()).getBitmap(), 22));
        } else if (image10Selected) {
            if (!(image10View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image10View.getDrawable()).getBitmap() == null) return;
            image10View.setImageBitmap(flipBitmap(((BitmapDrawable) image10View.getDrawable()).getBitmap(), 22));
        } else if (image11Selected) {
            if (!(image11View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image11View.getDrawable()).getBitmap() == null) return;
            image11View.setImageBitmap(flipBitmap(((BitmapDrawable) image11View.getDrawable()).getBitmap(), 22));
        } else if (image12Selected) {
            if (!(image12View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image12View.getDrawable()).getBitmap() == null) return;
            image12View.setImageBitmap(flipBitmap(((BitmapDrawable) image12View.getDrawable()).getBitmap(), 22));
        } else if (image13Selected) {
            if (!(image13View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image13View.getDrawable()).getBitmap() == null) return;
            image13View.setImageBitmap(flipBitmap(((BitmapDrawable) image13View.getDrawable()).getBitmap(), 22));
        } else if (image14Selected) {
            if (!(image14View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image14View.getDrawable()).getBitmap() == null) return;
            // Slot 14 is the last branch. A flipped slot stays flipped until its bitmap is set
            // again, for example by onResume after a pick.
            image14View.setImageBitmap(flipBitmap(((BitmapDrawable) image14View.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as flipSelectedHorizontally but with mode 23, which mirrors top to bottom.
     */
    public static void flipSelectedVertically() {
        // Mirrors the horizontal chain and uses the same guard, so empty slots and slots whose
        // bitmap is null are left alone.
        if (image1Selected) {
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            // Passes mode 23. A horizontal flip followed by a vertical one gives the picture
            // turned by 180 degrees.
            image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 23));
        } else if (image2Selected) {
            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 23));
        } else if (image3Selected) {
            if (!(image3View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image3View.getDrawable()).getBitmap() == null) return;
            image3View.setImageBitmap(flipBitmap(((BitmapDrawable) image3View.getDrawable()).getBitmap(), 23));
        } else if (image4Selected) {
            if (!(image4View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image4View.getDrawable()).getBitmap() == null) return;
            image4View.setImageBitmap(flipBitmap(((BitmapDrawable) image4View.getDrawable()).getBitmap(), 23));
        } else if (image5Selected) {
            if (!(image5View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image5View.getDrawable()).getBitmap() == null) return;
            image5View.setImageBitmap(flipBitmap(((BitmapDrawable) image5View.getDrawable()).getBitmap(), 23));
        } else if (image6Selected) {
            if (!(image6View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image6View.getDrawable()).getBitmap() == null) return;
            image6View.setImageBitmap(flipBitmap(((BitmapDrawable) image6View.getDrawable()).getBitmap(), 23));
        } else if (image7Selected) {
            if (!(image7View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image7View.getDrawable()).getBitmap() == null) return;
            image7View.setImageBitmap(flipBitmap(((BitmapDrawable) image7View.getDrawable()).getBitmap(), 23));
        } else if (image8Selected) {
            if (!(image8View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image8View.getDrawable()).getBitmap() == null) return;
            image8View.setImageBitmap(flipBitmap(((BitmapDrawable) image8View.getDrawable()).getBitmap(), 23));
        } else if (image9Selected) {
            if (!(image9View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image9View.getDrawable()).getBitmap() == null) return;
            image9View.setImageBitmap(flipBitmap(((BitmapDrawable) image9View.getDrawable()).getBitmap(), 23));
        } else if (image10Selected) {
            if (!(image10View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image10View.getDrawable()).getBitmap() == null) return;
            image10View.setImageBitmap(flipBitmap(((BitmapDrawable) image10View.getDrawable()).getBitmap(), 23));
        } else if (image11Selected) {
            if (!(image11View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image11View.getDrawable()).getBitmap() == null) return;
            image11View.setImageBitmap(flipBitmap(((BitmapDrawable) image11View.getDrawable()).getBitmap(), 23));
        } else if (image12Selected) {
            if (!(image12View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image12View.getDrawable()).getBitmap() == null) return;
            image12View.setImageBitmap(flipBitmap(((BitmapDrawable) image12View.getDrawable()).getBitmap(), 23));
        } else if (image13Selected) {
            if (!(image13View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image13View.getDrawable()).getBitmap() == null) return;
            image13View.setImageBitmap(flipBitmap(((BitmapDrawable) image13View.getDrawable()).getBitmap(), 23));
        } else if (image14Selected) {
            if (!(image14View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image14View.getDrawable()).getBitmap() == null) return;
            // Slot 14 flips top to bottom. Just as in the horizontal method, imageNBitmap keeps
            // the picture from before the flip.
            image14View.setImageBitmap(flipBitmap(((BitmapDrawable) image14View.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * index selects one of ImageEffects' filters 0 through 22. Any other value matches no case and
     * changes nothing.
     */
    public static void applyEffect(int index) {
        // The activity's static filterMode is read on every call; a value of 0 filters all
        // fourteen slots, and any other value filters only the selected one.
        if (FreeStyleActivity.filterMode == 0) {
            // Apply effect to ALL images
            // (filterMode 0 = apply to all; filterMode != 0 = apply to selected)
            switch (index) {
                // In this mode all fourteen views are filtered, including slots with no picture
                // loaded.
                case 0:
                    // Each ImageEffects call receives the ImageView itself rather than a bitmap
                    // field, so whatever it changes is on the view.
                    ImageEffects.applyFilter0(image1View);
                    ImageEffects.applyFilter0(image2View);
                    ImageEffects.applyFilter0(image3View);
                    ImageEffects.applyFilter0(image4View);
                    ImageEffects.applyFilter0(image5View);
                    ImageEffects.applyFilter0(image6View);
                    ImageEffects.applyFilter0(image7View);
                    ImageEffects.applyFilter0(image8View);
                    ImageEffects.applyFilter0(image9View);
                    ImageEffects.applyFilter0(image10View);
                    ImageEffects.applyFilter0(image11View);
                    ImageEffects.applyFilter0(image12View);
                    ImageEffects.applyFilter0(image13View);
                    ImageEffects.applyFilter0(image14View);
                    break;
                case 1:
                    // Filter 1 goes to each slot in order 1 to 14. No slot is skipped, whatever it
                    // shows.
                    ImageEffects.applyFilter1(image1View);
                    ImageEffects.applyFilter1(image2View);
                    ImageEffects.applyFilter1(image3View);
                    ImageEffects.applyFilter1(image4View);
                    ImageEffects.applyFilter1(image5View);
                    ImageEffects.applyFilter1(image6View);
                    ImageEffects.applyFilter1(image7View);
                    ImageEffects.applyFilter1(image8View);
                    ImageEffects.applyFilter1(image9View);
                    ImageEffects.applyFilter1(image10View);
                    ImageEffects.applyFilter1(image11View);
                    ImageEffects.applyFilter1(image12View);
                    ImageEffects.applyFilter1(image13View);
                    ImageEffects.applyFilter1(image14View);
                    break;
                case 2:
                    // Same pattern for filter 2. Each case ends with break, so exactly one filter
                    // runs per call.
                    ImageEffects.applyFilter2(image1View);
                    ImageEffects.applyFilter2(image2View);
                    ImageEffects.applyFilter2(image3View);
                    ImageEffects.applyFilter2(image4View);
                    ImageEffects.applyFilter2(image5View);
                    ImageEffects.applyFilter2(image6View);
                    ImageEffects.applyFilter2(image7View);
                    ImageEffects.applyFilter2(image8View);
                    ImageEffects.applyFilter2(image9View);
                    ImageEffects.applyFilter2(image10View);
                    ImageEffects.applyFilter2(image11View);
                    ImageEffects.applyFilter2(image12View);
                    ImageEffects.applyFilter2(image13View);
                    ImageEffects.applyFilter2(image14View);
                    break;
                case 3:
                    ImageEffects.applyFilter3(image1View);
                    ImageEffects.applyFilter3(image2View);
                    ImageEffects.applyFilter3(image3View);
                    ImageEffects.applyFilter3(image4View);
                    ImageEffects.applyFilter3(image5View);
                    ImageEffects.applyFilter3(image6View);
                    ImageEffects.applyFilter3(image7View);
                    ImageEffects.applyFilter3(image8View);
                    ImageEffects.applyFilter3(image9View);
                    ImageEffects.applyFilter3(image10View);
                    ImageEffects.applyFilter3(image11View);
                    ImageEffects.applyFilter3(image12View);
                    ImageEffects.applyFilter3(image13View);
                    ImageEffects.applyFilter3(image14View);
                    break;
                case 4:
                    ImageEffects.applyFilter4(image1View);
                    ImageEffects.applyFilter4(image2View);
                    ImageEffects.applyFilter4(image3View);
                    ImageEffects.applyFilter4(image4View);
                    ImageEffects.applyFilter4(image5View);
                    ImageEffects.applyFilter4(image6View);
                    ImageEffects.applyFilter4(image7View);
                    ImageEffects.applyFilter4(image8View);
                    ImageEffects.applyFilter4(image9View);
                    ImageEffects.applyFilter4(image10View);
                    ImageEffects.applyFilter4(image11View);
                    ImageEffects.applyFilter4(image12View);
                    ImageEffects.applyFilter4(image13View);
                    ImageEffects.applyFilter4(image14View);
                    break;
                case 5:
                    ImageEffects.applyFilter5(image1View);
                    ImageEffects.applyFilter5(image2View);
                    ImageEffects.applyFilter5(image3View);
                    ImageEffects.applyFilter5(image4View);
                    ImageEffects.applyFilter5(image5View);
                    ImageEffects.applyFilter5(image6View);
                    ImageEffects.applyFilter5(image7View);
                    ImageEffects.applyFilter5(image8View);
                    ImageEffects.applyFilter5(image9View);
                    ImageEffects.applyFilter5(image10View);
                    ImageEffects.applyFilter5(image11View);
                    ImageEffects.applyFilter5(image12View);
                    ImageEffects.applyFilter5(image13View);
                    ImageEffects.applyFilter5(image14View);
                    break;
                case 6:
                    ImageEffects.applyFilter6(image1View);
                    ImageEffects.applyFilter6(image2View);
                    ImageEffects.applyFilter6(image3View);
                    ImageEffects.applyFilter6(image4View);
                    ImageEffects.applyFilter6(image5View);
                    ImageEffects.applyFilter6(image6View);
                    ImageEffects.applyFilter6(image7View);
                    ImageEffects.applyFilter6(image8View);
                    ImageEffects.applyFilter6(image9View);
                    ImageEffects.applyFilter6(image10View);
                    ImageEffects.applyFilter6(image11View);
                    ImageEffects.applyFilter6(image12View);
                    ImageEffects.applyFilter6(image13View);
                    ImageEffects.applyFilter6(image14View);
                    break;
                case 7:
                    ImageEffects.applyFilter7(image1View);
                    ImageEffects.applyFilter7(image2View);
                    ImageEffects.applyFilter7(image3View);
                    ImageEffects.applyFilter7(image4View);
                    ImageEffects.applyFilter7(image5View);
                    ImageEffects.applyFilter7(image6View);
                    ImageEffects.applyFilter7(image7View);
                    ImageEffects.applyFilter7(image8View);
                    ImageEffects.applyFilter7(image9View);
                    ImageEffects.applyFilter7(image10View);
                    ImageEffects.applyFilter7(image11View);
                    ImageEffects.applyFilter7(image12View);
                    ImageEffects.applyFilter7(image13View);
                    ImageEffects.applyFilter7(image14View);
                    break;
                case 8:
                    // Filter 8 on all fourteen views. The selection flags play no part in this
                    // branch.
                    ImageEffects.applyFilter8(image1View);
                    ImageEffects.applyFilter8(image2View);
                    ImageEffects.applyFilter8(image3View);
                    ImageEffects.applyFilter8(image4View);
                    ImageEffects.applyFilter8(image5View);
                    ImageEffects.applyFilter8(image6View);
                    ImageEffects.applyFilter8(image7View);
                    ImageEffects.applyFilter8(image8View);
                    ImageEffects.applyFilter8(image9View);
                    ImageEffects.applyFilter8(image10View);
                    ImageEffects.applyFilter8(image11View);
                    ImageEffects.applyFilter8(image12View);
                    ImageEffects.applyFilter8(image13View);
                    ImageEffects.applyFilter8(image14View);
                    break;
                case 9:
                    ImageEffects.applyFilter9(image1View);
                    ImageEffects.applyFilter9(image2View);
                    ImageEffects.applyFilter9(image3View);
                    ImageEffects.applyFilter9(image4View);
                    ImageEffects.applyFilter9(image5View);
                    ImageEffects.applyFilter9(image6View);
                    ImageEffects.applyFilter9(image7View);
                    ImageEffects.applyFilter9(image8View);
                    ImageEffects.applyFilter9(image9View);
                    ImageEffects.applyFilter9(image10View);
                    ImageEffects.applyFilter9(image11View);
                    ImageEffects.applyFilter9(image12View);
                    ImageEffects.applyFilter9(image13View);
                    ImageEffects.applyFilter9(image14View);
                    break;
                case 10:
                    ImageEffects.applyFilter10(image1View);
                    ImageEffects.applyFilter10(image2View);
                    ImageEffects.applyFilter10(image3View);
                    ImageEffects.applyFilter10(image4View);
                    ImageEffects.applyFilter10(image5View);
                    ImageEffects.applyFilter10(image6View);
                    ImageEffects.applyFilter10(image7View);
                    ImageEffects.applyFilter10(image8View);
                    ImageEffects.applyFilter10(image9View);
                    ImageEffects.applyFilter10(image10View);
                    ImageEffects.applyFilter10(image11View);
                    ImageEffects.applyFilter10(image12View);
                    ImageEffects.applyFilter10(image13View);
                    ImageEffects.applyFilter10(image14View);
                    break;
                case 11:
                    ImageEffects.applyFilter11(image1View);
                    ImageEffects.applyFilter11(image2View);
                    ImageEffects.applyFilter11(image3View);
                    ImageEffects.applyFilter11(image4View);
                    ImageEffects.applyFilter11(image5View);
                    ImageEffects.applyFilter11(image6View);
                    ImageEffects.applyFilter11(image7View);
                    ImageEffects.applyFilter11(image8View);
                    ImageEffects.applyFilter11(image9View);
                    ImageEffects.applyFilter11(image10View);
                    ImageEffects.applyFilter11(image11View);
                    ImageEffects.applyFilter11(image12View);
                    ImageEffects.applyFilter11(image13View);
                    ImageEffects.applyFilter11(image14View);
                    break;
                case 12:
                    ImageEffects.applyFilter12(image1View);
                    ImageEffects.applyFilter12(image2View);
                    ImageEffects.applyFilter12(image3View);
                    ImageEffects.applyFilter12(image4View);
                    ImageEffects.applyFilter12(image5View);
                    ImageEffects.applyFilter12(image6View);
                    ImageEffects.applyFilter12(image7View);
                    ImageEffects.applyFilter12(image8View);
                    ImageEffects.applyFilter12(image9View);
                    ImageEffects.applyFilter12(image10View);
                    ImageEffects.applyFilter12(image11View);
                    ImageEffects.applyFilter12(image12View);
                    ImageEffects.applyFilter12(image13View);
                    ImageEffects.applyFilter12(image14View);
                    break;
                case 13:
                    ImageEffects.applyFilter13(image1View);
                    ImageEffects.applyFilter13(image2View);
                    ImageEffects.applyFilter13(image3View);
                    ImageEffects.applyFilter13(image4View);
                    ImageEffects.applyFilter13(image5View);
                    ImageEffects.applyFilter13(image6View);
                    ImageEffects.applyFilter13(image7View);
                    ImageEffects.applyFilter13(image8View);
                    ImageEffects.applyFilter13(image9View);
                    ImageEffects.applyFilter13(image10View);
                    ImageEffects.applyFilter13(image11View);
                    ImageEffects.applyFilter13(image12View);
                    ImageEffects.applyFilter13(image13View);
                    ImageEffects.applyFilter13(image14View);
                    break;
                case 14:
                    ImageEffects.applyFilter14(image1View);
                    ImageEffects.applyFilter14(image2View);
                    ImageEffects.applyFilter14(image3View);
                    ImageEffects.applyFilter14(image4View);
                    ImageEffects.applyFilter14(image5View);
                    ImageEffects.applyFilter14(image6View);
                    ImageEffects.applyFilter14(image7View);
                    ImageEffects.applyFilter14(image8View);
                    ImageEffects.applyFilter14(image9View);
                    ImageEffects.applyFilter14(image10View);
                    ImageEffects.applyFilter14(image11View);
                    ImageEffects.applyFilter14(image12View);
                    ImageEffects.applyFilter14(image13View);
                    ImageEffects.applyFilter14(image14View);
                    break;
                case 15:
                    ImageEffects.applyFilter15(image1View);
                    ImageEffects.applyFilter15(image2View);
                    ImageEffects.applyFilter15(image3View);
                    ImageEffects.applyFilter15(image4View);
                    ImageEffects.applyFilter15(image5View);
                    ImageEffects.applyFilter15(image6View);
                    ImageEffects.applyFilter15(image7View);
                    ImageEffects.applyFilter15(image8View);
                    ImageEffects.applyFilter15(image9View);
                    ImageEffects.applyFilter15(image10View);
                    ImageEffects.applyFilter15(image11View);
                    ImageEffects.applyFilter15(image12View);
                    ImageEffects.applyFilter15(image13View);
                    ImageEffects.applyFilter15(image14View);
                    break;
                case 16:
                    ImageEffects.applyFilter16(image1View);
                    ImageEffects.applyFilter16(image2View);
                    ImageEffects.applyFilter16(image3View);
                    ImageEffects.applyFilter16(image4View);
                    ImageEffects.applyFilter16(image5View);
                    ImageEffects.applyFilter16(image6View);
                    ImageEffects.applyFilter16(image7View);
                    ImageEffects.applyFilter16(image8View);
                    ImageEffects.applyFilter16(image9View);
                    ImageEffects.applyFilter16(image10View);
                    ImageEffects.applyFilter16(image11View);
                    ImageEffects.applyFilter16(image12View);
                    ImageEffects.applyFilter16(image13View);
                    ImageEffects.applyFilter16(image14View);
                    break;
                case 17:
                    ImageEffects.applyFilter17(image1View);
                    ImageEffects.applyFilter17(image2View);
                    ImageEffects.applyFilter17(image3View);
                    ImageEffects.applyFilter17(image4View);
                    ImageEffects.applyFilter17(image5View);
                    ImageEffects.applyFilter17(image6View);
                    ImageEffects.applyFilter17(image7View);
                    ImageEffects.applyFilter17(image8View);
                    ImageEffects.applyFilter17(image9View);
                    ImageEffects.applyFilter17(image10View);
                    ImageEffects.applyFilter17(image11View);
                    ImageEffects.applyFilter17(image12View);
                    ImageEffects.applyFilter17(image13View);
                    ImageEffects.applyFilter17(image14View);
                    break;
                case 18:
                    // Filter 18 on all fourteen views, in the same slot order as every other case.
                    ImageEffects.applyFilter18(image1View);
                    ImageEffects.applyFilter18(image2View);
                    ImageEffects.applyFilter18(image3View);
                    ImageEffects.applyFilter18(image4View);
                    ImageEffects.applyFilter18(image5View);
                    ImageEffects.applyFilter18(image6View);
                    ImageEffects.applyFilter18(image7View);
                    ImageEffects.applyFilter18(image8View);
                    ImageEffects.applyFilter18(image9View);
                    ImageEffects.applyFilter18(image10View);
                    ImageEffects.applyFilter18(image11View);
                    ImageEffects.applyFilter18(image12View);
                    ImageEffects.applyFilter18(image13View);
                    ImageEffects.applyFilter18(image14View);
                    break;
                case 19:
                    ImageEffects.applyFilter19(image1View);
                    ImageEffects.applyFilter19(image2View);
                    ImageEffects.applyFilter19(image3View);
                    ImageEffects.applyFilter19(image4View);
                    ImageEffects.applyFilter19(image5View);
                    ImageEffects.applyFilter19(image6View);
                    ImageEffects.applyFilter19(image7View);
                    ImageEffects.applyFilter19(image8View);
                    ImageEffects.applyFilter19(image9View);
                    ImageEffects.applyFilter19(image10View);
                    ImageEffects.applyFilter19(image11View);
                    ImageEffects.applyFilter19(image12View);
                    ImageEffects.applyFilter19(image13View);
                    ImageEffects.applyFilter19(image14View);
                    break;
                case 20:
                    ImageEffects.applyFilter20(image1View);
                    ImageEffects.applyFilter20(image2View);
                    ImageEffects.applyFilter20(image3View);
                    ImageEffects.applyFilter20(image4View);
                    ImageEffects.applyFilter20(image5View);
                    ImageEffects.applyFilter20(image6View);
                    ImageEffects.applyFilter20(image7View);
                    ImageEffects.applyFilter20(image8View);
                    ImageEffects.applyFilter20(image9View);
                    ImageEffects.applyFilter20(image10View);
                    ImageEffects.applyFilter20(image11View);
                    ImageEffects.applyFilter20(image12View);
                    ImageEffects.applyFilter20(image13View);
                    ImageEffects.applyFilter20(image14View);
                    break;
                case 21:
                    ImageEffects.applyFilter21(image1View);
                    ImageEffects.applyFilter21(image2View);
                    ImageEffects.applyFilter21(image3View);
                    ImageEffects.applyFilter21(image4View);
                    ImageEffects.applyFilter21(image5View);
                    ImageEffects.applyFilter21(image6View);
                    ImageEffects.applyFilter21(image7View);
                    ImageEffects.applyFilter21(image8View);
                    ImageEffects.applyFilter21(image9View);
                    ImageEffects.applyFilter21(image10View);
                    ImageEffects.applyFilter21(image11View);
                    ImageEffects.applyFilter21(image12View);
                    ImageEffects.applyFilter21(image13View);
                    ImageEffects.applyFilter21(image14View);
                    break;
                case 22:
                    // Case 22 is the highest index handled. Index 23 or higher, or any negative
                    // index, passes through the switch with no effect.
                    ImageEffects.applyFilter22(image1View);
                    ImageEffects.applyFilter22(image2View);
                    ImageEffects.applyFilter22(image3View);
                    ImageEffects.applyFilter22(image4View);
                    ImageEffects.applyFilter22(image5View);
                    ImageEffects.applyFilter22(image6View);
                    ImageEffects.applyFilter22(image7View);
                    ImageEffects.applyFilter22(image8View);
                    ImageEffects.applyFilter22(image9View);
                    ImageEffects.applyFilter22(image10View);
                    ImageEffects.applyFilter22(image11View);
                    ImageEffects.applyFilter22(image12View);
                    ImageEffects.applyFilter22(image13View);
                    ImageEffects.applyFilter22(image14View);
                    break;
            }
        } else {
            // Apply effect to SELECTED images only
            if (image1Selected) {
                // These are independent ifs rather than an else-if chain. Because onClick keeps
                // only one flag true, in practice one slot is filtered.
                switch (index) {
                    // With slot 1 selected, the index picks the filter. For example, index 5 runs
                    // applyFilter5 on image1View only.
                    case 0: ImageEffects.applyFilter0(image1View); break;
                    case 1: ImageEffects.applyFilter1(image1View); break;
                    case 2: ImageEffects.applyFilter2(image1View); break;
                    case 3: ImageEffects.applyFilter3(image1View); break;
                    case 4: ImageEffects.applyFilter4(image1View); break;
                    case 5: ImageEffects.applyFilter5(image1View); break;
                    case 6: ImageEffects.applyFilter6(image1View); break;
                    case 7: ImageEffects.applyFilter7(image1View); break;
                    case 8: ImageEffects.applyFilter8(image1View); break;
                    case 9: ImageEffects.applyFilter9(image1View); break;
                    case 10: ImageEffects.applyFilter10(image1View); break;
                    case 11: ImageEffects.applyFilter11(image1View); break;
                    case 12: ImageEffects.applyFilter12(image1View); break;
                    case 13: ImageEffects.applyFilter13(image1View); break;
                    case 14: ImageEffects.applyFilter14(image1View); break;
                    case 15: ImageEffects.applyFilter15(image1View); break;
                    case 16: ImageEffects.applyFilter16(image1View); break;
                    case 17: ImageEffects.applyFilter17(image1View); break;
                    case 18: ImageEffects.applyFilter18(image1View); break;
                    case 19: ImageEffects.applyFilter19(image1View); break;
                    case 20: ImageEffects.applyFilter20(image1View); break;
                    case 21: ImageEffects.applyFilter21(image1View); break;
                    case 22: ImageEffects.applyFilter22(image1View); break;
                }
            }
            // Not an else-if: if two flags were ever true, both slots would be filtered, unlike in
            // the flip and crop chains, which stop at the first.
            if (image2Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image2View); break;
                    case 1: ImageEffects.applyFilter1(image2View); break;
                    case 2: ImageEffects.applyFilter2(image2View); break;
                    case 3: ImageEffects.applyFilter3(image2View); break;
                    case 4: ImageEffects.applyFilter4(image2View); break;
                    case 5: ImageEffects.applyFilter5(image2View); break;
                    case 6: ImageEffects.applyFilter6(image2View); break;
                    case 7: ImageEffects.applyFilter7(image2View); break;
                    case 8: ImageEffects.applyFilter8(image2View); break;
                    case 9: ImageEffects.applyFilter9(image2View); break;
                    case 10: ImageEffects.applyFilter10(image2View); break;
                    case 11: ImageEffects.applyFilter11(image2View); break;
                    case 12: ImageEffects.applyFilter12(image2View); break;
                    case 13: ImageEffects.applyFilter13(image2View); break;
                    case 14: ImageEffects.applyFilter14(image2View); break;
                    case 15: ImageEffects.applyFilter15(image2View); break;
                    case 16: ImageEffects.applyFilter16(image2View); break;
                    case 17: ImageEffects.applyFilter17(image2View); break;
                    case 18: ImageEffects.applyFilter18(image2View); break;
                    case 19: ImageEffects.applyFilter19(image2View); break;
                    case 20: ImageEffects.applyFilter20(image2View); break;
                    case 21: ImageEffects.applyFilter21(image2View); break;
                    case 22: ImageEffects.applyFilter22(image2View); break;
                }
            }
            // Slot 3 follows the same switch. Only image3View is passed, so the other slots' views
            // are left alone.
            if (image3Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image3View); break;
                    case 1: ImageEffects.applyFilter1(image3View); break;
                    case 2: ImageEffects.applyFilter2(image3View); break;
                    case 3: ImageEffects.applyFilter3(image3View); break;
                    case 4: ImageEffects.applyFilter4(image3View); break;
                    case 5: ImageEffects.applyFilter5(image3View); break;
                    case 6: ImageEffects.applyFilter6(image3View); break;
                    case 7: ImageEffects.applyFilter7(image3View); break;
                    case 8: ImageEffects.applyFilter8(image3View); break;
                    case 9: ImageEffects.applyFilter9(image3View); break;
                    case 10: ImageEffects.applyFilter10(image3View); break;
                    case 11: ImageEffects.applyFilter11(image3View); break;
                    case 12: ImageEffects.applyFilter12(image3View); break;
                    case 13: ImageEffects.applyFilter13(image3View); break;
                    case 14: ImageEffects.applyFilter14(image3View); break;
                    case 15: ImageEffects.applyFilter15(image3View); break;
                    case 16: ImageEffects.applyFilter16(image3View); break;
                    case 17: ImageEffects.applyFilter17(image3View); break;
                    case 18: ImageEffects.applyFilter18(image3View); break;
                    case 19: ImageEffects.applyFilter19(image3View); break;
                    case 20: ImageEffects.applyFilter20(image3View); break;
                    case 21: ImageEffects.applyFilter21(image3View); break;
                    case 22: ImageEffects.applyFilter22(image3View); break;
                }
            }
            // Slot 4: index 12, for example, runs applyFilter12 on image4View.
            if (image4Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image4View); break;
                    case 1: ImageEffects.applyFilter1(image4View); break;
                    case 2: ImageEffects.applyFilter2(image4View); break;
                    case 3: ImageEffects.applyFilter3(image4View); break;
                    case 4: ImageEffects.applyFilter4(image4View); break;
                    case 5: ImageEffects.applyFilter5(image4View); break;
                    case 6: ImageEffects.applyFilter6(image4View); break;
                    case 7: ImageEffects.applyFilter7(image4View); break;
                    case 8: ImageEffects.applyFilter8(image4View); break;
                    case 9: ImageEffects.applyFilter9(image4View); break;
                    case 10: ImageEffects.applyFilter10(image4View); break;
                    case 11: ImageEffects.applyFilter11(image4View); break;
                    case 12: ImageEffects.applyFilter12(image4View); break;
                    case 13: ImageEffects.applyFilter13(image4View); break;
                    case 14: ImageEffects.applyFilter14(image4View); break;
                    case 15: ImageEffects.applyFilter15(image4View); break;
                    case 16: ImageEffects.applyFilter16(image4View); break;
                    case 17: ImageEffects.applyFilter17(image4View); break;
                    case 18: ImageEffects.applyFilter18(image4View); break;
                    case 19: ImageEffects.applyFilter19(image4View); break;
                    case 20: ImageEffects.applyFilter20(image4View); break;
                    case 21: ImageEffects.applyFilter21(image4View); break;
                    case 22: ImageEffects.applyFilter22(image4View); break;
                }
            }
            if (image5Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image5View); break;
                    case 1: ImageEffects.applyFilter1(image5View); break;
                    case 2: ImageEffects.applyFilter2(image5View); break;
                    case 3: ImageEffects.applyFilter3(image5View); break;
                    case 4: ImageEffects.applyFilter4(image5View); break;
                    case 5: ImageEffects.applyFilter5(image5View); break;
                    case 6: ImageEffects.applyFilter6(image5View); break;
                    case 7: ImageEffects.applyFilter7(image5View); break;
                    case 8: ImageEffects.applyFilter8(image5View); break;
                    case 9: ImageEffects.applyFilter9(image5View); break;
                    case 10: ImageEffects.applyFilter10(image5View); break;
                    case 11: ImageEffects.applyFilter11(image5View); break;
                    case 12: ImageEffects.applyFilter12(image5View); break;
                    case 13: ImageEffects.applyFilter13(image5View); break;
                    case 14: ImageEffects.applyFilter14(image5View); break;
                    case 15: ImageEffects.applyFilter15(image5View); break;
                    case 16: ImageEffects.applyFilter16(image5View); break;
                    case 17: ImageEffects.applyFilter17(image5View); break;
                    case 18: ImageEffects.applyFilter18(image5View); break;
                    case 19: ImageEffects.applyFilter19(image5View); break;
                    case 20: ImageEffects.applyFilter20(image5View); break;
                    case 21: ImageEffects.applyFilter21(image5View); break;
                    case 22: ImageEffects.applyFilter22(image5View); break;
                }
            }
            if (image6Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image6View); break;
                    case 1: ImageEffects.applyFilter1(image6View); break;
                    case 2: ImageEffects.applyFilter2(image6View); break;
                    case 3: ImageEffects.applyFilter3(image6View); break;
                    case 4: ImageEffects.applyFilter4(image6View); break;
                    case 5: ImageEffects.applyFilter5(image6View); break;
                    case 6: ImageEffects.applyFilter6(image6View); break;
                    case 7: ImageEffects.applyFilter7(image6View); break;
                    case 8: ImageEffects.applyFilter8(image6View); break;
                    case 9: ImageEffects.applyFilter9(image6View); break;
                    case 10: ImageEffects.applyFilter10(image6View); break;
                    case 11: ImageEffects.applyFilter11(image6View); break;
                    case 12: ImageEffects.applyFilter12(image6View); break;
                    case 13: ImageEffects.applyFilter13(image6View); break;
                    case 14: ImageEffects.applyFilter14(image6View); break;
                    case 15: ImageEffects.applyFilter15(image6View); break;
                    case 16: ImageEffects.applyFilter16(image6View); break;
                    case 17: ImageEffects.applyFilter17(image6View); break;
                    case 18: ImageEffects.applyFilter18(image6View); break;
                    case 19: ImageEffects.applyFilter19(image6View); break;
                    case 20: ImageEffects.applyFilter20(image6View); break;
                    case 21: ImageEffects.applyFilter21(image6View); break;
                    case 22: ImageEffects.applyFilter22(image6View); break;
                }
            }
            if (image7Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image7View); break;
                    case 1: ImageEffects.applyFilter1(image7View); break;
                    case 2: ImageEffects.applyFilter2(image7View); break;
                    case 3: ImageEffects.applyFilter3(image7View); break;
                    case 4: ImageEffects.applyFilter4(image7View); break;
                    case 5: ImageEffects.applyFilter5(image7View); break;
                    case 6: ImageEffects.applyFilter6(image7View); break;
                    case 7: ImageEffects.applyFilter7(image7View); break;
                    case 8: ImageEffects.applyFilter8(image7View); break;
                    case 9: ImageEffects.applyFilter9(image7View); break;
                    case 10: ImageEffects.applyFilter10(image7View); break;
                    case 11: ImageEffects.applyFilter11(image7View); break;
                    case 12: ImageEffects.applyFilter12(image7View); break;
                    case 13: ImageEffects.applyFilter13(image7View); break;
                    case 14: ImageEffects.applyFilter14(image7View); break;
                    case 15: ImageEffects.applyFilter15(image7View); break;
                    case 16: ImageEffects.applyFilter16(image7View); break;
                    case 17: ImageEffects.applyFilter17(image7View); break;
                    case 18: ImageEffects.applyFilter18(image7View); break;
                    case 19: ImageEffects.applyFilter19(image7View); break;
                    case 20: ImageEffects.applyFilter20(image7View); break;
                    case 21: ImageEffects.applyFilter21(image7View); break;
                    case 22: ImageEffects.applyFilter22(image7View); break;
                }
            }
            // Slot 8 uses the same twenty-three cases as every other slot.
            if (image8Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image8View); break;
                    case 1: ImageEffects.applyFilter1(image8View); break;
                    case 2: ImageEffects.applyFilter2(image8View); break;
                    case 3: ImageEffects.applyFilter3(image8View); break;
                    case 4: ImageEffects.applyFilter4(image8View); break;
                    case 5: ImageEffects.applyFilter5(image8View); break;
                    case 6: ImageEffects.applyFilter6(image8View); break;
                    case 7: ImageEffects.applyFilter7(image8View); break;
                    case 8: ImageEffects.applyFilter8(image8View); break;
                    case 9: ImageEffects.applyFilter9(image8View); break;
                    case 10: ImageEffects.applyFilter10(image8View); break;
                    case 11: ImageEffects.applyFilter11(image8View); break;
                    case 12: ImageEffects.applyFilter12(image8View); break;
                    case 13: ImageEffects.applyFilter13(image8View); break;
                    case 14: ImageEffects.applyFilter14(image8View); break;
                    case 15: ImageEffects.applyFilter15(image8View); break;
                    case 16: ImageEffects.applyFilter16(image8View); break;
                    case 17: ImageEffects.applyFilter17(image8View); break;
                    case 18: ImageEffects.applyFilter18(image8View); break;
                    case 19: ImageEffects.applyFilter19(image8View); break;
                    case 20: ImageEffects.applyFilter20(image8View); break;
                    case 21: ImageEffects.applyFilter21(image8View); break;
                    case 22: ImageEffects.applyFilter22(image8View); break;
                }
            }
            if (image9Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image9View); break;
                    case 1: ImageEffects.applyFilter1(image9View); break;
                    case 2: ImageEffects.applyFilter2(image9View); break;
                    case 3: ImageEffects.applyFilter3(image9View); break;
                    case 4: ImageEffects.applyFilter4(image9View); break;
                    case 5: ImageEffects.applyFilter5(image9View); break;
                    case 6: ImageEffects.applyFilter6(image9View); break;
                    case 7: ImageEffects.applyFilter7(image9View); break;
                    case 8: ImageEffects.applyFilter8(image9View); break;
                    case 9: ImageEffects.applyFilter9(image9View); break;
                    case 10: ImageEffects.applyFilter10(image9View); break;
                    case 11: ImageEffects.applyFilter11(image9View); break;
                    case 12: ImageEffects.applyFilter12(image9View); break;
                    case 13: ImageEffects.applyFilter13(image9View); break;
                    case 14: ImageEffects.applyFilter14(image9View); break;
                    case 15: ImageEffects.applyFilter15(image9View); break;
                    case 16: ImageEffects.applyFilter16(image9View); break;
                    case 17: ImageEffects.applyFilter17(image9View); break;
                    case 18: ImageEffects.applyFilter18(image9View); break;
                    case 19: ImageEffects.applyFilter19(image9View); break;
                    case 20: ImageEffects.applyFilter20(image9View); break;
                    case 21: ImageEffects.applyFilter21(image9View); break;
                    case 22: ImageEffects.applyFilter22(image9View); break;
                }
            }
            if (image10Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image10View); break;
                    case 1: ImageEffects.applyFilter1(image10View); break;
                    case 2: ImageEffects.applyFilter2(image10View); break;
                    case 3: ImageEffects.applyFilter3(image10View); break;
                    case 4: ImageEffects.applyFilter4(image10View); break;
                    case 5: ImageEffects.applyFilter5(image10View); break;
                    case 6: ImageEffects.applyFilter6(image10View); break;
                    case 7: ImageEffects.applyFilter7(image10View); break;
                    case 8: ImageEffects.applyFilter8(image10View); break;
                    case 9: ImageEffects.applyFilter9(image10View); break;
                    case 10: ImageEffects.applyFilter10(image10View); break;
                    case 11: ImageEffects.applyFilter11(image10View); break;
                    case 12: ImageEffects.applyFilter12(image10View); break;
                    case 13: ImageEffects.applyFilter13(image10View); break;
                    case 14: ImageEffects.applyFilter14(image10View); break;
                    case 15: ImageEffects.applyFilter15(image10View); break;
                    case 16: ImageEffects.applyFilter16(image10View); break;
                    case 17: ImageEffects.applyFilter17(image10View); break;
                    case 18: ImageEffects.applyFilter18(image10View); break;
                    case 19: ImageEffects.applyFilter19(image10View); break;
                    case 20: ImageEffects.applyFilter20(image10View); break;
                    case 21: ImageEffects.applyFilter21(image10View); break;
                    case 22: ImageEffects.applyFilter22(image10View); break;
                }
            }
            if (image11Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image11View); break;
                    case 1: ImageEffects.applyFilter1(image11View); break;
                    case 2: ImageEffects.applyFilter2(image11View); break;
                    case 3: ImageEffects.applyFilter3(image11View); break;
                    case 4: ImageEffects.applyFilter4(image11View); break;
                    case 5: ImageEffects.applyFilter5(image11View); break;
                    case 6: ImageEffects.applyFilter6(image11View); break;
                    case 7: ImageEffects.applyFilter7(image11View); break;
                    case 8: ImageEffects.applyFilter8(image11View); break;
                    case 9: ImageEffects.applyFilter9(image11View); break;
                    case 10: ImageEffects.applyFilter10(image11View); break;
                    case 11: ImageEffects.applyFilter11(image11View); break;
                    case 12: ImageEffects.applyFilter12(image11View); break;
                    case 13: ImageEffects.applyFilter13(image11View); break;
                    case 14: ImageEffects.applyFilter14(image11View); break;
                    case 15: ImageEffects.applyFilter15(image11View); break;
                    case 16: ImageEffects.applyFilter16(image11View); break;
                    case 17: ImageEffects.applyFilter17(image11View); break;
                    case 18: ImageEffects.applyFilter18(image11View); break;
                    case 19: ImageEffects.applyFilter19(image11View); break;
                    case 20: ImageEffects.applyFilter20(image11View); break;
                    case 21: ImageEffects.applyFilter21(image11View); break;
                    case 22: ImageEffects.applyFilter22(image11View); break;
                }
            }
            // Slot 12 is handled in the same way. An index outside 0 to 22 leaves it unchanged.
            if (image12Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image12View); break;
                    case 1: ImageEffects.applyFilter1(image12View); break;
                    case 2: ImageEffects.applyFilter2(image12View); break;
                    case 3: ImageEffects.applyFilter3(image12View); break;
                    case 4: ImageEffects.applyFilter4(image12View); break;
                    case 5: ImageEffects.applyFilter5(image12View); break;
                    case 6: ImageEffects.applyFilter6(image12View); break;
                    case 7: ImageEffects.applyFilter7(image12View); break;
                    case 8: ImageEffects.applyFilter8(image12View); break;
                    case 9: ImageEffects.applyFilter9(image12View); break;
                    case 10: ImageEffects.applyFilter10(image12View); break;
                    case 11: ImageEffects.applyFilter11(image12View); break;
                    case 12: ImageEffects.applyFilter12(image12View); break;
                    case 13: ImageEffects.applyFilter13(image12View); break;
                    case 14: ImageEffects.applyFilter14(image12View); break;
                    case 15: ImageEffects.applyFilter15(image12View); break;
                    case 16: ImageEffects.applyFilter16(image12View); break;
                    case 17: ImageEffects.applyFilter17(image12View); break;
                    case 18: ImageEffects.applyFilter18(image12View); break;
                    case 19: ImageEffects.applyFilter19(image12View); break;
                    case 20: ImageEffects.applyFilter20(image12View); break;
                    case 21: ImageEffects.applyFilter21(image12View); break;
                    case 22: ImageEffects.applyFilter22(image12View); break;
                }
            }
            if (image13Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image13View); break;
                    case 1: ImageEffects.applyFilter1(image13View); break;
                    case 2: ImageEffects.applyFilter2(image13View); break;
                    case 3: ImageEffects.applyFilter3(image13View); break;
                    case 4: ImageEffects.applyFilter4(image13View); break;
                    case 5: ImageEffects.applyFilter5(image13View); break;
                    case 6: ImageEffects.applyFilter6(image13View); break;
                    case 7: ImageEffects.applyFilter7(image13View); break;
                    case 8: ImageEffects.applyFilter8(image13View); break;
                    case 9: ImageEffects.applyFilter9(image13View); break;
                    case 10: ImageEffects.applyFilter10(image13View); break;
                    case 11: ImageEffects.applyFilter11(image13View); break;
                    case 12: ImageEffects.applyFilter12(image13View); break;
                    case 13: ImageEffects.applyFilter13(image13View); break;
                    case 14: ImageEffects.applyFilter14(image13View); break;
                    case 15: ImageEffects.applyFilter15(image13View); break;
                    case 16: ImageEffects.applyFilter16(image13View); break;
                    case 17: ImageEffects.applyFilter17(image13View); break;
                    case 18: ImageEffects.applyFilter18(image13View); break;
                    case 19: ImageEffects.applyFilter19(image13View); break;
                    case 20: ImageEffects.applyFilter20(image13View); break;
                    case 21: ImageEffects.applyFilter21(image13View); break;
                    case 22: ImageEffects.applyFilter22(image13View); break;
                }
            }
            // Slot 14 is the last check. With every flag false in the selected-only mode, the
            // whole call does nothing.
            if (image14Selected) {
                switch (index) {
                    case 0: ImageEffects.applyFilter0(image14View); break;
                    case 1: ImageEffects.applyFilter1(image14View); break;
                    case 2: ImageEffects.applyFilter2(image14View); break;
                    case 3: ImageEffects.applyFilter3(image14View); break;
                    case 4: ImageEffects.applyFilter4(image14View); break;
                    case 5: ImageEffects.applyFilter5(image14View); break;
                    case 6: ImageEffects.applyFilter6(image14View); break;
                    case 7: ImageEffects.applyFilter7(image14View); break;
                    case 8: ImageEffects.applyFilter8(image14View); break;
                    case 9: ImageEffects.applyFilter9(image14View); break;
                    case 10: ImageEffects.applyFilter10(image14View); break;
                    case 11: ImageEffects.applyFilter11(image14View); break;
                    case 12: ImageEffects.applyFilter12(image14View); break;
                    case 13: ImageEffects.applyFilter13(image14View); break;
                    case 14: ImageEffects.applyFilter14(image14View); break;
                    case 15: ImageEffects.applyFilter15(image14View); break;
                    case 16: ImageEffects.applyFilter16(image14View); break;
                    case 17: ImageEffects.applyFilter17(image14View); break;
                    case 18: ImageEffects.applyFilter18(image14View); break;
                    case 19: ImageEffects.applyFilter19(image14View); break;
                    case 20: ImageEffects.applyFilter20(image14View); break;
                    case 21: ImageEffects.applyFilter21(image14View); break;
                    case 22: ImageEffects.applyFilter22(image14View); break;
                }
            }
        }
    }

    // Selects the tapped image and deselects the others
    @Override
    public void onClick(View v) {
        // Views are told apart by layout id. Every case follows the same order: notify the
        // activity, set the flags, then highlight and attach touch handling.
        switch (v.getId()) {
            // Tapping slot 1, even when it is already selected, repeats every step: the outline is
            // redrawn, the five-second timer restarts and a new touch listener replaces the old
            // one.
            case R.id.image1:
                // Called before the flags change, so during this call the previous slot's flag is
                // still the one that is true.
                FreeStyleActivity.showToolsPanel();
                // The tapped slot's flag is set and all thirteen others are cleared. This keeps
                // the invariant of at most one selected slot that the if/else chains depend on.
                // The order of the false assignments does not matter.
                image1Selected = true;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                // Must come after the flags are updated, because it reads them to decide which
                // slot to outline.
                highlightSelected();
                // Also depends on the updated flags, so only the newly tapped slot gets the
                // gesture listener.
                attachTouchListeners();
                // Ends the slot 1 case. Each case stands on its own, and none falls through into
                // the next.
                break;
            // Slot 2 follows the slot 1 pattern; only the flag set true differs. There is no
            // default case, so a view id other than image1 to image14 changes nothing.
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                image2Selected = true;
                image1Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 3 tapped. Clearing the other thirteen flags is what lets the if/else chains
            // elsewhere pick this slot and no other.
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                image3Selected = true;
                image1Selected = false;
                image2Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 4 tapped. The tools panel is shown first, then the flags change, then the
            // outline and touch listener follow.
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                image4Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                image5Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                image6Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 7 tapped. Because highlightSelected and attachTouchListeners read the static
            // flags, both now act on slot 7.
            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                image7Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image8:
                FreeStyleActivity.showToolsPanel();
                image8Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image9:
                FreeStyleActivity.showToolsPanel();
                image9Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 10 tapped. From now on launchGalleryPicker uses code 12 and cropSelectedImage
            // uses code 27.
            case R.id.image10:
                FreeStyleActivity.showToolsPanel();
                image10Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image9Selected = false;
                image8Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image11:
                FreeStyleActivity.showToolsPanel();
                image11Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image9Selected = false;
                image10Selected = false;
                image8Selected = false;
                image12Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            case R.id.image12:
                FreeStyleActivity.showToolsPanel();
                image12Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image8Selected = false;
                image13Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 13 tapped. A later onResume with a pending pick will now read pickUri15.
            case R.id.image13:
                FreeStyleActivity.showToolsPanel();
                image13Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image14Selected = false;
                highlightSelected();
                attachTouchListeners();
                break;
            // Slot 14 tapped. Crop and pick now use codes 31 and 16, the highest of each range.
            case R.id.image14:
                FreeStyleActivity.showToolsPanel();
                image14Selected = true;
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;
                image10Selected = false;
                image11Selected = false;
                image12Selected = false;
                image13Selected = false;
                highlightSelected();
                attachTouchListeners();
                // End of the last case. A tap on a slot always leaves exactly one flag true, since
                // every case clears the other thirteen.
                break;
        }
    }

    // Shows the highlight on the selected image only
    public void highlightSelected() {
        // Outlines the selected slot and clears the foreground of every other slot. That also
        // removes any border set by applyBorderWidth from those slots.
        if (image1Selected) {
            // The same highlightDrawable object moves from slot to slot without being copied, so
            // only one slot shows it at a time.
            image1View.setForeground(highlightDrawable);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            // Each call schedules its own delayed clear and cancels the one still pending, so
            // every outline stays the full 5 s.
            clearHighlightDelayed();
        } else if (image2Selected) {
            // Slot 2 is outlined. The other thirteen foregrounds are dropped, including any border
            // copies left by applyBorderWidth.
            image2View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image3Selected) {
            // Slot 3 is outlined; the foreground is drawn over the slot's picture.
            image3View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image4Selected) {
            image4View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image5Selected) {
            image5View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image6Selected) {
            image6View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image7Selected) {
            image7View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image8Selected) {
            // Slot 8 is outlined. The order in which the others are cleared does not matter, since
            // each line sets one view's foreground on its own.
            image8View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image9Selected) {
            image9View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image10Selected) {
            image10View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image11Selected) {
            image11View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image12Selected) {
            image12View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image13View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image13Selected) {
            image13View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image14View.setForeground(null);
            clearHighlightDelayed();
        } else if (image14Selected) {
            // Slot 14 is outlined and the thirteen others are cleared.
            image14View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            image9View.setForeground(null);
            image10View.setForeground(null);
            image11View.setForeground(null);
            image12View.setForeground(null);
            image13View.setForeground(null);
            // Called in each branch rather than once after the chain, so with no flag true no
            // clear is scheduled.
            clearHighlightDelayed();
        }
    }

    // Removes the highlight from all images after five seconds
    public void clearHighlightDelayed() {
        // highlightHandler runs on the main thread. A clear still pending from an earlier call is
        // cancelled first. The runnable holds a reference to this fragment until it runs.
        highlightHandler.removeCallbacksAndMessages(null);
        // postDelayed with 5000 ms: a tap at t = 0 s clears at t = 5 s. A second tap at t = 3 s
        // cancels that clear and moves it to t = 8 s.
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // It clears all fourteen slots instead of only the highlighted one. It uses the
                // static fields as they are when it fires, which may be views of a newer fragment
                // instance.
                image1View.setForeground(null);
                // This runnable cannot fire after this fragment's onDestroyView, because that
                // method removes every queued callback before it sets these fields to null.
                image2View.setForeground(null);
                image3View.setForeground(null);
                image4View.setForeground(null);
                image5View.setForeground(null);
                image6View.setForeground(null);
                image7View.setForeground(null);
                image8View.setForeground(null);
                image9View.setForeground(null);
                image10View.setForeground(null);
                image11View.setForeground(null);
                image12View.setForeground(null);
                image13View.setForeground(null);
                image14View.setForeground(null);
            }
        }, 5000);
    }

    // Only the selected image receives touch gestures
    public void attachTouchListeners() {
        // Exactly one slot gets a touch listener; the rest are set to null, so only the selected
        // picture responds to gestures.
        if (image1Selected) {
            // A new listener object is created on every tap, even when the same slot is tapped
            // again.
            image1View.setOnTouchListener(new ImageTouchListener());
            // Removing the touch listener leaves the click listener set in onCreateView, so these
            // slots can still be tapped to select them.
            image2View.setOnTouchListener(null);
            // Taking the touch listener off these slots leaves their click listeners in place, so
            // any of them can still be tapped to select it.
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image2Selected) {
            // Slot 2 gets the listener. View's own touch handling runs only when the listener's
            // onTouch returns false, so whether a tap on the selected slot still reaches onClick
            // depends on ImageTouchListener.
            image2View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image3Selected) {
            // Slot 3 gets the listener. The other thirteen are set to null in the order listed;
            // the order changes nothing.
            image3View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image4Selected) {
            image4View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image5Selected) {
            image5View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image6Selected) {
            image6View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image7Selected) {
            // Slot 7 gets a new listener. Any gesture state held by the listener on the previously
            // selected slot is dropped along with that listener.
            image7View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image8Selected) {
            image8View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image9Selected) {
            image9View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image10Selected) {
            image10View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image11Selected) {
            image11View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image12Selected) {
            image12View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image13Selected) {
            image13View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image14View.setOnTouchListener(null);
        } else if (image14Selected) {
            // Slot 14 gets the listener. After any branch, exactly one slot has a touch listener.
            image14View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);
            image9View.setOnTouchListener(null);
            image10View.setOnTouchListener(null);
            image11View.setOnTouchListener(null);
            image12View.setOnTouchListener(null);
            image13View.setOnTouchListener(null);
            // Last assignment of the final branch. With no flag true, no branch runs and the
            // existing touch listeners stay as they were.
            image4View.setOnTouchListener(null);
        }
    }
}
