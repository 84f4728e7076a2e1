/*
 * Holds the brand id, domain and token for a REST call; isNotValid is true when any of the three
 * is null or empty, including before setParams has run.
 */
package com.evdedex.messaging.network.http;

import android.text.TextUtils;

/**
 * Create and validate rest params.
 *
 */

public class RestRequestParams {
    /**
     * Package-private so SendImageRequestRest can read the fields directly when building its URL.
     */
    String mBrandId;
    String mDomain;
    String mToken;

    public boolean isNotValid() {
        return  (TextUtils.isEmpty(mBrandId) ||
                TextUtils.isEmpty(mDomain) ||
                TextUtils.isEmpty(mToken));
    }

    public void setParams(String brandId, String domain, String token) {
        mBrandId = brandId;
        mDomain = domain;
        mToken = token;
    }
}
