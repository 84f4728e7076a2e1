/*
 * Wraps the actionbar_reset layout: an AppBarLayout root holding a toolbar, a BetterTextView title
 * and an EpgTextview reset label. Every way of getting a holder goes through bind, which finds all
 * three children before constructing it, so callers can use the fields without null checks. The
 * root and appbar fields hold the same view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActionbarResetBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BetterTextView toolbarTitle;

  @NonNull
  public final EpgTextview txtviewReset;

  private ActionbarResetBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar toolbar, @NonNull BetterTextView toolbarTitle,
      @NonNull EpgTextview txtviewReset) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtviewReset = txtviewReset;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attaching, so the root is added once, by addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarResetBinding bind(@NonNull View rootView) {
    // a missing view breaks out to the error below with its id
    int id;
    missingId: {
      // A root that is not an AppBarLayout throws ClassCastException here, ahead of all lookups.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Checks run toolbar, title, reset label; the first absent view decides which id the error
      // names.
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

      id = R.id.txtview_reset;
      EpgTextview txtviewReset = ViewBindings.findChildViewById(rootView, id);
      if (txtviewReset == null) {
        break missingId;
      }

      return new ActionbarResetBinding((AppBarLayout) rootView, appbar, toolbar, toolbarTitle,
          txtviewReset);
    }
    // The message gives the id in its full resource name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
