/*
 * Fetches a bootstrap JSON document from a caller-supplied URL as a Call parsed into Bootstrap.
 */
package com.garvotro.epg.data.source.remote.api;

import com.garvotro.epg.model.startup.Bootstrap;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Version check APIs.
 */

public interface VersionCheckAPI {

    @GET
    Call<Bootstrap> downloadBootStrapJsonFile(@Url String fileUrl);

}
