/*
 * Runs the Browse tab as a four-step drill-down: category list, then a category's channels, then a
 * channel's programs, then one program's synopsis. These are children 0 to 3 of the base class's
 * view switcher. Each click handler records the current category or channel, loads the next list
 * and pushes the view onto the base class's reset stack before advancing. EPG data callbacks
 * refresh the category list. A one-time instruction overlay blocks touches until Back or the next
 * resume hides it. Long-pressing a channel offers to add it to favourites.
 */
package com.garvotro.epg.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGDataObserver;
import com.garvotro.epg.ProgramListController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.ChannelCategory;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.Favourites;
import com.garvotro.epg.view.CategoryListView;
import com.garvotro.epg.view.ChannelListView;
import com.zallevo.soap.command.Command;

import java.util.List;

public class BrowseActivity extends EPGBaseActivity implements EPGDataObserver {
	
	/**
	 * Switcher child positions: 0 categories, 1 channels, 2 programs, 3 synopsis.
	 */
	private static final int PROGRAM_LIST_INDEX = 2;

	@SuppressWarnings("unused")
	private static final int SYNOPSIS_INDEX = 3;
	
	private static final int CATEGORY_LIST_INDEX = 0;
	
	private static final String SHOW_GRID_INSTR_KEY = "showGridInstr";
	
	private ProgramListController mProgramListController;
	private CategoryListView mCategoryListView;
	private ChannelListView mChannelListView;
	/**
	 * Channels of the category last opened; channel clicks index into this list by position.
	 */
	private List<Channel> mLastChannelList;
	/**
	 * Set in loadChannelListView and sent to the grid view as its category key.
	 */
	private ChannelCategory mCurrentCategory;
	
	/**
	 * True while the instruction overlay is shown; touches and the context menu item are blocked
	 * during that time.
	 */
	private boolean mGridInstrVisible;
	
	private static final int CHANNEL_LIST_INDEX = 1;
	private String[] mGenreAdMapping;
	
	public BrowseActivity() {
		// Tab index 0, so the base constructor registers this activity for tab-change callbacks.
		super(0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews, which looks up the flipper and program view in
		// it.
		setContentView(R.layout.browse_view);
		
		mCategoryListView = new CategoryListView(this);
		mChannelListView = new ChannelListView(this);
		
		registerForContextMenu(mChannelListView.getList());
		
		super.initViews(true);
		
		// Needs mProgramListView, which initViews has just created.
		mProgramListController = 
			new ProgramListController(this, mProgramListView);
		
		// Data callbacks are registered only when the controller is already initialized.
		if (mEpgController.isInitialized()) {
			mEpgController.getEventHandler().registerDataObserver(this);
		}
		
		// Indexed by category id in getAdFromGenre.
		mGenreAdMapping = getResources().getStringArray(R.array.genreAdMap);
	}

	@Override
	protected void onResume() {
		// The base onResume either resets to the category list or calls updateView, depending on
		// the keep-state flags.
		super.onResume();
		
		if (mGridInstrVisible) {
			hideInstructions();
		}
		
		FlurryAgent.onEvent("Browse");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		mEpgController.getEventHandler().removeDataObserver(this);
	}
	
	@Override
	protected void updateView() {
		// Covers both the program list (2) and the synopsis (3), because a stale list also
		// underlies the synopsis.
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
				// Duration is in minutes; for example 30 becomes 1,800,000 ms. A program scheduled
				// at 20:00 is then treated as finished after 20:30.
				long duration = e.getDuration() * 60 * 1000;
				
				long now = System.currentTimeMillis();
				
				if (now > scheduled + duration) {
					mViewSwitcher.showPreviousView();
				}
			}
		}
	}
	
	private boolean showGridInstructions() {
		// The preference defaults to true and is written false the first time it is read true. The
		// overlay therefore appears only on the first category click while the preference stays
		// unset.
		final SharedPreferences preferences = 
			getSharedPreferences("garvotroEpg", MODE_PRIVATE);
		
		boolean show = preferences.getBoolean(SHOW_GRID_INSTR_KEY, true);
		
		if (show) {
			ImageView button = (ImageView) findViewById(R.id.grid_instructions);
			button.setVisibility(View.VISIBLE);
			mGridInstrVisible = true;
			
			// Blocks list clicks until hideInstructions clears the flag.
			mIgnoreTouchEvents = true;
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(SHOW_GRID_INSTR_KEY, false);
			editor.commit();
		}
		
		// True only on the call that displayed the overlay.
		return show;
	}
	
	private void hideInstructions() {
		ImageView view = (ImageView) findViewById(R.id.grid_instructions);
		view.setVisibility(View.GONE);
		
		mGridInstrVisible = false;
		mIgnoreTouchEvents = false;
	}
	
	@Override
	public boolean handleBackPressed() {
		// While the overlay is up, Back only hides it and is consumed, without leaving the current
		// view.
		if (mGridInstrVisible) {
			hideInstructions();
		} else {
			if (mViewSwitcher.getDisplayedChild() == CHANNEL_LIST_INDEX) {
				// Leaving the channel list clears its ad before the base class steps back.
				mChannelListView.resetAd();
			}
			return super.handleBackPressed();
		}
		
		return true;
	}
	
	private String getAdFromGenre(ChannelCategory cat) {
		// The category id is used directly as an array index. For example, id 3 appends element 3
		// of genreAdMap, so every id must be within the array's length.
		return "mcn.garvotro.com.au.android/" + mGenreAdMapping[(int) cat.getId()];
	}
	
	private void loadChannelListView(int pos) {
		try {
			
			// pos indexes the same category list shown in mCategoryListView.
			mCurrentCategory = mEpgData.getChannelCategories().get(pos);
			List<Channel> channels =
				mEpgData.getChannelsForCategory((int) mCurrentCategory.getId());
			
			mLastChannelList = channels;
			
			mChannelListView.updateList(mCurrentCategory.getName(), channels,
					getAdFromGenre(mCurrentCategory));
			
			// Pushed so a tab reset can call reset() on it.
			mResetables.push(mChannelListView);
			
			FlurryAgent.onEvent("Browse: Channel List");
			
			mViewSwitcher.showNextView();
			
		} catch(EPGData.NoDataException e) {
			EPGController.getInstance().reloadMissingEpg(this);
		}
	}
	
	private void loadProgramListView(int pos) {
		// Does not switch views itself; onChannelItemClick advances after this returns.
		mCurrentChannel = mLastChannelList.get(pos);
		mProgramListController.newRequest(mCurrentChannel);
		
		mResetables.push(mProgramListView);
		
		FlurryAgent.onEvent("Browse: Program List");
	}
	
	private void loadProgramView(int pos) {
		mProgramView.clear();
		Event event = mProgramListController.getEvent(pos);
		mProgramView.setData(event, mCurrentChannel);
		// The synopsis is pushed and shown before its details arrive. The details request then
		// fills mProgramView through mGetEventDetailsHandler.
		mResetables.push(mProgramView);
		
		mViewSwitcher.showNextView();
		
		try {
			CommandHelper.dispatchGetEventDetailsCommand(
					event.getEventId(), mGetEventDetailsHandler);
			
		} catch (EPGData.NoDataException e) {
			EPGController.getInstance().reloadMissingEpg(this);
		}
		
		FlurryAgent.onEvent("Browse: Synopsis");
	}
	
	public void onCategoryItemClick(int pos) {
		// When the overlay has just been shown, the click still opens the channel list even though
		// touches are now ignored. Otherwise clicks pass only when no touch delay or overlay is
		// active, and they start a shorter 500 delay.
		if (showGridInstructions()) {
			loadChannelListView(pos);
		} else if (!mIgnoreTouchEvents) {
			delayTouchEvents(500);
			loadChannelListView(pos);
		}
	}
	
	@Override
	public void onChannelItemClick(int pos) {
		if (!mIgnoreTouchEvents) {
			delayTouchEvents();
			loadProgramListView(pos);
			mViewSwitcher.showNextView();
		}
	}
	
	@Override
	public void onProgramItemClick(int pos) {
		if (!mIgnoreTouchEvents) {
			delayTouchEvents();
			loadProgramView(pos);
		}
	}
	
	@Override
	public void onLoadGridView() {
		// Makes the base onResume keep the current view and call updateView when this activity
		// resumes.
		mKeepState = true;
		
		Intent intent = new Intent(this, ProgramGridActivity.class);
		intent.putExtra("categoryKey", mCurrentCategory.getId());
		startActivity(intent);
	}
	
	private void updateCategoriesList() {
		try {
			final List<ChannelCategory> categories = mEpgData.getChannelCategories();
			// The list update is posted to the UI thread whichever thread delivers the data.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mCategoryListView.updateList(categories);
					
				}
			});

		} catch (EPGData.NoDataException e) {
			EPGController.getInstance().reloadMissingEpg(this);
		}
	}
	
	@Override
	public void onNewEpgData() {
		updateCategoriesList();
	}

	@Override
	public void onEpgDataInvalidated() {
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
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 0 is the only item added in onCreateContextMenu, the add-to-favourites entry.
		if (item.getItemId() == 0) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			Channel chan = mChannelListView.getChannel(info.position);
			Favourites.setChannelStarred(chan, true, this);
			return true;
		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		// No item is added while the overlay is visible, so long-presses then give an empty menu.
		if (!mGridInstrVisible) {
			menu.add(0, 0, 0,
					getResources().getString(R.string.add_to_favourites));
		}
		
	}
	
	@Override
	public void onUserCanceledRequest(Command<?> command) {
		super.onUserCanceledRequest(command);
		mProgramListController.resetRequest();
		
		// If the cancelled request left the program list empty, the view returns to the channel
		// list instead of showing nothing.
		if (mViewSwitcher.getDisplayedChild() == PROGRAM_LIST_INDEX
				&& mProgramListController.getEventCount() == 0) {
			mViewSwitcher.showPreviousView();
		}
	}
}
