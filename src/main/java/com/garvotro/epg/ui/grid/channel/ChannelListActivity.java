/*
 * Hosts a ChannelListFragment as a channel picker. getFragmentInstance creates the fragment,
 * preselects the channel whose id came in the intent, and logs an analytics view. On finish, the
 * selected channel's id goes back to the caller with RESULT_OK under the same extra key; with no
 * selection, no result is set.
 */
package com.garvotro.epg.ui.grid.channel;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.ui.base.BaseListFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

public class ChannelListActivity extends BaseListFragmentActivity {

// -------------------------------------------------------------------------------------------------
//	Instance Variables
// -------------------------------------------------------------------------------------------------

	private ChannelListFragment mFragment;


// -------------------------------------------------------------------------------------------------
//	Lifecycle Methods
// -------------------------------------------------------------------------------------------------

	@Override
	public void finish() {
		// mFragment is null if finish runs before getFragmentInstance has been called.
		if (mFragment != null) {
			Channel selectedChannel = mFragment.getSelectedChannel();
			if (selectedChannel != null) {
				// Uses the same EXTRA_CHANNEL_ID key that ChannelActivity reads.
				setResult(Activity.RESULT_OK, new Intent().putExtra(ChannelFragment.EXTRA_CHANNEL_ID, selectedChannel.getId()));
			}
		}

		// The result has to be set before super.finish so that it reaches the caller.
		super.finish();
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	// -------------------------------------------------------------------------------------------------
//	Factory Methods
// -------------------------------------------------------------------------------------------------

	@Override
	public BaseItemListFragment<?> getFragmentInstance(Intent intent) {
		// Passing true puts the fragment in activity mode, which skips the heading row in
		// ChannelListFragment.
		mFragment = ChannelListFragment.newInstance(true);
		
		if (intent != null) {
			try {
				long channelId = intent.getLongExtra(ChannelFragment.EXTRA_CHANNEL_ID, 0L);
				// If no channel matches, no default is set, and the list then selects its first
				// channel.
				Channel channel = EPGData.getInstance().getChannel(channelId);
				if (channel != null) {
					mFragment.setDefaultChannel(channel);
				}

			} catch (Exception e) {
				// Any failure in the lookup closes the picker, and finish still returns whatever
				// selection mFragment holds.
				finish();
			}
		}

		AnalyticsUtil.analytics(false, "Guide - Channel - Change Channel view", null);
		return mFragment;
	}
}
