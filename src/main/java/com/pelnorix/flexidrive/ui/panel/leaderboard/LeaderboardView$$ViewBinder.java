/*
 * Connects LeaderboardView fields to child views by id and wires the filter and invite clicks to
 * the view's handlers. unbind clears the field references again.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class LeaderboardView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.leaderboard.LeaderboardView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so every id used here must exist in the
    // inflated layout. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = finder.castView(view, R.id.smoke_view, "field 'smoke'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'message'");
    target.message = finder.castView(view, R.id.message_view, "field 'message'");
    view = finder.findRequiredView(source, R.id.leaderboard_view_content, "field 'content'");
    target.content = finder.castView(view, R.id.leaderboard_view_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.leaderboard_view_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.leaderboard_view_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.leaderboard_view_friends_filter, "field 'filter' and method 'clickFilterFriends'");
    target.filter = finder.castView(view, R.id.leaderboard_view_friends_filter, "field 'filter'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilterFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.leaderboard_view_buttons_container, "field 'buttonsContainer'");
    // The field is declared as a plain View, so no cast is needed.
    target.buttonsContainer = view;
    // The invite button gets only a click handler and no field.
    view = finder.findRequiredView(source, R.id.leaderboard_view_invite, "method 'clickInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInvite();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on their views.
    target.smoke = null;
    target.message = null;
    target.content = null;
    target.recyclerView = null;
    target.filter = null;
    target.buttonsContainer = null;
  }
}
