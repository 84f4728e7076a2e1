/*
 * Runs the Favourites tab, index 2. It lists starred channels from a cursor supplied by
 * ChannelDataHelper and drills down through switcher child 0 (favourites), 1 (the channel's
 * programs) and 2 (a program's synopsis). Both favourites changes and new EPG data rebuild the
 * cursor and refresh the instruction image and grid button. The instruction image is visible and
 * the grid button disabled whenever the list is empty. Long-press removes a channel, and the grid
 * button opens the program grid for all favourites.
 */
package com.garvotro.epg.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGDataObserver;
import com.garvotro.epg.ProgramListController;
import com.garvotro.epg.R;
import com.garvotro.epg.adapter.FavouritesAdapter;
import com.garvotro.epg.data.ChannelDataHelper;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.FavouriteCursorWrapper;
import com.garvotro.epg.utils.Favourites;

public class FavouritesActivity extends EPGBaseActivity implements ChannelDataHelper.FavouritesObserver,
		AdapterView.OnItemClickListener, EPGDataObserver, View.OnClickListener {

	private FavouritesAdapter mAdapter;

	private ListView mChannelList;
	private Button mGridView;
	private ImageView mInstructionView;

	private ProgramListController mProgramListController;

	/**
	 * Switcher child positions for this tab; the favourites list itself is child 0.
	 */
	private static final int PROGRAM_LIST_INDEX = 1;

	private static final int SYNOPSIS_INDEX = 2;

	@SuppressWarnings("unused")
	private static final int CHANNEL_LIST_INDEX = 0;

	public FavouritesActivity() {
		super(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.favourites_view);

		super.initViews(true);

		mChannelList = (ListView) findViewById(android.R.id.list);

		// Registered before the adapter exists, so a change notification arriving here would find
		// mAdapter still null.
		ChannelDataHelper.addObserver(this);

		Cursor cursor = ChannelDataHelper.getFavourites();
		// Unauthenticated users get the cursor wrapped in FavouriteCursorWrapper;
		// onFavouritesChanged makes the same choice.
		if (EPGData.getInstance().isAuthenticated()) {
			mAdapter = new FavouritesAdapter(this.getApplicationContext(),
					mEpgController.getEpgImageUtil(),
					cursor);
		} else {
			mAdapter = new FavouritesAdapter(getApplicationContext(),
					mEpgController.getEpgImageUtil(),
					new FavouriteCursorWrapper(cursor));
		}

		mGridView = (Button) findViewById(R.id.topbar_gridview);
		mGridView.setOnClickListener(this);

		mInstructionView = (ImageView) findViewById(R.id.fav_instructions);

		mChannelList.setAdapter(mAdapter);
		mChannelList.setOnItemClickListener(this);
		// Long-press on a favourite shows the remove entry from onCreateContextMenu.
		registerForContextMenu(mChannelList);

		mProgramListController = 
				new ProgramListController(this, mProgramListView);

		mEpgController.getEventHandler().registerDataObserver(this);

		// Both depend on the adapter count, so they run after the adapter is set.
		setInstructionsVisibility();
		setGridButtonState();
	}

	@Override
	protected void onResume() {
		super.onResume();

		FlurryAgent.onEvent("Favourites");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mEpgController.getEventHandler().removeDataObserver(this);
		ChannelDataHelper.removeObserver(this);
	}

	@Override
	protected void updateView() {
		// Covers the program list (1) and synopsis (2). The event at position 1 having started
		// triggers a reload for the current channel.
		if (mViewSwitcher.getDisplayedChild() >= PROGRAM_LIST_INDEX) {
			// check if the selected program is in the 'past'
			// if so, reload the list view data
			Event e = mProgramListController.getEvent(1);
			if (e != null) {				
				long scheduled = e.getScheduledDate().getTimeInMillis();
				long now = System.currentTimeMillis();

				if (now > scheduled) {
					mProgramListController.newRequest(mCurrentChannel);
				}
			}
		}

		if (mViewSwitcher.getDisplayedChild() == SYNOPSIS_INDEX) {
			// check if program synopsis has finished
			Event e = mProgramView.getEvent();
			if (e != null) {				
				long scheduled = e.getScheduledDate().getTimeInMillis();
				// Minutes to milliseconds; for example 45 becomes 2,700,000. Once now passes start
				// plus duration, the view steps back to the program list.
				long duration = e.getDuration() * 60 * 1000;

				long now = System.currentTimeMillis();

				if (now > scheduled + duration) {
					mViewSwitcher.showPreviousView();
				}
			}
		}
	}

	@Override
	public void onFavouritesChanged() {
		Cursor cursor = ChannelDataHelper.getFavourites();
		// The cursor is rebuilt and wrapped exactly as in onCreate, so the adapter always sees the
		// same cursor type.
		if (EPGData.getInstance().isAuthenticated()) {
			mAdapter.changeCursor(cursor);
		} else {
			mAdapter.changeCursor(new FavouriteCursorWrapper(cursor));
		}
		mAdapter.notifyDataSetChanged();
		setInstructionsVisibility();
		setGridButtonState();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 0 is the remove-from-favourites entry; it unstars the long-pressed channel.
		if (item.getItemId() == 0) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			Channel chan = (Channel) mAdapter.getItem(info.position);
			Favourites.setChannelStarred(chan, false, this);
			return true;
		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0,
				getResources().getString(R.string.remove_from_favourites));
	}

	@Override
	public void onNewEpgData() {
		onFavouritesChanged();
	}

	@Override
	public void onEpgDataInvalidated() {
	}

	@Override
	public void onChannelItemClick(int pos) {
		if (!mIgnoreTouchEvents) {
			delayTouchEvents();

			Object chan = mAdapter.getItem(pos);
			// A null item only consumes the touch delay and leaves the view unchanged.
			if (chan != null) {
				mCurrentChannel = (Channel) chan;
				mProgramListController.newRequest(mCurrentChannel);
				// Pushed so a tab reset clears the program list.
				mResetables.push(mProgramListView);			
				mViewSwitcher.showNextView();

				FlurryAgent.onEvent("Favourites: Program List");
			}
		}
	}

	@Override
	public void onProgramItemClick(int pos) {
		if (!mIgnoreTouchEvents) {
			delayTouchEvents();

			mProgramView.clear();
			Event event = mProgramListController.getEvent(pos);
			mProgramView.setData(event, mCurrentChannel);

			mViewSwitcher.showNextView();
			// The synopsis view is already shown. It is pushed for reset only when the details
			// request dispatches without NoDataException.
			try {
				CommandHelper.dispatchGetEventDetailsCommand(
						event.getEventId(), mGetEventDetailsHandler);
				mResetables.push(mProgramView);
			} catch (EPGData.NoDataException e) {
				EPGController.getInstance().reloadMissingEpg(this);
			}

			FlurryAgent.onEvent("Favourites: Synopsis");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List rows and the channel click callback share one path, so the touch-delay check
		// applies to both.
		onChannelItemClick(position);
	}

	@Override
	public void onProgramListScrolledToEnd() {
		mProgramListController.loadAdditionalPrograms(0);
	}

	@Override
	public void onFavouriteClicked(boolean starred) {
		Favourites.setChannelStarred(mCurrentChannel, starred, null);
	}

	@Override
	public void onLoadGridView() {
		// Both keep flags are set so the tab and the current view survive the trip to the grid.
		EPGController.getInstance().setKeepCurrentTabState(true);
		mKeepState = true;
		Intent intent = new Intent(this, ProgramGridActivity.class);
		// -1 is put as a long extra rather than an int, and stands in place of a category id for
		// the favourites grid.
		intent.putExtra("categoryKey", (long) -1);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only mGridView registers this listener. An empty list gets a toast instead of opening
		// the grid.
		if (mAdapter.getCount() > 0) {
			onLoadGridView();
		} else {
			Toast.makeText(this, "No channels in favourite list",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void setGridButtonState() {
		mGridView.setEnabled(mAdapter.getCount() != 0);
	}

	private void setInstructionsVisibility() {
		if (mAdapter.getCount() == 0) {
			mInstructionView.setVisibility(View.VISIBLE);
		} else {
			mInstructionView.setVisibility(View.GONE);
		}
	}
}
