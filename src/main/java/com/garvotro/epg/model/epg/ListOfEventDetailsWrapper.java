/*
 * Gson response envelope like the event query wrapper, but its result holds detailed events, each
 * with a reminder flag, and it uses the same filter-once handling of expired events.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;
import com.garvotro.epg.utils.EventTimeUtil;

import java.util.List;

public class ListOfEventDetailsWrapper extends BaseResponse {

    @SerializedName("result")
    private ListOfEventDetails mResult;

    @SerializedName("status")
    private String mStatus;

    public ListOfEventDetails getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(ListOfEventDetails result) {
        this.mResult = result;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public class ListOfEventDetails {

        @SerializedName("eventItemList")
        private List<EventDetail> mEventDetailList;
        /**
         * Not from JSON; set after the expired-event filter has run on the current list.
         */
        private boolean mFiltered;

        public List<EventDetail> getEventDetailList() {
            return mEventDetailList;
        }

        public void setEventDetailList(List<EventDetail> eventDetailList) {
            this.mEventDetailList = eventDetailList;
            // A new list starts unfiltered, so the next filtered read filters it.
            this.mFiltered = false;
        }

        public List<EventDetail> getEventDetailList(boolean filterOutExpiredItems) {
            // Runs the filter at most once per list unless the list is replaced; calls with false
            // skip the filter and return the held list.
            if (filterOutExpiredItems && !mFiltered) {
                synchronized (this) {
                    EventTimeUtil.filterOutExpiredEvents(mEventDetailList);
                    mFiltered = true;
                }
            }

            return mEventDetailList;
        }

    }

}
