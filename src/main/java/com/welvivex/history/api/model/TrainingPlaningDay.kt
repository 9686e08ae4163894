package com.welvivex.history.api.model

import java.util.Date

/**
 * One day of the training schedule. The planning screen changes day, state and notify in place,
 * so list items that share an instance see each change.
 */
class TrainingPlaningDay(
    var day: Date,
    var state: StateModel,
    var notify: Boolean
)
