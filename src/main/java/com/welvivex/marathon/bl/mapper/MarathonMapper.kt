/*
 * Turns marathon API responses into the app's models: paywall details, marathon details with their
 * categories and content, the marathon list with past and event entries, running history and
 * articles. Public methods handle the top-level objects and call private helpers for nested parts.
 * Paywall products go through getPurchaseModels, then getPurchaseModel, then getButtonModel and
 * getBubbleModel, and finally getStyleModel, where colour strings become Android colour ints
 * through Color.parseColor. The mapper keeps no state besides one constant, so its methods can be
 * called in any order. Missing optional lists become empty lists, and a missing running goal
 * becomes DEFAULT_GOAL_M.
 */
package com.welvivex.marathon.bl.mapper

import android.graphics.Color

import com.welvivex.marathon.api.models.FormInfoModel
import com.welvivex.marathon.api.models.MarathonArticle
import com.welvivex.marathon.api.models.MarathonCategoryModel
import com.welvivex.marathon.api.models.MarathonContentItemTraining
import com.welvivex.marathon.api.models.MarathonContentItemType
import com.welvivex.marathon.api.models.MarathonContentModel
import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonEventModel
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.api.models.MarathonPassedModel
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.MarathonPrizeModel
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import com.welvivex.marathon.api.models.MarathonWeightModel
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.marathon.api.models.PartnerModel
import com.welvivex.marathon.api.models.PromoModel
import com.welvivex.marathon.bl.model.FormInfo
import com.welvivex.marathon.bl.model.MarathonArticleResponse
import com.welvivex.marathon.bl.model.MarathonCategoryResponse
import com.welvivex.marathon.bl.model.MarathonContentItemTrainingResponse
import com.welvivex.marathon.bl.model.MarathonContentItemTypeResponse
import com.welvivex.marathon.bl.model.MarathonContentResponse
import com.welvivex.marathon.bl.model.MarathonDetailsResponse
import com.welvivex.marathon.bl.model.MarathonOwnProductResponse
import com.welvivex.marathon.bl.model.MarathonPayWallDetailsResponse
import com.welvivex.marathon.bl.model.MarathonProductResponse
import com.welvivex.marathon.bl.model.MarathonResponse
import com.welvivex.marathon.bl.model.MarathonRunningHistoryResponse
import com.welvivex.marathon.bl.model.MarathonWeightResponse
import com.welvivex.marathon.bl.model.MarathonsResponse
import com.welvivex.marathon.bl.model.ProgramGender
import com.welvivex.marathon.bl.model.Promo
import com.welvivex.marathon.bl.model.UnitType
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.BubbleModel
import com.welvivex.subscription.api.model.ButtonModel
import com.welvivex.subscription.api.model.OwnProductModel
import com.welvivex.subscription.api.model.ProductModel
import com.welvivex.subscription.api.model.StyleModel
import com.welvivex.training.api.model.PlanStateModel

import javax.inject.Inject

/**
 * Injectable with no dependencies; every method builds its result only from its arguments and
 * DEFAULT_GOAL_M.
 */
class MarathonMapper @Inject constructor() {

    companion object {
        /**
         * Running distance goal used when a response has no running section, or when a history
         * item has no distanceGoal.
         */
        private const val DEFAULT_GOAL_M = 5000f
    }

    /**
     * A product appears in the result only if a subscription with the same productId is present.
     * Own products are always mapped. Null partners and null promos become empty lists, and a null
     * marathonUserCount becomes 0. Color.parseColor throws IllegalArgumentException on an
     * unparseable colour string, and that exception leaves this method.
     */
    fun getMarathonPayWallDetails(
        response: MarathonPayWallDetailsResponse,
        subscriptions: List<SubscriptionEntity>
    ): MarathonPayWallDetailsModel {
        return MarathonPayWallDetailsModel(
            response.marathonId,
            response.imageUrl,
            response.title,
            response.features,
            response.offeringId,
            getPurchaseModels(response.products, subscriptions),
            getPurchaseModels(response.ownProduct),
            response.generalDescription,
            response.prizes.filter { it.isFullWidth }.map {
                // Prizes are split by isFullWidth and keep their order within each list; for
                // prizes [A full, B not, C full] this list is [A, C].
                MarathonPrizeModel(it.title, it.description)
            },
            response.prizes.filter { !it.isFullWidth }.map {
                // Same prizes, the complement: for the example above this list is [B]. Each prize
                // lands in exactly one of the two lists.
                MarathonPrizeModel(it.title, it.description)
            },
            response.prizesDescription,
            response.feedbackList,
            response.marathonRules,
            response.marathonConfidential,
            response.prizesTitle,
            response.feedbacksTitle,
            response.partners?.map { PartnerModel(it) } ?: emptyList(),
            response.liveStartDatetime,
            response.liveEndDatetime,
            getPromoModels(response.promos),
            response.marathonUserCount ?: 0
        )
    }

    /**
     * The running argument comes from the caller and is stored unchanged; the response only
     * decides whether running is enabled, what the goal is and which finish image to use. The
     * weight is null unless the response has a known unit, and formInfo is null when the response
     * has no form.
     */
    fun getMarathonDetails(marathonResponse: MarathonDetailsResponse, running: MarathonRunning?): MarathonDetails {
        // This when is an expression over ProgramGender, so it must cover every constant. A new
        // ProgramGender value will not compile until a branch is added here.
        val gender = when (marathonResponse.currentProgram) {
            ProgramGender.MALE -> TrainingGender.MALE
            ProgramGender.FEMALE -> TrainingGender.FEMALE
        }
        return MarathonDetails(
            title = marathonResponse.title,
            participantNum = marathonResponse.participantNum,
            weight = getWeight(marathonResponse.weight),
            chatLink = marathonResponse.chatLink,
            chatName = marathonResponse.chatName,
            categories = marathonResponse.categories.map(::getMarathonCategory),
            currentProgram = gender,
            isPushesEnabled = marathonResponse.isPushesEnabled,
            marathonRules = marathonResponse.marathonRules,
            marathonConfidential = marathonResponse.marathonConfidential,
            programSwitchAvailable = marathonResponse.programSwitchAvailable,
            isMeasurementsEnabled = marathonResponse.isMeasurementsEnabled,
            isChatEnabled = marathonResponse.isChatEnabled,
            formInfo = marathonResponse.form?.getFormInfoModel(),
            partners = marathonResponse.partners?.map { PartnerModel(it) } ?: emptyList(),
            liveStartDate = marathonResponse.liveStartDatetime,
            liveFinishDate = marathonResponse.liveEndDatetime,
            totalUserCount = marathonResponse.marathonUserCount,
            runningEnabled = marathonResponse.running != null,
            runningGoal = marathonResponse.running?.distanceGoal ?: DEFAULT_GOAL_M,
            running = running,
            runningFinishImage = marathonResponse.running?.finishImage,
            marathonFinishedImageFullscreen = marathonResponse.marathonFinishedImageFullscreen,
            marathonFinishedImageCompact = marathonResponse.marathonFinishedImageCompact
        )
    }

    /**
     * Copies the four fields one to one; it is only called when the response's form is non-null.
     */
    private fun FormInfo.getFormInfoModel(): FormInfoModel {
        return FormInfoModel(
            marathonFormId = this.marathonFormId,
            isFormFilled= this.isFormFilled,
            buttonTitle = this.buttonTitle,
            enabled = this.enabled
        )
    }

    /**
     * A null response and a null unit both reach the else branch and return null, so the weight is
     * dropped as a whole rather than built with a default unit. For example, a response with unit
     * IMPERIAL maps to MeasurementUnit.IMPERIAL with the value copied as it is.
     */
    private fun getWeight(weightResponse: MarathonWeightResponse?): MarathonWeightModel? {
        val unit = when (weightResponse?.unit) {
            UnitType.METRIC -> MeasurementUnit.METRIC
            UnitType.IMPERIAL -> MeasurementUnit.IMPERIAL
            else -> return null
        }
        // Execution reaches this line only when the unit matched one of the two constants, which
        // means weightResponse was not null.
        return MarathonWeightModel(weightResponse.value, unit)
    }

    /**
     * Public, so a single category can be mapped on its own; content items are mapped one by one
     * through getMarathonContent and keep their order.
     */
    fun getMarathonCategory(
        response: MarathonCategoryResponse
    ) = MarathonCategoryModel(
        id = response.id,
        title = response.title,
        imageUrl = response.imageUrl,
        description = response.description,
        content = response.content.map(::getMarathonContent)
    )

    /**
     * Every mapped training gets complexity "easy" and PlanStateModel.AVAILABLE, regardless of what
     * the response holds.
     */
    private fun getTraining(training: MarathonContentItemTrainingResponse) =
        MarathonContentItemTraining(
            workOutDayId = training.workOutDayId,
            title = training.title,
            trainingImage = training.trainingImage,
            complexity = "easy",
            state = PlanStateModel.AVAILABLE,
            programTitle = training.programTitle
        )

    /**
     * The type mapping is an exhaustive when over the response enum, so a new response type fails
     * to compile until it is added. Training data is mapped only when response.training is
     * non-null; URL items normally have none, and the result is then null.
     */
    private fun getMarathonContent(response: MarathonContentResponse): MarathonContentModel {
        val type = when (response.type) {
            MarathonContentItemTypeResponse.TRAINING_GYM -> MarathonContentItemType.TRAINING_GYM
            MarathonContentItemTypeResponse.TRAINING_HOME -> MarathonContentItemType.TRAINING_HOME
            MarathonContentItemTypeResponse.URL -> MarathonContentItemType.URL
        }
        return MarathonContentModel(
            contentId = response.contentId,
            title = response.title,
            image = response.image,
            subtitle = response.subtitle,
            disabledDescription = response.disabledDescription,
            contentUrl = response.contentUrl,
            isRead = response.isRead,
            isDone = response.isDone,
            isDisabled = response.isDisabled,
            isCompletable = response.isCompletable,
            training = response.training?.let(::getTraining),
            type = type
        )
    }

    /**
     * Copies the seven fields one to one.
     */
    fun getMarathonArticle(marathonArticleResponse: MarathonArticleResponse) = MarathonArticle(
        contentId = marathonArticleResponse.contentId,
        title = marathonArticleResponse.title,
        contentUrl = marathonArticleResponse.contentUrl,
        isRead = marathonArticleResponse.isRead,
        isDone = marathonArticleResponse.isDone,
        isDisabled = marathonArticleResponse.isDisabled,
        isCompletable = marathonArticleResponse.isCompletable
    )

    /**
     * running is always null in list entries. Only history items carry a distance.
     */
    private fun getMarathonModel(marathon: MarathonResponse): MarathonModel {
        // buttonColor and textColor are copied through unchanged here, unlike the paywall colours,
        // which go through Color.parseColor. runningEnabled depends only on whether the running
        // section is present.
        return MarathonModel(
            id = marathon.marathonId,
            title = marathon.title,
            subtitle = marathon.subtitle,
            backgroundImage = marathon.image,
            partners = marathon.partners?.map { PartnerModel(it) } ?: emptyList(),
            participant = marathon.participantNumber,
            startDate = marathon.startDatetime,
            liveStartDate = marathon.liveStartDatetime,
            liveFinishDate = marathon.liveEndDatetime,
            buttonColor = marathon.buttonColor,
            textColor = marathon.textColor,
            runningEnabled = marathon.running != null,
            runningGoal = marathon.running?.distanceGoal ?: DEFAULT_GOAL_M,
            running = null,
            isFull = marathon.isFull,
            fullImage = marathon.fullImage
        )
    }

    /**
     * A null list yields an empty list; otherwise each promo is mapped in order.
     */
    private fun getPromoModels(promos: List<Promo>?): List<PromoModel> {
        return promos?.map { getPromoModel(it) } ?: listOf()
    }

    private fun getPromoModel(promo: Promo): PromoModel {
        return PromoModel(
            text = promo.text,
            link = promo.link,
            promo = promo.promo
        )
    }

    /**
     * Entries keep their input order. A null distanceGoal falls back to DEFAULT_GOAL_M, so an
     * entry with no goal gets 5000f, while distance is copied unchanged.
     */
    fun getMarathonHistory(response: List<MarathonRunningHistoryResponse>): List<MarathonRunningHistoryModel> {
        return response.map {
            MarathonRunningHistoryModel(
                id = it.id,
                distanceGoal = it.distanceGoal ?: DEFAULT_GOAL_M,
                finishImage = it.finishImage,
                startDate = it.startDate,
                finishDate = it.finishDate,
                distance = it.distance
            )
        }
    }

    /**
     * List entries go through getMarathonModel, so none of them carries running data. A null
     * events list becomes empty, while passed is mapped directly.
     */
    fun getMarathons(response: MarathonsResponse): MarathonsModel {
        return MarathonsModel(
            newMarathonSoonTitle = response.newMarathonSoonTitle,
            newMarathonSoonSubtitle = response.newMarathonSoonSubtitle,
            marathons = response.marathons.map(::getMarathonModel),
            passed = response.passed.map {
                // Arguments are passed by position, so reordering the MarathonPassedModel
                // constructor parameters could silently swap fields of the same type, such as the
                // two dates.
                MarathonPassedModel(
                    it.marathonId,
                    it.image,
                    it.title,
                    it.startDate,
                    it.endDate,
                    it.contentId
                )
            },
            events = response.events?.map {
                MarathonEventModel(
                    id = it.id,
                    image = it.image,
                    title = it.title,
                    startDate = it.startDate,
                    endDate = it.endDate,
                    contentId = it.contentId,
                    url = it.url
                )
            } ?: emptyList()
        )
    }

    /**
     * The lookup uses find, so the first subscription with a matching id wins. A product with no
     * matching subscription is dropped, while a missing trial subscription only leaves
     * trialSubscription null. Example: products p1 and p2 with subscriptions only for p1 give a
     * single ProductModel.
     */
    private fun getPurchaseModels(products: List<MarathonProductResponse>, subscriptions: List<SubscriptionEntity>): List<ProductModel> {
        return products.mapNotNull {
            val currentSubscription = subscriptions.find { sub -> sub.productId == it.productId }
            val trialSubscription = subscriptions.find { sub -> sub.productId == it.trialProductId }
            currentSubscription?.let { sub -> getPurchaseModel(it, sub, trialSubscription) }
        }
    }

    /**
     * Overload for own products; none of them is dropped, since no subscription lookup applies.
     */
    private fun getPurchaseModels(products: List<MarathonOwnProductResponse>):
            List<OwnProductModel> {
        return products.map { getPurchaseModel(it) }
    }

    /**
     * The free trial day count comes from the matched subscription, not from the product response.
     * underButtonFontColor is parsed here, in addition to the colours parsed in the button and
     * bubble helpers.
     */
    private fun getPurchaseModel(product: MarathonProductResponse, subscription: SubscriptionEntity, trialSubscription: SubscriptionEntity?): ProductModel {
        return ProductModel(
            productId = product.productId,
            trialProductId = product.trialProductId,
            buttonModel = getButtonModel(
                product.backgroundColor,
                product.fontColor,
                product.borderColor,
                product.borderIsGradient,
                product.buttonText,
                product.backgroundImageUrl,
                product.periodText,
                product.priceText,
                product.allowAnimation,
                product.selectedBorderColor,
                product.selectedBgColor
            ),
            bubbleModel = getBubbleModel(
                product.bubbleText,
                product.trialBubbleText,
                product.bubbleFontColor,
                product.bubbleBackgroundColor,
                product.bubbleBorderColor,
                product.bubbleBorderIsGradient
            ),
            underButtonText = product.underButtonText,
            underButtonTextColor = Color.parseColor(product.underButtonFontColor),
            freeTrialPeriodDaysCount = subscription.freeTrialPeriodDaysCount,
            toggable = product.toggable,
            large = product.large,
            subscription = subscription,
            trialSubscription = trialSubscription
        )
    }

    /**
     * Own products have no trial bubble text and no toggable flag.
     */
    private fun getPurchaseModel(product: MarathonOwnProductResponse): OwnProductModel {
        // priceAmount and monthsCount exist only on own products and are copied unchanged.
        return OwnProductModel(
            ownProductId = product.ownProductId,
            buttonModel = getButtonModel(
                product.backgroundColor,
                product.fontColor,
                product.borderColor,
                product.borderIsGradient,
                product.buttonText,
                product.backgroundImageUrl,
                product.periodText,
                product.priceText,
                product.allowAnimation,
                product.selectedBorderColor,
                product.selectedBgColor
            ),
            bubbleModel = getBubbleModel(
                bubbleText = product.bubbleText,
                trialBubbleText = null,
                bubbleFontColor = product.bubbleFontColor,
                bubbleBackgroundColor = product.bubbleBackgroundColor,
                bubbleBorderColor = product.bubbleBorderColor,
                bubbleBorderIsGradient = product.bubbleBorderIsGradient
            ),
            underButtonText = product.underButtonText,
            underButtonTextColor = Color.parseColor(product.underButtonFontColor),
            toggable = null,
            large = product.large,
            priceAmount = product.priceAmount,
            monthsCount = product.monthsCount
        )
    }

    /**
     * Builds two styles for the button: the default one from the response colours and gradient
     * flag, and the selected one from the selected colours.
     */
    private fun getButtonModel(
        backgroundColor: String,
        fontColor: String,
        borderColor: String,
        borderIsGradient: Boolean,
        buttonText: String,
        backgroundImageUrl: String?,
        periodText: String,
        priceText: String,
        allowAnimation: Boolean,
        selectedBorderColor: String,
        selectedBackgroundColor: String
    ): ButtonModel {
        // The selected style always gets false for borderIsGradient, whatever the response says;
        // only the default style can have a gradient border.
        return ButtonModel(
            buttonText = buttonText,
            buttonTextColor = Color.parseColor(fontColor),
            periodText = periodText,
            priceText = priceText,
            backgroundImage = backgroundImageUrl,
            allowAnimation = allowAnimation,
            defaultStyle = getStyleModel(backgroundColor, borderColor, borderIsGradient),
            selectedStyle = getStyleModel(
                selectedBackgroundColor,
                selectedBorderColor,
                false
            )
        )
    }

    /**
     * trialBubbleText can be null and is passed through unchanged; own products always pass null
     * here. Colour strings are parsed the same way as for buttons.
     */
    private fun getBubbleModel(
        bubbleText: String,
        trialBubbleText: String?,
        bubbleFontColor: String,
        bubbleBackgroundColor: String,
        bubbleBorderColor: String,
        bubbleBorderIsGradient: Boolean
    ): BubbleModel {
        return BubbleModel(
            bubbleText = bubbleText,
            trialBubbleText = trialBubbleText,
            bubbleTextColor = Color.parseColor(bubbleFontColor),
            style = getStyleModel(
                bubbleBackgroundColor, bubbleBorderColor,
                bubbleBorderIsGradient
            )
        )
    }

    /**
     * Both colours go through Color.parseColor, which accepts forms like #RRGGBB or #AARRGGBB and
     * throws IllegalArgumentException otherwise. That exception propagates up through the helpers
     * to getMarathonPayWallDetails.
     */
    private fun getStyleModel(
        backgroundColor: String,
        borderColor: String,
        borderIsGradient: Boolean
    ): StyleModel {
        return StyleModel(
            backgroundColor = Color.parseColor(backgroundColor),
            borderColor = Color.parseColor(borderColor),
            borderIsGradient = borderIsGradient
        )
    }

}
