/*
 * Writes a SecurityHeader element, namespaced to the EPG namespace, holding each configured EPG
 * code in its own Code element, in list order.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.garvotro.epg.EPGConfig;
import com.zallevo.soap.model.SoapHeader;
import com.zallevo.soap.utils.XMLHelper;

public class EPGHeader extends SoapHeader {

	private static final String SECURITY_START = "<s:SecurityHeader ";
	private static final String SECURITY_END = "</s:SecurityHeader>";
	
	private static final String CODE_START = "<s:Code>";
	private static final String CODE_END = "</s:Code>";
	
	@Override
	public void appendCustomHeaders(StringBuffer autoBuffer) {
		autoBuffer.append(SECURITY_START);
		autoBuffer.append(XMLHelper.XMLNS);
		autoBuffer.append(XMLHelper.quoteString(ApiConfig.ApiField.GARVOTRO_EPG_NAMESPACE.toString()));
		autoBuffer.append('>');
		
		for (String value : EPGConfig.Security.EPG_CODES) {
			autoBuffer.append(CODE_START);
			autoBuffer.append(value);
			autoBuffer.append(CODE_END);
		}
		
		// Unlike the auth header, there is no outer HeaderVar wrapper to close.
		autoBuffer.append(SECURITY_END);
	}
	
}
