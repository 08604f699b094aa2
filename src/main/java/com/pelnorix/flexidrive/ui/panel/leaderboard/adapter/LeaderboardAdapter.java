/*
 * Holds the leaderboard's list of ListItem rows and routes each row to a user, friend or progress
 * delegate. The owner supplies a Callback. Binding a row near the end or at the start asks it to
 * load more, and tapping a progress row asks it to refresh the side where that row sits. setData
 * replaces the content but keeps any progress rows already at the ends, and showTopProgress and
 * showBottomProgress add, update or remove those end rows.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends ListDelegationAdapter<List<ListItem>> {

    /**
     * Also captured by the progress click lambda and used on every qualifying bind.
     */
    private Callback callback;

    public LeaderboardAdapter(Context context, Callback callback) {
        super();

        this.callback = callback;
        // An empty list is installed first, so the methods below can read items from the start.
        setItems(new ArrayList<>());
        delegatesManager
                .addDelegate(new UserDelegate(context))
                .addDelegate(new FriendDelegate(context))
                .addDelegate(new ProgressDelegate(
                        context,
                        () -> {
                            // The side is decided at click time; when there is a progress row at
                            // both ends, only the top refresh is requested.
                            if(isProgressTop()) {
                                callback.clickRefreshTop();
                            } else if(isPorgressBottom()) {
                                callback.clickRefreshBottom();
                            }
                        }
                ));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Only that exact position fires. With 30 items, binding position 20 calls loadBottom.
        // With 10 items, position 0 matches the bottom check first, so loadTop is skipped. Every
        // rebind of the position, including after notifyDataSetChanged, calls again.
        if (position == items.size() - 10) {
            Log.d("TAG", "Adapter Load Bottom");
            callback.loadBottom();
        } else if (position == 0)  {
            Log.d("TAG", "Adapter Load Top");
            callback.loadTop();
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item; RecyclerView uses them only when stable ids are enabled.
        return items.get(position).getItemId();
    }

    public interface Callback {
        void clickRefreshTop();
        void clickRefreshBottom();
        void loadTop();
        void loadBottom();
    }

    private boolean isPorgressBottom() {
        // An empty list counts as having no progress row at either end.
        return !items.isEmpty() && items.get(items.size() - 1) instanceof ListItem.ProgressItem;
    }

    private boolean isProgressTop() {
        return !items.isEmpty() && items.get(0) instanceof ListItem.ProgressItem;
    }

    public void setData(List<ListItem> newItems) {
        // End rows are detected before the list is cleared, because the new data carries none.
        // Re-added rows are created with true, so an earlier error state is not kept.
        boolean isTopP = isProgressTop();
        boolean isBottomP = isPorgressBottom();

        items.clear();
        if(isTopP) items.add(0, new ListItem.ProgressItem(true));
        items.addAll(newItems);
        if(isBottomP) items.add(new ListItem.ProgressItem(true));
        notifyDataSetChanged();
    }

    public void showTopProgress(boolean show, boolean isError) {
        boolean isProgress = isProgressTop();
        if(show && !isProgress) {
            // Copies through a new list and refills items, so the same list object the base class
            // holds gets the progress row at index 0.
            List<ListItem> newList = new ArrayList<>(items.size() + 1);
            newList.add(0, new ListItem.ProgressItem(!isError));
            newList.addAll(items);
            items.clear();
            items.addAll(newList);
        } else if(show && isProgress) {
            ((ListItem.ProgressItem) items.get(0)).isProgress = !isError;
        } else if(!show && isProgress) {
            items.remove(0);
        }
        // Refreshes the whole list on every call, even when nothing changed.
        notifyDataSetChanged();
    }

    public void showBottomProgress(boolean show, boolean isError) {
        boolean isProgress = isPorgressBottom();
        if(show && !isProgress) {
            items.add(new ListItem.ProgressItem(!isError));
            // Bottom changes notify only the affected position; after the remove, items.size()
            // equals the index the removed row had.
            notifyItemInserted(items.size() - 1);
        } else if(!show && isProgress) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        } else if(show && isProgress) {
            ((ListItem.ProgressItem)items.get(items.size() -1)).isProgress = !isError;
            notifyItemChanged(items.size() - 1);
        }
    }
}
