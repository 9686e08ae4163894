/*
 * Holds the start and end timestamps of one pause as Long values.
 */
package com.welvivex.training.api.entity

data class PauseDurationEntity(val startTimestamp: Long, val endTimestamp: Long)
