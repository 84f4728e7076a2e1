/*
 * Writes a HeaderVar element with one Var element holding each configured EPG code in its own
 * string element.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.EPGConfig;
import com.zallevo.soap.model.SoapHeader;

public class RBSHeader extends SoapHeader {

	private static final String HEADER_START = "<s:HeaderVar>";
	private static final String HEADER_END = "</s:HeaderVar>";
	
	private static final String VAR_START = "<s:Var";
	private static final String VAR_END = "</s:Var>";
	
	private static final String STRING_START = "<s:string>";
	private static final String STRING_END = "</s:string>";
	
	@Override
	public void appendCustomHeaders(final StringBuffer autoBuffer) {
		autoBuffer.append(HEADER_START);
		// Unlike AuthHeader, Var gets no namespace attribute, so the tag closes right after its
		// name.
		autoBuffer.append(VAR_START);
		autoBuffer.append('>');
		
		for (String value : EPGConfig.Security.EPG_CODES) {
			autoBuffer.append(STRING_START);
			autoBuffer.append(value);
			autoBuffer.append(STRING_END);
		}
		
		autoBuffer.append(VAR_END);
		autoBuffer.append(HEADER_END);
	}
	
}
