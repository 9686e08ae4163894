/*
 * Part of the stand-in backend (see StubServer): the program summary worked out from the user's
 * profiling answers (see ChatFeature): calories by the Mifflin-St Jeor formula, the weeks to the goal
 * weight at 0.5 kg a week, and the texts of data/program_summary.json for the goal.
 */
package com.welvivex.stubserver

import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

object ProgramSummaryFeature : StubServer.Feature {

    private const val LB_IN_KG = 0.45359237
    private const val CM_IN_FT = 30.48
    private const val CM_IN_IN = 2.54
    private const val ACTIVITY_FACTOR = 1.375
    private const val KG_PER_WEEK = 0.5

    private class Texts(
        @SerializedName("start_message") val startMessage: String,
        val rations: Map<String, String>,
        val guidelines: Map<String, String>
    )

    override fun register(server: StubServer) {
        // 404 until the user has finished the profiling chat.
        server.route("GET", "program-generation/summary") { call ->
            val state = ChatFeature.state(call.user, ChatFeature.PROFILING)
            if (!state.finished) throw HttpError(404)
            val answers = state.answers
            fun answer(key: String) = answers[key] ?: throw HttpError(404)
            fun units(key: String) = answer(key).units.orEmpty().filter { it.value != null }

            val name = answer("name").text.orEmpty()
            val male = answer("sex").variantId == "male"
            val age = units("age").first().value!!
            val weight = units("weight").first()
            val goal = units("goal_weight").first()
            val height = units("height")
            val weightKg = kilograms(weight)
            val goalKg = kilograms(goal)
            val heightCm = height.sumOf { if (it.unit == "in") it.value!! * CM_IN_IN else if (it.unit == "ft") it.value!! * CM_IN_FT else it.value!!.toDouble() }

            val aim = when {
                goalKg < weightKg -> "lose"
                goalKg > weightKg -> "gain"
                else -> "keep"
            }
            val bmr = 10 * weightKg + 6.25 * heightCm - 5 * age + if (male) 5 else -161
            val kcal = bmr * ACTIVITY_FACTOR * when (aim) {
                "lose" -> 0.85
                "gain" -> 1.1
                else -> 1.0
            }
            val weeks = ceil(abs(weightKg - goalKg) / KG_PER_WEEK).toInt().takeIf { it > 0 }
            val texts = server.content.read("program_summary", Texts::class.java)
            Reply.json(
                mapOf(
                    "start_message" to texts.startMessage.format(name),
                    "name" to name,
                    "age" to age,
                    "weight" to unitValue(weight),
                    "goal_weight" to unitValue(goal),
                    "aprox_date" to weeks,
                    "height" to height.map { mapOf("value" to it.value, "unit" to it.unit) },
                    "achivnment_guidelines" to texts.guidelines[aim],
                    "sex" to if (male) "male" else "female",
                    "ration_name" to texts.rations.getValue(aim),
                    "kcal" to kcal.roundToInt().toString(),
                    "program_type" to if (answer("place").variantId == "gym") "gym" else "home"
                )
            )
        }
    }

    private fun kilograms(unit: ChatFeature.AnswerUnit) =
        if (unit.unit == "lb") unit.value!! * LB_IN_KG else unit.value!!.toDouble()

    private fun unitValue(unit: ChatFeature.AnswerUnit) =
        mapOf("value" to unit.value!!.toDouble(), "unit" to if (unit.unit == "lb") "imperial" else "metric")
}
