/*
 * Binds the activity_techappointment layout: a LinearLayout root with a fragment container, a
 * loading panel, a RecyclerView and three EpgTextview labels. inflate builds the view tree and
 * delegates to bind. bind looks up the six children by ID in the order the fields are declared,
 * and returns a binding only when all six are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID. The root itself is never looked up, only
 * cast to LinearLayout, so a root of another type throws ClassCastException.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityTechappointmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView rvTechAppointments;

  @NonNull
  public final EpgTextview tvContactUs;

  @NonNull
  public final EpgTextview tvDisclaimer;

  @NonNull
  public final EpgTextview tvNoTechAppointments;

  private ActivityTechappointmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutLoading,
      @NonNull RecyclerView rvTechAppointments, @NonNull EpgTextview tvContactUs,
      @NonNull EpgTextview tvDisclaimer, @NonNull EpgTextview tvNoTechAppointments) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLoading = layoutLoading;
    this.rvTechAppointments = rvTechAppointments;
    this.tvContactUs = tvContactUs;
    this.tvDisclaimer = tvDisclaimer;
    this.tvNoTechAppointments = tvNoTechAppointments;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityTechappointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechappointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent, when given, only supplies layout params. The
    // explicit addView below does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_techappointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechappointmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id at the ID that
    // failed. If rv_tech_appointments is missing, the lookups after it, such as tv_contact_us, are
    // never tried, and the message names rv_tech_appointments.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.rv_tech_appointments;
      // A view that has this ID but is not a RecyclerView throws ClassCastException here rather
      // than the missing-view exception.
      RecyclerView rvTechAppointments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTechAppointments == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      EpgTextview tvContactUs = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      EpgTextview tvDisclaimer = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_no_tech_appointments;
      EpgTextview tvNoTechAppointments = (EpgTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvNoTechAppointments == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what the @NonNull fields
      // promise.
      return new ActivityTechappointmentBinding((LinearLayout) rootView, fragmentContainer,
          layoutLoading, rvTechAppointments, tvContactUs, tvDisclaimer, tvNoTechAppointments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
