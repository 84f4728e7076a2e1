/*
 * Pairs a view that receives the upgrade page content with a presenter that fetches it, both built
 * on the base MVP types.
 */
package com.garvotro.epg.ui.stb.upgrade;

import com.garvotro.epg.model.stb.PageContent;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface STBUpgradeContract {

    interface View extends MVPView{
        void showSTBUpgradePageContent(PageContent pageContent);
    }

    interface Presenter<V extends View> extends MVPPresenter<V>{
        void getStbUpgradePageContent();
    }
}
