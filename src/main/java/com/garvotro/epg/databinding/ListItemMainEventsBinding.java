/*
 * Inflates or binds the list_item_main_events layout and exposes eleven views under its
 * LinearLayout root as final fields: a CardView, a ProgressBar, two RelativeLayouts, an ImageView,
 * five EpgTextviews and the root itself a second time. Both inflate overloads pass their new root
 * to bind, which checks ten children in a fixed order. bind either returns a full binding or
 * throws, naming the first child that is absent. Ten lookups fill eleven view fields because
 * layoutCardViewMainEvents is not searched for but taken from the root.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListItemMainEventsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewMainEvents;

  @NonNull
  public final ProgressBar imageOnDemandMeProgress;

  /**
   * Refers to the same object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutCardViewMainEvents;

  @NonNull
  public final RelativeLayout offerBannerContainer;

  @NonNull
  public final EpgTextview offerText;

  @NonNull
  public final EpgTextview offerTime;

  @NonNull
  public final RelativeLayout offerTimerContainer;

  @NonNull
  public final ImageView thumbnailMainEvents;

  @NonNull
  public final EpgTextview txtMainEventsNextSessionTime;

  @NonNull
  public final EpgTextview txtMainEventsPrice;

  @NonNull
  public final EpgTextview txtMainEventsTitle;

  /**
   * Private; bind supplies all twelve arguments, and only after the ten lookups succeed.
   */
  private ListItemMainEventsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewMainEvents, @NonNull ProgressBar imageOnDemandMeProgress,
      @NonNull LinearLayout layoutCardViewMainEvents,
      @NonNull RelativeLayout offerBannerContainer, @NonNull EpgTextview offerText,
      @NonNull EpgTextview offerTime, @NonNull RelativeLayout offerTimerContainer,
      @NonNull ImageView thumbnailMainEvents,
      @NonNull EpgTextview txtMainEventsNextSessionTime, @NonNull EpgTextview txtMainEventsPrice,
      @NonNull EpgTextview txtMainEventsTitle) {
    this.rootView = rootView;
    this.cardViewMainEvents = cardViewMainEvents;
    this.imageOnDemandMeProgress = imageOnDemandMeProgress;
    this.layoutCardViewMainEvents = layoutCardViewMainEvents;
    this.offerBannerContainer = offerBannerContainer;
    this.offerText = offerText;
    this.offerTime = offerTime;
    this.offerTimerContainer = offerTimerContainer;
    this.thumbnailMainEvents = thumbnailMainEvents;
    this.txtMainEventsNextSessionTime = txtMainEventsNextSessionTime;
    this.txtMainEventsPrice = txtMainEventsPrice;
    this.txtMainEventsTitle = txtMainEventsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMainEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMainEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent supplies layout params only. A true attachToParent
    // triggers the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_main_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMainEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.card_view_main_events;
      CardView cardViewMainEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMainEvents == null) {
        break missingId;
      }

      id = R.id.image_on_demand_me_progress;
      ProgressBar imageOnDemandMeProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageOnDemandMeProgress == null) {
        break missingId;
      }

      // Taken straight from the root by cast, with no lookup and no null check, so this step can
      // never produce the missing-view error. A root that is not a LinearLayout throws
      // ClassCastException here, before offer_banner_container is checked.
      LinearLayout layoutCardViewMainEvents = (LinearLayout) rootView;

      id = R.id.offer_banner_container;
      RelativeLayout offerBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerContainer == null) {
        break missingId;
      }

      id = R.id.offer_text;
      EpgTextview offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.offer_time;
      EpgTextview offerTime = ViewBindings.findChildViewById(rootView, id);
      if (offerTime == null) {
        break missingId;
      }

      id = R.id.offer_timer_container;
      RelativeLayout offerTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerTimerContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_main_events;
      ImageView thumbnailMainEvents = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailMainEvents == null) {
        break missingId;
      }

      id = R.id.txt_main_events_next_session_time;
      EpgTextview txtMainEventsNextSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMainEventsNextSessionTime == null) {
        break missingId;
      }

      id = R.id.txt_main_events_price;
      EpgTextview txtMainEventsPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMainEventsPrice == null) {
        break missingId;
      }

      id = R.id.txt_main_events_title;
      EpgTextview txtMainEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMainEventsTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice: once as the root and once, through
      // layoutCardViewMainEvents, as a field.
      return new ListItemMainEventsBinding((LinearLayout) rootView, cardViewMainEvents,
          imageOnDemandMeProgress, layoutCardViewMainEvents, offerBannerContainer, offerText,
          offerTime, offerTimerContainer, thumbnailMainEvents, txtMainEventsNextSessionTime,
          txtMainEventsPrice, txtMainEventsTitle);
    }
    // Only the first gap is reported. If offer_text and txt_main_events_price are both absent, the
    // message names offer_text and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
