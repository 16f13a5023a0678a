/*
 * Shows six photo slots and a layer of image and text stickers, which the activity edits through
 * static methods. Clicking one of the first six views sets one of six selection flags and
 * highlights it for 5 s. Rotate, crop, pick, remove, flip and touch setup then act on the first
 * true flag, checked from slot 1 to 6. onCreateView fills the slots from the activity's photoPaths
 * and keeps a full-size decoded bitmap per slot for colour overlays. Crop and gallery pick start
 * with per-slot request codes, and onResume reloads the selected slot from the activity's
 * imagePicked or imageCropped flag and that slot's URI.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.effects.BitmapBlender;
import app.effects.ImageEffects;
import app.touch.ImageTouchListener;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.activity.CollagePhotoEditActivity;
import com.dorlevex.familyphotoframe.sticker.StickerImageView;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Six-slot collage screen. All state is static so the activity's static calls can reach it, and
 * each onCreateView overwrites the shared fields. The static methods therefore act on the views of
 * the most recently created instance. onDestroyView sets the views and activity to null again.
 */
public class CollageFragment6 extends Fragment implements View.OnClickListener {

	/**
	 * File name in the activity's cache directory that startCrop gives UCrop as its output.
	 * cropSelectedPhoto passes it for every slot, so each crop writes to the same file and
	 * replaces the one before.
	 */
	public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";  

	/**
	 * Inflated layout of this instance. onDestroyView compares its image1 view with the static
	 * photoView1 to tell whether the static fields still belong to this view.
	 */
	public View rootView;

	/**
	 * Set from getActivity() in onCreateView and used by pickImageFromGallery and startCrop. Both
	 * call startActivityForResult on it, so results arrive at the activity rather than at this
	 * fragment. onDestroyView of the view that owns it sets it to null.
	 */
	public static Activity activity;

	/**
	 * Layout with id addSticker. addStickerImage and addStickerText add their views as its
	 * children, so the stickers go away together with the fragment's view.
	 */
	public static RelativeLayout stickerContainer;
	/**
	 * The view that the next addStickerImage call fills. It is created in onCreateView and
	 * replaced by a fresh one once it has a parent.
	 */
	public static StickerImageView stickerImage;

	// sticker image views
	public static ArrayList<View> stickerImageViews = new ArrayList<View>();

	// sticker text views
	public static ArrayList<View> stickerTextViews = new ArrayList<View>();

	// current sticker text
	public static StickerTextView currentStickerText;

	/**
	 * Selection flags for slots 1 to 6. onClick leaves exactly one true after a click on image1 to
	 * image6, and all false after a click on image7 to image13. Rotate, crop, pick, remove, flip
	 * and setTouchListeners use else-if chains, so if several were true only the lowest slot would
	 * count. applyFilter in per-photo mode tests each flag on its own. The flags are static and
	 * onDestroyView does not reset them, so a recreated view keeps the last selection.
	 */
	public static boolean selected1 = false;
	public static boolean selected2 = false;
	public static boolean selected3 = false;
	public static boolean selected4 = false;
	public static boolean selected5 = false;
	public static boolean selected6 = false;

	// an ImageView to hold the photo
	public static ImageView photoView1;
	public static ImageView photoView2;
	public static ImageView photoView3;
	public static ImageView photoView4;
	public static ImageView photoView5;
	public static ImageView photoView6;

	// photo bitmap
	public static Bitmap photoBitmap1;
	public static Bitmap photoBitmap2;
	public static Bitmap photoBitmap3;
	public static Bitmap photoBitmap4;
	public static Bitmap photoBitmap5;
	public static Bitmap photoBitmap6;

	/**
	 * Template border shape, rebuilt as a plain rectangle in each onCreateView. It gets a stroke
	 * only in setHighlightStroke, which hands each view a copy of the shape's state rather than
	 * the shape itself.
	 */
	public static GradientDrawable highlightShape;
	/**
	 * Static and bound to the main looper, so the delayed clear runs on the UI thread, where views
	 * may be changed. Every instance shares this one handler, so removeCallbacksAndMessages(null)
	 * on it cancels a pending clear whichever instance posted it.
	 */
	private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
	/**
	 * Selection highlight loaded from R.drawable.highlight in onCreateView. It is an instance
	 * field, so only the instance method highlightSelectedPhoto uses it and the static methods
	 * cannot reach it.
	 */
	public Drawable highlightDrawable;

	// ArrayList of photo file paths
	public static ArrayList<String> photoPaths = new ArrayList<String>();

	/**
	 * Each view gets a new blended bitmap built from the photo as first decoded, so filters,
	 * rotations and flips applied to the views are replaced. A slot stays null when fewer than six
	 * paths exist, decoding failed or the photo was removed, and its view is then left as it is.
	 */
	public static void applyColorOverlays(Bitmap bitmap) {
		// The same overlay bitmap is used for all six slots. It is passed first to
		// BitmapBlender.blend, with the stored photo second, in PorterDuff OVERLAY mode. The
		// photoView fields must be set, so this needs a live fragment view.
		if (photoBitmap1 != null)
			photoView1.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap1, PorterDuff.Mode.OVERLAY));
		if (photoBitmap2 != null)
			photoView2.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap2, PorterDuff.Mode.OVERLAY));
		if (photoBitmap3 != null)
			photoView3.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap3, PorterDuff.Mode.OVERLAY));
		if (photoBitmap4 != null)
			photoView4.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap4, PorterDuff.Mode.OVERLAY));
		if (photoBitmap5 != null)
			photoView5.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap5, PorterDuff.Mode.OVERLAY));
		if (photoBitmap6 != null)
			photoView6.setImageBitmap(BitmapBlender.blend(bitmap, photoBitmap6, PorterDuff.Mode.OVERLAY));
	}

	/**
	 * filterPos picks one of ImageEffects.filter0 to filter22, and a value outside 0 to 22 matches
	 * no case and changes nothing. In mode 0 the chosen filter goes to all six views whatever the
	 * selection; in any other mode only views whose flag is true get it. Example: filterMode 1,
	 * selected4 true and filterPos 3 call only filter3(photoView4). After a click on image7 no
	 * flag is set, so nothing changes.
	 */
	public static void applyFilter(int filterPos) {

		// filter mode 0 applies the filter to all photos, otherwise only to the selected one
		if (CollagePhotoEditActivity.filterMode == 0) {

			// The 23 cases differ only in which ImageEffects method they call on the six views. A
			// new filter needs a case here and in each of the six per-slot switches below, with
			// the same number.
			switch (filterPos) {
			case 0:
				ImageEffects.filter0(photoView1);
				ImageEffects.filter0(photoView2);
				ImageEffects.filter0(photoView3);
				ImageEffects.filter0(photoView4);
				ImageEffects.filter0(photoView5);
				ImageEffects.filter0(photoView6);
				break;
			case 1:
				ImageEffects.filter1(photoView1);
				ImageEffects.filter1(photoView2);
				ImageEffects.filter1(photoView3);
				ImageEffects.filter1(photoView4);
				ImageEffects.filter1(photoView5);
				ImageEffects.filter1(photoView6);
				break;
			case 2:
				ImageEffects.filter2(photoView1);
				ImageEffects.filter2(photoView2);
				ImageEffects.filter2(photoView3);
				ImageEffects.filter2(photoView4);
				ImageEffects.filter2(photoView5);
				ImageEffects.filter2(photoView6);
				break;
			case 3: 
				ImageEffects.filter3(photoView1);
				ImageEffects.filter3(photoView2);
				ImageEffects.filter3(photoView3);
				ImageEffects.filter3(photoView4);
				ImageEffects.filter3(photoView5);
				ImageEffects.filter3(photoView6);
				break;
			case 4: 
				ImageEffects.filter4(photoView1);
				ImageEffects.filter4(photoView2);
				ImageEffects.filter4(photoView3);
				ImageEffects.filter4(photoView4);
				ImageEffects.filter4(photoView5);
				ImageEffects.filter4(photoView6);
				break;
			case 5: 
				ImageEffects.filter5(photoView1);
				ImageEffects.filter5(photoView2);
				ImageEffects.filter5(photoView3);
				ImageEffects.filter5(photoView4);
				ImageEffects.filter5(photoView5);
				ImageEffects.filter5(photoView6);
				break;
			case 6: 
				ImageEffects.filter6(photoView1);
				ImageEffects.filter6(photoView2);
				ImageEffects.filter6(photoView3);
				ImageEffects.filter6(photoView4);
				ImageEffects.filter6(photoView5);
				ImageEffects.filter6(photoView6);
				break;
			case 7: 
				ImageEffects.filter7(photoView1);
				ImageEffects.filter7(photoView2);
				ImageEffects.filter7(photoView3);
				ImageEffects.filter7(photoView4);
				ImageEffects.filter7(photoView5);
				ImageEffects.filter7(photoView6);
				break;
			case 8: 
				ImageEffects.filter8(photoView1);
				ImageEffects.filter8(photoView2);
				ImageEffects.filter8(photoView3);
				ImageEffects.filter8(photoView4);
				ImageEffects.filter8(photoView5);
				ImageEffects.filter8(photoView6);
				break;
			case 9: 
				ImageEffects.filter9(photoView1);
				ImageEffects.filter9(photoView2);
				ImageEffects.filter9(photoView3);
				ImageEffects.filter9(photoView4);
				ImageEffects.filter9(photoView5);
				ImageEffects.filter9(photoView6);
				break;
			case 10: 
				ImageEffects.filter10(photoView1);
				ImageEffects.filter10(photoView2);
				ImageEffects.filter10(photoView3);
				ImageEffects.filter10(photoView4);
				ImageEffects.filter10(photoView5);
				ImageEffects.filter10(photoView6);
				break;
			case 11: 
				ImageEffects.filter11(photoView1);
				ImageEffects.filter11(photoView2);
				ImageEffects.filter11(photoView3);
				ImageEffects.filter11(photoView4);
				ImageEffects.filter11(photoView5);
				ImageEffects.filter11(photoView6);
				break;
			case 12: 
				ImageEffects.filter12(photoView1);
				ImageEffects.filter12(photoView2);
				ImageEffects.filter12(photoView3);
				ImageEffects.filter12(photoView4);
				ImageEffects.filter12(photoView5);
				ImageEffects.filter12(photoView6);
				break;
			case 13: 
				ImageEffects.filter13(photoView1);
				ImageEffects.filter13(photoView2);
				ImageEffects.filter13(photoView3);
				ImageEffects.filter13(photoView4);
				ImageEffects.filter13(photoView5);
				ImageEffects.filter13(photoView6);
				break;
			case 14: 
				ImageEffects.filter14(photoView1);
				ImageEffects.filter14(photoView2);
				ImageEffects.filter14(photoView3);
				ImageEffects.filter14(photoView4);
				ImageEffects.filter14(photoView5);
				ImageEffects.filter14(photoView6);
				break;
			case 15: 
				ImageEffects.filter15(photoView1);
				ImageEffects.filter15(photoView2);
				ImageEffects.filter15(photoView3);
				ImageEffects.filter15(photoView4);
				ImageEffects.filter15(photoView5);
				ImageEffects.filter15(photoView6);
				break;
			case 16: 
				ImageEffects.filter16(photoView1);
				ImageEffects.filter16(photoView2);
				ImageEffects.filter16(photoView3);
				ImageEffects.filter16(photoView4);
				ImageEffects.filter16(photoView5);
				ImageEffects.filter16(photoView6);
				break;
			case 17: 
				ImageEffects.filter17(photoView1);
				ImageEffects.filter17(photoView2);
				ImageEffects.filter17(photoView3);
				ImageEffects.filter17(photoView4);
				ImageEffects.filter17(photoView5);
				ImageEffects.filter17(photoView6);
				break;
			case 18: 
				ImageEffects.filter18(photoView1);
				ImageEffects.filter18(photoView2);
				ImageEffects.filter18(photoView3);
				ImageEffects.filter18(photoView4);
				ImageEffects.filter18(photoView5);
				ImageEffects.filter18(photoView6);
				break;
			case 19: 
				ImageEffects.filter19(photoView1);
				ImageEffects.filter19(photoView2);
				ImageEffects.filter19(photoView3);
				ImageEffects.filter19(photoView4);
				ImageEffects.filter19(photoView5);
				ImageEffects.filter19(photoView6);
				break;
			case 20: 
				ImageEffects.filter20(photoView1);
				ImageEffects.filter20(photoView2);
				ImageEffects.filter20(photoView3);
				ImageEffects.filter20(photoView4);
				ImageEffects.filter20(photoView5);
				ImageEffects.filter20(photoView6);
				break;
			case 21: 
				ImageEffects.filter21(photoView1);
				ImageEffects.filter21(photoView2);
				ImageEffects.filter21(photoView3);
				ImageEffects.filter21(photoView4);
				ImageEffects.filter21(photoView5);
				ImageEffects.filter21(photoView6);
				break;
			case 22: 
				ImageEffects.filter22(photoView1);
				ImageEffects.filter22(photoView2);
				ImageEffects.filter22(photoView3);
				ImageEffects.filter22(photoView4);
				ImageEffects.filter22(photoView5);
				ImageEffects.filter22(photoView6);
				break;
			}
		} else {

			// Each slot has its own if rather than an else-if, so every true flag gets the filter.
			// With the flags onClick sets, at most one view changes.
			if (selected1) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView1);
					break;
				case 1:
					ImageEffects.filter1(photoView1);
					break;
				case 2:
					ImageEffects.filter2(photoView1);
					break;
				case 3: 
					ImageEffects.filter3(photoView1);
					break;
				case 4: 
					ImageEffects.filter4(photoView1);
					break;
				case 5: 
					ImageEffects.filter5(photoView1);
					break;
				case 6: 
					ImageEffects.filter6(photoView1);
					break;
				case 7: 
					ImageEffects.filter7(photoView1);
					break;
				case 8: 
					ImageEffects.filter8(photoView1);
					break;
				case 9: 
					ImageEffects.filter9(photoView1);
					break;
				case 10: 
					ImageEffects.filter10(photoView1);
					break;
				case 11: 
					ImageEffects.filter11(photoView1);
					break;
				case 12: 
					ImageEffects.filter12(photoView1);
					break;
				case 13: 
					ImageEffects.filter13(photoView1);
					break;
				case 14: 
					ImageEffects.filter14(photoView1);
					break;
				case 15: 
					ImageEffects.filter15(photoView1);
					break;
				case 16: 
					ImageEffects.filter16(photoView1);
					break;
				case 17: 
					ImageEffects.filter17(photoView1);
					break;
				case 18: 
					ImageEffects.filter18(photoView1);
					break;
				case 19: 
					ImageEffects.filter19(photoView1);
					break;
				case 20: 
					ImageEffects.filter20(photoView1);
					break;
				case 21: 
					ImageEffects.filter21(photoView1);
					break;
				case 22: 
					ImageEffects.filter22(photoView1);
					break;
				}
			}
			if (selected2) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView2);
					break;
				case 1:
					ImageEffects.filter1(photoView2);
					break;
				case 2:
					ImageEffects.filter2(photoView2);
					break;
				case 3: 
					ImageEffects.filter3(photoView2);
					break;
				case 4: 
					ImageEffects.filter4(photoView2);
					break;
				case 5: 
					ImageEffects.filter5(photoView2);
					break;
				case 6: 
					ImageEffects.filter6(photoView2);
					break;
				case 7: 
					ImageEffects.filter7(photoView2);
					break;
				case 8: 
					ImageEffects.filter8(photoView2);
					break;
				case 9: 
					ImageEffects.filter9(photoView2);
					break;
				case 10: 
					ImageEffects.filter10(photoView2);
					break;
				case 11: 
					ImageEffects.filter11(photoView2);
					break;
				case 12: 
					ImageEffects.filter12(photoView2);
					break;
				case 13: 
					ImageEffects.filter13(photoView2);
					break;
				case 14: 
					ImageEffects.filter14(photoView2);
					break;
				case 15: 
					ImageEffects.filter15(photoView2);
					break;
				case 16: 
					ImageEffects.filter16(photoView2);
					break;
				case 17: 
					ImageEffects.filter17(photoView2);
					break;
				case 18: 
					ImageEffects.filter18(photoView2);
					break;
				case 19: 
					ImageEffects.filter19(photoView2);
					break;
				case 20: 
					ImageEffects.filter20(photoView2);
					break;
				case 21: 
					ImageEffects.filter21(photoView2);
					break;
				case 22: 
					ImageEffects.filter22(photoView2);
					break;
				}
			}
			if (selected3) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView3);
					break;
				case 1:
					ImageEffects.filter1(photoView3);
					break;
				case 2:
					ImageEffects.filter2(photoView3);
					break;
				case 3: 
					ImageEffects.filter3(photoView3);
					break;
				case 4: 
					ImageEffects.filter4(photoView3);
					break;
				case 5: 
					ImageEffects.filter5(photoView3);
					break;
				case 6: 
					ImageEffects.filter6(photoView3);
					break;
				case 7: 
					ImageEffects.filter7(photoView3);
					break;
				case 8: 
					ImageEffects.filter8(photoView3);
					break;
				case 9: 
					ImageEffects.filter9(photoView3);
					break;
				case 10: 
					ImageEffects.filter10(photoView3);
					break;
				case 11: 
					ImageEffects.filter11(photoView3);
					break;
				case 12: 
					ImageEffects.filter12(photoView3);
					break;
				case 13: 
					ImageEffects.filter13(photoView3);
					break;
				case 14: 
					ImageEffects.filter14(photoView3);
					break;
				case 15: 
					ImageEffects.filter15(photoView3);
					break;
				case 16: 
					ImageEffects.filter16(photoView3);
					break;
				case 17: 
					ImageEffects.filter17(photoView3);
					break;
				case 18: 
					ImageEffects.filter18(photoView3);
					break;
				case 19: 
					ImageEffects.filter19(photoView3);
					break;
				case 20: 
					ImageEffects.filter20(photoView3);
					break;
				case 21: 
					ImageEffects.filter21(photoView3);
					break;
				case 22: 
					ImageEffects.filter22(photoView3);
					break;
				}
			}
			if (selected4) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView4);
					break;
				case 1:
					ImageEffects.filter1(photoView4);
					break;
				case 2:
					ImageEffects.filter2(photoView4);
					break;
				case 3: 
					ImageEffects.filter3(photoView4);
					break;
				case 4: 
					ImageEffects.filter4(photoView4);
					break;
				case 5: 
					ImageEffects.filter5(photoView4);
					break;
				case 6: 
					ImageEffects.filter6(photoView4);
					break;
				case 7: 
					ImageEffects.filter7(photoView4);
					break;
				case 8: 
					ImageEffects.filter8(photoView4);
					break;
				case 9: 
					ImageEffects.filter9(photoView4);
					break;
				case 10: 
					ImageEffects.filter10(photoView4);
					break;
				case 11: 
					ImageEffects.filter11(photoView4);
					break;
				case 12: 
					ImageEffects.filter12(photoView4);
					break;
				case 13: 
					ImageEffects.filter13(photoView4);
					break;
				case 14: 
					ImageEffects.filter14(photoView4);
					break;
				case 15: 
					ImageEffects.filter15(photoView4);
					break;
				case 16: 
					ImageEffects.filter16(photoView4);
					break;
				case 17: 
					ImageEffects.filter17(photoView4);
					break;
				case 18: 
					ImageEffects.filter18(photoView4);
					break;
				case 19: 
					ImageEffects.filter19(photoView4);
					break;
				case 20: 
					ImageEffects.filter20(photoView4);
					break;
				case 21: 
					ImageEffects.filter21(photoView4);
					break;
				case 22: 
					ImageEffects.filter22(photoView4);
					break;
				}
			}
			if (selected5) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView5);
					break;
				case 1:
					ImageEffects.filter1(photoView5);
					break;
				case 2:
					ImageEffects.filter2(photoView5);
					break;
				case 3: 
					ImageEffects.filter3(photoView5);
					break;
				case 4: 
					ImageEffects.filter4(photoView5);
					break;
				case 5: 
					ImageEffects.filter5(photoView5);
					break;
				case 6: 
					ImageEffects.filter6(photoView5);
					break;
				case 7: 
					ImageEffects.filter7(photoView5);
					break;
				case 8: 
					ImageEffects.filter8(photoView5);
					break;
				case 9: 
					ImageEffects.filter9(photoView5);
					break;
				case 10: 
					ImageEffects.filter10(photoView5);
					break;
				case 11: 
					ImageEffects.filter11(photoView5);
					break;
				case 12: 
					ImageEffects.filter12(photoView5);
					break;
				case 13: 
					ImageEffects.filter13(photoView5);
					break;
				case 14: 
					ImageEffects.filter14(photoView5);
					break;
				case 15: 
					ImageEffects.filter15(photoView5);
					break;
				case 16: 
					ImageEffects.filter16(photoView5);
					break;
				case 17: 
					ImageEffects.filter17(photoView5);
					break;
				case 18: 
					ImageEffects.filter18(photoView5);
					break;
				case 19: 
					ImageEffects.filter19(photoView5);
					break;
				case 20: 
					ImageEffects.filter20(photoView5);
					break;
				case 21: 
					ImageEffects.filter21(photoView5);
					break;
				case 22: 
					ImageEffects.filter22(photoView5);
					break;
				}
			}
			if (selected6) {
				switch (filterPos) {
				case 0:
					ImageEffects.filter0(photoView6);
					break;
				case 1:
					ImageEffects.filter1(photoView6);
					break;
				case 2:
					ImageEffects.filter2(photoView6);
					break;
				case 3: 
					ImageEffects.filter3(photoView6);
					break;
				case 4: 
					ImageEffects.filter4(photoView6);
					break;
				case 5: 
					ImageEffects.filter5(photoView6);
					break;
				case 6: 
					ImageEffects.filter6(photoView6);
					break;
				case 7: 
					ImageEffects.filter7(photoView6);
					break;
				case 8: 
					ImageEffects.filter8(photoView6);
					break;
				case 9: 
					ImageEffects.filter9(photoView6);
					break;
				case 10: 
					ImageEffects.filter10(photoView6);
					break;
				case 11: 
					ImageEffects.filter11(photoView6);
					break;
				case 12: 
					ImageEffects.filter12(photoView6);
					break;
				case 13: 
					ImageEffects.filter13(photoView6);
					break;
				case 14: 
					ImageEffects.filter14(photoView6);
					break;
				case 15: 
					ImageEffects.filter15(photoView6);
					break;
				case 16: 
					ImageEffects.filter16(photoView6);
					break;
				case 17: 
					ImageEffects.filter17(photoView6);
					break;
				case 18: 
					ImageEffects.filter18(photoView6);
					break;
				case 19: 
					ImageEffects.filter19(photoView6);
					break;
				case 20: 
					ImageEffects.filter20(photoView6);
					break;
				case 21: 
					ImageEffects.filter21(photoView6);
					break;
				case 22: 
					ImageEffects.filter22(photoView6);
					break;
				}
			}	
		}
	}

	/**
	 * Rotates only the first selected slot, checking 1 to 6, and does nothing when no flag is set.
	 * angle goes to rotateImageView unchanged, in degrees, so 90 turns the shown image a quarter
	 * turn clockwise and -90 a quarter turn counterclockwise. The slot's photoBitmap is not
	 * touched.
	 */
	public static void rotateSelectedPhoto(int angle) {
		if (selected1) {
			rotateImageView(photoView1, angle);
		} else if (selected2) {
			rotateImageView(photoView2, angle);
		} else if (selected3) {
			rotateImageView(photoView3, angle);
		} else if (selected4) {
			rotateImageView(photoView4, angle);
		} else if (selected5) {
			rotateImageView(photoView5, angle);
		} else if (selected6) {
			rotateImageView(photoView6, angle);
		}
	}

	/**
	 * Slot N crops the file at photoPaths index N-1 with request code 17+N. For example, slot 3
	 * uses index 2 and code 20, so codes 18 to 23 identify slots 1 to 6 when the result returns to
	 * the activity. Any exception is caught and printed, and no crop starts: for example an index
	 * past the end of a list shorter than six, or a null activity inside startCrop.
	 */
	public static void cropSelectedPhoto() {
		if (selected1) {
			try {
				String filePath = "file://" + photoPaths.get(0);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 18, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (selected2) {
			try {
				String filePath = "file://" + photoPaths.get(1);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 19, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (selected3) {
			try {
				String filePath = "file://" + photoPaths.get(2);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 20, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (selected4) {
			try {
				String filePath = "file://" + photoPaths.get(3);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 21, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (selected5) {
			try {
				String filePath = "file://" + photoPaths.get(4);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 22, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (selected6) {
			try {
				String filePath = "file://" + photoPaths.get(5);
				Uri sourceUri = Uri.parse(filePath);
				startCrop(sourceUri, 23, SAMPLE_CROPPED_IMAGE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	

	/**
	 * Opens the system picker for images in MediaStore external storage with request code N+2 for
	 * slot N, which gives codes 3 to 8. These numbers match the pickUri3 to pickUri8 fields that
	 * onResume reads. Nothing starts when no flag is set, and activity must be non-null.
	 */
	public static void pickImageFromGallery() {
		if (selected1) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					3);
		} else if (selected2) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					4);
		} else if (selected3) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					5);
		} else if (selected4) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					6);
		} else if (selected5) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					7);
		} else if (selected6) {
			activity.startActivityForResult(
					new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					8);
		}
	}

	/**
	 * setImageResource(0) clears the view's image and blanks the path at the slot's index, so the
	 * other slots keep their indices.
	 */
	public static void removeSelectedPhoto() {
		// The slot's index must exist in photoPaths, since set replaces an element and does not
		// grow the list. After onCreateView, photoPaths is the activity's own list, so the
		// activity sees the blanked path too.
		if (selected1) {
			photoView1.setImageResource(0);
			photoPaths.set(0, "");
			// With the bitmap null, applyColorOverlays skips this slot and the cleared view stays
			// empty.
			photoBitmap1 = null;
		} else if (selected2) {
			photoView2.setImageResource(0);
			photoPaths.set(1, "");
			photoBitmap2 = null;
		} else if (selected3) {
			photoView3.setImageResource(0);
			photoPaths.set(2, "");
			photoBitmap3 = null;
		} else if (selected4) {
			photoView4.setImageResource(0);
			photoPaths.set(3, "");
			photoBitmap4 = null;
		} else if (selected5) {
			photoView5.setImageResource(0);
			photoPaths.set(4, "");
			photoBitmap5 = null;
		} else if (selected6) {
			photoView6.setImageResource(0);
			photoPaths.set(5, "");
			photoBitmap6 = null;
		}
	}

	/**
	 * A selected view that holds no BitmapDrawable, such as a cleared one, is left as it is. Mode
	 * 22 mirrors left to right.
	 */
	public static void flipHorizontal() {
		if (selected1) {
			if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
			// The shown bitmap is mirrored, not photoBitmap1, so earlier filters, rotations and
			// flips carry over. Two horizontal flips give back the first orientation, and
			// photoBitmap1 keeps the unflipped photo.
			Bitmap bitmap = ((BitmapDrawable)photoView1.getDrawable()).getBitmap();
			photoView1.setImageBitmap(mirrorBitmap(bitmap, 22));
		} else if (selected2) {
			if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView2.getDrawable()).getBitmap();
			photoView2.setImageBitmap(mirrorBitmap(bitmap, 22));
		} else if (selected3) {
			if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView3.getDrawable()).getBitmap();
			photoView3.setImageBitmap(mirrorBitmap(bitmap, 22));
		} else if (selected4) {
			if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView4.getDrawable()).getBitmap();
			photoView4.setImageBitmap(mirrorBitmap(bitmap, 22));
		} else if (selected5) {
			if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView5.getDrawable()).getBitmap();
			photoView5.setImageBitmap(mirrorBitmap(bitmap, 22));
		} else if (selected6) {
			if (!(photoView6.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView6.getDrawable()).getBitmap();
			photoView6.setImageBitmap(mirrorBitmap(bitmap, 22));
		}
	}

	/**
	 * Same check as flipHorizontal. Mode 23 mirrors top to bottom.
	 */
	public static void flipVertical() {
		if (selected1) {
			if (!(photoView1.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView1.getDrawable()).getBitmap();
			// A horizontal flip followed by a vertical one turns the shown image 180 degrees with
			// its size unchanged. rotateImageView differs because it works from the view's drawing
			// cache.
			photoView1.setImageBitmap(mirrorBitmap(bitmap, 23));
		} else if (selected2) {
			if (!(photoView2.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView2.getDrawable()).getBitmap();
			photoView2.setImageBitmap(mirrorBitmap(bitmap, 23));
		} else if (selected3) {
			if (!(photoView3.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView3.getDrawable()).getBitmap();
			photoView3.setImageBitmap(mirrorBitmap(bitmap, 23));
		} else if (selected4) {
			if (!(photoView4.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView4.getDrawable()).getBitmap();
			photoView4.setImageBitmap(mirrorBitmap(bitmap, 23));
		} else if (selected5) {
			if (!(photoView5.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView5.getDrawable()).getBitmap();
			photoView5.setImageBitmap(mirrorBitmap(bitmap, 23));
		} else if (selected6) {
			if (!(photoView6.getDrawable() instanceof BitmapDrawable)) return;
			Bitmap bitmap = ((BitmapDrawable)photoView6.getDrawable()).getBitmap();
			photoView6.setImageBitmap(mirrorBitmap(bitmap, 23));
		}
	}

	/**
	 * Hides the controls on every sticker in the lists, and null entries are skipped.
	 */
	public static void hideStickerControls() {
		// The casts rely on addStickerImage putting only StickerImageView objects in this list and
		// addStickerText putting only StickerTextView objects in the other.
		for (int i = 0; i < stickerImageViews.size(); i++) {
			if (stickerImageViews.get(i) != null) {
				((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
			}
		}

		for (int i = 0; i < stickerTextViews.size(); i++) {
			if (stickerTextViews.get(i) != null) {
				((StickerTextView) stickerTextViews.get(i)).setControlItemsHidden(true);
			}
		}	
	}

	/**
	 * Gives only the first selected view a new ImageTouchListener and replaces any touch listener
	 * that view had. Listeners set on other views by earlier calls are not removed, and the views'
	 * click listener stays in place.
	 */
	public static void setTouchListeners() {
		if (selected1) {
			photoView1.setOnTouchListener(new ImageTouchListener());
		} else if (selected2) {
			photoView2.setOnTouchListener(new ImageTouchListener());
		} else if (selected3) {
			photoView3.setOnTouchListener(new ImageTouchListener());
		} else if (selected4) {
			photoView4.setOnTouchListener(new ImageTouchListener());
		} else if (selected5) {
			photoView5.setOnTouchListener(new ImageTouchListener());
		} else if (selected6) {
			photoView6.setOnTouchListener(new ImageTouchListener());
		}		
	}

	/**
	 * Posts to a Handler on the main looper and clears all six highlights after 5000 ms (5 s),
	 * whatever the selection is by then. A clear still pending from an earlier call is cancelled
	 * first, so a newer highlight stays its own 5 s.
	 */
	public void clearHighlightDelayed() {
		// Passing null removes every callback and message on the handler, not only an earlier
		// clear, and all instances share that handler.
		highlightHandler.removeCallbacksAndMessages(null);
		highlightHandler.postDelayed(new Runnable() {   
			// Reads the static view fields when it runs, so it acts on the views that are set at
			// that time. onDestroyView cancels it before those fields become null.
			public void run() {
				photoView1.setForeground(null);
				photoView2.setForeground(null);
				photoView3.setForeground(null);
				photoView4.setForeground(null);
				photoView5.setForeground(null);
				photoView6.setForeground(null);
			}
		}, 5000);
	}

	/**
	 * Views image7 to image13 clear every selection flag, so the single-photo tools do nothing
	 * until one of the six photos is clicked. For image1 to image6 highlightSelectedPhoto runs
	 * after the flags are updated, for the others it runs before.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image1:
			// showToolsPanel runs before the flags change, so anything it reads from them still
			// reflects the previous selection.
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = true;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			highlightSelectedPhoto();
			break;
		case R.id.image2:
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = true;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			highlightSelectedPhoto();
			break;
		case R.id.image3:
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = true;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			highlightSelectedPhoto();
			break;
		case R.id.image4:
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = true;
			selected5 = false;
			selected6 = false;
			highlightSelectedPhoto();
			break;
		case R.id.image5:
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = true;
			selected6 = false;
			highlightSelectedPhoto();
			break;
		case R.id.image6:
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = true;
			highlightSelectedPhoto();
			break;
		case R.id.image7:
			// Runs while the previous selection is still set. The photo selected before is
			// highlighted again and its 5 s clear restarts, and only then are all flags cleared.
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image8:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image9:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image10:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image11:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image12:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		case R.id.image13:
			highlightSelectedPhoto();
			CollagePhotoEditActivity.showToolsPanel();
			selected1 = false;
			selected2 = false;
			selected3 = false;
			selected4 = false;
			selected5 = false;
			selected6 = false;
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false, so container only supplies layout parameters and the fragment
		// manager attaches the returned view.
		rootView = inflater.inflate(R.layout.fragment_fragment_collage_6, container,false);

		activity = getActivity();

		photoView1 = rootView.findViewById(R.id.image1);
		// Only image1 to image6 are given this fragment as their click listener here.
		photoView1.setOnClickListener(this);
		photoView2 = rootView.findViewById(R.id.image2);
		photoView2.setOnClickListener(this);
		photoView3 = rootView.findViewById(R.id.image3);
		photoView3.setOnClickListener(this);
		photoView4 = rootView.findViewById(R.id.image4);
		photoView4.setOnClickListener(this);
		photoView5 = rootView.findViewById(R.id.image5);
		photoView5.setOnClickListener(this);
		photoView6 = rootView.findViewById(R.id.image6);
		photoView6.setOnClickListener(this);
		stickerContainer = rootView.findViewById(R.id.addSticker);

		// A sticker view is created per view creation and used by the first addStickerImage call.
		stickerImage = new StickerImageView(getContext());

		// Plain assignment, so this field and the activity share one list object. The activity
		// sees removeSelectedPhoto's blanked paths, and this fragment sees the activity's changes.
		photoPaths = CollagePhotoEditActivity.photoPaths;

		// Index i fills slot i+1, and paths past the sixth are ignored. Each slot keeps a
		// full-size decoded copy in photoBitmapN for applyColorOverlays, while the view itself is
		// filled by a separate request and not from that bitmap. If decoding fails, the error is
		// logged and the static field is set to null.
		for (int i = 0; i < photoPaths.size(); i++) {

			if (i == 0) {
				try {
					// getBitmap decodes the whole file at full size on the main thread during view
					// creation. On IOException the slot's bitmap is null, but the request below
					// reads the file on its own and still fills the view.
					photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(0)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap1 = null;
				}

				// Picasso loads asynchronously. resize(700, 700) without centerCrop or
				// centerInside scales to exactly 700x700, so a 4000x3000 photo has its width
				// scaled by 0.175 and its height by 0.233 before the view's own scaling. The
				// launcher icon shows while loading and on error.
				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(0)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView1);

			} else if (i == 1) {
				try {
					photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(1)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap2 = null;
				}

				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(1)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView2);

			} else if (i == 2) {
				try {
					photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(2)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap3 = null;
				}

				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(2)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView3);

			} else if (i == 3) {
				try {
					photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(3)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap4 = null;
				}

				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(3)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView4);

			} else if (i == 4) {
				try {
					photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(4)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap5 = null;
				}

				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(4)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView5);

			} if (i == 5) {
				try {
					photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , Uri.parse("file://" + photoPaths.get(5)));
				} catch (IOException e) {
					e.printStackTrace();
					photoBitmap6 = null;
				}

				RequestCreator imageRequest = Picasso.get().load(new File(photoPaths.get(5)));
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView6);

			}
		}

		// show the photo picked from the gallery in the first view
		if (CollagePhotoEditActivity.imagePicked) {

			// Only slot 1 is handled here. imagePicked stays set, so onResume, which follows view
			// creation, loads pickUri3 into slot 1 again and then clears the flag.
			if (selected1) {
				photoBitmap1 = null;
				photoView1.setImageResource(0);
				String strPickUri3 = "" + CollagePhotoEditActivity.pickUri3;

				try {
					photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver() , CollagePhotoEditActivity.pickUri3);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Shows the full-size decoded bitmap at once. The Picasso request that follows
				// replaces it with its placeholder and then with the 700x700 result. If decoding
				// failed, photoBitmap1 stays null from the line above.
				photoView1.setImageBitmap(photoBitmap1);

				RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
				imageRequest.resize(700, 700);
				imageRequest.placeholder(R.mipmap.ic_launcher);
				imageRequest.error(R.mipmap.ic_launcher);
				imageRequest.into(photoView1);
			}
		}

		// A new shape is made for each view creation, so a stroke set through setHighlightStroke
		// on an earlier view is not kept. The shape has no stroke until setHighlightStroke is
		// called.
		highlightShape = new GradientDrawable();
		highlightShape.setShape(GradientDrawable.RECTANGLE);

		// Loaded per instance. highlightSelectedPhoto sets this one drawable object on the view it
		// marks, and only one view carries it at a time.
		highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);

		return rootView;
	}


	/**
	 * Reads imagePicked and imageCropped from CollagePhotoEditActivity. For the first selected
	 * slot it decodes the URI stored for that slot, pickUri3 to pickUri8 for slots 1 to 6, into
	 * photoBitmapN, shows it, and clears the flag so it is applied once. A pick is handled before
	 * a crop, so if both flags are set the crop's decode is the one that stays.
	 */
	@Override
	public void onResume() {
		// replace old photo(s) with new photo(s) selected from gallery

		// view 1
		if (CollagePhotoEditActivity.imagePicked && selected1) {

			// Slot 1 loads through Picasso at 700x700 and also decodes the full bitmap for colour
			// overlays. Slots 2 to 6 show the full-size decoded bitmap directly.
			RequestCreator imageRequest = Picasso.get().load(CollagePhotoEditActivity.pickUri3);
			imageRequest.resize(700, 700);
			imageRequest.placeholder(R.mipmap.ic_launcher);
			imageRequest.error(R.mipmap.ic_launcher);
			imageRequest.into(photoView1);

			try {
				photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri3);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Each branch clears the flag itself. If imagePicked is true and no slot is selected,
			// the flag stays set for a later resume.
			CollagePhotoEditActivity.imagePicked = false;

			// view 2
		} else if (CollagePhotoEditActivity.imagePicked && selected2) {
			try {
				photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// If decoding failed, photoBitmap2 keeps its earlier value, and that bitmap is shown
			// again.
			photoView2.setImageBitmap(photoBitmap2);
			CollagePhotoEditActivity.imagePicked = false;

			// view 3
		} else if (CollagePhotoEditActivity.imagePicked && selected3) {
			try {
				photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}

			photoView3.setImageBitmap(photoBitmap3);
			CollagePhotoEditActivity.imagePicked = false;

			// view 4
		} else if (CollagePhotoEditActivity.imagePicked && selected4) {
			try {
				photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri6);
			} catch (IOException e) {
				e.printStackTrace();
			}

			photoView4.setImageBitmap(photoBitmap4);
			CollagePhotoEditActivity.imagePicked = false;

			// view 5
		} else if (CollagePhotoEditActivity.imagePicked && selected5) {
			try {
				photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri7);
			} catch (IOException e) {
				e.printStackTrace();
			}

			photoView5.setImageBitmap(photoBitmap5);
			CollagePhotoEditActivity.imagePicked = false;

			// view 6
		} else if (CollagePhotoEditActivity.imagePicked && selected6) {
			try {
				photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), CollagePhotoEditActivity.pickUri8);
			} catch (IOException e) {
				e.printStackTrace();
			}

			photoView6.setImageBitmap(photoBitmap6);
			CollagePhotoEditActivity.imagePicked = false;
		}

		// view 1
		if (CollagePhotoEditActivity.imageCropped && selected1) {
			try {
				photoBitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri3);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView1.setImageBitmap(photoBitmap1);
			CollagePhotoEditActivity.imageCropped = false;

			// view 2
		} else if (CollagePhotoEditActivity.imageCropped && selected2) {
			try {
				photoBitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView2.setImageBitmap(photoBitmap2);
			CollagePhotoEditActivity.imageCropped = false;

			// view 3
		} else if (CollagePhotoEditActivity.imageCropped && selected3) {
			try {
				photoBitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView3.setImageBitmap(photoBitmap3);
			CollagePhotoEditActivity.imageCropped = false;

			// view 4
		} else if (CollagePhotoEditActivity.imageCropped && selected4) {
			try {
				photoBitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri6);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView4.setImageBitmap(photoBitmap4);
			CollagePhotoEditActivity.imageCropped = false;

			// view 5
		} else if (CollagePhotoEditActivity.imageCropped && selected5) {
			try {
				photoBitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri7);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView5.setImageBitmap(photoBitmap5);
			CollagePhotoEditActivity.imageCropped = false;

			// view 6
		} else if (CollagePhotoEditActivity.imageCropped && selected6) {
			try {
				photoBitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
						CollagePhotoEditActivity.pickUri8);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView6.setImageBitmap(photoBitmap6);
			CollagePhotoEditActivity.imageCropped = false;
		}
		// Fragment requires this call; here it comes after the slot has been updated.
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// The sticker lists are cleared before the ownership check below, so they are emptied
		// whichever instance's view is being destroyed.
		stickerImageViews.clear();
		stickerTextViews.clear();
		// The static views and activity are let go with the view that set them, unless a newer
		// view has set them already; a pending highlight clear would touch them, so it goes.
		if (photoView1 == rootView.findViewById(R.id.image1)) {
			highlightHandler.removeCallbacksAndMessages(null);
			// Selection flags, photo bitmaps and photoPaths are kept. A recreated view therefore
			// starts with the last selection and the old bitmaps until onCreateView decodes again.
			photoView1 = photoView2 = photoView3 = photoView4 = photoView5 = photoView6 = null;
			stickerContainer = null;
			stickerImage = null;
			currentStickerText = null;
			activity = null;
		}
		super.onDestroyView();
	}

	/**
	 * Creates a new text sticker on each call and makes it currentStickerText. typeFacePath names
	 * a font in the app's assets. Typeface.createFromAsset throws if it cannot load the font, and
	 * then nothing is added. stickerContainer must be set, so a fragment view has to exist.
	 */
	public static void addStickerText(Context context, String text, int textColor, String typeFacePath) {
		currentStickerText = new StickerTextView(context);
		currentStickerText.setText(text);
		currentStickerText.setColor(textColor);
		currentStickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFacePath));
		stickerTextViews.add(currentStickerText);
		stickerContainer.addView( currentStickerText );
	}

	/**
	 * Rotates the view's rendered drawing cache, not its source bitmap, so any scaling and earlier
	 * edits are baked into the result. Matrix.postRotate takes degrees. With filter true, an angle
	 * that is not a multiple of 90 grows the bounds: a 100x50 cache rotated 45 degrees becomes
	 * about 106x106 (70.7 + 35.4 on each side), and 90 degrees turns it into 50x100. The drawing
	 * cache is left enabled after the call. The foreground is left out of the rotated image.
	 */
	public static void rotateImageView( ImageView imageView , int angle){
		imageView.setDrawingCacheEnabled(true);
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The foreground is held here and restored after the new bitmap is set, so a highlight or
		// stroke border stays on the view.
		Drawable foreground = imageView.getForeground();
		imageView.setForeground(null);
		imageView.destroyDrawingCache();
		Bitmap bmpOrg = imageView.getDrawingCache();
		// The rotated copy replaces the drawable and the previous image is not kept. Each call
		// starts from what the view shows, so repeated rotations build on one another.
		imageView.setImageBitmap(Bitmap.createBitmap(bmpOrg, 0, 0, bmpOrg.getWidth(), bmpOrg.getHeight(), matrix, true));
		imageView.setForeground(foreground);
	}

	// mode 23 mirrors vertically, mode 22 horizontally
	public static Bitmap mirrorBitmap(Bitmap source, int mode) {
		Matrix matrix = new Matrix();
		// Any mode other than 22 or 23 returns null before a bitmap is created. flipHorizontal and
		// flipVertical pass only those two values.
		if (mode == 23)
			matrix.preScale(1, -1);
		else if (mode == 22)
			matrix.preScale(-1, 1);
		else
			return null;
		// createBitmap moves the negatively scaled result back to positive coordinates, so the
		// output keeps the source's width and height. For example, a 640x480 bitmap stays 640x480.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * UCrop.of takes the source and an output URI for a file named croppedImageName in the
	 * activity's cache directory. start launches the crop screen from activity with reqcode, so
	 * the result returns to the activity's onActivityResult.
	 */
	public static void startCrop(Uri uri, int reqcode, String croppedImageName) {

		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), croppedImageName)));
		uCrop.start(activity, reqcode);
	}

	/**
	 * Instance method because it uses highlightDrawable. It sets the highlight on the first
	 * selected view and clears the other five foregrounds, which also removes a border from
	 * setHighlightStroke. It then schedules the 5 s clear. When no flag is set, nothing changes
	 * and no clear is scheduled.
	 */
	public void highlightSelectedPhoto() {
		if (selected1) {
			photoView1.setForeground(highlightDrawable);
			photoView2.setForeground(null);
			photoView3.setForeground(null);
			photoView4.setForeground(null);
			photoView5.setForeground(null);
			photoView6.setForeground(null);

			clearHighlightDelayed();

		} else if (selected2) {
			photoView1.setForeground(null);
			photoView2.setForeground(highlightDrawable);
			photoView3.setForeground(null);
			photoView4.setForeground(null);
			photoView5.setForeground(null);
			photoView6.setForeground(null);

			clearHighlightDelayed();

		} else if (selected3) {
			photoView1.setForeground(null);
			photoView2.setForeground(null);
			photoView3.setForeground(highlightDrawable);
			photoView4.setForeground(null);
			photoView5.setForeground(null);
			photoView6.setForeground(null);

			clearHighlightDelayed();

		} else if (selected4) {
			photoView1.setForeground(null);
			photoView2.setForeground(null);
			photoView3.setForeground(null);
			photoView4.setForeground(highlightDrawable);
			photoView5.setForeground(null);
			photoView6.setForeground(null);

			clearHighlightDelayed();

		} else if (selected5) {
			photoView1.setForeground(null);
			photoView2.setForeground(null);
			photoView3.setForeground(null);
			photoView4.setForeground(null);
			photoView5.setForeground(highlightDrawable);
			photoView6.setForeground(null);

			clearHighlightDelayed();

		} else if (selected6) {
			photoView1.setForeground(null);
			photoView2.setForeground(null);
			photoView3.setForeground(null);
			photoView4.setForeground(null);
			photoView5.setForeground(null);
			photoView6.setForeground(highlightDrawable);

			clearHighlightDelayed();
		}
	}

	/**
	 * The stroke width is in pixels and drawn in white. Each of the six views gets its own copy of
	 * one shape object, so a new stroke shows on all of them. This replaces any selection
	 * highlight and cancels its pending clear, so the border stays.
	 */
	public static void setHighlightStroke(int stroke) {
		highlightHandler.removeCallbacksAndMessages(null);
		// The stroke is set on the template before copying, because newDrawable builds each copy
		// from the shape's current state. mutate gives each copy its own state, so a change to one
		// view's foreground does not reach the others. A stroke of 8 gives each view an 8 px white
		// border.
		highlightShape.setStroke(stroke, Color.WHITE);

		photoView1.setForeground(highlightShape.getConstantState().newDrawable().mutate());
		photoView2.setForeground(highlightShape.getConstantState().newDrawable().mutate());
		photoView3.setForeground(highlightShape.getConstantState().newDrawable().mutate());
		photoView4.setForeground(highlightShape.getConstantState().newDrawable().mutate());
		photoView5.setForeground(highlightShape.getConstantState().newDrawable().mutate());
		photoView6.setForeground(highlightShape.getConstantState().newDrawable().mutate());
	}

	/**
	 * Puts the bitmap on stickerImage, replaced by a new view once the previous one has been
	 * added, and registers it for hideStickerControls.
	 */
	public static void addStickerImage(Bitmap bitmap) {
		// A view with a parent has already been added to stickerContainer and cannot be added a
		// second time. The first call after onCreateView uses the view made there, and later calls
		// make a new one with the container's context.
		if (stickerImage.getParent() != null) {
			stickerImage = new StickerImageView(stickerContainer.getContext());
		}
		stickerImage.setImageBitmap(bitmap);
		stickerImageViews.add(stickerImage);
		stickerContainer.addView(stickerImage);
	}
}
