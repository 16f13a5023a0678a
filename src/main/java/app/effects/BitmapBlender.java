package app.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmaps and flags the editors hand to each other through static fields, and blend, which lays
 * an overlay over a photo.
 */
public class BitmapBlender {

    /** Full-size source photos of the frame editor's slots 1 to 8, read by its filters and blends. */
    public static Bitmap firstBitmap, secondBitmap, thirdBitmap, fourthBitmap, fifthBitmap,
            sixthBitmap, seventhBitmap, eighthBitmap;
    /** The finished picture that ShareImageActivity shows, saves and shares. */
    public static Bitmap editedBitmap;
    /** The text rendered by SetTextActivity, for the editor that opened it. */
    public static Bitmap blendedBitmap;
    /** Layout variant (0, 1 or 2) of CollageFragment7, the position picked in the layout list. */
    public static int collageLayout;
    /** Effect position last picked in the collage editor's effect list. */
    public static int effectIndex;
    /** Plain colours of the collage editor's colour list (packed ARGB ints). */
    public static int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548,
            0xFF9E9E9E, 0xFF607D8B};
    /** Text colours of SetTextActivity's colour list: the same palette. */
    public static int[] presetColors = colors;
    /** Set to 1 by the frame fragments when a slot that already holds an image is selected. */
    public static int existingImage, existingImageFlag, existingImageSelected, bitmapMode, blendMode,
            applyToFourth, pendingState, pendingSelection, pickState, reselectFlag, restoredImageFlag,
            selectedIndex, selectedSlot, selectionFlag, slotSelected, imageFlag;

    /**
     * Draws overlay, stretched to the photo's size, over a copy of photo with the given
     * PorterDuff mode and returns that copy; photo itself is left as it is.
     */
    public static Bitmap blend(Bitmap overlay, Bitmap photo, PorterDuff.Mode mode) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }
}
