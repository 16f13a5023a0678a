/*
 * Shows two image slots and lets the user select one, then edit it with filters, flips, crops,
 * replacement picks, and image or text stickers. onCreateView loads the first two paths of
 * FreeStyleActivity.photoPaths into the slots and publishes the views through static fields, so
 * static callers can reach them without holding the fragment. A click on a slot sets
 * image1Selected or image2Selected, shows a temporary highlight and moves the touch listener to
 * that slot; most helpers then act only on the selected slot. Crops and picks are launched on the
 * activity, and onResume reloads the chosen slot when FreeStyleActivity flags a finished pick or
 * crop. onDestroyView empties the sticker lists and, for the latest view only, drops the static
 * references.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Any static helper that touches image1View, image2View, activity or addStickerRl needs
 * onCreateView to have run first and fails on null if called after onDestroyView of the latest
 * view.
 */
public class FreeStyleFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Used as the cache-directory file name for every crop destination, so each crop writes over
     * the previous crop file.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * These fields are static so FreeStyleActivity can call the static helpers below. Every
     * onCreateView overwrites them, so they point at the most recently created view until
     * onDestroyView sets them to null again.
     */
    public static ImageView image1View, image2View;
    /**
     * Instance field, unlike the static views; onDestroyView compares its image1 child with the
     * static image1View to tell whether this fragment's view is still the latest one.
     */
    public View rootView;
    public static PercentRelativeLayout removeBorderLayout;
    public static Activity activity;
    public static GradientDrawable borderDrawable;
    public static RelativeLayout addStickerRl;
    /**
     * Replaced by the activity's list in onCreateView; index 0 feeds slot 1 and index 1 feeds slot
     * 2, both when loading and when cropping.
     */
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Set to a new sticker in onCreateView and replaced by each addStickerBitmap call, so once a
     * sticker is added it names the most recent one.
     */
    public static StickerImageView currentSticker;
    /**
     * Assigned when a slot is loaded in onCreateView or reloaded in onResume; the flip helpers
     * change only the view's bitmap, so these fields keep the unflipped bitmap.
     */
    public static Bitmap image1Bitmap, image2Bitmap;
    /**
     * In the shown code only StickerImageView instances are added here, which hideControlItems
     * relies on when it casts each entry.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Holds only StickerTextView instances, added by addTextSticker, matching the cast in
     * hideControlItems.
     */
    public static ArrayList<View> textViews = new ArrayList<>();
    public static StickerTextView currentText;
    /**
     * At most one of the two flags is true after a slot click; both start false, and while both
     * are false the per-slot helpers do nothing.
     */
    public static boolean image1Selected = false;
    public static boolean image2Selected = false;
    /**
     * A single drawable instance, set as the foreground of whichever slot is selected and moved
     * when the selection changes.
     */
    public Drawable highlight;
    /**
     * Static and bound to the main Looper, so its callbacks run on the UI thread and it is shared
     * by every fragment instance; removeCallbacksAndMessages(null) on it cancels every pending
     * clear, whichever instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs 5000 ms after clearHighlightDelayed posts it and clears both foregrounds; it reads the
     * static views, so onDestroyView removes it before those views are set to null.
     */
    private final Runnable highlightClear = new Runnable() {
        @Override
        public void run() {
            image1View.setForeground(null);
            image2View.setForeground(null);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle2, container, false);
        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // Kept statically for addStickerBitmap, startCrop and pickImage, which have no fragment
        // instance to ask.
        activity = getActivity();
        image1View = rootView.findViewById(R.id.image1);
        image1View.setOnClickListener(this);
        image2View = rootView.findViewById(R.id.image2);
        image2View.setOnClickListener(this);
        addStickerRl = rootView.findViewById(R.id.addSticker);
        // The shared border template; only its stroke is set later, in setHighlightStrokeWidth,
        // and each view receives a mutated copy of it.
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // This assigns a reference, not a copy, so mResults is the same list object as
        // FreeStyleActivity.photoPaths, and changes to either show in both.
        mResults = FreeStyleActivity.photoPaths;
        highlight = getActivity().getResources().getDrawable(R.drawable.highlight);
        currentSticker = new StickerImageView(getActivity());
        // Only the first two paths are used: i == 1 loads index 0 into slot 1 and i == 2 loads
        // index 1 into slot 2; with one path slot 2 is left as inflated, and with an empty list
        // neither slot is set.
        for (int i = 1; i <= mResults.size(); i++) {
            if (i == 1) {
                try {
                    image1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + mResults.get(0)));
                } catch (IOException e) {
                    image1Bitmap = null;
                    e.printStackTrace();
                }
                image1View.setImageBitmap(image1Bitmap);
            }
            else if (i == 2) {
                try {
                    image2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + mResults.get(1)));
                } catch (IOException e) {
                    image2Bitmap = null;
                    e.printStackTrace();
                }
                image2View.setImageBitmap(image2Bitmap);
            }
        }

        // Consumes clicks on the border area
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Handles are hidden on every tracked sticker.
        hideControlItems();
        return rootView;
    }

    /**
     * Each view gets its own copy of borderDrawable, so a width change shows on both at once. It also
     * replaces any highlight foreground until updateHighlight runs again, and a pending clear is
     * cancelled so the border stays.
     */
    public static void setHighlightStrokeWidth(int width) {
        highlightHandler.removeCallbacksAndMessages(null);
        borderDrawable.setStroke(width, Color.WHITE);
        // newDrawable().mutate() gives each view a drawable with its own state, so a later
        // setStroke on borderDrawable alone does not alter these copies until this method runs
        // again.
        image1View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        image2View.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * Both helpers read the selection flags, so the clicked slot's flag is set and the other
     * slot's flag is cleared before they run.
     */
    @Override
    public void onClick(View v) {
        // Only the two slot ids are handled; any other view id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                image1Selected = true;
                image2Selected = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                image2Selected = true;
                image1Selected = false;
                updateHighlight();
                setTouchListeners();
                break;
        }
    }

    @Override
    public void onResume() {

        // The four branches are exclusive and checked in order: a pick wins over a crop, and slot
        // 1 wins over slot 2. A flag is cleared only by the branch that handles it, so a pick or
        // crop result waits until one of the slots is selected.
        if (FreeStyleActivity.imagePicked && image1Selected) {

            try {
                // If the read fails the field keeps its previous bitmap, so the view is set back
                // to the old image while the pick flag is still cleared.
                image1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            image1View.setImageBitmap(image1Bitmap);
        } else if (FreeStyleActivity.imagePicked && image2Selected) {

            try {
                image2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            image2View.setImageBitmap(image2Bitmap);
        }

        else if (FreeStyleActivity.imageCropped && image1Selected) {

            try {
                // The crop branch for slot 1 reads the same FreeStyleActivity.pickUri3 as the pick
                // branch; slot 2 reads pickUri4 in both cases.
                image1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            image1View.setImageBitmap(image1Bitmap);
            FreeStyleActivity.imageCropped = false;
        }

        else if (FreeStyleActivity.imageCropped && image2Selected) {

            try {
                image2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            image2View.setImageBitmap(image2Bitmap);
            FreeStyleActivity.imageCropped = false;
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The sticker lists are static and shared, so any destroyed view empties them
        // unconditionally, even an older view whose successor has already added stickers.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (image1View == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            image1View = image2View = null;
            currentSticker = null;
            currentText = null;
            addStickerRl = null;
            removeBorderLayout = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Requires onCreateView to have run, because activity and addStickerRl are null until then
     * and again after onDestroyView.
     * Each sticker is also added to stickerViews so hideControlItems can reach it.
     */
    public static void addStickerBitmap(final Bitmap bitmap) {
        // Uses the static activity as the context; the sticker stays in addStickerRl and
        // stickerViews until the view is destroyed.
        currentSticker = new StickerImageView(activity);
        currentSticker.setImageBitmap(bitmap);
        stickerViews.add(currentSticker);
        addStickerRl.addView(currentSticker);
    }

    /**
     * Unlike addStickerBitmap this takes its context from the caller, but it still needs
     * addStickerRl from onCreateView; textFont is an asset path handed to
     * Typeface.createFromAsset.
     */
    public static void addTextSticker(Context context, String text, int textColor, final String textFont) {
        StickerTextView textSticker = new StickerTextView(context);
        currentText = textSticker;

        textSticker.setText(text);
        textSticker.setColor(textColor);

        // Initialize Font
        Typeface text_font = Typeface.createFromAsset(context.getAssets(), textFont);
        // The typeface is loaded from the assets on every call and not cached.
        textSticker.setTypeFace(text_font);
        // currentText and textSticker are the same object here; adding it to textViews is what
        // lets hideControlItems reach it.
        textViews.add(currentText);

        addStickerRl.addView(textSticker);
    }

    // flag 22 flips horizontally, 23 vertically; any other flag yields null
    public static Bitmap flipBitmap(Bitmap bitmap_original, int flag) {
        Bitmap bitmap_flip = null;

        // preScale(-1, 1) negates x and preScale(1, -1) negates y; createBitmap places the mapped
        // bounds at the origin, so the output keeps the input's size.
        Matrix matrix = new Matrix();

        switch (flag) {
            case 22:
                matrix.preScale(-1, 1);
                break;
            case 23:
                matrix.preScale(1, -1);
                break;
            // A null result would reach setImageBitmap and clear the view, but the flip helpers
            // pass only 22 or 23.
            default:
                return null;
        }

        // Example: a 400 x 300 bitmap with flag 22 maps x from 0..400 to -400..0, and the new 400
        // x 300 bitmap draws that range from its origin, mirrored; filter true smooths sampling
        // and the input bitmap is not modified.
        bitmap_flip = Bitmap.createBitmap(bitmap_original, 0, 0, bitmap_original.getWidth(), bitmap_original.getHeight(), matrix, true);

        return bitmap_flip;
    }

    public static void hideControlItems() {
        // Both lists are walked by index; null entries are skipped, and each entry is cast to the
        // sticker type of its list.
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

    // Filter mode 0 applies the effect to both images, otherwise only to the selected one
    public static void applyFilter(int filterNo) {
        // filterMode 0 filters both slots regardless of selection. Any other mode uses the
        // selection flags through two independent ifs, so both slots would be filtered if both
        // flags were true. A filterNo outside 0..22 matches no case and changes nothing.
        if(FreeStyleActivity.filterMode == 0) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyNormal(image1View);
                    ImageEffects.applyNormal(image2View);
                    break;
                case 1:
                    ImageEffects.applyAura(image1View);
                    ImageEffects.applyAura(image2View);
                    break;
                case 2:
                    ImageEffects.applyLomo(image1View);
                    ImageEffects.applyLomo(image2View);
                    break;
                case 3:
                    ImageEffects.applySunrise(image1View);
                    ImageEffects.applySunrise(image2View);
                    break;
                case 4:
                    ImageEffects.applySunset(image1View);
                    ImageEffects.applySunset(image2View);
                    break;
                case 5:
                    ImageEffects.applyHdr(image1View);
                    ImageEffects.applyHdr(image2View);
                    break;
                case 6:
                    ImageEffects.applyBlackWhite(image1View);
                    ImageEffects.applyBlackWhite(image2View);
                    break;
                case 7:
                    ImageEffects.applyBrighten(image1View);
                    ImageEffects.applyBrighten(image2View);
                    break;
                case 8:
                    ImageEffects.applyDark(image1View);
                    ImageEffects.applyDark(image2View);
                    break;
                case 9:
                    ImageEffects.applySahara(image1View);
                    ImageEffects.applySahara(image2View);
                    break;
                case 10:
                    ImageEffects.applySoftGlow(image1View);
                    ImageEffects.applySoftGlow(image2View);
                    break;
                case 11:
                    ImageEffects.applyPearl(image1View);
                    ImageEffects.applyPearl(image2View);
                    break;
                case 12:
                    ImageEffects.applyCold(image1View);
                    ImageEffects.applyCold(image2View);
                    break;
                case 13:
                    ImageEffects.applyRuby(image1View);
                    ImageEffects.applyRuby(image2View);
                    break;
                case 14:
                    ImageEffects.applyMono(image1View);
                    ImageEffects.applyMono(image2View);
                    break;
                case 15:
                    ImageEffects.applyRetro(image1View);
                    ImageEffects.applyRetro(image2View);
                    break;
                case 16:
                    ImageEffects.applyGotham(image1View);
                    ImageEffects.applyGotham(image2View);
                    break;
                case 17:
                    ImageEffects.applyToasted(image1View);
                    ImageEffects.applyToasted(image2View);
                    break;
                case 18:
                    ImageEffects.applyForest(image1View);
                    ImageEffects.applyForest(image2View);
                    break;
                case 19:
                    ImageEffects.applyEarlySunshine(image1View);
                    ImageEffects.applyEarlySunshine(image2View);
                    break;
                case 20:
                    ImageEffects.applyMemory(image1View);
                    ImageEffects.applyMemory(image2View);
                    break;
                case 21:
                    ImageEffects.applyMorning(image1View);
                    ImageEffects.applyMorning(image2View);
                    break;
                case 22:
                    ImageEffects.applyGemstone(image1View);
                    ImageEffects.applyGemstone(image2View);
                    break;
            }
        }
        else {
            if (image1Selected) {
                switch (filterNo) {
                    case 0:
                        ImageEffects.applyNormal(image1View);
                        break;
                    case 1:
                        ImageEffects.applyAura(image1View);
                        break;
                    case 2:
                        ImageEffects.applyLomo(image1View);
                        break;
                    case 3:
                        ImageEffects.applySunrise(image1View);
                        break;
                    case 4:
                        ImageEffects.applySunset(image1View);
                        break;
                    case 5:
                        ImageEffects.applyHdr(image1View);
                        break;
                    case 6:
                        ImageEffects.applyBlackWhite(image1View);
                        break;
                    case 7:
                        ImageEffects.applyBrighten(image1View);
                        break;
                    case 8:
                        ImageEffects.applyDark(image1View);
                        break;
                    case 9:
                        ImageEffects.applySahara(image1View);
                        break;
                    case 10:
                        ImageEffects.applySoftGlow(image1View);
                        break;
                    case 11:
                        ImageEffects.applyPearl(image1View);
                        break;
                    case 12:
                        ImageEffects.applyCold(image1View);
                        break;
                    case 13:
                        ImageEffects.applyRuby(image1View);
                        break;
                    case 14:
                        ImageEffects.applyMono(image1View);
                        break;
                    case 15:
                        ImageEffects.applyRetro(image1View);
                        break;
                    case 16:
                        ImageEffects.applyGotham(image1View);
                        break;
                    case 17:
                        ImageEffects.applyToasted(image1View);
                        break;
                    case 18:
                        ImageEffects.applyForest(image1View);
                        break;
                    case 19:
                        ImageEffects.applyEarlySunshine(image1View);
                        break;
                    case 20:
                        ImageEffects.applyMemory(image1View);
                        break;
                    case 21:
                        ImageEffects.applyMorning(image1View);
                        break;
                    case 22:
                        ImageEffects.applyGemstone(image1View);
                        break;
                }
            }

            // Same 0..22 mapping as the slot 1 switch above, applied to image2View.
            if (image2Selected) {
                switch (filterNo) {
                    case 0:
                        ImageEffects.applyNormal(image2View);
                        break;
                    case 1:
                        ImageEffects.applyAura(image2View);
                        break;
                    case 2:
                        ImageEffects.applyLomo(image2View);
                        break;
                    case 3:
                        ImageEffects.applySunrise(image2View);
                        break;
                    case 4:
                        ImageEffects.applySunset(image2View);
                        break;
                    case 5:
                        ImageEffects.applyHdr(image2View);
                        break;
                    case 6:
                        ImageEffects.applyBlackWhite(image2View);
                        break;
                    case 7:
                        ImageEffects.applyBrighten(image2View);
                        break;
                    case 8:
                        ImageEffects.applyDark(image2View);
                        break;
                    case 9:
                        ImageEffects.applySahara(image2View);
                        break;
                    case 10:
                        ImageEffects.applySoftGlow(image2View);
                        break;
                    case 11:
                        ImageEffects.applyPearl(image2View);
                        break;
                    case 12:
                        ImageEffects.applyCold(image2View);
                        break;
                    case 13:
                        ImageEffects.applyRuby(image2View);
                        break;
                    case 14:
                        ImageEffects.applyMono(image2View);
                        break;
                    case 15:
                        ImageEffects.applyRetro(image2View);
                        break;
                    case 16:
                        ImageEffects.applyGotham(image2View);
                        break;
                    case 17:
                        ImageEffects.applyToasted(image2View);
                        break;
                    case 18:
                        ImageEffects.applyForest(image2View);
                        break;
                    case 19:
                        ImageEffects.applyEarlySunshine(image2View);
                        break;
                    case 20:
                        ImageEffects.applyMemory(image2View);
                        break;
                    case 21:
                        ImageEffects.applyMorning(image2View);
                        break;
                    case 22:
                        ImageEffects.applyGemstone(image2View);
                        break;
                }
            }
        }
    }

    public static void cropSampleImage() {
        // Crops the stored path from mResults, not the image currently shown, so a replacement
        // pick or a flip is not carried into the crop. Request code 18 is slot 1 and 19 slot 2; a
        // missing path throws IndexOutOfBoundsException, which the catch prints, so no crop
        // starts.
        if (image1Selected){
            try {
                startCrop(Uri.parse("file://" + mResults.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (image2Selected){
            try {
                startCrop(Uri.parse("file://" + mResults.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startCrop(Uri source, int requestCode, String name) {
        // The destination is a fixed file name in the app cache directory, and activity must be
        // non-null here.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), name));
        // The crop screen is started from the activity, so its result goes to that activity's
        // onActivityResult with requestCode, not to this fragment.
        UCrop.of(source, destination).start(activity, requestCode);
    }

    public static void pickImage() {
        if(image1Selected) {
            // Request code 3 means slot 1 and 4 means slot 2; onResume later reloads the slot from
            // pickUri3 or pickUri4 once FreeStyleActivity.imagePicked is true. With no slot
            // selected nothing is launched.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        }
        else if(image2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        }
    }

    public void updateHighlight() {
        if (image1Selected) {
            // The highlight drawable moves to the selected slot and the other slot's foreground is
            // cleared; with no slot selected nothing changes and no clear is posted.
            image1View.setForeground(highlight);
            image2View.setForeground(null);
            clearHighlightDelayed();
        } else if (image2Selected) {
            image2View.setForeground(highlight);
            image1View.setForeground(null);
            clearHighlightDelayed();
        }
    }

    public void clearHighlightDelayed() {
        // highlightHandler uses the main thread's Looper. Any earlier pending clear is removed
        // first, so each highlight gets its full 5000 ms.
        highlightHandler.removeCallbacksAndMessages(null);
        highlightHandler.postDelayed(highlightClear, 5000);
    }

    public void setTouchListeners() {
        if (image1Selected) {
            // Only the selected slot keeps a touch listener, so only that image reacts to touch; a
            // new ImageTouchListener is attached on every selection.
            image1View.setOnTouchListener(new ImageTouchListener());
            image2View.setOnTouchListener(null);
        } else if (image2Selected) {
            image2View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
        }
    }

    /**
     * Flag 22 mirrors left to right, and doing it twice restores the original. Does nothing
     * unless the view holds a BitmapDrawable.
     */
    public static void flipHorizontal() {
        if(image1Selected) {
            // getDrawable is read again on the next line; after setImageBitmap the view holds a
            // new BitmapDrawable, so repeated flips keep passing this check.
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 22));
        }
        else if(image2Selected) {
            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Flag 23 mirrors top to bottom, with the same BitmapDrawable requirement as flipHorizontal.
     */
    public static void flipVertical() {
        // Same steps as flipHorizontal with flag 23; slot 1 is checked first, so slot 2 is flipped
        // only when slot 1 is not selected.
        if(image1Selected) {
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            image1View.setImageBitmap(flipBitmap(((BitmapDrawable) image1View.getDrawable()).getBitmap(), 23));
        }
        else if(image2Selected) {
            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            image2View.setImageBitmap(flipBitmap(((BitmapDrawable) image2View.getDrawable()).getBitmap(), 23));
        }
    }
}
