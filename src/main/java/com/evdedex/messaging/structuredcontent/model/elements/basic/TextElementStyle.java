/*
 * Reads bold, italic, color and size hints from an optional JSON object and falls back to plain,
 * black, small text for anything missing or invalid.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import android.graphics.Color;
import androidx.annotation.ColorInt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data class for the Text element style data
 */

public class TextElementStyle {

    public enum TextElementSize {
        small, medium, large
    }
    boolean mBold = false;
    boolean mItalic = false;
    @ColorInt
    int mTextColor;
    TextElementSize mSize;

    public TextElementStyle(final JSONObject json) throws JSONException {
        if (json != null) {
            mBold = json.optBoolean("bold", false);
            mItalic = json.optBoolean("italic", false);
            try {
                // Color.parseColor accepts strings such as "#FF0000"; a missing key or an
                // unparseable string yields Color.BLACK.
                mTextColor = Color.parseColor(json.getString("color"));
            } catch (IllegalArgumentException | JSONException ex) {
                mTextColor = Color.BLACK;
            }

            try {
                // Size is matched case-insensitively against the enum, e.g. "LARGE" gives large;
                // missing or unknown values such as "huge" give small.
                mSize = TextElementSize.valueOf( json.getString("size").toLowerCase());
            } catch (IllegalArgumentException | JSONException ex) {
                mSize = TextElementSize.small;
            }
        } else {
            // A null object, as passed by TextElement when "style" is absent, gets the same
            // defaults as invalid values.
            mBold = false;
            mItalic = false;
            mTextColor = Color.BLACK;
            mSize = TextElementSize.small;
        }
    }

    public TextElementSize getSize() {
        return mSize;
    }

    @ColorInt
    public int getTextColor() {
        return mTextColor;
    }

    public boolean isBold() {
        return mBold;
    }

    public boolean isItalic() {
        return mItalic;
    }
}
