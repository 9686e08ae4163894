/*
 * Chooses the first screen of the content flow. init stores the router and launch parameters. When
 * the view attaches, the presenter opens the article fragment or the course fragment, depending on
 * the parameter subtype, and passes the parameters along.
 */
package com.welvivex.blog.ui.screen.content

import com.welvivex.article.ui.ArticleFragment
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.screen.content.course.CourseFragment
import com.welvivex.navigation.presentation.router.Router
import javax.inject.Inject

@PerPresentation
class ContentPresenter @Inject constructor() : BasePresenter<ContentView>() {

    private lateinit var router: Router

    private lateinit var params: ContentInitialParams

    /**
     * Must be called before any view attaches; both fields are lateinit, and onViewAttached reads
     * them.
     */
    fun init(
        router: Router,
        params: ContentInitialParams
    ) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()

        when (params) {
            is ContentInitialParams.Article -> {
                router.open(ArticleFragment, params)
            }
            is ContentInitialParams.Course -> {
                router.open(CourseFragment, params)
            }
        }
    }
}
