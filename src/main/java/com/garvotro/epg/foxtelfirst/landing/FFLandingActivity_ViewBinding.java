/*
 * Finds the loading overlay and the fragment container by id and assigns them to the activity's
 * fields. unbind clears those fields again.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class FFLandingActivity_ViewBinding implements Unbinder {
    private FFLandingActivity target;

    public FFLandingActivity_ViewBinding(FFLandingActivity target) {
        // The one-argument form searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FFLandingActivity_ViewBinding(FFLandingActivity target, View source) {
        this.target = target;

        // findRequiredView fails if an id is absent from the layout, and castView fails if the
        // view is not of the field's type.
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", RelativeLayout.class);
        target.mContainerLayout = Utils.castView(Utils.findRequiredView(source, R.id.fragment_container, "field 'mContainerLayout'"), R.id.fragment_container, "field 'mContainerLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FFLandingActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutLoading = null;
        target.mContainerLayout = null;
    }
}
