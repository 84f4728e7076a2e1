package com.garvotro.epg.data.source.remote.soap;

import com.garvotro.epg.ApiConfig;
import com.zallevo.soap.model.SoapEnvelope;
import com.zallevo.soap.utils.XMLHelper;

public class RBSEnvelope extends SoapEnvelope {

	public static final String REC_ADD_NS_DEF = "xmlns:s1=";
	
	public RBSEnvelope() {
		super(ApiConfig.ApiField.GARVOTRO_RBSW_NAMESPACE.toString());
		setHeader(new RBSHeader());
	}

	@Override
	protected String getStartTag() {
		// Built once and cached, so getCustomAttributes is read only on the first call. Besides s
		// (schema) and e (SOAP envelope), the tag binds the s1 prefix to the RBS namespace.
		if (mCachedStartTag == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("<?xml version='1.0' encoding='UTF-8'?>").append("<e:Envelope ").append("xmlns:s=")
					.append(XMLHelper.quoteString(mSchemaNamespace)).append(' ');
			buffer.append(REC_ADD_NS_DEF)
				.append(XMLHelper.quoteString(ApiConfig.ApiField.GARVOTRO_RBS_NAMESPACE.toString()))
				.append(' ');
			buffer.append("xmlns:e=").append("\"http://schemas.xmlsoap.org/soap/envelope/\"")
					.append(getCustomAttributes())
					.append('>');

			mCachedStartTag = buffer.toString();
		}

		return mCachedStartTag;
	}
}
