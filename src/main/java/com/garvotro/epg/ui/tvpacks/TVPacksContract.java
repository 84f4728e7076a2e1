/*
 * Pairs a presenter that loads TV pack details with a view that receives them: the Pair's first
 * list goes to the available tab and its second list to the purchased tab.
 */
package com.garvotro.epg.ui.tvpacks;

import android.util.Pair;

import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface TVPacksContract {

    interface Presenter<V extends View> extends MVPPresenter<V> {
        void getTvPacksDetails();
    }

    interface View extends MVPView {
        void showTvPacksDetails(Pair<List<TVPackagesDetails>, List<TVPackagesDetails>> packageDetails, TVPackageMain tvPackageMain);
    }
}
