/*
 * Models a navigation action that holds latitude and longitude as text and, on click, opens a geo
 * URI in whatever app handles it. Both coordinates are required in JSON and go into the URI
 * unchanged, without numeric checks.
 */
package com.evdedex.messaging.structuredcontent.model.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data class for the Navigate action element
 */
public class NavigateAction extends BaseAction {

    public static final String TAG = NavigateAction.class.getSimpleName();
    private String mLongitude;
    private String mLatitude;

    public NavigateAction(String type, String name, String longitude, String latitude) {
        super(type, name);
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    //Create From JSON
    public NavigateAction(JSONObject json) throws JSONException {
        super(json);
        // JSON keys are "lo" for longitude and "la" for latitude; getString throws JSONException
        // if either is missing.
        this.mLongitude = json.getString("lo");
        this.mLatitude = json.getString("la");
    }

    @Override
    public void accept(ElementVisitor visitor) {

    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    @Override
    public OnActionClickListener getOnClickListener(final Context context, final String brandId) {
        return new OnActionClickListener(){

            @Override
            public void onClick() {
                LPMobileLog.d(TAG,"onClick: navigate to La,Lo: "+ mLatitude +","+ mLongitude);
                // The point is used both as the geo location and as the query, e.g. la "32.1" and
                // lo "34.8" give geo:32.1,34.8?q=32.1,34.8.
                Uri uri = Uri.parse("geo:" + mLatitude + "," + mLongitude + "?q=" + mLatitude + "," + mLongitude );
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With no resolving activity the click does nothing and logs nothing beyond the
                // debug line above.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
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
