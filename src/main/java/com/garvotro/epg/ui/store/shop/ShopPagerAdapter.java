/*
 * Supplies the pages of the shop's top carousel. Each ShopTile becomes a ShopTopViewFragment
 * through newInstance, which stores the tile in the fragment arguments; onCreate reads it back,
 * onCreateView inflates and binds the views, and onViewCreated fills them according to the tile's
 * identifier tag. AEM tiles show title with rating, price, next session and image, and Buy Now
 * opens the main events detail screen. Target tiles show title, description and image, and their
 * clicks go through adobeTargetClick, which chooses navigation from the CTA link and the
 * internal-link flag.
 */
package com.garvotro.epg.ui.store.shop;

import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.foxtelfirst.landing.MultiActionClickListener;
import com.garvotro.epg.model.ondemand.OnDemandSessions;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.model.payperview.ShopTile;
import com.garvotro.epg.model.shop.ShopTargetCarouselResponseBody;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.store.mainevents.MainEventsDetailActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ShopPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = ShopPagerAdapter.class.getSimpleName();

    /**
     * The list is kept by reference and read directly by getCount and getItem. Any change to it
     * needs notifyDataSetChanged for the pager to stay consistent.
     */
    private List<ShopTile> mPPYTitles;

    public ShopPagerAdapter(FragmentManager fm, List<ShopTile> ppyTitles) {
        super(fm);
        this.mPPYTitles = ppyTitles;
    }

    @Override
    public int getCount() {
        // A null list throws NullPointerException here.
        return mPPYTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each position. FragmentStatePagerAdapter may destroy and
        // recreate pages, which is why the tile travels in the arguments rather than a field.
        return ShopTopViewFragment.newInstance(mPPYTitles.get(position));
    }

    public static class ShopTopViewFragment extends Fragment {

        @BindView(R.id.txt_main_events_title_rating)
        TextView titleAndRating;

        @BindView(R.id.txt_main_events_price)
        TextView price;

        @BindView(R.id.txt_main_events_next_session_time)
        TextView session;

        @BindView(R.id.button_buy_now)
        Button btnBuyNow;

        @BindView(R.id.imgview_main_events)
        ImageView imgViewMainEvent;

        @BindView(R.id.card_view_main_events)
        CardView cardViewMainEvent;


        /**
         * Restored from the arguments in onCreate. It stays null when no arguments were set, and
         * onViewCreated then leaves the inflated views untouched.
         */
        private ShopTile mainEventObj;

        private Unbinder unbinder;

        /**
         * Instantiates a new shop top view fragment.
         */
        public ShopTopViewFragment() {
            // Empty
        }

        /**
         * The key MAIN_EVENT_LIST must match the one read back in onCreate.
         */
        public static ShopTopViewFragment newInstance(ShopTile ppyTitle) {
            ShopTopViewFragment shopTopViewFragment = new ShopTopViewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("MAIN_EVENT_LIST", ppyTitle);
            shopTopViewFragment.setArguments(bundle);
            return shopTopViewFragment;
        }

        @Override
        public CreationExtras getDefaultViewModelCreationExtras() {
            // Replaces the default extras with an empty set, so view-model factories reading
            // extras from this fragment see none of its arguments.
            return CreationExtras.Empty.INSTANCE;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                mainEventObj = (ShopTile) getArguments().getSerializable("MAIN_EVENT_LIST");
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.view_viewpager_shop, container, false);
            // The unbinder is kept so onDestroyView can release these views. Each onCreateView
            // replaces it, so the one unbound is always for the current view.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onDestroyView() {
            if (unbinder != null) {
                unbinder.unbind();
            }
            super.onDestroyView();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            if (this.mainEventObj != null) {
                // The tag selects the concrete subtype, and each cast below relies on the tag
                // matching the class. A tag matching neither value leaves the views as inflated,
                // and a null tag throws NullPointerException.
                if (this.mainEventObj.getObjectIdentifierTag().equalsIgnoreCase("AEM_RESPONSE")) {
                    PayPerViewTitles titles = (PayPerViewTitles) this.mainEventObj;
                    titleAndRating.setText(getTitleWithRating(titles.getTitle(), titles.getRating()));
                    // The price is run through convertCentsToDollars as a string, then prefixed by
                    // appendDollarSignToPrice. requireActivity throws IllegalStateException if the
                    // fragment is not attached.
                    price.setText(EpgTextUtils.appendDollarSignToPrice(requireActivity(), EpgTextUtils.convertCentsToDollars(String.valueOf(titles.getPrice()))));
                    // Only the first offer's sessions are consulted. The session text keeps its
                    // layout value when there are no sessions or the formatting yields null.
                    if (titles.getPayPerViewOffers() != null && !titles.getPayPerViewOffers().isEmpty() && titles.getPayPerViewOffers().get(0).getSessions() != null
                            && !titles.getPayPerViewOffers().get(0).getSessions().isEmpty()) {
                        String upcomingSession = getNextSession(titles.getPayPerViewOffers().get(0).getSessions());
                        if (upcomingSession != null) {
                            session.setText(upcomingSession);
                        }
                    }

                    // Any exception from Picasso.get, load or into falls back to the placeholder
                    // drawable set directly on the view.
                    try {
                        // A link that is null, empty or rejected by URLUtil.isValidUrl shows the
                        // failure image instead of loading.
                        if (titles.getImageLink() != null && !TextUtils.isEmpty(titles.getImageLink()) && URLUtil.isValidUrl(titles.getImageLink())) {

                            RequestCreator imageRequest = Picasso.get().load(titles.getImageLink());
                            imageRequest.placeholder(R.drawable.fallback);

                            // fit delays loading until the view is measured and resizes the image
                            // to its bounds.
                            imageRequest.fit();
                            imageRequest.into(imgViewMainEvent, null);

                        } else {
                            Picasso.get().load(R.drawable.image_failure_alert).into(imgViewMainEvent, null);
                        }
                    } catch (Exception e) {
                        imgViewMainEvent.setImageResource(R.drawable.fallback);
                        e.getMessage();
                    }
                    // The lambda captures the cast title, so the click uses the same object that
                    // filled the views.
                    btnBuyNow.setOnClickListener(v -> showEventDetail(titles));
                } else if (this.mainEventObj.getObjectIdentifierTag().equalsIgnoreCase("TARGET_RESPONSE")) {
                    ShopTargetCarouselResponseBody titles = (ShopTargetCarouselResponseBody) this.mainEventObj;
                    titleAndRating.setText(titles.getTitle());
                    price.setText(titles.getDescription());

                    // This branch does no URL check, unlike the AEM branch; an empty link loads nothing and keeps the placeholder.
                    RequestCreator imageRequest = Picasso.get().load(TextUtils.isEmpty(titles.getImageLink()) ? null : titles.getImageLink());
                    imageRequest.placeholder(R.drawable.fallback);

                    imageRequest.fit();

                    // Paired with fit, centerCrop fills the bounds and crops around the centre.
                    imageRequest.centerCrop(Gravity.CENTER);
                    imageRequest.into(imgViewMainEvent, null);

                    // An empty CTA text hides the button and makes the whole card clickable
                    // instead, while a null text throws NullPointerException. Both paths end in
                    // adobeTargetClick.
                    if (titles.getCtaButtonText().isEmpty()) {
                        btnBuyNow.setVisibility(View.GONE);
                        cardViewMainEvent.setOnClickListener(v -> adobeTargetClick(titles));
                    } else {
                        btnBuyNow.setVisibility(View.VISIBLE);
                        btnBuyNow.setText(titles.getCtaButtonText());
                        // Mode 0 makes FragmentClickListener call onTargetCarouselClick with this
                        // fragment and this tile.
                        btnBuyNow.setOnClickListener(new FragmentClickListener(this,titles,0));
                    }
                }
            }
        }

        private void showEventDetail(PayPerViewTitles titles) {
            // The detail screen receives the whole title, a false purchase-history flag and the
            // title's offline flag. Analytics then records the button's current text.
            if (mainEventObj != null) {
                Intent intent = new Intent(getActivity(), MainEventsDetailActivity.class);
                intent.putExtra("BOX_OFFICE_DATA", titles);
                intent.putExtra("IS_FROM_PURCHASE_HISTORY", false);
                intent.putExtra("offline_mode", titles.getOffline());
                getActivity().startActivity(intent);
                AnalyticsUtil.trackAnalyticsForShopTitleClick(btnBuyNow.getText().toString());
            }
        }

        private String getNextSession(ArrayList<OnDemandSessions> session) {
            // Only the first session's date-time is formatted, using the two DateTimeUtil formats.
            // The caller has already checked that the list is non-empty, so get(0) does not throw.
            String sessionTime = EpgTextUtils.getFormattedDate(DateTimeUtil.DATE_FORMAT_WEEKDAY_DATE_MONTH_TIME, DateTimeUtil.DATE_FORMAT_WEEKDAY_TIME_TODAY_WITH_AT, session.get(0).getDateTime());
            if (null != sessionTime) {
                return sessionTime;
            }
            return null;
        }

        private String getTitleWithRating(String title, String rating) {
            // Joins the title and the formatted rating with one space; a null title becomes the
            // text "null".
            return title + " " + (EpgTextUtils.getFormattedRating(rating));
        }

        public void showDialogfornoneligibleuser() {
            // Back presses and outside touches cannot dismiss the dialog, so the close button set
            // here is the only way out.
            EPGAlertDialog epgAlertDialog = new EPGAlertDialog(getActivity(), R.string.alart, R.string.content_non_eligible);

            epgAlertDialog.setButton(1, R.string.con_des_close,
                    new MultiActionClickListener(epgAlertDialog, 3));

            epgAlertDialog.setCancelable(false);
            epgAlertDialog.setCanceledOnTouchOutside(false);
            epgAlertDialog.show();
        }

        public static void dismissNonEligibleDialog(EPGAlertDialog epgAlertDialog, View v) {
            epgAlertDialog.dismiss();
        }

        /**
         * Static entry point that takes the fragment explicitly, so FragmentClickListener can
         * reach the private adobeTargetClick.
         */
        public static void onTargetCarouselClick(ShopTopViewFragment fragment, ShopTargetCarouselResponseBody targetCarouselResponseBody, View view) {
            fragment.adobeTargetClick(targetCarouselResponseBody);

        }

        public static void onTargetCardClick(ShopTopViewFragment fragment, ShopTargetCarouselResponseBody targetCarouselResponseBody, View view) {
            fragment.adobeTargetClick(targetCarouselResponseBody);

        }

        private void adobeTargetClick(ShopTargetCarouselResponseBody targetCarouselResponseBody) {
            // Internal links are compared case-insensitively against String.valueOf of two
            // NavigationUtil constants. The web-view value passes the URL and title in a bundle;
            // the first-tier value may show the ineligibility dialog; any other value navigates
            // with the link alone. External links always pass the URL with a null title. A null
            // link throws NullPointerException.
            if (targetCarouselResponseBody.isCtaButtonIsInternalLink()) {

                if (targetCarouselResponseBody.getCtaButtonLink().equalsIgnoreCase(String.valueOf(NavigationUtil.OPEN_URL_IN_INTERNAL_WEB_VIEW))) {
                    // phone and broadband phone broadband web view
                    NavigationUtil.handleInternalActivityNavigation(targetCarouselResponseBody.getCtaButtonLink(), getActivity(), getBundleByAppendingUrlAndTitle(targetCarouselResponseBody.getCtaButtonUrl(), targetCarouselResponseBody.getCtaButtonUrlTitle()));
                }
                else if (targetCarouselResponseBody.getCtaButtonLink().equalsIgnoreCase(String.valueOf(NavigationUtil.GARVOTRO_FIRST))){
                    // The dialog appears only when all three checks are false. If any one of them
                    // is true, the user goes on to navigation.
                    if (!GarvotroFirstDataStore.getInstance().isUserInCollection()&&!GarvotroFirstDataStore.getInstance().isEligibleForGarvotroFirst()&& !GarvotroFirstDataStore.getInstance().isEnrolledForGarvotroFirst()){
                       // show dialog
                        showDialogfornoneligibleuser();
                    }
                    else {
                        NavigationUtil.handleInternalActivityNavigation(targetCarouselResponseBody.getCtaButtonLink(), getActivity());
                    }

                }else {
                    NavigationUtil.handleInternalActivityNavigation(targetCarouselResponseBody.getCtaButtonLink(), getActivity());
                }
            } else {
                NavigationUtil.handleInternalActivityNavigation(targetCarouselResponseBody.getCtaButtonLink(), getActivity(), getBundleByAppendingUrlAndTitle(targetCarouselResponseBody.getCtaButtonUrl(), null));
            }
            // Analytics runs on every path, including when the dialog was shown, and reads the
            // button text even when the card path hid the button.
            AnalyticsUtil.trackAnalyticsForShopTitleClick(btnBuyNow.getText().toString());
        }

        /**
         * Puts the URL and title under fixed keys for the bundle given to
         * handleInternalActivityNavigation. Either value may be null.
         */
        private Bundle getBundleByAppendingUrlAndTitle(String ctaButtonUrl, String ctaButtonUrlTitle) {
            Bundle bundle = new Bundle();
            bundle.putString("phone_broadband_url", ctaButtonUrl);
            bundle.putString("TITLE_WEBVIEW_ACTIVITY", ctaButtonUrlTitle);
            return bundle;

        }
    }
}
