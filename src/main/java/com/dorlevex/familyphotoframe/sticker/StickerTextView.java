package com.dorlevex.familyphotoframe.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text sticker. The text is centred and sized to fill its box, so it grows and shrinks with
 * the resize handle.
 */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        super(context, new AppCompatTextView(context), 200, 80);
        AppCompatTextView textView = (AppCompatTextView) mainView;
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    public void setText(String text) {
        ((AppCompatTextView) mainView).setText(text);
    }

    public void setColor(int color) {
        ((AppCompatTextView) mainView).setTextColor(color);
    }

    public void setTypeFace(Typeface typeface) {
        ((AppCompatTextView) mainView).setTypeface(typeface);
    }
}
