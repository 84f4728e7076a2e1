/*
 * Shows the set-top-box upgrade page, marked deprecated. onCreate binds the views and sets the
 * static text, the tablet alignment and the upgrade button's visibility. onStart asks the
 * presenter to fetch page content, which comes back through showSTBUpgradePageContent to fill the
 * image, the action bar title and the first description. The presenter drives the loading overlay
 * through showLoadingIndicator and hideLoadingIndicator, and retryAction removes the outage
 * fragment and fetches again. Each click first logs an analytics event, then the upgrade button
 * opens an in-app web page and the call-center link opens the phone dialer.
 */
package com.garvotro.epg.ui.stb.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.stb.PageContent;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ViewUtil;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

@Deprecated
public class STBUpgradeActivity extends BaseAPIAppCompatActivity implements
        STBUpgradeContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener,
        UnplannedOutageFragment.OnFragmentInteractionListener {

    private STBUpgradeContract.Presenter presenter;

    @BindView(R.id.imageView)
    ImageView im_iqboxImageView;

    @BindView(R.id.tv_iq_box_desc1)
    TextView tvIQBoxDescription1;

    @BindView(R.id.tv_iq_box_desc2)
    TextView tvIQBoxDescription2;

    @BindView(R.id.button_upgrade)
    Button button_upgradeIqBox;

    @BindView(R.id.tv_iq_box_upgrade_call_center)
    TextView tv_IqBoxUpgradeCallCenter;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.stb_page_container)
    ConstraintLayout stbPageContainer;



    /**
     * Hands the empty CreationExtras instance to the lifecycle library in place of extras taken
     * from this activity.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_iqbox_upgrade;
    }

    @Override
    public void initPresenter() {
        // The repository wraps the service's shared instance, so this screen has no service object
        // of its own.
        MyAccountAPIService myAccountAPIService = MyAccountAPIService.getInstance();

        STBRepository repository = new STBRepository(myAccountAPIService);

        // This activity is passed as the view twice: to the constructor and again to onAttach.
        presenter = new STBUpgradePresenter<>(this, repository);
        presenter.onAttach(this);

        // The same presenter object is also stored in the inherited mPresenter field; the cast
        // holds because STBUpgradePresenter extends BasePresenter.
        this.mPresenter = (BasePresenter) presenter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the setup calls below, because each of them reads bound
        // views; the unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this);

        // Setup actionbar here
        setupActionBar(getResources().getString(R.string.iq_title));

        //Set up content for call center textview.
        setUpCallCenterTextView();

        setUpUI();

        // The upgrade button is made visible only when the stored flag is true; when it is false
        // the button keeps whatever visibility the layout gives it.
        checkUserCanUpgradeSTB();
    }

    private void checkUserCanUpgradeSTB(){
        // The flag is read from local storage each time the screen is created, not from the
        // fetched page content.
        boolean isUserReceiverUpgradable = SampleAppStorage.getInstance(this).getCanUpgradeSTB();
        if(isUserReceiverUpgradable){
            button_upgradeIqBox.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Setup text view with the content, and apply underline on the text view to indicate that it ia link
     */
    private void setUpCallCenterTextView(){
        SpannableString contentCallCenter = new SpannableString(getString(R.string.iq_box_upgrade_call_center_text));
        // The span runs from 0 to the string's length, so the whole call-center text is underlined
        // to look like a link.
        contentCallCenter.setSpan(new UnderlineSpan(), 0, contentCallCenter.length(), 0);
        tv_IqBoxUpgradeCallCenter.setText(contentCallCenter);
    }

    /**
     * Setting up initial UI, such as text alignment
     */
    private void setUpUI(){
        // On tablets the three text views are centered; on phones they keep the alignment set in
        // the layout.
        if(ViewUtil.isAppRunningOnTablet(getResources())){
            tvIQBoxDescription1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tvIQBoxDescription2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tv_IqBoxUpgradeCallCenter.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    /**
     * Handle the action of clicking on "upgrade my receiver" button
     */
    @OnClick(R.id.button_upgrade)
    public void handleSTBUpgradeButtonClick(){
        AnalyticsUtil.analytics(true, "shop.iqbox.upgrade.button.click", null);
        // The page title comes from a string resource and the address is the fixed upgrade link;
        // the last argument is passed as null.
        WebviewInAppActivity.startWebViewWithURL(this, getString(R.string.iq_upgrade_label), Urls.STB_UPGRADE_LINK, null);
    }

    /**
     * Handle the action of clicking on call center
     */
    @OnClick(R.id.tv_iq_box_upgrade_call_center)
    public void handleCallCenterLinkClick(){
        AnalyticsUtil.analytics(true, "shop.iqbox.callfoxtel.button.click", null);
        String phoneNumber = getString(R.string.stb_upgrade_call_center_number);
        // ACTION_DIAL with a tel URI opens the dialer with the number filled in but does not place
        // the call; Uri.fromParts encodes the number as the scheme-specific part.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        try {
            // When no app can handle the dial intent, the exception is caught and the click has no
            // visible effect.
            startActivity(callIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void showSTBUpgradePageContent(PageContent pageContent) {
        // A null pageContent leaves the screen unchanged; otherwise the container is shown before
        // its parts are filled in.
        if(pageContent != null){
            stbPageContainer.setVisibility(View.VISIBLE);

            // Extract data to fill up the content
            String imageUrl;

            // Tablets load the tablet portrait image and phones load the phone portrait image, so
            // each device gets the art for its form factor.
            if(ViewUtil.isAppRunningOnTablet(getResources())){
                imageUrl = pageContent.getTabletPortrait();
            }else{
                imageUrl = pageContent.getPhonePortrait();
            }

            // A null or empty URL skips the load, and the image view keeps the visibility set in
            // the layout.
            if(!TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(imageUrl).into(im_iqboxImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso calls back later, after the load finishes; by then unbind may
                        // have set the field to null, so the view is checked first.
                        if(im_iqboxImageView != null) {
                            im_iqboxImageView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if(im_iqboxImageView != null) {
                            im_iqboxImageView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            String title = pageContent.getTitle();
            // A non-empty title replaces the action bar title set in onCreate; an empty one keeps
            // it.
            if(!TextUtils.isEmpty(title)){
                setupActionBar(pageContent.getTitle());
            }

            String description = pageContent.getDescription();
            // Only the first description view takes fetched text; an empty description leaves its
            // layout text in place.
            if(!TextUtils.isEmpty(description)){
                tvIQBoxDescription1.setText(pageContent.getDescription());
            }
        }
    }

    @Override
    public void retryAction() {
        // The outage fragment is removed first, so the refetch's result is not hidden behind the
        // old error.
        removeOutageFragment(fragmentTag);

        if(presenter != null){
            presenter.getStbUpgradePageContent();
        }
    }

    @Override
    public void showLoadingIndicator() {
        // bringToFront is called every time, so the overlay is drawn above the content container
        // even when it was already visible.
        if(mLayoutLoading.getVisibility() != View.VISIBLE){
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
        mLayoutLoading.bringToFront();
    }

    @Override
    public void hideLoadingIndicator() {
        // Hiding is posted through runOnUiThread, so the change is applied on the UI thread
        // whichever thread calls it; showLoadingIndicator changes the view directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The content is fetched on every start, so coming back from the web page or the dialer
        // loads it again.
        if(presenter != null){
            presenter.getStbUpgradePageContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobileCore lifecycle is started here and paused in onPause, and the page-view event
        // is logged on every resume.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);

        AnalyticsUtil.analytics(false, "IQBox Upgrade view", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }


}
