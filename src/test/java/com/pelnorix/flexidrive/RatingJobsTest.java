/*
 * Drives the app's rating panel through Robolectric: it signs in, opens the drawer entry and
 * checks each screen the panel leads to against the server the AppHost holds. Each test gets a
 * fresh AppHost and SdkHost in setUp and has both torn down afterwards, so no server, SDK or
 * signed-in state carries from one test to the next. The helpers rating, row and challenge do the
 * shared navigation. rating opens the panel and switches tabs, row finds a laid-out list child by
 * the text it shows, and challenge opens one challenge screen from its card. Most steps wait on a
 * condition rather than asserting at once, because loads and screen changes finish asynchronously.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.screens.challenge.ChallengeActivity;
import com.pelnorix.flexidrive.ui.screens.change.ChangeActivity;
import com.pelnorix.flexidrive.ui.screens.invite.InviteActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.members.MembersActivity;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.flexidrive.ui.screens.team.TeamsActivity;
import com.pelnorix.v2.sdk.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rating panel's jobs: nickname gate, leaderboard, invite, challenges, teams and members, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobsTest {
    /**
     * Created fresh for each test; some tests close its server field to make the next load fail.
     */
    private AppHost host;
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        // Stops the SDK before closing the host, the reverse of the order they were built in.
        sdk.stopAll();
        host.close();
    }

    /** The rating panel, opened from the drawer, on the given tab. */
    private static ViewPager rating(MainActivity activity, int tab) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_challenges, 0);
        // Picking the drawer's challenges entry is how the rating panel is reached. The pager only
        // exists once the panel is attached, so the wait comes before the lookup.
        AppHost.await("the rating panel", () -> activity.findViewById(R.id.rating_view_pager) != null);
        ViewPager pager = activity.findViewById(R.id.rating_view_pager);
        // The tab change may settle later, so the pager is returned only once the requested tab is
        // current. In these tests tab 0 holds the leaderboard and tab 1 the challenges.
        pager.setCurrentItem(tab);
        AppHost.await("the tab", () -> pager.getCurrentItem() == tab);
        return pager;
    }

    /**
     * Reads a TextView child by id. It throws rather than returning null if the id is missing from
     * that view or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row on screen whose view of the given id shows the given text. */
    private static View row(RecyclerView list, int id, String shown) {
        // Lays the list out first so its children match the adapter's current data. Only attached
        // children are searched, so a row scrolled off screen ends in the AssertionError below.
        AppHost.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown.equals(text(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + shown);
    }

    @Test
    public void anEmptyNicknameAsksForOneBeforeTheRating() {
        // The account is signed in on the password change screen, and old, new and confirm fields
        // are filled with matching values so the change goes through.
        ChangeActivity changeScreen = AppHost.open(AppHost.login("new@example.com", "temp1"), ChangeActivity.class);
        ((EditText) changeScreen.findViewById(R.id.change_view_old_password)).setText("temp1");
        ((EditText) changeScreen.findViewById(R.id.change_view_new_password)).setText("newpass1");
        ((EditText) changeScreen.findViewById(R.id.change_view_confirm_new_password)).setText("newpass1");
        // Submitting through the menu item is what moves on to MainActivity.
        shadowOf(changeScreen).clickMenuItem(R.id.action_change_password_done);
        MainActivity activity = AppHost.open(changeScreen, MainActivity.class);
        // Waiting for the profile in shared preferences keeps the rating check from running before
        // the user's data is stored.
        AppHost.await("the profile", () -> !activity.getSharedPreferences(SharePreferencesModule.SP_NAME, 0).getAll().isEmpty());

        rating(activity, 0);
        // Opening the rating shows a popup here instead of the panel.
        AppHost.await("the popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup's main button leads to settings. The same dialog object is clicked again
        // below.
        popup.findViewById(R.id.popup_btn).performClick();
        AppHost.next(activity, SettingsActivity.class);
        // The condition is constant true; what matters is only that this wait runs between the two
        // clicks on the popup.
        AppHost.await("clicks again", () -> true);

        popup.findViewById(R.id.popup_btn_cancel).performClick();
        // Cancelling sends the user to the dashboard, and the drawer's checked item follows to the
        // dashboard entry.
        AppHost.await("the dashboard", () -> AppHost.panel(activity) instanceof DashFragment);
        assertEquals(R.id.nav_dashboard, ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        assertFalse(popup.isShowing());

        // Back on the popup does the same
        rating(activity, 0);
        // Only the latest dialog is checked, since reopening the rating shows a new popup.
        // cancel() stands in for the back key on it.
        AppHost.await("the popup again", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        AppHost.await("the dashboard again", () -> AppHost.panel(activity) instanceof DashFragment);
    }

    @Test
    public void theLeaderboardRanksEveryoneByPagesAndTheFriends() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        rating(activity, 0);
        RecyclerView list = activity.findViewById(R.id.leaderboard_view_list);
        // The first page counts as loaded once at least 50 rows are there.
        AppHost.await("the first page", () -> list.getAdapter().getItemCount() >= 50);
        // The promo code is already in preferences once the first page is in; the invite test
        // relies on the same value.
        assertEquals("ANNA10", activity.getSharedPreferences(SharePreferencesModule.SP_NAME, 0).getString("promo.code", null));
        // it opens on the user's own row, marked
        View me = row(list, R.id.leaderboard_item_name, "Anna");
        assertEquals("9", text(me, R.id.leaderboard_item_position));
        assertEquals(View.VISIBLE, me.findViewById(R.id.leaderboard_item_heighline).getVisibility());

        // the second page comes when the list nears its end; offline, its row offers a retry
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Removing the active network makes the next page request fail. The original NetworkInfo
        // is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.laidOut(list);
        // The scroll and layout repeat inside the wait because the row count can change while
        // waiting and the loading row only binds once the end is on screen.
        AppHost.await("the retry row", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.laidOut(list);
            View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            return last != null && last.findViewById(R.id.loading_item_view_refresh) != null
                    && last.findViewById(R.id.loading_item_view_refresh).getVisibility() == View.VISIBLE;
        });
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, the retry button on that last row asks for the page again.
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)
                .findViewById(R.id.loading_item_view_refresh).performClick();
        // The second page brings the total to 58 rows. Positions are one-based, so index 57 must
        // show 58.
        AppHost.await("the second page", () -> list.getAdapter().getItemCount() == 58);
        AppHost.laidOut(list);
        list.scrollToPosition(57);
        AppHost.laidOut(list);
        assertEquals("58", text(list.getLayoutManager().findViewByPosition(57), R.id.leaderboard_item_position));

        // the friends filter: anna and ben, with their distances against the required one
        activity.findViewById(R.id.leaderboard_view_friends_filter).performClick();
        AppHost.await("the friends", () -> list.getAdapter().getItemCount() == 2);
        View friend = row(list, R.id.leaderboard_item_name, "Ben");
        assertEquals("2", text(friend, R.id.leaderboard_item_position));
        assertEquals("100 km", text(friend, R.id.leaderboard_item_total_mileage));
    }

    @Test
    public void theInviteSharesTheReferralCode() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        rating(activity, 0);
        RecyclerView list = activity.findViewById(R.id.leaderboard_view_list);
        AppHost.await("the first page", () -> list.getAdapter().getItemCount() >= 50);
        // The invite button is clicked only after the first page has loaded, when the code is
        // already stored.
        activity.findViewById(R.id.leaderboard_view_invite).performClick();
        InviteActivity invite = AppHost.open(activity, InviteActivity.class);
        AppHost.await("the code", () -> "ANNA10".equals(((TextView) invite.findViewById(R.id.invite_view_promocode)).getText().toString()));
        invite.findViewById(R.id.invite_view_share).performClick();
        // Sharing starts a chooser that wraps the send intent, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry both the user's name and the code. The message argument
        // prints the text if the check fails.
        assertTrue(shared, shared.contains("Anna") && shared.contains("ANNA10"));
    }

    /** The challenge of the given name, opened from its card on the challenges tab. */
    private static ChallengeActivity challenge(MainActivity activity, String name) {
        // Tab 1 must hold three cards. Every card whose name matches is clicked, and the wait for
        // that name on the new screen guards against opening the wrong challenge.
        rating(activity, 1);
        RecyclerView cards = activity.findViewById(R.id.challenges_view_recycler);
        AppHost.await("the challenges", () -> cards.getAdapter().getItemCount() == 3);
        AppHost.laidOut(cards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (name.equals(text(cards.getChildAt(i), R.id.challenge_item_view_name))) {
                cards.getChildAt(i).performClick();
            }
        }
        ChallengeActivity screen = AppHost.open(activity, ChallengeActivity.class);
        AppHost.await("the challenge", () -> text(screen.getWindow().getDecorView(), R.id.challenge_view_name).equals(name));
        return screen;
    }

    @Test
    public void joiningAChallengeOfOneTeamOpensItsMembers() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        // The challenges tab stays behind the opened screen, so its cards can still be read below.
        ChallengeActivity screen = challenge(activity, "Long Distance");
        // the cards: a distance still to drive, and no bare labels on a non-member's card without one
        RecyclerView cards = activity.findViewById(R.id.challenges_view_recycler);
        View city = row(cards, R.id.challenge_item_view_name, "City Safe Driver");
        // A card with a distance rule shows the rule and the progress as driven/required. Here
        // "0/50 km" means none of the 50 km has been driven.
        assertEquals("Drive 50 km to join", text(city, R.id.challenge_item_view_restriction_desc));
        assertEquals("0/50 km", text(city, R.id.challenge_item_view_restriction_values));
        // isShown is false when the view or any ancestor is hidden, so this holds however the
        // details block is hidden.
        assertFalse(row(cards, R.id.challenge_item_view_name, "Long Distance").findViewById(R.id.challenge_item_view_details).isShown());
        assertTrue(screen.findViewById(R.id.challenge_view_join).isShown());
        // For this challenge, join goes straight to the team's members, where exactly one row is
        // expected.
        screen.findViewById(R.id.challenge_view_join).performClick();
        MembersActivity members = AppHost.open(screen, MembersActivity.class);
        RecyclerView list = members.findViewById(R.id.members_view_list);
        AppHost.await("the team's members", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChallengeOfSeveralTeamsIsJoinedFromItsTeams() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        ChallengeActivity screen = challenge(activity, "Weekend Teams");
        // Here join opens the team list instead, with three teams and the top one at position 1.
        screen.findViewById(R.id.challenge_view_join).performClick();
        TeamsActivity teams = AppHost.open(screen, TeamsActivity.class);
        RecyclerView list = teams.findViewById(R.id.teams_view_recycler);
        AppHost.await("the teams", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("1", text(row(list, R.id.team_item_view_name, "Sunrise"), R.id.team_item_view_position));

        // Joining one team opens its members, with a single row.
        row(list, R.id.team_item_view_name, "Sunset").findViewById(R.id.team_item_view_join_button).performClick();
        MembersActivity members = AppHost.open(teams, MembersActivity.class);
        RecyclerView rows = members.findViewById(R.id.members_view_list);
        AppHost.await("the team's members", () -> rows.getAdapter().getItemCount() == 1);

        // a second join, from a screen that still offers it, is refused with the server's message
        AppHost.back(members, teams);
        AppHost.await("clicks again", () -> true);
        row(list, R.id.team_item_view_name, "Midday").findViewById(R.id.team_item_view_join_button).performClick();
        AppHost.await("the refusal", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        String refusal = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
        assertTrue(refusal, refusal.endsWith("You are already in a team of this challenge"));

        // reloaded, the user's team leads and is marked; an empty team shows the members' empty view
        AppHost.pull(teams.findViewById(R.id.teams_view_swipe));
        AppHost.await("the user's team", () -> "1".equals(text(row(list, R.id.team_item_view_name, "Sunset"), R.id.team_item_view_position)));
        assertEquals(View.VISIBLE, row(list, R.id.team_item_view_name, "Sunset").findViewById(R.id.team_item_view_heighline).getVisibility());
        AppHost.await("clicks again", () -> true);
        // Clicking the row itself, not its join button, opens that team's members. For a team with
        // none, the message view shows the leaderboard's empty text.
        row(list, R.id.team_item_view_name, "Midday").performClick();
        MembersActivity empty = AppHost.open(teams, MembersActivity.class);
        AppHost.await("the empty view", () -> empty.findViewById(R.id.message_view).isShown());
        assertEquals(empty.getString(R.string.leaderboard_view_empty_list), text(empty.findViewById(R.id.message_view), R.id.message_view_text));
        AppHost.back(empty, teams);

        // a reload that fails shows the error with its retry (once the reload on return is done)
        SwipeRefreshLayout swipe = teams.findViewById(R.id.teams_view_swipe);
        // Returning from the members screen starts a reload. Closing the server while it still
        // runs would fail that reload instead of the pulled one, so the wait comes first.
        AppHost.await("the reload on return", () -> !swipe.isRefreshing());
        host.server.close();
        // With the server closed the pulled reload fails, and the list shows the message view with
        // its retry button.
        AppHost.pull(swipe);
        AppHost.await("the error", () -> teams.findViewById(R.id.message_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, teams.findViewById(R.id.message_view_refresh).getVisibility());
    }
}
