/*
 * Hosts one fragment per Mode in the single layoutFrame container, showing the current mode's
 * fragment and hiding the others. Stackable fragments are pushed over them through back-stack
 * entries tagged TAG_FRAGMENT_STACKABLE. changeMode pops those entries and returns to a mode
 * fragment. The state kept in mMode, mStacked and mFragments is changed only inside synchronized
 * methods. Back presses remove stacked fragments one at a time, and the last one is cleared
 * through changeMode. Debug menu items are routed to EPGErrorHandler.
 */
package com.garvotro.epg.ui.main;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGErrorHandler;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.grid.GridViewFragment;
import com.garvotro.epg.utils.FragmentHelper;
import com.zallevo.soap.command.Command;

import java.util.HashMap;
import java.util.Map;

public abstract class MainBaseActivity extends BaseFragmentActivity implements SoapRequester {
    private static final String TAG = "MainBaseActivity";

    protected static final int FRAME_ID = R.id.layoutFrame;

    /**
     * Every stackable transaction uses this name, so changeMode can pop them all and onBackPressed
     * can count them.
     */
    private static final String TAG_FRAGMENT_STACKABLE = "fragmentStackableItem";

    /**
     * Set only after super.onDestroy(); isAlive returns its inverse.
     */
    protected boolean mDestroyed;

    private Mode mMode;

    /**
     * True from the first addStackableFragment until the next changeMode runs.
     */
    private boolean mStacked;
    /**
     * Keeps at most one fragment per mode. Under STACK it stores only the first stacked fragment;
     * later ones are tracked only by the fragment manager's back stack.
     */
    private final Map<Mode, Fragment> mFragments;
    protected EPGData mEpgData;

    protected MainBaseActivity() {
        mMode = null;
        mFragments = new HashMap<>();
        mEpgData = EPGData.getInstance();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.layoutFrame);
    }

    /**
     * Only GRID_VIEW produces a fragment. Any other mode yields null, and changeMode then adds
     * nothing for it.
     */
    private static synchronized Fragment getFragmentInstance(final Mode mode) {
        final Fragment fragment;
        switch (mode) {
            case GRID_VIEW:
                fragment = new GridViewFragment();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    /**
     * On the first push every mode fragment is hidden and the new fragment is recorded as STACK.
     * Later pushes hide only the frame's current fragment. Example: the grid is shown, then A is
     * added, which hides the grid and records A; then B is added, which hides A.
     */
    public synchronized void addStackableFragment(final Fragment fragment) {
        final boolean wasStacked = mStacked;
        mStacked = true;

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction t = fragmentManager.beginTransaction();
        t.add(R.id.layoutFrame, fragment);
        t.addToBackStack(TAG_FRAGMENT_STACKABLE);
        if (!wasStacked) {
            for (Mode modeToHide : mFragments.keySet()) {
                if (modeToHide != Mode.STACK) {
                    t.hide(mFragments.get(modeToHide));
                }
            }
            mFragments.put(Mode.STACK, fragment);
        } else {
            Fragment fragmentToHide = fragmentManager.findFragmentById(R.id.layoutFrame);
            if (fragmentToHide != null) {
                t.hide(fragmentToHide);
            }
        }
        t.commit();
    }

    /**
     * Nothing happens when the requested mode is already current and nothing is stacked. Otherwise
     * the mode fragment is shown, creating it if needed, all other mode fragments are hidden and
     * stacked fragments are dropped, all in one transaction.
     */
    protected synchronized void changeMode(final Mode mode) {
        if (mode == Mode.STACK) {
            throw new IllegalArgumentException("Use addStackableFragment(Fragment) for stackable fragments instead");
        }

        // The mStacked test lets changeMode(mMode) run even when the mode is unchanged;
        // onBackPressed relies on this to leave the stack.
        if ((mMode != mode) || mStacked) {
            mMode = mode;
            mStacked = false;

            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction t = supportFragmentManager.beginTransaction();

            // pop back stack
            FragmentHelper.popBackStack(supportFragmentManager, TAG_FRAGMENT_STACKABLE);

            // show new fragment (creating it if needed)
            final Fragment fragmentToShow;
            final Fragment existingFragment = mFragments.get(mode);
            // A recorded fragment that is no longer added is replaced by a new instance rather
            // than shown.
            if ((existingFragment != null) && existingFragment.isAdded()) {
                fragmentToShow = existingFragment;
                t.show(fragmentToShow);
            } else {
                fragmentToShow = getFragmentInstance(mode);
                if (fragmentToShow != null) {
                    mFragments.put(mode, fragmentToShow);
                    t.add(R.id.layoutFrame, fragmentToShow);
                }
            }

            // hide all other fragments
            for (Mode modeToHide : mFragments.keySet()) {
                if (modeToHide != mode) {
                    t.hide(mFragments.get(modeToHide));
                }
            }

            // and remove stackable fragment
            final Fragment stackableFragment = mFragments.get(Mode.STACK);
            if (stackableFragment != null) {
                t.remove(stackableFragment);
            }
            // Clearing the STACK key makes the next addStackableFragment take the first-push
            // branch again.
            mFragments.remove(Mode.STACK);

            t.commit();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    protected Fragment getFragmentForMode(final Mode mode) {
        final Fragment fragment;
        // While stacked, asking for STACK returns the topmost fragment in the frame, not the first
        // one recorded.
        if ((mode == Mode.STACK) && mStacked) {
            fragment = getCurrentFragment();
        } else {
            fragment = mFragments.get(mode);
        }
        return fragment;
    }

    public Mode getMode() {
        return mMode;
    }

    @Override
    public boolean isAlive() {
        return (!mDestroyed);
    }

    public boolean isStacked() {
        return mStacked;
    }

    /**
     * True only when stacked and the frame's current fragment is an instance of clazz.
     */
    public boolean isStacked(final Class<?> clazz) {
        boolean stacked = false;
        if (mStacked) {
            final Fragment fragment = getCurrentFragment();
            if ((fragment != null) && clazz.isInstance(fragment)) {
                stacked = true;
            }
        }
        return stacked;
    }

    @Override
    public void onBackPressed() {
        // With two or more stackable entries, the default back handling pops one of them. With
        // exactly one left, changeMode(mMode) removes it and resets mStacked. When nothing is
        // stacked, the default behaviour applies.
        if (!mStacked || (FragmentHelper.getBackStackEntryCount(getSupportFragmentManager(), TAG_FRAGMENT_STACKABLE) > 1)) {
            super.onBackPressed();
        } else {
            changeMode(mMode);
        }
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragmentToShow = fragmentManager.findFragmentById(R.id.layoutFrame);
        // After a pop the fragment left in the frame may still be hidden by an earlier push, so it
        // is shown again here.
        if ((fragmentToShow != null) && fragmentToShow.isHidden()) {
            final FragmentTransaction t = fragmentManager.beginTransaction();
            t.show(fragmentToShow);
            t.commit();
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // Debug items are offered to EPGErrorHandler first; only items it does not consume reach
        // the default handling.
        if (EPGErrorHandler.getInstance().onDebugItemSelected(item, this)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        EPGErrorHandler.getInstance().addDebugMenuItems(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        EPGErrorHandler.getInstance().addDebugMenuItems(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (EPGErrorHandler.getInstance().onDebugItemSelected(item, this)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A cancelled request leaves this activity's state unchanged.
     */
    @Override
    public void onUserCanceledRequest(final Command<?> command) {
    }

    /**
     * STACK is used only as a key in mFragments and in getFragmentForMode; changeMode rejects it.
     */
    protected enum Mode {
        GRID_VIEW,
        STACK;
    }
}
