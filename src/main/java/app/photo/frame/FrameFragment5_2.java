/*
 * Shows a five-slot photo frame whose slots each hold a picked picture, and lets the editor
 * filter, blend, rotate, flip, crop and swap the picture in the selected slot. Nearly all state is
 * static: the five slot views, their Uris and full-size bitmaps, the slot1Active..slot5Active
 * selection and the applyTo flags, so EditphotoActivity and other callers reach it through static
 * methods without holding an instance. A click on a slot selects it and either opens the image
 * picker or highlights it; onActivityResult decodes the pick, mirrors it into BitmapBlender and
 * EditphotoActivity, and loads a 700 by 700 copy into the view. The static helpers act on
 * whichever slot flag is set, testing slot 1 first, and need onCreateView to have run so the views
 * exist. A long press drags a slot, and a drop swaps pictures, tags and sources between the two
 * slots.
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
 * Serves as the click listener and drop listener of all five slot views, which onCreateView
 * registers on it; one instance therefore receives every slot's clicks and drops and tells them
 * apart by view id or by the view passed in.
 */
public class FrameFragment5_2 extends Fragment implements  View.OnClickListener,View.OnDragListener {
    /**
     * Full-resolution bitmaps decoded from each slot's pick, in slot order. onActivityResult and
     * onResume copy each into the BitmapBlender field of the same position right after decoding,
     * and a drop swaps them between slots.
     */
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;
    public static Bitmap fourthBitmap;
    public static Bitmap fifthBitmap;

    /**
     * Parent that addSticker adds sticker views to; set in onCreateView and cleared by
     * onDestroyView of the instance that set it.
     */
    public static FrameLayout sticker_container;

    /**
     * Every sticker added by addSticker, in the order added. hideStickerControls casts each
     * non-null entry to StickerImageView, so only that type may go in; onDestroyView empties the
     * list.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    public static StickerImageView currentSticker;

    /**
     * Cache file names for crop output, one per slot in order slot 1 to slot 5; cropSelected
     * passes a different name for each slot so crops of different slots land in separate files.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";

    /**
     * Request code of slot 1's picker, matched in onActivityResult; it differs from the codes of
     * slots 2 to 5 so each result finds its slot.
     */
    public static int PICK_IMAGE1 = 1;

    /**
     * Which slot is selected. Every onClick case sets exactly one of these true and the other four
     * false; the static helpers test them from slot 1 to slot 5 and do nothing when none is set.
     */
    public static boolean slot1Active = false;
    public static boolean slot2Active = false;
    public static boolean slot3Active = false;
    public static boolean slot4Active = false;
    public static boolean slot5Active = false;

    /**
     * Text stickers; hideStickerControls casts each non-null entry to StickerTextView. This class
     * only reads and clears the list.
     */
    public static ArrayList<View> textViews = new ArrayList<>();
    /**
     * Request codes for slots 2 to 5, each distinct from the others and from PICK_IMAGE1, so
     * onActivityResult can route a result to one branch.
     */
    public int PICK_IMAGE2 = 512;
    public int PICK_IMAGE3 = 111;
    public int PICK_IMAGE4 = 112;
    public int PICK_IMAGE5 = 113;
    /**
     * Target slot for applyFilter when filterMode is not 0, and for applyOverlay. Both test these
     * flags from first to fifth, so the lowest-numbered flag still true wins. onClick sets the
     * clicked slot's flag only when that slot already has a Uri. Example: click slot 3, then slot
     * 1; applyToThird stays true, applyToFirst becomes true, and slot 1 is the target.
     */
    public static boolean applyToFirst;
    public static boolean applyToSecond;
    public static boolean applyToThird;
    public static boolean applyToFourth;
    public static boolean applyToFifth;
    /**
     * Inflated layout, kept so onDestroyView can check whether the static slot views still belong
     * to this instance.
     */
    public View rootView;
    /**
     * Foreground that updateHighlight puts on the selected slot; loaded at the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;


    /**
     * Local state carried by a drag: the slot view the long press started on, read back in onDrag
     * to find the other side of the swap.
     */
    public class DragPayload{



        public View view;

        public DragPayload(View view) {
            this.view = view;

        }
    }

    /**
     * Long-press handler on every slot. It starts a drag whose shadow is the pressed view and
     * whose local state names it, and returns true so the long press counts as handled.
     */
    public final class DragStartListener implements View.OnLongClickListener{
        @Override
        public boolean onLongClick(View view) {
            // The clip data is a plain-text item with an empty label and text; onDrag reads only
            // the local state, never the clip.
            String string="";
            ClipData data= ClipData.newPlainText(string,string);
            View.DragShadowBuilder shadowBuilder= new View.DragShadowBuilder(view);
            DragPayload payload = new DragPayload(view);
            // The payload travels as the drag's local state, which drop listeners in the same
            // process read back through getLocalState; flag 0 asks for no extra drag options.
            view.startDrag(data,shadowBuilder,payload,0);
            return true;
        }}

    /**
     * Replaces slot images with bitmapFilter's output applied to BitmapBlender's full-size bitmaps
     * scaled down, not to what the view shows, so rotateImageView and flip results on screen are
     * discarded. filterMode 0 targets all five slots at once; any other mode picks one slot by the
     * first applyTo flag set, and a slot whose tag is empty gets a toast instead of a filter.
     */
    public static void applyFilter(BitmapFilter bitmapFilter) {
        // The target size is slot 1's, as the other frames measure it (the pre-draw listener
        // that measures it is added only by a pick).
        measurewidth[0] = slotView1.getWidth();
        // Example: if slot 1 is laid out at 540 by 360 pixels, the filtered bitmap for whichever
        // slot is targeted is 540 by 360.
        MeasureHeight[0] = slotView1.getHeight();
        // filterMode lives in EditphotoActivity; any value other than 0 falls through to the
        // per-slot applyTo flags.
        if (EditphotoActivity.filterMode == 0) {

            // filterMode 0 filters all five slots if any one slot's tag is non-empty. An
            // empty-string tag is the marker for an empty slot, set in onCreateView. All five
            // BitmapBlender bitmaps are read in this branch.
            if (!slotView1.getTag().toString().equalsIgnoreCase("") || !slotView2.getTag().toString().equalsIgnoreCase("") || !slotView3.getTag().toString().equalsIgnoreCase("")
                    || !slotView4.getTag().toString().equalsIgnoreCase("") || !slotView5.getTag().toString().equalsIgnoreCase("")) {
                // Every slot is scaled to slot 1's size, not its own.
                slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measurewidth[0], MeasureHeight[0], false)));
                slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measurewidth[0], MeasureHeight[0], false)));
                slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measurewidth[0], MeasureHeight[0], false)));
                slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measurewidth[0], MeasureHeight[0], false)));
                slotView5.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else {
                // The toast uses the static hostActivity, which onCreateView sets.
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();

            }
        } else if (applyToFirst) {

            // Only a slot whose tag is non-empty is filtered; its current drawable is cleared
            // first and then replaced with the filtered bitmap.
            if (!slotView1.getTag().toString().equalsIgnoreCase("")) {
                slotView1.setImageBitmap(null);
                slotView1.setImageResource(0);
                slotView1.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();


        } else if (applyToSecond) {
            if (!slotView2.getTag().toString().equalsIgnoreCase("")) {
                slotView2.setImageBitmap(null);
                slotView2.setImageResource(0);
                slotView2.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();

        } else if (applyToThird) {
            if (!slotView3.getTag().toString().equalsIgnoreCase("")) {
                slotView3.setImageBitmap(null);
                slotView3.setImageResource(0);
                slotView3.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();

        } else if (applyToFourth) {
            if (!slotView4.getTag().toString().equalsIgnoreCase("")) {
                slotView4.setImageBitmap(null);
                slotView4.setImageResource(0);
                slotView4.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();

        } else if (applyToFifth) {
            if (!slotView5.getTag().toString().equalsIgnoreCase("")) {
                slotView5.setImageBitmap(null);
                slotView5.setImageResource(0);
                slotView5.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, measurewidth[0], MeasureHeight[0], false)));
            } else
                Toast.makeText(hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Starts the system image picker through the fragment, so the result comes back to this
     * fragment's onActivityResult under PICK_IMAGE1 and lands in slot 1.
     */
    public final void pickImage()
    {
        Intent  intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent,PICK_IMAGE1);
    }

    /**
     * Handles picker results for slots 1 to 5, one branch per request code. Each branch decodes
     * the picked image, records its Uri in the slot field, BitmapBlender and EditphotoActivity,
     * loads a downscaled copy into the slot view and sets the view's tag to the Uri so the slot no
     * longer counts as empty. A result that is not RESULT_OK changes no slot.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode,data);

        if(requestCode == PICK_IMAGE1 && resultCode == Activity.RESULT_OK && null != data)
        {

            // getData carries the content Uri of the picked image.
            Uri pickedUri = data.getData();
            try {
                // getBitmap decodes at full resolution. If it throws, the slot keeps its previous
                // Uri, bitmap and tag, and nothing below runs.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after a successful decode, so from now on onClick treats slot
            // 1 as filled and highlights it instead of reopening the picker.
            firstUri = pickedUri;
            BitmapBlender.firstBitmap=firstBitmap;
            // selectedSlot and editImage tell EditphotoActivity which slot and picture were
            // picked; editImage is also what onCreateView reloads slot 1 from when the view is
            // rebuilt.
            EditphotoActivity.selectedSlot=1;
            EditphotoActivity.editImage = firstUri.toString();
            EditphotoActivity.selectedImagePaths.add(firstUri.toString());
            // Picasso loads asynchronously. The resize makes the shown bitmap 700 by 700 pixels
            // whatever the source size, while the full-size decode stays in firstBitmap; the
            // launcher icon shows while loading and on failure.
            RequestCreator imgreq1 = Picasso.get().load(firstUri.toString());

            imgreq1.resize(700, 700);
            imgreq1.placeholder(R.mipmap.ic_launcher);
            imgreq1.error(R.mipmap.ic_launcher);
            imgreq1.into(FrameFragment5_2.slotView1);
             // The tag holds the Uri object itself; tag checks elsewhere call toString on it,
             // which gives the Uri's text and so is non-empty.
             FrameFragment5_2.slotView1.setTag(firstUri);

        }
        else if(requestCode == PICK_IMAGE2 && resultCode == Activity.RESULT_OK)
        {

            // Slots 2 to 5 repeat slot 1's steps with their own fields and editImage2..editImage5,
            // and append the Uri to selectedImagePaths after the load is queued rather than
            // before.
            Uri pickedUri = data.getData();
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            secondUri = pickedUri;
            BitmapBlender.secondBitmap=secondBitmap;
            EditphotoActivity.selectedSlot=2;
            EditphotoActivity.editImage2 = secondUri.toString();
            RequestCreator imgreq2 = Picasso.get().load(secondUri.toString());
            imgreq2.resize(700, 700);
            imgreq2.placeholder(R.mipmap.ic_launcher);
            imgreq2.error(R.mipmap.ic_launcher);
            imgreq2.into(FrameFragment5_2.slotView2);
            FrameFragment5_2.slotView2.setTag(secondUri);
            EditphotoActivity.selectedImagePaths.add(secondUri.toString());

        }

        else if(requestCode == PICK_IMAGE3 && resultCode == Activity.RESULT_OK)
        {

            Uri pickedUri = data.getData();
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            thirdUri = pickedUri;
            BitmapBlender.thirdBitmap=thirdBitmap;
            EditphotoActivity.selectedSlot=3;
            EditphotoActivity.editImage3 = thirdUri.toString();
            RequestCreator imgreq3 = Picasso.get().load(thirdUri.toString());
            imgreq3.resize(700, 700);
            imgreq3.placeholder(R.mipmap.ic_launcher);
            imgreq3.error(R.mipmap.ic_launcher);
            imgreq3.into(FrameFragment5_2.slotView3);
            FrameFragment5_2.slotView3.setTag(thirdUri);
            EditphotoActivity.selectedImagePaths.add(thirdUri.toString());

        }
        else if(requestCode == PICK_IMAGE4 && resultCode == Activity.RESULT_OK)
        {
            Uri pickedUri = data.getData();
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            fourthUri = pickedUri;
            BitmapBlender.fourthBitmap=fourthBitmap;
            EditphotoActivity.selectedSlot=4;
            EditphotoActivity.editImage4= fourthUri.toString();
            RequestCreator imgreq4 = Picasso.get().load(fourthUri.toString());
            imgreq4.resize(700, 700);
            imgreq4.placeholder(R.mipmap.ic_launcher);
            imgreq4.error(R.mipmap.ic_launcher);
            imgreq4.into(FrameFragment5_2.slotView4);
            FrameFragment5_2.slotView4.setTag(fourthUri);
            EditphotoActivity.selectedImagePaths.add(fourthUri.toString());

        }
        else if(requestCode == PICK_IMAGE5&& resultCode == Activity.RESULT_OK)
        {
            Uri pickedUri = data.getData();
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            fifthUri = pickedUri;
            BitmapBlender.fifthBitmap=fifthBitmap;
            EditphotoActivity.selectedSlot=5;
            EditphotoActivity.editImage5= fifthUri.toString();
            RequestCreator imgreq5 = Picasso.get().load(fifthUri.toString());
            imgreq5.resize(700, 700);
            imgreq5.placeholder(R.mipmap.ic_launcher);
            imgreq5.error(R.mipmap.ic_launcher);
            imgreq5.into(FrameFragment5_2.slotView5);
            FrameFragment5_2.slotView5.setTag(fifthUri);
            EditphotoActivity.selectedImagePaths.add(fifthUri.toString());

        }
        // Record the first slot's measured size once it has been laid out
        slotView1.getViewTreeObserver().addOnPreDrawListener(new
                                                                     ViewTreeObserver.OnPreDrawListener()
                                                                     {
                                                                         // Runs just before the next draw, once slot 1 has
                                                                         // been measured; returning true lets that draw go
                                                                         // ahead.
                                                                         @Override
                                                                         public boolean onPreDraw() {

                                                                             // The listener removes itself before doing anything,
                                                                             // so each registration runs once. A new one is
                                                                             // registered on every activity result that gets here,
                                                                             // whatever its request code.
                                                                             FrameFragment5_2.slotView1.getViewTreeObserver().removeOnPreDrawListener(this);

                                                                             // The measured size goes into the shared arrays and
                                                                             // is pinned as slot 1's layout size, so the slot
                                                                             // keeps that size when its image changes. Example:
                                                                             // measured 540 by 360 makes the layout params 540 by
                                                                             // 360 pixels.
                                                                             FrameFragment5_2.MeasureHeight[0]=FrameFragment5_2.slotView1.getMeasuredHeight();
                                                                             FrameFragment5_2.measurewidth[0]=FrameFragment5_2.slotView1.getMeasuredWidth();
                                                                             FrameFragment5_2.slotView1.getLayoutParams().width = FrameFragment5_2.measurewidth[0];
                                                                             FrameFragment5_2.slotView1.getLayoutParams().height = FrameFragment5_2.MeasureHeight[0];

                                                                             return true;
                                                                         }
                                                                     });
    }


    /**
     * Selects the clicked slot by view id, makes it the only active slot and tells
     * EditphotoActivity through selectedSlot and onSlotSelected. A slot with neither a Uri nor a
     * tag opens the picker with that slot's request code; a slot with a Uri is highlighted and its
     * applyTo flag is set.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.image1 :
                slot1Active = true;
                slot2Active = false;
                slot3Active = false;
               slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot=1;
                // onSlotSelected runs on every click, before the branch decides between picking and
                // highlighting.
                EditphotoActivity.onSlotSelected();
                // A slot with an image (a tag) but no Uri opens no picker and is not highlighted.
                if(firstUri==null) {
                    if(slotView1.getTag().toString().equalsIgnoreCase(""))
                    pickImage();
                    else
                        BitmapBlender.applyToFourth=1;
                }
                else
                {
                    // updateHighlight reads the slotActive flags, which is why they are set at the
                    // top of each case.
                    updateHighlight();
                    applyToFirst=true;
                    applyToSecond=false;
                }
                break;
            case R.id.image2:
                slot2Active = true;
                slot1Active = false;
                slot3Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot=2;
                EditphotoActivity.onSlotSelected();
                if (secondUri == null) {
                    // The picker starts from the fragment with PICK_IMAGE2, so the result returns
                    // to the second branch of onActivityResult.
                    if (slotView2.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE2);
                    else
                        BitmapBlender.applyToFourth = 1;
                } else {
                    updateHighlight();
                    applyToSecond = true;
                    applyToFirst = false;
                }
                break;
            case R.id.image3:
                slot3Active = true;
                slot1Active = false;
                slot2Active = false;
                slot4Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot=3;
                EditphotoActivity.onSlotSelected();
                if(thirdUri==null) {
                    if(slotView3.getTag().toString().equalsIgnoreCase(""))
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE3);
                else
                    BitmapBlender.applyToFourth=1;
                }
                else {
                    updateHighlight();

                    applyToSecond=false;
                    applyToFirst=false;
                    applyToThird=true;
                }
                break;
            case R.id.image4:
                slot4Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot5Active = false;
                EditphotoActivity.selectedSlot=4;
                EditphotoActivity.onSlotSelected();
                if(fourthUri==null) {
                    if(slotView4.getTag().toString().equalsIgnoreCase(""))
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE4);
                else
                    BitmapBlender.applyToFourth=1;
                }
                else {
                    updateHighlight();
                    applyToSecond=false;
                    applyToFirst=false;
                    applyToThird=false;

                    applyToFourth=true;
                }
                break;
            case R.id.image5:
                slot5Active = true;
                slot1Active = false;
                slot2Active = false;
                slot3Active = false;
                slot4Active = false;
                EditphotoActivity.selectedSlot=5;
                EditphotoActivity.onSlotSelected();
                if(fifthUri==null) {
                    if(slotView5.getTag().toString().equalsIgnoreCase(""))
                    startActivityForResult(new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE5);
                else
                    BitmapBlender.applyToFourth=1;
                }
                else
                {
                    updateHighlight();
                    applyToSecond=false;
                    applyToFirst=false;
                    applyToThird=false;
                    applyToFourth=false;

                    applyToFifth=true;
                }
                break;
        }
    }
    /**
     * Gives the active slot the highlight foreground and removes it from the other four; when no
     * slot is active nothing changes. Setting a foreground on an ImageView needs API level 23 or
     * later.
     */
    public void updateHighlight() {
        if(slot1Active) {
            slotView1.setForeground(highlightDrawable);

            slotView2.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);;
            slotView5.setForeground(null);;



        }
        else  if(slot2Active)
        {

            slotView2.setForeground(highlightDrawable);

            slotView1.setForeground(null);
            slotView3.setForeground(null);
            slotView4.setForeground(null);;
            slotView5.setForeground(null);;




        }
        else  if(slot3Active)
        {
            slotView3.setForeground(highlightDrawable);

            slotView2.setForeground(null);
            slotView1.setForeground(null);
            slotView4.setForeground(null);
            slotView5.setForeground(null);
            ;




        }

        else  if(slot4Active)
        {

            slotView4.setForeground(highlightDrawable);

            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);;
            slotView5.setForeground(null);;


        }
        else  if(slot5Active)
        {

            slotView5.setForeground(highlightDrawable);

            slotView4.setForeground(null);;
            slotView3.setForeground(null);
            slotView2.setForeground(null);
            slotView1.setForeground(null);



        }



    }

    /**
     * Inflates the frame, wires each slot, publishes the views through the static fields and
     * restores pictures from EditphotoActivity's editImage strings. The statics are overwritten on
     * every call, so the most recent view is the one the static helpers act on.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater,ViewGroup container, Bundle savedInstanceState)  {
        rootView = layoutInflater.inflate(R.layout.fragment_frag_5_2,container,false);
        LinearLayout containerLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        ImageView backgroundView = rootView.findViewById(R.id.image_bg);
        // Stored statically so the static helpers can show toasts and start pickers and crops
        // without a fragment reference.
        hostActivity=getActivity();


        sticker_container=rootView.findViewById(R.id.sticker_add);

        slotView1 = rootView.findViewById(R.id.image1) ;
        // Each slot gets the same three roles: long press starts a drag, click selects, and drops
        // land on it. Clipping to the outline keeps the drawing inside the view's outline.
        slotView1.setOnLongClickListener(new DragStartListener());
        slotView1.setOnClickListener(this);
        slotView1.setOnDragListener(this);
        slotView1.setClipToOutline(true);



        slotView2 = rootView.findViewById(R.id.image2);
        slotView2.setOnLongClickListener(new DragStartListener());
        slotView2.setOnClickListener(this);
        slotView2.setOnDragListener(this);
        slotView2.setClipToOutline(true);

        slotView3 = rootView.findViewById(R.id.image3);
        slotView3.setOnLongClickListener(new DragStartListener());
        slotView3.setOnClickListener(this);
        slotView3.setOnDragListener(this);
        slotView3.setClipToOutline(true);

        slotView4 = rootView.findViewById(R.id.image4);
        slotView4.setOnLongClickListener(new DragStartListener());
        slotView4.setOnClickListener(this);
        slotView4.setOnDragListener(this);
        slotView4.setClipToOutline(true);

        slotView5 = rootView.findViewById(R.id.image5);
        slotView5.setOnLongClickListener(new DragStartListener());
        slotView5.setOnClickListener(this);
        slotView5.setOnDragListener(this);
        slotView5.setClipToOutline(true);



        // Tags start empty on every new view; a slot whose saved editImage string is also empty
        // stays empty and opens the picker on its first click.
        slotView1.setTag("");
        slotView2.setTag("");
        slotView3.setTag("");
        slotView4.setTag("");
        slotView5.setTag("");
        // Restored slots get a string tag and the picture through loadImage; the Uri fields and
        // bitmaps are not touched here.
        if(!EditphotoActivity.editImage.equalsIgnoreCase("") )
        {
            slotView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), slotView1);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")) {

            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), slotView2);
            slotView2.setTag(EditphotoActivity.editImage2);

        }
        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")) {

            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), slotView3);
            slotView3.setTag(EditphotoActivity.editImage3);

        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")) {
            slotView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), slotView4);

        }
        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")) {
            slotView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), slotView5);

        }








        // Loaded after the slots are wired; updateHighlight runs only from a click, which cannot
        // happen before this view is returned.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);



        return rootView;

    }



    /**
     * Acts only on a drop. Returning true for every event, the drag start included, keeps this
     * slot registered to receive the later drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if(event.getAction()==DragEvent.ACTION_DROP)
        {
            // Swap images and tags between the dragged slot and the drop target
            ImageView targetView = (ImageView) view;
            // The local state is the DragPayload created on long press, naming the slot the drag
            // started from.
            DragPayload payload= (DragPayload) event.getLocalState();
            ImageView sourceView = (ImageView) payload.view;

            // The drawables and tags are swapped, and then the firstUri..fifthUri fields, the
            // bitmaps and the editor images, so later filters and overlays use the moved picture.
            Drawable drawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(drawable);

            // The target's tag is saved as a string before it is overwritten; the source then gets
            // that string, while the target gets the source's tag object, which may be a Uri.
            String targetTag = view.getTag().toString();
            view.setTag(sourceView.getTag());
            sourceView.setTag(targetTag);
            // swapSlotSources returns early when a slot is dropped on itself.
            swapSlotSources(view, sourceView);

        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // indexOf compares with equals, which for views is identity, so a and b are zero-based
        // slot positions; a view that is not one of the five gives -1 and nothing is swapped.
        java.util.List<ImageView> views = Arrays.asList(slotView1, slotView2, slotView3, slotView4, slotView5);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The arrays hold copies of the static references, so after swapping they are written back
        // field by field. Example: dragging slot 2 onto slot 4 gives a = 3 and b = 1, and
        // afterwards fourthUri holds what secondUri held and secondUri what fourthUri held.
        Bitmap[] bitmaps = {firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap};
        Uri[] uris = {firstUri, secondUri, thirdUri, fourthUri, fifthUri};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        firstBitmap = bitmaps[0];
        secondBitmap = bitmaps[1];
        thirdBitmap = bitmaps[2];
        fourthBitmap = bitmaps[3];
        fifthBitmap = bitmaps[4];
        firstUri = uris[0];
        secondUri = uris[1];
        thirdUri = uris[2];
        fourthUri = uris[3];
        fifthUri = uris[4];
        // EditphotoActivity.swapSlots receives the same zero-based positions.
        EditphotoActivity.swapSlots(a, b);
    }




    /**
     * On resume, reloads the active slot from that slot's editedUri in EditphotoActivity when
     * slotImageUpdated or slotImageReplaced is set. Each block decodes a full-size bitmap for
     * BitmapBlender, clears the view, queues a 700 by 700 Picasso load and clears the flag so the
     * reload happens once.
     */
    @Override
    public void onResume() {
        super.onResume();

        // slotImageUpdated and slotImageReplaced are handled the same way. Only the active slot
        // reloads from its result Uri, and a flag stays set if no slot is active.
        if(EditphotoActivity.slotImageUpdated && slot1Active)
        {
            // If the read fails, the slot keeps its previous BitmapBlender bitmap.
            firstBitmap=null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);

            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap= firstBitmap;
            slotView1.setImageResource(0);

            RequestCreator imgreq1 = Picasso.get().load(EditphotoActivity.editedUri1);
            imgreq1.resize(700, 700);
            imgreq1.placeholder(R.mipmap.ic_launcher);
            imgreq1.error(R.mipmap.ic_launcher);
            imgreq1.into(slotView1);
            // The slot's Uri field and tag are not changed here, so the slot keeps its picked Uri
            // for later clicks and crops.
            EditphotoActivity.slotImageUpdated =false;
        }
        else  if(EditphotoActivity.slotImageUpdated && slot2Active) {
            secondBitmap=null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);

            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }

            BitmapBlender.secondBitmap=secondBitmap;
            slotView2.setImageResource(0);
            RequestCreator imgreq2 = Picasso.get().load(EditphotoActivity.editedUri2);
            imgreq2.resize(700, 700);
            imgreq2.placeholder(R.mipmap.ic_launcher);
            imgreq2.error(R.mipmap.ic_launcher);
            imgreq2.into(slotView2);
            EditphotoActivity.slotImageUpdated =false;
        }
        else  if(EditphotoActivity.slotImageUpdated && slot3Active)
        {
            thirdBitmap=null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);

            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }

            BitmapBlender.thirdBitmap=thirdBitmap;
            slotView3.setImageResource(0);
            RequestCreator imgreq3 = Picasso.get().load(EditphotoActivity.editedUri3);
            imgreq3.resize(700, 700);
            imgreq3.placeholder(R.mipmap.ic_launcher);
            imgreq3.error(R.mipmap.ic_launcher);
            imgreq3.into(slotView3);
            EditphotoActivity.slotImageUpdated =false;
        }
        else if(EditphotoActivity.slotImageUpdated && slot4Active)
        {
            fourthBitmap=null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);

            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }

            BitmapBlender.fourthBitmap=fourthBitmap;
            slotView4.setImageResource(0);
            RequestCreator imgreq4 = Picasso.get().load(EditphotoActivity.editedUri4);
            imgreq4.resize(700, 700);
            imgreq4.placeholder(R.mipmap.ic_launcher);
            imgreq4.error(R.mipmap.ic_launcher);
            imgreq4.into(slotView4);
            EditphotoActivity.slotImageUpdated =false;
        }
        else  if(EditphotoActivity.slotImageUpdated && slot5Active)
        {
            fifthBitmap=null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);

            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }

            BitmapBlender.fifthBitmap= fifthBitmap;
            slotView5.setImageResource(0);
            RequestCreator imgreq5 = Picasso.get().load(EditphotoActivity.editedUri5);
            imgreq5.resize(700, 700);
            imgreq5.placeholder(R.mipmap.ic_launcher);
            imgreq5.error(R.mipmap.ic_launcher);
            imgreq5.into(slotView5);
            EditphotoActivity.slotImageUpdated =false;
        }
        // This chain is separate from the one above, so if both flags are set for the active slot,
        // the slot is decoded and loaded twice and both flags end up cleared.
        if(EditphotoActivity.slotImageReplaced && slot1Active)
        {
            firstBitmap=null;
            try {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);

            } catch (IOException e) {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }

            BitmapBlender.firstBitmap= firstBitmap;
            slotView1.setImageResource(0);
            RequestCreator imgreq1 = Picasso.get().load(EditphotoActivity.editedUri1);
            imgreq1.resize(700, 700);
            imgreq1.placeholder(R.mipmap.ic_launcher);
            imgreq1.error(R.mipmap.ic_launcher);
            imgreq1.into(slotView1);
            EditphotoActivity.slotImageReplaced =false;
        }
        else  if(EditphotoActivity.slotImageReplaced && slot2Active) {
            secondBitmap=null;
            try {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);

            } catch (IOException e) {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }

            BitmapBlender.secondBitmap=secondBitmap;
            slotView2.setImageResource(0);
            RequestCreator imgreq2 = Picasso.get().load(EditphotoActivity.editedUri2);
            imgreq2.resize(700, 700);
            imgreq2.placeholder(R.mipmap.ic_launcher);
            imgreq2.error(R.mipmap.ic_launcher);
            imgreq2.into(slotView2);
            EditphotoActivity.slotImageReplaced =false;
        }
        else  if(EditphotoActivity.slotImageReplaced && slot3Active)
        {
            thirdBitmap=null;
            try {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);

            } catch (IOException e) {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }

            BitmapBlender.thirdBitmap=thirdBitmap;
            slotView3.setImageResource(0);
            RequestCreator imgreq3 = Picasso.get().load(EditphotoActivity.editedUri3);
            imgreq3.resize(700, 700);
            imgreq3.placeholder(R.mipmap.ic_launcher);
            imgreq3.error(R.mipmap.ic_launcher);
            imgreq3.into(slotView3);
            EditphotoActivity.slotImageReplaced =false;
        }
        else if(EditphotoActivity.slotImageReplaced && slot4Active)
        {
            fourthBitmap=null;
            try {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);

            } catch (IOException e) {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }

            BitmapBlender.fourthBitmap=fourthBitmap;
            slotView4.setImageResource(0);
            RequestCreator imgreq4 = Picasso.get().load(EditphotoActivity.editedUri4);
            imgreq4.resize(700, 700);
            imgreq4.placeholder(R.mipmap.ic_launcher);
            imgreq4.error(R.mipmap.ic_launcher);
            imgreq4.into(slotView4);
            EditphotoActivity.slotImageReplaced =false;
        }
        else  if(EditphotoActivity.slotImageReplaced && slot5Active)
        {
            fifthBitmap=null;
            try {
                fifthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);

            } catch (IOException e) {
                e.printStackTrace();
                fifthBitmap = BitmapBlender.fifthBitmap;
            }

            BitmapBlender.fifthBitmap= fifthBitmap;
            slotView5.setImageResource(0);
            RequestCreator imgreq5 = Picasso.get().load(EditphotoActivity.editedUri5);
            imgreq5.resize(700, 700);
            imgreq5.placeholder(R.mipmap.ic_launcher);
            imgreq5.error(R.mipmap.ic_launcher);
            imgreq5.into(slotView5);
            EditphotoActivity.slotImageReplaced =false;
        }

    }

    /**
     * The sticker lists are emptied on every destroy, even when a newer view has already set the
     * statics.
     */
    @Override
    public void onDestroyView() {
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (slotView1 == rootView.findViewById(R.id.image1)) {
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = null;
            sticker_container = null;
            currentSticker = null;
            hostActivity = null;
        }
        super.onDestroyView();
    }

    /**
     * Slot views in order slot 1 to slot 5, static so the static helpers and other classes can
     * reach them; set in onCreateView.
     */
    public static ImageView slotView1 ;
    public static ImageView slotView2 ;
    public static ImageView slotView3 ;
    public static ImageView slotView4 ;
    public static ImageView slotView5 ;
    /**
     * Uri of the picture picked into each slot, null until a pick succeeds and again after
     * clearUris. onClick uses null to choose between picking and highlighting, and cropSelected
     * passes it as the crop source.
     */
    public static Uri firstUri;
    public static Uri secondUri;
    public static Uri thirdUri;
    public static Uri fourthUri;
    public static Uri fifthUri;
    public static Activity hostActivity;

    /**
     * Slot 1's size, set by applyFilter and by the pre-draw listener a pick adds.
     */
    public static final int[] MeasureHeight=new int[1];
    public static final int[] measurewidth=new int[1];


    /**
     * sticker_container is set in onCreateView, so this must run after the view exists.
     * currentSticker refers to the sticker added last, until the view that holds it is destroyed.
     */
    public static void addSticker(Context context, Bitmap bitmap) {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickerViews.add(currentSticker);
        // addView appends the sticker as the last child, so it draws above earlier stickers.
        sticker_container.addView(currentSticker);
    }


    /**
     * Blends b into a slot's full-size BitmapBlender bitmap with PorterDuff OVERLAY and shows the
     * result; the first applyTo flag set picks the slot. The blend starts from the stored bitmap,
     * not the displayed one, so filters, flips and bitmap rotations shown before are replaced.
     */
    public static void applyOverlay( Bitmap b)
    {

        if (applyToFirst) {
            slotView1.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));

        } else if (applyToSecond) {

            slotView2.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));


        } else if (applyToThird) {

            slotView3.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));


        } else if (applyToFourth) {

            slotView4.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));


        } else if (applyToFifth) {

            slotView5.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));


        } else {

            // With no applyTo flag set, all five slots are blended from whatever BitmapBlender
            // holds for each.
            slotView1.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            slotView2.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            slotView3.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            slotView4.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            slotView5.setImageBitmap(BitmapBlender.blend(b,BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));


        }

    }




    /**
     * Rotates the active slot's displayed pixels by degree through rotateImageView and does
     * nothing when no slot is active. Unlike setSelectedRotation this changes the bitmap, not the
     * view's rotation, so calls add up: two calls with 90 show the picture turned 180 degrees.
     */
    public static void rotateSelectedBy(int degree) {

        if (slot1Active) {
            FrameFragment5_2.rotateImageView(slotView1, degree);


        } else if (slot2Active) {
            FrameFragment5_2.rotateImageView(slotView2, degree);


        } else if (slot3Active) {
            FrameFragment5_2.rotateImageView(slotView3, degree);


        } else if (slot4Active) {
            FrameFragment5_2.rotateImageView(slotView4, degree);


        } else if (slot5Active) {
            FrameFragment5_2.rotateImageView(slotView5, degree);

        }



    }

    public static void rotateImageView(ImageView imageView, int degree) {
        // The drawing cache holds the view as currently drawn, here without its foreground, so each
        // call rotates the displayed pixels, including earlier rotations and filters, not the
        // BitmapBlender original.
        imageView.setDrawingCacheEnabled(true);
        // postRotate turns about the origin; createBitmap below shifts the result back into
        // positive coordinates.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Dropping the old cache makes getDrawingCache redraw the view now, so the capture shows
        // the latest image and no foreground.
        imageView.destroyDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        // With a rotation matrix createBitmap returns the rotated bounds: a 300 by 200 capture
        // turned 90 degrees becomes 200 by 300. Passing true smooths the resampling.
        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }

    /**
     * Mirrors the active slot's displayed bitmap top to bottom by passing 23 to flipBitmap; other
     * slots and the stored BitmapBlender bitmaps are left unchanged.
     */
    public static void flipSelectedVertical() {

        if (slot1Active)
        {
            // A slot whose drawable is not a BitmapDrawable is left as it is. The flip works on the
            // displayed bitmap, so flipping twice restores it.
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView1.getDrawable()).getBitmap(), 23));
        }
        else if(slot2Active)
        {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView2.getDrawable()).getBitmap(), 23));

        }
        else if(slot3Active)
        {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView3.getDrawable()).getBitmap(), 23));


        }
        else if(slot4Active)
        {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView4.getDrawable()).getBitmap(), 23));
        }
        else if(slot5Active)
        {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView5.getDrawable()).getBitmap(), 23));
        }

    }




    /**
     * Works like flipSelectedVertical but passes 22, mirroring the active slot's displayed bitmap
     * left to right.
     */
    public static void flipSelectedHorizontal() {
        if (slot1Active) {
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView1.getDrawable()).getBitmap(), 22));


        } else if (slot2Active) {
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView2.getDrawable()).getBitmap(), 22));

        } else if (slot3Active) {
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView3.getDrawable()).getBitmap(), 22));



        } else if (slot4Active) {
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView4.getDrawable()).getBitmap(), 22));


        } else if (slot5Active) {
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(FrameFragment5_2.flipBitmap(((BitmapDrawable)  slotView5.getDrawable()).getBitmap(), 22));


        }

    }


    // 23 flips vertically, 22 flips horizontally; any other value yields null
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // A scale of -1 on one axis mirrors across it; createBitmap shifts the result back into
        // view and keeps the size, so a 400 by 300 bitmap stays 400 by 300.
        Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 22) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Removes only the active slot's drawable; its tag, Uri and bitmaps stay, so the slot still
     * counts as filled for onClick and applyFilter.
     */
    public static void clearSelectedImage() {
        if (slot1Active) {
            slotView1.setImageResource(0);
        } else if (slot2Active) {
            slotView2.setImageResource(0);
        } else if (slot3Active) {
            slotView3.setImageResource(0);
        } else if (slot4Active) {
            slotView4.setImageResource(0);
        } else if (slot5Active) {
            slotView5.setImageResource(0);
        }
    }


    /**
     * Forgets all five picked Uris but leaves tags, views and bitmaps. Afterwards onClick
     * highlights no slot, opens the picker only for slots whose tag is empty, and cropSelected
     * passes null as the source.
     */
    public static void clearUris() {
        firstUri=null;
        secondUri=null;
        thirdUri=null;
        fourthUri=null;
        fifthUri=null;
    }
    /**
     * Gives the active slot a new ImageTouchListener, replacing any touch listener it had; a slot
     * keeps its listener after another slot is chosen, since nothing here removes it.
     */
    public static void enableTouchOnSelected() {
        if (slot1Active) {
            slotView1.setOnTouchListener(new ImageTouchListener());
        } else if (slot2Active) {
            slotView2.setOnTouchListener(new ImageTouchListener());

        } else if (slot3Active) {
            slotView3.setOnTouchListener(new ImageTouchListener());
        } else if (slot4Active) {
            slotView4.setOnTouchListener(new ImageTouchListener());
        } else if (slot5Active) {
            slotView5.setOnTouchListener(new ImageTouchListener());
        }

    }

    /**
     * Opens the image picker through hostActivity rather than the fragment, with a request code
     * per slot, so the result goes to the host activity's onActivityResult, not this fragment's;
     * these codes differ from PICK_IMAGE1 to PICK_IMAGE5.
     */
    public static void pickSelectedImage() {
        if (slot1Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
        } else if (slot2Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
        } else if (slot3Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
        } else if (slot4Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
        } else if (slot5Active) {
            hostActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 14);
        }
    }


    /**
     * Starts a crop of the active slot's picked Uri with a per-slot request code and cache file
     * name; any exception is printed and the call returns without starting a crop.
     */
    public static void cropSelected() {
        if (slot1Active) {
            try {
                cropImage(firstUri, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (slot2Active) {
            try {
                cropImage(secondUri, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else if (slot3Active) {
            try {
                cropImage(thirdUri, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (slot4Active) {
            try {
                cropImage(fourthUri, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (slot5Active) {
            try {
                cropImage(fifthUri, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a UCrop request from sourceUri to a file of that name in the host's cache directory
     * and starts it from hostActivity, whose onActivityResult then receives requestCode. Cropping
     * the same slot again writes to the same file.
     */
    public static void cropImage(Uri sourceUri, int requestCode, String fileName) {
        UCrop.of(sourceUri, Uri.fromFile(new File(hostActivity.getCacheDir(), fileName)))
                .start(hostActivity, requestCode);
    }


    /**
     * Hides the control items of every image sticker and text sticker, skipping null entries;
     * entries are cast, so each list must hold only its own sticker type.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < stickerViews.size(); i++) {
            if (stickerViews.get(i) != null) {
                ((StickerImageView) stickerViews.get(i)).setControlItemsHidden(true);
            }

        }

            for (int i = 0; i < textViews.size(); i++) {
                if (textViews.get(i) != null) {
                    ((StickerTextView) textViews.get(i)).setControlItemsHidden(true);
                }
            }

    }

    // Maps a 0..100 slider value to a rotation of -180..180 degrees
    public static void setSelectedRotation(int rotation) {
        if (slot1Active)
        {
            // Integer arithmetic: 0 gives -180, 25 gives -90, 50 gives 0, 75 gives 90 and 100
            // gives 180; 51 gives 180*1/50 = 3 and 49 gives -3, since division truncates toward
            // zero. This sets the view's rotation property, so each call replaces the last one and
            // the bitmap is not touched.
            if(rotation<=50) {
                FrameFragment5_2.slotView1.setRotation(-180*(50-rotation)/50);
            }
            else
                FrameFragment5_2.slotView1.setRotation(180*(rotation-50)/50);

        }
        else if(slot2Active)
        {
            if(rotation<=50) {
                FrameFragment5_2.slotView2.setRotation(-180*(50-rotation)/50);
            }
            else
                FrameFragment5_2.slotView2.setRotation(180*(rotation-50)/50);

        }
        else if(slot3Active)
        {
            if(rotation<=50) {
                FrameFragment5_2.slotView3.setRotation(-180*(50-rotation)/50);
            }
            else
                FrameFragment5_2.slotView3.setRotation(180*(rotation-50)/50);


        }
        else if(slot4Active)
        {
            if(rotation<=50) {
                FrameFragment5_2.slotView4.setRotation(-180*(50-rotation)/50);
            }
            else
                FrameFragment5_2.slotView4.setRotation(180*(rotation-50)/50);

        }
        else if(slot5Active)
        {
            if(rotation<=50) {
                FrameFragment5_2.slotView5.setRotation(-180*(50-rotation)/50);
            }
            else
                FrameFragment5_2.slotView5.setRotation(180*(rotation-50)/50);
        }

    }

}
