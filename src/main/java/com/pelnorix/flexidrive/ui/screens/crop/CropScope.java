/*
 * Scope annotation that binds crop-screen objects to the lifetime of one CropComponent, kept at
 * runtime.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CropScope {
}
