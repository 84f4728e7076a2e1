/*
 * A button whose constructors each build a text style, from the XML attributes or a default one
 * when created in code, and pass it with the button to BetterTextViewUtil.init. Only the
 * constructors that take attributes can throw TextViewFontStyleNotSupportedException, raised while
 * the style is read.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.customview.util.TextViewFontStyleNotSupportedException;

public class BetterButton extends AppCompatButton {
    /**
     * Set once in each constructor before init runs, and kept for the view's lifetime.
     */
    private final BetterTextViewUtil.BetterTextStyle mBetterTextStyle;

    public BetterButton(Context context, AttributeSet attrs, int defStyle) throws TextViewFontStyleNotSupportedException {
        super(context, attrs, defStyle);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    public BetterButton(Context context, AttributeSet attrs) throws TextViewFontStyleNotSupportedException {
        super(context, attrs);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    public BetterButton(Context context) {
        super(context);
        mBetterTextStyle = BetterTextViewUtil.create();
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }
}
