/*
 * Models a text element with a required string and an optional style, both read from JSON after
 * SimpleElement has read tooltip and rtl.
 */
package com.evdedex.messaging.structuredcontent.model.elements.basic;

import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data class for the Text element
 */

public class TextElement extends SimpleElement {


    private String mText;
    private TextElementStyle mStyle;

    public TextElement() {
        super("text");
    }

    //Create From JSON
    public TextElement(JSONObject json) throws JSONException {
        super(json);

        //Could throw JSONExceptions
        mText = json.getString("text");

        // A missing or non-object "style" yields null, which TextElementStyle turns into defaults,
        // so elements built from JSON always have a style.
        JSONObject jsonStyle = json.optJSONObject("style");
        mStyle = new TextElementStyle(jsonStyle);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public TextElementStyle getStyle() {
        return mStyle;
    }

    public String getText() {
        return mText;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    @Override
    public String toString() {
        String str = getClass().getSimpleName() + " - " + mText + "\n";
        return str;
    }
}
