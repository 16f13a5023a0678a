/*
 * Runs a fourteen-slot photo collage screen. onCreateView binds the slot views to static fields
 * and reads each path from the activity's shared photoPaths list. It decodes each path into a
 * full-size base bitmap and has Picasso load a 700 by 700 copy into the view. A tap selects one
 * slot and highlights it for five seconds. The public static helpers then act on the first
 * selected slot (pick, crop, clear, flip, rotate, touch), on every selected slot (filters), or on
 * all slots (overlay, border, filter mode 0). Pick and crop results are read back from the
 * activity's flags and URI fields in onResume, and stickers go into a separate container tracked
 * by two lists.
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
 * This fragment shows the 14-slot collage layout (fragment_fragment_collage_14). Every slot field
 * and selection flag is static, so the most recent onCreateView defines the state all static
 * methods act on. Two live instances would overwrite each other. Slot N maps to slotViewN,
 * photoBitmapN, slotNSelected and photoPaths index N-1. It uses pick request code N+2 (3 to 16)
 * and crop request code N+17 (18 to 31), and its pick or crop result is read from
 * CollagePhotoEditActivity.pickUri(N+2). onDestroyView sets the views and activity to null again.
 */
public class CollageFragment14 extends Fragment implements View.OnClickListener {
    /**
     * These hold full decodes of each slot's source image. They are the base bitmaps for
     * applyOverlay and are refreshed on pick or crop. A slot without a path, or a cleared slot,
     * holds null.
     */
    public static Bitmap photoBitmap1, photoBitmap2, photoBitmap3, photoBitmap4, photoBitmap5, photoBitmap6;
    /**
     * Slots 7 to 14 follow the same rule as the fields above. onCreateView sets all fourteen to
     * null before its load loop. So when photoPaths has, for example, 9 entries, photoBitmap10 to
     * photoBitmap14 end up null even if an earlier fragment instance had filled them. applyOverlay
     * then leaves those slots alone.
     */
    public static Bitmap photoBitmap7, photoBitmap8, photoBitmap9, photoBitmap10, photoBitmap11, photoBitmap12;
    public static Bitmap photoBitmap13, photoBitmap14;
    /**
     * Bound in onCreateView to the views with ids image1 to image14, each using this fragment as
     * its click listener. The static helpers dereference them without null checks. They may only
     * be called while a view created by onCreateView is alive. After onDestroyView of the owning
     * view the fields are null, and any helper that touches them throws NullPointerException.
     */
    public static ImageView slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7;
    public static ImageView slotView8, slotView9, slotView10, slotView11, slotView12, slotView13, slotView14;
    /**
     * Selection state for the fourteen slots. Within this class, only onClick writes these flags:
     * it sets the tapped slot true and the other thirteen false. After the first tap, exactly one
     * flag stays true, and because the fields are static, that choice carries over to the next
     * fragment instance. Helpers acting on one slot scan the flags in an if/else-if chain from
     * slot 1 upward, whereas applyFilterToSelected checks every flag on its own.
     */
    public static boolean slot1Selected, slot2Selected, slot3Selected, slot4Selected, slot5Selected, slot6Selected, slot7Selected;
    public static boolean slot8Selected, slot9Selected, slot10Selected, slot11Selected, slot12Selected, slot13Selected, slot14Selected;
    /**
     * Index N-1 holds the file path for slot N, so index 4 belongs to slot 5. This empty list only
     * serves until onCreateView swaps in the activity's list. clearSelectedImage writes into a
     * slot's index instead of removing the entry, so later slots keep their indexes.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Holds the inflated layout of this instance. onDestroyView compares the static slotView1 with
     * this layout's image1 view. That tells it whether the statics still belong to this instance
     * or were already replaced by a newer onCreateView.
     */
    public View rootView;
    /**
     * Output file name for every crop, resolved inside the activity's cache directory by
     * startCrop. All fourteen slots share this one name, so cropping slot 3 after slot 9
     * overwrites the file written for slot 9.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Layout with id addSticker, which both sticker-adding methods attach their new views to. Like
     * the slot views it is static, so it points at the most recently created view. onDestroyView
     * resets it to null only when that view is the one being destroyed.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Latest image sticker, the one addImageSticker created last; earlier stickers can be reached
     * only through stickerImages. onDestroyView of the owning view resets it to null.
     */
    public static StickerImageView currentImageSticker;
    /**
     * Latest text sticker. It is null until the first addTextSticker call and is reset to null by
     * onDestroyView of the owning view.
     */
    public static StickerTextView currentTextSticker;
    /**
     * Every image sticker created by addImageSticker, in creation order. hideAllControls casts
     * each entry to StickerImageView, so only that type may be added; any other View would make
     * the cast throw ClassCastException. onDestroyView empties the list.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Every text sticker created by addTextSticker, in creation order. The same casting rule
     * applies as for stickerImages, but with StickerTextView. onDestroyView empties this list too.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * setHighlightStroke gives each of the fourteen slot views its own copy of this drawable.
     */
    public static GradientDrawable borderDrawable;
    /**
     * The drawable for a tapped slot, loaded from R.drawable.highlight in onCreateView.
     * highlightSelected puts this one Drawable object on the selected view and null on the other
     * thirteen. It is therefore attached to at most one view at a time and, unlike borderDrawable,
     * needs no per-view copy.
     */
    public Drawable highlightDrawable;
    /**
     * Bound to the main looper so the delayed clear runs on the UI thread, where views may be
     * changed. The handler is static, so every instance shares it. A call to
     * removeCallbacksAndMessages(null) in clearHighlightsDelayed, setHighlightStroke or, for the
     * owning view, onDestroyView cancels whatever highlight clear is pending, no matter which
     * instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The hosting activity, taken from getActivity() in onCreateView. pickImageForSelected and
     * startCrop start other activities through it. Their results go to the activity's
     * onActivityResult with the request codes chosen here, not to this fragment. The field becomes
     * null after onDestroyView of the view that set it.
     */
    public static Activity activity;

    /**
     * Blends overlayBitmap into each slot that has a base bitmap and shows the result. For every
     * slot N with photoBitmapN set, BitmapBlender.blend receives the overlay first, the base
     * second, and PorterDuff.Mode.OVERLAY. The returned bitmap replaces the view's image. The
     * input is always the stored base, never the view's current image, so a flip or rotation shown
     * in the view is replaced by a blend of the unflipped, unrotated source. overlayBitmap is
     * passed on as given, so what happens with null is decided inside blend.
     */
    public static void applyOverlay(Bitmap overlayBitmap) {
        // A slot with no base bitmap, for example one emptied by clearSelectedImage or one beyond
        // the paths in photoPaths, is skipped and keeps what it shows. A slot that has a base
        // bitmap must have its view bound, or the call throws.
        if(photoBitmap1 != null)
            slotView1.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap1, PorterDuff.Mode.OVERLAY));
        if(photoBitmap2 != null)
            slotView2.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap2, PorterDuff.Mode.OVERLAY));
        if(photoBitmap3 != null)
            slotView3.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap3, PorterDuff.Mode.OVERLAY));
        if(photoBitmap4 != null)
            slotView4.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap4, PorterDuff.Mode.OVERLAY));
        if(photoBitmap5 != null)
            slotView5.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap5, PorterDuff.Mode.OVERLAY));
        if(photoBitmap6 != null)
            slotView6.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap6, PorterDuff.Mode.OVERLAY));
        if(photoBitmap7 != null)
            slotView7.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap7, PorterDuff.Mode.OVERLAY));
        if(photoBitmap8 != null)
            slotView8.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap8, PorterDuff.Mode.OVERLAY));
        if(photoBitmap9 != null)
            slotView9.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap9, PorterDuff.Mode.OVERLAY));
        if(photoBitmap10 != null)
            slotView10.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap10, PorterDuff.Mode.OVERLAY));
        if(photoBitmap11 != null)
            slotView11.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap11, PorterDuff.Mode.OVERLAY));
        if(photoBitmap12 != null)
            slotView12.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap12, PorterDuff.Mode.OVERLAY));
        if(photoBitmap13 != null)
            slotView13.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap13, PorterDuff.Mode.OVERLAY));
        if(photoBitmap14 != null)
            slotView14.setImageBitmap(BitmapBlender.blend(overlayBitmap, photoBitmap14, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Applies filter number f, expected in the range 0 to 22, by calling the matching
     * ImageEffects.applyEffectN on slot views. CollagePhotoEditActivity.filterMode decides which
     * views are used, and any nonzero value takes the second path. A value of f outside 0 to 22
     * matches no case on either path and changes nothing. Example: filterMode 1, slot5Selected
     * true and f 3 lead to the single call applyEffect3(slotView5).
     */
    public static void applyFilterToSelected(int f) {

        // mode 0 filters every slot, otherwise only the selected one
        if(CollagePhotoEditActivity.filterMode == 0) {
            // f is looked up once, and then the same effect runs on slots 1 to 14 in order. Every
            // view is passed on without a null check, including the views of slots that hold no
            // photo.
            switch (f) {
                case 0:
                    ImageEffects.applyEffect0(slotView1);
                    ImageEffects.applyEffect0(slotView2);
                    ImageEffects.applyEffect0(slotView3);
                    ImageEffects.applyEffect0(slotView4);
                    ImageEffects.applyEffect0(slotView5);

                    ImageEffects.applyEffect0(slotView6);
                    ImageEffects.applyEffect0(slotView7);
                    ImageEffects.applyEffect0(slotView8);
                    ImageEffects.applyEffect0(slotView9);
                    ImageEffects.applyEffect0(slotView10);

                    ImageEffects.applyEffect0(slotView11);
                    ImageEffects.applyEffect0(slotView12);
                    ImageEffects.applyEffect0(slotView13);
                    ImageEffects.applyEffect0(slotView14);

                    break;
                case 1:
                    ImageEffects.applyEffect1(slotView1);
                    ImageEffects.applyEffect1(slotView2);
                    ImageEffects.applyEffect1(slotView3);
                    ImageEffects.applyEffect1(slotView4);
                    ImageEffects.applyEffect1(slotView5);

                    ImageEffects.applyEffect1(slotView6);
                    ImageEffects.applyEffect1(slotView7);
                    ImageEffects.applyEffect1(slotView8);
                    ImageEffects.applyEffect1(slotView9);
                    ImageEffects.applyEffect1(slotView10);

                    ImageEffects.applyEffect1(slotView11);
                    ImageEffects.applyEffect1(slotView12);
                    ImageEffects.applyEffect1(slotView13);
                    ImageEffects.applyEffect1(slotView14);
                    break;
                case 2:
                    ImageEffects.applyEffect2(slotView1);
                    ImageEffects.applyEffect2(slotView2);
                    ImageEffects.applyEffect2(slotView3);
                    ImageEffects.applyEffect2(slotView4);
                    ImageEffects.applyEffect2(slotView5);

                    ImageEffects.applyEffect2(slotView6);
                    ImageEffects.applyEffect2(slotView7);
                    ImageEffects.applyEffect2(slotView8);
                    ImageEffects.applyEffect2(slotView9);
                    ImageEffects.applyEffect2(slotView10);

                    ImageEffects.applyEffect2(slotView11);
                    ImageEffects.applyEffect2(slotView12);
                    ImageEffects.applyEffect2(slotView13);
                    ImageEffects.applyEffect2(slotView14);
                    break;
                case 3:
                    ImageEffects.applyEffect3(slotView1);
                    ImageEffects.applyEffect3(slotView2);
                    ImageEffects.applyEffect3(slotView3);
                    ImageEffects.applyEffect3(slotView4);
                    ImageEffects.applyEffect3(slotView5);

                    ImageEffects.applyEffect3(slotView6);
                    ImageEffects.applyEffect3(slotView7);
                    ImageEffects.applyEffect3(slotView8);
                    ImageEffects.applyEffect3(slotView9);
                    ImageEffects.applyEffect3(slotView10);

                    ImageEffects.applyEffect3(slotView11);
                    ImageEffects.applyEffect3(slotView12);
                    ImageEffects.applyEffect3(slotView13);
                    ImageEffects.applyEffect3(slotView14);
                    break;
                case 4:
                    ImageEffects.applyEffect4(slotView1);
                    ImageEffects.applyEffect4(slotView2);
                    ImageEffects.applyEffect4(slotView3);
                    ImageEffects.applyEffect4(slotView4);
                    ImageEffects.applyEffect4(slotView5);

                    ImageEffects.applyEffect4(slotView6);
                    ImageEffects.applyEffect4(slotView7);
                    ImageEffects.applyEffect4(slotView8);
                    ImageEffects.applyEffect4(slotView9);
                    ImageEffects.applyEffect4(slotView10);

                    ImageEffects.applyEffect4(slotView11);
                    ImageEffects.applyEffect4(slotView12);
                    ImageEffects.applyEffect4(slotView13);
                    ImageEffects.applyEffect4(slotView14);
                    break;
                case 5:
                    ImageEffects.applyEffect5(slotView1);
                    ImageEffects.applyEffect5(slotView2);
                    ImageEffects.applyEffect5(slotView3);
                    ImageEffects.applyEffect5(slotView4);
                    ImageEffects.applyEffect5(slotView5);

                    ImageEffects.applyEffect5(slotView6);
                    ImageEffects.applyEffect5(slotView7);
                    ImageEffects.applyEffect5(slotView8);
                    ImageEffects.applyEffect5(slotView9);
                    ImageEffects.applyEffect5(slotView10);

                    ImageEffects.applyEffect5(slotView11);
                    ImageEffects.applyEffect5(slotView12);
                    ImageEffects.applyEffect5(slotView13);
                    ImageEffects.applyEffect5(slotView14);
                    break;
                case 6:
                    ImageEffects.applyEffect6(slotView1);
                    ImageEffects.applyEffect6(slotView2);
                    ImageEffects.applyEffect6(slotView3);
                    ImageEffects.applyEffect6(slotView4);
                    ImageEffects.applyEffect6(slotView5);

                    ImageEffects.applyEffect6(slotView6);
                    ImageEffects.applyEffect6(slotView7);
                    ImageEffects.applyEffect6(slotView8);
                    ImageEffects.applyEffect6(slotView9);
                    ImageEffects.applyEffect6(slotView10);

                    ImageEffects.applyEffect6(slotView11);
                    ImageEffects.applyEffect6(slotView12);
                    ImageEffects.applyEffect6(slotView13);
                    ImageEffects.applyEffect6(slotView14);
                    break;
                case 7:
                    ImageEffects.applyEffect7(slotView1);
                    ImageEffects.applyEffect7(slotView2);
                    ImageEffects.applyEffect7(slotView3);
                    ImageEffects.applyEffect7(slotView4);
                    ImageEffects.applyEffect7(slotView5);

                    ImageEffects.applyEffect7(slotView6);
                    ImageEffects.applyEffect7(slotView7);
                    ImageEffects.applyEffect7(slotView8);
                    ImageEffects.applyEffect7(slotView9);
                    ImageEffects.applyEffect7(slotView10);

                    ImageEffects.applyEffect7(slotView11);
                    ImageEffects.applyEffect7(slotView12);
                    ImageEffects.applyEffect7(slotView13);
                    ImageEffects.applyEffect7(slotView14);
                    break;
                case 8:
                    ImageEffects.applyEffect8(slotView1);
                    ImageEffects.applyEffect8(slotView2);
                    ImageEffects.applyEffect8(slotView3);
                    ImageEffects.applyEffect8(slotView4);
                    ImageEffects.applyEffect8(slotView5);

                    ImageEffects.applyEffect8(slotView6);
                    ImageEffects.applyEffect8(slotView7);
                    ImageEffects.applyEffect8(slotView8);
                    ImageEffects.applyEffect8(slotView9);
                    ImageEffects.applyEffect8(slotView10);

                    ImageEffects.applyEffect8(slotView11);
                    ImageEffects.applyEffect8(slotView12);
                    ImageEffects.applyEffect8(slotView13);
                    ImageEffects.applyEffect8(slotView14);
                    break;
                case 9:
                    ImageEffects.applyEffect9(slotView1);
                    ImageEffects.applyEffect9(slotView2);
                    ImageEffects.applyEffect9(slotView3);
                    ImageEffects.applyEffect9(slotView4);
                    ImageEffects.applyEffect9(slotView5);

                    ImageEffects.applyEffect9(slotView6);
                    ImageEffects.applyEffect9(slotView7);
                    ImageEffects.applyEffect9(slotView8);
                    ImageEffects.applyEffect9(slotView9);
                    ImageEffects.applyEffect9(slotView10);

                    ImageEffects.applyEffect9(slotView11);
                    ImageEffects.applyEffect9(slotView12);
                    ImageEffects.applyEffect9(slotView13);
                    ImageEffects.applyEffect9(slotView14);
                    break;
                case 10:
                    ImageEffects.applyEffect10(slotView1);
                    ImageEffects.applyEffect10(slotView2);
                    ImageEffects.applyEffect10(slotView3);
                    ImageEffects.applyEffect10(slotView4);
                    ImageEffects.applyEffect10(slotView5);

                    ImageEffects.applyEffect10(slotView6);
                    ImageEffects.applyEffect10(slotView7);
                    ImageEffects.applyEffect10(slotView8);
                    ImageEffects.applyEffect10(slotView9);
                    ImageEffects.applyEffect10(slotView10);

                    ImageEffects.applyEffect10(slotView11);
                    ImageEffects.applyEffect10(slotView12);
                    ImageEffects.applyEffect10(slotView13);
                    ImageEffects.applyEffect10(slotView14);
                    break;
                case 11:
                    ImageEffects.applyEffect11(slotView1);
                    ImageEffects.applyEffect11(slotView2);
                    ImageEffects.applyEffect11(slotView3);
                    ImageEffects.applyEffect11(slotView4);
                    ImageEffects.applyEffect11(slotView5);

                    ImageEffects.applyEffect11(slotView6);
                    ImageEffects.applyEffect11(slotView7);
                    ImageEffects.applyEffect11(slotView8);
                    ImageEffects.applyEffect11(slotView9);
                    ImageEffects.applyEffect11(slotView10);

                    ImageEffects.applyEffect11(slotView11);
                    ImageEffects.applyEffect11(slotView12);
                    ImageEffects.applyEffect11(slotView13);
                    ImageEffects.applyEffect11(slotView14);
                    break;
                case 12:
                    ImageEffects.applyEffect12(slotView1);
                    ImageEffects.applyEffect12(slotView2);
                    ImageEffects.applyEffect12(slotView3);
                    ImageEffects.applyEffect12(slotView4);
                    ImageEffects.applyEffect12(slotView5);

                    ImageEffects.applyEffect12(slotView6);
                    ImageEffects.applyEffect12(slotView7);
                    ImageEffects.applyEffect12(slotView8);
                    ImageEffects.applyEffect12(slotView9);
                    ImageEffects.applyEffect12(slotView10);

                    ImageEffects.applyEffect12(slotView11);
                    ImageEffects.applyEffect12(slotView12);
                    ImageEffects.applyEffect12(slotView13);
                    ImageEffects.applyEffect12(slotView14);
                    break;
                case 13:
                    ImageEffects.applyEffect13(slotView1);
                    ImageEffects.applyEffect13(slotView2);
                    ImageEffects.applyEffect13(slotView3);
                    ImageEffects.applyEffect13(slotView4);
                    ImageEffects.applyEffect13(slotView5);

                    ImageEffects.applyEffect13(slotView6);
                    ImageEffects.applyEffect13(slotView7);
                    ImageEffects.applyEffect13(slotView8);
                    ImageEffects.applyEffect13(slotView9);
                    ImageEffects.applyEffect13(slotView10);

                    ImageEffects.applyEffect13(slotView11);
                    ImageEffects.applyEffect13(slotView12);
                    ImageEffects.applyEffect13(slotView13);
                    ImageEffects.applyEffect13(slotView14);
                    break;
                case 14:
                    ImageEffects.applyEffect14(slotView1);
                    ImageEffects.applyEffect14(slotView2);
                    ImageEffects.applyEffect14(slotView3);
                    ImageEffects.applyEffect14(slotView4);
                    ImageEffects.applyEffect14(slotView5);

                    ImageEffects.applyEffect14(slotView6);
                    ImageEffects.applyEffect14(slotView7);
                    ImageEffects.applyEffect14(slotView8);
                    ImageEffects.applyEffect14(slotView9);
                    ImageEffects.applyEffect14(slotView10);

                    ImageEffects.applyEffect14(slotView11);
                    ImageEffects.applyEffect14(slotView12);
                    ImageEffects.applyEffect14(slotView13);
                    ImageEffects.applyEffect14(slotView14);
                    break;
                case 15:
                    ImageEffects.applyEffect15(slotView1);
                    ImageEffects.applyEffect15(slotView2);
                    ImageEffects.applyEffect15(slotView3);
                    ImageEffects.applyEffect15(slotView4);
                    ImageEffects.applyEffect15(slotView5);

                    ImageEffects.applyEffect15(slotView6);
                    ImageEffects.applyEffect15(slotView7);
                    ImageEffects.applyEffect15(slotView8);
                    ImageEffects.applyEffect15(slotView9);
                    ImageEffects.applyEffect15(slotView10);

                    ImageEffects.applyEffect15(slotView11);
                    ImageEffects.applyEffect15(slotView12);
                    ImageEffects.applyEffect15(slotView13);
                    ImageEffects.applyEffect15(slotView14);
                    break;
                case 16:
                    ImageEffects.applyEffect16(slotView1);
                    ImageEffects.applyEffect16(slotView2);
                    ImageEffects.applyEffect16(slotView3);
                    ImageEffects.applyEffect16(slotView4);
                    ImageEffects.applyEffect16(slotView5);

                    ImageEffects.applyEffect16(slotView6);
                    ImageEffects.applyEffect16(slotView7);
                    ImageEffects.applyEffect16(slotView8);
                    ImageEffects.applyEffect16(slotView9);
                    ImageEffects.applyEffect16(slotView10);

                    ImageEffects.applyEffect16(slotView11);
                    ImageEffects.applyEffect16(slotView12);
                    ImageEffects.applyEffect16(slotView13);
                    ImageEffects.applyEffect16(slotView14);
                    break;
                case 17:
                    ImageEffects.applyEffect17(slotView1);
                    ImageEffects.applyEffect17(slotView2);
                    ImageEffects.applyEffect17(slotView3);
                    ImageEffects.applyEffect17(slotView4);
                    ImageEffects.applyEffect17(slotView5);

                    ImageEffects.applyEffect17(slotView6);
                    ImageEffects.applyEffect17(slotView7);
                    ImageEffects.applyEffect17(slotView8);
                    ImageEffects.applyEffect17(slotView9);
                    ImageEffects.applyEffect17(slotView10);

                    ImageEffects.applyEffect17(slotView11);
                    ImageEffects.applyEffect17(slotView12);
                    ImageEffects.applyEffect17(slotView13);
                    ImageEffects.applyEffect17(slotView14);
                    break;
                case 18:
                    ImageEffects.applyEffect18(slotView1);
                    ImageEffects.applyEffect18(slotView2);
                    ImageEffects.applyEffect18(slotView3);
                    ImageEffects.applyEffect18(slotView4);
                    ImageEffects.applyEffect18(slotView5);

                    ImageEffects.applyEffect18(slotView6);
                    ImageEffects.applyEffect18(slotView7);
                    ImageEffects.applyEffect18(slotView8);
                    ImageEffects.applyEffect18(slotView9);
                    ImageEffects.applyEffect18(slotView10);

                    ImageEffects.applyEffect18(slotView11);
                    ImageEffects.applyEffect18(slotView12);
                    ImageEffects.applyEffect18(slotView13);
                    ImageEffects.applyEffect18(slotView14);
                    break;
                case 19:
                    ImageEffects.applyEffect19(slotView1);
                    ImageEffects.applyEffect19(slotView2);
                    ImageEffects.applyEffect19(slotView3);
                    ImageEffects.applyEffect19(slotView4);
                    ImageEffects.applyEffect19(slotView5);

                    ImageEffects.applyEffect19(slotView6);
                    ImageEffects.applyEffect19(slotView7);
                    ImageEffects.applyEffect19(slotView8);
                    ImageEffects.applyEffect19(slotView9);
                    ImageEffects.applyEffect19(slotView10);

                    ImageEffects.applyEffect19(slotView11);
                    ImageEffects.applyEffect19(slotView12);
                    ImageEffects.applyEffect19(slotView13);
                    ImageEffects.applyEffect19(slotView14);
                    break;

                case 20:
                    ImageEffects.applyEffect20(slotView1);
                    ImageEffects.applyEffect20(slotView2);
                    ImageEffects.applyEffect20(slotView3);
                    ImageEffects.applyEffect20(slotView4);
                    ImageEffects.applyEffect20(slotView5);

                    ImageEffects.applyEffect20(slotView6);
                    ImageEffects.applyEffect20(slotView7);
                    ImageEffects.applyEffect20(slotView8);
                    ImageEffects.applyEffect20(slotView9);
                    ImageEffects.applyEffect20(slotView10);

                    ImageEffects.applyEffect20(slotView11);
                    ImageEffects.applyEffect20(slotView12);
                    ImageEffects.applyEffect20(slotView13);
                    ImageEffects.applyEffect20(slotView14);
                    break;

                case 21:
                    ImageEffects.applyEffect21(slotView1);
                    ImageEffects.applyEffect21(slotView2);
                    ImageEffects.applyEffect21(slotView3);
                    ImageEffects.applyEffect21(slotView4);
                    ImageEffects.applyEffect21(slotView5);

                    ImageEffects.applyEffect21(slotView6);
                    ImageEffects.applyEffect21(slotView7);
                    ImageEffects.applyEffect21(slotView8);
                    ImageEffects.applyEffect21(slotView9);
                    ImageEffects.applyEffect21(slotView10);

                    ImageEffects.applyEffect21(slotView11);
                    ImageEffects.applyEffect21(slotView12);
                    ImageEffects.applyEffect21(slotView13);
                    ImageEffects.applyEffect21(slotView14);
                    break;

                case 22:
                    ImageEffects.applyEffect22(slotView1);
                    ImageEffects.applyEffect22(slotView2);
                    ImageEffects.applyEffect22(slotView3);
                    ImageEffects.applyEffect22(slotView4);
                    ImageEffects.applyEffect22(slotView5);

                    ImageEffects.applyEffect22(slotView6);
                    ImageEffects.applyEffect22(slotView7);
                    ImageEffects.applyEffect22(slotView8);
                    ImageEffects.applyEffect22(slotView9);
                    ImageEffects.applyEffect22(slotView10);

                    ImageEffects.applyEffect22(slotView11);
                    ImageEffects.applyEffect22(slotView12);
                    ImageEffects.applyEffect22(slotView13);
                    ImageEffects.applyEffect22(slotView14);
                    break;
            }
    }else {

            // Unlike the single-slot helpers, this path uses fourteen independent if statements,
            // so every slot whose flag is true receives the effect. onClick keeps one flag true at
            // a time, so in practice one slot is filtered. With no flag set, as before the first
            // tap, nothing happens.
            if(slot1Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView1);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView1);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView1);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView1);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView1);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView1);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView1);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView1);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView1);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView1);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView1);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView1);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView1);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView1);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView1);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView1);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView1);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView1);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView1);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView1);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView1);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView1);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView1);
                        break;
                }
            }
            if(slot2Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView2);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView2);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView2);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView2);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView2);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView2);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView2);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView2);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView2);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView2);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView2);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView2);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView2);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView2);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView2);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView2);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView2);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView2);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView2);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView2);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView2);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView2);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView2);
                        break;
                }
            }
            if(slot3Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView3);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView3);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView3);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView3);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView3);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView3);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView3);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView3);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView3);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView3);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView3);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView3);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView3);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView3);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView3);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView3);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView3);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView3);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView3);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView3);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView3);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView3);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView3);
                        break;
                }
            }
            if(slot4Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView4);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView4);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView4);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView4);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView4);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView4);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView4);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView4);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView4);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView4);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView4);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView4);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView4);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView4);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView4);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView4);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView4);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView4);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView4);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView4);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView4);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView4);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView4);
                        break;
                }
            }

                        if(slot5Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView5);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView5);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView5);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView5);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView5);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView5);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView5);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView5);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView5);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView5);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView5);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView5);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView5);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView5);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView5);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView5);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView5);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView5);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView5);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView5);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView5);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView5);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView5);
                        break;
                }
            }

            if(slot6Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView6);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView6);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView6);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView6);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView6);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView6);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView6);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView6);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView6);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView6);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView6);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView6);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView6);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView6);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView6);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView6);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView6);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView6);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView6);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView6);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView6);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView6);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView6);
                        break;
                }
            }

            if(slot7Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView7);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView7);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView7);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView7);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView7);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView7);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView7);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView7);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView7);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView7);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView7);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView7);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView7);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView7);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView7);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView7);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView7);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView7);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView7);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView7);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView7);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView7);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView7);
                        break;
                }
            }
            if(slot8Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView8);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView8);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView8);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView8);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView8);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView8);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView8);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView8);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView8);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView8);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView8);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView8);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView8);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView8);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView8);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView8);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView8);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView8);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView8);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView8);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView8);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView8);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView8);
                        break;
                }
            }
            if(slot9Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView9);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView9);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView9);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView9);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView9);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView9);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView9);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView9);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView9);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView9);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView9);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView9);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView9);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView9);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView9);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView9);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView9);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView9);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView9);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView9);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView9);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView9);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView9);
                        break;
                }
            }

            if(slot10Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView10);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView10);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView10);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView10);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView10);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView10);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView10);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView10);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView10);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView10);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView10);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView10);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView10);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView10);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView10);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView10);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView10);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView10);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView10);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView10);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView10);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView10);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView10);
                        break;
                }
            }
            if(slot11Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView11);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView11);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView11);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView11);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView11);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView11);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView11);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView11);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView11);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView11);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView11);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView11);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView11);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView11);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView11);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView11);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView11);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView11);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView11);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView11);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView11);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView11);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView11);
                        break;
                }
            }
            if(slot12Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView12);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView12);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView12);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView12);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView12);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView12);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView12);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView12);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView12);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView12);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView12);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView12);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView12);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView12);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView12);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView12);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView12);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView12);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView12);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView12);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView12);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView12);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView12);
                        break;
                }
            }
            if(slot13Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView13);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView13);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView13);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView13);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView13);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView13);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView13);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView13);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView13);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView13);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView13);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView13);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView13);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView13);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView13);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView13);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView13);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView13);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView13);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView13);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView13);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView13);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView13);
                        break;
                }
            }
            if(slot14Selected) {
                switch (f) {
                    case 0:
                        ImageEffects.applyEffect0(slotView14);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(slotView14);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(slotView14);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(slotView14);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(slotView14);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(slotView14);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(slotView14);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(slotView14);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(slotView14);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(slotView14);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(slotView14);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(slotView14);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(slotView14);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(slotView14);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(slotView14);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(slotView14);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(slotView14);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(slotView14);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(slotView14);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(slotView14);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(slotView14);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(slotView14);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(slotView14);
                        break;
                }
            }


        }
    }

    /**
     * degrees is a rotation angle. It is passed to rotateView
     * for the first selected slot only (lowest slot number wins). With no slot selected, nothing
     * happens.
     */
    public static void rotateSelected(int degrees) {
        // degrees goes unchanged into Matrix.postRotate inside rotateView, so the value is not
        // limited to one turn. 90 and 450 produce the same result, and a negative value turns the
        // opposite way. Each call rotates the image the view currently renders, so turns add up
        // from call to call.
        if(slot1Selected)
            rotateView(slotView1, degrees);
        else if(slot2Selected)
            rotateView(slotView2, degrees);
        else if(slot3Selected)
            rotateView(slotView3, degrees);
        else if(slot4Selected)
            rotateView(slotView4, degrees);
        else if(slot5Selected)
            rotateView(slotView5, degrees);
        else if(slot6Selected)
            rotateView(slotView6, degrees);
        else if(slot7Selected)
            rotateView(slotView7, degrees);
        else if(slot8Selected)
            rotateView(slotView8, degrees);
        else if(slot9Selected)
            rotateView(slotView9, degrees);
        else if(slot10Selected)
            rotateView(slotView10, degrees);
        else if(slot11Selected)
            rotateView(slotView11, degrees);
        else if(slot12Selected)
            rotateView(slotView12, degrees);
        else if(slot13Selected)
            rotateView(slotView13, degrees);
        else if(slot14Selected)
            rotateView(slotView14, degrees);

    }

    /**
     * Starts UCrop on the file of the first selected slot, with request code slot number plus 17:
     * slot 1 uses 18, and slot 6 reads photoPaths.get(5) and uses 23. Each branch wraps the call
     * in its own try. Any exception, such as photoPaths being shorter than the slot number or
     * activity being null inside startCrop, is printed, and the crop simply does not start. With
     * no slot selected the method does nothing.
     */
    public static void cropSelectedImage() {
        if(slot1Selected) {
            try {
                // The path becomes a URI by putting the file scheme in front, so a path that
                // starts with a slash gives a file URI with three slashes in a row.
                // photoPaths.get(0) throws IndexOutOfBoundsException on an empty list, which the
                // catch below handles.
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18,
                        SAMPLE_CROPPED_IMAGE_NAME);

            } catch (Exception e) {
                // printStackTrace only writes to the log, so the caller learns nothing about the
                // failure and the slot stays as it was.
                e.printStackTrace();
            }
        }else if(slot2Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot3Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot4Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot5Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot6Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot7Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot8Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(7)), 25,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot9Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(8)), 26,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot10Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(9)), 27,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot11Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(10)), 28,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot12Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(11)), 29,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot13Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(12)), 30,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(slot14Selected) {
            try {
                // Slot 14 maps to index 13 and code 31, the top of the crop range. The pick codes
                // end at 16, so no code is shared between picks and crops.
                startCrop(Uri.parse("file://" + photoPaths.get(13)), 31,
                        SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens a system image picker for the first selected slot, with request code slot number plus
     * 2: slot 1 uses 3 and slot 14 uses 16. Nothing happens when no slot is selected. The chosen
     * image is not handled here, because the activity receives it. onResume later reads
     * CollagePhotoEditActivity.imagePicked and the matching pickUri field.
     */
    public static void pickImageForSelected() {

        if(slot1Selected) {
            // ACTION_PICK on the MediaStore external images URI asks a gallery app to return one
            // image as a content URI. All fourteen branches build the same Intent and differ only
            // in the request code.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The call goes through the static activity, not through the fragment, so the code 3
            // reaches the activity's onActivityResult unchanged. Unlike cropSelectedImage there is
            // no try here, so a null activity, as after onDestroyView, throws NullPointerException
            // to the caller.
            activity.startActivityForResult(photoPickerIntent, 3);
        }else if(slot2Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 4);
        }else if(slot3Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 5);
        }else if(slot4Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 6);
        }else if(slot5Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 7);
        }else if(slot6Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 8);
        }else if(slot7Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 9);
        }else if(slot8Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 10);
        }else if(slot9Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 11);
        }else if(slot10Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 12);
        }else if(slot11Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 13);
        }else if(slot12Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 14);
        }else if(slot13Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 15);
        }else if(slot14Selected) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 16);
        }

    }

    /**
     * This method clears the first selected slot's view and blanks that slot's path in
     * photoPaths. Every later entry keeps its index, so cropSelectedImage's "index = slot - 1"
     * lookup still reads each slot's own file. set() throws IndexOutOfBoundsException when the
     * list is shorter than the slot number, and nothing here catches it.
     */
    public static void clearSelectedImage() {
        if(slot1Selected) {
            slotView1.setImageResource(0);
            // setImageResource(0) leaves the view with no image. photoBitmap1 is cleared too, so a
            // later applyOverlay skips this slot.
            photoPaths.set(0, "");
            photoBitmap1 = null;
        }

        else if(slot2Selected) {
            slotView2.setImageResource(0);
            // The selection flag is left true, so the slot stays selected after being emptied. A
            // following pickImageForSelected or cropSelectedImage still targets this slot.
            photoPaths.set(1, "");
            photoBitmap2 = null;
        }
        else if(slot3Selected) {
            slotView3.setImageResource(0);
            // Slot 3 writes index 2. With a photoPaths of size 2, this set throws
            // IndexOutOfBoundsException after the view has already been blanked, so the view is
            // empty while photoBitmap3 still holds the old base.
            photoPaths.set(2, "");
            photoBitmap3 = null;
        }
        else if(slot4Selected) {
            slotView4.setImageResource(0);
            photoPaths.set(3, "");
            photoBitmap4 = null;
        }else if(slot5Selected) {
            slotView5.setImageResource(0);
            photoPaths.set(4, "");
            photoBitmap5 = null;
        }else if(slot6Selected) {
            slotView6.setImageResource(0);
            photoPaths.set(5, "");
            photoBitmap6 = null;
        }else if(slot7Selected) {
            slotView7.setImageResource(0);
            photoPaths.set(6, "");
            photoBitmap7 = null;
        }else if(slot8Selected) {
            slotView8.setImageResource(0);
            photoPaths.set(7, "");
            photoBitmap8 = null;
        }else if(slot9Selected) {
            slotView9.setImageResource(0);
            photoPaths.set(8, "");
            photoBitmap9 = null;
        }
        else if(slot10Selected) {
            slotView10.setImageResource(0);
            photoPaths.set(9, "");
            photoBitmap10 = null;
        }
        else if(slot11Selected) {
            slotView11.setImageResource(0);
            photoPaths.set(10, "");
            photoBitmap11 = null;
        }
        else if(slot12Selected) {
            slotView12.setImageResource(0);
            photoPaths.set(11, "");
            photoBitmap12 = null;
        }
        else if(slot13Selected) {
            slotView13.setImageResource(0);
            photoPaths.set(12, "");
            photoBitmap13 = null;
        }else if(slot14Selected) {
            slotView14.setImageResource(0);
            photoPaths.set(13, "");
            photoBitmap14 = null;
        }

    }

    /**
     * This flips the bitmap the view currently shows, so it includes earlier effects, rotations
     * and flips. Two horizontal flips restore the original orientation. If the view's drawable is
     * not a BitmapDrawable, for example null after clearSelectedImage (setImageResource(0)),
     * nothing is flipped. Only the first selected slot is flipped.
     */
    public static void flipSelectedHorizontal() {
        if(slot1Selected) {
            // The return leaves the whole method, not just this branch. Since the chain runs at
            // most one branch, that has the same effect as skipping the rest of this branch.
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            // getBitmap returns the bitmap the view shows right now. That may be Picasso's 700 by
            // 700 copy, an overlay blend, or the result of an earlier flip or rotation.
            Bitmap bitmap = ((BitmapDrawable)slotView1.getDrawable()).getBitmap();
            // Code 22 makes flipBitmap mirror left to right. Only the view changes: photoBitmap1
            // keeps the unflipped source, so a later applyOverlay shows the photo unflipped again.
            slotView1.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView2.getDrawable()).getBitmap();
            slotView2.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView3.getDrawable()).getBitmap();
            slotView3.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView4.getDrawable()).getBitmap();
            slotView4.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView5.getDrawable()).getBitmap();
            slotView5.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView6.getDrawable()).getBitmap();
            slotView6.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView7.getDrawable()).getBitmap();
            slotView7.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView8.getDrawable()).getBitmap();
            slotView8.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView9.getDrawable()).getBitmap();
            slotView9.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView10.getDrawable()).getBitmap();
            slotView10.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView11.getDrawable()).getBitmap();
            slotView11.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot12Selected) {
            if (!(slotView12.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView12.getDrawable()).getBitmap();
            slotView12.setImageBitmap(flipBitmap(bitmap, 22));
        }
        else if(slot13Selected) {
            if (!(slotView13.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView13.getDrawable()).getBitmap();
            slotView13.setImageBitmap(flipBitmap(bitmap, 22));
        }else if(slot14Selected) {
            if (!(slotView14.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView14.getDrawable()).getBitmap();
            slotView14.setImageBitmap(flipBitmap(bitmap, 22));
        }
    }

    /**
     * Mirrors the first selected slot's current image top to bottom by passing 23 to flipBitmap.
     * It uses the same BitmapDrawable check and early return as flipSelectedHorizontal. Two
     * vertical flips restore the image. A horizontal flip followed by a vertical one equals a 180
     * degree turn, because the two scales combine to -1 on both axes.
     */
    public static void flipSelectedVertical() {
        if(slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView1.getDrawable()).getBitmap();
            // For a 700 by 700 image, pixel row 0 ends up as row 699 and row 699 as row 0, while
            // the width and every column stay as they were.
            slotView1.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView2.getDrawable()).getBitmap();
            slotView2.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView3.getDrawable()).getBitmap();
            slotView3.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView4.getDrawable()).getBitmap();
            slotView4.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView5.getDrawable()).getBitmap();
            slotView5.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView6.getDrawable()).getBitmap();
            slotView6.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView7.getDrawable()).getBitmap();
            slotView7.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView8.getDrawable()).getBitmap();
            slotView8.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView9.getDrawable()).getBitmap();
            slotView9.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView10.getDrawable()).getBitmap();
            slotView10.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView11.getDrawable()).getBitmap();
            slotView11.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot12Selected) {
            if (!(slotView12.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView12.getDrawable()).getBitmap();
            slotView12.setImageBitmap(flipBitmap(bitmap, 23));
        }
        else if(slot13Selected) {
            if (!(slotView13.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView13.getDrawable()).getBitmap();
            slotView13.setImageBitmap(flipBitmap(bitmap, 23));
        }else if(slot14Selected) {
            if (!(slotView14.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable)slotView14.getDrawable()).getBitmap();
            slotView14.setImageBitmap(flipBitmap(bitmap, 23));
        }
    }

    /**
     * Asks every recorded sticker to hide its control items, first all image stickers, then all
     * text stickers, skipping null entries. Only stickers still in the two lists are reached.
     * onDestroyView empties the lists, so stickers of a destroyed view are not touched.
     */
    public static void hideAllControls() {
        // The bound is read on each pass, and the body does not add to or remove from the list, so
        // every entry is visited exactly once.
        for(int a = 0; a < stickerImages.size(); a++) {
            if(stickerImages.get(a) != null)
                ((StickerImageView)stickerImages.get(a)).setControlItemsHidden(true);
        }
        for(int b= 0; b < stickerTexts.size(); b++) {
            if(stickerTexts.get(b) != null)
                ((StickerTextView)stickerTexts.get(b)).setControlItemsHidden(true);
        }
    }

    /**
     * Attaches a new ImageTouchListener to the first selected slot only. setOnTouchListener
     * replaces that view's previous listener, so repeated calls leave one listener per view.
     * Nothing here removes a listener when another slot is selected, so once set, a view keeps its
     * listener. With no selection nothing happens.
     */
    public static void setTouchListenerOnSelected() {
        if(slot1Selected)
            slotView1.setOnTouchListener(new ImageTouchListener());
        else if(slot2Selected)
            slotView2.setOnTouchListener(new ImageTouchListener());
        else if(slot3Selected)
            slotView3.setOnTouchListener(new ImageTouchListener());
        else if(slot4Selected)
            slotView4.setOnTouchListener(new ImageTouchListener());
        else if(slot5Selected)
            slotView5.setOnTouchListener(new ImageTouchListener());
        else if(slot6Selected)
            slotView6.setOnTouchListener(new ImageTouchListener());
        else if(slot7Selected)
            slotView7.setOnTouchListener(new ImageTouchListener());
        else if(slot8Selected)
            slotView8.setOnTouchListener(new ImageTouchListener());
        else if(slot9Selected)
            slotView9.setOnTouchListener(new ImageTouchListener());
        else if(slot10Selected)
            slotView10.setOnTouchListener(new ImageTouchListener());
        else if(slot11Selected)
            slotView11.setOnTouchListener(new ImageTouchListener());
        else if(slot12Selected)
            slotView12.setOnTouchListener(new ImageTouchListener());
        else if(slot13Selected)
            slotView13.setOnTouchListener(new ImageTouchListener());
        else if(slot14Selected)
            slotView14.setOnTouchListener(new ImageTouchListener());
    }

    /**
     * Every call cancels the Runnable still pending from an earlier call before posting its own,
     * so a new highlight stays the full 5 s. The Runnable clears all fourteen foregrounds. The
     * white border set by setHighlightStroke uses the same foreground slot, but
     * setHighlightStroke cancels a pending Runnable, so that border stays.
     */
    public void clearHighlightsDelayed() {
        // The shared handler runs on the main thread.
        Handler handler = highlightHandler;
        handler.removeCallbacksAndMessages(null);
        // The delay is 5000 ms, which is 5 seconds. The Runnable works through the static slot
        // views. onDestroyView cancels it unless a newer view has set the statics already; then it
        // still runs and acts on whatever views the statics hold at that moment.
        handler.postDelayed(new Runnable() {
            public void run() {
                slotView1.setForeground(null);
                slotView2.setForeground(null);
                slotView3.setForeground(null);
                slotView4.setForeground(null);
                slotView5.setForeground(null);
                slotView6.setForeground(null);
                slotView7.setForeground(null);
                slotView8.setForeground(null);
                slotView9.setForeground(null);
                slotView10.setForeground(null);
                slotView11.setForeground(null);
                slotView12.setForeground(null);
                slotView13.setForeground(null);
                slotView14.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Turns a tap on a slot view into a selection. It shows the activity's tools panel, marks the
     * tapped slot as the only selected one and calls highlightSelected. Tapping the selected slot
     * again repeats the same steps, which restarts the highlight's 5 s timer. A view id not listed
     * here falls through the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: tapping image1 while slot 9 is selected makes slot1Selected true and
            // slot9Selected false, and highlightSelected moves the highlight from slot 9 to slot
            // 1.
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
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                // highlightSelected reads the flags just written, so it must come after all
                // fourteen assignments. Called earlier, it would highlight the slot that was
                // selected before this tap.
                highlightSelected();
                break;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slot2Selected = true;

                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                // Every case repeats this pattern: set the tapped slot's flag, set all thirteen
                // other flags to false, then update the highlight.
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slot3Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slot4Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                slot5Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                slot6Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                slot7Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                slot8Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot9Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image9:
                CollagePhotoEditActivity.showToolsPanel();
                slot9Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot10Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;

            case R.id.image10:
                CollagePhotoEditActivity.showToolsPanel();
                slot10Selected = true;

                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                slot7Selected = false;
                slot8Selected = false;
                slot9Selected = false;
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;

            case R.id.image11:
                CollagePhotoEditActivity.showToolsPanel();

                slot11Selected = true;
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
                slot12Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;

            case R.id.image12:
                CollagePhotoEditActivity.showToolsPanel();
                slot12Selected = true;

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
                slot11Selected = false;
                slot13Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;

            case R.id.image13:
                CollagePhotoEditActivity.showToolsPanel();
                slot13Selected = true;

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
                slot11Selected = false;
                slot12Selected = false;
                slot14Selected = false;
                highlightSelected();
                break;
            case R.id.image14:
                CollagePhotoEditActivity.showToolsPanel();
                slot14Selected = true;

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
                slot11Selected = false;
                slot12Selected = false;
                slot13Selected = false;
                highlightSelected();
                break;

        }
    }

    /**
     * Builds the view and loads the collage. The order is: inflate; bind the statics (activity,
     * the fourteen slots with this as click listener, the sticker container); adopt the activity's
     * path list; reset and reload the fourteen base bitmaps; apply a pending pick for slot 1; then
     * create the border and highlight drawables. Decoding happens on the calling thread, so the
     * method returns only after every path has been read. Picasso's copies arrive later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_14, container, false);
        // Stored before the slots are bound, because pickImageForSelected and startCrop need it as
        // soon as a slot can be tapped.
        activity = getActivity();
        // Assigning the newly inflated views to the statics makes this instance's view the target
        // of every static helper, replacing the views of any earlier instance. Passing this as the
        // click listener routes all fourteen taps to this instance's onClick, which then uses this
        // instance's highlightDrawable.
        slotView1 = rootView.findViewById(R.id.image1);
        slotView1.setOnClickListener(this);
        slotView2 = rootView.findViewById(R.id.image2);
        slotView2.setOnClickListener(this);
        slotView3 = rootView.findViewById(R.id.image3);
        slotView3.setOnClickListener(this);
        slotView4 = rootView.findViewById(R.id.image4);
        slotView4.setOnClickListener(this);
        slotView5 = rootView.findViewById(R.id.image5);
        slotView5.setOnClickListener(this);
        slotView6 = rootView.findViewById(R.id.image6);
        slotView6.setOnClickListener(this);
        slotView7 = rootView.findViewById(R.id.image7);
        slotView7.setOnClickListener(this);

        slotView8 = rootView.findViewById(R.id.image8);
        slotView8.setOnClickListener(this);
        slotView9 = rootView.findViewById(R.id.image9);
        slotView9.setOnClickListener(this);
        slotView10 = rootView.findViewById(R.id.image10);
        slotView10.setOnClickListener(this);
        slotView11 = rootView.findViewById(R.id.image11);
        slotView11.setOnClickListener(this);
        slotView12 = rootView.findViewById(R.id.image12);
        slotView12.setOnClickListener(this);
        slotView13 = rootView.findViewById(R.id.image13);
        slotView13.setOnClickListener(this);
        slotView14 = rootView.findViewById(R.id.image14);
        slotView14.setOnClickListener(this);

        // Sticker container of the new layout. The sticker lists are not cleared here, only in
        // onDestroyView.
        stickerContainer = rootView.findViewById(R.id.addSticker);
        // An initial image sticker view. addImageSticker replaces it with a new one on each call.
        currentImageSticker = new StickerImageView(getContext());

        // photoPaths becomes the same list object as CollagePhotoEditActivity.photoPaths, not a
        // copy. Every set() made by this fragment (clearSelectedImage, onResume) also changes
        // the activity's list, and the reverse is true as well.
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Only indexes 0 to 13 have a branch, so paths beyond the fourteenth are ignored. With
        // fewer paths, the unused slots keep an empty view and their photoBitmapN stays null.
        photoBitmap1 = photoBitmap2 = photoBitmap3 = photoBitmap4 = photoBitmap5 = photoBitmap6 = photoBitmap7 =
                photoBitmap8 = photoBitmap9 = photoBitmap10 = photoBitmap11 = photoBitmap12 = photoBitmap13 =
                photoBitmap14 = null;
        // One pass per path. With 3 paths, a takes the values 0, 1 and 2 and fills slots 1 to 3,
        // and the other eleven slots keep the null set just above.
        for(int a = 0; a < photoPaths.size(); a++) {
            if(a == 0) {
                try {
                    // If decoding throws IOException, photoBitmap1 is set to null, so it keeps no
                    // photo from an earlier fragment instance. The same applies to every slot below.
                    photoBitmap1 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap1 = null;
                }
                // The view gets its image from Picasso, not from the decode above. Picasso loads
                // the File in the background, scales it to 700 by 700 pixels and sets it on the
                // view later. The launcher icon is shown while loading and on failure.
                // photoBitmap1 stays the full-size decode that applyOverlay blends.
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(0)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView1);
            }else if(a == 1) {
                try {
                    photoBitmap2 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap2 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(1)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView2);
            }
            else if(a == 2) {
                try {
                    photoBitmap3 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap3 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(2)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView3);
            }
            else if(a == 3) {
                try {
                    photoBitmap4 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap4 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(3)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView4);
            }
            else if(a == 4) {
                try {
                    photoBitmap5 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap5 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(4)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView5);
            }
            // This if begins a new chain instead of continuing the else-if one, and so do the ones
            // for a 7 and a 9. Since a has one value per pass, at most one branch runs either way,
            // so joining or splitting the chains leaves the result the same.
            if(a == 5) {
                try {
                    photoBitmap6 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap6 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(5)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView6);
            }
            else if(a == 6) {
                try {
                    photoBitmap7 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap7 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(6)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView7);
            }


            if(a == 7) {
                try {
                    photoBitmap8 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap8 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(7)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView8);
            }
            else if(a == 8) {
                try {
                    photoBitmap9 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap9 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(8)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView9);
            }

            // This chain serves slots 10 to 14, that is indexes 9 to 13, ending with a 13 for slot
            // 14.
            if(a == 9) {
                try {
                    photoBitmap10 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap10 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(9)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView10);
            }
            else if(a == 10) {
                try {
                    photoBitmap11 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap11 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(10)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView11);
            }
            else if(a == 11) {
                try {
                    photoBitmap12 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(11)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap12 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(11)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView12);
            }
            else if(a == 12) {
                try {
                    photoBitmap13 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(12)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap13 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(12)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView13);
            }
            else if(a == 13) {
                try {
                    photoBitmap14 = MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(13)));
                } catch (IOException e) {
                    e.printStackTrace();
                    photoBitmap14 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(13)));
                request.resize(700,700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView14);
            }

        }

        // Applies a pick for slot 1 while the view is built. This runs when
        // CollagePhotoEditActivity.imagePicked is set and slot 1 is selected, with the picked URI
        // in pickUri3. The flag is not cleared here. onResume, which runs after onCreateView,
        // repeats the load for slot 1 and clears it. Picks for slots 2 to 14 are handled only in
        // onResume.
        if(CollagePhotoEditActivity.imagePicked && slot1Selected) {
            // The base bitmap is reset before decoding, so a failed decode below leaves
            // photoBitmap1 null instead of keeping the path loop's decode of the old file.
            photoBitmap1 = null;
            slotView1.setImageResource(0);
            String s = "" + CollagePhotoEditActivity.pickUri3;
            try {
                photoBitmap1 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The decoded pick is shown at once. The Picasso request that follows sets the view
            // again and ends with its 700 by 700 copy of the same URI. The full-size bitmap stays
            // stored for applyOverlay.
            slotView1.setImageBitmap(photoBitmap1);
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
        }

        // A new rectangle template is made for each view, without a stroke. No border appears
        // until setHighlightStroke gives the template a stroke and copies it to the slots.
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // Loaded into this instance's field, which highlightSelected uses when reached through
        // onClick. A tap cannot arrive before this runs, because taps are handled on the same main
        // thread after onCreateView returns.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        return rootView;
    }

    /**
     * Applies a finished pick or crop to the selected slot. Two separate else-if chains run one
     * after the other: the first handles CollagePhotoEditActivity.imagePicked, the second
     * imageCropped, and each picks the first selected slot. A flag is set back to false only
     * inside a matching branch. With no slot selected, a raised flag stays raised until a later
     * onResume finds one. Example: slot 5 selected with imagePicked set decodes pickUri7 into
     * photoBitmap5, shows it and clears imagePicked.
     */
    @Override
    public void onResume() {

        // Slot 1 alone also loads the picked URI through Picasso at 700 by 700 before decoding it;
        // slots 2 to 14 only show the full-size decode. onCreateView handles this same case, so a
        // fresh view does the slot 1 work in both methods, and imagePicked is cleared only here.
        if(CollagePhotoEditActivity.imagePicked && slot1Selected) {
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            request.resize(700,700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
            // If this decode throws, photoBitmap1 keeps its earlier value, because this catch,
            // unlike the ones in onCreateView's loop, does not set it to null.
            try {
                photoBitmap1 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            CollagePhotoEditActivity.imagePicked = false;

        }
        else if(CollagePhotoEditActivity.imagePicked && slot2Selected) {
            try {
                photoBitmap2 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On success, slot 2 shows the full-size decode of pickUri4. If decoding throws,
            // photoBitmap2 keeps its earlier bitmap and the view is set to that one.
            slotView2.setImageBitmap(photoBitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if(CollagePhotoEditActivity.imagePicked && slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView3.setImageBitmap(photoBitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if(CollagePhotoEditActivity.imagePicked && slot4Selected ) {

            try {
                photoBitmap4 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView4.setImageBitmap(photoBitmap4);
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked && slot5Selected) {

            try {
                photoBitmap5 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView5.setImageBitmap(photoBitmap5);
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked && slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView6.setImageBitmap(photoBitmap6);
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked && slot7Selected) {

            try {
                photoBitmap7 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView7.setImageBitmap(photoBitmap7);
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked && slot8Selected) {
            try {
                photoBitmap8 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView8.setImageBitmap(photoBitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        }else if(CollagePhotoEditActivity.imagePicked && slot9Selected) {

            // Slot 9 reads pickUri11, following the rule slot plus 2: 9 plus 2 gives 11.
            try {
                photoBitmap9 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView9.setImageBitmap(photoBitmap9);
            CollagePhotoEditActivity.imagePicked = false;

        }else if(CollagePhotoEditActivity.imagePicked && slot10Selected) {
            try {
                photoBitmap10 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView10.setImageBitmap(photoBitmap10);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if(CollagePhotoEditActivity.imagePicked && slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView11.setImageBitmap(photoBitmap11);
            CollagePhotoEditActivity.imagePicked = false;
        }

        else if(CollagePhotoEditActivity.imagePicked && slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView12.setImageBitmap(photoBitmap12);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if(CollagePhotoEditActivity.imagePicked && slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView13.setImageBitmap(photoBitmap13);
            CollagePhotoEditActivity.imagePicked = false;
        }
        else if(CollagePhotoEditActivity.imagePicked && slot14Selected) {
            // Slot 14 reads pickUri16, the last of the fourteen pick URI fields used here.
            try {
                photoBitmap14 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView14.setImageBitmap(photoBitmap14);
            CollagePhotoEditActivity.imagePicked = false;
        }


        // The crop chain runs after the pick chain, whatever that chain did. A pick and a crop
        // flagged at the same time are therefore both applied, the crop last. The cropped image is
        // read from the same pickUriN field as a pick, for example pickUri3 for slot 1. Unlike the
        // slot 1 pick, no Picasso copy is made.
        if(CollagePhotoEditActivity.imageCropped && slot1Selected) {
            try {
                photoBitmap1 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView1.setImageBitmap(photoBitmap1);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if(CollagePhotoEditActivity.imageCropped && slot2Selected) {
            try {
                photoBitmap2 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView2.setImageBitmap(photoBitmap2);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if(CollagePhotoEditActivity.imageCropped && slot3Selected) {
            try {
                photoBitmap3 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView3.setImageBitmap(photoBitmap3);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if(CollagePhotoEditActivity.imageCropped && slot4Selected ) {

            try {
                photoBitmap4 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView4.setImageBitmap(photoBitmap4);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot5Selected) {

            try {
                photoBitmap5 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView5.setImageBitmap(photoBitmap5);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot6Selected) {
            try {
                photoBitmap6 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView6.setImageBitmap(photoBitmap6);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot7Selected) {

            try {
                photoBitmap7 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView7.setImageBitmap(photoBitmap7);
            CollagePhotoEditActivity.imageCropped = false;
        }
        else if(CollagePhotoEditActivity.imageCropped && slot8Selected) {
            try {
                photoBitmap8 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView8.setImageBitmap(photoBitmap8);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot9Selected) {
            try {
                photoBitmap9 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView9.setImageBitmap(photoBitmap9);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot10Selected) {
            try {
                photoBitmap10 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView10.setImageBitmap(photoBitmap10);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot11Selected) {
            try {
                photoBitmap11 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView11.setImageBitmap(photoBitmap11);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot12Selected) {
            try {
                photoBitmap12 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView12.setImageBitmap(photoBitmap12);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot13Selected) {
            try {
                photoBitmap13 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView13.setImageBitmap(photoBitmap13);
            CollagePhotoEditActivity.imageCropped = false;
        }else if(CollagePhotoEditActivity.imageCropped && slot14Selected) {
            try {
                photoBitmap14 = MediaStore.Images.Media
                        .getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri16);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView14.setImageBitmap(photoBitmap14);
            CollagePhotoEditActivity.imageCropped = false;
        }
        // Fragment requires this call to super.onResume and throws SuperNotCalledException when it
        // is missing.
        super.onResume();
    }

    /**
     * The two sticker lists are emptied on every call, before the ownership check, even when a
     * newer onCreateView has already taken over the statics. The rest of the cleanup runs only
     * when slotView1 is still this view's image1.
     */
    @Override
    public void onDestroyView() {
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if(slotView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = slotView6 = slotView7 = slotView8 =
                    slotView9 = slotView10 = slotView11 = slotView12 = slotView13 = slotView14 = null;
            currentImageSticker = null;
            currentTextSticker = null;
            stickerContainer = null;
            // From here until the next onCreateView, pickImageForSelected throws and
            // cropSelectedImage logs an exception instead of starting an activity.
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates a text sticker with the given text and colour, and a typeface read from the asset
     * path typeFace. It makes the sticker current, records it in stickerTexts and attaches it to
     * stickerContainer. context supplies both the view and the asset manager. stickerContainer
     * must be non-null, so this works only while a view from onCreateView is alive.
     */
    public static void addTextSticker(Context context, String text, int color, String typeFace) {
        currentTextSticker = new StickerTextView(context);
        currentTextSticker.setText(text);
        currentTextSticker.setColor(color);
        currentTextSticker.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFace));
        stickerTexts.add(currentTextSticker);
        stickerContainer.addView(currentTextSticker);
    }

    /**
     * The rotation works on the view's drawing cache, meaning what the view currently renders
     * without its foreground, including its scaling and any earlier edits. It does not use the
     * source bitmap. Repeated calls therefore compound, and each one resamples the image.
     */
    public static void rotateView(ImageView imageView, int degree) {
        // Enabling the cache lets getDrawingCache build a bitmap of the view on demand.
        // destroyDrawingCache below drops any cache left from an earlier rotation. The new cache
        // then shows the current image without the foreground, which is removed first.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        // postRotate turns around the origin, and createBitmap then moves the result so it starts
        // at zero. A 300 by 200 cache rotated by 90 therefore gives a 200 by 300 bitmap.
        matrix.postRotate(degree);
        // The foreground, a highlight or white border, is taken off so it is not drawn into the
        // cache and baked into the rotated image. It is put back on the view after the new image
        // is set.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        // The three getDrawingCache calls return the same bitmap: the first builds it, and the
        // others find it still valid. filter true smooths the resampled pixels. For angles that
        // are not a multiple of 90, the output grows to hold the turned corners, to about 354 by
        // 354 for a 300 by 200 cache at 45 degrees.
        Bitmap rotatedImage = Bitmap.createBitmap(imageView.getDrawingCache(), 0, 0, imageView.getDrawingCache().getWidth(), imageView.getDrawingCache().getHeight(),
                matrix, true);
        // The rotated bitmap replaces the view's image, and the slot's stored photoBitmap does not
        // change, so applyOverlay later starts from the unrotated source.
        imageView.setImageBitmap(rotatedImage);
        imageView.setForeground(foreground);
    }

    /**
     * Returns a mirrored copy of source: type 22 mirrors left to right and 23 top to bottom. Any
     * other type returns null without touching source. The copy has the same width and height as
     * source, and source itself does not change.
     */
    public static Bitmap flipBitmap(Bitmap source, int type)
    {
        Matrix matrix = new Matrix();
        switch (type)
        {
            case 23:
                // preScale on this fresh identity matrix makes the scale its only transform, so
                // rows are reversed and columns kept.
                matrix.preScale(1.0f, -1.0f);
                break;
            case 22:
                // Scaling x by -1 maps column x to -x, and createBitmap shifts the result back to
                // start at zero. In a 700 pixel wide image, column 0 lands on column 699.
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }
        // The mirror maps pixels one to one, so the filter flag has no resampling to smooth here.
        // A null source throws at getWidth before any bitmap is made.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * requestCode is passed through unchanged, so the result reaches the static
     * activity's onActivityResult with the per-slot code chosen by cropSelectedImage. The output
     * always goes to the same file in the cache directory, named by imageName. Each crop
     * overwrites the previous one.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        String destinationFileName = imageName;

        // UCrop.of takes the source URI and a destination URI. Here the destination is a file
        // named imageName directly in activity.getCacheDir(), with no extension added. activity
        // must be non-null; otherwise the exception reaches cropSelectedImage's catch and is
        // printed.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));

        // UCrop.start with an Activity delivers the result to that Activity, using requestCode as
        // the request code.
        uCrop.start(activity, requestCode);
    }

    /**
     * Puts highlightDrawable on the first selected slot, clears the foreground of the other
     * thirteen and starts the 5 s clear through clearHighlightsDelayed. Every branch writes all
     * fourteen foregrounds, so a white border from setHighlightStroke is removed from every slot,
     * not only the selected one. With no flag set, nothing changes and no clear is scheduled.
     */
    public void highlightSelected() {
        if(slot1Selected) {
            slotView1.setForeground(highlightDrawable);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            // The clear is scheduled after the foregrounds are set, so the highlight is visible
            // for the full delay counted from this tap.
            clearHighlightsDelayed();
        }
        else if(slot2Selected) {
            slotView1.setForeground(null);
            slotView2.setForeground(highlightDrawable);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot3Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(highlightDrawable);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot4Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(highlightDrawable);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot5Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(highlightDrawable);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }

        else if(slot6Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(highlightDrawable);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot7Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(highlightDrawable);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot8Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(highlightDrawable);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot9Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(highlightDrawable);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot10Selected){
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(highlightDrawable);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot11Selected){

            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(highlightDrawable);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot12Selected) {
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(highlightDrawable);
            slotView13.setForeground(null);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot13Selected) {
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(highlightDrawable);
            slotView14.setForeground(null);
            clearHighlightsDelayed();
        }
        else if(slot14Selected) {
            slotView1.setForeground(null);
            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            slotView6.setForeground(null);
            slotView7.setForeground(null);
            slotView8.setForeground(null);
            slotView9.setForeground(null);
            slotView10.setForeground(null);
            slotView11.setForeground(null);
            slotView12.setForeground(null);
            slotView13.setForeground(null);
            slotView14.setForeground(highlightDrawable);
            clearHighlightsDelayed();
        }
    }

    /**
     * width is the stroke width in pixels, and the colour is always white. Each of the fourteen
     * views gets its own copy of borderDrawable, so one call sets the border on every slot at
     * once. This replaces any selection highlight. A pending clearHighlightsDelayed
     * Runnable is cancelled, so this border stays. borderDrawable is created in
     * onCreateView, so this must not be called before the view exists.
     */
    public static void setHighlightStroke(int width) {
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke is set on the template before any copy is made, so each copy carries this
        // width: width 4 gives every slot a white outline 4 pixels wide. Calling again with
        // another width rebuilds all fourteen copies from the changed template.
        borderDrawable.setStroke(width, Color.WHITE);
        // Each view receives its own copy, since the slots differ in size and a drawable keeps
        // one set of bounds.
        slotView1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView5.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView6.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView7.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView8.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView9.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView10.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView11.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView12.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView13.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        slotView14.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * This creates a new StickerImageView on each call, so every sticker is its own view and has
     * no parent yet when addView runs.
     */
    public static void addImageSticker(Bitmap bitmap) {
        // stickerContainer.getContext() needs the container. Calling this before onCreateView, or
        // after onDestroyView of the owning view, throws NullPointerException here, before
        // anything is added to stickerImages.
        currentImageSticker = new StickerImageView(stickerContainer.getContext());
        // This sets the image on the new sticker view before it is recorded and attached.
        currentImageSticker.setImageBitmap(bitmap);
        stickerImages.add(currentImageSticker);
        // ViewGroup draws children in the order they were added, so by default each new sticker is
        // drawn over those added before it.
        stickerContainer.addView(currentImageSticker);
    }
}
