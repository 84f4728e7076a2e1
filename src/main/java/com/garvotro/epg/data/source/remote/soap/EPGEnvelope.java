/*
 * Builds a SOAP envelope for the EPG namespace and attaches an EPGHeader on construction.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.zallevo.soap.model.SoapEnvelope;

public class EPGEnvelope extends SoapEnvelope {

	public EPGEnvelope() {
		super(ApiConfig.ApiField.GARVOTRO_EPG_NAMESPACE.toString());
		setHeader(new EPGHeader());
	}
	
}
