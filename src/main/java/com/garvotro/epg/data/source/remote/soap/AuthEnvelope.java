/*
 * Builds a SOAP envelope for the auth namespace and attaches an AuthHeader on construction.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.zallevo.soap.model.SoapEnvelope;

public class AuthEnvelope extends SoapEnvelope {

	public AuthEnvelope() {
		super(ApiConfig.ApiField.GARVOTRO_AUTH_NAMESPACE.toString());
		setHeader(new AuthHeader());
	}
	
}
