/*
 * Runs the search screen: a text field in the toolbar above one frame that holds an input fragment
 * (recent searches and suggestions) and a results fragment, with one shown at a time. State
 * records where the user is; each State carries a Mode that decides which fragment is visible and
 * a back state that onBackPressed walks. Typing moves the state and, from three characters, asks
 * the presenter for suggestions, which come back in showAutoSuggestResult. Submitting or choosing
 * a suggestion goes through onSearchInputSelected, which switches to results, saves a recent
 * search and loads results; the refine screen's result can rerun the current search.
 */
package com.garvotro.epg.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.SearchEvents;
import com.garvotro.epg.data.source.local.db.RecentSearchDataHelper;
import com.garvotro.epg.data.source.local.db.RecentSearchQueryData;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.di.EPGRuntimeConfig;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.options.OptionsListNode;
import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.offline.OfflineActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

import com.squareup.otto.Subscribe;

public class SearchActivity extends BaseFragmentActivity implements SearchContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Holds the last text of three or more characters sent for suggestions; it is passed along
     * with the suggestions to the input fragment.
     */
    private String queryToSentToFragment = null;

    public enum Mode {
        INPUT,
        RESULTS
    }

    /**
     * Enum that updates according to changes in the view
     * Allows to keep the position in time and restore any
     * previous state.
     */
    public enum State {
        RECENT_SEARCHES (Mode.INPUT, null),
        FIRST_SUGGESTIONS (Mode.INPUT, RECENT_SEARCHES),
        RESULTS (Mode.RESULTS, RECENT_SEARCHES),
        NEXT_SUGGESTIONS (Mode.INPUT, RESULTS);

        private final Mode mMode;
        private final State mBackState;

        State(Mode mode, State backState) {
            mMode = mode;
            mBackState = backState;
        }

        public Mode getMode() {
            return mMode;
        }

        /**
         * Static and null-tolerant, so a missing state yields no back state.
         */
        public static State getBackState(State state) {
            return state != null ? state.mBackState : null;
        }
    }

    /**
     * These views are filled by ButterKnife.bind in onCreate, which must run before setupActionBar
     * uses them.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBarView;
    @BindView(R.id.editTextSearch)
    EditText mEditTextSearch;
    @BindView(R.id.imageButtonSearchClear)
    ImageButton mImageButtonSearchClear;
    @BindView(R.id.imageButtonSearchRefine)
    ImageButton mImageButtonSearchRefine;

    @BindView(R.id.actionbarHomeSearch)
    ImageButton mBack;

    private SearchInputFragment mSearchInputFragment;
    private SearchResultsFragment mSearchResultFragment;
    /**
     * Set to FIRST_SUGGESTIONS in onCreate and changed only through changeState.
     */
    private State mState;

    private SearchPresenter presenter;

    /**
     * Enter the state that matches the given Mode object
     * @param newState New state we want to enter
     */
    private void changeState(State newState) {
        // Fragments are swapped only when the Mode changes; RECENT_SEARCHES to FIRST_SUGGESTIONS
        // stays in INPUT and just updates mState, while RESULTS to NEXT_SUGGESTIONS shows the
        // input fragment. mState must be non-null when a new state is given, and a null new state
        // is still stored.
        if (newState != null) {
            Mode newMode = newState.getMode();

            if (newMode != null) {
                // Change mode
                if (mState.getMode() != newMode) {
                    FragmentManager fm = getSupportFragmentManager();

                    switch (newMode) {
                        case INPUT:
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.show(mSearchInputFragment);
                            ft.hide(mSearchResultFragment);
                            ft.commit();
                            break;
                        case RESULTS:
                            FragmentTransaction ft2 = fm.beginTransaction();
                            ft2.show(mSearchResultFragment);
                            ft2.hide(mSearchInputFragment);
                            ft2.commit();
                            break;
                    }
                }

            }
        }

        mState = newState;
    }

    private void initPresenter() {
        ContentDiscoveryAPIService contentDiscoveryAPIService = Inject.getContentDiscoveryAPI();
        presenter = new SearchPresenter(this, contentDiscoveryAPIService);
        presenter.onAttach(this);
        // The presenter is also handed to the base activity's mPresenter field.
        mPresenter = presenter;
    }

    /**
     * Activate current search bar mode for displaying recent searches
     */
    private void prepareForInput() {
        // Disabling the field before clearing it makes the text watcher take its re-enable branch
        // instead of changing state, so the clearing is not treated as typing; the next keystroke
        // is.
        SearchHelper.showRecentSearches(mSearchInputFragment, null, true);

        mEditTextSearch.setEnabled(false);
        mEditTextSearch.setText(null);
        mEditTextSearch.requestFocus();
        SearchHelper.toggleSoftInput(this, mEditTextSearch, true);
    }

    /**
     * Activate current search bar mode for displaying search results
     * @param query Query that was sent
     */
    private void prepareForResult(String query) {
        // Focus moves to the frame so the field loses it before the keyboard is hidden.
        findViewById(R.id.layoutFrame).requestFocus();
        SearchHelper.toggleSoftInput(this, mEditTextSearch, false);
        // As in prepareForInput, the disabled field makes the watcher skip the state change for
        // this programmatic text; its three-character check still runs.
        mEditTextSearch.setEnabled(false);
        mEditTextSearch.setText(SearchHelper.unescapeSearchQuery(query));
    }

    /**
     * Bind all listeners to components, of the activity
     */
    private void setupActionBar() {
        setSupportActionBar(mToolBarView);
        if (getSupportActionBar() != null) {
            // The title is hidden because the search field fills the toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mEditTextSearch.requestFocus();

        // if the text of mEditTextSearch change reset search
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Display clear button
                int len = s.length();
                mImageButtonSearchClear.setVisibility(len > 0 ? View.VISIBLE : View.GONE);

                // A disabled field means the text was set by code, so only the field is re-enabled
                // here.
                if (mEditTextSearch.isEnabled()) {

                    // Based on the current state and the new search entered
                    // (or not), get state for autocompletion list
                    State newState;
                    // Only the two resting states move: RECENT_SEARCHES goes to FIRST_SUGGESTIONS
                    // and RESULTS to NEXT_SUGGESTIONS; suggestion states stay as they are.
                    switch (getState(SearchActivity.this)) {
                        case RECENT_SEARCHES:
                            newState = State.FIRST_SUGGESTIONS;
                            break;
                        case RESULTS:
                            newState = State.NEXT_SUGGESTIONS;
                            break;
                        default:
                            newState = null;
                            break;
                    }

                    if (newState != null) {
                        applyState(SearchActivity.this, newState);
                    }

                } else {
                    mEditTextSearch.setEnabled(true);
                }

                // Example: "ab" shows recent searches again, while "abc" is stored and sent for
                // suggestions, with the tablet flag from the resources.
                if (len >= 3) {
                    String query = s.toString();
                    setQueryToSentToFragment(query);
                    getPresenter(SearchActivity.this).dispatchAutoSuggest(query,
                            ViewUtil.isAppRunningOnTablet(SearchActivity.this.getResources()));
                } else {
                    SearchHelper.showRecentSearches(getSearchInputFragment(SearchActivity.this), null, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the search key is handled; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchEvents.InputSelected request = new SearchEvents.InputSelected(mEditTextSearch.getText().toString(), true, SearchEvents.InputSelected.Type.FULL_SEARCH);
                    onSearchInputSelected(request);
                    handled = true;
                }

                return handled;
            }
        });

        // Click listen of the clear button in the search bar
        mImageButtonSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.analytics(true,"Guide - Search - Results - Filter view - Clear",null);
                // Clearing goes back to recent searches, which brings the input fragment back from
                // results, and prepareForInput empties the field.
                applyState(SearchActivity.this, State.RECENT_SEARCHES);
                showInputMode(SearchActivity.this);
            }
        });

        // Click listen of the refine button in the search bar
        mImageButtonSearchRefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.analytics(true,"Guide - Search - Results view - Filter",null);
                // The request code is not checked in onActivityResult, so any value works here.
                int requestCode = 0;

                Intent intent = new Intent(SearchActivity.this, SearchRefineActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });

        prepareForInput();

        // Click listen of the arrow back button in the search bar
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toolbar arrow always closes the screen, unlike the system back, which walks
                // the state chain first.
                finish();
            }
        });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives empty creation extras, so view models made through this activity's default factory
        // receive none from it.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_results;
    }

    public String getQueryToSentToFragment() {
        return queryToSentToFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search is rerun only for RESULT_OK with data, a true options-updated flag, and
        // results currently shown; the query is taken from the field as displayed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean optionsUpdated = data.getBooleanExtra(SearchRefineActivity.EXTRA_OPTIONS_UPDATED, false);

            if (optionsUpdated && mState != null && mState.getMode() == Mode.RESULTS) {
                String query = mEditTextSearch.getText().toString();
                // Any nonzero value from isSearchQueryManual is treated as a manual search.
                boolean isManualSearch = RecentSearchDataHelper.isSearchQueryManual(query) != 0;
                onSearchInputSelected(new SearchEvents.InputSelected(query, SearchEvents.InputSelected.Type.SEARCH_REFINE, true, isManualSearch));
            }
        }

        // The base class sees every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Allows the user to quit or change state
     */
    @Override
    public void onBackPressed() {
        // In the case where the current state entered doesn't have back state set
        // OR the user has erased the search string (i.e. no search query), then
        // the activity quits (optional after going through the results list).
        // Otherwise, get back state.

        State newState = State.getBackState(mState);
        boolean hasSearchString = mEditTextSearch.getText() != null &
                mEditTextSearch.length() != 0;

        // Example: in RESULTS with text, back goes to RECENT_SEARCHES, shows the input fragment
        // and clears the field; in NEXT_SUGGESTIONS it returns to RESULTS and keeps the text; in
        // RECENT_SEARCHES there is no back state, so the activity closes.
        if (hasSearchString) {
            if (newState != null) {
                changeState(newState);

                // Only the return to recent searches needs the field reset; other back states keep
                // their text.
                switch (mState) {
                    case RECENT_SEARCHES:
                        prepareForInput();
                        break;
                }

            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setupActionBar();

        // Entering initial state
        mState = State.FIRST_SUGGESTIONS;

        // Both fragments are added to the same frame in one transaction, with results hidden, so
        // later switches only show and hide them.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        mSearchInputFragment = SearchInputFragment.newInstance();
        ft.add(R.id.layoutFrame, mSearchInputFragment);
        ft.show(mSearchInputFragment);

        mSearchResultFragment = SearchResultsFragment.newInstance(false);
        ft.add(R.id.layoutFrame, mSearchResultFragment);
        ft.hide(mSearchResultFragment);

        ft.commit();

        SearchHelper.showRecentSearches(mSearchInputFragment, null, true);
        initPresenter();
        attachKeyboardListenerToShowHideBottomStickyNav();
    }

    @Override
    public void onPause() {
        // The MobileCore lifecycle is paused here and restarted in onResume, keeping its session
        // in step with this screen.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu must contain menu_msg, or findItem returns null and this throws.
        menu.findItem(R.id.menu_msg).setVisible(false);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);


        AnalyticsUtil.analytics(false,"Guide - Search - Suggestions view",null);

        // Running on every resume also refreshes the button after returning from the refine
        // screen.
        updateRefineButton();
    }

    /**
     * Parse errors that may occur from the database and API return
     * @param error Error type received from app or the API
     */
    @Override
    public void onSearchError(ErrorType error) {
        // Only the no-connection error leads anywhere; other errors are ignored.
        if (error == ErrorType.NO_INTERNET_CONNECTION) {
            OfflineActivity.startOfflineActivity(this);
        }
    }

    /**
     * Reached from the event bus and directly from the keyboard search action and
     * onActivityResult.
     */
    @Subscribe
    public void onSearchInputSelected(SearchEvents.InputSelected event) {

        AnalyticsUtil.analytics(true, "Guide - Search - Suggestions view - Keyword Selected", null);

        boolean isQueryValid = event.getQuery() != null;

        if (isQueryValid) {
            // With a field name the checked form is field:"query", for example title:"news"; the
            // plain query is what is displayed, saved and searched.
            String query = event.getQueryFieldName() != null ? event.getQueryFieldName() + ":\"" + event.getQuery() + "\"" : event.getQuery();
            isQueryValid = SearchHelper.isQueryValid(query);
        }

        // An invalid or null query leaves the state and screen unchanged.
        if (isQueryValid) {
            // Enter Results mode
            changeState(State.RESULTS);
            prepareForResult(event.getQuery());

            // "Bookmark" query to restore it in the resolver and create a entry in
            // the Recent Searches DB if applicable

            RecentSearchDataHelper.persistRecentSearch(event.getQuery(), event.getQueryFieldName(), event.isManualSearch());
            event.isRetainState();
            // update the selected state of the refine button
            updateRefineButton();
            // Render search result list into the view
            mSearchResultFragment.loadResults(event.getQuery(), event.getQueryFieldName(), true, event.isManualSearch(), event.getType());
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onSearchRequestSent(SearchEvents.SearchResultRequested event) {
    }

    @Override
    public void retryAction() {

    }


    public void setQueryToSentToFragment(String queryToSentToFragment) {
        this.queryToSentToFragment = queryToSentToFragment;
    }

    @Override
    public void showAutoSuggestResult(AutoSuggestResult autoSuggestResult) {

        // A null result is ignored; otherwise each term's field and value become a recent-search
        // entry marked not manual.
        if(autoSuggestResult != null)
        {
            // copy search term into recentSearchQueryData
            ArrayList<RecentSearchQueryData> searchTerms = new ArrayList<>();
            for (AutoSuggestResult.AutoSuggestTerm term: autoSuggestResult.terms)
            {
                RecentSearchQueryData recentSearchQueryData = new RecentSearchQueryData();
                recentSearchQueryData.setQueryFieldName(term.field);
                recentSearchQueryData.setQueryString(term.value);

                // will be set to false as we cannot know
                recentSearchQueryData.setIsManualSearch(false);

                searchTerms.add(recentSearchQueryData);
            }

            // The list is paired with the last query stored for suggestions, and the field's
            // current text is what analytics records.
            mSearchInputFragment.setInputs(getQueryToSentToFragment(), searchTerms);
            HashMap<String, String> data = new HashMap<>();
            data.put("a.guide.search.searched.keyword", mEditTextSearch.getText().toString());
            AnalyticsUtil.analytics(true,"guide.search.suggestions.view.keyword.entered",data);
        }
    }

    public SearchActivity() {
    }

    /**
     * These static accessors let this class's listeners reach the activity's private state and
     * methods.
     */
    public static SearchInputFragment getSearchInputFragment(SearchActivity instance) {
        return instance.mSearchInputFragment;
    }

    public static State getState(SearchActivity instance) {
        return instance.mState;
    }

    public static void applyState(SearchActivity instance, State newState) {
        instance.changeState(newState);
    }

    public static void showInputMode(SearchActivity instance) {
        instance.prepareForInput();
    }

    public static SearchPresenter getPresenter(SearchActivity instance) {
        return instance.presenter;
    }

    public void updateRefineButton() {
        // update refine button option selected
        OptionsListNode params = EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources());

        // set selected state instead of edit value
        mImageButtonSearchRefine.setSelected(params != null && params.isNotDefault());
    }
}
