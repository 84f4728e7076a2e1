/*
 * Holds a user-details result together with a device list and a default device, and canRecord
 * checks the last two. GetUserDetailsResult carries a state code, an error status, ServiceDetails
 * and a Bouquet. The device list and the default device are separate fields that no code in this
 * class fills from the nested ServiceDetails, so they must be set through their setters before
 * canRecord can return true.
 */
package com.garvotro.epg.soap.model.record;

import com.garvotro.epg.soap.model.Bouquet;

import java.util.List;

public class GetUserDetailsResponse {

            protected GetUserDetailsResult getUserDetailsResult;
            /**
             * The accessors for this field are getDeviceList and setDeviceList, so they are not
             * named after the field.
             */
            private List<ServiceInstance> serviceInstances;
            private ServiceInstance defaultDevice;

    /**
     * A static nested class, so it can be created without an outer instance; it only stores its
     * four values and never checks them.
     */
    public static class GetUserDetailsResult {

        protected String stateCode;
        protected String errorStatus;

        protected ServiceDetails serviceDetails;
        protected Bouquet bouquetDetails;

        public String getStateCode() {
            return stateCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public Bouquet getBouquetDetails() {
            return bouquetDetails;
        }

        public void setBouquetDetails(Bouquet bouquetDetails) {
            this.bouquetDetails = bouquetDetails;
        }

        public String getErrorStatus() {
            return errorStatus;
        }

        public void setErrorStatus(String errorStatus) {
            this.errorStatus = errorStatus;
        }

        public ServiceDetails getServiceDetails() {
            return serviceDetails;
        }

        public void setServiceDetails(ServiceDetails serviceDetails) {
            this.serviceDetails = serviceDetails;
        }
    }

    public GetUserDetailsResult getGetUserDetailsResult() {
        return getUserDetailsResult;
    }

    public void setGetUserDetailsResult(GetUserDetailsResult getUserDetailsResult) {
        this.getUserDetailsResult = getUserDetailsResult;
    }

    public List<ServiceInstance> getDeviceList() {
        return serviceInstances;
    }

    public void setDeviceList(List<ServiceInstance> deviceList) {
        this.serviceInstances = deviceList;
    }

    public void setDefaultDevice(ServiceInstance defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public ServiceInstance getDefaultDevice() {
        return defaultDevice;
    }

    /**
     * True only when the device list is non-null, has at least one entry and a default device is
     * set. For example, an empty list with a default device still gives false. It does not check
     * that the default device is one of the listed devices.
     */
    public boolean canRecord() {
        return serviceInstances != null && serviceInstances.size() > 0 && defaultDevice != null;
    }
}
