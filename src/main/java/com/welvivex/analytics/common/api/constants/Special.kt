/*
 * Event-name strings for the special-content section: opening the section, a category or a content
 * item, purchase tap, success and restore, two setting changes, and marking content done or
 * undone.
 */
package com.welvivex.analytics.common.api.constants

object Special {
    const val SPECIAL_OPEN = "special_open"
    const val SPECIAL_CATEGORY_OPEN = "special_category_open"
    const val SPECIAL_CONTENT_OPEN = "special_content_open"
    const val SPECIAL_PURCHASE_TAP = "special_purchase_tap"
    const val SPECIAL_PURCHASE_SUCCESS = "special_purchase_success"
    const val SPECIAL_PURCHASE_RESTORE = "special_purchase_restore"

    const val SPECIAL_SETTING_SEX_CHANGE = "special_setting_sex_change"
    const val SPECIAL_SETTING_PUSH_CHANGE = "special_setting_push_change"

    const val SPECIAL_CONTENT_DONE = "special_content_done"
    const val SPECIAL_CONTENT_UNDONE = "special_content_undone"
}
