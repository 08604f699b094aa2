/*
 * Finds the message text, progress bar and refresh button of a LoadingItemView in its inflated
 * layout and stores each in the matching field. Because findRequiredView is used, a missing view
 * fails at bind time instead of later. No click listeners are set here, and unbind nulls all three
 * fields.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LoadingItemView$$ViewBinder<T extends LoadingItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_item_view_message, "field 'message'");
    target.message = finder.castView(view, R.id.loading_item_view_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.loading_item_view_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.loading_item_view_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.loading_item_view_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.loading_item_view_refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.message = null;
    target.progress = null;
    target.refresh = null;
  }
}
