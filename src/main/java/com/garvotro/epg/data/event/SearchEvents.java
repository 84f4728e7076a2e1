/*
 * Carries search messages. InputSelected reports what the user picked or entered and its kind.
 * SearchResultRequested asks for results for a query and field. SearchResultReturned brings back
 * an EPGSearch together with its query, field and start value. Every field is final.
 */
package com.garvotro.epg.data.event;

import com.garvotro.epg.data.source.local.db.RecentSearchQueryData;
import com.garvotro.epg.model.search.EPGSearch;

public final class SearchEvents {

    private SearchEvents() {
    }

    public static class InputSelected {

        public enum Type {SEARCH_REFINE, FULL_SEARCH, PREDICTION, SUGGESTION}

        private final String mQuery;
        private final String mQueryFieldName;
        private final Type mType;
        private final boolean mIsManualSearch;
        private final boolean mRetainState;

        /**
         * Copies the query text and field name from the stored recent query, fixes the type to
         * PREDICTION and sets retainState to false. A null recentSearchQueryData throws
         * NullPointerException when its getter is called.
         */
        public InputSelected(RecentSearchQueryData recentSearchQueryData, boolean isManualSearch) {
            mQuery = recentSearchQueryData.getQueryString();
            mQueryFieldName = recentSearchQueryData.getQueryFieldName();
            mType = Type.PREDICTION;
            mIsManualSearch = isManualSearch;
            mRetainState = false;
        }

        public String getQuery() {
            return mQuery;
        }

        public String getQueryFieldName() {
            return mQueryFieldName;
        }

        public Type getType() {
            return mType;
        }

        public boolean isManualSearch() {
            return mIsManualSearch;
        }

        public boolean isRetainState() {
            return mRetainState;
        }

        /**
         * The three string constructors all leave the field name null, so getQueryFieldName can be
         * non-null only for instances built from RecentSearchQueryData.
         */
        public InputSelected(String query, Type type) {
            mQuery = query;
            mType = type;
            mIsManualSearch = false;
            mRetainState = false;
            mQueryFieldName = null;
        }

        /**
         * This constructor takes retainState and then isManualSearch after the type. The next one
         * takes isManualSearch before the type and fixes retainState to false. Swapping two
         * boolean arguments here still compiles, so check the order at call sites.
         */
        public InputSelected(String query, Type type, boolean retainState, boolean isManualSearch) {
            mQuery = query;
            mType = type;
            mIsManualSearch = isManualSearch;
            mRetainState = retainState;
            mQueryFieldName = null;
        }

        public InputSelected(String query, boolean isManualSearch, Type type) {
            mQuery = query;
            mType = type;
            mRetainState = false;
            mIsManualSearch = isManualSearch;
            mQueryFieldName = null;
        }
    }

    public static class SearchResultRequested {
        private final String mQuery;
        private final boolean mReset;
        private final String mFieldName;

        /**
         * The parameter order is query, fieldName, reset, which differs from the order the fields
         * are declared in.
         */
        public SearchResultRequested(String query, String fieldName, boolean reset) {
            mQuery = query;
            mFieldName = fieldName;
            mReset = reset;
        }

        public String getFieldName() {
            return mFieldName;
        }

        public String getQuery() {
            return mQuery;
        }

        public boolean isReset() {
            return mReset;
        }
    }


    public static class SearchResultReturned {
        private final String mQuery;
        private final int mStart;
        private final EPGSearch mSearch;
        private final String mFieldName;

        /**
         * The returned query and field name mirror those of SearchResultRequested. A receiver can
         * compare them to match this result against the request it made last.
         */
        public SearchResultReturned(String query, String fieldName, int start, EPGSearch search) {
            mQuery = query;
            mStart = start;
            mFieldName = fieldName;
            mSearch = search;
        }

        public String getFieldName() {
            return mFieldName;
        }

        public String getQuery() {
            return mQuery;
        }

        public EPGSearch getSearch() {
            return mSearch;
        }

        public int getStart() {
            return mStart;
        }
    }
}
