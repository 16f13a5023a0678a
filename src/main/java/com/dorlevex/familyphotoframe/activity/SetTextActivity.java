/*
 * Builds a styled text label for the photo editor: text typed into atvText is copied into the
 * tvText preview, and a bottom bar of tabs opens sliding panels for font, text color, background,
 * shadow and border. The color list and the alpha seek bar both go through changeColor, which
 * applies a color to whichever property the last color tab chose through WhichText. The shadow,
 * border, size, padding and spacing seek bars restyle the preview directly, using textColor for
 * shadow and stroke. Panels open and close through slideUp and slideDown, and onClick and
 * onBackPressed depend on the visibility those two leave behind. Confirming with the done button
 * renders the preview to a bitmap and returns the text, color and font path as the activity
 * result.
 */
package com.dorlevex.familyphotoframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorListAdapter;
import app.adapters.FontListAdapter;
import app.effects.BitmapBlender;

import com.dorlevex.familyphotoframe.R;
import com.dorlevex.familyphotoframe.comman.CustomTextView;
import com.dorlevex.familyphotoframe.comman.DottedSeekbar;
import com.dorlevex.familyphotoframe.sticker.StickerTextView;

import java.io.IOException;

/**
 * The activity is itself the click listener for the bottom tabs and the done button, the listener
 * for the color and font lists, and the TextWatcher of the input field.
 */
public class SetTextActivity extends AppCompatActivity implements View.OnClickListener, ColorListAdapter.ColorSelectListener, FontListAdapter.FontSelectListener, TextWatcher {
    public AutoCompleteTextView atvText;
    public SeekBar borderSeekBar;
    public ImageView btnBack;
    public ImageView btnDone;
    public CardView cardText;
    public SeekBar colorSeekBar;
    public LinearLayout ll_add_text;
    public LinearLayout ll_border;
    public LinearLayout ll_color;
    public LinearLayout ll_textstyle;
    public LinearLayout ll_txtbackground;
    public LinearLayout ll_txtshadow;
    /**
     * Asset file names under "fonts", read again on each loadFontNames call; the same array is
     * handed to the font list adapter.
     */
    public String[] nameOfFamily;
    public ImageView sHome;
    public DottedSeekbar seekBarShadow;
    public SeekBar seekBarTxtPadding;
    public SeekBar seekBarTxtSpace;
    public SeekBar seekBarTxtsize;
    public StickerTextView stickerView;
    public LinearLayout txtColor;
    public RecyclerView textCard = null;
    public RecyclerView fontSelector = null;
    /**
     * Base color with full RGB; the alpha seek bar keeps its RGB, and the shadow and border seek
     * bars draw in it.
     */
    public int textColor = Color.BLACK;
    public String mDefaultText = "Enter text here";
    public CustomTextView tvText = null;
    /**
     * Written by the shadow seek bar and reused by changeColor when only the shadow color changes.
     */
    public int shadowXoffset = 0;
    public int shadowYoffset = 0;
    public int shadowRadius = 6;
    /**
     * Matches border seek bar progress 15 under its progress / 10 mapping.
     */
    public float strokedTextwidth = 1.5f;
    /**
     * Chosen by the color tab last tapped ("T_color", "T_bgcolor", "T_shadowcolor" or "T_bcolor");
     * while empty, changeColor changes nothing.
     */
    public String WhichText = "";
    /**
     * The two stops of the color seek bar's track: index 0 becomes the picked color, index 1 stays
     * white.
     */
    public int[] colors = {Color.BLACK, Color.WHITE};
    /**
     * Asset path of the preview's font, handed back to the editor as "fonts".
     */
    public String fontPath;

    /**
     * On IOException the field keeps its earlier value, which is null before the first successful
     * read, so callers that index the result fail then.
     */
    public String[] loadFontNames(Activity activity) {
        try {
            this.nameOfFamily = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.nameOfFamily;
    }

    @Override // FontListAdapter.FontSelectListener
    public void onFontSelected(int fontIndex) {
        // The loadFontNames call here refreshes nameOfFamily before the next line reads it, so the
        // typeface and fontPath name the same file.
        this.tvText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + loadFontNames(this)[fontIndex]));
        this.fontPath = "fonts/" + this.nameOfFamily[fontIndex];
    }

    public void hideKeyboard() {
        // Closes the soft keyboard tied to the input field's window; failures are only printed.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.atvText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // ColorListAdapter.ColorSelectListener
    public void onColorSelected(int colorIndex) {
        // textColor and the gradient stop get the preset color with its own alpha.
        this.textColor = BitmapBlender.presetColors[colorIndex];
        this.colors[0] = BitmapBlender.presetColors[colorIndex];
        // Resetting the alpha bar to 0 means fully opaque; when the progress really changes, its
        // listener also runs setTextAlpha(255).
        this.colorSeekBar.setProgress(0);
        changeColor(this.colors[0]);
        drawGradient();
    }

    public void setTextAlpha(int alpha) {
        // Keeps the RGB of textColor and swaps the alpha, e.g. alpha 128 on 0xFF112233 gives
        // 0x80112233.
        changeColor(Color.argb(alpha, Color.red(this.textColor), Color.green(this.textColor), Color.blue(this.textColor)));
    }

    /**
     * Routes one color to the property WhichText names; shadow and border keep the current radius,
     * offsets and stroke width, and only the color changes.
     */
    public final void changeColor(int color) {
        if (this.WhichText.equals("T_color")) {
            this.tvText.invalidate();
            // The shader is removed so the plain text color is what gets drawn.
            this.tvText.getPaint().setShader(null);
            this.tvText.setTextColor(color);
        } else if (this.WhichText.equals("T_bgcolor")) {
            this.tvText.setBackgroundColor(color);
        } else if (this.WhichText.equals("T_shadowcolor")) {
            CustomTextView customTextView = this.tvText;
            customTextView.setText(customTextView.getText().toString());
            this.tvText.clearShadow();
            this.tvText.setShadow(this.shadowRadius, this.shadowXoffset, this.shadowYoffset, color);
        } else if (this.WhichText.equals("T_bcolor")) {
            CustomTextView customTextView2 = this.tvText;
            customTextView2.setText(customTextView2.getText().toString());
            this.tvText.setStroke(this.strokedTextwidth, color);
        }
    }

    /**
     * Must run after setContentView, as it looks up views in the inflated layout; the color panel
     * ll_color itself gets no click listener.
     */
    public void Initial() {
        this.ll_color = findViewById(R.id.Llcolor);
        this.atvText = findViewById(R.id.edttext);
        this.sHome = findViewById(R.id.imgdown);
        this.sHome.setOnClickListener(this);
        this.ll_add_text = findViewById(R.id.llAddText);
        this.ll_add_text.setOnClickListener(this);
        this.ll_textstyle = findViewById(R.id.llTextstyle);
        this.ll_textstyle.setOnClickListener(this);
        this.txtColor = findViewById(R.id.llTextColor);
        this.txtColor.setOnClickListener(this);
        this.ll_txtbackground = findViewById(R.id.llTextbackground);
        this.ll_txtbackground.setOnClickListener(this);
        this.ll_txtshadow = findViewById(R.id.llTextshadow);
        this.ll_txtshadow.setOnClickListener(this);
        this.ll_border = findViewById(R.id.llborder);
        this.ll_border.setOnClickListener(this);
    }


    public final void drawGradient() {
        // Expects the seek bar's progress drawable to be a LayerDrawable whose first layer is a
        // GradientDrawable, and paints it from colors[0] to white.
        LayerDrawable layerDrawable = (LayerDrawable) this.colorSeekBar.getProgressDrawable();
        ((GradientDrawable) layerDrawable.getDrawable(0)).setColors(this.colors);
        this.colorSeekBar.setProgressDrawable(layerDrawable);
    }

    /**
     * Hides only the three tab seek bars, and the panel itself stays as it is.
     */
    public void HideAll() {
        this.colorSeekBar.setVisibility(View.GONE);
        this.seekBarShadow.setVisibility(View.GONE);
        this.borderSeekBar.setVisibility(View.GONE);
    }

    /**
     * The rendered text is also left in the static BitmapBlender.blendedBitmap; the result Intent
     * carries the text, its color and its font for the editor. The old bitmap is dropped first, so
     * after an OutOfMemoryError it stays null, no result is set and the activity stays open.
     */
    public void bSave() {
        try {
            // The drawing cache must be on for getDrawingCache to return the rendered preview.
            this.tvText.setDrawingCacheEnabled(true);
            if (BitmapBlender.blendedBitmap != null) {
                BitmapBlender.blendedBitmap = null;
            }
            BitmapBlender.blendedBitmap = Bitmap.createBitmap(this.tvText.getDrawingCache());
            setResult(Activity.RESULT_OK, new Intent().putExtra("pass", this.tvText.getText().toString())
                    .putExtra("color", this.tvText.getCurrentTextColor()).putExtra("fonts", this.fontPath));
            finish();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        this.sHome.setVisibility(View.GONE);
        hideKeyboard();
        // Closes only one panel per press, in the order color panel, text card, font list; the
        // leave dialog appears only when none is visible.
        if (this.ll_color.getVisibility() == View.VISIBLE) {
            slideDown(this.ll_color);
        } else if (this.cardText.getVisibility() == View.VISIBLE) {
            slideDown(this.cardText);
        } else if (this.fontSelector.getVisibility() == View.VISIBLE) {
            slideDown(this.fontSelector);
        } else {
            // YES finishes without setting a result; NO just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Leave this page ?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    SetTextActivity.this.finish();
                }
            });
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onClick(View view) {
        HideAll();
        // Any click other than the four color tabs slides the color panel away; a color tab hides
        // it at once so the case below can slide it in again with its new seek bar.
        if (view != this.txtColor && view != this.ll_txtbackground && view != this.ll_txtshadow && view != this.ll_border) {
            LinearLayout linearLayout = this.ll_color;
            if (linearLayout.getVisibility() == View.VISIBLE) {
                slideDown(linearLayout);
            }
        } else if (this.ll_color.getVisibility() == View.VISIBLE) {
            this.ll_color.setVisibility(View.GONE);
        }
        // slideDown leaves the view VISIBLE until its animation ends, so the toggle checks in the
        // switch below still see these panels as open.
        if (this.fontSelector.getVisibility() == View.VISIBLE) {
            slideDown(this.fontSelector);
        }
        if (this.cardText.getVisibility() == View.VISIBLE) {
            slideDown(this.cardText);
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        switch (view.getId()) {
            // Only a YES in this dialog calls bSave, which returns the result and closes the
            // activity.
            case R.id.imgdone:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to add this name ?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        SetTextActivity.this.bSave();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                return;
            case R.id.imgdown:
                onBackPressed();
                return;
            // Shows the preview and opens or closes the text input card.
            case R.id.llAddText:
                this.tvText.setVisibility(View.VISIBLE);
                this.atvText.setFocusable(true);
                if (this.cardText.getVisibility() != View.VISIBLE) {
                    slideUp(this.cardText);
                    return;
                } else {
                    slideDown(this.cardText);
                    return;
                }
            // Each color tab shows its own seek bar (after HideAll hid all three) and sets
            // WhichText, so the next color pick goes to that property.
            case R.id.llTextColor:
                this.colorSeekBar.setVisibility(View.VISIBLE);
                if (this.ll_color.getVisibility() != View.VISIBLE) {
                    slideUp(this.ll_color);
                } else {
                    slideDown(this.ll_color);
                }
                this.WhichText = "T_color";
                return;
            case R.id.llTextbackground:
                this.colorSeekBar.setVisibility(View.VISIBLE);
                if (this.ll_color.getVisibility() != View.VISIBLE) {
                    slideUp(this.ll_color);
                } else {
                    slideDown(this.ll_color);
                }
                this.WhichText = "T_bgcolor";
                return;
            case R.id.llTextshadow:
                this.seekBarShadow.setVisibility(View.VISIBLE);
                if (this.ll_color.getVisibility() != View.VISIBLE) {
                    slideUp(this.ll_color);
                } else {
                    slideDown(this.ll_color);
                }
                this.WhichText = "T_shadowcolor";
                return;
            // Opens or closes the font grid; no WhichText change, as fonts take no color.
            case R.id.llTextstyle:
                if (this.fontSelector.getVisibility() != View.VISIBLE) {
                    slideUp(this.fontSelector);
                    return;
                } else {
                    slideDown(this.fontSelector);
                    return;
                }
            case R.id.llborder:
                this.borderSeekBar.setVisibility(View.VISIBLE);
                if (this.ll_color.getVisibility() != View.VISIBLE) {
                    slideUp(this.ll_color);
                } else {
                    slideDown(this.ll_color);
                }
                this.WhichText = "T_bcolor";
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text);
        // The seek bars and panels bound here are used by Initial and the listeners below, so
        // these lookups come first.
        this.tvText = findViewById(R.id.tvText);
        this.seekBarShadow = findViewById(R.id.seekBarshadowcolor);
        this.seekBarTxtPadding = findViewById(R.id.seekbartextpadding);
        this.seekBarTxtSpace = findViewById(R.id.seekbartextspace);
        this.seekBarTxtsize = findViewById(R.id.seekbartextsize);
        this.borderSeekBar = findViewById(R.id.borderSeekbar);
        this.colorSeekBar = findViewById(R.id.seekBarColorPicker);
        this.textCard = findViewById(R.id.Rvcolorlist);
        this.fontSelector = findViewById(R.id.RvFontlist);
        this.cardText = findViewById(R.id.Cardtext);
        this.btnBack = findViewById(R.id.Imgback);
        this.btnDone = findViewById(R.id.imgdone);
        this.btnDone.setOnClickListener(this);
        this.stickerView = new StickerTextView(this);
        // Initial needs the layout already set and binds the bottom tabs that onClick compares
        // against.
        Initial();
        try {
            // An incoming "text" extra is used only for the first spacing check; the input field
            // is cleared further down either way.
            this.mDefaultText = getIntent().getStringExtra("text");
            if (this.mDefaultText == null) {
                this.mDefaultText = "Enter text here";
                this.stickerView.addView(this.tvText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The default font is the fourteenth file in the assets "fonts" folder, so that folder
        // needs at least 14 entries.
        this.tvText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + loadFontNames(this)[13]));
        this.fontPath = "fonts/" + this.nameOfFamily[13];
        this.tvText.setDrawingCacheEnabled(true);
        this.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview acts like tapping the add-text tab, toggling the input card.
                SetTextActivity.this.ll_add_text.performClick();
            }
        });
        this.seekBarShadow.setDots(new int[]{9, 19, 29});
        this.seekBarShadow.setDotsDrawable(R.drawable.seekbar_line);
        // Progress is the padding in pixels on all four sides.
        this.seekBarTxtPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SetTextActivity.this.tvText.setPadding(progress, progress, progress, progress);
            }
        });
        this.seekBarTxtSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Letter spacing is in ems, so each step adds a hundredth of an em between letters.
                SetTextActivity.this.tvText.setLetterSpacing(progress / 100.0f);
            }
        });
        this.seekBarTxtsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize takes scaled pixels, so progress 24 gives 24sp text and progress 0
                // gives zero-size text.
                SetTextActivity.this.tvText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.seekBarShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar is split into four ranges around 10, 20 and 30, each giving one diagonal
                // of offsets: progress 3 gives (-7, -7), 15 gives (-5, 5), 25 gives (5, -5) and 35
                // gives (5, 5).
                if (progress < 10) {
                    SetTextActivity.this.shadowXoffset = progress - 10;
                    SetTextActivity.this.shadowYoffset = progress - 10;
                    SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                    SetTextActivity.this.tvText.clearShadow();
                    SetTextActivity.this.tvText.setShadow(SetTextActivity.this.shadowRadius, SetTextActivity.this.shadowXoffset, SetTextActivity.this.shadowYoffset, SetTextActivity.this.textColor);
                } else if (progress != 10 && progress != 20 && progress != 30) {
                    if (progress < 20 && progress > 10) {
                        SetTextActivity.this.shadowXoffset = 10 - progress;
                        SetTextActivity.this.shadowYoffset = progress - 10;
                        SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                        SetTextActivity.this.tvText.clearShadow();
                        SetTextActivity.this.tvText.setShadow(SetTextActivity.this.shadowRadius, SetTextActivity.this.shadowXoffset, SetTextActivity.this.shadowYoffset, SetTextActivity.this.textColor);
                    } else if (progress < 30 && progress > 20) {
                        SetTextActivity.this.shadowXoffset = progress - 20;
                        SetTextActivity.this.shadowYoffset = 20 - progress;
                        SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                        SetTextActivity.this.tvText.clearShadow();
                        SetTextActivity.this.tvText.setShadow(SetTextActivity.this.shadowRadius, SetTextActivity.this.shadowXoffset, SetTextActivity.this.shadowYoffset, SetTextActivity.this.textColor);
                    } else {
                        SetTextActivity.this.shadowXoffset = progress - 30;
                        SetTextActivity.this.shadowYoffset = progress - 30;
                        SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                        SetTextActivity.this.tvText.clearShadow();
                        SetTextActivity.this.tvText.setShadow(SetTextActivity.this.shadowRadius, SetTextActivity.this.shadowXoffset, SetTextActivity.this.shadowYoffset, SetTextActivity.this.textColor);
                    }
                } else {
                    SetTextActivity.this.shadowXoffset = 0;
                    SetTextActivity.this.shadowYoffset = 0;
                    SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                    SetTextActivity.this.tvText.clearShadow();
                    SetTextActivity.this.tvText.setShadow(SetTextActivity.this.shadowRadius, SetTextActivity.this.shadowXoffset, SetTextActivity.this.shadowYoffset, SetTextActivity.this.textColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Width is progress / 10, e.g. progress 15 gives 1.5 and 0 gives 0; the stroke is
                // always drawn in textColor.
                SetTextActivity.this.strokedTextwidth = progress / 10.0f;
                if (SetTextActivity.this.strokedTextwidth == 0.0f) {
                    SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                    SetTextActivity.this.tvText.setStroke(SetTextActivity.this.strokedTextwidth, SetTextActivity.this.textColor);
                    return;
                }
                SetTextActivity.this.tvText.setText(SetTextActivity.this.tvText.getText().toString());
                SetTextActivity.this.tvText.setStroke(SetTextActivity.this.strokedTextwidth, SetTextActivity.this.textColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress runs from opaque to clear: alpha = 255 - (int)(progress / 100 * 255),
                // so 50 gives 255 - 127 = 128; the two end cases give the same values as the
                // formula.
                if (progress == 100) {
                    SetTextActivity.this.setTextAlpha(0);
                } else if (progress == 0) {
                    SetTextActivity.this.setTextAlpha(255);
                } else {
                    SetTextActivity.this.setTextAlpha(255 - ((int) (progress / 100.0f * 255.0f)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Fonts appear in a four-column grid, each drawn with the sample string "Abc".
        this.fontSelector.setLayoutManager(new GridLayoutManager(this, 4));
        this.fontSelector.setHasFixedSize(true);
        this.fontSelector.setAdapter(new FontListAdapter(this, loadFontNames(this),"Abc"));
        // A single scrolling row of preset colors.
        this.textCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.textCard.setHasFixedSize(true);
        this.textCard.setAdapter(new ColorListAdapter(this, BitmapBlender.presetColors));
        // The input starts empty, and typing into it replaces the preview through onTextChanged.
        this.atvText.setText("");
        this.atvText.setTextColor(getResources().getColor(R.color.black));
        this.atvText.addTextChangedListener(this);
        // Sets the spacing bar's first state from the incoming or default text.
        updateSpacingState(this.mDefaultText);
        // This back arrow closes without the confirm dialog that onBackPressed shows.
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetTextActivity.this.finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit copies the full input into the preview and reruns the Latin check, so one
        // non-Basic-Latin character disables spacing and deleting it enables it again.
        try {
            if (s.toString().length() == 0) {
                this.tvText.setText(String.valueOf(s));
            } else {
                this.tvText.setText(String.valueOf(s));
            }
            updateSpacingState(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void slideDown(final View view) {
        // The down arrow disappears as soon as any panel starts closing.
        this.sHome.setVisibility(View.GONE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel stays VISIBLE during the animation and goes GONE only here.
                view.setVisibility(View.GONE);
            }
        });
    }

    public void slideUp(final View view) {
        // Visible before the animation, so checks right after slideUp already see the panel as
        // open.
        view.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The down arrow appears only once a panel has fully slid in.
                SetTextActivity.this.sHome.setVisibility(View.VISIBLE);
            }
        });
    }

    // Letter spacing is only offered while the text is entirely Basic Latin
    public void updateSpacingState(CharSequence s) {
        // Checks each UTF-16 char against U+0000 to U+007F: "Hello" keeps spacing on, "café" turns
        // it off because é is outside that block, and an empty string leaves it on.
        boolean isLatin = true;
        String tmp = s.toString();
        for (char ch : tmp.toCharArray()) {
            if (Character.UnicodeBlock.of(ch) != Character.UnicodeBlock.BASIC_LATIN) {
                isLatin = false;
                break;
            }
        }

        if (isLatin) {
            // Enabled shows full opacity; disabled is dimmed to 0.4 so the user can see it is off.
            seekBarTxtSpace.setEnabled(true);
            seekBarTxtSpace.setAlpha(1.0f);
        } else {
            seekBarTxtSpace.setEnabled(false);
            seekBarTxtSpace.setAlpha(0.4f);
        }
    }
}
