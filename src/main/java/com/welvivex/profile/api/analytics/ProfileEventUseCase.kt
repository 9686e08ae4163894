/*
 * Defines analytics tracking calls for profile screens and actions. Screen-open and tap events
 * take no arguments. Add, delete and make-before events carry a typed event object from the event
 * package. Every method returns Unit, so tracking gives callers no result or error to handle.
 */
package com.welvivex.profile.api.analytics

import com.welvivex.profile.api.analytics.event.GoalAddEvent
import com.welvivex.profile.api.analytics.event.ProgressAddEvent
import com.welvivex.profile.api.analytics.event.ProgressDeleteEvent
import com.welvivex.profile.api.analytics.event.ProgressMakeBeforeEvent
import com.welvivex.profile.api.analytics.event.VolumesAddEvent
import com.welvivex.profile.api.analytics.event.VolumesDeleteEvent
import com.welvivex.profile.api.analytics.event.WeightAddEvent
import com.welvivex.profile.api.analytics.event.WeightDeleteEvent

interface ProfileEventUseCase {

    fun trackProfileOpen()

    fun trackVolumesOpen()

    fun trackWeightAdd(addEvent: WeightAddEvent)

    fun trackVolumesAdd(addEvent: VolumesAddEvent)

    fun trackVolumesDelete(deleteEvent: VolumesDeleteEvent)

    fun trackGoalAdd(addEvent: GoalAddEvent)

    fun trackAddProgress(addEvent: ProgressAddEvent)

    fun trackProgressDelete(deleteEvent: ProgressDeleteEvent)

    fun trackWeightDelete(deleteEvent: WeightDeleteEvent)

    fun trackProgressMakeBefore(makeBeforeEvent: ProgressMakeBeforeEvent)

    fun trackProfileAvatarOpen()

    fun trackAvatarPublishFinish()

    fun trackAvatarPublishStart()

    fun trackProgressOpen()

    fun trackProgressPhotoShare()

    fun trackMyDataOpen()

    fun trackProgressShare()

    fun trackSettingsOpen()

    fun trackProfileSettingsOpen()

    fun trackAboutOpen()

    fun trackLicenseOpen()

    fun trackActiveSubscriptionOpen()

    fun trackRulesOpen()

    fun trackAvatarSelect()

    fun trackLogout()

    /**
     * These labels say where a progress deletion started: the profile screen or the history list.
     * As const vals, they are inlined at each use.
     */
    companion object {
        const val PROGRESS_DELETE_SOURCE_PROFILE = "profile"
        const val PROGRESS_DELETE_SOURCE_HISTORY = "history"
    }
}
