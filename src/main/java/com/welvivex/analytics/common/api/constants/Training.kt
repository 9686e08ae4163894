/*
 * Event names for the training plan, the gym tutorial and the in-workout flow: start, settings
 * changes, download start and finish, pause and play, exit, finish, restore, repeat and
 * per-exercise start, skip and done.
 */
package com.welvivex.analytics.common.api.constants

object Training {
    const val TRAINING_PLAN = "training_plan"
    /**
     * The sent string omits the word preview: it is training_plan_play_video.
     */
    const val TRAINING_PLAN_PLAY_PREVIEW_VIDEO = "training_plan_play_video"
    const val TRAINING_CHAT_FINISH = "training_chat_finish"

    const val TRAINING_GYM_TUTORIAL = "training_gym_tutorial"

    const val TRAINING_TRAININGS_PLAN = "training_trainings_plan"

    const val TRAINING_PROCESS_START = "training_process_start"
    const val TRAINING_PROCESS_SETTINGS = "training_process_settings"
    /**
     * The four TRAINING_SETTINGS_* names drop the word process, yet their strings all start
     * training_process_settings_, like TRAINING_PROCESS_SETTINGS.
     */
    const val TRAINING_SETTINGS_TUTORIAL = "training_process_settings_change_tutorials"
    const val TRAINING_SETTINGS_VOLUME_VOICE = "training_process_settings_volume_voice"
    const val TRAINING_SETTINGS_VOLUME_MUSIC = "training_process_settings_volume_music"
    const val TRAINING_SETTINGS_MUSIC_SOURCE = "training_process_settings_music_source"
    const val TRAINING_PROCESS_DOWNLOAD_START = "training_process_download_start"
    const val TRAINING_PROCESS_DOWNLOAD_FINISH = "training_process_download_finish"
    const val TRAINING_PROCESS_PAUSE = "training_process_pause"
    const val TRAINING_PROCESS_PLAY = "training_process_play"
    const val TRAINING_PROCESS_EXIT = "training_process_exit"
    const val TRAINING_PROCESS_FINISH = "training_process_finish"
    /**
     * Only these three in-process strings carry gym; TRAINING_GYM_TUTORIAL above sits outside the
     * training_process_ group.
     */
    const val TRAINING_PROCESS_GYM_NEXT = "training_process_gym_next"
    const val TRAINING_PROCESS_GYM_VIDEO = "training_process_gym_video"
    const val TRAINING_PROCESS_GYM_VIDEO_MACHINE = "training_process_gym_video_machine"
    const val TRAINING_PROCESS_RESTORE = "training_process_restore"
    const val TRAINING_PROCESS_EXERCISE_SKIP = "training_process_exercise_skip"
    const val TRAINING_PROCESS_EXERCISE_START = "training_process_exercise_start"
    const val TRAINING_PROCESS_EXERCISE_DONE = "training_process_exercise_done"
    const val TRAINING_PROCESS_REPEAT = "training_process_repeat"
}
