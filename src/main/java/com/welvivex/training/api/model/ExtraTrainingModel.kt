/*
 * Models extra training content as a sealed Parcelable hierarchy, with Marathon as a subtype.
 */
package com.welvivex.training.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ExtraTrainingModel : Parcelable {
    abstract val title: String
    abstract val contentId: String

    /**
     * Parcelize generates the Parcel writing and reading from the constructor properties.
     */
    @Parcelize
    data class Marathon(
        override val title: String,
        override val contentId: String,
        val marathonTitle: String,
        val read: Boolean
    ) : ExtraTrainingModel()
}
