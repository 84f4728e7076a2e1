/*
 * Region list from Gson with a lazily built map from region id to region.
 */
package com.garvotro.epg.model.epg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListOfFtaRegions extends ArrayList<FtaRegion> {

    private static final long serialVersionUID = -6447428780252834394L;
    /**
     * Volatile, so the map built under the lock is fully visible to readers.
     */
    protected volatile Map<Long, FtaRegion> mFtaRegionById;

    public Map<Long, FtaRegion> getFtaRegionById() {
        if (mFtaRegionById == null) {
            synchronized (this) {
                // The second check stops two threads from both building the map. Once set, the map
                // is not rebuilt, a repeated id keeps the last region, and null entries are
                // skipped.
                if (mFtaRegionById == null) {
                    Map<Long, FtaRegion> ftaRegionById = new HashMap<Long, FtaRegion>();
                    if (size() > 0) {
                        for (FtaRegion region : this) {
                            if (region != null) {
                                ftaRegionById.put(region.getId(), region);
                            }
                        }
                    }
                    mFtaRegionById = ftaRegionById;
                }
            }
        }
        return mFtaRegionById;
    }

}
