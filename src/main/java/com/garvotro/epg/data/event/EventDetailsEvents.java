/*
 * Bundles payloads for the event details and grid: the on-now display mode, a new EPG data
 * version, a selected Event with a synopsis flag, and recording and reminder status updates keyed
 * by id. Every field except OnNewEpgData's version is final, so the other payloads are fixed once
 * built.
 */
package com.garvotro.epg.data.event;

import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.grid.GridDateBar;

public final class EventDetailsEvents {

    private EventDetailsEvents() {
    }



    public static class OnNowState {
        private final GridDateBar.DisplayOnNowMode mNewDisplayMode;

        public OnNowState(GridDateBar.DisplayOnNowMode newDisplayMode) {
            mNewDisplayMode = newDisplayMode;
        }

        public GridDateBar.DisplayOnNowMode getNewDisplayMode() {
            return mNewDisplayMode;
        }
    }

    public static class OnNewEpgData {
        /**
         * The only mutable field in this file; setVersion lets one instance carry a later version
         * without building a new event.
         */
        private long mVersion;

        public OnNewEpgData(long version) {
            mVersion = version;
        }

        public long getVersion() {
            return mVersion;
        }

        public void setVersion(long version) {
            mVersion = version;
        }
    }

    public static class EventSelected {
        private final Event mEvent;
        private final boolean mOpenFullSynopsis;

        /**
         * Defaults openFullSynopsis to false; use the two-argument constructor below to request
         * the full synopsis.
         */
        public EventSelected(Event event) {
            mEvent = event;
            mOpenFullSynopsis = false;
        }

        public Event getEvent() {
            return mEvent;
        }

        public boolean isOpenFullSynopsis() {
            return mOpenFullSynopsis;
        }

        public EventSelected(Event event, boolean openFullSynopsis) {
            mEvent = event;
            mOpenFullSynopsis = openFullSynopsis;
        }
    }

    public static class RecordEventStatusChanged {
        /**
         * isTerminal is true for SUCCESS and FAIL and false for UNINITIALISED and WORKING. A
         * receiver can stop waiting on FAIL, for example, without listing the states itself.
         */
        public enum State {UNINITIALISED(false), WORKING(false), SUCCESS(true), FAIL(true);
            private boolean mTerminal;

            State(boolean terminal) {
                mTerminal = terminal;
            }

            public boolean isTerminal() {
                return mTerminal;
            }
        }

        private final long mId;
        private final State mState;
        private final String mMessage;

        public RecordEventStatusChanged(long id, State state, String message) {
            mId = id;
            mState = state;
            mMessage = message;
        }

        public long getId() {
            return mId;
        }

        public String getMessage() {
            return mMessage;
        }

        public State getState() {
            return mState;
        }
    }

    public static class ReminderEventStatusChanged {
        private final long mId;

        public ReminderEventStatusChanged(long id) {
            mId = id;
        }

        public long getId() {
            return mId;
        }
    }



    /**
     * A three-step progress marker that the other types in this file do not use.
     */
    public static enum ProgressStatus {NOT_STARTED, STARTED, DONE}

}
