package com.welvivex.training.bl.db.relation

/**
 * Column names the relations join on, as the schemes name their fields.
 */
internal const val ID = "id"
internal const val ACTIVE_TRAINING_ID = "workOutDayId"
internal const val BLOCK_ID = "blockId"
internal const val EXERCISE_ID = "exerciseId"
internal const val ORIGINAL_ID = "originalId"
internal const val CONTENT_ID = "contentId"
internal const val TUTORIAL_ID = "tutorialId"
internal const val PARENT_ID = "parentId"
internal const val URL = "url"
