/*
 * Connects a StatisticsView to its six child views. bind finds each id in source, checks its class
 * and stores it in the matching package-private field, and unbind clears those fields. A missing
 * id or a wrong view class throws during bind, with the quoted field name in the message. No click
 * handlers are set here.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.ResultDetails;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartDescriptionView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartView;

/**
 * Runs from StatisticsView.onFinishInflate, so the fields are null before then; the bold typeface
 * set there relies on scoring being filled here first.
 */
public class StatisticsView$$ViewBinder<T extends StatisticsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statistics_view_scoring, "field 'scoring'");
    target.scoring = (TextView) finder.castView(view, R.id.statistics_view_scoring, "field 'scoring'");
    view = finder.findRequiredView(source, R.id.statistics_view_type_label, "field 'typeLabel'");
    target.typeLabel = (TextView) finder.castView(view, R.id.statistics_view_type_label, "field 'typeLabel'");
    view = finder.findRequiredView(source, R.id.statistics_view_period, "field 'period'");
    target.period = (TextView) finder.castView(view, R.id.statistics_view_period, "field 'period'");
    view = finder.findRequiredView(source, R.id.statistics_view_description, "field 'description'");
    target.description = (ChartDescriptionView) finder.castView(view, R.id.statistics_view_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.statistics_view_chart, "field 'chart'");
    // This must resolve to a ChartView because StatisticsView later calls bind and setCallback on
    // it.
    target.chart = (ChartView) finder.castView(view, R.id.statistics_view_chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.statistics_view_details, "field 'resultDetails'");
    target.resultDetails = (ResultDetails) finder.castView(view, R.id.statistics_view_details, "field 'resultDetails'");
  }

  /**
   * Nulls exactly the six fields that bind assigned, so the view no longer references its children
   * through them.
   */
  @Override public void unbind(T target) {
    target.scoring = null;
    target.typeLabel = null;
    target.period = null;
    target.description = null;
    target.chart = null;
    target.resultDetails = null;
  }
}
