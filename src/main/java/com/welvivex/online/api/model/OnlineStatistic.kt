/*
 * Domain snapshot of an online statistic, built by OnlineMapper from CollectResponse.
 */
package com.welvivex.online.api.model

data class OnlineStatistic(
    val settingsType: SettingsType,
    val usersCount: Int,
    val avatars: List<String>
)
