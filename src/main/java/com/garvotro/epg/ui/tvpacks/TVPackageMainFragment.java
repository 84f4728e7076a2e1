/*
 * Hosts a two-page ViewPager with tabs, each page a TVPacksDisplayFragment: one shows the other
 * list and one shows the included list. newInstance packs both lists, an error message and the
 * starting tab into the arguments, and onCreate copies them into fields. onCreateView binds the
 * views and calls setUpUi, which wires the pager adapter, the tabs, the page listener and the
 * dividers. The inner adapter reads the fields through the static accessors to build each page and
 * passes the same error message to both. tabCTAClick receives the title of each tab as it becomes
 * selected.
 */
package com.garvotro.epg.ui.tvpacks;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotro.epg.R;
import com.garvotro.epg.model.tvpackage.TVPackagesDetails;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TVPackageMainFragment extends Fragment {

    @BindView(R.id.tabLayoutTvPacks)
    TabLayout tabLayout;
    @BindView(R.id.viewpagerTvPacks)
    ViewPager viewPagerTvPacks;

    /**
     * Bundle keys shared by newInstance and onCreate; the error-string key has the same text as
     * the one in TVPacksDisplayFragment, but each fragment reads only its own arguments bundle.
     */
    private static final String PAIR_LIST_TV_PACKS_OTHER = "pair_list_tv_packs_other";
    private static final String PAIR_LIST_TV_PACKS_INCLUDED = "pair_list_tv_packs_included";
    private static final String KEY_TV_PACKS_EMPTY_ERROR_STRING = "tv_packs_empty_error_string";
    private static final String KEY_DEFAULT_TAB = "key_default_tab";

    /**
     * onCreate sets these to empty lists and replaces them with the argument lists when present;
     * the adapter hands them on to the page fragments.
     */
    private List<TVPackagesDetails> mOtherList;
    private List<TVPackagesDetails> mIncludedList;
    private String mErrorMessage;
    private Unbinder unbinder;
    /**
     * Index of the page shown first. It stays 0 (available) unless the arguments carry
     * KEY_DEFAULT_TAB, and it must be 0 or 1 because setUpUi looks up the tab at this index.
     */
    private int mDefaultTab = AVAILABLE_TV_PACKS_TAB_POSITION;

    /**
     * Page indexes used by getItem, getPageTitle and TvPacksActivity; they match the adapter's
     * count of two.
     */
    static final int AVAILABLE_TV_PACKS_TAB_POSITION = 0;
    static final int PURCHASED_TV_PACKS_TAB_POSITION = 1;


    /**
     * These static accessors let the inner adapter read the enclosing fragment's fields; they
     * return the fields as they are, so the message may be null.
     */
    public static String getErrorMessage(TVPackageMainFragment fragment) {
        return fragment.mErrorMessage;
    }

    public static List getIncludedList(TVPackageMainFragment fragment) {
        return fragment.mIncludedList;
    }

    public static List getOtherList(TVPackageMainFragment fragment) {
        return fragment.mOtherList;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Works only when the TabLayout's first child is the LinearLayout holding the tabs; otherwise
     * nothing is drawn. The divider is a grey_2 shape 2 by 1 pixels with 10 pixels of padding,
     * shown only between tabs and not at the ends.
     */
    private void drawDividerViewBetweenTabs() {

        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof LinearLayout) {
            LinearLayout tabStripLayout = (LinearLayout) tabStrip;
            tabStripLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.grey_2));
            drawable.setSize(2, 1);
            tabStripLayout.setDividerPadding(10);
            tabStripLayout.setDividerDrawable(drawable);
        }
    }

    /**
     * The lists are cast to Serializable, so callers must pass Serializable list types such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static TVPackageMainFragment newInstance(List<TVPackagesDetails> other, List<TVPackagesDetails> included, String errorMessage,int defaultTab) {
        TVPackageMainFragment tvPkgFrgmt = new TVPackageMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAIR_LIST_TV_PACKS_OTHER, (Serializable) other);
        bundle.putSerializable(PAIR_LIST_TV_PACKS_INCLUDED, (Serializable) included);
        bundle.putString(KEY_TV_PACKS_EMPTY_ERROR_STRING, errorMessage);
        bundle.putInt(KEY_DEFAULT_TAB,defaultTab);
        tvPkgFrgmt.setArguments(bundle);
        return tvPkgFrgmt;
    }

    /**
     * Sets up ui components of the fragment
     */
    private void setUpUi() {

        // The child fragment manager keeps the page fragments nested under this fragment. The
        // adapter is set before setupWithViewPager so that the tabs are created from getPageTitle.
        TvPacksDetailsFragmentPagerAdapter mTvPacksDetailsFragmentPagerAdapter = new TvPacksDetailsFragmentPagerAdapter(getChildFragmentManager());
        viewPagerTvPacks.setAdapter(mTvPacksDetailsFragmentPagerAdapter);
        // The first colour is for unselected tabs and the second is for the selected one.
        tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.white), ContextCompat.getColor(getActivity(), R.color.garvotro_orange));
        tabLayout.setupWithViewPager(viewPagerTvPacks);
        viewPagerTvPacks.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                     @Override
                                                     public void onPageSelected(int pos) {
                                                             // The tab at pos has the same index as the page, so
                                                             // its title names the page just selected.
                                                             tabCTAClick(tabLayout.getTabAt(pos).getText().toString());
                                                     }
                                                     @Override
                                                     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                     }
                                                     @Override
                                                     public void onPageScrollStateChanged(int state) {
                                                     }
                                                 });
        viewPagerTvPacks.setCurrentItem(mDefaultTab);
        // This direct call reports the starting tab, because setCurrentItem(0) on a pager already
        // at page 0 fires no onPageSelected.
        tabCTAClick(tabLayout.getTabAt(mDefaultTab).getText().toString());
        // Runs after setupWithViewPager so that the tab strip already holds both tabs.
        drawDividerViewBetweenTabs();
    }

    /**
     * Receives the title text of the selected tab; the body is empty in this class.
     */
    public void tabCTAClick(String tabName) {
    }


    /**
     * Reads the pack lists, the error message and the default tab from the arguments.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting from empty lists keeps the fields non-null when no arguments were given.
        mOtherList = new ArrayList<>();
        mIncludedList = new ArrayList<>();
        // Only the other-list key is checked; the included list is read under the same check
        // because newInstance always stores both keys together.
        if (getArguments() != null && getArguments().containsKey(PAIR_LIST_TV_PACKS_OTHER)) {
            mOtherList = (List<TVPackagesDetails>) getArguments().getSerializable(PAIR_LIST_TV_PACKS_OTHER);
            mIncludedList = (List<TVPackagesDetails>) getArguments().getSerializable(PAIR_LIST_TV_PACKS_INCLUDED);

        }
        if (getArguments() != null && getArguments().containsKey(KEY_TV_PACKS_EMPTY_ERROR_STRING)) {
            mErrorMessage = getArguments().getString(KEY_TV_PACKS_EMPTY_ERROR_STRING);

        }
        // Without this key, mDefaultTab keeps its initializer, the available tab.
        if (getArguments() != null && getArguments().containsKey(KEY_DEFAULT_TAB)) {
            mDefaultTab = getArguments().getInt(KEY_DEFAULT_TAB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_package_main, container, false);
        // The views must be bound before setUpUi, which uses tabLayout and viewPagerTvPacks.
        unbinder = ButterKnife.bind(this, view);
        setUpUi();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, since the fragment can outlive its view; the
        // null check covers a view that was never created.
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * This is an inner, non-static class so that it can reach the enclosing fragment's fields
     * through TVPackageMainFragment.this.
     */
    public class TvPacksDetailsFragmentPagerAdapter extends FragmentPagerAdapter {

        private TvPacksDetailsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is fixed at two pages, matching the two tab position constants.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 shows the other list and 1 shows the included list; any other index falls
            // back to the other list. Both pages get the same error message, and each page shows
            // it only if its own list is empty.
            if (position == AVAILABLE_TV_PACKS_TAB_POSITION) {
                return TVPacksDisplayFragment.newInstance(getOtherList(TVPackageMainFragment.this), getErrorMessage(TVPackageMainFragment.this));
            }
            else if (position == PURCHASED_TV_PACKS_TAB_POSITION ) {
                return TVPacksDisplayFragment.newInstance(getIncludedList(TVPackageMainFragment.this), getErrorMessage(TVPackageMainFragment.this));
            }

            return TVPacksDisplayFragment.newInstance(getOtherList(TVPackageMainFragment.this), getErrorMessage(TVPackageMainFragment.this));
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case AVAILABLE_TV_PACKS_TAB_POSITION:
                    // setupWithViewPager turns these titles into the tab texts, which tabCTAClick
                    // then receives; positions other than 0 and 1 get null.
                    return getActivity().getString(R.string.available_label);
                case PURCHASED_TV_PACKS_TAB_POSITION:
                    return getActivity().getString(R.string.purchased_label);

            }
            return null;
        }
    }

}
