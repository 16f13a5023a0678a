/*
 * Shows up to eight photos in a frame, one per ImageView slot, and lets FreeStyleActivity edit the
 * slot the user tapped through static helpers. onCreateView loads each path from
 * FreeStyleActivity.photoPaths into the matching slot. A tap on a slot sets its selection flag,
 * highlights it for five seconds and gives it the only touch listener. pickPhoto, cropSelected and
 * the mirror helpers then act on the flagged slot, and so does applyEffect unless filterMode is 0.
 * onResume reloads that slot from a pickUriN field once imagePicked or imageCropped is set.
 * Stickers are added as extra views over the frame and kept in two static lists, and all this
 * static state is shared by every instance of the fragment.
 */
package app.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
 * Fragment with eight photo slots, image1View to image8View. Nearly all state is static so that
 * FreeStyleActivity can call the static helpers below without holding a fragment reference. Every
 * static helper assumes onCreateView has already run; until then the views, stickerLayout,
 * highlightBorder and activity are null. onDestroyView sets the views and activity to null again.
 */
public class FreeStyleFragment8 extends Fragment implements View.OnClickListener {

    /**
     * Slot N is imageNView. It shows photoPaths.get(N - 1) and pairs with photoBitmapN,
     * slotNSelected, pick request code N + 2, crop request code N + 17 and
     * FreeStyleActivity.pickUri(N + 2). A change to one slot's numbering has to keep all of these
     * in step.
     */
    public static ImageView image1View, image2View, image3View, image4View, image5View, image6View, image7View, image8View;
    /**
     * Index i holds the file path for slot i + 1. onCreateView replaces this list with
     * FreeStyleActivity's list; onCreateView and cropSelected read it, and nothing here writes to
     * it.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Points to the most recent image sticker. Each addStickerImage call replaces it, while the
     * view it held before stays in stickerImages and on screen.
     */
    public static StickerImageView stickerImage;
    /**
     * Points to the most recent text sticker, replaced by each addStickerText call in the same way
     * as stickerImage.
     */
    public static StickerTextView textSticker;
    /**
     * One selection flag per slot. onClick sets the tapped slot's flag and clears the other seven,
     * so after any tap exactly one is true. Before the first tap all are false, and every per-slot
     * helper then does nothing. Most helpers test the flags as an else-if chain from slot 1 to 8
     * and act on the first true one, while applyEffect tests each flag on its own.
     */
    public static boolean slot1Selected = false, slot2Selected = false, slot3Selected = false, slot4Selected = false,
            slot5Selected = false, slot6Selected = false, slot7Selected = false, slot8Selected = false;

    /**
     * Entries are added by addStickerImage and addStickerText and are cleared in onDestroyView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Holds the StickerTextView instances that hideAllControls casts back and hides.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();

    /**
     * The view inflated by this instance. onDestroyView looks up its slot 1 to tell whether this
     * instance still owns the static views.
     */
    public View rootView;
    /**
     * Parent of every sticker view. Stickers become children of this layout and are not placed
     * inside the slot ImageViews.
     */
    public static RelativeLayout stickerLayout;
    /**
     * Loaded again for each created view. highlightSelected sets this same Drawable instance as
     * the foreground of one slot at a time.
     */
    public Drawable highlightDrawable;
    /**
     * Posts to the main looper, so its runnables run on the UI thread. It is private and static,
     * so every instance shares it. The only post is in clearHighlightLater, right after
     * removeCallbacksAndMessages(null), so at most one clear is pending at any time.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The border drawable. setBorderWidth sets its stroke and gives every slot its own copy of it
     * as a foreground.
     */
    public static GradientDrawable highlightBorder;

    /**
     * Last bitmap loaded for each slot, either from photoPaths in onCreateView or from a pickUriN
     * field in onResume. The mirror helpers change only the view's drawable, so after a flip these
     * fields still hold the unflipped bitmap. A failed load sets the field to null in onCreateView
     * but leaves the old value in onResume.
     */
    public static Bitmap photoBitmap1, photoBitmap2, photoBitmap3,
            photoBitmap4, photoBitmap5, photoBitmap6, photoBitmap7, photoBitmap8;
    /**
     * The layout with id remove_border. onCreateView gives it a click listener whose body does
     * nothing.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * The host activity, stored so static helpers can start the picker and the crop screen and
     * build sticker views. It is set in onCreateView and set to null in onDestroyView only by the
     * instance that still owns the views.
     */
    public static Activity activity;

    /**
     * File name inside the activity's cache directory that startCrop writes to. cropSelected
     * passes this same name for all eight slots, so each crop writes to the same file and replaces
     * the last result.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * Runs each time the fragment's view is built and points the shared static fields at the new
     * view. Views and activity are stored first, photos are then loaded only for paths that exist,
     * and sticker controls are hidden last. With three paths in FreeStyleActivity.photoPaths,
     * slots 1 to 3 get bitmaps and slots 4 to 8 keep what the layout gives them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_freestyle8, container, false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);

        // Stored before any static helper can run, so pickPhoto, startCrop and addStickerImage
        // have a context and can launch activities without a fragment reference.
        activity = getActivity();

        image1View = rootView.findViewById(R.id.image1);
        // All eight slots share this fragment as their click listener, and onClick tells them
        // apart by view id.
        image1View.setOnClickListener(this);

        image2View = rootView.findViewById(R.id.image2);
        image2View.setOnClickListener(this);

        image3View = rootView.findViewById(R.id.image3);
        image3View.setOnClickListener(this);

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

        // The layout that addStickerImage and addStickerText append their views to.
        stickerLayout = rootView.findViewById(R.id.addSticker);

        // A new border drawable is made for each created view and has no stroke yet.
        // setBorderWidth sets the stroke before it hands copies to the slots, so a width chosen on
        // an earlier view does not carry over.
        highlightBorder = new GradientDrawable();
        highlightBorder.setShape(GradientDrawable.RECTANGLE);

        // After this assignment both names refer to the same list object, so cropSelected later
        // reads whatever FreeStyleActivity.photoPaths holds at that time.
        photoPaths = FreeStyleActivity.photoPaths;
        Resources myResources = getActivity().getResources();

        highlightDrawable = myResources.getDrawable(R.drawable.highlight);

        // This StickerImageView is not added to stickerLayout or to stickerImages. The first
        // addStickerImage call replaces it with one that is.
        stickerImage = new StickerImageView(getActivity());

        // photoIndex runs from 1 to photoPaths.size() and picks the slot by its value, reading
        // path photoIndex - 1. With size 2, only the slot 1 and slot 2 branches run. With more
        // than eight paths, indexes 9 and up match no branch and are skipped. With an empty list,
        // the loop body never runs.
        int photoIndex = 1;
        while (photoIndex <= photoPaths.size()) {
            if (photoIndex == 1) {
                // On IOException the static bitmap is cleared, so the view below is left without
                // an image.
                try {
                    // The path is turned into a file URI and decoded at full size through the
                    // content resolver. Slot 1 always reads index 0.
                    photoBitmap1 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap1 = null;
                }

                image1View.setImageBitmap(photoBitmap1);

            } else if (photoIndex == 2) {
                // This branch loads slot 2 from index 1 the same way. Each later branch moves the
                // index, the bitmap field and the view together, so a change to one branch has to
                // be repeated in all eight.
                try {
                    photoBitmap2 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }

                image2View.setImageBitmap(photoBitmap2);

            } else if (photoIndex == 3) {
                try {
                    photoBitmap3 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap3 = null;
                }

                image3View.setImageBitmap(photoBitmap3);

            } else if (photoIndex == 4) {
                try {
                    photoBitmap4 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap4 = null;
                }

                image4View.setImageBitmap(photoBitmap4);

            } else if (photoIndex == 5) {
                try {
                    photoBitmap5 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap5 = null;
                }

                image5View.setImageBitmap(photoBitmap5);

            } else if (photoIndex == 6) {
                try {
                    photoBitmap6 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap6 = null;
                }

                image6View.setImageBitmap(photoBitmap6);

            } else if (photoIndex == 7) {
                try {
                    photoBitmap7 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap7 = null;
                }

                image7View.setImageBitmap(photoBitmap7);

            } else if (photoIndex == 8) {
                try {
                    photoBitmap8 = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), Uri
                                    .parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap8 = null;
                }

                image8View.setImageBitmap(photoBitmap8);


            }
            photoIndex++;
        }

        // Setting a click listener makes the layout clickable, which is what lets it take the
        // touch and stop it there.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally empty: consumes clicks on the border area
            }
        });

        // Stickers already in the static lists get their controls hidden here. If both lists are
        // empty, this does nothing.
        hideAllControls();

        // The returned view becomes this fragment's view. rootView keeps it for the ownership
        // check in onDestroyView.
        return rootView;
    }

    /**
     * Runs on every resume, including the return from the picker or the crop screen. imagePicked,
     * imageCropped and the pickUriN fields belong to FreeStyleActivity; this method only reads
     * them and clears the flag it acted on. With slot 3 selected and imagePicked true, it loads
     * pickUri5 into photoBitmap3 and image3View and then sets imagePicked to false.
     */
    @Override
    public void onResume() {

        // Only the first matching branch runs, so at most one slot is reloaded per resume. All
        // pick-result branches are tested before any crop-result branch. If both flags are set
        // while a slot is selected, the picked image is loaded and imageCropped stays set. The
        // suffix of pickUri3 to pickUri10 matches the request code pickPhoto uses for slots 1
        // to 8.
        if (FreeStyleActivity.imagePicked && slot1Selected) {

            try {
                // If decoding fails, photoBitmap1 keeps its earlier value. The view below then
                // gets the previous bitmap again, and imagePicked is still cleared.
                photoBitmap1 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Clearing the flag stops a later resume, such as a return from the background, from
            // loading the same URI again.
            FreeStyleActivity.imagePicked = false;
            image1View.setImageBitmap(photoBitmap1);

        } else if (FreeStyleActivity.imagePicked && slot2Selected) {

            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image2View.setImageBitmap(photoBitmap2);

        } else if (FreeStyleActivity.imagePicked && slot3Selected) {

            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image3View.setImageBitmap(photoBitmap3);

        } else if (FreeStyleActivity.imagePicked && slot4Selected) {

            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image4View.setImageBitmap(photoBitmap4);

        } else if (FreeStyleActivity.imagePicked && slot5Selected) {

            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image5View.setImageBitmap(photoBitmap5);

        } else if (FreeStyleActivity.imagePicked && slot6Selected) {

            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image6View.setImageBitmap(photoBitmap6);

        } else if (FreeStyleActivity.imagePicked && slot7Selected) {

            try {
                photoBitmap7 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image7View.setImageBitmap(photoBitmap7);

        } else if (FreeStyleActivity.imagePicked && slot8Selected) {

            // pickUri10 goes with request code 10, which pickPhoto uses for slot 8.
            try {
                photoBitmap8 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            image8View.setImageBitmap(photoBitmap8);

        } else if (FreeStyleActivity.imageCropped && slot1Selected) {

            // Crop results for slot 1 are read from pickUri3 too, the same field its pick branch
            // uses. The slot therefore shows whatever URI that field holds when imageCropped is
            // set.
            try {
                photoBitmap1 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image1View.setImageBitmap(photoBitmap1);
            // Clearing imageCropped stops the next resume from reloading this slot. The
            // picked-image flag is left as it is.
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot2Selected) {

            try {
                photoBitmap2 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image2View.setImageBitmap(photoBitmap2);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot3Selected) {

            try {
                photoBitmap3 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image3View.setImageBitmap(photoBitmap3);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot4Selected) {

            try {
                photoBitmap4 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image4View.setImageBitmap(photoBitmap4);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot5Selected) {

            try {
                photoBitmap5 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image5View.setImageBitmap(photoBitmap5);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot6Selected) {

            try {
                photoBitmap6 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image6View.setImageBitmap(photoBitmap6);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot7Selected) {

            try {
                photoBitmap7 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image7View.setImageBitmap(photoBitmap7);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot8Selected) {

            try {
                photoBitmap8 = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }

            image8View.setImageBitmap(photoBitmap8);
            FreeStyleActivity.imageCropped = false;

        }

        // The superclass call comes after the reload, so the slot already shows its new bitmap
        // when the fragment finishes resuming.
        super.onResume();
    }

    /**
     * Runs when this instance's view is torn down. It empties both sticker lists. If this instance
     * still owns the shared static views, it also cancels the pending highlight clear and sets
     * those views and activity to null. The ownership check matters when another instance has run
     * onCreateView before this view is destroyed.
     */
    @Override
    public void onDestroyView() {
        // Both lists are emptied first, outside the ownership check, so hideAllControls and later
        // sticker additions start from empty lists.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (image1View == rootView.findViewById(R.id.image1)) {
            // Passing null removes every runnable and message on the shared handler, not only the
            // highlight clear.
            highlightHandler.removeCallbacksAndMessages(null);
            image1View = image2View = image3View = image4View = image5View = image6View = image7View = image8View = null;
            // The sticker references, stickerLayout and removeBorderLayout belong to the view
            // hierarchy being destroyed.
            stickerImage = null;
            textSticker = null;
            stickerLayout = null;
            removeBorderLayout = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates a sticker view from bitmap, stores it as stickerImage, records it in stickerImages
     * and appends it to stickerLayout. Children added later draw after earlier ones, so each new
     * sticker appears above the ones before it. It needs activity and stickerLayout from
     * onCreateView. Each call adds one more view, so two calls with the same bitmap give two
     * stickers.
     */
    public static void addStickerImage(Bitmap bitmap) {

        stickerImage = new StickerImageView(activity);
        stickerImage.setImageBitmap(bitmap);

        stickerImages.add(stickerImage);
        stickerLayout.addView(stickerImage);

    }

    /**
     * Builds a text sticker from text, textColor and fontName and appends it to stickerLayout, as
     * addStickerImage does for images. It builds the view with the caller's context instead of the
     * static activity, but still needs stickerLayout from onCreateView. textColor goes to setColor
     * unchanged.
     */
    public static void addStickerText(Context context, String text,
                                      int textColor, String fontName) {

        textSticker = new StickerTextView(context);

        textSticker.setText(text);
        textSticker.setColor(textColor);

        // fontName is a path inside the app's assets folder, passed to Typeface.createFromAsset.
        // Each call loads the typeface again, even for the same name.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                fontName);
        textSticker.setTypeFace(typeFace);
        // The sticker is recorded before it is shown, so hideAllControls can reach it once it is
        // on screen.
        stickerTexts.add(textSticker);

        stickerLayout.addView(textSticker);

    }

    // 23 flips vertically, 22 horizontally; any other value yields null
    public static Bitmap flipBitmap(Bitmap source, int flipDirection) {

        // The matrix scales one axis by -1. With direction 22 on a 100 by 40 bitmap, a pixel at x
        // = 0 ends at x = 99 and its y stays the same. With 23, a pixel at y = 0 ends at y = 39
        // and its x stays the same.
        Matrix mirror = new Matrix();

        if (flipDirection == 23)
            mirror.preScale(1, -1);
        else if (flipDirection == 22)
            mirror.preScale(-1, 1);
        else
            return null;

        // createBitmap applies the matrix to the whole source area and returns a new bitmap of the
        // same size, leaving source unchanged. Passing true turns on filtering while the pixels
        // are resampled.
        Bitmap new_bitmap = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), mirror, true);

        return new_bitmap;
    }

    /**
     * Gives the selected slot a new ImageTouchListener and removes the listeners of the other
     * seven, so touches are handled on one slot at a time. The flags are tested from slot 1 to 8
     * and only the first true one counts. If no flag is true, no listener changes.
     */
    public void updateTouchListeners() {
        if (FreeStyleFragment8.slot1Selected) {

            // A new listener instance is attached on every call and replaces any listener this
            // view already had.
            image1View.setOnTouchListener(new ImageTouchListener());
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot2Selected) {

            image2View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot3Selected) {

            image3View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot4Selected) {

            image4View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot5Selected) {

            image5View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot6Selected) {

            image6View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot7Selected) {

            image7View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image8View.setOnTouchListener(null);

        } else if (FreeStyleFragment8.slot8Selected) {

            image8View.setOnTouchListener(new ImageTouchListener());
            image1View.setOnTouchListener(null);
            image2View.setOnTouchListener(null);
            image3View.setOnTouchListener(null);
            image4View.setOnTouchListener(null);
            image5View.setOnTouchListener(null);
            image6View.setOnTouchListener(null);
            image7View.setOnTouchListener(null);

        }
    }
    /**
     * Handles taps on the eight slots, the only views this fragment registers itself on. A tap
     * selects that slot, clears the other flags, highlights the slot and moves the touch listener
     * to it.
     */
    @Override
    public void onClick(View v) {
        // An id that is not one of the eight slot ids matches no case, so nothing changes.
        switch (v.getId()) {
            case R.id.image1:
                // The tools panel is shown on every tap, even if the slot was already selected.
                FreeStyleActivity.showToolsPanel();
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                // highlightSelected and updateTouchListeners read the flags, so they run only
                // after all eight flags are set. Called earlier, they would act on the previous
                // selection.
                highlightSelected();
                updateTouchListeners();
                break;

            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                slot5Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                slot6Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                slot7Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot8Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

            case R.id.image8:
                FreeStyleActivity.showToolsPanel();
                slot8Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                highlightSelected();
                updateTouchListeners();

                break;

        }
    }

    /**
     * Sets highlightDrawable as the selected slot's foreground, clears the foreground of the other
     * seven and then schedules clearHighlightLater. A foreground replaces the one before it, so a
     * border from setBorderWidth is removed from every slot, and on the selected slot the
     * highlight takes its place. With no flag set, nothing changes and no clear is scheduled.
     */
    public void highlightSelected() {

        if (FreeStyleFragment8.slot1Selected) {

            image1View.setForeground(highlightDrawable);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            // After 5 s the selected slot loses its highlight too, but it stays selected and keeps
            // its touch listener.
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot2Selected) {

            image2View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot3Selected) {

            image3View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot4Selected) {

            image4View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot5Selected) {

            image5View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot6Selected) {

            image6View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image7View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot7Selected) {

            image7View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image8View.setForeground(null);
            clearHighlightLater();

        } else if (FreeStyleFragment8.slot8Selected) {

            image8View.setForeground(highlightDrawable);
            image1View.setForeground(null);
            image2View.setForeground(null);
            image3View.setForeground(null);
            image4View.setForeground(null);
            image5View.setForeground(null);
            image6View.setForeground(null);
            image7View.setForeground(null);
            clearHighlightLater();

        }
    }

    /**
     * Clears the foreground of all eight slots 5000 ms after the call. Each call first cancels the
     * runnable still pending from an earlier call, so a new highlight stays the full 5 s.
     */
    public void clearHighlightLater() {
        // The shared handler runs on the main thread, where touching the views is allowed.
        Handler handler = highlightHandler;
        // The handler carries nothing but this clear runnable, so removing all its callbacks
        // removes only an older clear.
        handler.removeCallbacksAndMessages(null);

        // The runnable clears every foreground, not just the highlight. setBorderWidth cancels it
        // while it is pending, so a border set within the 5 s window stays.
        handler.postDelayed(new Runnable() {
            // The runnable reads the static view fields when it runs, 5 s later, so it clears
            // whichever views those fields hold at that moment.
            public void run() {

                image1View.setForeground(null);
                image2View.setForeground(null);
                image3View.setForeground(null);
                image4View.setForeground(null);
                image5View.setForeground(null);
                image6View.setForeground(null);
                image7View.setForeground(null);
                image8View.setForeground(null);
            }
        }, 5000);
    }

    /**
     * size is the stroke width in pixels, drawn in white. All eight views get their own copy of
     * the GradientDrawable, so each call changes the border of every slot at once. This replaces
     * any highlight foreground currently shown.
     */
    public static void setBorderWidth(int size) {

        highlightHandler.removeCallbacksAndMessages(null);
        // setStroke changes only the template. The slots get the new width through the copies made
        // below. With size 12, each slot gets a 12 px white stroke around its rectangle.
        highlightBorder.setStroke(size, Color.WHITE);
        // newDrawable builds a drawable from the template's shared state, and mutate gives that
        // copy state of its own. Later setStroke calls on the template, or changes to one slot's
        // copy, therefore do not reach the others.
        image1View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image2View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image3View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image4View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image5View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image6View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image7View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        image8View.setForeground(highlightBorder.getConstantState().newDrawable().mutate());

    }

    /**
     * Opens the UCrop screen on uri and writes the result to outputName in the activity's cache
     * directory. The activity starts it, so the result goes to the activity's onActivityResult
     * with requestCode, not to this fragment. cropSelected passes codes 18 to 25 for slots 1 to 8.
     */
    public static void startCrop(Uri uri, int requestCode, String outputName) {

        // The destination is a file URI built from the cache directory and outputName.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), outputName)))
                .start(activity, requestCode);
    }

    /**
     * Request codes 3 to 10 stand for slots 1 to 8, in that order. The result handling in the
     * activity and the pickUriN fields read in onResume rely on this mapping, so the codes must
     * move together. If no slot is selected, no picker is started.
     */
    public static void pickPhoto() {
        // ACTION_PICK on the external images collection asks a gallery app for one image. Its
        // result comes back to the activity with request code 3, because the activity starts it
        // and not this fragment.
        if (slot1Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    3);

        } else if (slot2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    4);

        } else if (slot3Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    5);

        } else if (slot4Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    6);

        } else if (slot5Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    7);

        } else if (slot6Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    8);

        } else if (slot7Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    9);

        } else if (slot8Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    10);

        }
    }

    /**
     * Flips the selected slot left to right by replacing its bitmap with a new mirrored copy.
     * Flipping twice restores the original orientation. A selected view that does not hold a
     * BitmapDrawable, such as an empty slot, is left as it is.
     */
    public static void mirrorSelectedHorizontally() {

        // Direction 22 is the horizontal case in flipBitmap. Each flip reads the view's current
        // bitmap, so flips build on one another, while photoBitmap1 keeps the unflipped image.
        if (slot1Selected) {
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            image1View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image1View.getDrawable()).getBitmap(), 22));

        } else if (slot2Selected) {

            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            image2View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image2View.getDrawable()).getBitmap(), 22));

        } else if (slot3Selected) {

            if (!(image3View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image3View.getDrawable()).getBitmap() == null) return;
            image3View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image3View.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {

            if (!(image4View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image4View.getDrawable()).getBitmap() == null) return;
            image4View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image4View.getDrawable()).getBitmap(), 22));

        } else if (slot5Selected) {

            if (!(image5View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image5View.getDrawable()).getBitmap() == null) return;
            image5View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image5View.getDrawable()).getBitmap(), 22));

        } else if (slot6Selected) {

            if (!(image6View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image6View.getDrawable()).getBitmap() == null) return;
            image6View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image6View.getDrawable()).getBitmap(), 22));

        } else if (slot7Selected) {

            if (!(image7View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image7View.getDrawable()).getBitmap() == null) return;
            image7View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image7View.getDrawable()).getBitmap(), 22));

        } else if (slot8Selected) {

            if (!(image8View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image8View.getDrawable()).getBitmap() == null) return;
            image8View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image8View.getDrawable()).getBitmap(), 22));

        }
    }

    /**
     * Flips the selected slot top to bottom with flipBitmap direction 23, using the same guard and
     * replacement as mirrorSelectedHorizontally. A slot without a bitmap makes the method return
     * at once, so no later branch is tried. Two calls restore the original, and one horizontal
     * plus one vertical flip give the same result as a 180 degree turn.
     */
    public static void mirrorSelectedVertically() {

        if (slot1Selected) {
            // The guard checks both the drawable's type and its bitmap before the cast and the
            // flip, so an empty slot is left as it is.
            if (!(image1View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image1View.getDrawable()).getBitmap() == null) return;
            image1View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image1View.getDrawable()).getBitmap(), 23));

        } else if (slot2Selected) {

            if (!(image2View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image2View.getDrawable()).getBitmap() == null) return;
            image2View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image2View.getDrawable()).getBitmap(), 23));

        } else if (slot3Selected) {

            if (!(image3View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image3View.getDrawable()).getBitmap() == null) return;
            image3View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image3View.getDrawable()).getBitmap(), 23));

        } else if (slot4Selected) {

            if (!(image4View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image4View.getDrawable()).getBitmap() == null) return;
            image4View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image4View.getDrawable()).getBitmap(), 23));

        } else if (slot5Selected) {

            if (!(image5View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image5View.getDrawable()).getBitmap() == null) return;
            image5View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image5View.getDrawable()).getBitmap(), 23));

        } else if (slot6Selected) {

            if (!(image6View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image6View.getDrawable()).getBitmap() == null) return;
            image6View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image6View.getDrawable()).getBitmap(), 23));

        } else if (slot7Selected) {

            if (!(image7View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image7View.getDrawable()).getBitmap() == null) return;
            image7View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image7View.getDrawable()).getBitmap(), 23));

        } else if (slot8Selected) {

            if (!(image8View.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) image8View.getDrawable()).getBitmap() == null) return;
            image8View.setImageBitmap(flipBitmap(
                    ((BitmapDrawable) image8View.getDrawable()).getBitmap(), 23));

        }
    }

    /**
     * Calls setControlItemsHidden(true) on every sticker in both lists and skips null entries. The
     * casts rely on stickerImages holding only StickerImageView and stickerTexts only
     * StickerTextView, which is what addStickerImage and addStickerText add; any other view type
     * in them would fail the cast. With both lists empty, it returns without doing anything.
     */
    public static void hideAllControls() {
        // The size is read once before the loop, which assumes the list does not change while it
        // runs.
        int imagesSize = stickerImages.size();

        for (int i = 0; i < imagesSize; i++) {
            // Null entries are skipped and left in the list.
            if (stickerImages.get(i) != null) {
                StickerImageView stickerImage = (StickerImageView) stickerImages.get(i);
                stickerImage.setControlItemsHidden(true);
            }
        }

        int textsSize = stickerTexts.size();

        for (int i = 0; i < textsSize; i++) {
            if (stickerTexts.get(i) != null) {
                StickerTextView stickerText = (StickerTextView) stickerTexts.get(i);
                stickerText.setControlItemsHidden(true);
            }
        }

    }

    /**
     * Starts UCrop on the selected slot's original file from photoPaths, not on the bitmap the
     * view shows, so flips are not part of what gets cropped. Slots 1 to 8 use request codes 18 to
     * 25, and all write to SAMPLE_CROPPED_IMAGE_NAME. With slot 4 selected it crops
     * photoPaths.get(3) with code 21. A slot with no path makes get throw, the catch logs it and
     * no crop starts.
     */
    public static void cropSelected() {

        if (slot1Selected) {

            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(0));
                // Code 18 stands for slot 1. The activity's result handling has to map it back to
                // the same slot.
                startCrop(source_uri, 18, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                // printStackTrace only logs the error. The user sees no message and the slot stays
                // as it is.
                e.printStackTrace();
            }
        } else if (slot2Selected) {

            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(1));
                startCrop(source_uri, 19, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(2));
                startCrop(source_uri, 20, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(3));
                startCrop(source_uri, 21, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (FreeStyleFragment8.slot5Selected) {
            // Slot 5 uses code 22. Here 22 and 23 are request codes and have nothing to do with
            // the flip directions in flipBitmap.
            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(4));
                startCrop(source_uri, 22, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(5));
                startCrop(source_uri, 23, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7Selected) {
            try {

                Uri source_uri = Uri.parse("file://" + photoPaths.get(6));
                startCrop(source_uri, 24, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot8Selected) {

            try {

                // Slot 8 reads index 7, the last path any slot uses.
                Uri source_uri = Uri.parse("file://" + photoPaths.get(7));
                startCrop(source_uri, 25, SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies filter number filter, from 0 to 22, to the slot views through ImageEffects. If
     * FreeStyleActivity.filterMode is 0, every slot gets it; with any other mode, each slot whose
     * flag is set gets it. A number outside 0 to 22 matches no case and nothing changes. Filter 4
     * with mode 0 calls applySepia on all eight views; with another mode and slot 2 selected, only
     * image2View gets it.
     */
    public static void applyEffect(int filter) {
        // Mode 0 applies the filter to every photo, otherwise only to the selected one
        if(FreeStyleActivity.filterMode == 0) {
            // These case numbers are the filter indexes also used by the per-slot switches below,
            // so a number has to map to the same ImageEffects call in both places.
            switch (filter) {
                // Each case passes the views in slot order from 1 to 8, including slots that show
                // no image.
                case 0: {

                    ImageEffects.applyOriginal(image1View);
                    ImageEffects.applyOriginal(image2View);
                    ImageEffects.applyOriginal(image3View);
                    ImageEffects.applyOriginal(image4View);
                    ImageEffects.applyOriginal(image5View);
                    ImageEffects.applyOriginal(image6View);
                    ImageEffects.applyOriginal(image7View);
                    ImageEffects.applyOriginal(image8View);

                    break;
                }
                case 1: {

                    ImageEffects.applyAutoFix(image1View);
                    ImageEffects.applyAutoFix(image2View);
                    ImageEffects.applyAutoFix(image3View);
                    ImageEffects.applyAutoFix(image4View);
                    ImageEffects.applyAutoFix(image5View);
                    ImageEffects.applyAutoFix(image6View);
                    ImageEffects.applyAutoFix(image7View);
                    ImageEffects.applyAutoFix(image8View);

                    break;
                }
                case 2: {

                    ImageEffects.applyBlackWhite(image1View);
                    ImageEffects.applyBlackWhite(image2View);
                    ImageEffects.applyBlackWhite(image3View);
                    ImageEffects.applyBlackWhite(image4View);
                    ImageEffects.applyBlackWhite(image5View);
                    ImageEffects.applyBlackWhite(image6View);
                    ImageEffects.applyBlackWhite(image7View);
                    ImageEffects.applyBlackWhite(image8View);

                    break;
                }
                case 3: {

                    ImageEffects.applyGrain(image1View);
                    ImageEffects.applyGrain(image2View);
                    ImageEffects.applyGrain(image3View);
                    ImageEffects.applyGrain(image4View);
                    ImageEffects.applyGrain(image5View);
                    ImageEffects.applyGrain(image6View);
                    ImageEffects.applyGrain(image7View);
                    ImageEffects.applyGrain(image8View);

                    break;
                }
                case 4: {

                    ImageEffects.applySepia(image1View);
                    ImageEffects.applySepia(image2View);
                    ImageEffects.applySepia(image3View);
                    ImageEffects.applySepia(image4View);
                    ImageEffects.applySepia(image5View);
                    ImageEffects.applySepia(image6View);
                    ImageEffects.applySepia(image7View);
                    ImageEffects.applySepia(image8View);

                    break;
                }
                case 5: {

                    ImageEffects.applyXpro(image1View);
                    ImageEffects.applyXpro(image2View);
                    ImageEffects.applyXpro(image3View);
                    ImageEffects.applyXpro(image4View);
                    ImageEffects.applyXpro(image5View);
                    ImageEffects.applyXpro(image6View);
                    ImageEffects.applyXpro(image7View);
                    ImageEffects.applyXpro(image8View);

                    break;
                }
                case 6: {

                    ImageEffects.applyCrossProcess(image1View);
                    ImageEffects.applyCrossProcess(image2View);
                    ImageEffects.applyCrossProcess(image3View);
                    ImageEffects.applyCrossProcess(image4View);
                    ImageEffects.applyCrossProcess(image5View);
                    ImageEffects.applyCrossProcess(image6View);
                    ImageEffects.applyCrossProcess(image7View);
                    ImageEffects.applyCrossProcess(image8View);

                    break;
                }
                case 7: {

                    ImageEffects.applyFade(image1View);
                    ImageEffects.applyFade(image2View);
                    ImageEffects.applyFade(image3View);
                    ImageEffects.applyFade(image4View);
                    ImageEffects.applyFade(image5View);
                    ImageEffects.applyFade(image6View);
                    ImageEffects.applyFade(image7View);
                    ImageEffects.applyFade(image8View);

                    break;
                }
                case 8: {

                    ImageEffects.applyInstant(image1View);
                    ImageEffects.applyInstant(image2View);
                    ImageEffects.applyInstant(image3View);
                    ImageEffects.applyInstant(image4View);
                    ImageEffects.applyInstant(image5View);
                    ImageEffects.applyInstant(image6View);
                    ImageEffects.applyInstant(image7View);
                    ImageEffects.applyInstant(image8View);

                    break;
                }
                case 9: {

                    ImageEffects.applyNashville(image1View);
                    ImageEffects.applyNashville(image2View);
                    ImageEffects.applyNashville(image3View);
                    ImageEffects.applyNashville(image4View);
                    ImageEffects.applyNashville(image5View);
                    ImageEffects.applyNashville(image6View);
                    ImageEffects.applyNashville(image7View);
                    ImageEffects.applyNashville(image8View);

                    break;
                }
                case 10: {

                    ImageEffects.applyAqua(image1View);
                    ImageEffects.applyAqua(image2View);
                    ImageEffects.applyAqua(image3View);
                    ImageEffects.applyAqua(image4View);
                    ImageEffects.applyAqua(image5View);
                    ImageEffects.applyAqua(image6View);
                    ImageEffects.applyAqua(image7View);
                    ImageEffects.applyAqua(image8View);

                    break;
                }
                case 11: {

                    ImageEffects.applyTender(image1View);
                    ImageEffects.applyTender(image2View);
                    ImageEffects.applyTender(image3View);
                    ImageEffects.applyTender(image4View);
                    ImageEffects.applyTender(image5View);
                    ImageEffects.applyTender(image6View);
                    ImageEffects.applyTender(image7View);
                    ImageEffects.applyTender(image8View);

                    break;
                }
                case 12: {

                    ImageEffects.applyGrass(image1View);
                    ImageEffects.applyGrass(image2View);
                    ImageEffects.applyGrass(image3View);
                    ImageEffects.applyGrass(image4View);
                    ImageEffects.applyGrass(image5View);
                    ImageEffects.applyGrass(image6View);
                    ImageEffects.applyGrass(image7View);
                    ImageEffects.applyGrass(image8View);

                    break;
                }
                case 13: {

                    ImageEffects.applyPink(image1View);
                    ImageEffects.applyPink(image2View);
                    ImageEffects.applyPink(image3View);
                    ImageEffects.applyPink(image4View);
                    ImageEffects.applyPink(image5View);
                    ImageEffects.applyPink(image6View);
                    ImageEffects.applyPink(image7View);
                    ImageEffects.applyPink(image8View);

                    break;
                }
                case 14: {

                    ImageEffects.applySweet(image1View);
                    ImageEffects.applySweet(image2View);
                    ImageEffects.applySweet(image3View);
                    ImageEffects.applySweet(image4View);
                    ImageEffects.applySweet(image5View);
                    ImageEffects.applySweet(image6View);
                    ImageEffects.applySweet(image7View);
                    ImageEffects.applySweet(image8View);

                    break;
                }
                case 15: {

                    ImageEffects.applyColorBoost(image1View);
                    ImageEffects.applyColorBoost(image2View);
                    ImageEffects.applyColorBoost(image3View);
                    ImageEffects.applyColorBoost(image4View);
                    ImageEffects.applyColorBoost(image5View);
                    ImageEffects.applyColorBoost(image6View);
                    ImageEffects.applyColorBoost(image7View);
                    ImageEffects.applyColorBoost(image8View);

                    break;
                }
                case 16: {

                    ImageEffects.applyBlueMessage(image1View);
                    ImageEffects.applyBlueMessage(image2View);
                    ImageEffects.applyBlueMessage(image3View);
                    ImageEffects.applyBlueMessage(image4View);
                    ImageEffects.applyBlueMessage(image5View);
                    ImageEffects.applyBlueMessage(image6View);
                    ImageEffects.applyBlueMessage(image7View);
                    ImageEffects.applyBlueMessage(image8View);

                    break;
                }
                case 17: {

                    ImageEffects.applyEmerald(image1View);
                    ImageEffects.applyEmerald(image2View);
                    ImageEffects.applyEmerald(image3View);
                    ImageEffects.applyEmerald(image4View);
                    ImageEffects.applyEmerald(image5View);
                    ImageEffects.applyEmerald(image6View);
                    ImageEffects.applyEmerald(image7View);
                    ImageEffects.applyEmerald(image8View);

                    break;
                }
                case 18: {

                    ImageEffects.applySoftBlue(image1View);
                    ImageEffects.applySoftBlue(image2View);
                    ImageEffects.applySoftBlue(image3View);
                    ImageEffects.applySoftBlue(image4View);
                    ImageEffects.applySoftBlue(image5View);
                    ImageEffects.applySoftBlue(image6View);
                    ImageEffects.applySoftBlue(image7View);
                    ImageEffects.applySoftBlue(image8View);

                    break;
                }
                case 19: {

                    ImageEffects.applyVintage(image1View);
                    ImageEffects.applyVintage(image2View);
                    ImageEffects.applyVintage(image3View);
                    ImageEffects.applyVintage(image4View);
                    ImageEffects.applyVintage(image5View);
                    ImageEffects.applyVintage(image6View);
                    ImageEffects.applyVintage(image7View);
                    ImageEffects.applyVintage(image8View);

                    break;
                }
                case 20: {

                    ImageEffects.applyCrystalClear(image1View);
                    ImageEffects.applyCrystalClear(image2View);
                    ImageEffects.applyCrystalClear(image3View);
                    ImageEffects.applyCrystalClear(image4View);
                    ImageEffects.applyCrystalClear(image5View);
                    ImageEffects.applyCrystalClear(image6View);
                    ImageEffects.applyCrystalClear(image7View);
                    ImageEffects.applyCrystalClear(image8View);

                    break;
                }
                case 21: {

                    ImageEffects.applyRoseFade(image1View);
                    ImageEffects.applyRoseFade(image2View);
                    ImageEffects.applyRoseFade(image3View);
                    ImageEffects.applyRoseFade(image4View);
                    ImageEffects.applyRoseFade(image5View);
                    ImageEffects.applyRoseFade(image6View);
                    ImageEffects.applyRoseFade(image7View);
                    ImageEffects.applyRoseFade(image8View);

                    break;
                }
                case 22: {

                    ImageEffects.applyRogue(image1View);
                    ImageEffects.applyRogue(image2View);
                    ImageEffects.applyRogue(image3View);
                    ImageEffects.applyRogue(image4View);
                    ImageEffects.applyRogue(image5View);
                    ImageEffects.applyRogue(image6View);
                    ImageEffects.applyRogue(image7View);
                    ImageEffects.applyRogue(image8View);

                    // Filter 22 is the highest number handled here; any larger value falls out of
                    // the switch without a call.
                    break;
                }

            }
        }else{
            // The per-slot blocks are separate if statements, not an else-if chain, so every slot
            // whose flag is set gets the filter. onClick leaves exactly one flag set, so in
            // practice one slot changes. With no flag set, nothing changes.
            if(slot1Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image1View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image1View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image1View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image1View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image1View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image1View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image1View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image1View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image1View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image1View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image1View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image1View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image1View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image1View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image1View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image1View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image1View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image1View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image1View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image1View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image1View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image1View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image1View);

                        break;
                    }

                }
            }
            // This block is tested even when slot 1's block ran, and it runs only if slot2Selected
            // is also true.
            if(slot2Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image2View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image2View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image2View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image2View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image2View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image2View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image2View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image2View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image2View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image2View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image2View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image2View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image2View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image2View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image2View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image2View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image2View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image2View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image2View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image2View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image2View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image2View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image2View);

                        break;
                    }

                }
            }
            // Slot 3 block, with the same 0 to 22 mapping as the blocks above.
            if(slot3Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image3View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image3View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image3View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image3View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image3View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image3View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image3View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image3View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image3View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image3View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image3View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image3View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image3View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image3View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image3View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image3View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image3View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image3View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image3View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image3View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image3View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image3View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image3View);

                        break;
                    }

                }
            }
            // Slot 4 block. Its case numbers have to stay in line with the mode 0 switch.
            if(slot4Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image4View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image4View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image4View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image4View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image4View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image4View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image4View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image4View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image4View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image4View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image4View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image4View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image4View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image4View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image4View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image4View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image4View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image4View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image4View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image4View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image4View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image4View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image4View);

                        break;
                    }

                }
            }
            // Slot 5 block. It runs on its own flag and does not depend on the blocks before it.
            if(slot5Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image5View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image5View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image5View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image5View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image5View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image5View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image5View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image5View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image5View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image5View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image5View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image5View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image5View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image5View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image5View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image5View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image5View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image5View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image5View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image5View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image5View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image5View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image5View);

                        break;
                    }

                }
            }
            // Slot 6 block, with the same filter numbering as every other block.
            if(slot6Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image6View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image6View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image6View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image6View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image6View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image6View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image6View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image6View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image6View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image6View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image6View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image6View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image6View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image6View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image6View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image6View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image6View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image6View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image6View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image6View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image6View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image6View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image6View);

                        break;
                    }

                }
            }
            // Slot 7 block. A filter number outside 0 to 22 leaves image7View unchanged.
            if(slot7Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image7View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image7View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image7View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image7View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image7View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image7View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image7View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image7View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image7View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image7View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image7View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image7View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image7View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image7View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image7View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image7View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image7View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image7View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image7View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image7View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image7View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image7View);

                        break;
                    }
                    case 22: {

                        ImageEffects.applyRogue(image7View);

                        break;
                    }

                }
            }
            // Slot 8 block, the last of the independent checks. It acts only on image8View and
            // does nothing when slot8Selected is false.
            if(slot8Selected){
                switch (filter) {
                    case 0: {

                        ImageEffects.applyOriginal(image8View);

                        break;
                    }
                    case 1: {

                        ImageEffects.applyAutoFix(image8View);

                        break;
                    }
                    case 2: {

                        ImageEffects.applyBlackWhite(image8View);

                        break;
                    }
                    case 3: {

                        ImageEffects.applyGrain(image8View);

                        break;
                    }
                    case 4: {

                        ImageEffects.applySepia(image8View);

                        break;
                    }
                    case 5: {

                        ImageEffects.applyXpro(image8View);

                        break;
                    }
                    case 6: {

                        ImageEffects.applyCrossProcess(image8View);

                        break;
                    }
                    case 7: {

                        ImageEffects.applyFade(image8View);

                        break;
                    }
                    case 8: {

                        ImageEffects.applyInstant(image8View);

                        break;
                    }
                    case 9: {

                        ImageEffects.applyNashville(image8View);

                        break;
                    }
                    case 10: {

                        ImageEffects.applyAqua(image8View);

                        break;
                    }
                    case 11: {

                        ImageEffects.applyTender(image8View);

                        break;
                    }
                    case 12: {

                        ImageEffects.applyGrass(image8View);

                        break;
                    }
                    case 13: {

                        ImageEffects.applyPink(image8View);

                        break;
                    }
                    case 14: {

                        ImageEffects.applySweet(image8View);

                        break;
                    }
                    case 15: {

                        ImageEffects.applyColorBoost(image8View);

                        break;
                    }
                    case 16: {

                        ImageEffects.applyBlueMessage(image8View);

                        break;
                    }
                    case 17: {

                        ImageEffects.applyEmerald(image8View);

                        break;
                    }
                    case 18: {

                        ImageEffects.applySoftBlue(image8View);

                        break;
                    }
                    case 19: {

                        ImageEffects.applyVintage(image8View);

                        break;
                    }
                    case 20: {

                        ImageEffects.applyCrystalClear(image8View);

                        break;
                    }
                    case 21: {

                        ImageEffects.applyRoseFade(image8View);

                        break;
                    }
                    // The last case. Filter 22 calls applyRogue on image8View, and a larger value
                    // leaves the view as it is.
                    case 22: {

                        ImageEffects.applyRogue(image8View);

                        break;
                    }

                }
            }
        }
    }

}
