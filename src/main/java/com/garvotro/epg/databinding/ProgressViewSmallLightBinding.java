/*
 * Wraps the small light progress layout, whose root is itself a ProgressView. The holder therefore
 * exposes no child fields, and bind only checks and casts the root.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.ProgressView;

public final class ProgressViewSmallLightBinding implements ViewBinding {
  @NonNull
  private final ProgressView rootView;

  private ProgressViewSmallLightBinding(@NonNull ProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewSmallLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewSmallLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the layout's own root, and parent only
    // provides layout params until addView runs.
    View root = inflater.inflate(R.layout.progress_view_small_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewSmallLightBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is marked
    // @NonNull. A root that is not a ProgressView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressViewSmallLightBinding((ProgressView) rootView);
  }
}
