/*
 * Presenter that shows, binds or hides the TabLayout of whichever HasTabsLayout is attached; with
 * nothing attached both calls do nothing.
 */
package com.pelnorix.flexidrive.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabPresenter extends ActivityConnector<TabPresenter.HasTabsLayout> {


    public void setupViewPager(ViewPager viewPager) {
        HasTabsLayout currentHasTabs = getAttachedObject();
        if (currentHasTabs == null) return;
        currentHasTabs.getTablayout().setVisibility(View.VISIBLE);
        // setupWithViewPager takes tab titles from the pager's adapter and keeps the selected tab
        // in step with the current page.
        currentHasTabs.getTablayout().setupWithViewPager(viewPager);
    }

    public void hideTabs() {
        HasTabsLayout currentHasTabs = getAttachedObject();
        if (currentHasTabs == null) return;
        currentHasTabs.getTablayout().setVisibility(View.GONE);
    }

    public interface HasTabsLayout {
        TabLayout getTablayout();
    }
}
