/*
 * Serves the bag screens through one class that implements four use cases. Changes, reads and the
 * dish count all come from the same BagRepository. Only the share text is computed here, as a
 * Single, so its work runs when it is subscribed.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.BagClearUseCase
import com.welvivex.alternatives.api.BagGetUseCase
import com.welvivex.alternatives.api.BagShareUseCase
import com.welvivex.alternatives.api.BagUseCase
import com.welvivex.alternatives.api.model.BagModel
import com.welvivex.base.common.NumberFormatUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Bag changes go straight to BagRepository; the share text is built here from the bag given.
 */
class BagInteractor @Inject constructor(
    private val bagRepository: BagRepository,
    private val numberFormatUtils: NumberFormatUtils,
) : BagUseCase, BagGetUseCase, BagShareUseCase, BagClearUseCase {

    /**
     * Completes only after the bag has been read back, so the dish count is already updated when
     * this finishes.
     */
    override fun addToBag(dishId: String): Completable = bagRepository.addToBag(dishId)

    override fun removeFromBag(dishId: String): Completable = bagRepository.removeFromBag(dishId)

    override fun minusToBag(dishId: String): Completable = bagRepository.minusToBag(dishId)

    override fun plusToBag(dishId: String): Completable = bagRepository.plusToBag(dishId)

    /**
     * Besides returning the bag, this pushes its dish count to observeBagDishCount.
     */
    override fun getBag(): Single<BagModel> = bagRepository.getBag()

    override fun observeBagDishCount(): Observable<Int> = bagRepository.observeBagDishCount()

    override fun clearBag(): Completable = bagRepository.clearBag()

    /**
     * One block per category: its title, then a line per product with amount and unit.
     */
    override fun createTextToShare(bagModel: BagModel): Single<String> = Single.fromCallable {
        // Categories are joined by a blank line. Two categories A and B, each with one product,
        // give "A", its product line, an empty line, then "B" and its line. A category without
        // products gives just its title, and an empty bag gives an empty string. The dishes list
        // is not used.
        bagModel.categories.joinToString(separator = "\n\n") { category ->
            (listOf(category.title) + category.ingredients.map {
                "- ${it.title} ${numberFormatUtils.roundFormat(it.measure)} ${it.unit}"
            }).joinToString(separator = "\n")
        }
    }
}
