/*
 * Formats numbers with DecimalFormat in the default locale but with '.' as the decimal separator:
 * roundFormat(3.14) gives "3.1", roundFormat(3.0) gives "3", and roundEntireFormat(2.6) gives "3".
 * Halves round to even, so 2.25 gives "2.2".
 */
package com.welvivex.base.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject

class NumberFormatUtils @Inject constructor() {

	fun roundFormat(value: Number, format: String = ROUND_FORMAT) = format(format).format(value)
	fun roundEntireFormat(value: Double) = format(ROUND_ENTIRE_FORMAT).format(value)

	private fun format(
		pattern: String,
		locale: Locale = Locale.getDefault(),
		separator: Char = DECIMAL_DOT_SEPARATOR)
	: DecimalFormat {
		return DecimalFormatSymbols(locale).let {
			it.decimalSeparator = separator
			DecimalFormat(pattern, it)
		}
	}

	companion object {
		private const val ROUND_FORMAT = "0.#"
		private const val ROUND_ENTIRE_FORMAT = "0"

		private const val DECIMAL_DOT_SEPARATOR = '.'
	}
}
