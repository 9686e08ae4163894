/*
 * Display data for one profile setting; formattedUnit is a var, so it can be reassigned after
 * construction.
 */
package com.welvivex.profiling.bl.model

import com.welvivex.profiling.bl.FormattedUnit

data class ProfileSettingViewData(
  val title: String,
  var formattedUnit: FormattedUnit,
  val answerType: AnswerType?
)
