/*
 * Logs a user in and out against the configured app host through one lazily created shared
 * instance. The constructor builds a Retrofit client whose HTTP client is derived from
 * RestAPIClient's base client plus a ReceivedCookiesInterceptor. doLogin sends the credentials
 * with fixed redirect options, then validateLogin turns the raw response into TRUE or an error.
 * doLoginWithCustomerInfo chains that result into a full customer-details fetch. doLogout clears
 * local cache and stored customer data before handing back the server logout call.
 */
package com.garvotro.epg.data.source.remote.service;

import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.Completable;
import com.garvotro.epg.data.source.remote.api.AUTHAPI;
import com.garvotro.epg.data.source.remote.network.ReceivedCookiesInterceptor;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.data.source.remote.network.Session;
import com.garvotro.epg.data.source.repository.customer.CustomerDetails;
import com.garvotro.epg.data.source.repository.customer.CustomerRepository;
import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepository;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import org.apache.commons.lang3.StringUtils;

import config.AppConfig;


import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class AuthenticationAPIService {
    private static AuthenticationAPIService apiService;

    private static final String TAG = "AuthenticationAPIService";
    private Retrofit retrofit = null;
    private AUTHAPI authapi;
    private RestAPIClient restAPIClient;
    private SharedPreferencesRepository sharedPreferencesRepository;
    private CustomerRepository customerRepository;
    private Map<String, String> logiOptions;

    private AuthenticationAPIService(CustomerRepository customerRepository,
                                     SharedPreferencesRepository sharedPreferencesRepository){
        // Both repositories are checked here because the instance is created once and kept, so a
        // null would otherwise surface only on a later login or logout.
        if(customerRepository == null){
            throw new NullPointerException("customerRepository cannot be null");
        }
        if(sharedPreferencesRepository == null){
            throw new NullPointerException("sharedPreferencesRepository cannot be null");
        }
        this.customerRepository = customerRepository;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        String baseUrl = getAPIHost() + "/";
        // restAPIClient must be assigned before buildRetrofit, because getAuthHTTPClient reads it
        // to derive the HTTP client.
        restAPIClient = RestAPIClient.getInstance();
        retrofit = buildRetrofit(baseUrl);
        authapi = retrofit.create(AUTHAPI.class);
        // These options go out unchanged with every login request, and both redirect targets are
        // absolute URLs built from the same host as the base URL.
        logiOptions = new HashMap<>();
        logiOptions.put("realm","Mobile");
        logiOptions.put("gotoFail", getAPIHost() + "/got/app_login_whitebg.html?error=fail");
        logiOptions.put("goto", getAPIHost() + "/got/my-account/my-package.html");

    }

    private Retrofit buildRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(getAuthHTTPClient());
        return builder.build();
    }

    private String getAPIHost(){
        return AppConfig.getInstance().host;
    }

    private OkHttpClient getAuthHTTPClient() {
        // newBuilder keeps the base client's existing settings and only adds the cookie
        // interceptor, so the base client is left as it was.
        return restAPIClient.getBaseHTTPClient().newBuilder()
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();
    }

    /**
     * Only the first call's repositories are used; later calls return the existing instance and
     * ignore their arguments.
     */
    public static AuthenticationAPIService getInstance (
            CustomerRepository customerRepository,
            SharedPreferencesRepository sharedPreferencesRepository){
        if(apiService == null){
            apiService = new AuthenticationAPIService(customerRepository, sharedPreferencesRepository);
        }
        return apiService;
    }

    /**
     * Returns true if any Set-Cookie value contains either token name, so one matching cookie is
     * enough. For example, a response whose only cookie carries the dprop token still counts as
     * valid.
     */
    private boolean isValidCookieReceived(Response<Void> loginResult) {
        boolean isValidated = false;
        Headers headers = loginResult.raw().headers();
        if (headers != null){
            if(headers.get("Set-Cookie") != null && !headers.get("Set-Cookie").isEmpty()){
                List<String> setCookie = headers.values("Set-Cookie");
                for (int i = 0; i < setCookie.size(); i++) {
                    if (setCookie.get(i).contains(com.garvotro.epg.constant.AppConfig.COOKIE_IPLANETDIRECTORY_PRO_TOKEN_NAME)) {
                        isValidated = true;
                    }
                    if (setCookie.get(i).contains(com.garvotro.epg.constant.AppConfig.COOKIE_DPROP_TOKEN_NAME)) {
                        isValidated = true;
                    }
                }
            }
        }
        return isValidated;
    }

    public Single<Boolean> doLogin(String userName, String password){
        // An exception thrown by validateLogin inside flatMap reaches subscribers as onError, so
        // this Single emits only TRUE or an error.
        return authapi.doLogin(userName, password, "y", "", logiOptions)
                .flatMap(loginResult -> validateLogin(loginResult));
    }

    // A successful login answers with a redirect that sets the session cookies.
    private SingleSource<Boolean> validateLogin(Response<Void> loginResult) throws Exception {
        // A failed login can still return cookies, so three checks must all pass: a 302 status, a
        // matching Set-Cookie header, and non-empty values for both cookies in Session. A 200
        // response with cookies, or a 302 with only one Session cookie set, falls through to the
        // exception.
        if(loginResult.raw().code() == HttpURLConnection.HTTP_MOVED_TEMP &&
                isValidCookieReceived(loginResult)){
            if(!StringUtils.isEmpty(Session.getDpropCookie())
                    && !StringUtils.isEmpty(Session.getIPlanetDirectoryProCookie())){
                return Single.just(Boolean.TRUE);
            }
        }

        throw new Exception("Invalid Login Details");
    }

    public Single<CustomerDetails> doLoginWithCustomerInfo(String userName, String password){
        Single<Boolean> login = doLogin(userName, password);
        return login.flatMap(loginResult -> validateCustomerLogin(loginResult));
    }

    private SingleSource<CustomerDetails> validateCustomerLogin(Boolean loginResult) throws Exception {
        // A false result becomes an error here, so getCustomerFullDetails is only reached after a
        // successful login.
        if(loginResult){
            return customerRepository.getCustomerFullDetails(true);
        }else{
            throw new Exception("Invalid Login with customer data");
        }
    }

    public Completable doLogout() {
        // The cache and stored customer data are cleared as soon as doLogout is called, before the
        // returned Completable is subscribed, so they are gone even if the server logout fails or
        // never runs.
        removeCache();
        sharedPreferencesRepository.deleteCustomerPrefData();
        return authapi.doLogout(true);
    }

    private void removeCache() {
        restAPIClient.removeHTTPCache();
    }


}
