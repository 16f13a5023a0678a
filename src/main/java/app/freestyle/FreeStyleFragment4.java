/*
 * Shows up to four photos in fixed slots of one layout and lets the host activity edit them
 * through static methods that act on whichever slot was tapped last. onCreateView decodes the
 * activity's photo paths into the four views and stores the views, the activity and the sticker
 * layout in static fields, which the border, filter, crop, pick, flip and sticker methods then
 * use. Selection is held in four boolean flags: a tap sets one and clears the rest, highlights
 * that slot for five seconds and gives only it a touch listener. Pick and crop open another
 * activity with a per-slot request code, and onResume reloads the selected slot once the activity
 * raises imagePicked or imageCropped.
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

public class FreeStyleFragment4 extends Fragment implements View.OnClickListener
{
    /**
     * Kept so onDestroyView can tell whether the static slot views still belong to this view or to
     * a newer one.
     */
    public View rootView;
    /**
     * The four slot views are static so the static editing methods can reach them. onCreateView
     * sets them and onDestroyView sets them back to null.
     */
    public static ImageView firstImageView;
    public static ImageView secondImageView;
    public static ImageView thirdImageView;
    public static ImageView fourthImageView;

    /**
     * Looked up in onCreateView and released in onDestroyView; nothing else here reads it.
     */
    public static PercentRelativeLayout removeBorderLayout;

    /**
     * onCreateView points this at the activity's own list, so both names refer to one list.
     * Indexes 0 to 3 belong to slots one to four, and cropping always reads its source path from
     * here.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * Each holds the bitmap most recently decoded for its slot in onCreateView or onResume, and
     * that bitmap is handed straight to the slot's view.
     */
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;
    public static Bitmap fourthBitmap;

    /**
     * Rebuilt on every view creation; setBorderWidth changes its stroke and gives each slot a copy
     * of it.
     */
    public static GradientDrawable borderDrawable;

    /**
     * Pick and crop are started on this activity, not on the fragment, so their results arrive in
     * the activity's onActivityResult under the request codes used below.
     */
    public static Activity hostActivity;

    /**
     * Parent view that each new sticker image and sticker text is added to.
     */
    public static RelativeLayout addStickerLayout;
    /**
     * The sticker most recently added; onCreateView resets it to a new view that is not added to
     * any layout.
     */
    public static StickerImageView stickerImage;

    // array lists for STICKER IMAGES and STICKER TEXTS
    public static ArrayList<View> stickerImages = new ArrayList<View>();
    /**
     * These lists stay static and are emptied each time the fragment's view is created, and again
     * when that view is destroyed.
     */
    public static ArrayList<View> stickerTexts = new ArrayList<View>();

    /**
     * At most one flag is true after any tap. Crop, pick, flip, touch and highlight check the
     * flags in slot order and act on the first one that is true.
     */
    public static boolean firstSelected = false;
    public static boolean secondSelected = false;
    public static boolean thirdSelected = false;
    public static boolean fourthSelected = false;

    /**
     * One instance shared by every slot: it is moved to whichever slot is highlighted.
     */
    public Drawable highlightDrawable;
    /**
     * Static so that setBorderWidth and onDestroyView, as well as the instance methods, can cancel
     * the pending highlight clear.
     */
    private static final Handler highlightHandler = new Handler(Looper.getMainLooper());

    /**
     * Every crop writes its output to this one file name in the cache directory, so each crop
     * overwrites the output of the one before it.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    // set image border width method
    public static void setBorderWidth(int widthInPx)
    {
        // This runs before the new foregrounds are set, so a clear still queued from a recent tap
        // cannot remove the new border.
        highlightHandler.removeCallbacksAndMessages(null);
        // Each slot gets its own copy of the one GradientDrawable, so a new stroke width shows on
        // every slot at once. This replaces any highlight foreground, and it needs onCreateView to
        // have created the drawable and the views first.
        borderDrawable.setStroke(widthInPx, Color.WHITE);
        // newDrawable copies the shared state, and mutate gives the copy its own state, so later
        // changes to one slot's foreground do not reach the others. For example, setBorderWidth(8)
        // gives all four slots a white outline 8 px wide.
        firstImageView.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        secondImageView.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        thirdImageView.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
        fourthImageView.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
    }

    // FILTER
    public static void applyFilter(int filterNo)
    {
        // A filterMode of 0 filters all four slots; any other value filters only the selected
        // slots. A filterNo outside 0 to 22 matches no case and changes nothing.
        if ( FreeStyleActivity.filterMode == 0 )
        {
            switch ( filterNo )
            {
                // Each case applies the same ImageEffects method to the four views in slot order.
                // For example, applyFilter(5) in mode 0 calls filter5 on all four.
                case 0:ImageEffects.filter0(firstImageView);ImageEffects.filter0(secondImageView);ImageEffects.filter0(thirdImageView);ImageEffects.filter0(fourthImageView);break;
                case 1:ImageEffects.filter1(firstImageView);ImageEffects.filter1(secondImageView);ImageEffects.filter1(thirdImageView);ImageEffects.filter1(fourthImageView);break;
                case 2:ImageEffects.filter2(firstImageView);ImageEffects.filter2(secondImageView);ImageEffects.filter2(thirdImageView);ImageEffects.filter2(fourthImageView);break;
                case 3:ImageEffects.filter3(firstImageView);ImageEffects.filter3(secondImageView);ImageEffects.filter3(thirdImageView);ImageEffects.filter3(fourthImageView);break;
                case 4:ImageEffects.filter4(firstImageView);ImageEffects.filter4(secondImageView);ImageEffects.filter4(thirdImageView);ImageEffects.filter4(fourthImageView);break;
                case 5:ImageEffects.filter5(firstImageView);ImageEffects.filter5(secondImageView);ImageEffects.filter5(thirdImageView);ImageEffects.filter5(fourthImageView);break;
                case 6:ImageEffects.filter6(firstImageView);ImageEffects.filter6(secondImageView);ImageEffects.filter6(thirdImageView);ImageEffects.filter6(fourthImageView);break;
                case 7:ImageEffects.filter7(firstImageView);ImageEffects.filter7(secondImageView);ImageEffects.filter7(thirdImageView);ImageEffects.filter7(fourthImageView);break;
                case 8:ImageEffects.filter8(firstImageView);ImageEffects.filter8(secondImageView);ImageEffects.filter8(thirdImageView);ImageEffects.filter8(fourthImageView);break;
                case 9:ImageEffects.filter9(firstImageView);ImageEffects.filter9(secondImageView);ImageEffects.filter9(thirdImageView);ImageEffects.filter9(fourthImageView);break;
                case 10:ImageEffects.filter10(firstImageView);ImageEffects.filter10(secondImageView);ImageEffects.filter10(thirdImageView);ImageEffects.filter10(fourthImageView);break;
                case 11:ImageEffects.filter11(firstImageView);ImageEffects.filter11(secondImageView);ImageEffects.filter11(thirdImageView);ImageEffects.filter11(fourthImageView);break;
                case 12:ImageEffects.filter12(firstImageView);ImageEffects.filter12(secondImageView);ImageEffects.filter12(thirdImageView);ImageEffects.filter12(fourthImageView);break;
                case 13:ImageEffects.filter13(firstImageView);ImageEffects.filter13(secondImageView);ImageEffects.filter13(thirdImageView);ImageEffects.filter13(fourthImageView);break;
                case 14:ImageEffects.filter14(firstImageView);ImageEffects.filter14(secondImageView);ImageEffects.filter14(thirdImageView);ImageEffects.filter14(fourthImageView);break;
                case 15:ImageEffects.filter15(firstImageView);ImageEffects.filter15(secondImageView);ImageEffects.filter15(thirdImageView);ImageEffects.filter15(fourthImageView);break;
                case 16:ImageEffects.filter16(firstImageView);ImageEffects.filter16(secondImageView);ImageEffects.filter16(thirdImageView);ImageEffects.filter16(fourthImageView);break;
                case 17:ImageEffects.filter17(firstImageView);ImageEffects.filter17(secondImageView);ImageEffects.filter17(thirdImageView);ImageEffects.filter17(fourthImageView);break;
                case 18:ImageEffects.filter18(firstImageView);ImageEffects.filter18(secondImageView);ImageEffects.filter18(thirdImageView);ImageEffects.filter18(fourthImageView);break;
                case 19:ImageEffects.filter19(firstImageView);ImageEffects.filter19(secondImageView);ImageEffects.filter19(thirdImageView);ImageEffects.filter19(fourthImageView);break;
                case 20:ImageEffects.filter20(firstImageView);ImageEffects.filter20(secondImageView);ImageEffects.filter20(thirdImageView);ImageEffects.filter20(fourthImageView);break;
                case 21:ImageEffects.filter21(firstImageView);ImageEffects.filter21(secondImageView);ImageEffects.filter21(thirdImageView);ImageEffects.filter21(fourthImageView);break;
                case 22:ImageEffects.filter22(firstImageView);ImageEffects.filter22(secondImageView);ImageEffects.filter22(thirdImageView);ImageEffects.filter22(fourthImageView);break;

            }
        }
        else
        {
            // otherwise only the selected image gets the filter.
            if ( firstSelected )
            {
                // The four checks below are separate ifs, not else-ifs, so every slot whose flag
                // is true is filtered. After a tap that is just one slot.
                switch ( filterNo )
                {
                    case 0:ImageEffects.filter0(firstImageView);break;
                    case 1:ImageEffects.filter1(firstImageView);break;
                    case 2:ImageEffects.filter2(firstImageView);break;
                    case 3:ImageEffects.filter3(firstImageView);break;
                    case 4:ImageEffects.filter4(firstImageView);break;
                    case 5:ImageEffects.filter5(firstImageView);break;
                    case 6:ImageEffects.filter6(firstImageView);break;
                    case 7:ImageEffects.filter7(firstImageView);break;
                    case 8:ImageEffects.filter8(firstImageView);break;
                    case 9:ImageEffects.filter9(firstImageView);break;
                    case 10:ImageEffects.filter10(firstImageView);break;
                    case 11:ImageEffects.filter11(firstImageView);break;
                    case 12:ImageEffects.filter12(firstImageView);break;
                    case 13:ImageEffects.filter13(firstImageView);break;
                    case 14:ImageEffects.filter14(firstImageView);break;
                    case 15:ImageEffects.filter15(firstImageView);break;
                    case 16:ImageEffects.filter16(firstImageView);break;
                    case 17:ImageEffects.filter17(firstImageView);break;
                    case 18:ImageEffects.filter18(firstImageView);break;
                    case 19:ImageEffects.filter19(firstImageView);break;
                    case 20:ImageEffects.filter20(firstImageView);break;
                    case 21:ImageEffects.filter21(firstImageView);break;
                    case 22:ImageEffects.filter22(firstImageView);break;

                }

            }
            // Same mapping as for the first slot, applied to the second view.
            if ( secondSelected )
            {
                switch ( filterNo )
                {
                    case 0:ImageEffects.filter0(secondImageView);break;
                    case 1:ImageEffects.filter1(secondImageView);break;
                    case 2:ImageEffects.filter2(secondImageView);break;
                    case 3:ImageEffects.filter3(secondImageView);break;
                    case 4:ImageEffects.filter4(secondImageView);break;
                    case 5:ImageEffects.filter5(secondImageView);break;
                    case 6:ImageEffects.filter6(secondImageView);break;
                    case 7:ImageEffects.filter7(secondImageView);break;
                    case 8:ImageEffects.filter8(secondImageView);break;
                    case 9:ImageEffects.filter9(secondImageView);break;
                    case 10:ImageEffects.filter10(secondImageView);break;
                    case 11:ImageEffects.filter11(secondImageView);break;
                    case 12:ImageEffects.filter12(secondImageView);break;
                    case 13:ImageEffects.filter13(secondImageView);break;
                    case 14:ImageEffects.filter14(secondImageView);break;
                    case 15:ImageEffects.filter15(secondImageView);break;
                    case 16:ImageEffects.filter16(secondImageView);break;
                    case 17:ImageEffects.filter17(secondImageView);break;
                    case 18:ImageEffects.filter18(secondImageView);break;
                    case 19:ImageEffects.filter19(secondImageView);break;
                    case 20:ImageEffects.filter20(secondImageView);break;
                    case 21:ImageEffects.filter21(secondImageView);break;
                    case 22:ImageEffects.filter22(secondImageView);break;

                }

            }
            // Same mapping, applied to the third view.
            if ( thirdSelected )
            {
                switch ( filterNo )
                {
                    case 0:ImageEffects.filter0(thirdImageView);break;
                    case 1:ImageEffects.filter1(thirdImageView);break;
                    case 2:ImageEffects.filter2(thirdImageView);break;
                    case 3:ImageEffects.filter3(thirdImageView);break;
                    case 4:ImageEffects.filter4(thirdImageView);break;
                    case 5:ImageEffects.filter5(thirdImageView);break;
                    case 6:ImageEffects.filter6(thirdImageView);break;
                    case 7:ImageEffects.filter7(thirdImageView);break;
                    case 8:ImageEffects.filter8(thirdImageView);break;
                    case 9:ImageEffects.filter9(thirdImageView);break;
                    case 10:ImageEffects.filter10(thirdImageView);break;
                    case 11:ImageEffects.filter11(thirdImageView);break;
                    case 12:ImageEffects.filter12(thirdImageView);break;
                    case 13:ImageEffects.filter13(thirdImageView);break;
                    case 14:ImageEffects.filter14(thirdImageView);break;
                    case 15:ImageEffects.filter15(thirdImageView);break;
                    case 16:ImageEffects.filter16(thirdImageView);break;
                    case 17:ImageEffects.filter17(thirdImageView);break;
                    case 18:ImageEffects.filter18(thirdImageView);break;
                    case 19:ImageEffects.filter19(thirdImageView);break;
                    case 20:ImageEffects.filter20(thirdImageView);break;
                    case 21:ImageEffects.filter21(thirdImageView);break;
                    case 22:ImageEffects.filter22(thirdImageView);break;

                }

            }
            // Same mapping, applied to the fourth view.
            if ( fourthSelected )
            {
                switch ( filterNo )
                {
                    case 0:ImageEffects.filter0(fourthImageView);break;
                    case 1:ImageEffects.filter1(fourthImageView);break;
                    case 2:ImageEffects.filter2(fourthImageView);break;
                    case 3:ImageEffects.filter3(fourthImageView);break;
                    case 4:ImageEffects.filter4(fourthImageView);break;
                    case 5:ImageEffects.filter5(fourthImageView);break;
                    case 6:ImageEffects.filter6(fourthImageView);break;
                    case 7:ImageEffects.filter7(fourthImageView);break;
                    case 8:ImageEffects.filter8(fourthImageView);break;
                    case 9:ImageEffects.filter9(fourthImageView);break;
                    case 10:ImageEffects.filter10(fourthImageView);break;
                    case 11:ImageEffects.filter11(fourthImageView);break;
                    case 12:ImageEffects.filter12(fourthImageView);break;
                    case 13:ImageEffects.filter13(fourthImageView);break;
                    case 14:ImageEffects.filter14(fourthImageView);break;
                    case 15:ImageEffects.filter15(fourthImageView);break;
                    case 16:ImageEffects.filter16(fourthImageView);break;
                    case 17:ImageEffects.filter17(fourthImageView);break;
                    case 18:ImageEffects.filter18(fourthImageView);break;
                    case 19:ImageEffects.filter19(fourthImageView);break;
                    case 20:ImageEffects.filter20(fourthImageView);break;
                    case 21:ImageEffects.filter21(fourthImageView);break;
                    case 22:ImageEffects.filter22(fourthImageView);break;

                }

            }
        }

    }

    // ****** CROP selected ONLY *********** ---->
    public static void cropSelectedPhoto()
    {
        // Only the first selected slot is cropped. With no slot selected, nothing starts. Request
        // codes 18 to 21 tell the activity which slot the cropped image is for.
        if ( firstSelected )
        {
            try {
                startCrop( Uri.parse("file://"+photoPaths.get(0)) ,18, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if ( secondSelected )
        {
            try {
                startCrop( Uri.parse("file://"+photoPaths.get(1)) ,19, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if ( thirdSelected )
        {
            try {
                startCrop( Uri.parse("file://"+photoPaths.get(2)) ,20, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if ( fourthSelected )
        {
            try {
                startCrop( Uri.parse("file://"+photoPaths.get(3)) ,21, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // pick photo selected : ( or in other words we can say : change photo : )
    public static void pickPhotoFromGallery()
    {
        // Opens the gallery picker for the first selected slot with request code 3 to 6 for slots
        // one to four. onResume later reads the matching pickUri3 to pickUri6 field of the
        // activity. With no slot selected, nothing opens.
        if ( firstSelected )
        {
            Intent photoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickIntent, 3);

        }
        else if ( secondSelected )
        {
            Intent photoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickIntent, 4);
        }
        else if ( thirdSelected )
        {
            Intent photoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickIntent, 5);
        }
        else if ( fourthSelected )
        {
            Intent photoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(photoPickIntent, 6);
        }
    }

    // flip selected image horizontally (22 = horizontal flip)
    public static void flipHorizontally()
    {
        // Only the first selected slot is flipped, using mode 22 for flipBitmap.
        if ( firstSelected )
        {
            // A slot that does not hold a BitmapDrawable, such as an empty one, is left as it is.
            // The flipped copy replaces the displayed image, and the stored static bitmap is
            // left unchanged.
            if (!(firstImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) firstImageView.getDrawable()).getBitmap() == null) return;
            // Each flip mirrors the bitmap currently shown, so flipping twice brings back the
            // original orientation.
            firstImageView.setImageBitmap(flipBitmap(((BitmapDrawable) firstImageView.getDrawable()).getBitmap(), 22));
        }
        else if (secondSelected )
        {
            if (!(secondImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) secondImageView.getDrawable()).getBitmap() == null) return;
            secondImageView.setImageBitmap(flipBitmap(((BitmapDrawable) secondImageView.getDrawable()).getBitmap(), 22));
        }
        else if ( thirdSelected )
        {
            if (!(thirdImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) thirdImageView.getDrawable()).getBitmap() == null) return;
            thirdImageView.setImageBitmap(flipBitmap(((BitmapDrawable) thirdImageView.getDrawable()).getBitmap(), 22));
        }
        else if ( fourthSelected )
        {
            if (!(fourthImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) fourthImageView.getDrawable()).getBitmap() == null) return;
            fourthImageView.setImageBitmap(flipBitmap(((BitmapDrawable) fourthImageView.getDrawable()).getBitmap(), 22));
        }

    }

    // flip selected image vertically (23 = vertical flip)
    public static void flipVertically()
    {
        // Same choice of slot as flipHorizontally, but with mode 23, which mirrors top to bottom.
        if ( firstSelected )
        {
            if (!(firstImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) firstImageView.getDrawable()).getBitmap() == null) return;
            firstImageView.setImageBitmap(flipBitmap(((BitmapDrawable) firstImageView.getDrawable()).getBitmap(), 23));
        }
        else if ( secondSelected )
        {
            if (!(secondImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) secondImageView.getDrawable()).getBitmap() == null) return;
            secondImageView.setImageBitmap(flipBitmap(((BitmapDrawable) secondImageView.getDrawable()).getBitmap(), 23));
        }
        else if ( thirdSelected )
        {
            if (!(thirdImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) thirdImageView.getDrawable()).getBitmap() == null) return;
            thirdImageView.setImageBitmap(flipBitmap(((BitmapDrawable) thirdImageView.getDrawable()).getBitmap(), 23));
        }
        else if ( fourthSelected)
        {
            if (!(fourthImageView.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) fourthImageView.getDrawable()).getBitmap() == null) return;
            fourthImageView.setImageBitmap(flipBitmap(((BitmapDrawable) fourthImageView.getDrawable()).getBitmap(), 23));
        }
    }

    // hide the controls of all sticker images and sticker texts
    public static void hideAllControls()
    {
        // Each list is cast by its own type, so stickerImages must hold only StickerImageView and
        // stickerTexts only StickerTextView, as the two add methods ensure. Null entries are
        // skipped.
        for ( int x=0;x<stickerImages.size();x++ )
        {
            if ( stickerImages.get(x) != null )
            {
                ((StickerImageView)(stickerImages.get(x))).setControlItemsHidden(true);
            }
        }
        for ( int y=0;y<stickerTexts.size();y++ )
        {
            if ( stickerTexts.get(y) != null )
            {
                ((StickerTextView)(stickerTexts.get(y))).setControlItemsHidden(true);
            }
        }
    }

    public void clearHighlightAfterDelay()
    {
        // A runnable pending from a previous tap is cancelled, so each highlight stays the full
        // five seconds. highlightHandler runs it on the main thread.
        highlightHandler.removeCallbacksAndMessages(null);
        // The runnable reads the static view fields when it runs, not when it is posted, so it
        // acts on the views current five seconds later. onDestroyView cancels it before those
        // fields become null.
        highlightHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // This clears every foreground, not just the highlight. setBorderWidth cancels it
                // while it is pending, so a border set after a tap stays.
                firstImageView.setForeground(null);
                secondImageView.setForeground(null);
                thirdImageView.setForeground(null);
                fourthImageView.setForeground(null);
            }

        },5000);

    }
    /**
     * Only the selected slot gets a touch listener and the other three lose theirs, so touch
     * gestures reach only that slot. Each call creates a new ImageTouchListener, so the previous
     * one and any state it held are dropped. With no slot selected, the listeners stay as they
     * were.
     */
    public void updateTouchListeners()
    {
        if ( firstSelected )
        {
            firstImageView.setOnTouchListener(new ImageTouchListener());
            secondImageView.setOnTouchListener(null);
            thirdImageView.setOnTouchListener(null);
            fourthImageView.setOnTouchListener(null);
        }
        else if ( secondSelected )
        {
            secondImageView.setOnTouchListener(new ImageTouchListener());
            firstImageView.setOnTouchListener(null);
            thirdImageView.setOnTouchListener(null);
            fourthImageView.setOnTouchListener(null);
        }
        else if ( thirdSelected )
        {
            thirdImageView.setOnTouchListener(new ImageTouchListener());
            firstImageView.setOnTouchListener(null);
            secondImageView.setOnTouchListener(null);
            fourthImageView.setOnTouchListener(null);
        }
        else if ( fourthSelected )
        {
            fourthImageView.setOnTouchListener(new ImageTouchListener());
            firstImageView.setOnTouchListener(null);
            secondImageView.setOnTouchListener(null);
            thirdImageView.setOnTouchListener(null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each tap shows the tools panel, sets the tapped slot's flag, clears the other three
        // flags, and then updates the highlight and touch listeners.
        switch ( v.getId() )
        {
            case R.id.image1:
                FreeStyleActivity.showToolsPanel();
                // The flags must be set before highlightSelected and updateTouchListeners, since
                // both read them to choose the slot. An id not listed here changes nothing.
                firstSelected = true;

                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                highlightSelected();
                updateTouchListeners();

            break;
            case R.id.image2:
                FreeStyleActivity.showToolsPanel();
                secondSelected = true;

                firstSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                highlightSelected();
                updateTouchListeners();

            break;
            case R.id.image3:
                FreeStyleActivity.showToolsPanel();
                thirdSelected = true;

                firstSelected = false;
                secondSelected = false;
                fourthSelected = false;
                highlightSelected();
                updateTouchListeners();

                break;
            case R.id.image4:
                FreeStyleActivity.showToolsPanel();
                fourthSelected = true;

                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                highlightSelected();
                updateTouchListeners();
                break;
        }
    }

    // ***** on createView ************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it to container, because the framework attaches
        // the view this method returns.
        rootView = inflater.inflate(R.layout.fragment_freestyle4,container,false);

        removeBorderLayout = rootView.findViewById(R.id.remove_border);
        // Every static field here is overwritten each time the view is created, and the static
        // methods act on the latest view. They must not be called before the first creation, nor
        // after onDestroyView has set the views and hostActivity to null again.
        hostActivity = getActivity();

        firstImageView = rootView.findViewById(R.id.image1);
        // All four slots use this fragment's onClick, which tells the slots apart by view id.
        firstImageView.setOnClickListener(this);
        secondImageView = rootView.findViewById(R.id.image2);
        secondImageView.setOnClickListener(this);
        thirdImageView = rootView.findViewById(R.id.image3);
        thirdImageView.setOnClickListener(this);
        fourthImageView = rootView.findViewById(R.id.image4);
        fourthImageView.setOnClickListener(this);

        addStickerLayout = rootView.findViewById(R.id.addSticker);
        // Clearing here stops hideAllControls and later adds from seeing stickers that belonged to
        // an earlier view.
        stickerImages.clear();
        stickerTexts.clear();

        // rectangle drawable used for the image borders
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);

        // initializing data result list
        photoPaths = FreeStyleActivity.photoPaths;

        // Loaded once per view; highlightSelected moves this one instance between slots.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

        // This placeholder is not added to any layout; addStickerImage replaces it.
        stickerImage = new StickerImageView(getActivity());

        // Only the first four paths are used, and any extra paths are ignored. With fewer paths
        // the remaining slots are never set here; for example, three paths load slots one to three
        // and leave slot four as the layout made it.
        for ( int x=1;x<=photoPaths.size();x++ )
        {
            if ( x == 1 )
            {
                try {
                    // If the load throws IOException, the static bitmap is cleared, so the slot
                    // below shows no bitmap from an earlier view.
                    firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(0)));
                } catch (IOException e) {
                    e.printStackTrace();
                    firstBitmap = null;
                }
                // When the load has failed, this passes null and the slot shows no bitmap.
                firstImageView.setImageBitmap(firstBitmap);
            }
            else if ( x == 2 )
            {
                try {
                    secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(1)));
                } catch (IOException e) {
                    e.printStackTrace();
                    secondBitmap = null;
                }
                secondImageView.setImageBitmap(secondBitmap);
            }
            else if ( x == 3 )
            {
                try {
                    thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(2)));
                } catch (IOException e) {
                    e.printStackTrace();
                    thirdBitmap = null;
                }
                thirdImageView.setImageBitmap(thirdBitmap);
            }
            else if ( x == 4 )
            {
                try {
                    fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://"+photoPaths.get(3)));
                } catch (IOException e) {
                    e.printStackTrace();
                    fourthBitmap = null;
                }
                fourthImageView.setImageBitmap(fourthBitmap);
            }

        }

        // Setting a listener makes the layout clickable, so a tap on it is consumed here and does
        // not reach views behind it; the handler itself does nothing.
        removeBorderLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        // hide the controls of all stickers
        hideAllControls();

        return rootView;
    }

    // ****** OnResume- re-place picked/cropped images of selected board and resume back to the frame ****
    @Override
    public void onResume()
    {

        // Only one branch runs on each resume, and a pick result is checked before a crop result.
        // A flag is cleared only when some slot is selected, so with no selection it stays set
        // until a later resume that has one. For example, after a pick for slot two with code 4,
        // this reads pickUri4 while imagePicked is true.
        if ( FreeStyleActivity.imagePicked  && firstSelected)
        {
            try {
                // On IOException firstBitmap keeps its earlier bitmap, so the slot shows that
                // bitmap again.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The flag is cleared even when the load failed, so a failed result is not retried.
            FreeStyleActivity.imagePicked = false;
            firstImageView.setImageBitmap(firstBitmap);
        }
        else if ( FreeStyleActivity.imagePicked && secondSelected )
        {
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            secondImageView.setImageBitmap(secondBitmap);
        }
        else if ( FreeStyleActivity.imagePicked && thirdSelected )
        {
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            thirdImageView.setImageBitmap(thirdBitmap);
        }
        else if ( FreeStyleActivity.imagePicked && fourthSelected )
        {
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FreeStyleActivity.imagePicked = false;
            fourthImageView.setImageBitmap(fourthBitmap);
        }

        else if ( FreeStyleActivity.imageCropped && firstSelected )
        {
            // The crop branches read the same pickUri3 to pickUri6 fields as the pick branches, so
            // the activity must store the crop output there.
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
            } catch (IOException e) {
                e.printStackTrace();
            }
            firstImageView.setImageBitmap(firstBitmap);
            FreeStyleActivity.imageCropped = false;
        }
        else if ( FreeStyleActivity.imageCropped && secondSelected )
        {
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
            } catch (IOException e) {
                e.printStackTrace();
            }
            secondImageView.setImageBitmap(secondBitmap);
            FreeStyleActivity.imageCropped = false;
        }
        else if ( FreeStyleActivity.imageCropped && thirdSelected)
        {
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
            } catch (IOException e) {
                e.printStackTrace();
            }
            thirdImageView.setImageBitmap(thirdBitmap);
            FreeStyleActivity.imageCropped = false;
        }
        else if ( FreeStyleActivity.imageCropped && fourthSelected )
        {
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
            } catch (IOException e) {
                e.printStackTrace();
            }
            fourthImageView.setImageBitmap(fourthBitmap);
            FreeStyleActivity.imageCropped = false;
        }

        // The base onResume is called after the selected slot has been reloaded.
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        // The static views, activity and sticker lists are let go with the view that set them,
        // unless a newer view has set them already; a pending highlight clear would touch them.
        if ( firstImageView == rootView.findViewById(R.id.image1) )
        {
            // Once these fields are null, the static editing methods would throw
            // NullPointerException until the next onCreateView. The selection flags, bitmaps and
            // photoPaths are kept, so a selection carries over to the next view.
            highlightHandler.removeCallbacksAndMessages(null);
            stickerImages.clear();
            stickerTexts.clear();
            firstImageView = secondImageView = thirdImageView = fourthImageView = null;
            stickerImage = null;
            addStickerLayout = null;
            removeBorderLayout = null;
            hostActivity = null;
        }
        super.onDestroyView();
    }

    // add sticker image
    public static void addStickerImage(Bitmap stickerBitmap)
    {
        // Needs hostActivity, so it works only while a view exists. The sticker goes into the list
        // as well as the layout, so that hideAllControls can reach it.
        stickerImage = new StickerImageView( hostActivity );
        stickerImage.setImageBitmap(stickerBitmap);

        stickerImages.add(stickerImage);
        addStickerLayout.addView(stickerImage);
    }

    // add sticker text
    public static void addStickerText(Context context, String text, int color, String font)
    {
        // font is an asset path. If the asset cannot be loaded, createFromAsset throws before the
        // sticker is put in the list or the layout.
        StickerTextView stickerText = new StickerTextView( context );
        stickerText.setText(text);
        stickerText.setColor(color);
        stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
        stickerTexts.add(stickerText);
        addStickerLayout.addView(stickerText);
    }

    // FLIP incoming bitmap according to argument: 23 flips vertically, 22 horizontally
    public static Bitmap flipBitmap(Bitmap source,int flipMode)
    {
        // Mode 23 scales y by -1 and mode 22 scales x by -1; any other mode returns null.
        // createBitmap moves the mirrored pixels back to the origin, so a 400 x 300 source gives a
        // mirrored 400 x 300 result, smoothed because the filter flag is true.
        Matrix matrix = new Matrix();
        if (flipMode == 23)
        {
            matrix.preScale(1.0f, -1.0f);
        }

        else if (flipMode == 22)
        {
            matrix.preScale(-1.0f, 1.0f);
        }

        else
        {
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // ===========================================
    // START CROP ------- public static method
    // ===========================================
    public static void startCrop(Uri uri, int requestCode,String fileName)
    {
        // The result goes to hostActivity's onActivityResult under requestCode, with the cropped
        // image written to fileName in the app cache directory. hostActivity must not be null.
        UCrop.of(uri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName)))
                .start(hostActivity,requestCode);
    }

    // ----------- highlight function ----------
    public void highlightSelected()
    {
        // The selected slot gets the shared highlight, and the other slots' foregrounds are set to
        // null, which also removes any border on them. With no slot selected, nothing changes and
        // no clear is scheduled.
        if ( firstSelected )
        {
            firstImageView.setForeground(highlightDrawable);

            secondImageView.setForeground(null);
            thirdImageView.setForeground(null);
            fourthImageView.setForeground(null);

            // clear highilight after delay of 5s
            clearHighlightAfterDelay();

        }
        else if ( secondSelected )
        {
            secondImageView.setForeground(highlightDrawable);

            firstImageView.setForeground(null);
            thirdImageView.setForeground(null);
            fourthImageView.setForeground(null);

            // clear highilight after delay of 5s
            clearHighlightAfterDelay();
        }
        else if ( thirdSelected )
        {
            thirdImageView.setForeground(highlightDrawable);

            firstImageView.setForeground(null);
            secondImageView.setForeground(null);
            fourthImageView.setForeground(null);

            // clear highilight after delay of 5s
            clearHighlightAfterDelay();
        }
        else if ( fourthSelected )
        {
            fourthImageView.setForeground(highlightDrawable);

            firstImageView.setForeground(null);
            secondImageView.setForeground(null);
            thirdImageView.setForeground(null);

            // clear highilight after delay of 5s
            clearHighlightAfterDelay();
        }
    }


}
