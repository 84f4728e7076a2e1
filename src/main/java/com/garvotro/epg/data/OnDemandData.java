/*
 * Keeps the on-demand main data in a lazily created singleton and holds a separate static refresh
 * flag. filterPastSession is a static helper that rebuilds an OnDemandMain's pay-per-view list to
 * drop sessions that have already started. When it drops sessions it also removes offers left with
 * no sessions and titles left with no offers. The filter works on the object it receives and
 * writes the pruned list back into that object's body.
 */
package com.garvotro.epg.data;

import com.garvotro.epg.model.ondemand.OnDemandMain;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.Discount;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;

import java.util.ArrayList;

public final class OnDemandData {
    private static OnDemandData mOnDemandDataInstance;
    private OnDemandMain mODMainEvents = null;
    /**
     * Static, so it is independent of any instance and keeps its value across removeObject.
     */
    private static boolean refreshODData = false;

    public static boolean isRefreshODData() {
        return refreshODData;
    }

    public static void setRefreshODData(boolean refreshODData) {
        OnDemandData.refreshODData = refreshODData;
    }

    private OnDemandData() {

    }

    /**
     * After this, getInstance builds a fresh instance whose main events are null until set again.
     */
    public static void removeObject() {
        mOnDemandDataInstance = null;
    }

    public static final synchronized OnDemandData getInstance() {
        if (mOnDemandDataInstance == null) {
            mOnDemandDataInstance = new OnDemandData();
            return mOnDemandDataInstance;
        }
        return mOnDemandDataInstance;
    }

    public OnDemandMain getODMainEvents() {
        return mODMainEvents;
    }

    public void setODMainEvents(OnDemandMain mODMainEvents) {
        this.mODMainEvents = mODMainEvents;
    }

    /**
     * Casts the argument, so a non-OnDemandMain object throws ClassCastException. A null argument
     * is returned unchanged.
     */
    public static OnDemandMain filterPastSession(Object onDemandMainData) {
        ArrayList<PayPerViewTitles> payPerViewTitlesArrayList = new ArrayList<>();
        OnDemandMain main = (OnDemandMain) onDemandMainData;
        // A missing body or a null or empty event list returns main as it was, without filtering.
        if (main != null && main.getBody() != null && main.getBody().getPayPerViewEvents() != null && !main.getBody().getPayPerViewEvents().isEmpty()) {
            for (PayPerViewTitles titles : main.getBody().getPayPerViewEvents()) {
                ArrayList<PayPerViewOffers> payPerViewOffersArrayList = new ArrayList<>();
                for (PayPerViewOffers payPerViewOffers : titles.getPayPerViewOffers()) {
                    ArrayList<OnDemandSessions> demandSessions = new ArrayList<>();
                    for (OnDemandSessions sessions : payPerViewOffers.getSessions()) {
                        // session date time is in seconds
                        if (sessions.getDateTime() * 1000L >= System.currentTimeMillis()) {
                            demandSessions.add(sessions);
                        }
                    }
                    if (!demandSessions.isEmpty()) {
                        // Copies the purchased flag and ID and swaps in only the surviving
                        // sessions; an offer with every session in the past is dropped.
                        PayPerViewOffers filteredOffer = new PayPerViewOffers(payPerViewOffers.getPurchased(), demandSessions, payPerViewOffers.getID());
                        payPerViewOffersArrayList.add(filteredOffer);
                    }
                }
                if (!payPerViewOffersArrayList.isEmpty()) {
                    Discount discount = null;
                    if (titles.getDiscount() != null) {
                        // The discount is copied field by field, so the new title does not share
                        // the original Discount object.
                        discount = new Discount(titles.getDiscount().getDiscountType(), titles.getDiscount().getDiscountPercentage(), titles.getDiscount().getDiscountPrice(),
                                titles.getDiscount().getDiscountStartDate(), titles.getDiscount().getDiscountEndDate(), titles.getDiscount().getDiscountAdditionalInfo());
                    }
                    PayPerViewTitles perViewTitles = new PayPerViewTitles(titles.getType(), titles.getOffline(), titles.getTitle(), titles.getRating(), titles.getDescription(),
                            titles.getPrice(), titles.getImageLink(), payPerViewOffersArrayList, discount);
                    payPerViewTitlesArrayList.add(perViewTitles);
                }
            }
            // Overwrites the list on the caller's own object, so the returned value and the
            // argument are the same filtered object.
            main.getBody().setPayPerViewEvents(payPerViewTitlesArrayList);
        }
        return main;
    }
}
