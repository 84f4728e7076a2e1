/*
 * Response envelope that adds a MarketingPrefSettings body to BaseResponse; @Keep stops code
 * shrinking from removing or renaming the class that Gson reflects on.
 */
package com.garvotro.epg.model.marketingpreferences;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.garvotro.core.network.model.BaseResponse;

@Keep
public class MarketingPrefBase extends BaseResponse {

    @SerializedName("body")
    private MarketingPrefSettings body;


    public MarketingPrefSettings getBody() {
        return body;
    }

    public void setBody(MarketingPrefSettings body) {
        this.body = body;
    }
}
