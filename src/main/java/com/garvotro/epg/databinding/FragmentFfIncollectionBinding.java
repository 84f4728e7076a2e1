/*
 * Binds the layout R.layout.fragment_ff_incollection, rooted at a ConstraintLayout, to seven child
 * references. These are three Guidelines, two BetterButtons and two BetterTextViews. inflate
 * builds the tree and passes it to bind. bind resolves every ID in a fixed order and calls the
 * private constructor only when all seven are found, so none of the public fields can be null.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFfIncollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up and null-checked like the other children, so a layout lacking
   * leftGuideLine, rightGuideLine or topGuideLine fails in bind.
   */
  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final BetterButton messageBtn;

  @NonNull
  public final BetterButton payBillBtn;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final BetterTextView tvInCollectionDescription;

  @NonNull
  public final BetterTextView tvInCollectionTitle;

  /**
   * Private, so bind is its sole caller; the two BetterButton and two BetterTextView arguments
   * share types, so swapping their order would still compile but store views in the wrong fields.
   */
  private FragmentFfIncollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideLine, @NonNull BetterButton messageBtn,
      @NonNull BetterButton payBillBtn, @NonNull Guideline rightGuideLine,
      @NonNull Guideline topGuideLine, @NonNull BetterTextView tvInCollectionDescription,
      @NonNull BetterTextView tvInCollectionTitle) {
    this.rootView = rootView;
    this.leftGuideLine = leftGuideLine;
    this.messageBtn = messageBtn;
    this.payBillBtn = payBillBtn;
    this.rightGuideLine = rightGuideLine;
    this.topGuideLine = topGuideLine;
    this.tvInCollectionDescription = tvInCollectionDescription;
    this.tvInCollectionTitle = tvInCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFfIncollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and sized without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFfIncollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does that when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ff_incollection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFfIncollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its ID.
    int id;
    // Each break in this block skips the constructor and lands on the error path below, with id
    // still set to the failing ID.
    missingId: {
      id = R.id.leftGuideLine;
      Guideline leftGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.messageBtn;
      BetterButton messageBtn = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.payBillBtn;
      BetterButton payBillBtn = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (payBillBtn == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Guideline topGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tvInCollectionDescription;
      BetterTextView tvInCollectionDescription = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInCollectionDescription == null) {
        break missingId;
      }

      id = R.id.tvInCollectionTitle;
      BetterTextView tvInCollectionTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInCollectionTitle == null) {
        break missingId;
      }

      // All seven locals passed the null checks; the root cast to ConstraintLayout throws
      // ClassCastException if the layout's root is another type.
      return new FragmentFfIncollectionBinding((ConstraintLayout) rootView, leftGuideLine,
          messageBtn, payBillBtn, rightGuideLine, topGuideLine, tvInCollectionDescription,
          tvInCollectionTitle);
    }
    // Only the first missing ID is reported. For example, if the three guidelines and both buttons
    // resolve but tvInCollectionDescription does not, the message names that ID and
    // tvInCollectionTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
