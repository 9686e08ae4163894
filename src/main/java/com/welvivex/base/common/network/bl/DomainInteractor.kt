/*
 * Implements DomainGetUseCase by forwarding both calls unchanged to DomainRepository, which alone
 * decides the host for a DomainModel and the map of available domains.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.common.network.api.DomainGetUseCase
import com.welvivex.base.common.network.api.model.DomainModel
import javax.inject.Inject

class DomainInteractor @Inject constructor(
    private val domainRepository: DomainRepository
) : DomainGetUseCase {

    override fun getDomain(domainModel: DomainModel) = domainRepository.getDomain(domainModel)

    override fun getAvailableDomains(): Map<DomainModel, String> = domainRepository.getAllDomains()
}
