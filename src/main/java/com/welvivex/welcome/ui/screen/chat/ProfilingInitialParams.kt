package com.welvivex.welcome.ui.screen.chat

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.settings.api.model.TrainingGender
import kotlinx.parcelize.Parcelize

/**
 * Opens the profiling chat. A guest comes with the gender they chose and their guest id; a signed-in
 * user with neither. The chat ends in program generation unless needProgramGeneration is off.
 */
@Parcelize
data class ProfilingInitialParams(
    val isNewUser: Boolean,
    val gender: TrainingGender? = null,
    val guestId: String? = null,
    val needProgramGeneration: Boolean = true
) : InitialParams
