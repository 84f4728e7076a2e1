/*
 * Serializable key/value pair of a key name and its content, with plain accessors and no
 * validation.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;

public class Keyword implements Serializable{

    private static final long serialVersionUID = 4197056673815812279L;
    /**
     * Null until set. Nothing here checks for duplicates or emptiness.
     */
    private String keyName;
    private String content;

    public String getContent() {
        return content;
    }

    public String getKeyName() {
        return keyName;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
