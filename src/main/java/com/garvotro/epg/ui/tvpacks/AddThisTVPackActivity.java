/*
 * Shows a TV pack the customer does not have yet. onCreate reads the pack from the launching
 * intent and fills a list header with the title (used in the action bar), the description and a
 * thumbnail. It then builds one expandable group of the pack's channels below that header. The
 * trimmed title is kept in mPackName and reused in the analytics page name and at the end of the
 * web page URL that the button opens. A button click goes through the Adobe Identity call, whose
 * callback passes the URL with visitor info appended to openWebView, and onResume and onPause
 * bracket the visit with MobileCore lifecycle calls.
 */
package com.garvotro.epg.ui.tvpacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;
import com.garvotro.epg.model.tvpackage.TvChannels;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.grid.channel.ChannelExpandableListAdapter;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Screen for a pack the customer does not have yet. It expects a TVPackagesDetails under the
 * Extras.ADD_TV_PACKAGE_DETAILS extra, which TVPackageListAdapter sends for packs whose isIncluded() is false.
 */
public class AddThisTVPackActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private Button mAddThisPack;
    private TextView mTxtDescription;
    private ExpandableListAdapter listAdapter;
    private ExpandableListView mExpListView;
    /**
     * The single group title and its channel list. Both stay null when no pack extra arrived,
     * because prepareListData is then never called.
     */
    private List<String> mListDataHeader;
    private HashMap<String, List<TvChannels>> mListDataChild;
    /**
     * Null until onCreate reads the Serializable extra, and it stays null if the extra is absent.
     */
    private TVPackagesDetails mTVPackageItemDetails = null;
    /**
     * Trimmed pack title, set only when the title is non-empty. getUrlToLoad and the analytics
     * names read it.
     */
    private String mPackName;
    private ImageView mThumbnailAddPack;
    private ProgressBar mMainImageProgressBar;

    @Override
    public int getLayout() {
        return R.layout.add_this_tv_pack_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExpListView = findViewById(R.id.expandable_channel_list_add_pack);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The header is inflated against the list for its layout params but with attachToRoot
        // false, because addHeaderView does the attaching. It is added before prepareListData sets
        // the adapter, the order older ListView versions require.
        View header = layoutInflater.inflate(R.layout.add_this_tv_pack_header_layout, mExpListView, false);
        mExpListView.addHeaderView(header);
        mAddThisPack = findViewById(R.id.btn_add_this_pack);
        // These views are looked up on the header itself, because they belong to the header layout
        // and not to the activity's content view.
        mThumbnailAddPack = header.findViewById(R.id.thumbnail_add_this_pack);
        mTxtDescription = header.findViewById(R.id.txt_add_this_back_description);
        mMainImageProgressBar = header.findViewById(R.id.image_progress);
        mAddThisPack.setOnClickListener(this);
        Intent mIntent = getIntent();
        // A missing extra gives null, so neither helper runs and the header keeps its layout
        // defaults with no channel group.
        mTVPackageItemDetails = (TVPackagesDetails) mIntent.getSerializableExtra(Extras.ADD_TV_PACKAGE_DETAILS);
        if (mTVPackageItemDetails != null) {
            prepareDetailsData(mTVPackageItemDetails);
            prepareListData(mTVPackageItemDetails);
        }
        // An optional label from the caller replaces the button text. That text is later used as
        // the analytics button name and as the web view title.
        if (mIntent.getStringExtra(Extras.CTA_CHANNAL_LIST_TITLE) != null) {
            mAddThisPack.setText(mIntent.getStringExtra(Extras.CTA_CHANNAL_LIST_TITLE));
        }
        View divider = layoutInflater.inflate(R.layout.divider, mExpListView, false);
        mExpListView.addFooterView(divider);
        mExpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The listener runs before the group toggles, so a collapsed group here means the
                // tap is about to expand it, and only expansions are logged.
                if (!(parent.isGroupExpanded(groupPosition))) {
                    AnalyticsUtil.analytics(true, "tv.packs.view.included.channels.expand", null);
                }
                // Returning false lets ExpandableListView carry out its normal expand and
                // collapse.
                return false;
            }
        });

        TextView noAccessTextView = findViewById(R.id.no_access);
        noAccessTextView.setVisibility(View.GONE);
        // A stored customer type equal to "02" (ignoring case) swaps the button for the no-access
        // message, and any other type shows the button.
        if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("02")) {
            mAddThisPack.setVisibility(View.GONE);
            noAccessTextView.setVisibility(View.VISIBLE);
        } else {
            mAddThisPack.setVisibility(View.VISIBLE);
            noAccessTextView.setVisibility(View.GONE);
        }

        mAddThisPack.setVisibility(View.GONE);

    }

    /**
     * Each field is applied only when it is non-empty, so a missing title leaves the action bar
     * and mPackName unset.
     */
    private void prepareDetailsData(TVPackagesDetails sampleTVPackageItemDetails) {
        if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getTitle())) {
            setupActionBar(sampleTVPackageItemDetails.getTitle());
            mPackName = sampleTVPackageItemDetails.getTitle().trim();
        }
        if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getDescription())) {
            mTxtDescription.setText(sampleTVPackageItemDetails.getDescription());
        }
        if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getImageLink()) && URLUtil.isValidUrl(sampleTVPackageItemDetails.getImageLink())) {
            mMainImageProgressBar.setVisibility(View.GONE);
            RequestCreator request = Picasso.get().load(sampleTVPackageItemDetails.getImageLink());
            request.placeholder(R.drawable.fallback);
            request.into(mThumbnailAddPack, null);
        } else {
            mMainImageProgressBar.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.image_failure_alert).into(mThumbnailAddPack, null);
        }
    }

    private void prepareListData(TVPackagesDetails sampleTVPackageItemDetails) {
        try {
            mListDataHeader = new ArrayList<>();
            mListDataChild = new HashMap<>();
            List<TvChannels> mListDataChildList = new ArrayList<>();

            // Channels with a null, empty or all-blank id are dropped. For example, the ids " 12
            // ", "" and null keep only the first, and it is stored untrimmed as " 12 ".
            for (TvChannels sampleTvChannels : sampleTVPackageItemDetails.getTvChannels()) {
                if (sampleTvChannels.getChannelId() != null && !sampleTvChannels.getChannelId().trim().equalsIgnoreCase("")) {
                    // A fresh TvChannels gets only the title, image link and id, so no other field
                    // of the source item reaches the adapter.
                    TvChannels channels = new TvChannels();
                    channels.setTitle(sampleTvChannels.getTitle());
                    channels.setImageLink(sampleTvChannels.getImageLink());
                    channels.setChannelId(sampleTvChannels.getChannelId());
                    mListDataChildList.add(channels);
                }
            }

            // The adapter is given the header list and the map while both are still empty, and
            // they are filled only after setAdapter.
            listAdapter = new ChannelExpandableListAdapter(AddThisTVPackActivity.this, mListDataHeader, mListDataChild);
            mExpListView.setAdapter(listAdapter);
            // When every channel is filtered out, no group is added and the list shows just the
            // header and the footer divider.
            if (!mListDataChildList.isEmpty()) {
                mListDataHeader.add(getResources().getString(R.string.view_channel_included_text));
                // The localized group title is also the map key under which the adapter's children
                // are stored.
                mListDataChild.put(mListDataHeader.get(0), mListDataChildList);
                mExpListView.expandGroup(0);
            }
        } catch (Exception e) {
            // Any exception while building the list ends the method with whatever state was
            // reached.
            e.getMessage();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-pack button is handled, and clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_add_this_pack: {
                // The button text and the pack's landing-view name are sent together as the click
                // event.
                AnalyticsUtil.buttonClickAnalytics(mAddThisPack.getText().toString(), "TV Package - " + mPackName + " - landing view");
                loadUrlWithECID(mAddThisPack.getText().toString(), getUrlToLoad());
                break;
            }
        }
    }

    /**
     * Spaces in the pack name become %20 before it is appended to the base page URL. For example,
     * "Sports Extra" becomes "Sports%20Extra".
     */
    private String getUrlToLoad() {
        return Urls.ADD_THIS_PACK_HTML_PAGE_URL + (mPackName.replace(" ", "%20"));
    }

    private void loadUrlWithECID(String name, String targetURL) {
        // The Adobe Identity call appends visitor identifiers to the URL and hands the result to
        // the callback, which opens the web view.
        Identity.appendVisitorInfoForURL(targetURL, url -> openWebView(name, url));
    }

    void openWebView(String packName, String targetURL) {
        // The button label is passed on as the web view's title.
        WebviewInAppActivity.startWebViewWithURL(AddThisTVPackActivity.this, packName, targetURL, null);
    }

    @Override
    public void onPause() {
        // The lifecycle session is paused before super.onPause, pairing with the lifecycleStart in
        // onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set again on each resume before lifecycleStart, and then the landing
        // view is tracked with the pack name.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "TV Package - " + mPackName + " - landing view", null);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View-model factories get empty creation extras from this activity instead of the default
        // ones built from the intent and application.
        return CreationExtras.Empty.INSTANCE;
    }
}
