/*
 * Callbacks the article presenter uses to show the content, the done state and the paywall.
 */
package com.welvivex.article.ui

import com.welvivex.base.presentation.base.MvpView

interface ArticleView : MvpView {
    fun updateDoneState(canBeDone: Boolean, isDone: Boolean)
    fun showPayWallDialog(needShow: Boolean)
    fun showArticle(targetUrl: String)
}
