package com.garvotro.epg.ui.search;

import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;
import com.garvotro.epg.utils.ErrorType;

public interface SearchContract {

    interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * SearchPresenter passes the flag straight to the service as its isAppRunningOnTablet
         * argument; results and failures come back through View.
         */
        void dispatchAutoSuggest(String query, boolean isAppRunningOnTablet);
    }

    interface View extends MVPView {
        void  showAutoSuggestResult(AutoSuggestResult mAutoSuggestResults);
        void onSearchError(ErrorType errorType);
    }
}
