/*
 * Sets a channel's starred flag, then adds or removes it as a stored favourite, shows a toast when
 * a context is given and logs an analytics event.
 */
package com.garvotro.epg.utils;

import android.content.Context;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.data.ChannelDataHelper;
import com.garvotro.epg.soap.model.Channel;

/**
 * Class that handles favourites
 */

public class Favourites {

    public static void setChannelStarred(Channel channel, boolean isStarred, Context context) {
        // The in-memory flag is set before the stored favourite changes.
        channel.setStarred(isStarred);
        if (isStarred) {
            ChannelDataHelper.addFavourite(channel);
            // A null context skips only the toast; storage and the event still happen.
            if (context != null) {
                Toast.makeText(context, channel.getChannelName() + " has been added to favourites", Toast.LENGTH_SHORT).show();
            }
            FlurryAgent.onEvent("Favourite: Added");
        } else if (!isStarred) {
            ChannelDataHelper.removeFavourite(channel);
            if (context != null) {
                Toast.makeText(context, channel.getChannelName() + " has been removed from favourites", Toast.LENGTH_SHORT).show();
            }
            FlurryAgent.onEvent("Favourite: Removed");
        }
    }
}
