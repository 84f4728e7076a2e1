/*
 * Builds a selectable list of all channels from EPGData, with a heading row above them when the
 * fragment is not shown as its own activity, and tracks which channel is current.
 * onActivityCreated fills the entries and a map keyed by digital channel number, installs a
 * ChannelListAdapter, and selects either a default channel set beforehand or the first channel. A
 * click selects a channel, posts a ListSelection event on the EPG event bus and, on phones,
 * finishes the host activity. Each row shows the channel number and logo, fetching a missing logo
 * in the background, and an ImageReturned bus event redraws the list on the UI thread.
 */
package com.garvotro.epg.ui.grid.channel;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.utils.ChannelIconUtil;
import com.garvotro.epg.utils.CompatArrayAdapter;
import com.garvotro.epg.utils.ViewUtil;

import java.util.List;

import com.squareup.otto.Subscribe;

public class ChannelListFragment extends BaseItemListFragment<ChannelListFragment.ChannelListEntry> {

// -------------------------------------------------------------------------------------------------
//	Tag
// -------------------------------------------------------------------------------------------------

    private static final String TAG = ChannelListFragment.class.getName();


// -------------------------------------------------------------------------------------------------
//	Constants
// -------------------------------------------------------------------------------------------------

	private static final int LIST_SELECTION_OFFSET = 1;


// -------------------------------------------------------------------------------------------------
//	Instance Variables
// -------------------------------------------------------------------------------------------------

	private final SparseArray<ChannelListEntry> mChannelEntriesByNumber = new SparseArray<>();

	/**
	 * Set by setDefaultChannel before the list is built, or by selectChannel; getSelectedChannel
	 * reads it, and ChannelListActivity returns that channel's id as its result.
	 */
	private ChannelListEntry mCurrentEntry;
	/**
	 * Is 0 in activity mode and LIST_SELECTION_OFFSET (1) when a heading row comes before the
	 * channels.
	 */
	private int mEntryPositionOffset = 0;


// -------------------------------------------------------------------------------------------------
//	Factory Methods
// -------------------------------------------------------------------------------------------------

	public static final ChannelListFragment newInstance(boolean isDisplayedAsActivity) {
		ChannelListFragment fragment = new ChannelListFragment();
		fragment.setDisplayedAsActivity(isDisplayedAsActivity);
		return fragment;
	}

// -------------------------------------------------------------------------------------------------
//	Public Methods
// -------------------------------------------------------------------------------------------------
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
	public Channel getSelectedChannel() {
		if (mCurrentEntry != null) {
			return mCurrentEntry.getChannel();
		} else {
			return null;
		}
	}


// -------------------------------------------------------------------------------------------------
//	Lifecycle Methods
// -------------------------------------------------------------------------------------------------

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		FragmentActivity activity = getActivity();
		List<Channel> channelList = null;
		ChannelListEntry firstEntry = null;
		
		// Set the heading if we are not being displayed as an activity
		if (!isDisplayedAsActivity()) {
			// In this mode the heading is entry 0, which is why the offset is set to 1.
			getEntries().add(new ChannelListEntry(EntryType.HEADING, getString(R.string.channel_choose_channel)));
			mEntryPositionOffset = LIST_SELECTION_OFFSET;
		}

		try {
			// The number map is rebuilt from scratch on each call.
			mChannelEntriesByNumber.clear();
			channelList = EPGData.getInstance().getChannels();

			int count = channelList.size();
			for (int i = 0; i < count; i++) {
				Channel channel = channelList.get(i);
				ChannelListEntry entry = new ChannelListEntry(channel);
				getEntries().add(entry);
				// Keyed by digital number, so if two channels share a number, the map keeps only
				// the later entry while both stay in the list.
				mChannelEntriesByNumber.put(channel.getDigitalNumber(), entry);

				// The first channel is the fallback selection when no default was set.
				if (i == 0) {
					firstEntry = entry;
				}
			}
		} catch (EPGData.NoDataException e) {
			// Without data no channel rows are added, firstEntry stays null, and only a preset
			// default can trigger a selection.
			Log.w(TAG, "Channel data not available when building the channel list", e);
		} catch (NullPointerException e) {
			// A null list or channel stops the loop; entries added before that point remain.
			Log.w(TAG, "Channel list built from incomplete channel data", e);
		}

		// Set up the channel entry adapter
		CompatArrayAdapter adapter = new ChannelListAdapter(activity);
		adapter.addAllCompat(getEntries());
		setListAdapter(adapter);

		// Select the current channel
		if (mCurrentEntry != null) {
			// The default entry from setDefaultChannel is not in the list itself; selecting by its
			// number replaces mCurrentEntry with the matching list entry, or keeps the default if
			// that number is absent.
			selectChannel(mCurrentEntry.getChannel().getDigitalNumber(), true);
		} else if (firstEntry != null) {
			selectChannel(firstEntry.getChannel().getDigitalNumber(), true);
		}
	}


	// -------------------------------------------------------------------------------------------------
//	Event Handlers
// -------------------------------------------------------------------------------------------------

	/**
	 * Refreshes the list when a channel image has been returned.
	 */
	@Subscribe
	public void onChannelImageReturned(ChannelEvents.ImageReturned imageReturned) {
		// Ensure we are only updating the UI if the activity is current. This can happen
		// when the activity is no longer attached.
		Activity activity = getActivity();
		// getActivity is null once the fragment is detached, so the refresh is skipped;
		// runOnUiThread moves the adapter refresh onto the UI thread whatever thread posted the
		// event.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getListAdapter().notifyDataSetChanged();
				}
			});
		}
	}


// -------------------------------------------------------------------------------------------------
//	Overridden Methods
// -------------------------------------------------------------------------------------------------

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);

		// Subtracting the ListView's header views turns the click position into an index in
		// getEntries, where the heading entry, if any, is still counted.
		ChannelListEntry entry = getEntries().get(position - listView.getHeaderViewsCount());
		// Only channel rows react; a click on the heading does nothing.
		if (entry.getType() == EntryType.CHANNEL_LIST) {
			selectChannel(entry.getChannel().getDigitalNumber(), false);

			// Notify any listeners of this selection change and finish the activity if we are running in "activity mode"
			EPGEventBus.post(new ChannelEvents.ListSelection(entry.getChannel()));
			Activity activity = getActivity();
			if (activity != null) {
				// Only finish the activity if we don't have 2 panes
				if (!ViewUtil.isTablet(activity)) {
					// Finishing runs ChannelListActivity.finish, which returns the newly selected
					// channel's id.
					activity.finish();
				}
			}
		}
	}


// -------------------------------------------------------------------------------------------------
//	Public Methods
// -------------------------------------------------------------------------------------------------

	public void selectChannel(int channelNumber, boolean scrollToSelection) {
		// An unknown number is ignored, and the current selection stays unchanged.
		ChannelListEntry entry = mChannelEntriesByNumber.get(channelNumber);
		if (entry != null) {
			mCurrentEntry = entry;
			// Marks the entry selected, passing the whole entry list along, before the adapter
			// redraws.
			entry.setSelected(true, getEntries());
			getListAdapter().notifyDataSetChanged();
			if (scrollToSelection) {
				// indexOfKey ranks channels by number, so it matches the list row only when
				// channels arrive sorted and unique. Example: in activity mode (offset 0), a
				// channel at map index 5 gives 5 + 0 - 1 = 4, one row above its own row 5; with a
				// heading (offset 1) it gives 5, again one row above its row 6.
				getListView().setSelection(mChannelEntriesByNumber.indexOfKey(channelNumber) + mEntryPositionOffset - LIST_SELECTION_OFFSET);
			}
		}
	}

	public void setDefaultChannel(Channel channel) {
		// The entry is new and not in the list; it affects the initial selection only if this is
		// called before onActivityCreated resolves it by number.
		mCurrentEntry = new ChannelListEntry(channel);
	}


// -------------------------------------------------------------------------------------------------
//	Overridden Accessors
// -------------------------------------------------------------------------------------------------

	@Override
	public ChannelListAdapter getListAdapter() {
		// The cast holds because onActivityCreated installs a ChannelListAdapter.
		return (ChannelListAdapter) super.getListAdapter();
	}


// -------------------------------------------------------------------------------------------------
//	Static Nested Classes
// -------------------------------------------------------------------------------------------------

	public static class ChannelListEntry extends BaseItemListFragment.Entry {

		private Channel mChannel;

		public ChannelListEntry(Channel channel) {
			// A channel row uses the digital number as its id and the channel name as its label.
			setFields(channel.getDigitalNumber(), channel.getChannelName(), EntryType.CHANNEL_LIST);
			mChannel = channel;
		}
		
		public ChannelListEntry(EntryType entryType, String heading) {
			// Heading and bare typed entries have id 0 and no channel, so getChannel returns null
			// for them.
			setFields(0L, heading, entryType);
		}
		
		public ChannelListEntry(EntryType entryType) {
			setFields(0L, null, entryType);
		}

		public static Channel channelOf(ChannelListEntry entry) {
			return entry.mChannel;
		}

		public Channel getChannel() {
			return mChannel;
		}

		public void loadIcon() {
			// Each call starts a new AsyncTask: the icon is fetched in doInBackground and handed
			// to setIcon in onPostExecute on the UI thread.
			new AsyncTask<Void, Void, Void>() {
				private Drawable mFetchedIcon;
				@Override
				public Void doInBackground(Void... params) {
					mFetchedIcon = ChannelIconUtil.fetchChannelIcon(null, channelOf(ChannelListEntry.this));
					return null;
				}
				
				@Override
				public void onPostExecute(Void param) {
					setIcon(mFetchedIcon);
				}
			}.execute();
		}

		public void setChannel(Channel mChannel) {
			this.mChannel = mChannel;
		}

	}


// -------------------------------------------------------------------------------------------------
//	Nested Classes
// -------------------------------------------------------------------------------------------------

	public class ChannelListAdapter extends EntryAdapter {

		public ChannelListAdapter(Context context) {
			super(context);
		}

		@Override
		public void setupView(int position, ChannelListEntry entry, View view) {
			super.setupView(position, entry, view);
			
			// Heading rows get only the base setup from EntryAdapter.
			if (entry.getType() == EntryType.CHANNEL_LIST) {
				Channel channel = entry.getChannel();
				
				// Set the channel number
				TextView channelNumberView = (TextView) view.findViewById(R.id.textViewSubtitle);
				channelNumberView.setText(String.format("(%s)", channel.getDigitalNumber()));
				
				// Set the channel logo
				ImageView channelLogoView = (ImageView) view.findViewById(R.id.imageViewLogo);
				channelLogoView.setVisibility(View.VISIBLE);
				Resources resources = getContext().getResources();
				// Width and height come from dimension resources and replace the view's layout
				// params on every bind.
				channelLogoView.setLayoutParams(new RelativeLayout.LayoutParams(
						resources.getDimensionPixelSize(R.dimen.channel_list_logo_width),
						resources.getDimensionPixelSize(R.dimen.channel_list_logo_height)
						));
				channelLogoView.setVisibility(View.VISIBLE);
				channelLogoView.setContentDescription(channel.getChannelName() + ChannelListFragment.this.getString(R.string.con_des_channel_icon_logo_image));
				// With no drawable on the channel, loadIcon fetches it in the background, and this
				// bind leaves the image view's current drawable in place.
				if (channel.getIconDrawable() != null) {
					channelLogoView.setImageDrawable(channel.getIconDrawable());
				} else {
					entry.loadIcon();
				}
			}
		}

	}

}
