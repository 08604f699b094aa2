/*
 * Connects a WalletsView to its child views after inflation. bind looks up the loading overlay,
 * the message view and the grid by id and stores them in the view's fields, and unbind clears
 * those fields.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class WalletsView$$ViewBinder<T extends WalletsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'message'");
    target.message = finder.castView(view, R.id.message_view, "field 'message'");
    view = finder.findRequiredView(source, R.id.challenges_view_recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.challenges_view_recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.smoke = null;
    target.message = null;
    target.recycler = null;
  }
}
