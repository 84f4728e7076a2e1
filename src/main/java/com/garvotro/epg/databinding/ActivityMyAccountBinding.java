/*
 * Gives typed access to the loading panel, the tile panel and the RecyclerView list inside the
 * activity_my_account layout, whose root is a FrameLayout. Both inflate overloads inflate that
 * layout and hand the root to bind. bind resolves the three children by id in a fixed order and
 * stops at the first one absent, raising a NullPointerException that carries that child's resource
 * name.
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

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMyAccountBinding {
  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutMyAccountTiles;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  private final FrameLayout rootView;

  private ActivityMyAccountBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutMyAccountTiles,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutMyAccountTiles = layoutMyAccountTiles;
    this.listView = listView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only uses parent for layout params. Attaching, when
    // requested, is done by addView right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutMyAccountTiles;
      LinearLayout layoutMyAccountTiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAccountTiles == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the view passed to bind is this layout's root; any other root
      // type throws ClassCastException.
      return new ActivityMyAccountBinding((FrameLayout) rootView, layoutLoading,
          layoutMyAccountTiles, listView);
    }
    // id holds whichever lookup failed, e.g. R.id.listView when both panels exist but the list
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
