/*
 * Sends the EPG initialisation call: execute takes the shared EPG request, sets the
 * InitialiseEpgIn method, invokes it through the given invoker and hands the InitialiseEpgOut
 * result, or any thrown error, to the response handler.
 */
package com.garvotro.epg.soap.command;

import com.garvotro.epg.soap.model.InitialiseEpgIn;
import com.garvotro.epg.soap.model.InitialiseEpgOut;
import com.zallevo.soap.RequestInvoker;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.SoapRequest;

public class InitialiseEpgCommand extends EPGCommand<InitialiseEpgOut> {
    private static final String SOAP_ACTION = "InitialiseEpg";
    private static final String SOAP_METHOD = "InitialiseEpgIn";
    private static final Class<InitialiseEpgOut> RESP_CLASS = InitialiseEpgOut.class;

    public InitialiseEpgCommand(ResponseHandler<InitialiseEpgOut> respHandler, InitialiseEpgIn req) {
        super(respHandler, req);
    }

    @Override
    public void execute(RequestInvoker invoker) {
        try {
            SoapRequest<InitialiseEpgOut> request =
                    buildEPGRequest(RESP_CLASS, SOAP_ACTION).withSoapMethod(SOAP_METHOD);

            InitialiseEpgOut response = invoker.invokeRequest(request);

            mResponseHandler.onSuccess(response, this);

        } catch (Throwable e) {
            // Catching Throwable means an exception thrown by onSuccess also arrives here, so a
            // handler can receive both callbacks for one execute.
            mResponseHandler.onFailure(e, this);
        }
    }
}
