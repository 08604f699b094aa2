/*
 * Shows ListItem rows in a RecyclerView by handing each row to HistoryDelegate, the only delegate
 * registered. setData replaces the whole list in place and redraws every row, and getItemId
 * returns the row's own id.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends ListDelegationAdapter<List<ListItem>> {
    public HistoryAdapter(Context context) {
        setItems(new ArrayList<>());
        delegatesManager.addDelegate(new HistoryDelegate(context));
    }

    public void setData(List<ListItem> data) {
        // Clears and refills the list created in the constructor, so the adapter keeps one list
        // object; a null argument fails in addAll.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        ListItem listItem = items.get(position);
        return listItem.getItemId();
    }

    public interface Callback {
        void click(Wallet wallet);
    }
}
