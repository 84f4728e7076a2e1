/*
 * Loads the TV package list off the main thread and gives the view the packages split by their
 * included flag, together with the raw response. getTvPacksDetails shows a loading indicator and
 * runs the service call on the IO scheduler, with results delivered on the Android main thread.
 * Its observer is also registered with the base presenter through addSubscription. On success the
 * callback first checks that a view is still attached, then splits the packages with
 * createUiFromResponse, shows them, and hides the indicator.
 */
package com.garvotro.epg.ui.tvpacks;

import android.util.Pair;

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.tvpackage.TVPackageMain;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>
 * The presenter for the TV packs screen
 */
public class TvPacksPresenter<V extends TVPacksContract.View> extends BasePresenter<V> implements TVPacksContract.Presenter<V> {

    public static final String TAG = "STBPresenter";
    private TVPacksContract.View mView;
    private MyAccountAPIService myAccountAPIService;

    public TvPacksPresenter(TVPacksContract.View view, MyAccountAPIService myAccountAPIService) {
        this.mView = view;
        this.myAccountAPIService = myAccountAPIService;
    }

    /**
     * The first list holds packages whose isIncluded is false (bonus packs) and the second holds
     * those whose isIncluded is true, both in response order. A null response, body or package
     * list gives two empty lists. Example: packages A (included) and B (not included) give first =
     * [B] and second = [A].
     */
    private Pair<List<TVPackagesDetails>, List<TVPackagesDetails>> createUiFromResponse(TVPackageMain tvPackageMain) {

        List<TVPackagesDetails> tvBonusPacks = new ArrayList<>();
        List<TVPackagesDetails> currentlySubscribedTvPacks = new ArrayList<>();
        Pair<List<TVPackagesDetails>, List<TVPackagesDetails>> pairs = new Pair<>(tvBonusPacks, currentlySubscribedTvPacks);
        if(tvPackageMain != null && tvPackageMain.getBody() != null && tvPackageMain.getBody().getTvPackages() != null) {
            for (int i = 0; i < tvPackageMain.getBody().getTvPackages().size(); i++) {
                if(tvPackageMain.getBody().getTvPackages().get(i).isIncluded()) {
                    currentlySubscribedTvPacks.add(tvPackageMain.getBody().getTvPackages().get(i));
                }
                if(!tvPackageMain.getBody().getTvPackages().get(i).isIncluded()) {
                    tvBonusPacks.add(tvPackageMain.getBody().getTvPackages().get(i));
                }
            }
        }
        return pairs;
    }

    @Override
    public void getTvPacksDetails() {

        // getMvpView is used on the next line, so a view must be attached when this is called.
        checkViewAttached();
        getMvpView().showLoadingIndicator();

        Single tvPacksDetails = myAccountAPIService.getTvPacksDetails(false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        SingleObserverCallbackWrapper<TVPackageMain> observer = new SingleObserverCallbackWrapper<TVPackageMain>(getMvpView()) {
            @Override
            public void onSuccessResponse(TVPackageMain tvPackageMain) {

                // The view can detach before the response arrives; in that case nothing is shown
                // and the loading indicator is not hidden here.
                if(!TvPacksPresenter.this.isViewAttached())
                    return;

                TvPacksPresenter.this.getMvpView().showTvPacksDetails(createUiFromResponse(tvPackageMain), tvPackageMain);
                TvPacksPresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        tvPacksDetails.subscribe(observer);
        // The observer is registered with the base presenter after subscribing, so the presenter
        // keeps a handle on the running request.
        addSubscription(observer);
    }
}
