/*
 * Wraps a single nested IpConnected object read from JSON. The field stays null when its key is
 * absent, and unknown keys are skipped.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultSetInclusions {

   private IpConnected ipConnected;

    public IpConnected getIpConnected() {
        return ipConnected;
    }

    public void setIpConnected(IpConnected ipConnected) {
        this.ipConnected = ipConnected;
    }
}
