package com.garvotro.epg.data.source.repository.customer;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import org.json.JSONObject;

import p8.p_2;

/**
 * Interface is used to provide all types of Customer details
 */

public interface CustomerRepository {

    /**
     * CustomerRepositoryImpl hands each boolean flag to its remote store; of the single-item
     * getters, only getCustomerAccountDetailsAndSave also writes the result to local storage.
     */
    p_2<CustomerAccountVO> getCustomerAccountDetails(boolean refreshData);

    p_2<CustomerAccountVO> getCustomerAccountDetailsAndSave(boolean refreshData);

    p_2<CustomerType> getCustomerUserProfile(boolean refreshData);

    p_2<CustomerAccountGarvotroId> getGarvotroAccountId(boolean refreshData);

    p_2<Customer> getCustomer(boolean refreshData);

    p_2<CustomerDetails> getCustomerFullDetails(boolean refreshData);

    /**
     * CustomerRepositoryImpl passes updatedFieldType and requestParmams unchanged to the remote
     * store, then re-fetches account details.
     */
    p_2<APIUpdatedServerResponse> updateCustomerDetails(boolean isCombo,
                                                        int updatedFieldType,
                                                        JSONObject requestParmams);
}
