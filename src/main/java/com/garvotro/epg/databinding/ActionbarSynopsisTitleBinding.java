/*
 * Exposes the four views of the actionbar_synopsis_title layout as typed fields on one object.
 * inflate passes the new root to bind. bind looks up imgview_back, lin_layout_title,
 * textViewSubtitle and textViewTitle in that order and builds the binding only when all of them
 * resolve; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A complete set of bindings for a single layout file
 */
public final class ActionbarSynopsisTitleBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot hands out this
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgviewBack;

  @NonNull
  public final LinearLayout linLayoutTitle;

  @NonNull
  public final BetterTextView textViewSubtitle;

  @NonNull
  public final BetterTextView textViewTitle;

  private ActionbarSynopsisTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgviewBack, @NonNull LinearLayout linLayoutTitle,
      @NonNull BetterTextView textViewSubtitle, @NonNull BetterTextView textViewTitle) {
    this.rootView = rootView;
    this.imgviewBack = imgviewBack;
    this.linLayoutTitle = linLayoutTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSynopsisTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the returned root is unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSynopsisTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens below so that
    // bind still receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.actionbar_synopsis_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSynopsisTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgview_back;
      // Searches below rootView for the id; a null result sends control to the throw after the
      // block, while a view of another class makes the cast throw ClassCastException instead.
      ImageView imgviewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgviewBack == null) {
        break missingId;
      }

      id = R.id.lin_layout_title;
      LinearLayout linLayoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLayoutTitle == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      BetterTextView textViewSubtitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      BetterTextView textViewTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ActionbarSynopsisTitleBinding((ConstraintLayout) rootView, imgviewBack,
          linLayoutTitle, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so a missing
    // title view yields a message ending in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
