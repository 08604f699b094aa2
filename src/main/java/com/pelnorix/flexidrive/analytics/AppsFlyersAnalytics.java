/*
 * Sends some Analytics callbacks to AppsFlyer. The login and dashboard screen openings and login
 * success go through the private event helper, while the other callbacks have empty bodies and
 * send nothing. The held Application is passed to AppsFlyer with every event.
 */
package com.pelnorix.flexidrive.analytics;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

public class AppsFlyersAnalytics implements Analytics {

    /**
     * Set once in the constructor and used as the context argument for every trackEvent call.
     */
    private Application application;

    public AppsFlyersAnalytics(Application app) {
        application = app;
    }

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

    }

    @Override
    public void openSpeeding() {

    }

    @Override
    public void openMileage() {

    }

    @Override
    public void openDriveTime() {

    }

    @Override
    public void openTrips() {

    }

    @Override
    public void openTripDetails() {

    }

    @Override
    public void openCommonLeaderboard() {

    }

    @Override
    public void openChallenges() {

    }

    @Override
    public void openChallengeDetail() {

    }

    @Override
    public void openTeamLeaderboard() {

    }

    @Override
    public void openTeams() {

    }

    @Override
    public void openRewardsWallet() {

    }

    @Override
    public void openRewardsHistory() {

    }

    @Override
    public void openHelp() {

    }

    @Override
    public void openFAQ() {

    }

    @Override
    public void openAbout() {

    }

    @Override
    public void openChat() {

    }

    @Override
    public void openSettings() {

    }

    @Override
    public void loginSuccessful() {
        event(EVENTS.EV_LOGIN_SUCCESSFUL);
    }

    @Override
    public void openInvite() {
        
    }

    /**
     * Writes the name to the debug log under a fixed tag before sending. The event is passed to
     * AppsFlyer with null in place of a value map.
     */
    private void event(String eventName) {
        Log.d("TAG", "EVENT: " + eventName);
        AppsFlyerLib.getInstance().trackEvent(application, eventName , null);
    }
}
