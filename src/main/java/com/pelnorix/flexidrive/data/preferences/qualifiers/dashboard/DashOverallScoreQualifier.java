/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of one type, within
 * the dashboard group.
 */
package com.pelnorix.flexidrive.data.preferences.qualifiers.dashboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DashOverallScoreQualifier {
}
