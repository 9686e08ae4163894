/*
 * Property keys for marathon events, covering items, progress counts, product, weight, source,
 * participants and settings.
 */
package com.welvivex.analytics.common.api.constants

object MarathonProperty {
    /**
     * ID, TITLE and SOURCE are the same strings as keys in BlogProperty and HistoryProperty, so
     * identical keys appear across features.
     */
    const val ID = "id"
    const val TITLE = "title"
    const val COMPLETABLE = "completable"
    const val COMPLETED = "completed"
    const val STATE = "state"
    const val COMPLETION_PC = "completion_pc"
    const val OFFERING = "offering"
    const val TOTAL = "total"
    const val TOTAL_AVAILABLE = "total_available"
    const val TOTAL_COMPLETABLE = "total_completable"
    /**
     * These match HistoryProperty's completed-training keys exactly.
     */
    const val TRAINING_ID = "training_id"
    const val TRAINING_TITLE = "training_title"
    const val PRODUCT_ID = "product_id"
    const val WEIGHT_DIFF = "weight_diff"
    const val READ_PC = "read_pc"
    const val SOURCE = "source"
    const val PARTICIPANT_NUM = "participant_num"
    const val PUSH_SETTING = "push_setting"
    const val SEX_SETTING = "sex_setting"
    const val NEW_VALUE = "new_value"
}
