/*
 * Shared base for commands that call the EPG schedule service: subclasses pass their response
 * class and action name to buildEPGRequest, which fills in the endpoint, namespace, envelope and
 * date formats.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.EPGConfiguration;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;
import com.zallevo.soap.command.Command;

public abstract class EPGCommand<T> extends Command<T> {

    protected EPGCommand(ResponseHandler<T> respHandler, Object req) {
        super(respHandler, req);
    }

    /**
     * The returned request has no SOAP method set, so each caller must chain withSoapMethod before
     * invoking it. The action name is appended to a fixed namespace prefix, so "SearchEvents"
     * becomes that prefix followed by SearchEvents.
     */
    protected SoapRequest<T> buildEPGRequest(Class<T> responseClass, String soapAction) {
        return SoapRequest.createRequest(responseClass)
                .withRequest(mRequest)
                .withUrl("https://epg.provider.example/epg-service/epg/EpgServiceV2")
                .withSchemaNamespace("http://epg.provider.example/schema")
                .withSoapAction("http://epg.provider.example/" + soapAction)
                .withCustomEnvelope(EPGConfiguration.EPG_ENVELOPE)
                .withRequestDateFormatter(EPGConfiguration.REQUEST_DATEFORMAT)
                .withResponseDateFormatter(EPGConfiguration.RESPONSE_DATEFORMAT)
                .withIgnoreAttributes(true);
    }
}
