/*
 * Connects an OverallView to the child views of its layout and disconnects it again. bind looks up
 * each id in source, casts the view to the field's type and stores it on target. It also gives the
 * call button a click handler that forwards to target.clickCall. unbind clears the same sixteen
 * fields. ButterKnife's Finder does the lookup, so a missing id or a view of the wrong class fails
 * inside bind with an exception naming the quoted field, rather than showing up later as a null
 * field.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.CircleProgressBar;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.ScoreView;

/**
 * The type bound lets bind write OverallView's package-private fields directly, which works only
 * because this class is in the same package.
 */
public class OverallView$$ViewBinder<T extends OverallView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are searched in; when OverallView calls ButterKnife.bind(this),
   * source is the view itself, so the lookups cover its own descendants.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overall_view_score, "field 'score'");
    // castView throws with this description if the id resolves to a view that is not a ScoreView,
    // for example a plain TextView put in the layout in its place.
    target.score = (ScoreView) finder.castView(view, R.id.overall_view_score, "field 'score'");
    view = finder.findRequiredView(source, R.id.overall_view_discount, "field 'discountBar'");
    target.discountBar = (ScoreView) finder.castView(view, R.id.overall_view_discount, "field 'discountBar'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_maneuver, "field 'maneuvers'");
    target.maneuvers = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_maneuver, "field 'maneuvers'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_mileage, "field 'mileage'");
    target.mileage = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_mileage, "field 'mileage'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_drivetime, "field 'driveTime'");
    target.driveTime = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_drivetime, "field 'driveTime'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_speeding, "field 'speeding'");
    target.speeding = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_speeding, "field 'speeding'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_km, "field 'km'");
    target.km = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_km, "field 'km'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_days, "field 'days'");
    target.days = (CircleProgressBar) finder.castView(view, R.id.overall_view_progressbar_days, "field 'days'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_km_value, "field 'kmVal'");
    target.kmVal = (TextView) finder.castView(view, R.id.overall_view_progressbar_km_value, "field 'kmVal'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_km_max_value, "field 'kmMaxVal'");
    target.kmMaxVal = (TextView) finder.castView(view, R.id.overall_view_progressbar_km_max_value, "field 'kmMaxVal'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_days_value, "field 'daysVal'");
    target.daysVal = (TextView) finder.castView(view, R.id.overall_view_progressbar_days_value, "field 'daysVal'");
    view = finder.findRequiredView(source, R.id.overall_view_progressbar_days_max_value, "field 'daysMaxVal'");
    target.daysMaxVal = (TextView) finder.castView(view, R.id.overall_view_progressbar_days_max_value, "field 'daysMaxVal'");
    view = finder.findRequiredView(source, R.id.overall_view_congratulations, "field 'congratulations'");
    target.congratulations = (RelativeLayout) finder.castView(view, R.id.overall_view_congratulations, "field 'congratulations'");
    view = finder.findRequiredView(source, R.id.overall_view_congratulations_text, "field 'congradText'");
    target.congradText = (TextView) finder.castView(view, R.id.overall_view_congratulations_text, "field 'congradText'");
    // The description names both the field and clickCall, so a failed lookup reports both uses of
    // this id; the listener below is set on view, the same object that was just stored in
    // target.call.
    view = finder.findRequiredView(source, R.id.overall_view_call, "field 'call' and method 'clickCall'");
    target.call = (AppCompatButton) finder.castView(view, R.id.overall_view_call, "field 'call'");
    // In ButterKnife, DebouncingOnClickListener drops clicks that arrive before its re-enable step
    // has run on the main thread, so a quick double tap starts the dialer once; target is read
    // when the click happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickCall();
      }
    });
    // Each lookup writes only its own field, but lookups run in order, so an exception here leaves
    // every field above already assigned.
    view = finder.findRequiredView(source, R.id.overall_view_progresses_container, "field 'progresses'");
    target.progresses = (LinearLayout) finder.castView(view, R.id.overall_view_progresses_container, "field 'progresses'");
  }

  /**
   * Drops every reference that bind stored so target no longer holds the views; the click listener
   * set on the call view stays attached.
   */
  @Override public void unbind(T target) {
    target.score = null;
    target.discountBar = null;
    target.maneuvers = null;
    target.mileage = null;
    target.driveTime = null;
    target.speeding = null;
    target.km = null;
    target.days = null;
    target.kmVal = null;
    target.kmMaxVal = null;
    target.daysVal = null;
    target.daysMaxVal = null;
    target.congratulations = null;
    target.congradText = null;
    target.call = null;
    target.progresses = null;
  }
}
