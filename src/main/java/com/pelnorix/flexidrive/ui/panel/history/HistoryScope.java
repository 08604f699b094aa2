package com.pelnorix.flexidrive.ui.panel.history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * This scope associated with {@link HistoryComponent}
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HistoryScope {
}
