/*
 * Contract for catalog search; both methods return Unit, so neither hands back results directly.
 */
package com.welvivex.alternatives.api.catalog

interface CatalogSearchUseCase {

    fun search(query: String)

    fun clear()
}
