/*
 * Text span that forces a given Typeface onto the paint for both measuring and drawing, so layout
 * width matches what is rendered. The family name is only handed to the parent TypefaceSpan and is
 * not used for lookup here.
 */
package com.garvotro.epg.ui.customview.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface mTypeFace;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        mTypeFace = typeface;
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, mTypeFace);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, mTypeFace);
    }
}
