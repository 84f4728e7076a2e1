/*
 * Pairs the help and support presenter, which loads the tile list, with the view that renders the
 * resulting SupportTileBody, both built on the shared MVP base interfaces.
 */
package com.garvotro.epg.ui.helpandsupport;

import com.garvotro.epg.model.support.SupportTileBody;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface HelpNSupportContract {
    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getSupportTileList();
    }

    interface View extends MVPView {
        void showSupportTileList(SupportTileBody supportTileBody);
    }
}
