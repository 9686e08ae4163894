/*
 * Parcelable arguments for the finish screen: a title, the progress state, and an optional
 * background image URL. A null image means no background is loaded or shared.
 */
package com.welvivex.running.ui.screen.finish

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.running.ui.view.RunningProgressFinishView
import kotlinx.parcelize.Parcelize

@Parcelize
data class RunningFinishInitialParams(
    val title: String,
    val state: RunningProgressFinishView.State,
    val image: String?
) : InitialParams, Parcelable
