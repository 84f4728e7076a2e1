/*
 * Presenter base that holds its view between onAttach and onDetach and gathers Rx disposables in
 * one composite, which unsubscribe hands to RxUtil. BaseFragmentActivity calls subscribe in
 * onResume, unsubscribe in onPause and onDetach in onDestroy. Its resource and preference
 * dependencies come from Inject when it is constructed.
 */
package com.garvotro.epg.ui.base;

import com.garvotro.epg.data.source.repository.sharedpref.SharedPreferencesRepository;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.utils.ResourceProvider;
import com.garvotro.epg.utils.RxUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MVPView> implements MVPPresenter<V> {

    private static final String TAG = "BasePresenter";

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private V mMvpView;

    protected ResourceProvider resourceProvider;
    protected SharedPreferencesRepository sharedPreferencesRepository;


    public BasePresenter()
    {
        resourceProvider = Inject.getResourceProvider();
        sharedPreferencesRepository = Inject.getSharedPrefRepo();
    }


    //region MvpPresenter

    @Override
    public void onAttach(V eMvpView) {
        // Replaces any previously attached view.
        mMvpView = eMvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    /**
     * Does nothing in this base class.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Everything added through addSubscription is handed to RxUtil in one call.
        RxUtil.unsubscribe(mCompositeDisposable);
    }

    //endregion

    //region class method
    public void addSubscription(Disposable subscription) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(subscription);
        }
    }


    /**
     * Throws MvpViewNotAttachedException when called before onAttach or after onDetach.
     */
    public void checkViewAttached() {
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }


    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.onAttach(MvpView) before" +
                    " requesting data to the Presenter");
        }
    }

    //endregion class method

}
