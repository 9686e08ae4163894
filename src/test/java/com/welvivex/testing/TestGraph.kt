package com.welvivex.testing

import android.app.Application
import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.base.common.core.CoreComponent
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkComponent
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.base.common.network.bl.EnvironmentBlComponent
import com.welvivex.session.api.SessionDependencies
import com.welvivex.session.bl.SessionBlComponent
import org.robolectric.RuntimeEnvironment

/**
 * Wires the real Dagger components to the Robolectric application of the running test, as the
 * app does at start. The companions cache their instance across tests, so each is reset.
 */
object TestGraph {

    fun init(application: Application = RuntimeEnvironment.getApplication()): Application {
        CoreDependencies.provide { CoreComponent.build(application) }
        EnvironmentDependencies.provide { EnvironmentBlComponent.build() }
        SessionDependencies.provide { SessionBlComponent.build() }
        CoreNetworkDependencies.provide { CoreNetworkComponent.build() }
        return application
    }

    fun <J> LazySingletonWithProvider<J>.provide(provider: () -> J) {
        initProvider(provider)
        LazySingletonWithProvider::class.java.getDeclaredField("reference")
            .apply { isAccessible = true }
            .set(this, null)
    }
}
