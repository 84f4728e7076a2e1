/*
 * Base list fragment whose rows are typed entries: headings, separators and three selectable
 * kinds, each with its own layout and adapter view type. A subclass fills the live list from
 * getEntries and supplies a concrete EntryAdapter. getView inflates by type, reuses a ViewHolder
 * stored in the row's tag, and binds the title, selection tick and buttons in setupView. Each
 * entry keeps a link to the holder of the row last bound to it, so an icon set later is applied
 * only while that row still shows the entry.
 */
package com.garvotro.epg.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListActivity;
import com.garvotro.epg.ui.grid.channel.FavouriteChannelsListFragment;
import com.garvotro.epg.utils.CompatArrayAdapter;
import com.garvotro.epg.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemListFragment<T extends BaseItemListFragment.Entry> extends ListFragment {


	public static class ViewHolder {
		ImageView imageViewLogo;
		long itemId;

		/**
		 * True when the holder is still bound to itemXId and its row has a logo view.
		 */
		public boolean isCurrent(long itemXId) {
			return itemId==itemXId & imageViewLogo != null;
		}
	}

	public static class Entry {
		private EntryType mType;
		private long mId;
		private String mName;
		private boolean mSelected;
		private ViewHolder mViewHolder;


		public long getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public EntryType getType() {
			return mType;
		}

		public boolean isSelected() {
			return mSelected;
		}

		public void setFields (long id, String name, EntryType type) {
			mId = id;
			mName = name;
			mType = type;
		}

		/**
		 * The holder's itemId is overwritten when its row is recycled for another entry, so the id
		 * check drops stale icons. Example: a row bound to entry 42 is reused for entry 7, so a
		 * late setIcon on entry 42 finds itemId 7 and does nothing. An entry never bound to a row
		 * also ignores the call.
		 */
		public void setIcon(Drawable eIcon) {
			if (mViewHolder != null) {
				if (mViewHolder.itemId == getId()) {
					mViewHolder.imageViewLogo.setImageDrawable(eIcon);
				}
			}
		}

		public void setSelected(boolean selected) {
			mSelected = selected;
		}

		public void setViewHolder (ViewHolder viewHolder) {
			mViewHolder = viewHolder;
		}

		/**
		 * Single-selection update over eItemList. CHANNEL_LIST and FAVOURITES entries always take
		 * the new value, SELECTOR entries only when it differs from the current one, and headings
		 * and separators ignore it. Selecting first clears every entry in the list, this one
		 * included, and then sets this one. Deselecting touches only this entry.
		 */
		public void setSelected(boolean selected, List<? extends Entry> eItemList) {
			if (mType == EntryType.CHANNEL_LIST || mType == EntryType.FAVOURITES || (mType == EntryType.SELECTOR && mSelected != selected)) {


				if (selected) {

					for (Entry eIt : eItemList)
						eIt.mSelected = false;
				}
				mSelected = selected;
			}
		}
	}

	/**
	 * Serial numbers double as adapter view types, so they must run from 0 to values().length - 1
	 * without gaps. A new constant needs the next number.
	 */
	public enum EntryType {
		HEADING(0),
		SELECTOR (1),
		SEPARATOR(2),
		FAVOURITES(3),
		CHANNEL_LIST(4);


		private final int mSerialNumber;

		EntryType (int aid) {
			mSerialNumber = aid;
		}

		public int getSerialNumber() {
			return mSerialNumber;
		}
	}

	public abstract class EntryAdapter extends CompatArrayAdapter<T> {
		/**
		 * Reuses the holder in the row's tag or attaches a new one. It then rebinds the holder to
		 * this item's id and logo view and points the item at it.
		 */
		private ViewHolder updateViewHolder(int position, T item, View eView) {
			ViewHolder fHolder;
			Object o_Tag = eView.getTag();
			if (o_Tag != null && o_Tag instanceof ViewHolder) {
				fHolder = (ViewHolder) o_Tag;
			} else {
				fHolder = new ViewHolder();
				eView.setTag(fHolder);
			}

			fHolder.itemId = item.getId();
			fHolder.imageViewLogo =  eView.findViewById(R.id.imageViewLogo);

			item.setViewHolder(fHolder);
			return fHolder;
		}
		public EntryAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getItemViewType(int position) {
			// ListView recycles only within one view type, so the convertView given to getView
			// already has the layout for this item's type.
			return getItem(position).getType().getSerialNumber();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			T item = getItem(position);
			View view;

			if (convertView == null) {
				// A new row is inflated from the layout for its item's type, while a recycled row
				// is bound again as it is.
				view = LayoutInflater.from(getContext()).inflate(getViewLayout(item), null);
			} else {
				view = convertView;
			}
			updateViewHolder(position, item, view);
			setupView(position, item, view);

			return view;
		}

		public int getViewLayout(T item) {
			switch (item.getType()) {
				case SELECTOR:
					return R.layout.list_item_list_base;	
				case SEPARATOR:
					return R.layout.separator_list_base;
				case FAVOURITES:
					return R.layout.list_item_list_base_fav;
				case CHANNEL_LIST:
					return R.layout.list_item_list_base_channel;
				case HEADING:
					return R.layout.list_header_list_base;
			}

			// Every current constant is covered above, so 0 is returned only for a type missing
			// from the switch.
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return EntryType.values().length;
		}

		@Override
		public boolean isEnabled(int position) {
			// Only selector, favourites and channel-list rows respond to clicks, while headings
			// and separators do not.
			return (getItem(position).getType() == EntryType.SELECTOR && getItem(position).getType() == EntryType.SELECTOR ||
					getItem(position).getType() == EntryType.FAVOURITES && getItem(position).getType() == EntryType.FAVOURITES ||
					getItem(position).getType() == EntryType.CHANNEL_LIST ) ;
		}

		public void setupView(int position, T item, View convertView) {

			// Separators have no text or state to bind.
			if (item.getType() == EntryType.SEPARATOR) {

			} else {
				TextView textView = convertView.findViewById(R.id.textViewTitle);

				textView.setText(item.getName());
				if (item.getType() == EntryType.SELECTOR) {
					boolean selected = item.isSelected();

					convertView.findViewById(R.id.layoutContainer).setSelected(selected);
					// INVISIBLE rather than GONE keeps the tick's space, so the row layout does
					// not shift when selection changes.
					convertView.findViewById(R.id.imageViewTick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

				}else if (item.getType() == EntryType.HEADING) {
					// The top separator is hidden on the first row only.
					convertView.findViewById(R.id.viewTopSeparator).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
				}else if (item.getType() == EntryType.FAVOURITES) {
					boolean selected =item.isSelected();
					// The listener is set on every bind because the button may belong to a
					// recycled row. Tablets show the favourites editor as a dialog fragment, and
					// other devices open it as an activity.
					convertView.findViewById(R.id.btn_edit_fav).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Open the favourite channels list
							if(ViewUtil.isTablet(view.getContext())){
								FavouriteChannelsListFragment fragment = FavouriteChannelsListFragment.newInstance();
								fragment.show(getActivity().getSupportFragmentManager(),null);
							}else {
								Intent intent = new Intent(getActivity(), FavouriteChannelsListActivity.class);
								startActivity(intent);
							}
						}
					});
					convertView.findViewById(R.id.layoutContainer).setSelected(selected);
					convertView.findViewById(R.id.imageViewTick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
				} else if (item.getType() == EntryType.CHANNEL_LIST) {
					boolean selected =item.isSelected();
					convertView.findViewById(R.id.layoutContainer).setSelected(selected);
					convertView.findViewById(R.id.imageViewTick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * The live list handed out by getEntries, so callers change this list directly, not a copy.
	 */
	private final List<T> mEntries = new ArrayList<>();

	private boolean mDisplayedAsActivity = false;

	public List<T> getEntries() {
		return mEntries;
	}

	public boolean isDisplayedAsActivity() {
		return mDisplayedAsActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ListFragment expects the inflated layout to contain a ListView with the id
		// android.R.id.list.
		return inflater.inflate(R.layout.fragment_list_base, null);
	}



	@Override
	public void onResume() {
		super.onResume();
	}

	public void setDisplayedAsActivity(boolean displayedAsActivity) {
		mDisplayedAsActivity = displayedAsActivity;
	}
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}
}
