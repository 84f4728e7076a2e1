/*
 * Writes the auth SOAP header: a HeaderVar element holding one Var element, namespaced to the auth
 * namespace, with each configured auth code in its own string element.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGConfig;
import com.zallevo.soap.model.SoapHeader;
import com.zallevo.soap.utils.XMLHelper;

public class AuthHeader extends SoapHeader {

	private static final String HEADER_START = "<s:HeaderVar>";
	private static final String HEADER_END = "</s:HeaderVar>";
	
	private static final String VAR_START = "<s:Var ";
	private static final String VAR_END = "</s:Var>";
	
	private static final String STRING_START = "<s:string>";
	private static final String STRING_END = "</s:string>";
	
	@Override
	public void appendCustomHeaders(StringBuffer autoBuffer) {
		autoBuffer.append(HEADER_START);
		// VAR_START ends in a space so the xmlns attribute appended next is separated from the tag
		// name; an empty code list still yields an empty Var element.
		autoBuffer.append(VAR_START);
		autoBuffer.append(XMLHelper.XMLNS);
		autoBuffer.append(XMLHelper.quoteString(ApiConfig.ApiField.GARVOTRO_AUTH_NAMESPACE.toString()));
		autoBuffer.append('>');
		
		for (String value : EPGConfig.Security.AUTH_CODES) {
			autoBuffer.append(STRING_START);
			autoBuffer.append(value);
			autoBuffer.append(STRING_END);
		}
		
		autoBuffer.append(VAR_END);
		autoBuffer.append(HEADER_END);
	}
	
}
