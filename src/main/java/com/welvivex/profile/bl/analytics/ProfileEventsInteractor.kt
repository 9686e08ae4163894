/*
 * Turns each profile and settings tracking call into one trackEvent call of
 * BaseAnalyticsInteractor under a fixed event name. Methods that take a typed event pass it on as
 * the payload; the others send the name alone. The class keeps no state of its own, so the calls
 * may come in any order and from any caller.
 */
package com.welvivex.profile.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.analytics.event.GoalAddEvent
import com.welvivex.profile.api.analytics.event.ProgressAddEvent
import com.welvivex.profile.api.analytics.event.ProgressDeleteEvent
import com.welvivex.profile.api.analytics.event.ProgressMakeBeforeEvent
import com.welvivex.profile.api.analytics.event.VolumesAddEvent
import com.welvivex.profile.api.analytics.event.VolumesDeleteEvent
import com.welvivex.profile.api.analytics.event.WeightAddEvent
import com.welvivex.profile.api.analytics.event.WeightDeleteEvent
import javax.inject.Inject

/**
 * Sends the profile events through BaseAnalyticsInteractor; the typed events go out as their JSON.
 */
class ProfileEventsInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), ProfileEventUseCase {

    /**
     * Screen-open and button events carry no payload; only the name reaches trackEvent.
     */
    override fun trackProfileOpen() = trackEvent(PROFILE_OPEN)

    override fun trackVolumesOpen() = trackEvent(VOLUMES_OPEN)

    /**
     * The weight and goal repository calls this only after the server accepted the save, with the
     * measurement time and its changed flag.
     */
    override fun trackWeightAdd(addEvent: WeightAddEvent) = trackEvent(WEIGHT_ADD, addEvent)

    override fun trackVolumesAdd(addEvent: VolumesAddEvent) = trackEvent(VOLUMES_ADD, addEvent)

    /**
     * The repositories send delete events only when the deleted entry was in their cached history,
     * so a delete made before any load goes untracked.
     */
    override fun trackVolumesDelete(deleteEvent: VolumesDeleteEvent) = trackEvent(VOLUMES_DELETE, deleteEvent)

    override fun trackGoalAdd(addEvent: GoalAddEvent) = trackEvent(GOAL_ADD, addEvent)

    /**
     * The add, delete and make-before progress events each take their own typed payload.
     */
    override fun trackAddProgress(addEvent: ProgressAddEvent) = trackEvent(PROGRESS_ADD, addEvent)

    override fun trackProgressDelete(deleteEvent: ProgressDeleteEvent) = trackEvent(PROGRESS_DELETE, deleteEvent)

    override fun trackWeightDelete(deleteEvent: WeightDeleteEvent) = trackEvent(WEIGHT_DELETE, deleteEvent)

    override fun trackProgressMakeBefore(makeBeforeEvent: ProgressMakeBeforeEvent) =
        trackEvent(PROGRESS_MAKE_BEFORE, makeBeforeEvent)

    override fun trackProfileAvatarOpen() = trackEvent(PROFILE_AVATAR_OPEN)

    /**
     * Start and finish are separate names, so each is reported only when its own method is called.
     */
    override fun trackAvatarPublishFinish() = trackEvent(AVATAR_PUBLISH_FINISH)

    override fun trackAvatarPublishStart() = trackEvent(AVATAR_PUBLISH_START)

    override fun trackProgressOpen() = trackEvent(PROGRESS_OPEN)

    override fun trackProgressPhotoShare() = trackEvent(PROGRESS_PHOTO_SHARE)

    override fun trackMyDataOpen() = trackEvent(MY_DATA_OPEN)

    override fun trackProgressShare() = trackEvent(PROGRESS_SHARE)

    /**
     * Settings screens report under the settings_ prefix, while the profile screens use profile_.
     */
    override fun trackSettingsOpen() = trackEvent(SETTINGS_OPEN)

    override fun trackProfileSettingsOpen() = trackEvent(PROFILE_SETTINGS_OPEN)

    override fun trackAboutOpen() = trackEvent(ABOUT_OPEN)

    override fun trackLicenseOpen() = trackEvent(LICENSE_OPEN)

    override fun trackActiveSubscriptionOpen() = trackEvent(ACTIVE_SUBSCRIPTION_OPEN)

    override fun trackRulesOpen() = trackEvent(RULES_OPEN)

    override fun trackAvatarSelect() = trackEvent(AVATAR_SELECT)

    override fun trackLogout() = trackEvent(LOGOUT)

    companion object {
        /**
         * The event names as reported. Renaming one changes what analytics receives.
         */
        private const val PROFILE_OPEN = "profile_open"
        // Each name is used by exactly one method, so reports can tell the events apart; reusing a
        // name would merge two events.
        private const val VOLUMES_OPEN = "profile_volumes_open"
        private const val WEIGHT_ADD = "profile_weight_add"
        private const val VOLUMES_ADD = "profile_volumes_add"
        private const val VOLUMES_DELETE = "profile_volumes_delete"
        private const val GOAL_ADD = "profile_goal_add"
        private const val PROGRESS_ADD = "profile_progress_add"
        private const val PROGRESS_DELETE = "profile_progress_delete"
        private const val WEIGHT_DELETE = "profile_weight_delete"
        private const val PROGRESS_MAKE_BEFORE = "profile_progress_make_before"
        private const val PROFILE_AVATAR_OPEN = "profile_avatar_open"
        private const val AVATAR_PUBLISH_FINISH = "profile_avatar_publish_finish"
        private const val AVATAR_PUBLISH_START = "profile_avatar_publish_start"
        private const val PROGRESS_OPEN = "profile_progress_open"
        private const val PROGRESS_PHOTO_SHARE = "profile_progress_photo_share"
        private const val MY_DATA_OPEN = "profile_my_data_open"
        private const val PROGRESS_SHARE = "profile_progress_share"
        // SETTINGS_OPEN and PROFILE_SETTINGS_OPEN are different events; only the first uses the
        // settings_ prefix.
        private const val SETTINGS_OPEN = "settings_open"
        private const val PROFILE_SETTINGS_OPEN = "profile_settings_open"
        private const val ABOUT_OPEN = "settings_about_open"
        private const val LICENSE_OPEN = "settings_license_open"
        private const val ACTIVE_SUBSCRIPTION_OPEN = "settings_active_subscription_open"
        private const val RULES_OPEN = "settings_rules_open"
        private const val AVATAR_SELECT = "profile_avatar_select"
        // Logout is reported under the settings_ prefix.
        private const val LOGOUT = "settings_logout"
    }
}
