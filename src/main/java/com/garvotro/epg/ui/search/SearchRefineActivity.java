/*
 * Hosts an OptionsFragment over the advanced search options from EPGRuntimeConfig, and tells the
 * caller whether those options changed. Leaving from the top level (empty back stack) sets
 * RESULT_OK, with EXTRA_OPTIONS_UPDATED holding the root node's updated flag, and then resets that
 * flag. The clear menu item is visible only at the top level. Choosing it resets the root node,
 * marks it updated, refreshes the list and goes back.
 */
package com.garvotro.epg.ui.search;

import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.garvotro.epg.R;
import com.garvotro.epg.di.EPGRuntimeConfig;
import com.garvotro.epg.model.options.OptionsListNode;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

/**
 * Allows editing Advanced Search options.
 */
public class SearchRefineActivity extends BaseFragmentActivity {

    /**
     * A boolean extra in the result intent, taken from the root node's updated flag.
     */
    public static final String EXTRA_OPTIONS_UPDATED = "extraOptionsUpdated";

    private Menu mClearMenu;
    private OptionsFragment mSearchRefineFragment;

    /**
     * Only sets the result. Finishing is left to the back handling that follows.
     */
    private void onBeforeFinished(final boolean updated) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_OPTIONS_UPDATED, updated);
        setResult(RESULT_OK, data);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_refine;
    }

    @Override
    public void onBackPressed() {

        final FragmentManager fm = getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        // At the top level, back finishes the activity, so the result must be set here. With back
        // stack entries, back only pops an entry, and no result is set.
        if ( 0 == backStackEntryCount ) {
            final OptionsListNode rootNode = EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources());
            final boolean updated = rootNode.isUpdated();
            onBeforeFinished(updated);
            if ( updated ) {
                // Resetting the flag after reporting means the next visit reports only its own
                // changes.
                rootNode.setUpdated(false);
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager fm = getSupportFragmentManager();
        final int backStackEntryCount = fm.getBackStackEntryCount();
        if ( null != mClearMenu ) {
            // Relies on the clear item being the first item in menu_search_refine.
            mClearMenu.getItem(0).setVisible(0 == backStackEntryCount);
        }
        super.onBackStackChanged();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(getResources().getString(R.string.search_refine));

        final FragmentManager fm = getSupportFragmentManager();
        mSearchRefineFragment = OptionsFragment.newInstance(EPGRuntimeConfig.getInstance().getAdvancedSearchParams(getResources()), true);
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.layoutFrame, mSearchRefineFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search_refine, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch ( item.getItemId() ) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menuClear:
                final OptionsListNode rootNode = mSearchRefineFragment.getListNode();
                // Marking the node updated after the reset makes the following back report a
                // change, even if the options were already at their defaults. Because the clear
                // item is shown only at the top level, that back press finishes the activity.
                rootNode.reset();
                rootNode.setUpdated(true);
                mSearchRefineFragment.refreshList();
                onBackPressed();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Kept so that onBackStackChanged can toggle the clear item later without rebuilding the
        // menu.
        mClearMenu = menu;
        final MenuItem clearItem = menu.findItem(R.id.menuClear);
        if ( null != clearItem ) {
            clearItem.setVisible(0 == getSupportFragmentManager().getBackStackEntryCount());
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // SEARCH   : Screen
        AnalyticsUtil.analytics(false, "Guide - Search - Filter view", null);
    }

}
