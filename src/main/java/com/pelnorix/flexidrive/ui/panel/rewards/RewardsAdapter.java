/*
 * Pager adapter with two fixed pages: position 0 is the wallets fragment and position 1 the
 * history fragment, each titled from a string resource.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.history.HistoryFragment;
import com.pelnorix.flexidrive.ui.panel.wallets.WalletsFragment;

public class RewardsAdapter extends FragmentPagerAdapter {

    private final Resources resources;

    public RewardsAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
        // position; positions other than 0 and 1 get null, and a count of 2 keeps the pager from
        // asking for them.
        if ( position == 0 )  return new WalletsFragment.Panel().getFragment();
        if ( position == 1 ) return new HistoryFragment.Panel().getFragment();
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return resources.getString(R.string.wallet_title);

            case 1: return resources.getString(R.string.history_title);
        }
        // Positions outside 0 and 1 fall back to the superclass title.
        return super.getPageTitle(position);
    }
}
