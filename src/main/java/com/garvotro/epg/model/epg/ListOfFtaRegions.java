package com.garvotro.epg.model.epg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ListOfFtaRegions extends ArrayList<FtaRegion> {

    private static final long serialVersionUID = -6447428780252834394L;
    protected Map<Long, FtaRegion> mFtaRegionById;

    /**
     * Builds the map once, on first call, keyed by region id. Null entries are skipped, duplicate
     * ids keep the last region, and regions added later are not reflected.
     */
    public Map<Long, FtaRegion> getFtaRegionById() {
        if (mFtaRegionById == null) {
            synchronized (this) {
                mFtaRegionById = new HashMap<Long, FtaRegion>();
                if (size() > 0) {
                    for (FtaRegion region : this) {
                        if (region != null) {
                            mFtaRegionById.put(region.getId(), region);
                        }
                    }
                }
            }
        }
        return mFtaRegionById;
    }

}
