/*
 * Connects a PopupDialogView to its inflated layout. It finds the message text and the OK button,
 * stores both in the target's fields, and sends clicks on the OK and cancel buttons to the
 * target's click methods through debouncing listeners. The cancel button is not kept in any field,
 * so unbind only has the message and OK button fields to clear.
 */
package com.pelnorix.flexidrive.ui.customviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class PopupDialogView$$ViewBinder<T extends PopupDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popup_text, "field 'message'");
    target.message = finder.castView(view, R.id.popup_text, "field 'message'");
    // One found view serves as both the stored button field and the click source, so the listener
    // goes on that same view right after the cast.
    view = finder.findRequiredView(source, R.id.popup_btn, "field 'button' and method 'clickButtonOk'");
    target.button = finder.castView(view, R.id.popup_btn, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButtonOk();
      }
    });
    view = finder.findRequiredView(source, R.id.popup_btn_cancel, "method 'clickButtonCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButtonCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.message = null;
    target.button = null;
  }
}
