/*
 * Holds three separate lists of channel tags, for favourite, live subscription and live
 * terrestrial channels, each set and read on its own.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.util.List;

public class UserLists {

    /**
     * All three lists start null until their setters run, and each setter keeps the passed list
     * reference rather than copying it.
     */
    private List<String> mFavouriteChannelTags;
    private List<String> mLiveSubscriptionChannelTags;
    private List<String> mLiveTerrestrialChannelTags;

    public List<String> getFavouriteChannelTags() {
        return mFavouriteChannelTags;
    }

    public List<String> getLiveSubscriptionChannelTags() {
        return mLiveSubscriptionChannelTags;
    }

    public List<String> getLiveTerrestrialChannelTags() {
        return mLiveTerrestrialChannelTags;
    }

    public void setFavouriteChannelTags(List<String> favouriteChannelTags) {
        mFavouriteChannelTags = favouriteChannelTags;
    }

    public void setLiveSubscriptionChannelTags(List<String> channelTags) {
        mLiveSubscriptionChannelTags = channelTags;
    }

    public void setLiveTerrestrialChannelTags(List<String> channelTags) {
        mLiveTerrestrialChannelTags = channelTags;
    }
}
