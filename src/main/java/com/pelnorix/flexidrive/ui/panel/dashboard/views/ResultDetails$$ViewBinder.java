/*
 * Copies views from an inflated layout into the package-visible fields of a ResultDetails
 * instance, and later clears them. bind looks up each of 21 view ids in the source and casts the
 * result to the declared type of the matching field. unbind sets those same 21 fields back to
 * null. ResultDetails only uses its fields after bind has run, and after unbind any of its setText
 * or visibility calls would throw a NullPointerException.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

/**
 * The type parameter lets this binder fill any ResultDetails subclass, because it only touches
 * fields declared on ResultDetails itself.
 */
public class ResultDetails$$ViewBinder<T extends ResultDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * When ResultDetails calls ButterKnife.bind(this), the view is both target and source, so every
   * id is searched for among its own inflated children; the single local view is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: a required lookup that fails with a message built from the
    // quoted description if the id is absent, then a cast to the field type. The description
    // string is only used in those failure messages.
    view = finder.findRequiredView(source, R.id.result_details_view_l_t_label, "field 'ltLabel'");
    target.ltLabel = finder.castView(view, R.id.result_details_view_l_t_label, "field 'ltLabel'");
    view = finder.findRequiredView(source, R.id.result_details_view_l_b_label, "field 'lbLabel'");
    target.lbLabel = finder.castView(view, R.id.result_details_view_l_b_label, "field 'lbLabel'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_t_label, "field 'rtLabel'");
    target.rtLabel = finder.castView(view, R.id.result_details_view_r_t_label, "field 'rtLabel'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_b_label, "field 'rbLabel'");
    target.rbLabel = finder.castView(view, R.id.result_details_view_r_b_label, "field 'rbLabel'");
    // The period field is filled here, though ResultDetails only writes to it for maneuvers and
    // speeding.
    view = finder.findRequiredView(source, R.id.result_details_view_period, "field 'period'");
    target.period = finder.castView(view, R.id.result_details_view_period, "field 'period'");
    view = finder.findRequiredView(source, R.id.result_details_view_description_top, "field 'descriptionTopLabel'");
    target.descriptionTopLabel = finder.castView(view, R.id.result_details_view_description_top, "field 'descriptionTopLabel'");
    view = finder.findRequiredView(source, R.id.result_details_view_description_bottom, "field 'descriptionBottomLabel'");
    target.descriptionBottomLabel = finder.castView(view, R.id.result_details_view_description_bottom, "field 'descriptionBottomLabel'");
    // Each value and suffix pair is bound separately, so the layout must hold both ids for every
    // grid cell, even though driving and mileage fill them with different text.
    view = finder.findRequiredView(source, R.id.result_details_view_l_t_value, "field 'ltValue'");
    target.ltValue = finder.castView(view, R.id.result_details_view_l_t_value, "field 'ltValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_l_t_suffix, "field 'ltSuffix'");
    target.ltSuffix = finder.castView(view, R.id.result_details_view_l_t_suffix, "field 'ltSuffix'");
    view = finder.findRequiredView(source, R.id.result_details_view_l_b_value, "field 'lbValue'");
    target.lbValue = finder.castView(view, R.id.result_details_view_l_b_value, "field 'lbValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_l_b_suffix, "field 'lbSuffix'");
    target.lbSuffix = finder.castView(view, R.id.result_details_view_l_b_suffix, "field 'lbSuffix'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_t_value, "field 'rtValue'");
    target.rtValue = finder.castView(view, R.id.result_details_view_r_t_value, "field 'rtValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_t_suffix, "field 'rtSuffix'");
    target.rtSuffix = finder.castView(view, R.id.result_details_view_r_t_suffix, "field 'rtSuffix'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_b_value, "field 'rbValue'");
    target.rbValue = finder.castView(view, R.id.result_details_view_r_b_value, "field 'rbValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_r_b_suffix, "field 'rbSuffix'");
    target.rbSuffix = finder.castView(view, R.id.result_details_view_r_b_suffix, "field 'rbSuffix'");
    // These four description fields end up holding the overall totals and one week's figures in
    // the maneuvers and speeding panel.
    view = finder.findRequiredView(source, R.id.result_details_view_description_value_top, "field 'dvtValue'");
    target.dvtValue = finder.castView(view, R.id.result_details_view_description_value_top, "field 'dvtValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_description_value_bottom, "field 'dvbValue'");
    target.dvbValue = finder.castView(view, R.id.result_details_view_description_value_bottom, "field 'dvbValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_description_week_top, "field 'dwtValue'");
    target.dwtValue = finder.castView(view, R.id.result_details_view_description_week_top, "field 'dwtValue'");
    view = finder.findRequiredView(source, R.id.result_details_view_description_week_bottom, "field 'dwbValue'");
    target.dwbValue = finder.castView(view, R.id.result_details_view_description_week_bottom, "field 'dwbValue'");
    // The two containers are cast to LinearLayout, so if the layout gives either id to a different
    // view class, the cast fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.result_details_view_drive_and_mileage, "field 'DMContainer'");
    target.DMContainer = finder.castView(view, R.id.result_details_view_drive_and_mileage, "field 'DMContainer'");
    view = finder.findRequiredView(source, R.id.result_details_view_speeding_maneuvers, "field 'SMContainer'");
    target.SMContainer = finder.castView(view, R.id.result_details_view_speeding_maneuvers, "field 'SMContainer'");
  }

  /**
   * This clears exactly the fields that bind assigned, so ResultDetails must not be bound or
   * updated again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.ltLabel = null;
    target.lbLabel = null;
    target.rtLabel = null;
    target.rbLabel = null;
    target.period = null;
    target.descriptionTopLabel = null;
    target.descriptionBottomLabel = null;
    target.ltValue = null;
    target.ltSuffix = null;
    target.lbValue = null;
    target.lbSuffix = null;
    target.rtValue = null;
    target.rtSuffix = null;
    target.rbValue = null;
    target.rbSuffix = null;
    target.dvtValue = null;
    target.dvbValue = null;
    target.dwtValue = null;
    target.dwbValue = null;
    target.DMContainer = null;
    target.SMContainer = null;
  }
}
