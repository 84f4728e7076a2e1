/*
 * Connects PushNotificationsActivity to its loading layout and its push notifications list by
 * looking up each view by id under a root view and casting it to the field's type. unbind undoes
 * this by clearing both fields.
 */
package com.garvotro.epg.ui.settings.pushnotification;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public final class PushNotificationsActivity_ViewBinding implements Unbinder {
    private PushNotificationsActivity target;

    public PushNotificationsActivity_ViewBinding(PushNotificationsActivity target) {
        // Uses the window's decor view as the root, so both ids must be somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public PushNotificationsActivity_ViewBinding(PushNotificationsActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent, and castView fails when the view has
        // another type. The quoted field name appears in that failure.
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
        target.pushNotificationsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_push_notifications, "field 'pushNotificationsRecyclerView'"), R.id.recycler_view_push_notifications, "field 'pushNotificationsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PushNotificationsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLayoutLoading = null;
            target.pushNotificationsRecyclerView = null;
        }
    }
}
