/*
 * Shows loading progress while the guide loads at startup, then opens the main screen. It listens
 * for progress messages and puts each one in a text view. When loading is done it picks
 * TabMainActivity in tablet mode, otherwise MainActivity, and finishes itself. It also puts itself
 * on an error-handling stack and takes itself off exactly once.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGProgressListener;
import com.garvotro.epg.R;
import com.garvotro.epg.utils.EPGErrorUtil;

public class SplashActivity extends Activity implements EPGProgressListener {
    private ProgressBar mProgressBar;
    private TextView mLoadingInfo;
    /**
     * Guards the single pop from the error-handling stack. onProgressDone sets it before
     * finishing, so the onDestroy that follows skips a second pop.
     */
    private volatile boolean mErrorHandlingPopped;
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mProgressBar = (ProgressBar) findViewById(R.id.splash_progress);
        mLoadingInfo = (TextView) findViewById(R.id.splash_loading_info);
        mProgressBar.setIndeterminate(true);
        
        // register the splash screen for error handling now
        EPGErrorUtil.registerForErrorHandling(this);
        EPGController.getInstance().getEventHandler().registerProgressListener(this);
        EPGController.getInstance().registerReceivingActivity(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EPGController.getInstance().getEventHandler().removeProgressListener(this);
        if (!mErrorHandlingPopped) {
            mErrorHandlingPopped = true;
            EPGErrorUtil.popFromErrorHandlingStack();
        }
    }
    
    @Override
    public void onProgressUpdate(final int resId) {
        // The progress callback may arrive off the UI thread, so the text update is posted through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingInfo.setText(resId);
            }
        });
    }
    
    @Override
    public void onProgressDone() {
        final Intent intent;
        if (EPGController.getInstance().inTabletMode()) {
            intent = new Intent(this, TabMainActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // The flag is set before popping, so the onDestroy triggered by finish() sees it and does
        // not pop a second time.
        mErrorHandlingPopped = true;
        EPGErrorUtil.popFromErrorHandlingStack();
        startActivity(intent);
        finish();
    }
}
