/*
 * An EditText that applies the same attribute-driven text style as the other custom text views. It
 * also reports, through an optional KeyboardCloseListener, when the Back key is released while the
 * input method holds the event. The listener is called before the event goes to normal handling,
 * which always still runs.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.customview.util.TextViewFontStyleNotSupportedException;

public class BetterEditText extends EditText {
    private final BetterTextViewUtil.BetterTextStyle mBetterTextStyle;
    /**
     * Null until setKeyboardCloseListener is called; Back then passes through with no callback.
     */
    private KeyboardCloseListener closeListener;

    public BetterEditText(Context context, AttributeSet attrs, int defStyle) throws TextViewFontStyleNotSupportedException {
        super(context, attrs, defStyle);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checking ACTION_UP means one Back press notifies once, not on both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (closeListener != null) {
                closeListener.onKeyboardClosing();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyboardCloseListener(KeyboardCloseListener listener) {
        closeListener = listener;
    }

    public BetterEditText(Context context, AttributeSet attrs) throws TextViewFontStyleNotSupportedException {
        super(context, attrs);
        mBetterTextStyle = BetterTextViewUtil.create(context, attrs);
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    public BetterEditText(Context context) {
        super(context);
        mBetterTextStyle = BetterTextViewUtil.create();
        BetterTextViewUtil.init(context, this, mBetterTextStyle);
    }

    /**
     * Called from onKeyPreIme on Back key-up.
     */
    public interface KeyboardCloseListener {
        void onKeyboardClosing();
    }
}
