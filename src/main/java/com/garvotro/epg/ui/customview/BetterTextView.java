/*
 * A text view that, in every constructor, creates a text style (from XML attributes when given,
 * otherwise a default) and applies it through BetterTextViewUtil.init. Constructors taking
 * attributes may throw TextViewFontStyleNotSupportedException while the style is read.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.customview.util.TextViewFontStyleNotSupportedException;

public class BetterTextView extends AppCompatTextView {

    /**
     * Assigned once per constructor, before init receives it, and fixed afterwards.
     */
    private final BetterTextViewUtil.BetterTextStyle mBetterTextStyle;

    public BetterTextView(Context context) {
        super(context);
        mBetterTextStyle = BetterTextViewUtil.create();
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    public BetterTextView(Context context, AttributeSet attrs) throws TextViewFontStyleNotSupportedException {
        super(context, attrs);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    public BetterTextView(Context context, AttributeSet attrs, int defStyle) throws TextViewFontStyleNotSupportedException {
        super(context, attrs, defStyle);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }
}
