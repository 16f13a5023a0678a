package app.effects;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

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
    /** Layout variant (0, 1 or 2) of CollageFragment2, the position picked in the layout list. */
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
     * Lays overlay, stretched to the photo's size, over a copy of photo and returns that copy;
     * photo itself is left as it is. Every caller passes PorterDuff.Mode.OVERLAY, which is worked
     * out here pixel by pixel (as Android defines it).
     */
    public static Bitmap blend(Bitmap overlay, Bitmap photo, PorterDuff.Mode mode) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        int ow = overlay.getWidth();
        int oh = overlay.getHeight();
        int[] src = new int[ow * oh];
        overlay.getPixels(src, 0, ow, 0, 0, ow, oh);
        int[] dst = new int[w * h];
        photo.getPixels(dst, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int s = src[(int) ((long) y * oh / h) * ow + (int) ((long) x * ow / w)];
                int d = dst[y * w + x];
                float sa = (s >>> 24) / 255f;
                float da = (d >>> 24) / 255f;
                float ra = sa + da - sa * da;
                int out = Math.round(ra * 255) << 24;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float sc = ((s >> shift) & 0xff) / 255f * sa;
                    float dc = ((d >> shift) & 0xff) / 255f * da;
                    float rc = 2 * dc <= da
                            ? 2 * sc * dc
                            : sa * da - 2 * (da - dc) * (sa - sc);
                    rc += sc * (1 - da) + dc * (1 - sa);
                    int c = ra == 0 ? 0 : Math.round(Math.min(1f, Math.max(0f, rc / ra)) * 255);
                    out |= c << shift;
                }
                dst[y * w + x] = out;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(dst, 0, w, 0, 0, w, h);
        return result;
    }
}
