/*
 * Part of the stand-in backend (see StubServer): the marathon content (marathons with their
 * paywalls, categories, articles and trainings, forms and events) read from
 * stubs/data/marathon*.json. Dates are given in days from today and made into dates when asked.
 */
package com.welvivex.stubserver

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

class MarathonContent(private val server: StubServer) {

    val list: MarathonListData get() = server.content.read("marathons", MarathonListData::class.java)

    val categories: List<MarathonCategoryData>
        get() = server.content.read("marathon_categories", Array<MarathonCategoryData>::class.java).toList()

    val articles: List<MarathonArticleData>
        get() = server.content.read("marathon_articles", Array<MarathonArticleData>::class.java).toList()

    val forms: List<MarathonFormData>
        get() = server.content.read("marathon_forms", Array<MarathonFormData>::class.java).toList()

    fun marathon(id: String): MarathonData? = list.marathons.firstOrNull { it.id == id }

    fun category(id: String): MarathonCategoryData? = categories.firstOrNull { it.id == id }

    fun article(id: String): MarathonArticleData? = articles.firstOrNull { it.id == id }

    fun form(id: String): MarathonFormData? = forms.firstOrNull { it.id == id }

    /** The marathon an article belongs to, through its category. */
    fun marathonOf(article: MarathonArticleData): MarathonData? = category(article.categoryId)?.let { marathon(it.marathonId) }

    companion object {
        fun daysFromNow(days: Int): Date = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days.toLong()))
    }
}

class MarathonListData(
    @SerializedName("new_marathon_soon_title") val newMarathonSoonTitle: String?,
    @SerializedName("new_marathon_soon_subtitle") val newMarathonSoonSubtitle: String?,
    val marathons: List<MarathonData>,
    val events: List<MarathonEventData>?
)

/**
 * One marathon. participants is how many took part before this server started; the live period
 * runs from live_start_days to live_end_days.
 */
class MarathonData(
    @SerializedName("marathon_id") val id: String,
    val title: String,
    val subtitle: String,
    val image: String?,
    val sponsors: List<String>?,
    val participants: Int,
    @SerializedName("start_days") val startDays: Int,
    @SerializedName("live_start_days") val liveStartDays: Int,
    @SerializedName("live_end_days") val liveEndDays: Int,
    @SerializedName("button_color") val buttonColor: String?,
    @SerializedName("text_color") val textColor: String?,
    val run: MarathonRunData?,
    @SerializedName("is_full") val isFull: Boolean,
    @SerializedName("full_image") val fullImage: String?,
    @SerializedName("passed_content_id") val passedContentId: String?,
    @SerializedName("pinned_title") val pinnedTitle: String,
    @SerializedName("chat_link") val chatLink: String?,
    @SerializedName("chat_name") val chatName: String?,
    @SerializedName("default_program") val defaultProgram: String,
    @SerializedName("program_switch_available") val programSwitchAvailable: Boolean,
    @SerializedName("is_measurements_enabled") val isMeasurementsEnabled: Boolean,
    @SerializedName("is_chat_enabled") val isChatEnabled: Boolean,
    @SerializedName("marathon_rules") val rules: String,
    @SerializedName("marathon_confidential") val confidential: String,
    @SerializedName("form_id") val formId: String?,
    @SerializedName("marathon_finished_image_fullscreen") val finishedImageFullscreen: String?,
    @SerializedName("marathon_finished_image_compact") val finishedImageCompact: String?,
    val paywall: MarathonPaywallData
) {
    val liveStart: Date get() = MarathonContent.daysFromNow(liveStartDays)
    val liveEnd: Date get() = MarathonContent.daysFromNow(liveEndDays)
    val isOver: Boolean get() = liveEnd.before(Date())

    /** Whole days since the live start; negative before it. */
    val liveDay: Int get() = -liveStartDays
}

/** The running part: the distance to run in metres and the picture for reaching it. */
class MarathonRunData(
    @SerializedName("distance_goal") val distanceGoal: Float,
    @SerializedName("finish_image") val finishImage: String?
)

/** What the paywall shows; products, prizes and promos are passed on as written. */
class MarathonPaywallData(
    val features: List<String>,
    @SerializedName("rc_offering") val offering: String?,
    @SerializedName("general_description") val generalDescription: String,
    @SerializedName("prizes_title") val prizesTitle: String,
    val prizes: JsonArray,
    @SerializedName("prizes_description") val prizesDescription: String?,
    @SerializedName("feedbacks_title") val feedbacksTitle: String,
    val feedbacks: List<String>,
    @SerializedName("promo_buttons") val promos: JsonArray?,
    val products: JsonArray,
    @SerializedName("cp_products") val ownProducts: JsonArray
) {
    /** Every product id the paywall sells, store and card products alike. */
    val productIds: List<String>
        get() = (products + ownProducts).map { it.asJsonObject.get("product_id").asString }
}

class MarathonCategoryData(
    @SerializedName("category_id") val id: String,
    @SerializedName("marathon_id") val marathonId: String,
    @SerializedName("category_title") val title: String,
    @SerializedName("category_image") val image: String?,
    @SerializedName("category_description") val description: String?
)

/**
 * One content item of a category: an article (content_type "url") or a training. It opens on
 * open_day of the live period (0 is the first day).
 */
class MarathonArticleData(
    @SerializedName("content_id") val id: String,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("content_type") val type: String,
    val title: String,
    val subtitle: String?,
    val image: String,
    @SerializedName("content_url") val contentUrl: String?,
    @SerializedName("is_completable") val isCompletable: Boolean,
    @SerializedName("open_day") val openDay: Int,
    @SerializedName("disabled_description") val disabledDescription: String?,
    val training: Map<String, String>?
)

class MarathonFormData(
    @SerializedName("marathon_form_id") val id: String,
    @SerializedName("marathon_id") val marathonId: String,
    val title: String,
    val description: String?,
    @SerializedName("button_title") val buttonTitle: String,
    @SerializedName("form_fields") val fields: List<MarathonFieldData>
)

class MarathonFieldData(
    @SerializedName("marathon_form_field_id") val id: String,
    val title: String?,
    val placeholder: String?
)

class MarathonEventData(
    val id: String,
    val image: String?,
    val title: String?,
    @SerializedName("start_days") val startDays: Int,
    @SerializedName("end_days") val endDays: Int,
    @SerializedName("content_id") val contentId: String?,
    val url: String?
)
