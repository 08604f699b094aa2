/*
 * Helpers for picking a file to attach: an openable get-content intent for any type, turning a
 * picked uri into a path, and telling device paths from web addresses.
 */
package com.pelnorix.flexidrive.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnorix.flexidrive.ui.panel.chat.ChatActivity;

import java.net.URISyntaxException;

/**
 * Picking a document to send in the chat.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file path a picked document's uri stands for, or null. */
    public static String getPath(Context context, Uri uri) {
        try {
            // Only a URISyntaxException is caught, turning into the null result; any other
            // exception reaches the caller.
            return ChatActivity.getPath(context, uri);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** Whether the path is a file on this device, rather than a web address. */
    public static boolean isLocal(String path) {
        // The prefix check is case-sensitive and needs a non-null path; anything not starting with
        // these two prefixes counts as local.
        return !path.startsWith("http://") && !path.startsWith("https://");
    }

    public static Intent createGetContentIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }
}
