/*
 * Pairs a keyName with its content, both plain strings filled by Jackson from keys of the same
 * names; unrecognised keys are ignored.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Keyword {
    private String content;
    private String keyName;

    public String getContent() {
        return this.content;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
