/*
 * Exposes a typed dependency component held by an implementing object.
 */
package com.pelnorix.flexidrive.base;

public interface HasComponent<C> {

  C getComponent();
}
