/*
 * Hosts one collage layout, chosen by how many photo paths the starting intent carries, and turns
 * every tool on the screen into a call on static methods of that layout's class. onCreate reads
 * the paths and sets photoCount. It then shows the matching fragment and builds the ad, the panels
 * and the horizontal lists, whose adapters call back into the listener methods here. onClick only
 * switches panel visibility and passes actions on; results from the text screen, the gallery and
 * uCrop come back through onActivityResult by request code and land in static fields such as the
 * pickUri slots and the two flags. Panels and paths are public static fields written here, so
 * bindViews must run before showToolsPanel or any click, and onDestroy releases them. Saving draws
 * the frame into BitmapBlender.editedBitmap and opens the share screen.
 */
package com.dorlevex.familyphotoframe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.familyphotoframe.R;

import app.adapters.AssetFrameAdapter;
import app.adapters.BackgroundAdapter;
import app.adapters.ColorAdapter;
import app.adapters.EffectAdapter;
import app.adapters.GradientAdapter;
import app.adapters.MaskListAdapter;
import app.adapters.RatioListAdapter;
import app.adapters.StickerListAdapter;
import app.adapters.TextureAdapter;
import app.effects.BitmapBlender;
import app.collage.CollageFragment1;
import app.collage.CollageFragment10;
import app.collage.CollageFragment11;
import app.collage.CollageFragment12;
import app.collage.CollageFragment13;
import app.collage.CollageFragment14;
import app.collage.CollageFragment15;
import app.collage.CollageFragment2;
import app.collage.CollageFragment3;
import app.collage.CollageFragment4;
import app.collage.CollageFragment5;
import app.collage.CollageFragment6;
import app.collage.CollageFragment7;
import app.collage.CollageFragment8;
import app.collage.CollageFragment9;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is itself the listener for every adapter it builds, so each list passes this as its
 * callback and each pick lands in one of the override methods below. Most actions are an if-else
 * chain on photoCount with fifteen branches that never overlap. A count outside 1 to 15 reaches no
 * branch, and the action then does nothing.
 */
public class CollagePhotoEditActivity extends AppCompatActivity implements View.OnClickListener,
        EffectAdapter.EffectSelectListener,
        AssetFrameAdapter.BitmapCallback,
        StickerListAdapter.StickerSelectListener,TextureAdapter.PositionSelectListener
        , ColorAdapter.ColorSelectListener,BackgroundAdapter.BitmapSelectListener,
        GradientAdapter.GradientSelectListener,RatioListAdapter.RatioSelectListener, MaskListAdapter.MaskSelectListener {

    /**
     * Paths of the chosen photos, read from the intent extra KEY_DATA_RESULT; its size becomes
     * photoCount. Index i belongs to gallery request code i + 3, so a slot pick with code 5
     * replaces index 2. Because the field is static, it keeps its list after this instance is
     * gone, until the next onCreate overwrites it.
     */
    public static ArrayList<String> photoPaths;
    /**
     * Set by onActivityResult for the shown layout to load on resume; onCreate clears them.
     */
    public static boolean imagePicked;
    /**
     * Raised by a successful crop result with codes 18 to 32, while imagePicked follows gallery
     * picks with codes 3 to 17.
     */
    public static boolean imageCropped;
    /**
     * Static handles to the editing panels, assigned in bindViews so that the static
     * showToolsPanel can reach them without an instance. They hold views of a single activity
     * instance. onDestroy nulls them only while they still point at that instance's views.
     */
    public static RelativeLayout filterPanel;
    public static RelativeLayout framePanel;
    public static RelativeLayout blendPanel;
    public static RelativeLayout stickerPanel;
    public static HorizontalScrollView toolsScroll;
    public static RelativeLayout toolsPanel;
    /**
     * Slot images by number: pickUriN is written by gallery code N and again by crop code N + 15.
     * For example, code 20 replaces pickUri5 with the cropped output.
     */
    public static Uri pickUri3;
    public static Uri pickUri4;
    public static Uri pickUri5;
    public static Uri pickUri6;
    public static Uri pickUri7;
    public static Uri pickUri8;
    public static Uri pickUri9;
    public static Uri pickUri10;
    public static Uri pickUri11;
    public static Uri pickUri12;
    public static Uri pickUri13;
    public static Uri pickUri14;
    public static Uri pickUri15;
    public static Uri pickUri16;
    public static Uri pickUri17;
    /**
     * 1 when the filter panel is opened from the photo tools bar, 0 when it is opened from the
     * main filter tab.
     */
    public static int filterMode;
    public static int selectedIndex;
    public RelativeLayout textBtn;
    public GradientAdapter colorAdapter;
    public RelativeLayout bgTemplet;
    public RelativeLayout admobContainer;
    public RelativeLayout borderTemp;
    public AdView mAdView;
    public RelativeLayout ratioTemplet;
    public RelativeLayout addBtn;
    public RelativeLayout bgTemp;
    public RelativeLayout graniatTemp;
    public RelativeLayout layoutTemplet;
    /**
     * Counts quarter turns from the rotate button. The mod 360 in onClick keeps it at one of 0,
     * 90, 180 or 270.
     */
    public int rotationAngle = 0;
    /**
     * Last position picked in the background category list, stored before onItemSelected switches
     * on it.
     */
    public int currentTab;
    public MaskListAdapter layoutAdapter;
    public SeekBar borderSeekBar;
    public ImageView backBgMenu;
    public ImageView backMenu1;
    public ImageView colorBack;
    public ImageView graniatBack;
    public GradientDrawable gradientDrawable;
    public RelativeLayout closeLayout;
    public RelativeLayout swapBtn;
    public RelativeLayout rotedBtn;
    public RelativeLayout filtersBtn;
    public RelativeLayout horizontalBtn;
    public RelativeLayout verticalBtn;
    public RelativeLayout cropBtn;
    public RelativeLayout changeBtn;
    public RelativeLayout delBtn;
    public RelativeLayout rotedTemp;
    public RelativeLayout resetBtn;
    public RelativeLayout rotedImg;
    public ImageView img1, img2, img3, img4, img5, img6;
    public RecyclerView filterRecycler;
    public RecyclerView blendRecycler;
    public RecyclerView stickerRecycler;
    public RecyclerView bgRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView ratioRecycler;
    public RecyclerView layoutRecycler;
    public TextView tFrame;
    public TextView tFilter;
    public TextView tBlendingImg;
    public TextView tSticker;
    public TextView tText;
    public TextView tAdd;
    public ImageView backMenu;
    /**
     * Gradient swatch colors read once in onCreate from four color array resources.
     * setupColorSwatches copies them position by position into colorList1 to colorList4.
     */
    public int[] otherColors, secondColors,
            thirdColors, forthColors;
    public FrameLayout photoFrame;
    public SeekBar rotationSeekBar;
    public Context appContext;
    /**
     * Holds the transaction last begun in showFragment. Each call begins a new one, because a
     * committed transaction cannot be committed a second time.
     */
    public FragmentTransaction fragmentTransaction;
    public RelativeLayout filterBtn;
    public RelativeLayout frameBtn;
    public RelativeLayout blendBtn;
    public RelativeLayout backgroundTemp;
    /**
     * Set in onCreate before any of the setup methods list asset folders through it.
     */
    public AssetManager assetManager;
    public RelativeLayout stickerBtn;
    /**
     * Asset names for the blend and sticker lists. When a list call throws, the field keeps
     * whatever it held before, which is null on the first call.
     */
    public String[] assets;
    public TextView backgroundBtn;
    /**
     * Number of photo paths, fixed in onCreate. Every dispatch method and showEditFragment branch
     * on this value.
     */
    public int photoCount;
    public TextView borderBtn;
    public ImageView saveImg;
    public TextView ratioBtn;
    /**
     * Last image decoded from a gallery pick with code 2. It is null when decoding failed, and
     * nothing is added in that case.
     */
    public Bitmap pickedBitmap;
    public TextView layoutBtn;
    /**
     * Shared by the ratio, layout, background and asset lists. Each setup call overwrites it, and
     * on a failed list call the next adapter gets the previous call's names.
     */
    public String[] folderAssetNames;
    /**
     * Rebuilt by setupColorSwatches from the four color arrays, one entry per swatch, and handed
     * to GradientAdapter.
     */
    public ArrayList<Integer> colorList1 = new ArrayList<>();
    public ArrayList<Integer> colorList2 = new ArrayList<>();
    public ArrayList<Integer> colorList3 = new ArrayList<>();
    public ArrayList<Integer> colorList4 = new ArrayList<>();

    /**
     * Shows the photo tools bar and hides the other panels.
     **/
    public static void showToolsPanel() {

        // Static, so it depends on the panel fields that bindViews filled and that onDestroy has
        // not yet nulled. It is the reverse of the close click: the photo tools bar shows and the
        // main tools panel hides.
        toolsScroll.setVisibility(View.VISIBLE);

        toolsPanel.setVisibility(View.GONE);
        blendPanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);

        framePanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
    }
    /**
     * Loads the banner ad.
     */
    public final void loadAd() {
        // Registers a single device so that requests from it are served as test ads; other devices
        // get normal requests.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        // The size has to be on the view before loadAd is called, and initAdView has already set
        // the unit id.
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
    }

    /**
     * Method creates a banner ad programmatically
     * and add it to the screen
     */
    public final void initAdView() {
        // Looks up R.id.admob in the content view, so it can only run after setContentView, as
        // onCreate does.
        admobContainer = findViewById(R.id.admob);
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.admob_banner_id));
        admobContainer.addView(mAdView);

        loadAd();
    }
    /**
     * Makes the frame container fill its parent.
     */
    public void resetFrameSize() {
        // The cast assumes photoFrame sits inside a FrameLayout; any other parent would throw
        // ClassCastException. This is the size that the last ratio option selects.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoFrame.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Changing the params alone does not resize the view; requestLayout makes the new size
        // take effect on the next layout pass.
        photoFrame.requestLayout();
    }
    /**
     * Builds the list of ratio options from the assets.
     */
    public void setupRatioList() {
        // RatioListAdapter reports picks to onRatioSelected, which maps the position to a frame
        // size.
        RecyclerView.Adapter adapter;
        try {
            folderAssetNames = assetManager.list("ratio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new RatioListAdapter(this, folderAssetNames, "ratio");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ratioRecycler.setLayoutManager(layoutManager);
        ratioRecycler.setAdapter(adapter);
    }

    /**
     * Forwards the swap action to the collage layout
     * matching the number of photos.
     */
    public void resetEffect() {

        // Bound to the swap button. For the shown count it calls the layout's touch method for the
        // selected photo, and nothing for any other count.
        if (photoCount == 15) {
            CollageFragment15.enableImageTouch();
        } else if (photoCount == 14) {
            CollageFragment14.setTouchListenerOnSelected();
        } else if (photoCount == 13) {
            CollageFragment13.enableSelectedTouch();
        } else if (photoCount == 12) {
            CollageFragment12.setSelectedTouchListener();
        } else if (photoCount == 11) {
            CollageFragment11.attachTouchListeners();
        } else if (photoCount == 10) {
            CollageFragment10.enableTouchListeners();
        } else if (photoCount == 9) {
            CollageFragment9.enableTouchForSelected();
        } else if (photoCount == 8) {
            CollageFragment8.attachTouchListener();
        } else if (photoCount == 7) {
            CollageFragment7.enableTouchOnSelected();
        } else if (photoCount == 6) {
            CollageFragment6.setTouchListeners();
        } else if (photoCount == 5) {
            CollageFragment5.enableTouchOnSelected();
        } else if (photoCount == 4) {
            CollageFragment4.enableTouchSelection();
        } else if (photoCount == 3) {
            CollageFragment3.enableTouchDrag();
        } else if (photoCount == 2) {
            CollageFragment2.setTouchListenerSelected();
        } else if (photoCount == 1) {
            CollageFragment1.enableImageTouch();
        }
    }

    /**
     * Places the given fragment in the frame container.
     *
     * @param fragment the fragment
     * @param tag      the tag
     */
    public final void showFragment(Fragment fragment, String tag) {

        // replace removes any fragment already in R.id.frameLayout. commit only schedules the
        // transaction, so the new layout's views exist only after the main thread has run it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Callback for a selected sticker image.
     *
     * @param selectedBitmap the selected sticker image
     */
    @Override
    public void onStickerSelected(Bitmap selectedBitmap) {
        // Stickers take the same path as images added from the gallery.
        applyEffectBitmap(selectedBitmap);
    }

    /**
     * Callback for a selected background image;
     * sets it as the frame background.
     *
     * @param selectedBitmap the selected background image
     */
    @Override
    public void onBitmapSelected(Bitmap selectedBitmap) {

        // Replaces any color or gradient background set before, because a view has a single
        // background drawable.
        BitmapDrawable backgroundDrawable = new BitmapDrawable(selectedBitmap);
        photoFrame.setBackground(backgroundDrawable);
    }

    /**
     * Builds the list of blend images from the assets.
     */
    public void setupBlendList() {

        try {
            assets = assetManager.list("blend");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AssetFrameAdapter reports picks to onBlendSelected, which passes the bitmap to
        // applyFilterBitmap.
        RecyclerView.Adapter adapter = new AssetFrameAdapter(this, assets, "blend");
        LinearLayoutManager blendLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        blendRecycler.setLayoutManager(blendLayoutManager);
        blendRecycler.setAdapter(adapter);
    }

    /**
     * Applies the blend bitmap to the current collage layout.
     *
     * @param capturedBitmap is the bitmap selected by user
     */
    public void applyFilterBitmap(Bitmap capturedBitmap) {

        // Reached through onBlendSelected. The bitmap goes to the overlay method of the one layout
        // that matches photoCount.
        if (photoCount == 15) {
            CollageFragment15.overlayAllImages(capturedBitmap);
        } else if (photoCount == 14) {
            CollageFragment14.applyOverlay(capturedBitmap);
        } else if (photoCount == 13) {
            CollageFragment13.overlayAllSlots(capturedBitmap);
        } else if (photoCount == 12) {
            CollageFragment12.applyOverlay(capturedBitmap);
        } else if (photoCount == 11) {
            CollageFragment11.applyOverlay(capturedBitmap);
        } else if (photoCount == 10) {
            CollageFragment10.blendWithOverlays(capturedBitmap);
        } else if (photoCount == 9) {
            CollageFragment9.applyOverlay(capturedBitmap);
        } else if (photoCount == 8) {
            CollageFragment8.applyOverlays(capturedBitmap);
        } else if (photoCount == 7) {
            CollageFragment7.overlayPhotos(capturedBitmap);
        } else if (photoCount == 6) {
            CollageFragment6.applyColorOverlays(capturedBitmap);
        } else if (photoCount == 5) {
            CollageFragment5.applyOverlay(capturedBitmap);
        } else if (photoCount == 4) {
            CollageFragment4.applyOverlay(capturedBitmap);
        } else if (photoCount == 3) {
            CollageFragment3.applyOverlay(capturedBitmap);
        } else if (photoCount == 2) {
            CollageFragment2.applyOverlay(capturedBitmap);
        } else if (photoCount == 1) {
            CollageFragment1.applyOverlay(capturedBitmap);
        }
    }

    /**
     * Stores the effect selected by user and applies it.
     *
     * @param effectIndex is the index of selected effect
     */
    @Override
    public void onEffectSelected(int effectIndex) {
        // The index is stored in the shared BitmapBlender.effectIndex before the layout is called,
        // so the stored value and the applied one are the same.
        BitmapBlender.effectIndex = effectIndex;
        applyEffect(effectIndex);
    }

    /**
     * Sets the size of border on selected photo.
     *
     * @param thumbSize the thumb size of seek bar
     */
    public void setBorderSize(int thumbSize) {

        // thumbSize is the raw progress of the border seek bar, so its range is set by that bar's
        // maximum. Every progress change calls this, including changes that are not made by the
        // user.
        if (photoCount == 15) {
            CollageFragment15.setHighlightStroke(thumbSize);
        } else if (photoCount == 14) {
            CollageFragment14.setHighlightStroke(thumbSize);
        } else if (photoCount == 13) {
            CollageFragment13.setHighlightStroke(thumbSize);
        } else if (photoCount == 12) {
            CollageFragment12.setStrokeWidth(thumbSize);
        } else if (photoCount == 11) {
            CollageFragment11.setBorderWidth(thumbSize);
        } else if (photoCount == 10) {
            CollageFragment10.setHighlightStroke(thumbSize);
        } else if (photoCount == 9) {
            CollageFragment9.setBorderWidth(thumbSize);
        } else if (photoCount == 8) {
            CollageFragment8.setHighlightStroke(thumbSize);
        } else if (photoCount == 7) {
            CollageFragment7.setHighlightStroke(thumbSize);
        } else if (photoCount == 6) {
            CollageFragment6.setHighlightStroke(thumbSize);
        } else if (photoCount == 5) {
            CollageFragment5.setHighlightStroke(thumbSize);
        } else if (photoCount == 4) {
            CollageFragment4.setBorderWidth(thumbSize);
        } else if (photoCount == 3) {
            CollageFragment3.setHighlightStroke(thumbSize);
        } else if (photoCount == 2) {
            CollageFragment2.setHighlightStroke(thumbSize);
        } else if (photoCount == 1) {
            CollageFragment1.setHighlightStroke(thumbSize);
        }
    }

    /**
     * Applies the effect with the given index
     * to the current collage layout.
     *
     * @param effectIndex the effect index
     */
    public void applyEffect(int effectIndex) {

        // The value is the effect index passed from onEffectSelected.
        if (photoCount == 15) {
            CollageFragment15.applyEffect(effectIndex);
        } else if (photoCount == 14) {
            CollageFragment14.applyFilterToSelected(effectIndex);
        } else if (photoCount == 13) {
            CollageFragment13.applyFilterToSlots(effectIndex);
        } else if (photoCount == 12) {
            CollageFragment12.applyFilter(effectIndex);
        } else if (photoCount == 11) {
            CollageFragment11.applyEffectToSlots(effectIndex);
        } else if (photoCount == 10) {
            CollageFragment10.applyEffectToAll(effectIndex);
        } else if (photoCount == 9) {
            CollageFragment9.applyEffectToImages(effectIndex);
        } else if (photoCount == 8) {
            CollageFragment8.applyEffect(effectIndex);
        } else if (photoCount == 7) {
            CollageFragment7.applyEffect(effectIndex);
        } else if (photoCount == 6) {
            CollageFragment6.applyFilter(effectIndex);
        } else if (photoCount == 5) {
            CollageFragment5.applyFilter(effectIndex);
        } else if (photoCount == 4) {
            CollageFragment4.applyFilter(effectIndex);
        } else if (photoCount == 3) {
            CollageFragment3.applyEffect(effectIndex);
        } else if (photoCount == 2) {
            CollageFragment2.applyEffect(effectIndex);
        } else if (photoCount == 1) {
            CollageFragment1.applyEffect(effectIndex);
        }
    }

    /**
     * Applies rotation to selected photo.
     *
     * @param angle is the rotation angle
     */
    public void applyRotationAngle(int angle) {

        // Three callers pass angles here: the rotation slider passes its progress, the rotate
        // button passes 90 and resetImage passes 360. The layout method decides how the value is
        // applied.
        if (photoCount == 15) {
            CollageFragment15.rotateSelected(angle);
        } else if (photoCount == 14) {
            CollageFragment14.rotateSelected(angle);
        } else if (photoCount == 13) {
            CollageFragment13.rotateSelectedSlot(angle);
        } else if (photoCount == 12) {
            CollageFragment12.rotateSelected(angle);
        } else if (photoCount == 11) {
            CollageFragment11.rotateSelected(angle);
        } else if (photoCount == 10) {
            CollageFragment10.rotateSelected(angle);
        } else if (photoCount == 9) {
            CollageFragment9.rotateSelected(angle);
        } else if (photoCount == 8) {
            CollageFragment8.rotateSelected(angle);
        } else if (photoCount == 7) {
            CollageFragment7.rotateSelected(angle);
        } else if (photoCount == 6) {
            CollageFragment6.rotateSelectedPhoto(angle);
        } else if (photoCount == 5) {
            CollageFragment5.rotateSelected(angle);
        } else if (photoCount == 4) {
            CollageFragment4.rotateSelected(angle);
        } else if (photoCount == 3) {
            CollageFragment3.rotateSelectedView(angle);
        } else if (photoCount == 2) {
            CollageFragment2.rotateSelected(angle);
        } else if (photoCount == 1) {
            CollageFragment1.rotatePhoto(angle);
        }
    }

    /**
     * Highlights the icon and label of the selected tab.
     *
     * @param position the position
     */
    public void highlightTab(int position) {

        // Tab positions map to these icon and label pairs: 0 img1 and tFrame, 1 img2 and tFilter,
        // 2 img3 and tBlendingImg, 3 img4 and tSticker, 4 img5 and tText, 5 img6 and tAdd. For
        // example, highlightTab(3) gives img4 the pressed drawable and tSticker the bgcolor, and
        // resets the other five. Any other position leaves all six as they were.
        switch (position) {
            case 0:
                img6.setBackgroundResource(R.drawable.unpress_circle);
                img5.setBackgroundResource(R.drawable.unpress_circle);
                img4.setBackgroundResource(R.drawable.unpress_circle);
                img3.setBackgroundResource(R.drawable.unpress_circle);
                img2.setBackgroundResource(R.drawable.unpress_circle);
                img1.setBackgroundResource(R.drawable.presss_btn);

                tAdd.setTextColor(getResources().getColor(R.color.black));
                tText.setTextColor(getResources().getColor(R.color.black));
                tSticker.setTextColor(getResources().getColor(R.color.black));
                tBlendingImg.setTextColor(getResources().getColor(R.color.black));
                tFilter.setTextColor(getResources().getColor(R.color.black));
                tFrame.setTextColor(getResources().getColor(R.color.bgcolor));
                break;
            case 1:
                img6.setBackgroundResource(R.drawable.unpress_circle);
                img5.setBackgroundResource(R.drawable.unpress_circle);
                img4.setBackgroundResource(R.drawable.unpress_circle);
                img3.setBackgroundResource(R.drawable.unpress_circle);
                img2.setBackgroundResource(R.drawable.presss_btn);
                img1.setBackgroundResource(R.drawable.unpress_circle);

                tAdd.setTextColor(getResources().getColor(R.color.black));
                tText.setTextColor(getResources().getColor(R.color.black));
                tSticker.setTextColor(getResources().getColor(R.color.black));
                tBlendingImg.setTextColor(getResources().getColor(R.color.black));
                tFilter.setTextColor(getResources().getColor(R.color.bgcolor));
                tFrame.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                img6.setBackgroundResource(R.drawable.unpress_circle);
                img5.setBackgroundResource(R.drawable.unpress_circle);
                img4.setBackgroundResource(R.drawable.unpress_circle);
                img3.setBackgroundResource(R.drawable.presss_btn);
                img2.setBackgroundResource(R.drawable.unpress_circle);
                img1.setBackgroundResource(R.drawable.unpress_circle);

                tAdd.setTextColor(getResources().getColor(R.color.black));
                tText.setTextColor(getResources().getColor(R.color.black));
                tSticker.setTextColor(getResources().getColor(R.color.black));
                tBlendingImg.setTextColor(getResources().getColor(R.color.bgcolor));
                tFilter.setTextColor(getResources().getColor(R.color.black));
                tFrame.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                img6.setBackgroundResource(R.drawable.unpress_circle);
                img5.setBackgroundResource(R.drawable.unpress_circle);
                img4.setBackgroundResource(R.drawable.presss_btn);
                img3.setBackgroundResource(R.drawable.unpress_circle);
                img2.setBackgroundResource(R.drawable.unpress_circle);
                img1.setBackgroundResource(R.drawable.unpress_circle);

                tAdd.setTextColor(getResources().getColor(R.color.black));
                tText.setTextColor(getResources().getColor(R.color.black));
                tSticker.setTextColor(getResources().getColor(R.color.bgcolor));
                tBlendingImg.setTextColor(getResources().getColor(R.color.black));
                tFilter.setTextColor(getResources().getColor(R.color.black));
                tFrame.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                img6.setBackgroundResource(R.drawable.unpress_circle);
                img5.setBackgroundResource(R.drawable.presss_btn);
                img4.setBackgroundResource(R.drawable.unpress_circle);
                img3.setBackgroundResource(R.drawable.unpress_circle);
                img2.setBackgroundResource(R.drawable.unpress_circle);
                img1.setBackgroundResource(R.drawable.unpress_circle);

                tAdd.setTextColor(getResources().getColor(R.color.black));
                tText.setTextColor(getResources().getColor(R.color.bgcolor));
                tSticker.setTextColor(getResources().getColor(R.color.black));
                tBlendingImg.setTextColor(getResources().getColor(R.color.black));
                tFilter.setTextColor(getResources().getColor(R.color.black));
                tFrame.setTextColor(getResources().getColor(R.color.black));
                break;
            case 5:
                img6.setBackgroundResource(R.drawable.presss_btn);
                img5.setBackgroundResource(R.drawable.unpress_circle);
                img4.setBackgroundResource(R.drawable.unpress_circle);
                img3.setBackgroundResource(R.drawable.unpress_circle);
                img2.setBackgroundResource(R.drawable.unpress_circle);
                img1.setBackgroundResource(R.drawable.unpress_circle);

                tAdd.setTextColor(getResources().getColor(R.color.bgcolor));
                tText.setTextColor(getResources().getColor(R.color.black));
                tSticker.setTextColor(getResources().getColor(R.color.black));
                tBlendingImg.setTextColor(getResources().getColor(R.color.black));
                tFilter.setTextColor(getResources().getColor(R.color.black));
                tFrame.setTextColor(getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the collage layout for the given number of photos.
     *
     * @param count is the number of photos
     */
    public void showEditFragment(int count) {

        // Maps the photo count to a layout class: N photos show CollageFragmentN. Any other value
        // shows no fragment and leaves the frame empty.
        // Every dispatch method keyed on photoCount repeats this table, so a change here has to be
        // made in all of them. The conditions never overlap, so at most one fragment is shown.
        if (count == 1) {
            // All fifteen layouts use the same tag, "str", so the tag does not show which count is
            // on screen.
            showFragment(new CollageFragment1(), "str");
        }
        if (count == 2) {
            showFragment(new CollageFragment2(), "str");
        }
        if (count == 3) {
            showFragment(new CollageFragment3(), "str");
        }
        if (count == 4) {
            showFragment(new CollageFragment4(), "str");
        }
        if (count == 5) {
            showFragment(new CollageFragment5(), "str");
        }
        if (count == 6) {
            showFragment(new CollageFragment6(), "str");
        }
        if (count == 7) {
            showFragment(new CollageFragment7(), "str");
        }
        if (count == 8) {
            showFragment(new CollageFragment8(), "str");
        }
        if (count == 9) {
            showFragment(new CollageFragment9(), "str");
        }
        if (count == 10) {
            showFragment(new CollageFragment10(), "str");
        }
        if (count == 11) {
            showFragment(new CollageFragment11(), "str");
        }
        if (count == 12) {
            showFragment(new CollageFragment12(), "str");
        }
        if (count == 13) {
            showFragment(new CollageFragment13(), "str");
        }
        if (count == 14) {
            showFragment(new CollageFragment14(), "str");
        }
        if (count == 15) {
            showFragment(new CollageFragment15(), "str");
        }
    }

    /**
     * Applies cropping effect on selected image.
     */
    public void applyCropEffect() {

        // Each layout starts its own crop of the selected photo; crop results come back through
        // onActivityResult with codes 18 to 32.
        if (photoCount == 15) {
            CollageFragment15.cropSelectedPhoto();
        } else if (photoCount == 14) {
            CollageFragment14.cropSelectedImage();
        } else if (photoCount == 13) {
            CollageFragment13.cropSelectedPhoto();
        } else if (photoCount == 12) {
            CollageFragment12.cropSelectedPhoto();
        } else if (photoCount == 11) {
            CollageFragment11.cropSelected();
        } else if (photoCount == 10) {
            CollageFragment10.cropSelectedPhoto();
        } else if (photoCount == 9) {
            CollageFragment9.cropSelected();
        } else if (photoCount == 8) {
            CollageFragment8.cropSelectedImage();
        } else if (photoCount == 7) {
            CollageFragment7.cropSelectedPhoto();
        } else if (photoCount == 6) {
            CollageFragment6.cropSelectedPhoto();
        } else if (photoCount == 5) {
            CollageFragment5.cropSelected();
        } else if (photoCount == 4) {
            CollageFragment4.cropSelectedPhoto();
        } else if (photoCount == 3) {
            CollageFragment3.cropSelected();
        } else if (photoCount == 2) {
            CollageFragment2.cropSelected();
        } else if (photoCount == 1) {
            CollageFragment1.cropPhoto();
        }
    }

    /**
     * Deletes image selected by user.
     */
    public void deleteImage() {
        // Asks the shown layout to clear its selected slot; photoPaths and the pickUri fields are
        // left as they are.
        if (photoCount == 15) {
            CollageFragment15.clearSelectedImage();
        } else if (photoCount == 14) {
            CollageFragment14.clearSelectedImage();
        } else if (photoCount == 13) {
            CollageFragment13.clearSelectedSlot();
        } else if (photoCount == 12) {
            CollageFragment12.removeSelectedPhoto();
        } else if (photoCount == 11) {
            CollageFragment11.clearSelected();
        } else if (photoCount == 10) {
            CollageFragment10.clearSelectedSlot();
        } else if (photoCount == 9) {
            CollageFragment9.removeSelected();
        } else if (photoCount == 8) {
            CollageFragment8.clearSelectedImage();
        } else if (photoCount == 7) {
            CollageFragment7.clearSelectedPhoto();
        } else if (photoCount == 6) {
            CollageFragment6.removeSelectedPhoto();
        } else if (photoCount == 5) {
            CollageFragment5.clearSelected();
        } else if (photoCount == 4) {
            CollageFragment4.clearSelectedPhoto();
        } else if (photoCount == 3) {
            CollageFragment3.clearSelected();
        } else if (photoCount == 2) {
            CollageFragment2.clearSelected();
        } else if (photoCount == 1) {
            CollageFragment1.clearPhoto();
        }
    }

    /**
     * Builds the list of collage layouts from the assets.
     */
    public void setupLayoutList() {
        // The adapter is kept in layoutAdapter so that onMaskSelected can refresh it after a pick.
        try {
            folderAssetNames = assetManager.list("first");
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutAdapter = new MaskListAdapter(this, folderAssetNames, "first");

        LinearLayoutManager layoutLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        layoutRecycler.setLayoutManager(layoutLayoutManager);
        layoutRecycler.setAdapter(layoutAdapter);
    }

    /**
     * The file path of a photo picked from the gallery, as the photo picker hands paths in; "" when
     * the gallery gives none.
     */
    public String photoPath(Uri uri) {
        // A file URI already carries its path, so no query is needed. Anything else is queried for
        // the DATA column, and only the first row is read.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = "";
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // query can return null, and a row can hold a null path; both cases leave the result "".
        // The cursor is closed on every path that opened it.
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Handles the results of the text screen, the gallery picks
     * and the crops.
     *
     * @param requestCode for current activity
     * @param resultCode  for current activity
     * @param data        of activity during execution
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the text screen started by the text tab. It returns the text under "pass", the
        // font under "fonts" and the color under "color". getInt gives 0 when the color key is
        // absent.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                String text = extras.getString("pass");
                String font = extras.getString("fonts");
                int color = extras.getInt("color");

                applyStickerText(text, color, font);
            }
        }
        // Code 2 is the gallery pick from the add tab. getBitmap decodes the whole image. An
        // IOException leaves pickedBitmap null, and then no sticker is added.
        if (requestCode == 2) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                try {
                    pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    pickedBitmap = null;
                }

                if (pickedBitmap != null) {
                    applyEffectBitmap(pickedBitmap);
                }

            }
        }

        // Codes 3 to 17 are gallery picks for individual slots, and the code number is the suffix
        // of the field it fills: code 3 fills pickUri3 and code 17 fills pickUri17. A cancelled
        // pick or an empty result leaves the slot URI and imagePicked unchanged. The picked photo
        // is also the slot's path from now on (code 3 is photoPaths[0]), which its crop reads.
        if (requestCode >= 3 && requestCode <= 17 && resultCode == Activity.RESULT_OK && data != null) {
            photoPaths.set(requestCode - 3, photoPath(data.getData()));
        }
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Every request code is tested in its own if, not in an else chain, but at most
                // one of them can match the value.
                pickUri3 = data.getData();
                String filePickUri = "" + pickUri3;
                imagePicked = true;
            }
        }
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri4 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri5 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri6 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri7 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri8 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri9 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri10 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri11 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri12 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri13 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri14 = data.getData();

                imagePicked = true;
            }
        }
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri15 = data.getData();

                imagePicked = true;
            }
        }
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri16 = data.getData();
                imagePicked = true;
            }
        }
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri17 = data.getData();
                imagePicked = true;
            }
        }

        // Crop results use codes 15 above the pick codes for the same slot: code 18 writes
        // pickUri3 and code 32 writes pickUri17. UCrop.getOutput reads the cropped file's URI from
        // the result intent. photoPaths is not updated here.
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri3 = UCrop.getOutput(data);
                imageCropped = true;
                String filePickUri = "" + pickUri3;
            }
        }
        if (requestCode == 19) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri4 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri5 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri6 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri7 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri8 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 24) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri9 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri10 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 26) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri11 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri12 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 28) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri13 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 29) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri14 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri15 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 31) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri16 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pickUri17 = UCrop.getOutput(data);
                imageCropped = true;
            }
        }
    }

    /**
     * OnClick event on views.
     *
     * @param v for which view is clicked
     */
    @Override
    public void onClick(View v) {
        // Three groups share this switch. The photo tools bar covers filters, rotate, flips, crop,
        // change, delete, swap and close. The six main tabs from frame to text each call
        // highlightTab and commitEdits before switching panels. The background, ratio, layout and
        // border buttons each show one of four panels and hide the other three.
        switch (v.getId()) {

            case R.id.filters_btn:
                rotedTemp.setVisibility(View.GONE);
                // Opening filters from the photo tools bar closes the rotate panel and leaves the
                // tools bar up.
                filterMode = 1;

                filterPanel.setVisibility(View.VISIBLE);
                break;


            case R.id.roted_btn:
                // Rotate hides the photo tools bar; back_menu is the way back, hiding the rotate
                // panel and showing the bar again.
                rotedTemp.setVisibility(View.VISIBLE);
                toolsScroll.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.horizontal_btn:
                // The flip and crop actions run first, and then the rotate and filter panels are
                // hidden, so no tool panel stays open after an action.
                flipHorizontal();
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.vertical_btn:
                flipVertical();
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.crop_btn:
                applyCropEffect();
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.change_btn:
                applyChangeEffect();

                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.del_btn:
                deleteImage();
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.close:
                // Close is the reverse of showToolsPanel: the main tools panel comes back and the
                // photo tools bar with its sub panels goes away.
                toolsPanel.setVisibility(View.VISIBLE);
                toolsScroll.setVisibility(View.GONE);
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                break;

            case R.id.background_btn:

                // Only one of the four sub panels, layout, ratio, background and border, is
                // visible at any time.
                layoutTemplet.setVisibility(View.GONE);
                ratioTemplet.setVisibility(View.GONE);

                bgTemplet.setVisibility(View.VISIBLE);
                borderTemp.setVisibility(View.GONE);

                break;
            case R.id.ratio_btn:

                layoutTemplet.setVisibility(View.GONE);
                ratioTemplet.setVisibility(View.VISIBLE);
                borderTemp.setVisibility(View.GONE);
                bgTemplet.setVisibility(View.GONE);

                break;

            case R.id.layout_btn:

                layoutTemplet.setVisibility(View.VISIBLE);
                ratioTemplet.setVisibility(View.GONE);
                bgTemplet.setVisibility(View.GONE);
                borderTemp.setVisibility(View.GONE);

                break;

            case R.id.border_btn:

                layoutTemplet.setVisibility(View.GONE);
                ratioTemplet.setVisibility(View.GONE);
                borderTemp.setVisibility(View.VISIBLE);
                bgTemplet.setVisibility(View.GONE);

                break;

            // Back from the gradient panel returns to the background category panel.
            case R.id.graniat_back:
                graniatTemp.setVisibility(View.GONE);
                backgroundTemp.setVisibility(View.VISIBLE);
                break;

            case R.id.back_bg_menu:
                backgroundTemp.setVisibility(View.GONE);
                toolsPanel.setVisibility(View.VISIBLE);
                break;

            case R.id.back_menu1:
                // Back from a category's item list returns to the category list, the reverse of
                // onItemSelected.
                bgTemp.setVisibility(View.GONE);
                backgroundTemp.setVisibility(View.VISIBLE);
                break;

            case R.id.back_menu:
                rotedTemp.setVisibility(View.GONE);
                toolsScroll.setVisibility(View.VISIBLE);
                break;

            case R.id.frame_btn:

                // The frame tab opens the background category panel and hides every other panel,
                // including the main tools panel.
                highlightTab(0);
                commitEdits();
                backgroundTemp.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                toolsPanel.setVisibility(View.GONE);
                break;


            case R.id.swap_btn:
                rotedTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);

                // The layout's touch handling is turned on after the panels close, via
                // resetEffect.
                resetEffect();
                break;

            case R.id.roted_img:
                // Each tap turns the photo a quarter from how it is shown, and moves the stored
                // angle one step through 0, 90, 180, 270 and back to 0. The slider and resetImage
                // pass angles to the layout without touching rotationAngle.
                applyRotationAngle(90);
                // Example: three taps move the stored angle 0 to 90 to 180 to 270, and a fourth
                // tap wraps 360 back to 0.
                rotationAngle = (rotationAngle + 90) % 360;

                break;

            case R.id.reset_img:
                resetImage();
                break;

            case R.id.add_btn:
                highlightTab(5);
                commitEdits();
                backgroundTemp.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                // The gallery result comes back as request code 2 and is added to the layout as an
                // image sticker.
                Intent addIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(addIntent, 2);

                break;

            case R.id.filter_btn:

                highlightTab(1);
                commitEdits();
                // Opening filters from the main tab marks the filter mode as 0, unlike the photo
                // tools bar, which sets 1.
                filterMode = 0;
                backgroundTemp.setVisibility(View.GONE);
                filterPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;

            case R.id.blend:

                highlightTab(2);
                commitEdits();
                backgroundTemp.setVisibility(View.GONE);
                blendPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                break;

            case R.id.sticker_btn:

                highlightTab(3);
                commitEdits();
                backgroundTemp.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                break;

            case R.id.text_btn:

                highlightTab(4);
                commitEdits();
                backgroundTemp.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                blendPanel.setVisibility(View.GONE);
                // The text screen's result returns as request code 1, and applyStickerText places
                // it.
                Intent i = new Intent(getApplicationContext(), SetTextActivity.class);
                startActivityForResult(i, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Sets up the layout, the lists and the listeners of the screen.
     *
     * @param savedInstanceState for activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before any findViewById here and before initAdView looks up
        // the ad container.
        setContentView(R.layout.activity_collage_photo_edit);
        initAdView();
        // Keeps the activity as context for reading resources below.
        appContext = CollagePhotoEditActivity.this;


        photoFrame = findViewById(R.id.frameLayout);
        filterRecycler = findViewById(R.id.filter_recycle);
        blendRecycler = findViewById(R.id.blend_recycle);
        stickerRecycler = findViewById(R.id.sticker_recycle);
        rotationSeekBar = findViewById(R.id.roted_img_seek);
        backgroundBtn = findViewById(R.id.background_btn);

        graniatTemp = findViewById(R.id.graniat_temp);

        backgroundBtn.setOnClickListener(this);
        bgTemplet = findViewById(R.id.bg_templet);

        ratioBtn = findViewById(R.id.ratio_btn);
        ratioBtn.setOnClickListener(this);
        ratioTemplet = findViewById(R.id.ratio_templet);

        borderBtn = findViewById(R.id.border_btn);
        borderBtn.setOnClickListener(this);
        borderTemp = findViewById(R.id.border_temp);
        frameBtn = findViewById(R.id.frame_btn);

        RelativeLayout colorTemp = findViewById(R.id.color_temp);

        backBgMenu = findViewById(R.id.back_bg_menu);
        graniatBack = findViewById(R.id.graniat_back);
        saveImg = findViewById(R.id.save_img);
        graniatBack.setOnClickListener(this);
        backBgMenu.setOnClickListener(this);
        frameBtn.setOnClickListener(this);

        borderSeekBar = findViewById(R.id.seekbar_border);

        colorBack = findViewById(R.id.color_back);
        colorBack.setOnClickListener(this);
        layoutBtn = findViewById(R.id.layout_btn);

        layoutTemplet = findViewById(R.id.layout_templet);
        layoutBtn.setOnClickListener(this);

        backMenu1 = findViewById(R.id.back_menu1);
        backMenu1.setOnClickListener(this);
        bgRecycler = findViewById(R.id.recycle_bg_view);
        ratioRecycler = findViewById(R.id.recycle_ratio_view);
        layoutRecycler = findViewById(R.id.recycle_layout_view);
        colorRecycler = findViewById(R.id.bg_recycle);

        bgTemp = findViewById(R.id.bg_temp);

        assetManager = getAssets();

        // A new editor starts without a pending pick or crop of an earlier one.
        imagePicked = false;
        imageCropped = false;
        // The intent must carry the KEY_DATA_RESULT list; without it, size() is called on null and
        // onCreate throws. The list size fixes which layout is shown for this screen's lifetime.
        photoPaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        photoCount = photoPaths.size();
        gradientDrawable = new GradientDrawable();

        // Read the four color arrays used by the gradient swatches
        TypedArray typedArray = appContext.getResources().obtainTypedArray(R.array.otherColors);
        TypedArray typedArray2 = appContext.getResources().obtainTypedArray(R.array.secondColor);
        TypedArray typedArray3 = appContext.getResources().obtainTypedArray(R.array.thirdcolor);
        TypedArray typedArray4 = appContext.getResources().obtainTypedArray(R.array.forthcolor);

        otherColors = new int[typedArray.length()];
        secondColors = new int[typedArray2.length()];
        thirdColors = new int[typedArray3.length()];
        forthColors = new int[typedArray4.length()];

        // The loop runs to the length of otherColors only, so the other three arrays must be at
        // least that long. A shorter array would throw, and the extra slots of a longer one stay
        // 0.
        for (int i = 0; i < typedArray.length(); i++) {
            // getColor returns the default 0 when an entry is not a color.
            otherColors[i] = typedArray.getColor(i, 0);
            secondColors[i] = typedArray2.getColor(i, 0);
            thirdColors[i] = typedArray3.getColor(i, 0);
            forthColors[i] = typedArray4.getColor(i, 0);
        }

        // Each TypedArray is recycled after its last read and must not be read again.
        typedArray.recycle();
        typedArray2.recycle();
        typedArray3.recycle();
        typedArray4.recycle();

        // Runs before bindViews, but the fragment transaction only takes effect later on the main
        // thread, after onCreate has returned.
        showEditFragment(photoCount);

        // Setup the UI
        bindViews();


        setupFilterList();
        setupBlendList();
        setupStickerList();
        setupBackgroundList();
        setupRatioList();
        setupColorList();
        setupLayoutList();
        setupColorSwatches();

        // setupColorList, setupColorSwatches and every setupAssetList call all put their adapter
        // on colorRecycler, and each call replaces the one before. After onCreate the list
        // therefore shows the last folder set here, "Xmas", until onItemSelected swaps in another.
        setupAssetList("Dot");
        setupAssetList("Lovely");
        setupAssetList("Ornaments");
        setupAssetList("Pattern");
        setupAssetList("Summer");
        setupAssetList("Texture");
        setupAssetList("Tropical");
        setupAssetList("Xmas");

        // Ignores fromUser, so a progress change made in code rotates the selected photo too.
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                applyRotationAngle(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // Every change of the border bar, by touch or in code, goes straight to setBorderSize.
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBorderSize(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commitEdits runs first, as before any tool opens, so the layout's edits are
                // finished before the frame is drawn into the cache.
                commitEdits();
                // With the drawing cache on, getDrawingCache returns the frame as drawn, and the
                // static BitmapBlender.editedBitmap passes that bitmap to the share screen instead
                // of an intent extra.
                photoFrame.setDrawingCacheEnabled(true);
                BitmapBlender.editedBitmap = photoFrame.getDrawingCache();

                Intent i = new Intent(getApplicationContext(), ShareImageActivity.class);
                // The share screen is told by the extra "id" with value "share" where it was
                // opened from.
                i.putExtra("id", "share");


                startActivity(i);
            }
        });
    }

    /**
     * Lets the current collage layout finish its edits
     * before another tool opens or the image is saved.
     */
    public void commitEdits() {

        // Called by each main tab and by save. Every layout's method takes no arguments, and a
        // count outside 1 to 15 finishes nothing.
        if (photoCount == 15) {
            CollageFragment15.hideStickerControls();
        } else if (photoCount == 14) {
            CollageFragment14.hideAllControls();
        } else if (photoCount == 13) {
            CollageFragment13.hideStickerControls();
        } else if (photoCount == 12) {
            CollageFragment12.hideStickerControls();
        } else if (photoCount == 11) {
            CollageFragment11.hideControlItems();
        } else if (photoCount == 10) {
            CollageFragment10.hideStickerControls();
        } else if (photoCount == 9) {
            CollageFragment9.hideStickerControls();
        } else if (photoCount == 8) {
            CollageFragment8.hideStickerControls();
        } else if (photoCount == 7) {
            CollageFragment7.hideStickerControls();
        } else if (photoCount == 6) {
            CollageFragment6.hideStickerControls();
        } else if (photoCount == 5) {
            CollageFragment5.hideStickerControls();
        } else if (photoCount == 4) {
            CollageFragment4.hideStickerControls();
        } else if (photoCount == 3) {
            CollageFragment3.hideStickerControls();
        } else if (photoCount == 2) {
            CollageFragment2.hideStickerControls();
        } else if (photoCount == 1) {
            CollageFragment1.hideStickerControls();
        }
    }

    /**
     * Builds the list of stickers from the assets.
     */
    public void setupStickerList() {

        try {
            assets = assetManager.list("sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // StickerListAdapter reports picks to onStickerSelected.
        RecyclerView.Adapter adapter = new StickerListAdapter(this, assets, "sticker");

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        stickerRecycler.setLayoutManager(stickerLayoutManager);
        stickerRecycler.setAdapter(adapter);
    }

    /**
     * Builds the list of background categories from the assets.
     */
    public void setupBackgroundList() {

        // The category list goes into bgRecycler; the items of the chosen category are listed
        // later in colorRecycler.
        RecyclerView.Adapter adapter;
        try {
            folderAssetNames = assetManager.list("bglist");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextureAdapter reports positions, which onItemSelected maps to categories 0 to 9.
        adapter = new TextureAdapter(this, folderAssetNames, "bglist");

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        bgRecycler.setLayoutManager(bgLayoutManager);
        bgRecycler.setAdapter(adapter);
    }

    /**
     * Builds the list of plain background colors.
     */
    public void setupColorList() {

        // The plain colors come from BitmapBlender.colors; this adapter replaces whatever
        // colorRecycler showed before, and picks reach onColorSelected.
        ColorAdapter adapter = new ColorAdapter(this, BitmapBlender.colors);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        colorRecycler.setLayoutManager(colorLayoutManager);
        colorRecycler.setAdapter(adapter);
    }

    /**
     * Builds the list of the available filter effects.
     */
    public void setupFilterList() {

        // EffectAdapter reports the chosen effect index to onEffectSelected.
        EffectAdapter adapter = new EffectAdapter(this);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        filterRecycler.setLayoutManager(filterLayoutManager);
        filterRecycler.setAdapter(adapter);
    }

    /**
     * Flips Selected Photo Horizontally
     */
    public void flipHorizontal() {

        // Mirrors the selected photo left to right in the shown layout; there is no separate state
        // to undo it here.
        if (photoCount == 15) {
            CollageFragment15.flipSelectedHorizontal();
        } else if (photoCount == 14) {
            CollageFragment14.flipSelectedHorizontal();
        } else if (photoCount == 13) {
            CollageFragment13.mirrorSelectedHorizontally();
        } else if (photoCount == 12) {
            CollageFragment12.flipSelectedHorizontal();
        } else if (photoCount == 11) {
            CollageFragment11.flipSelectedHorizontal();
        } else if (photoCount == 10) {
            CollageFragment10.flipSelectedHorizontal();
        } else if (photoCount == 9) {
            CollageFragment9.flipSelectedHorizontally();
        } else if (photoCount == 8) {
            CollageFragment8.flipSelectedHorizontal();
        } else if (photoCount == 7) {
            CollageFragment7.flipSelectedHorizontal();
        } else if (photoCount == 6) {
            CollageFragment6.flipHorizontal();
        } else if (photoCount == 5) {
            CollageFragment5.flipSelectedHorizontally();
        } else if (photoCount == 4) {
            CollageFragment4.mirrorSelectedHorizontal();
        } else if (photoCount == 3) {
            CollageFragment3.flipSelectedHorizontal();
        } else if (photoCount == 2) {
            CollageFragment2.flipHorizontal();
        } else if (photoCount == 1) {
            CollageFragment1.flipHorizontal();
        }
    }

    /**
     * Flips Selected Photo Vertically
     */
    public void flipVertical() {

        if (photoCount == 15) {
            CollageFragment15.flipSelectedVertical();
        } else if (photoCount == 14) {
            CollageFragment14.flipSelectedVertical();
        } else if (photoCount == 13) {
            CollageFragment13.mirrorSelectedVertically();
        } else if (photoCount == 12) {
            CollageFragment12.flipSelectedVertical();
        } else if (photoCount == 11) {
            CollageFragment11.flipSelectedVertical();
        } else if (photoCount == 10) {
            CollageFragment10.flipSelectedVertical();
        } else if (photoCount == 9) {
            CollageFragment9.flipSelectedVertically();
        } else if (photoCount == 8) {
            CollageFragment8.flipSelectedVertical();
        } else if (photoCount == 7) {
            CollageFragment7.flipSelectedVertical();
        } else if (photoCount == 6) {
            CollageFragment6.flipVertical();
        } else if (photoCount == 5) {
            CollageFragment5.flipSelectedVertically();
        } else if (photoCount == 4) {
            CollageFragment4.flipSelectedVertical();
        } else if (photoCount == 3) {
            CollageFragment3.flipSelectedVertical();
        } else if (photoCount == 2) {
            CollageFragment2.flipVertical();
        } else if (photoCount == 1) {
            CollageFragment1.flipVertical();
        }
    }

    /**
     * Determines the applicable ad size based
     * on the screen width
     *
     * @return the ad size for the screen width in dp
     */
    public final AdSize getAdSize() {
        // The width is converted from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392.7, and the int cast passes 392 to the adaptive banner size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        float adWidth = (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
    }

    /**
     * Resets the rotation of the selected photo.
     */
    public void resetImage() {

        // Every layout gets 360, a full turn, for any photo count.
        if (photoCount == 15) {
            CollageFragment15.rotateSelected(360);
        } else if (photoCount == 14) {
            CollageFragment14.rotateSelected(360);
        } else if (photoCount == 13) {
            CollageFragment13.rotateSelectedSlot(360);
        } else if (photoCount == 12) {
            CollageFragment12.rotateSelected(360);
        } else if (photoCount == 11) {
            CollageFragment11.rotateSelected(360);
        } else if (photoCount == 10) {
            CollageFragment10.rotateSelected(360);
        } else if (photoCount == 9) {
            CollageFragment9.rotateSelected(360);
        } else if (photoCount == 8) {
            CollageFragment8.rotateSelected(360);
        } else if (photoCount == 7) {
            CollageFragment7.rotateSelected(360);
        } else if (photoCount == 6) {
            CollageFragment6.rotateSelectedPhoto(360);
        } else if (photoCount == 5) {
            CollageFragment5.rotateSelected(360);
        } else if (photoCount == 4) {
            CollageFragment4.rotateSelected(360);
        } else if (photoCount == 3) {
            CollageFragment3.rotateSelectedView(360);
        } else if (photoCount == 2) {
            CollageFragment2.rotateSelected(360);
        } else if (photoCount == 1) {
            CollageFragment1.rotatePhoto(360);
        }
    }



    /**
     * Builds the list of gradient swatches
     * from the four color arrays.
     */
    public void setupColorSwatches() {

        // The lists are cleared first, so repeated calls, such as category 0 in onItemSelected, do
        // not append the swatches again.
        colorList1.clear();
        colorList2.clear();
        colorList3.clear();
        colorList4.clear();
        for (int i = 0; i < otherColors.length; i++) {
            colorList1.add(otherColors[i]);
            colorList2.add(secondColors[i]);
            colorList3.add(thirdColors[i]);
            colorList4.add(forthColors[i]);
        }

        // These settings stay on colorRecycler itself, so they also apply to the color and asset
        // adapters that later replace this one.
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setItemViewCacheSize(20);
        colorRecycler.setDrawingCacheEnabled(true);
        colorRecycler.setNestedScrollingEnabled(false);
        colorRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // GradientAdapter reports picks to onGradientSelected with four colors.
        colorAdapter = new GradientAdapter(this, colorList1, colorList2, colorList3, colorList4);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        colorRecycler.setLayoutManager(bgLayoutManager);
        colorRecycler.setAdapter(colorAdapter);
    }

    /**
     * Binds the UI views and buttons
     */
    public void bindViews() {

        // Besides binding views, this fills the static panel fields; framePanel is set here and is
        // only hidden elsewhere.
        backgroundTemp = findViewById(R.id.background_temp);
        framePanel = findViewById(R.id.frame_temp);
        toolsPanel = findViewById(R.id.too_s);


        rotedImg = findViewById(R.id.roted_img);
        rotedImg.setOnClickListener(this);
        resetBtn = findViewById(R.id.reset_img);
        resetBtn.setOnClickListener(this);

        backMenu = findViewById(R.id.back_menu);
        backMenu.setOnClickListener(this);
        // The rotate panel's id starts with a capital R, unlike the other ids.
        rotedTemp = findViewById(R.id.Roted_temp);
        closeLayout = findViewById(R.id.close);
        closeLayout.setOnClickListener(this);
        swapBtn = findViewById(R.id.swap_btn);
        swapBtn.setOnClickListener(this);
        rotedBtn = findViewById(R.id.roted_btn);
        rotedBtn.setOnClickListener(this);
        filtersBtn = findViewById(R.id.filters_btn);
        filtersBtn.setOnClickListener(this);
        horizontalBtn = findViewById(R.id.horizontal_btn);
        horizontalBtn.setOnClickListener(this);
        verticalBtn = findViewById(R.id.vertical_btn);
        verticalBtn.setOnClickListener(this);
        cropBtn = findViewById(R.id.crop_btn);
        cropBtn.setOnClickListener(this);
        changeBtn = findViewById(R.id.change_btn);
        changeBtn.setOnClickListener(this);
        delBtn = findViewById(R.id.del_btn);
        delBtn.setOnClickListener(this);

        // toolsScroll is the photo tools bar that showToolsPanel shows and close hides.
        toolsScroll = findViewById(R.id.tools);
        addBtn = findViewById(R.id.add_btn);
        addBtn.setOnClickListener(this);
        // img1 to img6 and the six labels below are the tab icons and texts that highlightTab
        // restyles.
        img1 = findViewById(R.id.img_1);
        img2 = findViewById(R.id.img_2);
        img3 = findViewById(R.id.img_3);
        img4 = findViewById(R.id.img_4);
        img5 = findViewById(R.id.img_5);
        img6 = findViewById(R.id.img_6);

        tFrame = findViewById(R.id.fram_tex);
        tFilter = findViewById(R.id.filter_txt);
        tBlendingImg = findViewById(R.id.blend_text);

        tSticker = findViewById(R.id.sticke_txt);
        tText = findViewById(R.id.text_txt);
        tAdd = findViewById(R.id.add_txt);


        filterBtn = findViewById(R.id.filter_btn);
        filterBtn.setOnClickListener(this);

        filterPanel = findViewById(R.id.filter_temp);


        blendBtn = findViewById(R.id.blend);

        blendBtn.setOnClickListener(this);

        blendPanel = findViewById(R.id.blend_temp);

        stickerBtn = findViewById(R.id.sticker_btn);
        stickerBtn.setOnClickListener(this);

        stickerPanel = findViewById(R.id.sticker_temp);

        textBtn = findViewById(R.id.text_btn);
        textBtn.setOnClickListener(this);


    }

    /**
     * Builds the list of background images
     * in the given asset folder.
     *
     * @param path is path on asset manager
     */
    public void setupAssetList(String path) {

        // The same string is both the asset folder to list and the folder name handed to the
        // adapter. For example, "Summer" lists assets/Summer and shows its images in
        // colorRecycler.
        RecyclerView.Adapter adapter;
        try {
            folderAssetNames = assetManager.list(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // BackgroundAdapter reports picks to onBitmapSelected, which sets the image as the frame
        // background.
        adapter = new BackgroundAdapter(this, folderAssetNames, path);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        colorRecycler.setLayoutManager(bgLayoutManager);
        colorRecycler.setAdapter(adapter);
    }

    /**
     * Callback for a selected ratio; resizes the frame container.
     *
     * @param position of selected item on from Adapter
     */
    @Override
    public void onRatioSelected(int position) {

        // Sizes are in pixels, given as height first and width second. Position 1 sets height 1000
        // and width 800, position 0 sets height 900 with the full parent width, and position 5
        // fills the parent both ways. Positions 1 and 3 give the same size, and any other position
        // changes nothing.
        if (position == 0) {
            setPhotoFrameParams(900, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (position == 1) {
            setPhotoFrameParams(1000, 800);
        }

        if (position == 2) {
            setPhotoFrameParams(800, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (position == 3) {
            setPhotoFrameParams(1000, 800);
        }

        if (position == 4) {
            setPhotoFrameParams(1000, 700);
        }

        if (position == 5) {
            resetFrameSize();
        }
    }

    /**
     * Callback for a selected blend image.
     *
     * @param backgroundBitmap the image to blend
     */
    @Override
    public void onBlendSelected(Bitmap backgroundBitmap) {
        // The blend image is passed on unchanged to the overlay method of the shown layout.
        applyFilterBitmap(backgroundBitmap);
    }

    /**
     * Callback from ColorAdapter, executes when
     * a user selects a color.
     *
     * @param selectedColor to use as frame background
     */
    @Override
    public void onColorSelected(int selectedColor) {
        // A plain color replaces any image or gradient background set before.
        photoFrame.setBackgroundColor(selectedColor);
    }

    /**
     * Callback from GradientAdapter; sets a gradient
     * of the first three colors as frame background.
     *
     * @param firstColor  first gradient color
     * @param secondColor second gradient color
     * @param thirdColor  third gradient color
     * @param forthColor  unused
     */
    @Override
    public void onGradientSelected(int firstColor, int secondColor, int thirdColor, int forthColor) {

        // Only the first three colors make the gradient; forthColor is ignored. The same drawable
        // instance is reused for every pick, so setColors also changes a frame that already shows
        // it. GradientDrawable draws top to bottom unless an orientation is set, and none is set
        // here.
        int[] colorA = new int[]{firstColor, secondColor, thirdColor};
        gradientDrawable.setColors(colorA);
        photoFrame.setBackground(gradientDrawable);
    }

    /**
     * Callback for a selected background category;
     * shows the list of that category.
     *
     * @param position of selected item from Adapter
     */
    @Override
    public void onItemSelected(int position) {
        // currentTab is set even for a position the switch does not handle.
        currentTab = position;

        switch (currentTab) {
            case 0:
                // Positions 0 and 1 rebuild colorRecycler with gradient swatches or plain colors,
                // and positions 2 to 9 with one asset folder each. In every handled case the item
                // list panel shows and the category panel hides. For example, position 6 lists
                // "Summer".
                setupColorSwatches();

                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);
                break;

            case 1:
                setupColorList();
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 2:
                setupAssetList("Dot");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 3:
                setupAssetList("Lovely");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 4:
                setupAssetList("Ornaments");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 5:
                setupAssetList("Pattern");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 6:
                setupAssetList("Summer");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 7:
                setupAssetList("Texture");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 8:
                setupAssetList("Tropical");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            case 9:
                setupAssetList("Xmas");
                bgTemp.setVisibility(View.VISIBLE);
                backgroundTemp.setVisibility(View.GONE);

                break;

            default:
                break;
        }
    }

    /**
     * Callback from MaskListAdapter,
     * executes when a user selects an item in layout panel
     *
     * @param mask     is the mask content of selected frame
     * @param position of selected item in Adapter
     */
    @Override
    public void onMaskSelected(Bitmap mask, int position) {
        // The position is stored in the shared BitmapBlender.collageLayout before a new layout
        // fragment is made for the same photo count, so the new fragment is created with the
        // chosen position already in place.
        BitmapBlender.collageLayout = position;
        showEditFragment(photoCount);
        // Redraws the layout list so that each row is bound again after the pick.
        layoutAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the photo frame params. such as
     * height and width of frame
     *
     * @param height for photo frame
     * @param width  for photo frame
     */
    public void setPhotoFrameParams(int height, int width) {

        // Same cast and parent rule as resetFrameSize; the caller passes height before width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoFrame.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.height = height;
        lp.width = width;
        photoFrame.requestLayout();
    }

    /**
     * Lets the user replace the selected photo
     * in the current collage layout.
     */
    public void applyChangeEffect() {

        // Lets the shown layout start a photo pick for its selected slot.
        if (photoCount == 15) {
            CollageFragment15.pickPhotoFromGallery();
        } else if (photoCount == 14) {
            CollageFragment14.pickImageForSelected();
        } else if (photoCount == 13) {
            CollageFragment13.pickPhotoForSelected();
        } else if (photoCount == 12) {
            CollageFragment12.pickPhoto();
        } else if (photoCount == 11) {
            CollageFragment11.pickPhoto();
        } else if (photoCount == 10) {
            CollageFragment10.pickPhotoForSelected();
        } else if (photoCount == 9) {
            CollageFragment9.pickImageForSelected();
        } else if (photoCount == 8) {
            CollageFragment8.pickImage();
        } else if (photoCount == 7) {
            CollageFragment7.pickPhotoForSelected();
        } else if (photoCount == 6) {
            CollageFragment6.pickImageFromGallery();
        } else if (photoCount == 5) {
            CollageFragment5.pickImageForSelected();
        } else if (photoCount == 4) {
            CollageFragment4.pickPhoto();
        } else if (photoCount == 3) {
            CollageFragment3.pickImage();
        } else if (photoCount == 2) {
            CollageFragment2.pickImage();
        } else if (photoCount == 1) {
            CollageFragment1.pickImage();
        }
    }

    /**
     * Adds text to the current collage layout.
     *
     * @param text     is the content of sticker text
     * @param color    is the color of sticker text
     * @param textFont is the font of sticker text
     */
    public void applyStickerText(String text, int color, String textFont) {

        // The activity is passed as the context, together with the text, color and font name that
        // came back from the text screen.
        if (photoCount == 15) {
            CollageFragment15.addStickerText(this, text, color, textFont);
        } else if (photoCount == 14) {
            CollageFragment14.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 13) {
            CollageFragment13.addStickerText(this, text, color, textFont);
        } else if (photoCount == 12) {
            CollageFragment12.addStickerText(this, text, color, textFont);
        } else if (photoCount == 11) {
            CollageFragment11.addStickerText(this, text, color, textFont);
        } else if (photoCount == 10) {
            CollageFragment10.addStickerText(this, text, color, textFont);
        } else if (photoCount == 9) {
            CollageFragment9.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 8) {
            CollageFragment8.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 7) {
            CollageFragment7.addStickerText(this, text, color, textFont);
        } else if (photoCount == 6) {
            CollageFragment6.addStickerText(this, text, color, textFont);
        } else if (photoCount == 5) {
            CollageFragment5.addStickerText(this, text, color, textFont);
        } else if (photoCount == 4) {
            CollageFragment4.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 3) {
            CollageFragment3.addStickerText(this, text, color, textFont);
        } else if (photoCount == 2) {
            CollageFragment2.addTextSticker(this, text, color, textFont);
        } else if (photoCount == 1) {
            CollageFragment1.addTextSticker(this, text, color, textFont);
        }
    }

    /**
     * Adds the bitmap as a sticker
     * to the current collage layout.
     *
     * @param bitmap is the bitmap of stickers
     */
    public void applyEffectBitmap(Bitmap bitmap) {

        // Stickers from the list and images picked with code 2 both end here, added on top of the
        // shown layout.
        if (photoCount == 15) {
            CollageFragment15.addStickerImage(bitmap);
        } else if (photoCount == 14) {
            CollageFragment14.addImageSticker(bitmap);
        } else if (photoCount == 13) {
            CollageFragment13.addStickerImage(bitmap);
        } else if (photoCount == 12) {
            CollageFragment12.addSticker(bitmap);
        } else if (photoCount == 11) {
            CollageFragment11.addSticker(bitmap);
        } else if (photoCount == 10) {
            CollageFragment10.addStickerImage(bitmap);
        } else if (photoCount == 9) {
            CollageFragment9.addImageSticker(bitmap);
        } else if (photoCount == 8) {
            CollageFragment8.addImageSticker(bitmap);
        } else if (photoCount == 7) {
            CollageFragment7.addStickerImage(bitmap);
        } else if (photoCount == 6) {
            CollageFragment6.addStickerImage(bitmap);
        } else if (photoCount == 5) {
            CollageFragment5.addStickerImage(bitmap);
        } else if (photoCount == 4) {
            CollageFragment4.addStickerImage(bitmap);
        } else if (photoCount == 3) {
            CollageFragment3.addStickerImage(bitmap);
        } else if (photoCount == 2) {
            CollageFragment2.addStickerImage(bitmap);
        } else if (photoCount == 1) {
            CollageFragment1.addStickerImage(bitmap);
        }
    }

    @Override
    protected void onDestroy() {
        // findViewById still works while the activity is being destroyed. The comparison clears
        // the static panels only if they still belong to this instance, so views that a newer
        // instance has already bound stay in place.
        if (filterPanel == findViewById(R.id.filter_temp)) {
            filterPanel = null;
            framePanel = null;
            blendPanel = null;
            stickerPanel = null;
            toolsScroll = null;
            toolsPanel = null;
        }
        super.onDestroy();
    }

}
