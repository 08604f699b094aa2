/*
 * Binds the view with id members_view into the activity's view field, casting it to the field's
 * type. findRequiredView fails when the layout lacks that id, and unbind sets the field back to
 * null.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class MembersActivity$$ViewBinder<T extends MembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.members_view, "field 'view'");
    target.view = finder.castView(view, R.id.members_view, "field 'view'");
  }

  @Override
  public void unbind(T target) {
    target.view = null;
  }
}
