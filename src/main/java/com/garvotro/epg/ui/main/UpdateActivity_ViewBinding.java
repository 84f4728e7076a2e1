/*
 * ButterKnife binding for UpdateActivity. The constructor looks up the three views by id and
 * stores them into the activity's fields, and unbind clears them again. The one-argument form
 * searches the window's decor view. unbind works once only: it nulls target, so a second call
 * throws IllegalStateException.
 */
package com.garvotro.epg.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    public UpdateActivity_ViewBinding(UpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description if the id is missing. castView
        // fails if the view is not a TextView or Button.
        target.mTextTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtview_title, "field 'mTextTitle'"), R.id.txtview_title, "field 'mTextTitle'", TextView.class);
        target.mTextMessage = Utils.castView(Utils.findRequiredView(source, R.id.txtview_message, "field 'mTextMessage'"), R.id.txtview_message, "field 'mTextMessage'", TextView.class);
        target.mButtonUpdateNow = Utils.castView(Utils.findRequiredView(source, R.id.buttonUpdateNow, "field 'mButtonUpdateNow'"), R.id.buttonUpdateNow, "field 'mButtonUpdateNow'", Button.class);
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mTextMessage = null;
        target.mButtonUpdateNow = null;
    }
}
