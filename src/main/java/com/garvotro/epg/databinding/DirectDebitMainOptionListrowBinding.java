/*
 * Binds one row of the direct debit main option list: its RelativeLayout root, which also serves
 * as the makePaymentNow field, and its single option_text view. bind casts the root first, then
 * looks up option_text. If option_text is missing, it throws a NullPointerException with that
 * resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DirectDebitMainOptionListrowBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root; no separate view is looked up for it.
   */
  @NonNull
  public final RelativeLayout makePaymentNow;

  @NonNull
  public final EpgTextview optionText;

  private DirectDebitMainOptionListrowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout makePaymentNow, @NonNull EpgTextview optionText) {
    this.rootView = rootView;
    this.makePaymentNow = makePaymentNow;
    this.optionText = optionText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitMainOptionListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitMainOptionListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direct_debit_main_option_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitMainOptionListrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the child lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.option_text;
      EpgTextview optionText = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // root is passed twice, once as the private root and once as makePaymentNow, so getRoot()
      // and makePaymentNow return the identical object.
      return new DirectDebitMainOptionListrowBinding(root, root, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
