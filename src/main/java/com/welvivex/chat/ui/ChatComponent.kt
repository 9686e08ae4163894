/*
 * Dagger component for the chat screen, scoped per presentation, with a graph built only from the
 * listed dependency interfaces of other modules. build fetches each dependency through its get()
 * accessor and hands it to the generated builder. inject then fills the injected fields of a
 * ChatFragment.
 */
package com.welvivex.chat.ui

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.chat.api.ChatDependencies
import com.welvivex.home.api.HomeDependencies
import com.welvivex.profile.api.ProfileDependencies
import com.welvivex.subscription.api.PayWallDependencies
import com.welvivex.toggle.api.ToggleDependencies
import dagger.Component

@PerPresentation
@Component(
    dependencies = [
        AnalyticsDependencies::class,
        CoreDependencies::class,
        ToggleDependencies::class,
        HomeDependencies::class,
        PayWallDependencies::class,
        ChatDependencies::class,
        ProfileDependencies::class
    ]
)
internal interface ChatComponent {

    companion object {
        fun build(): ChatComponent = DaggerChatComponent.builder()
            .analyticsDependencies(AnalyticsDependencies.get())
            .coreDependencies(CoreDependencies.get())
            .toggleDependencies(ToggleDependencies.get())
            .homeDependencies(HomeDependencies.get())
            .payWallDependencies(PayWallDependencies.get())
            .chatDependencies(ChatDependencies.get())
            .profileDependencies(ProfileDependencies.get())
            .build()
    }

    /**
     * Pass the fragment to a component made by build, so that its injected fields are filled from
     * this graph.
     */
    fun inject(chatFragment: ChatFragment)
}
