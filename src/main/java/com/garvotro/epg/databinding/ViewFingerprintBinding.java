/*
 * Binds the fingerprint layout, which can only be inflated into an existing parent: inflate adds
 * the layout's views to the parent, and the parent then becomes the binding's root. bind looks up
 * the container and three BetterTextView labels by id among the root's children. The first one
 * missing ends the lookups with a NullPointerException naming its resource.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewFingerprintBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout llFingerprintContainer;

  @NonNull
  public final BetterTextView tvFingerprintDescription;

  @NonNull
  public final BetterTextView tvFingerprintErrorMsg;

  @NonNull
  public final BetterTextView tvOr;

  private ViewFingerprintBinding(@NonNull View rootView,
      @NonNull RelativeLayout llFingerprintContainer,
      @NonNull BetterTextView tvFingerprintDescription,
      @NonNull BetterTextView tvFingerprintErrorMsg, @NonNull BetterTextView tvOr) {
    this.rootView = rootView;
    this.llFingerprintContainer = llFingerprintContainer;
    this.tvFingerprintDescription = tvFingerprintDescription;
    this.tvFingerprintErrorMsg = tvFingerprintErrorMsg;
    this.tvOr = tvOr;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before the inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to parent; its
    // return value is not needed, because bind is given parent directly.
    inflater.inflate(R.layout.view_fingerprint, parent);
    // Lookups search every child of parent, so they cover the views just added as well as any the
    // parent already held.
    return bind(parent);
  }

  @NonNull
  public static ViewFingerprintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_fingerprint_container;
      // The first lookup; ids follow in the order container, description, error message, then
      // tv_or.
      RelativeLayout llFingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprintContainer == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_description;
      BetterTextView tvFingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintDescription == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_error_msg;
      BetterTextView tvFingerprintErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_or;
      BetterTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new ViewFingerprintBinding(rootView, llFingerprintContainer, tvFingerprintDescription,
          tvFingerprintErrorMsg, tvOr);
    }
    // Example: with no tv_or in the tree, the message ends with the resource name of R.id.tv_or.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
