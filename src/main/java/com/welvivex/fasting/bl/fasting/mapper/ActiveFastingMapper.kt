/*
 * Picks the next push notification for an active fasting from the current time and its planned
 * timestamps. getPushModel first derives a FastingState. It then maps that state to one of seven
 * push ids, each with its own text resource and a trigger timestamp, while every push shares the
 * same title. Several triggers are offset from plan timestamps by DEFAULT_DIFF, which is one hour.
 * The result is null only in the eating state when the previous push was already id 7.
 */
package com.welvivex.fasting.bl.fasting.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingPushModel
import com.welvivex.fasting.bl.R
import com.welvivex.fasting.bl.db.model.FastingState

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ActiveFastingMapper @Inject constructor(
        private val calendarUtils: CalendarUtils,
        private val resourceWrapper: ResourceWrapper
) {

    fun getPushModel(model: ActiveFastingModel, previousPushId: Int?): FastingPushModel? {
        val now = calendarUtils.getCurrentTime()

        // Order matters: a set startEatingTimestamp wins regardless of time, and the strict
        // comparison keeps a now equal to the plan start in PLANNING.
        val state = when {
            model.startEatingTimestamp != null -> FastingState.EATING
            now > model.startFastingPlanTimestamp -> FastingState.FASTING
            else -> FastingState.PLANNING
        }

        return when {
            state == FastingState.PLANNING -> {
                // Example: with a plan start of 10:00 and now at 08:00, the gap is 2h > 1h, so
                // push 1 triggers at 09:00. At 09:30, or at exactly 09:00, it is push 2 at 10:00.
                if ((model.startFastingPlanTimestamp - now) > DEFAULT_DIFF) {
                    FastingPushModel(1,
                                     resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                     resourceWrapper.getString(R.string.fasting_push_text_planning_1),
                                     model.startFastingPlanTimestamp - DEFAULT_DIFF)
                } else {
                    FastingPushModel(2,
                                     resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                     resourceWrapper.getString(R.string.fasting_push_text_planning_2),
                                     model.startFastingPlanTimestamp)
                }
            }
            state == FastingState.FASTING -> {
                when {
                    // The threshold is the fasting plan end plus half the planned fasting span.
                    // With start 00:00 and end 16:00, any now before 24:00 yields push 3,
                    // triggered at 24:00.
                    now < model.endFastingPlanTimestamp + (model.endFastingPlanTimestamp - model.startFastingPlanTimestamp) / 2 -> {
                        FastingPushModel(3,
                                         resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                         resourceWrapper.getString(R.string.fasting_push_text_fasting_1),
                                         model.endFastingPlanTimestamp + (model.endFastingPlanTimestamp - model.startFastingPlanTimestamp) / 2)
                    }
                    (now - model.endFastingPlanTimestamp) > DEFAULT_DIFF -> {
                        FastingPushModel(4,
                                         resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                         resourceWrapper.getString(R.string.fasting_push_text_fasting_2),
                                         model.endFastingPlanTimestamp - DEFAULT_DIFF)
                    }
                    // Pushes 5 and 6 differ only by whether now is still before
                    // endEatingPlanTimestamp; push 6 triggers one hour after the fasting plan end.
                    now < model.endEatingPlanTimestamp -> {
                        FastingPushModel(5,
                                         resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                         resourceWrapper.getString(R.string.fasting_push_text_fasting_3),
                                         model.endFastingPlanTimestamp)
                    }
                    else -> {
                        FastingPushModel(6,
                                         resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                         resourceWrapper.getString(R.string.fasting_push_text_fasting_4),
                                         model.endFastingPlanTimestamp + DEFAULT_DIFF)
                    }
                }
            }
            state == FastingState.EATING -> {
                // Push 7 is not repeated: if the previous id is 7 the result is null, otherwise
                // push 7 triggers at endEatingPlanTimestamp.
                if (previousPushId == null || previousPushId != 7) {
                    FastingPushModel(7,
                                     resourceWrapper.getString(R.string.fasting_push_title_fasting),
                                     resourceWrapper.getString(R.string.fasting_push_text_eating_1),
                                     model.endEatingPlanTimestamp)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    companion object {
        /**
         * One hour as 3,600,000 milliseconds.
         */
        private val DEFAULT_DIFF = TimeUnit.HOURS.toMillis(1)
    }
}
