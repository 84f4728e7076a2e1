package com.garvotro.epg.ui.store;

import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;

import java.util.Collections;
import java.util.Comparator;

/**
 * Orders titles by the start time of the earliest session in each title's first offer, so the
 * sessions of any other offer play no part.
 */
public class PPVTitleComparator implements Comparator<PayPerViewTitles> {
    @Override
    public int compare(PayPerViewTitles movie1, PayPerViewTitles movie2) {
        // If either title has no first offer with sessions, the pair compares as equal (0) and
        // keeps no set relative position.
        if (movie1 != null && movie2 != null && movie1.getPayPerViewOffers() != null && !movie1.getPayPerViewOffers().isEmpty() && movie2.getPayPerViewOffers() != null && !movie2.getPayPerViewOffers().isEmpty() && movie1.getPayPerViewOffers().get(0).getSessions() != null && !movie1.getPayPerViewOffers().get(0).getSessions().isEmpty() && movie2.getPayPerViewOffers().get(0).getSessions() != null && !movie2.getPayPerViewOffers().get(0).getSessions().isEmpty()) {
            // Sorts each first offer's session list in place, so comparing also reorders the
            // caller's data and index 0 holds the first session by natural order.
            Collections.sort(movie1.getPayPerViewOffers().get(0).getSessions());
            Collections.sort(movie2.getPayPerViewOffers().get(0).getSessions());

            if (movie1.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime() > movie2.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()) {
                return 1;
            } else if (movie1.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime() < movie2.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
        return 0;

    }
}
