/*
 * Binds the activity_update layout: a LinearLayout root with an update button plus title and
 * message text views, of the BetterButton and BetterTextView types. inflate produces the root and
 * passes it to bind. bind resolves the three children by ID in the order button, message, title.
 * It returns a binding only when all three exist, and otherwise throws naming the first one
 * missing.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterButton buttonUpdateNow;

  @NonNull
  public final BetterTextView txtviewMessage;

  @NonNull
  public final BetterTextView txtviewTitle;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull BetterButton buttonUpdateNow, @NonNull BetterTextView txtviewMessage,
      @NonNull BetterTextView txtviewTitle) {
    this.rootView = rootView;
    this.buttonUpdateNow = buttonUpdateNow;
    this.txtviewMessage = txtviewMessage;
    this.txtviewTitle = txtviewTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only contributes layout params. Attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so whichever break fires leaves it on the failing ID. For
    // instance, a layout that has buttonUpdateNow but lacks txtview_message reports
    // txtview_message, and txtview_title is never looked up.
    int id;
    missingId: {
      id = R.id.buttonUpdateNow;
      BetterButton buttonUpdateNow = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateNow == null) {
        break missingId;
      }

      id = R.id.txtview_message;
      // A view with this ID of any type other than BetterTextView throws ClassCastException here,
      // not the missing-view exception.
      BetterTextView txtviewMessage = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtviewMessage == null) {
        break missingId;
      }

      id = R.id.txtview_title;
      BetterTextView txtviewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtviewTitle == null) {
        break missingId;
      }

      return new ActivityUpdateBinding((LinearLayout) rootView, buttonUpdateNow, txtviewMessage,
          txtviewTitle);
    }
    // getResourceName turns the integer ID back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
