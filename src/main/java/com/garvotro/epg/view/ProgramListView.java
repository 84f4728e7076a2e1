/*
 * Runs the program ListView of an EPGBaseActivity together with its top bar (title or logo,
 * favourite toggle, optional close button), a loading spinner and a sticky date header. The
 * adapter is a MergeAdapter; as the list scrolls, the header text follows the date of whichever
 * BrowseProgramsAdapter section sits at the first visible row. Scrolling to the last row notifies
 * the activity once per distinct first-visible position, to support paging. refresh clears the
 * list and resets the header and end-of-list tracking before new data is set.
 */
package com.garvotro.epg.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.garvotro.epg.R;
import com.garvotro.epg.Resetable;
import com.garvotro.epg.activity.EPGBaseActivity;
import com.garvotro.epg.adapter.BrowseProgramsAdapter;

public class ProgramListView implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
		View.OnClickListener, Resetable {

	private EPGBaseActivity mActivity;

	private ListView mProgramList;

	private ProgressBar mLoadingDataProgress;

	private View mHeaderBar;

	private TextView mHeaderText;

	/**
	 * Header date index whose text is currently shown; the text changes only when a section
	 * reports a different index.
	 */
	private int mCurrentHeaderIndex;

	// Title shown in the top bar; the logo is shown when there is none
	private TextView mTitleText;
	
	private MergeAdapter mAdapter;

	private Button mFavourite;

	private ImageView mGarvotroLogo;
	
	private boolean mIgnoreTouchEvents;
	
	/**
	 * First-visible position at which the end-of-list callback last fired; -1 means it has not
	 * fired since the last refresh.
	 */
	private int mLastFirst = -1;
	
	/**
	 * Current favourite state; onClick flips it.
	 */
	private boolean mIsStarred;

	public ProgramListView(final EPGBaseActivity activity) {
		mActivity = activity;
		mProgramList = (ListView) activity.findViewById(R.id.program_list);
		mProgramList.setOnItemClickListener(this);
		mProgramList.setCacheColorHint(0x00000000);
		mProgramList.setOnScrollListener(this);

		mLoadingDataProgress = (ProgressBar) activity.findViewById(R.id.program_progress);
		mLoadingDataProgress.setIndeterminate(true);

		final View topBar = activity.findViewById(R.id.program_topbar);
		mTitleText = (TextView) topBar.findViewById(R.id.topbar_channel_name);
		mGarvotroLogo = (ImageView) topBar.findViewById(R.id.garvotro_title_logo);
		mFavourite = (Button) topBar.findViewById(R.id.topbar_favourites);
		mFavourite.setOnClickListener(this);

		mHeaderBar = activity.findViewById(R.id.header_bar);
		mHeaderText = (TextView) activity.findViewById(R.id.sticky_header_text);

		final Button close = (Button) topBar.findViewById(R.id.close);
		// The close button exists only in some layouts, so it is wired only when found.
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View view) {
					mActivity.finish();
				}
			});
		}
	}

	@Override
	public void reset() {
		mProgramList.setAdapter(null);
		mAdapter = null;
	}

	public void setAdapter(final MergeAdapter adapter) {
		mProgramList.setAdapter(adapter);
		mAdapter = adapter;
	}

	public void setInitialHeaderText(final String text) {
		mHeaderText.setText(text);
		mHeaderBar.setVisibility(View.VISIBLE);
	}

	public void setProgressVisible(final boolean visible) {
		if (visible) {
			mLoadingDataProgress.setVisibility(View.VISIBLE);
		} else {
			mLoadingDataProgress.setVisibility(View.GONE);
		}
	}

	public void refresh(final String titleText, final Boolean isStarred) {

		// Detaching the adapter empties the list right away; the caller is expected to call
		// setAdapter with new content afterwards.
		mProgramList.setAdapter(null);

		if (titleText != null) {
			mTitleText.setText(titleText);
			mTitleText.setVisibility(View.VISIBLE);
			mGarvotroLogo.setVisibility(View.GONE);
		} else {
			mTitleText.setVisibility(View.GONE);
			mGarvotroLogo.setVisibility(View.VISIBLE);
		}

		// A null isStarred means no favourite applies, so the button is hidden; true or false
		// shows it in that state.
		if (isStarred != null) {
			changeState(isStarred);
			mFavourite.setVisibility(View.VISIBLE);
		} else {
			mFavourite.setVisibility(View.GONE);
		}

		mHeaderBar.setVisibility(View.GONE);
		// With the index at 0, onScroll rewrites the text only for sections reporting another
		// index; the text for index 0 comes from setInitialHeaderText.
		mCurrentHeaderIndex = 0;
		mLastFirst = -1;
	}

	private void changeState(final boolean isStarred) {
		mIsStarred = isStarred;
		
		if (isStarred) {
			mFavourite.setBackgroundResource(R.drawable.favourite_set_state_list);
		} else {
			mFavourite.setBackgroundResource(R.drawable.favourite_state_list);
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
		if (!mIgnoreTouchEvents) {
			mActivity.onProgramItemClick(pos);
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// calculate the sticky bar header text
		if ((mProgramList != null) && (mProgramList.getAdapter() != null)) {
			// The MergeAdapter returns the sub-adapter that owns this position; only program
			// sections carry a header date.
			final ListAdapter adapter = mAdapter.getAdapter(firstVisibleItem);
			if (adapter instanceof BrowseProgramsAdapter) {
				final BrowseProgramsAdapter bpa = (BrowseProgramsAdapter) adapter;

				if (bpa.getHeaderDateIndex() != mCurrentHeaderIndex) {
					mHeaderText.setText(bpa.getHeaderDate());
					mCurrentHeaderIndex = bpa.getHeaderDateIndex();
				}
			}
		}

		// Notify once when the end of the list is reached
		if (visibleItemCount < totalItemCount) {
			// Only lists longer than the screen count. With 20 items, 8 visible and first 12, 12 +
			// 8 = 20 fires once; repeated onScroll calls at first 12 don't fire again.
			if (((firstVisibleItem + visibleItemCount) == totalItemCount) && (firstVisibleItem != mLastFirst)) {
				mLastFirst = firstVisibleItem;
				mActivity.onProgramListScrolledToEnd();
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}

	@Override
	public void onClick(final View view) {
		// The activity is told the new state, then the button background is switched to match it.
		if (mIsStarred) {
			mActivity.onFavouriteClicked(false);
			changeState(false);
		} else {
			mActivity.onFavouriteClicked(true);
			changeState(true);
		}
	}

}
