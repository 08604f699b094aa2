/*
 * Binds the four views of a chat message row to ChatMessageVH's fields through ButterKnife, and
 * clears them again. bind looks each view up by its resource id and casts it into the matching
 * field. unbind sets every field to null so the holder keeps no reference to its views.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChatMessageVH$$ViewBinder<T extends ChatMessageVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so a row
    // layout missing any of these four views cannot be bound.
    view = finder.findRequiredView(source, R.id.char_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.char_text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.char_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.char_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.char_doc_icon, "field 'docView'");
    target.docView = finder.castView(view, R.id.char_doc_icon, "field 'docView'");
    view = finder.findRequiredView(source, R.id.chat_title_and_date, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_title_and_date, "field 'timeView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
    target.docView = null;
    target.timeView = null;
  }
}
