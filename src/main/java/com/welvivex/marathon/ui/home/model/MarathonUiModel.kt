/*
 * Holds the display values for one marathon on the home screen. Colours and background stay as
 * nullable strings, partners are adapter items, and runningState is set only when a run is shown.
 */
package com.welvivex.marathon.ui.home.model

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.running.ui.view.RunningProgressSmallView

data class MarathonUiModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val background: String?,
    val partners: List<AdapterItemModel>,
    val participant: String?,
    val marathonDate: CharSequence,
    val marathonInProgress: Boolean,
    val buttonColor: String?,
    val textColor: String?,
    val runningState: RunningProgressSmallView.State.Running?,
)
