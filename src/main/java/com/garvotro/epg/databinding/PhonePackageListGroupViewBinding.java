/*
 * Wraps the phone_package_list_group_view layout, a RelativeLayout with an ImageView and an
 * EpgTextview exposed as final fields. inflate builds the tree and delegates to bind, which finds
 * both children or throws, naming the first one missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class PhonePackageListGroupViewBinding {
  /**
   * The root is a RelativeLayout, and bind casts the supplied view to that type once both children
   * are found. Passing a view of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView phonePackageImgArrow;

  @NonNull
  public final EpgTextview txtPhonePackageListGroupTitle;

  private PhonePackageListGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView phonePackageImgArrow, @NonNull EpgTextview txtPhonePackageListGroupTitle) {
    this.rootView = rootView;
    this.phonePackageImgArrow = phonePackageImgArrow;
    this.txtPhonePackageListGroupTitle = txtPhonePackageListGroupTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonePackageListGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonePackageListGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. With attachToParent true it is appended with addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.phone_package_list_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonePackageListGroupViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The arrow image is looked up before the title, so if both are missing the exception names
    // R.id.phone_package_img_arrow.
    missingId: {
      id = R.id.phone_package_img_arrow;
      ImageView phonePackageImgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phonePackageImgArrow == null) {
        break missingId;
      }

      id = R.id.txt_phone_package_list_group_title;
      EpgTextview txtPhonePackageListGroupTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPhonePackageListGroupTitle == null) {
        break missingId;
      }

      return new PhonePackageListGroupViewBinding((RelativeLayout) rootView, phonePackageImgArrow,
          txtPhonePackageListGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
