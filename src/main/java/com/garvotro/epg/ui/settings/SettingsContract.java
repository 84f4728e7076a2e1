/*
 * Declares the settings screen's presenter and view pair: the presenter fetches section content
 * when asked and then reports to the view either a section list or a single failure callback.
 */
package com.garvotro.epg.ui.settings;

import com.garvotro.epg.model.settings.Section;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface SettingsContract {

    interface View extends MVPView {
        void addSettingsSectionsUponContentFetchSuccess(List<Section> pSettingsSectionsList);

        void onSettingsSectionContentFetchFailure();

    }

    interface Presenter<V extends SettingsContract.View> extends MVPPresenter<V> {
        void getSettingsSectionContent();
    }


}
