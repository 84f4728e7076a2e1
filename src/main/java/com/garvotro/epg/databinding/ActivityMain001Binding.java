/*
 * Binds a layout whose root is a single FrameLayout: inflate creates it from activity_main_001 and
 * bind wraps it without any child lookups.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvotro.epg.R;

public final class ActivityMain001Binding {
  private final FrameLayout rootView;

  public final FrameLayout layoutFrame;

  private ActivityMain001Binding(FrameLayout rootView, FrameLayout layoutFrame) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMain001Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMain001Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMain001Binding bind(View rootView) {
    // A null root is reported by name here because no child lookup would otherwise catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutFrame is the root itself, so this field and getRoot return the same FrameLayout; a
    // root of another type throws ClassCastException.
    FrameLayout layoutFrame = (FrameLayout) rootView;

    return new ActivityMain001Binding((FrameLayout) rootView, layoutFrame);
  }
}
