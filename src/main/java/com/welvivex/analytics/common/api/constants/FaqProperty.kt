/*
 * Property keys naming an FAQ question, by name and by id, and its category.
 */
package com.welvivex.analytics.common.api.constants

object FaqProperty {
    const val QUESTION_NAME = "question_name"
    const val QUESTION_ID = "question_id"
    const val CATEGORY_NAME = "category_name"
}
