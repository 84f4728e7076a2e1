/*
 * Maps one JSON element object to its element model by its type field, and is the dispatch point
 * LayoutElement uses for its children. Unknown types and JSON errors both yield null rather than
 * an exception, and LayoutElement drops null results.
 */
package com.evdedex.messaging.structuredcontent.parsers;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.structuredcontent.model.elements.SimpleElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ButtonElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.ImageElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.MapElement;
import com.evdedex.messaging.structuredcontent.model.elements.basic.TextElement;
import com.evdedex.messaging.structuredcontent.model.elements.complex.LayoutElement;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementParser {
    public static final String TAG = ElementParser.class.getSimpleName();
    
    /**
     * Returns null for an unrecognised type without logging. It logs the whole object when the
     * type is missing or a constructor throws JSONException.
     */
    public static SimpleElement parse(JSONObject jsonObject) {
        SimpleElement baseElement;
        try {
            String type = jsonObject.getString("type");
            switch (type) {
                case "text":
                    baseElement = new TextElement(jsonObject);
                    break;
                case "button":
                    baseElement = new ButtonElement(jsonObject);
                    break;
                case "image":
                    baseElement = new ImageElement(jsonObject);
                    break;
                case "map":
                    baseElement = new MapElement(jsonObject);
                    break;
                // Both orientations share one class, and LayoutElement reads the type again to set
                // its orientation. Its constructor calls back into this method for each child, so
                // nested layouts parse recursively.
                case "vertical":
                    baseElement = new LayoutElement(jsonObject);
                    break;
                case "horizontal":
                    baseElement = new LayoutElement(jsonObject);
                    break;
                default:
                    baseElement = null;
                    break;
            }
        } catch (JSONException e) {
            LPMobileLog.w(TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: " + jsonObject);
            baseElement = null;
        }
        return baseElement;
    }
}
