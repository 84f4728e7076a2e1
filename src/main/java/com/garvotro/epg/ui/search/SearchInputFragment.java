/*
 * Shows a list that holds either the user's recent searches or query-matched suggestions, with the
 * matched part of each suggestion styled. setInputs is the single entry point. A null query means
 * recent-search mode, which enables a clear-all header and a delete context menu; a non-null query
 * hides both. Inputs that arrive before the view exists are parked in mInitialQuery and
 * mInitialInputs and applied in onActivityCreated. Row selection and clearing the history are
 * announced as SearchEvents.InputSelected on EPGEventBus, not through a callback.
 */
package com.garvotro.epg.ui.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.SearchEvents;
import com.garvotro.epg.data.source.local.db.RecentSearchDataHelper;
import com.garvotro.epg.data.source.local.db.RecentSearchQueryData;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.ui.customview.BetterTextView;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CompatArrayAdapter;

import java.util.Collection;
import java.util.HashMap;

public class SearchInputFragment extends BaseListFragment {

    /**
     * Holds inputs until onActivityCreated applies them, and is nulled afterwards. getInputsCount
     * also counts it while no view exists.
     */
    private Collection<RecentSearchQueryData> mInitialInputs;
    private String mInitialQuery;
    private RelativeLayout mRelativeLayoutClearHeader;
    /**
     * Set from whether setInputs received a null query; the posted list update and the delete
     * callback both read it.
     */
    private boolean mShowingRecentSearches = false;
    /**
     * True between onViewCreated and onDestroyView. setInputs and getInputsCount check it before
     * they touch the list.
     */
    private boolean mViewCreated;
    /**
     * Processes queries, and borrows subviews from recycled, non-used instances.
     */
    public static class InputAdapter extends CompatArrayAdapter<RecentSearchQueryData> {
        /**
         * The query whose first occurrence gets the highlight style. When it is null, the whole
         * text is styled.
         */
        private String mQuery;

        public InputAdapter(final Context context, final int resource) {
            super(context, resource);
        }

        /**
         * Returns the half-open range [start, end) of the first case-sensitive occurrence of query
         * in text. It returns [0, 0] when either string is null, when text is shorter, or when
         * there is no match. Example: query "new" and text "the news" give [4, 7].
         */
        private static int[] getMatchRange(final String query, final String text) {
            final int[] matchRange = new int[ 2 ];
            if ( null == query || null == text ) {
                return matchRange;
            }
            final int queryLength = query.length();
            final int textLength = text.length();
            if ( textLength < queryLength ) {
                return matchRange;
            }
            final int i = text.indexOf(query);
            if ( 0 <= i ) {
                matchRange[ 0 ] = i;
                matchRange[ 1 ] = i + queryLength;
            }
            return matchRange;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            final int CHAR_SPAN_START_DEFAULT = 0;

            final RecentSearchQueryData data = getItem(position);
            // Both display and matching use the unescaped form of the stored query string.
            final String text = SearchHelper.unescapeSearchQuery(data.getQueryString());

            final View v;
            if ( null == convertView ) {
                // Inflating without a parent means the row's XML layout params are not resolved
                // against the list.
                v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_input, null);
            } else {
                v = convertView;
            }

            int charSpanStart = CHAR_SPAN_START_DEFAULT;
            int charSpanFinish = text.length();
            // A [0, 0] range styles nothing, so rows that do not contain the query show plain
            // text.
            if ( null != mQuery ) {
                final int[] matchRange = getMatchRange(mQuery, text);
                charSpanStart = matchRange[ 0 ];
                charSpanFinish = matchRange[ 1 ];
            }

            final BetterTextViewUtil.StyleRulesBuilder stylesBuilder = new BetterTextViewUtil.StyleRulesBuilder()
                    .add(charSpanStart, charSpanFinish, FONT_FAMILY, FONT_STYLE, R.style.FontSearchSuggestionMatchSpan);

            // subviews
            final BetterTextView labelView = (BetterTextView) v.findViewById(R.id.textViewTitle);
            labelView.setText(BetterTextViewUtil.getStyledString(getContext(), text, stylesBuilder));

            return v;
        }

        public void setQuery(final String query) {
            mQuery = query;
        }
    }

    private static final BetterTextViewUtil.BetterTextFontFamily FONT_FAMILY = BetterTextViewUtil.BetterTextFontFamily.PROXIMA;
    private static final BetterTextViewUtil.BetterTextStyle FONT_STYLE = BetterTextViewUtil.BetterTextStyle.SEMIBOLD;

    /**
     * Static accessor used by the inner listeners. It returns null until onActivityCreated has
     * inflated the header.
     */
    public static RelativeLayout getClearHeader(final SearchInputFragment inputFragment) {
        return inputFragment.mRelativeLayoutClearHeader;
    }

    public static boolean isShowingRecentSearches(final SearchInputFragment inputFragment) {
        return inputFragment.mShowingRecentSearches;
    }

    public static final SearchInputFragment newInstance() {
        return new SearchInputFragment();
    }

    /**
     * Before the view exists, this counts the parked inputs. Afterwards it counts the adapter
     * rows, which excludes the header.
     */
    public final int getInputsCount() {
        if ( null != getActivity() && mViewCreated ) {
            final InputAdapter adapter = getListAdapter();
            return (null != adapter) ? adapter.getCount() : 0;
        }
        return (null != mInitialInputs) ? mInitialInputs.size() : 0;
    }

    @Override
    public void onActivityCreated(final android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        final View header = (RelativeLayout) RelativeLayout.inflate(activity, R.layout.list_item_search_input_recent_search_header, null);

        // Only this sub-view is shown or hidden. The header row itself always stays in the list.
        mRelativeLayoutClearHeader = (RelativeLayout) header.findViewById(R.id.relativeLayoutHeaderSubView);
        final View imageButtonClear = header.findViewById(R.id.imageButtonClear);
        imageButtonClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                final EPGAlertDialog dialog = new EPGAlertDialog(activity, R.string.recent_searches_alert_heading, R.string.recent_searches_alert_text);
                dialog.setCancelable(true);
                dialog.setButton(1, R.string.yes, new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {

                        // The history delete runs on the main thread. The list is then emptied in
                        // recent-search mode, and an InputSelected event with null data and type
                        // SUGGESTION is posted.
                        RecentSearchDataHelper.deleteRecentSearches();
                        getClearHeader(SearchInputFragment.this).setVisibility(View.GONE);
                       setInputs(null, null);
                        EPGEventBus.post(new SearchEvents.InputSelected(null, SearchEvents.InputSelected.Type.SUGGESTION));
                        dialog.cancel();
                    }
                });
                dialog.setButton(0, activity.getString(R.string.no), new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        // The header is added before the adapter is set, because ListView on older platform
        // versions throws if a header is added after an adapter.
        getListView().addHeaderView(header);

        setListAdapter(new InputAdapter(activity, 0));
        // Applies inputs from setInputs calls that arrived before this point.
        if ( null != mInitialInputs ) {
            setInputs(mInitialQuery, mInitialInputs);
            mInitialInputs = null;
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Menu positions count the header row, so it is subtracted. A negative result means the
        // header was long-pressed, and nothing is deleted.
        final int position = info.position - getListView().getHeaderViewsCount();
        if ( position < 0 ) {
            return true;
        }
        final RecentSearchQueryData data = getListAdapter().getItem(position);
        // The delete runs off the main thread. The row is removed from the adapter only if the
        // delete succeeded and the list still shows recent searches, since a suggestion list may
        // have replaced it in the meantime.
        new AsyncTask<RecentSearchQueryData, Void, Boolean>() {

            private RecentSearchQueryData mRecentSearch;

            @Override
            public Boolean doInBackground(final RecentSearchQueryData... params) {
                mRecentSearch = params[ 0 ];
                return RecentSearchDataHelper.deleteRecentSearch(mRecentSearch);
            }

            @Override
            public void onPostExecute(final Boolean success) {
                if ( success && isShowingRecentSearches(SearchInputFragment.this) ) {
                    final InputAdapter adapter = getListAdapter();
                    adapter.remove(mRecentSearch);
                    adapter.notifyDataSetChanged();
                }
                super.onPostExecute(success);
            }
        }.execute(data);
        return true;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a single item with id 0. onContextItemSelected does not check the id, so any
        // selection deletes the entry.
        menu.add(0, 0, 0, getString(R.string.search_delete_recent));
    }

    @Override
    public View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_input, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setInputs parks new inputs instead of touching the destroyed list.
        mViewCreated = false;
    }

    @Override
    public void onListItemClick(final ListView listView, final android.view.View v, final int position, final long id) {
        super.onListItemClick(listView, v, position, id);
        // Taps on the header are ignored, and adapter positions are offset by the header count;
        // for example, with one header, list position 1 is adapter item 0.
        if ( position < listView.getHeaderViewsCount() ) {
            return;
        }
        final InputAdapter listAdapter = getListAdapter();
        final RecentSearchQueryData queryData = listAdapter.getItem(position - listView.getHeaderViewsCount());

        // TRACK : Analytics
        final HashMap<String, String> data = new HashMap<String, String>();
        // Analytics receives the raw stored query string, not the unescaped display text.
        data.put("a.guide.search.selected.keyword", queryData.getQueryString());
        AnalyticsUtil.analytics(true, "guide.search.suggestions.view.keyword.selected", data);

        // The event carries the selected item together with its manual-search flag.
        EPGEventBus.post(new SearchEvents.InputSelected(listAdapter.getItem(position - listView.getHeaderViewsCount()), listAdapter.getItem(position - listView.getHeaderViewsCount()).isIsManualSearch()));
    }

    @Override
    public void onViewCreated(final View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    /**
     * The recent-search flag changes immediately, but the adapter update is posted to the list
     * view's queue, so it runs later on the main thread.
     */
    public final synchronized void setInputs(final String query, final Collection<RecentSearchQueryData> inputs) {
        final Context context = getActivity();
        mShowingRecentSearches = (null == query);
        if ( null != context && mViewCreated ) {
            final ListView listView = getListView();
            final InputAdapter adapter = getListAdapter();
            listView.post(new Runnable() {

                @Override
                public void run() {
                    adapter.clear();
                    if ( null != inputs ) {
                       adapter.addAllCompat(inputs);
                    }
                    adapter.setQuery(query);
                    adapter.notifyDataSetChanged();

                    // This reads the flag when the posted runnable runs, so a later setInputs call
                    // that has already changed it decides the header state here.
                    if ( isShowingRecentSearches(SearchInputFragment.this) ) {

                        if ( null != inputs && 0 < inputs.size() ) {
                            getClearHeader(SearchInputFragment.this).setVisibility(View.VISIBLE);
                        } else {
                            getClearHeader(SearchInputFragment.this).setVisibility(View.GONE);
                        }

                        // Long-press delete is offered only in recent-search mode.
                        registerForContextMenu(getListView());
                    } else {
                        getClearHeader(SearchInputFragment.this).setVisibility(View.GONE);
                        unregisterForContextMenu(getListView());
                    }
                }
            });
        } else {
            // the header does not exist yet before the activity is created
            if ( null != mRelativeLayoutClearHeader ) {
                // The header stays hidden until the parked inputs are applied and set its
                // visibility.
                mRelativeLayoutClearHeader.setVisibility(View.GONE);
            }
            mInitialQuery = query;
            mInitialInputs = inputs;
        }
    }

    @Override
    public InputAdapter getListAdapter() {
        return (InputAdapter) super.getListAdapter();
    }

}
