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
import app.photo.frame.CollageFragment;
import app.photo.frame.CollageFragment2;
import app.photo.frame.CollageFragment3;
import app.photo.frame.EditFragment;
import app.photo.frame.FrameEditorFragment;
import app.photo.frame.FrameEditorFragment2;
import app.photo.frame.PhotoCollageFragment;
import app.photo.frame.PhotoCollageFragment2;
import app.photo.frame.PhotoEditFragment;
import app.photo.frame.PhotoEditFragment2;
import app.photo.frame.PhotoEditFragment3;
import app.photo.frame.PhotoEditFragment4;
import app.photo.frame.PhotoEditFragment5;
import app.photo.frame.PhotoFragment;
import app.photo.frame.PhotoFragment2;
import app.photo.frame.PhotoFrameFragment;
import app.photo.frame.PhotoFrameFragment2;
import app.photo.frame.PhotoFrameFragment3;
import app.photo.frame.PhotoSlotFragment;
import app.photo.frame.PhotoSlotFragment2;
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
    public static final int[] frameHeight = new int[1];
    /**
     * The tools of the selected photo, shown when a fragment reports a selected slot.
     */
    public static LinearLayout photoTools;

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
    public FrameLayout photoFrame;
    public RecyclerView frameRecycler;
    public RecyclerView filterRecycler;
    public RecyclerView blendRecycler;
    public RecyclerView stickerRecycler;
    public SeekBar rotationSeekBar;
    public AssetManager assetManager;

    /**
     * Loads the photo at path (a URI string) into a slot of the shown frame.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        Picasso.get().load(path).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(imageView);
    }

    @Override
    protected void onDestroy() {
        if (photoTools == findViewById(R.id.photo_tools)) {
            photoTools = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the fragments when a slot is selected: shows the tools of the selected photo.
     */
    public static void onSlotSelected() {
        photoTools.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editphoto);
        assetManager = getAssets();

        // The starting intent must carry the list; its size is the photo count.
        photoPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        photoCount = photoPaths.size();
        // Slot N shows photo N. Its full-size bitmap is the BitmapBlender source that the filters
        // and blends of the fragments read.
        String[] images = new String[8];
        Bitmap[] bitmaps = new Bitmap[8];
        for (int i = 0; i < 8; i++) {
            slotUris[i] = i < photoCount ? Uri.fromFile(new File(photoPaths.get(i))) : null;
            images[i] = i < photoCount ? slotUris[i].toString() : "";
            bitmaps[i] = i < photoCount ? BitmapFactory.decodeFile(photoPaths.get(i)) : null;
        }
        setEditImages(images);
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
        CollageFragment3.slotBitmap1 = bitmaps[0]; CollageFragment3.slotBitmap2 = bitmaps[1];
        CollageFragment3.slotBitmap3 = bitmaps[2]; CollageFragment3.slotBitmap4 = bitmaps[3];
        CollageFragment3.slotBitmap5 = bitmaps[4]; CollageFragment3.slotBitmap6 = bitmaps[5];
        CollageFragment3.slotBitmap7 = bitmaps[6]; CollageFragment3.slotBitmap8 = bitmaps[7];
        PhotoEditFragment5.firstBitmap = bitmaps[0]; PhotoEditFragment5.secondBitmap = bitmaps[1];
        PhotoEditFragment5.thirdBitmap = bitmaps[2]; PhotoEditFragment5.fourthBitmap = bitmaps[3];
        PhotoEditFragment5.fifthBitmap = bitmaps[4];

        setSlotUris();
        bindViews();
        setupFrameList();
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(new EffectAdapter(this));
        blendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        blendRecycler.setAdapter(new AssetFrameAdapter(this, listAssets("blend"), "blend"));
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(new StickerListAdapter(this, listAssets("sticker"), "sticker"));
    }

    /**
     * Swaps the photo and the blend source of slots a and b (0 for slot 1), which a photo dragged
     * onto another slot takes along; the frame swaps its own Uris and bitmaps.
     */
    public static void swapSlots(int a, int b) {
        String[] images = editImages();
        Bitmap[] sources = {BitmapBlender.firstBitmap, BitmapBlender.secondBitmap, BitmapBlender.thirdBitmap,
                BitmapBlender.fourthBitmap, BitmapBlender.fifthBitmap, BitmapBlender.sixthBitmap,
                BitmapBlender.seventhBitmap, BitmapBlender.eighthBitmap};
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
        return new String[]{editImage, editImage2, editImage3, editImage4, editImage5, editImage6, editImage7, editImage8};
    }

    public static void setEditImages(String[] images) {
        editImage = images[0]; editImage2 = images[1]; editImage3 = images[2]; editImage4 = images[3];
        editImage5 = images[4]; editImage6 = images[5]; editImage7 = images[6]; editImage8 = images[7];
    }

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
        Uri[] u = slotUris;
        PhotoFragment.uri1 = u[0]; PhotoFragment.uri2 = u[1]; PhotoFragment.uri3 = u[2];
        PhotoSlotFragment.photoUri1 = u[0]; PhotoSlotFragment.photoUri2 = u[1]; PhotoSlotFragment.photoUri3 = u[2];
        PhotoCollageFragment.photoUri1 = u[0]; PhotoCollageFragment.photoUri2 = u[1];
        PhotoCollageFragment.photoUri3 = u[2]; PhotoCollageFragment.photoUri4 = u[3];
        PhotoEditFragment.slotUri1 = u[0]; PhotoEditFragment.slotUri2 = u[1];
        PhotoEditFragment.slotUri3 = u[2]; PhotoEditFragment.slotUri4 = u[3];
        PhotoFrameFragment.uri1 = u[0]; PhotoFrameFragment.uri2 = u[1];
        PhotoFrameFragment.uri3 = u[2]; PhotoFrameFragment.uri4 = u[3];
        PhotoEditFragment2.image1Uri = u[0]; PhotoEditFragment2.image2Uri = u[1];
        PhotoEditFragment2.image3Uri = u[2]; PhotoEditFragment2.image4Uri = u[3];
        PhotoFrameFragment2.firstUri = u[0]; PhotoFrameFragment2.secondUri = u[1];
        PhotoFrameFragment2.thirdUri = u[2]; PhotoFrameFragment2.fourthUri = u[3];
        EditFragment.photoUri1 = u[0]; EditFragment.photoUri2 = u[1];
        EditFragment.photoUri3 = u[2]; EditFragment.photoUri4 = u[3];
        PhotoEditFragment3.imageUri1 = u[0]; PhotoEditFragment3.imageUri2 = u[1];
        PhotoEditFragment3.imageUri3 = u[2]; PhotoEditFragment3.imageUri4 = u[3];
        FrameEditorFragment.uri1 = u[0]; FrameEditorFragment.uri2 = u[1]; FrameEditorFragment.uri3 = u[2];
        FrameEditorFragment.uri4 = u[3]; FrameEditorFragment.uri5 = u[4];
        PhotoFrameFragment3.firstUri = u[0]; PhotoFrameFragment3.secondUri = u[1]; PhotoFrameFragment3.thirdUri = u[2];
        PhotoFrameFragment3.fourthUri = u[3]; PhotoFrameFragment3.fifthUri = u[4];
        PhotoEditFragment4.firstImageUri = u[0]; PhotoEditFragment4.secondImageUri = u[1];
        PhotoEditFragment4.thirdImageUri = u[2]; PhotoEditFragment4.fourthImageUri = u[3];
        PhotoEditFragment4.fifthImageUri = u[4];
        PhotoCollageFragment2.photoUri1 = u[0]; PhotoCollageFragment2.photoUri2 = u[1];
        PhotoCollageFragment2.photoUri3 = u[2]; PhotoCollageFragment2.photoUri4 = u[3];
        PhotoCollageFragment2.photoUri5 = u[4];
        PhotoSlotFragment2.slot1Uri = u[0]; PhotoSlotFragment2.slot2Uri = u[1]; PhotoSlotFragment2.slot3Uri = u[2];
        PhotoSlotFragment2.slot4Uri = u[3]; PhotoSlotFragment2.slot5Uri = u[4];
        CollageFragment.uri1 = u[0]; CollageFragment.uri2 = u[1]; CollageFragment.uri3 = u[2];
        CollageFragment.uri4 = u[3]; CollageFragment.uri5 = u[4];
        PhotoEditFragment5.uri1 = u[0]; PhotoEditFragment5.uri2 = u[1]; PhotoEditFragment5.uri3 = u[2];
        PhotoEditFragment5.uri4 = u[3]; PhotoEditFragment5.uri5 = u[4];
        FrameEditorFragment2.photoUri1 = u[0]; FrameEditorFragment2.photoUri2 = u[1];
        FrameEditorFragment2.photoUri3 = u[2]; FrameEditorFragment2.photoUri4 = u[3];
        FrameEditorFragment2.photoUri5 = u[4]; FrameEditorFragment2.photoUri6 = u[5];
        PhotoFragment2.photoUri1 = u[0]; PhotoFragment2.photoUri2 = u[1]; PhotoFragment2.photoUri3 = u[2];
        PhotoFragment2.photoUri4 = u[3]; PhotoFragment2.photoUri5 = u[4]; PhotoFragment2.photoUri6 = u[5];
        CollageFragment2.photoUri1 = u[0]; CollageFragment2.photoUri2 = u[1]; CollageFragment2.photoUri3 = u[2];
        CollageFragment2.photoUri4 = u[3]; CollageFragment2.photoUri5 = u[4]; CollageFragment2.photoUri6 = u[5];
        CollageFragment3.slotUri1 = u[0]; CollageFragment3.slotUri2 = u[1]; CollageFragment3.slotUri3 = u[2];
        CollageFragment3.slotUri4 = u[3]; CollageFragment3.slotUri5 = u[4]; CollageFragment3.slotUri6 = u[5];
        CollageFragment3.slotUri7 = u[6]; CollageFragment3.slotUri8 = u[7];
    }

    public void bindViews() {
        photoFrame = (FrameLayout) findViewById(R.id.frameLayout);
        photoTools = (LinearLayout) findViewById(R.id.photo_tools);
        frameRecycler = (RecyclerView) findViewById(R.id.frame_recycle);
        filterRecycler = (RecyclerView) findViewById(R.id.filter_recycle);
        blendRecycler = (RecyclerView) findViewById(R.id.blend_recycle);
        stickerRecycler = (RecyclerView) findViewById(R.id.sticker_recycle);
        rotationSeekBar = (SeekBar) findViewById(R.id.roted_img_seek);
        int[] buttons = {R.id.filters_btn, R.id.roted_img, R.id.crop_btn, R.id.change_btn, R.id.del_btn,
                R.id.horizontal_btn, R.id.vertical_btn, R.id.filter_btn, R.id.blend, R.id.sticker_btn,
                R.id.text_btn, R.id.save_img, R.id.swap_btn};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                photoFrame.getViewTreeObserver().removeOnPreDrawListener(this);
                frameWidth[0] = photoFrame.getMeasuredWidth();
                frameHeight[0] = photoFrame.getMeasuredHeight();
                return true;
            }
        });
    }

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
        if (photoCount == 3) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_3_1), new PhotoFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_3_2), new PhotoSlotFragment()));
        }
        if (photoCount == 4) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_1), new PhotoCollageFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_2), new PhotoEditFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_3), new PhotoFrameFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_4), new PhotoEditFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_5), new PhotoFrameFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_6), new EditFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_4_7), new PhotoEditFragment3()));
        }
        if (photoCount == 5) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_1), new FrameEditorFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_2), new PhotoFrameFragment3()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_3), new PhotoEditFragment4()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_4), new PhotoCollageFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_5), new PhotoSlotFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_6), new CollageFragment()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_5_7), new PhotoEditFragment5()));
        }
        if (photoCount == 6) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_1), new FrameEditorFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_2), new PhotoFragment2()));
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_6_3), new CollageFragment2()));
        }
        if (photoCount == 8) {
            frames.add(new FrameThumbnail(thumbnail(R.drawable.thumb_frame_8_1), new CollageFragment3()));
        }
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameRecycler.setAdapter(new ThumbnailListAdapter(frames, this));
        // The adapter's selection is static: it is set to the frame shown here.
        ThumbnailListAdapter.selectedPosition = 0;
        onFrameSelected(frames.get(0).frame);
    }

    public Bitmap thumbnail(int drawable) {
        return BitmapFactory.decodeResource(getResources(), drawable);
    }

    @Override
    public void onFrameSelected(Fragment frame) {
        this.frame = frame;
        // A frame is shown with no slot selected, so the tools of the selected photo go.
        photoTools.setVisibility(View.GONE);
        clearSelection();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, frame).commit();
    }

    /**
     * The frames keep the flags of their selected slot in statics, which their tools read and
     * some frames' onCreateView acts on (it flips the selected slot); this clears them all.
     */
    public void clearSelection() {
        PhotoFragment.selected1 = PhotoFragment.selected2 = PhotoFragment.selected3 = false;
        PhotoFragment.pending1 = PhotoFragment.pending2 = PhotoFragment.pending3 = false;
        PhotoSlotFragment.slot1Active = PhotoSlotFragment.slot2Active = PhotoSlotFragment.slot3Active = false;
        PhotoSlotFragment.slot1Selected = PhotoSlotFragment.slot2Selected = PhotoSlotFragment.slot3Selected = false;
        PhotoCollageFragment.slot1Selected = PhotoCollageFragment.slot2Selected =
                PhotoCollageFragment.slot3Selected = PhotoCollageFragment.slot4Selected = false;
        PhotoCollageFragment.slot1Ready = PhotoCollageFragment.slot2Ready = PhotoCollageFragment.slot3Ready =
                PhotoCollageFragment.slot4Ready = false;
        PhotoEditFragment.slot1Focused = PhotoEditFragment.slot2Focused = PhotoEditFragment.slot3Focused =
                PhotoEditFragment.slot4Focused = false;
        PhotoEditFragment.slot1Active = PhotoEditFragment.slot2Active = PhotoEditFragment.slot3Active =
                PhotoEditFragment.slot4Active = false;
        PhotoFrameFragment.selected1 = PhotoFrameFragment.selected2 = PhotoFrameFragment.selected3 =
                PhotoFrameFragment.selected4 = false;
        PhotoFrameFragment.editing1 = PhotoFrameFragment.editing2 = PhotoFrameFragment.editing3 =
                PhotoFrameFragment.editing4 = false;
        PhotoEditFragment2.selectedImage1 = PhotoEditFragment2.selectedImage2 =
                PhotoEditFragment2.selectedImage3 = PhotoEditFragment2.selectedImage4 = false;
        PhotoEditFragment2.image1Pending = PhotoEditFragment2.image2Pending =
                PhotoEditFragment2.image3Pending = PhotoEditFragment2.image4Pending = false;
        PhotoFrameFragment2.firstSelected = PhotoFrameFragment2.secondSelected =
                PhotoFrameFragment2.thirdSelected = PhotoFrameFragment2.fourthSelected = false;
        PhotoFrameFragment2.firstSlotActive = PhotoFrameFragment2.secondSlotActive =
                PhotoFrameFragment2.thirdSlotActive = PhotoFrameFragment2.fourthSlotActive = false;
        EditFragment.slot1Active = EditFragment.slot2Active = EditFragment.slot3Active =
                EditFragment.slot4Active = false;
        EditFragment.image1Selected = EditFragment.image2Selected = EditFragment.image3Selected =
                EditFragment.image4Selected = false;
        PhotoEditFragment3.image1Selected = PhotoEditFragment3.image2Selected =
                PhotoEditFragment3.image3Selected = PhotoEditFragment3.image4Selected = false;
        PhotoEditFragment3.isImage1Active = PhotoEditFragment3.isImage2Active =
                PhotoEditFragment3.isImage3Active = PhotoEditFragment3.isImage4Active = false;
        FrameEditorFragment.slot1Active = FrameEditorFragment.slot2Active = FrameEditorFragment.slot3Active =
                FrameEditorFragment.slot4Active = FrameEditorFragment.slot5Active = false;
        FrameEditorFragment.slot1Ready = FrameEditorFragment.slot2Ready = FrameEditorFragment.slot3Ready =
                FrameEditorFragment.slot4Ready = FrameEditorFragment.slot5Ready = false;
        PhotoFrameFragment3.slot1Active = PhotoFrameFragment3.slot2Active = PhotoFrameFragment3.slot3Active =
                PhotoFrameFragment3.slot4Active = PhotoFrameFragment3.slot5Active = false;
        PhotoFrameFragment3.applyToFirst = PhotoFrameFragment3.applyToSecond =
                PhotoFrameFragment3.applyToThird = PhotoFrameFragment3.applyToFourth =
                PhotoFrameFragment3.applyToFifth = false;
        PhotoEditFragment4.firstSelected = PhotoEditFragment4.secondSelected =
                PhotoEditFragment4.thirdSelected = PhotoEditFragment4.fourthSelected =
                PhotoEditFragment4.fifthSelected = false;
        PhotoEditFragment4.firstSlotReady = PhotoEditFragment4.secondSlotReady =
                PhotoEditFragment4.thirdSlotReady = PhotoEditFragment4.fourthSlotReady =
                PhotoEditFragment4.fifthSlotReady = false;
        PhotoCollageFragment2.slot1Selected = PhotoCollageFragment2.slot2Selected =
                PhotoCollageFragment2.slot3Selected = PhotoCollageFragment2.slot4Selected =
                PhotoCollageFragment2.slot5Selected = false;
        PhotoCollageFragment2.slot1Applied = PhotoCollageFragment2.slot2Applied =
                PhotoCollageFragment2.slot3Applied = PhotoCollageFragment2.slot4Applied =
                PhotoCollageFragment2.slot5Applied = false;
        PhotoSlotFragment2.slot1Selected = PhotoSlotFragment2.slot2Selected =
                PhotoSlotFragment2.slot3Selected = PhotoSlotFragment2.slot4Selected =
                PhotoSlotFragment2.slot5Selected = false;
        PhotoSlotFragment2.slot1Ready = PhotoSlotFragment2.slot2Ready = PhotoSlotFragment2.slot3Ready =
                PhotoSlotFragment2.slot4Ready = PhotoSlotFragment2.slot5Ready = false;
        CollageFragment.slot1Active = CollageFragment.slot2Active = CollageFragment.slot3Active =
                CollageFragment.slot4Active = CollageFragment.slot5Active = false;
        CollageFragment.slot1Edited = CollageFragment.slot2Edited = CollageFragment.slot3Edited =
                CollageFragment.slot4Edited = CollageFragment.slot5Edited = false;
        PhotoEditFragment5.slot1Active = PhotoEditFragment5.slot2Active = PhotoEditFragment5.slot3Active =
                PhotoEditFragment5.slot4Active = PhotoEditFragment5.slot5Active = false;
        PhotoEditFragment5.firstSlotActive = PhotoEditFragment5.secondSlotActive =
                PhotoEditFragment5.thirdSlotActive = PhotoEditFragment5.fourthSlotActive =
                PhotoEditFragment5.fifthSlotActive = false;
        FrameEditorFragment2.slot1Selected = FrameEditorFragment2.slot2Selected =
                FrameEditorFragment2.slot3Selected = FrameEditorFragment2.slot4Selected =
                FrameEditorFragment2.slot5Selected = FrameEditorFragment2.slot6Selected = false;
        FrameEditorFragment2.slot1Loaded = FrameEditorFragment2.slot2Loaded =
                FrameEditorFragment2.slot3Loaded = FrameEditorFragment2.slot4Loaded =
                FrameEditorFragment2.slot5Loaded = FrameEditorFragment2.slot6Loaded = false;
        PhotoFragment2.slot1Active = PhotoFragment2.slot2Active = PhotoFragment2.slot3Active =
                PhotoFragment2.slot4Active = PhotoFragment2.slot5Active = PhotoFragment2.slot6Active = false;
        PhotoFragment2.slot1Selected = PhotoFragment2.slot2Selected = PhotoFragment2.slot3Selected =
                PhotoFragment2.slot4Selected = PhotoFragment2.slot5Selected = PhotoFragment2.slot6Selected = false;
        CollageFragment2.activeSlot1 = CollageFragment2.activeSlot2 = CollageFragment2.activeSlot3 =
                CollageFragment2.activeSlot4 = CollageFragment2.activeSlot5 = CollageFragment2.activeSlot6 = false;
        CollageFragment2.applyingSlot1 = CollageFragment2.applyingSlot2 = CollageFragment2.applyingSlot3 =
                CollageFragment2.applyingSlot4 = CollageFragment2.applyingSlot5 =
                CollageFragment2.applyingSlot6 = false;
        CollageFragment3.selectedSlot1 = CollageFragment3.selectedSlot2 = CollageFragment3.selectedSlot3 =
                CollageFragment3.selectedSlot4 = CollageFragment3.selectedSlot5 =
                CollageFragment3.selectedSlot6 = CollageFragment3.selectedSlot7 =
                CollageFragment3.selectedSlot8 = false;
        CollageFragment3.slotFilled1 = CollageFragment3.slotFilled2 = CollageFragment3.slotFilled3 =
                CollageFragment3.slotFilled4 = CollageFragment3.slotFilled5 = CollageFragment3.slotFilled6 =
                CollageFragment3.slotFilled7 = CollageFragment3.slotFilled8 = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn:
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
                enableTouch();
                break;
            case R.id.save_img:
                save();
                break;
            default:
                break;
        }
    }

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
        hideStickerControls();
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
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            addSticker(BitmapBlender.blendedBitmap);
            return;
        }
        for (int slot = 1; slot <= 8; slot++) {
            if (requestCode == CROP_CODES[slot - 1] && data != null) {
                setEditedUri(slot, UCrop.getOutput(data));
                slotImageUpdated = true;
            } else if (requestCode == PICK_CODES[slot - 1] && data != null) {
                setEditedUri(slot, data.getData());
                slotUris[slot - 1] = data.getData();
                String[] images = editImages();
                images[slot - 1] = data.getData().toString();
                setEditImages(images);
                setSlotUris();
                slotImageReplaced = true;
            }
        }
    }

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
    public void onBitmapSelected2(Bitmap overlay) {
        applyOverlay(overlay);
    }

    @Override
    public void onStickerSelected(Bitmap sticker) {
        addSticker(sticker);
    }

    public void applyFilter(BitmapFilter filter) {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.refreshImages(filter);
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.applyFilter(filter);
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.applyFilter(filter);
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.applyFilter(filter);
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.applyFilter(filter);
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.applyFilter(filter);
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.applyFilterToSelected(filter);
        } else if (frame instanceof EditFragment) {
            EditFragment.applyFilterToSlots(filter);
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.applyFilterToImages(filter);
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.applyFilter(filter);
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.applyFilter(filter);
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.applyFilterToSlots(filter);
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.applyEffect(filter);
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.applyFilterToSlots(filter);
        } else if (frame instanceof CollageFragment) {
            CollageFragment.applyFilter(filter);
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.applyFilterToAll(filter);
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.applyFilter(filter);
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.applyFilter(filter);
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.applyFilter(filter);
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.applyEffectToSlots(filter);
        }
    }

    public void applyOverlay(Bitmap overlay) {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.applyOverlay(overlay);
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.applyOverlay(overlay);
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.applyOverlay(overlay);
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.blendImage(overlay);
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.applyOverlay(overlay);
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.applyOverlay(overlay);
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.applyBlendToSlots(overlay);
        } else if (frame instanceof EditFragment) {
            EditFragment.setOverlayBitmap(overlay);
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.overlayBitmap(overlay);
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.blendIntoActive(overlay);
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.applyOverlay(overlay);
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.overlayBitmap(overlay);
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.applyOverlayBlend(overlay);
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.overlayBitmap(overlay);
        } else if (frame instanceof CollageFragment) {
            CollageFragment.blendBitmap(overlay);
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.applyOverlay(overlay);
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.blendIntoSelected(overlay);
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.applyOverlayBitmap(overlay);
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.applyOverlay(overlay);
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.applyOverlayToSlots(overlay);
        }
    }

    /**
     * Turns the selected photo by angle degrees.
     */
    public void rotate(int angle) {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.rotateSelectedBitmap(angle);
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.rotateSelectedView(angle);
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.rotateSelectedBy(angle);
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.RotateImage(angle);
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.rotateSelected(angle);
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.rotateSelectedBitmap(angle);
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.rotateSelectedImage(angle);
        } else if (frame instanceof EditFragment) {
            EditFragment.rotateSelected(angle);
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.rotateSelectedImage(angle);
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.rotateActive(angle);
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.rotateSelectedBy(angle);
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.rotateSelectedView(angle);
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.rotateSelectedPhoto(angle);
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.rotateSelectedImage(angle);
        } else if (frame instanceof CollageFragment) {
            CollageFragment.rotateSelectedBy(angle);
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.rotateSelectedView(angle);
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.rotateSelectedImage(angle);
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.rotateSelectedImage(angle);
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.rotateSelectedBy(angle);
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.rotateSelectedSlot(angle);
        }
    }

    /**
     * Sets the turn of the selected photo from the slider: 0 to 100 is -180 to 180 degrees.
     */
    public void setRotationProgress(int progress) {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.rotateSelectedView(progress);
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.setRotationProgress(progress);
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.setRotationProgress(progress);
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.setRotate(progress);
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.setSelectedRotation(progress);
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.rotateSelectedImage(progress);
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.setSelectedRotation(progress);
        } else if (frame instanceof EditFragment) {
            EditFragment.setRotationAngle(progress);
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.setSelectedRotation(progress);
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.setRotationFromProgress(progress);
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.setSelectedRotation(progress);
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.applyRotation(progress);
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.setRotationProgress(progress);
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.setSelectedRotation(progress);
        } else if (frame instanceof CollageFragment) {
            CollageFragment.rotateByProgress(progress);
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.setRotationPreview(progress);
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.setSelectedRotation(progress);
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.setSelectedRotation(progress);
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.setSelectedRotation(progress);
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.setRotationFromProgress(progress);
        }
    }

    public void crop() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.cropSelected();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.cropSelected();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.cropSelectedImage();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.ApplyCrop();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.cropSelected();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.cropSelectedImage();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.cropSelected();
        } else if (frame instanceof EditFragment) {
            EditFragment.cropSelected();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.cropSelectedImage();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.cropActiveImage();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.cropSelected();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.cropSelectedImage();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.cropSelectedPhoto();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.cropSelectedImage();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.cropSelectedImage();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.cropSelected();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.cropSelected();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.cropSelected();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.cropSelected();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.cropSelectedSlot();
        }
    }

    /**
     * The fragment starts the gallery pick on this activity; the result comes back under
     * PICK_CODES.
     */
    public void replacePhoto() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.pickSelectedImage();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.pickImageForSlot();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.pickSelectedImage();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.editPhoto();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.replaceSelectedImage();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.pickSelectedImage();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.pickFromGallery();
        } else if (frame instanceof EditFragment) {
            EditFragment.pickSelectedImage();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.launchGalleryPick();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.pickImageForActiveSlot();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.pickSelectedImage();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.openGalleryForSelected();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.pickImageForSelected();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.pickImageForSelected();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.pickSelectedImage();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.pickImageForSelected();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.pickSelectedImage();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.pickSelectedImage();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.pickImageForSelected();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.pickImageForSelectedSlot();
        }
    }

    public void deletePhoto() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.clearSelectedImage();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.clearSelectedImage();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.clearSelectedImage();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.clearImg();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.clearSelectedImage();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.clearSelectedImage();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.clearSelectedImage();
        } else if (frame instanceof EditFragment) {
            EditFragment.clearSelectedImage();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.clearSelectedImage();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.clearActiveImage();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.clearSelectedImage();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.clearSelectedImage();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.clearSelectedImage();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.clearSelectedImage();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.clearSelectedImage();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.clearSelectedImage();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.clearSelectedImage();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.clearSelectedImage();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.clearSelectedImage();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.clearSelectedImage();
        }
    }

    public void flipHorizontal() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.flipSelectedHorizontal();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.flipHorizontal();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.flipSelectedHorizontal();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.flipLeftToRight();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.flipSelectedHorizontal();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.flipSelectedHorizontal();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.flipSelectedHorizontal();
        } else if (frame instanceof EditFragment) {
            EditFragment.flipHorizontal();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.flipSelectedHorizontal();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.flipHorizontal();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.flipSelectedHorizontal();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.flipSelectedHorizontal();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.flipSelectedHorizontal();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.flipSelectedHorizontal();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.flipSelectedHorizontal();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.flipHorizontal();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.flipSelectedHorizontal();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.flipSelectedHorizontal();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.flipSelectedHorizontal();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.flipSelectedHorizontally();
        }
    }

    public void flipVertical() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.flipSelectedVertical();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.flipVertical();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.flipSelectedVertical();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.flipTopToBottom();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.flipSelectedVertical();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.flipSelectedVertical();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.flipSelectedVertical();
        } else if (frame instanceof EditFragment) {
            EditFragment.flipVertical();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.flipSelectedVertical();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.flipVertical();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.flipSelectedVertical();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.flipSelectedVertical();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.flipSelectedVertical();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.flipSelectedVertical();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.flipSelectedVertical();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.flipVertical();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.flipSelectedVertical();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.flipSelectedVertical();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.flipSelectedVertical();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.flipSelectedVertically();
        }
    }

    /**
     * Lets the selected photo be dragged and pinch-zoomed in its slot.
     */
    public void enableTouch() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.enableTouch();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.enableTouchOnSelected();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.enableTouchOnSelected();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.editImage();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.attachTouchListener();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.setSelectedTouchListener();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.setTouchListenerOnSelected();
        } else if (frame instanceof EditFragment) {
            EditFragment.enableTouchListeners();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.setSelectedTouchListener();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.enableTouch();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.enableTouchOnSelected();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.enableDragTouch();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.setTouchListenerOnSelected();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.setTouchListenerOnSelected();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.enableTouchSelected();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.enableTouchOnSelected();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.enableTouch();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.setSelectedTouchListener();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.enableTouchOnSelected();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.setTouchListenerOnSelectedSlot();
        }
    }

    public void addSticker(Bitmap sticker) {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.addstickerImage(this, sticker);
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.addSticker(this, sticker);
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.addSticker(this, sticker);
        } else if (frame instanceof EditFragment) {
            EditFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.addSticker(this, sticker);
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.addSticker(this, sticker);
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.addSticker(this, sticker);
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.addSticker(this, sticker);
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.addSticker(this, sticker);
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.addSticker(this, sticker);
        } else if (frame instanceof CollageFragment) {
            CollageFragment.addStickerView(this, sticker);
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.addSticker(this, sticker);
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.addSticker(this, sticker);
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.addSticker(this, sticker);
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.addSticker(this, sticker);
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.addSticker(this, sticker);
        }
    }

    public void hideStickerControls() {
        if (frame instanceof PhotoFragment) {
            PhotoFragment.hideStickerControls();
        } else if (frame instanceof PhotoSlotFragment) {
            PhotoSlotFragment.hideStickerControls();
        } else if (frame instanceof PhotoCollageFragment) {
            PhotoCollageFragment.hideStickerControls();
        } else if (frame instanceof PhotoEditFragment) {
            PhotoEditFragment.removeAllStickersImage();
        } else if (frame instanceof PhotoFrameFragment) {
            PhotoFrameFragment.hideStickerControls();
        } else if (frame instanceof PhotoEditFragment2) {
            PhotoEditFragment2.hideControlItems();
        } else if (frame instanceof PhotoFrameFragment2) {
            PhotoFrameFragment2.hideStickerControls();
        } else if (frame instanceof EditFragment) {
            EditFragment.hideStickerControls();
        } else if (frame instanceof PhotoEditFragment3) {
            PhotoEditFragment3.hideStickerControls();
        } else if (frame instanceof FrameEditorFragment) {
            FrameEditorFragment.hideStickerControls();
        } else if (frame instanceof PhotoFrameFragment3) {
            PhotoFrameFragment3.hideStickerControls();
        } else if (frame instanceof PhotoEditFragment4) {
            PhotoEditFragment4.hideAllControls();
        } else if (frame instanceof PhotoCollageFragment2) {
            PhotoCollageFragment2.hideStickerControls();
        } else if (frame instanceof PhotoSlotFragment2) {
            PhotoSlotFragment2.hideStickerControls();
        } else if (frame instanceof CollageFragment) {
            CollageFragment.hideStickerControls();
        } else if (frame instanceof PhotoEditFragment5) {
            PhotoEditFragment5.hideStickerControls();
        } else if (frame instanceof FrameEditorFragment2) {
            FrameEditorFragment2.hideStickerControls();
        } else if (frame instanceof PhotoFragment2) {
            PhotoFragment2.hideStickerControls();
        } else if (frame instanceof CollageFragment2) {
            CollageFragment2.hideStickerControls();
        } else if (frame instanceof CollageFragment3) {
            CollageFragment3.hideStickerControls();
        }
    }
}
