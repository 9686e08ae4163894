/*
 * Fixed set of three type values, whose declaration order sets each ordinal, starting with TIME at
 * 0.
 */
package com.welvivex.gym.api.model

enum class TypeModel {
    TIME, REPEATS, WEIGHT
}
