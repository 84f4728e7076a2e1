/*
 * Binds the event detail screen, whose root is a ScrollView, to 23 typed child views, most of them
 * EpgTextview text fields. inflate builds the tree from activity_main_events_detail and hands it
 * to bind, which looks up every child by ID in a fixed order and calls the private constructor
 * only after all of them are found. The first ID not found ends binding with a
 * NullPointerException naming that ID. A view of the wrong class stops binding with a
 * ClassCastException at its cast.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * Holds only final references fixed at bind time and never looks views up again, so views added or
 * replaced later are not seen through it.
 */
public final class ActivityMainEventsDetailBinding {
  /**
   * The whole scrolling screen, returned by getRoot for use as the content view.
   */
  private final ScrollView rootView;

  public final BetterButton btnMeDetailPurchaseNow;

  public final CardView cardViewOnDemandMe;

  public final ImageView imgMeDetail;

  public final ProgressBar imgMeDetailProgress;

  public final LinearLayout linearCancelMeDetailReplay;

  /**
   * Both divider fields are plain View, so they are taken without a cast, and a view of any class
   * with that ID is accepted.
   */
  public final View meDividerBottom;

  public final View meDividerTop;

  public final EpgTextview messageNonCancellable;

  public final RelativeLayout offerBannerContainer;

  public final RelativeLayout offerContainer;

  public final EpgTextview offerText;

  public final EpgTextview offerTime;

  public final RelativeLayout offerTimerContainer;

  public final EpgTextview secondaryUserText;

  public final EpgTextview txtMeDetailAmount;

  public final EpgTextview txtMeDetailCancelBy;

  public final EpgTextview txtMeDetailDate;

  public final EpgTextview txtMeDetailDesc;

  public final EpgTextview txtMeDetailReplayText;

  public final EpgTextview txtMeDetailReplayedAt;

  public final EpgTextview txtMeDetailTitleRating;

  public final EpgTextview txtMeOfferEndDate;

  public final EpgTextview txtMeOfferPriceOff;

  /**
   * Private, so the only way to get an instance is bind, which passes all 23 views non-null in
   * field order.
   */
  private ActivityMainEventsDetailBinding(ScrollView rootView, BetterButton btnMeDetailPurchaseNow,
      CardView cardViewOnDemandMe, ImageView imgMeDetail, ProgressBar imgMeDetailProgress,
      LinearLayout linearCancelMeDetailReplay, View meDividerBottom, View meDividerTop,
      EpgTextview messageNonCancellable, RelativeLayout offerBannerContainer,
      RelativeLayout offerContainer, EpgTextview offerText, EpgTextview offerTime,
      RelativeLayout offerTimerContainer, EpgTextview secondaryUserText,
      EpgTextview txtMeDetailAmount, EpgTextview txtMeDetailCancelBy, EpgTextview txtMeDetailDate,
      EpgTextview txtMeDetailDesc, EpgTextview txtMeDetailReplayText,
      EpgTextview txtMeDetailReplayedAt, EpgTextview txtMeDetailTitleRating,
      EpgTextview txtMeOfferEndDate, EpgTextview txtMeOfferPriceOff) {
    this.rootView = rootView;
    this.btnMeDetailPurchaseNow = btnMeDetailPurchaseNow;
    this.cardViewOnDemandMe = cardViewOnDemandMe;
    this.imgMeDetail = imgMeDetail;
    this.imgMeDetailProgress = imgMeDetailProgress;
    this.linearCancelMeDetailReplay = linearCancelMeDetailReplay;
    this.meDividerBottom = meDividerBottom;
    this.meDividerTop = meDividerTop;
    this.messageNonCancellable = messageNonCancellable;
    this.offerBannerContainer = offerBannerContainer;
    this.offerContainer = offerContainer;
    this.offerText = offerText;
    this.offerTime = offerTime;
    this.offerTimerContainer = offerTimerContainer;
    this.secondaryUserText = secondaryUserText;
    this.txtMeDetailAmount = txtMeDetailAmount;
    this.txtMeDetailCancelBy = txtMeDetailCancelBy;
    this.txtMeDetailDate = txtMeDetailDate;
    this.txtMeDetailDesc = txtMeDetailDesc;
    this.txtMeDetailReplayText = txtMeDetailReplayText;
    this.txtMeDetailReplayedAt = txtMeDetailReplayedAt;
    this.txtMeDetailTitleRating = txtMeDetailTitleRating;
    this.txtMeOfferEndDate = txtMeOfferEndDate;
    this.txtMeOfferPriceOff = txtMeOfferPriceOff;
  }

  /**
   * Returns the same ScrollView instance on each call: the view the layout inflated, not a copy.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with no parent, layout params from a container are not applied, and the
   * caller places getRoot itself.
   */
  public static ActivityMainEventsDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainEventsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater never attaches; the parent, when given, only supplies layout
    // params, and the explicit addView below does the attaching before bind runs.
    View root = inflater.inflate(R.layout.activity_main_events_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainEventsDetailBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id first, so a break leaves id naming the
    // missing view, and control falls to the message code after the block.
    missingId: {
      id = R.id.btn_me_detail_purchase_now;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing has the ID.
      BetterButton btnMeDetailPurchaseNow = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMeDetailPurchaseNow == null) {
        break missingId;
      }

      id = R.id.card_view_on_demand_me;
      // CardView comes from the androidx cardview library, so the layout must use that class
      // rather than a framework view.
      CardView cardViewOnDemandMe = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewOnDemandMe == null) {
        break missingId;
      }

      id = R.id.img_me_detail;
      ImageView imgMeDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMeDetail == null) {
        break missingId;
      }

      id = R.id.img_me_detail_progress;
      // A ProgressBar under an img_ ID: the field type follows the view class in the layout, not
      // the ID prefix, and a mismatch throws ClassCastException here.
      ProgressBar imgMeDetailProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imgMeDetailProgress == null) {
        break missingId;
      }

      id = R.id.linear_cancel_me_detail_replay;
      LinearLayout linearCancelMeDetailReplay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCancelMeDetailReplay == null) {
        break missingId;
      }

      id = R.id.me_divider_bottom;
      // Like every other lookup, a missing divider is fatal; no view in this binding is optional.
      View meDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (meDividerBottom == null) {
        break missingId;
      }

      id = R.id.me_divider_top;
      View meDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (meDividerTop == null) {
        break missingId;
      }

      id = R.id.message_non_cancellable;
      // EpgTextview is the project's own text view class; the cast needs the layout to declare
      // that exact class or a subclass of it.
      EpgTextview messageNonCancellable = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (messageNonCancellable == null) {
        break missingId;
      }

      id = R.id.offer_banner_container;
      RelativeLayout offerBannerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (offerBannerContainer == null) {
        break missingId;
      }

      id = R.id.offer_container;
      RelativeLayout offerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.offer_text;
      EpgTextview offerText = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.offer_time;
      EpgTextview offerTime = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (offerTime == null) {
        break missingId;
      }

      id = R.id.offer_timer_container;
      RelativeLayout offerTimerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (offerTimerContainer == null) {
        break missingId;
      }

      id = R.id.secondary_user_text;
      EpgTextview secondaryUserText = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserText == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_amount;
      EpgTextview txtMeDetailAmount = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailAmount == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_cancel_by;
      EpgTextview txtMeDetailCancelBy = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailCancelBy == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_date;
      EpgTextview txtMeDetailDate = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailDate == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_desc;
      EpgTextview txtMeDetailDesc = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailDesc == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_replay_text;
      EpgTextview txtMeDetailReplayText = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailReplayText == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_replayed_at;
      EpgTextview txtMeDetailReplayedAt = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailReplayedAt == null) {
        break missingId;
      }

      id = R.id.txt_me_detail_title_rating;
      EpgTextview txtMeDetailTitleRating = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeDetailTitleRating == null) {
        break missingId;
      }

      id = R.id.txt_me_offer_end_date;
      EpgTextview txtMeOfferEndDate = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeOfferEndDate == null) {
        break missingId;
      }

      id = R.id.txt_me_offer_price_off;
      // This is the last required lookup; passing it means all 23 references are non-null for the
      // constructor call below.
      EpgTextview txtMeOfferPriceOff = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtMeOfferPriceOff == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters exactly; because many neighbouring
      // arguments share the EpgTextview type, a swap would still compile and bind text to the
      // wrong field.
      return new ActivityMainEventsDetailBinding((ScrollView) rootView, btnMeDetailPurchaseNow,
          cardViewOnDemandMe, imgMeDetail, imgMeDetailProgress, linearCancelMeDetailReplay,
          meDividerBottom, meDividerTop, messageNonCancellable, offerBannerContainer,
          offerContainer, offerText, offerTime, offerTimerContainer, secondaryUserText,
          txtMeDetailAmount, txtMeDetailCancelBy, txtMeDetailDate, txtMeDetailDesc,
          txtMeDetailReplayText, txtMeDetailReplayedAt, txtMeDetailTitleRating, txtMeOfferEndDate,
          txtMeOfferPriceOff);
    }
    // getResourceName gives the package:type/name form, e.g. "com.garvotro.epg:id/offer_text", which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is thrown for any missing child; getResourceName itself throws
    // Resources.NotFoundException if the ID has no entry in the app's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
