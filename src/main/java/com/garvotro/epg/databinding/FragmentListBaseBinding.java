/*
 * Wraps the fragment_list_base layout, whose root is itself a ListView, in a typed holder. Either
 * inflate overload builds the view tree and passes it to bind, which exposes that one root object
 * both through getRoot and through the list field.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

public final class FragmentListBaseBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView list;

  /**
   * Private, so instances come only from bind, where both arguments are the same ListView.
   */
  private FragmentListBaseBinding(@NonNull ListView rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view itself below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBaseBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation alone does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens: the layout's root is the list, so a root of any other class fails
    // here with ClassCastException.
    ListView list = (ListView) rootView;

    return new FragmentListBaseBinding((ListView) rootView, list);
  }
}
