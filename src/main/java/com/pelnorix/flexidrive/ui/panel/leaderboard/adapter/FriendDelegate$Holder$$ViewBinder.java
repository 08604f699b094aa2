/*
 * Wires the child views of one leaderboard row into a FriendDelegate.Holder and clears them again.
 * bind looks up each id in the source with findRequiredView, which throws with the quoted field
 * description when the view is absent. Fields typed as TextView, ImageView or HorizontalProgress
 * also go through castView before assignment. unbind nulls the same nine fields, so the holder
 * drops its references to the row's views.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.leaderboard.HorizontalProgress;

@SuppressWarnings("all")
public class FriendDelegate$Holder$$ViewBinder<T extends FriendDelegate.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // highline and progressContainer are plain View fields, so they are assigned without castView;
    // the other fields go through castView so a widget of the wrong type is reported with its
    // field name.
    view = finder.findRequiredView(source, R.id.leaderboard_item_heighline, "field 'highline'");
    target.highline = (View) view;
    view = finder.findRequiredView(source, R.id.leaderboard_item_position, "field 'position'");
    target.position = (TextView) finder.castView(view, R.id.leaderboard_item_position, "field 'position'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.leaderboard_item_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.leaderboard_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_progress_container, "field 'progressContainer'");
    target.progressContainer = (View) view;
    view = finder.findRequiredView(source, R.id.leaderboard_item_current_mileage, "field 'currentMileage'");
    target.currentMileage = (TextView) finder.castView(view, R.id.leaderboard_item_current_mileage, "field 'currentMileage'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_total_mileage, "field 'totalMileage'");
    target.totalMileage = (TextView) finder.castView(view, R.id.leaderboard_item_total_mileage, "field 'totalMileage'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_progress, "field 'progress'");
    // The layout view must be a HorizontalProgress; any other widget type makes castView fail and
    // name field 'progress'.
    target.progress = (HorizontalProgress) finder.castView(view, R.id.leaderboard_item_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.leaderboard_item_points, "field 'points'");
    target.points = (TextView) finder.castView(view, R.id.leaderboard_item_points, "field 'points'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared here; the views remain in the row's hierarchy.
    target.highline = null;
    target.position = null;
    target.avatar = null;
    target.name = null;
    target.progressContainer = null;
    target.currentMileage = null;
    target.totalMileage = null;
    target.progress = null;
    target.points = null;
  }
}
