/*
 * Pairs a service instance from the account details response with account info from the EPG
 * initialisation response, both fixed at construction. Equality and hashing use only the service
 * instance, so two objects with the same service instance but different account info count as
 * equal in sets and as map keys.
 */
package com.garvotro.epg.data;

import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;

public class DeviceInfo {

    private AccountDetailsResponse.ServiceInstance mServiceInstance;
    private InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo mAccountInfo;

    public DeviceInfo(AccountDetailsResponse.ServiceInstance serviceInstance, InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo) {
        this.mServiceInstance = serviceInstance;
        this.mAccountInfo = accountInfo;
    }

    public AccountDetailsResponse.ServiceInstance getServiceInstance() {
        return mServiceInstance;
    }

    public InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass() rather than instanceof, so an instance of a subclass never equals a
        // plain DeviceInfo.
        if (getClass() != obj.getClass())
            return false;
        final DeviceInfo other = (DeviceInfo) obj;
        // Two null service instances count as equal, and account info is never compared.
        if (mServiceInstance == null) {
            if (other.mServiceInstance != null)
                return false;
        } else if (!mServiceInstance.equals(other.mServiceInstance))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Follows the usual multiplier-31 scheme over the one field that equals uses. With a null
        // service instance the result is 31 * 1 + 0 = 31, consistent with equals treating nulls
        // alike.
        result = prime * result + ((mServiceInstance == null) ? 0 : mServiceInstance.hashCode());
        return result;
    }
}
