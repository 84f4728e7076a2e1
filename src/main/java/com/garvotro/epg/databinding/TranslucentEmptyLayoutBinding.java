/*
 * Covers the translucent_empty_layout layout: a FrameLayout root that also serves as
 * fragmentContainer, plus a loading layout and a holder found by ID. inflate produces the views,
 * and bind checks both children before building the binding. If either is missing, bind throws
 * with that view's name.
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

// Exported from translucent_empty_layout.xml
public final class TranslucentEmptyLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Identical to the root view; bind assigns it from the root rather than by ID lookup.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout transluscentHolder;

  private TranslucentEmptyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout layoutLoading,
      @NonNull RelativeLayout transluscentHolder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.transluscentHolder = transluscentHolder;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslucentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslucentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.translucent_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslucentEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes first, so a root that is not a FrameLayout throws ClassCastException
    // before either child lookup.
    missingId: {
      // The root view doubles as the fragment container.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // Reached only after layoutLoading was found. If transluscent_holder is missing, id now
      // holds its ID and that is the name in the exception.
      id = R.id.transluscent_holder;
      RelativeLayout transluscentHolder =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (transluscentHolder == null) {
        break missingId;
      }

      return new TranslucentEmptyLayoutBinding((FrameLayout) rootView, fragmentContainer,
          layoutLoading, transluscentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
