/*
 * Pairs the presenter's rename call with the view's name getter and success callback.
 */
package com.garvotro.epg.ui.stb.update;

import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

public interface STBUpdateContract {

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void updateSetTopBoxName();
    }


    public interface View extends MVPView {


        String getSTBEditName();

        void onSetTopBoxUpdateSuccess();

    }
}
