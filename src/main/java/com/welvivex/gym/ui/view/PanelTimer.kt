/*
 * Describes a timer panel: a time value, a display mode, an optional callback and, for countdowns,
 * a second duration held in hiddenTime. The companion factories set type and hiddenTime together,
 * so callers need not pair them by hand.
 */
package com.welvivex.gym.ui.view

data class PanelTimer(
    val time: Long,
    val type: Type,
    val callback: (() -> Unit)? = null,
    val hiddenTime: Long = 0
) {
    enum class Type { COUNT_DOWN, TIMER, STATIC_TIME, HIDDEN_COUNT_DOWN }

    companion object {
        /**
         * Both countdown factories store the start in time and the duration in hiddenTime; only
         * the type differs.
         */
        fun createCountDown(startTime: Long, callback: (() -> Unit)? = null, duration: Long) =
            PanelTimer(
                time = startTime,
                type = Type.COUNT_DOWN,
                callback = callback,
                hiddenTime = duration
            )

        /**
         * The duration goes into time, and hiddenTime keeps its default of 0.
         */
        fun createTimer(duration: Long, callback: (() -> Unit)? = null) =
            PanelTimer(time = duration, type = Type.TIMER, callback = callback)

        /**
         * Static panels get no callback.
         */
        fun createStatic(duration: Long) = PanelTimer(time = duration, type = Type.STATIC_TIME)

        fun createHiddenCountDown(startTime: Long, callback: (() -> Unit)? = null, duration: Long) =
            PanelTimer(
                time = startTime,
                type = Type.HIDDEN_COUNT_DOWN,
                callback = callback,
                hiddenTime = duration
            )
    }
}
