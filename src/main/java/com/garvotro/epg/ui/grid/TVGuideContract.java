/*
 * Declares the view and presenter roles of the TV guide on top of the shared MVP base types, with
 * the view also giving out its Context.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface TVGuideContract {
    interface View extends MVPView {

        Context getContext();

        @Override
        void showLoadingIndicator();

        @Override
        void hideLoadingIndicator();


    }

    interface Presenter<V extends View> extends MVPPresenter<V> {


    }
}
