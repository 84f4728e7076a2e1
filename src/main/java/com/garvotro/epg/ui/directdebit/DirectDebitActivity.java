/*
 * Shows a direct debit menu whose rows come from a string array resource, and routes a tap by row
 * position. The first row opens an in-app web view to manage direct debit by card, and the second
 * starts SetUpDirectDebitBankActivity for a result. onCreate stores the layout inflater that the
 * inner adapter reads through getInflater, so rows can only be built after onCreate has run.
 * Resume and pause report lifecycle events to Adobe MobileCore and log a landing view. If either
 * child screen reports success, this activity passes RESULT_CODE_DIRECT_DEBIT_SET back to its
 * caller and finishes.
 */
package com.garvotro.epg.ui.directdebit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.HashMap;

public class DirectDebitActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {



    /**
     * Assigned in onCreate and read only by the adapter through getInflater; it stays null until
     * onCreate has run.
     */
    private LayoutInflater mInflater;

    @Override
    public int getLayout() {
        return R.layout.direct_debit_main_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before the list gets its adapter, so getView always finds an inflater.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ListView mWelcomeMenu = (ListView) findViewById(R.id.menu_list);
        // The adapter reads its option labels from resources when it is constructed here.
        mWelcomeMenu.setAdapter(new DirectDebitMenuListAdapter());
        mWelcomeMenu.setOnItemClickListener(this);

        setupActionBar(getResources().getString(R.string.direct_debit_page_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle context data keyed by the resume category
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("category.android.resume", "DirectDebitActivity");
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(contextData);
        AnalyticsUtil.analytics(false, "Billing - Activate DD - Landing view", null);
    }

    @Override
    public void onPause() {
        // MobileCore.lifecyclePause runs before super.onPause, so it comes first in the pause order.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty creation extras, so a view model built by the default factory receives
        // none of this activity's default extras.
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * Lists the option labels as rows, using each row's index as its item id.
     */
    public class DirectDebitMenuListAdapter extends BaseAdapter {
        /**
         * Loaded once, when the adapter is built. The order of this array decides which branch of
         * onItemClick each row triggers: index 0 is manage by card and index 1 is bank setup.
         */
        private String[] options = DirectDebitActivity.this.getResources().getStringArray(R.array.direct_debit_menu_options);

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list supplies one and inflates a new row only when
            // convertView is null.
            View currentView = convertView;
            if (currentView == null) {
                // Inflating with a null parent means the row root's layout params are ignored,
                // which is why the InflateParams lint warning is suppressed.
                currentView = DirectDebitActivity.getInflater(DirectDebitActivity.this).inflate(R.layout.direct_debit_main_option_listrow, null);
            }
            TextView mOptionText = (TextView) currentView.findViewById(R.id.option_text);
            mOptionText.setText(getItem(position).toString());
            return currentView;
        }
    }

    /**
     * Static accessor used by the inner adapter; it returns null if called before onCreate.
     */
    public static LayoutInflater getInflater(DirectDebitActivity context) {
        return context.mInflater;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs the tapped row's label under the same landing view name that onResume reports.
        AnalyticsUtil.buttonClickAnalytics(parent.getItemAtPosition(position).toString(), "Billing - Activate DD - Landing view");
        // Branches on position, not on label text. For example, a tap on the second row gives
        // position 1 and starts bank setup, and any position beyond 1 does nothing.
        switch (position) {
            case 0:
                openUrlInInternalWebview(getResources().getString(R.string.manage_direct_debit_page_title), Urls.PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD,true);
                break;
            case 1:
                // The request code matches the check in onActivityResult.
                startActivityForResult(new Intent(this, SetUpDirectDebitBankActivity.class), SetUpDirectDebitBankActivity.REQUEST_CODE_DIRECT_DEBIT);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);
        // Either pair closes this menu and passes RESULT_CODE_DIRECT_DEBIT_SET to the caller. Any
        // other result leaves the menu open.
        if ((requestCode == SetUpDirectDebitBankActivity.REQUEST_CODE_DIRECT_DEBIT && resultCode == SetUpDirectDebitBankActivity.RESULT_CODE_DIRECT_DEBIT_SET) ||
                (requestCode == WebviewInAppActivity.REQUEST_CODE_OPEN_INETERNAL_WEBVIEW && resultCode == WebviewInAppActivity.RESULT_CODE_OPENED_INETERNAL_WEBVIEW)) {
            // The bank setup result code is sent back even when the web view path succeeded, so
            // the caller sees one code for both routes.
            setResult(SetUpDirectDebitBankActivity.RESULT_CODE_DIRECT_DEBIT_SET);
            finish();
        }
    }
}
