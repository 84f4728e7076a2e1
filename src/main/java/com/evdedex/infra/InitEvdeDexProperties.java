/*
 * Carries the brand id, app id and init callback given at construction, with isValid as the gate
 * that rejects a null object or a null or empty brand or app id.
 */
package com.evdedex.infra;

import android.text.TextUtils;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

public class InitEvdeDexProperties {

    private final static String TAG = InitEvdeDexProperties.class.getSimpleName();

    private String mBrandId;
    private String mAppId;
    private InitEvdeDexCallBack mInitCallBack;

    public InitEvdeDexProperties(String brandId, String appId, InitEvdeDexCallBack initCallBack) {
        this.mBrandId = brandId;
        this.mInitCallBack = initCallBack;
        this.mAppId = appId;
    }

    /**
     * The callback is not checked, so properties with a null callback still count as valid.
     */
    public static boolean isValid(InitEvdeDexProperties initEvdeDexProperties) {
        boolean isValid = false;
        if ((initEvdeDexProperties != null) && !TextUtils.isEmpty(initEvdeDexProperties.getBrandId()) && !TextUtils.isEmpty(initEvdeDexProperties.getAppId())){
            isValid = true;
        }
        return isValid;
    }

    public String getAppId(){
        return mAppId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public InitEvdeDexCallBack getInitCallBack() {
        return mInitCallBack;
    }
}
