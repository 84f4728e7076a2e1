/*
 * Declares the write side of customer local storage: four methods that each take one fetched
 * customer model (profile, account details, account id or type) and persist it, returning nothing.
 */
package com.garvotro.epg.data.source.repository.customer.local;

import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

public interface CustomerLocalRepository {
    void saveCustomer(Customer customer);

    void saveCustomerAccountDetails(CustomerAccountVO customerAccountVO);

    void saveCustomerAccountGarvotroId(CustomerAccountGarvotroId customerAccountGarvotroId);

    void saveCustomerType(CustomerType customerType);
}
