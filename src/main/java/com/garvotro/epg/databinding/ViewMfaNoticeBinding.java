/*
 * Binds the three required views of the MFA notice: a LinearLayout container plus a title text and
 * a description text. inflate attaches the layout's views directly to the given parent and binds
 * that parent, so the parent is the root. bind checks the container, then the description, then
 * the title, and throws naming the first id it cannot find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewMfaNoticeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llMfaView;

  @NonNull
  public final BetterTextView tvMfaDisclaimerDesc;

  @NonNull
  public final BetterTextView tvMfaDisclaimerTitle;

  private ViewMfaNoticeBinding(@NonNull View rootView, @NonNull LinearLayout llMfaView,
      @NonNull BetterTextView tvMfaDisclaimerDesc,
      @NonNull BetterTextView tvMfaDisclaimerTitle) {
    this.rootView = rootView;
    this.llMfaView = llMfaView;
    this.tvMfaDisclaimerDesc = tvMfaDisclaimerDesc;
    this.tvMfaDisclaimerTitle = tvMfaDisclaimerTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMfaNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the views must be added into an existing group
    // and bind then searches that group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mfa_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMfaNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view. For
    // example, when only the description is absent, id is R.id.tv_mfa_disclaimer_desc and the
    // title is never searched.
    missingId: {
      id = R.id.ll_mfa_view;
      LinearLayout llMfaView = ViewBindings.findChildViewById(rootView, id);
      if (llMfaView == null) {
        break missingId;
      }

      id = R.id.tv_mfa_disclaimer_desc;
      BetterTextView tvMfaDisclaimerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaDisclaimerDesc == null) {
        break missingId;
      }

      id = R.id.tv_mfa_disclaimer_title;
      BetterTextView tvMfaDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaDisclaimerTitle == null) {
        break missingId;
      }

      return new ViewMfaNoticeBinding(rootView, llMfaView, tvMfaDisclaimerDesc,
          tvMfaDisclaimerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
