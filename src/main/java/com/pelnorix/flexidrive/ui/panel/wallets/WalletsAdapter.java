/*
 * RecyclerView adapter over a flat list of ListItem entries, rendered by a single WalletsDelegate
 * that forwards redeem taps to the Callback.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public class WalletsAdapter extends ListDelegationAdapter<List<ListItem>> {

    public interface Callback {
        void click(Wallet wallet);
    }

    public WalletsAdapter(Context context, Callback callback) {
        // Starts with an empty mutable list so setData and removeItem can edit it in place.
        setItems(new ArrayList<>());
        this.delegatesManager.addDelegate(new WalletsDelegate(context, callback));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    public void setData(List<? extends ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose id matches and animates that single removal; if nothing
     * matches, the list is left unchanged.
     */
    public void removeItem(int walletId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == walletId) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }
}
