package com.welvivex.profiling.bl

/**
 * A profile value already formatted with its unit for display, such as "70 kg".
 */
data class FormattedUnit(val text: String)
