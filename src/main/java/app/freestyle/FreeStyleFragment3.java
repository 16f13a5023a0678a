/*
 * Lays out three photo slots over a sticker layer and edits whichever slot the user last tapped. A
 * tap sets one of three static selection flags, highlights that slot for five seconds through a
 * main-thread Handler, and gives only that slot a touch listener. The static filter, crop,
 * gallery-pick and flip methods then read the same flags to choose their target, except that
 * filterMode 0 filters all three slots. Crop and pick start other activities with request codes 18
 * to 20 and 3 to 5. onResume reloads the selected slot's bitmap when FreeStyleActivity.imagePicked
 * or imageCropped is true. Stickers go into one container and are tracked in two static lists so
 * their control items can be hidden together.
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
 * Shows three photo slots over a sticker layer. Nearly all state is static so the activity can
 * call the static methods directly. The statics point at the views of the most recently created
 * instance, and its onDestroyView sets the views and activity to null again.
 */
public class FreeStyleFragment3 extends Fragment implements View.OnClickListener{

	/**
	 * Inflated layout of this instance; onDestroyView compares its image1 with photoView1 to tell
	 * whether the statics still belong to this view.
	 */
	public View rootView;
	/**
	 * Slots 1 to 3, matched to imagePaths indexes 0 to 2, to request codes 3 to 5 and 18 to 20,
	 * and to pickUri3 to pickUri5.
	 */
	public static ImageView photoView1, photoView2, photoView3;

	/**
	 * Hold what was loaded from a path, a pick or a crop; flips and filters change only the views,
	 * so these keep the earlier image.
	 */
	public static Bitmap bitmap1, bitmap2, bitmap3;
	/**
	 * Per-instance highlight from resources; highlightSelected puts this same object on the single
	 * highlighted slot.
	 */
	public Drawable highlightDrawable;
	/**
	 * Rectangle with no stroke until setBorderWidth gives it one; onCreateView replaces it with a
	 * fresh drawable.
	 */
	public static GradientDrawable highlightBorder;
	/**
	 * Null until setBorderWidth runs, then the same object as highlightBorder; it is what
	 * unhighlighted slots get, so a null value removes their foreground.
	 */
	private static Drawable borderForeground;
	/**
	 * Bound to the main Looper, so the posted clear runs on the UI thread; shared by
	 * setBorderWidth, clearHighlightLater and onDestroyView, whose
	 * removeCallbacksAndMessages(null) drops everything pending on it.
	 */
	private static final Handler highlightHandler = new Handler(Looper.getMainLooper());
	/**
	 * Used by startCrop, pickImageFromGallery and addStickerImage, so those calls need a live
	 * view.
	 */
	public static Activity activity;
	public static RelativeLayout stickerContainer;
	public static PercentRelativeLayout removeBorderLayout;
	public static ArrayList<View> stickerImageViews = new ArrayList<>();
	public static ArrayList<View> stickerTextViews = new ArrayList<>();
	public static StickerImageView stickerImage;
	/**
	 * After onCreateView this is the same list object as FreeStyleActivity.photoPaths, not a copy.
	 */
	public static ArrayList<String> imagePaths = new ArrayList<>();
	/**
	 * onClick keeps at most one of these true; every slot action takes the first true one in the
	 * order 1, 2, 3.
	 */
	public static boolean selected1 = false, selected2 = false, selected3 = false;
	/**
	 * Crop output file name in the cache directory, shared by all three slots.
	 */
	public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

	/**
	 * Last text sticker added by addStickerText.
	 */
	public static StickerTextView currentTextSticker;



	/**
	 * Each of the three views gets its own copy of the drawable as foreground. highlightSelected
	 * and the delayed clear put the drawable back on the views that are not highlighted. A
	 * pending clear is cancelled first.
	 */
	public static void setBorderWidth(int width) {
		highlightHandler.removeCallbacksAndMessages(null);
		// Changes the stroke on the shared object, which also reaches any slot currently holding
		// borderForeground.
		highlightBorder.setStroke(width, Color.WHITE);
		borderForeground = highlightBorder;
		// newDrawable().mutate() gives the slot a drawable with its own state, so a later
		// setStroke on highlightBorder leaves this copy unchanged until the slot's foreground is
		// replaced.
		photoView1.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
		photoView2.setForeground(highlightBorder.getConstantState().newDrawable().mutate());
		photoView3.setForeground(highlightBorder.getConstantState().newDrawable().mutate());

	}

	/**
	 * Applies the effect at the given position either to every slot or only to selected ones,
	 * depending on FreeStyleActivity.filterMode.
	 */
	public static void applyFilter(int position) {
		// Mode 0 ignores the selection flags and filters all three slots.
		if(FreeStyleActivity.filterMode==0){
			// Positions 0 to 22 map one-to-one to applyEffect0 to applyEffect22; any other
			// position matches no case and changes nothing.
			switch (position) {
				case 0:
					ImageEffects.applyEffect0(photoView1);
					ImageEffects.applyEffect0(photoView2);
					ImageEffects.applyEffect0(photoView3);
					break;
				case 1:
					ImageEffects.applyEffect1(photoView1);
					ImageEffects.applyEffect1(photoView2);
					ImageEffects.applyEffect1(photoView3);
					break;
				case 2:
					ImageEffects.applyEffect2(photoView1);
					ImageEffects.applyEffect2(photoView2);
					ImageEffects.applyEffect2(photoView3);
					break;
				case 3:
					ImageEffects.applyEffect3(photoView1);
					ImageEffects.applyEffect3(photoView2);
					ImageEffects.applyEffect3(photoView3);
					break;
				case 4:
					ImageEffects.applyEffect4(photoView1);
					ImageEffects.applyEffect4(photoView2);
					ImageEffects.applyEffect4(photoView3);
					break;
				case 5:
					ImageEffects.applyEffect5(photoView1);
					ImageEffects.applyEffect5(photoView2);
					ImageEffects.applyEffect5(photoView3);
					break;
				case 6:
					ImageEffects.applyEffect6(photoView1);
					ImageEffects.applyEffect6(photoView2);
					ImageEffects.applyEffect6(photoView3);
					break;
				case 7:
					ImageEffects.applyEffect7(photoView1);
					ImageEffects.applyEffect7(photoView2);
					ImageEffects.applyEffect7(photoView3);
					break;
				case 8:
					ImageEffects.applyEffect8(photoView1);
					ImageEffects.applyEffect8(photoView2);
					ImageEffects.applyEffect8(photoView3);
					break;
				case 9:
					ImageEffects.applyEffect9(photoView1);
					ImageEffects.applyEffect9(photoView2);
					ImageEffects.applyEffect9(photoView3);
					break;
				case 10:
					ImageEffects.applyEffect10(photoView1);
					ImageEffects.applyEffect10(photoView2);
					ImageEffects.applyEffect10(photoView3);
					break;
				case 11:
					ImageEffects.applyEffect11(photoView1);
					ImageEffects.applyEffect11(photoView2);
					ImageEffects.applyEffect11(photoView3);
					break;
				case 12:
					ImageEffects.applyEffect12(photoView1);
					ImageEffects.applyEffect12(photoView2);
					ImageEffects.applyEffect12(photoView3);
					break;
				case 13:
					ImageEffects.applyEffect13(photoView1);
					ImageEffects.applyEffect13(photoView2);
					ImageEffects.applyEffect13(photoView3);
					break;
				case 14:
					ImageEffects.applyEffect14(photoView1);
					ImageEffects.applyEffect14(photoView2);
					ImageEffects.applyEffect14(photoView3);
					break;
				case 15:
					ImageEffects.applyEffect15(photoView1);
					ImageEffects.applyEffect15(photoView2);
					ImageEffects.applyEffect15(photoView3);
					break;
				case 16:
					ImageEffects.applyEffect16(photoView1);
					ImageEffects.applyEffect16(photoView2);
					ImageEffects.applyEffect16(photoView3);
					break;
				case 17:
					ImageEffects.applyEffect17(photoView1);
					ImageEffects.applyEffect17(photoView2);
					ImageEffects.applyEffect17(photoView3);
					break;
				case 18:
					ImageEffects.applyEffect18(photoView1);
					ImageEffects.applyEffect18(photoView2);
					ImageEffects.applyEffect18(photoView3);
					break;
				case 19:
					ImageEffects.applyEffect19(photoView1);
					ImageEffects.applyEffect19(photoView2);
					ImageEffects.applyEffect19(photoView3);
					break;
				case 20:
					ImageEffects.applyEffect20(photoView1);
					ImageEffects.applyEffect20(photoView2);
					ImageEffects.applyEffect20(photoView3);
					break;
				case 21:
					ImageEffects.applyEffect21(photoView1);
					ImageEffects.applyEffect21(photoView2);
					ImageEffects.applyEffect21(photoView3);
					break;
				case 22:
					ImageEffects.applyEffect22(photoView1);
					ImageEffects.applyEffect22(photoView2);
					ImageEffects.applyEffect22(photoView3);
					break;
			}
		}else {
			// Each flag is tested on its own, so every slot whose flag is true is filtered; after
			// onClick at most one is, and with none set nothing changes.
			if (selected1) {
				switch (position) {
					case 0:
						ImageEffects.applyEffect0(photoView1);
						break;
					case 1:
						ImageEffects.applyEffect1(photoView1);
						break;
					case 2:
						ImageEffects.applyEffect2(photoView1);
						break;
					case 3:
						ImageEffects.applyEffect3(photoView1);
						break;
					case 4:
						ImageEffects.applyEffect4(photoView1);
						break;
					case 5:
						ImageEffects.applyEffect5(photoView1);
						break;
					case 6:
						ImageEffects.applyEffect6(photoView1);
						break;
					case 7:
						ImageEffects.applyEffect7(photoView1);
						break;
					case 8:
						ImageEffects.applyEffect8(photoView1);
						break;
					case 9:
						ImageEffects.applyEffect9(photoView1);
						break;
					case 10:
						ImageEffects.applyEffect10(photoView1);
						break;
					case 11:
						ImageEffects.applyEffect11(photoView1);
						break;
					case 12:
						ImageEffects.applyEffect12(photoView1);
						break;
					case 13:
						ImageEffects.applyEffect13(photoView1);
						break;
					case 14:
						ImageEffects.applyEffect14(photoView1);
						break;
					case 15:
						ImageEffects.applyEffect15(photoView1);
						break;
					case 16:
						ImageEffects.applyEffect16(photoView1);
						break;
					case 17:
						ImageEffects.applyEffect17(photoView1);
						break;
					case 18:
						ImageEffects.applyEffect18(photoView1);
						break;
					case 19:
						ImageEffects.applyEffect19(photoView1);
						break;
					case 20:
						ImageEffects.applyEffect20(photoView1);
						break;
					case 21:
						ImageEffects.applyEffect21(photoView1);
						break;
					case 22:
						ImageEffects.applyEffect22(photoView1);
						break;
				}

			}

			if (selected2) {
				switch (position) {
					case 0:
						ImageEffects.applyEffect0(photoView2);
						break;
					case 1:
						ImageEffects.applyEffect1(photoView2);
						break;
					case 2:
						ImageEffects.applyEffect2(photoView2);
						break;
					case 3:
						ImageEffects.applyEffect3(photoView2);
						break;
					case 4:
						ImageEffects.applyEffect4(photoView2);
						break;
					case 5:
						ImageEffects.applyEffect5(photoView2);
						break;
					case 6:
						ImageEffects.applyEffect6(photoView2);
						break;
					case 7:
						ImageEffects.applyEffect7(photoView2);
						break;
					case 8:
						ImageEffects.applyEffect8(photoView2);
						break;
					case 9:
						ImageEffects.applyEffect9(photoView2);
						break;
					case 10:
						ImageEffects.applyEffect10(photoView2);
						break;
					case 11:
						ImageEffects.applyEffect11(photoView2);
						break;
					case 12:
						ImageEffects.applyEffect12(photoView2);
						break;
					case 13:
						ImageEffects.applyEffect13(photoView2);
						break;
					case 14:
						ImageEffects.applyEffect14(photoView2);
						break;
					case 15:
						ImageEffects.applyEffect15(photoView2);
						break;
					case 16:
						ImageEffects.applyEffect16(photoView2);
						break;
					case 17:
						ImageEffects.applyEffect17(photoView2);
						break;
					case 18:
						ImageEffects.applyEffect18(photoView2);
						break;
					case 19:
						ImageEffects.applyEffect19(photoView2);
						break;
					case 20:
						ImageEffects.applyEffect20(photoView2);
						break;
					case 21:
						ImageEffects.applyEffect21(photoView2);
						break;
					case 22:
						ImageEffects.applyEffect22(photoView2);
						break;
				}

			}



			if (selected3) {
				switch (position) {
					case 0:
						ImageEffects.applyEffect0(photoView3);
						break;
					case 1:
						ImageEffects.applyEffect1(photoView3);
						break;
					case 2:
						ImageEffects.applyEffect2(photoView3);
						break;
					case 3:
						ImageEffects.applyEffect3(photoView3);
						break;
					case 4:
						ImageEffects.applyEffect4(photoView3);
						break;
					case 5:
						ImageEffects.applyEffect5(photoView3);
						break;
					case 6:
						ImageEffects.applyEffect6(photoView3);
						break;
					case 7:
						ImageEffects.applyEffect7(photoView3);
						break;
					case 8:
						ImageEffects.applyEffect8(photoView3);
						break;
					case 9:
						ImageEffects.applyEffect9(photoView3);
						break;
					case 10:
						ImageEffects.applyEffect10(photoView3);
						break;
					case 11:
						ImageEffects.applyEffect11(photoView3);
						break;
					case 12:
						ImageEffects.applyEffect12(photoView3);
						break;
					case 13:
						ImageEffects.applyEffect13(photoView3);
						break;
					case 14:
						ImageEffects.applyEffect14(photoView3);
						break;
					case 15:
						ImageEffects.applyEffect15(photoView3);
						break;
					case 16:
						ImageEffects.applyEffect16(photoView3);
						break;
					case 17:
						ImageEffects.applyEffect17(photoView3);
						break;
					case 18:
						ImageEffects.applyEffect18(photoView3);
						break;
					case 19:
						ImageEffects.applyEffect19(photoView3);
						break;
					case 20:
						ImageEffects.applyEffect20(photoView3);
						break;
					case 21:
						ImageEffects.applyEffect21(photoView3);
						break;
					case 22:
						ImageEffects.applyEffect22(photoView3);
						break;
				}

			}
		}


	}

	/**
	 * Crops the first selected slot: slot 1 uses imagePaths.get(0) with code 18, slot 2 index 1
	 * with code 19, slot 3 index 2 with code 20.
	 */
	public static void cropSelectedImage() {

		if (selected1) {
			try{
				startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
			}catch (Exception e){
				// Any exception is only printed and no crop starts, for example an
				// IndexOutOfBoundsException when imagePaths has fewer entries than the slot
				// number, or a NullPointerException from startCrop when activity is null.
				e.printStackTrace();
			}

		}  else if (selected2) {
			try{
				startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
			}catch (Exception e){
				e.printStackTrace();
			}

		} else if (selected3) {
			try{
				startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
			}catch (Exception e){
				e.printStackTrace();
			}

		}

	}

	public static void startCrop(Uri uri, int requestCode, String imageName) {
		String destinationFileName = imageName;
		// The output always goes to the same cache file, so each crop replaces the previous one.
		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
		// UCrop starts its crop screen for a result, which comes back to the activity's
		// onActivityResult with this request code.
		uCrop.start(activity, requestCode);
	}

	/**
	 * Opens the gallery picker for the first selected slot with code 3, 4 or 5; with no slot
	 * selected nothing starts.
	 */
	public static void pickImageFromGallery() {

		if (selected1) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
		} else if (selected2) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
		} else if (selected3) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
		}
	}

	/**
	 * Mirrors the first selected slot left to right, but only when it shows a BitmapDrawable with
	 * a bitmap; any other drawable returns without change.
	 */
	public static void flipHorizontal() {


		if (selected1) {
			//flip horizontal for view one
			if (!(photoView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView1.getDrawable()).getBitmap() == null) return;
			// The slot gets a new mirrored bitmap, so a second flip restores the original
			// orientation.
			photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 22));
		}else if (selected2) {
			//flip horizontal for view two
			if (!(photoView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView2.getDrawable()).getBitmap() == null) return;
			photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 22));
		}else if (selected3) {
			//flip horizontal for view three
			if (!(photoView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView3.getDrawable()).getBitmap() == null) return;
			photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 22));
		}
	}

	/**
	 * Same as flipHorizontal with mode 23, which mirrors top to bottom.
	 */
	public static void flipVertical() {


		if (selected1) {
			//flip vertical for view one
			if (!(photoView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView1.getDrawable()).getBitmap() == null) return;
			photoView1.setImageBitmap(flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 23));
		}else if (selected2) {
			//flip vertical for view two
			if (!(photoView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView2.getDrawable()).getBitmap() == null) return;
			photoView2.setImageBitmap(flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 23));
		}else if (selected3) {
			//flip vertical for view three
			if (!(photoView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) photoView3.getDrawable()).getBitmap() == null) return;
			photoView3.setImageBitmap(flipBitmap(((BitmapDrawable) photoView3.getDrawable()).getBitmap(), 23));
		}
	}

	// flipMode 23 flips vertically, 22 horizontally; any other value gives null
	public static Bitmap flipBitmap(Bitmap bitmap, int flipMode) {
		Matrix matrix = new Matrix();
		switch (flipMode) {
			case 23:
				// Negating y turns the image upside down: in a 100-pixel-high bitmap row 0 lands
				// at row 99.
				matrix.preScale(1.0f, -1.0f);
				break;
			case 22:
				// Negating x mirrors columns: in a 4-pixel-wide bitmap column 0 lands at column 3.
				matrix.preScale(-1.0f, 1.0f);
				break;
			default:
				return null;
		}
		// createBitmap shifts the mirrored result back to start at 0,0, so the output has the
		// input's size; true turns on filtering while sampling, and the input bitmap is left
		// unchanged.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Hides the control items on every tracked sticker; the casts hold because, in this class,
	 * only addStickerImage and addStickerText put views in these lists.
	 */
	public static void hideStickerControls() {
		//imageviews
		for (int i = 0; i < stickerImageViews.size(); i++) {
			// Null entries are skipped.
			if (stickerImageViews.get(i) != null) {
				((StickerImageView) stickerImageViews.get(i)).setControlItemsHidden(true);
			}
		}
		//textviews
		for (int i = 0; i < stickerTextViews.size(); i++) {
			if (stickerTextViews.get(i) != null) {
				((StickerTextView) stickerTextViews.get(i)).setControlItemsHidden(true);
			}
		}
	}

	/**
	 * Each call cancels the callback posted by the previous call before posting its own. The
	 * clear puts back a border set by setBorderWidth.
	 */
	public void clearHighlightLater() {
		// The Handler runs its callbacks on the main thread's Looper.
		Handler handler = highlightHandler;
		handler.removeCallbacksAndMessages(null);
		// After the delay all three slots get borderForeground, which is null before any
		// setBorderWidth call, so highlight and border are both removed.
		Runnable r = new Runnable() {
			public void run() {
				photoView1.setForeground(borderForeground);
				photoView2.setForeground(borderForeground);
				photoView3.setForeground(borderForeground);
			}
		};
		// 5000 ms, so the highlight stays for five seconds after the last tap.
		handler.postDelayed(r, 5000);
	}

	/**
	 * Only the selected slot gets a fresh ImageTouchListener and the other two lose theirs, so
	 * touches reach a listener on at most one slot; with no flag set the listeners stay as they
	 * were.
	 */
	public void updateTouchListeners() {

		if (selected1) {
			//photo view one
			photoView1.setOnTouchListener(new ImageTouchListener());
			//photo view two
			photoView2.setOnTouchListener(null);
			//photo view three
			photoView3.setOnTouchListener(null);

		} else if (selected2) {
			//photo view two
			photoView2.setOnTouchListener(new ImageTouchListener());
			//photo view one
			photoView1.setOnTouchListener(null);
			//photo view three
			photoView3.setOnTouchListener(null);
		} else if (selected3) {
			//photo view three
			photoView3.setOnTouchListener(new ImageTouchListener());
			//photo view one
			photoView1.setOnTouchListener(null);
			//photo view two
			photoView2.setOnTouchListener(null);
		}

	}

	/**
	 * Puts the highlight on the first selected slot and borderForeground on the other two, then
	 * restarts the five-second clear; with no flag set nothing changes and no clear is posted.
	 */
	public void highlightSelected() {
		if (selected1) {
			//highlight view one
			photoView1.setForeground(highlightDrawable);
			//remove highlight from view two
			photoView2.setForeground(borderForeground);
			//remove highlight from view three
			photoView3.setForeground(borderForeground);

			clearHighlightLater();
		} else if (selected2) {
			//highlight view two
			photoView2.setForeground(highlightDrawable);
			//remove highlight from view one
			photoView1.setForeground(borderForeground);
			//remove highlight from view three
			photoView3.setForeground(borderForeground);

			clearHighlightLater();
		} else if (selected3) {
			//highlight view three
			photoView3.setForeground(highlightDrawable);
			//remove highlight from view one
			photoView1.setForeground(borderForeground);
			//remove highlight from view two
			photoView2.setForeground(borderForeground);

			clearHighlightLater();
		}
	}

	@Override
	public void onClick(View v) {
		// Each case sets its own flag and clears the other two before highlightSelected and
		// updateTouchListeners run, since those two methods act on the first true flag in the
		// order 1, 2, 3.
		switch (v.getId()) {
			case R.id.image1:
				// The tools panel is shown before the flags change.
				FreeStyleActivity.showToolsPanel();
				selected1 = true;
				selected2 = false;
				selected3 = false;
				highlightSelected();
				updateTouchListeners();
				break;

			case R.id.image2:
				FreeStyleActivity.showToolsPanel();

				selected2 = true;
				selected1 = false;
				selected3 = false;
				highlightSelected();
				updateTouchListeners();
				break;
			case R.id.image3:
				FreeStyleActivity.showToolsPanel();

				selected3 = true;
				selected1 = false;
				selected2 = false;
				highlightSelected();
				updateTouchListeners();
				break;

			// The highlight and touch listeners follow the flags as they stood before this tap;
			// only then are all three cleared, so later slot actions find no selected slot.
			case R.id.image4:
				FreeStyleActivity.showToolsPanel();

				highlightSelected();
				updateTouchListeners();
				selected1 = false;
				selected2 = false;
				selected3 = false;
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_freestyle3, container, false);
		removeBorderLayout = rootView.findViewById(R.id.remove_border);
		// Set before any static method that starts an activity or builds a sticker can use it.
		activity = getActivity();
		photoView1 = rootView.findViewById(R.id.image1);
		photoView1.setOnClickListener(this);
		photoView2 = rootView.findViewById(R.id.image2);
		photoView2.setOnClickListener(this);
		photoView3 = rootView.findViewById(R.id.image3);
		photoView3.setOnClickListener(this);
		stickerContainer = rootView.findViewById(R.id.addSticker);
		// A fresh border drawable and a null borderForeground mean a new view starts with no
		// border until setBorderWidth is called again.
		highlightBorder = new GradientDrawable();
		highlightBorder.setShape(GradientDrawable.RECTANGLE);
		borderForeground = null;
		// Shares the activity's list, so changes made through either field show in both.
		imagePaths = FreeStyleActivity.photoPaths;
		highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
		stickerImage = new StickerImageView(getActivity());
		// x runs from 1 to the list size but only 1 to 3 have branches, so paths past the third
		// are ignored and slots without a path keep what the layout gives them.
		for (int x = 1; x <= imagePaths.size(); x++) {
			if (x == 1) {
				try {
					// If loading fails, the static field is cleared, so no bitmap from an earlier
					// instance is shown.
					bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(0)));
				} catch (IOException e) {
					e.printStackTrace();
					bitmap1 = null;
				}
				// A null bitmap clears the slot.
				photoView1.setImageBitmap(bitmap1);
			} else if (x == 2) {
				try {
					bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(1)));

				} catch (IOException e) {
					e.printStackTrace();
					bitmap2 = null;
				}
				photoView2.setImageBitmap(bitmap2);
			} else if (x == 3) {
				try {
					bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(2)));
				} catch (IOException e) {
					e.printStackTrace();
					bitmap3 = null;
				}
				photoView3.setImageBitmap(bitmap3);
			}
		}

		// Setting a listener makes the layout clickable, so taps on its area are taken and do
		// nothing.
		removeBorderLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Handles are hidden on every sticker still in the static lists.
		hideStickerControls();
		// Returned view becomes the fragment's view; rootView keeps a reference for onDestroyView.
		return rootView;
	}



	@Override
	public void onResume() {

		// imagePicked is tested before imageCropped, so if both are true only the pick branch runs
		// and imageCropped stays set until a later resume.
		if (FreeStyleActivity.imagePicked && selected1) {
			try {
				bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
			} catch (IOException e) {
				// On failure bitmap1 keeps its earlier value, which is shown again, and the flag
				// is still cleared below.
				e.printStackTrace();
			}
			// Cleared so the next resume does not load the same image again.
			FreeStyleActivity.imagePicked = false;
			photoView1.setImageBitmap(bitmap1);
		} else if (FreeStyleActivity.imagePicked && selected2) {
			try {
				bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			photoView2.setImageBitmap(bitmap2);
		} else if (FreeStyleActivity.imagePicked && selected3) {
			try {
				bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			photoView3.setImageBitmap(bitmap3);
		} else if (FreeStyleActivity.imageCropped && selected1) {
			try {
				bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView1.setImageBitmap(bitmap1);
			FreeStyleActivity.imageCropped = false;

		} else if (FreeStyleActivity.imageCropped && selected2) {
			try {
				bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView2.setImageBitmap(bitmap2);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected3) {
			try {
				bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}
			photoView3.setImageBitmap(bitmap3);
			FreeStyleActivity.imageCropped = false;
		}
		// The superclass call comes after the bitmap reload.
		super.onResume();


	}

	@Override
	public void onDestroyView() {
		// Both lists are emptied for every destroyed view, whether or not the statics below still
		// point at it.
		stickerImageViews.clear();
		stickerTextViews.clear();
		// The static views and activity are let go with the view that set them, unless a newer
		// view has set them already; a pending highlight clear would touch them, so it goes.
		if (photoView1 == rootView.findViewById(R.id.image1)) {
			highlightHandler.removeCallbacksAndMessages(null);
			photoView1 = photoView2 = photoView3 = null;
			stickerImage = null;
			currentTextSticker = null;
			stickerContainer = null;
			removeBorderLayout = null;
			activity = null;
		}
		super.onDestroyView();
	}

	/**
	 * Needs activity and stickerContainer, so it can only run while a view is created; the new
	 * sticker becomes stickerImage and joins the list that hideStickerControls walks.
	 */
	public static void addStickerImage(Bitmap bitmap) {

		stickerImage = new StickerImageView(activity);
		stickerImage.setImageBitmap(bitmap);
		stickerImageViews.add(stickerImage);
		stickerContainer.addView(stickerImage);

	}

	/**
	 * font is an asset path read through the given context; the sticker becomes currentTextSticker
	 * and joins the list that hideStickerControls walks.
	 */
	public static void addStickerText(Context context, String text, int color, String font) {

		currentTextSticker = new StickerTextView(context);
		currentTextSticker.setText(text);
		currentTextSticker.setColor(color);
		currentTextSticker.setTypeFace(Typeface.createFromAsset(context.getAssets(), font));
		stickerTextViews.add(currentTextSticker);
		stickerContainer.addView(currentTextSticker);
	}




}
