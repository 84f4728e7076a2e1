/*
 * Binds the reschedule content layout, a ConstraintLayout root holding a CardView and a
 * MaterialCalendarView. inflate creates the tree and passes it to bind. bind requires both views
 * to be present, otherwise it throws with the missing view's resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.epg.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBindings;

public final class ContentRescheduleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * A MaterialCalendarView from the prolificinteractive calendar library, exposed so callers can
   * configure it directly.
   */
  @NonNull
  public final MaterialCalendarView mcv;

  private ContentRescheduleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv,
      @NonNull MaterialCalendarView mcv) {
    this.rootView = rootView;
    this.cv = cv;
    this.mcv = mcv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.content_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRescheduleBinding bind(@NonNull View rootView) {
    int id;
    // cv is checked before mcv, so a layout missing both reports cv.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCalendarView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which the layout's top-level view must be.
      return new ContentRescheduleBinding((ConstraintLayout) rootView, cv, mcv);
    }
    // The failing ID is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
