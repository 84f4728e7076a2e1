/*
 * Loads the customer's set-top boxes through the repository with a single Rx call and pushes the
 * result to the attached view. It keeps the last response body so the screen can pass it on when a
 * box is opened.
 */
package com.garvotro.epg.ui.stb.list;

import com.garvotro.epg.data.source.repository.stb.STBRepository;
import com.garvotro.epg.model.stb.SetTopBox;
import com.garvotro.epg.model.stb.StbBody;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.utils.RxUtil;

public class STBPresenter<V extends STBContract.View> extends BasePresenter<V>
        implements STBContract.Presenter<V> {

    public static final String TAG = STBPresenter.class.getSimpleName();

    private STBContract.View view;
    private STBRepository stbRepository;
    private StbBody stbBody;

    public STBPresenter(STBContract.View view, STBRepository stbRepository) {
        this.view = view;
        this.stbRepository = stbRepository;
    }

    @Override
    public void getCustomerSetTopBox() {

        // Nothing is fetched for customer type "03" or when no user is logged in, and in that case
        // the view gets no callback at all.
        if (!sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("03")) {
            if (sharedPreferencesRepository.isUserLoggedIn()) {

                checkViewAttached();
                view.showLoadingIndicator();

                SingleObserverCallbackWrapper<SetTopBox> observer = new SingleObserverCallbackWrapper<SetTopBox>(getMvpView()) {
                    @Override
                    public void onSuccessResponse(SetTopBox setTopBox) {
                        // A response that arrives after the view has detached is dropped, which
                        // leaves both the loading indicator and stbBody untouched.
                        if (!isViewAttached()) return;
                        // A null response or a null body is shown as an empty list; otherwise the
                        // body is kept for getStbBody before the boxes are shown.
                        if(null != setTopBox && null != setTopBox.getBody()){
                            stbBody = setTopBox.getBody();
                            view.showSTB(setTopBox.getBody().getSetTopBoxesRetrieved());
                        }else{
                            view.showEmptyStbList();
                        }

                        getMvpView().hideLoadingIndicator();
                    }
                };
                stbRepository.getCustomerSetTopBoxes(false)
                        .compose(RxUtil.applySingleSchedulers())
                        .subscribe(observer);
                addSubscription(observer);
            }
        }
    }

    /**
     * Returns null until a response with a body arrives, and after that the most recent such body.
     */
    @Override
    public StbBody getStbBody() {
        return stbBody;
    }
}
