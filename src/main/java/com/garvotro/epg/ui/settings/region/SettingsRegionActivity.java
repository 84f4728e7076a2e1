/*
 * Shows a list of region names, lets the user pick one and returns the choice to the calling
 * activity. onStart requires a network connection. If EPGController and EPGData already hold data,
 * the regions show at once; otherwise the controller is reinitialised, the EPG is loaded and the
 * screen waits for a DONE progress event on EPGEventBus. Showing regions parses R.xml.states in a
 * background task, then builds RegionData rows from EPGData's FtaRegion names and marks the one
 * passed in the intent extra. A row tap, the home button or back each finish the activity,
 * returning the current selection with RESULT_OK.
 */
package com.garvotro.epg.ui.settings.region;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.EpgTextview;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.squareup.otto.Subscribe;
import com.garvotro.epg.utils.NetworkUtil;

public class SettingsRegionActivity extends BaseAppCompatActivity implements View.OnClickListener, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    private static final String TAG;
    /**
     * Rows for the adapter. The list is created in onCreate and cleared and refilled, not appended
     * to, each time state entries arrive.
     */
    ArrayList<RegionData> mRegionDataList;
    /**
     * The region to return: first the intent's extra, then the most recently tapped name.
     */
    String mCurrentSelectedRegion;
    private LinearLayout mLayoutLoading;
    private StateEntries mStateEntries;
    private LinearLayout regionListContainer;
    private RecyclerView regionListView;

    // Parses the states resource off the main thread and hands the entries back to the activity.
    class StatesLoaderTask extends AsyncTask<Void, Void, StateEntries> {
        StatesLoaderTask() {
        }

        @Override
        protected StateEntries doInBackground(Void... voids) {
            StateEntries states = new StateEntries();
            // Runs on the AsyncTask's background thread. parseXmlEntries fills the map in place,
            // so after a parse error it holds whatever entries were read before it.
            ResourceHelper.parseXmlEntries(SettingsRegionActivity.this, R.xml.states, states);
            return states;
        }

        @Override
        protected void onPostExecute(StateEntries stateEntries) {
            // onPostExecute runs on the main thread, where the adapter can be set on the
            // RecyclerView.
            SettingsRegionActivity.deliverStateEntries(SettingsRegionActivity.this, stateEntries, SettingsRegionActivity.getRegionListView(SettingsRegionActivity.this));
        }
    }

    /**
     * Maps each state element's code attribute to its normalised text. newEntry matches the tag
     * ignoring case, while handleEndTag matches it exactly.
     */
    public static class StateEntries extends HashMap<String, String> implements ResourceHelper.ResourceXmlEntryContainer<String> {
        public static final String ATTR_CODE = "code";
        public static final String TAG_STATE = "state";
        private static final long serialVersionUID = -4921563283210072253L;

        @Override
        public String newEntry(String tag, Map<String, String> attrs) {
            if (tag == null || !tag.equalsIgnoreCase(TAG_STATE)) {
                return null;
            }
            // The code attribute becomes the pending key. A state element without one yields null,
            // so the parser keeps the previous entry.
            return attrs.get(ATTR_CODE);
        }

        @Override
        public void handleEndTag(String tag, String entry, String value) {
            if (tag.equals(TAG_STATE)) {
                put(entry, value);
            }
        }
    }

    static boolean isRegionSelected(RegionData dataSet) {
        return dataSet.isSelected;
    }

    public class RegionData {
        private String regionName;
        private boolean isSelected;

        public RegionData(String regionName, boolean isSelected) {
            this.regionName = regionName;
            this.isSelected = isSelected;
        }

        public String getRegionName() {
            return this.regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }

    /**
     * The selected row is drawn in orange with a tick on its right; the other rows are black with
     * no drawable.
     */
    public class RegionListAdapter extends RecyclerView.Adapter<RegionListAdapter.PackageViewHolder> {

        ArrayList<RegionData> data;

        public class PackageViewHolder extends RecyclerView.ViewHolder {
            EpgTextview region;

            public PackageViewHolder(View itemView) {
                super(itemView);
                this.region = (EpgTextview) itemView.findViewById(R.id.txt_region_settings);
            }
        }

        public RegionListAdapter(ArrayList<RegionData> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new  PackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_region_settings, parent, false));
        }

        @Override
        public void onBindViewHolder(PackageViewHolder holder, int position) {
            holder.region.setText(this.data.get(position).getRegionName());
            if (SettingsRegionActivity.isRegionSelected(this.data.get(position))) {
                holder.region.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.garvotro_tick_orange));
                holder.region.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_orange, 0);
            } else {
                holder.region.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                holder.region.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View itemView) {
                        // A tap records the name, marks matching rows selected and the rest
                        // unselected, redraws the list, then returns the result and finishes the
                        // activity at once.
                        SettingsRegionActivity.this.mCurrentSelectedRegion = RegionListAdapter.this.data.get(position).getRegionName();
                        SettingsRegionActivity.resetSelectedRegionOf(SettingsRegionActivity.this, RegionListAdapter.this.data.get(position).getRegionName());
                        notifyDataSetChanged();
                        SettingsRegionActivity.deliverResult(SettingsRegionActivity.this);
                    }
                });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView never reuses a holder from one
            // position for another.
            return position;
        }
    }


    static {
        TAG = SettingsRegionActivity.class.getName();
    }

    public SettingsRegionActivity() {
        this.mRegionDataList = null;
        this.mCurrentSelectedRegion = null;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created through the default factory receive no extras.
        return CreationExtras.Empty.INSTANCE;
    }

    private void initEPG() {
        // Skips reloading when the controller exists and the EPG data is already loaded.
        if (EPGController.isInstanceInitialized() && EPGData.getInstance().hasData()) {
            showRegions();
            return;
        }
        // INVISIBLE: the container keeps its space while hidden.
        this.regionListContainer.setVisibility(View.INVISIBLE);
        EPGApplication appInstance = EPGApplication.getAppInstance();
        // The controller is reset, created and initialised with the application before loadEpg
        // runs. Completion then arrives as a DONE event in onProgressStatusChanged.
        EPGController.resetInstance();
        EPGController.initInstance();
        EPGController.getInstance();
        EPGController.initController(appInstance);
        EPGController.getInstance().loadEpg();
        if (this.mLayoutLoading.getVisibility() != View.VISIBLE) {
            this.mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-level forwarders that let the inner classes reach this activity's private members.
     */
    static RecyclerView getRegionListView(SettingsRegionActivity activity) {
        return activity.regionListView;
    }

    static void deliverStateEntries(SettingsRegionActivity settingsRegionActivity, StateEntries result, RecyclerView recyclerView) {
        settingsRegionActivity.onStateEntriesReturned(result, recyclerView);
    }

    static void deliverResult(SettingsRegionActivity settingsRegionActivity) {
        settingsRegionActivity.passResultToCaller();
    }

    static void resetSelectedRegionOf(SettingsRegionActivity settingsRegionActivity, String regionName) {
        settingsRegionActivity.resetSelectedRegion(regionName);
    }

    @Subscribe
    public void onProgressStatusChanged(EventDetailsEvents.ProgressStatus progressStatus) {
        // Only DONE shows the regions. The loading view is then GONE, so it takes no space.
        if (progressStatus == EventDetailsEvents.ProgressStatus.DONE) {
            showRegions();
            this.mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onShowErrorDialog(EpgReloadEvents.ShowErrorDialog showErrorDialog) {
        showErrorDialog.propagateEvent(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so events reach the activity only while it
        // is resumed; a DONE event posted while it is paused is not received.
        EPGEventBus.register(this);
        Map<String, String> analyticsData = new HashMap();
        analyticsData.put("category.android.resume", getString(R.string.region_select_label));
        // MobileCore is given the application before lifecycleStart reports this screen under the
        // resume key with the region label; onPause pairs this with lifecyclePause.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(analyticsData);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
        EPGEventBus.unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_settings_region;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.your_region));
        this.mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        this.regionListView = (RecyclerView) findViewById(R.id.recycler_view_region_list);
        this.regionListContainer = (LinearLayout) findViewById(R.id.region_list_container);
        // The adapter is set later, once the states have loaded.
        this.regionListView.setHasFixedSize(true);
        this.regionListView.setNestedScrollingEnabled(false);
        this.regionListView.setLayoutManager(new LinearLayoutManager(this));
        this.regionListView.setItemAnimator(new DefaultItemAnimator());
        // Created here so that onStateEntriesReturned can clear and refill it.
        this.mRegionDataList = new ArrayList();
    }

    private void onStateEntriesReturned(StateEntries states, RecyclerView recyclerView) {
        // A null result leaves the list and the adapter unchanged.
        if (states != null) {
            this.mStateEntries = states;
            this.mRegionDataList.clear();
            // Rows come from EPGData, not from the states map, and null or empty names are
            // skipped. For example, the names North, "" and South give two rows.
            if (!(EPGData.getInstance() == null || EPGData.getInstance().getListOfFtaRegion() == null)) {
                for (FtaRegion ftaRegion : EPGData.getInstance().getListOfFtaRegion()) {
                    if (!TextUtils.isEmpty(ftaRegion.getFtaRegionName())) {
                        this.mRegionDataList.add(new RegionData(ftaRegion.getFtaRegionName(), false));
                    }
                }
            }
            // Example: an extra of "north" with rows North and South marks North, because matching
            // ignores case. Only the first match is marked, and a null extra marks nothing.
            this.mCurrentSelectedRegion = getIntent().getStringExtra(Extras.REGION_DATA_KEY);
            for (RegionData regionData : this.mRegionDataList) {
                if (regionData.getRegionName().equalsIgnoreCase(this.mCurrentSelectedRegion)) {
                    regionData.setSelected(true);
                    break;
                }
            }
            // A new adapter is set each time, replacing any earlier one.
            recyclerView.setAdapter(new RegionListAdapter(this.mRegionDataList));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When this check fails, a short toast reports a connection error and the screen closes.
        if (NetworkUtil.isConnected(this)) {
            initEPG();
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_connection_description), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button returns a result, but every item reports true as handled.
        if (item.getItemId() == android.R.id.home) {
            passResultToCaller();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called; passResultToCaller finishes the activity itself.
        passResultToCaller();
    }

    private void passResultToCaller() {
        Intent data = new Intent();
        data.putExtra(Extras.REGION_DATA_KEY, this.mCurrentSelectedRegion);
        // RESULT_OK is sent even if no region was tapped, with the incoming value, which may be
        // null.
        setResult(RESULT_OK, data);
        finish();
    }

    private void resetSelectedRegion(String value) {
        // Every row whose name matches value, ignoring case, is selected, so duplicate names are
        // all marked; every other row is cleared.
        for (RegionData regionData : this.mRegionDataList) {
            if (regionData.getRegionName().equalsIgnoreCase(value)) {
                regionData.setSelected(true);
            } else {
                regionData.setSelected(false);
            }
        }
    }

    private void showRegions() {
        // The container becomes visible before the states load; the rows appear when the task
        // completes.
        this.regionListContainer.setVisibility(View.VISIBLE);
        new StatesLoaderTask().execute();
    }

    @Override
    public void retryAction() {
    }
}
