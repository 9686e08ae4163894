/*
 * Resolves every DomainModel to the same production host, whatever model is passed, and reports an
 * empty map of available domains; it is scoped per component but holds no state.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.network.api.model.DomainModel
import javax.inject.Inject

@PerDomain
class DomainRepositoryImpl @Inject constructor() : DomainRepository {

    override fun getDomain(domainModel: DomainModel): String {
        return PROD_DOMAIN
    }

    override fun getAllDomains(): Map<DomainModel, String> {
        return mapOf<DomainModel, String>()
    }

    companion object {
        private const val PROD_DOMAIN = "api.sample.example"
    }
}
