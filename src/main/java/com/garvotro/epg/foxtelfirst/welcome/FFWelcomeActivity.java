/*
 * Full-screen host for the welcome screen. It binds the loading overlay, hides the action bar and
 * places a new welcome fragment in the container. One presenter, created once, is attached to the
 * activity and then to each new fragment, and the fragment passes loading, error and step-up calls
 * back to this activity. An outage retry and a step-up result both rebuild the fragment through
 * setUpUi.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;

public class FFWelcomeActivity extends BaseAPIAppCompatActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    @BindView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.fragment_container)
    FrameLayout mContainerLayout;

    private FFWelcomePresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_ff_welcome;
    }

    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

    /**
     * Returns empty extras, so view models built through the default factory receive no arguments
     * from this activity.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before setUpUi so that mLayoutLoading is set when the presenter first shows
        // the loading indicator.
        unbinder = ButterKnife.bind(this);
        hideActionBar();
        setUpUi();
    }

    private void setUpUi() {
        // commit() is asynchronous, so setPresenter below still runs before the fragment's
        // onViewCreated uses the presenter.
        FFWelcomeFragment fragment = FFWelcomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // The presenter survives rebuilds: only the first call creates it, and each new fragment
        // is attached to the same instance.
        if (presenter == null) {
            initPresenter();
        }
        presenter.onAttach(fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    public void initPresenter() {
        presenter = new FFWelcomePresenter<>();
        presenter.onAttach(this);
        mPresenter = presenter;
    }


    @Override
    public void showLoadingIndicator() {
        // The visibility checks turn repeated show or hide calls into no-ops. bringToFront keeps
        // the overlay above the fragment container.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.GONE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void retryAction() {
        // Removes the outage fragment named by the base class's fragmentTag before building a
        // fresh welcome fragment.
        removeOutageFragment(fragmentTag);
        setUpUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A step-up result reloads the welcome content. Any other result leaves the screen as it
        // is.
        if (resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            setUpUi();
        }
    }


}
