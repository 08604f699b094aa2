/*
 * Binds ChatView's view fields to views found in the inflated layout by id and wires the send,
 * photo and document buttons to ChatView's click handlers. bind must run before ChatView touches
 * any of these fields. unbind nulls every field it set.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class ChatView$$ViewBinder<T extends ChatView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // goes into that error message. castView converts the found View to the field's declared type.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'");
    target.inputView = finder.castView((View) finder.findRequiredView(source, R.id.chat_input_field, "field 'inputView'"), R.id.chat_input_field, "field 'inputView'");
    View view;
    view = finder.findRequiredView(source, R.id.chat_float_send, "field 'sendBtn' and method 'onClickSend'");
    target.sendBtn = finder.castView(view, R.id.chat_float_send, "field 'sendBtn'");
    // DebouncingOnClickListener drops clicks that arrive right after an earlier click, so a fast
    // double tap calls onClickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_float_open_photo, "field 'sendPhotoBtn' and method 'onClickCamera'");
    target.sendPhotoBtn = finder.castView(view, R.id.chat_float_open_photo, "field 'sendPhotoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_float_open_doc, "field 'sendDocBtn' and method 'onClickDoc'");
    // No cast is needed because sendDocBtn is declared as a plain View, unlike the two ImageButton
    // fields.
    target.sendDocBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDoc();
      }
    });
    target.empty = finder.findRequiredView(source, R.id.chat_view_empty, "field 'empty'");
    target.progress = finder.findRequiredView(source, R.id.chat_load_message_progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.inputView = null;
    target.sendBtn = null;
    target.sendPhotoBtn = null;
    target.sendDocBtn = null;
    target.empty = null;
    target.progress = null;
  }
}
