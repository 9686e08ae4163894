/*
 * Room join table tutorial_parent linking parentId to tutorialId; the pair is the key, so each
 * link is stored once.
 */
package com.welvivex.training.bl.db.scheme

import androidx.room.Entity

@Entity(tableName = "tutorial_parent", primaryKeys = ["parentId", "tutorialId"])
data class TutorialCrossRef(
    val parentId: String,
    val tutorialId: String
)
