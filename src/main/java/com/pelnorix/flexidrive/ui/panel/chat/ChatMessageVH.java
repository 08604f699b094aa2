/*
 * Shows one ChatMessage in a list row. bind first sets the time label, using the formatter's
 * wording for the user's own messages or for support's. It then switches on the content type to
 * pick which of the text, image and document-icon views are visible. Image content is treated as a
 * path and loaded through Picasso. The view fields are filled by ChatMessageVH$$ViewBinder, so
 * they must be bound before bind is called.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseVH;
import com.pelnorix.flexidrive.base.MySimpleBaseAdapter;
import com.pelnorix.flexidrive.ui.models.ChatMessage;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class ChatMessageVH extends BaseVH<ChatMessage> {

    private final ChatMessageTextFormatter formatter;

    public ChatMessageVH(View itemView, MySimpleBaseAdapter.OnClickListener<ChatMessage> onClickListener, ChatMessageTextFormatter messageFormatter) {
        super(itemView, onClickListener);
        formatter = messageFormatter;
    }

    // Bound by ChatMessageVH$$ViewBinder
    TextView textView;
    ImageView imageView;
    ImageView docView;
    TextView timeView;

    @Override
    public void bind(ChatMessage data) {
        Date day = data.getDate();
        String text = data.isFromMe() ?
                formatter.dateForMe(day) : formatter.dateForSupport(day);
        timeView.setText(text);
        // Every case sets all three visibilities, so a reused row never keeps views shown for a
        // previous message of another type.
        switch (data.getContentType()) {
            case IMAGE:
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                docView.setVisibility(View.GONE);
                // For images the message text holds the picture path, and textView is hidden
                // without being updated.
                loadImage(data.getText());
                break;
            case TEXT:
                textView.setText(data.getText());
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                docView.setVisibility(View.GONE);
                break;
            case DOCUMENT:
                textView.setText(R.string.chat_doc_title);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                docView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty or null path returns before any load starts.
     */
    protected void loadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Resources r = imageView.getResources();
        int px = (int) r.getDimension(R.dimen.chat_image_size);
        // Width 0 keeps the aspect ratio, so only the height is fixed at chat_image_size. With
        // 200px, an 800x400 image becomes 400x200, while onlyScaleDown leaves a 300x100 image at
        // its own size.
        Picasso.with(imageView.getContext()).load(path)
                .resize(0, px)
                .onlyScaleDown()
                .into(imageView);
    }
}
