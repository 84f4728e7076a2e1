/*
 * List fragment base that implements MVPView by forwarding each error, outage and authentication
 * callback to its host activity, so BaseFragmentActivity shows those screens. Forwarding is
 * skipped while the fragment is detached, and the cast assumes the host is a BaseFragmentActivity.
 * It registers with EPGEventBus only while resumed, unbinds views in onDestroy and stores the name
 * given through MenuPopoverFragment.
 */
package com.garvotro.epg.ui.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.Unbinder;

import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.utils.ErrorType;

public class BaseListFragment extends ListFragment implements MenuPopoverFragment, MVPView {

	private String mFragmentName;
	protected Unbinder unbinder;

	@Override
	public void setFragmentName(String fragmentName) {
		mFragmentName = fragmentName;
	}

	public String getFragmentName() {
		return mFragmentName;
	}

	@Override
	public void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroy();
	}

	/**
	 * Null while detached. A host that is not a BaseFragmentActivity makes the cast throw
	 * ClassCastException.
	 */
	public BaseFragmentActivity getBaseFragmentActivity() {
		FragmentActivity activity = getActivity();
		if(activity==null){
			return null;
		}
		else{
			return (BaseFragmentActivity) activity;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		EPGEventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EPGEventBus.register(this);
	}


	/**
	 * Loading-indicator calls do nothing here.
	 */
	@Override
	public void hideLoadingIndicator() {

	}

	@Override
	public void showLoadingIndicator() {

	}

	@Override
	public void showServiceError(ErrorType errorType) {
		// Skipped when detached, so a callback arriving after the fragment leaves its activity is
		// dropped.
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).showServiceError(errorType);
	}
	@Override
	public void showServiceUnavailable(OutageBody model) {
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).showServiceUnavailable(model);
	}

	@Override
	public void showStepUpAuthentication(int requestCode) {
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).showStepUpAuthentication(requestCode);
	}

	@Override
	public void sessionTokenExpiredRequestLogin()
	{
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).sessionTokenExpiredRequestLogin();
	}

	@Override
	public void showNoNetworkConnectivityMessage() {
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).showNoNetworkConnectivityMessage();
	}

	@Override
	public void showGeoBlockErrorMessage()
	{
		if (getActivity() != null)
			((BaseFragmentActivity) getActivity()).showGeoBlockErrorMessage();
	}
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

}
