package com.evdedex.infra.sdkstatemachine.init;

import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

/**
 * Init data carries the brand id, app id, callback and the SDK version that the SDK state
 * machine's init flow reads.
 */
public class InitData extends InitEvdeDexProperties {
    String mSdkVersion;

    /**
     * Constructor
     *
     * @param properties  init properties.
     * @param sdkVersion LP SDK version
     */
    public InitData(InitEvdeDexProperties properties, String sdkVersion){
        // Only brand id, app id and callback are copied from properties. The version is supplied
        // separately.
        this(properties.getBrandId(), properties.getAppId(), sdkVersion, properties.getInitCallBack());
    }

    /**
     * Constructor
     *
     * @param brandId  brand id
     * @param appId user app id (optional)
     * @param sdkVersion LP SDK version
     * @param callback   callback to launch after success/ error
     */
    public InitData(String brandId, String appId, String sdkVersion, InitEvdeDexCallBack callback) {
        super(brandId, appId, callback);
        this.mSdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }
}
