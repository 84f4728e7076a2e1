/*
 * Binds the direct debit main layout, a LinearLayout root holding a ListView and two text views,
 * to typed fields. The inflate overloads all lead into bind. bind finds menu_list, payment_message
 * and section_label in that order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class DirectDebitMainLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView menuList;

  @NonNull
  public final EpgTextview paymentMessage;

  @NonNull
  public final EpgTextview sectionLabel;

  /**
   * Called only from bind, and only after all three views were found.
   */
  private DirectDebitMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView menuList, @NonNull EpgTextview paymentMessage,
      @NonNull EpgTextview sectionLabel) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.paymentMessage = paymentMessage;
    this.sectionLabel = sectionLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The addView below does the
    // attaching, so parent only shapes the layout params during inflation.
    View root = inflater.inflate(R.layout.direct_debit_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the error code, with id still set to
    // the failing resource.
    missingId: {
      id = R.id.menu_list;
      ListView menuList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.payment_message;
      EpgTextview paymentMessage = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }

      id = R.id.section_label;
      EpgTextview sectionLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes every child lookup and
      // then fails with ClassCastException.
      return new DirectDebitMainLayoutBinding((LinearLayout) rootView, menuList, paymentMessage,
          sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
