/*
 * Enumerates the three kinds that a CarouselModel's type can hold.
 */
package com.welvivex.app.onboarding.api.model

enum class CarouselType {
    VIDEO,
    IMAGE,
    UNDEFINED,
}
