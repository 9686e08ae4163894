/*
 * Sends training-program screen analytics through the trackEvent and identify helpers inherited
 * from BaseAnalyticsInteractor, implementing TrainingProgressEventUseCase. Each track method pairs
 * one fixed event name from the companion object with a property map keyed by the companion's
 * constants, and trackChangeClose sends no properties at all. Saving a change is the only path
 * that also calls identifyTrainingProgram, so the stored program property follows the last saved
 * choice.
 */
package com.welvivex.trainingprogress.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.trainingprogress.api.TrainingProgressEventUseCase
import javax.inject.Inject

class TrainingProgressEventInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository),
    TrainingProgressEventUseCase {

    /**
     * The map always holds both keys, even when current is null, because the null goes in as the
     * value rather than being left out.
     */
    override fun trackOpen(source: String, current: String?) {
        trackEvent(
            eventName = TRAININGS_PROGRAMS_OPEN, properties = mapOf(
                Pair(SOURCE, source),
                Pair(CURRENT, current)
            )
        )
    }

    override fun trackChangeOpen(current: String?) {
        trackEvent(
            eventName = TRAININGS_PROGRAMS_CHANGE_OPEN, properties = mapOf(
                Pair(CURRENT, current)
            )
        )
    }

    override fun trackChangeClose() {
        trackEvent(eventName = TRAININGS_PROGRAMS_CHANGE_CLOSE)
    }

    override fun trackChangeSaved(old: String?, new: String, changedHomeGym: Boolean?) {
        val metadata = mutableMapOf(
            Pair(OLD, old),
            Pair(NEW, new)
        )
        // The changed_home_gym key is added only when changedHomeGym is non-null: true records
        // from_home_to_gym and false records from_gym_to_home. For example, old "a", new "b" and
        // null send just old and new.
        changedHomeGym?.let { changedHomeGym ->
            metadata[CHANGED_HOME_GYM] = if (changedHomeGym) FROM_HOME_TO_GYM else FROM_GYM_TO_HOME
        }
        trackEvent(
            eventName = TRAININGS_PROGRAMS_CHANGE_SAVED, properties = metadata
        )
        // Runs after the saved event is tracked and sets the training-program property to the
        // newly saved value.
        identifyTrainingProgram(trainingProgram = new)
    }

    fun identifyTrainingProgram(trainingProgram: String) {
        identify {
            set(TRAINING_PROGRAM, trainingProgram)
        }
    }

    companion object {
        private const val TRAININGS_PROGRAMS_OPEN = "trainings_programs_open"
        private const val TRAININGS_PROGRAMS_CHANGE_OPEN = "trainings_programs_change_open"
        private const val TRAININGS_PROGRAMS_CHANGE_CLOSE = "trainings_programs_change_close"
        private const val TRAININGS_PROGRAMS_CHANGE_SAVED = "trainings_programs_change_saved"

        private const val SOURCE = "source"
        private const val CURRENT = "current"
        private const val OLD = "old"
        private const val NEW = "new"
        private const val CHANGED_HOME_GYM = "changed_home_gym"
        private const val FROM_GYM_TO_HOME = "from_gym_to_home"
        private const val FROM_HOME_TO_GYM = "from_home_to_gym"

        private const val TRAINING_PROGRAM = "training_program"
    }
}
