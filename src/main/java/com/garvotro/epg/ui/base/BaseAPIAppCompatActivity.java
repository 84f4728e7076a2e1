/*
 * Ties an optional presenter to the activity lifecycle. initPresenter runs right after
 * super.onCreate; the presenter subscribes on resume, unsubscribes on pause and is detached on
 * destroy. If mPresenter stays null, each hook skips it.
 */
package com.garvotro.epg.ui.base;

import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class BaseAPIAppCompatActivity extends BaseAppCompatActivity {

    protected BasePresenter mPresenter;

    public abstract void initPresenter();

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses assign mPresenter here so the later lifecycle hooks can reach it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // The inherited flag is set before the presenter detaches and before super runs.
        mDestroyed = true;
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            // Pairs with subscribe in onResume, so the presenter is subscribed only while the
            // activity is resumed.
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void onStart() {
        // The inherited flag is true from onStart until onStop.
        mStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        mStarted = false;
        super.onStop();
    }

    @Override
    public void showLoadingIndicator() {
        // Does nothing unless a subclass overrides it.
    }

    @Override
    public void hideLoadingIndicator() {
        // Does nothing unless a subclass overrides it.
    }
}
