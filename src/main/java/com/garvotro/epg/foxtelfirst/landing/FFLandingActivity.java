/*
 * Hosts the rewards landing screen: with a logged-in user, or once the login activity reports
 * success, it fills fragment_container with either an in-collection message or the landing
 * fragment, chosen by the KEY_IN_COLLECTION extra. The activity and the landing fragment share one
 * FFLandingPresenter. initPresenter creates it, attaches it to the activity and stores it in the
 * inherited mPresenter, and loadLandingFragment then attaches it to the fragment and hands it
 * over. The fragment forwards its loading, error, outage and step-up calls back here. The
 * presenter is detached in onDestroy.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Keys;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfoBody;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.Utility;

public class FFLandingActivity extends BaseAPIAppCompatActivity implements
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Created by initPresenter the first time the landing fragment is loaded; it stays null on the
     * in-collection path.
     */
    private FFLandingPresenter presenter;
    /**
     * Kept across setUpUi calls, so a retry or a second login result puts the same fragment
     * instance, with its loaded page data, back into the container.
     */
    private FFLandingFragment fragment;
    @BindView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.fragment_container)
    FrameLayout mContainerLayout;

    /**
     * False when the intent has no extras or lacks the key, so only an explicit true selects the
     * in-collection screen.
     */
    private boolean isInCollection() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getBoolean(Keys.KEY_IN_COLLECTION, false);
        }
        return false;
    }

    /**
     * The header falls back to the rewards hub title and the description to an empty string when
     * the stored info lacks them. With no info body in the data store, nothing is committed and no
     * presenter is wired.
     */
    private void loadInCollectionFragment() {
        GarvotroFirstInfoBody mGarvotroFirstInfoBody = GarvotroFirstDataStore.getInstance().getGarvotroFirstInfoDTO();
        if (mGarvotroFirstInfoBody != null) {
            String mHeader = (mGarvotroFirstInfoBody.getInCollectionTitle() != null) ?
                    mGarvotroFirstInfoBody.getInCollectionTitle() : getResources().getString(R.string.title_reward_hub);
            String mDescription = (mGarvotroFirstInfoBody.getInCollectionDesc() != null) ?
                    mGarvotroFirstInfoBody.getInCollectionDesc() : "";
            FFInCollectionFragment mFragment = FFInCollectionFragment.newInstance(mHeader, mDescription);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, mFragment, null);
            fragmentTransaction.commit();
        }
    }

    /**
     * The presenter is linked both ways right after the commit. Because commit only schedules the
     * transaction, the fragment already has its presenter when it reaches onResume, where it
     * requests the page details.
     */
    private void loadLandingFragment() {
        if (fragment == null) {
            fragment = FFLandingFragment.newInstance();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
        if (presenter == null) {
            initPresenter();
        }
        presenter.onAttach(fragment);
        fragment.setPresenter(presenter);
    }

    private void setUpUi() {
        if (isInCollection()) {
            loadInCollectionFragment();
        } else {
            loadLandingFragment();
        }
    }

    /**
     * Clears any existing task and starts this activity as the root of a new one, without
     * animation. The extras are copied in as given, so a caller wanting the in-collection screen
     * puts KEY_IN_COLLECTION set to true in them.
     */
    public static void startActivity(Context context, Bundle extras) {
        Intent startActIntent = new Intent(context, FFLandingActivity.class);
        startActIntent.putExtras(extras);
        startActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(startActIntent);
    }

    /**
     * Returns empty extras instead of the default ones, so view models created through this
     * activity receive none of the default values, such as the intent arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ff_join;
    }

    @Override
    public String getTabSelectionIndex() {
        return "Garvotro\nRewards";
    }

    /**
     * Does nothing if the view is unbound or already hidden, so repeated calls are harmless.
     */
    @Override
    public void hideLoadingIndicator() {
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * loadLandingFragment then attaches the same presenter to the fragment, so the presenter is
     * attached first to the activity and then to the fragment.
     */
    @Override
    public void initPresenter() {
        presenter = new FFLandingPresenter<>();
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks run in order, so a login success result rebuilds the UI even for the login
        // request. Any other result for the login request leaves the screen through onBackPressed.
        if (requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE && resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            setUpUi();
        } else if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS) {
            setUpUi();
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getString(R.string.title_reward_hub));
        // Without a logged-in user, the UI is built only once the login activity returns for
        // the login request.
        if (Utility.isUserLoggedIn(this)) {
            setUpUi();
        } else {
            startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Home first pops a terms or privacy fragment that the landing fragment pushed onto this back
     * stack, and only leaves the activity when the stack is empty.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                // pop the top back stack entry
                fm.popBackStack();
            } else {
                navigateUp();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with onResume, so each Adobe lifecycle session started on resume is paused when the
     * screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is registered again before each lifecycleStart call.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    /**
     * Removes the outage fragment named by the inherited fragmentTag and rebuilds the screen, then
     * asks the landing fragment to retry. That retry resends the join request only if the fragment
     * already holds page data.
     */
    @Override
    public void retryAction() {
        removeOutageFragment(fragmentTag);
        setUpUi();
        fragment.retryAction();
    }

    @Override
    public void showLoadingIndicator() {
        // bringToFront makes the overlay draw above the fragment container's content.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.GONE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

}
