/*
 * Gives fragments a tracking screen name, event bus registration while resumed and release of a
 * Butter Knife binding on destroy. The MVP view error and login methods all forward to the hosting
 * activity, cast to BaseFragmentActivity. When the fragment has no activity, getActivity() is null
 * and each forward does nothing. The loading indicator methods are empty here.
 */
package com.garvotro.epg.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.Unbinder;

import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.utils.ErrorType;

public class BaseFragment extends Fragment implements MenuPopoverFragment, MVPView {

    private String mFragmentName;

    protected Unbinder unbinder;

    /**
     * True from onStart until onStop.
     */
    private boolean mStarted = false;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Returns the screen name used for tracking.
     *
     * @return the tracking screen name.
     */
    public String getFragmentName() {
        return mFragmentName;
    }

    /**
     * Sets the screen name used for tracking.
     *
     * @param screenName the tracking screen name.
     */
    @Override
    public void setFragmentName(String screenName) {
        mFragmentName = screenName;
    }

    /**
     * Returns the {@link BaseFragmentActivity} hosting this {@link Fragment}.
     *
     * @return BaseFragmentActivity if there is one. Null if there isn't.
     */
    public BaseFragmentActivity getBaseFragmentActivity() {
        // getActivity is null when the fragment is not attached; a host of another type makes the
        // cast throw ClassCastException.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        } else {
            return (BaseFragmentActivity) activity;
        }
    }

    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public void hideLoadingIndicator() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the fragment receives bus events only while resumed.
        EPGEventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EPGEventBus.register(this);
    }

    @Override
    public void onStart() {
        // Set before super so the flag is already true while the start callback runs.
        mStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        mStarted = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // unbinder is set only when a subclass binds views; this is the one unbind call here, and
        // a second call on the same binding would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showGeoBlockErrorMessage() {
        // Skipped when detached, so an error reported after the fragment leaves its activity is
        // dropped.
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showServiceError(errorType);
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody mOutageBodyResponse) {
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showServiceUnavailable(mOutageBodyResponse);
        }
    }

    @Override
    public void showStepUpAuthentication(int stepUpRequestCode) {
        // The request code is passed through unchanged to the activity's step-up flow.
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).showStepUpAuthentication(stepUpRequestCode);
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        // Like the other forwards, this does nothing if the fragment has no activity.
        if (getActivity() != null) {
            ((BaseFragmentActivity) getActivity()).sessionTokenExpiredRequestLogin();
        }
    }
}
