/*
 * Writes the recording SOAP header: a HeaderVar element wrapping a Var element with no namespace
 * attribute, holding one string element per configured EPG security code, in order.
 */
package com.garvotro.epg.soap;

import com.garvotro.epg.EPGConfiguration;
import com.zallevo.soap.model.SoapHeader;

public class RecordHeader extends SoapHeader {
	
	/**
	 * No trailing space because no attribute follows; the closing bracket is appended straight
	 * after.
	 */
	private static final String VAR_START = "<s:Var";
	private static final String VAR_END = "</s:Var>";
	
	private static final String STRING_START = "<s:string>";
	private static final String STRING_END = "</s:string>";
	
	private static final String HEADER_START = "<s:HeaderVar>";
	private static final String HEADER_END = "</s:HeaderVar>";

	
	@Override
	public void appendCustomHeaders(StringBuffer buffer) {
		
		buffer.append(RecordHeader.HEADER_START);
		buffer.append(RecordHeader.VAR_START);
		
		buffer.append('>');
		
		for (String code : EPGConfiguration.EPG_SECURITY_CODES) {
			buffer.append(RecordHeader.STRING_START);
			buffer.append(code);
			buffer.append(RecordHeader.STRING_END);
		}
		
		buffer.append(RecordHeader.VAR_END);
		buffer.append(RecordHeader.HEADER_END);	
	}

}
