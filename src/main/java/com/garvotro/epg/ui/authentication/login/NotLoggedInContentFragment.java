/*
 * Shows a prompt for users who are not signed in, with login and register buttons and an
 * explanatory text picked by index. newInstance stores a tab index and a message index in the
 * arguments. onViewCreated reads them back into fields, titles the action bar from the bottom_nav
 * array at the tab index and wires both buttons. onResume and onPause bracket a MobileCore
 * lifecycle session and send a tab-specific analytics event. A login click starts the login
 * activity for a result, passing the stored values, and a register click opens the registration
 * page in the in-app webview.
 */
package com.garvotro.epg.ui.authentication.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

public class NotLoggedInContentFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = NotLoggedInContentFragment.class.getSimpleName();
    public static final String FRAGMENT_NOT_LOGGEDIN_TAG = "NotLoggedInContentFragment";

    /**
     * Indexes the bottom_nav title array and selects the analytics labels in onResume and onClick.
     */
    public int tabPos;
    /**
     * Read from the "programOREventId" argument, which newInstance never puts, so fragments built
     * there hold the default -1.
     */
    public int mCTAItemId;
    /**
     * Indexes the explore_copy array; -1 when the argument is missing.
     */
    public int mExploreMessageToShow;
    public Context mContext;

    public NotLoggedInContentFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static NotLoggedInContentFragment newInstance(int sectionNumber, int ctaction) {
        NotLoggedInContentFragment fragment = new NotLoggedInContentFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putInt("ctaction", ctaction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the Intents in onClick.
        mContext = context;
    }

    private void setupActionBar(String title) {
        // Only an AppCompat host exposes a support action bar; for any other host, or when it has
        // none, the title is left unchanged.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_not_logged_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabPos = bundle.getInt("section_number");
            // A missing key gives -1, which later makes the explore_copy lookup throw; that throw
            // is caught, leaving the text as inflated.
            mExploreMessageToShow = bundle.getInt("ctaction", -1);
            mCTAItemId = bundle.getInt("programOREventId", -1);
        }
        // With no arguments tabPos stays 0 and the first title is used; an index beyond the array
        // throws here, outside any try.
        setupActionBar(getResources().getStringArray(R.array.bottom_nav)[tabPos]);

        // These lookups search the host activity's window, not the view passed in, so the ids must
        // be reachable from the activity.
        Button btnLogin = (Button) getActivity().findViewById(R.id.btn_login_ef);
        Button btnRegister = (Button) getActivity().findViewById(R.id.btn_register_ef);
        TextView txtExplore = (TextView) getActivity().findViewById(R.id.epgTextview);
        String[] array = getResources().getStringArray(R.array.explore_copy);
        // Catches an out-of-range index such as -1, and a null TextView, without changing the
        // screen.
        try {
            txtExplore.setText(array[mExploreMessageToShow]);
        } catch (Exception ignored) {
        }
        // Clearing the transformation method removes any text transformation the button style
        // applies, so the label shows as written.
        btnLogin.setTransformationMethod(null);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnRegister.setTransformationMethod(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, String> map = new HashMap<>();
        // This screen is reported under the name ExploreGarvotroFragment.
        map.put("category.android.resume", "ExploreGarvotroFragment");
        MobileCore.lifecycleStart(map);

        try {
            // Tab 0 and any other value send no event, and exceptions from the analytics call are
            // swallowed.
            switch (tabPos) {
                case 3:
                    AnalyticsUtil.analytics(false, "Billing - Login view", null);
                    break;
                case 2:
                    AnalyticsUtil.analytics(false, "TV Package - Login view", null);
                    break;
                case 1:
                    AnalyticsUtil.analytics(false, "Shop - Login view", null);
                    break;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onPause() {
        // Pauses the session before the superclass call, the reverse of the order used in
        // onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_ef:
                AnalyticsUtil.analytics(true, "login.view.login.to.unlock", null);
                // The extras carry a caller label plus the tab, message index and item id this
                // fragment was shown with.
                Intent login = new Intent(mContext, MyGarvotroLoginAuthActivity.class);
                login.putExtra("CalledFrom", "ExploreGarvotro");
                login.putExtra("ctaction", mExploreMessageToShow);
                login.putExtra("MAIN_ACTIVE_TAB", tabPos);
                login.putExtra("programOREventId", mCTAItemId);
                // The result comes back to this fragment's onActivityResult.
                startActivityForResult(login, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
                break;
            case R.id.btn_register_ef:
                // Tabs 3 and 2 send the same event name, tab 1 a store-specific one and any other
                // tab none; the web page opens in every case.
                switch (tabPos) {
                    case 3:
                        AnalyticsUtil.analytics(true, "login.view.register", null);
                        break;
                    case 2:
                        AnalyticsUtil.analytics(true, "login.view.register", null);
                        break;
                    case 1:
                        AnalyticsUtil.analytics(true, "store.login.register", null);
                        break;
                }

                WebviewInAppActivity.startWebViewWithURL(mContext, getString(R.string.register_account_activity), Urls.REGISTER_GARVOTRO_WEBPAGE, "MyAccountRegisterActivity");
                break;
            default:
                break;
        }
    }
}
