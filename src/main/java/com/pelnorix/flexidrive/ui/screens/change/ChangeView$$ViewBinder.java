/*
 * Looks up the three password EditText fields of a ChangeView by id through Butter Knife, failing
 * with the field name when any id is missing, and clears them on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChangeView$$ViewBinder<T extends ChangeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_view_old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.change_view_old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.change_view_new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.change_view_new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.change_view_confirm_new_password, "field 'confirmNewPassword'");
    target.confirmNewPassword = finder.castView(view, R.id.change_view_confirm_new_password, "field 'confirmNewPassword'");
  }

  /**
   * After unbind, Presenter.done would fail on getView().oldPassword, since all three fields are
   * null.
   */
  @Override public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.confirmNewPassword = null;
  }
}
