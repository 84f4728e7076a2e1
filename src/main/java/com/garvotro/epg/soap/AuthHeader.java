/*
 * Writes the custom SOAP header for authentication requests: a HeaderVar element wrapping a Var
 * element in the authentication namespace, with one string element per configured auth security
 * code, in configured order. Example: codes A and B give HeaderVar, then Var with its xmlns, then
 * string A, string B, then the closing Var and HeaderVar tags.
 */
package com.garvotro.epg.soap;

import com.garvotro.epg.EPGConfiguration;
import com.zallevo.soap.model.SoapHeader;
import com.zallevo.soap.utils.XMLHelper;

public class AuthHeader extends SoapHeader {
	
	/**
	 * The trailing space separates the tag name from the xmlns attribute appended after it.
	 */
	private static final String VAR_START = "<s:Var ";
	private static final String VAR_END = "</s:Var>";
	
	private static final String STRING_START = "<s:string>";
	private static final String STRING_END = "</s:string>";
	
	private static final String HEADER_START = "<s:HeaderVar>";
	private static final String HEADER_END = "</s:HeaderVar>";

	
	@Override
	public void appendCustomHeaders(StringBuffer buffer) {
		
		buffer.append(AuthHeader.HEADER_START);
		buffer.append(AuthHeader.VAR_START);
		
		buffer.append("xmlns=");
		buffer.append(XMLHelper.quoteString("http://authentication.provider.example/"));
		buffer.append('>');
		
		// With no codes configured the Var element is written empty.
		for (String code : EPGConfiguration.AUTH_SECURITY_CODES) {
			buffer.append(AuthHeader.STRING_START);
			buffer.append(code);
			buffer.append(AuthHeader.STRING_END);
		}
		
		buffer.append(AuthHeader.VAR_END);
		buffer.append(AuthHeader.HEADER_END);	
	}
}
