/*
 * Turns sign-in steps into analytics events. Each method passes an event name, and for some a
 * property map, to the base class's trackEvent. Event names come from the shared Profiling
 * constants or the private ones below. The screen property is derived from isWelcomeState by
 * screen, so one auth event can be told apart by where it started.
 */
package com.welvivex.welcome.bl.analytics

import com.welvivex.analytics.common.api.constants.Profiling
import com.welvivex.analytics.common.api.constants.ProfilingProperty
import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.welcome.api.WelcomeEventUseCase
import javax.inject.Inject

/**
 * The sign-in funnel's analytics events; screen tells the welcome screen from the profiling chat.
 */
class WelcomeEventsInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository), WelcomeEventUseCase {

    override fun trackWelcomeScreen() = trackEvent(WELCOME_SCREEN)

    /**
     * Gender is sent as its enum name lower-cased, for example MALE becomes "male", together with
     * the guest id.
     */
    override fun trackProfilingStart(gender: TrainingGender, guestId: String) =
        trackEvent(Profiling.START, mapOf(GENDER to gender.name.lowercase(), GUEST_ID to guestId))

    /**
     * type is the sign-in method tag; the presenter passes "phone", "guest" or a social network's
     * path.
     */
    override fun trackAnyAuthStartedEvent(type: String) = trackEvent(AUTH_STARTED, mapOf(TYPE to type))

    override fun trackAuthVkStarted(isWelcomeState: Boolean) =
        trackEvent(Profiling.VK_CHOOSE, mapOf(SCREEN to screen(isWelcomeState)))

    override fun trackAuthFbStarted(isWelcomeState: Boolean) =
        trackEvent(Profiling.FB_CHOOSE, mapOf(SCREEN to screen(isWelcomeState)))

    /**
     * The phone goes out as given: the full number with the country code the presenter prefixed.
     */
    override fun trackAuthPhoneStarted(isWelcomeState: Boolean, phone: String) =
        trackEvent(Profiling.INPUT_PHONE, mapOf(SCREEN to screen(isWelcomeState), ProfilingProperty.PHONE to phone))

    /**
     * kind tells a new account (REGISTRATION) from a returning one (AUTH), based on isNewUser from
     * the server response.
     */
    override fun trackAuthSuccess(isWelcomeState: Boolean, isNewUser: Boolean, type: String) =
        trackEvent(
            Profiling.AUTH_SUCCESS,
            mapOf(
                SCREEN to screen(isWelcomeState),
                TYPE to type,
                KIND to if (isNewUser) ProfilingProperty.REGISTRATION else ProfilingProperty.AUTH
            )
        )

    override fun trackAlreadyHaveAccountOpen() = trackEvent(ALREADY_HAVE_ACCOUNT_OPEN)

    override fun trackAlreadyHaveAccountCanceled() = trackEvent(ALREADY_HAVE_ACCOUNT_CANCELED)

    override fun trackAlreadyHaveAccountApproved() = trackEvent(ALREADY_HAVE_ACCOUNT_APPROVED)

    override fun trackProfilingAfterAuthStart() = trackEvent(PROFILING_AFTER_AUTH_START)

    override fun trackProfileAuthShow() = trackEvent(PROFILE_AUTH_SHOW)

    /**
     * true gives "welcome", false gives "profiling"; the result is used as the value of the screen
     * property.
     */
    private fun screen(isWelcomeState: Boolean) = if (isWelcomeState) WELCOME else PROFILING

    companion object {
        private const val WELCOME_SCREEN = "welcome_screen_open"
        private const val AUTH_STARTED = "auth_started"
        private const val ALREADY_HAVE_ACCOUNT_OPEN = "already_have_account_open"
        private const val ALREADY_HAVE_ACCOUNT_CANCELED = "already_have_account_canceled"
        private const val ALREADY_HAVE_ACCOUNT_APPROVED = "already_have_account_approved"
        private const val PROFILING_AFTER_AUTH_START = "profiling_after_auth_start"
        private const val PROFILE_AUTH_SHOW = "profile_auth_show"
        private const val GENDER = "gender"
        private const val GUEST_ID = "guest_id"
        private const val TYPE = "type"
        private const val SCREEN = "screen"
        private const val KIND = "kind"
        private const val WELCOME = "welcome"
        private const val PROFILING = "profiling"
    }
}
