/*
 * Ties the tv_package_details_header_layout layout to typed fields. Its RelativeLayout root also
 * serves as mainHeaderLayout and holds a thumbnail, a progress bar, three text views and two inner
 * layouts. bind looks up the seven children by ID in field order and takes mainHeaderLayout from
 * the root. It returns a binding only when every child was found. inflate hands freshly inflated
 * views to bind, attaching them to a parent first if asked.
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

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

// Exported from tv_package_details_header_layout.xml
public final class TvPackageDetailsHeaderLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView detailThumbnailForPacks;

  @NonNull
  public final EpgTextview detailTxtPacksDetails;

  @NonNull
  public final EpgTextview detailTxtPacksStatus;

  @NonNull
  public final ProgressBar imageProgressPackageDetails;

  @NonNull
  public final RelativeLayout layoutPackageChannel;

  @NonNull
  public final RelativeLayout layoutPackageInfo;

  /**
   * Same instance as the root view; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout mainHeaderLayout;

  @NonNull
  public final EpgTextview textView4;

  /**
   * Private; bind passes the root twice, once as rootView and once as mainHeaderLayout.
   */
  private TvPackageDetailsHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView detailThumbnailForPacks,
      @NonNull EpgTextview detailTxtPacksDetails, @NonNull EpgTextview detailTxtPacksStatus,
      @NonNull ProgressBar imageProgressPackageDetails, @NonNull RelativeLayout layoutPackageChannel,
      @NonNull RelativeLayout layoutPackageInfo, @NonNull RelativeLayout mainHeaderLayout,
      @NonNull EpgTextview textView4) {
    this.rootView = rootView;
    this.detailThumbnailForPacks = detailThumbnailForPacks;
    this.detailTxtPacksDetails = detailTxtPacksDetails;
    this.detailTxtPacksStatus = detailTxtPacksStatus;
    this.imageProgressPackageDetails = imageProgressPackageDetails;
    this.layoutPackageChannel = layoutPackageChannel;
    this.layoutPackageInfo = layoutPackageInfo;
    this.mainHeaderLayout = mainHeaderLayout;
    this.textView4 = textView4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvPackageDetailsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvPackageDetailsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so inflate returns this layout's root. Attaching happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_package_details_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvPackageDetailsHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in id. With seven lookups the
    // reported view is the earliest missing one in this order. For example, if both
    // detail_txt_packs_status and textView4 are absent, detail_txt_packs_status is named.
    missingId: {
      id = R.id.detail_thumbnail_for_packs;
      ImageView detailThumbnailForPacks = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailThumbnailForPacks == null) {
        break missingId;
      }

      id = R.id.detail_txt_packs_details;
      EpgTextview detailTxtPacksDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (detailTxtPacksDetails == null) {
        break missingId;
      }

      id = R.id.detail_txt_packs_status;
      EpgTextview detailTxtPacksStatus = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (detailTxtPacksStatus == null) {
        break missingId;
      }

      id = R.id.image_progress_package_details;
      ProgressBar imageProgressPackageDetails =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageProgressPackageDetails == null) {
        break missingId;
      }

      id = R.id.layout_package_channel;
      RelativeLayout layoutPackageChannel =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageChannel == null) {
        break missingId;
      }

      id = R.id.layout_package_info;
      RelativeLayout layoutPackageInfo =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageInfo == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, and id is not updated here. This step cannot
      // fail except by ClassCastException when the root is not a RelativeLayout.
      RelativeLayout mainHeaderLayout = (RelativeLayout) rootView;

      id = R.id.textView4;
      EpgTextview textView4 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The same root cast runs again here and succeeds, having already passed at
      // mainHeaderLayout.
      return new TvPackageDetailsHeaderLayoutBinding((RelativeLayout) rootView,
          detailThumbnailForPacks, detailTxtPacksDetails, detailTxtPacksStatus,
          imageProgressPackageDetails, layoutPackageChannel, layoutPackageInfo, mainHeaderLayout,
          textView4);
    }
    // getResourceName turns the stored int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
