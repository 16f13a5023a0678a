/*
 * Shows up to nine photos in a grid of slots. The user selects one slot at a time and can replace,
 * crop, mirror, flip or filter it, and can lay sticker images and text over the grid. onCreateView
 * decodes the activity's photo paths into the slots. A tap on a slot sets one of nine static
 * selection flags, and the static tool methods then act on whichever slot is flagged. Replacing
 * and cropping start other activities with request codes tied to the slot, and onResume later
 * decodes the result from FreeStyleActivity's per-slot Uri fields once its picked or cropped flag
 * is set. The slot views, flags, bitmaps, sticker lists and activity are static, so the tools
 * reach whatever the latest onCreateView stored.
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
 * Every static tool reads the static views, flags and activity. onCreateView must therefore have
 * run, and its view must still exist, before any of them is called; after onDestroyView clears the
 * references, the tools find nulls.
 */
public class FreeStyleFragment9 extends Fragment implements View.OnClickListener {

	/**
	 * Bitmap N holds the last decode for slot N. It keeps its previous value when a decode in
	 * onResume throws, it is cleared when a decode in onCreateView throws, and it stays null when
	 * there are fewer paths than slots.
	 */
	public static Bitmap bitmap1;
	public static Bitmap bitmap2;
	public static Bitmap bitmap3;
	public static Bitmap bitmap4;
	public static Bitmap bitmap5;
	public static Bitmap bitmap6;
	public static Bitmap bitmap7;
	public static Bitmap bitmap8;
	public static Bitmap bitmap9;
	/**
	 * Most recent sticker image view. onCreateView sets it to a view that is never added to a
	 * layout or list, and each addStickerImage call replaces it. Earlier stickers stay reachable
	 * only through stickerImages.
	 */
	public static StickerImageView stickerImage;
	/**
	 * Most recent text sticker. It stays null until addStickerText runs, and onDestroyView resets
	 * it to null.
	 */
	public static StickerTextView stickerText;
	/**
	 * Parent that both sticker add methods attach their views to. It belongs to the inflated
	 * layout, so it is usable only while that view exists.
	 */
	public static RelativeLayout stickerLayout;
	/**
	 * File name under the activity's cache directory that every crop writes to, whatever the slot.
	 * Cropping any slot therefore replaces the output of the previous crop.
	 */
	public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
	/**
	 * View inflated by this instance. onDestroyView looks up image1 in it to tell whether the
	 * static views still belong to this instance.
	 */
	public View rootView;
	/**
	 * Slot n is imageViewN and pairs with imagePaths index n − 1, bitmapN and selectedN. The views
	 * are static so that the static tools can reach them without a fragment reference.
	 */
	public static ImageView imageView1;
	public static ImageView imageView2;
	public static ImageView imageView3;
	public static ImageView imageView4;
	public static ImageView imageView5;
	public static ImageView imageView6;
	public static ImageView imageView7;
	public static ImageView imageView8;
	public static ImageView imageView9;
	/**
	 * Container found in onCreateView; it is cleared together with the slot views when this
	 * instance's view is destroyed.
	 */
	public static PercentRelativeLayout removeBorderLayout;
	/**
	 * Activity hosting the current view. It launches the picker and the cropper and is the context
	 * for new sticker images, so it must be non-null whenever those run.
	 */
	public static Activity activity;
	/**
	 * After onCreateView this is the same list object as FreeStyleActivity.photoPaths, not a copy,
	 * so a change made through either name shows in both. Slot n reads index n − 1, and only the
	 * first nine entries are ever used.
	 */
	public static ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Every sticker image added since the last onDestroyView, kept so that hideControlItems can
	 * reach each one. Entries are held as View and cast back when read.
	 */
	public static ArrayList<View> stickerImages = new ArrayList<View>();
	/**
	 * Text stickers added since the last onDestroyView, used the same way as stickerImages.
	 */
	public static ArrayList<View> stickerTexts = new ArrayList<View>();
	/**
	 * onClick sets exactly one of these flags to true and the other eight to false, so at most one
	 * holds after any tap. Before the first tap all are false, and every tool that checks them
	 * does nothing. The else-if chains test them from slot 1 upward and stop at the first true
	 * flag.
	 */
	public static boolean selected1 = false;
	public static boolean selected2 = false;
	public static boolean selected3 = false;
	public static boolean selected4 = false;
	public static boolean selected5 = false;
	public static boolean selected6 = false;
	public static boolean selected7 = false;
	public static boolean selected8 = false;
	public static boolean selected9 = false;
	/**
	 * Each of the nine views gets its own copy of this drawable, so a new stroke width shows on
	 * every slot at once.
	 */
	public static GradientDrawable borderDrawable;
	/**
	 * Loaded once per onCreateView and placed on whichever single slot is highlighted. It is an
	 * instance field, which is why updateHighlight and clearHighlightDelayed are instance methods
	 * while the other tools are static.
	 */
	public Drawable highlightDrawable;
	/**
	 * Static handler bound to the main looper, so runnables posted by any instance run on the UI
	 * thread. Only clearHighlightDelayed posts to it, which means removing all of its callbacks
	 * cancels nothing but highlight clears.
	 */
	private static final android.os.Handler highlightHandler = new android.os.Handler(android.os.Looper.getMainLooper());

	/**
	 * Builds the grid, stores every slot view in the static fields and fills the first slots from
	 * the activity's photo paths. Each of the nine image views gets this fragment as its click
	 * listener, which is how a slot becomes selected. The inflated view is returned without being
	 * attached to the container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_freestyle9, container, false);
		removeBorderLayout = rootView.findViewById(R.id.remove_border);
		// Stored before any slot is decoded, so static tools called later can start activities
		// from it.
		activity = getActivity();
		imageView1 = rootView.findViewById(R.id.image1);
		// Every slot sends its taps to onClick, which records the selection.
		imageView1.setOnClickListener(this);
		imageView2 = rootView.findViewById(R.id.image2);
		imageView2.setOnClickListener(this);
		imageView3 = rootView.findViewById(R.id.image3);
		imageView3.setOnClickListener(this);
		imageView4 = rootView.findViewById(R.id.image4);
		imageView4.setOnClickListener(this);
		imageView5 = rootView.findViewById(R.id.image5);
		imageView5.setOnClickListener(this);
		imageView6 = rootView.findViewById(R.id.image6);
		imageView6.setOnClickListener(this);
		imageView7 = rootView.findViewById(R.id.image7);
		imageView7.setOnClickListener(this);
		imageView8 = rootView.findViewById(R.id.image8);
		imageView8.setOnClickListener(this);
		imageView9 = rootView.findViewById(R.id.image9);
		imageView9.setOnClickListener(this);

		stickerLayout = rootView.findViewById(R.id.addSticker);
		// A fresh rectangle is made on every onCreateView. It has no stroke until setBorderWidth
		// is called.
		borderDrawable = new GradientDrawable();
		borderDrawable.setShape(GradientDrawable.RECTANGLE);

		// Only the list reference is copied, so the loop below reads whatever the activity's list
		// holds at this moment.
		imagePaths = FreeStyleActivity.photoPaths;

		// Loaded here, before any tap can happen, because updateHighlight assigns it as a
		// foreground.
		highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
		// Replaces the static sticker reference with a new view that is added neither to
		// stickerLayout nor to stickerImages.
		stickerImage = new StickerImageView(getActivity());
		// Runs once per path, and only the values 1 to 9 of i match a branch. With 12 paths the
		// last three passes do nothing. With 4 paths, slots 5 to 9 get no bitmap from this loop.
		for (int i = 1; i <= imagePaths.size(); i++) {
			if (i == 1) {
				// The path is a plain filesystem path, so it is turned into a file URI before
				// decoding. On IOException the static bitmap is cleared so the view shows nothing.
				try {
					bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(0)));
				} catch (IOException e) {
					bitmap1 = null;
					e.printStackTrace();
				}
				// Called even when the decode failed. A slot whose file could not be read is then
				// shown empty rather than keeping an older image.
				imageView1.setImageBitmap(bitmap1);
			} else if (i == 2) {
				try {
					bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(1)));
				} catch (IOException e) {
					bitmap2 = null;
					e.printStackTrace();
				}
				imageView2.setImageBitmap(bitmap2);
			} else if (i == 3) {
				try {
					bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(2)));
				} catch (IOException e) {
					bitmap3 = null;
					e.printStackTrace();
				}
				imageView3.setImageBitmap(bitmap3);
			} else if (i == 4) {
				try {
					bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(3)));
				} catch (IOException e) {
					bitmap4 = null;
					e.printStackTrace();
				}
				imageView4.setImageBitmap(bitmap4);
			} else if (i == 5) {
				try {
					bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(4)));
				} catch (IOException e) {
					bitmap5 = null;
					e.printStackTrace();
				}
				imageView5.setImageBitmap(bitmap5);
			} else if (i == 6) {
				try {
					bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(5)));
				} catch (IOException e) {
					bitmap6 = null;
					e.printStackTrace();
				}
				imageView6.setImageBitmap(bitmap6);
			} else if (i == 7) {
				try {
					bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(6)));
				} catch (IOException e) {
					bitmap7 = null;
					e.printStackTrace();
				}
				imageView7.setImageBitmap(bitmap7);
			} else if (i == 8) {
				try {
					bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(7)));
				} catch (IOException e) {
					bitmap8 = null;
					e.printStackTrace();
				}
				imageView8.setImageBitmap(bitmap8);
			} else if (i == 9) {
				try {
					bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.parse("file://" + imagePaths.get(8)));
				} catch (IOException e) {
					bitmap9 = null;
					e.printStackTrace();
				}
				imageView9.setImageBitmap(bitmap9);
			}
		}

		removeBorderLayout.setOnClickListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View v) {
								  }
							  }
		);

		// Hides the handles of every sticker in the static lists, which onDestroyView empties.
		hideControlItems();
		return rootView;
	}


	/**
	 * Puts a newly picked or cropped image into the selected slot. The picked flag is tested for
	 * all nine slots before the cropped flag is tested. When both flags are set, only a picked
	 * branch runs and only the picked flag is cleared, leaving the cropped flag for the next
	 * resume. When a flag is set but no slot is selected, no branch runs and the flag stays set.
	 */
	@Override public void onResume() {

		// Slot 1 reads pickUri3 and slot 9 reads pickUri11, the same numbers pickImage uses as
		// request codes for those slots.
		if (FreeStyleActivity.imagePicked && selected1) {

			try {
				// Every slot passes its stored Uri directly.
				bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Cleared whether or not the decode succeeded, so a failed decode is not retried on a
			// later resume.
			FreeStyleActivity.imagePicked = false;
			// Sets bitmap1 on the view again, and after a failed decode that is the older image.
			// Either way, any mirror or flip shown in the view is replaced, because those change
			// only the view and not bitmap1.
			imageView1.setImageBitmap(bitmap1);
		} else if (FreeStyleActivity.imagePicked && selected2) {
			try {
				bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView2.setImageBitmap(bitmap2);
		} else if (FreeStyleActivity.imagePicked && selected3) {
			try {
				bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView3.setImageBitmap(bitmap3);
		} else if (FreeStyleActivity.imagePicked && selected4) {
			try {
				bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView4.setImageBitmap(bitmap4);
		} else if (FreeStyleActivity.imagePicked && selected5) {
			try {
				bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView5.setImageBitmap(bitmap5);
		} else if (FreeStyleActivity.imagePicked && selected6) {
			try {
				bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView6.setImageBitmap(bitmap6);
		} else if (FreeStyleActivity.imagePicked && selected7) {
			try {
				bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView7.setImageBitmap(bitmap7);
		} else if (FreeStyleActivity.imagePicked && selected8) {
			try {
				bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView8.setImageBitmap(bitmap8);
		} else if (FreeStyleActivity.imagePicked && selected9) {
			try {
				bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FreeStyleActivity.imagePicked = false;
			imageView9.setImageBitmap(bitmap9);
		}  else if (FreeStyleActivity.imageCropped && selected1) {
			try {
				bitmap1 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri3);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView1.setImageBitmap(bitmap1);
			// Cleared after the view is updated. Like the picked flag, it is cleared even when
			// decoding fails.
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected2) {
			try {
				bitmap2 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri4);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView2.setImageBitmap(bitmap2);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected3) {
			try {
				bitmap3 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri5);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView3.setImageBitmap(bitmap3);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected4) {
			try {
				bitmap4 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri6);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView4.setImageBitmap(bitmap4);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected5) {
			try {
				bitmap5 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri7);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView5.setImageBitmap(bitmap5);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected6) {
			try {
				bitmap6 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri8);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView6.setImageBitmap(bitmap6);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected7) {
			try {
				bitmap7 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri9);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView7.setImageBitmap(bitmap7);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected8) {
			try {
				bitmap8 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri10);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView8.setImageBitmap(bitmap8);
			FreeStyleActivity.imageCropped = false;
		} else if (FreeStyleActivity.imageCropped && selected9) {
			try {
				bitmap9 = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), FreeStyleActivity.pickUri11);
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView9.setImageBitmap(bitmap9);
			FreeStyleActivity.imageCropped = false;
		}
		// Called after the slot update, so the whole update runs before the base class's resume
		// logic.
		super.onResume();
	}

	/**
	 * Empties both sticker lists on every call, before the ownership check. It then drops the
	 * static references only if they still point into this instance's view.
	 */
	@Override
	public void onDestroyView() {
		stickerImages.clear();
		stickerTexts.clear();
		// The static views and activity are let go with the view that set them, unless a newer
		// view has set them already; a pending highlight clear would touch them, so it goes.
		if (imageView1 == rootView.findViewById(R.id.image1)) {
			// Cancelled before the views are set to null below, because the clear runnable reads
			// those fields when it runs.
			highlightHandler.removeCallbacksAndMessages(null);
			// Bitmaps and selection flags are not reset here. A later view therefore starts with
			// the old selection in effect until the next tap on a slot.
			imageView1 = imageView2 = imageView3 = imageView4 = imageView5 = imageView6 = imageView7 = imageView8 = imageView9 = null;
			stickerImage = null;
			stickerText = null;
			stickerLayout = null;
			removeBorderLayout = null;
			activity = null;
		}
		super.onDestroyView();
	}


	/**
	 * Turns a tap on a slot into the single current selection. An id other than the nine slot ids
	 * matches no case and changes nothing.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.image1:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected1 = true;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				// Highlight first, then touch listeners. Both read the flags just written, so the
				// flags must be set before either call.
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image2:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected2 = true;
				selected1 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image3:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected3 = true;
				selected1 = false;
				selected2 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image4:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected4 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image5:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected5 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image6:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected6 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected7 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image7:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected7 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected8 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image8:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected8 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected9 = false;
				updateHighlight();
				updateTouchListeners();
				break;
			case R.id.image9:
				// update selected state indicator
				FreeStyleActivity.showToolsPanel();
				selected9 = true;
				selected1 = false;
				selected2 = false;
				selected3 = false;
				selected4 = false;
				selected5 = false;
				selected6 = false;
				selected7 = false;
				selected8 = false;
				updateHighlight();
				updateTouchListeners();
				break;

		}
	}

	/**
	 * Slot n starts the picker with request code n + 2, which ties each slot to the pickUri
	 * field that onResume reads. For example, slot 4 uses code 6 and reads pickUri6. When no
	 * slot is selected, no picker starts.
	 */
	public static void pickImage() {
		if (selected1) {
			// ACTION_PICK on the external images collection lets the user choose one image. The
			// result goes to the activity rather than this fragment, so the request code is what
			// tells the activity which slot the pick was for.
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
		} else if (selected2) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
		} else if (selected3) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
		} else if (selected4) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
		} else if (selected5) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
		} else if (selected6) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 8);
		} else if (selected7) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
		} else if (selected8) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
		} else if (selected9) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
		}
	}

	/**
	 * Starts a crop of the selected slot's file with request code n + 17 for slot n, so slot 1
	 * uses 18 and slot 9 uses 26. The source is the slot's path from imagePaths. Any exception is
	 * printed and no crop starts. For example, with slot 7 selected and only 5 paths, get(6)
	 * throws an IndexOutOfBoundsException that lands in the catch.
	 */
	public static void cropSelectedImage() {
		if (selected1) {try {
			// The path becomes a file URI the same way onCreateView builds one before decoding.
			startCrop(Uri.parse("file://" + imagePaths.get(0)), 18, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected2) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(1)), 19, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected3) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(2)), 20, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected4) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(3)), 21, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected5) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(4)), 22, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected6) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(5)), 23, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected7) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(6)), 24, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected8) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(7)), 25, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}

		} else if (selected9) {try {
			startCrop(Uri.parse("file://" + imagePaths.get(8)), 26, SAMPLE_CROPPED_IMAGE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	// crops into a file of the given name in the cache directory
	public static void startCrop(Uri uri, int requestNumber, String destinationFileName) {
		// Needs a non-null activity for the cache directory. Because the destination name is fixed
		// by the caller, the same name overwrites the previous output.
		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
		// UCrop starts its crop screen for a result on this activity, so the outcome comes back to
		// the activity's onActivityResult under requestNumber.
		uCrop.start(activity, requestNumber);
	}

	/**
	 * Works on the bitmap currently shown rather than the decoded original, so calling this twice
	 * restores the first image. A selected slot that does not hold a BitmapDrawable, such as an
	 * empty one, is left as it is. With no slot selected nothing changes.
	 */
	public static void mirrorHorizontal() {
		if (selected1) {
			// Stops when the view shows no BitmapDrawable or the drawable holds no bitmap, before
			// the cast on the next line is reached.
			if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
			// Type 22 selects the horizontal mirror in transformBitmap; it is unrelated to filter
			// id 22 and to crop request code 22. The result goes only to the view, so bitmap1
			// still holds the unmirrored decode.
			imageView1.setImageBitmap(transformBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 22));
		} else if (selected2) {
			if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
			imageView2.setImageBitmap(transformBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 22));
		} else if (selected3) {
			if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
			imageView3.setImageBitmap(transformBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 22));
		} else if (selected4) {
			if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
			imageView4.setImageBitmap(transformBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 22));
		} else if (selected5) {
			if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
			imageView5.setImageBitmap(transformBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 22));
		} else if (selected6) {
			if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
			imageView6.setImageBitmap(transformBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 22));
		} else if (selected7) {
			if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
			imageView7.setImageBitmap(transformBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 22));
		} else if (selected8) {
			if (!(imageView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView8.getDrawable()).getBitmap() == null) return;
			imageView8.setImageBitmap(transformBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 22));
		} else if (selected9) {
			if (!(imageView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView9.getDrawable()).getBitmap() == null) return;
			imageView9.setImageBitmap(transformBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 22));
		}
	}

	/**
	 * Same flow as mirrorHorizontal but with type 23, which flips top to bottom. The shown bitmap
	 * is transformed and replaced in the view while bitmapN keeps the decode, and two calls bring
	 * back the first image. A slot with no bitmap drawable, or no selection at all, leaves
	 * everything as it is.
	 */
	public static void flipVertical() {
		if (selected1) {
			if (!(imageView1.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView1.getDrawable()).getBitmap() == null) return;
			// In a bitmap 100 pixels high, the row at y = 0 ends up at y = 99.
			imageView1.setImageBitmap(transformBitmap(((BitmapDrawable) imageView1.getDrawable()).getBitmap(), 23));
		} else if (selected2) {
			if (!(imageView2.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView2.getDrawable()).getBitmap() == null) return;
			imageView2.setImageBitmap(transformBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 23));
		} else if (selected3) {
			if (!(imageView3.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView3.getDrawable()).getBitmap() == null) return;
			imageView3.setImageBitmap(transformBitmap(((BitmapDrawable) imageView3.getDrawable()).getBitmap(), 23));
		} else if (selected4) {
			if (!(imageView4.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView4.getDrawable()).getBitmap() == null) return;
			imageView4.setImageBitmap(transformBitmap(((BitmapDrawable) imageView4.getDrawable()).getBitmap(), 23));
		} else if (selected5) {
			if (!(imageView5.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView5.getDrawable()).getBitmap() == null) return;
			imageView5.setImageBitmap(transformBitmap(((BitmapDrawable) imageView5.getDrawable()).getBitmap(), 23));
		} else if (selected6) {
			if (!(imageView6.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView6.getDrawable()).getBitmap() == null) return;
			imageView6.setImageBitmap(transformBitmap(((BitmapDrawable) imageView6.getDrawable()).getBitmap(), 23));
		} else if (selected7) {
			if (!(imageView7.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView7.getDrawable()).getBitmap() == null) return;
			imageView7.setImageBitmap(transformBitmap(((BitmapDrawable) imageView7.getDrawable()).getBitmap(), 23));
		} else if (selected8) {
			if (!(imageView8.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView8.getDrawable()).getBitmap() == null) return;
			imageView8.setImageBitmap(transformBitmap(((BitmapDrawable) imageView8.getDrawable()).getBitmap(), 23));
		} else if (selected9) {
			if (!(imageView9.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) imageView9.getDrawable()).getBitmap() == null) return;
			imageView9.setImageBitmap(transformBitmap(((BitmapDrawable) imageView9.getDrawable()).getBitmap(), 23));
		}
	}

	// Method to transform the bitmap
	public static Bitmap transformBitmap(Bitmap source, int type) {
		Matrix m = new Matrix();
		switch (type) {
			case 23: // vertical flip
				m.preScale(1, -1);
				break;

			case 22: // horizontal mirror
				m.preScale(-1, 1);
				break;

			default:
				// Both callers in this file pass only the constants 22 or 23, so this null never
				// reaches their setImageBitmap calls.
				return null;
		}

		// createBitmap translates the mapped bounds back to the origin, so the negative scale does
		// not push the image outside the result. Passing true asks for filtering of the
		// transformed pixels.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
	}

	/**
	 * Creates a new sticker view for the bitmap and makes it the current stickerImage. It is
	 * recorded in stickerImages so hideControlItems can reach it, then appended as the last child
	 * of stickerLayout, which draws it above earlier children. Each call adds another view, so
	 * passing the same bitmap twice gives two stickers. Needs activity and stickerLayout from a
	 * live view.
	 */
	public static void addStickerImage(Bitmap bitmap) {
		stickerImage = new StickerImageView(activity);
		stickerImage.setImageBitmap(bitmap);
		stickerImages.add(stickerImage);
		stickerLayout.addView(stickerImage);
	}

	/**
	 * Builds a text sticker from the given text, color and a typeface loaded from the asset path
	 * typeFace, then records and attaches it as addStickerImage does. The typeface is loaded
	 * before the view is added to the list or layout. If Typeface.createFromAsset throws for a
	 * missing asset, stickerText already points to the new view, but nothing has been added.
	 */
	public static void addStickerText(Context context, String text, int color, String typeFace) {
		stickerText = new StickerTextView(context);
		stickerText.setText(text);
		stickerText.setColor(color);
		stickerText.setTypeFace(Typeface.createFromAsset(context.getAssets(), typeFace));
		stickerTexts.add(stickerText);
		stickerLayout.addView(stickerText);
	}

	/**
	 * Hides the control items of every sticker in both lists, skipping null entries. The casts
	 * hold because addStickerImage adds only StickerImageView and addStickerText adds only
	 * StickerTextView. With empty lists, as right after onDestroyView, the method does nothing.
	 */
	public static void hideControlItems() {
		for (int i = 0; i < stickerImages.size(); i++) {
			if (stickerImages.get(i) != null) {
				((StickerImageView) stickerImages.get(i)).setControlItemsHidden(true);
			}
		}
		for (int i = 0; i < stickerTexts.size(); i++) {
			if (stickerTexts.get(i) != null) {
				((StickerTextView) stickerTexts.get(i)).setControlItemsHidden(true);
			}
		}

	}

	/**
	 * When FreeStyleActivity.filterMode is 0, the filter goes to all nine slots. Any other mode
	 * applies it only to slots whose flag is set, so with no slot selected nothing changes.
	 * filterId picks the ImageEffects method from a fixed table that covers every id from 0 to 22;
	 * for example, 2 calls applySepia and 13 calls applyAntique. Ids outside that range reach the
	 * default and do nothing. The table is repeated in all ten switches, so a change to an id must
	 * be made in each one.
	 */
	public static void applyEffectToAll(int filterId) {

		// Mode 0 ignores the selection flags completely.
		if (FreeStyleActivity.filterMode == 0) {
			switch (filterId) {
				case 0:
					// All nine views are passed to ImageEffects, including slots that never
					// received a bitmap from the photo paths.
					ImageEffects.applyBlackWhite(imageView1);
					ImageEffects.applyBlackWhite(imageView2);
					ImageEffects.applyBlackWhite(imageView3);
					ImageEffects.applyBlackWhite(imageView4);
					ImageEffects.applyBlackWhite(imageView5);
					ImageEffects.applyBlackWhite(imageView6);
					ImageEffects.applyBlackWhite(imageView7);
					ImageEffects.applyBlackWhite(imageView8);
					ImageEffects.applyBlackWhite(imageView9);
					break;

				case 1:
					ImageEffects.applyGray(imageView1);
					ImageEffects.applyGray(imageView2);
					ImageEffects.applyGray(imageView3);
					ImageEffects.applyGray(imageView4);
					ImageEffects.applyGray(imageView5);
					ImageEffects.applyGray(imageView6);
					ImageEffects.applyGray(imageView7);
					ImageEffects.applyGray(imageView8);
					ImageEffects.applyGray(imageView9);
					break;

				case 11:
					ImageEffects.applySketch(imageView1);
					ImageEffects.applySketch(imageView2);
					ImageEffects.applySketch(imageView3);
					ImageEffects.applySketch(imageView4);
					ImageEffects.applySketch(imageView5);
					ImageEffects.applySketch(imageView6);
					ImageEffects.applySketch(imageView7);
					ImageEffects.applySketch(imageView8);
					ImageEffects.applySketch(imageView9);
					break;

				case 10:
					ImageEffects.applySoft(imageView1);
					ImageEffects.applySoft(imageView2);
					ImageEffects.applySoft(imageView3);
					ImageEffects.applySoft(imageView4);
					ImageEffects.applySoft(imageView5);
					ImageEffects.applySoft(imageView6);
					ImageEffects.applySoft(imageView7);
					ImageEffects.applySoft(imageView8);
					ImageEffects.applySoft(imageView9);
					break;

				case 2:
					ImageEffects.applySepia(imageView1);
					ImageEffects.applySepia(imageView2);
					ImageEffects.applySepia(imageView3);
					ImageEffects.applySepia(imageView4);
					ImageEffects.applySepia(imageView5);
					ImageEffects.applySepia(imageView6);
					ImageEffects.applySepia(imageView7);
					ImageEffects.applySepia(imageView8);
					ImageEffects.applySepia(imageView9);
					break;

				case 20:
					ImageEffects.applyNature(imageView1);
					ImageEffects.applyNature(imageView2);
					ImageEffects.applyNature(imageView3);
					ImageEffects.applyNature(imageView4);
					ImageEffects.applyNature(imageView5);
					ImageEffects.applyNature(imageView6);
					ImageEffects.applyNature(imageView7);
					ImageEffects.applyNature(imageView8);
					ImageEffects.applyNature(imageView9);
					break;

				case 21:
					ImageEffects.applyBright(imageView1);
					ImageEffects.applyBright(imageView2);
					ImageEffects.applyBright(imageView3);
					ImageEffects.applyBright(imageView4);
					ImageEffects.applyBright(imageView5);
					ImageEffects.applyBright(imageView6);
					ImageEffects.applyBright(imageView7);
					ImageEffects.applyBright(imageView8);
					ImageEffects.applyBright(imageView9);
					break;

				case 12:
					ImageEffects.applySunny(imageView1);
					ImageEffects.applySunny(imageView2);
					ImageEffects.applySunny(imageView3);
					ImageEffects.applySunny(imageView4);
					ImageEffects.applySunny(imageView5);
					ImageEffects.applySunny(imageView6);
					ImageEffects.applySunny(imageView7);
					ImageEffects.applySunny(imageView8);
					ImageEffects.applySunny(imageView9);
					break;

				case 22:
					ImageEffects.applyWarm(imageView1);
					ImageEffects.applyWarm(imageView2);
					ImageEffects.applyWarm(imageView3);
					ImageEffects.applyWarm(imageView4);
					ImageEffects.applyWarm(imageView5);
					ImageEffects.applyWarm(imageView6);
					ImageEffects.applyWarm(imageView7);
					ImageEffects.applyWarm(imageView8);
					ImageEffects.applyWarm(imageView9);
					break;

				case 3:
					ImageEffects.applyHighlight(imageView1);
					ImageEffects.applyHighlight(imageView2);
					ImageEffects.applyHighlight(imageView3);
					ImageEffects.applyHighlight(imageView4);
					ImageEffects.applyHighlight(imageView5);
					ImageEffects.applyHighlight(imageView6);
					ImageEffects.applyHighlight(imageView7);
					ImageEffects.applyHighlight(imageView8);
					ImageEffects.applyHighlight(imageView9);
					break;

				case 13:
					ImageEffects.applyAntique(imageView1);
					ImageEffects.applyAntique(imageView2);
					ImageEffects.applyAntique(imageView3);
					ImageEffects.applyAntique(imageView4);
					ImageEffects.applyAntique(imageView5);
					ImageEffects.applyAntique(imageView6);
					ImageEffects.applyAntique(imageView7);
					ImageEffects.applyAntique(imageView8);
					ImageEffects.applyAntique(imageView9);
					break;

				case 17:
					ImageEffects.applyVintage(imageView1);
					ImageEffects.applyVintage(imageView2);
					ImageEffects.applyVintage(imageView3);
					ImageEffects.applyVintage(imageView4);
					ImageEffects.applyVintage(imageView5);
					ImageEffects.applyVintage(imageView6);
					ImageEffects.applyVintage(imageView7);
					ImageEffects.applyVintage(imageView8);
					ImageEffects.applyVintage(imageView9);
					break;

				case 14:
					ImageEffects.applyAileen(imageView1);
					ImageEffects.applyAileen(imageView2);
					ImageEffects.applyAileen(imageView3);
					ImageEffects.applyAileen(imageView4);
					ImageEffects.applyAileen(imageView5);
					ImageEffects.applyAileen(imageView6);
					ImageEffects.applyAileen(imageView7);
					ImageEffects.applyAileen(imageView8);
					ImageEffects.applyAileen(imageView9);
					break;

				case 18:
					ImageEffects.applyRuby(imageView1);
					ImageEffects.applyRuby(imageView2);
					ImageEffects.applyRuby(imageView3);
					ImageEffects.applyRuby(imageView4);
					ImageEffects.applyRuby(imageView5);
					ImageEffects.applyRuby(imageView6);
					ImageEffects.applyRuby(imageView7);
					ImageEffects.applyRuby(imageView8);
					ImageEffects.applyRuby(imageView9);
					break;

				case 16:
					ImageEffects.applyEmerald(imageView1);
					ImageEffects.applyEmerald(imageView2);
					ImageEffects.applyEmerald(imageView3);
					ImageEffects.applyEmerald(imageView4);
					ImageEffects.applyEmerald(imageView5);
					ImageEffects.applyEmerald(imageView6);
					ImageEffects.applyEmerald(imageView7);
					ImageEffects.applyEmerald(imageView8);
					ImageEffects.applyEmerald(imageView9);
					break;

				case 19:
					ImageEffects.applyFade(imageView1);
					ImageEffects.applyFade(imageView2);
					ImageEffects.applyFade(imageView3);
					ImageEffects.applyFade(imageView4);
					ImageEffects.applyFade(imageView5);
					ImageEffects.applyFade(imageView6);
					ImageEffects.applyFade(imageView7);
					ImageEffects.applyFade(imageView8);
					ImageEffects.applyFade(imageView9);
					break;

				case 15:
					ImageEffects.applyDiamond(imageView1);
					ImageEffects.applyDiamond(imageView2);
					ImageEffects.applyDiamond(imageView3);
					ImageEffects.applyDiamond(imageView4);
					ImageEffects.applyDiamond(imageView5);
					ImageEffects.applyDiamond(imageView6);
					ImageEffects.applyDiamond(imageView7);
					ImageEffects.applyDiamond(imageView8);
					ImageEffects.applyDiamond(imageView9);
					break;

				case 4:
					ImageEffects.applyGotham(imageView1);
					ImageEffects.applyGotham(imageView2);
					ImageEffects.applyGotham(imageView3);
					ImageEffects.applyGotham(imageView4);
					ImageEffects.applyGotham(imageView5);
					ImageEffects.applyGotham(imageView6);
					ImageEffects.applyGotham(imageView7);
					ImageEffects.applyGotham(imageView8);
					ImageEffects.applyGotham(imageView9);
					break;

				case 5:
					ImageEffects.applyChrome(imageView1);
					ImageEffects.applyChrome(imageView2);
					ImageEffects.applyChrome(imageView3);
					ImageEffects.applyChrome(imageView4);
					ImageEffects.applyChrome(imageView5);
					ImageEffects.applyChrome(imageView6);
					ImageEffects.applyChrome(imageView7);
					ImageEffects.applyChrome(imageView8);
					ImageEffects.applyChrome(imageView9);
					break;

				case 6:
					ImageEffects.applySeaGreen(imageView1);
					ImageEffects.applySeaGreen(imageView2);
					ImageEffects.applySeaGreen(imageView3);
					ImageEffects.applySeaGreen(imageView4);
					ImageEffects.applySeaGreen(imageView5);
					ImageEffects.applySeaGreen(imageView6);
					ImageEffects.applySeaGreen(imageView7);
					ImageEffects.applySeaGreen(imageView8);
					ImageEffects.applySeaGreen(imageView9);
					break;

				case 7:
					ImageEffects.applyNoir(imageView1);
					ImageEffects.applyNoir(imageView2);
					ImageEffects.applyNoir(imageView3);
					ImageEffects.applyNoir(imageView4);
					ImageEffects.applyNoir(imageView5);
					ImageEffects.applyNoir(imageView6);
					ImageEffects.applyNoir(imageView7);
					ImageEffects.applyNoir(imageView8);
					ImageEffects.applyNoir(imageView9);
					break;

				case 8:
					ImageEffects.applyDawn(imageView1);
					ImageEffects.applyDawn(imageView2);
					ImageEffects.applyDawn(imageView3);
					ImageEffects.applyDawn(imageView4);
					ImageEffects.applyDawn(imageView5);
					ImageEffects.applyDawn(imageView6);
					ImageEffects.applyDawn(imageView7);
					ImageEffects.applyDawn(imageView8);
					ImageEffects.applyDawn(imageView9);
					break;

				case 9:
					ImageEffects.applyDenim(imageView1);
					ImageEffects.applyDenim(imageView2);
					ImageEffects.applyDenim(imageView3);
					ImageEffects.applyDenim(imageView4);
					ImageEffects.applyDenim(imageView5);
					ImageEffects.applyDenim(imageView6);
					ImageEffects.applyDenim(imageView7);
					ImageEffects.applyDenim(imageView8);
					ImageEffects.applyDenim(imageView9);
					break;

				// Unknown ids end here without touching any view.
				default:
					break;
			}
		} else {

			// These are independent ifs rather than an else-if chain, so every slot whose flag is
			// set would get the filter. onClick keeps the number of set flags to one.
			if (selected1) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView1);
						break;

					case 1:
						ImageEffects.applyGray(imageView1);
						break;

					case 11:
						ImageEffects.applySketch(imageView1);
						break;

					case 10:
						ImageEffects.applySoft(imageView1);
						break;

					case 2:
						ImageEffects.applySepia(imageView1);
						break;

					case 20:
						ImageEffects.applyNature(imageView1);
						break;

					case 21:
						ImageEffects.applyBright(imageView1);
						break;

					case 12:
						ImageEffects.applySunny(imageView1);
						break;

					case 22:
						ImageEffects.applyWarm(imageView1);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView1);
						break;

					case 13:
						ImageEffects.applyAntique(imageView1);
						break;

					case 17:
						ImageEffects.applyVintage(imageView1);
						break;

					case 14:
						ImageEffects.applyAileen(imageView1);
						break;

					case 18:
						ImageEffects.applyRuby(imageView1);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView1);
						break;

					case 19:
						ImageEffects.applyFade(imageView1);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView1);
						break;

					case 4:
						ImageEffects.applyGotham(imageView1);
						break;

					case 5:
						ImageEffects.applyChrome(imageView1);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView1);
						break;

					case 7:
						ImageEffects.applyNoir(imageView1);
						break;

					case 8:
						ImageEffects.applyDawn(imageView1);
						break;

					case 9:
						ImageEffects.applyDenim(imageView1);
						break;

					default:
						break;
				}
			}
			if (selected2) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView2);
						break;

					case 1:
						ImageEffects.applyGray(imageView2);
						break;

					case 11:
						ImageEffects.applySketch(imageView2);
						break;

					case 10:
						ImageEffects.applySoft(imageView2);
						break;

					case 2:
						ImageEffects.applySepia(imageView2);
						break;

					case 20:
						ImageEffects.applyNature(imageView2);
						break;

					case 21:
						ImageEffects.applyBright(imageView2);
						break;

					case 12:
						ImageEffects.applySunny(imageView2);
						break;

					case 22:
						ImageEffects.applyWarm(imageView2);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView2);
						break;

					case 13:
						ImageEffects.applyAntique(imageView2);
						break;

					case 17:
						ImageEffects.applyVintage(imageView2);
						break;

					case 14:
						ImageEffects.applyAileen(imageView2);
						break;

					case 18:
						ImageEffects.applyRuby(imageView2);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView2);
						break;

					case 19:
						ImageEffects.applyFade(imageView2);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView2);
						break;

					case 4:
						ImageEffects.applyGotham(imageView2);
						break;

					case 5:
						ImageEffects.applyChrome(imageView2);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView2);
						break;

					case 7:
						ImageEffects.applyNoir(imageView2);
						break;

					case 8:
						ImageEffects.applyDawn(imageView2);
						break;

					case 9:
						ImageEffects.applyDenim(imageView2);
						break;

					default:
						break;
				}
			}
			if (selected3) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView3);
						break;

					case 1:
						ImageEffects.applyGray(imageView3);
						break;

					case 11:
						ImageEffects.applySketch(imageView3);
						break;

					case 10:
						ImageEffects.applySoft(imageView3);
						break;

					case 2:
						ImageEffects.applySepia(imageView3);
						break;

					case 20:
						ImageEffects.applyNature(imageView3);
						break;

					case 21:
						ImageEffects.applyBright(imageView3);
						break;

					case 12:
						ImageEffects.applySunny(imageView3);
						break;

					case 22:
						ImageEffects.applyWarm(imageView3);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView3);
						break;

					case 13:
						ImageEffects.applyAntique(imageView3);
						break;

					case 17:
						ImageEffects.applyVintage(imageView3);
						break;

					case 14:
						ImageEffects.applyAileen(imageView3);
						break;

					case 18:
						ImageEffects.applyRuby(imageView3);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView3);
						break;

					case 19:
						ImageEffects.applyFade(imageView3);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView3);
						break;

					case 4:
						ImageEffects.applyGotham(imageView3);
						break;

					case 5:
						ImageEffects.applyChrome(imageView3);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView3);
						break;

					case 7:
						ImageEffects.applyNoir(imageView3);
						break;

					case 8:
						ImageEffects.applyDawn(imageView3);
						break;

					case 9:
						ImageEffects.applyDenim(imageView3);
						break;

					default:
						break;
				}
			}
			if (selected4) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView4);
						break;

					case 1:
						ImageEffects.applyGray(imageView4);
						break;

					case 11:
						ImageEffects.applySketch(imageView4);
						break;

					case 10:
						ImageEffects.applySoft(imageView4);
						break;

					case 2:
						ImageEffects.applySepia(imageView4);
						break;

					case 20:
						ImageEffects.applyNature(imageView4);
						break;

					case 21:
						ImageEffects.applyBright(imageView4);
						break;

					case 12:
						ImageEffects.applySunny(imageView4);
						break;

					case 22:
						ImageEffects.applyWarm(imageView4);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView4);
						break;

					case 13:
						ImageEffects.applyAntique(imageView4);
						break;

					case 17:
						ImageEffects.applyVintage(imageView4);
						break;

					case 14:
						ImageEffects.applyAileen(imageView4);
						break;

					case 18:
						ImageEffects.applyRuby(imageView4);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView4);
						break;

					case 19:
						ImageEffects.applyFade(imageView4);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView4);
						break;

					case 4:
						ImageEffects.applyGotham(imageView4);
						break;

					case 5:
						ImageEffects.applyChrome(imageView4);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView4);
						break;

					case 7:
						ImageEffects.applyNoir(imageView4);
						break;

					case 8:
						ImageEffects.applyDawn(imageView4);
						break;

					case 9:
						ImageEffects.applyDenim(imageView4);
						break;

					default:
						break;
				}
			}
			if (selected5) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView5);
						break;

					case 1:
						ImageEffects.applyGray(imageView5);
						break;

					case 11:
						ImageEffects.applySketch(imageView5);
						break;

					case 10:
						ImageEffects.applySoft(imageView5);
						break;

					case 2:
						ImageEffects.applySepia(imageView5);
						break;

					case 20:
						ImageEffects.applyNature(imageView5);
						break;

					case 21:
						ImageEffects.applyBright(imageView5);
						break;

					case 12:
						ImageEffects.applySunny(imageView5);
						break;

					case 22:
						ImageEffects.applyWarm(imageView5);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView5);
						break;

					case 13:
						ImageEffects.applyAntique(imageView5);
						break;

					case 17:
						ImageEffects.applyVintage(imageView5);
						break;

					case 14:
						ImageEffects.applyAileen(imageView5);
						break;

					case 18:
						ImageEffects.applyRuby(imageView5);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView5);
						break;

					case 19:
						ImageEffects.applyFade(imageView5);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView5);
						break;

					case 4:
						ImageEffects.applyGotham(imageView5);
						break;

					case 5:
						ImageEffects.applyChrome(imageView5);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView5);
						break;

					case 7:
						ImageEffects.applyNoir(imageView5);
						break;

					case 8:
						ImageEffects.applyDawn(imageView5);
						break;

					case 9:
						ImageEffects.applyDenim(imageView5);
						break;

					default:
						break;
				}
			}
			if (selected6) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView6);
						break;

					case 1:
						ImageEffects.applyGray(imageView6);
						break;

					case 11:
						ImageEffects.applySketch(imageView6);
						break;

					case 10:
						ImageEffects.applySoft(imageView6);
						break;

					case 2:
						ImageEffects.applySepia(imageView6);
						break;

					case 20:
						ImageEffects.applyNature(imageView6);
						break;

					case 21:
						ImageEffects.applyBright(imageView6);
						break;

					case 12:
						ImageEffects.applySunny(imageView6);
						break;

					case 22:
						ImageEffects.applyWarm(imageView6);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView6);
						break;

					case 13:
						ImageEffects.applyAntique(imageView6);
						break;

					case 17:
						ImageEffects.applyVintage(imageView6);
						break;

					case 14:
						ImageEffects.applyAileen(imageView6);
						break;

					case 18:
						ImageEffects.applyRuby(imageView6);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView6);
						break;

					case 19:
						ImageEffects.applyFade(imageView6);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView6);
						break;

					case 4:
						ImageEffects.applyGotham(imageView6);
						break;

					case 5:
						ImageEffects.applyChrome(imageView6);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView6);
						break;

					case 7:
						ImageEffects.applyNoir(imageView6);
						break;

					case 8:
						ImageEffects.applyDawn(imageView6);
						break;

					case 9:
						ImageEffects.applyDenim(imageView6);
						break;

					default:
						break;
				}
			}
			if (selected7) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView7);
						break;

					case 1:
						ImageEffects.applyGray(imageView7);
						break;

					case 11:
						ImageEffects.applySketch(imageView7);
						break;

					case 10:
						ImageEffects.applySoft(imageView7);
						break;

					case 2:
						ImageEffects.applySepia(imageView7);
						break;

					case 20:
						ImageEffects.applyNature(imageView7);
						break;

					case 21:
						ImageEffects.applyBright(imageView7);
						break;

					case 12:
						ImageEffects.applySunny(imageView7);
						break;

					case 22:
						ImageEffects.applyWarm(imageView7);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView7);
						break;

					case 13:
						ImageEffects.applyAntique(imageView7);
						break;

					case 17:
						ImageEffects.applyVintage(imageView7);
						break;

					case 14:
						ImageEffects.applyAileen(imageView7);
						break;

					case 18:
						ImageEffects.applyRuby(imageView7);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView7);
						break;

					case 19:
						ImageEffects.applyFade(imageView7);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView7);
						break;

					case 4:
						ImageEffects.applyGotham(imageView7);
						break;

					case 5:
						ImageEffects.applyChrome(imageView7);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView7);
						break;

					case 7:
						ImageEffects.applyNoir(imageView7);
						break;

					case 8:
						ImageEffects.applyDawn(imageView7);
						break;

					case 9:
						ImageEffects.applyDenim(imageView7);
						break;

					default:
						break;
				}
			}
			if (selected8) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView8);
						break;

					case 1:
						ImageEffects.applyGray(imageView8);
						break;

					case 11:
						ImageEffects.applySketch(imageView8);
						break;

					case 10:
						ImageEffects.applySoft(imageView8);
						break;

					case 2:
						ImageEffects.applySepia(imageView8);
						break;

					case 20:
						ImageEffects.applyNature(imageView8);
						break;

					case 21:
						ImageEffects.applyBright(imageView8);
						break;

					case 12:
						ImageEffects.applySunny(imageView8);
						break;

					case 22:
						ImageEffects.applyWarm(imageView8);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView8);
						break;

					case 13:
						ImageEffects.applyAntique(imageView8);
						break;

					case 17:
						ImageEffects.applyVintage(imageView8);
						break;

					case 14:
						ImageEffects.applyAileen(imageView8);
						break;

					case 18:
						ImageEffects.applyRuby(imageView8);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView8);
						break;

					case 19:
						ImageEffects.applyFade(imageView8);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView8);
						break;

					case 4:
						ImageEffects.applyGotham(imageView8);
						break;

					case 5:
						ImageEffects.applyChrome(imageView8);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView8);
						break;

					case 7:
						ImageEffects.applyNoir(imageView8);
						break;

					case 8:
						ImageEffects.applyDawn(imageView8);
						break;

					case 9:
						ImageEffects.applyDenim(imageView8);
						break;

					default:
						break;
				}
			}
			if (selected9) {
				switch (filterId) {
					case 0:
						ImageEffects.applyBlackWhite(imageView9);
						break;

					case 1:
						ImageEffects.applyGray(imageView9);
						break;

					case 11:
						ImageEffects.applySketch(imageView9);
						break;

					case 10:
						ImageEffects.applySoft(imageView9);
						break;

					case 2:
						ImageEffects.applySepia(imageView9);
						break;

					case 20:
						ImageEffects.applyNature(imageView9);
						break;

					case 21:
						ImageEffects.applyBright(imageView9);
						break;

					case 12:
						ImageEffects.applySunny(imageView9);
						break;

					case 22:
						ImageEffects.applyWarm(imageView9);
						break;

					case 3:
						ImageEffects.applyHighlight(imageView9);
						break;

					case 13:
						ImageEffects.applyAntique(imageView9);
						break;

					case 17:
						ImageEffects.applyVintage(imageView9);
						break;

					case 14:
						ImageEffects.applyAileen(imageView9);
						break;

					case 18:
						ImageEffects.applyRuby(imageView9);
						break;

					case 16:
						ImageEffects.applyEmerald(imageView9);
						break;

					case 19:
						ImageEffects.applyFade(imageView9);
						break;

					case 15:
						ImageEffects.applyDiamond(imageView9);
						break;

					case 4:
						ImageEffects.applyGotham(imageView9);
						break;

					case 5:
						ImageEffects.applyChrome(imageView9);
						break;

					case 6:
						ImageEffects.applySeaGreen(imageView9);
						break;

					case 7:
						ImageEffects.applyNoir(imageView9);
						break;

					case 8:
						ImageEffects.applyDawn(imageView9);
						break;

					case 9:
						ImageEffects.applyDenim(imageView9);
						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Puts the highlight drawable on the selected slot's foreground, removes the foreground from
	 * the other eight and schedules the clear of all nine. The foreground is also where
	 * setBorderWidth places the white borders, so a selection replaces the border on every slot.
	 * With no slot selected, nothing changes and no clear is scheduled.
	 */
	public void updateHighlight() {
		// Highlight the selected image and clear the others
		if (selected1) {
			// The other eight slots are set to null in the same step, so the single highlight
			// drawable sits on one view at a time.
			imageView1.setForeground(highlightDrawable);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			// Tapping slot 2 at 0 s and slot 5 at 3 s removes the highlight at 8 s, not at 5 s,
			// because the second call replaces the first clear.
			clearHighlightDelayed();
		} else if (selected2) {
			imageView2.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected3) {
			imageView3.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected4) {
			imageView4.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected5) {
			imageView5.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected6) {
			imageView6.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected7) {
			imageView7.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView8.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected8) {
			imageView8.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView9.setForeground(null);

			clearHighlightDelayed();
		} else if (selected9) {
			imageView9.setForeground(highlightDrawable);
			imageView1.setForeground(null);
			imageView2.setForeground(null);
			imageView3.setForeground(null);
			imageView4.setForeground(null);
			imageView5.setForeground(null);
			imageView6.setForeground(null);
			imageView7.setForeground(null);
			imageView8.setForeground(null);

			clearHighlightDelayed();
		}
	}

	/**
	 * Each call cancels the clear still pending from an earlier call before queueing its own, so a
	 * new highlight stays the full 5 s; setBorderWidth cancels it too. The shared handler runs on
	 * the main thread. The runnable acts on the static view references; onDestroyView cancels it
	 * when it lets them go.
	 */
	public void clearHighlightDelayed() {
		// The null token removes every callback and message on the handler, and the only thing
		// ever posted to it is this clear.
		highlightHandler.removeCallbacksAndMessages(null);
		highlightHandler.postDelayed(
				new Runnable() {
					// Runs on the main thread, so it can touch the views directly. It reads the
					// static fields when it runs, so it clears whichever views they hold at that
					// moment.
					public void run() {
						// After 5 seconds the highlight is removed
						imageView1.setForeground(null);
						imageView2.setForeground(null);
						imageView3.setForeground(null);
						imageView4.setForeground(null);
						imageView5.setForeground(null);
						imageView6.setForeground(null);
						imageView7.setForeground(null);
						imageView8.setForeground(null);
						imageView9.setForeground(null);
					}
				},
				5000);
	}

	/**
	 * Sets a white stroke of the given width, in pixels, on the shared drawable. Each slot then
	 * gets its own mutated copy as foreground, which replaces any highlight. The pending highlight
	 * clear is cancelled first; otherwise its runnable would set all nine foregrounds to null and
	 * remove the borders just set. The borders remain until the next slot selection, when
	 * updateHighlight replaces the foregrounds.
	 */
	public static void setBorderWidth(int width) {
		highlightHandler.removeCallbacksAndMessages(null);
		borderDrawable.setStroke(width, Color.WHITE);
		// newDrawable() builds a drawable from the shared state, and mutate() gives it state of
		// its own, so a later change to one slot's copy does not reach the others. The stroke set
		// above is already in the state each copy starts from.
		imageView1.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView2.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView3.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView4.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView5.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView6.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView7.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView8.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
		imageView9.setForeground(borderDrawable.getConstantState().newDrawable().mutate());
	}

	/**
	 * Gives the selected slot a new ImageTouchListener and removes the listener from the other
	 * eight, so touches are handled on one slot only. A new listener object is made on each
	 * selection, even when the same slot is tapped again, so the listener object carries nothing
	 * from one selection to the next. With no selection, nothing changes.
	 */
	public void updateTouchListeners() {
		// Only allow touchlistener on the selected image.
		if (selected1) {
			imageView1.setOnTouchListener(new ImageTouchListener());
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected2) {
			imageView2.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected3) {
			imageView3.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected4) {
			imageView4.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected5) {
			imageView5.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected6) {
			imageView6.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected7) {
			imageView7.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected8) {
			imageView8.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView9.setOnTouchListener(null);
		} else if (selected9) {
			imageView9.setOnTouchListener(new ImageTouchListener());
			imageView1.setOnTouchListener(null);
			imageView2.setOnTouchListener(null);
			imageView3.setOnTouchListener(null);
			imageView4.setOnTouchListener(null);
			imageView5.setOnTouchListener(null);
			imageView6.setOnTouchListener(null);
			imageView7.setOnTouchListener(null);
			imageView8.setOnTouchListener(null);
		}
	}
}
