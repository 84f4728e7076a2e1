/*
 * Wraps the view_tech_appointments layout so callers reach its four text views through fields
 * instead of lookups. inflate builds the layout, adds it to a parent when asked, and passes the
 * root to bind. bind looks up each child by id and builds the binding only when all four are
 * found. The fields are final and set once in the private constructor, so a binding always refers
 * to the views under the root it was made from.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of view_tech_appointments: one appointment's date and time, and its reschedule
 * and cancel links.
 */
public final class ViewTechAppointmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpgTextview tvTechAppointmentCancel;

  @NonNull
  public final EpgTextview tvTechAppointmentReschedule;

  @NonNull
  public final EpgTextview tvTechAppointmentScheduledDate;

  @NonNull
  public final EpgTextview tvTechAppointmentScheduledTime;

  /**
   * Private: instances come only from bind, which has already checked that each of the four views
   * is present.
   */
  private ViewTechAppointmentsBinding(@NonNull LinearLayout rootView,
      @NonNull EpgTextview tvTechAppointmentCancel, @NonNull EpgTextview tvTechAppointmentReschedule,
      @NonNull EpgTextview tvTechAppointmentScheduledDate,
      @NonNull EpgTextview tvTechAppointmentScheduledTime) {
    this.rootView = rootView;
    this.tvTechAppointmentCancel = tvTechAppointmentCancel;
    this.tvTechAppointmentReschedule = tvTechAppointmentReschedule;
    this.tvTechAppointmentScheduledDate = tvTechAppointmentScheduledDate;
    this.tvTechAppointmentScheduledTime = tvTechAppointmentScheduledTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTechAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout root are not turned into
    // LayoutParams, because no parent exists to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTechAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Attaching it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_tech_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTechAppointmentsBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, so the checks need no
    // nesting.
    missingId: {
      id = R.id.tv_tech_appointment_cancel;
      EpgTextview tvTechAppointmentCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTechAppointmentCancel == null) {
        break missingId;
      }

      id = R.id.tv_tech_appointment_reschedule;
      EpgTextview tvTechAppointmentReschedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTechAppointmentReschedule == null) {
        break missingId;
      }

      id = R.id.tv_tech_appointment_scheduled_date;
      EpgTextview tvTechAppointmentScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTechAppointmentScheduledDate == null) {
        break missingId;
      }

      id = R.id.tv_tech_appointment_scheduled_time;
      EpgTextview tvTechAppointmentScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTechAppointmentScheduledTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, since getRoot returns it as one; any other root
      // type makes this cast throw ClassCastException.
      return new ViewTechAppointmentsBinding((LinearLayout) rootView, tvTechAppointmentCancel,
          tvTechAppointmentReschedule, tvTechAppointmentScheduledDate,
          tvTechAppointmentScheduledTime);
    }
    // Example: if tv_tech_appointment_reschedule is absent, id still holds that value, and the
    // message names the resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
