package com.welvivex.profile.api.model

/**
 * Which part of my data has unsaved changes: the weight entry, the goal, or nothing.
 */
enum class MyDataChangesType {
    WEIGHT,
    GOAL,
    NONE
}
