/*
 * Pairs the broadband screen's view callbacks with its presenter: the presenter loads package
 * details and reports either renderable data or that none was found.
 */
package com.garvotro.epg.ui.broadbandpackage;

import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface BroadbandUsageContract {

    interface View extends MVPView {
        void setBroadBandPackageDownloadedData(BroadBandPackageMain broadBandPackageMain);
        void noBroadBandUsageFound();
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getCustomerBroadbandPackageDetails(boolean isPolling);
    }

}
