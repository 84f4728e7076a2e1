/*
 * Shows a list of EPG events grouped into sections by calendar day. The events either arrive
 * ready-made through an extra or setEvents, or are fetched with EpgDispatcher from id lists and
 * bouquet ids. Incoming events pass through setEvents, which drops excluded ids and calls reset;
 * reset sorts them by scheduled date, wraps each in a DataHolder and hands them to the
 * EventAdapter. The view fields are touched only while mViewCreated is true, which runs from
 * onViewCreated to onDestroyView. Tapping a row either starts SynopsisActivity or posts an
 * EventSelected on the event bus, and record or reminder status events redraw the rows.
 */
package com.garvotro.epg.ui.store.mainevents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.otto.Subscribe;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.source.remote.json.EpgDispatcher;
import com.garvotro.epg.data.source.remote.json.SpiceManagerProvider;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.GetEventsResponseWrapper;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.ui.customview.EventListItemView;
import com.garvotro.epg.ui.customview.oak.SectionAdapter;
import com.garvotro.epg.ui.customview.oak.Sectionable;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.EventTimeUtil;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class EventListFragment extends BaseListFragment {

    /**
     * Passed to EventAdapter when it is created in onActivityCreated and consulted by
     * getOriginString.
     */
    public enum DisplayType {
        MORE_LIKE_THIS, OTHER_TIMES, OTHER_EPISODES
    }

    static final String TAG = EventListFragment.class.getName();

    /**
     * Keys read by the roboguice InjectExtra fields below; every one is optional, so an absent
     * extra leaves its field null, or 0 for the bouquet ids.
     */
    public static final String EXTRA_EVENT_ID_LIST = "extraEventIdList";
    public static final String EXTRA_BOUQUET_ID = "extraBouquet";
    public static final String EXTRA_SUB_BOUQUET_ID = "extraSubBouquet";
    public static final String EXTRA_HEADER_EVENT = "extraHeaderEvent";
    public static final String EXTRA_EVENT_LIST = "extraEventList";
    public static final String EXTRA_PROGRAM_ID_LIST = "extraProgramIdList";
    public static final String EXTRA_SIMILAR_ID_LIST = "extraSimilarIdList";
    public static final String EXTRA_EXCLUDED_EVENTS = "extraExcludedEvents";

    /**
     * Child indexes of mFlipperEmpty, which is the list's empty view and so shows only while the
     * adapter has no rows.
     */
    private static final int FLIPPER_LOADING = 0;
    private static final int FLIPPER_EMPTY = 1;

    /**
     * Rebuilt as a new list by generateViewModels, in the sorted order of mEvents.
     */
    private List<DataHolder> mViewModels;

    @InjectExtra(value = EXTRA_EVENT_ID_LIST, optional = true)
    private List<String> mEventIds;
    @InjectExtra(value = EXTRA_BOUQUET_ID, optional = true)
    private int mBouquetId;
    @InjectExtra(value = EXTRA_SUB_BOUQUET_ID, optional = true)
    private int mSubBouquetId;
    /**
     * When non-null at onActivityCreated, no request is sent; generateViewModels sorts this list
     * in place, so the holder of the same list sees the new order.
     */
    @InjectExtra(value = EXTRA_EVENT_LIST, optional = true)
    private List<? extends Event> mEvents;
    @InjectExtra(value = EXTRA_HEADER_EVENT, optional = true)
    private Event mHeaderEvent;
    /**
     * Any event in a list passed to setEvents whose id matches one of these is removed.
     */
    @InjectExtra(value = EXTRA_EXCLUDED_EVENTS, optional = true)
    private List<? extends Event> mExcludedEvents;
    @InjectExtra(value = EXTRA_PROGRAM_ID_LIST, optional = true)
    private List<String> mProgramIds;
    @InjectExtra(value = EXTRA_SIMILAR_ID_LIST, optional = true)
    private List<String> mSimilarIds;

    @InjectView(R.id.layoutHeader)
    private ViewGroup mLayoutHeader;
    @InjectView(R.id.flipperEmpty)
    private ViewFlipper mFlipperEmpty;
    @InjectView(R.id.textViewTitle)
    private TextView mTextViewTitle;
    @InjectView(R.id.textViewSynopsisEventTitle)
    private TextView mTextViewSynopsisEventTitle;
    @InjectView(R.id.layoutContainer)
    private ViewGroup mLayoutContainer;
    @InjectView(R.id.textViewSynopsisEpisodeTitle)
    private TextView mTextViewSynopsisEpisodeTitle;

    private String mTitle;
    /**
     * Set only by newInstance; it hides the in-fragment title and decides what a row tap does.
     */
    private boolean mDisplayedAsActivity;
    private DisplayType mDisplayType;
    /**
     * Guards every view access in reset, setHeaderEvent, requestEventsByIds and the bus handlers.
     */
    private boolean mViewCreated = false;

    private String getOriginString() {
        switch (mDisplayType) {
            case MORE_LIKE_THIS:
                break;
        }
        return null;
    }

    public static final EventListFragment newInstance(boolean displayAsActivity, DisplayType type) {
        EventListFragment eventListFragment = new EventListFragment();
        eventListFragment.mDisplayedAsActivity = displayAsActivity;
        eventListFragment.mDisplayType = type;
        return eventListFragment;
    }

    private void reset() {
        // Returns until both the view and the adapter exist, so a setEvents call before
        // onActivityCreated only stores mEvents; onActivityCreated then calls reset itself because
        // mEvents is non-null.
        if (!mViewCreated || getListView() == null || getListAdapter() == null) {
            return;
        }

        // Posting defers the adapter change to the list view's message queue, so it runs on the UI
        // thread after the current callback finishes.
        getListView().post(new Runnable() {
            @Override
            public void run() {
                // Leaves the loading state, so an empty result shows the empty message rather than
                // a spinner.
                mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);

                if (mEvents != null) {

                    generateViewModels(getActivity());
                    getListAdapter().setData(mViewModels);
                } else {
                    // Reached when nothing has been loaded, for example after a failed request or
                    // a NoDataException, so the list is emptied.
                    getListAdapter().clear();
                }

            }
        });
    }

    public void generateViewModels(Context context) {
        if (mEvents == null) {
            return;
        }

        // Ascending by scheduled date, so an event at 18:00 comes before one at 20:00 the same
        // day; events with equal dates keep their order because Collections.sort is stable.
        Collections.sort(mEvents, new Comparator<Event>() {
            @Override
            public int compare(Event lhs, Event rhs) {
                return lhs.getScheduledDate().compareTo(rhs.getScheduledDate());
            }
        });

        mViewModels = new ArrayList<DataHolder>();
        for (Event event : mEvents) {
            mViewModels.add(new DataHolder(event, context));
        }
    }

    /**
     * A fixed dimension, whatever the number of events.
     */
    public int getApproximateContentHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.synopsis_overlay_more_info_height);
    }

    @Override
    public EventAdapter getListAdapter() {
        // Returns null before onActivityCreated has set the adapter.
        return (EventAdapter) super.getListAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The cast requires the list in fragment_overlay_list_sectionable to be a SectionListView.
        SectionListView listView = (SectionListView) getListView();

        setListAdapter(new EventAdapter(mDisplayType, getRequestContext()));

        // Inflated with the list as parent only for layout parameters and not attached;
        // configurePinnedHeader treats it as a TextView and fills in the section date.
        listView.setPinnedHeaderView(LayoutInflater.from(activity).inflate(R.layout.list_header_event, listView, false));

        listView.setEmptyView(mFlipperEmpty);
        // Loading stays visible until reset switches the flipper to its empty child.
        mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);

        if (mHeaderEvent != null) {
            setHeaderEvent(activity, mHeaderEvent);
        }

        // Ready-made events take priority; otherwise the stored id lists and bouquet ids are
        // requested.
        if (mEvents != null) {
            reset();
        } else {
            requestEventsByIds(mEventIds, mProgramIds, mSimilarIds, mBouquetId, mSubBouquetId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overlay_list_sectionable, container, false);
    }

    /**
     * Called when the fragment's view has been destroyed
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, reset and the bus handlers leave the destroyed views alone.
        mViewCreated = false;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows so each EventListItemView is set again with
     * its event.
     */
    @Subscribe
    public void onRecordEventStatusChanged(EventDetailsEvents.RecordEventStatusChanged event) {
        if (mViewCreated && getListAdapter() != null) {
            getListAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onReminderEventStatusChanged(EventDetailsEvents.ReminderEventStatusChanged event) {
        if (mViewCreated && getListAdapter() != null) {
            getListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EpgReloadHelper.checkForEpgLoad(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewTitle.setText(mTitle);
        // When shown as an activity the title view is hidden, since the title is taken as shown
        // elsewhere.
        mTextViewTitle.setVisibility(mDisplayedAsActivity ? View.GONE : View.VISIBLE);
        mViewCreated = true;
    }

    public void requestEventsByIds(List<String> eventIds, List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId) {
        try {
            // Besides the listener paths, the dispatch can throw EPGData.NoDataException at once,
            // handled below by reset with whatever mEvents already holds.
            EpgDispatcher.dispatchGetEvents(getRequestContext(), eventIds, programIds, similarIds, bouquetId, subBouquetId, new RequestListener<GetEventsResponseWrapper>() {

                @Override
                public void onRequestFailure(SpiceException error) {
                    // On failure the list leaves the loading state and shows what it currently holds
                    reset();
                }

                @Override
                public void onRequestSuccess(GetEventsResponseWrapper wrapper) {
                    // The result goes through setEvents so the exclusion filter applies to fetched
                    // events as well.
                    setEvents(wrapper.getResult().getEventList(true));
                }
            });

            // A repeat request on a live view switches back to the loading child, which reset had
            // left on the empty one.
            if (mViewCreated) {
                mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);
            }
        } catch (EPGData.NoDataException e) {
            reset();
        }
    }

    public void setEvents(List<? extends Event> events) {
        // Ids are collected into a set so each lookup is constant time; for excluded ids {A} and
        // events [A, B, C] the list becomes [B, C]. Removal goes through the iterator and changes
        // the caller's list in place, so that list must support remove.
        if (mExcludedEvents != null && mExcludedEvents.size() > 0) {
            Set<String> excludedIds = new HashSet<String>();

            for (Event exclude : mExcludedEvents) {
                excludedIds.add(exclude.getEventId());
            }

            for (Iterator<? extends Event> it = events.iterator(); it.hasNext();) {
                Event event = it.next();
                if (excludedIds.contains(event.getEventId())) {
                    it.remove();
                }
            }
        }

        this.mEvents = events;

        reset();
    }

    /**
     * Only stores the ids; they are used by onActivityCreated when no events were given, or by an
     * explicit requestEventsByIds call.
     */
    public void setEventsByIds(List<String> eventIds, List<String> programIds, List<String> similarIds, int bouquetId, int subBouquetId) {
        mEventIds = eventIds;
        mProgramIds = programIds;
        mSimilarIds = similarIds;
        mBouquetId = bouquetId;
        mSubBouquetId = subBouquetId;
    }

    /**
     * Takes effect only for later setEvents calls; events already shown are not filtered again.
     */
    public void setExcludedEventIds(List<? extends Event> excludedEvents) {
        mExcludedEvents = excludedEvents;
    }

    /**
     * The header event is stored even without a view, and onActivityCreated applies the stored
     * one; null hides the header.
     */
    public void setHeaderEvent(Context context, Event headerEvent) {
        if (mHeaderEvent != headerEvent) {
            mHeaderEvent = headerEvent;
        }

        if (mViewCreated) {
            if (mHeaderEvent != null) {
                String eventName = headerEvent.getProgramTitle();
                mTextViewSynopsisEventTitle.setText(eventName);

                String episodeTitle = headerEvent.getEpisodeInfo(false);
                mTextViewSynopsisEpisodeTitle.setText(episodeTitle);

                mLayoutHeader.setVisibility(View.VISIBLE);
            } else {
                mLayoutHeader.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;

        // The view is null before injection; onViewCreated then applies the stored mTitle.
        if (mTextViewTitle != null) {
            mTextViewTitle.setText(title);
        }
    }

    /**
     * Caches the formatted time once at construction and computes the section key lazily.
     */
    private static class DataHolder implements Sectionable {

        private final Event mEvent;
        private final String mTime;
        /**
         * Zero marks the section key as not yet computed.
         */
        private long mStartDay;

        public DataHolder(Event event, Context context) {
            mEvent = event;
            mTime = EventTimeUtil.formatEventSynopsisTime(event, context).toString();
        }

        public Event getEvent() {
            return mEvent;
        }

        @Override
        public String getSection() {
            // The key is the millisecond value of midnight on the event's day, so events at 18:00
            // and 21:00 on the same day share one section while one after midnight starts a new
            // one.
            if (mStartDay == 0l) {
                mStartDay = EventTimeUtil.getMidnightClone(mEvent.getScheduledDate()).getTimeInMillis();
            }

            return Long.toString(mStartDay);
        }

        public String getTime() {
            return mTime;
        }
    }

    /**
     * Binds DataHolder rows to EventListItemView and fills section and pinned headers with the
     * formatted date of the row at a given position.
     */
    private class EventAdapter extends SectionAdapter<DataHolder> {

        private final DisplayType mDisplayType;
        private SpiceManagerProvider mSpiceManagerProvider;
        private boolean mLandscapeLayout = false;

        public EventAdapter(DisplayType displayType, SpiceManagerProvider spiceManagerProvider) {
            mDisplayType = displayType;
            mSpiceManagerProvider = spiceManagerProvider;
        }

        private String getSectionName(int position) {
            DataHolder dataHolder = (DataHolder) getItem(position);
            Event event = dataHolder.getEvent();
            return EventTimeUtil.formatSearchResultDate(event, true, getActivity()).toString();
        }

        @Override
        protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // Expects the row layout to hold a TextView with this id; the header is shown only on
            // the first row of each section.
            TextView sectionNameText = (TextView) view.findViewById(R.id.layoutHeader);
            if (displaySectionHeader) {
                sectionNameText.setVisibility(View.VISIBLE);
                sectionNameText.setText(getSectionName(position));
            } else {
                sectionNameText.setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            TextView textView = (TextView) header;
            textView.setText(getSectionName(position));
        }

        @Override
        public View getAmazingView(int position, View convertView, ViewGroup parent) {
            final DataHolder dataHolder = (DataHolder) getItem(position);
            final Event event = dataHolder.getEvent();

            final ViewHolder holder;
            // Rows are recycled, and the ViewHolder kept in the tag avoids looking up the item
            // view again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_event, parent, false);
                holder = new ViewHolder();
                holder.eventItemView = (EventListItemView) convertView.findViewById(R.id.viewEventItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind, because a recycled row would otherwise keep the listener for the
            // event it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDisplayedAsActivity) {
                        Intent intent = new Intent(getActivity(), SynopsisActivity.class);
                        intent.putExtra("extraEvent", event);
                        startActivity(intent);
                    } else {
                        EPGEventBus.post(new EventDetailsEvents.EventSelected(dataHolder.getEvent()));
                    }
                }
            });

            // The same mLandscapeLayout flag applies to every row in the current data.
            holder.eventItemView.setEvent(mSpiceManagerProvider, event, mLandscapeLayout);

            return convertView;
        }

        @Override
        public void setData(List<DataHolder> data) {
            // Reset first so a new data set with no PROGRAM events switches back; one PROGRAM
            // event anywhere turns on the landscape layout for all rows.
            mLandscapeLayout = false;
            for (DataHolder dataHolder : data) {
                if (dataHolder.getEvent().getContentType() == Event.ContentType.PROGRAM) {
                    mLandscapeLayout = true;
                    break;
                }
            }

            super.setData(data);
        }
    }

    /**
     * Stored as the row view's tag by getAmazingView.
     */
    public static class ViewHolder {
        EventListItemView eventItemView;
    }
}
