/*
 * Offers free-text search and a list of predefined searches. Either path hands the query to
 * SearchController, which fills the program list view, then pushes that list on mResetables and
 * flips to it. Picking a result fills the program detail view and fetches the event details. When
 * a hardware keyboard is open and the device is not in tablet mode, it starts another instance
 * flagged with IGNORE_CONF_CHANGES; that instance skips the switch and stays registered for error
 * handling until destroyed.
 */
package com.garvotro.epg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGReloadHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.SearchController;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.PredefinedSearch;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.EPGErrorUtil;
import com.zallevo.soap.command.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Activity for free text search
 * <p/>
 */
public class SearchActivity extends EPGBaseActivity implements OnClickListener, OnKeyListener, EPGReloadHandler {

    /**
     * Intent extra flag; when it is true, the instance never launches another one on keyboard
     * changes and is on the error handling stack from onCreate to onDestroy.
     */
    public static final String IGNORE_CONF_CHANGES = "ignoreConfChanges";

    private boolean mIgnoreConfChanges;

    private Button mSearchButton;

    private EditText mSearchField;

    private ArrayAdapter<PredefinedSearch> mPredefinedSearchAdapter;

    private ListView mPredefinedSearchList;

    protected SearchController mSearchController;

    /**
     * Protected so a subclass can supply another layout, which must still contain the view ids
     * looked up in onCreate.
     */
    protected int getContentView() {
        return R.layout.search_view;
    }

    protected int getPredefinedSearchItemLayout() {
        return R.layout.category_list_item;
    }

    public SearchActivity() {
        super(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        Intent startIntent = getIntent();
        mIgnoreConfChanges = startIntent.getBooleanExtra(IGNORE_CONF_CHANGES, false);
        // Paired with popFromErrorHandlingStack in onDestroy under the same flag, so each push has
        // one pop.
        if (mIgnoreConfChanges) {
            EPGErrorUtil.registerForErrorHandling(this);
        }

        super.initViews(true);

        mPredefinedSearchList = (ListView) findViewById(R.id.predefined_search_list);

        setupList();

        // A cache colour hint of 0 (transparent) lets the list background show through while
        // scrolling.
        mPredefinedSearchList.setCacheColorHint(0);
        mPredefinedSearchList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Same touch guard as onProgramItemClick: taps are ignored while
                // mIgnoreTouchEvents is set, and delayTouchEvents is called before acting.
                if (!mIgnoreTouchEvents) {
                    delayTouchEvents();
                    FlurryAgent.onEvent("Search: Predefined");
                    // The adapter holds the list with its first item removed, so pos indexes that
                    // shorter list; e.g. pos 0 is the second predefined search.
                    PredefinedSearch searchItem = mPredefinedSearchAdapter.getItem(pos);
                    mSearchController.newRequest(searchItem);
                    mResetables.push(mProgramListView); // add the program list to the resetables stack & switch
                    mViewSwitcher.showNextView();
                    FlurryAgent.onEvent("Search: Program List");
                }
            }
        });

        mSearchButton = (Button) findViewById(R.id.search_button);
        mSearchButton.setOnClickListener(this);

        mSearchField = (EditText) findViewById(R.id.search_field);
        mSearchField.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;
                // Only the IME search action is consumed; other editor actions return false and
                // get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    triggerSearch();
                    res = true;
                }
                return res;
            }
        });
        mSearchField.setOnKeyListener(this);

        mSearchController = new SearchController(this, mProgramListView, mSearchField);
    }

    private void setupList() {
        try {
            // The searches are copied into a new ArrayList so the removal below does not change
            // the list held by EPGData.
            List<PredefinedSearch> searchItems = new ArrayList<PredefinedSearch>(EPGData.getInstance().getPredefinedSearches());
            searchItems.remove(0); // the first predefined search item is not shown
            mPredefinedSearchAdapter = new ArrayAdapter<PredefinedSearch>(
                    this, getPredefinedSearchItemLayout(), R.id.category, searchItems);
            mPredefinedSearchList.setAdapter(mPredefinedSearchAdapter);
        } catch (EPGData.NoDataException e) {
            // After the reload, onEpgReloaded calls setupList again.
            EPGController.getInstance().reloadMissingEpg(this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text left over from an earlier search is cleared on each resume.
        mSearchField.setText("");
        if (!mIgnoreConfChanges) {
            Configuration conf = getResources().getConfiguration();
            // Checked here as well as in onConfigurationChanged, so a keyboard already open at
            // resume also triggers the switch.
            if (needActivitySwitch(conf)) {
                startLandscapeEnabledActivity();
            }
        }
        FlurryAgent.onEvent("Search");
    }

    @Override
    protected void updateView() {
        if (mViewSwitcher.getDisplayedChild() > 0) {
            Event event = mSearchController.getEvent(0);
            if (event != null) {
                // Duration is taken as minutes, e.g. a 30-minute event ends 1,800,000 ms after its
                // start. Once that time has passed for the first result, the view returns to child
                // 0.
                long endTime = event.getScheduledDate().getTimeInMillis() + event.getDuration() * 60 * 1000;
                if (System.currentTimeMillis() > endTime) {
                    mViewSwitcher.setDisplayedChild(0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIgnoreConfChanges) {
            EPGErrorUtil.popFromErrorHandlingStack();
        }
    }

    private void triggerSearch() {
        // Trimming means a query of only spaces has length 0 and starts no search.
        String toLookUpString = mSearchField.getText().toString().trim();
        if (toLookUpString != null && toLookUpString.length() > 0) {
            FlurryAgent.onEvent("Search: Free text");
            // The soft keyboard is hidden before the result list is shown.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);

            mSearchController.newRequest(toLookUpString);
            // The list is pushed only after the request has been issued, so back resets the list
            // that now holds these results.
            mResetables.push(mProgramListView); // add the program list to the resetables stack & switch
            mViewSwitcher.showNextView();
            FlurryAgent.onEvent("Search: Program List");
        }
    }

    @Override
    public void onClick(View v) {
        triggerSearch();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean res = false;
        switch (keyCode) {
            // on click trigger search
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Enter and D-pad centre are consumed on both key down and key up, but the search
                // runs only on ACTION_UP, so one press starts one search.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    triggerSearch();
                }
                res = true;
                break;
            default:
                res = false;
        }
        return res;
    }


    @Override
    public void onProgramItemClick(int pos) {
        if (!mIgnoreTouchEvents) {
            delayTouchEvents();
            mProgramView.clear(); // the program view must be cleared before it is displayed to avoid showing the previous event contents

            Event event = mSearchController.getEvent(pos);
            try {
                // determine the channel and assign it to the current one
                mCurrentChannel = EPGData.getInstance().getChannel((int) event.getChannelId());

                mProgramView.setData(event, mCurrentChannel);
                mViewSwitcher.showNextView();
                CommandHelper.dispatchGetEventDetailsCommand(event.getEventId(), mGetEventDetailsHandler);
                // Pushed after the view is shown so the back button resets the program view.
                mResetables.push(mProgramView); // reset the program view when hitting the back button
                FlurryAgent.onEvent("Search: Synopsis");
            } catch (EPGData.NoDataException e) {
                // The one-argument reload passes no handler; the detail view stays cleared and is
                // not shown.
                EPGController.getInstance().reloadMissingEpg(this);
            }
        }
    }


    @Override
    public void onProgramListScrolledToEnd() {
        mSearchController.loadAdditionalPrograms(0);
    }

    @Override
    public void onUserCanceledRequest(Command<?> cmd) {
        super.onUserCanceledRequest(cmd);
        // remove the progress
        mProgramListView.setProgressVisible(false);
    }

    private boolean needActivitySwitch(Configuration conf) {
        // True only when a hardware keyboard is exposed and tablet mode is off.
        return conf.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
                && !EPGController.getInstance().inTabletMode();
    }

    private void startLandscapeEnabledActivity() {
        Intent landscapeIntent = new Intent(this, SearchActivity.class);
        // The new instance carries the flag set to true, so it never launches another instance
        // itself, which prevents a chain of instances.
        landscapeIntent.putExtra(SearchActivity.IGNORE_CONF_CHANGES, true);
        startActivity(landscapeIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mIgnoreConfChanges) {
            if (needActivitySwitch(newConfig)) {
                startLandscapeEnabledActivity();
            }
        }
    }


    @Override
    public void onEpgReloaded() {
        // Rebuilds the predefined list; if the data is still missing, setupList requests another
        // reload with this activity as handler.
        setupList();
    }
}
