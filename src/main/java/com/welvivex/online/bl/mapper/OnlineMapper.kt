/*
 * Converts the network CollectResponse into the domain OnlineStatistic, copying the count and
 * avatars and translating the enum between packages.
 */
package com.welvivex.online.bl.mapper

import com.welvivex.online.api.model.OnlineStatistic
import com.welvivex.online.api.model.SettingsType
import com.welvivex.online.bl.model.CollectResponse
import javax.inject.Inject

class OnlineMapper @Inject constructor() {

    fun mapCollect(collectResponse: CollectResponse) =
        OnlineStatistic(
            settingsType = mapSettingsType(collectResponse.type),
            usersCount = collectResponse.usersCount,
            avatars = collectResponse.avatars
        )

    /**
     * The when has no else branch, so adding a wire SettingsType value breaks compilation until a
     * mapping is added here.
     */
    private fun mapSettingsType(settingsType: com.welvivex.online.bl.model.SettingsType) =
        when (settingsType) {
            com.welvivex.online.bl.model.SettingsType.TRAINING -> SettingsType.TRAINING
        }
}
