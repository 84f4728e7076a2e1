/*
 * Gson envelope for a paged search: a status string and a result holding one page of events plus
 * paging numbers.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

import java.util.List;

public class PagedSearchResultsWrapper extends BaseResponse {

    @SerializedName("result")
    private PagedSearchResults mResult;

    @SerializedName("status")
    private String mStatus;

    public PagedSearchResults getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(PagedSearchResults result) {
        this.mResult = result;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    /**
     * Inner class, so each instance is tied to an enclosing wrapper.
     */
    public class PagedSearchResults {

        @SerializedName("events")
        protected List<EPGEvent> mEvents;

        /**
         * Limit, next, offset and total have no SerializedName, so Gson matches them to JSON keys
         * spelled exactly like the fields, such as mLimit.
         */
        protected Integer mLimit;

        /**
         * Primitive, so a missing value reads as false.
         */
        protected boolean mNext;

        protected Integer mOffset;

        /**
         * Integer wrappers let absent paging values stay null, so callers that unbox them must
         * check for null first.
         */
        protected Integer mTotal;

        private long mRequestId;

        public List<EPGEvent> getEvents() {
            return mEvents;
        }

        public Integer getLimit() {
            return mLimit;
        }

        public Integer getOffset() {
            return mOffset;
        }

        public Integer getTotal() {
            return mTotal;
        }

        public boolean isNext() {
            return mNext;
        }

        public void setEvents(List<EPGEvent> mEvents) {
            this.mEvents = mEvents;
        }

        public void setLimit(Integer mLimit) {
            this.mLimit = mLimit;
        }

        public void setNext(boolean mNext) {
            this.mNext = mNext;
        }

        public void setOffset(Integer mOffset) {
            this.mOffset = mOffset;
        }

        public void setTotal(Integer mTotal) {
            this.mTotal = mTotal;
        }

    }

}
