/*
 * Declares the customer read and update operations as RxJava Singles, each of which emits one
 * value or one error. CustomerRepositoryImpl passes the boolean of each read to its remote source,
 * under the name isBaseRequest.
 */
package com.garvotro.epg.data.source.repository.customer;

import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

import org.json.JSONObject;

import io.reactivex.Single;

/**
 * Interface is used to provide all types of Customer details
 */

public interface CustomerRepository {

    Single<CustomerAccountVO> getCustomerAccountDetails(boolean refreshData);

    /**
     * Same value as getCustomerAccountDetails, but the shown implementation also stores it in the
     * local repository before emitting it.
     */
    Single<CustomerAccountVO> getCustomerAccountDetailsAndSave(boolean refreshData);

    Single<CustomerType> getCustomerUserProfile(boolean refreshData);

    Single<CustomerAccountGarvotroId> getGarvotroAccountId(boolean refreshData);

    Single<Customer> getCustomer(boolean refreshData);

    /**
     * Combines the four reads above into one CustomerDetails, so it fails when any one of them
     * fails.
     */
    Single<CustomerDetails> getCustomerFullDetails(boolean refreshData);

    /**
     * In CustomerRepositoryImpl, a successful update is followed by a fresh account-details read,
     * and the result is a new "SUCCESS" response.
     */
    Single<APIUpdatedServerResponse> updateCustomerDetails(boolean isCombo,
                                                        int updatedFieldType,
                                                        JSONObject requestParmams);
}
