/*
 * Marks the String binding that carries the current trip's id.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import javax.inject.Qualifier;

@TripScope
@Qualifier
public @interface TripIdQualifier {}
