/*
 * Runtime-retained javax.inject scope annotation that FCMComponent is marked with.
 */
package com.pelnorix.flexidrive.fcm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FCMScope {
}
