package com.garvotro.epg.ui.profile;

import androidx.annotation.NonNull;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

/**
 * class for MVP contracts in user profile screen
 */
public interface UserProfileNetflixContract {

    /**
     * Callbacks for the Netflix token request. Exactly one is called per request.
     */
    interface View extends MVPView {

        /**
         * Called only with a non-null token that passed the presenter's check.
         */
        void onNetflixTokenRetrievalSuccess(@NonNull String token);

        /**
         * Implementation for netflix token error
         */
        void onNetflixTokenRetrievalFailed();

    }

    /**
     * The presenter loads the Netflix partner token for the profile screen.
     */
    interface Presenter<V extends UserProfileNetflixContract.View> extends MVPPresenter<V> {

        /**
         * Function to call getToken for netflix
         */
        void getNetflixToken();
    }

}
