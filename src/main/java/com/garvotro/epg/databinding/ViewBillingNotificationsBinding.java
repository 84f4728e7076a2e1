/*
 * Wraps the billing notifications layout: a container, a SwitchCompat and two EpgTextview labels,
 * each reached through a final field. inflate builds the layout and passes the new root to bind.
 * bind then resolves the four children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ViewBillingNotificationsBinding {
  /**
   * The outer layout passed to bind; it differs from constraintLayoutBillingNotifications, which
   * is looked up among the root's children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBillingNotifications;

  @NonNull
  public final SwitchCompat switchBillingNotification;

  @NonNull
  public final EpgTextview txtviewBillingNotificationDescription;

  @NonNull
  public final EpgTextview txtviewBillingNotificationHeader;

  private ViewBillingNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBillingNotifications,
      @NonNull SwitchCompat switchBillingNotification,
      @NonNull EpgTextview txtviewBillingNotificationDescription,
      @NonNull EpgTextview txtviewBillingNotificationHeader) {
    this.rootView = rootView;
    this.constraintLayoutBillingNotifications = constraintLayoutBillingNotifications;
    this.switchBillingNotification = switchBillingNotification;
    this.txtviewBillingNotificationDescription = txtviewBillingNotificationDescription;
    this.txtviewBillingNotificationHeader = txtviewBillingNotificationHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillingNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root, which bind needs; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.view_billing_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillingNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported when several views are missing: the container is
    // checked first and the header last.
    missingId: {
      id = R.id.constraint_layout_billing_notifications;
      ConstraintLayout constraintLayoutBillingNotifications = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBillingNotifications == null) {
        break missingId;
      }

      id = R.id.switch_billing_notification;
      SwitchCompat switchBillingNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchBillingNotification == null) {
        break missingId;
      }

      id = R.id.txtview_billing_notification_description;
      EpgTextview txtviewBillingNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtviewBillingNotificationDescription == null) {
        break missingId;
      }

      id = R.id.txtview_billing_notification_header;
      EpgTextview txtviewBillingNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtviewBillingNotificationHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of the
      // wrong type shows up as ClassCastException rather than as a missing-id error.
      return new ViewBillingNotificationsBinding((ConstraintLayout) rootView,
          constraintLayoutBillingNotifications, switchBillingNotification,
          txtviewBillingNotificationDescription, txtviewBillingNotificationHeader);
    }
    // Example: without the header label, id holds R.id.txtview_billing_notification_header, and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
