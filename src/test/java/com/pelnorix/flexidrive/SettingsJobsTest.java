/*
 * Exercises the settings screen and the drawer's help panel against the server behind AppHost,
 * with SdkHost supplying the SDK side. Each test signs in through AppHost.signedIn, drives widgets
 * by id with performClick, and checks both the screen and the account record on host.server.
 * Server writes and view updates arrive asynchronously, so the tests poll them with AppHost.await.
 * setUp builds fresh hosts for every test, and tearDown stops the SDK services before it closes
 * the app host. The nickname and photo tests then go back to the main screen to check that the
 * drawer header follows the change.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.isseiaoki.simplecropview.CropImageView;
import com.pelnorix.flexidrive.ui.panel.chat.ChatActivity;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.flexidrive.ui.screens.url.UrlActivity;
import com.pelnorix.v2.sdk.SdkHost;
import com.pelnorix.v2.sdk.server.rest.api.TrustSetting;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen and the help panel, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
    /**
     * Per-test app harness. Its server field gives the account records that the assertions read.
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
        // SDK services are destroyed and the SDK reset first, and only then is the app host
        // closed.
        sdk.stopAll();
        host.close();
    }

    /**
     * The id must name a TextView or a subclass such as EditText; any other view type throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The settings screen, from the drawer header's button, with the profile shown. */
    private SettingsActivity settings(MainActivity main) {
        // The drawer header's button starts the settings activity, and main is passed to
        // AppHost.open as the activity that launched it.
        main.findViewById(R.id.drawer_layout_setting_btn).performClick();
        SettingsActivity settings = AppHost.open(main, SettingsActivity.class);
        // The profile loads asynchronously, so the name field is polled. The email is read only
        // after the name has arrived.
        AppHost.await("the profile", () -> "Anna".equals(text(settings, R.id.setting_view_name)));
        assertEquals("anna@example.com", text(settings, R.id.setting_view_email));
        return settings;
    }

    @Test
    public void aNewNicknameIsSavedAndAnEmptyOneIsRefused() {
        MainActivity main = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        SettingsActivity settings = settings(main);
        EditText name = settings.findViewById(R.id.setting_view_name);
        TextInputLayout field = settings.findViewById(R.id.setting_view_name_till);

        // Empty nickname: save sets the field layout's error, and the nickname on the server stays
        // as it was.
        name.setText("");
        settings.findViewById(R.id.setting_view_save_nick).performClick();
        assertEquals(settings.getString(R.string.setting_view_name_error), field.getError().toString());
        assertEquals("Anna", host.server.account("anna@example.com").get("nickname").getAsString());

        name.setText("Annie");
        settings.findViewById(R.id.setting_view_save_nick).performClick();
        // A valid name clears the earlier error. The server update is polled because it lands
        // asynchronously.
        assertNull(field.getError());
        AppHost.await("the new nickname", () -> "Annie".equals(host.server.account("anna@example.com").get("nickname").getAsString()));

        // back on the main screen, its header follows
        AppHost.back(settings, main);
        // Header view 0 of the NavigationView is the drawer header that holds the name text.
        TextView header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_header_text);
        AppHost.await("the header", () -> "Annie".equals(header.getText().toString()));
    }

    @Test
    public void aPickedPhotoIsCroppedToASquareAndUploaded() throws Exception {
        MainActivity main = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        SettingsActivity settings = settings(main);
        File picture = new File(settings.getCacheDir(), "picked.jpg");
        // The 300x200 solid blue bitmap is wider than tall, so a square crop has to trim it. Being
        // one colour, it lets the header check test a single pixel.
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        settings.findViewById(R.id.setting_view_avatar).performClick();
        // Only the intent that the avatar click starts is checked, for ACTION_PICK; no activity
        // class is expected.
        Intent pick = AppHost.next(settings, null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with the file's URI as the picked result, which sends settings on to
        // the crop screen.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        CropActivity cropScreen = AppHost.open(settings, CropActivity.class);
        CropImageView image = cropScreen.findViewById(R.id.crop_view_image);
        // The crop view loads the picture asynchronously, and getCroppedBitmap is non-null only
        // once it has one.
        AppHost.await("the picture", () -> image.getCroppedBitmap() != null);
        shadowOf(cropScreen).clickMenuItem(R.id.action_crop_done);
        // The done item must finish the crop screen. Going back then hands control to settings,
        // which uploads the photo.
        assertTrue(cropScreen.isFinishing());
        AppHost.back(cropScreen, settings);

        AppHost.await("the uploaded photo", () -> host.server.account("anna@example.com").has("photo"));
        JsonObject account = host.server.account("anna@example.com");
        // The photo is fetched from the URL stored on the account, with an OkHttp builder passed
        // through TrustSetting.apply.
        OkHttpClient client = TrustSetting.apply(new OkHttpClient.Builder()).build();
        try (Response photo = client.newCall(new Request.Builder().url(account.get("photo").getAsString()).build()).execute()) {
            Bitmap uploaded = BitmapFactory.decodeStream(photo.body().byteStream());
            // Equal sides show that the 300x200 input was cropped square before upload.
            assertEquals(uploaded.getWidth(), uploaded.getHeight());
        }
        // back on the main screen, the drawer header shows it
        AppHost.back(settings, main);
        ImageView avatar = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_header_avatar);
        AppHost.await("the photo in the header", () -> {
            // Samples the avatar's middle pixel. Blue above 200 and red below 60 leave room for
            // JPEG and scaling noise around pure blue.
            int colour = AppHost.middleColour(avatar);
            return Color.blue(colour) > 200 && Color.red(colour) < 60;
        });
    }

    @Test
    public void eachHelpEntryOpensItsPage() {
        MainActivity main = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        AppHost.await("the help panel", () -> main.findViewById(R.id.help_view_questions) != null);

        main.findViewById(R.id.help_view_questions).performClick();
        UrlActivity faq = AppHost.open(main, UrlActivity.class);
        assertEquals(main.getString(R.string.title_faq), faq.getTitle().toString());
        // The WebView is found in the decor tree, and its shadow records the last URL loaded.
        assertEquals("http://portal.example/b2c/faq.html", shadowOf(AppHost.find(faq.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        AppHost.back(faq, main);
        // An always-true condition makes the wait return at its first check, used as a pause
        // before the next click.
        AppHost.await("clicks again", () -> true);

        main.findViewById(R.id.help_view_about).performClick();
        UrlActivity about = AppHost.open(main, UrlActivity.class);
        assertEquals(main.getString(R.string.title_about), about.getTitle().toString());
        assertEquals("http://portal.example/b2c/about.html", shadowOf(AppHost.find(about.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        AppHost.back(about, main);
        AppHost.await("clicks again", () -> true);

        main.findViewById(R.id.help_view_contact_us).performClick();
        // Contact us only has to start the chat activity.
        AppHost.next(main, ChatActivity.class);
    }
}
