/*
 * Abstract base activity that either builds the screen inside a shared placeholder frame with a
 * bottom navigation bar and banner, or sets the subclass layout directly, as chosen by
 * useFrameAsWindow and useViewAsLayout. onCreate sets the content. onResume registers local
 * broadcast receivers and redraws the static bottom navigation, and onPause unregisters the
 * receivers, so they are live only while the activity is in the foreground. Every start and finish
 * override follows its super call with a zero-animation pending transition. The view callbacks for
 * outage, geo-block, step-up and session expiry swap fragments into fragment_container or launch
 * auth activities, and helpers cover popover z-ordering, keyboard detection, dialogs and settings
 * shortcuts.
 */
package com.garvotro.epg.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Unbinder;

import com.adobe.marketing.mobile.Identity;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.authentication.StepUpAuthActivity;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.actionbar.BottomNav;
import com.garvotro.epg.ui.customview.banner.BannerHandler;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.FinancialHardshipDialog;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.settings.pushnotification.PushNotificationInboxUpdateListener;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommonFlag;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.rootclass.Root;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must supply getLayout. They may override useFrameAsWindow, useViewAsLayout,
 * getViewLayout, showGlobalToolbar and getTabSelectionIndex to change how onCreate, onResume and
 * setupActionBar behave.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements MVPView,
        PushNotificationInboxUpdateListener {

    /**
     * onCreate reads this extra and keeps it with a trailing newline as parentTab, which onResume
     * passes to BottomNav.getInstance through getTabSelectionIndex.
     */
    public static final String EXTRA_PARENT_TAB_NAME = "extra_parent_tab_name";
    /**
     * Shared request code for both settings screens opened by gotoDeviceRestrictionSettings and
     * gotoDeviceNotificationSettings, so their results cannot be told apart by code.
     */
    public static final int REQUEST_CODE_NOTIFICATIONS_SETTINGS = 34;
    /**
     * Local broadcast action; on receipt, mLoggedInSuccessfulReceiver refreshes the message menu
     * icon while this activity is resumed.
     */
    public static final String LOGGED_IN_SUCCESSFUL_BROADCAST = "logged_in_successful_broadcast";

    protected Unbinder unbinder;
    /**
     * mStarted is true only between onStart and onStop. mDestroyed turns true in onDestroy before
     * the super call and never resets.
     */
    protected boolean mStarted = false, mDestroyed = false;
    protected Fragment outage = null;
    /**
     * Set by showServiceError and showServiceUnavailable to the tag of the outage fragment they
     * place, so a caller can later pass it to removeOutageFragment.
     */
    protected String fragmentTag = null;

    private boolean mIsOpenedFromPnNotification;
    /**
     * Static, so it is shared by all instances: whichever frame-mode activity resumed last owns
     * it. It stays null until such an activity resumes.
     */
    public static BottomNav bottomNav;
    /**
     * Captured in onPrepareOptionsMenu. While null, refreshIMChatIconVisibility does nothing.
     */
    private Menu mMsgMenu;
    /**
     * Assigned in onCreate only in frame mode, and again by
     * attachKeyboardListenerToShowHideBottomStickyNav.
     */
    private ViewGroup rootLayout;
    private ActionBar actionBar;
    /**
     * Null when the launching intent carries no EXTRA_PARENT_TAB_NAME.
     */
    private String parentTab = null;
    /**
     * Read only by onCreateOptionsMenu, so setIsShowMenu must be called before the menu is created
     * to take effect.
     */
    private boolean isShowMenu = true;

    /**
     * Guards against registering keyboardLayoutListener twice, and tells onDestroy whether there
     * is a listener to remove.
     */
    private boolean keyboardListenersAttached = false;

    /**
     * Layout resource inflated by onCreate when useViewAsLayout returns false.
     */
    public abstract int getLayout();

    public static ActionBar actionBarOf(BaseAppCompatActivity baseActivity) {
        return baseActivity.actionBar;
    }

    public static ViewGroup rootLayoutOf(BaseAppCompatActivity baseActivity) {
        return baseActivity.rootLayout;
    }

    /**
     * Infers keyboard visibility from the gap between the root view height and the visible window
     * frame, after removing the system bar heights. Example: root 2400, visible frame 1400, status
     * bar 63, navigation bar 126 gives 2400 - 1589 = 811, so onShowKeyboard(811) runs. A visible
     * frame of 2211 gives 0, so onHideKeyboard runs.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int navigationBarHeight = 0;
            // getIdentifier returns 0 when the platform has no such dimen, which leaves the height
            // at 0.
            int navigationHeightResourceType = getResources().getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android");
            if (navigationHeightResourceType > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(navigationHeightResourceType);
            }
            int statusBarHeight = 0;
            int statusBarHeightInResourceType = getResources().getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android");
            if (statusBarHeightInResourceType > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightInResourceType);
            }
            Rect r = new Rect();
            // The visible display frame excludes areas covered by system windows such as the soft
            // keyboard, so its height shrinks when the keyboard opens.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = rootLayoutOf(BaseAppCompatActivity.this).getRootView().getHeight();
            int keypadHeight = screenHeight - (r.height() + statusBarHeight + navigationBarHeight);
            // Zero and negative gaps both count as hidden, so rounding or bar size differences
            // that make the sum exceed the root height do not trigger the shown state.
            if (keypadHeight <= 0) {
                // keyboard is hidden
                onHideKeyboard();
            } else {
                // keyboard is displayed
                onShowKeyboard(keypadHeight);
            }
        }
    };

    /**
     * Returns null until some frame-mode activity has resumed.
     */
    public static BottomNav getBottomNav() {
        return bottomNav;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rooted device: warn and close the activity
        Root rootClass = new Root();
        // The check runs only when the Root.ROOT_ENABLE flag is on. The rest of onCreate still
        // builds the layout, and the activity closes only once the dialog is dismissed or OK is
        // tapped.
        if (Root.ROOT_ENABLE && rootClass.isDeviceRooted()) {
            // If building or showing the dialog throws, the exception is dropped and the activity
            // continues normally.
            try {
                EPGAlertDialog dialog = new EPGAlertDialog(this, getString(R.string.root_error_title), getString(R.string.root_error_msg));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Finishing on dismiss means every path that closes the dialog also closes
                        // the activity.
                        BaseAppCompatActivity.this.finish();
                    }
                });
                dialog.setButton(0, R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        BaseAppCompatActivity.this.finish();
                    }
                });
                dialog.show();
            } catch (Exception e) {
            }
        }

        if (getIntent().getStringExtra(EXTRA_PARENT_TAB_NAME) != null) {
            // Example: an extra of "Home" is stored as "Home\n".
            parentTab = getIntent().getStringExtra(EXTRA_PARENT_TAB_NAME) + "\n";
        }

        // Frame mode: the placeholder layout supplies rootLayout and main_content, and the
        // subclass content is added as a child of main_content rather than becoming the window
        // content itself.
        if (useFrameAsWindow()) {
            setContentView(R.layout.placeholder);
            rootLayout = findViewById(R.id.rootLayout);

            FrameLayout frame = findViewById(R.id.main_content);

            // If it is using a custom layout view as activity's layout, inflate
            // it as the content of the activity rooting from a FrameLayout, otherwise
            // load the layout resource id

            View contentView = useViewAsLayout() ? getViewLayout() : LayoutInflater.from(this).inflate(getLayout(), null);

            frame.addView(contentView);
        } else {
            if (useViewAsLayout()) {
                setContentView(getViewLayout());
            } else {
                setContentView(getLayout());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Secondary users get neither the eligibility receiver nor the in-app notification
        // receiver. The login receiver below is registered for everyone.
        if (!Utility.isSecondaryUser(this)) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mGarvotroFirstEligibilityStatusReceiver,
                    new IntentFilter(GarvotroFirstConstants.BroadcastReceiverAction.GARVOTRO_FIRST_ELIGIBILITY_STATUS_ACTION));

            LocalBroadcastManager.getInstance(this).registerReceiver(mInAppNotificationReceiver,
                    new IntentFilter(GarvotroFirstConstants.BroadcastReceiverAction.INAPP_NOTIFICATION_ACTION));
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mLoggedInSuccessfulReceiver, new IntentFilter(LOGGED_IN_SUCCESSFUL_BROADCAST));

        if (useFrameAsWindow()) {
            // Replaces the shared static bottomNav on every resume, so it always follows the
            // foreground frame-mode activity, with the tab taken from getTabSelectionIndex.
            bottomNav = BottomNav.getInstance(this, getTabSelectionIndex());
            bottomNav.draw();
            BannerHandler.hook(this);
        }
        // Covers login-state changes that happened while this activity was paused and its receiver
        // was unregistered.
        refreshIMChatIconVisibility();
    }

    /**
     * Returns the parent tab name with its trailing newline, or null.
     */
    public String getTabSelectionIndex() {
        return parentTab;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Both transition helpers pass 0, 0, which removes the enter and exit animations for the
     * activity change just requested.
     */
    private void transitionIn() {
        overridePendingTransition(0, 0);
    }

    private void transitionOut() {
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        // All three receivers are unregistered here, including the two that onResume skips
        // registering for secondary users.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGarvotroFirstEligibilityStatusReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInAppNotificationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoggedInSuccessfulReceiver);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands BottomNav a weak reference after any activity result, so BottomNav can reach this
        // activity without keeping it from being collected.
        BottomNav.setActivityWeakReference(new WeakReference<>(BaseAppCompatActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionOut();
        // Clears MFASingleton.mFADown after the back navigation has been handled.
        MFASingleton.mFADown = false;
    }

    /**
     * It provides the appropriated view layout.
     *
     * @return the layout view to be used in this activity
     */
    public View getViewLayout() {
        return rootLayout;
    }

    /**
     * It provides the boolean value to indicate if it is using a view as layout
     * for this activity.
     *
     * @return true if is it using a view instance as layout, false is it is using
     * a layout resource id.
     */
    public boolean useViewAsLayout() {
        return false;
    }

    /**
     * It provides the boolean value to indicate if it is using this layout as its
     * activity's window.
     * Otherwise it is using this layout as its content.
     *
     * @return true if it is using this layout as its activity's window. Otherwise
     * false will be returned and using this layout as its content instead.
     */
    public boolean useFrameAsWindow() {
        return true;
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent,
                                             int requestCode) {
        // Each start override calls super first, so the zero-animation override applies to the
        // activity just launched.
        super.startActivityFromFragment(fragment, intent, requestCode);
        transitionIn();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        transitionIn();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                          Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        transitionIn();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        transitionIn();
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
        transitionIn();
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
        transitionIn();
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
        transitionIn();
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode,
                                       Bundle options) {
        super.startActivityFromChild(child, intent, requestCode, options);
        transitionIn();
    }

    @Override
    public void finish() {
        // Each finish override calls transitionOut after super, which suppresses the exit
        // animation.
        super.finish();
        transitionOut();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        transitionOut();
    }

    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
        transitionOut();
    }

    @Override
    public void finishAffinity() {
        super.finishAffinity();
        transitionOut();
    }

    @Override
    public void finishFromChild(Activity child) {
        super.finishFromChild(child);
        transitionOut();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any exception thrown by the framework save is caught and dropped, so outState may be
        // incomplete in that case.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        // Views are unbound and the flag is set before the framework teardown. The keyboard
        // listener is removed afterwards, only if it was ever attached.
        if (unbinder != null) unbinder.unbind();
        mDestroyed = true;
        super.onDestroy();
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Relies on the static bottomNav, which belongs to the last resumed frame-mode activity. The
     * banner window is found by its view tag under rootLayout.
     */
    public void onShowKeyboard(int keyboardHeight) {
        bottomNav.setVisibility(View.GONE);

        // hide the banner window
        View rootLayout = findViewById(R.id.rootLayout);
        if (null != rootLayout) {
            View bannerWindow = rootLayout.findViewWithTag("com.garvotro.epg.ui.customview.banner");
            if (null != bannerWindow) {
                bannerWindow.setVisibility(View.GONE);
            }
        }
    }

    public void onHideKeyboard() {
        bottomNav.setVisibility(View.VISIBLE);

        // show the banner window.
        View rootLayout = findViewById(R.id.rootLayout);
        // The banner comes back only when BannerHandler reports it as displayed, so a banner not
        // in the displayed state stays hidden after the keyboard closes.
        if (null != rootLayout && BannerHandler.getDisplayState()) {
            View bannerWindow = rootLayout.findViewWithTag("com.garvotro.epg.ui.customview.banner");
            if (null != bannerWindow) {
                bannerWindow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs a view with id rootLayout in the current content. Calls after the first do nothing.
     */
    public void attachKeyboardListenerToShowHideBottomStickyNav() {

        if (keyboardListenersAttached) {
            return;
        }

        rootLayout = findViewById(R.id.rootLayout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    /**
     * Default is true. Subclasses override it to report whether the notification icon should
     * appear.
     */
    public boolean getIsShowNotificationIcon() {
        return true;
    }

    @Override
    public void onStart() {
        mStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        mStarted = false;
        super.onStop();
    }

    /**
     * Read by setupActionBar. Returning false hides toolbar_global and leaves the support action
     * bar to whatever the theme provides.
     */
    public boolean showGlobalToolbar() {
        return true;
    }

    /**
     * Needs textview_toolbar_title in the layout whenever a support action bar exists, because the
     * title is written there instead of into the bar.
     */
    public void setupActionBar(String title) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_global);

        if (toolbar != null) {
            if (showGlobalToolbar()) {
                toolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbar);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }

        actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title view shows the title; the bar's own title (the app's label) would be drawn
            // under it.
            actionBar.setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.textview_toolbar_title)).setText(title);
            // The up arrow is shown unless the activity was launched with
            // FLAG_ACTIVITY_CLEAR_TASK.
            getSupportActionBar().setDisplayHomeAsUpEnabled(shouldShowUpNavigation());
        }
    }

    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public boolean shouldShowUpNavigation() {
        // Returns false when there is no intent or when its flags include
        // FLAG_ACTIVITY_CLEAR_TASK, and true otherwise.
        return (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0x0);
    }

    public void navigateUp() {
        // The parent comes from the manifest parent-activity declaration. With none, the method
        // does nothing and this activity stays open.
        Intent navIntent = NavUtils.getParentActivityIntent(this);
        if (null != navIntent) {
            // REORDER_TO_FRONT brings an existing parent instance forward instead of creating a
            // new one.
            navIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(navIntent);
            finish();
        }
    }

    public void openUrlInExternalBrowser(String url) {
        Uri uri = Uri.parse(url);
        try {
            // If no app can handle the URI, the ActivityNotFoundException is caught and nothing is
            // shown.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ex) {
            //do nothing
        }
    }

    /**
     * titleTextId is passed as a String extra, not as a resource id.
     */
    public void openUrlInInternalWebview(String titleTextId, String url) {
        Intent intent = new Intent(this, WebviewInAppActivity.class);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", titleTextId);
        intent.putExtra("phone_broadband_url", url);
        // Both webview overloads use the same request code, so results from either arrive under
        // it.
        startActivityForResult(intent, WebviewInAppActivity.REQUEST_CODE_OPEN_INETERNAL_WEBVIEW);
    }

    /**
     * The launch is deferred: Identity.appendVisitorInfoForURL hands a URL with visitor
     * information appended to the callback, and only then does addUrlAndStart add it and start the
     * webview.
     */
    public void openUrlInInternalWebview(String titleTextId, String url, boolean requiresVisitorId) {
        final Intent intent = new Intent(this, WebviewInAppActivity.class);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", titleTextId);

        Identity.appendVisitorInfoForURL(url, newUrl -> addUrlAndStart(intent, newUrl));
    }

    /**
     * Finishes the intent built by the visitor-info overload and starts it under the same request
     * code as the plain overload.
     */
    private void addUrlAndStart(Intent intent, String url)
    {
        intent.putExtra("phone_broadband_url", url);
        startActivityForResult(intent, WebviewInAppActivity.REQUEST_CODE_OPEN_INETERNAL_WEBVIEW);
    }

    /**
     * Shows the unplanned outage screen. Only NO_INTERNET_CONNECTION gets a description text, and
     * every other ErrorType gets an empty string.
     */
    @Override
    public void showServiceError(ErrorType errorType) {
        this.fragmentTag = UnplannedOutageFragment.FRAGMENT_TAG;

        String progressMsg = errorType == ErrorType.NO_INTERNET_CONNECTION ? getResources().getString(R.string.error_connection_description) : "";
        UnplannedOutageFragment unplannedOutageFragment
                = UnplannedOutageFragment.newInstance(errorType, progressMsg);

        // Without a fragment_container nothing is shown, though fragmentTag has already been set.
        if (findViewById(R.id.fragment_container) != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.fragment_container, unplannedOutageFragment, UnplannedOutageFragment.FRAGMENT_TAG);
            // commitAllowingStateLoss lets this run after the state has been saved without
            // throwing IllegalStateException, at the cost of the change possibly being lost on
            // restore.
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    @Override
    public void showGeoBlockErrorMessage() {

        // Posted to the UI thread so the view callback can be invoked from a background thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showGeoBlockDialogOf(BaseAppCompatActivity.this,
                        getString(R.string.app_name),
                        getString(R.string.geo_blocked));
            }

        });
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        Intent intent = new Intent(this, StepUpAuthActivity.class);
        // The extra is always 0, the step-up mode.
        intent.putExtra("index", 0);
        startActivityForResult(intent, requestCode);
    }

    /**
     * OK logs the user out, clears cached data and restarts the application. Any dismissal also
     * finishes this activity.
     */
    private void showGeoBlockDialog(String title, String message) {
        EPGAlertDialog dialog = new EPGAlertDialog(this, title, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                BaseAppCompatActivity.this.finish();

            }
        });
        dialog.setButton(0, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logging out
                Utility.logOutAndClearCacheData(BaseAppCompatActivity.this);
                Toast.makeText(getApplicationContext(), R.string.logging_out, Toast.LENGTH_SHORT)
                        .show();
                EPGApplication.restartApplication(BaseAppCompatActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Static entry point that forwards to the private dialog method on the given instance.
     */
    public static void showGeoBlockDialogOf(BaseAppCompatActivity baseAppCompatActivity, String appName, String genBlocked) {
        baseAppCompatActivity.showGeoBlockDialog(appName, genBlocked);
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {

        fragmentTag = PlannedOutageFragment.FRAGMENT_TAG;

        // The action bar is re-shown before the planned outage fragment replaces the container
        // content.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        PlannedOutageFragment plannedOutageFragment = PlannedOutageFragment.newInstance(outageBody);

        if (findViewById(R.id.fragment_container) != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.fragment_container, plannedOutageFragment, PlannedOutageFragment.FRAGMENT_TAG);
            fragmentTransaction.commitAllowingStateLoss();

        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {

        // Same as showServiceError(NO_INTERNET_CONNECTION).
        showServiceError(ErrorType.NO_INTERNET_CONNECTION);
    }

    /**
     * No-op defaults for the loading callbacks. Subclasses override them to show progress.
     */
    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public void hideLoadingIndicator() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When isShowMenu is false nothing is inflated, but returning true still lets the menu be
        // displayed.
        if (isShowMenu) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_global_message_us, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        //Click On Menu
        if (itemId == android.R.id.home) {
            // The fragment in fragment_container gets first claim on the home press. Only if it
            // declines is the press tracked and the activity finished.
            final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            //If the fragment consume this, the event will stop here
            if (currentFragment != null) {
                if (currentFragment.onOptionsItemSelected(item)) {
                    return true;
                }
            }
            AnalyticsUtil.trackBackButtonClick();
            finish();
        } else if (itemId == R.id.menu_msg) {
            AnalyticsUtil.trackChatMessageClick();
            NavigationUtil.handleInternalActivityNavigation(String.valueOf(NavigationUtil.MESSAGE_GARVOTRO),
                    BaseAppCompatActivity.this);
        }
        // Every path, including after finish or message navigation, still returns the super
        // result.
        return super.onOptionsItemSelected(item);
    }

    public void setIsShowMenu(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }

    public BroadcastReceiver mLoggedInSuccessfulReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshIMChatIconVisibility();
        }
    };

    /**
     * Treats item 0 as the message item. It only ever makes it visible and sets its icon, and it
     * never hides it.
     */
    private void refreshIMChatIconVisibility() {
        if (mMsgMenu != null && mMsgMenu.size() > 0) {
            if (Utility.isEvdeDexEnabledUser(this)) {
            if(!mMsgMenu.getItem(0).isVisible()) {
                mMsgMenu.getItem(0).setVisible(true);
            }
            mMsgMenu.getItem(0).setIcon(R.drawable.ic_messageus);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stores the menu so receivers can update it later. For users who fail the check, the item
        // keeps whatever visibility it was inflated with.
        mMsgMenu = menu;
        MenuItem menuItem = mMsgMenu.findItem(R.id.menu_msg);
        if (menuItem != null && Utility.isEvdeDexEnabledUser(this)) {
            menuItem.setVisible(true);
            menuItem.setIcon(R.drawable.ic_messageus);
        }
        return true;
    }

    // ------------------- TAG: In app Notification -------------------------------
    public BroadcastReceiver mGarvotroFirstEligibilityStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (bottomNav != null) {
                bottomNav.draw();
            }
        }
    };

    /**
     * Re-hooks the banner so a new in-app notification can be shown on this activity.
     */
    public BroadcastReceiver mInAppNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BannerHandler.hook(BaseAppCompatActivity.this);
        }
    };


    private static void setBottomNav(BottomNav bottomNav) {
        BaseAppCompatActivity.bottomNav = bottomNav;
    }

    /**
     * Forwards the tab icon update to the shared bottom navigation, and does nothing when none
     * exists.
     */
    private void updateTabDrawable(String id, Drawable sourceDrawable) {
        if (getBottomNav() != null) {
            getBottomNav().updateTabDrawable(id, sourceDrawable);
        }
    }


    /**
     * Orders views by their Integer tag_z_order tag, ascending, so lower values are added first
     * and drawn beneath higher ones. Both tags must be present, because unboxing a null tag would
     * throw.
     */
    private static Comparator<View> mLayoutZOrderComparator = new Comparator<View>() {

        @Override
        public int compare(View lhs, View rhs) {

            Integer lhsZOrder = (Integer) lhs.getTag(R.id.tag_z_order);
            Integer rhsZOrder = (Integer) rhs.getTag(R.id.tag_z_order);

            if (lhsZOrder.intValue() > rhsZOrder.intValue()) {
                return 1;
            } else if (lhsZOrder.intValue() < rhsZOrder.intValue()) {
                return -1;
            }

            return 0;
        }
    };

    /**
     * Adds the view at the top of fragment_container regardless of zOrder. The tag takes effect
     * only when reorderChildrenByZOrderTag is called. clickableBackground makes the container
     * consume touches outside the view. The method always returns true.
     */
    public static boolean addToPopoverFrame(Activity activity, View view, FrameLayout.LayoutParams layoutParams,
                                            Integer zOrder, boolean clickableBackground) {

        FrameLayout frame = (FrameLayout) activity.getWindow().findViewById(R.id.fragment_container);
        frame.setClickable(clickableBackground);
        view.setTag(R.id.tag_z_order, zOrder);
        view.setClickable(true);
        frame.addView(view, layoutParams);

        return true;
    }

    /**
     * Removes every tagged child and re-adds them in sorted order at the end, so tagged views end
     * up above untagged ones. Example: [A untagged, B z2, C z1] becomes [A, C, B]. With fewer than
     * two tagged children nothing changes. Collections.sort is stable, so equal z values keep
     * their order.
     */
    public static void reorderChildrenByZOrderTag(FrameLayout frame) {

        ArrayList<View> children = new ArrayList<>();

        for (int i = 0; i < frame.getChildCount(); i++) {

            View child = frame.getChildAt(i);

            if (child.getTag(R.id.tag_z_order) != null) {
                children.add(child);
            }
        }

        if (children.size() > 1) {

            for (View child : children) {
                frame.removeView(child);
            }

            Collections.sort(children, mLayoutZOrderComparator);

            for (View child : children) {
                frame.addView(child, child.getLayoutParams());
            }
        }
    }

    /**
     * Undoes the clickable background set by addToPopoverFrame.
     */
    public static void resetClickableBackground(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.getWindow().findViewById(R.id.fragment_container);
        frame.setClickable(false);
    }

    public void showContentRestrictedFragment(int errorCode, String message, int code) {
        ContentRestrictedFragment restrictedFragment = ContentRestrictedFragment.newInstance(errorCode, message, code);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added without a tag, so removeOutageFragment cannot find it. Plain
        // commit throws if called after the state has been saved.
        fragmentTransaction.replace(R.id.fragment_container, restrictedFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Login results come back under MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN.
     */
    public void showNotLoggedInFragment(int activeTab, int index) {

        // Starts the login activity rather than adding a fragment, tagging the caller and passing
        // the active tab.
        Intent loginIntent = new Intent(this, MyGarvotroLoginAuthActivity.class);
        loginIntent.putExtra("CalledFrom", "ExploreGarvotro");
        loginIntent.putExtra("MAIN_ACTIVE_TAB", activeTab);
        startActivityForResult(loginIntent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
    }

    public void removeOutageFragment(String outageFragmentTag) {

        // A null or empty tag does nothing, as does a tag with no matching fragment.
        if (!TextUtils.isEmpty(outageFragmentTag)) {

            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(outageFragmentTag);

            if (currentFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(currentFragment);
                fragmentTransaction.commit();
            }
        }

    }

    public void financialHardshipDialogShow() {
        if (CommonFlag.INSTANCE.getFinancialHardship() && !CommonFlag.INSTANCE.getHardshipDialogOpened()
                && !Utility.isTelstraOrPlayUser(this)) {
            // The flag is set before the dialog is shown, so it appears at most once while the
            // flag stays true.
            CommonFlag.INSTANCE.setHardshipDialogOpened(true);
            FinancialHardshipDialog dialog = new FinancialHardshipDialog(this, CommonFlag.INSTANCE.getDialgContent());
            dialog.setUp("");
            dialog.show();
        }
    }

    @Override
    public void pushNotificationInboxUpdated() {
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns no extras, so ViewModel factories that rely on default extras, such as intent
        // arguments or saved-state keys, receive none.
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Asks for login again through step-up auth in session-expired mode, with request code 8001.
     */
    @Override
    public void sessionTokenExpiredRequestLogin() {
        Intent intent = new Intent(this, StepUpAuthActivity.class);
        intent.putExtra("index", StepUpAuthActivity.USER_SESSION_EXPIRED);
        startActivityForResult(intent, 8001);
    }

    public void showEnableNotificationAlertDialog() {
        // Not cancelable: only the enable button, which opens the notification settings, or the
        // no-thanks button closes it.
        EPGAlertDialog enablePNDialog = new EPGAlertDialog(this,
                R.string.enable_push_notification_title, R.string.enable_push_notification_in_settings);
        enablePNDialog.setButton(0, R.string.push_notification_enable_string,
                v -> {
                    enablePNDialog.dismiss();
                    gotoDeviceNotificationSettings();
                });
        enablePNDialog.setButton(1, R.string.label_no_thanks,
                v -> enablePNDialog.dismiss());
        enablePNDialog.setCancelable(false);
        enablePNDialog.setCanceledOnTouchOutside(false);
        enablePNDialog.show();
    }

    public void showBackgroundRestrictionDialog() {
        // Not cancelable: OK opens the settings screen and cancel just dismisses.
        EPGAlertDialog backgroundRestrictionDialog = new EPGAlertDialog(this,
                R.string.remove_app_from_restricted_list);
        backgroundRestrictionDialog.setButton(0, getResources()
                        .getString(R.string.ok),
                v -> {
                    backgroundRestrictionDialog.dismiss();
                    gotoDeviceRestrictionSettings();
                });
        backgroundRestrictionDialog.setButton(1, R.string.cancel,
                v -> backgroundRestrictionDialog.dismiss());
        backgroundRestrictionDialog.setCancelable(false);
        backgroundRestrictionDialog.setCanceledOnTouchOutside(false);
        backgroundRestrictionDialog.show();
    }

    public void gotoDeviceRestrictionSettings() {
        // Opens the general settings screen, not this app's page, under the shared request code
        // 34.
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(settingsIntent, REQUEST_CODE_NOTIFICATIONS_SETTINGS);
    }

    public void gotoDeviceNotificationSettings() {
        // The two literal keys are supplied alongside the platform EXTRA_APP_PACKAGE to identify
        // this app to the settings screen.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivityForResult(intent, REQUEST_CODE_NOTIFICATIONS_SETTINGS);
    }

    public boolean isAppBackgroundRestricted(){
        // ActivityManager.isBackgroundRestricted exists only from API 28, so earlier versions
        // always report false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if(activityManager!= null && activityManager.isBackgroundRestricted()){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public void readOutActionBarTitleWhilePageOpen() {
        // Announce the toolbar title for accessibility after a 3 second delay
        Runnable focusActionBar = new Runnable(){
            @Override
            public void run() {
                if (actionBarOf(BaseAppCompatActivity.this) != null) {
                    TextView textView = (TextView) BaseAppCompatActivity.this.findViewById(R.id.textview_toolbar_title);
                    textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };
        // Creates a new single-thread scheduler on each call. Calling shutdown right after
        // scheduling still lets the delayed task run, since a scheduled executor by default runs
        // pending delayed tasks after shutdown, and the thread ends once the task is done.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> runOnUiThread(focusActionBar), 3, TimeUnit.SECONDS);
        scheduler.shutdown();
    }

}
