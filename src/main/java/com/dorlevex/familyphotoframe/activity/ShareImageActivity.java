/*
 * Shows the edited bitmap held in BitmapBlender.editedBitmap, adds it to the device gallery, and
 * lets the user pass it to another app through share intents. onCreate requests a native ad for
 * the template view, wires the four share buttons to onClick, and stores the gallery path that the
 * next button forwards to SeeImageActivity. When the launching intent's "id" extra is "share", a
 * progress dialog is shown and, three seconds later, saveImageToStorage writes a JPEG copy to
 * external storage. Each share button first writes the same bitmap as a PNG into the external
 * cache directory and exposes it through a FileProvider content URI.
 */
package com.dorlevex.familyphotoframe.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.effects.BitmapBlender;

import com.dorlevex.familyphotoframe.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView imageView, backButton;
    public RelativeLayout nextLayout, facebookButton, instaButton, whatsAppButton, twitterButton;
    /**
     * String returned by MediaStore insertImage in onCreate; insertImage returns null when the
     * insert fails, and this value is passed on unchanged as the "image" extra.
     */
    public String imagePath;
    public TemplateView my_template;
    public ProgressDialog progressDialog;
    /**
     * Set by each call to saveImageToStorage to the folder it writes into.
     */
    public File imageDir;
    public NativeTemplateStyle templateStyle;


    /**
     * Writes the bitmap as a JPEG into a "Familyphotoframe" folder under external storage and
     * dismisses the progress dialog once the bytes are flushed. Write errors are only logged, so
     * the caller gets no signal that the save failed.
     */
    public void saveImageToStorage(Bitmap bitmap) {
        try {

            imageDir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Familyphotoframe/");
            // Create the storage directory if it does not exist
            imageDir.mkdirs();
            // nextInt(100000) gives 0 to 99999, so a draw of 42017 names the file
            // "42017photo.jpg". Two saves that draw the same number write to the same file, and
            // the second replaces the first.
            int n = 100000;
            Random generator = new Random();
            n = generator.nextInt(n);
            String fname = "" + n + "photo" + ".jpg";
            File file = new File(imageDir, fname);
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // For JPEG, 100 is the highest quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                // Calling dismiss on a dialog that is already hidden does nothing, as in the
                // delayed call from onCreate.
                progressDialog.dismiss();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            } finally {
                // Closing happens in finally so the stream is released even when compress or flush
                // throws.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.face_book_btn:
                FileOutputStream fileOutputStream = null;
                // getUriForFile accepts only files under paths configured for the
                // "<package>.provider" authority and throws IllegalArgumentException otherwise, so
                // this folder has to stay inside one of them.
                File file_ = new File(getExternalCacheDir(), "my_images/");
                file_.mkdirs();
                File mFile = new File(file_, "Image_123" + ".png");
                try {
                    fileOutputStream = new FileOutputStream(mFile);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    BitmapBlender.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The send starts only when the target package has a launch intent, meaning it is
                // installed. If it does not, this button does nothing.
                if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.facebook.katana");
                    try {
                        // A failure to build the URI is caught here, so the intent is still
                        // started, but without EXTRA_STREAM.
                        Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mFile);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.setType("image/*");
                    startActivity(intent);
                }
                return;
            case R.id.insta_btn:
                FileOutputStream fileOutputStream1 = null;
                File file_1 = new File(getExternalCacheDir(), "my_images/");
                file_1.mkdirs();
                File mFile1 = new File(file_1, "Image_123" + ".png");
                try {
                    fileOutputStream1 = new FileOutputStream(mFile1);
                    BitmapBlender.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream1);
                    fileOutputStream1.flush();
                    fileOutputStream1.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Same check as the first button, but when the app is missing, the else branch
                // opens its store listing through a market: URI instead.
                if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setPackage("com.instagram.android");
                    try {
                        Uri uri1 = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mFile1);
                        intent1.putExtra(Intent.EXTRA_STREAM, uri1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent1.setType("image/*");
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the store open as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                    startActivity(intent);
                }
                return;
            case R.id.twwiter_btn:
                FileOutputStream fileOutputStream2 = null;
                File file_2 = new File(getExternalCacheDir(), "my_images/");
                file_2.mkdirs();
                File mFile2 = new File(file_2, "Image_123" + ".png");
                try {
                    fileOutputStream2 = new FileOutputStream(mFile2);
                    BitmapBlender.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                    fileOutputStream2.flush();
                    fileOutputStream2.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                // Unlike the first two branches, a failure to build the URI is not caught here, so
                // the exception leaves onClick.
                Uri uri2 = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mFile2);
                i.putExtra(Intent.EXTRA_STREAM, uri2);
                i.setPackage("com.twitter.android");
                // No installed check is made. The chooser wraps an intent that setPackage limits
                // to one package, so only that package can be offered.
                startActivity(Intent.createChooser(i, "Share Image"));
                return;
            case R.id.what_app_btn:
                FileOutputStream fileOutputStream3 = null;
                File file_3 = new File(getExternalCacheDir(), "my_images/");
                file_3.mkdirs();
                File mFile3 = new File(file_3, "Image_123" + ".png");
                try {
                    fileOutputStream3 = new FileOutputStream(mFile3);
                    BitmapBlender.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream3);
                    fileOutputStream3.flush();
                    fileOutputStream3.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Same flow as the previous branch, with a different target package.
                Intent iw = new Intent(Intent.ACTION_SEND);
                iw.setType("image/*");
                Uri uri3 = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mFile3);
                iw.putExtra(Intent.EXTRA_STREAM, uri3);
                iw.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(iw, "Share Image"));
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        my_template = findViewById(R.id.my_template);
        // Default style with no overrides, applied once an ad arrives.
        templateStyle = new NativeTemplateStyle.Builder().build();
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The style is set before the ad so the template draws the ad with it.
                my_template.setStyles(templateStyle);
                my_template.setNativeAd(unifiedNativeAd);

            }
        });
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adLoader.loadAd(adRequest);
        imageView = findViewById(R.id.image);
        backButton = findViewById(R.id.back_btn);
        nextLayout = findViewById(R.id.click_next);
        // editedBitmap must already be set by the previous screen, because both this view and the
        // gallery insert read it.
        imageView.setImageBitmap(BitmapBlender.editedBitmap);
        progressDialog = new ProgressDialog(this);
        facebookButton = findViewById(R.id.face_book_btn);
        facebookButton.setOnClickListener(this);
        instaButton = findViewById(R.id.insta_btn);
        instaButton.setOnClickListener(this);
        whatsAppButton = findViewById(R.id.what_app_btn);
        whatsAppButton.setOnClickListener(this);
        twitterButton = findViewById(R.id.twwiter_btn);
        twitterButton.setOnClickListener(this);
        // The insert runs on every creation, including recreation after a rotation, and each run
        // adds another gallery entry.
        imagePath = insertImageToGallery(ShareImageActivity.this, BitmapBlender.editedBitmap);
        String id = getIntent().getStringExtra("id");
        String val = "" + imagePath;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry an "id" string extra. Only the value "share" schedules
        // the delayed save.
        if (id.equals("share")) {
            progressDialog.show();
            // A Handler created on the main thread posts to the main looper, so run executes on
            // the UI thread after 3000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    progressDialog.setMessage("please wait.");
                    progressDialog.dismiss();
                    // Runs after the dialog is gone, and the file write happens on the UI thread.
                    saveImageToStorage(BitmapBlender.editedBitmap);
                }
            }, 3000);
        }
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SeeImageActivity.class);
                // SeeImageActivity receives the gallery path, not the file written by
                // saveImageToStorage.
                intent.putExtra("image", imagePath);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window is destroyed keeps a dialog that is still showing from
        // outliving the activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The result is the string that MediaStore.Images.Media.insertImage returns for the new entry,
     * or null if the insert fails. The title is "Title" and there is no description.
     */
    public String insertImageToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
    }
}
