/*
 * Joins a program model and its online statistic into a single pair, so both values travel on
 * together as one result.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.training.api.model.ProgramModel

import kotlin.Pair

internal object ProgramStatisticPairer : Function2<ProgramModel, OnlineStatistic, Pair<ProgramModel, OnlineStatistic>> {
    override fun invoke(
        programModel: ProgramModel,
        statistic: OnlineStatistic
    ) = programModel to statistic

}
