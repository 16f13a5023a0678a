/*
 * Shows up to twelve photos in a fixed frame layout and lets the editing tools work on the frame
 * tapped last. onCreateView fills frames from the activity's path list. onClick stores the tapped
 * frame in twelve boolean flags, highlights it and gives it the only touch listener. The static
 * tools read those flags in slot order: flips redraw the selected frame, effects reach one frame
 * or all twelve, and pickImage or cropSelectedImage start an activity through the static activity.
 * After FreeStyleActivity sets imagePicked or imageCropped, onResume reloads the selected frame
 * from its pickUri field. Text and image stickers become child views of addStickerLayout.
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

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.FreeStyleActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor for a twelve-slot freestyle layout. Slot n ties together frameViewN, slotNbitmap,
 * slotNselect, entry n - 1 of selectionResultList, pick request code n + 2, crop request code n +
 * 17 and FreeStyleActivity.pickUri(n + 2). For slot 5 that is frameView5, list index 4, pick
 * code 7, crop code 22 and pickUri7. Views and state are static so the activity can drive the
 * tools through static methods without a fragment reference. They outlive any single instance and
 * point at the views of the most recent onCreateView, until its onDestroyView sets the views and
 * activity to null.
 */
public class FreeStyleFragment12 extends Fragment implements
        View.OnClickListener {

    /**
     * File name for crop output inside the cache directory. All twelve slots pass this same name,
     * so each crop overwrites the previous output.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Kept per instance, unlike the static views taken from it. onDestroyView looks up image1 in
     * it again to check whether frameView1 still belongs to this instance or a newer onCreateView
     * has already replaced it. This class never clears the field, so it still refers to the old
     * layout after onDestroyView.
     */
    public View view;
    /**
     * Set in onCreateView and null until then, and again after onDestroyView; startCrop, pickImage
     * and addStickerImage depend on it.
     */
    public static Activity activity;
    /**
     * Loaded in each onCreateView from the highlight resource and given by updateHighlight to one
     * frame at a time. The other eleven frames are cleared in the same pass, so this one drawable
     * object is never the foreground of two frames at once. That matters because a Drawable
     * reports to a single callback view. It is an instance field, so a newer fragment loads its
     * own copy rather than reusing an older one.
     */
    public Drawable foregroundHighlight;
    /**
     * Bound to the main looper, so the reset that clearHighlightDelayed posts runs on the UI
     * thread, where views may be changed. It is static and shared by every instance and by the
     * static applyStrokeWidth. One removeCallbacksAndMessages(null) on it therefore cancels the
     * pending reset whichever instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * One ImageView per slot, filled by findViewById in onCreateView and set to null in
     * onDestroyView. The tool methods, onResume and the highlight reset dereference them without a
     * null check. They must therefore run only while a fragment view exists.
     */
    public static ImageView frameView1, frameView2, frameView3, frameView4, frameView5, frameView6, frameView7, frameView8, frameView9,
            frameView10, frameView11, frameView12;
    /**
     * The bitmap last decoded for each slot. onCreateView sets a slot to null when decoding fails,
     * while onResume leaves it at its previous value on failure. The flip methods replace only the
     * frame's bitmap, not these fields, so after a flip slot1bitmap still holds the unflipped
     * image.
     */
    public static Bitmap slot1bitmap, slot2bitmap, slot3bitmap, slot4bitmap,
            slot5bitmap, slot6bitmap, slot7bitmap, slot8bitmap, slot9bitmap,
            slot10bitmap, slot11bitmap, slot12bitmap;

    /**
     * Parent view of every sticker, text and image alike. It is set in onCreateView and nulled in
     * onDestroyView, and both add methods dereference it directly.
     */
    public static RelativeLayout addStickerLayout;
    /**
     * The most recently added image sticker, or the unattached placeholder made in onCreateView
     * until the first real one. Replacing it does not remove the earlier sticker, which stays in
     * stickerImages and in the layout.
     */
    public static StickerImageView currentStickerImage;
    /**
     * The most recently added text sticker. Unlike currentStickerImage it gets no placeholder, so
     * it stays null until the first addStickerText call, and onDestroyView sets it back to null.
     */
    public static StickerTextView currentStickerText;

    /**
     * Static, so the static helpers can reach them. Entries are added by addStickerImage and
     * addStickerText and cleared in onDestroyView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Text stickers in the order they were added; hideAllControls casts each non-null entry to
     * StickerTextView.
     */
    public static ArrayList<View> stickerText = new ArrayList<>();

    /**
     * Template for the frame borders, never set as a foreground itself. applyStrokeWidth changes
     * its stroke and gives each frame a mutated copy built from its constant state. A new template
     * is created in each onCreateView, so a stroke set for an earlier view is not carried over to
     * the next one.
     */
    public static GradientDrawable borderDrawable;


    /**
     * The remove_border view of the layout; onCreateView gives it an empty click listener and
     * onDestroyView sets it to null.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Index n - 1 holds the path for slot n. onCreateView replaces this list with the activity's
     * own list.
     */
    public static ArrayList<String> selectionResultList = new ArrayList<>();

    /**
     * Selection flags. onClick leaves exactly one true; before the first click all are false. The
     * else-if chains in this class take the first true flag from 1 to 12.
     */
    public static boolean slot1select = false, slot2select = false,
            slot3select = false, slot4select = false, slot5select = false,
            slot6select = false, slot7select = false, slot8select = false, slot9select = false,
            slot10select = false, slot11select = false, slot12select = false;

    /**
     * Sets up the view in a fixed order. The static frame fields and activity are set before the
     * load loop writes into the frames. selectionResultList is switched to the activity's list
     * before the loop reads its size. Each listed image is decoded on the calling thread, which is
     * the main thread during view creation. The view is inflated with attachToRoot false and
     * returned, so the fragment manager attaches it to container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must contain image1 to image12, remove_border and addSticker with the types
        // cast below. A missing id makes findViewById return null and the following call throw.
        view = inflater.inflate(R.layout.fragment_freestyle12, container, false);


        // Looked up before the frames; like them it is static and replaced by each new
        // onCreateView.
        removeBorderLayout = view.findViewById(R.id.remove_border);
        // Kept statically for the static helpers that need a Context or must start activities for
        // results.
        activity = getActivity();
        // All twelve frames share this fragment as their click listener, and onClick tells them
        // apart by view id. The listener is the instance, so taps on these views reach the
        // fragment that inflated them, even though the fields holding the views are static.
        frameView1 = view.findViewById(R.id.image1);
        // setOnClickListener also makes the frame clickable, so taps register on an ImageView that
        // is not clickable by default.
        frameView1.setOnClickListener(this);
        frameView2 = view.findViewById(R.id.image2);
        frameView2.setOnClickListener(this);
        frameView3 = view.findViewById(R.id.image3);
        frameView3.setOnClickListener(this);
        frameView4 = view.findViewById(R.id.image4);
        frameView4.setOnClickListener(this);
        frameView5 = view.findViewById(R.id.image5);
        frameView5.setOnClickListener(this);
        frameView6 = view.findViewById(R.id.image6);
        frameView6.setOnClickListener(this);
        frameView7 = view.findViewById(R.id.image7);
        frameView7.setOnClickListener(this);
        frameView8 = view.findViewById(R.id.image8);
        frameView8.setOnClickListener(this);
        frameView9 = view.findViewById(R.id.image9);
        frameView9.setOnClickListener(this);
        frameView10 = view.findViewById(R.id.image10);
        frameView10.setOnClickListener(this);
        frameView11 = view.findViewById(R.id.image11);
        frameView11.setOnClickListener(this);
        frameView12 = view.findViewById(R.id.image12);
        frameView12.setOnClickListener(this);
        // Looked up here so that addStickerText and addStickerImage, which are static, can add
        // children to it.
        addStickerLayout = view.findViewById(R.id.addSticker);

        // Border drawable for the frames. It starts without a stroke until applyStrokeWidth sets
        // one and puts a copy of it on each frame.
        borderDrawable = new GradientDrawable();
        // A rectangle, so the stroke set later by applyStrokeWidth follows the four edges of each
        // frame.
        borderDrawable.setShape(GradientDrawable.RECTANGLE);

        // Assigns the activity's list itself rather than a copy, so both names refer to one list
        // and a change through either is seen by the other.
        selectionResultList = FreeStyleActivity.photoPaths;

        // The drawable updateHighlight puts on the selected frame.
        foregroundHighlight = getActivity().getResources().getDrawable(R.drawable.highlight);

        // Placeholder that is never added to a layout, so currentStickerImage is not null before
        // the first sticker exists; addStickerImage replaces it.
        currentStickerImage = new StickerImageView(getActivity());

        // Fills slots in order from the selection list: slot i gets entry i - 1. Entries beyond
        // the twelfth have no branch and are ignored. Slots past the end of a shorter list keep
        // what the layout gives them, and an empty list fills no slot.
        for (int i = 1; i <= selectionResultList.size(); i++) {

            // i runs from 1 to size, and each pass with i up to 12 takes one branch. With three
            // paths, only slots 1, 2 and 3 are decoded. Each branch reads entry i - 1, which
            // exists because i never exceeds size.
            if (i == 1) {
                try {
                    slot1bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(0)));
                } catch (IOException e) {
                    // Only printed. The loop goes on to the next slot, so one unreadable file does
                    // not stop the other slots from loading.
                    e.printStackTrace();
                    // Set to null here, unlike in onResume, so a failed decode leaves no bitmap
                    // from an earlier view in this static field.
                    slot1bitmap = null;
                }
                // Outside the try, so the frame is set on failure too; it then receives null and
                // shows no picture.
                frameView1.setImageBitmap(slot1bitmap);

            } else if (i == 2) {
                try {
                    slot2bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot2bitmap = null;
                }
                frameView2.setImageBitmap(slot2bitmap);

            } else if (i == 3) {

                try {
                    slot3bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot3bitmap = null;
                }
                frameView3.setImageBitmap(slot3bitmap);
            } else if (i == 4) {
                try {
                    slot4bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot4bitmap = null;
                }
                frameView4.setImageBitmap(slot4bitmap);
            } else if (i == 5) {
                try {
                    slot5bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot5bitmap = null;
                }
                frameView5.setImageBitmap(slot5bitmap);

            } else if (i == 6) {
                try {
                    slot6bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot6bitmap = null;
                }
                frameView6.setImageBitmap(slot6bitmap);

            } else if (i == 7) {
                try {
                    slot7bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot7bitmap = null;
                }
                frameView7.setImageBitmap(slot7bitmap);

            } else if (i == 8) {
                try {
                    slot8bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot8bitmap = null;
                }
                frameView8.setImageBitmap(slot8bitmap);

            } else if (i == 9) {
                try {
                    slot9bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot9bitmap = null;
                }
                frameView9.setImageBitmap(slot9bitmap);

            } else if (i == 10) {
                try {
                    slot10bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot10bitmap = null;
                }
                frameView10.setImageBitmap(slot10bitmap);

            } else if (i == 11) {
                try {
                    slot11bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot11bitmap = null;
                }
                frameView11.setImageBitmap(slot11bitmap);

            } else if (i == 12) {
                try {
                    slot12bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            Uri.parse("file://" + selectionResultList.get(11)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot12bitmap = null;
                }
                // Last branch of the loop body; with a list of exactly twelve paths the loop ends
                // after this pass.
                frameView12.setImageBitmap(slot12bitmap);
            }

        }

        // An empty listener still makes the view clickable, so taps on it are consumed here
        // instead of reaching views underneath.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        // The sticker lists are static and cleared in onDestroyView, so only stickers recorded
        // for this view get their controls hidden here.
        hideAllControls();
        // The same object stays in the view field, which onDestroyView uses after the fragment
        // manager has detached it.
        return view;
    }

    /**
     * Reads imagePicked and imageCropped, which FreeStyleActivity sets outside this class,
     * together with the selection flags, and reloads at most one frame. If a flag is set while no
     * slot is selected, no branch runs and the flag stays set. The next resume with a selected
     * slot then reloads that slot's frame from its pickUri field.
     */
    @Override
    public void onResume() {

        // Runs on first display as well as on return from the gallery or the cropper; with both
        // flags false nothing is reloaded. Only one branch runs per call. Every picked-image check
        // comes before every cropped-image check, so when both flags are set a picked branch is
        // taken. The selected slot decides which frame is refreshed: slot n reloads from
        // FreeStyleActivity.pickUri(n + 2), the same number as its pick request code.
        if (FreeStyleActivity.imagePicked && slot1select) {

            // getBitmap opens the URI through the content resolver and throws IOException when the
            // URI cannot be read. The catch only prints, so slot1bitmap keeps the bitmap it held
            // before, and the frame below is set back to that bitmap.
            try {
                slot1bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared whether or not decoding succeeded, so a failed pick is not tried again on
            // the next resume.
            FreeStyleActivity.imagePicked = false;
            // Runs after the flag is cleared. The frame shows the new bitmap, or the previous one
            // if decoding failed.
            frameView1.setImageBitmap(slot1bitmap);

        } else if (FreeStyleActivity.imagePicked && slot2select) {

            try {
                // Slot 2 reads pickUri4. The field number is the slot number plus two, the same
                // rule as the pick request codes in pickImage.
                slot2bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView2.setImageBitmap(slot2bitmap);

        } else if (FreeStyleActivity.imagePicked && slot3select) {

            try {
                slot3bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView3.setImageBitmap(slot3bitmap);

        } else if (FreeStyleActivity.imagePicked && slot4select) {

            try {
                slot4bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView4.setImageBitmap(slot4bitmap);

        } else if (FreeStyleActivity.imagePicked && slot5select) {

            try {
                slot5bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView5.setImageBitmap(slot5bitmap);

        } else if (FreeStyleActivity.imagePicked && slot6select) {

            try {
                slot6bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView6.setImageBitmap(slot6bitmap);

        } else if (FreeStyleActivity.imagePicked && slot7select) {

            try {
                slot7bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView7.setImageBitmap(slot7bitmap);

        } else if (FreeStyleActivity.imagePicked && slot8select) {

            try {
                slot8bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView8.setImageBitmap(slot8bitmap);

        } else if (FreeStyleActivity.imagePicked && slot9select) {

            try {
                slot9bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView9.setImageBitmap(slot9bitmap);

        } else if (FreeStyleActivity.imagePicked && slot10select) {

            try {
                slot10bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView10.setImageBitmap(slot10bitmap);

        } else if (FreeStyleActivity.imagePicked && slot11select) {

            try {
                slot11bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView11.setImageBitmap(slot11bitmap);

        } else if (FreeStyleActivity.imagePicked && slot12select) {

            try {
                // Slot 12 reads pickUri14, the highest pickUri field this method uses.
                slot12bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            frameView12.setImageBitmap(slot12bitmap);

        } else if (FreeStyleActivity.imageCropped && slot1select) {
            // The cropped branch for slot 1 reads pickUri3, the same field as the picked branch.
            // The frame therefore shows whatever URI FreeStyleActivity has stored there by the
            // time it sets imageCropped.
            try {
                slot1bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView1.setImageBitmap(slot1bitmap);
            // Here the flag is cleared after the frame is updated, the other way round from the
            // picked branches. In both kinds of branch it is cleared even when decoding failed.
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot2select) {
            try {
                slot2bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView2.setImageBitmap(slot2bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot3select) {
            try {
                slot3bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView3.setImageBitmap(slot3bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot4select) {
            try {
                slot4bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView4.setImageBitmap(slot4bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot5select) {
            try {
                slot5bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView5.setImageBitmap(slot5bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot6select) {
            try {
                slot6bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView6.setImageBitmap(slot6bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot7select) {
            try {
                slot7bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView7.setImageBitmap(slot7bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot8select) {
            try {
                slot8bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView8.setImageBitmap(slot8bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot9select) {
            try {
                slot9bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView9.setImageBitmap(slot9bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot10select) {
            try {
                slot10bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView10.setImageBitmap(slot10bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot11select) {
            try {
                slot11bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView11.setImageBitmap(slot11bitmap);
            FreeStyleActivity.imageCropped = false;

        } else if (FreeStyleActivity.imageCropped && slot12select) {
            try {
                slot12bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            frameView12.setImageBitmap(slot12bitmap);
            FreeStyleActivity.imageCropped = false;

        }

        // The base call is required; Fragment throws SuperNotCalledException when an override
        // skips it.
        super.onResume();
    }

    /**
     * Tears down this instance's view. The sticker lists are emptied in every case. The static
     * views, pending handler messages and activity are cleared only while they still refer to this
     * instance's layout. A newer fragment that has already run onCreateView keeps its own
     * references.
     */
    @Override
    public void onDestroyView() {
        stickerImages.clear();
        stickerText.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (frameView1 == view.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // A chained assignment that sets all twelve frame fields to null in one statement.
            frameView1 = frameView2 = frameView3 = frameView4 = frameView5 = frameView6 = frameView7 = frameView8 = frameView9 = frameView10 = frameView11 = frameView12 = null;
            currentStickerImage = null;
            currentStickerText = null;
            addStickerLayout = null;
            removeBorderLayout = null;
            // After this, startCrop, addStickerImage, and pickImage with a selected slot
            // dereference a null activity until the next onCreateView sets it again.
            // cropSelectedImage catches and prints the resulting exception, while the other two
            // let it propagate to their caller.
            activity = null;
        }
        // Called last, after the static cleanup that reads the view field; this class never clears
        // that field.
        super.onDestroyView();
    }

    /**
     * The order inside each case matters: the flags are written before updateHighlight and
     * setTouchListeners, which both read them to choose the frame. The parameter view shadows the
     * field of the same name, so the switch reads the id of the clicked view, not of the fragment
     * layout.
     */
    @Override
    public void onClick(View view) {

        // Each case shows the tools panel, sets the tapped slot's flag, clears the other eleven
        // flags, and then refreshes the highlight and the touch listener. After any case, exactly
        // one slotNselect is true. Clicks from views other than image1 to image12 match no case
        // and change nothing.
        switch (view.getId()) {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                // Nothing reads the flags between these statements, so the order in which the
                // twelve are written within a case has no effect.
                slot1select = true;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                // Reads the flags just set, so the tapped frame gets the highlight and a new 5000
                // ms reset is posted.
                updateHighlight();
                // Moves the only touch listener to the tapped frame, replacing the one on the
                // previously selected frame.
                setTouchListeners();
                break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                slot2select = true;
                slot1select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                slot3select = true;
                slot1select = false;
                slot2select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                slot4select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                slot5select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                slot6select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot7select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image7:
                FreeStyleActivity.showToolsPanel();
                slot7select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot8select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image8:
                FreeStyleActivity.showToolsPanel();
                slot8select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot9select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image9:
                FreeStyleActivity.showToolsPanel();
                slot9select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot8select = false;
                slot10select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image10:
                FreeStyleActivity.showToolsPanel();
                slot10select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                // slot9select and slot8select are cleared in swapped order here; all eleven flags
                // other than slot10select are still set to false.
                slot9select = false;
                slot8select = false;
                slot11select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image11:
                FreeStyleActivity.showToolsPanel();
                slot11select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot9select = false;
                slot10select = false;
                slot8select = false;
                slot12select = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image12:
                FreeStyleActivity.showToolsPanel();
                slot12select = true;
                slot1select = false;
                slot2select = false;
                slot3select = false;
                slot4select = false;
                slot5select = false;
                slot6select = false;
                slot7select = false;
                slot9select = false;
                slot10select = false;
                slot8select = false;
                slot11select = false;
                updateHighlight();
                setTouchListeners();

                break;
        }
    }

    /**
     * Each frame gets its own copy of the one GradientDrawable as its foreground, so a single call
     * changes the border of all twelve at once. width is in pixels and the color is always white.
     * View.setForeground needs API 23. borderDrawable and the frames are set in onCreateView, so this must not
     * run before it.
     */
    public static void applyStrokeWidth(int width) {
        // Without this cancel, the reset posted by the last tap would later set all twelve
        // foregrounds to null and remove the borders set below, up to 5000 ms after that tap. It
        // also drops any other message still queued on the shared handler.
        highlightHandler.removeCallbacksAndMessages(null);
        // Changes the template only. Copies handed out by an earlier call were mutated, so they no
        // longer share its state. They keep their old stroke until the lines below replace them
        // with fresh copies.
        borderDrawable.setStroke(width, Color.WHITE);
        // getConstantState().newDrawable() builds a drawable on the template's state, and mutate
        // gives it state of its own. A later setStroke on the template therefore cannot change
        // this frame's border. A separate object per frame is also needed because a Drawable has a
        // single callback and cannot serve as the foreground of two views.
        frameView1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView5.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView6.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView7.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView8.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView9.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView10.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        frameView11.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        // These setForeground calls also replace a highlight. After this method returns, no frame
        // shows foregroundHighlight and every frame shows the new border.
        frameView12.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * Applies the effect to every frame in filter mode 0, otherwise only to the selected frame.
     */
    public static void applyEffectToAll(int effectIndex) {
        // effectIndex must be 0 to 22; any other value matches no case and nothing is applied. In
        // a non-zero mode with no slot selected, no frame changes.
        if (FreeStyleActivity.filterMode == 0) {
            // Mode 0 calls the same filter method on all twelve frame views, in order from 1 to
            // 12. Each ImageEffects.applyFilterN is given the ImageView itself, not the matching
            // slotNbitmap field.
            switch (effectIndex) {
                // Every case N calls applyFilterN. For example, effectIndex 7 reaches case 7 and
                // calls applyFilter7 once for each of the twelve frames.
                case 0:
                    ImageEffects.applyFilter0(frameView1);
                    ImageEffects.applyFilter0(frameView2);
                    ImageEffects.applyFilter0(frameView3);
                    ImageEffects.applyFilter0(frameView4);
                    ImageEffects.applyFilter0(frameView5);
                    ImageEffects.applyFilter0(frameView6);
                    ImageEffects.applyFilter0(frameView7);
                    ImageEffects.applyFilter0(frameView8);
                    ImageEffects.applyFilter0(frameView9);
                    ImageEffects.applyFilter0(frameView10);
                    ImageEffects.applyFilter0(frameView11);
                    ImageEffects.applyFilter0(frameView12);
                    break;
                case 1:
                    ImageEffects.applyFilter1(frameView1);
                    ImageEffects.applyFilter1(frameView2);
                    ImageEffects.applyFilter1(frameView3);
                    ImageEffects.applyFilter1(frameView4);
                    ImageEffects.applyFilter1(frameView5);
                    ImageEffects.applyFilter1(frameView6);
                    ImageEffects.applyFilter1(frameView7);
                    ImageEffects.applyFilter1(frameView8);
                    ImageEffects.applyFilter1(frameView9);
                    ImageEffects.applyFilter1(frameView10);
                    ImageEffects.applyFilter1(frameView11);
                    ImageEffects.applyFilter1(frameView12);
                    break;
                case 2:
                    ImageEffects.applyFilter2(frameView1);
                    ImageEffects.applyFilter2(frameView2);
                    ImageEffects.applyFilter2(frameView3);
                    ImageEffects.applyFilter2(frameView4);
                    ImageEffects.applyFilter2(frameView5);
                    ImageEffects.applyFilter2(frameView6);
                    ImageEffects.applyFilter2(frameView7);
                    ImageEffects.applyFilter2(frameView8);
                    ImageEffects.applyFilter2(frameView9);
                    ImageEffects.applyFilter2(frameView10);
                    ImageEffects.applyFilter2(frameView11);
                    ImageEffects.applyFilter2(frameView12);
                    break;
                case 3:
                    ImageEffects.applyFilter3(frameView1);
                    ImageEffects.applyFilter3(frameView2);
                    ImageEffects.applyFilter3(frameView3);
                    ImageEffects.applyFilter3(frameView4);
                    ImageEffects.applyFilter3(frameView5);
                    ImageEffects.applyFilter3(frameView6);
                    ImageEffects.applyFilter3(frameView7);
                    ImageEffects.applyFilter3(frameView8);
                    ImageEffects.applyFilter3(frameView9);
                    ImageEffects.applyFilter3(frameView10);
                    ImageEffects.applyFilter3(frameView11);
                    ImageEffects.applyFilter3(frameView12);
                    break;
                case 4:
                    ImageEffects.applyFilter4(frameView1);
                    ImageEffects.applyFilter4(frameView2);
                    ImageEffects.applyFilter4(frameView3);
                    ImageEffects.applyFilter4(frameView4);
                    ImageEffects.applyFilter4(frameView5);
                    ImageEffects.applyFilter4(frameView6);
                    ImageEffects.applyFilter4(frameView7);
                    ImageEffects.applyFilter4(frameView8);
                    ImageEffects.applyFilter4(frameView9);
                    ImageEffects.applyFilter4(frameView10);
                    ImageEffects.applyFilter4(frameView11);
                    ImageEffects.applyFilter4(frameView12);
                    break;
                case 5:
                    ImageEffects.applyFilter5(frameView1);
                    ImageEffects.applyFilter5(frameView2);
                    ImageEffects.applyFilter5(frameView3);
                    ImageEffects.applyFilter5(frameView4);
                    ImageEffects.applyFilter5(frameView5);
                    ImageEffects.applyFilter5(frameView6);
                    ImageEffects.applyFilter5(frameView7);
                    ImageEffects.applyFilter5(frameView8);
                    ImageEffects.applyFilter5(frameView9);
                    ImageEffects.applyFilter5(frameView10);
                    ImageEffects.applyFilter5(frameView11);
                    ImageEffects.applyFilter5(frameView12);
                    break;
                case 6:
                    ImageEffects.applyFilter6(frameView1);
                    ImageEffects.applyFilter6(frameView2);
                    ImageEffects.applyFilter6(frameView3);
                    ImageEffects.applyFilter6(frameView4);
                    ImageEffects.applyFilter6(frameView5);
                    ImageEffects.applyFilter6(frameView6);
                    ImageEffects.applyFilter6(frameView7);
                    ImageEffects.applyFilter6(frameView8);
                    ImageEffects.applyFilter6(frameView9);
                    ImageEffects.applyFilter6(frameView10);
                    ImageEffects.applyFilter6(frameView11);
                    ImageEffects.applyFilter6(frameView12);
                    break;
                case 7:
                    ImageEffects.applyFilter7(frameView1);
                    ImageEffects.applyFilter7(frameView2);
                    ImageEffects.applyFilter7(frameView3);
                    ImageEffects.applyFilter7(frameView4);
                    ImageEffects.applyFilter7(frameView5);
                    ImageEffects.applyFilter7(frameView6);
                    ImageEffects.applyFilter7(frameView7);
                    ImageEffects.applyFilter7(frameView8);
                    ImageEffects.applyFilter7(frameView9);
                    ImageEffects.applyFilter7(frameView10);
                    ImageEffects.applyFilter7(frameView11);
                    ImageEffects.applyFilter7(frameView12);
                    break;
                case 8:
                    ImageEffects.applyFilter8(frameView1);
                    ImageEffects.applyFilter8(frameView2);
                    ImageEffects.applyFilter8(frameView3);
                    ImageEffects.applyFilter8(frameView4);
                    ImageEffects.applyFilter8(frameView5);
                    ImageEffects.applyFilter8(frameView6);
                    ImageEffects.applyFilter8(frameView7);
                    ImageEffects.applyFilter8(frameView8);
                    ImageEffects.applyFilter8(frameView9);
                    ImageEffects.applyFilter8(frameView10);
                    ImageEffects.applyFilter8(frameView11);
                    ImageEffects.applyFilter8(frameView12);
                    break;
                case 9:
                    ImageEffects.applyFilter9(frameView1);
                    ImageEffects.applyFilter9(frameView2);
                    ImageEffects.applyFilter9(frameView3);
                    ImageEffects.applyFilter9(frameView4);
                    ImageEffects.applyFilter9(frameView5);
                    ImageEffects.applyFilter9(frameView6);
                    ImageEffects.applyFilter9(frameView7);
                    ImageEffects.applyFilter9(frameView8);
                    ImageEffects.applyFilter9(frameView9);
                    ImageEffects.applyFilter9(frameView10);
                    ImageEffects.applyFilter9(frameView11);
                    ImageEffects.applyFilter9(frameView12);
                    break;
                case 10:
                    ImageEffects.applyFilter10(frameView1);
                    ImageEffects.applyFilter10(frameView2);
                    ImageEffects.applyFilter10(frameView3);
                    ImageEffects.applyFilter10(frameView4);
                    ImageEffects.applyFilter10(frameView5);
                    ImageEffects.applyFilter10(frameView6);
                    ImageEffects.applyFilter10(frameView7);
                    ImageEffects.applyFilter10(frameView8);
                    ImageEffects.applyFilter10(frameView9);
                    ImageEffects.applyFilter10(frameView10);
                    ImageEffects.applyFilter10(frameView11);
                    ImageEffects.applyFilter10(frameView12);
                    break;
                case 11:
                    ImageEffects.applyFilter11(frameView1);
                    ImageEffects.applyFilter11(frameView2);
                    ImageEffects.applyFilter11(frameView3);
                    ImageEffects.applyFilter11(frameView4);
                    ImageEffects.applyFilter11(frameView5);
                    ImageEffects.applyFilter11(frameView6);
                    ImageEffects.applyFilter11(frameView7);
                    ImageEffects.applyFilter11(frameView8);
                    ImageEffects.applyFilter11(frameView9);
                    ImageEffects.applyFilter11(frameView10);
                    ImageEffects.applyFilter11(frameView11);
                    ImageEffects.applyFilter11(frameView12);
                    break;
                case 12:
                    ImageEffects.applyFilter12(frameView1);
                    ImageEffects.applyFilter12(frameView2);
                    ImageEffects.applyFilter12(frameView3);
                    ImageEffects.applyFilter12(frameView4);
                    ImageEffects.applyFilter12(frameView5);
                    ImageEffects.applyFilter12(frameView6);
                    ImageEffects.applyFilter12(frameView7);
                    ImageEffects.applyFilter12(frameView8);
                    ImageEffects.applyFilter12(frameView9);
                    ImageEffects.applyFilter12(frameView10);
                    ImageEffects.applyFilter12(frameView11);
                    ImageEffects.applyFilter12(frameView12);
                    break;
                case 13:
                    ImageEffects.applyFilter13(frameView1);
                    ImageEffects.applyFilter13(frameView2);
                    ImageEffects.applyFilter13(frameView3);
                    ImageEffects.applyFilter13(frameView4);
                    ImageEffects.applyFilter13(frameView5);
                    ImageEffects.applyFilter13(frameView6);
                    ImageEffects.applyFilter13(frameView7);
                    ImageEffects.applyFilter13(frameView8);
                    ImageEffects.applyFilter13(frameView9);
                    ImageEffects.applyFilter13(frameView10);
                    ImageEffects.applyFilter13(frameView11);
                    ImageEffects.applyFilter13(frameView12);
                    break;
                case 14:
                    ImageEffects.applyFilter14(frameView1);
                    ImageEffects.applyFilter14(frameView2);
                    ImageEffects.applyFilter14(frameView3);
                    ImageEffects.applyFilter14(frameView4);
                    ImageEffects.applyFilter14(frameView5);
                    ImageEffects.applyFilter14(frameView6);
                    ImageEffects.applyFilter14(frameView7);
                    ImageEffects.applyFilter14(frameView8);
                    ImageEffects.applyFilter14(frameView9);
                    ImageEffects.applyFilter14(frameView10);
                    ImageEffects.applyFilter14(frameView11);
                    ImageEffects.applyFilter14(frameView12);
                    break;
                case 15:
                    ImageEffects.applyFilter15(frameView1);
                    ImageEffects.applyFilter15(frameView2);
                    ImageEffects.applyFilter15(frameView3);
                    ImageEffects.applyFilter15(frameView4);
                    ImageEffects.applyFilter15(frameView5);
                    ImageEffects.applyFilter15(frameView6);
                    ImageEffects.applyFilter15(frameView7);
                    ImageEffects.applyFilter15(frameView8);
                    ImageEffects.applyFilter15(frameView9);
                    ImageEffects.applyFilter15(frameView10);
                    ImageEffects.applyFilter15(frameView11);
                    ImageEffects.applyFilter15(frameView12);
                    break;
                case 16:
                    ImageEffects.applyFilter16(frameView1);
                    ImageEffects.applyFilter16(frameView2);
                    ImageEffects.applyFilter16(frameView3);
                    ImageEffects.applyFilter16(frameView4);
                    ImageEffects.applyFilter16(frameView5);
                    ImageEffects.applyFilter16(frameView6);
                    ImageEffects.applyFilter16(frameView7);
                    ImageEffects.applyFilter16(frameView8);
                    ImageEffects.applyFilter16(frameView9);
                    ImageEffects.applyFilter16(frameView10);
                    ImageEffects.applyFilter16(frameView11);
                    ImageEffects.applyFilter16(frameView12);
                    break;
                case 17:
                    ImageEffects.applyFilter17(frameView1);
                    ImageEffects.applyFilter17(frameView2);
                    ImageEffects.applyFilter17(frameView3);
                    ImageEffects.applyFilter17(frameView4);
                    ImageEffects.applyFilter17(frameView5);
                    ImageEffects.applyFilter17(frameView6);
                    ImageEffects.applyFilter17(frameView7);
                    ImageEffects.applyFilter17(frameView8);
                    ImageEffects.applyFilter17(frameView9);
                    ImageEffects.applyFilter17(frameView10);
                    ImageEffects.applyFilter17(frameView11);
                    ImageEffects.applyFilter17(frameView12);
                    break;
                case 18:
                    ImageEffects.applyFilter18(frameView1);
                    ImageEffects.applyFilter18(frameView2);
                    ImageEffects.applyFilter18(frameView3);
                    ImageEffects.applyFilter18(frameView4);
                    ImageEffects.applyFilter18(frameView5);
                    ImageEffects.applyFilter18(frameView6);
                    ImageEffects.applyFilter18(frameView7);
                    ImageEffects.applyFilter18(frameView8);
                    ImageEffects.applyFilter18(frameView9);
                    ImageEffects.applyFilter18(frameView10);
                    ImageEffects.applyFilter18(frameView11);
                    ImageEffects.applyFilter18(frameView12);
                    break;
                case 19:
                    ImageEffects.applyFilter19(frameView1);
                    ImageEffects.applyFilter19(frameView2);
                    ImageEffects.applyFilter19(frameView3);
                    ImageEffects.applyFilter19(frameView4);
                    ImageEffects.applyFilter19(frameView5);
                    ImageEffects.applyFilter19(frameView6);
                    ImageEffects.applyFilter19(frameView7);
                    ImageEffects.applyFilter19(frameView8);
                    ImageEffects.applyFilter19(frameView9);
                    ImageEffects.applyFilter19(frameView10);
                    ImageEffects.applyFilter19(frameView11);
                    ImageEffects.applyFilter19(frameView12);
                    break;
                case 20:
                    ImageEffects.applyFilter20(frameView1);
                    ImageEffects.applyFilter20(frameView2);
                    ImageEffects.applyFilter20(frameView3);
                    ImageEffects.applyFilter20(frameView4);
                    ImageEffects.applyFilter20(frameView5);
                    ImageEffects.applyFilter20(frameView6);
                    ImageEffects.applyFilter20(frameView7);
                    ImageEffects.applyFilter20(frameView8);
                    ImageEffects.applyFilter20(frameView9);
                    ImageEffects.applyFilter20(frameView10);
                    ImageEffects.applyFilter20(frameView11);
                    ImageEffects.applyFilter20(frameView12);
                    break;
                case 21:
                    ImageEffects.applyFilter21(frameView1);
                    ImageEffects.applyFilter21(frameView2);
                    ImageEffects.applyFilter21(frameView3);
                    ImageEffects.applyFilter21(frameView4);
                    ImageEffects.applyFilter21(frameView5);
                    ImageEffects.applyFilter21(frameView6);
                    ImageEffects.applyFilter21(frameView7);
                    ImageEffects.applyFilter21(frameView8);
                    ImageEffects.applyFilter21(frameView9);
                    ImageEffects.applyFilter21(frameView10);
                    ImageEffects.applyFilter21(frameView11);
                    ImageEffects.applyFilter21(frameView12);
                    break;
                // Case 22 is the highest index the all-frames switch handles, matching the top of
                // EffectFilter's 0 to 22 range.
                case 22:
                    ImageEffects.applyFilter22(frameView1);
                    ImageEffects.applyFilter22(frameView2);
                    ImageEffects.applyFilter22(frameView3);
                    ImageEffects.applyFilter22(frameView4);
                    ImageEffects.applyFilter22(frameView5);
                    ImageEffects.applyFilter22(frameView6);
                    ImageEffects.applyFilter22(frameView7);
                    ImageEffects.applyFilter22(frameView8);
                    ImageEffects.applyFilter22(frameView9);
                    ImageEffects.applyFilter22(frameView10);
                    ImageEffects.applyFilter22(frameView11);
                    ImageEffects.applyFilter22(frameView12);
                    break;
            }
        } else {
            // These are separate if blocks rather than an else-if chain, so every slot whose flag
            // is true gets the filter; onClick keeps at most one flag true.
            if (slot1select) {
                // Maps the index to the same applyFilterN as the all-frames switch, but only for
                // frameView1.
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView1);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView1);
                        break;
                }
            }
            // Checked even when slot 1's block has run; each block tests only its own flag.
            if (slot2select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView2);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView2);
                        break;
                }
            }
            if (slot3select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView3);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView3);
                        break;
                }
            }
            if (slot4select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView4);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView4);
                        break;
                }
            }
            if (slot5select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView5);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView5);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView5);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView5);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView5);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView5);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView5);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView5);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView5);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView5);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView5);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView5);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView5);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView5);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView5);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView5);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView5);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView5);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView5);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView5);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView5);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView5);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView5);
                        break;
                }
            }
            if (slot6select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView6);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView6);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView6);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView6);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView6);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView6);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView6);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView6);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView6);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView6);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView6);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView6);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView6);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView6);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView6);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView6);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView6);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView6);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView6);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView6);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView6);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView6);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView6);
                        break;
                }
            }

            if (slot7select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView7);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView7);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView7);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView7);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView7);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView7);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView7);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView7);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView7);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView7);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView7);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView7);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView7);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView7);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView7);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView7);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView7);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView7);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView7);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView7);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView7);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView7);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView7);
                        break;
                }
            }

            if (slot8select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView8);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView8);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView8);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView8);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView8);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView8);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView8);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView8);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView8);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView8);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView8);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView8);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView8);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView8);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView8);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView8);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView8);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView8);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView8);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView8);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView8);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView8);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView8);
                        break;
                }
            }

            if (slot9select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView9);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView9);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView9);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView9);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView9);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView9);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView9);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView9);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView9);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView9);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView9);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView9);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView9);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView9);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView9);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView9);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView9);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView9);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView9);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView9);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView9);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView9);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView9);
                        break;
                }
            }

            if (slot10select) {
                switch (effectIndex) {

                    case 0:
                        ImageEffects.applyFilter0(frameView10);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView10);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView10);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView10);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView10);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView10);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView10);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView10);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView10);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView10);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView10);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView10);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView10);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView10);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView10);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView10);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView10);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView10);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView10);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView10);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView10);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView10);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView10);
                        break;
                }
            }

            if (slot11select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView11);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView11);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView11);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView11);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView11);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView11);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView11);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView11);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView11);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView11);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView11);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView11);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView11);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView11);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView11);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView11);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView11);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView11);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView11);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView11);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView11);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView11);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView11);
                        break;
                }
            }

            // Last single-slot block. With every flag false, as before the first tap, none of the
            // twelve blocks runs and the call does nothing.
            if (slot12select) {
                switch (effectIndex) {
                    case 0:
                        ImageEffects.applyFilter0(frameView12);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(frameView12);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(frameView12);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(frameView12);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(frameView12);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(frameView12);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(frameView12);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(frameView12);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(frameView12);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(frameView12);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(frameView12);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(frameView12);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(frameView12);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(frameView12);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(frameView12);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(frameView12);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(frameView12);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(frameView12);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(frameView12);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(frameView12);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(frameView12);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(frameView12);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(frameView12);
                        break;
                }
            }
        }

    }

    /**
     * Creates a new text sticker, records it in stickerText, adds it to addStickerLayout and makes
     * it currentStickerText. typeface is a path inside the app assets. Typeface.createFromAsset
     * throws a RuntimeException when the font file is missing; that happens before the sticker is
     * recorded or added. addStickerLayout is set in onCreateView, so this must not run earlier.
     */
    public static void addStickerText(Context ctx, String text,
                                      int color, String typeface) {
        // The new sticker becomes currentStickerText. The one it replaces stays in stickerText and
        // in addStickerLayout, so earlier text stickers are kept, not swapped out.
        currentStickerText = new StickerTextView(ctx);
        currentStickerText.setText(text);
        currentStickerText.setColor(color);
        // If createFromAsset throws here, currentStickerText already points to the new sticker,
        // which is then neither recorded nor added to the layout.
        currentStickerText.setTypeFace(Typeface.createFromAsset(
                ctx.getAssets(), typeface));

        // Recorded so that hideAllControls can reach it later; the list keeps the order in which
        // text stickers were added.
        stickerText.add(currentStickerText);

        // Added after any earlier sticker, so it is drawn above them in the layout.
        addStickerLayout.addView(currentStickerText);
    }

    /**
     * Same steps as addStickerText for a bitmap sticker. The static activity is used as the view
     * context, so this must not run before onCreateView.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Takes its context from the static activity rather than from a parameter, unlike
        // addStickerText. The context is therefore the activity stored by the latest onCreateView.
        currentStickerImage = new StickerImageView(activity);
        currentStickerImage.setImageBitmap(bitmap);

        // hideAllControls casts the entries of this list to StickerImageView, which is the type
        // created here.
        stickerImages.add(currentStickerImage);

        // Shares its parent with the text stickers, so image and text stickers stack together in
        // the order they were added.
        addStickerLayout.addView(currentStickerImage);
    }

    /**
     * Type codes for flipBitmap, passed by flipHorizontal and flipVertical. They are unrelated to
     * the crop request codes that share the same numbers.
     */
    private static final int FLIP_VERTICAL = 23;

    /**
     * Value passed by flipHorizontal; flipBitmap compares type against it only after the
     * FLIP_VERTICAL test fails.
     */
    private static final int FLIP_HORIZONTAL = 22;

    /**
     * Mirrors src through a scale matrix and returns a new bitmap of the same size; src itself is
     * not changed. A 400 x 300 image comes back as 400 x 300, with x reversed for a horizontal
     * flip (scale -1, 1) or y reversed for a vertical flip (scale 1, -1).
     */
    public static Bitmap flipBitmap(Bitmap src, int type) {

        // Starts as the identity matrix, so after one preScale it holds only that scale.
        Matrix matrix = new Matrix();

        if (type == FLIP_VERTICAL) {

            // Scale (1, -1) maps row y to -y, and createBitmap then shifts the mapped bounds back
            // to start at zero. For a 300 pixel high image, row 0 ends up as row 299 and row 299
            // as row 0, while columns stay in place.
            matrix.preScale(1f, -1f);

        } else if (type == FLIP_HORIZONTAL) {

            // Scale (-1, 1) maps column x to -x. After the same shift, column 0 of a 400 pixel
            // wide image becomes column 399, while rows stay in place.
            matrix.preScale(-1f, 1f);

        } else {
            // Any type other than 22 or 23 yields null, and setImageBitmap(null) in a caller would
            // empty the frame. The callers in this class pass only 22 and 23.
            return null;
        }

        // Passes the whole source, from 0, 0 over its full width and height, through the matrix.
        // The matrix is never the identity here, so createBitmap builds a new bitmap instead of
        // returning src. The final true turns on filtering while the matrix is applied.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
    }

    /**
     * The crop is started from the activity, so its result arrives in the activity's
     * onActivityResult with the given code, not in this fragment. The output goes to a file called
     * name inside the app cache directory. Every crop that passes the same name overwrites the
     * previous file. activity must already be set, which happens in onCreateView.
     */
    public static void startCrop(Uri uri, int code, String name) {
        // Builds the request from the source uri and a file URI for name under getCacheDir(). For
        // name SampleCropImage the output is cacheDir/SampleCropImage, so every crop started by
        // this class writes to that one file. start(activity, code) launches the UCrop activity
        // for a result with that request code.
        UCrop.of(uri,
                Uri.fromFile(new File(activity.getCacheDir(), name)))
                .start(activity, code);
    }

    /**
     * Crops the slot's path, which a photo picked for it replaces, not the bitmap the frame shows.
     * Slot n uses list index n - 1 and request code n + 17: 18 for slot 1, up to 29 for slot 12.
     * These codes do not overlap the pick codes 3 to 14. With fewer selected images than the slot
     * number, get throws IndexOutOfBoundsException; the catch prints it and no crop starts. With
     * no slot selected nothing happens.
     */
    public static void cropSelectedImage() {
        // Only the first true flag, in order from 1 to 12, is used, so at most one crop starts per
        // call.
        if (slot1select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                // Catches Exception, not only IndexOutOfBoundsException, so an exception from
                // startCrop, such as one on a null activity, is also only printed and the method
                // returns normally.
                e.printStackTrace();
            }
        } else if (slot2select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot8select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot9select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot10select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot11select) {
            try {
                startCrop(Uri.parse("file://" + selectionResultList.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot12select) {
            try {
                // Slot 12 uses index 11 and code 29, the highest crop request code.
                startCrop(Uri.parse("file://" + selectionResultList.get(11)), 29, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery picker for the selected slot with request code slot + 2, from 3 for slot 1
     * up to 14 for slot 12. onResume reads the picked URI from the pickUri field with the same
     * number. The request goes through the activity, so the result reaches the activity's
     * onActivityResult. With no slot selected no picker opens.
     */
    public static void pickImage() {
        // ACTION_PICK on the external images collection asks a gallery app to return one image.
        // Its URI reaches the activity's onActivityResult with code 3 for slot 1. Unlike in
        // cropSelectedImage, nothing here is caught. A null activity, or an
        // ActivityNotFoundException when no app handles the intent, propagates to the caller.
        if (slot1select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot2select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot3select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot4select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot5select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot6select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot7select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot8select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot9select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        } else if (slot10select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        } else if (slot11select) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot12select) {
            // Slot 12 uses code 14, the highest pick request code.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }

    /**
     * Mirrors the picture currently shown in the selected frame left to right. Repeated calls
     * stack, so two calls bring back the original orientation. A frame that does not hold a
     * BitmapDrawable, such as an empty one, is left as it is. The matching slotNbitmap field is
     * not updated.
     */
    public static void flipHorizontal() {

        // Only the first selected slot is flipped. The return inside each branch leaves the whole
        // method, which changes nothing here, since the else-if chain would run no other branch
        // anyway.
        if (slot1select) {
            // instanceof is false for a null drawable, so a frame with no drawable also returns
            // here. The getBitmap null check covers a BitmapDrawable that holds no bitmap. Both
            // checks come before the casts and the call below, so neither can throw on those
            // cases.
            if (!(frameView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView1.getDrawable()).getBitmap() == null) return;
            // The new bitmap from flipBitmap replaces the frame's drawable, and this method does
            // not recycle or keep the earlier bitmap. The frame's foreground, a highlight or a
            // border, is left as it was.
            frameView1.setImageBitmap(flipBitmap(((BitmapDrawable) frameView1.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot2select) {
            if (!(frameView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView2.getDrawable()).getBitmap() == null) return;
            frameView2.setImageBitmap(flipBitmap(((BitmapDrawable) frameView2.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot3select) {
            if (!(frameView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView3.getDrawable()).getBitmap() == null) return;
            frameView3.setImageBitmap(flipBitmap(((BitmapDrawable) frameView3.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot4select) {
            if (!(frameView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView4.getDrawable()).getBitmap() == null) return;
            frameView4.setImageBitmap(flipBitmap(((BitmapDrawable) frameView4.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot5select) {
            if (!(frameView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView5.getDrawable()).getBitmap() == null) return;
            frameView5.setImageBitmap(flipBitmap(((BitmapDrawable) frameView5.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot6select) {
            if (!(frameView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView6.getDrawable()).getBitmap() == null) return;
            frameView6.setImageBitmap(flipBitmap(((BitmapDrawable) frameView6.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot7select) {
            if (!(frameView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView7.getDrawable()).getBitmap() == null) return;
            frameView7.setImageBitmap(flipBitmap(((BitmapDrawable) frameView7.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot8select) {
            if (!(frameView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView8.getDrawable()).getBitmap() == null) return;
            frameView8.setImageBitmap(flipBitmap(((BitmapDrawable) frameView8.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot9select) {
            if (!(frameView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView9.getDrawable()).getBitmap() == null) return;
            frameView9.setImageBitmap(flipBitmap(((BitmapDrawable) frameView9.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot10select) {
            if (!(frameView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView10.getDrawable()).getBitmap() == null) return;
            frameView10.setImageBitmap(flipBitmap(((BitmapDrawable) frameView10.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot11select) {
            if (!(frameView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView11.getDrawable()).getBitmap() == null) return;
            frameView11.setImageBitmap(flipBitmap(((BitmapDrawable) frameView11.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        } else if (slot12select) {
            if (!(frameView12.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView12.getDrawable()).getBitmap() == null) return;
            frameView12.setImageBitmap(flipBitmap(((BitmapDrawable) frameView12.getDrawable()).getBitmap(), FLIP_HORIZONTAL));
        }

    }


    /**
     * Same as flipHorizontal, mirroring top to bottom with type 23, FLIP_VERTICAL, with the same
     * BitmapDrawable check.
     */
    public static void flipVertical() {

        // Same branch order and checks as flipHorizontal; only the type passed to flipBitmap
        // differs.
        if (slot1select) {
            if (!(frameView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView1.getDrawable()).getBitmap() == null) return;
            // FLIP_VERTICAL, value 23, selects scale (1, -1) in flipBitmap, so rows are reversed
            // and columns stay in place.
            frameView1.setImageBitmap(flipBitmap(((BitmapDrawable) frameView1.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot2select) {
            if (!(frameView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView2.getDrawable()).getBitmap() == null) return;
            frameView2.setImageBitmap(flipBitmap(((BitmapDrawable) frameView2.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot3select) {
            if (!(frameView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView3.getDrawable()).getBitmap() == null) return;
            frameView3.setImageBitmap(flipBitmap(((BitmapDrawable) frameView3.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot4select) {
            if (!(frameView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView4.getDrawable()).getBitmap() == null) return;
            frameView4.setImageBitmap(flipBitmap(((BitmapDrawable) frameView4.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot5select) {
            if (!(frameView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView5.getDrawable()).getBitmap() == null) return;
            frameView5.setImageBitmap(flipBitmap(((BitmapDrawable) frameView5.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot6select) {
            if (!(frameView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView6.getDrawable()).getBitmap() == null) return;
            frameView6.setImageBitmap(flipBitmap(((BitmapDrawable) frameView6.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot7select) {
            if (!(frameView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView7.getDrawable()).getBitmap() == null) return;
            frameView7.setImageBitmap(flipBitmap(((BitmapDrawable) frameView7.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot8select) {
            if (!(frameView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView8.getDrawable()).getBitmap() == null) return;
            frameView8.setImageBitmap(flipBitmap(((BitmapDrawable) frameView8.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot9select) {
            if (!(frameView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView9.getDrawable()).getBitmap() == null) return;
            frameView9.setImageBitmap(flipBitmap(((BitmapDrawable) frameView9.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot10select) {
            if (!(frameView10.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView10.getDrawable()).getBitmap() == null) return;
            frameView10.setImageBitmap(flipBitmap(((BitmapDrawable) frameView10.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot11select) {
            if (!(frameView11.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView11.getDrawable()).getBitmap() == null) return;
            frameView11.setImageBitmap(flipBitmap(((BitmapDrawable) frameView11.getDrawable()).getBitmap(), FLIP_VERTICAL));
        } else if (slot12select) {
            if (!(frameView12.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) frameView12.getDrawable()).getBitmap() == null) return;
            frameView12.setImageBitmap(flipBitmap(((BitmapDrawable) frameView12.getDrawable()).getBitmap(), FLIP_VERTICAL));

        }
    }

    /**
     * Hides the control items of all image and text stickers.
     */
    public static void hideAllControls() {

        // The lists are typed as View, but entries must be StickerImageView and StickerTextView
        // respectively, as addStickerImage and addStickerText add them; anything else makes the
        // cast throw ClassCastException. Null entries are skipped.
        for (int i = 0; i < stickerImages.size(); i++) {
            // Every recorded image sticker is hidden, not just currentStickerImage. The
            // placeholder made in onCreateView is never added to the list, so this loop does not
            // touch it.
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i))
                        .setControlItemsHidden(true);
            }
        }

        // Same pass for the text stickers. With both lists empty, as right after onDestroyView,
        // the method does nothing.
        for (int i = 0; i < stickerText.size(); i++) {
            if (stickerText.get(i) != null) {
                ((StickerTextView) stickerText.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Posts a reset that removes the foreground from all twelve frames after 5000 ms, on the main
     * thread. Each call first cancels the reset still pending from an earlier call, so the newest
     * highlight stays the full 5 seconds. applyStrokeWidth cancels a pending reset as well, so a
     * border set after a tap stays.
     */
    public void clearHighlightDelayed() {
        // Uses the static handler so that applyStrokeWidth, which has no instance, can cancel the
        // same reset.
        final Handler handler = highlightHandler;
        // A null token removes every pending callback and message on the handler. Here that is the
        // reset posted by the previous call, from this instance or any other.
        handler.removeCallbacksAndMessages(null);
        // The Runnable reads the static frame fields when it fires, not when it is posted, so it
        // clears whichever frames are current 5000 ms from now. onDestroyView removes it before
        // those fields become null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // All twelve frames are cleared, not just the highlighted one. A border that
                // applyStrokeWidth set before the tap is not restored, so the frames stay without
                // a foreground until applyStrokeWidth or updateHighlight runs again.
                frameView1.setForeground(null);
                frameView2.setForeground(null);
                frameView3.setForeground(null);
                frameView4.setForeground(null);
                frameView5.setForeground(null);
                frameView6.setForeground(null);
                frameView7.setForeground(null);
                frameView8.setForeground(null);
                frameView9.setForeground(null);
                frameView10.setForeground(null);
                frameView11.setForeground(null);
                frameView12.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Puts the highlight drawable on the frame of the first selected slot, checked from 1 to 12,
     * and clears the foreground of the other eleven, then schedules clearHighlightDelayed. The
     * foreground is shared with the border from applyStrokeWidth. Highlighting a frame therefore
     * replaces its border and clears the borders of the rest. With no slot selected nothing
     * changes and no reset is scheduled.
     */
    public void updateHighlight() {
        // Called by onClick right after the flags change; only the first true flag, in order from
        // 1 to 12, is acted on.
        if (slot1select) {
            // The same foregroundHighlight object each time. Clearing the other eleven frames in
            // the same pass keeps it on a single view.
            frameView1.setForeground(foregroundHighlight);
            // Setting null also drops any border copy that applyStrokeWidth put on this frame.
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            // Called after the foregrounds are set. The reset it posts removes this highlight 5000
            // ms from now and replaces the reset from the previous tap.
            clearHighlightDelayed();
        } else if (slot2select) {
            frameView2.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot3select) {
            frameView3.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot4select) {
            frameView4.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot5select) {
            frameView5.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot6select) {
            frameView6.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot7select) {
            frameView7.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot8select) {
            frameView8.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot9select) {
            frameView9.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot10select) {
            frameView10.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView11.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot11select) {
            frameView11.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView12.setForeground(null);
            clearHighlightDelayed();
        } else if (slot12select) {
            // Slot 12 is checked last, so it gets the highlight only when no lower flag is true.
            frameView12.setForeground(foregroundHighlight);
            frameView1.setForeground(null);
            frameView2.setForeground(null);
            frameView3.setForeground(null);
            frameView4.setForeground(null);
            frameView5.setForeground(null);
            frameView6.setForeground(null);
            frameView7.setForeground(null);
            frameView8.setForeground(null);
            frameView9.setForeground(null);
            frameView10.setForeground(null);
            frameView11.setForeground(null);
            clearHighlightDelayed();
        }

    }

    /**
     * Only the frame of the first selected slot, checked from 1 to 12, receives a touch listener,
     * and it is a new ImageTouchListener object each time. The other eleven get null, which
     * removes any listener they had, so only one frame handles touch gestures. Click listeners set
     * in onCreateView are not affected. With no slot selected nothing changes.
     */
    public void setTouchListeners() {
        // Reads the same flags as updateHighlight in the same order. After onClick, the
        // highlighted frame and the frame with the touch listener are therefore the same one.
        if (slot1select) {
            // A new listener for each selection. The one the frame had before is replaced, not
            // reused, even when the same frame is tapped twice.
            frameView1.setOnTouchListener(new ImageTouchListener());
            // Setting null removes a listener left by an earlier selection of slot 2, so it no
            // longer handles gestures once slot 1 is selected.
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot2select) {
            frameView2.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot3select) {
            frameView3.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot4select) {
            frameView4.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot5select) {
            frameView5.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot6select) {
            frameView6.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            // From slot 6 on, frameView4 is cleared at a different place in the list; every frame
            // except the selected one is still set to null.
            frameView5.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot7select) {
            frameView7.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot8select) {
            frameView8.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot9select) {
            frameView9.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot10select) {
            frameView10.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot11select) {
            frameView11.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
            frameView12.setOnTouchListener(null);
        } else if (slot12select) {
            // In the last branch frameView4 is cleared after frameView11, and all eleven frames
            // other than frameView12 are still covered.
            frameView12.setOnTouchListener(new ImageTouchListener());
            frameView1.setOnTouchListener(null);
            frameView2.setOnTouchListener(null);
            frameView3.setOnTouchListener(null);
            frameView5.setOnTouchListener(null);
            frameView6.setOnTouchListener(null);
            frameView7.setOnTouchListener(null);
            frameView8.setOnTouchListener(null);
            frameView9.setOnTouchListener(null);
            frameView10.setOnTouchListener(null);
            frameView11.setOnTouchListener(null);
            frameView4.setOnTouchListener(null);
        }
    }
}
