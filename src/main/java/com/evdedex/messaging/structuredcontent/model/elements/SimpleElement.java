/*
 * Adds tooltip and right-to-left flags on top of BaseElement, read from JSON or set later through
 * the setters.
 */
package com.evdedex.messaging.structuredcontent.model.elements;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class of simple elements
 */
public abstract class SimpleElement extends BaseElement {

    protected String mTooltip;
    protected boolean mRtl;

    public SimpleElement(String type) {
        super(type);
    }

    public SimpleElement(JSONObject json) throws JSONException {
        super(json);
        // Both keys are optional: a missing tooltip becomes an empty string and a missing rtl flag
        // becomes false.
        this.mTooltip = json.optString("tooltip");
        this.mRtl = json.optBoolean("rtl");
    }

    public String getTooltip() {
        return mTooltip;
    }

    public boolean isRtl() {
        return mRtl;
    }

    public void setRtl(boolean mRtl) {
        this.mRtl = mRtl;
    }

    public void setTooltip(String mTooltip) {
        this.mTooltip = mTooltip;
    }
}
