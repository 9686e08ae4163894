/*
 * Turns marathon domain models from the api package into the view models and adapter items that
 * the marathon screens display, and builds the intent for sharing a marathon sticker to an
 * Instagram story. Most methods are pure conversions: they read a model, pick strings and dates
 * through resourceWrapper, dateFormatUtils and textUtils, and attach caller-supplied click lambdas
 * to the items they create. The running widgets come from runningUiMapper. The home list is put
 * together by getMarathons, which calls the private getMarathonUiModel and getMarathonRunningState
 * for each marathon. getSharingIntent is the only asynchronous path: it returns an RxJava Single
 * that renders a view, writes files and loads an image before it emits.
 */
package com.welvivex.marathon.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.view.drawToBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.utils.applyClickableSpan
import com.welvivex.base.presentation.utils.TextUtils
import com.welvivex.marathon.api.models.FormInfoModel
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonContentModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.marathon.api.models.PartnerModel
import com.welvivex.marathon.ui.home.MarathonHomeAdapterItem
import com.welvivex.marathon.ui.home.PartnerAdapterModel
import com.welvivex.marathon.ui.home.model.MarathonUiModel
import com.welvivex.marathon.ui.home.model.PartnerUiModel
import com.welvivex.marathon.ui.items.MarathonEmptyAdapterItem
import com.welvivex.marathon.ui.items.MarathonEventAdapterItem
import com.welvivex.marathon.ui.items.MarathonEventTitleAdapterItem
import com.welvivex.marathon.ui.items.MarathonLargeAdapterItem
import com.welvivex.marathon.ui.items.MarathonNotificationAdapterItem
import com.welvivex.marathon.ui.items.MarathonPassedAdapterItem
import com.welvivex.marathon.ui.items.MarathonPinnedViewPagerAdapterItem
import com.welvivex.marathon.ui.items.MarathonPinnedViewPagerListAdapterItem
import com.welvivex.marathon.ui.items.MarathonTrainingSwitchAdapterModel
import com.welvivex.marathon.ui.items.MarathonViewPagerAdapterItem
import com.welvivex.marathon.ui.items.MarathonViewPagerListAdapterItem
import com.welvivex.marathon.ui.list.model.MarathonPassedUiModel
import com.welvivex.marathon.ui.marathon.ParticipantAdapterModel
import com.welvivex.marathon.ui.marathon.model.ActionUiModel
import com.welvivex.marathon.ui.marathon.model.LicenseUiModel
import com.welvivex.marathon.ui.marathon.model.LiveUiModel
import com.welvivex.marathon.ui.marathon.model.ParticipantUiModel
import com.welvivex.running.ui.items.MarathonAdapterItem
import com.welvivex.running.ui.screen.RunningUiMapper
import com.welvivex.running.ui.view.RunningProgressSmallView
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.TrainingGender

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Date

import javax.inject.Inject

import kotlin.math.abs

/**
 * Stateless apart from its injected collaborators, so one instance can serve any number of calls
 * in any order.
 */
class MarathonUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val textUtils: TextUtils,
    private val runningUiMapper: RunningUiMapper,
    private val fileUtils: FileUtils,
    private val context: Context,
) {
    /**
     * Picks between two texts using the live window. When calendarUtils.isAfterDate is true for
     * the start time, the text holds the formatted finish date and marathonInProgress is true.
     * Otherwise it holds the formatted start date and marathonInProgress is false. The finish date
     * is never compared, so a marathon whose finish date has passed still reports in progress. The
     * same decision is repeated in getMarathonUiModel, so a change here usually belongs there too.
     */
    fun getLiveUiModel(liveStartDate: Date, liveFinishDate: Date): LiveUiModel {
        val isAfterLive = calendarUtils.isAfterDate(liveStartDate.time)
        val text = if (isAfterLive) {
            resourceWrapper.getString(
                R.string.marathon_home_finish_text,
                dateFormatUtils.getMarathonHomeDate(liveFinishDate.time),
            )
        } else {
            resourceWrapper.getString(
                R.string.marathon_home_start_text,
                dateFormatUtils.getMarathonHomeDate(liveStartDate.time),
            )
        }
        // The resource string is run through getTextFromHtml, so markup placed in the string
        // resource reaches the view as styled text.
        return LiveUiModel(
            liveDate = textUtils.getTextFromHtml(text),
            marathonInProgress = isAfterLive,
        )
    }

    /**
     * Builds one partner item per partner, in input order, and each item carries only the logo
     * URL. An empty list gives an empty list.
     */
    fun getPartnerAdapterModels(partners: List<PartnerModel>): List<AdapterItemModel> {
        return partners.map { PartnerAdapterModel(getPartnerUiModel(it)) }
    }

    /**
     * Both values are passed as format arguments to their resource strings, so the number
     * formatting follows those string resources.
     */
    fun getParticipantAdapterModel(details: MarathonDetails): AdapterItemModel {
        return ParticipantAdapterModel(
            participantUiModel = ParticipantUiModel(
                participant = resourceWrapper.getString(
                    R.string.marathon_details_participant,
                    details.participantNum,
                ),
                totalCount = resourceWrapper.getString(
                    R.string.marathon_details_participant_count,
                    details.totalUserCount,
                ),
            )
        )
    }

    /**
     * Returns no action unless the chat is enabled and a link exists. When chatName is null, the
     * title falls back to the default chat button text.
     */
    fun getChatActionUiModel(details: MarathonDetails): ActionUiModel? {
        if (!details.isChatEnabled || details.chatLink == null) {
            return null
        }
        return ActionUiModel(
            title = details.chatName ?: resourceWrapper.getString(R.string.marathon_details_button_chat),
            filled = false,
            enabled = true,
            done = false,
        )
    }

    /**
     * Gives no action when measurements are disabled. When weight is null, the button shows the
     * empty_weight text and filled is false.
     */
    fun getMeasurementUiModel(details: MarathonDetails): ActionUiModel? {
        val measurementDetails = if (details.isMeasurementsEnabled) details else null
        return measurementDetails?.let {
            // The sign is written out separately and abs() strips the number's own sign, so the
            // value is never shown with two signs. Zero gets no sign.
            val myMeasurementsText = it.weight?.let { measurement ->
                val sign = when {
                    measurement.value > EMPTY_WEIGHT_VALUE -> resourceWrapper.getString(R.string.plus_sign)
                    measurement.value < EMPTY_WEIGHT_VALUE -> resourceWrapper.getString(R.string.minus_sign)
                    else -> ""
                }

                // Worked example: a METRIC value of -2500.0 gets minus_sign and 2500.0 / 1000 =
                // 2.5. An IMPERIAL value of 5.0 gets plus_sign and 5.0 unchanged. Any other unit
                // leaves the inner text empty, but the button text is still built around it.
                val text = when (measurement.unitType) {
                    MeasurementUnit.IMPERIAL -> resourceWrapper.getString(
                        R.string.imperial_weight,
                        sign,
                        abs(measurement.value),
                    )
                    MeasurementUnit.METRIC -> resourceWrapper.getString(
                        R.string.metric_weight,
                        sign,
                        abs(measurement.value) / WEIGHT_DELIMITER,
                    )
                    else -> ""
                }
                resourceWrapper.getString(
                    R.string.marathon_details_button_measurements,
                    text,
                )
            } ?: resourceWrapper.getString(R.string.empty_weight)
            ActionUiModel(
                title = myMeasurementsText,
                filled = it.weight != null,
                enabled = true,
                done = false,
            )
        }
    }

    /**
     * A filled form stays enabled even when formInfo.enabled is false, so the user can still open
     * it. done and filled both mirror isFormFilled.
     */
    fun getFormUiModel(formInfo: FormInfoModel): ActionUiModel {
        return ActionUiModel(
            title = formInfo.buttonTitle,
            filled = formInfo.isFormFilled,
            enabled = formInfo.enabled || formInfo.isFormFilled,
            done = formInfo.isFormFilled,
        )
    }

    /**
     * The first category is treated as the pinned one. categories must not be empty, because
     * first() throws NoSuchElementException on an empty list.
     */
    fun getMarathonPinnedViewPagerListAdapterItem(
        details: MarathonDetails,
        openContent: (MarathonContentModel) -> Unit
    ): MarathonPinnedViewPagerListAdapterItem {
        val pinnedCategory = details.categories.first()
        val title = pinnedCategory.title
        // The subtitle is today's date taken at the moment of mapping, not a date from the model.
        val subtitle = dateFormatUtils.getMarathonDate(Date().time)
        // Read state is inverted for display: an unread item is highlighted. Each item keeps its
        // own contentModel in the click lambda, so a tap opens exactly that content.
        val items = pinnedCategory.content.map { contentModel ->
            MarathonPinnedViewPagerAdapterItem(
                imageUrl = contentModel.image,
                title = contentModel.title,
                subtitle = contentModel.subtitle,
                disabledText = contentModel.disabledDescription,
                isHighlighted = !contentModel.isRead,
                isChecked = contentModel.isDone,
                isDisabled = contentModel.isDisabled,
            ).apply {
                onClickListener = { openContent.invoke(contentModel) }
            }
        }
        return MarathonPinnedViewPagerListAdapterItem(
            title = title,
            date = subtitle,
            items = items,
        )
    }

    /**
     * Covers every category after the first, which getMarathonPinnedViewPagerListAdapterItem
     * handles. With zero or one category the result is empty.
     */
    fun getMarathonViewPagerListAdapterItems(
        details: MarathonDetails,
        openContent: (MarathonContentModel) -> Unit,
        openCourse: (MarathonCategoryModel) -> Unit
    ): List<MarathonViewPagerListAdapterItem> {
        // subList is a view backed by details.categories and is consumed right away by map below,
        // so the list must not change while this runs.
        val categories = if (details.categories.size > 1) {
            details.categories.subList(1, details.categories.size)
        } else {
            emptyList()
        }
        return categories.map { category ->
            // When nothing unread is available, scroll to the last enabled item, otherwise to the first unread one
            val isCompleted = category.content.none { !it.isRead && !it.isDisabled }
            // Example: content [read, unread, read] is not completed, so the index is 1. Content
            // [read, read, disabled] is completed, so the index is 1, the last enabled item. When
            // every item is disabled, indexOfLast returns -1, and initialIndex receives -1.
            val scrollIndex = if (isCompleted) {
                category.content.indexOfLast { !it.isDisabled }
            } else {
                category.content.indexOfFirst { !it.isRead }
            }
            MarathonViewPagerListAdapterItem(
                id = category.id,
                title = category.title,
                items = category.content.map { contentModel ->
                    MarathonViewPagerAdapterItem(
                        contentId = contentModel.contentId,
                        imageUrl = contentModel.image,
                        title = contentModel.title,
                        disabledText = contentModel.disabledDescription,
                        isHighlighted = !contentModel.isRead,
                        isChecked = contentModel.isDone,
                        isDisabled = contentModel.isDisabled,
                    ).apply {
                        onClickListener = { openContent.invoke(contentModel) }
                    }
                },
                initialIndex = scrollIndex,
            ).apply {
                // The "all" action passes the whole category to openCourse, separate from the
                // per-item openContent lambda.
                onAllClickListener = { openCourse.invoke(category) }
            }
        }
    }

    /**
     * The option order is male then female, so index 0 is male. Any program other than MALE
     * selects index 1. If currentProgram can be null, null also selects index 1.
     */
    fun getMarathonTrainingSwitchAdapterModel(details: MarathonDetails): MarathonTrainingSwitchAdapterModel {
        return MarathonTrainingSwitchAdapterModel(
            selected = if (details.currentProgram != TrainingGender.MALE) 1 else 0,
            options = listOf(
                R.string.marathon_details_training_switch_male,
                R.string.marathon_details_training_switch_female,
            ),
        )
    }

    /**
     * Only the push flag is carried over, and the item has no click lambda set here.
     */
    fun getMarathonNotificationAdapterItem(details: MarathonDetails): MarathonNotificationAdapterItem {
        return MarathonNotificationAdapterItem(
            isActive = details.isPushesEnabled,
        )
    }

    /**
     * Each phrase gets its own clickable span, then the parts are joined as rules, a space, the
     * localized "and", a space, and confidential. The spans stay on their own words, so a tap on
     * the connector triggers neither listener.
     */
    fun getLicenseUiModel(rulesClickListener: () -> Unit, confidentialClickListener: () -> Unit): LicenseUiModel {
        val rulesText = SpannableString(resourceWrapper.getString(R.string.marathon_rules))
            .applyClickableSpan { rulesClickListener.invoke() }
        val confidentialText = SpannableString(resourceWrapper.getString(R.string.marathon_confidential))
            .applyClickableSpan { confidentialClickListener.invoke() }
        return LicenseUiModel(
            licenseText = SpannableStringBuilder()
                .append(rulesText)
                .append(" ")
                .append(resourceWrapper.getString(R.string.and))
                .append(" ")
                .append(confidentialText),
        )
    }

    private fun getPartnerUiModel(partner: PartnerModel): PartnerUiModel {
        return PartnerUiModel(partner.logoUrl)
    }

    /**
     * Both branches build the same item with the same lambdas, and runningUiMapper.getSmallState
     * receives running even when it is null. So any difference between the running and idle cases
     * comes from the state it returns.
     */
    fun getMarathonRunningItem(
        running: MarathonRunning?,
        runningGoal: Float,
        runningImage: String?,
        onHistoryClickAction: () -> Unit,
        onClickAction: () -> Unit
    ): AdapterItemModel {
        val smallState = runningUiMapper.getSmallState(running, runningGoal, runningImage)
        return if (running != null) {
            val item = MarathonAdapterItem(smallState)
            item.onHistoryClickAction = onHistoryClickAction
            item.onClickAction = onClickAction
            item
        } else {
            val item = MarathonAdapterItem(smallState)
            item.onHistoryClickAction = onHistoryClickAction
            item.onClickAction = onClickAction
            item
        }
    }

    /**
     * Items are added in a fixed order: marathons or the empty placeholder, then the events header
     * and events, then the passed header and passed marathons. Each header is added only when its
     * section has entries.
     */
    fun getMarathons(
        marathons: MarathonsModel,
        onMarathonClick: (MarathonModel) -> Unit
    ): Pair<List<AdapterItemModel>, String?> {
        val items = mutableListOf<AdapterItemModel>()
        // With no marathons, the server's soon title and subtitle are shown, each falling back to
        // a local string when null. The events and passed sections are still added after it.
        if (marathons.marathons.isEmpty()) {
            items.add(
                MarathonEmptyAdapterItem(
                    marathons.newMarathonSoonTitle ?: resourceWrapper.getString(R.string.marathon_empty_title),
                    marathons.newMarathonSoonSubtitle ?: resourceWrapper.getString(R.string.marathon_empty_subtitle),
                )
            )
        } else {
            // A full marathon that the user has not joined gets the large item with a single
            // onClick. Every other marathon gets the home item, where both the action button and
            // the whole card call onMarathonClick.
            marathons.marathons.forEach { marathon ->
                if (marathon.isFull && marathon.participant == null) {
                    items.add(
                        MarathonLargeAdapterItem(marathon).apply {
                            onClick = { onMarathonClick.invoke(marathon) }
                        }
                    )
                } else {
                    items.add(
                        MarathonHomeAdapterItem(getMarathonUiModel(marathon)).apply {
                            onActionClick = { onMarathonClick.invoke(marathon) }
                            onClickListener = { onMarathonClick.invoke(marathon) }
                        }
                    )
                }
            }
        }
        if (marathons.events.isNotEmpty()) {
            items.add(MarathonEventTitleAdapterItem(resourceWrapper.getString(R.string.marathon_event_title)))
        }
        // The event and passed dates may be null. Both nullable times go to getMarathonPassedDate
        // unchanged, so that method decides how a missing date is shown.
        marathons.events.forEach { event ->
            items.add(MarathonEventAdapterItem(event, dateFormatUtils.getMarathonPassedDate(event.startDate?.time, event.endDate?.time)))
        }
        if (marathons.passed.isNotEmpty()) {
            items.add(MarathonEventTitleAdapterItem(resourceWrapper.getString(R.string.marathon_passed_title)))
        }
        // A missing image becomes an empty string, because MarathonPassedUiModel receives a
        // non-null value here.
        marathons.passed.forEach { passed ->
            items.add(
                MarathonPassedAdapterItem(
                    MarathonPassedUiModel(
                        passed.title,
                        dateFormatUtils.getMarathonPassedDate(passed.startDate?.time, passed.endDate?.time),
                        passed.image ?: "",
                    )
                )
            )
        }
        // The id is returned only when the user takes part in exactly one marathon
        val participantMarathons = marathons.marathons.filter { it.participant != null }
        // Example: if two marathons have a participant, the second value is null. If exactly one
        // does, it is that marathon's id. Events and passed entries are never counted.
        return items to if (participantMarathons.size == 1) participantMarathons.first().id else null
    }

    /**
     * Uses the same start-versus-finish rule as getLiveUiModel, but reads the dates from the
     * marathon itself. The participant text is null when the user has not joined.
     */
    private fun getMarathonUiModel(marathon: MarathonModel): MarathonUiModel {
        val isAfterLive = calendarUtils.isAfterDate(marathon.liveStartDate.time)
        val text = if (isAfterLive) {
            resourceWrapper.getString(
                R.string.marathon_home_finish_text,
                dateFormatUtils.getMarathonHomeDate(marathon.liveFinishDate.time),
            )
        } else {
            resourceWrapper.getString(
                R.string.marathon_home_start_text,
                dateFormatUtils.getMarathonHomeDate(marathon.liveStartDate.time),
            )
        }
        val participantText = marathon.participant?.let {
            resourceWrapper.getString(R.string.marathon_home_participant, it)
        }
        // The arguments are positional, so their order must match the MarathonUiModel constructor
        // exactly.
        return MarathonUiModel(
            marathon.id,
            marathon.title,
            marathon.subtitle,
            marathon.backgroundImage,
            marathon.partners.map { PartnerAdapterModel(getPartnerUiModel(it)) },
            participantText,
            textUtils.getTextFromHtml(text),
            isAfterLive,
            marathon.buttonColor,
            marathon.textColor,
            getMarathonRunningState(marathon),
        )
    }

    /**
     * A running state is returned only when running is enabled, the user participates and running
     * data exists. The safe cast also gives null whenever getSmallState returns a state other than
     * Running.
     */
    private fun getMarathonRunningState(marathon: MarathonModel): RunningProgressSmallView.State.Running? {
        val running = marathon.running
        if (marathon.runningEnabled && marathon.participant != null && running != null) {
            return runningUiMapper.getSmallState(
                running,
                marathon.runningGoal,
                marathon.backgroundImage,
            ) as? RunningProgressSmallView.State.Running
        }
        return null
    }

    /**
     * The sticker must be drawn on the main thread because drawToBitmap renders a live View. The
     * bitmap is then written to a file and turned into a Uri on the computation scheduler. If the
     * View has already been collected, requireNotNull throws, and the Single ends in an error
     * without emitting an intent.
     */
    fun getSharingIntent(stickerViewReference: WeakReference<View>, backgroundImageUrl: String?): Single<Intent> {
        val stickerUriSource = Single.fromCallable { requireNotNull(stickerViewReference.get()).drawToBitmap() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .map { fileUtils.fileFrom(it) }
            .map { fileUtils.createUriFromFile(it) }
        return if (backgroundImageUrl != null) {
            // Single.create bridges Glide's callback target into Rx. The emitter completes from
            // onResourceReady, or errors from onLoadCleared or onLoadFailed, so exactly one
            // terminal callback decides the result. The file is written inside the Glide callback,
            // on whichever thread Glide delivers it.
            val backgroundUriSource = Single.create<Uri> { emitter ->
                Glide.with(context)
                    .asBitmap()
                    .load(backgroundImageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val file = fileUtils.fileFrom(resource)
                            emitter.onSuccess(fileUtils.createUriFromFile(file))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            emitter.onError(IllegalStateException("onLoadCleared"))
                        }

                        // A failed load ends the Single in error, so the zip does not wait forever.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            emitter.tryOnError(IllegalStateException("onLoadFailed"))
                        }
                    })
            }.subscribeOn(Schedulers.computation())
            // zip waits for both the sticker and the background Uri. An error from either one
            // cancels the other and fails the whole Single.
            Single.zip(stickerUriSource, backgroundUriSource) { stickerUri, backgroundUri ->
                Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                    putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                    // The read flag on the intent covers the data Uri. The sticker Uri travels as
                    // an extra, so it is granted to the receiving package explicitly, and the
                    // background Uri is granted too.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    setDataAndType(backgroundUri, fileUtils.getType(backgroundUri))
                    putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
                    context.grantUriPermission(INSTAGRAM_PACKAGE_ID, stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.grantUriPermission(INSTAGRAM_PACKAGE_ID, backgroundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        } else {
            // With no background URL, only the sticker is shared. The intent type then comes from
            // the sticker Uri, and no data Uri is set.
            stickerUriSource.map { stickerUri ->
                Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                    putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
                    type = fileUtils.getType(stickerUri)
                    context.grantUriPermission(INSTAGRAM_PACKAGE_ID, stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }
    }

    companion object {
        /**
         * The threshold that separates a gain from a loss when choosing the sign in
         * getMeasurementUiModel.
         */
        private const val EMPTY_WEIGHT_VALUE = 0.0
        /**
         * The action, package and extra keys are the names the receiving app reads from the
         * intent, so they must match its share-to-story contract exactly.
         */
        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        /**
         * The divisor applied only to METRIC weight values before formatting. IMPERIAL values are
         * shown undivided.
         */
        private const val WEIGHT_DELIMITER = 1000
    }
}
