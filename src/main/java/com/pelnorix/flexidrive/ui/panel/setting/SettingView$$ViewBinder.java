/*
 * Uses ButterKnife to find each child of a SettingView by resource id, store it in the target's
 * package-visible fields and connect click and touch events to the target's handler methods. Each
 * findRequiredView call fails if its id is absent, and the description string names the field or
 * method in that failure. unbind clears only the stored fields.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class SettingView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.setting.SettingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_view_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.setting_view_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.setting_view_email, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.setting_view_email, "field 'emailView'");
    // The avatar view is used twice: it is stored as imageView, and it is also the camera button.
    view = finder.findRequiredView(source, R.id.setting_view_avatar, "field 'imageView' and method 'onClickCamera'");
    target.imageView = finder.castView(view, R.id.setting_view_avatar, "field 'imageView'");
    // DebouncingOnClickListener drops a click that comes in right after another one, so a double
    // tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCamera();
      }
    });
    // The progress view is stored as a plain View with no cast, because the target only changes
    // its visibility.
    view = finder.findRequiredView(source, R.id.chat_view_progress, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.setting_view_name_till, "field 'nameViewTill'");
    target.nameViewTill = finder.castView(view, R.id.setting_view_name_till, "field 'nameViewTill'");
    view = finder.findRequiredView(source, R.id.setting_view_logout, "method 'onClickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_view_save_nick, "method 'onClickUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_view_change_pass, "method 'onClickChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChangePassword();
      }
    });
    // The touch listener returns whatever onTouchLL returns. SettingView returns false there, so
    // the touch is not consumed and the rest of the layout still gets it.
    view = finder.findRequiredView(source, R.id.ll, "method 'onTouchLL'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouchLL();
      }
    });
  }

  /**
   * Listeners set in bind stay attached to their views after this runs; only the field references
   * are cleared.
   */
  @Override
  public void unbind(T target) {
    target.nameView = null;
    target.emailView = null;
    target.imageView = null;
    target.progressView = null;
    target.nameViewTill = null;
  }
}
