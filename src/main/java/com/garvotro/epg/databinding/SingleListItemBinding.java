/*
 * Pairs the single_list_item layout's LinearLayout root with the one EpgTextview inside it.
 * inflate creates the views and passes the root to bind. bind looks up the text view and either
 * returns a binding holding it or throws.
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

// Exported from single_list_item.xml
public final class SingleListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview listItemText;

  private SingleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview listItemText) {
    this.rootView = rootView;
    this.listItemText = listItemText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the error path can only ever report list_item_text.
   */
  @NonNull
  public static SingleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_item_text;
      EpgTextview listItemText = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though the child was
      // already found.
      return new SingleListItemBinding((LinearLayout) rootView, listItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
