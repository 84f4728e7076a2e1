/*
 * Checks how RecordHelper handles a booking's answer on the TV guide. Each test signs in, opens
 * the guide, picks a programme and calls handleRecordRequest, then taps the first set-top box in
 * the dialog that follows. A States subscriber collects the record states posted on EPGEventBus.
 * The last state, the latest toast and RecordHelper.isScheduledToRecord then show whether the
 * booking was kept. The record outage and the Guide helper's state are reset after each test.
 */
package com.garvotro.epg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.TestApp;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.DateRangeAsString;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.ui.grid.Guide;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.disposables.CompositeDisposable;
import standin.StandInServer;

/** How a booking's answer is handled: refused by the set-top box's service, or not answered at all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RecordHelperTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @After
    public void reset() {
        // Removes the record outage that the try-again test sets; null clears it for that path.
        server.setOutage("/epg-service/rest/v3/record", null);
        Guide.reset();
    }

    /** Collects the record states posted on the bus, as the grid and details screens receive them. */
    public static class States {
        /**
         * Filled in posting order, so the last element is the latest state.
         */
        final List<EventDetailsEvents.RecordEventStatusChanged.State> seen = new ArrayList<>();

        @Subscribe
        public void onRecordEventStatusChanged(EventDetailsEvents.RecordEventStatusChanged event) {
            seen.add(event.getState());
        }
    }

    /** A programme of the first channel that ended some sixteen hours ago, as the guide's event search gives it. */
    private static EPGEvent endedYesterday() throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateRangeAsString range = new DateRangeAsString();
        // One hour is 3600000 ms: the range runs from 20 to 16 hours ago, so at 12:00 UTC it
        // covers 16:00 to 20:00 UTC of the previous day.
        range.setStartDate(iso.format(System.currentTimeMillis() - 20 * 3600000L));
        range.setEndDate(iso.format(System.currentTimeMillis() - 16 * 3600000L));
        Channel channel = EPGData.getInstance().getChannels().get(0);
        // Searches the first channel's programmes in that window under the default bouquet and
        // sub-bouquet and takes the first result; an empty result makes get(0) throw.
        return Inject.getEPGAPIService().getSearchEvents(Collections.singletonList(channel.getId()), range, null,
                EPGData.getInstance().getDefaultBouquetId(), EPGData.getInstance().getDefaultSubBouquetId())
                .blockingGet().getResult().getEvents().get(0);
    }

    /** Records the programme on the first set-top box offered and returns the states the booking went through. */
    private static States record(TvGuideActivity guide, EPGEvent event) {
        States states = new States();
        // The collector is registered before the request so that no state posted during the
        // booking is missed.
        EPGEventBus.register(states);
        // The dialog showing before the request is kept so that nextDialog can pick out the
        // box-choice dialog the request opens.
        Dialog before = Guide.dialog();
        new RecordHelper(new CompositeDisposable()).handleRecordRequest(event.getEventId(), event.getProgramId(), event.getProgramTitle(),
                event.getChannelId(), "", guide);
        Dialog boxes = Guide.nextDialog(before);
        ((ListView) boxes.findViewById(R.id.listOptions)).performItemClick(null, 0, 0);
        // Returns once at least two states have arrived; callers read the last one as the
        // booking's answer.
        Guide.waitFor("the booking's answer", () -> states.seen.size() > 1);
        return states;
    }

    @Test
    public void aBookingTheServiceRefusesIsReportedAsFailedAndNotKept() throws Exception {
        Guide.logIn();
        TvGuideActivity guide = Guide.open();
        EPGEvent ended = endedYesterday();
        States states = record(guide, ended);
        assertEquals(EventDetailsEvents.RecordEventStatusChanged.State.FAIL, states.seen.get(states.seen.size() - 1));
        assertEquals(guide.getString(R.string.tv_control_scheduling_recording_failed), ShadowToast.getTextOfLatestToast());
        // A refused booking must not stay marked as scheduled for that event.
        assertFalse(RecordHelper.isScheduledToRecord(ended.getEventId()));
    }

    @Test
    public void aBookingTheServiceCannotTakeAsksToTryAgainLater() throws Exception {
        Guide.logIn();
        TvGuideActivity guide = Guide.open();
        // With the outage set, the record path answers with a message instead of a booking, which
        // gives the try-again-later toast rather than the plain failure toast.
        server.setOutage("/epg-service/rest/v3/record", "Bookings are paused");
        // Picks a grid tile whose programme starts after now, so the outage is the only reason for
        // the failure.
        EPGEvent upcoming = (EPGEvent) Guide.tile(Guide.grid(guide), t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis()).getEvent();
        States states = record(guide, upcoming);
        assertEquals(EventDetailsEvents.RecordEventStatusChanged.State.FAIL, states.seen.get(states.seen.size() - 1));
        assertEquals(guide.getString(R.string.tv_control_scheduling_recording_failed_please_try_again_later_), ShadowToast.getTextOfLatestToast());
        assertFalse(RecordHelper.isScheduledToRecord(upcoming.getEventId()));
    }

    @Test
    public void aBookingAnsweredAfterAnotherProgrammeIsPickedIsKeptForTheBookedOne() throws Exception {
        Guide.logIn();
        TvGuideActivity guide = Guide.open();
        EPGEvent ended = endedYesterday();
        EPGEvent upcoming = (EPGEvent) Guide.tile(Guide.grid(guide), t -> t.getEvent().getScheduledDate().getTime() > System.currentTimeMillis()).getEvent();
        States states = new States();
        EPGEventBus.register(states);
        // One helper serves both requests, so the second request is made while the first booking
        // is still waiting for its answer.
        RecordHelper helper = new RecordHelper(new CompositeDisposable());
        Dialog before = Guide.dialog();
        helper.handleRecordRequest(upcoming.getEventId(), upcoming.getProgramId(), upcoming.getProgramTitle(), upcoming.getChannelId(), "", guide);
        ((ListView) Guide.nextDialog(before).findViewById(R.id.listOptions)).performItemClick(null, 0, 0);
        // the user asks for another programme before the booking's answer arrives
        helper.handleRecordRequest(ended.getEventId(), ended.getProgramId(), ended.getProgramTitle(), ended.getChannelId(), "", guide);
        // Waits for a SUCCESS state; the booking must then be kept for the programme that was
        // booked, not for the ended one asked for afterwards.
        Guide.waitFor("the booking's answer", () -> states.seen.contains(EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS));
        assertTrue(RecordHelper.isScheduledToRecord(upcoming.getEventId()));
        assertFalse(RecordHelper.isScheduledToRecord(ended.getEventId()));
    }
}
