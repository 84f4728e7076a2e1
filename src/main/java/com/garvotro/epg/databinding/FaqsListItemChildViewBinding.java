/*
 * Binds the FAQ list child row, a LinearLayout root with one EpgTextview, to a typed field. The
 * inflate methods lead into bind. bind looks up txt_faq_list_child_details and either returns the
 * binding or throws a NullPointerException naming that resource.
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

public final class FaqsListItemChildViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview txtFaqListChildDetails;

  private FaqsListItemChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview txtFaqListChildDetails) {
    this.rootView = rootView;
    this.txtFaqListChildDetails = txtFaqListChildDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsListItemChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params during inflation. Attachment happens separately below,
   * and only when attachToParent is true.
   */
  @NonNull
  public static FaqsListItemChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faqs_list_item_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqsListItemChildViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view. When it is absent, id still holds this value and the error
      // names it.
      id = R.id.txt_faq_list_child_details;
      EpgTextview txtFaqListChildDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (txtFaqListChildDetails == null) {
        break missingId;
      }

      // The LinearLayout cast follows the child lookup, so a wrong root type shows up as a
      // ClassCastException only after the child was found.
      return new FaqsListItemChildViewBinding((LinearLayout) rootView, txtFaqListChildDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
