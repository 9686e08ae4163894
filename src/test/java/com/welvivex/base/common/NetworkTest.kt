/*
 * Builds a ProbeService on the app's Retrofit from CoreNetworkDependencies and runs it against two
 * stub server routes. The first route echoes back the api version and the headers each request
 * carried, which shows what the client adds. The second route replies with whatever status the
 * path names, which shows how the client turns statuses into exceptions.
 */
package com.welvivex.base.common

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.base.common.core.network.CoreNetworkDependencies
import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.base.common.network.exception.NotFoundException
import com.welvivex.base.common.network.exception.ServerException
import com.welvivex.session.api.SessionDependencies
import com.welvivex.stubserver.Reply
import com.welvivex.testing.TestGraph
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import retrofit2.http.Path

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    interface ProbeService {
        /**
         * The ApiVersion annotation sets the version the server receives, and the echo route
         * returns it under the key version.
         */
        @ApiVersion(version = "v4.0")
        @GET("probe/headers/")
        fun headers(): Single<Map<String, String>>

        @GET("probe/status/{code}/")
        fun status(@Path("code") code: Int): Completable
    }

    private lateinit var probe: ProbeService

    /**
     * materialize turns the Completable's outcome into a Notification, so a failure is returned
     * rather than thrown, and the result is null on success.
     */
    private fun Completable.error(): Throwable? = materialize<Unit>().blockingGet().error

    @Before
    fun setUp() {
        val server = TestGraph.server
        // Routes are registered on the server before TestGraph.init() runs and before the service
        // is created.
        server.route("GET", "probe/headers") { call ->
            Reply.json(
                mapOf(
                    "version" to call.apiVersion,
                    "authorization" to call.header("Authorization"),
                    "platform" to call.header("X-Platform"),
                    "build" to call.header("X-App-Build")
                )
            )
        }
        // The code part of the path is parsed to an Int and used as the reply status, so a path of
        // 404 gives a 404 reply.
        server.route("GET", "probe/status/{code}") { call -> Reply.status(call.path.getValue("code").toInt()) }
        TestGraph.init()
        probe = CoreNetworkDependencies.get().provideRetrofit().create(ProbeService::class.java)
    }

    @Test
    fun requestsCarryTheDeviceHeadersAndTheTokenOnceSaved() {
        val unsigned = probe.headers().blockingGet()
        assertEquals("v4.0", unsigned["version"])
        // No token has been saved yet, so the Authorization header is absent.
        assertNull(unsigned["authorization"])
        assertEquals("Android", unsigned["platform"])
        assertEquals("60005000", unsigned["build"])

        // Once a token is saved, each later request carries it as "Bearer " followed by the token.
        SessionDependencies.get().provideSessionSaveUseCase().saveToken("abc")
        assertEquals("Bearer abc", probe.headers().blockingGet()["authorization"])
    }

    @Test
    fun errorStatusesMapToTheExceptionsTheHandlersCheck() {
        assertTrue(probe.status(404).error() is NotFoundException)
        // 418 has no exception class of its own, so it comes back as ClientException with that
        // code.
        val unknownClientError = probe.status(418).error()
        assertTrue(unknownClientError is ClientException && unknownClientError.code == 418)
        assertTrue(probe.status(503).error() is ServerException)
        // A 204 reply completes without error.
        assertNull(probe.status(204).error())
    }
}
