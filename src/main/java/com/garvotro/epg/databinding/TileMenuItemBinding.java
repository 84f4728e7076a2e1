/*
 * Maps the tile_menu_item layout, whose CardView root holds an item holder, an icon and a name
 * label. bind exposes the root twice, through getRoot and as cardView, then looks up the three
 * children by ID. inflate feeds it freshly inflated views.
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

// Exported from tile_menu_item.xml
public final class TileMenuItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root view; bind fills it by casting the root rather than by ID lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout itemHolder;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final BetterTextView tvMenuItemName;

  private TileMenuItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout itemHolder, @NonNull ImageView ivMenuItemIcon,
      @NonNull BetterTextView tvMenuItemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemHolder = itemHolder;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemName = tvMenuItemName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means the returned
    // binding always wraps this card, not the parent.
    View root = inflater.inflate(R.layout.tile_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Casting the root first means a non-CardView root fails with ClassCastException before any
    // child is looked up.
    missingId: {
      // The root view doubles as the card view.
      CardView cardView = (CardView) rootView;

      // id is reassigned before each lookup, so the error path below names the child that was not
      // found.
      id = R.id.item_holder;
      LinearLayout itemHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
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

      // rootView and cardView receive the same CardView instance.
      return new TileMenuItemBinding((CardView) rootView, cardView, itemHolder, ivMenuItemIcon,
          tvMenuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
