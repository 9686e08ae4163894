/*
 * Holds profiling and sign-up analytics helpers, each a one-line default that forwards a fixed
 * event name to the abstract trackProfilingEvent. The input and success helpers for phone sign-up
 * attach the phone number as their only property, and the auth-success helper attaches a single
 * entry.
 */
package com.welvivex.analytics.common.api

interface ProfilingEventsUseCase {
    fun trackProfilingEvent(eventName: String, properties: Map<String, String>? = null)
    fun trackStartChatProfilingEvent() = trackProfilingEvent("profiling_start")
    fun trackProfilingSignUpResendPinEvent() = trackProfilingEvent("profiling_signup_by_phone_resend_pin")
    fun trackProfilingSignUpByPhoneEvent(phone: String) = trackProfilingEvent("profiling_signup_by_phone_input", mapOf("phone" to phone))
    fun trackProfilingSignUpByPhoneSuccessEvent(phone: String) = trackProfilingEvent("profiling_signup_by_phone_success", mapOf("phone" to phone))
    fun trackProfilingSignUpByFbEvent() = trackProfilingEvent("profiling_signup_by_social_fb")
    fun trackProfilingSignUpByFbSuccessEvent() = trackProfilingEvent("profiling_signup_by_social_fb_auth")
    fun trackProfilingSignUpByVkEvent() = trackProfilingEvent("profiling_signup_by_social_vk")
    fun trackProfilingSignUpByVkSuccessEvent() = trackProfilingEvent("profiling_signup_by_social_vk_auth")
    fun trackProfilingSignUpByOtherPhoneEvent() = trackProfilingEvent("profiling_signup_by_phone_other_number")
    /**
     * The property key records whether the user is new: isNewUser=true with type "phone" sends
     * auth_success with {registration: phone}, and false uses the key login instead.
     */
    fun trackProfilingSignUpEvent(isNewUser: Boolean, type: String) = trackProfilingEvent(
        eventName = "auth_success",
        properties = mapOf((if (isNewUser) "registration" else "login") to type)
    )
}
