/*
 * Callbacks a presenter uses to drive its view: loading indicator, service errors and outages,
 * lost connectivity, expired session, step-up authentication and geo-blocking.
 */
package com.garvotro.epg.ui.base;

import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.utils.ErrorType;

public interface MVPView {

    void hideLoadingIndicator();

    void showLoadingIndicator();
    void showServiceError(ErrorType errorType);
    void showServiceUnavailable(OutageBody model);
    void showNoNetworkConnectivityMessage();
    void sessionTokenExpiredRequestLogin();
    void showStepUpAuthentication(int requestCode);
    void showGeoBlockErrorMessage();


}
