/*
 * Binds CropView's image field to the child with id crop_view_image, failing with an error that
 * names the field if that child is absent. unbind clears the field so the view can be released.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class CropView$$ViewBinder<T extends CropView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_view_image, "field 'image'");
    target.image = finder.castView(view, R.id.crop_view_image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
