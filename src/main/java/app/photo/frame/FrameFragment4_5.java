/*
 * Shows a frame with four photo slots and a sticker layer, and keeps its views, selection flags,
 * Uris and bitmaps in static fields so that EditphotoActivity and the effect code can reach them
 * through static methods. A click on a slot selects it: an empty slot opens the gallery, and a
 * filled one is highlighted and marked active. A picked image is decoded at full size into this
 * class and into BitmapBlender, and Picasso shows a 700x700 copy. Filters, blends, flips,
 * rotations and crops then act on the slot named by the selected or active flags, and a long-press
 * drag swaps two slots. onCreateView must run before any static method, because every one of them
 * uses the views it sets.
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

import app.touch.ImageTouchListener;
import app.effects.BitmapBlender;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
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

public class FrameFragment4_5 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    /**
     * Set in onCreateView. The static methods use it for toasts, gallery and crop launches and the
     * cache directory.
     */
    public static Activity activity;
    /**
     * Measured size of firstImage, in pixels. It stays 0 until the first pre-draw, and
     * applyFilterToSelected scales every slot's bitmap to this size.
     */
    public static final int[] measuredWidth = new int[1];
    public static final int[] measuredHeight = new int[1];
    /**
     * Fragment request codes for the gallery picks of slots 1 to 4. They are matched in
     * onActivityResult and must stay distinct from each other.
     */
    public static int firstRequestCode = 1;
    public int secondRequestCode = 512;
    public int thirdRequestCode = 111;
    public int fourthRequestCode = 112;
    /**
     * The inflated layout, held statically and released in onDestroyView.
     */
    public static View rootView;
    /**
     * Parent view that addSticker adds each new sticker to.
     */
    public static FrameLayout stickerContainer;
    /**
     * The most recently added image sticker.
     */
    public static StickerImageView currentSticker;
    /**
     * hideStickerControls casts every non-null entry to StickerImageView, and every entry of
     * stickerTexts to StickerTextView, so each list must hold only that type.
     */
    public static ArrayList<View> stickers = new ArrayList<View>();
    public static ArrayList<View> stickerTexts = new ArrayList<View>();
    /**
     * Marks the slot that single-slot filters and blends use. onClick sets one of these only when
     * the clicked slot already has a Uri.
     */
    public static boolean firstSlotActive, secondSlotActive, thirdSlotActive, fourthSlotActive;
    /**
     * Names of the cache files that slots 1 to 4 crop into. Separate names keep each slot's crop
     * from overwriting another's.
     */
    public static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    public static final String SAMPLE_CROPPED_IMAGE_NAME1 = "SampleCropImage1";
    public static final String SAMPLE_CROPPED_IMAGE_NAME2 = "SampleCropImage2";
    public static final String SAMPLE_CROPPED_IMAGE_NAME3 = "SampleCropImage3";
    /**
     * The four slot views. Their tags are the empty string when empty, and otherwise hold the Uri
     * or path of the picture.
     */
    public static ImageView firstImage, secondImage, thirdImage, fourthImage;
    /**
     * Uri of each slot's picked image. A null Uri makes a click on an empty-tagged slot open the
     * gallery.
     */
    public static Uri firstUri, secondUri, thirdUri, fourthUri;
    /**
     * Full-size decoded bitmaps, mirrored into BitmapBlender's fields of the same names.
     */
    public static Bitmap firstBitmap, secondBitmap, thirdBitmap, fourthBitmap;

    /**
     * Foreground that highlightSelected puts on the selected slot, loaded at the end of
     * onCreateView.
     */
    public Drawable highlightDrawable;


    /**
     * onClick keeps these exclusive, with one true at a time. Crop, pick, rotation, flip and touch
     * handling follow them.
     */
    public static boolean firstSelected = false;
    public static boolean secondSelected = false;
    public static boolean thirdSelected = false;
    public static boolean fourthSelected = false;


    // constructor
    public FrameFragment4_5()
    {

    }

    /**
     * Filters from BitmapBlender's stored bitmap each time, not from the picture on screen.
     * Filters therefore don't stack, and any flip, rotation or blend shown in the slot is
     * replaced. Every slot is scaled to firstImage's measured size, so this must run after the
     * first pre-draw, because createScaledBitmap rejects a zero width.
     */
    public static void applyFilterToSelected(BitmapFilter bitmapFilter)
    {
        // filterMode 0 filters the whole frame. Any other value filters only the active slot.
        if (EditphotoActivity.filterMode == 0)
        {
            // The toast shows only when all four tags are still the empty string set in
            // onCreateView. If any slot has a tag, every slot is filtered.
            if (!(
                    (!firstImage.getTag().toString().equalsIgnoreCase(""))
                            || (!secondImage.getTag().toString().equalsIgnoreCase(""))
                            || (!thirdImage.getTag().toString().equalsIgnoreCase(""))
                            || (!fourthImage.getTag().toString().equalsIgnoreCase(""))
                    ))
            {
                Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                return;
            }

            // All four stored bitmaps are used here, though the guard above checks only that one
            // tag is set.
            firstImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));
            // second image
            secondImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));
            // third image
            thirdImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
            // fourth image
            fourthImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));
            return;
        } else
        {
            // Active flags are tested in the order first, second, third, fourth, and the first one
            // set wins. With none set, nothing changes and no toast shows.
            if (firstSlotActive)
            {
                // In the single-slot scope, the active slot is filtered only once its tag holds
                // a photo. While the tag is empty, the user gets the toast instead.
                if (!firstImage.getTag().toString().equalsIgnoreCase(""))
                {

                    // The slot is emptied before the filtered bitmap is set.
                    firstImage.setImageBitmap(null);
                    firstImage.setImageResource(0);
                    firstImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.firstBitmap, measuredWidth[0], measuredHeight[0], false)));


                } else
                {
                    Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else
            {

                // This branch is reached only when firstSlotActive is false.
                if (secondSlotActive)
                {
                    if (!secondImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        secondImage.setImageBitmap(null);
                        secondImage.setImageResource(0);
                        secondImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.secondBitmap, measuredWidth[0], measuredHeight[0], false)));

                    } else
                    {
                        Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (thirdSlotActive)
                {
                    if (!thirdImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        thirdImage.setImageBitmap(null);
                        thirdImage.setImageResource(0);
                        thirdImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.thirdBitmap, measuredWidth[0], measuredHeight[0], false)));
                    } else
                    {
                        Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();

                        return;
                    }

                } else if (fourthSlotActive)
                {
                    if (!fourthImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        fourthImage.setImageBitmap(null);
                        fourthImage.setImageResource(0);
                        fourthImage.setImageBitmap(bitmapFilter.apply(Bitmap.createScaledBitmap(BitmapBlender.fourthBitmap, measuredWidth[0], measuredHeight[0], false)));

                    } else
                    {
                        Toast.makeText(activity, "Please Select Image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Maps a 0 to 100 progress onto -180 to 180 degrees, with 50 as upright, using integer
     * arithmetic truncated toward zero. For example, 25 gives -90, 75 gives 90, and 1 gives 49 *
     * -180 / 50 = -176.
     */
    public static void setSelectedRotation(int progress)
    {
        if (firstSelected)
        {
            // The two halves meet at 50, where both formulas give 0.
            if (progress <= 50)
            {
                firstImage.setRotation((50 - progress) * -180 / 50);
            } else
            {
                firstImage.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (secondSelected)
        {
            if (progress <= 50)
            {
                secondImage.setRotation((50 - progress) * -180 / 50);
            } else
            {
                secondImage.setRotation((180 * (progress - 50)) / 50);
            }
        } else if (thirdSelected)
        {
            if (progress <= 50)
            {
                thirdImage.setRotation((50 - progress) * -180 / 50);
            } else
            {
                thirdImage.setRotation((180 * (progress - 50)) / 50);
            }

        } else if (fourthSelected)
        {
            if (progress <= 50)
            {
                fourthImage.setRotation((50 - progress) * -180 / 50);
            } else
            {
                fourthImage.setRotation((180 * (progress - 50)) / 50);
            }
        }
    }

    /**
     * Starts a crop of the selected slot's Uri. The result reaches the activity with request code
     * 2, 3, 4 or 5 for slots 1 to 4. Any exception from building or starting the crop is printed
     * and swallowed, so nothing happens for the user.
     */
    public static void cropSelected()
    {

        if (firstSelected)
        {
            try
            {

                // Slot 1 crops into its own cache file, with code 2.
                startCrop(firstUri, 2, SAMPLE_CROPPED_IMAGE_NAME);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (secondSelected)
        {

            try
            {
                startCrop(secondUri, 3, SAMPLE_CROPPED_IMAGE_NAME1);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        } else if (thirdSelected)
        {

            try
            {
                startCrop(thirdUri, 4, SAMPLE_CROPPED_IMAGE_NAME2);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (fourthSelected)
        {
            try
            {
                startCrop(fourthUri, 5, SAMPLE_CROPPED_IMAGE_NAME3);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the gallery for the selected slot through the activity. The result with code 8, 9, 10
     * or 13 therefore goes to the activity's onActivityResult, not to this fragment's, which
     * handles only this class's four request codes.
     */
    public static void pickFromGallery()
    {

        if (firstSelected)
        {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Code 8 for slot 1. With no slot selected, none of the branches runs.
            activity.startActivityForResult(intent, 8);


        } else if (secondSelected)
        {

            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 9);

        } else if (thirdSelected)
        {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 10);

        } else if (fourthSelected)
        {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 13);
        }
    }

    /**
     * Each call attaches a fresh ImageTouchListener to the selected view and replaces any earlier
     * listener on that view. Slots selected before keep the ones they were given.
     */
    public static void setTouchListenerOnSelected()
    {
        if (firstSelected)
        {
            firstImage.setOnTouchListener(new ImageTouchListener());

        } else if (secondSelected)
        {
            secondImage.setOnTouchListener(new ImageTouchListener());

        } else if (thirdSelected)
        {
            thirdImage.setOnTouchListener(new ImageTouchListener());
        } else if (fourthSelected)
        {
            fourthImage.setOnTouchListener(new ImageTouchListener());

        }
    }

    /**
     * Afterwards a click on a slot whose tag is still set takes the selectionFlag branch of
     * onClick instead of highlighting it.
     */
    public static void clearUris()
    {
        firstUri = null;
        secondUri = null;
        thirdUri = null;
        fourthUri = null;

    }

    /**
     * Only the drawable is cleared. The Uri, tag and bitmaps stay, so applyFilterToSelected still
     * treats the slot as filled.
     */
    public static void clearSelectedImage()
    {
        if (firstSelected)
            firstImage.setImageResource(0);
        else if (secondSelected)
            secondImage.setImageResource(0);
        else if (thirdSelected)
            thirdImage.setImageResource(0);
        else if (fourthSelected)
            fourthImage.setImageResource(0);
    }

    /**
     * Mirrors left to right the bitmap the selected slot now shows, so a filtered picture stays
     * filtered. A later filter or blend starts again from BitmapBlender's bitmap and drops the
     * flip.
     */
    public static void flipSelectedHorizontal()
    {
        if (firstSelected)
        {
            // A slot that shows no BitmapDrawable, such as an empty one, is left as it is.
            if (!(firstImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) firstImage.getDrawable()).getBitmap();
            firstImage.setImageBitmap(mirrorBitmap(bitmap, 22));
        } else if (secondSelected)
        {
            if (!(secondImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) secondImage.getDrawable()).getBitmap();
            secondImage.setImageBitmap(mirrorBitmap(bitmap, 22));
        } else if (thirdSelected)
        {
            if (!(thirdImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) thirdImage.getDrawable()).getBitmap();
            thirdImage.setImageBitmap(mirrorBitmap(bitmap, 22));
        } else if (fourthSelected)
        {
            if (!(fourthImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) fourthImage.getDrawable()).getBitmap();
            fourthImage.setImageBitmap(mirrorBitmap(bitmap, 22));

        }
    }

    /**
     * Same as flipSelectedHorizontal, but mirrors top to bottom with code 23.
     */
    public static void flipSelectedVertical()
    {
        if (firstSelected)
        {
            if (!(firstImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) firstImage.getDrawable()).getBitmap();
            firstImage.setImageBitmap(mirrorBitmap(bitmap, 23));
        } else if (secondSelected)
        {
            if (!(secondImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) secondImage.getDrawable()).getBitmap();
            secondImage.setImageBitmap(mirrorBitmap(bitmap, 23));
        } else if (thirdSelected)
        {
            if (!(thirdImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) thirdImage.getDrawable()).getBitmap();
            thirdImage.setImageBitmap(mirrorBitmap(bitmap, 23));
        } else if (fourthSelected)
        {
            if (!(fourthImage.getDrawable() instanceof BitmapDrawable)) return;
            Bitmap bitmap = ((BitmapDrawable) fourthImage.getDrawable()).getBitmap();
            fourthImage.setImageBitmap(mirrorBitmap(bitmap, 23));

        }
    }

    /**
     * Hides the controls of every image and text sticker, skipping null entries.
     */
    public static void hideStickerControls()
    {
        // Each entry is cast, so a non-sticker view in this list would throw ClassCastException.
        for (int i = 0; i < stickers.size(); ++i)
        {
            if (stickers.get(i) != null)
            {
                StickerImageView stickerView = (StickerImageView) stickers.get(i);
                stickerView.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < stickerTexts.size(); ++i)
        {
            if (stickerTexts.get(i) != null)
            {
                StickerTextView stickerView = (StickerTextView) stickerTexts.get(i);
                stickerView.setControlItemsHidden(true);
            }
        }

    }

    /**
     * The new sticker becomes currentSticker and joins stickers, so hideStickerControls reaches
     * it. stickerContainer must already be set by onCreateView.
     */
    public static void addSticker(Context context, Bitmap bitmap)
    {
        currentSticker = new StickerImageView(context);
        currentSticker.setImageBitmap(bitmap);
        stickers.add(currentSticker);
        stickerContainer.addView(currentSticker);
    }
    /**
     * Overlays the mask on BitmapBlender's stored bitmap of the first active slot, tested in
     * order. When no active flag is set, all four slots are blended. Unlike applyFilterToSelected,
     * there is no tag check and no scaling to the measured size.
     */
    public static void applyBlendToSlots(Bitmap mask)
    {
        if (firstSlotActive)
        {
            firstImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
        } else if (secondSlotActive)
        {
            secondImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
        } else if (thirdSlotActive)
        {
            thirdImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
        } else if (fourthSlotActive)
        {
            fourthImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        } else
        {
            // No slot is active, so the whole frame gets the blend.
            firstImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.firstBitmap, PorterDuff.Mode.OVERLAY));
            secondImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.secondBitmap, PorterDuff.Mode.OVERLAY));
            thirdImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.thirdBitmap, PorterDuff.Mode.OVERLAY));
            fourthImage.setImageBitmap(BitmapBlender.blend(mask, BitmapBlender.fourthBitmap, PorterDuff.Mode.OVERLAY));
        }
    }
    /**
     * Chooses the slot by the selected flags, not the active ones, so a slot selected but never
     * made active can still be rotated.
     */
    public static void rotateSelectedImage(int rotationDegree)
    {
        if (firstSelected)
        {
            rotateImageView(firstImage, rotationDegree);
        } else if (secondSelected)
        {
            rotateImageView(secondImage, rotationDegree);
        } else if (thirdSelected)
        {
            rotateImageView(thirdImage, rotationDegree);
        } else if (fourthSelected)
        {
            rotateImageView(fourthImage, rotationDegree);
        }
    }
    /**
     * Crops into a file named croppedName in the app cache directory, and UCrop returns the result
     * to the activity with requestCode. The same slot always writes the same file, so a new crop
     * of that slot replaces the old output.
     */
    public static void startCrop(Uri source, int requestCode, String croppedName)
    {
        UCrop.of(source, Uri.fromFile(new File(activity.getCacheDir(), croppedName)))
                .start(activity, requestCode);
    }

    /**
     * Turns the picture in imageView by angle degrees, working on what the view draws rather than
     * on the stored bitmap.
     */
    public static void rotateImageView(ImageView imageView, int angle)
    {
        // Needed for getDrawingCache below to return a bitmap of the view.
        imageView.setDrawingCacheEnabled(true);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The foreground holds the selection highlight. It is taken off so it isn't captured into
        // the pixels, and it is put back after the new bitmap is set.
        Drawable foreground = imageView.getForeground();
        imageView.setForeground(null);
        // Drops any cache built with the foreground still on, so the next getDrawingCache renders
        // the view without it.
        imageView.destroyDrawingCache();
        // This rotates the rendered pixels of the view without its foreground (its drawing cache
        // at the view's size), not the original bitmap. Each call therefore rotates the previous
        // result again. With filtering on, a 90-degree turn of a non-square view swaps the width
        // and height.
        Bitmap b = imageView.getDrawingCache();
        // createBitmap applies the rotation and shifts the result into positive coordinates. The
        // last argument turns on filtering, so the edges are smoothed.
        Bitmap rotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        imageView.setImageBitmap(rotated);
        imageView.setForeground(foreground);
    }

    /**
     * Returns a mirrored copy of sourceBitmap: 22 negates x (left to right), 23 negates y (top to
     * bottom), and any other code gives null. A 300x200 bitmap stays 300x200 either way.
     */
    public static Bitmap mirrorBitmap(Bitmap sourceBitmap, int what)
    {
        Matrix matrix = new Matrix();
        if (what == 22)
        {
            matrix.preScale(-1, 1);
        } else if (what == 23)
        {
            matrix.preScale(1, -1);
        } else
        {
            return null;
        }
        // The negative scale would put pixels at negative coordinates. createBitmap moves the
        // result back into the bitmap's bounds.
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult with
     * firstRequestCode.
     */
    public final void pickImageForFirstSlot()
    {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, firstRequestCode);
    }

    /**
     * Each branch handles one slot's gallery result. A cancelled pick, or any other result code,
     * leaves the slot unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first slot's branch checks data for null.
        if (requestCode == firstRequestCode && resultCode == Activity.RESULT_OK && data != null)
        {
            Uri pickedUri = data.getData();
            try
            {
                // On IOException the slot keeps its previous Uri, bitmap and tag, and nothing
                // below runs.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            // The Uri is stored only after decoding succeeds. Once it is set, later clicks on the
            // slot highlight it instead of opening the gallery.
            firstUri = pickedUri;
            // BitmapBlender keeps the full-size copy that filters and blends start from, while the
            // view shows only the smaller Picasso copy.
            BitmapBlender.firstBitmap = firstBitmap;
            EditphotoActivity.selectedSlot = 1;
            EditphotoActivity.editImage = firstUri.toString();
            // Every successful pick appends to selectedImagePaths, so picking the same slot twice
            // leaves two entries.
            EditphotoActivity.selectedImagePaths.add(firstUri.toString());
            // Picasso decodes asynchronously into firstImage at 700x700, showing the launcher icon
            // while loading and on error.
            RequestCreator imageRequest = Picasso.get().load(firstUri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(firstImage);
            // The tag becomes the Uri object. Checks read it through toString, so any non-empty
            // value marks the slot as filled.
            firstImage.setTag(firstUri);
        } else if (requestCode == secondRequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri pickedUri = data.getData();
            try
            {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            secondUri = pickedUri;
            BitmapBlender.secondBitmap = secondBitmap;
            EditphotoActivity.selectedSlot = 2;
            EditphotoActivity.editImage2 = secondUri.toString();
            RequestCreator imageRequest = Picasso.get().load(secondUri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(secondImage);

            secondImage.setTag(secondUri);
            EditphotoActivity.selectedImagePaths.add(secondUri.toString());
        } else if (requestCode == thirdRequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri pickedUri = data.getData();
            try
            {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            thirdUri = pickedUri;
            BitmapBlender.thirdBitmap = thirdBitmap;
            EditphotoActivity.selectedSlot = 3;
            EditphotoActivity.editImage3 = thirdUri.toString();
            RequestCreator imageRequest = Picasso.get().load(thirdUri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(thirdImage);

            thirdImage.setTag(thirdUri);
            EditphotoActivity.selectedImagePaths.add(thirdUri.toString());
        } else if (requestCode == fourthRequestCode && resultCode == Activity.RESULT_OK)
        {
            Uri pickedUri = data.getData();
            try
            {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedUri);
            } catch (IOException e)
            {
                e.printStackTrace();
                return;
            }
            fourthUri = pickedUri;
            BitmapBlender.fourthBitmap = fourthBitmap;
            EditphotoActivity.selectedSlot = 4;
            EditphotoActivity.editImage4 = fourthUri.toString();
            RequestCreator imageRequest = Picasso.get().load(fourthUri.toString());
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(fourthImage);
            fourthImage.setTag(fourthUri);
            EditphotoActivity.selectedImagePaths.add(fourthUri.toString());
        }
    }

    /**
     * Selects the clicked slot and records it in EditphotoActivity. Then one of three things
     * happens: it opens the gallery when both the Uri and the tag are empty, sets selectionFlag
     * when only the tag is set, or highlights the slot and makes it active when a Uri is present.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // image-1
            case R.id.image1:
                firstSelected = true;
                secondSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                EditphotoActivity.selectedSlot = 1;
                // Runs before the gallery opens, so EditphotoActivity learns of the selection even
                // if the pick is cancelled.
                EditphotoActivity.onSlotSelected();
                if (firstUri == null)
                {
                    // launch gallery to pick image when the slot is still empty
                    if (firstImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        pickImageForFirstSlot();
                    } else
                    {
                        // Reached when the tag is set but the Uri is null, as after clearUris. The
                        // slot is not highlighted or made active.
                        BitmapBlender.selectionFlag = 1;

                    }


                } else
                {
                    highlightSelected();
                    // Only the second flag is cleared here. Third and fourth keep their values,
                    // but the first flag is tested first in applyFilterToSelected and
                    // applyBlendToSlots, so slot 1 is used.
                    firstSlotActive = true;
                    secondSlotActive = false;


                }
                break;
            // image-2
            case R.id.image2:
                secondSelected = true;
                firstSelected = false;
                thirdSelected = false;
                fourthSelected = false;
                EditphotoActivity.selectedSlot = 2;
                EditphotoActivity.onSlotSelected();
                if (secondUri == null)
                {
                    if (secondImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, secondRequestCode);
                    } else
                    {
                        BitmapBlender.selectionFlag = 1;

                    }

                } else
                {
                    highlightSelected();
                    // Third and fourth keep any earlier value, but second is tested before them,
                    // so slot 2 is used.
                    secondSlotActive = true;
                    firstSlotActive = false;
                }
                break;
            // image-3
            case R.id.image3:
                thirdSelected = true;
                firstSelected = false;
                secondSelected = false;
                fourthSelected = false;
                EditphotoActivity.selectedSlot = 3;
                EditphotoActivity.onSlotSelected();
                if (thirdUri == null)
                {
                    if (thirdImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, thirdRequestCode);
                    } else
                    {
                        BitmapBlender.selectionFlag = 1;

                    }

                } else
                {
                    highlightSelected();
                    // fourthSlotActive keeps its value, but third is tested before it, so slot 3
                    // is used.
                    secondSlotActive = false;
                    firstSlotActive = false;
                    thirdSlotActive = true;
                }
                break;
            // image-4
            case R.id.image4:
                fourthSelected = true;
                firstSelected = false;
                secondSelected = false;
                thirdSelected = false;
                EditphotoActivity.selectedSlot = 4;
                EditphotoActivity.onSlotSelected();
                if (fourthUri == null)
                {
                    if (fourthImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, fourthRequestCode);
                    } else
                    {
                        BitmapBlender.selectionFlag = 1;

                    }
                } else
                {
                    highlightSelected();
                    // Every other active flag is cleared for slot 4, because it is tested last.
                    secondSlotActive = false;
                    firstSlotActive = false;
                    thirdSlotActive = false;
                    fourthSlotActive = true;
                }
                break;
        }
    }

    /**
     * Builds the slot views, points the static fields at them, restores images already chosen, and
     * arranges to record firstImage's size on the first pre-draw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.fragment_frag_4_5, container, false);
        LinearLayout mainLayout = rootView.findViewById(R.id.ll_ContainerFragment);
        stickerContainer = rootView.findViewById(R.id.sticker_add);
        // Saved before any static method can need it for toasts or launches.
        activity = getActivity();
        // bgImageView
        ImageView bgImageView = rootView.findViewById(R.id.image_bg);


        firstImage = rootView.findViewById(R.id.image1);
        // A long press starts a drag, a tap selects the slot, and a drop on the slot swaps
        // pictures. setClipToOutline clips the picture to the view's outline.
        firstImage.setOnLongClickListener(new DragStartListener());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setClipToOutline(true);

        secondImage = rootView.findViewById(R.id.image2);
        secondImage.setOnLongClickListener(new DragStartListener());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setClipToOutline(true);
        thirdImage = rootView.findViewById(R.id.image3);
        thirdImage.setOnLongClickListener(new DragStartListener());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setClipToOutline(true);
        fourthImage = rootView.findViewById(R.id.image4);
        fourthImage.setOnLongClickListener(new DragStartListener());
        fourthImage.setOnClickListener(this);
        fourthImage.setOnDragListener(this);
        fourthImage.setClipToOutline(true);


        // An empty-string tag is the marker for an empty slot, and it must be set before the
        // restore below can replace it.
        firstImage.setTag("");
        secondImage.setTag("");
        thirdImage.setTag("");
        fourthImage.setTag("");

        // Images already chosen in EditphotoActivity are restored into their slots, and the string
        // path becomes the tag. EditphotoActivity sets the Uri fields of these slots.
        if (!EditphotoActivity.editImage.equalsIgnoreCase(""))
        {
            firstImage.setTag(EditphotoActivity.editImage);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage.toString(), firstImage);
        }
        if (!EditphotoActivity.editImage2.equalsIgnoreCase(""))
        {

            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage2.toString(), secondImage);
            secondImage.setTag(EditphotoActivity.editImage2);
        }

        if (!EditphotoActivity.editImage3.equalsIgnoreCase(""))
        {
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage3.toString(), thirdImage);
            thirdImage.setTag(EditphotoActivity.editImage3);
        }
        if (!EditphotoActivity.editImage4.equalsIgnoreCase(""))
        {

            fourthImage.setTag(EditphotoActivity.editImage4);
            EditphotoActivity.loadImage(getActivity(), EditphotoActivity.editImage4.toString(), fourthImage);
        }
        // The first slot's size is captured once and used for every slot's scaled bitmap.
        ViewTreeObserver vto = firstImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // Removed at once, so the size is read only on the first pre-draw.
                firstImage.getViewTreeObserver().removeOnPreDrawListener(this);

                measuredHeight[0] = firstImage.getMeasuredHeight();
                measuredWidth[0] = firstImage.getMeasuredWidth();

                // Pins the layout size to the measured pixels, so later images loaded into the
                // slot don't resize it.
                firstImage.getLayoutParams().width = measuredWidth[0];
                firstImage.getLayoutParams().height = measuredHeight[0];
                // Returning true lets this frame draw.
                return true;
            }
        });
        // Until this line runs, highlightSelected would set a null foreground.
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.highlight);
        return rootView;
    }

    /**
     * Registered on all four slots.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        // Every action except the drop is ignored. Returning true at the end, on
        // ACTION_DRAG_STARTED too, is what makes the view receive the later drop.
        int action = event.getAction();
        if (action == DragEvent.ACTION_DROP)
        {
            // A drop swaps the drawables and tags of the two views, and with them the slots' Uri
            // and bitmap fields, BitmapBlender bitmaps and editor images. Dropping a view onto
            // itself leaves it unchanged.
            ImageView destView = (ImageView) view;
            // DragStartListener puts a DragData holding the pressed slot into the local state.
            ImageView sourceView = (ImageView) ((DragData) event.getLocalState()).dragView;
            Drawable destDrawable = destView.getDrawable();
            Drawable sourceDrawable = sourceView.getDrawable();
            sourceView.setImageDrawable(destDrawable);
            destView.setImageDrawable(sourceDrawable);
            // Read as a string before it is overwritten, so the source view gets a String tag even
            // if the target held a Uri.
            String destTag = view.getTag().toString();
            view.setTag(sourceView.getTag());
            sourceView.setTag(destTag);
            swapSlotSources(view, sourceView);
        }
        return true;
    }

    /**
     * Swaps the bitmaps and Uris of the two slot views, and the editor's photo and blend source of
     * the two slots, so they follow their pictures.
     */
    private static void swapSlotSources(View first, View second)
    {
        // indexOf compares with View.equals, which matches only the same view object.
        java.util.List<ImageView> views = Arrays.asList(firstImage, secondImage, thirdImage, fourthImage);
        int a = views.indexOf(first);
        int b = views.indexOf(second);
        // Leaves everything alone when either view is not one of the four slots, or both are the
        // same slot.
        if (a < 0 || b < 0 || a == b)
        {
            return;
        }
        // The separate fields are copied into arrays, swapped by index and written back. Dropping
        // firstImage onto thirdImage gives a=2 and b=0, so thirdBitmap and thirdUri take slot 1's
        // values and the other way round.
        Bitmap[] bitmaps = {firstBitmap, secondBitmap, thirdBitmap, fourthBitmap};
        Uri[] uris = {firstUri, secondUri, thirdUri, fourthUri};
        EditphotoActivity.swap(bitmaps, a, b);
        EditphotoActivity.swap(uris, a, b);
        firstBitmap = bitmaps[0];
        secondBitmap = bitmaps[1];
        thirdBitmap = bitmaps[2];
        fourthBitmap = bitmaps[3];
        firstUri = uris[0];
        secondUri = uris[1];
        thirdUri = uris[2];
        fourthUri = uris[3];
        EditphotoActivity.swapSlots(a, b);
    }

    /**
     * Puts the highlight on the selected slot and clears the other three. With no slot selected,
     * the foregrounds are left as they are.
     */
    public void highlightSelected()
    {
        if (firstSelected)
        {
            firstImage.setForeground(highlightDrawable);
            secondImage.setForeground(null);
            thirdImage.setForeground(null);
            fourthImage.setForeground(null);
        } else if (secondSelected)
        {
            secondImage.setForeground(highlightDrawable);
            firstImage.setForeground(null);
            thirdImage.setForeground(null);
            fourthImage.setForeground(null);
        } else if (thirdSelected)
        {
            thirdImage.setForeground(highlightDrawable);
            secondImage.setForeground(null);
            firstImage.setForeground(null);
            fourthImage.setForeground(null);
        } else if (fourthSelected)
        {
            fourthImage.setForeground(highlightDrawable);
            thirdImage.setForeground(null);
            secondImage.setForeground(null);
            firstImage.setForeground(null);
        }
    }

    /**
     * Reloads the selected slot after the editor has changed its image, decoding the full-size
     * copy for effects and showing a 700x700 Picasso copy.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // slotImageUpdated and slotImageReplaced are applied the same way and can both run in one resume.
        // Each flag is cleared only when some slot is selected, so with no selection it stays set
        // for a later resume.
        if (EditphotoActivity.slotImageUpdated && firstSelected)
        {
            // Cleared first, so that on a failed decode the catch sets the fallback.
            firstBitmap = null;
            try
            {
                // editedUri1 to editedUri4 are set by EditphotoActivity. The slot's own Uri field
                // and tag are not updated here.
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e)
            {
                e.printStackTrace();
                // On a failed decode, the slot falls back to the bitmap BitmapBlender already
                // holds.
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            // Empties the slot so the old picture doesn't show while Picasso loads the new one.
            firstImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(firstImage);
            // Cleared, so a later resume doesn't reload the slot again.
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && secondSelected)
        {
            secondBitmap = null;
            try
            {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e)
            {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            secondImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(secondImage);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && thirdSelected)
        {
            thirdBitmap = null;
            try
            {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e)
            {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            thirdImage.setImageResource(0);

            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(thirdImage);
            EditphotoActivity.slotImageUpdated = false;
        } else if (EditphotoActivity.slotImageUpdated && fourthSelected)
        {
            fourthBitmap = null;
            try
            {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e)
            {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            fourthImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(fourthImage);
            EditphotoActivity.slotImageUpdated = false;
        }


        // change image
        if (EditphotoActivity.slotImageReplaced && firstSelected)
        {
            // Same reload as above, driven by slotImageReplaced and reading the same editedUri
            // fields.
            firstBitmap = null;
            try
            {
                firstBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri1);
            } catch (IOException e)
            {
                e.printStackTrace();
                firstBitmap = BitmapBlender.firstBitmap;
            }
            BitmapBlender.firstBitmap = firstBitmap;
            firstImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri1);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(firstImage);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && secondSelected)
        {
            secondBitmap = null;
            try
            {
                secondBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri2);
            } catch (IOException e)
            {
                e.printStackTrace();
                secondBitmap = BitmapBlender.secondBitmap;
            }
            BitmapBlender.secondBitmap = secondBitmap;
            secondImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri2);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(secondImage);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && thirdSelected)
        {
            thirdBitmap = null;
            try
            {
                thirdBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri3);
            } catch (IOException e)
            {
                e.printStackTrace();
                thirdBitmap = BitmapBlender.thirdBitmap;
            }
            BitmapBlender.thirdBitmap = thirdBitmap;
            thirdImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri3);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(thirdImage);
            EditphotoActivity.slotImageReplaced = false;
        } else if (EditphotoActivity.slotImageReplaced && fourthSelected)
        {
            fourthBitmap = null;
            try
            {
                fourthBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), EditphotoActivity.editedUri4);
            } catch (IOException e)
            {
                e.printStackTrace();
                fourthBitmap = BitmapBlender.fourthBitmap;
            }
            BitmapBlender.fourthBitmap = fourthBitmap;
            fourthImage.setImageResource(0);
            RequestCreator imageRequest = Picasso.get().load(EditphotoActivity.editedUri4);
            imageRequest.resize(700, 700);
            imageRequest.placeholder(R.mipmap.ic_launcher);
            imageRequest.error(R.mipmap.ic_launcher);
            imageRequest.into(fourthImage);
            EditphotoActivity.slotImageReplaced = false;


        }
    }

    /**
     * The sticker lists refer to views of the layout being destroyed, so they are emptied.
     */
    @Override
    public void onDestroyView()
    {
        stickers.clear();
        stickerTexts.clear();
        // The static views and activity are let go with the view that set them, unless a newer
        // view has set them already.
        if (firstImage == getView().findViewById(R.id.image1))
        {
            firstImage = secondImage = thirdImage = fourthImage = null;
            rootView = null;
            stickerContainer = null;
            currentSticker = null;
            activity = null;
        }
        // Called last, so getView still returned this view for the check above.
        super.onDestroyView();
    }

    /**
     * Starts a drag of a slot on long press. Returning true marks the long press as handled, so
     * the tap handler doesn't also run for it.
     */
    public final class DragStartListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View view)
        {
            // Create a new ClipData.
            ClipData dragData = ClipData.newPlainText("", "");
            // Instantiate the drag shadow builder.
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            // Start the drag
            view.startDrag(dragData, myShadow, new DragData(view), 0);
            // The slot view goes in the drag's local state, which onDrag reads back on the drop.
            return true;
        }
    }

    /**
     * Carries the dragged view from DragStartListener to onDrag as the drag's local state.
     */
    public class DragData
    {
        /**
         * The view the drag started from, which becomes the source of the swap.
         */
        public View dragView;

        public DragData(View view)
        {
            dragView = view;
        }
    }
}
