package com.garvotro.epg.foxtelfirst.onboarding;

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoardingBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

/**
 * The type FFOnBoarding Activity Contract
 *
 */
public interface FFOnBoardingContract {

    /**
     * The interface FFOnBoarding Page Presenter.
     *
     * @param <V> the View subclass
     */
    interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Gets on boarding details.
         */
        void getOnBoardingDetails();
    }

    /**
     * The interface FFOnBoarding Page View.
     */
    interface View extends MVPView {

        /**
         * Show on boarding page details.
         */
        void showOnBoardingDetails(GarvotroFirstOnBoardingBody response);


    }
}
