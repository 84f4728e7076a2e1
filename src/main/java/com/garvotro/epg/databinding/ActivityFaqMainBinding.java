/*
 * Binds activity_faq_main, exposing its ConstraintLayout root and the single ExpandableListView
 * beneath it. Inflation always goes through bind, which throws a NullPointerException naming
 * expandable_faq_list when that view is absent.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFaqMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableFaqList;

  private ActivityFaqMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableFaqList) {
    this.rootView = rootView;
    this.expandableFaqList = expandableFaqList;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_faq_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqMainBinding bind(@NonNull View rootView) {
    int id;
    // Even with only one lookup, id is set before searching so the shared error path after the
    // block can name the missing view.
    missingId: {
      id = R.id.expandable_faq_list;
      ExpandableListView expandableFaqList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (expandableFaqList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the list was found, so a wrong root type
      // surfaces here as ClassCastException.
      return new ActivityFaqMainBinding((ConstraintLayout) rootView, expandableFaqList);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
