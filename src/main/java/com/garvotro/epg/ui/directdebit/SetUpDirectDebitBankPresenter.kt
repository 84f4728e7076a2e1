/*
 * Runs two remote requests for the direct debit screen and passes their results to the view. Each
 * public method checks that the view is attached, shows a loading indicator, subscribes to a
 * Single from the account service on the schedulers RxUtil applies, and registers the subscription
 * through addSubscription. A response whose body is null is reported as an error, the same as a
 * thrown failure. The loading indicator is hidden on every outcome.
 */
package com.garvotro.epg.ui.directdebit

import com.garvotro.epg.data.source.remote.service.MyAccountAPIService
import com.garvotro.epg.model.directdebit.DirectDebitDialogContentResponse
import com.garvotro.epg.model.directdebit.RemoveDirectDebitResponse
import com.garvotro.epg.ui.base.BasePresenter
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper
import com.garvotro.epg.utils.RxUtil

/**
 * Keeps its own nullable view and service references: the callbacks use this view, while each
 * wrapper receives the base class's mvpView.
 */
class SetUpDirectDebitBankPresenter<V : SetUpDirectDebitBankContract.View>(private var view: SetUpDirectDebitBankContract.View?,
                                                                           private var myAccountAPIService: MyAccountAPIService?) : BasePresenter<V>(), SetUpDirectDebitBankContract.Presenter<V> {

    val tag = "SetUpDirectDebitBankPresenter"

    override fun fetchDirectDebitDialogContent() {
        checkViewAttached()
        view!!.showLoadingIndicator()
        // The boolean argument is false here and true in removeDirectDebitFeature.
        myAccountAPIService!!.getDirectDebitPopupContent(false)
                .compose(RxUtil.applySingleSchedulers())
                .subscribeWith(object : SingleObserverCallbackWrapper<DirectDebitDialogContentResponse>(mvpView) {

                    override fun onSuccessResponse(response: DirectDebitDialogContentResponse?) {
                        if (response?.body != null) {
                            view!!.onSuccessDirectDebitDialogContentFetch(response.body!!)
                        } else {
                            view!!.onErrorDirectDebitDialogContentFetch()
                        }

                        view!!.hideLoadingIndicator()
                    }

                    override fun onError(throwable: Throwable) {
                        view!!.onErrorDirectDebitDialogContentFetch()
                        view!!.hideLoadingIndicator()
                    }
                }).also { addSubscription(it) }
    }

    override fun removeDirectDebitFeature() {
        checkViewAttached()
        view!!.showLoadingIndicator()
        myAccountAPIService!!.removeDirectDebitFeature(true)
                .compose(RxUtil.applySingleSchedulers())
                .subscribeWith(object : SingleObserverCallbackWrapper<RemoveDirectDebitResponse?>(mvpView) {

                    override fun onSuccessResponse(response: RemoveDirectDebitResponse?) {
                        if (response?.body != null) {
                            view!!.onSuccessRemoveDirectDebitFeature(response.body!!)
                        } else {
                            view!!.onErrorRemoveDirectDebitFeature()
                        }

                        view!!.hideLoadingIndicator()
                    }

                    override fun onError(throwable: Throwable) {
                        // Here the indicator is hidden before the error callback, the reverse of
                        // the order in the fetch request's onError.
                        view!!.hideLoadingIndicator()
                        view!!.onErrorRemoveDirectDebitFeature()
                    }
                }).also { addSubscription(it) }
    }
}
