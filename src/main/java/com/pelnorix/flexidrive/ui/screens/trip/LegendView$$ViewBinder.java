/*
 * Wires LegendView's pager and its two indicator images to views looked up by id when
 * LegendView.onFinishInflate calls ButterKnife.bind. unbind clears them again.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LegendView$$ViewBinder<T extends LegendView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails if its id is missing, and each cast fails if the view found has another
    // type. Binding stops at the first mismatch.
    view = (View) finder.findRequiredView(source, R.id.legend_view_pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.legend_view_pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.legend_view_indicator_right, "field 'indicatorRight'");
    target.indicatorRight = (ImageView) finder.castView(view, R.id.legend_view_indicator_right, "field 'indicatorRight'");
    view = (View) finder.findRequiredView(source, R.id.legend_view_indicator_left, "field 'indicatorLeft'");
    target.indicatorLeft = (ImageView) finder.castView(view, R.id.legend_view_indicator_left, "field 'indicatorLeft'");
  }

  /**
   * Clears the references so the target stops holding views. pager and both indicators are null
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicatorRight = null;
    target.indicatorLeft = null;
  }
}
