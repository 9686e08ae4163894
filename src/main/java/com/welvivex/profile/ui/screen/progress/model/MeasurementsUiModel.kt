/*
 * Groups measurement rows of ProgressSideAdapterModel with a formatted date string and the
 * saveChangesAvailable flag.
 */
package com.welvivex.profile.ui.screen.progress.model

import com.welvivex.profile.ui.screen.progress.ProgressSideAdapterModel

data class MeasurementsUiModel(
        val progressItems: List<ProgressSideAdapterModel>,
        val measurementDateAsString:String,
        val saveChangesAvailable:Boolean
)
