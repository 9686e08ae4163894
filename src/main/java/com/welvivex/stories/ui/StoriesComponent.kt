/*
 * Declares the Dagger component for the stories screens. It takes its bindings from the core,
 * stories and paywall dependency interfaces and injects them into the photo and video slide
 * fragments, the story activity and the screenshot dialog.
 */
package com.welvivex.stories.ui

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.stories.api.StoriesDependencies
import com.welvivex.stories.ui.screen.photo.SlidePhotoFragment
import com.welvivex.stories.ui.screen.screenshot.ScreenshotDialog
import com.welvivex.stories.ui.screen.story.StoryActivity
import com.welvivex.stories.ui.screen.video.SlideVideoFragment
import com.welvivex.subscription.api.PayWallDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [CoreDependencies::class, StoriesDependencies::class, PayWallDependencies::class]
)
interface StoriesComponent {
    fun inject(fragment: SlidePhotoFragment)
    fun inject(fragment: SlideVideoFragment)
    fun inject(activity: StoryActivity)
    fun inject(dialog: ScreenshotDialog)

    companion object : FeatureComponentCreator<StoriesComponent> {
        // Each call builds a new component from whatever the three get() accessors return at that
        // moment. The generated builder requires all three dependencies before build().
        override fun buildComponent(): StoriesComponent {
            return DaggerStoriesComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .storiesDependencies(StoriesDependencies.get())
                .payWallDependencies(PayWallDependencies.get())
                .build()
        }
    }
}
