/*
 * Holds typed references to the eight ID'd views of fragment_make_one_click_payment under a
 * LinearLayout root. The inflate overloads build the tree and defer to bind, which resolves the
 * IDs one at a time and constructs the holder only when every one is present. The first absent ID
 * is turned into its resource name and thrown as a NullPointerException, so the other lookups
 * after it never run.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentMakeOneClickPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final EpgTextview cardDetails;

  @NonNull
  public final EpgTextview expiry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EpgTextview newCardMsg;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final EpgTextview textView;

  /**
   * Private; bind is the only caller, after every lookup has returned a view.
   */
  private FragmentMakeOneClickPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull EpgTextview cardDetails, @NonNull EpgTextview expiry, @NonNull ImageView icon,
      @NonNull EpgTextview newCardMsg, @NonNull RelativeLayout row1, @NonNull RelativeLayout row2,
      @NonNull EpgTextview textView) {
    this.rootView = rootView;
    this.add = add;
    this.cardDetails = cardDetails;
    this.expiry = expiry;
    this.icon = icon;
    this.newCardMsg = newCardMsg;
    this.row1 = row1;
    this.row2 = row2;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeOneClickPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeOneClickPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only on request; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_make_one_click_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeOneClickPaymentBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so that, after a break, the failure message names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.add;
      // A null result means no descendant has this ID; a view of another class throws
      // ClassCastException on assignment instead.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.card_details;
      EpgTextview cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.expiry;
      EpgTextview expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.new_card_msg;
      EpgTextview newCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (newCardMsg == null) {
        break missingId;
      }

      id = R.id.row1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // The layout ID and the field share the name textView, so renaming one in the layout renames
      // the field.
      id = R.id.textView;
      EpgTextview textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all eight lookups succeed.
      return new FragmentMakeOneClickPaymentBinding((LinearLayout) rootView, add, cardDetails,
          expiry, icon, newCardMsg, row1, row2, textView);
    }
    // Resource name such as "com.garvotro.epg:id/row2" makes the exception point at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
