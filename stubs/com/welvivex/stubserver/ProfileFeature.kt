/*
 * Part of the stand-in backend (see StubServer): the user's profile, avatar, weight and body
 * measurement histories, photo progress (uploaded photos are kept in memory and hosted at the URLs
 * the answers give), the community screen, logout and the user's Freshchat restore id.
 * SettingsFeature edits the same profile.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ProfileFeature : StubServer.Feature {

    class WeightEntry(val id: String, val date: Date, val weight: Double)

    class VolumeEntry(val id: String, val date: Date, val chest: Double?, val waist: Double?, val thighs: Double?)

    class PhotoEntry(val id: String, val date: Date, val photos: Map<String, String>, val weight: Double?)

    /**
     * A user's profile. Until the user (or the profiling chat) sets them, the fields hold these
     * starting values. Weights are in the user's weight unit, lengths in the length unit of units.
     */
    class ProfileState {
        @Volatile var name: String = ""
        @Volatile var photo: String = ""
        @Volatile var sex: String = "male"
        @Volatile var isGym: Boolean = false
        @Volatile var trainingGender: String = "male"
        @Volatile var level: String = ""
        @Volatile var units: String = METRIC
        @Volatile var dateOfBirth: String = "1990-01-01"
        @Volatile var goal: String = "keeping_fit"
        @Volatile var height: List<Int> = listOf(170)
        @Volatile var goalWeight: Double = 0.0
        @Volatile var beforePhotoId: String? = null
        @Volatile var freshchatRestoreId: String? = null
        val weights = CopyOnWriteArrayList<WeightEntry>()
        val volumes = CopyOnWriteArrayList<VolumeEntry>()
        val photos = CopyOnWriteArrayList<PhotoEntry>()

        /** The latest weight entry, by measurement date. */
        fun latestWeight(): WeightEntry? = weights.maxByOrNull { it.date }
    }

    const val METRIC = "metric"
    const val IMPERIAL = "imperial"

    /** Photo file parts of a photo progress upload, in front, side, back order. */
    private val PHOTO_PARTS = listOf("photo", "photo_profile", "photo_back")

    /** Uploaded files by name, served under uploads/. */
    private val files = ConcurrentHashMap<String, ByteArray>()

    private class WeightBody(val weight: Double?, val date: Date?)

    private class GoalBody(val goal: Double?)

    private class VolumeBody(val date: Date?, val chest: Double?, val waist: Double?, val thighs: Double?)

    fun state(user: UserState): ProfileState = user.part("profile") { ProfileState() }

    /**
     * The finished profiling chat's answers (see ChatFeature) make the profile: the name, sex, birth
     * date (from the age), training place, units (those of the weight answer), height, weight and
     * goal weight.
     */
    fun takeProfiling(state: ProfileState, answers: Map<String, ChatFeature.Answer>) {
        fun units(key: String) = answers[key]?.units.orEmpty().filter { it.value != null }
        answers["name"]?.text?.trim()?.takeIf { it.isNotEmpty() }?.let { state.name = it }
        answers["sex"]?.variantId?.takeIf { it == "male" || it == "female" }?.let { state.sex = it }
        answers["place"]?.let { state.isGym = it.variantId == "gym" }
        units("age").firstOrNull()?.let { state.dateOfBirth = java.time.LocalDate.now().minusYears(it.value!!.toLong()).toString() }
        units("weight").firstOrNull()?.let { weight ->
            state.units = if (weight.unit == "lb") IMPERIAL else METRIC
            state.weights += WeightEntry(newId(), Date(), weight.value!!.toDouble())
        }
        units("goal_weight").firstOrNull()?.let { state.goalWeight = it.value!!.toDouble() }
        units("height").takeIf { it.isNotEmpty() }?.let { height -> state.height = height.map { it.value!! } }
    }

    override fun register(server: StubServer) {
        // Also the home module's profile: the account's guest flag and phone, the support chat's
        // restore id and the RevenueCat offering of the promo code the user activated. No email is
        // known to the server, so none is sent.
        server.route("GET", "profile") { call ->
            val state = state(call.user)
            val account = call.user.part(AuthFeature.ACCOUNT) { AuthFeature.Account() }
            Reply.json(
                mapOf(
                    "user_id" to call.user.id,
                    "name" to state.name,
                    "photo" to state.photo,
                    "sex" to state.sex,
                    "weight_unit" to state.units,
                    "is_community_available" to (community(server).getAsJsonArray("chats").size() > 0),
                    "is_gym" to state.isGym,
                    "training_gender" to state.trainingGender,
                    "is_guest" to account.isGuest,
                    "freshchat_restore_id" to state.freshchatRestoreId,
                    "phone" to account.phone,
                    "revenue_cat_offering_name" to PromoFeature.offering(call.user)
                )
            )
        }
        server.route("POST", "profile/freshchat") { call ->
            val restoreId = call.body(JsonObject::class.java).get("freshchat_restore_id")
                ?.takeIf { !it.isJsonNull }?.asString
            state(call.user).freshchatRestoreId = restoreId?.takeIf { it.isNotBlank() } ?: throw HttpError(400)
            Reply.ok()
        }
        server.route("GET", "community") { call -> call.user; Reply.json(community(server)) }
        // The token the user signed in with stops working.
        server.route("POST", "logout") { call -> call.user.newToken(); Reply.ok() }

        server.route("POST", "settings/photo") { call ->
            val state = state(call.user)
            val file = DietMultipart.parse(call).file("photo") ?: throw HttpError(400)
            state.photo = host(server, file)
            Reply.ok()
        }
        server.route("DELETE", "settings/photo") { call -> state(call.user).photo = ""; Reply.ok() }

        server.route("GET", "measurements/weight") { call ->
            val state = state(call.user)
            Reply.json(mapOf("goal" to state.goalWeight, "weights" to state.weights))
        }
        server.route("POST", "measurements/weight") { call ->
            val body = call.body(WeightBody::class.java)
            val weight = body.weight?.takeIf { it > 0 } ?: throw HttpError(400)
            state(call.user).weights += WeightEntry(newId(), body.date ?: Date(), weight)
            Reply.ok()
        }
        server.route("DELETE", "measurements/weight/{id}") { call ->
            val weights = state(call.user).weights
            if (!weights.removeIf { it.id == call.path["id"] }) throw HttpError(404)
            Reply.ok()
        }
        server.route("POST", "measurements/goal_weight") { call ->
            state(call.user).goalWeight = call.body(GoalBody::class.java).goal?.takeIf { it > 0 } ?: throw HttpError(400)
            Reply.ok()
        }

        server.route("GET", "measurements/body") { call ->
            Reply.json(mapOf("measurements" to state(call.user).volumes))
        }
        server.route("POST", "measurements/body") { call ->
            val body = call.body(VolumeBody::class.java)
            if (body.chest == null && body.waist == null && body.thighs == null) throw HttpError(400)
            state(call.user).volumes += VolumeEntry(newId(), body.date ?: Date(), body.chest, body.waist, body.thighs)
            Reply.ok()
        }
        server.route("DELETE", "measurements/body/{id}") { call ->
            if (!state(call.user).volumes.removeIf { it.id == call.path["id"] }) throw HttpError(404)
            Reply.ok()
        }
        server.route("GET", "measurement") { call ->
            val state = state(call.user)
            Reply.json(mapOf("gender" to state.sex, "length_unit" to state.units))
        }

        server.route("GET", "photo-progress") { call ->
            val state = state(call.user)
            Reply.json(mapOf("progress" to state.photos.sortedByDescending { it.date }.map { photoJson(state, it) }))
        }
        server.route("GET", "photo-progress/current") { call ->
            val state = state(call.user)
            Reply.json(mapOf("before" to before(state)?.let { photoJson(state, it) }, "after" to after(state)?.let { photoJson(state, it) }))
        }
        // Both upload forms: the photo progress screen's three photos with a date, and one photo
        // with the weight ("value") of the day.
        server.route("POST", "photo-progress") { call ->
            val state = state(call.user)
            val parts = DietMultipart.parse(call)
            val photos = PHOTO_PARTS.mapNotNull { name -> parts.file(name)?.let { name to host(server, it) } }.toMap()
            if (photos.isEmpty()) throw HttpError(400)
            val date = parts.text("date").takeIf { it.isNotEmpty() }?.let { parseDate(it) } ?: Date()
            val weight = parts.text("value").takeIf { it.isNotEmpty() }?.let { parts.number("value") }
            state.photos += PhotoEntry(newId(), date, photos, weight)
            Reply.ok()
        }
        server.route("DELETE", "photo-progress/{id}") { call ->
            val state = state(call.user)
            if (!state.photos.removeIf { it.id == call.path["id"] }) throw HttpError(404)
            if (state.beforePhotoId == call.path["id"]) state.beforePhotoId = null
            Reply.ok()
        }
        server.route("PATCH", "photo-progress/{id}/set-before") { call ->
            val state = state(call.user)
            if (state.photos.none { it.id == call.path["id"] }) throw HttpError(404)
            state.beforePhotoId = call.path["id"]
            Reply.ok()
        }

        server.route("GET", "uploads/{name}") { call ->
            Reply.bytes(files[call.path["name"]] ?: throw HttpError(404), "image/jpeg")
        }
    }

    private fun community(server: StubServer): JsonObject = server.content.json("community").asJsonObject

    private fun newId(): String = UUID.randomUUID().toString()

    /** Keeps the file and answers the URL it is served at. */
    private fun host(server: StubServer, bytes: ByteArray): String {
        val name = "${newId()}.jpg"
        files[name] = bytes
        return "${server.baseUrl}uploads/$name"
    }

    /** The entry marked "before", else the oldest. */
    private fun before(state: ProfileState): PhotoEntry? =
        state.photos.firstOrNull { it.id == state.beforePhotoId } ?: state.photos.minByOrNull { it.date }

    /** The newest entry, unless it is the "before" one. */
    private fun after(state: ProfileState): PhotoEntry? =
        state.photos.maxByOrNull { it.date }?.takeIf { it.id != before(state)?.id }

    /**
     * An entry with the weight sent with it, else the latest weight up to its date, and the body
     * measurements of the latest entry up to its date.
     */
    private fun photoJson(state: ProfileState, photo: PhotoEntry): Map<String, Any?> {
        val weight = photo.weight ?: state.weights.filter { !it.date.after(photo.date) }.maxByOrNull { it.date }?.weight
        val volume = state.volumes.filter { !it.date.after(photo.date) }.maxByOrNull { it.date }
        return mapOf(
            "id" to photo.id,
            "date" to photo.date,
            "photo" to photo.photos["photo"],
            "photo_profile" to photo.photos["photo_profile"],
            "photo_back" to photo.photos["photo_back"],
            "volume" to volume?.let { mapOf("chest" to it.chest, "waist" to it.waist, "thighs" to it.thighs) },
            "weight" to weight?.let { mapOf("weight" to it) },
            "state" to when (photo.id) {
                before(state)?.id -> "before"
                after(state)?.id -> "after"
                else -> null
            }
        )
    }

    /** The app sends the photo progress date as yyyy-MM-dd'T'HH:mm:ssZ. */
    private fun parseDate(value: String): Date =
        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(value) }.getOrNull() ?: throw HttpError(400)
}
