/*
 * Butter Knife binder that assigns the required crop_view from the source to the activity's view
 * field and sets that field back to null on unbind.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_view, "field 'view'");
    target.view = finder.castView(view, R.id.crop_view, "field 'view'");
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
