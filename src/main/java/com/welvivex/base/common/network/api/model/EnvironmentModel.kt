/*
 * Value type wrapping a single domain model; data-class equality compares only that model.
 */
package com.welvivex.base.common.network.api.model

data class EnvironmentModel(val domainModel: DomainModel)
