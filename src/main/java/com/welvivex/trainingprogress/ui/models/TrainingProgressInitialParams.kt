package com.welvivex.trainingprogress.ui.models

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The programs in tabs (home, gym) and the tab of the program the user follows.
 */
@Parcelize
data class TrainingProgressInitialParams(
    val tabs: List<TrainingProgressTabInitialParams>,
    var currentTabIndex: Int
) : InitialParams {

    /** The program the user follows, in any tab. */
    val current: TrainingProgressItemUiModel?
        get() = tabs.flatMap { it.items }.firstOrNull { it.current }
}
