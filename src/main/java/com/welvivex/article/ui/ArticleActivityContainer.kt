/*
 * Hosts the article screen in an activity that only holds a fragment container. On creation it
 * opens ArticleFragment through a router bound to this activity, passing along the activity's
 * initial params, and it sends back presses through the same router.
 */
package com.welvivex.article.ui

import android.os.Bundle
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer

class ArticleActivityContainer : FeatureActivity<ArticleComponent>(ArticleComponent.Companion),
    HasFragmentContainer {

    override val layoutResId: Int get() = R.layout.activity_fragment_holder
    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: ArticleComponent) {
        component.inject(this)
    }

    /**
     * Built lazily, so its first use in onCreate comes after super.onCreate has returned.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router.open(ArticleFragment, getInitialParams())
    }

    /**
     * super is not called; the router handles back with the activity-level transaction that
     * dispatches on-back.
     */
    override fun onBackPressed() {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
    }

    companion object : ActivityScreen() {
        override val clazz: Class<ArticleActivityContainer>
            get() = ArticleActivityContainer::class.java
    }
}
