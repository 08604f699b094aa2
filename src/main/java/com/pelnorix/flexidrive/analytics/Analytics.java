/*
 * Defines the app moments that get reported to analytics (mostly screen openings, plus one
 * login-success event) and the fixed event names the trackers send for them. Callers depend only
 * on the interface. Proxy forwards each call to every tracker registered through addServer, in
 * registration order, so a tracker can be added without touching call sites. A new callback must
 * be added to the interface, to Proxy's forwarding and to each tracker, because every implementing
 * class has to override it to compile.
 */
package com.pelnorix.flexidrive.analytics;

import java.util.ArrayList;
import java.util.List;

public interface Analytics {

    /**
     * Event names for screen openings. The fields have package access, so only trackers in this
     * package can read them. The string itself is what the analytics services record, so changing
     * a value splits that event's history under two names.
     */
    final class Screens {
        static final String SC_LOGIN = "Open Login screen";
        static final String SC_DASHBOARD = "Open Dashboard screen";

        static final String SC_MANOEUVRE = "Open Manoeuvre screen";
        static final String SC_SPEEDING = "Open Speeding screen";
        static final String SC_MILEAGE = "Open Mileage screen";
        static final String SC_DRIVE_TIME = "Open Drive Time screen";

        static final String SC_TRIPS = "Open Trips screen";
        static final String SC_TRIP_DETAILS = "Open Trip Details screen";

        static final String SC_COMMON_LEADERBOARD = "Open Common Leaderboadrd screen";
        static final String SC_CHALLENGES = "Open Challenges screen";
        static final String SC_CHALLENGE_DETAIL = "Open Challenge Detail screen";
        static final String SC_TEAM_LEADERBOARD = "Open Team Leaderboard screen";
        static final String SC_TEAMS = "Open Teams screen";

        static final String SC_REWARDS_WALLET = "Open Rewards Wallet screen";
        static final String SC_REWARDS_HISTORY = "Open Rewards History screen";

        static final String SC_HELP = "Open Help screen";
        static final String SC_FAQ = "Open FAQ screen";
        static final String SC_ABOUT = "Open About screen";
        static final String SC_CHAT = "Open Chat screen";

        static final String SC_SETTINGS = "Open Settings screen";

        static final String SC_INVITE = "Open Invite screen";
    }

    /**
     * Names for events that are not screen openings. The login-success entry is distinct from
     * SC_LOGIN, so a tracker that sends both produces two separate event streams.
     */
    final class EVENTS {
        static final String EV_LOGIN_SUCCESSFUL = "User Login Successful screen";
    }

    /**
     * Each callback takes no arguments, so an implementation can report only which moment
     * happened, not any detail about it.
     */
    void openChat();

    void openSettings();

    void openInvite();

    void loginSuccessful();

    void openLogin();

    void openDashboard();

    void openManoeuvre();

    void openSpeeding();

    void openMileage();

    void openDriveTime();

    void openTrips();

    void openTripDetails();

    void openCommonLeaderboard();

    void openChallenges();

    void openChallengeDetail();

    void openTeamLeaderboard();

    void openTeams();

    void openRewardsWallet();

    void openRewardsHistory();

    void openHelp();

    void openFAQ();

    void openAbout();


  /**
   * Composite that implements Analytics by repeating each call on every registered tracker. With
   * no servers added, every call does nothing; a tracker added twice receives each call twice.
   */
  class Proxy implements Analytics {

      /**
       * Trackers in the order addServer was called, which is also the order every forwarded call
       * visits them.
       */
      private List<Analytics> servers = new ArrayList<>();

      /**
       * Appends without checking for null or duplicates. A null entry would make each later
       * forwarded call throw NullPointerException when the loop reaches it.
       */
      public void addServer(Analytics analytics) {
          servers.add(analytics);
      }

        @Override
        public void openChat() {
            // Trackers are called one after another on the caller's thread. An exception from one
            // ends the loop, so the trackers after it miss that event.
            for (Analytics analytics: servers) {
                analytics.openChat();
            }
        }

        @Override
        public void openSettings() {
            for (Analytics analytics: servers) {
                analytics.openSettings();
            }
        }

        @Override
        public void openInvite() {
            for (Analytics analytics: servers) {
                analytics.openInvite();
            }
        }

        @Override
      public void loginSuccessful() {
          for (Analytics analytics: servers) {
              analytics.loginSuccessful();
          }
      }

      @Override
        public void openLogin() {
            for (Analytics analytics: servers) {
                analytics.openLogin();
            }
        }

      @Override
        public void openDashboard() {
          for (Analytics analytics: servers) {
              analytics.openDashboard();
          }
        }

        @Override
        public void openManoeuvre() {
            for (Analytics analytics: servers) {
                analytics.openManoeuvre();
            }
        }

        @Override
        public void openSpeeding() {
            for (Analytics analytics: servers) {
                analytics.openSpeeding();
            }
        }

        @Override
        public void openMileage() {
            for (Analytics analytics: servers) {
                analytics.openMileage();
            }
        }

        @Override
        public void openDriveTime() {
            for (Analytics analytics: servers) {
                analytics.openDriveTime();
            }
        }

        @Override
        public void openTrips() {
            for (Analytics analytics: servers) {
                analytics.openTrips();
            }
        }

        @Override
        public void openTripDetails() {
            for (Analytics analytics: servers) {
                analytics.openTripDetails();
            }
        }

        @Override
        public void openCommonLeaderboard() {
            for (Analytics analytics: servers) {
                analytics.openCommonLeaderboard();
            }
        }

        @Override
        public void openChallenges() {
            for (Analytics analytics: servers) {
                analytics.openChallenges();
            }
        }

        @Override
        public void openChallengeDetail() {
            for (Analytics analytics: servers) {
                analytics.openChallengeDetail();
            }
        }

        @Override
        public void openTeamLeaderboard() {
            for (Analytics analytics: servers) {
                analytics.openTeamLeaderboard();
            }
        }

        @Override
        public void openTeams() {
            for (Analytics analytics: servers) {
                analytics.openTeams();
            }
        }

        @Override
        public void openRewardsWallet() {
            for (Analytics analytics: servers) {
                analytics.openRewardsWallet();
            }
        }

        @Override
        public void openRewardsHistory() {
            for (Analytics analytics: servers) {
                analytics.openRewardsHistory();
            }
        }

        @Override
        public void openHelp() {
            for (Analytics analytics: servers) {
                analytics.openHelp();
            }
        }

        @Override
        public void openFAQ() {
            for (Analytics analytics: servers) {
                analytics.openFAQ();
            }
        }

        @Override
        public void openAbout() {
            for (Analytics analytics: servers) {
                analytics.openAbout();
            }
        }
  }
}
