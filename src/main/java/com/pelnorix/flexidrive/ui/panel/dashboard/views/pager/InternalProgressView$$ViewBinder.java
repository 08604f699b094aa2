/*
 * Butter Knife binder for InternalProgressView: it finds the required progress bar by id, casts it
 * to ProgressBar and stores it in the target's field. unbind sets the field back to null.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class InternalProgressView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.InternalProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statistics_view_progress, "field 'progress'");
    target.progress = finder.<ProgressBar>castView(view, R.id.statistics_view_progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.progress = null;
  }
}
