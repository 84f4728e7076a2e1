/*
 * Holds three event types that each wrap one Channel fixed at construction. Their contents are
 * identical, so a subscriber learns what happened only from the class it receives. The outer class
 * only groups them and cannot be created.
 */
package com.garvotro.epg.data.event;

import com.garvotro.epg.model.epg.Channel;

public final class ChannelEvents {

    /**
     * Private and empty, so the holder is never instantiated.
     */
    private ChannelEvents() {
    }

    public static class ItemSelected {
        private final Channel mChannel;

        public ItemSelected(Channel channel) {
            mChannel = channel;
        }


        public Channel getChannel() {
            return mChannel;
        }

    }

    public static class ListSelection {
        private final Channel mChannel;

        public ListSelection(Channel channel) {
            mChannel = channel;
        }

        public Channel getChannel() {
            return mChannel;
        }

    }

    public static class ImageReturned {
        private final Channel mChannel;

        public ImageReturned(Channel channel) {
            mChannel = channel;
        }


        public Channel getChannel() {
            return mChannel;
        }

    }

}
