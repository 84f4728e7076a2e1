/*
 * Help and support screen. onCreate inflates the view binding, sets up the toolbar with an
 * optional dial icon and asks the presenter for support tiles. The presenter answers through
 * showSupportTileList, which saves the support contact on the application and lays the tiles out
 * in a two-column grid with density-scaled margins. Tile and page colours come from server colour
 * strings, with white as the fallback. The presenter is created in initPresenter and detached in
 * onDestroy; retryAction, called from the outage fragments, removes the outage fragment and
 * reloads. onResume and onPause report lifecycle events to MobileCore.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.databinding.ActivityHelpNSupportBinding;
import com.garvotro.epg.model.support.SupportTileBody;
import com.garvotro.epg.model.support.TileContent;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import java.util.Collections;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class HelpNSupportActivity extends BaseAPIAppCompatActivity
        implements HelpNSupportContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener {

    private static final String TAG = "HelpNSupportActivity";
    private HelpNSupportPresenter helpNSupportPresenter;
    private ActivityHelpNSupportBinding binding;
    private final int GRID_COLUMN_COUNT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate so that getViewLayout, which dereferences
        // binding, has a value if the base class calls it during its own setup.
        binding = ActivityHelpNSupportBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setUpActionBar();
        // This relies on helpNSupportPresenter having been set by initPresenter; if it is still
        // null, the call throws NullPointerException.
        getSupportTiles();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help_n_support;
    }

    @Override
    public View getViewLayout() {
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        MyAccountAPIService myAccountAPIService = MyAccountAPIService.getInstance();
        helpNSupportPresenter = new HelpNSupportPresenter(this, myAccountAPIService);
        helpNSupportPresenter.onAttach(this);
        mPresenter = helpNSupportPresenter;
    }

    private void setUpActionBar() {
        setSupportActionBar(binding.toolbarHnsActivity.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.toolbarHnsActivity.toolbarTitle.setText(getResources().getString(R.string.help_and_support_text_title));

        // The dial icon appears only when both utility checks pass; otherwise it is GONE and takes
        // no space in the toolbar.
        if(Utility.isEvdeDexEnabledUser(this) && Utility.isCallSupportedDevice(this)) {
            binding.toolbarHnsActivity.imgviewCall.setVisibility(View.VISIBLE);
            binding.toolbarHnsActivity.imgviewCall.setOnClickListener(this::onCallIconClicked);
        }else{
            binding.toolbarHnsActivity.imgviewCall.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    private void onCallIconClicked(View callIconClickedView) {
        callAction();
    }

    private void callAction(){
        // If no installed app can handle ACTION_DIAL, startActivity throws; a toast is shown
        // instead of letting the activity crash.
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getPhoneNumber(), null)));
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), getString(R.string.no_supported_app_installed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Until a tile response has stored a support contact on the application, the number comes from
     * the bundled string resource; after that, the server-supplied number is used.
     */
    private String getPhoneNumber() {
        return (EPGApplication.getAppInstance().getSupportContact() == null)?
                getString(R.string.garvotro_support_phone_number) : EPGApplication.getAppInstance().getSupportContact().getPhonenumber();
    }

    private void getSupportTiles() {
        helpNSupportPresenter.getSupportTileList();
    }

    @Override
    public void showSupportTileList(SupportTileBody supportTileBody) {
        // Saving the contact here is what lets getPhoneNumber switch from the resource number to
        // the server's.
        EPGApplication.getAppInstance().setSupportContact(supportTileBody.getSupportContact());

        int margin;
        if(ViewUtil.isAppRunningOnTablet(getResources())) { // tablet
            margin = 24;
        } else { // phone
            margin = 20;
        }
        // Converts dp to pixels. For example, a phone at density 2.0 gives 20 × 2.0 = 40 px, and a
        // tablet at density 3.0 gives 24 × 3.0 = 72 px.
        int pixelMargin = Math.round(margin * getResources().getDisplayMetrics().density);

        binding.recyclerViewSupportTiles.setHasFixedSize(true);
        binding.recyclerViewSupportTiles.setNestedScrollingEnabled(false);
        binding.recyclerViewSupportTiles.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, GRID_COLUMN_COUNT);
        binding.recyclerViewSupportTiles.setLayoutManager(mLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new GridTileMarginItemDecoration(GRID_COLUMN_COUNT, pixelMargin);
        binding.recyclerViewSupportTiles.addItemDecoration(itemDecoration);

        int pageBgColor = getTextColorForPageTemplate(supportTileBody.getPageBgColor());
        binding.linlayoutSupportTiles.setBackgroundColor(pageBgColor);

        int tileContentBgColor = getTextColorForPageTemplate(supportTileBody.getTileBgColor());
        int tileContentBorderColor = getTextColorForPageTemplate(supportTileBody.getTileBorderColor());
        int tileContentTextColor = getTextColorForPageTemplate(supportTileBody.getTileTextColor());
        boolean isTileContentBorderVisible = supportTileBody.isTileBorderVisible();
        // Sorts the response's own list in place, so the adapter receives the same list object
        // already in display order.
        Collections.sort(supportTileBody.getTileContents(), new TileContent.SortTileByOrder());

        SupportTilesAdapter supportTilesAdapter = new SupportTilesAdapter(supportTileBody.getTileContents(), tileContentBgColor,
                tileContentBorderColor, tileContentTextColor, isTileContentBorderVisible, this);

        binding.recyclerViewSupportTiles.setAdapter(supportTilesAdapter);
    }

    @Override
    public void showLoadingIndicator() {
        // Visibility is changed only when it differs, so repeated show calls leave the view
        // untouched.
        if(binding.layoutLoading.getVisibility() != View.VISIBLE) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if(binding.layoutLoading.getVisibility() == View.VISIBLE) {
            binding.layoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns white when the string is null, blank or rejected by Color.parseColor. For example,
     * "#FF0000" parses to red, but "#12" throws and is caught, leaving white. Both background and
     * text colours go through this method.
     */
    private int getTextColorForPageTemplate(String color) {
        int textColor = getResources().getColor(R.color.white);
        try {
            if(color != null && !StringUtils.isBlank(color)) {
                textColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return textColor;
    }

    @Override
    public boolean useViewAsLayout() {
        return true;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Hands the ViewModel machinery empty creation extras instead of the default ones.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onPause() {
        // Paired with lifecycleStart in onResume, so MobileCore sees a pause for each resume of
        // this screen.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onDestroy runs without initPresenter having created
        // a presenter.
        if(helpNSupportPresenter != null) helpNSupportPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void retryAction() {
        // fragmentTag is inherited from the base activity; the outage fragment is removed before
        // the tiles are requested again.
        removeOutageFragment(fragmentTag);
        getSupportTiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap map = new HashMap();
        map.put("category.android.resume", TAG);
        // The application is set on MobileCore before lifecycleStart, and the map tags the resume
        // with this screen's TAG.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(map);
        AnalyticsUtil.analytics(false, "Help & Support view", null);
    }
}
