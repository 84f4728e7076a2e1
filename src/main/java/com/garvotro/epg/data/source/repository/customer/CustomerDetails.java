/*
 * Holds the four customer values that CustomerRepositoryImpl gathers, plus an error flag. The four
 * values can only be set through Builder, because the constructor and their setters are private.
 * Only errorOccurred can still be changed after the object is built. A Builder collects values
 * through chained calls, and build() copies them into a new instance.
 */
package com.garvotro.epg.data.source.repository.customer;

import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customer.CustomerAccountVO;
import com.garvotro.epg.model.customer.CustomerType;

/**
 * The class is responsible for holding the customer details.
 */
public class CustomerDetails {

    private CustomerAccountVO customerAccountVO;
    private CustomerType customerType;
    private CustomerAccountGarvotroId customerAccountGarvotroId;
    private Customer customer;

    /**
     * The Builder never sets this flag, so every built instance starts with false until a caller
     * calls setErrorOccurred.
     */
    private boolean errorOccurred;

    /**
     * Private, so instances come only from Builder.build(), which the nested class can reach.
     */
    private CustomerDetails() {
        //Empty constructor
    }

    public CustomerAccountVO getCustomerAccountVO() {
        return customerAccountVO;
    }

    /**
     * The setters for the four values are private, so only Builder.build() can call them, and
     * these values cannot be changed on a built instance.
     */
    private void setCustomerAccountVO(CustomerAccountVO customerAccountVO) {
        this.customerAccountVO = customerAccountVO;
    }

    public CustomerType getCustomerType() {
        return customerType;
    }

    private void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
    }

    public CustomerAccountGarvotroId getCustomerAccountGarvotroId() {
        return customerAccountGarvotroId;
    }

    private void setCustomerAccountGarvotroId(CustomerAccountGarvotroId customerAccountGarvotroId) {
        this.customerAccountGarvotroId = customerAccountGarvotroId;
    }

    public Customer getCustomer() {
        return customer;
    }

    private void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    /**
     * The only public setter, so this flag is the one field a holder of the object can change
     * after it is built.
     */
    public void setErrorOccurred(boolean errorOccurred) {
        this.errorOccurred = errorOccurred;
    }

    /**
     * Each setter stores one value and returns the same builder, so calls can be chained in any
     * order. Calling the same setter again replaces the earlier value.
     */
    public static class Builder {

        private CustomerAccountVO customerAccountVO;
        private CustomerType customerType;
        private CustomerAccountGarvotroId customerAccountGarvotroId;
        private Customer customer;

        public Builder() {
            //Empty constructor
        }

        public Builder customerAccountVO(CustomerAccountVO customerAccountVO) {
            this.customerAccountVO = customerAccountVO;
            return this;
        }

        public Builder customerType(CustomerType customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder customerAccountGarvotroId(CustomerAccountGarvotroId customerAccountGarvotroId) {
            this.customerAccountGarvotroId = customerAccountGarvotroId;
            return this;
        }

        public Builder customer(Customer customer) {
            this.customer = customer;
            return this;
        }

        /**
         * Each call returns a new CustomerDetails. Any value never set stays null, because build()
         * does no null check. Two build() calls on one builder give two objects that refer to the
         * same value objects.
         */
        public CustomerDetails build() {
            CustomerDetails customerDetails = new CustomerDetails();
            customerDetails.setCustomerAccountVO(customerAccountVO);
            customerDetails.setCustomerType(customerType);
            customerDetails.setCustomerAccountGarvotroId(customerAccountGarvotroId);
            customerDetails.setCustomer(customer);
            return customerDetails;
        }
    }
}
