/*
 * Cycle id with current and max counts; no check keeps current within max.
 */
package com.welvivex.training.api.entity

data class CycleEntity (
    val id: String,
    val current: Int,
    val max: Int,
)
