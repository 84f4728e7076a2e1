/*
 * Binds a custom tab item layout: an icon ImageView and a BetterTextView title inside a
 * LinearLayout root. inflate builds the tree and routes it through bind. bind confirms that both
 * IDs are present and otherwise throws a NullPointerException naming the missing one.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class CustomTabItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabItemIcon;

  @NonNull
  public final BetterTextView tabTitle;

  /**
   * Private, so a tab item binding exists only after bind has found both views.
   */
  private CustomTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabItemIcon,
      @NonNull BetterTextView tabTitle) {
    this.rootView = rootView;
    this.ivTabItemIcon = ivTabItemIcon;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent adds the view afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the title, so if both are missing the icon's ID is reported.
    missingId: {
      id = R.id.iv_tab_item_icon;
      ImageView ivTabItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabItemIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      BetterTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast expects the tab item's root to be a LinearLayout.
      return new CustomTabItemBinding((LinearLayout) rootView, ivTabItemIcon, tabTitle);
    }
    // The ID left in id after the early exit is resolved to a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
