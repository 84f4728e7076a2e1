/*
 * Binds the main screen layout: inflate builds it from activity_main, and bind finds the fragment
 * container and the overlay banner frame inside the root, then wraps them together with the root.
 * The two lookups run in order, and the first missing ID ends binding with a NullPointerException
 * that names it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  private final RelativeLayout rootView;

  public final FrameLayout fragmentContainer;

  public final FrameLayout framelayoutOverlaybanner;

  public final RelativeLayout mainContent;

  private ActivityMainBinding(RelativeLayout rootView, FrameLayout fragmentContainer,
      FrameLayout framelayoutOverlaybanner, RelativeLayout mainContent) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.framelayoutOverlaybanner = framelayoutOverlaybanner;
    this.mainContent = mainContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added to parent below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.framelayout_overlaybanner;
      FrameLayout framelayoutOverlaybanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (framelayoutOverlaybanner == null) {
        break missingId;
      }

      // mainContent is the root cast to RelativeLayout, not a looked-up child, since
      // ViewBindings.findChildViewById searches only below the root.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer,
          framelayoutOverlaybanner, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
