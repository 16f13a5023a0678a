/*
 * Runs a photo frame with five image slots. A tap chooses a slot or opens the gallery. A picked
 * photo is decoded at full size into BitmapBlender and shown at a smaller size through Picasso,
 * and editor screens then act on the chosen slot through the static helpers. onCreateView must run
 * first, because it fills the static views, the activity and the tags that the helpers read. Each
 * slot's flags, view tag and uri field together decide which branch a tap, filter, crop or reload
 * takes. A long press starts a drag, a drop swaps two slots' pictures and sources, and onResume
 * reloads the chosen slot after an edit elsewhere raises a flag.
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
     * Editor for a frame with five image slots. State lives in static fields so the static helpers
     * can act on the current slot without an instance. Those fields point at the views and
     * activity of the most recent onCreateView, which must have run first, and are null again once
     * that view is destroyed. Each slot has two flags. Active is set on every tap and drives
     * rotate, crop, pick, flip, clear, touch and onResume. Ready is set only when a tapped slot
     * already has a uri, and drives applyFilter and blendIntoActive.
     */
    public class FrameFragment5_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
	
    /**
     * A one-element array holding slotView1's measured height. The pre-draw listener set in
     * onCreateView writes it once, and it is 0 until then. applyFilter scales each filtered bitmap
     * to this height, and Bitmap.createScaledBitmap rejects a height of 0, so no filter can run
     * before the first layout pass has filled it.
     */
    public static final int[] measuredHeight ;
    /**
     * The width partner of measuredHeight, filled by the same listener. Every slot is filtered at
     * slotView1's width, whatever size the other four slots have on screen.
     */
    public static final int[] measuredWidth ;
    /**
     * Cache file names for crop output, one per slot. cropActiveImage passes the plain name for
     * slot 1 and the names ending in 1 to 4 for slots 2 to 5, so a second crop of the same slot
     * targets the same file as the first.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage",
                                SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1",
                                SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2",
                                SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3",
                                SAMPLE_CROPPED_IMAGE_NAME4 = "SampleCropImage4";
    /**
     * The request code for the slot 1 pick. It is static while the other four are instance fields,
     * but each of the five is used only with this fragment's own startActivityForResult, so those
     * results come back to onActivityResult here.
     */
    public static int pickCode1 = 1;
    /**
     * Set in the constructor. onActivityResult tells slots apart only by matching these codes, so
     * each must stay different from the others and from pickCode1.
     */
    public int pickCode2;
    public int pickCode3;
    public int pickCode4;
    public int pickCode5;
    /**
     * The foreground overlay for the chosen slot, loaded at the end of onCreateView.
     * highlightActiveSlot gives this one instance to a single view and clears the other four.
     */
    public Drawable highlightDrawable;
    /**
     * Full-size decodes of each slot's picked image. onActivityResult and onResume keep each one
     * equal to the matching BitmapBlender bitmap, and a drop swaps them between slots.
     */
    public static Bitmap pickedBitmap1;
    public static Bitmap pickedBitmap2;
    public static Bitmap pickedBitmap3;
    public static Bitmap pickedBitmap4;
    public static Bitmap pickedBitmap5;
    /**
     * These static lists are emptied when the fragment's view is destroyed. addSticker appends to
     * stickerViews.
     */
    public static ArrayList<View> stickerViews;
    /**
     * Expected to hold StickerTextView instances, because hideStickerControls casts each non-null
     * entry to that type.
     */
    public static ArrayList<View> textViews;
    /**
     * The Active flags. Each tap on a slot sets one of them to true and the other four to false.
     * The helpers test them from slot 1 up, so the lowest set flag is the one acted on.
     */
    public static boolean slot1Active;
    /**
     * The Ready flags. onClick sets the tapped slot's flag when its uri is set and clears some of
     * the others. applyFilter and blendIntoActive test them from slot 1 up, so the lowest set flag
     * decides which slot they change.
     */
    public static boolean slot1Ready;
    public static boolean slot2Active;
    public static boolean slot2Ready;
    public static boolean slot3Active;
    public static boolean slot3Ready;
    public static boolean slot4Active;
    public static boolean slot4Ready;
    public static boolean slot5Active;
    public static boolean slot5Ready;
    /**
     * The activity of the latest onCreateView. It is used for toasts and for the cache directory
     * in cropImage, and it launches the gallery and crop screens whose results then go to that
     * activity.
     */
    public static Activity hostActivity;
    /**
     * Static view references that the helpers act on. Each view's tag is "" until the slot holds a
     * picture, and is then a Uri or a uri string.
     */
    public static ImageView slotView1 ;
    public static ImageView slotView2 ;
    public static ImageView slotView3 ;
    public static ImageView slotView4 ;
    public static ImageView slotView5 ;
    /**
     * The uri of each slot's picked image. Null means nothing was picked here since the last
     * clearUris, and onClick uses that to choose between opening the gallery and marking the slot
     * Ready. cropActiveImage crops from this uri.
     */
    public static Uri uri1;
    public static Uri uri2;
    public static Uri uri3;
    public static Uri uri4;
    public static Uri uri5;
    /**
     * The container that addSticker places each new sticker view into.
     */
    public static FrameLayout stickerLayer;
    /**
     * The most recent sticker made by addSticker. onDestroyView sets it back to null when this
     * instance's views are released.
     */
    public static StickerImageView currentSticker;
    /**
     * The inflated layout. onDestroyView compares its image1 with slotView1 to tell whether the
     * statics still point at this instance's views.
     */
    public View rootView;

    /**
     * Android recreates fragments through a public no-argument constructor, so the four instance
     * request codes are set here and every instance has them.
     */
    public FrameFragment5_1() {
        pickCode2=512;
        pickCode3=111;
        pickCode4=112;
        pickCode5=113;
    }

    static {
        // The arrays and lists are made once per class load and shared by all instances. The
        // Active flags start false, so no helper acts on a slot until the first tap.
        measuredHeight = new int[1];
        measuredWidth = new int[1];
        stickerViews = new ArrayList<>();
        textViews = new ArrayList<>();
        slot1Active = false;
        slot2Active = false;
        slot3Active = false;
        slot4Active = false;
        slot5Active = false;
    }

    /**
     * Rebuilds each filtered picture from the full-size BitmapBlender copy, not from what the view
     * shows. Each source is first scaled to slotView1's measured size with filtering off. For
     * example, a 4000×3000 photo with a 600×450 slot becomes 600×450 before bmpFilter.apply, which
     * also changes its aspect ratio when the two shapes differ.
     */
    public static void applyFilter(final BitmapFilter bmpFilter) {

        // Mode 0 filters the whole frame. Any other mode filters a single slot, the first Ready
        // one.
        if (EditphotoActivity.filterMode == 0) {

            // A tag of "" marks an empty slot. toString lets the Uri tags from onActivityResult
            // and the string tags from onCreateView be tested the same way. The toast appears only
            // when all five tags are empty.
            if (FrameFragment5_1.slotView1.getTag().toString().equalsIgnoreCase("") && FrameFragment5_1.slotView2.getTag().toString().equalsIgnoreCase("") && FrameFragment5_1.slotView3.getTag().toString().equalsIgnoreCase("") && FrameFragment5_1.slotView4.getTag().toString().equalsIgnoreCase("") && FrameFragment5_1.slotView5.getTag().toString().equalsIgnoreCase("")) {
                Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                // Once any one slot is filled, all five views are repainted from their
                // BitmapBlender bitmaps.
                FrameFragment5_1.slotView1.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                FrameFragment5_1.slotView2.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                FrameFragment5_1.slotView3.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                FrameFragment5_1.slotView4.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                FrameFragment5_1.slotView5.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));

            }
        } else {
            // Ready flags are tested from slot 1 up, so at most one slot is filtered per call.
            // When no slot is Ready, nothing changes and no toast appears.
            if (slot1Ready) {
                if (FrameFragment5_1.slotView1.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    FrameFragment5_1.slotView1.setImageBitmap(null);
                    FrameFragment5_1.slotView1.setImageResource(0);
                    FrameFragment5_1.slotView1.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                }
            } else if (slot2Ready) {
                if (FrameFragment5_1.slotView2.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    FrameFragment5_1.slotView2.setImageBitmap(null);
                    FrameFragment5_1.slotView2.setImageResource(0);
                    FrameFragment5_1.slotView2.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                }
            } else if (slot3Ready) {
                if (FrameFragment5_1.slotView3.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    FrameFragment5_1.slotView3.setImageBitmap(null);
                    FrameFragment5_1.slotView3.setImageResource(0);
                    FrameFragment5_1.slotView3.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                }
            } else if (slot4Ready) {
                if (FrameFragment5_1.slotView4.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    FrameFragment5_1.slotView4.setImageBitmap(null);
                    FrameFragment5_1.slotView4.setImageResource(0);
                    FrameFragment5_1.slotView4.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                }
            } else if (slot5Ready) {
                if (FrameFragment5_1.slotView5.getTag().toString().equalsIgnoreCase("")) {
                    Toast.makeText(FrameFragment5_1.hostActivity, "Please Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    FrameFragment5_1.slotView5.setImageBitmap(null);
                    FrameFragment5_1.slotView5.setImageResource(0);
                    FrameFragment5_1.slotView5.setImageBitmap(bmpFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fifthBitmap, FrameFragment5_1.measuredWidth[0], FrameFragment5_1.measuredHeight[0], false)));
                }
            }
        }
    }




   /**
    * Only the first Active slot turns. With no slot Active, the call does nothing.
    */
   public static void setRotationFromProgress(int percentAngle) {
      // Maps a progress of 0..100 to a rotation of -180..180 degrees
      if (FrameFragment5_1.slot1Active) {
              // The two halves meet at 50, which gives 0 degrees. Integer math truncates toward
              // zero: 25 gives -180*25/50 = -90, 75 gives 90, and 33 gives -180*17/50 = -61.
              // setRotation is absolute and turns the view rather than its pixels, so a new call
              // replaces the angle instead of adding to it.
              if (percentAngle<=50){
                  FrameFragment5_1.slotView1.setRotation(-180*(50-percentAngle)/50);
              }
              else {
                  FrameFragment5_1.slotView1.setRotation(180*(percentAngle-50)/50);
              }
          }
          else if (FrameFragment5_1.slot2Active){
              if (percentAngle<=50){
                  FrameFragment5_1.slotView2.setRotation(-180*(50-percentAngle)/50);
              }
              else {
                  FrameFragment5_1.slotView2.setRotation(180*(percentAngle-50)/50);
              }
          }
          else if (FrameFragment5_1.slot3Active){
              if (percentAngle<=50){
                  FrameFragment5_1.slotView3.setRotation(-180*(50-percentAngle)/50);
              }
              else {
                  FrameFragment5_1.slotView3.setRotation(180*(percentAngle-50)/50);
              }
          }
          else if (FrameFragment5_1.slot4Active){
              if (percentAngle<=50){
                  slotView4.setRotation(-180*(50-percentAngle)/50);
              }
              else {
                  FrameFragment5_1.slotView4.setRotation(180*(percentAngle-50)/50);
              }
          }
          else if (FrameFragment5_1.slot5Active){
              if (percentAngle<=50){
                  FrameFragment5_1.slotView5.setRotation(-180*(50-percentAngle)/50);
              }
              else {
                  slotView5.setRotation(180*(percentAngle-50)/50);
              }
          }

      }
    /**
     * Starts a crop of the Active slot's uri with request code 2 to 6 for slots 1 to 5. UCrop is
     * started from hostActivity, so the result reaches that activity and not this fragment. Any
     * exception while starting is printed and swallowed, which leaves the slot as it was.
     */
    public  static void cropActiveImage(){
        if (slot1Active){
            try {
               cropImage(uri1,2,SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot2Active ){
            try {
                cropImage(uri2,3,SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot3Active ){
            try {
                cropImage(uri3,4,SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot4Active ){
            try {
                cropImage(uri4,5,SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (slot5Active ){
            try {
                cropImage(uri5,6,SAMPLE_CROPPED_IMAGE_NAME4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Unlike onClick, this launches the gallery from hostActivity. The result therefore comes back
     * under code 8, 9, 10, 13 or 14 to the activity's onActivityResult, not to the one in this
     * fragment, and nothing here fills the slot.
     */
    public  static void pickImageForActiveSlot(){
        Intent pickIntent;
        if (slot1Active){
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(pickIntent, 8);
        }
        else if (slot2Active ){
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(pickIntent, 9);
        }
        else if (slot3Active ){
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(pickIntent, 10);
        }
        else if (slot4Active ){
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(pickIntent, 13);
        }
        else if (slot5Active ){
            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            hostActivity.startActivityForResult(pickIntent, 14);
        }
    }
    /**
     * Gives only the Active slot a fresh ImageTouchListener, replacing any touch listener it had.
     * Listeners that earlier calls set on other slots stay in place, and a drop does not move
     * them.
     */
    public static void enableTouch(){
        if (slot1Active){
            slotView1.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot2Active ){
            slotView2.setOnTouchListener(new ImageTouchListener());

        }
        else if (slot3Active ){
            slotView3.setOnTouchListener(new ImageTouchListener());
        }
        else if (slot4Active ){
            slotView4.setOnTouchListener(new ImageTouchListener());

        }
        else if (slot5Active ){
            slotView5.setOnTouchListener(new ImageTouchListener());
        }
    }

    /**
     * Only the uri fields are reset; tags, bitmaps and pictures stay. A later tap on a slot whose
     * tag is non-empty then sets BitmapBlender.existingImageSelected instead of opening the
     * gallery or marking the slot Ready.
     */
    public static void clearUris (){
        uri1 = null;
        uri2 = null;
        uri3 = null;
        uri4 = null;
        uri5 = null;
    }

    /**
     * Removes only the Active slot's drawable. Its uri, tag and BitmapBlender bitmap are kept, so
     * a later tap still marks it Ready and applyFilter can paint it again from the stored bitmap.
     */
    public static void clearActiveImage (){
        if (slot1Active){
            slotView1.setImageResource(0);
        }
        else if (slot2Active ){
            slotView2.setImageResource(0);
        }
        else if (slot3Active ){
            slotView3.setImageResource(0);
        }
        else if (slot4Active ){
            slotView4.setImageResource(0);
        }
        else if (slot5Active ){
            slotView5.setImageResource(0);
        }

    }
    /**
     * An active slot whose drawable is not a BitmapDrawable, as after clearActiveImage, is left as
     * it is. Each call makes a new bitmap, and flipping twice restores the original orientation.
     */
    public static void flipHorizontal (){
        // Only the first Active slot is flipped. The bitmap flipped is the one the view currently
        // shows, not the BitmapBlender copy, so a later applyFilter or blend repaints from the
        // unflipped source.
        if (slot1Active){
           if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
           slotView1.setImageBitmap(flipBitmap(((BitmapDrawable)slotView1.getDrawable()).getBitmap(),22));
        }
        else if (slot2Active ){
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable)slotView2.getDrawable()).getBitmap(),22));
        }
        else if (slot3Active ){
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable)slotView3.getDrawable()).getBitmap(),22));
        }
        else if (slot4Active ){
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable)slotView4.getDrawable()).getBitmap(),22));
        }
        else if (slot5Active ){
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable)slotView5.getDrawable()).getBitmap(),22));
        }
    }
    /**
     * Works like flipHorizontal with type 23, a top-to-bottom mirror, and has the same rules for a
     * missing BitmapDrawable and for which slot is acted on.
     */
    public static void flipVertical (){
        if (slot1Active){
            if (!(slotView1.getDrawable() instanceof BitmapDrawable)) return;
            slotView1.setImageBitmap(flipBitmap(((BitmapDrawable)slotView1.getDrawable()).getBitmap(),23));
        }
        else if (slot2Active ){
            if (!(slotView2.getDrawable() instanceof BitmapDrawable)) return;
            slotView2.setImageBitmap(flipBitmap(((BitmapDrawable)slotView2.getDrawable()).getBitmap(),23));
        }
        else if (slot3Active ){
            if (!(slotView3.getDrawable() instanceof BitmapDrawable)) return;
            slotView3.setImageBitmap(flipBitmap(((BitmapDrawable)slotView3.getDrawable()).getBitmap(),23));
        }
        else if (slot4Active ){
            if (!(slotView4.getDrawable() instanceof BitmapDrawable)) return;
            slotView4.setImageBitmap(flipBitmap(((BitmapDrawable)slotView4.getDrawable()).getBitmap(),23));
        }
        else if (slot5Active ){
            if (!(slotView5.getDrawable() instanceof BitmapDrawable)) return;
            slotView5.setImageBitmap(flipBitmap(((BitmapDrawable)slotView5.getDrawable()).getBitmap(),23));
        }
    }

    /**
     * Hides the controls on every sticker and text sticker the lists hold, skipping null entries.
     * Entries in stickerViews are cast to StickerImageView, which is the type addSticker adds.
     */
    public static void hideStickerControls() {
        for (int i = 0; i < FrameFragment5_1.stickerViews.size(); i++) {
            if (FrameFragment5_1.stickerViews.get(i) != null) {
                ((StickerImageView) FrameFragment5_1.stickerViews.get(i)).setControlItemsHidden(true);
            }
        }
        for (int i2 = 0; i2 < FrameFragment5_1.textViews.size(); i2++) {
            if (FrameFragment5_1.textViews.get(i2) != null) {
                ((StickerTextView) FrameFragment5_1.textViews.get(i2)).setControlItemsHidden(true);
            }
        }
    }



    /**
     * Uses the fragment's own startActivityForResult with pickCode1, so the choice returns to this
     * fragment's onActivityResult and lands in slot 1, whichever slot is Active by then.
     */
    public final void pickFirstImage(){
        Intent openGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openGalleryIntent, pickCode1);
    }
	
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch decodes the full image for BitmapBlender and stores the uri. It then records
        // the slot as selected, appends to EditphotoActivity.selectedImagePaths, and tags the view so
        // the empty-tag checks see the slot as filled. Picking again for the same slot appends
        // another entry, and nothing here removes the earlier one.
        if (requestCode == pickCode1&&resultCode == Activity.RESULT_OK && data != null) {
            // The request code alone decides the slot that is filled, regardless of the Active
            // flags at the time the result arrives.
            Uri pickedUri = data.getData();
            // If decoding fails, the exception is printed and the pick is dropped, so the slot
            // keeps its previous uri, bitmap and tag.
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri1 = pickedUri;
            BitmapBlender.firstBitmap = pickedBitmap1;
            EditphotoActivity.selectedSlot = 1;
            // onCreateView restores slot 1 from this string, so the pick shows again when the view
            // is rebuilt.
            EditphotoActivity.editImage = uri1.toString();
            EditphotoActivity.selectedImagePaths.add(uri1.toString());
            // The view shows a 700×700 Picasso decode, with the launcher icon as placeholder and
            // error image. BitmapBlender keeps the full-size bitmap that filters and blends start
            // from.
            RequestCreator request = Picasso.get().load(uri1.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(this.slotView1);
            // The tag is the Uri itself. Its toString is non-empty, so the empty-tag checks now
            // treat the slot as filled.
            this.slotView1.setTag(uri1);
        }
        else if (requestCode == pickCode2&&resultCode == Activity.RESULT_OK ) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri2 = pickedUri;
            BitmapBlender.secondBitmap = pickedBitmap2;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = uri2.toString();
            RequestCreator request = Picasso.get().load(uri2.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(this.slotView2);
            this.slotView2.setTag(uri2);
            EditphotoActivity.selectedImagePaths.add(EditphotoActivity.editImage2);

        }
        else if (requestCode == pickCode3&&resultCode == Activity.RESULT_OK ) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri3 = pickedUri;
            BitmapBlender.thirdBitmap = pickedBitmap3;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = uri3.toString();
            RequestCreator request = Picasso.get().load(uri3.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(this.slotView3);
            this.slotView3.setTag(uri3);
            EditphotoActivity.selectedImagePaths.add(EditphotoActivity.editImage3);
        }
        else if (requestCode == pickCode4&&resultCode == Activity.RESULT_OK ) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri4 = pickedUri;
            BitmapBlender.fourthBitmap = pickedBitmap4;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = uri4.toString();
            RequestCreator request = Picasso.get().load(uri4.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(this.slotView4);
            this.slotView4.setTag(uri4);
            EditphotoActivity.selectedImagePaths.add(EditphotoActivity.editImage4);
        }
        else if (requestCode == pickCode5&&resultCode == Activity.RESULT_OK ) {
            Uri pickedUri = data.getData();
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            uri5 = pickedUri;
            BitmapBlender.fifthBitmap = pickedBitmap5;
            EditphotoActivity.selectedSlot = 5;
            EditphotoActivity.editImage5 = uri5.toString();
            RequestCreator request = Picasso.get().load(uri5.toString());
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(this.slotView5);
            this.slotView5.setTag(uri5);
            EditphotoActivity.selectedImagePaths.add(EditphotoActivity.editImage5);
        }
    }
	
    @Override
    public void onClick(final View view) {
        // Each tap makes exactly one slot Active and records it in EditphotoActivity.selectedSlot.
        // What follows depends on the slot. With no uri and an empty tag, the picker opens. With
        // no uri but a non-empty tag, only BitmapBlender.existingImageSelected is set. With a uri
        // already set, the slot is highlighted and marked Ready.
        switch (view.getId()){
            case R.id.image1:
                EditphotoActivity.selectedSlot = 1;
                slot1Active=true;
                slot2Active=false;
                slot3Active=false;
                slot4Active=false;
                slot5Active=false;
                EditphotoActivity.selectedSlot = 1;
                // selectedSlot is set before onSlotSelected runs, so that call sees the tapped
                // slot.
                EditphotoActivity.onSlotSelected();
                // uri1 is null both before the first pick and after clearUris. The tag tells the
                // two cases apart, because onCreateView and onActivityResult set it whenever a
                // picture is shown.
                if (uri1 == null ) {
                    if (slotView1.getTag().toString().equalsIgnoreCase("")) {
                        pickFirstImage();
                    }else {
                        BitmapBlender.existingImageSelected = 1;
                    }
                    }
                else{

                    // highlightActiveSlot reads the Active flags set just above, so the highlight
                    // moves to this slot.
                    highlightActiveSlot();
                    slot1Ready=true;
                    slot2Ready=false;
                }
                break;
            // Slots 2 to 5 follow slot 1 but launch the gallery inline with their own pickCode.
            case R.id.image2:
                slot2Active=true;
               slot1Active=false;
                       slot3Active=false;
                slot4Active=false;
                slot5Active=false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (uri2 == null ) {

                    if (slotView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, pickCode2);
                    }else {
                        BitmapBlender.existingImageSelected = 1;
                    }
                    }
                else{
                    highlightActiveSlot();
                    slot2Ready=true;
                    slot1Ready=false;
                }
                break;
            case R.id.image3:
                slot3Active=true;
               slot1Active=false;
                       slot2Active=false;
                slot4Active=false;
                slot5Active=false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (uri3 == null ) {

                    if (slotView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, pickCode3);
                    }else {
                        BitmapBlender.existingImageSelected = 1;
                    }
                    }
                else{
                    highlightActiveSlot();
                    slot2Ready=false;
                    slot1Ready=false;
                    slot3Ready=true;
                }
                break;
            case R.id.image4:
                slot4Active=true;
               slot1Active=false;
                       slot2Active=false;
                slot3Active=false;
                slot5Active=false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (uri4 == null ) {

                    if (slotView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, pickCode4);
                    }else {
                        BitmapBlender.existingImageSelected = 1;
                    }
                    }
                else{
                    highlightActiveSlot();
                    slot2Ready=false;
                    slot1Ready=false;
                    slot3Ready=false;
                    slot4Ready=true;
                }
                break;
            case R.id.image5:
                slot5Active=true;
               slot1Active=false;
                       slot2Active=false;
                slot3Active=false;
                slot4Active=false;
                EditphotoActivity.selectedSlot = 5;
                EditphotoActivity.onSlotSelected();
                if (uri5 == null ) {

                    if (slotView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, pickCode5);
                    }else {
                        BitmapBlender.existingImageSelected = 1;
                    }

                    }
                else{
                    highlightActiveSlot();
                    slot2Ready=false;
                    slot1Ready=false;
                    slot3Ready=false;
                    slot4Ready=false;
                    slot5Ready=true;
                }
                break;
            default: break;

        }
    }
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_frag_5_1, viewGroup, false);
        final LinearLayout llContainer = this.rootView.findViewById(R.id.ll_ContainerFragment);
        // Each new view overwrites these statics, so the helpers act on the latest view created.
        FrameFragment5_1.hostActivity = this.getActivity();
        FrameFragment5_1.stickerLayer =  this.rootView.findViewById(R.id.sticker_add);
        ImageView backgroundView = this.rootView.findViewById(R.id.image_bg);
        // Each slot gets three listeners: a tap chooses it, a long press starts a drag, and the
        // drag listener takes drops. Clipping to the outline keeps rotated or moved content inside
        // the slot's shape.
        FrameFragment5_1.slotView1 = this.rootView.findViewById(R.id.image1);
        FrameFragment5_1.slotView1.setOnLongClickListener(new LongPressListener());
        FrameFragment5_1.slotView1.setOnClickListener(this);
        FrameFragment5_1.slotView1.setOnDragListener(this);
        FrameFragment5_1.slotView1.setClipToOutline(true);
        FrameFragment5_1.slotView2 = this.rootView.findViewById(R.id.image2);
        FrameFragment5_1.slotView2.setOnLongClickListener(new LongPressListener());
        FrameFragment5_1.slotView2.setOnClickListener(this);
        FrameFragment5_1.slotView2.setOnDragListener(this);
        FrameFragment5_1.slotView2.setClipToOutline(true);
        FrameFragment5_1.slotView3 = this.rootView.findViewById(R.id.image3);
        FrameFragment5_1.slotView3.setOnLongClickListener(new LongPressListener());
        FrameFragment5_1.slotView3.setOnClickListener(this);
        FrameFragment5_1.slotView3.setOnDragListener(this);
        FrameFragment5_1.slotView3.setClipToOutline(true);
        FrameFragment5_1.slotView4 = this.rootView.findViewById(R.id.image4);
        FrameFragment5_1.slotView4.setOnLongClickListener(new LongPressListener());
        FrameFragment5_1.slotView4.setOnClickListener(this);
        FrameFragment5_1.slotView4.setOnDragListener(this);
        FrameFragment5_1.slotView4.setClipToOutline(true);
        FrameFragment5_1.slotView5 = this.rootView.findViewById(R.id.image5);
        FrameFragment5_1.slotView5.setOnLongClickListener(new LongPressListener());
        FrameFragment5_1.slotView5.setOnClickListener(this);
        FrameFragment5_1.slotView5.setOnDragListener(this);
        FrameFragment5_1.slotView5.setClipToOutline(true);
        // Tags start as "" so every slot reads as empty until the restore below or a later pick
        // fills it.
        this.slotView1.setTag("");
        this.slotView2.setTag("");
        this.slotView3.setTag("");
        this.slotView4.setTag("");
        this.slotView5.setTag("");


        // editImage..editImage5 must be non-null, and "" means nothing to restore for that slot.
        // Restored slots get a tag here; their uri is set by EditphotoActivity.
        if(!EditphotoActivity.editImage.equalsIgnoreCase("")){
            FrameFragment5_1.slotView1.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), FrameFragment5_1.slotView1);

        }
        if(!EditphotoActivity.editImage2.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), FrameFragment5_1.slotView2);
            FrameFragment5_1.slotView2.setTag(EditphotoActivity.editImage2);

        }
        if(!EditphotoActivity.editImage3.equalsIgnoreCase("")){
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), FrameFragment5_1.slotView3);
            FrameFragment5_1.slotView3.setTag(EditphotoActivity.editImage3);

        }
        if(!EditphotoActivity.editImage4.equalsIgnoreCase("")){
            FrameFragment5_1.slotView4.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), FrameFragment5_1.slotView4);

        }
        if(!EditphotoActivity.editImage5.equalsIgnoreCase("")){

            FrameFragment5_1.slotView5.setTag(EditphotoActivity.editImage5);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage5.toString(), FrameFragment5_1.slotView5);
        }
        // Runs once, just before slotView1 is first drawn. It removes itself, saves the measured
        // size for applyFilter and writes that size into the layout params so the slot keeps it.
        // Returning true lets that frame draw.
        FrameFragment5_1.slotView1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                FrameFragment5_1.slotView1.getViewTreeObserver().removeOnPreDrawListener(this);
                FrameFragment5_1.measuredHeight[0] = FrameFragment5_1.slotView1.getMeasuredHeight();
                FrameFragment5_1.measuredWidth[0] = FrameFragment5_1.slotView1.getMeasuredWidth();
                FrameFragment5_1.slotView1.getLayoutParams().width = FrameFragment5_1.measuredWidth[0];
                FrameFragment5_1.slotView1.getLayoutParams().height = FrameFragment5_1.measuredHeight[0];
                return true;
            }
        });
        // Loaded before any tap can arrive. highlightActiveSlot is reached only from onClick and
        // needs this drawable there.
        this.highlightDrawable = this.getActivity().getResources().getDrawable(R.drawable.highlight);
        return this.rootView;
    }


    @Override
    public boolean onDrag(final View view, final DragEvent dragEvent) {
        // Only drops are handled. Returning true for every event, including ACTION_DRAG_STARTED,
        // keeps each slot receiving events for the rest of the drag.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            final View mView = view;
            // The local state is the DragPayload built by LongPressListener, so its view is the
            // slot the drag began on. The cast to ImageView depends on only the slot views
            // starting drags that reach here.
            final ImageView draggedView = (ImageView)((DragPayload)dragEvent.getLocalState()).view;
            final Drawable drawable = draggedView.getDrawable();
            // Drawables and tags are swapped together, so each tag keeps describing the picture it
            // sits with, and so are uri1..uri5, pickedBitmap1..5, the BitmapBlender bitmaps and the
            // editImage strings. Rotation and touch listeners are not moved; they still belong to
            // the slot number. Dropping a view onto itself changes nothing.
            draggedView.setImageDrawable(((ImageView)view).getDrawable());
            ((ImageView)mView).setImageDrawable(drawable);
            // The target's tag is saved first, because it is overwritten before the dragged view
            // can take it.
            final String targetTag = view.getTag().toString();
            view.setTag(draggedView.getTag());
            draggedView.setTag(targetTag);
            swapSlotSources(draggedView, view);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(final View first, final View second) {
        // List.indexOf compares with equals, which for views is identity. a and b are therefore 0
        // to 4 for a slot view and -1 for any other view.
        final java.util.List<ImageView> views = Arrays.asList(slotView1, slotView2, slotView3, slotView4, slotView5);
        final int a = views.indexOf(first);
        final int b = views.indexOf(second);
        // Returns early when a view is outside the five slots or when the drop lands on the view
        // it started from.
        if (a < 0 || b < 0 || a == b) {
            return;
        }
        // The fields are copied into arrays so one index swap serves every pair of slots, and the
        // results are then written back. Dragging slot 2 onto slot 5 gives a = 1 and b = 4, so
        // uri2 and uri5 trade values, as do pickedBitmap2 and pickedBitmap5.
        final Bitmap[] bitmaps = {pickedBitmap1, pickedBitmap2, pickedBitmap3, pickedBitmap4, pickedBitmap5};
        final Uri[] uris = {uri1, uri2, uri3, uri4, uri5};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        pickedBitmap1 = bitmaps[0]; pickedBitmap2 = bitmaps[1]; pickedBitmap3 = bitmaps[2]; pickedBitmap4 = bitmaps[3]; pickedBitmap5 = bitmaps[4];
        uri1 = uris[0]; uri2 = uris[1]; uri3 = uris[2]; uri4 = uris[3]; uri5 = uris[4];
        EditphotoActivity.swapSlots(a, b);
    }
    
    @Override
    public void onResume() {
        super.onResume();


        // Only the Active slot is reloaded, from the matching EditphotoActivity.editedUriN. The
        // flag is cleared once handled, so the reload happens once per change. If no slot is
        // Active, the flag stays set until a later resume finds one.
        if (EditphotoActivity.slotImageUpdated && slot1Active)
        {
            // A failed decode keeps the previous BitmapBlender bitmap. Filters then start from the
            // old source while the view shows the edited image.
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = pickedBitmap1;

            // The old drawable is cleared before the asynchronous Picasso load, which shows the
            // launcher icon until it finishes. uri1 and the tag are left unchanged, and only the
            // bitmaps and the shown picture change.
            slotView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
            EditphotoActivity.slotImageUpdated = false;

        }
        else if (EditphotoActivity.slotImageUpdated&&slot2Active){
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;
            slotView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView2);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if (EditphotoActivity.slotImageUpdated&&slot3Active){
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            slotView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView3);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if (EditphotoActivity.slotImageUpdated&&slot4Active){
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            slotView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView4);
            EditphotoActivity.slotImageUpdated = false;
        }
        else if (EditphotoActivity.slotImageUpdated&&slot5Active){
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            slotView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView5);
            EditphotoActivity.slotImageUpdated = false;
        }
        
        // This is the same reload driven by slotImageReplaced. If both flags are set, both blocks run
        // in one resume and the image is decoded twice.
        if (EditphotoActivity.slotImageReplaced && slot1Active)
        {
            pickedBitmap1 = null;
            try {
                pickedBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap1 = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = pickedBitmap1;

            slotView1.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri1);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView1);
            EditphotoActivity.slotImageReplaced = false;

        }
        else if (EditphotoActivity.slotImageReplaced&&slot2Active)
        {
            pickedBitmap2 = null;
            try {
                pickedBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap2 = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = pickedBitmap2;
            slotView2.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri2);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView2);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if (EditphotoActivity.slotImageReplaced&&slot3Active)
        {
            pickedBitmap3 = null;
            try {
                pickedBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap3 = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = pickedBitmap3;
            slotView3.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri3);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView3);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if (EditphotoActivity.slotImageReplaced&&slot4Active){
            pickedBitmap4 = null;
            try {
                pickedBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap4 = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = pickedBitmap4;
            slotView4.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri4);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView4);
            EditphotoActivity.slotImageReplaced = false;
        }
        else if (EditphotoActivity.slotImageReplaced&&slot5Active){
            pickedBitmap5 = null;
            try {
                pickedBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri5);
            } catch (IOException e) {
                e.printStackTrace();
                pickedBitmap5 = BitmapBlender.fifthBitmap;
            }
            BitmapBlender.fifthBitmap = pickedBitmap5;
            slotView5.setImageResource(0);
            RequestCreator request = Picasso.get().load(EditphotoActivity.editedUri5);
            request.resize(700, 700);
            request.placeholder(R.mipmap.ic_launcher);
            request.error(R.mipmap.ic_launcher);
            request.into(slotView5);
            EditphotoActivity.slotImageReplaced = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the lists drops this layout's sticker views, so a later hideStickerControls
        // starts from empty lists.
        stickerViews.clear();
        textViews.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (slotView1 == this.rootView.findViewById(R.id.image1)) {
            slotView1 = slotView2 = slotView3 = slotView4 = slotView5 = null;
            stickerLayer = null;
            currentSticker = null;
            hostActivity = null;
        }
        // From here until a new view is created, helpers that touch the slot views, stickerLayer
        // or hostActivity have no views to act on.
        super.onDestroyView();
    }

    /**
     * Needs stickerLayer from onCreateView. The new sticker becomes currentSticker and is appended
     * to stickerViews, so hideStickerControls reaches it, before it is added to the layer.
     */
    public static void addSticker(final Context context, final Bitmap bitmap) {
        FrameFragment5_1.currentSticker = new StickerImageView(context);
        FrameFragment5_1.currentSticker.setImageBitmap(bitmap);
        FrameFragment5_1.stickerViews.add(FrameFragment5_1.currentSticker);
        FrameFragment5_1.stickerLayer.addView((View) FrameFragment5_1.currentSticker);
    }
    
    /**
     * Each blend starts from the stored BitmapBlender copy, not the view's current picture. Ready
     * flags are tested from slot 1 up, and only the first Ready slot is changed.
     */
    public static void blendIntoActive(final Bitmap bitmap) {
        if (slot1Ready) {
            FrameFragment5_1.slotView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if (slot2Ready) {
            FrameFragment5_1.slotView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if (slot3Ready) {
            FrameFragment5_1.slotView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if (slot4Ready) {
            FrameFragment5_1.slotView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else if (slot5Ready) {
            FrameFragment5_1.slotView5.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
        else {
            // With no Ready slot, all five slots are blended with the same bitmap, each over its
            // own BitmapBlender source.
            FrameFragment5_1.slotView1.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            FrameFragment5_1.slotView2.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            FrameFragment5_1.slotView3.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            FrameFragment5_1.slotView4.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
            FrameFragment5_1.slotView5.setImageBitmap(BitmapBlender.blend(bitmap, BitmapBlender.fifthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }
    
    /**
     * Unlike setRotationFromProgress, this rewrites the pixels of the first Active slot through
     * rotateImageView. Two calls with 90 therefore leave the picture turned 180 degrees in total,
     * and the view's own rotation property is left alone.
     */
    public static void rotateActive(final int degrees) {
        if (FrameFragment5_1.slot1Active) {
            rotateImageView(FrameFragment5_1.slotView1, degrees);
        }
        else if (FrameFragment5_1.slot2Active) {
            rotateImageView(FrameFragment5_1.slotView2, degrees);
        }
        else if (FrameFragment5_1.slot3Active) {
            rotateImageView(FrameFragment5_1.slotView3, degrees);
        }
        else if (FrameFragment5_1.slot4Active) {
            rotateImageView(FrameFragment5_1.slotView4, degrees);
        }
        else if (FrameFragment5_1.slot5Active) {
            rotateImageView(FrameFragment5_1.slotView5, degrees);
        }
    }

    // type 22 mirrors horizontally, 23 vertically; any other value gives null
    public static Bitmap flipBitmap(final Bitmap source, final int type) {
        // preScale by -1 on one axis mirrors the image about the origin, and createBitmap shifts
        // the result back into view. The output keeps the source's size: in a 300-pixel-wide
        // source, column 0 ends up at column 299.
        final Matrix matrix = new Matrix();
        if (type == 23) {
            matrix.preScale(1.0f, -1.0f);
        }
        else {
            if (type != 22) {
                return null;
            }
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    
    /**
     * Writes the crop to a file named fileName in the activity's cache directory. UCrop is started
     * from hostActivity, so that activity receives the result under requestCode.
     */
    public static void cropImage(final Uri sourceUri, final int requestCode, final String fileName) {
        final File file = new File(FrameFragment5_1.hostActivity.getCacheDir(), fileName);
        UCrop.of(sourceUri, Uri.fromFile(file)).start(FrameFragment5_1.hostActivity, requestCode);
    }
    
    /**
     * This rotates a snapshot of what the view currently draws without its foreground, not the
     * source bitmap. Repeated
     * calls therefore compound, and any scaling already applied is baked in. createBitmap grows to
     * the rotated bounds. A 300×200 cache turned 90 degrees gives 200×300; turned 45 it gives
     * about 354×354. The drawing cache stays enabled after the call.
     */
    public static void rotateImageView(final ImageView imageView, final int degrees) {
        // Enabled first, because getDrawingCache builds a snapshot only when the cache is on.
        imageView.setDrawingCacheEnabled(true);
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The foreground, such as the highlight, is taken off so it is not baked into the pixels.
        // The old cache is destroyed so that the next getDrawingCache draws without it, and the
        // foreground is put back afterwards.
        final Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        imageView.destroyDrawingCache();
        final Bitmap  drawingCache = imageView.getDrawingCache();
        imageView.setImageBitmap(Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true));
        imageView.setForeground(foreground);
    }
    
    /**
     * An instance method because highlightDrawable is an instance field. It gives that drawable to
     * the first Active slot and clears the other four foregrounds. With no slot Active, nothing
     * changes.
     */
    public void highlightActiveSlot() {
        if (FrameFragment5_1.slot1Active) {
            FrameFragment5_1.slotView1.setForeground(this.highlightDrawable);
            FrameFragment5_1.slotView2.setForeground(null);
            FrameFragment5_1.slotView3.setForeground(null);
            FrameFragment5_1.slotView4.setForeground(null);
            FrameFragment5_1.slotView5.setForeground(null);
        }
        else if (FrameFragment5_1.slot2Active) {
            FrameFragment5_1.slotView2.setForeground(this.highlightDrawable);
            FrameFragment5_1.slotView1.setForeground(null);
            FrameFragment5_1.slotView3.setForeground(null);
            FrameFragment5_1.slotView4.setForeground(null);
            FrameFragment5_1.slotView5.setForeground(null);
        }
        else if (FrameFragment5_1.slot3Active) {
            FrameFragment5_1.slotView3.setForeground(this.highlightDrawable);
            FrameFragment5_1.slotView2.setForeground(null);
            FrameFragment5_1.slotView1.setForeground(null);
            FrameFragment5_1.slotView4.setForeground(null);
            FrameFragment5_1.slotView5.setForeground(null);
        }
        else if (FrameFragment5_1.slot4Active) {
            FrameFragment5_1.slotView4.setForeground(this.highlightDrawable);
            FrameFragment5_1.slotView3.setForeground(null);
            FrameFragment5_1.slotView2.setForeground(null);
            FrameFragment5_1.slotView1.setForeground(null);
            FrameFragment5_1.slotView5.setForeground(null);
        }
        else if (FrameFragment5_1.slot5Active) {
            FrameFragment5_1.slotView5.setForeground(this.highlightDrawable);
            FrameFragment5_1.slotView4.setForeground(null);
            FrameFragment5_1.slotView3.setForeground(null);
            FrameFragment5_1.slotView2.setForeground(null);
            FrameFragment5_1.slotView1.setForeground(null);
        }
    }
    
    /**
     * Starts a drag on the pressed slot with an empty text clip, a shadow drawn from the view
     * itself and a DragPayload naming the view, which onDrag reads back as local state. Returning
     * true marks the long press as handled.
     */
    public final class LongPressListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(final View view) {
            view.startDrag(ClipData.newPlainText("", ""), (View.DragShadowBuilder)new View.DragShadowBuilder(view), (Object)new DragPayload(view), 0);
            return true;
        }
    }
    
    /**
     * Carries the view the drag began on through DragEvent.getLocalState, so onDrag can tell which
     * slot to swap with the drop target.
     */
    public class DragPayload
    {
        public View view;
        
        public DragPayload(final View view) {
            this.view = view;
        }
    }
}
