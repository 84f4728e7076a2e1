/*
 * Models a container element in structured content that holds child elements in a vertical or
 * horizontal arrangement. A layout is either built empty in code and filled through addElement, or
 * parsed from JSON. When parsed, each entry of the elements array goes through ElementParser,
 * which builds nested LayoutElements for vertical and horizontal children. Visitors receive the
 * whole layout through accept.
 */
package com.evdedex.messaging.structuredcontent.model.elements.complex;

import com.evdedex.messaging.structuredcontent.model.elements.BaseElement;
import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.parsers.ElementParser;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutElement extends SimpleElement {

    private boolean mVerticalOrientation;
    private List<BaseElement> mElementList;

    public LayoutElement(String type, boolean verticalOrientation) {
        super(type);
        mVerticalOrientation = verticalOrientation;
        mElementList = new ArrayList<>();
    }

    /**
     * Orientation is vertical only when the type is exactly "vertical"; any other type, such as
     * "horizontal", counts as horizontal. A missing elements array throws JSONException. Children
     * that ElementParser cannot parse come back null and are left out, so one bad child does not
     * fail the layout.
     */
    public LayoutElement(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        mElementList = new ArrayList<>();
        mVerticalOrientation = mType.equals("vertical");
        JSONArray jsonArray = jsonObject.getJSONArray("elements");
        for (int i = 0; i < jsonArray.length(); i++) {
            SimpleElement simpleElement = ElementParser.parse(jsonArray.getJSONObject(i));
            if (simpleElement != null) {
                mElementList.add(simpleElement);
            }
        }
    }
    
    @Override
    public void accept(ElementVisitor visitor) {
        // Double dispatch: the visitor's overload for LayoutElement decides how the layout and its
        // children are handled.
        visitor.visit(this);
    }

    public void addElement(SimpleElement simpleElement) {
        mElementList.add(simpleElement);
    }

    /**
     * Returns the live list, so changes made by the caller alter this layout.
     */
    public List<BaseElement> getElementList() {
        return mElementList;
    }

    public boolean isVerticalOrientation() {
        return mVerticalOrientation;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName() + "{\n");
        sb.append("Elements[\n");
        if (mElementList != null) {
            for (BaseElement baseElement : mElementList) {
                sb.append(baseElement.toString());
            }
        }
        sb.append("]\n");
        sb.append("}\n");
        return sb.toString();
    }
}
