/*
 * Wraps the phone_package_list_child_view layout, a LinearLayout holding four EpgTextview children
 * that callers fill through final fields. The inflate overloads build a new tree and hand it to
 * bind. bind resolves the four children in a fixed order. It either returns a binding with all of
 * them or throws a NullPointerException naming the first one it could not find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class PhonePackageListChildViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview textView8;

  @NonNull
  public final EpgTextview txtChargesTitle;

  @NonNull
  public final EpgTextview txtPhonePackageAmtDetails;

  @NonNull
  public final EpgTextview txtPhonePackageContractEndDetails;

  private PhonePackageListChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview textView8, @NonNull EpgTextview txtChargesTitle,
      @NonNull EpgTextview txtPhonePackageAmtDetails,
      @NonNull EpgTextview txtPhonePackageContractEndDetails) {
    this.rootView = rootView;
    this.textView8 = textView8;
    this.txtChargesTitle = txtChargesTitle;
    this.txtPhonePackageAmtDetails = txtPhonePackageAmtDetails;
    this.txtPhonePackageContractEndDetails = txtPhonePackageContractEndDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonePackageListChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonePackageListChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container without
    // adding it. The addView below does the adding, and only on request.
    View root = inflater.inflate(R.layout.phone_package_list_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonePackageListChildViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // textView8 is checked first, so when it is missing the error names R.id.textView8 even if
      // later children are missing too.
      id = R.id.textView8;
      EpgTextview textView8 = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txt_charges_title;
      EpgTextview txtChargesTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtChargesTitle == null) {
        break missingId;
      }

      id = R.id.txt_phone_package_amt_details;
      EpgTextview txtPhonePackageAmtDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPhonePackageAmtDetails == null) {
        break missingId;
      }

      id = R.id.txt_phone_package_contract_end_details;
      EpgTextview txtPhonePackageContractEndDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtPhonePackageContractEndDetails == null) {
        break missingId;
      }

      // All four children exist at this point. The root itself is cast to LinearLayout, and any
      // other root type raises ClassCastException.
      return new PhonePackageListChildViewBinding((LinearLayout) rootView, textView8,
          txtChargesTitle, txtPhonePackageAmtDetails, txtPhonePackageContractEndDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
