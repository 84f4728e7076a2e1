/*
 * Wires one push-notification row's views into its view holder and later clears them. The
 * constructor fills the header, description and switch fields from the row view, and Butter
 * Knife's Utils throws if an id is missing or a view has another type, naming the field. unbind
 * detaches the holder before nulling the three fields.
 */
package com.garvotro.epg.ui.settings.pushnotification;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

/**
 * Finds each row's header, description and switch by id, and casts each to its field's declared
 * type.
 */
public class PushNotificationsAdapter$PushNotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards marks the binding as cleared.
     */
    private PushNotificationsAdapter.PushNotificationViewHolder target;

    /**
     * view must be the row's root so that all three ids resolve inside it; each quoted field name
     * appears only in the exception message.
     */
    public PushNotificationsAdapter$PushNotificationViewHolder_ViewBinding(PushNotificationsAdapter.PushNotificationViewHolder target, View view) {
        this.target = target;
        target.txtBillingNotificationHeader = Utils.castView(Utils.findRequiredView(view, R.id.txtview_billing_notification_header, "field 'txtBillingNotificationHeader'"), R.id.txtview_billing_notification_header, "field 'txtBillingNotificationHeader'", TextView.class);
        target.txtBillingNotificationDescription = Utils.castView(Utils.findRequiredView(view, R.id.txtview_billing_notification_description, "field 'txtBillingNotificationDescription'"), R.id.txtview_billing_notification_description, "field 'txtBillingNotificationDescription'", TextView.class);
        target.switchBillingNotification = Utils.castView(Utils.findRequiredView(view, R.id.switch_billing_notification, "field 'switchBillingNotification'"), R.id.switch_billing_notification, "field 'switchBillingNotification'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        PushNotificationsAdapter.PushNotificationViewHolder target = this.target;
        // Unbinding works only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind reaches the null check above.
        this.target = null;
        // Nulling the fields stops the holder from keeping views of a row that is gone.
        target.txtBillingNotificationHeader = null;
        target.txtBillingNotificationDescription = null;
        target.switchBillingNotification = null;
    }
}
