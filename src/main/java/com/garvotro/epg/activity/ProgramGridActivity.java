/*
 * Shows one channel category as a program grid with a date bar whose previous and next buttons
 * move the grid a day at a time, and flips to a program detail view when an event is picked.
 * onCreate reads the category id from the start intent and sets the top bar title, and
 * onGridViewReady then loads that category's channels into the grid fragment. When EPG data is
 * missing, a reload is requested with this activity as handler, and onEpgReloaded retries the
 * title and the grid. mCurrentDay backs the date label and is moved by one day from each scroll
 * callback.
 */
package com.garvotro.epg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGReloadHandler;
import com.garvotro.epg.EPGViewSwitcher;
import com.garvotro.epg.GridViewConf;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.utils.CommandHelper;

import java.util.Calendar;

/**
 * <p/>
 * Activity for Program Grid View
 * <p/>
 */
public class ProgramGridActivity extends GridBaseActivity implements View.OnClickListener, EPGReloadHandler {

    /**
     * Intent extra key carrying the category id as a long; the value -1 selects the favourites.
     */
    public static final String CATEGORY_KEY = "categoryKey";

    public final static int PROGRAM_VIEW = 1;

    public final static int GRID_VIEW = 0;

    /**
     * Day shown in the date label; it starts at the current date in onCreate and only updateDate
     * moves it.
     */
    private Calendar mCurrentDay;

    private TextView mDateText;

    private Button mPrevDayButton;

    private Button mNextDayButton;

    private EPGViewSwitcher mViewSwitcher;

    /**
     * Set once a reload has been requested, so a later NoDataException in onCreate or
     * onGridViewReady does not request another one.
     */
    private boolean mRequestedReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.program_grid);

        super.init(findViewById(R.id.program_view));

        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Child 0 is the starting view; loadProgramView advances to the next child and onKeyDown
        // steps back while a later child is shown.
        mViewSwitcher = new EPGViewSwitcher(flipper);
        mDateText = (TextView) findViewById(R.id.datetext);
        mPrevDayButton = (Button) findViewById(R.id.backarrow);
        mNextDayButton = (Button) findViewById(R.id.forwardarrow);
        mPrevDayButton.setOnClickListener(this);
        mNextDayButton.setOnClickListener(this);


        // initialize date
        mCurrentDay = Calendar.getInstance();
        mDateText.setText(GridViewConf.DATE_FORMAT.format(mCurrentDay.getTime()));

        // get the category ID
        Intent intent = getIntent();
        mCategoryId = intent.getExtras().getLong(CATEGORY_KEY);

        // obtain the current channel category name; -1 stands for the favourites
        TextView topBarText = (TextView) findViewById(R.id.topbar_category_name);
        // Favourites have a fixed title; for other ids, a failed lookup leaves the title empty
        // until onEpgReloaded fills it in.
        if (mCategoryId == -1L) {
            topBarText.setText(R.string.favourites);
        } else {
            try {
                topBarText.setText(EPGData.getInstance().getChannelCategoryById(mCategoryId).getName());
            } catch (EPGData.NoDataException e) {
                if (!mRequestedReload) {
                    // This activity is passed as the EPGReloadHandler, so onEpgReloaded can retry
                    // the title and the grid.
                    EPGController.getInstance().reloadMissingEpg(this, this);
                    mRequestedReload = true;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGridViewFragment.reset(true);
    }

    /**
     * Calendar.add rolls over month ends, e.g. Jan 31 with offset 1 gives Feb 1, and the label is
     * reformatted from the new value.
     */
    private void updateDate(int offset) {
        mCurrentDay.add(Calendar.DAY_OF_MONTH, offset);
        mDateText.setText(GridViewConf.DATE_FORMAT.format(mCurrentDay.getTime()));
    }

    @Override
    public void loadProgramView(Event event) {
        try {
            mProgramView.clear(); // the program view must be cleared before it is displayed to avoid showing the previous event contents

            // determine the channel of the event
            Channel channel = EPGData.getInstance().getChannel((int) event.getChannelId());

            mProgramView.setData(event, channel);
            mViewSwitcher.showNextView();
            // Details are requested only after the view has been filled and shown; the result goes
            // to mGetEventDetailsHandler.
            CommandHelper.dispatchGetEventDetailsCommand(event.getEventId(), mGetEventDetailsHandler);
        } catch (EPGData.NoDataException e) {
            // Uses the one-argument reload, with no handler and without the mRequestedReload
            // guard; the detail view stays cleared and is not shown.
            EPGController.getInstance().reloadMissingEpg(this);
        }
    }

    /**
     * Runs the date and button changes on the UI thread; an offset of 0 leaves the date alone, and
     * a null view is skipped.
     */
    private void onDateChange(final int offset, final View button, final int hide, final View show) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (offset != 0) {
                    updateDate(offset);
                }
                if (button != null) {
                    button.setVisibility(hide);
                }
                if (show != null) {
                    show.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onScrolledNextDay(int dayOfTheWeek) {
        View vToHide = null;
        // Only on the last day index is the next-day button hidden; the previous-day button is
        // made visible again because the grid has just moved forward.
        if (GridViewConf.isLastDay(mGridViewFragment.getCurrentDayIndex())) {
            vToHide = mNextDayButton;
        }
        onDateChange(1, vToHide, View.INVISIBLE, mPrevDayButton);
    }

    @Override
    public void onScrolledPrevDay(int dayOfTheWeek) {
        View vToHide = null;
        // Mirror of onScrolledNextDay: on the first day index the previous-day button is hidden
        // and the next-day button is shown again.
        if (GridViewConf.isFirstDay(mGridViewFragment.getCurrentDayIndex())) {
            vToHide = mPrevDayButton;
        }
        onDateChange(-1, vToHide, View.INVISIBLE, mNextDayButton);
    }

    @Override
    public void onGridViewReady() {
        try {
            // mChannels is kept so onGridViewOutdated can rebuild the grid with the same row
            // count.
            mChannels = EPGData.getInstance().getChannelsForCategory(mCategoryId);
            mGridViewFragment.updateGrid(true, mChannels.size(), 0);
        } catch (EPGData.NoDataException e) {
            if (!mRequestedReload) {
                EPGController.getInstance().reloadMissingEpg(this, this);
                mRequestedReload = true;
            }
        }
    }

    @Override
    public View getTimeListPaddingView() {
        return LayoutInflater.from(this).inflate(R.layout.grid_time_item, null);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not from the next-day button counts as previous-day. The fragment
        // jumps first, then the scroll callback is called by hand to move the date and buttons;
        // neither callback reads its day argument.
        if (v == mNextDayButton) {
            mGridViewFragment.onJumpToDay(+1);
            onScrolledNextDay(0);
        } else {
            mGridViewFragment.onJumpToDay(-1);
            onScrolledPrevDay(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean res = true;
        // Back returns from the program view to the grid instead of leaving; at child 0 the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewSwitcher.getDisplayedChild() > 0) {
            mViewSwitcher.showPreviousView();
        } else {
            res = super.onKeyDown(keyCode, msg);
        }
        return res;
    }

    @Override
    public void onEpgReloaded() {
        try {
            TextView topBarText = (TextView) findViewById(R.id.topbar_category_name);
            // Only real categories get their title rewritten; favourites keep the text set in
            // onCreate.
            if (mCategoryId != -1L) {
                topBarText.setText(EPGData.getInstance().getChannelCategoryById(mCategoryId).getName());
            }
            // If the category lookup above throws, this retry of the grid is skipped as well.
            onGridViewReady();
        } catch (EPGData.NoDataException e) {
            // the category is still unavailable after the reload; nothing is done
        }
    }

    @Override
    public void onGridViewOutdated() {
        // Does nothing until onGridViewReady has loaded the channels.
        if (mGridViewFragment != null && mChannels != null) {
            mGridViewFragment.updateGrid(true, mChannels.size(), 0);
        }
    }
}
