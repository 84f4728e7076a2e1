/*
 * Wraps the views of the actionbar_search layout in typed final fields so callers don't need
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves all five children by id in a fixed order and calls the private constructor only when
 * every one is present. Otherwise it throws, naming the first missing id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterEditText;

import androidx.viewbinding.ViewBindings;

public final class ActionbarSearchBinding {
  /**
   * Kept private so the root is reached only through getRoot, typed as the RelativeLayout that
   * bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionbarHomeSearch;

  @NonNull
  public final BetterEditText editTextSearch;

  @NonNull
  public final ImageButton imageButtonSearchClear;

  @NonNull
  public final ImageButton imageButtonSearchRefine;

  @NonNull
  public final ImageView imageViewSearchIcon;

  private ActionbarSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionbarHomeSearch, @NonNull BetterEditText editTextSearch,
      @NonNull ImageButton imageButtonSearchClear, @NonNull ImageButton imageButtonSearchRefine,
      @NonNull ImageView imageViewSearchIcon) {
    this.rootView = rootView;
    this.actionbarHomeSearch = actionbarHomeSearch;
    this.editTextSearch = editTextSearch;
    this.imageButtonSearchClear = imageButtonSearchClear;
    this.imageButtonSearchRefine = imageButtonSearchRefine;
    this.imageViewSearchIcon = imageViewSearchIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return this layout's own root rather
    // than the parent, which bind needs; attaching by hand afterwards keeps that root. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.actionbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionbarHomeSearch;
      ImageButton actionbarHomeSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionbarHomeSearch == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      BetterEditText editTextSearch = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageButtonSearchClear;
      ImageButton imageButtonSearchClear = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearchClear == null) {
        break missingId;
      }

      id = R.id.imageButtonSearchRefine;
      ImageButton imageButtonSearchRefine = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearchRefine == null) {
        break missingId;
      }

      id = R.id.imageViewSearchIcon;
      ImageView imageViewSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; each child cast
      // above fails the same way if a view with that id has another class.
      return new ActionbarSearchBinding((RelativeLayout) rootView, actionbarHomeSearch,
          editTextSearch, imageButtonSearchClear, imageButtonSearchRefine, imageViewSearchIcon);
    }
    // Example: if both imageButtonSearchClear and imageViewSearchIcon are absent, the
    // imageButtonSearchClear check runs first, so id holds that id and only it is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
