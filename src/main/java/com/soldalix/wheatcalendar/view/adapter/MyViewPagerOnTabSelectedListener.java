package com.soldalix.wheatcalendar.view.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the selected tab's page at once, without sliding past the pages in between. TabLayout
 * marks the tab's custom view selected itself, which its selectors read.
 */
public class MyViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final ViewPager2 viewPager;

    public MyViewPagerOnTabSelectedListener(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
