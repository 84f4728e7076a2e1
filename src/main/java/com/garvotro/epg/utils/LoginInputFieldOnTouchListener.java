/*
 * Toggles an EditText between masked and plain text when a touch ends over its right-hand
 * drawable, and swaps the icon to match; isPasswordVisible keeps the mode between touches.
 */
package com.garvotro.epg.utils;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvotro.epg.R;

public class LoginInputFieldOnTouchListener implements View.OnTouchListener {
    private EditText password;
    private Context mContext;
    private boolean isPasswordVisible = false;

    public LoginInputFieldOnTouchListener(Context context, EditText editText) {
        mContext = context;
        password = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, so only a release within its
            // width from the field's right edge counts.
            if (motionEvent.getX() >= (password.getWidth() - password.getCompoundDrawables()[2].getBounds().width())) {
                // Saved before the transformation change re-applies the text, and restored
                // afterwards so the cursor stays put.
                int selection = password.getSelectionEnd();
                if (isPasswordVisible) {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pwd_show, 0);
                    isPasswordVisible = false;
                } else {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pwd_hide, 0);
                    isPasswordVisible = true;
                }
                password.setSelection(selection);
                // Returning true consumes the toggle touch; other touches return false and reach
                // the EditText's normal handling.
                return true;
            }
        }
        return false;
    }
}
