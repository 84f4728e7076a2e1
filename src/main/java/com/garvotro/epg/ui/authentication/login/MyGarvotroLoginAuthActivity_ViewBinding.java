/*
 * Binds the login activity's views into its fields and wires their clicks, following the Butter
 * Knife Unbinder pattern. The constructor looks up each view by id under a root view, casts it to
 * the declared widget type and stores it on the activity. Six of the views also get a debouncing
 * click listener that forwards to the activity's onClick, and those six are kept here so unbind
 * can detach the listeners. unbind nulls every bound field and listener and may run once; a second
 * call throws IllegalStateException.
 */
package com.garvotro.epg.ui.authentication.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class MyGarvotroLoginAuthActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private MyGarvotroLoginAuthActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their listeners; views without
   * click handling are not stored here.
   */
  private View imgCrossButtonView;

  private View tvForgotUsernameView;

  private View tvForgotPasswordView;

  private View btnLoginView;

  private View tvFingerprintDescriptionView;

  private View btnRegisterView;

  public MyGarvotroLoginAuthActivity_ViewBinding(MyGarvotroLoginAuthActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before binding, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public MyGarvotroLoginAuthActivity_ViewBinding(MyGarvotroLoginAuthActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and castView throws if the view
    // is not the given class; the quoted string names the field in that error message.
    target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
    View view;
    // Clickable views keep the raw View in a local so the listener can be attached and the view
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.img_cross_button, "field 'img_cross_button' and method 'onClick'");
    target.img_cross_button = Utils.castView(view, R.id.img_cross_button, "field 'img_cross_button'", ImageView.class);
    imgCrossButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares the activity's single onClick, which receives v to tell the
        // views apart.
        target.onClick(v);
      }
    });
    target.tv_login_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_login_label, "field 'tv_login_label'"), R.id.tv_login_label, "field 'tv_login_label'", TextView.class);
    target.tv_username_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_username_label, "field 'tv_username_label'"), R.id.tv_username_label, "field 'tv_username_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_username, "field 'tv_forgot_username' and method 'onClick'");
    target.tv_forgot_username = Utils.castView(view, R.id.tv_forgot_username, "field 'tv_forgot_username'", TextView.class);
    tvForgotUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the layout id; the error message uses the field name.
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.inputLoginEmail, "field 'email'"), R.id.inputLoginEmail, "field 'email'", EditText.class);
    target.tv_password_label = Utils.castView(Utils.findRequiredView(source, R.id.tv_password_label, "field 'tv_password_label'"), R.id.tv_password_label, "field 'tv_password_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'onClick'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The password EditText is bound from id inputLoginPassword.
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.inputLoginPassword, "field 'password'"), R.id.inputLoginPassword, "field 'password'", EditText.class);
    target.mTxtViewError = Utils.castView(Utils.findRequiredView(source, R.id.tv_errorMessage, "field 'mTxtViewError'"), R.id.tv_errorMessage, "field 'mTxtViewError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a RelativeLayout, so castView fails if the layout declares this id as another
    // widget type.
    target.fingerPrintContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_fingerprint_container, "field 'fingerPrintContainer'"), R.id.ll_fingerprint_container, "field 'fingerPrintContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fingerprint_description, "field 'tvFingerPrintdescription' and method 'onClick'");
    target.tvFingerPrintdescription = Utils.castView(view, R.id.tv_fingerprint_description, "field 'tvFingerPrintdescription'", TextView.class);
    tvFingerprintDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFingerprintErrorMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_fingerprint_error_msg, "field 'tvFingerprintErrorMessage'"), R.id.tv_fingerprint_error_msg, "field 'tvFingerprintErrorMessage'", TextView.class);
    // The id btn_register_cta is bound to the field btn_register.
    view = Utils.findRequiredView(source, R.id.btn_register_cta, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register_cta, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining bindings have no click handling and are not stored in this class.
    target.tv_register_header = Utils.castView(Utils.findRequiredView(source, R.id.tv_register_header, "field 'tv_register_header'"), R.id.tv_register_header, "field 'tv_register_header'", TextView.class);
    target.tv_register_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_register_title, "field 'tv_register_title'"), R.id.tv_register_title, "field 'tv_register_title'", TextView.class);
    target.registrationLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_registration_container, "field 'registrationLinearLayout'"), R.id.ll_registration_container, "field 'registrationLinearLayout'", LinearLayout.class);
    target.llMFAView = Utils.castView(Utils.findRequiredView(source, R.id.ll_mfa_view, "field 'llMFAView'"), R.id.ll_mfa_view, "field 'llMFAView'", LinearLayout.class);
    target.tvMfaDisclaimerTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_mfa_disclaimer_title, "field 'tvMfaDisclaimerTitle'"), R.id.tv_mfa_disclaimer_title, "field 'tvMfaDisclaimerTitle'", TextView.class);
    target.tvMfaDisclaimerDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_mfa_disclaimer_desc, "field 'tvMfaDisclaimerDesc'"), R.id.tv_mfa_disclaimer_desc, "field 'tvMfaDisclaimerDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGarvotroLoginAuthActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before clearing the activity's fields.
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops holding its views after
    // unbind.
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
    target.btn_login = null;
    target.fingerPrintContainer = null;
    target.tvFingerPrintdescription = null;
    target.tvFingerprintErrorMessage = null;
    target.btn_register = null;
    target.tv_register_header = null;
    target.tv_register_title = null;
    target.registrationLinearLayout = null;
    target.llMFAView = null;
    target.tvMfaDisclaimerTitle = null;
    target.tvMfaDisclaimerDesc = null;

    // Each listener captures the activity, so detaching it here keeps the views from reaching the
    // activity after unbind.
    imgCrossButtonView.setOnClickListener(null);
    imgCrossButtonView = null;
    tvForgotUsernameView.setOnClickListener(null);
    tvForgotUsernameView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvFingerprintDescriptionView.setOnClickListener(null);
    tvFingerprintDescriptionView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
