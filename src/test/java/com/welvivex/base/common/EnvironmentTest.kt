/*
 * Checks how the network environment is stored, read back and turned into the API base url. The
 * LOCAL_HOST_PROPERTY system property switches the url to plain http on the given host. For that
 * reason each test starts with the property cleared, and tearDown puts back the value it had
 * before.
 */
package com.welvivex.base.common

import com.welvivex.base.common.network.api.EnvironmentDependencies
import com.welvivex.base.common.network.api.model.DomainModel
import com.welvivex.base.common.network.api.model.EnvironmentModel
import com.welvivex.base.common.network.bl.EnvironmentCreator
import com.welvivex.testing.TestGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {

    /**
     * Captured when the test instance is created, before setUp clears it, so tearDown can restore
     * it.
     */
    private val localHost: String? = System.getProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY)

    @Before
    fun setUp() {
        TestGraph.init()
        System.clearProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY)
    }

    @After
    fun tearDown() {
        // Puts the captured value back, or removes the property if it had none, so later tests see
        // the value the JVM started with.
        if (localHost != null) System.setProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY, localHost)
        else System.clearProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY)
    }

    @Test
    fun environmentRoundTripsThroughThePreferences() {
        val environment = EnvironmentDependencies.get()
        assertEquals(DomainModel.PROD, environment.provideEnvironmentGetUseCase().environment.domainModel)

        environment.provideEnvironmentSetUseCase().setEnvironment(EnvironmentModel(DomainModel.PROD))
        // The object init() returns gives the shared preferences in which the environment is
        // stored as JSON under the environment key.
        val stored = TestGraph.init().getSharedPreferences("com.welvivex.app.CONFIG", 0)
            .getString("environment", null)
        assertEquals("""{"domainModel":"PROD"}""", stored)
        // A fresh read gives back an equal model, so the stored JSON round-trips.
        assertEquals(EnvironmentModel(DomainModel.PROD), EnvironmentDependencies.get().provideEnvironmentGetUseCase().environment)
    }

    @Test
    fun environmentUrlUsesTheProductionDomainUnlessALocalHostIsSet() {
        val get = EnvironmentDependencies.get().provideEnvironmentGetUseCase()
        // The version placeholder's braces come out percent-encoded in the url's string form.
        assertEquals("https://api.sample.example/api/%7BAPI_VERSION%7D/", get.environmentUrl.toString())

        System.setProperty(EnvironmentCreator.LOCAL_HOST_PROPERTY, "127.0.0.1:8123")
        // The same use case instance returns the new host straight away, so the property is read
        // on each use of environmentUrl.
        assertEquals("http://127.0.0.1:8123/api/%7BAPI_VERSION%7D/", get.environmentUrl.toString())
    }

    @Test
    fun unreadableStoredEnvironmentFallsBackToProduction() {
        // Stores a value that is not valid JSON. Reading it must not throw and must give the
        // production domain.
        TestGraph.init().getSharedPreferences("com.welvivex.app.CONFIG", 0).edit()
            .putString("environment", "{not json").commit()
        assertEquals(DomainModel.PROD, EnvironmentDependencies.get().provideEnvironmentGetUseCase().environment.domainModel)
    }
}
