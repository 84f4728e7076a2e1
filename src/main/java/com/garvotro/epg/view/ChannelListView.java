/*
 * Drives the channel ListView of a BrowseActivity and its top bar, which holds the category name
 * and a grid-view button. updateList stores the channels and shows them through a
 * BrowseChannelAdapter; getChannel and onItemClick map list positions back onto that same list.
 * reset detaches the row icons' drawables and drops the adapter, so the next updateList builds a
 * fresh one. The class also listens for ad fetch events and shows the ad view after a fetch ends
 * without a failure.
 */
package com.garvotro.epg.view;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.Resetable;
import com.garvotro.epg.activity.BrowseActivity;
import com.garvotro.epg.adapter.BrowseChannelAdapter;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.utils.Animations;
import com.google.ads.AdViewListener;
import com.google.ads.DoubleClickSpec;
import com.google.ads.GoogleAdView;

import java.util.List;

public class ChannelListView implements AdapterView.OnItemClickListener, View.OnClickListener, Resetable,
		AdViewListener {

	private BrowseActivity mActivity;

	private ListView mChannelList;

	private BrowseChannelAdapter mAdapter;

	private TextView mCategoryName;

	private Button mGridView;

	private GoogleAdView mAdView;

	/**
	 * The list last passed to updateList; getChannel reads positions from it.
	 */
	private List<Channel> mCurrentChannels;

	/**
	 * Set by onAdFetchFailure and read and cleared by onFinishFetchAd, so a failure affects only
	 * the fetch it was reported for.
	 */
	private boolean mAdFailed;

	public ChannelListView(final BrowseActivity activity) {
		mActivity = activity;
		mChannelList = (ListView) activity.findViewById(R.id.channel_list);
		mChannelList.setOnItemClickListener(this);
		mChannelList.setCacheColorHint(0x00000000);
		final View topBar = mActivity.findViewById(R.id.channel_topbar);
		mCategoryName = (TextView) topBar.findViewById(R.id.topbar_category_name);
		mGridView = (Button) topBar.findViewById(R.id.topbar_gridview);
		mGridView.setOnClickListener(this);
	}

	@Override
	public void reset() {

		// Manually clean up icon refs
		final int childCount = mChannelList.getChildCount();
		// Only rows that are currently attached are visited; clearing each icon drawable's
		// callback stops the drawable from holding a reference back to its view.
		for (int i = 0; i < childCount; ++i) {
			final View child = mChannelList.getChildAt(i);
			if (child != null) {
				final ImageView icon = (ImageView) child.findViewById(R.id.channel_icon);
				if (icon != null) {
					final Drawable drawable = icon.getDrawable();
					if (drawable != null) {
						drawable.setCallback(null);
					}
				}
			}
		}

		// Dropping the adapter as well makes the next updateList take the build-new-adapter
		// branch.
		mChannelList.setAdapter(null);

		mAdapter = null;
	}

	public void updateList(final String categoryName, final List<Channel> channels, final String keyword) {

		mCurrentChannels = channels;

		mCategoryName.setText(categoryName);

		// First load after construction or reset: build the adapter. Any other load refills the
		// existing adapter and jumps back to row 0, so a new category doesn't open at the old
		// scroll offset.
		if (mAdapter == null) {
			mAdapter = new BrowseChannelAdapter(mActivity.getApplicationContext(), mActivity.getEpgController()
					.getEpgImageUtil(), channels);
			addDoubleClickBanner(keyword);
			mChannelList.setAdapter(mAdapter);
		} else {
			updateBanner(keyword);
			mAdapter.updateList(channels);
			mChannelList.setSelection(0);
		}
	}

	private void addDoubleClickBanner(final String keyword) {
	}

	private void updateBanner(final String keyword) {
	}

	private DoubleClickSpec getSpec(final String keyword) {
		final DoubleClickSpec spec = new DoubleClickSpec(keyword);
		spec.setSizeProfile(DoubleClickSpec.SizeProfile.XL);
		return spec;
	}

	private void fetchBanner(final DoubleClickSpec spec) {
		new FetchBannerAsyncTask().execute(new DoubleClickSpec[] { spec });
	}

	public void resetAd() {
		if (mAdView != null) {
			mAdView.reset();
		}
	}

	public ListView getList() {
		return mChannelList;
	}

	public Channel getChannel(final int pos) {
		int channelPos = pos;
		// While an ad view exists, list positions are one ahead of channel indexes; position 3
		// maps to channel 2.
		if (mAdView != null) {
			channelPos = pos - 1;
		}
		return mCurrentChannels.get(channelPos);
	}

	public void invalidateList() {
		mChannelList.setAdapter(null);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
		int position = pos;
		// Same one-row shift as getChannel, so the activity receives a channel index rather than a
		// raw list position.
		if (mAdView != null) {
			position = pos - 1;
		}
		mActivity.onChannelItemClick(position);

	}

	@Override
	public void onClick(final View view) {
		mActivity.onLoadGridView();
	}

	@Override
	public void onAdFetchFailure() {
		mAdFailed = true;
	}

	@Override
	public void onClickAd() {
	}

	@Override
	public void onFinishFetchAd() {
		// The view is shown only if no failure arrived since the last finish; the flag is then
		// cleared for the next fetch.
		if (!mAdFailed) {
			mAdView.setVisibility(View.VISIBLE);
		}

		mAdFailed = false;

	}

	@Override
	public void onStartFetchAd() {
	}

	/**
	 * Waits twice the shared animation time on a background thread, then shows ads for the spec on
	 * the UI thread in onPostExecute. If the sleep throws, it returns the spec at once and the ads
	 * simply appear sooner.
	 */
	private class FetchBannerAsyncTask extends AsyncTask<DoubleClickSpec, Void, DoubleClickSpec> {

		@Override
		protected DoubleClickSpec doInBackground(final DoubleClickSpec... spec) {
			try {
				Thread.sleep(Animations.getInstance().getAnimationTime() * 2);
			} catch (final Exception e) {
				// If it doesnt sleep, it doesnt sleep
			}
			return spec[0];
		}

		@Override
		protected void onPostExecute(final DoubleClickSpec spec) {
			mAdView.showAds(spec);
		}
	}

}
