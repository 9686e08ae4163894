/*
 * Two measurement systems; the models' weight and length unit fields take one of these.
 */
package com.welvivex.profile.api.model

enum class UnitType {
    IMPERIAL,
    METRIC
}
