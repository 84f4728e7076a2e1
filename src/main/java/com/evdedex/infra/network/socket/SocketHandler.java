package com.evdedex.infra.network.socket;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.b.a.a.a_2;
import com.b.a.a.aa;
import com.b.a.a.af;
import com.b.a.a.ag;
import com.b.a.a.ai;
import com.b.a.a.ak;
import com.b.a.a.al;
import com.b.a.a.an;
import com.b.a.a.ap;
import com.b.a.a.o;
import com.b.a.a.x;
import com.evdedex.infra.IDisposable;
import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.utils.DispatchQueue;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A socket connector using WebSockets.
 *
 */
public class SocketHandler implements IDisposable {

    private static final String TAG = SocketHandler.class.getSimpleName();
    /**
     * 20 * 1000 = 20,000 ms between pings. The pong check in onFrameSent allows twice this, 40,000
     * ms.
     */
    public static final int PERIODIC_PING_TIME = 20 * 1000;
    /**
     * Milliseconds to wait in CLOSING before the socket is treated as closed anyway.
     */
    public static final int CLOSING_TIMEOUT = 5000;
    private af mWebSocket;

    private String mUrl;
    private ResponseMap mResponseMap;
    private DispatchQueue mRequestsQueue = new DispatchQueue(TAG +"_Requests");
    private DispatchQueue mResponsesQueue = new DispatchQueue(TAG +"_Responses");
    private SocketStateManager mSocketStateManager = new SocketStateManager();
    // Callbacks registered as the listener of the web socket.
    private WebSocketCallbacks mWebSocketCallbacks = new WebSocketCallbacks();

    public SocketHandler(String url, ResponseMap responseMap){
        mUrl = url;
        mResponseMap = responseMap;
    }

    private void abort() {
        LPMobileLog.d(TAG, "Aborting(" + mSocketStateManager.getState().name() + ")");
        mWebSocket.a((an) null);
        mWebSocketCallbacks = null;
        mWebSocket = null;
    }

    /**
     * Observer Notification: Broadcasting response!
     */
    private void handle(BaseResponseHandler baseResponseHandler, Object data) {
        // If handler has a request notify on success first, and only then call the handler below.
        BaseSocketRequest request = baseResponseHandler.getRequest();
        // Request callbacks see the parsed data before the handler's handle runs.
        if (request != null) {
            request.dispatchSuccess(data);
        }
        boolean handleStatus = baseResponseHandler.handle(data);
        // The map entry is removed only for request-bound handlers whose handle returned true.
        // Returning false keeps the handler registered for further messages with the same reqId.
        if (request != null && handleStatus) {
            // The response was parsed and handled, no need to keep it in the map anymore.
            mResponseMap.onRequestHandled(request.getRequestId());
        }
    }

    private void handleConnect(int connectionTimeout) {
        SocketStateManager.SocketState state = mSocketStateManager.getState();
        LPMobileLog.d(TAG, "handleConnect with state " + state + ". ");
        // Only INIT, ERROR and CLOSED open a connection. In any other state the call is ignored,
        // so repeated connect calls do not open a second socket.
        switch (state) {
            case INIT:
            case ERROR:
            case CLOSED:
                openConnection(connectionTimeout);
                break;
            default:
                break;

        }
    }

    private void openConnection(int connectionTimeout) {
        LPMobileLog.d(TAG, "openConnection");
        // The state is set before the socket is built, so a connect posted meanwhile is ignored by
        // handleConnect.
        mSocketStateManager.setState(SocketStateManager.SocketState.CONNECTING);
        try {

            ak webSocketFactory = new ak();

            // Connection timeout of the factory.
            if (connectionTimeout < 0) {
                // Zero is accepted; only negative values are rejected.
                throw new IllegalArgumentException("timeout value cannot be negative.");
            }
            webSocketFactory.c = connectionTimeout;

            String location = mUrl;
            // The timeout value for socket connection in milliseconds.
            int timeout = webSocketFactory.c;
            // If the given location string is null.
            if (location == null) {
                throw new IllegalArgumentException("The given URI is null.");
            }

            // If the timeout value is negative.
            if (timeout < 0) {
                throw new IllegalArgumentException("The given timeout value is negative.");
            }
            // URI.create throws IllegalArgumentException for a string that is not a valid URI.
            URI uri = URI.create(location);
            if (uri == null) {
                throw new IllegalArgumentException("The given URI is null.");
            }

            // If the timeout value is negative.
            if (timeout < 0) {
                throw new IllegalArgumentException("The given timeout value is negative.");
            }

            // The raw scheme part of the URI.
            String scheme = uri.getScheme();

            String userInfo = uri.getUserInfo();

            String host = o.a(uri);

            // The destination port number.
            int port = uri.getPort();

            // Not URL-decoded resource path.
            String path = uri.getRawPath();

            // Not URL-decoded query part.
            String query = uri.getRawQuery();


            // If the scheme is null.
            if (scheme == null || scheme.length() == 0) {
                throw new IllegalArgumentException("The scheme part is empty.");
            }

            // Whether to use secure transport layer.
            boolean secure = false;

            // If the scheme indicates that it uses secure transport layer.
            if ("wss".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // Use secure transport layer.
                secure = true;
            }
            // If the scheme indicates that it uses plain text transport layer.
            else if ("ws".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                // Use plain text transport layer.
                secure = false;
            } else {
                throw new IllegalArgumentException("Bad scheme: " + scheme);
            }

            // If the host name is not specified.
            if (host == null || host.length() == 0) {
                throw new IllegalArgumentException("The host part is empty.");
            }

            // An empty path becomes "/", and a path without a leading slash gains one, e.g. "chat"
            // becomes "/chat".
            if (path == null || path.length() == 0) {
                path = "/";
            } else if (path.startsWith("/") == false) {
                // make sure the path starts with '/'
                path = "/" + path;
            }

            // Resolve the destination port number.
            int destPort = ak.a(port, secure);

            aa socketConnector;
            // If a proxy host is set.
            if (webSocketFactory.b.d != null) {
                int proxyPort = ak.a(
                        webSocketFactory.b.e,
                        webSocketFactory.b.c);
                // Create a socket for the proxy.
                Socket socket = webSocketFactory.b.b.a(
                        webSocketFactory.b.c).createSocket();

                // The address of the proxy server.
                a_2 proxyServ = new a_2(webSocketFactory.b.d, proxyPort);

                // A tunnel via the proxy server.
                x proxyTunnel = new x(socket, host, destPort, webSocketFactory.b);

                // The socket factory for the destination.
                SSLSocketFactory sslFactory = null;

                // If SSL layer should be used.
                if (secure) {
                    // Get the factory for SSL sockets.
                    sslFactory = (SSLSocketFactory) webSocketFactory.a.a(secure);
                }
                socketConnector = new aa(socket, proxyServ, timeout, proxyTunnel, sslFactory, host, destPort);
            } else {
                Socket socket = webSocketFactory.a.a(secure).createSocket();
                a_2 server = new a_2(host, destPort);
                socketConnector = new aa(socket, server, timeout);
            }
            // getPort returns -1 when no port is written in the URL, so ":port" is added only if
            // the URL had one. destPort is still resolved above.
            if (port >= 0) {
                host += ":" + port;
            }
            // The raw query is appended unchanged, e.g. path "/ws" with query "v=3" becomes
            // "/ws?v=3".
            if (query != null) {
                path += "?" + query;
            }
            mWebSocket = new af(webSocketFactory, secure, userInfo, host, path, socketConnector);
            // WebSocketCallbacks is the only place that moves the state to OPEN and later to
            // CLOSED. Without this listener the state stays CONNECTING and every send is dropped.
            mWebSocket.a(mWebSocketCallbacks);
            mWebSocket.b();
            // start a ping send in an interval
            mWebSocket.e.a(PERIODIC_PING_TIME);
        } catch (IOException | ai e) {
            LPMobileLog.e(TAG, "openConnection failed: " + e.getMessage());
            mSocketStateManager.setState(SocketStateManager.SocketState.ERROR);
        }
    }

    /**
     * Cancels a send from sendDelayed that has not run yet.
     */
    public void cancelRunnable(Runnable runnable) {
        mRequestsQueue.removeRunnable(runnable);
    }

    void connect(final int timeout) {
        mRequestsQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                handleConnect(timeout);
            }
        });
    }

    /**
     * Cuts the connection between the device and server.
     */
    void disconnect() {
        LPMobileLog.d(TAG, "disconnect");
        if (mWebSocket != null) {
            // Does nothing when no socket was ever opened. State changes arrive later through
            // onStateChanged.
            mWebSocket.a(al.k());
        }
    }

    @Override
    public void dispose() {
        // Pending work is dropped first, then the teardown is posted to the requests queue. Fields
        // are released whether or not a socket exists.
        mRequestsQueue.cleanupQueue();
        mResponsesQueue.cleanupQueue();

        mRequestsQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                LPMobileLog.i(TAG, "dispose " + TAG);
                if (mWebSocket != null) {
                    mWebSocket.a((an) null);
                }
                mSocketStateManager.dispose();
                mRequestsQueue.dispose();
                mResponsesQueue.dispose();

                mRequestsQueue = null;
                mResponsesQueue = null;
                mSocketStateManager = null;
                mWebSocketCallbacks = null;
                mWebSocket = null;
            }
        });
    }

    SocketStateManager getSocketStateManager() {
        return mSocketStateManager;
    }

    public void send(String data) {
        SendMessageRunnable sendMessageRunnable = new SendMessageRunnable(data);
        mRequestsQueue.postRunnable(sendMessageRunnable);
    }

    /**
     * The returned runnable is the handle to pass to cancelRunnable before the delay expires.
     */
    public Runnable sendDelayed(String data, long delayMs) {
        SendMessageRunnable sendMessageRunnable = new SendMessageRunnable(data);
        mRequestsQueue.postRunnable(sendMessageRunnable, delayMs);
        return sendMessageRunnable;
    }

    /**
     * A Runnable used to handle sending text messages to socket.
     */
    private class SendMessageRunnable implements Runnable {
        private final String message;

        public SendMessageRunnable(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Checking web socket current state.
            if (mSocketStateManager.getState() == SocketStateManager.SocketState.OPEN) {
                LPMobileLog.d(TAG, "Sending data: " + message);
                // Building a final text frame.
                al frame = new al();
                frame.a = true;
                frame.e = 1;
                // Sending request.
                mWebSocket.a(message != null && message.length() != 0 ? frame.a(o.a(message)) : frame.a(null));
            } else {
                LPMobileLog.w(TAG, "Ignoring message(" + mSocketStateManager.getState() + ") " + message);
            }
        }
    }

    /**
     * Groups callback methods for the web socket.
     */
    private class WebSocketCallbacks extends ag {

        /**
         * Kept so the CLOSED state can cancel the pending timeout.
         */
        Runnable closingRunnable = null;
        /**
         * -1 means no pong has been received on this connection yet.
         */
        long mLastPongResTime = -1;

        private void finalizeClosing() {
            // Waiting handlers get giveUp, and the pong time resets to -1 so the next connection
            // does not inherit a stale timestamp.
            mSocketStateManager.setState(SocketStateManager.SocketState.CLOSED);
            mResponseMap.onSocketClosed();
            mLastPongResTime = -1;
        }

        @Override
        public void onConnected(af webSocket, Map<String, List<String>> headers) throws Exception {
            LPMobileLog.d(TAG, "onConnected " + Thread.currentThread().getName());
            mSocketStateManager.setState(SocketStateManager.SocketState.OPEN);

        }

        /**
         * Called when the connection was disconnected.
         *
         * @param websocket
         * @param serverCloseFrame If the connection was closed by the server side,
         *                         this is the frame that was used to convey a
         *                         close code and a close reason from the server to the client
         *                         application. If the connection was closed by the client side,
         *                         this is {@code null}.
         * @param clientCloseFrame If the connection was closed by the client side, this is the
         *                         frame that was used to convey a close
         *                         code and a close reason from the client to the server.
         *                         If the connection was closed by the server side, this
         *                         is {@code null}.
         * @param closedByServer   {@code true} if the connection was closed by the server side.
         *                         {@code false} if the connection was closed by the client side
         *                         or by irregular client side closure due to error.
         */
        @Override
        public void onDisconnected(af websocket, al serverCloseFrame,
                                   al clientCloseFrame, boolean closedByServer) throws Exception {
            LPMobileLog.d(TAG, "onDisconnected");
            String reason = null;
            // With no server close frame (client-side or error closure), the state manager
            // receives a null reason and code 0.
            int closeCode = 0;
            if (serverCloseFrame != null) {
                closeCode = serverCloseFrame.i();
                reason = serverCloseFrame.j();
            }
            mSocketStateManager.disconnected(reason, closeCode);
        }

        @Override
        public void onFrame(af webSocket, al frame) throws Exception {
            LPMobileLog.d(TAG, "onFrame " + Thread.currentThread().getName());
        }

        /**
         * After a frame is sent to the server successfully.
         */
        @Override
        public void onFrameSent(af webSocket, al frame) throws Exception {
            super.onFrameSent(webSocket, frame);
            // see if we got a pong in the agreed time since the last ping
            if (frame.e()) {
                LPMobileLog.d(TAG, "Sending ping request");
                // check the pong from server
                long currentTime = System.currentTimeMillis();
                // With pings every 20,000 ms, a last pong at t=0 triggers a disconnect at the
                // first ping sent after t=40,000. While no pong has arrived yet (-1), the check
                // never fires.
                if (mLastPongResTime != -1 && ((mLastPongResTime + (PERIODIC_PING_TIME * 2)) < currentTime)) {
                    LPMobileLog.d(TAG, "Error - didn't got pong response, Close ws connetion!!!  last pong - "
                            + mLastPongResTime + " current time: " + currentTime);
                    disconnect();
                }
            }
        }

        @Override
        public void onPongFrame(af websocket, al frame) throws Exception {
            super.onPongFrame(websocket, frame);
            // update last pong response time stamp - to detect disconnecting
            mLastPongResTime = System.currentTimeMillis();
            LPMobileLog.d(TAG, "Got Pong response - time stamp = " + mLastPongResTime);
        }

        @Override
        public void onStateChanged(af websocket, ap newState) throws Exception {
            LPMobileLog.d(TAG, "onStateChanged newState " + newState.name());
            switch (newState) {
                // Starts a CLOSING_TIMEOUT wait on the requests queue. If the server never
                // completes the close, finalizeClosing is forced.
                case CLOSING:
                    closingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Forces the close only if the socket is still CLOSING when the
                            // timeout fires.
                            if (mWebSocket.a() == ap.CLOSING) {
                                LPMobileLog.d(TAG, "onStateChanged timeout expired on state CLOSING. force closing socket. ");
                                finalizeClosing();
                            }
                        }
                    };
                    // the server is supposed to answer to our request for disconnection, wait some time for it
                    // otherwise just force it
                    mRequestsQueue.postRunnable(closingRunnable, CLOSING_TIMEOUT);
                    break;
                case CLOSED:
                    // Cancels the pending timeout so a completed close does not also go through
                    // the forced path.
                    if (closingRunnable != null) {
                        mRequestsQueue.removeRunnable(closingRunnable);
                        closingRunnable = null;
                    }
                    // Runs on the responses queue, the same queue that handles incoming text
                    // messages.
                    mResponsesQueue.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            finalizeClosing();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTextMessage(af websocket, final String text) throws Exception {
            LPMobileLog.d(TAG, "---------------------StringCallback---------------------");
            LPMobileLog.d(TAG, "text " + text);

            // Handling the response (As a runnable)
            mResponsesQueue.postRunnable(new Runnable() {

                /**
                 * @return The expected parsing type, means what type of response we can receive from the incoming response handler.
                 */
                @Nullable
                private String extractExpectedParsingType(BaseResponseHandler baseResponseHandler) {
                    return baseResponseHandler == null ? null : baseResponseHandler.getAPIResponseType();
                }

                /**
                 * Response handler and parsing of incoming messages from server.
                 */
                private void parseIncomingData() {
                    // Convert data to json
                    JSONObject json = null;
                    try {
                        // Text that is not valid JSON is logged and dropped, and no handler or
                        // request is notified.
                        json = new JSONObject(text);
                    } catch (JSONException e) {
                        LPMobileLog.e(TAG, "Error converting response to json object! should never happened! " + e.getMessage());
                    }
                    if (json != null) {
                        // Extract requestId from server request
                        String messageType = json.optString("type", "AbstractResponse");
                        // A missing or non-numeric reqId becomes -1, which only matches a handler
                        // registered under -1. Otherwise the general factory is used.
                        int requestId = json.optInt("reqId", -1);

                        // Trying to find the correct response handler by: general response handler by messageType or by requestId.
                        BaseResponseHandler baseResponseHandler = mResponseMap.getRequestIdHandler(messageType, requestId);
                        // Assuming the expectedType of this handler might be different than this message type.
                        String expectedType = extractExpectedParsingType(baseResponseHandler);
                        LPMobileLog.d(ResponseMap.RESPONSE_TAG, "extractExpectedParsingType expectedType = " + expectedType + " received messageType = " + messageType);
                        // On a type mismatch the handler chooses who handles the message. The
                        // default returns itself; a null return makes the message count as lost.
                        if (baseResponseHandler != null && !TextUtils.equals(messageType, expectedType)) {
                            // The case when incoming messages related to an extracted handler type but not the handler we found
                            baseResponseHandler = baseResponseHandler.getResponseByExpectedType(messageType);
                        }
                        if (baseResponseHandler == null) {
                            LPMobileLog.d(TAG, "Lost response:" + messageType + "(" + requestId + ")");
                            LPMobileLog.i(TAG, "Got response = " + messageType + ", no response handler");
                        } else {
                            Object response = null;
                            try {
                                LPMobileLog.i(TAG, "Got response = " + messageType + (baseResponseHandler.getRequest() != null ? " for request " + baseResponseHandler.getRequest().getRequestName() : ""));
                                // Any exception from parse, not just JSONException, is treated as
                                // a parse failure.
                                response = baseResponseHandler.parse(json);
                            } catch (Exception e) {
                                LPMobileLog.e(TAG, "Error parsing response! " + e.getMessage());
                            }
                            // A null result, including one caused by an exception in parse,
                            // notifies both the handler and its request of the error. The handler
                            // stays registered in the map.
                            if (response != null) {
                                // Sending response to specific message's listener / Request listener.
                                handle(baseResponseHandler, response);
                            } else {
                                // Notify based on response handler.
                                baseResponseHandler.onParsingError();

                                // Notify based on request if exist.
                                BaseSocketRequest request = baseResponseHandler.getRequest();
                                if(request != null){
                                    request.dispatchError();
                                }
                            }
                        }
                    }
                }

                @Override
                public void run() {
                    parseIncomingData();
                }
            });
        }
    }
}
