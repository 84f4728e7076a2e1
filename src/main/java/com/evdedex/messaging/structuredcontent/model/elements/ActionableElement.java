/*
 * Adds click handling to simple elements: during construction it reads an optional "click" object,
 * keeps its "metadata" array and parses its "actions" array into BaseAction objects through
 * ActionParser. When there is no click object or no actions array, the action list stays null, so
 * callers of getActions must check for null.
 */
package com.evdedex.messaging.structuredcontent.model.elements;

import androidx.annotation.Nullable;

import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.actions.PublishTextAction;
import com.evdedex.messaging.structuredcontent.parsers.ActionParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class of action elements
 */
public abstract class ActionableElement extends SimpleElement {

    public static final String TAG = ActionableElement.class.getSimpleName();

    /**
     * Returns -1 whenever the first argument is a PublishTextAction and 0 otherwise, ranking
     * text-publishing actions before the rest.
     */
    private static Comparator<BaseAction> comparator = new Comparator<BaseAction>() {
        @Override
        public final int compare(BaseAction a, BaseAction b)
        {
            return (a instanceof PublishTextAction) ? -1 : 0;
        }
    };

    protected List<BaseAction> mActionList;
    protected JSONArray mMetadata;

    public ActionableElement(String type) {
        super(type);
    }

    public ActionableElement(JSONObject json) throws JSONException {
        super(json);

        parseClick(json);
    }

    public List<BaseAction> getActions() {
        return mActionList;
    }

    @Nullable
    public JSONArray getMetadata(){
        return mMetadata;
    }

    protected void parseActions(JSONObject clickJson) {
        JSONArray actionJson = clickJson.optJSONArray("actions");
        if (actionJson != null) {
            mActionList = ActionParser.parse(actionJson);

            // Sorting is skipped for zero or one action, where the order cannot change.
            if (mActionList.size() > 1) {
                Collections.sort(mActionList, comparator);
            }
        }
    }

    protected void parseClick(JSONObject json) {

        JSONObject clickJson = json.optJSONObject("click");
        if (clickJson != null) {
            // Metadata is optional and stays null when absent, matching the @Nullable getter.
            mMetadata = clickJson.optJSONArray("metadata");
            parseActions(clickJson);
        }
    }
}
