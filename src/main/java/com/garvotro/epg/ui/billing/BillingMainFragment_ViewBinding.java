/*
 * Connects a BillingMainFragment to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, casts it, and writes it into the fragment's package-visible fields.
 * Six views also get a debouncing click listener, and every one of those listeners forwards to the
 * fragment's single onClick, which must tell the views apart by id. unbind undoes all of this so
 * the fragment keeps no references to views once its layout is gone. Each new layout needs a fresh
 * binding, because unbind works only once per instance.
 */
package com.garvotro.epg.ui.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class BillingMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, this field also marks whether the binding is
   * still live.
   */
  private BillingMainFragment target;
  /**
   * These six fields hold the clickable views only so that unbind can remove their listeners
   * later. The fragment has no field for the financial hardship view.
   */
  private View     makePaymentNowView;
  private View     manageDirectDebitView;
  private View     viewPaymentHistoryView;
  private View   changeBillingDateView;
  private View   requestBillExtensionView;
  private View   financialHardshipPolicyView;

  /**
   * source is the fragment's root view, and every id below must exist in it with the cast type, or
   * construction fails before later fields are set.
   */
  public BillingMainFragment_ViewBinding(final BillingMainFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error ButterKnife raises when the view is
    // missing or has another type.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mPaymentDueTv = Utils.castView(Utils.findRequiredView(source, R.id.payment_message, "field 'mPaymentDueTv'"), R.id.payment_message, "field 'mPaymentDueTv'", TextView.class);
    target.mAmountDueTv = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'mAmountDueTv'"), R.id.amount, "field 'mAmountDueTv'", TextView.class);
    target.mSectionLabel = Utils.castView(Utils.findRequiredView(source, R.id.section_label, "field 'mSectionLabel'"), R.id.section_label, "field 'mSectionLabel'", TextView.class);
    target.mPlusSign = Utils.castView(Utils.findRequiredView(source, R.id.text_plus_sign, "field 'mPlusSign'"), R.id.text_plus_sign, "field 'mPlusSign'", TextView.class);
    target.mDollarSignTv = Utils.castView(Utils.findRequiredView(source, R.id.text_dollar_sign, "field 'mDollarSignTv'"), R.id.text_dollar_sign, "field 'mDollarSignTv'", TextView.class);

    View view;

    // For clickable views the same View object is cast into the fragment field, kept locally for
    // unbinding, and given a listener. The description mentions both the field and the method so
    // an error names either one.
    view = Utils.findRequiredView(source, R.id.make_payment_now, "field 'makePaymentNowLayout' and method 'onClick'");
    target.makePaymentNowLayout = Utils.castView(view, R.id.make_payment_now, "field 'makePaymentNowLayout'", TextView.class);
    makePaymentNowView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap cannot start the
    // same billing action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.manage_direct_debit, "field 'manageDirectDebitLayout' and method 'onClick'");
    target.manageDirectDebitLayout = Utils.castView(view, R.id.manage_direct_debit, "field 'manageDirectDebitLayout'", TextView.class);
    manageDirectDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.view_bill_payment_history, "field 'viewPaymentHistoryLayout' and method 'onClick'");
    target.viewPaymentHistoryLayout = Utils.castView(view, R.id.view_bill_payment_history, "field 'viewPaymentHistoryLayout'", TextView.class);
    viewPaymentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.txtViewBillSupport = Utils.castView(Utils.findRequiredView(source, R.id.bill_support, "field 'txtViewBillSupport'"), R.id.bill_support, "field " + "'txtViewBillSupport'", TextView.class);
    // This divider stays a plain View with no cast, so any view type with that id is accepted.
    target.viewDivideAfterBillSupport = Utils.findRequiredView(source, R.id.divide_after_bill_support, "field 'viewDivideAfterBillSupport'");
    view = Utils.findRequiredView(source, R.id.change_billing_date, "field 'txtViewChangeBillingDate' and method 'onClick'");
    target.txtViewChangeBillingDate = Utils.castView(view, R.id.change_billing_date, "field 'txtViewChangeBillingDate'", TextView.class);
    changeBillingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.request_bill_extension, "field 'txtViewRequestBillExtension' and method 'onClick'");
    target.txtViewRequestBillExtension = Utils.castView(view, R.id.request_bill_extension, "field 'txtViewRequestBillExtension'", TextView.class);
    requestBillExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // This view is bound only for its click, so no fragment field is assigned and the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_financial_hardship_policy, "method 'onClick'");
    financialHardshipPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillingMainFragment temp = target;
    if (temp == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is set to null before any other field is cleared, so the check above catches a repeat
    // call even if clearing later fails partway.
    target = null;

    temp.mLayoutLoading = null;
    temp.mPaymentDueTv = null;
    temp.mAmountDueTv = null;
    temp.mSectionLabel = null;
    temp.mPlusSign = null;
    temp.mDollarSignTv = null;
    temp.makePaymentNowLayout = null;
    temp.manageDirectDebitLayout = null;
    temp.viewPaymentHistoryLayout = null;
    temp.txtViewBillSupport = null;
    temp.viewDivideAfterBillSupport = null;
    temp.txtViewChangeBillingDate = null;
    temp.txtViewRequestBillExtension = null;

    // The listeners are detached as well as the references cleared, because each listener captures
    // the fragment and would keep it reachable from the views.
    makePaymentNowView.setOnClickListener(null);
    makePaymentNowView = null;
    manageDirectDebitView.setOnClickListener(null);
    manageDirectDebitView = null;
    viewPaymentHistoryView.setOnClickListener(null);
    viewPaymentHistoryView = null;
    changeBillingDateView.setOnClickListener(null);
    changeBillingDateView = null;
    requestBillExtensionView.setOnClickListener(null);
    requestBillExtensionView = null;
    financialHardshipPolicyView.setOnClickListener(null);
    financialHardshipPolicyView = null;
  }
}
