/*
 * Maps the tile_menu_item_support layout: a CardView root with an item holder, icon and name
 * label. It matches the plain tile binding except that the holder is looked up under
 * item_holder_support and exposed as itemHolderSupport. A layout carrying only item_holder would
 * therefore fail bind here.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

// Exported from tile_menu_item_support.xml
public final class TileMenuItemSupportBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself; getRoot and this field return the same instance.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout itemHolderSupport;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final BetterTextView tvMenuItemName;

  private TileMenuItemSupportBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout itemHolderSupport, @NonNull ImageView ivMenuItemIcon,
      @NonNull BetterTextView tvMenuItemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemHolderSupport = itemHolderSupport;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemName = tvMenuItemName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMenuItemSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMenuItemSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, then attached with addView when asked. A null parent
    // with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.tile_menu_item_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMenuItemSupportBinding bind(@NonNull View rootView) {
    int id;
    // Any check that finds null leaves the labeled block, so the code after it runs only when a
    // view is missing.
    missingId: {
      // The root view doubles as the card view.
      CardView cardView = (CardView) rootView;

      // Checked first, so if both the holder and the label are missing, the message names
      // item_holder_support.
      id = R.id.item_holder_support;
      LinearLayout itemHolderSupport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHolderSupport == null) {
        break missingId;
      }

      id = R.id.iv_menu_item_icon;
      ImageView ivMenuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_item_name;
      BetterTextView tvMenuItemName = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemName == null) {
        break missingId;
      }

      // The root is cast again here; it already passed the same cast at the top of bind.
      return new TileMenuItemSupportBinding((CardView) rootView, cardView, itemHolderSupport,
          ivMenuItemIcon, tvMenuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
