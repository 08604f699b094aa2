package com.pelnorix.flexidrive.ui.panel.chat;

import java.util.Date;

/**
 * Date formatter in chat messages
 */

public interface ChatMessageTextFormatter {

    /**
     *
     * @param date message send time
     * @return title for the user's own message with the full date
     */
    String dateForMe( Date date );

    /**
     *
     * @param date message send time
     * @return title for a support message with the full date
     */
    String dateForSupport( Date date );

}
