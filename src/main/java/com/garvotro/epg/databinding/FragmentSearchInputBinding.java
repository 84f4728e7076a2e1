/*
 * Binds the fragment_search_input layout, whose root is a FrameLayout, to a typed reference for
 * the ListView it contains. The inflate overloads build the tree and defer to bind, which returns
 * the holder only if a descendant carries the platform list ID, and otherwise throws a
 * NullPointerException naming that ID.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchInputBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * Private; instances come only from a successful bind.
   */
  private FragmentSearchInputBinding(@NonNull FrameLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A platform ID rather than an app ID, so the name in any failure message comes from the
      // android package.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Unlike the list-base layout, the list here is a child found by ID, not the root itself.
      return new FragmentSearchInputBinding((FrameLayout) rootView, list);
    }
    // Resolves the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
