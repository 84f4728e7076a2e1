/*
 * Describes one portrait image: its URI, size, type, category and primary flag, all kept as
 * strings exactly as read from JSON.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Portrait {

    private String category;
    private String height;
    /**
     * The JSON key "class" binds directly to this field. Because getMyClass and setMyClass do not
     * share its name, Jackson treats them as a separate property named "myClass".
     */
    @JsonProperty("class")
    private String mClass;
    private String primary;
    private String type;
    /**
     * Renamed to "URI" in JSON. Jackson derives the name "uri" from getURI and setURI, so both
     * accessors join this field and read and write the "URI" key.
     */
    @JsonProperty("URI")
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
