/*
 * Holds one long reload value, set and read through its accessor pair.
 */
package com.garvotro.epg.model.epg;

public class IconReload {

    protected long reload;

    public void setReload(long reload) {
        this.reload = reload;
    }

    public long getReload() {
        return reload;
    }
}
