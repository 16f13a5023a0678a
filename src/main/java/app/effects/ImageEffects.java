/*
 * Applies one named photo look at a time to an ImageView or, through applyFilter, to a bare
 * bitmap. Every ImageView entry point hands a Preset to show, which finds the view's first-seen
 * bitmap in the shown map, passes it to process (or, for ORIGINAL, reuses it as is) and sets the
 * new bitmap on the view. process copies the pixels into an int array, runs the preset's single
 * combined colour matrix through recolor, then at most one pixel operation chosen by the preset's
 * op code, and writes the array into a fresh ARGB_8888 bitmap. All presets and the five 23-entry
 * lists are built once when the class loads and are shared by every view.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The editors' photo effects. Each one recolours (ColorMatrix) and/or filters the pixels of the
 * bitmap an ImageView shows and puts the result back in that view. A view remembers the bitmap it
 * showed before its first effect, so a new effect replaces the previous one instead of stacking,
 * and the "original" entries (applyNone, applyOriginal, applyNormal, index 0) restore it. A new
 * image set on the view becomes its new original.
 * <p>
 * The numbered families follow the editors' lists: applyFilterN the FreeStyleFragment8 list,
 * applyEffectN the CollageFragment3 list, applyPresetN the FreeStyleFragment2 list, filterN the
 * FreeStyleFragment9 list, and effectN the CollageFragment11 list (3 pot, 4 post, 5 red,
 * 6 green, 7 blue, 8 cyan, 9 magenta).
 */
public class ImageEffects {

    /**
     * Op codes for Preset.op, read only by the switch in process. NONE matches no case there, so
     * such a preset is only its colour matrix. A new code needs both a constant here and a case in
     * that switch, or it does nothing.
     */
    private static final int NONE = 0, BLUR = 1, SKETCH = 2, GRAIN = 3, POSTERIZE = 4, GAMMA = 5,
            AUTO_LEVEL = 6, VIGNETTE = 7, GLOW = 8, SHARPEN = 9;

    /** A colour matrix (null: none) followed by one pixel operation. */
    private static final class Preset {
        /**
         * Row-major 4x5 matrix in ColorMatrix's layout (rows red, green, blue, alpha; the fifth
         * column an offset in 0..255 units), or null when the preset has no colour step, in which
         * case process skips recolor entirely.
         */
        final float[] matrix;
        /**
         * One of the op codes above; process runs it after the matrix.
         */
        final int op;

        /**
         * Steps apply in the order given: postConcat makes each later step act on the output of
         * the earlier ones, and all of them fold into one matrix, so recolor runs once per pixel
         * however many steps there are. Values are clamped only at the end, not between steps. For
         * NOIR a grey of 100 becomes 100*1.8+128*(1-1.8) = 77.6 after the contrast and 47.6 after
         * the -30 offset.
         */
        Preset(int op, ColorMatrix... steps) {
            ColorMatrix m = new ColorMatrix();
            for (ColorMatrix step : steps) {
                m.postConcat(step);
            }
            // getArray hands back the matrix's own array; m is local to this constructor, so
            // nothing else holds it.
            this.matrix = steps.length == 0 ? null : m.getArray();
            this.op = op;
        }
    }

    /**
     * show recognises ORIGINAL by identity and returns the stored original bitmap without
     * processing; through applyFilter(Bitmap, 0) it instead goes through process and yields a
     * plain copy.
     */
    private static final Preset ORIGINAL = new Preset(NONE);
    private static final Preset GRAY = new Preset(NONE, sat(0));
    /**
     * Grey first, then contrast 1.6 about 128: a grey of 200 becomes 200*1.6-76.8 = 243.2, stored
     * as 243.
     */
    private static final Preset BLACK_WHITE = new Preset(NONE, sat(0), con(1.6f));
    private static final Preset NOIR = new Preset(NONE, sat(0), con(1.8f), lin(1, 1, 1, -30, -30, -30));
    private static final Preset MONO = new Preset(NONE, sat(0), lin(0.95f, 1f, 1.1f, 0, 0, 0));
    /**
     * Each output channel is a fixed weighted sum of the three input channels, with no offsets;
     * alpha passes through unchanged.
     */
    private static final Preset SEPIA = new Preset(NONE, new ColorMatrix(new float[]{
            0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
    private static final Preset POLAROID = new Preset(NONE, new ColorMatrix(new float[]{
            1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0}),
            lin(1, 1, 1, -8, 5, -5));
    /**
     * A scale of -1 plus an offset of 255 maps each channel v to 255-v, so 40 becomes 215; the
     * alpha row is untouched.
     */
    private static final Preset INVERT = new Preset(NONE, lin(-1, -1, -1, 255, 255, 255));
    private static final Preset BLUR_P = new Preset(BLUR);
    /**
     * The grey step runs first so that R, G and B are equal, which sketch relies on when it reads
     * only the low (blue) byte as brightness.
     */
    private static final Preset SKETCH_P = new Preset(SKETCH, sat(0));
    private static final Preset GRAIN_P = new Preset(GRAIN);
    /**
     * Saturation is raised before posterize cuts each channel to four levels.
     */
    private static final Preset POSTER = new Preset(POSTERIZE, sat(1.2f));
    private static final Preset GAMMA_P = new Preset(GAMMA);
    private static final Preset AUTO_FIX = new Preset(AUTO_LEVEL);
    private static final Preset HUE = new Preset(NONE, hue(60));
    private static final Preset CONTRAST = new Preset(NONE, con(1.5f));
    private static final Preset SATURATION = new Preset(NONE, sat(1.8f));
    private static final Preset BRIGHTNESS = new Preset(NONE, lin(1, 1, 1, 40, 40, 40));
    private static final Preset BRIGHT = new Preset(NONE, lin(1.1f, 1.1f, 1.1f, 25, 25, 25));
    private static final Preset BRIGHTEN = new Preset(NONE, lin(1.3f, 1.3f, 1.3f, 0, 0, 0));
    private static final Preset DARK = new Preset(NONE, lin(0.65f, 0.65f, 0.65f, 0, 0, 0));
    private static final Preset VALENTINE = new Preset(NONE, lin(1.15f, 0.85f, 0.95f, 20, 0, 10));
    /**
     * Grey first, then red scaled up and green and blue scaled down, so a grey of 100 ends as
     * (130, 30, 30).
     */
    private static final Preset BLOOD_RED = new Preset(NONE, sat(0), lin(1.3f, 0.3f, 0.3f, 0, 0, 0));
    private static final Preset GREEN = new Preset(NONE, lin(0.8f, 1.25f, 0.8f, 0, 0, 0));
    private static final Preset BLUE = new Preset(NONE, lin(0.8f, 0.9f, 1.3f, 0, 0, 0));
    private static final Preset TEAL = new Preset(NONE, lin(0.75f, 1.1f, 1.15f, 0, 0, 0));
    private static final Preset YELLOW = new Preset(NONE, lin(1.15f, 1.1f, 0.7f, 0, 0, 0));
    /**
     * rot(axis, 120) uses ColorMatrix.setRotate: the named channel passes through and the other
     * two are rotated into each other by 120 degrees.
     */
    private static final Preset ROTATE_RED = new Preset(NONE, rot(0, 120));
    private static final Preset ROTATE_GREEN = new Preset(NONE, rot(1, 120));
    private static final Preset ROTATE_BLUE = new Preset(NONE, rot(2, 120));
    /**
     * ROTATE_TEAL and ROTATE_YELLOW use the luminance-keeping hue rotation instead of a
     * single-axis rotate.
     */
    private static final Preset ROTATE_TEAL = new Preset(NONE, hue(180));
    private static final Preset ROTATE_YELLOW = new Preset(NONE, hue(-90));
    /**
     * Each CHANNEL preset keeps one channel and zeroes the other two, so (200, 100, 50) becomes
     * (200, 0, 0) under CHANNEL_R.
     */
    private static final Preset CHANNEL_R = new Preset(NONE, lin(1, 0, 0, 0, 0, 0));
    private static final Preset CHANNEL_G = new Preset(NONE, lin(0, 1, 0, 0, 0, 0));
    private static final Preset CHANNEL_B = new Preset(NONE, lin(0, 0, 1, 0, 0, 0));
    /**
     * TINT presets damp the other channels to 70% and lift the named ones by a fixed offset: under
     * TINT_RED, (100, 100, 100) becomes (160, 70, 70).
     */
    private static final Preset TINT_RED = new Preset(NONE, lin(1, 0.7f, 0.7f, 60, 0, 0));
    private static final Preset TINT_GREEN = new Preset(NONE, lin(0.7f, 1, 0.7f, 0, 60, 0));
    private static final Preset TINT_BLUE = new Preset(NONE, lin(0.7f, 0.7f, 1, 0, 0, 60));
    private static final Preset TINT_CYAN = new Preset(NONE, lin(0.7f, 1, 1, 0, 45, 45));
    private static final Preset TINT_MAGENTA = new Preset(NONE, lin(1, 0.7f, 1, 45, 0, 45));
    private static final Preset SOFT = new Preset(NONE, con(0.75f), sat(0.9f));
    private static final Preset NATURE = new Preset(NONE, sat(1.3f), lin(0.95f, 1.15f, 0.95f, 0, 0, 0));
    private static final Preset SUNNY = new Preset(NONE, lin(1.15f, 1.05f, 0.85f, 20, 15, 0));
    private static final Preset WARM = new Preset(NONE, lin(1.1f, 1f, 0.85f, 0, 0, 0));
    private static final Preset COLD = new Preset(NONE, lin(0.85f, 0.95f, 1.2f, 0, 0, 0));
    private static final Preset HIGHLIGHT = new Preset(NONE, lin(1.25f, 1.25f, 1.25f, -10, -10, -10));
    private static final Preset ANTIQUE = new Preset(NONE, sat(0.3f), lin(1.1f, 0.95f, 0.75f, 20, 10, 0));
    private static final Preset VINTAGE = new Preset(NONE, sat(0.6f), con(0.85f), lin(1f, 0.9f, 0.75f, 30, 20, 10));
    private static final Preset AILEEN = new Preset(NONE, lin(1.05f, 0.95f, 1.1f, 15, 0, 20));
    private static final Preset RUBY = new Preset(NONE, sat(1.2f), lin(1.3f, 0.85f, 0.9f, 10, 0, 0));
    private static final Preset EMERALD = new Preset(NONE, lin(0.85f, 1.2f, 1f, 0, 10, 5));
    private static final Preset FADE = new Preset(NONE, sat(0.7f), con(0.7f), lin(1, 1, 1, 30, 30, 30));
    private static final Preset DIAMOND = new Preset(NONE, con(1.2f), lin(0.95f, 1f, 1.15f, 0, 0, 0));
    private static final Preset GOTHAM = new Preset(NONE, sat(0.1f), con(1.4f), lin(0.9f, 0.95f, 1.1f, 0, 0, 0));
    private static final Preset CHROME = new Preset(NONE, sat(1.3f), con(1.25f));
    private static final Preset SEA_GREEN = new Preset(NONE, lin(0.7f, 1.1f, 1f, 0, 20, 15));
    private static final Preset DAWN = new Preset(NONE, sat(0.85f), lin(1.1f, 0.95f, 1f, 25, 10, 20));
    private static final Preset DENIM = new Preset(NONE, sat(0.7f), lin(0.8f, 0.95f, 1.25f, 0, 0, 0));
    private static final Preset XPRO = new Preset(NONE, con(1.3f), lin(1.1f, 1.05f, 0.8f, 0, 0, 20));
    private static final Preset CROSS_PROCESS = new Preset(NONE, con(1.2f), lin(1f, 1.1f, 0.7f, 0, 0, 40));
    private static final Preset INSTANT = new Preset(NONE, sat(0.85f), con(0.9f), lin(1.1f, 1.05f, 0.9f, 10, 5, 0));
    private static final Preset NASHVILLE = new Preset(NONE, con(0.9f), lin(1f, 0.9f, 0.8f, 40, 20, 30));
    private static final Preset AQUA = new Preset(NONE, lin(0.7f, 1.05f, 1.2f, 0, 10, 25));
    private static final Preset TENDER = new Preset(NONE, sat(0.8f), con(0.85f), lin(1.05f, 1f, 0.95f, 15, 15, 15));
    private static final Preset GRASS = new Preset(NONE, lin(0.85f, 1.25f, 0.7f, 0, 0, 0));
    private static final Preset PINK = new Preset(NONE, lin(1.1f, 0.85f, 1f, 40, 0, 30));
    private static final Preset SWEET = new Preset(NONE, sat(1.1f), lin(1.05f, 0.95f, 1f, 25, 10, 25));
    private static final Preset COLOR_BOOST = new Preset(NONE, sat(1.6f));
    private static final Preset BLUE_MESSAGE = new Preset(NONE, lin(0.8f, 0.9f, 1.1f, 0, 10, 50));
    private static final Preset SOFT_BLUE = new Preset(NONE, sat(0.7f), lin(0.9f, 0.95f, 1.1f, 0, 5, 25));
    /**
     * CRYSTAL_CLEAR and HDR pair a matrix with SHARPEN; process applies the matrix to the pixels
     * before the unsharp mask.
     */
    private static final Preset CRYSTAL_CLEAR = new Preset(SHARPEN, sat(1.15f), con(1.15f));
    private static final Preset ROSE_FADE = new Preset(NONE, sat(0.7f), con(0.7f), lin(1.1f, 0.9f, 0.95f, 30, 30, 30));
    private static final Preset ROGUE = new Preset(NONE, sat(0.8f), con(1.3f), lin(1.2f, 0.85f, 0.7f, 0, 0, 0));
    private static final Preset AURA = new Preset(NONE, lin(1.05f, 0.9f, 1.15f, 15, 0, 25));
    /**
     * LOMO and RETRO darken the corners with VIGNETTE after their colour steps.
     */
    private static final Preset LOMO = new Preset(VIGNETTE, sat(1.3f), con(1.2f));
    private static final Preset SUNRISE = new Preset(NONE, lin(1.15f, 1f, 0.85f, 30, 15, 0));
    private static final Preset SUNSET = new Preset(NONE, sat(1.1f), lin(1.25f, 0.9f, 0.75f, 20, 0, 0));
    private static final Preset HDR = new Preset(SHARPEN, sat(1.3f));
    private static final Preset SAHARA = new Preset(NONE, sat(0.7f), lin(1.1f, 1f, 0.75f, 20, 10, 0));
    /**
     * SOFT_GLOW has no matrix: only the blurred screen in glow runs.
     */
    private static final Preset SOFT_GLOW = new Preset(GLOW);
    private static final Preset PEARL = new Preset(NONE, sat(0.4f), lin(1f, 1f, 1.05f, 30, 30, 30));
    private static final Preset RETRO = new Preset(VIGNETTE, sat(0.5f), con(1.1f), lin(1.1f, 1f, 0.7f, 20, 20, 0));
    private static final Preset TOASTED = new Preset(NONE, con(1.1f), lin(1.2f, 0.95f, 0.7f, 10, 0, -10));
    private static final Preset FOREST = new Preset(NONE, sat(0.8f), con(1.1f), lin(0.8f, 1.1f, 0.8f, 0, 10, 0));
    private static final Preset EARLY_SUNSHINE = new Preset(NONE, con(0.9f), lin(1.1f, 1.1f, 0.9f, 30, 25, 0));
    private static final Preset MEMORY = new Preset(NONE, sat(0.3f), con(0.8f), lin(1.05f, 1f, 0.9f, 25, 20, 10));
    private static final Preset MORNING = new Preset(NONE, sat(0.9f), lin(1.05f, 1.05f, 1f, 20, 20, 10));
    private static final Preset GEMSTONE = new Preset(NONE, sat(1.4f), con(1.1f), lin(0.95f, 1f, 1.1f, 0, 0, 0));

    /** applyFilterN: the FreeStyleFragment8 list. */
    private static final Preset[] FILTERS = {ORIGINAL, AUTO_FIX, BLACK_WHITE, GRAIN_P, SEPIA, XPRO,
            CROSS_PROCESS, FADE, INSTANT, NASHVILLE, AQUA, TENDER, GRASS, PINK, SWEET, COLOR_BOOST,
            BLUE_MESSAGE, EMERALD, SOFT_BLUE, VINTAGE, CRYSTAL_CLEAR, ROSE_FADE, ROGUE};
    /** applyEffectN: the CollageFragment3 list. */
    private static final Preset[] EFFECTS = {ORIGINAL, BLUR_P, HUE, CONTRAST, SATURATION, BRIGHTNESS,
            GAMMA_P, BLACK_WHITE, VALENTINE, INVERT, BLOOD_RED, GREEN, BLUE, TEAL, YELLOW, ROTATE_RED,
            ROTATE_GREEN, ROTATE_BLUE, ROTATE_TEAL, ROTATE_YELLOW, CHANNEL_R, CHANNEL_G, CHANNEL_B};
    /** applyPresetN: the FreeStyleFragment2 list. */
    private static final Preset[] PRESETS = {ORIGINAL, AURA, LOMO, SUNRISE, SUNSET, HDR, BLACK_WHITE,
            BRIGHTEN, DARK, SAHARA, SOFT_GLOW, PEARL, COLD, RUBY, MONO, RETRO, GOTHAM, TOASTED, FOREST,
            EARLY_SUNSHINE, MEMORY, MORNING, GEMSTONE};
    /** filterN: the FreeStyleFragment9 list. */
    private static final Preset[] LOOKS = {BLACK_WHITE, GRAY, SKETCH_P, SOFT, SEPIA, NATURE, BRIGHT,
            SUNNY, WARM, HIGHLIGHT, ANTIQUE, VINTAGE, AILEEN, RUBY, EMERALD, FADE, DIAMOND, GOTHAM,
            CHROME, SEA_GREEN, NOIR, DAWN, DENIM};
    /** effectN: the CollageFragment11 list. */
    private static final Preset[] TONES = {ORIGINAL, GRAY, SEPIA, POLAROID, POSTER, TINT_RED,
            TINT_GREEN, TINT_BLUE, TINT_CYAN, TINT_MAGENTA, INVERT, VINTAGE, WARM, COLD, CONTRAST,
            BRIGHTNESS, SATURATION, HUE, SKETCH_P, BLUR_P, GRAIN_P, EMERALD, NOIR};

    /** Per view: {bitmap before the first effect, bitmap the last effect set}. */
    private static final Map<ImageView, Bitmap[]> shown = new WeakHashMap<>();

    /** The applyFilterN effect on a bitmap, as a new bitmap of the same size (for app.filter). */
    public static Bitmap applyFilter(Bitmap bitmap, int index) {
        // Goes straight to process, so unlike show it keeps no per-view state, and index 0 still
        // yields a new copy. An index outside 0..22 throws ArrayIndexOutOfBoundsException. The
        // input bitmap is read and not changed.
        return process(bitmap, FILTERS[index]);
    }

    /**
     * applyFilter0 to applyFilter22 each pick one FILTERS entry; applyFilter0 restores the view's
     * original through ORIGINAL.
     */
    public static void applyFilter0(ImageView v) { show(v, FILTERS[0]); }
    public static void applyFilter1(ImageView v) { show(v, FILTERS[1]); }
    public static void applyFilter2(ImageView v) { show(v, FILTERS[2]); }
    public static void applyFilter3(ImageView v) { show(v, FILTERS[3]); }
    public static void applyFilter4(ImageView v) { show(v, FILTERS[4]); }
    public static void applyFilter5(ImageView v) { show(v, FILTERS[5]); }
    public static void applyFilter6(ImageView v) { show(v, FILTERS[6]); }
    public static void applyFilter7(ImageView v) { show(v, FILTERS[7]); }
    public static void applyFilter8(ImageView v) { show(v, FILTERS[8]); }
    public static void applyFilter9(ImageView v) { show(v, FILTERS[9]); }
    public static void applyFilter10(ImageView v) { show(v, FILTERS[10]); }
    public static void applyFilter11(ImageView v) { show(v, FILTERS[11]); }
    public static void applyFilter12(ImageView v) { show(v, FILTERS[12]); }
    public static void applyFilter13(ImageView v) { show(v, FILTERS[13]); }
    public static void applyFilter14(ImageView v) { show(v, FILTERS[14]); }
    public static void applyFilter15(ImageView v) { show(v, FILTERS[15]); }
    public static void applyFilter16(ImageView v) { show(v, FILTERS[16]); }
    public static void applyFilter17(ImageView v) { show(v, FILTERS[17]); }
    public static void applyFilter18(ImageView v) { show(v, FILTERS[18]); }
    public static void applyFilter19(ImageView v) { show(v, FILTERS[19]); }
    public static void applyFilter20(ImageView v) { show(v, FILTERS[20]); }
    public static void applyFilter21(ImageView v) { show(v, FILTERS[21]); }
    public static void applyFilter22(ImageView v) { show(v, FILTERS[22]); }

    /**
     * applyEffect0 to applyEffect22 pick from EFFECTS; applyEffect0 restores the original.
     */
    public static void applyEffect0(ImageView v) { show(v, EFFECTS[0]); }
    public static void applyEffect1(ImageView v) { show(v, EFFECTS[1]); }
    public static void applyEffect2(ImageView v) { show(v, EFFECTS[2]); }
    public static void applyEffect3(ImageView v) { show(v, EFFECTS[3]); }
    public static void applyEffect4(ImageView v) { show(v, EFFECTS[4]); }
    public static void applyEffect5(ImageView v) { show(v, EFFECTS[5]); }
    public static void applyEffect6(ImageView v) { show(v, EFFECTS[6]); }
    public static void applyEffect7(ImageView v) { show(v, EFFECTS[7]); }
    public static void applyEffect8(ImageView v) { show(v, EFFECTS[8]); }
    public static void applyEffect9(ImageView v) { show(v, EFFECTS[9]); }
    public static void applyEffect10(ImageView v) { show(v, EFFECTS[10]); }
    public static void applyEffect11(ImageView v) { show(v, EFFECTS[11]); }
    public static void applyEffect12(ImageView v) { show(v, EFFECTS[12]); }
    public static void applyEffect13(ImageView v) { show(v, EFFECTS[13]); }
    public static void applyEffect14(ImageView v) { show(v, EFFECTS[14]); }
    public static void applyEffect15(ImageView v) { show(v, EFFECTS[15]); }
    public static void applyEffect16(ImageView v) { show(v, EFFECTS[16]); }
    public static void applyEffect17(ImageView v) { show(v, EFFECTS[17]); }
    public static void applyEffect18(ImageView v) { show(v, EFFECTS[18]); }
    public static void applyEffect19(ImageView v) { show(v, EFFECTS[19]); }
    public static void applyEffect20(ImageView v) { show(v, EFFECTS[20]); }
    public static void applyEffect21(ImageView v) { show(v, EFFECTS[21]); }
    public static void applyEffect22(ImageView v) { show(v, EFFECTS[22]); }

    /**
     * applyPreset0 to applyPreset22 pick from PRESETS; applyPreset0 restores the original.
     */
    public static void applyPreset0(ImageView v) { show(v, PRESETS[0]); }
    public static void applyPreset1(ImageView v) { show(v, PRESETS[1]); }
    public static void applyPreset2(ImageView v) { show(v, PRESETS[2]); }
    public static void applyPreset3(ImageView v) { show(v, PRESETS[3]); }
    public static void applyPreset4(ImageView v) { show(v, PRESETS[4]); }
    public static void applyPreset5(ImageView v) { show(v, PRESETS[5]); }
    public static void applyPreset6(ImageView v) { show(v, PRESETS[6]); }
    public static void applyPreset7(ImageView v) { show(v, PRESETS[7]); }
    public static void applyPreset8(ImageView v) { show(v, PRESETS[8]); }
    public static void applyPreset9(ImageView v) { show(v, PRESETS[9]); }
    public static void applyPreset10(ImageView v) { show(v, PRESETS[10]); }
    public static void applyPreset11(ImageView v) { show(v, PRESETS[11]); }
    public static void applyPreset12(ImageView v) { show(v, PRESETS[12]); }
    public static void applyPreset13(ImageView v) { show(v, PRESETS[13]); }
    public static void applyPreset14(ImageView v) { show(v, PRESETS[14]); }
    public static void applyPreset15(ImageView v) { show(v, PRESETS[15]); }
    public static void applyPreset16(ImageView v) { show(v, PRESETS[16]); }
    public static void applyPreset17(ImageView v) { show(v, PRESETS[17]); }
    public static void applyPreset18(ImageView v) { show(v, PRESETS[18]); }
    public static void applyPreset19(ImageView v) { show(v, PRESETS[19]); }
    public static void applyPreset20(ImageView v) { show(v, PRESETS[20]); }
    public static void applyPreset21(ImageView v) { show(v, PRESETS[21]); }
    public static void applyPreset22(ImageView v) { show(v, PRESETS[22]); }

    /**
     * filter0 to filter22 pick from LOOKS, whose entry 0 is BLACK_WHITE, so unlike the other
     * families filter0 applies an effect rather than restoring the original.
     */
    public static void filter0(ImageView v) { show(v, LOOKS[0]); }
    public static void filter1(ImageView v) { show(v, LOOKS[1]); }
    public static void filter2(ImageView v) { show(v, LOOKS[2]); }
    public static void filter3(ImageView v) { show(v, LOOKS[3]); }
    public static void filter4(ImageView v) { show(v, LOOKS[4]); }
    public static void filter5(ImageView v) { show(v, LOOKS[5]); }
    public static void filter6(ImageView v) { show(v, LOOKS[6]); }
    public static void filter7(ImageView v) { show(v, LOOKS[7]); }
    public static void filter8(ImageView v) { show(v, LOOKS[8]); }
    public static void filter9(ImageView v) { show(v, LOOKS[9]); }
    public static void filter10(ImageView v) { show(v, LOOKS[10]); }
    public static void filter11(ImageView v) { show(v, LOOKS[11]); }
    public static void filter12(ImageView v) { show(v, LOOKS[12]); }
    public static void filter13(ImageView v) { show(v, LOOKS[13]); }
    public static void filter14(ImageView v) { show(v, LOOKS[14]); }
    public static void filter15(ImageView v) { show(v, LOOKS[15]); }
    public static void filter16(ImageView v) { show(v, LOOKS[16]); }
    public static void filter17(ImageView v) { show(v, LOOKS[17]); }
    public static void filter18(ImageView v) { show(v, LOOKS[18]); }
    public static void filter19(ImageView v) { show(v, LOOKS[19]); }
    public static void filter20(ImageView v) { show(v, LOOKS[20]); }
    public static void filter21(ImageView v) { show(v, LOOKS[21]); }
    public static void filter22(ImageView v) { show(v, LOOKS[22]); }

    /**
     * effect0 to effect22 pick from TONES; effect0 restores the original.
     */
    public static void effect0(ImageView v) { show(v, TONES[0]); }
    public static void effect1(ImageView v) { show(v, TONES[1]); }
    public static void effect2(ImageView v) { show(v, TONES[2]); }
    public static void effect3(ImageView v) { show(v, TONES[3]); }
    public static void effect4(ImageView v) { show(v, TONES[4]); }
    public static void effect5(ImageView v) { show(v, TONES[5]); }
    public static void effect6(ImageView v) { show(v, TONES[6]); }
    public static void effect7(ImageView v) { show(v, TONES[7]); }
    public static void effect8(ImageView v) { show(v, TONES[8]); }
    public static void effect9(ImageView v) { show(v, TONES[9]); }
    public static void effect10(ImageView v) { show(v, TONES[10]); }
    public static void effect11(ImageView v) { show(v, TONES[11]); }
    public static void effect12(ImageView v) { show(v, TONES[12]); }
    public static void effect13(ImageView v) { show(v, TONES[13]); }
    public static void effect14(ImageView v) { show(v, TONES[14]); }
    public static void effect15(ImageView v) { show(v, TONES[15]); }
    public static void effect16(ImageView v) { show(v, TONES[16]); }
    public static void effect17(ImageView v) { show(v, TONES[17]); }
    public static void effect18(ImageView v) { show(v, TONES[18]); }
    public static void effect19(ImageView v) { show(v, TONES[19]); }
    public static void effect20(ImageView v) { show(v, TONES[20]); }
    public static void effect21(ImageView v) { show(v, TONES[21]); }
    public static void effect22(ImageView v) { show(v, TONES[22]); }

    /**
     * Each of these shares its Preset object with one TONES entry, so changing a preset's steps
     * changes both entry points.
     */
    public static void pot(ImageView v) { show(v, POLAROID); }
    public static void post(ImageView v) { show(v, POSTER); }
    public static void red(ImageView v) { show(v, TINT_RED); }
    public static void green(ImageView v) { show(v, TINT_GREEN); }
    public static void blue(ImageView v) { show(v, TINT_BLUE); }
    public static void cyan(ImageView v) { show(v, TINT_CYAN); }
    public static void magenta(ImageView v) { show(v, TINT_MAGENTA); }

    /**
     * All three names pass ORIGINAL, which show handles without processing.
     */
    public static void applyNone(ImageView v) { show(v, ORIGINAL); }
    public static void applyOriginal(ImageView v) { show(v, ORIGINAL); }
    public static void applyNormal(ImageView v) { show(v, ORIGINAL); }
    /**
     * Named entry points for single presets; each shares its Preset object with any list that
     * holds it, so editing a preset changes every entry point that uses it.
     */
    public static void applyBlur(ImageView v) { show(v, BLUR_P); }
    public static void applyHue(ImageView v) { show(v, HUE); }
    public static void applyContrast(ImageView v) { show(v, CONTRAST); }
    public static void applySaturation(ImageView v) { show(v, SATURATION); }
    public static void applyBrightness(ImageView v) { show(v, BRIGHTNESS); }
    public static void applyGamma(ImageView v) { show(v, GAMMA_P); }
    public static void applyBlackWhite(ImageView v) { show(v, BLACK_WHITE); }
    public static void applyValentine(ImageView v) { show(v, VALENTINE); }
    public static void applyColorInvert(ImageView v) { show(v, INVERT); }
    public static void applyBloodRed(ImageView v) { show(v, BLOOD_RED); }
    public static void applyGreen(ImageView v) { show(v, GREEN); }
    public static void applyBlue(ImageView v) { show(v, BLUE); }
    public static void applyTeal(ImageView v) { show(v, TEAL); }
    public static void applyYellow(ImageView v) { show(v, YELLOW); }
    public static void applyRotateRed(ImageView v) { show(v, ROTATE_RED); }
    public static void applyRotateGreen(ImageView v) { show(v, ROTATE_GREEN); }
    public static void applyRotateBlue(ImageView v) { show(v, ROTATE_BLUE); }
    public static void applyRotateTeal(ImageView v) { show(v, ROTATE_TEAL); }
    public static void applyRotateYellow(ImageView v) { show(v, ROTATE_YELLOW); }
    public static void applyChannelR(ImageView v) { show(v, CHANNEL_R); }
    public static void applyChannelG(ImageView v) { show(v, CHANNEL_G); }
    public static void applyChannelB(ImageView v) { show(v, CHANNEL_B); }
    public static void applyGray(ImageView v) { show(v, GRAY); }
    public static void applySketch(ImageView v) { show(v, SKETCH_P); }
    public static void applySoft(ImageView v) { show(v, SOFT); }
    public static void applySepia(ImageView v) { show(v, SEPIA); }
    public static void applyNature(ImageView v) { show(v, NATURE); }
    public static void applyBright(ImageView v) { show(v, BRIGHT); }
    public static void applySunny(ImageView v) { show(v, SUNNY); }
    public static void applyWarm(ImageView v) { show(v, WARM); }
    public static void applyHighlight(ImageView v) { show(v, HIGHLIGHT); }
    public static void applyAntique(ImageView v) { show(v, ANTIQUE); }
    public static void applyVintage(ImageView v) { show(v, VINTAGE); }
    public static void applyAileen(ImageView v) { show(v, AILEEN); }
    public static void applyRuby(ImageView v) { show(v, RUBY); }
    public static void applyEmerald(ImageView v) { show(v, EMERALD); }
    public static void applyFade(ImageView v) { show(v, FADE); }
    public static void applyDiamond(ImageView v) { show(v, DIAMOND); }
    public static void applyGotham(ImageView v) { show(v, GOTHAM); }
    public static void applyChrome(ImageView v) { show(v, CHROME); }
    public static void applySeaGreen(ImageView v) { show(v, SEA_GREEN); }
    public static void applyNoir(ImageView v) { show(v, NOIR); }
    public static void applyDawn(ImageView v) { show(v, DAWN); }
    public static void applyDenim(ImageView v) { show(v, DENIM); }
    public static void applyAutoFix(ImageView v) { show(v, AUTO_FIX); }
    public static void applyGrain(ImageView v) { show(v, GRAIN_P); }
    public static void applyXpro(ImageView v) { show(v, XPRO); }
    public static void applyCrossProcess(ImageView v) { show(v, CROSS_PROCESS); }
    public static void applyInstant(ImageView v) { show(v, INSTANT); }
    public static void applyNashville(ImageView v) { show(v, NASHVILLE); }
    public static void applyAqua(ImageView v) { show(v, AQUA); }
    public static void applyTender(ImageView v) { show(v, TENDER); }
    public static void applyGrass(ImageView v) { show(v, GRASS); }
    public static void applyPink(ImageView v) { show(v, PINK); }
    public static void applySweet(ImageView v) { show(v, SWEET); }
    public static void applyColorBoost(ImageView v) { show(v, COLOR_BOOST); }
    public static void applyBlueMessage(ImageView v) { show(v, BLUE_MESSAGE); }
    public static void applySoftBlue(ImageView v) { show(v, SOFT_BLUE); }
    public static void applyCrystalClear(ImageView v) { show(v, CRYSTAL_CLEAR); }
    public static void applyRoseFade(ImageView v) { show(v, ROSE_FADE); }
    public static void applyRogue(ImageView v) { show(v, ROGUE); }
    public static void applyAura(ImageView v) { show(v, AURA); }
    public static void applyLomo(ImageView v) { show(v, LOMO); }
    public static void applySunrise(ImageView v) { show(v, SUNRISE); }
    public static void applySunset(ImageView v) { show(v, SUNSET); }
    public static void applyHdr(ImageView v) { show(v, HDR); }
    public static void applyBrighten(ImageView v) { show(v, BRIGHTEN); }
    public static void applyDark(ImageView v) { show(v, DARK); }
    public static void applySahara(ImageView v) { show(v, SAHARA); }
    public static void applySoftGlow(ImageView v) { show(v, SOFT_GLOW); }
    public static void applyPearl(ImageView v) { show(v, PEARL); }
    public static void applyCold(ImageView v) { show(v, COLD); }
    public static void applyMono(ImageView v) { show(v, MONO); }
    public static void applyRetro(ImageView v) { show(v, RETRO); }
    public static void applyToasted(ImageView v) { show(v, TOASTED); }
    public static void applyForest(ImageView v) { show(v, FOREST); }
    public static void applyEarlySunshine(ImageView v) { show(v, EARLY_SUNSHINE); }
    public static void applyMemory(ImageView v) { show(v, MEMORY); }
    public static void applyMorning(ImageView v) { show(v, MORNING); }
    public static void applyGemstone(ImageView v) { show(v, GEMSTONE); }

    /**
     * Applies the preset to the view's original bitmap and shows the result. A view showing no
     * image is left as it is.
     */
    private static void show(ImageView view, Preset preset) {
        // Whatever the view draws now, as a bitmap; after an earlier effect this is the bitmap
        // show set last.
        Bitmap current = bitmapOf(view.getDrawable());
        // Nothing to work on: no drawable, a drawable with no intrinsic size, or a BitmapDrawable
        // without a bitmap.
        if (current == null) {
            return;
        }
        Bitmap[] entry = shown.get(view);
        // Identity test: if the view still shows the bitmap from the last call, the stored
        // original is reused, so a second effect starts from the untouched photo rather than from
        // the first effect's output. Any other bitmap, such as a new image set by the caller,
        // becomes the new original. Example: original P, applySepia shows S; applyNoir then sees S
        // == entry[1] and processes P, not S.
        Bitmap original = entry != null && entry[1] == current ? entry[0] : current;
        // ORIGINAL is matched by reference and returns the stored bitmap itself, not a copy; every
        // other preset gets a newly allocated bitmap.
        Bitmap result = preset == ORIGINAL ? original : process(original, preset);
        view.setImageBitmap(result);
        // The entry is rewritten on every call, even for ORIGINAL, so entry[1] matches what the
        // view now shows. The map holds views weakly, so an entry goes with its view once nothing
        // else references the view; the original bitmap stays reachable as long as the entry does.
        shown.put(view, new Bitmap[]{original, result});
    }

    /**
     * Turns a drawable into a bitmap the pixel code can read, or null when that is not possible.
     */
    private static Bitmap bitmapOf(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned without copying, which is what lets show
        // compare it by identity with the bitmap it set earlier.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a positive intrinsic size, such as a plain colour drawable, which
        // reports -1, cannot be rasterised at a known size, so they count as no image.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Other drawables are drawn at intrinsic size into a new ARGB_8888 bitmap; each call makes
        // a new one, so such a view's first effect always treats it as a new original.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws into its bounds, which may be empty or sized for the view; here they
        // are set to cover the whole canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Never modifies src: its pixels are copied out, changed in the int array and written into a
     * new bitmap of the same size.
     */
    private static Bitmap process(Bitmap src, Preset preset) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        // getPixels fills one unpremultiplied ARGB int per pixel in row-major order with stride w,
        // the layout every helper below assumes.
        src.getPixels(px, 0, w, 0, 0, w, h);
        // The matrix runs before the op, so blur, sketch, sharpen and the rest see the recoloured
        // pixels.
        if (preset.matrix != null) {
            recolor(px, preset.matrix);
        }
        switch (preset.op) {
            case BLUR:
                // The radius grows with the smaller side and is never below 2: 1200x900 gives
                // 900/60 = 15, a 90-pixel side gives 2.
                blur(px, w, h, Math.max(2, Math.min(w, h) / 60));
                break;
            case SKETCH:
                sketch(px, w, h);
                break;
            case GRAIN:
                grain(px);
                break;
            case POSTERIZE:
                posterize(px);
                break;
            case GAMMA:
                // An exponent below 1 lifts dark and mid tones: 64 maps to round(255*(64/255)^0.6)
                // = 111, while 0 and 255 stay put.
                gamma(px, 0.6);
                break;
            case AUTO_LEVEL:
                autoLevel(px);
                break;
            case VIGNETTE:
                vignette(px, w, h);
                break;
            case GLOW:
                glow(px, w, h);
                break;
            case SHARPEN:
                sharpen(px, w, h);
                break;
        }
        // The result is ARGB_8888 whatever config src had.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Applies a 4x5 colour matrix to every pixel in place, alpha included, with the same row order
     * as ColorMatrix.
     */
    private static void recolor(int[] px, float[] m) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            // Rows start at m[0], m[5], m[10] and m[15] for red, green, blue and alpha; argb takes
            // alpha first, so the alpha row is passed first. Results are clamped to 0..255 and
            // truncated.
            px[i] = argb(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19],
                    m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4],
                    m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9],
                    m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
    }

    /** Two passes of a horizontal and vertical box blur. */
    private static void blur(int[] px, int w, int h, int radius) {
        // tmp receives the horizontal pass and is then blurred column-wise back into px, so after
        // each pass the result is in px again. Two box passes give each axis a smoother,
        // tent-shaped weighting than one.
        int[] tmp = new int[px.length];
        for (int pass = 0; pass < 2; pass++) {
            // Rows: w pixels per line, h lines, neighbours 1 apart, lines w apart.
            boxBlur(px, tmp, w, h, radius, 1, w);
            boxBlur(tmp, px, h, w, radius, w, 1);
        }
    }

    /** Blurs each line of src into dst with a sliding window; step is the distance between pixels of a line, next between lines. */
    private static void boxBlur(int[] src, int[] dst, int len, int lines, int radius, int step, int next) {
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            // Running sums of the channels inside the window and the count n of pixels in it.
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            // Seeds the window with pixels 0..radius-1, so the first loop step only has to add
            // pixel radius to cover [0, radius].
            for (int k = 0; k < Math.min(len, radius); k++) {
                int c = src[base + k * step];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
            // The window for pixel i is [i-radius, i+radius] cut to the line; each step adds the
            // pixel entering on the right and drops the one leaving on the left, so the cost per
            // pixel does not depend on radius. With radius 2: i=0 covers 0..2 (n=3), i=2 covers
            // 0..4 (n=5), i=3 covers 1..5.
            for (int i = 0; i < len; i++) {
                if (i + radius < len) {
                    int c = src[base + (i + radius) * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                if (i - radius - 1 >= 0) {
                    int c = src[base + (i - radius - 1) * step];
                    a -= c >>> 24;
                    r -= (c >> 16) & 0xff;
                    g -= (c >> 8) & 0xff;
                    b -= c & 0xff;
                    n--;
                }
                // Dividing by the real count n, not 2*radius+1, keeps edges from darkening where
                // the window is cut; n is at least 1 because pixel i is always inside. Integer
                // division truncates.
                dst[base + i * step] = argb(a / n, r / n, g / n, b / n);
            }
        }
    }

    /** Pencil sketch of the grey image: dark where the brightness changes, white elsewhere. */
    private static void sketch(int[] px, int w, int h) {
        // Reads from a copy because px is overwritten while neighbours are still needed.
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only the low byte is read: after SKETCH_P's grey step all three channels hold
                // the same brightness.
                int c = src[y * w + x] & 0xff;
                // Edge pixels compare with themselves, giving a difference of 0 on the last column
                // and row.
                int right = src[y * w + Math.min(w - 1, x + 1)] & 0xff;
                int down = src[Math.min(h - 1, y + 1) * w + x] & 0xff;
                // The right and down differences are summed, tripled, capped at 255 and inverted:
                // c=100, right=120, down=90 gives 3*(20+10) = 90 and v=165; a flat area gives 255
                // (white).
                int v = 255 - Math.min(255, 3 * (Math.abs(c - right) + Math.abs(c - down)));
                // Alpha is kept from the source pixel.
                px[y * w + x] = argb(src[y * w + x] >>> 24, v, v, v);
            }
        }
    }

    private static void grain(int[] px) {
        // The seed is fixed, so the same image always gets the same noise and reapplying the
        // effect gives identical output.
        Random random = new Random(7);
        for (int i = 0; i < px.length; i++) {
            // One offset from -30 to 30 per pixel, added equally to R, G and B so the noise
            // changes brightness, not hue; argb clamps the sums.
            int n = random.nextInt(61) - 30;
            int c = px[i];
            px[i] = argb(c >>> 24, ((c >> 16) & 0xff) + n, ((c >> 8) & 0xff) + n, (c & 0xff) + n);
        }
    }

    /** Four levels per channel. */
    private static void posterize(int[] px) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // v/64*85 maps 0..63 to 0, 64..127 to 85, 128..191 to 170 and 192..255 to 255; the
            // integer division must happen before the multiply.
            px[i] = argb(c >>> 24, ((c >> 16) & 0xff) / 64 * 85, ((c >> 8) & 0xff) / 64 * 85, (c & 0xff) / 64 * 85);
        }
    }

    /**
     * Raises each colour channel to the given power on a 0..1 scale; alpha is kept.
     */
    private static void gamma(int[] px, double gamma) {
        // A 256-entry table computes the power once per level instead of once per pixel channel.
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = (int) Math.round(255 * Math.pow(i / 255.0, gamma));
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = argb(c >>> 24, lut[(c >> 16) & 0xff], lut[(c >> 8) & 0xff], lut[c & 0xff]);
        }
    }

    /** Stretches the darkest and brightest channel values of the picture to 0 and 255. */
    private static void autoLevel(int[] px) {
        // lo and hi are the extremes over the R, G and B bytes of all pixels together (alpha is
        // skipped), so every channel gets the same stretch and the colour balance stays.
        int lo = 255, hi = 0;
        for (int c : px) {
            for (int shift = 0; shift <= 16; shift += 8) {
                int v = (c >> shift) & 0xff;
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        }
        // lo=20, hi=220 gives scale 1.275 and offset -25.5: 20 maps to 0, 120 to 127.5 (stored as
        // 127), 220 to 255.
        float scale = hi > lo ? 255f / (hi - lo) : 1f;
        // The stretch is expressed as a matrix so recolor does the per-pixel work and the
        // clamping.
        recolor(px, lin(scale, scale, scale, -lo * scale, -lo * scale, -lo * scale).getArray());
    }

    /** Darkens the corners. */
    private static void vignette(int[] px, int w, int h) {
        // max is the squared distance from the centre to a corner.
        float cx = w / 2f, cy = h / 2f;
        float max = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The factor falls with squared distance from 1 at the centre to 0.3 at the
                // corners: on a 100x100 picture corner (0,0) gives 5000/5000 and f=0.3, and
                // (25,25), halfway out on the diagonal, gives 1-0.7*0.25 = 0.825.
                float f = 1f - 0.7f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                int c = px[y * w + x];
                // Colour channels are scaled, alpha is not.
                px[y * w + x] = argb(c >>> 24, ((c >> 16) & 0xff) * f, ((c >> 8) & 0xff) * f, (c & 0xff) * f);
            }
        }
    }

    /** Screens a blurred copy over the picture. */
    private static void glow(int[] px, int w, int h) {
        // The blur works on a copy so the sharp pixels are still there for the blend; its radius
        // is twice that of the plain blur (min side / 30, at least 2).
        int[] soft = px.clone();
        blur(soft, w, h, Math.max(2, Math.min(w, h) / 30));
        for (int i = 0; i < px.length; i++) {
            int c = px[i], s = soft[i];
            // Screen per channel, with alpha from the sharp pixel.
            px[i] = argb(c >>> 24, screen((c >> 16) & 0xff, (s >> 16) & 0xff),
                    screen((c >> 8) & 0xff, (s >> 8) & 0xff), screen(c & 0xff, s & 0xff));
        }
    }

    /** Unsharp mask: adds the difference to a blurred copy. */
    private static void sharpen(int[] px, int w, int h) {
        // The radius is small (min side / 100, at least 1), so only fine detail is boosted.
        int[] soft = px.clone();
        blur(soft, w, h, Math.max(1, Math.min(w, h) / 100));
        for (int i = 0; i < px.length; i++) {
            int c = px[i], s = soft[i];
            // 2*c - s is c plus the difference c - s: c=120 over a blur of 100 becomes 140, and
            // argb clamps any overshoot to 0..255.
            px[i] = argb(c >>> 24, 2 * ((c >> 16) & 0xff) - ((s >> 16) & 0xff),
                    2 * ((c >> 8) & 0xff) - ((s >> 8) & 0xff), 2 * (c & 0xff) - (s & 0xff));
        }
    }

    /**
     * Screen blend, never darker than either input: 100 screened with 150 gives 255 - 155*105/255
     * = 255 - 63 = 192 with integer division.
     */
    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }

    /**
     * Packs four values, each clamped, into one ARGB int with alpha in the top byte.
     */
    private static int argb(float a, float r, float g, float b) {
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /**
     * Clamps to 0..255 and truncates toward zero, so 127.9 becomes 127.
     */
    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    /**
     * setSaturation: 0 gives grey, 1 leaves the colour, above 1 strengthens it.
     */
    private static ColorMatrix sat(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    /** Scales each channel and adds an offset (0..255). */
    private static ColorMatrix lin(float r, float g, float b, float ro, float go, float bo) {
        // Scales sit on the diagonal and offsets in the fifth column; the alpha row stays
        // identity. lin(1, 1, 1, 40, 40, 40) turns 100 into 140.
        return new ColorMatrix(new float[]{r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo, 0, 0, 0, 1, 0});
    }

    /** Contrast around mid grey. */
    private static ColorMatrix con(float c) {
        // The offset is chosen so that 128 maps to itself: with c=1.5, o=-64, so 200 becomes 236
        // and 50 becomes 11.
        float o = 128 * (1 - c);
        return lin(c, c, c, o, o, o);
    }

    /** Rotation of the colours around one channel's axis (0 red, 1 green, 2 blue). */
    private static ColorMatrix rot(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        // Axis 0 rotates green and blue around red, 1 red and blue around green, 2 red and green
        // around blue; the axis channel passes through.
        m.setRotate(axis, degrees);
        return m;
    }

    /** Hue rotation that keeps the luminance. */
    private static ColorMatrix hue(float degrees) {
        float cos = (float) Math.cos(Math.toRadians(degrees));
        float sin = (float) Math.sin(Math.toRadians(degrees));
        // Luminance weights for R, G and B; they sum to 1.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // At 0 degrees (cos 1, sin 0) the matrix is the identity. In every row the weights sum to
        // 1 for any angle, because the cos terms cancel and the sin terms add to zero, so greys
        // stay the same grey and only coloured pixels turn.
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.14f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
