/*
 * Wires DrawerViewLayout's views: it stores the required nav_view in navigationView and routes
 * clicks on the settings button to the layout's onClick.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.R;

public class DrawerViewLayout$$ViewBinder<T extends DrawerViewLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.drawer_layout_setting_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Only navigationView is cleared; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.navigationView = null;
  }
}
