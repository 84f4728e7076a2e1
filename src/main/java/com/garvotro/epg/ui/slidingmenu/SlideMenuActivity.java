/*
 * Builds and shows the side menu as a list of section headers and tappable links, choosing the
 * rows from login state and the stored customer type. onCreate sets up the login and logout
 * buttons, then calls getPhonePackageData. That method either reuses the phone package response
 * cached on EPGApplication, or shows the loading layout and requests it over HTTP. In the second
 * case, onSuccess and onError switch to the UI thread and call buildMenu. buildMenu fills
 * optionsToSelect and hands it to SlideMenuAdapter, which maps row positions to screens, so the
 * row order here must stay in step with the adapter's switch cases.
 */
package com.garvotro.epg.ui.slidingmenu;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.a.m;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.data.source.remote.json.JSONParser;
import com.garvotro.epg.model.phonepackage.PhonePackageMain;
import com.garvotro.epg.ui.authentication.login.MyAccountLoginActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.settings.SettingsActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.evdedex.messaging.sdk.api.EvdeDex;
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity included all links to present via side menu
 */
public class SlideMenuActivity extends BaseAppCompatActivity implements HttpClientResponseListener,LogoutEvdeDexCallback {
    /**
     * Used as the value in the resume context map passed to m.a.
     */
    private static final String TAG = "SlideMenuActivity";
    /**
     * The three header titles are shown as-is in a row's header text view.
     */
    private static final String HEADER_TITLE_ME = "ME";
    private static final String HEADER_TITLE_APP_SETTINGS = "APP SETTINGS";
    private static final String HEADER_TITLE_USAGE = "USAGE";
    private RecyclerView mSearchOptionRecyclerView;
    private SlideMenuAdapter mSearchListAdapter;
    private LinearLayout mLayoutLoading;
    /**
     * Compared with the "simulateAction" extra: a caller passing simulateClick true and
     * simulateAction 1 gets Settings opened straight over the menu.
     */
    public static int SIMULATE_CLICK_FOR_SETTINGS = 1;
    private boolean simulateClick;
    private int simulateEvent;
    /**
     * Each entry is a one-key map, "header_key" for a section title or "row_key" for a link. The
     * adapter holds this same list, so list order decides each link's position.
     */
    private ArrayList<HashMap<String, String>> optionsToSelect;
    /**
     * Set only by setShowPhoneMenu, so it stays false when the phone package request fails or its
     * body cannot be parsed.
     */
    private boolean showPhoneMenu;
    /**
     * Read from the "from_my_account_bottom_tab" extra; onCreate and finish use it to pick
     * vertical slide animations instead of horizontal ones.
     */
    private boolean isCalledFromMyAcBottomNav = false;


    /**
     * Creates the slide menu and add to recycler view.All the links in side menu added based on user logged in or not.
     *
     * @param showPhoneLink whether to add phone links or not */
    private void buildMenu(boolean showPhoneLink) {
        // Rows are appended, not replaced, so this expects the empty list created in onCreate.
        mLayoutLoading.setVisibility(View.GONE);
        // Guests and customer type "03" get only the settings section: position 0 is the header
        // and position 1 is Settings.
        if (SampleAppStorage.getInstance(SlideMenuActivity.this).getCustomerType().equalsIgnoreCase("03")
                || !Utility.isUserLoggedIn(SlideMenuActivity.this)) {
            optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_APP_SETTINGS));
            optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.settings_text_title)));
        } else {

            // Type "04" gets four rows: 0 ME header, 1 profile, 2 APP SETTINGS header, 3 settings.
            if (SampleAppStorage.getInstance(SlideMenuActivity.this).getCustomerType().equalsIgnoreCase("04")) {
                //Me
                optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_ME));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.profile_text_title)));

                //Settings
                optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_APP_SETTINGS));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.settings_text_title)));
            } else {
                //Me
                optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_ME));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.profile_text_title)));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.tab_title4)));

                //Usage
                optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_USAGE));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.tab_title3)));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.broad_band_title)));
                // The adapter gets the same flag, so its cases 6 to 8 shift exactly as this row is
                // added or left out.
                if (showPhoneLink) {
                    optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.phone_text)));
                }
                //Settings
                optionsToSelect.add(createOptionRowMap("header_key", HEADER_TITLE_APP_SETTINGS));
                optionsToSelect.add(createOptionRowMap("row_key", getResources().getString(R.string.settings_text_title)));
            }
        }

        mSearchListAdapter = new SlideMenuAdapter(optionsToSelect, SlideMenuActivity.this, showPhoneLink);
        mSearchOptionRecyclerView.setAdapter(mSearchListAdapter);
    }

    /**
     * create menu row and return the built item.
     *
     * @param rowKey   key
     * @param rowValue value
     * @return menu hash map.
     */
    private HashMap<String, String> createOptionRowMap(String rowKey, String rowValue) {
        // The adapter tells a header from a link by which single key the map holds.
        HashMap<String, String> rowMap = new HashMap<String, String>();
        rowMap.put(rowKey, rowValue);
        return rowMap;
    }

    @Override
    public void finish() {
        // The exit animation matches the entry animation chosen in onCreate. Only the bottom-tab
        // case calls isFirstlevel(true), while onCreate always calls isFirstlevel(false).
        super.finish();
        if (isCalledFromMyAcBottomNav) {
            isFirstlevel(true);
            overridePendingTransition(0, R.anim.slide_out_to_below);
        } else
            overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 850 is the request code the login button uses, so a successful login closes this menu,
        // which was built for a guest.
        if (RESULT_OK == resultCode && 850 == requestCode) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_menu);
        // With no extras, simulateClick stays false and Settings is not opened.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            simulateClick = extras.getBoolean("simulateClick", false);
            simulateEvent = extras.getInt("simulateAction", 0);
        }

        isCalledFromMyAcBottomNav = getIntent().getBooleanExtra("from_my_account_bottom_tab", false);
        getSupportActionBar().hide();
        isFirstlevel(false);
        if (isCalledFromMyAcBottomNav) {
            overridePendingTransition(R.anim.slide_in_from_below, R.anim.slide_out_to_below);
        } else {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        // The views must be found before getPhonePackageData runs, because it toggles
        // mLayoutLoading and may call buildMenu at once.
        mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        mSearchOptionRecyclerView = (RecyclerView) findViewById(R.id.listView);
        mSearchOptionRecyclerView.setHasFixedSize(true);
        mSearchOptionRecyclerView.setNestedScrollingEnabled(false);
        mSearchOptionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ImageView mHeaderAltBtn = (ImageView) findViewById(R.id.slidingmenu_home_button);
        optionsToSelect = new ArrayList<>();
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        Button btnLogout = (Button) findViewById(R.id.btn_logout);

        // Only one of the two buttons is visible, picked by the same login check that buildMenu
        // uses.
        if (!Utility.isUserLoggedIn(SlideMenuActivity.this)) {
            btnLogin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
        } else {
            btnLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
        }
        getPhonePackageData();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SlideMenuActivity.this, MyAccountLoginActivity.class);
                intent.putExtra("CalledFrom", "SlidingMenu");
                startActivityForResult(intent, 850);
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The session and HTTP cache are dropped first. The cached phone package response
                // is then set to null so the next menu opening fetches it again.
                HttpClientHelper.doLogout(SlideMenuActivity.this);
                HttpClientHelper.getInstance().removeHTTPCache();

                EPGApplication.getAppInstance().getHomeScreenTemplate();
                EPGApplication.getAppInstance().setUserPhonePackageResponse(null);
                SampleAppStorage.clearUserSavedData(SlideMenuActivity.this);

                // The EvdeDex outcome arrives in onLogoutSucceed or onLogoutFailed, both empty, so
                // the menu closes without waiting for it.
                doLogoutEvdeDexSession();

                Toast.makeText(getApplicationContext(), R.string.logging_out, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();

                // The caller gets RESULT_OK with logoutUser true.
                intent.putExtra("logoutUser", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Settings is started on top of the menu, so backing out of Settings returns to the menu.
        if (simulateClick && SIMULATE_CLICK_FOR_SETTINGS == simulateEvent) {
            startActivity(new Intent(SlideMenuActivity.this, SettingsActivity.class));
            simulateClick = false;
        }
        mHeaderAltBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /*
     * Do the evdeDex logged out
     * */
    private void doLogoutEvdeDexSession() {
        // This activity is passed as the logout callback; the first name is blanked at once,
        // without waiting for that callback.
        EvdeDex.logOut(getApplicationContext(), SampleAppStorage.getInstance(this).getAccount(), "com.garvotro.epg", SlideMenuActivity.this);
        SampleAppStorage.getInstance(SlideMenuActivity.this).setFirstName("");//clear user first name
    }

    /**
     * call the phone package api to verify user has phone package or not.If the user has got phone package
     * phone package link included in sliding menu.
     */
    private void getPhonePackageData() {
        // There are three outcomes. A logged-out user gets the guest menu at once, and a cached
        // response builds the full menu at once. Otherwise the loading layout shows and buildMenu
        // waits for onSuccess or onError.
        if (Utility.isUserLoggedIn(this)) {
            if (EPGApplication.getAppInstance().getUserPhonePackageResponse() == null) {
                if (mLayoutLoading.getVisibility() != View.VISIBLE)
                    mLayoutLoading.setVisibility(View.VISIBLE);
                HttpClientHelper.getInstance().makeRequest(this, "/customer/account/service/phone/", null, "GET", this);
            } else {
                setShowPhoneMenu(EPGApplication.getAppInstance().getUserPhonePackageResponse());
                buildMenu(showPhoneMenu);
            }
        } else buildMenu(false);

    }

    /**
     * enable the phone menu based on phonepackage object response.
     *
     * @param phonePackageMain returns presence of  phone packages*/
    private void setShowPhoneMenu(PhonePackageMain phonePackageMain) {
        // Expects a non-null body. One or more phone services gives true; a null or empty list
        // gives false.
        showPhoneMenu = phonePackageMain.getBody().getPhoneServices() != null && phonePackageMain.getBody().getPhoneServices().size() > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSuccess(String url, Object data, String MEDIA_TYPE_JSON, boolean b) {
        // Only the phone package URL is handled here; a success for any other URL does not build
        // the menu.
        if (url.equalsIgnoreCase("/customer/account/service/phone/")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PhonePackageMain phonePackageMain = new JSONParser().parsePhonePackageJSON(data.toString());
                    // If parsing returns null, showPhoneMenu keeps its previous value and nothing
                    // is cached, so the next opening requests again.
                    if (phonePackageMain != null) {
                        setShowPhoneMenu(phonePackageMain);
                        EPGApplication.getAppInstance().setUserPhonePackageResponse(phonePackageMain);
                    }
                    buildMenu(showPhoneMenu);
                }
            });
        }

    }

    @Override
    public void onError(String url, int errCode, Object response, String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An error for any URL still builds the menu with the current flag, which is false
                // unless set earlier, so the phone row is left out.
                buildMenu(showPhoneMenu);
            }
        });
    }

    @Override
    public void onLogoutSucceed() {

    }

    @Override
    public void onLogoutFailed() {

    }

    @Override
    public void onPause() {
        // Paired with the m.a(this, contextData) call in onResume.
        m.a();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        String currentHashTrackPage = "category.android.resume";
        contextData.put(currentHashTrackPage, TAG);
        // Every resume logs the "Hamburger Menu view" analytics event, then passes this activity
        // and the context map to m.a.
        AnalyticsUtil.analytics(false, "Hamburger Menu view", null);
        m.a(SlideMenuActivity.this, contextData);

    }
}
