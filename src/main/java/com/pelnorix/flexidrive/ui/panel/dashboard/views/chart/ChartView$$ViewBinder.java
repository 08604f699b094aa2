/*
 * Connects a ChartView to its inflated layout. bind looks up twelve required child views by id and
 * casts each into the matching target field. It also gives the five week bars click listeners that
 * call onClickFirst through onClickFifth on the target, and unbind nulls the same twelve fields.
 * ButterKnife.bind in ChartView.onFinishInflate runs this, so clicks and field access work only
 * after inflation.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.chart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;

public class ChartView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.dashboard.views.chart.ChartView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: each bar is looked up once, then cast into its field and given a
    // listener, so the field and the listener share the same view.
    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that quotes this
    // description, which names both the field and the click method.
    view = finder.findRequiredView(source, R.id.chart_view_first_week_progress, "field 'firstWeek' and method 'onClickFirst'");
    target.firstWeek = finder.castView(view, R.id.chart_view_first_week_progress, "field 'firstWeek'");
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks before handing one
    // on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.chart_view_second_week_progress, "field 'secondWeek' and method 'onClickSecond'");
    target.secondWeek = finder.castView(view, R.id.chart_view_second_week_progress, "field 'secondWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSecond();
      }
    });
    view = finder.findRequiredView(source, R.id.chart_view_third_week_progress, "field 'thirdWeek' and method 'onClickThird'");
    target.thirdWeek = finder.castView(view, R.id.chart_view_third_week_progress, "field 'thirdWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickThird();
      }
    });
    view = finder.findRequiredView(source, R.id.chart_view_fourth_week_progress, "field 'forthWeek' and method 'onClickForth'");
    target.forthWeek = finder.castView(view, R.id.chart_view_fourth_week_progress, "field 'forthWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickForth();
      }
    });
    view = finder.findRequiredView(source, R.id.chart_view_fifth_week_progress, "field 'fifthWeek' and method 'onClickFifth'");
    target.fifthWeek = finder.castView(view, R.id.chart_view_fifth_week_progress, "field 'fifthWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFifth();
      }
    });
    // The labels, the empty text and the content layout are only assigned; none of them gets a
    // listener.
    target.firstLabel = finder.castView(finder.findRequiredView(source, R.id.chart_view_first_week_label, "field 'firstLabel'"), R.id.chart_view_first_week_label, "field 'firstLabel'");
    target.secondLabel = finder.castView(finder.findRequiredView(source, R.id.chart_view_second_week_label, "field 'secondLabel'"), R.id.chart_view_second_week_label, "field 'secondLabel'");
    target.thirdLabel = finder.castView(finder.findRequiredView(source, R.id.chart_view_third_week_label, "field 'thirdLabel'"), R.id.chart_view_third_week_label, "field 'thirdLabel'");
    target.fourthLabel = finder.castView(finder.findRequiredView(source, R.id.chart_view_fourth_week_label, "field 'fourthLabel'"), R.id.chart_view_fourth_week_label, "field 'fourthLabel'");
    target.fifthLabel = finder.castView(finder.findRequiredView(source, R.id.chart_view_fifth_week_label, "field 'fifthLabel'"), R.id.chart_view_fifth_week_label, "field 'fifthLabel'");
    target.emptyText = finder.castView(finder.findRequiredView(source, R.id.chart_view_empty_text, "field 'emptyText'"), R.id.chart_view_empty_text, "field 'emptyText'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.chart_view_content, "field 'content'"), R.id.chart_view_content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's view references; the click listeners set in bind are
    // not removed here.
    target.firstWeek = null;
    target.secondWeek = null;
    target.thirdWeek = null;
    target.forthWeek = null;
    target.fifthWeek = null;
    target.firstLabel = null;
    target.secondLabel = null;
    target.thirdLabel = null;
    target.fourthLabel = null;
    target.fifthLabel = null;
    target.emptyText = null;
    target.content = null;
  }
}
