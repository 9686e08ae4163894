package com.welvivex.training.bl.db.scheme

/**
 * Two instances with the same parentId and tutorialId compare equal.
 */
data class TutorialCrossRef(
    val parentId: String,
    val tutorialId: String
)
