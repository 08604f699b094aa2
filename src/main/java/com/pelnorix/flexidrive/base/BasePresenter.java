/*
 * The attached view lives in a single field, and takeView and dropView are the only methods that
 * change it. Subclasses override the empty hooks, and the hosting activity calls onRestore and
 * onSave.
 */
package com.pelnorix.flexidrive.base;

import android.os.Bundle;

/**
 * Holds the view while it is shown. onLoad runs when a view is taken and onDestroy when it is
 * dropped, so the two always come in pairs.
 */
public abstract class BasePresenter<V> {

    private V view;

    public void takeView(V view) {
        // Taking the view already held does nothing, so onLoad does not run twice for it.
        if (this.view == view) {
            return;
        }
        // The old view is dropped first, so its onDestroy runs before onLoad for the new view.
        if (this.view != null) {
            dropView(this.view);
        }
        this.view = view;
        onLoad();
    }

    public void dropView(V view) {
        // A view that has already been replaced is ignored.
        if (this.view != view) {
            return;
        }
        // onDestroy runs while getView still returns the view.
        onDestroy();
        this.view = null;
    }

    protected V getView() {
        return view;
    }

    protected void onLoad() {
    }

    protected void onSave(Bundle outState) {
    }

    protected void onRestore(Bundle savedInstanceState) {
    }

    protected void onDestroy() {
    }
}
