/*
 * Stand-in for the Welvivex backend (the real one can't be had here): a small HTTP server on a free
 * loopback port that the start command and the tests run in-process. It serves the endpoints the
 * app's Retrofit services call, keeps each user's state in memory by their token, serves content
 * from the JSON files under stubs/data, and answers from what it stored.
 */
package com.welvivex.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class StubServer {

    val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()
    val users = Users()
    val content = Content(gson)
    val trainings = TrainingCatalog(this)

    /** Sign-in codes "texted" to each phone, newest only. */
    val outbox = java.util.concurrent.ConcurrentHashMap<String, String>()

    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> handle(exchange) }
        FEATURES.forEach { it.register(this) }
    }

    /** host:port, the value of the app's welvivex.api.host setting. */
    val hostAndPort: String get() = "${server.address.hostString}:${server.address.port}"

    val baseUrl: String get() = "http://$hostAndPort/"

    fun start(): StubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /**
     * Registers a handler. The pattern is the service path without the /api/<version>/ prefix;
     * `{name}` matches one segment and `{name...}` the rest of the path.
     */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/').split('/')
                .map { URLDecoder.decode(it, "UTF-8") }
                .let { if (it.size >= 2 && it[0] == "api") it.drop(2) else it }
            val match = routes.asSequence()
                .filter { it.method == exchange.requestMethod }
                .mapNotNull { route -> route.match(path)?.let { route to it } }
                .firstOrNull()
            if (match == null) {
                Reply.status(404)
            } else {
                match.first.handler(Call(this, exchange, match.second))
            }
        } catch (e: HttpError) {
            Reply.status(e.status)
        }
        reply.send(exchange, gson)
    }

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply) {
        fun match(path: List<String>): Map<String, String>? {
            val params = mutableMapOf<String, String>()
            segments.forEachIndexed { index, segment ->
                when {
                    segment.startsWith("{") && segment.endsWith("...}") -> {
                        params[segment.substring(1, segment.length - 4)] = path.drop(index).joinToString("/")
                        return params
                    }
                    index >= path.size -> return null
                    segment.startsWith("{") && segment.endsWith("}") ->
                        params[segment.substring(1, segment.length - 1)] = path[index]
                    segment != path[index] -> return null
                }
            }
            return if (segments.size == path.size) params else null
        }
    }

    /** A part of the backend: registers its routes. */
    interface Feature {
        fun register(server: StubServer)
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /** Every part of the backend the server serves. */
        private val FEATURES: List<Feature> = listOf(
            AuthFeature,
            DietFeature,
            SubscriptionFeature,
            PromoFeature,
            PushFeature,
            OnlineFeature,
            ChatFeature,
            ProgramSummaryFeature,
            CardioFeature,
            ExcludeFeature,
            MubertFeature,
            FastingFeature,
            BlogFeature,
            ProfileFeature,
            SettingsFeature,
            FeedbackFeature,
            MarathonFeature,
            TrainingFeature,
            HistoryFeature,
            PlanFeature,
            StoriesFeature,
            FaqFeature,
            GymFeature,
            OnboardingFeature,
        )
    }
}
