/*
 * Gson response envelope for an event query: a status string and a result holding the event list,
 * which can be handed out with expired events removed.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.utils.EventTimeUtil;

import java.util.List;

public class GetEventsResponseWrapper extends BaseResponse {

    @SerializedName("result")
    private GetEventsResponse mResult;

    @SerializedName("status")
    private String mStatus;

    public GetEventsResponse getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(GetEventsResponse result) {
        this.mResult = result;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public class GetEventsResponse {

        @SerializedName("eventItemList")
        private List<EPGEvent> mEventList;
        /**
         * Not mapped from JSON; records whether the current list has already been passed to the
         * expired-event filter.
         */
        private boolean mFiltered;

        public List<EPGEvent> getEventList() {
            return mEventList;
        }

        public void setEventList(List<EPGEvent> eventList) {
            this.mEventList = eventList;
            // Resetting the flag makes the next filtered read run the filter on the new list.
            this.mFiltered = false;
        }

        // Expired events are removed only once per list
        public List<EPGEvent> getEventList(boolean filterOutExpiredItems) {
            // Only the first filtering request for each list runs the filter; later requests, and
            // every unfiltered request, return the held list directly.
            if (filterOutExpiredItems && !mFiltered) {
                synchronized (this) {
                    EventTimeUtil.filterOutExpiredEvents(mEventList);
                    mFiltered = true;
                }
            }
            return mEventList;
        }

    }

}
