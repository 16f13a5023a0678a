/*
 * Routes the free-style screen's editing tools to one of fifteen board classes, chosen by how many
 * photos there are. showEditFragment picks the board to show from its count argument. Each tool
 * method instead reads the inherited photoCount field and calls a static method on the matching
 * board class, so the two numbers must agree for a tool to reach the board on screen. No state of
 * its own is kept, and the boards are reached only through their class names. A count outside 1 to
 * 15 matches no branch, so neither the board nor the tools do anything.
 */
package com.dorlevex.familyphotoframe.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.freestyle.FreeStyleFragment;
import app.freestyle.FreeStyleFragment10;
import app.freestyle.FreeStyleFragment11;
import app.freestyle.FreeStyleFragment12;
import app.freestyle.FreeStyleFragment13;
import app.freestyle.FreeStyleFragment14;
import app.freestyle.FreeStyleFragment15;
import app.freestyle.FreeStyleFragment2;
import app.freestyle.FreeStyleFragment3;
import app.freestyle.FreeStyleFragment4;
import app.freestyle.FreeStyleFragment5;
import app.freestyle.FreeStyleFragment6;
import app.freestyle.FreeStyleFragment7;
import app.freestyle.FreeStyleFragment8;
import app.freestyle.FreeStyleFragment9;

/**
 * Free-style editing screen. It is the collage editor with the app.freestyle boards: the screen,
 * its tools and onActivityResult (photoPaths, imagePicked, imageCropped, pickUri3 to pickUri17,
 * filterMode, showToolsPanel) are inherited, and the photoCount dispatch methods are
 * overridden so every tool reaches the free-style board shown for that count. onCreate hides the
 * collage tools that no board has.
 */
public class FreeStyleActivity extends CollagePhotoEditActivity {

    /**
     * Hides Swap, Rotate, Delete, Blend and Layout (with its list, so the panel opens on Ratio):
     * the boards have no method for them and a tap on a photo starts moving it.
     *
     * @param savedInstanceState for activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass builds the collage screen first; the buttons hidden below are inherited
        // fields, so hiding them comes after that setup.
        super.onCreate(savedInstanceState);
        // GONE rather than INVISIBLE removes each button from the layout, so the remaining tool
        // buttons close up instead of leaving gaps.
        swapBtn.setVisibility(View.GONE);
        rotedBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        blendBtn.setVisibility(View.GONE);
        layoutBtn.setVisibility(View.GONE);
        layoutTemplet.setVisibility(View.GONE);
        ratioTemplet.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the free-style board for the given number of photos. Count n uses
     * fragment_freestyle(n), so 1 shows FreeStyleFragment and 15 shows FreeStyleFragment15.
     *
     * @param count is the number of photos
     */
    @Override
    public void showEditFragment(int count) {

        // These are separate ifs, not else-if, but each tests equality, so at most one matches. A
        // count of 0 or above 15 shows no board and leaves the current fragment in place. Each
        // call builds a new board instance, and every count uses the same tag "str", so the tag
        // does not tell the boards apart. Example: count 7 matches only the seventh test and shows
        // a new FreeStyleFragment7.
        if (count == 1) {
            showFragment(new FreeStyleFragment(), "str");
        }
        if (count == 2) {
            showFragment(new FreeStyleFragment2(), "str");
        }
        if (count == 3) {
            showFragment(new FreeStyleFragment3(), "str");
        }
        if (count == 4) {
            showFragment(new FreeStyleFragment4(), "str");
        }
        if (count == 5) {
            showFragment(new FreeStyleFragment5(), "str");
        }
        if (count == 6) {
            showFragment(new FreeStyleFragment6(), "str");
        }
        if (count == 7) {
            showFragment(new FreeStyleFragment7(), "str");
        }
        if (count == 8) {
            showFragment(new FreeStyleFragment8(), "str");
        }
        if (count == 9) {
            showFragment(new FreeStyleFragment9(), "str");
        }
        if (count == 10) {
            showFragment(new FreeStyleFragment10(), "str");
        }
        if (count == 11) {
            showFragment(new FreeStyleFragment11(), "str");
        }
        if (count == 12) {
            showFragment(new FreeStyleFragment12(), "str");
        }
        if (count == 13) {
            showFragment(new FreeStyleFragment13(), "str");
        }
        if (count == 14) {
            showFragment(new FreeStyleFragment14(), "str");
        }
        if (count == 15) {
            showFragment(new FreeStyleFragment15(), "str");
        }
    }

    /**
     * Sets the size of border on selected photo.
     *
     * @param thumbSize the thumb size of seek bar
     */
    @Override
    public void setBorderSize(int thumbSize) {

        // The chain tests photoCount from 15 down to 1 and stops at the first match. Each board
        // class names its border setter differently, so a new board needs its own branch here and
        // in every dispatch method below. The seek bar value is passed on unchanged, so any
        // scaling or range check is up to the board. Example: photoCount 12 sends the value to
        // FreeStyleFragment12.applyStrokeWidth, and photoCount 2 sends it to
        // FreeStyleFragment2.setHighlightStrokeWidth.
        if (photoCount == 15) {
            FreeStyleFragment15.setSelectionBorderWidth(thumbSize);
        } else if (photoCount == 14) {
            FreeStyleFragment14.applyBorderWidth(thumbSize);
        } else if (photoCount == 13) {
            FreeStyleFragment13.applyBorderWidth(thumbSize);
        } else if (photoCount == 12) {
            FreeStyleFragment12.applyStrokeWidth(thumbSize);
        } else if (photoCount == 11) {
            FreeStyleFragment11.setBorderWidth(thumbSize);
        } else if (photoCount == 10) {
            FreeStyleFragment10.applyStroke(thumbSize);
        } else if (photoCount == 9) {
            FreeStyleFragment9.setBorderWidth(thumbSize);
        } else if (photoCount == 8) {
            FreeStyleFragment8.setBorderWidth(thumbSize);
        } else if (photoCount == 7) {
            FreeStyleFragment7.setBorderWidth(thumbSize);
        } else if (photoCount == 6) {
            FreeStyleFragment6.setBorderWidth(thumbSize);
        } else if (photoCount == 5) {
            FreeStyleFragment5.setBorderWidth(thumbSize);
        } else if (photoCount == 4) {
            FreeStyleFragment4.setBorderWidth(thumbSize);
        } else if (photoCount == 3) {
            FreeStyleFragment3.setBorderWidth(thumbSize);
        } else if (photoCount == 2) {
            FreeStyleFragment2.setHighlightStrokeWidth(thumbSize);
        } else if (photoCount == 1) {
            FreeStyleFragment.setBorderWidth(thumbSize);
        }
    }

    /**
     * Applies the effect with the given index to the current board.
     *
     * @param effectIndex the effect index
     */
    @Override
    public void applyEffect(int effectIndex) {

        // effectIndex is forwarded as is, so its meaning and valid range belong to the board. The
        // method is called applyFilter, applyEffect or a variant depending on the board, but every
        // branch takes the same single index. Example: photoCount 5 calls
        // FreeStyleFragment5.applyFilter(effectIndex), and photoCount 10 calls
        // FreeStyleFragment10.applyEffect(effectIndex). A photoCount with no branch drops the
        // effect without any message.
        if (photoCount == 15) {
            FreeStyleFragment15.applyFilterToAllPhotos(effectIndex);
        } else if (photoCount == 14) {
            FreeStyleFragment14.applyEffect(effectIndex);
        } else if (photoCount == 13) {
            FreeStyleFragment13.applyEffect(effectIndex);
        } else if (photoCount == 12) {
            FreeStyleFragment12.applyEffectToAll(effectIndex);
        } else if (photoCount == 11) {
            FreeStyleFragment11.applyEffectToViews(effectIndex);
        } else if (photoCount == 10) {
            FreeStyleFragment10.applyEffect(effectIndex);
        } else if (photoCount == 9) {
            FreeStyleFragment9.applyEffectToAll(effectIndex);
        } else if (photoCount == 8) {
            FreeStyleFragment8.applyEffect(effectIndex);
        } else if (photoCount == 7) {
            FreeStyleFragment7.applyEffect(effectIndex);
        } else if (photoCount == 6) {
            FreeStyleFragment6.applyEffect(effectIndex);
        } else if (photoCount == 5) {
            FreeStyleFragment5.applyFilter(effectIndex);
        } else if (photoCount == 4) {
            FreeStyleFragment4.applyFilter(effectIndex);
        } else if (photoCount == 3) {
            FreeStyleFragment3.applyFilter(effectIndex);
        } else if (photoCount == 2) {
            FreeStyleFragment2.applyFilter(effectIndex);
        } else if (photoCount == 1) {
            FreeStyleFragment.applyFilter(effectIndex);
        }
    }

    /**
     * Applies cropping effect on selected image.
     */
    @Override
    public void applyCropEffect() {

        // No argument is passed, so which photo gets cropped is decided inside the board. Boards 1
        // and 2 use cropSampleImage and the others a cropSelected variant. For example, photoCount
        // 8 reaches FreeStyleFragment8.cropSelected().
        if (photoCount == 15) {
            FreeStyleFragment15.cropSelectedPhoto();
        } else if (photoCount == 14) {
            FreeStyleFragment14.cropSelectedImage();
        } else if (photoCount == 13) {
            FreeStyleFragment13.cropSelectedPhoto();
        } else if (photoCount == 12) {
            FreeStyleFragment12.cropSelectedImage();
        } else if (photoCount == 11) {
            FreeStyleFragment11.cropSelectedPhoto();
        } else if (photoCount == 10) {
            FreeStyleFragment10.cropSelected();
        } else if (photoCount == 9) {
            FreeStyleFragment9.cropSelectedImage();
        } else if (photoCount == 8) {
            FreeStyleFragment8.cropSelected();
        } else if (photoCount == 7) {
            FreeStyleFragment7.cropSelectedImage();
        } else if (photoCount == 6) {
            FreeStyleFragment6.cropSelectedImage();
        } else if (photoCount == 5) {
            FreeStyleFragment5.cropSelectedImage();
        } else if (photoCount == 4) {
            FreeStyleFragment4.cropSelectedPhoto();
        } else if (photoCount == 3) {
            FreeStyleFragment3.cropSelectedImage();
        } else if (photoCount == 2) {
            FreeStyleFragment2.cropSampleImage();
        } else if (photoCount == 1) {
            FreeStyleFragment.cropSampleImage();
        }
    }

    /**
     * Lets the user replace the selected photo from the gallery.
     */
    @Override
    public void applyChangeEffect() {

        // Only the request is forwarded and nothing is returned, so any photo the board obtains
        // reaches it outside this call. Example: photoCount 14 calls
        // FreeStyleFragment14.launchGalleryPicker(), and photoCount 1 calls
        // FreeStyleFragment.pickImageFromGallery().
        if (photoCount == 15) {
            FreeStyleFragment15.pickPhotoForSlot();
        } else if (photoCount == 14) {
            FreeStyleFragment14.launchGalleryPicker();
        } else if (photoCount == 13) {
            FreeStyleFragment13.pickPhotoFromGallery();
        } else if (photoCount == 12) {
            FreeStyleFragment12.pickImage();
        } else if (photoCount == 11) {
            FreeStyleFragment11.pickImageFromGallery();
        } else if (photoCount == 10) {
            FreeStyleFragment10.pickPhotoForSelected();
        } else if (photoCount == 9) {
            FreeStyleFragment9.pickImage();
        } else if (photoCount == 8) {
            FreeStyleFragment8.pickPhoto();
        } else if (photoCount == 7) {
            FreeStyleFragment7.pickImage();
        } else if (photoCount == 6) {
            FreeStyleFragment6.pickImage();
        } else if (photoCount == 5) {
            FreeStyleFragment5.pickImage();
        } else if (photoCount == 4) {
            FreeStyleFragment4.pickPhotoFromGallery();
        } else if (photoCount == 3) {
            FreeStyleFragment3.pickImageFromGallery();
        } else if (photoCount == 2) {
            FreeStyleFragment2.pickImage();
        } else if (photoCount == 1) {
            FreeStyleFragment.pickImageFromGallery();
        }
    }

    /**
     * Flips Selected Photo Horizontally
     */
    @Override
    public void flipHorizontal() {

        // The horizontal and vertical flips are separate chains with their own per-board method
        // names, so both must be updated together when a board is added or renamed. For example,
        // photoCount 9 uses mirrorHorizontal here but flipVertical in flipVertical().
        if (photoCount == 15) {
            FreeStyleFragment15.mirrorSelectedPhoto();
        } else if (photoCount == 14) {
            FreeStyleFragment14.flipSelectedHorizontally();
        } else if (photoCount == 13) {
            FreeStyleFragment13.flipSelectedHorizontal();
        } else if (photoCount == 12) {
            FreeStyleFragment12.flipHorizontal();
        } else if (photoCount == 11) {
            FreeStyleFragment11.flipSelectedPhotoHorizontally();
        } else if (photoCount == 10) {
            FreeStyleFragment10.flipSelectedHorizontal();
        } else if (photoCount == 9) {
            FreeStyleFragment9.mirrorHorizontal();
        } else if (photoCount == 8) {
            FreeStyleFragment8.mirrorSelectedHorizontally();
        } else if (photoCount == 7) {
            FreeStyleFragment7.flipHorizontal();
        } else if (photoCount == 6) {
            FreeStyleFragment6.flipHorizontal();
        } else if (photoCount == 5) {
            FreeStyleFragment5.flipHorizontal();
        } else if (photoCount == 4) {
            FreeStyleFragment4.flipHorizontally();
        } else if (photoCount == 3) {
            FreeStyleFragment3.flipHorizontal();
        } else if (photoCount == 2) {
            FreeStyleFragment2.flipHorizontal();
        } else if (photoCount == 1) {
            FreeStyleFragment.flipHorizontal();
        }
    }

    /**
     * Flips Selected Photo Vertically
     */
    @Override
    public void flipVertical() {

        // Follows the horizontal chain branch for branch. The names differ per board: photoCount 8
        // calls mirrorSelectedVertically and photoCount 4 calls flipVertically.
        if (photoCount == 15) {
            FreeStyleFragment15.flipSelectedPhotoVertical();
        } else if (photoCount == 14) {
            FreeStyleFragment14.flipSelectedVertically();
        } else if (photoCount == 13) {
            FreeStyleFragment13.flipSelectedVertical();
        } else if (photoCount == 12) {
            FreeStyleFragment12.flipVertical();
        } else if (photoCount == 11) {
            FreeStyleFragment11.flipSelectedPhotoVertically();
        } else if (photoCount == 10) {
            FreeStyleFragment10.flipSelectedVertical();
        } else if (photoCount == 9) {
            FreeStyleFragment9.flipVertical();
        } else if (photoCount == 8) {
            FreeStyleFragment8.mirrorSelectedVertically();
        } else if (photoCount == 7) {
            FreeStyleFragment7.flipVertical();
        } else if (photoCount == 6) {
            FreeStyleFragment6.flipVertical();
        } else if (photoCount == 5) {
            FreeStyleFragment5.flipVertical();
        } else if (photoCount == 4) {
            FreeStyleFragment4.flipVertically();
        } else if (photoCount == 3) {
            FreeStyleFragment3.flipVertical();
        } else if (photoCount == 2) {
            FreeStyleFragment2.flipVertical();
        } else if (photoCount == 1) {
            FreeStyleFragment.flipVertical();
        }
    }

    /**
     * Adds the bitmap as a sticker to the current board.
     *
     * @param bitmap is the bitmap of stickers
     */
    @Override
    public void applyEffectBitmap(Bitmap bitmap) {

        // The bitmap is handed to the board as is. Boards 5 and 2 call the method addSticker and
        // addStickerBitmap; the rest call addStickerImage. A photoCount with no branch drops the
        // sticker.
        if (photoCount == 15) {
            FreeStyleFragment15.addStickerImage(bitmap);
        } else if (photoCount == 14) {
            FreeStyleFragment14.addStickerImage(bitmap);
        } else if (photoCount == 13) {
            FreeStyleFragment13.addStickerImage(bitmap);
        } else if (photoCount == 12) {
            FreeStyleFragment12.addStickerImage(bitmap);
        } else if (photoCount == 11) {
            FreeStyleFragment11.addStickerImage(bitmap);
        } else if (photoCount == 10) {
            FreeStyleFragment10.addStickerImage(bitmap);
        } else if (photoCount == 9) {
            FreeStyleFragment9.addStickerImage(bitmap);
        } else if (photoCount == 8) {
            FreeStyleFragment8.addStickerImage(bitmap);
        } else if (photoCount == 7) {
            FreeStyleFragment7.addStickerImage(bitmap);
        } else if (photoCount == 6) {
            FreeStyleFragment6.addStickerImage(bitmap);
        } else if (photoCount == 5) {
            FreeStyleFragment5.addSticker(bitmap);
        } else if (photoCount == 4) {
            FreeStyleFragment4.addStickerImage(bitmap);
        } else if (photoCount == 3) {
            FreeStyleFragment3.addStickerImage(bitmap);
        } else if (photoCount == 2) {
            FreeStyleFragment2.addStickerBitmap(bitmap);
        } else if (photoCount == 1) {
            FreeStyleFragment.addStickerImage(bitmap);
        }
    }

    /**
     * Adds text to the current board.
     *
     * @param text     is the content of sticker text
     * @param color    is the color of sticker text
     * @param textFont is the font of sticker text
     */
    @Override
    public void applyStickerText(String text, int color, String textFont) {

        // The activity passes itself as the first argument, with the text, colour and font name
        // unchanged. Boards 5 and 2 call the method addTextSticker and the others addStickerText,
        // so a renamed board method must be matched here.
        if (photoCount == 15) {
            FreeStyleFragment15.addStickerText(this, text, color, textFont);
        } else if (photoCount == 14) {
            FreeStyleFragment14.addStickerText(this, text, color, textFont);
        } else if (photoCount == 13) {
            FreeStyleFragment13.addStickerText(this, text, color, textFont);
        } else if (photoCount == 12) {
            FreeStyleFragment12.addStickerText(this, text, color, textFont);
        } else if (photoCount == 11) {
            FreeStyleFragment11.addStickerText(this, text, color, textFont);
        } else if (photoCount == 10) {
            FreeStyleFragment10.addStickerText(this, text, color, textFont);
        } else if (photoCount == 9) {
            FreeStyleFragment9.addStickerText(this, text, color, textFont);
        } else if (photoCount == 8) {
            FreeStyleFragment8.addStickerText(this, text, color, textFont);
        } else if (photoCount == 7) {
            FreeStyleFragment7.addStickerText(this, text, color, textFont);
        } else if (photoCount == 6) {
            FreeStyleFragment6.addStickerText(this, text, color, textFont);
        } else if (photoCount == 5) {
            FreeStyleFragment5.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 4) {
            FreeStyleFragment4.addStickerText(this, text, color, textFont);
        } else if (photoCount == 3) {
            FreeStyleFragment3.addStickerText(this, text, color, textFont);
        } else if (photoCount == 2) {
            FreeStyleFragment2.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 1) {
            FreeStyleFragment.addStickerText(this, text, color, textFont);
        }
    }

    /**
     * Hides the sticker controls of the current board before another tool opens or the image is
     * saved.
     */
    @Override
    public void commitEdits() {

        // The boards name this step differently (hideStickerControls, hideAllControls,
        // hideControlItems, hideAllControlItems), but each branch makes one call with no
        // arguments. When no branch matches, nothing is hidden.
        if (photoCount == 15) {
            FreeStyleFragment15.hideStickerControls();
        } else if (photoCount == 14) {
            FreeStyleFragment14.hideStickerControls();
        } else if (photoCount == 13) {
            FreeStyleFragment13.hideStickerControls();
        } else if (photoCount == 12) {
            FreeStyleFragment12.hideAllControls();
        } else if (photoCount == 11) {
            FreeStyleFragment11.hideAllControlItems();
        } else if (photoCount == 10) {
            FreeStyleFragment10.hideStickerControls();
        } else if (photoCount == 9) {
            FreeStyleFragment9.hideControlItems();
        } else if (photoCount == 8) {
            FreeStyleFragment8.hideAllControls();
        } else if (photoCount == 7) {
            FreeStyleFragment7.hideStickerControls();
        } else if (photoCount == 6) {
            FreeStyleFragment6.hideStickerControls();
        } else if (photoCount == 5) {
            FreeStyleFragment5.hideStickerControls();
        } else if (photoCount == 4) {
            FreeStyleFragment4.hideAllControls();
        } else if (photoCount == 3) {
            FreeStyleFragment3.hideStickerControls();
        } else if (photoCount == 2) {
            FreeStyleFragment2.hideControlItems();
        } else if (photoCount == 1) {
            FreeStyleFragment.hideControlItems();
        }
    }

    // The free-style boards have no swap, blend, rotate or delete tools: these collage tools do
    // nothing here rather than reach a collage layout that is not shown.
    @Override
    public void resetEffect() {
    }

    /**
     * The captured bitmap is ignored, so a filtered bitmap from the collage flow is not applied
     * here; filters reach the boards through applyEffect.
     */
    @Override
    public void applyFilterBitmap(Bitmap capturedBitmap) {
    }

    /**
     * Rotation angles are dropped: onCreate hides the Rotate button, and the boards offer only
     * flips.
     */
    @Override
    public void applyRotationAngle(int angle) {
    }

    /**
     * No image is reset here; only the flips, crop, effects, stickers and text above reach a
     * board.
     */
    @Override
    public void resetImage() {
    }

    /**
     * Delete is hidden in onCreate and this override drops the request, so no photo leaves a board
     * through this path.
     */
    @Override
    public void deleteImage() {
    }
}
