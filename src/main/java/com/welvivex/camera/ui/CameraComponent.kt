/*
 * Dagger component for the camera screens, scoped with PerFragment. It is fed by the core,
 * analytics and profile dependency interfaces. It injects the camera activity and its four
 * fragments. The build function fetches each dependency set from its static get accessor and
 * assembles a fresh component.
 */
package com.welvivex.camera.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.api.PerFragment
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.camera.ui.screen.capture.CameraCaptureFragment
import com.welvivex.camera.ui.screen.permissions.CameraPermissionFragment
import com.welvivex.camera.ui.screen.preview.avatar.PreviewAvatarFragment
import com.welvivex.camera.ui.screen.preview.progress.PreviewProgressFragment
import com.welvivex.profile.api.ProfileDependencies
import dagger.Component

/**
 * Scoped bindings live as long as one component instance, not across separate build calls.
 */
@PerFragment
@Component(
    dependencies = [
        CoreDependencies::class,
        AnalyticsDependencies::class,
        ProfileDependencies::class
    ]
)
internal interface CameraComponent {

    fun inject(cameraActivity: CameraActivity)
    fun inject(cameraCaptureFragment: CameraCaptureFragment)
    fun inject(cameraPermissionFragment: CameraPermissionFragment)
    fun inject(previewAvatarFragment: PreviewAvatarFragment)
    fun inject(previewProgressFragment: PreviewProgressFragment)

    companion object {
        // Each call creates a new component, so objects scoped here are not shared between callers
        // that build separately.
        fun build(): CameraComponent {
            return DaggerCameraComponent.builder()
                .coreDependencies(CoreDependencies.get())
                .analyticsDependencies(AnalyticsDependencies.get())
                .profileDependencies(ProfileDependencies.get())
                .build()
        }
    }
}
