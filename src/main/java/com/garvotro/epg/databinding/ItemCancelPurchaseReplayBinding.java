/*
 * Binds the item_cancel_purchase_replay layout, whose root view is itself the single EpgTextview.
 * bind therefore needs no child lookups, and both the root and txtCancelMeDetailReplayText refer
 * to the same view object.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

public final class ItemCancelPurchaseReplayBinding implements ViewBinding {
  @NonNull
  private final EpgTextview rootView;

  @NonNull
  public final EpgTextview txtCancelMeDetailReplayText;

  private ItemCancelPurchaseReplayBinding(@NonNull EpgTextview rootView,
      @NonNull EpgTextview txtCancelMeDetailReplayText) {
    this.rootView = rootView;
    this.txtCancelMeDetailReplayText = txtCancelMeDetailReplayText;
  }

  @Override
  @NonNull
  public EpgTextview getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelPurchaseReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelPurchaseReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cancel_purchase_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelPurchaseReplayBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView, since there is
    // no ID lookup here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an EpgTextview; the same object is
    // then passed as both constructor arguments.
    EpgTextview txtCancelMeDetailReplayText = (EpgTextview) rootView;

    return new ItemCancelPurchaseReplayBinding((EpgTextview) rootView,
        txtCancelMeDetailReplayText);
  }
}
