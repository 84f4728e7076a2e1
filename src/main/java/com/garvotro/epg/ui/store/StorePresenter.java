/*
 * Backs the store screen by loading pay-per-view main events and the bill summary through the
 * account service, then telling the view what to show. getMainEventList drops past sessions, sorts
 * the titles with PPVTitleComparator and passes them to the view. It also hands the events to the
 * shared OnDemandData instance and keeps the sorted list, so findMainEventById can turn an offer
 * ID into a list position. checkOverDueBalance leads to the overdue banner only when the converted
 * balance is at least 1, the plain overdue value parses to a positive whole number, the customer
 * type is "01" and the stored state for that due date is the not-viewed marker. Both loads
 * register their observer as a subscription and ignore responses that arrive after the view is
 * detached.
 */
package com.garvotro.epg.ui.store;

import android.text.TextUtils;

import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.accountsummary.AccountSummaryVO;
import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.base.wrapper.SingleObserverCallbackWrapper;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

public class StorePresenter<V extends StoreContract.View> extends BasePresenter<V>
        implements StoreContract.Presenter<V> {

    public final static String TAG = "StorePresenter";
    /**
     * Holds the sorted titles from the last load that passed every check in showMainEventsUI;
     * until then it is null and both lookups return -1.
     */
    private List<PayPerViewTitles> mOnDemandMEList;
    private MyAccountAPIService myAccountAPIService;
    private StoreContract.View mStoreView;
    public StorePresenter(StoreContract.View storeview, MyAccountAPIService myAccountAPIService) {
        mStoreView=storeview;
        this.myAccountAPIService = myAccountAPIService;
    }

    /**
     * Returns the index of the first title equal to title, or -1 when the list is null,
     * empty or has no match. title must not be null.
     */
    private int findPayPerViewByTitle(String title) {
        if (mOnDemandMEList != null && !mOnDemandMEList.isEmpty())
            for (int i = 0; i < mOnDemandMEList.size(); i++) {
                PayPerViewTitles tm = mOnDemandMEList.get(i);
                if (tm != null) {
                    if (title.equals(tm.getTitle()))
                        return i;
                }
            }
        return -1;
    }

    @Override
    public int findMainEventById(int eventId) {
        if (mOnDemandMEList != null && !mOnDemandMEList.isEmpty())
            for (PayPerViewTitles pm : mOnDemandMEList) {
                for (PayPerViewOffers ppvO : pm.getPayPerViewOffers()) {
                    // The int is turned into text, so 42 matches "42" but not "042".
                    if (ppvO.getID().equals(eventId + ""))
                        return findPayPerViewByTitle(pm.getTitle());
                }
            }
        return -1;
    }

    // The amount is given in cents and may contain thousands separators.
    private boolean isOverdueAmountMoreThanOneDollar(String amountInCents) {

        boolean isAmountMoreThanOneDollar = false;

        try {
            if (!TextUtils.isEmpty(amountInCents)) {
                // Dropping commas turns "1,250" into "1250" before conversion; a null or empty
                // amount skips this step.
                amountInCents = amountInCents.replaceAll(",","");
            }
            String amt = EpgTextUtils.convertCentsToDollars(amountInCents);

            // The converted value must parse to at least 1.0; any exception from conversion or
            // parsing leaves the flag false.
            if (Float.parseFloat(amt) >= 1) {
                isAmountMoreThanOneDollar = true;
            }

        } catch (Exception ex) {
            // an unreadable amount counts as not overdue
        }

        return isAmountMoreThanOneDollar;
    }

    @Override
    public void checkOverDueBalance() {
        // Checks that a view is attached before getMvpView is used for the loading indicator.
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single<AccountSummaryVO> billDetailsObservable = myAccountAPIService.getBillSummaryToCheckOverDue(true)
                .compose( RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<AccountSummaryVO> singleObserver = new SingleObserverCallbackWrapper<AccountSummaryVO>(getMvpView()){
            @Override
            public void onSuccessResponse(AccountSummaryVO response) {
                // If the view was detached before the response arrived, nothing is updated, not
                // even the loading indicator.
                if (!StorePresenter.this.isViewAttached()) return;
                if (response != null) showOrHideOverDueBanner(response);
                StorePresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        billDetailsObservable.subscribe(singleObserver);
        // The observer is registered with the base presenter's subscriptions after subscribing.
        addSubscription(singleObserver);
    }

    @Override
    public void getMainEventList() {
        checkViewAttached();
        getMvpView().showLoadingIndicator();
        Single<OnDemandMain> onDemandMainEventsObservable = myAccountAPIService.getMainEventsList(false)
                .compose( RxUtil.applySingleSchedulers());
        SingleObserverCallbackWrapper<OnDemandMain> observableTitles = new SingleObserverCallbackWrapper<OnDemandMain>(getMvpView()) {
            @Override
            public void onSuccessResponse(OnDemandMain response) {
                if (!StorePresenter.this.isViewAttached()) return;
                // A missing response or body skips the event UI, but the loading indicator is
                // still hidden.
                if (response != null && response.getBody() != null) showMainEventsUI(response);
                StorePresenter.this.getMvpView().hideLoadingIndicator();
            }
        };
        onDemandMainEventsObservable.subscribe(observableTitles);
        addSubscription(observableTitles);
    }

    private void saveOverDueStatusInPreference(AccountSummaryVO accountSummaryVO) {
        String mUserName = sharedPreferencesRepository.getUserName();
        try{
            // Thousands separators are dropped as in isOverdueAmountMoreThanOneDollar; a decimal
            // leads to noOverDueBalance through the catch.
            if(Long.parseLong(accountSummaryVO.getBody().getOverdueBalance().replaceAll(",",""))>0.0 && sharedPreferencesRepository.getCustomerType().equalsIgnoreCase("01")){
                String paymentDueDate = accountSummaryVO.getBody().getPaymentDue();
                // The first time a due date is seen, it is recorded as not viewed so the banner
                // can appear.
                if(sharedPreferencesRepository.getLastSeenBannerDate(paymentDueDate) == null){
                    sharedPreferencesRepository.setBannerNotViewed(paymentDueDate);
                }
                String date = sharedPreferencesRepository.getLastSeenBannerDate(paymentDueDate);
                if(date!=null&&!date.equals("")) {
                    // The banner is shown only when the stored value equals the user name,
                    // "PAYMENT_DUE_BANNER", the due date and "NOT_VIEWED" joined together; any
                    // other stored value shows nothing.
                    if (date.equalsIgnoreCase(mUserName + "PAYMENT_DUE_BANNER" + paymentDueDate + "NOT_VIEWED")) {
                        getMvpView().showOverDueBanner(accountSummaryVO);
                    }
                }
            }else{
                // Reached when the overdue value parses to zero or less, or when the customer type
                // is not "01".
                getMvpView().noOverDueBalance();
            }

        }catch(NumberFormatException e){
            getMvpView().noOverDueBalance();
        }
    }

    private void showMainEventsUI(OnDemandMain events) {
        // Past sessions are removed first, so a list holding only past events leads to
        // noUpcomingEvents.
        events = OnDemandData.filterPastSession(events);
        // Only a non-null empty list counts as no upcoming events; a null body or null list falls
        // through to the service error.
        if (events.getBody() != null && events.getBody().getPayPerViewEvents() != null
                && events.getBody().getPayPerViewEvents().isEmpty()) {
            getMvpView().noUpcomingEvents();
        } else {
            // Only the first title's offers are checked for null; later titles are not checked.
            if (events.getBody() != null && events.getBody().getPayPerViewEvents() != null
                    && !events.getBody().getPayPerViewEvents().isEmpty()
                    && events.getBody().getPayPerViewEvents().get(0).getPayPerViewOffers() != null) {
                OnDemandData.getInstance().setODMainEvents(events);
                ArrayList<PayPerViewTitles> titlesvisiblity = events.getBody().getPayPerViewEvents();
                Collections.sort(titlesvisiblity, new PPVTitleComparator());
                // The cached list has the same order as the list shown, so indices from the find
                // methods match the view's positions.
                this.mOnDemandMEList = titlesvisiblity;
                getMvpView().showMainEventList(titlesvisiblity);
            } else {
                getMvpView().showServiceError(ErrorType.SERVICE_ERROR);
            }
        }
    }

    private void showOrHideOverDueBanner(AccountSummaryVO accountSummaryVO) {

        // The do-while(false) body runs exactly once.
        do {
            if (accountSummaryVO != null && accountSummaryVO.getBody() != null) {

                // An empty balance and a balance under one dollar both lead to noOverDueBalance
                // without touching preferences.
                if (!TextUtils.isEmpty(accountSummaryVO.getBody().getOverdueBalance())
                        && isOverdueAmountMoreThanOneDollar(accountSummaryVO.getBody().getOverdueBalance())) {
                    saveOverDueStatusInPreference(accountSummaryVO);
                } else {
                    getMvpView().noOverDueBalance();
                }

            } else {
                getMvpView().noOverDueBalance();
            }
        } while (false);
    }
}
