/*
 * Scope annotation that ties UrlPresenter and the URL string to one UrlComponent's lifetime.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlScope {
}
