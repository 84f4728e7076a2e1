/*
 * Defines the contract for the set-top box list screen: the presenter fetches the customer's boxes
 * and exposes the last response body, and the view shows a list, an empty list, or hides it.
 */
package com.garvotro.epg.ui.stb.list;

import com.garvotro.epg.model.stb.StbBody;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface STBContract {

    public interface View extends MVPView {

        void showSTB(List<StbRetrieved> stbList);

        void showEmptyStbList();

        void hideStbView();

    }


    public interface Presenter<V extends STBContract.View> extends MVPPresenter<V> {
        void getCustomerSetTopBox();

        StbBody getStbBody();

    }
}
