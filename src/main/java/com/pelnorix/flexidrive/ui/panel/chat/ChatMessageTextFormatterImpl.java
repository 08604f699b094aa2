/*
 * Formats a message time with one shared pattern and inserts it into either the "my message" or
 * the "support message" title string.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.content.Context;

import com.pelnorix.flexidrive.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatMessageTextFormatterImpl implements ChatMessageTextFormatter {

    private final Context context;

    public ChatMessageTextFormatterImpl(Context context) {
        this.context = context;
    }

    /**
     * The pattern gives an unpadded day, two-digit month and year, and 24-hour time, using the
     * default locale at creation time; SimpleDateFormat keeps mutable state, so this instance
     * should be used from one thread at a time.
     */
    private SimpleDateFormat fulldate = new SimpleDateFormat("d.MM.yy HH:mm", Locale.getDefault());

    @Override
    public String dateForMe(Date date) {
        // The formatted date is passed as the format argument of the resource string.
        return context.getString(R.string.chat_is_my_message_title, fulldate.format( date ));
    }

    @Override
    public String dateForSupport(Date date) {
        return context.getString(R.string.chat_is_support_message_title, fulldate.format( date ));

    }
}
