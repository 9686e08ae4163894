/*
 * Hosts the form screen as an activity whose layout is a single fragment container. Its presenter
 * fills that container with FormFragment once the view is attached.
 */
package com.welvivex.marathon.ui.form

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class FormActivity : BaseActivity<FormActivityView, FormActivityPresenter, MarathonComponent, FormInitialParams>(MarathonComponent) {

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }

    /**
     * Screen entry that the navigation layer opens by class; REQUEST_CODE is a fixed constant
     * exposed to callers.
     */
    companion object : ActivityScreen() {
        const val REQUEST_CODE = 1244

        override val clazz = FormActivity::class.java
    }
}
