/*
 * Builds and edits a fifteen-photo collage whose state the host activity drives through static
 * calls. onCreateView takes the activity's path list, decodes each of the first fifteen paths at
 * full size into bitmapN and loads a 700 by 700 copy of the same file into imageViewN through
 * Picasso. A tap runs onClick, which makes that slot the only selected one and highlights it; the
 * rotate, flip, crop, pick, clear and touch tools then act on it. Picking and cropping open
 * screens on hostActivity, and onResume later reads the activity's imagePicked, imageCropped and
 * pickUri fields to reload the selected slot.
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
 * Collage screen with fifteen photo slots (image1 to image15 in the layout) plus a container for
 * stickers. Almost all state is static: views, bitmaps, selection flags and sticker lists belong
 * to the class, not the instance. This lets the activity call the static methods without an
 * instance. Each new onCreateView rebinds every one of these fields, and onDestroyView sets the
 * views and hostActivity to null again. When photos are first loaded,
 * slot n pairs imageViewN, bitmapN, isSlotNSelected and photoPaths index n-1.
 */
public class CollageFragment15 extends Fragment implements View.OnClickListener {
    /**
     * Every sticker view added through addStickerImage, in order; hideStickerControls walks it.
     * It is static, so onDestroyView empties it and its entries do not outlast this fragment's
     * view.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<>();
    /**
     * Every text sticker added through addStickerText, in order; hideStickerControls walks it as
     * well.
     */
    public static ArrayList<View> stickerTextViews = new ArrayList<>();
    /**
     * Paths of the photos placed in the slots, index i for slot i+1. onCreateView makes this the
     * same list object as CollagePhotoEditActivity.photoPaths.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Rectangle drawable that setHighlightStroke copies as the foreground of each of the fifteen
     * views; created in onCreateView.
     */
    public static GradientDrawable highlightShape;
    /**
     * Activity that hosts this view; pickPhotoFromGallery and startCrop launch their screens on
     * it, so their results return to the activity. It is set in onCreateView and is null before
     * that and again after onDestroyView.
     */
    public static Activity hostActivity;
    /**
     * The sticker view made most recently; onCreateView makes one and each addStickerImage call
     * replaces it with a new one.
     */
    public static StickerImageView stickerImageView;
    /**
     * Decoded photo for each slot, read straight from the file at full size. overlayAllImages
     * blends from these fields, while rotate, flip and the filters work on what the view shows, so
     * the two can differ. A slot that never got a photo, or was cleared, holds null.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9, bitmap10,
            bitmap11, bitmap12, bitmap13, bitmap14, bitmap15;
    /**
     * Parent of every sticker that addStickerText and addStickerImage create. It is found by the
     * addSticker id in onCreateView and is null before that and after onDestroyView, when both add
     * methods throw NullPointerException at their container call.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Most recent text sticker. Only addStickerText assigns it and onDestroyView nulls it; nothing
     * else in this class reads it, so a new sticker replacing it here does not remove the earlier
     * one, which stays in stickerTextViews and in the container.
     */
    public static StickerTextView lastStickerTextView;
    /**
     * Which slot the tools act on. After any tap handled by onClick, exactly one flag is true.
     * Most methods walk the flags in order 1 to 15 and act only on the first true one. applyEffect
     * outside mode 0 tests them one by one instead.
     */
    public static boolean isSlot1Selected, isSlot2Selected, isSlot3Selected, isSlot4Selected, isSlot5Selected,
            isSlot6Selected, isSlot7Selected, isSlot8Selected, isSlot9Selected, isSlot10Selected, isSlot11Selected,
            isSlot12Selected, isSlot13Selected, isSlot14Selected, isSlot15Selected;
    /**
     * Bound to image1 to image15 in onCreateView. Until then every static method that touches them
     * throws NullPointerException.
     */
    public static ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
            imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15;
    /**
     * File name, without extension, of the crop output in the cache directory. Every slot passes
     * this same name to startCrop.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Root of the layout inflated by this instance. onDestroyView looks up image1 in it to tell
     * whether the static imageView1 still belongs to this instance's view or has already been
     * rebound by a newer one.
     */
    public View rootView;
    /**
     * Drawable that marks the selected slot. It is loaded per instance in onCreateView, which is
     * why highlightSelected is an instance method and not static.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so all instances share one queue of pending highlight
     * clears. It is private and only this class posts to it, so removeCallbacksAndMessages(null)
     * in clearHighlightDelayed, setHighlightStroke and onDestroyView drops just those clears and
     * nothing else.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the view, rebinds every static view field to it and loads the slot photos from the
     * activity's path list. It also finishes a pending gallery pick for slot 1 and creates
     * highlightShape and highlightDrawable. The selection flags are not reset here, so a slot
     * selected on an earlier view is still selected on the new one, although nothing is
     * highlighted until the next tap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain image1 to image15 and addSticker. findViewById returns null for
        // a missing id, and the setOnClickListener call below would then throw.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_1_1, container, false);
        // Stored statically so the static pick and crop methods can start screens without a
        // fragment instance.
        hostActivity = getActivity();
        // findViewById searches only the freshly inflated rootView, which is not attached to the
        // activity yet, so each id has to be in this layout itself.
        imageView1 = rootView.findViewById(R.id.image1);
        // All fifteen views share this fragment as their listener; onClick tells them apart by
        // view id.
        imageView1.setOnClickListener(this);
        // Slots 2 to 15 repeat the slot 1 pattern: layout id imageN goes into imageViewN. onClick,
        // highlightSelected and every tool depend on that pairing, so renaming an id in the layout
        // means changing the matching field and case.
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
        imageView10 = rootView.findViewById(R.id.image10);
        imageView10.setOnClickListener(this);
        imageView11 = rootView.findViewById(R.id.image11);
        imageView11.setOnClickListener(this);
        imageView12 = rootView.findViewById(R.id.image12);
        imageView12.setOnClickListener(this);
        imageView13 = rootView.findViewById(R.id.image13);
        imageView13.setOnClickListener(this);
        imageView14 = rootView.findViewById(R.id.image14);
        imageView14.setOnClickListener(this);
        imageView15 = rootView.findViewById(R.id.image15);
        imageView15.setOnClickListener(this);
        // Container that receives added stickers //
        stickerContainer = rootView.findViewById(R.id.addSticker);
        // Created once per view creation; addStickerImage replaces it with a new view on each call.
        stickerImageView = new StickerImageView(getContext());
        /////////////////////////////// FOR GETTING AND DISPLAYING IMAGES THROUGH PATH ///////////////////////////////
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Index i fills slot i+1, and only the first fifteen paths are used; paths beyond index 14
        // match no branch. With fewer than fifteen paths, the remaining slots keep their layout
        // image, and their bitmap fields are null.
        bitmap1 = bitmap2 = bitmap3 = bitmap4 = bitmap5 = bitmap6 = bitmap7 = bitmap8 = bitmap9 = bitmap10 =
                bitmap11 = bitmap12 = bitmap13 = bitmap14 = bitmap15 = null;
        // With an empty list the body never runs: every bitmapN stays null from the line above,
        // the views keep their layout images, and a later overlayAllImages changes none of them.
        for (int i = 0; i < photoPaths.size(); i++) {
            // Slot 1. Each of the fifteen branches reads its path twice: a synchronous full-size
            // decode into the bitmap field and an asynchronous Picasso load into the view.
            if (i == 0) {
                // The decode runs on the main thread inside onCreateView, so with fifteen paths
                // the view is returned only after all fifteen files have been read in full.
                try {
                    // getBitmap decodes the whole file at full resolution. If it throws
                    // IOException, for example when the file is missing, the trace is printed and
                    // bitmap1 becomes null rather than keeping its previous value. The file scheme
                    // is prefixed because photoPaths holds plain file system paths.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(0))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }
                // The same path is read a second time here, this time as a File, for imageView1.
                RequestCreator loadedBitmap1 = Picasso.get().load(new File(photoPaths.get(0)));
                // Picasso decodes this copy at 700 by 700 pixels, while bitmap1 above keeps the
                // file's own resolution. The view and the field therefore differ in size, and
                // overlayAllImages later swaps in a blend built from the full-size field.
                loadedBitmap1.resize(700, 700);
                // Shown in imageView1 while the asynchronous load is still running.
                loadedBitmap1.placeholder(R.mipmap.ic_launcher);
                // Shown instead when Picasso cannot load the file; bitmap1 may still hold a
                // decode, since the two reads fail or succeed independently.
                loadedBitmap1.error(R.mipmap.ic_launcher);
                // into returns at once and the decoded image arrives later on the main thread. A
                // rotation made before it arrives works on whatever the view draws at that moment,
                // such as the placeholder.
                loadedBitmap1.into(imageView1);

            } else if (i == 1) {
                // Slot 2, path index 1. This branch is reached only when the list holds at least
                // two paths; otherwise bitmap2 stays null and imageView2 keeps its layout image.
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(1))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }
                RequestCreator loadedBitmap2 = Picasso.get().load(new File(photoPaths.get(1)));
                loadedBitmap2.resize(700, 700);
                loadedBitmap2.placeholder(R.mipmap.ic_launcher);
                loadedBitmap2.error(R.mipmap.ic_launcher);
                loadedBitmap2.into(imageView2);

            } else if (i == 2) {
                // Slot 3, path index 2, reached only with at least three paths.
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(2))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }
                RequestCreator loadedBitmap3 = Picasso.get().load(new File(photoPaths.get(2)));
                loadedBitmap3.resize(700, 700);
                loadedBitmap3.placeholder(R.mipmap.ic_launcher);
                loadedBitmap3.error(R.mipmap.ic_launcher);
                loadedBitmap3.into(imageView3);

            } else if (i == 3) {
                // Slot 4, path index 3, reached only with at least four paths.
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(3))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                RequestCreator loadedBitmap4 = Picasso.get().load(new File(photoPaths.get(3)));
                loadedBitmap4.resize(700, 700);
                loadedBitmap4.placeholder(R.mipmap.ic_launcher);
                loadedBitmap4.error(R.mipmap.ic_launcher);
                loadedBitmap4.into(imageView4);

            } else if (i == 4) {
                // Slot 5, path index 4, the last branch of the first else-if chain; it needs at
                // least five paths.
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(4))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }
                RequestCreator loadedBitmap5 = Picasso.get().load(new File(photoPaths.get(4)));
                loadedBitmap5.resize(700, 700);
                loadedBitmap5.placeholder(R.mipmap.ic_launcher);
                loadedBitmap5.error(R.mipmap.ic_launcher);
                loadedBitmap5.into(imageView5);

            }
            // A plain if starts a new chain here instead of continuing the else-if. Since i has
            // one value per pass, still at most one branch runs per pass.
            if (i == 5) {
                // Slot 6, path index 5. From here each slot is reached only when the list holds at
                // least that many paths, up to fifteen for slot 15.
                try {
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(5))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap6 = null;
                }
                RequestCreator loadedBitmap6 = Picasso.get().load(new File(photoPaths.get(5)));
                loadedBitmap6.resize(700, 700);
                loadedBitmap6.placeholder(R.mipmap.ic_launcher);
                loadedBitmap6.error(R.mipmap.ic_launcher);
                loadedBitmap6.into(imageView6);

            } else if (i == 6) {
                // Slot 7, path index 6, reached with seven or more paths.
                try {
                    bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(6))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap7 = null;
                }
                RequestCreator loadedBitmap7 = Picasso.get().load(new File(photoPaths.get(6)));
                loadedBitmap7.resize(700, 700);
                loadedBitmap7.placeholder(R.mipmap.ic_launcher);
                loadedBitmap7.error(R.mipmap.ic_launcher);
                loadedBitmap7.into(imageView7);

            }
            // Third chain: another plain if, covering i 7 and 8 for slots 8 and 9. Together the
            // four chains give every i from 0 to 14 exactly one branch.
            if (i == 7) {
                // Slot 8, path index 7, reached with eight or more paths.
                try {
                    bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(7))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap8 = null;
                }
                RequestCreator loadedBitmap8 = Picasso.get().load(new File(photoPaths.get(7)));
                loadedBitmap8.resize(700, 700);
                loadedBitmap8.placeholder(R.mipmap.ic_launcher);
                loadedBitmap8.error(R.mipmap.ic_launcher);
                loadedBitmap8.into(imageView8);

            } else if (i == 8) {
                // Slot 9, path index 8, reached with nine or more paths.
                try {
                    bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(8))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap9 = null;
                }
                RequestCreator loadedBitmap9 = Picasso.get().load(new File(photoPaths.get(8)));
                loadedBitmap9.resize(700, 700);
                loadedBitmap9.placeholder(R.mipmap.ic_launcher);
                loadedBitmap9.error(R.mipmap.ic_launcher);
                loadedBitmap9.into(imageView9);

            }
            // Fourth chain, covering i 9 to 14 for slots 10 to 15. An i of 15 or more falls
            // through all four chains, which is how paths past the fifteenth are skipped.
            if (i == 9) {
                // Slot 10, path index 9, reached with ten or more paths.
                try {
                    bitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(9))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap10 = null;
                }
                RequestCreator loadedBitmap10 = Picasso.get().load(new File(photoPaths.get(9)));
                loadedBitmap10.resize(700, 700);
                loadedBitmap10.placeholder(R.mipmap.ic_launcher);
                loadedBitmap10.error(R.mipmap.ic_launcher);
                loadedBitmap10.into(imageView10);

            } else if (i == 10) {
                // Slot 11, path index 10, reached with eleven or more paths.
                try {
                    bitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(10))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap11 = null;
                }
                RequestCreator loadedBitmap11 = Picasso.get().load(new File(photoPaths.get(10)));
                loadedBitmap11.resize(700, 700);
                loadedBitmap11.placeholder(R.mipmap.ic_launcher);
                loadedBitmap11.error(R.mipmap.ic_launcher);
                loadedBitmap11.into(imageView11);

            } else if (i == 11) {
                // Slot 12, path index 11, reached with twelve or more paths.
                try {
                    bitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(11))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap12 = null;
                }
                RequestCreator loadedBitmap12 = Picasso.get().load(new File(photoPaths.get(11)));
                loadedBitmap12.resize(700, 700);
                loadedBitmap12.placeholder(R.mipmap.ic_launcher);
                loadedBitmap12.error(R.mipmap.ic_launcher);
                loadedBitmap12.into(imageView12);

            } else if (i == 12) {
                // Slot 13, path index 12, reached with thirteen or more paths.
                try {
                    bitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(12))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap13 = null;
                }
                RequestCreator loadedBitmap13 = Picasso.get().load(new File(photoPaths.get(12)));
                loadedBitmap13.resize(700, 700);
                loadedBitmap13.placeholder(R.mipmap.ic_launcher);
                loadedBitmap13.error(R.mipmap.ic_launcher);
                loadedBitmap13.into(imageView13);

            } else if (i == 13) {
                // Slot 14, path index 13, reached with fourteen or more paths.
                try {
                    bitmap14 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(13))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap14 = null;
                }
                RequestCreator loadedBitmap14 = Picasso.get().load(new File(photoPaths.get(13)));
                loadedBitmap14.resize(700, 700);
                loadedBitmap14.placeholder(R.mipmap.ic_launcher);
                loadedBitmap14.error(R.mipmap.ic_launcher);
                loadedBitmap14.into(imageView14);

            } else if (i == 14) {
                // Slot 15, path index 14, reached only when the list holds fifteen or more paths.
                try {
                    bitmap15 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + (photoPaths.get(14))));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap15 = null;
                }
                RequestCreator loadedBitmap15 = Picasso.get().load(new File(photoPaths.get(14)));
                loadedBitmap15.resize(700, 700);
                loadedBitmap15.placeholder(R.mipmap.ic_launcher);
                loadedBitmap15.error(R.mipmap.ic_launcher);
                loadedBitmap15.into(imageView15);

            }
        }
        // If the user picked an image from the gallery for slot 1, bitmap1 is replaced by it
        if (CollagePhotoEditActivity.imagePicked && isSlot1Selected) {
            // Nulled before the read so that, if the picked file cannot be decoded, bitmap1 ends
            // up null instead of keeping the photo it replaced.
            bitmap1 = null;
            // Resource 0 clears the view, so the old photo is not shown while the picked one
            // loads.
            imageView1.setImageResource(0);

            String uri = CollagePhotoEditActivity.pickUri3 + "";

            // pickUri3 is passed to getBitmap as it stands, with no file scheme added, unlike the
            // path reads above.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Shows the decoded bitmap straight away; if the read above failed, this passes null.
            imageView1.setImageBitmap(bitmap1);
            // The view's final content comes from this 700 by 700 Picasso load of the same Uri.
            // imagePicked is not cleared in onCreateView, so the onResume that follows loads
            // pickUri3 into imageView1 once more and only then clears the flag.
            RequestCreator loadedBitmap1 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            loadedBitmap1.resize(700, 700);
            loadedBitmap1.placeholder(R.mipmap.ic_launcher);
            loadedBitmap1.error(R.mipmap.ic_launcher);
            loadedBitmap1.into(imageView1);
        }

        // Recreated on each onCreateView, so a border width set by setHighlightStroke before a
        // recreation is lost. setHighlightStroke needs this to have run.
        highlightShape = new GradientDrawable();
        highlightShape.setShape(GradientDrawable.RECTANGLE);

        // Looked up through getActivity(), which is non-null during onCreateView.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }


    /**
     * Runs each time the fragment returns to the foreground, including after the gallery picker
     * and the crop screen started on hostActivity. The selected slot is reloaded from the
     * activity's pickUri field. The pick step runs first and the crop step second, so when both
     * flags are set the cropped image is the one left in the view.
     */
    @Override
    public void onResume() {
        // The branches form one else-if chain, so only the lowest-numbered selected slot is
        // reloaded.
        if (CollagePhotoEditActivity.imagePicked && isSlot1Selected) {
            // Slot 1 is the only branch in this chain that reloads through Picasso; slots 2 to 15
            // put the full-size decode straight into the view. Here the view ends up with the 700
            // by 700 copy while bitmap1 holds the full-size read.
            RequestCreator loadedBitmap1 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            loadedBitmap1.resize(700, 700);
            loadedBitmap1.placeholder(R.mipmap.ic_launcher);
            loadedBitmap1.error(R.mipmap.ic_launcher);
            loadedBitmap1.into(imageView1);

            try {
                // Not nulled first, unlike in onCreateView: if this read throws, bitmap1 keeps
                // whatever it held before, such as the photo loaded from the path list.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared only inside a matching branch. If imagePicked is true while no slot flag is
            // set, for example before any tap, the chain matches nothing and the flag stays true
            // until a later resume finds a selected slot.
            CollagePhotoEditActivity.imagePicked = false;

        } else if (CollagePhotoEditActivity.imagePicked && isSlot2Selected) {
            // Slot n reads field pickUri(n+2): slot 2 uses pickUri4, slot 15 uses pickUri17. The
            // number is the same as the request code pickPhotoFromGallery sends for that slot
            // (slot 2 sends 4), so a slot's field and its request code always carry the same
            // number. Keep the two in step when changing either.
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the read above threw, bitmap2 still holds its earlier value, so the view is reset
            // to that full-size photo and any rotation, flip or filter shown on it is lost. If
            // bitmap2 was null, passing null empties the view.
            imageView2.setImageBitmap(bitmap2);
            // Cleared right after the slot is reloaded, so a later resume with no new pick leaves
            // slot 2 as it is.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Same failure rule as slot 2: on a failed read the view is reset to bitmap3's earlier
            // value, or emptied when that was null.
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot4Selected) {
            try {
                // Slot 4's pick result comes back from pickUri6, the field whose number equals the
                // request code 6 that pickPhotoFromGallery sends for slot 4.
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot7Selected) {
            try {
                // Slot 7 reads pickUri9, matching request code 9.
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot8Selected) {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot9Selected) {
            try {
                bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot10Selected) {
            try {
                // Slot 10 reads pickUri12, matching request code 12.
                bitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView10.setImageBitmap(bitmap10);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot11Selected) {
            try {
                bitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView11.setImageBitmap(bitmap11);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot12Selected) {
            try {
                bitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView12.setImageBitmap(bitmap12);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot13Selected) {
            try {
                // Slot 13 reads pickUri15, matching request code 15.
                bitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView13.setImageBitmap(bitmap13);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot14Selected) {
            try {
                bitmap14 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView14.setImageBitmap(bitmap14);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && isSlot15Selected) {
            try {
                // Slot 15 reads pickUri17, the highest pick field, matching request code 17.
                bitmap15 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri17);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView15.setImageBitmap(bitmap15);
            // Clearing the flag in the last branch ends the pick chain; the crop chain below still
            // runs on this same resume.
            CollagePhotoEditActivity.imagePicked = false;
        }
        // This chain is checked after the pick chain rather than inside it. A resume with both
        // imagePicked and imageCropped true runs one branch from each, and this later read decides
        // what the view shows. As in the pick chain, only the lowest-numbered selected slot is
        // handled.
        if (CollagePhotoEditActivity.imageCropped && isSlot1Selected) {
            try {
                // A cropped slot is read from the same pickUri(n+2) field as a picked one, for
                // example pickUri3 for slot 1. The crop result has to be stored in that field for
                // this read to show it. The cache file written by startCrop is never opened here.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The full-size decode goes straight into the view with no Picasso step, so the view
            // draws the same bitmap object that bitmap1 holds.
            imageView1.setImageBitmap(bitmap1);
            // Cleared right after use, so a later resume without a new crop does not reload the
            // slot again. Each branch clears it itself; when no slot is selected the flag stays
            // true.
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot2Selected) {
            try {
                // Slot 2's crop result is read from pickUri4, the same field its pick result uses.
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // As in the pick chain, a failed read leaves bitmap2 unchanged and the view is reset
            // to that earlier value, or emptied when it was null.
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot4Selected) {
            try {
                // Slot 4 reads pickUri6 for a crop as well as for a pick.
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot7Selected) {
            try {
                // Slot 7 reads pickUri9 here too.
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot8Selected) {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot9Selected) {
            try {
                bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot10Selected) {
            try {
                // Slot 10 reads pickUri12 here too.
                bitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView10.setImageBitmap(bitmap10);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot11Selected) {
            try {
                bitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView11.setImageBitmap(bitmap11);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot12Selected) {
            try {
                bitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView12.setImageBitmap(bitmap12);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot13Selected) {
            try {
                // Slot 13 reads pickUri15 here too.
                bitmap13 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView13.setImageBitmap(bitmap13);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot14Selected) {
            try {
                bitmap14 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView14.setImageBitmap(bitmap14);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && isSlot15Selected) {
            try {
                // Slot 15 reads pickUri17, its pick field, for a crop as well.
                bitmap15 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri17);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView15.setImageBitmap(bitmap15);
            CollagePhotoEditActivity.imageCropped = false;
        }
        // Fragment.onResume must be called, or the framework throws SuperNotCalledException.
        // Calling it after the reloads does not change their result.
        super.onResume();
    }

    /**
     * bitmapN, the selection flags and the path list all survive this call. onCreateView resets
     * the bitmaps, but the flags carry over, so a recreated view starts with the old slot still
     * selected.
     */
    @Override
    public void onDestroyView() {
        // Both sticker lists are emptied before the ownership check below, so this happens even
        // when a newer view already owns the static fields; stickers that view added then no
        // longer reach hideStickerControls.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // After this, any static tool that reaches a view throws NullPointerException until
            // the next onCreateView binds new ones.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 =
                    imageView8 = imageView9 = imageView10 = imageView11 = imageView12 = imageView13 =
                    imageView14 = imageView15 = null;
            stickerImageView = null;
            lastStickerTextView = null;
            stickerContainer = null;
            hostActivity = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds all fifteen views from the bitmapN fields. Each one is blended with the same
     * overlayLayer in PorterDuff OVERLAY mode. The source is bitmapN, not what a view currently
     * shows, so any rotation, flip or filter applied to a view since its photo was loaded is
     * replaced by the blended result. Slots whose bitmapN is null are left as they are.
     */
    public static void overlayAllImages(Bitmap overlayLayer) {
        // Slots are updated one by one in order 1 to 15. The bitmap fields are not nulled by
        // onDestroyView, so after it a non-null bitmapN meets a null imageViewN and this call
        // throws at that slot.
        if (bitmap1 != null)
            imageView1.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            imageView2.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap2, PorterDuff.Mode.OVERLAY));
        if (bitmap3 != null)
            imageView3.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap3, PorterDuff.Mode.OVERLAY));
        if (bitmap4 != null)
            imageView4.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap4, PorterDuff.Mode.OVERLAY));
        if (bitmap5 != null)
            imageView5.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap5, PorterDuff.Mode.OVERLAY));
        if (bitmap6 != null)
            imageView6.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap6, PorterDuff.Mode.OVERLAY));
        if (bitmap7 != null)
            imageView7.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap7, PorterDuff.Mode.OVERLAY));
        if (bitmap8 != null)
            imageView8.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap8, PorterDuff.Mode.OVERLAY));
        if (bitmap9 != null)
            imageView9.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap9, PorterDuff.Mode.OVERLAY));
        if (bitmap10 != null)
            imageView10.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap10, PorterDuff.Mode.OVERLAY));
        if (bitmap11 != null)
            imageView11.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap11, PorterDuff.Mode.OVERLAY));
        if (bitmap12 != null)
            imageView12.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap12, PorterDuff.Mode.OVERLAY));
        if (bitmap13 != null)
            imageView13.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap13, PorterDuff.Mode.OVERLAY));
        if (bitmap14 != null)
            imageView14.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap14, PorterDuff.Mode.OVERLAY));
        // Slot 15 last. A slot emptied by clearSelectedImage has a null bitmap and is skipped, so
        // it stays empty rather than getting a blend.
        if (bitmap15 != null)
            imageView15.setImageBitmap(BitmapBlender.blend(overlayLayer, bitmap15, PorterDuff.Mode.OVERLAY));
    }

    /**
     * filterID picks one of ImageEffects.applyFilter0 to applyFilter22. Any other value matches no
     * case, and the method returns without touching a view. The ImageViews are passed to the
     * filters, not the bitmapN fields.
     */
    public static void applyEffect(int filterID) {
        // Mode 0 applies the filter to every collage image, otherwise only to the selected one
        if (CollagePhotoEditActivity.filterMode == 0) {
            // In mode 0 the selection flags are ignored. Every one of the fifteen views gets the
            // filter, including slots that never received a photo.
            switch (filterID) {
                // This mode reads all fifteen view fields, so it throws NullPointerException at
                // imageView1 before onCreateView or after onDestroyView, even though no slot needs
                // to be selected.
                case 0:
                    ImageEffects.applyFilter0(imageView1);
                    ImageEffects.applyFilter0(imageView2);
                    ImageEffects.applyFilter0(imageView3);
                    ImageEffects.applyFilter0(imageView4);
                    ImageEffects.applyFilter0(imageView5);
                    ImageEffects.applyFilter0(imageView6);
                    ImageEffects.applyFilter0(imageView7);
                    ImageEffects.applyFilter0(imageView8);
                    ImageEffects.applyFilter0(imageView9);
                    ImageEffects.applyFilter0(imageView10);
                    ImageEffects.applyFilter0(imageView11);
                    ImageEffects.applyFilter0(imageView12);
                    ImageEffects.applyFilter0(imageView13);
                    ImageEffects.applyFilter0(imageView14);
                    ImageEffects.applyFilter0(imageView15);
                    break;
                // Every case from here to 22 has the same shape: one filter method, fifteen views,
                // slot order 1 to 15.
                case 1:
                    ImageEffects.applyFilter1(imageView1);
                    ImageEffects.applyFilter1(imageView2);
                    ImageEffects.applyFilter1(imageView3);
                    ImageEffects.applyFilter1(imageView4);
                    ImageEffects.applyFilter1(imageView5);
                    ImageEffects.applyFilter1(imageView6);
                    ImageEffects.applyFilter1(imageView7);
                    ImageEffects.applyFilter1(imageView8);
                    ImageEffects.applyFilter1(imageView9);
                    ImageEffects.applyFilter1(imageView10);
                    ImageEffects.applyFilter1(imageView11);
                    ImageEffects.applyFilter1(imageView12);
                    ImageEffects.applyFilter1(imageView13);
                    ImageEffects.applyFilter1(imageView14);
                    ImageEffects.applyFilter1(imageView15);
                    break;

                case 2:
                    ImageEffects.applyFilter2(imageView1);
                    ImageEffects.applyFilter2(imageView2);
                    ImageEffects.applyFilter2(imageView3);
                    ImageEffects.applyFilter2(imageView4);
                    ImageEffects.applyFilter2(imageView5);
                    ImageEffects.applyFilter2(imageView6);
                    ImageEffects.applyFilter2(imageView7);
                    ImageEffects.applyFilter2(imageView8);
                    ImageEffects.applyFilter2(imageView9);
                    ImageEffects.applyFilter2(imageView10);
                    ImageEffects.applyFilter2(imageView11);
                    ImageEffects.applyFilter2(imageView12);
                    ImageEffects.applyFilter2(imageView13);
                    ImageEffects.applyFilter2(imageView14);
                    ImageEffects.applyFilter2(imageView15);
                    break;
                case 3:
                    ImageEffects.applyFilter3(imageView1);
                    ImageEffects.applyFilter3(imageView2);
                    ImageEffects.applyFilter3(imageView3);
                    ImageEffects.applyFilter3(imageView4);
                    ImageEffects.applyFilter3(imageView5);
                    ImageEffects.applyFilter3(imageView6);
                    ImageEffects.applyFilter3(imageView7);
                    ImageEffects.applyFilter3(imageView8);
                    ImageEffects.applyFilter3(imageView9);
                    ImageEffects.applyFilter3(imageView10);
                    ImageEffects.applyFilter3(imageView11);
                    ImageEffects.applyFilter3(imageView12);
                    ImageEffects.applyFilter3(imageView13);
                    ImageEffects.applyFilter3(imageView14);
                    ImageEffects.applyFilter3(imageView15);
                    break;
                case 4:
                    ImageEffects.applyFilter4(imageView1);
                    ImageEffects.applyFilter4(imageView2);
                    ImageEffects.applyFilter4(imageView3);
                    ImageEffects.applyFilter4(imageView4);
                    ImageEffects.applyFilter4(imageView5);
                    ImageEffects.applyFilter4(imageView6);
                    ImageEffects.applyFilter4(imageView7);
                    ImageEffects.applyFilter4(imageView8);
                    ImageEffects.applyFilter4(imageView9);
                    ImageEffects.applyFilter4(imageView10);
                    ImageEffects.applyFilter4(imageView11);
                    ImageEffects.applyFilter4(imageView12);
                    ImageEffects.applyFilter4(imageView13);
                    ImageEffects.applyFilter4(imageView14);
                    ImageEffects.applyFilter4(imageView15);
                    break;
                case 5:
                    ImageEffects.applyFilter5(imageView1);
                    ImageEffects.applyFilter5(imageView2);
                    ImageEffects.applyFilter5(imageView3);
                    ImageEffects.applyFilter5(imageView4);
                    ImageEffects.applyFilter5(imageView5);
                    ImageEffects.applyFilter5(imageView6);
                    ImageEffects.applyFilter5(imageView7);
                    ImageEffects.applyFilter5(imageView8);
                    ImageEffects.applyFilter5(imageView9);
                    ImageEffects.applyFilter5(imageView10);
                    ImageEffects.applyFilter5(imageView11);
                    ImageEffects.applyFilter5(imageView12);
                    ImageEffects.applyFilter5(imageView13);
                    ImageEffects.applyFilter5(imageView14);
                    ImageEffects.applyFilter5(imageView15);
                    break;
                case 6:
                    ImageEffects.applyFilter6(imageView1);
                    ImageEffects.applyFilter6(imageView2);
                    ImageEffects.applyFilter6(imageView3);
                    ImageEffects.applyFilter6(imageView4);
                    ImageEffects.applyFilter6(imageView5);
                    ImageEffects.applyFilter6(imageView6);
                    ImageEffects.applyFilter6(imageView7);
                    ImageEffects.applyFilter6(imageView8);
                    ImageEffects.applyFilter6(imageView9);
                    ImageEffects.applyFilter6(imageView10);
                    ImageEffects.applyFilter6(imageView11);
                    ImageEffects.applyFilter6(imageView12);
                    ImageEffects.applyFilter6(imageView13);
                    ImageEffects.applyFilter6(imageView14);
                    ImageEffects.applyFilter6(imageView15);
                    break;
                case 7:
                    ImageEffects.applyFilter7(imageView1);
                    ImageEffects.applyFilter7(imageView2);
                    ImageEffects.applyFilter7(imageView3);
                    ImageEffects.applyFilter7(imageView4);
                    ImageEffects.applyFilter7(imageView5);
                    ImageEffects.applyFilter7(imageView6);
                    ImageEffects.applyFilter7(imageView7);
                    ImageEffects.applyFilter7(imageView8);
                    ImageEffects.applyFilter7(imageView9);
                    ImageEffects.applyFilter7(imageView10);
                    ImageEffects.applyFilter7(imageView11);
                    ImageEffects.applyFilter7(imageView12);
                    ImageEffects.applyFilter7(imageView13);
                    ImageEffects.applyFilter7(imageView14);
                    ImageEffects.applyFilter7(imageView15);
                    break;
                case 8:
                    ImageEffects.applyFilter8(imageView1);
                    ImageEffects.applyFilter8(imageView2);
                    ImageEffects.applyFilter8(imageView3);
                    ImageEffects.applyFilter8(imageView4);
                    ImageEffects.applyFilter8(imageView5);
                    ImageEffects.applyFilter8(imageView6);
                    ImageEffects.applyFilter8(imageView7);
                    ImageEffects.applyFilter8(imageView8);
                    ImageEffects.applyFilter8(imageView9);
                    ImageEffects.applyFilter8(imageView10);
                    ImageEffects.applyFilter8(imageView11);
                    ImageEffects.applyFilter8(imageView12);
                    ImageEffects.applyFilter8(imageView13);
                    ImageEffects.applyFilter8(imageView14);
                    ImageEffects.applyFilter8(imageView15);
                    break;
                case 9:
                    ImageEffects.applyFilter9(imageView1);
                    ImageEffects.applyFilter9(imageView2);
                    ImageEffects.applyFilter9(imageView3);
                    ImageEffects.applyFilter9(imageView4);
                    ImageEffects.applyFilter9(imageView5);
                    ImageEffects.applyFilter9(imageView6);
                    ImageEffects.applyFilter9(imageView7);
                    ImageEffects.applyFilter9(imageView8);
                    ImageEffects.applyFilter9(imageView9);
                    ImageEffects.applyFilter9(imageView10);
                    ImageEffects.applyFilter9(imageView11);
                    ImageEffects.applyFilter9(imageView12);
                    ImageEffects.applyFilter9(imageView13);
                    ImageEffects.applyFilter9(imageView14);
                    ImageEffects.applyFilter9(imageView15);
                    break;
                case 10:
                    ImageEffects.applyFilter10(imageView1);
                    ImageEffects.applyFilter10(imageView2);
                    ImageEffects.applyFilter10(imageView3);
                    ImageEffects.applyFilter10(imageView4);
                    ImageEffects.applyFilter10(imageView5);
                    ImageEffects.applyFilter10(imageView6);
                    ImageEffects.applyFilter10(imageView7);
                    ImageEffects.applyFilter10(imageView8);
                    ImageEffects.applyFilter10(imageView9);
                    ImageEffects.applyFilter10(imageView10);
                    ImageEffects.applyFilter10(imageView11);
                    ImageEffects.applyFilter10(imageView12);
                    ImageEffects.applyFilter10(imageView13);
                    ImageEffects.applyFilter10(imageView14);
                    ImageEffects.applyFilter10(imageView15);
                    break;
                case 11:
                    ImageEffects.applyFilter11(imageView1);
                    ImageEffects.applyFilter11(imageView2);
                    ImageEffects.applyFilter11(imageView3);
                    ImageEffects.applyFilter11(imageView4);
                    ImageEffects.applyFilter11(imageView5);
                    ImageEffects.applyFilter11(imageView6);
                    ImageEffects.applyFilter11(imageView7);
                    ImageEffects.applyFilter11(imageView8);
                    ImageEffects.applyFilter11(imageView9);
                    ImageEffects.applyFilter11(imageView10);
                    ImageEffects.applyFilter11(imageView11);
                    ImageEffects.applyFilter11(imageView12);
                    ImageEffects.applyFilter11(imageView13);
                    ImageEffects.applyFilter11(imageView14);
                    ImageEffects.applyFilter11(imageView15);
                    break;
                case 12:
                    ImageEffects.applyFilter12(imageView1);
                    ImageEffects.applyFilter12(imageView2);
                    ImageEffects.applyFilter12(imageView3);
                    ImageEffects.applyFilter12(imageView4);
                    ImageEffects.applyFilter12(imageView5);
                    ImageEffects.applyFilter12(imageView6);
                    ImageEffects.applyFilter12(imageView7);
                    ImageEffects.applyFilter12(imageView8);
                    ImageEffects.applyFilter12(imageView9);
                    ImageEffects.applyFilter12(imageView10);
                    ImageEffects.applyFilter12(imageView11);
                    ImageEffects.applyFilter12(imageView12);
                    ImageEffects.applyFilter12(imageView13);
                    ImageEffects.applyFilter12(imageView14);
                    ImageEffects.applyFilter12(imageView15);
                    break;
                case 13:
                    ImageEffects.applyFilter13(imageView1);
                    ImageEffects.applyFilter13(imageView2);
                    ImageEffects.applyFilter13(imageView3);
                    ImageEffects.applyFilter13(imageView4);
                    ImageEffects.applyFilter13(imageView5);
                    ImageEffects.applyFilter13(imageView6);
                    ImageEffects.applyFilter13(imageView7);
                    ImageEffects.applyFilter13(imageView8);
                    ImageEffects.applyFilter13(imageView9);
                    ImageEffects.applyFilter13(imageView10);
                    ImageEffects.applyFilter13(imageView11);
                    ImageEffects.applyFilter13(imageView12);
                    ImageEffects.applyFilter13(imageView13);
                    ImageEffects.applyFilter13(imageView14);
                    ImageEffects.applyFilter13(imageView15);
                    break;
                case 14:
                    ImageEffects.applyFilter14(imageView1);
                    ImageEffects.applyFilter14(imageView2);
                    ImageEffects.applyFilter14(imageView3);
                    ImageEffects.applyFilter14(imageView4);
                    ImageEffects.applyFilter14(imageView5);
                    ImageEffects.applyFilter14(imageView6);
                    ImageEffects.applyFilter14(imageView7);
                    ImageEffects.applyFilter14(imageView8);
                    ImageEffects.applyFilter14(imageView9);
                    ImageEffects.applyFilter14(imageView10);
                    ImageEffects.applyFilter14(imageView11);
                    ImageEffects.applyFilter14(imageView12);
                    ImageEffects.applyFilter14(imageView13);
                    ImageEffects.applyFilter14(imageView14);
                    ImageEffects.applyFilter14(imageView15);
                    break;
                case 15:
                    ImageEffects.applyFilter15(imageView1);
                    ImageEffects.applyFilter15(imageView2);
                    ImageEffects.applyFilter15(imageView3);
                    ImageEffects.applyFilter15(imageView4);
                    ImageEffects.applyFilter15(imageView5);
                    ImageEffects.applyFilter15(imageView6);
                    ImageEffects.applyFilter15(imageView7);
                    ImageEffects.applyFilter15(imageView8);
                    ImageEffects.applyFilter15(imageView9);
                    ImageEffects.applyFilter15(imageView10);
                    ImageEffects.applyFilter15(imageView11);
                    ImageEffects.applyFilter15(imageView12);
                    ImageEffects.applyFilter15(imageView13);
                    ImageEffects.applyFilter15(imageView14);
                    ImageEffects.applyFilter15(imageView15);
                    break;
                case 16:
                    ImageEffects.applyFilter16(imageView1);
                    ImageEffects.applyFilter16(imageView2);
                    ImageEffects.applyFilter16(imageView3);
                    ImageEffects.applyFilter16(imageView4);
                    ImageEffects.applyFilter16(imageView5);
                    ImageEffects.applyFilter16(imageView6);
                    ImageEffects.applyFilter16(imageView7);
                    ImageEffects.applyFilter16(imageView8);
                    ImageEffects.applyFilter16(imageView9);
                    ImageEffects.applyFilter16(imageView10);
                    ImageEffects.applyFilter16(imageView11);
                    ImageEffects.applyFilter16(imageView12);
                    ImageEffects.applyFilter16(imageView13);
                    ImageEffects.applyFilter16(imageView14);
                    ImageEffects.applyFilter16(imageView15);
                    break;
                case 17:
                    ImageEffects.applyFilter17(imageView1);
                    ImageEffects.applyFilter17(imageView2);
                    ImageEffects.applyFilter17(imageView3);
                    ImageEffects.applyFilter17(imageView4);
                    ImageEffects.applyFilter17(imageView5);
                    ImageEffects.applyFilter17(imageView6);
                    ImageEffects.applyFilter17(imageView7);
                    ImageEffects.applyFilter17(imageView8);
                    ImageEffects.applyFilter17(imageView9);
                    ImageEffects.applyFilter17(imageView10);
                    ImageEffects.applyFilter17(imageView11);
                    ImageEffects.applyFilter17(imageView12);
                    ImageEffects.applyFilter17(imageView13);
                    ImageEffects.applyFilter17(imageView14);
                    ImageEffects.applyFilter17(imageView15);
                    break;
                case 18:
                    ImageEffects.applyFilter18(imageView1);
                    ImageEffects.applyFilter18(imageView2);
                    ImageEffects.applyFilter18(imageView3);
                    ImageEffects.applyFilter18(imageView4);
                    ImageEffects.applyFilter18(imageView5);
                    ImageEffects.applyFilter18(imageView6);
                    ImageEffects.applyFilter18(imageView7);
                    ImageEffects.applyFilter18(imageView8);
                    ImageEffects.applyFilter18(imageView9);
                    ImageEffects.applyFilter18(imageView10);
                    ImageEffects.applyFilter18(imageView11);
                    ImageEffects.applyFilter18(imageView12);
                    ImageEffects.applyFilter18(imageView13);
                    ImageEffects.applyFilter18(imageView14);
                    ImageEffects.applyFilter18(imageView15);
                    break;
                case 19:
                    ImageEffects.applyFilter19(imageView1);
                    ImageEffects.applyFilter19(imageView2);
                    ImageEffects.applyFilter19(imageView3);
                    ImageEffects.applyFilter19(imageView4);
                    ImageEffects.applyFilter19(imageView5);
                    ImageEffects.applyFilter19(imageView6);
                    ImageEffects.applyFilter19(imageView7);
                    ImageEffects.applyFilter19(imageView8);
                    ImageEffects.applyFilter19(imageView9);
                    ImageEffects.applyFilter19(imageView10);
                    ImageEffects.applyFilter19(imageView11);
                    ImageEffects.applyFilter19(imageView12);
                    ImageEffects.applyFilter19(imageView13);
                    ImageEffects.applyFilter19(imageView14);
                    ImageEffects.applyFilter19(imageView15);
                    break;
                case 20:
                    ImageEffects.applyFilter20(imageView1);
                    ImageEffects.applyFilter20(imageView2);
                    ImageEffects.applyFilter20(imageView3);
                    ImageEffects.applyFilter20(imageView4);
                    ImageEffects.applyFilter20(imageView5);
                    ImageEffects.applyFilter20(imageView6);
                    ImageEffects.applyFilter20(imageView7);
                    ImageEffects.applyFilter20(imageView8);
                    ImageEffects.applyFilter20(imageView9);
                    ImageEffects.applyFilter20(imageView10);
                    ImageEffects.applyFilter20(imageView11);
                    ImageEffects.applyFilter20(imageView12);
                    ImageEffects.applyFilter20(imageView13);
                    ImageEffects.applyFilter20(imageView14);
                    ImageEffects.applyFilter20(imageView15);
                    break;
                case 21:
                    ImageEffects.applyFilter21(imageView1);
                    ImageEffects.applyFilter21(imageView2);
                    ImageEffects.applyFilter21(imageView3);
                    ImageEffects.applyFilter21(imageView4);
                    ImageEffects.applyFilter21(imageView5);
                    ImageEffects.applyFilter21(imageView6);
                    ImageEffects.applyFilter21(imageView7);
                    ImageEffects.applyFilter21(imageView8);
                    ImageEffects.applyFilter21(imageView9);
                    ImageEffects.applyFilter21(imageView10);
                    ImageEffects.applyFilter21(imageView11);
                    ImageEffects.applyFilter21(imageView12);
                    ImageEffects.applyFilter21(imageView13);
                    ImageEffects.applyFilter21(imageView14);
                    ImageEffects.applyFilter21(imageView15);
                    break;
                case 22:
                    ImageEffects.applyFilter22(imageView1);
                    ImageEffects.applyFilter22(imageView2);
                    ImageEffects.applyFilter22(imageView3);
                    ImageEffects.applyFilter22(imageView4);
                    ImageEffects.applyFilter22(imageView5);
                    ImageEffects.applyFilter22(imageView6);
                    ImageEffects.applyFilter22(imageView7);
                    ImageEffects.applyFilter22(imageView8);
                    ImageEffects.applyFilter22(imageView9);
                    ImageEffects.applyFilter22(imageView10);
                    ImageEffects.applyFilter22(imageView11);
                    ImageEffects.applyFilter22(imageView12);
                    ImageEffects.applyFilter22(imageView13);
                    ImageEffects.applyFilter22(imageView14);
                    ImageEffects.applyFilter22(imageView15);
                    break;
            }
        } else {
            // Each slot flag is tested in its own if, not in an else-if chain, so when more than
            // one flag is true several views are filtered in one call. With no flag true, nothing
            // happens.
            if (isSlot1Selected) {
                // Any filterMode other than 0, such as 1 or negative values, takes this path.
                // After a tap onClick leaves exactly one flag true, so in practice one of the
                // fifteen blocks runs and one view changes.
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView1);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView1);
                        break;
                }
            }
            // Reached whether or not slot 1's block ran. If some caller set two flags at once,
            // both views are filtered in the same call.
            if (isSlot2Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView2);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView2);
                        break;
                }
            }
            if (isSlot3Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView3);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView3);
                        break;
                }
            }
            if (isSlot4Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView4);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView4);
                        break;
                }
            }
            if (isSlot5Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView5);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView5);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView5);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView5);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView5);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView5);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView5);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView5);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView5);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView5);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView5);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView5);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView5);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView5);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView5);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView5);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView5);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView5);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView5);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView5);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView5);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView5);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView5);
                        break;
                }
            }
            if (isSlot6Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView6);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView6);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView6);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView6);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView6);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView6);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView6);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView6);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView6);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView6);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView6);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView6);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView6);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView6);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView6);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView6);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView6);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView6);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView6);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView6);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView6);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView6);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView6);
                        break;
                }
            }
            if (isSlot7Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView7);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView7);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView7);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView7);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView7);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView7);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView7);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView7);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView7);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView7);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView7);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView7);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView7);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView7);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView7);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView7);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView7);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView7);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView7);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView7);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView7);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView7);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView7);
                        break;
                }
            }
            if (isSlot8Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView8);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView8);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView8);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView8);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView8);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView8);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView8);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView8);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView8);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView8);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView8);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView8);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView8);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView8);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView8);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView8);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView8);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView8);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView8);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView8);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView8);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView8);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView8);
                        break;
                }
            }
            if (isSlot9Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView9);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView9);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView9);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView9);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView9);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView9);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView9);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView9);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView9);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView9);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView9);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView9);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView9);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView9);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView9);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView9);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView9);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView9);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView9);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView9);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView9);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView9);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView9);
                        break;
                }
            }
            if (isSlot10Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView10);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView10);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView10);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView10);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView10);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView10);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView10);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView10);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView10);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView10);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView10);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView10);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView10);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView10);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView10);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView10);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView10);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView10);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView10);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView10);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView10);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView10);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView10);
                        break;
                }
            }
            if (isSlot11Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView11);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView11);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView11);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView11);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView11);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView11);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView11);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView11);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView11);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView11);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView11);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView11);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView11);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView11);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView11);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView11);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView11);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView11);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView11);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView11);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView11);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView11);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView11);
                        break;
                }
            }
            if (isSlot12Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView12);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView12);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView12);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView12);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView12);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView12);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView12);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView12);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView12);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView12);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView12);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView12);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView12);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView12);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView12);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView12);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView12);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView12);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView12);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView12);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView12);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView12);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView12);
                        break;
                }
            }
            if (isSlot13Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView13);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView13);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView13);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView13);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView13);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView13);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView13);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView13);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView13);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView13);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView13);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView13);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView13);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView13);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView13);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView13);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView13);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView13);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView13);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView13);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView13);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView13);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView13);
                        break;
                }
            }
            if (isSlot14Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView14);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView14);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView14);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView14);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView14);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView14);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView14);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView14);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView14);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView14);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView14);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView14);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView14);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView14);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView14);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView14);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView14);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView14);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView14);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView14);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView14);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView14);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView14);
                        break;
                }
            }
            // The last block. If no flag is true after it, the call has changed nothing.
            if (isSlot15Selected) {
                switch (filterID) {
                    case 0:
                        ImageEffects.applyFilter0(imageView15);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(imageView15);
                        break;

                    case 2:
                        ImageEffects.applyFilter2(imageView15);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(imageView15);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(imageView15);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(imageView15);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(imageView15);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(imageView15);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(imageView15);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(imageView15);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(imageView15);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(imageView15);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(imageView15);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(imageView15);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(imageView15);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(imageView15);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(imageView15);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(imageView15);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(imageView15);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(imageView15);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(imageView15);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(imageView15);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(imageView15);
                        break;
                }
            }
        }
    }

    /**
     * Rotates only the first selected slot in order 1 to 15. degree is in degrees, the unit
     * Matrix.postRotate takes. With no slot selected, nothing happens.
     */
    public static void rotateSelected(int degree) {
        // Example: after a tap on slot 4, the flags for slots 1 to 3 are false, so the chain
        // reaches the fourth branch and only imageView4 turns.
        if (isSlot1Selected) {
            rotateImage(imageView1, degree);
        } else if (isSlot2Selected) {
            rotateImage(imageView2, degree);
        } else if (isSlot3Selected) {
            rotateImage(imageView3, degree);

        } else if (isSlot4Selected) {
            rotateImage(imageView4, degree);

        } else if (isSlot5Selected) {
            rotateImage(imageView5, degree);

        } else if (isSlot6Selected) {
            rotateImage(imageView6, degree);

        } else if (isSlot7Selected) {
            rotateImage(imageView7, degree);

        } else if (isSlot8Selected) {
            rotateImage(imageView8, degree);

        } else if (isSlot9Selected) {
            rotateImage(imageView9, degree);

        } else if (isSlot10Selected) {
            rotateImage(imageView10, degree);

        } else if (isSlot11Selected) {
            rotateImage(imageView11, degree);

        } else if (isSlot12Selected) {
            rotateImage(imageView12, degree);

        } else if (isSlot13Selected) {
            rotateImage(imageView13, degree);

        } else if (isSlot14Selected) {
            rotateImage(imageView14, degree);

        } else if (isSlot15Selected) {
            rotateImage(imageView15, degree);
        }
    }

    /**
     * Rotates what the view currently draws without its foreground, not the slot's source bitmap.
     * The input comes from the view's drawing cache, so it has the view's on-screen size and
     * includes any earlier rotation, flip or filter that is showing. Repeated calls add up: two
     * calls with 90 give a 180-degree result. bitmapN is left as it was, so overlayAllImages later
     * starts again from the unrotated photo.
     */
    public static void rotateImage(ImageView imageView, int degree) {
        // getDrawingCache returns null unless the cache is enabled, so this must run before the
        // read below. The flag is never turned off again in this class, so later calls find it
        // already set.
        imageView.setDrawingCacheEnabled(true);
        // The rotation is about the origin; createBitmap below shifts the turned result back into
        // positive coordinates, so no part of the snapshot is cut off.
        Matrix rotateMatrix = new Matrix();
        // Positive values turn clockwise on screen, since Android's y axis points down.
        rotateMatrix.postRotate(degree);
        // The foreground holds the highlight or the white border. It is set aside while the
        // snapshot is taken, because drawing the view for the cache would include it and bake it
        // into the rotated photo.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Drops any snapshot kept from an earlier call, so getDrawingCache builds a new one from
        // what the view shows now instead of returning the old image.
        imageView.destroyDrawingCache();
        // The snapshot covers the view's whole on-screen area, so any empty space around the photo
        // inside the view is rotated along with it and becomes part of the new bitmap.
        Bitmap imageBitmap = imageView.getDrawingCache();
        // createBitmap with a matrix returns a bitmap sized to the transformed bounds. A 300x200
        // cache turned 90 degrees gives 200x300. Turned 45 degrees it gives about 354x354, since
        // each side is 300*0.707 + 200*0.707. The last argument requests filtered sampling, which
        // only changes the result for angles that are not multiples of 90.
        imageView.setImageBitmap(Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
                imageBitmap.getHeight(), rotateMatrix, true));
        // Restores the saved foreground so a highlight or border stays visible after the turn.
        imageView.setForeground(foreground);
    }


    /**
     * Starts the crop screen for the first selected slot. Slot n reads photoPaths.get(n-1) and
     * sends request code 17+n: slot 1 sends 18 and slot 15 sends 32. These codes do not overlap
     * the pick codes 3 to 17. The catch covers Exception, so for a slot with no path, where get
     * throws IndexOutOfBoundsException, only a stack trace is printed and no crop starts.
     */
    public static void cropSelectedPhoto() {
        // Each branch wraps its own lookup and launch in try, so a failure for the selected slot
        // is printed, no other slot is tried, and the method returns normally.
        if (isSlot1Selected) {
            try {
                // The index is the slot number minus one; a cleared or replaced slot holds an empty
                // path there.
                Uri source = Uri.parse("file://" + photoPaths.get(0));
                // startCrop throws NullPointerException when hostActivity is null, before
                // onCreateView or after onDestroyView; the catch below takes that case too.
                startCrop(source, 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot2Selected) {
            try {
                // Slot 2 needs at least two paths in the list. With only one, get throws, the
                // catch prints it, and no crop screen opens.
                Uri source = Uri.parse("file://" + photoPaths.get(1));
                startCrop(source, 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot3Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(2));
                startCrop(source, 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot4Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(3));
                startCrop(source, 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot5Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(4));
                // Slot 5 needs five paths and sends 22. That number is a request code here; it is
                // unrelated to flipBitmap's type 22.
                startCrop(source, 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot6Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(5));
                // Slot 6 sends 23, likewise a request code and not flipBitmap's type 23.
                startCrop(source, 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot7Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(6));
                startCrop(source, 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot8Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(7));
                startCrop(source, 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot9Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(8));
                startCrop(source, 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot10Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(9));
                startCrop(source, 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot11Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(10));
                startCrop(source, 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot12Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(11));
                startCrop(source, 29, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot13Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(12));
                startCrop(source, 30, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot14Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(13));
                startCrop(source, 31, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isSlot15Selected) {
            try {
                Uri source = Uri.parse("file://" + photoPaths.get(14));
                // Slot 15 needs all fifteen paths and sends 32, the highest crop code.
                startCrop(source, 32, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker over MediaStore images for the first selected slot. The request code
     * is the slot number plus 2: 3 for slot 1, up to 17 for slot 15. These match the pickUri3 to
     * pickUri17 fields that onResume reads. With no slot selected, no picker opens.
     */
    public static void pickPhotoFromGallery() {
        // The request code tells the host activity which slot the picked photo belongs to
        if (isSlot1Selected) {
            // ACTION_PICK over EXTERNAL_CONTENT_URI opens a chooser for one image from shared
            // storage; the chosen item comes back as a Uri in the result intent delivered to the
            // activity.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // This is started on hostActivity rather than on this fragment. The result therefore
            // arrives in the activity's onActivityResult with the code unchanged, not in a
            // Fragment callback. hostActivity is only set in onCreateView, which must have run
            // first.
            hostActivity.startActivityForResult(photoPickerIntent, 3);
        } else if (isSlot2Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // There is no try here, unlike in cropSelectedPhoto, so a null hostActivity throws
            // NullPointerException to the caller.
            hostActivity.startActivityForResult(photoPickerIntent, 4);
        } else if (isSlot3Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 5);
        } else if (isSlot4Selected) {

            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 6);

        } else if (isSlot5Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 7);

        } else if (isSlot6Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 6 sends code 8; onResume reads the result for slot 6 from pickUri8.
            hostActivity.startActivityForResult(photoPickerIntent, 8);

        } else if (isSlot7Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 9);

        } else if (isSlot8Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 10);

        } else if (isSlot9Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 11);

        } else if (isSlot10Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 10 sends code 12, read back from pickUri12.
            hostActivity.startActivityForResult(photoPickerIntent, 12);

        } else if (isSlot11Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 13);

        } else if (isSlot12Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 14);

        } else if (isSlot13Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 15);

        } else if (isSlot14Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickerIntent, 16);

        } else if (isSlot15Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Slot 15 sends code 17, the highest pick code, read back from pickUri17.
            hostActivity.startActivityForResult(photoPickerIntent, 17);

        }
    }

    /**
     * Empties the view of the first selected slot and blanks the path at that slot's index when the
     * list reaches it. bitmapN for the slot is set to null, so overlayAllImages skips it.
     */
    public static void clearSelectedImage() {
        // Example: with slot 3 selected and five paths, imageView3 is emptied, index 2 becomes the
        // empty string and bitmap3 becomes null, while indexes 3 and 4 keep their paths.
        if (isSlot1Selected) {
            // Resource id 0 removes the drawable, so the view shows nothing and the flip methods
            // return early for this slot until a new image is set.
            imageView1.setImageResource(0);
            // The entry is blanked in place rather than removed, so slot numbers and list indexes
            // still line up after this call.
            photoPaths.set(0, "");
            // Reached only when set above succeeds. If the list holds fewer entries than the slot
            // number, set throws IndexOutOfBoundsException after the view is already empty, and
            // bitmapN keeps its photo.
            bitmap1 = null;
        } else if (isSlot2Selected) {
            imageView2.setImageResource(0);
            // The list is the activity's own, so the blank entry is also what a later onCreateView
            // reads for slot 2, loading an empty path there.
            photoPaths.set(1, "");
            bitmap2 = null;
        } else if (isSlot3Selected) {
            imageView3.setImageResource(0);
            photoPaths.set(2, "");
            bitmap3 = null;
        } else if (isSlot4Selected) {
            imageView4.setImageResource(0);
            photoPaths.set(3, "");
            bitmap4 = null;
        } else if (isSlot5Selected) {
            imageView5.setImageResource(0);
            photoPaths.set(4, "");
            bitmap5 = null;
        } else if (isSlot6Selected) {
            imageView6.setImageResource(0);
            photoPaths.set(5, "");
            bitmap6 = null;
        } else if (isSlot7Selected) {
            imageView7.setImageResource(0);
            photoPaths.set(6, "");
            bitmap7 = null;
        } else if (isSlot8Selected) {
            imageView8.setImageResource(0);
            photoPaths.set(7, "");
            bitmap8 = null;

        } else if (isSlot9Selected) {
            imageView9.setImageResource(0);
            photoPaths.set(8, "");
            bitmap9 = null;
        } else if (isSlot10Selected) {
            imageView10.setImageResource(0);
            photoPaths.set(9, "");
            bitmap10 = null;
        } else if (isSlot11Selected) {
            imageView11.setImageResource(0);
            photoPaths.set(10, "");
            bitmap11 = null;
        } else if (isSlot12Selected) {
            imageView12.setImageResource(0);
            photoPaths.set(11, "");
            bitmap12 = null;
        } else if (isSlot13Selected) {
            imageView13.setImageResource(0);
            photoPaths.set(12, "");
            bitmap13 = null;
        } else if (isSlot14Selected) {
            imageView14.setImageResource(0);
            photoPaths.set(13, "");
            bitmap14 = null;
        } else if (isSlot15Selected) {
            imageView15.setImageResource(0);
            photoPaths.set(14, "");
            bitmap15 = null;
        }
    }


    /**
     * Mirrors the first selected slot left to right, working from the view's current drawable.
     * Flips therefore add up with earlier rotations and flips, and flipping twice gives back the
     * original. If the view is not showing a BitmapDrawable, for example after clearSelectedImage
     * sets resource 0, nothing happens. bitmapN is not changed.
     */
    public static void flipSelectedHorizontal() {
        // Example: a view showing a 400 by 300 bitmap gets a new 400 by 300 bitmap mirrored left
        // to right. A rotated view holds a plain bitmap from setImageBitmap, so it can be flipped
        // too.
        if (isSlot1Selected) {
            // getDrawable returns null for an empty view and instanceof is false for null, so an
            // empty slot leaves the method here as well.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // 22 is flipBitmap's code for a left-to-right mirror.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot7Selected) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot8Selected) {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot9Selected) {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot10Selected) {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable)) return;
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot11Selected) {
            if (!(imageView11.getDrawable() instanceof BitmapDrawable)) return;
            imageView11.setImageBitmap(flipBitmap(((BitmapDrawable) imageView11.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot12Selected) {
            if (!(imageView12.getDrawable() instanceof BitmapDrawable)) return;
            imageView12.setImageBitmap(flipBitmap(((BitmapDrawable) imageView12.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot13Selected) {
            if (!(imageView13.getDrawable() instanceof BitmapDrawable)) return;
            imageView13.setImageBitmap(flipBitmap(((BitmapDrawable) imageView13.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot14Selected) {
            if (!(imageView14.getDrawable() instanceof BitmapDrawable)) return;
            imageView14.setImageBitmap(flipBitmap(((BitmapDrawable) imageView14.getDrawable()).getBitmap(),
                    22));
        } else if (isSlot15Selected) {
            if (!(imageView15.getDrawable() instanceof BitmapDrawable)) return;
            imageView15.setImageBitmap(flipBitmap(((BitmapDrawable) imageView15.getDrawable()).getBitmap(),
                    22));
        }
    }

    /**
     * Same as flipSelectedHorizontal but top to bottom, using flipBitmap code 23. The same
     * BitmapDrawable precondition applies, and flips add up on what the view currently shows.
     */
    public static void flipSelectedVertical() {
        // Example: a 400 by 300 bitmap comes back 400 by 300, mirrored top to bottom. Flipping
        // vertically and then horizontally gives the same picture as a 180 degree turn of the
        // bitmap.
        if (isSlot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot7Selected) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot8Selected) {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot9Selected) {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot10Selected) {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable)) return;
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot11Selected) {
            if (!(imageView11.getDrawable() instanceof BitmapDrawable)) return;
            imageView11.setImageBitmap(flipBitmap(((BitmapDrawable) imageView11.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot12Selected) {
            if (!(imageView12.getDrawable() instanceof BitmapDrawable)) return;
            imageView12.setImageBitmap(flipBitmap(((BitmapDrawable) imageView12.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot13Selected) {
            if (!(imageView13.getDrawable() instanceof BitmapDrawable)) return;
            imageView13.setImageBitmap(flipBitmap(((BitmapDrawable) imageView13.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot14Selected) {
            if (!(imageView14.getDrawable() instanceof BitmapDrawable)) return;
            imageView14.setImageBitmap(flipBitmap(((BitmapDrawable) imageView14.getDrawable()).getBitmap(),
                    23));
        } else if (isSlot15Selected) {
            if (!(imageView15.getDrawable() instanceof BitmapDrawable)) return;
            imageView15.setImageBitmap(flipBitmap(((BitmapDrawable) imageView15.getDrawable()).getBitmap(),
                    23));
        }
    }

    // type 23 flips vertically, 22 horizontally; any other type gives null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // Starts as the identity; one branch below adds a single mirror scale.
        Matrix matrix = new Matrix();
        if (type == 23) {
            // Scaling y by -1 mirrors top to bottom; x is left as is.
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            // Scaling x by -1 mirrors left to right; y is left as is.
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // No matrix is built for an unknown type and null is returned. Both callers in this
            // class pass only 22 or 23.
            return null;
        }
        // createBitmap moves the mirrored result back into positive coordinates, so the output
        // keeps the source size: a 400x300 bitmap comes back 400x300, mirrored. The source bitmap
        // itself is not changed.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Hides the control handles on every sticker added so far, image and text. Null entries are
     * skipped. The casts rely on addStickerImage putting only StickerImageView into
     * stickerImageViews, and addStickerText only StickerTextView into stickerTextViews. A view of
     * another type in either list would throw ClassCastException here.
     */
    public static void hideStickerControls() {
        // The loops read the list size on each pass, so a list emptied by onDestroyView runs zero
        // times and the method does nothing.
        for (int i = 0; i < stickerImageViews.size(); i++) {
            if ((stickerImageViews.get(i)) != null) {
                ((StickerImageView) (stickerImageViews.get(i))).setControlItemsHidden(true);
            }
        }
        // Text stickers are hidden after all image stickers. The two lists are separate, so either
        // one may be empty on its own.
        for (int j = 0; j < stickerTextViews.size(); j++) {
            if ((stickerTextViews.get(j)) != null) {
                ((StickerTextView) (stickerTextViews.get(j))).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the first selected slot a new ImageTouchListener. A view holds only one
     * OnTouchListener, so this replaces any earlier one on that view. Listeners already set on
     * other slots stay in place. With no slot selected, nothing changes.
     */
    public static void enableImageTouch() {
        // A new ImageTouchListener is created on each call, so a second call on the same slot
        // swaps in a fresh listener and whatever state the old one held is dropped with it.
        if (isSlot1Selected)
            imageView1.setOnTouchListener(new ImageTouchListener());
        else if (isSlot2Selected)
            imageView2.setOnTouchListener(new ImageTouchListener());
        else if (isSlot3Selected)
            imageView3.setOnTouchListener(new ImageTouchListener());
        else if (isSlot4Selected)
            imageView4.setOnTouchListener(new ImageTouchListener());
        else if (isSlot5Selected)
            imageView5.setOnTouchListener(new ImageTouchListener());
        else if (isSlot6Selected)
            imageView6.setOnTouchListener(new ImageTouchListener());
        else if (isSlot7Selected)
            imageView7.setOnTouchListener(new ImageTouchListener());
        else if (isSlot8Selected)
            imageView8.setOnTouchListener(new ImageTouchListener());
        else if (isSlot9Selected)
            imageView9.setOnTouchListener(new ImageTouchListener());
        else if (isSlot10Selected)
            imageView10.setOnTouchListener(new ImageTouchListener());
        else if (isSlot11Selected)
            imageView11.setOnTouchListener(new ImageTouchListener());
        else if (isSlot12Selected)
            imageView12.setOnTouchListener(new ImageTouchListener());
        else if (isSlot13Selected)
            imageView13.setOnTouchListener(new ImageTouchListener());
        else if (isSlot14Selected)
            imageView14.setOnTouchListener(new ImageTouchListener());
        else if (isSlot15Selected)
            imageView15.setOnTouchListener(new ImageTouchListener());

    }

    /**
     * Creates a new text sticker on each call and adds it above the views already in
     * stickerContainer. lastStickerTextView points at the most recent one. stickerTextViews keeps
     * all of them so hideStickerControls can reach them. stickerContainer is set in onCreateView,
     * which must have run first.
     */
    public static void addStickerText(Context appContext, String text, int color, String fontPath) {
        // Built with the appContext argument, not the container's context, so the caller decides
        // which context the sticker uses.
        lastStickerTextView = new StickerTextView(appContext);
        lastStickerTextView.setText(text);
        lastStickerTextView.setColor(color);
        // fontPath is a path inside the app's assets folder. Typeface.createFromAsset throws a
        // RuntimeException when no font exists there, before the sticker reaches the list or the
        // container.
        lastStickerTextView.setTypeFace(Typeface.createFromAsset(appContext.getAssets(), fontPath));
        // Recorded in the list before being attached to the container.
        stickerTextViews.add(lastStickerTextView);
        // Throws NullPointerException when stickerContainer is null; by then the sticker is
        // already in stickerTextViews.
        stickerContainer.addView(lastStickerTextView);
    }

    /**
     * Creates a new stickerImageView on each call, sets the bitmap on it, then records and adds
     * it. Earlier stickers keep their own views and bitmaps.
     */
    public static void addStickerImage(Bitmap sticker) {
        // Built with the container's own context, so it shares the context of the layout it is
        // added to.
        CollageFragment15.stickerImageView = new StickerImageView(CollageFragment15.stickerContainer.getContext());
        CollageFragment15.stickerImageView.setImageBitmap(sticker);
        // Recorded before it is attached, in the same order addStickerText uses.
        CollageFragment15.stickerImageViews.add(CollageFragment15.stickerImageView);
        CollageFragment15.stickerContainer.addView(CollageFragment15.stickerImageView);
    }

    /**
     * Launches the crop screen from hostActivity, so its result goes to the activity's
     * onActivityResult under code. The output file is fileName inside the app cache directory.
     * Every slot passes SAMPLE_CROPPED_IMAGE_NAME, so each crop writes to the same file and
     * replaces the previous result.
     */
    public static void startCrop(Uri source, int code, String fileName) {
        // getCacheDir is the app's private cache folder and Uri.fromFile gives a file Uri for the
        // output. Example: slot 1 passes code 18, so the cropped picture is written to the sample
        // file there and the result reaches the activity under 18. A null hostActivity throws
        // NullPointerException here.
        UCrop.of(source, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName)))
                .start(hostActivity, code);
    }

    /**
     * Removes the highlight from all fifteen views five seconds after the call. Each call cancels
     * the clear still pending from an earlier call, so a new highlight stays the full five
     * seconds. setHighlightStroke cancels a pending clear too, so a border set after a tap stays.
     */
    public void clearHighlightDelayed() {
        // The shared handler runs the runnable on the main thread.
        highlightHandler.removeCallbacksAndMessages(null);
        // Delay of 5000 ms. The runnable clears all fifteen foregrounds rather than tracking the
        // highlighted one, so it works whichever slot was selected.
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the static view fields when it runs, not when it was posted.
                // If a newer view set them within the five seconds, onDestroyView leaves this
                // pending and the new views are the ones cleared.
                imageView1.setForeground(null);
                // onDestroyView removes pending runnables whenever it nulls these fields, so a run
                // that starts finds them set.
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
                imageView6.setForeground(null);
                imageView7.setForeground(null);
                imageView8.setForeground(null);
                imageView9.setForeground(null);
                imageView10.setForeground(null);
                imageView11.setForeground(null);
                imageView12.setForeground(null);
                imageView13.setForeground(null);
                imageView14.setForeground(null);
                imageView15.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Puts highlightDrawable on the first selected slot, clears the foreground of the other
     * fourteen, then schedules the automatic clear. The one Drawable instance is on at most one
     * view at a time. With no flag true, nothing changes and no clear is scheduled.
     */
    public void highlightSelected() {
        // Example: a tap on slot 4 sets only isSlot4Selected, so the chain falls to the fourth
        // branch; imageView4 gets the highlight and the other fourteen lose theirs, including any
        // white border from setHighlightStroke.
        if (isSlot1Selected) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            // Scheduled after all fifteen foregrounds are set, so the clear five seconds later
            // undoes this state unless a new tap or setHighlightStroke comes first.
            clearHighlightDelayed();
        } else if (isSlot2Selected) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot3Selected) {
            imageView3.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot4Selected) {
            imageView4.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot5Selected) {
            imageView5.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot6Selected) {
            imageView6.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot7Selected) {
            imageView7.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot8Selected) {
            imageView8.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot9Selected) {
            imageView9.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot10Selected) {
            imageView10.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot11Selected) {
            imageView11.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot12Selected) {
            imageView12.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot13Selected) {
            imageView13.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView14.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot14Selected) {
            imageView14.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView15.setForeground(null);
            clearHighlightDelayed();
        } else if (isSlot15Selected) {
            // Slot 15 is the last branch; when no flag is true, no view changes and no clear is
            // scheduled.
            imageView15.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            imageView13.setForeground(null);
            imageView14.setForeground(null);
            clearHighlightDelayed();
        }
    }

    /**
     * Gives all fifteen views a white rectangular border, width in pixels, replacing any
     * highlight. Each view gets its own copy of the GradientDrawable, so a call changes all
     * borders at once; width 4 gives a 4-pixel stroke on each. highlightShape is only created in
     * onCreateView, so this needs the view to exist first. A pending clearHighlightDelayed is
     * cancelled, so the border stays until highlightSelected replaces the foregrounds.
     */
    public static void setHighlightStroke(int width) {
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke is set on the template each call. The copies below take the template's state
        // when they are made, so a new width reaches the views only through another call to this
        // method.
        highlightShape.setStroke(width, Color.WHITE);
        // mutate gives each copy its own state, so the fifteen foregrounds share no stroke setting
        // with the template or with one another.
        imageView1.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView2.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView3.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView4.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView5.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView6.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView7.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView8.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView9.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView10.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView11.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView12.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView13.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView14.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        imageView15.setForeground(highlightShape.getConstantState().newDrawable().mutate());
    }

    /**
     * Handles taps on the fifteen slot views. Each case sets its own flag true and the fourteen
     * others false, so after any of these taps exactly one slot is selected, and the static tool
     * methods act on that slot. Any other view id matches no case and changes nothing.
     */
    @Override
    public void onClick(View v) {
        // onCreateView registers this fragment as click listener on the fifteen slot views only,
        // so v is one of them.
        switch (v.getId()) {
            // Slot 1: the tools then use path index 0, pick code 3 with pickUri3, and crop code
            // 18.
            case R.id.image1:
                // Called before the flags change, and on every tap, including a repeated tap on
                // the slot already selected.
                CollagePhotoEditActivity.showToolsPanel();
                isSlot1Selected = true;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                // Must follow the flag updates, since highlightSelected highlights the first true
                // flag; called earlier it would mark the previously selected slot.
                highlightSelected();
                break;
            // Slot 2: path index 1, pick code 4 with pickUri4, crop code 19.
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot2Selected = true;
                isSlot1Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 3: path index 2, pick code 5 with pickUri5, crop code 20.
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot3Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 4: path index 3, pick code 6 with pickUri6, crop code 21.
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot4Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;

            // Slot 5: path index 4, pick code 7 with pickUri7, crop code 22.
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot5Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 6: path index 5, pick code 8 with pickUri8, crop code 23.
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot6Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;

            // Slot 7: path index 6, pick code 9 with pickUri9, crop code 24.
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot7Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 8: path index 7, pick code 10 with pickUri10, crop code 25.
            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot8Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 9: path index 8, pick code 11 with pickUri11, crop code 26.
            case R.id.image9:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot9Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 10: path index 9, pick code 12 with pickUri12, crop code 27.
            case R.id.image10:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot10Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 11: path index 10, pick code 13 with pickUri13, crop code 28.
            case R.id.image11:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot11Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 12: path index 11, pick code 14 with pickUri14, crop code 29.
            case R.id.image12:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot12Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 13: path index 12, pick code 15 with pickUri15, crop code 30.
            case R.id.image13:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot13Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot14Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 14: path index 13, pick code 16 with pickUri16, crop code 31.
            case R.id.image14:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot14Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot15Selected = false;
                highlightSelected();
                break;
            // Slot 15: path index 14, pick code 17 with pickUri17, crop code 32.
            case R.id.image15:
                CollagePhotoEditActivity.showToolsPanel();
                isSlot15Selected = true;
                isSlot1Selected = false;
                isSlot2Selected = false;
                isSlot3Selected = false;
                isSlot4Selected = false;
                isSlot5Selected = false;
                isSlot6Selected = false;
                isSlot7Selected = false;
                isSlot8Selected = false;
                isSlot9Selected = false;
                isSlot10Selected = false;
                isSlot11Selected = false;
                isSlot12Selected = false;
                isSlot13Selected = false;
                isSlot14Selected = false;
                highlightSelected();
                break;
        }
    }
}
