/*
 * Gives typed access to R.layout.activity_hns_troubleshoot: a ScrollView and an included help
 * section wrapped in SectionHelpSupport1Binding, under a ConstraintLayout root. bind resolves the
 * section first, builds its nested binding, then looks up the scroll view; a missing id ends in a
 * NullPointerException naming it.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityHnsTroubleshootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included section, giving typed access to that layout's children.
   */
  @NonNull
  public final SectionHelpSupport1Binding sectionHelpSupport;

  @NonNull
  public final ScrollView svTroubleShoot;

  private ActivityHnsTroubleshootBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionHelpSupport1Binding sectionHelpSupport,
      @NonNull ScrollView svTroubleShoot) {
    this.rootView = rootView;
    this.sectionHelpSupport = sectionHelpSupport;
    this.svTroubleShoot = svTroubleShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHnsTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHnsTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hns_troubleshoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHnsTroubleshootBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.section_help_support;
      View sectionHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (sectionHelpSupport == null) {
        break missingId;
      }
      // The nested binding is created before sv_trouble_shoot is checked, so that work is
      // discarded if the scroll view is absent, and id then names sv_trouble_shoot.
      SectionHelpSupport1Binding binding_sectionHelpSupport = SectionHelpSupport1Binding.bind(sectionHelpSupport);

      id = R.id.sv_trouble_shoot;
      ScrollView svTroubleShoot = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svTroubleShoot == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children were found.
      return new ActivityHnsTroubleshootBinding((ConstraintLayout) rootView,
          binding_sectionHelpSupport, svTroubleShoot);
    }
    // Reached only through a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
