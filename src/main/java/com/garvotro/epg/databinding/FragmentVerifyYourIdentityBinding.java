/*
 * Binds the fragment_verify_your_identity layout. inflate builds the tree from that layout, and
 * bind looks up eleven required children: two BetterButtons, one EpgEditText, one LinearLayout,
 * four EpgTextviews and three BetterTextViews. bind then stores them with the FrameLayout root.
 * Lookups go in field order, and the first missing view ends binding with a NullPointerException
 * naming its resource ID. The fields only hold references to the views; reading the edit text or
 * wiring the buttons is left to whoever holds the binding.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.EpgEditText;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentVerifyYourIdentityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterButton btnCancel;

  @NonNull
  public final BetterButton btnSubmit;

  /**
   * Typed as EpgEditText, so the view with ID et_code must be that class or a subclass; the
   * binding only hands out the reference and does not read or check its text.
   */
  @NonNull
  public final EpgEditText etCode;

  @NonNull
  public final LinearLayout llVerifyYourIdentity;

  @NonNull
  public final EpgTextview tvCall;

  @NonNull
  public final BetterTextView tvDescCodeSent;

  @NonNull
  public final BetterTextView tvEnterSmsCode;

  @NonNull
  public final EpgTextview tvErrorMessage;

  @NonNull
  public final EpgTextview tvResentOtp;

  @NonNull
  public final EpgTextview tvTimer;

  @NonNull
  public final BetterTextView tvVerify;

  private FragmentVerifyYourIdentityBinding(@NonNull FrameLayout rootView,
      @NonNull BetterButton btnCancel, @NonNull BetterButton btnSubmit, @NonNull EpgEditText etCode,
      @NonNull LinearLayout llVerifyYourIdentity, @NonNull EpgTextview tvCall,
      @NonNull BetterTextView tvDescCodeSent, @NonNull BetterTextView tvEnterSmsCode,
      @NonNull EpgTextview tvErrorMessage, @NonNull EpgTextview tvResentOtp,
      @NonNull EpgTextview tvTimer, @NonNull BetterTextView tvVerify) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.llVerifyYourIdentity = llVerifyYourIdentity;
    this.tvCall = tvCall;
    this.tvDescCodeSent = tvDescCodeSent;
    this.tvEnterSmsCode = tvEnterSmsCode;
    this.tvErrorMessage = tvErrorMessage;
    this.tvResentOtp = tvResentOtp;
    this.tvTimer = tvTimer;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyYourIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyYourIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_your_identity, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyYourIdentityBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run top to bottom in the same order as the constructor parameters. If
    // btn_cancel and btn_submit are found but et_code is missing, id is left at R.id.et_code and
    // the error names it.
    missingId: {
      id = R.id.btn_cancel;
      BetterButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      BetterButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EpgEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ll_verify_your_identity;
      LinearLayout llVerifyYourIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyYourIdentity == null) {
        break missingId;
      }

      id = R.id.tv_call;
      EpgTextview tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_desc_code_sent;
      BetterTextView tvDescCodeSent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCodeSent == null) {
        break missingId;
      }

      id = R.id.tv_enter_sms_code;
      BetterTextView tvEnterSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterSmsCode == null) {
        break missingId;
      }

      // This ID mixes an underscore with camel case; the lookup uses it exactly as written, and
      // the error text for a miss ends in id/tv_errorMessage.
      id = R.id.tv_errorMessage;
      EpgTextview tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_resent_otp;
      EpgTextview tvResentOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResentOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      EpgTextview tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      BetterTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast then requires the root itself to
      // be a FrameLayout.
      return new FragmentVerifyYourIdentityBinding((FrameLayout) rootView, btnCancel, btnSubmit,
          etCode, llVerifyYourIdentity, tvCall, tvDescCodeSent, tvEnterSmsCode, tvErrorMessage,
          tvResentOtp, tvTimer, tvVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
