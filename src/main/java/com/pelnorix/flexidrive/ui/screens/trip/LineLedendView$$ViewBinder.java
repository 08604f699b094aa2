/*
 * Binds LineLedendView's two description TextViews by id during ButterKnife.bind and nulls them on
 * unbind. A missing id or a view of the wrong type makes binding fail.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class LineLedendView$$ViewBinder<T extends LineLedendView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.second_description, "field 'secondDescription'");
    target.secondDescription = (TextView) finder.castView(view, R.id.second_description, "field 'secondDescription'");
    view = (View) finder.findRequiredView(source, R.id.third_description, "field 'thirdDescription'");
    target.thirdDescription = (TextView) finder.castView(view, R.id.third_description, "field 'thirdDescription'");
  }

  /**
   * After this both description fields are null, so any use of them throws.
   */
  @Override public void unbind(T target) {
    target.secondDescription = null;
    target.thirdDescription = null;
  }
}
