/*
 * Wraps the root View of the dialog_custom_alert layout and exposes no child views. inflate and
 * bind therefore only produce a holder for the root, and any child must be reached through
 * getRoot().
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

public final class DialogCustomAlertBinding {
  @NonNull
  private final View rootView;

  /**
   * The root is stored as a plain View, so bind accepts any view type and casts nothing.
   */
  private DialogCustomAlertBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into an exception that names rootView, even where
    // the @NonNull annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCustomAlertBinding(rootView);
  }
}
