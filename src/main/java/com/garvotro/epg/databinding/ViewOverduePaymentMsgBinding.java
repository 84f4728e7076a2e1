/*
 * Binds the overdue payment message, whose root is a RelativeLayout holding an image and an
 * EpgTextview. inflate creates the root without attaching it, adds it to parent when asked, and
 * binds that root; the one-argument form does the same with no parent. bind finds both children by
 * id and throws naming whichever is missing first.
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

public final class ViewOverduePaymentMsgBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgViewOverduePaymentMsg;

  @NonNull
  public final EpgTextview txtViewOverduePaymentMsg;

  private ViewOverduePaymentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgViewOverduePaymentMsg,
      @NonNull EpgTextview txtViewOverduePaymentMsg) {
    this.rootView = rootView;
    this.imgViewOverduePaymentMsg = imgViewOverduePaymentMsg;
    this.txtViewOverduePaymentMsg = txtViewOverduePaymentMsg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverduePaymentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverduePaymentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets parent's layout params shape the root without
    // adding it. addView below does the adding only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_overdue_payment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverduePaymentMsgBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the break happens with id still set to the image id, so the text
    // view is never searched and the error names the image.
    missingId: {
      id = R.id.img_view_overdue_payment_msg;
      ImageView imgViewOverduePaymentMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgViewOverduePaymentMsg == null) {
        break missingId;
      }

      id = R.id.txt_view_overdue_payment_msg;
      EpgTextview txtViewOverduePaymentMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewOverduePaymentMsg == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeeded. A root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ViewOverduePaymentMsgBinding((RelativeLayout) rootView, imgViewOverduePaymentMsg,
          txtViewOverduePaymentMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
