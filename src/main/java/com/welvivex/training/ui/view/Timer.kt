/*
 * Holds an immutable set of countdown settings: the start time and duration, the pause and tick
 * suppliers, optional per-tick and completion callbacks, and the tick period with its unit.
 * COUNT_DOWN is the only type, and createCountDown is the factory that sets it.
 */
package com.welvivex.training.ui.view

import java.util.concurrent.TimeUnit

data class Timer(
    val startTimestamp: Long,
    val duration: Long,
    val pause: () -> Boolean,
    val tick: () -> Long,
    val next: ((Long) -> Unit)?,
    val callback: (() -> Unit)?,
    val type: Type,
    val timeUnit: TimeUnit,
    val period: Long
) {

    enum class Type {
        COUNT_DOWN
    }

    companion object {
        /**
         * The defaults give a tick every 50 milliseconds with no callbacks.
         */
        fun createCountDown(
            startTimestamp: Long,
            duration: Long,
            next: ((Long) -> Unit)? = null,
            callback: (() -> Unit)? = null,
            pause: () -> Boolean,
            tick: () -> Long,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
            period: Long = 50L
        ): Timer = Timer(
            type = Type.COUNT_DOWN,
            callback = callback,
            duration = duration,
            startTimestamp = startTimestamp,
            next = next,
            pause = pause,
            tick = tick,
            timeUnit = timeUnit,
            period = period
        )
    }
}
