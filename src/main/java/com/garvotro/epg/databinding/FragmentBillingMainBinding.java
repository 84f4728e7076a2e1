/*
 * Holds direct references to the sixteen child views of R.layout.fragment_billing_main so callers
 * reach them as fields instead of searching the tree. The root is a LinearLayout, and twelve of
 * the children are EpgTextview labels. inflate builds the tree and hands it to bind. bind resolves
 * every ID in a fixed order and wraps one child in a DividerBinding. Only after every lookup
 * succeeds does it call the private constructor, so each field of a live instance is non-null.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentBillingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview amount;

  @NonNull
  public final EpgTextview billSupport;

  @NonNull
  public final EpgTextview changeBillingDate;

  /**
   * Not a view but a nested binding over the child found under divide_after_bill_support, so that
   * child's own views are reached through this object.
   */
  @NonNull
  public final DividerBinding divideAfterBillSupport;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout linLayoutBalanceView;

  @NonNull
  public final EpgTextview makePaymentNow;

  @NonNull
  public final EpgTextview manageDirectDebit;

  /**
   * A ConstraintLayout found by R.id.parent inside the tree; it has nothing to do with the parent
   * ViewGroup argument that inflate receives.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final EpgTextview paymentMessage;

  @NonNull
  public final EpgTextview requestBillExtension;

  @NonNull
  public final EpgTextview sectionLabel;

  @NonNull
  public final EpgTextview textDollarSign;

  @NonNull
  public final EpgTextview textPlusSign;

  @NonNull
  public final EpgTextview tvFinancialHardshipPolicy;

  @NonNull
  public final EpgTextview viewBillPaymentHistory;

  /**
   * Private, so bind is its only caller, and bind passes only values it has checked for null. The
   * argument order must match the field order used in bind's return statement, since several
   * arguments share the EpgTextview type and a swap would still compile.
   */
  private FragmentBillingMainBinding(@NonNull LinearLayout rootView, @NonNull EpgTextview amount,
      @NonNull EpgTextview billSupport, @NonNull EpgTextview changeBillingDate,
      @NonNull DividerBinding divideAfterBillSupport, @NonNull LinearLayout layoutLoading,
      @NonNull RelativeLayout linLayoutBalanceView, @NonNull EpgTextview makePaymentNow,
      @NonNull EpgTextview manageDirectDebit, @NonNull ConstraintLayout parent,
      @NonNull EpgTextview paymentMessage, @NonNull EpgTextview requestBillExtension,
      @NonNull EpgTextview sectionLabel, @NonNull EpgTextview textDollarSign,
      @NonNull EpgTextview textPlusSign, @NonNull EpgTextview tvFinancialHardshipPolicy,
      @NonNull EpgTextview viewBillPaymentHistory) {
    this.rootView = rootView;
    this.amount = amount;
    this.billSupport = billSupport;
    this.changeBillingDate = changeBillingDate;
    this.divideAfterBillSupport = divideAfterBillSupport;
    this.layoutLoading = layoutLoading;
    this.linLayoutBalanceView = linLayoutBalanceView;
    this.makePaymentNow = makePaymentNow;
    this.manageDirectDebit = manageDirectDebit;
    this.parent = parent;
    this.paymentMessage = paymentMessage;
    this.requestBillExtension = requestBillExtension;
    this.sectionLabel = sectionLabel;
    this.textDollarSign = textDollarSign;
    this.textPlusSign = textPlusSign;
    this.tvFinancialHardshipPolicy = tvFinancialHardshipPolicy;
    this.viewBillPaymentHistory = viewBillPaymentHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no container and no attachment; the caller adds getRoot() to a parent
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment happens only through addView below, so
    // passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_billing_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in an exception naming its ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break and
    // fall through to the error path after the block.
    missingId: {
      id = R.id.amount;
      EpgTextview amount = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bill_support;
      EpgTextview billSupport = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (billSupport == null) {
        break missingId;
      }

      id = R.id.change_billing_date;
      EpgTextview changeBillingDate = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (changeBillingDate == null) {
        break missingId;
      }

      id = R.id.divide_after_bill_support;
      // Fetched as a plain View with no cast, because it is not stored directly; the null check
      // below runs first, so DividerBinding.bind never receives null.
      View divideAfterBillSupport = ViewBindings.findChildViewById(rootView, id);
      if (divideAfterBillSupport == null) {
        break missingId;
      }
      // The nested binding is built mid-sequence, so it is created even if a later lookup such as
      // layoutLoading fails and the instance is then discarded.
      DividerBinding binding_divideAfterBillSupport = DividerBinding.bind(divideAfterBillSupport);

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lin_layout_balance_view;
      RelativeLayout linLayoutBalanceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLayoutBalanceView == null) {
        break missingId;
      }

      id = R.id.make_payment_now;
      EpgTextview makePaymentNow = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (makePaymentNow == null) {
        break missingId;
      }

      id = R.id.manage_direct_debit;
      EpgTextview manageDirectDebit = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (manageDirectDebit == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.payment_message;
      EpgTextview paymentMessage = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }

      id = R.id.request_bill_extension;
      EpgTextview requestBillExtension = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (requestBillExtension == null) {
        break missingId;
      }

      id = R.id.section_label;
      EpgTextview sectionLabel = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.text_dollar_sign;
      EpgTextview textDollarSign = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textDollarSign == null) {
        break missingId;
      }

      id = R.id.text_plus_sign;
      EpgTextview textPlusSign = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (textPlusSign == null) {
        break missingId;
      }

      id = R.id.tv_financial_hardship_policy;
      EpgTextview tvFinancialHardshipPolicy = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialHardshipPolicy == null) {
        break missingId;
      }

      id = R.id.view_bill_payment_history;
      EpgTextview viewBillPaymentHistory = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (viewBillPaymentHistory == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above. The root cast to LinearLayout throws
      // ClassCastException if the layout's root is a different type.
      return new FragmentBillingMainBinding((LinearLayout) rootView, amount, billSupport,
          changeBillingDate, binding_divideAfterBillSupport, layoutLoading, linLayoutBalanceView,
          makePaymentNow, manageDirectDebit, parent, paymentMessage, requestBillExtension,
          sectionLabel, textDollarSign, textPlusSign, tvFinancialHardshipPolicy,
          viewBillPaymentHistory);
    }
    // id holds the ID being searched when the break fired, so later IDs are never checked. For
    // example, if amount and bill_support resolve but change_billing_date does not, the message
    // names change_billing_date even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
