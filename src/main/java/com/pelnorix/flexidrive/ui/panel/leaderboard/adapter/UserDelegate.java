/*
 * Renders one leaderboard row for each ListItem.UserItem. onCreateViewHolder inflates the row
 * layout, and Holder gets its view fields through ButterKnife. onBindViewHolder passes the row's
 * User to Holder.bind, which fills in place, name, score and avatar and shows the highlight only
 * for the current user.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.models.User;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserDelegate extends AdapterDelegate<List<ListItem>> {

    private LayoutInflater inflater;

    public UserDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
        return items.get(position) instanceof ListItem.UserItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.leaderboard_item_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Both casts rely on isForViewType having matched this position to a UserItem, so the
        // holder is one this delegate created.
        Holder holders = (Holder) holder;
        holders.bind(((ListItem.UserItem) items.get(position)).user);
    }

    /**
     * The fields are not private, so UserDelegate$Holder$$ViewBinder can assign them during
     * ButterKnife.bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        View highline;
        TextView position;
        ImageView avatar;
        TextView name;
        TextView points;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(User user) {

            position.setText(String.valueOf(user.place));

            // A user with a photo URL gets that photo resized to the item image size, with the
            // default avatar shown while loading and on error. Without a URL, the default avatar
            // is still loaded through Picasso, so a recycled row does not keep the previous user's
            // picture.
            if(!TextUtils.isEmpty(user.photo)) {
                Picasso.with(avatar.getContext())
                        .load(user.photo)
                        .resizeDimen(R.dimen.leaderboard_item_view_image_size, R.dimen.leaderboard_item_view_image_size)
                        .placeholder(R.drawable.ic_photo_avatar)
                        .error(R.drawable.ic_photo_avatar)
                        .into(avatar);
            } else {
                Picasso.with(avatar.getContext())
                        .load(R.drawable.ic_photo_avatar)
                        .placeholder(R.drawable.ic_photo_avatar)
                        .error(R.drawable.ic_photo_avatar)
                        .into(avatar);
            }

            name.setText(String.valueOf(user.name));
            points.setText(String.valueOf(user.score));

            // Set on every bind, so a recycled row does not keep another user's highlight, and
            // GONE removes the view from layout rather than only hiding it.
            highline.setVisibility(user.isCurrentUser ? View.VISIBLE : View.GONE);
        }
    }
}
