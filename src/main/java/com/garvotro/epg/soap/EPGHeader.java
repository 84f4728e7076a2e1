/*
 * Writes the custom SOAP header for EPG requests: one SecurityHeader element in the EPG schema
 * namespace holding one Code element per configured EPG security code, in configured order.
 */
package com.garvotro.epg.soap;

import com.garvotro.epg.EPGConfiguration;
import com.zallevo.soap.model.SoapHeader;
import com.zallevo.soap.utils.XMLHelper;

public class EPGHeader extends SoapHeader {
	
	/**
	 * The trailing space separates the tag name from the xmlns attribute that follows.
	 */
	private static final String SECURITY_START = "<s:SecurityHeader ";
	private static final String SECURITY_END = "</s:SecurityHeader>";
	
	private static final String CODE_START = "<s:Code>";
	private static final String CODE_END = "</s:Code>";
	
	
	@Override
	public void appendCustomHeaders(StringBuffer buffer) {
		
		buffer.append(EPGHeader.SECURITY_START);
		
		buffer.append("xmlns=");
		buffer.append(XMLHelper.quoteString("http://epg.provider.example/schema"));
		buffer.append('>');
		
		// With no codes configured the SecurityHeader element is written empty.
		for (String code : EPGConfiguration.EPG_SECURITY_CODES) {
			buffer.append(EPGHeader.CODE_START);
			buffer.append(code);
			buffer.append(EPGHeader.CODE_END);
		}
		
		buffer.append(EPGHeader.SECURITY_END);	
	}
}
