/*
 * Feeds a list of TripItem into a RecyclerView of TripItemView rows and gives each row the shared
 * callback for its details button. Tapping a row's summary toggles its expanded state in the list
 * itself and redraws all rows, so expansion lives in the TripItem objects rather than in the
 * views.
 */
package com.pelnorix.flexidrive.ui.panel.trips.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorix.flexidrive.R;

import java.util.ArrayList;
import java.util.List;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.ViewHolder> {

    private List<TripItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final TripItemView.Callback callback;

    public TripsAdapter(Context context, TripItemView.Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public void setItems(List<TripItem> items) {
        // Replaces the contents by clearing and appending, so only one full notify fires.
        this.items.clear();
        this.addAll(items);
    }

    public void addAll(List<TripItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public TripsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must be a TripItemView for this cast, and attachToRoot is false because
        // RecyclerView adds the row itself.
        TripItemView view = (TripItemView) this.inflater.inflate(R.layout.trip_item_view, parent, false);
        return new TripsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripsAdapter.ViewHolder holder, int position) {
        holder.bindTo(this.items.get(position), this.callback);
        ((TripItemView) holder.itemView).parent.setOnClickListener(view -> {
            TripItem item = items.get(position);
            // Flipping hasChecked and redrawing makes bind show or hide the details section and
            // swap the indicator and duration colour.
            item.hasChecked = !item.hasChecked;
            this.notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(TripItemView view) {
            super(view);
        }

        public void bindTo(TripItem item, TripItemView.Callback callback) {
            ((TripItemView) this.itemView).bind(item, callback);
        }
    }
}
