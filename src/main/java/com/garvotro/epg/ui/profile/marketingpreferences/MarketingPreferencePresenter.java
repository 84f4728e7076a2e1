/*
 * Loads marketing preference settings from the repository, flattens them into one list with a
 * header row before each of two sections, and hands that list to the view. On save it splits the
 * edited list back into the two sections and sends them to the repository. Both calls first
 * require an attached view through checkViewAttached(), then show the loading indicator, run
 * through RxUtil.applySingleSchedulers(), and register their observer with addSubscription. The
 * header rows built here carry type 0 and the tag MY_PREFERENCES_OBJECT or NOTIFY_VIA_OBJECT,
 * which updateMarketingPreference later uses to sort rows back.
 */
package com.garvotro.epg.ui.profile.marketingpreferences;

import android.content.Context;

import com.garvotro.epg.R;
import com.garvotro.epg.data.source.repository.markertingpref.MarketingPreferenceRepository;
import com.garvotro.epg.model.APIUpdatedServerResponse;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefBase;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettings;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettingsMyPreferences;
import com.garvotro.epg.model.marketingpreferences.MarketingPrefSettingsNotify;
import com.garvotro.epg.model.marketingpreferences.MarketingPreferenceMappingDTO;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

public class MarketingPreferencePresenter<V extends MarketingPreferenceContract.View>
        extends BasePresenter<V> implements MarketingPreferenceContract.Presenter<V> {

    private static final String TAG = "MarketingPreferencePresenter";
    private MarketingPreferenceRepository repository;
    private Context mContext;
    /**
     * This reference is kept apart from the one returned by getMvpView(). It is set in the
     * constructor and cleared in onDetach, and in this class only the update success callback
     * reads it.
     */
    private MarketingPreferenceContract.View mView;

    public MarketingPreferencePresenter(Context context,
                                        MarketingPreferenceContract.View mView,
                                        MarketingPreferenceRepository repository) {
        super();
        this.mContext = context;
        this.mView = mView;
        this.repository = repository;
    }

    @Override
    public void getMarketingPreference() {
        callGetMarketingPreferences();
    }

    /**
     * Rebuilds the request body from the flattened list. Rows of type 0 are skipped, and every
     * other row goes to the notify list or the preferences list according to its tag, compared
     * without regard to case. For example, a list of header, two preference items, header, one
     * notify item gives two preference entries and one notify entry. Rows with any other tag are
     * dropped. The casts rely on each tagged row being an instance of the matching subclass.
     */
    @Override
    public void updateMarketingPreference(List<MarketingPreferenceMappingDTO> marketingPrefFlattenedObjList) {


        MarketingPrefSettings marketingPrefSettings = new MarketingPrefSettings();
        ArrayList<MarketingPrefSettingsMyPreferences> myPreferenceList = new ArrayList<>();
        ArrayList<MarketingPrefSettingsNotify> notifyList = new ArrayList<>();

        for (int i = 0; i < marketingPrefFlattenedObjList.size(); i++) {
            // Type 0 marks the header rows added by createUiFromResponse, which hold no server
            // setting.
            if (marketingPrefFlattenedObjList.get(i).getHeaderOrSection() != 0) {
                if (marketingPrefFlattenedObjList
                        .get(i).getObjectIdentifierTag()
                        .equalsIgnoreCase("NOTIFY_VIA_OBJECT")) {

                    notifyList.add((MarketingPrefSettingsNotify) marketingPrefFlattenedObjList.get(i));
                } else if (marketingPrefFlattenedObjList
                        .get(i).getObjectIdentifierTag()
                        .equalsIgnoreCase("MY_PREFERENCES_OBJECT")) {

                    myPreferenceList.add((MarketingPrefSettingsMyPreferences) marketingPrefFlattenedObjList.get(i));
                }
            }
        }
        // Both lists are set even when empty, so the request always carries both sections.
        marketingPrefSettings.setMarketingPrefSettingsMyPreferenceModels(myPreferenceList);
        marketingPrefSettings.setMarketingPrefSettingsNotify(notifyList);

        callPutMarketingPreferences(marketingPrefSettings);
    }

    @Override
    public void onDetach() {
        // Clears this presenter's own view reference, which the update callback reads, before the
        // base class runs its own detach.
        mView = null;
        super.onDetach();
    }

    /**
     * Sends the settings through the repository's update call. On success, and only if a view is
     * still attached, it reports the save and hides the indicator. Error responses are left to
     * SingleObserverCallbackWrapper, which is given the view.
     */
    private void callPutMarketingPreferences(MarketingPrefSettings marketingPrefSettings) {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single observable = repository
                .updateMarketingPreferences(marketingPrefSettings)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper callbackWrapper = new SingleObserverCallbackWrapper<APIUpdatedServerResponse>(getMvpView()) {
            @Override
            public void onSuccessResponse(APIUpdatedServerResponse response) {
                if (!isViewAttached())
                    return;
                mView.onMarketingPreferenceUpdateSuccess();
                mView.hideLoadingIndicator();
            }
        };
        observable.subscribe(callbackWrapper);
        // Hands the observer to the base presenter, which keeps it among its tracked
        // subscriptions.
        addSubscription(callbackWrapper);
    }


    /**
     * Requests the settings with getMarketingPref(false). On success it hides the indicator and
     * shows the list built by createUiFromResponse.
     */
    private void callGetMarketingPreferences() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single observable = repository
                .getMarketingPref(false)
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper callbackWrapper = new SingleObserverCallbackWrapper<MarketingPrefBase>(getMvpView()) {
            @Override
            public void onSuccessResponse(MarketingPrefBase response) {
                getMvpView().hideLoadingIndicator();
                getMvpView().showMarketingPreference(createUiFromResponse(response));
            }
        };
        observable.subscribe(callbackWrapper);
        addSubscription(callbackWrapper);
    }


    /**
     * Builds the display list in a fixed order: preferences header, preference items sorted by
     * parameter display order, notify header, then notify items sorted by display order. Both
     * headers are added even when their section is null or empty, so an empty body still gives two
     * rows. Header titles come from string resources and their value is "false". If the response
     * or its body is null, the NullPointerException is caught before anything is added, and an
     * empty list is returned.
     */
    public List<MarketingPreferenceMappingDTO> createUiFromResponse(MarketingPrefBase marketPref) {
        MarketingPreferenceMappingDTO sectionHeaderDto;
        MarketingPreferenceMappingDTO headerDto;
        List<MarketingPrefSettingsMyPreferences> myPreferenceList;
        List<MarketingPrefSettingsNotify> notifyList;
        List<MarketingPreferenceMappingDTO> marketingPrefSectionItemDtoList = new ArrayList<>();
        try {
            MarketingPrefSettings marketingPrefSetting = marketPref.getBody();

            myPreferenceList = marketingPrefSetting.getMarketingPrefSettingsMyPreferenceModels();
            sectionHeaderDto = new MarketingPrefSettingsMyPreferences();
            sectionHeaderDto.setIsHeader(0);
            sectionHeaderDto.setObjectIdentifierTag("MY_PREFERENCES_OBJECT");
            sectionHeaderDto.setKey(mContext.getResources().getString(R.string.marketingpref_stayuptodate));
            sectionHeaderDto.setValue(Boolean.FALSE.toString());
            marketingPrefSectionItemDtoList.add(sectionHeaderDto);

            if (myPreferenceList != null && !myPreferenceList.isEmpty()) {
                // The sort works on the list the getter returned, changing its order in place. The
                // items are then added as the same objects, so edits made in the adapter reach
                // them directly.
                Collections.sort(myPreferenceList, new MarketingPrefSettingsMyPreferences.SortByParameterDisplayOrder());
                for (int count = 0; count < myPreferenceList.size(); count++) {
                    MarketingPreferenceMappingDTO sectionItemDto = myPreferenceList.get(count);
                    marketingPrefSectionItemDtoList.add(sectionItemDto);
                }
            }

            notifyList = marketingPrefSetting.getMarketingPrefSettingsNotify();

            headerDto = new MarketingPrefSettingsNotify();
            headerDto.setIsHeader(0);
            headerDto.setObjectIdentifierTag("NOTIFY_VIA_OBJECT");
            headerDto.setKey(mContext.getResources().getString(R.string.marketingpref_notifymevia));
            headerDto.setValue(Boolean.FALSE.toString());
            marketingPrefSectionItemDtoList.add(headerDto);
            if (notifyList != null && !notifyList.isEmpty()) {
                Collections.sort(notifyList, new MarketingPrefSettingsNotify.SortByDisplayOrder());

                for (int count = 0; count < notifyList.size(); count++) {
                    MarketingPreferenceMappingDTO marketingPrefSectionHeaderModel = notifyList.get(count);
                    marketingPrefSectionItemDtoList.add(marketingPrefSectionHeaderModel);
                }
            }

            int sectionItemsListSize = marketingPrefSectionItemDtoList.size();
        } catch (NullPointerException npe) {
            String errorMessage = npe.getLocalizedMessage();
        }

        return marketingPrefSectionItemDtoList;
    }


}
