/*
 * Contract that lists the available domains keyed by model and resolves one model to its domain
 * string.
 */
package com.welvivex.base.common.network.api

import com.welvivex.base.common.network.api.model.DomainModel

interface DomainGetUseCase {
    fun getAvailableDomains(): Map<DomainModel, String>
    fun getDomain(domainModel: DomainModel): String
}
