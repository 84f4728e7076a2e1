/*
 * Asks the server, over the brand's socket, to generate a URL and reports the outcome to an
 * IOnUrlReady listener. The connection URL is looked up from the brand id at construction. The
 * handler accepts either a BaseGenerateURL response or a plain string response. The first goes to
 * onUrlReady when it carries a relative path; the second is always treated as an error. If the
 * request is lost when the socket closes, the listener gets onUrlError. Being abstract, the class
 * is used only through subclasses, which inherit this handling.
 */
package com.evdedex.messaging.network.socket.requests;

import android.text.TextUtils;

import com.evdedex.api.ReqBody;
import com.evdedex.api.ams.ms.BaseGenerateURL;
import com.evdedex.api.ams.ms.IOnUrlReady;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGetUrlRequest extends BaseAMSSocketRequest<BaseGenerateURL.Response, BaseGetUrlRequest> {

    private static final String TAG = BaseGetUrlRequest.class.getSimpleName();
    /**
     * Receives every result and error reported by the handler below.
     */
    private IOnUrlReady mListener;

    public BaseGetUrlRequest(Messaging messagingController, String brandId, IOnUrlReady listener) {
        super(messagingController.mAccountsController.getConnectionUrl(brandId));
        mListener = listener;
    }

    @Override
    protected String getRequestName() {
        return TAG;
    }

    @Override
    protected BaseResponseHandler<BaseGenerateURL.Response, BaseGetUrlRequest> getResponseHandler() {
        return new BaseResponseHandler<BaseGenerateURL.Response, BaseGetUrlRequest>() {
            @Override
            public String getAPIResponseType() {
                return ".ams.ms.BaseGenerateURL$Response";
            }

            @Override
            public BaseResponseHandler getResponseByExpectedType(String expectedType) {
                BaseResponseHandler expectedHandler = getSupportedResponseHandler(expectedType);
                return (expectedHandler != null) ? expectedHandler : this;
            }

            @Override
            protected BaseResponseHandler getSupportedResponseHandler(String expectedType) {
                if (TextUtils.equals(expectedType, ".ReqBody$StringResp")) {
                    return new BaseResponseHandler<ReqBody.StringResp, NewConversationRequest>() {

                        @Override
                        public String getAPIResponseType() {
                            return ".ReqBody$StringResp";
                        }

                        @Override
                        protected boolean handle(ReqBody.StringResp response) {
                            LPMobileLog.d(TAG, "Received String response (" + response.code + ").");

                            // Any string reply here is reported as an error carrying its code and
                            // body, whatever the code is.
                            mListener.onUrlError("response code: " + response.code + " error: " + response.getBody());
                            return true;
                        }

                        @Override
                        protected ReqBody.StringResp parse(JSONObject r) throws JSONException {
                            return new ReqBody.StringResp(r);
                        }
                    };
                }
                // Other types fall back to the base lookup, which may return null;
                // getResponseByExpectedType then keeps this handler.
                return super.getSupportedResponseHandler(expectedType);
            }

            @Override
            protected void giveUp() {
                // The base cleanup runs first, then the listener learns that the request was lost.
                super.giveUp();
                String giveUpMsg = getRequestId() + ": Request lost (socket closed) for get url.";
                mListener.onUrlError(giveUpMsg);
                LPMobileLog.i(TAG, giveUpMsg);
            }

            @Override
            protected boolean handle(BaseGenerateURL.Response response) {
                // A body without a relative path is reported as an error rather than passed on as
                // a ready URL.
                if (response.getBody().relativePath == null) {
                    mListener.onUrlError("No relative path returned!!");
                } else {
                    BaseGetUrlRequest.this.mListener.onUrlReady(response.getBody());
                }
                return true;
            }

            @Override
            protected BaseGenerateURL.Response parse(JSONObject response) throws JSONException {
                return new BaseGenerateURL.Response(response);
            }
        };
    }

}
