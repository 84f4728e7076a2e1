/*
 * Shows a two-week programme grid for one channel: each of 14 rows is a day starting at local
 * midnight, and each row's events come from a single-channel search covering that day. The channel
 * id arrives as an intent extra, and the channel is looked up in EPGData; if the data is missing,
 * a reload is requested and onEpgReloaded repeats the lookup. setupTimeRanges fills mCalendars,
 * which getStartCalendar, createSearchEventRequest and getRowIndex all index by row. After
 * onGridViewReady, each loaded row triggers the request for the next row until row 13, unless the
 * activity has been stopped.
 */
package com.garvotro.epg.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGReloadHandler;
import com.garvotro.epg.GridViewConf;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.dialog.EPGTabProgramViewDialog;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.DateRange;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.ListOfIds;
import com.garvotro.epg.soap.model.SearchEvents;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.Favourites;
import com.zallevo.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TabChannelGridActivity extends GridBaseActivity implements View.OnClickListener, EPGReloadHandler {
	public static final String CHANNEL_KEY = "channel";
	
	/**
	 * Gates the per-event logging in getRowIndex, which is the only place DATEFORMAT is used.
	 */
	private static boolean VERBOSE_DEBUG = false;
	private static final DateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private long mChannelId;
	private Channel mChannel;
	
	private Button mFavourite;
	
	/**
	 * Weekday name for row labels from the third row on; mDateFormat2 gives the month and day
	 * shown under it.
	 */
	private DateFormat mDateFormat = new SimpleDateFormat("EEEE");
	private DateFormat mDateFormat2 = new SimpleDateFormat("MMM d");
	
	/**
	 * Parallel arrays of 14 entries indexed by row: main label, secondary label and the midnight
	 * that starts the row.
	 */
	private String[] mDateItemTexts;
	private String[] mDateItemTexts2;
	private Calendar[] mCalendars;
	
	private EPGTabProgramViewDialog mProgramViewDialog;
	/**
	 * Set in onStop and cleared in onStart so onSectionLoaded stops chaining row requests while
	 * the activity is not visible.
	 */
	private boolean mStopped;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab_single_channel_grid);
		
		mProgramViewDialog = new EPGTabProgramViewDialog(this);
		super.init(mProgramViewDialog.getTopView());
		
		mGridViewFragment.setGridValues(1, 48, 1440, 48);
		
		// Defaults to -1 when the extra is absent; that id then goes to getChannel like any other.
		mChannelId = getIntent().getLongExtra(CHANNEL_KEY, -1);
		
		try {
			mChannel = EPGData.getInstance().getChannel((int)mChannelId);
			setupView();
		} catch (EPGData.NoDataException e) {
			// Passing this as the reload handler makes onEpgReloaded retry the channel lookup and
			// setupView.
			EPGController.getInstance().reloadMissingEpg(this, this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mGridViewFragment.reset(false);
	}

	private void setupView() {
		TextView title = (TextView)findViewById(R.id.topbar_channel_name);
		title.setText(mChannel.getChannelName());
		
		mFavourite = (Button)findViewById(R.id.topbar_favourites);
		changeState(mChannel.isStarred());
		mFavourite.setOnClickListener(this);

		ImageView topLeftIcon = (ImageView)LayoutInflater.from(this).inflate(R.layout.tab_chan_grid_top_left_view, null);
		Drawable drawable = EPGController.getInstance().getEpgImageUtil().getChannelIcon(topLeftIcon, mChannel);
		topLeftIcon.setImageDrawable(drawable);
		mGridViewFragment.fillTopLeftView(topLeftIcon);
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onEvent("TabChannelGrid");
		mStopped = false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		mStopped = true;
	}
	
	/**
	 * Picks the starred or unstarred state-list background for the favourite button.
	 */
	private void changeState(boolean isSet) {
		if (isSet) {
			mFavourite.setBackgroundResource(R.drawable.favourite_set_state_list);
		} else {
			mFavourite.setBackgroundResource(R.drawable.favourite_state_list);
		}
	}
	
	@Override
	public Calendar getStartCalendar(int verticalIndex) {
		return mCalendars[verticalIndex];
	}

	public void loadProgramView(Event event) {
		try {
			// The channel is fetched from the event's own channel id rather than from mChannel;
			// the detail command then reports to the base class handler.
			mProgramView.setData(event, EPGData.getInstance().getChannel((int)event.getChannelId()));
			mProgramViewDialog.setTopBarTitle(event.getProgramTitle());
			mProgramViewDialog.show();
			CommandHelper.dispatchGetEventDetailsCommand(event.getEventId(), mGetEventDetailsHandler);
		} catch (EPGData.NoDataException e) {
			EPGController.getInstance().reloadMissingEpg(this);
		}
		
	}
	
	public void onGridViewReady() {
		mGridViewFragment.updateGrid(true, 14, 0);
		// move to current time
		scrollGrid();
	}
	
	public void scrollGrid() {
		// Converts the time from the grid's first slot to now into a pixel offset, e.g. 18 items
		// at a time scale width of 100 scroll to x = 1800.
		int items = mGridViewFragment.itemsBetweenTimes(mGridViewFragment.getInitialStartTime(), Calendar.getInstance());
		int xScroll = GridViewConf.getTimeScaleWidth(this)*items;
		mGridViewFragment.scrollGridTo(xScroll, 0);
	}
	
	public void onSectionLoaded(int sectionY, int sectionX) {
		// Loads rows one after another: finishing row n requests row n+1, so row 13 is the last
		// one requested.
		if (!mStopped && sectionY < 13) {
			mGridViewFragment.requestData(sectionY+1, sectionX, 0);
		}
	}

	@Override
	public View getTimeListPaddingView() {
		return null;
	}

	public void onClick(View v) {
		// Inverts the current starred flag, saves it, and then updates the button to match.
		boolean isSet = mChannel.isStarred() ? false : true;
		Favourites.setChannelStarred(mChannel, isSet, null);
		changeState(isSet);
	}

	@Override
	public void setupTimeRanges() {
		Calendar tempCal = Calendar.getInstance();
		// Truncating to midnight makes every calendar built from tempCal start exactly at the
		// start of a day.
		tempCal.set(Calendar.HOUR_OF_DAY, 0);
		tempCal.set(Calendar.MINUTE, 0);
		tempCal.set(Calendar.SECOND, 0);
		tempCal.set(Calendar.MILLISECOND, 0);
		
		String times[] = new String[48];
	
		times[0] = GridViewConf.TIME_FORMAT.format(tempCal.getTime());
		
		final Calendar initial = Calendar.getInstance();
		initial.setTime(tempCal.getTime());
		
		final Calendar end24h = Calendar.getInstance();
		end24h.setTime(initial.getTime());
		
		Calendar today = Calendar.getInstance();
		today.setTime(tempCal.getTime());
		
		mDateItemTexts = new String[14];
		mDateItemTexts2 = new String[14];
		mCalendars = new Calendar[14];
		// Row 0 is today and each later row is one calendar day later, so the rows cover 14 days.
		for (int i = 0; i < 14; i++) {
			mDateItemTexts[i] = getDayText(today.getTime(), i);
			mDateItemTexts2[i] = getMonthDateText(today.getTime(), i);
			mCalendars[i] = Calendar.getInstance();
			mCalendars[i].setTime(today.getTime());
			today.add(Calendar.DATE, 1);
		}
		mGridViewFragment.setTimeValues(initial, end24h, times);
	}
	
	private String getDayText(Date date, int i) {
		// Rows 0 and 1 use the localized today and tomorrow strings, and later rows use the
		// weekday name.
		return (i==0) ? getResources().getString(R.string.today) : ((i==1) ? getResources().getString(R.string.tomorrow) : mDateFormat.format(date));
	}
	private String getMonthDateText(Date date,int i) {
		return mDateFormat2.format(date);
	}

	@Override
	public View createVerticalItemView(int position) {
		View dateView = LayoutInflater.from(this).inflate(R.layout.tab_grid_date_item, null);
		TextView date = (TextView)dateView.findViewById(R.id.date_text);
		date.setText(mDateItemTexts[position]);
		TextView date2 = (TextView)dateView.findViewById(R.id.date_text_2);
		date2.setText(mDateItemTexts2[position]);
		return dateView;
	}

	@Override
	public SearchEvents createSearchEventRequest(int rowId, int pagePos) throws EPGData.NoDataException {
		SearchEvents se = new SearchEvents();
		se.setBouquet(EPGData.getInstance().getBouquet());
		se.setStateId(EPGData.getInstance().getState().getId());
		// The end copies the start's zeroed seconds and milliseconds, so each request covers
		// 00:00:00 to 23:59:00 of that row's day.
		Calendar start = mCalendars[rowId];

		Calendar end = Calendar.getInstance();
		end.setTime(start.getTime());
		
		end.set(Calendar.HOUR_OF_DAY, 23);
		end.set(Calendar.MINUTE, 59);
		
		DateRange dateRange = new DateRange();
		dateRange.setStartDate(start);
		dateRange.setEndDate(end);
		se.setDateRange(dateRange);
		
		se.setExtendedSearchInd(false);
		se.setIsSeriesLinkStart(false);
		se.setInProgressInd(false);
		se.setStartRecordNbr(0);
		
		ListOfIds listOfIds = new ListOfIds();
		List<Long> ids = listOfIds.getId();
		// Only this activity's channel is searched, so every returned event belongs to one row of
		// this grid.
		ids.add(mChannel.getId());
		se.setChannels(listOfIds);
		
		return se;
	}

	@Override
	public int getRowIndex(Event event, int fetchedCount) {
		Calendar eventDate = event.getScheduledDate();
		// Clearing milliseconds makes the equality test against the midnight calendars exact for
		// an event starting at 00:00.
		eventDate.set(Calendar.MILLISECOND, 0);
		
		if (VERBOSE_DEBUG) {
			Logger.log(getClass(), "Event date: " + DATEFORMAT.format(eventDate.getTime()));
			Logger.log(getClass(), "lastIndex: " + fetchedCount);
		}
		
		//First time through, find the correct index for the events starting date
		if (fetchedCount < 0) {
			// Scans from the last day backward and stops at the latest midnight not after the
			// event, e.g. an event on day 1 at 09:00 stops at i = 1.
			for (int i = mCalendars.length-1; i >= 0; i--) {
				if (eventDate.after(mCalendars[i]) || eventDate.getTimeInMillis() == mCalendars[i].getTimeInMillis()) {
					fetchedCount = i;
					break;
				}
			} 
			// An event before today's midnight matches no row and gets -1.
			if (fetchedCount < 0) {
				fetchedCount = -1;
			}
		} else if (fetchedCount < mCalendars.length-1 && !eventDate.before(mCalendars[fetchedCount+1])) {
			if (VERBOSE_DEBUG) Logger.log(getClass(), "Event for next day, returning: " + (fetchedCount+1));
			fetchedCount += 1;
		} else if (VERBOSE_DEBUG) {
			Logger.log(getClass(), "Event for same day, returning: " + fetchedCount);
		}
		return fetchedCount;
	}

	@Override
	public void onGridViewOutdated() {}

	@Override
	public void onEpgReloaded() {
		try {
			// Retries the lookup once; a second NoDataException is swallowed, so no further reload
			// is requested.
			mChannel = EPGData.getInstance().getChannel((int)mChannelId);
			setupView();
		} catch (EPGData.NoDataException e) {
		}
	}
}
