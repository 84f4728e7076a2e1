/*
 * Drives the technician appointment screens under Robolectric against a shared test server,
 * waiting on asynchronous loads with TestApp.idleUntil. Each test signs in through SignedInUser
 * where needed and opens the list by routing a link from MainActivity. The first test walks the
 * whole reschedule flow: the list's reschedule button, RescheduleActivity's slot picker and
 * confirmation dialog, then the result handed back so the list reloads. The second test exercises
 * RescheduleViewModel and the TimeSlotUiModel validity rule directly, with no activity. The third
 * checks that the list asks for a login and finishes only when that login is cancelled.
 */
package com.garvotro.epg.techappointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.techappointments.data.Slot;
import com.garvotro.epg.techappointments.data.TechAppointment;
import com.garvotro.epg.techappointments.data.TechAppointmentKt;
import com.garvotro.epg.techappointments.data.TimeSlotUiModel;
import com.garvotro.epg.techappointments.data.TimeSlotUiModelKt;
import com.garvotro.epg.techappointments.ui.list.TechAppointmentsActivity;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleActivity;
import com.garvotro.epg.techappointments.ui.reschedule.RescheduleViewModel;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.helpandsupport.SignedInUser;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Technician appointments: the list from the account, and rescheduling one to a free slot. */
@RunWith(RobolectricTestRunner.class)
public class TechAppointmentsTest {

    /**
     * Fetched once for the class and shared by every test; it is reset after each test so one
     * test's reschedule does not carry into the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void server() {
        server = TestApp.server();
    }

    @After
    public void logOut() {
        // Clears the signed-in user and the server's state, so every test starts logged out with
        // the server's original appointment.
        SignedInUser.logOut();
        server.reset();
    }

    /**
     * Opens the list as a user would: starts providers, sets up MainActivity, routes the given
     * link through NavigationUtil, then builds the list from the intent MainActivity started,
     * keeping whatever extras the routing put on it.
     */
    private static TechAppointmentsActivity appointmentsFromHome(String link) {
        TestApp.startProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationUtil.handleInternalActivityNavigation(link, main);
        return Robolectric.buildActivity(TechAppointmentsActivity.class, TestApp.nextStarted(main)).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first row of the list, laid out as on screen. */
    private static View firstRow(RecyclerView rows) {
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null; the frame is a phone-sized 1080 by
        // 1920.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    @Test
    public void appointmentIsRescheduledToAFreeSlotAndTheServerKeepsIt() {
        SignedInUser.logIn();
        TechAppointmentsActivity list = appointmentsFromHome("43");
        RecyclerView rows = list.findViewById(R.id.rv_tech_appointments);
        // The adapter is attached only once the appointments arrive, so its presence marks the
        // load as done.
        TestApp.idleUntil("the appointments", () -> rows.getAdapter() != null);
        // The server is expected to hold exactly one appointment for this account.
        assertEquals(1, rows.getAdapter().getItemCount());
        String bookedDate = text(firstRow(rows), R.id.tv_tech_appointment_scheduled_date);

        firstRow(rows).findViewById(R.id.tv_tech_appointment_reschedule).performClick();
        // The reschedule click starts an activity; its intent is kept both to build
        // RescheduleActivity and later to route that activity's result back to the list.
        Intent toReschedule = TestApp.nextStarted(list);
        RescheduleActivity reschedule = Robolectric.buildActivity(RescheduleActivity.class, toReschedule).setup().get();
        TextView afternoon = reschedule.findViewById(R.id.btn_slot_1);
        // The slot button becomes visible only once free slots have loaded; its text is the time
        // the list should show afterwards.
        TestApp.idleUntil("the free slots", () -> afternoon.getVisibility() == View.VISIBLE);
        String chosen = afternoon.getText().toString();
        afternoon.performClick();
        reschedule.findViewById(R.id.btnProceed).performClick();
        // Proceed opens a confirmation dialog, and its positive button sends the reschedule.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        // The reschedule screen finishes once the change is done, so isFinishing marks completion.
        TestApp.idleUntil("the reschedule", reschedule::isFinishing);

        // Back on the list, which loads the appointments again.
        shadowOf(list).receiveResult(toReschedule, shadowOf(reschedule).getResultCode(), null);
        // The list reloads asynchronously, so this waits until the first row's time equals the
        // chosen slot's text.
        TestApp.idleUntil("the new time", () -> chosen.equals(text(firstRow(rows), R.id.tv_tech_appointment_scheduled_time)));
        // The date must change as well, showing the free slot lies on a different day from the
        // booking.
        assertNotEquals(bookedDate, text(firstRow(rows), R.id.tv_tech_appointment_scheduled_date));
        assertFalse(list.isFinishing());
    }

    @Test
    public void slotChoiceMustBeAFreeSlotOtherThanTheBookedOne() {
        SignedInUser.logIn();
        // blockingGet waits for the repository's request to the server; the first appointment is
        // the one the view model will reschedule.
        TechAppointment booked = TechAppointmentRepo.Companion.getINSTANCE().fetchScheduledAppointments().blockingGet()
                .getBody().getAppointments().get(0);
        // Created through its Factory with the booked appointment, the way the reschedule screen
        // would create it.
        RescheduleViewModel slots = new RescheduleViewModel.Factory(booked).create(RescheduleViewModel.class);
        // The slot model stays null until the free slots load.
        TestApp.idleUntil("the free slots", () -> slots.getTimeSlotsUIModel().getValue() != null);
        TimeSlotUiModel first = slots.getTimeSlotsUIModel().getValue();
        // The earliest day comes first, its first slot chosen.
        assertEquals(Integer.valueOf(0), first.getDesiredSlotIndex());
        assertTrue(TimeSlotUiModelKt.isValid(first));

        // Another day: its own slots, none chosen until the user picks one.
        String secondDay = TechAppointmentKt.formattedDateString(first.getAvailableTimeSlots().get(1).getDate());
        slots.desiredDateUpdated(secondDay);
        assertNull(slots.getTimeSlotsUIModel().getValue().getDesiredSlotIndex());
        assertFalse(TimeSlotUiModelKt.isValid(slots.getTimeSlotsUIModel().getValue()));
        slots.desiredSlotUpdated(1);
        assertTrue(TimeSlotUiModelKt.isValid(slots.getTimeSlotsUIModel().getValue()));
        slots.desiredSlotUpdated(2);
        assertFalse("no third slot on a day", TimeSlotUiModelKt.isValid(slots.getTimeSlotsUIModel().getValue()));

        // The slot already booked is no change.
        Slot same = new Slot(booked.getStartTime(), "AM", booked.getEndTime());
        // Built by hand with the booked date and only that slot, chosen at index 0, so isValid
        // sees the existing booking as the choice and must reject it.
        TimeSlotUiModel unchanged = new TimeSlotUiModel(booked, first.getAvailableTimeSlots(), booked.getDate(),
                java.util.Collections.singletonList(same), 0, null, false);
        assertFalse(TimeSlotUiModelKt.isValid(unchanged));
    }

    @Test
    public void listAsksForALoginAndClosesOnlyWhenItIsNotDone() {
        // Not signed in, so the list starts the login screen; answering it with RESULT_CANCELED
        // must close the list.
        TechAppointmentsActivity cancelled = appointmentsFromHome("43");
        shadowOf(cancelled).receiveResult(TestApp.nextStarted(cancelled), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        // Router id 45 (reschedule) opens the list, from which an appointment is picked.
        TechAppointmentsActivity list = appointmentsFromHome("45");
        // The first activity the list starts is the login screen, because nobody is signed in.
        Intent login = TestApp.nextStarted(list);
        assertEquals(MyGarvotroLoginAuthActivity.class.getName(), login.getComponent().getClassName());
        // Signed in before the result is delivered, so the list's reload finds a user.
        SignedInUser.logIn();
        shadowOf(list).receiveResult(login, MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS, null);
        RecyclerView rows = list.findViewById(R.id.rv_tech_appointments);
        TestApp.idleUntil("the appointments", () -> rows.getAdapter() != null);
        // A successful login keeps the list open.
        assertFalse(list.isFinishing());
    }
}
