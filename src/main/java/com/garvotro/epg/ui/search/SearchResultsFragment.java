/*
 * Shows paged program-guide search results in a sectioned list under date headers, and fills a
 * "you may also like" strip when a query matches nothing. loadResults records the query and start
 * offset, posts SearchResultRequested on the event bus and calls the content discovery service.
 * Its success handler posts SearchResultReturned, which onPostResultReturned receives to replace
 * or append adapter rows. Scrolling to the last row calls loadMoreResults with the row count as
 * the next offset. Network calls are held in a CompositeDisposable made in onStart and handed to
 * RxUtil in onStop, and a request made before the view or activity exists is kept and replayed. On
 * tablets a refine popover edits the advanced search parameters and re-runs the query when they
 * have changed.
 */
package com.garvotro.epg.ui.search;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.event.SearchEvents;
import com.garvotro.epg.data.source.local.db.RecentSearchDataHelper;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.di.EPGRuntimeConfig;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.options.OptionsListNode;
import com.garvotro.epg.model.search.EPGSearch;
import com.garvotro.epg.model.search.SearchEvent;
import com.garvotro.epg.model.searchandrecommendation.AdvancedSearchParameters;
import com.garvotro.epg.model.searchandrecommendation.ProgramAndScheduleToEventAdapter;
import com.garvotro.epg.model.searchandrecommendation.RelevantSchedule;
import com.garvotro.epg.model.searchandrecommendation.SearchCollectionHit;
import com.garvotro.epg.model.searchandrecommendation.SearchCollectionResult;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResult;
import com.garvotro.epg.model.searchandrecommendation.SearchEventScheduleResultNew;
import com.garvotro.epg.model.searchandrecommendation.SearchResultToEPGSearchAdapter;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.ui.customview.MenuPopover;
import com.garvotro.epg.ui.customview.RelatedResultsEventListItemViewHorizontal;
import com.garvotro.epg.ui.customview.RelatedResultsEventListItemViewVeritcal;
import com.garvotro.epg.ui.customview.SlidingPanel;
import com.garvotro.epg.ui.customview.oak.SectionAdapter;
import com.garvotro.epg.ui.customview.oak.widget.SectionListView;
import com.garvotro.epg.ui.grid.synopsis.SynopsisActivity;
import com.garvotro.epg.ui.reminder.ReminderReceiver;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ChannelIconUtil;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.EventTimeUtil;
import com.garvotro.epg.utils.ImageViewQueue;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.RxUtil;
import com.garvotro.epg.utils.ViewUtil;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

public class SearchResultsFragment extends BaseListFragment {

    private static final String TAG = SearchResultsFragment.class.getName();
    private static final String TAG_POPOVER_SEARCH_REFINE = "popoverSearchRefine";

    /**
     * Child index of mFlipperEmpty shown while a reset search is pending, set in
     * onPreResultRequested.
     */
    private static final int FLIPPER_LOADING = 0;
    /**
     * Child index shown once a first page has returned or failed; the flipper is only visible
     * while the adapter is empty.
     */
    private static final int FLIPPER_EMPTY = 1;

    /**
     * Stores lists of relevant {@link ImageView}, keyed using the channel
     * digital number
     */
    private final ImageViewQueue mChannelIconQueue = new ImageViewQueue();

    /**
     * On-now events met while binding rows. addToOnNowList adds each one once, by equals, and this
     * class never removes entries.
     */
    private final List<SearchEvent> mOnNowEvents = new ArrayList<SearchEvent>();

    @BindView(R.id.textViewResultsCount)
    TextView mTextViewResultsCount;

    /**
     * Query of the latest loadResults call. Replies for any other query are dropped in
     * onPostResultReturned.
     */
    private String mRequestQuery;
    /**
     * Field name sent with the query; later pages and replays reuse it.
     */
    private String mQueryFieldName;
    /**
     * Total hit count from the last matching reply. loadMoreResults asks for no offset at or past
     * it, and it is zero until the first reply arrives, so no extra page is requested before then.
     */
    private int mRequestCount;
    /**
     * Offset of the page currently requested. 0 means a fresh search, and replies whose start
     * differs are ignored.
     */
    private int mRequestStart;
    private boolean mIsManualSearch;
    /**
     * Set when loadResults ran without an activity or view; cleared when onActivityCreated or
     * onStart replays the request.
     */
    private boolean mRequestWaitingForActivity;
    /**
     * True from onViewCreated until onDestroyView; gates loadResults and updateRefineButton.
     */
    private boolean mViewExists;
    private ResultAdapter mAdapter;

    @BindView(R.id.flipperEmpty)
    ViewFlipper mFlipperEmpty;

    @BindView(R.id.layoutFooterLoader)
    ViewGroup mLayoutFooterLoader;

    @BindView(R.id.layoutResultCountRefine)
    ViewGroup mLayoutResultCountRefine;

    @BindView(R.id.buttonSearchRefine)
    TextView mButtonSearchRefine;
    /**
     * Set only through newInstance. It is a plain field, not kept in the arguments, so an instance
     * built any other way has it false.
     */
    private boolean mTabletMode;


    @BindView(R.id.viewNoResultSection)
    View mViewNoResultSection;

    @BindView(R.id.layoutRelatedList)
    LinearLayout mLayoutRelatedList;

    @BindView(R.id.searchResultsRelatedTo)
    TextView mSearchResultRelatedTo;

    /**
     * Created in onStart and passed to RxUtil.unsubscribe in onStop, where the field itself is not
     * cleared. It is null before the first onStart, and every request method checks it for null
     * before subscribing.
     */
    private CompositeDisposable disposable;

    /**
     * The popover and its options fragment are only built in tablet mode and stay null otherwise,
     * which is why their uses check for null.
     */
    private MenuPopover mSearchRefinePopover;
    private OptionsFragment mSearchRefineFragment;


    /**
     * Called from getAmazingView for each on-now row. contains() makes repeated binds of the same
     * row, as happens while scrolling, record the event and start a task only once.
     */
    private void addToOnNowList(SearchEvent event) {
        if (!mOnNowEvents.contains(event)) {
            mOnNowEvents.add(event);
            // Look up the event's channel in the background
            new NewOnNowEventTask(event).execute();
        }
    }

    /**
     * Asks for the page at nextStart, the current row count. Example: 20 rows shown, mRequestStart
     * 0, mRequestCount 50: a call with 20 sets mRequestStart to 20, shows the footer loader and
     * requests it. A second call with 20 is ignored because mRequestStart already equals it. A
     * call with 60 is ignored because 60 is not below 50. Synchronized, on the fragment, together
     * with loadResults, resetLoading and setLoadingMore.
     */
    private synchronized void loadMoreResults(int nextStart) {
        // Is there already a request for this start index?
        if (mRequestStart != nextStart) {
            // Is the requested set within the range of the available search results?
            if (mRequestStart < mRequestCount && nextStart < mRequestCount) {
                mRequestStart = nextStart;
                setLoadingMore(true);
                // reset is false, so loadResults keeps the offset just set instead of going back
                // to 0.
                loadResults(mRequestQuery, mQueryFieldName, false, mIsManualSearch, null);
            }
        }
    }

    public static SearchResultsFragment newInstance(boolean tabletMode) {
        // The tablet flag chooses popover setup, click handling and related-item layout later on.
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.mTabletMode = tabletMode;
        return fragment;
    }

    /**
     * Fetches items similar to the given program id and shows them in the related section. A hit
     * is turned into an Event only when it has a soonest not-expired schedule; hits without one
     * are left out. Nothing is requested while disposable is null, that is, before the first
     * onStart.
     */
    private void requestAndPopulateRelatedResults(String metadataId, ContentDiscoveryAPIService contentDiscoveryAPIService) {
        if (this.disposable != null) {
            DisposableSingleObserver<SearchCollectionResult> observer = new DisposableSingleObserver<SearchCollectionResult>() {
                @Override
                public void onError(Throwable t) {

                }
                @Override
                public void onSuccess(SearchCollectionResult searchCollectionResult) {
                    // The related section is hidden again and its items removed by
                    // onPreResultRequested on the next reset search.
                    mViewNoResultSection.setVisibility(View.VISIBLE);
                    mSearchResultRelatedTo.setText(getString(R.string.you_may_also_like));
                    List<Event> relatedList = new ArrayList<>();
                    for (SearchCollectionHit hit: searchCollectionResult.getHits()) {
                        RelevantSchedule relevantSchedule = hit.findSoonestNotExpiredSchedule();
                        if (relevantSchedule != null) {
                            relatedList.add(new ProgramAndScheduleToEventAdapter(relevantSchedule, hit.getMetadata()));
                        }
                    }
                    setRelatedResults(relatedList);
                }
            };
            contentDiscoveryAPIService.getSearchMoreLikeThis(metadataId, ViewUtil.isAppRunningOnTablet(getResources()))
                    .compose(RxUtil.applySingleSchedulers())
                    .subscribe(observer);
            // Adding the observer lets the disposal in onStop stop delivery, so onSuccess does not
            // touch the views after the fragment stops.
            this.disposable.add(observer);
        }
    }

    /**
     * Stores the reply's query id on the service statically and hides the footer loader. onError
     * passes null, which clears the stored id.
     */
    private synchronized void resetLoading(String queryId) {
        ContentDiscoveryAPIService.setQueryId(queryId);
        setLoadingMore(false);
    }

    /**
     * Shows the footer loader while a later page is loading; loadMoreResults turns it on, and
     * replies and errors turn it off.
     */
    private synchronized void setLoadingMore(boolean loadingMore) {
        // Convert to visibility
        final int visibility = loadingMore ? View.VISIBLE : View.GONE;
        mLayoutFooterLoader.setVisibility(visibility);
    }

    /**
     * Adds one view per event to mLayoutRelatedList. Phones stack full-width vertical items that
     * open SynopsisActivity on tap. Tablets add horizontal items after the next layout pass and
     * post EventSelected on tap. Items already in the layout are not removed here;
     * onPreResultRequested clears them on a reset.
     */
    private void setRelatedResults(final List<? extends Event> events) {
        if (!ViewUtil.isTablet(getActivity())) {
            // On phones the flag is true when any event has content type PROGRAM; the same value
            // is passed to every item.
            boolean isMovieType = false;
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).getContentType() == Event.ContentType.PROGRAM) {
                    isMovieType = true;
                    break;
                }
            }
            for (int i = 0; i < events.size(); i++) {
                final Event event = events.get(i);
                RelatedResultsEventListItemViewVeritcal itemView = new RelatedResultsEventListItemViewVeritcal(getActivity());
                View separator = itemView.findViewById(R.id.separatorTop);
                // INVISIBLE hides the line above the first item while keeping the item's height
                // the same as the others.
                separator.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                itemView.setEvent(event, isMovieType, disposable);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SynopsisActivity.class);
                        intent.putExtra(SynopsisActivity.EXTRA_EVENT, event);
                        startActivity(intent);
                    }
                });
                mLayoutRelatedList.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Deferred to a global layout callback because the layout's width, needed below, is 0
            // until a layout pass has run.
            mLayoutRelatedList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // Here the flag is true when any event has content type MOVIE.
                    boolean isMovieType = false;
                    for (int i = 0; i < events.size(); i++) {
                        if (events.get(i).getContentType() == Event.ContentType.MOVIE) {
                            isMovieType = true;
                            break;
                        }
                    }
                    for (int i = 0; i < events.size(); i++) {
                        final Event event = events.get(i);
                        RelatedResultsEventListItemViewHorizontal relatedResultsEventListItemView = new RelatedResultsEventListItemViewHorizontal(getActivity(), disposable);
                        relatedResultsEventListItemView.setEvent(event, isMovieType, ViewUtil
                                .isAppRunningOnTablet(getActivity().getResources()));
                        relatedResultsEventListItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EPGEventBus.post(new EventDetailsEvents.EventSelected(event));
                            }
                        });
                        mLayoutRelatedList.addView(relatedResultsEventListItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    // Items are measured unconstrained and hidden from the end until the row's
                    // natural width is below the parent's. Example: parent 900 px and five 200 px
                    // items: measured 1000, so the fifth is hidden; then 800 < 900 stops the loop
                    // with four shown. If even the first item alone is as wide as the parent,
                    // every item ends up hidden.
                    final int parentWidth = mLayoutRelatedList.getWidth();
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    for (int i = mLayoutRelatedList.getChildCount() - 1; i >= 0; i--) {
                        // Re-measured on each pass because hiding a child with GONE removes its
                        // width from the total.
                        mLayoutRelatedList.measure(widthSpec, heightSpec);
                        if (mLayoutRelatedList.getMeasuredWidth() < parentWidth) {
                            break;
                        }
                        mLayoutRelatedList.getChildAt(i).setVisibility(View.GONE);
                    }

                    // The listener removes itself so the items are added once; left in place,
                    // every later layout pass would add another full copy.
                    mLayoutRelatedList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            // Forces a layout pass so the listener above runs.
            mLayoutRelatedList.requestLayout();
        }
    }

    /**
     * Marks the refine button selected when the advanced search node differs from its defaults,
     * and refreshes the options list if it exists. Does nothing while the view doesn't exist,
     * because the bound views are then not in use.
     */
    private void updateRefineButton() {
        if (mViewExists) {
            EPGRuntimeConfig config = EPGRuntimeConfig.getInstance();
            OptionsListNode node = config.getAdvancedSearchParams(getResources());
            mButtonSearchRefine.setSelected(node != null && node.isNotDefault());
            if (mSearchRefineFragment != null) {
                mSearchRefineFragment.refreshList();
            }
        }
    }

    /**
     * Called when an option is picked, when the popover is cleared and when it closes. The current
     * query is re-posted as a SEARCH_REFINE input only if the node is flagged updated. The flag is
     * then cleared so a later close does not search again. A nonzero value from the recent-search
     * store marks the query as manual.
     */
    private void updateRefineState() {
        updateRefineButton();
        OptionsListNode node = EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources());
        if (node.isUpdated()) {
            boolean isManualSearch = RecentSearchDataHelper.isSearchQueryManual(mRequestQuery) != 0;
            EPGEventBus.post(new SearchEvents.InputSelected(mRequestQuery, SearchEvents.InputSelected.Type.SEARCH_REFINE, true, isManualSearch));
            node.setUpdated(false);
        }
    }

    //region Fragment life cycle

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created for this fragment get no creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the layout's root are not applied
        // by a container. The ButterKnife binding is kept in unbinder.
        View view = inflater.inflate(R.layout.fragment_search_results, null);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseFragmentActivity host = (BaseFragmentActivity) getActivity();
        // The layout's list must be a SectionListView for the pinned header set below.
        SectionListView listView = (SectionListView) getListView();

        // Configure the list adapter
        mAdapter = new ResultAdapter();
        this.setListAdapter(mAdapter);
        // The flipper shows only while the adapter is empty, and its displayed child chooses
        // between loading and no results.
        listView.setEmptyView(mFlipperEmpty);

        // Add a pinned header view
        final View header = LayoutInflater.from(host)
                .inflate(R.layout.list_header_search_result, listView, false);
        // The pinned header's text is filled by ResultAdapter.configurePinnedHeader.
        listView.setPinnedHeaderView(header);

        // Hide the loading indicator
        mLayoutFooterLoader.setVisibility(View.GONE);

        if (mLayoutResultCountRefine != null) {
            mLayoutResultCountRefine.setVisibility(View.GONE);
        }

        // A request made before the view existed is replayed here, or from onStart when requests
        // cannot be issued yet, as a reset search from offset 0.
        // The flag is then cleared so the request is not replayed again.
        if (mRequestWaitingForActivity && this.disposable != null && !this.disposable.isDisposed()) {
            loadResults(mRequestQuery, mQueryFieldName, true, mIsManualSearch, null);
            mRequestWaitingForActivity = false;
        }

        // Set up the refine popover

        if (mTabletMode) {
            // Built from the same advanced search node that loadResults converts into request
            // parameters, so edits here change later searches.
            mSearchRefineFragment =
                    OptionsFragment.newInstance(EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources()), true);

            mSearchRefineFragment.setListener(new OptionsFragment.OptionsFragmentListener() {
                @Override
                public void onItemSelected(int index) {
                    updateRefineState();
                }
            });

            mSearchRefinePopover = new MenuPopover(getActivity(), mSearchRefineFragment, getString(R.string.search_refine),
                    TAG_POPOVER_SEARCH_REFINE, R.id.popover_menu_search_refine).withArrowVisible(true);

            mSearchRefinePopover.setClearable(true);
            mSearchRefinePopover.setClearAlwaysVisible(true);

            // Resets the node of the fragment on top of the popover stack and flags both it and
            // the root node updated, so updateRefineState sees a change. A top fragment at depth 1
            // closes the popover; a deeper one goes back one level.
            mSearchRefinePopover.setOnClearListener(new MenuPopover.OnClearListener() {
                @Override
                public void onClear(View view) {
                    OptionsFragment currentFragment = mSearchRefinePopover.getTopVisibleFragment();
                    currentFragment.getListNode().reset();
                    currentFragment.getListNode().setUpdated(true);
                    mSearchRefineFragment.getListNode().setUpdated(true);
                    if (currentFragment.getDepth() == 1) {
                        mSearchRefinePopover.close();
                    } else {
                        mSearchRefinePopover.popFragment();
                    }
                    mSearchRefineFragment.refreshList();
                    updateRefineState();
                }
            });
            mSearchRefinePopover.setTitleBarVisible(true);
            updateRefineButton();
        }

    }

    @Subscribe
    public void onChannelImageReturned(ChannelEvents.ImageReturned event) {
        final Channel channel = event.getChannel();
        final int key = channel.getDigitalNumber();
        final Drawable drawable = channel.getIconDrawable();
        final Set<ImageView> holderViews = mChannelIconQueue.pop(key);
        if (holderViews != null) {
            for (final ImageView view : holderViews) {
                final Object tag = view.getTag();
                view.setTag(null);
                if (tag != null && tag.equals(key)) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageDrawable(drawable);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the query id that resetLoading stored on the service.
        ContentDiscoveryAPIService.setQueryId(null);

        mViewExists = false;
        if (mSearchRefinePopover != null) {
            // The popover was attached to a frame outside this fragment's view, so it is taken out
            // of it when the view goes.
            mSearchRefinePopover.removeFromPopoverFrame();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        BaseFragmentActivity host = (BaseFragmentActivity) getActivity();
        ResultAdapter adapter = (ResultAdapter) this.getListAdapter();
        SearchEvent event = adapter.getItem(position);
        // Tablets keep the row highlighted and publish the selection; phones open SynopsisActivity
        // with the event under SynopsisActivity.EXTRA_EVENT.
        if (mTabletMode) {
            mAdapter.setSelectedIndex(position);
            EPGEventBus.post(new EventDetailsEvents.EventSelected(event));
        } else {
            final Intent intent = new Intent(host, SynopsisActivity.class);
            intent.putExtra(SynopsisActivity.EXTRA_EVENT, event);
            startActivity(intent);
        }

    }

    @Subscribe
    public void onMenuPopoverVisibilityChanged(PopoverEvents.MenuPopoverVisibilityChanged event) {
        // Check on the disappearance of the refine popover and ensure we do a search if necessary
        if (!event.isVisible()) {
            MenuPopover popoverToHide = event.getMenuPopover();
            if (popoverToHide == mSearchRefinePopover) {
                updateRefineState();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popover is on the bus only between onResume and onPause.
        if (mSearchRefinePopover != null) {
            EPGEventBus.unregister(mSearchRefinePopover);
        }
    }

    @Subscribe
    public void onPostResultReturned(SearchEvents.SearchResultReturned event) {

        // Hide the loading indicator?
        setLoadingMore(false);

        // Get the result
        EPGSearch search = event.getSearch();

        BaseFragmentActivity host = (BaseFragmentActivity) getActivity();

        if (mRequestStart == 0 && host != null) {
            // runOnUiThread keeps the flipper change on the main thread whatever thread posted the
            // event. The no-results child only becomes visible if the adapter ends up empty.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);
                }
            });
        }

        // Is it valid?
        if (host != null && search != null) {

            // Check for query match
            String query = event.getQuery();
            if (query != null && mRequestQuery != null && query.equals(mRequestQuery)) {

                // Check that the listener is for the expected query
                int start = event.getStart();
                // Example: a reply for start 20 that arrives after a reset has set mRequestStart
                // to 0 returns here and is not shown.
                if (start != mRequestStart) {
                    return;
                }

                // Update the count so we're not requesting more results than we have
                mRequestCount = search.getCount();

                ResultAdapter adapter = (ResultAdapter) this.getListAdapter();
                List<SearchEvent> events = search.getSearchEvents();
                if (events.size() > 0) {
                    if (mButtonSearchRefine != null) {
                        mButtonSearchRefine.setVisibility(View.GONE);
                    }
                    if (mRequestStart == 0) {
                        // A first page replaces all rows; later pages are added after the cached
                        // rows by appendData.
                        adapter.setData(events);
                    } else {
                        adapter.appendData(events);
                    }
                } else if (mRequestStart == 0) {
                    // Nothing matched, so a second keyword search is run with no field, not marked
                    // manual, from offset 0. Its first hit's program id is then used to fetch "you
                    // may also like" items. Both requests are only made while disposable is
                    // non-null, that is, between onStart and onStop. An empty later page adds
                    // nothing and keeps the rows already shown.
                    adapter.setData(events);
                    mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);

                    AdvancedSearchParameters advancedSearchParameters =
                            AdvancedSearchParameters.convert(EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources()), getResources());
                    final ContentDiscoveryAPIService contentDiscoveryAPIService =
                            ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo());
                    if (this.disposable != null) {
                        DisposableSingleObserver<SearchEventScheduleResultNew> observer = new DisposableSingleObserver<SearchEventScheduleResultNew>() {
                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onSuccess(SearchEventScheduleResultNew keywordSearchResult) {
                                // Only the first hit's program id is used to look up related
                                // items.
                                if (!keywordSearchResult.getHits().isEmpty()) {
                                    Hit hit = keywordSearchResult.getHits().get(0);
                                    if (hit.getMetadata() != null && hit.getMetadata().getProgramId() != null) {
                                        requestAndPopulateRelatedResults(hit.getMetadata().getProgramId(),
                                                contentDiscoveryAPIService);
                                    }
                                }
                            }
                        };
                        contentDiscoveryAPIService.getManualOrKeywordSearch(query, null, false, advancedSearchParameters, 0L, ViewUtil.isAppRunningOnTablet(getResources()))
                                .compose(RxUtil.applySingleSchedulers())
                                .subscribe(observer);
                        this.disposable.add(observer);
                    }
                }

                // The result counter is hidden after every matching reply, whether or not it had
                // rows.
                if (mTextViewResultsCount != null) {
                    mTextViewResultsCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe
    public void onPreResultRequested(SearchEvents.SearchResultRequested event) {
        if (event.isReset()) {
            // Clear the existing results
            ResultAdapter adapter = (ResultAdapter) this.getListAdapter();
            adapter.clear();
            adapter.notifyDataSetChanged();
            mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);
            mViewNoResultSection.setVisibility(View.GONE);
            mLayoutRelatedList.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the results screen to analytics each time the fragment resumes.
        AnalyticsUtil.analytics(false, "Guide - Search - Results view", null);
        // -1 matches no position, so rows redraw without a highlight.
        mAdapter.setSelectedIndex(-1);
        if (mSearchRefinePopover != null) {
            EPGEventBus.register(mSearchRefinePopover);
        }
    }

    @Subscribe
    public void onSlidingPanelStateChanged(CustomViewEvents.SlidingPanelStateChanged event) {
        // mAdapter is null until onActivityCreated, hence the check.
        if (event.getOpenState() == SlidingPanel.OpenState.CLOSED && mAdapter != null) {
            mAdapter.setSelectedIndex(-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, before any replayed request is sent.
        EpgReloadHelper.checkForEpgLoad(getActivity());
        // A new composite on each start, since the previous one was handed to RxUtil in onStop.
        this.disposable = new CompositeDisposable();
        // On first creation onActivityCreated runs before onStart and sees a null disposable, so a
        // waiting request is replayed here instead.
        if (mRequestWaitingForActivity && mViewExists) {
            mRequestWaitingForActivity = false;
            loadResults(mRequestQuery, mQueryFieldName, true, mIsManualSearch, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A request cut off here is not marked waiting, so it is not replayed on the next start.
        RxUtil.unsubscribe(this.disposable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this flag loadResults only remembers its request.
        mViewExists = true;

    }

    //endregion

    public synchronized void loadResults(String query, String queryField, boolean reset,
             boolean isManualText, SearchEvents.InputSelected.Type type) {

        // Starts a search request. The query, field and manual flag are kept for later pages and
        // replays. reset true moves the offset to 0; false keeps the offset set by
        // loadMoreResults. The type argument is not read here.
        BaseFragmentActivity host = (BaseFragmentActivity) getActivity();
        mRequestQuery = query;
        mQueryFieldName = queryField;
        mIsManualSearch = isManualText;
        mRequestStart = reset ? 0 : mRequestStart;

        // Without an activity or a created view, the request is only remembered and replayed from
        // onActivityCreated or onStart. mViewExists is set in onViewCreated and cleared in
        // onDestroyView.
        if (host != null && mViewExists) {
            if (mTextViewResultsCount != null) {
                mTextViewResultsCount.setText("");
            }
            // Posted before the service call, so onPreResultRequested clears the list on a reset
            // before any reply can arrive.
            EPGEventBus.post(new SearchEvents.SearchResultRequested(query, queryField, reset));
            AdvancedSearchParameters advancedSearchParameters =
                    AdvancedSearchParameters.convert(EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources()), getResources());
            ContentDiscoveryAPIService contentDiscoveryAPIService = ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo());
            // The request's own query, field and start are captured so the callbacks can tell
            // whether it is still the latest, because the fields may change before a reply
            // arrives.
            final String requestQuery = mRequestQuery;
            final String requestField = mQueryFieldName;
            final int requestStart = mRequestStart;
            // The request is sent only after the first onStart has created the composite.
            if (this.disposable != null) {
                DisposableSingleObserver<SearchEventScheduleResultNew> observer = new DisposableSingleObserver<SearchEventScheduleResultNew>() {
                    @Override
                    public void onError(Throwable e) {
                        // Hides the footer loader and clears the stored query id on any failure,
                        // current or not.
                        resetLoading(null);
                        e.getLocalizedMessage();
                        // Only the latest request changes state. Example: a page at start 40 fails
                        // while still current, so mRequestStart becomes 0. Scrolling to the end
                        // with 40 rows then calls loadMoreResults(40), which differs from 0 and
                        // asks again, as long as 0 is below mRequestCount.
                        if (requestStart == mRequestStart && requestQuery != null && requestQuery.equals(mRequestQuery)) {
                            if (requestStart == 0) {
                                // A failed first page shows the no-results child.
                                mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);
                            } else {
                                // Forget the failed start so loadMoreResults can request it again
                                mRequestStart = 0;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(SearchEventScheduleResultNew searchEventScheduleResult) {
                        // The reply's query id is stored on the service before the result is
                        // handed on.
                        resetLoading(searchEventScheduleResult.getQueryId());
                        SearchEventScheduleResult scheduleResult = new SearchEventScheduleResult(searchEventScheduleResult);
                        EPGEventBus
                                .post(new SearchEvents.SearchResultReturned(requestQuery, requestField, requestStart, new SearchResultToEPGSearchAdapter(scheduleResult, requestStart)));
                    }
                };
                contentDiscoveryAPIService.getManualOrKeywordSearch(mRequestQuery, mQueryFieldName, mIsManualSearch, advancedSearchParameters,
                        mRequestStart, ViewUtil.isAppRunningOnTablet(getResources()))
                        .compose(RxUtil.applySingleSchedulers())
                        .subscribe(observer);
                this.disposable.add(observer);
            }
        } else {
            // Defer the request until the activity is available
            mRequestWaitingForActivity = true;
        }
    }

    //region Private helper classes

    public class NewOnNowEventTask extends AsyncTask<Void, Void, Void> {

        /**
         * The on-now event whose channel is looked up in the background.
         */
        private final SearchEvent mEvent;


        public NewOnNowEventTask(SearchEvent event) {
            mEvent = event;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Any exception from the guide data lookup, for instance while the data isn't loaded,
            // is swallowed and the task just ends.
            try {
                EPGData epgData = EPGData.getInstance();
                Channel channel = epgData.getChannel(mEvent.getChannelId());
                if (channel != null) {
                    getActivity();
                }
            } catch (Exception e) {
                // IGNORE
            }
            return null;
        }
    }


    /**
     * Section adapter whose rows are SearchEvents under date headers. mDataCache holds the last
     * full list so appendData can add a page, because the base list is replaced as a whole each
     * time. onScrollStateChanged drives paging, and mSelectedIndex marks the row highlighted on
     * tablets.
     */
    public class ResultAdapter extends SectionAdapter<SearchEvent> {
        /**
         * -1 means no row is highlighted.
         */
        private int mSelectedIndex = -1;
        private List<SearchEvent> mDataCache;

        /**
         * Date text for a row, used by both the in-list section header and the pinned header.
         */
        private String getSectionName(int position) {
            SearchEvent event = getItem(position);
            return EventTimeUtil.formatSearchResultDate(event, true, getActivity());
        }

        private ResultAdapter() {
        }

        /**
         * Builds a new list instead of changing the cached one. Example: 20 cached rows plus a
         * 20-row page gives a 40-row list passed to setData; with no cache yet only the page is
         * used.
         */
        public void appendData(List<SearchEvent> events) {
            List<SearchEvent> combined = new ArrayList<>();
            if (mDataCache != null) {
                combined.addAll(mDataCache);
            }
            combined.addAll(events);
            setData(combined);
        }

        @Override
        public void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
            // Hidden when no header is asked for at this row, so a recycled view does not keep an
            // older date.
            TextView date = (TextView) view.findViewById(R.id.layoutHeader);
            if (displaySectionHeader) {
                date.setVisibility(View.VISIBLE);
                date.setText(getSectionName(position));
            } else {
                date.setVisibility(View.GONE);
            }
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            ((TextView) header).setText(getSectionName(position));
        }

        @Override
        public View getAmazingView(int position, View convertView, ViewGroup parent) {

            BaseFragmentActivity host = (BaseFragmentActivity) getActivity();
            // Create a new view, or re-use an existing one...
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                convertView = inflater.inflate(R.layout.list_item_search_result, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.textViewOnNow = (TextView) convertView.findViewById(R.id.textViewOnNow);
                viewHolder.textViewTime = (TextView) convertView.findViewById(R.id.textViewTime);
                viewHolder.textViewProgramTitle = (TextView) convertView.findViewById(R.id.textViewProgramTitle);
                viewHolder.imageViewRecording = (ImageView) convertView.findViewById(R.id.imageViewRecording);
                viewHolder.imageViewReminder = (ImageView) convertView.findViewById(R.id.imageViewReminder);
                viewHolder.imageViewPremiere = (ImageView) convertView.findViewById(R.id.imageViewPremiere);
                viewHolder.textViewEpisodeTitle = (TextView) convertView.findViewById(R.id.textViewEpisodeTitle);
                viewHolder.textViewParentalRating = (TextView) convertView.findViewById(R.id.textViewParentalRating);
                viewHolder.imageViewSynopsisChannelIcon = (ImageView) convertView.findViewById(R.id.imageViewSynopsisChannelIcon);
                viewHolder.imageViewBuzzIndicator = (ImageView) convertView.findViewById(R.id.imageViewBuzzIndicator);
                convertView.setTag(viewHolder);
            }

            // Bind the data
            ViewHolder holder = (ViewHolder) convertView.getTag();
            SearchEvent event = getItem(position);
            boolean onNow = EventTimeUtil.eventIsOnNow(event);
            if (onNow) {
                addToOnNowList(event);
            }

            // Adapt to selection state
            if (mSelectedIndex == position) {
                convertView.setBackgroundResource(R.drawable.bg_event_view_selected);
            } else {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.gridview_dropdown_row));
            }

            holder.textViewOnNow.setVisibility(onNow ? View.VISIBLE : View.GONE);

            String dateTimeString = null;
            // An on-now row shows only its start through the channel_event_started string; other
            // rows show start and end.
            if (onNow) {
                dateTimeString = host.getString(R.string.channel_event_started,
                        EventTimeUtil.formatEventStartDate(event));
            } else {
                dateTimeString = EventTimeUtil.formatEventStartEndDate(event);
            }
            holder.textViewTime.setText(dateTimeString);
            if (holder.textViewTimeDate != null) {
                if (onNow) {
                    holder.textViewTimeDate.setVisibility(View.GONE);
                } else {
                    holder.textViewTimeDate.setVisibility(View.VISIBLE);
                    holder.textViewTimeDate.setText(EventTimeUtil.formatSearchResultDate(event, false, getActivity()));
                }
            }
            String title = event.getProgramTitle();
            // Hidden when the title is null, so an empty title takes no space.
            holder.textViewProgramTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
            holder.textViewProgramTitle.setText(title);

            if (event.isPremiereInd()) {
                holder.imageViewPremiere.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewPremiere.setVisibility(View.GONE);
            }

            boolean recorded = RecordHelper.isScheduledToRecord(event.getEventId());
            holder.imageViewRecording.setVisibility(recorded ? View.VISIBLE : View.GONE);
            boolean reminder = ReminderReceiver.isReminderSet(getActivity(), event);
            holder.imageViewReminder.setVisibility(reminder ? View.VISIBLE : View.GONE);
            String episode = event.getEpisodeInfo(false);
            boolean episodeExists = ((episode != null) && (episode.length() > 0));
            // INVISIBLE keeps the episode line's space, so rows with and without episodes keep the
            // same layout; the rating below uses GONE instead.
            holder.textViewEpisodeTitle.setVisibility(episodeExists ? View.VISIBLE : View.INVISIBLE);
            holder.textViewEpisodeTitle.setText(episode);

            String parentalRating = Event.getParentalRatingToShow(event.getParentalRating());
            boolean ratingExists = ((parentalRating != null) && (parentalRating.length() > 0));
            holder.textViewParentalRating.setVisibility(ratingExists ? View.VISIBLE : View.GONE);
            // The text is set with parentheses even when the view is hidden.
            holder.textViewParentalRating.setText("(" + parentalRating + ")");

            // Try to load the channel icon
            try {
                EPGData epgData = EPGData.getInstance();
                // The event's channel tag is turned into an id and then a Channel; a row whose
                // channel isn't found keeps whatever icon and tag its view already had.
                long channelId = EPGData.getInstance().getChannelIdByTag(event.getChannelTag());
                Channel channel = epgData.getChannel(channelId);
                if (channel != null) {
                    int key = channel.getDigitalNumber();
                    // The tag lets onChannelImageReturned check that this view still shows this
                    // channel when the image arrives later.
                    holder.imageViewSynopsisChannelIcon.setTag(key);
                    holder.imageViewSynopsisChannelIcon.setContentDescription(channel.getChannelName()
                            + getString(R.string.con_des_channel_icon_logo_image));
                    Drawable drawable = ChannelIconUtil.fetchChannelIcon
                            (null, channel);
                    if (drawable != null) {
                        holder.imageViewSynopsisChannelIcon.setImageDrawable(drawable);
                    } else {
                        // No image yet, so the view waits in the queue under the channel's number
                        // until onChannelImageReturned fills it.
                        mChannelIconQueue.push(key, holder.imageViewSynopsisChannelIcon);
                    }
                    if (holder.imageViewBuzzIndicator != null) {
                        holder.imageViewBuzzIndicator.setVisibility(View.GONE);
                    }
                }
            } catch (EPGData.NoDataException e) {
                // Data not loaded yet so probably no match
            }

            return convertView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Has scrolling stopped?
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                // We've just finished scrolling - what's at the bottom?
                final int lastVisible = view.getLastVisiblePosition();
                final int count = view.getCount();


                if (count > 0 && lastVisible + 1 == count) {
                    loadMoreResults(count);
                }
            }
        }

        @Override
        public void setData(List<SearchEvent> data) {
            // The list is cached so appendData can add the next page to it.
            mDataCache = data;
            super.setData(data);
        }

        @Override
        public void setDataManually(List<Pair<String, List<SearchEvent>>> sectionedList) {
            // Refused so rows only enter through setData and mDataCache stays in step with the
            // base list.
            throw new UnsupportedOperationException("Manual data setting not allowed");
        }

        public void setSelectedIndex(int selectedIndex) {
            mSelectedIndex = selectedIndex;
            // Redraws every row so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
        }
    }


    /**
     * Holds the views of one result row, found once when the row is inflated.
     */
    public static class ViewHolder {

        TextView textViewOnNow;
        TextView textViewTime;
        TextView textViewTimeDate;
        TextView textViewProgramTitle;
        ImageView imageViewPremiere;
        ImageView imageViewReminder;
        ImageView imageViewRecording;
        TextView textViewEpisodeTitle;
        TextView textViewParentalRating;
        ImageView imageViewSynopsisChannelIcon;
        ImageView imageViewBuzzIndicator;
        long itemId;

        /**
         * True when itemId equals id and eight of the view references are set. textViewTimeDate,
         * imageViewPremiere and imageViewBuzzIndicator are not checked.
         */
        public boolean isCurrent(long id) {
            boolean result = itemId == id;
            result &= (textViewOnNow != null);
            result &= (textViewTime != null);
            result &= (textViewProgramTitle != null);
            result &= (imageViewRecording != null);
            result &= (imageViewReminder != null);
            result &= (textViewEpisodeTitle != null);
            result &= (textViewParentalRating != null);
            result &= (imageViewSynopsisChannelIcon != null);
            return result;
        }

    }
    //endregion
}
