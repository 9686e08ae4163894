/*
 * Keeps one user dish in memory while it is entered or edited for one meal, and sends it to
 * DishService as a multipart form. The initialize methods set the meal, the timestamp and the
 * starting copy of the dish. Each setter then builds a new immutable DetailsModel and routes it
 * through update, which stores it and pushes it, with a fresh validation, to two BehaviorSubjects.
 * createDish and updateDish read the latest stored copy only when they are subscribed. They build
 * text parts from it, plus a photo part, and report an analytics event once the request completes.
 */
package com.welvivex.alternatives.bl.userdish

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import com.welvivex.alternatives.bl.api.DishService
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the user dish being edited for one meal of one day. Every setter publishes both the
 * details and their validation.
 */
@PerDomain
class UserDishRepositoryImpl @Inject constructor(
    private val dishService: DishService,
    private val numberFormatUtils: NumberFormatUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper,
) : UserDishRepository {

    /**
     * Sent as the meal_id form part. It only changes through initialize.
     */
    private var mealId: String = ""
    /**
     * Turned into the meal_timestamp part by dateFormatUtils.getUserDishDate. It is 0 after reset.
     */
    private var timestamp: Long = 0
    /**
     * The dish as it was initialised, to tell whether anything was changed since.
     */
    private var initial: DetailsModel = emptyDetails()
    /**
     * The copy that setters replace and that the requests send; it starts equal to initial, so
     * nothing counts as changed yet.
     */
    private var details: DetailsModel = initial

    /**
     * Both subjects start empty, so subscribers get nothing until the first initialize; after that
     * each new subscriber gets the latest value at once.
     */
    private val detailsSubject: BehaviorSubject<DetailsModel> = BehaviorSubject.create()
    private val validationSubject: BehaviorSubject<NutrientsValidationModel> = BehaviorSubject.create()

    /**
     * Starts a new dish whose only filled field is its title; all four nutrients start at 0.0 and
     * the weight is null, so it cannot be sent yet.
     */
    override fun initializeWithTitle(mealId: String, mealTitle: String, timestamp: Long, dishTitle: String) =
        initialize(mealId, timestamp, emptyDetails().let { it.copy(dish = it.dish.copy(title = dishTitle), mealTitle = mealTitle) })

    /**
     * The weight shown on the form is taken from the dish's own amount.
     */
    override fun initializeWithDetails(mealId: String, mealTitle: String, timestamp: Long, dish: UserDishDetailsModel) =
        initialize(mealId, timestamp, DetailsModel(dish, mealTitle, dish.amount))

    /**
     * A dish without userDishId is new; one with it is the user's catalog dish added to the meal.
     */
    override fun createDish(): Completable = Completable.defer {
        // Read inside defer, so the request sends the details current when it is subscribed, not
        // when createDish was called; the event below reports that same copy.
        val sent = details
        dishService.addUserDishToEaten(getDishParts(sent), getPhotoPart(sent.dish.photoPath))
            .subscribeOnIo()
            .doOnComplete {
                val event = eventsMapper.getUserDishPropertiesEvent(sent.dish, sent.amount)
                // The same userDishId decides whether a user_dish_id part goes into the request.
                if (sent.dish.userDishId == null) {
                    alternativeEventUseCase.trackMealsCatalogCreateSaved(event)
                } else {
                    alternativeEventUseCase.trackMealsCatalogSelfSaved(event)
                }
            }
    }

    /**
     * Stores the changes of a dish already added to a meal; it needs its selectedDishId.
     */
    override fun updateDish(): Completable = Completable.defer {
        // A null selectedDishId makes requireNotNull throw inside defer, so it reaches the
        // subscriber as an error rather than being thrown at the call.
        val sent = details
        dishService.updateUserDishToEaten(
            requireNotNull(sent.dish.selectedDishId),
            getDishParts(sent),
            getPhotoPart(sent.dish.photoPath)
        )
            .subscribeOnIo()
            .doOnComplete { alternativeEventUseCase.trackMealsAddedSelfEdited(eventsMapper.getDishEvent(sent.dish.title.orEmpty())) }
    }

    override fun observeUserDishValidate(): Observable<NutrientsValidationModel> = validationSubject

    override fun observeUserDishDetails(): Observable<DetailsModel> = detailsSubject

    /**
     * Adding a pair to a map replaces any value already stored for that type. For example, setting
     * KCAL to 250.0 overwrites the old kcal and keeps the other nutrients.
     */
    override fun setNutrient(type: NutrientType, value: Double) =
        update(details.copy(dish = details.dish.copy(nutrients = details.dish.nutrients + (type to value))))

    override fun setAmount(amount: Double) = update(details.copy(amount = amount))

    override fun setTitle(title: String?) = update(details.copy(dish = details.dish.copy(title = title)))

    override fun setPhotoDish(path: String?) = update(details.copy(dish = details.dish.copy(photoPath = path)))

    /**
     * Publishes the empty dish as well, so observers see the cleared state.
     */
    override fun reset() = initialize("", 0, emptyDetails())

    private fun initialize(mealId: String, timestamp: Long, dishDetails: DetailsModel) {
        this.mealId = mealId
        this.timestamp = timestamp
        // Must be set before update, so the first validation compares the dish with itself and
        // hasChangesWithInitial starts false.
        initial = dishDetails
        update(dishDetails)
    }

    /**
     * Every change goes through here, which keeps the stored details and both subjects in step.
     */
    private fun update(dishDetails: DetailsModel) {
        details = dishDetails
        detailsSubject.onNext(dishDetails)
        validationSubject.onNext(validate(dishDetails))
    }

    /**
     * Nutrients are entered per 100 g, so the dish's kcal follow its weight. A dish can be sent once
     * it has a title and a weight.
     */
    private fun validate(dishDetails: DetailsModel): NutrientsValidationModel {
        val amount = dishDetails.amount ?: 0.0
        // For example, 250 kcal per 100 g and a weight of 150 g give 250 * 150 / 100 = 375. With
        // no weight, amount is 0.0 and kcal is 0.
        val kcal = (dishDetails.dish.nutrients[NutrientType.KCAL] ?: 0.0) * amount / WEIGHT_100_G
        // hasChangesWithInitial uses data-class equality, so setting a field back to its starting
        // value counts as no change.
        return NutrientsValidationModel(
            selectedDishId = dishDetails.dish.selectedDishId,
            title = dishDetails.dish.title.orEmpty(),
            isAvailableToSend = !dishDetails.dish.title.isNullOrBlank() && amount > 0,
            calculatedKcal = numberFormatUtils.roundEntireFormat(kcal),
            kcalValue = kcal,
            hasChangesWithInitial = dishDetails != initial,
        )
    }

    /**
     * Missing numbers are sent as "0.0", and a weight of 150.0 is sent as "150.0". A null title is
     * sent as an empty text.
     */
    private fun getDishParts(dishDetails: DetailsModel): Map<String, RequestBody> {
        val dish = dishDetails.dish
        val parts = mutableMapOf(
            TITLE_PART to dish.title.orEmpty(),
            AMOUNT_PART to (dishDetails.amount ?: 0.0).toString(),
            MEAL_ID_PART to mealId,
            MEAL_TIMESTAMP_PART to dateFormatUtils.getUserDishDate(timestamp),
        )
        // NUTRIENT_PARTS is a linked map, so the nutrient parts keep the order kcal, protein,
        // fats, carbs.
        NUTRIENT_PARTS.forEach { (type, name) -> parts[name] = (dish.nutrients[type] ?: 0.0).toString() }
        // The user_dish_id part is present only for a dish that already has a userDishId.
        dish.userDishId?.let { parts[USER_DISH_ID_PART] = it }
        // Each value becomes a plain form-data text body, keyed by its part name.
        return parts.mapValues { it.value.toRequestBody(MultipartBody.FORM) }
    }

    /**
     * Without a new local photo the part is sent empty, and the dish keeps its picture.
     */
    private fun getPhotoPart(photoPath: String?): MultipartBody.Part =
        if (photoPath.isNullOrBlank()) {
            MultipartBody.Part.createFormData(PHOTO_PART, "")
        } else {
            // asRequestBody reads the file when the request body is written, so the file must
            // still be at this path then.
            val file = File(photoPath)
            MultipartBody.Part.createFormData(PHOTO_PART, file.name, file.asRequestBody(PHOTO_TYPE.toMediaTypeOrNull()))
        }

    /**
     * Holds all four nutrient keys at 0.0, so validation and the form parts always find a value
     * for each.
     */
    private fun emptyDetails() = DetailsModel(
        dish = UserDishDetailsModel(
            userDishId = null,
            selectedDishId = null,
            title = null,
            image = null,
            photoPath = null,
            nutrients = NUTRIENT_PARTS.keys.associateWith { 0.0 },
            amount = null,
            defaultKcal = 0.0,
        ),
        mealTitle = "",
        amount = null,
    )

    /**
     * The part names are the form field names the requests use.
     */
    companion object {
        private const val WEIGHT_100_G = 100.0
        private const val PHOTO_TYPE = "image/jpeg"
        private const val PHOTO_PART = "photo"
        private const val TITLE_PART = "title"
        private const val AMOUNT_PART = "amount"
        private const val MEAL_ID_PART = "meal_id"
        private const val MEAL_TIMESTAMP_PART = "meal_timestamp"
        private const val USER_DISH_ID_PART = "user_dish_id"
        private val NUTRIENT_PARTS = linkedMapOf(
            NutrientType.KCAL to "kcal",
            NutrientType.PROTEIN to "protein",
            NutrientType.FATS to "fats",
            NutrientType.CARBS to "carbs",
        )
    }
}
