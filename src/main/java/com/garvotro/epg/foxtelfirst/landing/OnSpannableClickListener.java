/*
 * Single-method callback that receives the view that was clicked.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;

public interface OnSpannableClickListener {
    void onSpannableClick(View view);
}
