package com.welvivex.marathon.api.router

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * Opens the marathon form; isFormFilled tells a first submission from an edit.
 */
@Parcelize
data class FormInitialParams(
    val marathonTitle: String,
    val marathonFormId: String,
    val isFormFilled: Boolean,
    val enabled: Boolean
) : InitialParams, Parcelable
