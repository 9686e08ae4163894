/*
 * Navigation arguments for entering the marathon feature, sealed so that a receiver can branch
 * exhaustively. Paywall and Marathon take an ID plus a source string, while the three deeplink
 * variants each carry a single ID only.
 */
package com.welvivex.marathon.api.router

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

sealed class MarathonInitialParams: InitialParams {
    @Parcelize
    data class Paywall(val id: String, val source: String): MarathonInitialParams(), Parcelable
    @Parcelize
    data class Marathon(val id: String, val source: String): MarathonInitialParams(), Parcelable
    @Parcelize
    data class DeeplinkMarathon(val id: String): MarathonInitialParams(), Parcelable
    @Parcelize
    data class DeeplinkArticle(val articleId: String): MarathonInitialParams(), Parcelable
    @Parcelize
    data class DeeplinkCategory(val categoryId: String): MarathonInitialParams(), Parcelable
}
