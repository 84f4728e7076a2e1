package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.util.SparseArray;

import com.garvotro.epg.R;

import java.util.Calendar;
import java.util.List;

/**
 * Holds the state of the grid
 */
public class GridContext
{
    /**
     * These static fields are shared by every GridContext and stay 0 until assigned.
     */
    public static int sChannelSectionWidth = 0;
    public static int sChannelIconMaxDimension = 0;
    public static int sTimesLeftMargin = 0;
    public static int sTimesHeight = 0;
    public int numTimes;

    /**
     * Virtual height of grid
     */
    public int mGridHeight;

    /**
     * Virtual width of grid
     */
    public int mGridWidth;

    /**
     * Section height in pixels
     */
    public int mSectionHeight;

    /**
     * Section width in pixels
     */
    public int mSectionWidth;

    /**
     * Number of items to display per section vertically
     */
    public int mVertItemsPerSection;

    /**
     * Number of items to display per section horizontally
     */
    public int mTimeItemsPerSection;

    /**
     * Calculated horizontal item width
     */
    public int mTimeItemPixelWidth;

    /**
     * Calculated vertical item height
     */
    public int mVertItemPixelHeight;

    /**
     * Calculated number of pixels per time unit
     */
    public int mTimeUnitPixelWidth;

    /**
     * Optional Token to correlate a request with a reply in an asynchronous environment
     */
    public int mToken;

    /**
     * Number of minutes per section in scrolling grid
     */
    public int mMinsPerSection;

    /**
     * Count of vertical items in grid
     */
    public int mVertItemCount;

    /**
     * Maintain number of grid views that have been loaded so far
     */
    public int mLoadCount;

    /**
     * Initialized state
     */
    public boolean mInitialized;

    public int mCurrentDayIndex;

    /**
     * The number of sections in the horizontal direction
     */
    public int mNumSectionsX;

    /**
     * The number of sections in the vertical direction
     */
    public int mNumSectionsY;

    /**
     * Start times of the currently loaded sections
     */
    public Calendar[] mSectionStartTimes;

    /**
     * List of sparse arrays holding the grid sections
     */
    public List<SparseArray<GridSection>> mGridSections;

    /**
     * The position of the current X section displayed on the 'recycle' screen
     */
    public int mCurrentSectionX;

    /**
     * The initial start time
     */
    public Calendar mInitialStartTime;

    /**
     * The position of the current Y section displayed on the 'recycle' screen
     */
    public int mCurrentSectionY;

    /**
     * When set, the grid scroller should not recompute its bounds when the grid is modified
     */
    public boolean mIgnoreScroll;

    /**
     * Whether the section info (times/pixel sizes etc) has been calculated from the view dimensions
     */
    public boolean mSectionInfoFromClient;

    public Object mDateLock = new Object();



    /**
     * Clears the per-load section and layout state. The grid size, mToken, section counts,
     * mInitialStartTime, mSectionInfoFromClient and numTimes are kept.
     */
    public void softReset()
    {
        mVertItemCount = 0;
        mVertItemsPerSection = 0;

        mTimeItemsPerSection = 0;
        mMinsPerSection = 0;
        mCurrentDayIndex = 0;

        mTimeItemPixelWidth = 0;
        mVertItemPixelHeight = 0;
        mTimeUnitPixelWidth = 0;

        mSectionWidth = 0;
        mSectionHeight = 0;

        mSectionStartTimes = null;
        mGridSections = null;

        mCurrentSectionX = 0;
        mCurrentSectionY = 0;

        mLoadCount = 0;

        // The context must be initialised again before the section fields above are valid.
        mInitialized = false;
        mIgnoreScroll = false;
    }

    public static int getTimeScaleWidth( Context context )
    {
        float dimension = context.getResources().getDimension( R.dimen.grid_time_unit_width );
        // The cast truncates before multiplying, so 2.5 px becomes 2 × 30 = 60, not 75.
        return (int)dimension * 30;
    }
}
