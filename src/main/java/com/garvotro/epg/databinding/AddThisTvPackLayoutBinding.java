/*
 * Gives typed access to the add-this-pack layout: a BetterButton, an expandable list, a noAccess
 * text view and a LinearLayout named packBtn. inflate creates the tree detached or attached to a
 * parent and always hands it to bind. bind resolves each view by ID and returns the holder only
 * when all four exist; otherwise it throws with the missing ID's name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class AddThisTvPackLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BetterButton btnAddThisPack;

  /**
   * ExpandableListView keeps its own adapter state; this field only gives direct access to the
   * instance found in the tree.
   */
  @NonNull
  public final ExpandableListView expandableChannelListAddPack;

  @NonNull
  public final EpgTextview noAccess;

  @NonNull
  public final LinearLayout packBtn;

  /**
   * Private, so every reference is guaranteed to come from a successful lookup in bind.
   */
  private AddThisTvPackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BetterButton btnAddThisPack,
      @NonNull ExpandableListView expandableChannelListAddPack,
      @NonNull EpgTextview noAccess, @NonNull LinearLayout packBtn) {
    this.rootView = rootView;
    this.btnAddThisPack = btnAddThisPack;
    this.expandableChannelListAddPack = expandableChannelListAddPack;
    this.noAccess = noAccess;
    this.packBtn = packBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddThisTvPackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddThisTvPackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.add_this_tv_pack_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddThisTvPackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_add_this_pack, expandable list, no_access and pack_btn in that order; id
    // always names the lookup in progress.
    missingId: {
      id = R.id.btn_add_this_pack;
      BetterButton btnAddThisPack = ViewBindings.findChildViewById(rootView, id);
      if (btnAddThisPack == null) {
        break missingId;
      }

      id = R.id.expandable_channel_list_add_pack;
      // findChildViewById searches beneath rootView, so the root's own ID can never satisfy this
      // lookup.
      ExpandableListView expandableChannelListAddPack = ViewBindings.findChildViewById(rootView, id);
      if (expandableChannelListAddPack == null) {
        break missingId;
      }

      id = R.id.no_access;
      EpgTextview noAccess = ViewBindings.findChildViewById(rootView, id);
      if (noAccess == null) {
        break missingId;
      }

      id = R.id.pack_btn;
      LinearLayout packBtn = ViewBindings.findChildViewById(rootView, id);
      if (packBtn == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root differs would throw
      // ClassCastException.
      return new AddThisTvPackLayoutBinding((RelativeLayout) rootView, btnAddThisPack,
          expandableChannelListAddPack, noAccess, packBtn);
    }
    // Turns the numeric ID of the view that was not found into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
