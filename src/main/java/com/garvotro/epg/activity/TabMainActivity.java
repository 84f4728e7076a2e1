/*
 * Drives the tablet programme-guide screen: a channel grid filtered by a genre picker and a day
 * picker, each shown as a positioned pop-up list dialog. A genre choice goes through updateGrid,
 * which loads either the favourite channels or one category's channels and passes their count and
 * the genre token to the grid fragment. A day choice moves the grid by a day offset, and the
 * scroll callbacks keep the day button in step. New data arrives through onNewEpgData or
 * onEpgReloaded; both rebuild the genre list and reset to the all-channels genre on day 0. When
 * data is missing, one reload is requested, and no more are asked for until onEpgReloaded clears
 * mRequestedReload.
 */
package com.garvotro.epg.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGDataObserver;
import com.garvotro.epg.EPGReloadHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.adapter.TabDayAdapter;
import com.garvotro.epg.adapter.TabGenreAdapter;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.EPGData.NoDataException;
import com.garvotro.epg.dialog.EPGTabListDialog;
import com.garvotro.epg.dialog.EPGTabProgramViewDialog;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.ChannelCategory;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.EPGErrorUtil;
import com.garvotro.epg.utils.Favourites;
import com.garvotro.epg.utils.ImageUtil;
import com.google.ads.GoogleAdView;

import java.util.ArrayList;
import java.util.List;

public class TabMainActivity extends GridBaseActivity implements EPGDataObserver, View.OnClickListener, AdapterView.OnItemClickListener, EPGReloadHandler {
	
	/**
	 * populateGenreList always puts the favourites entry first, so category i of the data sits at
	 * list position i + 1.
	 */
	private static final int FAV_POS = 0;
	private static final int ALL_POS = 1;
	
	private EPGTabProgramViewDialog mProgramViewDialog;
	private EPGTabListDialog mGenreDialog;
	private EPGTabListDialog mDayDialog;
	private Button mGenreButton, mISuggestButton, mSettingsButton, mSearchButton, mDayButton;
	private ListView mGenreList, mDayList;
	private TabGenreAdapter mGenreAdapter;
	private TabDayAdapter mDayAdapter;
	private List<String> mGenres;
	/**
	 * Day offset shown on the day button, where 0 is the first day listed. It is kept in step with
	 * the grid by onItemClick and the scroll callbacks.
	 */
	private int mCurrentDay;
	/**
	 * Stays -1 until loadInitialState runs, so before data is loaded it matches no list position
	 * and no grid token.
	 */
	private int mCurrentGenrePos = -1;
	private ChannelCategory mCurrentCategory;
	private ImageView mFavInstructions;
	private GoogleAdView mAdView;
	/**
	 * mRequestedReload limits missing-data handling to a single reload request. mPaused is set in
	 * onPause so that onResume knows the activity is coming back.
	 */
	private boolean mAdSet, mAdVisible, mPaused, mRequestedReload;
	private ChannelClickListener mChanClickListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_main_view);
        mChanClickListener = new ChannelClickListener();
        
        mProgramViewDialog = new EPGTabProgramViewDialog(this);
        
        super.init(mProgramViewDialog.getTopView());    // give grid fragment the view that will be used for the program view top bar;

        setupGenreDialog();
        
        mDayDialog = new EPGTabListDialog(this, R.layout.tab_day_dialog_view);
        // The day dialog sits just below the top bar plus the grid's top margin, shifted right by
        // the vertical item width.
        int top = (int) (getResources().getDimension(R.dimen.top_bar_height) + getResources().getDimension(R.dimen.grid_vert_margin_top));
        setDialogParams(mDayDialog, 0, 0, (int) getResources().getDimension(R.dimen.grid_vert_item_width), top, Gravity.TOP | Gravity.LEFT);
        
        mDayList = mDayDialog.getList();
        mDayList.setOnItemClickListener(this);
        
        // Inflated without a parent and handed to the grid fragment for its top-left corner, so
        // findViewById cannot find it.
        mDayButton = (Button) LayoutInflater.from(this).inflate(R.layout.tab_top_left_view, null);
        mGridViewFragment.fillTopLeftView(mDayButton);
        mGenreButton = (Button) findViewById(R.id.genre_button);
        mISuggestButton = (Button) findViewById(R.id.isuggest_button);
        mSettingsButton = (Button) findViewById(R.id.settings_button);
        mSearchButton = (Button) findViewById(R.id.search_button);
        
        mGenreButton.setOnClickListener(this);
        mISuggestButton.setOnClickListener(this);
        mSettingsButton.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mDayButton.setOnClickListener(this);
        
        mGenreButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
        mDayAdapter = new TabDayAdapter(this);
        mDayList.setAdapter(mDayAdapter);
        
        mFavInstructions = (ImageView) findViewById(R.id.fav_instructions);
        
        mAdView = (GoogleAdView) findViewById(R.id.adview);
        
        EPGErrorUtil.registerForErrorHandling(this);
        ImageUtil.setResources(getResources());
        
        EPGController.getInstance().registerReceivingActivity(this);
        
        // Starting in landscape may show the ad at once; later rotations are handled in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        	showAd();
    }
	
	private void setupGenreDialog() {
		mGenreDialog = new EPGTabListDialog(this, R.layout.tab_genre_dialog_view);
        // Restores the normal button background that onClick swapped out, whether the dialog was
        // dismissed by a choice or cancelled.
        mGenreDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mGenreButton.setBackgroundResource(R.drawable.tab_genre_state_list);
			}
		});
        // Anchored bottom-left and raised by the bottom bar height, so the dialog opens just above
        // the bottom bar.
        setDialogParams(mGenreDialog, 0, 0, (int) getResources().getDimension(R.dimen.bottom_bar_item_offset), (int) getResources().getDimension(R.dimen.bottom_bar_height), Gravity.BOTTOM | Gravity.LEFT);
        
        mGenreList = mGenreDialog.getList();
        mGenreList.setOnItemClickListener(this);
	}
	
	/**
	 * Cancels each dialog that exists. Called from onStop so that no dialog is left showing once
	 * the activity stops.
	 */
	private void closeDialogs() {
		if (mGenreDialog != null)
			mGenreDialog.cancel();
		if (mDayDialog != null)
			mDayDialog.cancel();
		if (mProgramViewDialog != null)
			mProgramViewDialog.cancel();
	}
	
	@Override
    public void onStart() {
        super.onStart();
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setCaptureUncaughtExceptions(true);
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onEvent("Tablet");
    }
	
	@Override
    protected void onStop() {
        super.onStop();
        closeDialogs();
        FlurryAgent.onEndSession(this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs when the activity returns from a pause with data present but an uninitialised grid,
		// for example after onClick reset the grid for the suggestions screen. WaitAsyncTask then
		// rebuilds the grid after a short delay.
		if (mPaused && !mGridViewFragment.isInitialized() && EPGData.getInstance().hasData() )
		{
			Toast.makeText(this, R.string.loading_grid, Toast.LENGTH_LONG).show();
			new WaitAsyncTask().execute();
		}
		mPaused = false;
		FlurryAgent.onEvent("TabGridView");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown releases the grid, the resources given to ImageUtil, this activity's
		// error-handling registration and the controller state.
		mGridViewFragment.reset(true);
		ImageUtil.setResources(null);
		EPGErrorUtil.popFromErrorHandlingStack();
		EPGController.getInstance().reset();
		// On API levels below 11 the whole process is ended after teardown.
		if (Build.VERSION.SDK_INT < 11)
			Process.killProcess(Process.myPid());
	}
	
	/**
	 * Places the dialog's window by setting gravity and x/y offsets; Android measures the offsets
	 * from the edges that the gravity names.
	 */
	private void setDialogParams(Dialog d, int w, int h, int x, int y, int gravity) {
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        d.getWindow().setAttributes(lp);
	}
	
	/**
	 * Shows the ad only when mAdVisible is set; callers check the orientation before calling.
	 */
	private void showAd() {
		if (mAdVisible) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
		if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {	
			showAd();
        } else {
        	mAdView.setVisibility(View.GONE);
        }
		// The genre dialog is rebuilt on every rotation so that its placement is read again from
		// the dimension resources of the new configuration. If it was open, it is reopened once
		// the new one is filled.
		boolean show = false;
		if (mGenreDialog.isShowing()) {
			mGenreDialog.cancel();
			show = true;
		}
		// Clearing the adapter makes populateGenreList create a fresh one for the new list view
		// instead of updating the old one.
		mGenreAdapter = null;
		setupGenreDialog();
		populateGenreList();
		if (show) 
			mGenreDialog.show();
	}
	
	@Override
	public void loadProgramView(Event programDetails) {
		try {
			// The channel lookup can throw NoDataException; in that case no dialog is shown and a
			// reload is requested instead.
			mProgramView.setData(programDetails, EPGData.getInstance().getChannel((int)programDetails.getChannelId()));
			mProgramViewDialog.setTopBarTitle(programDetails.getProgramTitle());
	        mProgramViewDialog.show();
	        // Full event details are requested afterwards and arrive through
	        // mGetEventDetailsHandler while the dialog is already open.
	        CommandHelper.dispatchGetEventDetailsCommand(programDetails.getEventId(), mGetEventDetailsHandler);
		} 
		catch (NoDataException e) {
			EPGController.getInstance().reloadMissingEpg(this);
		}
	}
	
	/**
	 * Builds the labels as favourites followed by each category name in data order; for example,
	 * categories [News, Sport] give [favourites, News, Sport]. The adapter is created once and
	 * updated in place on later calls.
	 */
	private void populateGenreList() {
		try {
			List<ChannelCategory> categories = EPGData.getInstance().getChannelCategories();
			mGenres = new ArrayList<String>();
			mGenres.add(getResources().getString(R.string.favourites));
			for (int i = 0; i < categories.size(); i++) {
				mGenres.add(categories.get(i).getName());
			}
			if (mGenreAdapter == null) { 
				mGenreAdapter = new TabGenreAdapter(this, mGenres);
				mGenreList.setAdapter(mGenreAdapter);
			}
			else
				mGenreAdapter.updateGenres(mGenres);
		} catch (NoDataException e) {
			// Only the first failure asks for a reload; the flag stays set until onEpgReloaded
			// clears it.
			if (!mRequestedReload)
			{
				EPGController.getInstance().reloadMissingEpg(this, this);
				mRequestedReload = true;
			}
		}
	}
	
	@Override
	public void onNewEpgData() {
		// May be called off the UI thread, so all view work is posted to it. The image processing
		// thread is started only after the grid has been set up.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				populateGenreList();
				loadInitialState();
				EPGController.getInstance().getEpgImageUtil().startProcessingThread();
			}
		});
	}
	
	/**
	 * Resets to the all-channels genre and day 0 using the labels in mGenres, so populateGenreList
	 * must have filled mGenres first.
	 */
	private void loadInitialState() {
		mCurrentGenrePos = ALL_POS;
		mGenreButton.setText(mGenres.get(ALL_POS));   
		mGridViewFragment.setToken(mCurrentGenrePos);
		mDayButton.setText(mDayAdapter.getShortText(0));
		mCurrentDay = 0;
		updateGrid();
	}
	
	private void updateGrid() {
		try {
			mFavInstructions.setVisibility(View.GONE);
			mDayButton.setEnabled(true);
			// Favourites are fetched with category id -1. An empty result shows the instructions
			// image and disables the day button.
			if (mCurrentGenrePos == FAV_POS) {
				mChannels = mEpgData.getChannelsForCategory(-1L);
				if (mChannels.size() == 0) {
					mFavInstructions.setVisibility(View.VISIBLE);
					mDayButton.setEnabled(false);
				}
				FlurryAgent.onEvent("Favourites");
			}
			else {
				// Subtracts one to skip the favourites entry; for example, list position 3 maps to
				// category index 2.
				mCurrentCategory = mEpgData.getChannelCategoryByIndex(mCurrentGenrePos - 1);
				mChannels = mEpgData.getChannelsForCategory(mCurrentCategory.getId());
			}
			mGridViewFragment.updateGrid(true, mChannels.size(), mCurrentGenrePos);
		}
		catch (NoDataException e) {
			if (!mRequestedReload)
			{
				EPGController.getInstance().reloadMissingEpg(this, this);
				mRequestedReload = true;
			}
		}
	}
	
	@Override
	public void onEpgDataInvalidated() {
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		// Item ids are the channel positions taken from the view tag in onCreateContextMenu, so an
		// id inside the channel list means a channel entry; any other id goes to the base class.
		if (item.getItemId() >= 0 && item.getItemId() < mChannels.size()) {
			Channel chan = mChannels.get(item.getItemId());
			// Outside favourites the channel is starred. Inside favourites it is unstarred and the
			// grid is reloaded so the channel disappears from it.
			if (mCurrentGenrePos != FAV_POS) {
				Favourites.setChannelStarred(chan, true, this);
				Toast.makeText(this, chan.getChannelName() + " has been added to favourites", Toast.LENGTH_SHORT).show();
			}
			else {
				Favourites.setChannelStarred(chan, false, this);
				updateGrid();
			}
			handled = true; 
		}
		else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    	
    	// Image views get the base class menu. Other views are channel items, tagged with their
    	// position in createVerticalItemView.
    	if (v instanceof ImageView) {
    		super.onCreateContextMenu(menu, v, menuInfo);
    	}
    	else {
	    	Integer id = (Integer) v.getTag();
	    	if (mCurrentGenrePos != FAV_POS) {
	    		menu.add(Menu.NONE, id, Menu.NONE, getResources().getString(R.string.add_to_favourites));
	    	}
	    	else {
	    		menu.add(Menu.NONE, id, Menu.NONE, getResources().getString(R.string.remove_from_favourites));
	    	}
    	}
	}
	
	@Override
	public void onClick(View v) {
		if (v == mGenreButton) {
			mGenreList.setSelection(0);
			mGenreDialog.show();
			mGenreButton.setBackgroundResource(R.drawable.tab_button_state_list);
		}
		else if (v == mISuggestButton) {
			Intent intent = new Intent(this, TabSuggestActivity.class);
			startActivity(intent);
			// The grid is reset and the day button hidden before suggestions open; onResume later
			// rebuilds both through WaitAsyncTask.
			mGridViewFragment.reset(true);
			mGridViewFragment.setTopLeftVisibility(View.INVISIBLE);
		}
		else if (v == mSettingsButton) {
			Intent intent = new Intent(this, TabSettingsActivity.class);
			startActivity(intent);
		}
		else if (v == mSearchButton) {
			Intent intent = new Intent(this, TabSearchActivity.class);
			intent.putExtra("ignoreConfChanges", true);
			startActivity(intent);
		}
		else if (v == mDayButton) {
			mDayList.setSelection(0);
			mDayDialog.show();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		if (adapter == mDayList) {
			mDayDialog.dismiss();
			// The grid jumps by the difference between the days; for example, going from day 1 to
			// day 4 moves it by +3.
			if (pos != mCurrentDay) {
				mDayButton.setText(mDayAdapter.getShortText(pos));
				mGridViewFragment.onJumpToDay(pos - mCurrentDay);
				mCurrentDay = pos;
			}
		}
		else if (adapter == mGenreList) {
			mGenreDialog.dismiss();
			mGenreButton.setBackgroundResource(R.drawable.tab_genre_state_list);
			if (pos != mCurrentGenrePos) {
				// Clears pending commands before switching genre. The genre position becomes the
				// grid token, so scroll callbacks from the previous grid are ignored.
				CommandHelper.clearCommands();
				mCurrentGenrePos = pos;
				mGenreButton.setText(mGenres.get(pos));
				mGridViewFragment.setToken(mCurrentGenrePos);
				mDayButton.setText(mDayAdapter.getShortText(0));
				mCurrentDay = 0;
				updateGrid();
			}
		}
	}
	
	@Override
	public void onScrolledNextDay(int token) {
		// The token check drops callbacks for a genre that is no longer shown. The counter changes
		// on the calling thread, and only the button text is posted to the UI thread.
		if (token == mCurrentGenrePos) {
			mCurrentDay++;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mDayButton.setText(mDayAdapter.getShortText(mCurrentDay));
				}
			});
		}
	}
	
	@Override
	public void onScrolledPrevDay(int token) {
		if (token == mCurrentGenrePos) {
			mCurrentDay--;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mDayButton.setText(mDayAdapter.getShortText(mCurrentDay));
				}
			});
		}
	}
	
	@Override
	public View createVerticalItemView(int position) {
		View item = super.createVerticalItemView(position);
		item.setOnClickListener(mChanClickListener);
		// The tag holds the channel position, which ChannelClickListener and onCreateContextMenu
		// read back.
		item.setTag(position);
        registerForContextMenu(item);
        return item;
	}
	
	@Override
	public void onGridViewReady() {
		// The data observer is registered only once the grid is ready, so onNewEpgData cannot run
		// before the grid exists.
		EPGController.getInstance().getEventHandler().registerDataObserver(this);
	}
	
	@Override
	public View getTimeListPaddingView() {
		return null;
	}

	@Override
	public void onEpgReloaded() {
		populateGenreList();
		loadInitialState();
		mRequestedReload = false;	
	}

	/**
	 * Rebuilds the day list and returns to day 0 under the current genre.
	 */
	@Override
	public void onGridViewOutdated() {
		mDayAdapter.update();
		mDayButton.setText(mDayAdapter.getShortText(0));
		mCurrentDay = 0;
		updateGrid();
	}
	
	private class ChannelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag holds the channel's position in mChannels, set in createVerticalItemView.
			Channel chan = mChannels.get((Integer) v.getTag());
			Intent intent = new Intent(TabMainActivity.this, TabChannelGridActivity.class);
			intent.putExtra("channel", chan.getId());
			startActivity(intent);
		}
	}
	
	private class WaitAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Waits 150 ms off the UI thread; onPostExecute then rebuilds the grid on the UI
				// thread and shows the day button again.
				Thread.sleep(150);
			} catch (InterruptedException e) {}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			populateGenreList();
			loadInitialState();
			mGridViewFragment.setTopLeftVisibility(View.VISIBLE);
		}
	}
}
