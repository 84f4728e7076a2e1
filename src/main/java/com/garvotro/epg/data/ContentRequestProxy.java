/*
 * Wraps either a SOAP command or a JSON request behind one object, so retry code can count
 * failures, resend and check whether a response should be ignored without knowing which transport
 * is used. The constructor used fixes the type, and each method switches on it to forward to the
 * wrapped object. The no-argument constructor gives type NONE; for it, every method does nothing
 * and returns 0, false or "error".
 */
package com.garvotro.epg.data;

import com.garvotro.epg.data.source.remote.json.JsonDispatcher;
import com.garvotro.epg.data.source.remote.json.request.JsonRequest;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;

public class ContentRequestProxy {
    public enum TYPE {
        SOAP, JSON, NONE
    }

    /**
     * Final and set by the chosen constructor, so a proxy never changes transport; the command and
     * request fields are non-null only for their own type.
     */
    private final TYPE type;
    private Command<?> mCommand;
    private JsonRequest<?> mRequest;
    private ContentRequester mRequester;

    /**
     * The command must not be null, since the failure-count and ignore methods call it without a
     * check.
     */
    public ContentRequestProxy(Command<?> command) {
        mCommand = command;
        type = TYPE.SOAP;
    }

    public ContentRequestProxy(Command<?> command, ContentRequester requester) {
        mCommand = command;
        type = TYPE.SOAP;
        mRequester = requester;
    }

    public ContentRequestProxy(JsonRequest<?> request) {
        mRequest = request;
        type = TYPE.JSON;
    }

    public ContentRequestProxy(JsonRequest<?> request, ContentRequester requester) {
        mRequest = request;
        type = TYPE.JSON;
        mRequester = requester;
    }

    public ContentRequestProxy() {
        type = TYPE.NONE;
    }

    public int getFailureCount() {
        int count = 0;
        switch (type) {
            case SOAP:
                count = mCommand.getFailureCount();
                break;
            case JSON:
                count = mRequest.getFailureCount();
                break;

            default:
                break;
        }

        return count;
    }

    public ContentRequester getRequester() {
        return mRequester;
    }

    public void incrementFailureCount() {
        switch (type) {
            case SOAP:
                mCommand.incrementFailureCount();
                break;
            case JSON:
                mRequest.incrementFailureCount();
                break;

            default:
                break;
        }
    }

    /**
     * Only a SOAP proxy that has a requester forwards the cancel; the requester is cast to
     * SoapRequester, so it must be one or a ClassCastException is thrown.
     */
    public void onUserCanceledRequest(ContentRequestProxy proxy) {
        if (mRequester != null) {
            switch (type) {
                case SOAP:
                    ((SoapRequester) mRequester).onUserCanceledRequest(mCommand);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unlike the counters, resending checks for a null command or request and then does nothing.
     */
    public void reSend() {
        switch (type) {
            case SOAP:
                if (mCommand != null) {
                    SoapService.getInstance().newRequest(mCommand);
                }
                break;
            case JSON:
                if (mRequest != null) {
                    JsonDispatcher.dispatchRequest(mRequest.getSpiceManagerProvider(), mRequest, false);
                }
            default:
                break;
        }
    }

    public void resetFailureCount() {
        switch (type) {
            case SOAP:
                mCommand.resetFailureCount();
                break;
            case JSON:
                mRequest.resetFailureCount();
                break;

            default:
                break;
        }
    }

    public boolean shouldIgnoreResponse() {
        boolean ignoreResponse = false;
        switch (type) {
            case SOAP:
                ignoreResponse = mCommand.shouldIgnoreResponse();
                break;

            case JSON:
                ignoreResponse = mRequest.isIgnoreResponse();

            default:
                break;
        }

        return ignoreResponse;
    }

    /**
     * Returns the wrapped object's own text, or "error" for a NONE proxy.
     */
    public String toString() {
        String errorMsg = "error";
        switch (type) {
            case SOAP:
                errorMsg = mCommand.toString();
                break;
            case JSON:
                errorMsg  = mRequest.toString();
                break;
            default:
                break;
        }

        return errorMsg;
    }
}
