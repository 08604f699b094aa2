/*
 * Binds HelpView's three item fields to the questions, contact-us and about child views. Each view
 * must exist and be a HelpItemView or binding throws. All three fields are set to null on unbind.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.R;

public class HelpView$$ViewBinder<T extends com.pelnorix.flexidrive.ui.panel.help.HelpView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_view_questions, "field 'qestions'");
    target.qestions = (HelpItemView) finder.castView(view, R.id.help_view_questions, "field 'qestions'");
    view = finder.findRequiredView(source, R.id.help_view_contact_us, "field 'contactUs'");
    target.contactUs = (HelpItemView) finder.castView(view, R.id.help_view_contact_us, "field 'contactUs'");
    view = finder.findRequiredView(source, R.id.help_view_about, "field 'about'");
    target.about = (HelpItemView) finder.castView(view, R.id.help_view_about, "field 'about'");
  }

  /**
   * After unbind the fields are null, so any code that touches them must run only while the view
   * is bound.
   */
  @Override
  public void unbind(T target) {
    target.qestions = null;
    target.contactUs = null;
    target.about = null;
  }
}
