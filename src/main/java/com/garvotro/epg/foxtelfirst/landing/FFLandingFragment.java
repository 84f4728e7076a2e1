/*
 * Renders the rewards landing page from a GarvotroFirstLandingPageBody supplied by the presenter:
 * the description, the join and learn-more texts, a header image sized to the screen width, and a
 * terms text whose linked terms are clickable spans. While no data is held, onViewCreated and
 * onResume request it, and showLandingPageDetails stores it and fills the views. Join calls
 * createLoyaltyProfile, learn-more opens onboarding, and the linked terms push a terms or privacy
 * fragment onto the host's back stack. Loading, error, outage and step-up calls are forwarded to
 * the host FFLandingActivity.
 */
package com.garvotro.epg.foxtelfirst.landing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.foxtelfirst.data.ContentImage;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstLandingPageBody;
import com.garvotro.epg.foxtelfirst.onboarding.FFOnBoardingActivity;
import com.garvotro.epg.foxtelfirst.welcome.FFWelcomeActivity;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.ScreenUtil;
import com.garvotro.epg.utils.ViewUtil;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FFLandingFragment extends Fragment implements FFLandingContract.View,
        OnSpannableClickListener {

    public static final String TAG = "FFLandingFragment";

    @BindView(R.id.btn_join_garvotro_first)
    Button joinBtn;
    @BindView(R.id.tv_sub_title)
    TextView subTitleTv;
    @BindView(R.id.tv_privacy_policy)
    TextView termsOfServiceTv;
    @BindView(R.id.tv_find_out_more)
    TextView learnMoreTv;
    @BindView(R.id.layoutLoading)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.header_image)
    ImageView headerImgView;
    @BindView(R.id.garvotro_first_img)
    ImageView garvotroFirstImgView;

    /**
     * Null until the presenter delivers data, and a null value triggers a fetch. The term spans
     * exist only after data arrives, so the term click handlers read this field without a null
     * check.
     */
    private GarvotroFirstLandingPageBody mLandingPageBody;
    /**
     * Set by the host through setPresenter. Fetches are skipped while it is null.
     */
    private FFLandingContract.Presenter presenter;
    /**
     * Set in onAttach. Forwarding methods reach the host through it after an instanceof check, so
     * those calls are dropped under any other host.
     */
    private Context mContext;
    private Unbinder unbinder;

    public FFLandingFragment() {

    }

    /**
     * Marks one range as both clickable and bold. Any exception from setSpan is swallowed, and the
     * string is returned with whatever spans were already set.
     */
    private SpannableString applyClickToTextContent(SpannableString contentTxtSp, String termStr,
                                                    int start, int end) {
        try {
            contentTxtSp.setSpan(new TermsOfServiceClickableSpan(termStr, this), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTxtSp.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return contentTxtSp;
    }

    /**
     * Before calling here, the span writes its term into the widget tag, so the tag tells which
     * term was tapped. The terms and conditions term is checked first. A tag that matches neither
     * term is only logged for analytics.
     */
    private void handleTermsOfServiceClick(@Nullable View view) {
        if (view == null)
            return;

        if (view.getTag() != null) {
            String tag = view.getTag().toString();
            AnalyticsUtil.buttonClickAnalytics(tag, "Garvotro First - Landing view");
            if (!TextUtils.isEmpty(mLandingPageBody.getTermAndCondLinkedTerm())
                    && tag.equals(mLandingPageBody.getTermAndCondLinkedTerm())) {
                onTermsAndConditionsClick();
            } else if (!TextUtils.isEmpty(mLandingPageBody.getPrivacyPolicyLinkedTerm())
                    && tag.equals(mLandingPageBody.getPrivacyPolicyLinkedTerm())) {
                onPrivacyPolicyClick();
            }
        }
    }

    /**
     * The analytics label is the learn-more text as currently shown.
     */
    private void navigateToOnBoardingScreen() {
        AnalyticsUtil.buttonClickAnalytics(learnMoreTv.getText().toString(), "Garvotro First - Landing view");
        Intent onBoardingIntent = new Intent(mContext, FFOnBoardingActivity.class);
        startActivity(onBoardingIntent);
    }

    public static FFLandingFragment newInstance() {
        return new FFLandingFragment();
    }

    /**
     * Also used by retryAction to resend the request after an outage.
     */
    private void onJoinGarvotroFirst() {
        presenter.createLoyaltyProfile();
    }

    /**
     * The new fragment replaces the host's whole container and is added to the back stack, so back
     * or home returns to this landing fragment. Its view is then recreated and redrawn from the
     * stored data.
     */
    private void onPrivacyPolicyClick() {
        FFTermsOfServiceFragment mFragment = FFTermsOfServiceFragment.newInstance(mLandingPageBody.getPrivacyPolicyDescription(), getString(R.string.garvotro_first_privacy_policy));
        FragmentManager mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void onTermsAndConditionsClick() {
        // Unlike the privacy screen, which receives the description text, this one receives the
        // link value.
        FFTermsOfServiceFragment mFragment = FFTermsOfServiceFragment.newInstance(mLandingPageBody.getTermAndCondLink(), getString(R.string.garvotro_first_terms_and_conditions));
        FragmentManager mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Runs on each resume and resets the title to the rewards hub string with no up arrow. The
     * cast to BaseAppCompatActivity assumes the AppCompatActivity host is of that type.
     */
    private void setActionBar() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                ((BaseAppCompatActivity) getActivity()).setupActionBar(getString(R.string.title_reward_hub));
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setTitle(getString(R.string.title_reward_hub));
            }
        }
    }

    /**
     * Uses the tablet or the phone portrait URL and loads it only when it is non-empty and a valid
     * URL; otherwise the layout's own image stays. The width is the screen width and the height 0,
     * so Picasso scales the height to keep the aspect ratio. The fallback drawable shows while
     * loading and on error.
     */
    private void setBackgroundImage(ContentImage mContentImage) {
        if (mContentImage != null) {
            String imgUrl;
            if (ViewUtil.isAppRunningOnTablet(mContext.getResources())) {
                imgUrl = mContentImage.getTabletPortrait();
            } else {
                imgUrl = mContentImage.getPhonePortrait();
            }
            if (!TextUtils.isEmpty(imgUrl) && URLUtil.isValidUrl(imgUrl)) {
                RequestCreator imgRequest = Picasso.get().load(imgUrl);
                imgRequest.placeholder(R.drawable.fallback_foxtelfirst);
                imgRequest.error(R.drawable.fallback_foxtelfirst);
                int widht = ScreenUtil.getScreenWidth(mContext);
                imgRequest.resize(widht, 0);
                imgRequest.into(headerImgView, null);
            }
        }
    }

    private void setTermsOfServiceTextToClickable(TextView contentTxtVw, String content,
                                                  String[] termsToBeClkd) {
        // An empty content string hides the view, and no spans are built.
        if (TextUtils.isEmpty(content)) {
            contentTxtVw.setVisibility(View.GONE);
        } else {
            SpannableString contentTxtSp = new SpannableString(content);
            for (String term : termsToBeClkd) {
                if (!TextUtils.isEmpty(term)) {
                    // Only the first occurrence becomes clickable. If the term is absent,
                    // startIndex is -1 and the range is invalid. For example, the term "Policy" in
                    // "Read our terms" gives the range -1 to 5, setSpan throws, the exception is
                    // swallowed, and that term stays plain text.
                    int startIndex = content.indexOf(term);
                    contentTxtSp = applyClickToTextContent(contentTxtSp, term, startIndex,
                            startIndex + term.length());
                }
            }
            contentTxtVw.setText(contentTxtSp);
            // Without LinkMovementMethod the clickable spans would not receive taps.
            contentTxtVw.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * An empty value hides the view. A non-empty value is shown only on TextViews, which include
     * the join Button, and other view types are left untouched.
     */
    private void setValues(View view, String value) {
        if (view != null) {
            if (TextUtils.isEmpty(value)) {
                view.setVisibility(View.GONE);
            } else {
                if (view instanceof TextView) {
                    view.setVisibility(View.VISIBLE);
                    ((TextView) view).setText(value);
                }
            }
        }
    }

    /**
     * The parameter shadows the field. With data, every view is filled and the logo is shown. With
     * no data, a fetch is requested only when the field is empty too, which is always the case
     * when this is called from onViewCreated.
     */
    private void updateUI(GarvotroFirstLandingPageBody mLandingPageBody) {
        if (mLandingPageBody != null) {
            setValues(subTitleTv, mLandingPageBody.getDescription());
            setValues(joinBtn, mLandingPageBody.getJoinButtonText());
            setValues(learnMoreTv, mLandingPageBody.getOnBoardingButtonText());
            setBackgroundImage(mLandingPageBody.getContentImage());
            setTermsOfServiceTextToClickable(termsOfServiceTv, mLandingPageBody
                    .getTermsOfServiceText(), new String[]{mLandingPageBody.getTermAndCondLinkedTerm(),
                    mLandingPageBody.getPrivacyPolicyLinkedTerm()});
            garvotroFirstImgView.setVisibility(View.VISIBLE);
        } else if (this.mLandingPageBody == null) {
            if (presenter != null) {
                presenter.getLandingPageDetails();
            }
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Both ids are wired to this method by the binding class, whose listeners suppress rapid
     * repeat taps.
     */
    @SuppressWarnings({"UnusedDeclaration", "SwitchIntDef"})
    @OnClick({R.id.btn_join_garvotro_first, R.id.tv_find_out_more})
    public void handleClick(View view) {
        switch (view.getId()){
            case R.id.btn_join_garvotro_first:
                AnalyticsUtil.buttonClickAnalytics(joinBtn.getText().toString(), "Garvotro First - Landing view");
                onJoinGarvotroFirst();
                break;
            case R.id.tv_find_out_more:
                navigateToOnBoardingScreen();
                break;
        }
    }

    @Override
    public void hideLoadingIndicator() {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).hideLoadingIndicator();
        }
    }

    @Override
    public void navigateToWelcomeScreen() {
        Intent welcomeIntent = new Intent(mContext, FFWelcomeActivity.class);
        // Clearing the task removes the landing activity once the welcome screen starts.
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(welcomeIntent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ff_landing, container, false);
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset make a repeated onDestroyView do nothing instead of
        // throwing from unbind.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBar();
        // Fetches only while no data is held, so coming back from onboarding or from a terms
        // fragment does not request the page again.
        if (mLandingPageBody == null) {
            if (presenter != null) {
                presenter.getLandingPageDetails();
            }
        }
        // A screen-view analytics event is sent on every resume.
        AnalyticsUtil.analytics(false, "Garvotro First - Landing view", null);
    }

    @Override
    public void onSpannableClick(View view) {
        handleTermsOfServiceClick(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated, for example after a terms fragment is popped, this redraws
        // the stored data, or requests it if none is stored.
        updateUI(mLandingPageBody);
    }

    /**
     * Resends the join request only when page data is loaded. Before that, a retry does nothing
     * here.
     */
    public void retryAction() {
        if (mLandingPageBody != null) {
            onJoinGarvotroFirst();
        }
    }

    @Override
    public void sessionTokenExpiredRequestLogin() {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).sessionTokenExpiredRequestLogin();
        }
    }

    /**
     * FFLandingActivity calls this right after attaching the presenter to this fragment.
     */
    public void setPresenter(FFLandingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGeoBlockErrorMessage() {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).showGeoBlockErrorMessage();
        }
    }

    @Override
    public void showLandingPageDetails(GarvotroFirstLandingPageBody landingPageDetails) {
        // The data is stored before drawing, so later resumes skip the fetch and the click
        // handlers can read it.
        mLandingPageBody = landingPageDetails;
        updateUI(landingPageDetails);
    }

    @Override
    public void showLoadingIndicator() {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).showLoadingIndicator();
        }
    }

    @Override
    public void showNoNetworkConnectivityMessage() {
        if (getActivity() != null) {
            ((FFLandingActivity) getActivity()).showNoNetworkConnectivityMessage();
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).showServiceError(errorType);
        }
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        if (mContext instanceof FFLandingActivity) {
            ((FFLandingActivity) mContext).showServiceUnavailable(outageBody);
        }
    }

    @Override
    public void showStepUpAuthentication(int requestCode) {
        if (getActivity() != null) {
            ((FFLandingActivity) getActivity()).showStepUpAuthentication(requestCode);
        }
    }

    /**
     * Span for one linked term. On a tap it writes its term into the clicked view's tag and calls
     * the listener, which is how handleTermsOfServiceClick tells the two terms apart.
     */
    public class TermsOfServiceClickableSpan extends ClickableSpan {

        String content;
        OnSpannableClickListener spannableClickListener;

        public TermsOfServiceClickableSpan(String content, OnSpannableClickListener listener) {
            this.content = content;
            this.spannableClickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            widget.setTag(this.content);
            this.spannableClickListener.onSpannableClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The link color set by super is replaced with black, and the typeface is made bold.
            super.updateDrawState(ds);
            ds.setColor(Color.BLACK);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

}
