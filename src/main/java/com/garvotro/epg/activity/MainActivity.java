/*
 * Top-level tab container for the guide. onCreate first checks that the controller is initialised
 * and data exists; if not, it starts StartupActivity when NetworkUtil.handleNoConnection returns
 * true and finishes either way, marking that the controller must not be reset. Otherwise it builds
 * five tabs, each hosting an activity and tagged with its index as a string, which onTabChanged
 * parses back and forwards to the controller. The lifecycle methods keep the controller's
 * view-state flag in step, return to the browse tab on restart unless told to keep the current
 * tab, and bracket an analytics session between onStart and onStop.
 */
package com.garvotro.epg.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.utils.NetworkUtil;

public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener{

	/**
	 * Tab indexes, in the order the tabs are added; their string forms are the tab tags.
	 */
	public final static int BROWSE_TAB = 0;
	public final static int SEARCH_TAB = 1;
	public final static int FAVOURITES_TAB = 2;
	public final static int SUGGEST_TAB = 3;
	public final static int SETTINGS_TAB = 4;
	
	private TabHost mTabHost;
	private TabWidget mTabWidget; 
	/**
	 * Cleared only on the early-finish path, so a screen that never built its tabs leaves the
	 * controller alone.
	 */
	private boolean mResetOnDestroy = true;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean initRequired = true;
		
		// check if epg controller has been initialised already
		if(!EPGController.getInstance().isInitialized() || !EPGData.getInstance().hasData()) {
			// if no data display connectivity issue message
			ConnectivityManager connMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			// Either way this instance finishes and does not build tabs.
			if (NetworkUtil.handleNoConnection(null, connMan) ) {
				// connection available, go through the startup screen again
				Intent intent = new Intent(this,  StartupActivity.class);
				startActivity(intent);
			} 
			// Finish without resetting the controller on destroy.
			mResetOnDestroy = false;
			finish();
			initRequired = false;
		}
		if (initRequired) {
			setContentView(R.layout.main);
			//  Use tabs to do the heavy lifting here. 
			mTabHost = getTabHost();
			mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
			// Call order must match the index constants, since setCurrentTab and onTabChanged
			// treat positions and tags as those indexes.
			setupTab(BrowseActivity.class, String.valueOf(BROWSE_TAB), R.layout.browse_tab_indicator);
			setupTab(SearchActivity.class, String.valueOf(SEARCH_TAB), R.layout.search_tab_indicator);
			setupTab(FavouritesActivity.class, String.valueOf(FAVOURITES_TAB), R.layout.fav_tab_indicator);
			setupTab(SuggestActivity.class, String.valueOf(SUGGEST_TAB), R.layout.suggest_tab_indicator);
			setupTab(SettingsActivity.class, String.valueOf(SETTINGS_TAB), R.layout.settings_tab_indicator);
			mTabHost.setOnTabChangedListener(this);
			
			mTabWidget.focusCurrentTab(BROWSE_TAB);
			mTabHost.setCurrentTab(BROWSE_TAB);

			
			// Registered on create and again in onRestart.
			EPGController.getInstance().registerReceivingActivity(this);
		}
		
		
	}
	
	
	@Override
	public void onStart() {
	    super.onStart();
		// Set up Flurry Argent with flurry api key  	
	    FlurryAgent.setLogEnabled(false);
	    // Uncaught exceptions are reported to the analytics session opened on the next line and
	    // closed in onStop.
	    FlurryAgent.setCaptureUncaughtExceptions(true); 
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    // report the platform.
	    FlurryAgent.onEvent("Handset");
	    
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Unless the controller asks to keep the current tab, a restart returns to browse.
		if (!EPGController.getInstance().keepCurrentTabState()) {
			setCurrentTab(BROWSE_TAB);
		}
		EPGController.getInstance().registerReceivingActivity(this);
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();	
		// onPause sets this flag true and onStop clears it, so the controller sees true only while
		// paused but still visible.
		EPGController.getInstance().setKeepCurrentViewState(false);
		EPGController.getInstance().getEventHandler().onResetTabs();
		
		FlurryAgent.onEndSession(this); 
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		EPGController.getInstance().setKeepCurrentViewState(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mResetOnDestroy) {
			// Runs only when the full setup ran in onCreate.
			EPGController.getInstance().reset();
		}
	}
	
	public void setCurrentTab(int tabIdx) {
		// Indexes outside the added tabs are ignored.
		if (tabIdx >= 0 && tabIdx < mTabWidget.getChildCount()) {
			mTabHost.setCurrentTab(tabIdx);
			mTabWidget.focusCurrentTab(tabIdx);
		}
	}
	
	
	private void setupTab(Class<?> cls, String typeName, int tabResourceId) {
		View tabIndicator = LayoutInflater.from(this).inflate(tabResourceId,  null, false);
		Intent intent= new Intent(this, cls);
		// The tag given here is what onTabChanged later receives.
		TabHost.TabSpec spec = mTabHost.newTabSpec(typeName).setIndicator(tabIndicator)
			.setContent(intent);
		mTabHost.addTab(spec);
	}


	@Override
	public void onTabChanged(String tabName) {
		// Works because every tag is String.valueOf of an int constant; a non-numeric tag would
		// throw NumberFormatException.
		EPGController.getInstance().setCurrentTabIndex(Integer.parseInt(tabName));
		EPGController.getInstance().getEventHandler().onTabChanged(Integer.parseInt(tabName));
	}
	
	
	
}
