/*
 * Parses ISO-8601-style duration text such as "P1DT2H30M" into a total number of seconds. parse
 * matches the whole text against one pattern and turns each day, hour, minute and second group
 * into seconds. It then sums them and applies the leading sign. Any text the pattern rejects makes
 * parse throw RuntimeException.
 */
package com.welvivex.base.common

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class Duration(val seconds: Long) {

    companion object {
        /**
         * The groups are: 1 the leading sign, 2 days, 3 the whole T section, 4 hours, 5 minutes, 6
         * whole seconds and 7 fraction digits. Each number may carry its own sign.
         */
        private val PATTERN = Pattern.compile(
            "([-+]?)P(?:([-+]?[0-9]+)D)?" + "(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?", Pattern.CASE_INSENSITIVE
        )

        private val SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1)
        private val SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1)
        private val SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1)

        fun parse(text: CharSequence): Duration {
            if (text.isBlank()) throw RuntimeException("Text cannot be parsed to a Duration")
            val matcher = PATTERN.matcher(text)
            // A bare T, as in "PT", matches the pattern but has no time parts, so it is rejected.
            return if (matcher.matches() && "T" != matcher.group(3)) {
                val negate = "-" == matcher.group(1)
                val dayMatch = matcher.group(2)
                val hourMatch = matcher.group(4)
                val minuteMatch = matcher.group(5)
                val secondMatch = matcher.group(6)
                // "P" alone matches with every number group null and is rejected here.
                if (dayMatch != null || hourMatch != null || minuteMatch != null || secondMatch != null) {
                    val daysAsSecs = parseNumber(dayMatch, SECONDS_PER_DAY)
                    val hoursAsSecs = parseNumber(hourMatch, SECONDS_PER_HOUR)
                    val minsAsSecs = parseNumber(minuteMatch, SECONDS_PER_MINUTE)
                    val secs = parseNumber(secondMatch, 1)
                    try {
                        create(negate, daysAsSecs, hoursAsSecs, minsAsSecs, secs)
                    } catch (ex: ArithmeticException) {
                        throw RuntimeException("Text cannot be parsed to a Duration: overflow", ex)
                    }
                } else {
                    throw RuntimeException("Text cannot be parsed to a Duration")
                }
            } else {
                throw RuntimeException("Text cannot be parsed to a Duration")
            }
        }

        private fun create(negate: Boolean, daysAsSecs: Long, hoursAsSecs: Long, minsAsSecs: Long, secs: Long): Duration {
            // For "-P1DT2H": 86400 + 7200 = 93600, negated to -93600. For "PT-1H30M": -3600 + 1800
            // = -1800.
            val seconds = daysAsSecs + hoursAsSecs + minsAsSecs + secs
            return if (negate) Duration(-seconds)
            else Duration(seconds)
        }

        private fun parseNumber(parsed: String?, multiplier: Long): Long {
            // regex limits to [-+]?[0-9]+
            return try {
                if (parsed == null) 0 else java.lang.Long.parseLong(parsed) * multiplier
            } catch (ex: ArithmeticException) {
                throw RuntimeException("Text cannot be parsed to a Duration", ex)
            }
        }
    }
}
