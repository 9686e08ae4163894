/*
 * Screen-name values that callers can pass as a source, for example to trackOpenTrainingSettings,
 * which files them under screen_source.
 */
package com.welvivex.analytics.common.api.constants

object ScreenPropertyValue {
    const val HOME = "homescreen"
    const val MARATHON = "marathon"
    const val COMMUNITY = "community"
    const val PROFILE = "profile"
    const val WELVIVEX_CHAT = "welvivex_chat"
    const val DIET = "diet"
    const val RATION = "ration"
    /**
     * PROFILE_SETTINGS sends settings and PLAN_OF_TRAINING sends training, so these constant names
     * differ from their strings.
     */
    const val PROFILE_SETTINGS = "settings"
    const val BLOG = "blog"
    const val ARTICLE = "article"
    const val CATEGORY = "category"
    const val PLAN_OF_TRAINING = "training"
    const val FAQ = "faq"
    const val SPECIAL = "special"
    const val TRAININGS_PLAN = "trainings_plan"
    const val DEEPLINK = "deeplink"
}
