/*
 * Lays out six photo slots from one inflated layout, loads the activity's photo paths into them,
 * and lets a tap select one slot for editing. Nearly all state is static: the slot views, their
 * bitmaps, the six selection flags, the sticker lists and the hosting activity. The activity's
 * tools therefore call static methods that act on the selected slot (pick, crop, flip, per-slot
 * effects) or on all slots (border, effects in filter mode 0). onCreateView must run before any
 * static helper, and a tap must set a flag before the selection helpers do anything. Pick and crop
 * results return through the activity and are read back in onResume, which reloads only the
 * selected slot.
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
 * The instance handles taps, view creation, resume and teardown, while the static members hold the
 * state that outside callers see. Because that state is static, the last onCreateView to run owns
 * it. onDestroyView nulls it only when the views still belong to the instance being destroyed.
 */
public class FreeStyleFragment6 extends Fragment implements View.OnClickListener {

    // Slot 1 - 6 image views
    public static ImageView imageSlot1;
    /**
     * Assigned from image1 to image6 in onCreateView and set to null in onDestroyView. The static
     * helpers use them directly, so they need a created view. Between onDestroyView and the next
     * onCreateView, any call that reaches them throws a NullPointerException.
     */
    public static ImageView imageSlot2;
    public static ImageView imageSlot3;
    public static ImageView imageSlot4;
    public static ImageView imageSlot5;
    public static ImageView imageSlot6;

    // Slot 1 - 6 bitmaps
    public static Bitmap slot1Bitmap;
    /**
     * Hold what was last decoded for each slot: the photo at index n-1 of photoFilePaths in
     * onCreateView, or the picked or cropped image in onResume. A failed decode in onCreateView
     * stores null, while a failed decode in onResume leaves the earlier bitmap in place. Flips and
     * effects change only the view, never these fields. Nothing resets them when a view is
     * destroyed, so slots a later view does not load keep older values.
     */
    public static Bitmap slot2Bitmap;
    public static Bitmap slot3Bitmap;
    public static Bitmap slot4Bitmap;
    public static Bitmap slot5Bitmap;
    public static Bitmap slot6Bitmap;

    // Slot 1 - 6 (selected state tracking false = not selected, true = selected)
    public static boolean slot1Selected = false;
    /**
     * After a tap, onClick leaves exactly one flag true. pickImage, cropSelectedImage, the flips,
     * updateTouchListeners and highlightSelected test the flags in order 1 to 6 with else-if and
     * act only on the first true one. applyEffect in per-slot mode tests each flag independently.
     * Before the first tap all are false, so those helpers do nothing.
     */
    public static boolean slot2Selected = false;
    public static boolean slot3Selected = false;
    public static boolean slot4Selected = false;
    public static boolean slot5Selected = false;
    public static boolean slot6Selected = false;

    // Photo paths
    public static ArrayList<String> photoFilePaths = new ArrayList<>();

    // Visual representation of a selected slot
    public Drawable highlightDrawable;
    /**
     * Bound to the main looper, so posted clears run on the UI thread, the only thread allowed to
     * change views. Being static, it is shared by every instance, and
     * removeCallbacksAndMessages(null) on it drops all pending clears at once.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * The sticker lists keep every sticker added since the fragment view was created. They are
     * cleared in onDestroyView.
     */
    public static StickerImageView stickerImage;
    /**
     * Entries are typed as View. hideStickerControls casts them back to StickerImageView, which
     * holds as long as only StickerImageView objects are added, as addStickerImage does.
     */
    public static ArrayList<View> stickerImagesList = new ArrayList<>();
    /**
     * Points at the last text sticker made by addStickerText; each call replaces it.
     */
    public static StickerTextView stickerTextView;
    /**
     * Filled by addStickerText with StickerTextView objects, which hideStickerControls casts back.
     */
    public static ArrayList<View> stickerTextViewList = new ArrayList<>();
    /**
     * File name under the activity's cache directory that cropSelectedImage passes to cropImage as
     * the crop output. Every crop targets the same file, so each result replaces the one before.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * onDestroyView looks up image1 in this view to tell whether the static slot fields still
     * point at this instance's views.
     */
    public View rootView;
    /**
     * Receives a click listener that does nothing in onCreateView.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Parent that addStickerImage and addStickerText add stickers to. They need it set, so
     * onCreateView must have run first.
     */
    public static RelativeLayout imageContainerRelativeLayout;
    /**
     * Taken from getActivity in onCreateView. pickImage and cropImage start activities from it, so
     * their results arrive in that activity's onActivityResult with the request codes chosen here.
     */
    public static Activity activity;

    /**
     * Assigned only in onCreateView; setBorderWidth needs it to be set.
     */
    public static GradientDrawable drawableStroke;

    /**
     * Each of the six slots gets its own copy of one GradientDrawable, so one call puts the same
     * white stroke on every slot, and a later call changes all of them. Needs onCreateView to have
     * run. Both the stroke and the selection highlight use the foreground, so each replaces the
     * other. A clear still pending from clearHighlightDelayed is cancelled, so this stroke stays.
     */
    public static void setBorderWidth(int borderWidth) {
        highlightHandler.removeCallbacksAndMessages(null);
        // Make all existing borders the width specified
        drawableStroke.setStroke(borderWidth, Color.WHITE);
        // mutate gives the fresh copy its own state, so a later change to one slot's foreground
        // cannot alter the other slots or the template.
        imageSlot1.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
        imageSlot2.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
        imageSlot3.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
        imageSlot4.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
        imageSlot5.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
        imageSlot6.setForeground(drawableStroke.getConstantState().newDrawable().mutate());
    }

    /**
     * Runs the ImageEffects method whose number equals effectId, 0 to 22, on slot views.
     * FreeStyleActivity.filterMode 0 selects all six slots; any other value selects only slots
     * whose flag is true. An effectId outside 0 to 22 matches no case and there is no default, so
     * nothing changes. Every call reaches the slot views, so onCreateView must have run.
     */
    public static void applyEffect(int effectId) {
        // With filterMode 0 the selection flags are ignored. Even before any tap, all six slots
        // get the effect, including slots that hold no photo.
        if (FreeStyleActivity.filterMode == 0) {
            // Apply effect to ALL
            switch (effectId) {
                // Each case calls one method on slots 1 to 6 in that order, then breaks. For
                // effectId 3, all six views pass through ImageEffects.applyEffect3.
                case 0:
                    ImageEffects.applyEffect0(imageSlot1);
                    ImageEffects.applyEffect0(imageSlot2);
                    ImageEffects.applyEffect0(imageSlot3);
                    ImageEffects.applyEffect0(imageSlot4);
                    ImageEffects.applyEffect0(imageSlot5);
                    ImageEffects.applyEffect0(imageSlot6);
                    break;
                case 1:
                    ImageEffects.applyEffect1(imageSlot1);
                    ImageEffects.applyEffect1(imageSlot2);
                    ImageEffects.applyEffect1(imageSlot3);
                    ImageEffects.applyEffect1(imageSlot4);
                    ImageEffects.applyEffect1(imageSlot5);
                    ImageEffects.applyEffect1(imageSlot6);
                    break;
                case 2:
                    ImageEffects.applyEffect2(imageSlot1);
                    ImageEffects.applyEffect2(imageSlot2);
                    ImageEffects.applyEffect2(imageSlot3);
                    ImageEffects.applyEffect2(imageSlot4);
                    ImageEffects.applyEffect2(imageSlot5);
                    ImageEffects.applyEffect2(imageSlot6);
                    break;
                case 3:
                    ImageEffects.applyEffect3(imageSlot1);
                    ImageEffects.applyEffect3(imageSlot2);
                    ImageEffects.applyEffect3(imageSlot3);
                    ImageEffects.applyEffect3(imageSlot4);
                    ImageEffects.applyEffect3(imageSlot5);
                    ImageEffects.applyEffect3(imageSlot6);
                    break;
                case 4:
                    ImageEffects.applyEffect4(imageSlot1);
                    ImageEffects.applyEffect4(imageSlot2);
                    ImageEffects.applyEffect4(imageSlot3);
                    ImageEffects.applyEffect4(imageSlot4);
                    ImageEffects.applyEffect4(imageSlot5);
                    ImageEffects.applyEffect4(imageSlot6);
                    break;
                case 5:
                    ImageEffects.applyEffect5(imageSlot1);
                    ImageEffects.applyEffect5(imageSlot2);
                    ImageEffects.applyEffect5(imageSlot3);
                    ImageEffects.applyEffect5(imageSlot4);
                    ImageEffects.applyEffect5(imageSlot5);
                    ImageEffects.applyEffect5(imageSlot6);
                    break;
                case 6:
                    ImageEffects.applyEffect6(imageSlot1);
                    ImageEffects.applyEffect6(imageSlot2);
                    ImageEffects.applyEffect6(imageSlot3);
                    ImageEffects.applyEffect6(imageSlot4);
                    ImageEffects.applyEffect6(imageSlot5);
                    ImageEffects.applyEffect6(imageSlot6);
                    break;
                case 7:
                    ImageEffects.applyEffect7(imageSlot1);
                    ImageEffects.applyEffect7(imageSlot2);
                    ImageEffects.applyEffect7(imageSlot3);
                    ImageEffects.applyEffect7(imageSlot4);
                    ImageEffects.applyEffect7(imageSlot5);
                    ImageEffects.applyEffect7(imageSlot6);
                    break;
                case 8:
                    ImageEffects.applyEffect8(imageSlot1);
                    ImageEffects.applyEffect8(imageSlot2);
                    ImageEffects.applyEffect8(imageSlot3);
                    ImageEffects.applyEffect8(imageSlot4);
                    ImageEffects.applyEffect8(imageSlot5);
                    ImageEffects.applyEffect8(imageSlot6);
                    break;
                case 9:
                    ImageEffects.applyEffect9(imageSlot1);
                    ImageEffects.applyEffect9(imageSlot2);
                    ImageEffects.applyEffect9(imageSlot3);
                    ImageEffects.applyEffect9(imageSlot4);
                    ImageEffects.applyEffect9(imageSlot5);
                    ImageEffects.applyEffect9(imageSlot6);
                    break;
                case 10:
                    ImageEffects.applyEffect10(imageSlot1);
                    ImageEffects.applyEffect10(imageSlot2);
                    ImageEffects.applyEffect10(imageSlot3);
                    ImageEffects.applyEffect10(imageSlot4);
                    ImageEffects.applyEffect10(imageSlot5);
                    ImageEffects.applyEffect10(imageSlot6);
                    break;
                case 11:
                    ImageEffects.applyEffect11(imageSlot1);
                    ImageEffects.applyEffect11(imageSlot2);
                    ImageEffects.applyEffect11(imageSlot3);
                    ImageEffects.applyEffect11(imageSlot4);
                    ImageEffects.applyEffect11(imageSlot5);
                    ImageEffects.applyEffect11(imageSlot6);
                    break;
                case 12:
                    ImageEffects.applyEffect12(imageSlot1);
                    ImageEffects.applyEffect12(imageSlot2);
                    ImageEffects.applyEffect12(imageSlot3);
                    ImageEffects.applyEffect12(imageSlot4);
                    ImageEffects.applyEffect12(imageSlot5);
                    ImageEffects.applyEffect12(imageSlot6);
                    break;
                case 13:
                    ImageEffects.applyEffect13(imageSlot1);
                    ImageEffects.applyEffect13(imageSlot2);
                    ImageEffects.applyEffect13(imageSlot3);
                    ImageEffects.applyEffect13(imageSlot4);
                    ImageEffects.applyEffect13(imageSlot5);
                    ImageEffects.applyEffect13(imageSlot6);
                    break;
                case 14:
                    ImageEffects.applyEffect14(imageSlot1);
                    ImageEffects.applyEffect14(imageSlot2);
                    ImageEffects.applyEffect14(imageSlot3);
                    ImageEffects.applyEffect14(imageSlot4);
                    ImageEffects.applyEffect14(imageSlot5);
                    ImageEffects.applyEffect14(imageSlot6);
                    break;
                case 15:
                    ImageEffects.applyEffect15(imageSlot1);
                    ImageEffects.applyEffect15(imageSlot2);
                    ImageEffects.applyEffect15(imageSlot3);
                    ImageEffects.applyEffect15(imageSlot4);
                    ImageEffects.applyEffect15(imageSlot5);
                    ImageEffects.applyEffect15(imageSlot6);
                    break;
                case 16:
                    ImageEffects.applyEffect16(imageSlot1);
                    ImageEffects.applyEffect16(imageSlot2);
                    ImageEffects.applyEffect16(imageSlot3);
                    ImageEffects.applyEffect16(imageSlot4);
                    ImageEffects.applyEffect16(imageSlot5);
                    ImageEffects.applyEffect16(imageSlot6);
                    break;
                case 17:
                    ImageEffects.applyEffect17(imageSlot1);
                    ImageEffects.applyEffect17(imageSlot2);
                    ImageEffects.applyEffect17(imageSlot3);
                    ImageEffects.applyEffect17(imageSlot4);
                    ImageEffects.applyEffect17(imageSlot5);
                    ImageEffects.applyEffect17(imageSlot6);
                    break;
                case 18:
                    ImageEffects.applyEffect18(imageSlot1);
                    ImageEffects.applyEffect18(imageSlot2);
                    ImageEffects.applyEffect18(imageSlot3);
                    ImageEffects.applyEffect18(imageSlot4);
                    ImageEffects.applyEffect18(imageSlot5);
                    ImageEffects.applyEffect18(imageSlot6);
                    break;
                case 19:
                    ImageEffects.applyEffect19(imageSlot1);
                    ImageEffects.applyEffect19(imageSlot2);
                    ImageEffects.applyEffect19(imageSlot3);
                    ImageEffects.applyEffect19(imageSlot4);
                    ImageEffects.applyEffect19(imageSlot5);
                    ImageEffects.applyEffect19(imageSlot6);
                    break;
                case 20:
                    ImageEffects.applyEffect20(imageSlot1);
                    ImageEffects.applyEffect20(imageSlot2);
                    ImageEffects.applyEffect20(imageSlot3);
                    ImageEffects.applyEffect20(imageSlot4);
                    ImageEffects.applyEffect20(imageSlot5);
                    ImageEffects.applyEffect20(imageSlot6);
                    break;
                case 21:
                    ImageEffects.applyEffect21(imageSlot1);
                    ImageEffects.applyEffect21(imageSlot2);
                    ImageEffects.applyEffect21(imageSlot3);
                    ImageEffects.applyEffect21(imageSlot4);
                    ImageEffects.applyEffect21(imageSlot5);
                    ImageEffects.applyEffect21(imageSlot6);
                    break;
                case 22:
                    ImageEffects.applyEffect22(imageSlot1);
                    ImageEffects.applyEffect22(imageSlot2);
                    ImageEffects.applyEffect22(imageSlot3);
                    ImageEffects.applyEffect22(imageSlot4);
                    ImageEffects.applyEffect22(imageSlot5);
                    ImageEffects.applyEffect22(imageSlot6);
                    // The last case; 23 or a negative value falls out of the switch and leaves the
                    // views untouched.
                    break;
            }
        } else {
            // Apply effect uniquely to individual slots
            if (slot1Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot1);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot1);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot1);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot1);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot1);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot1);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot1);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot1);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot1);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot1);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot1);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot1);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot1);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot1);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot1);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot1);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot1);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot1);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot1);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot1);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot1);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot1);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot1);
                        break;
                }
            }
            // Same switch as for slot 1, aimed at imageSlot2. It is tested even when slot 1
            // already matched, unlike the else-if chains in the pick, crop and flip helpers.
            if (slot2Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot2);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot2);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot2);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot2);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot2);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot2);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot2);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot2);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot2);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot2);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot2);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot2);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot2);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot2);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot2);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot2);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot2);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot2);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot2);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot2);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot2);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot2);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot2);
                        break;
                }
            }
            if (slot3Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot3);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot3);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot3);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot3);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot3);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot3);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot3);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot3);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot3);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot3);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot3);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot3);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot3);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot3);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot3);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot3);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot3);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot3);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot3);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot3);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot3);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot3);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot3);
                        break;
                }
            }
            if (slot4Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot4);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot4);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot4);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot4);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot4);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot4);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot4);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot4);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot4);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot4);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot4);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot4);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot4);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot4);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot4);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot4);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot4);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot4);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot4);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot4);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot4);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot4);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot4);
                        break;
                }
            }
            if (slot5Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot5);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot5);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot5);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot5);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot5);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot5);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot5);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot5);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot5);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot5);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot5);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot5);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot5);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot5);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot5);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot5);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot5);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot5);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot5);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot5);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot5);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot5);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot5);
                        break;
                }
            }
            // Slot 6 is the last independent test. After it the method returns without touching
            // any slot whose flag is false.
            if (slot6Selected) {
                switch (effectId) {
                    case 0:
                        ImageEffects.applyEffect0(imageSlot6);
                        break;
                    case 1:
                        ImageEffects.applyEffect1(imageSlot6);
                        break;
                    case 2:
                        ImageEffects.applyEffect2(imageSlot6);
                        break;
                    case 3:
                        ImageEffects.applyEffect3(imageSlot6);
                        break;
                    case 4:
                        ImageEffects.applyEffect4(imageSlot6);
                        break;
                    case 5:
                        ImageEffects.applyEffect5(imageSlot6);
                        break;
                    case 6:
                        ImageEffects.applyEffect6(imageSlot6);
                        break;
                    case 7:
                        ImageEffects.applyEffect7(imageSlot6);
                        break;
                    case 8:
                        ImageEffects.applyEffect8(imageSlot6);
                        break;
                    case 9:
                        ImageEffects.applyEffect9(imageSlot6);
                        break;
                    case 10:
                        ImageEffects.applyEffect10(imageSlot6);
                        break;
                    case 11:
                        ImageEffects.applyEffect11(imageSlot6);
                        break;
                    case 12:
                        ImageEffects.applyEffect12(imageSlot6);
                        break;
                    case 13:
                        ImageEffects.applyEffect13(imageSlot6);
                        break;
                    case 14:
                        ImageEffects.applyEffect14(imageSlot6);
                        break;
                    case 15:
                        ImageEffects.applyEffect15(imageSlot6);
                        break;
                    case 16:
                        ImageEffects.applyEffect16(imageSlot6);
                        break;
                    case 17:
                        ImageEffects.applyEffect17(imageSlot6);
                        break;
                    case 18:
                        ImageEffects.applyEffect18(imageSlot6);
                        break;
                    case 19:
                        ImageEffects.applyEffect19(imageSlot6);
                        break;
                    case 20:
                        ImageEffects.applyEffect20(imageSlot6);
                        break;
                    case 21:
                        ImageEffects.applyEffect21(imageSlot6);
                        break;
                    case 22:
                        ImageEffects.applyEffect22(imageSlot6);
                        break;
                }
            }
        }
    }

    /**
     * Starts a UCrop session for the first selected slot, reading that slot's original photo path
     * and using request code 17 plus the slot number, so 18 to 23. The crop output always goes to
     * SAMPLE_CROPPED_IMAGE_NAME in the cache directory. With no slot selected nothing happens.
     */
    public static void cropSelectedImage() {
        if (slot1Selected) {
            try {
                // The path gets a file scheme before parsing. If fewer photos were passed than the
                // slot number, get throws IndexOutOfBoundsException. The catch prints it and no
                // crop starts, and the same catch also takes a NullPointerException from a null
                // activity.
                cropImage(Uri.parse("file://" + photoFilePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                cropImage(Uri.parse("file://" + photoFilePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                cropImage(Uri.parse("file://" + photoFilePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                // Slot 4 reads photoFilePaths.get(3) with code 21; with only three paths, index 3
                // does not exist, so this lands in the catch below.
                cropImage(Uri.parse("file://" + photoFilePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                cropImage(Uri.parse("file://" + photoFilePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                cropImage(Uri.parse("file://" + photoFilePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the picker for images in the media store's external collection for the first selected
     * slot, with request code slot number plus 2: 3 for slot 1 up to 8 for slot 6. onResume later
     * reads the FreeStyleActivity.pickUri field with the same number when
     * FreeStyleActivity.imagePicked is true. With no flag set no picker opens. activity must be
     * set, since the call is not wrapped in a catch.
     */
    public static void pickImage() {
        if (slot1Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (slot2Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (slot3Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (slot4Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (slot5Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } else if (slot6Selected) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        }
    }

    /**
     * Acts on the first selected slot only. A slot that does not hold a BitmapDrawable, such as an
     * empty one, is left as it is. Only the displayed image is flipped; the slotNBitmap field
     * keeps the unflipped bitmap.
     */
    public static void flipHorizontal() {
        // The guard returns from the whole method, which is enough because the else-if chain lets
        // only one branch run. A slot left empty, or given a drawable that is not a
        // BitmapDrawable, fails the test.
        if (slot1Selected) {
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot1.getDrawable()).getBitmap() == null) return;
            // Reads the bitmap currently shown, not slot1Bitmap, so a second horizontal flip
            // undoes the first. mirrorBitmap with 22 scales x by -1: a 400 by 300 bitmap stays 400
            // by 300, and the pixel at x 0 moves to x 399.
            imageSlot1.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 22));
        } else if (slot2Selected) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot2.getDrawable()).getBitmap() == null) return;
            imageSlot2.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 22));
        } else if (slot3Selected) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot3.getDrawable()).getBitmap() == null) return;
            imageSlot3.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 22));
        } else if (slot4Selected) {
            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot4.getDrawable()).getBitmap() == null) return;
            imageSlot4.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 22));
        } else if (slot5Selected) {
            if (!(imageSlot5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot5.getDrawable()).getBitmap() == null) return;
            imageSlot5.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot5.getDrawable()).getBitmap(), 22));
        } else if (slot6Selected) {
            if (!(imageSlot6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot6.getDrawable()).getBitmap() == null) return;
            imageSlot6.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot6.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Works like flipHorizontal but passes 23, so mirrorBitmap scales y by -1 and the image turns
     * upside down; with a height of 300, the top row at y 0 ends up at y 299. It also acts on the
     * first selected slot only, reads the shown bitmap rather than the slot bitmap field, and
     * leaves a slot without a bitmap alone.
     */
    public static void flipVertical() {
        if (slot1Selected) {
            // The instanceof test comes first, and || stops as soon as it fails, so the cast in
            // the second test only runs on a BitmapDrawable.
            if (!(imageSlot1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot1.getDrawable()).getBitmap() == null) return;
            imageSlot1.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot1.getDrawable()).getBitmap(), 23));
        } else if (slot2Selected) {
            if (!(imageSlot2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot2.getDrawable()).getBitmap() == null) return;
            imageSlot2.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot2.getDrawable()).getBitmap(), 23));
        } else if (slot3Selected) {
            if (!(imageSlot3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot3.getDrawable()).getBitmap() == null) return;
            imageSlot3.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot3.getDrawable()).getBitmap(), 23));
        } else if (slot4Selected) {
            if (!(imageSlot4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot4.getDrawable()).getBitmap() == null) return;
            imageSlot4.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot4.getDrawable()).getBitmap(), 23));
        } else if (slot5Selected) {
            if (!(imageSlot5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot5.getDrawable()).getBitmap() == null) return;
            imageSlot5.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot5.getDrawable()).getBitmap(), 23));
        } else if (slot6Selected) {
            if (!(imageSlot6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageSlot6.getDrawable()).getBitmap() == null) return;
            imageSlot6.setImageBitmap(mirrorBitmap(((BitmapDrawable) imageSlot6.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the controls of every sticker in both lists, skipping null entries. Each entry is cast
     * to its list's sticker type, so each list may only hold that type. Empty lists leave the
     * loops at once.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerImagesList.size(); i++) {
            if (stickerImagesList.get(i) != null) {
                ((StickerImageView) stickerImagesList.get(i)).setControlItemsHidden(true);
            }
        }

        for (int i = 0; i < stickerTextViewList.size(); i++) {
            if (stickerTextViewList.get(i) != null) {
                ((StickerTextView) stickerTextViewList.get(i)).setControlItemsHidden(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the six slot ids have cases, so a click from any other view using this listener
        // does nothing. Each case opens the tools panel, makes its slot the only selected one,
        // highlights it and gives it the touch listener.
        switch (v.getId()) {
            // Here highlightSelected and updateTouchListeners run before the other flags are
            // cleared. That works only because both test slot 1 first, so slot 1 wins even if
            // another flag is still true from an earlier tap.
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                slot1Selected = true;
                highlightSelected();
                updateTouchListeners();
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                break;

            // Here the other flags are cleared before the helpers run, and that order is needed.
            // After a tap on slot 1, tapping slot 2 would otherwise leave slot1Selected true, and
            // the first-true rule in highlightSelected and updateTouchListeners would act on slot
            // 1 again.
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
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
                highlightSelected();
                updateTouchListeners();
                break;

            // Slot 6 is tested last by every else-if helper, so clearing the other five flags
            // before the helpers run is what lets it be chosen at all.
            case R.id.image6:
                FreeStyleActivity.showToolsPanel();
                slot6Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                highlightSelected();
                updateTouchListeners();
                break;
        }
    }

    /**
     * Inflates the layout, points every static view field and the activity at this new view, and
     * loads the photos. Since the fields are static, a second instance creating its view takes
     * them over from the first. At the end it hides the controls of stickers still in the lists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_freestyle6, container, false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // Stored before the static helpers can be reached through taps; addStickerImage, pickImage
        // and cropImage read this field.
        activity = getActivity();

        // Each slot sends taps to this fragment's onClick, which tells them apart by view id.
        imageSlot1 = rootView.findViewById(R.id.image1);
        imageSlot1.setOnClickListener(this);

        imageSlot2 = rootView.findViewById(R.id.image2);
        imageSlot2.setOnClickListener(this);

        imageSlot3 = rootView.findViewById(R.id.image3);
        imageSlot3.setOnClickListener(this);

        imageSlot4 = rootView.findViewById(R.id.image4);
        imageSlot4.setOnClickListener(this);

        imageSlot5 = rootView.findViewById(R.id.image5);
        imageSlot5.setOnClickListener(this);

        imageSlot6 = rootView.findViewById(R.id.image6);
        imageSlot6.setOnClickListener(this);

        imageContainerRelativeLayout = rootView.findViewById(R.id.addSticker);

        // One stroke drawable per created view, later copied onto all six slots in
        // setBorderWidth. It has no stroke until setBorderWidth is called.
        drawableStroke = new GradientDrawable();
        drawableStroke.setShape(GradientDrawable.RECTANGLE);

        // Must come before the loading loop below, which reads this list.
        photoFilePaths = FreeStyleActivity.photoPaths;

        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        stickerImage = new StickerImageView(getActivity());

        // Loads at most the first six paths: i counts from 1, and positions above six reach no
        // branch. With four paths, slots 1 to 4 are loaded, slots 5 and 6 keep whatever the layout
        // shows, and slot5Bitmap and slot6Bitmap keep earlier values. An empty list loads nothing.
        for (int i = 1; i <= photoFilePaths.size(); i++) {
            if (i == 1) {
                try {
                    // The path becomes a file URI that is decoded through the content resolver on
                    // this thread. On IOException the field becomes null, and setting that null on
                    // the slot leaves it without a photo.
                    slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot1Bitmap = null;
                }

                imageSlot1.setImageBitmap(slot1Bitmap);
            } else if (i == 2) {
                try {
                    slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot2Bitmap = null;
                }

                imageSlot2.setImageBitmap(slot2Bitmap);
            } else if (i == 3) {
                try {
                    slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot3Bitmap = null;
                }

                imageSlot3.setImageBitmap(slot3Bitmap);
            } else if (i == 4) {
                try {
                    slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot4Bitmap = null;
                }

                imageSlot4.setImageBitmap(slot4Bitmap);
            } else if (i == 5) {
                try {
                    slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot5Bitmap = null;
                }

                imageSlot5.setImageBitmap(slot5Bitmap);
            } else if (i == 6) {
                try {
                    slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + photoFilePaths.get(5)));
                } catch (IOException e) {
                    e.printStackTrace();
                    slot6Bitmap = null;
                }

                imageSlot6.setImageBitmap(slot6Bitmap);
            }
        }

        // A view with a click listener consumes the tap, so taps on this layout stop there instead
        // of reaching views behind it.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks without any action
            }
        });

        // Stickers already in the static lists get their controls hidden as well.
        hideStickerControls();

        return rootView;
    }

    /**
     * Reloads only the selected slot, testing in a fixed order: every picked branch comes before
     * any cropped branch. If both imagePicked and imageCropped are true with slot 2 selected, the
     * picked branch runs and clears imagePicked, while imageCropped stays true until the next
     * resume reloads slot 2 again. With no flag set or no slot selected, nothing is reloaded.
     */
    @Override
    public void onResume() {
        // Reload the selected slot after an image has been picked or cropped
        if (FreeStyleActivity.imagePicked && slot1Selected) {
            try {
                // Slot n reads the FreeStyleActivity.pickUri field whose suffix is n + 2. That
                // is the same number pickImage uses as the request code for the slot, so slot 1
                // reads 3 and slot 6 reads 8.
                slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Cleared even when the decode failed, so the next resume does not retry. On failure
            // slot1Bitmap still holds its old value, and the next step shows that again.
            FreeStyleActivity.imagePicked = false;
            imageSlot1.setImageBitmap(slot1Bitmap);
        } else if (FreeStyleActivity.imagePicked && slot2Selected) {
            try {
                slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            imageSlot2.setImageBitmap(slot2Bitmap);
        } else if (FreeStyleActivity.imagePicked && slot3Selected) {
            try {
                slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            imageSlot3.setImageBitmap(slot3Bitmap);
        } else if (FreeStyleActivity.imagePicked && slot4Selected) {
            try {
                slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            imageSlot4.setImageBitmap(slot4Bitmap);
        } else if (FreeStyleActivity.imagePicked && slot5Selected) {
            try {
                slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            imageSlot5.setImageBitmap(slot5Bitmap);
        } else if (FreeStyleActivity.imagePicked && slot6Selected) {
            try {
                slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FreeStyleActivity.imagePicked = false;
            imageSlot6.setImageBitmap(slot6Bitmap);
        } else if (FreeStyleActivity.imageCropped && slot1Selected) {
            try {
                // The cropped branches read the same pickUriN field as the picked branch for the
                // same slot.
                slot1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot1.setImageBitmap(slot1Bitmap);
            // imageCropped is reset only in these cropped branches, after the slot view has
            // been updated.
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot2Selected) {
            try {
                slot2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot2.setImageBitmap(slot2Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot3Selected) {
            try {
                slot3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot3.setImageBitmap(slot3Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot4Selected) {
            try {
                slot4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot4.setImageBitmap(slot4Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot5Selected) {
            try {
                slot5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot5.setImageBitmap(slot5Bitmap);
            FreeStyleActivity.imageCropped = false;
        } else if (FreeStyleActivity.imageCropped && slot6Selected) {
            try {
                slot6Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageSlot6.setImageBitmap(slot6Bitmap);
            FreeStyleActivity.imageCropped = false;
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both lists are emptied whatever the check below finds, so sticker views added before
        // this point are no longer reached by hideStickerControls.
        stickerImagesList.clear();
        stickerTextViewList.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageSlot1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            imageSlot1 = imageSlot2 = imageSlot3 = imageSlot4 = imageSlot5 = imageSlot6 = null;
            stickerImage = null;
            stickerTextView = null;
            imageContainerRelativeLayout = null;
            removeBorderLayout = null;
            // From here until onCreateView runs again, addStickerImage, pickImage and the slot
            // helpers throw a NullPointerException. cropSelectedImage catches it and prints it.
            activity = null;
        }
        super.onDestroyView();
    }

    /**
     * Makes a new sticker on the stored activity and appends it to both the list and the
     * container, so each call draws one more sticker above those added before it. stickerImage
     * then points at the newest sticker. activity and imageContainerRelativeLayout must be set.
     */
    public static void addStickerImage(Bitmap bitmap) {
        stickerImage = new StickerImageView(activity);
        stickerImage.setImageBitmap(bitmap);
        stickerImagesList.add(stickerImage);
        imageContainerRelativeLayout.addView(stickerImage);
    }

    /**
     * Uses the context passed in rather than the stored activity. The typeface is loaded from the
     * app assets at typeFacePath. Typeface.createFromAsset throws a RuntimeException for a missing
     * asset, and because that happens before the list and container are touched, nothing is added
     * then.
     */
    public static void addStickerText(Context context, String text, int colorCode, String typeFacePath) {
        stickerTextView = new StickerTextView(context);
        stickerTextView.setText(text);
        stickerTextView.setColor(colorCode);
        stickerTextView.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFacePath));
        stickerTextViewList.add(stickerTextView);
        imageContainerRelativeLayout.addView(stickerTextView);
    }

    /**
     * Returns a new mirrored copy of src: type 22 flips left to right, type 23 top to bottom, and
     * any other value returns null without touching src. createBitmap applies the matrix with
     * filtering and moves the result back into positive coordinates, so the size is kept: 640 by
     * 480 stays 640 by 480. src must not be null, which both flip methods check first.
     */
    public static Bitmap mirrorBitmap(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if (type == 22) {
            matrix.preScale(-1, 1);
        } else if (type == 23) {
            matrix.preScale(1, -1);
        } else {
            // The flip methods pass only 22 or 23; a null returned here would be handed straight
            // to setImageBitmap by them.
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Builds the output URI as a file named fileName in the activity cache directory. It then
     * starts the UCrop screen from activity with requestCode, so the result reaches that
     * activity's onActivityResult. The method returns at once; the crop completes later. activity
     * must be set.
     */
    public static void cropImage(Uri sourceUri, int requestCode, String fileName) {
        UCrop.of(sourceUri, Uri.fromFile(new File(activity.getCacheDir(), fileName)))
                .start(activity, requestCode);
    }

    /**
     * Gives a fresh ImageTouchListener to the first selected slot and removes the listener from
     * the other five, so touch gestures reach only the selected photo. A new listener on every tap
     * means any state the old one held is dropped. With no flag true, no listener changes.
     */
    public void updateTouchListeners() {
        if (slot1Selected) {
            imageSlot1.setOnTouchListener(new ImageTouchListener());

            imageSlot2.setOnTouchListener(null);
            imageSlot3.setOnTouchListener(null);
            imageSlot4.setOnTouchListener(null);
            imageSlot5.setOnTouchListener(null);
            imageSlot6.setOnTouchListener(null);
        } else if (slot2Selected) {
            imageSlot2.setOnTouchListener(new ImageTouchListener());

            imageSlot1.setOnTouchListener(null);
            imageSlot3.setOnTouchListener(null);
            imageSlot4.setOnTouchListener(null);
            imageSlot5.setOnTouchListener(null);
            imageSlot6.setOnTouchListener(null);
        } else if (slot3Selected) {
            imageSlot3.setOnTouchListener(new ImageTouchListener());

            imageSlot1.setOnTouchListener(null);
            imageSlot2.setOnTouchListener(null);
            imageSlot4.setOnTouchListener(null);
            imageSlot5.setOnTouchListener(null);
            imageSlot6.setOnTouchListener(null);
        } else if (slot4Selected) {
            imageSlot4.setOnTouchListener(new ImageTouchListener());

            imageSlot1.setOnTouchListener(null);
            imageSlot2.setOnTouchListener(null);
            imageSlot3.setOnTouchListener(null);
            imageSlot5.setOnTouchListener(null);
            imageSlot6.setOnTouchListener(null);
        } else if (slot5Selected) {
            imageSlot5.setOnTouchListener(new ImageTouchListener());

            imageSlot1.setOnTouchListener(null);
            imageSlot2.setOnTouchListener(null);
            imageSlot3.setOnTouchListener(null);
            imageSlot4.setOnTouchListener(null);
            imageSlot6.setOnTouchListener(null);
        } else if (slot6Selected) {
            imageSlot6.setOnTouchListener(new ImageTouchListener());

            imageSlot1.setOnTouchListener(null);
            imageSlot2.setOnTouchListener(null);
            imageSlot3.setOnTouchListener(null);
            imageSlot4.setOnTouchListener(null);
            imageSlot5.setOnTouchListener(null);
        }
    }
    /**
     * Like the other helpers, this acts on the first true flag. The highlight replaces any stroke
     * from setBorderWidth, since both use the foreground.
     */
    public void highlightSelected() {
        // Highlight the selected slot
        if (slot1Selected) {
            // Clearing the other five leaves only the chosen slot with anything in its foreground,
            // until the delayed clear empties all six.
            imageSlot1.setForeground(highlightDrawable);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            clearHighlightDelayed();
        } else if (slot2Selected) {
            imageSlot2.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            clearHighlightDelayed();
        } else if (slot3Selected) {
            imageSlot3.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            clearHighlightDelayed();
        } else if (slot4Selected) {
            imageSlot4.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot5.setForeground(null);
            imageSlot6.setForeground(null);
            clearHighlightDelayed();
        }  else if (slot5Selected) {
            imageSlot5.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot6.setForeground(null);
            clearHighlightDelayed();
        } else if (slot6Selected) {
            imageSlot6.setForeground(highlightDrawable);
            imageSlot1.setForeground(null);
            imageSlot2.setForeground(null);
            imageSlot3.setForeground(null);
            imageSlot4.setForeground(null);
            imageSlot5.setForeground(null);
            clearHighlightDelayed();
        }
    }

    /**
     * The shared Handler runs on the main thread. After 5000 ms all six foregrounds are cleared.
     * Each call first cancels the clear still pending from an earlier call, and setBorderWidth
     * cancels it too, so a stroke set after a tap stays.
     */
    public void clearHighlightDelayed() {
        // Clear slot foregrounds after a 5 second delay
        highlightHandler.removeCallbacksAndMessages(null);
        // The runnable reads the static slot fields when it runs, not when posted, so it clears
        // whichever views are current after 5000 ms; onDestroyView removes it before nulling those
        // fields. For example, tap at 0 s and again at 3 s: the first clear is cancelled and all
        // foregrounds empty at 8 s.
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageSlot1.setForeground(null);
                imageSlot2.setForeground(null);
                imageSlot3.setForeground(null);
                imageSlot4.setForeground(null);
                imageSlot5.setForeground(null);
                imageSlot6.setForeground(null);
            }
        }, 5000);
    }
}
