/*
 * Marks dishes eaten or not eaten through EatenRepository and reports each to analytics. For
 * adding, fromCatalog chooses between two events. For removing, DishType chooses one of three.
 * When the repository call fails, no event is sent.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.model.DishType
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * The dish title is used only for the analytics event, which is sent once the change succeeded.
 */
class EatenInteractor @Inject constructor(
    private val eatenRepository: EatenRepository,
    private val alternativeEventUseCase: AlternativeEventUseCase,
    private val eventsMapper: EventsMapper,
) : EatenUseCase {

    /**
     * Any dish with fromCatalog false is tracked as a recommended one.
     */
    override fun addToEaten(selectedDishId: String, fromCatalog: Boolean, dishTitle: String): Completable =
        eatenRepository.addToEaten(selectedDishId, fromCatalog).doOnComplete {
            // With EatenRepositoryImpl, completion comes only after the day was reloaded too. An
            // error in that reload also suppresses the event.
            val event = eventsMapper.getDishEvent(dishTitle)
            if (fromCatalog) {
                alternativeEventUseCase.trackMealsAddedWelvivexEaten(event)
            } else {
                alternativeEventUseCase.trackMealsRecommendedEaten(event)
            }
        }

    override fun removeFromEaten(selectedDishId: String, type: DishType, dishTitle: String): Completable =
        eatenRepository.removeFromEaten(selectedDishId).doOnComplete {
            val event = eventsMapper.getDishEvent(dishTitle)
            // The type passed in must match the dish's origin, since it alone decides which
            // deletion is tracked.
            when (type) {
                DishType.RECOMMEND -> alternativeEventUseCase.trackMealsRecommendedDeleted(event)
                DishType.CATALOG -> alternativeEventUseCase.trackMealsAddedWelvivexDeleted(event)
                DishType.SELF -> alternativeEventUseCase.trackMealsAddedSelfDeleted(event)
            }
        }
}
