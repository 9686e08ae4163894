/*
 * Property keys for training events: which training and exercise, moves from and to an exercise or
 * training, program and gender, complexity, music and settings changes, and screen orientation.
 */
package com.welvivex.analytics.common.api.constants

object TrainingProperty {
    /**
     * GENERATIVE_MUSIC sends generative_toggle, a key text unlike its constant name.
     */
    const val GENERATIVE_MUSIC = "generative_toggle"
    /**
     * Several constants send shorter strings than their names: CONTENT_TYPE is type, FROM_SOURCE
     * is source, SCREEN_ORIENTATION is screen, and CURRENT_TRAINING_COMPLEXITY is complexity.
     */
    const val CONTENT_TYPE = "type"
    const val TRAINING_ID = "training_id"
    const val TRAINING_TITLE = "training_title"
    const val EXERCISE_ID = "exercise_id"
    const val EXERCISE_TITLE = "exercise_title"
    const val TOTAL_TIME = "total_time"
    const val CURRENT_PROGRAM = "current_program"
    const val CURRENT_PROGRAM_GENDER = "current_program_gender"
    const val TO_EXERCISE_TYPE = "to_type"
    const val TO_EXERCISE_ID = "to_exercise_id"
    const val TO_EXERCISE_TITLE = "to_exercise_title"
    const val FROM_EXERCISE_TYPE = "from_type"
    const val FROM_EXERCISE_ID = "from_exercise_id"
    const val FROM_EXERCISE_TITLE = "from_exercise_title"
    const val PREVIOUS_TRAINING_ID = "prev_training_id"
    const val PREVIOUS_TRAINING_TITLE = "prev_training_title"
    const val NEXT_TRAINING_ID = "next_training_id"
    const val NEXT_TRAINING_TITLE = "next_training_title"
    const val CURRENT_TRAINING_COMPLEXITY = "complexity"
    const val HIGHLIGHT = "highlight"
    const val FROM_SOURCE = "source"
    const val MUSIC_SOURCE = "music_source"
    const val NEW_VALUE = "new_value"
    const val NEW_SETTINGS = "new_setting"
    const val SCREEN_ORIENTATION = "screen"
    const val NEW_SOURCE = "new_source"
    const val OPTION = "option"
}
