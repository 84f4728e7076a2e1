/*
 * Binds the card type info layout: header, info and okButton text views and two LinearLayout rows
 * under a RelativeLayout root. inflate produces the tree and calls bind. bind looks up all five
 * IDs in declaration order and returns the holder only when every one is found, otherwise it
 * throws naming the absent ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class CardtypeInfoLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpgTextview header;

  @NonNull
  public final EpgTextview info;

  /**
   * okButton is an EpgTextview, so any click handling must be attached to this text view, not to a
   * Button.
   */
  @NonNull
  public final EpgTextview okButton;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  /**
   * Private: bind is the only path that creates an instance, and it checks each view first.
   */
  private CardtypeInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EpgTextview header,
      @NonNull EpgTextview info, @NonNull EpgTextview okButton, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2) {
    this.rootView = rootView;
    this.header = header;
    this.info = info;
    this.okButton = okButton;
    this.row1 = row1;
    this.row2 = row2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardtypeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardtypeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent triggers addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cardtype_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardtypeInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is header, info, ok_button, row1, row2. When more than one is absent, the
    // message names the earliest.
    missingId: {
      id = R.id.header;
      EpgTextview header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      EpgTextview info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ok_button;
      EpgTextview okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CardtypeInfoLayoutBinding((RelativeLayout) rootView, header, info, okButton, row1,
          row2);
    }
    // Converts the stored ID into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
