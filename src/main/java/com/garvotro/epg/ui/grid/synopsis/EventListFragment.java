/*
 * Shows a list of broadcast events grouped into date sections for a synopsis screen. The events
 * either arrive as a serialized list in the arguments or are fetched by a presenter using event,
 * program and similar ids. onCreate reads the arguments, onCreateView binds the views and
 * onViewCreated sets mViewCreated. onActivityCreated installs EventAdapter, the pinned header and
 * the empty-state flipper, then either shows mEvents or requests events. Presenter results come
 * back through showMoreTimes into setEvents, which drops excluded events and calls reset; reset
 * posts the sort, DataHolder wrapping and adapter update to the list view.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.ui.customview.EventListItemView;
import com.garvotro.epg.ui.customview.oak.SectionAdapter;
import com.garvotro.epg.ui.customview.oak.Sectionable;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;
import com.garvotro.epg.ui.offline.OfflineActivity;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.EventTimeUtil;
import com.garvotro.epg.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.squareup.otto.Subscribe;
import io.reactivex.disposables.CompositeDisposable;

public class EventListFragment extends BaseListFragment implements SynopsisContract.View {

	static final String TAG = EventListFragment.class.getName();

	/**
	 * Argument keys read in onCreate; the list extras must hold serializable Lists, because they
	 * are cast straight from getSerializable.
	 */
	public static final String EXTRA_EVENT_LIST = "extraEventList";
	public static final String EXTRA_EVENT_ID_LIST = "extraEventIdList";
	public static final String EXTRA_PROGRAM_ID_LIST = "extraProgramIdList";
	public static final String EXTRA_SIMILAR_ID_LIST = "extraSimilarIdList";
	public static final String EXTRA_HEADER_EVENT = "extraHeaderEvent";
	public static final String EXTRA_EXCLUDED_EVENTS = "extraExcludedEvents";
	public static final String EXTRA_BOUQUET_ID = "extraBouquet";
	public static final String EXTRA_SUB_BOUQUET_ID = "extraSubBouquet";

	/**
	 * Keys written only by the three-argument newInstance and read back in onCreate.
	 */
	private static final String EXTRA_DISPLAY_AS_ACTIVITY = "displayedAsActivity";
	private static final String EXTRA_DISPLAY_TYPE = "mDisplayType";

	public enum DisplayType {
		MORE_LIKE_THIS, OTHER_TIMES, OTHER_EPISODES
	}

	/**
	 * Child indexes of mFlipperEmpty, which serves as the list's empty view: 0 shows the loading
	 * state and 1 the empty state.
	 */
	private static final int FLIPPER_LOADING = 0;
	private static final int FLIPPER_EMPTY = 1;

	@BindView(R.id.layoutContainer)
	ViewGroup mLayoutContainer;
	@BindView(R.id.flipperEmpty)
	ViewFlipper mFlipperEmpty;
	@BindView(R.id.textViewTitle)
	TextView mTextViewTitle;
	@BindView(R.id.layoutHeader)
	ViewGroup mLayoutHeader;
	@BindView(R.id.textViewSynopsisEventTitle)
	TextView mTextViewSynopsisEventTitle;
	@BindView(R.id.textViewSynopsisEpisodeTitle)
	TextView mTextViewSynopsisEpisodeTitle;

	/**
	 * Set in onViewCreated and cleared in onDestroyView; it guards every method that touches bound
	 * views, since setters and presenter callbacks can arrive before the view exists or after it
	 * is gone.
	 */
	private boolean mViewCreated = false;
	/**
	 * Null means not loaded yet; generateViewModels sorts this list in place.
	 */
	private List<? extends Event> mEvents;
	/**
	 * Events whose ids are removed from each list later passed to setEvents.
	 */
	private List<? extends Event> mExcludedEvents;
	private List<String> mEventIds;
	private List<String> mProgramIds;
	private List<String> mSimilarIds;
	private Event mHeaderEvent;
	private List<DataHolder> mViewModels;
	private boolean mDisplayedAsActivity;
	private DisplayType mDisplayType;
	private String mTitle;
	/**
	 * Created in onStart and disposed through RxUtil in onStop; each row receives it in setEvent,
	 * so row subscriptions last only while the fragment is started.
	 */
	private CompositeDisposable disposable;
	private SynopsisContract.Presenter presenter;
	private int mBouquetId;
	private int mSubBouquetId;

	/**
	 * Stores the settings in fields instead of arguments; onCreate leaves them untouched when
	 * getArguments is null.
	 */
	public static EventListFragment newInstance(boolean displayedAsActivity, DisplayType type) {
		EventListFragment fragment = new EventListFragment();
		fragment.mDisplayedAsActivity = displayedAsActivity;
		fragment.mDisplayType = type;
		return fragment;
	}

	/**
	 * Writes the display flags into the caller's bundle, or a new one when it is null, so onCreate
	 * reads them back from the arguments.
	 */
	public static EventListFragment newInstance(boolean displayedAsActivity, DisplayType type, Bundle args) {
		EventListFragment fragment = new EventListFragment();
		if (args == null) {
			args = new Bundle();
		}
		args.putBoolean(EXTRA_DISPLAY_AS_ACTIVITY, displayedAsActivity);
		args.putSerializable(EXTRA_DISPLAY_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	private String getOriginString() {
		switch (mDisplayType) {
			case MORE_LIKE_THIS:
				break;
		}

		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing keys yield null lists and header and 0 bouquet ids; with mEvents null,
		// onActivityCreated falls back to requestEventsByIds.
		Bundle arguments = getArguments();
		if (arguments != null) {
			mDisplayedAsActivity = arguments.getBoolean(EXTRA_DISPLAY_AS_ACTIVITY, false);
			mDisplayType = (DisplayType) arguments.getSerializable(EXTRA_DISPLAY_TYPE);
			mEvents = (List<? extends Event>) arguments.getSerializable(EXTRA_EVENT_LIST);
			mHeaderEvent = (Event) arguments.getSerializable(EXTRA_HEADER_EVENT);
			mEventIds = (List<String>) arguments.getSerializable(EXTRA_EVENT_ID_LIST);
			mProgramIds = (List<String>) arguments.getSerializable(EXTRA_PROGRAM_ID_LIST);
			mSimilarIds = (List<String>) arguments.getSerializable(EXTRA_SIMILAR_ID_LIST);
			mExcludedEvents = (List<? extends Event>) arguments.getSerializable(EXTRA_EXCLUDED_EVENTS);
			mBouquetId = arguments.getInt(EXTRA_BOUQUET_ID);
			mSubBouquetId = arguments.getInt(EXTRA_SUB_BOUQUET_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_overlay_list_sectionable, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Applies a title that setTitle may have stored before the view existed; the title is
		// hidden when the list fills an activity.
		mTextViewTitle.setText(mTitle);
		mTextViewTitle.setVisibility(mDisplayedAsActivity ? View.GONE : View.VISIBLE);

		mViewCreated = true;
	}

	/**
	 * Sorts mEvents in place by ascending scheduled date, so rows of the same day sit together for
	 * DataHolder.getSection. For example, Tuesday 21:00 and Monday 08:00 become Monday, then
	 * Tuesday. When mEvents is null, the previous mViewModels is kept.
	 */
	public void generateViewModels(Context context) {
		if (mEvents != null) {
			Collections.sort(mEvents, new Comparator<Event>() {
				@Override
				public int compare(Event lhs, Event rhs) {
					return lhs.getScheduledDate().compareTo(rhs.getScheduledDate());
				}
			});
			mViewModels = new ArrayList<>();
			for (Event event : mEvents) {
				mViewModels.add(new DataHolder(event, context));
			}
		}
	}

	/**
	 * Returns a fixed dimension resource, not a measured height.
	 */
	public int getApproximateContentHeight(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.synopsis_overlay_more_info_height);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Context context = getActivity();

		SectionListView list = (SectionListView) getListView();
		EventAdapter adapter = new EventAdapter(mDisplayType);
		setListAdapter(adapter);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated once; configurePinnedHeader later sets its text to the section name of the top
		// row.
		View header = inflater.inflate(R.layout.list_header_event, list, false);
		list.setPinnedHeaderView(header);
		list.setEmptyView(mFlipperEmpty);
		// Starts in loading; reset's posted runnable, showMoreTimes and onErrorFetchingMoreTimes
		// switch it to the empty state.
		mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);

		if (mHeaderEvent != null) {
			setHeaderEvent(context, mHeaderEvent);
		}

		// A supplied list is shown directly; otherwise the stored ids are requested, which calls
		// the presenter only if setPresenter has already run.
		if (mEvents != null) {
			reset();
		} else {
			requestEventsByIds(mEventIds, mProgramIds, mSimilarIds, mBouquetId, mSubBouquetId);
		}
	}

	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	/**
	 * Reset the data for this event list
	 */
	private void reset() {
		// Does nothing until the view and adapter exist, so setEvents before onActivityCreated
		// only stores mEvents and the later reset shows it. The rebuild runs later on the UI
		// thread through the list view's message queue.
		if (mViewCreated && getListView() != null && getListAdapter() != null) {
			getListView().post(new Runnable() {
				@Override
				public void run() {
					mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);

					// mEvents is read when the runnable runs, so the latest setEvents before then
					// wins.
					if (mEvents != null) {
						generateViewModels(getActivity());
						getListAdapter().setData(mViewModels);
					} else{
						getListAdapter().clear();
					}
				}
			});
		}
	}

	/**
	 * Stores the event even before view creation, and onActivityCreated applies it later; a null
	 * event hides the header block.
	 */
	public void setHeaderEvent(Context context, Event headerEvent) {
		if (mHeaderEvent != headerEvent) {
			mHeaderEvent = headerEvent;
		}

		if (mViewCreated) {
			if (mHeaderEvent != null) {
				String eventTitle = mHeaderEvent.getProgramTitle();
				mTextViewSynopsisEventTitle.setText(eventTitle);

				String episodeData = mHeaderEvent.getEpisodeInfo(false);
				mTextViewSynopsisEpisodeTitle.setText(episodeData);
				mLayoutHeader.setVisibility(View.VISIBLE);
			} else {
				mLayoutHeader.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showMoreTimes(GetEventsResponseWrapper wrapper) {
		// The null check covers calls after the views were unbound; showing the empty state means
		// an empty filtered result shows the empty message instead of loading.
		if (mFlipperEmpty != null) {
			mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);
		}
		setEvents(wrapper.getResult().getEventList(true));
	}

	@Override
	public void onErrorFetchingMoreTimes(ErrorType errorType) {
		if ( mFlipperEmpty != null ) {
            mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);
        }

		OfflineActivity.startOfflineActivity(getActivity());
	}

    @Override
    public void onImageSearchFailure(String posterUrl) {

    }

    @Override
    public void onImageSearchSuccess(String posterUrl, SearchImagesResult images) {

    }

    @Override
	public void showAlternateEpisodes(final ListOfEventDetailsWrapper alternateEpisodesWrapper) {

	}

	@Override
	public void showEventDetails(final ListOfEventDetailsWrapper eventsWrapper) {

	}

	@Override
	public void onErrorFetchingEventDetails(ErrorType errorType) {

	}

	@Override
	public void showYouMayAlsoLikeEvents(SearchEventScheduleResultNew result) {

	}

	/**
	 * The presenter answers through showMoreTimes or onErrorFetchingMoreTimes; without a
	 * presenter, only the loading state is shown.
	 */
	public void requestEventsByIds(List<String> eIds, List<String> pIds, List<String> sDIds, int bouquetId, int subBouquetId) {
		if (presenter != null) {
			presenter.getMoreTimes(eIds, pIds, sDIds, bouquetId, subBouquetId);
		}

		if (mViewCreated) {
			mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);
		}
	}

	/**
	 * Only stores the ids for onActivityCreated to request; no request is made here.
	 */
	public void setEventsByIds(List<String> eIds, List<String> pIds, List<String> sDIds, int bouquetId, int subBouquetId) {
		mEventIds = eIds;
		mProgramIds = pIds;
		mSimilarIds = sDIds;
		mBouquetId = bouquetId;
		mSubBouquetId = subBouquetId;
	}

	/**
	 * Removes excluded events by event id from the passed list in place, so the caller's list must
	 * be mutable and is changed. For example, excluded ids {5} turn ids [3, 5, 7] into [3, 7].
	 */
	public void setEvents(List<? extends Event> events) {
		if(mExcludedEvents != null && mExcludedEvents.size() > 0){
			HashSet<Long> excludedIds = new HashSet<>();
			for(Event event : mExcludedEvents){
				excludedIds.add(event.getEventId());
			}

			Iterator<? extends Event> iterator = events.iterator();
			while(iterator.hasNext()){
				Event event = iterator.next();
				if(excludedIds.contains(event.getEventId())){
					iterator.remove();
				}
			}
		}

		mEvents = events;
		reset();
	}

	/**
	 * Stores whole events; their ids are collected in setEvents and affect only later calls to it.
	 */
	public void setExcludedEventIds(List<? extends Event> events){
		mExcludedEvents = events;
	}

	/**
	 * Kept for onViewCreated and applied at once when the view is bound.
	 */
	public void setTitle(String title) {
		mTitle = title;
		if (mTextViewTitle != null) {
			mTextViewTitle.setText(mTitle);
		}
	}

	public void setPresenter(SynopsisContract.Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Kept as the row's tag so a recycled row skips the findViewById lookup.
	 */
	public static class ViewHolder {

		EventListItemView eventItemView;
	}

	/**
	 * Row model whose time text is formatted once at construction.
	 */
	public static class DataHolder implements Sectionable {

		private final Event mEvent;
		private final String mTime;
		private long mStartDay;

		public DataHolder(Event event, Context context) {
			mEvent = event;
			mTime = EventTimeUtil.formatEventSynopsisTime(event, context).toString();
		}

		public Event getEvent() {
			return mEvent;
		}

		public String getTime() {
			return mTime;
		}

		@Override
		public String getSection() {
			// mStartDay caches the epoch millis of the event day's midnight, and 0 marks it as not
			// yet computed; rows whose keys are equal share a section.
			if(mStartDay == 0){
				mStartDay = EventTimeUtil.getMidnightClone(mEvent.getScheduledDate()).getTimeInMillis();
			}
			return Long.toString(mStartDay);
		}
	}

	public class EventAdapter extends SectionAdapter<DataHolder> {

		private final DisplayType mDisplayType;
		private boolean mLandscapeLayout = false;

		public EventAdapter(DisplayType displayType) {
			mDisplayType = displayType;
		}

		/**
		 * One PROGRAM row switches every row to the landscape layout; the flag is reset on each
		 * call so it reflects only the new data.
		 */
		@Override
		public void setData(List<DataHolder> data) {
			mLandscapeLayout = false;
			for (DataHolder datum : data) {
				if (datum.getEvent().getContentType() == Event.ContentType.PROGRAM) {
					mLandscapeLayout = true;
					break;
				}
			}
			super.setData(data);
		}

		@Override
		public View getAmazingView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			final DataHolder dataHolder = getItem(position);
			final Event event = dataHolder.getEvent();

			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_event, parent, false);
				holder = new ViewHolder();
				holder.eventItemView = (EventListItemView) convertView.findViewById(R.id.viewEventItem);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A new listener is set on every bind so a recycled row opens its current event. In
			// activity mode it starts SynopsisActivity; otherwise it posts EventSelected on the
			// event bus.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mDisplayedAsActivity) {
						Intent intent = new Intent(getActivity(), SynopsisActivity.class);
						intent.putExtra(SynopsisActivity.EXTRA_EVENT, event);
						startActivity(intent);
					} else {
						EPGEventBus.post(new EventDetailsEvents.EventSelected(dataHolder.getEvent()));
					}
				}
			});

			// Passes the fragment's current disposable, which is replaced by a new one at each
			// onStart.
			holder.eventItemView.setEvent(event, mLandscapeLayout, disposable);

			return convertView;
		}

		@Override
		public void bindSectionHeader(View convertView, int position, boolean displaySectionHeader) {
			// Looks up the row's own header TextView, not the fragment's mLayoutHeader; it is
			// shown only on rows that start a section.
			TextView textView = (TextView) convertView.findViewById(R.id.layoutHeader);

			if (displaySectionHeader) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(getSectionName(position));
			} else {
				textView.setVisibility(View.GONE);
			}
		}

		@Override
		public void configurePinnedHeader(View header, int position, int alpha) {
			((TextView) header).setText(getSectionName(position));
		}

		/**
		 * Formats the label from the row's event date, not from the millis section key.
		 */
		private String getSectionName(int position) {
			DataHolder dataHolder = getItem(position);
			Event event = dataHolder.getEvent();
			return EventTimeUtil.formatSearchResultDate(event, true, getActivity());
		}
	}

	@Override
	public EventAdapter getListAdapter() {
		return (EventAdapter) super.getListAdapter();
	}

	@Override
	public void onDestroy() {
		// Detaches the presenter before the fragment is destroyed.
		if (presenter != null) {
			presenter.onDetach();
		}
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Makes later presenter callbacks and bus events skip view work.
		mViewCreated = false;
	}

	@Override
	public void onStart() {
		super.onStart();

		EpgReloadHelper.checkForEpgLoad(getActivity());
		// A new container is needed each start because onStop disposed the previous one.
		disposable = new CompositeDisposable();
	}

	@Override
	public void onStop() {
		super.onStop();

		RxUtil.unsubscribe(disposable);
	}

	/**
	 * Redraws the rows so each EventListItemView rebinds its event after a record status change.
	 */
	@Subscribe
	public void onRecordEventStatusChanged(EventDetailsEvents.RecordEventStatusChanged recordEventEvent) {
		if (mViewCreated && getListAdapter() != null) {
			getListAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Same refresh after a reminder status change.
	 */
	@Subscribe
	public void onReminderEventStatusChanged(EventDetailsEvents.ReminderEventStatusChanged reminderEventEvent) {
		if (mViewCreated && getListAdapter() != null) {
			getListAdapter().notifyDataSetChanged();
		}
	}
}
