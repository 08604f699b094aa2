/*
 * A screen with no parameters whose activity class is ChatActivity, used to navigate to the chat.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.app.Activity;

import com.pelnorix.flexidrive.ui.navigation.activity.NoParamsActivityScreen;

public class ChatScreen extends NoParamsActivityScreen {

    @Override
    protected Class<? extends Activity> activityClass() {
        return ChatActivity.class;
    }
}
