/*
 * Connects BillingNotificationsActivity's view fields and update button to the views in its
 * layout, and later disconnects them. The constructor finds each required view by id under the
 * given root, casts it to the field's type, and routes button clicks through a debouncing listener
 * to onUpdateBillingNotificationSettings. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.garvotro.epg.ui.settings.billingnotifications;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class BillingNotificationsActivity_ViewBinding implements Unbinder {
    private BillingNotificationsActivity target;
    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View btnUpdateBillingNotificationsView;

    public BillingNotificationsActivity_ViewBinding(BillingNotificationsActivity target) {
        // Uses the window's decor view as the root under which the ids are searched.
        this(target,target.getWindow().getDecorView());

    }

    @Override
    public void unbind() {
        BillingNotificationsActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a repeated call reaches this branch.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLayoutLoading = null;
            target.billingNotificationsRecyclerView = null;
            target.btnUpdateBillingNotificationsSettings = null;
            // Removing the listener means the button no longer refers to the activity through the
            // anonymous class.
            btnUpdateBillingNotificationsView.setOnClickListener(null);
            btnUpdateBillingNotificationsView = null;
        }

    }
    public BillingNotificationsActivity_ViewBinding(final BillingNotificationsActivity target, View view) {
        this.target = target;
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(view, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
        target.billingNotificationsRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view_billing_notifications, "field 'billingNotificationsRecyclerView'"), R.id.recycler_view_billing_notifications, "field 'billingNotificationsRecyclerView'", RecyclerView.class);
        // The text names both the field and the click method, so the error raised when the id is
        // missing points to both uses.
        View view2 = Utils.findRequiredView(view, R.id.btn_update_billing_notification_settings, "field 'btnUpdateBillingNotificationsSettings' and method 'onUpdateBillingNotificationSettings'");
        target.btnUpdateBillingNotificationsSettings = Utils.castView(view2, R.id.btn_update_billing_notification_settings, "field 'btnUpdateBillingNotificationsSettings'", Button.class);
        btnUpdateBillingNotificationsView = view2;
        // The debouncing listener drops rapid repeat clicks, so one tap starts at most one update
        // request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpdateBillingNotificationSettings();
            }
        });
    }
}
