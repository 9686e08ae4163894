/*
 * Navigation arguments for opening one item inside a marathon. The sealed base lets a receiver
 * branch exhaustively between an article and a course, and both carry the marathon title.
 */
package com.welvivex.marathon.api.router

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

sealed class MarathonContentInitialParams: InitialParams {

    @Parcelize
    data class MarathonArticleInitialParams(
        val marathonTitle: String,
        val contentId: String,
        val title: String,
        val contentUrl: String,
        val done: Boolean,
        val completable: Boolean,
        val read: Boolean
    ): MarathonContentInitialParams(), Parcelable

    @Parcelize
    data class MarathonCourseInitialParams(
        val marathonTitle: String,
        val courseId: String,
    ): MarathonContentInitialParams(), Parcelable

}
