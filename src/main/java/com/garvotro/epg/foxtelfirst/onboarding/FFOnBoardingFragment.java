/*
 * Shows an onboarding carousel: once its view exists it asks the presenter for the onboarding
 * content, and the presenter's callback showOnBoardingDetails builds a pager whose first page is a
 * welcome video and whose later pages are the sorted bands. As pages settle, a page-change
 * listener fills the title, title colour and description from the selected page and sends a
 * carousel impression event. When any other page is shown, it pauses the welcome video. Loading,
 * error and session callbacks from the presenter are passed on to the hosting onboarding activity,
 * and the join button logs a click and finishes that activity.
 */
package com.garvotro.epg.foxtelfirst.onboarding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstBand;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoardingBody;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstOnBoardingVideo;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.utils.AnalyticsConstants;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FFOnBoardingFragment extends Fragment implements FFOnBoardingContract.View {

    public static final String TAG = FFOnBoardingFragment.class.getSimpleName();
    /**
     * getViewPagerItems always adds the video page first, so index 0 is where updateUI finds it to
     * pause the video.
     */
    public static final int WELCOME_PAGE_INDEX = 0;

    /**
     * Set in onAttach; most of the forwarding methods below act only when this context is the
     * onboarding activity.
     */
    private Context mContext;
    /**
     * Must be set through setPresenter before onViewCreated, which calls it without a null check;
     * it is detached in onDestroy.
     */
    private FFOnBoardingContract.Presenter presenter;
    /**
     * Stays null until showOnBoardingDetails stores the body that the presenter loaded.
     */
    private GarvotroFirstOnBoardingBody mFFboardingBody;
    private Unbinder unbinder;
    /**
     * Created only in showOnBoardingDetails, and the page listener that reads it is added at the
     * same moment, so the listener never sees it null.
     */
    private OnBoardingFragmentPagerAdapter mAdapter;

    @BindView(R.id.primaryBtn)
    Button joinButton;

    @BindView(R.id.tv_band_name)
    TextView mTitleTv;

    @BindView(R.id.tv_band_description)
    TextView mDescriptionTV;

    @BindView(R.id.vpPager)
    ViewPager mViewPager;

    public FFOnBoardingFragment() {
    }

    public static FFOnBoardingFragment newInstance() {
        return new FFOnBoardingFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request only starts here; the adapter is attached later, when the presenter calls
        // showOnBoardingDetails.
        presenter.getOnBoardingDetails();
        mViewPager.setClipToPadding(false);
        // With clipping off and equal side padding, the neighbouring pages show at the edges. With
        // a 40px margin, each side gets 40px of padding and the pages sit 20px apart.
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.ff_on_boarding_carousel_page_margin) / 2);
        mViewPager.setPadding(getResources().getDimensionPixelSize(R.dimen.ff_on_boarding_carousel_page_margin), 0, getResources().getDimensionPixelSize(R.dimen.ff_on_boarding_carousel_page_margin), 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ff_onboarding, container, false);
        // The unbinder is kept so that onDestroy can clear the bound fields and the click
        // listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs the view again.
        AnalyticsUtil.analytics(false, "Garvotro First - Onboarding View", null);
    }

    @Override
    public void onDestroy() {
        // Detaching first means that a response arriving later fails the presenter's
        // isViewAttached check and is dropped.
        if (presenter != null) {
            presenter.onDetach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setPresenter(FFOnBoardingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Logs the click using the button's current text, which setPrimaryButtonProperties took from
     * the onboarding body. It then casts the host to the onboarding activity, records the back
     * press and finishes the activity.
     */
    @OnClick(R.id.primaryBtn)
    public void onJoinInGarvotroFirst(View v) {
        AnalyticsUtil.buttonClickAnalytics(joinButton.getText()
                .toString(), "Garvotro First - Onboarding View");
        ((FFOnBoardingActivity) getActivity()).trackBackPress();
        ((Activity) mContext).finish();
    }

    /**
     * Added to the pager only in showOnBoardingDetails; the first flag belongs to this listener
     * instance.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        Boolean first = true;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // the first page gets no selection callback, so report it on the first settled scroll
            if (first && positionOffset == 0 && positionOffsetPixels == 0) {
                // Reports page 0 once, on the first scroll that rests exactly on a page; after
                // that, onPageSelected reports every page change.
                onPageSelected(0);
                first = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            Fragment fragment = mAdapter.getItem(position);
            // Positions are passed one-based, so the page at index 2 is reported as "3".
            updateUI(fragment, String.valueOf(position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Method is used to set the respective data as per the position on the view
     * @param fragment The page fragment shown on the view
     * @param position The one-based position of the page on the view
     */
    private void updateUI(Object fragment, String position) {
        // If a page has no data, the title and description stay empty and the title colour stays
        // transparent, so the title text would not show.
        String title = "";
        String description = "";
        int color = Color.TRANSPARENT;

        if (fragment != null) {
            if (fragment instanceof FFOnBoardingVideoFragment) {
                FFOnBoardingVideoFragment videoFragment = (FFOnBoardingVideoFragment) fragment;
                GarvotroFirstOnBoardingVideo welcomePage = videoFragment.getWelcomePage();

                if (welcomePage != null) {
                    // With a title of "Welcome" and a display name N, the title becomes "Welcome
                    // N!"; with no title it becomes "Hello, N!".
                    if (!TextUtils.isEmpty(welcomePage.getTitle()))
                        title = welcomePage.getTitle() + " ";
                    else
                        title = "Hello, ";
                    title += Utility.getDisplayName(mContext) + "!";
                    // Color.BLACK is passed as the fallback colour for the welcome title.
                    color = GarvotroFirstHelper.getColor(welcomePage.getTitleColor(), Color.BLACK);
                    if (!TextUtils.isEmpty(welcomePage.getDescription()))
                        description = welcomePage.getDescription();

                    //analytics
                    carouselImpressionAnalytics(position, "Garvotro First - Onboarding View", "Video");
                }
            } else if (fragment instanceof FFBandFragment) {
                FFBandFragment bandFragment = (FFBandFragment) fragment;
                GarvotroFirstBand band = bandFragment.getBand();

                if (band != null) {
                    // A band with no title or description leaves that text empty, but its
                    // impression is still logged.
                    if (!TextUtils.isEmpty(band.getTitle()))
                        title = band.getTitle();
                    if (!TextUtils.isEmpty(band.getDescription()))
                        description = band.getDescription();
                    color = GarvotroFirstHelper.getColor(band.getBandDarkColor(), Color.BLACK);

                    //analytics
                    carouselImpressionAnalytics(position, "Garvotro First - Onboarding View", title);
                }
            }
            // The views are changed only when a page fragment exists; with a null fragment they
            // keep their previous text.
            mTitleTv.setText(title);
            mTitleTv.setTextColor(color);
            mDescriptionTV.setText(description);
        }
        // pause the welcome video when any other page is shown
        if (!(fragment instanceof FFOnBoardingVideoFragment)) {
            // The cast depends on page 0 always being the video fragment.
            FFOnBoardingVideoFragment videoFragment = (FFOnBoardingVideoFragment) mAdapter.getItem(WELCOME_PAGE_INDEX);
            videoFragment.pauseVideo();
        }
    }

    /**
     * Example: position "3" with the page name used here sends carousel "carousel3" and linkName
     * "Garvotro First - Onboarding View:carousel-impression".
     */
    public static void carouselImpressionAnalytics(String position, String pageName, String card) {
        String linkName = pageName + ":carousel-impression";
        HashMap map = new HashMap<>();
        map.put(AnalyticsConstants.CONTEXTDATA_KEY_CAROUSEL, "carousel" + position);
        map.put(AnalyticsConstants.GarvotroFirst.ContextDataKey.SUB_PAGE, card);
        map.put(AnalyticsConstants.CONTEXTDATA_KEY_LINK_NAME, linkName);
        map.put(AnalyticsConstants.CONTEXTDATA_KEY_SCREENNAME, pageName);
        // Sends the link name as the event name, with the four context values built above.
        AnalyticsUtil.analytics(true, linkName, map);
    }

    private List<Fragment> getViewPagerItems() {
        List<Fragment> list = new ArrayList<>();
        // The video page goes first so that its index matches WELCOME_PAGE_INDEX.
        list.add(FFOnBoardingVideoFragment.newInstance(mFFboardingBody.getOnBoardingVideo()));

        // Sorts the body's own band list in place by the bands' natural order, which sets the
        // order of every page after the welcome page.
        Collections.sort(mFFboardingBody.getBandList());
        for (GarvotroFirstBand band : mFFboardingBody.getBandList()) {
            list.add(FFBandFragment.newInstance(band));
        }
        return list;
    }

    private void setPrimaryButtonProperties() {
        // Until a body arrives, the button keeps the text and visibility it has in the layout.
        if (mFFboardingBody != null) {
            joinButton.setText(mFFboardingBody.getButtonText());
            joinButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        // This check and the one in showStepUpAuthentication only test that an activity exists
        // before casting it. The other forwarding methods test that mContext is the onboarding
        // activity.
        if (getActivity() != null) {
            (((FFOnBoardingActivity) getActivity())).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showGeoBlockErrorMessage() {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).showServiceError(errorType);
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).sessionTokenExpiredRequestLogin();
        }
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        if (getActivity() != null) {
            (((FFOnBoardingActivity) getActivity())).showStepUpAuthentication(requestCode);
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).showServiceUnavailable(outageBody);
        }
    }

    @Override
    public void showLoadingIndicator() {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).showLoadingIndicator();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mContext instanceof FFOnBoardingActivity) {
            (((FFOnBoardingActivity) mContext)).hideLoadingIndicator();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras, so view models created through this fragment's default factory
        // receive no default creation values.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void showOnBoardingDetails(GarvotroFirstOnBoardingBody body) {
        // The body must be stored first, because setPrimaryButtonProperties and getViewPagerItems
        // both read it.
        mFFboardingBody = body;
        setPrimaryButtonProperties();
        mAdapter = new OnBoardingFragmentPagerAdapter(getChildFragmentManager(), getViewPagerItems());
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every page, including the welcome video,
        // stays created while other pages show.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        // The listener is added after the adapter, so its first settled scroll reports page 0.
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }
}
