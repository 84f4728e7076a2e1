/*
 * Declares the account service calls: customer, account and service details, screen content,
 * billing, payments, direct debit, hardship, notifications, appointments and settings. Most reads
 * take two headers per call: a boolean sent as true or false under ApplyResponseCache, and a
 * Cache-Control value that Retrofit omits when null. Many writes PUT a prebuilt RequestBody sent
 * without conversion, so the caller sets its media type and bytes. Each call under secure/ adds an
 * integer sreqcode header to the same body as its plain twin. Single calls run on subscription;
 * the few Call returns are executed by the caller.
 */
package com.garvotro.epg.data.source.remote.api;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.auth.login.LoginContentResponse;
import com.garvotro.epg.model.billinghistory.BillingHistoryVO;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsPostRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateRequest;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationSettingsUpdateResponse;
import com.garvotro.epg.model.billingnotificationsettings.BillingNotificationsResponse;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;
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
import com.garvotro.epg.model.marketingpreferences.MarketingPrefBase;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettings;
import com.garvotro.epg.model.netflixbob.NetflixResponseBody;
import com.garvotro.epg.model.onboarding.OnboardingResponse;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payment.PaymentSuccessResponse;
import com.garvotro.epg.model.payment.eligibility.PaymentEligibilityResponse;
import com.garvotro.epg.model.payment.history.PaymentHistoryVO;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.model.settings.SettingsResponse;
import com.garvotro.epg.model.shop.shopbottomlistmodel.ShopTileMenuResponse;
import com.garvotro.epg.model.startup.InitialConfigResponseBody;
import com.garvotro.epg.model.stb.STBUpgradePageContent;
import com.garvotro.epg.model.stb.SetTopBox;
import com.garvotro.epg.model.support.SupportContact;
import com.garvotro.epg.model.support.SupportTileResponse;
import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.garvotro.epg.techappointments.data.RescheduleAppointmentModel;
import com.garvotro.epg.techappointments.data.RescheduleAppointmentResponse;
import com.garvotro.epg.techappointments.data.TechAppointmentsResponse;
import com.garvotro.epg.techappointments.data.TimeSlotResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Single;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface MyAccountAPI {
    /**
     * Header name for the integer code on the secure/ variants; Retrofit sends the int as its
     * decimal string.
     */
    public static final String HTTP_HEADER_PARAM_SECURE_REQ_CODE = "sreqcode";
    /**
     * No annotation here refers to this constant; the relative paths below resolve against
     * whatever base URL the client was built with.
     */
    public static final String API_ROOT_PATH = "/api-gateway/myaccount/v1.0";
    /**
     * Header name for the boolean flag sent by the header-pair reads; it is a custom header, not
     * part of standard HTTP caching.
     */
    public static final String HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE = "ApplyResponseCache";

    /**
     * Standard HTTP header name; each read passes its value per call rather than fixing it with a
     * static annotation.
     */
    public static final String HTTP_HEADER_PARAM_CACHE_CONTROL = "Cache-Control";
    /**
     * Passing this as the Cache-Control value asks caches to revalidate with the server before
     * reusing a stored response.
     */
    public static final String HTTP_HEADER_PARAM_NO_CACHE = "no-cache";


    //Customer Properties.
    @GET("customer/")
    Single<Customer> getCustomer(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                     @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);
    /**
     * Same header pair as getCustomer; the trailing slash in each path is sent exactly as written.
     */
    @GET("customer/account/")
    Single<CustomerAccountVO> getCustomerAccountDetails(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                            @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);
    /**
     * TV packs, set-top boxes, phone and broadband each follow the same header-pair convention
     * with their own result type.
     */
    @GET("customer/account/service/tv/packs/")
    Single<TVPackageMain> getTvPacksDetails(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);
    /**
     * Read side of the set-top box resource that updateSetTopBox writes with PUT at the same path.
     */
    @GET("customer/account/service/tv/setTopBoxes/")
    Single<SetTopBox> getCustomerSetTopBoxes(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                 @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);
    @GET("customer/account/service/phone/")
    Single<PhonePackageMain> getCustomerPhonePackageDetails(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);
    @GET("customer/account/service/broadband/")
    Single<BroadBandPackageMain> getCustomerBroadbandPackageDetails(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                        @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * Unlike the RequestBody writes, this typed settings object is serialized by the configured
     * converter; callMarketingPreferences reads the same customer/settings/ path.
     */
    @PUT("customer/settings/")
    Single<APIUpdatedServerResponse> updateMarketingPreferences(@Body MarketingPrefSettings updatedPreferences);


    /**
     * The RequestBody goes out byte for byte with its own content type, so the caller builds the
     * exact payload.
     */
    @PUT("customer/account/")
    Single<APIUpdatedServerResponse> updateCustomerAccountDetails(@Body RequestBody requestBody);

    /**
     * Same payload as the plain account update, sent to the secure/ path; a primitive int cannot
     * be null, so the sreqcode header is always present.
     */
    @PUT("secure/customer/account/")
    Single<APIUpdatedServerResponse> updateCustomerAccountDetailsSecure(@Body RequestBody requestBody, @Header(HTTP_HEADER_PARAM_SECURE_REQ_CODE) int codeId);

    /**
     * Raw-body write to the path getCustomerSetTopBoxes reads.
     */
    @PUT("customer/account/service/tv/setTopBoxes/")
    Single<APIUpdatedServerResponse> updateSetTopBox(@Body RequestBody requestBody);


    /**
     * Purchase and cancel are separate PUT paths; the body decides what is bought or cancelled.
     */
    @PUT("customer/account/purchase/onDemand/")
    Single<APIUpdatedServerResponse> doOnDemandPurchase(@Body RequestBody requestBody);

    @PUT("customer/account/purchase/onDemand/cancel/")
    Single<APIUpdatedServerResponse> doOnDemandPurchaseCancel(@Body RequestBody requestBody);

    /**
     * Secure twin of doOnDemandPurchase: identical body plus the sreqcode header.
     */
    @PUT("secure/customer/account/purchase/onDemand/")
    Single<APIUpdatedServerResponse> doSecureOnDemandPurchase(@Body RequestBody requestBody, @Header(HTTP_HEADER_PARAM_SECURE_REQ_CODE) int codeId);

    /**
     * Secure twin of doOnDemandPurchaseCancel, built the same way.
     */
    @PUT("secure/customer/account/purchase/onDemand/cancel/")
    Single<APIUpdatedServerResponse> doSecureOnDemandPurchaseCancel(@Body RequestBody requestBody, @Header(HTTP_HEADER_PARAM_SECURE_REQ_CODE) int codeId);


    /**
     * A primitive boolean cannot be null, so the ApplyResponseCache header is sent even when
     * false, while a null Cache-Control is left out.
     */
    @GET("content/initConfig/")
    Single<InitialConfigResponseBody> getInitialConfigFeatures(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                   @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Login, onboarding, settings, shop, support and homepage content are each a separate content
     * path read with the same header pair.
     */
    @GET("content/loginContent/")
    Single<LoginContentResponse> getLoginContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                     @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("content/onBoardingContent/")
    Single<OnboardingResponse> getOnboardingContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                        @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("content/settingsContent/")
    Single<SettingsResponse> getSettingsScreenContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                          @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("content/shop/")
    Single<ShopTileMenuResponse> getShopTileList(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                     @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("content/support/")
    Single<SupportTileResponse> getSupportTileList(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                       @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("content/homepage/")
    Single<HomeScreenContentResponse> getHomeTemplate(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                          @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * Overlay banner content is fetched apart from the homepage template, so each can be cached or
     * refreshed on its own.
     */
    @GET("content/overlayBanner/")
    Single<OverlayBannerResponse> getHomepageOverlayBannerContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                      @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Reads the user profile under customer/, returned as CustomerType.
     */
    @GET("customer/userProfile/")
    Single<CustomerType> getCustomerUserProfile(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                    @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * A POST that reads: the body selects which settings come back and the header pair travels
     * with it; updateBillingNotificationSettings PUTs to the same path.
     */
    @POST("customer/pushnotification/settings/")
    Single<BillingNotificationsResponse> getBillingNotificationSettings(@Body BillingNotificationSettingsPostRequest postRequest,
                                                                            @Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                            @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Billing history and payment history are separate paths with separate result types.
     */
    @GET("customer/account/payment/billing/history/")
    Single<BillingHistoryVO> getPaymentBillingHistory(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                          @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    @GET("customer/account/payment/history/")
    Single<PaymentHistoryVO> getPaymentHistory(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                   @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * One-off payment sent as a raw body; callOneOffPaymentSecure is the coded variant.
     */
    @PUT("customer/account/payment/oneOffPayment")
    Single<PaymentSuccessResponse> callOneOffPayment(@Body RequestBody requestBody);

    /**
     * Same body as callOneOffPayment, with the sreqcode header added on the secure/ path.
     */
    @PUT("secure/customer/account/payment/oneOffPayment")
    Single<PaymentSuccessResponse> callOneOffPaymentSecure(@Body RequestBody requestBody, @Header(HTTP_HEADER_PARAM_SECURE_REQ_CODE) int codeId);

    /**
     * The request is a plain GET of the account summary with the header pair; how the result is
     * judged is left to the caller.
     */
    @GET("customer/account/summary/")
    Single<AccountSummaryVO> getBillSummaryToCheckOverDue(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                              @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Read side of the direct debit resource that setUpDirectDebit writes with PUT at the same
     * path.
     */
    @GET("customer/account/payment/directDebit/")
    Single<DirectDebitInitVO> getDirectDebitInfo(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                     @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Fetches the account's own id, returned in CustomerAccountGarvotroId.
     */
    @GET("customer/account/id/")
    Single<CustomerAccountGarvotroId> getGarvotroAccountId(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                           @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Dialog text for direct debit removal comes from a content path, separate from the removal
     * call itself.
     */
    @GET("content/removeDirectDebitPopupContent/")
    Single<DirectDebitDialogContentResponse> getDirectDebitPopupContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                            @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Issued as a GET with the header pair, so the caller's Cache-Control value applies here as it
     * does to the reads.
     */
    @GET("customer/account/payment/removeDirectDebit/")
    Single<RemoveDirectDebitResponse> removeDirectDebitFeature(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                                   @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Raw-body PUT; the caller supplies the full direct debit payload and its content type.
     */
    @PUT("customer/account/payment/directDebit/")
    Single<APIUpdatedServerResponse> setUpDirectDebit(@Body RequestBody requestBody);


    @GET("content/appRating/")
    Single<AppRatingPopupContentResponse> getAppRatingPopupContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache, @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * Eligibility, hardship eligibility and hardship dialog content are all header-pair GETs with
     * their own result types.
     */
    @GET("customer/account/payment/paymentEligibility/")
    Single<PaymentEligibilityResponse> getPaymentEligibility(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache, @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    @GET("customer/hardship/eligible/")
    Single<HardshipEligibleResponse> getHardShipEligible(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache, @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * This path has no trailing slash, unlike most content paths; Retrofit sends it exactly as
     * written.
     */
    @GET("content/hardshipDialogContent")
    Single<HardshipDialogRespnse> getHardShipDialogContent(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache, @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);


    /**
     * The final path segment is fixed; no caller value is inserted.
     */
    @GET("onDemand/payPerView/ME")
    Single<OnDemandMain> getMainEventsList(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                               @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * Token read under customer/, using the same header pair as the other reads.
     */
    @GET("customer/netflixservices/token/")
    public Single<NetflixResponseBody> getNetflixToken(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                           @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * Registration and deregistration are separate POST paths, each with its own typed request but
     * a shared response type.
     */
    @POST("customer/pushnotification/deviceRegistration/")
    Single<DeviceRegistrationResponseBody> registerDeviceToken(@Body DeviceRegistrationRequest requestBody);

    @POST("customer/pushnotification/deviceDeRegistration/")
    Single<DeviceRegistrationResponseBody> deRegisterDeviceFromPNDuringLogout(@Body DeviceDeRegistrationRequest requestBody);

    /**
     * Typed body serialized by the converter, unlike the raw-body writes.
     */
    @PUT("customer/pushnotification/settings/")
    Single<BillingNotificationSettingsUpdateResponse> updateBillingNotificationSettings(@Body BillingNotificationSettingsUpdateRequest requestBody);

    /**
     * Takes no header parameters, so neither ApplyResponseCache nor a per-call Cache-Control is
     * sent.
     */
    @GET("customer/appointments/")
    Single<TechAppointmentsResponse> getTechAppointments();

    /**
     * The order id is percent-encoded into one path segment; Retrofit rejects a null value.
     */
    @GET("customer/availableTimeslots/{orderId}")
    Single<TimeSlotResponse> fetchAvailableTimeSlots(@Path("orderId") String orderId);

    /**
     * PUT on the same path that getTechAppointments reads.
     */
    @PUT("customer/appointments/")
    Single<RescheduleAppointmentResponse> rescheduleAppointment(@Body RescheduleAppointmentModel requestBody);

    /**
     * The leading slash resolves from the host root, dropping any path in the base URL; a Call
     * runs once, so repeating it needs a clone.
     */
    @GET("/content/dam/example/myexample/scripts/exampleContact.json")
    Call<SupportContact> getGarvotroContactNumber();

    /**
     * Read side of the customer/settings/ path that updateMarketingPreferences writes.
     */
    @GET("customer/settings/")
    Single<MarketingPrefBase> callMarketingPreferences(@Header(HTTP_HEADER_PARAM_APPLY_RESPONSE_CACHE) boolean applyResponseCache,
                                                           @Header(HTTP_HEADER_PARAM_CACHE_CONTROL) String cacheControl);

    /**
     * Takes no header parameters, unlike the other content reads.
     */
    @GET("content/aemContent/stbUpgradePage/")
    Single<STBUpgradePageContent> getStbUpgradePageContent();

    /**
     * The value is percent-encoded into one path segment, so separators in it cannot add segments;
     * a null value is rejected.
     */
    @GET("customer/account/payment/bsb/{bsb_number}")
    Call<BSBResponse> validateBsb(@Path("bsb_number") String bsb);

    /**
     * An absolute URL replaces the base URL; the body is an open stream the caller must read and
     * close.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
