/*
 * Connects a ChartDescriptionView to its four child views. bind finds each one by resource id in
 * the source, fails if it is missing, casts it and stores it in the matching target field, and
 * unbind sets the same four fields back to null. ButterKnife.bind in
 * ChartDescriptionView.onFinishInflate runs it, so the fields exist only once inflation has
 * finished.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class ChartDescriptionView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartDescriptionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The string argument names the field in the error raised when the view is absent or has the
    // wrong type.
    target.container = finder.castView(finder.findRequiredView(source, R.id.chart_description_view_container, "field 'container'"), R.id.chart_description_view_container, "field 'container'");
    target.textGreen = finder.castView(finder.findRequiredView(source, R.id.chart_description_view_label_green, "field 'textGreen'"), R.id.chart_description_view_label_green, "field 'textGreen'");
    target.textRed = finder.castView(finder.findRequiredView(source, R.id.chart_description_view_label_red, "field 'textRed'"), R.id.chart_description_view_label_red, "field 'textRed'");
    target.textYellow = finder.castView(finder.findRequiredView(source, R.id.chart_description_view_label_yellow, "field 'textYellow'"), R.id.chart_description_view_label_yellow, "field 'textYellow'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.textGreen = null;
    target.textRed = null;
    target.textYellow = null;
  }
}
