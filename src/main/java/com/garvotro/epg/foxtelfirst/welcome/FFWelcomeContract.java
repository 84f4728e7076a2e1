/*
 * Pairs the welcome-page view, which renders a page body, with a presenter that loads that page
 * for a band id.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePageBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface FFWelcomeContract {
    interface View extends MVPView {
        void showWelcomePageDetails(GarvotroFirstWelcomePageBody welcomPageBody);
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getWelcomePageDetails(int bandId);
    }
}
