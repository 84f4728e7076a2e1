/*
 * SOAP envelope for the authentication service: it uses that service's schema namespace and
 * attaches an AuthHeader.
 */
package com.garvotro.epg.soap;

import com.zallevo.soap.model.SoapEnvelope;

public class AuthEnvelope extends SoapEnvelope {

	public AuthEnvelope() {
		super("http://authentication.provider.example/");
		setHeader(new AuthHeader());
	}	
}
