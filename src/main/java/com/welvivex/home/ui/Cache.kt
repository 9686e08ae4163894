/*
 * Keeps one optional PromoResponse as a serialized string in CacheManager under the USER_CONFIG
 * group and promo key. A null write clears the entry. A read of a missing or blank entry, or one
 * whose deserialization throws JsonParseException, returns PromoResponse(false, null) instead of
 * failing.
 */
package com.welvivex.home.ui

import com.google.gson.JsonParseException
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.welcome.bl.model.PromoResponse
import javax.inject.Inject

@Deprecated("don't use Cache, it will remove in next releases")
class Cache @Inject constructor(
    private var cacheManager: CacheManager,
    private var serializer: Serializer
) {

    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val AVAILABLE_PROMO = "promo"
    }

    /**
     * Null removes the key instead of writing it, so the next read returns the default.
     */
    fun setAvailablePromo(value: PromoResponse?) {

        if (value != null) {
            val content = serializer.serialize(value)

            cacheManager.writeToPreference(USER_CONFIG, AVAILABLE_PROMO, content)
        } else {
            cacheManager.removeFromPreference(USER_CONFIG, AVAILABLE_PROMO)
        }
    }

    fun getAvailablePromo(): PromoResponse {
        // The empty-string default sends an absent key down the same fallback path as a blank one.
        val content = cacheManager.readFromPreference(USER_CONFIG, AVAILABLE_PROMO, "")
        if (content.isNotBlank()) {
            try {
                return serializer.deserialize(content, PromoResponse::class.java)
            } catch (e: JsonParseException) {
                // malformed cached value falls back to the default promo below
            }
        }

        return PromoResponse(false, null)
    }
}
