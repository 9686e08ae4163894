/*
 * Part of the stand-in backend (see StubServer): the diet ("ration") endpoints. The meals of a day
 * and the dishes come from DietContent; what the user chose, ate, put in the bag, bought, entered
 * as own dishes and set as preferences is kept in DietState, and every answer is computed from both.
 */
package com.welvivex.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object DietFeature : StubServer.Feature {

    private const val ALTERNATIVES = "alternatives"
    private const val CATALOG = "catalog"
    private const val USER = "user"
    private const val POPULAR_COUNT = 5
    private val TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z")

    /** Uploaded dish photos by id; served without a token, as image loaders send none. */
    private val photos = ConcurrentHashMap<String, ByteArray>()

    override fun register(server: StubServer) {
        val content = DietContent(server)

        server.route("GET", "ration/day/{year}/{month}/{day}") { call ->
            call.diet { Reply.json(mapOf("ration" to ration(content, it, call.day()))) }
        }
        server.route("GET", "ration/nutrition/{year}/{month}/{day}") { call ->
            call.diet { state ->
                val day = call.day()
                val eaten = state.entries.filter { it.day == day && it.eaten }
                    .fold(DietNutrition.ZERO) { sum, entry -> sum + nutritionOf(content, entry) }
                val total = content.meals.fold(DietNutrition.ZERO) { sum, meal -> sum + meal.goal }
                Reply.json(mapOf("eaten" to eaten, "total" to total))
            }
        }
        server.route("GET", "ration/graph") { Reply.json(mapOf("groups" to content.settings.groups)) }
        server.route("GET", "ration/settings") { call ->
            call.diet { state -> Reply.json(mapOf("settings" to settingsOf(content, state), "graph" to content.settings.graph)) }
        }
        server.route("POST", "ration/settings") { call ->
            val sent = call.body(JsonArray::class.java).map { it.asJsonObject }
            call.diet { state ->
                sent.forEach { state.settings[it.get("name").asString] = it.get("status").asBoolean }
                Reply.ok()
            }
        }

        registerCatalog(server, content)
        registerSelected(server, content)
        registerUserDishes(server, content)
        registerCart(server, content)
    }

    private fun registerCatalog(server: StubServer, content: DietContent) {
        server.route("GET", "ration/user-catalog") { call ->
            call.diet { state ->
                val common = content.dishes.map(::catalogItem) + state.userDishes.values.map(::catalogItem)
                // The dishes the user chose last, newest first.
                val popular = state.entries.asReversed().mapNotNull { entry ->
                    entry.dishId?.let(content::dish)?.let(::catalogItem)
                        ?: entry.userDishId?.let(state.userDishes::get)?.let(::catalogItem)
                }.distinct().take(POPULAR_COUNT)
                Reply.json(mapOf("popular" to popular, "common" to common))
            }
        }
        server.route("GET", "ration/user-catalog/dish/{dishId}") { call ->
            val dish = content.dish(call.path.getValue("dishId")) ?: throw HttpError(404)
            Reply.json(dishDetails(dish, perPortion = false, amount = null, eaten = false))
        }
        server.route("GET", "ration/user-catalog/user-dish/{userDishId}") { call ->
            call.diet { state ->
                val dish = state.userDishes[call.path.getValue("userDishId")] ?: throw HttpError(404)
                Reply.json(userDish(dish, dish.id, null, dish.amount))
            }
        }
        server.route("DELETE", "ration/user-catalog/user-dish/{userDishId}") { call ->
            call.diet { state ->
                state.userDishes.remove(call.path.getValue("userDishId")) ?: throw HttpError(404)
                Reply.ok()
            }
        }
    }

    private fun registerSelected(server: StubServer, content: DietContent) {
        server.route("POST", "ration/user-catalog/alternatives-dish") { call ->
            val alternativesId = call.body(JsonObject::class.java).get("alternatives_dish_id")?.asString ?: throw HttpError(400)
            val (day, mealId, dishId) = parseAlternativesId(content, alternativesId)
            call.diet { state ->
                val dish = requireNotNull(content.dish(dishId))
                state.entries += DietEntry(state.newId("sel"), day, mealId, ALTERNATIVES, dishId, null, dish.weight, false, null)
                Reply.ok()
            }
        }
        server.route("POST", "ration/user-catalog/dish") { call ->
            val body = call.body(JsonObject::class.java)
            val mealId = body.get("meal_id")?.asString?.takeIf { id -> content.meals.any { it.id == id } } ?: throw HttpError(400)
            val dishId = body.get("dish_id")?.asString?.takeIf { content.dish(it) != null } ?: throw HttpError(404)
            val amount = body.get("amount")?.asDouble ?: throw HttpError(400)
            val day = dayOf(body.get("meal_timestamp")?.asString)
            call.diet { state ->
                state.entries += DietEntry(state.newId("sel"), day, mealId, CATALOG, dishId, null, amount, false, null)
                Reply.ok()
            }
        }
        for (kind in listOf("alternatives-dish", "dish")) {
            server.route("PUT", "ration/user-catalog/selected/$kind/{selectedDishId}") { call ->
                val eaten = call.body(JsonObject::class.java).get("eaten")?.asBoolean ?: throw HttpError(400)
                call.diet { state ->
                    call.entry(state).eaten = eaten
                    Reply.ok()
                }
            }
        }
        server.route("PATCH", "ration/user-catalog/selected/dish/{selectedDishId}") { call ->
            val amount = call.body(JsonObject::class.java).get("amount")?.asDouble ?: throw HttpError(400)
            call.diet { state ->
                call.entry(state).amount = amount
                Reply.ok()
            }
        }
        server.route("GET", "ration/user-catalog/selected/dish/{selectedDishId}") { call ->
            call.diet { state ->
                val entry = call.entry(state)
                val dish = entry.dishId?.let(content::dish) ?: throw HttpError(404)
                Reply.json(dishDetails(dish, perPortion = entry.type == ALTERNATIVES, amount = entry.amount, eaten = entry.eaten))
            }
        }
        server.route("GET", "ration/user-catalog/selected/user-dish/{selectedDishId}") { call ->
            call.diet { state ->
                val entry = call.entry(state)
                val own = entry.own ?: throw HttpError(404)
                Reply.json(userDish(own, entry.userDishId?.takeIf(state.userDishes::containsKey), entry.id, entry.amount))
            }
        }
        server.route("DELETE", "ration/user-catalog/{selectedDishId}") { call ->
            call.diet { state ->
                state.entries.remove(call.entry(state))
                Reply.ok()
            }
        }
    }

    private fun registerUserDishes(server: StubServer, content: DietContent) {
        // Creates an own dish, or takes the one named by user_dish_id with the values sent, and
        // adds it to the meal as eaten.
        server.route("POST", "ration/user-catalog/user-dish") { call ->
            val parts = DietMultipart.parse(call)
            val mealId = parts.text("meal_id").takeIf { id -> content.meals.any { it.id == id } } ?: throw HttpError(400)
            val day = dayOf(parts.text("meal_timestamp"))
            val title = parts.text("title").takeIf { it.isNotBlank() } ?: throw HttpError(400)
            val nutrition = parts.nutrition()
            val amount = parts.number("amount")
            val image = parts.photo(server)
            call.diet { state ->
                val dish = parts.text("user_dish_id").takeIf { it.isNotEmpty() }
                    ?.let { id -> state.userDishes[id] ?: throw HttpError(404) }
                    ?.apply {
                        this.title = title
                        this.nutrition = nutrition
                        this.amount = amount
                        this.image = image ?: this.image
                    }
                    ?: DietUserDish(state.newId("ud"), title, nutrition, amount, image).also { state.userDishes[it.id] = it }
                state.entries += DietEntry(state.newId("sel"), day, mealId, USER, null, dish.id, amount, true, dish.copy())
                Reply.ok()
            }
        }
        // Changes an own dish in a meal, and the dish in the catalog while it is there.
        server.route("PATCH", "ration/user-catalog/selected/user-dish/{selectedDishId}") { call ->
            val parts = DietMultipart.parse(call)
            val title = parts.text("title").takeIf { it.isNotBlank() } ?: throw HttpError(400)
            val nutrition = parts.nutrition()
            val amount = parts.number("amount")
            val image = parts.photo(server)
            call.diet { state ->
                val entry = call.entry(state)
                val own = entry.own ?: throw HttpError(404)
                entry.amount = amount
                listOfNotNull(own, entry.userDishId?.let(state.userDishes::get)).forEach {
                    it.title = title
                    it.nutrition = nutrition
                    it.amount = amount
                    it.image = image ?: it.image
                }
                Reply.ok()
            }
        }
        server.route("GET", "ration/photo/{photoId}") { call ->
            Reply.bytes(photos[call.path.getValue("photoId")] ?: throw HttpError(404), "image/jpeg")
        }
    }

    private fun registerCart(server: StubServer, content: DietContent) {
        server.route("GET", "ration/cart") { call ->
            call.diet { state ->
                val dishes = state.cart.map { (id, count) -> requireNotNull(content.dish(id)) to count }
                // The products of all portions in the bag, summed per product within each category.
                val categories = dishes
                    .flatMap { (dish, count) -> dish.categories.flatMap { category -> category.ingredients.map { Triple(category.title, it, count) } } }
                    .groupBy { it.first }
                    .map { (title, lines) ->
                        DietCategory(title, lines.groupBy { it.second.productId }.values.map { same ->
                            same.first().second.copy(amount = same.sumOf { it.second.amount * it.third })
                        })
                    }
                Reply.json(
                    mapOf(
                        "categories" to categories,
                        "dishes" to dishes.map { (dish, count) -> dishDetails(dish, perPortion = true, amount = null, eaten = false) + ("count" to count) },
                        "bought_product_ids" to state.bought.toList()
                    )
                )
            }
        }
        server.route("POST", "ration/cart/{dishId}") { call ->
            val dishId = cartDishId(content, call)
            call.diet { state ->
                state.cart.putIfAbsent(dishId, 1)
                Reply.ok()
            }
        }
        server.route("POST", "ration/cart/{dishId}/{count}") { call ->
            val dishId = cartDishId(content, call)
            val count = call.count()
            call.diet { state ->
                state.cart[dishId] = (state.cart[dishId] ?: 0) + count
                Reply.ok()
            }
        }
        server.route("DELETE", "ration/cart/{dishId}/{count}") { call ->
            val dishId = cartDishId(content, call)
            val count = call.count()
            call.diet { state ->
                val left = (state.cart[dishId] ?: throw HttpError(404)) - count
                if (left > 0) state.cart[dishId] = left else state.cart.remove(dishId)
                Reply.ok()
            }
        }
        server.route("DELETE", "ration/cart/{dishId}") { call ->
            val dishId = cartDishId(content, call)
            call.diet { state ->
                state.cart.remove(dishId) ?: throw HttpError(404)
                Reply.ok()
            }
        }
        server.route("DELETE", "ration/cart") { call ->
            call.diet { state ->
                state.cart.clear()
                state.bought.clear()
                Reply.ok()
            }
        }
        server.route("POST", "ration/bought/{productId}") { call ->
            call.diet { state ->
                state.bought += call.path.getValue("productId")
                Reply.ok()
            }
        }
        server.route("DELETE", "ration/bought/{productId}") { call ->
            call.diet { state ->
                state.bought -= call.path.getValue("productId")
                Reply.ok()
            }
        }
    }

    /**
     * The meals of a day. Each recommends its dishes, shifted by the day, less those already chosen
     * from them and those tagged with a setting the user turned off.
     */
    private fun ration(content: DietContent, state: DietState, day: String): List<Map<String, Any?>> {
        val epochDay = LocalDate.parse(day).toEpochDay()
        val turnedOff = settingsOf(content, state).filterNot { it.status }.map { it.name }.toSet()
        return content.meals.map { meal ->
            val entries = state.entries.filter { it.day == day && it.mealId == meal.id }
            val chosen = entries.filter { it.type == ALTERNATIVES }.mapNotNull { it.dishId }
            val shift = if (meal.dishes.isEmpty()) 0 else (epochDay % meal.dishes.size).toInt()
            val recommended = (meal.dishes.drop(shift) + meal.dishes.take(shift))
                .filterNot { it in chosen }
                .mapNotNull(content::dish)
                .filter { dish -> dish.tags.none { it.name in turnedOff } }
            mapOf(
                "meal_id" to meal.id,
                "meal_title" to meal.title,
                "progress" to mapOf(
                    "eaten" to entries.filter { it.eaten }.sumOf { nutritionOf(content, it).kcal }.roundToInt(),
                    "total" to meal.goal.kcal.roundToInt()
                ),
                "recommendations" to recommended.map { dish ->
                    dishDetails(dish, perPortion = true, amount = null, eaten = false) -
                        setOf("id", "title", "amount", "eaten", "default_kcal") +
                        mapOf("alternatives_dish_id" to "$day~${meal.id}~${dish.id}", "dish_title" to dish.title)
                },
                "selected_dish" to entries.map { entry ->
                    val dish = entry.dishId?.let(content::dish)
                    mapOf(
                        "selected_dish_id" to entry.id,
                        "alternatives_dish_id" to if (entry.type == ALTERNATIVES) "$day~${meal.id}~${entry.dishId}" else null,
                        "title" to (dish?.title ?: entry.own?.title),
                        "image" to (dish?.image ?: entry.own?.image),
                        "kcal" to nutritionOf(content, entry).kcal,
                        "type" to entry.type,
                        "in_cart" to (entry.dishId in state.cart),
                        "eaten" to entry.eaten
                    )
                }
            )
        }
    }

    /** What an entry brings: its dish's or own dish's nutrition per 100 g, for its weight. */
    private fun nutritionOf(content: DietContent, entry: DietEntry): DietNutrition {
        val per100 = entry.dishId?.let(content::dish)?.nutrition ?: entry.own?.nutrition ?: DietNutrition.ZERO
        return per100 * (entry.amount / 100.0)
    }

    private fun settingsOf(content: DietContent, state: DietState): List<DietSetting> =
        content.settings.settings.map { it.copy(status = state.settings[it.name] ?: it.status) }

    /**
     * A dish with nutrition per portion (recommended and bag dishes) or per 100 g with the kcal per
     * 100 g as default_kcal (catalog dishes).
     */
    private fun dishDetails(dish: DietDish, perPortion: Boolean, amount: Double?, eaten: Boolean): Map<String, Any?> = mapOf(
        "id" to dish.id,
        "title" to dish.title,
        "image" to dish.image,
        "tags" to dish.tags,
        "cooking_time" to dish.cookingTime,
        "description" to dish.description,
        "nutrition" to if (perPortion) dish.nutrition * (dish.weight / 100.0) else dish.nutrition,
        "categories" to dish.categories,
        "requisite" to dish.requisite,
        "recipe" to dish.recipe,
        "amount" to amount,
        "eaten" to eaten,
        "default_kcal" to if (perPortion) null else dish.nutrition.kcal
    )

    private fun userDish(dish: DietUserDish, userDishId: String?, selectedDishId: String?, amount: Double) = mapOf(
        "user_dish_id" to userDishId,
        "selected_dish_id" to selectedDishId,
        "title" to dish.title,
        "image" to dish.image,
        "nutrition" to dish.nutrition,
        "amount" to amount,
        "default_kcal" to dish.nutrition.kcal
    )

    private fun catalogItem(dish: DietDish) = mapOf(
        "dish_id" to dish.id,
        "title" to dish.title,
        "image" to dish.image,
        "tags" to dish.tags.map { it.name },
        "nutrition" to dish.nutrition
    )

    private fun catalogItem(dish: DietUserDish) = mapOf(
        "user_dish_id" to dish.id,
        "title" to dish.title,
        "image" to dish.image,
        "tags" to listOf<String>(),
        "nutrition" to dish.nutrition
    )

    /** day~meal~dish, as sent in alternatives_dish_id; 404 when any part is unknown. */
    private fun parseAlternativesId(content: DietContent, id: String): Triple<String, String, String> {
        val (day, mealId, dishId) = id.split('~').takeIf { it.size == 3 } ?: throw HttpError(404)
        val meal = content.meals.firstOrNull { it.id == mealId } ?: throw HttpError(404)
        if (dishId !in meal.dishes || runCatching { LocalDate.parse(day) }.isFailure) throw HttpError(404)
        return Triple(day, mealId, dishId)
    }

    /** A catalog dish id, or the dish of an alternatives id. */
    private fun cartDishId(content: DietContent, call: Call): String {
        val id = call.path.getValue("dishId")
        return if (content.dish(id) != null) id else parseAlternativesId(content, id).third
    }

    /** The day a meal time falls on where it was taken, as yyyy-MM-dd. */
    private fun dayOf(timestamp: String?): String =
        runCatching { OffsetDateTime.parse(timestamp, TIMESTAMP).toLocalDate().toString() }.getOrNull() ?: throw HttpError(400)

    private fun Call.day(): String = runCatching {
        LocalDate.of(path.getValue("year").toInt(), path.getValue("month").toInt(), path.getValue("day").toInt()).toString()
    }.getOrNull() ?: throw HttpError(400)

    private fun Call.count(): Int = path.getValue("count").toIntOrNull()?.takeIf { it > 0 } ?: throw HttpError(400)

    private fun Call.entry(state: DietState): DietEntry =
        state.entries.firstOrNull { it.id == path.getValue("selectedDishId") } ?: throw HttpError(404)

    /** Runs with the user's diet state, one request at a time per user. */
    private fun Call.diet(handler: (DietState) -> Reply): Reply {
        val state = user.part("diet") { DietState() }
        return synchronized(state) { handler(state) }
    }

    private fun DietMultipart.nutrition() = DietNutrition(number("kcal"), number("carbs"), number("protein"), number("fats"))

    /** Keeps an uploaded photo and gives its address; null when none was sent. */
    private fun DietMultipart.photo(server: StubServer): String? = file("photo")?.let { bytes ->
        val id = UUID.randomUUID().toString()
        photos[id] = bytes
        "${server.baseUrl}ration/photo/$id/"
    }
}
