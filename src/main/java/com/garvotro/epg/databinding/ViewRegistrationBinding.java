/*
 * Binds the registration block: a call-to-action button, a LinearLayout container, and header and
 * title texts. inflate adds the layout's views straight into a required parent and binds that
 * parent, so getRoot returns the parent rather than a view from the layout. bind checks the four
 * views in order, button first, and throws naming the first id it cannot find; otherwise the
 * private constructor stores them.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewRegistrationBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterButton btnRegisterCta;

  @NonNull
  public final LinearLayout llRegistrationContainer;

  @NonNull
  public final BetterTextView tvRegisterHeader;

  @NonNull
  public final BetterTextView tvRegisterTitle;

  private ViewRegistrationBinding(@NonNull View rootView, @NonNull BetterButton btnRegisterCta,
      @NonNull LinearLayout llRegistrationContainer, @NonNull BetterTextView tvRegisterHeader,
      @NonNull BetterTextView tvRegisterTitle) {
    this.rootView = rootView;
    this.btnRegisterCta = btnRegisterCta;
    this.llRegistrationContainer = llRegistrationContainer;
    this.tvRegisterHeader = tvRegisterHeader;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns it, so bind searches under
    // parent for the ids.
    inflater.inflate(R.layout.view_registration, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first. For example, if the container is missing, id equals
    // R.id.ll_registration_container at the break, and the header and title lookups are skipped.
    missingId: {
      id = R.id.btn_register_cta;
      BetterButton btnRegisterCta = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterCta == null) {
        break missingId;
      }

      id = R.id.ll_registration_container;
      LinearLayout llRegistrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrationContainer == null) {
        break missingId;
      }

      id = R.id.tv_register_header;
      BetterTextView tvRegisterHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterHeader == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      BetterTextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // All four references are non-null at this point, which is what the constructor's @NonNull
      // parameters rely on.
      return new ViewRegistrationBinding(rootView, btnRegisterCta, llRegistrationContainer,
          tvRegisterHeader, tvRegisterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
