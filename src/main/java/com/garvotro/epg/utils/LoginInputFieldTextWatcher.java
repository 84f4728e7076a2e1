/*
 * Resets one EditText's background to the default login border after each edit, loading the
 * drawable through the context given at construction. The first two callbacks do nothing; only
 * afterTextChanged acts.
 */
package com.garvotro.epg.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.garvotro.epg.R;

/**
 * Clears the red error border of a login field as soon as the user edits it again.
 */
public class LoginInputFieldTextWatcher implements TextWatcher {
    private EditText inputField;
    private Context mContext;

    public LoginInputFieldTextWatcher(Context context, EditText editText) {
        mContext = context;
        inputField = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including programmatic setText, so the border is replaced even
        // when no error border was shown.
        inputField.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edittext_default_border_login));
    }
}
