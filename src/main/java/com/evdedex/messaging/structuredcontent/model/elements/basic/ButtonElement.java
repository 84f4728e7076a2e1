/*
 * Models a titled button that must carry at least one action; ActionableElement parses the click
 * actions first, then this constructor reads the title and rejects buttons without actions.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.structuredcontent.model.elements.ActionableElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data class for the View Button element
 */

public class ButtonElement extends ActionableElement {

    public static final String TAG = ButtonElement.class.getSimpleName();

    private String mTitle;

    public ButtonElement() {
        super("button");
    }

    //Create From JSON
    public ButtonElement(JSONObject json) throws JSONException {
        super(json);

        // get throws JSONException when "title" is missing, and the cast throws ClassCastException
        // when the value is not a string.
        this.mTitle = (String) json.get("title");

        // Covers both an absent click object, which leaves the list null, and one that parsed to
        // no actions.
        if (getActions() == null || getActions().isEmpty()) {
            LPMobileLog.w(TAG,getClass().getSimpleName()+": Action is missing, cannot construct ButtonElement");
            throw new JSONException("Action cannot be parsed");
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {

        visitor.visit(this);

    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    @Override
    public String toString() {
        String str = getClass().getSimpleName() + " - " + mTitle + "\n";
        return str;
    }
}
