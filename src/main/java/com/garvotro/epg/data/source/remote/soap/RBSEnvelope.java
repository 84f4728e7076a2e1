/*
 * Builds a SOAP envelope for the RBSW schema namespace with an RBSHeader, overriding the start tag
 * so the root element also declares the s1 prefix bound to the RBS namespace.
 */
package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.model.SoapSchema;
import com.zallevo.soap.utils.XMLHelper;

public class RBSEnvelope extends SoapEnvelope {

	public static final String REC_ADD_NS_DEF = "xmlns:s1=";
	
	public RBSEnvelope() {
		super(ApiConfig.ApiField.GARVOTRO_RBSW_NAMESPACE.toString());
		setHeader(new RBSHeader());
	}

	@Override
	protected String getStartTag() {
		// The tag is built once and cached in mCachedStartTag; later calls return the same string.
		if (mCachedStartTag == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(XMLHelper.DECLARATION).append(ROOT_START).append(SoapSchema.SCHEMA_NS_DEF)
					.append(XMLHelper.quoteString(mSchemaNamespace)).append(' ');
			buffer.append(REC_ADD_NS_DEF)
				.append(XMLHelper.quoteString(ApiConfig.ApiField.GARVOTRO_RBS_NAMESPACE.toString()))
				.append(' ');
			buffer.append(SoapSchema.ENVELOPE_NS_DEF).append(SoapSchema.ENVELOPE_NAMESPACE)
					.append(getCustomAttributes())
					.append('>');

			mCachedStartTag = buffer.toString();
		}

		return mCachedStartTag;
	}
}
