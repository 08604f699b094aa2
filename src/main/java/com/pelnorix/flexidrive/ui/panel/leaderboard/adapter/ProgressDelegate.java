/*
 * Renders the list's loading row for a RecyclerView built from adapter delegates. It claims
 * positions holding a ListItem.ProgressItem and inflates a LoadingItemView for them. Each row
 * shows either a spinner or an error whose action runs the callback given to the constructor.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.LoadingItemView;

import java.util.List;

public class ProgressDelegate extends AdapterDelegate<List<ListItem>> {

    private LayoutInflater inflater;
    private Runnable callback;

    public ProgressDelegate(Context context, Runnable callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ListItem> items, int position) {
        return items.get(position) instanceof ListItem.ProgressItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ProgressViewHolder(inflater.inflate(R.layout.loading_item_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ListItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast relies on isForViewType having matched this position to a ProgressItem.
        ListItem.ProgressItem item = (ListItem.ProgressItem) items.get(position);
        ProgressViewHolder holders = (ProgressViewHolder) holder;
        if (item.isProgress) {
            holders.view.showProgress();
            Log.d("TAG", "Show progress");
        } else {
            // When isProgress is false the row shows the error state, and the view is handed a
            // lambda that runs callback.
            holders.view.showErrorMessage(() -> callback.run());
            Log.d("TAG", "Show erorr!!!!!");
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {
        LoadingItemView view;
        public ProgressViewHolder(View itemView) {
            super(itemView);
            // The layout's root must be a LoadingItemView, or this cast throws ClassCastException.
            view = (LoadingItemView) itemView;
        }
    }
}
