package com.garvotro.epg.data.source.remote.service;

import android.text.TextUtils;

import b9.h_2;

import com.garvotro.epg.data.source.remote.api.MyAccountAPI;
import com.garvotro.epg.data.source.remote.network.AddMyAccountAPIKeysInterceptor;
import com.garvotro.epg.data.source.remote.network.MyAccountAPIResponseCacheInterceptor;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.auth.login.LoginContentResponse;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.broadbandpackage.BroadbandPackageAndPhonePackagePair;
import com.garvotro.epg.model.deviceregistration.DeviceDeRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationRequest;
import com.garvotro.epg.model.deviceregistration.DeviceRegistrationResponseBody;
import com.garvotro.epg.model.directdebit.BSBResponse;
import com.garvotro.epg.model.directdebit.DirectDebitDialogContentResponse;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitResponse;
import com.garvotro.epg.model.hardship.HardshipDialogRespnse;
import com.garvotro.epg.model.hardship.HardshipEligibleResponse;
import com.garvotro.epg.model.homescreen.AppRatingPopupContentResponse;
import com.garvotro.epg.model.homescreen.HomeScreenContentResponse;
import com.garvotro.epg.model.homescreen.OverlayBannerResponse;
import com.garvotro.epg.model.netflixbob.NetflixResponseBody;
import com.garvotro.epg.model.onboarding.OnboardingResponse;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payment.PaymentSuccessResponse;
import com.garvotro.epg.model.payment.eligibility.PaymentEligibilityResponse;
import com.garvotro.epg.model.payment.history.PaymentAndBillingPairVO;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.model.settings.SettingsResponse;
import com.garvotro.epg.model.shop.shopbottomlistmodel.ShopTileMenuResponse;
import com.garvotro.epg.model.startup.InitialConfigResponseBody;
import com.garvotro.epg.model.stb.STBUpgradePageContent;
import com.garvotro.epg.model.support.SupportContact;
import com.garvotro.epg.model.support.SupportTileResponse;
import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.garvotro.epg.techappointments.data.RescheduleAppointmentModel;
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse;
import com.garvotro.epg.techappointments.data.TechAppointmentsResponse;
import com.garvotro.epg.techappointments.data.TimeSlotResponse;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import p8.p_2;
import p8.r_2;

import ta.c0_2;

import ua.g_2;

import http.MediaTypes;

import config.AppConfig;

/**
 * Single shared entry point for the My Account gateway. Every method below goes through one HTTP
 * client built on first use.
 */
public class MyAccountAPIService {
    private c0_2 retrofit = null;
    private MyAccountAPI myAccountAPI;
    private static MyAccountAPIService apiService;
    private RestAPIClient restAPIClient;
    private static final String TAG = "MyAccountAPIService";

    private MyAccountAPIService() {
        // The gateway path and version are fixed here. apiHost is read only once, when the
        // instance is built. The trailing "/" lets relative endpoint paths append under v1.0
        // instead of replacing it.
        String MY_ACCOUNT_API_URL = getAPIHost() + "/api-gateway/myaccount/v1.0/";
        //Set up retrofit client with http interceptors
        restAPIClient = RestAPIClient.getInstance();
        retrofit = initRetrofit(MY_ACCOUNT_API_URL);
        myAccountAPI = retrofit.b(MyAccountAPI.class);
    }

    private String getAPIHost() {
        return AppConfig.getInstance().apiHost;
    }

    /**
     * Builds the instance on the first call. Every later call returns that same instance.
     */
    public static MyAccountAPIService getInstance() {
        if (apiService == null) {
            apiService = new MyAccountAPIService();
        }
        return apiService;
    }

    private OkHttpClient getMyAccountHTTPClient() {

        // newBuilder works on a copy, so these interceptors apply only to My Account calls. The
        // cache interceptor is a network interceptor and never sees responses served from cache.
        // The keys interceptor runs once per call.
        return restAPIClient.getCookie_TokenRefresh_ResponseCodeCheckHTTPClient().newBuilder()
                .addNetworkInterceptor(new MyAccountAPIResponseCacheInterceptor())
                .addInterceptor(new AddMyAccountAPIKeysInterceptor()).build();
    }

    private c0_2 initRetrofit(String baseURL) {
        final c0_2.b_2 builder = new c0_2.b_2();
        builder.c(baseURL);
        builder.b(va.a_2.c());
        builder.a(new g_2());
        builder.e(getMyAccountHTTPClient());
        return builder.d();
    }

    public MyAccountAPI getRestAPI() {
        return myAccountAPI;
    }

    public ta.b_2<ResponseBody> downloadFile(String filePath) {
        return myAccountAPI.downloadFile(filePath);
    }


    /**
     * <h1>fetchFeatureToggleConfigFile</h1>
     * <p>
     * To get the Feature toggle configuration file.
     */
    public p_2<InitialConfigResponseBody> fetchFeatureToggleConfigFile(boolean isForceRefresh) {

        // A forced refresh sends "no-cache" so a stored response must be revalidated. null is
        // passed otherwise. The same pattern is used by every isForceRefresh method below.
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getInitialConfigFeatures(true, cacheControl);
    }

    /**
     * params must not be null; it is serialized with toString into a JSON body. When isSecurePin
     * is true, the secure endpoint also gets securePin. Otherwise securePin is ignored. The server
     * reply is handed on to onDemandPurchaseResponse.
     */
    public p_2<APIUpdatedServerResponse> doOnDemandPurchase(JSONObject params, boolean isSecurePin, int securePin) {
        final p_2<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isSecurePin) {
            result = myAccountAPI.doSecureOnDemandPurchase(body, securePin);
        } else {
            result = myAccountAPI.doOnDemandPurchase(body);
        }

        return new b9.e_2<>(result, this::onDemandPurchaseResponse);
    }

    /**
     * A null response, or a body that is null or empty, counts as a failure and throws. Otherwise
     * the events list is fetched, and the result is a new response whose body is "SUCCESS".
     * Neither the original body nor the list contents are passed on.
     */
    private r_2<APIUpdatedServerResponse> onDemandPurchaseResponse(final APIUpdatedServerResponse APIUpdatedServerResponse) throws Exception {

        if (APIUpdatedServerResponse == null || TextUtils.isEmpty(APIUpdatedServerResponse.getBody())) {
            throw new Exception();
        }

        // The fetch is forced so the events list is not taken from cache right after a purchase.
        final p_2<OnDemandMain> result = getMainEventsList(true);
        return new h_2<>(result, new s8.e_2<OnDemandMain, APIUpdatedServerResponse>() {
            @Override
            public APIUpdatedServerResponse apply(OnDemandMain onDemandMain) throws Exception {
                APIUpdatedServerResponse apiResponse = new APIUpdatedServerResponse();
                apiResponse.setBody("SUCCESS");
                return apiResponse;
            }
        });
    }

    /**
     * Same body and PIN rules as doOnDemandPurchase, but aimed at the cancel endpoints. The reply
     * goes to cancelOnDemandPurchaseResponse.
     */
    public p_2<APIUpdatedServerResponse> doCancelOnDemandPurchase(JSONObject params, boolean isSecurePin, int securePin) {
        final p_2<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isSecurePin) {
            result = myAccountAPI.doSecureOnDemandPurchaseCancel(body, securePin);
        } else {
            result = myAccountAPI.doOnDemandPurchaseCancel(body);
        }

        return new b9.e_2<>(result, this::cancelOnDemandPurchaseResponse);
    }

    /**
     * Same rules as onDemandPurchaseResponse. An empty or missing body throws. Otherwise the
     * events list is fetched with a forced refresh, and the result body is "SUCCESS".
     */
    private r_2<APIUpdatedServerResponse> cancelOnDemandPurchaseResponse(final APIUpdatedServerResponse APIUpdatedServerResponse) throws Exception {

        if (APIUpdatedServerResponse == null || TextUtils.isEmpty(APIUpdatedServerResponse.getBody())) {
            throw new Exception();
        }

        final p_2<OnDemandMain> result = getMainEventsList(true);
        return new h_2<>(result, new s8.e_2<OnDemandMain, APIUpdatedServerResponse>() {
            @Override
            public APIUpdatedServerResponse apply(OnDemandMain onDemandMain) throws Exception {
                APIUpdatedServerResponse apiResponse = new APIUpdatedServerResponse();
                apiResponse.setBody("SUCCESS");
                return apiResponse;
            }
        });
    }

    public p_2<BroadBandPackageMain> getBroadbandPacksDetails(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getCustomerBroadbandPackageDetails(true,cacheControl);
    }
    public p_2<PhonePackageMain> getCustomerPhonePackage(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getCustomerPhonePackageDetails(true,cacheControl);
    }

    public p_2<TVPackageMain> getTvPacksDetails(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getTvPacksDetails(true,cacheControl);
    }

    public p_2<PaymentEligibilityResponse> getPaymentEligibility(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getPaymentEligibility(false,cacheControl);
    }

    public p_2<SupportTileResponse> getSupportTileList(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getSupportTileList(true,cacheControl);
    }

    public p_2<OnDemandMain> getMainEventsList(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getMainEventsList(true,cacheControl);
    }

    public p_2<OnboardingResponse> getOnboardingContent(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getOnboardingContent(true,cacheControl);
    }

    public p_2<HomeScreenContentResponse> getHomeTemplate(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHomeTemplate(true,cacheControl);
    }

    public p_2<SettingsResponse> getSettingsScreenContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getSettingsScreenContent(true,cacheControl);
    }

    public p_2<AppRatingPopupContentResponse> getAppRatingPopupContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getAppRatingPopupContent(true,cacheControl);
    }

    public p_2<NetflixResponseBody> getNetflixToken(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getNetflixToken(true,cacheControl);
    }

    public ta.b_2<SupportContact> getGarvotroContactNumber() {
        return myAccountAPI.getGarvotroContactNumber();
    }

    public p_2<LoginContentResponse> getLoginContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getLoginContent(true,cacheControl);
    }


    public p_2<DeviceRegistrationResponseBody> deRegisterDeviceFromPNDuringLogout(DeviceDeRegistrationRequest request) {

        return myAccountAPI.deRegisterDeviceFromPNDuringLogout(request);
    }

    public p_2<DeviceRegistrationResponseBody> registerDeviceToken(DeviceRegistrationRequest request) {
        return myAccountAPI.registerDeviceToken(request);
    }

    public p_2<STBUpgradePageContent> getSTBUpgradePageContent() {
        return myAccountAPI.getStbUpgradePageContent();
    }

    /**
     * The HTTP cache is held by RestAPIClient; this only delegates to it.
     */
    public void removeCache() {
        restAPIClient.removeHTTPCache();
    }

    public ta.b_2<BSBResponse> validateBsb(String bsbCodeNumber) {
        return myAccountAPI.validateBsb(bsbCodeNumber);
    }

    public p_2<DirectDebitInitVO> getDirectDebitInfo(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getDirectDebitInfo(false,cacheControl);
    }
    public p_2<AccountSummaryVO> getBillSummaryToCheckOverDue(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getBillSummaryToCheckOverDue(false, cacheControl);
    }

    public p_2<PaymentHistoryVO> getPaymentHistory(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getPaymentHistory(false, cacheControl);
    }

    public p_2<BillingHistoryVO> getPaymentBillingHistory(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getPaymentBillingHistory(false, cacheControl);
    }

    public p_2<BillingNotificationsResponse> getBillingNotificationSettings(BillingNotificationSettingsPostRequest bodyRequest, boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getBillingNotificationSettings(bodyRequest,true, cacheControl);
    }
    public p_2<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(BillingNotificationSettingsUpdateRequest bodyRequest) {
        return myAccountAPI.updateBillingNotificationSettings(bodyRequest);
    }
    public p_2<TimeSlotResponse> fetchAvailableTimeSlots(String dateSelected) {

        return myAccountAPI.fetchAvailableTimeSlots(dateSelected);
    }

    public p_2<RescheduleAppointmentResponse> rescheduleAppointment(RescheduleAppointmentModel rescheduleAppointmentRequest) {
        return myAccountAPI.rescheduleAppointment(rescheduleAppointmentRequest);
    }

    public p_2<ShopTileMenuResponse> getShopTileList(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getShopTileList(true,cacheControl);
    }

    public p_2<TechAppointmentsResponse> getTechAppointments(boolean isForceRefresh) {
        return myAccountAPI.getTechAppointments();
    }

    public p_2<HardshipEligibleResponse> getHardshipEligible(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHardShipEligible(false, cacheControl);
    }
    public p_2<DirectDebitDialogContentResponse> getDirectDebitPopupContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getDirectDebitPopupContent(true, cacheControl);
    }

    /**
     * params must not be null; it is sent as its JSON text. There is no secure-PIN variant for
     * this call.
     */
    public p_2<APIUpdatedServerResponse> setUpDirectDebit(JSONObject params) {
        final p_2<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        result = myAccountAPI.setUpDirectDebit(body);
        return result;
    }

    public p_2<RemoveDirectDebitResponse> removeDirectDebitFeature(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.removeDirectDebitFeature(false, cacheControl);
    }
    public p_2<HardshipDialogRespnse> getHardshipDialog(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHardShipDialogContent(false, cacheControl);
    }

    /**
     * securePin is sent only when isEnterSecurePIN is true. The plain endpoint gets the body
     * alone.
     */
    public p_2<PaymentSuccessResponse> callOneOffPayment(boolean isEnterSecurePIN, int securePin, JSONObject params){
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isEnterSecurePIN) {
            return myAccountAPI.callOneOffPaymentSecure(body,securePin);
        } else {
            return myAccountAPI.callOneOffPayment(body);
        }

    }
    /**
     * Both requests get the same isForceRefresh flag. Their results are paired with payment
     * history first and billing history second.
     */
    public p_2<PaymentAndBillingPairVO> getPaymentAndBillingHistory(boolean isForceRefresh) {
        return p_2.j(getPaymentHistory(isForceRefresh), getPaymentBillingHistory(isForceRefresh),
                (paymentHistory, billingHistory) -> new PaymentAndBillingPairVO(paymentHistory, billingHistory));

    }
    public p_2<OverlayBannerResponse> getHomepageOverlayBannerContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHomepageOverlayBannerContent(true,cacheControl);
    }
    /**
     * Both requests get the same isForceRefresh flag. The pair is ordered broadband first, then
     * phone.
     */
    public p_2<BroadbandPackageAndPhonePackagePair> getBroadbandAndPhonePackagePair(boolean isForceRefresh) {
        return p_2.j(getBroadbandPacksDetails(isForceRefresh), getCustomerPhonePackage(isForceRefresh),
                (broadbandPackage, phonePackage) -> new BroadbandPackageAndPhonePackagePair(broadbandPackage, phonePackage));
    }
}
