/*
 * Shows a prompt for a signed-out user in one bottom-navigation section, with buttons to register
 * or log in. The section index comes from the section_number extra. It picks the action bar title
 * and the explanatory text, and it picks the analytics names used on clicks and on resume. Login
 * passes the section, ctaction and programOREventId extras to the account login screen and
 * finishes this screen. Register passes only the section and leaves this screen on the back stack.
 */
package com.garvotro.epg.ui.authentication.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.m;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.authentication.register.MyAccountRegisterActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

public class NotLoggedInActivity extends BaseAppCompatActivity implements View.OnClickListener {


    /**
     * Section index from section_number, used directly as an index into the bottom_nav and
     * explore_copy string arrays.
     */
    private int tabPos;
    /**
     * ctActionId and mCTAItemId default to -1 when their extras are absent and are passed on
     * unchanged to the login screen.
     */
    private int ctActionId;
    private int mCTAItemId;

    private static final String TAG = NotLoggedInActivity.class.getSimpleName();


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_register_ef:

                // Sections 2 and 3 share one event name; any other section logs nothing before
                // registering.
                switch (tabPos) {
                    case 1:
                        AnalyticsUtil.analytics(true, "store.login.register", null);
                        break;
                    case 2:
                        AnalyticsUtil.analytics(true, "login.view.register", null);
                        break;
                    case 3:
                        AnalyticsUtil.analytics(true, "login.view.register", null);
                        break;
                }

                Intent registerIntent = new Intent(this, MyAccountRegisterActivity.class);/*Explore Garvotro --> Register*/
                registerIntent.putExtra("MAIN_ACTIVE_TAB", tabPos);
                startActivity(registerIntent);

                break;

            case R.id.btn_login_ef:
                AnalyticsUtil.analytics(true, "login.view.login.to.unlock", null);
                Intent intent = new Intent(this, MyAccountLoginActivity.class);
                intent.putExtra("CalledFrom", "ExploreGarvotro");/*Explore Garvotro --> Login*/
                intent.putExtra("ctaction", ctActionId);
                intent.putExtra("MAIN_ACTIVE_TAB", tabPos);
                intent.putExtra("programOREventId", mCTAItemId);
                startActivity(intent);
                // Finishing here removes this prompt, so pressing back on the login screen does
                // not return to it.
                getActivity().finish();


                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_logged_in);


        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() is read without a null check, so the intent must carry extras; a missing
            // section_number gives 0.
            tabPos = intent.getExtras().getInt("section_number");
            new StringBuilder("tabPos = ").append(tabPos);
            ctActionId = intent.getExtras().getInt("ctaction", -1);
            mCTAItemId = intent.getExtras().getInt("programOREventId", -1);
        }
        // tabPos must be a valid index into bottom_nav; when there is no intent it stays 0 and the
        // first title is used.
        String title = getResources().getStringArray(R.array.bottom_nav)[tabPos];
        setupActionBarHome(title);


        String[] tabTitles = getResources().getStringArray(R.array.explore_copy);
        Button mLoginEpg = (Button) findViewById(R.id.btn_login_ef);
        Button mRegisterEpg = (Button) findViewById(R.id.btn_register_ef);
        TextView mExploreEpg = (TextView) findViewById(R.id.epgTextview);

        // An index outside explore_copy is caught here, and the text keeps its value from the
        // layout.
        try {
            mExploreEpg.setText(tabTitles[tabPos]);
        } catch (Exception e) {

        }

        // Clearing the transformation method shows the button labels exactly as written, without
        // any all-caps transform.
        mLoginEpg.setTransformationMethod(null);
        mLoginEpg.setOnClickListener(this);
        mRegisterEpg.setOnClickListener(this);
        mRegisterEpg.setTransformationMethod(null);
    }

    @Override
    public void onPause() {

        m.a();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        final HashMap<String, Object> data = new HashMap<>();
        data.put("category.android.resume", "ExploreGarvotroFragment");
        m.a(getActivity(), data);


        try {
            // Only sections 1 to 3 log a screen name on resume; other values log nothing.
            switch (tabPos) {
                case 1:
                    AnalyticsUtil.analytics(false, "Store - Login view", null);
                    break;
                case 2:
                    AnalyticsUtil.analytics(false, "TV Package - Login view", null);
                    break;
                case 3:
                    AnalyticsUtil.analytics(false, "Billing - Login view", null);
                    break;

            }
        } catch (Exception e) {
        }
    }
}
