/*
 * Fills the ten view fields of a TeamHolder from a team_item_view row and clears them again. bind
 * looks up each view by id, reporting the named field in the error if the view is absent. It casts
 * each found view to the field's declared type. unbind sets every field to null so the holder no
 * longer refers to the row's views.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class TeamDelegate$TeamHolder$$ViewBinder<T extends TeamDelegate.TeamHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is not under source, and the message names the field
    // 'position' so the broken binding is easy to find.
    view = finder.findRequiredView(source, R.id.team_item_view_position, "field 'position'");
    // castView converts to the declared TextView type and fails with the field name if the layout
    // uses an incompatible view.
    target.position = finder.castView(view, R.id.team_item_view_position, "field 'position'");
    view = finder.findRequiredView(source, R.id.team_item_view_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.team_item_view_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.team_item_view_name, "field 'name'");
    target.name = finder.castView(view, R.id.team_item_view_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.team_item_view_separator, "field 'separator'");
    target.separator = finder.castView(view, R.id.team_item_view_separator, "field 'separator'");
    view = finder.findRequiredView(source, R.id.team_item_view_score, "field 'score'");
    target.score = finder.castView(view, R.id.team_item_view_score, "field 'score'");
    view = finder.findRequiredView(source, R.id.team_item_view_participating_container, "field 'partContainer'");
    target.partContainer = finder.castView(view, R.id.team_item_view_participating_container, "field 'partContainer'");
    view = finder.findRequiredView(source, R.id.team_item_view_participating_value, "field 'participating'");
    target.participating = finder.castView(view, R.id.team_item_view_participating_value, "field 'participating'");
    view = finder.findRequiredView(source, R.id.team_item_view_join_button, "field 'join'");
    target.join = finder.castView(view, R.id.team_item_view_join_button, "field 'join'");
    view = finder.findRequiredView(source, R.id.team_item_view, "field 'root'");
    target.root = finder.castView(view, R.id.team_item_view, "field 'root'");
    // heighline is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.team_item_view_heighline, "field 'heighline'");
    target.heighline = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the views be released once the holder is unbound.
    target.position = null;
    target.avatar = null;
    target.name = null;
    target.separator = null;
    target.score = null;
    target.partContainer = null;
    target.participating = null;
    target.join = null;
    target.root = null;
    target.heighline = null;
  }
}
