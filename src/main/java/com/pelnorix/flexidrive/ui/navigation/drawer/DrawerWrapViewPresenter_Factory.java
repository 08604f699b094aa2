/*
 * Supplies DrawerWrapViewPresenter instances to Dagger without needing any constructor arguments.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import dagger.internal.Factory;

public final class DrawerWrapViewPresenter_Factory implements Factory<DrawerWrapViewPresenter> {
  /**
   * The factory holds no state, so one shared instance serves every create() call.
   */
  private static final DrawerWrapViewPresenter_Factory INSTANCE = new DrawerWrapViewPresenter_Factory();

  @Override
  public DrawerWrapViewPresenter get() {
    return new DrawerWrapViewPresenter();
  }

  public static DrawerWrapViewPresenter_Factory create() {
    return INSTANCE;
  }

  public static DrawerWrapViewPresenter newInstance() {
    return new DrawerWrapViewPresenter();
  }
}
