/*
 * Builds one shared Retrofit client for the account gateway under a fixed versioned path on the
 * configured host and exposes its endpoints, mostly as RxJava Singles and a few as plain Retrofit
 * Calls. As with the other services, RestAPIClient's shared client is extended with a response
 * cache interceptor and an account API key interceptor, and getInstance keeps one lazily created
 * instance. Most fetch wrappers map a force-refresh flag to a cache-control value. The purchase
 * and payment wrappers serialise a JSONObject into a JSON request body and pick a secure-PIN
 * endpoint when asked. On-demand purchase and cancel check the reply, refetch the on-demand list
 * with force refresh and report a fixed success body, and two methods zip pairs of fetches into
 * one result.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import io.reactivex.functions.Function;
import android.text.TextUtils;

import com.garvotro.epg.data.source.remote.api.MyAccountAPI;
import com.garvotro.epg.data.source.remote.network.AddMyAccountAPIKeysInterceptor;
import com.garvotro.epg.data.source.remote.ResponseCacheInterceptor;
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

import io.reactivex.Single;
import io.reactivex.SingleSource;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import http.MediaTypes;

import config.AppConfig;

public class MyAccountAPIService {
    private Retrofit retrofit = null;
    private MyAccountAPI myAccountAPI;
    private static MyAccountAPIService apiService;
    private RestAPIClient restAPIClient;
    private static final String TAG = "MyAccountAPIService";

    private MyAccountAPIService() {
        // The path ends in "/" because Retrofit requires a base URL with a trailing slash;
        // relative endpoint paths then resolve under v1.0 instead of replacing it.
        String MY_ACCOUNT_API_URL = getAPIHost() + "/api-gateway/myaccount/v1.0/";
        //Set up retrofit client with http interceptors
        restAPIClient = RestAPIClient.getInstance();
        // restAPIClient must be set before this line, as getMyAccountHTTPClient dereferences it
        // during initRetrofit.
        retrofit = initRetrofit(MY_ACCOUNT_API_URL);
        myAccountAPI = retrofit.create(MyAccountAPI.class);
    }

    private String getAPIHost() {
        return AppConfig.getInstance().apiHost;
    }

    /**
     * The first call builds the service and later calls return that same instance, so the client
     * and proxy are created only once.
     */
    public static MyAccountAPIService getInstance() {
        if (apiService == null) {
            apiService = new MyAccountAPIService();
        }
        return apiService;
    }

    private OkHttpClient getMyAccountHTTPClient() {

        // newBuilder copies the shared client's configuration without altering it. The cache
        // interceptor is a network interceptor and sees each real network response. The key
        // interceptor is an application interceptor and runs once per call.
        return restAPIClient.getCookie_TokenRefresh_ResponseCodeCheckHTTPClient().newBuilder()
                .addNetworkInterceptor(new ResponseCacheInterceptor())
                .addInterceptor(new AddMyAccountAPIKeysInterceptor()).build();
    }

    /**
     * Unlike the other two services, this version only returns the Retrofit and leaves the
     * assignment of the field to the constructor.
     */
    private Retrofit initRetrofit(String baseURL) {
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseURL);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(getMyAccountHTTPClient());
        return builder.build();
    }

    public MyAccountAPI getRestAPI() {
        return myAccountAPI;
    }

    /**
     * Returns a Retrofit Call rather than a Single, so nothing is sent until the caller executes
     * or enqueues it.
     */
    public Call<ResponseBody> downloadFile(String filePath) {
        return myAccountAPI.downloadFile(filePath);
    }


    /**
     * <h1>fetchFeatureToggleConfigFile</h1>
     * <p>
     * To get the Feature toggle configuration file.
     */
    public Single<InitialConfigResponseBody> fetchFeatureToggleConfigFile(boolean isForceRefresh) {

        // true yields "no-cache" and false yields null, and the same mapping appears in the
        // single-endpoint fetches below. The leading boolean is fixed per endpoint: true here,
        // false for payment eligibility, payment and billing history, bill summary, direct debit
        // info and removal, and both hardship calls.
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getInitialConfigFeatures(true, cacheControl);
    }

    /**
     * The JSONObject is sent as its JSON text in the request body, and securePin is used only when
     * isSecurePin selects the secure endpoint. A null params throws NullPointerException right
     * here, before any Single exists.
     */
    public Single<APIUpdatedServerResponse> doOnDemandPurchase(JSONObject params, boolean isSecurePin, int securePin) {
        final Single<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isSecurePin) {
            result = myAccountAPI.doSecureOnDemandPurchase(body, securePin);
        } else {
            result = myAccountAPI.doOnDemandPurchase(body);
        }

        // flatMap runs the check below only after the purchase call succeeds. An error from the
        // purchase skips the check and reaches the subscriber unchanged.
        return result.flatMap(this::onDemandPurchaseResponse);
    }

    /**
     * A null reply or an empty body is thrown, and flatMap turns that into an error of the
     * returned Single. Otherwise the on-demand list is refetched with force refresh, its content
     * is discarded, and a new response with body "SUCCESS" is emitted. Example: body "" fails at
     * once, while body "OK" leads to the refetch and then emits "SUCCESS". If the refetch fails,
     * the whole Single fails even though the purchase reply was non-empty.
     */
    private SingleSource<APIUpdatedServerResponse> onDemandPurchaseResponse(final APIUpdatedServerResponse APIUpdatedServerResponse) throws Exception {

        if (APIUpdatedServerResponse == null || TextUtils.isEmpty(APIUpdatedServerResponse.getBody())) {
            throw new Exception();
        }

        final Single<OnDemandMain> result = getMainEventsList(true);
        return result.map(new Function<OnDemandMain, APIUpdatedServerResponse>() {
            @Override
            public APIUpdatedServerResponse apply(OnDemandMain onDemandMain) throws Exception {
                APIUpdatedServerResponse apiResponse = new APIUpdatedServerResponse();
                apiResponse.setBody("SUCCESS");
                return apiResponse;
            }
        });
    }

    /**
     * Mirrors doOnDemandPurchase on the cancel endpoints and chooses the secure one only when
     * isSecurePin is true.
     */
    public Single<APIUpdatedServerResponse> doCancelOnDemandPurchase(JSONObject params, boolean isSecurePin, int securePin) {
        final Single<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isSecurePin) {
            result = myAccountAPI.doSecureOnDemandPurchaseCancel(body, securePin);
        } else {
            result = myAccountAPI.doOnDemandPurchaseCancel(body);
        }

        return result.flatMap(this::cancelOnDemandPurchaseResponse);
    }

    /**
     * Applies the same rule as the purchase path: a null or empty body becomes an error. Otherwise
     * the on-demand list is refetched with force refresh, and a fresh response with body "SUCCESS"
     * replaces the server's reply.
     */
    private SingleSource<APIUpdatedServerResponse> cancelOnDemandPurchaseResponse(final APIUpdatedServerResponse APIUpdatedServerResponse) throws Exception {

        if (APIUpdatedServerResponse == null || TextUtils.isEmpty(APIUpdatedServerResponse.getBody())) {
            throw new Exception();
        }

        final Single<OnDemandMain> result = getMainEventsList(true);
        return result.map(new Function<OnDemandMain, APIUpdatedServerResponse>() {
            @Override
            public APIUpdatedServerResponse apply(OnDemandMain onDemandMain) throws Exception {
                APIUpdatedServerResponse apiResponse = new APIUpdatedServerResponse();
                apiResponse.setBody("SUCCESS");
                return apiResponse;
            }
        });
    }

    public Single<BroadBandPackageMain> getBroadbandPacksDetails(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getCustomerBroadbandPackageDetails(true,cacheControl);
    }
    public Single<PhonePackageMain> getCustomerPhonePackage(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getCustomerPhonePackageDetails(true,cacheControl);
    }

    public Single<TVPackageMain> getTvPacksDetails(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getTvPacksDetails(true,cacheControl);
    }

    public Single<PaymentEligibilityResponse> getPaymentEligibility(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getPaymentEligibility(false,cacheControl);
    }

    public Single<SupportTileResponse> getSupportTileList(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getSupportTileList(true,cacheControl);
    }

    /**
     * The purchase and cancel paths call this with true, so after a change the list is requested
     * with "no-cache".
     */
    public Single<OnDemandMain> getMainEventsList(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getMainEventsList(true,cacheControl);
    }

    public Single<OnboardingResponse> getOnboardingContent(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getOnboardingContent(true,cacheControl);
    }

    public Single<HomeScreenContentResponse> getHomeTemplate(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHomeTemplate(true,cacheControl);
    }

    public Single<SettingsResponse> getSettingsScreenContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getSettingsScreenContent(true,cacheControl);
    }

    public Single<AppRatingPopupContentResponse> getAppRatingPopupContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getAppRatingPopupContent(true,cacheControl);
    }

    public Single<NetflixResponseBody> getNetflixToken(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getNetflixToken(true,cacheControl);
    }

    /**
     * Like validateBsb and downloadFile, this returns an unexecuted Call that the caller must
     * execute or enqueue.
     */
    public Call<SupportContact> getGarvotroContactNumber() {
        return myAccountAPI.getGarvotroContactNumber();
    }

    public Single<LoginContentResponse> getLoginContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getLoginContent(true,cacheControl);
    }


    public Single<DeviceRegistrationResponseBody> deRegisterDeviceFromPNDuringLogout(DeviceDeRegistrationRequest request) {

        return myAccountAPI.deRegisterDeviceFromPNDuringLogout(request);
    }

    public Single<DeviceRegistrationResponseBody> registerDeviceToken(DeviceRegistrationRequest request) {
        return myAccountAPI.registerDeviceToken(request);
    }

    public Single<STBUpgradePageContent> getSTBUpgradePageContent() {
        return myAccountAPI.getStbUpgradePageContent();
    }

    /**
     * Clearing is delegated to the shared RestAPIClient, since this service keeps no cache field
     * of its own.
     */
    public void removeCache() {
        restAPIClient.removeHTTPCache();
    }

    public Call<BSBResponse> validateBsb(String bsbCodeNumber) {
        return myAccountAPI.validateBsb(bsbCodeNumber);
    }

    public Single<DirectDebitInitVO> getDirectDebitInfo(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getDirectDebitInfo(false,cacheControl);
    }
    public Single<AccountSummaryVO> getBillSummaryToCheckOverDue(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getBillSummaryToCheckOverDue(false, cacheControl);
    }

    public Single<PaymentHistoryVO> getPaymentHistory(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getPaymentHistory(false, cacheControl);
    }

    public Single<BillingHistoryVO> getPaymentBillingHistory(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.getPaymentBillingHistory(false, cacheControl);
    }

    public Single<BillingNotificationsResponse> getBillingNotificationSettings(BillingNotificationSettingsPostRequest bodyRequest, boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        // Sends a request body but still passes a leading true and the cache-control value, like
        // the read-only fetches.
        return myAccountAPI.getBillingNotificationSettings(bodyRequest,true, cacheControl);
    }
    public Single<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(BillingNotificationSettingsUpdateRequest bodyRequest) {
        return myAccountAPI.updateBillingNotificationSettings(bodyRequest);
    }
    public Single<TimeSlotResponse> fetchAvailableTimeSlots(String orderId) {

        return myAccountAPI.fetchAvailableTimeSlots(orderId);
    }

    public Single<RescheduleAppointmentResponse> rescheduleAppointment(RescheduleAppointmentModel rescheduleAppointmentRequest) {
        return myAccountAPI.rescheduleAppointment(rescheduleAppointmentRequest);
    }

    public Single<ShopTileMenuResponse> getShopTileList(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getShopTileList(true,cacheControl);
    }

    public Single<TechAppointmentsResponse> getTechAppointments(boolean isForceRefresh) {
        // The flag is accepted but not passed on, so this request carries no cache-control value
        // from this method.
        return myAccountAPI.getTechAppointments();
    }

    public Single<HardshipEligibleResponse> getHardshipEligible(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHardShipEligible(false, cacheControl);
    }
    public Single<DirectDebitDialogContentResponse> getDirectDebitPopupContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getDirectDebitPopupContent(true, cacheControl);
    }

    /**
     * Sends the JSON text of params as the body and returns the server reply as it is, without the
     * empty-body check used for on-demand purchases.
     */
    public Single<APIUpdatedServerResponse> setUpDirectDebit(JSONObject params) {
        final Single<APIUpdatedServerResponse> result;
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        result = myAccountAPI.setUpDirectDebit(body);
        return result;
    }

    public Single<RemoveDirectDebitResponse> removeDirectDebitFeature(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;

        return myAccountAPI.removeDirectDebitFeature(false, cacheControl);
    }
    public Single<HardshipDialogRespnse> getHardshipDialog(boolean isForceRefresh) {

        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHardShipDialogContent(false, cacheControl);
    }

    /**
     * The secure endpoint is chosen and securePin is sent only when isEnterSecurePIN is true. Here
     * the PIN flag comes first, unlike in the purchase methods.
     */
    public Single<PaymentSuccessResponse> callOneOffPayment(boolean isEnterSecurePIN, int securePin, JSONObject params){
        final RequestBody body = RequestBody.create(MediaTypes.JSON, params.toString());
        if (isEnterSecurePIN) {
            return myAccountAPI.callOneOffPaymentSecure(body,securePin);
        } else {
            return myAccountAPI.callOneOffPayment(body);
        }

    }
    public Single<PaymentAndBillingPairVO> getPaymentAndBillingHistory(boolean isForceRefresh) {
        // Single.zip subscribes to both fetches with the same flag and emits one pair once both
        // succeed. If either fails, the result fails and the other is disposed. Example: payment
        // history succeeds but billing history errors, so no pair is emitted.
        return Single.zip(getPaymentHistory(isForceRefresh), getPaymentBillingHistory(isForceRefresh),
                (paymentHistory, billingHistory) -> new PaymentAndBillingPairVO(paymentHistory, billingHistory));

    }
    public Single<OverlayBannerResponse> getHomepageOverlayBannerContent(boolean isForceRefresh) {
        String cacheControl = isForceRefresh ? "no-cache" : null;
        return myAccountAPI.getHomepageOverlayBannerContent(true,cacheControl);
    }
    public Single<BroadbandPackageAndPhonePackagePair> getBroadbandAndPhonePackagePair(boolean isForceRefresh) {
        // Pairs the broadband and phone package fetches the same way: both get the flag's
        // cache-control mapping, and an error from either fails the pair.
        return Single.zip(getBroadbandPacksDetails(isForceRefresh), getCustomerPhonePackage(isForceRefresh),
                (broadbandPackage, phonePackage) -> new BroadbandPackageAndPhonePackagePair(broadbandPackage, phonePackage));
    }
}
