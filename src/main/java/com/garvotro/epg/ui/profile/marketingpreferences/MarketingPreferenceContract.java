/*
 * Pairs the view and presenter roles for the marketing preference screen. The presenter loads or
 * saves a flat list of preference rows, and the view either renders that list or reacts to a
 * finished save.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import com.garvotro.epg.model.marketingpreferences.MarketingPreferenceMappingDTO;
import com.garvotro.epg.ui.base.MVPPresenter;
import com.garvotro.epg.ui.base.MVPView;

import java.util.List;

public interface MarketingPreferenceContract {

    interface View extends MVPView {

        void showMarketingPreference(List<MarketingPreferenceMappingDTO> marketingPrefMappingDtoList);

        void onMarketingPreferenceUpdateSuccess();
    }


    interface Presenter<V extends View> extends MVPPresenter<V> {

        void getMarketingPreference();

        void updateMarketingPreference(List<MarketingPreferenceMappingDTO> marketingPrefFlattenedObjList);
    }
}
