/*
 * Pairs each screen outcome with an integer key, used by goBack and setActivityResult.
 */
package com.welvivex.navigation.presentation

enum class ResultCode(val key: Int) {
    SUCCESS(1), FAILED(0), NEUTRAL(-1);
}
