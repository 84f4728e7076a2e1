/*
 * Abstract search-result event that also acts as a Sectionable, grouping events by calendar day.
 * getSection moves the scheduled date to midnight in the default time zone and returns those
 * milliseconds as a decimal string, so events on the same day share a section key.
 */
package com.garvotro.epg.model.search;

import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.oak.Sectionable;
import com.garvotro.epg.utils.EventTimeUtil;

import java.util.Calendar;

public abstract class SearchEvent extends Event implements Sectionable{

    private static final long serialVersionUID = 1L;
    /**
     * Zero means the day key has not been computed yet.
     */
    private long mStartDay;

    @Override
    public String getSection() {
        // Computed once and cached. A later change to the scheduled date will not update the
        // section.
        if (mStartDay == 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(getScheduledDate().getTime());
            EventTimeUtil.setMidnight(c);
            mStartDay = c.getTimeInMillis();
        }

        return Long.toString(mStartDay);
    }
}
