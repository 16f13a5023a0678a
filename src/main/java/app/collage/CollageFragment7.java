/*
 * Lays out seven photo slots, lets the user select one by tapping it, and then replaces, crops,
 * rotates, flips, filters or clears that slot. It can also blend an overlay into every slot, draw
 * a border round each slot, and add image and text stickers on a layer above the photos.
 * onCreateView fills the slots from the activity's photoPaths list. For each path it keeps a
 * full-size decode in bitmapN and shows a 700 by 700 Picasso load in the view. The tool methods
 * read the slotN flags that onClick sets. Picking and cropping go through the activity with
 * request codes per slot, and onResume reads the activity's imagePicked and imageCropped flags and
 * pickUri fields, applies the new image to the selected slot and resets the flag.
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

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Collage screen with seven photo slots. Views, decoded bitmaps and the selection live in static
 * fields so the public static methods can act on them without an instance. They all assume
 * onCreateView has run, and a newer instance overwrites what an older one stored. onDestroyView
 * sets the views and activity to null again.
 */
public class CollageFragment7 extends Fragment implements View.OnClickListener {
    /**
     * Full-size decode of slot 1 from MediaStore, kept beside whatever imageView1 draws;
     * overlayPhotos blends from it. onCreateView sets it to null when its decode fails, and
     * clearSelectedPhoto nulls it, but a failed decode in onResume leaves the old bitmap in place.
     * bitmap2 to bitmap7 follow the same rules for their slots.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    public static Bitmap bitmap5;
    public static Bitmap bitmap6;
    public static Bitmap bitmap7;
    /**
     * Views for slots 1 to 7, bound to ids image1 to image7 with this fragment as their click
     * listener. The static tool methods use them without null checks, so a call made before
     * onCreateView or after onDestroyView throws NullPointerException.
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;
    public static ImageView imageView6;
    public static ImageView imageView7;
    /**
     * Container found by id addSticker. addStickerImage and addStickerText append to it, so each
     * new sticker is the last child.
     */
    public static RelativeLayout stickerLayout;
    /**
     * Instance field, unlike the views; onDestroyView looks up image1 through it to tell whether
     * the static views still belong to this instance.
     */
    public View rootView;
    /**
     * Selection flags. A tap on image1 to image7 leaves exactly one set, a tap on image8 clears
     * all seven, and they start false, so the per-slot tools do nothing until a slot is tapped.
     * Being static, the selection outlives the view, which is what lets the slot-1 branch in
     * onCreateView and the branches in onResume find the slot a pick or crop was for.
     */
    public static boolean slot1Selected;
    public static boolean slot2Selected;
    public static boolean slot3Selected;
    public static boolean slot4Selected;
    public static boolean slot5Selected;
    public static boolean slot6Selected;
    public static boolean slot7Selected;
    /**
     * The crop output name that cropSelectedPhoto passes, so every crop writes to one file in the
     * cache directory and replaces the previous output.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Saved in onCreateView. pickPhotoForSelected and startCrop launch from it, so their results
     * arrive at the activity, not at this fragment.
     */
    public static Activity activity;
    /**
     * One view is created per onCreateView, and addStickerImage replaces it with a new view on
     * each call.
     */
    public static StickerImageView stickerImage;
    /**
     * Latest text sticker; addStickerText points it at a new view on each call, so earlier text
     * stickers stay reachable only through stickerTexts.
     */
    public static StickerTextView stickerText;
    /**
     * Every sticker added to stickerLayout is also recorded here so hideStickerControls can reach
     * it. The lists are static and are emptied when the fragment view is destroyed.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * onCreateView replaces this with the activity's own list object, not a copy, so changes here
     * also change CollagePhotoEditActivity.photoPaths. Slot n reads index n-1.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Rectangle rebuilt by each onCreateView with no stroke set. setHighlightStroke gives it a
     * stroke and hands out copies. It is null until the first onCreateView, so setHighlightStroke
     * cannot run before then.
     */
    public static GradientDrawable borderDrawable;
    /**
     * Static and tied to the main looper, so the delayed clear runs on the UI thread and one
     * handler serves every instance. removeCallbacksAndMessages(null) on it cancels whatever post
     * is pending, whichever call made it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * Loaded at the end of onCreateView from R.drawable.highlight. highlightSelected moves this
     * single object from view to view and sets null on the other six.
     */
    public Drawable highlight;

    /**
     * Each slot tap asks the activity to show its tools panel, makes that slot the only selected
     * one, and then highlights it. The flags must be set before highlightSelected, because it
     * reads them to choose the view. For example, tapping image4 leaves only slot4Selected true,
     * so a following rotateSelected(90) turns imageView4 and pickPhotoForSelected uses request
     * code 6.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                // Called last so the highlight follows the flags just set and the five-second
                // clear starts from this tap.
                highlightSelected();
                return;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = true;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                highlightSelected();
                return;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = true;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                highlightSelected();
                return;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = true;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                highlightSelected();
                return;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = true;
                slot6Selected = false;
                slot7Selected = false;
                highlightSelected();
                return;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = true;
                slot7Selected = false;
                highlightSelected();
                return;
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = true;
                highlightSelected();
                return;
            // highlightSelected runs here while the previous tap's flags are still set, and all
            // seven are cleared after it. From then on, rotateSelected, cropSelectedPhoto,
            // pickPhotoForSelected, clearSelectedPhoto, the flips and enableTouchOnSelected do
            // nothing until another slot is tapped.
            case R.id.image8:
                highlightSelected();
                CollagePhotoEditActivity.showToolsPanel();
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                return;
            // Clicks from any other id are ignored, and the selection stays as it was.
            default:
                return;
        }
    }

    /**
     * Inflates the seven-slot layout and stores the views and the activity in the static fields
     * before anything writes into them. It then loads the activity's photo paths and applies a
     * pending slot-1 pick. Only after that are borderDrawable and highlight set, so
     * setHighlightStroke and highlightSelected rely on this method having returned. A second
     * instance overwrites every static field here, and the selection flags from before are kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_fragment_collage_7, container, false);
        activity = getActivity();
        imageView1 = this.rootView.findViewById(R.id.image1);
        imageView1.setOnClickListener(this);
        imageView2 = this.rootView.findViewById(R.id.image2);
        imageView2.setOnClickListener(this);
        imageView3 = this.rootView.findViewById(R.id.image3);
        imageView3.setOnClickListener(this);
        imageView4 = this.rootView.findViewById(R.id.image4);
        imageView4.setOnClickListener(this);
        imageView5 = this.rootView.findViewById(R.id.image5);
        imageView5.setOnClickListener(this);
        imageView6 = this.rootView.findViewById(R.id.image6);
        imageView6.setOnClickListener(this);
        imageView7 = this.rootView.findViewById(R.id.image7);
        imageView7.setOnClickListener(this);
        stickerLayout = this.rootView.findViewById(R.id.addSticker);
        // Built with the fragment's context but neither added to stickerLayout nor recorded in
        // stickerImages, so it is never drawn and hideStickerControls never reaches it.
        stickerImage = new StickerImageView(getContext());
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Index i fills slot i+1, so a list of three paths fills slots 1 to 3, and entries past
        // index 6 match no branch. Slots with no entry keep whatever bitmapN an earlier instance
        // stored. Each filled slot is loaded twice: a synchronous full-size decode into bitmapN on
        // the main thread, and an asynchronous Picasso load into the view.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0) {
                try {
                    // On IOException bitmapN is set to null, so no photo from an earlier instance
                    // remains. The Picasso load below still runs.
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }
                // This resized load is what the view ends up drawing. flipSelectedHorizontal and
                // flipSelectedVertical work on it, and bitmap1 is left as it is. The launcher icon
                // shows while Picasso loads and also when it can't read the file.
                RequestCreator imageRequest1 = Picasso.get().load(new File(photoPaths.get(0)));
                imageRequest1.resize(700, 700);
                imageRequest1.placeholder(R.mipmap.ic_launcher);
                imageRequest1.error(R.mipmap.ic_launcher);
                imageRequest1.into(imageView1);
            } else if (i == 1) {
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }
                RequestCreator imageRequest2 = Picasso.get().load(new File(photoPaths.get(1)));
                imageRequest2.resize(700, 700);
                imageRequest2.placeholder(R.mipmap.ic_launcher);
                imageRequest2.error(R.mipmap.ic_launcher);
                imageRequest2.into(imageView2);
            } else if (i == 2) {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }
                RequestCreator imageRequest3 = Picasso.get().load(new File(photoPaths.get(2)));
                imageRequest3.resize(700, 700);
                imageRequest3.placeholder(R.mipmap.ic_launcher);
                imageRequest3.error(R.mipmap.ic_launcher);
                imageRequest3.into(imageView3);
            } else if (i == 3) {
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                RequestCreator imageRequest4 = Picasso.get().load(new File(photoPaths.get(3)));
                imageRequest4.resize(700, 700);
                imageRequest4.placeholder(R.mipmap.ic_launcher);
                imageRequest4.error(R.mipmap.ic_launcher);
                imageRequest4.into(imageView4);
            } else if (i == 4) {
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }
                RequestCreator imageRequest5 = Picasso.get().load(new File(photoPaths.get(4)));
                imageRequest5.resize(700, 700);
                imageRequest5.placeholder(R.mipmap.ic_launcher);
                imageRequest5.error(R.mipmap.ic_launcher);
                imageRequest5.into(imageView5);
            }
            // This starts a new if instead of continuing the else-if chain. i takes one value per
            // pass, so at most one branch of the loop body runs either way.
            if (i == 5) {
                try {
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap6 = null;
                }
                RequestCreator imageRequest6 = Picasso.get().load(new File(photoPaths.get(5)));
                imageRequest6.resize(700, 700);
                imageRequest6.placeholder(R.mipmap.ic_launcher);
                imageRequest6.error(R.mipmap.ic_launcher);
                imageRequest6.into(imageView6);
            } else if (i == 6) {
                try {
                    bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap7 = null;
                }
                RequestCreator imageRequest7 = Picasso.get().load(new File(photoPaths.get(6)));
                imageRequest7.resize(700, 700);
                imageRequest7.placeholder(R.mipmap.ic_launcher);
                imageRequest7.error(R.mipmap.ic_launcher);
                imageRequest7.into(imageView7);
            }
        }
        // A slot-1 pick waiting in the activity overrides the photoPaths image just loaded.
        // Picasso cancels an earlier request aimed at the same view, so this later request is the
        // one that fills imageView1. imagePicked is left set, and onResume, which follows, loads
        // pickUri3 again and then clears the flag.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected) {
            // Emptied first, so if the decode below fails, bitmap1 stays null instead of keeping
            // the photoPaths decode from the loop.
            bitmap1 = null;
            imageView1.setImageResource(0);
            String capturedImagePath = CollagePhotoEditActivity.pickUri3 + "";
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Shows the decode at once. The Picasso request that follows then takes the view over,
            // and unless Picasso already holds the image in memory, the placeholder shows until
            // the 700 by 700 load arrives.
            imageView1.setImageBitmap(bitmap1);
            RequestCreator imageRequest8 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest8.resize(700, 700);
            imageRequest8.placeholder(R.mipmap.ic_launcher);
            imageRequest8.error(R.mipmap.ic_launcher);
            imageRequest8.into(imageView1);
        }
        // A fresh drawable for each view, so a stroke set before recreation is not carried over.
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // Set last; highlightSelected uses it as the slot foreground, and clicks reach that method
        // only after this method has returned.
        this.highlight = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }

    /**
     * Puts the highlight on the first selected slot, removes the foreground from the other six,
     * and schedules the clear. The chain tests slot 1 first, but onClick keeps at most one flag
     * set. With no flag set, nothing changes and no clear is scheduled, so a highlight already
     * showing still goes when its pending post runs.
     */
    public void highlightSelected() {
        if (slot1Selected) {
            imageView1.setForeground(this.highlight);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot2Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(this.highlight);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot3Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(this.highlight);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot4Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(this.highlight);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot5Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(this.highlight);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot6Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(this.highlight);
            imageView7.setForeground(null);
            clearHighlightLater();
        } else if (slot7Selected) {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(this.highlight);
            clearHighlightLater();
        }
    }

    /**
     * Removes every slot's foreground 5000 ms later, on the main thread. A post still pending from
     * an earlier call is cancelled first, so with taps at 0 s and 4 s the highlights go at 9 s.
     * setHighlightStroke cancels a pending post too.
     */
    public void clearHighlightLater() {
        highlightHandler.removeCallbacksAndMessages(null);
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the static view fields when it runs, not when it was posted,
                // so it acts on whichever views are current then. onDestroyView cancels the post
                // before it sets those fields to null.
                imageView1.setForeground(null);
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
                imageView6.setForeground(null);
                imageView7.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Applies to the first selected slot a pick or crop result that came back while this fragment
     * was paused. Slot n reads pickUri numbered n+2, the same number as its pick request code:
     * slot 4 reads pickUri6 and was picked with request 6. super.onResume runs after the slot
     * updates.
     */
    @Override
    public void onResume() {
        // Slot 1 is handled unlike the others. It shows the pick through Picasso at 700 by 700,
        // and decodes pickUri3.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected) {
            RequestCreator imageRequest1 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest1.resize(700, 700);
            imageRequest1.placeholder(R.mipmap.ic_launcher);
            imageRequest1.error(R.mipmap.ic_launcher);
            imageRequest1.into(imageView1);
            // The full-size decode goes into bitmap1 for overlayPhotos but is not set on the view,
            // which shows only the Picasso load.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset so the same pick is not applied again on the next resume.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot2Selected) {
            // Slots 2 to 7 show the full-size decode directly, without Picasso's 700 by 700
            // resize, so their views hold a bitmap of the picked image's own size.
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When the decode above fails, bitmap2 keeps its earlier value and the view shows that
            // earlier bitmap again.
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot4Selected) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot7Selected) {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        }
        // A crop result is read from the same pickUri field the pick branch uses for that slot.
        // imageCropped is then reset, so the result is applied on one resume only.
        if (CollagePhotoEditActivity.imageCropped && slot1Selected) {
            // This chain is separate from the pick chain. When both flags are set, one resume
            // decodes the same pickUri twice and clears both flags.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView1.setImageBitmap(bitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot2Selected) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot3Selected) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot4Selected) {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot5Selected) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot6Selected) {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        } else if (CollagePhotoEditActivity.imageCropped && slot7Selected) {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        }
        super.onResume();
    }

    /**
     * The sticker lists are emptied whichever instance owns the static fields. bitmap1 to bitmap7,
     * the selection flags, borderDrawable and photoPaths are left as they are, so a new instance
     * starts with the previous selection and decodes.
     */
    @Override
    public void onDestroyView() {
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == this.rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = null;
            stickerLayout = null;
            stickerImage = null;
            stickerText = null;
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Blends the given bitmap with each slot's full-size decode using OVERLAY and shows the result
     * in every slot that has one, selected or not; a slot whose bitmapN is null is left as it is.
     * It reads bitmap1 to bitmap7 rather than the views, so flips and rotations shown on the views
     * are replaced.
     */
    public static void overlayPhotos(Bitmap overlay) {
        // Each slot is tested on its own, so an empty slot 1 does not stop slots 2 to 7 from being
        // blended, and the same overlay bitmap goes into every call. The view then shows the
        // blended full-size result instead of Picasso's 700 by 700 load.
        if (bitmap1 != null)
            imageView1.setImageBitmap(BitmapBlender.blend(overlay, bitmap1, PorterDuff.Mode.OVERLAY));
        if (bitmap2 != null)
            imageView2.setImageBitmap(BitmapBlender.blend(overlay, bitmap2, PorterDuff.Mode.OVERLAY));
        if (bitmap3 != null)
            imageView3.setImageBitmap(BitmapBlender.blend(overlay, bitmap3, PorterDuff.Mode.OVERLAY));
        if (bitmap4 != null)
            imageView4.setImageBitmap(BitmapBlender.blend(overlay, bitmap4, PorterDuff.Mode.OVERLAY));
        if (bitmap5 != null)
            imageView5.setImageBitmap(BitmapBlender.blend(overlay, bitmap5, PorterDuff.Mode.OVERLAY));
        if (bitmap6 != null)
            imageView6.setImageBitmap(BitmapBlender.blend(overlay, bitmap6, PorterDuff.Mode.OVERLAY));
        if (bitmap7 != null)
            imageView7.setImageBitmap(BitmapBlender.blend(overlay, bitmap7, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Applies ImageEffects filter number effect, from 0 to 22. When the activity's filterMode is
     * 0, all seven views get it whatever the selection; otherwise only the selected slot does.
     * Numbers outside 0 to 22 are ignored in both modes. For example, applyEffect(5) with
     * filterMode 1 and slot 3 selected calls applyFilter5 on imageView3 only.
     */
    public static void applyEffect(int effect) {
        if (CollagePhotoEditActivity.filterMode == 0) {
            switch (effect) {
                case 0:
                    ImageEffects.applyFilter0(imageView1);
                    ImageEffects.applyFilter0(imageView2);
                    ImageEffects.applyFilter0(imageView3);
                    ImageEffects.applyFilter0(imageView4);
                    ImageEffects.applyFilter0(imageView5);
                    ImageEffects.applyFilter0(imageView6);
                    ImageEffects.applyFilter0(imageView7);
                    return;
                case 1:
                    ImageEffects.applyFilter1(imageView1);
                    ImageEffects.applyFilter1(imageView2);
                    ImageEffects.applyFilter1(imageView3);
                    ImageEffects.applyFilter1(imageView4);
                    ImageEffects.applyFilter1(imageView5);
                    ImageEffects.applyFilter1(imageView6);
                    ImageEffects.applyFilter1(imageView7);
                    return;
                case 2:
                    ImageEffects.applyFilter2(imageView1);
                    ImageEffects.applyFilter2(imageView2);
                    ImageEffects.applyFilter2(imageView3);
                    ImageEffects.applyFilter2(imageView4);
                    ImageEffects.applyFilter2(imageView5);
                    ImageEffects.applyFilter2(imageView6);
                    ImageEffects.applyFilter2(imageView7);
                    return;
                case 3:
                    ImageEffects.applyFilter3(imageView1);
                    ImageEffects.applyFilter3(imageView2);
                    ImageEffects.applyFilter3(imageView3);
                    ImageEffects.applyFilter3(imageView4);
                    ImageEffects.applyFilter3(imageView5);
                    ImageEffects.applyFilter3(imageView6);
                    ImageEffects.applyFilter3(imageView7);
                    return;
                case 4:
                    ImageEffects.applyFilter4(imageView1);
                    ImageEffects.applyFilter4(imageView2);
                    ImageEffects.applyFilter4(imageView3);
                    ImageEffects.applyFilter4(imageView4);
                    ImageEffects.applyFilter4(imageView5);
                    ImageEffects.applyFilter4(imageView6);
                    ImageEffects.applyFilter4(imageView7);
                    return;
                case 5:
                    ImageEffects.applyFilter5(imageView1);
                    ImageEffects.applyFilter5(imageView2);
                    ImageEffects.applyFilter5(imageView3);
                    ImageEffects.applyFilter5(imageView4);
                    ImageEffects.applyFilter5(imageView5);
                    ImageEffects.applyFilter5(imageView6);
                    ImageEffects.applyFilter5(imageView7);
                    return;
                case 6:
                    ImageEffects.applyFilter6(imageView1);
                    ImageEffects.applyFilter6(imageView2);
                    ImageEffects.applyFilter6(imageView3);
                    ImageEffects.applyFilter6(imageView4);
                    ImageEffects.applyFilter6(imageView5);
                    ImageEffects.applyFilter6(imageView6);
                    ImageEffects.applyFilter6(imageView7);
                    return;
                case 7:
                    ImageEffects.applyFilter7(imageView1);
                    ImageEffects.applyFilter7(imageView2);
                    ImageEffects.applyFilter7(imageView3);
                    ImageEffects.applyFilter7(imageView4);
                    ImageEffects.applyFilter7(imageView5);
                    ImageEffects.applyFilter7(imageView6);
                    ImageEffects.applyFilter7(imageView7);
                    return;
                case 8:
                    ImageEffects.applyFilter8(imageView1);
                    ImageEffects.applyFilter8(imageView2);
                    ImageEffects.applyFilter8(imageView3);
                    ImageEffects.applyFilter8(imageView4);
                    ImageEffects.applyFilter8(imageView5);
                    ImageEffects.applyFilter8(imageView6);
                    ImageEffects.applyFilter8(imageView7);
                    return;
                case 9:
                    ImageEffects.applyFilter9(imageView1);
                    ImageEffects.applyFilter9(imageView2);
                    ImageEffects.applyFilter9(imageView3);
                    ImageEffects.applyFilter9(imageView4);
                    ImageEffects.applyFilter9(imageView5);
                    ImageEffects.applyFilter9(imageView6);
                    ImageEffects.applyFilter9(imageView7);
                    return;
                case 10:
                    ImageEffects.applyFilter10(imageView1);
                    ImageEffects.applyFilter10(imageView2);
                    ImageEffects.applyFilter10(imageView3);
                    ImageEffects.applyFilter10(imageView4);
                    ImageEffects.applyFilter10(imageView5);
                    ImageEffects.applyFilter10(imageView6);
                    ImageEffects.applyFilter10(imageView7);
                    return;
                case 11:
                    ImageEffects.applyFilter11(imageView1);
                    ImageEffects.applyFilter11(imageView2);
                    ImageEffects.applyFilter11(imageView3);
                    ImageEffects.applyFilter11(imageView4);
                    ImageEffects.applyFilter11(imageView5);
                    ImageEffects.applyFilter11(imageView6);
                    ImageEffects.applyFilter11(imageView7);
                    return;
                case 12:
                    ImageEffects.applyFilter12(imageView1);
                    ImageEffects.applyFilter12(imageView2);
                    ImageEffects.applyFilter12(imageView3);
                    ImageEffects.applyFilter12(imageView4);
                    ImageEffects.applyFilter12(imageView5);
                    ImageEffects.applyFilter12(imageView6);
                    ImageEffects.applyFilter12(imageView7);
                    return;
                case 13:
                    ImageEffects.applyFilter13(imageView1);
                    ImageEffects.applyFilter13(imageView2);
                    ImageEffects.applyFilter13(imageView3);
                    ImageEffects.applyFilter13(imageView4);
                    ImageEffects.applyFilter13(imageView5);
                    ImageEffects.applyFilter13(imageView6);
                    ImageEffects.applyFilter13(imageView7);
                    return;
                case 14:
                    ImageEffects.applyFilter14(imageView1);
                    ImageEffects.applyFilter14(imageView2);
                    ImageEffects.applyFilter14(imageView3);
                    ImageEffects.applyFilter14(imageView4);
                    ImageEffects.applyFilter14(imageView5);
                    ImageEffects.applyFilter14(imageView6);
                    ImageEffects.applyFilter14(imageView7);
                    return;
                case 15:
                    ImageEffects.applyFilter15(imageView1);
                    ImageEffects.applyFilter15(imageView2);
                    ImageEffects.applyFilter15(imageView3);
                    ImageEffects.applyFilter15(imageView4);
                    ImageEffects.applyFilter15(imageView5);
                    ImageEffects.applyFilter15(imageView6);
                    ImageEffects.applyFilter15(imageView7);
                    return;
                case 16:
                    ImageEffects.applyFilter16(imageView1);
                    ImageEffects.applyFilter16(imageView2);
                    ImageEffects.applyFilter16(imageView3);
                    ImageEffects.applyFilter16(imageView4);
                    ImageEffects.applyFilter16(imageView5);
                    ImageEffects.applyFilter16(imageView6);
                    ImageEffects.applyFilter16(imageView7);
                    return;
                case 17:
                    ImageEffects.applyFilter17(imageView1);
                    ImageEffects.applyFilter17(imageView2);
                    ImageEffects.applyFilter17(imageView3);
                    ImageEffects.applyFilter17(imageView4);
                    ImageEffects.applyFilter17(imageView5);
                    ImageEffects.applyFilter17(imageView6);
                    ImageEffects.applyFilter17(imageView7);
                    return;
                case 18:
                    ImageEffects.applyFilter18(imageView1);
                    ImageEffects.applyFilter18(imageView2);
                    ImageEffects.applyFilter18(imageView3);
                    ImageEffects.applyFilter18(imageView4);
                    ImageEffects.applyFilter18(imageView5);
                    ImageEffects.applyFilter18(imageView6);
                    ImageEffects.applyFilter18(imageView7);
                    return;
                case 19:
                    ImageEffects.applyFilter19(imageView1);
                    ImageEffects.applyFilter19(imageView2);
                    ImageEffects.applyFilter19(imageView3);
                    ImageEffects.applyFilter19(imageView4);
                    ImageEffects.applyFilter19(imageView5);
                    ImageEffects.applyFilter19(imageView6);
                    ImageEffects.applyFilter19(imageView7);
                    return;
                case 20:
                    ImageEffects.applyFilter20(imageView1);
                    ImageEffects.applyFilter20(imageView2);
                    ImageEffects.applyFilter20(imageView3);
                    ImageEffects.applyFilter20(imageView4);
                    ImageEffects.applyFilter20(imageView5);
                    ImageEffects.applyFilter20(imageView6);
                    ImageEffects.applyFilter20(imageView7);
                    return;
                case 21:
                    ImageEffects.applyFilter21(imageView1);
                    ImageEffects.applyFilter21(imageView2);
                    ImageEffects.applyFilter21(imageView3);
                    ImageEffects.applyFilter21(imageView4);
                    ImageEffects.applyFilter21(imageView5);
                    ImageEffects.applyFilter21(imageView6);
                    ImageEffects.applyFilter21(imageView7);
                    return;
                case 22:
                    ImageEffects.applyFilter22(imageView1);
                    ImageEffects.applyFilter22(imageView2);
                    ImageEffects.applyFilter22(imageView3);
                    ImageEffects.applyFilter22(imageView4);
                    ImageEffects.applyFilter22(imageView5);
                    ImageEffects.applyFilter22(imageView6);
                    ImageEffects.applyFilter22(imageView7);
                    return;
                default:
                    return;
            }
        } else {
            // Each flag gets its own if, not an else-if chain, so every slot whose flag is set
            // would get the filter; onClick keeps at most one set. With no flag set, nothing
            // happens. Each switch ends with break and control goes on to the next test.
            if (slot1Selected) {
                switch (effect) {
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
            if (slot2Selected) {
                switch (effect) {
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
            if (slot3Selected) {
                switch (effect) {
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
            if (slot4Selected) {
                switch (effect) {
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
            if (slot5Selected) {
                switch (effect) {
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
            if (slot6Selected) {
                switch (effect) {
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
            // Last test, so its cases return directly; nothing follows this switch.
            if (slot7Selected) {
                switch (effect) {
                    case 0:
                        ImageEffects.applyFilter0(imageView7);
                        return;
                    case 1:
                        ImageEffects.applyFilter1(imageView7);
                        return;
                    case 2:
                        ImageEffects.applyFilter2(imageView7);
                        return;
                    case 3:
                        ImageEffects.applyFilter3(imageView7);
                        return;
                    case 4:
                        ImageEffects.applyFilter4(imageView7);
                        return;
                    case 5:
                        ImageEffects.applyFilter5(imageView7);
                        return;
                    case 6:
                        ImageEffects.applyFilter6(imageView7);
                        return;
                    case 7:
                        ImageEffects.applyFilter7(imageView7);
                        return;
                    case 8:
                        ImageEffects.applyFilter8(imageView7);
                        return;
                    case 9:
                        ImageEffects.applyFilter9(imageView7);
                        return;
                    case 10:
                        ImageEffects.applyFilter10(imageView7);
                        return;
                    case 11:
                        ImageEffects.applyFilter11(imageView7);
                        return;
                    case 12:
                        ImageEffects.applyFilter12(imageView7);
                        return;
                    case 13:
                        ImageEffects.applyFilter13(imageView7);
                        return;
                    case 14:
                        ImageEffects.applyFilter14(imageView7);
                        return;
                    case 15:
                        ImageEffects.applyFilter15(imageView7);
                        return;
                    case 16:
                        ImageEffects.applyFilter16(imageView7);
                        return;
                    case 17:
                        ImageEffects.applyFilter17(imageView7);
                        return;
                    case 18:
                        ImageEffects.applyFilter18(imageView7);
                        return;
                    case 19:
                        ImageEffects.applyFilter19(imageView7);
                        return;
                    case 20:
                        ImageEffects.applyFilter20(imageView7);
                        return;
                    case 21:
                        ImageEffects.applyFilter21(imageView7);
                        return;
                    case 22:
                        ImageEffects.applyFilter22(imageView7);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Rotates the first selected slot by angle degrees through rotateImage, and does nothing when
     * no slot is selected. Each call turns what the view draws now, so two calls of
     * rotateSelected(90) leave the photo turned 180 degrees from where it started.
     */
    public static void rotateSelected(int angle) {
        if (slot1Selected) {
            rotateImage(imageView1, angle);
        } else if (slot2Selected) {
            rotateImage(imageView2, angle);
        } else if (slot3Selected) {
            rotateImage(imageView3, angle);
        } else if (slot4Selected) {
            rotateImage(imageView4, angle);
        } else if (slot5Selected) {
            rotateImage(imageView5, angle);
        } else if (slot6Selected) {
            rotateImage(imageView6, angle);
        } else if (slot7Selected) {
            rotateImage(imageView7, angle);
        }
    }

    /**
     * Starts UCrop on the selected slot's photoPaths entry with request code 17 plus the slot
     * number, so slot 1 uses 18 and slot 7 uses 24. Any exception while building or launching is
     * printed and swallowed, and the user sees nothing happen. Examples are
     * IndexOutOfBoundsException when the list has fewer entries than the slot number, and
     * NullPointerException once onDestroyView has cleared activity.
     */
    public static void cropSelectedPhoto() {
        if (slot1Selected) {
            try {
                // The crop source is always the photoPaths entry, which a pick for slot 1
                // replaces but picks for other slots do not.
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot7Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker over images in shared external storage with request code slot number
     * plus 2, so slot 1 uses 3 and slot 7 uses 9. The result reaches the activity, and onResume
     * then reads the pickUri with that same number. Nothing is caught here, so a call while
     * activity is null throws NullPointerException.
     */
    public static void pickPhotoForSelected() {
        if (slot1Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot3Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot4Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot5Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot6Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot7Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        }
    }

    /**
     * Empties the first selected slot and blanks its entry in photoPaths by index. Entries after
     * it keep their places. bitmapN is set to null, so overlayPhotos leaves the slot empty.
     * If the list is shorter than the index, set throws IndexOutOfBoundsException, which is not
     * caught here.
     */
    public static void clearSelectedPhoto() {
        if (slot1Selected) {
            // setImageResource(0) removes the drawable, so the flip methods skip this slot until a
            // new image is set. A later cropSelectedPhoto for this slot receives the blank entry
            // as its path.
            imageView1.setImageResource(0);
            photoPaths.set(0, "");
            bitmap1 = null;
        } else if (slot2Selected) {
            imageView2.setImageResource(0);
            photoPaths.set(1, "");
            bitmap2 = null;
        } else if (slot3Selected) {
            imageView3.setImageResource(0);
            photoPaths.set(2, "");
            bitmap3 = null;
        } else if (slot4Selected) {
            imageView4.setImageResource(0);
            photoPaths.set(3, "");
            bitmap4 = null;
        } else if (slot5Selected) {
            imageView5.setImageResource(0);
            photoPaths.set(4, "");
            bitmap5 = null;
        } else if (slot6Selected) {
            imageView6.setImageResource(0);
            photoPaths.set(5, "");
            bitmap6 = null;
        } else if (slot7Selected) {
            imageView7.setImageResource(0);
            photoPaths.set(6, "");
            bitmap7 = null;
        }
    }

    /**
     * A slot that holds no BitmapDrawable, such as an emptied slot whose getDrawable returns null,
     * is left as it is. The flipped copy replaces the view's image, so flipping twice restores the
     * original orientation.
     */
    public static void flipSelectedHorizontal() {
        if (slot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // Flips the bitmap the view draws now. After onCreateView that is Picasso's load, and
            // after a flip, rotation or overlay it is that result; bitmap1 is not changed.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        } else if (slot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22));
        } else if (slot7Selected) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as flipSelectedHorizontal but with type 23, mirroring top to bottom. A vertical flip
     * followed by a horizontal one leaves the image turned 180 degrees, since the two mirrorings
     * together scale both axes by -1.
     */
    public static void flipSelectedVertical() {
        if (slot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        } else if (slot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23));
        } else if (slot7Selected) {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the control items of every sticker added since the lists were last emptied, both image
     * and text. The casts rely on each list holding only its own view type, and addStickerImage
     * and addStickerText are the only methods here that add to them. Null entries are skipped.
     */
    public static void hideStickerControls() {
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
     * Attaches a new ImageTouchListener to the first selected slot, replacing any touch listener
     * that view had. The listener stays when the selection moves, so each slot enabled this way
     * keeps its own until its view is recreated.
     */
    public static void enableTouchOnSelected() {
        if (slot1Selected) {
            imageView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Selected) {
            imageView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Selected) {
            imageView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Selected) {
            imageView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Selected) {
            imageView5.setOnTouchListener(new ImageTouchListener());
        } else if (slot6Selected) {
            imageView6.setOnTouchListener(new ImageTouchListener());
        } else if (slot7Selected) {
            imageView7.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Adds the bitmap as a sticker on stickerLayout and records the view for hideStickerControls.
     * It creates a new view on each call and keeps the latest in stickerImage.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // Built from the layout's context, so it needs only stickerLayout, which is non-null
        // between onCreateView and onDestroyView.
        stickerImage = new StickerImageView(stickerLayout.getContext());
        stickerImage.setImageBitmap(bitmap);
        stickerImages.add(stickerImage);
        stickerLayout.addView(stickerImage);
    }

    /**
     * Builds a text sticker from the caller's context, text, color and a font loaded from the
     * asset path in typeFace, then records it and adds it to stickerLayout. The font is loaded
     * before the view is recorded or added. If createFromAsset throws for a missing asset, neither
     * the list nor the layout changes, though stickerText already points at the new view.
     */
    public static void addStickerText(Context context, String input_text, int color, String typeFace) {
        stickerText = new StickerTextView(context);
        stickerText.setText(input_text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFace));
        stickerTexts.add(stickerText);
        stickerLayout.addView(stickerText);
    }

    /**
     * Rotates what the view currently draws, read from its drawing cache, so the result takes the
     * view's size and scaling rather than the source bitmap's. createBitmap enlarges the output to
     * hold the rotated bounds: a 100 by 100 view turned 45 degrees gives about 141 by 141. The
     * view needs a non-zero size; otherwise getDrawingCache returns null and bmp.getWidth throws
     * NullPointerException. The foreground is left out of the rotated image.
     */
    public static void rotateImage(ImageView img, int angle) {
        // Enables the cache so getDrawingCache below builds one; it stays enabled on the view
        // afterwards.
        img.setDrawingCacheEnabled(true);
        Matrix m = new Matrix();
        m.postRotate(angle);
        Drawable foreground = img.getForeground();
        img.setForeground(null);
        // Drops any cache left from an earlier call, so the one built next reflects the current
        // image without the foreground just removed.
        img.destroyDrawingCache();
        Bitmap bmp = img.getDrawingCache();
        // Passing true filters the rotated pixels. The larger rotated bitmap replaces the
        // drawable, and the view fits it into the same bounds according to its scale type.
        img.setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true));
        // The saved foreground, a highlight or a border, goes back on top once the image is
        // replaced.
        img.setForeground(foreground);
    }

    // type 22 mirrors horizontally, 23 vertically; any other type yields null
    public static Bitmap flipBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type != 22) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        // A mirroring matrix maps the source into negative coordinates, and createBitmap moves the
        // result back to the origin. The output therefore has the input's size: a 700 by 700
        // source gives a 700 by 700 copy.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Launches UCrop from the stored activity, writing the output to imageName inside the cache
     * directory. requestCode is returned to the activity with the result.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // start with an Activity sends the result to that activity's onActivityResult with
        // requestCode. Uri.fromFile gives a file: Uri for the output. activity must be non-null
        // here.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName))).start(activity, requestCode);
    }

    /**
     * Gives all seven slots the same border, thickness pixels wide, in Color.WHITE, which as ARGB is
     * 0xFFFFFFFF, opaque white. This replaces any selection highlight and cancels a pending
     * clearHighlightLater, so the border stays.
     */
    public static void setHighlightStroke(int thickness) {
        highlightHandler.removeCallbacksAndMessages(null);
        borderDrawable.setStroke(thickness, Color.WHITE);
        // Each slot gets its own mutated copy from the constant state, so the seven foregrounds
        // are separate objects. A later stroke change on borderDrawable does not reach them until
        // this method hands out new copies.
        imageView1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView5.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView6.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        imageView7.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }
}
