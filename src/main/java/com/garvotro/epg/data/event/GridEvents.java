/*
 * Carries date and refine payloads for the grid: a requested calendar, an edge date with a flag
 * for whether a grid touch caused it, a filter and sort selection, and an actual date change. Each
 * Calendar is stored as the reference passed in, not copied. A receiver that mutates it therefore
 * changes the sender's object as well.
 */
package com.garvotro.epg.data.event;

import java.util.Calendar;

public final class GridEvents {

    private GridEvents() {
    }

    /**
     * Request to update the calendar.
     */
    public static class UpdateDateRequest {

        private final Calendar mCalendar;

        public UpdateDateRequest(Calendar calendar) {
            mCalendar = calendar;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

    }

    public static class EdgeDateUpdated {

        private final Calendar mCalendar;
        private final boolean mOriginatedFromGridViewTouch;

        public EdgeDateUpdated(Calendar calendar, boolean originatedFromGridViewTouch) {
            mCalendar = calendar;
            mOriginatedFromGridViewTouch = originatedFromGridViewTouch;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

        public boolean isOriginatedFromGridViewTouch() {
            return mOriginatedFromGridViewTouch;
        }

    }

    /**
     * The only mutable type in this file. setFilter and setSort each replace an id and its name
     * together, so the fields never pair an old id with a new name.
     */
    public static class RefineSelection {

        private long mFilterId;
        private String mFilterName;
        private long mSortId;
        private String mSortName;

        public RefineSelection(long filterId, String filterName, long sortId, String sortName) {
            mFilterId = filterId;
            mFilterName = filterName;
            mSortId = sortId;
            mSortName = sortName;
        }

        public long getFilterId() {
            return mFilterId;
        }
        public String getFilterName() {
            return mFilterName;
        }
        public long getSortId() {
            return mSortId;
        }
        public String getSortName() {
            return mSortName;
        }

        public void setFilter(long filterId, String filterName) {
            mFilterId = filterId;
            mFilterName = filterName;
        }
        public void setSort(long sortId, String sortName) {
            mSortId = sortId;
            mSortName = sortName;
        }


    }

    public static class ActualDateChanged {

        /**
         * Holds the same data as UpdateDateRequest; receivers can tell the two apart only by their
         * type.
         */
        private final Calendar mCalendar;

        public ActualDateChanged(Calendar calendar) {
            mCalendar = calendar;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

    }
}
