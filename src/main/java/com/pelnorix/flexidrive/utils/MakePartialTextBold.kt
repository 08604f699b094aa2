/*
 * Turns text containing ** markers into a SpannableStringBuilder in which every other segment is
 * bold.
 */
package com.pelnorix.flexidrive.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

class MakePartialTextBold {
    // Segments separated by "**" alternate between plain and bold, starting with plain.
    fun String.makePartialTextsBold(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        var c = this
        // Starts true so that the first toggle makes the first segment plain.
        var replaceBold = true
        do {
            replaceBold = !replaceBold
            val startsWith = c.substringBefore("**")
            val len = spannableStringBuilder.length
            spannableStringBuilder.append(startsWith)
            if (replaceBold) {
                spannableStringBuilder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), len, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Dropping the consumed segment and then one marker moves c forward; e.g. "a**b**c"
            // gives plain a, bold b, plain c.
            c = c.removePrefix(startsWith)
            c = c.removePrefix("**")

        } while (c.isNotEmpty())
        return spannableStringBuilder
    }
}
