/*
 * ButterKnife binder that fills RatingView's pager field from the rating_view_pager child and sets
 * it back to null on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class RatingView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.rating.RatingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks this id, so
    // pager is never silently left null.
    view = finder.findRequiredView(source, R.id.rating_view_pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.rating_view_pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
  }
}
