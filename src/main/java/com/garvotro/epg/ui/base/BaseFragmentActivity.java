/*
 * Base activity that ties a presenter and the event bus to the activity lifecycle, and reacts to
 * presenter error callbacks by swapping outage screens into layoutFrame. In onResume it makes sure
 * the controller exists, registers with EPGEventBus and calls subscribe on mPresenter. onPause
 * reverses the last two steps, and onDestroy unbinds views and detaches the presenter. Service
 * errors and outages replace the layoutFrame content with a tagged fragment, and the tag is kept
 * in fragmentTag for removeOutageFragment. Static helpers place overlay views in a frame and keep
 * them stacked by a z-order tag.
 */
package com.garvotro.epg.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.Unbinder;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class BaseFragmentActivity extends BaseAppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Sorts views by ascending R.id.tag_z_order value. The tags are unboxed, so only views with a
     * non-null Integer tag may be compared, which reorderChildrenByZOrderTag ensures by skipping
     * untagged children.
     */
    private static Comparator<View> mLayoutZOrderComparator = new Comparator<View>() {
        @Override
        public int compare(View lhs, View rhs) {
            Integer zOrder1 = (Integer) lhs.getTag(R.id.tag_z_order);
            Integer zOrder2 = (Integer) rhs.getTag(R.id.tag_z_order);
            if (zOrder1 > zOrder2) {
                return 1;
            } else if (zOrder1 < zOrder2) {
                return -1;
            }
            return 0;
        }
    };

    protected BasePresenter mPresenter;
    protected Unbinder unbinder;
    /**
     * Set only after super.onDestroy returns. mStarted is true from onStart until onStop.
     */
    protected boolean mDestroyed = false;
    protected boolean mStarted = false;

    protected boolean mHideCustomActionBar = true;

    protected Fragment outage = null;
    /**
     * Tag of the outage fragment last requested by showServiceUnavailable or showServiceError. It
     * is set even when layoutFrame is absent and nothing was added.
     */
    protected String fragmentTag = null;


    /**
     * Adds aView to layoutWindowOverlay, or to sliderHolder when the first is absent, tags it with
     * ZOrder and restacks the frame. Returns false without adding when neither frame exists. A
     * null ZOrder leaves the view untagged, so it is left out of the reordering and stays where it
     * was appended.
     */
    public static boolean addToPopoverFrame(Activity eAct,
                                            View aView, FrameLayout.LayoutParams aParams, Integer ZOrder) {
        FrameLayout fFrame = (FrameLayout) eAct.getWindow().findViewById(R.id.layoutWindowOverlay);
        if(fFrame == null) fFrame = (FrameLayout) eAct.getWindow().findViewById(R.id.sliderHolder);
        if (fFrame != null) {
            aView.setTag(R.id.tag_z_order, ZOrder);
            fFrame.addView(aView, aParams);
            BaseFragmentActivity.reorderChildrenByZOrderTag(fFrame);
            return true;
        }
        return false;
    }

    /**
     * Static entry point to the private dialog method, so code holding an activity reference can
     * show it. The message becomes the dialog title and errorBody its text.
     */
    public static void showGeoBlockDialogFor(BaseFragmentActivity eConfigActivity, String message, String errorBody) {
        eConfigActivity.showGeoBlockDialog(message,errorBody);
    }

    /**
     * Looks in layoutWindowOverlay, falling back to sliderHolder, and returns false when neither
     * frame exists.
     */
    public static boolean removeFromPopoverFrame(Activity eAct, View aView) {
        FrameLayout fFrame = eAct.getWindow().findViewById(R.id.layoutWindowOverlay);
        if(fFrame == null) fFrame = eAct.getWindow().findViewById(R.id.sliderHolder);
        if (fFrame != null) {
            fFrame.removeView(aView);
            return true;
        }
        return false;
    }

    /**
     * Only children carrying a z-order tag are moved, and untagged children keep their positions.
     * The tagged ones are removed and re-added in sorted order, which puts them after all untagged
     * children. Since FrameLayout draws later children on top, higher values end up above.
     * Example: children [A untagged, B z=3, C z=1] become [A, C, B].
     */
    public static void reorderChildrenByZOrderTag(FrameLayout eFrame) {

        ArrayList<View> fChildren = new ArrayList<>();
        for (int i=0; i< eFrame.getChildCount(); i++) {
            View fChild = eFrame.getChildAt(i);
            if (fChild.getTag(R.id.tag_z_order) != null) {
                fChildren.add(fChild);
            }
        }

        // With zero or one tagged child there is nothing to sort, so the frame is left untouched.
        if (fChildren.size() > 1) {
            for (View eIt : fChildren) {
                eFrame.removeView(eIt);
            }
            // Collections.sort is stable, so views with equal z-order keep their previous relative
            // order.
            Collections.sort(fChildren, mLayoutZOrderComparator);
            for (View eIt : fChildren) {
                eFrame.addView(eIt, eIt.getLayoutParams());
            }
        }
    }

    /**
     * Returns empty extras instead of the defaults the activity would normally supply. View-model
     * factories therefore receive no application, saved-state or intent arguments through the
     * extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register this activity as a back stack listener
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The listener calls go to the empty onBackStackChanged below, which subclasses override
        // to react to back-stack changes.
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Views are unbound and the presenter detached before super.onDestroy runs, so the
        // presenter holds no view reference during and after teardown.
        if (unbinder != null)
            unbinder.unbind();
        if (mPresenter != null)
            mPresenter.onDetach();
        super.onDestroy();
        mDestroyed = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up button closes this activity. The item is still passed to super, and its
            // result is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Event-bus registration and presenter subscriptions exist only while the activity is
        // resumed, and this undoes what onResume set up.
        EPGEventBus.unregister(this);
        if (mPresenter != null)
            mPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The shared controller is initialised if needed before registering and subscribing below,
        // so handlers started there find it in place.
        if (!EPGController.isInstanceInitialized())
            EPGController.initController(getApplicationContext());

        EPGEventBus.register(this);

        if (mPresenter != null)
            mPresenter.subscribe();
    }

    @Override
    public void onStart() {
        // The flag is set before super.onStart, so it is already true while the start callbacks
        // run. The application validity check then runs on every start.
        mStarted = true;
        super.onStart();
        EPGApplication.checkApplicationValid(this);
    }

    @Override
    public void onStop() {
        mStarted = false;
        super.onStop();
    }

    @Override
    public void removeOutageFragment(String TAG) {
        // A null or empty tag, or a tag with no matching fragment, does nothing. The plain commit
        // requires that the activity state has not been saved yet, unlike the commit in the show
        // methods below.
        if (!TextUtils.isEmpty(TAG)) {
            Fragment outageFragment = getSupportFragmentManager().findFragmentByTag(TAG);
            if(null!=outageFragment){
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                backStackRecord.remove(outageFragment);
                backStackRecord.commit();
            }

        }
    }

    //MVPView implementation
    @Override
    public void hideLoadingIndicator() {

    }

    @Override
    public void showLoadingIndicator() {

    }

    @Override
    public void showServiceUnavailable(OutageBody model) {
        // The tag is recorded first, so it is set even when this layout has no layoutFrame.
        fragmentTag = PlannedOutageFragment.FRAGMENT_TAG;
        Fragment frag = PlannedOutageFragment.newInstance(model);
        if(findViewById(R.id.layoutFrame)!=null) {
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.layoutFrame, frag, PlannedOutageFragment.FRAGMENT_TAG);
            // commitAllowingStateLoss lets the outage screen appear even after
            // onSaveInstanceState, when a plain commit would throw. The replacement may then be
            // lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        Intent i = new Intent(BaseFragmentActivity.this, StepUpAuthActivity.class);
        // Passes index 0, unlike the session-expiry path below. The result returns to
        // onActivityResult with the caller's requestCode.
        i.putExtra("index", 0);
        startActivityForResult(i, requestCode);
    }


    @Override
    public void showServiceError(ErrorType errorType) {
        fragmentTag = UnplannedOutageFragment.FRAGMENT_TAG;
        String description = "";
        // Only the no-internet case gets a description, and every other error type passes an empty
        // string.
        if(errorType==ErrorType.NO_INTERNET_CONNECTION)
            description = getResources().getString(R.string.error_connection_description);
        Fragment frag = UnplannedOutageFragment.newInstance(errorType, description);

        if(findViewById(R.id.layoutFrame)!=null) {
            final FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.layoutFrame, frag, UnplannedOutageFragment.FRAGMENT_TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        Intent i = new Intent(this, StepUpAuthActivity.class);
        // Sends the session-expired index under the fixed request code 8001, which result handlers
        // have to match.
        i.putExtra("index", StepUpAuthActivity.USER_SESSION_EXPIRED);
        startActivityForResult(i, 8001);
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        // Lost connectivity is shown as the unplanned outage screen with the connection
        // description.
        showServiceError(ErrorType.NO_INTERNET_CONNECTION);
    }

    @Override
    public void showGeoBlockErrorMessage() {
        // Posted to the UI thread because the callback may arrive from a background thread.
        // runOnUiThread runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGeoBlockDialogFor(BaseFragmentActivity.this, getString(R.string.app_name),getString(R.string.geo_blocked));
            }
        });
    }

    private void showGeoBlockDialog(String title, String description) {
        EPGAlertDialog eAlert =  new EPGAlertDialog(this, title, description);
        // The dialog ignores back presses and outside touches, so it closes only through its
        // button or a programmatic dismiss. Any dismissal finishes this activity.
        eAlert.setCancelable(false);
        eAlert.setCanceledOnTouchOutside(false);
        eAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            BaseFragmentActivity.this.finish();
                                        }
                                    }
        );
        eAlert.setButton(0, R.string.ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout and cache clearing run before the toast and before the restart is
                        // requested.
                        Utility.logOutAndClearCacheData(BaseFragmentActivity.this);
                        Toast.makeText(getApplicationContext(),R.string.logging_out,Toast.LENGTH_SHORT).show();
                        EPGApplication.restartApplication(BaseFragmentActivity.this);
                    }
                });
        eAlert.show();
    }

}
