/*
 * Connects MembersView's four view fields to children of the inflated layout, and clears them
 * again. bind looks up each id through the finder, casts the view to the field's type and stores
 * it on the target. unbind sets all four fields back to null so the target holds no view
 * references after release.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class MembersView$$ViewBinder<T extends MembersView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with a message naming the quoted field, if the id is absent from
    // source, so layout ids and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = finder.castView(view, R.id.smoke_view, "field 'smoke'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'message'");
    target.message = finder.castView(view, R.id.message_view, "field 'message'");
    view = finder.findRequiredView(source, R.id.members_view_content, "field 'content'");
    target.content = finder.castView(view, R.id.members_view_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.members_view_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.members_view_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.smoke = null;
    target.message = null;
    target.content = null;
    target.recyclerView = null;
  }
}
