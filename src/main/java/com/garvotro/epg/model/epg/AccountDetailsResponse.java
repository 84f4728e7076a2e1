/*
 * Gson model for an account-details reply made of a top-level status string and a result object.
 * The result nests a Bouquet, a list of ServiceInstance entries and a state code, each mapped by a
 * SerializedName key. Each ServiceInstance describes one device with a nickname, a type and
 * capability flags. Its equality and hash code depend only on the device ID, so collections treat
 * two entries with the same ID as duplicates even when their flags differ.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AccountDetailsResponse {

    /**
     * Null when the reply has no result key, because getResult returns the field without
     * substituting a default.
     */
    @SerializedName("result")
    private AccountDetails mResult;
    @SerializedName("status")
    private String         mStatus;

    public AccountDetails getResult() {
        return this.mResult;
    }

    public String getStatus() {
        return this.mStatus;
    }

    public void setResult(AccountDetails result) {
        this.mResult = result;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public static class AccountDetails {

        @SerializedName("bouquet")
        private Bouquet              mBouquet;
        /**
         * Null if the JSON omits the key. The getter returns the stored list itself, so changes
         * made through it alter this object.
         */
        @SerializedName("serviceInstances")
        private List<ServiceInstance> mServiceInstances;
        @SerializedName("stateCode")
        private String               mStateCode;

        public Bouquet getBouquet() {
            return this.mBouquet;
        }

        public List<ServiceInstance> getServiceInstances() {
            return this.mServiceInstances;
        }

        public String getStateCode() {
            return this.mStateCode;
        }

        public void setBouquet(Bouquet bouquet) {
            this.mBouquet = bouquet;
        }

        public void setServiceInstances(List<ServiceInstance> serviceInstances) {
            this.mServiceInstances = serviceInstances;
        }

        public void setStateCode(String stateCode) {
            this.mStateCode = stateCode;
        }
    }

    public static class ServiceInstance {

        /**
         * These boolean flags stay false when their keys are absent from the JSON.
         */
        @SerializedName("changeChannel")
        private boolean mChangeChannel;
        @SerializedName("defaultFlag")
        private boolean mDefaultFlag;
        @SerializedName("deviceId")
        private String  mDeviceId;
        @SerializedName("deviceNickname")
        private String  mDeviceNickname;
        @SerializedName("deviceType")
        private String  mDeviceType;
        @SerializedName("recordable")
        private boolean mRecordable;
        @SerializedName("seriesLink")
        private boolean mSeriesLink;

        /**
         * Compares only device IDs and requires exactly the same class, so a subclass instance
         * never equals a ServiceInstance. Two entries with null IDs are equal, and two instances
         * with deviceId "A" but different nicknames are also equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            if (getClass() != o.getClass()) return false;
            ServiceInstance that = (ServiceInstance) o;
            if (mDeviceId == null) {
                if (that.mDeviceId != null) return false;
            } else if (!mDeviceId.equals(that.mDeviceId)) return false;
            return true;
        }

        public String getDeviceId() {
            return this.mDeviceId;
        }

        public String getDeviceNickname() {
            return this.mDeviceNickname;
        }

        public String getDeviceType() {
            return this.mDeviceType;
        }

        /**
         * Mirrors equals by hashing only the device ID: the result is 31 * 1 plus the ID's hash,
         * or 31 when the ID is null, so equal instances always land in the same hash bucket.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + (mDeviceId == null ? 0 : mDeviceId.hashCode());
            return result;
        }

        public boolean isChangeChannel() {
            return this.mChangeChannel;
        }

        public boolean isDefaultFlag() {
            return this.mDefaultFlag;
        }

        public boolean isRecordable() {
            return this.mRecordable;
        }

        public boolean isSeriesLink() {
            return this.mSeriesLink;
        }

        public void setChangeChannel(boolean changeChannel) {
            this.mChangeChannel = changeChannel;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.mDefaultFlag = defaultFlag;
        }

        public void setDeviceId(String deviceId) {
            this.mDeviceId = deviceId;
        }

        public void setDeviceNickname(String deviceNickname) {
            this.mDeviceNickname = deviceNickname;
        }

        public void setDeviceType(String deviceType) {
            this.mDeviceType = deviceType;
        }

        public void setRecordable(boolean recordable) {
            this.mRecordable = recordable;
        }

        public void setSeriesLink(boolean seriesLink) {
            this.mSeriesLink = seriesLink;
        }
    }
}
