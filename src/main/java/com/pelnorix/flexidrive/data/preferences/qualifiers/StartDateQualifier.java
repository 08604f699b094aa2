/*
 * Declares an empty annotation type with no members and default retention.
 */
package com.pelnorix.flexidrive.data.preferences.qualifiers;

public @interface StartDateQualifier {
}
