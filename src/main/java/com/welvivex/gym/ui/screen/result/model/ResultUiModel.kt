/*
 * One result row's title and display value, both ready-made strings.
 */
package com.welvivex.gym.ui.screen.result.model

data class ResultUiModel(
    val title: String,
    val value: String
)
