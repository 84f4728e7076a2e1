/*
 * Wraps the tv_package_details_layout layout. Its RelativeLayout root holds a change-package
 * button, an ExpandableListView, a no-access text view and a button container. bind looks each
 * child up by ID and returns a binding only when all four exist; otherwise it throws with the name
 * of the first missing one. inflate creates the views and passes the root to bind.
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

// Exported from tv_package_details_layout.xml
public final class TvPackageDetailsLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BetterButton buttonChangePackage;

  @NonNull
  public final ExpandableListView channelList;

  @NonNull
  public final EpgTextview noAccess;

  @NonNull
  public final LinearLayout packBtn;

  /**
   * Private; only bind constructs instances, after its four null checks.
   */
  private TvPackageDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BetterButton buttonChangePackage, @NonNull ExpandableListView channelList,
      @NonNull EpgTextview noAccess, @NonNull LinearLayout packBtn) {
    this.rootView = rootView;
    this.buttonChangePackage = buttonChangePackage;
    this.channelList = channelList;
    this.noAccess = noAccess;
    this.packBtn = packBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvPackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvPackageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is this layout's root. When attachToParent is true the root
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.tv_package_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvPackageDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block, skipping the constructor, with id still
    // holding the ID that was sought.
    missingId: {
      id = R.id.button_change_package;
      BetterButton buttonChangePackage = (BetterButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePackage == null) {
        break missingId;
      }

      id = R.id.channel_list;
      // Cast to ExpandableListView; a view with this ID of another type throws ClassCastException
      // instead of reaching the null check.
      ExpandableListView channelList =
          (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.no_access;
      EpgTextview noAccess = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (noAccess == null) {
        break missingId;
      }

      id = R.id.pack_btn;
      LinearLayout packBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (packBtn == null) {
        break missingId;
      }

      return new TvPackageDetailsLayoutBinding((RelativeLayout) rootView, buttonChangePackage,
          channelList, noAccess, packBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
