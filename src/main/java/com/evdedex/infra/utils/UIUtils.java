/*
 * Gives app-wide resources from the Infra application context and hides the soft keyboard for an
 * activity.
 */
package com.evdedex.infra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evdedex.infra.Infra;

public class UIUtils {
    public static Resources getResources() {
        return Infra.instance.getApplicationContext().getResources();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {

            View view = activity.getCurrentFocus();
            if (view == null) {
                // With no focused view there is no window token to pass, so the window is asked to
                // keep the keyboard hidden instead.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            } else {

                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
