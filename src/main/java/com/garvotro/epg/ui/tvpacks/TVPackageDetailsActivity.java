/*
 * Shows a TV pack the customer already has and offers a change-package page. onCreate reads the
 * pack under the Extras.REMOVE_TV_PACKAGE_DETAILS key. It fills a list header with the title,
 * description and thumbnail, and builds one expandable group of the pack's channels, hiding the
 * channel section of the header when none remain. The trimmed title kept in mPackName feeds the
 * analytics names and the end of the change-page URL. A button click passes that URL through the
 * Adobe Identity call, whose callback opens the in-app web view, and the MobileCore lifecycle
 * calls bracket each visit in onResume and onPause.
 */
package com.garvotro.epg.ui.tvpacks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class TVPackageDetailsActivity extends BaseAppCompatActivity {
    private ExpandableListView mChannelList;
    /**
     * Channel section of the header. prepareListData shows it only when at least one channel
     * passes the filter.
     */
    private RelativeLayout mChannelGroup;
    private TextView mTxtDescription;
    private Button mBtnChangePackage;
    private List<String> mListDataHeader;
    /**
     * Trimmed pack title, set only for a non-empty title. It is reused in analytics and in
     * getUrlToLoad.
     */
    private String mPackName;
    private ImageView mRemovePackThumbnailIcon;
    private ProgressBar mMainImageProgressBar;

    @Override
    public int getLayout() {
        return R.layout.tv_package_details_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelList = findViewById(R.id.channel_list);
        // The list's own background is removed, so whatever lies behind the list shows through.
        mChannelList.setBackground(null);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The header is inflated with the list as parent only for its layout params, with
        // attachToRoot false. It is added before prepareListData sets the adapter.
        View header = layoutInflater.inflate(R.layout.tv_package_details_header_layout, mChannelList, false);
        mChannelList.addHeaderView(header);
        // These views live in the header layout, so they are found on the header and not through
        // the activity.
        mMainImageProgressBar = header.findViewById(R.id.image_progress_package_details);
        mChannelList.setFastScrollEnabled(false);
        mRemovePackThumbnailIcon = header.findViewById(R.id.detail_thumbnail_for_packs);
        mTxtDescription = header.findViewById(R.id.detail_txt_packs_details);
        mChannelGroup = header.findViewById(R.id.layout_package_channel);

        View divider = layoutInflater.inflate(R.layout.divider, mChannelList, false);
        mChannelList.addFooterView(divider);

        Intent mIntent = getIntent();
        // A null result, when the extra is absent, skips both helpers, leaving the header at its
        // layout defaults and the list with no adapter from this method.
        TVPackagesDetails sampleTVPackageItemDetails = (TVPackagesDetails) mIntent.getSerializableExtra(Extras.REMOVE_TV_PACKAGE_DETAILS);
        if (sampleTVPackageItemDetails != null) {
            prepareDetailsData(sampleTVPackageItemDetails);
            prepareListData(sampleTVPackageItemDetails);
        }
        mBtnChangePackage = findViewById(R.id.button_change_package);
        // An optional caller-supplied label replaces the button text. That text is reused as the
        // analytics button name and as the web view title.
        if (mIntent.getStringExtra(Extras.CTA_CHANNAL_LIST_TITLE) != null) {
            mBtnChangePackage.setText(mIntent.getStringExtra(Extras.CTA_CHANNAL_LIST_TITLE));
        }
        mChannelList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The check runs before the toggle, so only taps that are about to expand a
                // collapsed group are logged.
                if (!(parent.isGroupExpanded(groupPosition))) {
                    AnalyticsUtil.analytics(true, "tv.packs.view.included.channels.expand", null);
                }
                // Returning false keeps the default expand and collapse behaviour.
                return false;
            }
        });

        mBtnChangePackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged with the button text against the pack's landing-view name
                // before the page is opened.
                AnalyticsUtil.buttonClickAnalytics(mBtnChangePackage.getText().toString(), "TV Package - " + mPackName + " - landing view");
                loadUrlWithECID(mBtnChangePackage.getText().toString(), getUrlToLoad());
            }
        });

        TextView noAccessTextView = findViewById(R.id.no_access);
        noAccessTextView.setVisibility(View.GONE);
        // When the stored customer type equals "02" (ignoring case), the button is hidden and the
        // no-access message shown instead, and the opposite happens for any other type.
        if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("02")) {
            mBtnChangePackage.setVisibility(View.GONE);
            noAccessTextView.setVisibility(View.VISIBLE);
        } else {
            mBtnChangePackage.setVisibility(View.VISIBLE);
            noAccessTextView.setVisibility(View.GONE);
        }

        mBtnChangePackage.setVisibility(View.GONE);

    }


    /**
     * The whole body is wrapped in a try, so an exception part way through leaves the fields set
     * so far and no error surfaces.
     */
    private void prepareDetailsData(TVPackagesDetails sampleTVPackageItemDetails) {
        try {
            if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getTitle())) {
                setupActionBar(sampleTVPackageItemDetails.getTitle());
                mPackName = sampleTVPackageItemDetails.getTitle().trim();
            }
            if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getDescription())) {
                mTxtDescription.setText(sampleTVPackageItemDetails.getDescription());
            }
            // With an empty link neither image branch runs, so the thumbnail and progress bar keep
            // their layout state.
            if (!TextUtils.isEmpty(sampleTVPackageItemDetails.getImageLink())) {
                String url = sampleTVPackageItemDetails.getImageLink();
                if (url != null) {
                    if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                        if (mMainImageProgressBar != null) {
                            mMainImageProgressBar.setVisibility(View.GONE);
                        }
                        RequestCreator request = Picasso.get().load(url);
                        request.placeholder(R.drawable.fallback);
                        request.into(mRemovePackThumbnailIcon, null);
                    } else {
                        if (mMainImageProgressBar != null) {
                            mMainImageProgressBar.setVisibility(View.GONE);
                        }
                        Picasso.get().load(R.drawable.image_failure_alert).into(mRemovePackThumbnailIcon, null);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds at most one group. Any exception, for example from iterating the pack's channel list,
     * is dropped silently and the list is left as far as it was built.
     */
    private void prepareListData(TVPackagesDetails sampleTVPackageItemDetails) {
        try {
            mListDataHeader = new ArrayList<>();
            HashMap<String, List<TvChannels>> mListDataChild = new HashMap<>();
            List<TvChannels> mListDataChildList = new ArrayList<>();

            // Only channels whose id is non-null and not blank after trimming are kept. For
            // example, ids "7", "  " and null keep just "7".
            for (TvChannels sampleTvChannels : sampleTVPackageItemDetails.getTvChannels()) {
                if (sampleTvChannels.getChannelId() != null && !sampleTvChannels.getChannelId().trim().equalsIgnoreCase("")) {
                    // Each kept channel is copied into a new TvChannels holding only its title, id
                    // and image link.
                    TvChannels channels = new TvChannels();
                    channels.setTitle(sampleTvChannels.getTitle());
                    channels.setChannelId(sampleTvChannels.getChannelId());
                    channels.setImageLink(sampleTvChannels.getImageLink());
                    mListDataChildList.add(channels);
                }
            }
            // The header list and map are handed to the adapter while still empty, and the group
            // is added to them after setAdapter.
            ChannelExpandableListAdapter listAdapter = new ChannelExpandableListAdapter(TVPackageDetailsActivity.this, mListDataHeader, mListDataChild);
            mChannelList.setAdapter(listAdapter);
            if (!mListDataChildList.isEmpty()) {
                mListDataHeader.add(getResources().getString(R.string.view_channel_included_text));
                // The localized group title doubles as the map key for that group's children.
                mListDataChild.put(mListDataHeader.get(0), mListDataChildList);
                mChannelGroup.setVisibility(View.VISIBLE);
                mChannelList.expandGroup(0);
            } else {
                mChannelGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private String getUrlToLoad() {
        // Spaces in the title are replaced with %20 before it is appended to the change page base
        // URL. For example, "Movie Max" becomes "Movie%20Max".
        return Urls.CHANGE_THIS_PACK_HTML_PAGE_URL + (mPackName.replace(" ", "%20"));
    }

    private void loadUrlWithECID(String name, String targetURL) {
        // The Adobe Identity call appends visitor information to the URL and passes the result to
        // the callback, which opens the web view titled with the button label.
        Identity.appendVisitorInfoForURL(targetURL, url -> openWebView(name, url));
    }

    private void openWebView(String packName, String targetURL) {
        WebviewInAppActivity.startWebViewWithURL(TVPackageDetailsActivity.this, packName, targetURL, null);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View-model factories receive empty creation extras instead of the defaults built from
        // this activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onPause() {
        // Pausing the MobileCore lifecycle before super.onPause pairs with lifecycleStart in
        // onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-sets the application, starts a lifecycle session and logs the landing
        // view with the pack name.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "TV Package - " + mPackName + " - landing view", null);
    }
}
