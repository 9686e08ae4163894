/*
 * Contract for resolving a DomainModel to a host string and for listing every such mapping.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.common.network.api.model.DomainModel

interface DomainRepository {
    fun getDomain(domainModel: DomainModel): String
    fun getAllDomains(): Map<DomainModel, String>
}
