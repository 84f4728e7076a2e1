package com.garvotro.epg.model;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed gateway call: its status code and message.
 */
public class APIErrorResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public APIErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "APIErrorResponse{code=" + code + ", message='" + message + "'}";
    }
}
