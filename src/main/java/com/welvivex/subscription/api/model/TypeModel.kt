package com.welvivex.subscription.api.model

/**
 * Kind of media shown in a paywall carousel item.
 */
enum class TypeModel {
    IMAGE,
    VIDEO
}
