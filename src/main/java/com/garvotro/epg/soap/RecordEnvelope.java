/*
 * SOAP envelope for recording requests that attaches a RecordHeader and overrides the start tag to
 * declare an extra s1 namespace beside the s and e namespaces. The tag is built once and kept in
 * the inherited cached field.
 */
package com.garvotro.epg.soap;

import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.utils.XMLHelper;

public class RecordEnvelope extends SoapEnvelope {
	
	public static final String REC_ADD_NS_DEF = "xmlns:s1=";
	
	public RecordEnvelope () {
		super("http://rbsw.provider.example/");
		setHeader(new RecordHeader());
	}
	
	@Override
	protected String getStartTag() {
		// Built only on the first call; later calls return the cached string, so the namespace and
		// custom attributes are read once.
		if (mCachedStartTag == null) {
			StringBuffer startTag = new StringBuffer();
			
			startTag.append("<?xml version='1.0' encoding='UTF-8'?>");
			startTag.append("<e:Envelope ");
			startTag.append("xmlns:s=");
			startTag.append(XMLHelper.quoteString(mSchemaNamespace));
			startTag.append(' ');
			
			// Add additional namespace for record add requests
			startTag.append(RecordEnvelope.REC_ADD_NS_DEF);
			startTag.append(XMLHelper.quoteString("http://rbs.provider.example"));
			startTag.append(' ');
			// End addition
			
			startTag.append("xmlns:e=");
			startTag.append("\"http://schemas.xmlsoap.org/soap/envelope/\"");
			startTag.append(getCustomAttributes());
			startTag.append('>');
			mCachedStartTag = startTag.toString();
		}
		return mCachedStartTag;
	}
}
