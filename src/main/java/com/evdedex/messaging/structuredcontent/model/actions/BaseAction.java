/*
 * Holds the name shared by every action and makes each subclass build its click listener from a
 * Context and brand id, with BaseElement reading the common JSON fields first.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class of action elements
 */
public abstract class BaseAction extends BaseElement {

    protected String mName;

    public BaseAction(String type, String name) {
        super(type);
        this.mName = name;
    }

    //Create From JSON
    public BaseAction(JSONObject json) throws JSONException {
        super(json);
        // The name is optional: a missing key yields an empty string rather than an exception.
        this.mName = json.optString("name");
    }

    public String getName() {
        return mName;
    }

    public abstract OnActionClickListener getOnClickListener(Context context, String brandId);
}
