/*
 * Lists free-to-air regions grouped under state headers and stores the tapped region as the
 * current one. Once the fragment's activity is created, a background task parses a table of state
 * codes and names from an XML resource. Only when that task returns does the list get its adapter,
 * pinned header, click handler and starting scroll position. Each row shows a tick when its id
 * equals the stored region id, so a tap writes to storage and then redraws the list. Section
 * titles come from looking up each region's state code in the parsed table.
 */
package com.garvotro.epg.ui.settings.region;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.ui.customview.oak.SectionAdapter;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionSettingsFragment extends BaseListFragment {

	/**
	 * Stays null until the state table arrives, and is replaced with an empty list if EPGData
	 * returns null, so later indexing and size checks need no null guard.
	 */
	private List<FtaRegion> mRegions;
	private StateEntries mStateEntries;
	
	@Override
	public BaseAdapter getListAdapter() {
		return (BaseAdapter)super.getListAdapter();
	}
	
	private void onStateEntriesReturned(StateEntries result) {
		// A null result means the fragment had no activity when the task ran, so the list is left
		// without an adapter.
		if(result != null) {
			mStateEntries = result;
			mRegions = EPGData.getInstance().getListOfFtaRegion();
			mRegions = (mRegions == null) ? Collections.<FtaRegion>emptyList() : mRegions;

			RegionSettingsAdapter adapter = new RegionSettingsAdapter();
			adapter.setData(mRegions);

			setListAdapter(adapter);

			SectionListView listView = (SectionListView)getListView();
			View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_header_options, listView, false);
			listView.setPinnedHeaderView(headerView);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// List positions count header views first, so subtracting them gives the index
					// into mRegions; with one header, position 3 maps to region 2.
					FtaRegion exchange = mRegions.get(position - getListView().getHeaderViewsCount());
					RegionDataHelper.setRegionId(getActivity(), exchange.getId());
					// Redraws the rows so the tick moves to the region just stored.
					getListAdapter().notifyDataSetChanged();				
				}
			});

			long regionId = RegionDataHelper.getRegionId(getActivity());
			int count;
			//index of the selected region, or the list size if it is not listed
			for(count = 0; count < mRegions.size(); count++) {
				if(mRegions.get(count).getId() == regionId) {
					break;
				}
			}

			// Scrolls so the selected region sits two rows below the top where it can: index 5
			// gives selection 3, index 1 gives 0, and an unlisted region scrolls near the end.
			listView.setSelection(Math.max(0, count - 2));
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//load states from file xml to hash table
		AsyncTask<Void, Void, StateEntries> task = new AsyncTask<Void, Void, StateEntries>() {

			@Override
			protected StateEntries doInBackground(Void... params) {
				StateEntries stateEntries = null;
				FragmentActivity activity = getActivity();

				//parse <code, state> pair list from file xml
				if(activity != null) {
					stateEntries = new StateEntries();
					ResourceHelper.parseXmlEntries(activity, R.xml.states, stateEntries);
				}

				return stateEntries;
			}

			@Override
			protected void onPostExecute(StateEntries result) {
				onStateEntriesReturned(result);
			}

		};

		task.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_region_settings, null);
	}
	
	private final class RegionSettingsAdapter extends SectionAdapter<FtaRegion> {

		/**
		 * Falls back to the raw state code when the table has no name for it, so an unknown code
		 * still produces a heading.
		 */
		private String getSectionName(int position) {
			String name = "";
			String state = ((FtaRegion)getItem(position)).getStateCode();
			
			//get section name
			if(mStateEntries.containsKey(state)) {
				name = mStateEntries.get(state);
			}
			else {
				name = state;
			}
			
			return name;
		}
		
		@Override
		protected final void bindSectionHeader(View view, int section, boolean displaySectionHeader) {
			
			TextView textViewHeader = (TextView)view.findViewById(R.id.layoutHeader);

			if (displaySectionHeader) {
				textViewHeader.setVisibility(View.VISIBLE);
				textViewHeader.setText(getSectionName(section));
			} 
			else {
				textViewHeader.setVisibility(View.GONE);
			}
		}
		
		@Override
		public final void configurePinnedHeader(View header, int position, int alpha) {
			TextView textView = (TextView)header.findViewById(R.id.textViewTitle);
			textView.setText(getSectionName(position));
		}
		
		@Override
		public final long getItemId(int position) {
			FtaRegion suburb = (FtaRegion)getItem(position);

			// A missing item reports -1 rather than a region id.
			return (suburb != null) ? suburb.getId() : -1;
		}
		
		@Override
		public final View getAmazingView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder;
			FtaRegion suburb = (FtaRegion)getItem(position);

			if(convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_options_checkbox, null, false);

				viewHolder = new ViewHolder();
				viewHolder.textViewOption = (TextView)convertView.findViewById(R.id.textViewOptionParam);
				viewHolder.imageViewTick = (View)convertView.findViewById(R.id.imageViewTick);

				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder)convertView.getTag();
			}

			viewHolder.textViewOption.setText(suburb.getFtaRegionName());
			boolean currentLocation = suburb.getId() == RegionDataHelper.getRegionId(getActivity());
			// INVISIBLE rather than GONE keeps the tick's space, so row text lines up whether or
			// not the row is selected.
			viewHolder.imageViewTick.setVisibility(currentLocation ? View.VISIBLE : View.INVISIBLE);

			return convertView;
		}
	}
	
	private static class ViewHolder {
		TextView textViewOption;
		View imageViewTick;
	}
	
	/**
	 * Collects pairs of state code and state name while the XML is parsed: newEntry picks the code
	 * from a state start tag, and handleEndTag stores the value under that entry.
	 */
	private static class StateEntries extends HashMap<String, String> implements ResourceHelper.ResourceXmlEntryContainer<String> {

		private static final long serialVersionUID = -4921563283210072253L;

		public static final String TAG_STATE = "state";
		public static final String ATTR_CODE = "code";
		
		@Override
		public String newEntry(String startTag, Map<String, String> attributes) {
			String stateCode = null;

			// The start tag is matched ignoring case, while handleEndTag compares exactly; any
			// other tag yields a null entry.
			if(startTag != null && startTag.equalsIgnoreCase(TAG_STATE)) {
				stateCode = attributes.get(ATTR_CODE);
			}

			return stateCode;
		}

		@Override
		public void handleEndTag(String endTag, String entry, String value) {

			if(endTag.equals(TAG_STATE)) {
				put(entry, value);
			}
		}

	}
}
