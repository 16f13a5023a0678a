/*
 * Shows 13 photo slots, applies edits to them and places stickers over them. onCreateView binds
 * the slot views into static fields, decodes each path from the activity's list into a stored
 * bitmap and has Picasso show a 700 by 700 copy of it. Tapping a slot runs onClick, which leaves
 * exactly one selection flag set and briefly highlights that slot. The public static helpers then
 * read those flags to filter, blend, rotate, mirror, clear, crop or repick photos, starting
 * outside screens with per-slot request codes. onResume reloads the selected slot when the
 * activity flags a picked or cropped image.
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
 * Fragment for a layout of 13 photo slots. Slot n ties together slotViewN, slotBitmapN,
 * slotNSelected, photoPaths.get(n) and view id image(n+1). Most state and operations are static,
 * so callers reach them without an instance. onDestroyView sets the views and activity to null
 * again.
 */
public class CollageFragment13 extends Fragment implements View.OnClickListener {
    /**
     * Name of the file inside the activity's cache directory that startCrop gives UCrop as the
     * crop destination. All 13 slots pass this same name, so every crop writes to one path and
     * replaces the file left by any earlier crop, whichever slot that crop was for.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Root of the inflated layout, set once per onCreateView. onDestroyView looks up the first
     * slot inside it to tell whether the static slot fields still point at this instance's views
     * or have already been rebound by a newer one.
     */
    public View rootView;
    /**
     * Static references to the slot views, rebound on every onCreateView. The slot helpers below
     * dereference them without null checks, so they may only be called while a fragment view is
     * bound; before the first onCreateView, or after onDestroyView has nulled them, a call ends in
     * NullPointerException.
     */
    public static ImageView slotView0, slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7, slotView8, slotView9, slotView10, slotView11, slotView12;
    /**
     * Selection marker loaded from R.drawable.highlight in onCreateView. highlightSelectedSlot
     * puts this one Drawable instance on the selected slot and null on the other twelve, so it is
     * attached to a single view at a time. Being an instance field, it is null until onCreateView
     * has run on this instance.
     */
    public Drawable highlightDrawable;
    /**
     * Static and bound to the main looper, so one handler is shared by every instance of this
     * fragment. clearHighlightsAfterDelay, setHighlightStroke and onDestroyView call
     * removeCallbacksAndMessages with a null token, which drops every pending task on this
     * handler, whichever instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest image sticker view. addStickerImage replaces it with a new view on every call.
     */
    public static StickerImageView stickerImage;
    /**
     * The latest text sticker view. addStickerText replaces it on every call; earlier text
     * stickers stay reachable only through stickerTexts and the container.
     */
    public static StickerTextView stickerText;
    /**
     * Slot paths indexed by slot number, so index n holds the photo for slot n. This initial empty
     * list is used only until onCreateView swaps in the activity's list. clearSelectedSlot writes
     * at a slot's index and cropSelectedPhoto reads from it, so for slot n both need the list to
     * hold at least n plus one entries.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Border drawable that setHighlightStroke copies onto all slots at once.
     */
    public static GradientDrawable highlightShape;
    /**
     * Host activity from the most recent onCreateView, null again after onDestroyView; used to
     * start the pick and crop screens.
     */
    public static Activity activity;
    /**
     * Full-resolution decodes of each slot's photo; null for a slot with no path, a failed decode
     * or a cleared slot. They are kept apart from what the views display: a view shows Picasso's
     * resized copy or an edited capture, while overlayAllSlots blends from these. onCreateView
     * resets all of them before loading, and onResume replaces one when a picked or cropped image
     * arrives.
     */
    public static Bitmap slotBitmap0, slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4, slotBitmap5,slotBitmap6,slotBitmap7,slotBitmap8,slotBitmap9,slotBitmap10,slotBitmap11,slotBitmap12;
    /**
     * One selection flag per slot. onClick sets exactly one to true and the rest to false. The
     * helpers built on else-if chains act only on the lowest-numbered true flag, while
     * applyFilterToSlots tests flags with separate ifs. All start false and, being static, keep
     * their values when the view is recreated, which onCreateView and onResume rely on to find the
     * slot to reload.
     */
    public static boolean slot0Selected, slot1Selected, slot2Selected, slot3Selected, slot4Selected, slot5Selected, slot6Selected, slot7Selected, slot8Selected, slot9Selected, slot10Selected, slot11Selected, slot12Selected;
    /**
     * Image sticker views in the order they were added. Entries are typed as View, but
     * hideStickerControls casts every non-null entry to StickerImageView, so only that type may be
     * added here; anything else makes the cast throw ClassCastException.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    /**
     * Text sticker views in insertion order. hideStickerControls casts every non-null entry to
     * StickerTextView, so only that type belongs here. Emptied in onDestroyView together with
     * stickerImages.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();
    /**
     * Layout found by R.id.addSticker that receives every sticker view. Both add methods append to
     * the end of its children, so with the default drawing order a later sticker is drawn above
     * the earlier ones.
     */
    public static RelativeLayout stickerContainer;

    // A filter target of 0 applies the filter to every slot, otherwise only to the selected ones
    public static void applyFilterToSlots(int filterType) {
        // filterMode is read from the activity's static field at call time, so the choice between
        // the two branches follows whatever value the activity last stored there, not a value
        // captured when this fragment was created.
        if (CollagePhotoEditActivity.filterMode == 0) {
    // Every case passes the 13 slot views, in slot order, to the ImageEffects method whose number
    // equals filterType; filterType 7, for example, sends slotView0 through slotView12 to
    // applyFilter7. A value below 0 or above 22 matches no case, so nothing is filtered and no
    // error is raised.
    switch (filterType){
        // The calls run one after another in slot order, so if one ImageEffects call throws, the
        // slots after it in the list are not filtered and keep their current look, while the ones
        // before it have already changed.
        case 0: ImageEffects.applyFilter0(slotView0);
            ImageEffects.applyFilter0(slotView1);
            ImageEffects.applyFilter0(slotView2);
            ImageEffects.applyFilter0(slotView3);
            ImageEffects.applyFilter0(slotView4);
            ImageEffects.applyFilter0(slotView5);
            ImageEffects.applyFilter0(slotView6);
            ImageEffects.applyFilter0(slotView7);
            ImageEffects.applyFilter0(slotView8);
            ImageEffects.applyFilter0(slotView9);
            ImageEffects.applyFilter0(slotView10);
            ImageEffects.applyFilter0(slotView11);
            ImageEffects.applyFilter0(slotView12);
            // Each case ends with break; without it control would fall through into the next case
            // and also run that case's filter over all 13 views, for example filter 0 followed by
            // filter 1.
            break;
        case 1: ImageEffects.applyFilter1(slotView0);
            ImageEffects.applyFilter1(slotView1);
            ImageEffects.applyFilter1(slotView2);
            ImageEffects.applyFilter1(slotView3);
            ImageEffects.applyFilter1(slotView4);
            ImageEffects.applyFilter1(slotView5);
            ImageEffects.applyFilter1(slotView6);
            ImageEffects.applyFilter1(slotView7);
            ImageEffects.applyFilter1(slotView8);
            ImageEffects.applyFilter1(slotView9);
            ImageEffects.applyFilter1(slotView10);
            ImageEffects.applyFilter1(slotView11);
            ImageEffects.applyFilter1(slotView12);
            break;
        case 2: ImageEffects.applyFilter2(slotView0);
            ImageEffects.applyFilter2(slotView1);
            ImageEffects.applyFilter2(slotView2);
            ImageEffects.applyFilter2(slotView3);
            ImageEffects.applyFilter2(slotView4);
            ImageEffects.applyFilter2(slotView5);
            ImageEffects.applyFilter2(slotView6);
            ImageEffects.applyFilter2(slotView7);
            ImageEffects.applyFilter2(slotView8);
            ImageEffects.applyFilter2(slotView9);
            ImageEffects.applyFilter2(slotView10);
            ImageEffects.applyFilter2(slotView11);
            ImageEffects.applyFilter2(slotView12);
            break;
        case 3: ImageEffects.applyFilter3(slotView0);
            ImageEffects.applyFilter3(slotView1);
            ImageEffects.applyFilter3(slotView2);
            ImageEffects.applyFilter3(slotView3);
            ImageEffects.applyFilter3(slotView4);
            ImageEffects.applyFilter3(slotView5);
            ImageEffects.applyFilter3(slotView6);
            ImageEffects.applyFilter3(slotView7);
            ImageEffects.applyFilter3(slotView8);
            ImageEffects.applyFilter3(slotView9);
            ImageEffects.applyFilter3(slotView10);
            ImageEffects.applyFilter3(slotView11);
            ImageEffects.applyFilter3(slotView12);
            break;
        case 4: ImageEffects.applyFilter4(slotView0);
            ImageEffects.applyFilter4(slotView1);
            ImageEffects.applyFilter4(slotView2);
            ImageEffects.applyFilter4(slotView3);
            ImageEffects.applyFilter4(slotView4);
            ImageEffects.applyFilter4(slotView5);
            ImageEffects.applyFilter4(slotView6);
            ImageEffects.applyFilter4(slotView7);
            ImageEffects.applyFilter4(slotView8);
            ImageEffects.applyFilter4(slotView9);
            ImageEffects.applyFilter4(slotView10);
            ImageEffects.applyFilter4(slotView11);
            ImageEffects.applyFilter4(slotView12);
            break;
        case 5: ImageEffects.applyFilter5(slotView0);
            ImageEffects.applyFilter5(slotView1);
            ImageEffects.applyFilter5(slotView2);
            ImageEffects.applyFilter5(slotView3);
            ImageEffects.applyFilter5(slotView4);
            ImageEffects.applyFilter5(slotView5);
            ImageEffects.applyFilter5(slotView6);
            ImageEffects.applyFilter5(slotView7);
            ImageEffects.applyFilter5(slotView8);
            ImageEffects.applyFilter5(slotView9);
            ImageEffects.applyFilter5(slotView10);
            ImageEffects.applyFilter5(slotView11);
            ImageEffects.applyFilter5(slotView12);
            break;
        case 6: ImageEffects.applyFilter6(slotView0);
            ImageEffects.applyFilter6(slotView1);
            ImageEffects.applyFilter6(slotView2);
            ImageEffects.applyFilter6(slotView3);
            ImageEffects.applyFilter6(slotView4);
            ImageEffects.applyFilter6(slotView5);
            ImageEffects.applyFilter6(slotView6);
            ImageEffects.applyFilter6(slotView7);
            ImageEffects.applyFilter6(slotView8);
            ImageEffects.applyFilter6(slotView9);
            ImageEffects.applyFilter6(slotView10);
            ImageEffects.applyFilter6(slotView11);
            ImageEffects.applyFilter6(slotView12);
            break;
        case 7: ImageEffects.applyFilter7(slotView0);
            ImageEffects.applyFilter7(slotView1);
            ImageEffects.applyFilter7(slotView2);
            ImageEffects.applyFilter7(slotView3);
            ImageEffects.applyFilter7(slotView4);
            ImageEffects.applyFilter7(slotView5);
            ImageEffects.applyFilter7(slotView6);
            ImageEffects.applyFilter7(slotView7);
            ImageEffects.applyFilter7(slotView8);
            ImageEffects.applyFilter7(slotView9);
            ImageEffects.applyFilter7(slotView10);
            ImageEffects.applyFilter7(slotView11);
            ImageEffects.applyFilter7(slotView12);
            break;
        case 8: ImageEffects.applyFilter8(slotView0);
            ImageEffects.applyFilter8(slotView1);
            ImageEffects.applyFilter8(slotView2);
            ImageEffects.applyFilter8(slotView3);
            ImageEffects.applyFilter8(slotView4);
            ImageEffects.applyFilter8(slotView5);
            ImageEffects.applyFilter8(slotView6);
            ImageEffects.applyFilter8(slotView7);
            ImageEffects.applyFilter8(slotView8);
            ImageEffects.applyFilter8(slotView9);
            ImageEffects.applyFilter8(slotView10);
            ImageEffects.applyFilter8(slotView11);
            ImageEffects.applyFilter8(slotView12);
            break;
        case 9: ImageEffects.applyFilter9(slotView0);
            ImageEffects.applyFilter9(slotView1);
            ImageEffects.applyFilter9(slotView2);
            ImageEffects.applyFilter9(slotView3);
            ImageEffects.applyFilter9(slotView4);
            ImageEffects.applyFilter9(slotView5);
            ImageEffects.applyFilter9(slotView6);
            ImageEffects.applyFilter9(slotView7);
            ImageEffects.applyFilter9(slotView8);
            ImageEffects.applyFilter9(slotView9);
            ImageEffects.applyFilter9(slotView10);
            ImageEffects.applyFilter9(slotView11);
            ImageEffects.applyFilter9(slotView12);
            break;
        case 10: ImageEffects.applyFilter10(slotView0);
            ImageEffects.applyFilter10(slotView1);
            ImageEffects.applyFilter10(slotView2);
            ImageEffects.applyFilter10(slotView3);
            ImageEffects.applyFilter10(slotView4);
            ImageEffects.applyFilter10(slotView5);
            ImageEffects.applyFilter10(slotView6);
            ImageEffects.applyFilter10(slotView7);
            ImageEffects.applyFilter10(slotView8);
            ImageEffects.applyFilter10(slotView9);
            ImageEffects.applyFilter10(slotView10);
            ImageEffects.applyFilter10(slotView11);
            ImageEffects.applyFilter10(slotView12);
            break;
        case 11: ImageEffects.applyFilter11(slotView0);
            ImageEffects.applyFilter11(slotView1);
            ImageEffects.applyFilter11(slotView2);
            ImageEffects.applyFilter11(slotView3);
            ImageEffects.applyFilter11(slotView4);
            ImageEffects.applyFilter11(slotView5);
            ImageEffects.applyFilter11(slotView6);
            ImageEffects.applyFilter11(slotView7);
            ImageEffects.applyFilter11(slotView8);
            ImageEffects.applyFilter11(slotView9);
            ImageEffects.applyFilter11(slotView10);
            ImageEffects.applyFilter11(slotView11);
            ImageEffects.applyFilter11(slotView12);
            break;
        case 12: ImageEffects.applyFilter12(slotView0);
            ImageEffects.applyFilter12(slotView1);
            ImageEffects.applyFilter12(slotView2);
            ImageEffects.applyFilter12(slotView3);
            ImageEffects.applyFilter12(slotView4);
            ImageEffects.applyFilter12(slotView5);
            ImageEffects.applyFilter12(slotView6);
            ImageEffects.applyFilter12(slotView7);
            ImageEffects.applyFilter12(slotView8);
            ImageEffects.applyFilter12(slotView9);
            ImageEffects.applyFilter12(slotView10);
            ImageEffects.applyFilter12(slotView11);
            ImageEffects.applyFilter12(slotView12);
            break;
        case 13: ImageEffects.applyFilter13(slotView0);
            ImageEffects.applyFilter13(slotView1);
            ImageEffects.applyFilter13(slotView2);
            ImageEffects.applyFilter13(slotView3);
            ImageEffects.applyFilter13(slotView4);
            ImageEffects.applyFilter13(slotView5);
            ImageEffects.applyFilter13(slotView6);
            ImageEffects.applyFilter13(slotView7);
            ImageEffects.applyFilter13(slotView8);
            ImageEffects.applyFilter13(slotView9);
            ImageEffects.applyFilter13(slotView10);
            ImageEffects.applyFilter13(slotView11);
            ImageEffects.applyFilter13(slotView12);
            break;
        case 14: ImageEffects.applyFilter14(slotView0);
            ImageEffects.applyFilter14(slotView1);
            ImageEffects.applyFilter14(slotView2);
            ImageEffects.applyFilter14(slotView3);
            ImageEffects.applyFilter14(slotView4);
            ImageEffects.applyFilter14(slotView5);
            ImageEffects.applyFilter14(slotView6);
            ImageEffects.applyFilter14(slotView7);
            ImageEffects.applyFilter14(slotView8);
            ImageEffects.applyFilter14(slotView9);
            ImageEffects.applyFilter14(slotView10);
            ImageEffects.applyFilter14(slotView11);
            ImageEffects.applyFilter14(slotView12);
            break;
        case 15: ImageEffects.applyFilter15(slotView0);
            ImageEffects.applyFilter15(slotView1);
            ImageEffects.applyFilter15(slotView2);
            ImageEffects.applyFilter15(slotView3);
            ImageEffects.applyFilter15(slotView4);
            ImageEffects.applyFilter15(slotView5);
            ImageEffects.applyFilter15(slotView6);
            ImageEffects.applyFilter15(slotView7);
            ImageEffects.applyFilter15(slotView8);
            ImageEffects.applyFilter15(slotView9);
            ImageEffects.applyFilter15(slotView10);
            ImageEffects.applyFilter15(slotView11);
            ImageEffects.applyFilter15(slotView12);
            break;
        case 16: ImageEffects.applyFilter16(slotView0);
            ImageEffects.applyFilter16(slotView1);
            ImageEffects.applyFilter16(slotView2);
            ImageEffects.applyFilter16(slotView3);
            ImageEffects.applyFilter16(slotView4);
            ImageEffects.applyFilter16(slotView5);
            ImageEffects.applyFilter16(slotView6);
            ImageEffects.applyFilter16(slotView7);
            ImageEffects.applyFilter16(slotView8);
            ImageEffects.applyFilter16(slotView9);
            ImageEffects.applyFilter16(slotView10);
            ImageEffects.applyFilter16(slotView11);
            ImageEffects.applyFilter16(slotView12);
            break;
        case 17: ImageEffects.applyFilter17(slotView0);
            ImageEffects.applyFilter17(slotView1);
            ImageEffects.applyFilter17(slotView2);
            ImageEffects.applyFilter17(slotView3);
            ImageEffects.applyFilter17(slotView4);
            ImageEffects.applyFilter17(slotView5);
            ImageEffects.applyFilter17(slotView6);
            ImageEffects.applyFilter17(slotView7);
            ImageEffects.applyFilter17(slotView8);
            ImageEffects.applyFilter17(slotView9);
            ImageEffects.applyFilter17(slotView10);
            ImageEffects.applyFilter17(slotView11);
            ImageEffects.applyFilter17(slotView12);
            break;
        case 18: ImageEffects.applyFilter18(slotView0);
            ImageEffects.applyFilter18(slotView1);
            ImageEffects.applyFilter18(slotView2);
            ImageEffects.applyFilter18(slotView3);
            ImageEffects.applyFilter18(slotView4);
            ImageEffects.applyFilter18(slotView5);
            ImageEffects.applyFilter18(slotView6);
            ImageEffects.applyFilter18(slotView7);
            ImageEffects.applyFilter18(slotView8);
            ImageEffects.applyFilter18(slotView9);
            ImageEffects.applyFilter18(slotView10);
            ImageEffects.applyFilter18(slotView11);
            ImageEffects.applyFilter18(slotView12);
            break;
        case 19: ImageEffects.applyFilter19(slotView0);
            ImageEffects.applyFilter19(slotView1);
            ImageEffects.applyFilter19(slotView2);
            ImageEffects.applyFilter19(slotView3);
            ImageEffects.applyFilter19(slotView4);
            ImageEffects.applyFilter19(slotView5);
            ImageEffects.applyFilter19(slotView6);
            ImageEffects.applyFilter19(slotView7);
            ImageEffects.applyFilter19(slotView8);
            ImageEffects.applyFilter19(slotView9);
            ImageEffects.applyFilter19(slotView10);
            ImageEffects.applyFilter19(slotView11);
            ImageEffects.applyFilter19(slotView12);
            break;
        case 20: ImageEffects.applyFilter20(slotView0);
            ImageEffects.applyFilter20(slotView1);
            ImageEffects.applyFilter20(slotView2);
            ImageEffects.applyFilter20(slotView3);
            ImageEffects.applyFilter20(slotView4);
            ImageEffects.applyFilter20(slotView5);
            ImageEffects.applyFilter20(slotView6);
            ImageEffects.applyFilter20(slotView7);
            ImageEffects.applyFilter20(slotView8);
            ImageEffects.applyFilter20(slotView9);
            ImageEffects.applyFilter20(slotView10);
            ImageEffects.applyFilter20(slotView11);
            ImageEffects.applyFilter20(slotView12);
            break;
        case 21: ImageEffects.applyFilter21(slotView0);
            ImageEffects.applyFilter21(slotView1);
            ImageEffects.applyFilter21(slotView2);
            ImageEffects.applyFilter21(slotView3);
            ImageEffects.applyFilter21(slotView4);
            ImageEffects.applyFilter21(slotView5);
            ImageEffects.applyFilter21(slotView6);
            ImageEffects.applyFilter21(slotView7);
            ImageEffects.applyFilter21(slotView8);
            ImageEffects.applyFilter21(slotView9);
            ImageEffects.applyFilter21(slotView10);
            ImageEffects.applyFilter21(slotView11);
            ImageEffects.applyFilter21(slotView12);
            break;
        case 22: ImageEffects.applyFilter22(slotView0);
            ImageEffects.applyFilter22(slotView1);
            ImageEffects.applyFilter22(slotView2);
            ImageEffects.applyFilter22(slotView3);
            ImageEffects.applyFilter22(slotView4);
            ImageEffects.applyFilter22(slotView5);
            ImageEffects.applyFilter22(slotView6);
            ImageEffects.applyFilter22(slotView7);
            ImageEffects.applyFilter22(slotView8);
            ImageEffects.applyFilter22(slotView9);
            ImageEffects.applyFilter22(slotView10);
            ImageEffects.applyFilter22(slotView11);
            ImageEffects.applyFilter22(slotView12);
            // Case 22 is the highest filter number handled here. Adding a filter means adding a
            // case to this switch and a matching case to each per-slot switch in the else branch
            // below, or the new number would work in one mode only.
            break;
            }
        }else {
            // In this branch each flag is tested with its own if rather than an else-if, so if
            // several flags were set, each of their blocks would run. Since onClick leaves exactly
            // one flag set, normally a single view is filtered and every other slot keeps its
            // image.
            if (slot0Selected) {
                // Same numbering as the all-slots switch: filterType n calls applyFilterN on this
                // one view, and a value outside 0 to 22 does nothing for this slot.
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView0);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView0);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView0);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView0);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView0);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView0);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView0);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView0);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView0);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView0);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView0);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView0);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView0);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView0);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView0);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView0);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView0);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView0);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView0);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView0);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView0);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView0);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView0);
                        break;
                }
            }
            // Evaluated whether or not slot 0's block ran, since the blocks are not chained; with
            // filterType 2 and only slot1Selected set, applyFilter2(slotView1) is the only call
            // the whole method makes.
            if (slot1Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView1);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView1);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView1);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView1);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView1);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView1);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView1);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView1);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView1);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView1);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView1);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView1);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView1);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView1);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView1);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView1);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView1);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView1);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView1);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView1);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView1);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView1);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView1);
                        break;
                }
            }
            if (slot2Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView2);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView2);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView2);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView2);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView2);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView2);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView2);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView2);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView2);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView2);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView2);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView2);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView2);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView2);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView2);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView2);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView2);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView2);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView2);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView2);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView2);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView2);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView2);
                        break;
                }
            }
            if (slot3Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView3);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView3);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView3);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView3);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView3);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView3);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView3);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView3);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView3);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView3);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView3);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView3);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView3);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView3);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView3);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView3);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView3);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView3);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView3);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView3);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView3);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView3);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView3);
                        break;
                }
            }       if (slot4Selected) {
                // Block for the view bound from R.id.image5. With filterType 3 and only
                // slot4Selected set, every earlier block is skipped, applyFilter3(slotView4) runs,
                // and the later blocks are skipped as well.
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView4);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView4);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView4);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView4);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView4);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView4);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView4);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView4);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView4);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView4);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView4);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView4);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView4);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView4);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView4);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView4);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView4);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView4);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView4);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView4);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView4);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView4);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView4);
                        break;
                }
            }       if (slot5Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView5);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView5);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView5);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView5);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView5);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView5);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView5);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView5);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView5);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView5);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView5);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView5);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView5);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView5);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView5);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView5);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView5);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView5);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView5);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView5);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView5);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView5);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView5);
                        break;
                }
            }       if (slot6Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView6);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView6);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView6);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView6);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView6);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView6);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView6);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView6);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView6);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView6);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView6);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView6);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView6);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView6);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView6);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView6);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView6);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView6);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView6);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView6);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView6);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView6);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView6);
                        break;
                }
            }       if (slot7Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView7);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView7);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView7);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView7);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView7);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView7);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView7);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView7);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView7);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView7);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView7);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView7);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView7);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView7);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView7);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView7);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView7);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView7);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView7);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView7);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView7);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView7);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView7);
                        break;
                }
            }       if (slot8Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView8);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView8);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView8);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView8);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView8);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView8);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView8);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView8);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView8);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView8);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView8);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView8);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView8);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView8);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView8);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView8);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView8);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView8);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView8);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView8);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView8);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView8);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView8);
                        break;
                }
            }       if (slot9Selected) {
                // Block for the view bound from R.id.image10. With filterType 12 and only
                // slot9Selected true, applyFilter12(slotView9) is the single call, and slots 0 to
                // 8 stay as they were.
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView9);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView9);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView9);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView9);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView9);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView9);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView9);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView9);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView9);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView9);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView9);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView9);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView9);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView9);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView9);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView9);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView9);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView9);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView9);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView9);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView9);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView9);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView9);
                        break;
                }
            }       if (slot11Selected) {
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView11);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView11);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView11);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView11);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView11);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView11);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView11);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView11);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView11);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView11);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView11);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView11);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView11);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView11);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView11);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView11);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView11);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView11);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView11);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView11);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView11);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView11);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView11);
                        break;
                }
            }       if (slot12Selected) {
                // Last block, for the view bound from R.id.image13. With filterType 22 and only
                // slot12Selected true, the call made is applyFilter22(slotView12), the highest
                // number any switch accepts.
                switch (filterType) {
                    case 0:
                        ImageEffects.applyFilter0(slotView12);
                        break;
                    case 1:
                        ImageEffects.applyFilter1(slotView12);
                        break;
                    case 2:
                        ImageEffects.applyFilter2(slotView12);
                        break;
                    case 3:
                        ImageEffects.applyFilter3(slotView12);
                        break;
                    case 4:
                        ImageEffects.applyFilter4(slotView12);
                        break;
                    case 5:
                        ImageEffects.applyFilter5(slotView12);
                        break;
                    case 6:
                        ImageEffects.applyFilter6(slotView12);
                        break;
                    case 7:
                        ImageEffects.applyFilter7(slotView12);
                        break;
                    case 8:
                        ImageEffects.applyFilter8(slotView12);
                        break;
                    case 9:
                        ImageEffects.applyFilter9(slotView12);
                        break;
                    case 10:
                        ImageEffects.applyFilter10(slotView12);
                        break;
                    case 11:
                        ImageEffects.applyFilter11(slotView12);
                        break;
                    case 12:
                        ImageEffects.applyFilter12(slotView12);
                        break;
                    case 13:
                        ImageEffects.applyFilter13(slotView12);
                        break;
                    case 14:
                        ImageEffects.applyFilter14(slotView12);
                        break;
                    case 15:
                        ImageEffects.applyFilter15(slotView12);
                        break;
                    case 16:
                        ImageEffects.applyFilter16(slotView12);
                        break;
                    case 17:
                        ImageEffects.applyFilter17(slotView12);
                        break;
                    case 18:
                        ImageEffects.applyFilter18(slotView12);
                        break;
                    case 19:
                        ImageEffects.applyFilter19(slotView12);
                        break;
                    case 20:
                        ImageEffects.applyFilter20(slotView12);
                        break;
                    case 21:
                        ImageEffects.applyFilter21(slotView12);
                        break;
                    case 22:
                        ImageEffects.applyFilter22(slotView12);
                        break;
                }
            }
        }
    }

    /**
     * Blends the overlay with each slot's stored slotBitmap using PorterDuff OVERLAY, not with the
     * image the view currently shows. Filters, flips and rotations made on the views are replaced
     * by the blend. Every slot with a stored slotBitmap is processed whatever the selection; the
     * others are left as they are.
     */
    public static void overlayAllSlots(Bitmap overlayBitmap) {
        // slotBitmapN is null for a slot with no photo (none loaded, or cleared), so it is skipped.
        if (slotBitmap0 != null)
            slotView0.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap0, PorterDuff.Mode.OVERLAY));
        // The overlay is always the first argument and the stored slot bitmap the second, and the
        // result goes only to the view. The field still points at the stored bitmap afterwards, so
        // a second call with another overlay starts again from the stored photo instead of
        // stacking on the first blend.
        if (slotBitmap1 != null)
            slotView1.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap1, PorterDuff.Mode.OVERLAY));
        if (slotBitmap2 != null)
            slotView2.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap2, PorterDuff.Mode.OVERLAY));
        if (slotBitmap3 != null)
            slotView3.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap3, PorterDuff.Mode.OVERLAY));
        if (slotBitmap4 != null)
            slotView4.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap4, PorterDuff.Mode.OVERLAY));
        if (slotBitmap5 != null)
            slotView5.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap5, PorterDuff.Mode.OVERLAY));
        if (slotBitmap6 != null)
            slotView6.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap6, PorterDuff.Mode.OVERLAY));
        if (slotBitmap7 != null)
            slotView7.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap7, PorterDuff.Mode.OVERLAY));
        if (slotBitmap8 != null)
            slotView8.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap8, PorterDuff.Mode.OVERLAY));
        if (slotBitmap9 != null)
            slotView9.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap9, PorterDuff.Mode.OVERLAY));
        if (slotBitmap10 != null)
            slotView10.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap10, PorterDuff.Mode.OVERLAY));
        if (slotBitmap11 != null)
            slotView11.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap11, PorterDuff.Mode.OVERLAY));
        // The bitmaps outlive the views: onDestroyView nulls the views but keeps these fields, so
        // this method needs a bound fragment view whenever any stored bitmap is non-null.
        if (slotBitmap12 != null)
            slotView12.setImageBitmap(BitmapBlender.blend(overlayBitmap, slotBitmap12, PorterDuff.Mode.OVERLAY));

    }

    /**
     * Acts on the first slot found selected, testing slot 0 first; with no flag set nothing
     * rotates. angle goes unchanged to rotateView, so 90 and -270 give the same turn, and 0 still
     * replaces the image with a fresh capture of the view.
     */
    public static void rotateSelectedSlot(int angle) {
        if (slot0Selected) {
            // rotateView works on a capture of the view at its on-screen size, so a slot laid out
            // at 360 by 240 pixels gets back a 240 by 360 bitmap after a 90 degree turn, whatever
            // the photo's real size.
            rotateView(slotView0, angle);
        } else if (slot1Selected) {
            rotateView(slotView1, angle);
        } else if (slot2Selected) {
            rotateView(slotView2, angle);
        } else if (slot3Selected) {
            rotateView(slotView3, angle);
        } else if (slot4Selected) {
            rotateView(slotView4, angle);
        } else if (slot5Selected) {
            rotateView(slotView5, angle);
        } else if (slot6Selected) {
            rotateView(slotView6, angle);
        } else if (slot7Selected) {
            rotateView(slotView7, angle);
        } else if (slot8Selected) {
            rotateView(slotView8, angle);
        } else if (slot9Selected) {
            rotateView(slotView9, angle);
        } else if (slot10Selected) {
            rotateView(slotView10, angle);
        } else if (slot11Selected) {
            rotateView(slotView11, angle);
        } else if (slot12Selected) {
            rotateView(slotView12, angle);
        }
    }

    /**
     * Request codes run from 18 for slot 0 to 30 for slot 12, that is slot index plus 18, so each
     * slot gets a distinct code; slot 4 uses 22. Only the first selected slot is cropped, and with
     * no flag set nothing starts.
     */
    public static void cropSelectedPhoto() {
        if (slot0Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot1Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot2Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot3Selected) {
            try {
                // A slot emptied by clearSelectedSlot has an empty path here, so its source URI is
                // just the bare file scheme with no path after it.
                startCrop(Uri.parse("file://" + photoPaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot4Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot5Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot6Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot7Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot8Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot9Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(9)), 27, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot10Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(10)), 28, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot11Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(11)), 29, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        } else if (slot12Selected) {
            try {
                startCrop(Uri.parse("file://" + photoPaths.get(12)), 30, SAMPLE_CROPPED_IMAGE_NAME);
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Opens the system image picker for the first selected slot with request codes 3 for slot 0
     * through 15 for slot 12, slot index plus 3. The same offset names the activity fields
     * onResume reads back: slot 1 uses code 4 here and pickUri4 there. Nothing is caught, so a
     * null activity, as after onDestroyView, throws; with no slot selected nothing starts.
     */
    public static void pickPhotoForSelected() {
        if (slot0Selected) {
            // ACTION_PICK on the external images collection lets the user choose one image.
            // Because the request starts on the activity, the result returns through the
            // activity's onActivityResult with this request code, not to this fragment.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot1Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot3Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot4Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot5Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot6Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot7Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot8Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
        } else if (slot9Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12);
        } else if (slot10Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot11Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        } else if (slot12Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 15);
        }
    }

    /**
     * Clears only the first selected slot and sets its slotBitmap field to null, so
     * overlayAllSlots skips it.
     */
    public static void clearSelectedSlot() {
        if (slot0Selected) {
            // Resource id 0 loads nothing, so the view ends up with no drawable at all rather than
            // a placeholder, and its getDrawable returns null afterwards.
            slotView0.setImageResource(0);
            // set(int, E) blanks the path in place, so every later path keeps its index. It throws
            // IndexOutOfBoundsException when the list has no entry at that index, and nothing in
            // this method catches it.
            photoPaths.set(0, "");
            // The selection flag is left set, so a following pickPhotoForSelected or
            // cropSelectedPhoto still targets this same slot.
            slotBitmap0 = null;
        } else if (slot1Selected) {
            slotView1.setImageResource(0);
            // Slot 1 repeats the same three steps; their order does not matter, since none of them
            // reads what another writes.
            photoPaths.set(1, "");
            slotBitmap1 = null;
        } else if (slot2Selected) {
            slotView2.setImageResource(0);
            photoPaths.set(2, "");
            slotBitmap2 = null;
        } else if (slot3Selected) {
            slotView3.setImageResource(0);
            photoPaths.set(3, "");
            slotBitmap3 = null;
        } else if (slot4Selected) {
            slotView4.setImageResource(0);
            photoPaths.set(4, "");
            slotBitmap4 = null;
        } else if (slot5Selected) {
            slotView5.setImageResource(0);
            photoPaths.set(5, "");
            slotBitmap5 = null;
        } else if (slot6Selected) {
            slotView6.setImageResource(0);
            photoPaths.set(6, "");
            slotBitmap6 = null;
        } else if (slot7Selected) {
            slotView7.setImageResource(0);
            photoPaths.set(7, "");
            slotBitmap7 = null;
        } else if (slot8Selected) {
            slotView8.setImageResource(0);
            photoPaths.set(8, "");
            slotBitmap8 = null;
        } else if (slot9Selected) {
            slotView9.setImageResource(0);
            photoPaths.set(9, "");
            slotBitmap9 = null;
        } else if (slot10Selected) {
            slotView10.setImageResource(0);
            photoPaths.set(10, "");
            slotBitmap10 = null;
        } else if (slot11Selected) {
            slotView11.setImageResource(0);
            photoPaths.set(11, "");
            slotBitmap11 = null;
        } else if (slot12Selected) {
            slotView12.setImageResource(0);
            photoPaths.set(12, "");
            slotBitmap12 = null;
        }
    }

    /**
     * Acts on the first selected slot only. The mirror is taken from the bitmap the view shows
     * now, which may be Picasso's copy, a rotation capture or an earlier mirror, not from the
     * stored slotBitmap. Two horizontal mirrors in a row give back the starting orientation.
     */
    public static void mirrorSelectedHorizontally() {
        if (slot0Selected) {
            // A slot without a BitmapDrawable, such as one emptied by clearSelectedSlot, is left
            // untouched. Type 22 is the horizontal mirror in flipBitmap.
            if (!(slotView0.getDrawable() instanceof BitmapDrawable)) return;
            // A 700 by 700 bitmap comes back as a new 700 by 700 bitmap whose column 0 holds the
            // old column 699; the view is handed the new one and slotBitmap0 is not touched.
            slotView0.setImageBitmap(flipBitmap(((BitmapDrawable) slotView0.getDrawable()).getBitmap(), 22));
        } else if (slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 22));
        } else if (slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 22));
        } else if (slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable)) return;
            slotView7.setImageBitmap(flipBitmap(((BitmapDrawable) slotView7.getDrawable()).getBitmap(), 22));
        } else if (slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable)) return;
            slotView8.setImageBitmap(flipBitmap(((BitmapDrawable) slotView8.getDrawable()).getBitmap(), 22));
        } else if (slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable)) return;
            slotView9.setImageBitmap(flipBitmap(((BitmapDrawable) slotView9.getDrawable()).getBitmap(), 22));
        } else if (slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable)) return;
            slotView10.setImageBitmap(flipBitmap(((BitmapDrawable) slotView10.getDrawable()).getBitmap(), 22));
        } else if (slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable)) return;
            slotView11.setImageBitmap(flipBitmap(((BitmapDrawable) slotView11.getDrawable()).getBitmap(), 22));
        } else if (slot12Selected) {
            if (!(slotView12.getDrawable() instanceof BitmapDrawable)) return;
            slotView12.setImageBitmap(flipBitmap(((BitmapDrawable) slotView12.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as the horizontal mirror, but with type 23, which flipBitmap turns into a top-to-bottom
     * flip. A slot without a BitmapDrawable is left untouched here too.
     */
    public static void mirrorSelectedVertically() {
        if (slot0Selected) {
            if (!(slotView0.getDrawable() instanceof BitmapDrawable)) return;
            // For a 700 by 700 bitmap, row 0 of the new bitmap holds the old row 699, with every
            // column left in place; slotBitmap0 is not touched.
            slotView0.setImageBitmap(flipBitmap(((BitmapDrawable) slotView0.getDrawable()).getBitmap(), 23));
        } else if (slot1Selected) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable) slotView1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable) slotView2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable) slotView3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable) slotView4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable) slotView5.getDrawable()).getBitmap(), 23));
        } else if (slot6Selected) {
            if (!(slotView6.getDrawable() instanceof BitmapDrawable)) return;
            slotView6.setImageBitmap(flipBitmap(((BitmapDrawable) slotView6.getDrawable()).getBitmap(), 23));
        } else if (slot7Selected) {
            if (!(slotView7.getDrawable() instanceof BitmapDrawable)) return;
            slotView7.setImageBitmap(flipBitmap(((BitmapDrawable) slotView7.getDrawable()).getBitmap(), 23));
        } else if (slot8Selected) {
            if (!(slotView8.getDrawable() instanceof BitmapDrawable)) return;
            slotView8.setImageBitmap(flipBitmap(((BitmapDrawable) slotView8.getDrawable()).getBitmap(), 23));
        } else if (slot9Selected) {
            if (!(slotView9.getDrawable() instanceof BitmapDrawable)) return;
            slotView9.setImageBitmap(flipBitmap(((BitmapDrawable) slotView9.getDrawable()).getBitmap(), 23));
        } else if (slot10Selected) {
            if (!(slotView10.getDrawable() instanceof BitmapDrawable)) return;
            slotView10.setImageBitmap(flipBitmap(((BitmapDrawable) slotView10.getDrawable()).getBitmap(), 23));
        } else if (slot11Selected) {
            if (!(slotView11.getDrawable() instanceof BitmapDrawable)) return;
            slotView11.setImageBitmap(flipBitmap(((BitmapDrawable) slotView11.getDrawable()).getBitmap(), 23));
        } else if (slot12Selected) {
            if (!(slotView12.getDrawable() instanceof BitmapDrawable)) return;
            slotView12.setImageBitmap(flipBitmap(((BitmapDrawable) slotView12.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Passes true to setControlItemsHidden on every sticker in both lists and never passes false,
     * so this only hides. Null entries are skipped; a non-null entry of another type would make
     * the cast throw ClassCastException.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImages.size(); i++) {
            if (stickerImages.get(i) != null) {
                ((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
            }
        }
        // Text stickers are handled after image stickers, in a second loop with its own index; the
        // two lists may differ in length, and an empty list just skips its loop.
        for (int j = 0; j < stickerTexts.size(); j++) {
            if (stickerTexts.get(j) != null) {
                ((StickerTextView) stickerTexts.get(j)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Gives the first selected slot's view a new ImageTouchListener, replacing whatever listener
     * it had, including one from an earlier call, so each call starts from a fresh listener
     * instance. Other slots keep their listeners, so a previously selected slot keeps its touch
     * handling.
     */
    public static void enableSelectedTouch() {
        if (slot0Selected) {
            slotView0.setOnTouchListener(new ImageTouchListener());
        } else if (slot1Selected) {
            slotView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Selected) {
            slotView2.setOnTouchListener(new ImageTouchListener());
        } else if (slot3Selected) {
            slotView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Selected) {
            slotView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Selected) {
            slotView5.setOnTouchListener(new ImageTouchListener());
        } else if (slot6Selected) {
            slotView6.setOnTouchListener(new ImageTouchListener());
        } else if (slot7Selected) {
            slotView7.setOnTouchListener(new ImageTouchListener());
        } else if (slot8Selected) {
            slotView8.setOnTouchListener(new ImageTouchListener());
        } else if (slot9Selected) {
            slotView9.setOnTouchListener(new ImageTouchListener());
        } else if (slot10Selected) {
            slotView10.setOnTouchListener(new ImageTouchListener());
        } else if (slot11Selected) {
            slotView11.setOnTouchListener(new ImageTouchListener());
        } else if (slot12Selected) {
            slotView12.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Posts a one-shot task that removes the foreground from all 13 slot views 5000 ms later.
     * A clear still pending from an earlier call is cancelled first, so each highlight lasts the
     * full delay.
     */
    public void clearHighlightsAfterDelay() {
        // highlightHandler runs on the main thread, so the foreground changes run on the UI
        // thread, as view updates require.
        highlightHandler.removeCallbacksAndMessages(null);
        // A fresh anonymous Runnable is posted on each call; since only this method posts to the
        // handler and the removal just before drops any earlier task, at most one clear is pending
        // at a time.
        highlightHandler.postDelayed(new Runnable() {
            public void run() {
                // Clears every slot, not only the highlighted one. setHighlightStroke cancels this
                // task while it is pending, so its borders stay.
                slotView0.setForeground(null);
                // The slot fields are read when the task runs, not when it is posted, so if
                // onCreateView has rebound the slots in the meantime, the new views are the ones
                // cleared.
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
            }
        }, 5000);
    }

    /**
     * Called for the 13 slot views, since onCreateView registers this fragment as each one's click
     * listener. Each case shows the tools panel, writes all 13 flags so only the tapped slot is
     * true, then highlights it; the flags must be written before highlightSelectedSlot, which
     * decides from them which view gets the marker.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                CollagePhotoEditActivity.showToolsPanel();
                // Tapping slot 0 while it is already selected repeats the same writes, which
                // restarts the 5000 ms highlight from the new tap.
                slot0Selected = true;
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
                // highlightSelectedSlot is an instance method, so it uses this instance's
                // highlightDrawable even though the slot views it changes are static fields.
                highlightSelectedSlot();
                return;
            case R.id.image2:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                highlightSelectedSlot();
                return;
            case R.id.image3:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image4:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image5:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image6:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image7:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                highlightSelectedSlot();
                return;
            case R.id.image8:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image9:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image10:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image11:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = false;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image12:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot11Selected = true;
                slot12Selected = false;
                highlightSelectedSlot();
                return;
            case R.id.image13:
                CollagePhotoEditActivity.showToolsPanel();
                slot0Selected = false;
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
                slot12Selected = true;
                highlightSelectedSlot();
                return;
            // Ids other than the 13 slots land here and change nothing; the previous selection and
            // highlight stay as they were.
            default:
                return;
        }
    }

    /**
     * Inflates the 13-slot layout and rebinds every static slot view, so static helpers act on the
     * views from the most recent call. Bitmaps and flags are also static and carry over from
     * earlier views; the static sticker lists are emptied in onDestroyView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the returned view is attached to container by the fragment
        // manager, not by inflate itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_collage_13, container, false);
        // Kept in a static field so the static pickPhotoForSelected and startCrop can start
        // activities. It holds the host from the most recent onCreateView until onDestroyView.
        activity = getActivity();
        // findViewById is generic, so the result is assigned to ImageView without a written cast;
        // if the layout gave one of image1 to image13 another view type, the assignment would
        // throw ClassCastException.
        slotView0 = rootView.findViewById(R.id.image1);
        // Every slot gets this same fragment instance as its listener, and onClick tells the slots
        // apart by view id.
        slotView0.setOnClickListener(this);
        slotView1 = rootView.findViewById(R.id.image2);
        slotView1.setOnClickListener(this);
        slotView2 = rootView.findViewById(R.id.image3);
        slotView2.setOnClickListener(this);
        slotView3 = rootView.findViewById(R.id.image4);
        slotView3.setOnClickListener(this);
        slotView4 = rootView.findViewById(R.id.image5);
        slotView4.setOnClickListener(this);
        slotView5 = rootView.findViewById(R.id.image6);
        slotView5.setOnClickListener(this);
        slotView6 = rootView.findViewById(R.id.image7);
        slotView6.setOnClickListener(this);
        slotView7 = rootView.findViewById(R.id.image8);
        slotView7.setOnClickListener(this);
        slotView8 = rootView.findViewById(R.id.image9);
        slotView8.setOnClickListener(this);
        slotView9 = rootView.findViewById(R.id.image10);
        slotView9.setOnClickListener(this);
        slotView10 = rootView.findViewById(R.id.image11);
        slotView10.setOnClickListener(this);
        slotView11 = rootView.findViewById(R.id.image12);
        slotView11.setOnClickListener(this);
        slotView12 = rootView.findViewById(R.id.image13);
        slotView12.setOnClickListener(this);

        // Both sticker add methods append to this container, so they only work after this
        // assignment and until onDestroyView nulls it.
        stickerContainer = rootView.findViewById(R.id.addSticker);
        // Initial StickerImageView. addStickerImage creates a new one on every call.
        stickerImage = new StickerImageView(getContext());
        // photoPaths is made to point at the activity's own selectedPhotoPaths list, not a copy.
        // Every set() in this class therefore also changes the list the activity holds, and the
        // empty list created at class load is dropped.
        photoPaths = CollagePhotoEditActivity.photoPaths;
        // Path index i fills slot i. With five paths only slots 0 to 4 get a bitmap and a display
        // request, and slots 5 to 12 have no bitmap. Paths at index 13 or above match no branch
        // and are ignored.
        slotBitmap0 = slotBitmap1 = slotBitmap2 = slotBitmap3 = slotBitmap4 = slotBitmap5 = slotBitmap6 =
                slotBitmap7 = slotBitmap8 = slotBitmap9 = slotBitmap10 = slotBitmap11 = slotBitmap12 = null;
        // One pass per stored path, and each pass runs the branch whose constant equals i. Two
        // sources feed each slot: the synchronous decode kept in slotBitmapN and the Picasso
        // request that sets what the view shows, which may finish after this method returns.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0) {
                try {
                    // The full-resolution decode kept in slotBitmap0 is what overlayAllSlots
                    // blends with later. If decoding throws IOException, the trace is printed and
                    // slotBitmap0 is set to null, so no bitmap from an earlier view remains.
                    slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap0 = null;
                }
                // Picasso loads asynchronously: the view shows R.mipmap.ic_launcher until the file
                // is read and resized to 700 by 700, and the same icon stays if loading fails. A
                // 3000 by 2000 photo is therefore held at full size in slotBitmap0 but shown from
                // a 700 by 700 copy.
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(0)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                // into() cancels any Picasso request still pending for the same view, so if
                // slotView0 gets a second request later in this method, that later one is the one
                // that lands.
                request.into(slotView0);
            } else if (i == 1) {
                try {
                    // Slot 1 follows slot 0's pattern with index 1: decode into slotBitmap1,
                    // printing the trace and leaving null on IOException, then a display request
                    // into slotView1.
                    slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap1 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(1)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView1);
            } else if (i == 2) {
                try {
                    slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap2 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(2)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView2);
            } else if (i == 3) {
                try {
                    slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap3 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(3)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView3);
            } else if (i == 4) {
                try {
                    slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap4 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(4)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView4);
            }                if (i == 5) {
                try {
                    slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap5 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(5)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView5);
            }  else if (i == 6) {
                try {
                    slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(6)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap6 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(6)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView6);
            }if (i == 7) {
                try {
                    slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(7)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap7 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(7)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView7);
            }  else if (i == 8) {
                try {
                    slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(8)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap8 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(8)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView8);
            }         if (i == 9) {
                try {
                    slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(9)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap9 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(9)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView9);
            } else if (i == 10) {
                try {
                    slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(10)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap10 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(10)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView10);
            } else if (i == 11) {
                try {
                    slotBitmap11= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(11)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap11 = null;
                }
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(11)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView11);
            } else if (i == 12) {
                try {
                    slotBitmap12= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoPaths.get(12)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slotBitmap12 = null;
                }
                // Slot 12's display request may complete after onCreateView returns, so the view
                // can still show the launcher icon when onResume runs.
                RequestCreator request = Picasso.get().load(new File(photoPaths.get(12)));
                request.resize(700, 700);
                request.placeholder(R.mipmap.ic_launcher);
                request.error(R.mipmap.ic_launcher);
                request.into(slotView12);
            }
        }
        // When the activity reports an edited image and slot 0 is selected, slot 0 is reloaded
        // from pickUri3 after the loop. This overrides whatever was loaded for index 0 above.
        // Other slots get no such reload here; onResume handles them.
        if (CollagePhotoEditActivity.imagePicked && slot0Selected) {
            // imagePicked is not reset here; onResume runs after onCreateView, finds the same flag
            // and selection, loads pickUri3 into slot 0 again and then sets imagePicked to false.
            slotView0.setImageResource(0);
            // Nulled first so that, if the decode below throws, slotBitmap0 stays null instead of
            // keeping the bitmap decoded from the path list.
            slotBitmap0=null;
            try {
                slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The decoded bitmap is shown at once; the Picasso request below replaces it with a
            // 700 by 700 copy when it finishes. If the decode threw, this sets no image and the
            // view waits for Picasso.
            slotView0.setImageBitmap(slotBitmap0);
            // This display request takes pickUri3 directly rather than a File, with the same
            // 700 and launcher-icon settings as the loop.
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            // Issued after the loop's request for slot 0, this request replaces it on slotView0,
            // so the image from path index 0 is not the one left on screen.
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView0);
        }

        // A new rectangle is created for every view, with no stroke until setHighlightStroke sets
        // one. It is static, so setHighlightStroke needs at least one onCreateView to have run
        // first, or it finds this null.
        highlightShape = new GradientDrawable();
        highlightShape.setShape(GradientDrawable.RECTANGLE);
        // Loaded per onCreateView from the host's resources; highlightSelectedSlot needs it
        // non-null on the instance whose onClick runs.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }

    /**
     * Runs after onCreateView when the fragment starts, and again each time it returns to the
     * foreground, for example after the picker or crop screen closes. Slot n reads the activity
     * field whose number is n plus 3: slot 0 reads pickUri3, slot 12 reads pickUri15, the same
     * offset as the pick request codes.
     */
    public void onResume() {
        // onResume reapplies an edit only to the one selected slot, through an else-if chain, so
        // it relies on at most one selection flag being set.
        if (CollagePhotoEditActivity.imagePicked && slot0Selected ) {
            // Slot 0's pick branch differs from the others: it shows the image through Picasso at
            // 700 by 700 and decodes the full bitmap separately, where the other slots show the
            // decoded bitmap itself.
            RequestCreator request = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView0);
            try {
                slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reset so the next resume does not reload. It is reset even when the decode threw, in
            // which case slotBitmap0 keeps whatever it held before.
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot1Selected) {
            // If getBitmap throws, the assignment never happens, so slotBitmap1 keeps its previous
            // bitmap and the next step shows that one; on success the view shows the
            // full-resolution decode, not a 700 by 700 copy.
            try {
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView1.setImageBitmap(slotBitmap1);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot2Selected) {
            try {
                slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView2.setImageBitmap(slotBitmap2);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot3Selected) {
            try {
                slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView3.setImageBitmap(slotBitmap3);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot4Selected) {
            try {
                slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView4.setImageBitmap(slotBitmap4);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot5Selected) {
            try {
                slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView5.setImageBitmap(slotBitmap5);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot6Selected) {
            try {
                slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView6.setImageBitmap(slotBitmap6);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot7Selected) {
            try {
                slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView7.setImageBitmap(slotBitmap7);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot8Selected) {
            try {
                slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView8.setImageBitmap(slotBitmap8);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot9Selected) {
            try {
                slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView9.setImageBitmap(slotBitmap9);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot10Selected) {
            try {
                slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView10.setImageBitmap(slotBitmap10);
            CollagePhotoEditActivity.imagePicked = false;
        } else if (CollagePhotoEditActivity.imagePicked && slot11Selected) {
            try {
                slotBitmap11 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView11.setImageBitmap(slotBitmap11);
            CollagePhotoEditActivity.imagePicked = false;
        }else if (CollagePhotoEditActivity.imagePicked && slot12Selected) {
            try {
                slotBitmap12 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView12.setImageBitmap(slotBitmap12);
            CollagePhotoEditActivity.imagePicked = false;
        }

            // imageCropped is checked after the edit chain. Like imagePicked, it is reset to
            // false once the chosen slot is reloaded, so a replaced image is applied on one resume
            // only. If no slot is selected the flag stays set for a later resume.
            if (CollagePhotoEditActivity.imageCropped && slot0Selected) {
                // Cropped images come back through the same pickUri fields as picked ones. If
                // imagePicked and imageCropped are both set with slot 2 selected, pickUri5 is
                // decoded twice, once per chain, and both flags end false.
                try {
                    slotBitmap0 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Unlike the pick chain's slot 0 branch, this one shows the decoded bitmap
                // directly, with no Picasso request and no resize.
                slotView0.setImageBitmap(slotBitmap0);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot1Selected) {
                try {
                    slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Slot 1's crop result is read from pickUri4, the same field its pick branch
                // reads, so both flows must leave their result there.
                slotView1.setImageBitmap(slotBitmap1);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot2Selected) {
                try {
                    slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView2.setImageBitmap(slotBitmap2);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot3Selected) {
                try {
                    slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView3.setImageBitmap(slotBitmap3);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot4Selected) {
                try {
                    slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView4.setImageBitmap(slotBitmap4);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot5Selected) {
                try {
                    slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView5.setImageBitmap(slotBitmap5);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot6Selected) {
                try {
                    slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri9);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView6.setImageBitmap(slotBitmap6);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot7Selected) {
                try {
                    slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView7.setImageBitmap(slotBitmap7);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot8Selected) {
                try {
                    slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri11);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView8.setImageBitmap(slotBitmap8);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot9Selected) {
                try {
                    slotBitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri12);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView9.setImageBitmap(slotBitmap9);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot10Selected) {
                try {
                    slotBitmap10 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri13);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView10.setImageBitmap(slotBitmap10);
                CollagePhotoEditActivity.imageCropped = false;
            } else if (CollagePhotoEditActivity.imageCropped && slot11Selected) {
                try {
                    slotBitmap11= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri14);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                slotView11.setImageBitmap(slotBitmap11);
                CollagePhotoEditActivity.imageCropped = false;
            }
        else if (CollagePhotoEditActivity.imageCropped && slot12Selected) {
            try {
                slotBitmap12= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri15);
            } catch (IOException e) {
                e.printStackTrace();
            }
            slotView12.setImageBitmap(slotBitmap12);
            CollagePhotoEditActivity.imageCropped = false;
            }
            // The superclass call comes after both chains, so the reloads happen before Fragment's
            // own resume handling; a Fragment subclass must make this call, or the framework
            // throws SuperNotCalledException.
            super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Unlike the block below, this runs on every call. Clearing the lists does not remove any
        // sticker view from its container; hideStickerControls simply no longer reaches those
        // views.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (slotView0 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // Bitmaps, selection flags, photoPaths and highlightShape are not reset here, so they
            // carry over into the next onCreateView.
            slotView0 = slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = slotView6 = slotView7 =
                    slotView8 = slotView9 = slotView10 = slotView11 = slotView12 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            activity = null;
        }
        // super.onDestroyView comes last, after the static fields have been released.
        super.onDestroyView();
    }

    /**
     * Requires onCreateView to have run, since stickerContainer is set there. Every call creates
     * a new view and adds it to stickerImages and to the container.
     */
    public static void addStickerImage(Bitmap bitmap) {
        // The container's own context is used, so the sticker belongs to the same activity as the
        // layout. The bitmap is set as given, with no scaling here.
        stickerImage = new StickerImageView(stickerContainer.getContext());
        stickerImage.setImageBitmap(bitmap);
        // Added to the list before the container, so the list order matches the order in which
        // stickers were appended to the container; the last one added is drawn on top.
        stickerImages.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

    public static void addStickerText(Context context, String text, int color, String fontPath) {
        // Unlike addStickerImage, the caller supplies the context; the view is still added to
        // stickerContainer, so the container must exist when this is called.
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        // fontPath is a path inside the app's assets. Typeface.createFromAsset throws when the
        // asset cannot be loaded, and that exception leaves this method after the view was created
        // but before it is listed or added.
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontPath));
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    /**
     * Rotates whatever the view currently draws without its foreground, not the slot's stored
     * bitmap, so repeated calls compound: two calls with 90 give a 180 degree turn. The capture is
     * taken at the view's on-screen size, so each rotation resamples an image that was already
     * scaled.
     */
    public static void rotateView(ImageView imgView, int degrees) {
        // The drawing cache must be enabled before getDrawingCache, otherwise that call returns
        // null and the width lookup below would throw. The cache is left enabled when the method
        // returns.
        imgView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        // postRotate turns about the origin; createBitmap then places the turned result at the top
        // left of a bitmap sized to fit it. A 300 by 200 capture turned by 90 becomes 200 by 300,
        // and by 45 about 354 by 354, since 300 and 200 each times cos 45 sum to 353.6.
        matrix.postRotate(degrees);
        Drawable foreground = imgView.getForeground();
        // The foreground, which may be the selection highlight or a border from
        // setHighlightStroke, is taken off before the capture so it is not baked into the image,
        // and put back afterwards.
        imgView.setForeground(null);
        // Destroying the cache forces getDrawingCache to rebuild from the current state, without
        // the foreground just removed; a cache kept from earlier could still contain it or show an
        // earlier image.
        imgView.destroyDrawingCache();
        Bitmap drawingCache = imgView.getDrawingCache();
        // The last argument turns on filtering, so the turned pixels are smoothed rather than
        // taken from the nearest source pixel.
        imgView.setImageBitmap(Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true));
        imgView.setForeground(foreground);
    }

    // 23 flips vertically, 22 horizontally; any other type gives null
    public static Bitmap flipBitmap(Bitmap src, int type) {
        // The scale is about the origin, and createBitmap shifts the result back into place, so
        // the output has the same width and height as src.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type != 22) {
            // Any type other than 22 or 23 returns null without creating a bitmap; both mirror
            // methods pass only 22 or 23.
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static void startCrop(Uri uri, int requestCode, String imageName) {
        // UCrop reads the source URI and writes its result to the cache file named by imageName.
        // start launches UCrop's screen from the stored activity with requestCode, so the result
        // arrives in that activity's onActivityResult rather than in this fragment.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), imageName))).start(activity, requestCode);
    }

    /**
     * An instance method because it needs this fragment's highlightDrawable. Only the first
     * selected slot gets the marker and every other slot's foreground is set to null, which also
     * removes borders drawn by setHighlightStroke from the twelve unselected slots. With no flag
     * set nothing changes and no clear is scheduled.
     */
    public void highlightSelectedSlot() {
        if (slot0Selected) {
            // Slot 0 gets the marker; when the delayed clear runs 5000 ms later it removes this
            // foreground along with every other slot's.
            slotView0.setForeground(highlightDrawable);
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
            // Each branch schedules its own clear, which cancels any clear still pending.
            clearHighlightsAfterDelay();
        } else if (slot1Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot2Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot3Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot4Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot5Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot6Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot7Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot8Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot9Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot10Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot11Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        } else if (slot12Selected) {
            slotView0.setForeground(null);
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
            clearHighlightsAfterDelay();
        }
    }

    /**
     * Draws the same border on all 13 slots, each through its own copy of one GradientDrawable, so
     * a later call with a new width changes every slot at once. width is in pixels.
     */
    public static void setHighlightStroke(int width) {
        // A pending clear from clearHighlightsAfterDelay is cancelled, so these borders stay.
        highlightHandler.removeCallbacksAndMessages(null);
        // Only the shared template gets the stroke; the views receive fresh copies below, so
        // changing the template alone would not update slots already drawn. A width of 4 gives a
        // white 4-pixel outline along each slot's own bounds.
        highlightShape.setStroke(width, Color.WHITE);
        // Replaces any selection highlight on the slots.
        slotView0.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        // newDrawable builds a separate drawable from the template's shared state, and mutate
        // gives that copy a state of its own, so later changes to one slot's border do not reach
        // the others or the template.
        slotView1.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView2.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView3.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView4.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView5.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView6.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView7.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView8.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView9.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView10.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        slotView11.setForeground(highlightShape.getConstantState().newDrawable().mutate());
        // After this the borders stay until something else sets a foreground: a slot tap replaces
        // all thirteen through highlightSelectedSlot, and its delayed clear then removes the
        // selected one too. rotateView puts a border back after its capture.
        slotView12.setForeground(highlightShape.getConstantState().newDrawable().mutate());
    }
}
