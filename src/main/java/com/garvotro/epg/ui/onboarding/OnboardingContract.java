package com.garvotro.epg.ui.onboarding;

import com.garvotro.epg.model.onboarding.ExitJourneyConfig;
import com.garvotro.epg.model.onboarding.OnboardingScreens;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class OnboardingContract {
    /**
     * Implemented by the onboarding screen. The presenter checks attachment before calling either
     * callback.
     */
    public interface View extends MVPView {

        /**
         * Show the content for onboarding
         *
         * @param onboardingScreensList
         */
        void showOnboardingScreensContent(ExitJourneyConfig exitJourneyConfig, List<OnboardingScreens> onboardingScreensList);

        /**
         * Handle the error for fetching the screens content
         */
        void errorLoadingOnboardingScreens();

    }

    /**
     * The presenter side: getOnboardingScreenContent starts a fetch and reports the outcome
     * through View.
     */
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Get the onboarding screens content.
         */
        void getOnboardingScreenContent();

    }

}
