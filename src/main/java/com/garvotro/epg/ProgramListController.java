/*
 * Loads a channel's programs one day at a time and stacks them into a single list. Each day
 * arrives as a PagedSearchResults reply and becomes a BrowseProgramsAdapter preceded by a date
 * header, which is appended to a MergeAdapter shown in the ProgramListView. The class is both the
 * response handler and the SoapRequester for its own search commands. mRequestInProgress stops a
 * new search being dispatched while one is pending, and mDayOffset counts the days requested up to
 * MAX_DAYS. newRequest must run before any loading because it sets the channel.
 */
package com.garvotro.epg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.garvotro.epg.activity.EPGBaseActivity;
import com.garvotro.epg.adapter.BrowseProgramsAdapter;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.PagedSearchResults;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.view.ProgramListView;
import com.zallevo.soap.command.Command;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ProgramListController extends EPGResponseHandler<PagedSearchResults> implements SoapRequester {

	private static final int MAX_DAYS = 14;

	/**
	 * Twice MAX_DAYS, i.e. 28, returned by the merge adapter below. A ListView reads the view type
	 * count when the adapter is set, but day adapters are added afterwards.
	 */
	private static final int MAX_VIEW_COUNT = MAX_DAYS * 2;

	private ProgramListView mProgramListView;

	private boolean mRequestInProgress;

	private int mDayOffset;

	private boolean mMoreRecords;

	private MergeAdapter mMergeAdapter;

	private final DateFormat mDateFormat = new SimpleDateFormat( "EEEE',' MMMM d" );

	private EPGBaseActivity mActivity;

	private Channel mCurrentChannel;

	public ProgramListController( EPGBaseActivity activity, ProgramListView programList ) {
		super( activity );
		mActivity = activity;
		mProgramListView = programList;
	}

	public void resetRequest() {
		mRequestInProgress = false;
		mProgramListView.setProgressVisible( false );
	}

	/**
	 * Resets all paging state so the next successful reply builds a new MergeAdapter, then
	 * requests day offset 0; the channel must be non-null.
	 */
	public void newRequest( Channel channel ) {
		mCurrentChannel = channel;
		mRequestInProgress = false;
		mMergeAdapter = null;
		mDayOffset = 0;
		mMoreRecords = true;

		mProgramListView.refresh( mCurrentChannel.getChannelName(), mCurrentChannel.isStarred() );

		loadAdditionalPrograms( 0 );
	}

	public void ignoreResponse() {

	}

	/**
	 * Returns null for out-of-range positions, before any day has loaded, and for header rows,
	 * which are views rather than Event items.
	 */
	public Event getEvent( int pos ) {
		if ( mMergeAdapter == null ) {
			return null;
		}
		if ( pos < 0 || pos >= mMergeAdapter.getCount() ) {
			return null;
		}
		Object object = mMergeAdapter.getItem( pos );
		if ( object instanceof Event ) {
			return (Event) object;
		}
		return null;
	}

	public int getEventCount() {
		return mMergeAdapter == null ? 0 : mMergeAdapter.getCount();
	}

	private void changeProgressVisibility( final boolean visible ) {
		mActivity.runOnUiThread( new Runnable() {

			@Override
			public void run() {
				mProgramListView.setProgressVisible( false );
			}
		} );
	}

	@Override
	public void onEpgSuccess( final PagedSearchResults response, SoapRequester requester ) {
		
		// Replies whose request id differs from the current channel id are dropped, such as a late
		// reply for a channel the user has already left.
		if (response.getRequestId() != mCurrentChannel.getId()) {
			return;
		}

		mMoreRecords = response.isMoreRecordsInd();

		// With no events and nothing more on the server, the next day is requested while fewer
		// than MAX_DAYS have been requested, e.g. an empty day 3 triggers day 4. After day 13 has
		// been requested, only the progress indicator is hidden.
		if ( !mMoreRecords && response.getEvents().getEvent().size() == 0 ) {
			if ( mDayOffset < MAX_DAYS ) {
				mRequestInProgress = false;
				mActivity.runOnUiThread( new Runnable() {

					@Override
					public void run() {
						loadAdditionalPrograms( 0 );
					}
				} );
			}
			else {
				changeProgressVisibility( false );
			}
		}
		else if ( response.getEvents().getEvent().size() == 0 ) {
			// If there are no records just stop loading
			mRequestInProgress = false;
			changeProgressVisibility( false );

		}
		else {
			mActivity.runOnUiThread( new Runnable() {

				@Override
				public void run() {
					List<Event> events = response.getEvents().getEvent();
					Event firstEvent = events.get( 0 );
					boolean update = true;
					String curdate = mDateFormat.format( firstEvent.getScheduledDate().getTime() );
					mProgramListView.setProgressVisible( false );
					// The first non-empty day creates the adapter and uses the list's own header
					// text. Later days first add an inflated header view, tagged with the date
					// string, before their rows.
					if ( mMergeAdapter == null ) {
						mMergeAdapter = new MergeAdapter() {

							@Override
							public int getViewTypeCount() {
								return MAX_VIEW_COUNT;
							}
						};
						mProgramListView.setInitialHeaderText( curdate );
						mProgramListView.setAdapter( mMergeAdapter );
						update = false;
					}
					else {
						View headerView = LayoutInflater.from( mActivity ).inflate( R.layout.program_list_header, null );
						TextView headerDate = (TextView) headerView.findViewById( R.id.header_date );
						headerDate.setText( curdate );
						headerView.setTag( curdate );
						mMergeAdapter.addView( headerView );
					}

					BrowseProgramsAdapter subAdapter = new BrowseProgramsAdapter( mActivity.getApplicationContext(),
							mActivity.getEpgController().getEpgImageUtil(), events, false );
					// mDayOffset was advanced when this day was requested, so mDayOffset - 1 is
					// this day's offset, e.g. 0 for the first day.
					subAdapter.setHeaderDateIndex( mDayOffset - 1 );
					subAdapter.setHeaderDate( curdate );
					mMergeAdapter.addAdapter( subAdapter );
					if ( update ) {
						mMergeAdapter.notifyDataSetChanged();
					}
					mRequestInProgress = false;
					// The next day is fetched when the server reports no more records, or while the
					// merged list holds fewer than 20 rows, header views included.
					if ( !mMoreRecords || mMergeAdapter.getCount() < 20 ) {
						loadAdditionalPrograms( 0 );
					}
				}
			} );
		}

	}

	@Override
	public void onEpgFailure( final Throwable t, final Command<?> command, final SoapRequester requester ) {
		// Clearing the flag lets loadAdditionalPrograms dispatch again; the dialog's Retry resends
		// the failed command itself.
		mRequestInProgress = false;
		mActivity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				EPGErrorHandler.getInstance().showDialog( R.string.server_error, R.string.search_event_error, command,
						requester );
			}
		} );
	}

	public void loadAdditionalPrograms( int extraDays ) {
		// Does nothing once 14 days have been requested or while a search is pending. The offset
		// passed is the value before the increment, so the first call sends 0 and leaves
		// mDayOffset at 1; extraDays is forwarded unchanged.
		if ( mDayOffset < MAX_DAYS && !mRequestInProgress ) {
			try {
				mProgramListView.setProgressVisible( true );
				CommandHelper.dispatchSearchEventCommand( mCurrentChannel.getId(), this, mDayOffset++, extraDays );
				// Set only after dispatch returns, so a NoDataException leaves the flag clear and
				// a later call can dispatch again.
				mRequestInProgress = true;
			}
			catch ( EPGData.NoDataException e ) {
				// No epg data available, reload it
				EPGController.getInstance().reloadMissingEpg( mActivity );
			}
		}
	}

	@Override
	public Activity getActivity() {
		return mActivity;
	}

	@Override
	public void onUserCanceledRequest( Command<?> command ) {

	}

	@Override
	public boolean isAlive() {
		// Delegates to the activity, so EPGErrorHandler treats failures as consumed once the
		// activity reports it is not alive.
		return mActivity.isAlive();
	}
}
