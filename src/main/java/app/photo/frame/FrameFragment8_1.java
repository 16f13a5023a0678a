/*
 * Runs a frame of eight photo slots. A tap selects a slot and, if the slot is still empty, opens
 * the gallery. The pick result decodes the full bitmap, records its URI and path in
 * EditphotoActivity and the blend source in BitmapBlender, and shows a 700 by 700 copy through
 * Picasso. Public static methods then act on this shared state: most work on the first slot whose
 * selectedSlot flag is set, while effects and overlays use the lowest slot whose slotFilled flag
 * is set, or all eight in filter mode 0 and, for overlays, when no flag is set. A long press drags
 * one slot onto another, swapping images, tags and sources, and onResume reloads the selected slot
 * after EditphotoActivity reports an edit. The static methods need a view from onCreateView,
 * because they use photoSlotN, stickerContainer and hostActivity; effects also need slot 1 to have
 * been measured on its first draw.
 */
package app.photo.frame;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.effects.BitmapBlender;
import app.touch.ImageTouchListener;
import app.filter.BitmapFilter;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment holding eight photo slots, numbered 1 to 8. Each slot N has a matching photoSlotN,
 * slotBitmapN, slotUriN, slotFilledN, selectedSlotN and request code. Nearly all state is static,
 * so it is shared by every instance in the process and outlives a single view. Every onCreateView
 * rebinds photoSlotN to the newly inflated views, and onDestroyView sets them, the other static
 * views and hostActivity to null again.
 */
public class FrameFragment8_1 extends Fragment implements  View.OnClickListener,View.OnDragListener
{
    /**
     * Inflated in onCreateView and kept so that onDestroyView can check whether the static slot
     * fields still point at this view's children.
     */
    public View rootView;
    /**
     * Slot 1 also supplies the measured size that all effect bitmaps are scaled to. It is the view
     * onDestroyView compares to decide whether to release the static references.
     */
    public static ImageView photoSlot1;
    public static ImageView photoSlot2;
    public static ImageView photoSlot3;
    public static ImageView photoSlot4;
    public static ImageView photoSlot5;
    public static ImageView photoSlot6;
    public static ImageView photoSlot7;
    public static ImageView photoSlot8;
    /**
     * Full-resolution bitmaps decoded from the picked image, not the 700 by 700 copy Picasso
     * shows. filterMode 0 effects read these, while single-slot effects and overlays read the
     * matching BitmapBlender field; onActivityResult and onResume set both to the same bitmap.
     */
    public static Bitmap slotBitmap1;
    public static Bitmap slotBitmap2;
    public static Bitmap slotBitmap3;
    public static Bitmap slotBitmap4;
    public static Bitmap slotBitmap5;
    public static Bitmap slotBitmap6;
    public static Bitmap slotBitmap7;
    public static Bitmap slotBitmap8;

    /**
     * Set by EditphotoActivity and this fragment's own pick results, and swapped by onDrag. Null
     * means no pick here since clearUris, even when the slot shows an image.
     */
    public static Uri slotUri1;
    public static Uri slotUri2;
    public static Uri slotUri3;
    public static Uri slotUri4;
    public static Uri slotUri5;
    public static Uri slotUri6;
    public static Uri slotUri7;
    public static Uri slotUri8;

    /**
     * Cache file names for crop output, one per slot: slot 1 uses the unnumbered name and slot N
     * uses the suffix N minus 1, as cropSelectedSlot pairs them.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    public static final String SAMPLE_CROPPED_IMAGE_NAME5 = "SampleCropImage5";
    public static final String SAMPLE_CROPPED_IMAGE_NAME6 = "SampleCropImage6";
    public static final String SAMPLE_CROPPED_IMAGE_NAME7 = "SampleCropImage7";

    /**
     * Each pick request code selects one branch of onActivityResult. onClick starts picks for
     * slots 2 to 8 with these, and pickImage starts slot 1 with slot1RequestCode, so the values
     * must differ from each other for the branches to tell the picks apart.
     */
    public int slot2RequestCode=512;
    public static int slot1RequestCode=1;
    public int slot3RequestCode=111;
    public int slot4RequestCode=112;
    public int slot5RequestCode=113;
    public int slot6RequestCode=114;
    public int slot7RequestCode=115;
    public int slot8RequestCode=116;
    /**
     * Marks the slot that single-slot effects and overlays act on. Only onClick sets these, and
     * only when the tapped slot has a picked URI. Tapping slot N clears the lower-numbered flags
     * (slot 1 clears slot 2 instead), and both chains test slot 1 first, so the lowest true flag
     * wins: with flags 3 and 5 set, slot 3 is edited.
     */
    public static boolean slotFilled1=false;
    public static boolean slotFilled2=false;
    public static boolean  slotFilled3=false;
    public static boolean slotFilled4=false;
    public static boolean slotFilled5=false;
    public static boolean slotFilled6=false;
    public static boolean slotFilled7=false;
    public static boolean slotFilled8=false;

    /**
     * Size of slot 1 from its first pre-draw pass, written by the listener in onCreateView. Both
     * hold 0 until that pass, and applyEffectToSlots scales bitmaps to them, so effects need the
     * layout to have been drawn once.
     */
    public static final int[] measuredHeight = new int[1];
    public static final int[]  measuredWidth = new int[1];
    /**
     * Points at the most recently added sticker. onCreateView sets it to a fresh StickerImageView
     * that is added to no container or list; addSticker replaces it.
     */
    public static StickerImageView lastSticker;
    /**
     * These lists grow in the order stickers are added and are emptied in onDestroyView.
     * hideStickerControls expects StickerImageView entries in the first list and StickerTextView
     * entries in the second.
     */
    public static ArrayList<View> stickerImageViews = new ArrayList<>();
    public static ArrayList<View> stickerTextViews = new ArrayList<>();

    /**
     * Selection flags read by the rotate, flip, crop, pick, touch, clear and highlight methods and
     * by onResume. Each of these tests slot 1 first and acts on the first true flag only. Because
     * the flags are static, a selection survives the view being rebuilt.
     */
    public static boolean selectedSlot1 = false;
    public static boolean selectedSlot2 = false;
    public static boolean selectedSlot3 = false;
    public static boolean selectedSlot4 = false;
    public static boolean selectedSlot5 = false;
    public static boolean selectedSlot6 = false;
    public static boolean selectedSlot7 = false;
    public static boolean selectedSlot8 = false;
    /**
     * Layout that addSticker puts sticker views into. It is bound in onCreateView and set to null
     * when onDestroyView releases the static references.
     */
    public static FrameLayout stickerContainer;
    /**
     * Loaded in onCreateView and set as the foreground of the selected slot. It is an instance
     * field, so highlightSelectedSlot, which reads it, cannot be static.
     */
    public Drawable highlightDrawable;
    /**
     * Lets the static methods show toasts and start crops and picks without an instance. It is set
     * on each onCreateView and set to null again when that view is destroyed.
     */
    public static Activity hostActivity;

    /**
     * Handles gallery picks started from this fragment. The request code picks the slot; on
     * success the full bitmap is decoded, then the URI, the editor state and the blend source are
     * updated, and Picasso shows a 700 by 700 copy. Any other code, or a cancelled result, falls
     * through all branches and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        String sr=requestCode+"";
        String strResultCode = resultCode+"";

        if(requestCode==slot1RequestCode && resultCode == Activity.RESULT_OK && data != null)
        {
            Uri pickedUri = data.getData();
            try
            {
                // If loading throws IOException, the slot keeps its previous URI, bitmap, tag and
                // image, and nothing below runs.
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            slotUri1 = pickedUri;

            // The blend source is set here as well, because applyEffectToSlots and
            // applyOverlayToSlots read BitmapBlender.firstBitmap, not slotBitmap1, when slot 1 is
            // the filled slot.
            BitmapBlender.firstBitmap = slotBitmap1;
            // Tells the editor which slot was just filled and records its path. onCreateView reads
            // editImage to restore slot 1 when the view is rebuilt.
            EditphotoActivity.selectedSlot=1;
            EditphotoActivity.editImage= slotUri1.toString();
            // Each successful pick appends, so picking twice for one slot leaves both paths in the
            // list.
            EditphotoActivity.selectedImagePaths.add(slotUri1.toString());

            // Picasso decodes and sets the image asynchronously. The launcher icon shows while
            // loading and if loading fails; this display copy is separate from slotBitmap1.
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri1.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot1);
            // The tag is set at once, before Picasso finishes, so onClick and applyEffectToSlots
            // treat the slot as filled while its image is still loading. Here the tag is a Uri,
            // while onCreateView sets Strings; the checks call toString, so both forms work.
            photoSlot1.setTag(slotUri1);
        }
        else if(requestCode==slot2RequestCode && resultCode == Activity.RESULT_OK)
        {
            // Same order as slot 1: decode first, and on IOException return with the slot's
            // previous URI, bitmap and tag.
            Uri selectedImage = data.getData();

            try {
                slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri2 = selectedImage;
            // secondBitmap is what the slot 2 branches of the effect and overlay methods read.
            BitmapBlender.secondBitmap = slotBitmap2;

            EditphotoActivity.selectedSlot=2;
            EditphotoActivity.editImage2= slotUri2.toString();

            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri2.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot2);
            photoSlot2.setTag(slotUri2);
            EditphotoActivity.selectedImagePaths.add(slotUri2.toString());
        }
        else if(requestCode==slot3RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage = data.getData();

            try {
                slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri3 = selectedImage;
            // thirdBitmap feeds the slot 3 branches of the effect and overlay methods; slots 4 to
            // 8 below follow the same pattern with their own fields.
            BitmapBlender.thirdBitmap = slotBitmap3;

            EditphotoActivity.selectedSlot=3;
            EditphotoActivity.editImage3= slotUri3.toString();

            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri3.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot3);
            photoSlot3.setTag(slotUri3);
            EditphotoActivity.selectedImagePaths.add(slotUri3.toString());
        }
        else if(requestCode==slot4RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage = data.getData();

            try {
                slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri4 = selectedImage;
            BitmapBlender.fourthBitmap = slotBitmap4;

            EditphotoActivity.selectedSlot=4;
            EditphotoActivity.editImage4= slotUri4.toString();
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri4.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot4);

            photoSlot4.setTag(slotUri4);
            EditphotoActivity.selectedImagePaths.add(slotUri4.toString());
        }
        else if(requestCode==slot5RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage = data.getData();

            try {
                slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri5 = selectedImage;
            BitmapBlender.fifthBitmap = slotBitmap5;

            EditphotoActivity.selectedSlot=5;
            EditphotoActivity.editImage5= slotUri5.toString();

            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri5.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot5);
            photoSlot5.setTag(slotUri5);
            EditphotoActivity.selectedImagePaths.add(slotUri5.toString());
        }
        else if(requestCode==slot6RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage = data.getData();

            try {
                slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            slotUri6 = selectedImage;
            BitmapBlender.sixthBitmap = slotBitmap6;

            EditphotoActivity.selectedSlot=6;
            EditphotoActivity.editImage6= slotUri6.toString();
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri6.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot6);
            photoSlot6.setTag(slotUri6);
            EditphotoActivity.selectedImagePaths.add(slotUri6.toString());
        }
        else if(requestCode==slot7RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage =data.getData();

            try
            {
                slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            slotUri7 = selectedImage;
            BitmapBlender.seventhBitmap = slotBitmap7;

            EditphotoActivity.selectedSlot=7;
            EditphotoActivity.editImage7= slotUri7.toString();

            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri7.toString());
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot7);
            photoSlot7.setTag(slotUri7);
            EditphotoActivity.selectedImagePaths.add(slotUri7.toString());
        }
        else if(requestCode==slot8RequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri selectedImage = data.getData();

            try
            {
                slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            slotUri8 = selectedImage;
            // eighthBitmap is the last slot's blend source; slot 8 is the last branch tested in
            // each selection chain.
            BitmapBlender.eighthBitmap = slotBitmap8;

            EditphotoActivity.selectedSlot=8;
            EditphotoActivity.editImage8= slotUri8.toString();

            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(slotUri8.toString());
            req.resize(700,700);

            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot8);
            photoSlot8.setTag(slotUri8);
            EditphotoActivity.selectedImagePaths.add(slotUri8.toString());
        }
    }

    /**
     * Selects the tapped slot and clears the other seven selectedSlot flags, so at most one is
     * true after any tap. A slot with neither a picked URI nor a non-empty tag opens the gallery.
     * A slot whose tag is set but whose slotUriN is null only sets pendingState.
     */
    @Override
    public void onClick(View v)
    {
        // Only the eight slot views are registered with this listener in onCreateView, so each
        // case below handles one slot.
        switch (v.getId())
        {
            case R.id.image1:
            {
                selectedSlot1 = true;
                // Highlighting before the other flags are cleared still marks slot 1, because
                // highlightSelectedSlot tests selectedSlot1 first.
                highlightSelectedSlot();
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                EditphotoActivity.selectedSlot=1;
                // EditphotoActivity is told of the selection before the gallery opens or any
                // slotFilled flag changes.
                EditphotoActivity.onSlotSelected();
                if(slotUri1 ==null)
                {
                    // Tags were set to a non-null value in onCreateView, so getTag is not null
                    // here. An empty tag means the slot has not been filled in this view, and slot
                    // 1 then opens the gallery through pickImage with slot1RequestCode.
                    String tag=photoSlot1.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        pickImage();
                    }else
                    {
                        // the slot already shows an image
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {
                    // With a picked URI the slot becomes the target for single-slot effects and
                    // overlays. Slot 1 clears only slotFilled2, so flags for slots 3 to 8 may stay
                    // set, but slot 1 still wins because the effect and overlay chains test it
                    // first.
                    slotFilled1 = true;
                    slotFilled2 = false;
                    String fl1 = Boolean.toString(slotFilled1);
                }
                break;
            }

            case R.id.image2:
            {
                selectedSlot2 = true;
                // selectedSlot1 is cleared before the highlight refresh; a leftover slot 1
                // selection would otherwise take the highlight, since highlightSelectedSlot tests
                // slot 1 first.
                selectedSlot1 = false;
                highlightSelectedSlot();
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                EditphotoActivity.selectedSlot=2;
                EditphotoActivity.onSlotSelected();
                if(slotUri2 ==null)
                {
                    String tag=photoSlot2.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        // Slot 2 starts the pick directly with slot2RequestCode, so the result
                        // lands in the slot 2 branch of onActivityResult.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot2RequestCode);
                    }else
                    {
                        BitmapBlender.pendingState=1;
                    }

                }
                else
                {
                    // Clears only slotFilled1. Any of slotFilled3 to 8 that are set are higher, so
                    // slot 2 still comes first in the effect and overlay chains.
                    slotFilled2 = true;
                    slotFilled1 = false;
                }
                break;
            }

            case R.id.image3:
            {
                selectedSlot3 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                // From slot 3 on, every other selection flag is cleared before highlighting, so
                // the highlight lands on the tapped slot.
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=3;
                EditphotoActivity.onSlotSelected();
                if(slotUri3 ==null)
                {
                    String tag=photoSlot3.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot3RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    // The highlight was already refreshed above; refreshing it again here changes
                    // nothing, because every other selectedSlot flag is already false.
                    highlightSelectedSlot();
                    // Clears the lower flags 1 and 2 and leaves 4 to 8 as they are; because the
                    // chains test lower slots first, slot 3 becomes the target. Example: with
                    // slotFilled6 set earlier, tapping slot 3 makes slot 3 the target, and a later
                    // tap on slot 6 clears flags 1 to 5 again.
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = true;

                }
                break;
            }

            // Slots 4 to 8 repeat the slot 3 steps with their own flags, request code and
            // selectedSlot number.
            case R.id.image4:
            {
                selectedSlot4 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=4;
                EditphotoActivity.onSlotSelected();
                if(slotUri4 ==null)
                {
                    String tag=photoSlot4.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot4RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    highlightSelectedSlot();
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = false;
                    slotFilled4 = true;

                }
                break;
            }
            case R.id.image5:
            {
                selectedSlot5 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=5;
                EditphotoActivity.onSlotSelected();
                if(slotUri5 ==null)
                {
                    String tag=photoSlot5.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot5RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    highlightSelectedSlot();
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = false;
                    slotFilled4 = false;
                    slotFilled5 = true;

                }
                break;
            }
            case R.id.image6:
            {
                selectedSlot6 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot7 = false;
                selectedSlot8 = false;
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=6;
                EditphotoActivity.onSlotSelected();
                if(slotUri6 ==null)
                {
                    String tag=photoSlot6.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot6RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    highlightSelectedSlot();
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = false;
                    slotFilled4 = false;
                    slotFilled5 = false;
                    slotFilled6 = true;

                }
                break;
            }
            case R.id.image7:
            {
                selectedSlot7 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot8 = false;
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=7;
                EditphotoActivity.onSlotSelected();
                if(slotUri7 ==null)
                {
                    String tag=photoSlot7.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot7RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    highlightSelectedSlot();
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = false;
                    slotFilled4 = false;
                    slotFilled5 = false;
                    slotFilled6 = false;
                    slotFilled7 = true;

                }
                break;
            }
            case R.id.image8:
            {
                selectedSlot8 = true;
                selectedSlot1 = false;
                selectedSlot2 = false;
                selectedSlot3 = false;
                selectedSlot4 = false;
                selectedSlot5 = false;
                selectedSlot6 = false;
                selectedSlot7 = false;
                highlightSelectedSlot();
                EditphotoActivity.selectedSlot=8;
                EditphotoActivity.onSlotSelected();
                if(slotUri8 ==null)
                {
                    String tag=photoSlot8.getTag().toString();
                    if(tag.equalsIgnoreCase(""))
                    {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), slot8RequestCode);
                    }
                    else
                    {
                        BitmapBlender.pendingState=1;
                    }
                }
                else
                {

                    highlightSelectedSlot();
                    slotFilled2 = false;
                    slotFilled1 = false;
                    slotFilled3 = false;
                    slotFilled4 = false;
                    slotFilled5 = false;
                    slotFilled6 = false;
                    slotFilled7 = false;
                    // Slot 8 clears all seven other flags, so after this tap slot 8 is the only
                    // filled flag.
                    slotFilled8 = true;

                }
                break;
            }
        }
    }


    /**
     * Inflates the layout, binds the eight slots to the static fields and gives each one the same
     * click, long-click and drag handlers, then restores images from EditphotoActivity and
     * measures slot 1. Static methods that touch photoSlotN, stickerContainer or hostActivity need
     * this to have run.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_frag_8_1, container, false);
        final LinearLayout ll_ContainerFragment = rootView.findViewById(R.id.ll_ContainerFragment);
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        // hostActivity is replaced on each view creation, so the static methods use the activity
        // of the most recently created view.
        hostActivity = getActivity();

        ImageView bgImageView = rootView.findViewById(R.id.image_bg);

        photoSlot1 = rootView.findViewById(R.id.image1);
        // Each slot gets its own DragStartListener; a long press starts a drag that the other
        // slots, registered as drag listeners on the following lines, can receive.
        photoSlot1.setOnLongClickListener(new DragStartListener());
        photoSlot1.setOnClickListener(this);
        photoSlot1.setOnDragListener(this);
        // Clips the image to the view's outline, which by default comes from its background shape.
        photoSlot1.setClipToOutline(true);

        photoSlot2 = rootView.findViewById(R.id.image2);
        photoSlot2.setOnLongClickListener(new DragStartListener());
        photoSlot2.setOnClickListener(this);
        photoSlot2.setOnDragListener(this);
        photoSlot2.setClipToOutline(true);

        photoSlot3 = rootView.findViewById(R.id.image3);
        photoSlot3.setOnLongClickListener(new DragStartListener());
        photoSlot3.setOnClickListener(this);
        photoSlot3.setOnDragListener(this);
        photoSlot3.setClipToOutline(true);

        photoSlot4 = rootView.findViewById(R.id.image4);
        photoSlot4.setOnLongClickListener(new DragStartListener());
        photoSlot4.setOnClickListener(this);
        photoSlot4.setOnDragListener(this);
        photoSlot4.setClipToOutline(true);

        photoSlot5 = rootView.findViewById(R.id.image5);
        photoSlot5.setOnLongClickListener(new DragStartListener());
        photoSlot5.setOnClickListener(this);
        photoSlot5.setOnDragListener(this);
        photoSlot5.setClipToOutline(true);

        photoSlot6 = rootView.findViewById(R.id.image6);
        photoSlot6.setOnLongClickListener(new DragStartListener());
        photoSlot6.setOnClickListener(this);
        photoSlot6.setOnDragListener(this);
        photoSlot6.setClipToOutline(true);

        photoSlot7 = rootView.findViewById(R.id.image7);
        photoSlot7.setOnLongClickListener(new DragStartListener());
        photoSlot7.setOnClickListener(this);
        photoSlot7.setOnDragListener(this);
        photoSlot7.setClipToOutline(true);


        photoSlot8 = rootView.findViewById(R.id.image8);
        photoSlot8.setOnLongClickListener(new DragStartListener());
        photoSlot8.setOnClickListener(this);
        photoSlot8.setOnDragListener(this);
        photoSlot8.setClipToOutline(true);
        // Each tag starts empty so that the getTag().toString() checks in onClick and
        // applyEffectToSlots do not meet null; restored slots overwrite it below. Because the tags
        // are reset here, a slot filled before the view was rebuilt reads as empty unless its
        // editImage path is restored.
        photoSlot1.setTag("");
        photoSlot2.setTag("");
        photoSlot3.setTag("");
        photoSlot4.setTag("");
        photoSlot5.setTag("");
        photoSlot6.setTag("");
        photoSlot7.setTag("");
        photoSlot8.setTag("");
        // Refills the slots from the paths kept in EditphotoActivity. Each editImageN must be
        // non-null for equalsIgnoreCase to run. A restored slot gets its tag here; its slotUriN
        // and slotBitmapN are set by EditphotoActivity.
        if(!EditphotoActivity.editImage.equalsIgnoreCase(""))
        {   photoSlot1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), photoSlot1);

        }
        if(!EditphotoActivity.editImage2.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), photoSlot2);
            photoSlot2.setTag(EditphotoActivity.editImage2);
        }

        if(!EditphotoActivity.editImage3.equalsIgnoreCase("")) {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(),photoSlot3);
            photoSlot3.setTag(EditphotoActivity.editImage3);
        }
        if(!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            photoSlot4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), photoSlot4);
        }
        if(!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            photoSlot5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), photoSlot5);
        }
        if(!EditphotoActivity.editImage6.equalsIgnoreCase("")) {
            photoSlot6.setTag(EditphotoActivity.editImage6);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage6.toString(), photoSlot6);
        }
        if(!EditphotoActivity.editImage7.equalsIgnoreCase("")) {
            photoSlot7.setTag(EditphotoActivity.editImage7);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage7.toString(), photoSlot7);
        }
        if(!EditphotoActivity.editImage8.equalsIgnoreCase("")) {
            photoSlot8.setTag(EditphotoActivity.editImage8);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage8.toString(), photoSlot8);
        }




        ViewTreeObserver vto = photoSlot1.getViewTreeObserver();

        // remember the measured slot size once, for scaling the slot bitmaps
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first means later layout passes no longer update the size,
                // so the arrays keep the first measurement.
                photoSlot1.getViewTreeObserver().removeOnPreDrawListener(this);
                measuredHeight[0] = photoSlot1.getMeasuredHeight();
                measuredWidth[0] = photoSlot1.getMeasuredWidth();
                // Pinning the layout params to the measured size holds slot 1 at that size on
                // later layouts, the same size the effect bitmaps are scaled to.
                photoSlot1.getLayoutParams().width = measuredWidth[0];
                photoSlot1.getLayoutParams().height = measuredHeight[0];
                // Returning true lets the current frame go on drawing.
                return true;
            }
        });

        lastSticker = new StickerImageView(getActivity());
        // Loaded before the view is returned, so it is ready by the first tap, which is when
        // highlightSelectedSlot first runs.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        // Acts on whatever selection the static flags already hold: with no slot selected nothing
        // happens; with a slot still selected from an earlier view, that slot's image is mirrored
        // if its drawable is already a BitmapDrawable.
        flipSelectedHorizontally();
        return rootView;
    }

    /**
     * Swaps both the drawable and the tag of the dragged slot and the drop target, so a slot's tag
     * always describes the image it shows. slotUriN, slotBitmapN, the BitmapBlender fields and the
     * editImage paths are swapped with them, so effects, overlays and crops use the image now
     * shown. Dropping a slot on itself leaves it unchanged.
     */
    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        // Only the drop is acted on. For every other action, including ACTION_DRAG_STARTED, the
        // method just returns true, which keeps this view receiving the drag's later events.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView)v;
            // The source comes from the local state given to startDrag in DragStartListener. Local
            // state is only delivered within the same activity, and the cast expects the drag to
            // have started from a slot.
            ImageView source = (ImageView)((DragItem)event.getLocalState()).view;
            Drawable dTemp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(dTemp);

            // Tags are swapped through a temporary String, so the former target tag reaches the
            // source in its String form even if it was a Uri; the checks elsewhere call toString
            // and accept both.
            String tagTemp =v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(tagTemp);
            // Runs after the views and tags are swapped. swapSlotSources finds the two slots by
            // matching these views against photoSlot1 to photoSlot8.
            swapSlotSources(source, target);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and URIs of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second)
    {
        // indexOf compares with equals, which for views is identity, so a view that is not one of
        // the current slot fields gives -1 and the method returns with no changes.
        java.util.List<ImageView> views = Arrays.asList(photoSlot1, photoSlot2, photoSlot3, photoSlot4,
                photoSlot5, photoSlot6, photoSlot7, photoSlot8);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b)
        {
            return;
        }
        // The arrays hold the field values, not the fields, so whatever swap changes in them
        // reaches the static fields only through the assignments below.
        Bitmap[] bitmaps = {slotBitmap1, slotBitmap2, slotBitmap3, slotBitmap4, slotBitmap5, slotBitmap6, slotBitmap7, slotBitmap8};
        Uri[] uris = {slotUri1, slotUri2, slotUri3, slotUri4, slotUri5, slotUri6, slotUri7, slotUri8};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        slotBitmap1 = bitmaps[0]; slotBitmap2 = bitmaps[1]; slotBitmap3 = bitmaps[2]; slotBitmap4 = bitmaps[3];
        slotBitmap5 = bitmaps[4]; slotBitmap6 = bitmaps[5]; slotBitmap7 = bitmaps[6]; slotBitmap8 = bitmaps[7];
        slotUri1 = uris[0]; slotUri2 = uris[1]; slotUri3 = uris[2]; slotUri4 = uris[3];
        slotUri5 = uris[4]; slotUri6 = uris[5]; slotUri7 = uris[6]; slotUri8 = uris[7];
        // swapSlots receives 0-based indices, so dragging slot 2 onto slot 5 passes 1 and 4.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Starts a drag of the long-pressed slot. The clip data is empty; the source view travels in
     * the DragItem local state that onDrag reads, and DragShadowBuilder draws the slot itself
     * under the finger. Returning true consumes the long press.
     */
    public final class DragStartListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData clipData = ClipData.newPlainText("", "");
            DragItem dragItem = new DragItem(view);
            view.startDrag(clipData, new View.DragShadowBuilder(view), dragItem, 0);
            return true;
        }
    }

    /**
     * Carries the dragged view from DragStartListener to onDrag as the drag's local state.
     */
    public class DragItem {
        public View view;
        public DragItem(View view) {
            this.view = view;
        }
    }

    /**
     * Opens the gallery picker for slot 1. Started from the fragment, the result comes back to
     * this fragment's onActivityResult under slot1RequestCode and lands in the slot 1 branch.
     */
    public final void pickImage()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, slot1RequestCode);
    }

    /**
     * Applies a filter to slot images. filterMode 0 filters all eight slots once at least one tag
     * is non-empty; any other mode filters only the lowest slot whose slotFilled flag is set,
     * after checking that slot's tag. Outside mode 0 with no flag set, nothing happens. The input
     * is a stored bitmap, not what the slot shows, so earlier flips or rotations of the display
     * are replaced.
     */
    public static void applyEffectToSlots(BitmapFilter filter)
    {
       // 0 applies the effect to every slot
       if(EditphotoActivity.filterMode==0)
        {
            String tag1=photoSlot1.getTag().toString();
            String tag2=photoSlot2.getTag().toString();
            String tag3=photoSlot3.getTag().toString();
            String tag4=photoSlot4.getTag().toString();
            String tag5=photoSlot5.getTag().toString();
            String tag6=photoSlot6.getTag().toString();
            String tag7=photoSlot7.getTag().toString();
            String tag8=photoSlot8.getTag().toString();

            // The toast needs all eight tags empty; if even one is set, all eight slots are
            // filtered below from slotBitmap1 to slotBitmap8.
            if(tag1.equalsIgnoreCase("") &&tag2.equalsIgnoreCase("") && tag3.equalsIgnoreCase("") && tag4.equalsIgnoreCase("") && tag5.equalsIgnoreCase("") &&tag6.equalsIgnoreCase("")
            && tag7.equalsIgnoreCase("") && tag8.equalsIgnoreCase("") )
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {

                // createScaledBitmap with filter false scales without bilinear filtering. Example:
                // a 4000 by 3000 photo and a 350 by 420 slot give a 350 by 420 bitmap, stretched
                // to the slot's shape.
                photoSlot1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap1, measuredWidth[0], measuredHeight[0], false)));
                photoSlot2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap2, measuredWidth[0], measuredHeight[0], false)));
                photoSlot3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap3, measuredWidth[0], measuredHeight[0], false)));
                photoSlot4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap4, measuredWidth[0], measuredHeight[0], false)));
                photoSlot5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap5, measuredWidth[0], measuredHeight[0], false)));
                photoSlot6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap6, measuredWidth[0], measuredHeight[0], false)));
                photoSlot7.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap7, measuredWidth[0], measuredHeight[0], false)));
                photoSlot8.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(slotBitmap8, measuredWidth[0], measuredHeight[0], false)));
            }
        }

        else if(slotFilled1)
        {
            String tag1=photoSlot1.getTag().toString();
            if(tag1.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                // The slot is cleared before the new bitmap is set. Single-slot modes read
                // BitmapBlender.firstBitmap rather than slotBitmap1; onActivityResult and onResume
                // keep the two equal.
                photoSlot1.setImageBitmap(null);
                photoSlot1.setImageResource(0);

                photoSlot1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
        else if(slotFilled2)
        {
            String tag2=photoSlot2.getTag().toString();
            if(tag2.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot2.setImageBitmap(null);
                photoSlot2.setImageResource(0);

                photoSlot2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }

        else if(slotFilled3)
        {
            String tag3=photoSlot3.getTag().toString();
            if(tag3.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot3.setImageBitmap(null);
                photoSlot3.setImageResource(0);

                photoSlot3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }

        else if(slotFilled4)
        {
            String tag4=photoSlot4.getTag().toString();
            if(tag4.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot4.setImageBitmap(null);
                photoSlot4.setImageResource(0);

                photoSlot4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }

        else if(slotFilled5)
        {
            String tag5=photoSlot5.getTag().toString();
            if(tag5.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot5.setImageBitmap(null);
                photoSlot5.setImageResource(0);
                photoSlot5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
        else if(slotFilled6)
        {
            String tag6=photoSlot6.getTag().toString();
            if(tag6.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot6.setImageBitmap(null);
                photoSlot6.setImageResource(0);

                photoSlot6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
        else if(slotFilled7)
        {
            String tag7=photoSlot7.getTag().toString();
            if(tag7.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else {
                photoSlot7.setImageBitmap(null);
                photoSlot7.setImageResource(0);

                photoSlot7.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.seventhBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
        else if(slotFilled8)
        {
            String tag8=photoSlot8.getTag().toString();
            if(tag8.equalsIgnoreCase(""))
            {
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
            else
            {
                photoSlot8.setImageBitmap(null);
                photoSlot8.setImageResource(0);

                photoSlot8.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.eighthBitmap, measuredWidth[0], measuredHeight[0], false)));
            }
        }
    }

    /**
     * Creates a sticker from the bitmap, records it for hideStickerControls and adds it to the
     * container, so the container must have been bound by onCreateView. Each call makes a new
     * view, so adding one bitmap twice gives two stickers.
     */
    public static void addSticker(Context context, Bitmap bitmap)
    {
        lastSticker = new StickerImageView(context);
        lastSticker.setImageBitmap(bitmap);
        stickerImageViews.add(lastSticker);
        stickerContainer.addView(lastSticker);
    }

    /**
     * Blends overlayBitmap with a slot image using PorterDuff OVERLAY. Unlike applyEffectToSlots
     * it ignores filterMode and tags: the lowest slot with slotFilled set is blended, and when
     * none is set all eight are. Only the display changes, so a second overlay is computed from
     * BitmapBlender's bitmap again, not from the previous result.
     */
    public static void applyOverlayToSlots(Bitmap overlayBitmap)
    {
        if(slotFilled1)
        {
            photoSlot1.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled2)
        {
            photoSlot2.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled3)
        {
            photoSlot3.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled4)
        {
            photoSlot4.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled5)
        {
            photoSlot5.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled6)
        {
            photoSlot6.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled7)
        {
            photoSlot7.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.seventhBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if(slotFilled8)
        {
            photoSlot8.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.eighthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else{
            photoSlot1.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot2.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot3.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot4.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot5.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot6.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot7.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.seventhBitmap, PorterDuff.Mode.OVERLAY));
            photoSlot8.setImageBitmap(BitmapBlender.blend(overlayBitmap, BitmapBlender.eighthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    /**
     * Maps a 0 to 100 progress value to a view rotation of -180 to 180 degrees for the first
     * selected slot, with 50 meaning no rotation: 0 gives -180, 25 gives -90, 75 gives 90, 100
     * gives 180. It sets the view's rotation property, so the bitmap is untouched and each call
     * replaces the previous angle.
     */
    public static void setRotationFromProgress(int percentage) {
        if (selectedSlot1) {
            if (percentage <= 50) {
                // Integer arithmetic multiplies before dividing and truncates toward zero: 49
                // gives 1 * -180 / 50, which is -3.6 and becomes -3.
                photoSlot1.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot1.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot2) {
            if (percentage <= 50) {
                photoSlot2.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot2.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot3) {
            if (percentage <= 50) {
                photoSlot3.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot3.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot4) {
            if (percentage <= 50) {
                photoSlot4.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot4.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot5) {
            if (percentage <= 50) {
                photoSlot5.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot5.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot6) {
            if (percentage <= 50) {
                photoSlot6.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot6.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot7) {
            if (percentage <= 50) {
                photoSlot7.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot7.setRotation((percentage - 50) * 180 / 50);
            }
        } else if (selectedSlot8) {
            if (percentage <= 50) {
                photoSlot8.setRotation((50 - percentage) * -180 / 50);
            } else {
                photoSlot8.setRotation((percentage - 50) * 180 / 50);
            }
        }
    }

    /**
     * Bakes a rotation into the first selected slot's image through rotateView, so unlike
     * setRotationFromProgress repeated calls add up; four calls of 90 degrees bring the image back
     * to its starting orientation.
     */
    public static void rotateSelectedSlot(int degree) {
        if (selectedSlot1) {
            rotateView(photoSlot1, degree);
        } else if (selectedSlot2) {
            rotateView(photoSlot2, degree);
        } else if (selectedSlot3) {
            rotateView(photoSlot3, degree);
        } else if (selectedSlot4) {
            rotateView(photoSlot4, degree);
        } else if (selectedSlot5) {
            rotateView(photoSlot5, degree);
        } else if (selectedSlot6) {
            rotateView(photoSlot6, degree);
        } else if (selectedSlot7) {
            rotateView(photoSlot7, degree);
        } else if (selectedSlot8) {
            rotateView(photoSlot8, degree);
        }
    }

    /**
     * A slot whose current drawable is not a BitmapDrawable is left as it is. Only the first
     * selected slot, counting from 1, is flipped.
     */
    public static void flipSelectedHorizontally() {
        if (selectedSlot1) {
            if (!(photoSlot1.getDrawable() instanceof BitmapDrawable)) return;
            // Flip code 22 selects the horizontal mirror in flipBitmap. The flipped copy replaces
            // only the displayed image, not slotBitmap1 or the blend source, so a later effect or
            // overlay starts from the unflipped bitmap.
            photoSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot1.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot2) {
            if (!(photoSlot2.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot2.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot3) {
            if (!(photoSlot3.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot3.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot4) {
            if (!(photoSlot4.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot4.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot5) {
            if (!(photoSlot5.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot5.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot5.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot6) {
            if (!(photoSlot6.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot6.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot6.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot7) {
            if (!(photoSlot7.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot7.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot7.getDrawable()).getBitmap(), 22));
        } else if (selectedSlot8) {
            if (!(photoSlot8.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot8.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot8.getDrawable()).getBitmap(), 22));
        }
    }

    /**
     * Mirrors the first selected slot top to bottom with flip code 23, under the same rules as the
     * horizontal flip: a slot whose drawable is not a BitmapDrawable is skipped, and only the
     * displayed image changes.
     */
    public static void flipSelectedVertically() {
        if (selectedSlot1) {
            if (!(photoSlot1.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot1.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot1.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot2) {
            if (!(photoSlot2.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot2.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot2.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot3) {
            if (!(photoSlot3.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot3.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot3.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot4) {
            if (!(photoSlot4.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot4.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot4.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot5) {
            if (!(photoSlot5.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot5.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot5.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot6) {
            if (!(photoSlot6.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot6.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot6.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot7) {
            if (!(photoSlot7.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot7.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot7.getDrawable()).getBitmap(), 23));
        } else if (selectedSlot8) {
            if (!(photoSlot8.getDrawable() instanceof BitmapDrawable)) return;
            photoSlot8.setImageBitmap(flipBitmap(((BitmapDrawable) photoSlot8.getDrawable()).getBitmap(), 23));
        }
    }

    /**
     * Returns a mirrored copy of source: 23 flips vertically, 22 horizontally, and any other code
     * returns null without reading source. createBitmap moves the mirrored result back into
     * positive coordinates, so the size is unchanged; a 400 by 300 bitmap stays 400 by 300.
     */
    public static Bitmap flipBitmap(Bitmap source, int flip) {
        Matrix matrix = new Matrix();
        if (flip == 23) {
            matrix.preScale(1.0F, -1.0F); //vertical flip
        } else if (flip != 22) {
            return null;
        } else {
            matrix.preScale(-1.0F, 1.0F); //horizontal flip
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }



    /**
     * Starts a crop of the first selected slot's slotUriN. Each slot has its own crop request code
     * and cache file name, and the result goes to hostActivity's onActivityResult under that code.
     * Any exception from starting the crop is printed and leaves the fragment's state unchanged.
     */
    public static void cropSelectedSlot() {
        if (selectedSlot1) {
            try {
                startCrop(slotUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (selectedSlot2) {
            try {
                startCrop(slotUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (selectedSlot3) {
            try {
                startCrop(slotUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (selectedSlot4) {
            try {
                startCrop(slotUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else if (selectedSlot5) {
            try {
                startCrop(slotUri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else if (selectedSlot6) {
            try {
                startCrop(slotUri6, 7, SAMPLE_CROPPED_IMAGE_NAME5);
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        } else if (selectedSlot7) {
            try {
                startCrop(slotUri7, 11, SAMPLE_CROPPED_IMAGE_NAME6);
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } else if (selectedSlot8) {
            try {
                startCrop(slotUri8, 12, SAMPLE_CROPPED_IMAGE_NAME7);
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery for the first selected slot through hostActivity, so the result goes to
     * the activity's onActivityResult rather than this fragment's. Nothing happens when no slot is
     * selected, and a live view is needed for hostActivity to be set.
     */
    public static void pickImageForSelectedSlot()
    {
        if (selectedSlot1)
        {
            // The pick codes 8, 9, 10 and 13 to 17 differ from the crop codes in cropSelectedSlot,
            // so the activity can tell a pick from a crop.
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (selectedSlot2)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (selectedSlot3)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (selectedSlot4)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (selectedSlot5)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        } else if (selectedSlot6)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 15);
        } else if (selectedSlot7)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 16);
        } else if (selectedSlot8)
        {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 17);
        }
    }

    /**
     * Gives the first selected slot a new ImageTouchListener. A view holds one touch listener, so
     * this replaces any earlier one on that slot, while slots set up before keep theirs.
     */
    public static void setTouchListenerOnSelectedSlot() {
        if(selectedSlot1)
        {
            photoSlot1.setOnTouchListener(new ImageTouchListener());
        } else if(selectedSlot2)
        {
            photoSlot2.setOnTouchListener(new ImageTouchListener());
        } else if(selectedSlot3)
        {
            photoSlot3.setOnTouchListener(new ImageTouchListener());
        }
        else if(selectedSlot4)
        {
            photoSlot4.setOnTouchListener(new ImageTouchListener());
        }
        else if(selectedSlot5)
        {
            photoSlot5.setOnTouchListener(new ImageTouchListener());
        }
        else if(selectedSlot6)
        {
            photoSlot6.setOnTouchListener(new ImageTouchListener());
        }
        else if(selectedSlot7)
        {
            photoSlot7.setOnTouchListener(new ImageTouchListener());
        }
        else if(selectedSlot8)
        {
            photoSlot8.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Forgets every picked URI without touching images, tags, bitmaps or slotFilled flags.
     * Afterwards a tap on a slot that shows an image takes the pendingState path in onClick.
     */
    public static void clearUris() {
        slotUri1 = null;
        slotUri2 = null;
        slotUri3 = null;
        slotUri4 = null;
        slotUri5 = null;
        slotUri6 = null;
        slotUri7 = null;
        slotUri8 = null;
    }

    /**
     * Removes the first selected slot's drawable; resource id 0 sets no image. The tag, URI and
     * bitmaps stay, so onClick and applyEffectToSlots still treat the slot as filled, and an
     * effect on it can bring its image back.
     */
    public static void clearSelectedImage() {
        if (selectedSlot1) {
            photoSlot1.setImageResource(0);
        } else if (selectedSlot2) {
            photoSlot2.setImageResource(0);
        } else if (selectedSlot3) {
            photoSlot3.setImageResource(0);
        } else if (selectedSlot4) {
            photoSlot4.setImageResource(0);
        } else if (selectedSlot5) {
            photoSlot5.setImageResource(0);
        } else if (selectedSlot6) {
            photoSlot6.setImageResource(0);
        } else if (selectedSlot7) {
            photoSlot7.setImageResource(0);
        } else if (selectedSlot8) {
            photoSlot8.setImageResource(0);
        }
    }

    /**
     * Hides the control handles of each recorded sticker, image stickers first, then text
     * stickers; null entries are skipped.
     */
    public static void hideStickerControls()
    {
        for (int i = 0; i < stickerImageViews.size(); i++)
        {
            if (stickerImageViews.get(i) != null)
            {
                ((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < stickerTextViews.size(); i++)
        {
            if (stickerTextViews.get(i) != null)
            {
                ((StickerTextView) stickerTextViews.get(i)).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Starts a UCrop screen from hostActivity for source, writing to a file named
     * generatedImageName in the app cache directory. A slot always passes the same name, so each
     * new crop of that slot targets the same file. The result arrives in the activity's
     * onActivityResult under requestCode.
     */
    public static void startCrop(Uri source, int requestCode, String generatedImageName) {
        UCrop.of(source, Uri.fromFile(new File(hostActivity.getCacheDir(), generatedImageName))).start(hostActivity, requestCode);
    }

    /**
     * Unlike setRotation, this bakes the rotation into a new bitmap of the view as drawn without
     * its foreground, so
     * repeated calls add up. The result's bounds grow to fit. A 400 by 300 view turned 90 degrees
     * yields 300 by 400; a 100 by 100 view turned 45 degrees yields about 142 by 142.
     */
    public static void rotateView(ImageView view, int degree) {
        view.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Drawable foreground = view.getForeground();
        // The foreground holds the selection highlight; it is removed before the capture so the
        // highlight is not baked into the new image, and it is put back at the end.
        view.setForeground(null);
        // Destroying the cache first makes getDrawingCache draw the view again without the
        // foreground, instead of returning an older capture.
        view.destroyDrawingCache();
        Bitmap cache = view.getDrawingCache();
        // The capture of the view is rotated, not the slot's stored bitmap, so the result includes
        // the view's background and its scaling at the current size.
        view.setImageBitmap(Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight(), matrix, true));
        view.setForeground(foreground);
    }

    /**
     * Reloads the selected slot from EditphotoActivity.editedUriN after an edit made elsewhere.
     * The two passes handle slotImageUpdated and slotImageReplaced separately; if both are set, the
     * slot is reloaded twice. A flag is cleared only when some slot is selected, so with no
     * selection it stays set until a later resume.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(EditphotoActivity.slotImageUpdated&& selectedSlot1)
        {
            // On an IOException the catch falls back to the current blend source, so slotBitmap1
            // and BitmapBlender.firstBitmap end up equal either way.
            slotBitmap1=null;
            try
            {
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap1 = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap = slotBitmap1;
            photoSlot1.setImageResource(0);
            Picasso loader = Picasso.get();
            // Only the bitmaps and the display follow editedUri1; slotUri1 and the slot tag are
            // not changed here.
            RequestCreator req = loader.load(EditphotoActivity.editedUri1);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot1);
            // The flag is cleared only in the branch that ran, so the reload is used up by the
            // first selected slot.
            EditphotoActivity.slotImageUpdated=false;

        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot2)
        {
            slotBitmap2=null;
            try
            {
                slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap2 = BitmapBlender.secondBitmap;
            }

            BitmapBlender.secondBitmap = slotBitmap2;
            photoSlot2.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri2);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot2);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot3)
        {
            slotBitmap3=null;
            try
            {
                slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap3 = BitmapBlender.thirdBitmap;
            }

            BitmapBlender.thirdBitmap = slotBitmap3;
            photoSlot3.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri3);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot3);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot4)
        {
            slotBitmap4=null;
            try
            {
                slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap4 = BitmapBlender.fourthBitmap;
            }

            BitmapBlender.fourthBitmap = slotBitmap4;
            photoSlot4.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri4);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot4);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot5)
        {
            slotBitmap5=null;
            try
            {
                slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri5);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap5 = BitmapBlender.fifthBitmap;
            }

            BitmapBlender.fifthBitmap = slotBitmap5;
            photoSlot5.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri5);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot5);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot6)
        {
            slotBitmap6=null;
            try
            {
                slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap6 = BitmapBlender.sixthBitmap;
            }

            BitmapBlender.sixthBitmap = slotBitmap6;
            photoSlot6.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri6);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot6);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot7)
        {
            slotBitmap7=null;
            try
            {
                slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri7);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap7 = BitmapBlender.seventhBitmap;
            }

            BitmapBlender.seventhBitmap = slotBitmap7;
            photoSlot7.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri7);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot7);
            EditphotoActivity.slotImageUpdated=false;
        }
        else if(EditphotoActivity.slotImageUpdated && selectedSlot8)
        {
            slotBitmap8=null;
            try
            {
                slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri8);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap8 = BitmapBlender.eighthBitmap;
            }

            BitmapBlender.eighthBitmap = slotBitmap8;
            photoSlot8.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri8);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot8);
            EditphotoActivity.slotImageUpdated=false;
        }
        // Same reload as above, keyed on slotImageReplaced. This is a separate if, so it runs even
        // when the first pass already reloaded.
        if(EditphotoActivity.slotImageReplaced&& selectedSlot1)
        {
            slotBitmap1=null;
            try
            {
                slotBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e)
            {
                e.printStackTrace();
                slotBitmap1 = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap = slotBitmap1;
            photoSlot1.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri1);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot1);
            EditphotoActivity.slotImageReplaced=false;

        }
        else  if(EditphotoActivity.slotImageReplaced && selectedSlot2)
            {
        slotBitmap2=null;
        try
        {
            slotBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
        } catch (IOException e)
        {
            e.printStackTrace();
            slotBitmap2 = BitmapBlender.secondBitmap;
        }

        BitmapBlender.secondBitmap = slotBitmap2;
        photoSlot2.setImageResource(0);
        Picasso loader = Picasso.get();
        RequestCreator req = loader.load(EditphotoActivity.editedUri2);
        req.resize(700,700);
        req.placeholder(R.mipmap.ic_launcher);
        req.error(R.mipmap.ic_launcher);
        req.into(photoSlot2);
        EditphotoActivity.slotImageReplaced=false;
        }
        else  if(EditphotoActivity.slotImageReplaced && selectedSlot3)
            {
            slotBitmap3=null;
            try
            {
            slotBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e)
            {
            e.printStackTrace();
            slotBitmap3 = BitmapBlender.thirdBitmap;
            }

            BitmapBlender.thirdBitmap = slotBitmap3;
            photoSlot3.setImageResource(0);
            Picasso loader = Picasso.get();
            RequestCreator req = loader.load(EditphotoActivity.editedUri3);
            req.resize(700,700);
            req.placeholder(R.mipmap.ic_launcher);
            req.error(R.mipmap.ic_launcher);
            req.into(photoSlot3);
            EditphotoActivity.slotImageReplaced=false;
            }
            else  if(EditphotoActivity.slotImageReplaced && selectedSlot4)
            {
                slotBitmap4=null;
                try
                {
                    slotBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    slotBitmap4 = BitmapBlender.fourthBitmap;
                }

                BitmapBlender.fourthBitmap = slotBitmap4;
                photoSlot4.setImageResource(0);
                Picasso loader = Picasso.get();
                RequestCreator req = loader.load(EditphotoActivity.editedUri4);
                req.resize(700,700);
                req.placeholder(R.mipmap.ic_launcher);
                req.error(R.mipmap.ic_launcher);
                req.into(photoSlot4);
                EditphotoActivity.slotImageReplaced=false;
            }
            else  if(EditphotoActivity.slotImageReplaced && selectedSlot5)
            {
                slotBitmap5=null;
                try
                {
                    slotBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri5);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    slotBitmap5 = BitmapBlender.fifthBitmap;
                }

                BitmapBlender.fifthBitmap = slotBitmap5;
                photoSlot5.setImageResource(0);
                Picasso loader = Picasso.get();
                RequestCreator req = loader.load(EditphotoActivity.editedUri5);
                req.resize(700,700);
                req.placeholder(R.mipmap.ic_launcher);
                req.error(R.mipmap.ic_launcher);
                req.into(photoSlot5);
                EditphotoActivity.slotImageReplaced=false;
            }
            else  if(EditphotoActivity.slotImageReplaced && selectedSlot6)
            {
                slotBitmap6=null;
                try
                {
                    slotBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    slotBitmap6 = BitmapBlender.sixthBitmap;
                }

                BitmapBlender.sixthBitmap = slotBitmap6;
                photoSlot6.setImageResource(0);
                Picasso loader = Picasso.get();
                RequestCreator req = loader.load(EditphotoActivity.editedUri6);
                req.resize(700,700);
                req.placeholder(R.mipmap.ic_launcher);
                req.error(R.mipmap.ic_launcher);
                req.into(photoSlot6);
                EditphotoActivity.slotImageReplaced=false;
            }
            else  if(EditphotoActivity.slotImageReplaced && selectedSlot7)
            {
                slotBitmap7=null;
                try
                {
                    slotBitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),EditphotoActivity.editedUri7);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    slotBitmap7 = BitmapBlender.seventhBitmap;
                }

                BitmapBlender.seventhBitmap = slotBitmap7;
                photoSlot7.setImageResource(0);
                Picasso loader = Picasso.get();
                RequestCreator req = loader.load(EditphotoActivity.editedUri7);
                req.resize(700,700);
                req.placeholder(R.mipmap.ic_launcher);
                req.error(R.mipmap.ic_launcher);
                req.into(photoSlot7);
                EditphotoActivity.slotImageReplaced=false;
            }
            else  if(EditphotoActivity.slotImageReplaced && selectedSlot8)
            {
                slotBitmap8=null;
                try
                {
                    slotBitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri8);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    slotBitmap8 = BitmapBlender.eighthBitmap;
                }

                BitmapBlender.eighthBitmap = slotBitmap8;
                photoSlot8.setImageResource(0);
                Picasso loader = Picasso.get();
                RequestCreator req = loader.load(EditphotoActivity.editedUri8);
                req.resize(700,700);
                req.placeholder(R.mipmap.ic_launcher);
                req.error(R.mipmap.ic_launcher);
                req.into(photoSlot8);
                EditphotoActivity.slotImageReplaced=false;
            }




    }

    @Override
    public void onDestroyView() {
        // The sticker lists are emptied first, so hideStickerControls afterwards reaches only
        // stickers added later.
        stickerImageViews.clear();
        stickerTextViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (photoSlot1 == rootView.findViewById(R.id.image1)) {
            photoSlot1 = photoSlot2 = photoSlot3 = photoSlot4 = photoSlot5 = photoSlot6 = photoSlot7 = photoSlot8 = null;
            lastSticker = null;
            stickerContainer = null;
            hostActivity = null;
        }
        // super is called last, after the static references have been released.
        super.onDestroyView();
    }

    /**
     * Puts highlightDrawable in the foreground of the first selected slot and clears the other
     * seven. With no slot selected no foreground changes. rotateView removes this foreground
     * during its capture, so the highlight stays an overlay rather than part of the image.
     */
    public void highlightSelectedSlot()
    {
        if(selectedSlot1)
        {
            photoSlot1.setForeground(highlightDrawable);
            photoSlot2.setForeground(null);
            photoSlot3.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot2)
        {
            photoSlot2.setForeground(highlightDrawable);
            photoSlot1.setForeground(null);
            photoSlot3.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot3)
        {
            photoSlot3.setForeground(highlightDrawable);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot4)
        {
            photoSlot4.setForeground(highlightDrawable);
            photoSlot3.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot5)
        {
            photoSlot5.setForeground(highlightDrawable);
            photoSlot4.setForeground(null);
            photoSlot3.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot6)
        {
            photoSlot6.setForeground(highlightDrawable);
            photoSlot3.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot7.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot7)
        {
            photoSlot7.setForeground(highlightDrawable);
            photoSlot3.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot8.setForeground(null);
        }
        else if(selectedSlot8)
        {
            photoSlot8.setForeground(highlightDrawable);
            photoSlot3.setForeground(null);
            photoSlot2.setForeground(null);
            photoSlot1.setForeground(null);
            photoSlot5.setForeground(null);
            photoSlot4.setForeground(null);
            photoSlot6.setForeground(null);
            photoSlot7.setForeground(null);
        }
    }

}
