/*
 * Runs a nine-slot photo collage screen. onCreateView inflates the layout, binds the nine image
 * views, and fills each slot from the activity's photo path list in two ways: a full-size decode
 * kept as the slot's source bitmap, and a 700 by 700 Picasso load for display. A tap on a slot
 * makes it the only selected one through static flags and briefly highlights it.
 * CollagePhotoEditActivity then calls the static helpers (effects, overlay, rotate, flip, crop,
 * pick, remove, border, stickers), which act on the slot whose flag is set. onResume reads the
 * activity's imagePicked and imageCropped flags and its pickUri fields, puts the result into the
 * selected slot, and clears the flag it used.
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
 * Fragment for the nine-slot collage layout. Views, bitmaps, flags and sticker lists are static so
 * that static helpers called from CollagePhotoEditActivity can reach them. Every helper reads the
 * imageView fields, so none may run before onCreateView has assigned them. Slot k uses imageViewk,
 * bitmapk, imagekSelected and filePaths index k-1. onDestroyView sets the views and activity to
 * null again.
 */
public class CollageFragment9 extends Fragment implements View.OnClickListener {

    /**
     * Per-instance, unlike the static fields. onDestroyView looks up image1 inside this view and
     * compares it with the static imageView1 to decide whether the statics still belong to this
     * fragment.
     */
    public View rootView;
    /**
     * Set from getActivity in onCreateView and used by startCrop and pickImageForSelected to start
     * other activities. onDestroyView sets it back to null, so those helpers need a fragment whose
     * view currently exists.
     */
    public static Activity activity;
    /**
     * Assigned in onCreateView from the ids image1 to image9. Every static helper dereferences
     * these without a null check, and the delayed highlight-clearing runnable reads them when it
     * runs, not when it is posted.
     */
    public static ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9;

    /**
     * onClick sets at most one of these to true. Most single-slot helpers test them in an if/else
     * chain from 1 to 9, so if several were true only the lowest-numbered slot would act. The
     * selected-only branch of applyEffectToImages tests each flag on its own. onDestroyView does
     * not reset the flags, so a selection carries over into the next view.
     */
    public static boolean image1Selected, image2Selected, image3Selected, image4Selected, image5Selected, image6Selected, image7Selected, image8Selected, image9Selected;
    /**
     * Holds only the most recent text sticker. Every sticker ever added is kept in stickerTexts,
     * and this field is overwritten on each addTextSticker call and set to null in onDestroyView.
     */
    public static StickerTextView stickerText;
    /**
     * Replaced on every addImageSticker call, so it refers only to the latest image sticker.
     * Earlier ones stay reachable through stickerImages and the container.
     */
    public static StickerImageView stickerImage;
    /**
     * Parent layout (id addSticker) for every sticker view. addImageSticker also takes its Context
     * from this container, so it must be bound before any sticker is added.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Full-resolution decodes from MediaStore getBitmap, not the 700 by 700 images Picasso shows.
     * applyOverlay reads these fields, and rotate, flip and effects do not write them. A field is
     * null after a failed decode or after removeSelected. The onCreateView loop leaves a slot
     * beyond the path list unassigned, so that slot keeps whatever value the field already held.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9;
    /**
     * Static. setBorderWidth sets its stroke and gives each of the nine image views its own copy,
     * so a new width shows on every slot at once.
     */
    public static GradientDrawable strokeDrawable;
    /**
     * Loaded from R.drawable.highlight at the end of onCreateView. highlightSelected moves this
     * single drawable instance onto whichever view is selected.
     */
    public Drawable highlightDrawable;
    /**
     * Static and tied to the main looper, so posted runnables run on the UI thread that owns the
     * views. Calling removeCallbacksAndMessages(null) on it drops everything pending. The only
     * work posted to it here is the highlight clear, which clearHighlightLater, setBorderWidth and
     * onDestroyView each cancel this way.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Typed as View, but hideStickerControls casts the entries, so stickerImages may hold only
     * StickerImageView and stickerTexts only StickerTextView. Both are static and are emptied in
     * onDestroyView, so entries do not outlive the fragment view.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Filled by addTextSticker and walked by hideStickerControls. The field javadoc above explains
     * the element type and when the list is cleared.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * File name used inside the activity's cache directory as the crop destination. Every slot
     * passes this same name to startCrop.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Index k-1 holds the path for slot k, for example index 4 for slot 5. onCreateView assigns
     * CollagePhotoEditActivity.photoPaths to this field, so both names refer to the same list. A
     * change here changes the activity's list too.
     */
    public static ArrayList<String> filePaths = new ArrayList<>();

    /**
     * The order of steps matters. The views must be bound before the load loop and the
     * pending-pick block call into() or setImageBitmap on them. The stroke and highlight drawables
     * are created last, before the view is returned and can take taps or helper calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_9, container, false);


        // Kept in a static field so that the static helpers, which have no fragment instance, can
        // start the picker and the crop activity.
        activity = getActivity();

        // Initialize ImageViews
        imageView1 = rootView.findViewById(R.id.image1);
        // Every slot registers this fragment as its click listener, so all nine taps go through
        // the one onClick switch.
        imageView1.setOnClickListener(this);

        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnClickListener(this);

        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnClickListener(this);

        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnClickListener(this);

        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnClickListener(this);

        imageView6 = rootView.findViewById(R.id.image6);
        imageView6.setOnClickListener(this);

        imageView7 = rootView.findViewById(R.id.image7);
        imageView7.setOnClickListener(this);

        imageView8 = rootView.findViewById(R.id.image8);
        imageView8.setOnClickListener(this);

        imageView9 = rootView.findViewById(R.id.image9);
        imageView9.setOnClickListener(this);

        // Sticker views are added to this layout rather than to the image views, so they float
        // above the whole collage grid.
        stickerContainer = rootView.findViewById(R.id.addSticker);

        // Pre-initialize sticker
        stickerImage = new StickerImageView(getContext());

        // Load images
        filePaths = CollagePhotoEditActivity.photoPaths;

        // Runs once per stored path. Only indices 0 to 8 match a branch, so a tenth path or later
        // is ignored. With four paths, for example, slots 1 to 4 load, and slots 5 to 9 keep the
        // image from the layout and an unassigned bitmap field.
        for (int i = 0; i < filePaths.size(); i++) {

            // Index i picks the slot k = i + 1. The chain restarts as plain if at i == 5 and i ==
            // 7, but i has one value per pass, so exactly one block runs.
            if (i == 0) //Image1
            {
                // A failed decode is logged and sets bitmap1 to null, so the static field keeps no
                // bitmap from an earlier fragment view.
                try {
                    // Uri.parse turns the stored absolute path into a file URI for the content
                    // resolver. The decode is synchronous and full size, while the Picasso load
                    // below is asynchronous and resized, so bitmap1 and what imageView1 shows can
                    // differ in pixel size.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(0)));
                } catch (IOException e) {
                    // Only IOException is caught here. The null assignment below is what marks the
                    // slot as having no source for applyOverlay.
                    e.printStackTrace();
                    bitmap1 = null;
                }

                // Runs whether or not the decode above succeeded, because the catch does not return.
                // All nine slot blocks use the same chain with the same arguments, as do the
                // picked-image chains in onCreateView and onResume. Change them together to keep
                // the slots alike.
                RequestCreator creator = Picasso.get().load(new File(filePaths.get(0)));

                // Picasso decodes to 700 by 700 pixels for display. bitmap1 keeps the full-size
                // decode, and applyOverlay later replaces the view's image with a blend built from
                // bitmap1.
                creator.resize(700, 700);
                // The launcher icon is shown while Picasso loads, and the error() call keeps it if
                // the file cannot be read. In that case the view holds a resource drawable rather
                // than the photo.
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                // into() is asynchronous. The image appears after onCreateView returns, and until
                // then getDrawable() returns the placeholder.
                creator.into(imageView1);

            } else if (i == 1) //Image2
            {
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }

                // Slot 2 follows the same pattern as slot 1, using index 1 of the path list and
                // imageView2.
                RequestCreator creator = Picasso.get().load(new File(filePaths.get(1)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView2);

            } else if (i == 2) //Image3
            {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(2)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView3);

            } else if (i == 3) //Image4
            {
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(3)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView4);

            } else if (i == 4) //Image5
            {
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(4)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView5);

            }

            // A new if rather than else-if. Because i takes one value per pass, the behaviour is
            // the same as a single chain.
            if (i == 5) //Image6
            {
                try {
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap6 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(5)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView6);

            } else if (i == 6) //Image7
            {
                try {
                    bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap7 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(6)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView7);

            }

            // Another chain restart for slots 8 and 9, again with no change in behaviour.
            if (i == 7) //Image8
            {
                try {
                    bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap8 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(7)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView8);

            } else if (i == 8) //Image9
            {
                try {
                    bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + filePaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap9 = null;
                }

                RequestCreator creator = Picasso.get().load(new File(filePaths.get(8)));

                creator.resize(700, 700);
                creator.placeholder(R.mipmap.ic_launcher);
                creator.error(R.mipmap.ic_launcher);

                creator.into(imageView9);

            }
        }

        // When a pick is already pending as the view is created and slot 1 is selected, slot 1 is
        // reloaded from pickUri3 and the path loaded above is replaced. Only slot 1 is handled
        // here. This block does not clear imagePicked. onResume, which runs after onCreateView,
        // loads pickUri3 for slot 1 again and clears the flag.
        if (CollagePhotoEditActivity.imagePicked && image1Selected) {
            // Clearing first means a failed decode below leaves bitmap1 null and the view empty,
            // rather than still showing the path loaded by the loop.
            bitmap1 = null;
            imageView1.setImageResource(0);

            // Builds the string form of pickUri3 by concatenation. The decode and load below use
            // the Uri object directly.
            String picUri = "" + CollagePhotoEditActivity.pickUri3;

            // Unlike the loop above, this catch does not assign null. A failed decode still leaves
            // bitmap1 null because it was cleared two steps earlier.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Shows the full-size decode at once. Picasso's resized load, started just below,
            // replaces it when it finishes.
            imageView1.setImageBitmap(bitmap1);

            RequestCreator creator = Picasso.get().load(CollagePhotoEditActivity.pickUri3);

            // Same 700 by 700 size as the path loads, so slot 1 looks the same whether it came
            // from a path or a pick.
            creator.resize(700, 700);
            creator.placeholder(R.mipmap.ic_launcher);
            creator.error(R.mipmap.ic_launcher);

            creator.into(imageView1);

        }

        //Set up border drawable for the collage images
        strokeDrawable = new GradientDrawable();
        // The rectangle has no stroke until setBorderWidth gives it a width and colour. Creating
        // it here resets any earlier width when a new view is made.
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);

        // Resources.getDrawable(int) is resolved against the activity's theme-independent
        // resources, and the result is shared by all nine slots through highlightSelected.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        // The bound statics now point into this view, so the helpers act on it until the next
        // onCreateView or this view's onDestroyView.
        return rootView;
    }

    /**
     * Applies at most one pick result and then at most one crop result, in that order. Both chains
     * can run in the same resume if both flags are set. Slot k reads field pickUri(k+2), for
     * example slot 4 reads pickUri6, matching the request codes used by pickImageForSelected. If
     * no slot flag is true, neither flag is cleared and the same check runs again on the next
     * resume.
     */
    @Override
    public void onResume() {
        //Dynamically set the Picked images from gallery or camera
        if (CollagePhotoEditActivity.imagePicked && image1Selected) {

            // Slot 1 is handled differently from the other slots. Its view gets a 700 by 700
            // Picasso load, and bitmap1 gets the full decode, without a direct setImageBitmap
            // call.
            RequestCreator creator = Picasso.get().load(CollagePhotoEditActivity.pickUri3);

            creator.resize(700, 700);
            creator.placeholder(R.mipmap.ic_launcher);
            creator.error(R.mipmap.ic_launcher);

            creator.into(imageView1);

            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing here makes the pick apply once. It is cleared even when the decode failed.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image2Selected) {
            // Slots 2 to 9 skip Picasso and show the full-size decode directly. If getBitmap
            // throws, bitmap2 keeps its previous value, and that value is shown again below.
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The view shows exactly the bitmap stored in bitmap2, so the view and the overlay
            // source match for this slot until another edit.
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image4Selected) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image7Selected) {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image8Selected) {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && image9Selected) {
            try {
                bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imagePicked = false;
        }

        //Dynamically set the Cropped picked images from gallery or camera
        if (CollagePhotoEditActivity.imageCropped && image1Selected) {
            // Decodes the same pickUri3 that the pick branch uses for slot 1. The crop result is
            // therefore read from whatever URI that field holds when this runs.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView1.setImageBitmap(bitmap1);
            // Reset so that the crop result is applied only once.
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image2Selected) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image4Selected) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image7Selected) {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image8Selected) {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && image9Selected) {
            try {
                bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imageCropped = false;
        }

        // The superclass call comes last, so the slot updates above finish before the base
        // fragment's resume work.
        super.onResume();
    }

    /**
     * Runs when this fragment's view goes away, including on a configuration change, after which
     * onCreateView binds a new set of views.
     */
    @Override
    public void onDestroyView() {
        // The lists are cleared unconditionally, even when a newer view already owns the statics.
        // Stickers added by that newer view would then drop out of hideStickerControls.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            // Cancels the pending highlight clear before the views are nulled. Otherwise that
            // runnable would later call setForeground on null fields.
            highlightHandler.removeCallbacksAndMessages(null);
            // Only the view-related statics are reset. The bitmaps, selection flags,
            // strokeDrawable and filePaths stay as they were.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = imageView8 = imageView9 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            activity = null;
        }
        // Called last, after the statics have been cleared against this view.
        super.onDestroyView();
    }

    /**
     * Every tap on image1 to image9 shows the tools panel and then makes the tapped slot the only
     * selected one. highlightSelected runs after the flags change, so it highlights the tapped
     * slot.
     */
    @Override
    public void onClick(View v) {
        // Each case calls showToolsPanel before updating the flags, so the panel opens on every
        // slot tap, including a tap on the slot that is already selected.
        switch (v.getId()) {
            // The nine-slot cases below all follow this shape, setting exactly one flag to true.
            case R.id.image1:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = true;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            // These ids clear every selection. highlightSelected then finds no true flag and
            // leaves all foregrounds unchanged, and the single-slot helpers do nothing until
            // another slot is tapped.
            case R.id.image10:
            case R.id.image11:
            case R.id.image12:
            case R.id.image13:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                // All nine flags false: rotate, crop, pick, remove, flip and
                // enableTouchForSelected fall through every branch without acting.
                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            // Same shape as the image1 case, with only image2Selected set to true.
            case R.id.image2:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = true;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image3:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = true;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image4:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = true;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image5:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = true;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image6:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = true;
                image7Selected = false;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image7:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = true;
                image8Selected = false;
                image9Selected = false;

                break;

            case R.id.image8:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = true;
                image9Selected = false;

                break;

            case R.id.image9:
                //implement showing Tools panel for Collage Edit Functions
                CollagePhotoEditActivity.showToolsPanel();

                image1Selected = false;
                image2Selected = false;
                image3Selected = false;
                image4Selected = false;
                image5Selected = false;
                image6Selected = false;
                image7Selected = false;
                image8Selected = false;
                image9Selected = true;

                break;

            // A tap on any other id leaves the flags as they were, but highlightSelected below
            // still runs and re-highlights the current selection.
            default:
                break;
        }

        // Runs for every tap, so tapping the selected slot again restarts the highlight and its
        // five-second clear.
        highlightSelected();
    }

    /**
     * Only the first true flag in order 1 to 9 is highlighted, and the other eight foregrounds are
     * set to null. A border from setBorderWidth is therefore lost on all nine slots: eight lose it
     * at once, and the highlighted one loses it when the delayed clear runs. When no flag is true,
     * nothing changes and no clear is scheduled.
     */
    public void highlightSelected() {

        if (image1Selected) {
            // The same drawable instance moves between views. A view's foreground is replaced here
            // instead of being drawn twice, because the other views are cleared in the same step.
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            // Schedules all foregrounds to be cleared after five seconds, and cancels any clear
            // already pending from an earlier highlight.
            clearHighlightLater();
        } else if (image2Selected) {
            // Slot 2 gets the highlight, and every other slot is cleared, including slot 1 from an
            // earlier selection.
            imageView1.setForeground(null);
            imageView2.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        } else if (image3Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(highlightDrawable);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        } else if (image4Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(highlightDrawable);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        }
        else if (image5Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(highlightDrawable);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        }
        else if (image6Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(highlightDrawable);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        }
        else if (image7Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(highlightDrawable);
            imageView8.setForeground(null);
            imageView9.setForeground(null);

            clearHighlightLater();
        }
        else if (image8Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(highlightDrawable);
            imageView9.setForeground(null);

            clearHighlightLater();
        }
        else if (image9Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(highlightDrawable);

            clearHighlightLater();
        }

    }

    /**
     * The stroke width is in pixels and the colour is always white. Each of the nine views gets
     * its own copy of strokeDrawable, so one call changes the border everywhere. Setting it as
     * foreground replaces a current highlight, and a clearing runnable still pending from
     * clearHighlightLater is cancelled so that the border stays.
     */
    public static void setBorderWidth(int width) {
        // The width is passed straight to GradientDrawable.setStroke, so it is in pixels, not
        // density-independent units. On a screen with density 3, for example, 6 draws a two-dp
        // line.
        strokeDrawable.setStroke(width, Color.WHITE);
        // Without this, a highlight clear still pending from a recent tap would remove the border
        // a few seconds later.
        highlightHandler.removeCallbacksAndMessages(null);
        // newDrawable gives each view its own drawable built from the shared state, and mutate
        // separates that copy's state. A later setStroke on strokeDrawable therefore does not
        // change borders already set, and a new width needs another call to this method.
        imageView1.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView2.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView3.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView4.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView5.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView6.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView7.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView8.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView9.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());

    }

    /**
     * Instance method, so the highlight clearing exists only while a fragment instance calls it.
     * The handler and the views it touches are static.
     */
    public void clearHighlightLater() {
        // The shared handler runs on the main thread. Each call cancels the runnable still pending
        // from an earlier call before posting its own, so a new highlight stays the full delay.
        final Handler handler = highlightHandler;
        handler.removeCallbacksAndMessages(null);
        // The delay is 5000 milliseconds. The runnable does not hold the views; it reads the
        // static fields when it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears all nine foregrounds, not only the highlighted one. A border applied
                // through setBorderWidth uses the same foreground slot, but setBorderWidth cancels
                // this runnable while it is pending.
                imageView1.setForeground(null);
                // Clears all nine foregrounds in the same pass as slot 1, so the highlighted slot
                // and any leftover foreground all go together.
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
                imageView6.setForeground(null);
                imageView7.setForeground(null);
                imageView8.setForeground(null);
                imageView9.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Replaces the image of every view whose slot has a stored source with a blend of the given
     * bitmap and that source, using OVERLAY; a slot without one is left as it is. The stored
     * sources are used rather than the views' current images, so earlier rotations, flips and
     * effects on the views are replaced.
     */
    public static void applyOverlay(Bitmap bitmap) {
        // A slot whose source is null, after removal or a failed decode, keeps its current image.
        // The same overlay bitmap is blended with each slot's source, and every call builds a
        // fresh result from the sources, so repeated calls do not stack overlays.
        if (bitmap1 != null)
            imageView1.setImageBitmap(BitmapBlender.blend(bitmap, bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            imageView2.setImageBitmap(BitmapBlender.blend(bitmap, bitmap2, PorterDuff.Mode.OVERLAY));
        if (bitmap3 != null)
            imageView3.setImageBitmap(BitmapBlender.blend(bitmap, bitmap3, PorterDuff.Mode.OVERLAY));
        if (bitmap4 != null)
            imageView4.setImageBitmap(BitmapBlender.blend(bitmap, bitmap4, PorterDuff.Mode.OVERLAY));

        // Slots 5 to 9 follow the same check as slots 1 to 4, each guarded by its own source
        // bitmap.
        if (bitmap5 != null)
            imageView5.setImageBitmap(BitmapBlender.blend(bitmap, bitmap5, PorterDuff.Mode.OVERLAY));
        if (bitmap6 != null)
            imageView6.setImageBitmap(BitmapBlender.blend(bitmap, bitmap6, PorterDuff.Mode.OVERLAY));
        if (bitmap7 != null)
            imageView7.setImageBitmap(BitmapBlender.blend(bitmap, bitmap7, PorterDuff.Mode.OVERLAY));
        if (bitmap8 != null)
            imageView8.setImageBitmap(BitmapBlender.blend(bitmap, bitmap8, PorterDuff.Mode.OVERLAY));
        if (bitmap9 != null)
            imageView9.setImageBitmap(BitmapBlender.blend(bitmap, bitmap9, PorterDuff.Mode.OVERLAY));

    }

    /**
     * i selects one of 23 effects, 0 to 22; any other value does nothing. When filterMode is
     * 0, the effect goes to all nine views. Any other mode value applies it only to the selected
     * slots.
     */
    public static void applyEffectToImages(int i) {
        // filterMode is read at call time from the activity. Only the value 0 means all slots, and
        // every other value means selected slots only.
        if (CollagePhotoEditActivity.filterMode == 0)
        {
            //For ALL images
            switch (i) {
                // In all-slots mode, each effect goes to the nine views in order 1 to 9, whether
                // or not a slot holds an image.
                case 0:
                    // Effects act on the view itself, not on bitmap1, so applyOverlay later
                    // rebuilds the slot from its unedited source.
                    ImageEffects.applyEffect0(imageView1);
                    ImageEffects.applyEffect0(imageView2);
                    ImageEffects.applyEffect0(imageView3);
                    ImageEffects.applyEffect0(imageView4);
                    ImageEffects.applyEffect0(imageView5);
                    ImageEffects.applyEffect0(imageView6);
                    ImageEffects.applyEffect0(imageView7);
                    ImageEffects.applyEffect0(imageView8);
                    ImageEffects.applyEffect0(imageView9);

                    break;

                case 1:
                    ImageEffects.applyEffect1(imageView1);
                    ImageEffects.applyEffect1(imageView2);
                    ImageEffects.applyEffect1(imageView3);
                    ImageEffects.applyEffect1(imageView4);
                    ImageEffects.applyEffect1(imageView5);
                    ImageEffects.applyEffect1(imageView6);
                    ImageEffects.applyEffect1(imageView7);
                    ImageEffects.applyEffect1(imageView8);
                    ImageEffects.applyEffect1(imageView9);

                    break;

                case 2:
                    ImageEffects.applyEffect2(imageView1);
                    ImageEffects.applyEffect2(imageView2);
                    ImageEffects.applyEffect2(imageView3);
                    ImageEffects.applyEffect2(imageView4);
                    ImageEffects.applyEffect2(imageView5);
                    ImageEffects.applyEffect2(imageView6);
                    ImageEffects.applyEffect2(imageView7);
                    ImageEffects.applyEffect2(imageView8);
                    ImageEffects.applyEffect2(imageView9);

                    break;

                case 3:
                    ImageEffects.applyEffect3(imageView1);
                    ImageEffects.applyEffect3(imageView2);
                    ImageEffects.applyEffect3(imageView3);
                    ImageEffects.applyEffect3(imageView4);
                    ImageEffects.applyEffect3(imageView5);
                    ImageEffects.applyEffect3(imageView6);
                    ImageEffects.applyEffect3(imageView7);
                    ImageEffects.applyEffect3(imageView8);
                    ImageEffects.applyEffect3(imageView9);

                    break;

                case 4:
                    ImageEffects.applyEffect4(imageView1);
                    ImageEffects.applyEffect4(imageView2);
                    ImageEffects.applyEffect4(imageView3);
                    ImageEffects.applyEffect4(imageView4);
                    ImageEffects.applyEffect4(imageView5);
                    ImageEffects.applyEffect4(imageView6);
                    ImageEffects.applyEffect4(imageView7);
                    ImageEffects.applyEffect4(imageView8);
                    ImageEffects.applyEffect4(imageView9);

                    break;

                case 5:
                    ImageEffects.applyEffect5(imageView1);
                    ImageEffects.applyEffect5(imageView2);
                    ImageEffects.applyEffect5(imageView3);
                    ImageEffects.applyEffect5(imageView4);
                    ImageEffects.applyEffect5(imageView5);
                    ImageEffects.applyEffect5(imageView6);
                    ImageEffects.applyEffect5(imageView7);
                    ImageEffects.applyEffect5(imageView8);
                    ImageEffects.applyEffect5(imageView9);

                    break;

                case 6:
                    ImageEffects.applyEffect6(imageView1);
                    ImageEffects.applyEffect6(imageView2);
                    ImageEffects.applyEffect6(imageView3);
                    ImageEffects.applyEffect6(imageView4);
                    ImageEffects.applyEffect6(imageView5);
                    ImageEffects.applyEffect6(imageView6);
                    ImageEffects.applyEffect6(imageView7);
                    ImageEffects.applyEffect6(imageView8);
                    ImageEffects.applyEffect6(imageView9);

                    break;

                case 7:
                    ImageEffects.applyEffect7(imageView1);
                    ImageEffects.applyEffect7(imageView2);
                    ImageEffects.applyEffect7(imageView3);
                    ImageEffects.applyEffect7(imageView4);
                    ImageEffects.applyEffect7(imageView5);
                    ImageEffects.applyEffect7(imageView6);
                    ImageEffects.applyEffect7(imageView7);
                    ImageEffects.applyEffect7(imageView8);
                    ImageEffects.applyEffect7(imageView9);

                    break;

                case 8:
                    ImageEffects.applyEffect8(imageView1);
                    ImageEffects.applyEffect8(imageView2);
                    ImageEffects.applyEffect8(imageView3);
                    ImageEffects.applyEffect8(imageView4);
                    ImageEffects.applyEffect8(imageView5);
                    ImageEffects.applyEffect8(imageView6);
                    ImageEffects.applyEffect8(imageView7);
                    ImageEffects.applyEffect8(imageView8);
                    ImageEffects.applyEffect8(imageView9);

                    break;

                case 9:
                    ImageEffects.applyEffect9(imageView1);
                    ImageEffects.applyEffect9(imageView2);
                    ImageEffects.applyEffect9(imageView3);
                    ImageEffects.applyEffect9(imageView4);
                    ImageEffects.applyEffect9(imageView5);
                    ImageEffects.applyEffect9(imageView6);
                    ImageEffects.applyEffect9(imageView7);
                    ImageEffects.applyEffect9(imageView8);
                    ImageEffects.applyEffect9(imageView9);

                    break;

                case 10:
                    ImageEffects.applyEffect10(imageView1);
                    ImageEffects.applyEffect10(imageView2);
                    ImageEffects.applyEffect10(imageView3);
                    ImageEffects.applyEffect10(imageView4);
                    ImageEffects.applyEffect10(imageView5);
                    ImageEffects.applyEffect10(imageView6);
                    ImageEffects.applyEffect10(imageView7);
                    ImageEffects.applyEffect10(imageView8);
                    ImageEffects.applyEffect10(imageView9);

                    break;

                case 11:
                    ImageEffects.applyEffect11(imageView1);
                    ImageEffects.applyEffect11(imageView2);
                    ImageEffects.applyEffect11(imageView3);
                    ImageEffects.applyEffect11(imageView4);
                    ImageEffects.applyEffect11(imageView5);
                    ImageEffects.applyEffect11(imageView6);
                    ImageEffects.applyEffect11(imageView7);
                    ImageEffects.applyEffect11(imageView8);
                    ImageEffects.applyEffect11(imageView9);

                    break;

                case 12:
                    ImageEffects.applyEffect12(imageView1);
                    ImageEffects.applyEffect12(imageView2);
                    ImageEffects.applyEffect12(imageView3);
                    ImageEffects.applyEffect12(imageView4);
                    ImageEffects.applyEffect12(imageView5);
                    ImageEffects.applyEffect12(imageView6);
                    ImageEffects.applyEffect12(imageView7);
                    ImageEffects.applyEffect12(imageView8);
                    ImageEffects.applyEffect12(imageView9);

                    break;

                case 13:
                    ImageEffects.applyEffect13(imageView1);
                    ImageEffects.applyEffect13(imageView2);
                    ImageEffects.applyEffect13(imageView3);
                    ImageEffects.applyEffect13(imageView4);
                    ImageEffects.applyEffect13(imageView5);
                    ImageEffects.applyEffect13(imageView6);
                    ImageEffects.applyEffect13(imageView7);
                    ImageEffects.applyEffect13(imageView8);
                    ImageEffects.applyEffect13(imageView9);

                    break;

                case 14:
                    ImageEffects.applyEffect14(imageView1);
                    ImageEffects.applyEffect14(imageView2);
                    ImageEffects.applyEffect14(imageView3);
                    ImageEffects.applyEffect14(imageView4);
                    ImageEffects.applyEffect14(imageView5);
                    ImageEffects.applyEffect14(imageView6);
                    ImageEffects.applyEffect14(imageView7);
                    ImageEffects.applyEffect14(imageView8);
                    ImageEffects.applyEffect14(imageView9);

                    break;

                case 15:
                    ImageEffects.applyEffect15(imageView1);
                    ImageEffects.applyEffect15(imageView2);
                    ImageEffects.applyEffect15(imageView3);
                    ImageEffects.applyEffect15(imageView4);
                    ImageEffects.applyEffect15(imageView5);
                    ImageEffects.applyEffect15(imageView6);
                    ImageEffects.applyEffect15(imageView7);
                    ImageEffects.applyEffect15(imageView8);
                    ImageEffects.applyEffect15(imageView9);

                    break;

                case 16:
                    ImageEffects.applyEffect16(imageView1);
                    ImageEffects.applyEffect16(imageView2);
                    ImageEffects.applyEffect16(imageView3);
                    ImageEffects.applyEffect16(imageView4);
                    ImageEffects.applyEffect16(imageView5);
                    ImageEffects.applyEffect16(imageView6);
                    ImageEffects.applyEffect16(imageView7);
                    ImageEffects.applyEffect16(imageView8);
                    ImageEffects.applyEffect16(imageView9);

                    break;

                case 17:
                    ImageEffects.applyEffect17(imageView1);
                    ImageEffects.applyEffect17(imageView2);
                    ImageEffects.applyEffect17(imageView3);
                    ImageEffects.applyEffect17(imageView4);
                    ImageEffects.applyEffect17(imageView5);
                    ImageEffects.applyEffect17(imageView6);
                    ImageEffects.applyEffect17(imageView7);
                    ImageEffects.applyEffect17(imageView8);
                    ImageEffects.applyEffect17(imageView9);

                    break;

                case 18:
                    ImageEffects.applyEffect18(imageView1);
                    ImageEffects.applyEffect18(imageView2);
                    ImageEffects.applyEffect18(imageView3);
                    ImageEffects.applyEffect18(imageView4);
                    ImageEffects.applyEffect18(imageView5);
                    ImageEffects.applyEffect18(imageView6);
                    ImageEffects.applyEffect18(imageView7);
                    ImageEffects.applyEffect18(imageView8);
                    ImageEffects.applyEffect18(imageView9);

                    break;

                case 19:
                    ImageEffects.applyEffect19(imageView1);
                    ImageEffects.applyEffect19(imageView2);
                    ImageEffects.applyEffect19(imageView3);
                    ImageEffects.applyEffect19(imageView4);
                    ImageEffects.applyEffect19(imageView5);
                    ImageEffects.applyEffect19(imageView6);
                    ImageEffects.applyEffect19(imageView7);
                    ImageEffects.applyEffect19(imageView8);
                    ImageEffects.applyEffect19(imageView9);

                    break;

                case 20:
                    ImageEffects.applyEffect20(imageView1);
                    ImageEffects.applyEffect20(imageView2);
                    ImageEffects.applyEffect20(imageView3);
                    ImageEffects.applyEffect20(imageView4);
                    ImageEffects.applyEffect20(imageView5);
                    ImageEffects.applyEffect20(imageView6);
                    ImageEffects.applyEffect20(imageView7);
                    ImageEffects.applyEffect20(imageView8);
                    ImageEffects.applyEffect20(imageView9);

                    break;

                case 21:
                    ImageEffects.applyEffect21(imageView1);
                    ImageEffects.applyEffect21(imageView2);
                    ImageEffects.applyEffect21(imageView3);
                    ImageEffects.applyEffect21(imageView4);
                    ImageEffects.applyEffect21(imageView5);
                    ImageEffects.applyEffect21(imageView6);
                    ImageEffects.applyEffect21(imageView7);
                    ImageEffects.applyEffect21(imageView8);
                    ImageEffects.applyEffect21(imageView9);

                    break;

                // This case has no break. It reaches the default label, which only breaks, so no
                // further effect runs.
                case 22:
                    ImageEffects.applyEffect22(imageView1);
                    ImageEffects.applyEffect22(imageView2);
                    ImageEffects.applyEffect22(imageView3);
                    ImageEffects.applyEffect22(imageView4);
                    ImageEffects.applyEffect22(imageView5);
                    ImageEffects.applyEffect22(imageView6);
                    ImageEffects.applyEffect22(imageView7);
                    ImageEffects.applyEffect22(imageView8);
                    ImageEffects.applyEffect22(imageView9);

                // Values outside 0 to 22 end up here and leave every view unchanged.
                default:
                    break;
            }
        }

        else {      //For SELECTED images only
            // Each flag is tested on its own. With the single selection that onClick keeps, one
            // view at most is changed. For example, i = 5 with image3Selected runs only
            // applyEffect5 on imageView3.
            if (image1Selected) {
                // This switch maps the effect number to ImageEffects in the same way as the
                // all-slots switch, but for imageView1 alone.
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView1);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView1);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView1);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView1);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView1);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView1);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView1);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView1);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView1);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView1);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView1);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView1);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView1);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView1);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView1);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView1);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView1);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView1);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView1);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView1);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView1);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView1);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView1);
                        break;

                    default:
                        break;
                }
            }

            // Slot 2 repeats the same 23-way mapping, applied to imageView2.
            if (image2Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView2);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView2);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView2);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView2);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView2);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView2);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView2);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView2);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView2);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView2);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView2);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView2);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView2);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView2);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView2);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView2);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView2);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView2);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView2);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView2);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView2);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView2);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView2);
                        break;

                    default:
                        break;
                }
            }

            if (image3Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView3);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView3);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView3);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView3);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView3);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView3);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView3);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView3);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView3);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView3);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView3);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView3);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView3);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView3);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView3);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView3);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView3);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView3);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView3);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView3);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView3);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView3);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView3);
                        break;

                    default:
                        break;
                }
            }

            if (image4Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView4);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView4);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView4);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView4);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView4);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView4);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView4);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView4);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView4);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView4);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView4);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView4);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView4);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView4);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView4);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView4);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView4);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView4);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView4);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView4);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView4);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView4);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView4);
                        break;

                    default:
                        break;
                }
            }

            if (image5Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView5);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView5);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView5);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView5);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView5);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView5);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView5);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView5);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView5);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView5);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView5);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView5);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView5);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView5);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView5);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView5);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView5);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView5);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView5);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView5);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView5);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView5);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView5);
                        break;

                    default:
                        break;
                }
            }

            if (image6Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView6);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView6);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView6);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView6);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView6);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView6);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView6);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView6);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView6);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView6);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView6);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView6);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView6);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView6);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView6);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView6);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView6);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView6);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView6);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView6);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView6);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView6);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView6);
                        break;

                    default:
                        break;
                }
            }

            if (image7Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView7);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView7);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView7);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView7);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView7);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView7);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView7);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView7);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView7);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView7);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView7);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView7);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView7);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView7);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView7);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView7);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView7);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView7);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView7);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView7);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView7);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView7);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView7);
                        break;

                    default:
                        break;
                }
            }

            if (image8Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView8);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView8);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView8);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView8);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView8);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView8);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView8);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView8);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView8);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView8);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView8);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView8);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView8);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView8);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView8);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView8);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView8);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView8);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView8);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView8);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView8);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView8);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView8);
                        break;

                    default:
                        break;
                }
            }

            if (image9Selected) {
                switch (i) {
                    case 0:
                        ImageEffects.applyEffect0(imageView9);
                        break;

                    case 1:
                        ImageEffects.applyEffect1(imageView9);
                        break;

                    case 2:
                        ImageEffects.applyEffect2(imageView9);
                        break;

                    case 3:
                        ImageEffects.applyEffect3(imageView9);
                        break;

                    case 4:
                        ImageEffects.applyEffect4(imageView9);
                        break;

                    case 5:
                        ImageEffects.applyEffect5(imageView9);
                        break;

                    case 6:
                        ImageEffects.applyEffect6(imageView9);
                        break;

                    case 7:
                        ImageEffects.applyEffect7(imageView9);
                        break;

                    case 8:
                        ImageEffects.applyEffect8(imageView9);
                        break;

                    case 9:
                        ImageEffects.applyEffect9(imageView9);
                        break;

                    case 10:
                        ImageEffects.applyEffect10(imageView9);
                        break;

                    case 11:
                        ImageEffects.applyEffect11(imageView9);
                        break;

                    case 12:
                        ImageEffects.applyEffect12(imageView9);
                        break;

                    case 13:
                        ImageEffects.applyEffect13(imageView9);
                        break;

                    case 14:
                        ImageEffects.applyEffect14(imageView9);
                        break;

                    case 15:
                        ImageEffects.applyEffect15(imageView9);
                        break;

                    case 16:
                        ImageEffects.applyEffect16(imageView9);
                        break;

                    case 17:
                        ImageEffects.applyEffect17(imageView9);
                        break;

                    case 18:
                        ImageEffects.applyEffect18(imageView9);
                        break;

                    case 19:
                        ImageEffects.applyEffect19(imageView9);
                        break;

                    case 20:
                        ImageEffects.applyEffect20(imageView9);
                        break;

                    case 21:
                        ImageEffects.applyEffect21(imageView9);
                        break;

                    case 22:
                        ImageEffects.applyEffect22(imageView9);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Passes the angle unchanged to rotateImage for the first selected slot in order 1 to 9. When
     * no slot is selected, nothing happens.
     */
    public static void rotateSelected(int i) {
        // The else-if chain means at most one slot rotates per call, even if several flags were
        // true.
        if (image1Selected)
        {
            rotateImage(imageView1, i);
        }

        else if (image2Selected)
        {
            rotateImage(imageView2, i);
        }

        else if (image3Selected)
        {
            rotateImage(imageView3, i);
        }

        else if (image4Selected)
        {
            rotateImage(imageView4, i);
        }

        else if (image5Selected)
        {
            rotateImage(imageView5, i);
        }

        else if (image6Selected)
        {
            rotateImage(imageView6, i);
        }

        else if (image7Selected)
        {
            rotateImage(imageView7, i);
        }

        else if (image8Selected)
        {
            rotateImage(imageView8, i);
        }

        else if (image9Selected)
        {
            rotateImage(imageView9, i);
        }
    }

    public static void cropSelected()
    {
        // Request codes 18 to 26 belong to slots 1 to 9, so code = slot + 17. For example, slot 4
        // uses code 21, so the activity can tell which slot a crop result is for.
        if (image1Selected)
        {
            try
            {
                // The crop always starts from the stored path at index 0, not from a picked URI or
                // from the edited view, so earlier rotations, flips and effects are not part of
                // the crop input.
                startCrop(Uri.parse("file://" + filePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                // Catching Exception covers an IndexOutOfBoundsException from a path list shorter
                // than the slot number, and a failure inside startCrop. Either one is logged and
                // the crop does not start.
                e.printStackTrace();
            }
        }

        else if (image2Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image3Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image4Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image5Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image6Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image7Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image8Selected)
        {
            try
            {
                startCrop(Uri.parse("file://" + filePaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (image9Selected)
        {
            try
            {
                // Slot 9 uses index 8 and request code 26, the last of the crop codes.
                startCrop(Uri.parse("file://" + filePaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launches the system picker for the first selected slot. Pick request codes 3 to 11 belong to
     * slots 1 to 9, so code = slot + 2, which is the same number as the pickUri field onResume
     * reads for that slot.
     */
    public static void pickImageForSelected()
    {
        //Start an intent to pick image from gallery

        if (image1Selected)
        {
            // ACTION_PICK with the external images collection URI asks for a single image from the
            // device's media store.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The activity starts the picker rather than the fragment, so the result goes to the
            // activity's onActivityResult with code 3.
            activity.startActivityForResult(intent, 3);
        }

        else if (image2Selected)
        {
            Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent2, 4);
        }

        else if (image3Selected)
        {
            Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent3, 5);
        }

        else if (image4Selected)
        {
            Intent intent4 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent4, 6);
        }

        else if (image5Selected)
        {
            Intent intent5 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent5, 7);
        }

        else if (image6Selected)
        {
            Intent intent6 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent6, 8);
        }

        else if (image7Selected)
        {
            Intent intent7 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent7, 9);
        }

        else if (image8Selected)
        {
            Intent intent8 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent8, 10);
        }

        else if (image9Selected)
        {
            Intent intent9 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 9 uses request code 11, the highest pick code, matching pickUri11 in onResume.
            activity.startActivityForResult(intent9, 11);
        }
    }

    /**
     * Clears the selected slot and blanks its entry in filePaths, so later slots keep their
     * indices. set(int, E) throws IndexOutOfBoundsException when the list is shorter than the
     * slot number; nothing here
     * catches it. bitmapN is set to null, so applyOverlay leaves that slot empty.
     */
    public static void removeSelected()
    {
        //Remove/Clear selected image
        if (image1Selected)
        {
            // Resource id 0 clears the image. After this, getDrawable returns null, and the flip
            // helpers leave this slot as it is until a new image is set.
            imageView1.setImageResource(0);
            // Setting the entry to an empty string instead of removing it keeps later slots at the
            // same index, for example slot 5 stays at index 4.
            filePaths.set(0, "");
            // With the source gone, applyOverlay skips this slot, so it stays empty instead of
            // being repainted from an older decode.
            bitmap1 = null;
        }

        else if (image2Selected)
        {
            imageView2.setImageResource(0);
            // Slot 2 is cleared the same way, using index 1 and bitmap2.
            filePaths.set(1, "");
            bitmap2 = null;
        }

        else if (image3Selected)
        {
            imageView3.setImageResource(0);
            filePaths.set(2, "");
            bitmap3 = null;
        }

        else if (image4Selected)
        {
            imageView4.setImageResource(0);
            filePaths.set(3, "");
            bitmap4 = null;
        }

        else if (image5Selected)
        {
            imageView5.setImageResource(0);
            filePaths.set(4, "");
            bitmap5 = null;
        }

        else if (image6Selected)
        {
            imageView6.setImageResource(0);
            filePaths.set(5, "");
            bitmap6 = null;
        }

        else if (image7Selected)
        {
            imageView7.setImageResource(0);
            filePaths.set(6, "");
            bitmap7 = null;
        }

        else if (image8Selected)
        {
            imageView8.setImageResource(0);
            filePaths.set(7, "");
            bitmap8 = null;
        }

        else if (image9Selected)
        {
            imageView9.setImageResource(0);
            filePaths.set(8, "");
            bitmap9 = null;
        }
    }

    /**
     * Mirrors the selected slot left to right, passing 22 to flipBitmap. A view that holds no
     * BitmapDrawable, such as an emptied slot, is left as it is.
     */
    public static void flipSelectedHorizontally()
    {
        //Horizontally flip image
        if (image1Selected)
        {
            // instanceof is false for null, so this check also covers a view with no drawable at
            // all. return ends the whole method, which is equivalent here because only one branch
            // of the chain can run.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // Flips the bitmap the view currently shows, so flips add up with earlier rotations
            // and effects. Two horizontal flips restore the picture. bitmap1 is not updated.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        }

        else if (image2Selected)
        {
            // Same guard and flip for slot 2. The type value 22 selects the left-to-right mirror
            // in flipBitmap.
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        }

        else if (image3Selected)
        {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        }

        else if (image4Selected)
        {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        }

        else if (image5Selected)
        {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        }

        else if (image6Selected)
        {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22));
        }

        else if (image7Selected)
        {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 22));
        }

        else if (image8Selected)
        {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 22));
        }

        else if (image9Selected)
        {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the selected slot top to bottom, passing 23 to flipBitmap. As in the horizontal
     * flip, a view that holds no BitmapDrawable is left as it is.
     */
    public static void flipSelectedVertically()
    {
        //Vertically flip image
        if (image1Selected)
        {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // Type 23 selects the top-to-bottom mirror. Like the horizontal flip, it reads the
            // view's current bitmap and leaves bitmap1 unchanged.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        }

        else if (image2Selected)
        {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        }

        else if (image3Selected)
        {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        }

        else if (image4Selected)
        {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        }

        else if (image5Selected)
        {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        }

        else if (image6Selected)
        {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23));
        }

        else if (image7Selected)
        {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 23));
        }

        else if (image8Selected)
        {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 23));
        }

        else if (image9Selected)
        {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the handles of every sticker added through the two add methods since the lists were
     * last cleared. Null entries are skipped.
     */
    public static void hideStickerControls() {
        // Indexed loops over the lists as they are at call time. The loops themselves add or
        // remove nothing.
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null)
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
        }

        // Text stickers are handled in a second loop, after all image stickers.
        for (int j = 0; j < stickerTexts.size(); j++) {
            if (stickerTexts.get(j) != null)
                ((StickerTextView) stickerTexts.get(j)).setControlItemsHidden(true);
        }
    }

    /**
     * Attaches a new ImageTouchListener to the first selected slot. A view has one touch listener,
     * so a second call replaces the listener instead of adding one.
     */
    public static void enableTouchForSelected()
    {
        if (image1Selected)
        {
            // The listener stays on the view after the selection moves to another slot, so touch
            // handling is enabled per slot and builds up across calls.
            imageView1.setOnTouchListener(new ImageTouchListener());
        }

        else if (image2Selected)
        {
            imageView2.setOnTouchListener(new ImageTouchListener());
        }

        else if (image3Selected)
        {
            imageView3.setOnTouchListener(new ImageTouchListener());
        }

        else if (image4Selected)
        {
            imageView4.setOnTouchListener(new ImageTouchListener());
        }

        else if (image5Selected)
        {
            imageView5.setOnTouchListener(new ImageTouchListener());
        }

        else if (image6Selected)
        {
            imageView6.setOnTouchListener(new ImageTouchListener());
        }

        else if (image7Selected)
        {
            imageView7.setOnTouchListener(new ImageTouchListener());
        }

        else if (image8Selected)
        {
            imageView8.setOnTouchListener(new ImageTouchListener());
        }

        else if (image9Selected)
        {
            imageView9.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Rotates what the view currently draws without its foreground, taken from its drawing cache,
     * not the stored bitmapN source. The capture has the view's own size and already includes its
     * scaling and any earlier rotation, flip or effect. Each call therefore turns the previous
     * result again, and the turns add up: two calls with 90 give a 180 degree turn of the picture
     * as it was first shown.
     */
    public static void rotateImage(ImageView imageView, int degrees) {

        // The drawing cache must be enabled for getDrawingCache below to return a capture. It
        // stays enabled after this method returns.
        imageView.setDrawingCacheEnabled(true);

        // postRotate on an identity matrix turns around the origin. createBitmap then shifts the
        // result so that the whole rotated image fits in the output.
        Matrix matrix = new Matrix();

        // For a 300 by 200 capture, 90 degrees gives a 200 by 300 bitmap. 45 degrees gives about
        // 354 by 354, because 300·cos45 + 200·sin45 ≈ 353.6.
        matrix.postRotate(degrees);

        // The foreground is saved so it can be restored after the capture.
        Drawable foreground = imageView.getForeground();
        // Removing the highlight or border first keeps it out of the captured pixels. Otherwise it
        // would be rotated into the image.
        imageView.setForeground(null);
        // Dropping any older cache forces the next getDrawingCache to draw the view again, now
        // without its foreground.
        imageView.destroyDrawingCache();

        // The capture needs a view that has been laid out with a nonzero width and height.
        Bitmap original = imageView.getDrawingCache();

        // filter true smooths the pixels for angles that are not multiples of 90. The cache bitmap
        // itself is left unchanged.
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

        // The view's scaleType then fits the rotated capture into the same bounds. At angles other
        // than 0 or 180, for example, a 300 by 200 view shows a 200 by 300 image scaled to fit.
        imageView.setImageBitmap(rotatedBitmap);
        // Restores whatever foreground was there before, including a highlight still waiting for
        // its five-second clear.
        imageView.setForeground(foreground);
    }

    /**
     * Returns a new mirrored bitmap of the same size and leaves the input unchanged. The two
     * helpers in this class pass only 22 or 23.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        Matrix matrix = new Matrix();
        // 23 negates y, giving a top-to-bottom mirror.
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // 22 negates x, giving a left-to-right mirror. A 400 by 300 input gives a 400 by 300
            // output.
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Any other type returns null rather than the input. A caller passing that result to
            // setImageBitmap would leave the view with no image.
            return null;
        }
        // createBitmap moves the scaled bounds back to the origin, so the mirrored image has the
        // same width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    /**
     * requestCode is passed on, so the result comes back to the activity's onActivityResult with
     * that code. Output goes to a file named imageName in the cache directory. Every slot passes
     * SAMPLE_CROPPED_IMAGE_NAME, so each crop overwrites the previous output.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // The source URI and a file URI for the cache destination go to UCrop. start() launches
        // the crop screen from the stored activity, so it needs a view whose activity reference is
        // still set.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName)))
                .start(activity, requestCode);
    }

    /**
     * Creates a new stickerImage on each call and sets its bitmap. The view is
     * added both to the list that hideStickerControls walks and to the container.
     */
    public static void addImageSticker(Bitmap bmp) {
        // Taking the Context from the container ties the new sticker to the same context as the
        // view it is added to.
        stickerImage = new StickerImageView(stickerContainer.getContext());
        // The bitmap is shown as it is passed in. The sticker keeps it as its image.
        stickerImage.setImageBitmap(bmp);
        // Adding the sticker to the list lets hideStickerControls reach it later. If addView below
        // throws, the list still holds it.
        stickerImages.add(stickerImage);
        // New stickers are added last, so they draw above earlier stickers in the container.
        stickerContainer.addView(stickerImage);
    }

    /**
     * Creates and shows a text sticker with the given text, colour and font. fontName is a path
     * inside the app's assets, and the view is created with the Context passed in, not the
     * container's.
     */
    public static void addTextSticker(Context ctx, String text, int color,
                         String fontName) {
        // A new view is made on each call, and the field is overwritten. Earlier text stickers
        // stay in the list and the container.
        stickerText = new StickerTextView(ctx);
        stickerText.setText(text);
        stickerText.setColor(color);
        // Typeface.createFromAsset throws a RuntimeException when the asset cannot be loaded. That
        // happens before the two add calls below, so a bad font name leaves no sticker behind.
        stickerText.setTypeFace(Typeface.createFromAsset(ctx.getAssets(),
                fontName));

        // The sticker is added to the list first so hideStickerControls can reach it, then to the
        // container to be drawn.
        stickerTexts.add(stickerText);
        // The text sticker is added after any earlier stickers, so it draws above them.
        stickerContainer.addView(stickerText);
    }
}
