/*
 * Connects a SummaryStatView to its twelve child views and routes taps on the four score rings to
 * the view's click methods. bind finds each id in source, casts the view to the field's type and
 * stores it. Each RoundProgressView also gets a debounced listener that calls the matching
 * clickManeuvers, clickSpeeding, clickMileage or clickDriveTime. unbind clears the twelve fields.
 * A missing id or wrong view class throws during bind, and for a ring the message names both the
 * field and the method.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.score.RoundProgressView;

/**
 * Writes the target's package-private fields directly, so it relies on sharing SummaryStatView's
 * package.
 */
public class SummaryStatView$$ViewBinder<T extends SummaryStatView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.summary_stat_view_overall_score, "field 'overallScore'");
    target.overallScore = (TextView) finder.castView(view, R.id.summary_stat_view_overall_score, "field 'overallScore'");
    view = finder.findRequiredView(source, R.id.summary_stat_view_discount, "field 'discount'");
    target.discount = (TextView) finder.castView(view, R.id.summary_stat_view_discount, "field 'discount'");
    // The listener is attached to view, the same object stored in maneuversProgress, so the whole
    // ring is the tap target.
    view = finder.findRequiredView(source, R.id.summary_stat_view_maneuvers_progress, "field 'maneuversProgress' and method 'clickManeuvers'");
    target.maneuversProgress = (RoundProgressView) finder.castView(view, R.id.summary_stat_view_maneuvers_progress, "field 'maneuversProgress'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // two taps on different rings in quick succession may deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickManeuvers();
      }
    });
    // Only the ring views are clickable; the value text next to each ring is only bound.
    view = finder.findRequiredView(source, R.id.summary_stat_view_maneuvers_value, "field 'maneuversValue'");
    target.maneuversValue = (TextView) finder.castView(view, R.id.summary_stat_view_maneuvers_value, "field 'maneuversValue'");
    view = finder.findRequiredView(source, R.id.summary_stat_view_speeding_progress, "field 'speedingProgress' and method 'clickSpeeding'");
    target.speedingProgress = (RoundProgressView) finder.castView(view, R.id.summary_stat_view_speeding_progress, "field 'speedingProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Speeding taps go to clickSpeeding, which posts a SPEEDING event.
        target.clickSpeeding();
      }
    });
    view = finder.findRequiredView(source, R.id.summary_stat_view_speeding_value, "field 'speedingValue'");
    target.speedingValue = (TextView) finder.castView(view, R.id.summary_stat_view_speeding_value, "field 'speedingValue'");
    view = finder.findRequiredView(source, R.id.summary_stat_view_mileage_progress, "field 'mileageProgress' and method 'clickMileage'");
    target.mileageProgress = (RoundProgressView) finder.castView(view, R.id.summary_stat_view_mileage_progress, "field 'mileageProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Mileage taps go to clickMileage, which posts a MILEAGE event.
        target.clickMileage();
      }
    });
    view = finder.findRequiredView(source, R.id.summary_stat_view_mileage_value, "field 'mileageValue'");
    target.mileageValue = (TextView) finder.castView(view, R.id.summary_stat_view_mileage_value, "field 'mileageValue'");
    view = finder.findRequiredView(source, R.id.summary_stat_view_drive_time_progress, "field 'driveTimeProgress' and method 'clickDriveTime'");
    target.driveTimeProgress = (RoundProgressView) finder.castView(view, R.id.summary_stat_view_drive_time_progress, "field 'driveTimeProgress'");
    // Drive time taps go to clickDriveTime, which posts a DRIVING_TIME event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.clickDriveTime();
      }
    });
    view = finder.findRequiredView(source, R.id.summary_stat_view_drive_time_value, "field 'driveTimeValue'");
    target.driveTimeValue = (TextView) finder.castView(view, R.id.summary_stat_view_drive_time_value, "field 'driveTimeValue'");
    view = finder.findRequiredView(source, R.id.summary_stat_tip, "field 'tip'");
    target.tip = (TextView) finder.castView(view, R.id.summary_stat_tip, "field 'tip'");
    // The container that SummaryStatView.bind inflates challenge rows into.
    view = finder.findRequiredView(source, R.id.summary_stat_challenges_container, "field 'challenges'");
    target.challenges = (LinearLayout) finder.castView(view, R.id.summary_stat_challenges_container, "field 'challenges'");
  }

  /**
   * The four ring listeners stay attached and still hold target through the anonymous classes
   * created in bind.
   */
  @Override public void unbind(T target) {
    target.overallScore = null;
    target.discount = null;
    target.maneuversProgress = null;
    target.maneuversValue = null;
    target.speedingProgress = null;
    target.speedingValue = null;
    target.mileageProgress = null;
    target.mileageValue = null;
    target.driveTimeProgress = null;
    target.driveTimeValue = null;
    target.tip = null;
    target.challenges = null;
  }
}
