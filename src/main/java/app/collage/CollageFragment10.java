/*
 * Shows ten photos in the ten-slot collage layout and lets other code edit them through static
 * helpers. onCreateView binds the ten views to static fields, decodes each path from the
 * activity's photo list into a stored bitmap, and has Picasso load a 700 by 700 copy into the
 * matching view. A tap on a slot leaves its selection flag as the only one set and highlights it
 * briefly. The crop, pick, clear, rotate, flip and touch helpers then act on the lowest-numbered
 * selected slot. onResume decodes a picked or cropped photo into the selected slot, using flags
 * and URIs the activity holds statically.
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
 * Fragment that shows the ten photo slots of the ten-image collage layout. Every slot view, bitmap
 * and selection flag is static, so all instances share them and the static helpers act on whatever
 * views the most recent onCreateView stored. onDestroyView sets the views and activity to null
 * again.
 */
public class CollageFragment10 extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity in each onCreateView. pickPhotoForSelected and startCrop use it to
     * launch activities, and addStickerImage uses it as the view context. onDestroyView sets it to
     * null only when the destroyed view is the one whose views are still published, so those
     * helpers throw a NullPointerException once no view is live.
     */
    public static Activity activity;
    /**
     * Name of the file in the activity's cache directory that startCrop passes to uCrop as the
     * output. Every slot's crop is given this same file name.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Inflated layout of this instance. It is kept per instance so onDestroyView can check,
     * through its image1 child, whether the static slot views still belong to this instance.
     */
    public View rootView;
    /**
     * Views for slots 1 to 10, bound to the ids image1 to image10 in that order. The static
     * helpers use them without null checks, so every call must fall between an onCreateView and
     * the onDestroyView that releases them.
     */
    public static ImageView slot1View, slot2View, slot3View, slot4View, slot5View, slot6View, slot7View, slot8View,
            slot9View, slot10View;
    /**
     * Bitmaps decoded from the slot photos. blendWithOverlays reads these, not the views' current
     * drawables. They are reset to null when the view is created and when a slot is cleared. A
     * slot whose decode failed keeps its value from before that decode.
     */
    public static Bitmap slot1Bitmap, slot2Bitmap, slot3Bitmap, slot4Bitmap, slot5Bitmap, slot6Bitmap, slot7Bitmap,
            slot8Bitmap, slot9Bitmap, slot10Bitmap;
    /**
     * Drawable from the highlight resource, loaded per instance at the end of onCreateView.
     * highlightSelectedSlot moves this one object onto whichever slot is tapped.
     */
    public Drawable highlight;
    /**
     * Serves only as the template that setHighlightStroke copies. It is never set on a view
     * directly, and it is null until the first onCreateView runs.
     */
    public static GradientDrawable highlightShape;
    /**
     * Handler on the main looper, shared by every instance because it is static.
     * clearHighlightLater, setHighlightStroke and onDestroyView all call
     * removeCallbacksAndMessages(null) on it, which drops every pending clear, so at most one
     * delayed clear is waiting at a time.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Container for sticker views, taken from the addSticker id. addStickerImage and
     * addStickerText append to it, so stickers added later are drawn above earlier ones.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Image stickers made by addStickerImage since the last onDestroyView, in order of creation.
     * The element type is View, so hideStickerControls casts each entry back to StickerImageView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<View>();
    /**
     * Text stickers made by addStickerText, kept the same way as stickerImages.
     * hideStickerControls casts each entry back to StickerTextView.
     */
    public static  ArrayList<View> stickerTexts = new ArrayList<View>();
    /**
     * Most recent image sticker. The one created in onCreateView is added neither to stickerImages
     * nor to the container, so it is not shown and hideStickerControls does not see it.
     */
    public static StickerImageView stickerImage;
    public static StickerTextView stickerText;
    /**
     * Index i holds the file path for slot i+1. The empty list here is only a starting value;
     * onCreateView replaces it with the activity's list. clearSelectedSlot marks a cleared slot by
     * writing an empty string at its index.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * Selection state. A tap on slot n leaves that slot's flag as the only true one, and a tap on
     * image11, image12 or image13 clears them all. Because they are static, the flags outlive the
     * view, so onResume and a new onCreateView still see the slot chosen before the picker or
     * cropper opened.
     */
    public static boolean slot1Selected = false, slot2Selected = false, slot3Selected=false, slot4Selected = false,
        slot5Selected=false, slot6Selected=false, slot7Selected=false, slot8Selected=false,
        slot9Selected=false, slot10Selected=false;

    /**
     * Inflates the layout, publishes its views, decodes and shows the listed photos, and applies a
     * picked photo waiting for slot 1. Every field it writes is static, so the most recent call
     * wins. The static helpers then act on the views created here, whichever instance they are
     * called through.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        rootView = inflater.inflate(
                R.layout.fragment_fragment_collage_10, container, false);
        // Stored for the static helpers that need an Activity, such as the picker and cropper
        // launches and addStickerImage.
        activity = getActivity();

        // findViewById's generic return type gives an ImageView here without a cast; the nine
        // casts below do the same thing explicitly.
        slot1View = rootView.findViewById(R.id.image1);
        // Each slot view sends taps to onClick, which tells the slots apart by view id.
        slot1View.setOnClickListener(this);
        // The cast does explicitly what the first slot's call gets by inference. A view with this
        // id that is not an ImageView in the layout would throw ClassCastException here.
        slot2View = (ImageView) rootView
                .findViewById(R.id.image2);
        slot2View.setOnClickListener(this);
        slot3View = (ImageView) rootView
                .findViewById(R.id.image3);
        slot3View.setOnClickListener(this);
        slot4View = (ImageView) rootView
                .findViewById(R.id.image4);
        slot4View.setOnClickListener(this);
        slot5View = (ImageView) rootView
                .findViewById(R.id.image5);
        slot5View.setOnClickListener(this);
        slot6View = (ImageView) rootView
                .findViewById(R.id.image6);
        slot6View.setOnClickListener(this);
        slot7View = (ImageView) rootView
                .findViewById(R.id.image7);
        slot7View.setOnClickListener(this);
        slot8View = (ImageView) rootView
                .findViewById(R.id.image8);
        slot8View.setOnClickListener(this);
        slot9View = (ImageView) rootView
                .findViewById(R.id.image9);
        slot9View.setOnClickListener(this);
        slot10View = (ImageView) rootView
                .findViewById(R.id.image10);
        // Last slot listener. The ids image11 to image13 that onClick also handles get no listener
        // in this method.
        slot10View.setOnClickListener(this);

        // Found in the same layout, so its lifetime matches the slot views, and onDestroyView
        // releases it with them.
        stickerContainer = rootView.findViewById(R.id.addSticker);

        // Created once per onCreateView. addStickerImage replaces it with a new instance on every
        // call.
        stickerImage = new StickerImageView(getContext());

        // This assigns the activity's list object itself, not a copy. Any remove() or set() done
        // here or in clearSelectedSlot also changes the list the activity holds.
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Path i fills slot i+1. Paths past the tenth are ignored. If there are fewer than ten
        // paths, the remaining slots have no bitmap.
        slot1Bitmap = slot2Bitmap = slot3Bitmap = slot4Bitmap = slot5Bitmap = slot6Bitmap = slot7Bitmap =
                slot8Bitmap = slot9Bitmap = slot10Bitmap = null;
        // Each pass decodes the file at full size for blendWithOverlays and, separately, asks
        // Picasso for a 700 by 700 copy for the screen. The stored bitmap and the view's image are
        // therefore two different decodes of the same file. The full-size decodes run
        // synchronously on the main thread before the view is returned.
        for(int i =0; i<photoPaths.size(); i++){
            // Only one branch matches a given i, so each path is handled once, even though the
            // branches are split into four groups of if and else-if.
            if(i == 0){
                try {
                    slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Picasso reads the file off the main thread and delivers the image later. resize
                // without centerCrop or centerInside scales to exactly 700 by 700 pixels. A 4000
                // by 3000 photo therefore becomes a square bitmap, which the view's scale type
                // then fits into the slot.
                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(0)));
                request.resize(700, 700);
                // placeholder and error both use the launcher icon, so a failed load looks the
                // same as one still in progress.
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                // into returns before the image arrives, so nothing after this line can rely on
                // the view already showing the photo.
                request.into(slot1View);
            }else if(i == 1){
                try {
                    // Slots 2 to 10 repeat the slot 1 steps with index i and their own bitmap
                    // field and view.
                    slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(1)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot2View);
            }else if(i == 2){
                try {
                    slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(2)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot3View);
            }else if(i == 3){
                try {
                    slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(3)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot4View);
            }else if(i == 4){
                try {
                    slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(4)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot5View);
            }

            // A fresh if rather than else-if. Since i has one value per pass, the result is the
            // same as one continuous chain.
            if(i == 5){
                try {
                    slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(5)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot6View);
            }else if(i == 6){
                try {
                    slot7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(6)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot7View);
            }

            if(i == 7){
                try {
                    slot8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(7)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot8View);
            }else if(i == 8){
                try {
                    slot9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(8)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot9View);
            }

            if(i == 9){
                try {
                    slot10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + photoPaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestCreator request = Picasso.get().load(
                        new File(photoPaths.get(9)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slot10View);
            }
        }

        // A photo picked for slot 1 is shown here when the view is recreated while the pick is
        // still pending. imagePicked is not reset here; onResume, which runs afterwards, loads the
        // same URI again and then resets it. pickUri3 carries the same number as request code 3,
        // which pickPhotoForSelected uses for slot 1.
        if(CollagePhotoEditActivity.imagePicked && slot1Selected){
            // Both are cleared first, so if the decode below fails, the view is left empty and the
            // stored bitmap null until Picasso's placeholder appears, rather than still holding
            // the previous photo.
            slot1Bitmap = null;
            slot1View.setImageResource(0);

            String decodableImage = ""+CollagePhotoEditActivity.pickUri3;

            try {
                // Decoded from the picked content URI at full size. This stored bitmap, not the
                // Picasso copy, is what blendWithOverlays uses.
                slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The full-size decode is shown at once. Picasso's request below then replaces it with
            // its placeholder and later with its 700 by 700 copy.
            slot1View.setImageBitmap(slot1Bitmap);
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);

            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);

            request.into(slot1View);
        }

        // One rectangle for all ten views. setHighlightStroke gives it its border and sets a copy
        // on each view, so it draws nothing until that runs.
        highlightShape = new GradientDrawable();
        highlightShape.setShape(highlightShape.RECTANGLE);
        // Loaded after the views are bound. highlightSelectedSlot reads it on a tap, which can
        // only arrive once this view has been returned and shown.
        highlight = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Applies a result that the activity recorded after the picker or cropper returned. The
     * activity's imagePicked or imageCropped flag, together with the selection flag, chooses the
     * slot and the pickUri field to decode. Each handled flag is reset to false, so the result is
     * applied only once. With no slot selected neither flag is reset, and the result waits for a
     * later onResume.
     */
    @Override
    public void onResume() {
        // The URI field for slot n is pickUri followed by n+2: slot 1 reads pickUri3, slot 2 reads
        // pickUri4, and slot 10 reads pickUri12. These numbers match the request codes 3 to 12
        // that pickPhotoForSelected sends.
        if (CollagePhotoEditActivity.imagePicked  && slot1Selected) {

            // Slot 1 is the only slot whose view is filled through Picasso here, as a 700 by 700
            // copy. Slots 2 to 10 show their full-size decode directly.
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);

            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);

            request.into(slot1View);

            try {

                // The stored bitmap is still decoded at full size, for blendWithOverlays.
                slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset after the view load and the decode have both been started, so a later onResume
            // does not apply the same pick again.
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked  && slot2Selected){

            // If the decode throws, slot2Bitmap keeps its earlier value and the next line shows
            // that bitmap again. The previous photo reappears, or the view is emptied if there was
            // none.
            try {
                slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // setImageBitmap shows the full-size decode; unlike slot 1, there is no resize.
            slot2View.setImageBitmap(slot2Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot3Selected){

            // Slot 3 reads pickUri5. Each following branch moves on by one slot and one field
            // number, up to slot 10 with pickUri12.
            try {
                slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot3View.setImageBitmap(slot3Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot4Selected){

            try {
                slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot4View.setImageBitmap(slot4Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot5Selected){

            try {
                slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot5View.setImageBitmap(slot5Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot6Selected){

            try {
                slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot6View.setImageBitmap(slot6Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot7Selected){

            try {
                slot7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot7View.setImageBitmap(slot7Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot8Selected){

            try {
                slot8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot8View.setImageBitmap(slot8Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot9Selected){

            try {
                slot9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot9View.setImageBitmap(slot9Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked  && slot10Selected){

            try {
                slot10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot10View.setImageBitmap(slot10Bitmap);
            CollagePhotoEditActivity.imagePicked = false;
        }

        // Crop results are read from the same pickUri field the picker branch uses for that slot,
        // not from the cache file that startCrop names. This chain runs after the picker chain, so
        // if both flags are set, the selected slot is decoded twice in one onResume.
        if(CollagePhotoEditActivity.imageCropped && slot1Selected){
            try {
                slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot1View.setImageBitmap(slot1Bitmap);
            // Only imageCropped is reset here; imagePicked was handled by the first chain.
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot2Selected){
            // Same n+2 mapping as the picker chain: slot 2 reads pickUri4.
            try {
                slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot2View.setImageBitmap(slot2Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot3Selected){
            try {
                slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot3View.setImageBitmap(slot3Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot4Selected){
            try {
                slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot4View.setImageBitmap(slot4Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot5Selected){
            try {
                slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot5View.setImageBitmap(slot5Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot6Selected){
            try {
                slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot6View.setImageBitmap(slot6Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot7Selected){
            try {
                slot7Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot7View.setImageBitmap(slot7Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot8Selected){
            try {
                slot8Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot8View.setImageBitmap(slot8Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot9Selected){
            try {
                slot9Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot9View.setImageBitmap(slot9Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot10Selected){
            try {
                slot10Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slot10View.setImageBitmap(slot10Bitmap);
            CollagePhotoEditActivity.imageCropped = false;
        }

        // super.onResume runs after the slot updates. Fragment requires that it is called, not
        // that it comes first.
        super.onResume();
    }

    /**
     * Releases the shared state when this instance's view goes away. The sticker lists are emptied
     * on every call. The static views, the pending highlight clear and the activity are released
     * only when they still belong to this instance's view.
     */
    @Override
    public void onDestroyView() {
        // These lists are emptied even when another instance's view is live. Its stickers stay on
        // screen, but hideStickerControls no longer reaches them.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (slot1View == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            slot1View = slot2View = slot3View = slot4View = slot5View = slot6View = slot7View = slot8View =
                    slot9View = slot10View = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            activity = null;
        }
        // Called last, after the static fields no longer point at this view.
        super.onDestroyView();
    }

    /**
     * Handles taps on the slot views. For slots 1 to 10 it shows the tools panel through a static
     * call on the activity class, leaves the tapped slot as the only selected one, and highlights
     * it for five seconds. showToolsPanel runs before the flags change, so the previous selection
     * is still in place while it runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every case writes all ten flags, so the previous selection is dropped whichever slot
            // held it. highlightSelectedSlot comes after the writes because it reads the new
            // flags.
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            // Case for slot 2. The following cases repeat the pattern, with the true flag moved to
            // their own slot.
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = true;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = true;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = true;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = true;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = true;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = true;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = true;
                slot9Selected = false;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image9:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = true;
                slot10Selected = false;
                highlightSelectedSlot();
                break;
            case R.id.image10:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = true;
                highlightSelectedSlot();
                break;
            // The three ids share one case. It highlights first, using the selection still in
            // place, and then clears all ten flags. Afterwards no slot is selected, so the helpers
            // that act on a selected slot do nothing until the next slot tap.
            case R.id.image11:
            case R.id.image12:
            case R.id.image13:
                highlightSelectedSlot();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                break;
        }
    }

    /**
     * Blends the overlay into every slot that has a stored slot bitmap; slots without one are left
     * as they are. The result replaces whatever the views showed, including earlier effects, flips
     * and rotations. All ten views must already exist.
     */
    public static void blendWithOverlays(Bitmap overlay){
        // PorterDuff.Mode.OVERLAY is the platform's overlay blend, which multiplies or screens
        // depending on the destination colour; which of the two bitmaps is the destination is
        // decided inside BitmapBlender. The test is on the stored bitmap, so a slot whose view
        // shows an image but whose decode failed is skipped.
        if (slot1Bitmap != null)
            slot1View.setImageBitmap(BitmapBlender.blend(overlay, slot1Bitmap, PorterDuff.Mode.OVERLAY));

        // Same test for slot 2. The remaining slots follow in order, each blended only when its
        // stored bitmap is not null.
        if (slot2Bitmap != null)
            slot2View.setImageBitmap(BitmapBlender.blend(overlay, slot2Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot3Bitmap != null)
            slot3View.setImageBitmap(BitmapBlender.blend(overlay, slot3Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot4Bitmap != null)
            slot4View.setImageBitmap(BitmapBlender.blend(overlay, slot4Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot5Bitmap != null)
            slot5View.setImageBitmap(BitmapBlender.blend(overlay, slot5Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot6Bitmap != null)
            slot6View.setImageBitmap(BitmapBlender.blend(overlay, slot6Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot7Bitmap != null)
            slot7View.setImageBitmap(BitmapBlender.blend(overlay, slot7Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot8Bitmap != null)
            slot8View.setImageBitmap(BitmapBlender.blend(overlay, slot8Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot9Bitmap != null)
            slot9View.setImageBitmap(BitmapBlender.blend(overlay, slot9Bitmap, PorterDuff.Mode.OVERLAY));

        if (slot10Bitmap != null)
            slot10View.setImageBitmap(BitmapBlender.blend(overlay, slot10Bitmap, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Applies effect number 0 to 22 through ImageEffects, either to all ten views or only to the
     * selected ones, depending on the activity's filterMode. The helpers receive views, not the
     * stored slot bitmaps, so a later blendWithOverlays starts again from the stored bitmaps. An
     * effect number outside 0 to 22 matches no case and changes nothing.
     */
    public static void applyEffectToAll(int effect){
        // filterMode 0 means every slot. Any other value, not only 1, selects the per-slot branch
        // below.
        if(CollagePhotoEditActivity.filterMode == 0) {
            // In this branch all ten views receive the effect in slot order, including views that
            // hold no photo.
            switch (effect) {
                // Each case calls the helper whose number equals effect, so effect 5 calls
                // applyEffect5 on all ten views.
                case 0:
                    ImageEffects.applyEffect0(slot1View);
                    ImageEffects.applyEffect0(slot2View);
                    ImageEffects.applyEffect0(slot3View);
                    ImageEffects.applyEffect0(slot4View);
                    ImageEffects.applyEffect0(slot5View);
                    ImageEffects.applyEffect0(slot6View);
                    ImageEffects.applyEffect0(slot7View);
                    ImageEffects.applyEffect0(slot8View);
                    ImageEffects.applyEffect0(slot9View);
                    ImageEffects.applyEffect0(slot10View);
                    break;
                case 1:
                    ImageEffects.applyEffect1(slot1View);
                    ImageEffects.applyEffect1(slot2View);
                    ImageEffects.applyEffect1(slot3View);
                    ImageEffects.applyEffect1(slot4View);
                    ImageEffects.applyEffect1(slot5View);
                    ImageEffects.applyEffect1(slot6View);
                    ImageEffects.applyEffect1(slot7View);
                    ImageEffects.applyEffect1(slot8View);
                    ImageEffects.applyEffect1(slot9View);
                    ImageEffects.applyEffect1(slot10View);
                    break;
                case 2:
                    ImageEffects.applyEffect2(slot1View);
                    ImageEffects.applyEffect2(slot2View);
                    ImageEffects.applyEffect2(slot3View);
                    ImageEffects.applyEffect2(slot4View);
                    ImageEffects.applyEffect2(slot5View);
                    ImageEffects.applyEffect2(slot6View);
                    ImageEffects.applyEffect2(slot7View);
                    ImageEffects.applyEffect2(slot8View);
                    ImageEffects.applyEffect2(slot9View);
                    ImageEffects.applyEffect2(slot10View);
                    break;
                case 3:
                    ImageEffects.applyEffect3(slot1View);
                    ImageEffects.applyEffect3(slot2View);
                    ImageEffects.applyEffect3(slot3View);
                    ImageEffects.applyEffect3(slot4View);
                    ImageEffects.applyEffect3(slot5View);
                    ImageEffects.applyEffect3(slot6View);
                    ImageEffects.applyEffect3(slot7View);
                    ImageEffects.applyEffect3(slot8View);
                    ImageEffects.applyEffect3(slot9View);
                    ImageEffects.applyEffect3(slot10View);
                    break;
                case 4:
                    ImageEffects.applyEffect4(slot1View);
                    ImageEffects.applyEffect4(slot2View);
                    ImageEffects.applyEffect4(slot3View);
                    ImageEffects.applyEffect4(slot4View);
                    ImageEffects.applyEffect4(slot5View);
                    ImageEffects.applyEffect4(slot6View);
                    ImageEffects.applyEffect4(slot7View);
                    ImageEffects.applyEffect4(slot8View);
                    ImageEffects.applyEffect4(slot9View);
                    ImageEffects.applyEffect4(slot10View);
                    break;
                case 5:
                    ImageEffects.applyEffect5(slot1View);
                    ImageEffects.applyEffect5(slot2View);
                    ImageEffects.applyEffect5(slot3View);
                    ImageEffects.applyEffect5(slot4View);
                    ImageEffects.applyEffect5(slot5View);
                    ImageEffects.applyEffect5(slot6View);
                    ImageEffects.applyEffect5(slot7View);
                    ImageEffects.applyEffect5(slot8View);
                    ImageEffects.applyEffect5(slot9View);
                    ImageEffects.applyEffect5(slot10View);
                    break;
                case 6:
                    ImageEffects.applyEffect6(slot1View);
                    ImageEffects.applyEffect6(slot2View);
                    ImageEffects.applyEffect6(slot3View);
                    ImageEffects.applyEffect6(slot4View);
                    ImageEffects.applyEffect6(slot5View);
                    ImageEffects.applyEffect6(slot6View);
                    ImageEffects.applyEffect6(slot7View);
                    ImageEffects.applyEffect6(slot8View);
                    ImageEffects.applyEffect6(slot9View);
                    ImageEffects.applyEffect6(slot10View);
                    break;
                case 7:
                    ImageEffects.applyEffect7(slot1View);
                    ImageEffects.applyEffect7(slot2View);
                    ImageEffects.applyEffect7(slot3View);
                    ImageEffects.applyEffect7(slot4View);
                    ImageEffects.applyEffect7(slot5View);
                    ImageEffects.applyEffect7(slot6View);
                    ImageEffects.applyEffect7(slot7View);
                    ImageEffects.applyEffect7(slot8View);
                    ImageEffects.applyEffect7(slot9View);
                    ImageEffects.applyEffect7(slot10View);
                    break;
                case 8:
                    ImageEffects.applyEffect8(slot1View);
                    ImageEffects.applyEffect8(slot2View);
                    ImageEffects.applyEffect8(slot3View);
                    ImageEffects.applyEffect8(slot4View);
                    ImageEffects.applyEffect8(slot5View);
                    ImageEffects.applyEffect8(slot6View);
                    ImageEffects.applyEffect8(slot7View);
                    ImageEffects.applyEffect8(slot8View);
                    ImageEffects.applyEffect8(slot9View);
                    ImageEffects.applyEffect8(slot10View);
                    break;
                case 9:
                    ImageEffects.applyEffect9(slot1View);
                    ImageEffects.applyEffect9(slot2View);
                    ImageEffects.applyEffect9(slot3View);
                    ImageEffects.applyEffect9(slot4View);
                    ImageEffects.applyEffect9(slot5View);
                    ImageEffects.applyEffect9(slot6View);
                    ImageEffects.applyEffect9(slot7View);
                    ImageEffects.applyEffect9(slot8View);
                    ImageEffects.applyEffect9(slot9View);
                    ImageEffects.applyEffect9(slot10View);
                    break;
                case 10:
                    ImageEffects.applyEffect10(slot1View);
                    ImageEffects.applyEffect10(slot2View);
                    ImageEffects.applyEffect10(slot3View);
                    ImageEffects.applyEffect10(slot4View);
                    ImageEffects.applyEffect10(slot5View);
                    ImageEffects.applyEffect10(slot6View);
                    ImageEffects.applyEffect10(slot7View);
                    ImageEffects.applyEffect10(slot8View);
                    ImageEffects.applyEffect10(slot9View);
                    ImageEffects.applyEffect10(slot10View);
                    break;
                case 11:
                    ImageEffects.applyEffect11(slot1View);
                    ImageEffects.applyEffect11(slot2View);
                    ImageEffects.applyEffect11(slot3View);
                    ImageEffects.applyEffect11(slot4View);
                    ImageEffects.applyEffect11(slot5View);
                    ImageEffects.applyEffect11(slot6View);
                    ImageEffects.applyEffect11(slot7View);
                    ImageEffects.applyEffect11(slot8View);
                    ImageEffects.applyEffect11(slot9View);
                    ImageEffects.applyEffect11(slot10View);
                    break;
                case 12:
                    ImageEffects.applyEffect12(slot1View);
                    ImageEffects.applyEffect12(slot2View);
                    ImageEffects.applyEffect12(slot3View);
                    ImageEffects.applyEffect12(slot4View);
                    ImageEffects.applyEffect12(slot5View);
                    ImageEffects.applyEffect12(slot6View);
                    ImageEffects.applyEffect12(slot7View);
                    ImageEffects.applyEffect12(slot8View);
                    ImageEffects.applyEffect12(slot9View);
                    ImageEffects.applyEffect12(slot10View);
                    break;
                case 13:
                    ImageEffects.applyEffect13(slot1View);
                    ImageEffects.applyEffect13(slot2View);
                    ImageEffects.applyEffect13(slot3View);
                    ImageEffects.applyEffect13(slot4View);
                    ImageEffects.applyEffect13(slot5View);
                    ImageEffects.applyEffect13(slot6View);
                    ImageEffects.applyEffect13(slot7View);
                    ImageEffects.applyEffect13(slot8View);
                    ImageEffects.applyEffect13(slot9View);
                    ImageEffects.applyEffect13(slot10View);
                    break;
                case 14:
                    ImageEffects.applyEffect14(slot1View);
                    ImageEffects.applyEffect14(slot2View);
                    ImageEffects.applyEffect14(slot3View);
                    ImageEffects.applyEffect14(slot4View);
                    ImageEffects.applyEffect14(slot5View);
                    ImageEffects.applyEffect14(slot6View);
                    ImageEffects.applyEffect14(slot7View);
                    ImageEffects.applyEffect14(slot8View);
                    ImageEffects.applyEffect14(slot9View);
                    ImageEffects.applyEffect14(slot10View);
                    break;
                case 15:
                    ImageEffects.applyEffect15(slot1View);
                    ImageEffects.applyEffect15(slot2View);
                    ImageEffects.applyEffect15(slot3View);
                    ImageEffects.applyEffect15(slot4View);
                    ImageEffects.applyEffect15(slot5View);
                    ImageEffects.applyEffect15(slot6View);
                    ImageEffects.applyEffect15(slot7View);
                    ImageEffects.applyEffect15(slot8View);
                    ImageEffects.applyEffect15(slot9View);
                    ImageEffects.applyEffect15(slot10View);
                    break;
                case 16:
                    ImageEffects.applyEffect16(slot1View);
                    ImageEffects.applyEffect16(slot2View);
                    ImageEffects.applyEffect16(slot3View);
                    ImageEffects.applyEffect16(slot4View);
                    ImageEffects.applyEffect16(slot5View);
                    ImageEffects.applyEffect16(slot6View);
                    ImageEffects.applyEffect16(slot7View);
                    ImageEffects.applyEffect16(slot8View);
                    ImageEffects.applyEffect16(slot9View);
                    ImageEffects.applyEffect16(slot10View);
                    break;
                case 17:
                    ImageEffects.applyEffect17(slot1View);
                    ImageEffects.applyEffect17(slot2View);
                    ImageEffects.applyEffect17(slot3View);
                    ImageEffects.applyEffect17(slot4View);
                    ImageEffects.applyEffect17(slot5View);
                    ImageEffects.applyEffect17(slot6View);
                    ImageEffects.applyEffect17(slot7View);
                    ImageEffects.applyEffect17(slot8View);
                    ImageEffects.applyEffect17(slot9View);
                    ImageEffects.applyEffect17(slot10View);
                    break;
                case 18:
                    ImageEffects.applyEffect18(slot1View);
                    ImageEffects.applyEffect18(slot2View);
                    ImageEffects.applyEffect18(slot3View);
                    ImageEffects.applyEffect18(slot4View);
                    ImageEffects.applyEffect18(slot5View);
                    ImageEffects.applyEffect18(slot6View);
                    ImageEffects.applyEffect18(slot7View);
                    ImageEffects.applyEffect18(slot8View);
                    ImageEffects.applyEffect18(slot9View);
                    ImageEffects.applyEffect18(slot10View);
                    break;
                case 19:
                    ImageEffects.applyEffect19(slot1View);
                    ImageEffects.applyEffect19(slot2View);
                    ImageEffects.applyEffect19(slot3View);
                    ImageEffects.applyEffect19(slot4View);
                    ImageEffects.applyEffect19(slot5View);
                    ImageEffects.applyEffect19(slot6View);
                    ImageEffects.applyEffect19(slot7View);
                    ImageEffects.applyEffect19(slot8View);
                    ImageEffects.applyEffect19(slot9View);
                    ImageEffects.applyEffect19(slot10View);
                    break;
                case 20:
                    ImageEffects.applyEffect20(slot1View);
                    ImageEffects.applyEffect20(slot2View);
                    ImageEffects.applyEffect20(slot3View);
                    ImageEffects.applyEffect20(slot4View);
                    ImageEffects.applyEffect20(slot5View);
                    ImageEffects.applyEffect20(slot6View);
                    ImageEffects.applyEffect20(slot7View);
                    ImageEffects.applyEffect20(slot8View);
                    ImageEffects.applyEffect20(slot9View);
                    ImageEffects.applyEffect20(slot10View);
                    break;
                case 21:
                    ImageEffects.applyEffect21(slot1View);
                    ImageEffects.applyEffect21(slot2View);
                    ImageEffects.applyEffect21(slot3View);
                    ImageEffects.applyEffect21(slot4View);
                    ImageEffects.applyEffect21(slot5View);
                    ImageEffects.applyEffect21(slot6View);
                    ImageEffects.applyEffect21(slot7View);
                    ImageEffects.applyEffect21(slot8View);
                    ImageEffects.applyEffect21(slot9View);
                    ImageEffects.applyEffect21(slot10View);
                    break;
                case 22:
                    ImageEffects.applyEffect22(slot1View);
                    ImageEffects.applyEffect22(slot2View);
                    ImageEffects.applyEffect22(slot3View);
                    ImageEffects.applyEffect22(slot4View);
                    ImageEffects.applyEffect22(slot5View);
                    ImageEffects.applyEffect22(slot6View);
                    ImageEffects.applyEffect22(slot7View);
                    ImageEffects.applyEffect22(slot8View);
                    ImageEffects.applyEffect22(slot9View);
                    ImageEffects.applyEffect22(slot10View);
                    break;
            }
        }else{
            // Plain ifs, not else-if, so every slot whose flag is set gets the effect. After a tap
            // on slot 1 to 10 exactly one flag is set; after a tap on image11 to image13 none is,
            // and nothing changes.
            if(slot1Selected){
                // Same mapping as above, from effect n to applyEffect n, for slot 1 only.
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot1View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot1View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot1View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot1View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot1View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot1View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot1View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot1View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot1View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot1View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot1View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot1View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot1View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot1View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot1View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot1View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot1View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot1View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot1View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot1View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot1View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot1View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot1View);
                        break;
                }
            }

            // Slot 2 block. The blocks for slots 3 to 10 follow with the same switch and their own
            // view.
            if(slot2Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot2View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot2View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot2View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot2View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot2View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot2View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot2View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot2View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot2View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot2View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot2View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot2View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot2View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot2View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot2View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot2View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot2View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot2View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot2View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot2View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot2View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot2View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot2View);
                        break;
                }
            }

            if(slot3Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot3View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot3View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot3View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot3View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot3View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot3View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot3View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot3View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot3View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot3View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot3View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot3View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot3View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot3View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot3View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot3View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot3View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot3View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot3View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot3View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot3View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot3View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot3View);
                        break;
                }
            }
            if(slot4Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot4View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot4View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot4View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot4View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot4View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot4View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot4View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot4View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot4View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot4View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot4View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot4View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot4View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot4View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot4View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot4View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot4View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot4View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot4View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot4View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot4View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot4View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot4View);
                        break;
                }
            }

            if(slot5Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot5View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot5View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot5View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot5View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot5View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot5View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot5View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot5View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot5View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot5View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot5View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot5View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot5View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot5View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot5View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot5View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot5View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot5View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot5View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot5View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot5View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot5View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot5View);
                        break;
                }
            }

            if(slot6Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot6View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot6View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot6View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot6View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot6View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot6View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot6View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot6View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot6View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot6View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot6View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot6View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot6View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot6View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot6View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot6View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot6View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot6View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot6View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot6View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot6View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot6View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot6View);
                        break;
                }
            }
            if(slot7Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot7View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot7View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot7View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot7View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot7View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot7View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot7View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot7View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot7View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot7View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot7View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot7View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot7View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot7View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot7View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot7View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot7View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot7View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot7View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot7View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot7View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot7View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot7View);
                        break;
                }
            }
            if(slot8Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot8View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot8View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot8View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot8View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot8View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot8View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot8View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot8View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot8View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot8View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot8View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot8View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot8View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot8View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot8View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot8View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot8View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot8View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot8View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot8View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot8View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot8View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot8View);
                        break;
                }
            }

            if(slot9Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot9View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot9View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot9View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot9View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot9View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot9View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot9View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot9View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot9View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot9View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot9View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot9View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot9View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot9View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot9View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot9View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot9View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot9View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot9View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot9View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot9View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot9View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot9View);
                        break;
                }
            }
            // Last block. Like the others, it leaves the view as it is for an effect number above
            // 22 or below 0.
            if(slot10Selected){
                switch (effect) {
                    case 0:
                        ImageEffects.applyEffect0(slot10View);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slot10View);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slot10View);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slot10View);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slot10View);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slot10View);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slot10View);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slot10View);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slot10View);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slot10View);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slot10View);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slot10View);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slot10View);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slot10View);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slot10View);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slot10View);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slot10View);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slot10View);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slot10View);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slot10View);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slot10View);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slot10View);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slot10View);
                        break;
                }
            }
        }
    }

    /**
     * Rotates only the first selected slot, by the given degrees.
     * With no slot selected nothing happens.
     */
    public static void rotateSelected(int degrees) {

        // degrees is passed unchanged to Matrix.postRotate, where a positive angle turns clockwise
        // on screen. So 90 followed by -90 brings back the orientation, though the picture has
        // then been captured and resampled twice.
        if (slot1Selected)
            rotateView(slot1View, degrees);
        else if (slot2Selected)
            rotateView(slot2View, degrees);
        else if (slot3Selected)
            rotateView(slot3View, degrees);
        else if (slot4Selected)
            rotateView(slot4View, degrees);
        else if (slot5Selected)
            rotateView(slot5View, degrees);
        else if (slot6Selected)
            rotateView(slot6View, degrees);
        else if (slot7Selected)
            rotateView(slot7View, degrees);
        else if (slot8Selected)
            rotateView(slot8View, degrees);
        else if (slot9Selected)
            rotateView(slot9View, degrees);
        else if (slot10Selected)
            rotateView(slot10View, degrees);
    }

    /**
     * Rotates what the view currently shows, not the source photo. The view must already be laid
     * out, because the drawing cache is built from its on-screen size. Repeated calls add up,
     * since each one reads the previous result. The foreground is left out of the rotated image.
     */
    public static void rotateView(ImageView view, int degrees) {
        // Enables the drawing cache so getDrawingCache below renders the view as it appears on
        // screen, with its scale type and padding, rather than returning the drawable's own
        // bitmap.
        view.setDrawingCacheEnabled(true);
        // postRotate on an identity matrix gives a pure rotation about the origin; createBitmap
        // later moves the result back into positive coordinates.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        // Saved so the same drawable, whether the highlight or a border, can be put back after the
        // capture.
        Drawable foreground = view.getForeground();
        view.setForeground(null);
        // Discarding the old cache forces getDrawingCache to draw the view again, now without its
        // foreground. A cache built by an earlier call would still show the previous image and
        // border.
        view.destroyDrawingCache();
        // The cache has the view's current size, so a view that has not been laid out yields null
        // here, and the createBitmap call below then fails.
        Bitmap rotatedBitmap = view.getDrawingCache();

        // createBitmap with a rotation matrix sizes the result to the rotated bounds. A 300 by 200
        // cache turned 90 degrees gives 200 by 300. Turned 45 degrees, it gives about 354 by 354,
        // since 300 times 0.707 plus 200 times 0.707 is 353.6, with transparent corners. The true
        // flag filters the resampling.
        rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(),
                rotatedBitmap.getHeight(), matrix, true);
        // The view now shows a bitmap of its own rendering, which its scale type fits into the
        // view again. The drawing cache stays enabled after the method returns.
        view.setImageBitmap(rotatedBitmap);
        view.setForeground(foreground);
    }

    /**
     * Opens the cropper on the selected slot's file. Slot n uses request code 17+n, so
     * slot 1 uses 18 and slot 10 uses 27. Only the first selected slot is cropped.
     */
    public static void cropSelectedPhoto() {

        // Each branch reads the path at index n-1 for slot n. An index past the end of the list
        // throws IndexOutOfBoundsException, which the catch prints and swallows, so no crop
        // starts.
        if (slot1Selected) {
            try {

                // The source is the slot's file path, not the view's content, so flips, rotations
                // and effects shown in the view are not in the cropped picture.
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot2Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot3Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot4Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot5Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot6Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot7Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot8Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot9Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot10Selected) {
            try {

                startCrop(Uri.parse("file://" + photoPaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery picker for the first selected slot, using request code n+2 for slot n: 3
     * for slot 1 and 12 for slot 10. The result goes to the activity, and onResume later reads the
     * pickUri field with the same number. With no slot selected nothing is launched. activity must
     * have been set by a live onCreateView.
     */
    public static void pickPhotoForSelected() {

        if (slot1Selected) {
            // ACTION_PICK on the external images collection lets the user choose one image and
            // returns its content URI in the result.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 3);
        }
        else if (slot2Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 4);
        }
        else if (slot3Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 5);
        }
        else if (slot4Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 6);
        }
        else if (slot5Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 7);
        }
        else if (slot6Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 8);
        }
        else if (slot7Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 9);
        }
        else if (slot8Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 10);
        }
        else if (slot9Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 11);
        }
        else if (slot10Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 12);
        }
    }

    /**
     * Empties the first selected slot's view, blanks its path and clears its stored slot bitmap.
     * The list must have at least n entries for slot n, because set() is not guarded here.
     */
    public static void clearSelectedSlot() {

        if (slot1Selected) {
            // setImageResource(0) removes the drawable without loading anything, since 0 is not a
            // valid resource id.
            slot1View.setImageResource(0);
            // ArrayList.set(int, E) keeps every other entry at its index, so later slots still
            // read their own paths.
            photoPaths.set(0, "");
            // With the stored bitmap null, blendWithOverlays skips this slot.
            slot1Bitmap = null;
        }
        else if (slot2Selected) {
            slot2View.setImageResource(0);
            photoPaths.set(1, "");
            slot2Bitmap = null;
        }
        else if (slot3Selected) {
            slot3View.setImageResource(0);
            photoPaths.set(2, "");
            slot3Bitmap = null;
        }
        else if (slot4Selected) {
            slot4View.setImageResource(0);
            photoPaths.set(3, "");
            slot4Bitmap = null;
        }
        else if (slot5Selected) {
            slot5View.setImageResource(0);
            photoPaths.set(4, "");
            slot5Bitmap = null;
        }
        else if (slot6Selected) {
            slot6View.setImageResource(0);
            photoPaths.set(5, "");
            slot6Bitmap = null;
        }
        else if (slot7Selected) {
            slot7View.setImageResource(0);
            photoPaths.set(6, "");
            slot7Bitmap = null;
        }
        else if (slot8Selected) {
            slot8View.setImageResource(0);
            photoPaths.set(7, "");
            slot8Bitmap = null;
        }
        else if (slot9Selected) {
            slot9View.setImageResource(0);
            photoPaths.set(8, "");
            slot9Bitmap = null;
        }
        else if (slot10Selected) {
            slot10View.setImageResource(0);
            photoPaths.set(9, "");
            slot10Bitmap = null;
        }
    }

    // 23 mirrors vertically, 22 horizontally; any other value yields null.
    public static Bitmap flipBitmap(Bitmap source, int flip){
        // flipSelectedHorizontal passes 22 and flipSelectedVertical passes 23; these are the only
        // values used in this class.
        Matrix matrix = new Matrix();
        switch (flip){
            case 23:
                // Scaling y by -1 mirrors top to bottom. createBitmap shifts the result back into
                // positive coordinates, so a 300 by 200 bitmap stays 300 by 200 and its row 0
                // becomes row 199.
                matrix.preScale(1.0f, -1.0f);
                break;

            case 22:
                // Scaling x by -1 mirrors left to right the same way: column 0 of a 300-pixel-wide
                // bitmap becomes column 299.
                matrix.preScale(-1.0f, 1.0f);
                break;

            default:
                return null;
        }
        // A new bitmap of the same size is returned. Filtering has no visible effect for a pure
        // mirror, where each pixel maps to exactly one pixel.
        return Bitmap.createBitmap(source,0,0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors what the first selected slot currently shows, so two calls bring back the original
     * orientation. A slot that holds no BitmapDrawable, for example a cleared one, is left as it
     * is.
     */
    public static void flipSelectedHorizontal(){

        if (slot1Selected){
            // A cleared view has no drawable and fails this check, as does any drawable that is
            // not a BitmapDrawable. In those cases the method returns without flipping.
            if (!(slot1View.getDrawable() instanceof BitmapDrawable)) return;
            // getBitmap gives the drawable's whole bitmap, regardless of how the view scales or
            // crops it on screen.
            Bitmap source = ((BitmapDrawable)slot1View.getDrawable()).getBitmap();
            // The flip reads the view's current bitmap, so an image already rotated or flipped is
            // flipped as shown. The stored slot bitmap is not changed.
            slot1View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot2Selected){
            if (!(slot2View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot2View.getDrawable()).getBitmap();
            slot2View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot3Selected){
            if (!(slot3View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot3View.getDrawable()).getBitmap();
            slot3View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot4Selected){
            if (!(slot4View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot4View.getDrawable()).getBitmap();
            slot4View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot5Selected){
            if (!(slot5View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot5View.getDrawable()).getBitmap();
            slot5View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot6Selected){
            if (!(slot6View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot6View.getDrawable()).getBitmap();
            slot6View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot7Selected){
            if (!(slot7View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot7View.getDrawable()).getBitmap();
            slot7View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot8Selected){
            if (!(slot8View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot8View.getDrawable()).getBitmap();
            slot8View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot9Selected){
            if (!(slot9View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot9View.getDrawable()).getBitmap();
            slot9View.setImageBitmap(flipBitmap(source, 22));
        }else if (slot10Selected){
            if (!(slot10View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot10View.getDrawable()).getBitmap();
            slot10View.setImageBitmap(flipBitmap(source, 22));
        }
    }

    /**
     * Same as flipSelectedHorizontal but mirrors top to bottom, with the same BitmapDrawable
     * check.
     */
    public static void flipSelectedVertical(){

        if (slot1Selected){
            if (!(slot1View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot1View.getDrawable()).getBitmap();
            // Code 23 makes flipBitmap scale y by -1.
            slot1View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot2Selected){
            if (!(slot2View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot2View.getDrawable()).getBitmap();
            slot2View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot3Selected){
            if (!(slot3View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot3View.getDrawable()).getBitmap();
            slot3View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot4Selected){
            if (!(slot4View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot4View.getDrawable()).getBitmap();
            slot4View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot5Selected){
            if (!(slot5View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot5View.getDrawable()).getBitmap();
            slot5View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot6Selected){
            if (!(slot6View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot6View.getDrawable()).getBitmap();
            slot6View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot7Selected){
            if (!(slot7View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot7View.getDrawable()).getBitmap();
            slot7View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot8Selected){
            if (!(slot8View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot8View.getDrawable()).getBitmap();
            slot8View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot9Selected){
            if (!(slot9View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot9View.getDrawable()).getBitmap();
            slot9View.setImageBitmap(flipBitmap(source, 23));
        }else if (slot10Selected){
            if (!(slot10View.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap source = ((BitmapDrawable)slot10View.getDrawable()).getBitmap();
            slot10View.setImageBitmap(flipBitmap(source, 23));
        }
    }

    /**
     * Hides the control handles of every tracked image sticker and then of every text sticker,
     * leaving the stickers themselves in place. Entries are checked for null before the cast, and
     * each cast relies on the list holding only the type its add method puts in.
     */
    public static void hideStickerControls(){
        for(int i=0; i<stickerImages.size(); i++)
            if(stickerImages.get(i) != null)
                ((StickerImageView)stickerImages.get(i)).setControlItemsHidden(true);

        // Both loops use index access and visit entries in the order they were added.
        for(int i=0; i<stickerTexts.size(); i++)
            if(stickerTexts.get(i) != null)
                ((StickerTextView)stickerTexts.get(i)).setControlItemsHidden(true);
    }

    /**
     * Starts uCrop from the stored activity with the slot's request code, so the result goes to
     * the activity, not to this fragment. The output is written to imageName inside the activity's
     * cache directory. activity must not be null.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // UCrop.of takes the source URI first and the destination URI second; Uri.fromFile turns
        // the cache file into a file URI.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName)));
        uCrop.start(activity, requestCode);
    }

    /**
     * Attaches a new ImageTouchListener to the first selected slot's view. setOnTouchListener
     * replaces whatever touch listener that view had, while the views of other slots keep theirs,
     * so each slot selected in turn ends up with its own listener.
     */
    public static void enableTouchListeners(){
        // Because of the else-if chain, only the lowest-numbered selected slot gets a listener per
        // call, and nothing happens with no selection.
        if(slot1Selected)
            slot1View.setOnTouchListener(new ImageTouchListener());
        else if(slot2Selected)
            slot2View.setOnTouchListener(new ImageTouchListener());
        else if(slot3Selected)
            slot3View.setOnTouchListener(new ImageTouchListener());
        else if(slot4Selected)
            slot4View.setOnTouchListener(new ImageTouchListener());
        else if(slot5Selected)
            slot5View.setOnTouchListener(new ImageTouchListener());
        else if(slot6Selected)
            slot6View.setOnTouchListener(new ImageTouchListener());
        else if(slot7Selected)
            slot7View.setOnTouchListener(new ImageTouchListener());
        else if(slot8Selected)
            slot8View.setOnTouchListener(new ImageTouchListener());
        else if(slot9Selected)
            slot9View.setOnTouchListener(new ImageTouchListener());
        else if(slot10Selected)
            slot10View.setOnTouchListener(new ImageTouchListener());
    }

    /**
     * Puts the highlight on the selected slot, removes the foreground from the other nine
     * (including any border setHighlightStroke set), and then schedules the clear. It is an
     * instance method because highlight is an instance field, while the views it changes are the
     * static ones. With no slot selected it changes nothing and schedules nothing.
     */
    public void highlightSelectedSlot(){
        if(slot1Selected){
            // The same Drawable object is moved between views across taps. Clearing the other nine
            // foregrounds leaves it attached to one view at a time.
            slot1View.setForeground(highlight);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);

            // Schedules removal of this highlight after 5000 ms and cancels any earlier pending
            // clear.
            clearHighlightLater();
        }else if(slot2Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(highlight);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot3Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(highlight);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot4Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(highlight);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot5Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(highlight);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot6Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(highlight);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot7Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(highlight);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot8Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(highlight);
            slot9View.setForeground(null);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot9Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(highlight);
            slot10View.setForeground(null);
            clearHighlightLater();
        }else if(slot10Selected){
            slot1View.setForeground(null);
            slot2View.setForeground(null);
            slot3View.setForeground(null);
            slot4View.setForeground(null);
            slot5View.setForeground(null);
            slot6View.setForeground(null);
            slot7View.setForeground(null);
            slot8View.setForeground(null);
            slot9View.setForeground(null);
            slot10View.setForeground(highlight);
            clearHighlightLater();
        }
    }

    /**
     * Draws a white border of borderWidth pixels around all ten slots. Each slot gets its own
     * copy of one drawable, so a new width changes every border at once. A pending
     * clearHighlightLater is cancelled so that these borders stay.
     */
    public static void setHighlightStroke(int borderWidth){
        highlightHandler.removeCallbacksAndMessages(null);

        // setStroke takes the width in pixels, so the same borderWidth looks thinner on denser
        // screens.
        highlightShape.setStroke(borderWidth, Color.WHITE);
        // Each copy is made after setStroke, so it carries the new width. mutate gives each copy
        // state of its own, so no two views share one Drawable object; a Drawable reports redraws
        // to a single callback.
        slot1View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot2View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot3View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot4View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot5View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot6View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot7View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot8View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot9View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slot10View.setForeground(highlightShape.getConstantState().newDrawable().mutate());
    }

    /**
     * Removes every slot foreground after 5000 ms. A clear still pending from an earlier call is
     * cancelled first, and setHighlightStroke cancels a pending clear too.
     */
    public void clearHighlightLater(){
        // The shared handler runs the runnable on the main thread, where the views are touched.
        highlightHandler.removeCallbacksAndMessages(null);
        // The runnable reads the static view fields when it runs, 5000 ms later, so it clears
        // whichever views are current then. The onDestroyView of the view that owns them removes
        // the runnable before setting them to null.
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slot1View.setForeground(null);
                slot2View.setForeground(null);
                slot3View.setForeground(null);
                slot4View.setForeground(null);
                slot5View.setForeground(null);
                slot6View.setForeground(null);
                slot7View.setForeground(null);
                slot8View.setForeground(null);
                slot9View.setForeground(null);
                slot10View.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Shows the bitmap on a new StickerImageView, records it, and adds it to the container.
     */
    public static void addStickerImage(Bitmap sticker){
        // Uses the stored activity as context, so onCreateView must have run. Each call makes a
        // new view, so the same bitmap can be added as several stickers.
        stickerImage = new StickerImageView(activity);
        stickerImage.setImageBitmap(sticker);
        // Tracking it lets hideStickerControls reach it. addView on the next line appends it after
        // earlier stickers, so it is drawn above them.
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

    /**
     * Creates a text sticker, tracks it and adds it on top of the container. font is a path inside
     * the app's assets. Typeface.createFromAsset throws a RuntimeException when no such font
     * exists, and that happens before the sticker is added to the list or the container.
     */
    public static void addStickerText(Context context, String text, int color, String font){

        // The static field points to the most recently created text sticker until onDestroyView
        // sets it to null. Earlier ones stay reachable only through stickerTexts.
        stickerText= new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        // Recorded before it is attached, so hideStickerControls can reach it.
        stickerTexts.add(stickerText);
        // addView appends at the end, so the text sticker is drawn above every sticker added
        // before it.
        stickerContainer.addView(stickerText);
    }
}
