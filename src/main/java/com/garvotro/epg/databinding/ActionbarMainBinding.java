/*
 * Wraps the actionbar_main layout: an AppBarLayout root holding a toolbar, a notification icon and
 * the imgviewMyfoxtelLogo image. Bind is the only path that builds the holder, whether the view
 * was inflated here or supplied by the caller, and it checks all three children first. The root is
 * also exposed as appbar.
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
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActionbarMainBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageviewNotificationIcon;

  @NonNull
  public final ImageView imgviewMyfoxtelLogo;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarMainBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView imageviewNotificationIcon, @NonNull ImageView imgviewMyfoxtelLogo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageviewNotificationIcon = imageviewNotificationIcon;
    this.imgviewMyfoxtelLogo = imgviewMyfoxtelLogo;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the manual addView below rather than by the inflater, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMainBinding bind(@NonNull View rootView) {
    // a missing view breaks out to the error below with its id
    int id;
    missingId: {
      // Casting the root first means a wrong root type fails with ClassCastException before any id
      // is looked up.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Checks go notification icon, logo, toolbar; with several missing, the error names the
      // first of these.
      id = R.id.imageview_notification_icon;
      ImageView imageviewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNotificationIcon == null) {
        break missingId;
      }

      id = R.id.imgview_myfoxtel_logo;
      ImageView imgviewMyfoxtelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgviewMyfoxtelLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActionbarMainBinding((AppBarLayout) rootView, appbar, imageviewNotificationIcon,
          imgviewMyfoxtelLogo, toolbar);
    }
    // getResourceName yields the package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
