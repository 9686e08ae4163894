/*
 * Part of the stand-in backend (see StubServer): the marathon endpoints (MarathonService and
 * FormService). Marathons, their paywalls, categories, content and forms come from MarathonContent;
 * what each user owns, read, marked done, set, ran and answered is kept in MarathonState. A
 * marathon's details and content answer 402 until the user owns it, its paywall 409 once they do.
 * Purchases answer 402: the payment provider confirms none here, so no request makes a marathon
 * owned.
 */
package com.welvivex.stubserver

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.Date

object MarathonFeature : StubServer.Feature {

    private const val STATE = "marathon"
    private val PROGRAMS = setOf("male", "female")

    /** The marathon state of a user; tests use it to give a user a marathon. */
    fun state(user: UserState): MarathonState = user.part(STATE) { MarathonState() }

    override fun register(server: StubServer) {
        val content = MarathonContent(server)

        server.route("GET", "marathon/marathons") { call ->
            call.marathon { state ->
                val list = content.list
                val (passed, current) = list.marathons.partition { it.isOver }
                Reply.json(mapOf(
                    "new_marathon_soon_title" to list.newMarathonSoonTitle,
                    "new_marathon_soon_subtitle" to list.newMarathonSoonSubtitle,
                    "marathons" to current.map { marathon(server, it, call.user) },
                    "passed" to passed.filter { state.bought.containsKey(it.id) }.map(::passed),
                    "events" to list.events.orEmpty().filter { !MarathonContent.daysFromNow(it.endDays).before(Date()) }.map(::event)
                ))
            }
        }
        server.route("GET", "marathon/{marathonId}/marathon") { call ->
            val marathon = call.owned(content)
            call.marathon { state -> Reply.json(details(server, content, marathon, call.user, state)) }
        }
        server.route("GET", "marathon/{marathonId}/paywall") { call ->
            // the app's article and category links ask for the paywall by the content's id
            val id = call.path.getValue("marathonId")
            val marathon = content.marathon(id) ?: content.category(id)?.let { content.marathon(it.marathonId) }
                ?: content.article(id)?.let(content::marathonOf) ?: throw HttpError(404)
            if (state(call.user).bought.containsKey(marathon.id)) throw HttpError(409)
            Reply.json(paywall(server, marathon))
        }
        registerPurchase(server, content)
        registerSettings(server, content)
        registerContent(server, content)
        registerRuns(server, content)
        registerForms(server, content)
    }

    private fun registerPurchase(server: StubServer, content: MarathonContent) {
        server.route("POST", "marathon/{marathonId}/subscription") { call ->
            val marathon = content.marathon(call.path.getValue("marathonId")) ?: throw HttpError(404)
            val productId = call.body(JsonObject::class.java).get("product_id")?.asString
            if (state(call.user).bought.containsKey(marathon.id)) throw HttpError(409)
            if (productId !in marathon.paywall.productIds) throw HttpError(400)
            // The payment provider has confirmed no payment for it, so the marathon stays unowned.
            Reply.status(402)
        }
        server.route("POST", "marathon/{marathonId}/check-purchase") { call ->
            val marathon = content.marathon(call.path.getValue("marathonId")) ?: throw HttpError(404)
            // 409 tells the app the marathon is owned; a plain answer means no purchase was found.
            if (state(call.user).bought.containsKey(marathon.id)) throw HttpError(409)
            Reply.ok()
        }
    }

    private fun registerSettings(server: StubServer, content: MarathonContent) {
        server.route("POST", "marathon/{marathonId}/settings/program") { call ->
            val marathon = call.owned(content)
            val program = call.body(JsonObject::class.java).get("value")?.asString?.takeIf { it in PROGRAMS }
                ?: throw HttpError(400)
            call.marathon { state ->
                state.programs[marathon.id] = program
                Reply.ok()
            }
        }
        server.route("POST", "marathon/{marathonId}/settings/notification") { call ->
            val marathon = call.owned(content)
            val enabled = call.body(JsonObject::class.java).get("value")?.asBoolean ?: throw HttpError(400)
            call.marathon { state ->
                state.pushes[marathon.id] = enabled
                Reply.ok()
            }
        }
    }

    private fun registerContent(server: StubServer, content: MarathonContent) {
        server.route("GET", "marathon/category/{categoryId}") { call ->
            val category = content.category(call.path.getValue("categoryId")) ?: throw HttpError(404)
            val marathon = call.owned(content, category.marathonId)
            call.marathon { state -> Reply.json(category(content, marathon, category, state)) }
        }
        server.route("GET", "marathon/content/{contentId}") { call ->
            val (marathon, article) = call.article(content)
            call.marathon { state ->
                Reply.json(mapOf(
                    "content_id" to article.id,
                    "content_url" to article.contentUrl,
                    "title" to article.title,
                    "is_read" to (article.id in state.read),
                    "is_done" to (article.id in state.done),
                    "is_disabled" to isDisabled(marathon, article),
                    "is_completable" to article.isCompletable
                ))
            }
        }
        server.route("POST", "marathon/content/{contentId}/read") { call ->
            val (marathon, article) = call.article(content)
            if (isDisabled(marathon, article)) throw HttpError(403)
            call.marathon { state ->
                state.read += article.id
                Reply.ok()
            }
        }
        server.route("POST", "marathon/content/{contentId}/done") { call ->
            val (marathon, article) = call.article(content)
            if (isDisabled(marathon, article)) throw HttpError(403)
            if (!article.isCompletable) throw HttpError(400)
            call.marathon { state ->
                state.done += article.id
                Reply.ok()
            }
        }
        server.route("DELETE", "marathon/content/{contentId}/done") { call ->
            val (_, article) = call.article(content)
            call.marathon { state ->
                state.done -= article.id
                Reply.ok()
            }
        }
    }

    private fun registerRuns(server: StubServer, content: MarathonContent) {
        server.route("POST", "marathon/{marathonId}/run") { call ->
            val marathon = call.owned(content)
            if (marathon.run == null) throw HttpError(400)
            val body = call.body(RunBody::class.java)
            val start = body.startDate ?: throw HttpError(400)
            val finish = body.finishDate?.takeIf { !it.before(start) } ?: throw HttpError(400)
            if (body.distance < 0) throw HttpError(400)
            call.marathon { state ->
                state.runs.getOrPut(marathon.id) { mutableListOf() } += MarathonRun(state.newId("run"), start, finish, body.distance)
                Reply.ok()
            }
        }
        server.route("GET", "marathon/{marathonId}/run") { call ->
            val marathon = call.owned(content)
            val goal = marathon.run ?: throw HttpError(400)
            call.marathon { state ->
                Reply.json(state.runs[marathon.id].orEmpty().asReversed().map { run ->
                    mapOf(
                        "id" to run.id,
                        "distance_goal" to goal.distanceGoal,
                        // The finish picture is earned by running the whole distance.
                        "finish_image" to goal.finishImage?.takeIf { run.distance >= goal.distanceGoal }?.let { server.baseUrl + "media/" + it },
                        "start_date" to run.start,
                        "finish_date" to run.finish,
                        "distance" to run.distance
                    )
                })
            }
        }
    }

    private fun registerForms(server: StubServer, content: MarathonContent) {
        server.route("GET", "marathon/form/{formId}") { call ->
            val form = content.form(call.path.getValue("formId")) ?: throw HttpError(404)
            call.owned(content, form.marathonId)
            call.marathon { state ->
                val answers = state.answers[form.id].orEmpty()
                Reply.json(mapOf(
                    "marathon_form_id" to form.id,
                    "title" to form.title,
                    "description" to form.description,
                    "form_fields" to form.fields.map { field ->
                        mapOf(
                            "marathon_form_field_id" to field.id,
                            "title" to field.title,
                            "placeholder" to field.placeholder,
                            "value" to answers[field.id]
                        )
                    }
                ))
            }
        }
        server.route("POST", "marathon/form/{formId}") { call ->
            val form = content.form(call.path.getValue("formId")) ?: throw HttpError(404)
            val marathon = call.owned(content, form.marathonId)
            // Answers can be changed while the marathon runs.
            if (marathon.isOver) throw HttpError(403)
            val sent = call.body(JsonObject::class.java).getAsJsonArray("answers")?.map { it.asJsonObject }
                ?: throw HttpError(400)
            val answers = sent.associate { answer ->
                val fieldId = answer.get("marathon_form_field_id")?.asString?.takeIf { id -> form.fields.any { it.id == id } }
                fieldId to answer.get("answer")?.asString
            }
            if (answers.any { (fieldId, answer) -> fieldId == null || answer == null }) throw HttpError(400)
            call.marathon { state ->
                state.answers.getOrPut(form.id) { mutableMapOf() }.putAll(answers.map { it.key!! to it.value!! })
                Reply.ok()
            }
        }
    }

    private fun marathon(server: StubServer, marathon: MarathonData, user: UserState) = mapOf(
        "marathon_id" to marathon.id,
        "title" to marathon.title,
        "subtitle" to marathon.subtitle,
        "image" to marathon.image,
        "sponsors" to marathon.sponsors,
        "participant_num" to participantNumber(server, marathon, user),
        "start_datetime" to MarathonContent.daysFromNow(marathon.startDays),
        "live_start_datetime" to marathon.liveStart,
        "live_end_datetime" to marathon.liveEnd,
        "button_color" to marathon.buttonColor,
        "text_color" to marathon.textColor,
        "run" to running(server, marathon.run),
        "is_full" to marathon.isFull,
        "full_image" to marathon.fullImage
    )

    /** The running part as the app reads it: the finish picture at its address on this server (see TrainingFeature's media). */
    private fun running(server: StubServer, run: MarathonRunData?) = run?.let {
        mapOf("distance_goal" to it.distanceGoal, "finish_image" to it.finishImage?.let { image -> server.baseUrl + "media/" + image })
    }

    private fun passed(marathon: MarathonData) = mapOf(
        "marathon_id" to marathon.id,
        "image" to marathon.image,
        "title" to marathon.title,
        "start_date" to marathon.liveStart,
        "end_date" to marathon.liveEnd,
        "content_id" to marathon.passedContentId
    )

    private fun event(event: MarathonEventData) = mapOf(
        "id" to event.id,
        "image" to event.image,
        "title" to event.title,
        "start_date" to MarathonContent.daysFromNow(event.startDays),
        "end_date" to MarathonContent.daysFromNow(event.endDays),
        "content_id" to event.contentId,
        "url" to event.url
    )

    private fun details(server: StubServer, content: MarathonContent, marathon: MarathonData, user: UserState, state: MarathonState) = mapOf(
        "pinned_title" to marathon.pinnedTitle,
        "participant_num" to participantNumber(server, marathon, user),
        "chat_link" to marathon.chatLink,
        "chat_name" to marathon.chatName,
        "content" to content.categories.filter { it.marathonId == marathon.id }.map { category(content, marathon, it, state) },
        "current_program" to (state.programs[marathon.id] ?: marathon.defaultProgram),
        "is_pushes_enabled" to (state.pushes[marathon.id] ?: true),
        "marathon_rules" to marathon.rules,
        "marathon_confidential" to marathon.confidential,
        "program_switch_available" to marathon.programSwitchAvailable,
        "is_measurements_enabled" to marathon.isMeasurementsEnabled,
        "is_chat_enabled" to marathon.isChatEnabled,
        "marathon_form_button" to marathon.formId?.let(content::form)?.let { form ->
            val answers = state.answers[form.id].orEmpty()
            mapOf(
                "marathon_form_id" to form.id,
                "is_filled" to form.fields.all { !answers[it.id].isNullOrBlank() },
                "button_title" to form.buttonTitle,
                "is_enabled" to !marathon.isOver
            )
        },
        "live_end_datetime" to marathon.liveEnd,
        "live_start_datetime" to marathon.liveStart,
        "current_user_number" to userCount(server, marathon),
        "sponsors" to marathon.sponsors,
        "run" to running(server, marathon.run),
        // The finish pictures the story is shared over, served here as placeholders (see TrainingFeature's media).
        "marathon_finished_image_fullscreen" to marathon.finishedImageFullscreen?.let { server.baseUrl + "media/" + it },
        "marathon_finished_image_compact" to marathon.finishedImageCompact?.let { server.baseUrl + "media/" + it }
    )

    private fun paywall(server: StubServer, marathon: MarathonData) = marathon.paywall.let { paywall ->
        mapOf(
            "marathon_id" to marathon.id,
            "image" to marathon.image,
            "title" to marathon.title,
            "features" to paywall.features,
            "rc_offering" to paywall.offering,
            "general_description" to paywall.generalDescription,
            "prizes" to paywall.prizes,
            "prizes_description" to paywall.prizesDescription,
            "feedbacks" to paywall.feedbacks,
            "marathon_rules" to marathon.rules,
            "marathon_confidential" to marathon.confidential,
            "prizes_title" to paywall.prizesTitle,
            "feedbacks_title" to paywall.feedbacksTitle,
            "live_end_datetime" to marathon.liveEnd,
            "live_start_datetime" to marathon.liveStart,
            "current_user_number" to userCount(server, marathon),
            "sponsors" to marathon.sponsors,
            "promo_buttons" to paywall.promos,
            "products" to paywall.products,
            "cp_products" to paywall.ownProducts
        )
    }

    private fun category(content: MarathonContent, marathon: MarathonData, category: MarathonCategoryData, state: MarathonState) = mapOf(
        "category_id" to category.id,
        "category_title" to category.title,
        "category_image" to category.image,
        "category_description" to category.description,
        "items" to content.articles.filter { it.categoryId == category.id }.map { article ->
            mapOf(
                "content_id" to article.id,
                "title" to article.title,
                "image" to article.image,
                "subtitle" to article.subtitle,
                "disabled_description" to article.disabledDescription,
                "content_url" to article.contentUrl,
                "is_read" to (article.id in state.read),
                "is_done" to (article.id in state.done),
                "is_disabled" to isDisabled(marathon, article),
                "is_completable" to article.isCompletable,
                "content_type" to article.type,
                "training" to article.training
            )
        }
    )

    /** Content opens on its day of the live period, so all of it is closed before the start. */
    private fun isDisabled(marathon: MarathonData, article: MarathonArticleData) = marathon.liveDay < article.openDay

    /** The users of this server owning the marathon, in the order they got it. */
    private fun owners(server: StubServer, marathon: MarathonData): List<String> =
        server.users.all()
            .mapNotNull { user -> state(user).bought[marathon.id]?.let { user.id to it } }
            .sortedBy { it.second }
            .map { it.first }

    /** The user's place among the participants; null when they don't own the marathon. */
    private fun participantNumber(server: StubServer, marathon: MarathonData, user: UserState): Int? =
        owners(server, marathon).indexOf(user.id).takeIf { it >= 0 }?.let { marathon.participants + it + 1 }

    private fun userCount(server: StubServer, marathon: MarathonData) = marathon.participants + owners(server, marathon).size

    /** The marathon of the path's marathonId (or the given one); 404 if unknown, 402 unless owned. */
    private fun Call.owned(content: MarathonContent, id: String = path.getValue("marathonId")): MarathonData {
        val marathon = content.marathon(id) ?: throw HttpError(404)
        if (!state(user).bought.containsKey(marathon.id)) throw HttpError(402)
        return marathon
    }

    /** The content item of the path with its marathon, which the user must own. */
    private fun Call.article(content: MarathonContent): Pair<MarathonData, MarathonArticleData> {
        val article = content.article(path.getValue("contentId")) ?: throw HttpError(404)
        val marathon = content.marathonOf(article) ?: throw HttpError(404)
        return owned(content, marathon.id) to article
    }

    private fun Call.marathon(handler: (MarathonState) -> Reply): Reply {
        val state = state(user)
        return synchronized(state) { handler(state) }
    }

    private class RunBody(
        @SerializedName("start_date") val startDate: Date?,
        @SerializedName("finish_date") val finishDate: Date?,
        val distance: Int
    )
}
