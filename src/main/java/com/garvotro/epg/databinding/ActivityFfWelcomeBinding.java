/*
 * Gives typed access to the views of R.layout.activity_ff_welcome: a ConstraintLayout root, a
 * FrameLayout fragment container and an included loading view wrapped in its own
 * ProgressViewLargeLightFullscreenBinding. Both inflate overloads end in bind, which looks up each
 * child by id under the root and builds the instance only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the absent id. Fields are final and set once in the private
 * constructor, so a binding describes the view tree as it stood at bind time.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFfWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Wraps the included loading layout, giving typed access to its children through a second
   * binding.
   */
  @NonNull
  public final ProgressViewLargeLightFullscreenBinding layoutLoading;

  private ActivityFfWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressViewLargeLightFullscreenBinding layoutLoading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFfWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFfWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root itself while
    // still using parent for layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ff_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFfWelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      ProgressViewLargeLightFullscreenBinding binding_layoutLoading = ProgressViewLargeLightFullscreenBinding.bind(layoutLoading);

      return new ActivityFfWelcomeBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_layoutLoading);
    }
    // id holds the last value set before the break, so the message names the first child not
    // found; a layout lacking fragment_container reports that id and layoutLoading is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
