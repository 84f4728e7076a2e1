/*
 * Loads the welcome page for a band id and passes its body to the attached view, showing the
 * loading indicator while the request runs. Errors go to the callback wrapper built with the view;
 * only the success path is handled here.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePage;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class FFWelcomePresenter<V extends FFWelcomeContract.View> extends BasePresenter<V> implements FFWelcomeContract.Presenter<V> {



    @Override
    public void getWelcomePageDetails(int bandId) {
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single welcomePageObservable = GarvotroFirstAPIService.getInstance()
                .getWelcomePageDetails(bandId)
                .compose(RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<GarvotroFirstWelcomePage> observer= new SingleObserverCallbackWrapper<GarvotroFirstWelcomePage>(getMvpView()){
            @Override
            public void onSuccessResponse(GarvotroFirstWelcomePage welcomePage) {
                // If the view was detached while the request ran, the reply is dropped and the
                // loading indicator is not hidden.
                if(!FFWelcomePresenter.this.isViewAttached()) return;
                // A null page or body shows no details, but the loading indicator is still hidden.
                if (welcomePage!= null&& welcomePage.getBody() != null) {
                    FFWelcomePresenter.this.getMvpView().showWelcomePageDetails(welcomePage.getBody());
                }
                FFWelcomePresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        welcomePageObservable.subscribe(observer);
        addSubscription(observer);
    }
}
