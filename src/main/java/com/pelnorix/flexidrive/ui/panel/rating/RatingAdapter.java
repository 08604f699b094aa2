/*
 * Supplies the two pages of the rating pager: position 0 is a full leaderboard fragment and
 * position 1 a challenges fragment, with titles read from resources.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.challenges.ChallengesFragment;
import com.pelnorix.flexidrive.ui.panel.leaderboard.LeaderboardFragment;

public class RatingAdapter extends FragmentPagerAdapter {

  private final Resources resources;

  public RatingAdapter(FragmentManager fm, Resources resources) {
    super(fm);
    this.resources = resources;
  }

  @Override
  public Fragment getItem(int position) {
    // getCount fixes the page count at 2, so the pager only asks for positions 0 and 1; any other
    // position yields null.
    if (position == 0) {
      return new LeaderboardFragment.Panel(LeaderboardFragment.Type.FULL).getFragment();
    }
    else if(position == 1) {
      return new ChallengesFragment.Panel().getFragment();
    }
    return null;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return resources.getString(R.string.leaderboard_view_title);
      case 1:
        return resources.getString(R.string.challenge_view_title);
      default:
        // Positions without a title of their own fall back to the superclass.
        return super.getPageTitle(position);
    }
  }

  @Override
  public int getCount() {
    return 2;
  }
}
