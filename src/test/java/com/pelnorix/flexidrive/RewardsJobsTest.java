/*
 * Drives the rewards panel's wallet and history tabs and the redeem form through Robolectric,
 * against the server the AppHost holds. Each test signs a user in, opens the panel from the drawer
 * and waits for the lists to fill. The helpers find a tab's view by type, a voucher row by its
 * name, and a list's message text only while that message is visible. Because of that last helper,
 * waits can poll for empty and error states.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.ui.panel.history.HistoryView;
import com.pelnorix.flexidrive.ui.panel.wallets.WalletsView;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity;
import com.pelnorix.v2.sdk.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rewards panel's jobs: the wallet, redeeming a voucher, the history, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {
    private AppHost host;
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stopAll();
        host.close();
    }

    /** The rewards panel from the drawer, on the given tab: 0 the wallet, 1 the history. */
    private static <T extends View> T rewards(MainActivity activity, int tab, Class<T> cls) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reward, 0);
        // Both the pager and the requested view type must be in the window before the tab is
        // switched. find looks each up by class anywhere under the decor view.
        AppHost.await("the rewards panel", () -> AppHost.find(activity.getWindow().getDecorView(), ViewPager.class) != null
                && AppHost.find(activity.getWindow().getDecorView(), cls) != null);
        // No wait follows the tab switch. The view is returned by type, which works because both
        // tabs' views are present; one test finds the history view while the wallet tab is
        // current.
        AppHost.find(activity.getWindow().getDecorView(), ViewPager.class).setCurrentItem(tab);
        return AppHost.find(activity.getWindow().getDecorView(), cls);
    }

    /**
     * Matches on wallet_item_name, which history rows also use, so one helper serves both tabs.
     */
    private static View row(RecyclerView list, String name) {
        AppHost.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.wallet_item_name))) return row;
        }
        throw new AssertionError("no voucher " + name);
    }

    /** The text of a list's message view, if it shows. */
    private static String message(View list) {
        View message = list.findViewById(R.id.message_view);
        // Returns null while the message view is hidden, so a wait on it keeps polling until an
        // empty or error text appears.
        return message.getVisibility() == View.VISIBLE ? text(message, R.id.message_view_text) : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsEachVoucherInItsState() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        WalletsView wallet = rewards(activity, 0, WalletsView.class);
        // The wallet's list reuses the challenges_view_recycler id.
        RecyclerView list = wallet.findViewById(R.id.challenges_view_recycler);
        // The adapter can still be null before the first load, so it is checked before counting
        // the four vouchers.
        AppHost.await("the vouchers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        View redeemed = row(list, "Cinema ticket");
        // A redeemed voucher shows a disabled label with the redeemed text, and its expiry line
        // begins with the redeemed-on prefix.
        assertFalse(redeemed.findViewById(R.id.wallet_item_disable).isEnabled());
        assertEquals(activity.getString(R.string.wallet_item_redeemed), text(redeemed, R.id.wallet_item_disable));
        assertTrue(text(redeemed, R.id.wallet_item_expires).startsWith(activity.getString(R.string.wallet_item_redeemed_on)));
        View expired = row(list, "Tyre check");
        assertEquals(activity.getString(R.string.wallet_item_expired), text(expired, R.id.wallet_item_disable));
        assertFalse(expired.findViewById(R.id.wallet_item_disable).isEnabled());
        View redeemable = row(list, "Coffee voucher");
        // A redeemable voucher shows the redeem button and removes the disabled label from layout
        // entirely (GONE).
        assertEquals(View.VISIBLE, redeemable.findViewById(R.id.wallet_item_redeem).getVisibility());
        assertEquals(View.GONE, redeemable.findViewById(R.id.wallet_item_disable).getVisibility());
    }

    @Test
    public void anEmptyWalletAndHistoryShowTheirEmptyViewsAndAFailedLoadTheError() {
        // This user has no vouchers, so both tabs end on their message views.
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        WalletsView wallet = rewards(activity, 0, WalletsView.class);
        AppHost.await("the wallet's empty view", () -> activity.getString(R.string.wallet_view_empty).equals(message(wallet)));
        HistoryView history = AppHost.find(activity.getWindow().getDecorView(), HistoryView.class);
        // Only that the history's message shows is checked, not its text.
        AppHost.await("the history's empty view", () -> message(history) != null);

        // the retry loads again; a load that fails shows the error
        host.server.close();
        wallet.findViewById(R.id.message_view_refresh).performClick();
        AppHost.await("the error", () -> activity.getString(R.string.trips_view_error).equals(message(wallet)));
    }

    @Test
    public void theHistoryListsThePastVouchers() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        HistoryView history = rewards(activity, 1, HistoryView.class);
        RecyclerView list = history.findViewById(R.id.challenges_view_recycler);
        // The history holds the two vouchers that the wallet shows as redeemed and expired.
        AppHost.await("the past vouchers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, "Cinema ticket");
        row(list, "Tyre check");
    }

    @Test
    public void redeemingOpensTheFormWithTheVoucherAndFollowsItsLinks() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        WalletsView wallet = rewards(activity, 0, WalletsView.class);
        RecyclerView list = wallet.findViewById(R.id.challenges_view_recycler);
        AppHost.await("the vouchers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The form's page carries the stored e-mail, so the click waits until it is in
        // preferences.
        AppHost.await("the e-mail", () -> activity.getSharedPreferences("NTUC.FlexiDrive", 0).getString("user.email", null) != null);
        row(list, "Coffee voucher").findViewById(R.id.wallet_item_redeem).performClick();
        RedeemActivity redeem = AppHost.open(activity, RedeemActivity.class);
        WebView web = redeem.findViewById(R.id.redeem_view_web_view);
        // The form is a web page whose URL carries the e-mail, the voucher's reward id and its
        // campaign id as query parameters.
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("anna@example.com", page.getQueryParameter("email"));
        assertEquals("CF-101", page.getQueryParameter("rewardId"));
        assertEquals("WINTER", page.getQueryParameter("campaignId"));

        // another scheme goes to the system; the site's home closes the form
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+6560000000"));
        assertEquals(Uri.parse("tel:+6560000000"), shadowOf(redeem).getNextStartedActivity().getData());
        // Loading the site's home page finishes the redeem screen instead of showing it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.insurer.example/");
        assertTrue(redeem.isFinishing());
        AppHost.back(redeem, activity);

        // offline, the network message, whose retry loads the form
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, a redeem screen opened from the same intent shows the network
        // message instead of the page.
        RedeemActivity offline = AppHost.open(activity, RedeemActivity.class, redeem.getIntent());
        assertEquals(activity.getString(R.string.ex_network), text(offline.findViewById(R.id.message_view), R.id.message_view_text));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is restored, the retry loads the form, whose URL again contains the
        // reward id.
        offline.findViewById(R.id.message_view_refresh).performClick();
        assertTrue(shadowOf((WebView) offline.findViewById(R.id.redeem_view_web_view)).getLastLoadedUrl().contains("CF-101"));
    }
}
