/*
 * Maps drawer menu entries to navigation view item ids and back; UNKNOWN carries id 0 and is the
 * fallback for any unmatched id.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import com.pelnorix.flexidrive.R;

public enum DrawerMenuScreen {
    UNKNOWN(0),
    DASHBOARD(R.id.nav_dashboard),
    TRIPS(R.id.nav_trips),
    CHALLENGES(R.id.nav_challenges),
    CHALLENGES_DEEP_LINK(R.id.nav_challenges),
    MY_REWARD(R.id.nav_reward),
    HELP(R.id.nav_help);

    private int id;

    DrawerMenuScreen(int id) {
        this.id = id;
    }

    public int getResId() {
        return id;
    }

    /**
     * Returns the first constant in declaration order whose id matches, so R.id.nav_challenges
     * yields CHALLENGES and never CHALLENGES_DEEP_LINK, and 0 yields UNKNOWN.
     */
    public static DrawerMenuScreen from(int id) {
        for (DrawerMenuScreen item: values()) {
            if (item.getResId() == id){
                return item;
            }
        }
        return UNKNOWN;
    }

}
