/*
 * Holds one recorded error: its type, which never changes, plus optional error data, a request
 * path and a secure request code. Each constructor fills a different subset of these, and the
 * getters return them.
 */
package com.garvotro.epg.utils;

/**
 * Class that indicates all the error status that happened during a session.
 */
public class ErrorState {
    private final ErrorType type;
    private Object errorData;
    private String requestPath;
    /**
     * Only the constructor taking an int sets this; the other two constructors leave it at 0.
     */
    private int secureRequestCode;

    public ErrorState(ErrorType type, String requestPath) {
        this.type = type;
        this.requestPath = requestPath;
    }

    public ErrorState(ErrorType type, Object errorData, String requestPath) {
        this.type = type;
        this.errorData = errorData;
        this.requestPath = requestPath;
    }

    public ErrorState(ErrorType type, Object errorData, int secureRequestCode) {
        this.type = type;
        this.errorData = errorData;
        this.requestPath = requestPath;
        this.secureRequestCode = secureRequestCode;
    }

    public Object getErrorData() {
        return this.errorData;
    }

    public String getRequestPath() {
        return this.requestPath;
    }

    public int getSecureRequestCode() {
        return this.secureRequestCode;
    }

    public ErrorType getType() {
        return this.type;
    }
}
