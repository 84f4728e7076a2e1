/*
 * Declares the view and presenter pair for the phone package screen: the presenter loads package
 * details and hands the loaded PhonePackageMain to the view.
 */
package com.garvotro.epg.ui.phonepackage;

import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface PhoneContract {
    interface View extends MVPView {
        void setPhonePackageDownloadedData(final PhonePackageMain phonePackageMain);
    }
    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getCustomerPhonePackageDetails(boolean xCache);
    }
}
