/*
 * Lists the two unit systems a profile can use, imperial and metric.
 */
package com.welvivex.settings.api.model

enum class MeasurementUnit {
    IMPERIAL,
    METRIC;
}
