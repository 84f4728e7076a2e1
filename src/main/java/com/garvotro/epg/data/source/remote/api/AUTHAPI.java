/*
 * Declares Retrofit form POSTs for logging out and logging in. Login returns a bodiless Response,
 * so callers read only status and headers; the caller's map adds query parameters.
 */
package com.garvotro.epg.data.source.remote.api;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AUTHAPI {

    static final String DAUI_LOGIN_ROOT_PATH = "/got/my-account/my-package.html";
    static final String DAUI_LOGIN_ERROR_ROOT_PATH = "/got/example_login_whitebg.html?error=fail";

    @Headers({"Cache-Control: no-cache"})
    @FormUrlEncoded
    @POST("distauth/UI/Logout")
    Completable doLogout(@Field("logout") boolean logout);

    /**
     * Null form fields are left out of the body; the map may not hold null keys or values.
     */
    @FormUrlEncoded
    @POST("distauth/UI/Login")
    Single<Response<Void>> doLogin(@Field("username") String username, @Field("password") String password,
                                     @Field("rememberme") String rememberme, @Field("answer") String answer, @QueryMap Map<String, String> options);



}
