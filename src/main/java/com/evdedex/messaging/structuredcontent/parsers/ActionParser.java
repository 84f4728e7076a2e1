/*
 * Turns a JSON array of action objects into action models, choosing the class from each object's
 * type field. The result is all or nothing: a null array, a missing type, malformed JSON or an
 * unrecognised type each yield null instead of a partial list.
 */
package com.evdedex.messaging.structuredcontent.parsers;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction;
import com.evdedex.messaging.structuredcontent.model.actions.LinkAction;
import com.evdedex.messaging.structuredcontent.model.actions.NavigateAction;
import com.evdedex.messaging.structuredcontent.model.actions.PublishTextAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionParser {

    public static final String TAG = ActionParser.class.getSimpleName();

    /**
     * An empty array gives an empty list rather than null, so callers can tell "no actions" from a
     * failed parse.
     */
    public static List<BaseAction> parse(JSONArray jsonActions) {
        if (jsonActions == null) {
            LPMobileLog.w(TAG, "parse: empty json");
            return null;
        }
        List<BaseAction> actionList;
        try {
            actionList = new ArrayList<>();
            for (int i = 0; i < jsonActions.length(); i++) {
                JSONObject jsonObject = jsonActions.getJSONObject(i);
                String type = jsonObject.getString("type");
                BaseAction baseAction;
                switch (type) {
                    case "publishText":
                        baseAction = new PublishTextAction(jsonObject);
                        break;
                    case "link":
                        baseAction = new LinkAction(jsonObject);
                        break;
                    case "navigate":
                        baseAction = new NavigateAction(jsonObject);
                        break;
                    // An unknown type aborts the whole parse instead of being skipped, which drops
                    // any actions already built; for example, [link, foo] returns null.
                    default:
                        return null;
                }
                actionList.add(baseAction);
            }
        } catch (JSONException e) {
            LPMobileLog.w(TAG, "parse: error parsing action. Return null");
            return null;
        }
        return actionList;
    }
}
