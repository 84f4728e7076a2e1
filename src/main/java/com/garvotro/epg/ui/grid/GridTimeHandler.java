/*
 * Builds the time axis of the grid in GridContext. setupTimeRanges rounds the current time down to
 * the last half-hour mark and stores it as the initial start. It counts the half-hour slots left
 * in a 14-day span measured from that day's midnight. It then calls the fragment's
 * calculateGridDimensions before sizing mSectionStartTimes from mNumSectionsX, so that value must
 * be set by that call. isOutdated reports the stored start as stale after 30 minutes, and
 * generateLastReachableTime gives the latest start time that still leaves a full screen of slots.
 */
package com.garvotro.epg.ui.grid;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class GridTimeHandler
{
    private GridContext mGridContext;
    private GridViewFragment mClient;

    public GridTimeHandler(GridViewFragment gridViewFragment)
    {
        mGridContext = gridViewFragment.getGridContext();
        mClient = gridViewFragment;
    }

    /**
     * Takes the remaining slot count, subtracts the number of viewWidth columns that fit on
     * screen, and moves the start forward by that many half hours. For example, starting at 20:30
     * there are 631 slots; with screenWidth 1200 and viewWidth 300, 4 fit, so the result is 627 ×
     * 30 minutes later.
     */
    public static Calendar generateLastReachableTime(Calendar initialTime, int screenWidth, int viewWidth)
    {
        int count = GridTimeHandler.generateNumTimes(initialTime, screenWidth);
        int fit = screenWidth / viewWidth;
        int result = count - fit;

        Calendar endCal = new GregorianCalendar();
        endCal.setTime(initialTime.getTime());

        endCal.add(Calendar.MINUTE, result * 30);

        return endCal;
    }

    public static int generateNumTimes(Calendar initialTime, int screenWidth)
    {
        // Generate all visible times
        int hours = initialTime.get(Calendar.HOUR_OF_DAY);
        int minutes = initialTime.get(Calendar.MINUTE);

        // 14 days × 24 hours × 2 = 672 half-hour slots, counted from midnight of the start day.
        int maxHalfHours = (14 * 24 * 2);
        int currentHalfHours = (hours * 2);

        // Input is expected at :00 or :30, as toLastHalfHourMark produces. For example, 20:30
        // gives 41 elapsed slots and a result of 631.
        if(minutes == 30) {
            currentHalfHours++;
        }

        return maxHalfHours - currentHalfHours;
    }

    public Calendar getStartCalendar(int day)
    {
        return mClient.getStartCalendar(day);
    }

    public boolean isOutdated()
    {
        // A missing start time counts as outdated, so callers rebuild the ranges.
        if (mGridContext.mInitialStartTime == null) {
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            long startTime = mGridContext.mInitialStartTime.getTimeInMillis();

            // 30 minutes is 1,800,000 ms, and only a strictly greater age is outdated.
            long expTime = 30 * 60 * 1000;

            return currentTime - startTime > expTime;
        }
    }

    public void setCurrentDay(int day)
    {
        mGridContext.mCurrentDayIndex = day;
    }

    public void setupTimeRanges(int gridWidth)
    {
        Calendar cal = Calendar.getInstance();
        toLastHalfHourMark(cal);

        Calendar initialTime = Calendar.getInstance();
        initialTime.setTime(cal.getTime());

        mGridContext.mInitialStartTime = initialTime;
        mGridContext.numTimes = generateNumTimes(initialTime, gridWidth);
        mClient.calculateGridDimensions();
        
        // At each multiple of mTimeItemsPerSection, the loop records the time at that slot as the
        // next section's start. For example, with 5 slots per section, i=5 stores start + 150
        // minutes for section 1.
        mGridContext.mSectionStartTimes = new GregorianCalendar[mGridContext.mNumSectionsX];

        Calendar cc = Calendar.getInstance();
        cc.setTime(mGridContext.mInitialStartTime.getTime());
        int sectionNum = 0;
        for(int i=1; i < mGridContext.numTimes; i++) {
            cc.add(Calendar.MINUTE, 30);

            if(i % mGridContext.mTimeItemsPerSection == 0) {
                sectionNum++;
                mGridContext.mSectionStartTimes[sectionNum] = Calendar.getInstance();
                mGridContext.mSectionStartTimes[sectionNum].setTime(cc.getTime());
            }
        }

        // Section 0 is filled after the loop because the loop starts at slot 1.
        mGridContext.mSectionStartTimes[0] = Calendar.getInstance();
        mGridContext.mSectionStartTimes[0].setTime(mGridContext.mInitialStartTime.getTime());
    }

    /**
     * Rounds down in place and zeroes seconds and milliseconds; for example, 14:47:12.500 becomes
     * 14:30:00.000.
     */
    public void toLastHalfHourMark(Calendar cal)
    {
        if(cal.get(Calendar.MINUTE) < 30) {
            cal.set(Calendar.MINUTE, 0);
        }
        else {
            cal.set(Calendar.MINUTE, 30);
        }

        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
