/*
 * Implements SubscriptionsAccessUseCase by passing both the getter and the setter unchanged to the
 * injected SubscriptionAccessRepository, with no logic of its own.
 */
package com.welvivex.subscription.bl

import com.welvivex.subscription.api.SubscriptionsAccessUseCase
import javax.inject.Inject

class SubscriptionsAccessInteractor @Inject constructor(
    private val subscriptionAccessRepository: SubscriptionAccessRepository,
) : SubscriptionsAccessUseCase {

    override fun setFreeAccess(freeAccess: Boolean) {
        subscriptionAccessRepository.setFreeAccess(freeAccess)
    }

    override fun isFreeAccess(): Boolean = subscriptionAccessRepository.isFreeAccess()
}
