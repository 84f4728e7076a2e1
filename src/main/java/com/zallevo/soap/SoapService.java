package com.zallevo.soap;

import com.zallevo.soap.command.Command;
import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.transport.HttpTransport;
import com.zallevo.soap.transport.HttpsTransport;
import com.zallevo.soap.transport.Transport;
import com.zallevo.soap.utils.JavaReflector;
import com.zallevo.soap.utils.SoapLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *
 * The main service layer that can be used to call web service methods. This class will buffer requests so that it can send them in the order they were requested asynchronously.
 *
 * Each request must have a corresponding implementation of SoapRequest for the given request.
 *
 */
public class SoapService {

    private static final boolean DEBUG = SoapLogger.DEBUG;

    /**
     * Created eagerly when the class loads, so the consumer thread starts on first use of
     * SoapService, before any request is queued.
     */
    private static SoapService sInstance = new SoapService();

    private CommandProducer mCommandProducer;
    private CommandConsumer mCommandConsumer;

    /***
     * Contains the default transport layer based on the protocol of the web service url. Transports are recyclable so once we instantiate one we can always reuse the same one.
     * This value is null if a default transport has yet to be created.
     */
    private Transport mDefaultTransport;

    /**
     * Same concept as mDefaultTransport but this one is exclusive to the secure transport layer (HTTPS).
     */
    private Transport mDefaultSecureTransport;

    private Command<?> mLastCommand;

    // When set, a new secure transport is created for every HTTPS request instead of reusing the default one.
    private boolean mTestModeEnabled;

    private SoapEnvelope mDefaultEnvelope;

    private InternalService mInternalService;

    private SoapConfig mSoapConfig;

    private SoapService() {
        mInternalService = new InternalService();
        mDefaultEnvelope = new SoapEnvelope();
        mSoapConfig = new SoapConfig();

        // Producer and consumer share this single unbounded queue, which is what keeps requests in
        // the order they were submitted.
        BlockingQueue<Command<?>> commandQueue = new LinkedBlockingQueue<>();
        mCommandProducer = new CommandProducer(commandQueue);
        mCommandConsumer = new CommandConsumer(commandQueue, mInternalService);

        // The consumer is started on its own thread here, once for the life of the singleton.
        new Thread(mCommandConsumer).start();
    }

    /**
     * @return The singleton instance of the SoapService
     */
    public static SoapService getInstance() {
        return sInstance;
    }

    /**
     * Used to clear all requests that are in the queue. Removes all requests even the one that is being processed (even if it ends up making a successful request, no callbacks
     * will be called).
     */
    public void clearAllRequests() {
        // Waiting commands are dropped first. The flag then covers the command already taken off
        // the queue, whose response is to be ignored.
        mCommandProducer.clearQueue();
        mCommandConsumer.setCommandIgnoreFlag();
        mLastCommand = null;
        mCommandConsumer.clearCommandReferences();
    }

    public SoapConfig getConfig() {
        return mSoapConfig;
    }

    public SoapRequest<?> getCurrentRequest() {
        return mInternalService.getCurrentRequest();
    }

    public Command<?> getLastCommand() {
        return mLastCommand;
    }

    /**
     * Tells the caller if there is no request waiting to be processed. If this returns false it doesn't mean that there is a request being processed this very moment, it just
     * means that it will be processed eventually once the current actions are done processing.
     *
     * @return true if no requests are waiting for processing
     */
    public boolean isEmptyQueue() {
        return mCommandConsumer.getQueueSize() == 0;
    }

    /**
     * Creates a new request for the service to execute. Remember that requests must already have their callbacks attached to them as well for this call.
     *
     * @param command The Command to execute
     */
    public void newRequest(Command<?> command) {
        if (DEBUG) SoapLogger.log(getClass(), "new request: " + command.toString());

        // Recorded before queueing, so getLastCommand returns this command even while it is still
        // waiting.
        mLastCommand = command;
        mCommandProducer.queueCommand(command);
    }

    /**
     * When set to true a new secure transport is created for every HTTPS request instead of reusing the default secure transport.
     *
     * @param isEnabled set to true for testing environments, false otherwise
     */
    public void setTestModeEnabled(boolean isEnabled) {
        mTestModeEnabled = isEnabled;
    }

    private class InternalService implements RequestInvoker {

        // A reference to the request the internal service is currently processing.
        private SoapRequest<?> mCurrentRequest;

        private Transport getTransport(String url) {
            Transport transport = null;
            if ( url.startsWith("http://")) {
                if (mDefaultTransport == null) {
                    mDefaultTransport = new HttpTransport(url);
                }
                transport = mDefaultTransport;
            }
            else if ( url.startsWith("https://")) {
                // In test mode, or when a request accepts all certificates, the HTTPS request gets a
                // new transport with its own certificate flag. Otherwise the shared secure
                // transport, which validates certificates, is used.
                if ( mTestModeEnabled || this.mCurrentRequest.isAcceptAllCertificates() ) transport = new HttpsTransport(url, this.mCurrentRequest.isAcceptAllCertificates());
                else {
                    if (mDefaultSecureTransport == null) {
                        mDefaultSecureTransport = new HttpsTransport(url, this.mCurrentRequest.isAcceptAllCertificates());
                    }
                    transport = mDefaultSecureTransport;
                }
            }
            return transport;
        }

        public SoapRequest<?> getCurrentRequest() {
            return mCurrentRequest;
        }

        @Override
        public <T> T invokeRequest(SoapRequest<T> request) throws Exception {
            if ( DEBUG ) SoapLogger.log(SoapService.class, "Invoking request\n" + request.toString());

            mCurrentRequest = request;


            SoapEnvelope envelope = null;
            // When the envelope is skipped it stays null, and HttpTransport then posts without a
            // body.
            if (!request.shouldSkipEnvelope()) {
                String soapBody = JavaReflector.getXMLTags(request.getRequestModel());

                // The default envelope is one shared instance, rewritten in place for each
                // request. A custom envelope keeps its own namespace.
                envelope = mDefaultEnvelope;
                if (request.getCustomEnvelope() != null) envelope = request.getCustomEnvelope();
                else envelope.setNamespace(request.getSchemaNamespace());


                envelope.getBody().setValues(request.getSoapMethod(), soapBody);
            }

            Transport transport;
            // A custom transport is used as it is; the request's URL and credentials are not
            // applied to it.
            if ( request.getCustomTransport() != null ) transport = request.getCustomTransport();
            else {
                transport = getTransport(request.getUrl());
                // Required because shared transports keep the URL and credentials of whichever
                // request used them last.
                transport.setUrl(request.getUrl());
                transport.setCredentials(request.getUsername(), request.getPassword());
            }

            T response;
            try {
                response = transport.sendSoapRequest(envelope, request.getResponseClass(), request.getSoapAction(), request.getParameters());
            } finally {
                // Cleared whether the send returns or throws.
                mCurrentRequest = null;
            }
            return response;

        }
    }
}
