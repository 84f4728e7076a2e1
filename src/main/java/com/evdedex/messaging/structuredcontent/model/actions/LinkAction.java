/*
 * Models a link action whose URI comes from JSON or the direct constructor, and turns a click into
 * either a host-app callback or a browsable view intent. The JSON constructor reads the URI once,
 * and the listener returned by getOnClickListener reads it at click time. A boolean resource
 * decides which route a click takes.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAction extends BaseAction {

    public static final String TAG = LinkAction.class.getSimpleName();
    private String mUri;

    public LinkAction(String type, String name, String uri) {
        super(type, name);
        this.mUri = uri;
    }

    //Create From JSON
    public LinkAction(JSONObject json) throws JSONException {
        super(json);

        // An "android" object, when present, takes precedence over the top-level "uri"; if it
        // exists but lacks "uri", getString throws instead of falling back.
        JSONObject androidObject = json.optJSONObject("android");
        if (androidObject != null) {
            mUri = androidObject.getString("uri");
        } else {
            mUri = json.getString("uri");
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {

    }

    @Override
    public OnActionClickListener getOnClickListener(final Context context, final String brandId) {
        return new OnActionClickListener(){

            @Override
            public void onClick() {
                // A null or empty URI makes the click do nothing at all.
                if (!TextUtils.isEmpty(mUri)){
                    // Either hand the link to the host app or open it directly
                    if (context.getResources().getBoolean(R.bool.structured_content_link_as_callback)) {
                        MessagingFactory.getInstance().getController().mEventsProxy.onStructuredContentLinkClicked(mUri);
                    } else {
                        LPMobileLog.d(TAG, "onClick: activating link to: " + mUri);
                        Uri uri = Uri.parse(mUri);
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
                        launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves resolution to the action, the
                        // browsable category and the URI.
                        launchIntent.setComponent(null);
                        launchIntent.setSelector(null);
                        // Starting only after resolveActivity finds a handler avoids
                        // ActivityNotFoundException; otherwise the click only logs a warning.
                        if (launchIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(launchIntent);
                        } else {
                            LPMobileLog.w(TAG, "onClick: no activity to handle the action (" + Uri.parse(mUri) + ")");
                        }
                    }
                    }
                }
            };
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String toString() {
        // Only the class name and an opening parenthesis are returned; the URI is not included.
        String str = getClass().getSimpleName() + "(\n";
        return str
                ;
    }
}
