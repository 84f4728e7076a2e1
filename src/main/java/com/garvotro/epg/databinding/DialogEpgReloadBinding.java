/*
 * Wraps the LinearLayout root of the dialog_epg_reload layout and exposes no child views. Both
 * inflate overloads create the view and pass it to bind, which null-checks and casts it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

public final class DialogEpgReloadBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogEpgReloadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpgReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpgReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The add below runs only when attachToParent is true and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_epg_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpgReloadBinding bind(@NonNull View rootView) {
    // An explicit null check gives a named exception even if the @NonNull annotation is not
    // enforced at the call site.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new DialogEpgReloadBinding((LinearLayout) rootView);
  }
}
