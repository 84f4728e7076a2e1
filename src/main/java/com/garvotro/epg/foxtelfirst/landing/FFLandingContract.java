/*
 * Pairs the landing view, which can open the welcome screen and render landing page data, with a
 * presenter that fetches that data and creates the loyalty profile. Both build on the app's base
 * MVP view and presenter types.
 */
package com.garvotro.epg.foxtelfirst.landing;

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstLandingPageBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface FFLandingContract {

    interface View extends MVPView {
        void navigateToWelcomeScreen();

        void showLandingPageDetails(GarvotroFirstLandingPageBody landingPageBody);
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {

        void createLoyaltyProfile();

        void getLandingPageDetails();

    }

}
