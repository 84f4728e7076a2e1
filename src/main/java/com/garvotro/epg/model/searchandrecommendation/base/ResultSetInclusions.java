/*
 * Wraps one IpConnected value in a mutable bean; the value starts null and is read and replaced
 * only through its getter and setter.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class ResultSetInclusions {

    private IpConnected ipConnected;
    
    public ResultSetInclusions() {
    }

    
    public IpConnected getIpConnected() {
        return ipConnected;
    }

    
    public void setIpConnected(IpConnected ipConnected) {
        this.ipConnected = ipConnected;
    }
}
