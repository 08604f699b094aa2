/*
 * Renders the leaderboard rows that hold a ListItem.FriendItem inside the delegate-based list
 * adapter. isForViewType tells the adapter which positions belong here. onCreateViewHolder
 * inflates the shared row layout into a Holder whose fields ButterKnife fills. onBindViewHolder
 * passes the item's Friend to Holder.bind, which sets rank, avatar, name, score, mileage progress
 * and the highlight. Rows are recycled, so bind sets visibility on both branches to keep a
 * previous friend's state from showing.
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
import com.pelnorix.flexidrive.ui.models.Friend;
import com.pelnorix.flexidrive.ui.panel.leaderboard.HorizontalProgress;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class FriendDelegate extends AdapterDelegate<List<ListItem>> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public FriendDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItem> items, int i) {
        // Matching is by type only, so every FriendItem position comes here, including the current
        // user's.
        return items.get(i) instanceof ListItem.FriendItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the layout params from the XML.
        return new Holder(inflater.inflate(R.layout.leaderboard_item_view, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItem> items, int i, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        Holder holder = (Holder) viewHolder;
        holder.bind(((ListItem.FriendItem) items.get(i)).friend);
    }

    static class Holder extends RecyclerView.ViewHolder{

        // Views are assigned by FriendDelegate$Holder$$ViewBinder
        View highline;

        TextView position;
        ImageView avatar;
        TextView name;
        View progressContainer;
        TextView currentMileage;
        TextView totalMileage;
        HorizontalProgress progress;
        TextView points;

        Holder(View itemView) {
            super(itemView);
            // Fills the view fields through FriendDelegate$Holder$$ViewBinder, so bind must not
            // run before the constructor.
            ButterKnife.bind(this, itemView);
        }

        void bind(Friend friend) {
            position.setText(String.valueOf(friend.place));

            // With no photo URL, the default avatar is still loaded through Picasso instead of
            // being set directly, so any earlier request for this recycled ImageView is replaced
            // and cannot land later.
            if(!TextUtils.isEmpty(friend.photo)) {
                Picasso.with(avatar.getContext())
                        .load(friend.photo)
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
            name.setText(String.valueOf(friend.name));
            points.setText(String.valueOf(friend.score));


            // The current user's row and rows with isProgressShow false hide the whole mileage
            // block; for example, isCurrentUser true shows the highline but no progress even when
            // isProgressShow is true.
            if(friend.isCurrentUser || !friend.isProgressShow) {
                progressContainer.setVisibility(View.GONE);
            } else {
                progressContainer.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps the format independent of the device locale; %s prints the
                // value's own string form, so a distance of 12 becomes "12 km".
                currentMileage.setText(String.format(Locale.ENGLISH, "%s km", friend.distance));
                totalMileage.setText(String.format(Locale.ENGLISH, "%s km", friend.requiredDistance));
                progress.setProgress(friend.progress);
            }
            highline.setVisibility(friend.isCurrentUser ? View.VISIBLE : View.GONE);
        }

    }

}
