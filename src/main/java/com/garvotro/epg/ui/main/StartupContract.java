/*
 * Declares the start-up screen's two bootstrap outcomes, success with a Bootstrap or plain
 * failure, and the single presenter request that produces them.
 */
package com.garvotro.epg.ui.main;

import com.garvotro.epg.model.startup.Bootstrap;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface StartupContract {

    interface View extends MVPView {
        void onBootStrapSuccess(Bootstrap bootstrap);
        void onBootStrapFailure();
    }

    interface Presenter<V extends MVPView> extends MVPPresenter<V> {
        void getBootStrapVersionMapping();
    }
}
