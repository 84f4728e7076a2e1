/*
 * Serializable, Gson-mapped image entry holding an image class and a URI. The URI getter
 * normalises its output.
 */
package com.garvotro.epg.model.searchandrecommendation;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageData implements Serializable {

    private static final long serialVersionUID = 5597196833557227901L;

    public String getImageClass() {
        return imageClass;
    }

    @SerializedName("class")
    public String imageClass;

    @SerializedName("URI")
    public String uri;

    public String getUri() {
        // A null or empty uri returns "" instead of null.
        if (TextUtils.isEmpty(uri)) {
            return "";
        } else {
            // Replace ' ' with '%20' so that the image link is not malformed.
            return uri.replace(" ", "%20");
        }
    }

}
