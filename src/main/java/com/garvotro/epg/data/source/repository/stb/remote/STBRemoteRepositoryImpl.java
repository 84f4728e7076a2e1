/*
 * Serves set top box data from the MyAccountAPI REST interface taken from the given service. An
 * update posts the JSON and checks that the reply has a body. It then forces an uncached reload of
 * the boxes and emits a fresh response whose body is "updated".
 */
package com.garvotro.epg.data.source.repository.stb.remote;

import android.text.TextUtils;

import com.garvotro.epg.data.source.remote.api.MyAccountAPI;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.stb.STBRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.stb.SetTopBox;

import io.reactivex.functions.Function;

import http.MediaTypes;

import okhttp3.RequestBody;


import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class STBRemoteRepositoryImpl implements STBRepository {

  private static final String TAG = "STBRemoteRepositoryImpl";
  private MyAccountAPI myAccountRestAPI;
  private MyAccountAPIService apiService;

  public STBRemoteRepositoryImpl(MyAccountAPIService apiService) {
    this.apiService = apiService;
    this.myAccountRestAPI = apiService.getRestAPI();
  }

  @Override
  public Single<SetTopBox> getCustomerSetTopBoxes(boolean isReloadRequired) {

    // Null means no Cache-Control value is passed to the API call.
    String cacheControl = null;
    if (isReloadRequired) {
      // force a network reload, bypassing the cache
      cacheControl = "no-cache";
    }

    return myAccountRestAPI.getCustomerSetTopBoxes(true, cacheControl);
  }

  @Override
  public Single<APIUpdatedServerResponse> updateSetTopBox(JSONObject jsonObject) {
    // A null jsonObject throws here, before any request is built.
    RequestBody mSTBDetailJson = RequestBody.create(MediaTypes.JSON, jsonObject.toString());
    Single<APIUpdatedServerResponse> updateResponse =
        myAccountRestAPI.updateSetTopBox(mSTBDetailJson);
    // flatMap delays the result until both the update and the reload succeed; an error from either
    // ends the Single with that error.
    return updateResponse.flatMap(this::runUpdateSetTopBox);
  }

  // After a successful update, reloads the set top boxes and reports "updated".
  private SingleSource<APIUpdatedServerResponse> runUpdateSetTopBox(
      APIUpdatedServerResponse response) throws Exception {
    // A missing or empty body counts as failure; the thrown Exception becomes the Single's error
    // and no reload is started.
    if (response == null || TextUtils.isEmpty(response.getBody())) {
      throw new Exception();
    }
    // The reloaded boxes are discarded, and the server's update body is not passed on.
    return getCustomerSetTopBoxes(true).map(
        new Function<SetTopBox, APIUpdatedServerResponse>() {
          @Override
          public APIUpdatedServerResponse apply(SetTopBox updatedSTBS) throws Exception {
            APIUpdatedServerResponse updatedServerResponse = new APIUpdatedServerResponse();
            updatedServerResponse.setBody("updated");
            return updatedServerResponse;
          }
        });
  }
}
