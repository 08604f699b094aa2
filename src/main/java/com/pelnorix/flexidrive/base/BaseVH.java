/*
 * Base ViewHolder: ButterKnife binds the subclass's fields against the row view, and subclasses
 * fill those fields in bind.
 */
package com.pelnorix.flexidrive.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of a MySimpleBaseAdapter: its views are bound on creation, and a tap reports the row's
 * item, which the adapter keeps as the row's tag.
 */
public abstract class BaseVH<T> extends RecyclerView.ViewHolder {

    @SuppressWarnings("unchecked")
    public BaseVH(View itemView, MySimpleBaseAdapter.OnClickListener<T> listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (listener != null) {
            // The tag is read at tap time, so a recycled row reports the item it shows now. With a
            // null listener the row gets no click handler.
            itemView.setOnClickListener(v -> listener.click((T) v.getTag()));
        }
    }

    public abstract void bind(T item);
}
