/*
 * Training kind for result display: home flags a fitness test, marathon carries a name, gym has no
 * data.
 */
package com.welvivex.trainingresult.ui.model

sealed class ResultTrainingTypeUiModel {
    data class Home(val isFitnessTest: Boolean): ResultTrainingTypeUiModel()
    data class Marathon(val name: String): ResultTrainingTypeUiModel()
    object Gym : ResultTrainingTypeUiModel()
}
