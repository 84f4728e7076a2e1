package com.garvotro.epg.model.epg.request;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a record or channel-change request: the booking statuses in its result.
 */
public class EPGServiceResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("result")
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
