/*
 * Hosts the cardio finish screen and injects it through CardioComponent. The companion
 * ActivityScreen gives navigation the activity class to launch. The screen uses the
 * cardio_finish_fragment layout for its content.
 */
package com.welvivex.cardio.ui.finish

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.cardio.ui.CardioComponent
import com.welvivex.cardio.ui.R
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class CardioFinishActivity:
    BaseActivity<CardioFinishView, CardioFinishPresenter, CardioComponent, CardioFinishInitialParams>(
        CardioComponent.Companion) {
    companion object : ActivityScreen() {
        override val clazz: Class<*>
            get() = CardioFinishActivity::class.java
    }

    override fun getLayoutResId(): Int = R.layout.cardio_finish_fragment

    override fun inject(component: CardioComponent) {
        component.inject(this)
    }
}
