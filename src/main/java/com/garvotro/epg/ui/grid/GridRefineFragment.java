/*
 * Shows the grid's filter list: an optional tablet heading, a favourites entry, then one selector
 * per channel category from EPGData. Picking an entry goes through setRefineEntry. That method
 * updates the shared RefineSelection and stores the filter id, the filter name and whether the
 * filter differs from all channels in SampleAppStorage. It then posts the selection on
 * EPGEventBus. onActivityCreated builds the list and ticks the stored selection. Later resumes
 * re-apply favourites, or fall back to all channels when there are no favourites.
 */
package com.garvotro.epg.ui.grid;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.EPGRuntimeConfig;
import com.garvotro.epg.model.epg.ChannelCategory;
import com.garvotro.epg.ui.base.BaseItemListFragment;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListActivity;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListFragment;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import java.util.List;

public class GridRefineFragment  extends BaseItemListFragment<GridRefineFragment.RefineEntry> {

	private static final String TAG = GridRefineFragment.class.getName();
	
	/**
	 * Loaded from EPGRuntimeConfig in onActivityCreated. setRefineEntry changes and posts it, so
	 * it must be set before any entry is picked.
	 */
	private GridEvents.RefineSelection mCurrentSelection;

	/**
	 * Makes onResume skip its re-apply on the first resume after creation.
	 */
	private boolean firstRun = true;

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
	
	public enum EntryGroup {
		FILTER, SORT
	}
	
	/**
	 * asActivity tells the base fragment whether it is shown inside its own activity.
	 */
	public static final GridRefineFragment newInstance(final boolean asActivity) {
		final GridRefineFragment instance = new GridRefineFragment();
		
		instance.setDisplayedAsActivity(asActivity);
		
		return instance;
	}
	
	public static class  RefineEntry extends Entry {
		
		/**
		 * Null for headings and separators, and FILTER or SORT for entries that can be picked.
		 * setSelected uses it to clear the other entries of the same group.
		 */
		private final EntryGroup mGroup;
		
		public RefineEntry(final EntryType type) {
			setFields(0L, null, type);
			mGroup = null;
		}
		
		public RefineEntry(final EntryType type, final String title) {
            setFields(0L, title, type);
            mGroup = null;
		}

		public RefineEntry(final EntryType type, final EntryGroup group, final String name, final long id) {
            setFields(id, name, type);
			mGroup = group;
		}
		
		public EntryGroup getGroup() {
			return mGroup;
		}
		
		@Override
		public void setSelected(final boolean selected, final List<? extends Entry> entries) {
			// && binds tighter than ||, so a favourites entry always passes, while a selector
			// passes only when its state actually changes. Selecting first clears every entry in
			// the same group, this one included, and then re-selects this one.
			if (getType() == EntryType.FAVOURITES || getType() == EntryType.SELECTOR && isSelected() != selected) {
				if (selected) {
					for (final Entry e : entries) {
						if (mGroup == ((RefineEntry)e).getGroup()) {
							e.setSelected(false);
						}
					}
				}
				
				super.setSelected(selected);
			}
		}
	}
	
	public class RefineAdapter extends EntryAdapter {

		public RefineAdapter(final Context context) {
			super(context);
		}
		
	}

	/**
	 * e must have a group, because a switch on a null enum throws. Marking it selected clears the
	 * rest of its group before the list is redrawn.
	 */
	private void setRefineEntry(final RefineEntry e) {
		e.setSelected(true, getEntries());
		getListAdapter().notifyDataSetChanged();
		switch (e.getGroup()) {
		case SORT:
			mCurrentSelection.setSort(e.getId(), e.getName());
			break;
		case FILTER:
			mCurrentSelection.setFilter(e.getId(), e.getName());
			break;
		default: //Do nothing 
		}

		// Any name other than all channels, compared ignoring case, counts as filtered.
		if(!e.getName().equalsIgnoreCase( getResources().getString(R.string.all_channels)) ) {
			SampleAppStorage.getInstance( getActivity() ).setIsFiltered( true );
		} else {
			SampleAppStorage.getInstance( getActivity() ).setIsFiltered( false );
		}

		SampleAppStorage.getInstance( getActivity() ).setFilterId( e.getId() );
		SampleAppStorage.getInstance( getContext() ).setFilterName( e.getName() );
		EPGEventBus.post(mCurrentSelection);
	}
	
	
	/**
	 * Selects the first entry that matches both id and group. If none matches, nothing changes.
	 */
	private void setSelectedGroupById(final EntryGroup group, final long id, final boolean selected) {
		for (final RefineEntry e : getEntries()) {
			if (id == e.getId() && group == e.getGroup()) {
				e.setSelected(selected, getEntries());
				break;
			}
		}
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final Context context = getActivity();
		
		// The heading is added only on tablets, which moves every later entry down one position.
		if (ViewUtil.isTablet(context)) {
			getEntries().add(new RefineEntry(EntryType.HEADING, getString(R.string.refine_filter_heading)));
		}

		// Favourites uses id -1, which onListItemClick checks for.
		getEntries().add(new RefineEntry(EntryType.FAVOURITES, EntryGroup.FILTER, getString(R.string.refine_filter_my_favourites), -1L));
        getEntries().add(new RefineEntry(EntryType.SEPARATOR));

		try {
			final EPGData epgData = EPGData.getInstance();
			
			for (final ChannelCategory category : epgData.getChannelCategories()) {
				boolean addCategory = true;
				// For a logged-in user whose customer type is "03", the category with exactly this
				// name, ignoring case, is left out.
				if(Utility.isUserLoggedIn(getContext())){
					String customerType = SampleAppStorage.getInstance(getContext()).getCustomerType();
					if(customerType.equalsIgnoreCase("03")) {
						String fetaureName = "Channels 9, 7, 10, ABC, SBS";
						addCategory = !category.getName().equalsIgnoreCase(fetaureName);
					}
				}
				if (addCategory) getEntries().add(new RefineEntry(EntryType.SELECTOR, EntryGroup.FILTER, category.getName(), category.getId()));
				// A separator follows the all-channels category. It is added even when that
				// category was left out.
				if(context.getResources().getString(R.string.all_channels).equalsIgnoreCase(category.getName())) getEntries().add(new RefineEntry(EntryType.SEPARATOR));
			}
		} catch (final EPGData.NoDataException noDataException) { /* Throw away */
		} catch (NullPointerException e) {
		}

		// The stored filter and sort are restored before the adapter is built, so the ticks show
		// on the first draw.
		mCurrentSelection = EPGRuntimeConfig.getInstance().getGridRefineSelection(context);

		setSelectedGroupById(EntryGroup.FILTER, mCurrentSelection.getFilterId(), true);
		setSelectedGroupById(EntryGroup.SORT, mCurrentSelection.getSortId(), true);

		final RefineAdapter adapter = new RefineAdapter(context);
		adapter.addAllCompat(getEntries());
		setListAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// On later resumes, the list falls back to "all channels" when no favourites exist.
		// Otherwise it re-applies the favourites entry.
		if(!firstRun) {
			Cursor favCursor;
			favCursor = ChannelDataHelper.getFavourites();
			// A null cursor skips both branches and changes nothing.
			if (favCursor != null) {
				// If moveToFirst fails, there are no favourites, so the list falls back to the
				// all-channels entry.
				if (!favCursor.moveToFirst() || favCursor.getCount() == 0) {
					for (final RefineEntry entry : getEntries()) {
						if (entry != null && entry.getName() != null) {
							if (entry.getName().equalsIgnoreCase(getResources().getString(R.string.all_channels))) {
								setRefineEntry(entry);
								break;
							}
						}
					}
				}
				else
				{
					// On tablets the heading comes first, so the favourites entry is looked up by
					// type rather than by position.
					for (final RefineEntry entry : getEntries()) {
						if (entry.getType() == EntryType.FAVOURITES) {
							setRefineEntry(entry);
							break;
						}
					}
				}
				if (!favCursor.isClosed()) {
					favCursor.close();
				}
			}
		} else {
			firstRun = false;
		}
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		super.onListItemClick(l, v, position, id);

		// Adjust for any header views.
		final RefineEntry entry = getEntries().get(position - l.getHeaderViewsCount()); 

		// If no favourites are stored, a dialog offers to set them up. Choosing that selects
		// favourites and opens the favourites list, as a dialog fragment on tablets or as an
		// activity on phones. The return after showing the dialog skips finishing the activity
		// below.
		if (entry.getGroup() == EntryGroup.FILTER && entry.getType() == EntryType.FAVOURITES) {
			if (entry.getId() == -1L) {
				// Favourites
				Cursor favCursor;
				favCursor = ChannelDataHelper.getFavourites();
				if (!favCursor.moveToFirst()) {
					final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), R.string.favourite_channels_set_your_favourites_title, R.string.favourite_channels_set_your_favourites_content);
					dialog.setButton(0, R.string.go_to_settings, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setRefineEntry(entry);
							if (ViewUtil.isTablet(v.getContext())) {
								final FavouriteChannelsListFragment fragment = FavouriteChannelsListFragment.newInstance();
								fragment.show(getActivity().getSupportFragmentManager(), null);
							} else {
								final Intent intent = new Intent(getActivity(), FavouriteChannelsListActivity.class);
								startActivity(intent);
							}

							dialog.dismiss();
						}
					});
					dialog.setButtonNegativeBelow(getActivity().getString(R.string.not_now), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
                    favCursor.close();
					return;
				} else {
					favCursor.close();
					setRefineEntry(entry);
				}
			}
			// After a favourites pick, the hosting activity is finished on phones but stays open
			// on tablets.
			final Activity activity = getActivity();
			if (activity != null && !ViewUtil.isTablet(activity)) {
				activity.finish();
			}
		} else if (entry.getGroup() == EntryGroup.FILTER && entry.getType() == EntryType.SELECTOR) {
			// A selector click applies its filter and leaves the activity open.
			setRefineEntry(entry);
		}
	}

	@Override
	public RefineAdapter getListAdapter() {
		return (RefineAdapter) super.getListAdapter();
	}
	
	/**
	 * Resets the filter by selecting the entry named all channels. Does nothing if no such entry
	 * exists.
	 */
	public void setOnClickResetFilter() {
		for (final RefineEntry entry : getEntries()) {
			if (entry != null && entry.getName() != null) {
				if (entry.getName().equalsIgnoreCase(getResources().getString(R.string.all_channels))) {
					setRefineEntry(entry);
					break;
				}
			}
		}
	}
}
