/*
 * Loads the upgrade page for an attached view. getStbUpgradePageContent shows the loading
 * indicator and subscribes to the repository's Single on the schedulers from RxUtil. On success it
 * shows the response body, or reports a service error when the body is null, then hides the
 * indicator. The observer is also registered with the base presenter through addSubscription.
 */
package com.garvotro.epg.ui.stb.upgrade;

import com.garvotro.epg.model.stb.STBUpgradePageContent;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.Single;

public class STBUpgradePresenter<V extends STBUpgradeContract.View> extends BasePresenter<V>
        implements STBUpgradeContract.Presenter<V> {

    public static final String TAG = "STBUpgradePresenter";

    private STBUpgradeContract.View view;

    private STBRepository repository;

    public STBUpgradePresenter(STBUpgradeContract.View view, STBRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void getStbUpgradePageContent() {
        // The base attach check runs first, so getMvpView is used only after it.
        checkViewAttached();

        getMvpView().showLoadingIndicator();

        // compose applies the shared scheduler setup from RxUtil to the repository's Single before
        // anyone subscribes.
        Single<STBUpgradePageContent> observable = this.repository.getSTBUpgradePageContent()
                .compose(RxUtil.applySingleSchedulers());

        SingleObserverCallbackWrapper<STBUpgradePageContent> observer = new SingleObserverCallbackWrapper<STBUpgradePageContent>(getMvpView()){
            @Override
            public void onSuccessResponse(STBUpgradePageContent model) {
                // A null body is reported as SERVICE_ERROR and nothing is shown; the indicator is
                // hidden in both branches.
                if (model.getBody() != null){
                    STBUpgradePresenter.this.getMvpView().showSTBUpgradePageContent(model.getBody());
                }else{
                    STBUpgradePresenter.this.getMvpView().showServiceError(ErrorType.SERVICE_ERROR);
                }
                STBUpgradePresenter.this.getMvpView().hideLoadingIndicator();

            }
        };

        observable.subscribe(observer);
        // The observer is registered after subscribe so the base presenter keeps a reference to
        // this request.
        addSubscription(observer);

    }
}
