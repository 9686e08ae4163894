/*
 * Holds a passed marathon's title, subtitle and image string, and is Parcelable so it can go into
 * a Bundle.
 */
package com.welvivex.marathon.ui.list.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MarathonPassedUiModel(
    val title: String,
    val subtitle: String,
    val image: String
) : Parcelable
