/*
 * Chooses which content screen to show. init stores the router and the launch params. When the
 * view attaches, the concrete subtype of the params decides whether the article or the course
 * fragment opens, and that fragment gets the same params.
 */
package com.welvivex.marathon.ui.content

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.api.router.MarathonContentInitialParams.MarathonArticleInitialParams
import com.welvivex.marathon.api.router.MarathonContentInitialParams.MarathonCourseInitialParams
import com.welvivex.marathon.ui.content.article.MarathonArticleFragment
import com.welvivex.marathon.ui.content.course.MarathonCourseFragment
import com.welvivex.navigation.presentation.router.Router
import javax.inject.Inject

@PerPresentation
class MarathonContentPresenter @Inject constructor() : BasePresenter<MarathonContentView>() {

    private lateinit var params: MarathonContentInitialParams
    private lateinit var router: Router

    /**
     * Must run before onAttach, since both fields are lateinit and onViewAttached reads them.
     */
    fun init(router: Router, params: MarathonContentInitialParams) {
        this.router = router
        this.params = params
    }

    override fun onViewAttached() {
        super.onViewAttached()

        // A params subtype other than these two opens nothing, because this when has no else
        // branch.
        when (params) {
            is MarathonArticleInitialParams -> router.open(MarathonArticleFragment, params)
            is MarathonCourseInitialParams -> router.open(MarathonCourseFragment, params)
        }
    }
}
