/*
 * Orders pay-per-view titles by the date-time of the earliest session of each title's first offer,
 * so earlier events come first. compare relies on the static hasFirstOfferSessions check, which
 * other code can also call. Comparing two titles also sorts both titles' first-offer session lists
 * in place, so callers see those lists reordered.
 */
package com.garvotro.epg.ui.store;

import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewOffers;
import com.garvotro.epg.model.payperview.PayPerViewTitles;

import java.util.Collections;
import java.util.Comparator;

public class PPVTitleComparator implements Comparator<PayPerViewTitles> {
    @Override
    public int compare(PayPerViewTitles movie1, PayPerViewTitles movie2) {
        // A title with no first offer with sessions is placed after every title that has one;
        // two such titles compare as equal (0).
        boolean has1 = hasFirstOfferSessions(movie1);
        boolean has2 = hasFirstOfferSessions(movie2);
        if (has1 && has2) {
            // Both lists are sorted into their natural order so that index 0 holds the first
            // session. This changes the titles' own lists and requires the session type to be
            // Comparable.
            Collections.sort(movie1.getPayPerViewOffers().get(0).getSessions());
            Collections.sort(movie2.getPayPerViewOffers().get(0).getSessions());

            // For example, first-session date-times of 1000 and 2000 give -1, so the first title
            // sorts earlier.
            if (movie1.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime() > movie2.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()) {
                return 1;
            } else if (movie1.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime() < movie2.getPayPerViewOffers().get(0).getSessions().get(0).getDateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
        if (has1 != has2) {
            return has1 ? -1 : 1;
        }
        return 0;

    }

    /**
     * Each link of the chain is null-checked and size-checked before the next is read, so any null
     * title, null or empty offer list, or null or empty session list gives false instead of
     * throwing.
     */
    public static boolean hasFirstOfferSessions(PayPerViewTitles movie) {
        return movie != null && movie.getPayPerViewOffers() != null && !movie.getPayPerViewOffers().isEmpty() && movie.getPayPerViewOffers().get(0).getSessions() != null && !movie.getPayPerViewOffers().get(0).getSessions().isEmpty();
    }
}
