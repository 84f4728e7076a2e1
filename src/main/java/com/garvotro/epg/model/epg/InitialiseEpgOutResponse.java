/*
 * Gson model of the EPG start-up response: a status string plus a result carrying account info,
 * bouquet, channel categories, channels, fta regions, genres, recommendations and state. The
 * region and genre lists use their own list types, which add lazily built lookup maps by id and by
 * code. When the response lacks channel categories or genres, those two getters create empty ones
 * on first read, so they never return null. The other getters return whatever Gson set, which can
 * be null.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class InitialiseEpgOutResponse {

    @SerializedName("result")
    private InitialiseEpgOut mResult;

    @SerializedName("status")
    private String mStatus;

    public InitialiseEpgOut getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setResult(InitialiseEpgOut mResult) {
        this.mResult = mResult;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Static nested, so it can be created with no enclosing response instance.
     */
    public static class InitialiseEpgOut {

        @SerializedName("accountInfo")
        private AccountInfo mAccountInfo;

        @SerializedName("bouquet")
        protected Bouquet mBouquet;

        @SerializedName("channelCategories")
        protected List<ChannelCategory> mChannelCategories;

        @SerializedName("channels")
        protected List<Channel> mChannels;

        /**
         * Deserialised as ListOfFtaRegions, so readers can call getFtaRegionById to look up
         * regions by id.
         */
        @SerializedName("ftaRegions")
        protected ListOfFtaRegions mFtaRegions;

        /**
         * Deserialised as ListOfGenres, whose getGenreByCode indexes the genres by code.
         */
        @SerializedName("genres")
        protected ListOfGenres mGenres;

        /**
         * Recommendations arrive as a list of strings.
         */
        @SerializedName("recommendations")
        protected List<String> mRecommendationLists;

        @SerializedName("state")
        protected State mState;

        public AccountInfo getAccountInfo() {
            return mAccountInfo;
        }

        public Bouquet getBouquet() {
            return mBouquet;
        }

        public List<ChannelCategory> getChannelCategories() {
            // The new empty list is kept, so callers can iterate without a null check and any
            // items they add stay.
            if (mChannelCategories == null) {
                mChannelCategories = new ArrayList<ChannelCategory>();
            }
            return mChannelCategories;
        }

        /**
         * No default here: this is null when the response has no channels key.
         */
        public List<Channel> getChannels() {
            return mChannels;
        }

        public ListOfFtaRegions getFtaRegions() {
            return mFtaRegions;
        }

        public ListOfGenres getGenres() {
            // When the genres key is absent, an empty ListOfGenres is created and kept, so
            // getGenreByCode then yields an empty map.
            if (mGenres == null) {
                mGenres = new ListOfGenres();
            }
            return mGenres;
        }

        public List<String> getRecommendationLists() {
            return mRecommendationLists;
        }

        public State getState() {
            return mState;
        }

        public void setAccountInfo(AccountInfo accountInfo) {
            this.mAccountInfo = accountInfo;
        }

        public void setBouquet(Bouquet bouquet) {
            this.mBouquet = bouquet;
        }

        public void setChannelCategories(List<ChannelCategory> channelCategoryList) {
            this.mChannelCategories = channelCategoryList;
        }

        public void setChannels(List<Channel> channels) {
            this.mChannels = channels;
        }

        public void setFtaRegions(ListOfFtaRegions ftaRegions) {
            this.mFtaRegions = ftaRegions;
        }

        public void setGenres(ListOfGenres genres) {
            this.mGenres = genres;
        }

        public void setRecommendationLists(List<String> recommendationLists) {
            this.mRecommendationLists = recommendationLists;
        }

        public void setState(State state) {
            this.mState = state;
        }

        /**
         * Inner and not static, so each instance belongs to an enclosing InitialiseEpgOut; its ids
         * are int, while FtaRegion holds them as long.
         */
        public class AccountInfo {

            @SerializedName("bouquetId")
            protected int mBouquetId;

            @SerializedName("isRegional")
            protected boolean mIsRegional;

            @SerializedName("regionId")
            protected int mRegionId;

            @SerializedName("stateCode")
            protected String mStateCode;

            @SerializedName("subBouquetId")
            protected int mSubBouquetId;

            public int getBouquetId() {
                return mBouquetId;
            }

            public int getRegionId() {
                return mRegionId;
            }

            public String getStateCode() {
                return mStateCode;
            }

            public int getSubBouquetId() {
                return mSubBouquetId;
            }

            /**
             * Read as isRegional but written through setIsRegional; both map to the JSON key
             * isRegional.
             */
            public boolean isRegional() {
                return mIsRegional;
            }

            public void setBouquetId(int bouquetId) {
                this.mBouquetId = bouquetId;
            }

            public void setIsRegional(boolean isRegional) {
                this.mIsRegional = isRegional;
            }

            public void setRegionId(int mRegionId) {
                this.mRegionId = mRegionId;
            }

            public void setStateCode(String mStateCode) {
                this.mStateCode = mStateCode;
            }

            public void setSubBouquetId(int mSubBouquetId) {
                this.mSubBouquetId = mSubBouquetId;
            }

        }

    }
}
