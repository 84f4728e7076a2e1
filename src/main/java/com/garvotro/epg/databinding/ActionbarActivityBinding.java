/*
 * Wraps the actionbar_activity layout: it inflates the layout or takes an already inflated view,
 * finds the two FrameLayout children it needs, and exposes them as final fields next to the
 * RelativeLayout root. Both inflate overloads end in bind, which is the single place that checks
 * the views exist.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActionbarActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutWindowContent;

  @NonNull
  public final FrameLayout layoutWindowOverlay;

  private ActionbarActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutWindowContent, @NonNull FrameLayout layoutWindowOverlay) {
    this.rootView = rootView;
    this.layoutWindowContent = layoutWindowContent;
    this.layoutWindowOverlay = layoutWindowOverlay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added here, so parent must
    // then be non-null or addView throws.
    View root = inflater.inflate(R.layout.actionbar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarActivityBinding bind(@NonNull View rootView) {
    // a missing view breaks out to the error below with its id
    int id;
    missingId: {
      id = R.id.layoutWindowContent;
      FrameLayout layoutWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindowContent == null) {
        break missingId;
      }

      id = R.id.layoutWindowOverlay;
      FrameLayout layoutWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindowOverlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ActionbarActivityBinding((RelativeLayout) rootView, layoutWindowContent,
          layoutWindowOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
