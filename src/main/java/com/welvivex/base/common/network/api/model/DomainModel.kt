package com.welvivex.base.common.network.api.model

/**
 * The backend environments the app can talk to.
 */
enum class DomainModel {
    PROD
}
