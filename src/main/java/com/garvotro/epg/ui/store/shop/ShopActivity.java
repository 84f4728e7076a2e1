/*
 * Runs the shop screen: a carousel of promoted tiles at the top and up to six menu tiles below,
 * filled as the presenter calls back. When the user is logged in, setUpUi either shows a
 * content-restricted fragment for users matched by the first Utility check, or requests the main
 * events, the broadband details and the hardship dialog check. The broadband answer in
 * isBroadbandAvailable triggers the menu tile request. showShopTilesList then draws the tiles and
 * follows any pending deep link. Carousel tiles come from the Target SDK merged with the main
 * events when personalised marketing is allowed, and from the main events alone otherwise.
 */
package com.garvotro.epg.ui.store.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetRequest;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.OnDemandData;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.databinding.ActivityShopBinding;
import com.garvotro.epg.model.payperview.PayPerViewTitles;
import com.garvotro.epg.model.payperview.ShopTile;
import com.garvotro.epg.model.shop.ShopTargetCarouselResponse;
import com.garvotro.epg.model.shop.shopbottomlistmodel.ShopTileMenuResponseBody;
import com.garvotro.epg.model.shop.shopbottomlistmodel.SortByOrder;
import com.garvotro.epg.model.shop.shopbottomlistmodel.TileContent;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.main.DirectDeepLinkNavigationbyBottom;
import com.garvotro.epg.ui.myaccount.MyAccountMenuItemDTO;
import com.garvotro.epg.ui.outage.ContentRestrictedFragment;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.tvpacks.yoursubscriptions.HardshipEligibleWork;
import com.garvotro.epg.ui.whatsnew.ZoomOutPageTransformer;
import com.garvotro.epg.utils.AdobeTargetUtil;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommonFunction;
import com.garvotro.epg.utils.ShopLocalData;
import com.garvotro.epg.utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShopActivity extends BaseAPIAppCompatActivity implements ShopContract.View,
        PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    private static final String TAG = "ShopActivity";
    private ShopPresenter presenter;
    private ActivityShopBinding binding;
    /**
     * Last broadband answer from the presenter. It picks the package code for the menu tile filter
     * and the bundle page that link "25" opens.
     */
    private boolean isBroadbandAvailabe = false;
    /**
     * Set by simulateDeepLinkAction when it navigates away. onResume clears it and calls
     * retryAction once to rebuild the screen.
     */
    private boolean reloadUI = false;
    /**
     * When true, setUpUi skips the main event request and onStart leaves the refresh flag alone.
     */
    private boolean hideCarousel = false;
    /**
     * Callback handed to the Target request. It forwards the response payload, together with the
     * lists captured at request time, to postCarouselContent.
     */
    private AdobeCallback<String> callbackTargetShopCarouselContent;

    private void broadbandCheckApiCall() {
        presenter.getCustomerBroadbandPackageDetails(false);
    }

    /**
     * Both branches end in setupAdapter, either directly or after the Target response arrives.
     * Without personalised marketing and with a null connectTitleList, the list stays empty and
     * setupAdapter hides the carousel.
     */
    private void callAdobeTargetForShopCarouselContent(Activity activity,
                                                       List<PayPerViewTitles> connectTitleList) {
        ArrayList<ShopTile> shopTileList = new ArrayList<>();
        // Target carousel content is requested only when personalised marketing is allowed
            if(SettingsData.getPersonalisedMarketingPreference(activity)) {
                callbackTargetShopCarouselContent = responsePayload ->
                        postCarouselContent(activity, shopTileList, connectTitleList, responsePayload);
                ArrayList requests = new ArrayList();
                requests.add(new TargetRequest("mfa-shop-carousel-content-mbox",
                        AdobeTargetUtil.getTargetParameter(),
                        "Response returned for mfa-shop-carousel-content-mbox",
                        callbackTargetShopCarouselContent));
                // The list holds the single carousel mbox request. Its results arrive only through
                // the callback stored above.
                Target.loadRequests(requests, null);
            } else {
                if (connectTitleList != null) {
                    shopTileList.addAll(connectTitleList);
                }
                setupAdapter(shopTileList);
            }
    }

    private MyAccountMenuItemDTO createMenuItem(String menuName, String subtitle, String logo, int localLogo) {

        return new MyAccountMenuItemDTO(menuName, subtitle, logo, localLogo);
    }

    /**
     * Builds the carousel with Target tiles first and main events after. For example, two Target
     * tiles and three events give five pages, with the Target tiles on pages 1 and 2. A missing
     * body or list, or a payload Gson cannot parse, falls back to the main events alone.
     */
    void postCarouselContent(Activity activity, List<ShopTile> shopTileList,
                                     List<PayPerViewTitles> connectTitleList, String responsePayload) {
        // State is checked before posting and again inside the runnable, because the activity can
        // finish between the post and the moment the runnable runs.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    ShopTargetCarouselResponse  shopTargetCarouselResponse =  new Gson()
                            .fromJson(responsePayload, ShopTargetCarouselResponse.class);

                    if (shopTargetCarouselResponse != null && shopTargetCarouselResponse.getBody() != null
                            && shopTargetCarouselResponse.getBody().getShopCarouselContentList() != null) {

                        shopTileList.addAll(shopTargetCarouselResponse.getBody().getShopCarouselContentList());

                        if (connectTitleList != null) {
                            shopTileList.addAll(connectTitleList);
                        }
                        setupAdapter(shopTileList);
                    } else {
                        if (connectTitleList != null) {
                            shopTileList.addAll(connectTitleList);
                        }
                        setupAdapter(shopTileList);
                    }
                } catch (IllegalStateException | JsonSyntaxException exception) {
                    exception.getLocalizedMessage();
                    if (connectTitleList != null) {
                        shopTileList.addAll(connectTitleList);
                    }
                    setupAdapter(shopTileList);
                }
            });
        }

    }

    private boolean refreshODData() {
        return OnDemandData.isRefreshODData();
    }

    private void setUpMainEventCarousel(List<PayPerViewTitles> connectTitlesList) {
        callAdobeTargetForShopCarouselContent(this, connectTitlesList);
    }

    /**
     * Called from onCreate when logged in, after a login or step-up result, and by retryAction.
     * The menu tiles are not requested here; they follow the broadband answer in
     * isBroadbandAvailable.
     */
    private void setUpUi() {
        if (Utility.isTelstraOrPlayUser(this)) {

            // When the stored customer type is empty, 0 is used. Copy is
            // picked 1-based: type "2" reads array entry 1. Type 0, or a type past the array end,
            // throws ArrayIndexOutOfBoundsException and falls back to the generic restricted copy.
            int customertypeInt = StringUtils.isEmpty(SampleAppStorage.getInstance(this).getCustomerType())
                    ? 0 : Integer.parseInt(SampleAppStorage.getInstance(this).getCustomerType());
            String copy;
            try {
                copy = getResources().getStringArray(R.array.content_restricted_usertype_store_copy)[customertypeInt - 1];
            } catch (ArrayIndexOutOfBoundsException ex) {
                copy = getResources().getString(R.string.content_restricted_generic_error);
            }
            // The raw type number travels with the copy, including 0 when no type is stored.
            showContentRestrictedFragment(ContentRestrictedFragment.CALLED_FROM_STORE, copy, customertypeInt);

        } else {
            if (!hideCarousel) {
                presenter.getMainEventList();
            }
            broadbandCheckApiCall();
            financialHardshipDialogShow();
        }
    }

    /**
     * Shows one carousel page per tile, or hides the carousel container when the list is empty. In
     * both cases the loading indicator is hidden at the end.
     */
    private void setupAdapter(List<ShopTile> shopTileList) {
        int size = shopTileList.size();
        if (!shopTileList.isEmpty()) {
            ShopPagerAdapter adapter = new ShopPagerAdapter(getSupportFragmentManager(), shopTileList);

            if (binding.linLayoutCarousel.getVisibility() == View.GONE) {
                binding.linLayoutCarousel.setVisibility(View.VISIBLE);
            }

            binding.viewpagerShopCarousel.setAdapter(adapter);

            //To track carousel swipe action
            if (Utility.isUserLoggedIn(this)) {
                // Reports page 1 as shown when the adapter is set. The listener below reports
                // pages the user moves to later.
                AnalyticsUtil.trackAnalyticsForShopScreenCrousel("1");
            }
            binding.viewpagerShopCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Analytics pages are 1-based, so position 0 is reported as "1".
                    int index = position + 1;
                    AnalyticsUtil.trackAnalyticsForShopScreenCrousel("" + index);
                }
            });

            binding.viewpagerShopCarousel.setPageTransformer(true,
                    new ZoomOutPageTransformer());
            binding.tabdotsShopCarousel.setupWithViewPager(binding.viewpagerShopCarousel);
            adapter.notifyDataSetChanged();
            // A single page hides the dot indicator; for example, one Target tile and no main
            // events.
            if (shopTileList.size() == 1) {
                binding.tabdotsShopCarousel.setVisibility(View.GONE);
            } else {
                binding.tabdotsShopCarousel.setVisibility(View.VISIBLE);
            }

        } else {
            binding.linLayoutCarousel.setVisibility(View.GONE);
        }
        hideLoadingIndicator();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public String getTabSelectionIndex() {
        return "Shop\n";
    }

    @Override
    public View getViewLayout() {
        return binding.getRoot();
    }

    @Override
    public void hideLoadingIndicator() {
        if (binding.layoutLoading != null && binding.layoutLoading.getVisibility() == View.VISIBLE) {
            binding.layoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

        // Creates the presenter with the shared service instance, attaches this view, and stores
        // the presenter in mPresenter for the base activity.
        MyAccountAPIService myAccountAPIService = MyAccountAPIService.getInstance();
        presenter = new ShopPresenter<>(this, myAccountAPIService);
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public boolean useViewAsLayout() {
        return true;
    }

    @Override
    public boolean useFrameAsWindow() {
        return true;
    }

    @Override
    public void isBroadbandAvailable(boolean isAvailable) {
        // The flag is stored before the menu tiles are requested, because shopContentListDisplay
        // reads it when the tiles arrive.
        isBroadbandAvailabe = isAvailable;
        presenter.getShopMenuTileList();
    }

    /**
     * Navigates to the screen for the given internal link.
     *
     * @param internalLink  internal deep link id
     * @param headerContent header label passed on for the channel packs link
     */
    public void navigationToDeeplink(String internalLink, String headerContent) {

        // Link "25" gets a URL and web view title that depend on broadband availability. Link "15"
        // gets HEADER_TILES only when the header is non-empty. Every other link goes to
        // NavigationUtil with an empty bundle.
        Bundle bundle = new Bundle();
        if (internalLink.equals("25")) {
            if (isBroadbandAvailabe) {
                bundle.putString(Extras.URL_TO_LOAD, Urls.ACTIVE_USER_ACTIVE_BROADBAND_BUNDLE_LINK);
                bundle.putString(Extras.TITLE_WEBVIEW_ACTIVITY, getResources().getString(R.string.buy_wifi_modem_title));
            } else {
                bundle.putString(Extras.URL_TO_LOAD, Urls.ACTIVE_USER_NO_BROADBAND_BUNDLE_LINK);
                bundle.putString(Extras.TITLE_WEBVIEW_ACTIVITY, getResources().getString(R.string.broad_band_bundle_title));

            }
        } else if (!headerContent.isEmpty() && internalLink.equals("15")) {
            bundle.putString(Extras.HEADER_TILES, headerContent);
        }
        NavigationUtil.handleInternalActivityNavigation(internalLink, this, bundle);
    }

    @Override
    public void noUpcomingEvents() {
        // With no upcoming events the carousel is built from Target tiles alone. If personalised
        // marketing is off, the list is empty and the carousel is hidden.
        callAdobeTargetForShopCarouselContent(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result codes RESULT_CODE_LOGIN_SUCCESS or STEP_UP_ACTIVITY_RESULT_CODE rebuild the UI
        // whatever the request code was. Only when neither matches does request
        // REQUEST_CODE_DO_LOGIN navigate up.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS || resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            setUpUi();
        } else if (requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            navigateUp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = ActivityShopBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupActionBar(getResources().getString(R.string.shop_label));

        // A user who is not logged in gets a fragment and no shop data requests. A later login
        // result arrives in onActivityResult, which runs setUpUi.
        boolean isUserLogedIn = Utility.isUserLoggedIn(this);
        if (isUserLogedIn) {
            setUpUi();
        } else {
            showNotLoggedInFragment(1, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // MobileCore lifecycle tracking is paused here and started again in onResume.
        MobileCore.lifecyclePause();
        super.onPause();
        // Uses the same pending-link condition as the registration in onResume.
        if (!DirectDeepLinkNavigationbyBottom.INSTANCE.getInternalLink().equals("15")) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinancialHardshipBroadcastListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);

        // The restricted user group sends a content view event with ineligibleUser set to
        // "StreamPlus" or "Telstra". Primary or secondary users send a landing view event with
        // userStatus. Any other user sends no event.
        HashMap<String, String> analyticsData = new HashMap<>();
        if (Utility.isTelstraOrPlayUser(ShopActivity.this)) {
            String userState = Utility.isPlayUser(ShopActivity.this) ? "StreamPlus" : "Telstra";
            analyticsData.put("ineligibleUser", userState);
            AnalyticsUtil.analytics(false, "Shop - User-driven Content view", analyticsData);
        } else if (Utility.isPrimaryOrSecondryUser(ShopActivity.this)) {
            String shopLandingView = Utility.isPrimaryUser(ShopActivity.this)
                    ? "primary" : "secondary";
            analyticsData.put("userStatus", shopLandingView);
            AnalyticsUtil.analytics(false, "Shop - Landing view", analyticsData);
        }

        if (!DirectDeepLinkNavigationbyBottom.INSTANCE.getInternalLink().equals("15")) {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(mFinancialHardshipBroadcastListener,
                            new IntentFilter(HardshipEligibleWork.FINANCIAL_HARDSHIP_ELIGIBILITY_STATUS_ACTION));
        }
        // The flag is cleared before retryAction, so returning from one deep-linked screen
        // rebuilds the screen only once.
        if (reloadUI) {
            reloadUI = false;
            retryAction();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When a refresh is pending and the carousel is shown, only the flag is cleared here.
        if (refreshODData()
               && !hideCarousel) {
            OnDemandData.setRefreshODData(false);
        }
    }

    @Override
    public void retryAction() {
        // The outage fragment is removed before setUpUi, so the retried load starts from the
        // normal layout.
        removeOutageFragment(fragmentTag);
        setUpUi();
    }

    /**
     * Filters the tiles with the broadband package code, sorts them with SortByOrder, and fills
     * the six fixed slots by index: index 0 goes to the main events slot, up to index 5 for
     * multi-room. Tiles past index 5 are ignored. A null list leaves the section untouched. An
     * exception while filling hides the whole bottom section.
     */
    public void shopContentListDisplay(List<TileContent> tileContentList) {

        if (tileContentList != null) {

            // With broadband the filter receives FXLBB; without it, FXLMODEM.
            String managePackageCode = isBroadbandAvailabe ?
                    ShopTilesEnum.FXLBB.name() : ShopTilesEnum.FXLMODEM.name();
            try {
                List<TileContent> shooTilesList = CommonFunction.INSTANCE.filterfun(tileContentList, managePackageCode);
                Collections.sort(shooTilesList, new SortByOrder());

                for (int count = 0; count < shooTilesList.size(); count++) {

                    TileContent resultItem = shooTilesList.get(count);
                    switch (count) {

                        case 0:
                            binding.menuItemMainEvents.setVisibility(View.VISIBLE);
                            binding.menuItemMainEvents.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));
                            break;

                        case 1:
                            binding.menuItemTvPacks.setVisibility(View.VISIBLE);
                            binding.menuItemTvPacks.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));

                            break;
                        case 2:
                            binding.menuItemBroadband.setVisibility(View.VISIBLE);
                            binding.menuItemBroadband.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));
                            break;

                        case 3:
                            binding.menuItemSettopBox.setVisibility(View.VISIBLE);

                            binding.menuItemSettopBox.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));
                            break;

                        case 4:
                            binding.menuItemAccessories.setVisibility(View.VISIBLE);

                            binding.menuItemAccessories.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));
                            break;

                        case 5:
                            binding.menuItemMultiRoom.setVisibility(View.VISIBLE);
                            binding.menuItemMultiRoom.setMenuItem(createMenuItem(resultItem.getLabel(),
                                    resultItem.getIcon(), resultItem.getName(), resultItem.getLocalIcon()));
                            break;

                        default:
                            break;
                    }
                }

                // The section is shown and the indicator hidden only after every slot has been
                // filled without an exception.
                binding.constraintLayoutBottomPortion.setVisibility(View.VISIBLE);
                hideLoadingIndicator();
            } catch (Exception e) {
                binding.constraintLayoutBottomPortion.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }


    @Override
    public void shopError() {
        // On a tile error, any pending deep link is still followed with null tiles, and the menu
        // is drawn from the locally stored tile list.
        simulateDeepLinkAction(null);
        shopContentListDisplay(ShopLocalData.INSTANCE.getContentArrayList());
    }

    @Override
    public void showLoadingIndicator() {
        if (binding.layoutLoading.getVisibility() != View.VISIBLE) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMainEventList(List<PayPerViewTitles> connectTitlesList) {
        setUpMainEventCarousel(connectTitlesList);
    }

    @Override
    public void showShopTilesList(ShopTileMenuResponseBody shopTileMenuResponseBody) {

        // Tiles are drawn first. The same list is then searched for the channel packs label when
        // the pending link is "15".
        shopContentListDisplay(shopTileMenuResponseBody.getTileContents());
        simulateDeepLinkAction(shopTileMenuResponseBody.getTileContents());
    }


    public void simulateDeepLinkAction(List<TileContent> tileContents) {
        // The link is read and then cleared, so each pending deep link is followed once; an empty
        // link means nothing is pending.
        String internalLink = DirectDeepLinkNavigationbyBottom.INSTANCE.getInternalLink();
        DirectDeepLinkNavigationbyBottom.INSTANCE.setInternalLink("");
        if (!internalLink.isEmpty()) {
            reloadUI = true;
            if (internalLink.equals("15")) {
                // For link "15", the header is the label of the first CHNLPCKS tile, and a null
                // result gives an empty header.
                List<TileContent> chanelPacks = CommonFunction.INSTANCE.filterfunEnum(tileContents,
                        ShopTilesEnum.CHNLPCKS.name());
                navigationToDeeplink(internalLink,
                        chanelPacks != null ? chanelPacks.get(0).getLabel() : "");
            } else {
                navigationToDeeplink(internalLink, "");
            }
        }
    }

    /**
     * Runs the hardship dialog check each time the eligibility broadcast arrives, which happens
     * while the receiver is registered between onResume and onPause.
     */
    public BroadcastReceiver mFinancialHardshipBroadcastListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            financialHardshipDialogShow();
        }
    };

    /**
     * Tile codes used by name. FXLBB and FXLMODEM select the package code for the filter, and
     * CHNLPCKS finds the channel packs header.
     */
    public enum ShopTilesEnum {
        MNEVENT, CHNLPCKS, FXLBB, FXLMODEM, UPGIQBX, REMOTES, MULTISCREEN
    }
}
