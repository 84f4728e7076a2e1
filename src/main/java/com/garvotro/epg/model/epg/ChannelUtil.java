/*
 * Checks a channel for the Subscription group type, ignoring case; missing extra data or a null
 * group type yields false.
 */
package com.garvotro.epg.model.epg;

public class ChannelUtil {

    public static boolean isSubscription(Channel channel) {
        return channel.getExtraData() != null && "Subscription".equalsIgnoreCase(channel.getExtraData().getGroupType());
    }
}
