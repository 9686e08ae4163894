/*
 * Holds the dish being edited as shared state and publishes it, along with a validation model
 * derived from it, through two BehaviorSubjects. It also forwards fetch and selection calls to
 * DishService on the io scheduler. initDishDetails replaces the state and emits it, and the init
 * subscription turns each details emission into a new validation. setAmount and a completed
 * updateSelectedDish recompute validation directly. updateSelectedDish and selectDishFromCatalog
 * read the entered amount, so initDishDetails or setAmount must first leave it non-null.
 */
package com.welvivex.alternatives.bl.dish

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.dish.model.DishValidationModel
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import com.welvivex.alternatives.bl.RationRepository
import com.welvivex.alternatives.bl.api.DishService
import com.welvivex.alternatives.bl.dish.model.AmountUpdateRequest
import com.welvivex.alternatives.bl.mapper.DishMapper
import com.welvivex.alternatives.bl.model.SelectDishCatalogRequest
import com.welvivex.alternatives.bl.model.SelectDishRequest
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.NumberFormatUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject

@PerDomain
internal class DishRepositoryImpl @Inject constructor(
    private val dishService: DishService,
    private val dishMapper: DishMapper,
    private val rationRepository: RationRepository,
    private val numberFormatUtils: NumberFormatUtils,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper
) : DishRepository {

    @Synchronized
    override fun initDishDetails(dishDetails: DetailsModel) {
        // State is assigned before emitting, so the validation that the init subscription computes
        // from this emission reads the new details.
        details = dishDetails
        dishDetailsSubject.onNext(dishDetails)
    }

    /**
     * Initializers run in declaration order, so this must stay above both subjects, which read it
     * when they are created.
     */
    private var details: DetailsModel = DetailsModel.reset()
    private val dishDetailsSubject = BehaviorSubject.createDefault(details)
    private val dishValidationSubject = BehaviorSubject.createDefault(invalidateDishValidation())

    init {
        // A BehaviorSubject replays its current value, so subscribing here computes validation
        // once at construction. After that, validation is recomputed on each initDishDetails call,
        // on the calling thread.
        dishDetailsSubject.doOnNext { checkIsValidate() }.subscribe()
    }

    override fun observeDishValidation(): Observable<DishValidationModel> {
        return dishValidationSubject
    }

    override fun observeDishDetails(): Observable<DetailsModel> {
        return dishDetailsSubject
    }

    @Synchronized
    override fun setAmount(amount: Double) {
        // Only the validation subject emits here. observeDishDetails subscribers do not see amount
        // changes.
        details = details.copy(enteredAmount = amount)
        checkIsValidate()
    }

    override fun getDishSelected(selectedDishId: String): Single<DishDetailsModel> {
        return dishService.getSelectedDish(selectedDishId)
            .subscribeOn(Schedulers.io())
            .map(dishMapper::getDishDetailsModel)
    }

    override fun updateSelectedDish(selectedDishId: String): Completable {
        // requireNotNull runs when the Completable is built, not when it is subscribed. A null
        // entered amount therefore throws IllegalArgumentException to the caller instead of
        // arriving as an onError.
        return dishService.updateSelectedDish(selectedDishId, AmountUpdateRequest(requireNotNull(details.enteredAmount)))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Copies the amount that was sent into the dish, so amountChanged becomes false
                // once the server accepts it.
                updateDishAmount()
            }
    }

    override fun getUserDishSelected(selectedDishId: String): Single<UserDishDetailsModel> {
        return dishService.getSelectedUserDish(selectedDishId)
            .subscribeOn(Schedulers.io())
            .map(dishMapper::getUserDishDetailsModel)
    }

    override fun getDishCatalog(id: String): Single<DishDetailsModel> {
        return dishService.getCatalogDish(id)
            .subscribeOn(Schedulers.io())
            .map(dishMapper::getDishDetailsModel)
    }

    override fun getUserDish(id: String): Single<UserDishDetailsModel> {
        return dishService.getUserDish(id)
            .subscribeOn(Schedulers.io())
            .map(dishMapper::getUserDishDetailsModel)
    }

    override fun selectDish(alternativesDishId: String, title: String): Completable {
        return dishService.selectDish(SelectDishRequest(alternativesDishId))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Tracking happens only after the selection succeeds. The returned Completable
                // then finishes only after rationRepository.getRation() does.
                alternativeEventUseCase.trackMealsRecommendedSelected(eventsMapper.getDishEvent(title))
            }
            .andThen(rationRepository.getRation())
    }

    override fun selectDishFromCatalog(mealId: String, timestamp: Long): Completable {
        // The request, including the amount check, is built from details at call time. The
        // analytics in doOnComplete read details again at completion, so a change made in between
        // is reflected only in the event.
        return dishService.selectDishFromCatalog(
            SelectDishCatalogRequest(
                mealId = mealId,
                mealTimestamp = Date(timestamp),
                databaseId = details.dish.id,
                amount = requireNotNull(details.enteredAmount)
            )
        ).subscribeOn(Schedulers.io()).doOnComplete {
            alternativeEventUseCase.trackMealsCatalogWelvivexSaved(
                eventsMapper.getCatalogDishPropertiesEvent(
                    details.dish.title,
                    details.enteredAmount
                )
            )
        }
    }

    @Synchronized
    private fun updateDishAmount() {
        val dishCopy = details.dish.copy(amount = details.enteredAmount)
        details = details.copy(dish = dishCopy)
        checkIsValidate()
    }

    private fun checkIsValidate() {
        dishValidationSubject.onNext(invalidateDishValidation())
    }

    private fun invalidateDishValidation(): DishValidationModel {
        val amount = details.enteredAmount
        val kcalDefault = details.dish.defaultKcal
        // Non-catalog dishes are always sendable. A catalog dish needs a positive entered amount
        // and a positive default kcal, so null or 0 blocks sending.
        val isAmountValid = details.type != DishType.CATALOG || (amount != null && amount > 0 && kcalDefault > 0)

        return DishValidationModel(
            selectedDishId = details.selectedDishId,
            alternativeDishId = details.alternativeDishId,
            dishId = details.dish.id,
            title = details.dish.title,
            isAvailableToSend = isAmountValid,
            // default calories are given per 100 g
            calculatedKcal = ((amount?.let { kcalDefault * it / WEIGHT_100_G })?.let { numberFormatUtils.roundEntireFormat(it) }
                ?: ""),
            eaten = details.dish.isEaten,
            type = details.type,
            amountChanged = amount != details.dish.amount
        )
    }

    companion object {
        private const val WEIGHT_100_G = 100.0
    }
}
