/*
 * Enumerates the two themes an OnboardingModel can carry; empty() uses DARK.
 */
package com.welvivex.app.onboarding.api.model

enum class ThemeType {
    LIGHT,
    DARK,
}
