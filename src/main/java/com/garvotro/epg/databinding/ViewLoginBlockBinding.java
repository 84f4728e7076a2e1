/*
 * Holds typed references to the views of the login block: the email and password fields, the login
 * button, the remember-me switch, a guideline, the error message, and the forgot-password,
 * forgot-username and label texts. inflate adds the layout's views straight into a caller-supplied
 * parent and then passes that parent to bind, so the parent becomes the binding's root. bind looks
 * up each required child by id in a fixed order and builds the binding only when all twelve are
 * found; otherwise it throws, naming the first missing id. The fields are final and are set once
 * by the private constructor.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.EpgEditText;

import androidx.viewbinding.ViewBindings;

public final class ViewLoginBlockBinding {
  /**
   * The view that was passed to bind. After inflate this is the parent group, not a view taken
   * from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout MainForm;

  @NonNull
  public final BetterButton btnLogin;

  @NonNull
  public final EpgEditText inputLoginEmail;

  @NonNull
  public final EpgEditText inputLoginPassword;

  @NonNull
  public final Guideline middleVertical;

  @NonNull
  public final SwitchCompat toggleSwitchRememberMe;

  @NonNull
  public final BetterTextView tvErrorMessage;

  @NonNull
  public final BetterTextView tvForgotPassword;

  @NonNull
  public final BetterTextView tvForgotUsername;

  @NonNull
  public final BetterTextView tvLoginLabel;

  @NonNull
  public final BetterTextView tvPasswordLabel;

  @NonNull
  public final BetterTextView tvUsernameLabel;

  /**
   * The constructor is private, so instances come only from bind, which passes each reference only
   * after checking that it is non-null.
   */
  private ViewLoginBlockBinding(@NonNull View rootView, @NonNull LinearLayout MainForm,
      @NonNull BetterButton btnLogin, @NonNull EpgEditText inputLoginEmail,
      @NonNull EpgEditText inputLoginPassword, @NonNull Guideline middleVertical,
      @NonNull SwitchCompat toggleSwitchRememberMe, @NonNull BetterTextView tvErrorMessage,
      @NonNull BetterTextView tvForgotPassword, @NonNull BetterTextView tvForgotUsername,
      @NonNull BetterTextView tvLoginLabel, @NonNull BetterTextView tvPasswordLabel,
      @NonNull BetterTextView tvUsernameLabel) {
    this.rootView = rootView;
    this.MainForm = MainForm;
    this.btnLogin = btnLogin;
    this.inputLoginEmail = inputLoginEmail;
    this.inputLoginPassword = inputLoginPassword;
    this.middleVertical = middleVertical;
    this.toggleSwitchRememberMe = toggleSwitchRememberMe;
    this.tvErrorMessage = tvErrorMessage;
    this.tvForgotPassword = tvForgotPassword;
    this.tvForgotUsername = tvForgotUsername;
    this.tvLoginLabel = tvLoginLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvUsernameLabel = tvUsernameLabel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag. LayoutInflater.inflate with a non-null root attaches the inflated
   * views to that root, so they always land in parent.
   */
  @NonNull
  public static ViewLoginBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated, rather than
    // later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_login_block, parent);
    // bind receives parent, not the inflated view, because the two-argument inflate returns the
    // root it attached to. The binding's root is therefore parent.
    return bind(parent);
  }

  @NonNull
  public static ViewLoginBlockBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Each step sets it before searching, so after a break
    // it names the first missing view.
    int id;
    // In this labeled block any failed lookup breaks out to the throw below, skipping the
    // remaining lookups and the constructor. For example, if inputLoginEmail is absent, id equals
    // R.id.inputLoginEmail when the break happens, and the nine later lookups never run.
    missingId: {
      id = R.id.MainForm;
      LinearLayout MainForm = ViewBindings.findChildViewById(rootView, id);
      if (MainForm == null) {
        break missingId;
      }

      id = R.id.btn_login;
      BetterButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.inputLoginEmail;
      EpgEditText inputLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginEmail == null) {
        break missingId;
      }

      id = R.id.inputLoginPassword;
      EpgEditText inputLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginPassword == null) {
        break missingId;
      }

      id = R.id.middle_vertical;
      // The Guideline is looked up and required like every other child, so removing it from the
      // layout makes bind throw even though it is only a ConstraintLayout positioning helper.
      Guideline middleVertical = ViewBindings.findChildViewById(rootView, id);
      if (middleVertical == null) {
        break missingId;
      }

      id = R.id.toggle_switch_remember_me;
      SwitchCompat toggleSwitchRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitchRememberMe == null) {
        break missingId;
      }

      id = R.id.tv_errorMessage;
      BetterTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      BetterTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_forgot_username;
      BetterTextView tvForgotUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotUsername == null) {
        break missingId;
      }

      id = R.id.tv_login_label;
      BetterTextView tvLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      BetterTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_username_label;
      BetterTextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ViewLoginBlockBinding(rootView, MainForm, btnLogin, inputLoginEmail,
          inputLoginPassword, middleVertical, toggleSwitchRememberMe, tvErrorMessage,
          tvForgotPassword, tvForgotUsername, tvLoginLabel, tvPasswordLabel, tvUsernameLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // local variable reuses the label's name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
