/*
 * Adapter that picks one of two row layouts per message, the user's own layout or the operator
 * layout, and gives each holder the shared date formatter for its title.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.MySimpleBaseAdapter;
import com.pelnorix.flexidrive.ui.models.ChatMessage;

/**
 * Adapter for {@link ChatMessage} to {@link ChatMessageVH}
 */

public class ChatMessageAdapter extends MySimpleBaseAdapter<ChatMessage, ChatMessageVH> {

    /**
     * View type codes, only ever produced by getItemViewType and read by onCreateViewHolder.
     */
    private static final int MY_ITEM = 0;
    private static final int OPERATOR_ITEM = 1;

    private ChatMessageTextFormatter chatMessageTextFormatter;

    public ChatMessageAdapter(ChatMessageTextFormatter chatMessageTextFormatter) {
        this.chatMessageTextFormatter = chatMessageTextFormatter;
    }

    @Override protected ChatMessageVH getHolder( View view, OnClickListener<ChatMessage> onClick ) {
        return new ChatMessageVH( view, onClick, chatMessageTextFormatter );
    }

    @Override public ChatMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view type decides the layout; attachToRoot is false because RecyclerView attaches
        // the row itself, and onClick comes from the base adapter.
        return getHolder( inflater.inflate(viewType == MY_ITEM? getLayoutId() : getAnotherItem(), parent, false), onClick );
    }

    @Override public int getItemViewType(int position) {
        // A message with isFromMe true maps to MY_ITEM and therefore to item_chat_my_layout; all
        // others use the operator layout.
        return items.get(position).isFromMe() ? MY_ITEM : OPERATOR_ITEM;
    }

    private int getAnotherItem() {
        return R.layout.item_chat_operator_layout;
    }

    @Override protected int getLayoutId() {
        return R.layout.item_chat_my_layout;
    }

}
