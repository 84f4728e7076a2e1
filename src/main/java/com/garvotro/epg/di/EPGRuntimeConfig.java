package com.garvotro.epg.di;

import android.content.Context;
import android.content.res.Resources;

import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.model.search.AdvancedSearchOption;
import com.garvotro.epg.ui.grid.GridRefineHelper;

/**
 * Choices the user makes while the app runs, kept for the rest of the process: the guide's
 * refine selection and the advanced search options. Each starts from its default on first use.
 */
public class EPGRuntimeConfig {

    private static EPGRuntimeConfig sInstance;

    private GridEvents.RefineSelection mGridRefineSelection;
    private AdvancedSearchOption mAdvancedSearchParams;

    public static synchronized EPGRuntimeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new EPGRuntimeConfig();
        }
        return sInstance;
    }

    public GridEvents.RefineSelection getGridRefineSelection(Context context) {
        if (mGridRefineSelection == null) {
            mGridRefineSelection = GridRefineHelper.constructDefaultSelection(context);
        }
        return mGridRefineSelection;
    }

    public AdvancedSearchOption getAdvancedSearchParams(Resources resources) {
        if (mAdvancedSearchParams == null) {
            mAdvancedSearchParams = AdvancedSearchOption.getDefaults(resources);
        }
        return mAdvancedSearchParams;
    }
}
