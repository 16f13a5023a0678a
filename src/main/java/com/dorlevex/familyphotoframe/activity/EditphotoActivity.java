/*
 * Runs the multi-photo frame editor. onCreate turns the intent's photo paths into slot Uris, image
 * strings and decoded bitmaps, copies them into static fields of BitmapBlender and of the frame
 * fragment classes, then lists the frames for that photo count and shows the first. Each tool
 * button, slider move, filter, blend or sticker choice passes through an instanceof chain on the
 * shown fragment to that class's own static method. Crop and gallery results return through
 * onActivityResult, which stores them in the static editedUri fields and sets the flags the shown
 * fragment reads on resume. Save captures the frame container into BitmapBlender.editedBitmap for
 * ShareImageActivity.
 */
package com.dorlevex.familyphotoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import app.adapters.AssetFrameAdapter;
import app.adapters.EffectAdapter;
import app.adapters.StickerListAdapter;
import app.adapters.ThumbnailListAdapter;
import app.effects.BitmapBlender;
import app.filter.BitmapFilter;
import app.filter.EffectFilter;
import app.photo.frame.FrameFragment3_1;
import app.photo.frame.FrameFragment3_2;
import app.photo.frame.FrameFragment4_1;
import app.photo.frame.FrameFragment4_2;
import app.photo.frame.FrameFragment4_3;
import app.photo.frame.FrameFragment4_4;
import app.photo.frame.FrameFragment4_5;
import app.photo.frame.FrameFragment4_6;
import app.photo.frame.FrameFragment4_7;
import app.photo.frame.FrameFragment5_1;
import app.photo.frame.FrameFragment5_2;
import app.photo.frame.FrameFragment5_3;
import app.photo.frame.FrameFragment5_4;
import app.photo.frame.FrameFragment5_5;
import app.photo.frame.FrameFragment5_6;
import app.photo.frame.FrameFragment5_7;
import app.photo.frame.FrameFragment6_1;
import app.photo.frame.FrameFragment6_2;
import app.photo.frame.FrameFragment6_3;
import app.photo.frame.FrameFragment8_1;
import app.photo.frame.model.FrameListener;
import app.photo.frame.model.FrameThumbnail;

/**
 * Photo-frame editor. It is opened with the "KEY_DATA_RESULT" string list of 3, 4, 5, 6 or 8
 * photo paths, lists the frames made for that many photos and shows the chosen frame's fragment.
 * The frame fragments keep their state in static fields and read the static members below; the
 * tool buttons call the shown fragment's static methods.
 */
public class EditphotoActivity extends AppCompatActivity implements View.OnClickListener, FrameListener,
        EffectAdapter.EffectSelectListener, AssetFrameAdapter.BitmapCallback,
        StickerListAdapter.StickerSelectListener {

    /**
     * Request codes of the crops the fragments start for slots 1 to 8, and of the gallery picks
     * they start on this activity to replace the photo of slots 1 to 8.
     */
    public static final int[] CROP_CODES = {2, 3, 4, 5, 6, 7, 11, 12};
    /**
     * Slot N uses CROP_CODES[N - 1] and PICK_CODES[N - 1]. The sixteen values and the text
     * screen's code 1 are all distinct, so onActivityResult maps any code to at most one slot and
     * one kind of result. For example, 11 is the crop of slot 7 and 13 the gallery pick for slot
     * 4. A new code must stay clear of every value here and of 1.
     */
    public static final int[] PICK_CODES = {8, 9, 10, 13, 14, 15, 16, 17};
    /**
     * The photo of slots 1 to 8 as a URI string. onCreate sets them from the photo paths, a
     * fragment sets one when it picks a photo for an empty slot, and every frame fragment fills
     * its slots from them when it is shown. "" leaves a slot empty.
     */
    public static String editImage = "", editImage2 = "", editImage3 = "", editImage4 = "",
            editImage5 = "", editImage6 = "", editImage7 = "", editImage8 = "";
    /**
     * The result of the last crop or gallery replacement of slots 1 to 8. The shown fragment
     * reloads its selected slot from it on resume.
     */
    public static Uri editedUri1, editedUri2, editedUri3, editedUri4, editedUri5, editedUri6,
            editedUri7, editedUri8;
    /**
     * Set when a crop result waits in editedUriN, and when a replacement picked from the
     * gallery does. The fragment that reloads the slot clears the flag.
     */
    public static boolean slotImageUpdated;
    /**
     * onActivityResult sets slotImageReplaced only after editedUriN, slotUris, the edit image
     * string and every frame's Uri fields already hold the picked photo. A fragment that sees the
     * flag can therefore read any of them.
     */
    public static boolean slotImageReplaced;
    /**
     * The slot (1 to 8) the fragments last selected or filled.
     */
    public static int selectedSlot;
    /**
     * 0 when the filter list was opened from the main tools (the filter goes to every slot), 1
     * when it was opened from the photo tools (only the selected slot).
     */
    public static int filterMode;
    /**
     * Every photo the fragments picked for an empty slot, as URI strings.
     */
    public static ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * The measured size of the frame, set on its first pre-draw.
     */
    public static final int[] frameWidth = new int[1];
    /**
     * These are one-element arrays, so the static final references never change while the pre-draw
     * listener in bindViews writes the size into them. Both read 0 until the frame container has
     * been measured once. They are never reset, so a later editor keeps the last stored size until
     * its own first pre-draw.
     */
    public static final int[] frameHeight = new int[1];
    /**
     * The tools of the selected photo, shown when a fragment reports a selected slot.
     */
    public static LinearLayout photoTools;

    /**
     * These are file paths from the starting intent, in slot order, so entry i becomes slot i + 1.
     * Only the first eight are ever read.
     */
    public ArrayList<String> photoPaths;
    /**
     * The photo of slots 1 to 8, which setSlotUris gives every frame.
     */
    public Uri[] slotUris = new Uri[8];
    /**
     * The number of photos, which chooses the frames listed. It is read only in onCreate.
     */
    public int photoCount;
    /**
     * The frame fragment shown. Every tool goes to its class.
     */
    public Fragment frame;
    /**
     * The frame fragments are put into this container by replace, and save captures it. Its first
     * measured size fills frameWidth and frameHeight.
     */
    public FrameLayout photoFrame;
    /**
     * This is the horizontal list of frame thumbnails. Its adapter is given this activity as its
     * FrameListener, which leads to onFrameSelected.
     */
    public RecyclerView frameRecycler;
    /**
     * At most one of the filter, blend and sticker panels is visible at a time, because showPanel
     * sets all three together.
     */
    public RecyclerView filterRecycler;
    public RecyclerView blendRecycler;
    public RecyclerView stickerRecycler;
    /**
     * Every progress change of this slider goes to setRotationProgress and from there to the shown
     * frame.
     */
    public SeekBar rotationSeekBar;
    /**
     * listAssets uses it to read the names in the blend and sticker asset folders.
     */
    public AssetManager assetManager;

    /**
     * Loads the photo at path (a URI string) into a slot of the shown frame.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        // Picasso loads the photo asynchronously, so the view is filled later. It is resized to a
        // 700 by 700 target rather than loaded at full resolution, and the launcher icon shows
        // while loading and when the load fails.
        Picasso.get().load(path).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(imageView);
    }

    @Override
    protected void onDestroy() {
        // photoTools is static, and a newer editor may already have bound its own panel. It is
        // cleared only when it still refers to this activity's view, so another editor's tools
        // stay in place and this destroyed activity's view is not kept alive by the static.
        if (photoTools == findViewById(R.id.photo_tools)) {
            photoTools = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the fragments when a slot is selected: shows the tools of the selected photo.
     */
    public static void onSlotSelected() {
        // This needs photoTools bound by bindViews of a live editor. After onDestroy clears it,
        // the field is null and this call throws NullPointerException.
        photoTools.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up any view, and getAssets must be ready
        // before listAssets runs.
        setContentView(R.layout.activity_editphoto);
        assetManager = getAssets();

        // The starting intent must carry the list; its size is the photo count.
        photoPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        // getStringArrayListExtra returns null when the extra is absent, and size() then throws.
        // The count must be 3, 4, 5, 6 or 8, or setupFrameList finds no frames to show.
        photoCount = photoPaths.size();
        // Slot N shows photo N. Its full-size bitmap is the BitmapBlender source that the filters
        // and blends of the fragments read.
        String[] images = new String[8];
        Bitmap[] bitmaps = new Bitmap[8];
        // Slots past the photo count get a null Uri, an empty image string and a null bitmap. With
        // 4 photos, i = 0 to 3 take paths 0 to 3, and i = 4 to 7 take the empty values. Paths
        // beyond the eighth are never read.
        for (int i = 0; i < 8; i++) {
            slotUris[i] = i < photoCount ? Uri.fromFile(new File(photoPaths.get(i))) : null;
            images[i] = i < photoCount ? slotUris[i].toString() : "";
            // decodeFile loads the photo at full resolution and returns null when the file can't
            // be decoded. A slot's source can therefore be null even within the photo count, while
            // its Uri and string are still set.
            bitmaps[i] = i < photoCount ? BitmapFactory.decodeFile(photoPaths.get(i)) : null;
        }
        // setEditImages reads all eight entries, which is why images always has length 8, empty
        // strings included.
        setEditImages(images);
        // Each slot's blend source is the same Bitmap object that frame 8_1 and 5_7 receive below,
        // not a copy, so editing one Bitmap in place is seen through every field that holds it.
        BitmapBlender.firstBitmap = bitmaps[0];
        BitmapBlender.secondBitmap = bitmaps[1];
        BitmapBlender.thirdBitmap = bitmaps[2];
        BitmapBlender.fourthBitmap = bitmaps[3];
        BitmapBlender.fifthBitmap = bitmaps[4];
        BitmapBlender.sixthBitmap = bitmaps[5];
        BitmapBlender.seventhBitmap = bitmaps[6];
        BitmapBlender.eighthBitmap = bitmaps[7];
        // Frame 8_1's filter and 5_7's filter and blend read the frame's own bitmaps, which a
        // photo picked into a slot sets as well.
        FrameFragment8_1.slotBitmap1 = bitmaps[0]; FrameFragment8_1.slotBitmap2 = bitmaps[1];
        FrameFragment8_1.slotBitmap3 = bitmaps[2]; FrameFragment8_1.slotBitmap4 = bitmaps[3];
        FrameFragment8_1.slotBitmap5 = bitmaps[4]; FrameFragment8_1.slotBitmap6 = bitmaps[5];
        FrameFragment8_1.slotBitmap7 = bitmaps[6]; FrameFragment8_1.slotBitmap8 = bitmaps[7];
        // Frame 5_7 has five slots, so only bitmaps 0 to 4 are passed to it.
        FrameFragment5_7.firstBitmap = bitmaps[0]; FrameFragment5_7.secondBitmap = bitmaps[1];
        FrameFragment5_7.thirdBitmap = bitmaps[2]; FrameFragment5_7.fourthBitmap = bitmaps[3];
        FrameFragment5_7.fifthBitmap = bitmaps[4];

        // The order matters. setSlotUris needs slotUris already filled. bindViews must run before
        // setupFrameList, because setupFrameList uses frameRecycler and onFrameSelected hides
        // photoTools. The frame is shown only after its statics are set, so its slots read this
        // editor's photos.
        setSlotUris();
        bindViews();
        setupFrameList();
        // The three panels scroll horizontally. Each adapter is given this activity, which
        // implements its select listener, so choices come back to onEffectSelected,
        // onBlendSelected or onStickerSelected.
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(new EffectAdapter(this));
        blendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // listAssets gives the file names in each asset folder, or null if listing fails. The
        // folder name is also passed to the adapter with the names.
        blendRecycler.setAdapter(new AssetFrameAdapter(this, listAssets("blend"), "blend"));
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(new StickerListAdapter(this, listAssets("sticker"), "sticker"));
    }

    /**
     * Swaps the photo and the blend source of slots a and b (0 for slot 1), which a photo dragged
     * onto another slot takes along; the frame swaps its own Uris and bitmaps.
     */
    public static void swapSlots(int a, int b) {
        // editImages returns a new array, so the swap takes effect only once setEditImages writes
        // the array back below.
        String[] images = editImages();
        Bitmap[] sources = {BitmapBlender.firstBitmap, BitmapBlender.secondBitmap, BitmapBlender.thirdBitmap,
                BitmapBlender.fourthBitmap, BitmapBlender.fifthBitmap, BitmapBlender.sixthBitmap,
                BitmapBlender.seventhBitmap, BitmapBlender.eighthBitmap};
        // For swapSlots(0, 2), editImage and editImage3 trade places, and so do
        // BitmapBlender.firstBitmap and thirdBitmap. The activity's slotUris and the frames' Uri
        // fields are not touched here. a and b must both be 0 to 7, and a equal to b leaves
        // everything as it was.
        swap(images, a, b);
        swap(sources, a, b);
        setEditImages(images);
        BitmapBlender.firstBitmap = sources[0]; BitmapBlender.secondBitmap = sources[1];
        BitmapBlender.thirdBitmap = sources[2]; BitmapBlender.fourthBitmap = sources[3];
        BitmapBlender.fifthBitmap = sources[4]; BitmapBlender.sixthBitmap = sources[5];
        BitmapBlender.seventhBitmap = sources[6]; BitmapBlender.eighthBitmap = sources[7];
    }

    /**
     * The photos of slots 1 to 8 (editImage to editImage8), which the frames show.
     */
    public static String[] editImages() {
        // Each call builds a fresh array in slot order, so writing into it changes no field until
        // the array goes through setEditImages.
        return new String[]{editImage, editImage2, editImage3, editImage4, editImage5, editImage6, editImage7, editImage8};
    }

    /**
     * This copies the first eight entries into editImage to editImage8 in that order. A shorter
     * array sets the fields up to its length, then throws ArrayIndexOutOfBoundsException.
     */
    public static void setEditImages(String[] images) {
        editImage = images[0]; editImage2 = images[1]; editImage3 = images[2]; editImage4 = images[3];
        editImage5 = images[4]; editImage6 = images[5]; editImage7 = images[6]; editImage8 = images[7];
    }

    /**
     * Exchanges two entries in place through a temporary, so the same method serves the String and
     * Bitmap arrays. Equal indexes leave the array unchanged.
     */
    public static <T> void swap(T[] values, int a, int b) {
        T value = values[a];
        values[a] = values[b];
        values[b] = value;
    }

    /**
     * The frames keep the photo of each slot in static Uris, which their crops and single-slot
     * tools use and a photo picked into the slot sets. Slot N holds slotUris[N - 1]: the Nth photo
     * handed in, or the one Change put in its place; none of an earlier editor stays.
     */
    public void setSlotUris() {
        // Only slotUris is read, so this must run again whenever an entry changes, as
        // onActivityResult does after a gallery pick. Each frame class gets as many entries as it
        // has slots: the three-photo frames get u[0] to u[2], and 8_1 gets all eight. Entries past
        // the photo count are null, so with 4 photos every fifth to eighth Uri field below is set
        // to null.
        Uri[] u = slotUris;
        FrameFragment3_1.uri1 = u[0]; FrameFragment3_1.uri2 = u[1]; FrameFragment3_1.uri3 = u[2];
        FrameFragment3_2.photoUri1 = u[0]; FrameFragment3_2.photoUri2 = u[1]; FrameFragment3_2.photoUri3 = u[2];
        FrameFragment4_1.photoUri1 = u[0]; FrameFragment4_1.photoUri2 = u[1];
        FrameFragment4_1.photoUri3 = u[2]; FrameFragment4_1.photoUri4 = u[3];
        FrameFragment4_2.slotUri1 = u[0]; FrameFragment4_2.slotUri2 = u[1];
        FrameFragment4_2.slotUri3 = u[2]; FrameFragment4_2.slotUri4 = u[3];
        FrameFragment4_3.uri1 = u[0]; FrameFragment4_3.uri2 = u[1];
        FrameFragment4_3.uri3 = u[2]; FrameFragment4_3.uri4 = u[3];
        FrameFragment4_4.image1Uri = u[0]; FrameFragment4_4.image2Uri = u[1];
        FrameFragment4_4.image3Uri = u[2]; FrameFragment4_4.image4Uri = u[3];
        FrameFragment4_5.firstUri = u[0]; FrameFragment4_5.secondUri = u[1];
        FrameFragment4_5.thirdUri = u[2]; FrameFragment4_5.fourthUri = u[3];
        FrameFragment4_6.photoUri1 = u[0]; FrameFragment4_6.photoUri2 = u[1];
        FrameFragment4_6.photoUri3 = u[2]; FrameFragment4_6.photoUri4 = u[3];
        FrameFragment4_7.imageUri1 = u[0]; FrameFragment4_7.imageUri2 = u[1];
        FrameFragment4_7.imageUri3 = u[2]; FrameFragment4_7.imageUri4 = u[3];
        FrameFragment5_1.uri1 = u[0]; FrameFragment5_1.uri2 = u[1]; FrameFragment5_1.uri3 = u[2];
        FrameFragment5_1.uri4 = u[3]; FrameFragment5_1.uri5 = u[4];
        FrameFragment5_2.firstUri = u[0]; FrameFragment5_2.secondUri = u[1]; FrameFragment5_2.thirdUri = u[2];
        FrameFragment5_2.fourthUri = u[3]; FrameFragment5_2.fifthUri = u[4];
        FrameFragment5_3.firstImageUri = u[0]; FrameFragment5_3.secondImageUri = u[1];
        FrameFragment5_3.thirdImageUri = u[2]; FrameFragment5_3.fourthImageUri = u[3];
        FrameFragment5_3.fifthImageUri = u[4];
        FrameFragment5_4.photoUri1 = u[0]; FrameFragment5_4.photoUri2 = u[1];
        FrameFragment5_4.photoUri3 = u[2]; FrameFragment5_4.photoUri4 = u[3];
        FrameFragment5_4.photoUri5 = u[4];
        FrameFragment5_5.slot1Uri = u[0]; FrameFragment5_5.slot2Uri = u[1]; FrameFragment5_5.slot3Uri = u[2];
        FrameFragment5_5.slot4Uri = u[3]; FrameFragment5_5.slot5Uri = u[4];
        FrameFragment5_6.uri1 = u[0]; FrameFragment5_6.uri2 = u[1]; FrameFragment5_6.uri3 = u[2];
        FrameFragment5_6.uri4 = u[3]; FrameFragment5_6.uri5 = u[4];
        FrameFragment5_7.uri1 = u[0]; FrameFragment5_7.uri2 = u[1]; FrameFragment5_7.uri3 = u[2];
        FrameFragment5_7.uri4 = u[3]; FrameFragment5_7.uri5 = u[4];
        FrameFragment6_1.photoUri1 = u[0]; FrameFragment6_1.photoUri2 = u[1];
        FrameFragment6_1.photoUri3 = u[2]; FrameFragment6_1.photoUri4 = u[3];
        FrameFragment6_1.photoUri5 = u[4]; FrameFragment6_1.photoUri6 = u[5];
        FrameFragment6_2.photoUri1 = u[0]; FrameFragment6_2.photoUri2 = u[1]; FrameFragment6_2.photoUri3 = u[2];
        FrameFragment6_2.photoUri4 = u[3]; FrameFragment6_2.photoUri5 = u[4]; FrameFragment6_2.photoUri6 = u[5];
        FrameFragment6_3.photoUri1 = u[0]; FrameFragment6_3.photoUri2 = u[1]; FrameFragment6_3.photoUri3 = u[2];
        FrameFragment6_3.photoUri4 = u[3]; FrameFragment6_3.photoUri5 = u[4]; FrameFragment6_3.photoUri6 = u[5];
        FrameFragment8_1.slotUri1 = u[0]; FrameFragment8_1.slotUri2 = u[1]; FrameFragment8_1.slotUri3 = u[2];
        FrameFragment8_1.slotUri4 = u[3]; FrameFragment8_1.slotUri5 = u[4]; FrameFragment8_1.slotUri6 = u[5];
        FrameFragment8_1.slotUri7 = u[6]; FrameFragment8_1.slotUri8 = u[7];
    }

    /**
     * This must follow setContentView. It fills photoTools, which onFrameSelected, onSlotSelected
     * and onDestroy rely on, and the panel fields that showPanel compares against.
     */
    public void bindViews() {
        photoFrame = findViewById(R.id.frameLayout);
        photoTools = findViewById(R.id.photo_tools);
        frameRecycler = findViewById(R.id.frame_recycle);
        filterRecycler = findViewById(R.id.filter_recycle);
        blendRecycler = findViewById(R.id.blend_recycle);
        stickerRecycler = findViewById(R.id.sticker_recycle);
        rotationSeekBar = findViewById(R.id.roted_img_seek);
        // All thirteen tool buttons share this activity as listener, and onClick tells them apart
        // by view id.
        int[] buttons = {R.id.filters_btn, R.id.roted_img, R.id.crop_btn, R.id.change_btn, R.id.del_btn,
                R.id.horizontal_btn, R.id.vertical_btn, R.id.filter_btn, R.id.blend, R.id.sticker_btn,
                R.id.text_btn, R.id.save_img, R.id.swap_btn};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so progress set in code reaches the shown frame just as
                // a drag does. The raw progress is passed on unconverted.
                setRotationProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        photoFrame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs on one pre-draw only. Later layout
                // changes don't update the stored size.
                photoFrame.getViewTreeObserver().removeOnPreDrawListener(this);
                frameWidth[0] = photoFrame.getMeasuredWidth();
                frameHeight[0] = photoFrame.getMeasuredHeight();
                // Returning true lets this draw pass go ahead with no further delay.
                return true;
            }
        });
    }

    /**
     * AssetManager.list throws IOException on failure. The exception is printed, and null is
     * returned and passed as it is to the adapter. An existing but empty folder gives an empty
     * array instead.
     */
    public String[] listAssets(String folder) {
        String[] names = null;
        try {
            names = assetManager.list(folder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Lists the frames for the photo count, in frame-number order, and shows the first.
     */
    public void setupFrameList() {
        ArrayList<FrameThumbnail> frames = new ArrayList<>();
        // Each photo count adds its own frames in frame-number order, with a new fragment per
        // entry. A count of 7, or any value other than 3, 4, 5, 6 or 8, adds none, and
        // frames.get(0) below then throws IndexOutOfBoundsException. For example, 5 photos give
        // seven entries, 5_1 to 5_7.
        if (photoCount == 3) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_3_1), new FrameFragment3_1()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_3_2), new FrameFragment3_2()));
        }
        if (photoCount == 4) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_1), new FrameFragment4_1()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_2), new FrameFragment4_2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_3), new FrameFragment4_3()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_4), new FrameFragment4_4()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_5), new FrameFragment4_5()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_6), new FrameFragment4_6()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_7), new FrameFragment4_7()));
        }
        if (photoCount == 5) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_1), new FrameFragment5_1()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_2), new FrameFragment5_2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_3), new FrameFragment5_3()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_4), new FrameFragment5_4()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_5), new FrameFragment5_5()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_6), new FrameFragment5_6()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_7), new FrameFragment5_7()));
        }
        if (photoCount == 6) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_1), new FrameFragment6_1()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_2), new FrameFragment6_2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_3), new FrameFragment6_3()));
        }
        if (photoCount == 8) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_8_1), new FrameFragment8_1()));
        }
        // The adapter is given this activity as FrameListener. A fresh list replaces any earlier
        // adapter.
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameRecycler.setAdapter(new ThumbnailListAdapter(frames, this));
        // The adapter's selection is static: it is set to the frame shown here.
        ThumbnailListAdapter.selectedPosition = 0;
        // The first frame is shown at once through onFrameSelected, the same FrameListener method
        // the adapter is given, so selection flags and photo tools are reset the same way.
        onFrameSelected(frames.get(0).frame);
    }

    /**
     * Each call decodes the whole drawable into a new Bitmap on the calling thread. setupFrameList
     * calls it once per listed frame, up to seven times for 4 or 5 photos.
     */
    public Bitmap thumbnail(int drawable) {
        return BitmapFactory.decodeResource(getResources(), drawable);
    }

    @Override
    public void onFrameSelected(Fragment frame) {
        // frame is set before the transaction, so tool dispatch targets the new class right away,
        // although commit only schedules the replace.
        this.frame = frame;
        // A frame is shown with no slot selected, so the tools of the selected photo go.
        photoTools.setVisibility(View.GONE);
        // The flags are cleared before the new fragment is created, so its onCreateView starts
        // with no slot selected, even if the same class was shown before.
        clearSelection();
        // replace removes the earlier frame fragment from frameLayout. commit performs the change
        // asynchronously on the main thread, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, frame).commit();
    }

    /**
     * The frames keep the flags of their selected slot in statics, which their tools read and
     * some frames' onCreateView acts on (it flips the selected slot); this clears them all.
     */
    public void clearSelection() {
        // The flags are static and outlive both the fragments and this activity, so every frame
        // class is reset here, not only the shown one. Each class has two sets of flags, one per
        // slot.
        FrameFragment3_1.selected1 = FrameFragment3_1.selected2 = FrameFragment3_1.selected3 = false;
        FrameFragment3_1.pending1 = FrameFragment3_1.pending2 = FrameFragment3_1.pending3 = false;
        FrameFragment3_2.slot1Active = FrameFragment3_2.slot2Active = FrameFragment3_2.slot3Active = false;
        FrameFragment3_2.slot1Selected = FrameFragment3_2.slot2Selected = FrameFragment3_2.slot3Selected = false;
        FrameFragment4_1.slot1Selected = FrameFragment4_1.slot2Selected =
                FrameFragment4_1.slot3Selected = FrameFragment4_1.slot4Selected = false;
        FrameFragment4_1.slot1Ready = FrameFragment4_1.slot2Ready = FrameFragment4_1.slot3Ready =
                FrameFragment4_1.slot4Ready = false;
        FrameFragment4_2.slot1Focused = FrameFragment4_2.slot2Focused = FrameFragment4_2.slot3Focused =
                FrameFragment4_2.slot4Focused = false;
        FrameFragment4_2.slot1Active = FrameFragment4_2.slot2Active = FrameFragment4_2.slot3Active =
                FrameFragment4_2.slot4Active = false;
        FrameFragment4_3.selected1 = FrameFragment4_3.selected2 = FrameFragment4_3.selected3 =
                FrameFragment4_3.selected4 = false;
        FrameFragment4_3.editing1 = FrameFragment4_3.editing2 = FrameFragment4_3.editing3 =
                FrameFragment4_3.editing4 = false;
        FrameFragment4_4.selectedImage1 = FrameFragment4_4.selectedImage2 =
                FrameFragment4_4.selectedImage3 = FrameFragment4_4.selectedImage4 = false;
        FrameFragment4_4.image1Pending = FrameFragment4_4.image2Pending =
                FrameFragment4_4.image3Pending = FrameFragment4_4.image4Pending = false;
        FrameFragment4_5.firstSelected = FrameFragment4_5.secondSelected =
                FrameFragment4_5.thirdSelected = FrameFragment4_5.fourthSelected = false;
        FrameFragment4_5.firstSlotActive = FrameFragment4_5.secondSlotActive =
                FrameFragment4_5.thirdSlotActive = FrameFragment4_5.fourthSlotActive = false;
        FrameFragment4_6.slot1Active = FrameFragment4_6.slot2Active = FrameFragment4_6.slot3Active =
                FrameFragment4_6.slot4Active = false;
        FrameFragment4_6.image1Selected = FrameFragment4_6.image2Selected = FrameFragment4_6.image3Selected =
                FrameFragment4_6.image4Selected = false;
        FrameFragment4_7.image1Selected = FrameFragment4_7.image2Selected =
                FrameFragment4_7.image3Selected = FrameFragment4_7.image4Selected = false;
        FrameFragment4_7.isImage1Active = FrameFragment4_7.isImage2Active =
                FrameFragment4_7.isImage3Active = FrameFragment4_7.isImage4Active = false;
        FrameFragment5_1.slot1Active = FrameFragment5_1.slot2Active = FrameFragment5_1.slot3Active =
                FrameFragment5_1.slot4Active = FrameFragment5_1.slot5Active = false;
        FrameFragment5_1.slot1Ready = FrameFragment5_1.slot2Ready = FrameFragment5_1.slot3Ready =
                FrameFragment5_1.slot4Ready = FrameFragment5_1.slot5Ready = false;
        FrameFragment5_2.slot1Active = FrameFragment5_2.slot2Active = FrameFragment5_2.slot3Active =
                FrameFragment5_2.slot4Active = FrameFragment5_2.slot5Active = false;
        FrameFragment5_2.applyToFirst = FrameFragment5_2.applyToSecond =
                FrameFragment5_2.applyToThird = FrameFragment5_2.applyToFourth =
                FrameFragment5_2.applyToFifth = false;
        FrameFragment5_3.firstSelected = FrameFragment5_3.secondSelected =
                FrameFragment5_3.thirdSelected = FrameFragment5_3.fourthSelected =
                FrameFragment5_3.fifthSelected = false;
        FrameFragment5_3.firstSlotReady = FrameFragment5_3.secondSlotReady =
                FrameFragment5_3.thirdSlotReady = FrameFragment5_3.fourthSlotReady =
                FrameFragment5_3.fifthSlotReady = false;
        FrameFragment5_4.slot1Selected = FrameFragment5_4.slot2Selected =
                FrameFragment5_4.slot3Selected = FrameFragment5_4.slot4Selected =
                FrameFragment5_4.slot5Selected = false;
        FrameFragment5_4.slot1Applied = FrameFragment5_4.slot2Applied =
                FrameFragment5_4.slot3Applied = FrameFragment5_4.slot4Applied =
                FrameFragment5_4.slot5Applied = false;
        FrameFragment5_5.slot1Selected = FrameFragment5_5.slot2Selected =
                FrameFragment5_5.slot3Selected = FrameFragment5_5.slot4Selected =
                FrameFragment5_5.slot5Selected = false;
        FrameFragment5_5.slot1Ready = FrameFragment5_5.slot2Ready = FrameFragment5_5.slot3Ready =
                FrameFragment5_5.slot4Ready = FrameFragment5_5.slot5Ready = false;
        FrameFragment5_6.slot1Active = FrameFragment5_6.slot2Active = FrameFragment5_6.slot3Active =
                FrameFragment5_6.slot4Active = FrameFragment5_6.slot5Active = false;
        FrameFragment5_6.slot1Edited = FrameFragment5_6.slot2Edited = FrameFragment5_6.slot3Edited =
                FrameFragment5_6.slot4Edited = FrameFragment5_6.slot5Edited = false;
        FrameFragment5_7.slot1Active = FrameFragment5_7.slot2Active = FrameFragment5_7.slot3Active =
                FrameFragment5_7.slot4Active = FrameFragment5_7.slot5Active = false;
        FrameFragment5_7.firstSlotActive = FrameFragment5_7.secondSlotActive =
                FrameFragment5_7.thirdSlotActive = FrameFragment5_7.fourthSlotActive =
                FrameFragment5_7.fifthSlotActive = false;
        FrameFragment6_1.slot1Selected = FrameFragment6_1.slot2Selected =
                FrameFragment6_1.slot3Selected = FrameFragment6_1.slot4Selected =
                FrameFragment6_1.slot5Selected = FrameFragment6_1.slot6Selected = false;
        FrameFragment6_1.slot1Loaded = FrameFragment6_1.slot2Loaded =
                FrameFragment6_1.slot3Loaded = FrameFragment6_1.slot4Loaded =
                FrameFragment6_1.slot5Loaded = FrameFragment6_1.slot6Loaded = false;
        FrameFragment6_2.slot1Active = FrameFragment6_2.slot2Active = FrameFragment6_2.slot3Active =
                FrameFragment6_2.slot4Active = FrameFragment6_2.slot5Active = FrameFragment6_2.slot6Active = false;
        FrameFragment6_2.slot1Selected = FrameFragment6_2.slot2Selected = FrameFragment6_2.slot3Selected =
                FrameFragment6_2.slot4Selected = FrameFragment6_2.slot5Selected = FrameFragment6_2.slot6Selected = false;
        FrameFragment6_3.activeSlot1 = FrameFragment6_3.activeSlot2 = FrameFragment6_3.activeSlot3 =
                FrameFragment6_3.activeSlot4 = FrameFragment6_3.activeSlot5 = FrameFragment6_3.activeSlot6 = false;
        FrameFragment6_3.applyingSlot1 = FrameFragment6_3.applyingSlot2 = FrameFragment6_3.applyingSlot3 =
                FrameFragment6_3.applyingSlot4 = FrameFragment6_3.applyingSlot5 =
                FrameFragment6_3.applyingSlot6 = false;
        // Frame 8_1 has eight slots, so each of its two sets has eight flags.
        FrameFragment8_1.selectedSlot1 = FrameFragment8_1.selectedSlot2 = FrameFragment8_1.selectedSlot3 =
                FrameFragment8_1.selectedSlot4 = FrameFragment8_1.selectedSlot5 =
                FrameFragment8_1.selectedSlot6 = FrameFragment8_1.selectedSlot7 =
                FrameFragment8_1.selectedSlot8 = false;
        FrameFragment8_1.slotFilled1 = FrameFragment8_1.slotFilled2 = FrameFragment8_1.slotFilled3 =
                FrameFragment8_1.slotFilled4 = FrameFragment8_1.slotFilled5 = FrameFragment8_1.slotFilled6 =
                FrameFragment8_1.slotFilled7 = FrameFragment8_1.slotFilled8 = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn:
                // Both filter buttons open the same panel. Only filterMode differs, and the frame
                // reads it when the next filter arrives.
                filterMode = 0;
                showPanel(filterRecycler);
                break;
            case R.id.filters_btn:
                filterMode = 1;
                showPanel(filterRecycler);
                break;
            case R.id.blend:
                showPanel(blendRecycler);
                break;
            case R.id.sticker_btn:
                showPanel(stickerRecycler);
                break;
            case R.id.text_btn:
                // SetTextActivity renders the text into BitmapBlender.blendedBitmap and returns
                // under code 1.
                startActivityForResult(new Intent(getApplicationContext(), SetTextActivity.class), 1);
                break;
            case R.id.roted_img:
                // Each tap passes a fixed 90 degrees, separately from the angle the slider sets
                // through setRotationProgress.
                rotate(90);
                break;
            case R.id.crop_btn:
                crop();
                break;
            case R.id.change_btn:
                replacePhoto();
                break;
            case R.id.del_btn:
                deletePhoto();
                break;
            case R.id.horizontal_btn:
                flipHorizontal();
                break;
            case R.id.vertical_btn:
                flipVertical();
                break;
            case R.id.swap_btn:
                // The swap button is wired to enableTouch, not to the static swapSlots.
                enableTouch();
                break;
            case R.id.save_img:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * The given panel is shown and the other two are hidden. A view that is none of the three
     * hides all of them.
     */
    public void showPanel(RecyclerView panel) {
        filterRecycler.setVisibility(panel == filterRecycler ? View.VISIBLE : View.GONE);
        blendRecycler.setVisibility(panel == blendRecycler ? View.VISIBLE : View.GONE);
        stickerRecycler.setVisibility(panel == stickerRecycler ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the sticker handles, then hands the drawn frame to ShareImageActivity through
     * BitmapBlender.editedBitmap.
     */
    public void save() {
        // Sticker handles are hidden before the capture so they don't appear in the saved bitmap.
        hideStickerControls();
        // The bitmap is built from getDrawingCache while the cache is enabled, and the cache is
        // turned off again right after. The result is handed over through the static
        // BitmapBlender.editedBitmap, not through the intent.
        photoFrame.setDrawingCacheEnabled(true);
        BitmapBlender.editedBitmap = Bitmap.createBitmap(photoFrame.getDrawingCache());
        photoFrame.setDrawingCacheEnabled(false);
        Intent i = new Intent(getApplicationContext(), ShareImageActivity.class);
        i.putExtra("id", "share");
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result of any code is ignored, so a cancelled crop or pick leaves
        // every editedUriN, slotUris and flag as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 1 is the text screen. Its rendered bitmap is added to the shown frame as a sticker,
        // and the slot loop below is skipped.
        if (requestCode == 1) {
            addSticker(BitmapBlender.blendedBitmap);
            return;
        }
        // Both codes of each slot are checked, and since all codes differ at most one branch runs.
        // Android calls onActivityResult before onResume, so the Uri and flag are in place when
        // the shown fragment resumes and reloads its selected slot. For example, code 13 matches
        // PICK_CODES[3] at slot 4.
        for (int slot = 1; slot <= 8; slot++) {
            if (requestCode == CROP_CODES[slot - 1] && data != null) {
                // UCrop.getOutput reads the cropped image's Uri from the result. Only the edited
                // Uri changes, and slotUris and editImage keep the uncropped photo, so another
                // frame still shows the original.
                setEditedUri(slot, UCrop.getOutput(data));
                slotImageUpdated = true;
            } else if (requestCode == PICK_CODES[slot - 1] && data != null) {
                // A gallery pick replaces the photo itself, setting the slot's edited Uri, its
                // slotUris entry and its edit image string to the picked Uri. For code 13 these
                // are editedUri4, slotUris[3] and editImage4.
                setEditedUri(slot, data.getData());
                slotUris[slot - 1] = data.getData();
                String[] images = editImages();
                images[slot - 1] = data.getData().toString();
                setEditImages(images);
                // setSlotUris copies the new Uri into every frame's slot fields, so the picked
                // photo stays in that slot when another frame is chosen.
                setSlotUris();
                // The flag is set last, after every field the fragment may read has the new photo.
                slotImageReplaced = true;
            }
        }
    }

    /**
     * Slots 1 to 7 each set their own field. Any other value, 8 included, falls to the default and
     * sets editedUri8.
     */
    public void setEditedUri(int slot, Uri uri) {
        switch (slot) {
            case 1: editedUri1 = uri; break;
            case 2: editedUri2 = uri; break;
            case 3: editedUri3 = uri; break;
            case 4: editedUri4 = uri; break;
            case 5: editedUri5 = uri; break;
            case 6: editedUri6 = uri; break;
            case 7: editedUri7 = uri; break;
            default: editedUri8 = uri; break;
        }
    }

    @Override
    public void onEffectSelected(int index) {
        applyFilter(new EffectFilter(index));
    }

    @Override
    public void onBlendSelected(Bitmap overlay) {
        applyOverlay(overlay);
    }

    @Override
    public void onStickerSelected(Bitmap sticker) {
        addSticker(sticker);
    }

    /**
     * The shown fragment is tested against each frame class in turn, and that class's static
     * filter method is called. If frame is null or of another class, nothing happens. Each class
     * names the method its own way, for example refreshImages for 3_1 and applyEffectToSlots for
     * 8_1, so a new frame class needs a branch here and in every dispatcher below.
     */
    public void applyFilter(BitmapFilter filter) {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.refreshImages(filter);
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.applyFilter(filter);
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.applyFilter(filter);
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.applyFilter(filter);
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.applyFilter(filter);
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.applyFilter(filter);
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.applyFilterToSelected(filter);
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.applyFilterToSlots(filter);
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.applyFilterToImages(filter);
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.applyFilter(filter);
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.applyFilter(filter);
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.applyFilterToSlots(filter);
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.applyEffect(filter);
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.applyFilterToSlots(filter);
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.applyFilter(filter);
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.applyFilterToAll(filter);
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.applyFilter(filter);
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.applyFilter(filter);
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.applyFilter(filter);
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.applyEffectToSlots(filter);
        }
    }

    /**
     * The class chain is the same as in applyFilter, ending in each frame's blend method with the
     * overlay bitmap as it came from the blend panel. No frame, or an unknown class, means no
     * blend.
     */
    public void applyOverlay(Bitmap overlay) {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.blendImage(overlay);
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.applyBlendToSlots(overlay);
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.setOverlayBitmap(overlay);
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.overlayBitmap(overlay);
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.blendIntoActive(overlay);
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.overlayBitmap(overlay);
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.applyOverlayBlend(overlay);
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.overlayBitmap(overlay);
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.blendBitmap(overlay);
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.blendIntoSelected(overlay);
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.applyOverlayBitmap(overlay);
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.applyOverlay(overlay);
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.applyOverlayToSlots(overlay);
        }
    }

    /**
     * Turns the selected photo by angle degrees.
     */
    public void rotate(int angle) {
        // In this class, rotate is called only from the rotate button, always with 90. Each frame
        // class receives the angle through its own method, which differs from the one the slider
        // reaches.
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.rotateSelectedBitmap(angle);
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.rotateSelectedView(angle);
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.rotateSelectedBy(angle);
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.rotateSelected(angle);
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.rotateSelected(angle);
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.rotateSelectedBitmap(angle);
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.rotateSelectedImage(angle);
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.rotateSelected(angle);
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.rotateSelectedImage(angle);
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.rotateActive(angle);
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.rotateSelectedBy(angle);
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.rotateSelectedView(angle);
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.rotateSelectedPhoto(angle);
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.rotateSelectedImage(angle);
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.rotateSelectedBy(angle);
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.rotateSelectedView(angle);
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.rotateSelectedImage(angle);
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.rotateSelectedImage(angle);
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.rotateSelectedBy(angle);
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.rotateSelectedSlot(angle);
        }
    }

    /**
     * Sets the turn of the selected photo from the slider: 0 to 100 is -180 to 180 degrees.
     */
    public void setRotationProgress(int progress) {
        // Progress is passed unconverted, so turning it into degrees is up to each frame's method.
        // The dispatch uses the same class order as the other tools, and nothing happens when no
        // listed frame is shown.
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.rotateSelectedView(progress);
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.setRotationProgress(progress);
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.setRotationProgress(progress);
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.setRotate(progress);
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.rotateSelectedImage(progress);
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.setRotationAngle(progress);
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.setRotationFromProgress(progress);
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.applyRotation(progress);
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.setRotationProgress(progress);
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.rotateByProgress(progress);
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.setRotationPreview(progress);
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.setSelectedRotation(progress);
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.setRotationFromProgress(progress);
        }
    }

    /**
     * The frame starts the crop of its selected slot itself. onActivityResult matches the result
     * by CROP_CODES and stores it in editedUriN with slotImageUpdated set.
     */
    public void crop() {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.cropSelected();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.cropSelected();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.cropSelectedImage();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.cropSelected();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.cropSelected();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.cropSelectedImage();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.cropSelected();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.cropSelected();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.cropSelectedImage();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.cropActiveImage();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.cropSelected();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.cropSelectedImage();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.cropSelectedPhoto();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.cropSelectedImage();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.cropSelectedImage();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.cropSelected();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.cropSelected();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.cropSelected();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.cropSelected();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.cropSelectedSlot();
        }
    }

    /**
     * The fragment starts the gallery pick on this activity; the result comes back under
     * PICK_CODES.
     */
    public void replacePhoto() {
        // Besides the edited Uri, a successful pick rewrites slotUris, the edit image string and
        // every frame's Uri field, so the new photo replaces the old one in all frames, unlike a
        // crop.
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.pickSelectedImage();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.pickImageForSlot();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.pickSelectedImage();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.pickSelectedImage();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.replaceSelectedImage();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.pickSelectedImage();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.pickFromGallery();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.pickSelectedImage();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.launchGalleryPick();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.pickImageForActiveSlot();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.pickSelectedImage();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.openGalleryForSelected();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.pickImageForSelected();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.pickImageForSelected();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.pickSelectedImage();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.pickImageForSelected();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.pickSelectedImage();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.pickSelectedImage();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.pickImageForSelected();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.pickImageForSelectedSlot();
        }
    }

    /**
     * Only the shown frame clears its selected slot. slotUris, editImage and the BitmapBlender
     * sources are left unchanged here, so the photo is still in those fields.
     */
    public void deletePhoto() {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.clearSelectedImage();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.clearImg();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.clearSelectedImage();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.clearActiveImage();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.clearSelectedImage();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.clearSelectedImage();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.clearSelectedImage();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.clearSelectedImage();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.clearSelectedImage();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.clearSelectedImage();
        }
    }

    /**
     * The selected photo is mirrored left to right through each frame's own method,
     * flipLeftToRight for 4_2 and flipSelectedHorizontally for 8_1. No frame, or an unknown class,
     * means no flip.
     */
    public void flipHorizontal() {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.flipHorizontal();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.flipLeftToRight();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.flipHorizontal();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.flipHorizontal();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.flipHorizontal();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.flipSelectedHorizontal();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.flipSelectedHorizontally();
        }
    }

    /**
     * This mirrors top to bottom with the same class chain, flipTopToBottom for 4_2 and
     * flipSelectedVertically for 8_1.
     */
    public void flipVertical() {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.flipSelectedVertical();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.flipVertical();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.flipSelectedVertical();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.flipTopToBottom();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.flipSelectedVertical();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.flipSelectedVertical();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.flipSelectedVertical();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.flipVertical();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.flipVertical();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.flipSelectedVertical();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.flipVertical();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.flipSelectedVertical();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.flipSelectedVertical();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.flipSelectedVertical();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.flipSelectedVertically();
        }
    }

    /**
     * Lets the selected photo be dragged and pinch-zoomed in its slot.
     */
    public void enableTouch() {
        // It is reached from the swap button. Each frame attaches its drag and pinch handling to
        // its own selected slot.
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.enableTouch();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.attachTouchListener();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.setSelectedTouchListener();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.setTouchListenerOnSelected();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.enableTouchListeners();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.setSelectedTouchListener();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.enableTouch();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.enableDragTouch();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.setTouchListenerOnSelected();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.setTouchListenerOnSelected();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.enableTouchSelected();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.enableTouch();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.setSelectedTouchListener();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.enableTouchOnSelected();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.setTouchListenerOnSelectedSlot();
        }
    }

    /**
     * This activity is passed with the bitmap. Frame 5_6 takes it through addStickerView. The
     * bitmap is not checked for null here, whether it comes from the list or from
     * BitmapBlender.blendedBitmap after the text screen.
     */
    public void addSticker(Bitmap sticker) {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.addStickerView(this, sticker);
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.addSticker(this, sticker);
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.addSticker(this, sticker);
        }
    }

    /**
     * save calls this before the capture. Frames 4_4 and 5_3 do it through hideControlItems and
     * hideAllControls, and no frame, or an unknown class, means nothing is hidden.
     */
    public void hideStickerControls() {
        if (frame instanceof FrameFragment3_1) {
            FrameFragment3_1.hideStickerControls();
        } else if (frame instanceof FrameFragment3_2) {
            FrameFragment3_2.hideStickerControls();
        } else if (frame instanceof FrameFragment4_1) {
            FrameFragment4_1.hideStickerControls();
        } else if (frame instanceof FrameFragment4_2) {
            FrameFragment4_2.hideStickerControls();
        } else if (frame instanceof FrameFragment4_3) {
            FrameFragment4_3.hideStickerControls();
        } else if (frame instanceof FrameFragment4_4) {
            FrameFragment4_4.hideControlItems();
        } else if (frame instanceof FrameFragment4_5) {
            FrameFragment4_5.hideStickerControls();
        } else if (frame instanceof FrameFragment4_6) {
            FrameFragment4_6.hideStickerControls();
        } else if (frame instanceof FrameFragment4_7) {
            FrameFragment4_7.hideStickerControls();
        } else if (frame instanceof FrameFragment5_1) {
            FrameFragment5_1.hideStickerControls();
        } else if (frame instanceof FrameFragment5_2) {
            FrameFragment5_2.hideStickerControls();
        } else if (frame instanceof FrameFragment5_3) {
            FrameFragment5_3.hideAllControls();
        } else if (frame instanceof FrameFragment5_4) {
            FrameFragment5_4.hideStickerControls();
        } else if (frame instanceof FrameFragment5_5) {
            FrameFragment5_5.hideStickerControls();
        } else if (frame instanceof FrameFragment5_6) {
            FrameFragment5_6.hideStickerControls();
        } else if (frame instanceof FrameFragment5_7) {
            FrameFragment5_7.hideStickerControls();
        } else if (frame instanceof FrameFragment6_1) {
            FrameFragment6_1.hideStickerControls();
        } else if (frame instanceof FrameFragment6_2) {
            FrameFragment6_2.hideStickerControls();
        } else if (frame instanceof FrameFragment6_3) {
            FrameFragment6_3.hideStickerControls();
        } else if (frame instanceof FrameFragment8_1) {
            FrameFragment8_1.hideStickerControls();
        }
    }
}
