/*
 * Scope that ties bindings such as Challenge and Presenter to one ChallengeComponent instance.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChallengeScope {
}
