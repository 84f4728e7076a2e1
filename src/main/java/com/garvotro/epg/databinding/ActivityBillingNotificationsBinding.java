/*
 * Wraps the activity_billing_notifications layout, giving typed access to its button, fragment
 * container, loading layout and RecyclerView. inflate creates the tree and passes its root to
 * bind. bind resolves those four ids in order and constructs the binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

/**
 * A complete set of bindings for a single layout file
 */
public final class ActivityBillingNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton btnUpdateBillingNotificationSettings;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerViewBillingNotifications;

  private ActivityBillingNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton btnUpdateBillingNotificationSettings,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutLoading,
      @NonNull RecyclerView recyclerViewBillingNotifications) {
    this.rootView = rootView;
    this.btnUpdateBillingNotificationSettings = btnUpdateBillingNotificationSettings;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.recyclerViewBillingNotifications = recyclerViewBillingNotifications;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root, so bind gets the
    // LinearLayout it expects; the manual addView handles attachToParent true and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_billing_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_update_billing_notification_settings;
      BetterButton btnUpdateBillingNotificationSettings = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateBillingNotificationSettings == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_billing_notifications;
      // The list view is only located here; this class sets neither its adapter nor its layout
      // manager.
      RecyclerView recyclerViewBillingNotifications = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBillingNotifications == null) {
        break missingId;
      }

      // All four children were found; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityBillingNotificationsBinding((LinearLayout) rootView,
          btnUpdateBillingNotificationSettings, fragmentContainer, layoutLoading,
          recyclerViewBillingNotifications);
    }
    // Example: if layoutLoading is absent, id still holds R.id.layoutLoading when the block is
    // left, so the message ends in id/layoutLoading and recycler_view_billing_notifications is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
