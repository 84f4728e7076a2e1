package com.garvotro.epg.data.source.remote.service;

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

import p8.p_2;
import p8.r_2;

import util.StringUtils;

import config.AppConfig;

import constants.CookieNames;

import ta.b0_2;
import ta.c0_2;

import ua.g_2;

public class AuthenticationAPIService {
    private static AuthenticationAPIService apiService;

    private static final String TAG = "AuthenticationAPIService";
    private c0_2 retrofit = null;
    private AUTHAPI authapi;
    private RestAPIClient restAPIClient;
    private SharedPreferencesRepository sharedPreferencesRepository;
    private CustomerRepository customerRepository;
    private Map<String, String> logiOptions;

    private AuthenticationAPIService(CustomerRepository customerRepository,
                                     SharedPreferencesRepository sharedPreferencesRepository){
        if(customerRepository == null){
            throw new NullPointerException("customerRepository cannot be null");
        }
        if(sharedPreferencesRepository == null){
            throw new NullPointerException("sharedPreferencesRepository cannot be null");
        }
        this.customerRepository = customerRepository;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        // The host is read only during construction. These URLs and the base URL stay fixed for
        // the singleton's life even if AppConfig's host changes later.
        String baseUrl = getAPIHost() + "/";
        restAPIClient = RestAPIClient.getInstance();
        retrofit = buildRetrofit(baseUrl);
        authapi = retrofit.b(AUTHAPI.class);
        // These options are built once and sent unchanged with every login.
        logiOptions = new HashMap<>();
        logiOptions.put("realm","Mobile");
        logiOptions.put("gotoFail", getAPIHost() + "/got/app_login_whitebg.html?error=fail");
        logiOptions.put("goto", getAPIHost() + "/got/my-account/my-package.html");

    }

    private c0_2 buildRetrofit(String baseUrl) {
        c0_2.b_2 builder = new c0_2.b_2();
        builder.c(baseUrl);
        builder.b(va.a_2.c());
        builder.a(new g_2());
        builder.e(getAuthHTTPClient());
        return builder.d();
    }

    private String getAPIHost(){
        return AppConfig.getInstance().host;
    }

    private OkHttpClient getAuthHTTPClient() {
        // A new client is derived here with the cookie interceptor added. The shared base client
        // is left without it.
        return restAPIClient.getBaseHTTPClient().newBuilder()
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();
    }

    public static AuthenticationAPIService getInstance (
            CustomerRepository customerRepository,
            SharedPreferencesRepository sharedPreferencesRepository){
        // Only the first call builds the instance. Repositories passed on later calls are ignored,
        // and the null checks run only that first time.
        if(apiService == null){
            apiService = new AuthenticationAPIService(customerRepository, sharedPreferencesRepository);
        }
        return apiService;
    }

    private boolean isValidCookieReceived(b0_2<Void> loginResult) {
        boolean isValidated = false;
        Headers headers = loginResult.a.headers();
        if (headers != null){
            // Any Set-Cookie header containing either cookie name, as a case-sensitive substring,
            // is enough to pass. Matching both is not required.
            if(headers.get("Set-Cookie") != null && !headers.get("Set-Cookie").isEmpty()){
                List<String> setCookie = headers.values("Set-Cookie");
                for (int i = 0; i < setCookie.size(); i++) {
                    if (setCookie.get(i).contains(CookieNames.AUTH_COOKIE)) {
                        isValidated = true;
                    }
                    if (setCookie.get(i).contains("DProPCookie")) {
                        isValidated = true;
                    }
                }
            }
        }
        return isValidated;
    }

    public p_2<Boolean> doLogin(String userName, String password){
        return new b9.e_2<>(authapi.doLogin(userName, password, "y", "", logiOptions),
                loginResult -> validateLogin(loginResult));
    }

    // A successful login answers with a redirect that sets the session cookies.
    private r_2 validateLogin(b0_2<Void> loginResult) throws Exception {
        // Only a 302 counts as success. A 200, another redirect code or an error status all fall
        // through to the exception.
        if(loginResult.a.code() == HttpURLConnection.HTTP_MOVED_TEMP &&
                isValidCookieReceived(loginResult)){
            // A 302 with the right header names is not enough: both session cookie values must
            // also be non-empty in Session, or the login is rejected.
            if(!StringUtils.isEmpty(Session.getDpropCookie())
                    && !StringUtils.isEmpty(Session.getIPlanetDirectoryProCookie())){
                return p_2.e(Boolean.TRUE);
            }
        }

        throw new Exception("Invalid Login Details");
    }

    public p_2<CustomerDetails> doLoginWithCustomerInfo(String userName, String password){
        p_2<Boolean> login = doLogin(userName, password);
        return new b9.e_2<>(login, loginResult -> validateCustomerLogin(loginResult));
    }

    private r_2 validateCustomerLogin(Boolean loginResult) throws Exception {
        if(loginResult){
            return customerRepository.getCustomerFullDetails(true);
        }else{
            throw new Exception("Invalid Login with customer data");
        }
    }

    public p8.a_2 doLogout() {
        // Cache and stored customer data are cleared when this is called, whatever the server
        // logout later returns.
        removeCache();
        sharedPreferencesRepository.deleteCustomerPrefData();
        return authapi.doLogout(true);
    }

    private void removeCache() {
        restAPIClient.removeHTTPCache();
    }


}
