/*
 * Defines the contract between the unenrol screen and its presenter. The presenter runs profile
 * deletion and page-content loading, and reports each outcome to the view through one success
 * callback and one failure callback.
 */
package com.garvotro.epg.foxtelfirst.unenroll;

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContentBody;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponseBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

class FFUnenrolContract {

    public interface View extends MVPView {

        void onLoyaltyProfileDeletedSuccessfully(GarvotroFirstUnenrolResponseBody garvotroFirstUnenrolResponseDTO);

        void onLoyaltyProfileDeletionFailed();

        void onUnenrolContentFetchSuccess(GarvotroFirstUnenrolPageContentBody pageContentDTO);

        void onUnenrolContentFetchFailure();
    }

    public interface Presenter<V extends FFUnenrolContract.View> extends MVPPresenter<V> {
        /**
         * The id arrives as a string; the activity converts the stored loyalty profile id with
         * String.valueOf.
         */
        void doDeleteLoyaltyProfile(String loyaltyProfileId);
        void getUnenrolPageContent();
    }
}
