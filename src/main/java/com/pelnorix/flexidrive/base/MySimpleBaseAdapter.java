/*
 * Generic RecyclerView adapter base: subclasses supply a layout id and a holder factory, and it
 * inflates, binds and counts items from a list that stays null until setItems is first called.
 */
package com.pelnorix.flexidrive.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MySimpleBaseAdapter<T,VH extends BaseVH<T>> extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    protected OnClickListener<T> onClick;

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return getHolder(view,onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = getItem(position);
        // The bound item is also stored as the row view's tag, so it can be read back from the
        // view.
        holder.itemView.setTag(item);
        holder.bind(item);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // A null list yields the shared immutable empty list, so callers must not add to the
        // result.
        return items == null ? Collections.emptyList() : items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnClick(OnClickListener<T> onClick) {
        this.onClick = onClick;
    }

    public void setItems(List<T> list) {

        setItems(list,true);

    }

    /**
     * With rewrite true, or no list yet, the argument is copied into a new ArrayList; otherwise it
     * is appended. Example: items [a, b] with setItems([c], false) become [a, b, c], while
     * setItems([c]) gives [c]. The list argument must not be null.
     */
    public void setItems(List<T> list, boolean rewrite) {
        if(rewrite || items == null)
            items = new ArrayList<>(list);
        else items.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract VH getHolder(View view, OnClickListener<T> onClickListener);

    public interface OnClickListener<T> {
        void click(T item);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
