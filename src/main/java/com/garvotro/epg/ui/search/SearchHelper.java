/*
 * Static helpers for the search screen: a non-empty query check, loading recent searches into a
 * SearchInputFragment, showing or hiding the soft keyboard, and Java-style unescaping of stored
 * query strings. showRecentSearches reads the database on an AsyncTask and delivers the list on
 * the main thread. It goes first to an optional listener and then to the fragment with a null
 * query, which the fragment treats as recent-search mode.
 */
package com.garvotro.epg.ui.search;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvotro.epg.data.source.local.db.RecentSearchDataHelper;
import com.garvotro.epg.data.source.local.db.RecentSearchQueryData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public final class SearchHelper {

    public static abstract interface RecentSearchesListener {

        public abstract void onReturned(List<RecentSearchQueryData> recentSearches);
    }

    public static class RecentSearchesCache {

        private static RecentSearchesCache sInstance = null;
        private final List<RecentSearchQueryData> mEntries = new ArrayList<RecentSearchQueryData>();

        private RecentSearchesCache() {
        }

        public static final RecentSearchesCache getInstance() {
            if ( null == sInstance ) {
                sInstance = new RecentSearchesCache();
            }
            return sInstance;
        }

        public List<RecentSearchQueryData> getEntries() {
            return mEntries;
        }
    }

    private SearchHelper() {
    }

    public static boolean isQueryValid(final String query) {
        // Only null and the empty string are rejected; a query made of spaces counts as valid.
        return null != query && 0 != query.length();
    }

    public static void showRecentSearches(final SearchInputFragment searchInputFragment, final RecentSearchesListener listener, final boolean forceRefresh) {

        if ( null != searchInputFragment ) {

            final RecentSearchesCache cache = RecentSearchesCache.getInstance();

            // A database read runs when forced or when the cached list is empty. Otherwise the
            // cached entries go straight to the fragment.
            if ( forceRefresh || 0 == cache.getEntries().size() ) {

                cache.getEntries().clear();

                new AsyncTask<Void, Void, List<RecentSearchQueryData>>() {

                    @Override
                    public List<RecentSearchQueryData> doInBackground(final Void... params) {
                        return RecentSearchDataHelper.getRecentSearches();
                    }

                    @Override
                    public void onPostExecute(final List<RecentSearchQueryData> recentSearches) {
                        if ( null != listener ) {
                            listener.onReturned(recentSearches);
                        }
                        // A null query switches the fragment to recent-search mode, which enables
                        // its clear header and its delete context menu.
                        searchInputFragment.setInputs(null, recentSearches);
                    }
                }.execute();
            } else {
                searchInputFragment.setInputs(null, cache.getEntries());
            }
        }
    }

    public static void toggleSoftInput(final Context context, final View anchorView, final boolean show) {
        // Acts only when the hardware keyboard is not reported as exposed (hidden or undefined),
        // so a physical keyboard that is out suppresses the soft keyboard calls.
        if ( android.content.res.Configuration.HARDKEYBOARDHIDDEN_NO != context.getResources().getConfiguration().hardKeyboardHidden ) {
            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if ( show ) {
                inputMethodManager.showSoftInput(anchorView, 0);
            } else {
                // Hiding uses the anchor's window token, so the anchor must be attached to a
                // window.
                inputMethodManager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Null in gives null out.
     */
    public static String unescapeSearchQuery(String query) {
        // Turns escape sequences back into characters; for example, a backslash followed by t
        // becomes a tab.
        return StringEscapeUtils.unescapeJava(query);
    }
}
