/*
 * Shows the welcome page for the band id stored in preferences. Once its views exist, it asks the
 * injected presenter for the page, then fills the title, subtitle, description, button text and
 * band image from the returned body. Loading, error, login and step-up callbacks from the
 * presenter are passed on to the host activity. The button records a click event and asks Identity
 * to add visitor data to the offer hub URL, handing the result to a callback that holds this
 * fragment. startOfferHubWebView is the static entry that opens a URL in the in-app web view.
 */
package com.garvotro.epg.foxtelfirst.welcome;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.local.pref.GarvotroFirstPreferenceHelper;
import com.garvotro.epg.foxtelfirst.data.ContentImage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstWelcomePageBody;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FFWelcomeFragment extends Fragment implements FFWelcomeContract.View {

    /**
     * Raw-typed presenter, set by the host through setPresenter. It stays null until then.
     */
    private FFWelcomeContract.Presenter presenter;
    public static final String FRAGMENT_TAG = "FFWelcomeFragment";
    /**
     * Set in onAttach. Most view callbacks check that it is an FFWelcomeActivity before
     * delegating, so they do nothing under any other host.
     */
    private Context mContext;
    private Unbinder unbinder;
    /**
     * Last body received from the presenter. setBandImage reads it from here, so it must be set
     * before that method runs.
     */
    private GarvotroFirstWelcomePageBody mWelcomPageBody;

    @BindView(R.id.btn_garvotro_first_home)
    Button garvotroFirstHomeBtn;
    @BindView(R.id.tv_main_title)
    TextView titleTv;
    @BindView(R.id.tv_sub_title)
    TextView subTitleTv;
    @BindView(R.id.tv_description)
    TextView descriptionTv;
    @BindView(R.id.bandImgView)
    ImageView bandImgView;
    @BindView(R.id.garvotro_first_img)
    ImageView garvotroFirstImgView;

    public static FFWelcomeFragment newInstance() {
        return new FFWelcomeFragment();
    }

    public FFWelcomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ff_welcome, container, false);
        // Views are bound here, so the @BindView fields are null before onCreateView runs.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An invalid band id closes the activity instead of loading. The presenter must be set by
        // this point.
        int bandId = GarvotroFirstPreferenceHelper.getGarvotroFirstBandIdFromPreference(mContext);
        if (bandId != GarvotroFirstPreferenceHelper.INVALID_BAND_ID) {
            presenter.getWelcomePageDetails(bandId);
        } else {
            getActivity().finish();
        }

    }


    /**
     * Detaches the presenter, unless a newer fragment has taken it over, then clears the view
     * bindings, both in onDestroy.
     */
    @Override
    public void onDestroy() {
        if (presenter != null && ((FFWelcomePresenter) presenter).getMvpView() == this)
            presenter.onDetach();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Reports the pause to MobileCore lifecycle tracking before the fragment itself pauses.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a page-view analytics event on every resume, not only the first.
        AnalyticsUtil.analytics(false, "Garvotro First - Welcome view", null);
    }


    /**
     * Picks the tablet or phone portrait URL by device type. An empty or invalid URL loads the
     * fallback drawable instead, and a null image set leaves the view unchanged. fit() waits until
     * bandImgView is measured and scales the image to its size, centerCrop fills the view around
     * its centre, and the placeholder shows while the image loads.
     */
    private void setBandImage() {
        ContentImage bandImageUrls = mWelcomPageBody.getContentImage();
        if (bandImageUrls != null) {
            String imageUrl = ViewUtil.isAppRunningOnTablet(mContext.getResources()) ? bandImageUrls.getTabletPortrait() : bandImageUrls.getPhonePortrait();
            if (!TextUtils.isEmpty(imageUrl) && URLUtil.isValidUrl(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                request.fit();
                request.centerCrop(Gravity.CENTER);
                request.placeholder(R.drawable.fallback_foxtelfirst);
                request.into(bandImgView, null);
            } else {
                Picasso.get().load(R.drawable.fallback_foxtelfirst).into(bandImgView, null);
            }
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void showLoadingIndicator() {
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).showLoadingIndicator();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).hideLoadingIndicator();
        }
    }


    @Override
    public void showServiceError(ErrorType errorType) {
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).showServiceError(errorType);
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).sessionTokenExpiredRequestLogin();
        }
    }

    @Override
    public void showGeoBlockErrorMessage() {
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        // Unlike the callbacks above, this one and showStepUpAuthentication check only that there
        // is a host activity, not its type.
        if (getActivity() != null) {
            ((FFWelcomeActivity) getActivity()).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody body){
        if (mContext instanceof FFWelcomeActivity) {
            ((FFWelcomeActivity) mContext).showServiceUnavailable(body);
        }
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        if (getActivity() != null) {
            ((FFWelcomeActivity) getActivity()).showStepUpAuthentication(requestCode);
        }
    }

    @Override
    public void showWelcomePageDetails(GarvotroFirstWelcomePageBody welcomPageBody) {
        // The body is stored before updateUI because setBandImage reads it from the field.
        mWelcomPageBody = welcomPageBody;
        updateUI(welcomPageBody);
    }

    private void updateUI(GarvotroFirstWelcomePageBody welcomPageBody) {
        // The title joins the page title and the name from Utility.getDisplayName with a space, so
        // its text is never empty and setValues never hides it.
        setValues(titleTv, welcomPageBody.getTitle()+" "+Utility.getDisplayName(mContext));
        setValues(subTitleTv, welcomPageBody.getSubtitle());
        setValues(descriptionTv, welcomPageBody.getDescription());
        setValues(garvotroFirstHomeBtn, welcomPageBody.getButtonText());
        setBandImage();
        updateViewsWithBandColor(welcomPageBody.getBandDarkColor());
    }

    private void updateViewsWithBandColor(String bandDarkColor) {
            garvotroFirstImgView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides any view whose value is null or empty. A non-empty value is shown only on TextView
     * subclasses, which include Button, and other view types keep their current visibility. For
     * example, an empty subtitle hides subTitleTv, while a button text of "Explore" makes the
     * button visible with that label.
     */
    private void setValues(View viewItem, String value) {
        if (viewItem != null) {
            if (TextUtils.isEmpty(value)) {
                viewItem.setVisibility(View.GONE);
            } else {
                if (viewItem instanceof TextView) {
                    viewItem.setVisibility(View.VISIBLE);
                    ((TextView) viewItem).setText(value);
                }
            }
        }
    }

    @OnClick({R.id.btn_garvotro_first_home})
    public void handleClick(View v) {
        // Only the home button is wired to this handler. Any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_garvotro_first_home:
                navigateToOfferHub();
                break;

            default:
                break;
        }
    }

    private void navigateToOfferHub(){
        //Analytics
        String adobeKeyName = garvotroFirstHomeBtn.getText().toString();
        final String baseEvent = "Garvotro First - Welcome view";
          AnalyticsUtil.buttonClickAnalytics(adobeKeyName, baseEvent);

        //WebView
        Identity.appendVisitorInfoForURL(Urls.GARVOTRO_FIRST_OFFER_HUB_URL,
                new WelcomeFragmentCallback(this));
    }

    /**
     * Static entry that opens the offer hub web view for the given fragment, passing the intent
     * flags through unchanged.
     */
    public static void startOfferHubWebView(FFWelcomeFragment fragment,int flags, String offerHubUrl) {
        fragment.startWebView(flags, offerHubUrl);
    }

    /**
     * Uses mContext from onAttach, so the fragment must still be attached when this runs.
     */
    private void startWebView(int flags,String offerHubUrl) {
        String title = getString(R.string.title_reward_hub);
        WebviewInAppActivity.startWebViewWithURL(mContext,title, offerHubUrl,null,flags);
    }
    /**
     * Must be called before the fragment's views are created, because onViewCreated calls the
     * presenter without a null check.
     */
    public void setPresenter(FFWelcomePresenter ffWelcomePresenter) {
        presenter = ffWelcomePresenter;
    }

}
