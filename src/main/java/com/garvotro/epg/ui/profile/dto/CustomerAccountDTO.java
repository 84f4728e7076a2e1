/*
 * Holds a customer's contact email, two phone numbers and a billing address as plain strings.
 * Values get in either through the static setters or through the nested Builder. Builder keeps
 * each value in its own field, and build() copies them into a fresh instance through those same
 * static setters, so any value not set on the builder stays null in the result. The getters return
 * the stored strings as they are, with no checks or formatting on either path.
 */
package com.garvotro.epg.ui.profile.dto;

public class CustomerAccountDTO {

    /**
     * No field has a default, so each one reads as null until a setter or the builder assigns it.
     */
    private String email;
    private String phone1;
    private String phone2;
    private String billingPostCode;
    private String billingState;
    private String billingAddressLine1;
    private String billingAddressLine2;
    private String billingCity;

    public String getEmail() {
        return email;
    }

    /**
     * The setters are static and write into the instance passed as ndto rather than into this. A
     * call therefore changes whichever object it is given, and a null ndto throws
     * NullPointerException.
     */
    public static void setEmail(CustomerAccountDTO ndto, String email) {
        ndto.email = email;
    }

    public String getPhone1() {
        return phone1;
    }

    public static void setPhone1(CustomerAccountDTO ndto, String phone1) {
        ndto.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public static void setPhone2(CustomerAccountDTO ndto, String phone2) {
        ndto.phone2 = phone2;
    }

    public String getBillingPostCode() {
        return billingPostCode;
    }

    public static void setBillingPostCode(CustomerAccountDTO ndto, String billingPostCode) {
        ndto.billingPostCode = billingPostCode;
    }

    public String getBillingState() {
        return billingState;
    }

    public static void setBillingState(CustomerAccountDTO ndto, String billingState) {
        ndto.billingState = billingState;
    }

    public String getBillingAddressLine1() {
        return billingAddressLine1;
    }

    public static void setBillingAddressLine1(CustomerAccountDTO ndto, String billingAddressLine1) {
        ndto.billingAddressLine1 = billingAddressLine1;
    }

    public String getBillingAddressLine2() {
        return billingAddressLine2;
    }

    public static void setBillingAddressLine2(CustomerAccountDTO ndto, String billingAddressLine2) {
        ndto.billingAddressLine2 = billingAddressLine2;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public static void setBillingCity(CustomerAccountDTO ndto, String billingCity) {
        ndto.billingCity = billingCity;
    }

    /**
     * Each fluent method stores its argument and returns the same builder, so calls can be chained
     * in any order. A repeated call keeps only the last value given.
     */
    public static class Builder {
        private String email;
        private String phone1;
        private String phone2;

        private String billingPostCode;
        private String billingState;
        private String billingAddressLine1;
        private String billingAddressLine2;
        private String billingCity;

        public Builder() {
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone1(String phone1) {
            this.phone1 = phone1;
            return this;
        }

        public Builder phone2(String phone2) {
            this.phone2 = phone2;
            return this;
        }

        public Builder billingPostCode(String billingPostCode) {
            this.billingPostCode = billingPostCode;
            return this;
        }

        public Builder billingState(String billingState) {
            this.billingState = billingState;
            return this;
        }

        public Builder billingAddressLine1(String billingAddressLine1) {
            this.billingAddressLine1 = billingAddressLine1;
            return this;
        }

        public Builder billingAddressLine2(String billingAddressLine2) {
            this.billingAddressLine2 = billingAddressLine2;
            return this;
        }

        public Builder billingCity(String billingCity) {
            this.billingCity = billingCity;
            return this;
        }

        /**
         * Every call creates a new instance, so one builder can produce several independent
         * objects, each carrying the values the builder held at that moment.
         */
        public CustomerAccountDTO build() {
            CustomerAccountDTO customerAccountDTO = new CustomerAccountDTO();
            setEmail(customerAccountDTO, email);
            setPhone1(customerAccountDTO, phone1);
            setPhone2(customerAccountDTO, phone2);

            setBillingPostCode(customerAccountDTO, billingPostCode);
            setBillingState(customerAccountDTO, billingState);
            setBillingAddressLine1(customerAccountDTO, billingAddressLine1);
            setBillingAddressLine2(customerAccountDTO, billingAddressLine2);
            setBillingCity(customerAccountDTO, billingCity);

            return customerAccountDTO;
        }
    }
}
