package com.garvotro.epg.model.auth;

/**
 * One named attribute of a signed-in user (for example its account id).
 */
public class UserAttribute {

	protected String attrName;
	protected String attrValue;

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String value) {
		this.attrName = value;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String value) {
		this.attrValue = value;
	}
}
