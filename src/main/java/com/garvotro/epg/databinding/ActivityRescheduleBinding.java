/*
 * Binds the activity_reschedule layout, whose FrameLayout root also serves as the fragment
 * container. Three of the found views are included layouts. bind wraps each of them in its own
 * binding class via that class's bind as soon as it is found. The button, loading layout and
 * scroll view are cast directly. Lookups run in a fixed order and stop at the first absent view,
 * which the thrown exception names through the id variable. fragmentContainer is never looked up
 * by ID; it is the root itself.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityRescheduleBinding {
    private final FrameLayout rootView;
    /**
     * A nested binding for the included time-slot view, giving access to the views inside it
     * through its own fields.
     */
    public final WidgetDateTimeSlotBinding availableTimeslotsView;
    public final BetterButton btnProceed;
    public final ContentRescheduleBinding calendar;
    public final FrameLayout fragmentContainer;
    public final LinearLayout layoutLoading;
    public final ViewTechAppointmentsBinding rescheduleHeader;
    public final ScrollView svReschedule;

    private ActivityRescheduleBinding(FrameLayout rootView, WidgetDateTimeSlotBinding availableTimeslotsView,
            BetterButton btnProceed, ContentRescheduleBinding calendar, FrameLayout fragmentContainer,
            LinearLayout layoutLoading, ViewTechAppointmentsBinding rescheduleHeader,
            ScrollView svReschedule) {
        this.rootView = rootView;
        this.availableTimeslotsView = availableTimeslotsView;
        this.btnProceed = btnProceed;
        this.calendar = calendar;
        this.fragmentContainer = fragmentContainer;
        this.layoutLoading = layoutLoading;
        this.rescheduleHeader = rescheduleHeader;
        this.svReschedule = svReschedule;
    }

    public static ActivityRescheduleBinding bind(View rootView) {
        int id = R.id.available_timeslots_view;
        // Looked up as a plain View because WidgetDateTimeSlotBinding.bind, not this cast, gives
        // it a typed wrapper.
        View availableTimeslotsView = ViewBindings.findChildViewById(rootView, R.id.available_timeslots_view);
        if (availableTimeslotsView != null) {
            WidgetDateTimeSlotBinding binding_availableTimeslotsView = WidgetDateTimeSlotBinding.bind(availableTimeslotsView);
            id = R.id.btnProceed;
            BetterButton btnProceed = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.btnProceed);
            if (btnProceed != null) {
                id = R.id.calendar;
                View calendar = ViewBindings.findChildViewById(rootView, R.id.calendar);
                if (calendar != null) {
                    ContentRescheduleBinding binding_calendar = ContentRescheduleBinding.bind(calendar);
                    // The root is cast here, after the calendar lookup, so a root that is not a
                    // FrameLayout throws ClassCastException at this step. No id is set for
                    // fragment_container because it is never searched for.
                    FrameLayout fragmentContainerRoot = (FrameLayout) rootView;
                    id = R.id.layoutLoading;
                    LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
                    if (layoutLoading != null) {
                        id = R.id.reschedule_header;
                        View rescheduleHeader = ViewBindings.findChildViewById(rootView, R.id.reschedule_header);
                        if (rescheduleHeader != null) {
                            ViewTechAppointmentsBinding binding_rescheduleHeader = ViewTechAppointmentsBinding.bind(rescheduleHeader);
                            id = R.id.sv_reschedule;
                            ScrollView svReschedule = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.sv_reschedule);
                            if (svReschedule != null) {
                                // fragmentContainerRoot fills both the root and the
                                // fragmentContainer parameters, so getRootView() and
                                // fragmentContainer return the same object.
                                return new ActivityRescheduleBinding(fragmentContainerRoot,
                                        binding_availableTimeslotsView, btnProceed, binding_calendar,
                                        fragmentContainerRoot, layoutLoading, binding_rescheduleHeader,
                                        svReschedule);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the time-slot view, btnProceed and calendar are found but layoutLoading is
        // absent, id is R.id.layoutLoading and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityRescheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it before
     * bind runs.
     */
    public static ActivityRescheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reschedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootView();
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
