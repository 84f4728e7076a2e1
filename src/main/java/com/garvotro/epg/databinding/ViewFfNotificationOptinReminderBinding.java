/*
 * Binds the opt-in reminder layout, whose RelativeLayout root holds a background image, a join
 * button and a close image. inflate builds the layout, optionally adds it to a parent, and passes
 * the root to bind, which finds the three children by id and throws on the first one missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

public final class ViewFfNotificationOptinReminderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final BetterButton btnJoin;

  @NonNull
  public final ImageView closeBtn;

  private ViewFfNotificationOptinReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImg, @NonNull BetterButton btnJoin, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.btnJoin = btnJoin;
    this.closeBtn = closeBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFfNotificationOptinReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFfNotificationOptinReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent; passing false keeps the
    // layout root for bind, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.view_ff_notification_optin_reminder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFfNotificationOptinReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks bgImg, then btnJoin, then closeBtn; the first null breaks out with id set to that
    // view.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      BetterButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when all three
      // children were found.
      return new ViewFfNotificationOptinReminderBinding((RelativeLayout) rootView, bgImg, btnJoin,
          closeBtn);
    }
    // Example: with no btnJoin, the message ends with the resource name of R.id.btnJoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
