/*
 * Binds a HelpItemView's image and text fields to the child views with the help item ids, and
 * clears both fields on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class HelpItemView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.help.HelpItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type, so a layout mismatch fails at bind time and names the field.
    view = finder.findRequiredView(source, R.id.help_item_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.help_item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.help_item_text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.help_item_text, "field 'text'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.text = null;
  }
}
