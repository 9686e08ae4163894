/*
 * Turns workout screen and playback actions into named analytics events with string-valued
 * property maps. Every default method ends in the abstract trackTrainingEvent(eventName,
 * properties), which the implementing class supplies. Shared property keys and event names live in
 * the companion object, so several events use the same names. Non-string inputs are converted
 * before sending: orientation codes go through getOrientation, scores and volumes through
 * toString, and booleans become "enabled" or "disabled". The interface keeps no state between
 * calls, so the tracking methods can be called in any order.
 */
package com.welvivex.analytics.common.api

import org.json.JSONException

/**
 * Implementers must provide the three abstract members: identifyUserTrainingPlan and both
 * trackTrainingEvent overloads. Every other method has a default body that builds on the map
 * overload.
 */
interface TrainingEventsUseCase {
    companion object {
        /**
         * Orientation codes that callers pass as ints. getOrientation compares against these two
         * values only, so a caller that passes, for example, 0 gets "undefined" in the "screen"
         * property.
         */
        private const val PORTRAIT = 1
        private const val LANDSCAPE = 2
        /**
         * Public, unlike most keys here, so code outside the interface can use the same property
         * names that trackOpenTrainingsPlanEvent sends.
         */
        const val CURRENT_PROGRAM = "current_program"
        const val CURRENT_PROGRAM_GENDER = "current_program_gender"
        private const val TRAINING_ID = "training_id"
        private const val TRAINING_TITLE = "training_title"
        /**
         * These three constants and TRAINING_FINISH_SCREEN_DONE are event names, not property
         * keys. They are passed as the first argument of trackTrainingEvent.
         */
        private const val TRAINING_PROCESS_FINISH_SHARED = "training_process_finish_shared"
        private const val TRAINING_PROCESS_FINISH_CHANGE_BG = "training_process_finish_change_bg"
        private const val TRAINING_FINISH_SCREEN_DONE = "training_finish_screen_done"
        private const val TRAINING_EMOJI_CHANGE = "training_emoji_change"
        private const val TYPE = "type"
        private const val SCORE = "score"
        private const val PROGRAM = "program"
        private const val EMOTIONAL_SCORE= "emotional_score"
        private const val PHYSICAL_SCORE  = "physical_score"
        const val EMOTIONAL = "emotional"
        const val PHYSICAL = "physical"
    }

    /**
     * Abstract with no default body. How the program and gender are recorded is left entirely to
     * the implementer.
     */
    fun identifyUserTrainingPlan(currentProgram: String, currentProgramGender: String)

    // Training Plan
    fun trackOpenPlanEvent(screenSource: String, trainingId: String, trainingTitle: String) {
        // The keys are written as literals, but "training_id" and "training_title" equal
        // TRAINING_ID and TRAINING_TITLE. This event therefore shares property names with the
        // training process events.
        trackTrainingEvent(
            "training_plan", mapOf(
                "screen_source" to screenSource,
                "training_id" to trainingId,
                "training_title" to trainingTitle
            )
        )
    }

    fun trackOpenTrainingsPlanEvent(
        nextTrainingId: String,
        nextTrainingTitle: String,
        previousTrainingId: String?,
        previousTrainingTitle: String?,
        currentProgram: String,
        currentProgramGender: String
    ) {
        // A mutable HashMap is used instead of mapOf so the optional previous-training fields can
        // be added afterwards. With no previous training, four properties are sent; with both
        // previous values present, six are sent.
        val properties: HashMap<String, String> = hashMapOf(
            "next_training_id" to nextTrainingId,
            "next_training_title" to nextTrainingTitle,
            CURRENT_PROGRAM to currentProgram,
            CURRENT_PROGRAM_GENDER to currentProgramGender
        )
        // A null previous value leaves its key out entirely rather than sending an empty string.
        // The two fields are checked independently, so one can appear without the other.
        previousTrainingId?.let { properties["prev_training_id"] = it }
        previousTrainingTitle?.let { properties["prev_training_title"] = it }
        trackTrainingEvent("training_trainings_plan", properties)
    }

    fun trackPlayPreviewVideoEvent(exerciseId: String, exerciseTitle: String) {
        trackTrainingEvent(
            "training_plan_play_video", mapOf(
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle,
            )
        )
    }

    /**
     * This event and trackFinishDownloadEvent carry the same three properties, so a start can be
     * matched to its finish by training id.
     */
    fun trackStartDownloadEvent(trainingId: String, trainingTitle: String, complexity: String) {
        trackTrainingEvent(
            "training_process_download_start", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "complexity" to complexity
            )
        )
    }

    fun trackFinishDownloadEvent(trainingId: String, trainingTitle: String, complexity: String) {
        trackTrainingEvent(
            "training_process_download_finish", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "complexity" to complexity
            )
        )
    }

    // Training Process
    fun trackTrainingStartEvent(
        trainingId: String, trainingTitle: String,
        complexity: String, generative: Boolean
    ) {
        // The boolean is sent as text: generative = true gives "generative_toggle" = "enabled",
        // and false gives "disabled".
        trackTrainingEvent(
            "training_process_start", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "complexity" to complexity,
                "generative_toggle" to if (generative) "enabled" else "disabled"
            )
        )
    }

    /**
     * This overload sends the same "training_process_start" event name with an "option" property
     * instead of title and complexity. Consumers of that event must therefore handle both property
     * shapes.
     */
    fun trackTrainingStartEvent(trainingId: String, option: String) {
        trackTrainingEvent(
            "training_process_start",
            mapOf(
                TRAINING_ID to trainingId,
                "option" to option
            )
        )
    }

    fun trackTrainingPauseEvent(
        trainingId: String, trainingTitle: String,
        exerciseId: String, exerciseTitle: String, type: String, orientation: Int
    ) {
        // The orientation int becomes the "screen" value through getOrientation: 1 gives
        // "portrait", 2 gives "landscape", and any other number gives "undefined". Play, pause and
        // exercise start all share this mapping.
        trackTrainingEvent(
            "training_process_pause", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle,
                TYPE to type,
                "screen" to getOrientation(orientation)
            )
        )
    }

    fun trackTrainingPlayEvent(
        trainingId: String, trainingTitle: String,
        exerciseId: String, exerciseTitle: String, type: String, orientation: Int
    ) {
        trackTrainingEvent(
            "training_process_play", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle,
                TYPE to type,
                "screen" to getOrientation(orientation)
            )
        )
    }

    fun trackExerciseStartEvent(
        trainingId: String,
        trainingTitle: String,
        exerciseId: String,
        exerciseTitle: String,
        type: String,
        orientation: Int
    ) {
        trackTrainingEvent(
            "training_process_exercise_start", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle,
                TYPE to type,
                "screen" to getOrientation(orientation)
            )
        )
    }

    /**
     * Both the exercise left and the exercise reached are sent in one event, so a single record
     * describes the whole transition along with its source.
     */
    fun trackExerciseSkipEvent(
        trainingId: String,
        trainingTitle: String,
        fromExerciseId: String,
        fromExerciseTitle: String,
        fromType: String,
        toExerciseId: String,
        toExerciseTitle: String,
        toType: String,
        source: String
    ) {
        trackTrainingEvent(
            "training_process_exercise_skip", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "from_exercise_id" to fromExerciseId,
                "from_exercise_title" to fromExerciseTitle,
                "from_type" to fromType,
                "to_exercise_id" to toExerciseId,
                "to_exercise_title" to toExerciseTitle,
                "to_type" to toType,
                "source" to source
            )
        )
    }

    fun trackExerciseDoneEvent(
        trainingId: String,
        trainingTitle: String,
        exerciseId: String,
        exerciseTitle: String,
        type: String,
        source: String
    ) {
        trackTrainingEvent(
            "training_process_exercise_done", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle,
                TYPE to type,
                "source" to source
            )
        )
    }

    /**
     * The other trackTrainingFinishEvent overload sends the same "training_process_finish" name
     * with only id and option, so that event also arrives in two shapes.
     */
    fun trackTrainingFinishEvent(
        trainingId: String,
        trainingTitle: String,
        program: String,
        totalTime: String,
        highlight: String
    ) {
        trackTrainingEvent(
            "training_process_finish", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                PROGRAM to program,
                "total_time" to totalTime,
                "highlight" to highlight
            )
        )
    }

    fun trackTrainingFinishScreenDone(
        trainingId: String,
        trainingTitle: String,
        program: String,
        totalTime: String,
        highlight: String,
        emotionalScore: Int,
        physicalScore: Int
    ) {
        // The Int scores are converted with toString because the map must hold only strings:
        // emotionalScore 4 is sent as "4".
        trackTrainingEvent(
            TRAINING_FINISH_SCREEN_DONE, mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                PROGRAM to program,
                "total_time" to totalTime,
                "highlight" to highlight,
                EMOTIONAL_SCORE to emotionalScore.toString(),
                PHYSICAL_SCORE to physicalScore.toString()
            )
        )
    }
    /**
     * Shares the id, title and program keys with the finish events, so shares and background
     * changes can be linked to the finished training.
     */
    fun trackTrainingProcessFinishShared(
        trainingId: String, trainingTitle: String,
        program: String,
    ) {
        trackTrainingEvent(
            TRAINING_PROCESS_FINISH_SHARED, mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                PROGRAM to program,
            )
        )
    }

    fun trackTrainingProcessFinishChangeBg(
        trainingId: String, trainingTitle: String,
        program: String,
    ) {
        trackTrainingEvent(
            TRAINING_PROCESS_FINISH_CHANGE_BG, mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                PROGRAM to program,
            )
        )
    }
    /**
     * Sends only the type and the score, with no training id, so this event cannot be linked to a
     * training through its own properties.
     */
    fun trackTrainingEmojiChange(type:String,score:Int) {
        trackTrainingEvent(
            TRAINING_EMOJI_CHANGE, mapOf(
                TYPE to type,
                SCORE to score.toString()
            )
        )
    }

    fun trackTrainingFinishEvent(trainingId: String, option: String) {
        trackTrainingEvent(
            "training_process_finish", mapOf(
                TRAINING_ID to trainingId,
                "option" to option
            )
        )
    }

    fun trackExerciseRepeatEvent(
        trainingId: String,
        trainingTitle: String,
        exerciseId: String,
        exerciseTitle: String
    ) {
        trackTrainingEvent(
            "training_process_repeat", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "exercise_id" to exerciseId,
                "exercise_title" to exerciseTitle
            )
        )
    }

    /**
     * The cancel action is reported under the event name "training_process_exit", not a name
     * containing "cancel".
     */
    fun trackTrainingCancelEvent(trainingId: String, trainingTitle: String, complexity: String) {
        trackTrainingEvent(
            "training_process_exit", mapOf(
                TRAINING_ID to trainingId,
                TRAINING_TITLE to trainingTitle,
                "complexity" to complexity
            )
        )
    }

    fun trackTrainingRestoreEvent(trainingId: String) {
        trackTrainingEvent("training_process_restore", mapOf(TRAINING_ID to trainingId))
    }

    fun trackTrainingChatFinishEvent(trainingId: String) {
        trackTrainingEvent("training_chat_finish", mapOf(TRAINING_ID to trainingId))
    }

    /**
     * Records the generative toggle's current state as "enabled" or "disabled" when settings are
     * opened, not a change to it.
     */
    fun trackTrainingSettingsOpen(generative: Boolean) {
        trackTrainingEvent(
            "training_process_settings", mapOf(
                "generative_toggle" to if (generative) "enabled" else "disabled"
            )
        )
    }

    fun trackTrainingSettingsChangeTutorial(tutorialEnabled: Boolean) {
        trackTrainingEvent(
            "training_process_settings_change_tutorials", mapOf(
                "new_setting" to if (tutorialEnabled) "enabled" else "disabled"
            )
        )
    }

    /**
     * The new volume Int is sent as text, so a value of 70 arrives as "70" under "new_value".
     */
    fun trackTrainingSettingsVolumeVoice(exerciseId: String, value: Int) {
        trackTrainingEvent(
            "training_process_settings_volume_voice", mapOf(
                "exercise_id" to exerciseId,
                "new_value" to value.toString()
            ),
        )
    }

    /**
     * Adds the current music source, so a volume change can be attributed to the source that was
     * playing.
     */
    fun trackTrainingSettingsVolumeMusic(exerciseId: String, musicSource: String, value: Int) {
        trackTrainingEvent(
            "training_process_settings_volume_music", mapOf(
                "exercise_id" to exerciseId,
                "music_source" to musicSource,
                "new_value" to value.toString()
            ),
        )
    }

    fun trackTrainingSettingsMusicSource(exerciseId: String, newSource: String) {
        trackTrainingEvent(
            "training_process_settings_music_source", mapOf(
                "exercise_id" to exerciseId,
                "new_source" to newSource
            ),
        )
    }

    fun trackTrainingProcessGymNext(trainingId: String) {
        trackTrainingEvent("training_process_gym_next", mapOf(TRAINING_ID to trainingId))
    }

    /**
     * Calls with only an event name, so the properties parameter takes its default of null rather
     * than an empty map. The other no-argument gym methods below do the same.
     */
    fun trackTrainingProcessGymVideo() {
        trackTrainingEvent("training_process_gym_video")
    }

    fun trackTrainingProcessGymVideoMachine() {
        trackTrainingEvent("training_process_gym_video_machine")
    }

    fun trainingGymTutorial() {
        trackTrainingEvent("training_gym_tutorial")
    }

    /**
     * A private interface method with a body, so implementers cannot override it and every
     * orientation-based event uses the same labels.
     */
    private fun getOrientation(orientation: Int): String {
        return when (orientation) {
            PORTRAIT -> "portrait"
            LANDSCAPE -> "landscape"
            else -> "undefined"
        }
    }

    /**
     * The single sink for all default methods. Implementations must accept null properties,
     * because no-property events pass nothing.
     */
    fun trackTrainingEvent(eventName: String, properties: Map<String, String>? = null)

    @Throws(JSONException::class)
    fun trackTrainingEvent(eventName: String, properties: String)
}
