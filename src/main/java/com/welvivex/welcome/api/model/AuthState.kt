/*
 * Steps of the onboarding flow whose current value gets persisted.
 */
package com.welvivex.welcome.api.model

enum class AuthState {
    ONBOARDING,
    WELCOME,
    PROFILING,
    PROGRAM_SUMMARY,
    FINISH
}
