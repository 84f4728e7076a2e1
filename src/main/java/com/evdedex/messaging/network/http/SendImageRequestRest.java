/*
 * Sends a socket message request over REST instead of the socket. The URL is built from
 * RestRequestParams. The POST body is the JSON that getData, inherited from SocketToRestCommand,
 * produces from the wrapped request. The request uses a 30 second timeout, and the response or
 * error is only written to the log, so the caller learns nothing of the outcome.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.body.HttpStringRequestBody;
import com.evdedex.infra.network.http.request.HttpPostRequest;
import com.evdedex.infra.network.socket.SocketToRestCommand;
import com.evdedex.messaging.network.socket.BaseAMSSocketRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

/**
 * Upload image to swift.
 *
 */

public class SendImageRequestRest extends SocketToRestCommand implements Command {

    private static final String TAG = SendImageRequestRest.class.getSimpleName();

    private static final int UPLOAD_IMAGE_TIMEOUT = 30000;
    private final BaseAMSSocketRequest sendMessageRequest;
    private final RestRequestParams params;
    private ICallback mCallback;

    public SendImageRequestRest(RestRequestParams params, SendMessageRequest request) {
        this.params = params;
        sendMessageRequest = request;
    }

    @Override
    public void execute() {

        // Positional arguments put the domain in the host, the brand id after account, and the
        // token as the final path segment.
        String path = String.format("https://%1$s/rest_api/account/%2$s/messaging/consumer/%3$s",
                params.mDomain,
                params.mBrandId,
                params.mToken);
        Uri.Builder urlBuilder = Uri.parse(path).buildUpon();

        HttpPostRequest httpPostRequest = new HttpPostRequest(urlBuilder.build().toString());
        httpPostRequest.setBody(new HttpStringRequestBody() {
            @Override
            public String get() {
                // The body text is produced by getData from the wrapped request whenever the HTTP
                // layer asks for it.
                return getData(sendMessageRequest);
            }

            @Override
            public String getContentType() {
                return "application/json";
            }
        });

        // set timeout
        httpPostRequest.setTimeout(UPLOAD_IMAGE_TIMEOUT);

        LPMobileLog.d(TAG, "Sending upload image to swift: ");
        httpPostRequest.setCallback(new ICallback<String, Exception>() {
            // Both outcomes are only logged; nothing is retried or reported back.
            @Override
            public void onSuccess(String result) {
                LPMobileLog.d(TAG, "Rest response: " + result);
            }

            @Override
            public void onError(Exception error) {
                LPMobileLog.d(TAG, "Rest error: " + error);
            }
        });

        // execute an http request
        HttpHandler.execute(httpPostRequest);
    }
}
