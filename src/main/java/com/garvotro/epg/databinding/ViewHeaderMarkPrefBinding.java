/*
 * Binds the mark-preference header layout: a LinearLayout root with one required EpgTextview
 * child. inflate builds it, optionally attaches it to a parent, and passes the root to bind, which
 * finds the header text by id or throws a NullPointerException naming it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ViewHeaderMarkPrefBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview txtViewHeader;

  private ViewHeaderMarkPrefBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview txtViewHeader) {
    this.rootView = rootView;
    this.txtViewHeader = txtViewHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMarkPrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMarkPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_header_mark_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMarkPrefBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only id this block can report is txtViewHeader.
    missingId: {
      id = R.id.txtViewHeader;
      EpgTextview txtViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtViewHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds; another root type throws
      // ClassCastException.
      return new ViewHeaderMarkPrefBinding((LinearLayout) rootView, txtViewHeader);
    }
    // Example: if the header is missing, the message ends with the resource name of
    // R.id.txtViewHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
