/*
 * Binds activity_whats_new: a ConstraintLayout root holding a ViewPager, a TabLayout, a skip text
 * view and a divider. inflate creates the tree and passes its root to bind. bind finds the four
 * children by ID in the order tab dots, skip, divider, pager. It returns a binding holding them
 * and the root, or throws a NullPointerException naming the first ID it could not find.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityWhatsNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabdotsWhatsnew;

  @NonNull
  public final BetterTextView txtWhatsnewSkip;

  /**
   * Held as plain View, so callers get only the common View API for the divider.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager viewpagerWhatsnew;

  private ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabdotsWhatsnew, @NonNull BetterTextView txtWhatsnewSkip,
      @NonNull View viewDivider, @NonNull ViewPager viewpagerWhatsnew) {
    this.rootView = rootView;
    this.tabdotsWhatsnew = tabdotsWhatsnew;
    this.txtWhatsnewSkip = txtWhatsnewSkip;
    this.viewDivider = viewDivider;
    this.viewpagerWhatsnew = viewpagerWhatsnew;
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
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, because attachToRoot is false. The root is
    // attached below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing for null, so a break carries the failing ID out of this
    // block to the throw below.
    missingId: {
      id = R.id.tabdots_whatsnew;
      TabLayout tabdotsWhatsnew = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabdotsWhatsnew == null) {
        break missingId;
      }

      id = R.id.txt_whatsnew_skip;
      BetterTextView txtWhatsnewSkip = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsnewSkip == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast here, so a view of any class with this ID is accepted. The other three lookups
      // throw ClassCastException when the found view has a different type.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewpager_whatsnew;
      ViewPager viewpagerWhatsnew = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerWhatsnew == null) {
        break missingId;
      }

      return new ActivityWhatsNewBinding((ConstraintLayout) rootView, tabdotsWhatsnew,
          txtWhatsnewSkip, viewDivider, viewpagerWhatsnew);
    }
    // Reached only by a break. If viewpager_whatsnew is missing, for instance, the three earlier
    // lookups succeed, id is left at R.id.viewpager_whatsnew, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
