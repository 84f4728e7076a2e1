/*
 * Defines one event payload that reports a SlidingPanel's open state together with a flag for
 * whether that state changed.
 */
package com.garvotro.epg.data.event;

import com.garvotro.epg.ui.customview.SlidingPanel;

public final class CustomViewEvents {

    private CustomViewEvents() {
    }




    public static class SlidingPanelStateChanged {

        private final  SlidingPanel.OpenState mOpenState;

        /**
         * Not final, unlike the open state, but nothing assigns it after the constructor.
         */
        private  boolean mChanged;


        public SlidingPanelStateChanged(SlidingPanel.OpenState openState, boolean changed) {
            mOpenState = openState;
            mChanged = changed;
        }

        public SlidingPanel.OpenState getOpenState() {
            return mOpenState;
        }

        public boolean isChanged() {
            return mChanged;
        }
    }


}
