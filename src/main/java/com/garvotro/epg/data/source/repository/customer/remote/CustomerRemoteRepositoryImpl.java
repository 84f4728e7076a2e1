/*
 * Implements the customer remote repository by delegating each call to the REST interface taken
 * from MyAccountAPIService in the constructor. Fetches pass true as the first argument and turn
 * the force-refresh flag into the string "no-cache" or null. The update serializes a JSONObject
 * into a JSON request body and picks an endpoint by login mode.
 */
package com.garvotro.epg.data.source.repository.customer.remote;

import com.garvotro.epg.data.source.remote.api.MyAccountAPI;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.data.source.repository.customer.CustomerDetails;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import okhttp3.RequestBody;

import org.json.JSONObject;

import http.MediaTypes;

import io.reactivex.Single;

public class CustomerRemoteRepositoryImpl implements CustomerRemoteRepository {

    private static final String TAG = CustomerRemoteRepositoryImpl.class.getSimpleName();

    private MyAccountAPIService apiService;
    private MyAccountAPI myAccountRestAPI;

    public CustomerRemoteRepositoryImpl(MyAccountAPIService apiService) {
        this.apiService = apiService;
        // Looked up once here and reused by every call below.
        myAccountRestAPI = apiService.getRestAPI();
    }

    @Override
    public Single<Customer> getCustomer(boolean isForceRefresh) {
        // When isForceRefresh is false, null is passed rather than an empty string.
        return myAccountRestAPI.getCustomer(true, isForceRefresh ? "no-cache" : null);
    }

    @Override
    public Single<CustomerAccountVO> getCustomerAccountDetails(boolean isForceRefresh) {
        return myAccountRestAPI.getCustomerAccountDetails(true, isForceRefresh ? "no-cache" : null);
    }

    @Override
    public Single<CustomerDetails> getCustomerFullDetails(boolean isDeviceProfileSupported) {
        return null;
    }

    @Override
    public Single<CustomerType> getCustomerUserProfile(boolean isForceRefresh) {
        // As with the other fetches, true passes "no-cache".
        return myAccountRestAPI.getCustomerUserProfile(true, isForceRefresh ? "no-cache" : null);
    }

    @Override
    public Single<CustomerAccountGarvotroId> getGarvotroAccountId(boolean isForceRefresh) {
        // As with the others, true passes "no-cache".
        return myAccountRestAPI.getGarvotroAccountId(true, isForceRefresh ? "no-cache" : null);
    }

    @Override
    public Single<APIUpdatedServerResponse> updateCustomerDetails(boolean isLocalLoginMode, int selectedIndex, JSONObject json) {
        // json must be non-null; its toString() text becomes the body, sent with the JSON media
        // type.
        RequestBody body = RequestBody.create(MediaTypes.JSON, json.toString());
        // In local login mode the secure endpoint also receives selectedIndex; otherwise
        // selectedIndex is not sent.
        if (isLocalLoginMode) {
            return myAccountRestAPI.updateCustomerAccountDetailsSecure(body, selectedIndex);
        } else {
            return myAccountRestAPI.updateCustomerAccountDetails(body);
        }

    }
}
