/*
 * Holds a ListOfServiceInstance wrapper whose getServiceInstance creates an empty list on first
 * use, but the outer getter still returns null when the wrapper was never set, so callers must
 * handle null at two levels.
 */
package com.garvotro.epg.soap.model.record;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetails {

    protected ServiceDetails.ListOfServiceInstance serviceInstances;

    public ServiceDetails.ListOfServiceInstance getServiceInstances() {
        return serviceInstances;
    }

    public void setServiceInstances(ServiceDetails.ListOfServiceInstance value) {
        this.serviceInstances = value;
    }


    public static class ListOfServiceInstance {

        protected List<ServiceInstance> serviceInstance;

        public List<ServiceInstance> getServiceInstance() {
            if (serviceInstance == null) {
                serviceInstance = new ArrayList<ServiceInstance>();
            }
            return serviceInstance;
        }

    }

}
