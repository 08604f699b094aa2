/*
 * Connects TeamsView's four view fields to children looked up by id in its inflated layout, and
 * clears them again on unbind. TeamsView.onFinishInflate starts the bind through ButterKnife.bind,
 * so these fields stay null until inflation has finished.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class TeamsView$$ViewBinder<T extends TeamsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so a layout missing any of these ids stops
    // binding at that lookup. smoke is stored as a plain View with no cast, while the other three
    // are cast to their declared types.
    view = (View) finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = view;
    view = (View) finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = (MessageView) finder.castView(view, R.id.message_view, "field 'messageView'");
    view = (View) finder.findRequiredView(source, R.id.teams_view_recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.teams_view_recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.teams_view_swipe, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.teams_view_swipe, "field 'refreshLayout'");
  }

  /**
   * Nulls every bound field so the view no longer holds references to its children. Any use of
   * these fields afterwards throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.smoke = null;
    target.messageView = null;
    target.recycler = null;
    target.refreshLayout = null;
  }
}
