/*
 * Shows one synopsis sub-screen full-screen, chosen by a ContentType intent extra. In onCreate,
 * setUpUi either adds a SynopsisMoreInfoFragment or creates an EventListFragment of the matching
 * display type and joins it to a new SynopsisPresenter. onResume starts the Adobe lifecycle and
 * logs a screen view for the type, and onPause and onDestroy undo the lifecycle and detach the
 * presenter. After an outage screen, retryAction runs setUpUi again with the same extras.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;

/**
 * The outage fragment listener interfaces are what let retryAction be invoked to rebuild this
 * screen.
 */
public class SynopsisOverlayActivity extends BaseFragmentActivity implements PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    /**
     * Created only for the list content types; it stays null for MORE_INFO and for types with no
     * branch.
     */
    private SynopsisContract.Presenter presenter;
    /**
     * The list fragment currently added, kept so that a retry can remove it.
     */
    private EventListFragment mFragment;
    private ContentType mContentType;
    /**
     * Intent extra key holding the ContentType value.
     */
    public static final String EXTRA_CONTENT_TYPE = "extraContentType";

    /**
     * NEWS, RELATED_LINKS and APPS_AND_DOWNLOADS have no branch in setUpUi or onResume, so those
     * types add no fragment and log nothing.
     */
    public enum ContentType {
        MORE_INFO,
        MORE_TIMES,
        NEWS,
        RELATED_LINKS,
        APPS_AND_DOWNLOADS,
        MORE_LIKE_THIS, // AKA 'You may also like'
        OTHER_EPISODES
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mContentType = (ContentType) getIntent().getSerializableExtra(EXTRA_CONTENT_TYPE);
        }

        // The whole extras bundle is passed on, so a list fragment receives every extra and not
        // only the content type.
        setUpUi(getIntent().getExtras());
    }

    @Override
    public void onPause() {
        // The lifecycle pause is reported before super.onPause, while the activity is still in the
        // foreground.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // any other initialisations here (i.e.: Adobe)
        MobileCore.setApplication(getApplication());
        // Registers the application with the Adobe SDK before starting the lifecycle, with no
        // extra context data.
        MobileCore.lifecycleStart(null);

        // analytics failures, including a missing content type, are ignored
        try {
            // Maps each content type to its analytics screen name, where MORE_LIKE_THIS is logged
            // as "YAML".
            switch (mContentType) {
                case MORE_TIMES:
                    AnalyticsUtil.analytics(false, "Guide - Synopsis - More Times view", null);
                    break;
                case OTHER_EPISODES:
                    AnalyticsUtil.analytics(false, "Guide - Synopsis - More Episodes view", null);
                    break;
                case MORE_LIKE_THIS:
                    AnalyticsUtil.analytics(false, "Guide - Synopsis - YAML view", null);
                    break;
                case MORE_INFO:
                    AnalyticsUtil.analytics(false, "Guide - Synopsis - More info view", null);
                    break;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroy() {
        // Detaching lets the presenter release the fragment before the activity goes.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    private void setUpUi(Bundle bundle) {
        switch (mContentType) {
            case MORE_INFO:
                // The true flag hides the fragment's own title, since the action bar shows it; the
                // null detail makes the fragment show a blank event.
                SynopsisMoreInfoFragment synopsisMoreInfoFragment = SynopsisMoreInfoFragment.newInstance(true, null);
                setupActionBar(getResources().getString(R.string.synopsis_more_info));
                FragmentTransaction infoTransaction = getSupportFragmentManager().beginTransaction();
                infoTransaction.add(R.id.layoutFrame, synopsisMoreInfoFragment);
                infoTransaction.commit();
                break;
            case MORE_TIMES:
                mFragment = EventListFragment.newInstance(true, EventListFragment.DisplayType.OTHER_TIMES, bundle);
                setupActionBar(getResources().getString(R.string.synopsis_more_times));
                break;
            case MORE_LIKE_THIS:
                mFragment = EventListFragment.newInstance(true, EventListFragment.DisplayType.MORE_LIKE_THIS, bundle);
                setupActionBar(getResources().getString(R.string.you_may_also_like));
                break;
            case OTHER_EPISODES:
                mFragment = EventListFragment.newInstance(true, EventListFragment.DisplayType.OTHER_EPISODES, bundle);
                setupActionBar(getResources().getString(R.string.other_episodes));
                break;
        }

        // Only the list types reach this branch, so the info screen gets no presenter.
        if (mFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.layoutFrame, mFragment);
            transaction.commit();

            //What if this is null within the above place holders for Epg Fragments
            initPresenter();
            // The presenter and the fragment are linked in both directions, and the fragment
            // receives the presenter after the commit has been scheduled.
            presenter.onAttach(mFragment);
            mFragment.setPresenter(presenter);
        }
    }

    private void initPresenter() {
        EPGAPIService apiService = Inject.getEPGAPIService();
        ContentDiscoveryAPIService contentDiscoveryAPI = Inject.getContentDiscoveryAPI();
        // An earlier presenter, left over from a previous setUpUi during a retry, is detached
        // before it is replaced.
        if (presenter != null) {
            presenter.onDetach();
        }
        presenter = new SynopsisPresenter<>(mFragment, apiService, contentDiscoveryAPI);
        presenter.onAttach(mFragment);
        // The same presenter is also stored in the base activity's mPresenter field as a
        // BasePresenter.
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_001;
    }

    @Override
    public void retryAction() {
        // Rebuilds the screen with the intent extras, replacing any earlier list fragment.
        removeOutageFragment(fragmentTag);
        if (mFragment != null) {
            // The old list fragment is removed so that setUpUi does not add a second one to
            // layoutFrame.
            getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
        }
        // The screen is rebuilt from the original intent extras, so the content type and bundle
        // stay the same as at first launch.
        setUpUi(getIntent().getExtras());
    }
}
