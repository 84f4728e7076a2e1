/*
 * Gives typed access to the views of R.layout.activity_help_n_support: a fragment container, a
 * loading LinearLayout, a support-tiles LinearLayout with its RecyclerView, and an included action
 * bar wrapped in ActionbarCallBinding, all under a LinearLayout root. inflate passes the new tree
 * to bind, which resolves five ids in order and constructs the binding only when all are present,
 * otherwise throwing a NullPointerException with the first absent id's resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityHelpNSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linlayoutSupportTiles;

  @NonNull
  public final RecyclerView recyclerViewSupportTiles;

  /**
   * Nested binding over the included action bar; that layout's own children are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final ActionbarCallBinding toolbarHnsActivity;

  private ActivityHelpNSupportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout linlayoutSupportTiles,
      @NonNull RecyclerView recyclerViewSupportTiles,
      @NonNull ActionbarCallBinding toolbarHnsActivity) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.linlayoutSupportTiles = linlayoutSupportTiles;
    this.recyclerViewSupportTiles = recyclerViewSupportTiles;
    this.toolbarHnsActivity = toolbarHnsActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpNSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpNSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_n_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHelpNSupportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linlayoutSupportTiles;
      LinearLayout linlayoutSupportTiles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linlayoutSupportTiles == null) {
        break missingId;
      }

      id = R.id.recycler_view_support_tiles;
      RecyclerView recyclerViewSupportTiles = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSupportTiles == null) {
        break missingId;
      }

      id = R.id.toolbar_hns_activity;
      // Fetched as a plain View because it is handed to ActionbarCallBinding.bind rather than
      // stored directly.
      View toolbarHnsActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHnsActivity == null) {
        break missingId;
      }
      // Built only once toolbar_hns_activity was found, so ActionbarCallBinding.bind never
      // receives null from this method.
      ActionbarCallBinding binding_toolbarHnsActivity = ActionbarCallBinding.bind(toolbarHnsActivity);

      return new ActivityHelpNSupportBinding((LinearLayout) rootView, fragmentContainer,
          layoutLoading, linlayoutSupportTiles, recyclerViewSupportTiles,
          binding_toolbarHnsActivity);
    }
    // With layoutLoading and recycler_view_support_tiles both absent, id is layoutLoading's, since
    // the block exits at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
