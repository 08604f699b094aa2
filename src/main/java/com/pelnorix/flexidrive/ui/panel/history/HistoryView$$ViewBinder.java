/*
 * Fills HistoryView's loading overlay, message view and recycler by id, and clears them on unbind;
 * the overlay is a plain View, so it needs no cast. A missing id or a wrong view type stops
 * binding with an error naming the field.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.misc.MessageView;

public class HistoryView$$ViewBinder<T extends HistoryView> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smoke_view, "field 'smoke'");
    target.smoke = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'message'");
    target.message = finder.<MessageView>castView(view, R.id.message_view, "field 'message'");
    view = finder.findRequiredView(source, R.id.challenges_view_recycler, "field 'recycler'");
    target.recycler = finder.<RecyclerView>castView(view, R.id.challenges_view_recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.smoke = null;
    target.message = null;
    target.recycler = null;
  }
}
