/*
 * Marks shopping-list products as bought or not bought by forwarding the product id to BagService
 * and subscribing the returned Completable on the IO scheduler.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.bl.api.BagService
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@PerDomain
class ShoppingListRepositoryImpl @Inject constructor(
    private val bagService: BagService,
) : ShoppingListRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    /**
     * Completion and errors come straight from the service's Completable. Nothing here retries,
     * maps or caches them.
     */
    override fun markProductAsBought(productId: String): Completable =
        bagService.markProductAsBoughtAsync(productId).subscribeOnIo()

    override fun markProductAsNotBought(productId: String): Completable =
        bagService.markProductAsNotBoughtAsync(productId).subscribeOnIo()
}
