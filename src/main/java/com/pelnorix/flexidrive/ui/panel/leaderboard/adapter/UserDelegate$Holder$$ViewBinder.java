/*
 * Binds the five view fields of UserDelegate.Holder for ButterKnife. bind looks up each view by id
 * in source, failing if a required one is missing, and casts it to the field's type. unbind sets
 * every field back to null, so the holder no longer references its views.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class UserDelegate$Holder$$ViewBinder<T extends UserDelegate.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // highline is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.leaderboard_item_heighline, "field 'highline'");
    target.highline = view;
    view = finder.findRequiredView(source, R.id.leaderboard_item_position, "field 'position'");
    target.position = finder.castView(view, R.id.leaderboard_item_position, "field 'position'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.leaderboard_item_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.leaderboard_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_points, "field 'points'");
    target.points = finder.castView(view, R.id.leaderboard_item_points, "field 'points'");
  }

  @Override
  public void unbind(T target) {
    target.highline = null;
    target.position = null;
    target.avatar = null;
    target.name = null;
    target.points = null;
  }
}
