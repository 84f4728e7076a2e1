/*
 * Abstract base for the activities that show programme events in a scrolling channel-by-time grid,
 * acting as the grid fragment's manager, event handler and SOAP requester. The constructor grabs
 * the shared image helper and EPG data singletons, and init must then be called with the program
 * detail view once the layout holding R.id.grid is set. The grid fragment calls back here for its
 * time labels, channel row views and per-section search requests, and to map each returned event
 * to a row. mChannels is never assigned here, so a subclass must fill it before the grid asks for
 * rows.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.EventDetailsResponseHandler;
import com.garvotro.epg.GridViewConf;
import com.garvotro.epg.GridViewManager;
import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.RecordEventHandler;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.fragment.GridViewFragment;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.DateRange;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.ListOfIds;
import com.garvotro.epg.soap.model.SearchEvents;
import com.garvotro.epg.utils.ImageUtil;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.view.EPGProgramView;
import com.zallevo.soap.command.Command;

import java.util.Calendar;
import java.util.List;

public abstract class GridBaseActivity extends  FragmentActivity implements
		GridViewManager, ProgramEventHandler, SoapRequester, RecordEventHandler {

	public static final int PROGRAM_VIEW = 0;
	
	/**
	 * Set in onDestroy; isAlive reports its negation so pending responses can tell whether the
	 * screen is gone.
	 */
	protected boolean mDestroyed;

	protected ImageUtil mImageUtil;
	
	protected GridViewFragment mGridViewFragment;
	
	protected EPGProgramView mProgramView;

	protected EPGData mEpgData;
	
	protected long mCategoryId;

	protected EventDetailsResponseHandler mGetEventDetailsHandler;
	
	protected List<Channel> mChannels;

	protected RecordHelper mRecordHelper;
	
	
	
	
	
	/**
	 * Runs before onCreate, so only singletons are fetched here; every view-dependent field stays
	 * null until init.
	 */
	protected GridBaseActivity() {
		super();
		mImageUtil = EPGController.getInstance().getEpgImageUtil();
		mEpgData = EPGData.getInstance();
	}


	/**
	 * Must run after the layout with R.id.grid is inflated, or findFragmentById returns null and
	 * the next line throws; the details handler and record helper both drive the same
	 * EPGProgramView created here.
	 */
	public void init(View programView) {
		
		mGridViewFragment = (GridViewFragment) getSupportFragmentManager().findFragmentById(
                R.id.grid);
        mGridViewFragment.setGridViewManager(this);
        mProgramView = new EPGProgramView(this, programView, this);
        mGetEventDetailsHandler = new EventDetailsResponseHandler(this, mProgramView);
        
        mRecordHelper = new RecordHelper(this,mProgramView);
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDestroyed = true;
	}
	
	@Override
	public void onRecordRequest(String programId, String programTitle) {
		// Depends on init having run, since mRecordHelper is null before that.
		mRecordHelper.handleRecordRequest(programId,programTitle);
	}
	
	
	


	@Override
	public boolean shouldIgnoreTouchEvent() {
		return false;
	}


	@Override
	public void onLoadView(int id, Object view) {
		// Nothing to do here.
	}


	@Override
	public Drawable getDrawable(ImageView imgView, Object requester) {
		return null;
	}

	@Override
	public void onScrolledNextDay(int token) {
		// Nothing to do here
	}


	@Override
	public void onScrolledPrevDay(int token) {
		// Nothing to do here
	}



	@Override
	public void onSectionLoaded(int sectionY, int sectionX) {
		// Nothing to do here
	}



	@Override
	public Calendar getStartCalendar(int numIntervals) {
		// numIntervals is ignored; the value is the initial start time that setupTimeRanges handed
		// to the fragment.
		return mGridViewFragment.getInitialStartTime();
	}




	@Override
	public void setupTimeRanges() {
		// The fragment rounds the current time back to its previous time marker, so minutes here
		// are compared only against 30.
		Calendar cal = Calendar.getInstance();
		mGridViewFragment.toPrevTimeMarker(cal);
		// Before using the cal instance, make sure you extract the hours and min
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		// calculate the time units of 30 minutes worth of less to the first section
		int numLess = hour * 2;
		if (min == 30) {
			++numLess;
		}
		// 672 half-hour slots make 14 days of 48; slots already gone today are dropped, e.g. a
		// marker of 14:30 gives numLess 28 + 1 = 29 and an array of 643 labels.
		String[] times = new String[672 - numLess];
		// Only the first label is filled here.
		times[0] = GridViewConf.TIME_FORMAT.format(cal.getTime());
		// Two separate Calendar copies go to the fragment, so moving one does not move the other
		// or cal.
		Calendar initialStartTime = Calendar.getInstance();
	    initialStartTime.setTime(cal.getTime());
		Calendar startTimeCalendar = Calendar.getInstance();
		startTimeCalendar.setTime(initialStartTime.getTime());
		mGridViewFragment.setTimeValues(initialStartTime, startTimeCalendar, times);
	} 
	
	
	

	@Override
	public View createVerticalItemView(int index) {
		// Inflated with no parent; the grid places the row itself, and index must be a valid
		// position in mChannels.
		View view = LayoutInflater.from(this).inflate(R.layout.grid_channel_item, null); 
        ImageView image = (ImageView) view.findViewById(R.id.channel_icon);
        Channel channel = mChannels.get(index);
        Drawable drawable = mImageUtil.getChannelIcon(image, channel);
        image.setImageDrawable(drawable);
		return view;
	}


	

	/**
	 * Builds the request for one grid cell: sectionX picks a 4-hour time window and sectionY picks
	 * a block of up to 10 channels. Any NoDataException from the EPGData getters goes straight to
	 * the caller.
	 */
	@Override
	public SearchEvents createSearchEventRequest(int sectionY, int sectionX) throws EPGData.NoDataException  {
		SearchEvents searchEvent = new SearchEvents();
		searchEvent.setBouquet(EPGData.getInstance().getBouquet()) ;
		searchEvent.setStateId(EPGData.getInstance().getState().getId());
		Calendar start = mGridViewFragment.getSectionStartTimes()[sectionX];
		Calendar end = Calendar.getInstance();
		// end starts as a copy so adding 240 minutes does not shift the section's own start time.
		end.setTime(start.getTime());
		end.add(Calendar.MINUTE, 240);
		DateRange dateRange = new DateRange();
		dateRange.setStartDate(start);
		dateRange.setEndDate(end);
		searchEvent.setDateRange(dateRange);
		searchEvent.setExtendedSearchInd(false);
		searchEvent.setIsSeriesLinkStart(false);
		searchEvent.setInProgressInd(true);
		searchEvent.setStartRecordNbr(0);
		// Calculate the track ids. We want to limit the number of channels queried per request to 10.
		int startIdx = sectionY * 10;
		int endIdx;
		// Clamps the last block, e.g. 25 rows with sectionY 2 gives startIdx 20 and endIdx 25,
		// querying channels 20 to 24; the row count is assumed to match mChannels.
		if (mGridViewFragment.getVerticalItemCount() > startIdx + 10) {
			endIdx = startIdx + 10;
		}
		else {
			endIdx = mGridViewFragment.getVerticalItemCount();
		}
		ListOfIds listOfIds = new ListOfIds();
		List<Long> ids = listOfIds.getId();
		for (int i = startIdx; i < endIdx; i++) {
			ids.add(mChannels.get(i).getId());
		}
		
		searchEvent.setChannels(listOfIds);
		return searchEvent;
	}

	
	/**
	 * Need to override in cases where the list of channels may not be the complete list
	 * such as in favourites. Making the indices consistant irrespective
	 * of implementation.
	 */
	@Override
	public int getRowIndex(Event event, int currIdx) {
		// currIdx is the row of the previous event (negative when none). Checks that row, then the
		// next one, and only then scans forward; e.g. currIdx 3 with the event on channel 5's id
		// returns 4 when that is row 4. Returns -1 when no later row matches.
		int rowIdx;
		// If we're in single channel mode, return the first row.
		if (mChannels.size() == 1) {
			rowIdx = 0;
		}
		else {
			long channelId = event.getChannelId();
			if (currIdx >= 0) {
				long eventTrackId = mChannels.get(currIdx).getId();
				if (channelId != eventTrackId) {
					// A rare occurrence where a row may be empty,
					// possibly due to non-existence of events for the entire time sections on fetch due.
					if (currIdx + 1 < mChannels.size() && channelId == mChannels.get(currIdx + 1).getId()) {
						rowIdx = currIdx + 1;
					}
					else {
						rowIdx = getChannelIndex(currIdx + 1, (int)channelId);
					}
				}
				else {
					rowIdx = currIdx;
				}
			}
			else {
				rowIdx = getChannelIndex(0, (int)channelId);
			}
		}
		return rowIdx;
	}


	/**
	 * Linear scan from start to the end of mChannels, returning the first index whose id equals
	 * channelId, or -1.
	 */
	private int getChannelIndex(int start, int channelId) {
		for (int i = start; i < mChannels.size(); i++) {
			if (channelId == mChannels.get(i).getId()) {
				return i;
			}
		}
		return -1;
	}
	
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onUserCanceledRequest(Command<?> command) {
		// A cancelled SOAP request puts the record control of the program view back to its
		// starting state.
		mProgramView.setRecordInitialState();		
	}

	@Override
	public boolean isAlive() {
		return !mDestroyed;
	}
	
	//****************************************************************************************************************//
	//********** Debug menu behaviours *******************************************************************************//
	//****************************************************************************************************************//
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Debug items go in before the superclass builds the rest of the menu.
		EPGErrorHandler.getInstance().addDebugMenuItems(menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The debug handler gets the first chance; only items it does not consume reach the
		// superclass.
		return EPGErrorHandler.getInstance().onDebugItemSelected(item, this)? true : super.onOptionsItemSelected(item);
	}
		
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return  EPGErrorHandler.getInstance().onDebugItemSelected(item, this)? true : super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The context menu shows only the debug items.
		EPGErrorHandler.getInstance().addDebugMenuItems(menu);
	}
	
	
}
