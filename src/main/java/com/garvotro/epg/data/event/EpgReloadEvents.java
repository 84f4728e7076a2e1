/*
 * Deprecated holder for reload events: two markers with no data, and one that carries the ids for
 * an error dialog.
 */
package com.garvotro.epg.data.event;

import android.app.Activity;

import com.garvotro.epg.utils.EpgReloadHelper;

@Deprecated
public final class EpgReloadEvents {

    private EpgReloadEvents() {
    }


    public static class ChannelFavouritesHaveChanged {
    }

    public static class ShowErrorDialog {
        private final int mTitleId;
        private final int mMessageId;

        public ShowErrorDialog(int titleId, int messageId) {
            mTitleId = titleId;
            mMessageId = messageId;
        }

        /**
         * Passes the stored title and message ids to EpgReloadHelper.showErrorDialog with the
         * caller's activity and cancelable flag, so the event shows the dialog itself.
         */
        public void propagateEvent(Activity activity, boolean cancelable) {
            EpgReloadHelper.showErrorDialog(activity, cancelable, mTitleId, mMessageId);
        }

    }

    public static class CancelRetry {
    }


}
