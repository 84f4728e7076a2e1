/*
 * SOAP envelope for EPG requests: it uses the EPG schema namespace and attaches an EPGHeader.
 */
package com.garvotro.epg.soap;

import com.zallevo.soap.model.SoapEnvelope;

public class EPGEnvelope extends SoapEnvelope {

	public EPGEnvelope () {
		super("http://epg.provider.example/schema");
		setHeader(new EPGHeader());
	}
}
