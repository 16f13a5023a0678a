package app.filter;

import android.graphics.Bitmap;

import app.effects.ImageEffects;

/**
 * Filter number index (0 to 22) of the editors' filter list, the same effect as
 * ImageEffects.applyFilterN; 0 returns an unchanged copy.
 */
public class EffectFilter implements BitmapFilter {

    private final int index;

    public EffectFilter(int index) {
        this.index = index;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return ImageEffects.applyFilter(bitmap, index);
    }
}
