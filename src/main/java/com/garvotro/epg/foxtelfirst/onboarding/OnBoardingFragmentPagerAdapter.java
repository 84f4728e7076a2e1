package com.garvotro.epg.foxtelfirst.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the onboarding carousel. FFOnBoardingFragment makes every page up front, so getItem
 * hands back the same fragment for a position each time.
 */
public class OnBoardingFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public OnBoardingFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
