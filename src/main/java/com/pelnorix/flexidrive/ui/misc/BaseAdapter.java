/*
 * Base RecyclerView adapter that draws a list of ListItem through subclass delegates plus a shared
 * progress row, which may sit at the top, the bottom or both ends. When the first row, or the row
 * ten from the end, is bound, the adapter asks the callback to load more at the top or bottom. A
 * click on the progress row's refresh goes to clickRefreshTop or clickRefreshBottom, depending on
 * which end holds a progress item. setData replaces the content but keeps any progress rows that
 * were there, and showTopProgress and showBottomProgress add, update or remove those rows.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;
import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ProgressDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter extends ListDelegationAdapter<List<ListItem>> {

    /**
     * Receives load and refresh requests. The constructor and onBindViewHolder use it without a
     * null check.
     */
    private Callback callback;

    public BaseAdapter(Context context, Callback callback) {

        this.callback = callback;

        // The list must exist before the progress checks run, since isProgressTop and
        // isPorgressBottom read it.
        setItems(new ArrayList<>());

        List<? extends AdapterDelegate<List<ListItem>>> delegates = delegates(context);
        for (AdapterDelegate<List<ListItem>> delegate : delegates) {
            delegatesManager.addDelegate(delegate);
        }

        // The top is checked first, so when both ends hold progress rows, a click on either row
        // calls clickRefreshTop.
        delegatesManager.addDelegate(new ProgressDelegate(context, () -> {
            if (isProgressTop()) {
                callback.clickRefreshTop();
            } else if (isPorgressBottom()) {
                callback.clickRefreshBottom();
            }
        }));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Example: with 30 items, the bottom load fires when position 20 is bound. With exactly 10
        // items, position 0 equals size - 10, so loadBottom runs instead of loadTop. With fewer
        // than 10 items the first check can never match.
        if (position == items.size() - 10) {
            Log.d("TAG", "Adapter Load Bottom");
            callback.loadBottom();
        } else if (position == 0) {
            Log.d("TAG", "Adapter Load Top");
            callback.loadTop();
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each ListItem's own getItemId.
        return items.get(position).getItemId();
    }

    private boolean isPorgressBottom() {
        return !items.isEmpty() && items.get(items.size() - 1) instanceof ListItem.ProgressItem;
    }

    private boolean isProgressTop() {
        return !items.isEmpty() && items.get(0) instanceof ListItem.ProgressItem;
    }

    public void setData(List<ListItem> newItems) {

        // Both checks look at the current first and last items, so they must be read before the
        // clear. Rows added back are built with true (showing progress), which drops any error
        // state they had.
        boolean isProgressTop = isProgressTop();
        boolean isProgressButttom = isPorgressBottom();

        items.clear();

        if (isProgressTop) items.add(0, new ListItem.ProgressItem(true));

        items.addAll(newItems);

        if (isProgressButttom)  items.add(new ListItem.ProgressItem(true));

        notifyDataSetChanged();
    }

    public void showTopProgress(boolean show, boolean error) {

        boolean isProgressTop = isProgressTop();

        // Three cases: insert a new top row built from the error flag, update the existing row's
        // isProgress in place, or remove it. show false with no top row changes nothing, but the
        // whole list is still re-notified.
        if (show == true && isProgressTop == false) {
            ArrayList<ListItem> newList = new ArrayList<>(items.size() + 1);
            newList.add(0, new ListItem.ProgressItem(error == false));
            newList.addAll(items);

            items.clear();
            items.addAll(newList);
        } else if (show == true && isProgressTop == true) {
            ListItem.ProgressItem existedProgressItem = (ListItem.ProgressItem) items.get(0);
            existedProgressItem.isProgress = error == false;
        } else if (show == false && isProgressTop == true){
            items.remove(0);
        }
        notifyDataSetChanged();
    }

    public void showBottomProgress(boolean show, boolean error) {
        
        boolean isProgressBottom = isPorgressBottom();

        if (show == true && isProgressBottom == false) {
            items.add(new ListItem.ProgressItem(error == false));
            notifyItemInserted(items.size() - 1);
        } else if (show == false && isProgressBottom == true) {
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the removed row's old index. For example, 11
            // items become 10 and index 10 is reported.
            notifyItemRemoved(items.size());
        } else if (show == true && isProgressBottom == true) {
            ListItem.ProgressItem existedProgressItem = (ListItem.ProgressItem) items.get(items.size() - 1);
            existedProgressItem.isProgress = error == false;
            notifyItemChanged(items.size() -1);
        }
    }

    protected abstract List<? extends AdapterDelegate<List<ListItem>>> delegates(Context context);

    public interface Callback {
        void clickRefreshTop();
        void clickRefreshBottom();

        void loadTop();
        void loadBottom();
    }
}
