/*
 * Binds a TV-package list card: a CardView, a progress bar, a thumbnail and three text views for
 * name, details and status, held under a relative-layout root. bind looks up those six children in
 * order and aborts at the first missing one. The root is also exposed a second time as
 * layoutCardViewTvPacks without any lookup. After a single bind call, callers have typed access to
 * each view.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ListTvPackageMainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewTvPacks;

  @NonNull
  public final ProgressBar imageProgress;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout layoutCardViewTvPacks;

  @NonNull
  public final ImageView thumbnailForPacks;

  @NonNull
  public final EpgTextview txtPacksDetails;

  @NonNull
  public final EpgTextview txtPacksName;

  @NonNull
  public final EpgTextview txtPacksStatus;

  private ListTvPackageMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewTvPacks, @NonNull ProgressBar imageProgress,
      @NonNull RelativeLayout layoutCardViewTvPacks, @NonNull ImageView thumbnailForPacks,
      @NonNull EpgTextview txtPacksDetails, @NonNull EpgTextview txtPacksName,
      @NonNull EpgTextview txtPacksStatus) {
    this.rootView = rootView;
    this.cardViewTvPacks = cardViewTvPacks;
    this.imageProgress = imageProgress;
    this.layoutCardViewTvPacks = layoutCardViewTvPacks;
    this.thumbnailForPacks = thumbnailForPacks;
    this.txtPacksDetails = txtPacksDetails;
    this.txtPacksName = txtPacksName;
    this.txtPacksStatus = txtPacksStatus;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTvPackageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTvPackageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with the parent supplied, so the card picks up the parent's layout
    // parameters; adding to the parent, when asked, happens next.
    View root = inflater.inflate(R.layout.list_tv_package_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTvPackageMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order; if the card and thumbnail were both missing, only
      // card_view_tv_packs would appear in the message.
      id = R.id.card_view_tv_packs;
      CardView cardViewTvPacks = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewTvPacks == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      // The root view itself is the card layout.
      RelativeLayout layoutCardViewTvPacks = (RelativeLayout) rootView;

      // The root cast just above does no lookup and sets no id; id is reassigned here before the
      // next lookup can fail.
      id = R.id.thumbnail_for_packs;
      ImageView thumbnailForPacks = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailForPacks == null) {
        break missingId;
      }

      id = R.id.txt_packs_details;
      EpgTextview txtPacksDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPacksDetails == null) {
        break missingId;
      }

      id = R.id.txt_packs_name;
      EpgTextview txtPacksName = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPacksName == null) {
        break missingId;
      }

      id = R.id.txt_packs_status;
      EpgTextview txtPacksStatus = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPacksStatus == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout again for the root field, the same object as
      // layoutCardViewTvPacks.
      return new ListTvPackageMainBinding((RelativeLayout) rootView, cardViewTvPacks, imageProgress,
          layoutCardViewTvPacks, thumbnailForPacks, txtPacksDetails, txtPacksName, txtPacksStatus);
    }
    // Reached only via break; turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
