/*
 * Binds a My Account menu row: the root linear layout, also exposed as cardView, an inner
 * list-item layout, a setting icon and a text label. bind casts the root first, then looks up the
 * three children in order, failing with the first missing child's resource name.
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

public final class MyaccountOtherMenuItemViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private rootView, reachable publicly under this name as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final LinearLayout listItemLayout;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final BetterTextView txtviewMyaccountItem;

  private MyaccountOtherMenuItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull LinearLayout listItemLayout,
      @NonNull ImageView settingIcon, @NonNull BetterTextView txtviewMyaccountItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listItemLayout = listItemLayout;
    this.settingIcon = settingIcon;
    this.txtviewMyaccountItem = txtviewMyaccountItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountOtherMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountOtherMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters are used; attachToParent true
    // adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.myaccount_other_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountOtherMenuItemViewBinding bind(@NonNull View rootView) {
    int id;
    // No id is set before the cast below because the cast never breaks out; id is first assigned
    // before the earliest break.
    missingId: {
      // The root view itself is the card view.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.list_item_layout;
      LinearLayout listItemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listItemLayout == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.txtview_myaccount_item;
      BetterTextView txtviewMyaccountItem = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtviewMyaccountItem == null) {
        break missingId;
      }

      // rootView is passed for both the root and cardView, so the two fields hold one view.
      return new MyaccountOtherMenuItemViewBinding((LinearLayout) rootView, cardView, listItemLayout,
          settingIcon, txtviewMyaccountItem);
    }
    // Names the first child not found, e.g. list_item_layout when the layout lacks it, even if the
    // icon is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
