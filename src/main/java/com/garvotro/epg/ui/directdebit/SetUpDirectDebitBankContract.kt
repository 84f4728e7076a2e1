/*
 * Pairs a view and presenter for the direct debit screen: the presenter either fetches popup
 * content or removes the feature, and reports each outcome through a matching success or error
 * callback.
 */
package com.garvotro.epg.ui.directdebit

import com.garvotro.epg.model.directdebit.DirectDebitPopupContentBody
import com.garvotro.epg.model.directdebit.RemoveDirectDebitResponseBody
import com.garvotro.epg.ui.base.MVPPresenter
import com.garvotro.epg.ui.base.MVPView

class SetUpDirectDebitBankContract {

    interface View : MVPView {

        fun onSuccessDirectDebitDialogContentFetch(body: DirectDebitPopupContentBody)

        fun onErrorDirectDebitDialogContentFetch()

        fun onSuccessRemoveDirectDebitFeature(body: RemoveDirectDebitResponseBody)

        fun onErrorRemoveDirectDebitFeature()

    }

    interface Presenter<V : View> : MVPPresenter<V> {

        fun fetchDirectDebitDialogContent()

        fun removeDirectDebitFeature()
    }
}
