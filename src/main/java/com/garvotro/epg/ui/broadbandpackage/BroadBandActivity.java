/*
 * Shows the customer's broadband package. onCreate binds the views and, unless the launching
 * intent picks another section, setUpUi sends a GET request for the package and registers
 * callbacks that fill the promotional panel's title, image, price and text. The reply arrives
 * through onSuccess or onError, which each move to the UI thread and hide the loading layout. They
 * then fill the limited or unlimited plan layout, show the empty view, or hand off to the
 * inherited outage handling. The two buttons open an in-app web view: one for managing the current
 * bundle, and one for the address held in newBroadbandURI, which a promotional callback may
 * replace. Views bound here are set to null when onDestroy unbinds, which is why several callbacks
 * null-check a view before using it.
 */
package com.garvotro.epg.ui.broadbandpackage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a.a.ay;
import com.a.a.bd;
import com.a.a.m;
import com.c.b.e;
import com.c.b.u;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.data.source.remote.json.JSONParser;
import com.garvotro.epg.model.broadbandpackage.BroadBandPackageMain;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpStatus;

public class BroadBandActivity extends BaseAppCompatActivity implements HttpClientResponseListener,
        PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binding class
     * and set back to null when onDestroy unbinds. None of them may be read before binding or
     * relied on after destroy.
     */
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.txt_broad_band_total_value) TextView mTotalPackageValue;
    @BindView(R.id.txt_actual_used_value) TextView mActualPackageValueUsed;
    @BindView(R.id.txt_date_info) TextView mEndDateValue;
    @BindView(R.id.layout_unlimited_plan) RelativeLayout mLayoutUnlimitedPlan;
    @BindView(R.id.layout_limited_plan) RelativeLayout mLayoutLimitedPlan;
    @BindView(R.id.btn_use_im_to_upgrade) Button mChangeBroadbandBundle;
    @BindView(R.id.layoutLoading) LinearLayout mLayoutLoading;
    @BindView(R.id.txt_broad_band_days_remaining) TextView mTxtDaysRemaining;
    @BindView(R.id.layout_no_broad_band) RelativeLayout mLayoutForNoBroadBand;
    @BindView(R.id.button_find_out_more) Button buttonFindOutmore;
    @BindView(R.id.title_layout) LinearLayout mTitleLayout;
    @BindView(R.id.broadbandScroll) ScrollView mScrollView;
    @BindView(R.id.broadband_empty_view) LinearLayout broadBandEmptyView;
    @BindView(R.id.tv_tandc) TextView tv_tandc;
    @BindView(R.id.tv_description3) TextView tv_description3;
    @BindView(R.id.tv_description2) TextView tv_description2;
    @BindView(R.id.tv_description1) TextView tv_description1;
    @BindView(R.id.tv_extra_a_month) TextView tv_extra_a_month;
    @BindView(R.id.txtview_bb_price) TextView bb_price;
    @BindView(R.id.bb_headline) TextView bb_headline;
    @BindView(R.id.bb_image) ImageView bb_image;
    @BindView(R.id.bb_title) TextView bb_title;

    /**
     * Holds the "section_number" intent extra. 0, which is also the default when the extra is
     * absent, shows the package screen; any other value shows the content-restricted fragment
     * instead.
     */
    private int mDisplayInt = 0;
    private Unbinder unbinder;
    /**
     * Holds the stored customer type as an int, so "02" becomes 2. It stays 0 when nothing is
     * stored and is only passed to the restricted fragment.
     */
    private int mCustomerTypeInt;
    /**
     * Destination of the find-out-more button. It starts as a fixed shop page and is overwritten
     * on the UI thread by whatever string the CTA link callback receives; nothing checks that the
     * new value is a URL.
     */
    private String newBroadbandURI = "https://www.tvprovider.example/shop/upgrade/broadband-bundles/bundles.html?icid=maa_bb_new&utm_source=maa&utm_medium=app&utm_campaign=bb_new";

    // Create an anonymous implementation of OnClickLister
    private View.OnClickListener mAddThisPackButtonClickListener = new View.OnClickListener() {
        // Attached to the change-bundle button, but only on the package path of setUpUi.
        public void onClick(View v) {
            changeBroadbandBundlePkg();
        }
    };

    // Create an anonymous implementation of OnClickLister
    private View.OnClickListener mFindOutMoreButtonClickListener = new View.OnClickListener() {
        // Attached in the same place. The URL is read when the button is clicked, so a link
        // delivered after setup is still used.
        public void onClick(View v) {
            exploreGarvotroBroadbandBundle();
        }
    };

    /**
     * This will change the broad band package.
     */
    private void changeBroadbandBundlePkg() {
        // Button events pass true as the first argument, while the screen-view events further down
        // pass false.
        AnalyticsUtil.analytics(true, "broadband.package.limited.change.bundle",null);
        Intent intent = new Intent(this, WebviewInAppActivity.class);
        // A fixed account page for managing the existing bundle. This extra and the title use the
        // same two keys that the find-out-more handler sends.
        intent.putExtra("phone_broadband_url", "https://www.tvprovider.example/my-account/my-package/broadband/manage-my-broadband.html?icid=maa_bb_upgrade&utm_source=maa&utm_medium=app&utm_campaign=bb_upgrade");
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.broad_band_change_title));
        startActivity(intent);
    }

    /**
     * This will explore garvotro boradband bundle.
     */
    private void exploreGarvotroBroadbandBundle() {
        AnalyticsUtil.analytics(true, "no.broadband.package.explore.bundles",null);
        Intent intent = new Intent(this, WebviewInAppActivity.class);
        intent.putExtra("TITLE_WEBVIEW_ACTIVITY", getResources().getString(R.string.broad_band_bundle_title));
        // Read at click time rather than captured earlier, so a value set by the CTA link callback
        // takes effect.
        intent.putExtra("phone_broadband_url", newBroadbandURI);
        startActivity(intent);
    }

    /**
     * Method to convert Integer String into String Format with GB String
     */
    private String formatString(int dataInInt) {
        // For example, 25 becomes "25" followed directly by the gb_text resource string, with
        // nothing inserted between them.
        return String.valueOf(dataInInt).concat(getResources().getString(R.string.gb_text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband_main);
        // Binding must come after setContentView, because views are looked up in the inflated
        // layout, and before setUpUi, which uses them.
        unbinder = ButterKnife.bind(this);
        setupActionBar(getResources().getString(R.string.broad_band_title));
        Intent intent = getIntent();
        if (intent != null) {
            mDisplayInt = intent.getIntExtra("section_number", 0);
        }
        // Parsed only when a customer type is stored; otherwise mCustomerTypeInt keeps its default
        // of 0.
        if (!TextUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())) {
            mCustomerTypeInt = Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());
        }
        setUpUi();
    }

    /**
     * Method to setup Ui components.
     */
    private void setUpUi() {
        if (mDisplayInt == 0) {
            // The promotional callbacks are registered before the package request is sent. Neither
            // waits for the other, so their results may reach the UI in either order.
            loadAdobeTargetLocations();
            mChangeBroadbandBundle.setOnClickListener(mAddThisPackButtonClickListener);
            buttonFindOutmore.setOnClickListener(mFindOutMoreButtonClickListener);
            // The loading layout stays visible until onSuccess or onError hides it.
            if (mLayoutLoading.getVisibility() != View.VISIBLE) {
                mLayoutLoading.setVisibility(View.VISIBLE);
            }
            // Customer type "02" hides the change-bundle button. INVISIBLE keeps the button's
            // space in the layout, and setBroadBandPackageDownloadedData applies the same rule
            // when it shows the button again.
            if (SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("02")) {
                mChangeBroadbandBundle.setVisibility(View.INVISIBLE);
            }
            getBroadBandPackageData();
        } else {
            // The restricted fragment replaces whatever is currently in fragment_container. No
            // package request is made on this path.
            ContentRestrictedFragment restrictedFragment = ContentRestrictedFragment.newInstance(4, getResources().getString(R.string.permission_restriction_error), mCustomerTypeInt);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, restrictedFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Method to get Broad Band Package Data.
     */
    private void getBroadBandPackageData() {
        // This path must match the string onSuccess compares against, or the reply is ignored. The
        // activity serves as both the context and the listener for the reply.
        HttpClientHelper.getInstance().makeRequest(this, "/customer/account/service/broadband/", null, "GET", this);
    }

    /**
     * Method to process Broadband Data which has been downloaded.
     */
    private void setBroadBandPackageDownloadedData(BroadBandPackageMain broadBandPackageMain) {
        // onSuccess only calls here when the body is non-null and either unlimited or has an
        // allowance above zero, so the limited branch always has a positive allowance.
        if (!broadBandPackageMain.getBody().getUnlimited()) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mLayoutLimitedPlan.setVisibility(View.VISIBLE);
            if (!SampleAppStorage.getInstance(this).getCustomerType().equalsIgnoreCase("02")) {
                mChangeBroadbandBundle.setVisibility(View.VISIBLE);
            }
            mEndDateValue.setVisibility(View.VISIBLE);
            // Example: allowance 100 with 40 consumed sets the bar maximum to 100 and animates it
            // from 0 to 40 over two seconds with deceleration. With 120 consumed against 100, the
            // second test fails, so isOutage(false, false, null) runs and the no-package view is
            // logged.
            if (broadBandPackageMain.getBody().getMaxAllowanceGb() > 0 && broadBandPackageMain.getBody().getMaxAllowanceGb() >= broadBandPackageMain.getBody().getAmountConsumedGb()) {
                mProgressBar.setMax(broadBandPackageMain.getBody().getMaxAllowanceGb());
                // Animates the progress bar from zero up to the consumed amount.
                ObjectAnimator animatorProgress = ObjectAnimator.ofInt(mProgressBar, "progress", 0, broadBandPackageMain.getBody().getAmountConsumedGb());
                animatorProgress.setDuration(2000L);
                animatorProgress.setInterpolator(new DecelerateInterpolator());
                animatorProgress.start();
                AnalyticsUtil.analytics(false,"Broadband - Limited view",null);
            } else {
                isOutage(false, false, null);
                AnalyticsUtil.analytics(false,"Broadband - No Package view",null);
            }
            // These labels are filled whichever branch ran above, so an account over its allowance
            // still shows both numbers. A consumed value of 0 passes the >= 0 test.
            if (broadBandPackageMain.getBody().getMaxAllowanceGb() > 0) {
                mTotalPackageValue.setText(formatString(broadBandPackageMain.getBody().getMaxAllowanceGb()));
            }
            if (broadBandPackageMain.getBody().getAmountConsumedGb() >= 0) {
                mActualPackageValueUsed.setText(formatString(broadBandPackageMain.getBody().getAmountConsumedGb()));
            }
            // The date line is written only when EpgTextUtils.getFormattedDate returns non-empty
            // text; otherwise the view keeps its existing text.
            if (!TextUtils.isEmpty(broadBandPackageMain.getBody().getContractEndDate())) {
                String expiryDate = broadBandPackageMain.getBody().getContractEndDate();
                if (!TextUtils.isEmpty(expiryDate)) {
                    if (!TextUtils.isEmpty(EpgTextUtils.getFormattedDate(expiryDate))) {
                        mEndDateValue.setText(getResources().getString(R.string.contract_end_date).concat(" ").concat(EpgTextUtils.getFormattedDate(expiryDate)));
                    }
                }
            }
            if (broadBandPackageMain.getBody() != null && !TextUtils.isEmpty(broadBandPackageMain.getBody().getRolloverDate())) {
                Calendar date = Calendar.getInstance();
                // The rollover value is parsed as epoch seconds and multiplied by 1000 to get
                // milliseconds.
                date.setTimeInMillis(Long.parseLong(broadBandPackageMain.getBody().getRolloverDate()) * 1000);
                // Both calendars are cut to local midnight, so the difference counts whole
                // calendar days rather than elapsed hours.
                date.set(Calendar.HOUR_OF_DAY, 0);
                date.set(Calendar.MINUTE, 0);
                date.set(Calendar.SECOND, 0);
                date.set(Calendar.MILLISECOND, 0);
                Calendar to = Calendar.getInstance();
                to.set(Calendar.HOUR_OF_DAY, 0);
                to.set(Calendar.MINUTE, 0);
                to.set(Calendar.SECOND, 0);
                to.set(Calendar.MILLISECOND, 0);
                // Math.abs makes a rollover date in the past count the same way as a future one.
                long msDiff = Math.abs(date.getTimeInMillis() - to.getTimeInMillis());
                // 86400000 ms in a day
                long daysDiff = (msDiff / 86400000L + 1);
                String finalDateValue = String.valueOf(daysDiff).concat(" ".concat(getResources().getString(R.string.days_remaining_text)));
                mTxtDaysRemaining.setText(finalDateValue);
            }
        } else {
            // In the unlimited branch, the total shows the unlimited text, no progress bar or days
            // remaining are set, and the change button keeps the visibility setUpUi gave it.
            mLayoutUnlimitedPlan.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
            mTotalPackageValue.setText(getResources().getString(R.string.unlimted_text));
            if (broadBandPackageMain.getBody() != null && !TextUtils.isEmpty(broadBandPackageMain.getBody().getContractEndDate())) {
                String expiryDate = broadBandPackageMain.getBody().getContractEndDate();
                if (!TextUtils.isEmpty(expiryDate)) {
                    if (!TextUtils.isEmpty(EpgTextUtils.getFormattedDate(expiryDate))) {
                        mEndDateValue.setText(getResources().getString(R.string.contract_end_date).concat(" ").concat(EpgTextUtils.getFormattedDate(expiryDate)));
                    }
                }
            }
            AnalyticsUtil.analytics(false,"Broadband - Unlimited view",null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding comes last so mProgressBar is still bound when its animation is cleared.
        // Afterwards every bound field is null, which the callbacks' null checks detect.
        if (mProgressBar != null) {
            mProgressBar.clearAnimation();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onError(final String apiUrl, final int errorCode, final Object html, final String requestType) {
        // All view work here is posted to the UI thread with runOnUiThread.
        runOnUiThread(new Runnable() {
            public void run() {
                // When an error body is present, a 503 status calls isOutage with the first flag
                // set and any other status with the second flag set. Without a body, a generic
                // alert dialog is shown instead.
                if (html != null) {
                    if (errorCode == HttpStatus.SERVICE_UNAVAILABLE.value()) {
                        BroadBandActivity.this.isOutage(true, false, html);
                    } else {
                        BroadBandActivity.this.isOutage(false, true, html);
                    }
                } else {
                    BroadBandActivity.this.showDialog(BroadBandActivity.this.getString(R.string.alert), BroadBandActivity.this.getResources().getString(R.string.error_dialog_text));
                }
                // Hidden on every error path so the loading layout never stays over the result.
                BroadBandActivity.this.mLayoutLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        // m.a() runs before super.onPause, whereas onResume calls m.a(this) after super.onResume.
        m.a();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        m.a(this);
        // A single entry naming this screen under "category.android.resume" is passed to m.a
        // together with the activity.
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put("category.android.resume", "BroadBandActivity");
        m.a(this, contextData);
    }

    @Override
    public void onSuccess(String apiUrl, final Object responseObj, String requestType, boolean isCached) {
        // Replies for any other path are ignored, and the loading layout is left as it is.
        if (apiUrl.equalsIgnoreCase("/customer/account/service/broadband/")) {
            // The stored 503 flag is reset on every reply for this path, before parsing.
            SampleAppStorage.getInstance(BroadBandActivity.this).setIs503(false);
            runOnUiThread(new Runnable() {
                public void run() {
                    // A null bound view means onDestroy has already unbound, so nothing is
                    // touched, not even the loading layout.
                    if (broadBandEmptyView == null) {
                        return;
                    }
                    BroadBandPackageMain broadBandPackageMain = new JSONParser().parseBroadBandJSON(responseObj.toString());
                    // A null parse result shows a try-again dialog. A missing body, or one that is
                    // neither unlimited nor has a positive allowance, shows the empty view and
                    // logs the no-package event.
                    if (broadBandPackageMain != null) {
                        if ((broadBandPackageMain.getBody() != null && broadBandPackageMain.getBody().getUnlimited()) || (broadBandPackageMain.getBody() != null && broadBandPackageMain.getBody().getMaxAllowanceGb() > 0)) {
                            BroadBandActivity.this.setBroadBandPackageDownloadedData(broadBandPackageMain);
                        } else {
                            broadBandEmptyView.setVisibility(View.VISIBLE);
                            AnalyticsUtil.analytics(false,"Broadband - No Package view",null);
                        }
                    } else {
                        BroadBandActivity.this.showDialog(BroadBandActivity.this.getString(R.string.alert), BroadBandActivity.this.getString(R.string.try_again_later));
                    }
                    // Reached on every path except the early return above.
                    BroadBandActivity.this.mLayoutLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void retryAction() {
        // Removes the fragment tagged by the inherited fragmentTag before requesting again, so the
        // outage screen does not stay over the new result.
        removeOutageFragment(fragmentTag);
        getBroadBandPackageData();
    }

    /**
     * Builds ten content requests, each pairing a location name and a default value with a
     * callback, and sends them together through ay.a(listItems). Each callback applies the string
     * it receives on the UI thread.
     */
    private void loadAdobeTargetLocations() {
        ay.a_2 titleCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                // The view is checked both before posting and inside the runnable, because
                // onDestroy can unbind in between.
                if (bb_title != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bb_title != null) {
                                bb_title.setText(content);
                            }
                        }
                    });
                }
            }
        };

        ay.a_2 imageCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value that is not a valid URL, such as "default_image", loads the
                        // bundled broadband_bg drawable. A valid URL is loaded remotely with an
                        // error handler that falls back to the same drawable.
                        if (!URLUtil.isValidUrl(content)) {
                            u.a(BroadBandActivity.this).a(R.drawable.broadband_bg).a(bb_image, null);
                        } else {
                            u.a(BroadBandActivity.this).a(content).a(bb_image, new e() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    // The view may already be unbound by the time a failed remote
                                    // load reports back.
                                    if (bb_image != null) {
                                        bb_image.setImageDrawable(getDrawable(R.drawable.broadband_bg));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        };

        ay.a_2 priceCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check and formatting are done in loadBroadbandPrice.
                        loadBroadbandPrice(content);
                    }
                });
            }
        };

        ay.a_2 headlineCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bb_headline != null) {
                            bb_headline.setText(content);
                        }
                    }
                });
            }
        };

        ay.a_2 description1Callback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_description1 != null) {
                            tv_description1.setText(content);
                        }
                    }
                });
            }
        };

        ay.a_2 description2Callback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_description2 != null) {
                            tv_description2.setText(content);
                        }
                    }
                });
            }
        };

        ay.a_2 description3Callback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_description3 != null) {
                            tv_description3.setText(content);
                        }
                    }
                });
            }
        };

        ay.a_2 ctaTextCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (buttonFindOutmore != null) {
                            buttonFindOutmore.setText(content);
                        }
                    }
                });
            }
        };

        ay.a_2 ctaLinkCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only assigns the field. The find-out-more handler reads it on each
                        // click, so the most recently received link is used.
                        newBroadbandURI = content;
                    }
                });
            }
        };

        ay.a_2 termsCallback = new ay.a_2<String>() {
            @Override
            public void call(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_tandc != null) {
                            tv_tandc.setText(content);
                        }
                    }
                });
            }
        };

        // The first seven requests are built with ay.b and the last three with ay.a. Every default
        // value comes from a string resource except the image name and the CTA link.
        List<bd> listItems = new ArrayList<bd>();
        listItems.add(ay.b("myGarvotro_BBTitle", getString(R.string.bb_header), AnalyticsUtil.getMboxParams(), titleCallback));
        listItems.add(ay.b("myGarvotro_BBImage", "default_image", AnalyticsUtil.getMboxParams(), imageCallback));
        listItems.add(ay.b("myGarvotro_BBHeadline", getString(R.string.bb_unlimited_data), AnalyticsUtil.getMboxParams(), headlineCallback));
        listItems.add(ay.b("myGarvotro_BBPrice", getString(R.string.bb_unlimited_data_rate), AnalyticsUtil.getMboxParams(), priceCallback));
        listItems.add(ay.b("myGarvotro_BBProposition1", getString(R.string.bb_description_1), AnalyticsUtil.getMboxParams(), description1Callback));
        listItems.add(ay.b("myGarvotro_BBProposition2", getString(R.string.bb_description_2), AnalyticsUtil.getMboxParams(), description2Callback));
        listItems.add(ay.b("myGarvotro_BBProposition3", getString(R.string.bb_description_3), AnalyticsUtil.getMboxParams(), description3Callback));
        listItems.add(ay.a("myGarvotro_BBCTAText", getString(R.string.bb_find_out_more), AnalyticsUtil.getMboxParams(), ctaTextCallback));
        listItems.add(ay.a("myGarvotro_BBCTALink", "https://www.tvprovider.example/shop/upgrade/broadband-bundles/bundles.html?icid=maa_bb_new&utm_source=maa&utm_medium=app&utm_campaign=bb_new", AnalyticsUtil.getMboxParams(), ctaLinkCallback));
        listItems.add(ay.a("myGarvotro_BBTerms", getString(R.string.bb_term_and_condition), AnalyticsUtil.getMboxParams(), termsCallback));

        ay.a(listItems);
    }

    private void loadBroadbandPrice(String price) {
        // Returns without doing anything once the views are unbound.
        if (bb_price == null) {
            return;
        }
        // Example: "45" becomes a superscript small "$", then 45, then a superscript small "*".
        // The price is inserted without escaping, so any markup in it is interpreted.
        String html = "<sup><small>$</small></sup>" + price + "<sup><small>*</small></sup>";
        // Html.fromHtml with a mode flag needs API 24 (N); older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bb_price.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            bb_price.setText(Html.fromHtml(html));
        }
    }
}
