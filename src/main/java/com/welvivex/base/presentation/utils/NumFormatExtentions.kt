/*
 * Number formatting. cutZero keeps at most one decimal and drops a trailing zero, so 1.0 gives 1.
 * groupsFormat uses US formatting with a chosen grouping separator.
 */
package com.welvivex.base.presentation.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Number has cut right zeros 1.0 -> 1.
 */
private val zeroFormat = DecimalFormat("0.#")

val Number.cutZero: String get() = zeroFormat.format(this)

fun Number.groupsFormat(separator: Char = ' '): String =
    (NumberFormat.getInstance(Locale.US) as DecimalFormat).let { nf ->
        nf.decimalFormatSymbols = nf.decimalFormatSymbols.also {
            it.groupingSeparator = separator
        }
        nf.format(this)
    }
