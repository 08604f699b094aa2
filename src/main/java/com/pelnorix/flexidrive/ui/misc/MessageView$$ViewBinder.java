/*
 * Finds the message text and refresh button of a MessageView and stores them in its fields. It
 * also attaches a debouncing click listener that calls the target's clickRefresh. unbind clears
 * the two fields but leaves the listener on the button view.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class MessageView$$ViewBinder<T extends MessageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_view_text, "field 'message'");
    target.message = finder.castView(view, R.id.message_view_text, "field 'message'");
    view = finder.findRequiredView(source, R.id.message_view_refresh, "field 'refresh' and method 'clickRefresh'");
    target.refresh = finder.castView(view, R.id.message_view_refresh, "field 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRefresh();
      }
    });
  }

  @Override public void unbind(T target) {
    target.message = null;
    target.refresh = null;
  }
}
