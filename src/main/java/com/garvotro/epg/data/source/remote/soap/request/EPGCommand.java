/*
 * Shared base for commands that call the EPG SOAP service: a subclass hands its response handler
 * and request object to the library Command, then calls buildEPGRequest with its response class
 * and action name. That returns a request set up from application configuration, which the
 * subclass still has to invoke itself.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGConfig;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

public abstract class  EPGCommand<T> extends Command<T> {

    protected EPGCommand(ResponseHandler<T> responseHandler, Object request) {
        super(responseHandler, request);
    }


    /**
     * build the EPG SoapRequest by using  application properties
     * @param responseClass: ResultResponse class
     * @param soapAction: action appended to the EPG soap action base url
     * @return SoapRequest
     */
    protected SoapRequest<T> buildEPGRequest(Class<T> responseClass, String soapAction) {
        // Compared with the auth and recording commands, no SOAP method is set here, response
        // attributes are ignored, and a configuration flag read as a boolean decides whether every
        // server certificate is accepted.
        return SoapRequest.createRequest(responseClass)
                .withRequest(mRequest)
                .withUrl(ApiConfig.ApiField.GARVOTRO_EPG_URL.toString())//url
                .withSchemaNamespace(ApiConfig.ApiField.GARVOTRO_EPG_NAMESPACE.toString())
                .withSoapAction(ApiConfig.ApiField.GARVOTRO_EPG_SOAPACTION_BASE_URL.toString() + soapAction)
                .withCustomEnvelope(EPGConfig.Envelope.EPG_ENVELOPE)
                .withRequestDateFormatter(EPGConfig.EPGDateFormat.SOAP_REQUEST.getDateFormat())
                .withResponseDateFormatter(EPGConfig.EPGDateFormat.SOAP_RESPONSE.getDateFormat())
                .withIgnoreAttributes(true)
                .withAcceptAllCertificates(ApiConfig.ApiField.GARVOTRO_ACCEPT_ALL_EPG_CERTIFICATES.toBoolean());
    }





}
