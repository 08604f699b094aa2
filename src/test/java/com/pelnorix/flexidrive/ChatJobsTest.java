/*
 * Runs the support chat against the local server's chat API. ChatActivity is opened over a
 * signed-in main screen, and every test starts only after both pages of posts are shown. Sent
 * texts, pictures and documents are read back from the server's post list for the account. Native
 * graphics mode gives bitmaps real pixels, so the picture test can check the colours shown.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.isseiaoki.simplecropview.CropImageView;
import com.pelnorix.flexidrive.ui.panel.chat.ChatActivity;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.v2.sdk.SdkHost;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The support chat, as Help's "Chat with us" opens it, against the stand-in's chat API. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    private AppHost host;
    private SdkHost sdk;
    private ChatActivity chat;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        sdk = new SdkHost();
        // Opened with a null intent over the main screen, as Help opens it.
        chat = AppHost.open(AppHost.signedIn(sdk, "anna@example.com", "drive123"), ChatActivity.class, null);
        list = chat.findViewById(R.id.recyclerview);
        // support's 21 posts come in two pages, 20 and 1
        AppHost.await("the posts", () -> list.getAdapter().getItemCount() == 21);
    }

    @After
    public void tearDown() {
        sdk.stopAll();
        host.close();
    }

    private List<JsonObject> posts() {
        // The posts the server holds for the account, in the order it holds them.
        return host.server.posts("anna@example.com");
    }

    /**
     * The newest post; an empty list fails the test.
     */
    private JsonObject lastPost() {
        List<JsonObject> posts = posts();
        return posts.get(posts.size() - 1);
    }

    private void awaitShown(int count) {
        // Waits for the list to reach the count and for the input to come back, which marks the
        // end of a send.
        AppHost.await(count + " posts", () -> list.getAdapter().getItemCount() == count);
        AppHost.await("the input", () -> chat.findViewById(R.id.chat_input_field).getVisibility() == View.VISIBLE);
    }

    @Test
    public void openingLoadsEveryPageAndAcknowledgesThem() {
        // Opening the chat marks every post on the server as acknowledged, both pages included.
        assertTrue(posts().stream().allMatch(p -> p.get("Acknowledged").getAsBoolean()));
    }

    @Test
    public void aTextIsPostedAndShownAfterTheReload() {
        ((EditText) chat.findViewById(R.id.chat_input_field)).setText("My trip is missing");
        chat.findViewById(R.id.chat_float_send).performClick();
        // The input hides as soon as the text is sent, before the server answers.
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.chat_input_field).getVisibility());
        awaitShown(22);
        assertEquals("My trip is missing", lastPost().get("Content").getAsString());
        // Posts from the app are tagged with this source on the server.
        assertEquals("MobileApp", lastPost().get("Source").getAsString());
    }

    @Test
    public void aPictureIsCroppedUploadedAndPosted() throws Exception {
        File picture = new File(chat.getCacheDir(), "dashboard.jpg");
        // A plain red 200 × 120 JPEG, so the colour check later can tell it apart from any
        // placeholder.
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.findViewById(R.id.chat_float_open_photo).performClick();
        // The photo button starts a picker rather than a screen of the app, so no class is
        // checked.
        Intent pick = AppHost.next(chat, null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the picked file as the picker's result, which makes the chat start the crop
        // screen.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CropActivity crop = AppHost.open(chat, CropActivity.class);
        CropImageView image = crop.findViewById(R.id.crop_view_image);
        // Cropping works only once the picture has been decoded.
        AppHost.await("the picture", () -> image.getCroppedBitmap() != null);
        shadowOf(crop).clickMenuItem(R.id.action_crop_done);
        assertTrue(crop.isFinishing());
        // Done finishes the crop screen, and back then resumes the chat, which uploads and posts
        // the picture.
        AppHost.back(crop, chat);

        awaitShown(22);
        assertEquals("Image", lastPost().get("ContentType").getAsString());
        // The picture is posted as the address of the file the server stored.
        assertTrue(lastPost().get("Content").getAsString().startsWith(host.server.url("/shc/files/")));
        // its bubble shows the picture that the server holds
        AppHost.laidOut(list).scrollToPosition(21);
        // Position 21 is the 22nd post. The list is laid out again after the scroll so that this
        // row is bound.
        ImageView shown = AppHost.laidOut(list).getLayoutManager().findViewByPosition(21).findViewById(R.id.char_image);
        AppHost.await("the picture in its bubble", () -> {
            int colour = AppHost.middleColour(shown);
            // A loose threshold, since JPEG compression and scaling shift the exact red.
            return Color.red(colour) > 200 && Color.blue(colour) < 60;
        });
    }

    private void chooseDocument(Uri uri) {
        chat.findViewById(R.id.chat_float_open_doc).performClick();
        // The document button opens a system chooser, and its result is delivered as if a file had
        // been picked.
        Intent chooser = AppHost.next(chat, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // Runs the main looper once, so the next button click is accepted.
        AppHost.await("clicks again", () -> true);
    }

    @Test
    public void aDocumentIsUploadedAndPostedAndOthersAreRefused() throws Exception {
        File wrong = new File(chat.getCacheDir(), "tool.exe");
        Files.write(wrong.toPath(), new byte[]{1, 2, 3});
        chooseDocument(Uri.fromFile(wrong));
        // A file type the chat does not accept is refused with a toast and nothing is sent.
        assertEquals(chat.getString(R.string.chat_wrong_doc_type), ShadowToast.getTextOfLatestToast());

        // A content address that no provider on the device serves cannot be read.
        chooseDocument(Uri.parse("content://com.example.cloud/files/7"));
        assertEquals(chat.getString(R.string.doc_not_found), ShadowToast.getTextOfLatestToast());

        File policy = new File(chat.getCacheDir(), "policy.pdf");
        Files.write(policy.toPath(), "%PDF-1.4 policy".getBytes());
        // A PDF is uploaded and then posted as a document.
        chooseDocument(Uri.fromFile(policy));
        awaitShown(22);
        assertEquals("Document", lastPost().get("ContentType").getAsString());

        // a document's bubble opens its address
        AppHost.laidOut(list).scrollToPosition(21);
        AppHost.laidOut(list);
        list.getLayoutManager().findViewByPosition(21).performClick();
        // The address opened is the post's own content.
        assertEquals(lastPost().get("Content").getAsString(), AppHost.next(chat, null).getDataString());

        // a JPEG under its common, upper-case ending goes too
        File scan = new File(chat.getCacheDir(), "scan.JPG");
        // The upper-case JPG ending is accepted as well.
        Files.write(scan.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        chooseDocument(Uri.fromFile(scan));
        awaitShown(23);
    }

    @Test
    public void theToolbarCallsAndMailsSupport() {
        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        // The toolbar menu is inflated after the screen opens, so its items are not there at
        // first.
        AppHost.await("the menu", () -> toolbar.getMenu().findItem(R.id.chat_call) != null);
        toolbar.getMenu().performIdentifierAction(R.id.chat_call, 0);
        assertEquals("tel:5550100000", AppHost.next(chat, null).getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.chat_mail, 0);
        // Mail goes through a chooser, and the mail intent it carries holds the support address.
        Intent mail = AppHost.next(chat, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@insurer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aFailedSendShowsTheNetworkMessageAndFreesTheInput() {
        // With the server closed, the send fails at the network level.
        host.server.close();
        ((EditText) chat.findViewById(R.id.chat_input_field)).setText("Hello?");
        chat.findViewById(R.id.chat_float_send).performClick();
        // The network message is shown, and the input comes back so the user can try again.
        AppHost.await("the message", () -> chat.getString(R.string.ex_network).equals(ShadowToast.getTextOfLatestToast()));
        AppHost.await("the input", () -> chat.findViewById(R.id.chat_input_field).getVisibility() == View.VISIBLE);
    }
}
