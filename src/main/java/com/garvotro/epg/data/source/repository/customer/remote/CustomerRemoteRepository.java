/*
 * Declares network fetches and one update for customer data, each returning an RxJava Single. The
 * fetch methods take a force-refresh flag, while updateCustomerDetails takes a login-mode flag, an
 * index and a JSON payload.
 */
package com.garvotro.epg.data.source.repository.customer.remote;

import com.garvotro.epg.data.source.repository.customer.CustomerDetails;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import org.json.JSONObject;

import io.reactivex.Single;

public interface CustomerRemoteRepository {
    Single<CustomerAccountVO> getCustomerAccountDetails(boolean isForceRefresh);

    Single<Customer> getCustomer(boolean isForceRefresh);

    Single<CustomerAccountGarvotroId> getGarvotroAccountId(boolean isForceRefresh);

    Single<CustomerDetails> getCustomerFullDetails(boolean puideviceSupported);

    Single<CustomerType> getCustomerUserProfile(boolean isForceRefresh);

    /**
     * In the implementation below, selectedIndex is sent only when isLocalLoginMode is true.
     */
    Single<APIUpdatedServerResponse> updateCustomerDetails(boolean isLocalLoginMode, int selectedIndex, JSONObject json);

}
