/*
 * Dagger scope annotation that ties a binding to one instance per ChallengesComponent.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChallengesScope {
}
