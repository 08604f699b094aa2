/*
 * Turns each Analytics callback into one Amplitude event whose name is a constant from
 * Analytics.Screens or Analytics.EVENTS. Every override hands its string to the private event
 * helper, so the chosen name is the only thing that differs between calls. The class holds no
 * fields, and all state lives in the shared Amplitude client.
 */
package com.pelnorix.flexidrive.analytics;

import com.amplitude.api.Amplitude;

public class AmplitudeAnalytics implements Analytics {

    @Override
    public void openLogin() {
        event(Screens.SC_LOGIN);
    }

    @Override
    public void openDashboard() {
        event(Screens.SC_DASHBOARD);
    }

    @Override
    public void openManoeuvre() {
        event(Screens.SC_MANOEUVRE);
    }

    @Override
    public void openSpeeding() {
        event(Screens.SC_SPEEDING);
    }

    @Override
    public void openMileage() {
        event(Screens.SC_MILEAGE);
    }

    @Override
    public void openDriveTime() {
        event(Screens.SC_DRIVE_TIME);
    }

    @Override
    public void openTrips() {
        event(Screens.SC_TRIPS);
    }

    @Override
    public void openTripDetails() {
        event(Screens.SC_TRIP_DETAILS);
    }

    @Override
    public void openCommonLeaderboard() {
        event(Screens.SC_COMMON_LEADERBOARD);
    }

    @Override
    public void openChallenges() {
        event(Screens.SC_CHALLENGES);
    }

    @Override
    public void openChallengeDetail() {
        event(Screens.SC_CHALLENGE_DETAIL);
    }

    @Override
    public void openTeamLeaderboard() {
        event(Screens.SC_TEAM_LEADERBOARD);
    }

    @Override
    public void openTeams() {
        event(Screens.SC_TEAMS);
    }

    @Override
    public void openRewardsWallet() {
        event(Screens.SC_REWARDS_WALLET);
    }

    @Override
    public void openRewardsHistory() {
        event(Screens.SC_REWARDS_HISTORY);
    }

    @Override
    public void openHelp() {
        event(Screens.SC_HELP);
    }

    @Override
    public void openFAQ() {
        event(Screens.SC_FAQ);
    }

    @Override
    public void openAbout() {
        event(Screens.SC_ABOUT);
    }

    @Override
    public void openChat() {
        event(Screens.SC_CHAT);
    }

    @Override
    public void openSettings() {
        event(Screens.SC_SETTINGS);
    }

    /**
     * Unlike the screen hooks, this sends the EVENTS constant rather than SC_LOGIN, so a
     * successful login is recorded under a different event name from opening the login screen.
     */
    @Override
    public void loginSuccessful() {
        event(EVENTS.EV_LOGIN_SUCCESSFUL);
    }

    @Override
    public void openInvite() {
        event(Screens.SC_INVITE);
    }

    /**
     * Fetches the default Amplitude instance on every call instead of keeping a reference, and
     * sends only the name with no properties, so each event from this class is a bare string.
     */
    private void event(String eventName) {
        Amplitude.getInstance().logEvent(eventName);
    }
}
