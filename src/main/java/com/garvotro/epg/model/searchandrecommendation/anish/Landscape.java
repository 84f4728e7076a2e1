/*
 * Describes one landscape image entry parsed by Jackson, with every value kept as a string. Two
 * JSON keys differ from the Java names: class maps to mClass, read and written through getMyClass
 * and setMyClass, and URI maps to uri through getURI and setURI. Unknown keys are skipped.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Landscape {
    private String category;
    /**
     * Height and width are strings, so callers must parse them before using them as numbers.
     */
    private String height;
    /**
     * class is reserved in Java, so the annotation binds the JSON key to a differently named
     * field.
     */
    @JsonProperty("class")
    private String mClass;
    private String primary;
    private String type;
    @JsonProperty("URI")
    private String uri;
    private String width;

    public String getCategory() {
        return this.category;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMyClass() {
        return this.mClass;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getType() {
        return this.type;
    }

    public String getURI() {
        return this.uri;
    }

    public String getWidth() {
        return this.width;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMyClass(String myClass) {
        this.mClass = myClass;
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
