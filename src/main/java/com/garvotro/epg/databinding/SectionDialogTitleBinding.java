/*
 * Wraps the dialog title section: a FrameLayout root and one BetterTextView for the title. inflate
 * produces the detached root and adds it to parent if asked. bind then finds the title text by id
 * or throws a NullPointerException with its resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;

import androidx.viewbinding.ViewBindings;

public final class SectionDialogTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BetterTextView textViewDialogTitle;

  private SectionDialogTitleBinding(@NonNull FrameLayout rootView,
      @NonNull BetterTextView textViewDialogTitle) {
    this.rootView = rootView;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; with attachToParent true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.section_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDialogTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.textViewDialogTitle;
      BetterTextView textViewDialogTitle = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast happens only after the title view is found.
      return new SectionDialogTitleBinding((FrameLayout) rootView, textViewDialogTitle);
    }
    // Reached only through the break, so id still holds R.id.textViewDialogTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
