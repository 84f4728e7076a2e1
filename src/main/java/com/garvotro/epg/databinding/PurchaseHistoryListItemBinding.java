/*
 * Holds the views of one purchase history row: an image, time and title text views, and the row's
 * RelativeLayout root. inflate builds the row from its layout and hands the root to bind. bind
 * looks up each required child in turn and stops at the first missing one, reporting its resource
 * name in a NullPointerException. The root is stored twice, as rootView and as makePaymentNow.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class PurchaseHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPurchaseHistory;

  /**
   * Same object as rootView, so anything set through either field applies to the whole row.
   */
  @NonNull
  public final RelativeLayout makePaymentNow;

  @NonNull
  public final EpgTextview txtPurchaseHistoryTime;

  @NonNull
  public final EpgTextview txtPurchaseHistoryTitle;

  private PurchaseHistoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPurchaseHistory, @NonNull RelativeLayout makePaymentNow,
      @NonNull EpgTextview txtPurchaseHistoryTime, @NonNull EpgTextview txtPurchaseHistoryTitle) {
    this.rootView = rootView;
    this.imgPurchaseHistory = imgPurchaseHistory;
    this.makePaymentNow = makePaymentNow;
    this.txtPurchaseHistoryTime = txtPurchaseHistoryTime;
    this.txtPurchaseHistoryTitle = txtPurchaseHistoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes root the row itself, which bind needs because it
    // casts root to RelativeLayout.
    View root = inflater.inflate(R.layout.purchase_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order: image, then time, then title. id is updated before each one,
      // so the thrown message names the exact view that failed. Example: if only the time view is
      // missing, the image lookup passes and id holds R.id.txt_purchase_history_time at the break,
      // so that name is reported and the title is never searched.
      id = R.id.img_purchase_history;
      ImageView imgPurchaseHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPurchaseHistory == null) {
        break missingId;
      }

      // The root layout itself serves as makePaymentNow.
      RelativeLayout makePaymentNow = (RelativeLayout) rootView;

      id = R.id.txt_purchase_history_time;
      EpgTextview txtPurchaseHistoryTime = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseHistoryTime == null) {
        break missingId;
      }

      id = R.id.txt_purchase_history_title;
      EpgTextview txtPurchaseHistoryTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseHistoryTitle == null) {
        break missingId;
      }

      // The two RelativeLayout arguments are the same root, once as rootView and once as
      // makePaymentNow.
      return new PurchaseHistoryListItemBinding((RelativeLayout) rootView, imgPurchaseHistory,
          makePaymentNow, txtPurchaseHistoryTime, txtPurchaseHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
