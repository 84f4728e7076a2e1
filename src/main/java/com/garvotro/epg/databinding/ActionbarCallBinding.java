/*
 * Wraps the actionbar_call layout, whose AppBarLayout root holds a toolbar with a title, a
 * notification icon and a call icon. Callers inflate it or bind a view they already have; both
 * paths run bind, which checks that every child exists before building the immutable holder.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActionbarCallBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageviewNotificationIcon;

  @NonNull
  public final ImageView imgviewCall;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BetterTextView toolbarTitle;

  private ActionbarCallBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView imageviewNotificationIcon, @NonNull ImageView imgviewCall,
      @NonNull Toolbar toolbar, @NonNull BetterTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageviewNotificationIcon = imageviewNotificationIcon;
    this.imgviewCall = imgviewCall;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCallBinding bind(@NonNull View rootView) {
    // a missing view breaks out to the error below with its id
    int id;
    missingId: {
      // The root is its own appbar, so appbar and rootView are the same object; a root that is not
      // an AppBarLayout throws ClassCastException here, before any lookup.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Lookups run in this order, so if several views are absent, the first missing id, starting
      // with the notification icon, is the one reported.
      id = R.id.imageview_notification_icon;
      ImageView imageviewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNotificationIcon == null) {
        break missingId;
      }

      id = R.id.imgview_call;
      ImageView imgviewCall = ViewBindings.findChildViewById(rootView, id);
      if (imgviewCall == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      BetterTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionbarCallBinding((AppBarLayout) rootView, appbar, imageviewNotificationIcon,
          imgviewCall, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
