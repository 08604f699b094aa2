/*
 * Scope annotation, kept at runtime, for bindings shared within one leaderboard component.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LeaderboardScope {
}
