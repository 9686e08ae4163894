/*
 * Turns marathon models into home-screen UI models, one per input and in the same order. For each
 * marathon, calendarUtils.isAfterDate on the live start time sets the in-progress flag. That flag
 * picks a finish-date or start-date title, which is then parsed as HTML. Partners shrink to
 * logo-only models. A small running progress state is attached only for participants of
 * running-enabled marathons that have running data.
 */
package com.welvivex.home.ui.utils

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.utils.TextUtils
import com.welvivex.home.ui.R
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.api.models.PartnerModel
import com.welvivex.marathon.ui.home.PartnerAdapterModel
import com.welvivex.marathon.ui.home.model.MarathonUiModel
import com.welvivex.marathon.ui.home.model.PartnerUiModel
import com.welvivex.running.ui.screen.RunningUiMapper
import com.welvivex.running.ui.view.RunningProgressSmallView

import javax.inject.Inject

class HomeUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val calendarUtils: CalendarUtils,
    private val textUtils: TextUtils,
    private val marathonRunningUiMapper: RunningUiMapper
) {

    fun getMarathonUiModels(marathons: List<MarathonModel>) =
        marathons.map { getMarathonUiModel(it) }

    private fun getMarathonUiModel(marathon: MarathonModel): MarathonUiModel {

        // The same flag picks the title and is passed on to the UI model, so both always agree.
        val inProgress = calendarUtils.isAfterDate(marathon.liveStartDate.time)

        // When in progress, the title quotes the live finish date instead of the start date;
        // either resource text later goes through getTextFromHtml, so markup in it is rendered.
        val title = if (inProgress) {
            resourceWrapper.getString(
                R.string.marathon_home_finish_text,
                dateFormatUtils.getMarathonHomeDate(marathon.liveFinishDate.time)
            )
        } else {
            resourceWrapper.getString(
                R.string.marathon_home_start_text,
                dateFormatUtils.getMarathonHomeDate(marathon.liveStartDate.time)
            )
        }

        return MarathonUiModel(
            marathon.id,
            marathon.title,
            marathon.subtitle,
            marathon.backgroundImage,
            marathon.partners.map { PartnerAdapterModel(getPartnerUiModel(it)) },
            marathon.participant?.let {
                // A null participant gives a null label; otherwise the participant value is
                // formatted into the participant string.
                resourceWrapper.getString(
                    R.string.marathon_home_participant,
                    it
                )
            },
            textUtils.getTextFromHtml(title),
            inProgress,
            marathon.buttonColor,
            marathon.textColor,
            getMarathonRunningState(marathon)
        )
    }

    /**
     * Returns null unless running is enabled, a participant exists and running data is present.
     * The safe cast also turns any small state other than Running into null.
     */
    private fun getMarathonRunningState(marathon: MarathonModel): RunningProgressSmallView.State.Running? {
        // Copied to a local so the null check below smart-casts it to non-null for getSmallState.
        val running = marathon.running
        return if (marathon.runningEnabled && marathon.participant != null && running != null) {
            marathonRunningUiMapper.getSmallState(
                running,
                marathon.runningGoal,
                marathon.backgroundImage
            ) as? RunningProgressSmallView.State.Running
        } else null
    }

    /**
     * Only the partner's logo URL is carried into the UI model.
     */
    private fun getPartnerUiModel(partner: PartnerModel) =
        PartnerUiModel(partner.logoUrl)
}
