/*
 * Serializable pair of strings, content and lastLink, that SeriesInfoNew holds in its seriesLink
 * field.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;

public class SeriesLink implements Serializable {

    private static final long serialVersionUID = 8332224398360987450L;
    private String content;
    private String lastLink;

    public String getContent() {
        return content;
    }

    public String getLastLink() {
        return lastLink;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastLink(String lastLink) {
        this.lastLink = lastLink;
    }
}
