/*
 * Content requester that is also told when the user cancels a SOAP command.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.data.ContentRequester;
import com.zallevo.soap.command.Command;

public interface SoapRequester extends ContentRequester {

	void onUserCanceledRequest(Command<?> command);
	
}
