/*
 * Holds two mutable flags, eulaChecked and termsChecked, both defaulting to true.
 */
package com.welvivex.app.onboarding.ui.model

data class EulaTermsCheckModel(var eulaChecked: Boolean = true, var termsChecked: Boolean = true)
