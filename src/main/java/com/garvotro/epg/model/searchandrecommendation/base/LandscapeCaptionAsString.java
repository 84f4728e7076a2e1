/*
 * Describes a landscape image entry with the same seven string fields and JSON keys as Landscape.
 * Promotional and Placeholder use this type for their landscape lists.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.google.gson.annotations.SerializedName;

public class LandscapeCaptionAsString {
    private String category;
    private String height;

    /**
     * This field is mapped from the JSON key "class", a reserved word in Java, and read back
     * through getMyClass.
     */
    @SerializedName("class")
    private String mClass;

    private String primary;
    private String type;

    /**
     * The "URI" key differs in case from the field name uri, so this annotation is what lets Gson
     * match it.
     */
    @SerializedName("URI")
    private String uri;

    private String width;

    public String getCategory() {
        return category;
    }

    public String getHeight() {
        return height;
    }

    public String getMyClass() {
        return mClass;
    }

    public String getPrimary() {
        return primary;
    }

    public String getType() {
        return type;
    }

    public String getURI() {
        return uri;
    }

    public String getWidth() {
        return width;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMyClass(String mClass) {
        this.mClass = mClass;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
