/*
 * Provides the shared base for the EPG tab activities. It builds the view switcher, program list,
 * program view, record helper and event-details handler from the layout. It keeps a stack of views
 * to reset when the user leaves the tab. On resume or tab change it either returns the switcher to
 * its first child or keeps the current view, based on the activity's mKeepState and the
 * controller's keep-current-view flag. Back steps the switcher back one child until the first,
 * then falls through to default handling. Subclasses must call initViews after setContentView and
 * before using any of the views or the reset stack.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGViewSwitcher;
import com.garvotro.epg.EventDetailsResponseHandler;
import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.RecordEventHandler;
import com.garvotro.epg.Resetable;
import com.garvotro.epg.TabEventListener;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.view.EPGProgramView;
import com.garvotro.epg.view.ProgramListView;
import com.zallevo.soap.command.Command;

import java.util.Stack;

public abstract class EPGBaseActivity extends BaseActivity implements TabEventListener,
	ProgramEventHandler, SoapRequester, RecordEventHandler {
	
	/**
	 * The tab this activity belongs to; changes to any other tab reset it.
	 */
	protected int mTabIndex;
	
	protected ProgramListView mProgramListView;
	protected EPGProgramView mProgramView;
	protected EPGViewSwitcher mViewSwitcher;
	protected RecordHelper mRecordHelper;
	protected EventDetailsResponseHandler mGetEventDetailsHandler;
	
	/**
	 * Views pushed as the user drills down, reset in reverse order by resetTab.
	 */
	protected Stack<Resetable> mResetables;
	
	protected Channel mCurrentChannel;
	
	protected EPGBaseActivity(int tabIndex) {
		mTabIndex = tabIndex;
		// A negative index, as the no-argument constructor passes, skips tab-change registration.
		if (tabIndex >= 0) {
			EPGController.getInstance().getEventHandler().registerTabChangedListener(this);
		}
	}
	
	protected EPGBaseActivity() {
		this(-1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		boolean keepCurrentViewsState = EPGController.getInstance().keepCurrentViewState();
		
		// Unless either keep flag is set, pending commands are cleared and the view returns to its
		// first child. Otherwise subclasses refresh stale content in updateView.
		if (!keepCurrentViewsState && !mKeepState) {
			CommandHelper.clearCommands();
			mViewSwitcher.toInitialState();
		} else {
			updateView();
		}
		
		// mKeepState applies to a single resume only.
		mKeepState = false;
	}
	
	protected void updateView() {
		// implemented by derived classes
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EPGController.getInstance().getEventHandler().removeTabChangedListener(this);
	}
	
	private void resetTab() {
		boolean keepCurrentViewsState = EPGController.getInstance().keepCurrentViewState();
		
		if (!mKeepState && !keepCurrentViewsState) {
			// Pops until empty, so each pushed view is reset once, the most recent first.
			while (!mResetables.empty()) {
				Resetable resetable = mResetables.pop();
				resetable.reset();
			}
			
			mViewSwitcher.toInitialState();
		} else {
			EPGController.getInstance().setKeepCurrentViewState(keepCurrentViewsState);
		}
	}
	
	@Override
	public void onTabChanged(int tabId) {
		// Selecting this activity's own tab does not reset it.
		if (tabId != mTabIndex) {
			resetTab();
		}
	}

	@Override
	public void onResetTab() {
		resetTab();
	}

	public EPGViewSwitcher getViewSwitcher() {
		return mViewSwitcher;
	}
	
	/**
	 * Needs a layout containing R.id.flipper. With needList false, mProgramListView stays null.
	 * The record helper and details handler both write into mProgramView.
	 */
	protected void initViews(boolean needList, View programView) {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
		
		mViewSwitcher = new EPGViewSwitcher(flipper);
		
		if (needList) {
			mProgramListView = new ProgramListView(this);
		}
		mProgramView = new EPGProgramView(this, programView, this);
		mRecordHelper = new RecordHelper(this, mProgramView);
		mResetables = new Stack<Resetable>();
		mGetEventDetailsHandler = new EventDetailsResponseHandler(this, mProgramView);
	}
	
	protected void initViews(boolean needList) {
		initViews(needList, findViewById(R.id.program_view));
	}
	
	public Drawable getChannelIcon(ImageView imageView, Channel channel) {
		return mEpgController.getEpgImageUtil().getChannelIcon(imageView, channel);
	}
	
	public boolean handleBackPressed() {
		// Pending commands are dropped on every Back, even when the press is not consumed.
		CommandHelper.clearCommands();

		if (mViewSwitcher.hasSwitcher()) {
			// At the first child Back is not handled here, so onKeyDown passes it to the default
			// handling.
			if (mViewSwitcher.getDisplayedChild() == 0) {
				return false;
			}
			
			mViewSwitcher.showPreviousView();
			return true;
		} 
		
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed only when handleBackPressed moved the switcher or otherwise handled it.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && handleBackPressed()) {
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRecordRequest(String programId, String programTitle) {
		mRecordHelper.handleRecordRequest(programId, programTitle);
	}
	
	public void onLoadGridView() {
		// implemented by derived class
	}
	
	public void onChannelItemClick(int position) {
		// implemented by derived class
	}
	
	public void onProgramItemClick(int position) {
		// implemented by derived class
	}
	
	public void onProgramListScrolledToEnd() {
		// implemented by derived class
	}
	
	public void onFavouriteClicked(boolean starred) {
		// implemented by derived class
	}

	@Override
	public void onLoadView(int id, Object data) {
	}
	
	@Override
	public Drawable getDrawable(ImageView imgView, Object requester) {
		return null;
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onUserCanceledRequest(Command<?> command) {
		// Cancelling a request returns the program view's record control to its initial state.
		mProgramView.setRecordInitialState();
	}
	
	@Override
	public boolean shouldIgnoreTouchEvent() {
		return mIgnoreTouchEvents;
	}

	@Override
	public boolean isAlive() {
		return !mDestroyed;
	}
	
	protected void delayTouchEvents() {
		delayTouchEvents(1000);
	}
	
	protected void delayTouchEvents(long delay) {
		// The flag is set before the task starts, so clicks arriving meanwhile are already
		// ignored.
		mIgnoreTouchEvents = true;
		new DelayTouchAsyncTask().execute(delay);
	}

}
