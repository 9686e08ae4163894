/*
 * Hosts the history feature screens in a single fragment container. BaseActivity wires the
 * presenter, view and initial params, and is handed the HistoryComponent companion as its
 * component creator.
 */
package com.welvivex.history.ui

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.history.api.router.HistoryActivityInitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class HistoryActivity :
    BaseActivity<HistoryActivityView, HistoryActivityPresenter, HistoryComponent, HistoryActivityInitialParams>(
        HistoryComponent
    ) {

    companion object : ActivityScreen() {
        override val clazz: Class<*> = HistoryActivity::class.java
    }

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: HistoryComponent) = component.inject(this)
}
