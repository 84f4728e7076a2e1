/*
 * Hosts the home-screen carousel: a ViewPager whose pages are HomeScreenTemplateFragment instances
 * built from PageTemplate objects, plus a TabLayout of dots and a progress indicator. onCreateView
 * inflates and binds the views, and onViewCreated builds the adapter over the shared
 * homePageTemplateList and attaches page-change analytics. addHomePageTemplates refills that same
 * list in place, so the adapter holding the reference sees the new pages after
 * notifyDataSetChanged. It then sets up the transformer and dots and hides the progress indicator
 * once content exists. onDestroyView unbinds the views and drops the adapter so the next view gets
 * a fresh one.
 */
package com.garvotro.epg.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.model.homescreen.PageTemplate;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeScreenContainerFragment extends Fragment {

    private static final String TAG = "HomeScreenContainerFragment";

    private Unbinder unbinder;

    @BindView(R.id.viewpager_homescreen)
    ViewPager viewPagerHomeCarousel;

    @BindView(R.id.tabdots_homescreen)
    TabLayout tabDots;

    public static final String FRAGMENT_TAG = "HomeScreenContainerFragment";

    /**
     * Only mutated in place, never reassigned, because the adapter keeps this exact reference; a
     * new list here would leave the adapter showing the old one.
     */
    private List<PageTemplate> homePageTemplateList = new ArrayList<>();

    /**
     * Null whenever there is no view: onViewCreated builds it only when null, and onDestroyView
     * clears it.
     */
    private PagerAdapter adapter;

    /**
     * Makes one template page per PageTemplate; getCount returns 0 for a null list, so a null or
     * empty list shows no pages.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private final List<PageTemplate> pageTemplateList;

        public PagerAdapter(FragmentManager fragmentManager, List<PageTemplate> pageTemplateList) {
            super(fragmentManager);
            this.pageTemplateList = pageTemplateList;
        }

        @Override
        public int getCount() {
            return pageTemplateList == null ? 0 : pageTemplateList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A null or empty list, or a position past the end, still yields a page, created with
            // a null template instead of throwing.
            if (pageTemplateList != null && !pageTemplateList.isEmpty() && position < pageTemplateList.size())
                return HomeScreenTemplateFragment.newInstance(R.layout.fragment_home_screen_template_4, pageTemplateList.get(position),
                        position);
            else
                return HomeScreenTemplateFragment.newInstance(R.layout.fragment_home_screen_template_4, null, position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, so
            // replaced templates are redrawn even when the page count stays the same.
            return POSITION_NONE;
        }
    }

    /**
     * Takes no arguments; pages arrive later through addHomePageTemplates.
     */
    public static HomeScreenContainerFragment newInstance() {
        return new HomeScreenContainerFragment();
    }

    private void notifyDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for a null or empty list or before the pager is bound. The dots are hidden for
     * exactly one page and shown for two or more, and the tracking event is sent on every
     * non-empty update.
     */
    private void setupCarouselView(final List<PageTemplate> list) {
        if(list != null && !list.isEmpty()) {
            if (viewPagerHomeCarousel != null) {
                viewPagerHomeCarousel.setPageTransformer(true, new IntroPageTransformer());

                tabDots.setupWithViewPager(viewPagerHomeCarousel);

                if (homePageTemplateList != null && homePageTemplateList.size() == 1) {
                    tabDots.setVisibility(View.GONE);
                } else if (homePageTemplateList != null && homePageTemplateList.size() > 1) {
                    tabDots.setVisibility(View.VISIBLE);
                }

                //Tracking start
                trackHomeScreenView();
            }
        }
    }

    /**
     * Sends one analytics event with loggedIn set to "true" or "false" and gives the pager an
     * accessibility description for the same state; getActivity() is used unchecked, so this must
     * run while attached.
     */
    private void trackHomeScreenView() {
        if (Utility.isUserLoggedIn(getActivity())) {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("loggedIn", "true");
            AnalyticsUtil.analytics(false, "Home Screen - Logged in view", eventData);

            viewPagerHomeCarousel.setContentDescription(getActivity().getResources().getString(R.string.con_desc_homepage_logged_in_view));
        } else {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("loggedIn", "false");
            AnalyticsUtil.analytics(false, "Home Screen - Logged out view", eventData);

            viewPagerHomeCarousel.setContentDescription(getActivity().getResources().getString(R.string.con_desc_homepage_logged_out_view));
        }
    }

    private boolean isHomeScreenContentAvailable(){
        return this.homePageTemplateList != null && !this.homePageTemplateList.isEmpty();
    }

    /*****************************
     ****LIFECYCLE (OVERRIDES)/ CALLBACK ****
     *****************************/

    public void addHomePageTemplates(List<PageTemplate> pageTemplateList) {
        // clear plus addAll keeps the list instance the adapter holds; a null argument throws from
        // addAll after the list is already cleared.
        homePageTemplateList.clear();
        homePageTemplateList.addAll(pageTemplateList);

        // Example: with three templates the adapter now reports 3 pages, the dots become visible
        // and the progress indicator turns invisible; an empty list leaves it visible. With no
        // view, adapter is null and the list is kept for the next onViewCreated.
        notifyDataChanged();
        setupCarouselView(homePageTemplateList);
        toggleProgressIndicator(!isHomeScreenContentAvailable());
    }

    /**
     * @return empty view model creation extras.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returning Empty means ViewModels created through the default provider get no extras,
        // such as this fragment's arguments.
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_screen_container, container, false);

        // Must run before onViewCreated uses viewPagerHomeCarousel; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing the adapter makes the next onViewCreated build one for the new ViewPager
        // instead of skipping setup.
        adapter = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        EPGEventBus.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the indicator while no templates are held, for example on first creation;
        // templates delivered earlier keep it hidden.
        toggleProgressIndicator(!isHomeScreenContentAvailable());

        if (adapter == null) {
            // The child fragment manager ties the page fragments' lifecycle to this fragment.
            this.adapter = new PagerAdapter(getChildFragmentManager(), homePageTemplateList);
            viewPagerHomeCarousel.setAdapter(adapter);

            viewPagerHomeCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reports a 1-based page number as a string: position 0 becomes "1".
                    AnalyticsUtil.trackAnalyticsForHomeScreenCrousel(position + 1 + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            adapter.notifyDataSetChanged();

            // For logged-in users, page 1 is reported here when the adapter is first set up.
            if(Utility.isUserLoggedIn(getActivity()))
                AnalyticsUtil.trackAnalyticsForHomeScreenCrousel(1+"");
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the indicator keeps its layout space; does nothing when
     * there is no view or the layout lacks the indicator.
     */
    public void toggleProgressIndicator(boolean setVisible){
        if(getView() != null &&
                getView().findViewById(R.id.linear_progress_dialog) != null){
            getView().findViewById(R.id.linear_progress_dialog).setVisibility(setVisible ?
                    View.VISIBLE :
                    View.INVISIBLE);
        }
    }
}
