/*
 * Contract for the object that issues SOAP requests; response handlers hold it weakly and hand it
 * to success handling and to the shared error handler.
 */
package com.garvotro.epg.soap;

import android.app.Activity;

import com.zallevo.soap.command.Command;

public interface SoapRequester {
	
	public boolean isAlive();
	
	public Activity getActivity();
	
	public void onUserCanceledRequest(Command<?> command);
}
