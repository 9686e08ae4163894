package com.welvivex.testing

import android.app.Application
import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.bl.AnalyticsComponent
import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.base.common.core.CoreComponent
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.core.network.CoreNetworkComponent
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.core.network.RetrofitModule
import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.base.common.network.bl.EnvironmentBlComponent
import com.welvivex.base.common.network.bl.EnvironmentCreator
import com.welvivex.history.api.HistoryDependencies
import com.welvivex.history.bl.HistoryBlComponent
import com.welvivex.plan.api.PlanDependencies
import com.welvivex.plan.bl.PlanBlComponent
import com.welvivex.session.api.SessionDependencies
import com.welvivex.session.bl.SessionBlComponent
import com.welvivex.stubserver.StubServer
import com.welvivex.stubserver.UserState
import com.welvivex.training.api.TrainingDependencies
import com.welvivex.training.bl.TrainingBlComponent
import org.robolectric.RuntimeEnvironment

/**
 * Wires the real Dagger components to the Robolectric application of the running test, as the
 * app does at start. The companions cache their instance across tests, so each is reset.
 */
object TestGraph {

    /** The stand-in backend, started once; the app's network settings point at it. */
    val server: StubServer by lazy {
        StubServer().start().also {
            System.setProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY, it.hostAndPort)
            System.setProperty(RetrofitModule.MUBERT_URL_PROPERTY, it.baseUrl + "mubert/")
        }
    }

    fun init(application: Application = RuntimeEnvironment.getApplication()): Application {
        CoreDependencies.provide { CoreComponent.build(application) }
        EnvironmentDependencies.provide { EnvironmentBlComponent.build() }
        SessionDependencies.provide { SessionBlComponent.build() }
        CoreNetworkDependencies.provide { CoreNetworkComponent.build() }
        AnalyticsDependencies.provide { AnalyticsComponent.build() }
        TrainingDependencies.provide { TrainingBlComponent.build() }
        HistoryDependencies.provide { HistoryBlComponent.build() }
        PlanDependencies.provide { PlanBlComponent.build() }
        return application
    }

    /** A new user of the stand-in backend, signed in on the device. */
    fun signIn(): UserState = server.users.create().also {
        SessionDependencies.get().provideSessionSaveUseCase().saveToken(it.token)
        SessionDependencies.get().provideSessionSaveUseCase().saveUserId(it.id)
    }

    fun <J> LazySingletonWithProvider<J>.provide(provider: () -> J) {
        initProvider(provider)
        LazySingletonWithProvider::class.java.getDeclaredField("reference")
            .apply { isAccessible = true }
            .set(this, null)
    }
}
