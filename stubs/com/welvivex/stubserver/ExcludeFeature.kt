/*
 * Part of the stand-in backend (see StubServer): the exercises, medical constraints and training
 * equipment a user excludes. The lists come from data/exclude_exercises.json,
 * data/exclude_medical.json (each constraint naming the exercises it rules out) and
 * data/inventory.json; each user's choices are kept and marked as is_active in the lists.
 */
package com.welvivex.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object ExcludeFeature : StubServer.Feature {

    /** A user's choices: excluded exercises, active medical constraints, equipment they lack. */
    private class Exclusions {
        val exercises: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val medical: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val missingInventory: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    override fun register(server: StubServer) {
        server.route("GET", "training/exclude/exercises") { call ->
            val excluded = exclusions(call).exercises
            Reply.json(exerciseGroups(server).onEach { group ->
                group.asJsonObject["exercises"].asJsonArray.forEach {
                    it.asJsonObject.addProperty("is_active", it.asJsonObject["id"].asString in excluded)
                }
            })
        }
        server.route("POST", "training/exclude/exercises") { call ->
            update(call, "exercises", exercises(server).keys, exclusions(call).exercises, active = true)
        }
        server.route("GET", "training/exclude/medical") { call ->
            val active = exclusions(call).medical
            val exercises = exercises(server)
            Reply.json(server.content.json("exclude_medical").asJsonArray.onEach {
                val constraint = it.asJsonObject
                constraint.addProperty("is_active", constraint["id"].asString in active)
                constraint.add("exercises", JsonArray().apply {
                    constraint["exercises"].asJsonArray.forEach { id -> add(exercises.getValue(id.asString)) }
                })
            })
        }
        server.route("POST", "training/exclude/medical") { call ->
            val known = server.content.json("exclude_medical").asJsonArray.map { it.asJsonObject["id"].asString }.toSet()
            update(call, "medical_constraints", known, exclusions(call).medical, active = true)
        }
        server.route("GET", "training/exclude/inventory") { call ->
            val missing = exclusions(call).missingInventory
            Reply.json(server.content.json("inventory").asJsonArray.onEach {
                val item = it.asJsonObject
                item.addProperty("image", server.baseUrl + "media/" + item["image"].asString)
                item.addProperty("is_active", item["id"].asString !in missing)
            })
        }
        server.route("POST", "training/exclude/inventory") { call ->
            val known = server.content.json("inventory").asJsonArray.map { it.asJsonObject["id"].asString }.toSet()
            // is_active means the user has the item, so the kept set holds the inactive ones
            update(call, "inventory_constraints", known, exclusions(call).missingInventory, active = false)
        }
    }

    private fun exclusions(call: Call): Exclusions = exclusions(call.user)

    private fun exclusions(user: UserState): Exclusions = user.part("exclude") { Exclusions() }

    /** The titles of the exercises the user excluded, by themselves or through a medical constraint. */
    fun excludedExercises(server: StubServer, user: UserState): List<String> {
        val excluded = exclusions(user)
        val byMedical = server.content.json("exclude_medical").asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asString in excluded.medical }.flatMap { it["exercises"].asJsonArray.map { id -> id.asString } }
        return exercises(server).filterKeys { it in excluded.exercises || it in byMedical }.values.map { it["title"].asString }
    }

    /** The titles of the equipment the user does not have. */
    fun missingInventory(server: StubServer, user: UserState): Set<String> =
        server.content.json("inventory").asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asString in exclusions(user).missingInventory }.map { it["title"].asString }.toSet()

    private fun exerciseGroups(server: StubServer): JsonArray = server.content.json("exclude_exercises").asJsonArray

    /** Every exercise by id, as {id, title}. */
    private fun exercises(server: StubServer): Map<String, JsonObject> =
        exerciseGroups(server).flatMap { it.asJsonObject["exercises"].asJsonArray }
            .associate { it.asJsonObject["id"].asString to it.asJsonObject }

    /**
     * Applies a body {key: [{id, is_active}]}: an id goes into the kept set when its is_active equals
     * [active], and out of it otherwise. An unknown id rejects the whole update.
     */
    private fun update(call: Call, key: String, known: Set<String>, kept: MutableSet<String>, active: Boolean): Reply {
        val items = call.body(JsonObject::class.java)[key]?.asJsonArray ?: throw HttpError(400)
        val flags = items.map { it.asJsonObject["id"].asString to it.asJsonObject["is_active"].asBoolean }
        if (flags.any { it.first !in known }) throw HttpError(400)
        flags.forEach { (id, isActive) -> if (isActive == active) kept += id else kept -= id }
        return Reply.ok()
    }
}
