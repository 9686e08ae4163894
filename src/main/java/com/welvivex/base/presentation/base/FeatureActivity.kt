/*
 * Activity base that injects the feature component from the creator before super.onCreate runs. It
 * reports featureFinished only when the activity is finishing, so a destroy without finishing
 * keeps the feature.
 */
package com.welvivex.base.presentation.base

import android.os.Bundle
import com.welvivex.base.presentation.di.FeatureComponentCreator

abstract class FeatureActivity<T>(
    private val componentCreator: FeatureComponentCreator<T>
) : BaseActivity() {

    abstract fun inject(component: T)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(componentCreator.get())
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            componentCreator.featureFinished()
        }
    }
}
