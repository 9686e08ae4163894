/*
 * Sign-up event names. They cover the start, phone input, PIN resend, another number, and success,
 * plus social sign-up via vk or fb.
 */
package com.welvivex.analytics.common.api.constants

object Profiling {
    const val START = "profiling_start"
    const val INPUT_PHONE = "profiling_signup_by_phone_input"
    const val RESEND_CODE = "profiling_signup_by_phone_resend_pin"
    const val INPUT_OTHER_PHONE = "profiling_signup_by_phone_other_number"
    const val SUCCESS_AUTH_BY_PHONE = "profiling_signup_by_phone_success"
    const val VK_CHOOSE = "profiling_signup_by_social_vk"
    const val FB_CHOOSE = "profiling_signup_by_social_fb"
    const val SUCCESS_AUTH_BY_VK = "profiling_signup_by_social_vk_auth"
    const val SUCCESS_AUTH_BY_FB = "profiling_signup_by_social_fb_auth"
    /**
     * Unlike the rest, auth_success has no profiling_ prefix.
     */
    const val AUTH_SUCCESS = "auth_success"
}
