/*
 * Inflates the content of dialog_epg_reload_content into a container supplied by the caller and
 * exposes a LottieAnimationView and two BetterTextViews. The container becomes the binding's root.
 * bind resolves the three ids in order and throws for the first one that is missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogEpgReloadContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final BetterTextView textViewTitle;

  @NonNull
  public final BetterTextView textViewUpdate;

  private DialogEpgReloadContentBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView, @NonNull BetterTextView textViewTitle,
      @NonNull BetterTextView textViewUpdate) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textViewTitle = textViewTitle;
    this.textViewUpdate = textViewUpdate;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory here because the content is always inflated into it.
   */
  @NonNull
  public static DialogEpgReloadContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent, and parent itself is then bound, so getRoot() is the
    // caller's container.
    inflater.inflate(R.layout.dialog_epg_reload_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogEpgReloadContentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if textViewUpdate is absent, two lookups succeed, id ends as
    // R.id.textViewUpdate, and the break leads to the exception below.
    missingId: {
      id = R.id.animation_view;
      // The found view must be a LottieAnimationView; another class with this id throws
      // ClassCastException on assignment.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUpdate;
      BetterTextView textViewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdate == null) {
        break missingId;
      }

      return new DialogEpgReloadContentBinding(rootView, animationView, textViewTitle,
          textViewUpdate);
    }
    // The numeric id that failed is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
