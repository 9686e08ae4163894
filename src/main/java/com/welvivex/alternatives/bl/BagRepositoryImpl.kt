/*
 * Calls BagService on the IO scheduler and turns its reply into a BagModel with BagMapper. Each
 * change is chained to a fresh getBag, whose success updates bagDishCountSubject. The count
 * therefore moves after every successful change and after every direct read.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.BagModel
import com.welvivex.alternatives.bl.api.BagService
import com.welvivex.alternatives.bl.mapper.BagMapper
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Being PerDomain, the count subject is shared by every BagInteractor from one component.
 */
@PerDomain
class BagRepositoryImpl @Inject constructor(
    private val bagService: BagService,
    private val bagMapper: BagMapper,
) : BagRepository {

    /**
     * Holds the number of dishes of the last bag loaded; emits nothing before the first load.
     */
    private val bagDishCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * The count is the number of dish entries, not portions: one dish with count 3 gives 1.
     */
    override fun getBag(): Single<BagModel> = bagService.getBag()
        .subscribeOnIo()
        .map(bagMapper::getBagModel)
        .doOnSuccess { bagDishCountSubject.onNext(it.dishes.size) }

    /**
     * A new subscriber gets the latest count at once if a bag was already loaded.
     */
    override fun observeBagDishCount(): Observable<Int> = bagDishCountSubject

    /**
     * If the server rejects the change, the error passes through and no reload runs. If the reload
     * fails, the Completable fails even though the change was stored.
     */
    override fun addToBag(dishId: String): Completable = bagService.addDishToCart(dishId).reloadBag()

    override fun removeFromBag(dishId: String): Completable = bagService.removeDishFromCart(dishId).reloadBag()

    override fun minusToBag(dishId: String): Completable = bagService.minusDishFromCart(dishId).reloadBag()

    override fun plusToBag(dishId: String): Completable = bagService.plusDishToCart(dishId).reloadBag()

    override fun clearBag(): Completable = bagService.clearBagAsync().reloadBag()

    /**
     * The bag is read again only after the change succeeded.
     */
    private fun Completable.reloadBag(): Completable = subscribeOnIo().andThen(Completable.defer { getBag().ignoreElement() })
}
