/*
 * Single key, option, the same text as TrainingProperty.OPTION.
 */
package com.welvivex.analytics.common.api.constants

object TrainingSettingsProperty {
    const val OPTION = "option"
}
