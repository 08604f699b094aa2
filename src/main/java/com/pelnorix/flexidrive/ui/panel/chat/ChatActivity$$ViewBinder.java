/*
 * Butter Knife binder that assigns the R.id.chat_view view, cast to the field's type, to
 * ChatActivity.view and clears it on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

// Generated code from Butter Knife. Do not modify!
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_view, "field 'view'");
    target.view = finder.castView(view, R.id.chat_view, "field 'view'");
  }

  @Override
  public void unbind(T target) {
    target.view = null;
  }
}
