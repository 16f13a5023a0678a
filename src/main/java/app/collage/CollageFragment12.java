/*
 * Runs a twelve-slot photo collage screen: onCreateView inflates the layout, binds twelve
 * ImageViews to static fields, decodes each path from the activity's photoPaths list into a static
 * full-size bitmap and has Picasso show a 700×700 copy in the matching view. A tap goes to
 * onClick, which sets that slot's flag, clears the other eleven, highlights the view for five
 * seconds and asks CollagePhotoEditActivity to show its tools panel. The static tool methods then
 * read those flags to filter, rotate, flip, crop, replace or clear the chosen slot. After a pick
 * or crop, onResume reloads that slot from the activity's pickUri fields, while stickers go into a
 * shared overlay layout.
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
 * A collage fragment with twelve photo slots. Slot n uses imageViewN, bitmapN, slotNSelected and
 * photoPaths index n-1. Most state is static, so the static methods can reach it without an
 * instance. onDestroyView sets the views and activity to null again.
 */
public class CollageFragment12 extends Fragment implements View.OnClickListener{

    /**
     * The inflated layout returned by onCreateView. onDestroyView compares its image1 child with
     * the static imageView1 to tell whether the static fields still belong to this instance or
     * were already taken over by a newer one.
     */
    public View rootView;
    /**
     * Static so that the static tool methods and the activity can reach the slots without an
     * instance. They point at the views of whichever instance ran onCreateView last, are null
     * before that, and are set back to null by that instance's onDestroyView, so any static method
     * that dereferences them needs a live view.
     */
    public static ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7,imageView8;
    public static ImageView imageView9,imageView10,imageView11,imageView12;
    /**
     * Full-size decodes of each slot's photo, kept apart from the 700×700 copies Picasso puts in
     * the views. onCreateView resets all twelve to null before decoding, removeSelectedPhoto nulls
     * one, and onResume replaces one after a pick or crop. applyOverlay uses these as its source.
     */
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9, bitmap10, bitmap11, bitmap12;
    /**
     * Selection flags, all false until the first tap. onClick sets the tapped slot's flag and
     * clears the other eleven, so after any tap exactly one is true. Most tool methods test them
     * from slot 1 to 12 with else-if and act only on the first true one; with none set those
     * methods do nothing.
     */
    public static boolean slot1Selected,slot2Selected,slot3Selected,slot4Selected,slot5Selected,slot6Selected;
    public static boolean slot7Selected,slot8Selected,slot9Selected,slot10Selected,slot11Selected,slot12Selected;
    /**
     * The file name every crop writes to. startCrop resolves it inside the activity's cache
     * directory, so all slots share this one output file.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Points at the most recently created image sticker. onCreateView sets a fresh one that is
     * added to no layout, and each addSticker call replaces it with one that is placed in
     * stickerLayout.
     */
    public static StickerImageView stickerImageView;
    /**
     * Loaded from R.drawable.highlight in onCreateView and set as the tapped view's foreground by
     * highlightSelected. As an instance field it is not reachable from the static methods, and the
     * drawable in use comes from the instance that handled the click.
     */
    public Drawable highlightDrawable;
    /**
     * One handler shared by every instance and bound to the main looper, so the delayed clear runs
     * on the UI thread. clearHighlightDelayed, setStrokeWidth and onDestroyView all cancel
     * everything queued on it with removeCallbacksAndMessages(null), which is how a new tap or
     * border setting stops an older clear.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The most recent text sticker made by addStickerText; earlier ones are reachable only through
     * stickerTexts.
     */
    public static StickerTextView stickerText;
    /**
     * The container with id addSticker from the inflated layout. addSticker and addStickerText
     * append their views to it, so it must have been assigned by onCreateView before either runs.
     */
    public static RelativeLayout stickerLayout;
    /**
     * Every image sticker added since the last onDestroyView, kept so that hideStickerControls can
     * reach them. addSticker only ever adds StickerImageView objects here, which the cast in
     * hideStickerControls depends on.
     */
    public static ArrayList<View> stickerImages=new ArrayList<>();
    /**
     * Every text sticker added since the last onDestroyView; addStickerText only adds
     * StickerTextView objects, matching the cast in hideStickerControls.
     */
    public static ArrayList<View> stickerTexts=new ArrayList<>();
    /**
     * Template rectangle created in onCreateView. setStrokeWidth changes its stroke and gives each
     * view a mutated copy, so the views do not share state with this template.
     */
    public static GradientDrawable strokeDrawable;

    /**
     * Index i holds the file path for slot i+1, e.g. index 0 for slot 1 and index 11 for slot 12.
     * onCreateView replaces this initial empty list with the activity's list, and
     * removeSelectedPhoto writes an empty string into a cleared slot's entry.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * The host activity captured in onCreateView. pickPhoto and startCrop launch other activities
     * from it, and onDestroyView sets it to null, so both need a live view.
     */
    public static Activity activity;

    /**
     * Each result is built from bitmap1..bitmap12, not from what the views show. Flips, rotations
     * and effects applied earlier to a view are therefore replaced by the blended stored bitmap.
     * All twelve views must have been assigned by onCreateView first.
     */
    public static void applyOverlay(Bitmap overlay) {
        // A slot with no decoded bitmap, for example one without a path or one cleared by
        // removeSelectedPhoto, keeps whatever it shows. The view is only dereferenced when its
        // bitmap is non-null, and every blend uses the same overlay bitmap.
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
        if (bitmap8 != null)
            imageView8.setImageBitmap(BitmapBlender.blend(overlay, bitmap8, PorterDuff.Mode.OVERLAY));
        if (bitmap9 != null)
            imageView9.setImageBitmap(BitmapBlender.blend(overlay, bitmap9, PorterDuff.Mode.OVERLAY));
        if (bitmap10 != null)
            imageView10.setImageBitmap(BitmapBlender.blend(overlay, bitmap10, PorterDuff.Mode.OVERLAY));
        if (bitmap11 != null)
            imageView11.setImageBitmap(BitmapBlender.blend(overlay, bitmap11, PorterDuff.Mode.OVERLAY));
        // Slot 12 is the last blend; the method returns nothing, and the blended results live only
        // in the views, not in bitmap1 to bitmap12.
        if (bitmap12 != null)
            imageView12.setImageBitmap(BitmapBlender.blend(overlay, bitmap12, PorterDuff.Mode.OVERLAY));
    }

    /**
     * Maps a filter index onto ImageEffects.applyEffect0 to applyEffect22, the case number naming
     * the effect. An index outside 0 to 22 matches no case and changes nothing. The effect methods
     * receive the ImageView, not bitmap1 to bitmap12, so the stored bitmaps stay as they were.
     */
    public static void applyFilter(int position) {

        // filterMode 0 takes this branch, which ignores the selection flags entirely and filters
        // all twelve views; any other value goes to the per-slot blocks in the else branch.
        if (CollagePhotoEditActivity.filterMode==0)
        {
            // Each case applies one effect to the twelve views in slot order; e.g. position 3
            // calls applyEffect3 on imageView1, then imageView2, up to imageView12.
            switch (position){
        // Position 0 is handled like any other index: applyEffect0 is called on each view, so
        // whatever it does happens to the whole collage.
        case 0:
            ImageEffects.applyEffect0(imageView1);
            ImageEffects.applyEffect0(imageView2);
            ImageEffects.applyEffect0(imageView3);
            ImageEffects.applyEffect0(imageView4);
            ImageEffects.applyEffect0(imageView5);
            ImageEffects.applyEffect0(imageView6);
            ImageEffects.applyEffect0(imageView7);
            ImageEffects.applyEffect0(imageView8);
            ImageEffects.applyEffect0(imageView9);
            ImageEffects.applyEffect0(imageView10);
            ImageEffects.applyEffect0(imageView11);
            ImageEffects.applyEffect0(imageView12);
            // The break keeps case 0 from falling through into case 1, which would stack a second
            // effect on every view.
            break;
        // Position 1 runs applyEffect1 on all twelve views; a later call with another position is
        // applied to whatever the view then shows, since nothing here restores the earlier image
        // first.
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
            ImageEffects.applyEffect1(imageView10);
            ImageEffects.applyEffect1(imageView11);
            ImageEffects.applyEffect1(imageView12);

            // Every case ends in break for the same reason; removing one would apply two effects
            // in a row.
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
            ImageEffects.applyEffect2(imageView10);
            ImageEffects.applyEffect2(imageView11);
            ImageEffects.applyEffect2(imageView12);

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
            ImageEffects.applyEffect3(imageView10);
            ImageEffects.applyEffect3(imageView11);
            ImageEffects.applyEffect3(imageView12);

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
            ImageEffects.applyEffect4(imageView10);
            ImageEffects.applyEffect4(imageView11);
            ImageEffects.applyEffect4(imageView12);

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
            ImageEffects.applyEffect5(imageView10);
            ImageEffects.applyEffect5(imageView11);
            ImageEffects.applyEffect5(imageView12);
            // End of case 5; cases 6 to 22 follow the same pattern with their own effect number.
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
            ImageEffects.applyEffect6(imageView10);
            ImageEffects.applyEffect6(imageView11);
            ImageEffects.applyEffect6(imageView12);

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
            ImageEffects.applyEffect7(imageView10);
            ImageEffects.applyEffect7(imageView11);
            ImageEffects.applyEffect7(imageView12);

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
            ImageEffects.applyEffect8(imageView10);
            ImageEffects.applyEffect8(imageView11);
            ImageEffects.applyEffect8(imageView12);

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
            ImageEffects.applyEffect9(imageView10);
            ImageEffects.applyEffect9(imageView11);
            ImageEffects.applyEffect9(imageView12);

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
            ImageEffects.applyEffect10(imageView10);
            ImageEffects.applyEffect10(imageView11);
            ImageEffects.applyEffect10(imageView12);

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
            ImageEffects.applyEffect11(imageView10);
            ImageEffects.applyEffect11(imageView11);
            ImageEffects.applyEffect11(imageView12);
            // Case 11 ends here; its calls go from imageView1 to imageView12 like the others.
            break;
        // Position 12 calls applyEffect12 on every view, unrelated to the slot count of this
        // collage.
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
            ImageEffects.applyEffect12(imageView10);
            ImageEffects.applyEffect12(imageView11);
            ImageEffects.applyEffect12(imageView12);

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
            ImageEffects.applyEffect13(imageView10);
            ImageEffects.applyEffect13(imageView11);
            ImageEffects.applyEffect13(imageView12);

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
            ImageEffects.applyEffect14(imageView10);
            ImageEffects.applyEffect14(imageView11);
            ImageEffects.applyEffect14(imageView12);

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
            ImageEffects.applyEffect15(imageView10);
            ImageEffects.applyEffect15(imageView11);
            ImageEffects.applyEffect15(imageView12);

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
            ImageEffects.applyEffect16(imageView10);
            ImageEffects.applyEffect16(imageView11);
            ImageEffects.applyEffect16(imageView12);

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
            ImageEffects.applyEffect17(imageView10);
            ImageEffects.applyEffect17(imageView11);
            ImageEffects.applyEffect17(imageView12);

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
            ImageEffects.applyEffect18(imageView10);
            ImageEffects.applyEffect18(imageView11);
            ImageEffects.applyEffect18(imageView12);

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
            ImageEffects.applyEffect19(imageView10);
            ImageEffects.applyEffect19(imageView11);
            ImageEffects.applyEffect19(imageView12);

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
            ImageEffects.applyEffect20(imageView10);
            ImageEffects.applyEffect20(imageView11);
            ImageEffects.applyEffect20(imageView12);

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
            ImageEffects.applyEffect21(imageView10);
            ImageEffects.applyEffect21(imageView11);
            ImageEffects.applyEffect21(imageView12);

            break;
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
            ImageEffects.applyEffect22(imageView10);
            ImageEffects.applyEffect22(imageView11);
            ImageEffects.applyEffect22(imageView12);

            // Last case; for position 23 or a negative value no case matches and every view is
            // left as it is.
            break;
        }

        }

        else {
            // Each slot block tests its own flag with a plain if rather than else-if, so the
            // outcome depends only on which flags are set. Since onClick leaves at most one flag
            // true, a tap-driven selection changes just that slot's view.
            if (slot1Selected)
            {
                // Same index-to-effect mapping as the whole-collage branch, applied only to
                // imageView1; e.g. position 5 runs applyEffect5 on imageView1 and every other view
                // keeps its look.
                switch (position) {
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
                        // Position 22 is the highest index for this slot too; anything larger
                        // leaves imageView1 unchanged.
                        break;
                }
            }

            // Slot 2 block: with slot2Selected true and position 7, only imageView2 gets
            // applyEffect7.
            if (slot2Selected)
            {
                // The switch repeats the full 0 to 22 mapping for this one view; a change to the
                // mapping in one block has to be made in every block to keep slots consistent.
                switch (position) {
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
                }
            }

            // Slot 3 block; it runs independently of the blocks before it, even if an earlier flag
            // was also true.
            if (slot3Selected)
            {
                switch (position) {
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
                }
            }

            // Slot 4 block; position 0 here calls applyEffect0 on imageView4 only.
            if (slot4Selected)
            {
                switch (position) {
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
                }
            }

            // Slot 5 block, same mapping applied to imageView5.
            if (slot5Selected)
            {
                switch (position) {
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
                }
            }

            // Slot 6 block, same mapping applied to imageView6.
            if (slot6Selected)
            {
                switch (position) {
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
                }
            }
            // Slot 7 block, same mapping applied to imageView7.
            if (slot7Selected)
            {
                switch (position) {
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
                }
            }
            // Slot 8 block; with position 22 it calls applyEffect22 on imageView8.
            if (slot8Selected)
            {
                switch (position) {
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
                }
            }
            // Slot 9 block, same mapping applied to imageView9.
            if (slot9Selected)
            {
                switch (position) {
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
                }
            }
            // Slot 10 block, same mapping applied to imageView10.
            if (slot10Selected)
            {
                switch (position) {
                    case 0:
                        ImageEffects.applyEffect0(imageView10);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView10);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView10);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView10);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView10);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView10);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView10);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView10);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView10);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView10);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView10);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView10);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView10);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView10);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView10);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView10);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView10);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView10);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView10);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView10);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView10);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView10);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView10);
                        break;
                }
            }
            // Slot 12 block: with slot12Selected true and position 22, imageView12 gets
            // applyEffect22.
            if (slot12Selected)
            {
                // As in every block, an index outside 0 to 22 falls through the switch without a
                // match.
                switch (position) {
                    case 0:
                        ImageEffects.applyEffect0(imageView12);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageView12);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageView12);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageView12);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageView12);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageView12);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageView12);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageView12);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageView12);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageView12);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageView12);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageView12);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageView12);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageView12);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageView12);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageView12);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageView12);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageView12);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageView12);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageView12);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageView12);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageView12);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageView12);
                        // The last break of the slot 12 switch; nothing follows in the else
                        // branch.
                        break;
                }
            }
        }


    }

    /**
     * Rotates the first selected slot's view, testing slot 1 through 12 in order, by angle degrees
     * through rotateImage. With no flag set nothing happens. Only the view changes: bitmap1 to
     * bitmap12 keep their unrotated decode.
     */
    public static void rotateSelected(int angle) {
    // The else-if chain means only one view is rotated even if several flags were somehow true;
    // slot 1 wins over the rest.
    if (slot1Selected)
    {
        // Example: angle 90 on a selected slot 1 whose view is 300×200 turns its displayed image
        // into a 200×300 bitmap, which the view then fits by its scale type.
        rotateImage(imageView1, angle);
    }
    else if (slot2Selected)
    {
        // Repeated calls build on each other, since each rotation snapshots what the view shows
        // now; four calls with 90 return to the starting orientation.
        rotateImage(imageView2, angle);
    }
     else if (slot3Selected)
    {
        rotateImage(imageView3, angle);
    }
     else if (slot4Selected)
    {
        rotateImage(imageView4, angle);
    }
     else if (slot5Selected)
    {
        rotateImage(imageView5, angle);
    }
     else if (slot6Selected)
    {
        rotateImage(imageView6, angle);
    }
     else if (slot7Selected)
    {
        rotateImage(imageView7, angle);
    }
     else if (slot8Selected)
    {
        rotateImage(imageView8, angle);
    }
     else if (slot9Selected)
    {
        rotateImage(imageView9, angle);
    }
     else if (slot10Selected)
    {
        rotateImage(imageView10, angle);
    }
     else if (slot11Selected)
    {
        rotateImage(imageView11, angle);
    }
     else if (slot12Selected)
    {
        // Slot 12 is tested last, so it is rotated only when no lower slot is selected.
        rotateImage(imageView12, angle);
    }
    }


    /**
     * Starts a UCrop session for the selected slot's file. The request code is 17 plus the slot
     * number, so slot 1 uses 18 and slot 12 uses 29, which lets the activity's result handling
     * tell the slots apart. With no flag set no crop starts.
     */
    public static void cropSelectedPhoto() {
        // Slots are tested from 1 to 12 with else-if, so only the first selected slot is cropped.
        if (slot1Selected)
        {
            // The try catches any Exception: a missing list entry throws
            // IndexOutOfBoundsException, and a null activity throws inside startCrop. Either way
            // the trace is printed and no crop starts.
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                // Nothing is reported to the user on failure; the call simply returns.
                e.printStackTrace();
            }
        }
        else if (slot2Selected)
        {
            try {
                // Slot 2 crops photoPaths index 1 with request code 19.
                startCrop(Uri.parse("file://"+photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (slot3Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot4Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot5Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot6Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot7Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot8Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot9Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot10Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot11Selected)
        {
            try {
                startCrop(Uri.parse("file://"+photoPaths.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot12Selected)
        {
            try {
                // Slot 12 crops photoPaths index 11 with request code 29, the top of the 18 to 29
                // range.
                startCrop(Uri.parse("file://"+photoPaths.get(11)), 29, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker for external images with ACTION_PICK. The request codes run from 3
     * to 14, the slot number plus 2, and the result goes to the host activity's onActivityResult,
     * not to this fragment. onResume later reads the matching pickUri field once the activity sets
     * imagePicked.
     */
    public static  void pickPhoto() {

        // activity must have been set by onCreateView; nothing in this method catches a failure
        // from startActivityForResult.
        if (slot1Selected)
        {
            // Slot 1 uses request code 3, which matches the pickUri3 field onResume reads for slot
            // 1.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        }
        else if (slot2Selected)
        {
            // Slot 2 uses request code 4, matching pickUri4 in onResume.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        }
        else if (slot3Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        }
        else if (slot4Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        }
        else if (slot5Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        }
        else if (slot6Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        }
        else if (slot7Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        }
        else if (slot8Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        }
        else if (slot9Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        }
        else if (slot10Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        }
        else if (slot11Selected)
        {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        }
        else if (slot12Selected)
        {
            // Slot 12 uses request code 14, matching pickUri14 in onResume; with no flag set, no
            // picker opens.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }

    /**
     * Slot n blanks photoPaths index n-1. Nothing is caught, so if the list has fewer entries the
     * call throws IndexOutOfBoundsException after the view has already been cleared.
     */
    public static void removeSelectedPhoto() {
        // Only the first selected slot is cleared; the view is emptied, its photoPaths entry
        // blanked and its stored bitmap dropped, in that order.
        if (slot1Selected)
        {
            // Resource id 0 makes the ImageView drop its drawable, so the slot shows nothing and
            // the flip methods later find no BitmapDrawable and leave it alone.
            imageView1.setImageResource(0);
            // set keeps the list length and the index-to-slot mapping intact; removing the entry
            // instead would shift every later path to the slot before it.
            photoPaths.set(0, "");
            // With the bitmap null, applyOverlay skips this slot and shows no blend there.
            bitmap1 = null;
        }
        else if (slot2Selected)
        {
            imageView2.setImageResource(0);
            photoPaths.set(1, "");
            bitmap2 = null;
        }
        else if (slot3Selected)
        {
            imageView3.setImageResource(0);
            photoPaths.set(2, "");
            bitmap3 = null;
        }
        else if (slot4Selected)
        {
            imageView4.setImageResource(0);
            photoPaths.set(3, "");
            bitmap4 = null;
        }
        else if (slot5Selected)
        {
            imageView5.setImageResource(0);
            photoPaths.set(4, "");
            bitmap5 = null;
        }
        else if (slot6Selected)
        {
            imageView6.setImageResource(0);
            photoPaths.set(5, "");
            bitmap6 = null;
        }
        else if (slot7Selected)
        {
            imageView7.setImageResource(0);
            photoPaths.set(6, "");
            bitmap7 = null;
        }
        else if (slot8Selected)
        {
            imageView8.setImageResource(0);
            photoPaths.set(7, "");
            bitmap8 = null;
        }
        else if (slot9Selected)
        {
            imageView9.setImageResource(0);
            photoPaths.set(8, "");
            bitmap9 = null;
        }
        else if (slot10Selected)
        {
            imageView10.setImageResource(0);
            photoPaths.set(9, "");
            bitmap10 = null;
        }
        else if (slot11Selected)
        {
            imageView11.setImageResource(0);
            photoPaths.set(10, "");
            bitmap11 = null;
        }
        else if (slot12Selected)
        {
            imageView12.setImageResource(0);
            photoPaths.set(11, "");
            // Slot 12 clears index 11, the last entry the fragment reads.
            bitmap12 = null;
        }
    }

    /**
     * If the selected view shows no BitmapDrawable, for example after its slot was cleared, it is
     * left as it is. Here 22 is the horizontal type for flipBitmap, unrelated to crop request
     * code 22.
     */
    public static void flipSelectedHorizontal() {
        // Reads the bitmap the view currently shows, so flips build on what is there: two
        // horizontal flips restore the picture, and a flip after a rotation mirrors the rotated
        // image. Only the first selected slot is flipped.
        if (slot1Selected)
        {
            // The instanceof check comes first because the cast on the next line would throw
            // ClassCastException for another drawable type; a null drawable fails instanceof too,
            // so an emptied slot returns here.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // flipBitmap builds a new mirrored bitmap of the same size and the view shows that;
            // bitmap1 is unchanged, so the flip lives only in the view.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        }
        else if (slot2Selected)
        {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(),22));
        }
        else if (slot3Selected)
        {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(),22));
        }
        else if (slot4Selected)
        {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(),22));
        }
        else if (slot5Selected)
        {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(),22));
        }
        else if (slot6Selected)
        {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(),22));
        }
        else if (slot7Selected)
        {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(),22));
        }
        else if (slot8Selected)
        {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(),22));
        }
        else if (slot9Selected)
        {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(),22));
        }
        else if (slot10Selected)
        {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable)) return;
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(),22));
        }
        else if (slot11Selected)
        {
            if (!(imageView11.getDrawable() instanceof BitmapDrawable)) return;
            imageView11.setImageBitmap(flipBitmap(((BitmapDrawable) imageView11.getDrawable()).getBitmap(),22));
        }
        else if (slot12Selected)
        {
            if (!(imageView12.getDrawable() instanceof BitmapDrawable)) return;
            // Slot 12 is the last branch; with no flag set the method returns without touching any
            // view.
            imageView12.setImageBitmap(flipBitmap(((BitmapDrawable) imageView12.getDrawable()).getBitmap(),22));
        }
    }

    /**
     * As in flipSelectedHorizontal, a view without a BitmapDrawable is left as it is. Here 23 is
     * the vertical type for flipBitmap, unrelated to crop request code 23.
     */
    public static void flipSelectedVertical() {
        // Same order and guard as the horizontal flip. Type 23 scales y by -1, so a 400×300 image
        // stays 400×300 with its top and bottom swapped.
        if (slot1Selected)
        {
            // A view emptied by removeSelectedPhoto has no drawable and returns here without
            // flipping.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // Two vertical flips in a row give the original picture back; a horizontal plus a
            // vertical flip equals a 180-degree rotation.
            imageView1.setImageBitmap(flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        }
        else if (slot2Selected)
        {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            imageView2.setImageBitmap(flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(),23));
        }
        else if (slot3Selected)
        {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            imageView3.setImageBitmap(flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(),23));
        }
        else if (slot4Selected)
        {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            imageView4.setImageBitmap(flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(),23));
        }
        else if (slot5Selected)
        {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            imageView5.setImageBitmap(flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(),23));
        }
        else if (slot6Selected)
        {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            imageView6.setImageBitmap(flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(),23));
        }
        else if (slot7Selected)
        {
            if (!(imageView7.getDrawable() instanceof BitmapDrawable)) return;
            imageView7.setImageBitmap(flipBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(),23));
        }
        else if (slot8Selected)
        {
            if (!(imageView8.getDrawable() instanceof BitmapDrawable)) return;
            imageView8.setImageBitmap(flipBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(),23));
        }
        else if (slot9Selected)
        {
            if (!(imageView9.getDrawable() instanceof BitmapDrawable)) return;
            imageView9.setImageBitmap(flipBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(),23));
        }
        else if (slot10Selected)
        {
            if (!(imageView10.getDrawable() instanceof BitmapDrawable)) return;
            imageView10.setImageBitmap(flipBitmap(((BitmapDrawable) imageView10.getDrawable()).getBitmap(),23));
        }
        else if (slot11Selected)
        {
            if (!(imageView11.getDrawable() instanceof BitmapDrawable)) return;
            imageView11.setImageBitmap(flipBitmap(((BitmapDrawable) imageView11.getDrawable()).getBitmap(),23));
        }
        else if (slot12Selected)
        {
            if (!(imageView12.getDrawable() instanceof BitmapDrawable)) return;
            // Slot 12 gets the same vertical flip; as elsewhere, bitmap12 keeps the unflipped
            // decode.
            imageView12.setImageBitmap(flipBitmap(((BitmapDrawable) imageView12.getDrawable()).getBitmap(),23));
        }
    }

    /**
     * Calls setControlItemsHidden(true) on every non-null entry of both sticker lists. It never
     * shows the controls again and leaves the lists unchanged. The casts match what addSticker and
     * addStickerText put into each list.
     */
    public static void hideStickerControls(){

        // An indexed loop over the current contents; an empty list, for example right after
        // onDestroyView, skips the loop.
        for (int i=0; i<stickerImages.size(); i++){
            // Null entries are skipped, so the cast below is only reached for real views.
            if (stickerImages.get(i)!=null)
            ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
        }

        // The text stickers get the same treatment through their own list and cast.
        for (int i=0; i<stickerTexts.size(); i++){
            if (stickerTexts.get(i)!=null)
                ((StickerTextView) stickerTexts.get(i)).setControlItemsHidden(true);
        }

    }

    /**
     * Gives the first selected slot's view a new ImageTouchListener, replacing any touch listener
     * it had. Other views keep theirs, and with no flag set nothing changes. Calling it again for
     * the same slot swaps in a fresh listener, so any state held by the previous one is lost.
     */
    public static void setSelectedTouchListener()
    {
        // Slots are tested from 1 to 12 with else-if, so only one view gets a listener per call.
        if (slot1Selected)
        {
            // A new instance per call; listeners are never shared between views.
            imageView1.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot2Selected)
        {
            imageView2.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot3Selected)
        {
            imageView3.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot4Selected)
        {
            imageView4.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot5Selected)
        {
            imageView5.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot6Selected)
        {
            imageView6.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot7Selected)
        {
            imageView7.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot8Selected)
        {
            imageView8.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot9Selected)
        {
            imageView9.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot10Selected)
        {
            imageView10.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot11Selected)
        {
            imageView11.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot12Selected)
        {
            // Slot 12 is tested last and only gets a listener if no lower slot is selected.
            imageView12.setOnTouchListener(new ImageTouchListener());
        }

    }

    /**
     * The shared handler runs on the main thread, and each call cancels the clear still pending
     * from an earlier call. After 5000 ms all twelve foregrounds are cleared; setStrokeWidth
     * cancels a pending clear, so a border set after a tap stays.
     * The runnable reads the static views when it runs, so it clears whichever views the latest
     * onCreateView assigned.
     */
    public void clearHighlightDelayed()
    {
        // The handler is static and shared, so a clear scheduled by one instance can be cancelled
        // by another.
        Handler handler = highlightHandler;
        // Passing null removes every pending callback and message on this handler, not just an
        // earlier clear. That restarts the timer on each tap: tap at 0 ms and again at 3000 ms,
        // and the clear runs at 8000 ms.
        handler.removeCallbacksAndMessages(null);
        // The anonymous Runnable keeps a reference to this fragment instance until it runs or is
        // removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // This clears every slot regardless of which one was highlighted. setStrokeWidth
                // cancels this runnable while it is pending, so its border stays.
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

            }
        }, 5000);
    }

    /**
     * Only the twelve slot views register this fragment as their click listener, so every call
     * here comes from one of them.
     */
    @Override
    public void onClick(View view) {
        // The view id decides the slot; an id other than image1 to image12 matches no case and
        // leaves the flags as they were.
        switch (view.getId())
        {
            // For slot 1 highlightSelected runs before the other flags are cleared. It tests
            // slot1Selected first, so the result is the same as in the other cases, which clear
            // first and highlight last.
            case R.id.image1:
                slot1Selected = true;
                // Highlights imageView1, clears the other foregrounds and restarts the 5000 ms
                // clear.
                highlightSelected();
                // showToolsPanel is a static call on the activity class, so it needs no reference
                // to the host activity.
                CollagePhotoEditActivity.showToolsPanel();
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

                // After this break exactly one flag, slot1Selected, is true.
                break;
            case R.id.image2:
                // From slot 2 on, the tools panel is shown first and the highlight runs after all
                // flags are settled.
                CollagePhotoEditActivity.showToolsPanel();
                // Setting the tapped flag before clearing the others is harmless, since nothing
                // reads the flags until highlightSelected at the end.
                slot2Selected = true;
                slot1Selected = false;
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
                highlightSelected();

                // The break ends case 3 and case 4 starts on the same line; the logic is the same
                // as the other cases.
                break;  case R.id.image4:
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
                highlightSelected();

                break;  case R.id.image5:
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
                highlightSelected();

                break;  case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                // Slot 6 lists its flags in numeric order with its own set to true, giving the
                // same end state as the other cases.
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelected();

                break;  case R.id.image7:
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
                highlightSelected();

                break;  case R.id.image8:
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
                highlightSelected();
                // After this case only slot8Selected is true, so the tool methods act on
                // imageView8.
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
                // highlightSelected comes last so it sees the final flags, highlights imageView12
                // and restarts the 5000 ms clear.
                highlightSelected();
                break;
        }

    }

    /**
     * Inflates the layout, binds the static views, loads photos, applies a pending pick for slot 1
     * and prepares the border and highlight drawables. It runs on the main thread, including the
     * full-size decodes below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned
        // view.
        rootView =  inflater.inflate(R.layout.fragment_fragment_collage_12, container, false);
        // Set before anything else so the static methods that need the activity work as soon as
        // the view exists; a later instance's onCreateView overwrites it.
        CollageFragment12.activity = getActivity();
        imageView1 = rootView.findViewById(R.id.image1);
        // This fragment is the click listener for each of the twelve views, which routes every tap
        // to onClick.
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
        imageView10 = rootView.findViewById(R.id.image10);
        imageView10.setOnClickListener(this);
        imageView11 = rootView.findViewById(R.id.image11);
        imageView11.setOnClickListener(this);
        imageView12 = rootView.findViewById(R.id.image12);
        // All twelve views must exist in the layout; findViewById returning null would make the
        // setOnClickListener call throw.
        imageView12.setOnClickListener(this);

        // Stickers become children of this container, not of any slot view.
        stickerLayout = rootView.findViewById(R.id.addSticker);

        // This placeholder sticker is attached to no layout; addSticker replaces the field with
        // one that is.
        stickerImageView = new StickerImageView(getContext());
         // This assigns a reference, not a copy. From here on, photoPaths and
         // CollagePhotoEditActivity.photoPaths are the same list, and changes made here change
         // the activity's list too.
         photoPaths = CollagePhotoEditActivity.photoPaths;

        // Path i fills slot i+1. Paths past the twelfth match no branch and are ignored. A slot
        // with no path this time has no bitmap.
        bitmap1 = bitmap2 = bitmap3 = bitmap4 = bitmap5 = bitmap6 = bitmap7 = bitmap8 = bitmap9 =
                bitmap10 = bitmap11 = bitmap12 = null;
        // The chain below mixes if and else if, but each test compares i with a different value,
        // so exactly one branch runs for i from 0 to 11 and none for higher i.
        for (int i=0; i<photoPaths.size(); i++)
        {
                // Each handled path is loaded twice: a synchronous full-size decode on this thread
                // for the bitmap field, and an asynchronous Picasso load for the view.
                if (i==0)
                {
                    try {
                        // bitmap1..bitmap12 hold the full-size decode that applyOverlay blends
                        // from. If an IOException occurs, it is printed and the field is set to
                        // null.
                        bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(0)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap1 = null;
                    }
                    // Picasso loads from the file on a background thread and sets the result on
                    // imageView1 when done, so the view can still be empty or show the placeholder
                    // when onCreateView returns.
                    RequestCreator imageRequest1 = Picasso.get().load(new File(photoPaths.get(0)));
                    // With resize alone and no centerCrop or centerInside, Picasso scales to
                    // exactly 700×700, so a 4000×3000 photo becomes a square 700×700 bitmap.
                    imageRequest1.resize(700, 700);
                    // The launcher icon is shown while loading and, through error below, also when
                    // the file cannot be read.
                    imageRequest1.placeholder(R.mipmap.ic_launcher);
                    imageRequest1.error(R.mipmap.ic_launcher);
                    // A later into call on the same view cancels this request; the slot 1 pick
                    // handling after the loop relies on that.
                    imageRequest1.into(imageView1);
                }

                else if (i==1)
                {
                    try {
                        bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(1)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap2 = null;
                    }
                    // Slot 2 uses the same pair of loads for index 1.
                    RequestCreator imageRequest2 = Picasso.get().load(new File(photoPaths.get(1)));
                    imageRequest2.resize(700, 700);
                    imageRequest2.placeholder(R.mipmap.ic_launcher);
                    imageRequest2.error(R.mipmap.ic_launcher);
                    imageRequest2.into(imageView2);
                }

            else if (i==2)
                {
                    try {
                        bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(2)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap3 = null;
                    }
                    RequestCreator imageRequest3 = Picasso.get().load(new File(photoPaths.get(2)));
                    imageRequest3.resize(700, 700);
                    imageRequest3.placeholder(R.mipmap.ic_launcher);
                    imageRequest3.error(R.mipmap.ic_launcher);
                    imageRequest3.into(imageView3);
                }

            else if (i==3)
            {
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                RequestCreator imageRequest4 = Picasso.get().load(new File(photoPaths.get(3)));
                imageRequest4.resize(700, 700);
                imageRequest4.placeholder(R.mipmap.ic_launcher);
                imageRequest4.error(R.mipmap.ic_launcher);
                imageRequest4.into(imageView4);
            }

            else if (i==4)
            {
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(4)));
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

                // A fresh if instead of else if; as i takes one value per iteration, the effect is
                // the same.
                if (i==5)
            {
                try {
                    bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap6 = null;
                }
                RequestCreator imageRequest6 = Picasso.get().load(new File(photoPaths.get(5)));
                imageRequest6.resize(700, 700);
                imageRequest6.placeholder(R.mipmap.ic_launcher);
                imageRequest6.error(R.mipmap.ic_launcher);
                imageRequest6.into(imageView6);
            }

                else if (i==6)
                {
                    try {
                        bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(6)));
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

                // Another fresh if; only i equal to 7 enters here.
                if (i==7)
                {
                    try {
                        bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(7)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap8 = null;
                    }
                    RequestCreator imageRequest8 = Picasso.get().load(new File(photoPaths.get(7)));
                    imageRequest8.resize(700, 700);
                    imageRequest8.placeholder(R.mipmap.ic_launcher);
                    imageRequest8.error(R.mipmap.ic_launcher);
                    imageRequest8.into(imageView8);
                }

                    else if (i==8)
                    {
                        try {
                            bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(8)));
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmap9 = null;
                        }
                        RequestCreator imageRequest9 = Picasso.get().load(new File(photoPaths.get(8)));
                        imageRequest9.resize(700, 700);
                        imageRequest9.placeholder(R.mipmap.ic_launcher);
                        imageRequest9.error(R.mipmap.ic_launcher);
                        imageRequest9.into(imageView9);
                    }

                        // Fresh if for i equal to 9; the else-if chain that follows handles 10 and
                        // 11.
                        if (i==9)
                        {
                            try {
                                bitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(9)));
                            } catch (IOException e) {
                                e.printStackTrace();
                                bitmap10 = null;
                            }
                            RequestCreator imageRequest10 = Picasso.get().load(new File(photoPaths.get(9)));
                            imageRequest10.resize(700, 700);
                            imageRequest10.placeholder(R.mipmap.ic_launcher);
                            imageRequest10.error(R.mipmap.ic_launcher);
                            imageRequest10.into(imageView10);
                        }

                            else if (i==10)
                            {
                                try {
                                    bitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(10)));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    bitmap11 = null;
                                }
                                RequestCreator imageRequest11 = Picasso.get().load(new File(photoPaths.get(10)));
                                imageRequest11.resize(700, 700);
                                imageRequest11.placeholder(R.mipmap.ic_launcher);
                                imageRequest11.error(R.mipmap.ic_launcher);
                                imageRequest11.into(imageView11);
                            }
                                else if (i==11)
                                {
                                    try {
                                        // Index 11 is the last one handled; it fills slot 12.
                                        bitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(11)));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        bitmap12 = null;
                                    }
                                    RequestCreator imageRequest12 = Picasso.get().load(new File(photoPaths.get(11)));
                                    imageRequest12.resize(700, 700);
                                    imageRequest12.placeholder(R.mipmap.ic_launcher);
                                    imageRequest12.error(R.mipmap.ic_launcher);
                                    // After this, every path up to the twelfth has a Picasso
                                    // request queued for its view.
                                    imageRequest12.into(imageView12);
                                }
        }

        // Runs after the loop, so a picked photo for slot 1 overrides what the loop set up from
        // photoPaths.get(0). imagePicked is not reset here; onResume resets it after loading slot
        // 1 again.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected)
        {
            // bitmap1 is dropped before the decode so a failed decode leaves slot 1 with no stored
            // bitmap rather than the one from photoPaths.
            bitmap1 = null;
            // Emptying the view removes the drawable set up for the photoPaths image before the
            // picked one is shown.
            imageView1.setImageResource(0);
        String pick3Path = ""+ CollagePhotoEditActivity.pickUri3;
            try {
                // The picked image is read through the content resolver from the Uri the activity
                // stored, not from a file path.
                bitmap1 = MediaStore.Images.Media.getBitmap((getActivity().getContentResolver()), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The decoded bitmap goes into the view at once, but Picasso's request below then
            // takes over the view, so bitmap1 mainly serves applyOverlay.
            imageView1.setImageBitmap(bitmap1);
            RequestCreator imageRequest1 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest1.resize(700, 700);
            imageRequest1.placeholder(R.mipmap.ic_launcher);
            imageRequest1.error(R.mipmap.ic_launcher);
            // This targets the same view as the loop's request for photoPaths.get(0), so Picasso
            // cancels that earlier request and the picked Uri is what ends up shown.
            imageRequest1.into(imageView1);
        }


        // A fresh template each time a view is created; it has no stroke and no fill until
        // setStrokeWidth sets a stroke.
        strokeDrawable = new GradientDrawable();
        // RECTANGLE makes the border follow the view's rectangular bounds.
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        // Resolved from the activity's resources while it is attached; each instance holds its own
        // highlight drawable.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        // The caller attaches this view; the static fields now point at its children until
        // onDestroyView of this instance clears them.
        return rootView;
    }

    /**
     * Applies results the activity flagged after a pick or a crop. The first selected slot's
     * branch decodes the pickUri field whose number is the slot plus 2, the same value pickPhoto
     * used as request code, shows it and clears the flag. If no flag is set, imagePicked or
     * imageCropped stays true for a later resume.
     */
    @Override
    public void onResume() {
        // Slot 1 is tested first; else-if ensures only one slot takes the picked image.
        if (CollagePhotoEditActivity.imagePicked && slot1Selected)
        {
            // Only slot 1 reloads through Picasso at 700×700; slots 2 to 12 show the full decode
            // set directly.
            RequestCreator imageRequest1 = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            imageRequest1.resize(700, 700);
            imageRequest1.placeholder(R.mipmap.ic_launcher);
            imageRequest1.error(R.mipmap.ic_launcher);
            imageRequest1.into(imageView1);
            try {
                // bitmap1 gets the full decode for applyOverlay while the view shows Picasso's
                // copy.
                bitmap1 = MediaStore.Images.Media.getBitmap((getActivity().getContentResolver()), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the flag means a later resume, for example after returning from the
            // background, does not reload the slot again.
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot2Selected)
        {
            try {
                // If decoding throws, bitmap2 keeps its earlier value, the view shows that value,
                // and imagePicked is still cleared.
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // setImageBitmap replaces whatever the view showed, including any flip, rotation or
            // filter applied earlier.
            imageView2.setImageBitmap(bitmap2);
            // The flag is cleared whether or not the decode succeeded.
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot3Selected)
        {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot4Selected)
        {
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot5Selected)
        {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot6Selected)
        {
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot7Selected)
        {
            try {
                bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot8Selected)
        {
            try {
                bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot9Selected)
        {
            try {
                bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot10Selected)
        {
            try {
                bitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView10.setImageBitmap(bitmap10);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot11Selected)
        {
            try {
                bitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView11.setImageBitmap(bitmap11);
            CollagePhotoEditActivity.imagePicked=false;
        }
        else if (CollagePhotoEditActivity.imagePicked && slot12Selected)
        {
            try {
                // Slot 12 reads pickUri14, matching request code 14 from pickPhoto.
                bitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView12.setImageBitmap(bitmap12);
            CollagePhotoEditActivity.imagePicked=false;
        }

        // Checked after the pick branches, so if both flags are set the same slot's pickUri is
        // decoded a second time here.
        if (CollagePhotoEditActivity.imageCropped && slot1Selected)
        {
            try {
                // The crop branch reads the slot's pickUri, the same field the pick branch uses,
                // not the SAMPLE_CROPPED_IMAGE_NAME file directly.
                bitmap1=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView1.setImageBitmap(bitmap1);
            // Cleared only when a selected slot matched; with no flag set imageCropped stays true.
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot2Selected)
        {
            try {
                // Slot 2 reads pickUri4, as in the pick branch for the same slot.
                bitmap2=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(bitmap2);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot3Selected)
        {
            try {
                bitmap3=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView3.setImageBitmap(bitmap3);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot4Selected)
        {
            try {
                bitmap4=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot5Selected)
        {
            try {
                bitmap5=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot6Selected)
        {
            try {
                bitmap6=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView6.setImageBitmap(bitmap6);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot7Selected)
        {
            try {
                bitmap7=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView7.setImageBitmap(bitmap7);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot8Selected)
        {
            try {
                bitmap8=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView8.setImageBitmap(bitmap8);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot9Selected)
        {
            try {
                bitmap9=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView9.setImageBitmap(bitmap9);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot10Selected)
        {
            try {
                bitmap10=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView10.setImageBitmap(bitmap10);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot11Selected)
        {
            try {
                bitmap11=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView11.setImageBitmap(bitmap11);
            CollagePhotoEditActivity.imageCropped=false;
        }
        else if (CollagePhotoEditActivity.imageCropped && slot12Selected)
        {
            try {
                bitmap12=MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView12.setImageBitmap(bitmap12);
            // Slot 12 is the last crop branch; it also clears imageCropped after showing bitmap12.
            CollagePhotoEditActivity.imageCropped=false;
        }

        // The superclass runs after the reloads, so they happen before the fragment's own resume
        // handling.
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The static sticker lists are emptied on every view destruction, including one from an
        // older instance whose statics a newer view already owns.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1))
        {
            // Runs only in the branch where this instance's view still owns the statics, so it
            // cannot cancel a clear a newer instance scheduled after taking over.
            highlightHandler.removeCallbacksAndMessages(null);
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = imageView8 =
                    imageView9 = imageView10 = imageView11 = imageView12 = null;
            stickerImageView = null;
            stickerText = null;
            stickerLayout = null;
            activity = null;
        }
        // The superclass call comes after the statics are released.
        super.onDestroyView();
    }

    /**
     * Each call creates a new StickerTextView, and stickerText points to the newest one until
     * onDestroyView sets it to null.
     * Typeface.createFromAsset throws a RuntimeException if the asset cannot be loaded. Because
     * that happens before the add calls, a failure leaves nothing added. stickerLayout must have
     * been assigned by onCreateView.
     */
    public static void addStickerText(Context context, String inputText, int color, String assetPath){
        // The StickerTextView gets the caller's context, not the layout's, unlike addSticker.
        stickerText = new StickerTextView(context);
        // Text, color and typeface are set before the view is added to the layout, so it shows
        // fully styled from the start.
        stickerText.setText(inputText);
        stickerText.setColor(color);
        // The typeface is created from the app's assets at assetPath on every call; each text
        // sticker loads its own Typeface.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), assetPath));
        // Kept in stickerTexts so hideStickerControls can reach it later.
        stickerTexts.add(stickerText);
        // Adding to stickerLayout makes the sticker visible; it stays there until the layout is
        // destroyed with the view.
        stickerLayout.addView(stickerText);
    }

    /**
     * Rotates what the view currently draws, not a stored bitmap. The drawing cache has the view's
     * size, so the result is based on the displayed pixels at view resolution. A non-right angle
     * gives a larger bitmap with transparent corners; 45 degrees on 100×100 yields about 141×141.
     */
    public static void rotateImage(ImageView source, int angle) {
       // Enabling the cache lets getDrawingCache return a bitmap of the view's own rendering.
       source.setDrawingCacheEnabled(true);
        // A fresh matrix per call, so rotations do not accumulate in the matrix; they accumulate
        // because each call rotates the last result.
        Matrix matrix = new Matrix();
        // postRotate turns about the origin; createBitmap shifts the rotated bounds back to start
        // at 0.
        matrix.postRotate(angle);
        // The foreground, either the highlight or the stroke border, is saved and removed so it is
        // not baked into the rotated photo.
        Drawable foreground = source.getForeground();
        source.setForeground(null);
        // Destroying first forces the next getDrawingCache to redraw now, without the foreground,
        // instead of returning an older snapshot.
        source.destroyDrawingCache();
        // A view with zero width or height builds no cache, so the view must be laid out with a
        // nonzero size before rotating.
        Bitmap sourceBitmap = source.getDrawingCache();
        // filter true smooths the rotated pixels. The new bitmap replaces the drawable, so a
        // Picasso image or filtered look is replaced by this snapshot of it.
        source.setImageBitmap(Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true));
        // The saved foreground is put back so a highlight or border survives the rotation.
        source.setForeground(foreground);
    }

    // type 22 mirrors horizontally, 23 vertically; any other type yields null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // A fresh matrix per call; the flip does not depend on earlier calls.
        Matrix matrix = new Matrix();
        switch (type) {
            case 22:
                // preScale(-1, 1) mirrors across the y axis; createBitmap shifts the result back
                // into positive coordinates, keeping a 400×300 bitmap at 400×300.
                matrix.preScale(-1.0f, 1.0f);
                break;
            case 23:
                // preScale(1, -1) mirrors top to bottom with the same size.
                matrix.preScale(1.0f, -1.0f);
                break;
            default:
                // Any type other than 22 or 23 returns null, which would leave the calling view
                // with no image.
                return null;
        }
        // A new bitmap is returned; source itself is not modified.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The crop output goes to the cache directory under the name given as imageName. Every caller
     * passes SAMPLE_CROPPED_IMAGE_NAME, so each crop overwrites the previous output file.
     * requestCode is reported back to the activity with the crop result.
     */
    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // activity must be non-null; fromFile builds a file Uri for the output file in the cache
        // directory, and start launches UCrop's screen from the host activity.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName)))
                .start(activity, requestCode);
    }

    /**
     * Puts highlightDrawable on the first selected slot's view and clears the other eleven
     * foregrounds, which also removes any border from setStrokeWidth. Then clearHighlightDelayed
     * schedules removal after 5000 ms. With no flag set nothing changes and no clear is scheduled.
     */
    public void highlightSelected(){
        // Slot 1 is tested first; else-if means only one view is highlighted per call.
        if (slot1Selected)
        {
            // One drawable instance serves every slot; each branch gives it to one view and clears
            // the others.
            imageView1.setForeground(highlightDrawable);
            // Clearing the other foregrounds also wipes their stroke borders, which setStrokeWidth
            // has to set again.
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
            // Scheduled only when a slot was highlighted, so the 5000 ms timer starts from this
            // tap.
            clearHighlightDelayed();
        }
        else if (slot2Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(highlightDrawable);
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
            clearHighlightDelayed();
        }
        else if (slot3Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(highlightDrawable);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot4Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(highlightDrawable);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot5Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(highlightDrawable);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot6Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(highlightDrawable);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot7Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(highlightDrawable);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot8Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(highlightDrawable);
            imageView9.setForeground(null);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot9Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(highlightDrawable);
            imageView10.setForeground(null);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot10Selected)
        {
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
            imageView7.setForeground(null);
            imageView8.setForeground(null);
            imageView9.setForeground(null);
            imageView10.setForeground(highlightDrawable);
            imageView11.setForeground(null);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot11Selected)
        {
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
            imageView11.setForeground(highlightDrawable);
            imageView12.setForeground(null);
            clearHighlightDelayed();
        }
        else if (slot12Selected)
        {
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
            imageView12.setForeground(highlightDrawable);
            // The last branch; afterwards only imageView12 has a foreground until the delayed
            // clear runs.
            clearHighlightDelayed();
        }
    }

    /**
     * Each of the twelve views gets its own copy of one GradientDrawable as foreground, so a single
     * call changes every border at once. The stroke color is always white. This replaces any
     * highlight and cancels a pending delayed clear; a later highlightSelected replaces the border
     * in turn.
     */
    public static void setStrokeWidth(int pixels){

        // Cancelling first keeps a pending highlight clear from wiping the borders set below.
        highlightHandler.removeCallbacksAndMessages(null);
        // The stroke goes on the template; e.g. pixels 8 gives each view an 8-pixel white border
        // on all four sides.
        strokeDrawable.setStroke(pixels, Color.WHITE);

        // newDrawable builds a drawable from the template's current state and mutate gives it its
        // own state, so a later setStroke on the template does not change borders already set.
        imageView1.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView2.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView3.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView4.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView5.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView6.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView7.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView8.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView9.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView10.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        imageView11.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
        // strokeDrawable is created in onCreateView, so that must have run before any border can
        // be set.
        imageView12.setForeground(strokeDrawable.getConstantState().newDrawable().mutate());
    }

    /**
     * This creates a new stickerImageView on each call and adds it to the stickerLayout found in
     * onCreateView, so onCreateView must have run first.
     */
    public static void addSticker(Bitmap image){
        // The sticker uses the layout's context, the same one as its parent view.
        stickerImageView = new StickerImageView(stickerLayout.getContext());
        // The bitmap is set before the view is added, so the sticker appears with its image.
        stickerImageView.setImageBitmap(image);
        // Tracked in stickerImages so hideStickerControls can hide its controls later.
        stickerImages.add(stickerImageView);
        // Each call adds another child to stickerLayout; earlier stickers stay in place.
        stickerLayout.addView(stickerImageView);

    }
}
