/*
 * Binds the step-up authentication screen's views into fields of a StepUpAuthActivity and routes
 * clicks on four of them to its onClick. The constructor finds each view by id under a root view,
 * casts it to the field's widget type and stores it on the target. For each clickable view it also
 * keeps the untyped view in this binding, so that unbind can later remove the listener. unbind may
 * run only once; afterwards the target's view fields are null and the four listeners are detached.
 */
package com.garvotro.epg.ui.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class StepUpAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding has already been released.
   */
  private StepUpAuthActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the target holds its own typed
   * reference.
   */
  private View imgCrossButtonView;

  private View tvForgotPasswordView;

  private View btnLoginView;

  private View tvFingerprintDescriptionView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set and must
   * contain every id bound below.
   */
  public StepUpAuthActivity_ViewBinding(StepUpAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepUpAuthActivity_ViewBinding(final StepUpAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when an id is absent, and castView fails
    // when the view is not of the named class. A layout change to any of these ids or widget types
    // therefore shows up here at bind time.
    target.mLayoutLoading = Utils.castView(
        Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"),
        R.id.layoutLoading, "field 'mLayoutLoading'", RelativeLayout.class);
    // The same view is stored on the target and also given a listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.img_cross_button, "field 'img_cross_button' and method 'onClick'");
    target.img_cross_button = Utils.castView(view, R.id.img_cross_button, "field 'img_cross_button'", ImageView.class);
    imgCrossButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the cross button
    // reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share target.onClick, which must tell them apart by the view it
        // receives, for example by its id.
        target.onClick(v);
      }
    });
    target.tv_login_label = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_login_label, "field 'tv_login_label'"),
        R.id.tv_login_label, "field 'tv_login_label'", TextView.class);
    target.tv_username_label = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_username_label, "field 'tv_username_label'"),
        R.id.tv_username_label, "field 'tv_username_label'", TextView.class);
    target.tv_forgot_username = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_forgot_username, "field 'tv_forgot_username'"),
        R.id.tv_forgot_username, "field 'tv_forgot_username'", TextView.class);
    // The login email input is stored in the field email, even though its id is inputLoginEmail.
    target.email = Utils.castView(
        Utils.findRequiredView(source, R.id.inputLoginEmail, "field 'email'"),
        R.id.inputLoginEmail, "field 'email'", EditText.class);
    target.tv_password_label = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_password_label, "field 'tv_password_label'"),
        R.id.tv_password_label, "field 'tv_password_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'onClick'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.password = Utils.castView(
        Utils.findRequiredView(source, R.id.inputLoginPassword, "field 'password'"),
        R.id.inputLoginPassword, "field 'password'", EditText.class);
    target.mTxtViewError = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_errorMessage, "field 'mTxtViewError'"),
        R.id.tv_errorMessage, "field 'mTxtViewError'", TextView.class);
    target.mToggleRememberMe = Utils.castView(
        Utils.findRequiredView(source, R.id.toggle_switch_remember_me, "field 'mToggleRememberMe'"),
        R.id.toggle_switch_remember_me, "field 'mToggleRememberMe'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fingerPrintContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_fingerprint_container, "field 'fingerPrintContainer'"),
        R.id.ll_fingerprint_container, "field 'fingerPrintContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fingerprint_description, "field 'tvFingerPrintdescription' and method 'onClick'");
    target.tvFingerPrintdescription = Utils.castView(view, R.id.tv_fingerprint_description, "field 'tvFingerPrintdescription'", TextView.class);
    tvFingerprintDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFingerprintErrorMessage = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_fingerprint_error_msg, "field 'tvFingerprintErrorMessage'"),
        R.id.tv_fingerprint_error_msg, "field 'tvFingerprintErrorMessage'", TextView.class);
    target.llMFAView = Utils.castView(
        Utils.findRequiredView(source, R.id.ll_mfa_view, "field 'llMFAView'"),
        R.id.ll_mfa_view, "field 'llMFAView'", LinearLayout.class);
    target.tvMfaDisclaimerTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_mfa_disclaimer_title, "field 'tvMfaDisclaimerTitle'"),
        R.id.tv_mfa_disclaimer_title, "field 'tvMfaDisclaimerTitle'", TextView.class);
    target.tvMfaDisclaimerDesc = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_mfa_disclaimer_desc, "field 'tvMfaDisclaimerDesc'"),
        R.id.tv_mfa_disclaimer_desc, "field 'tvMfaDisclaimerDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    StepUpAuthActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that have been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLoading = null;
    target.img_cross_button = null;
    target.tv_login_label = null;
    target.tv_username_label = null;
    target.tv_forgot_username = null;
    target.email = null;
    target.tv_password_label = null;
    target.tv_forgot_password = null;
    target.password = null;
    target.mTxtViewError = null;
    target.mToggleRememberMe = null;
    target.btn_login = null;
    target.fingerPrintContainer = null;
    target.tvFingerPrintdescription = null;
    target.tvFingerprintErrorMessage = null;
    target.llMFAView = null;
    target.tvMfaDisclaimerTitle = null;
    target.tvMfaDisclaimerDesc = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the activity
    // reachable through its view.
    imgCrossButtonView.setOnClickListener(null);
    imgCrossButtonView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvFingerprintDescriptionView.setOnClickListener(null);
    tvFingerprintDescriptionView = null;
  }
}
