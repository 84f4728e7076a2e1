/*
 * Pairs the main screen's view callbacks with the requests its presenter offers. The presenter
 * fetches account, broadband, home template, overlay banner and app-rating data, registers the
 * push token, and reports results through View. The presenter is typed on any View subtype, so a
 * concrete screen can be attached with its own type.
 */
package com.garvotro.epg.ui.main;

import com.garvotro.epg.model.homescreen.AppRatingPopupContentResponseBody;
import com.garvotro.epg.model.homescreen.OverlayBannerContent;
import com.garvotro.epg.model.homescreen.PageTemplate;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface MainContract {

    interface View extends MVPView {

        void isBroadbandAvailable(boolean isBroadbandAvailable);

        void showHomeTemplate(List<PageTemplate> homeScreenTemplate);

        void showOverlayBanner(OverlayBannerContent overlayBannerContent);

        void hideOverlayBanner();

        void showAppRatingPopupContentFromServer(AppRatingPopupContentResponseBody appRatingContentResponseBody);

        void onErrorShowAppRatingPopupContentFromLocal();

        void deleteCachedFirebaseToken();
    }

    interface Presenter<V extends View> extends MVPPresenter<V> {

        void getCustomerAccountDetails();

        void getCustomerBroadbandPackageDetails(boolean showFamilyPlans);

        void getHomeTemplate();

        void getOverlayBannerContent();

        void getAppRatingPopupContent();

        void registerDeviceTokenForPushNotification(String token, String operatingSystem);
    }
}
