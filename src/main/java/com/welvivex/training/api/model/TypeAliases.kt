package com.welvivex.training.api.model

/**
 * Count of items, such as exercises in a training.
 */
typealias Count = Int

/**
 * A duration in milliseconds.
 */
typealias Millisecond = Long

/**
 * A duration in seconds.
 */
typealias Second = Long

/**
 * A moment as epoch milliseconds, as System.currentTimeMillis gives it.
 */
typealias Timestamp = Long

/**
 * Address of a sound file.
 */
typealias SoundUrl = String

/**
 * Title of a training block or exercise group, shown as is.
 */
typealias BlockTitle = String

/**
 * Name of a piece of equipment a training needs, shown as is.
 */
typealias ExerciseEquipment = String

/**
 * Title of an exercise, shown as is.
 */
typealias ExerciseTitle = String
