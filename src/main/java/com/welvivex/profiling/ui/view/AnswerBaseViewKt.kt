package com.welvivex.profiling.ui.view

/**
 * Base wait in milliseconds that AnswerBaseView adds to delay before reporting the end of the
 * hide.
 */
internal const val DEFAULT_DURATION = 550L
