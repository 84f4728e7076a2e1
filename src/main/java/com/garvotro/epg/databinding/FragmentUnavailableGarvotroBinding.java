/*
 * Gives typed access to the two EpgTextview children of the fragment_unavailable_garvotro layout,
 * whose root is a RelativeLayout. inflate builds the tree and passes it to bind. bind fetches the
 * body-message view and then the title view by ID. It builds the binding only when both are
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnavailableGarvotroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpgTextview txtViewContentRestrictedBodyMessage;

  @NonNull
  public final EpgTextview txtViewContentRestrictedTitle;

  private FragmentUnavailableGarvotroBinding(@NonNull RelativeLayout rootView,
      @NonNull EpgTextview txtViewContentRestrictedBodyMessage,
      @NonNull EpgTextview txtViewContentRestrictedTitle) {
    this.rootView = rootView;
    this.txtViewContentRestrictedBodyMessage = txtViewContentRestrictedBodyMessage;
    this.txtViewContentRestrictedTitle = txtViewContentRestrictedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnavailableGarvotroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnavailableGarvotroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unavailable_garvotro, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException; inflate(inflater) avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnavailableGarvotroBinding bind(@NonNull View rootView) {
    int id;
    // The body message is checked before the title, so when both are absent only the body message
    // ID is reported.
    missingId: {
      id = R.id.txtViewContentRestrictedBodyMessage;
      EpgTextview txtViewContentRestrictedBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtViewContentRestrictedBodyMessage == null) {
        break missingId;
      }

      id = R.id.txtViewContentRestrictedTitle;
      EpgTextview txtViewContentRestrictedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtViewContentRestrictedTitle == null) {
        break missingId;
      }

      return new FragmentUnavailableGarvotroBinding((RelativeLayout) rootView,
          txtViewContentRestrictedBodyMessage, txtViewContentRestrictedTitle);
    }
    // id still holds the ID of the lookup that failed, because each assignment happens before its
    // lookup and the break skips the remaining ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
