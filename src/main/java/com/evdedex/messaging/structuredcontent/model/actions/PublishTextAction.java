/*
 * Models an action that, when clicked, posts a fixed text into the conversation through the
 * messaging controller; it is built only from JSON.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Models a request to post a text message in the conversation
 */
public class PublishTextAction extends BaseAction {

    public static final String TAG = PublishTextAction.class.getSimpleName();
    private String mText;

    //Create From JSON
    public PublishTextAction(JSONObject json) throws JSONException {
        super(json);
        // The "text" key is required; a missing key throws JSONException and the action is not
        // created.
        this.mText = json.getString("text");
    }

    @Override
    public void accept(ElementVisitor visitor) {

    }

    @Override
    public OnActionClickListener getOnClickListener(final Context context, final String brandId) {
        return new OnActionClickListener(){

            @Override
            public void onClick() {
                LPMobileLog.d(TAG, "onClick: sending text: "+ mText);

                // The brand id given to getOnClickListener is passed as both of the first two
                // arguments, with the stored text as the message.
                MessagingFactory.getInstance().getController().sendMessage(brandId, brandId, mText);
            }
        };
    }

    @Override
    public String toString() {
        String str = getClass().getSimpleName() + "(\n";
        return str
                ;
    }
}
