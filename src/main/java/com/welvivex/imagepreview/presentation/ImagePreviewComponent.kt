/*
 * Dagger component for the preview screen that takes its bindings from `CoreDependencies`.
 * `build()` supplies the shared `CoreDependencies.get()` instance, and `inject()` then fills the
 * activity's fields.
 */
package com.welvivex.imagepreview.presentation

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.PerPresentation
import dagger.Component

@PerPresentation
@Component(dependencies = [CoreDependencies::class])
internal interface ImagePreviewComponent {

    fun inject(imagePreviewActivity: ImagePreviewActivity)

    companion object {
        fun build() = DaggerImagePreviewComponent
            .builder()
            .coreDependencies(CoreDependencies.get())
            .build()
    }
}
