/*
 * Lays out five photos in one freestyle frame, lets the user select one by tapping it, and applies
 * editing tools to whichever is selected. onCreateView inflates the layout and stores the five
 * image views, the sticker container and the current activity in static fields. It then decodes up
 * to five bitmaps from the paths FreeStyleActivity holds. A tap sets exactly one of five static
 * selected flags, highlights that view for 5000 ms and gives only that view a touch listener, and
 * the static tools for flipping, filtering, cropping, picking, borders and stickers read those
 * flags and fields, so they need onCreateView to have run first. Picking and cropping start other
 * activities with request codes, onResume reloads the selected image from FreeStyleActivity's
 * pickUri fields when its imagePicked or imageCropped flag is set, and onDestroyView empties the
 * sticker lists and drops static references that still belong to its own view.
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
 * Almost all state here is static, so every instance and every caller share one set of views,
 * flags, bitmaps and sticker lists, and the static methods run without any fragment reference.
 * Whichever instance ran onCreateView last owns those fields until its own onDestroyView nulls
 * them.
 */
public class FreeStyleFragment5 extends Fragment implements View.OnClickListener {

    /**
     * Image stickers created by addSticker, in the order they were added. Static and shared by
     * every instance; hideStickerControls casts each entry to StickerImageView, and onDestroyView
     * empties the list.
     */
    public static ArrayList<View> stickers = new ArrayList<>();
    /**
     * Text stickers created by addTextSticker; hideStickerControls casts each entry to
     * StickerTextView. onDestroyView empties it together with stickers.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<>();

    /**
     * The layout that addSticker and addTextSticker add new stickers to. It is set in onCreateView
     * and nulled in onDestroyView, so adding a sticker while no view exists throws
     * NullPointerException.
     */
    public static RelativeLayout stickerContainer;
    /**
     * The layout this instance inflated. onDestroyView looks up image1 in it to tell whether the
     * static views still belong to this instance or to a newer one.
     */
    public View rootView;
    /**
     * Host activity captured in onCreateView. addSticker, startCrop and pickImage use it, and
     * results of activities started through it are delivered to that activity, not to this
     * fragment.
     */
    public static Activity activity;

    /**
     * Source file paths, where index 0 to 4 belongs to images 1 to 5. onCreateView replaces this
     * with the same list object FreeStyleActivity.photoPaths refers to, so a change made through
     * either reference is seen by both; cropSelectedImage reads its crop source from here.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * The five photo slots, static so the static tools can reach them. Each numbered view pairs
     * with the selected flag, bitmap field, request codes and pickUri field of the same position.
     */
    public static ImageView imageView1;
    public static ImageView imageView2;
    public static ImageView imageView3;
    public static ImageView imageView4;
    public static ImageView imageView5;

    /**
     * Which image is selected. All start false, so the tools do nothing until the first tap, and
     * onClick leaves exactly one of them true. Methods built on else-if chains act on the first
     * true flag in order 1 to 5, while applyFilter tests each flag on its own.
     */
    public static boolean selected1 = false;
    public static boolean selected2 = false;
    public static boolean selected3 = false;
    public static boolean selected4 = false;
    public static boolean selected5 = false;

    /**
     * The last bitmap decoded for each position, either from the path list in onCreateView or from
     * a pickUri field in onResume. Flips and filters act on the views only and leave these fields
     * unchanged.
     */
    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
    public static Bitmap bitmap5;

    /**
     * Every crop uses this one name, so each crop writes to the same file in the cache directory
     * and replaces the output of the crop before it.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * Points at the newest image sticker. addSticker reassigns it on every call, and onCreateView
     * replaces it with a fresh sticker that is added to no list or container.
     */
    public static StickerImageView stickerImage;
    public static StickerTextView stickerText;

    /**
     * Frame area whose clicks are absorbed by the empty listener set in onCreateView; nulled in
     * onDestroyView.
     */
    public static PercentRelativeLayout removeBorderLayout;
    /**
     * Template rectangle that setBorderWidth strokes and then copies onto all five views. It has
     * no stroke until setBorderWidth is first called, and onCreateView makes a new one each time,
     * so a width set on an earlier view is not carried over.
     */
    public static GradientDrawable highlightBorder;
    /**
     * Selection highlight loaded from resources in onCreateView. One instance is shared, and
     * updateHighlight puts it on one view at a time while clearing the other four.
     */
    public Drawable highlightDrawable;
    /**
     * Bound to the main looper, so the delayed clear always runs on the UI thread. Because the
     * handler is static and shared, removeCallbacksAndMessages(null) from any caller cancels every
     * pending clear, whichever instance posted it.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Needs activity and stickerContainer from onCreateView. Each call builds a new sticker,
     * records it in stickers so hideStickerControls can reach it, and shows it by adding it to the
     * container.
     */
    public static void addSticker(Bitmap bitmap) {
        // Uses the static activity as the view's context, whereas addTextSticker takes its context
        // from the caller.
        stickerImage = new StickerImageView(activity);
        stickerImage.setImageBitmap(bitmap);
        stickers.add(stickerImage);
        stickerContainer.addView(stickerImage);
    }

    /**
     * fontPath is a path inside the app's assets, and Typeface.createFromAsset throws a
     * RuntimeException when no font is found there. The sticker goes into both stickerTexts and
     * the container. stickerText always points at the newest one.
     */
    public static void addTextSticker(Context context, String text, int color, String fontPath) {
        stickerText = new StickerTextView(context);
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), fontPath));
        stickerTexts.add(stickerText);
        stickerContainer.addView(stickerText);
    }

    /**
     * Each of the five views gets its own copy of one GradientDrawable, so a width change shows
     * on all of them at once. This needs highlightBorder, which onCreateView creates.
     * View.setForeground needs API level 23 or later.
     */
    public static void setBorderWidth(int width) {
        // Cancels the pending timed clear first; without this, the border copies set below would
        // be wiped once the 5000 ms timer from the last tap runs out.
        highlightHandler.removeCallbacksAndMessages(null);
        // Only the template changes here; the views show the new width because each receives a
        // fresh copy below. The colour is always white, and only the width comes from the caller.
        highlightBorder.setStroke(width, Color.WHITE);
        imageView1.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView2.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView3.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView4.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
        imageView5.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
    }

    // 22 flips horizontally, 23 flips vertically; any other code yields null.
    public static Bitmap transformBitmap( Bitmap bitmap, int flipMode){
        // A negative scale on one axis mirrors the image, and createBitmap moves the mapped bounds
        // back to the origin, so the result keeps the source size: a 400 by 300 source gives a 400
        // by 300 mirrored bitmap.
        Matrix matrix = new Matrix();
        switch (flipMode) {
            case 22:
                matrix.preScale(-1.0f, 1.0f);
                break;
            case 23:
                matrix.preScale(1.0f, -1.0f);
                break;
            default:
                // An unknown code returns before any bitmap is allocated. Within this class,
                // callers pass only 22 or 23.
                return null;
        }
        // A new bitmap is returned and the source bitmap is not modified.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Builds the destination as a file with the given name in the app cache directory and opens
     * the UCrop screen from activity, so the result arrives in that activity's onActivityResult
     * under requestCode. Needs activity from onCreateView.
     */
    public static void startCrop(Uri uri, int requestCode, String fileName) {
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), fileName))).start(activity, requestCode);
    }

    /**
     * Flips the selected image left to right. Only the first set flag, in order 1 to 5, is acted
     * on. Nothing happens unless the view holds a BitmapDrawable. Each call builds a new bitmap
     * from the one currently shown, so two calls restore the original orientation.
     */
    public static void flipHorizontal() {
        if (selected1) {
            // The instanceof test runs before the cast, and a null drawable fails it too, so an
            // empty slot or one showing another drawable type ends the method without any change.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            // Only the view's drawable is replaced. bitmap1 keeps the unflipped image, so anything
            // that later sets bitmap1 on the view again shows it unflipped.
            imageView1.setImageBitmap(transformBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
        }else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            imageView2.setImageBitmap(transformBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
        }else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            imageView3.setImageBitmap(transformBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
        }else if (selected4) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            imageView4.setImageBitmap(transformBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
        }else if (selected5) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            imageView5.setImageBitmap(transformBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Same as flipHorizontal, but flips top to bottom with code 23.
     */
    public static void flipVertical() {
        // As in flipHorizontal, the check before each cast returns early for an empty view or a
        // non-bitmap drawable, and the static bitmap fields keep the unflipped image.
        if (selected1) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
            imageView1.setImageBitmap(transformBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
        }else if (selected2) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
            imageView2.setImageBitmap(transformBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
        }else if (selected3) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
            imageView3.setImageBitmap(transformBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
        }else if (selected4) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
            imageView4.setImageBitmap(transformBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
        }else if (selected5) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
            imageView5.setImageBitmap(transformBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Hides the handles of every recorded sticker without removing the sticker. Each entry is cast
     * to the type its add method stored, so putting any other view type into either list would
     * make this throw ClassCastException.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickers.size(); i++) {
            // Null entries are skipped rather than cast.
            if(stickers.get(i) != null) {
                ((StickerImageView)stickers.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < stickerTexts.size(); i2++) {
            if(stickerTexts.get(i2) != null) {
                ((StickerTextView)stickerTexts.get(i2)).setControlItemsHidden(true);
            }
        }
    }

    // Filter mode 0 applies the preset to all five images, otherwise only to the selected one.
    public static void applyFilter(int filterNo) {
        // The mode is read from FreeStyleActivity on every call. In mode 0, a filterNo from 0 to
        // 22 runs the same preset on images 1 to 5 and returns before any flag is checked; for
        // example, filterNo 3 calls applyPreset3 five times. Any other number reaches default and
        // returns with nothing changed, which also skips the per-image part.
        if (FreeStyleActivity.filterMode == 0) {
            switch (filterNo){
                case 0:
                    ImageEffects.applyPreset0(imageView1);
                    ImageEffects.applyPreset0(imageView2);
                    ImageEffects.applyPreset0(imageView3);
                    ImageEffects.applyPreset0(imageView4);
                    ImageEffects.applyPreset0(imageView5);
                    return;
                case 1:
                    ImageEffects.applyPreset1(imageView1);
                    ImageEffects.applyPreset1(imageView2);
                    ImageEffects.applyPreset1(imageView3);
                    ImageEffects.applyPreset1(imageView4);
                    ImageEffects.applyPreset1(imageView5);
                    return;
                case 2:
                    ImageEffects.applyPreset2(imageView1);
                    ImageEffects.applyPreset2(imageView2);
                    ImageEffects.applyPreset2(imageView3);
                    ImageEffects.applyPreset2(imageView4);
                    ImageEffects.applyPreset2(imageView5);
                    return;
                case 3:
                    ImageEffects.applyPreset3(imageView1);
                    ImageEffects.applyPreset3(imageView2);
                    ImageEffects.applyPreset3(imageView3);
                    ImageEffects.applyPreset3(imageView4);
                    ImageEffects.applyPreset3(imageView5);
                    return;
                case 4:
                    ImageEffects.applyPreset4(imageView1);
                    ImageEffects.applyPreset4(imageView2);
                    ImageEffects.applyPreset4(imageView3);
                    ImageEffects.applyPreset4(imageView4);
                    ImageEffects.applyPreset4(imageView5);
                    return;
                case 5:
                    ImageEffects.applyPreset5(imageView1);
                    ImageEffects.applyPreset5(imageView2);
                    ImageEffects.applyPreset5(imageView3);
                    ImageEffects.applyPreset5(imageView4);
                    ImageEffects.applyPreset5(imageView5);
                    return;
                case 6:
                    ImageEffects.applyPreset6(imageView1);
                    ImageEffects.applyPreset6(imageView2);
                    ImageEffects.applyPreset6(imageView3);
                    ImageEffects.applyPreset6(imageView4);
                    ImageEffects.applyPreset6(imageView5);
                    return;
                case 7:
                    ImageEffects.applyPreset7(imageView1);
                    ImageEffects.applyPreset7(imageView2);
                    ImageEffects.applyPreset7(imageView3);
                    ImageEffects.applyPreset7(imageView4);
                    ImageEffects.applyPreset7(imageView5);
                    return;
                case 8:
                    ImageEffects.applyPreset8(imageView1);
                    ImageEffects.applyPreset8(imageView2);
                    ImageEffects.applyPreset8(imageView3);
                    ImageEffects.applyPreset8(imageView4);
                    ImageEffects.applyPreset8(imageView5);
                    return;
                case 9:
                    ImageEffects.applyPreset9(imageView1);
                    ImageEffects.applyPreset9(imageView2);
                    ImageEffects.applyPreset9(imageView3);
                    ImageEffects.applyPreset9(imageView4);
                    ImageEffects.applyPreset9(imageView5);
                    return;
                case 10:
                    ImageEffects.applyPreset10(imageView1);
                    ImageEffects.applyPreset10(imageView2);
                    ImageEffects.applyPreset10(imageView3);
                    ImageEffects.applyPreset10(imageView4);
                    ImageEffects.applyPreset10(imageView5);
                    return;
                case 11:
                    ImageEffects.applyPreset11(imageView1);
                    ImageEffects.applyPreset11(imageView2);
                    ImageEffects.applyPreset11(imageView3);
                    ImageEffects.applyPreset11(imageView4);
                    ImageEffects.applyPreset11(imageView5);
                    return;
                case 12:
                    ImageEffects.applyPreset12(imageView1);
                    ImageEffects.applyPreset12(imageView2);
                    ImageEffects.applyPreset12(imageView3);
                    ImageEffects.applyPreset12(imageView4);
                    ImageEffects.applyPreset12(imageView5);
                    return;
                case 13:
                    ImageEffects.applyPreset13(imageView1);
                    ImageEffects.applyPreset13(imageView2);
                    ImageEffects.applyPreset13(imageView3);
                    ImageEffects.applyPreset13(imageView4);
                    ImageEffects.applyPreset13(imageView5);
                    return;
                case 14:
                    ImageEffects.applyPreset14(imageView1);
                    ImageEffects.applyPreset14(imageView2);
                    ImageEffects.applyPreset14(imageView3);
                    ImageEffects.applyPreset14(imageView4);
                    ImageEffects.applyPreset14(imageView5);
                    return;
                case 15:
                    ImageEffects.applyPreset15(imageView1);
                    ImageEffects.applyPreset15(imageView2);
                    ImageEffects.applyPreset15(imageView3);
                    ImageEffects.applyPreset15(imageView4);
                    ImageEffects.applyPreset15(imageView5);
                    return;
                case 16:
                    ImageEffects.applyPreset16(imageView1);
                    ImageEffects.applyPreset16(imageView2);
                    ImageEffects.applyPreset16(imageView3);
                    ImageEffects.applyPreset16(imageView4);
                    ImageEffects.applyPreset16(imageView5);
                    return;
                case 17:
                    ImageEffects.applyPreset17(imageView1);
                    ImageEffects.applyPreset17(imageView2);
                    ImageEffects.applyPreset17(imageView3);
                    ImageEffects.applyPreset17(imageView4);
                    ImageEffects.applyPreset17(imageView5);
                    return;
                case 18:
                    ImageEffects.applyPreset18(imageView1);
                    ImageEffects.applyPreset18(imageView2);
                    ImageEffects.applyPreset18(imageView3);
                    ImageEffects.applyPreset18(imageView4);
                    ImageEffects.applyPreset18(imageView5);
                    return;
                case 19:
                    ImageEffects.applyPreset19(imageView1);
                    ImageEffects.applyPreset19(imageView2);
                    ImageEffects.applyPreset19(imageView3);
                    ImageEffects.applyPreset19(imageView4);
                    ImageEffects.applyPreset19(imageView5);
                    return;
                case 20:
                    ImageEffects.applyPreset20(imageView1);
                    ImageEffects.applyPreset20(imageView2);
                    ImageEffects.applyPreset20(imageView3);
                    ImageEffects.applyPreset20(imageView4);
                    ImageEffects.applyPreset20(imageView5);
                    return;
                case 21:
                    ImageEffects.applyPreset21(imageView1);
                    ImageEffects.applyPreset21(imageView2);
                    ImageEffects.applyPreset21(imageView3);
                    ImageEffects.applyPreset21(imageView4);
                    ImageEffects.applyPreset21(imageView5);
                    return;
                case 22:
                    ImageEffects.applyPreset22(imageView1);
                    ImageEffects.applyPreset22(imageView2);
                    ImageEffects.applyPreset22(imageView3);
                    ImageEffects.applyPreset22(imageView4);
                    ImageEffects.applyPreset22(imageView5);
                    return;
                default:
                    return;
            }
        }
        // Outside mode 0, each flag is tested with its own if rather than else-if, so every true
        // flag gets the preset. After a tap only one flag is true, so one view changes; with no
        // flag set nothing changes, and a filterNo outside 0 to 22 falls to default in every
        // block.
        if (selected1) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyPreset0(imageView1);
                    break;
                case 1:
                    ImageEffects.applyPreset1(imageView1);
                    break;
                case 2:
                    ImageEffects.applyPreset2(imageView1);
                    break;
                case 3:
                    ImageEffects.applyPreset3(imageView1);
                    break;
                case 4:
                    ImageEffects.applyPreset4(imageView1);
                    break;
                case 5:
                    ImageEffects.applyPreset5(imageView1);
                    break;
                case 6:
                    ImageEffects.applyPreset6(imageView1);
                    break;
                case 7:
                    ImageEffects.applyPreset7(imageView1);
                    break;
                case 8:
                    ImageEffects.applyPreset8(imageView1);
                    break;
                case 9:
                    ImageEffects.applyPreset9(imageView1);
                    break;
                case 10:
                    ImageEffects.applyPreset10(imageView1);
                    break;
                case 11:
                    ImageEffects.applyPreset11(imageView1);
                    break;
                case 12:
                    ImageEffects.applyPreset12(imageView1);
                    break;
                case 13:
                    ImageEffects.applyPreset13(imageView1);
                    break;
                case 14:
                    ImageEffects.applyPreset14(imageView1);
                    break;
                case 15:
                    ImageEffects.applyPreset15(imageView1);
                    break;
                case 16:
                    ImageEffects.applyPreset16(imageView1);
                    break;
                case 17:
                    ImageEffects.applyPreset17(imageView1);
                    break;
                case 18:
                    ImageEffects.applyPreset18(imageView1);
                    break;
                case 19:
                    ImageEffects.applyPreset19(imageView1);
                    break;
                case 20:
                    ImageEffects.applyPreset20(imageView1);
                    break;
                case 21:
                    ImageEffects.applyPreset21(imageView1);
                    break;
                case 22:
                    ImageEffects.applyPreset22(imageView1);
                    break;
                default:
                    break;
            }
        }
        if (selected2) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyPreset0(imageView2);
                    break;
                case 1:
                    ImageEffects.applyPreset1(imageView2);
                    break;
                case 2:
                    ImageEffects.applyPreset2(imageView2);
                    break;
                case 3:
                    ImageEffects.applyPreset3(imageView2);
                    break;
                case 4:
                    ImageEffects.applyPreset4(imageView2);
                    break;
                case 5:
                    ImageEffects.applyPreset5(imageView2);
                    break;
                case 6:
                    ImageEffects.applyPreset6(imageView2);
                    break;
                case 7:
                    ImageEffects.applyPreset7(imageView2);
                    break;
                case 8:
                    ImageEffects.applyPreset8(imageView2);
                    break;
                case 9:
                    ImageEffects.applyPreset9(imageView2);
                    break;
                case 10:
                    ImageEffects.applyPreset10(imageView2);
                    break;
                case 11:
                    ImageEffects.applyPreset11(imageView2);
                    break;
                case 12:
                    ImageEffects.applyPreset12(imageView2);
                    break;
                case 13:
                    ImageEffects.applyPreset13(imageView2);
                    break;
                case 14:
                    ImageEffects.applyPreset14(imageView2);
                    break;
                case 15:
                    ImageEffects.applyPreset15(imageView2);
                    break;
                case 16:
                    ImageEffects.applyPreset16(imageView2);
                    break;
                case 17:
                    ImageEffects.applyPreset17(imageView2);
                    break;
                case 18:
                    ImageEffects.applyPreset18(imageView2);
                    break;
                case 19:
                    ImageEffects.applyPreset19(imageView2);
                    break;
                case 20:
                    ImageEffects.applyPreset20(imageView2);
                    break;
                case 21:
                    ImageEffects.applyPreset21(imageView2);
                    break;
                case 22:
                    ImageEffects.applyPreset22(imageView2);
                    break;
                default:
                    break;
            }
        }
        if (selected3) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyPreset0(imageView3);
                    break;
                case 1:
                    ImageEffects.applyPreset1(imageView3);
                    break;
                case 2:
                    ImageEffects.applyPreset2(imageView3);
                    break;
                case 3:
                    ImageEffects.applyPreset3(imageView3);
                    break;
                case 4:
                    ImageEffects.applyPreset4(imageView3);
                    break;
                case 5:
                    ImageEffects.applyPreset5(imageView3);
                    break;
                case 6:
                    ImageEffects.applyPreset6(imageView3);
                    break;
                case 7:
                    ImageEffects.applyPreset7(imageView3);
                    break;
                case 8:
                    ImageEffects.applyPreset8(imageView3);
                    break;
                case 9:
                    ImageEffects.applyPreset9(imageView3);
                    break;
                case 10:
                    ImageEffects.applyPreset10(imageView3);
                    break;
                case 11:
                    ImageEffects.applyPreset11(imageView3);
                    break;
                case 12:
                    ImageEffects.applyPreset12(imageView3);
                    break;
                case 13:
                    ImageEffects.applyPreset13(imageView3);
                    break;
                case 14:
                    ImageEffects.applyPreset14(imageView3);
                    break;
                case 15:
                    ImageEffects.applyPreset15(imageView3);
                    break;
                case 16:
                    ImageEffects.applyPreset16(imageView3);
                    break;
                case 17:
                    ImageEffects.applyPreset17(imageView3);
                    break;
                case 18:
                    ImageEffects.applyPreset18(imageView3);
                    break;
                case 19:
                    ImageEffects.applyPreset19(imageView3);
                    break;
                case 20:
                    ImageEffects.applyPreset20(imageView3);
                    break;
                case 21:
                    ImageEffects.applyPreset21(imageView3);
                    break;
                case 22:
                    ImageEffects.applyPreset22(imageView3);
                    break;
                default:
                    break;
            }
        }
        if (selected4) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyPreset0(imageView4);
                    break;
                case 1:
                    ImageEffects.applyPreset1(imageView4);
                    break;
                case 2:
                    ImageEffects.applyPreset2(imageView4);
                    break;
                case 3:
                    ImageEffects.applyPreset3(imageView4);
                    break;
                case 4:
                    ImageEffects.applyPreset4(imageView4);
                    break;
                case 5:
                    ImageEffects.applyPreset5(imageView4);
                    break;
                case 6:
                    ImageEffects.applyPreset6(imageView4);
                    break;
                case 7:
                    ImageEffects.applyPreset7(imageView4);
                    break;
                case 8:
                    ImageEffects.applyPreset8(imageView4);
                    break;
                case 9:
                    ImageEffects.applyPreset9(imageView4);
                    break;
                case 10:
                    ImageEffects.applyPreset10(imageView4);
                    break;
                case 11:
                    ImageEffects.applyPreset11(imageView4);
                    break;
                case 12:
                    ImageEffects.applyPreset12(imageView4);
                    break;
                case 13:
                    ImageEffects.applyPreset13(imageView4);
                    break;
                case 14:
                    ImageEffects.applyPreset14(imageView4);
                    break;
                case 15:
                    ImageEffects.applyPreset15(imageView4);
                    break;
                case 16:
                    ImageEffects.applyPreset16(imageView4);
                    break;
                case 17:
                    ImageEffects.applyPreset17(imageView4);
                    break;
                case 18:
                    ImageEffects.applyPreset18(imageView4);
                    break;
                case 19:
                    ImageEffects.applyPreset19(imageView4);
                    break;
                case 20:
                    ImageEffects.applyPreset20(imageView4);
                    break;
                case 21:
                    ImageEffects.applyPreset21(imageView4);
                    break;
                case 22:
                    ImageEffects.applyPreset22(imageView4);
                    break;
                default:
                    break;
            }
        }
        // The returns in this last block end the method just as break would, since nothing follows
        // it.
        if (selected5) {
            switch (filterNo) {
                case 0:
                    ImageEffects.applyPreset0(imageView5);
                    return;
                case 1:
                    ImageEffects.applyPreset1(imageView5);
                    return;
                case 2:
                    ImageEffects.applyPreset2(imageView5);
                    return;
                case 3:
                    ImageEffects.applyPreset3(imageView5);
                    return;
                case 4:
                    ImageEffects.applyPreset4(imageView5);
                    return;
                case 5:
                    ImageEffects.applyPreset5(imageView5);
                    return;
                case 6:
                    ImageEffects.applyPreset6(imageView5);
                    return;
                case 7:
                    ImageEffects.applyPreset7(imageView5);
                    return;
                case 8:
                    ImageEffects.applyPreset8(imageView5);
                    return;
                case 9:
                    ImageEffects.applyPreset9(imageView5);
                    return;
                case 10:
                    ImageEffects.applyPreset10(imageView5);
                    return;
                case 11:
                    ImageEffects.applyPreset11(imageView5);
                    return;
                case 12:
                    ImageEffects.applyPreset12(imageView5);
                    return;
                case 13:
                    ImageEffects.applyPreset13(imageView5);
                    return;
                case 14:
                    ImageEffects.applyPreset14(imageView5);
                    return;
                case 15:
                    ImageEffects.applyPreset15(imageView5);
                    return;
                case 16:
                    ImageEffects.applyPreset16(imageView5);
                    return;
                case 17:
                    ImageEffects.applyPreset17(imageView5);
                    return;
                case 18:
                    ImageEffects.applyPreset18(imageView5);
                    return;
                case 19:
                    ImageEffects.applyPreset19(imageView5);
                    return;
                case 20:
                    ImageEffects.applyPreset20(imageView5);
                    return;
                case 21:
                    ImageEffects.applyPreset21(imageView5);
                    return;
                case 22:
                    ImageEffects.applyPreset22(imageView5);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Opens UCrop on the file path of the first selected image, with request codes 18 to 22 for
     * images 1 to 5. The source is the path in imagePaths, not the bitmap on screen, so a flip
     * shown in the view is not part of what gets cropped. With no flag set, nothing starts.
     */
    public static void cropSelectedImage() {
        if (selected1) {
            // If imagePaths holds fewer entries than the position, get throws
            // IndexOutOfBoundsException. Like any other exception raised inside startCrop, it is
            // printed, and the crop does not start.
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected2) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected3) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected4) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selected5) {
            try {
                startCrop(Uri.parse("file://" + imagePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request codes 3 to 7 tell which of the five images the picked result belongs to. onResume
     * reads it back from pickUri3 to pickUri7 in the same order. Nothing starts when no flag
     * is set.
     */
    public static void pickImage(){
        if (selected1) {
            // Activity.startActivityForResult sends the result to the activity's onActivityResult,
            // not to this fragment; onResume then picks the image up through FreeStyleActivity's
            // imagePicked flag and pickUri fields.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (selected2) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
        } else if (selected3) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
        } else if (selected4) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else if (selected5) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        }
    }

    /**
     * Posts to the main thread and after 5000 ms clears all five foregrounds. A clear still
     * pending from an earlier call is cancelled first, and setBorderWidth cancels it too, so a
     * border set after a tap stays.
     */
    public void clearHighlightDelayed() {
        highlightHandler.removeCallbacksAndMessages(null);
        highlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The static fields are read when the runnable runs, not when it is posted, so it
                // clears whichever views are current after 5000 ms. onDestroyView removes pending
                // posts before it nulls these fields.
                imageView1.setForeground(null);
                imageView2.setForeground(null);
                imageView3.setForeground(null);
                imageView4.setForeground(null);
                imageView5.setForeground(null);
            }
        }, 5000);
    }

    /**
     * Gives the first selected view a new ImageTouchListener and removes the listeners from the
     * other four, so only one photo reacts to touch at a time. Each tap builds a fresh listener
     * that replaces the earlier one on that view. With no flag set, every listener stays as it
     * was.
     */
    public void setTouchListeners(){
        if (selected1) {
            imageView1.setOnTouchListener(new ImageTouchListener());
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);

        } else if (selected2) {
            imageView2.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);

        } else if (selected3) {
            imageView3.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);

        } else if (selected4) {
            imageView4.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView5.setOnTouchListener(null);

        } else if (selected5) {
            imageView5.setOnTouchListener(new ImageTouchListener());
            imageView1.setOnTouchListener(null);
            imageView2.setOnTouchListener(null);
            imageView3.setOnTouchListener(null);
            imageView4.setOnTouchListener(null);
        }
    }

    /**
     * Each case sets its own flag and clears the other four before calling updateHighlight and
     * setTouchListeners, whose if/else chains act on the first true flag.
     */
    @Override
    public void onClick(View view) {
        // In onCreateView only the five image views get this listener, and any other id matches no
        // case and changes nothing. Each case calls FreeStyleActivity.showToolsPanel before it
        // touches the flags.
        switch (view.getId()) {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                selected1 = true;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                selected2 = true;
                selected1 = false;
                selected3 = false;
                selected4 = false;
                selected5 = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                selected3 = true;
                selected1 = false;
                selected2 = false;
                selected4 = false;
                selected5 = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                selected4 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected5 = false;
                updateHighlight();
                setTouchListeners();
                break;
            case R.id.image5:
                FreeStyleActivity.showToolsPanel();
                selected5 = true;
                selected1 = false;
                selected2 = false;
                selected3 = false;
                selected4 = false;
                updateHighlight();
                setTouchListeners();
                break;
        }
    }

    /**
     * Puts highlightDrawable on the first selected view and clears the foregrounds of the other
     * four, which also removes any border copies set by setBorderWidth, then restarts the timed
     * clear. Nothing happens when no flag is set.
     */
    public void updateHighlight(){
        if (selected1) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            // Restarting the timer keeps the highlight for 5000 ms after the latest tap. For
            // example, taps at 0 ms and 3000 ms clear the highlight at 8000 ms, not at 5000 ms.
            clearHighlightDelayed();
        } else if (selected2) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected3) {
            imageView3.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected4) {
            imageView4.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView5.setForeground(null);
            clearHighlightDelayed();
        } else if (selected5) {
            imageView5.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            clearHighlightDelayed();
        }
    }

    /**
     * The static views, container and activity must be set here before any static tool runs, and
     * highlightBorder is only created here, so setBorderWidth needs this method to have run. Each
     * call overwrites the static fields, so the newest view is the one the tools act on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give it a parent twice.
        rootView = inflater.inflate(R.layout.fragment_freestyle5, container, false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // startCrop, pickImage and addSticker depend on this field; before the first onCreateView
        // it is null.
        activity = getActivity();

        imageView1 = rootView.findViewById(R.id.image1);
        // Taps on each image go to this fragment's onClick, which tells the five apart by view id.
        imageView1.setOnClickListener(this);

        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnClickListener(this);

        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnClickListener(this);

        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnClickListener(this);

        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnClickListener(this);

        stickerContainer = rootView.findViewById(R.id.addSticker);

        highlightBorder = new GradientDrawable();
        highlightBorder.setShape(GradientDrawable.RECTANGLE);
        // Must come before the loop below, which reads this list to decode the images.
        imagePaths = FreeStyleActivity.photoPaths;
        // highlightDrawable is an instance field, unlike the static highlightBorder, so each
        // instance that creates the views loads its own copy.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        stickerImage = new StickerImageView(getActivity());

        // i starts at 1 and maps to index i-1. Paths past the fifth are ignored. With fewer than
        // five paths, the remaining views keep whatever the layout gave them. If decoding throws,
        // the static bitmap field is cleared and that view is emptied.
        for (int i = 1; i <= imagePaths.size(); i++){
            // With three paths, i runs from 1 to 3 and the branches for 4 and 5 never run, so
            // bitmap4 and bitmap5 keep whatever an earlier view left in them.
            if (i==1){
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap1 = null;
                }
                imageView1.setImageBitmap(bitmap1);
            } else if (i==2){
                try {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap2 = null;
                }
                imageView2.setImageBitmap(bitmap2);
            } else if (i == 3){
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap3 = null;
                }
                imageView3.setImageBitmap(bitmap3);
            } else if (i == 4){
                try {
                    bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap4 = null;
                }
                imageView4.setImageBitmap(bitmap4);
            } else if (i == 5){
                try {
                    bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(4)));
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap5 = null;
                }
                imageView5.setImageBitmap(bitmap5);
            }
        }

        // Swallows clicks on the frame area.
        removeBorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Any stickers still in the static lists have their control handles hidden each time the
        // view is created.
        hideStickerControls();
        return rootView;
    }

    /**
     * Runs each time the fragment resumes, which includes returning from the picker or the UCrop
     * screen started through the activity. Nothing is reloaded unless FreeStyleActivity has set
     * one of its two flags and one of the selected flags is true.
     */
    @Override
    public void onResume(){
        // Picked results are tested before cropped ones, so if both flags are set the picked
        // branch runs and imageCropped is left as it is. The image at position N reads its
        // result from pickUri(N+2), matching the request codes 3 to 7 used in pickImage. Each
        // picked branch clears imagePicked after use.
        if(FreeStyleActivity.imagePicked && selected1) {
            // If decoding fails, bitmap1 keeps the bitmap it held before, and the view below is
            // set back to that bitmap, which replaces any flipped image the view was showing.
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared before the view is set, and even when decoding failed, so a
            // failed pick is not tried again on the next resume.
            FreeStyleActivity.imagePicked = false;
            imageView1.setImageBitmap(bitmap1);
        } else if(FreeStyleActivity.imagePicked && selected2) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView2.setImageBitmap(bitmap2);
        } else if(FreeStyleActivity.imagePicked && selected3) {
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView3.setImageBitmap(bitmap3);
        } else if(FreeStyleActivity.imagePicked && selected4){
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView4.setImageBitmap(bitmap4);
        } else if(FreeStyleActivity.imagePicked && selected5) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            imageView5.setImageBitmap(bitmap5);
        } else if(FreeStyleActivity.imageCropped && selected1) {
                // The cropped branches decode from the same pickUri field as the picked branch for
                // their position. A decode failure again leaves the earlier bitmap in place, and
                // imageCropped is cleared only after the view has been set.
                try {
                    bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageView1.setImageBitmap(bitmap1);
                FreeStyleActivity.imageCropped = false;
        } else if(FreeStyleActivity.imageCropped && selected2) {
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView2.setImageBitmap(bitmap2);
            FreeStyleActivity.imageCropped = false;
        } else if(FreeStyleActivity.imageCropped && selected3) {
                try {
                    bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageView3.setImageBitmap(bitmap3);
                FreeStyleActivity.imageCropped = false;
        } else if(FreeStyleActivity.imageCropped && selected4){
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView4.setImageBitmap(bitmap4);
            FreeStyleActivity.imageCropped = false;
        } else if(FreeStyleActivity.imageCropped && selected5) {
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView5.setImageBitmap(bitmap5);
            FreeStyleActivity.imageCropped = false;
        }
        // The base class onResume runs after the selected image has been reloaded.
        super.onResume();
    }

    /**
     * The sticker lists are emptied on every call, whichever view the static fields point at. The
     * static references are nulled only when they still belong to this instance's view.
     */
    @Override
    public void onDestroyView() {
        stickers.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already; a pending highlight clear would touch them, so it goes.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            highlightHandler.removeCallbacksAndMessages(null);
            // The bitmap fields, selected flags and imagePaths are left as they are, so a new view
            // starts with the previous selection flag still set until the user taps again.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = null;
            stickerImage = null;
            stickerText = null;
            stickerContainer = null;
            removeBorderLayout = null;
            activity = null;
        }
        super.onDestroyView();
    }
}
