package com.garvotro.epg.data.source.repository.customer.remote;

import com.garvotro.epg.data.source.repository.customer.CustomerDetails;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import org.json.JSONObject;

import p8.p_2;

/**
 * Fetch and update calls for the customer account. The boolean on each fetch decides whether
 * "no-cache" is passed to the API.
 */
public interface CustomerRemoteRepository {
    p_2<CustomerAccountVO> getCustomerAccountDetails(boolean useCache);

    p_2<Customer> getCustomer(boolean isLocalLoginMode);

    p_2<CustomerAccountGarvotroId> getGarvotroAccountId(boolean isLocalLoginMode);

    p_2<CustomerDetails> getCustomerFullDetails(boolean puideviceSupported);

    p_2<CustomerType> getCustomerUserProfile(boolean useCache);

    p_2<APIUpdatedServerResponse> updateCustomerDetails(boolean isLocalLoginMode, int selectedIndex, JSONObject json);

}
