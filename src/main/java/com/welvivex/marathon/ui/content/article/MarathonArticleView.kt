package com.welvivex.marathon.ui.content.article

import com.welvivex.base.presentation.base.MvpView

interface MarathonArticleView : MvpView {

    fun showArticle(targetUrl: String)

    /**
     * The done button: hidden unless the article can be completed; read is whether it is done.
     */
    fun updateDoneState(completable: Boolean, read: Boolean)
}
