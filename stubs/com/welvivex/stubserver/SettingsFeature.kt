/*
 * Part of the stand-in backend (see StubServer): the settings screens' view of the profile that
 * ProfileFeature keeps: name, birth date, sex, goal, weight, goal weight and height, the unit
 * system, and the training gender, gym flag and level.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.math.roundToInt

object SettingsFeature : StubServer.Feature {

    private class ProfileSettingsBody(
        val name: String?,
        @SerializedName("date_of_birth") val dateOfBirth: String?,
        val sex: String?,
        val goal: String?,
        val weight: List<Int>?,
        @SerializedName("goal_weight") val goalWeight: List<Int>?,
        val height: List<Int>?
    )

    private class UnitsBody(val units: String?)

    private class GenderBody(val gender: String?)

    private class GymBody(@SerializedName("is_gym") val isGym: Boolean?)

    private class LevelBody(val slug: String?)

    private val SEXES = setOf("male", "female")
    private val GOALS = setOf("lose_weight", "keeping_fit", "muscle")
    private val DATE = Regex("\\d{4}-\\d{2}-\\d{2}")

    override fun register(server: StubServer) {
        server.route("GET", "settings/profile") { call -> Reply.json(settings(ProfileFeature.state(call.user))) }
        // Every field is required; a weight that differs from the latest entry is saved as a new
        // entry of today, and the goal weight replaces the goal.
        server.route("POST", "settings/profile") { call ->
            val state = ProfileFeature.state(call.user)
            val body = call.body(ProfileSettingsBody::class.java)
            val name = body.name?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400)
            val dateOfBirth = body.dateOfBirth?.takeIf { DATE.matches(it) } ?: throw HttpError(400)
            val sex = body.sex?.takeIf { it in SEXES } ?: throw HttpError(400)
            val goal = body.goal?.takeIf { it in GOALS } ?: throw HttpError(400)
            val weight = body.weight?.let { fromParts(it, state.units) } ?: throw HttpError(400)
            val height = body.height?.takeIf { it.isNotEmpty() } ?: throw HttpError(400)
            state.name = name
            state.dateOfBirth = dateOfBirth
            state.sex = sex
            state.goal = goal
            state.height = height
            body.goalWeight?.let { fromParts(it, state.units) }?.takeIf { it > 0 }?.let { state.goalWeight = it }
            if (weight > 0 && weight != state.latestWeight()?.weight) {
                state.weights += ProfileFeature.WeightEntry(java.util.UUID.randomUUID().toString(), Date(), weight)
            }
            Reply.json(settings(state))
        }
        server.route("POST", "settings/units") { call ->
            val units = call.body(UnitsBody::class.java).units
            if (units != ProfileFeature.METRIC && units != ProfileFeature.IMPERIAL) throw HttpError(400)
            convert(ProfileFeature.state(call.user), units)
            Reply.ok()
        }
        server.route("POST", "settings/gender") { call ->
            ProfileFeature.state(call.user).trainingGender =
                call.body(GenderBody::class.java).gender?.takeIf { it in SEXES } ?: throw HttpError(400)
            Reply.ok()
        }
        server.route("POST", "settings/gym") { call ->
            ProfileFeature.state(call.user).isGym = call.body(GymBody::class.java).isGym ?: throw HttpError(400)
            Reply.ok()
        }
        server.route("POST", "settings/level") { call ->
            ProfileFeature.state(call.user).level =
                call.body(LevelBody::class.java).slug?.takeIf { it.isNotEmpty() } ?: throw HttpError(400)
            Reply.ok()
        }
    }

    private fun settings(state: ProfileFeature.ProfileState): Map<String, Any?> = mapOf(
        "name" to state.name,
        "date_of_birth" to state.dateOfBirth,
        "sex" to state.sex,
        "goal" to state.goal,
        "weight" to toParts(state.latestWeight()?.weight ?: 0.0, state.units),
        "goal_weight" to state.goalWeight.takeIf { it > 0 }?.let { toParts(it, state.units) },
        "height" to state.height,
        "unit_type" to state.units
    )

    /** The settings pickers' form of a weight: kilograms and grams, or pounds and ounces. */
    /** The stored weights and height are in the user's units: a change of units converts them. */
    private fun convert(state: ProfileFeature.ProfileState, units: String) {
        if (units == state.units) return
        val toImperial = units == ProfileFeature.IMPERIAL
        val factor = if (toImperial) 1 / LB_IN_KG else LB_IN_KG
        state.weights.replaceAll { ProfileFeature.WeightEntry(it.id, it.date, it.weight * factor) }
        state.goalWeight *= factor
        state.height = if (toImperial) {
            val inches = (state.height.first() / CM_IN_IN).roundToInt()
            listOf(inches / INCHES_IN_FT, inches % INCHES_IN_FT)
        } else {
            listOf(((state.height.first() * INCHES_IN_FT + state.height.getOrElse(1) { 0 }) * CM_IN_IN).roundToInt())
        }
        state.units = units
    }

    private fun toParts(weight: Double, units: String): List<Int> {
        val subunits = subunits(units)
        val total = (weight * subunits).roundToInt()
        return listOf(total / subunits, total % subunits)
    }

    private fun fromParts(parts: List<Int>, units: String): Double =
        parts.getOrElse(0) { 0 } + parts.getOrElse(1) { 0 }.toDouble() / subunits(units)

    private fun subunits(units: String): Int = if (units == ProfileFeature.IMPERIAL) 16 else 1000

    private const val LB_IN_KG = 0.45359237
    private const val CM_IN_IN = 2.54
    private const val INCHES_IN_FT = 12
}
