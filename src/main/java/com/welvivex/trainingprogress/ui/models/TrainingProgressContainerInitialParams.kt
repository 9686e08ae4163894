package com.welvivex.trainingprogress.ui.models

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * What the container opens: the progress of the programs, or the choice of another program
 * (opened from [Changing.source]).
 */
sealed class TrainingProgressContainerInitialParams : InitialParams {

    @Parcelize
    object Progress : TrainingProgressContainerInitialParams()

    @Parcelize
    data class Changing(val source: String) : TrainingProgressContainerInitialParams()
}
