/*
 * Common base for the app's activities, giving each one the shared EPG controller and data
 * singletons and a destroyed flag that other code reads through isAlive. onCreate clears the flag
 * and onDestroy sets it, also clearing mKeepState so a destroyed activity keeps no state. The
 * options menu is extended with the debug items of the error handler, which gets the first chance
 * to handle a selection. DelayTouchAsyncTask works with mIgnoreTouchEvents: subclasses set the
 * flag to block touches and run the task with a delay in milliseconds, after which the flag is
 * cleared on the background thread.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.data.EPGData;

public abstract class BaseActivity extends Activity {

    protected EPGController mEpgController = EPGController.getInstance();

    protected EPGData mEpgData = EPGData.getInstance();

    protected Dialog mDialog;

    /**
     * True once onDestroy has run; isAlive returns its negation.
     */
    protected boolean mDestroyed;

    /**
     * Set by callers through setKeepState; subclasses read it when paused to decide whether to
     * keep their loaded data.
     */
    protected boolean mKeepState;

    protected boolean mIgnoreTouchEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDestroyed = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        mKeepState = false;
    }

    public boolean isAlive() {
        return !mDestroyed;
    }

    public void setKeepState(boolean keepState) {
        this.mKeepState = keepState;
    }

    public EPGController getEpgController() {
        return mEpgController;
    }

    /**
     * Base activities never ignore touches; subclasses override this to report mIgnoreTouchEvents.
     */
    public boolean shouldIgnoreTouchEvent() {
        return false;
    }

    /**
     * Hook for record requests; it does nothing here and subclasses override it.
     */
    public void onRecordRequest(String programId, String programTitle) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        EPGErrorHandler.getInstance().addDebugMenuItems(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The error handler's debug items are checked first; only when it does not consume the
        // item does the normal menu handling run.
        return EPGErrorHandler.getInstance().onDebugItemSelected(item, this)
                || super.onOptionsItemSelected(item);
    }

    protected class DelayTouchAsyncTask extends AsyncTask<Long, Void, Void> {
        @Override
        protected Void doInBackground(Long... params) {
            try {
                // params[0] is the delay in milliseconds; if the sleep is interrupted, the
                // exception is swallowed and the flag is still cleared.
                Thread.sleep(params[0]);
            } catch (Exception e) {
                // do nothing
            }
            mIgnoreTouchEvents = false;
            return null;
        }
    }
}
