package com.zallevo.soap;

/**
 * Implementing class can execute {@link SoapRequest}
 */
public interface RequestInvoker {

    /**
     * Execute soap request
     *
     * @param request the request to be executed
     * @param <T>     response type
     * @return response
     * @throws Exception
     */
    <T> T invokeRequest(SoapRequest<T> request) throws Exception;
}
