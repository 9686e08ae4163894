/*
 * Part of the stand-in backend (see StubServer): the scripted chats, the home-screen chat
 * (data/chat_homescreen.json) and the profiling chat (data/chat_profiling.json). Bootstrap opens a
 * dialog at the first step, each next step takes the answer to the current step and moves on; the
 * last step finishes the chat, after which bootstrap answers 400. Answers to steps with a key are
 * kept per user; the profiling answers make the program summary and, once finished, the profile.
 */
package com.welvivex.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ChatFeature : StubServer.Feature {

    const val PROFILING = "chat_profiling"
    private const val HOMESCREEN = "chat_homescreen"

    /** A unit value of a range answer, e.g. 180 "cm". */
    data class AnswerUnit(@SerializedName("unit_string") val unit: String?, val value: Int?)

    data class Answer(
        @SerializedName("variant_id") val variantId: String,
        val text: String?,
        val units: List<AnswerUnit>?
    )

    class ChatState {
        @Volatile var dialogId: String? = null
        @Volatile var step: Int = 0
        @Volatile var finished: Boolean = false
        val answers = ConcurrentHashMap<String, Answer>()
    }

    private class NextStepRequest(
        @SerializedName("dialog_id") val dialogId: String?,
        @SerializedName("variant_id") val variantId: String?,
        val text: String?,
        val units: List<AnswerUnit>?
    )

    private class HealthRequest(val sex: String?)

    fun state(user: UserState, chat: String): ChatState = user.part(chat) { ChatState() }

    override fun register(server: StubServer) {
        server.route("POST", "homescreen/bootstrap") { call -> bootstrap(server, state(call.user, HOMESCREEN), HOMESCREEN) }
        server.route("POST", "homescreen/nextstep") { call -> nextStep(server, call, state(call.user, HOMESCREEN), HOMESCREEN) }
        // The sex the app already knows answers the script's sex step, which is then skipped.
        server.route("POST", "profiling-3/bootstrap") { call ->
            val state = state(call.user, PROFILING)
            if (state.finished) throw HttpError(400)
            call.body(HealthRequest::class.java).sex?.let { state.answers[KEY_SEX] = Answer(it, it, null) }
            bootstrap(server, state, PROFILING)
        }
        server.route("POST", "profiling-3/nextstep") { call -> nextStep(server, call, state(call.user, PROFILING), PROFILING) }
    }

    private fun steps(server: StubServer, chat: String): JsonArray = server.content.json(chat).asJsonObject.getAsJsonArray("steps")

    private fun bootstrap(server: StubServer, state: ChatState, chat: String): Reply {
        if (state.finished) throw HttpError(400)
        val dialogId = UUID.randomUUID().toString()
        state.dialogId = dialogId
        return Reply.json(enterStep(steps(server, chat), state, 0).apply { addProperty("dialog_id", dialogId) })
    }

    /** 404 for a dialog that isn't the open one, 400 for an answer the current step doesn't offer. */
    private fun nextStep(server: StubServer, call: Call, state: ChatState, chat: String): Reply {
        val request = call.body(NextStepRequest::class.java)
        if (state.finished || request.dialogId == null || request.dialogId != state.dialogId) throw HttpError(404)
        val steps = steps(server, chat)
        val current = steps[state.step].asJsonObject
        val offered = variantIds(current)
        val variantId = request.variantId ?: throw HttpError(400)
        if (variantId !in offered) throw HttpError(400)
        current.get("key")?.asString?.let { state.answers[it] = Answer(variantId, request.text, request.units) }
        val next = enterStep(steps, state, state.step + 1)
        if (chat == PROFILING && state.finished) ProfileFeature.takeProfiling(ProfileFeature.state(call.user), state.answers)
        return Reply.json(next)
    }

    /** Moves to the first step from index on whose key isn't answered yet; the last step finishes. */
    private fun enterStep(steps: JsonArray, state: ChatState, index: Int): JsonObject {
        var next = index
        while (next < steps.size() - 1 && steps[next].asJsonObject.get("key")?.asString in state.answers.keys) next++
        state.step = next
        state.finished = next == steps.size() - 1
        return steps[next].asJsonObject.apply {
            remove("key")
            addProperty("is_finish", state.finished)
        }
    }

    private fun variantIds(step: JsonObject): Set<String> {
        val variants = step.getAsJsonArray("variants").map { it.asJsonObject.get("variant_id").asString }
        val ranges = step.getAsJsonObject("ranges").entrySet()
            .flatMap { (_, list) -> list.asJsonArray.map { it.asJsonObject.get("variant_id").asString } }
        return (variants + ranges).toSet()
    }

    private const val KEY_SEX = "sex"
}
