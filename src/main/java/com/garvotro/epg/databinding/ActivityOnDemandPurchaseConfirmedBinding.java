/*
 * Binds the activity_on_demand_purchase_confirmed layout to typed fields: a purchase image, status
 * text, several confirmation labels and messages, an okay control, an email line, and a title and
 * channel line. inflate always ends in bind. bind takes the root itself as fragmentContainer and
 * looks up the other eight children by id, giving up at the first one absent with a
 * NullPointerException naming it. The root must be a FrameLayout because bind casts it twice, once
 * for fragmentContainer and once for the private root.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnDemandPurchaseConfirmedBinding {
  /**
   * Refers to the same FrameLayout object as getRoot, since bind assigns the root view to it
   * rather than looking it up.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageOnDemandPurchase;

  @NonNull
  public final EpgTextview tvPurchaseStatus;

  @NonNull
  public final EpgTextview txtOdPurchaseConfirmLabel;

  @NonNull
  public final EpgTextview txtOdPurchaseConfirmSuccessMsg;

  @NonNull
  public final EpgTextview txtOdPurchaseConfirmedLabel;

  @NonNull
  public final EpgTextview txtOnDemandOkayBtn;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseEmail;

  @NonNull
  public final EpgTextview txtOnDemandPurchaseTitleChannelInfo;

  @NonNull
  private final FrameLayout rootView;

  private ActivityOnDemandPurchaseConfirmedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageOnDemandPurchase,
      @NonNull EpgTextview tvPurchaseStatus, @NonNull EpgTextview txtOdPurchaseConfirmLabel,
      @NonNull EpgTextview txtOdPurchaseConfirmSuccessMsg,
      @NonNull EpgTextview txtOdPurchaseConfirmedLabel, @NonNull EpgTextview txtOnDemandOkayBtn,
      @NonNull EpgTextview txtOnDemandPurchaseEmail,
      @NonNull EpgTextview txtOnDemandPurchaseTitleChannelInfo) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imageOnDemandPurchase = imageOnDemandPurchase;
    this.tvPurchaseStatus = tvPurchaseStatus;
    this.txtOdPurchaseConfirmLabel = txtOdPurchaseConfirmLabel;
    this.txtOdPurchaseConfirmSuccessMsg = txtOdPurchaseConfirmSuccessMsg;
    this.txtOdPurchaseConfirmedLabel = txtOdPurchaseConfirmedLabel;
    this.txtOnDemandOkayBtn = txtOnDemandOkayBtn;
    this.txtOnDemandPurchaseEmail = txtOnDemandPurchaseEmail;
    this.txtOnDemandPurchaseTitleChannelInfo = txtOnDemandPurchaseTitleChannelInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnDemandPurchaseConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnDemandPurchaseConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent set up the layout params only. The addView below attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_demand_purchase_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnDemandPurchaseConfirmedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a non-FrameLayout root throws ClassCastException before any
      // missing-view check runs.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      // Lookups run in field order and the first null wins. When both the image and the email line
      // are missing, the message names only image_on_demand_purchase.
      id = R.id.image_on_demand_purchase;
      ImageView imageOnDemandPurchase = ViewBindings.findChildViewById(rootView, id);
      if (imageOnDemandPurchase == null) {
        break missingId;
      }

      id = R.id.tvPurchaseStatus;
      EpgTextview tvPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.txt_od_purchase_confirm_label;
      EpgTextview txtOdPurchaseConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtOdPurchaseConfirmLabel == null) {
        break missingId;
      }

      id = R.id.txt_od_purchase_confirm_success_msg;
      EpgTextview txtOdPurchaseConfirmSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtOdPurchaseConfirmSuccessMsg == null) {
        break missingId;
      }

      id = R.id.txt_od_purchase_confirmed_label;
      EpgTextview txtOdPurchaseConfirmedLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtOdPurchaseConfirmedLabel == null) {
        break missingId;
      }

      id = R.id.txt_on_demand_okay_btn;
      EpgTextview txtOnDemandOkayBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtOnDemandOkayBtn == null) {
        break missingId;
      }

      id = R.id.txt_on_demand_purchase_email;
      EpgTextview txtOnDemandPurchaseEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtOnDemandPurchaseEmail == null) {
        break missingId;
      }

      id = R.id.txt_on_demand_purchase_title_channel_info;
      EpgTextview txtOnDemandPurchaseTitleChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOnDemandPurchaseTitleChannelInfo == null) {
        break missingId;
      }

      return new ActivityOnDemandPurchaseConfirmedBinding((FrameLayout) rootView,
          fragmentContainer, imageOnDemandPurchase, tvPurchaseStatus, txtOdPurchaseConfirmLabel,
          txtOdPurchaseConfirmSuccessMsg, txtOdPurchaseConfirmedLabel, txtOnDemandOkayBtn,
          txtOnDemandPurchaseEmail, txtOnDemandPurchaseTitleChannelInfo);
    }
    // id names the failed lookup, e.g. R.id.tvPurchaseStatus when the image was found but the
    // status text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
