/*
 * Adapts the SOAP library's callbacks to EPG callbacks that also receive the requester, held
 * through a WeakReference so this handler does not keep it reachable. Success either forwards the
 * result or routes to onIgnoredCommand. Failures go to the shared EPGErrorHandler first, except
 * for book actions, and are dropped once the requester is gone.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.data.event.EPGErrorHandler;
import com.garvotro.epg.model.rbs.BookAction;
import com.zallevo.soap.ResponseHandler;
import com.zallevo.soap.command.Command;

import java.lang.ref.WeakReference;

public abstract class EPGResponseHandler<T> implements ResponseHandler<T> {

	public static final String TAG = EPGResponseHandler.class.getSimpleName();
	
	protected WeakReference<SoapRequester> mRequester;
	
	public EPGResponseHandler(SoapRequester requester) {
		mRequester = new WeakReference<SoapRequester>(requester);
	}
	
	public abstract void onEpgSuccess(T response, final SoapRequester requester);

	public abstract void onEpgFailure(Throwable error, final Command<?> command,
			final SoapRequester requester);
	
	@Override
	public void onSuccess(T response, final Command<?> command) {
		// The reset happens before the requester check, so even ignored responses clear earlier
		// failure counts.
		command.resetFailureCount();

		SoapRequester requester = mRequester.get();
		// A response is ignored when the command asks for it or the requester has been collected;
		// either way onIgnoredCommand receives it.
		if (!command.shouldIgnoreResponse() && requester != null) {
			onEpgSuccess(response, requester);
		} else {
			onIgnoredCommand(command);
		}
	}
	
	@Override
	public void onFailure(Throwable error, Command<?> command) {
		SoapRequester requester = mRequester != null ? mRequester.get() : null;
		if (requester != null) {
			//We don't use the generic error handling mechanism for book requests
			if (command != null && command.getRequest() != null && command.getRequest() instanceof BookAction) {
				onEpgFailure(error, command, requester);
			} else {
				//Allow the default handler to deal with known errors
				boolean errorHandled = EPGErrorHandler.getInstance().handleError(error, command, requester);
				if (!errorHandled) {
					//We didn't recognise the error, so give it to the original handler
					onEpgFailure(error, command, requester);
				}
			}	
		}
	}

	/**
	 * No-op by default; subclasses may override to react to dropped responses.
	 */
	public void onIgnoredCommand(Command<?> command) {
	}
	
}
