package com.welvivex.welcome.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The SIM operator names, by which the server finds a promo for the user's carrier.
 */
data class KeywordRequest(
    @SerializedName("carrier_id_list")
    val carrierIdList: List<CharSequence?>
)
