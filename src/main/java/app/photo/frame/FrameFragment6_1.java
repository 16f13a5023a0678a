/*
 * Runs a six-slot photo frame screen: each slot is an ImageView filled from a gallery pick or from
 * an image string kept by EditphotoActivity, selected by a tap and swapped with another slot by a
 * long-press drag. Taps set static Selected and Loaded flags, and the static methods read those
 * flags to decide which slot a crop, flip, rotation, filter, blend or replacement pick acts on.
 * Filters and blends start from the full-size bitmaps stored in BitmapBlender, while flips and
 * rotations work on the bitmap the view currently shows. onCreateView has to run before any static
 * method, since it sets the static views and activity they use. onResume reloads the selected slot
 * after EditphotoActivity reports an edited or replaced image, and a RelativeLayout from the same
 * layout holds stickers added through addSticker.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.effects.BitmapBlender;
import app.touch.ImageTouchListener;
import app.filter.BitmapFilter;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.EditphotoActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds six photo slots plus a sticker layer. Views, selection and image state live in static
 * fields so the static editing methods can reach them from outside. Every onCreateView overwrites
 * these statics, so they always point at the most recently created instance, until its
 * onDestroyView sets the views and activity to null again.
 */
public class FrameFragment6_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Cache file names for crop output, one per slot, in slot order.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME= "SampleCropImage";
    /**
     * Slot 2's crop file. cropSelected pairs the names with crop request codes in slot order: slot
     * 1 uses SampleCropImage with code 2, slot 2 this name with code 3, and so on up to slot 6
     * with SampleCropImage5 and code 7.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME1= "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2= "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3= "SampleCropImage3";
    public static final String SAMPLE_CROPPED_IMAGE_NAME4= "SampleCropImage4";
    public static final String SAMPLE_CROPPED_IMAGE_NAME5= "SampleCropImage5";
/**
 * Set in onCreateView; the static methods use it for toasts, crops and pickers.
 */
public static Activity activity;
    //bitmap
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6;
    /**
     * Codes for this fragment's own gallery picks, matched in onActivityResult. They must differ
     * from each other and fit in 16 bits (0..65535), as the fragment's startActivityForResult
     * requires. Crops use 2..7 and replacements use 8, 9, 10, 13, 14 and 15; those results go to
     * the activity.
     */
    public static int slot1RequestCode = 1;
    /**
     * Codes for slots 2 to 6. They are read on the same instance by onClick, which starts the
     * pick, and by onActivityResult, which matches the result back to its slot.
     */
    public int slot2RequestCode = 512;
    public int slot3RequestCode = 111;
    public int slot4RequestCode = 112;
    public int slot5RequestCode = 113;
    public int slot6RequestCode = 114;

    //slot tapped again after its image was loaded, used for filters and blending
    public static boolean slot1Loaded = false, slot2Loaded = false, slot3Loaded = false, slot4Loaded = false, slot5Loaded = false, slot6Loaded = false;

    //Imageviews
    public static ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    /**
     * Loaded in onCreateView and used by highlightSelected. One drawable instance serves all six
     * slots, and highlightSelected clears the other slots' foregrounds so it shows on one slot at
     * a time.
     */
    public Drawable highlightDrawable;

    //uri
    public static Uri photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6;

    /**
     * The inflated layout of this instance; onDestroyView looks up image1 in it to tell whether
     * the static views still belong to this instance.
     */
    public View rootView;

    //image crop view size
    public static final int[] cropHeight = new int[1];
    /**
     * Both arrays hold slot 1's measured size, written once by the pre-draw listener in
     * onCreateView. They stay 0 until that listener has run, and applyFilter scales sources to
     * this size, so a filter needs slot 1 to have been laid out first; Bitmap.createScaledBitmap
     * rejects a width or height of 0.
     */
    public static final int[] cropWidth = new int[1];


    //draw edit
    public static RelativeLayout stickerContainer;
    /**
     * The most recently added sticker, replaced on each addSticker call; onDestroyView may reset
     * it to null.
     */
    public static StickerImageView currentSticker;
    /**
     * Static lists that hideStickerControls walks; they outlive any one view and are emptied in
     * onDestroyView.
     */
    public static ArrayList<View> stickerImages = new ArrayList<>();
    public static ArrayList<View> stickerTexts = new ArrayList<>();

    //slot selected
    public static boolean slot1Selected = false, slot2Selected = false, slot3Selected = false, slot4Selected = false, slot5Selected = false, slot6Selected = false;

    /**
     * Wires the six slots, restores saved images and schedules a one-time size measurement. It
     * also publishes this instance's views and activity through the static fields, so the static
     * editing methods act on the layout created last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would give the view a parent before that, which
        // Android rejects.
        rootView = inflater.inflate(R.layout.fragment_frag_6_1, container, false);
        LinearLayout mLLcontainerFragment = rootView.findViewById(R.id.ll_ContainerFragment);
        // Sticker views created by addSticker are added to this RelativeLayout.
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached;
        // the static copy is what startCrop, pickSelectedImage and the toasts use.
        activity=getActivity();
        //bg
        ImageView image_bg=rootView.findViewById(R.id.image_bg);
        //The image slot
        imageView1 = rootView.findViewById(R.id.image1);
        // Long click starts a drag, click selects or picks, and the drag listener accepts drops
        // from other slots. clipToOutline clips the image to the view's outline.
        imageView1.setOnLongClickListener(new DragStarter());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = rootView.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new DragStarter());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = rootView.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new DragStarter());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = rootView.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new DragStarter());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        imageView5 = rootView.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new DragStarter());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        imageView6 = rootView.findViewById(R.id.image6);
        imageView6.setOnLongClickListener(new DragStarter());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setClipToOutline(true);

        // An empty-string tag marks an empty slot. Tags are later read with toString(), so they
        // must never be null. A tag may hold a String, restored below, or a Uri, from a pick; both
        // compare through toString().
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");

        // Refills slots from the image strings EditphotoActivity keeps, where an empty string
        // means nothing to restore. photoUriN is set by EditphotoActivity, not here.
        if (!EditphotoActivity.editImage.equalsIgnoreCase("")){
            // A non-empty tag makes onClick skip the gallery for this slot and lets the per-slot
            // branch of applyFilter accept it, even while photoUri1 is null.
            imageView1.setTag( EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), imageView1);
        }

        if (!EditphotoActivity.editImage2.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), imageView2);
            imageView2.setTag( EditphotoActivity.editImage2);
        }

        if (!EditphotoActivity.editImage3.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), imageView3);
            imageView3.setTag( EditphotoActivity.editImage3);
        }

        if (!EditphotoActivity.editImage4.equalsIgnoreCase("")){
            imageView4.setTag( EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), imageView4);
        }

        if (!EditphotoActivity.editImage5.equalsIgnoreCase("")){
            imageView5.setTag( EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), imageView5);
        }

        if (!EditphotoActivity.editImage6.equalsIgnoreCase("")){
            imageView6.setTag( EditphotoActivity.editImage6);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage6.toString(), imageView6);
        }


        //get  dimen for image crop
        imageView1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed before anything else so the measurement runs on the first
                        // pre-draw pass only; left in place it would run before every frame.
                        imageView1.getViewTreeObserver().removeOnPreDrawListener(this);
                        cropHeight[0] = imageView1.getMeasuredHeight();
                        cropWidth[0] = imageView1.getMeasuredWidth();
                        // Writing the measured size back into the layout params pins slot 1 at the
                        // size it was first laid out with, so later images of other proportions
                        // cannot change it. For example, if the layout measured 540 by 720, the
                        // view stays 540 by 720 whatever it shows, and cropWidth and cropHeight
                        // keep matching it.
                        imageView1.getLayoutParams().width = cropWidth[0];
                        imageView1.getLayoutParams().height = cropHeight[0];
                        // Returning true lets the current frame draw; false would cancel this
                        // drawing pass.
                        return true;
                    }
                });

        //Highlight for the selected slot
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);


        return rootView;
    }

    //Starts dragging a slot on long click
    public final class DragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The shadow draws the long-pressed view itself, at its size, centred under the
            // finger.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // The ClipData is empty because the drop reads only the local state, a DragState
            // holding the source view. Flags 0 keep the drag inside the app, and local state is
            // handed only to views in the same activity.
            v.startDrag(ClipData.newPlainText("", ""), shadowBuilder, new DragState(v), 0);
            // Returning true consumes the long click, so no click, and so no selection or gallery
            // pick, follows when the finger lifts.
            return true;
        }
    }

    /**
     * Used only for slot 1; the result returns here under slot1RequestCode.
     */
    public final void pickImage() {
        // ACTION_PICK on the external image collection lets the user choose one image; the result
        // Intent's data carries its content Uri.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started on the fragment, so the result is delivered to this fragment's onActivityResult,
        // where slot1RequestCode selects the slot 1 branch.
        startActivityForResult(pickPhoto, slot1RequestCode);
    }

    /**
     * With filterMode 0, all six slots are rebuilt from their BitmapBlender sources, and all six
     * tags being empty shows a toast instead. Otherwise only the first slot, in order 1 to 6,
     * whose Loaded flag is set is filtered. Filtering always starts from the full-size source,
     * scaled to slot 1's size without bilinear smoothing, so earlier flips or filters on the view
     * are not compounded.
     */
    public static void applyFilter(BitmapFilter filter) {
        // filterMode is read from EditphotoActivity; 0 filters the whole frame, any other value
        // filters one slot.
        if (EditphotoActivity.filterMode==0){
            // The toast appears only when all six tags are empty strings; a single filled slot is
            // enough to filter the whole frame.
            if (imageView1.getTag().toString().equalsIgnoreCase("") && imageView2.getTag().toString().equalsIgnoreCase("")
                    &&imageView3.getTag().toString().equalsIgnoreCase("")&&imageView4.getTag().toString().equalsIgnoreCase("")
                    &&imageView5.getTag().toString().equalsIgnoreCase("")&&imageView6.getTag().toString().equalsIgnoreCase("")){
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
            }else {
                // Each source is scaled to slot 1's measured size before filtering, so a 3000 by
                // 4000 photo with cropWidth 540 and cropHeight 720 is filtered as a 540 by 720
                // bitmap; slots 2 to 6 receive that size too, whatever their own size.
                imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, cropWidth[0], cropHeight[0], false)));
                imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, cropWidth[0], cropHeight[0], false)));
                imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, cropWidth[0], cropHeight[0], false)));
                imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, cropWidth[0], cropHeight[0], false)));
                imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, cropWidth[0], cropHeight[0], false)));
                imageView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, cropWidth[0], cropHeight[0], false)));
            }

        }else {
            // Only the first set Loaded flag, checked from slot 1 to 6, is filtered. onClick sets
            // the tapped slot's flag and clears those of lower-numbered slots, so the tapped slot
            // is the first set flag; higher flags may remain set but are not reached while it
            // stays set.
            if (slot1Loaded) {
                if (imageView1.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    // With the view cleared first, a filter that throws leaves the slot empty
                    // rather than showing the old image.
                    imageView1.setImageBitmap(null);
                    imageView1.setImageResource(0);
                    imageView1.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, cropWidth[0], cropHeight[0], false)));
                  }

            } else if (slot2Loaded) {
                if (imageView2.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    imageView2.setImageBitmap(null);
                    imageView2.setImageResource(0);
                    imageView2.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, cropWidth[0], cropHeight[0], false)));
                  }

            } else if (slot3Loaded) {
                if (imageView3.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    imageView3.setImageBitmap(null);
                    imageView3.setImageResource(0);
                    imageView3.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, cropWidth[0], cropHeight[0], false)));
                   }
            } else if (slot4Loaded) {
                if (imageView4.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    imageView4.setImageBitmap(null);
                    imageView4.setImageResource(0);
                    imageView4.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, cropWidth[0], cropHeight[0], false)));
                   }
            } else if (slot5Loaded) {
                if (imageView5.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    imageView5.setImageBitmap(null);
                    imageView5.setImageResource(0);
                    imageView5.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, cropWidth[0], cropHeight[0], false)));
                    }
            } else if (slot6Loaded) {
                if (imageView6.getTag().toString().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                }else {
                    imageView6.setImageBitmap(null);
                    imageView6.setImageResource(0);
                    imageView6.setImageBitmap(filter.apply(Bitmap.createScaledBitmap(BitmapBlender.sixthBitmap, cropWidth[0], cropHeight[0], false)));
                }
            }
        }

    }

    /**
     * Each branch decodes a full-size bitmap as the source for filters and blends and stores the
     * picked Uri. It then records the slot and Uri string in EditphotoActivity so the slot can be
     * restored, shows a 700x700 copy through Picasso, and tags the view with the Uri. An
     * IOException while decoding drops the pick, so the slot keeps what it had. A cancelled pick
     * (not RESULT_OK) changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // super runs first, for any request code, before the slot branches are tested.
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (requestCode == slot1RequestCode && resultCode == Activity.RESULT_OK && resultIntent != null) {
            Uri pickedUri = resultIntent.getData();
            try {
                // getBitmap decodes the whole image at its stored size; this full-size bitmap
                // becomes the slot's source for filters and blends, while the view gets a smaller
                // Picasso copy.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after a successful decode, so after a failure photoUri1 keeps
            // its old value and onClick behaves as before the pick.
            photoUri1 = pickedUri;
            BitmapBlender.firstBitmap = bitmap1;
            // Records slot 1 as the selected slot in EditphotoActivity; the Selected flags are not
            // changed here, since onClick set them before calling pickImage.
            EditphotoActivity.selectedSlot =1;

            // editImage holds the Uri string that onCreateView passes to loadImage when the layout
            // is rebuilt, so the pick is shown again in a new view.
            EditphotoActivity.editImage=photoUri1.toString();
            // selectedImagePaths receives the picked Uri string on each successful pick.
            EditphotoActivity.selectedImagePaths.add( photoUri1.toString());
            // Picasso loads the Uri off the main thread, resized to 700 by 700, showing the
            // launcher icon while loading and if loading fails; the full-size bitmap1 is not used
            // for display.
            RequestCreator request = Picasso.get().load(photoUri1.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView1);
            // The tag is set to the Uri object, not its string; readers compare it through
            // toString(), and a later drop may turn it into a String.
            imageView1.setTag(photoUri1);
        } else if (requestCode == slot2RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = resultIntent.getData();
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri2 = pickedUri;
            BitmapBlender.secondBitmap = bitmap2;
            EditphotoActivity.selectedSlot = 2;

            EditphotoActivity.editImage2=photoUri2.toString();
            RequestCreator request = Picasso.get().load(photoUri2.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView2);
            imageView2.setTag(photoUri2);
            EditphotoActivity.selectedImagePaths.add( photoUri2.toString());
        } else if (requestCode == slot3RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = resultIntent.getData();
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri3 = pickedUri;
            BitmapBlender.thirdBitmap = bitmap3;
            EditphotoActivity.selectedSlot = 3;

            EditphotoActivity.editImage3=photoUri3.toString();
            RequestCreator request = Picasso.get().load(photoUri3.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView3);
            imageView3.setTag(photoUri3);
            EditphotoActivity.selectedImagePaths.add( photoUri3.toString());
        } else if (requestCode == slot4RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = resultIntent.getData();
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri4 = pickedUri;
            BitmapBlender.fourthBitmap = bitmap4;
            EditphotoActivity.selectedSlot = 4;

            EditphotoActivity.editImage4=photoUri4.toString();
            RequestCreator request = Picasso.get().load(photoUri4.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView4);
            imageView4.setTag(photoUri4);
            EditphotoActivity.selectedImagePaths.add( photoUri4.toString());
        } else if (requestCode == slot5RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = resultIntent.getData();
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri5 = pickedUri;
            BitmapBlender.fifthBitmap = bitmap5;
            EditphotoActivity.selectedSlot = 5;

            EditphotoActivity.editImage5=photoUri5.toString();
            RequestCreator request = Picasso.get().load(photoUri5.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView5);
            imageView5.setTag(photoUri5);
            EditphotoActivity.selectedImagePaths.add( photoUri5.toString());
        } else if (requestCode == slot6RequestCode && resultCode == Activity.RESULT_OK) {
            Uri pickedUri = resultIntent.getData();
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            photoUri6 = pickedUri;
            BitmapBlender.sixthBitmap = bitmap6;
            EditphotoActivity.selectedSlot = 6;

            EditphotoActivity.editImage6=photoUri6.toString();
            RequestCreator request = Picasso.get().load(photoUri6.toString()).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView6);
            imageView6.setTag(photoUri6);
            EditphotoActivity.selectedImagePaths.add( photoUri6.toString());
        }
    }

    /**
     * Makes the tapped slot the only selected one. A slot with no picked Uri and an empty tag
     * opens the gallery picker. A slot with no Uri but a tag sets pendingSelection. A
     * slot with a Uri gets the highlight and becomes the target of filters and blends.
     */
    @Override
    public void onClick(final View view) {
        // view.getId() is matched against the six slot ids; a click from any other view matches no
        // case and changes nothing.
        switch (view.getId()) {
            case R.id.image1:

                // Setting one flag true and the other five false leaves exactly one Selected flag
                // set, so the static methods that check them in order 1 to 6 act on this slot.
                slot1Selected = true;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                // selectedSlot uses slot numbers starting at 1, unlike the 0-based indices passed
                // to EditphotoActivity.swapSlots.
                EditphotoActivity.selectedSlot = 1;

                // Called after the flags and selectedSlot are updated, so it runs with the new
                // selection in place, and before any picker opens.
                EditphotoActivity.onSlotSelected();
                // A null photoUri1 means no Uri is recorded for slot 1; this also holds after
                // clearUris, which nulls all six, and after a drop swaps a null Uri into this
                // slot.
                if (photoUri1 == null) {
                if (imageView1.getTag().toString().equalsIgnoreCase("")){
                    pickImage();
                }else {
                    // A slot restored from editImage has a non-empty tag but may have no Uri; it
                    // is marked through pendingSelection instead of reopening the gallery.
                    BitmapBlender.pendingSelection = 1;
                }

                } else {
                    // Only slots with a Uri get the highlight; the no-Uri paths leave the
                    // foregrounds as they were.
                    highlightSelected();
                    // slot1Loaded makes slot 1 the target of applyFilter and blendIntoSelected;
                    // being first in their checks, it wins whatever the other Loaded flags hold.
                    slot1Loaded = true;
                    slot2Loaded = false;
                }
                break;

            case R.id.image2:
                slot2Selected = true;
                slot1Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                EditphotoActivity.selectedSlot = 2;

                EditphotoActivity.onSlotSelected();
                if (photoUri2 == null) {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")){
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Slot 2 is picked through this fragment with slot2RequestCode, where slot
                        // 1 goes through pickImage; both results arrive in onActivityResult.
                        startActivityForResult(pickPhoto, slot2RequestCode);
                    }else {
                        BitmapBlender.pendingSelection = 1;
                    }

                    } else {
                    highlightSelected();
                    // Clearing slot1Loaded matters because the Loaded checks start at slot 1; with
                    // it still set, filters and blends would go to slot 1 instead.
                    slot2Loaded = true;
                    slot1Loaded = false;

                }
                break;

            case R.id.image3:
                slot3Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                EditphotoActivity.selectedSlot = 3;

                EditphotoActivity.onSlotSelected();
                if (photoUri3 == null) {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")){
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, slot3RequestCode);
                    }else {
                        BitmapBlender.pendingSelection = 1;
                    }

                } else {
                    highlightSelected();
                    // Slots 3 to 6 clear the Loaded flags of every lower-numbered slot, keeping
                    // the tapped slot first in the checks of applyFilter and blendIntoSelected.
                    slot2Loaded = false;
                    slot1Loaded = false;
                    slot3Loaded = true;
                }
                break;

            case R.id.image4:
                slot4Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot5Selected = false;
                slot6Selected = false;
                EditphotoActivity.selectedSlot = 4;

                EditphotoActivity.onSlotSelected();
                if (photoUri4 == null) {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")){
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, slot4RequestCode);
                    }else {
                        BitmapBlender.pendingSelection = 1;
                    }

                } else {
                    highlightSelected();
                    slot2Loaded = false;
                    slot1Loaded = false;
                    slot3Loaded = false;
                    slot4Loaded = true;
                }
                break;

            case R.id.image5:
                slot5Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot6Selected = false;
                EditphotoActivity.selectedSlot = 5;

                EditphotoActivity.onSlotSelected();
                if (photoUri5 == null) {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")){
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, slot5RequestCode);
                    }else {
                        BitmapBlender.pendingSelection = 1;
                    }

                } else {
                    highlightSelected();
                    slot2Loaded = false;
                    slot1Loaded = false;
                    slot3Loaded = false;
                    slot4Loaded = false;
                    slot5Loaded = true;
                }
                break;

            case R.id.image6:
                slot6Selected = true;
                slot1Selected = false;
                slot2Selected = false;
                slot3Selected = false;
                slot4Selected = false;
                slot5Selected = false;
                EditphotoActivity.selectedSlot = 6;

                EditphotoActivity.onSlotSelected();
                if (photoUri6 == null) {
                    if (imageView6.getTag().toString().equalsIgnoreCase("")){
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, slot6RequestCode);
                    }else {
                        BitmapBlender.pendingSelection = 1;
                    }

                } else {
                    highlightSelected();
                    slot2Loaded = false;
                    slot1Loaded = false;
                    slot3Loaded = false;
                    slot4Loaded = false;
                    slot5Loaded = false;
                    slot6Loaded = true;
                }
                break;
        }
    }

    /**
     * The first selected flag wins, and every other slot's foreground is cleared, so at most one
     * slot shows the highlight.
     */
    public void highlightSelected() {
        // Chosen by the first true Selected flag in order 1 to 6; with none set, no foreground
        // changes.
        if (slot1Selected) {
            imageView1.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
        } else if (slot2Selected) {
            imageView2.setForeground(highlightDrawable);
            imageView1.setForeground(null);
            imageView3.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
        } else if (slot3Selected) {
            imageView3.setForeground(highlightDrawable);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView4.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
        } else if (slot4Selected) {
            imageView4.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
            imageView6.setForeground(null);
        } else if (slot5Selected) {
            imageView5.setForeground(highlightDrawable);
            imageView4.setForeground(null);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView6.setForeground(null);
        } else if (slot6Selected) {
            imageView6.setForeground(highlightDrawable);
            imageView3.setForeground(null);
            imageView2.setForeground(null);
            imageView1.setForeground(null);
            imageView5.setForeground(null);
            imageView4.setForeground(null);
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, is what keeps this view
     * receiving the rest of the drag and the drop. Only ACTION_DROP does work: it swaps the
     * drawables and tags of the source and target slots, using temporaries so neither value is
     * lost. Dropping a slot on itself swaps it with itself and changes nothing. photoUriN, bitmapN,
     * the BitmapBlender fields and the editImage strings are swapped with them.
     */
    @Override
    public boolean onDrag(View slotBeingDraggedInto, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // The drag listener is attached only to the six slot ImageViews in onCreateView, which
            // is what makes this cast hold.
            ImageView slotInDrag = (ImageView) slotBeingDraggedInto;
            // The local state must be the DragState built by DragStarter, because the cast assumes
            // it. Any drag that reaches these views has to carry one.
            ImageView sourceSlot = (ImageView) ((DragState) event.getLocalState()).view;
            // The source drawable is kept before it is overwritten, so the target receives the
            // picture the source showed. For example, dragging slot 2 showing A onto slot 5
            // showing B leaves slot 2 showing B and slot 5 showing A.
            Drawable originalSenderDrawable = sourceSlot.getDrawable();
            sourceSlot.setImageDrawable(slotInDrag.getDrawable());
            slotInDrag.setImageDrawable(originalSenderDrawable);
            // The target tag is saved as a string before it is overwritten; a Uri tag from the
            // target thus lands on the source in string form, which readers treat the same through
            // toString().
            String targetTag=slotBeingDraggedInto.getTag().toString();
            slotBeingDraggedInto.setTag(sourceSlot.getTag());
            sourceSlot.setTag(targetTag);
            // Without this, the views would show swapped pictures while bitmaps, Uris and the
            // editor's slot data still belonged to the old slots, so filters and crops would use
            // the other slot's image.
            swapSlotSources(sourceSlot, slotInDrag);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second) {
        // The list order maps slot N to index N - 1.
        java.util.List<ImageView> views = Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6);
        // indexOf compares with equals, which for views is identity, so a view that is not one of
        // the current six statics gives -1.
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // Returning early covers views not among the six and a slot dropped on itself, where there
        // is nothing to swap. Dragging slot 2 onto slot 5 gives a = 1 and b = 4.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so one index-based swap can serve any pair of slots;
        // swapping array elements does not change the fields, hence the write-back below.
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6};
        Uri[] uris = {photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        // Every field is written back, including the four not swapped, which get their own values
        // again.
        bitmap1 = bitmaps[0]; bitmap2 = bitmaps[1]; bitmap3 = bitmaps[2]; bitmap4 = bitmaps[3]; bitmap5 = bitmaps[4]; bitmap6 = bitmaps[5];
        photoUri1 = uris[0]; photoUri2 = uris[1]; photoUri3 = uris[2]; photoUri4 = uris[3]; photoUri5 = uris[4]; photoUri6 = uris[5];
        // swapSlots receives the 0-based indices, so slots 2 and 5 are passed as 1 and 4.
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Carries the slot being dragged from the long click to the drop.
     */
    public class DragState {
        /**
         * Set by the constructor to the view whose long click started the drag; onDrag reads it on
         * the drop.
         */
        public View view;

        public DragState(View w) {
            view = w;
        }
    }

    //image crop method
    public static void cropSelected() {
        // The first true Selected flag picks the slot; with none set, no crop starts. Each slot
        // passes its own Uri, request code and cache file name.
        if (slot1Selected) {
            try {
                // Any exception from starting the crop is printed and the crop is skipped; the
                // rest of the chain does not run.
                startCrop(photoUri1, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot2Selected) {
            try {
                startCrop(photoUri2, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot3Selected) {
            try {
                startCrop(photoUri3, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot4Selected) {
            try {
                startCrop(photoUri4, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot5Selected) {
            try {
                startCrop(photoUri5, 6, SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (slot6Selected) {
            try {
                startCrop(photoUri6, 7, SAMPLE_CROPPED_IMAGE_NAME5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a UCrop request from imageUri to a file Uri in the activity's cache directory and
     * starts it for the given request code. It needs the static activity, which onDestroyView may
     * have set to null.
     */
    public static void startCrop(Uri imageUri, int requestcode, String sampleCroppedimagename) {

        // Output goes to the activity cache under the slot's fixed name, so each crop of a slot
        // overwrites that slot's previous crop file.
        UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(new File(activity.getCacheDir(), sampleCroppedimagename)));
        uCrop.start(activity, requestcode);
    }

    /**
     * slotImageUpdated and slotImageReplaced are set in EditphotoActivity. Each one reloads the
     * selected slot from EditphotoActivity's slotNUri, both the full-size source and the 700x700
     * view. Each flag is cleared after one use so the reload happens once, and both blocks may run
     * on the same resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The branch is chosen by the first set Selected flag; if none is set the flag stays true
        // and is handled on a later resume once a slot is selected.
        if (EditphotoActivity.slotImageUpdated && slot1Selected) {
            // After this block bitmap1 and BitmapBlender.firstBitmap hold the same bitmap, whether
            // the decode succeeds or fails.
            bitmap1 = null;
            try {
                // editedUri1 comes from EditphotoActivity; the full-size decode replaces the
                // slot's filter and blend source.
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed decode the existing source is kept, so filters and blends keep
                // working on the old image.
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            // The view is emptied before Picasso starts, and Picasso's placeholder shows until the
            // edited image arrives.
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView1);

            // Cleared inside the branch so the reload runs once; a later resume does nothing until
            // EditphotoActivity sets the flag again.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot2Selected) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView2);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot3Selected) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView3);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot4Selected) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView4);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot5Selected) {
            bitmap5 = null;
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = bitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView5);

            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && slot6Selected) {
            bitmap6 = null;
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = bitmap6;
            imageView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView6);

            EditphotoActivity.slotImageUpdated = false;
        }

        // slotImageReplaced runs the same reload independently of the block above; if both flags
        // are set, the selected slot is decoded and loaded twice on this resume.
        if (EditphotoActivity.slotImageReplaced && slot1Selected) {
            bitmap1 = null;
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = bitmap1;
            imageView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView1);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot2Selected) {
            bitmap2 = null;
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = bitmap2;
            imageView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView2);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot3Selected) {
            bitmap3 = null;
            try {
                bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = bitmap3;
            imageView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView3);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot4Selected) {
            bitmap4 = null;
            try {
                bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = bitmap4;
            imageView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView4);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot5Selected) {
            bitmap5 = null;
            try {
                bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = bitmap5;
            imageView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView5);

            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && slot6Selected) {
            bitmap6 = null;
            try {
                bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri6);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap6 = BitmapBlender.sixthBitmap;
            }
            BitmapBlender.sixthBitmap = bitmap6;
            imageView6.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri6).resize(700,700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);
            request.into(imageView6);

            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The lists are emptied before the ownership check below, so this happens whichever
        // instance currently owns the other statics.
        stickerImages.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (imageView1 == rootView.findViewById(R.id.image1)) {
            // Nulling the statics drops the references to this view tree and activity; afterwards
            // the static methods that touch the views or activity need a new onCreateView first.
            imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = null;
            stickerContainer = null;
            currentSticker = null;
            activity = null;
        }
        // super runs after the statics are released, so rootView still refers to this layout
        // during the check above.
        super.onDestroyView();
    }

    /**
     * Flips only the displayed bitmap; the BitmapBlender source is untouched, so a later filter or
     * blend starts from the unflipped image. A slot whose drawable is not a BitmapDrawable is left
     * as it is.
     */
    public static void flipSelectedHorizontal() {
        // The first true Selected flag picks the slot; each call flips the shown bitmap again, so
        // two horizontal flips restore the orientation it had before.
        if (slot1Selected) {
            // An empty slot has no drawable, and null fails instanceof, so the method returns
            // without flipping.
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            // flipBitmap returns a new bitmap; the one read from the drawable is not modified.
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22);
            imageView1.setImageBitmap(bitmap);

        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22);
            imageView2.setImageBitmap(bitmap);
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22);
            imageView3.setImageBitmap(bitmap);
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22);
            imageView4.setImageBitmap(bitmap);
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22);
            imageView5.setImageBitmap(bitmap);
        } else if (slot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22);
            imageView6.setImageBitmap(bitmap);
        }
    }

    /**
     * Same as the horizontal flip, with mode 23 mirroring top to bottom.
     */
    public static void flipSelectedVertical() {
        // Two vertical flips restore the shown image, and a horizontal plus a vertical flip
        // together give a 180-degree turn.
        if (slot1Selected) {
            if (!(imageView1.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23);
            imageView1.setImageBitmap(bitmap);
        } else if (slot2Selected) {
            if (!(imageView2.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23);
            imageView2.setImageBitmap(bitmap);
        } else if (slot3Selected) {
            if (!(imageView3.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23);
            imageView3.setImageBitmap(bitmap);
        } else if (slot4Selected) {
            if (!(imageView4.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23);
            imageView4.setImageBitmap(bitmap);
        } else if (slot5Selected) {
            if (!(imageView5.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23);
            imageView5.setImageBitmap(bitmap);
        } else if (slot6Selected) {
            if (!(imageView6.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = flipBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23);
            imageView6.setImageBitmap(bitmap);
        }
    }

    /**
     * Rotates what the view currently renders without its foreground, read from its drawing cache,
     * by the given degrees with smoothing. Each call starts from the last result, so two calls of
     * 90 give 180. A 90-degree turn swaps the bitmap's width and height. The drawing cache is left
     * enabled afterwards.
     */
    public static void rotateImage(ImageView imageView, int degrees) {
        // The drawing cache has to be enabled so that getDrawingCache builds a bitmap of the view.
        imageView.setDrawingCacheEnabled(true);
        Drawable foreground = imageView.getForeground();
        // The foreground is removed before capture so the selection highlight is not baked into
        // the rotated image; it is put back at the end.
        imageView.setForeground(null);
        // Destroying the cache first makes getDrawingCache render the view as it looks now,
        // without the removed foreground.
        imageView.destroyDrawingCache();
        // The capture has the view's size, so after a rotation the view shows a view-sized image
        // rather than the full-size picture, while the BitmapBlender source stays as it was.
        Bitmap bmp = imageView.getDrawingCache();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap applies the rotation and fits the result into new bounds: a 540 by 720
        // capture turned 90 degrees becomes 720 by 540, while 45 degrees gives about 891 by 891
        // holding the turned rectangle with transparent corners.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        imageView.setImageBitmap(bmp);
        // Restoring the saved foreground keeps the highlight on the slot after the rotation.
        imageView.setForeground(foreground);
    }

    /**
     * Maps a 0..100 slider onto a view rotation of -180..180 degrees, with 50 as no rotation. For
     * example, 25 gives (-180 * 25) / 50 = -90 and 75 gives (25 * 180) / 50 = 90. Integer division
     * truncates toward zero, so 1 gives -8820 / 50 = -176, not -176.4. Only the view is rotated;
     * the bitmap is not.
     */
    public static void setSelectedRotation(int progress) {
        // Checked from slot 1 to 6; the first selected slot is rotated. 0 gives -180, 50 gives 0
        // and 100 gives 180; values outside 0..100 are not clamped, so 150 gives 360. The value
        // replaces any earlier view rotation rather than adding to it, and it is separate from
        // rotateImage, which rotates the bitmap.
        if (slot1Selected)
            if (progress <= 50)
                imageView1.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView1.setRotation((progress - 50) * 180 / 50);
        else if (slot2Selected)
            if (progress <= 50)
                imageView2.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView2.setRotation((progress - 50) * 180 / 50);
        else if (slot3Selected)
            if (progress <= 50)
                imageView3.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView3.setRotation((progress - 50) * 180 / 50);

        else if (slot4Selected)
            if (progress <= 50)
                imageView4.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView4.setRotation((progress - 50) * 180 / 50);
        else if (slot5Selected)
            if (progress <= 50)
                imageView5.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView5.setRotation((progress - 50) * 180 / 50);
        else if (slot6Selected)
            if (progress <= 50)
                imageView6.setRotation((-180 * (50 - progress)) / 50);
            else
                imageView6.setRotation((progress - 50) * 180 / 50);
    }

    //mode 22 mirrors horizontally, 23 vertically; any other mode gives null
    public static Bitmap flipBitmap(Bitmap bitmap, int mode) {
        // A fresh identity matrix per call, so only the one scale below applies.
        Matrix matrix = new Matrix();
        if (mode == 23) {
            // Scaling y by -1 mirrors top to bottom.
            matrix.preScale(1.0f, -1.0f);
        } else {
            if (mode != 22) {
                // Modes other than 22 and 23 return null before any bitmap is made; the callers
                // here pass only 22 or 23.
                return null;
            }
            // Scaling x by -1 mirrors left to right.
            matrix.preScale(-1.0f, 1.0f);
        }
        // createBitmap shifts the mirrored pixels back into positive coordinates, so the result
        // keeps the input's size, for example 700 by 700 in and 700 by 700 out.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Afterwards every slot takes the no-Uri path in onClick, so tapping it picks a new image or
     * sets pendingSelection.
     */
    public static void clearUris() { //clear all the image uris
        // Only the Uris are cleared; tags, bitmaps, views and BitmapBlender sources keep their
        // values.
        photoUri1 = null;
        photoUri2 = null;
        photoUri3 = null;
        photoUri4 = null;
        photoUri5 = null;
        photoUri6 = null;
    }

    /**
     * Clears only the view's image; the tag, Uri and bitmaps stay, so onClick still treats the
     * slot as filled.
     */
    public static void clearSelectedImage() {
        if (slot1Selected) {
            // setImageResource(0) removes the drawable, so a later flip on this slot returns
            // early, while a filter still works from the BitmapBlender source.
            imageView1.setImageResource(0);
        } else if (slot2Selected) {
            imageView2.setImageResource(0);
        } else if (slot3Selected) {
            imageView3.setImageResource(0);
        } else if (slot4Selected) {
            imageView4.setImageResource(0);
        } else if (slot5Selected) {
            imageView5.setImageResource(0);
        } else if (slot6Selected) {
            imageView6.setImageResource(0);
        }
    }

    /**
     * Each call attaches a new listener to the selected slot, replacing its old one; other slots
     * keep theirs.
     */
    public static void enableTouch() {
        if (slot1Selected) {
            // A new ImageTouchListener is built on each call, so whatever state it keeps starts
            // over.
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
        }
    }

    /**
     * Started on the activity, so the result reaches the activity's onActivityResult, not this
     * fragment's. The codes are 8, 9, 10, 13, 14 and 15 for slots 1 to 6.
     */
    public static void pickSelectedImage() {
        if (slot1Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The first true Selected flag picks the request code; with none selected no picker
            // opens.
            activity.startActivityForResult(pickPhoto, 8);
        } else if (slot2Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 9);
        } else if (slot3Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 10);
        } else if (slot4Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 13);
        } else if (slot5Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 14);
        } else if (slot6Selected) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pickPhoto, 15);
        }
    }

    /**
     * Passes degrees to rotateImage for the first slot whose Selected flag is set, checked from 1
     * to 6; with none set nothing happens. Repeated calls add up, so four calls of 90 give a full
     * turn, each pass re-capturing the view.
     */
    public static void rotateSelectedImage(int degrees) {
        if (slot1Selected) {
            rotateImage(imageView1, degrees);
        } else if (slot2Selected) {
            rotateImage(imageView2, degrees);
        } else if (slot3Selected) {
            rotateImage(imageView3, degrees);
        } else if (slot4Selected) {
            rotateImage(imageView4, degrees);
        } else if (slot5Selected) {
            rotateImage(imageView5, degrees);
        } else if (slot6Selected) {
            rotateImage(imageView6, degrees);
        }
    }

    /**
     * Overlays the given bitmap onto the full-size source of the first loaded slot. If no slot is
     * loaded, all six slots are blended. The result replaces the displayed image only; the
     * BitmapBlender sources are unchanged.
     */
    public static void blendIntoSelected(Bitmap bitmapToBlend) {
        // The first set Loaded flag, checked from 1 to 6, picks the slot. Each blend starts from
        // the BitmapBlender source, so blending twice does not stack, and it replaces any filter,
        // flip or rotateImage result shown in that slot.
        if (slot1Loaded)
            imageView1.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        else if (slot2Loaded)
            imageView2.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        else if (slot3Loaded)
            imageView3.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        else if (slot4Loaded)
            imageView4.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        else if (slot5Loaded)
            imageView5.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        else if (slot6Loaded)
            imageView6.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        else {
            // With no Loaded flag set, as before any slot with a Uri has been tapped, the overlay
            // goes onto all six sources.
            imageView1.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            imageView2.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            imageView3.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            imageView4.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            imageView5.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
            imageView6.setImageBitmap(
                    BitmapBlender.blend(bitmapToBlend, BitmapBlender.sixthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }

    //draw setup
    public static void addSticker(Context context, Bitmap bitmap) {
        // A new StickerImageView per call; currentSticker moves to it, while earlier stickers stay
        // in the list and in the container.
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickerImages.add(currentSticker);
        // Added last, so it is drawn above the views already in the container. stickerContainer is
        // null after onDestroyView, so this needs a live view.
        stickerContainer.addView(currentSticker);
    }

    /**
     * Hides the handles of every sticker, for example before the frame is captured. Null entries
     * are skipped. stickerImages must hold only StickerImageView and stickerTexts only
     * StickerTextView for the casts to hold.
     */
    public static void hideStickerControls() {
        for (int x = 0; x < stickerImages.size(); x++) {
            if (stickerImages.get(x) != null) {
                ((StickerImageView) stickerImages.get(x)).setControlItemsHidden(true);
            }
        }
        for (int x = 0; x < stickerTexts.size(); x++) {
            if (stickerTexts.get(x) != null) {
                ((StickerTextView) stickerTexts.get(x)).setControlItemsHidden(true);
            }
        }
    }
}
