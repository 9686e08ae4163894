/*
 * Common contract for exercise entries that exposes whether they are done.
 */
package com.welvivex.gym.api.model

interface ExerciseModel {

    val isDone: Boolean
}
