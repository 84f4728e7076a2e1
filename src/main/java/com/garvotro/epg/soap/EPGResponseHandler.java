/*
 * Base for SOAP response callbacks tied to a requester that is held weakly. Success resets the
 * command's failure count and goes to onEpgSuccess, unless the command is marked to be ignored or
 * the requester has been collected, in which case onIgnoredCommand runs. Failure goes first to the
 * shared error handler and reaches onEpgFailure only when that handler returns false; with no
 * requester left, failures are dropped.
 */
package com.garvotro.epg.soap;

import com.garvotro.epg.EPGErrorHandler;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.command.Command;

import java.lang.ref.WeakReference;

public abstract class EPGResponseHandler<T> implements ResponseHandler<T> {

	protected WeakReference<SoapRequester> mRequester;
	
	public EPGResponseHandler(SoapRequester requester) {
		mRequester = new WeakReference<SoapRequester>(requester);
	}
	

	@Override
	public void onSuccess(T response, Command<?> command) {
		// Forward success on to the external callback
		command.resetFailureCount();
		SoapRequester requester = mRequester.get();
		if (!command.shouldIgnoreResponse() && requester != null) {
			onEpgSuccess(response, requester);
		} else {
			onIgnoredCommand(command);
		}
	}

	@Override
	public void onFailure(Throwable t, Command<?> command) {
		// Call error controller

		SoapRequester requester = mRequester != null ? mRequester.get() : null;
		if (requester != null) {
			// A true result means the shared handler dealt with the error, so the subclass is not
			// called.
			if (!EPGErrorHandler.getInstance().handleError(t, command, requester)) {
				onEpgFailure(t, command, requester);
			}		
		}
	}

	public void onIgnoredCommand(Command<?> command) {
		// Default does nothing. Some callbacks might want to act on ignored commands, though.

	}
	
	public abstract void onEpgSuccess(T response, SoapRequester requester);

	public abstract void onEpgFailure(Throwable t, Command<?> command, SoapRequester requester);

}
